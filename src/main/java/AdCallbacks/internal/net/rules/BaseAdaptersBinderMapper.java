/*
 * Supplies a data-binding mapper that contributes nothing except the binding id 0. It has no
 * dependencies, resolves no layout tag (every tag gives 0), and makes no binding for any view or
 * view array.
 */
package AdCallbacks.internal.net.rules;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import AdCallbacks.internal.DataBindingComponent;
import AdCallbacks.internal.DataBinderMapper;
import AdCallbacks.internal.ViewDataBinding;

/** The mapper of the base binding adapters: no layouts, only the "_all" binding id. */
public class BaseAdaptersBinderMapper extends DataBinderMapper {
    @Override
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<>();
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Id 0 is the only id this mapper can name; every other id maps to null.
        return localId == 0 ? "_all" : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }
}

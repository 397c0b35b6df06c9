package AdCallbacks.internal;

import android.view.View;

import java.util.List;

/** A data-binding mapper: the layouts and binding ids of one module, and the modules it depends on. */
public abstract class DataBinderMapper {
    public abstract List<DataBinderMapper> collectDependencies();

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int localId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);
}

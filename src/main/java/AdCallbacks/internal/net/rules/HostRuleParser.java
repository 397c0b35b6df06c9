package AdCallbacks.internal.net.rules;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import AdCallbacks.internal.ActivityHolder3;
import AdCallbacks.internal.BaseAdView;
import AdCallbacks.internal.HttpResponse;

/** The mapper of the base binding adapters: no layouts, only the "_all" binding id. */
public class HostRuleParser extends BaseAdView {
    @Override
    public List<BaseAdView> collectDependencies() {
        return new ArrayList<>();
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }

    @Override
    public HttpResponse getDataBinder(ActivityHolder3 component, View view, int layoutId) {
        return null;
    }

    @Override
    public HttpResponse getDataBinder(ActivityHolder3 component, View[] views, int layoutId) {
        return null;
    }
}

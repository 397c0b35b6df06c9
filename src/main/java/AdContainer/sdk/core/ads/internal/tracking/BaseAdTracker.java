package AdContainer.sdk.core.ads.internal.tracking;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.AdAction;

import AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.core.analytics.AnalyticsHelper;

/**
 * Base of the ad event trackers: builds the tracker action of one ad event (with the tap's click
 * info and the ad's pass-back value) and hands it to the analytics tracker named by the base url.
 */
public class BaseAdTracker {
    public final Context context;
    public final String baseUrl;

    public BaseAdTracker(Context context, String baseUrl) {
        this.context = context;
        this.baseUrl = baseUrl;
    }

    public AdAction createAction(String baseUrl, AdEvent event, ViewEventInfo clickInfo, String passBack) {
        AdAction action = Actions.newAdAction(event.name());
        action.addParam("e", event.name());
        action.addParam("t", System.currentTimeMillis());
        if (passBack != null) {
            action.addParam("ex", passBack);
        }
        if (clickInfo != null) {
            action.addParam("x", clickInfo.typeA).addParam("y", clickInfo.typeB)
                    .addParam("upX", clickInfo.typeC).addParam("upY", clickInfo.typeD);
        }
        AnalyticsHelper.addCommonParams(context, action);
        return action;
    }

    public void dispatchAction(AdAction action) {
        AnalyticsHelper.track(baseUrl, action);
    }
}

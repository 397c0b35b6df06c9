/*
 * Reports ad events off the calling thread: each call builds an AdAction from the inherited
 * baseUrl, the event and the given URL, then dispatches it.
 */
package AdContainer.sdk.core.ads.internal.tracking;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import AdContainer.ads.core.common.support.utils.TaskExecutors;

public class ActivityHolder3 extends BaseAdTracker {
    public ActivityHolder3(Context mContext, String mBaseUrl) {
        super(mContext, mBaseUrl);
    }

    /**
     * 事件上报
     *
     * @param event 事件类型
     */
    public void reportEvent(final AdEvent event, final String url) {
        // Work runs asynchronously, so this method returns before the action is built or
        // dispatched.
        TaskExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                AdAction adAction = createAction(baseUrl, event, null,
                        url);
                dispatchAction(adAction);
            }
        });
    }
}

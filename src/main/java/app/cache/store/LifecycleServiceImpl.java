/*
 * Implements the app's module lifecycle hooks by passing each application and activity callback on
 * to the PlayStatsHub singleton. It keeps no state of its own, so the order and meaning of the
 * calls come entirely from whoever drives ModuleLifecycle.
 */
package app.cache.store;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.cache.core.common.module.lifecycle.ModuleLifecycle;

@ServiceImpl
public class LifecycleServiceImpl implements ModuleLifecycle {
    @Override
    public void applicationAttachBaseContext(Application base, Context context) {

        PlayStatsHub.getInstance().applicationAttachBaseContext(base,context);
    }

    @Override
    public void applicationOnCreate(Application base) {

        PlayStatsHub.getInstance().applicationOnCreate(base);
    }

    /**
     * The interface names map onto hub methods with a different word order, for example
     * onActivityCreate to activityOnCreate.
     */
    @Override
    public void onActivityCreate(Activity activity) {
        PlayStatsHub.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        PlayStatsHub.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        PlayStatsHub.getInstance().activityOnPause(activity);

    }

    @Override
    public void onActivityDestroy(Activity activity) {
        PlayStatsHub.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void init(Context base) {        PlayStatsHub.getInstance().init();

    }

    @Override
    public void warmUp() {
        // Only fetches the hub instance and discards it, so any setup happens inside getInstance.
        PlayStatsHub.getInstance();
    }



}

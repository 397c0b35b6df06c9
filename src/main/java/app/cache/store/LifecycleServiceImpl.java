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

        GameSdkBridge.getInstance().applicationAttachBaseContext(base,context);
    }

    @Override
    public void applicationOnCreate(Application base) {

        GameSdkBridge.getInstance().applicationOnCreate(base);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        GameSdkBridge.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        GameSdkBridge.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        GameSdkBridge.getInstance().activityOnPause(activity);

    }

    @Override
    public void onActivityDestroy(Activity activity) {
        GameSdkBridge.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void init(Context base) {        GameSdkBridge.getInstance().init();

    }

    @Override
    public void warmUp() {
        GameSdkBridge.getInstance();
    }



}

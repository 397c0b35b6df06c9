package app.device.info;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.razerdp.annotations.modules.ServiceImpl;

import app.device.lifecycle.activity.service.api.ActivityHolder4;

@ServiceImpl
public class LifecycleServiceImpl implements ActivityHolder4 {

    @Override
    public void onActivityNewIntent(Intent intent) {
        AppStartTime.getInstance().activityOnNewIntent(intent);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppStartTime.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppStartTime.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        AppStartTime.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        AppStartTime.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context base) {
        AppStartTime.getInstance().applicationAttachBaseContext(application, base);
    }

    @Override
    public void onApplicationCreated(Application application) {
        AppStartTime.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onInit(Context context) {
        AppStartTime.getInstance().init(context);
    }

    @Override
    public void ensureInstance() {
        AppStartTime.getInstance();
    }
}

/*
 * Module lifecycle hooks that forward app and activity events to the SocialBridge singleton. init2
 * initializes the bridge without using the given context. The three activity callbacks pass the
 * activity straight through. preload only calls getInstance, so the bridge is obtained early
 * without being initialized.
 */
package app.sdk.api;

import android.app.Activity;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;
import com.social.bridge.SocialBridge;

import app.sdk.core.service.module.lifecycle.SdkModuleLifecycle;

@ServiceImpl
public class SdkServiceImpl implements SdkModuleLifecycle {
    @Override
    public void init2(Context context) {
        SocialBridge
                .getInstance()
                .init();
    }

    @Override
    public void onActivityCreate(Activity activity) {
        SocialBridge.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        SocialBridge.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        SocialBridge.getInstance().activityOnPause(activity);
    }

    @Override
    public void preload() {
        SocialBridge.getInstance();
    }
}

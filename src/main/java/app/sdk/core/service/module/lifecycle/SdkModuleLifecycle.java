/*
 * Hooks the SDK module gets from the app: init2 and preload during start-up, then create, resume
 * and pause for each activity.
 */
package app.sdk.core.service.module.lifecycle;

import android.app.Activity;
import android.content.Context;

/** The SDK module's start-up and activity hooks. */
public interface SdkModuleLifecycle {
    void init2(Context context);

    void preload();

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);
}

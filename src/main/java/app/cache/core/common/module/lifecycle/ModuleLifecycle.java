/*
 * Hooks a module implements so the host can drive it through application start-up (attach base
 * context and create), its own init and warm-up, and each activity's create, resume, pause and
 * destroy.
 */
package app.cache.core.common.module.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** An app module's start-up and activity lifecycle hooks. */
public interface ModuleLifecycle {
    void applicationAttachBaseContext(Application base, Context context);

    void applicationOnCreate(Application base);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityDestroy(Activity activity);

    void init(Context base);

    void warmUp();
}

/*
 * Abstract base whose one method decides, for a given Application, whether a module is enabled.
 */
package app.cache.store;

import android.app.Application;

public abstract class BaseModule {

    /**
     * 是否启用
     * @return true启用
     */
    public abstract boolean isEnabled(Application application);
}

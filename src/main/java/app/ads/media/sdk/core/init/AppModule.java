package app.ads.media.sdk.core.init;

import android.app.Application;

/** A part the app starts with the Application; a lazy one may start later. */
public interface AppModule {
    void init(Application application);

    boolean isLazy();
}

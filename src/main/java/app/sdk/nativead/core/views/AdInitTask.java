package app.sdk.nativead.core.views;

import android.content.Context;

import app.sdk.nativead.core.AdContent;

/** A native template of the dispatcher's (app/sdk/nativead/core/embedded/NativeAdDispatcher): shown as the plain template. */
public class AdInitTask extends StandardAdView {
    public AdInitTask(Context context, AdContent settings) {
        super(context, settings);
    }
}

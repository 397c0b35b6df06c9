package com.ads.splash;

/**
 * A splash ad loader as an ad result reads it (app.device.info.AdViewCallback.bind): its ad type and delay type.
 * Written minimal for issue 10; its loaders (com.y.y.SzhVn, issue 6/7) have the same two members.
 */
public interface SplashAdManager {
    int getAdType();

    int getDelayType();
}

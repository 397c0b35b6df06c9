package com.ads.splash;

/**
 * A splash ad loader as an ad result reads it (app.device.info.AdLoadResult.bind): its ad type and delay type.
 * Only the two members it reads; its loader com.y.y.AdPlacementLoader implements it.
 */
public interface SplashAdManager {
    int getAdType();

    int getDelayType();
}

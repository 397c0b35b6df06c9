/*
 * Forwards each ad lifecycle call from the host framework to the shared AdDispatcher singleton, so
 * the adapter holds almost no logic itself. Loading, timeout cleanup, opening, closing and both
 * splash variants each pass their arguments to one dispatcher method. loadAdSource also hands the
 * source's listener to the dispatcher and sets the static isAcBackOpen flag from a config value.
 */
package com.ads.adapter;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.config.ConfigHelper;

import AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import ad.fullscreen.dispatch.AdDispatcher;
import ad.control.AdHost;
import ad.control.AdRequest;
import ad.sdk.core.control.AdSourceInfo;
import ad.control.BaseAdAdapter;
import ad.control.AdViewLookup;

public class AdSourceAdapter extends BaseAdAdapter {

    public static final String adapterName = Base64DecryptUtils.decrypt(new byte[]{}, 0x6a);
    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 0x29);

    public boolean isinitBH = false;
    /**
     * Static, so it is shared by all adapter instances; it is set only in loadAdSource and stays
     * false until then.
     */
    public static boolean isAcBackOpen;


    /**
     * 获取适配器名称
     */
    @Override
    public String getName() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 0xef);
    }


    @Override
    public boolean init(Activity act) {
        // Base setup runs before the log line, and the method returns true whatever happens in
        // between.
        super.init(act);
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 0x5b), HexDecryptUtils.decrypt(new byte[]{}, 0x57));
        return true;
    }


    @Override
    public void loadAD(AdRequest adRequest) {
        AdDispatcher.getInstance().processAdType(adRequest);

    }


    @Override
    public void clearTimeOutAd(AdRequest adRequest) {
        AdDispatcher.getInstance().reloadAds(adRequest);

    }

    @Override
    public void openAD(AdRequest adRequest,  AdHost mAdHost) {
        AdDispatcher.getInstance().handleHost(adRequest, mAdHost);

    }

    @Override
    public void closeAD(AdRequest adRequest) {
        AdDispatcher.getInstance().handleSupported(adRequest);

    }

    @Override
    public void openSplash(String adParams, String activity, String pos, String from) {
        AdDispatcher.getInstance().reportEvent(adParams, activity, pos, from);
    }

    public  void openSplash(AdRequest adRequest, String src){
        AdDispatcher.getInstance().requestAd(adRequest, src);
    }

    @Override
    public void loadAdSource(AdSourceInfo adSource) {
        AdDispatcher.getInstance().sendAll(adSource.getListener());
        // True only when the decoded config value equals the expected string; equals is called on
        // the config result, so that result must be non-null here.
        isAcBackOpen = ConfigHelper.decryptValue(Base64DecryptUtils.decrypt(new byte[]{}, 0x6a)).equals(HexDecryptUtils.decrypt(new byte[]{}, 0x99)) ;
        // Called only for its side effect; the returned instance is discarded.
        AdViewLookup.getInstance();
    }

    /**
     * Left empty, so ad checks do nothing for this adapter.
     */
    @Override
    public void checkAD(AdRequest adRequest) {
    }


    @Override
    public void onDestroy() {
        // The dispatcher gets the activity currently held by ActivityHolder before the base class
        // tears down.
        AdDispatcher.getInstance().onActivityCreated(ActivityHolder.marketTypeValue().getActivity());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{},0xed), HexDecryptUtils.decrypt(new byte[]{},0xc6));
    }


}

package com.ads.adapter;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.values.ValueDecryptor;

import ad.fullscreen.AdManagerProvider;
import ad.sdk.core.control.ActivityHolder4;
import ad.control.AdHost;
import ad.sdk.core.control.AdRequest;
import ad.sdk.core.control.AdSourceInfo;
import ad.sdk.core.control.BaseAdAdapter;
import ad.control.AdViewLookup;
import ad.sdk.control.core.util.Logger3;

public class AdSourceAdapter extends BaseAdAdapter {

    public static final String adapterName = Base64DecryptUtils.decrypt(new byte[]{}, 0x6a);
    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 0x29);

    public boolean isinitBH = false;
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
        super.init(act);
        Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 0x5b), HexDecryptUtils.decrypt(new byte[]{}, 0x57));
        return true;
    }


    @Override
    public void loadAD(AdRequest adRequest) {
        AdManagerProvider.getInstance().loadAd(adRequest);

    }


    @Override
    public void clearTimeOutAd(AdRequest adRequest) {
        AdManagerProvider.getInstance().clearTimeOutAd(adRequest);

    }

    @Override
    public void openAD(AdRequest adRequest,  AdHost mAdHost) {
        AdManagerProvider.getInstance().openAd(adRequest, mAdHost);

    }

    @Override
    public void closeAD(AdRequest adRequest) {
        AdManagerProvider.getInstance().closeAd(adRequest);

    }

    @Override
    public void openSplash(String adParams, String activity, String pos, String from) {
        AdManagerProvider.getInstance().openSplash(adParams, activity, pos, from);
    }

    public  void openSplash(AdRequest adRequest, String src){
        AdManagerProvider.getInstance().openSplash(adRequest, src);
    }

    @Override
    public void loadAdSource(AdSourceInfo adSource) {
        AdManagerProvider.getInstance().loadAdSource(adSource.getListener());
        isAcBackOpen = ValueDecryptor.decryptValue(Base64DecryptUtils.decrypt(new byte[]{}, 0x6a)).equals(HexDecryptUtils.decrypt(new byte[]{}, 0x99)) ;
        AdViewLookup.getInstance();
    }

    @Override
    public void checkAD(AdRequest adRequest) {
    }


    @Override
    public void onDestroy() {
        AdManagerProvider.getInstance().destroy(ActivityHolder4.getInstance().getActivity());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger3.put(HexDecryptUtils.decrypt(new byte[]{},0xed), HexDecryptUtils.decrypt(new byte[]{},0xc6));
    }


}

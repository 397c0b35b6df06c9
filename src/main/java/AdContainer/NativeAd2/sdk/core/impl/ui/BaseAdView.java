package AdContainer.NativeAd2.sdk.core.impl.ui;

import android.webkit.JavascriptInterface;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

/**
 * JavaScript bridge whose callbacks are logged.
 */
public class BaseAdView {

    /**
     * 广告的点击回调
     */
    @JavascriptInterface
    public void onClick(String pkgName) {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 162), HexDecryptUtils.decrypt(new byte[]{}, 230));
    }


    /**
     * 点击查看权限说明的回调
     */
    @JavascriptInterface
    public void clickAppPermission() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 157), Base64DecryptUtils.decrypt(new byte[]{}, 190));
    }


    /**
     * 点击查看隐私的回调
     */
    @JavascriptInterface
    public void clickAppPrivacy() {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 101), HexDecryptUtils.decrypt(new byte[]{}, 114));
    }

    /**
     * 关闭广告的回调
     */
    @JavascriptInterface
    public void onClose() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 147), HexDecryptUtils.decrypt(new byte[]{}, 73));
    }


}

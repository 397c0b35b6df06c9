/*
 * Classifies ad info by interstitial template. One check maps the ad to an
 * InterstitialTemplateType and accepts four of its constants. The other tests the raw
 * template-type string against eight fixed values. Both methods are static, keep no state and
 * answer false for a null ad.
 */
package AdContainer.ads.core.common.support.utils;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class GameSdkBridge {
    public static boolean isCdInterstitial(BaseAdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        InterstitialTemplateType type = InterstitialTemplateType.typeOf(adInfo);
        // A null type returns false before the switch, because switching on a null enum reference
        // throws NullPointerException.
        if (type == null) {
            return false;
        }
        // Only the four CD constants, upright and horizontal, with and without DEFAULT, give true;
        // every other constant falls to default.
        switch (type) {
            case TEMPLATE_CD:
            case TEMPLATE_CD_HORIZONTAL:
            case TEMPLATE_DEFAULT_CD:
            case TEMPLATE_DEFAULT_CD_HORIZONTAL:
                return true;
            default:
                return false;
        }
    }

    public static boolean isKnownTemplateType(BaseAdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        String templateType = adInfo.getTemplateType();
        // A null or empty template string returns false here, so hashCode is never called on null.
        if (TextUtils.isEmpty(templateType)) {
            return false;
        }
        // Each known template type is first matched by its hash code, then compared in full.
        switch (templateType.hashCode()) {
            case -791633789:
                return templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 120));
            case -791633788:
                return templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 18));
            case -791633787:
                return templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 218));
            case -791633786:
                return templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 158));
            case 1733928085:
                return templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 125));
            case 1733928086:
                return templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 130));
            case 1733928087:
                return templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 169));
            case 1733928088:
                return templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 29));
            // A hash code outside the table is rejected without decrypting anything. A matching
            // hash still needs the equals check above, since different strings can share a hash
            // code.
            default:
                return false;
        }
    }
}

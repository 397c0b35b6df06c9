/*
 * Keeps process-wide static state: two hash strings that a cid's MD5 is compared against, and a
 * view width that starts at 320 and is replaced after the given view is laid out.
 * captureWidthOnLayout registers a one-shot layout listener that computes the width and saves it
 * as a preference.
 */
package app.image.thumbnail;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.control.core.display.ViewDimensions;
import app.sdk.control.core.util.PreferenceWriter;
import app.launcher.AppGlobals;
import com.qq.ads.comm.plugin.util.DigestUtils;

public class ViewWidthTracker {
    public static String primaryHash = "";
    public static String secondaryHash = "";
    /**
     * This default is used until a listener from captureWidthOnLayout has fired.
     */
    public static int viewWidth = 320;

    public static boolean matchesHash(String cid) {
        // Null or empty input returns false before any hashing is done.
        if (TextUtils.isEmpty(cid)) {
            return false;
        }
        String hash = DigestUtils.md5(cid);
        return primaryHash.equals(hash) || secondaryHash.equals(hash);
    }

    public static void captureWidthOnLayout(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so only the first layout pass sets the width
                // and later layouts leave it unchanged.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                viewWidth = ViewDimensions.computeWidth(AppGlobals.getContext(), view.getWidth());
                PreferenceWriter.save(HexDecryptUtils.decrypt(new byte[]{}, 178), Base64DecryptUtils.decrypt(new byte[]{}, 165), viewWidth);
            }
        });
    }
}

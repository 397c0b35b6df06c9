/*
 * Looks up the registered view entry for a report holder and either fetches a bitmap, records the
 * size of a bitmap it already holds, or reports that it has no image source. The branches are
 * tried in order: text list, stored bitmap, then the missing-source check. On the fetch path, the
 * loader callback stores the first successful bitmap on the entry, writes its width and height
 * into the params of the entry's current holder, and logs them. Fetch failures are reported
 * through the holder passed in.
 */
package app.image.thumbnail;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import app.sdk.core.cache.image.AdImageLoader;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import app.sdk.core.control.AdReportHolder;
import app.sdk.core.control.AdViewLookupRegistry;
import app.sdk.core.control.AdViewLookup;

public class ThumbnailLoader {
    public static void loadThumbnail(final AdReportHolder holder) {

        if (holder == null) {
            return;
        }

        // If no entry is registered for the holder, the holder gets an error report and nothing
        // else runs.
        final AdViewLookup lookup = AdViewLookupRegistry.getInstance().findLookup(holder);
        if (lookup == null) {
            holder.reportError(HexDecryptUtils.decrypt(new byte[]{}, 128), Base64DecryptUtils.decrypt(new byte[]{}, 83), "", "");
            return;
        }

        if (lookup.getTexts() != null && lookup.getTexts().size() > 0) {
            // Load the bitmap for the first text entry and record its size
            String cid = lookup.getTexts().get(0);
            // Only index 0 is used, and any further entries are ignored. The result comes back
            // through the listener, so this method returns before any size is recorded.
            AdImageLoader.adRequest().load(AdViewLookupRegistry.getInstance().getApplication(), cid, new AdImageLoader.AdImageListener() {
                @Override
                public void onSuccess(String url, Bitmap bitmap) {
                    if (bitmap != null) {
                        // The bitmap is stored only when none is set yet, so a later success for
                        // the same entry keeps the first bitmap and its recorded size.
                        if (lookup.getBitmap() == null) {
                            lookup.setBitmap(bitmap);
                            AdReportHolder currHolder = lookup.getHolder();
                            if (currHolder == null) {
                                return;
                            }

                            // These params belong to the entry's holder, which may differ from the
                            // holder passed in, but the log line below still reads the prefix and
                            // suffix from the passed-in holder.
                            HashMap<String, String> params = currHolder.getParams();
                            if (params != null) {
                                params.put(HexDecryptUtils.decrypt(new byte[]{}, 194), String.valueOf(bitmap.getWidth()));
                                params.put(HexDecryptUtils.decrypt(new byte[]{}, 112), String.valueOf(bitmap.getHeight()));

                                String info = Base64DecryptUtils.decrypt(new byte[]{}, 151) + holder.getPrefix() + HexDecryptUtils.decrypt(new byte[]{}, 22) + holder.getSuffix();
                                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 248), info);

                                info = Base64DecryptUtils.decrypt(new byte[]{}, 243) + bitmap.getWidth() + HexDecryptUtils.decrypt(new byte[]{}, 82) + bitmap.getHeight();
                                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 80), info);
                            }
                        }
                    }
                }

                @Override
                public void onError(String url, String cid) {
                    // A failed load is sent as an event rather than through reportError, and the
                    // message is built from the url and cid.
                    String err = Base64DecryptUtils.decrypt(new byte[]{}, 2) + url + HexDecryptUtils.decrypt(new byte[]{}, 74) + cid;
                    holder.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 149), err, "", "");
                }
            });

        } else if (lookup.getBitmap() != null) {
            // This branch is reached only when the text list is null or empty and a bitmap is
            // already stored. It records the size at once, with no load and no logging.
            AdReportHolder currHolder = lookup.getHolder();
            if (currHolder == null) {
                return;
            }
            HashMap<String, String> params = currHolder.getParams();
            if (params != null) {
                params.put(HexDecryptUtils.decrypt(new byte[]{}, 52), String.valueOf(lookup.getBitmap().getWidth()));
                params.put(HexDecryptUtils.decrypt(new byte[]{}, 195), String.valueOf(lookup.getBitmap().getHeight()));
            }
        } else if (TextUtils.isEmpty(lookup.getImageUrl()) && lookup.getCachedBitmap() == null &&
                !TextUtils.equals(lookup.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 171))) {

            // Nothing to take an image from
            holder.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 83), HexDecryptUtils.decrypt(new byte[]{}, 93), "", "");
        }
    }
}

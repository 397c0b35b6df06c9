/*
 * Keeps a disk cache opened at a given path and tracks one pending DiskCache.Marker per action key
 * in a concurrent map. start creates a marker for the hashed key, registers it under the raw
 * action and returns its first value. stop later takes that marker back out and calls show or hide
 * on it before releasing the cache. finish reads the first value through a layout reader for the
 * same hashed key, then closes the reader and releases the cache. Failures are logged and turn
 * into null or false rather than propagating.
 */
package app.core.sdk.platform.common.ads.cache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import app.core.sdk.platform.common.util.CacheKeyHasher;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class ActivityHolder implements ResourceCache {
    public ConcurrentHashMap<String, DiskCache.Marker> markers = new ConcurrentHashMap<>();
    public DiskCache adView;

    /**
     * Passes the path, the numbers 1 and 1, and the timestamp to DiskCache.open; any exception
     * yields null, so callers must check the result before use.
     */
    public static ActivityHolder create(String url, long timestamp) {
        try {
            ActivityHolder holder = new ActivityHolder();
            holder.adView = DiskCache.open(new File(url), 1, 1, timestamp);
            return holder;
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 198),
                    HexDecryptUtils.decrypt(new byte[]{}, 72), e);
            return null;
        }
    }

    @Override
    public String getUrl(String action) {
        String baseUrl = resolveUrlInternal(action);
        // The fixed suffix is appended after hashing, so it never takes part in the hash.
        String suffix = Base64DecryptUtils.decrypt(new byte[]{}, 41);
        return baseUrl + suffix;
    }

    @Override
    public boolean stop(String action, boolean force) {
        DiskCache.Marker m = markers.get(action);
        // Removal happens before the null check, so an action with no pending marker returns true
        // and changes nothing.
        markers.remove(action);
        if (m == null) return true;
        try {
            if (force) {
                m.show();
            } else {
                m.hide();
            }
            // The marker has already been shown or hidden at this point, so a null cache still
            // reports false.
            if (adView == null) return false;
            adView.release();
            return true;
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 220),
                    Base64DecryptUtils.decrypt(new byte[]{}, 58), e);
            return false;
        }
    }

    @Override
    public String start(String action) {
        try {
            if (adView == null) return null;
            String resUrl = resolveUrlInternal(action);
            DiskCache.Marker marker = adView.createMarker(resUrl);
            if (marker == null) return null;
            // If the action already has a registered marker, the earlier one stays in the map and
            // this call returns null, so stop must run before a second start for the same action.
            DiskCache.Marker prev = markers.putIfAbsent(action, marker);
            return prev == null ? marker.read(0) : null;
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 199),
                    Base64DecryptUtils.decrypt(new byte[]{}, 100), e);
            return null;
        }
    }

    @Override
    public String finish(String action) {
        String result = null;
        try {
            if (adView == null) return null;
            String resUrl = resolveUrlInternal(action);
            DiskCache.LayoutListener reader = adView.getLayout(resUrl);
            if (reader == null) return null;
            // If the read, close or release throws, result stays null or keeps the value already
            // read, and the error is only logged.
            result = reader.read(0);
            reader.close();
            adView.release();
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 60),
                    HexDecryptUtils.decrypt(new byte[]{}, 185), e);
        }
        return result;
    }

    public final String resolveUrlInternal(String key) {
        return CacheKeyHasher.resolve(key);
    }
}

/*
 * Fetches ad creatives and tracks which ones are ready. enqueue skips URLs already pending and
 * hands the rest to the Downloader, with a path from the CreativeFileStore. The downloader reports
 * back through responseListener, which clears the pending entry, writes or removes the store's
 * completion mark and tells every registered Callback. When a finished download asks for it, the
 * file is also passed to the proxy disk cache in the background, and resolve can ask that proxy to
 * bring a file back when the store has no completed copy.
 */
package AdContainer.NativeAd2.sdk.core.common.download.resource;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import AdContainer.sdk.core.ad.internal.utils.AppContextProvider;
import AdContainer.ads.core.common.support.utils.TaskExecutors;

public class CreativeCache {
    public CreativeFileStore cache;
    public Downloader downloader;
    /**
     * URLs handed to the downloader and not yet reported back; used to skip duplicate requests.
     */
    public List<String> pendingNames;
    /**
     * Copy-on-write, so notifying can iterate while callbacks are added or removed.
     */
    public CopyOnWriteArraySet<Callback> listeners;

    public CreativeCache(CreativeFileStore cache, Downloader downloader) {
        this.cache = cache;
        this.downloader = downloader;
        this.pendingNames = new ArrayList();
        this.listeners = new CopyOnWriteArraySet();
        // Field initializers run before the constructor body, so responseListener is already set
        // here.
        this.downloader.setListener(this.responseListener);
    }

    public CreativeDownloadListener responseListener = new CreativeDownloadListener() {
        @Override
        public void onDownloadComplete(String url, boolean shouldCache) {
            // This runs on the executor, so listeners may hear of success before the proxy has the
            // file.
            if (shouldCache) {
                CreativeCache.this.cacheFile(url);
            }

            CreativeCache.this.pendingNames.remove(url);
            // Success needs the downloaded file to exist; if it is missing or the mark cannot be
            // written, listeners hear a failure instead.
            if (CreativeCache.this.cache.setCached(url, true)) {
                CreativeCache.this.notifySuccess(url);
            } else {
                CreativeCache.this.notifyFailure(url);
            }

        }

        @Override
        public void onDownloadFailed(String url, int errorCode) {
            CreativeCache.this.pendingNames.remove(url);
            // Deletes the partial file and its mark, so resolve will not return it.
            CreativeCache.this.cache.setCached(url, false);
            CreativeCache.this.notifyFailure(url);
        }
    };

    public final void cacheFile(final String cacheStringPath) {
        TaskExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Every throwable is caught and only logged, so a proxy problem never reaches the
                // executor.
                try {
                    MsaDiskLruCacheProxyService service = new MsaDiskLruCacheProxyService(AppContextProvider.getContext());
                    int result = service.a(CreativeCache.this.cache.getFilePath(cacheStringPath));
                    if (result == 0) {
                        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 15), Base64DecryptUtils.decrypt(new byte[]{}, 30));
                    } else {
                        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 253), Base64DecryptUtils.decrypt(new byte[]{}, 42) + result);
                    }
                } catch (Throwable t) {
                    String message = HexDecryptUtils.decrypt(new byte[]{}, 112) + t.getMessage();
                    Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 116), message);
                }
            }
        });
    }

    // Returns the cached path; if there is none and asked to, tries the proxy disk cache first.
    public String resolve(String strUri, boolean checkProxyCache) {
        if (TextUtils.isEmpty(strUri)) {
            return null;
        } else {
            // Only a file that also has its completion mark counts as cached.
            String cachedPath = this.cache.getCachedPath(strUri);
            if (cachedPath != null) {
                Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 205), HexDecryptUtils.decrypt(new byte[]{}, 13));
                return cachedPath;
            } else {
                if (checkProxyCache) {
                    try {
                        MsaDiskLruCacheProxyService service = new MsaDiskLruCacheProxyService(AppContextProvider.getContext());
                        int result = service.b(this.cache.getFilePath(strUri));
                        if (result == 0) {
                            Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 40), Base64DecryptUtils.decrypt(new byte[]{}, 145));
                            // Makes sure the cache folder exists before the mark is set; setCached
                            // only succeeds if the proxy left the file in place.
                            this.cache.getDownloadPath(strUri);
                            this.cache.setCached(strUri, true);
                        } else {
                            Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 230), HexDecryptUtils.decrypt(new byte[]{}, 29) + result);
                        }
                    } catch (Throwable throwable) {
                        cachedPath = Base64DecryptUtils.decrypt(new byte[]{}, 42) + throwable.getMessage();
                        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 85), cachedPath);
                    }
                }

                // Re-reads the store, so the result is a path only when both the file and the mark
                // now exist, else null.
                return this.cache.getCachedPath(strUri);
            }
        }
    }

    public void request(String strUri, boolean urgent) {
        // Requests made this way never force.
        this.enqueue(strUri, urgent, false);
    }

    public synchronized void addListener(Callback callback) {
        this.listeners.add(callback);
    }

    public void enqueue(String strUri, boolean urgent, boolean force) {
        if (!TextUtils.isEmpty(strUri)) {
            // A URL already pending is ignored, even with different urgent or force flags; once it
            // is reported it is removed and can be requested again.
            if (!this.pendingNames.contains(strUri)) {
                this.pendingNames.add(strUri);
                Object[] args = new Object[0];
                Logger2.debugValues(HexDecryptUtils.decrypt(new byte[]{}, 172), args);
                this.downloader.download(strUri, this.cache.getDownloadPath(strUri), urgent, force);
            }
        }
    }

    public final synchronized void notifySuccess(String url) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 226), HexDecryptUtils.decrypt(new byte[]{}, 58) + url);
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            Callback callback = (Callback)iterator.next();
            // Null entries are skipped.
            if (callback != null) {
                callback.onSuccess(url);
            }
        }

    }

    public final synchronized void notifyFailure(String url) {
        Object[] args = new Object[0];
        Logger2.debugValues(Base64DecryptUtils.decrypt(new byte[]{}, 44), args);
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            Callback callback = (Callback)iterator.next();
            if (callback != null) {
                callback.onFailure(url);
            }
        }

    }

    public synchronized void removeListener(Callback callback) {
        this.listeners.remove(callback);
    }

    public interface Callback {
        void onSuccess(String url);

        void onFailure(String url);
    }
}

package app.core.sdk.platform.common.ads.cache;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

/** A size-bounded disk cache (com.jakewharton:disklrucache): entries are written through a Marker. */
public final class DiskCache {
    private final DiskLruCache cache;

    private DiskCache(DiskLruCache cache) {
        this.cache = cache;
    }

    public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        return new DiskCache(DiskLruCache.open(directory, appVersion, valueCount, maxSize));
    }

    /** Begins an edit of key; null while another edit of it is open. */
    public Marker createMarker(String key) throws IOException {
        DiskLruCache.Editor editor = cache.edit(key);
        return editor == null ? null : new Marker(editor);
    }

    /** Reads the entry of key; null when absent. */
    public LayoutListener getLayout(String key) throws IOException {
        DiskLruCache.Snapshot snapshot = cache.get(key);
        return snapshot == null ? null : new LayoutListener(snapshot);
    }

    public void release() throws IOException {
        cache.flush();
    }

    /** An open edit: show() keeps it, hide() drops it, read() gives the value last kept. */
    public static final class Marker {
        private final DiskLruCache.Editor editor;

        Marker(DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        public void show() throws IOException {
            editor.commit();
        }

        public void hide() throws IOException {
            editor.abort();
        }

        public String read(int index) throws IOException {
            return editor.getString(index);
        }
    }

    /** A read of an entry. */
    public static final class LayoutListener {
        private final DiskLruCache.Snapshot snapshot;

        LayoutListener(DiskLruCache.Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        public String read(int index) throws IOException {
            return snapshot.getString(index);
        }

        public void close() {
            snapshot.close();
        }
    }
}

package app.sdk.core.control;

import android.graphics.Bitmap;

import java.util.List;

/** One ad's view data: its texts (the first is its image URL), image, cached image, tag and report holder. */
public class AdViewLookup {
    public List<String> texts;
    public Bitmap bitmap;
    public Bitmap cachedBitmap;
    public String imageUrl;
    public String tag;
    public AdReportHolder holder;

    public List<String> getTexts() {
        return texts;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getCachedBitmap() {
        return cachedBitmap;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTag() {
        return tag;
    }

    public AdReportHolder getHolder() {
        return holder;
    }
}

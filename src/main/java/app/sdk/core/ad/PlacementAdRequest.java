package app.sdk.core.ad;

import android.content.Context;

/** One ad request of a loader: the context and placement it was made for, and whether it has finished. */
public class PlacementAdRequest {
    public Context context;
    public String placementId;
    public boolean finished;

    public void configure(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        this.finished = false;
    }

    public void markFinished() {
        finished = true;
    }

    public String getPlacementId() {
        return placementId;
    }
}

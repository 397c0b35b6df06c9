package ad.control;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import AdContainer.NativeAd2.core.ads.sdk.monitor.ActivityHolder;
import ad.overlay.NativeAdData;
import app.ad.core.control.NativeAdDispatchProxy;

/** Finds the live ad requests and the host's views that ads are placed by. */
public class AdViewLookup {
    public static AdViewLookup instance;

    public LinkedHashMap<String, AdRequest> requests = new LinkedHashMap<>();

    public static AdViewLookup getInstance() {
        if (instance == null) {
            instance = new AdViewLookup();
        }
        return instance;
    }

    public void register(AdRequest request) {
        requests.put(request.getRequestKey(), request);
    }

    public void release(String requestKey) {
        requests.remove(requestKey);
    }

    public AdRequest findRequest(int id) {
        return requests.get(String.valueOf(id));
    }

    public List<AdRequest> findRequests(String placement) {
        List<AdRequest> found = new ArrayList<>();
        for (AdRequest request : requests.values()) {
            if (placement != null && placement.equals(request.getPlacement())) {
                found.add(request);
            }
        }
        return found;
    }

    /** The host of a request that brings none: the current Activity's screen. */
    public AdHost getAdHost(AdRequest request) {
        return new AdHost() {
            @Override
            public void bindView(View view, String pkg) {
                Activity activity = getActivity();
                if (activity != null) {
                    ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
                }
            }

            @Override
            public Activity getActivity() {
                return ActivityHolder.marketTypeValue().getActivity();
            }
        };
    }

    /** The native ad loaded for a request, as the native ad part keeps it. */
    public NativeAdData getAdView(AdRequest request) {
        return (NativeAdData) NativeAdDispatchProxy.getInstance().getNativeData(request.getId());
    }

    /** A container of the current Activity, by its id name. */
    public ViewGroup findGroup(String name) {
        Activity activity = ActivityHolder.marketTypeValue().getActivity();
        if (activity == null) {
            return null;
        }
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        return view instanceof ViewGroup ? (ViewGroup) view : null;
    }

    /**
     * A still picture of the root's current screen, to stand behind an ad placed over it;
     * with touchable false it takes the touches, so the screen below is not tapped meanwhile.
     */
    public View getView(View root, boolean touchable) {
        if (root == null || root.getWidth() <= 0 || root.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        ImageView view = new ImageView(root.getContext());
        view.setImageBitmap(bitmap);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setClickable(!touchable);
        return view;
    }
}

// Stand-in for the Xiaomi mediation SDK's splash ad (closed SDK, not in this project). No ad network is
// reached, so a load answers at once from its input (before the request's timeout could come): an empty tag id
// (or no container) calls back onError; a tag id puts a plain ad (a solid view with a skip button) in the
// request's splash container, calls back shown, and dismisses itself after DISPLAY_MILLIS. A click on the ad
// calls back clicked; the skip button ends it as skipped. Once ended, its view leaves the container and it
// calls back nothing more. `last` is the splash loaded last (a test may click its `view`).
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    /** How long a shown splash stays before it dismisses itself. */
    public static final int DISPLAY_MILLIS = 5000;
    public final Activity activity;
    public final String tagId;
    public static MMAdSplash last;
    public SplashAdInteractionListener listener;
    /** The shown ad (its skip button is its only child). */
    public FrameLayout view;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MMAdSplash(Activity activity, String tagId) {
        this.activity = activity;
        this.tagId = tagId;
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        this.listener = listener;
        last = this;
        final ViewGroup container = config.splashContainer;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (tagId == null || tagId.isEmpty() || container == null) {
                    end().onError(new MMAdError(-100, "no tag id or container"));
                } else {
                    show(container);
                }
            }
        });
    }

    private void show(ViewGroup container) {
        view = new FrameLayout(container.getContext());
        view.setBackgroundColor(Color.DKGRAY);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        TextView skip = new TextView(container.getContext());
        skip.setText("Skip");
        skip.setTextColor(Color.WHITE);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SplashAdInteractionListener ended = end();
                if (ended != null) {
                    ended.onAdSkip();
                }
            }
        });
        view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashAdInteractionListener ended = end();
                if (ended != null) {
                    ended.onAdDismissed();
                }
            }
        }, DISPLAY_MILLIS);
    }

    /** Ends the splash: its view leaves, pending calls are dropped; gives the listener to tell (null if ended). */
    private SplashAdInteractionListener end() {
        SplashAdInteractionListener ended = listener;
        listener = null;
        handler.removeCallbacksAndMessages(null);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return ended;
    }

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdDismissed();

        void onAdSkip();

        void onAdClicked();

        void onError(MMAdError error);
    }
}

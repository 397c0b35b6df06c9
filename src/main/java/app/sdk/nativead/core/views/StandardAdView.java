/*
 * createViews assembles the view tree and registers its media frame and ids with a Holder.
 * setImageViewParams or setMediaViewParams then fill that media frame, and setupLayout makes the
 * whole view match its parent.
 */
package app.sdk.nativead.core.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yh.xxpsd.mig.R;

import ad.overlay.core.view.ViewHolders.Holder;
import app.sdk.nativead.core.AdContent;
import app.sdk.nativead.core.base.NativeTemplateView;

/**
 * The plain native template: the ad's picture or media view filling the place its host gives it,
 * the "AD" mark in a corner and a close button. The open types without a template of their own show in it.
 */
public class StandardAdView extends NativeTemplateView {
    /**
     * Root of the template; subclasses such as the paired view may move it into another parent.
     */
    public FrameLayout container;
    public FrameLayout media;
    public LinearLayout logoLayout;

    public StandardAdView(Context context, AdContent settings) {
        super(context, settings);
    }

    @Override
    public String getAdType() {
        return settings.getAdId();
    }

    @Override
    public void createViews() {
        container = new FrameLayout(getContext());
        media = new FrameLayout(getContext());
        // These ids let the Holder find the media and logo frames inside the container.
        media.setId(R.id.gix);
        logoLayout = new LinearLayout(getContext());
        logoLayout.setId(R.id.fa9);
        // FrameLayout draws children in the order they were added, so media goes first and the
        // mark and close button sit above it; -1 is MATCH_PARENT and -2 WRAP_CONTENT.
        container.addView(media, new FrameLayout.LayoutParams(-1, -1));
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(-2, -2);
        logoParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        container.addView(logoLayout, logoParams);
        setGGLogo(logoLayout);
        ImageView closeButton = new ImageView(getContext());
        closeButton.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(-2, -2);
        closeParams.gravity = Gravity.RIGHT | Gravity.TOP;
        container.addView(closeButton, closeParams);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick();
            }
        });
        addView(container, new FrameLayout.LayoutParams(-1, -1));
        views.add(media);
        holder = new Holder(container);
        holder.setVideoViewId(R.id.gix);
        holder.setLogoViewId(R.id.fa9);
    }

    @Override
    public boolean setupLayout() {
        // Always succeeds for the plain template; overrides may return false to stop setup.
        setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        return true;
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // Each call adds another child, so two calls stack two images in the media frame;
        // FIT_CENTER keeps the bitmap's ratio inside it.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        media.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
    }

    @Override
    public void setMediaViewParams(View view) {
        media.addView(view, new FrameLayout.LayoutParams(-1, -1));
    }
}

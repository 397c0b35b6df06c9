package app.sdk.nativead.core.base;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yh.xxpsd.mig.R;

import java.util.ArrayList;
import java.util.List;

import ad.control.AdHost;
import ad.control.AdRequest;
import ad.overlay.core.view.ViewHolders.Holder;
import ad.sdk.core.ui.download.DownloadListener;
import app.sdk.core.cache.image.AdImageLoader;
import app.sdk.nativead.core.AdContent;

/**
 * Base of the native ad templates: builds the template's views (createViews), and once it has a host lays them
 * out (setupLayout), puts the ad's image or media view in, hands the view to the host and attaches the
 * clickable views to the ad. close() takes it away and tells the close listener.
 */
public abstract class NativeTemplateView extends FrameLayout {
    public final AdContent settings;
    public final List<View> views = new ArrayList<>();
    public Holder holder;
    public AdHost host;
    public OnCloseListener onCloseListener;
    /** The request the ad was loaded for; null once the template is closed. */
    public AdRequest request;
    public AnimatorSet animatorSet;
    /** False when the template could not place the ad's picture: it then closes instead of showing. */
    public boolean measured = true;

    public NativeTemplateView(Context context, AdContent settings) {
        super(context);
        this.settings = settings;
        this.request = settings.getRequest();
        createViews();
    }

    public abstract String getAdType();

    public abstract void createViews();

    public abstract boolean setupLayout();

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View view);

    public void setOnCloseListener(OnCloseListener listener) {
        this.onCloseListener = listener;
    }

    public void setHost(AdHost host) {
        this.host = host;
        if (host == null || !setupLayout()) {
            close();
            return;
        }
        if (settings.getAdView() != null) {
            setMediaViewParams(settings.getAdView());
        } else if (settings.getImage() != null) {
            setImageViewParams(settings.getImage());
        }
        if (!measured) {
            close();
            return;
        }
        onAdLoaded(host, getAdType());
        bind(settings, settings.getAdId());
    }

    /** Puts the template into its host. */
    public void onAdLoaded(AdHost host, String type) {
        host.bindView(this, type);
    }

    /** Attaches the template's clickable views to the ad. */
    public void bind(AdContent ad, String adId) {
        ViewGroup.LayoutParams params = getLayoutParams();
        ad.attach(this, views, params instanceof FrameLayout.LayoutParams ? params
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** A click on the ad forwarded from the game: clicks the template's first clickable view and tells the request. */
    public void onClick() {
        if (!views.isEmpty()) {
            views.get(0).performClick();
        }
        if (request != null) {
            request.onClicked();
        }
    }

    public void onCloseClick() {
        close();
    }

    public void close() {
        request = null;
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (onCloseListener != null) {
            onCloseListener.onClose();
            onCloseListener = null;
        }
    }

    /** The "AD" mark in the template's logo corner. */
    public void setGGLogo(LinearLayout logoLayout) {
        if (logoLayout == null) {
            return;
        }
        TextView label = new TextView(getContext());
        label.setText(R.string.ad_label);
        label.setTextSize(9);
        label.setTextColor(0xFFFFFFFF);
        label.setBackgroundColor(0x80000000);
        logoLayout.addView(label);
    }

    /** The ad's picture, cropped to fill; without a bitmap it waits for one. */
    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        return imageView;
    }

    public String getImageUrl() {
        return settings.getImageUrl();
    }

    public void loadImage(String url, AdImageLoader.AdImageListener listener) {
        AdImageLoader.adRequest().load(getContext(), url, listener);
    }

    /** The ad's app download shows on its button: the button is off while the download runs. */
    public void setDownloadListener(final TextView button) {
        settings.onDownload(new DownloadListener() {
            @Override
            public void onDownloadStart(String url) {
                button.setEnabled(false);
            }

            @Override
            public void onDownloadComplete(String url) {
                button.setEnabled(true);
            }

            @Override
            public void onDownloadError(String url, String error) {
                button.setEnabled(true);
            }
        });
    }
}

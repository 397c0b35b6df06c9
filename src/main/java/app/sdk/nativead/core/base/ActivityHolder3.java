package app.sdk.nativead.core.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yh.xxpsd.mig.R;

import java.util.ArrayList;
import java.util.List;

import ad.control.AdHost;
import ad.overlay.core.view.ViewHolders.Holder;
import app.sdk.nativead.core.AdContent;

/**
 * Base of the native ad templates: builds the template's views (createViews), and once it has a host lays them
 * out (setupLayout), puts the ad's image or media view in, hands the view to the host and attaches the
 * clickable views to the ad. close() takes it away and tells the close listener.
 */
public abstract class ActivityHolder3 extends FrameLayout {
    public final AdContent settings;
    public final List<View> views = new ArrayList<>();
    public Holder holder;
    public AdHost host;
    public OnCloseListener onCloseListener;

    public ActivityHolder3(Context context, AdContent settings) {
        super(context);
        this.settings = settings;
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
        host.bindView(this, getAdType());
        ViewGroup.LayoutParams params = getLayoutParams();
        settings.attach(this, views, params instanceof FrameLayout.LayoutParams ? params
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** A click on the ad forwarded from the game: clicks the template's first clickable view. */
    public void onClick() {
        if (!views.isEmpty()) {
            views.get(0).performClick();
        }
    }

    public void onCloseClick() {
        close();
    }

    public void close() {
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
        label.setText(R.string.issue8_ad_label);
        label.setTextSize(9);
        label.setTextColor(0xFFFFFFFF);
        label.setBackgroundColor(0x80000000);
        logoLayout.addView(label);
    }
}

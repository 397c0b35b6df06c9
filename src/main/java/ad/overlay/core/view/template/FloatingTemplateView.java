/*
 * Draws a native ad as a floating box whose position and size are read from the ad's settings.
 * createViews builds a container holding the media view and a logo row, and records their ids in a
 * Holder. setupLayout then adds them, a bordered GIF overlay and a close button to the container,
 * and places the whole view with margins. Image or media content later goes into the media view at
 * full size, so createViews must run before setupLayout and before either setter.
 */
package ad.overlay.core.view.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.media.AdMediaView;
import com.yh.xxpsd.mig.R;

import adsdk.lib.core.internal.common.util.DpConverter;
import app.sdk.nativead.core.AdContent;
import ad.overlay.core.view.ViewHolders.Holder;
import app.sdk.nativead.core.base.NativeTemplateView;

import pl.droidsonroids.gif.GifImageView;

public class FloatingTemplateView extends NativeTemplateView
{
    /**
     * Root of the box; it is the only entry added to views and the Holder's root.
     */
    public FrameLayout container;
    public LinearLayout logoLayout;
    public AdMediaView vadView;
    public FloatingTemplateView(Context context, AdContent config)
    {
        super(context, config);
    }



    @Override
    public String getAdType()
    {
        return HexDecryptUtils.decrypt(new byte[]{}, 40);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap)
    {
        ImageView imageView = new ImageView(getContext());
        // Scales the bitmap to fit inside the media view without cropping.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        vadView.addView(imageView, params);
    }

    @Override
    public void setMediaViewParams(View view)
    {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        vadView.addView(view, params);
    }


    @Override
    public void createViews()
    {
        container = new FrameLayout(getContext());
        vadView = new AdMediaView(getContext());
        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);


        // The media and logo ids must match the ones given to the Holder below, since parts are
        // found by id under container.
        container.setId(R.id.asg);
        vadView.setId(R.id.gix);
        logoLayout.setId(R.id.fa9);

        addView(container);
        views.add(container);
        Holder holder1 = new Holder(container);
        holder1.setVideoViewId(R.id.gix);
        holder1.setLogoViewId(R.id.fa9);
        holder = holder1;
    }

    @Override
    public boolean setupLayout()
    {
        // position and size of the overlay come from the settings
        int leftMargin = Integer.parseInt(settings.readValue(Base64DecryptUtils.decrypt(new byte[]{}, 230)));
        // Integer.parseInt throws NumberFormatException when a setting is missing or not a whole
        // number. The values are used as pixels without dp conversion.
        int topMargin = Integer.parseInt(settings.readValue(Base64DecryptUtils.decrypt(new byte[]{}, 70)));
        int width = Integer.parseInt(settings.readValue(HexDecryptUtils.decrypt(new byte[]{}, 209)));
        int height = Integer.parseInt(settings.readValue(HexDecryptUtils.decrypt(new byte[]{}, 106)));

        int padding = DpConverter.dpToPx(getContext(), 2f);
        int closeBtnSize = DpConverter.dpToPx(getContext(), 15f);

        // The media height is set from the width at 6:5: a width of 300 gives a height of 360,
        // centered with a 2 dp margin on every side.
        int gameElementHeight = width * 6 / 5;
        FrameLayout.LayoutParams vadViewParams = new FrameLayout.LayoutParams(width, gameElementHeight);
        vadViewParams.gravity = Gravity.CENTER;
        vadViewParams.setMargins(padding, padding, padding, padding);
        container.addView(vadView, vadViewParams);

        FrameLayout.LayoutParams logoLayoutParams = new FrameLayout.LayoutParams(-2, -2);
        logoLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        container.addView(logoLayout, logoLayoutParams);
        setGGLogo(logoLayout);

        // Added after the media and logo, so the border GIF draws over them. The close button is
        // added last, so it sits on top of everything and gets taps first.
        GifImageView messageGif = new GifImageView(getContext());
        messageGif.setScaleType(ImageView.ScaleType.FIT_XY);
        messageGif.setBackgroundResource(R.drawable.native_msg_gif_border);

        ViewGroup.LayoutParams borderLayoutParams = new ViewGroup.LayoutParams(-1, -1);
        container.addView(messageGif, borderLayoutParams);

        ImageView closeButton = new ImageView(getContext());
        closeButton.setImageResource(R.drawable.native_close);

        FrameLayout.LayoutParams closeBtnParams = new FrameLayout.LayoutParams(closeBtnSize, closeBtnSize);
        closeBtnParams.gravity = Gravity.RIGHT | Gravity.TOP;
        closeBtnParams.setMargins(padding, padding, padding, padding);
        container.addView(closeButton, closeBtnParams);

        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onCloseClick();
            }
        });

        // The overlay itself is width by height, offset by the left and top settings; height is
        // not tied to the 6/5 media height.
        FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(width, height);
        overlayParams.topMargin = topMargin;
        overlayParams.leftMargin = leftMargin;
        setLayoutParams(overlayParams);
        // -1 is 0xFFFFFFFF, opaque white, which shows around the media.
        setBackgroundColor(-1);

        return true;
    }



}

/*
 * A native ad template that inflates a layout holding a media area, a logo strip, an animated
 * background and a close button, then sizes itself to a 6:1 strip whose height depends on a stored
 * state. createViews must run first, because the image and media setters add their content to the
 * videoView it assigns. setupLayout may widen an external banner container to fit the strip and
 * keeps its old width in savedWidth, and onCloseClick puts that width back before the base close
 * handling runs.
 */
package ad.overlay.core.view.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.media.AdMediaView;
import com.yh.xxpsd.mig.R;

import adsdk.lib.core.internal.common.util.DpConverter;
import ad.control.AdViewLookup;
import app.sdk.nativead.core.AdContent;
import ad.overlay.core.view.ViewHolders.Holder;

public class ActivityHolder3 extends app.sdk.nativead.core.base.NativeTemplateView {
    public ImageView background;
    public View contentView;
    public ImageView closeButton;
    /**
     * Original width of the banner container before setupLayout widened it; 0 means nothing is
     * stored, so onCloseClick leaves the container unchanged.
     */
    public int savedWidth;

    public AdMediaView videoView;

    public ActivityHolder3(Context context,  AdContent config)
    {
        super(context, config);
    }

    @Override
    public String getAdType()
    {
        return HexDecryptUtils.decrypt(new byte[]{}, 68);
    }


    @Override
    public void setImageViewParams(Bitmap bitmap)
    {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        // Wrap-content width and match-parent height, so with FIT_CENTER the bitmap fills the
        // media area's height while keeping its aspect ratio.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -1);
        videoView.addView(imageView, params);
    }

    @Override
    public void setMediaViewParams(View view)
    {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        videoView.addView(view, params);
    }

    @Override
    public void createViews()
    {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.s3q, null);
        addView(contentView);
        videoView = (AdMediaView) contentView.findViewById(R.id.gix);
        closeButton = (ImageView) contentView.findViewById(R.id.dnw);
        LinearLayout logoLayout = (LinearLayout) contentView.findViewById(R.id.fa9);
        background = (ImageView) contentView.findViewById(R.id.wv0);

        // The holder is given the media and logo view IDs from the same inflated layout.
        Holder holder = new Holder(contentView);
        holder.setVideoViewId(R.id.gix);
        holder.setLogoViewId(R.id.fa9);
        this.holder = holder;

        // Fixes the media view at a 1.6 width-to-height ratio.
        videoView.setRatio(1.6f);
        videoView.setScreenOrientation(0);
        Glide.with(getContext()).load(R.drawable.native_msg_gif_bg).into(background);

        setGGLogo(logoLayout);

        views.add(contentView);
        views.add(videoView);

        this.closeButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onCloseClick();
            }
        });
    }

    @Override
    public boolean setupLayout()
    {
        int state = settings.readState();
        int basePadding = DpConverter.dpToPx(getContext(),50f);

        ViewGroup.LayoutParams closeButtonParams = closeButton.getLayoutParams();


        // State 7 gives an 80dp base and a close button a quarter of that (20dp); state 8 gives a
        // 100dp base and a fifth (also 20dp); any other state keeps 50dp and leaves the close
        // button's height as inflated.
        if (state != 7)
        {
            if (state == 8)
            {
                basePadding = DpConverter.dpToPx(getContext(), 100f);
                closeButtonParams.height = basePadding / 5;
                closeButton.setLayoutParams(closeButtonParams);
            }
        }
        else{
            basePadding = DpConverter.dpToPx(getContext(), 80f);
            closeButtonParams.height = basePadding / 4;
            closeButton.setLayoutParams(closeButtonParams);
        }
        // The strip is six times as wide as it is tall, e.g. a 50dp base gives a 300dp by 50dp
        // view.
        int num = basePadding * 6;

        FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(num, basePadding);
        overlayParams.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(overlayParams);

        ViewGroup.LayoutParams backgroundParams = background.getLayoutParams();
        backgroundParams.width = num;
        backgroundParams.height = basePadding;
        background.setLayoutParams(backgroundParams);

        // widen the banner container if needed and remember its width for onCloseClick
        ViewGroup bannerView = AdViewLookup.getInstance().findGroup(HexDecryptUtils.decrypt(new byte[]{}, 183));
        if (bannerView != null)
        {
            ViewGroup.LayoutParams bannerParams = bannerView.getLayoutParams();
            int originalWidth = bannerParams.width;
            // The container is only ever widened, never narrowed; a MATCH_PARENT (-1) or
            // WRAP_CONTENT (-2) width is always smaller than num, so it is replaced and that
            // constant is saved for restoring.
            if (num > originalWidth)
            {
                savedWidth = originalWidth;
                bannerParams.width = num;
                bannerView.setLayoutParams(bannerParams);
            }
        }

        return true;
    }

    @Override
    public void onCloseClick()
    {
        ViewGroup bannerView = AdViewLookup.getInstance().findGroup(Base64DecryptUtils.decrypt(new byte[]{}, 167));
        // If the container's original width was 0, it was saved as 0, so no restore happens here.
        if ((bannerView != null) && (savedWidth != 0))
        {
            ViewGroup.LayoutParams saveParams = bannerView.getLayoutParams();
            saveParams.width = savedWidth;
            bannerView.setLayoutParams(saveParams);
        }
        super.onCloseClick();
    }

}

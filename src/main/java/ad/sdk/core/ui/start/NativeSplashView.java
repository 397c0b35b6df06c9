/*
 * Builds a full-screen splash layout for a native ad and closes it by itself after a four-second
 * countdown. createViews inflates one of two layouts by screen orientation and stores the
 * countdown text, media container and logo row in fields. It registers the views with the holder,
 * fills title, description and button from settings, and attaches the layout. Those fields must
 * exist before setImageViewParams or setMediaViewParams place the creative in the container.
 * onAdLoaded starts the countdown, and close cancels it first; close is reached from the timer or
 * from a tap on the countdown text.
 */
package ad.sdk.core.ui.start;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.ripple.RippleLoadingView;
import com.media.AdMediaView;
import com.yh.xxpsd.mig.R;

import ad.core.platform.app.screen.ScreenConfig;
import ad.control.AdHost;
import ad.control.AdRequest;
import ad.overlay.core.view.ViewHolders.Holder;
import app.sdk.core.cache.image.AdImageLoader.AdImageListener;
import app.sdk.nativead.core.AdContent;
import app.sdk.nativead.core.base.NativeTemplateView;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class NativeSplashView extends NativeTemplateView {

    public CountDownTimer countDownTimer;
    public TextView countdownText;

    public ViewGroup rootView;
    public AdMediaView container;
    public LinearLayout logoLayout;

    public NativeSplashView(Context context, AdContent adListener) {
        super(context, adListener);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // A null bitmap adds nothing to the container. It is reported through request when the
        // request type is not -1, otherwise it is logged through AdRequest.showLog, and in both
        // cases measured is cleared.
        if (bitmap == null) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 199), Base64DecryptUtils.decrypt(new byte[]{}, 121));
            if(request.getType()!=-1)
                request.report(HexDecryptUtils.decrypt(new byte[]{}, 210), "");
            else
                AdRequest.showLog(request.getKey(HexDecryptUtils.decrypt(new byte[]{}, 185)),AdRequest.Event.KEY,request.getSource());
            measured = false;
            return;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.mqz);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // Images under 150 px on either side keep their own pixel size, centered, instead of
        // filling the container. A 100 x 300 bitmap gets 100 x 300 params, while a 600 x 300 one
        // fills the container.
        if (width < 150 || height < 150) {
            params.width = width;
            params.height = height;
        }
        // Only landscape bitmaps change the container ratio: 1200 x 600 gives 2.0, while a square
        // or portrait bitmap leaves the ratio as it was.
        if (width > height)
            container.setRatio(1.0f * width / height);
        container.addView(imageView, params);

        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // The logo row is added after the image, so it is drawn above it at the bottom right. It
        // is the single instance made in createViews, and Android throws when a view that already
        // has a parent is added again, so only one of this method and setMediaViewParams can run
        // on a view.
        container.addView(logoLayout, params1);
        setGGLogo(logoLayout);
    }

    @Override
    public void setMediaViewParams(View view) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // Video gets a fixed 16:12 ratio, about 1.333, whatever its own size.
        container.setRatio(16.0f / 12.0f);
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 233), Base64DecryptUtils.decrypt(new byte[]{}, 114) + (16.0f / 12.0f));

        // The ad's image, loaded from its URL with the cover on top, goes in first, so the media
        // view added next is drawn above it.
        setupImage(container, null);
        container.addView(view, params);

        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        container.addView(logoLayout, params1);
        setGGLogo(logoLayout);
    }

    //设置布局
    @Override
    public void createViews() {
        // Orientation 0 selects one layout and container screen orientation 0; any other value
        // selects the other layout and orientation 1.
        int orientation = ScreenConfig.getInstance().getOrientation();
        if (orientation == 0) {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.gac, null);
        } else {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.ms8, null);
        }

        //将布局初始化
        TextView text = rootView.findViewById(R.id.xgz);
        countdownText = rootView.findViewById(R.id.dnw);
        container = rootView.findViewById(R.id.gix);
        TextView content = rootView.findViewById(R.id.ho5);
        RippleLoadingView rippleView = rootView.findViewById(R.id.dlb);
        // The ripple button's inner view gets an id so that the holder below can find it by id.
        rippleView.getButtonView().setId(R.id.izs);

        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        logoLayout.setId(R.id.fa9);

        holder = new Holder(rootView);
        holder.setButtonViewId(R.id.izs);//设置按钮id
        holder.setTitleViewId(R.id.xgz);//设置标题id
        holder.setDescViewId(R.id.ho5);//设置描述id
        holder.setVideoViewId(R.id.gix);//设置容器id
        holder.setLogoViewId(R.id.fa9);
        if (orientation == 0)
            container.setScreenOrientation(0);
        else
            container.setScreenOrientation(1);

        //倒计时结束后自动跳过
        countDownTimer = new CountDownTimer(4000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The shown number is whole seconds left plus one: 3450 ms gives 3 and shows 4,
                // and 450 ms gives 0 and shows 1. A tick with 4000 ms or more left would show 5,
                // so the check below skips it.
                long nec = millisUntilFinished / 1000;
                if (countdownText != null && nec < 4) {
                    countdownText.setVisibility(View.VISIBLE);
                    //将倒计时写在view上
                    countdownText.setText(HexDecryptUtils.decrypt(new byte[]{}, 79) + (nec + 1) + HexDecryptUtils.decrypt(new byte[]{}, 162));
                }
            }

            @Override
            public void onFinish() {
                // When the four seconds run out, the splash closes the same way as when the
                // countdown text is tapped.
                close();
            }
        };

        View paddingHead = rootView.findViewById(R.id.asg);
        paddingHead.setBackgroundColor(Color.WHITE);
        paddingHead.setPadding(0, 0, 0, 0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) paddingHead.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        paddingHead.setLayoutParams(params);
        // The background is registered before the settings check, so it is in views even when
        // settings is null.
        views.add(paddingHead);//添加背景
        // With no settings the method stops here. Colors, texts, app info and listeners are left
        // unset, and rootView is never added to this view.
        if (settings == null)
            return;
        //设置按钮中的颜色
        if (rippleView != null) {
            rippleView.setButtonColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 9)));
            rippleView.setRipplesColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 143)));
        }
        String title = "";
        String desc = "";
        String buttonText = "";
        if (!TextUtils.isEmpty(settings.getTitle()))
            title = settings.getTitle();
        // A missing description is replaced by fixed text, while a missing title stays as it is.
        if (!TextUtils.isEmpty(settings.getDescription()))
            desc = settings.getDescription();
        else
            desc = Base64DecryptUtils.decrypt(new byte[]{}, 125);
        if (!TextUtils.isEmpty(settings.getButtonText()))
            buttonText = settings.getButtonText();
        else
            buttonText = Base64DecryptUtils.decrypt(new byte[]{}, 86);
        if (text != null && !TextUtils.isEmpty(desc))
            text.setText(desc);
        // content shows the title, or the description when the title is empty, and is made visible
        // only in this case.
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(desc)) {
            if (TextUtils.isEmpty(title))
                title = desc;
            content.setVisibility(VISIBLE);
            content.setText(title);
        }
        views.add(container);
        views.add(rippleView);
        rippleView.getButtonView().setText(buttonText);//设置文本
        bindAppInfo();//绑定信息
        setListener(rippleView);

        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 254), HexDecryptUtils.decrypt(new byte[]{}, 108));
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(rootView, params1);
    }

    @Override
    public void onAdLoaded(AdHost host, String tag) {
        // The countdown starts only here, after the superclass has handled the loaded ad, so a
        // splash that never loads is not closed by the timer.
        super.onAdLoaded(host, tag);
        if (countDownTimer != null)
            countDownTimer.start();
    }

    @Override
    public boolean setupLayout() {
        // Fills the parent, centered, and always reports success.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        return true;
    }

    @Override
    public void close() {
        // Cancelling first stops later ticks and keeps onFinish from calling close a second time
        // on a view that is already closed.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.close();
    }

    @Override
    public String getAdType() {
        return HexDecryptUtils.decrypt(new byte[]{}, 139);
    }

    //绑定程序信息
    public final void bindAppInfo() {
        TextView appName = (TextView) rootView.findViewById(R.id.ajt);
        TextView appVersion = (TextView) rootView.findViewById(R.id.tl9);
        ImageView appIcon = (ImageView) rootView.findViewById(R.id.f5r);
        // Reads the host app's own package. The name comes from its label resource when that id is
        // non-zero, otherwise from its plain label. If the lookup fails, only the stack trace is
        // printed and the three views keep what the layout gave them.
        try {
            PackageManager packageManager = getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName.setText(labelRes != 0 ? getContext().getResources().getString(labelRes) : packageInfo.applicationInfo.nonLocalizedLabel);
            appVersion.setText(packageInfo.versionName);
            appIcon.setImageDrawable(packageInfo.applicationInfo.loadIcon(packageManager));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void setupImage(AdMediaView container, Bitmap bitmap) {
        // A given bitmap is shown at once under the cover drawable. With no bitmap, the ad's image
        // URL is used instead, and an empty URL adds nothing to the container.
        if (bitmap != null) {
            container.addView(createImageView(getContext(), bitmap), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            //添加遮罩层
            ImageView cover = new ImageView(getContext());
            cover.setScaleType(ImageView.ScaleType.FIT_XY);
            cover.setImageResource(R.drawable.eao);
            container.addView(cover, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            String imgUrl = getImageUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                // The image view and cover are added before loading starts, so the cover is
                // already in place and a loaded bitmap is set into the existing view.
                ImageView imageView = createImageView(getContext(), null);
                //添加到容器中
                container.addView(imageView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                //添加遮罩层
                ImageView cover = new ImageView(getContext());
                cover.setScaleType(ImageView.ScaleType.FIT_XY);
                cover.setImageResource(R.drawable.eao);
                container.addView(cover, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                loadImage(imgUrl, new AdImageListener() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        // A result that arrives with no request or with no bitmap is only logged,
                        // and the image view stays blank; load errors are also only logged.
                        if (request == null) {
                            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 89), Base64DecryptUtils.decrypt(new byte[]{}, 60));
                            return;
                        }
                        if (bitmap == null) {
                            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 57), HexDecryptUtils.decrypt(new byte[]{}, 246));
                            return;
                        }
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 220), HexDecryptUtils.decrypt(new byte[]{}, 102));
                        imageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(String url, String error) {
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 44), Base64DecryptUtils.decrypt(new byte[]{}, 150) + error);
                    }
                });
            }
        }
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 44), Base64DecryptUtils.decrypt(new byte[]{}, 129));
    }

    private void setListener(RippleLoadingView rippleView) {
        // Background taps are consumed here so they have no effect. Only the countdown text, which
        // closes the splash, and the button, which gets the download listener, respond to taps.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截背景点击
            }
        });
        countdownText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        setDownloadListener(rippleView.getButtonView());
    }

}

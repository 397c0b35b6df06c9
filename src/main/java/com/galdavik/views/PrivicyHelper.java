/*
 * Asks the user to accept the privacy terms once per app version and reports the outcome through
 * two optional callbacks. check compares the stored accepted flag and stored version code with the
 * current version. If both match, it calls the confirm listener at once; otherwise it shows the
 * dialog. The dialog text makes two key phrases blue, 18 dp and clickable, opening the user
 * agreement and privacy policy pages. Accepting saves the current version and the flag, so the
 * dialog comes back after any version change.
 */
package com.galdavik.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import platform.ui.util.AppVersionUtils;
import platform.ui.util.PreferenceStore;
import platform.ui.util.ResourceIdFinder;
import platform.core.bridge.PolicyPageOpener;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class PrivicyHelper {
    private static String SP_VERSION_CODE = "privacy_version_code";
    private static String SP_PRIVACY = "privacy_accepted";

    /**
     * These three are static, so every helper instance shares them and they hold the values read
     * by the last check call.
     */
    private static boolean isCheckPrivacy = false;
    private PrivicyHelper.OnSweetClickListener mConfirmClickListener;
    private PrivicyHelper.OnSweetClickListener mCancelClickListener;
    private static long currentVersionCode;
    private static long versionCode;
    private Context act;

    public PrivicyHelper(Context activity){
        act = activity;
    }

    /**
     * Listeners must be set before check, because an already accepted state fires the confirm
     * callback right here, synchronously.
     */
    public void check(){
        currentVersionCode = AppVersionUtils.store(act);

        // The casts assume the store returns the same boxed type as the default: a Long for the
        // version code and a Boolean for the flag.
        versionCode = (long) PreferenceStore.bound(act, SP_VERSION_CODE, 0L);
        isCheckPrivacy = (boolean) PreferenceStore.bound(act, SP_PRIVACY, false);

        // Example: with version 3 stored and the app now at 4, the dialog shows again even if the
        // flag is true. With nothing stored yet, the defaults 0 and false also show it.
        if (!isCheckPrivacy || versionCode != currentVersionCode) {
            showPrivacy();
        }else {
            if (this.mConfirmClickListener != null){
                this.mConfirmClickListener.onClick();
            }
            return;
        }
    }

    public PrivicyHelper setCancelClickListener(PrivicyHelper.OnSweetClickListener listener) {
        this.mCancelClickListener = listener;
        return this;
    }

    public PrivicyHelper setConfirmClickListener(PrivicyHelper.OnSweetClickListener listener) {
        this.mConfirmClickListener = listener;
        return this;
    }


    public void showPrivacy() {
        Logger2.debug("SHLog", "");
        showPrivacy(true);
    }

    public void showPrivacy(final boolean titleCh) {
        Logger2.debug("SHLog", "");
        final PrivacyDialog var2 = new PrivacyDialog(this.act);
        TextView tvTips = var2.findViewById(ResourceIdFinder.activeRequests(act.getApplicationContext(),
                "tv_privacy_tips"));
        TextView btnExit = var2.findViewById(ResourceIdFinder.activeRequests(act.getApplicationContext(),
                "btn_exit"));
        TextView btnEnter = var2.findViewById(ResourceIdFinder.activeRequests(act.getApplicationContext(),
                "btn_enter"));
        // The dialog is shown before its text and size are set; the views already exist because
        // PrivacyDialog set its content view in its constructor.
        var2.show();

        String text = act.getResources().getString(ResourceIdFinder.TAG(act.getApplicationContext(),
                "privacy_tips"));
        String key1 = act.getResources().getString(ResourceIdFinder.TAG(act.getApplicationContext(),
                "privacy_tips_key1"));
        String key2 = act.getResources().getString(ResourceIdFinder.TAG(act.getApplicationContext(),
                "privacy_tips_key2"));
        // Both key strings must occur in privacy_tips; each set of spans covers the first
        // occurrence of its key.
        int start1 = text.indexOf(key1);
        int start2 = text.indexOf(key2);

        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(act.getResources().getColor(
                ResourceIdFinder.adData(act.getApplicationContext(), "colorBlue"))), start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(act.getResources().getColor(
                ResourceIdFinder.adData(act.getApplicationContext(), "colorBlue"))), start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The true argument makes 18 a size in density-independent pixels rather than raw pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PolicyPageOpener.getInstance().openUserAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // With no underline, colour and size are the only marks of the links.
                ds.setUnderlineText(false);
            }
        }, start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PolicyPageOpener.getInstance().openPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The transparent highlight hides the tap flash on the links, and LinkMovementMethod is
        // what delivers taps to the ClickableSpans.
        tvTips.setHighlightColor(Color.TRANSPARENT);
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setText(spannableString);

        WindowManager windowManager = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = var2.getWindow().getAttributes();
        // On a 1080 by 2400 display the dialog is 864 pixels wide and shifted 360 pixels upward.
        lp.width = (int)(display.getWidth() * 0.8);
        lp.y = -(int) (display.getHeight()*0.15);
        var2.getWindow().setAttributes(lp);

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a cancel listener, declining finishes the host when it is an Activity;
                // nothing is saved, so the next check asks again.
                var2.dismiss();
                if (PrivicyHelper.this.mCancelClickListener != null) {
                    PrivicyHelper.this.mCancelClickListener.onClick();
                } else if (act instanceof Activity) {
                    ((Activity) act).finish();
                }
            }
        });
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm callback runs before the acceptance is stored.
                if (PrivicyHelper.this.mConfirmClickListener != null) {
                    PrivicyHelper.this.mConfirmClickListener.onClick();
                }
                var2.dismiss();
                // Stores the version code read by the latest check. If showPrivacy was called
                // without check, this is whatever value the static field still holds.
                PreferenceStore.binderQueue(PrivicyHelper.this.act, SP_VERSION_CODE, currentVersionCode);
                PreferenceStore.binderQueue(PrivicyHelper.this.act, SP_PRIVACY, true);
            }
        });
    }

    public interface OnSweetClickListener{
        void onClick();
    }
}

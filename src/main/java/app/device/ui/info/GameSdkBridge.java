/*
 * Builds a full-screen, transparent dialog whose layout, view ids and sizes are all looked up by
 * name at run time in the host app's resources. The constructor calls initViews, which inflates
 * the layout and finds the content panel, the icon, three buttons and two panels. It then orders
 * the two panels by a stored layout mode and sizes the content and icon differently for landscape
 * and portrait screens. Button clicks go through fixed handlers that forward to the listener
 * fields, so callers can set or replace listeners at any time after construction. The close
 * handler also dismisses the dialog.
 */
package app.device.ui.info;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.device.common.core.display.DensityUtils;
import app.device.common.core.util.SharedPrefsReader;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class GameSdkBridge extends Dialog {
    /**
     * The click handlers built in initViews read these fields at click time. A null listener means
     * the click only forwards nothing, and for close it still dismisses.
     */
    public View.OnClickListener confirmListener = null;
    public View.OnClickListener cancelListener = null;
    public View.OnClickListener closeListener = null;
    public ImageView closeButton;
    public View cancelButton;
    public View confirmButton;
    public LinearLayout contentPanel;
    public LinearLayout primaryPanel;
    public LinearLayout secondaryPanel;
    /**
     * Resource ids of the two panels, kept in fields so each panel can be placed below the other
     * by id.
     */
    public int secondaryContainerId;
    public int primaryContainerId;
    /**
     * Read once from stored preferences, defaulting to 0. A value of 0 puts secondaryPanel below
     * primaryPanel and 1 does the reverse; any other value keeps the inflated layout's own
     * placement.
     */
    public int layoutMode;
    public ImageView iconView;

    public GameSdkBridge(Context context) {
        super(context);
        // Views are built during construction, so every view field is set before a caller can use
        // the object, as long as the layout resource exists.
        initViews(context);
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        // Hides the confirm button when no listener is given. This dereferences confirmButton,
        // which initViews sets only when the layout resource was found.
        confirmButton.setVisibility(confirmListener == null ? View.GONE : View.VISIBLE);
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        // Same visibility rule as the confirm setter: a null listener hides the cancel button.
        cancelButton.setVisibility(cancelListener == null ? View.GONE : View.VISIBLE);
        this.cancelListener = cancelListener;
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        // Unlike the other two setters, this leaves the close button's visibility unchanged.
        this.closeListener = closeListener;
    }

    public void initViews(final Context context) {
        Resources contentResources = context.getResources();
        String contentPackageName = context.getPackageName();
        // getIdentifier returns 0 when no resource matches, and the check below uses that to skip
        // all setup.
        int resourceIdentifier = contentResources.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 235), HexDecryptUtils.decrypt(new byte[]{}, 239), contentPackageName);
        layoutMode = SharedPrefsReader.getInt(HexDecryptUtils.decrypt(new byte[]{}, 227), Base64DecryptUtils.decrypt(new byte[]{}, 19), 0);
        // Without the layout nothing is inflated, every view field stays null and no content view
        // is set.
        if (resourceIdentifier > 0) {
            // Inflated without a parent, so the root's own layout params are not applied;
            // setContentView below supplies match-parent params instead.
            RelativeLayout rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(resourceIdentifier, null);
            Resources contentResources2 = context.getResources();
            String contentPackageName2 = context.getPackageName();
            int resourceIdentifier2 = contentResources2.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 234), HexDecryptUtils.decrypt(new byte[]{}, 177), contentPackageName2);
            Resources iconResources = context.getResources();
            String iconPackageName = context.getPackageName();
            int resourceIdentifier3 = iconResources.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 99), Base64DecryptUtils.decrypt(new byte[]{}, 86), iconPackageName);
            contentPanel = (LinearLayout) rootLayout.findViewById(resourceIdentifier2);
            iconView = rootLayout.findViewById(resourceIdentifier3);
            Resources confirmResources = context.getResources();
            String confirmPackageName = context.getPackageName();
            int confirmButtonId = confirmResources.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 254),
                    Base64DecryptUtils.decrypt(new byte[]{}, 229), confirmPackageName);
            confirmButton = rootLayout.findViewById(confirmButtonId);
            Resources cancelResources = context.getResources();
            String cancelPackageName = context.getPackageName();
            int cancelButtonId = cancelResources.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 5), Base64DecryptUtils.decrypt(new byte[]{}, 163), cancelPackageName);
            cancelButton = rootLayout.findViewById(cancelButtonId);
            Resources closeResources = context.getResources();
            String closePackageName = context.getPackageName();
            int closeButtonId = closeResources.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 44), HexDecryptUtils.decrypt(new byte[]{}, 181), closePackageName);
            closeButton = rootLayout.findViewById(closeButtonId);
            Resources contentResources3 = getContext().getResources();
            String primaryIdPackageName = getContext().getPackageName();
            int primaryId = contentResources3.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 108), Base64DecryptUtils.decrypt(new byte[]{}, 254), primaryIdPackageName);
            // Both ids are stored before the panel rules are built, because each RelativeLayout
            // rule refers to the other panel by id.
            primaryContainerId = primaryId;
            Resources primaryResources = getContext().getResources();
            String primaryPackageName = getContext().getPackageName();
            int secondaryId = primaryResources.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 45), Base64DecryptUtils.decrypt(new byte[]{}, 188), primaryPackageName);
            secondaryContainerId = secondaryId;
            primaryPanel = rootLayout.findViewById(primaryId);
            secondaryPanel = rootLayout.findViewById(secondaryId);
            // The layout mode decides which panel is stacked below the other
            if (layoutMode == 0) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the lower panel is full width,
                // as tall as its content and 20 dp below the other one.
                RelativeLayout.LayoutParams secondaryLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
                secondaryLayoutParams.addRule(RelativeLayout.BELOW, primaryContainerId);
                secondaryLayoutParams.topMargin = DensityUtils.dpToPx(context, 20.0F);
                secondaryPanel.setLayoutParams(secondaryLayoutParams);
            } else if (layoutMode == 1) {
                RelativeLayout.LayoutParams primaryLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
                primaryLayoutParams.addRule(RelativeLayout.BELOW, secondaryContainerId);
                primaryLayoutParams.topMargin = DensityUtils.dpToPx(context, 20.0F);
                primaryPanel.setLayoutParams(primaryLayoutParams);
            }
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view is faded in first, then the close listener runs.
                    ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(v, View.ALPHA, new float[]{0.0F, 1.0F});
                    fadeInAnimator.setDuration(300L).start();
                    if (closeListener != null) {
                        closeListener.onClick(v);
                    }
                    // Dismissal comes after the listener, so the listener still runs while the
                    // dialog is showing.
                    dismiss();
                }
            });
            // Confirm and cancel only forward to their listeners and never dismiss, so closing the
            // dialog is up to those listeners.
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) {
                        confirmListener.onClick(v);
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                }
            });
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // widthPixels and heightPixels hold the display size in pixels for the current
            // orientation, which decides the branch below.
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
            int iconHeight = DensityUtils.dpToPx(context, 60.0F);
            // The fixed 340 dp height is the portrait panel height and the upper bound for
            // landscape sizing.
            int dialogHeight = DensityUtils.dpToPx(context, 340.0F);
            StringBuilder screenInfoBuilder = new StringBuilder();
            screenInfoBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 20));
            screenInfoBuilder.append(dialogHeight);
            screenInfoBuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 3));
            screenInfoBuilder.append(screenWidth);
            screenInfoBuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 190));
            screenInfoBuilder.append(screenHeight);
            String screenInfoString = screenInfoBuilder.toString();
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 22), screenInfoString);
            // Wider than tall counts as landscape; a square screen takes the portrait branch.
            if (screenWidth > screenHeight) {
                // Landscape: size everything from the smaller of the dialog height and the screen height
                int smallerDimension = dialogHeight > screenHeight ? screenHeight : dialogHeight;
                // Example at density 2 on a 1920x1080 screen: dialogHeight is 680 and iconHeight
                // 120, so smallerDimension is 680. The panel is then 560 wide and 540 tall, with a
                // bottom margin of -120. On a 600-pixel-tall screen smallerDimension drops to 600.
                RelativeLayout.LayoutParams contentLayoutParamslayout = new RelativeLayout.LayoutParams(smallerDimension - iconHeight, smallerDimension - iconHeight - DensityUtils.dpToPx(context, 10.0F));
                contentLayoutParamslayout.bottomMargin = iconHeight * -1;
                contentLayoutParamslayout.addRule(RelativeLayout.CENTER_IN_PARENT);
                contentPanel.setLayoutParams(contentLayoutParamslayout);
                StringBuilder contentWidthBuilder = new StringBuilder();
                // The next two log lines record the chosen dimension and the icon height.
                contentWidthBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 40));
                contentWidthBuilder.append(smallerDimension);
                String content2 = contentWidthBuilder.toString();
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 160), content2);
                StringBuilder contentHeightBuilder = new StringBuilder();
                contentHeightBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 125));
                contentHeightBuilder.append(iconHeight);
                String content3 = contentHeightBuilder.toString();
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 238), content3);
                int iconMargin = DensityUtils.dpToPx(context, 70.0F);
                // Continuing the example, iconMargin is 140, so the icon is 680 - 280 = 400 pixels
                // wide and 120 tall. It sits above the content panel, and the -34 dp bottom margin
                // makes it overlap the panel's top edge.
                RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(smallerDimension - (iconMargin * 2), iconHeight);
                iconLayoutParams.bottomMargin = DensityUtils.dpToPx(context, -34.0F);
                iconLayoutParams.topMargin = DensityUtils.dpToPx(context, 10.0F);
                iconLayoutParams.addRule(RelativeLayout.ABOVE, resourceIdentifier2);
                iconLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                iconView.setLayoutParams(iconLayoutParams);
                int closeSize = DensityUtils.dpToPx(context, 40.0F);
                RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(closeSize, closeSize);
                // Placed by the icon's id, so the close button follows the icon's position rather
                // than the screen edge.
                closeLayoutParams.addRule(RelativeLayout.RIGHT_OF, resourceIdentifier3);
                closeLayoutParams.leftMargin = DensityUtils.dpToPx(context, 10.0F);
                closeLayoutParams.topMargin = DensityUtils.dpToPx(context, 18.0F);
                closeButton.setLayoutParams(closeLayoutParams);
            } else {
                // Portrait: the content panel spans the width less 30 dp on each side at the fixed
                // dialog height. The icon spans the width less 70 dp on each side and overlaps the
                // panel by 22 dp.
                int contentMarginx = DensityUtils.dpToPx(context, 30.0F);
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(-1, dialogHeight);
                layoutParams1.rightMargin = contentMarginx;
                layoutParams1.leftMargin = contentMarginx;
                layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                contentPanel.setLayoutParams(layoutParams1);
                int iconMarginx = DensityUtils.dpToPx(context, 70.0F);
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, iconHeight);
                layoutParams2.rightMargin = iconMarginx;
                layoutParams2.leftMargin = iconMarginx;
                layoutParams2.bottomMargin = DensityUtils.dpToPx(context, -22.0F);
                layoutParams2.addRule(RelativeLayout.ABOVE, resourceIdentifier2);
                layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                iconView.setLayoutParams(layoutParams2);
            }
            // The no-title feature must be requested before setContentView, or the platform
            // throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(rootLayout, new FrameLayout.LayoutParams(-1, -1));
            // getWindow can be null, so the window tweaks below are guarded.
            Window dialogWindow = getWindow();
            if (dialogWindow != null) {
                dialogWindow.clearFlags(2);
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                // A fully transparent background, zero decor padding and a match-parent window let
                // the inflated layout fill the whole screen without a frame.
                ColorDrawable colorDrawable = new ColorDrawable(0);
                dialogWindow.setBackgroundDrawable(colorDrawable);
                dialogWindow.setLayout(-1, -1);
                // A dim amount of 0 leaves whatever is behind the dialog undimmed.
                dialogWindow.setDimAmount(0.0F);
            }
        }
    }
}

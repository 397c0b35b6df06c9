/*
 * Builds a custom dialog that shows a size figure, a scrolling message, an optional percentage and
 * close, cancel and confirm controls, choosing one of two view trees when it is constructed. The
 * constructor calls init, which looks up a layout resource by name. If that resource exists, init
 * inflates a RelativeLayout, stores its child views in the public fields, orders a top and a
 * bottom section by a stored mode flag, and sizes the main panel and a bottom image by comparing
 * display width and height. Otherwise it inflates a second named layout into a content-wrapped
 * window and hides cancel and confirm. The buttons forward clicks to cancelListener and
 * confirmListener; setCancelListener, setConfirmListener, setPercent and setTitle act on the views
 * init found.
 */
package app.device.ui.info;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.xxpsd.mig.R;

import java.text.DecimalFormat;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import app.device.common.core.display.DensityUtils;
import app.device.common.core.util.SharedPrefsReader;

/**
 * Which public view fields get filled depends on the branch init takes: layoutMain, ivContent,
 * tvMessage, tvCount, btnClose, layoutTop and layoutBottom are assigned only when the first layout
 * exists, while tvPercent, ivIcon and tvTitle are assigned only in the fallback branch.
 */
public class HostRuleParser extends Dialog {
    //取消按钮、确认按钮
    public View btnCancel, btnConfirm;
    //关闭按钮
    public ImageView btnClose;
    //标题，内容，文件大小
    public TextView tvTitle, tvMessage, tvCount;
    //取消事件、确认事件
    public View.OnClickListener cancelListener = null, confirmListener = null;
    //百分比
    public TextView tvPercent;
    //图标
    public ImageView ivIcon;
    //根布局
    public LinearLayout layoutMain;
    //底部ImageView
    public ImageView ivContent;

    //弹窗布局模式
    public int mode;
    // 上部分的布局
    public LinearLayout layoutTop;
    /**
     * Resource id of the top section; it is kept because it is used both to find layoutTop and as
     * the anchor of the BELOW rule when mode is 0.
     */
    public int idLayoutTop;
    // 下部分的布局
    public LinearLayout layoutBottom;
    /**
     * Resource id of the bottom section, used to find layoutBottom and as the BELOW anchor when
     * mode is 1.
     */
    public int idLayoutBottom;

    /**
     * All view setup runs inside the constructor, so the setters below can be called right after
     * construction; size is in hundredths of the displayed unit, and msg must be non-null because
     * its length is read.
     */
    public HostRuleParser(Context context, int size, String msg) {
        super(context);
        init(context, size, msg);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Only a non-empty title is applied, and only when tvTitle was found; tvTitle is assigned
        // only in the fallback branch, so with the first layout this call changes nothing, and
        // super.setTitle is never called.
        if (title.length() > 0) {
            if (tvTitle != null) {
                tvTitle.setText(title);
            }
        }
    }

    /**
     * A null listener hides the confirm button and a non-null one shows it; the wrapper set in
     * init reads confirmListener at click time, so a later call replaces the handler without
     * rebinding.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        int viseble = listener == null ? View.GONE : View.VISIBLE;
        btnConfirm.setVisibility(viseble);
        confirmListener = listener;
    }

    public void setPercent(float per) {
        // per is a fraction: 0.375 gives (int) 37.5 = 37, since the cast drops the fraction. A
        // value of zero or below changes nothing, and both views exist only in the fallback
        // branch, so with the first layout nothing is shown.
        if (per > 0 && tvPercent != null && ivIcon != null) {
            tvPercent.setText(HexDecryptUtils.decrypt(new byte[]{}, 32) + ((int) (per * 100)) + HexDecryptUtils.decrypt(new byte[]{}, 106));
            tvPercent.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The context parameter is used for dp conversion and for every lookup in the fallback branch,
     * while the first branch resolves resources through getContext().
     */
    public void init(Context context, int size, String msg) {
        Resources r = getContext().getResources();
        String packageName = getContext().getPackageName();
        // getIdentifier returns 0 when no resource with that name and type exists, and that 0
        // sends init into the fallback branch below.
        int layoutID = r.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 112), Base64DecryptUtils.decrypt(new byte[]{}, 42), packageName);
        //读取布局模式
        mode = SharedPrefsReader.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 149), HexDecryptUtils.decrypt(new byte[]{}, 64), 0);
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 32), Base64DecryptUtils.decrypt(new byte[]{}, 157) + mode + HexDecryptUtils.decrypt(new byte[]{}, 127) + size);
        if (layoutID > 0) {
            // Inflating with a null parent drops the root's XML layout params, so the content view
            // gets explicit match-parent params when setContentView is called later.
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(layoutID, null);
            Resources r1 = getContext().getResources();
            String packageName1 = getContext().getPackageName();
            int baseID = r1.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 65), Base64DecryptUtils.decrypt(new byte[]{}, 228), packageName1);
            Resources r2 = getContext().getResources();
            String packageName2 = getContext().getPackageName();
            int ivBottomID = r2.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 44), HexDecryptUtils.decrypt(new byte[]{}, 173), packageName2);
            layoutMain = (LinearLayout) layout.findViewById(baseID);
            ivContent = (ImageView) layout.findViewById(ivBottomID);
            Resources r3 = getContext().getResources();
            String packageName3 = getContext().getPackageName();
            tvMessage = (TextView) layout.findViewById(r3.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 155), HexDecryptUtils.decrypt(new byte[]{}, 208), packageName3));
            Resources r4 = getContext().getResources();
            String packageName4 = getContext().getPackageName();
            tvCount = (TextView) layout.findViewById(r4.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 210), HexDecryptUtils.decrypt(new byte[]{}, 228), packageName4));
            Resources r5 = getContext().getResources();
            String packageName5 = getContext().getPackageName();
            btnCancel = layout.findViewById(r5.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 189), HexDecryptUtils.decrypt(new byte[]{}, 252), packageName5));
            Resources r6 = getContext().getResources();
            String packageName6 = getContext().getPackageName();
            btnConfirm = layout.findViewById(r6.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 110), Base64DecryptUtils.decrypt(new byte[]{}, 72), packageName6));
            Resources r7 = getContext().getResources();
            String packageName7 = getContext().getPackageName();
            btnClose = (ImageView) layout.findViewById(r7.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 30), Base64DecryptUtils.decrypt(new byte[]{}, 8), packageName7));
            Resources r8 = getContext().getResources();
            String packageName8 = getContext().getPackageName();
            // The ids are looked up and stored before the sections are found, because the mode
            // handling below needs them as RelativeLayout anchors.
            idLayoutTop = r8.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 12), Base64DecryptUtils.decrypt(new byte[]{}, 94), packageName8);
            Resources r9 = getContext().getResources();
            String packageName9 = getContext().getPackageName();
            idLayoutBottom = r9.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 73), Base64DecryptUtils.decrypt(new byte[]{}, 71), packageName9);
            layoutTop = (LinearLayout) layout.findViewById(idLayoutTop);
            layoutBottom = (LinearLayout) layout.findViewById(idLayoutBottom);

            // Mode 0 puts the bottom section 10dp below the top one, and mode 1 puts the top
            // section 10dp below the bottom one, swapping their visual order; any other mode keeps
            // the positions from the XML.
            if (mode == 0) {
                RelativeLayout.LayoutParams layoutTopParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutTopParams.addRule(RelativeLayout.BELOW, idLayoutTop);
                layoutTopParams.topMargin = DensityUtils.dpToPx(context, 10);
                layoutBottom.setLayoutParams(layoutTopParams);
            } else if (mode == 1) {
                RelativeLayout.LayoutParams layoutTopParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutTopParams.addRule(RelativeLayout.BELOW, idLayoutBottom);
                layoutTopParams.topMargin = DensityUtils.dpToPx(context, 10);
                layoutTop.setLayoutParams(layoutTopParams);
            }
            // A size of zero or below leaves tvCount with its layout text. For example, size 1250
            // becomes 12.5, which is formatted by df and given the suffix string.
            if (size > 0) {
                DecimalFormat df = new DecimalFormat(HexDecryptUtils.decrypt(new byte[]{}, 224));
                // Dividing by 100.0 runs in floating point, so the remainder survives: 1250 gives
                // 12.5 rather than 12.
                double sizeMB = size / 100.0;
                if (tvCount != null) {
                    tvCount.setText(df.format(sizeMB) + HexDecryptUtils.decrypt(new byte[]{}, 183));
                }
            }

            // The marquee needs horizontal scrolling, a repeat limit of -1 for endless repeats,
            // and focus; the click listener asks for focus again so scrolling can resume once
            // another view has taken it.
            if (msg.length() > 0) {
                if (tvMessage != null) {
                    tvMessage.setText(msg);
                    tvMessage.setHorizontallyScrolling(true);
                    tvMessage.setMarqueeRepeatLimit(-1);//无限滚动
                    tvMessage.setClickable(true);
                    tvMessage.setFocusableInTouchMode(true);
                    tvMessage.requestFocus();//获取焦点以开始滚动
                    tvMessage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvMessage.setClickable(true);
                            tvMessage.setFocusableInTouchMode(true);
                            tvMessage.requestFocus();
                        }
                    });
                }
            }

            // The close control only dismisses the dialog and does not call either listener.
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            // These wrappers look up the listener fields at click time, so the buttons need
            // binding only once, here, while listeners can change afterwards.
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cancelListener != null) {
                        cancelListener.onClick(view);
                    }
                }
            });

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (confirmListener != null) {
                        confirmListener.onClick(view);
                    }
                }
            });


            //适配机型、横屏/竖屏的适配布局；
            DisplayMetrics dm = new DisplayMetrics();
            // The metrics are read once at construction, so a later rotation does not re-run this
            // sizing.
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int phoneWidth = dm.widthPixels;
            int phoneHeight = dm.heightPixels;

            // bottomHeight starts in dp and is turned into pixels further down, while
            // layoutTopFixedHeight is already in pixels.
            int bottomHeight = 60;
            int layoutTopFixedHeight = DensityUtils.dpToPx(getContext(), 350);// 固定布局高度(已经dp->px)
            int bottomMarginTop = 10;

            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 30), HexDecryptUtils.decrypt(new byte[]{}, 99) + layoutTopFixedHeight + HexDecryptUtils.decrypt(new byte[]{}, 246) + phoneWidth + HexDecryptUtils.decrypt(new byte[]{}, 18) + phoneHeight);
            bottomHeight = DensityUtils.dpToPx(getContext(), bottomHeight);
            RelativeLayout.LayoutParams params = null;
            // Landscape is taken only when width exceeds height, so a square display goes through
            // the portrait branch.
            if (phoneWidth > phoneHeight) {
                // 横屏下，上下各腾出[绘画背景高度]，保证模态窗口在中间；
                int windowHeight = phoneHeight > layoutTopFixedHeight ? layoutTopFixedHeight : phoneHeight;
                // If dpToPx gives 700 for 350dp, 120 for 60dp and 20 for 10dp, a 1080-pixel-high
                // display yields windowHeight 700, so the main panel is 580 wide and 560 high, and
                // its bottom margin becomes -120.
                params = new RelativeLayout.LayoutParams(windowHeight - bottomHeight, windowHeight - bottomHeight - DensityUtils.dpToPx(getContext(), bottomMarginTop));
                params.bottomMargin = -1 * (bottomHeight);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                layoutMain.setLayoutParams(params);
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 248), Base64DecryptUtils.decrypt(new byte[]{}, 121) + windowHeight);
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 134), HexDecryptUtils.decrypt(new byte[]{}, 83) + bottomHeight);

                {
                    // 底部ImageView
                    int margin = 70;
                    // With the figures above and 140 for 70dp, the bottom image is 700 - 280 = 420
                    // pixels wide.
                    int width = windowHeight - DensityUtils.dpToPx(getContext(), margin) * 2;
                    int height = bottomHeight;// 绘画背景高度
                    params = new RelativeLayout.LayoutParams(width, height);
                    // The negative bottom margin pulls the image, which is anchored above the main
                    // panel, down so that it overlaps the panel's top edge.
                    params.bottomMargin = DensityUtils.dpToPx(getContext(), -34);
                    params.topMargin = DensityUtils.dpToPx(getContext(), bottomMarginTop);
                    params.addRule(RelativeLayout.ABOVE, baseID);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    ivContent.setLayoutParams(params);

                    //  倒叉Icon
                    int wbIcon = DensityUtils.dpToPx(getContext(), 40);
                    params = new RelativeLayout.LayoutParams(wbIcon, wbIcon);
                    // The close icon is a 40dp square placed to the right of the bottom image, so
                    // that image's id has to match a view in the same RelativeLayout.
                    params.addRule(RelativeLayout.RIGHT_OF, ivBottomID);
                    params.leftMargin = DensityUtils.dpToPx(getContext(), bottomMarginTop);
                    params.topMargin = DensityUtils.dpToPx(getContext(), 18);
                    btnClose.setLayoutParams(params);
                }
            } else {
                // 竖着屏下：
                {
                    // In portrait the main panel spans the width less 30dp on each side, has the
                    // fixed height and is centred; btnClose keeps its XML params here.
                    int margin = 30;
                    int width = ViewGroup.LayoutParams.MATCH_PARENT;
                    int height = layoutTopFixedHeight;
                    params = new RelativeLayout.LayoutParams(width, height);
                    params.rightMargin = DensityUtils.dpToPx(getContext(), margin);
                    params.leftMargin = DensityUtils.dpToPx(getContext(), margin);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    layoutMain.setLayoutParams(params);
                }
                {
                    // 底部ImageView，左右留出边距
                    int margin = 70;
                    int width = ViewGroup.LayoutParams.MATCH_PARENT;
                    int height = bottomHeight;// 绘画背景高度
                    params = new RelativeLayout.LayoutParams(width, height);
                    params.rightMargin = DensityUtils.dpToPx(getContext(), margin);
                    params.leftMargin = DensityUtils.dpToPx(getContext(), margin);
                    // As in landscape, the negative margin makes the image overlap the main panel,
                    // but by 22dp here.
                    params.bottomMargin = DensityUtils.dpToPx(getContext(), -22);
                    params.addRule(RelativeLayout.ABOVE, baseID);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    ivContent.setLayoutParams(params);
                }
            }


            // Android requires window features to be requested before content is set, which is why
            // this call comes before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            //设置成全屏；
            Window window = getWindow();
            // The window is made full-size, transparent and without dimming or decor padding, so
            // the RelativeLayout's centring rules act on the whole screen.
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(0x00000000));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                //设置没有阴影背景；
                window.setDimAmount(0.0f);
            }
        } else {
            // Fallback branch, taken when the first layout name resolves to no resource.
            String ownPackageName = context.getPackageName();
            Window window = getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            // Here the window stays centred and shrinks to fit its content instead of filling the
            // screen.
            window.setGravity(Gravity.CENTER);
            //宽高随内容自适应
            wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);


            Resources r0 = context.getResources();
            String packageName0 = context.getPackageName();
            int id = r0.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 108), Base64DecryptUtils.decrypt(new byte[]{}, 201), packageName0);
            ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(id, null);
            ((TextView) view.findViewById(R.id.w_0)).setText(HexDecryptUtils.decrypt(new byte[]{}, 102));
            // The findViewById calls below search the dialog's content view, so they only work
            // after this call.
            setContentView(view);

            //窗口背景
            int bg_id = context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 64), HexDecryptUtils.decrypt(new byte[]{}, 240), ownPackageName);
            // The window background comes from a drawable resource that is also looked up by name.
            getWindow().setBackgroundDrawableResource(bg_id);

            // Same size formatting as above, but into a local tvCount, so the tvCount field stays
            // null in this branch.
            if (size > 0) {
                DecimalFormat df = new DecimalFormat(HexDecryptUtils.decrypt(new byte[]{}, 236));
                double sizeMB = size / 100.0;

                Resources r1 = context.getResources();
                String packageName1 = context.getPackageName();
                TextView tvCount = (TextView) findViewById(r1.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 97), HexDecryptUtils.decrypt(new byte[]{}, 212), packageName1));
                if (tvCount != null) {
                    tvCount.setText(df.format(sizeMB) + HexDecryptUtils.decrypt(new byte[]{}, 51));
                }
            }

            if (msg.length() > 0) {
                Resources r2 = context.getResources();
                String packageName2 = context.getPackageName();
                // The message view is kept in a local here, so the tvMessage field is left null in
                // this branch.
                TextView tv2 = (TextView) findViewById(r2.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 212), HexDecryptUtils.decrypt(new byte[]{}, 157), packageName2));
                if (tv2 != null) {
                    tv2.setHorizontallyScrolling(true);
                    tv2.setMarqueeRepeatLimit(-1);//无限滚动
                    tv2.setClickable(true);
                    tv2.setFocusableInTouchMode(true);
                    tv2.requestFocus();//获取焦点以开始滚动
                    tv2.setText(msg);
                }
            }

            Resources r3 = context.getResources();
            String packageName3 = context.getPackageName();
            // tvPercent and ivIcon are stored in fields so that setPercent can show them later.
            tvPercent = (TextView) findViewById(r3.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 171), HexDecryptUtils.decrypt(new byte[]{}, 114), packageName3));
            //进度图标
            Resources r5 = context.getResources();
            String packageName5 = context.getPackageName();
            ivIcon = (ImageView) findViewById(r5.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 169), HexDecryptUtils.decrypt(new byte[]{}, 225), packageName5));
            //关闭按钮
            Resources r6 = context.getResources();
            String packageName6 = context.getPackageName();
            // This close button is a local ImageButton; the btnClose field is not assigned in this
            // branch.
            ImageButton btnClose = (ImageButton) findViewById(r6.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 53), Base64DecryptUtils.decrypt(new byte[]{}, 204), packageName6));
            if (btnClose != null) {
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }

            Resources r7 = context.getResources();
            String packageName7 = context.getPackageName();
            btnCancel = findViewById(r7.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 144), HexDecryptUtils.decrypt(new byte[]{}, 166), packageName7));
            if (btnCancel != null) {
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cancelListener != null) {
                            cancelListener.onClick(view);
                        }
                    }
                });
            }
            // Cancel starts hidden and only becomes visible after setCancelListener is given a
            // non-null listener.
            btnCancel.setVisibility(View.GONE);

            Resources r8 = context.getResources();
            String packageName8 = context.getPackageName();
            btnConfirm = findViewById(r8.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 225), HexDecryptUtils.decrypt(new byte[]{}, 44), packageName8));
            if (btnConfirm != null) {
                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (confirmListener != null) {
                            confirmListener.onClick(view);
                        }
                    }
                });
            }
            // Confirm likewise starts hidden until setConfirmListener gets a non-null listener.
            btnConfirm.setVisibility(View.GONE);

            Resources r9 = context.getResources();
            String packageName9 = context.getPackageName();
            // tvTitle is assigned only here, which is what lets setTitle have an effect.
            this.tvTitle = (TextView) findViewById(r9.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 203), HexDecryptUtils.decrypt(new byte[]{}, 211), packageName9));
        }

    }

    /**
     * Works like setConfirmListener: null hides the cancel button and anything else shows it, and
     * the wrapper from init reads cancelListener at click time.
     */
    public void setCancelListener(View.OnClickListener listener) {
        int viseble = View.GONE;
        if (listener != null) {
            viseble = View.VISIBLE;
        }
        btnCancel.setVisibility(viseble);
        cancelListener = listener;
    }

}

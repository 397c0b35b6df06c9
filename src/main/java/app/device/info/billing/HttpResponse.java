/*
 * Tracks how much a user has paid in the current calendar month and decides whether a new payment
 * must be refused, based on a limit tier. init must run first. It opens the named
 * SharedPreferences, loads the running amount into dailyCount, and clears it when the stored
 * timestamp falls in a different month. onAdShown adds each reported amount for type 0 callbacks
 * and, when a PayManager recorder exists, takes the recorder's total instead. checkLimit compares
 * a requested amount with that total and the tier, and when it refuses, it shows a centred dialog
 * on the UI thread through showDialog.
 */
package app.device.info.billing;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.sysprop.SystemProps;
import com.yh.xxpsd.mig.R;

import java.util.Calendar;

import app.device.core.common.pay.PayManager;
import app.device.core.common.pay.stats.PayRecorder;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import app.cache.core.common.util.PrefsStore;
import app.device.core.common.util.UiThreadRunner;
import app.device.core.common.util.ScreenInfo;
import app.device.core.sdk.common.ActivityTracker;
import app.device.core.sdk.host.OtherActivity;

public class HttpResponse {

    public HttpResponse() {}

    /**
     * Limit tier. -1 means not yet read, so checkLimit loads it from PrefsStore once and keeps it
     * for the life of this object.
     */
    public int tier = -1;//-1 表示尚未读取
    /**
     * Running amount paid this month, despite the name. checkLimit divides remainders by 100 for
     * display, so a remainder of 2000 shows as 20.0.
     */
    public int dailyCount = 0;

    /**
     * Null until init runs. resetIfNewMonth, getTotalCount, onAdShown and addCount dereference it,
     * so init must come before them.
     */
    public SharedPreferences prefs = null;

    public void init(String key) {
        // Opened in private mode under the caller's key, through the application context rather
        // than the activity itself.
        prefs = ActivityHolder.getActivity().getApplication().getApplicationContext().getSharedPreferences(key, Context.MODE_PRIVATE);
        dailyCount = prefs.getInt(Base64DecryptUtils.decrypt(new byte[]{},
                18),
                0);
        // Runs after loading, so a count left from another month is zeroed before anything reads
        // it.
        resetIfNewMonth();
    }

    public void resetIfNewMonth() {
        Calendar c = Calendar.getInstance();
        long now = System.currentTimeMillis();
        c.setTimeInMillis(now);
        // year*12+month gives one number per calendar month. For example, year 10 and month index
        // 2 give 122, so the same month in different years never compares equal.
        int nowMonth = c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH);
        // With no stored timestamp the default is now, so a first run sees the same month and
        // resets nothing.
        long lastDate = prefs.getLong(HexDecryptUtils.decrypt(new byte[]{},
                190), now);
        c.setTimeInMillis(lastDate);
        int lastMonth = c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH);
        if (nowMonth != lastMonth) {
            //新的一个月, 重置统计次数
            prefs.edit().putInt(Base64DecryptUtils.decrypt(new byte[]{},
                    87),
                    0).apply();
            // Clears the in-memory value as well, so callers see zero without reloading.
            dailyCount = 0;
        }
    }

    public int getDailyCount() {
        return dailyCount;
    }

    public int getTotalCount() {
        return prefs.getInt(Base64DecryptUtils.decrypt(new byte[]{},
                86),
                0);
    }

    public void onAdShown(final AdViewCallback callback) {
        //重置每月统计次数
        resetIfNewMonth();

        // Only type 0 callbacks are counted. Other types only trigger the month reset.
        if (callback.getAdType() == 0) {
            addCount(callback.getAdMessage());

            //记录时间
            long now = System.currentTimeMillis();
            prefs.edit().putLong(HexDecryptUtils.decrypt(new byte[]{},
                    71), now).apply();

            //同步累计付费
            try {
                PayRecorder payType = PayManager.payRecorder;
                if (payType != null) {
                    payType.record(callback.getAdMessage());
                    // When a recorder exists, its total replaces the locally added value. Any
                    // failure is swallowed, and the count from addCount stays.
                    dailyCount = PayManager.payRecorder.getTotal();
                }
            } catch (Throwable ignored) {}
        }
    }

    //在主线程弹出提示对话框
    public final void showDialog(final String msg) {
        // Dialogs must be built on the main thread, so all UI work is posted. msg is final so the
        // runnable can capture it.
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(
                        ActivityTracker.getInstance().getCurrentActivity(),
                        R.style.TipDialog);
                dialog.setCancelable(true);
                // Back can dismiss the dialog but an outside tap cannot, leaving OK or back as the
                // ways out.
                dialog.setCanceledOnTouchOutside(false);

                // 对话框居中, 大小随内容
                final Window window = dialog.getWindow();
                if (window != null) {
                    // Removing the window background leaves only the inflated layout's own
                    // background visible.
                    window.setBackgroundDrawable(null);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    if (lp != null) {
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lp.gravity = Gravity.CENTER;
                    }
                    window.setAttributes(lp);
                }

                LinearLayout linearLayout = (LinearLayout)
                        LayoutInflater.from(ActivityTracker.getInstance().getCurrentActivity()).inflate(R.layout.dialog_pay_limit, null);
                TextView mTextView = ((TextView) linearLayout.findViewById(R.id.tv_content));
                TextView ok = (TextView) linearLayout.findViewById(R.id.tv_OK);
                int widthPixels = ScreenInfo.of(ActivityTracker.getInstance().getCurrentActivity()).getWidthPixels();
                // Content width is four fifths of the screen. For example, 1080 px wide gives 864
                // px.
                dialog.setContentView(linearLayout, new LinearLayout.LayoutParams(widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                mTextView.setText(msg);
                dialog.show();
            }
        });
    }

    //检查本次充值是否超出当前等级的限额, 超出时弹窗提示
    public boolean checkLimit(int payMoney) {
        boolean ret = false;
        String showText = null;
        String version = SystemProps.get(Base64DecryptUtils.decrypt(new byte[]{},
                233)
        );
        // Limits apply when the system property exists and differs from the compared value, or
        // when OtherActivity reports limits enabled. Otherwise ret stays false and the payment is
        // allowed without a dialog.
        if ((version != null && !version.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{},
                30))) || OtherActivity.getInstance().isLimitEnabled()
        ) {
            try {
                PayRecorder payType = PayManager.payRecorder;
                if (payType != null) {
                    // Refreshes the total from the recorder before comparing, so payments recorded
                    // elsewhere are counted.
                    dailyCount = payType.getTotal();
                }
            } catch (Throwable ignored) {}

            if (tier == -1) {
                //尚未读取时从存储中取得tier
                String appDataPath = PrefsStore.getString(
                        Base64DecryptUtils.decrypt(new byte[]{},
                                64),
                        ""
                );
                String key;
                String def;
                if (TextUtils.isEmpty(appDataPath)) {
                    key = HexDecryptUtils.decrypt(new byte[]{},
                            171);
                    def = Base64DecryptUtils.decrypt(new byte[]{},
                            39);
                } else {
                    key = HexDecryptUtils.decrypt(new byte[]{},
                            213);
                    def = HexDecryptUtils.decrypt(new byte[]{},
                            46);
                }
                // The key and default that are read depend on whether the PrefsStore string is
                // empty. A non-numeric stored value makes parseInt throw out of checkLimit.
                tier = Integer.parseInt(PrefsStore.getString(key, def));
            }
            Logger2.debug(
                    HexDecryptUtils.decrypt(new byte[]{},
                            48),
                    Base64DecryptUtils.decrypt(new byte[]{},
                            142)
                            + dailyCount
                            + HexDecryptUtils.decrypt(new byte[]{},
                            31)
                            + tier
            );
            // Any tier below 8, negatives included, is refused outright with a fixed message.
            // Tiers 8 to 15 and 16 to 17 get amount caps, and 18 and above pass with no check
            // here.
            if (tier < 0) {
                ret = true;
                showText = Base64DecryptUtils.decrypt(new byte[]{}
                        , 67);
            } else if (tier < 8) {
                ret = true;
                showText = HexDecryptUtils.decrypt(new byte[]{}
                        , 162);
            } else if (tier < 16) {
                //单次超过5000或累计超过20000
                if (payMoney > 5000 || dailyCount + payMoney > 20000) {
                    ret = true;
                    // rest is clamped at zero, so a total already over the cap never displays a
                    // negative remainder.
                    int rest = 20000 - dailyCount;
                    showText = Base64DecryptUtils.decrypt(new byte[]{}
                            , 89) + ((float) (rest >= 0 ? rest : 0) / 100f)
                            + Base64DecryptUtils.decrypt(new byte[]{}
                            , 29);
                }
            } else if (tier < 18) {
                //单次超过10000或累计超过40000
                if (payMoney > 10000 || dailyCount + payMoney > 40000) {
                    ret = true;
                    int rest = 40000 - dailyCount;
                    showText = HexDecryptUtils.decrypt(new byte[]{}
                            , 157) +
                            ((float) (rest >= 0 ? rest : 0) / 100.0f) +
                            HexDecryptUtils.decrypt(new byte[]{}
                            , 210);
                }
            }
        }

        if (ret) {//弹窗提示
            // Only refusals show a dialog, and every branch that sets ret also sets showText.
            showDialog(showText);
        }
        return ret;
    }


    //累计付费
    public void addCount(int payMoney) {
        // Adds to the monthly value first, so the write below stores the updated amount.
        dailyCount += payMoney;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(Base64DecryptUtils.decrypt(new byte[]{},
                148),
                getDailyCount()
        ).apply();

        // getTotalCount is read before this write, so the stored total becomes the previous total
        // plus payMoney. Both writes use apply and finish asynchronously.
        SharedPreferences.Editor editor2 = prefs.edit();
        editor2.putInt(HexDecryptUtils.decrypt(new byte[]{},
                108),
                getTotalCount() + payMoney
        ).apply();
    }

}

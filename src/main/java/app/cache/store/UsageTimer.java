/*
 * Measures foreground time in whole seconds from the elapsed-realtime clock and saves three totals
 * to PrefsStore: an all-time total, a total for the current calendar day tied to a stored date
 * string, and a total for a 24-hour window tied to a stored timestamp. onResume calls start to
 * load the totals and set the tick. accumulate adds the time since the last tick, and onPause
 * accumulates and then zeroes the tick so paused time is not counted.
 */
package app.cache.store;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.installer.DeviceInfoHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.cache.core.common.util.PrefsStore;

public class UsageTimer {
    /**
     * A value of 0 means not running, and accumulate then adds nothing.
     */
    public long lastTick;
    public long totalSeconds;
    public long todaySeconds;
    public long storedSeconds;
    public long recentSeconds;
    public void start(){
        lastTick= DeviceInfoHelper.getElapsedRealtime();
        storedSeconds = PrefsStore.getLong(HexDecryptUtils.decrypt(new byte[]{},234), 0);
        // The daily total is restored only when the stored date matches today; otherwise it starts
        // from 0.
        todaySeconds = isToday() ? PrefsStore.getLong(HexDecryptUtils.decrypt(new byte[]{},126), 0) : 0;
        recentSeconds = isWithinOneDay() ? PrefsStore.getLong(Base64DecryptUtils.decrypt(new byte[]{},196), 0) : 0;
    }

    public void stop(){

    }
    public final String getTodayDate() {
        // The day is the current time formatted with a fixed pattern in the CHINA locale.
        SimpleDateFormat sdf = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{},12), Locale.CHINA);
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public void onPause(){
        accumulate();
        lastTick = 0;
    }

    /**
     * 检查记录的日期是否是今天
     */
    public boolean isToday() {
        String recordedDate = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{},223), "");
        String todayDate = getTodayDate();
        return recordedDate.equals(todayDate);
    }
    /**
     * 检查记录的日期是否在一天内
     */
    public boolean isWithinOneDay() {
        long recordedTime = PrefsStore.getLong(HexDecryptUtils.decrypt(new byte[]{},228), 0);
        long currentTime = System.currentTimeMillis();
        // 时间差在1天以内（24小时 = 86400 * 1000 毫秒）
       long diff = currentTime - recordedTime;
       // The recorded time must be strictly in the past and at most 86,400,000 ms ago; a stamp 30
       // hours old (108,000,000 ms) gives false.
       if(diff>0 && diff <=86400*1000){
           return true;
       }

        return false;
    }
    public void onResume(){
        start();
    }
    public void accumulate(){
        if(lastTick>0){
            // Integer division drops the part below a second: 2,500 ms adds 2 seconds.
            long delta= (DeviceInfoHelper.getElapsedRealtime()-lastTick)/1000;
            if(delta>0){
                totalSeconds+=delta;
                storedSeconds+=delta;
                PrefsStore.putLong(HexDecryptUtils.decrypt(new byte[]{},234),storedSeconds);
                // On a new day the daily total resets and today's date is stored, so the check
                // below adds delta to the fresh total: 100 becomes 0, then 5 after a delta of 5.
                if(!isToday()){
                    todaySeconds = 0;
                    PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{},223), getTodayDate());
                }
                // When the window has expired, a new one starts at the current time with a total
                // of 0.
                if(!isWithinOneDay()){
                    recentSeconds = 0;
                    PrefsStore.putLong(HexDecryptUtils.decrypt(new byte[]{},228), System.currentTimeMillis());
                }
                if(isToday()){
                    todaySeconds+=delta;
                    PrefsStore.putLong(HexDecryptUtils.decrypt(new byte[]{},126),todaySeconds);
                }
                if(isWithinOneDay()){
                    recentSeconds+=delta;
                    PrefsStore.putLong(Base64DecryptUtils.decrypt(new byte[]{},196),recentSeconds);
                }

            }
            // Reset even when delta is 0, so the next interval is measured from now.
            lastTick=DeviceInfoHelper.getElapsedRealtime();
        }
    }
}

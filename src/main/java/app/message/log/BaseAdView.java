/*
 * Sends each log call to an optional LogSink and to a LogcatPrinter, and cuts long messages into
 * 3000-character pieces for the printer only. One shared instance is created on first use, behind
 * a lock and a volatile field, so concurrent callers of getInstance get the same object.
 */
package app.message.log;

import android.text.TextUtils;

import java.util.concurrent.locks.ReentrantLock;

public class BaseAdView {

    public LogSink logger;
    public LogcatPrinter logHelper = new LogcatPrinter();

    public static volatile BaseAdView instance;
    public static ReentrantLock lock = new ReentrantLock();

    public static BaseAdView getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new BaseAdView();
            }
            lock.unlock();
        }
        return instance;
    }

    public void log(int level, String tag, String msg, Throwable t) {
        if (logger != null) {
            logger.log(level, tag, msg, t);
        }
        // Null or empty messages skip the printer but still reach logger above.
        if (null != logHelper && !TextUtils.isEmpty(msg)) {
            //长日志按固定长度分段打印，最后一段带上剩余部分
            int maxLogStringLength = 3000;
            // For a 7500-character message the count is 2. Piece 0 covers characters 0 to 3000,
            // and piece 1 takes the remaining 4500.
            int logStringCount = msg.length() / maxLogStringLength;
            if (logStringCount >= 1) {
                int index;
                String msgSub;
                for (index = 0; index < logStringCount; index++) {
                    if (index == logStringCount - 1) {
                        msgSub = msg.substring(index * maxLogStringLength);
                    } else {
                        msgSub = msg.substring(index * maxLogStringLength, (index + 1) * maxLogStringLength);
                    }
                    logHelper.log(level, tag, msgSub, t);
                }
            } else {
                // Messages under 3000 characters give a count of 0 and are printed whole.
                logHelper.log(level, tag, msg, t);
            }
        }
    }

    /**
     * Only the printer is switched, so logger keeps receiving calls.
     */
    public void setEnabled(boolean enabled) {
        if (logHelper != null) {
            logHelper.setEnabled(enabled);
        }
    }

}

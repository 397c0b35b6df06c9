/*
 * Writes log records to Logcat and adds the prefix to each tag. When Log.isLoggable reports the
 * prefix as loggable at that level, the message also gets the calling class, method and line from
 * the stack. Otherwise enabled alone decides whether the record is written.
 */
package app.message.log;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class LogcatPrinter implements LogSink {

    /**
     * Setting this to false only silences records that the system does not mark loggable for the
     * prefix.
     */
    public boolean enabled = true;
    public String tagPrefix = HexDecryptUtils.decrypt(new byte[]{}, 213);

    @Override
    public void log(int level, String tag, String msg, Throwable t) {
        boolean loggable = Log.isLoggable(tagPrefix, level);
        if (!enabled && !loggable) {
            return;
        }
        if (loggable) {
            StackTraceElement[] traces = Thread.currentThread().getStackTrace();
            // Index 5 assumes a fixed number of frames between getStackTrace and the logging
            // caller. Adding or removing a wrapper makes it report the wrong frame.
            StackTraceElement element = traces[5];
            String className = element.getClassName();
            String methodName = element.getMethodName();
            int lineNumber = element.getLineNumber();
            // If the separator is not found, lastIndexOf gives -1 and the whole class name is
            // kept.
            String classSimple = className.substring(
                    className.lastIndexOf(HexDecryptUtils.decrypt(new byte[]{}, 17)) + 1);
            msg = classSimple + Base64DecryptUtils.decrypt(new byte[]{}, 234) + methodName +
                    HexDecryptUtils.decrypt(new byte[]{}, 154) + lineNumber +
                    Base64DecryptUtils.decrypt(new byte[]{}, 96) + msg;
        }

        tag = tagPrefix + tag;

        switch (level) {
            case Log.ERROR:
                Log.e(tag, msg, t);
                break;
            case Log.WARN:
                Log.w(tag, msg, t);
                break;
            case Log.INFO:
                Log.i(tag, msg, t);
                break;
            case Log.DEBUG:
                Log.d(tag, msg, t);
                break;
            case Log.VERBOSE:
                Log.v(tag, msg, t);
                break;
            // Levels outside ERROR to VERBOSE, such as ASSERT (7), go to info and lose the
            // throwable.
            default:
                Log.i(tag, msg);
                break;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}

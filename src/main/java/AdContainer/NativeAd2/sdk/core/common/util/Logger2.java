/*
 * Writes tagged messages to Android's log, filtered by a process-wide logLevel threshold: error
 * needs 0, warn 1, info 2, debug 3. Each logging method builds its tag with buildTag, which
 * combines baseTag, the caller's suffix, the optional subTag and extraTag, and a label for the
 * calling thread. Plain messages go through printChunked, which splits them into 3000-character
 * pieces; the Throwable overloads append a stack trace with IP addresses masked and log it in one
 * call.
 */
package AdContainer.NativeAd2.sdk.core.common.util;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class Logger2 {
    /**
     * Captured once at class load; buildTag compares the current thread's id with it to pick the
     * main-thread label.
     */
    public static long mainThreadId = Looper.getMainLooper().getThread().getId();
    /**
     * Threshold checked by every logging method; the default 1 lets only error and warn through.
     */
    public static int logLevel = 1;

    public static String subTag;
    public static volatile String extraTag;
    public static String baseTag = HexDecryptUtils.decrypt(new byte[]{

    }, 163);

    public static void setLogLevel(boolean enabled) {
        // 1000 passes every check (debug needs 3); false restores the default 1, so errors and
        // warnings still print.
        logLevel = enabled ? 1000 : 1;
    }

    public static void error(String tagSuffix, String msg) {
        if(logLevel >= 0) {
            printChunked(buildTag(tagSuffix), msg, 0);
        }
    }

    // Prints the message in chunks of at most 3000 characters (0=e, 1=w, 2=i, 3=d, 4=v).
    public static void printChunked(String tag, String msg, int level) {
        if(TextUtils.isEmpty(msg)) {
            return;
        }

        final int MAX_LENGTH = 3000;
        int totalLength = msg.length();

        // The loop runs count + 1 times: 6500 characters gives count 2 and pieces 0-3000,
        // 3000-6000 and 6000-6500, while exactly 6000 gives an empty third range that the start <
        // end check skips.
        int count = totalLength / MAX_LENGTH;
        for(int i = 0; i <= count; i++) {
            int start = i * MAX_LENGTH;
            int end = Math.min(totalLength, (i + 1) * MAX_LENGTH);

            if(start < end) {
                String chunk = msg.substring(start, end);
                // A level outside 0 to 4 logs nothing; no method shown passes 4.
                switch (level) {
                    case 0:
                        Log.e(tag, chunk);
                        break;
                    case 1:
                        Log.w(tag, chunk);
                        break;
                    case 2:
                        Log.i(tag, chunk);
                        break;
                    case 3:
                        Log.d(tag, chunk);
                        break;
                    case 4:
                        Log.v(tag, chunk);
                        break;
                }
            }
        }
    }

    public static String buildTag(String tagSuffix) {
        String logTag;
        // The main thread gets a fixed label; other threads are labelled by their name, or by
        // their numeric id when the name is empty.
        if(mainThreadId == Thread.currentThread().getId()) {
            logTag = HexDecryptUtils.decrypt(new byte[]{

            }, 89);
        } else {
            if(TextUtils.isEmpty(Thread.currentThread().getName())) {
                logTag = String.valueOf(Thread.currentThread().getId());
            } else {
                logTag = Thread.currentThread().getName();
            }
        }

        StringBuilder sb = new StringBuilder();
        sb.append(baseTag);
        sb.append(Base64DecryptUtils.decrypt(new byte[]{

        }, 84));
        sb.append(tagSuffix);
        sb.append(HexDecryptUtils.decrypt(new byte[]{

        }, 46));
        // subTag and extraTag are each added only when non-empty, so either can be left null.
        if(!TextUtils.isEmpty(subTag)) {
            sb.append(subTag);
            sb.append(Base64DecryptUtils.decrypt(new byte[]{

            }, 147));
        }
        if(!TextUtils.isEmpty(extraTag)) {
            sb.append(Base64DecryptUtils.decrypt(new byte[]{

            }, 55));
            sb.append(extraTag);
            sb.append(HexDecryptUtils.decrypt(new byte[]{

            }, 132));
            sb.append(Base64DecryptUtils.decrypt(new byte[]{

            }, 141));
        }
        sb.append(Base64DecryptUtils.decrypt(new byte[]{

        }, 168));
        sb.append(logTag);
        sb.append(HexDecryptUtils.decrypt(new byte[]{

        }, 42));

        return sb.toString();
    }

    public static void debugValues(String tagSuffix, Object... values) {
        // Checked before the string is built, so disabled debug logging makes no toString calls;
        // values are joined with no separator and nulls skipped, e.g. ("a", null, 5) gives "a5".
        if(logLevel >= 3 && values != null) {
            StringBuilder sb = new StringBuilder();
            for(Object value : values) {
                if(value != null) {
                    sb.append(value.toString());
                }
            }
            debug(tagSuffix, sb.toString());
        }
    }

    public static void warn(String tagSuffix, String msg, Throwable throwable) {
        if(logLevel >= 1) {
            // Unlike the plain overloads, the Throwable variants pass the whole text to Log in one
            // call, without chunking.
            Log.w(buildTag(tagSuffix), withStackTrace(msg, throwable));
        }
    }

    // Appends the stack trace with IP addresses masked.
    public static String withStackTrace(String msg, Throwable throwable) {
        // Every match of Patterns.IP_ADDRESS in the trace text is replaced before the message and
        // trace are joined with a separator.
        String stackTrace = Patterns.IP_ADDRESS.matcher(Log.getStackTraceString(throwable)).replaceAll(Base64DecryptUtils.decrypt(new byte[]{

        }, 8));
        return msg + Base64DecryptUtils.decrypt(new byte[]{

        }, 123) + stackTrace;
    }

    public static void debug(String tagSuffix, String msg) {
        if(logLevel >= 3) {
            printChunked(buildTag(tagSuffix), msg, 3);
        }
    }

    public static void warn(String tagSuffix, String msg) {
        if(logLevel >= 1) {
            printChunked(buildTag(tagSuffix), msg, 1);
        }
    }

    public static void info(String tagSuffix, String msg) {
        if(logLevel >= 2) {
            printChunked(buildTag(tagSuffix), msg, 2);
        }
    }

    public static void debug(String tagSuffix, String msg, Throwable throwable) {
        if(logLevel >= 3) {
            Log.d(buildTag(tagSuffix), withStackTrace(msg, throwable));
        }
    }

    public static void info(String tagSuffix, String msg, Throwable throwable) {
        if(logLevel >= 2) {
            Log.i(buildTag(tagSuffix), withStackTrace(msg, throwable));
        }
    }

    public static void error(String tagSuffix, String msg, Throwable throwable) {
        if(logLevel >= 0) {
            Log.e(buildTag(tagSuffix), withStackTrace(msg, throwable));
        }
    }
}

/*
 * Writes Android log output gated by a static level. debug and debugObjects print only at level 3
 * or above, while error and logException print at any non-negative level, so the default of 1
 * keeps errors and drops debug text. Each tag passes through buildMessage, which wraps it with a
 * prefix and a thread label. printChunked splits long messages.
 */
package app.launcher;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class AppLog {
    public static String tagPrefix = Base64DecryptUtils.decrypt(new byte[] {}, 30);
    public static int level = 1;

    /**
     * Captured once at class load so buildMessage can recognise main-thread calls by comparing
     * thread ids.
     */
    public static long mainThreadId = Looper.getMainLooper().getThread().getId();

    public static String buildMessage(String msg) {
        String threadInfo;
        if (mainThreadId == Thread.currentThread().getId()) {
            threadInfo = HexDecryptUtils.decrypt(new byte[] {}, 22);
        } else {
            // Off the main thread, the thread's name is used, or its numeric id when the name is
            // empty.
            threadInfo = TextUtils.isEmpty(Thread.currentThread().getName()) ? String.valueOf(Thread.currentThread().getId()) : Thread.currentThread().getName();
        }

        StringBuilder builder = new StringBuilder();
        builder.append(tagPrefix).append(HexDecryptUtils.decrypt(new byte[] {}, 153));
        builder.append(msg).append(HexDecryptUtils.decrypt(new byte[] {}, 136));
        String extra = null;
        if (!TextUtils.isEmpty(extra)) {
            builder.append(extra).append(Base64DecryptUtils.decrypt(new byte[] {}, 163));
        }
        String source = null;
        if (!TextUtils.isEmpty(source)) {
            builder.append(Base64DecryptUtils.decrypt(new byte[] {}, 29)).append(source).append(Base64DecryptUtils.decrypt(new byte[] {}, 211)).append(HexDecryptUtils.decrypt(new byte[] {}, 129));
        }
        // The returned string becomes the Log tag, so each tag carries the prefix, the caller's
        // tag and the thread label.
        builder.append(Base64DecryptUtils.decrypt(new byte[] {}, 44)).append(threadInfo).append(HexDecryptUtils.decrypt(new byte[] {}, 67));
        return builder.toString();
    }

    public static void debug(String tag, String msg) {
        if (AppLog.level < 3) {
            return;
        }
        String formattedTag = buildMessage(tag);
        printChunked(formattedTag, msg, 3);
    }

    // logType: 0 = error, 1 = warn, 2 = info, 3 = debug, 4 = verbose
    public static void printChunked(String tag, String msg, int logType) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        // Messages are split into 3000-character chunks. A 6500-character message gives chunkCount
        // 2 and ranges 0–3000, 3000–6000 and 6000–6500. At exactly 6000 characters, the third
        // range is empty and is skipped by the start < end check.
        int chunkCount = msg.length() / 3000;
        for (int i = 0; i <= chunkCount; ++i) {
            int start = 3000 * i;
            int end = Math.min(msg.length(), 3000 * (i + 1));
            if (start < end) {
                String chunk = msg.substring(start, end);
                // A logType outside 0 to 4 prints nothing.
                switch (logType) {
                    case 3:
                        Log.d(tag, chunk);
                        break;
                    case 2:
                        Log.i(tag, chunk);
                        break;
                    case 1:
                        Log.w(tag, chunk);
                        break;
                    case 0:
                        Log.e(tag, chunk);
                        break;
                    case 4:
                        Log.v(tag, chunk);
                        break;
                }
            }
        }
    }

    public static void logException(String tag, String msg, Throwable e) {
        if (level < 0) {
            return;
        }
        tag = buildMessage(tag);
        // Mask IP addresses in the stack trace
        String msgStr = Patterns.IP_ADDRESS.matcher(Log.getStackTraceString(e)).replaceAll(Base64DecryptUtils.decrypt(new byte[] {}, 189));
        // The whole stack trace goes out in one Log.e call, without the chunking that error
        // applies.
        String message = msg + Base64DecryptUtils.decrypt(new byte[] {}, 161) + msgStr;
        Log.e(tag, message);
    }

    public static void debugObjects(String TAG, Object... args) {
        if (AppLog.level < 3) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Arguments are joined with no separator, and null arguments are skipped entirely.
        for (Object arg : args) {
            if (arg != null) {
                builder.append(arg.toString());
            }
        }
        debug(TAG, builder.toString());
    }

    public static void error(String tag, String msg) {
        if (AppLog.level < 0) {
            return;
        }
        String formattedTag = buildMessage(tag);
        printChunked(formattedTag, msg, 0);
    }
}

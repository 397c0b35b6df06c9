/*
 * Catches uncaught exceptions, writes their stack traces to a file under the app cache directory,
 * and uploads a saved trace the next time the handler is installed. init installs a default
 * handler that runs reportCrash and then hands the exception to the previous default handler, or
 * kills the process if there was none. scheduleCrashRecheck, when a setting enables it, stamps
 * lastCrashTime and installs the handler about two seconds later. saveCrash compares each crash
 * with that stamp and counts crashes within three seconds in shared preferences.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.report.ReportEvent;
import com.qq.e.comm.plugin.report.ReportListener;
import com.qq.e.comm.plugin.report.ReportSender;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

public class CrashHandler {

    /**
     * Set only by scheduleCrashRecheck; while it stays 0 the gap in saveCrash is far above 3000,
     * so no crash is counted.
     */
    public static long lastCrashTime;

    public static void init() {
        installUncaughtHandler();
    }

    /**
     * Only writes the trace locally; the upload happens in reportSavedCrash on a later install.
     */
    public static void reportCrash(Throwable throwable) {
        saveCrash(throwable);
    }

    public static File getCrashFile() {
        // Returns null when the directory is missing and cannot be created, which makes saveCrash
        // and reportSavedCrash do nothing.
        File directory = new File(SdkContext.getInstance().getContext().getCacheDir(), HexDecryptUtils.decrypt(new byte[]{}, 80));
        if (!directory.exists() && !directory.mkdirs()) {
            return null;
        }

        return new File(directory, HexDecryptUtils.decrypt(new byte[]{}, 146));
    }

    public static void saveCrash(Throwable throwable) {
        File crashFile = getCrashFile();
        if (crashFile != null) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            String crash = stringWriter.toString();
            // Only a non-empty trace containing the marker string is written, but the count below
            // is still updated when it is not written.
            if (!TextUtils.isEmpty(crash) && crash.contains(Base64DecryptUtils.decrypt(new byte[]{}, 141))) {
                FileCacheUtil.writeString(crashFile, crash);
            }

            long currentCrashTime = System.currentTimeMillis();

            // A crash within 3 seconds of scheduling counts as a crash on start-up
            boolean addCount = currentCrashTime - lastCrashTime <= 3000;

            if (addCount) {
                recordCrashCount();
            }
        }
    }

    public static void scheduleCrashRecheck() {
        // The setting defaults to 0, which leaves lastCrashTime unchanged and schedules nothing.
        if (SdkContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 46), 0) == 0) {
            return;
        }
        lastCrashTime = System.currentTimeMillis();
        // The 1000 ms delay plus the 1000 ms sleep installs the handler about two seconds after
        // the stamp, leaving roughly one second of the three-second window.
        ThreadPools.scheduledExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(1000);
                init();
            }
        }, 1000, TimeUnit.MILLISECONDS);
    }


    public static void installUncaughtHandler() {

        // Each call wraps whatever default is current, including a wrapper installed by an earlier
        // call.
        final Thread.UncaughtExceptionHandler oldUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                reportCrash(throwable);
                if (oldUncaughtExceptionHandler != null) {
                    oldUncaughtExceptionHandler.uncaughtException(thread, throwable);
                } else {
                    // Reached only when no earlier handler existed, so the process is ended here.
                    Process.killProcess(Process.myPid());
                    System.exit(1);
                }
            }
        });
        reportSavedCrash();
    }

    public static void reportSavedCrash() {
        File crashFile = getCrashFile();
        if (crashFile != null && crashFile.exists()) {
            String crash = FileCacheUtil.readFileToString(crashFile);
            // Deleted before the emptiness check, so a trace is uploaded at most once and an empty
            // file is removed without a report.
            crashFile.delete();

            if (TextUtils.isEmpty(crash)) {
                return;
            }
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 243) + crash);
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.put(Base64DecryptUtils.decrypt(new byte[]{}, 49), crash);
            ReportListener reportListener = new ReportListener();
            ReportSender.reportNow(9120017, reportListener, 0, reportEvent);
        }
    }

    public static void recordCrashCount() {
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 13));
        SharedPreferences sharedPreferences = SdkContext.getInstance().getContext().getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 61),
                Context.MODE_PRIVATE);
        int crashCount = sharedPreferences.getInt(HexDecryptUtils.decrypt(new byte[]{}, 243), 0);
        crashCount++;
        // commit writes synchronously, which matters because this runs inside a crash just before
        // the process may die.
        sharedPreferences.edit().putInt(HexDecryptUtils.decrypt(new byte[]{}, 34), crashCount).commit();
    }
}

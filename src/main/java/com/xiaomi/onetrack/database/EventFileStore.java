/*
 * Caches events as lines in a per-day file under a subdirectory of the app's files directory. Each
 * line is a JSON object holding a type and data, encrypted by EventStore.encrypt and turned into
 * text by EventCodec.encode, and readCachedEvents reverses both steps. Two volatile flags guard
 * dispatch: cacheReady says the cache may hold events, and busy marks a dispatch in progress.
 * canUpload needs busy false and cacheReady true. scheduleDispatch sets busy and posts a
 * CachedEventDispatchTask, which reads, delivers and deletes the files, then calls setBusy(false).
 * Writes, reads and deletions are static synchronized, so they run one at a time.
 */
package com.xiaomi.onetrack.database;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.EventCallback;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.crypto.EventCodec;
import com.xiaomi.onetrack.util.StreamUtils;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import com.xiaomi.onetrack.executor.TaskExecutor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class EventFileStore {

    public static final long TYPE_NONE = 0L;

    public static final long TYPE_ONE = 1L;

    public static final long TYPE_TWO = 2L;

    /**
     * Passed to String.format with today's formatted date to build the file name, so each day gets
     * its own file.
     */
    private static String fileNameFormat = HexDecryptUtils.decrypt(new byte[]{}, 235);

    /**
     * SimpleDateFormat is not thread-safe. Every use of it here is inside a static synchronized
     * method, which keeps access serialized.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(HexDecryptUtils.decrypt(new byte[]{}, 142));

    private static boolean enabled = false;

    /**
     * Starts true, so the first canUpload check allows a dispatch attempt. It is set true after a
     * successful write or a non-empty read, and false when the cache directory is missing or left
     * empty.
     */
    private static volatile boolean cacheReady = true;

    private static volatile boolean busy = false;

    private static final String cacheFileName = Base64DecryptUtils.decrypt(new byte[]{}, 7);

    private static final String cacheDirName = Base64DecryptUtils.decrypt(new byte[]{}, 170);

    public static final String logTag = HexDecryptUtils.decrypt(new byte[]{}, 203);

    public static final String prefName = HexDecryptUtils.decrypt(new byte[]{}, 105);

    public static boolean getEnabled() {
        return enabled;
    }

    /**
     * Writes on the caller's thread. enqueueEvent posts an EventFileWriteTask instead.
     */
    public static void saveEvent(String type, String data) {
        writeEventToFile(type, data);
    }

    /**
     * Appends exactly one encrypted record line to today's file per call.
     */
    private static synchronized void writeEventToFile(String type, String data) {
        String date = dateFormat.format(new Date());
        String eventFileName = String.format(fileNameFormat, date);
        File eventFileObj = new File(getCacheDir(), eventFileName);
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            if (!eventFileObj.exists()) {
                // createNewFile throws IOException when the parent directory is missing, so the
                // directories are created first.
                if (eventFileObj.getParentFile().exists()) {
                    eventFileObj.createNewFile();
                } else {
                    new File(eventFileObj.getParentFile().getAbsolutePath()).mkdirs();
                    eventFileObj.createNewFile();
                }
            }
            JSONObject json = new JSONObject();
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 161), type);
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 45), data);
            // readCachedEvents reads the file with readLine, so each record has to come out of
            // encode as a single line ended by newLine.
            byte[] encrypted = EventStore.encrypt(json.toString());
            // The second argument true opens the file in append mode, so events written earlier
            // that day are kept.
            fileWriter = new FileWriter(eventFileObj, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            String encoded = EventCodec.encode(encrypted);
            bufferedWriter.write(encoded);
            bufferedWriter.newLine();
            // Set only after the write succeeds. On failure the event is dropped, the error is
            // logged and the flag keeps its value.
            cacheReady = true;
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 96), HexDecryptUtils.decrypt(new byte[]{}, 155) + e.toString());
            e.printStackTrace();
        } finally {
            // The buffered writer is closed first so its buffer is flushed into the FileWriter
            // before that is closed.
            StreamUtils.closeQuietly(bufferedWriter);
            StreamUtils.closeQuietly(fileWriter);
        }
    }

    public static boolean setBusy(boolean newBusy) {
        busy = newBusy;
        return newBusy;
    }

    private static String getCacheDir() {
        // Requires AppContext.getContext() to be set, or this throws.
        return AppContext.getContext().getFilesDir().getAbsolutePath() + File.separator + Base64DecryptUtils.decrypt(new byte[]{}, 110);
    }

    public static void setEnabled(boolean newEnabled) {
        enabled = newEnabled;
    }

    /**
     * Returns true while the named file under the files directory is absent.
     */
    public static boolean isFirstLaunch() {
        File fileCheck = new File(AppContext.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 131));
        return !fileCheck.exists();
    }

    public static boolean canUpload() {
        return !busy && cacheReady;
    }

    public static void enqueueEvent(String type, String data) {
        TaskExecutor.post(new EventFileWriteTask(type, data));
    }

    /**
     * Being synchronized makes the canUpload check and the setting of busy one step for all
     * callers of this method, so two callers cannot both post a dispatch.
     */
    public static synchronized void scheduleDispatch(EventCallback callback) {
        if (!canUpload()) {
            return;
        }
        // With a null callback, or once the marker file exists, nothing is posted and busy is left
        // false.
        if (callback != null && isFirstLaunch()) {
            busy = true;
            TaskExecutor.post(new CachedEventDispatchTask(callback));
        }
    }

    /**
     * Keeps one of two marker files. true creates the first and deletes the second, and false does
     * the reverse. createNewFile does nothing when the file already exists. An IOException is
     * logged together with the flag value.
     */
    public static void updateMarkerFile(boolean firstLaunch) {
        File marker1 = new File(AppContext.getContext().getFilesDir(), HexDecryptUtils.decrypt(new byte[]{}, 185));
        File marker2 = new File(AppContext.getContext().getFilesDir(), HexDecryptUtils.decrypt(new byte[]{}, 178));
        try {
            if (firstLaunch) {
                marker1.createNewFile();
                if (marker2.exists()) {
                    marker2.delete();
                }
            } else {
                marker2.createNewFile();
                if (marker1.exists()) {
                    marker1.delete();
                }
            }
        } catch (IOException e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 43), HexDecryptUtils.decrypt(new byte[]{}, 81) + firstLaunch + Base64DecryptUtils.decrypt(new byte[]{}, 6), e);
        }
    }

    /**
     * With deleteAll true, every regular file is removed. With false, today's file is kept,
     * matched by name without regard to case. Subdirectories are never deleted.
     */
    public static synchronized void deleteOldFiles(boolean deleteAll) {
        try {
            String cacheDir = getCacheDir();
            File cacheDirFile = new File(cacheDir);
            if (!cacheDirFile.exists() || !cacheDirFile.isDirectory()) {
                cacheReady = false;
                return;
            }
            String date = dateFormat.format(new Date());
            String currentFileName = String.format(fileNameFormat, date);
            // If listFiles returns null, the loop throws, the catch logs the error and cacheReady
            // keeps its value.
            File[] files = cacheDirFile.listFiles();
            // Keep today's file unless everything is to be deleted
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile() && (deleteAll || !files[i].getName().equalsIgnoreCase(currentFileName))) {
                    files[i].delete();
                }
            }
            // Counts every entry that is left, subdirectories included. Only a fully empty
            // directory clears cacheReady.
            if (cacheDirFile.listFiles().length == 0) {
                cacheReady = false;
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 6), HexDecryptUtils.decrypt(new byte[]{}, 224) + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Reads only today's file. It returns null when that file is absent, otherwise a list that may
     * be empty. A decode, decrypt or JSON error stops reading at that line, and the events read
     * before it are still returned.
     */
    public static synchronized List<JSONObject> readCachedEvents() {
        List<JSONObject> events;
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        String date = dateFormat.format(new Date());
        String eventFileName = String.format(fileNameFormat, date);
        File eventFileObj = new File(getCacheDir(), eventFileName);
        if (!eventFileObj.exists()) {
            return null;
        }
        events = new ArrayList<>();
        try {
            fileReader = new FileReader(eventFileObj);
            bufferedReader = new BufferedReader(fileReader);
            while (true) {
                String encoded = bufferedReader.readLine();
                if (encoded == null) {
                    break;
                }
                byte[] encryptedBytes = EventCodec.decode(encoded);
                String plainText = EventStore.decrypt(encryptedBytes);
                JSONObject json = new JSONObject(plainText);
                events.add(json);
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 119), Base64DecryptUtils.decrypt(new byte[]{}, 72) + e.toString());
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(bufferedReader);
            StreamUtils.closeQuietly(fileReader);
        }
        // Keep only the latest 100 events
        if (events.size() > 100) {
            // subList returns a view of the tail. For example, 130 lines give subList(30, 130),
            // which keeps the last 100 records written.
            events = events.subList(events.size() - 100, events.size());
        }
        // An empty result leaves cacheReady unchanged rather than clearing it.
        if (events.size() > 0) {
            cacheReady = true;
        }
        return events;
    }
}

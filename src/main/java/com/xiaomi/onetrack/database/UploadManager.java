/*
 * Uploads stored analytics events in batches and interprets the server's reply. A single instance,
 * built lazily through the holder class, starts a background HandlerThread whose looper drives an
 * UploadHandler, and dispatch hands upload requests to that handler. Each batch goes through
 * uploadBatch, then sendRequest: the JSON array is gzipped, AES-encrypted with a key from
 * UploadKeyManager, and posted to the configured URL. handleResponse decides success from the
 * reply's error code, and uploaded records are deleted only after that success.
 */
package com.xiaomi.onetrack.database;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.crypto.AesUtils;
import com.xiaomi.onetrack.crypto.EventCodec;
import com.xiaomi.onetrack.crypto.UploadKeyManager;
import com.xiaomi.onetrack.network.HttpUtil;
import com.xiaomi.onetrack.storage.CloudConfigManager;
import com.xiaomi.onetrack.util.StreamUtils;
import com.xiaomi.onetrack.util.ConfigPrefs;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadManager {
    public static final String TAG = null;
    private static final String SEPARATOR = null;
    public static final String LABEL = null;
    private static final String SUFFIX = null;
    private static final String PREFIX = null;
    /**
     * Assigned once by startWorker in the constructor; dispatch still checks it for null before
     * scheduling.
     */
    private UploadHandler handler;
    public static final String NAME = null;

    /**
     * Holder idiom: the JVM initializes this class, and so creates the single UploadManager, on
     * the first getInstance call, and class initialization makes that creation thread-safe.
     */
    public static class InstanceHolder {
        private static final UploadManager instance = new UploadManager();

        private InstanceHolder() {
        }

        public static UploadManager getInstance() {
            return instance;
        }
    }

    public static UploadManager getInstance() {
        return UploadManager.InstanceHolder.getInstance();
    }

    /**
     * The thread must be started before getLooper, which otherwise has no looper to return; every
     * upload task then runs on this one thread, in order.
     */
    private void startWorker() {
        HandlerThread thread = new HandlerThread(HexDecryptUtils.decrypt(new byte[]{}, 239));
        thread.start();
        handler = new UploadHandler(thread.getLooper());
    }

    private UploadManager() {
        startWorker();
    }

    /**
     * Synchronized so concurrent callers enqueue one at a time; a missing handler is only logged,
     * so the request is dropped.
     */
    public synchronized void dispatch(int eventType, boolean needCompress) {
        if (handler != null) {
            handler.scheduleTask(eventType, needCompress);
        } else {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 31),
                    HexDecryptUtils.decrypt(new byte[]{}, 136));
        }
    }

    /**
     * Returns true only for error code 0. Code -3 triggers a key/config refetch, and every other
     * code or a parse failure just logs and returns false.
     */
    private boolean handleResponse(String response) {
        boolean ret = false;
        try {
            JSONObject object = new JSONObject(response);
            // optInt yields 0 when the field is absent or not numeric, so a valid JSON reply
            // without this field is treated as success.
            int err = object.optInt(HexDecryptUtils.decrypt(new byte[]{}, 135));
            if (err == 0) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 36),
                        Base64DecryptUtils.decrypt(new byte[]{}, 33));
                // The full response object goes to CloudConfigManager, which lets a successful
                // upload reply also carry configuration.
                CloudConfigManager.postReport(object);
                ret = true;
            } else if (err == -3) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 59),
                        HexDecryptUtils.decrypt(new byte[]{}, 134));
                UploadKeyManager.getInstance().fetchConfig();
            } else {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 89),
                        HexDecryptUtils.decrypt(new byte[]{}, 172) + err);
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 86),
                    HexDecryptUtils.decrypt(new byte[]{}, 166), e);
        }

        return ret;
    }

    /**
     * Drains events of one type batch by batch. It returns false only when a send fails, and true
     * once the store has nothing left, a delete removes nothing, or the last batch is sent.
     */
    public boolean uploadBatch(int dataType) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 3),
                HexDecryptUtils.decrypt(new byte[]{}, 26));
        // Keep uploading batches until the store marks one as the last.
        while (true) {
            EventBatch batch = EventStore.getInstance().queryEvents(dataType);
            if (batch == null) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 101),
                        HexDecryptUtils.decrypt(new byte[]{}, 161) + dataType);
                return true;
            }

            ArrayList<Long> ids = batch.ids;
            boolean result = sendRequest(batch.data);
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 204),
                    Base64DecryptUtils.decrypt(new byte[]{}, 50) + result);
            // Returning before deleteRecords keeps the unsent events in the store, so a later call
            // retries them.
            if (!result) {
                return false;
            }

            // Zero deleted rows stops the loop; otherwise the same events could be queried and
            // sent again forever.
            if (EventStore.getInstance().deleteRecords(ids) == 0) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 254),
                        HexDecryptUtils.decrypt(new byte[]{}, 125), new Throwable());
                return true;
            }

            if (batch.isLast) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 127),
                        HexDecryptUtils.decrypt(new byte[]{}, 180) + dataType);
                return true;
            }
        }
    }

    /**
     * Any exception during compression, encryption or posting is caught and yields false, as does
     * an empty response.
     */
    private boolean sendRequest(JSONArray data) {
        boolean ret = false;
        try {
            String url = ConfigPrefs.getInstance().getUploadUrl();
            String plainText = data.toString();
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 175),
                    HexDecryptUtils.decrypt(new byte[]{}, 1) + plainText);
            // The data is compressed before encryption, so the server must decrypt, then gunzip.
            // If encrypt returns null, reading its length throws, and the catch below turns that
            // into false.
            byte[] rawData = encrypt(gzipCompress(plainText));
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 66),
                    HexDecryptUtils.decrypt(new byte[]{}, 6) + plainText.length()
                    + Base64DecryptUtils.decrypt(new byte[]{}, 15)
                    + rawData.length);
            String response = HttpUtil.postBytes(url, rawData);
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 227),
                    HexDecryptUtils.decrypt(new byte[]{38, 67, 45, 73, 13, 108, 24, 121, 45, 66, 17, 116, 6, 112,
                            21, 103, 71, 53, 80, 35, 83, 60, 82, 33, 68, 126, 94}, 85) + response);
            // A null or empty reply never reaches handleResponse, so ret stays false and the batch
            // counts as failed.
            if (!TextUtils.isEmpty(response)) {
                ret = handleResponse(response);
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 15),
                    HexDecryptUtils.decrypt(new byte[]{}, 13), e);
        }

        return ret;
    }

    /**
     * Returns the gzip bytes, or null if encoding or writing throws; the output buffer starts
     * sized to the uncompressed byte length.
     */
    private static byte[] gzipCompress(String data) {
        ByteArrayOutputStream out = null;
        GZIPOutputStream gout = null;
        byte[] result = null;

        try {
            out = new ByteArrayOutputStream(data.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 210)).length);
            gout = new GZIPOutputStream(out);
            gout.write(data.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 7)));
            // finish writes the remaining deflate data and the gzip trailer; without it
            // toByteArray would return a truncated stream.
            gout.finish();
            result = out.toByteArray();
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 207),
                    HexDecryptUtils.decrypt(new byte[]{}, 128) + e.toString());
        } finally {
            StreamUtils.closeQuietly(out);
            StreamUtils.closeQuietly(gout);
        }

        return result;
    }

    /**
     * Passes null through with an error log, so a compression failure reaches sendRequest as null
     * instead of encrypted bytes.
     */
    private byte[] encrypt(byte[] rawData) {
        if (rawData == null) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 128),
                    Base64DecryptUtils.decrypt(new byte[]{}, 121));
            return null;
        } else {
            // The AES key is the first entry of UploadKeyManager's ids, decoded by EventCodec on
            // every call, so a refetch after error -3 takes effect on the next upload.
            return AesUtils.encrypt(rawData, EventCodec.decode(UploadKeyManager.getInstance().getIds()[0]));
        }
    }
}

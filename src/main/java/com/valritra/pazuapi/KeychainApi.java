/*
 * Shares key–value data between sibling apps and reports progress to a Unity script. Values live
 * in SecureStorage; setValue and delete also broadcast each change to the DataReceiver of every
 * listed package. tryToGetDataFromExternalApp reads all pairs from another package's content
 * provider and stores them through setValue. It tells Unity when every pending background save is
 * done. mSavingKeys holds keys still being written; entries are removed on the main thread, where
 * notifyIfAllKeysSaved checks the set together with needToNotifyOnCompleteSavingKeys. getInstance
 * captures UnityPlayer.currentActivity once, and that activity is used for every broadcast and
 * query.
 */
package com.valritra.pazuapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.unity3d.player.UnityPlayer;

import hos.houns.securestorage.CipherPreferencesStorage;
import hos.houns.securestorage.SecureStorage;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class KeychainApi {
    private static final String VALUE = "value";
    private static final String KEY = "key";
    private static final String ACTION_NAME = "com.valritra.action.GET_ALL_DATA";
    /**
     * Suffix that an imported key must end with for tryToGetDataFromExternalApp to treat the
     * provider's data as valid.
     */
    private static final String DEVICE_TOKEN = "v2_device_token";
    private static KeychainApi sInstance = null;

    private Activity mActivity;

    /**
     * A concurrent set, because keys are added on the calling thread and removed on the main
     * thread.
     */
    private final ConcurrentSkipListSet<String> mSavingKeys = new ConcurrentSkipListSet<>();
    /**
     * Set only by a valid import, so ordinary saves never send the completion message. It is
     * cleared once the message is sent.
     */
    private boolean needToNotifyOnCompleteSavingKeys = false;

    private Uri getContentUri(String packageName) {
        String authority = packageName + ".keychainprovider";
        return Uri.parse("content://" + authority).buildUpon().build();
    }

    private KeychainApi() {
    }

    public static KeychainApi getInstance() {
        synchronized (KeychainApi.class) {
            if (sInstance == null) {
                sInstance = new KeychainApi();
                // The activity is read only on the first call; later calls return the same
                // instance even if the current activity has changed.
                sInstance.mActivity = UnityPlayer.currentActivity;
                SecureStorage.INSTANCE.init(sInstance.mActivity);
            }
        }
        return sInstance;
    }

    /**
     * Sends one explicit broadcast per package, addressed to its DataReceiver class.
     * FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach apps that are not running. A null
     * array sends nothing.
     */
    private void notifyPackagesSetValue(String key, String value, String[] packageNames) {
        if (packageNames != null) {
            for (String packName : packageNames) {
                Intent intent_set = new Intent();
                intent_set.setAction("com.valritra.action.SET_DATA");
                intent_set.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                intent_set.putExtra("key", key);
                intent_set.putExtra("value", value);
                intent_set.setComponent(new ComponentName(packName, "com.valritra.pazuapi.DataReceiver"));
                mActivity.sendBroadcast(intent_set);
            }
        }
    }

    public boolean canGetFirstValue() {
        Context ctx = mActivity;

        // Reads the raw preferences file directly, under a name built from
        // CipherPreferencesStorage's class name with a "v2_" prefix and "_secure_storage" suffix.
        String prefFileName = "v2_" + CipherPreferencesStorage.class.getName() + "_secure_storage";
        SharedPreferences mSharedPreferences = ctx.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        Map.Entry<String, ?> firstNode = null;
        Map<String, ?> map = mSharedPreferences.getAll();

        // Stops at the first key that lacks both the "type!" and "aes!" prefixes. If every key has
        // one of them, firstNode ends as the last entry; an empty file leaves it null.
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            firstNode = entry;
            if (!entry.getKey().startsWith("type!") && !entry.getKey().startsWith("aes!")) {
                break;
            }
        }
        if (firstNode == null) {
            return false;
        }
        // Returns true only when SecureStorage gives a non-empty string for that key.
        String value = (String) SecureStorage.INSTANCE.getValue(firstNode.getKey());
        return value != null && !value.isEmpty();
    }

    public void clearAll() {
        SecureStorage.INSTANCE.clearAll();
    }

    public boolean delete(String key, String[] packageNames) {
        // Other packages are told to remove the key only when the local removal reported true.
        Boolean res = SecureStorage.INSTANCE.removeKey(key);
        if (res != null && res && packageNames != null) {
            for (String packName : packageNames) {
                Intent intent_set = new Intent();
                intent_set.setAction("com.valritra.action.REMOVE_DATA");
                intent_set.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                intent_set.putExtra("key", key);
                intent_set.setComponent(new ComponentName(packName, "com.valritra.pazuapi.DataReceiver"));
                mActivity.sendBroadcast(intent_set);
            }
        }

        return res;
    }

    public String getValue(String key) {
        return (String) SecureStorage.INSTANCE.getValue(key);
    }

    public String getValueFromExternalApp(String selection, String Package) {
        Uri contentUri = getContentUri(Package);
        ContentResolver contentResolver = mActivity.getContentResolver();

        // Passes the caller's selection string unchanged, with no projection or arguments, and
        // reads column 0 of the first row. A null cursor or no rows yields an empty string.
        Cursor cursor = contentResolver.query(
                contentUri,
                null,
                selection,
                null,
                null);
        if (cursor != null && cursor.moveToFirst()) {

            String value = cursor.getString(0);
            cursor.close();
            return value;
        }
        if (cursor != null)
            cursor.close();
        return "";
    }

    public boolean setValue(String key, String value, String[] packageNames) {
        // A key that already exists is broadcast and written synchronously, and true is returned
        // at once.
        Boolean containsKey = SecureStorage.INSTANCE.containsKey(key);
        if (containsKey != null && containsKey) {
            notifyPackagesSetValue(key, value, packageNames);
            SecureStorage.INSTANCE.setValue(key, value);
            return true;
        }
        // While a save for this key is still running, the call returns false without writing or
        // broadcasting.
        if (mSavingKeys.contains(key)) {
            return false;
        }
        mSavingKeys.add(key);
        notifyPackagesSetValue(key, value, packageNames);

        // New keys are written on a one-shot worker thread. shutdown after execute lets the queued
        // task finish and then releases the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            AtomicInteger counter = new AtomicInteger(0);
            boolean isContain = false;
            // Writes and reads back until the stored value equals the given one, for at most five
            // attempts; the counter reaches 6 on the sixth pass and breaks out. A null value never
            // compares equal, so it always uses all five attempts.
            do {
                int i = counter.incrementAndGet();
                if (i > 5) {
                    break;
                }
                SecureStorage.INSTANCE.setValue(key, value);
                String newValue = (String) SecureStorage.INSTANCE.getValue(key);
                if (newValue != null) {
                    isContain = newValue.equals(value);
                }
            } while (!isContain);
            // The key leaves mSavingKeys and the completion check runs on the main thread, whether
            // or not the value was stored.
            handler.post(() -> {
                mSavingKeys.remove(key);
                notifyIfAllKeysSaved();
            });
        });
        executor.shutdown();
        // Returns true before the background write has finished.
        return true;

    }

    private void notifyIfAllKeysSaved() {
        // On an import of three new keys, only the check that finds the set empty sends true; the
        // flag is then cleared, so the message goes out once.
        if (mSavingKeys.size() == 0 && needToNotifyOnCompleteSavingKeys) {
            needToNotifyOnCompleteSavingKeys = false;
            UnityPlayer.UnitySendMessage("AndroidKeycainManager", "OnGetAllData", "true");
        }
    }

    public void tryToGetDataFromExternalApp(String packageName) {

        Uri contentUri = getContentUri(packageName);
        String[] projection = null;
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;

        ContentResolver contentResolver = mActivity.getContentResolver();
        Cursor cursor = contentResolver.query(
                contentUri,
                projection,
                selection,
                selectionArgs,
                sortOrder);
        if (cursor != null && cursor.moveToFirst()) {
            ArrayList<Pair<String, String>> keysValues = new ArrayList<>();
            boolean isValidData = false;
            do {
                String key = cursor.getString(cursor.getColumnIndex(KEY));
                String value = cursor.getString(cursor.getColumnIndex(VALUE));
                keysValues.add(new Pair<>(key, value));
                // The data counts as valid when any row's key ends with the device-token suffix
                // and has a non-empty value. For example, rows "a"=1 and "x_v2_device_token"="abc"
                // pass, but the same token with an empty value does not.
                if (key != null && key.endsWith(DEVICE_TOKEN) && value != null && !value.isEmpty()) {
                    isValidData = true;
                }

            } while (cursor.moveToNext());
            cursor.close();

            if (isValidData) {
                // The flag is set before the saves begin, so whichever main-thread check first
                // finds no pending saves sends OnGetAllData true.
                needToNotifyOnCompleteSavingKeys = true;
                UnityPlayer.UnitySendMessage("AndroidKeycainManager", "CanGetDataFromExternalApp", packageName);
                for (Pair<String, String> keyValue : keysValues) {
                    // Passing null package names stores each pair without broadcasting it on.
                    setValue(keyValue.first, keyValue.second, null);
                }
                // This main-thread check covers imports where every key already existed, so no
                // background save started to send the message.
                new Handler(Looper.getMainLooper()).post(this::notifyIfAllKeysSaved);
            } else {
                // Unity receives false when no row holds a non-empty device token.
                UnityPlayer.UnitySendMessage("AndroidKeycainManager", "OnGetAllData", "false");
            }
        } else {
            if (cursor != null)
                cursor.close();
            // A null cursor or an empty result also reports false to Unity.
            UnityPlayer.UnitySendMessage("AndroidKeycainManager", "OnGetAllData", "false");
        }
    }
}

/*
 * Wraps one named, app-private SharedPreferences file for string reads and writes.
 */
package AdContainer.core.core.core.core.helper;

import android.content.Context;
import android.content.SharedPreferences;

import AdContainer.sdk.core.ad.internal.utils.AppContextProvider;

/** A named store of string values kept in the app's preferences. */
public class KeyValueStore {
    public final SharedPreferences preferences;

    public KeyValueStore(String name) {
        // MODE_PRIVATE keeps the file readable only by this app's uid.
        preferences = AppContextProvider.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String get(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void put(String key, String value) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // later get sees the value even before it is saved.
        preferences.edit().putString(key, value).apply();
    }
}

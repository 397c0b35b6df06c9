/*
 * Stand-in for the outside secure-preferences library hos.houns.securestorage (not served by Maven
 * Central): a small working store over SharedPreferences. It keeps the library's file name
 * ("v2_" + CipherPreferencesStorage's class name + "_secure_storage") and writes each value under
 * its own key, with its type under "type!" + key, so KeychainApi.canGetFirstValue can read the file
 * directly. Values are not encrypted.
 */
package hos.houns.securestorage;

import android.content.Context;
import android.content.SharedPreferences;

public final class SecureStorage {
    public static final SecureStorage INSTANCE = new SecureStorage();
    static final String FILE_NAME = "v2_" + CipherPreferencesStorage.class.getName() + "_secure_storage";
    static final String TYPE_PREFIX = "type!";

    private SharedPreferences preferences;

    private SecureStorage() {
    }

    public synchronized void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void setValue(String key, String value) {
        preferences.edit().putString(key, value).putString(TYPE_PREFIX + key, String.class.getName()).commit();
    }

    public Object getValue(String key) {
        return preferences.getString(key, null);
    }

    public Boolean removeKey(String key) {
        return preferences.edit().remove(key).remove(TYPE_PREFIX + key).commit();
    }

    public Boolean containsKey(String key) {
        return preferences.contains(key);
    }

    public void clearAll() {
        preferences.edit().clear().commit();
    }
}

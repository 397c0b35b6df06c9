/*
 * Gives the account screens a short toast helper and one AccountCounter per process, which stores
 * registered account names as a string set in private preferences. The first onCreate to find the
 * counter null creates it from the application context, and later activities reuse it.
 */
package app.report.net.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.HashSet;
import java.util.Set;

/** Base of the account screens: shows short messages and records the accounts registered on this device. */
public class BaseActivity extends Activity {
    /**
     * Static, so it is shared by every activity; it is built from the application context rather
     * than an activity, so it holds no reference to a screen.
     */
    public static AccountCounter counter;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (counter == null) {
            counter = new AccountCounter(getApplicationContext());
        }
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** The accounts registered on this device, kept in the app's preferences. */
    public static class AccountCounter {
        private static final String FILE_NAME = "registered_accounts";
        private static final String KEY_ACCOUNTS = "accounts";
        private final SharedPreferences preferences;

        public AccountCounter(Context context) {
            preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }

        public void recordAccount(String account) {
            // The set returned by getStringSet must not be modified in place, so it is copied
            // before the add. An empty set stands in when nothing is stored yet.
            Set<String> accounts = new HashSet<>(preferences.getStringSet(KEY_ACCOUNTS, new HashSet<String>()));
            // Adding an account that is already stored leaves the set unchanged.
            accounts.add(account);
            // apply writes to disk asynchronously, and the new set is visible to readers right
            // away.
            preferences.edit().putStringSet(KEY_ACCOUNTS, accounts).apply();
        }
    }
}

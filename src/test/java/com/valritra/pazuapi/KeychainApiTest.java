/*
 * Tests KeychainApi, a singleton key-value store that also syncs with sibling apps and reports to
 * the Unity side. setUp clears the private sInstance by reflection, so the next getInstance builds
 * a new store, and builds a GameActivity before the store is used. awaitSaved polls getValue and
 * then runs the main looper, and Unity messages are read back from the UnityPlayer log tag. The
 * tests cover set and delete with their broadcasts to siblings, import of a sibling's rows through
 * its content provider, and the receiver that applies a sibling's broadcasts.
 */
package com.valritra.pazuapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.yh.xxpsd.mig.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeychainApiTest {
    /**
     * Package name of the sibling app: broadcasts are aimed at it, and its provider's authority is
     * built from it.
     */
    private static final String SIBLING = "com.valritra.sibling";
    private Application app;

    /** A sibling app's keychain provider: rows of key and value. */
    public static class SiblingProvider extends ContentProvider {
        /**
         * Static, so each test can set the rows before the store queries the provider; each row is
         * {key, value}.
         */
        static String[][] rows = new String[0][];

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns come in the order value, key, the reverse of each row's {key, value}, so
            // reading them by position would swap key and value.
            MatrixCursor cursor = new MatrixCursor(new String[] {"value", "key"});
            for (String[] row : rows) {
                cursor.addRow(new Object[] {row[1], row[0]});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        Field instance = KeychainApi.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Robolectric.buildActivity(GameActivity.class).setup();
        app = RuntimeEnvironment.getApplication();
        // Clears the log so unityGot sees only this test's Unity messages.
        ShadowLog.clear();
    }

    private static KeychainApi keychain() {
        return KeychainApi.getInstance();
    }

    /** Waits (at most 5 s) for the background saves to store the key-value pairs, then runs their replies. */
    private static void awaitSaved(String... keysAndValues) throws InterruptedException {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Each key gets up to 500 × 10 ms = 5 s to show its value; a key that never does is
            // passed over, and the caller's own assert then reports it.
            for (int t = 0; t < 500 && !keysAndValues[i + 1].equals(keychain().getValue(keysAndValues[i])); t++) {
                Thread.sleep(10);
            }
        }
        // A further 100 ms lets the background work post its replies before idle runs them on the
        // main looper.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean awaitUnity(String method, String message) throws InterruptedException {
        // Idles the main looper on every pass, because replies are posted there, and checks once
        // more after the limit so the result reflects the final state.
        for (int t = 0; t < 500 && !unityGot(method, message); t++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return unityGot(method, message);
    }

    private static boolean unityGot(String method, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            // Matches the exact log line "AndroidKeycainManager.<method>(<message>)".
            if (item.msg.equals("AndroidKeycainManager." + method + "(" + message + ")")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void setValueStoresItAndSendsItToSiblings() throws Exception {
        // setValue returns true at once; the stored value shows up later, which awaitSaved waits
        // for.
        assertTrue(keychain().setValue("user", "alice", new String[] {SIBLING}));
        awaitSaved("user", "alice");
        assertEquals("alice", keychain().getValue("user"));
        assertTrue(keychain().canGetFirstValue());
        // The last broadcast is the SET_DATA intent aimed at the sibling's DataReceiver by
        // explicit component, carrying the value.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent intent = sent.get(sent.size() - 1);
        assertEquals("com.valritra.action.SET_DATA", intent.getAction());
        assertEquals(SIBLING, intent.getComponent().getPackageName());
        assertEquals("com.valritra.pazuapi.DataReceiver", intent.getComponent().getClassName());
        assertEquals("alice", intent.getStringExtra("value"));
        // a known key is replaced at once
        assertTrue(keychain().setValue("user", "bob", null));
        assertEquals("bob", keychain().getValue("user"));
    }

    @Test
    public void deleteAndClearAllRemoveValues() throws Exception {
        keychain().setValue("a", "1", null);
        keychain().setValue("b", "2", null);
        awaitSaved("a", "1", "b", "2");
        assertTrue(keychain().delete("a", new String[] {SIBLING}));
        // delete removes the key at once and broadcasts REMOVE_DATA to the siblings.
        assertNull(keychain().getValue("a"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.valritra.action.REMOVE_DATA", sent.get(sent.size() - 1).getAction());
        keychain().clearAll();
        assertNull(keychain().getValue("b"));
        // After clearAll there is no first value left to read, so canGetFirstValue turns false.
        assertFalse(keychain().canGetFirstValue());
    }

    @Test
    public void siblingDataIsTakenOnlyWithItsDeviceToken() throws Exception {
        Robolectric.setupContentProvider(SiblingProvider.class, SIBLING + ".keychainprovider");
        // Without a game_v2_device_token row the import refuses: Unity gets OnGetAllData(false)
        // and the name is not stored.
        SiblingProvider.rows = new String[][] {{"name", "carol"}};
        keychain().tryToGetDataFromExternalApp(SIBLING);
        assertTrue(unityGot("OnGetAllData", "false"));
        assertNull(keychain().getValue("name"));

        SiblingProvider.rows = new String[][] {{"name", "carol"}, {"game_v2_device_token", "t0k"}};
        // getValueFromExternalApp reads straight from the provider without storing anything; with
        // a null first argument it still returns carol, the value in the name row.
        assertEquals("carol", keychain().getValueFromExternalApp(null, SIBLING));
        keychain().tryToGetDataFromExternalApp(SIBLING);
        assertTrue(unityGot("CanGetDataFromExternalApp", SIBLING));
        // The import finishes later than the call; awaitUnity waits for the done message before
        // the imported rows, token included, are checked.
        assertTrue(awaitUnity("OnGetAllData", "true"));
        assertEquals("carol", keychain().getValue("name"));
        assertEquals("t0k", keychain().getValue("game_v2_device_token"));
        // a second import finds every key stored already, and still tells the game it is done
        ShadowLog.clear();
        keychain().tryToGetDataFromExternalApp(SIBLING);
        assertTrue(awaitUnity("OnGetAllData", "true"));
    }

    @Test
    public void dataReceiverStoresAndRemovesWhatASiblingSends() {
        // setPackage keeps the broadcast inside this app so the app's DataReceiver gets it; idle
        // runs its onReceive on the main looper.
        app.sendBroadcast(new Intent("com.valritra.action.SET_DATA").setPackage(app.getPackageName())
                .putExtra("key", "level").putExtra("value", "7"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("7", keychain().getValue("level"));
        app.sendBroadcast(new Intent("com.valritra.action.REMOVE_DATA").setPackage(app.getPackageName())
                .putExtra("key", "level"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(keychain().getValue("level"));
    }
}

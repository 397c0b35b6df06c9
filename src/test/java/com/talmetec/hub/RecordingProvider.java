/*
 * An AnalyticsProvider for tests: most of its hooks append a line to the shared static calls list,
 * naming the call and the arguments it keeps, so a test can compare the list with the sequence it
 * expects. The register helpers add a provider to EventDispatcher by calling its private
 * registerRule through reflection, the same path the dispatcher takes for class names from its
 * rules. The list is static and shared by every instance, so register clears it before a test
 * acts.
 */
package com.talmetec.hub;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.analytics.base.AnalyticsProvider;

/** Test provider: writes down each call it gets, as "name arg...". */
public class RecordingProvider extends AnalyticsProvider {
    /**
     * Static, so lines written by the instance the dispatcher creates can be seen by tests that
     * never hold that instance.
     */
    public static final List<String> calls = new ArrayList<>();

    /**
     * Reports a successful init after logging it.
     */
    public boolean init(Context context) { calls.add("init"); return true; }
    public void pay(double d, double d2, int i) { calls.add("pay " + d + " " + d2 + " " + i); }
    /**
     * use, buy and the two-argument bonus log only their first argument, so a test matches on the
     * item or amount alone.
     */
    public void use(String str, int i, double d) { calls.add("use " + str); }
    public void bonus(double d, int i) { calls.add("bonus " + d); }
    public void buy(String str, int i, double d) { calls.add("buy " + str); }
    /**
     * The five-argument pay keeps every argument, in order, separated by spaces.
     */
    public void pay(double d, String str, int i, double d2, int i2) { calls.add("pay " + d + " " + str + " " + i + " " + d2 + " " + i2); }
    public void bonus(String str, int i, double d, int i2) { calls.add("bonus " + str); }
    public void setPlayerLevel(int i) { calls.add("setPlayerLevel " + i); }
    public void startLevel(String str) { calls.add("startLevel " + str); }
    /**
     * The level calls log only the level and drop the second string.
     */
    public void finishLevel(String str, String str2) { calls.add("finishLevel " + str); }
    public void failLevel(String str, String str2) { calls.add("failLevel " + str); }
    public void profileSignIn(String str) { calls.add("profileSignIn " + str); }
    public void profileSignIn(String str, String str2) { calls.add("profileSignIn " + str + " " + str2); }
    public void profileSignOff() { calls.add("profileSignOff"); }
    public void event(Context context, String str) { calls.add("event " + str); }
    /**
     * The map is written with HashMap.toString, giving lines such as "event first_screen
     * {first_screen=first_screen}"; with several params the key order follows the hash map, so
     * tests should not depend on it.
     */
    public void event(Context context, String str, HashMap<String, String> map) { calls.add("event " + str + " " + map); }
    public void event(Context context, String str, String str2) { calls.add("event " + str + " " + str2); }
    public void eventValue(Context context, String str, HashMap<String, String> map, int i) { calls.add("eventValue " + str); }
    public void onPause(Activity activity) { calls.add("onPause"); }
    public void onDestroy(Activity activity) { calls.add("onDestroy"); }
    public void onResume(Activity activity) { calls.add("onResume"); }
    public void onCreate(Activity activity) { calls.add("onCreate"); }
    public void applicationAttachBaseContext(Application application) { calls.add("applicationAttachBaseContext"); }
    public void applicationOnCreate(Application application) { calls.add("applicationOnCreate"); }
    /**
     * These two hooks log nothing, so debug and GL setup add no lines to the log.
     */
    public void setDebugMode(boolean paramBoolean) { }
    public void onActivityResult(Activity activity, int paramInt1, int paramInt2, Intent intent) { calls.add("onActivityResult"); }
    public void setOpenGLContext(GL10 paramGL10) { }

    /**
     * Once true it stays true for as long as the class stays loaded, so later register calls only
     * clear the log.
     */
    private static boolean registered;

    /** Registers this provider with the hub (once) the way the hub loads a provider named by its rules. */
    public static void register(Context context) throws Exception {
        calls.clear();
        if (registered) {
            return;
        }
        registered = true;
        registerByName(RecordingProvider.class.getName(), context);
    }

    /** Registers a provider with the hub by its class name, as the hub does for each name its rules give. */
    public static void registerByName(String className, Context context) throws Exception {
        // registerRule is private on EventDispatcher, so it is looked up by its exact (String,
        // Context) signature and opened with setAccessible; invoke wraps anything it throws in
        // InvocationTargetException, which the throws clause passes on.
        java.lang.reflect.Method registerRule = EventDispatcher.class.getDeclaredMethod("registerRule", String.class, Context.class);
        registerRule.setAccessible(true);
        registerRule.invoke(EventDispatcher.getInstance(), className, context);
    }
}

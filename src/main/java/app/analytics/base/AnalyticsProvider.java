/*
 * Declares the calls an analytics backend must handle: setup, the pay, buy, use and bonus reports,
 * level and profile tracking, named events, and Activity and Application lifecycle forwarding.
 * Every abstract method must be implemented by each concrete subclass, while six methods have
 * empty bodies, so a subclass that skips them silently ignores those calls.
 */
package app.analytics.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public abstract class AnalyticsProvider {
    public abstract boolean init(Context context);

    public abstract void pay(double d, double d2, int i);

    public abstract void use(String str, int i, double d);

    public abstract void bonus(double d, int i);

    public abstract void buy(String str, int i, double d);

    /**
     * Overloads of pay, and of bonus below, differ only in parameter lists, so the arguments the
     * caller passes decide which one runs.
     */
    public abstract void pay(double d, String str, int i, double d2, int i2);

    public abstract void bonus(String str, int i, double d, int i2);

    public abstract void setPlayerLevel(int i);

    public abstract void startLevel(String str);

    public abstract void finishLevel(String str, String str2);

    public abstract void failLevel(String str, String str2);

    public abstract void profileSignIn(String str);

    public abstract void profileSignIn(String str, String str2);

    public abstract void profileSignOff();

    /**
     * Empty default: unless overridden, the account id is dropped.
     */
    public void setAccountId(String accountId) {
    }

    /**
     * Four event shapes: an id alone, an id with a string map, an id with a second string, and
     * eventValue, which adds an int to the map form.
     */
    public abstract void event(Context context, String str);

    public abstract void event(Context context, String str, HashMap<String, String> map);

    public abstract void event(Context context, String str, String str2);

    public abstract void eventValue(Context context, String str, HashMap<String, String> map, int i);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onCreate(Activity activity);

    public abstract void applicationAttachBaseContext(Application application);

    /**
     * onPageStart and onPageEnd are both no-ops by default, so page tracking happens only in
     * subclasses that override them.
     */
    public void onPageStart(String pal_page) {
    }

    public void onPageEnd(String pal_page) {
    }

    /**
     * Like the two methods below, the base version does nothing with its argument.
     */
    public void trackCommonParameter(Map<String, Object> params) {
    }

    public void trackCustomParameter(String key) {
    }

    public void setFirstLaunchEvent(Context ctx, List<String> list) {
    }

    public abstract void applicationOnCreate(Application application);

    public abstract void setDebugMode(boolean paramBoolean);

    public abstract void onActivityResult(Activity activity, int paramInt1, int paramInt2, Intent intent);

    /**
     * Abstract, so even a backend with no use for the GL10 must supply a body.
     */
    public abstract void setOpenGLContext(GL10 paramGL10);
}

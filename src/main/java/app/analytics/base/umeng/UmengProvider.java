/*
 * Adapts the analytics provider interface to UMeng. General events, counted events and page starts
 * go through UmengReporter, which adds device and timing fields before sending. Game reports go
 * straight to UMGameAgent. Both init and applicationOnCreate call initSdk, and the reporter's
 * once-only flag makes the second call return at once. Activity lifecycle, debug mode, activity
 * results and the GL context are accepted and ignored.
 */
package app.analytics.base.umeng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import app.analytics.base.AnalyticsProvider;

/**
 * The UMeng analytics provider, named in the hub's rules: starts UMeng and reports events, pages and event counts
 * through {@link UmengReporter}, and the game's reports (pay, items, bonus, levels, sign-in) to UMeng's game agent
 * (whose level reports take the level alone).
 */
public class UmengProvider extends AnalyticsProvider {
    @Override
    public boolean init(Context context) {
        UmengReporter.initSdk(context);
        return true;
    }

    @Override
    public void event(Context context, String eventId) {
        // No extra parameters are given; the reporter still attaches its device and timing fields.
        UmengReporter.trackEventWithParams(eventId, null);
    }

    @Override
    public void event(Context context, String eventId, HashMap<String, String> map) {
        // The string map is copied into an Object-valued map, because the reporter merges it with
        // numeric fields. A null map stays null and adds nothing.
        UmengReporter.trackEventWithParams(eventId, map == null ? null : new HashMap<String, Object>(map));
    }

    @Override
    public void event(Context context, String eventId, String value) {
        HashMap<String, Object> params = new HashMap<>();
        // The event id doubles as the key of its one value. For example, event(ctx, "level", "3")
        // sends event "level" with the field level=3 added to the built fields.
        params.put(eventId, value);
        UmengReporter.trackEventWithParams(eventId, params);
    }

    @Override
    public void eventValue(Context context, String eventId, HashMap<String, String> map, int value) {
        // The map is ignored. The value becomes the duration in the built fields: 0 means seconds
        // since start-up, and anything above 40 is sent as 40.
        UmengReporter.trackEventWithCount(eventId, value);
    }

    @Override
    public void onPageStart(String page) {
        UmengReporter.trackPage(page);
    }

    @Override
    public void applicationOnCreate(Application application) {
        // Safe to reach after init, since initSdk does nothing once it has run.
        UmengReporter.initSdk(application);
    }

    @Override
    public void pay(double money, double coin, int source) {
        UMGameAgent.pay(money, coin, source);
    }

    @Override
    public void use(String item, int amount, double price) {
        UMGameAgent.use(item, amount, price);
    }

    @Override
    public void bonus(double coin, int trigger) {
        UMGameAgent.bonus(coin, trigger);
    }

    @Override
    public void buy(String item, int amount, double price) {
        UMGameAgent.buy(item, amount, price);
    }

    @Override
    public void pay(double money, String item, int amount, double price, int source) {
        UMGameAgent.pay(money, item, amount, price, source);
    }

    @Override
    public void bonus(String item, int amount, double price, int trigger) {
        UMGameAgent.bonus(item, amount, price, trigger);
    }

    @Override
    public void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    @Override
    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    @Override
    public void finishLevel(String level, String detail) {
        // UMGameAgent's level calls take only the level, so detail is not sent.
        UMGameAgent.finishLevel(level);
    }

    @Override
    public void failLevel(String level, String detail) {
        UMGameAgent.failLevel(level);
    }

    @Override
    public void profileSignIn(String userId) {
        UMGameAgent.onProfileSignIn(userId);
    }

    @Override
    public void profileSignIn(String provider, String userId) {
        UMGameAgent.onProfileSignIn(provider, userId);
    }

    @Override
    public void profileSignOff() {
        UMGameAgent.onProfileSignOff();
    }

    /**
     * These hooks are empty, so UMeng sees pages only through onPageStart.
     */
    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void applicationAttachBaseContext(Application application) {
    }

    @Override
    public void setDebugMode(boolean debug) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void setOpenGLContext(GL10 gl) {
    }
}

/*
 * Fans out app lifecycle, page, level, payment and custom analytics calls to a list of
 * AnalyticsProvider instances, and mirrors some of them to PlayStatsHub. Only
 * applicationAttachBaseContext fills that list: it reads XML rule strings, takes one class name
 * from each, and instantiates those classes by reflection. It must therefore run before the other
 * calls, or their loops run over an empty list. init starts each provider once and sends startup
 * events. Several methods also call reportToSdk, which probes PlayStatsHub on first use and caches
 * the outcome in gameSdkState.
 */
package com.talmetec.hub;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.installer.DeviceInfoHelper;

import app.analytics.base.AnalyticsProvider;
import app.analytics.core.config.rules.RuleConfig;
import app.analytics.core.manager.base.BaseManager;
import app.analytics.core.manager.util.RuleFileReader;
import app.cache.core.common.util.PrefsStore;
import app.cache.store.PlayStatsHub;
import app.sdk.launch.common.util.SecondsSinceStart;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class EventDispatcher extends BaseManager {

    /**
     * Holds providers in registration order, and every dispatch method walks them in that order.
     * Only registerRule adds to this unsynchronized list and nothing removes from it, so each
     * extra applicationAttachBaseContext call appends another instance of every configured class.
     */
    private final List<AnalyticsProvider> listeners = new ArrayList<AnalyticsProvider>();

    // Reads provider class names from the configured XML rules and registers each one.
    private void loadRules(Context paramContext) {
        // Gathers unique class names across all rule strings in first-seen order; the contains
        // check below makes a class named by two rules register only once per call.
        Object localObject = new ArrayList();
        try {
            // RuleConfig supplies the rules under a decrypted key and RuleFileReader resolves them
            // to XML strings; a null or empty result returns before any provider is registered.
            List<String> localArrayList = RuleFileReader.resolveRules(paramContext, RuleConfig.getInstance().getRulesFor(Base64DecryptUtils.decrypt(new byte[]{}, 35)));
            if ((localArrayList == null) || (localArrayList.size() == 0)) {
                return;
            }
            for (String xmlString : localArrayList) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Entity references in rule documents are not expanded while parsing.
                factory.setExpandEntityReferences(false);
                // Each string is parsed as a whole document from its bytes in the platform default
                // charset.
                Element documentElement = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xmlString.getBytes())).getDocumentElement();
                if (documentElement == null) continue;
                // Only the first matching element anywhere under the root is used; when none
                // matches, item(0) yields null and that rule adds nothing.
                Element classElement = (Element) documentElement.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 155)).item(0);
                if (classElement != null && !((List) localObject).contains(classElement.getTextContent())) {
                    ((List) localObject).add(classElement.getTextContent());
                }
            }
        } catch (IOException e) {
            // Any parse failure ends the loop early, but names gathered from earlier strings still
            // reach the registration loop, because that loop sits outside the try.
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }

        // Registration happens after parsing, so providers are created in the order their names
        // were first seen.
        for (Iterator i$ = ((List) localObject).iterator(); i$.hasNext(); ) {
            String imp = (String) i$.next();
            registerRule(imp, paramContext);
        }
    }

    /**
     * Loads the class with this class's own loader and creates it through its no-argument
     * constructor. A null name is skipped, and any exception is swallowed, such as a missing class
     * or no usable constructor, so bad names drop out silently.
     */
    private void registerRule(String className, Context context) {
        if (className != null) {
            ClassLoader cl = getClass().getClassLoader();
            try {
                Class<AnalyticsProvider> rc = AnalyticsProvider.class;
                Class<?> clazz = cl.loadClass(className);
                // The assignability check makes sure only AnalyticsProvider types are cast and
                // added; other classes are loaded but ignored.
                if (rc.isAssignableFrom(clazz)) {
                    this.listeners.add((AnalyticsProvider) clazz.newInstance());
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * BaseManager keeps the shared instance keyed by class; the cast relies on it returning an
     * EventDispatcher for this key.
     */
    public static EventDispatcher getInstance() {
        return (EventDispatcher) BaseManager.getInstance(EventDispatcher.class);
    }

    // -1 = not checked yet, 0 = game SDK unavailable, 1 = available
    private int gameSdkState = -1;

    /**
     * The state is set to 0 before probing, so if getInstance throws, even an Error such as
     * NoClassDefFoundError caught as Throwable, every later call skips PlayStatsHub without
     * probing again.
     */
    public void reportToSdk(String eventName, HashMap<String, String> eventMap) {
        if (this.gameSdkState == -1) {
            this.gameSdkState = 0;
            try {
                PlayStatsHub.getInstance();
                this.gameSdkState = 1;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (this.gameSdkState == 1) {
            // eventMap may be null here, because the level, player-level and plain tag paths all
            // pass null.
            PlayStatsHub.getInstance().keyBehaviorEvent(eventName, eventMap);
        }
    }

    /**
     * Like the plain forwarders below, passes the arguments unchanged to each provider; nothing
     * catches exceptions, so one provider throwing stops the loop and later providers miss the
     * call.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (AnalyticsProvider listener : this.listeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnCreate(Activity activity) {
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().onCreate(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().onDestroy(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().onPause(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().onResume(activity);
        }
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        // Providers are loaded first so they exist to receive this callback; base is unused and
        // the application itself is what providers see.
        loadRules(application);
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().applicationAttachBaseContext(application);
        }
    }

    public void applicationOnCreate(Application application) {
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().applicationOnCreate(application);
        }
    }

    public void bonus(double eventValue, int inGameCurrent) {
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().bonus(eventValue, inGameCurrent);
        }
    }

    public void bonus(String bonusDescription, int quantityEarned, double totalPrice, int quantityRequired) {
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().bonus(bonusDescription, quantityEarned, totalPrice, quantityRequired);
        }
    }

    public void buy(String itemDescription, int quantityBuy, double totalPrice) {
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().buy(itemDescription, quantityBuy, totalPrice);
        }
    }

    /**
     * Tags that start with a decrypted prefix are rerouted to the map overload with timing
     * parameters added. All other tags go to each provider's two-argument event, then to the SDK
     * with no map.
     */
    public void event(Context context, String eventTag) {
        if (!TextUtils.isEmpty(eventTag) && eventTag.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 55))) {
            HashMap<String, String> params = new HashMap();
            // Seconds since start are capped at 40 under one key. For example, 55 gives that key
            // "40", a second key a fixed decrypted value, and the last key "55". 12 instead puts
            // "12" under another key and "12" under the last key.
            int count = SecondsSinceStart.getInstance().getValue();
            if (count > 40) {
                params.put(HexDecryptUtils.decrypt(new byte[]{}, 244), new StringBuilder().append("").append(40).toString());
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 4), Base64DecryptUtils.decrypt(new byte[]{}, 214));
            } else {
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 174), "" + count);
            }
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 133), "" + count);
            // Providers receive only the map form for these tags, and the return keeps them from
            // also getting the two-argument call.
            event(context, eventTag, params);
            return;
        }
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().event(context, eventTag);
        }
        reportToSdk(eventTag, null);
    }

    /**
     * A null eventData falls back to the two-argument form, which may reroute prefixed tags.
     * Otherwise the SDK gets a one-entry map keyed by the tag itself, so ("lvl", "3") reports
     * {"lvl":"3"}.
     */
    public void event(Context context, String eventTag, String eventData) {
        if (eventData == null) {
            event(context, eventTag);
            return;
        }
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().event(context, eventTag, eventData);
        }
        HashMap<String, String> map = new HashMap(1);
        map.put(eventTag, eventData);
        reportToSdk(eventTag, map);
    }

    public void event(Context context, String eventId, HashMap<String, String> eventMap) {
        try {
            // Each provider and the SDK get a separate copy, so a provider changing its map cannot
            // affect the others. A null eventMap makes this constructor throw, which the catch
            // below absorbs, and nothing is sent.
            HashMap<String, String> linkedHashMap = new HashMap(eventMap);
            for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
                it.next().event(context, eventId, new HashMap(linkedHashMap));
            }
            reportToSdk(eventId, new HashMap(linkedHashMap));
        } catch (Throwable th) {
            // Unlike the other forwarders, a provider that throws is caught here, but the
            // remaining providers and the SDK report are still skipped.
            th.printStackTrace();
        }
    }

    /**
     * All providers share the caller's map instance, and nothing is reported to the SDK.
     */
    public void eventValue(Context context, String eventId, HashMap<String, String> eventMap, int eventValue) {
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().eventValue(context, eventId, eventMap, eventValue);
        }
    }

    public void failLevel(String levelName, String reason) {
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().failLevel(levelName, reason);
        }
        // The SDK event name is a decrypted prefix plus the level name, so level "w1" reports
        // prefix + "w1" with no map.
        reportToSdk(HexDecryptUtils.decrypt(new byte[]{}, 88) + levelName, null);
    }

    public void finishLevel(String levelName, String paymentType) {
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().finishLevel(levelName, paymentType);
        }
        // Same pattern as failLevel, with a different decrypted prefix; paymentType goes only to
        // providers.
        reportToSdk(Base64DecryptUtils.decrypt(new byte[]{}, 172) + levelName, null);
    }

    /**
     * Never reset, so only the first init call does anything, even if a later call passes a
     * different context.
     */
    private boolean initialized = false;

    public void init(Context context) {
        if (!this.initialized) {
            this.initialized = true;
            // Providers are started before the startup events below, so they are ready to receive
            // them.
            for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
                it.next().init(context);
            }
            // Sent only once, the first time init runs
            if (PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 177), 0) == 0) {
                PrefsStore.putInt(HexDecryptUtils.decrypt(new byte[]{}, 100), 1);
                event(context, Base64DecryptUtils.decrypt(new byte[]{}, 189));
            }
            // Sent on the first init of every process, after the one-time event.
            event(context, Base64DecryptUtils.decrypt(new byte[]{}, 101));
        }
    }

    public void limitedEvent(Context context, String eventTag, HashMap<String, String> eventMap) {
        if (eventMap == null) {
            // Only a null map is replaced; otherwise the caller's map is changed in place, and
            // entries under the same keys are overwritten.
            eventMap = new HashMap();
        }
        // The Wi-Fi SSID, music volume, charge state and battery level from DeviceInfoHelper are
        // added as strings under decrypted keys before dispatch.
        String ssid = DeviceInfoHelper.getWifiSsid();
        eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 25), ssid);
        eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 210), "" + DeviceInfoHelper.getMusicVolume());
        eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 93), "" + DeviceInfoHelper.getChargeState());
        eventMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 148), "" + DeviceInfoHelper.getBatteryLevel());
        // Every provider receives the same mutated map; this path skips both the prefix rerouting
        // and the SDK report.
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().event(context, eventTag, eventMap);
        }
    }

    public void onPageEnd(String page) {
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().onPageEnd(page);
        }
    }

    public void onPageStart(String page) {
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().onPageStart(page);
        }
    }

    public void pay(double totalPrice, double currencyPurchased, int paymentType) {
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().pay(totalPrice, currencyPurchased, paymentType);
        }
    }

    public void pay(double totalPrice, String itemDescription, int quantityPurchased, double itemPrice, int paymentType) {
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().pay(totalPrice, itemDescription, quantityPurchased, itemPrice, paymentType);
        }
    }

    public void profileSignIn(String provider) {
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().profileSignIn(provider);
        }
    }

    /**
     * The second argument goes through unchanged, with no check of either value.
     */
    public void profileSignIn(String provider, String str) {
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().profileSignIn(provider, str);
        }
    }

    public void profileSignOff() {
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().profileSignOff();
        }
    }

    public void setAccountId(String accountId) {
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().setAccountId(accountId);
        }
    }

    public void setFirstLaunchEvent(Context context, List<String> whenEvent) {
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().setFirstLaunchEvent(context, whenEvent);
        }
    }

    /**
     * The GL10 handle is handed to each provider as given; nothing here checks which thread calls
     * it.
     */
    public void setOpenGLContext(GL10 gl10) {
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().setOpenGLContext(gl10);
        }
    }

    public void setPlayerLevel(int level) {
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().setPlayerLevel(level);
        }
        // Reports a decrypted prefix plus the number, so level 5 reports prefix + "5".
        reportToSdk(HexDecryptUtils.decrypt(new byte[]{}, 185) + level, null);
    }

    public void startLevel(String levelName) {
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().startLevel(levelName);
        }
        // Same prefix pattern as the other level methods, reported to the SDK with no map.
        reportToSdk(Base64DecryptUtils.decrypt(new byte[]{}, 14) + levelName, null);
    }

    public void trackCommonParameter(Map<String, Object> commonParameter) {
        // Every provider receives the same map instance, so changes one provider makes are visible
        // to the ones after it.
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().trackCommonParameter(commonParameter);
        }
    }

    public void trackCustomParameter(String commonParameter) {
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().trackCustomParameter(commonParameter);
        }
    }

    public void use(String itemName, int quantityBought, double itemPrice) {
        // Forwards to providers only, with no SDK report.
        for (Iterator<AnalyticsProvider> it = this.listeners.iterator(); it.hasNext(); ) {
            it.next().use(itemName, quantityBought, itemPrice);
        }
    }
}

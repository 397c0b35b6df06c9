/*
 * Holds one ad request's id, type, slot, parameters and flags, and forwards the handlers' events
 * to a single Callback. Success events (loaded, ready, shown, exposed, clicked, finished, closed)
 * reach the callback only while state is STATE_LOADING and a callback is set, while failures pass
 * whenever a callback is set, so after destroy or stop only failures get through. The
 * four-argument constructor registers the request in AdViewLookup under its id as text, and
 * destroy removes it again. The map constructor leaves id at -1 and registers nothing.
 */
package ad.control;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

/**
 * One ad request as the game hands it to the ad adapter: its id, type and slot, its parameters, and the
 * callback that hears how it goes. The ad handlers call it under several names (onShown / notifyShown /
 * onShow ...); each name leads to the one callback.
 */
public class AdRequest {
    public static final String TAG = "AdRequest";

    /**
     * The only state in which success events reach the callback.
     */
    public static final int STATE_LOADING = 0;
    /**
     * Set by destroy and stop; from then on only onFailed is passed on.
     */
    public static final int STATE_CLOSED = 1;

    /**
     * Used only by the static report, which logs the stage with an ad id.
     */
    public enum Stage {CLOSE, FAIL, SHOW, EXPOSE, CLICK}

    public enum Event {KEY}

    /** Hears how the request goes. */
    public interface Callback {
        default void onLoaded(AdRequest request) {
        }

        default void onReady(AdRequest request) {
        }

        default void onShown(AdRequest request) {
        }

        default void onExposed(AdRequest request) {
        }

        default void onClicked(AdRequest request) {
        }

        /** The ad ran to its end: reward earned, interstitial watched, banner placed. */
        default void onFinished(AdRequest request) {
        }

        default void onClosed(AdRequest request) {
        }

        /**
         * The four strings come from the handlers unchanged, so their meaning depends on each
         * caller.
         */
        default void onFailed(AdRequest request, String stage, String type, String code, String message) {
        }
    }

    /**
     * -1 until the four-argument constructor sets it; its text form is the key in AdViewLookup.
     */
    public int id = -1;
    public String adType = "";
    public String slotId = "";
    public String payload = "";
    public String openType = "";
    public int viewType = -1;
    public int type = -1;
    public int state = STATE_LOADING;
    /**
     * The loaded, shown and exposed flags are set even when the state gate keeps the callback from
     * hearing the event.
     */
    public boolean loaded;
    public boolean shown;
    public boolean exposed;
    public View view;
    public Callback callback;
    public HashMap<String, String> params = new HashMap<>();

    /**
     * Registering with a put means a later request with the same id replaces this one in the
     * lookup.
     */
    public AdRequest(int id, String adType, String slotId, Callback callback) {
        this.id = id;
        this.adType = adType;
        this.slotId = slotId;
        this.callback = callback;
        AdViewLookup.getInstance().register(this);
    }

    /** A request the dispatcher builds from its event parameters (their keys are hidden strings). */
    public AdRequest(Map<String, String> map) {
        // Only the parameters are filled: id stays -1, the strings stay empty and there is no
        // callback, so every event is dropped until one is set.
        params.putAll(map);
    }

    public int getId() {
        return id;
    }

    public int getAdId() {
        return id;
    }

    public int getIndex() {
        return id;
    }

    /**
     * For example id 7 gives "7", the same key that AdViewLookup.findRequest(7) looks up.
     */
    public String getRequestKey() {
        return String.valueOf(id);
    }

    public String getAdType() {
        return adType;
    }

    public String getAction() {
        return adType;
    }

    /**
     * For example adType "reward" with id 7 gives "reward#7", used as the prefix of report's log
     * line.
     */
    public String getAdName() {
        return adType + "#" + id;
    }

    public String getSlotId() {
        return slotId;
    }

    /**
     * getTagId and the other slot getters all return slotId; the interstitial handler uses
     * getTagId and the reward handler getPlacementId.
     */
    public String getTagId() {
        return slotId;
    }

    public String getPlacementId() {
        return slotId;
    }

    public String getUnitId() {
        return slotId;
    }

    public String getPlacement() {
        return slotId;
    }

    public String getSource() {
        return slotId;
    }

    public String getPayload() {
        return payload;
    }

    public String getOpenType() {
        return openType;
    }

    public int getViewType() {
        return viewType;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        // Maps closed to -1 and leaves loading as 0.
        return state == STATE_CLOSED ? -1 : state;
    }

    /**
     * True only while success events can still reach the callback.
     */
    public boolean isEnabled() {
        return state == STATE_LOADING;
    }

    public View getView() {
        return view;
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public String getKey(String key) {
        return getParam(key);
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    /** Takes over the game's newer settings for the same request. */
    public void update(AdRequest request) {
        params.putAll(request.params);
        payload = request.payload;
        openType = request.openType;
        viewType = request.viewType;
    }

    public void addEvent(String event, String detail) {
        report(event, detail);
    }

    public void report(String event, String detail) {
        Logger2.info(TAG, getAdName() + " " + event + " " + detail);
    }

    public static void report(String event, Stage stage, String adId) {
        Logger2.info(TAG, adId + " " + stage + " " + event);
    }

    public static void showLog(String key, Event event, String source) {
        Logger2.debug(TAG, source + " " + event + " " + key);
    }

    /**
     * The state gate covers only the callback: a closed request still records that it loaded.
     */
    public void markLoaded() {
        loaded = true;
        if (state == STATE_LOADING && callback != null) {
            callback.onLoaded(this);
        }
    }

    public void onLoaded() {
        markLoaded();
    }

    public void notifyLoaded() {
        markLoaded();
    }

    /**
     * Sets no flag, unlike markLoaded, so ready leaves no trace on the request.
     */
    public void notifyReady() {
        if (state == STATE_LOADING && callback != null) {
            callback.onReady(this);
        }
    }

    /**
     * notifyShown, onShow and markShown all end here.
     */
    public void onShown() {
        shown = true;
        if (state == STATE_LOADING && callback != null) {
            callback.onShown(this);
        }
    }

    public void notifyShown() {
        onShown();
    }

    public void onShow() {
        onShown();
    }

    public void markShown() {
        onShown();
    }

    public void onExpose() {
        exposed = true;
        if (state == STATE_LOADING && callback != null) {
            callback.onExposed(this);
        }
    }

    public void onClicked() {
        if (state == STATE_LOADING && callback != null) {
            callback.onClicked(this);
        }
    }

    public void notifyClicked() {
        onClicked();
    }

    public void onClick() {
        onClicked();
    }

    /**
     * Records no flag; the reward handler's notifyRewarded and onComplete both end here.
     */
    public void onFinished() {
        if (state == STATE_LOADING && callback != null) {
            callback.onFinished(this);
        }
    }

    public void notifyRewarded() {
        onFinished();
    }

    public void onComplete() {
        onFinished();
    }

    public void onClosed() {
        if (state == STATE_LOADING && callback != null) {
            callback.onClosed(this);
        }
    }

    public void notifyDismissed() {
        onClosed();
    }

    public void onDismiss() {
        onClosed();
    }

    /**
     * Not gated on state, so failures still arrive after destroy or stop.
     */
    public void onFailed(String stage, String type, String code, String message) {
        if (callback != null) {
            callback.onFailed(this, stage, type, code, message);
        }
    }

    public void onLoadFailed(String stage, String type, String code, String message) {
        onFailed(stage, type, code, message);
    }

    public void notifyFailed(String stage, String type, String code, String message) {
        onFailed(stage, type, code, message);
    }

    public void notifyLoadFailed(String stage, String type, String code, String message) {
        onFailed(stage, type, code, message);
    }

    public void onError(String stage, String type, String code, String message) {
        onFailed(stage, type, code, message);
    }

    /**
     * Fills the stage with an empty string and the type with adType.
     */
    public void onAdError(String code, String message) {
        onFailed("", adType, code, message);
    }

    /** The request is over: it takes no more results but failures, and leaves the lookup. */
    public void destroy() {
        // Marking the request closed first means any event arriving after destroy is dropped,
        // failures aside; the view is dropped along with it.
        state = STATE_CLOSED;
        view = null;
        AdViewLookup.getInstance().release(getRequestKey());
    }

    public void stop() {
        // Unlike destroy, keeps the view and the lookup entry.
        state = STATE_CLOSED;
    }

    public void release() {
        destroy();
    }
}

/*
 * Keeps process-wide event counters in PrefsStore and passes matching events to one listener.
 * recordEvent lets through only one fixed event name, then runs countFrequency and countEvent to
 * raise per-tag counters, and calls the listener only when that name is in the list stored by
 * saveList. Both the list and the listener must therefore be set before recordEvent for a callback
 * to happen.
 */
package app.cache.store;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.HashMap;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import app.cache.core.common.util.PrefsStore;

public class StatsManager {

    public static StatsManager instance;


    public ArrayList<String> eventList;
    public EventStatsFacade.OnEventListener listener;
    /**
     * Creates the shared instance on the first call and returns the same one after that.
     */
    public static StatsManager getInstance() {
        if (instance == null) {
            instance = new StatsManager();
        }
        return instance;
    }
    /**
     * A null or empty list is ignored, so the previously saved list stays in effect.
     */
    public void saveList(ArrayList<String> events) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{},134),Base64DecryptUtils.decrypt(new byte[]{},255)+events);
        if(events!=null && events.size()>0){
            eventList  = events;
        }
    }

    public final void countEvent(HashMap<String, String> params){
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{},124),HexDecryptUtils.decrypt(new byte[]{},77)+params);
        // The tag becomes part of the counter key; a missing tag is joined into the key as the
        // text null.
        String tag =params.get(HexDecryptUtils.decrypt(new byte[]{},73));
        String eventName = params.get(HexDecryptUtils.decrypt(new byte[]{},107));
        // No counting happens when the event name is empty or equals the one excluded value.
        if(!TextUtils.isEmpty(eventName)&&!Base64DecryptUtils.decrypt(new byte[]{},227).equals(eventName)){
            // Read, add one, write back: a stored count of 4 becomes 5.
            int count = PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{},174)+tag,0);
            count = count+1;
            PrefsStore.putInt(HexDecryptUtils.decrypt(new byte[]{},42)+tag,count);
        }
    }
    /*计数逻辑*/
    public final void countFrequency(HashMap<String, String> params) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{},73),HexDecryptUtils.decrypt(new byte[]{},17)+params);
        String tag =params.get(HexDecryptUtils.decrypt(new byte[]{},70));
        int count = PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[]{},19)+tag,0);
        count = count+1;
        PrefsStore.putInt(HexDecryptUtils.decrypt(new byte[]{},23)+tag,count);
    }

    /**
     * 记录事件
     * @param eventName
     * @param params
     */
    public void recordEvent(String eventName, HashMap<String, String> params) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{},5),HexDecryptUtils.decrypt(new byte[]{},63)+eventName+HexDecryptUtils.decrypt(new byte[]{},22)+params);
        // Any other event name is only logged.
        if(HexDecryptUtils.decrypt(new byte[]{},141).equals(eventName)){
            // A null map stops processing here, because both counting methods read from params
            // without a null check.
            if(params==null){
                return;
            }
            countFrequency(params);
            countEvent(params);
            // Counting happens even without a listener; only the callback depends on the list and
            // the listener.
            if(eventList!=null && eventList.contains(eventName)){
                if(listener!=null){
                    listener.onResult(eventName,params);
                }
            }
        }
    }

    /**
     * 设置事件回调
     * @param imageListener
     */
    public void setListener(EventStatsFacade.OnEventListener imageListener) {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{},235), HexDecryptUtils.decrypt(new byte[]{},91)+imageListener);

        // A null argument leaves the current listener in place, so this method cannot clear it.
        if (imageListener != null) {
            this.listener = imageListener;
        }
    }


}

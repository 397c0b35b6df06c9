/*
 * A lazily made front for event statistics. Saving lists, recording events and setting the result
 * listener are passed on to StatsManager's instance. The four getters read PrefsStore with a fixed
 * prefix joined to the caller's key. A missing key, or a stored value of another type, gives the
 * default: 0, 0, false or -1 respectively.
 */
package app.cache.store;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.cache.core.common.util.PrefsStore;

public class EventStatsFacade {
    /**
     * Created on the first getInstance call without locking. The field is public, so outside code
     * can also set it.
     */
    public static EventStatsFacade instance;

    public static EventStatsFacade getInstance() {
        if (instance == null) {
            instance = new EventStatsFacade();
        }
        return instance;
    }
    public void saveList(ArrayList<String> event){
        StatsManager.getInstance().saveList(event);
    }
    public int getIntPref(String key){
        return PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{},0)+ key,0);

    }

    /**
     * 记录事件
     * @param eventName
     * @param params
     */
    public void recordEvent(String eventName, HashMap<String, String> params) {
        // The params map is handed over as it is, not copied, so later changes by the caller may
        // still be seen.
        StatsManager.getInstance().recordEvent(eventName,params);
    }

    public int getIntSetting(String key) {
        int value = PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[]{},134)+key,0);

        return value;
    }
    public boolean getBooleanPref(String key){
        return PrefsStore.getBoolean(HexDecryptUtils.decrypt(new byte[]{},218) +key,false);
    }

    public long getLongPref(String key){
        // -1 is the default here, so an absent value can be told apart from a stored 0.
        return PrefsStore.getLong(Base64DecryptUtils.decrypt(new byte[]{},113)+ key,-1);

    }
    public interface  OnEventListener{
        void onResult(String eventName, HashMap<String, String> params);
    }
    public void setListener(OnEventListener imageListener) {
        StatsManager.getInstance().setListener(imageListener);
    }


}

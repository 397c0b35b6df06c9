/*
 * Sends analytics events through EventTracker. reportStage moves a static stage counter forward
 * and sends one event per stage 1 to 3, with the CPU ABI and rounded milliseconds since the first
 * stage. It can also send an extra event for some stages. fetchConfig GETs a URL on
 * NetworkExecutor and passes the body, or an empty string, to a HostRuleParser.
 */
package app.sdk.launch.startup.stats;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.sdk.launch.common.http.HttpRequest;
import app.sdk.launch.common.http.HttpResponse;
import app.sdk.launch.common.net.NetworkExecutor;
import app.sdk.launch.common.util.SecondsSinceStart;
import app.cache.core.common.util.PrefsStore;

import com.evtelin.EventTracker;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录app启动关键路径上的打点
 */
public final class StartupStatsReporter {
    /**
     * Zero until the first stage that gets past the stage check.
     */
    public static long startTime;
    /**
     * Starts at -1, so any stage of 0 or more can be the first.
     */
    public static int currentStage = -1;

    public static void reportStage(int stage) {
        // Stages only move forward. A repeated or lower stage returns at once, without touching
        // startTime or sending anything.
        if (stage <= currentStage) {
            return;
        }
        currentStage = stage;
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        String eventName = "";
        // Stages other than 1 to 3 still advance currentStage but leave eventName empty, so no
        // event is sent for them.
        switch (currentStage) {
            case 1:
                eventName = HexDecryptUtils.decrypt(new byte[]{}, 121);
                break;
            case 2:
                eventName = Base64DecryptUtils.decrypt(new byte[]{}, 3);
                break;
            case 3:
                eventName = HexDecryptUtils.decrypt(new byte[]{}, 71);
                break;
        }
        if (eventName.length() > 0) {
            ArrayMap<String, String> props = new ArrayMap<>(1);
            props.put(
                    HexDecryptUtils.decrypt(new byte[]{}, 222),
                    Build.CPU_ABI
            );
            // 距启动的毫秒数，上限600000，负数记为-1，其余取整到100
            long start = System.currentTimeMillis() - startTime;
            if (start > 600000L) {
                start = 600000L;
            } else if (start < 0) {
                start = -1;
            } else {
                // For example, 12,345 ms gives 12300 and 700,000 ms gives 600000.
                start = start / 100 * 100;
            }
            props.put(
                    Base64DecryptUtils.decrypt(new byte[]{}, 33),
                    start + ""
            );
            // For one particular stage name, a second event with the same props is sent before the
            // stage event itself.
            if (eventName.equals(HexDecryptUtils.decrypt(new byte[]{}, 111))) {
                sendEvent(Base64DecryptUtils.decrypt(new byte[]{}, 37), props);
            }
            sendEvent(eventName, props);
            // For one particular stage name, a prefs flag is read. When it is 0, a prefs value is
            // set to 1, and then an event carrying the seconds since start is sent.
            if (TextUtils.equals(eventName, HexDecryptUtils.decrypt(new byte[]{}, 130))) {
                //调用Prefs
                int sentFlag = PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 167), 0);
                //标记为0说明还未上报过，只上报一次
                if (sentFlag == 0) {
                    HashMap<String, String> localMap = new HashMap<>();
                    String extra = "" + SecondsSinceStart.getInstance().getValue();
                    localMap.put(HexDecryptUtils.decrypt(new byte[]{}, 91), extra);
                    PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 46), 1);
                    sendEvent(Base64DecryptUtils.decrypt(new byte[]{}, 108), localMap);
                }
            }
        }
    }

    /**
     * 往data服务上报特定的event
     */
    public static void sendEvent(String eventName, Map<String, String> props) {
        // Always sends the event with the weak argument set to false.
        sendEventInternal(eventName, props, false);
    }

    /**
     * 在后台线程请求name，并把结果回调给parser，失败时回调空字符串
     */
    public static void fetchConfig(String name, HostRuleParser parser) {
        // Only the log line runs on the calling thread. The request and the parser callback both
        // run on a NetworkExecutor thread.
        String log = HexDecryptUtils.decrypt(new byte[]{}, 72) + name;
        AdContainer.NativeAd2.sdk.core.common.util.Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 10), log);
        NetworkExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response = new HttpRequest().get(name, "");
                // Only status 200 counts as success. Any other code, including -1 from a failed
                // request, gives the parser an empty string.
                if (response.getCode() == 200) {
                    AdContainer.NativeAd2.sdk.core.common.util.Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 192),
                            Base64DecryptUtils.decrypt(new byte[]{}, 235) + response.getBody());
                    if (parser != null) {
                        parser.onResult(response.getBody());
                    }
                } else {
                    if (parser != null) {
                        parser.onResult("");
                    }
                    AdContainer.NativeAd2.sdk.core.common.util.Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 203),
                            HexDecryptUtils.decrypt(new byte[]{}, 75));
                }
            }
        });
    }

    /**
     * 往data服务上报一个eventName，并以eventName作为key，value作为值放进参数
     */
    public static void sendSingle(String eventName, String value) {
        // The event name is both the event and the only key, so the value lands under that key.
        ArrayMap<String, String> props = new ArrayMap<>(1);
        props.put(
                eventName,
                value
        );
        sendEvent(eventName, props);
    }

    /**
     * For example, sendKeyOnly("x") sends event "x" with props {x: x}.
     */
    public static void sendKeyOnly(String eventName) {
        sendSingle(eventName, eventName);
    }

    /**
     * 获取app的启动时间戳
     */
    public static long getStartTime() {
        return startTime;
    }

    /**
     * Gets the response body on success or an empty string otherwise, called on a background
     * thread.
     */
    public interface HostRuleParser {
        void onResult(String hostRule);
    }

    /**
     * 上报事件
     * @param eventName 上报的事件名称
     * @param props 要上报的参数
     */
    public static void sendEventInternal(String eventName, Map<String, String> props, boolean weak) {
        // Props are copied into a new HashMap before tracking. Null props send an empty map.
        HashMap<String, String> data = new HashMap<>();
        if (props != null) {
            for (String key : props.keySet()) {
                data.put(key, props.get(key));
            }
        }
        String log = Base64DecryptUtils.decrypt(new byte[]{}, 94) + eventName;
        AdContainer.NativeAd2.sdk.core.common.util.Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 246), log);
        EventTracker.trackEventHashMap(eventName, data);
    }


}

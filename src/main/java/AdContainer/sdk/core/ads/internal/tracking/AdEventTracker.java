/*
 * Reports ad events. trackEvent hands the work to the shared background executor. There,
 * BaseAdTracker.createAction builds the action, addMonitorUrls attaches the ad's monitor URLs for
 * that event, and dispatchAction sends it. For clicks, the monitor URLs are first rewritten with
 * the tap's values from ViewEventInfo, converted through CodeResolver.
 */
package AdContainer.sdk.core.ads.internal.tracking;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import AdContainer.sdk.core.ads.internal.common.CodeResolver;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import AdContainer.ads.core.common.support.utils.TaskExecutors;
import AdContainer.sdk.core.ads.internal.common.url.UrlUtils;

public class AdEventTracker<T extends BaseAdInfo> extends BaseAdTracker {
    public AdEventTracker(Context mContext, String mBaseUrl) {
        super(mContext, mBaseUrl);
    }

    /**
     * 事件监控
     */
    public void trackEvent(AdEvent event, T adInfo) {
        trackEvent(event, adInfo, null);
    }

    /**
     * 事件监控
     */
    public void trackEvent(final AdEvent event, final T adInfo, final ViewEventInfo response) {
        TaskExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                // adInfo may be null. Then no pass-back value is added and addMonitorUrls adds
                // nothing.
                AdAction adAction = createAction(baseUrl, event, response,
                        adInfo != null ? adInfo.getAdPassBack() : null);
                addMonitorUrls(adAction, event, response, adInfo);
                dispatchAction(adAction);
            }
        });
    }

    public void addMonitorUrls(AdAction adAction, AdEvent event, ViewEventInfo response, T adInfo) {
        if (adInfo != null) {
            List<String> monitorUrls = null;
            String eventName = "";
            // Only the five listed events carry monitor URLs. Any other event, such as CLOSE,
            // leaves monitorUrls null, so the action goes out without them.
            if (event == AdEvent.CLICK) {
                // Click URLs are the only ones rewritten with the tap info; the other events use
                // the ad's lists unchanged.
                monitorUrls = convertUrls(response, adInfo.getClickMonitorUrls());
                eventName = Base64DecryptUtils.decrypt(new byte[]{}, 220);
            } else if (event == AdEvent.VIEW) {
                monitorUrls = adInfo.getViewMonitorUrls();
                eventName = HexDecryptUtils.decrypt(new byte[]{}, 38);
            } else if (event == AdEvent.VIDEO_START) {
                monitorUrls = adInfo.getPlayMonitorUrls();
                eventName = Base64DecryptUtils.decrypt(new byte[]{}, 137);
            } else if (event == AdEvent.VIDEO_PAUSE) {
                monitorUrls = adInfo.getStopMonitorUrls();
                eventName = HexDecryptUtils.decrypt(new byte[]{}, 8);
            } else if (event == AdEvent.VIDEO_FINISH) {
                monitorUrls = adInfo.getFinishMonitorUrls();
                eventName = HexDecryptUtils.decrypt(new byte[]{}, 0);
            }
            // An empty list is neither logged nor attached.
            if (monitorUrls != null && monitorUrls.size() > 0) {
                String str = HexDecryptUtils.decrypt(new byte[]{}, 154) + eventName + HexDecryptUtils.decrypt(new byte[]{}, 173) + GsonHolder.b().toJson(monitorUrls);
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 255), str);
                adAction.addAdMonitor(monitorUrls);
            }
        }
    }

    /**
     * 替换上报链接中的部分code
     */
    public final List<String> convertUrls(ViewEventInfo response, List<String> monitorUrls) {
        if (monitorUrls == null) {
            return null;
        }
        // Without tap info, the original list object is returned untouched, empty entries
        // included. With tap info, a new list is built and empty or null URLs are dropped.
        if (response == null) {
            return monitorUrls;
        }
        List<String> result = new ArrayList<>();
        for (int i = 0; i < monitorUrls.size(); i++) {
            String url = monitorUrls.get(i);
            if (!TextUtils.isEmpty(url)) {
                url = rewriteUrl(url, response);
                result.add(url);
            }
        }
        return result;
    }

    /**
     * 替换上报链接中的部分code
     */
    public final String rewriteUrl(String url, ViewEventInfo response) {
        String host = "";
        try {
            // The template is a query parameter of the monitor URL that holds a JSON object. An
            // unparsable URL or a missing parameter returns the URL unchanged.
            host = Uri.parse(url).getQueryParameter(HexDecryptUtils.decrypt(new byte[]{}, 247));
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(host)) {
            return url;
        }
        Map<String, String> hosts = null;
        try {
            // Parsing into a LinkedHashMap keeps the template's key order in the rewritten value.
            // Malformed JSON leaves hosts null, and the URL is returned unchanged.
            hosts = new Gson().fromJson(host, new TypeToken<LinkedHashMap<String, String>>() {
            }.getType());
        } catch (Exception e) {
        }
        if (hosts == null) {
            return url;
        }
        Map<String, String> result = new LinkedHashMap<>();
        Set<Map.Entry<String, String>> entries = hosts.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            if (entry == null) {
                continue;
            }
            String entryKey = entry.getKey();
            String entryValue = entry.getValue();
            // Entries with an empty key or an empty value are left out of the rewritten object
            // entirely.
            if (TextUtils.isEmpty(entryKey) || TextUtils.isEmpty(entryValue)) {
                continue;
            }
            // -999 if none of the markers matches
            int value = -999;
            // Markers are tested in this fixed order and the first one the value contains wins, so
            // a value containing two markers takes the earlier field. Each match converts that
            // ViewEventInfo pixel field with CodeResolver.resolveCode.
            if (entryValue.contains(HexDecryptUtils.decrypt(new byte[]{}, 148))) {
                value = CodeResolver.resolveCode(context, response.typeB);
            } else if (entryValue.contains(Base64DecryptUtils.decrypt(new byte[]{}, 199))) {
                value = CodeResolver.resolveCode(context, response.typeG);
            } else if (entryValue.contains(Base64DecryptUtils.decrypt(new byte[]{}, 37))) {
                value = CodeResolver.resolveCode(context, response.typeA);
            } else if (entryValue.contains(Base64DecryptUtils.decrypt(new byte[]{}, 155))) {
                value = CodeResolver.resolveCode(context, response.typeH);
            } else if (entryValue.contains(Base64DecryptUtils.decrypt(new byte[]{}, 104))) {
                value = CodeResolver.resolveCode(context, response.typeC);
            } else if (entryValue.contains(Base64DecryptUtils.decrypt(new byte[]{}, 82))) {
                value = CodeResolver.resolveCode(context, response.typeF);
            } else if (entryValue.contains(Base64DecryptUtils.decrypt(new byte[]{}, 124))) {
                value = CodeResolver.resolveCode(context, response.typeE);
            } else if (entryValue.contains(HexDecryptUtils.decrypt(new byte[]{}, 2))) {
                value = CodeResolver.resolveCode(context, response.typeD);
            }
            // Every kept key gets a number as a string. For example, a template {"k":"none"} that
            // matches no marker becomes {"k":"-999"}.
            result.put(entryKey, String.valueOf(value));
        }
        String encode = "";
        try {
            // The map is serialized to JSON and URL-encoded. If encoding throws, encode stays
            // empty and an empty value is still written.
            encode = URLEncoder.encode(GsonHolder.b().toJson(result), Base64DecryptUtils.decrypt(new byte[]{}, 96));
        } catch (Exception e) {
        }
        // appendQuery replaces any earlier value of this parameter instead of adding a duplicate.
        // It inserts encode as is, since encode is already encoded.
        return UrlUtils.appendQuery(url, Base64DecryptUtils.decrypt(new byte[]{}, 118), encode);
    }
}

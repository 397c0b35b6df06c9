package AdContainer.NativeAd2.NativeAd2.NativeAd2.NativeAd2.model.data;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.core.error.AdErrorInfo;

/** One queued ad load: the system's MIUI version (type), whether it is global (value: "0"/"1"), and its callback. */
public class AdRequest {
    public String type;
    public String value;
    public Callback adImage;

    public AdRequest(String type, String value, Callback callback) {
        this.type = type;
        this.value = value;
        this.adImage = callback;
    }

    public interface Callback {
        void onAdLoaded(List<BaseAdInfo> ads);

        void onAdFailed(AdErrorInfo error);
    }
}

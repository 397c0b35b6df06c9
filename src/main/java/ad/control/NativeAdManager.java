package ad.control;

import android.util.SparseArray;

/**
 * The native ad items by request id. The native ad part (app/ad/core/control/ThreadUtils.getNativeData,
 * over app/sdk/nativead) keeps them once it is in the build; until then they are kept here.
 */
public class NativeAdManager {
    public static NativeAdManager instance;

    public SparseArray<Object> rules = new SparseArray<>();

    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    public Object getRule(int id) {
        return rules.get(id);
    }
}

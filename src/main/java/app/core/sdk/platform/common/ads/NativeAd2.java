package app.core.sdk.platform.common.ads;

/** The native ad an ad record belongs to (held by app.core.sdk.platform.common.ads.model.HostRuleParser). */
public class NativeAd2 {
}

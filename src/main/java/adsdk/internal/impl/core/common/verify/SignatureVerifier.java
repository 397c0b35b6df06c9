package adsdk.internal.impl.core.common.verify;

/**
 * Checks an installed ad app against the ad's signature. The ad SDK's signature scheme (and its keys) are not
 * here, so no signature verifies: every check is reported as a mismatch.
 */
public class SignatureVerifier {
    public final String appId;

    public SignatureVerifier(String appId) {
        this.appId = appId;
    }

    public boolean verify(String sign, String packageName, String adKey) {
        return false;
    }
}

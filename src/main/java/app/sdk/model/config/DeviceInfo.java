/*
 * Plain holder for device and app identity strings (app id, device, channel, version, token, sign,
 * extra) with getters, setters and a labelled toString.
 */
package app.sdk.model.config;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class DeviceInfo {
    public String appId;
    public String device;
    public String channel;
    public String version;
    public String token;
    public String sign;
    public String extra;

    @Override
    public String toString() {
        // Labels come from the decrypt helpers, every value is quoted, and extra is printed before
        // sign.
        return HexDecryptUtils.decrypt(new byte[]{}, 222) + appId + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 80) + device + '\'' +
                Base64DecryptUtils.decrypt(new byte[]{}, 187) + channel + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 175) + version + '\'' +
                Base64DecryptUtils.decrypt(new byte[]{}, 126) + token + '\'' +
                Base64DecryptUtils.decrypt(new byte[]{}, 10) + extra + '\'' +
                Base64DecryptUtils.decrypt(new byte[]{}, 124) + sign + '\'' + '}';
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    /**
     * Returns the channel field, not sign. The sign field is read only through getSign2.
     */
    public String getSign() {
        return channel;
    }

    /**
     * Despite its parameter name, this stores the value in channel, which getSign then returns.
     */
    public void setChannel(String sign) {
        this.channel = sign;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * The only getter that returns the sign field.
     */
    public String getSign2() {
        return sign;
    }

    /**
     * Pairs with getSign2, not getSign.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }
}

/*
 * Holds an ad error code and message, which start as -1 and an empty string, can be copied from a
 * MimoAdError and can be changed through setters.
 */
package AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.core.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class AdErrorInfo {
    public int errorCode = -1;
    public String errorMessage = "";

    public AdErrorInfo() {
    }
    /**
     * error must be non-null; its code and message are copied once, here.
     */
    public AdErrorInfo(MimoAdError error) {
        this.errorCode = error.ERROR_CODE;
        this.errorMessage = error.ERROR_MSG;
    }
    public int getErrorCode() {
        return errorCode;
    }
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}

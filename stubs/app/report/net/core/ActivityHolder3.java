/*
 * Stand-in for the publisher's account (sign-in and real-name) service, which the project does not
 * have. It answers on the main thread from what it is given: a missing field or an account already
 * registered with it is refused with a code other than 0; otherwise the account is kept and the
 * answer is 0.
 */
package app.report.net.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ActivityHolder3 {
    public static final int CODE_OK = 0;
    public static final int CODE_MISSING_FIELD = 1;
    public static final int CODE_ACCOUNT_TAKEN = 2;

    public interface Callback {
        void onResult(int code, String message, int extra);
    }

    private static final ActivityHolder3 INSTANCE = new ActivityHolder3();
    private final Map<String, String> accounts = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ActivityHolder3 instance() {
        return INSTANCE;
    }

    public void register(String account, String password, String verifyCode, String captcha, final Callback callback) {
        final int code;
        final String message;
        synchronized (accounts) {
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)
                    || TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(captcha)) {
                code = CODE_MISSING_FIELD;
                message = "missing field";
            } else if (accounts.containsKey(account)) {
                code = CODE_ACCOUNT_TAKEN;
                message = "account already registered: " + account;
            } else {
                accounts.put(account, password);
                code = CODE_OK;
                message = account;
            }
        }
        mainHandler.post(() -> callback.onResult(code, message, 0));
    }
}

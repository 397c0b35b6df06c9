/*
 * Looks up a class and a method whose names are decoded at run time, invokes that method
 * statically with the given Context, and returns its String result after logging it at debug
 * level.
 */
package AdContainer.NativeAd2.sdk.core.common.util;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Method;

public class PrefsStore {

    // Calls a static (Context) method by reflection and logs the result; returns null on failure.
    public static String loadValue(Context context) {
        String name = HexDecryptUtils.decrypt(new byte[]{

        }, 152);
        String value = null;
        Class<?> clazz;
        try {
            clazz = Class.forName(name);
        } catch(Exception ex) {
            return value;
        }
        String methodName = HexDecryptUtils.decrypt(new byte[]{

        }, 68);
        // Failing to find a public method taking a Context, to invoke it statically, or to cast
        // its result to String all return null.
        try {
            Method m = clazz.getMethod(methodName, Context.class);
            value = (String) m.invoke(null, context);
        } catch(Exception ex) {
            return value;
        }
        String tag = HexDecryptUtils.decrypt(new byte[]{

        }, 207);
        try {
            String message = Base64DecryptUtils.decrypt(new byte[]{

            }, 228) + value;
            // Printed only when Logger2.logLevel is at least 3; a failure here leaves the returned
            // value unchanged.
            Logger2.debug(tag, message);
        } catch(Exception ex2) {
            // logging failures are ignored
        }
        return value;
    }
}

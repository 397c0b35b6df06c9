/*
 * Looks up the app's resource ids by name and type. Each getIdX passes a fixed type string and the
 * caller's name to findResourceId, which asks the app context's Resources for a matching
 * identifier in the app's own package. Resources.getIdentifier returns 0 when nothing matches, so
 * callers must treat 0 as not found. getStyleable instead reads an int[] field by reflection from
 * a class named after the package plus a fixed suffix, returning an empty array on any failure.
 */
package AdContainer.NativeAd2.sdk.core.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Field;

import AdContainer.sdk.core.ad.internal.utils.AppContextProvider;

public class AppResourceResolver {
    public static int getIdA(String key) {
        return findResourceId(Base64DecryptUtils.decrypt(new byte[]{

        }, 69), key);
    }

    public static int getIdB(String declaredStyleable) {
        return findResourceId(Base64DecryptUtils.decrypt(new byte[]{

        }, 197), declaredStyleable);
    }

    public static int getIdC(String hex) {
        return findResourceId(Base64DecryptUtils.decrypt(new byte[]{

        }, 238), hex);
    }

    public static int getIdD(String layoutXml) {
        return findResourceId(Base64DecryptUtils.decrypt(new byte[]{

        }, 124), layoutXml);
    }

    public static int getIdE(String drawable) {
        return findResourceId(Base64DecryptUtils.decrypt(new byte[]{

        }, 212), drawable);
    }

    // Reads the int[] field of the given name from a class resolved under the app's package.
    public static int[] getStyleable(Context activity, String styleable) {
        try {
            // Uses the package name of the Context passed in, whereas findResourceId uses the
            // AppContextProvider context.
            Class c = Class.forName(activity.getPackageName() + Base64DecryptUtils.decrypt(new byte[]{

            }, 247));
            Field[] fds = c.getFields();
            // getFields returns public fields only. The first one whose name equals styleable is
            // read as a static field; a field that is not an int[] throws ClassCastException,
            // which the catch below absorbs.
            for (Field fd : fds) {
                if (TextUtils.equals(fd.getName(), styleable)) {
                    return (int[]) fd.get(null);
                }
            }
        } catch (Throwable e) {
            // fall back to an empty array
        }
        // Reached when no field matches or anything throws, so the result is never null.
        return new int[]{};
    }

    public static int findResourceId(String type, String key) {
        // AppContextProvider must already hold a context. There is no catch here, so a missing
        // context fails the caller.
        Context context = AppContextProvider.getContext();
        return context.getResources().getIdentifier(key, type, context.getPackageName());
    }

    public static int getIdF(String id) {
        return findResourceId(Base64DecryptUtils.decrypt(new byte[]{

        }, 247), id);
    }

    public static int getIdG(String animId){
        return findResourceId(Base64DecryptUtils.decrypt(new byte[]{

        }, 181), animId);
    }

    public static int getIdH(String layoutName){
        return findResourceId(HexDecryptUtils.decrypt(new byte[]{

        }, 37), layoutName);
    }
}

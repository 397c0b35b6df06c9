/*
 * Exposes the four host-set AdIdFlags switches and reads device advertising ids. getAdId picks one
 * of four fixed strings by testing the flags in the order B, A, C, then falls back to a default,
 * so the first true flag in that order wins. readProviderString and readProviderBoolean look up a
 * class and a static method by name at run time and call it with the context's ContentResolver;
 * getAaid, getVaid and getOaid reach readProviderString through AdHelper. None of these methods
 * throws: any lookup or invocation failure becomes "" or false.
 */
package AdContainer.NativeAd2.sdk.core.common.util;

import android.content.ContentResolver;
import android.content.Context;

import AdContainer.NativeAd2.sdk.core.common.util.helper.AdHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;

public final class AdvertisingIdUtils {
    static {
        // The set is created but not stored.
        new HashSet<>(Arrays.asList(
                HexDecryptUtils.decrypt(new byte[]{

                }, 166),
                Base64DecryptUtils.decrypt(new byte[]{

                }, 64),
                HexDecryptUtils.decrypt(new byte[]{

                }, 69),
                HexDecryptUtils.decrypt(new byte[]{

                }, 176),
                Base64DecryptUtils.decrypt(new byte[]{

                }, 222),
                HexDecryptUtils.decrypt(new byte[]{

                }, 188),
                HexDecryptUtils.decrypt(new byte[]{

                }, 98),
                HexDecryptUtils.decrypt(new byte[]{

                }, 214),
                Base64DecryptUtils.decrypt(new byte[]{

                }, 150),
                Base64DecryptUtils.decrypt(new byte[]{

                }, 159),
                Base64DecryptUtils.decrypt(new byte[]{

                }, 59),
                HexDecryptUtils.decrypt(new byte[]{

                }, 15),
                Base64DecryptUtils.decrypt(new byte[]{

                }, 65),
                Base64DecryptUtils.decrypt(new byte[]{

                }, 113),
                HexDecryptUtils.decrypt(new byte[]{

                }, 226),
                HexDecryptUtils.decrypt(new byte[]{

                }, 64),
                Base64DecryptUtils.decrypt(new byte[]{

                }, 176),
                Base64DecryptUtils.decrypt(new byte[]{

                }, 69),
                Base64DecryptUtils.decrypt(new byte[]{

                }, 55),
                HexDecryptUtils.decrypt(new byte[]{

                }, 128),
                HexDecryptUtils.decrypt(new byte[]{

                }, 116),
                HexDecryptUtils.decrypt(new byte[]{

                }, 230),
                Base64DecryptUtils.decrypt(new byte[]{

                }, 59),
                Base64DecryptUtils.decrypt(new byte[]{

                }, 231),
                HexDecryptUtils.decrypt(new byte[]{

                }, 69),
                HexDecryptUtils.decrypt(new byte[]{

                }, 50),
                Base64DecryptUtils.decrypt(new byte[]{

                }, 191),
                HexDecryptUtils.decrypt(new byte[]{

                }, 207)
        ));
    }

    /**
     * Each isFlagX reads the matching public static field of AdIdFlags at call time, so results
     * follow any later change the host app makes.
     */
    public static boolean isFlagA() {
        return AdIdFlags.flagA;
    }

    public static boolean isFlagB() {
        return AdIdFlags.flagB;
    }

    public static boolean isFlagC() {
        return AdIdFlags.flagC;
    }

    public static boolean isFlagD() {
        return AdIdFlags.flagD;
    }

    /**
     * The three id getters only delegate to AdHelper and add no caching or fallback of their own.
     */
    public static String getAaid(Context context) {
        return AdHelper.readAaid(context);
    }

    public static String getVaid(Context context) {
        return AdHelper.readVaid(context);
    }

    public static String getOaid(Context context) {
        return AdHelper.readOaid(context);
    }

    /**
     * With flagA and flagB both true, the flagB string is returned and flagA is never tested. With
     * all three tested flags false, the last string is returned. flagD plays no part here.
     */
    public static String getAdId() {
        if (isFlagB()) {
            return HexDecryptUtils.decrypt(new byte[]{

            }, 80);
        }
        if (isFlagA()) {
            return HexDecryptUtils.decrypt(new byte[]{

            }, 154);
        }
        if (isFlagC()) {
            return Base64DecryptUtils.decrypt(new byte[]{

            }, 225);
        }
        return Base64DecryptUtils.decrypt(new byte[]{

        }, 133);
    }

    // Calls a static (ContentResolver) method by reflection; any failure yields an empty string.
    public static String readProviderString(Context context) {
        // The class name is rebuilt and resolved on every call. Nothing is cached, so each call
        // repeats the reflection lookup.
        String className = Base64DecryptUtils.decrypt(new byte[]{

        }, 24);
        Class<?> serviceCls;
        try {
            // If Class.forName finds no such class, the method returns "" before the method name
            // is built.
            serviceCls = Class.forName(className);
        } catch (Exception ex) {
            return "";
        }
        String methodName = HexDecryptUtils.decrypt(new byte[]{

        }, 53);
        try {
            // getDeclaredMethod matches only a method declared on that class itself, taking
            // exactly one ContentResolver. invoke with a null target works only for a static
            // method; otherwise it throws and the "" fallback applies.
            Method m = serviceCls.getDeclaredMethod(methodName, ContentResolver.class);
            Object res = m.invoke(null, context.getContentResolver());
            // A null or non-String result also ends at the "" default.
            if (res instanceof String) {
                return (String) res;
            }
        } catch (Exception ex) {
            // fall back to the default below
        }
        return "";
    }

    // Calls a static (ContentResolver) method by reflection; any failure yields false.
    public static boolean readProviderBoolean(Context context) {
        // Same pattern as readProviderString, with its own class and method names and false as the
        // fallback for every failure.
        String className = HexDecryptUtils.decrypt(new byte[]{

        }, 175);
        Class<?> serviceCls;
        try {
            serviceCls = Class.forName(className);
        } catch (Exception ex) {
            return false;
        }
        String methodName = HexDecryptUtils.decrypt(new byte[]{

        }, 51);
        try {
            Method m = serviceCls.getDeclaredMethod(methodName, ContentResolver.class);
            Object res = m.invoke(null, context.getContentResolver());
            // Unboxes a Boolean result. A null return fails instanceof and yields false.
            if (res instanceof Boolean) {
                return (Boolean) res;
            }
        } catch (Exception ex) {
            // fall back to the default below
        }
        return false;
    }
}

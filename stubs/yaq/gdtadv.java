/*
 * Stand-in for the ad plug-in's native bridge (the library behind it is not part of the project).
 * Each id gets the plain work its Java caller expects; static01 = 0 passes the caller object first.
 * Ciphers (225-233, 262, 264): the cipher's name and key are hidden, so the stand-in uses the JDK's
 * AES/GCM with a key made for this process (a random IV before each ciphertext) and HMAC-SHA256 to sign.
 * 250 Wi-Fi BSSID, 263 hands the string on as it is (it decodes nothing), 265 the Android id,
 * 278-297 the LogTracer's counters and stack checks.
 */
package yaq;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.qq.ads.comm.plugin.util.CipherUtil;
import com.qq.ads.comm.plugin.util.LogTracer;
import com.qq.e.comm.plugin.core.SdkContext;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class gdtadv {
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int HMAC_LENGTH = 32;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static volatile SecretKeySpec sessionKey;

    private static SecretKeySpec key() {
        if (sessionKey == null) {
            synchronized (gdtadv.class) {
                if (sessionKey == null) {
                    sessionKey = new SecretKeySpec(newKey(), "AES");
                }
            }
        }
        return sessionKey;
    }

    private static byte[] newKey() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128, RANDOM);
            return generator.generateKey().getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key(), new GCMParameterSpec(128, iv));
        return cipher;
    }

    static byte[] encrypt(byte[] plain) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        byte[] body = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plain);
        byte[] out = Arrays.copyOf(iv, IV_LENGTH + body.length);
        System.arraycopy(body, 0, out, IV_LENGTH, body.length);
        return out;
    }

    static byte[] decrypt(byte[] data) throws GeneralSecurityException {
        if (data == null || data.length <= IV_LENGTH) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        return cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(data, IV_LENGTH)).doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
    }

    private static byte[] hmac(byte[] data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key().getEncoded(), "HmacSHA256"));
        return mac.doFinal(data);
    }

    // Throws a checked exception that the caller declares though this bridge does not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }

    public static Object getobjresult(int id, int static01, Object... args) {
        try {
            switch (id) {
                case 225:
                case 227: {
                    byte[] iv = new byte[IV_LENGTH];
                    RANDOM.nextBytes(iv);
                    return cipher(id == 225 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, iv);
                }
                case 226:
                case 228:
                    try {
                        return id == 226 ? encrypt((byte[]) args[0]) : decrypt((byte[]) args[0]);
                    } catch (GeneralSecurityException e) {
                        throw sneaky(new CipherUtil.CipherException(e.getMessage(), e));
                    }
                case 229:
                    return newKey();
                case 230:
                case 231:
                    try {
                        return id == 231 ? encrypt((byte[]) args[0]) : decrypt((byte[]) args[0]);
                    } catch (GeneralSecurityException | RuntimeException e) {
                        throw sneaky(new CipherUtil.CryptoException(e.getMessage(), e));
                    }
                case 232: {
                    byte[] data = (byte[]) args[0];
                    byte[] signed = Arrays.copyOf(data, data.length + HMAC_LENGTH);
                    System.arraycopy(hmac(data), 0, signed, data.length, HMAC_LENGTH);
                    return signed;
                }
                case 233: {
                    byte[] signed = (byte[]) args[0];
                    if (signed == null || signed.length < HMAC_LENGTH) {
                        return null;
                    }
                    byte[] data = Arrays.copyOf(signed, signed.length - HMAC_LENGTH);
                    byte[] signature = Arrays.copyOfRange(signed, data.length, signed.length);
                    return MessageDigest.isEqual(signature, hmac(data)) ? data : null;
                }
                case 250:
                    return wifiBssid((Context) args[0]);
                case 260:
                    return "0";
                case 261:
                    return "0:" + args[0];
                case 262:
                    return encrypt((byte[]) args[0]);
                case 263:
                    return args[0];
                case 264:
                    return decrypt((byte[]) args[0]);
                case 265: {
                    Context context = SdkContext.getInstance().getAppContext();
                    return context == null ? null
                            : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
                case 286:
                    return ((LogTracer) args[0]).keys;
                case 289:
                    return LogTracer.SingletonHolder.get();
                default:
                    throw new IllegalArgumentException("no stand-in body for id " + id);
            }
        } catch (GeneralSecurityException e) {
            throw sneaky(e);
        }
    }

    private static String wifiBssid(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
            return info == null ? null : info.getBSSID();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static void getVresult(int id, int static01, Object... args) {
        LogTracer tracer = (LogTracer) args[0];
        switch (id) {
            case 291:
                tracer.entries = new CopyOnWriteArrayList<>();
                tracer.counters = new ConcurrentHashMap<>();
                tracer.keys = new String[0];
                tracer.enabled = true;
                break;
            case 294:
                tracer.counters.clear();
                tracer.entries.clear();
                break;
            case 295:
                tracer.counters.put((String) args[1], (Integer) args[2]);
                break;
            default:
                throw new IllegalArgumentException("no stand-in body for id " + id);
        }
    }

    public static boolean getZresult(int id, int static01, Object... args) {
        switch (id) {
            case 282: {
                StackTraceElement[] stack = (StackTraceElement[]) args[2];
                for (String prefix : (String[]) args[4]) {
                    if (matches(stack, (Integer) args[1], prefix, (Integer) args[5])) {
                        return true;
                    }
                }
                return false;
            }
            case 283:
                return matches((StackTraceElement[]) args[1], 0, (String) args[2], (Integer) args[3]);
            default:
                throw new IllegalArgumentException("no stand-in body for id " + id);
        }
    }

    // Whether a frame from offset, within depth frames, belongs to a class starting with the prefix.
    private static boolean matches(StackTraceElement[] stack, int offset, String prefix, int depth) {
        if (stack == null || prefix == null) {
            return false;
        }
        for (int i = Math.max(offset, 0); i < stack.length && i < offset + depth; i++) {
            if (stack[i].getClassName().startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public static int getIresult(int id, int static01, Object... args) {
        LogTracer tracer = (LogTracer) args[0];
        switch (id) {
            case 293: {
                Integer count = tracer.counters.get((String) args[1]);
                return count == null ? 0 : count;
            }
            case 296: {
                int total = 0;
                for (Integer count : tracer.counters.values()) {
                    total += count;
                }
                return total;
            }
            case 297:
                return Arrays.asList(tracer.keys).indexOf(args[1]);
            default:
                throw new IllegalArgumentException("no stand-in body for id " + id);
        }
    }
}

/*
 * Encrypts short strings asymmetrically with a key pair kept in a platform KeyStore, creating the
 * pair on first use. Both encryptWithKeyStore and decryptWithKeyStore load the store, call
 * ensureKeyPair, then use the stored certificate's public key or the private key, and exchange
 * ciphertext as Base64. ensureKeyPair picks a generator path by API level: the
 * KeyPairGeneratorSpec builder on 18 to 22, a reflective builder on 23 and later, and none below
 * 18. Both public methods are static synchronized, so they do not run at the same time. The class
 * also exposes deviceEmptyString, which AesUtils.hashSorted appends before hashing.
 */
package com.xiaomi.onetrack.crypto;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

public class KeyStoreCrypto {
    /**
     * Built once at class load by createEmptyString.
     */
    public static final String deviceEmptyString = createEmptyString();
    private static final String keyStoreType = HexDecryptUtils.decrypt(new byte[]{}, 163);
    private static final String cipherTransform = HexDecryptUtils.decrypt(new byte[]{}, 115);
    private static final String rsaAlgorithm = HexDecryptUtils.decrypt(new byte[]{}, 23);
    private static final String keyStoreProvider = HexDecryptUtils.decrypt(new byte[]{}, 239);

    /**
     * Mode 1 is Cipher.ENCRYPT_MODE. Returns null when the store has no certificate under the
     * alias, for example when ensureKeyPair created nothing below API 18 or after a logged
     * failure. Output uses Base64 flag 0 (DEFAULT), which wraps lines; decryptWithKeyStore decodes
     * with the same flag.
     */
    public static synchronized String encryptWithKeyStore(Context context, String text) throws Exception {
        Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 102));
        KeyStore ks = KeyStore.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 25));
        // load(null) initialises the store without a stream or password; a KeyStore must be loaded
        // before containsAlias or getCertificate can be called.
        ks.load(null);
        ensureKeyPair(context, ks);
        Certificate certificate = ks.getCertificate(Base64DecryptUtils.decrypt(new byte[]{}, 123));
        if (certificate != null) {
            cipher.init(1, certificate.getPublicKey());
            return Base64.encodeToString(cipher.doFinal(text.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 120))), 0);
        }
        return null;
    }

    /**
     * Mode 2 is Cipher.DECRYPT_MODE; the key is fetched with a null password and cast to
     * PrivateKey. Errors from the store or cipher propagate to the caller, unlike ensureKeyPair,
     * which swallows its own.
     */
    public static synchronized String decryptWithKeyStore(Context context, String encryptedBase64) throws Exception {
        Cipher output = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 52));
        KeyStore ks = KeyStore.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 140));
        ks.load(null);
        ensureKeyPair(context, ks);
        output.init(2, (PrivateKey) ks.getKey(HexDecryptUtils.decrypt(new byte[]{}, 193), null));
        byte[] decrypted = output.doFinal(Base64.decode(encryptedBase64, 0));
        return new String(decrypted, HexDecryptUtils.decrypt(new byte[]{}, 151));
    }

    /**
     * A charset failure is logged and the initialised local is returned, so the field is never
     * null.
     */
    private static String createEmptyString() {
        String deviceEmptyString = "";
        try {
            deviceEmptyString = new String(new byte[0], HexDecryptUtils.decrypt(new byte[]{}, 170));
            return deviceEmptyString;
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 81), e.getMessage());
            return deviceEmptyString;
        }
    }

    /**
     * Generates a pair only when the alias is absent, so repeated calls keep the existing key and
     * earlier ciphertext stays decryptable. Any Throwable, including a LinkageError from the
     * reflective path, is logged and swallowed, leaving callers to find no key.
     */
    private static void ensureKeyPair(Context context, KeyStore ks) {
        try {
            if (!ks.containsAlias(Base64DecryptUtils.decrypt(new byte[]{}, 25))) {
                int version = Build.VERSION.SDK_INT;
                // Below API 18 no pair is made; 18 to 22 use createKeyPairApi18, and 23 and later
                // use reflection.
                if (version >= 18) {
                    if (version < 23) {
                        createKeyPairApi18(context);
                    } else {
                        createKeyPairReflective();
                    }
                }
            }
        } catch (Throwable t) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 178), Base64DecryptUtils.decrypt(new byte[]{}, 13), t);
        }
    }

    @TargetApi(18)
    private static void createKeyPairApi18(Context context) throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        // Field 1 is Calendar.YEAR, so the certificate is valid from now until one year later.
        end.add(1, 1);
        KeyPairGeneratorSpec keyPairGeneratorSpec = new KeyPairGeneratorSpec.Builder(context).setAlias(HexDecryptUtils.decrypt(new byte[]{}, 85)).setSubject(new X500Principal(Base64DecryptUtils.decrypt(new byte[]{}, 17))).setSerialNumber(BigInteger.valueOf(1337)).setStartDate(start.getTime()).setEndDate(end.getTime()).build();
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 127), Base64DecryptUtils.decrypt(new byte[]{}, 180));
        keyPairGenerator.initialize(keyPairGeneratorSpec);
        // The returned pair is not kept; the encrypt and decrypt methods read the key back from
        // the KeyStore by alias.
        keyPairGenerator.generateKeyPair();
    }

    // Builds the key pair spec and generator through reflection
    private static void createKeyPairReflective() throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, InvalidAlgorithmParameterException, NoSuchProviderException, NoSuchAlgorithmException, LinkageError {
        // Class.forName throws rather than returning null when the class is absent, and
        // ensureKeyPair catches that.
        Class<?> builderClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 246));
        if (builderClass != null) {
            // The builder takes a String and an int; the int passed is the bitwise OR of two
            // static int fields read by name from a second class.
            Constructor<?> constructor = builderClass.getConstructor(String.class, Integer.TYPE);
            Class<?> constantsClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 21));
            int firstFlag = constantsClass.getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 0)).getInt(null);
            int secondFlag = constantsClass.getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 26)).getInt(null);
            String builderArgument = Base64DecryptUtils.decrypt(new byte[]{}, 188);
            Object builder = constructor.newInstance(builderArgument, Integer.valueOf(firstFlag | secondFlag));
            // A builder method taking String[] is called with the values of two static String
            // fields of the constants class, then a second such method with one more field.
            Method method = builderClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 77), String[].class);
            String firstFieldName = HexDecryptUtils.decrypt(new byte[]{}, 34);
            String secondFieldName = Base64DecryptUtils.decrypt(new byte[]{}, 70);
            method.invoke(builder, new Object[]{new String[]{(String) constantsClass.getDeclaredField(firstFieldName).get(null), (String) constantsClass.getDeclaredField(secondFieldName).get(null)}});
            builderClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 151), String[].class).invoke(builder, new Object[]{new String[]{(String) constantsClass.getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 181)).get(null)}});
            // A no-argument builder method returns the parameter object, later passed to the
            // generator as an AlgorithmParameterSpec.
            Object parameterSpec = builderClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 7), new Class[0]).invoke(builder, new Object[0]);
            Class<?> generatorClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 242));
            if (generatorClass != null) {
                // A static factory taking two Strings on the generator class returns the
                // KeyPairGenerator, which is then initialised with the spec before generating.
                KeyPairGenerator keyPairGenerator = (KeyPairGenerator) generatorClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 162), String.class, String.class).invoke(null, Base64DecryptUtils.decrypt(new byte[]{}, 180), HexDecryptUtils.decrypt(new byte[]{}, 30));
                generatorClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 144), AlgorithmParameterSpec.class).invoke(keyPairGenerator, new Object[]{parameterSpec});
                keyPairGenerator.generateKeyPair();
            }
        }
    }
}

/*
 * Checks whether an installed package is signed with an expected certificate. validateSignature
 * fetches the package's signing certificates and hashes each one with SHA-256 into colon-separated
 * uppercase hex. It returns true when any hash matches the constant chosen by isAmazon and the
 * package name is accepted. Lookup failures, missing signing data and unaccepted package names all
 * give false instead of throwing.
 */
package com.valritra.pazuapi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtils {
    /**
     * Expected certificate digests, in the format toHexStringWithColons produces; the isAmazon
     * flag picks which one applies.
     */
    private static final String GOOGLE_VALID_SIGNATURE = "BD:49:CA:45:3B:F7:35:30:F0:88:DB:6E:6A:EE:77:1F:B4:FB:58:9E:62:6C:D1:9A:60:1B:AB:FA:A3:03:F4:6B";
    private static final String AMAZON_VALID_SIGNATURE = "93:92:2A:0B:FF:0B:E3:77:A6:2E:63:A2:F5:E1:A8:5E:60:5A:CF:08:2F:C0:2E:A7:94:EC:C8:5D:3A:48:87:A4";

    private static String[] getSignatureHashes(Context context, String packageName) {
        MessageDigest digest;
        try {
            // An unavailable algorithm is wrapped in RuntimeException, which validateSignature
            // catches and turns into false.
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        Signature[] signatures;
        int sdkVersion = Build.VERSION.SDK_INT;
        PackageManager packageManager = context.getPackageManager();

        // From API 28, certificates come from signingInfo via GET_SIGNING_CERTIFICATES; older
        // releases read the signatures field via GET_SIGNATURES.
        if (sdkVersion >= Build.VERSION_CODES.P) {
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
            } catch (PackageManager.NameNotFoundException e) {
                throw new RuntimeException(e);
            }
            if (packageInfo == null) {
                return null;
            }
            if (packageInfo.signingInfo == null) {
                return null;
            }
            SigningInfo signingInfo = packageInfo.signingInfo;
            // With several signers, every current signer is hashed. With one signer, its whole
            // rotation history is hashed, so a match against an earlier certificate also passes.
            if (signingInfo.hasMultipleSigners()) {
                signatures = packageInfo.signingInfo.getApkContentsSigners();
            } else {
                signatures = packageInfo.signingInfo.getSigningCertificateHistory();
            }
        } else {
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                throw new RuntimeException(e);
            }
            if (packageInfo == null) {
                return null;
            }
            signatures = packageInfo.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            if (signatures[0] == null) {
                return null;
            }
        }
        // Produces one hash per certificate, in the order the package manager returned them.
        String[] signatureHashes = new String[signatures.length];
        for (int i = 0; i < signatures.length; i++)
            signatureHashes[i] = toHexStringWithColons(digest.digest(signatures[i].toByteArray()));
        return signatureHashes;
    }

    private static boolean isValidHashWithPackageName(String signatureHash, String packageName, boolean isAmazon) {
        // The four listed names and any name starting with "com.valritra" get the same comparison;
        // every other name returns false. "co.valritra.com.cupcakeshop" does not start with that
        // prefix, so it passes only through its explicit case.
        switch (packageName) {
            case "co.valritra.com.cupcakeshop":
            case "co.touchapps.chicbaby":
            case "co.touchapps.makeup_girls.lite":
            case "co.touchapps.makeupgirls.weddingedition":
                if (isAmazon) {
                    return signatureHash.equals(AMAZON_VALID_SIGNATURE);
                } else {
                    return signatureHash.equals(GOOGLE_VALID_SIGNATURE);
                }
            default:
                if (packageName.startsWith("com.valritra")) {
                    if (isAmazon) {
                        return signatureHash.equals(AMAZON_VALID_SIGNATURE);
                    } else {
                        return signatureHash.equals(GOOGLE_VALID_SIGNATURE);
                    }
                }
        }
        return false;
    }

    private static String toHexStringWithColons(byte[] bytes) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // A 32-byte SHA-256 digest gives 95 characters.
        char[] hexChars = new char[bytes.length * 3 - 1]; // each byte takes two chars plus one colon between
        for (int j = 0; j < bytes.length; j++) {
            // Masking maps the signed byte into 0–255; for example, byte -1 becomes 255 and is
            // written as "FF".
            int v = bytes[j] & 0xFF;
            hexChars[j * 3] = hexDigits[v / 16];
            hexChars[j * 3 + 1] = hexDigits[v % 16];
            // No colon is written after the last byte, which matches the constants' format.
            if (j < bytes.length - 1) {
                hexChars[j * 3 + 2] = ':';
            }
        }
        return new String(hexChars);
    }


    public static boolean validateSignature(Context context, String packageName, boolean isAmazon) {
        // Null input returns false, as does any RuntimeException raised while reading signatures.
        if (context == null || packageName == null) {
            return false;
        }
        String[] signatureHashes;
        try {
            signatureHashes = getSignatureHashes(context, packageName);
        } catch (RuntimeException e) {
            return false;
        }
        if (signatureHashes == null) {
            return false;
        }
        for (String signatureHash : signatureHashes) {
            // One matching certificate is enough; null entries are skipped.
            if (signatureHash != null && isValidHashWithPackageName(signatureHash, packageName, isAmazon)) {
                return true;
            }
        }
        return false;
    }
}

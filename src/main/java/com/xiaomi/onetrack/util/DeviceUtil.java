/*
 * Gathers phone-slot ids, subscriber ids, the serial, advertising ids, ROM text, screen and
 * storage facts, mostly through platform methods looked up by reflection in static initializers.
 * Each result is kept in a static field, so later calls return it without asking the device again.
 * Public getters call private loaders such as loadDeviceIds and loadImeiList. These check
 * phone-state permission, try a reflected service first, then fall back to TelephonyManager paths,
 * sort what they find and set the primary and secondary fields. Hashed variants are built lazily
 * from those raw values through three DigestUtils functions and cached separately. RomInfo handles
 * the package-signature and ROM-version lookups, and GAIDClient binds to an advertising-id service
 * and exchanges raw Binder transactions with it.
 */
package com.xiaomi.onetrack.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * All state is static and shared by every caller. Most caches are filled only with a non-empty
 * result, so a failed lookup is retried on the next call, while a stored value is never refreshed.
 */
public class DeviceUtil {
  /**
   * isValidImei checks the same length 15 and isValidSubscriberId the same minimum 6, but both use
   * literals, so editing these constants does not change those checks.
   */
  public static final int imeiLength = 15;
  public static final int minSubscriberIdLength = 6;
  private static final int meidLength = 14;
  private static final int imeiLengthPrivate = 15;

  private static final String placeholderD = null;

  private static final String systemPropKey;

  /**
   * This field is declared with an initializer before the static block that assigns it. Java runs
   * static initializers in text order, so moving this declaration below that block would reset the
   * resolved method to null. It stays null if resolution fails, and readSystemProperty then
   * returns null for every key.
   */
  private static Method systemPropertyGetter = null;

  static {
    // Resolves a static method taking one String on a reflected class; any failure is only logged.
    try {
      systemPropertyGetter = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 178)).getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 237), String.class);
    } catch (Throwable th2) {
      Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{}, 13) + th2.getMessage());
    }
  }

  /**
   * Set by loadDeviceIds to the first and second entries of the sorted id list. They are volatile
   * so threads calling the getters see values written by another thread's load.
   */
  private static volatile String primaryId;
  private static volatile String secondaryId;
  /**
   * loadDeviceIds writes listFetched after deviceIds. Because both are volatile, a thread that
   * reads true here also sees the list assigned just before it.
   */
  private static volatile boolean listFetched;
  private static volatile List<String> deviceIds;
  /**
   * Smallest entry found by loadImeiList. It is written only on success and never cleared, so
   * getPrimaryImei keeps returning it.
   */
  private static String primaryImei;

  private static String encodedImeiCache;

  private static String serialDigestCacheB;

  /**
   * Instance returned by a reflected no-arg static method. listGetter, listGetterAlt and intGetter
   * are invoked on it.
   */
  private static Object serviceInstance;

  private static Method listGetter;
  private static Method listGetterAlt;
  private static Method intGetter;

  private static String secondImeiDigestCache;
  private static String imeiDigestCache;

  private static Method simIdGetter;
  private static String cachedSerialProp;
  private static String cachedSerial;

  private static String cachedProviderValue;
  private static String cachedGaid;

  // Resolves the service instance and its id getters via reflection
  static {
    // These lookups run in order inside one try, so a failure at any step leaves that getter and
    // every later one null; each caller checks its getter for null before use.
    try {
      Class<?> serviceClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 53));
      serviceInstance = serviceClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 20)).invoke(null);
      listGetter = serviceClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 141));
      listGetterAlt = serviceClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 169));
      intGetter = serviceClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 83), int.class);
    } catch (Throwable th2) {
      Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 242), HexDecryptUtils.decrypt(new byte[]{}, 108) + th2.getMessage());
    }
  }

  private static final String placeholderE = null;
  private static String encodedPrimaryIdA;
  private static String encodedSecondaryIdA;

  private static String encodedPrimaryIdB;
  private static String encodedSecondaryIdB;

  private static String encodedPrimaryImei;

  private static String encodedSerial;
  private static String cachedDeviceFlag;

  private static String imeiBackupCache;
  private static Boolean cachedSignatureMatch;

  static {
    try {
      // The per-slot method is only looked up at SDK 21 or above. Below that simIdGetter stays
      // null and getImeiList returns null at once.
      if (Build.VERSION.SDK_INT >= 21) {
        simIdGetter = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 211)).getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 237), int.class);
      }
    } catch (Throwable th3) {
      Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 111), HexDecryptUtils.decrypt(new byte[]{}, 92) + th3.getMessage());
    }
    // Assigned outside the try because the field is final and must be set exactly once during
    // class initialization, even when the lookup above throws.
    systemPropKey = HexDecryptUtils.decrypt(new byte[]{}, 194);
  }

  /**
   * Returns the cached primaryImei, or runs loadImeiList to fill it. An empty string means nothing
   * valid was found, and the next call tries again.
   */
  private static String getPrimaryImei(Context context) {
    if (!TextUtils.isEmpty(primaryImei)) {
      return primaryImei;
    }
    loadImeiList(context);
    if (!TextUtils.isEmpty(primaryImei)) {
      return primaryImei;
    }
    return "";
  }

  /**
   * Reads slot 0 through the reflected per-slot method, and slot 1 only on devices isSpecialDevice
   * accepts, keeping entries that pass isValidImei. It returns an empty list when nothing is
   * valid, and null only when the method is missing or an invocation throws; loadDeviceIds treats
   * both the same.
   */
  private static List<String> getImeiList(Context context) {
    if (simIdGetter != null) {
      try {
        ArrayList arrayList = new ArrayList();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 224));
        Method telephonyRef = simIdGetter;
        String str = (String) telephonyRef.invoke(telephonyManager, 0);
        if (isValidImei(str)) {
          arrayList.add(str);
        }
        // The second slot is read only on the recognised devices; otherwise the list holds at most
        // one entry.
        if (isSpecialDevice()) {
          str = (String) simIdGetter.invoke(telephonyManager, 1);
          if (isValidImei(str)) {
            arrayList.add(str);
          }
        }
        return arrayList;
      } catch (Exception e) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 73), Base64DecryptUtils.decrypt(new byte[]{}, 146) + e.getMessage());
      }
    }
    return null;
  }

  /**
   * Pre-21 path that gets TelephonyManager instances from static factory methods on a reflected
   * class instead of getSystemService. Non-special devices use a no-arg factory and yield at most
   * one id; special devices call two int-taking factories with 0 and 1. Any throwable, including a
   * missing method, returns null.
   */
  @SuppressLint("MissingPermission")
  private static List<String> getImeiListLegacy(Context context) {
    try {
      ArrayList arrayList = new ArrayList();
      Class telephonyClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 28));
      if (!isSpecialDevice()) {
        TelephonyManager telephonyManager = (TelephonyManager) telephonyClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 186)).invoke(null);
        String deviceID = telephonyManager.getDeviceId();
        if (isValidImei(deviceID)) {
          arrayList.add(deviceID);
        }
        return arrayList;
      }
      Method simIdGetter2 = telephonyClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 43), Integer.TYPE);
      TelephonyManager telephonyManager2 = (TelephonyManager) simIdGetter2.invoke(null, 0);
      String deviceID2 = telephonyManager2.getDeviceId();
      Method simIdGetter3 = telephonyClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 202), Integer.TYPE);
      TelephonyManager telephonyManager3 = (TelephonyManager) simIdGetter3.invoke(null, 1);
      String deviceID3 = telephonyManager3.getDeviceId();
      if (isValidImei(deviceID2)) {
        arrayList.add(deviceID2);
      }
      if (isValidImei(deviceID3)) {
        arrayList.add(deviceID3);
      }
      return arrayList;
    } catch (Throwable th2) {
      Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 156), Base64DecryptUtils.decrypt(new byte[]{}, 4) + th2.getMessage());
      return null;
    }
  }

  /**
   * Builds the list behind primaryImei. With phone-state permission it first asks the reflected
   * service through listGetterAlt and accepts the list only when it is non-empty and every entry
   * passes isValidMeid; the list is then sorted in place, so primaryImei becomes its
   * lexicographically smallest entry. Otherwise it calls a reflected TelephonyManager method and
   * returns a one-element list if the value is valid. Null means no permission or no valid value.
   */
  @SuppressLint("MissingPermission")
  private static List<String> loadImeiList(Context context) {
    List<String> list;
    if (PermissionUtil.hasPhoneStatePermission(context)) {
      Method text = listGetterAlt;
      if (text != null) {
        try {
          List<String> result = (List) text.invoke(serviceInstance);
          // One invalid entry rejects the whole service list; for example, a list holding one
          // 14-character id and one 3-character id falls through to the TelephonyManager path.
          if (result != null && result.size() > 0 && !hasInvalidMeid(result)) {
            Collections.sort(result);
            primaryImei = result.get(0);
            return result;
          }
        } catch (Exception e) {
          Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 16), HexDecryptUtils.decrypt(new byte[]{}, 64) + e.getMessage());
        }
      }
      try {
        String meid = null;
        Class<?> telephonyClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 125));
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 221));
        if (telephonyClass == null) {
          meid = null;
        } else if (Build.VERSION.SDK_INT >= 26) {
          Method meidMethod = telephonyClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 206));
          meid = (String) (meidMethod == null ? null : meidMethod.invoke(tm));
        } else {
          Method meidMethod = telephonyClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 19));
          meid = (String) (meidMethod == null ? null : meidMethod.invoke(tm));
        }
        if (isValidMeid(meid)) {
          list = new ArrayList<>();
          list.add(meid);
          primaryImei = meid;
          return list;
        }
      } catch (Throwable th3) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 104), Base64DecryptUtils.decrypt(new byte[]{}, 162) + th3.getMessage());
      }
    }
    return null;
  }

  /**
   * Masks screenLayout with 15, the size mask, and treats 3 or more as large.
   * SCREENLAYOUT_SIZE_XLARGE, which is 4, passes; NORMAL, which is 2, does not.
   */
  private static boolean isLargeScreen(Context context) {
    return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
  }

  /**
   * True when the signature check in RomInfo matches. Otherwise true when the uiMode type bits
   * equal 4, which Configuration defines as UI_MODE_TYPE_TELEVISION.
   */
  private static boolean isTvOrPad(Context context) {
    if (RomInfo.isSignatureMatch(context)) {
      return true;
    }
    return (context.getResources().getConfiguration().uiMode & 15) == 4;
  }

  /**
   * Public wrapper around readSystemProperty; it returns null when the reflected getter is missing
   * or throws.
   */
  public static String getProperty(String str) {
    return readSystemProperty(str);
  }

  /**
   * Hashes getPrimaryId with DigestUtils.hexOfDigestBytes and caches the result. The A, B and
   * digest variants for the primary id, secondary id, IMEI and serial all follow this pattern with
   * separate cache fields, so each fills independently. An empty source id yields an empty string
   * and nothing is cached.
   */
  public static String getEncodedPrimaryId(Context context) {
    if (!TextUtils.isEmpty(encodedPrimaryIdA)) {
      return encodedPrimaryIdA;
    }
    String id = getPrimaryId(context);
    if (!TextUtils.isEmpty(id)) {
      encodedPrimaryIdA = DigestUtils.hexOfDigestBytes(id);
      return encodedPrimaryIdA;
    }
    return "";
  }

  public static String getEncodedPrimaryIdB(Context context) {
    if (!TextUtils.isEmpty(encodedPrimaryIdB)) {
      return encodedPrimaryIdB;
    }
    String id = getPrimaryId(context);
    if (!TextUtils.isEmpty(id)) {
      encodedPrimaryIdB = DigestUtils.hexOfDigestBytesWithB(id);
      return encodedPrimaryIdB;
    }
    return "";
  }

  public static String getDigestPrimaryId(Context context) {
    if (!TextUtils.isEmpty(imeiDigestCache)) {
      return imeiDigestCache;
    }
    String id = getPrimaryId(context);
    if (!TextUtils.isEmpty(id)) {
      imeiDigestCache = DigestUtils.hexOfDigestBytesAlt(id);
      return imeiDigestCache;
    }
    return "";
  }

  /**
   * secondaryId is set only when loadDeviceIds finds at least two entries, so a single-slot device
   * gets an empty string here. Once listFetched is true, each call returns the cached list without
   * a fresh query.
   */
  public static String getSecondaryId(Context context) {
    if (!TextUtils.isEmpty(secondaryId)) {
      return secondaryId;
    }
    loadDeviceIds(context);
    if (!TextUtils.isEmpty(secondaryId)) {
      return secondaryId;
    }
    return "";
  }

  public static String getEncodedSecondaryId(Context context) {
    if (!TextUtils.isEmpty(encodedSecondaryIdA)) {
      return encodedSecondaryIdA;
    }
    String id = getSecondaryId(context);
    if (!TextUtils.isEmpty(id)) {
      encodedSecondaryIdA = DigestUtils.hexOfDigestBytes(id);
      return encodedSecondaryIdA;
    }
    return "";
  }

  public static String getEncodedSecondaryIdB(Context context) {
    if (!TextUtils.isEmpty(encodedSecondaryIdB)) {
      return encodedSecondaryIdB;
    }
    String id = getSecondaryId(context);
    if (!TextUtils.isEmpty(id)) {
      encodedSecondaryIdB = DigestUtils.hexOfDigestBytesWithB(id);
      return encodedSecondaryIdB;
    }
    return "";
  }

  public static String getDigestSecondaryId(Context context) {
    if (!TextUtils.isEmpty(secondImeiDigestCache)) {
      return secondImeiDigestCache;
    }
    String id = getSecondaryId(context);
    if (!TextUtils.isEmpty(id)) {
      secondImeiDigestCache = DigestUtils.hexOfDigestBytesAlt(id);
      return secondImeiDigestCache;
    }
    return "";
  }

  /**
   * Built from getPrimaryImei, which comes from loadImeiList rather than from the list behind
   * getPrimaryId, so the two hashes can be of different ids.
   */
  public static String getEncodedImeiA(Context context) {
    if (!TextUtils.isEmpty(encodedPrimaryImei)) {
      return encodedPrimaryImei;
    }
    String imei = getPrimaryImei(context);
    if (!TextUtils.isEmpty(imei)) {
      encodedPrimaryImei = DigestUtils.hexOfDigestBytes(imei);
      return encodedPrimaryImei;
    }
    return "";
  }

  public static String getEncodedImeiB(Context context) {
    if (!TextUtils.isEmpty(encodedImeiCache)) {
      return encodedImeiCache;
    }
    String imei = getPrimaryImei(context);
    if (!TextUtils.isEmpty(imei)) {
      encodedImeiCache = DigestUtils.hexOfDigestBytesWithB(imei);
      return encodedImeiCache;
    }
    return "";
  }

  /**
   * Caches the ROM version text from RomInfo.getRomVersionName. An empty answer is not cached, so
   * the settings and file reads repeat on the next call.
   */
  public static String getSerialProp(Context context) {
    if (!TextUtils.isEmpty(cachedSerialProp)) {
      return cachedSerialProp;
    }
    String romVersionName = RomInfo.getRomVersionName(context);
    if (!TextUtils.isEmpty(romVersionName)) {
      cachedSerialProp = romVersionName;
      return romVersionName;
    }
    return "";
  }

  /**
   * loadSerial also writes cachedSerial itself, so a found serial is served from this check on the
   * next call.
   */
  public static String getSerial(Context context) {
    if (!TextUtils.isEmpty(cachedSerial)) {
      return cachedSerial;
    }
    String loaded = loadSerial(context);
    if (!TextUtils.isEmpty(loaded)) {
      cachedSerial = loaded;
      return loaded;
    }
    return "";
  }

  public static String getEncodedSerial(Context context) {
    if (!TextUtils.isEmpty(encodedSerial)) {
      return encodedSerial;
    }
    String serial = getSerial(context);
    if (!TextUtils.isEmpty(serial)) {
      encodedSerial = DigestUtils.hexOfDigestBytes(serial);
      return encodedSerial;
    }
    return "";
  }

  public static String getEncodedSerialB(Context context) {
    if (!TextUtils.isEmpty(serialDigestCacheB)) {
      return serialDigestCacheB;
    }
    String serial = getSerial(context);
    if (!TextUtils.isEmpty(serial)) {
      serialDigestCacheB = DigestUtils.hexOfDigestBytesWithB(serial);
      return serialDigestCacheB;
    }
    return "";
  }

  /**
   * First asks the content resolver for the MIME type of a fixed URI and uses that type string as
   * the value. If it is empty, calls a reflected static method taking a ContentResolver and
   * accepts only a non-empty String result. Only non-empty values are cached; any throwable yields
   * an empty string.
   */
  public static String getOaidFromProvider(Context context) {
    if (!TextUtils.isEmpty(cachedProviderValue)) {
      return cachedProviderValue;
    }
    try {
      String type = context.getContentResolver().getType(Uri.parse(Base64DecryptUtils.decrypt(new byte[]{}, 128)));
      if (!TextUtils.isEmpty(type)) {
        cachedProviderValue = type;
        return type;
      }
      Method declaredMethod = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 96)).getDeclaredMethod(HexDecryptUtils.decrypt(new byte[]{}, 209), ContentResolver.class);
      Object obj = declaredMethod.invoke(null, context.getContentResolver());
      if ((obj instanceof String) && !TextUtils.isEmpty((String) obj)) {
        cachedProviderValue = (String) obj;
        return cachedProviderValue;
      }
    } catch (Throwable th2) {
      Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 243), Base64DecryptUtils.decrypt(new byte[]{}, 239) + th2.getMessage());
    }
    return "";
  }

  /**
   * Returns empty without caching when the service reports limited ad tracking, so that check runs
   * again on the next call. Otherwise it fetches once and caches a non-empty id until clearGaid.
   * Both steps bind to a service and can block, as described at AdvertisingConnection.getBinder.
   */
  public static String getGaid(Context context) {
    if (!TextUtils.isEmpty(cachedGaid)) {
      return cachedGaid;
    }
    if (GAIDClient.isLimitAdTrackingEnabled(context)) {
      return "";
    }
    String fetchAdvertisingId = GAIDClient.fetchAdvertisingId(context);
    if (!TextUtils.isEmpty(fetchAdvertisingId)) {
      cachedGaid = fetchAdvertisingId;
      return fetchAdvertisingId;
    }
    return "";
  }

  /**
   * Hashes each non-empty id from loadDeviceIds with hexOfDigestBytes, keeping their sorted order.
   * Returns an empty list when there is no permission or no id.
   */
  public static List<String> getEncodedIdList(Context context) {
    List<String> list = loadDeviceIds(context);
    ArrayList<String> list2 = new ArrayList<>();
    if (list != null && !list.isEmpty()) {
      for (int i2 = 0; i2 < list.size(); i2++) {
        if (!TextUtils.isEmpty(list.get(i2))) {
          list2.add(i2, DigestUtils.hexOfDigestBytes(list.get(i2)));
        }
      }
    }
    return list2;
  }

  /**
   * Static helpers for the package-signature check and for reading ROM version text from settings,
   * system properties or files.
   */
  public static class RomInfo {
    private static Signature[] cachedSignatures;
    private static final String propertyKeyA = Base64DecryptUtils.decrypt(new byte[]{}, 169);
    private static final String propertyKeyB = HexDecryptUtils.decrypt(new byte[]{}, 227);
    private static final String propertyKeyC = Base64DecryptUtils.decrypt(new byte[]{}, 174);
    private static final String propertyKeyD = Base64DecryptUtils.decrypt(new byte[]{}, 141);
    private static final String propertyKeyE = HexDecryptUtils.decrypt(new byte[]{}, 163);

    private static final Signature expectedSignature = new Signature(Base64DecryptUtils.decrypt(new byte[]{}, 179));


    private RomInfo() {
    }

    /**
     * The lookup result is cached in a one-element array, so even a null signature is remembered
     * and the package is queried only once per process.
     */
    public static boolean isSignatureMatch(Context context) {
      if (cachedSignatures == null) {
        Signature packageSignature = getPackageSignature(context);
        cachedSignatures = new Signature[]{packageSignature};
      }
      Signature[] signatures = cachedSignatures;
      if (signatures[0] != null && signatures[0].equals(expectedSignature)) {
        return true;
      }
      return false;
    }

    /**
     * Tries a global setting first at SDK 17 or above. It then picks a source by Build.PRODUCT: a
     * system property for one product, the first line of one file for another product combination,
     * and otherwise one of two files depending on the ROM type. The result is trimmed; an empty or
     * failed read gives an empty string.
     */
    public static String getRomVersionName(Context context) {
      String str = "";
      if (Build.VERSION.SDK_INT >= 17) {
        try {
          String str2 = Settings.Global.getString(context.getContentResolver(), HexDecryptUtils.decrypt(new byte[]{}, 158));
          if (!TextUtils.isEmpty(str2)) {
            return str2;
          }
        } catch (Exception e2) {
        }
      }
      try {
        String product = Build.PRODUCT;
        String property = DeviceUtil.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 244));
        String detectRomType = detectRomType();
        boolean z2 = false;
        // z3 holds when detectRomType returns one label and the product is neither of two excluded
        // names, or when the product is one of two other names. It only chooses between the last
        // two files.
        boolean z3 = (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 175),
                detectRomType) && !HexDecryptUtils.decrypt(new byte[]{}, 190).equals(product)
                && !Base64DecryptUtils.decrypt(new byte[]{}, 7).equals(product)) || HexDecryptUtils.decrypt(new byte[]{}, 233).equals(product) || HexDecryptUtils.decrypt(new byte[]{}, 159).equals(product);
        if (TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 132), product)) {
          str = DeviceUtil.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 37));
        } else if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 72), product) && TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 222), property) || TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 197), product)) {
          str = readFirstLine(HexDecryptUtils.decrypt(new byte[]{}, 136));
        } else {
          if (z3) {
            z2 = true;
          }
          if (z2) {
            str = readFirstLine(HexDecryptUtils.decrypt(new byte[]{}, 65));
          } else {
            str = readFirstLine(Base64DecryptUtils.decrypt(new byte[]{}, 41));
          }
        }
        if (!TextUtils.isEmpty(str)) {
          return str.trim();
        }
      } catch (Exception e3) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 225), Base64DecryptUtils.decrypt(new byte[]{}, 175), e3);
      }
      return "";
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES. A missing package or any other exception gives
     * null, which makes isSignatureMatch return false.
     */
    private static Signature getPackageSignature(Context context) {
      try {
        return firstSignature(context.getPackageManager().getPackageInfo(Base64DecryptUtils.decrypt(new byte[]{}, 226), 64));
      } catch (Exception e2) {
        return null;
      }
    }

    private static Signature firstSignature(PackageInfo packageInfo) {
      if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0) {
        return packageInfo.signatures[0];
      }
      return null;
    }

    /**
     * Reads only the first line, through a 512-character buffer. A missing or unreadable file logs
     * and returns an empty string, and the reader is handed to StreamUtils.closeQuietly in finally
     * on every path.
     */
    private static String readFirstLine(String str) {
      String str2 = "";
      BufferedReader bufferedReader = null;
      try {
        bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(str)), 512);
        String readLine = bufferedReader.readLine();
        if (readLine != null) {
          str2 = str2 + readLine;
        }
      } catch (Exception e2) {
        Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 142), Base64DecryptUtils.decrypt(new byte[]{}, 136), e2);
      } finally {
        StreamUtils.closeQuietly(bufferedReader);
      }
      return str2;
    }

    /**
     * Gets an instance from a reflected no-arg static method, reads a value from it as an int, and
     * compares it against four static fields of a second class. Returns the label of the first
     * match, or empty when none match.
     */
    private static String detectRomType() {
      String str = "";
      try {
        Class<?> cls = Class.forName(Base64DecryptUtils.decrypt(new byte[]{0x6D, 0x50, 0x47, 0x46, 0x38, 0x39, 0x32, 0x2B, 0x30, 0x62, 0x7A, 0x52, 0x76, 0x74, 0x44, 0x2B, 0x76, 0x64, 0x4B, 0x38, 0x32, 0x72, 0x50, 0x55, 0x6F, 0x64, 0x4F, 0x79, 0x78, 0x71, 0x2F, 0x41, 0x72, 0x75, 0x4F, 0x43, 0x37, 0x49, 0x33, 0x71, 0x6A, 0x2F, 0x30, 0x3D, 0xA}, 0xF5));
        Method declaredMethod = cls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 27));
        Object invoke = declaredMethod.invoke(cls);
        Method declaredMethod2 = cls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 15));
        int parseInt = Integer.parseInt(String.valueOf(declaredMethod2.invoke(invoke)));
        Class<?> cls2 = Class.forName(HexDecryptUtils.decrypt(new byte[]{-62, -85, -33, -87, -121, -13, -123, -85, -1, -119, -54, -91, -53, -65, -38, -94, -42}, 0xAF));
        // If getStaticField fails it returns null; String.valueOf turns that into the text null
        // and parseInt throws, so the catch below leaves the result empty.
        if (parseInt == Integer.parseInt(String.valueOf((Object) getStaticField(cls2, Base64DecryptUtils.decrypt(new byte[]{}, 3))))) {
          str = Base64DecryptUtils.decrypt(new byte[]{}, 6);
        } else if (parseInt == Integer.parseInt(String.valueOf((Object) getStaticField(cls2, HexDecryptUtils.decrypt(new byte[]{}, 50))))) {
          str = HexDecryptUtils.decrypt(new byte[]{}, 116);
        } else if (parseInt == Integer.parseInt(String.valueOf((Object) getStaticField(cls2, Base64DecryptUtils.decrypt(new byte[]{}, 100))))) {
          str = HexDecryptUtils.decrypt(new byte[]{}, 89);
        } else if (parseInt == Integer.parseInt(String.valueOf((Object) getStaticField(cls2, HexDecryptUtils.decrypt(new byte[]{}, 86))))) {
          str = HexDecryptUtils.decrypt(new byte[]{}, 92);
        }
      } catch (Throwable th2) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 77), HexDecryptUtils.decrypt(new byte[]{}, 55) + th2.getMessage());
      }
      return str;
    }

    /**
     * getDeclaredField sees only fields declared on cls itself, not inherited ones, and
     * setAccessible lets private fields be read. get(null) works only for static fields; an
     * instance field throws, and this method returns null.
     */
    private static <T> T getStaticField(Class<?> cls, String str) {
      try {
        Field declaredField = cls.getDeclaredField(str);
        declaredField.setAccessible(true);
        return (T) declaredField.get(null);
      } catch (Exception e2) {
        Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 48), HexDecryptUtils.decrypt(new byte[]{}, 220), e2);
        return null;
      }
    }
  }

  /**
   * Loads raw slot ids once per process when phone-state permission is held: the reflected service
   * list first, then the SDK-specific TelephonyManager path. The list is sorted in place, and its
   * first two entries become primaryId and secondaryId; for example, ['222', '111'] gives primary
   * '111' and secondary '222'. Without permission nothing is cached and null is returned.
   */
  @SuppressLint("MissingPermission")
  public static List<String> loadDeviceIds(Context context) {
    List<String> list = null;
    if (PermissionUtil.hasPhoneStatePermission(context)) {
      // listFetched becomes true even when the lookup found nothing, so from then on a null or
      // empty result is returned without retrying.
      if (listFetched) {
        return deviceIds;
      }
      list = getImeiListFromService();
      if (list == null || list.isEmpty()) {
        if (Build.VERSION.SDK_INT >= 21) {
          list = getImeiList(context);
        } else {
          list = getImeiListLegacy(context);
        }
      }
      // deviceIds is assigned before listFetched so the volatile flag publishes the list. The sort
      // below then reorders this same list object in place.
      deviceIds = list;
      listFetched = true;
    }
    if (list != null && !list.isEmpty()) {
      Collections.sort(list);
      primaryId = list.get(0);
      if (list.size() >= 2) {
        secondaryId = list.get(1);
      }
    }
    return list;
  }

  /**
   * Uses loadImeiList rather than loadDeviceIds, sorts with StringOrderComparator, replaces each
   * entry with its safeHexDigest and returns the List.toString form, such as [h1, h2]. A null list
   * or any throwable gives an empty string.
   */
  public static String getImeiListString(Context context) {
    try {
      List<String> imeiListString = loadImeiList(context);
      if (imeiListString != null) {
        Collections.sort(imeiListString, new StringOrderComparator());
        for (int i2 = 0; i2 < imeiListString.size(); i2++) {
          imeiListString.set(i2, DigestUtils.safeHexDigest(imeiListString.get(i2)));
        }
        return imeiListString.toString();
      }
    } catch (Throwable th2) {
      Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 198), HexDecryptUtils.decrypt(new byte[]{}, 28), th2);
    }
    return "";
  }

  /**
   * Needs the strict phone-state check. On special devices the result always has two positional
   * entries, slot 0 then slot 1; elsewhere it holds zero or one valid id. Missing permission, a
   * SecurityException or any other throwable returns null.
   */
  @SuppressLint("MissingPermission")
  public static List<String> getSubscriberIds(Context context) {
    if (PermissionUtil.hasPhoneStatePermissionStrict(context)) {
      ArrayList arrayList = new ArrayList();
      try {
        if (isSpecialDevice()) {
          Class<?> telephonyClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 178));
          String[] strArr = new String[2];
          if (Build.VERSION.SDK_INT >= 22) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 8));
            SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 190));
            Class<?> subscriptionClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 48));
            if (Build.VERSION.SDK_INT < 29) {
              // Each helper call reruns all its reflected lookups, so the helper runs twice here,
              // once per array index.
              strArr[0] = readSubscriberIdsApi21(telephonyClass, subscriptionClass, telephonyManager, subscriptionManager)[0];
              strArr[1] = readSubscriberIdsApi21(telephonyClass, subscriptionClass, telephonyManager, subscriptionManager)[1];
            } else {
              strArr[0] = readSubscriberIdsApi29(telephonyClass, subscriptionClass, telephonyManager, subscriptionManager)[0];
              strArr[1] = readSubscriberIdsApi29(telephonyClass, subscriptionClass, telephonyManager, subscriptionManager)[1];
            }
          } else {
            // Below SDK 22 the per-slot TelephonyManager instances come from static int-taking
            // factory methods on the reflected class.
            Method idMethod = telephonyClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 246), Integer.TYPE);
            strArr[0] = ((TelephonyManager) idMethod.invoke(null, 0)).getSubscriberId();
            Method idMethod2 = telephonyClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 109), Integer.TYPE);
            strArr[1] = ((TelephonyManager) idMethod2.invoke(null, 1)).getSubscriberId();
          }
          // Invalid slot values become empty strings instead of being dropped, so index 0 and
          // index 1 still stand for slot 0 and slot 1.
          String str = strArr[0];
          if (!isValidSubscriberId(str)) {
            str = "";
          }
          arrayList.add(str);
          String str2 = strArr[1];
          if (!isValidSubscriberId(str2)) {
            str2 = "";
          }
          arrayList.add(str2);
        } else {
          TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 40));
          String subscriberId = telephonyManager.getSubscriberId();
          if (isValidSubscriberId(subscriberId)) {
            arrayList.add(subscriberId);
          }
        }
        return arrayList;
      } catch (SecurityException e2) {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 4));
        return null;
      } catch (Throwable th2) {
        Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 102), Base64DecryptUtils.decrypt(new byte[]{}, 177) + th2.getMessage());
        return null;
      }
    }
    return null;
  }

  /**
   * At SDK 26 or above this needs the strict permission and calls a reflected static no-arg
   * method; below that it reads Build.SERIAL. Empty values and one fixed marker value are rejected
   * as empty. Accepted values are also stored in cachedSerial.
   */
  @SuppressLint("MissingPermission")
  private static String loadSerial(Context context) {
    String serial = null;
    if (Build.VERSION.SDK_INT >= 26) {
      if (!PermissionUtil.hasPhoneStatePermissionStrict(context)) {
        return "";
      }
      try {
        Method method = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 187)).getMethod(HexDecryptUtils.decrypt(new byte[]{}, 124));
        if (method != null) {
          serial = (String) method.invoke(null);
        }
      } catch (Throwable th2) {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 252),
                Base64DecryptUtils.decrypt(new byte[]{}, 177) + th2.getMessage());
      }
    } else {
      serial = Build.SERIAL;
    }
    if (!TextUtils.isEmpty(serial) && !HexDecryptUtils.decrypt(new byte[]{}, 41).equals(serial)) {
      cachedSerial = serial;
      return serial;
    }
    return "";
  }

  /**
   * Hashes each subscriber id in place with safeHexDigest, including empty placeholders from
   * special devices, and returns the List.toString form. A null list gives an empty string.
   */
  public static String getSubscriberIdsString(Context context) {
    try {
      List<String> subscriberIds = getSubscriberIds(context);
      if (subscriberIds != null) {
        for (int i2 = 0; i2 < subscriberIds.size(); i2++) {
          subscriberIds.set(i2, DigestUtils.safeHexDigest(subscriberIds.get(i2)));
        }
        return subscriberIds.toString();
      }
    } catch (Throwable th2) {
      Logger2.error(Logger2.buildTag(HexDecryptUtils.decrypt(new byte[]{}, 111)),
              HexDecryptUtils.decrypt(new byte[]{}, 63), th2);
    }
    return "";
  }

  /**
   * Checks a reflected build flag first, then the TV or signature test. The third fallback value
   * is not cached, so both checks rerun on later calls.
   */
  public static String getDeviceFlag(Context context) {
    if (!TextUtils.isEmpty(cachedDeviceFlag)) {
      return cachedDeviceFlag;
    }
    if (isBuildFlagSet()) {
      cachedDeviceFlag = HexDecryptUtils.decrypt(new byte[]{}, 15);
      return cachedDeviceFlag;
    }
    if (isTvOrPad(context)) {
      cachedDeviceFlag = HexDecryptUtils.decrypt(new byte[]{}, 139);
      return cachedDeviceFlag;
    }
    return HexDecryptUtils.decrypt(new byte[]{}, 120);
  }

  /**
   * Caches the Boolean so RomInfo is consulted only once; the boxed value is unboxed on return.
   */
  public static boolean isSignatureValid(Context context) {
    if (cachedSignatureMatch == null) {
      cachedSignatureMatch = RomInfo.isSignatureMatch(context);
    }
    return cachedSignatureMatch;
  }

  public static String getOaid(Context context) {
    return OaidManager.getInstance().getOaid(context);
  }

  /**
   * From SDK 17, getRealSize reports the full display without subtracting system decoration;
   * getSize reports the app area. The format receives the height before the width.
   */
  public static String getScreenResolution(Context context) {
    Display defaultDisplay = ((WindowManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 213))).getDefaultDisplay();
    Point point = new Point();
    if (Build.VERSION.SDK_INT >= 17) {
      defaultDisplay.getRealSize(point);
    } else {
      defaultDisplay.getSize(point);
    }
    return String.format(HexDecryptUtils.decrypt(new byte[]{}, 52), Integer.valueOf(point.y), Integer.valueOf(point.x));
  }

  /**
   * Same cache-then-load pattern as getSecondaryId. An empty result means no permission or no
   * valid id, and it triggers another load on the next call.
   */
  public static String getPrimaryId(Context context) {
    if (!TextUtils.isEmpty(primaryId)) {
      return primaryId;
    }
    loadDeviceIds(context);
    if (!TextUtils.isEmpty(primaryId)) {
      return primaryId;
    }
    return "";
  }

  /**
   * Returns null when the getter was not resolved or throws. A null result from the invoked method
   * comes back as the text null, through String.valueOf.
   */
  private static String readSystemProperty(String str) {
    try {
      if (systemPropertyGetter != null) {
        return String.valueOf(systemPropertyGetter.invoke(null, str));
      }
      return null;
    } catch (Exception e2) {
      Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 232), HexDecryptUtils.decrypt(new byte[]{}, 159) + e2.getMessage());
      return null;
    }
  }

  /**
   * Valid means non-null, exactly 15 characters and not matching a rejection pattern.
   * getImeiListFromService rejects a whole list when any entry fails this check.
   */
  private static boolean isValidImei(String str) {
    return str != null && str.length() == 15 && !str.matches(HexDecryptUtils.decrypt(new byte[]{}, 33));
  }

  /**
   * Same shape as isValidImei but requires exactly 14 characters.
   */
  private static boolean isValidMeid(String str) {
    return str != null && str.length() == 14 && !str.matches(HexDecryptUtils.decrypt(new byte[]{}, 118));
  }

  /**
   * Accepts lengths 6 to 15 inclusive, unless the value matches the rejection pattern: a
   * 5-character id fails, and a 15-character one passes.
   */
  private static boolean isValidSubscriberId(String str) {
    return str != null && str.length() >= 6 && str.length() <= 15 && !str.matches(Base64DecryptUtils.decrypt(new byte[]{}, 74));
  }

  /**
   * Falls back to Build.MODEL when the property is empty or null.
   */
  public static String getSerialOrModel() {
    try {
      String readSystemProperty = readSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 223));
      if (TextUtils.isEmpty(readSystemProperty)) {
        readSystemProperty = getModel();
      }
      return readSystemProperty;
    } catch (Exception e2) {
      Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 3), Base64DecryptUtils.decrypt(new byte[]{}, 116), e2);
      return "";
    }
  }

  /**
   * Reads through PropertyReader with an empty default and falls back to Build.DEVICE when that is
   * empty.
   */
  public static String getDeviceName() {
    try {
      String str = PropertyReader.get(Base64DecryptUtils.decrypt(new byte[]{}, 33), "");
      if (TextUtils.isEmpty(str)) {
        str = Build.DEVICE;
      }
      return str;
    } catch (Exception e2) {
      Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 67), Base64DecryptUtils.decrypt(new byte[]{}, 4), e2);
      return "";
    }
  }

  public static String getProductProp() {
    return PropertyReader.get(Base64DecryptUtils.decrypt(new byte[]{}, 247), "");
  }

  public static String getPropertyValue() {
    try {
      return PropertyReader.get(Base64DecryptUtils.decrypt(new byte[]{}, 20), "");
    } catch (Exception e2) {
      Logger2.error(Logger2.buildTag(Base64DecryptUtils.decrypt(new byte[]{}, 101)), HexDecryptUtils.decrypt(new byte[]{}, 22), e2);
      return "";
    }
  }

  /**
   * Total size of the volume behind the external storage directory, in binary gigabytes,
   * truncated: 64,000,000,000 bytes divided by 1024 three times gives 59. The long block APIs are
   * used from SDK 18, the int ones before that.
   */
  public static long getTotalStorageGb() {
    StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
    long j2 = 0;
    long blockSizeLong = Build.VERSION.SDK_INT >= 18 ? statFs.getBlockSizeLong() : statFs.getBlockSize();
    if (Build.VERSION.SDK_INT >= 18) {
      j2 = statFs.getBlockCountLong();
    } else {
      j2 = statFs.getBlockCount();
    }
    return ((blockSizeLong * j2) / 1024) / 1024 / 1024;
  }

  /**
   * Formats the total size after roundUpStorage; for example, 59,600,000,000 bytes becomes 64.
   */
  public static String getTotalStorageString() {
    StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
    long blockSizeLong = Build.VERSION.SDK_INT >= 18 ? statFs.getBlockSizeLong() : statFs.getBlockSize();
    long jT = blockSizeLong * (Build.VERSION.SDK_INT >= 18 ? statFs.getBlockCountLong() : statFs.getBlockCount());
    return String.format(HexDecryptUtils.decrypt(new byte[]{}, 48), Long.valueOf(roundUpStorage(jT)));
  }

  /**
   * Available bytes scaled by scaleDownSize, so the unit depends on magnitude: 5,000,000,000 bytes
   * becomes 5, while 500,000,000 becomes 500.
   */
  public static long getAvailableStorage() {
    StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
    long blockSizeLong = Build.VERSION.SDK_INT >= 18 ? statFs.getBlockSizeLong() : statFs.getBlockSize();
    return scaleDownSize(blockSizeLong * (Build.VERSION.SDK_INT >= 18 ? statFs.getAvailableBlocksLong() : statFs.getAvailableBlocks()));
  }

  /**
   * Skipped on devices isLegacyDevice matches. The reflected list is accepted only when it is
   * non-empty and every entry passes isValidImei; otherwise null lets loadDeviceIds fall back.
   */
  private static List<String> getImeiListFromService() {
    if (listGetter != null && !isLegacyDevice()) {
      try {
        List<String> list = (List) listGetter.invoke(serviceInstance);
        if (list != null && list.size() > 0 && !hasInvalidImei(list)) {
          return list;
        }
      } catch (Exception e2) {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 195), Base64DecryptUtils.decrypt(new byte[]{}, 174) + e2.getMessage());
      }
    }
    return null;
  }

  /**
   * True when a system property equals one value or Build.DEVICE is one of seven names. The
   * property is read again on every call.
   */
  private static boolean isSpecialDevice() {
    if (HexDecryptUtils.decrypt(new byte[]{}, 160).equals(readSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 162)))) {
      return true;
    }
    String str = Build.DEVICE;
    return HexDecryptUtils.decrypt(new byte[]{}, 247).equals(str) ||
            HexDecryptUtils.decrypt(new byte[]{}, 15).equals(str)
            || Base64DecryptUtils.decrypt(new byte[]{}, 148).equals(str)
            || Base64DecryptUtils.decrypt(new byte[]{}, 84).equals(str)
            || HexDecryptUtils.decrypt(new byte[]{}, 39).equals(str)
            || HexDecryptUtils.decrypt(new byte[]{}, 222).equals(str)
            || Base64DecryptUtils.decrypt(new byte[]{}, 200).equals(str);
  }

  /**
   * Clears only the advertising-id cache, so the next getGaid binds to the service again.
   */
  public static void clearGaid() {
    cachedGaid = null;
  }

  /** A random id made once for this installation and kept in the app's preferences. */
  public static synchronized String getInstanceId() {
    // The method is synchronized so two concurrent first calls cannot each generate and store a
    // different id. apply writes to disk asynchronously but updates the in-memory preferences at
    // once.
    android.content.SharedPreferences prefs = PreferenceStore.prefs();
    String id = prefs.getString("instance_id", null);
    if (TextUtils.isEmpty(id)) {
      id = java.util.UUID.randomUUID().toString();
      prefs.edit().putString("instance_id", id).apply();
    }
    return id;
  }

  public static String getBuildVersion() {
    return Build.DISPLAY;
  }

  public static String getModel() {
    return Build.MODEL;
  }

  public static String getRomVersion() {
    return readSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 239));
  }

  public static String getManufacturer() {
    return Build.MANUFACTURER;
  }

  /**
   * First reads a public static Boolean field of a reflected class. If that lookup throws, calls a
   * static (String, boolean) method with false as the default. A null field value fails on
   * unboxing and is caught like any other error; when both attempts fail the result is false.
   */
  private static boolean isBuildFlagSet() {
    try {
      Class<?> cls = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 106));
      if (cls != null) {
        return (Boolean) cls.getField(HexDecryptUtils.decrypt(new byte[]{}, 168)).get(null);
      }
    } catch (Throwable th2) {
      Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 94), Base64DecryptUtils.decrypt(new byte[]{}, 156) + th2.getMessage());
    }
    try {
      Class<?> cls2 = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 112));
      if (cls2 != null) {
        return (Boolean) cls2.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 2), String.class, Boolean.TYPE).invoke(null, Base64DecryptUtils.decrypt(new byte[]{}, 82), Boolean.FALSE);
      }
    } catch (Throwable th3) {
      Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 114), HexDecryptUtils.decrypt(new byte[]{}, 104) + th3.getMessage());
    }
    return false;
  }

  /**
   * True as soon as one entry fails isValidImei. An empty list gives false, which is why callers
   * also check the size.
   */
  private static boolean hasInvalidImei(List<String> list) {
    Iterator<String> it2 = list.iterator();
    while (it2.hasNext()) {
      if (!isValidImei(it2.next())) {
        return true;
      }
    }
    return false;
  }

  private static boolean hasInvalidMeid(List<String> list) {
    Iterator<String> it2 = list.iterator();
    while (it2.hasNext()) {
      if (!isValidMeid(it2.next())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Reads slot 0 through the subscription manager, taking the first id of the returned array: long
   * subscription ids on SDK 21, int ids otherwise. If slot 0 is not valid and the reflected
   * service has the int getter, both slots come from that getter and the method returns early.
   * Otherwise slot 1 is read the same way. Any exception stops the reads and leaves the unread
   * entries null.
   */
  private static String[] readSubscriberIdsApi21(Class<?> cls, Class<?> cls2, TelephonyManager telephonyManager, SubscriptionManager subscriptionManager) {
    String[] strArr = new String[2];
    try {
      if (Build.VERSION.SDK_INT == 21) {
        long[] jArr = (long[]) cls2.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 67), Integer.TYPE).invoke(subscriptionManager, 0);
        strArr[0] = (String) cls.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 128), Long.TYPE).invoke(telephonyManager, Long.valueOf(jArr[0]));
      } else {
        int[] iArr = (int[]) cls2.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 202), Integer.TYPE).invoke(subscriptionManager, 0);
        strArr[0] = (String) cls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 86), Integer.TYPE).invoke(telephonyManager, Integer.valueOf(iArr[0]));
      }
      if (!isValidSubscriberId(strArr[0])) {
        Method method = intGetter;
        if (method != null) {
          Object obj = serviceInstance;
          if (obj != null) {
            // Both slots are taken from the service getter together, so in this case slot 1 is
            // never read through the subscription manager.
            strArr[0] = (String) method.invoke(obj, 0);
            strArr[1] = (String) intGetter.invoke(serviceInstance, 1);
            return strArr;
          }
        }
      }
      if (Build.VERSION.SDK_INT == 21) {
        long[] jArr2 = (long[]) cls2.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 55), Integer.TYPE).invoke(subscriptionManager, 1);
        strArr[1] = (String) cls.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 234), Long.TYPE).invoke(telephonyManager, Long.valueOf(jArr2[0]));
      } else {
        int[] iArr2 = (int[]) cls2.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 140), Integer.TYPE).invoke(subscriptionManager, 1);
        strArr[1] = (String) cls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 97), Integer.TYPE).invoke(telephonyManager, Integer.valueOf(iArr2[0]));
      }
    } catch (Exception e2) {
      Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 125), HexDecryptUtils.decrypt(new byte[]{}, 183) + e2);
    }
    return strArr;
  }

  /**
   * Reads each slot in its own try, so a failure on slot 0 still lets slot 1 be read. A null id
   * array skips that slot and leaves its entry null.
   */
  private static String[] readSubscriberIdsApi29(Class<?> cls, Class<?> cls2, TelephonyManager telephonyManager, SubscriptionManager subscriptionManager) {
    String[] strArr = new String[2];
    try {
      int[] iArr = (int[]) cls2.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 159), Integer.TYPE).invoke(subscriptionManager, 0);
      if (iArr != null) {
        strArr[0] = (String) cls.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 94), Integer.TYPE).invoke(telephonyManager, Integer.valueOf(iArr[0]));
      }
    } catch (Exception e2) {
      Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 210), Base64DecryptUtils.decrypt(new byte[]{}, 98) + e2);
    }
    try {
      int[] iArr2 = (int[]) cls2.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 72), Integer.TYPE).invoke(subscriptionManager, 1);
      if (iArr2 != null) {
        strArr[1] = (String) cls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 141), Integer.TYPE).invoke(telephonyManager, Integer.valueOf(iArr2[0]));
      }
    } catch (Exception e3) {
      Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 106), Base64DecryptUtils.decrypt(new byte[]{}, 254) + e3);
    }
    return strArr;
  }

  /**
   * Always false from SDK 21 on. Below that it matches device names, a device-and-property pair,
   * several values of another property, or the model. The && in the third clause pairs only with
   * its neighbour.
   */
  private static boolean isLegacyDevice() {
    if (Build.VERSION.SDK_INT >= 21) {
      return false;
    }
    String str = Build.DEVICE;
    String property = readSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 231));
    return Base64DecryptUtils.decrypt(new byte[]{}, 172).equals(str)
            || HexDecryptUtils.decrypt(new byte[]{}, 119).equals(str)
            || Base64DecryptUtils.decrypt(new byte[]{}, 133).equals(str) && HexDecryptUtils.decrypt(new byte[]{}, 149).equals(readSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 63))) || HexDecryptUtils.decrypt(new byte[]{}, 5).equals(property)
            || Base64DecryptUtils.decrypt(new byte[]{}, 95).equals(property)
            || HexDecryptUtils.decrypt(new byte[]{}, 229).equals(property)
            || Base64DecryptUtils.decrypt(new byte[]{}, 7).equals(property)
            || Base64DecryptUtils.decrypt(new byte[]{}, 246).equals(Build.MODEL);
  }

  public static String getBrandName() {
    return readSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 72));
  }

  /**
   * Rounds a byte count to a size in decimal gigabytes. From 8e9 bytes it takes the whole
   * gigabytes and rounds up to a power of two: 60e9 gives 60, log2 60 is about 5.9, ceil gives 6,
   * so 64. Below 8e9 it adds one: 5.5e9 gives 6. If the candidate is still below the input,
   * nextPowerOfTen decides: 64.5e9 truncates to 64, which stays 64, and 64e9 is too small, so the
   * result becomes 128.
   */
  private static long roundUpStorage(long j2) {
    long j3 = j2 >= 8000000000L ? (long) Math.pow(2.0d, Math.ceil(Math.log(j2 / 1000000000) / Math.log(2.0d))) : (j2 / 1000000000) + 1;
    long j4 = 1000000000 * j3;
    if (j4 < j2) {
      j4 = nextPowerOfTen(j2);
    }
    return j4 / 1000000000;
  }

  /**
   * Divides by 1000 at most three times, each time only while the value exceeds 900, and then
   * truncates. 2,000,000 becomes 2000 and then 2, while 950 becomes 0.95 and truncates to 0. The
   * work is done in float, so very large inputs lose precision.
   */
  public static long scaleDownSize(long j2) {
    double d2;
    float f2 = (float) j2;
    if (f2 > 900.0f) {
      f2 /= 1000.0f;
    }
    if (f2 > 900.0f) {
      f2 /= 1000.0f;
    }
    if (f2 > 900.0f) {
      d2 = f2 / 1000.0f;
    } else {
      d2 = f2;
    }
    return (long) d2;
  }

  /**
   * Returns the smallest value of the form 2^k times 1000^m, with k from 0 to 9, that is at least
   * the input. The step doubles up to 512, then multiplies the base by 1000 and restarts at 1,
   * giving 1, 2, ..., 512, 1000, 2000, ..., 512000, 1000000. An input of 0 or 1 returns 1.
   */
  private static long nextPowerOfTen(long j2) {
    long j3 = 1;
    long j4 = 1;
    while (true) {
      if (j4 * j3 >= j2) {
        return j4 * j3;
      }
      j3 = j3 << 1;
      if (j3 > 512) {
        j4 *= 1000;
        j3 = 1;
      }
    }
  }

  /**
   * Talks to an advertising-id service by binding to it and sending raw Binder transactions. Every
   * call binds, waits for the binder, makes one transaction and unbinds.
   */
  public static class GAIDClient {
    private static final String packageName = null;

    private GAIDClient() {
    }

    /**
     * Returns empty when the service package is missing. Binds with flag 1,
     * Context.BIND_AUTO_CREATE, then blocks in getBinder for up to 30 seconds. It must therefore
     * run off the main thread, where the connection callbacks are delivered. unbindService runs in
     * finally, and errors give an empty string.
     */
    public static String fetchAdvertisingId(Context context) {
      if (!isGaidServiceAvailable(context)) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 122), HexDecryptUtils.decrypt(new byte[]{}, 118));
        return "";
      }
      AdvertisingConnection advertisingConnection = new AdvertisingConnection();
      try {
        Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 0));
        intent.setPackage(Base64DecryptUtils.decrypt(new byte[]{}, 103));
        if (context.bindService(intent, advertisingConnection, 1)) {
          return new AdvertisingIdProxy(advertisingConnection.getBinder()).getAdvertisingId();
        }
      } catch (Exception e2) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 142), Base64DecryptUtils.decrypt(new byte[]{}, 130), e2);
      } finally {
        context.unbindService(advertisingConnection);
      }
      return "";
    }

    /**
     * Same bind-and-wait sequence as fetchAdvertisingId, but it sends transaction 2 with the value
     * 1 and returns whether the reply int is non-zero. A missing package or any error returns
     * false, which lets getGaid go on to fetch.
     */
    public static boolean isLimitAdTrackingEnabled(Context context) {
      if (!isGaidServiceAvailable(context)) {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 204));
        return false;
      }
      AdvertisingConnection advertisingConnection = new AdvertisingConnection();
      try {
        Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 66));
        intent.setPackage(HexDecryptUtils.decrypt(new byte[]{}, 12));
        if (context.bindService(intent, advertisingConnection, 1)) {
          return new AdvertisingIdProxy(advertisingConnection.getBinder()).setLimitAdTracking(true);
        }
      } catch (Exception e2) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 229), HexDecryptUtils.decrypt(new byte[]{}, 6), e2);
      } finally {
        context.unbindService(advertisingConnection);
      }
      return false;
    }

    /**
     * Availability is judged only by whether the package manager knows the package; only
     * NameNotFoundException is caught.
     */
    private static boolean isGaidServiceAvailable(Context context) {
      try {
        context.getPackageManager().getPackageInfo(HexDecryptUtils.decrypt(new byte[]{}, 148), 16384);
        return true;
      } catch (PackageManager.NameNotFoundException e2) {
        return false;
      }
    }

    /**
     * Hands the binder from the main-thread connection callback to the waiting caller through this
     * object's monitor.
     */
    public static final class AdvertisingConnection implements ServiceConnection {
      private static final int connectTimeoutMs = 30000;
      private boolean connected = false;
      private IBinder serviceBinder;

      private AdvertisingConnection() {
      }

      /**
       * Returns at once if the binder has already arrived. Otherwise, unless a disconnect was
       * seen, it waits once for up to 30 seconds and throws InterruptedException if no binder
       * came. After a disconnect it returns null without waiting, and the proxy turns that into an
       * empty or false result.
       */
      public IBinder getBinder() throws InterruptedException {
        if (this.serviceBinder != null) {
          return this.serviceBinder;
        }
        if (this.serviceBinder == null && !this.connected) {
          synchronized (this) {
            wait(30000);
            if (this.serviceBinder == null) {
              throw new InterruptedException(HexDecryptUtils.decrypt(new byte[]{}, 139));
            }
          }
        }
        return this.serviceBinder;
      }

      /**
       * Stores the binder and wakes any thread blocked in getBinder, both under the same monitor
       * the waiter holds.
       */
      @Override
      public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (this) {
          this.serviceBinder = iBinder;
          notifyAll();
        }
      }

      /**
       * Marks the connection as lost so getBinder stops waiting, and drops the binder.
       */
      @Override
      public void onServiceDisconnected(ComponentName componentName) {
        this.connected = true;
        this.serviceBinder = null;
      }
    }

    /**
     * Minimal proxy: each call writes the interface token, transacts with a fixed code, rethrows
     * any remote exception through readException and reads the result.
     */
    public static final class AdvertisingIdProxy implements IInterface {
      private IBinder binder;

      public AdvertisingIdProxy(IBinder iBinder) {
        this.binder = iBinder;
      }

      /**
       * Transaction 1 takes no arguments and returns a string. A null binder gives an empty string
       * without any call.
       */
      public String getAdvertisingId() throws RemoteException {
        if (this.binder == null) {
          return "";
        }
        Parcel parcelObtain = Parcel.obtain();
        Parcel parcelObtain2 = Parcel.obtain();
        try {
          parcelObtain.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 201));
          this.binder.transact(1, parcelObtain, parcelObtain2, 0);
          parcelObtain2.readException();
          return parcelObtain2.readString();
        } finally {
          // Both parcels go back to the pool on every path, including a RemoteException from
          // transact.
          parcelObtain2.recycle();
          parcelObtain.recycle();
        }
      }

      @Override
      public IBinder asBinder() {
        return this.binder;
      }

      /**
       * Transaction 2 carries the boolean as an int, 1 or 0, and the reply int is read as the
       * answer. A null binder gives false.
       */
      public boolean setLimitAdTracking(boolean z2) throws RemoteException {
        if (this.binder == null) {
          return false;
        }
        Parcel parcelObtain = Parcel.obtain();
        Parcel parcelObtain2 = Parcel.obtain();
        try {
          parcelObtain.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 226));
          parcelObtain.writeInt(z2 ? 1 : 0);
          this.binder.transact(2, parcelObtain, parcelObtain2, 0);
          parcelObtain2.readException();
          return parcelObtain2.readInt() != 0;
        } finally {
          parcelObtain2.recycle();
          parcelObtain.recycle();
        }
      }
    }
  }
}

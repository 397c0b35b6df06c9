/*
 * Collects nearby Wi-Fi scan results as strings of access point id and signal level, strongest
 * first, and caches the first list built for the rest of the process. getWifiScanResults requires
 * PermissionUtil.hasPermission and uses double-checked locking on the volatile cache. It times the
 * system scan call and passes the duration to reportScanDuration. getWifiInfo only forwards to
 * gdtadv.getobjresult.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import com.qq.e.comm.plugin.report.ReportSender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import yaq.gdtadv;

public class WifiScanUtils {
    /**
     * Once set, it is returned to every later caller whatever maxSize they pass, so the first
     * caller fixes its length.
     */
    public static volatile List<String> cachedScanResults;

    public static String getWifiInfo(Context context) {
        return (String) gdtadv.getobjresult(250, 1, context);
    }

    public static class ScanResultComparator implements Comparator {
        public ScanResultComparator() {
        }

        @Override
        public int compare(Object obj, Object obj2) {
            // Sorts by level in descending order: levels -40 and -70 put -40 first.
            return ((ScanResult) obj2).level - ((ScanResult) obj).level;
        }
    }

    public static List<String> getWifiScanResults(Context context, int maxSize) {
        List<String> scanResultsList = null;
        if (PermissionUtil.hasPermission(context)) {
            if (cachedScanResults == null) {
                synchronized (WifiScanUtils.class) {
                    if (cachedScanResults != null) {
                        return cachedScanResults;
                    }
                    List<String> scanResultList = new ArrayList();
                    try {
                        long startTime = System.currentTimeMillis();
                        List<ScanResult> scanResults = ((WifiManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 4))).getScanResults();
                        reportScanDuration((int) (System.currentTimeMillis() - startTime));
                        // A null or empty scan returns null and leaves the cache unset, so a later
                        // call scans again.
                        if (scanResults == null || scanResults.size() == 0) {
                            return scanResultsList;
                        }
                        Collections.sort(scanResults, new ScanResultComparator());
                        for (ScanResult scanResult : scanResults) {
                            Logger.log(scanResult.SSID + HexDecryptUtils.decrypt(new byte[]{-28}, 152) + scanResult.BSSID
                                    + Base64DecryptUtils.decrypt(new byte[]{}, 170) + scanResult.level, new Object[0]);
                            // Each entry is the BSSID with a decrypted substring removed and
                            // upper-cased, then a separator and the level.
                            scanResultList.add(scanResult.BSSID.replace(Base64DecryptUtils.decrypt(new byte[]{}, 120), "").toUpperCase()
                                    + Base64DecryptUtils.decrypt(new byte[]{}, 212) + scanResult.level);
                            // The check runs after each add, so size is at least 1. A maxSize of 0
                            // or less never matches and keeps every result.
                            if (scanResultList.size() == maxSize) {
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // Entries added before the exception are still cached below, possibly as
                        // an empty list, and later calls will not rescan.
                        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 226) + e.getMessage(), new Object[0]);
                    }
                    // The cache gets its own copy of the list built in this call.
                    cachedScanResults = new ArrayList(scanResultList);
                }
            }
            return cachedScanResults;
        }
        // Without permission the result is null and the cache is left untouched.
        return scanResultsList;
    }

    public static void reportScanDuration(int i) {
        // Durations up to 100 ms are not reported. From 101 to 1000 ms the bucket is i / 100 (250
        // ms gives 2, 1000 ms gives 10). Above that it is i / 1000 + 10 (3500 ms gives 13).
        if (i > 100) {
            ReportSender.report(9120001, null, Integer.valueOf(i > 100 && i <= 1000 ? i / 100 : (i / 1000) + 10));
        }
    }
}

/*
 * Static helpers for Android connectivity: mobile network type, connection checks and manual HTTP
 * redirect handling. getNetworkType2 reads the active mobile network type. For LTE on Android 10
 * and later it passes the value through resolveErrorCode. That method inspects the telephony
 * service state, per default data subscription through reflection where possible, and may swap the
 * value for 10013. followRedirects drives an HttpURLConnection through a configured number of
 * 301/302/303 responses and reports how many it followed or that the limit was passed. The
 * telephony and connectivity lookups catch their failures and fall back to a default instead of
 * throwing.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.report.ReportEvent;
import com.qq.e.comm.plugin.report.ReportSender;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class NetworkUtil {

    // Returns 10013 when the service state of the default data subscription matches a marker, else the given value.
    public static int resolveErrorCode(Context context, int error) {
        // Gated by the SDK config flag; when it is off the given value is returned unchanged.
        if (SdkContext.getInstance().getSdkConfig().isServiceStateCheckEnabled()) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 152));
                ServiceState serviceState = null;
                // Below API 24 this is -1, equal to INVALID_SUBSCRIPTION_ID, so the reflective
                // lookup is skipped.
                int defaultDataSubId = getDefaultDataSubId();
                if (defaultDataSubId != SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
                    String methodName = Base64DecryptUtils.decrypt(new byte[]{}, 61);
                    try {
                        // If the named method taking a subscription id is absent or throws,
                        // serviceState stays null and the plain getServiceState() for the default
                        // subscription is used.
                        Method method = TelephonyManager.class.getDeclaredMethod(methodName, int.class);
                        method.setAccessible(true);
                        serviceState = (ServiceState) method.invoke(telephonyManager, defaultDataSubId);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                if (serviceState == null) {
                    serviceState = telephonyManager.getServiceState();
                }
                if (serviceState != null && isServiceStateError(serviceState.toString())) {
                    return 10013;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return error;
    }

    /**
     * 获取联网类型
     *
     * @return 联网类型
     */
    public static String getNetworkType2() {
        // Stays null when there is no active network, it is not mobile, or anything throws;
        // otherwise the numeric type as a string.
        String strType = null;
        Context context = SdkContext.getInstance().getContext();
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 253));
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 132));
                int networkType = telephonyManager.getNetworkType();
                // 0 is NETWORK_TYPE_UNKNOWN, so the subtype reported by NetworkInfo is used
                // instead.
                if (networkType == 0) {
                    networkType = netInfo.getSubtype();
                }
                // LTE is 13, so on API 29+ with the setting at its default 1 the result is "13",
                // or "10013" when the service state contains a marker.
                if (networkType == TelephonyManager.NETWORK_TYPE_LTE
                        && Build.VERSION.SDK_INT >= 29
                        && SdkContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 223), 1) == 1) {
                    strType = String.valueOf(resolveErrorCode(context, networkType));
                } else {
                    strType = "" + networkType;
                }
            }
        } catch (Exception e) {
        }
        return strType;
    }


    // Follows 301/302/303 redirects by hand, carrying over timeouts and request headers.
    public static HttpURLConnection followRedirects(HttpURLConnection conn) throws IOException {
        // A null connection is passed back as is.
        if (null == conn) {
            return conn;
        }
        int redirects = 0;
        // Up to this many redirects are followed; the setting defaults to 3.
        int maxRedirects = SdkContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 200), 3);
        HttpURLConnection current = conn;
        int connectTimeout = conn.getConnectTimeout();
        int readTimeout = conn.getReadTimeout();
        // Captured before the first connect, since request properties can no longer be read once
        // connected; they are copied onto every follow-up connection.
        Map<String, List<String>> requestProperties = conn.getRequestProperties();
        // With maxRedirects 3 the loop can connect four times; a fourth redirect response makes
        // redirects 4, which ends the loop and triggers the error below.
        while (redirects <= maxRedirects) {
            current.connect();
            int responseCode;
            try {
                responseCode = current.getResponseCode();
            } catch (IndexOutOfBoundsException e) {
                throw new IOException(e.getMessage());
            }
            if (!isRedirectCode(responseCode)) {
                break;
            }

            String header = current.getHeaderField(HexDecryptUtils.decrypt(new byte[]{}, 236));
            current.disconnect();
            current = (HttpURLConnection) new URL(current.getURL(), header).openConnection();
            current.setConnectTimeout(connectTimeout);
            current.setReadTimeout(readTimeout);

            if (requestProperties != null) {
                for (Map.Entry<String, List<String>> entry : requestProperties.entrySet()) {
                    String key = entry.getKey();
                    List<String> values = entry.getValue();
                    if (values != null && !values.isEmpty()) {
                        for (String value : values) {
                            current.addRequestProperty(key, value);
                        }
                    }
                }
            }

            redirects++;
        }

        // Reports event 100322 with the limit, then throws with the URL that would have been tried
        // next.
        if (redirects > maxRedirects) {
            ReportSender.report(100322, null, maxRedirects);
            throw new IOException(HexDecryptUtils.decrypt(new byte[]{}, 5) + maxRedirects +
                    HexDecryptUtils.decrypt(new byte[]{}, 193) + current.getURL());
        }
        // A chain that ended normally reports the original and final URLs along with the redirect
        // count.
        if (redirects > 0) {
            ReportEvent extraData = new ReportEvent();
            String oriUrl = conn.getURL().toString();
            extraData.put(Base64DecryptUtils.decrypt(new byte[]{}, 239), oriUrl);
            String finalUrl = current.getURL().toString();
            extraData.put(Base64DecryptUtils.decrypt(new byte[]{}, 23), finalUrl);
            ReportSender.report(100342, null, redirects, extraData);
        }
        // Earlier hops were disconnected; the returned connection is already connected and the
        // caller owns it.
        return current;


    }

    /**
     * Only 302, 301 and 303 count; 307 and 308 responses are returned to the caller as final.
     */
    public static boolean isRedirectCode(int code) {
        return code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_SEE_OTHER;
    }

    /**
     * 判NETOWRK是否已連接
     *
     * @param ctx Context
     * @return boolean
     */
    public static boolean isNetworkConnected(Context ctx) {
        // A null context or a missing connectivity service both mean not connected.
        if (ctx == null) {
            return false;
        }
        boolean isConnected = false;
        ConnectivityManager cm =
                (ConnectivityManager) ctx.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 148));
        if (cm == null) {
            return false;
        }
        try {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // Requires both isConnected() and the CONNECTED state; any exception below also yields
            // false.
            if (null != activeNetwork && activeNetwork.isConnected()
                    && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
                isConnected = true;
            }
        } catch (Throwable e) {
            isConnected = false;
        }
        return isConnected;
    }

    /**
     * Null or empty text is never an error; otherwise either of two marker substrings makes it
     * one.
     */
    public static boolean isServiceStateError(String serviceState) {
        return TextUtils.isEmpty(serviceState) ? false : serviceState.contains(HexDecryptUtils.decrypt(new byte[]{}, 170)) || serviceState.contains(HexDecryptUtils.decrypt(new byte[]{}, 182));
    }

    /**
     * getDefaultDataSubscriptionId exists only from API 24, so older devices get -1.
     */
    public static int getDefaultDataSubId() {
        return Build.VERSION.SDK_INT >= 24 ? SubscriptionManager.getDefaultDataSubscriptionId() : -1;
    }

}

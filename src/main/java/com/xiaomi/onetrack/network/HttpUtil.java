/*
 * Sends HTTP requests through HttpURLConnection and returns the response body as a String, with
 * postBytes and doRequest giving null when a request fails. postBytes uploads a raw byte body
 * along with key, timestamp and header-info request properties. The form and GET entry points all
 * pass into doRequest, which builds a URL-encoded query through buildQuery and, when asked, adds a
 * signature computed by sign. checkRedirects probes a URL, following redirects by hand, to decide
 * whether it is reachable. Each of the three opens its own connection with the shared timeouts and
 * releases it in a finally block, so nothing is kept between calls.
 */
package com.xiaomi.onetrack.network;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.crypto.UploadKeyManager;
import com.xiaomi.onetrack.util.StreamUtils;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HttpUtil {

    public static final int CONNECT_TIMEOUT = 10 * 1000; // 在指定时间内没有连上服务端，会抛出java.net.SocketTimeoutException: failed to connect
    /**
     * Read timeout in milliseconds, applied while waiting for data after the connection is made.
     */
    public static final int READ_TIMEOUT = 15 * 1000;

    /**
     * With 3, checkRedirects follows at most three redirects, so it makes at most four requests
     * before giving up and reporting true.
     */
    private static final int MAX_REDIRECTS = 3;

    private static String LOG_TAG = HexDecryptUtils.decrypt(new byte[]{}, 112);

    private static final String HEADER_KEY_I = HexDecryptUtils.decrypt(new byte[]{}, 66);
    private static final String HEADER_KEY_J = HexDecryptUtils.decrypt(new byte[]{}, 196);
    private static final String HEADER_VALUE_K = Base64DecryptUtils.decrypt(new byte[]{}, 190);
    private static final String SCHEME_L = HexDecryptUtils.decrypt(new byte[]{}, 226);
    private static final String SEPARATOR_M = Base64DecryptUtils.decrypt(new byte[]{}, 129);
    private static final String SUFFIX_N = Base64DecryptUtils.decrypt(new byte[]{}, 165);
    public static final String CONST_C = Base64DecryptUtils.decrypt(new byte[]{}, 57);
    public static final String CONST_D = Base64DecryptUtils.decrypt(new byte[]{}, 135);
    public static final String CONST_E = Base64DecryptUtils.decrypt(new byte[]{}, 222);
    public static final String CONST_F = HexDecryptUtils.decrypt(new byte[]{}, 71);
    public static final String CONST_G = Base64DecryptUtils.decrypt(new byte[]{}, 83);

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private HttpUtil() {
    }

    /**
     * Writes content as the request body and decodes the reply with a decrypted charset name; any
     * IOException inside the try is logged and becomes a null return instead of propagating,
     * including the one getInputStream throws for error statuses.
     */
    public static String postBytes(String hostUrl, byte[] content) throws IOException {
        // content must be non-null, because its length is read for this log before the try block
        // starts.
        Logger2.debug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 255) + hostUrl
                + Base64DecryptUtils.decrypt(new byte[]{}, 105) + content.length);
        HttpURLConnection conn = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            URL url = new URL(hostUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 195));
            conn.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 182), Base64DecryptUtils.decrypt(new byte[]{}, 214));
            // The second entry of the upload key manager's id array goes into a request property
            // and is also logged below.
            String key = UploadKeyManager.getInstance().getIds()[1];
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 212), key);
            // The timestamp is taken at send time, so every call carries a different value.
            conn.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 139), Long.toString(System.currentTimeMillis()));
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 10), HeaderInfo.build(AppContext.getContext()).toString());
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 67), AppContext.getIdentifier());
            conn.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 21), HexDecryptUtils.decrypt(new byte[]{}, 163));
            Logger2.debug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 20) + key);
            // The body has to be written and flushed before getResponseCode, which sends the
            // request and reads the status line.
            os = conn.getOutputStream();
            os.write(content, 0, content.length);
            os.flush();
            int respond = conn.getResponseCode();
            is = conn.getInputStream();
            byte[] buf = StreamUtils.toByteArray(is);
            Logger2.debug(LOG_TAG, String.format(HexDecryptUtils.decrypt(new byte[]{}, 168), hostUrl, respond));
            return new String(buf, Base64DecryptUtils.decrypt(new byte[]{}, 77));
        } catch (IOException e) {
            Logger2.error(LOG_TAG, String.format(Base64DecryptUtils.decrypt(new byte[]{}, 143), hostUrl, e.getMessage()));
        } finally {
            // Runs on success and failure alike; is, os and conn can still be null here when an
            // earlier step threw.
            StreamUtils.closeQuietly(is);
            StreamUtils.closeQuietly(os);
            StreamUtils.disconnect(conn);
        }
        return null;
    }

    public static String postForm(String hostUrl, Map<String, String> params) throws IOException {
        return postFormSigned(hostUrl, params, true);
    }

    /**
     * needSign decides whether buildQuery appends the signature pair; postForm always passes true.
     */
    public static String postFormSigned(String hostUrl, Map<String, String> params, boolean needSign) throws IOException {

        return doRequest(HexDecryptUtils.decrypt(new byte[]{}, 240), hostUrl, params, needSign);
    }

    /**
     * Returns true when the URL answers with anything but a 5xx status after following redirects,
     * when hostUrl is empty, or when three redirects have been used up; other exceptions give
     * false.
     */
    public static boolean checkRedirects(String hostUrl) {
        if (TextUtils.isEmpty(hostUrl)) {
            Logger2.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 123));
            return true;
        }
        HttpURLConnection conn = null;
        int number = 0;
        int respond = 0;
        try {
            // On the first pass respond is still 0, so the redirect branch is skipped and hostUrl
            // itself is requested.
            String nextUrl = hostUrl; // First time
            while (number < MAX_REDIRECTS) {
                if (respond / 100 == 3) { // redirect
                    number++;
                    // The next target is read from a header of the previous connection, which is
                    // why conn is only reassigned afterwards.
                    nextUrl = conn.getHeaderField(HexDecryptUtils.decrypt(new byte[]{}, 215));
                    Logger2.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 201) + nextUrl);
                }
                URL url = new URL(nextUrl);
                conn = (HttpURLConnection) url.openConnection();
                // Automatic following is turned off so every hop passes through this loop and
                // counts against MAX_REDIRECTS.
                conn.setInstanceFollowRedirects(false);
                conn.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 132));
                conn.setConnectTimeout(CONNECT_TIMEOUT);
                conn.setReadTimeout(READ_TIMEOUT);
                respond = conn.getResponseCode();
                Logger2.debug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 82) + nextUrl
                        + HexDecryptUtils.decrypt(new byte[]{}, 33) + respond);
                if (respond / 100 == 3) { // 3xx redirect
                    continue;
                }
                // Example: 503 / 100 is 5, so false; 404 / 100 is 4, so true, since only server
                // errors count as unreachable.
                return respond / 100 != 5; // 5xx error
            }
            // Reached only after the fourth response was still a redirect.
            Logger2.debug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 48));
            return true;
        } catch (ProtocolException e1) {
            // Only a ProtocolException whose message contains the decrypted text counts as
            // success; any other one falls through to return false.
            if (!TextUtils.isEmpty(e1.getMessage()) && e1.getMessage().contains(Base64DecryptUtils.decrypt(new byte[]{}, 163))) {
                Logger2.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 251));
                return true;
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 132) + e.getMessage());
        } finally {
            try {
                StreamUtils.disconnect(conn);
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * With null params no query is built and nothing is signed, so the bare URL is requested.
     */
    public static String get(String hostUrl) throws IOException {
        return getWithSignedParams(hostUrl, null, false);
    }

    public static String getWithParams(String hostUrl, Map<String, String> params) throws IOException {
        return getWithSignedParams(hostUrl, params, true);
    }

    public static String getWithSignedParams(String hostUrl, Map<String, String> params, boolean needSign) throws IOException {
        return doRequest(Base64DecryptUtils.decrypt(new byte[]{}, 151), hostUrl, params, needSign);
    }

    /**
     * Shared by the form and GET entry points; method is compared against decrypted constants to
     * choose between putting the query in the URL and sending it as the body. Any exception is
     * logged and yields null.
     */
    private static String doRequest(String method, String hostUrl, Map<String, String> params, boolean needSign) {
        String trueHostUrl = hostUrl;
        HttpURLConnection conn = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            String paramString = null;
            // params decides whether there is a query at all; an empty map still produces a
            // string, and with signing on that string holds the signature pair.
            if (params != null) {
                paramString = buildQuery(params, needSign);
            }
            // When method matches this constant, the encoded query is appended to the URL after a
            // decrypted separator, while the log below still prints the original hostUrl.
            if (HexDecryptUtils.decrypt(new byte[]{}, 105).equals(method) && paramString != null) {
                trueHostUrl += Base64DecryptUtils.decrypt(new byte[]{}, 117) + paramString;
            }
            URL url = new URL(trueHostUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            // Matching this constant only sets the request method, so no body is written.
            if (Base64DecryptUtils.decrypt(new byte[]{}, 145).equals(method)) {
                conn.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 136));
            } else if (Base64DecryptUtils.decrypt(new byte[]{}, 10).equals(method)
                    && paramString != null) {
                conn.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 255));
                conn.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 231), HexDecryptUtils.decrypt(new byte[]{}, 234));
                conn.setDoOutput(true);
                byte[] content = paramString.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 133));
                os = conn.getOutputStream();
                os.write(content, 0, content.length);
                os.flush();
            }
            // As in postBytes, getInputStream throws for error statuses, which is caught below and
            // returns null.
            int respond = conn.getResponseCode();
            is = conn.getInputStream();
            byte[] buf = StreamUtils.toByteArray(is);
            Logger2.debug(LOG_TAG, String.format(HexDecryptUtils.decrypt(new byte[]{}, 45), hostUrl, respond));
            return new String(buf, Base64DecryptUtils.decrypt(new byte[]{}, 251));
        } catch (Exception e) {
            Logger2.error(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 196), e);
        } finally {
            StreamUtils.closeQuietly(is);
            StreamUtils.closeQuietly(os);
            StreamUtils.disconnect(conn);
        }
        return null;
    }

    /**
     * Builds key-value pairs from params in the map's own iteration order, URL-encoding each key
     * and value with a decrypted charset name.
     */
    private static String buildQuery(Map<String, String> params, boolean needSign) {
        StringBuilder sb = new StringBuilder();
        String value;
        try {
            for (Map.Entry<String, String> ety : params.entrySet()) {
                // Entries with an empty key are dropped; sign drops them too, so both sides agree
                // on which keys count.
                if (TextUtils.isEmpty(ety.getKey())) {
                    continue;
                }
                // The pair separator goes only between pairs, so the result never starts with one.
                if (sb.length() > 0) {
                    sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 164));
                }
                sb.append(URLEncoder.encode(ety.getKey(), Base64DecryptUtils.decrypt(new byte[]{}, 76)));
                sb.append(HexDecryptUtils.decrypt(new byte[]{}, 101));
                // A null value is replaced by a decrypted default before encoding.
                value = ety.getValue() == null ? Base64DecryptUtils.decrypt(new byte[]{}, 234) : ety.getValue();
                sb.append(URLEncoder.encode(value, HexDecryptUtils.decrypt(new byte[]{}, 208)));
            }
            if (needSign) {
                // The signature covers the whole params map, not the encoded text built above.
                String sign = sign(params);
                if (sb.length() > 0) {
                    sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 68));
                }
                sb.append(URLEncoder.encode(Base64DecryptUtils.decrypt(new byte[]{}, 233), Base64DecryptUtils.decrypt(new byte[]{}, 87)));
                sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 158));
                sb.append(URLEncoder.encode(sign, Base64DecryptUtils.decrypt(new byte[]{}, 172)));
            }
        } catch (UnsupportedEncodingException e) {
            Logger2.error(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 50));
        }

        return sb.toString();
    }

    /**
     * generate request signature
     */
    public static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            // Keys are sorted so the signature does not depend on map order: for {b=2, a=1} the
            // text becomes a1b2 before the suffix is added.
            List<String> ks = new ArrayList<>(params.keySet());
            Collections.sort(ks);
            for (String k : ks) {
                if (TextUtils.isEmpty(k)) {
                    continue;
                }
                // A null value is appended by StringBuilder as the four characters null, unlike
                // buildQuery's default.
                sb.append(k).append(params.get(k));
            }
        }

        // A fixed decrypted suffix is appended after the pairs, and the hex digest of the whole
        // text is returned.
        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 16));
        return DigestUtils.hexOfDigestBytes(sb.toString());
    }
}

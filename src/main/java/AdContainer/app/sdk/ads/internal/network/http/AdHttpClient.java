/*
 * Executes HTTP requests for the ad SDK through HttpURLConnection and returns the status, message,
 * length and body stream as a RawHttpResponse. A static block installs, once per process at class
 * load, a default HTTPS socket factory that enables every protocol the platform supports. parse
 * calls doRequest, which calls openConnection to set headers, method and timeouts, calls writeBody
 * for POST requests, follows at most one redirect, and unwraps gzip bodies. Errors come back as a
 * null result rather than an exception.
 */
package AdContainer.app.sdk.ads.internal.network.http;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import AdContainer.app.sdk.ads.internal.common.NetworkTimeouts;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import AdContainer.NativeAd2.sdk.server.net.http.model.RawHttpResponse;
import AdContainer.NativeAd2.sdk.server.net.http.model.HttpExecutor;

public class AdHttpClient implements HttpExecutor {
    /**
     * Passed by parse as both the connect and the read timeout, in milliseconds.
     */
    public static final int TIMEOUT = NetworkTimeouts.BASE_TIMEOUT * 3;

    static {

        // If creating or initialising the SSLContext fails, the error is printed and the platform
        // default factory stays in place.
        try {
            // Wraps the platform socket factory so every SSL socket has all its supported protocols enabled.
            HttpsURLConnection.setDefaultSSLSocketFactory(new SSLSocketFactory() {
                // Every socket and cipher-suite call is forwarded to this factory, and the result
                // is then passed through applyProtocols.
                public SSLSocketFactory delegate;

                {
                    SSLContext context = SSLContext.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 217));
                    // Null arguments make JSSE use its default key managers, trust managers and
                    // random source.
                    context.init(null,null,null);
                    delegate = context.getSocketFactory();
                }

                @Override
                public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
                    Socket socket = delegate.createSocket(host,port);
                    applyProtocols(socket);
                    return socket;
                }

                @Override
                public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
                    Socket socket = delegate.createSocket(host,port,localHost,localPort);
                    applyProtocols(socket);
                    return socket;
                }

                @Override
                public Socket createSocket(InetAddress host, int port) throws IOException {
                    Socket socket = delegate.createSocket(host, port);
                    applyProtocols(socket);
                    return socket;
                }

                @Override
                public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
                    Socket socket = delegate.createSocket(address, port, localAddress, localPort);
                    applyProtocols(socket);
                    return socket;
                }

                @Override
                public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
                    Socket socket = delegate.createSocket(s, host, port, autoClose);
                    applyProtocols(socket);
                    return socket;
                }

                @Override
                public String[] getDefaultCipherSuites() {
                    return delegate.getDefaultCipherSuites();
                }

                @Override
                public String[] getSupportedCipherSuites() {
                    return delegate.getSupportedCipherSuites();
                }

                // Non-SSL sockets and null are returned unchanged; only SSLSocket instances have
                // their enabled protocols widened.
                public final Socket applyProtocols(Socket socket) {
                    if(socket != null && socket instanceof SSLSocket) {
                        SSLSocket sslSocket = (SSLSocket) socket;
                        sslSocket.setEnabledProtocols(sslSocket.getSupportedProtocols());
                    }
                    return socket;
                }
            });
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    public AdHttpClient() {

    }

    @Override
    public RawHttpResponse parse(HttpRequest httpRequest) {
        return doRequest(httpRequest, TIMEOUT);
    }

    /**
     * Builds the body as encoded name-separator-value pairs from the list returned by f() and
     * writes it to the connection's output stream.
     */
    public final void writeBody(HttpURLConnection httpURLConnection, HttpRequest httpRequest) {
        OutputStreamWriter outputStreamWriter = null;
        try {
            httpURLConnection.setDoOutput(true);
            List<RequestParam> list = httpRequest.f();
            // With a null or empty list nothing is written, although output has already been
            // enabled.
            if (list != null && list.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();

                for(int i = 0; i < list.size(); ++i) {
                    RequestParam h3 = list.get(i);
                    // Entries that are null, or whose name or value is empty, are skipped without
                    // writing a separator.
                    if (h3 != null && !TextUtils.isEmpty(h3.getName()) && !TextUtils.isEmpty(h3.getValue())) {
                        stringBuilder.append(URLEncoder.encode(h3.getName(), Base64DecryptUtils.decrypt(new byte[]{}, 117)));
                        stringBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 47));
                        stringBuilder.append(URLEncoder.encode(h3.getValue(), HexDecryptUtils.decrypt(new byte[]{}, 177)));
                        stringBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 253));
                    }
                }

                // Drop the trailing separator.
                if (stringBuilder.length() > 0) {
                    // Removes exactly one character, so this works only while the appended
                    // separator is a single character.
                    stringBuilder = stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }

                outputStreamWriter = new OutputStreamWriter(httpURLConnection.getOutputStream());
                outputStreamWriter.write(stringBuilder.toString());
                outputStreamWriter.flush();
            }
        } catch (Exception e) {
            // Failures while writing the body are ignored.
        } finally {
            // The writer is closed even when encoding or writing threw.
            AdContainer.NativeAd2.HostRuleParser.HostRuleParser.HostRuleParser.core.io.IoUtils.closeQuietly(outputStreamWriter);
        }
    }

    /**
     * Applies the headers, method and timeouts before any body is written, because getOutputStream
     * in writeBody opens the connection and request properties cannot be changed once it is open.
     */
    public final HttpURLConnection openConnection(String url, HttpRequest httpRequest, int timeout) throws Exception{
        URL u = new URL(url);
        HttpURLConnection httpURLConnection = (HttpURLConnection)u.openConnection();
        // Each entry from b() becomes a request header, and a null list adds no headers.
        List<RequestParam> list = httpRequest.b();
        if(list != null) {
            Iterator i = list.iterator();
            while(i.hasNext()) {
                RequestParam p = (RequestParam)i.next();
                httpURLConnection.setRequestProperty(p.getName(), p.getValue());
            }
        }

        HttpRequest.Method httpRequestMethod = httpRequest.d();
        String method;
        // Any method other than GET gets the second method string, but only POST gets a body
        // below.
        if (httpRequestMethod == HttpRequest.Method.GET) {
            method = Base64DecryptUtils.decrypt(new byte[]{}, 107);
        } else {
            method = Base64DecryptUtils.decrypt(new byte[]{}, 59);
        }
        httpURLConnection.setRequestMethod(method);
        httpURLConnection.setConnectTimeout(timeout);
        httpURLConnection.setReadTimeout(timeout);
        if (httpRequest.d() == HttpRequest.Method.POST) {
            this.writeBody(httpURLConnection, httpRequest);
        }

        httpURLConnection.connect();
        return httpURLConnection;
    }

    public RawHttpResponse doRequest(HttpRequest httpRequest, int timeout) {
        HttpURLConnection httpURLConnection = null;
        try {
            // The first attempt uses the URL from a(), and a redirect reuses the same headers,
            // method and body.
            httpURLConnection = openConnection(httpRequest.a(), httpRequest, timeout);
            int responseCode = httpURLConnection.getResponseCode();
            String responseMessage = httpURLConnection.getResponseMessage();
            // Follows a single 301/302 redirect.
            if(responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM) {
                // The redirect header is resolved against the current URL, so a relative target
                // such as a bare path is joined to the original host.
                String httpUrl = new URL(httpURLConnection.getURL(), httpURLConnection.getHeaderField(Base64DecryptUtils.decrypt(new byte[]{}, 85))).toString();
                httpURLConnection.disconnect();
                String tag = Base64DecryptUtils.decrypt(new byte[]{}, 154);
                Logger2.debug(tag, Base64DecryptUtils.decrypt(new byte[]{}, 148) + responseCode + HexDecryptUtils.decrypt(new byte[]{}, 150) + responseMessage + Base64DecryptUtils.decrypt(new byte[]{}, 153) + httpUrl + HexDecryptUtils.decrypt(new byte[]{}, 212));
                // A second redirect is not followed; its 301 or 302 falls through to the non-200
                // branch.
                httpURLConnection = openConnection(httpUrl, httpRequest, timeout);
                responseCode = httpURLConnection.getResponseCode();
                responseMessage = httpURLConnection.getResponseMessage();
            }

            if (TextUtils.isEmpty(responseMessage)) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 57), Base64DecryptUtils.decrypt(new byte[]{}, 146) + responseCode);
            } else {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 103), HexDecryptUtils.decrypt(new byte[]{}, 127) + responseCode + HexDecryptUtils.decrypt(new byte[]{}, 224) + responseMessage);
            }

            // Every status other than 200, including other 2xx codes, yields a response with
            // length 0 and no stream.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return new RawHttpResponse(responseCode, responseMessage, 0L, null);
            } else {
                InputStream inputStream = null;
                inputStream = httpURLConnection.getInputStream();
                // Content-Encoding is lowercased with the default locale, and if it contains the
                // marker string the body is read through GZIPInputStream.
                if(!TextUtils.isEmpty(httpURLConnection.getContentEncoding())) {
                    String content = httpURLConnection.getContentEncoding().toLowerCase(Locale.getDefault());
                    if(!TextUtils.isEmpty(content) && content.indexOf(HexDecryptUtils.decrypt(new byte[]{}, 185)) >= 0) {
                        inputStream = new GZIPInputStream(httpURLConnection.getInputStream());
                    }
                }
                // The stream is returned still open and is read after this method returns, and the
                // length is the header value, which can be -1 when the server sends none.
                return new RawHttpResponse(responseCode, responseMessage, httpURLConnection.getContentLength(), inputStream);
            }

        } catch (Exception e) {
            // Any failure, including a timeout or a malformed redirect URL, is logged and turned
            // into a null result, so callers must check for null.
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 140), Base64DecryptUtils.decrypt(new byte[]{}, 73), e);
            return null;
        }

    }

}

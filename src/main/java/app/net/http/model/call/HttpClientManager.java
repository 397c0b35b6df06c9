/*
 * Wraps one shared OkHttp client, built with the timeouts of HttpTimeoutConfig and no proxy,
 * behind a lazily created singleton. The post variants wrap their input in a RequestBody and pass
 * it to executeForString or executeForBytes, which run the call on the calling thread. get goes
 * through request, enqueue runs a GET in the background and reports through
 * Callbacks.AdImageListener, and both GET paths extend the URL with buildUrl. Each path fills an
 * HttpResponse field by field, so fields set before a failure keep their values and the rest keep
 * their defaults.
 */
package app.net.http.model.call;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.IOException;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClientManager {

    public static String TAG = "HttpClientManager";

    public static HttpClientManager instance;

    public HttpTimeoutConfig config;
    /**
     * The one client every request method calls. If building it throws, the constructor drops the
     * exception and this stays null, so each later newCall fails inside that method's own try.
     */
    public OkHttpClient adData;

    public static ReentrantLock lock = new ReentrantLock();

    public HttpClientManager() {
        try {
            config = new HttpTimeoutConfig();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(config.connectTimeout, TimeUnit.SECONDS);
            builder.readTimeout(config.readTimeout, TimeUnit.SECONDS);
            builder.writeTimeout(config.writeTimeout, TimeUnit.SECONDS);
            // NO_PROXY makes the client connect directly, whatever proxy the system has set.
            builder.proxy(Proxy.NO_PROXY);
            adData = builder.build();
        }catch (Exception e){

        }

    }

    public static String getTag(){
        return TAG;
    }

    /**
     * The code given to the listener when an enqueued call fails. It is -1 unless other code
     * assigns this public field, and onFailure reads it at the moment it runs.
     */
    public static int state=-1;

    /**
     * Checks instance once without the lock and again under it, so callers racing on the first
     * call build only one manager, while later calls skip locking.
     */
    public static HttpClientManager getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new HttpClientManager();
            }
            lock.unlock();
        }
        return instance;
    }
    /**
     * 获取字节流接口
     * @param url 接口地址
     * @param body
     * @return 返回http的包装对象
     * */
    public HttpResponse executeForBytes(String url, RequestBody body){
        // body.toString() runs before the try, so body must not be null. The url builder is also
        // outside the try, so a malformed url throws to the caller instead of yielding an
        // HttpResponse.
        Logger2.debug(TAG,HexDecryptUtils.decrypt(new byte[]{},226)+url+Base64DecryptUtils.decrypt(new byte[]{},12)+body.toString());
        Request.Builder adData1 = new Request.Builder();
        adData1.url(url);
        adData1.post(body);
        Request request = adData1.build();
        final HttpResponse result = new HttpResponse();
        try{
            // execute blocks this thread until a response arrives or a timeout fires. A failure
            // here leaves result with code 0 and a null message and null bytes.
            Response response = adData.newCall(request).execute();
            result.setCode(response.code());
            result.setMessage(response.message());
            // Reads the whole body into memory. If this read fails, code and message are already
            // set and only bytes stays null.
            result.setBytes(response.body().bytes());
        }catch (Exception e){
            Logger2.error(TAG,e.getMessage());
        }
        return result;
    }

    /**
     * 发送请求体，并接收服务器返回的实体内容
     * @param url 接口地址
     * @param body
     * @return 返回http的包装对象
     */
    public HttpResponse executeForString(String url, RequestBody body) {
        Logger2.debug(TAG,HexDecryptUtils.decrypt(new byte[]{},95)+url+HexDecryptUtils.decrypt(new byte[]{},8)+body.toString());
        Request.Builder adData1 = new Request.Builder();
        adData1.url(url);
        adData1.post(body);
        Request request = adData1.build();
        final HttpResponse result = new HttpResponse();
        try{
            Response response = adData.newCall(request).execute();
            result.setCode(response.code());
            result.setMessage(response.message());
            // Same flow as executeForBytes, except the body is read as text into body, and bytes
            // stays null.
            result.setBody(response.body().string());
        }catch (Exception e){
            Logger2.error(TAG,e.getMessage());
        }
        return result;
    }

    /**
     * 接收服务器返回的实体内容
     * @param url 接口地址
     * @param body
     * @return 返回http的包装对象
     */
    public HttpResponse post(String url, String body) {
        // Sends the text under the media type from this decrypt call and reads the reply as text.
        return executeForString(url,RequestBody.create(MediaType.parse(HexDecryptUtils.decrypt(new byte[]{},113)),body));
    }

    /**
     * 发送字节，并接收服务器返回的实体内容
     * @param url 接口地址
     * @param bytes
     * @return 返回http的包装对象
     */
    public HttpResponse postBytes(String url, byte[] bytes) {
        // Sends raw bytes but, unlike postBytesRaw, reads the reply as text into body.
        return executeForString(url,RequestBody.create( MediaType.parse(Base64DecryptUtils.decrypt(new byte[]{},153)),bytes));
    }

    /**
     * 发送字节，并接收服务器返回的字节
     * @param url 接口地址
     * @param bytes
     * @return 返回http的包装对象
     */
    public HttpResponse postBytesRaw(String url, byte[] bytes) {
        return executeForBytes(url, RequestBody.create( MediaType.parse( HexDecryptUtils.decrypt(new byte[]{},195)),bytes));
    }

    /**
     * 发送get请求，获取实体内容
     * @param url 接口地址
     * @return 返回http的包装对象
     */
    public HttpResponse get(String url) {
        return request(url, null);
    }

    /**
     * 非阻塞方式发送get请求，并获取实体内容
     * @param url 接口地址
     * @param callback AdImageListener接口。从此接口中获取服务器返回的信息
     * @param method callback接口的用途
     */
    public void enqueue(String url, Map<String, String> extra, final Callbacks.AdImageListener callback, String method) {
        try{
            Request.Builder adData1 = new Request.Builder();
            // Here buildUrl and the builder sit inside the try. A bad url is therefore printed and
            // dropped, and the callback is never called.
            adData1.url(buildUrl(url, extra));
            adData1.tag(method);
            adData1.get();
            Request request = adData1.build();
            // One HttpResponse is shared by both handlers. OkHttp calls exactly one of them per
            // call, on one of its own threads, so the listener must not assume it runs on the
            // caller's thread.
            final HttpResponse result=new HttpResponse();
            this.adData.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger2.debug(getTag(), HexDecryptUtils.decrypt(new byte[]{},209) + e.toString());
                    if(callback!=null){
                        // A failure reports state as the code and the exception message, and body
                        // stays null.
                        result.setCode(state);
                        result.setMessage(e.getMessage());
                        callback.onResult(result);
                    }
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Logger2.debug(getTag(),Base64DecryptUtils.decrypt(new byte[]{},50) + response.toString());
                    if(callback!=null){
                        result.setCode(response.code());
                        result.setMessage(response.message());
                        // If reading the body throws, the IOException leaves onResponse before the
                        // listener runs, so that request reports nothing.
                        result.setBody(response.body().string());
                        callback.onResult(result);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * 发送get请求，获取实体内容
     * @param url 接口地址
     * @param extra 拼接参数
     * @return 返回http的包装对象
     */
    public HttpResponse  request(String url, Map<String, String> extra) {
        Request.Builder adData1 = new Request.Builder();
        adData1.url(buildUrl(url, extra));
        adData1.get();
        Request request = adData1.build();
        HttpResponse result=new HttpResponse();
        try {
            Response response = adData.newCall(request).execute();
            result.setCode(response.code());
            result.setMessage(response.message());
            result.setBody(response.body().string());
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Appends each map entry as key, separator, value, in the map's iteration order and without
     * encoding. Only the first entry, and only when url lacks the string tested below, gets the
     * first pair of strings. Every other entry gets the second pair. A null or empty map returns
     * url unchanged.
     */
    public final String buildUrl(String url, Map<String, String> extra) {
        if (extra == null) {
            return url;
        } else {
            boolean firstFlag = true;
            StringBuilder b = new StringBuilder(url);
            for (Map.Entry<String,String> entry:extra.entrySet()) {
                if (firstFlag &&!url.contains(HexDecryptUtils.decrypt(new byte[]{},144))) {
                    b.append(Base64DecryptUtils.decrypt(new byte[]{},173));
                    b.append(entry.getKey());
                    b.append(Base64DecryptUtils.decrypt(new byte[]{},86));
                    b.append(entry.getValue());
                    firstFlag = false;
                    continue;
                }
                b.append(Base64DecryptUtils.decrypt(new byte[]{},240));
                b.append(entry.getKey());
                b.append(Base64DecryptUtils.decrypt(new byte[]{},211));
                b.append(entry.getValue());
            }
            return b.toString();
        }
    }


}

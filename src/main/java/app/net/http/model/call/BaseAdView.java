package app.net.http.model.call;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.IOException;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import app.net.http.model.log.Logger3;

import TaskExecutor.GameSdkBridge;
import TaskExecutor.AdConfigProvider;
import TaskExecutor.TaskExecutor2;
import TaskExecutor.AdService;
import TaskExecutor.DebugToggle;
import TaskExecutor.AppStartTime;
import TaskExecutor.PrefKeys;

public class BaseAdView {

    public static String TAG = "HttpClientManager";

    public static BaseAdView instance;

    public ActivityHolder3 config;
    public TaskExecutor2 adData;

    public static ReentrantLock lock = new ReentrantLock();

    public BaseAdView() {
        try {
            config = new ActivityHolder3();
            TaskExecutor2.ClientBuilder builder = new TaskExecutor2.ClientBuilder();
            builder.connectTimeout(config.connectTimeout, TimeUnit.SECONDS);
            builder.readTimeout(config.readTimeout, TimeUnit.SECONDS);
            builder.writeTimeout(config.writeTimeout, TimeUnit.SECONDS);
            builder.proxy(Proxy.NO_PROXY);
            adData = builder.build();
        }catch (Exception e){

        }

    }

    public static String getTag(){
        return TAG;
    }

    public static int state=-1;

    public static BaseAdView getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new BaseAdView();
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
    public HttpResponse executeForBytes(String url, PrefKeys body){
        Logger3.debug(TAG,HexDecryptUtils.decrypt(new byte[]{},226)+url+Base64DecryptUtils.decrypt(new byte[]{},12)+body.toString());
        AdConfigProvider.RequestBuilder2 adData1 = new AdConfigProvider.RequestBuilder2();
        adData1.url(url);
        adData1.post(body);
        AdConfigProvider request = adData1.build();
        final HttpResponse result = new HttpResponse();
        try{
            AdService response = adData.newCall(request).execute();
            result.setCode(response.code());
            result.setMessage(response.message());
            result.setBytes(response.body().bytes());
        }catch (Exception e){
            Logger3.error(TAG,e.getMessage());
        }
        return result;
    }

    /**
     * 发送请求体，并接收服务器返回的实体内容
     * @param url 接口地址
     * @param body
     * @return 返回http的包装对象
     */
    public HttpResponse executeForString(String url, PrefKeys body) {
        Logger3.debug(TAG,HexDecryptUtils.decrypt(new byte[]{},95)+url+HexDecryptUtils.decrypt(new byte[]{},8)+body.toString());
        AdConfigProvider.RequestBuilder2 adData1 = new AdConfigProvider.RequestBuilder2();
        adData1.url(url);
        adData1.post(body);
        AdConfigProvider request = adData1.build();
        final HttpResponse result = new HttpResponse();
        try{
            AdService response = adData.newCall(request).execute();
            result.setCode(response.code());
            result.setMessage(response.message());
            result.setBody(response.body().string());
        }catch (Exception e){
            Logger3.error(TAG,e.getMessage());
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
        return executeForString(url,PrefKeys.fromString(DebugToggle.parse(HexDecryptUtils.decrypt(new byte[]{},113)),body));
    }

    /**
     * 发送字节，并接收服务器返回的实体内容
     * @param url 接口地址
     * @param bytes
     * @return 返回http的包装对象
     */
    public HttpResponse postBytes(String url, byte[] bytes) {
        return executeForString(url,PrefKeys.fromBytes( DebugToggle.parse(Base64DecryptUtils.decrypt(new byte[]{},153)),bytes));
    }

    /**
     * 发送字节，并接收服务器返回的字节
     * @param url 接口地址
     * @param bytes
     * @return 返回http的包装对象
     */
    public HttpResponse postBytesRaw(String url, byte[] bytes) {
        return executeForBytes(url, PrefKeys.fromBytes( DebugToggle.parse( HexDecryptUtils.decrypt(new byte[]{},195)),bytes));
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
            AdConfigProvider.RequestBuilder2 adData1 = new AdConfigProvider.RequestBuilder2();
            adData1.url(buildUrl(url, extra));
            adData1.tag(method);
            adData1.get();
            AdConfigProvider request = adData1.build();
            final HttpResponse result=new HttpResponse();
            this.adData.newCall(request).enqueue(new AppStartTime() {
                @Override
                public void onFailure(GameSdkBridge call, IOException e) {
                    Logger3.debug(getTag(), HexDecryptUtils.decrypt(new byte[]{},209) + e.toString());
                    if(callback!=null){
                        result.setCode(state);
                        result.setMessage(e.getMessage());
                        callback.onResult(result);
                    }
                }
                @Override
                public void onResponse(GameSdkBridge call, AdService response) throws IOException {
                    Logger3.debug(getTag(),Base64DecryptUtils.decrypt(new byte[]{},50) + response.toString());
                    if(callback!=null){
                        result.setCode(response.code());
                        result.setMessage(response.message());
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
        AdConfigProvider.RequestBuilder2 adData1 = new AdConfigProvider.RequestBuilder2();
        adData1.url(buildUrl(url, extra));
        adData1.get();
        AdConfigProvider request = adData1.build();
        HttpResponse result=new HttpResponse();
        try {
            AdService response = adData.newCall(request).execute();
            result.setCode(response.code());
            result.setMessage(response.message());
            result.setBody(response.body().string());
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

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

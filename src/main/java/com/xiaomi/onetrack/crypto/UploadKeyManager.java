/*
 * Gets a two-id configuration from the server and keeps it in memory and, encrypted through
 * KeyStoreCrypto, in preferences. getIds calls getConfig, which tries memory, then the stored
 * copy, then fetchConfig. fetchConfig sends a fresh AES key wrapped with RSA and receives two
 * fields, one of which it decrypts with that key. It then caches and persists the result. One
 * instance is shared through the nested holder class.
 */
package com.xiaomi.onetrack.crypto;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.network.HttpUtil;
import com.xiaomi.onetrack.util.CommonUtil;
import com.xiaomi.onetrack.util.ConfigPrefs;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import com.xiaomi.onetrack.util.DebugFlags;
import com.xiaomi.onetrack.util.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UploadKeyManager {
    /**
     * Shared object returned when the request is switched off; getIds then gets empty strings for
     * both ids.
     */
    public static final JSONObject EMPTY_CONFIG = new JSONObject();
    private static final String KEY_SUFFIX = Base64DecryptUtils.decrypt(new byte[]{}, 87);
    private static final String KEY_PREFIX = HexDecryptUtils.decrypt(new byte[]{}, 207);
    private static final String KEY_SEPARATOR = HexDecryptUtils.decrypt(new byte[]{}, 74);
    private static final String KEY_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 62);
    /**
     * Null until a stored or fetched config is loaded; fetchConfig returns it as it stands after
     * any failure.
     */
    private JSONObject cachedConfig = null;
    //从配置中读取的信息
    private String[] ids = new String[2];
    /**
     * Captured when the singleton is built, so AppContext must already hold a context by the first
     * getInstance call.
     */
    private Context context = AppContext.getContext();
    /**
     * The holder class is initialised on first access, which builds the instance then and only
     * once.
     */
    public static UploadKeyManager getInstance() {
        return InstanceHolder.getInstance();
    }
    /**
     * Logs only when debugging is on, taking one branch when both ids are present and another when
     * either is empty.
     */
    private void logStatus(){
        if(DebugFlags.debugEnabled){
            if(!TextUtils.isEmpty(ids[0])&&!TextUtils.isEmpty(ids[1])){
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 43),
                        Base64DecryptUtils.decrypt(new byte[]{}, 19));
            }else {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 175),
                        Base64DecryptUtils.decrypt(new byte[]{}, 184));
            }
        }
    }
    //获取配置中的id
    public synchronized String[] getIds(){
        // Re-reads both ids on each call and writes them into one shared array, so an array
        // returned earlier changes too; synchronized keeps concurrent calls from mixing their
        // writes.
        JSONObject config = getConfig();
        // When every source failed, config is null and both ids become empty strings.
        ids[0] = config!=null? config.optString(HexDecryptUtils.decrypt(new byte[]{}, 49)):"";
        ids[1] = config!=null? config.optString(HexDecryptUtils.decrypt(new byte[]{}, 193)):"";
        logStatus();
        return ids;
    }

    private UploadKeyManager() {
    }
    /*
        1. 依次从内存、SP缓存、服务端加载配置
     */
    private JSONObject getConfig() {
        // A stored copy is promoted into memory here, while fetchConfig caches a fetched one
        // itself; if both fail, the next call goes to the network again.
        JSONObject cfg = this.cachedConfig;
        if (cfg == null) {
            cfg = loadCachedConfig();
            //缓存
            if (cfg != null){
                cachedConfig = cfg;
            }
        }
        if(cfg == null){
            cfg = fetchConfig();
        }
        return cfg;
    }
    //1.2加载解密SP中的配置数据
    private JSONObject loadCachedConfig() {
        // Any error, such as a keystore decryption failure or malformed JSON, is printed and
        // treated as no stored copy, which makes getConfig fetch.
        try {
            String encrypted = PreferenceStore.getEncryptedConfig();
            if (TextUtils.isEmpty(encrypted)) {
                return null;
            }
            //用 keystore 来解密
            String decryptObjStr = KeyStoreCrypto.decryptWithKeyStore(context,encrypted);
            return new JSONObject(decryptObjStr);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    //1.3 从服务端获取新的配置
    public JSONObject fetchConfig() {
        try {
            // When the global config lists this request as disabled, the method returns the empty
            // object and leaves cachedConfig untouched, so later calls check again.
            if (CommonUtil.isDisabled(Base64DecryptUtils.decrypt(new byte[]{}, 55))) {
                return EMPTY_CONFIG;
            }
            //#1 生成AES秘钥
            byte[] aesKeyData = AesUtils.generateKey();
            //#2 RSA加密秘钥并编码
            String aesKeyString = EventCodec.encode(RsaEncryptor.encrypt(aesKeyData));
            //#3 发起请求
            Map<String,String> map = new HashMap<>();
            // The form carries only the RSA-wrapped, Base64-encoded AES key generated for this
            // request.
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 132),aesKeyString);
            // Signed form POST to the config endpoint from ConfigPrefs.
            String retContent = HttpUtil.postFormSigned(ConfigPrefs.getInstance().getConfigUrl(),map,true);
            if(!TextUtils.isEmpty(retContent)){
                JSONObject result = new JSONObject(retContent);
                int retCode = result.optInt(HexDecryptUtils.decrypt(new byte[]{}, 223));
                JSONObject dataObj = result.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 80));
                // Only a zero code with a data object is accepted; anything else returns
                // cachedConfig unchanged.
                if(retCode == 0 && dataObj!=null){
                    //读取服务端返回的数据
                    String aesKeyEncryptBase64String = dataObj.optString(Base64DecryptUtils.decrypt(new byte[]{}, 121));
                    String techDataAESBase64String = dataObj.optString(HexDecryptUtils.decrypt(new byte[]{}, 53));
                    // Both fields must be non-empty, or nothing is cached or stored.
                    if(!TextUtils.isEmpty(aesKeyEncryptBase64String) && !TextUtils.isEmpty(techDataAESBase64String)){
                        //#1 解码
                        byte[] aesKeyEncryptBytes = EventCodec.decode(aesKeyEncryptBase64String);
                        //#2 AES秘钥解密密文
                        byte[] aesKeyDecryptBytes = AesUtils.decrypt(aesKeyEncryptBytes,aesKeyData);
                        //#3 编码解密结果
                        String aesKeyDecryptBase64String = EventCodec.encode(aesKeyDecryptBytes);
                        //设置信息
                        JSONObject json = new JSONObject();
                        // The decrypted bytes are stored as Base64 again, and the second field is
                        // kept exactly as the server sent it.
                        json.put(Base64DecryptUtils.decrypt(new byte[]{}, 198),aesKeyDecryptBase64String);
                        json.put(HexDecryptUtils.decrypt(new byte[]{}, 187),techDataAESBase64String);
                        // Memory is updated before persisting, so a keystore or storage failure
                        // still leaves the new config in use for this process.
                        cachedConfig = json;
                        //用 KeyStore 加密后存入SP
                        PreferenceStore.setEncryptedConfig(KeyStoreCrypto.encryptWithKeyStore(context,json.toString()));
                        // Fetch time is saved only after the encrypted config has been written.
                        PreferenceStore.setConfigFetchTime(System.currentTimeMillis());//请求时间
                    }
                }
            }
        } catch (Exception e) {
            // Network, JSON, crypto and storage errors all end here; the method then returns
            // whatever is cached, which may be null.
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 243),
                    Base64DecryptUtils.decrypt(new byte[]{}, 101)+e.toString());
        }
        return cachedConfig;
    }
    /**
     * JVM class initialisation makes creating the single instance thread-safe without locking.
     */
    public static final class InstanceHolder {
        private static final UploadKeyManager instance = new UploadKeyManager();

        private InstanceHolder() {
        }

        public static UploadKeyManager getInstance() {
            return instance;
        }
    }
}

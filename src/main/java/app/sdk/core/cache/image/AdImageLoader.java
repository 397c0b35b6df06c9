/*
 * Downloads images with OkHttp, shrinks them, saves the bytes as files in an app-private directory
 * and hands Bitmaps to listeners. load first serves a url whose file path is in the memory
 * LruCache and can still be decoded. Otherwise it adds the listener to the set already waiting in
 * callbacks for that url, or else enqueues one request and registers a new set. The OkHttp
 * callback uses pixel count and byte size to choose between downsampling and recompressing through
 * compressBitmap and saving the raw bytes. saveFile records the url-to-path mapping. notifyBitmap
 * and notifyError post to AppGlobals.mainHandler, answer the waiting listeners, then drop the url
 * from callbacks so the next load starts over or hits the cache.
 */
package app.sdk.core.cache.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.message.ImageLoader;
import app.launcher.AppGlobals;
import app.sdk.core.cache.task.BackgroundTask;
import app.sdk.core.cache.task.ThreadPool;
import com.qq.ads.comm.plugin.util.DigestUtils;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 广告SDK使用的图片加载器.
 * <p>
 * 1. <b>请求去重</b>:        同一 URL 多个调用方同时 {@code load}, 仅发
 *    一次 HTTP 请求, 回调用 fan-out 分发.
 * 2. <b>内存 + 磁盘两级缓存</b>:  L1 LruCache&lt;String,String&gt; 保存 url → 磁盘文件路径 |
 *    L2 应用私有目录下的图片文件.
 * 3. <b>自动压缩</b>:         按像素数计算 inSampleSize, 写盘前按质量压缩到约 80KB.
 * 4. <b>单例</b>:             通过 {@link #adRequest()} 取进程内共享实例.
 * </p>
 * <pre>{@code
 *  ┌────────── load(url, cb) ───────────┐
 *  │        检查 L1 内存缓存(level-1)         │
 *  │   命中 → 后台读文件 → 主线程回调      │
 *  │              ↓                          │
 *  │   未命中 → 检查 callbacks 是否已有同     │
 *  │            url 的请求在飞 → 加入         │
 *  │              ↓                          │
 *  │   否则 → 新建请求 → enqueue            │
 *  │              ↓                          │
 *  │   onResponse → bitmap decode + 压缩  │
 *  │                  → 写 L2 文件 + 缓存 │
 *  │                  → 主线程 fan-out 回调 │
 *  └─────────────────────────────────────┘
 * }</pre>
 */
public class AdImageLoader extends ImageLoader {
    /** 回调接口: 成功 / 失败. */
    public interface AdImageListener {
        /**
         * On the network path each listener gets its own RGB_565 copy on the main thread; on the
         * disk path it gets the bitmap decoded from the cached file.
         */
        void onSuccess(String url, Bitmap bitmap);

        /**
         * Network failures arrive on the main thread; disk-path failures arrive on the pool thread
         * or on the caller's thread.
         */
        void onError(String url, String message);
    }

    /**
     * One client for all requests; enqueue runs the callbacks on OkHttp's worker threads.
     */
    public OkHttpClient executor ;
    // L1 内存缓存: key=url, value=磁盘缓存文件绝对路径(注意为额外反查 file 而不是直接存 Bitmap).
    public LruCache<String, String> cache ;

    /**
     * url → 该 url 当前所有等待回调的 listener 集合.
     * <p>
     * 该 map 是去重逻辑的核心: 同一 url 只发一次 HTTP, 结束后通过 {@code
     * notifyBitmap / notifyError} 把结果扇出给所有订阅者.
     * </p>
     */
    public ConcurrentHashMap<String, Set<AdImageListener>> callbacks ;

    /** 判断 url 的最后一段是否需要做 URL 编码. */
    public boolean needsUrlEncoding(String url){
        // The pattern comes from HexDecryptUtils.decrypt and is compiled on every call. find()
        // accepts a match anywhere in the segment, not just a full match.
        String rexp = HexDecryptUtils.decrypt(new byte[]{}, 181);
        Pattern pattern = Pattern.compile(rexp);     //编译一个正则表达式
        Matcher m = pattern.matcher(url);
        if(m.find()){
            return true;
        }
        return false;
    }

    @Deprecated
    public AdImageLoader() {
        this.executor = new OkHttpClient();
        // With the default sizeOf of 1, this holds up to 500 url entries. Eviction drops only the
        // mapping; the file stays on disk.
        cache = new LruCache<>(500);
        callbacks= new ConcurrentHashMap<>();
        new LruCache<>(500);
    }

    /**
     * 主入口 — 异步加载一张位图.
     * <p>
     * 流程:
     * <ol>
     *   <li>L1 命中 → 从磁盘文件读取, 回调;</li>
     *   <li>callbacks 已有同 url 飞行中的请求 → 把 listener 加入集合即可;</li>
     *   <li>否则发新请求, 写入 callbacks, 异步获取;</li>
     *   <li>结果写入 L1 + 磁盘 L2;</li>
     *   <li>主线程 fan-out {@code onSuccess}/{@code onError}.</li>
     * </ol>
     * </p>
     *  @param context     传入 context, 用于拿 getDir 路径与 Glide 兜底
     * @param url_ref     图片 URL
     * @param listener    加载结果回调(成功/失败)
     */
    public void load(final Context context, final String url_ref, AdImageListener listener) {
        // 内存缓存命中且文件可解码
        if(hasCachedBitmap(url_ref)) {
            String ln = Base64DecryptUtils.decrypt(new byte[]{}, 101) + url_ref;
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 134), ln);
            // 从缓存加载
            loadImage(url_ref, listener);
            // The cache-hit path never touches callbacks, so this listener is served on its own.
            return;
        }
        // url已经在加载过程中, 则这里只做回调加入等待listener的set,如果已经获取到数据,则在活动线程中解开这些set,然后逐个回调
        if(callbacks.containsKey(url_ref)) {
            String ln = Base64DecryptUtils.decrypt(new byte[]{}, 117) + url_ref;
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 246), ln);
            Set eventListeners = callbacks.get(url_ref);
            if(eventListeners == null) {
                eventListeners = new HashSet();
            }
            eventListeners.add(listener);
            return;
        }
        // 没有加载好,也没有在加载过程中,去新开异步任务获取数据
        String url = url_ref;
        try {
            // The +1 moves past the separator; when the separator is absent, lastIndexOf gives -1
            // and iidx is 0, so the url is used unchanged.
            int iidx = url_ref.lastIndexOf(HexDecryptUtils.decrypt(new byte[]{}, 33)) + 1;
            if(iidx > 0) {
                String lsrc = url_ref.substring(iidx);
                if(needsUrlEncoding(lsrc)) {
                    // Only the trailing segment is encoded; the prefix up to and including the
                    // separator is kept verbatim.
                    lsrc = URLEncoder.encode(lsrc, Base64DecryptUtils.decrypt(new byte[]{}, 239));
                }
                String llp = url_ref.substring(0, iidx) + lsrc;
                url = llp;
            }
            Request.Builder lrq = new Request.Builder();
            lrq.get();
            lrq.url(url);
            Request exe4q = lrq.build();
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 180), Base64DecryptUtils.decrypt(new byte[]{}, 217) + url_ref);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 45), HexDecryptUtils.decrypt(new byte[]{}, 238) + url);
            Set eventListeners = new HashSet();
            eventListeners.add(listener);
            // The set is keyed by the caller's url_ref, not the encoded url, so cache entries and
            // notifications use the same key that load was called with.
            callbacks.put(url_ref, eventListeners);
            // Everything in this callback, including decoding, compression and the Glide fallback,
            // runs on an OkHttp thread, never the main thread.
            executor.newCall(exe4q)
                    .enqueue(new Callback() {
                                  @Override
                                  public void onResponse(Call call, Response response) {
                                      try {
                                          byte[] data;
                                          // The whole body is held in memory; it is decoded twice
                                          // and may also be written to disk.
                                          data = response.body().bytes();
                                          BitmapFactory.Options options = new BitmapFactory.Options();
                                          // The bounds-only pass fills outWidth and outHeight
                                          // without allocating pixels, which the sample-size
                                          // calculation needs.
                                          options.inJustDecodeBounds = true;
                                          ByteArrayInputStream input = new ByteArrayInputStream(data);
                                          BitmapFactory.decodeStream(input, null, options);
                                          input.close();
                                          // The cap is 262144 pixels, and minSideLength -1 means
                                          // no side limit. For example, a 2048×2048 image gives
                                          // sqrt(4194304/262144) = 4, so the sample size is 4.
                                          int maxNumOfPixels = 256 * 1024;
                                          int minSideLength = -1;
                                          int originalSize = data.length;
                                          // 以 80KB 为单位估算的体积权重, 小于 0 表示原图已足够小
                                          int lsmweight = originalSize / (80 * 1024) - 1;
                                          int sampleSize = AdImageLoader.resumed(options, minSideLength, maxNumOfPixels);
                                          options.inSampleSize = sampleSize;
                                          if(sampleSize > 1) {
                                              // Estimates the size after sampling by dividing by
                                              // the pixel reduction. For example, 409600 bytes at
                                              // sample 2 gives 409600/4/81920 - 1 = 0.
                                              lsmweight = originalSize / (sampleSize * sampleSize) / (80 * 1024) - 1;
                                          }
                                          String ledata = Base64DecryptUtils.decrypt(new byte[]{}, 215);
                                          Logger2.debug(ledata, Base64DecryptUtils.decrypt(new byte[]{}, 216) + AdImageLoader.adInfo(data.length));
                                          if(lsmweight > 1) {
                                              ledata = HexDecryptUtils.decrypt(new byte[]{}, 76);
                                              Logger2.debug(ledata, Base64DecryptUtils.decrypt(new byte[]{}, 239) + options.inSampleSize);
                                          }
                                          options.inJustDecodeBounds = false;
                                          // The raw bytes are kept only when the image needs no
                                          // sampling and is under 80 KB; every other image is
                                          // decoded at the sample size and recompressed.
                                          if(sampleSize >= 2 || lsmweight >= 0 ) {
                                              input = new ByteArrayInputStream(data);
                                              Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
                                              input.close();
                                              if (bitmap != null) {
                                                  Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 97), Base64DecryptUtils.decrypt(new byte[]{}, 185));
                                                  // compressBitmap writes the file and the cache entry
                                                  // itself. Its return value is not used; the sampled
                                                  // bitmap goes to notifyBitmap, which recycles it
                                                  // after copying.
                                                  AdImageLoader.adInfo2(AdImageLoader.this, context, 90, url_ref, bitmap);
                                                  if (bitmap != null) {
                                                      AdImageLoader.adRequest(AdImageLoader.this, url_ref, bitmap);
                                                      return;
                                                  }
                                              }
                                          } else {
                                              ledata = HexDecryptUtils.decrypt(new byte[]{}, 221);
                                              Logger2.debug(ledata, HexDecryptUtils.decrypt(new byte[]{}, 102));
                                              // The bytes are saved unchanged, so the disk file is
                                              // identical to the download.
                                              AdImageLoader.counter(AdImageLoader.this, context, url_ref, data);
                                              ledata = HexDecryptUtils.decrypt(new byte[]{}, 196);
                                              Logger2.debug(ledata, HexDecryptUtils.decrypt(new byte[]{}, 3) + (String)AdImageLoader.assetCache(AdImageLoader.this).get(url_ref));
                                              File clf = new File((String)AdImageLoader.assetCache(AdImageLoader.this).get(url_ref));
                                              ledata = HexDecryptUtils.decrypt(new byte[]{}, 102);
                                              Logger2.debug(ledata, clf.exists() + Base64DecryptUtils.decrypt(new byte[]{}, 149)  + (String)AdImageLoader.assetCache(AdImageLoader.this).get(url_ref) + HexDecryptUtils.decrypt(new byte[]{}, 30) + clf.getTotalSpace());
                                              Bitmap bitmp = BitmapFactory.decodeFile((String)AdImageLoader.assetCache(AdImageLoader.this).get(url_ref));
                                              if(bitmp == null) {
                                                  ledata = HexDecryptUtils.decrypt(new byte[]{}, 75);
                                                  Logger2.debug(ledata, Base64DecryptUtils.decrypt(new byte[]{}, 85));
                                                  AdImageLoader.resumedBytes(data);
                                              }
                                              input = new ByteArrayInputStream(data);
                                              // Listeners are served from the in-memory bytes, not
                                              // from the saved file.
                                              Bitmap tmp = BitmapFactory.decodeStream(input);
                                              input.close();
                                              if(tmp != null) {
                                                  AdImageLoader.adRequest(AdImageLoader.this, url_ref, tmp);
                                                  return;
                                              } else {
                                                  // Glide fetches the url itself; get() blocks this
                                                  // OkHttp thread until it finishes. Any failure is
                                                  // swallowed and leaves fbitmap null.
                                                  Future<Bitmap> gsbtmap = Glide.with(context).asBitmap().load(url_ref).submit();
                                                  Bitmap fbitmap = null;
                                                  try {
                                                      fbitmap = gsbtmap.get();
                                                  } catch (Throwable e) {
                                                      e.printStackTrace();
                                                  }
                                                  if(fbitmap != null) {
                                                      AdImageLoader.adRequest(AdImageLoader.this, url_ref, fbitmap);
                                                      return;
                                                  }
                                              }
                                          }
                                          // Reached only when neither branch produced a bitmap.
                                          AdImageLoader.instance(AdImageLoader.this, url_ref, Base64DecryptUtils.decrypt(new byte[]{}, 159));
                                      } catch (Throwable e) {
                                          e.printStackTrace();
                                          // Any throwable in decoding, saving or compressing
                                          // becomes an error with its message appended.
                                          AdImageLoader.instance(AdImageLoader.this, url_ref, Base64DecryptUtils.decrypt(new byte[]{}, 158) + e.getMessage());
                                      }
                                      return;

                                  }

                                  @Override
                                  public void onFailure(Call call, IOException e) {
                                      // A network-level failure such as a timeout or refused
                                      // connection, before any response arrives.
                                      AdImageLoader.instance(AdImageLoader.this, url_ref, HexDecryptUtils.decrypt(new byte[]{}, 65) + e.getMessage());
                                  }
                              }
                    );
        } catch (Throwable tbl) {
            // Covers failures while building the request, such as an invalid url rejected by
            // Request.Builder.url. If that happens before the put into callbacks, notifyError
            // finds no entry and posts nothing.
            notifyError(url_ref, Base64DecryptUtils.decrypt(new byte[]{}, 104) + tbl.getMessage());
        }
    }

    /** 移除该 url 的等待回调集合. */
    public final void removePending(String url) {
        // After this, the next load for the url either hits the memory cache or starts a new
        // download.
        callbacks.remove(url);
    }

    /** 确保目录存在; 内存缓存为空时清掉目录中遗留的文件. */
    public final void ensureDirectory(File folder) {
        // With the default sizeOf, this is the number of url entries.
        int MAX_SIZE =  cache.size();
        if(!folder.exists()) {
            folder.mkdirs();
        } else if(MAX_SIZE == 0) {
            File allfiles[] = folder.listFiles();
            if(allfiles != null && allfiles.length > 0) {
                int fileCount = allfiles.length;
                int ylim = 0;
                while(ylim < fileCount) {
                    File file = allfiles[ylim];
                    file.delete();
                    ylim ++;
                }
            }
        }
    }

    public final void notifyError(final String url_ref, final String msg) {
        if(callbacks.containsKey(url_ref)) {
            // The containsKey check runs on the calling thread, and the map is read again inside
            // run.
            AppGlobals.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Set listeners = (Set)AdImageLoader.pendingCallbacks(AdImageLoader.this).get(url_ref);
                    if(listeners != null && listeners.size() > 0) {
                        Iterator<AdImageListener> iterator = listeners.iterator();
                        while(iterator.hasNext()) {
                            AdImageListener listener = iterator.next();
                            // Runs on the main thread, one listener after another, in HashSet
                            // order.
                            listener.onError(url_ref, msg);
                        }

                        listeners.clear();
                    }
                    // The url is removed even when its set was empty, so the in-flight state ends
                    // here.
                    AdImageLoader.contentLayout(AdImageLoader.this, url_ref);
                }
            });
        }
    }

    public final void notifyBitmap(final String url_ref, final Bitmap bitmap) {
        if(callbacks.containsKey(url_ref)) {
            AppGlobals.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Set listeners = (Set)AdImageLoader.pendingCallbacks(AdImageLoader.this).get(url_ref);
                    if(listeners != null && listeners.size() > 0) {
                        Iterator iterator = listeners.iterator();
                        while(iterator.hasNext()) {
                            AdImageListener listener = (AdImageListener)iterator.next();
                            try {
                                // 每个回调拿到各自的副本, 原图随后回收
                                Bitmap copy = bitmap.copy(Bitmap.Config.RGB_565, true);
                                if(copy != null) {
                                    listener.onSuccess(url_ref, copy);
                                } else {
                                    listener.onError(url_ref, Base64DecryptUtils.decrypt(new byte[]{}, 213));
                                }
                            } catch (Exception e) {
                                listener.onError(url_ref, Base64DecryptUtils.decrypt(new byte[]{}, 83));
                            }
                        }

                        listeners.clear();
                        // The original is recycled after all copies are made, so a bitmap passed
                        // to notifyBitmap must not be used by anyone else afterwards.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    AdImageLoader.contentLayout(AdImageLoader.this, url_ref);
                }
            });
        }
    }

    /** 取进程内共享的 AdImageLoader 单例. */
    public static AdImageLoader adRequest() {
        // The shared instance is obtained through ImageLoader.getInstance, keyed by this class.
        return (AdImageLoader)ImageLoader.getInstance(AdImageLoader.class);
    }

    /** 以 inSampleSize=1 解码字节数组. */
    public static Bitmap resumedBytes(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at full resolution, with no sampling.
        options.inSampleSize = 1;
        InputStream input = new ByteArrayInputStream(data);
        Bitmap bitmap = new SoftReference<>(BitmapFactory.decodeStream(input, null, options)).get();
        try {
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /** 根据最小边长与最大像素数估算初始采样率, -1 表示不限制. */
    public static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double width = options.outWidth;
        double height = options.outHeight;
        int lowerBound;
        if (maxNumOfPixels == -1) {
            lowerBound = 1;
        } else {
            // The smallest factor whose square brings width×height under the cap. For example,
            // 1000×800 = 800000 pixels gives ceil(sqrt(3.05)) = 2.
            lowerBound = (int) Math.ceil(Math.sqrt(width * height / maxNumOfPixels));
        }
        int upperBound;
        if (minSideLength == -1) {
            // With no side limit, the upper bound is 128, so a lowerBound above 128 is returned as
            // is.
            upperBound = 128;
        } else {
            double side = minSideLength;
            upperBound = (int) Math.min(Math.floor(width / side), Math.floor(height / side));
        }
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if (maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        }
        if (minSideLength == -1) {
            // This is the case load uses (minSideLength -1, cap set), so the result is lowerBound.
            return lowerBound;
        }
        return upperBound;
    }

    /** 采样率: 不超过 8 时取 2 的幂, 否则取 8 的倍数. */
    public static int resumed(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        // Initial sizes 3 through 4 become 4, 5 through 8 become 8, and 1 stays 1.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            // Sizes above 8 round up to a multiple of 8; for example, 10 gives 17/8*8 = 16.
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /** 把字节数格式化为带单位的文本. */
    public static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat(HexDecryptUtils.decrypt(new byte[]{}, 224));
        String zero = Base64DecryptUtils.decrypt(new byte[]{}, 112);
        // Zero gets its own fixed text instead of a formatted number.
        if (size == 0L) {
            return zero;
        }
        // The thresholds are 1024, 1024² and 1024³; each branch divides by the previous power and
        // appends a suffix string from the decrypt helpers.
        if (size < 1024L) {
            return format.format((double) size) + Base64DecryptUtils.decrypt(new byte[]{}, 54);
        }
        if (size < 1048576L) {
            return format.format(size / 1024.0) + Base64DecryptUtils.decrypt(new byte[]{}, 208);
        }
        if (size < 1073741824L) {
            return format.format(size / 1048576.0) + Base64DecryptUtils.decrypt(new byte[]{}, 91);
        }
        return format.format(size / 1073741824.0) + HexDecryptUtils.decrypt(new byte[]{}, 67);
    }

    // 以下静态入口供内部回调与匿名类使用.

    public static void counter(AdImageLoader task, Context context, String url, byte[] data) {
        // Forwards to saveFile.
        task.saveFile(context, url, data);
    }

    public static String adInfo(long size) {
        // Forwards to formatSize.
        return formatSize(size);
    }

    public static void adRequest(AdImageLoader task, String url, Bitmap bitmap) {
        // Forwards to notifyBitmap.
        task.notifyBitmap(url, bitmap);
    }

    public static LruCache assetCache(AdImageLoader task) {
        // Returns the url-to-path cache.
        return task.cache;
    }

    public static Bitmap adInfo2(AdImageLoader task, Context context, int quality, String url, Bitmap bitmap) {
        // Forwards to compressBitmap.
        return task.compressBitmap(context, quality, url, bitmap);
    }

    public static ConcurrentHashMap pendingCallbacks(AdImageLoader task) {
        // Returns the callbacks map.
        return task.callbacks;
    }

    public static void instance(AdImageLoader task, String url, String msg) {
        // Forwards to notifyError.
        task.notifyError(url, msg);
    }

    public static void contentLayout(AdImageLoader task, String url) {
        // Forwards to removePending.
        task.removePending(url);
    }

    /**  压缩图片: 无透明通道用 JPEG 逐步降质量; 有透明通道用 PNG, 过大时按 RGB_565 降采样后重新压缩. 结果写入磁盘缓存. */
    public final Bitmap compressBitmap(final Context context, int quality, final String url, Bitmap bitmap) {
        // The input is returned unless the PNG path decodes a smaller replacement.
        Bitmap btm = bitmap;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG has no alpha channel, so only opaque bitmaps take the lossy JPEG route.
            if (!bitmap.hasAlpha()) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 25), HexDecryptUtils.decrypt(new byte[]{}, 39));
                // quality 为 90 时先压缩一次, 之后超过 80KB 则每次降 5 再压缩
                for (; baos.toByteArray().length > 80 * 1024 && quality > 5 || quality == 90; quality -= 5) {
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                }
            } else {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 119), Base64DecryptUtils.decrypt(new byte[]{}, 144));
                // PNG is lossless and Bitmap.compress ignores the quality for it, so size can only
                // drop through the resampling below.
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
                if(baos.toByteArray().length > 80 * 1024) {
                    String ledata = Base64DecryptUtils.decrypt(new byte[]{}, 94);
                    Logger2.debug(ledata, Base64DecryptUtils.decrypt(new byte[]{}, 162) + formatSize(baos.toByteArray().length));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, options);
                    // The cap is 65536 pixels. For example, a 1024×1024 PNG gives sqrt(16) = 4, so
                    // the image is decoded at a quarter of the width and height.
                    int sz = AdImageLoader.resumed(options, -1, 65536);
                    options.inSampleSize = sz;
                    options.inJustDecodeBounds = false;
                    // RGB_565 stores no alpha, so transparency is lost in this resampled version.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    btm = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, options);
                    baos.reset();
                    btm.compress(Bitmap.CompressFormat.PNG, quality, baos);
                }
            }
            // The file and cache entry are updated here, so callers of compressBitmap need not
            // call saveFile.
            saveFile(context, url, baos.toByteArray());
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();

        }
        return btm;
    }

    /** 将图片字节写入应用私有目录, 并把文件路径记入内存缓存.  */
    public final void saveFile(final Context context, final String url, final byte[] data) {
        // Mode 0 is MODE_PRIVATE; getDir creates the directory if needed, under a name from
        // HexDecryptUtils.decrypt.
        File folder = context.getDir(HexDecryptUtils.decrypt(new byte[]{}, 32), 0);
        // Runs before every write, so the first save while the memory cache is empty clears the
        // directory.
        ensureDirectory(folder);
        try {
            // The file name is the MD5 of the url, so a repeated url overwrites the same file.
            String filename = DigestUtils.md5(url);
            File imageFile = new File(folder.getAbsolutePath(), filename);
            String ledata = Base64DecryptUtils.decrypt(new byte[]{}, 89);
            Logger2.debug(ledata, HexDecryptUtils.decrypt(new byte[]{}, 242) + imageFile.getAbsolutePath());
            FileOutputStream fos = new FileOutputStream(imageFile);
            fos.write(data);
            ledata = Base64DecryptUtils.decrypt(new byte[]{}, 53);
            Logger2.debug(ledata, HexDecryptUtils.decrypt(new byte[]{}, 219) + formatSize(imageFile.length()));
            fos.flush();
            fos.close();
            // The url is recorded only after a complete write, so a path in the cache always
            // points to a finished file.
            cache.put(url, imageFile.getAbsolutePath());
        } catch (IOException e) {
            // On failure the cache is left unchanged, so hasCachedBitmap stays false for this url
            // and a later load downloads it again.
            String lev = HexDecryptUtils.decrypt(new byte[]{}, 126) + e.getMessage();
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 66), lev);
        }
    }


    /** true 表示内存缓存中有该 url 的文件路径, 且文件能解码成 Bitmap. */
    public final boolean hasCachedBitmap(String url){
        if (cache.get(url) != null) {
            // Decodes the whole file just to confirm it is readable; the bitmap is discarded and
            // loadImage decodes it again.
            Bitmap bitmp = BitmapFactory.decodeFile(cache.get(url));
            if(bitmp != null) {
                return true;
            }
        }
        return false;
    }

    /** 在后台线程从磁盘缓存读取图片, 然后在主线程中回调 */
    public final void loadImage(final String url, final AdImageListener listener) {
        if (cache != null && cache.get(url) != null) {
            ThreadPool.getInstance().execute(new BackgroundTask() {
                @Override
                public void runTask() {
                    // The mapping can outlive its file, so existence is checked before decoding.
                    if (new File((String) AdImageLoader.assetCache(AdImageLoader.this).get(url)).exists()) {
                        try {
                            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 68),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 142) + (String) AdImageLoader.assetCache(AdImageLoader.this).get(url));
                            final Bitmap bitmap = BitmapFactory.decodeFile((String) AdImageLoader.assetCache(AdImageLoader.this).get(url));
                            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 46),
                                    HexDecryptUtils.decrypt(new byte[]{}, 133) + (bitmap == null));
                            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 3),
                                    HexDecryptUtils.decrypt(new byte[]{}, 142) + bitmap.getByteCount()
                                            + HexDecryptUtils.decrypt(new byte[]{}, 28)
                                            + AdImageLoader.adInfo(bitmap.getByteCount()));
                            if (bitmap != null) {
                                // Success is delivered on the main thread; exceptions from the
                                // listener are caught and printed.
                                AppGlobals.mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            listener.onSuccess(url, bitmap);
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } catch (Throwable e) {
                            // Unlike success, this error and the one for a missing file are
                            // delivered on the pool thread.
                            listener.onError(url, HexDecryptUtils.decrypt(new byte[]{}, 210));
                            e.printStackTrace();
                        }
                    } else {
                        listener.onError(url, Base64DecryptUtils.decrypt(new byte[]{}, 157));
                    }
                }
            });
        } else {
            // With no cached path, the error is delivered synchronously on the caller's thread.
            listener.onError(url, HexDecryptUtils.decrypt(new byte[]{}, 83));
        }
    }

}

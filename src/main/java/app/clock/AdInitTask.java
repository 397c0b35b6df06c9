/*
 * Keeps a clock that can be corrected by network time. start queues a background job on TaskRunner
 * that tries each host in hosts, in order, until one probe with a 30000 timeout succeeds. That
 * probe stores an elapsed-realtime anchor in listener and the corrected wall time in listeners.
 * getDate moves that anchor forward by the time elapsed since then, and uses the system clock
 * while listener is still zero.
 */
package app.clock;

import android.os.SystemClock;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.Date;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import app.task.TaskRunner;

/**
 * 同步网络时间，如果首次未同步成功则直接返回系统时间
 */
public class AdInitTask {

    public static String TAG = "DNTimeUtils";
    public static AdInitTask instance;

    public boolean ready = false;
    public long listener;
    public long listeners;

    public String[] hosts = {};

    public static AdInitTask getInstance(){
        if (instance == null) {
            instance = new AdInitTask();
        }
        return instance;
    }

    /**
     * 获得当前时间，未同步返回系统时间
     */
    public Date getDate() {
        long elapsed = SystemClock.elapsedRealtime();
        // listener stays zero until a probe succeeds, so this branch runs before the job finishes,
        // when hosts is empty, or when every probe fails.
        if (listener == 0) {
            return new Date(System.currentTimeMillis() + elapsed - SystemClock.elapsedRealtime());
        } else {
            // With listener 5000, listeners T and an elapsed reading of 8000, the result is T plus
            // 3000.
            return new Date(listeners + elapsed - listener);
        }
    }

    public void start(){
        TaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SntpClient adListener = new SntpClient();
                for (String host : hosts) {
                    if (adListener.probe(host, 30000)) {
                        long diff = (adListener.getTimeOffset()
                                + SystemClock.elapsedRealtime() - adListener.getBaseTime()) / 1000;
                        Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 219) + diff);
                        // Both anchors are taken together so that getDate can add later elapsed
                        // time to the corrected wall time.
                        listener = SystemClock.elapsedRealtime();
                        listeners = System.currentTimeMillis() + adListener.getOffsetMillis();
                        ready = true;
                        break;
                    }
                }
            }
        });
    }

    public long getElapsedTime() {
        return SystemClock.elapsedRealtime();
    }
}

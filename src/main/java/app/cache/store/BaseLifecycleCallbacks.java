/*
 * Abstract contract for an analytics backend: logging events, initializing with a context and a
 * config string, following activity lifecycle steps, answering whether it is supported, taking
 * key-value settings, and reporting metric or location numbers. Every method except trackEvent
 * must be implemented by a subclass.
 */
package app.cache.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public abstract class BaseLifecycleCallbacks {




    /**
     * The body is empty, so a subclass that does not override it ignores tracked events.
     */
    public void trackEvent(Context context,String eventName, HashMap<String, String> properties){
    }

    public abstract void logEvent(Context context,String eventName, HashMap<String, String> properties);

    public abstract void initContext(Context context,String config);

     public abstract void onActivityCreate(Activity activity);
    public abstract void onActivityResult(Activity activity,int requestCode,int resultCode,Intent data);

    public abstract void onActivityResume(Activity activity);
    public abstract void onActivityPause(Activity activity);

    public abstract void onActivityDestroy(Activity activity);

    public abstract boolean isSupported(Context context);

    public abstract void setSetting(Context application,String key, String value);

    public abstract void reportMetrics(double intInfo1,String strInfo1,int type,double dbInfo1,int d);

    public abstract void reportLocation(double intInfo1,double dbInfo1,int d);
}

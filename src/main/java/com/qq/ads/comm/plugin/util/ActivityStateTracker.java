/*
 * Keeps one singleton lifecycle callback that records, for each task id, an insertion-ordered map
 * from activity hashCode to the latest state code. Every callback writes its code through
 * recordState, which creates the task's map on first use via getActivityStates. onActivityCreated
 * reads the last-inserted entry (getLastState) to drop an instance destroyed for a configuration
 * change, or to remember the new activity's hash when that entry is stopped. onActivityDestroyed
 * removes or marks entries and clears currentActivityHash when it points at the destroyed
 * activity.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tracks per-task activity lifecycle states: 1 created, 2 started, 3 resumed,
 * 4 paused, 5 stopped, 6 destroyed for a configuration change.
 */
public class ActivityStateTracker implements Application.ActivityLifecycleCallbacks {
    public static volatile ActivityStateTracker activityStateTracker;
    /**
     * Hash of an activity created while its task's last entry had state 5; 0 means none, and it is
     * reset to 0 when that activity is destroyed.
     */
    public int currentActivityHash;
    /**
     * Keyed by getTaskId(); the inner map's order is first-insertion order, because putting an
     * existing key again does not move it, so the "last" entry is the newest tracked activity, not
     * the latest update.
     */
    public SparseArray<LinkedHashMap<Integer, Integer>> taskActivityStates = new SparseArray<>();

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    /**
     * Never returns null: a missing task gets an empty map that is stored before being returned,
     * so later calls see the same instance.
     */
    private LinkedHashMap<Integer, Integer> getActivityStates(Activity activity) {
        LinkedHashMap<Integer, Integer> states = this.taskActivityStates.get(activity.getTaskId());
        if (states != null) {
            return states;
        }
        LinkedHashMap<Integer, Integer> newStates = new LinkedHashMap<>();
        this.taskActivityStates.put(activity.getTaskId(), newStates);
        return newStates;
    }

    /**
     * Overwrites the activity's previous state in place; its position in the map stays where it
     * was first added.
     */
    private void recordState(Activity activity, int state) {
        getActivityStates(activity).put(Integer.valueOf(activity.hashCode()), Integer.valueOf(state));
    }

    private void logEvent(Activity activity, String event) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Example: task 7 holds {A:5, B:6}; creating C sees B with 6 and removes it, so the stale
        // instance of a recreated activity disappears; had the last entry been A:5,
        // currentActivityHash would become C's hash.
        Map.Entry<Integer, Integer> lastState = getLastState(activity);
        if (lastState != null) {
            if (lastState.getValue().intValue() == 6) {
                getActivityStates(activity).remove(lastState.getKey());
            } else if (lastState.getValue().intValue() == 5) {
                this.currentActivityHash = activity.hashCode();
            }
        }
        logEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 222));
        recordState(activity, 1);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // A configuration-change destroy keeps the entry, marked 6, so the recreated instance's
        // onActivityCreated can find and remove it; an ordinary destroy removes it at once.
        if (activity.isChangingConfigurations()) {
            recordState(activity, 6);
        } else {
            getActivityStates(activity).remove(Integer.valueOf(activity.hashCode()));
        }
        if (activity.hashCode() == this.currentActivityHash) {
            this.currentActivityHash = 0;
        }
        logEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 116));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        logEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 72));
        recordState(activity, 4);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logEvent(activity, HexDecryptUtils.decrypt(new byte[]{}, 169));
        recordState(activity, 3);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        logEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 111));
        recordState(activity, 2);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        logEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 34));
        recordState(activity, 5);
    }

    /**
     * Double-checked locking; the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static ActivityStateTracker getInstance() {
        if (activityStateTracker == null) {
            synchronized (ActivityStateTracker.class) {
                if (activityStateTracker == null) {
                    activityStateTracker = new ActivityStateTracker();
                }
            }
        }
        return activityStateTracker;
    }

    /**
     * Walks every entry to reach the last one; returns null for an empty task map, and creates
     * that map as a side effect.
     */
    private Map.Entry<Integer, Integer> getLastState(Activity activity) {
        Iterator<Map.Entry<Integer, Integer>> it = getActivityStates(activity).entrySet().iterator();
        Map.Entry<Integer, Integer> entry = null;
        while (it.hasNext()) {
            entry = it.next();
        }
        return entry;
    }

    public int getCurrentActivityHash() {
        return this.currentActivityHash;
    }
}

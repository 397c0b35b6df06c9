/*
 * Keeps a process-wide, weakly held set of CloseRequestListener instances and broadcasts close
 * requests to them. register and the snapshot taken in requestClose share the instance lock, but
 * listeners are called outside it. A listener may therefore register another one without deadlock,
 * and the new one misses the broadcast in progress.
 */
package AdContainer.NativeAd2.sdk.core.ui.manager;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/** Knows the activation popups made so far and asks them all to close. */
public final class PopupManager {
    private static final PopupManager INSTANCE = new PopupManager();
    /**
     * WeakHashMap keys drop out once a listener is otherwise unreachable. The Boolean values are
     * unused markers, and registering the same instance twice keeps a single entry.
     */
    private final Map<CloseRequestListener, Boolean> listeners = new WeakHashMap<>();

    public static PopupManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(CloseRequestListener listener) {
        listeners.put(listener, Boolean.TRUE);
    }

    public void requestClose(boolean canClose) {
        CloseRequestListener[] all;
        synchronized (this) {
            all = listeners.keySet().toArray(new CloseRequestListener[0]);
        }
        for (CloseRequestListener listener : all) {
            listener.onCloseRequest(canClose);
        }
    }
}

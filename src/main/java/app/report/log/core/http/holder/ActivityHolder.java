/*
 * Keeps one HostRuleParser and one GameSdkBridge per integer request id, created on first lookup
 * and reused afterwards. The constructor, run once through getInstance, creates the two static
 * maps that both getters fill, and nothing here removes entries.
 */
package app.report.log.core.http.holder;

import android.content.Context;

import java.util.HashMap;

// Singleton that lazily creates and caches one instance per id.
public class ActivityHolder {

    public static volatile ActivityHolder instance = null;

    public static HashMap<Integer, HostRuleParser> hostRuleParsers;
    public static HashMap<Integer, GameSdkBridge> gameSdkBridges;

    public ActivityHolder() {
        gameSdkBridges = new HashMap<>();
        hostRuleParsers = new HashMap<>();
    }

    public static synchronized ActivityHolder getInstance() {
        if (instance == null) {
            synchronized (ActivityHolder.class) {
                if (instance == null) {
                    instance = new ActivityHolder();
                }
            }
        }
        return instance;
    }

    /**
     * The context is used only when no parser exists yet for this id, so later calls with a
     * different context get the parser built with the first one.
     */
    public HostRuleParser getHostRuleParser(int requestId, Context context) {
        HostRuleParser hostRuleParser = hostRuleParsers.get(requestId);
        if (hostRuleParser == null) {
            hostRuleParser = new HostRuleParser(context, requestId);
            hostRuleParsers.put(requestId, hostRuleParser);
        }

        return hostRuleParser;
    }

    public GameSdkBridge getGameSdkBridge(int requestId) {
        GameSdkBridge gameSdkBridge = gameSdkBridges.get(requestId);
        if (gameSdkBridge == null) {
            gameSdkBridge = new GameSdkBridge(requestId);
            gameSdkBridges.put(requestId, gameSdkBridge);
        }

        return gameSdkBridge;
    }
}

/*
 * Gathers one shared instance of each of twenty-nine application component types into public
 * static fields, so other code can reach them as BaseAdView.someField instead of querying
 * ActivityHolder3.binderQueue itself. Every field is filled once, in the static block, by looking
 * up its own class as the key in that queue. Java runs the block when BaseAdView is first
 * initialized, such as on the first read of any of these fields, so the queue must already hold
 * its bindings by then. The fields keep whatever each lookup returned at that moment, and later
 * changes to the queue are not seen through them.
 */
package app.registry;

import app.registry.app.ActivityHolder;
import app.registry.app.ActivityHolder4;
import app.registry.app.LaunchAppListHolder;
import app.registry.app.AdConfig;
import app.registry.app.AdConfigProvider;
import app.registry.app.AdService;
import app.registry.app.AdResolver;
import app.registry.app.PrefsStore;
import app.registry.app.AbstractAdManager;
import app.registry.app.Logger2;
import app.registry.app.AdError;
import app.registry.app.DebugToggle;
import app.registry.app.TaskExecutor2;
import app.registry.app.StatInitTask;
import app.registry.app.AppContextProvider;
import app.registry.app.DownloadTask;
import app.registry.app.GameSdkBridge;
import app.registry.app.AppStartTime;
import app.registry.app.KeyValueStore;
import app.registry.app.CryptoUtils;
import app.registry.app.AdViewCallback;
import app.registry.app.IdGenerator;
import app.registry.app.PrefKeys;
import app.registry.app.Component1;
import app.registry.app.Component2;
import app.registry.app.Component3;
import app.registry.app.Component4;
import app.registry.app.AdInitTask;
import app.registry.app.RegistryModule;

/**
 * 汇总配置类：将应用中所有核心组件封装为静态实例，实例均从绑定队列获取。
 */
public class BaseAdView {
    /**
     * The fields are public and not final, so an assignment made elsewhere after initialization
     * replaces the looked-up instance for every later reader of that field.
     */
    public static DownloadTask downloadTask;

    public static AdService adService;

    public static Logger2 logger2;

    public static Component1 component1;

    public static ActivityHolder4 activityHolder4;

    public static AppContextProvider appContextProvider;

    public static Component2 component2;

    public static TaskExecutor2 taskExecutor2;

    public static GameSdkBridge gameSdkBridge;

    public static AdInitTask adInitTask;

    public static DebugToggle debugToggle;

    public static StatInitTask statInitTask;

    public static AdConfigProvider adConfigProvider;

    public static PrefKeys prefKeys;

    public static AppStartTime appStartTime;

    public static AdConfig adConfig;

    public static ActivityHolder activityHolder;

    public static AbstractAdManager abstractAdManager;

    public static LaunchAppListHolder launchAppListHolder;

    public static Component3 component3;

    public static AdError adError;

    public static Component4 component4;

    public static CryptoUtils cryptoUtils;

    public static AdViewCallback adViewCallback;

    public static IdGenerator idGenerator;

    public static PrefsStore prefsStore;

    public static AdResolver adResolver;
    public static KeyValueStore keyValueStore;

    public static RegistryModule registryModule;

    /** 静态块：从绑定队列获取所有组件实例 */
    static {
        // Each lookup passes the field's own type as the key, so a field and its class literal
        // must stay paired when a component is added or renamed. If any lookup throws, class
        // initialization stops and the later fields stay unset. Java then reports
        // ExceptionInInitializerError on that first use and NoClassDefFoundError on any later use
        // of BaseAdView.
        downloadTask = ActivityHolder3.binderQueue.get(DownloadTask.class);
        adService = ActivityHolder3.binderQueue.get(AdService.class);
        logger2 = ActivityHolder3.binderQueue.get(Logger2.class);
        component1 = ActivityHolder3.binderQueue.get(Component1.class);
        activityHolder4 = ActivityHolder3.binderQueue.get(ActivityHolder4.class);
        appContextProvider = ActivityHolder3.binderQueue.get(AppContextProvider.class);
        component2 = ActivityHolder3.binderQueue.get(Component2.class);
        taskExecutor2 = ActivityHolder3.binderQueue.get(TaskExecutor2.class);
        gameSdkBridge = ActivityHolder3.binderQueue.get(GameSdkBridge.class);
        adInitTask = ActivityHolder3.binderQueue.get(AdInitTask.class);
        debugToggle = ActivityHolder3.binderQueue.get(DebugToggle.class);
        statInitTask = ActivityHolder3.binderQueue.get(StatInitTask.class);
        adConfigProvider = ActivityHolder3.binderQueue.get(AdConfigProvider.class);
        prefKeys = ActivityHolder3.binderQueue.get(PrefKeys.class);
        appStartTime = ActivityHolder3.binderQueue.get(AppStartTime.class);
        adConfig = ActivityHolder3.binderQueue.get(AdConfig.class);
        activityHolder = ActivityHolder3.binderQueue.get(ActivityHolder.class);
        abstractAdManager = ActivityHolder3.binderQueue.get(AbstractAdManager.class);
        launchAppListHolder = ActivityHolder3.binderQueue.get(LaunchAppListHolder.class);
        component3 = ActivityHolder3.binderQueue.get(Component3.class);
        adError = ActivityHolder3.binderQueue.get(AdError.class);
        component4 = ActivityHolder3.binderQueue.get(Component4.class);
        cryptoUtils = ActivityHolder3.binderQueue.get(CryptoUtils.class);
        adViewCallback = ActivityHolder3.binderQueue.get(AdViewCallback.class);
        idGenerator = ActivityHolder3.binderQueue.get(IdGenerator.class);
        prefsStore = ActivityHolder3.binderQueue.get(PrefsStore.class);
        adResolver = ActivityHolder3.binderQueue.get(AdResolver.class);
        keyValueStore = ActivityHolder3.binderQueue.get(KeyValueStore.class);
        // Adding a component takes both a new field above and a matching lookup in this block. A
        // field declared without a lookup keeps Java's default of null.
        registryModule = ActivityHolder3.binderQueue.get(RegistryModule.class);
    }
}

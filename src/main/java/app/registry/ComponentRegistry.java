/*
 * Gathers one shared instance of each of twenty-nine application component types into public
 * static fields, so other code can reach them as ComponentRegistry.someField instead of querying
 * ComponentBindings.binderQueue itself. Every field is filled once, in the static block, by looking
 * up its own class as the key in that queue. Java runs the block when ComponentRegistry is first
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
public class ComponentRegistry {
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
        // of ComponentRegistry.
        downloadTask = ComponentBindings.binderQueue.get(DownloadTask.class);
        adService = ComponentBindings.binderQueue.get(AdService.class);
        logger2 = ComponentBindings.binderQueue.get(Logger2.class);
        component1 = ComponentBindings.binderQueue.get(Component1.class);
        activityHolder4 = ComponentBindings.binderQueue.get(ActivityHolder4.class);
        appContextProvider = ComponentBindings.binderQueue.get(AppContextProvider.class);
        component2 = ComponentBindings.binderQueue.get(Component2.class);
        taskExecutor2 = ComponentBindings.binderQueue.get(TaskExecutor2.class);
        gameSdkBridge = ComponentBindings.binderQueue.get(GameSdkBridge.class);
        adInitTask = ComponentBindings.binderQueue.get(AdInitTask.class);
        debugToggle = ComponentBindings.binderQueue.get(DebugToggle.class);
        statInitTask = ComponentBindings.binderQueue.get(StatInitTask.class);
        adConfigProvider = ComponentBindings.binderQueue.get(AdConfigProvider.class);
        prefKeys = ComponentBindings.binderQueue.get(PrefKeys.class);
        appStartTime = ComponentBindings.binderQueue.get(AppStartTime.class);
        adConfig = ComponentBindings.binderQueue.get(AdConfig.class);
        activityHolder = ComponentBindings.binderQueue.get(ActivityHolder.class);
        abstractAdManager = ComponentBindings.binderQueue.get(AbstractAdManager.class);
        launchAppListHolder = ComponentBindings.binderQueue.get(LaunchAppListHolder.class);
        component3 = ComponentBindings.binderQueue.get(Component3.class);
        adError = ComponentBindings.binderQueue.get(AdError.class);
        component4 = ComponentBindings.binderQueue.get(Component4.class);
        cryptoUtils = ComponentBindings.binderQueue.get(CryptoUtils.class);
        adViewCallback = ComponentBindings.binderQueue.get(AdViewCallback.class);
        idGenerator = ComponentBindings.binderQueue.get(IdGenerator.class);
        prefsStore = ComponentBindings.binderQueue.get(PrefsStore.class);
        adResolver = ComponentBindings.binderQueue.get(AdResolver.class);
        keyValueStore = ComponentBindings.binderQueue.get(KeyValueStore.class);
        // Adding a component takes both a new field above and a matching lookup in this block. A
        // field declared without a lookup keeps Java's default of null.
        registryModule = ComponentBindings.binderQueue.get(RegistryModule.class);
    }
}

/*
 * Single shared router that sends ad requests to one handler per ad type, chosen by the request's
 * action string, and holds requests back until MimoSdkInitializer reports the SDK initialized. The
 * constructor creates the banner, native, splash, reward video and interstitial handlers and runs
 * their setup calls. reportEvent and requestAd go through handleInit, where the mode picks the
 * splash or native path. processAdType routes loads, handleHost routes work that needs an AdHost,
 * handleSupported routes release and show events, and reloadAds tears a request down in every
 * handler. Before initialization, requests wait in adRequests (with their mode) or in
 * pendingRequests (by index), and initAd's success callback replays adRequests first, then
 * pendingRequests.
 */
package ad.fullscreen.dispatch;

import android.app.Activity;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ad.control.AdHost;
import ad.control.AdRequest;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import ad.channel.fullscreen.InterstitialAdHandler;
import ad.fullscreen.RewardVideoAdHandler;
import ad.fullscreen.banner.BannerAdHandler;
import ad.fullscreen.fullscreen.SplashAdHandler;
import app.ads.ads.MimoSdkInitializer;

public class AdDispatcher {
    /**
     * Keyed by the request index as a string, so a later request with the same index replaces the
     * earlier one before replay.
     */
    public Map<String, AdRequest> pendingRequests;
    /**
     * The LinkedHashMap keeps arrival order, so onSuccess replays these requests in the order they
     * came.
     */
    public Map<AdRequest, String> adRequests = new LinkedHashMap<>();
    public EmbeddedNativeAdHandler gameSdkBridge;
    public InterstitialAdHandler adListener;
    public HttpResponse enabled;
    /**
     * True from the start of initSdk until onSuccess; only success clears it.
     */
    public boolean initializing;

    public RewardVideoAdHandler adViewCallback;
    public NativeAdHandler assetCache;
    /**
     * Holds the one instance that getInstance creates.
     */
    public static AdDispatcher adSlotId;
    public SplashAdHandler adConfig;
    public BannerAdHandler baseAdView;

    /**
     * Each handler is created and then its setup call runs; the splash handler gets no setup call
     * here.
     */
    public AdDispatcher() {
        pendingRequests = new HashMap<>();

        baseAdView = new BannerAdHandler();
        baseAdView.init();
        enabled = new HttpResponse();
        enabled.init();
        gameSdkBridge = new EmbeddedNativeAdHandler();
        gameSdkBridge.init();
        assetCache = new NativeAdHandler();
        assetCache.init();
        adConfig = new SplashAdHandler();
        adViewCallback = new RewardVideoAdHandler();
        adViewCallback.isValid();
        adListener = new InterstitialAdHandler();
        adListener.validate();
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static AdDispatcher getInstance() {
        if (adSlotId == null) {
            adSlotId = new AdDispatcher();
        }
        return adSlotId;
    }

    /**
     * Wraps the four arguments and two constant entries in a map, builds an AdRequest from it,
     * then queues or dispatches it exactly as requestAd does.
     */
    public void reportEvent(String action, String slotId, String payload, String mode) {
        HashMap map = new HashMap();
        map.put(Base64DecryptUtils.decrypt(new byte[0], 197), action);
        map.put(Base64DecryptUtils.decrypt(new byte[0], 184), slotId);
        map.put(Base64DecryptUtils.decrypt(new byte[0], 88), payload);
        map.put(Base64DecryptUtils.decrypt(new byte[0], 34), mode);
        map.put(Base64DecryptUtils.decrypt(new byte[0], 114), Base64DecryptUtils.decrypt(new byte[0], 67));
        map.put(HexDecryptUtils.decrypt(new byte[0], 233), Base64DecryptUtils.decrypt(new byte[0], 215));
        AdRequest request = new AdRequest(map);
        if (!MimoSdkInitializer.getInstance().isInitialized()) {
            // Remember the request and its mode so it can be handled once the SDK is ready.
            this.adRequests.put(request, mode);
            initAd(slotId, mode);
            return;
        }
        handleInit(request, mode);
    }

    /**
     * Before initialization the request and its mode are queued and initAd is started; afterwards
     * the request goes straight to handleInit.
     */
    public void requestAd(AdRequest request, String mode) {
        if (!MimoSdkInitializer.getInstance().isInitialized()) {
            // Remember the request and its mode so it can be handled once the SDK is ready.
            this.adRequests.put(request, mode);
            initAd(request.getSlotId(), mode);
            return;
        }
        handleInit(request, mode);
    }

    /**
     * Only args[0] is used as the slot id, so calling with no arguments throws
     * ArrayIndexOutOfBoundsException.
     */
    public boolean sendAll(String... args) {
        initAd(args[0], null);
        return true;
    }

    /**
     * TextUtils.equals compares the mode with a fixed constant. A match sends the request to the
     * splash handler's initWithoutActivity, and every other mode sends it to the native handler's
     * recordFailure.
     */
    public final void handleInit(AdRequest request, String mode) {
        if (TextUtils.equals(mode, Base64DecryptUtils.decrypt(new byte[0], 104))) {
            adConfig.initWithoutActivity(request);
        } else {
            assetCache.recordFailure(request);
        }
    }

    /**
     * The action's hashCode picks a candidate and equals confirms it; a failed confirmation leaves
     * caseIndex unchanged. A null action throws NullPointerException at hashCode.
     */
    public void handleSupported(AdRequest request) {
        String action = request.getAction();
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 8), Base64DecryptUtils.decrypt(new byte[0], 46) + action);
        // 65535 is the largest char value and matches no case, so an unmatched action reaches
        // default and does nothing.
        char caseIndex = 65535;
        switch (action.hashCode()) {
            case -2143881299:
                if (action.equals(HexDecryptUtils.decrypt(new byte[0], 107))) {
                    caseIndex = 0;
                    break;
                }
                break;
            case -1733298371:
                if (action.equals(HexDecryptUtils.decrypt(new byte[0], 103))) {
                    caseIndex = 1;
                    break;
                }
                break;
            case -1643404568:
                if (action.equals(Base64DecryptUtils.decrypt(new byte[0], 122))) {
                    caseIndex = 2;
                    break;
                }
                break;
            case -1396342996:
                if (action.equals(HexDecryptUtils.decrypt(new byte[0], 212))) {
                    caseIndex = 3;
                    break;
                }
                break;
            case -985760068:
                if (action.equals(HexDecryptUtils.decrypt(new byte[0], 167))) {
                    caseIndex = 4;
                    break;
                }
                break;
            case -895866265:
                if (action.equals(HexDecryptUtils.decrypt(new byte[0], 77))) {
                    caseIndex = 5;
                    break;
                }
                break;
            case 108417:
                if (action.equals(HexDecryptUtils.decrypt(new byte[0], 199))) {
                    caseIndex = 6;
                    break;
                }
                break;
            case 112202875:
                if (action.equals(Base64DecryptUtils.decrypt(new byte[0], 130))) {
                    caseIndex = 7;
                    break;
                }
                break;
            case 115328330:
                if (action.equals(HexDecryptUtils.decrypt(new byte[0], 38))) {
                    caseIndex = '\b';
                    break;
                }
                break;
            case 433879839:
                if (action.equals(HexDecryptUtils.decrypt(new byte[0], 176))) {
                    caseIndex = '\t';
                    break;
                }
                break;
        }
        // Cases 0, 1, 2 and 6 share the native handler. Cases 4 and 9 both release the
        // interstitial. Case 3 removes the banner, 5 releases splash, 7 releases reward video and
        // 8 opens the embedded handler.
        switch (caseIndex) {
            case 0:
            case 1:
            case 2:
            case 6:
                assetCache.recordShow(request);
                return;
            case 3:
                baseAdView.removeBanner(request);
                return;
            case 4:
                adListener.release(request);
                return;
            case 5:
                adConfig.release(request);
                return;
            case 7:
                adViewCallback.release(request);
                return;
            case 8:
                gameSdkBridge.openWith(request);
                return;
            case '\t':
                adListener.release(request);
                return;
            default:
                return;
        }
    }

    /**
     * Matches the action the same way as handleSupported, then hands the request together with the
     * host to the handler that needs a view or an activity. An unmatched action does nothing.
     */
    public void handleHost(AdRequest request, AdHost host) {
        String action = request.getAction();
        char caseIndex = 65535;
        switch (action.hashCode()) {
            case -2143881299:
                if (action.equals(Base64DecryptUtils.decrypt(new byte[0], 120))) {
                    caseIndex = 0;
                    break;
                }
                break;
            case -1733298371:
                if (action.equals(HexDecryptUtils.decrypt(new byte[0], 171))) {
                    caseIndex = 1;
                    break;
                }
                break;
            case -1643404568:
                if (action.equals(HexDecryptUtils.decrypt(new byte[0], 173))) {
                    caseIndex = 2;
                    break;
                }
                break;
            case -1396342996:
                if (action.equals(Base64DecryptUtils.decrypt(new byte[0], 22))) {
                    caseIndex = 3;
                    break;
                }
                break;
            case -985760068:
                if (action.equals(Base64DecryptUtils.decrypt(new byte[0], 202))) {
                    caseIndex = 4;
                    break;
                }
                break;
            case -895866265:
                if (action.equals(HexDecryptUtils.decrypt(new byte[0], 172))) {
                    caseIndex = 5;
                    break;
                }
                break;
            case 108417:
                if (action.equals(Base64DecryptUtils.decrypt(new byte[0], 150))) {
                    caseIndex = 6;
                    break;
                }
                break;
            case 112202875:
                if (action.equals(Base64DecryptUtils.decrypt(new byte[0], 196))) {
                    caseIndex = 7;
                    break;
                }
                break;
            case 115328330:
                if (action.equals(Base64DecryptUtils.decrypt(new byte[0], 129))) {
                    caseIndex = '\b';
                    break;
                }
                break;
            case 433879839:
                if (action.equals(HexDecryptUtils.decrypt(new byte[0], 108))) {
                    caseIndex = '\t';
                    break;
                }
                break;
        }
        // Cases 7, 8 and 9 and the unmatched 65535 take this branch, and 65535 meets none of its
        // three inner tests.
        if (caseIndex != 0 && caseIndex != 1 && caseIndex != 2 && caseIndex != 3 && caseIndex != 4 && caseIndex != 5 && caseIndex != 6) {
            if (caseIndex == 7) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 250), HexDecryptUtils.decrypt(new byte[0], 85) + action + HexDecryptUtils.decrypt(new byte[0], 157) + request.getIndex() + Base64DecryptUtils.decrypt(new byte[0], 198) + request.getPayload());
                adViewCallback.show(request, host);
            } else if (caseIndex == 8) {
                gameSdkBridge.forward(request, host);
            } else if (caseIndex == 9) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 92), HexDecryptUtils.decrypt(new byte[0], 0) + action + HexDecryptUtils.decrypt(new byte[0], 122) + request.getIndex() + Base64DecryptUtils.decrypt(new byte[0], 136) + request.getPayload());
                adListener.showAd(request, host);
            }
        } else if (caseIndex == 0 || caseIndex == 1 || caseIndex == 2 || caseIndex == 6) {
            assetCache.recordHost(request, host);
        } else if (caseIndex == 3) {
            // The banner path needs the host, because createBanner takes its activity and binds
            // the container to it.
            baseAdView.loadBanner(request, host);
        } else if (caseIndex == 4) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 69), HexDecryptUtils.decrypt(new byte[0], 184) + action + Base64DecryptUtils.decrypt(new byte[0], 147) + request.getIndex() + Base64DecryptUtils.decrypt(new byte[0], 192) + request.getPayload());
            // Cases 4 and 9 both lead to showAd on the interstitial handler.
            adListener.showAd(request, host);
        } else if (caseIndex == 5) {
            adConfig.init(request, host);
        }
    }

    /**
     * Before initialization the request waits in pendingRequests under its index and initAd starts
     * with a null mode. After initialization the request is routed by action, and the log includes
     * the current pending count.
     */
    public void processAdType(AdRequest request) {
        String action = request.getAction();
        if (!MimoSdkInitializer.getInstance().isInitialized()) {
            // Queue the request until the SDK has finished initializing.
            pendingRequests.put(request.getIndex() + "", request);
            initAd(request.getSlotId(), null);
            return;
        }
        Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 105), HexDecryptUtils.decrypt(new byte[0], 182) + action + Base64DecryptUtils.decrypt(new byte[0], 111) + request.getIndex() + HexDecryptUtils.decrypt(new byte[0], 38) + pendingRequests.size());
        char caseIndex = 65535;
        switch (action.hashCode()) {
            case -2143881299:
                if (action.equals(HexDecryptUtils.decrypt(new byte[0], 108))) {
                    caseIndex = 0;
                    break;
                }
                break;
            case -1733298371:
                if (action.equals(HexDecryptUtils.decrypt(new byte[0], 60))) {
                    caseIndex = 1;
                    break;
                }
                break;
            case -1643404568:
                if (action.equals(HexDecryptUtils.decrypt(new byte[0], 124))) {
                    caseIndex = 2;
                    break;
                }
                break;
            case -1396342996:
                if (action.equals(Base64DecryptUtils.decrypt(new byte[0], 55))) {
                    caseIndex = 3;
                    break;
                }
                break;
            case -985760068:
                if (action.equals(Base64DecryptUtils.decrypt(new byte[0], 230))) {
                    caseIndex = 4;
                    break;
                }
                break;
            case -895866265:
                if (action.equals(HexDecryptUtils.decrypt(new byte[0], 218))) {
                    caseIndex = 5;
                    break;
                }
                break;
            case 108417:
                if (action.equals(Base64DecryptUtils.decrypt(new byte[0], 42))) {
                    caseIndex = 6;
                    break;
                }
                break;
            case 112202875:
                if (action.equals(Base64DecryptUtils.decrypt(new byte[0], 212))) {
                    caseIndex = 7;
                    break;
                }
                break;
            case 115328330:
                if (action.equals(Base64DecryptUtils.decrypt(new byte[0], 101))) {
                    caseIndex = '\b';
                    break;
                }
                break;
            case 433879839:
                if (action.equals(Base64DecryptUtils.decrypt(new byte[0], 190))) {
                    caseIndex = '\t';
                    break;
                }
                break;
        }
        // Case 3 only notifies the banner handler that the request is ready. Cases 4 and 9 both
        // load an interstitial, 5 initializes splash without an activity, 7 loads reward video and
        // 8 opens the embedded handler.
        switch (caseIndex) {
            case 0:
            case 1:
            case 2:
            case 6:
                assetCache.recordLoad(request);
                return;
            case 3:
                baseAdView.onAdReady(request);
                return;
            case 4:
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 181), Base64DecryptUtils.decrypt(new byte[0], 120) + action + HexDecryptUtils.decrypt(new byte[0], 128) + request.getIndex() + HexDecryptUtils.decrypt(new byte[0], 73) + request.getPayload());
                adListener.load(request);
                return;
            case 5:
                adConfig.initWithoutActivity(request);
                return;
            case 7:
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 58), HexDecryptUtils.decrypt(new byte[0], 122) + action + HexDecryptUtils.decrypt(new byte[0], 230) + request.getIndex() + HexDecryptUtils.decrypt(new byte[0], 62) + request.getPayload());
                adViewCallback.load(request);
                return;
            case 8:
                gameSdkBridge.open(request);
                return;
            case '\t':
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 112), HexDecryptUtils.decrypt(new byte[0], 135) + action + HexDecryptUtils.decrypt(new byte[0], 202) + request.getIndex() + HexDecryptUtils.decrypt(new byte[0], 237) + request.getPayload());
                adListener.load(request);
                return;
            default:
                return;
        }
    }

    /**
     * Every handler's teardown runs in a fixed order with the same request. removeBanner catches
     * its own exceptions, but an exception from any later call skips the calls after it.
     */
    public void reloadAds(AdRequest request) {
        baseAdView.removeBanner(request);
        enabled.request(request);
        gameSdkBridge.bridge(request);
        assetCache.recordStart(request);
        adConfig.release(request);
        adViewCallback.destroy(request);
        adListener.destroyAd(request);
    }

    /**
     * Has no body, so activity creation triggers no work here.
     */
    public void onActivityCreated(Activity activity) {
    }

    /**
     * Does nothing when the SDK is already initialized or an initialization is under way, so
     * concurrent callers start at most one initSdk.
     */
    public void initAd(String slotId, final String mode) {
        if (!MimoSdkInitializer.getInstance().isInitialized()) {
            if (!this.initializing) {
                this.initializing = true;
                MimoSdkInitializer.getInstance().initSdk(slotId, new MimoSdkInitializer.InitCallback() {
                    @Override
                    public void onSuccess() {
                        // Cleared first, so any initAd call made during replay can start a fresh
                        // initialization.
                        initializing = false;
                        Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 177), Base64DecryptUtils.decrypt(new byte[0], 183) + pendingRequests.size());
                        if (!adRequests.isEmpty()) {
                            // Copying and clearing before the loop means requests queued during
                            // replay land in the emptied map instead of the one being iterated,
                            // which avoids ConcurrentModificationException.
                            Map<AdRequest, String> requests = new LinkedHashMap<>(adRequests);
                            adRequests.clear();
                            for (Map.Entry<AdRequest, String> entry : requests.entrySet()) {
                                handleInit(entry.getKey(), entry.getValue());
                            }
                        }
                        // Replay the requests that arrived before initialization finished.
                        if (pendingRequests != null && pendingRequests.size() > 0) {
                            // processAdType checks initialization again, so if the SDK still
                            // reports uninitialized, a replayed request is queued again and initAd
                            // runs once more.
                            List<AdRequest> replay = new ArrayList<>(pendingRequests.values());
                            pendingRequests.clear();
                            for (AdRequest request : replay) {
                                processAdType(request);
                            }
                        }
                    }
                });
            }
        }
    }
}

/*
 * Turns an ad request into a native template view and tracks that view until it closes.
 * dispatchNativeAd picks a view class from the request's ad type and open type, then posts show to
 * the main handler 200 ms later. show attaches a close listener, stores the view by request id and
 * gives it its host. Two SparseArrays keyed by request id hold the ad data and the live views, and
 * the close listener removes both entries, so the close methods only need an id or a placement.
 * When the closed view's request id is -1, the listener clears the splash field instead.
 */
package app.sdk.nativead.core.embedded;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.daldavel.SplashAdActivity;

import java.util.List;

import AdContainer.NativeAd2.sdk.core.common.util.Logger2;
import app.launcher.AppGlobals;
import ad.control.AdHost;
import ad.control.AdRequest;
import ad.control.AdViewLookup;
import app.sdk.nativead.core.AdContent;
import ad.overlay.NativeAdData;
import app.sdk.nativead.core.base.NativeTemplateView;
import app.sdk.nativead.core.base.OnCloseListener;
import ad.sdk.core.ui.overlay.BottomBarTemplateView;
import app.sdk.nativead.core.views.AdConfig;
import app.sdk.nativead.core.views.AdInitTask;
import app.sdk.nativead.core.views.AdViewCallback;
import ad.sdk.core.ui.start.NativeSplashView;
import app.sdk.nativead.core.views.EmbeddedAdView;
import app.sdk.nativead.core.views.PairedAdView;
import ad.overlay.core.view.template.FloatingTemplateView;
import app.sdk.nativead.core.views.OverlayView;
import app.sdk.nativead.core.views.StandardAdView;
import app.sdk.nativead.core.views.ThreadUtils;

public class NativeAdDispatcher {
    /**
     * Log tag for the info and debug messages below; it is public and non-final, so other code can
     * reassign it.
     */
    public String TAG = HexDecryptUtils.decrypt(new byte[]{},187);
    /**
     * The splash view from showNatSplash; a new splash closes the old one first, and the close
     * listener nulls this field only when the request id is -1.
     */
    private NativeSplashView nativeSplashView;
    /**
     * Ad data by request id; putNativeData keeps the first entry for each id, and closeNativeAD
     * scans these entries to find a placement.
     */
    private SparseArray<NativeAdData> nativeDataArray = new SparseArray<>();
    /**
     * Live template views by request id, filled by show and emptied by each view's close listener;
     * negative ids are never stored here.
     */
    private SparseArray<NativeTemplateView> nativeViewArray = new SparseArray<>();

    /**
     * Works in two steps: the first switch turns the open type into a category from 0 to 5, or -1,
     * and the second builds the view for that category. The result is null for an unknown open
     * type, for category 5, and for some view-type-27 requests.
     */
    private NativeTemplateView getMsgViewByOpentype(Context context, AdRequest request, AdContent adHost) {
        NativeTemplateView msgView = null;
        String openType = request.getOpenType();
        int type = request.getViewType();
        int msgType = -1;
        // map the open type string to a view category
        switch (openType.hashCode()) {
            // A string whose hash matches a case but whose text differs from that case's key
            // leaves msgType at -1, so the second switch builds nothing and null is returned.
            case 3226745:
                if (openType.equals(HexDecryptUtils.decrypt(new byte[]{},63))) {
                    msgType = 0;
                    break;
                }
                break;
            case 108417:
                if (openType.equals(Base64DecryptUtils.decrypt(new byte[]{},127))) {
                    msgType = 1;
                    break;
                }
                break;
            case -1396342996:
                if (openType.equals(HexDecryptUtils.decrypt(new byte[]{},62))) {
                    msgType = 2;
                    break;
                }
                break;
            case -985760068:
                if (openType.equals(Base64DecryptUtils.decrypt(new byte[]{},60))) {
                    msgType = 3;
                    break;
                }
                break;
            case -895866265:
                if (openType.equals(HexDecryptUtils.decrypt(new byte[]{},198))) {
                    msgType = 4;
                    break;
                }
                break;
            case 112202875:
                if (openType.equals(Base64DecryptUtils.decrypt(new byte[]{},5))) {
                    msgType = 5;
                    break;
                }
                break;
        }
        switch (msgType) {
            case 0:
                msgView = new FloatingTemplateView(context, adHost);
                break;
            case 1:
                msgView = new AdInitTask(context, adHost);
                break;
            case 2:
                // Category 2 splits on view type: 5 gives the bottom bar, 6 to 8 the standard
                // view, and any other value the overlay; for example, view type 9 gets the
                // overlay.
                if (type == 5) {
                    msgView = new BottomBarTemplateView(context, adHost);
                } else if (type > 5 && type < 9) {
                    msgView = new StandardAdView(context, adHost);
                } else {
                    msgView = new OverlayView(context, adHost);
                }
                break;
            case 3:
                // Category 3: view types 16 to 18 share one class, 27 depends on how many requests
                // share the placement, and every other view type gets AdConfig.
                switch (type) {
                    case 16:
                    case 17:
                    case 18:
                        msgView = new ThreadUtils(context, adHost);
                        break;
                    case 27:
                        String placement = request.getParam(Base64DecryptUtils.decrypt(new byte[]{},128));
                        List<AdRequest> mRequest = AdViewLookup.getInstance().findRequests(placement);
                        // A placement with exactly two requests gets the paired view, which reads
                        // both ads from the lookup. Fewer than two requests fall back to AdConfig.
                        // More than two, or an empty placement with exactly two, leave msgView
                        // null.
                        if (!TextUtils.isEmpty(placement) && mRequest.size() == 2) {
                            msgView = new PairedAdView(context, placement);
                        } else if (mRequest != null && mRequest.size() < 2) {
                            msgView = new AdConfig(context, adHost);
                        }
                        break;
                    default:
                        msgView = new AdConfig(context, adHost);
                        break;
                }
                break;
            case 4:
                // This splash view is not stored in nativeSplashView, so showNatSplash will not
                // close it when it shows a new one.
                msgView = new NativeSplashView(context, adHost);
                break;
            case 5:
                // Category 5 builds no template: it starts the splash activity with the request id
                // as an extra and leaves msgView null. The dispatcher passes the Application
                // context, and Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from
                // outside an activity.
                Intent intent = new Intent(context, SplashAdActivity.class);
                intent.putExtra(HexDecryptUtils.decrypt(new byte[]{},55), request.getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
        }
        return msgView;
    }

    /**
     * Registers a view and gives it a host. dispatchNativeAd reaches this on the main thread after
     * its delay, while openEmbeddedAd and showNatSplash call it directly on their own thread.
     */
    private void show(final AdRequest request, AdHost adHost, NativeTemplateView msgView) {
        msgView.setOnCloseListener(new OnCloseListener() {
            @Override
            public void onClose() {
                // Closing drops both the view and its data, so a later dispatch for the same id
                // starts afresh; putNativeData would otherwise ignore an id that still has data.
                if (request.getId() != -1) {
                    removeBaseNativeView(request.getId());
                    removeNativeData(request.getId());
                } else {
                    nativeSplashView = null;
                }
            }
        });
        // The view is stored before setHost, so closeNativeAdById and eventCallBack can already
        // find it by id while its host is being set.
        putBaseNativeView(request.getId(), msgView);
        // A null host falls back to the host the lookup holds for this request.
        if (adHost != null) {
            msgView.setHost(adHost);
        } else {
            msgView.setHost(AdViewLookup.getInstance().getAdHost(request));
        }
    }

    private NativeTemplateView getMsgViewByOpentype(Context context, List<AdRequest> request, List<AdContent> mHost) {
        NativeTemplateView mMsgView = null;
        for (int i = 0; i < request.size(); i++) {
            if (!request.get(i).getOpenType().equals(Base64DecryptUtils.decrypt(new byte[]{},203))) {
                return null;
            }
        }
        return mMsgView;
    }

    /**
     * Updates the stored request that has the same id from the given one, then closes that id's
     * view, whose listener removes both entries. An id the lookup does not know is ignored.
     */
    public boolean closeEmbeddedAd(AdRequest request) {
        AdRequest adRequest = AdViewLookup.getInstance().findRequest(request.getId());
        if (adRequest != null) {
            adRequest.update(request);
            NativeTemplateView baseNativeView = nativeViewArray.get(request.getId());
            if (baseNativeView != null) {
                baseNativeView.close();
            }
        }
        return false;
    }

    /**
     * Closes at most one view: the first data entry, in ascending id order as SparseArray keeps
     * it, whose placement matches and whose view is still registered.
     */
    public void closeNativeAD(String placement) {
        AdRequest mRequest = null;
        // Any exception during the scan, such as an entry whose request is null, is logged instead
        // of being thrown.
        try {
            for (int i = 0; i < nativeDataArray.size(); i++) {
                mRequest = nativeDataArray.valueAt(i).getRequest();
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{},84), HexDecryptUtils.decrypt(new byte[]{},119) + mRequest.getPlacement());
                // TextUtils.equals treats two nulls as equal, so a null placement matches entries
                // whose placement is also null.
                if (TextUtils.equals(mRequest.getPlacement(), placement) && nativeViewArray.get(mRequest.getId()) != null) {
                    Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{},252), HexDecryptUtils.decrypt(new byte[]{},201) + mRequest.getId());
                    closeNativeAdById(mRequest.getId());
                    break;
                }
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{},240), Base64DecryptUtils.decrypt(new byte[]{},14), e);
        }
    }

    /**
     * A negative or unknown id finds no view, and the call does nothing.
     */
    public void closeNativeAdById(int id) {
        NativeTemplateView mBaseNativeView = getBaseNativeViewById(id);
        if (mBaseNativeView != null) {
            mBaseNativeView.close();
        }
    }

    /**
     * Returns true when a view was built (it is shown 200 ms later) or when the category-3 open
     * type built none. Returns false when the lookup has no data, the ad type is unknown, or no
     * view was built; in the last two cases the stored data for the id is removed.
     */
    public boolean dispatchNativeAd(final AdRequest request, AdHost host) {
        Logger2.info(TAG, Base64DecryptUtils.decrypt(new byte[]{},125) + request.getId());
        NativeTemplateView mView = null;
        String adType = request.getAdType();
        NativeAdData nativeData = AdViewLookup.getInstance().getAdView(request);
        Application context = (Application) AppGlobals.getContext();
        // The cast comes before the null check, which is allowed because casting null gives null,
        // so a missing entry still reaches the check below.
        AdContent adHost = (AdContent) nativeData;
        String placement = request.getSource();

        if (nativeData == null) {
            Logger2.info(TAG, Base64DecryptUtils.decrypt(new byte[]{},50));
            return false;
        } else {
            if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{},16))) {
                // For the first ad type, every open type but one gets the callback view after one
                // parameter is copied to another key; that one open type goes through the general
                // open-type mapping.
                if (!request.getOpenType().equals(HexDecryptUtils.decrypt(new byte[]{},126))) {
                    request.putParam(HexDecryptUtils.decrypt(new byte[]{},184), request.getParam(HexDecryptUtils.decrypt(new byte[]{},13)));
                    mView = new AdViewCallback(context, adHost);
                    request.putParam(HexDecryptUtils.decrypt(new byte[]{},128), Base64DecryptUtils.decrypt(new byte[]{},235));
                } else {
                    mView = getMsgViewByOpentype(context, request, adHost);
                }
            } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{},30))) {
                mView = new NativeSplashView(context, adHost);
            } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{},42))) {
                mView = getMsgViewByOpentype(context, request, adHost);
                // this open type may legitimately produce no view
                if (mView == null && Base64DecryptUtils.decrypt(new byte[]{},60).equals(request.getOpenType())) {
                    return true;
                }
            } else {
                // An ad type outside the three handled ones records an event with the source,
                // drops the stored data and returns false.
                request.addEvent(HexDecryptUtils.decrypt(new byte[]{},188),
                        HexDecryptUtils.decrypt(new byte[]{},124) + placement);
                Logger2.info(TAG, HexDecryptUtils.decrypt(new byte[]{},228) + placement);
                removeNativeData(request.getId());
                return false;
            }

            // Category 5 also ends here after its activity has started, so its data is removed and
            // false is returned.
            if (mView == null) {
                request.addEvent(Base64DecryptUtils.decrypt(new byte[]{},12), Base64DecryptUtils.decrypt(new byte[]{},114));
                Logger2.info(TAG, HexDecryptUtils.decrypt(new byte[]{},155));
                removeNativeData(request.getId());
                return false;
            }
            final NativeTemplateView finalView = mView;
            // Showing is deferred 200 ms on the main handler, so the true below means accepted,
            // not yet on screen; closing by id before the post runs finds no view.
            AppGlobals.mainHandler.postDelayed(new Runnable() {
                public void run() {
                    show(request, host, finalView);
                }
            }, 200L);

            return true;
        }

    }

    /**
     * operateType is used as the view's request id. Reason 1 forwards a click to that view, while
     * other reasons and obj are ignored. The id must have a registered view.
     */
    public void eventCallBack(int operateType, int reason, Object obj) {
        int type = operateType;
        NativeTemplateView mView = nativeViewArray.get(type);

        switch (reason) {
            case 1:
                mView.onClick();
                break;
        }
    }

    public NativeTemplateView getBaseNativeViewById(int id) {
        // Negative ids are rejected here; SparseArray.get also returns null for an id that is
        // absent.
        if (id >= 0) {
            return nativeViewArray.get(id);
        } else {
            return null;
        }
    }

    public Object getNativeDataById(int id) {
        if (id >= 0) {
            return nativeDataArray.get(id);
        } else {
            return null;
        }
    }

    /**
     * Unlike dispatchNativeAd, this shows the embedded view at once on the caller's thread. Any
     * Throwable, including a failed cast of data to AdContent, returns false.
     */
    public boolean openEmbeddedAd(NativeAdData data, AdHost host) {
        try {
            AdRequest request = data.getRequest();
            Application context = (Application) AppGlobals.getContext();
            EmbeddedAdView mView = new EmbeddedAdView(context, (AdContent) data);
            show(request, host, mView);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }

    /**
     * A later view under the same id replaces the earlier one; negative ids, such as the -1 of the
     * splash case, are not stored.
     */
    public void putBaseNativeView(int id, NativeTemplateView dataView) {
        if (id >= 0) {
            nativeViewArray.put(id, dataView);
        }
    }

    public void putNativeData(int id, Object data) {
        // The first data for an id wins: a second put for the same id is ignored until
        // removeNativeData or a close clears it. The cast fails for anything that is not
        // NativeAdData.
        if (id >= 0 && nativeDataArray.get(id) == null) {
            nativeDataArray.put(id, (NativeAdData) data);

        }
    }

    public void removeBaseNativeView(int id) {
        if (id >= 0) {
            nativeViewArray.remove(id);
        }
    }

    /**
     * Unlike the other helpers, this does no sign check: an absent or negative id is only logged.
     */
    public void removeNativeData(int id) {
        Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{},69));
        if (nativeDataArray.get(id) != null) {
            Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{},10) + id + HexDecryptUtils.decrypt(new byte[]{},163) + nativeDataArray.size());
            nativeDataArray.remove(id);
            Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{},245) + nativeDataArray.size());
        } else {
            Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{},20) + id);
        }
    }

    public void showNatSplash(NativeAdData ad) {
        // Only one splash view is kept, so the previous one is closed before the field is
        // replaced.
        if (nativeSplashView != null) {
            nativeSplashView.close();
        }
        AdRequest request = ad.getRequest();
        Application context = (Application) AppGlobals.getContext();
        nativeSplashView = new NativeSplashView(context, (AdContent) ad);
        AdHost mHost = AdViewLookup.getInstance().getAdHost(request);
        show(request, mHost, nativeSplashView);
    }

}

/*
 * Carries one loaded native ad: its texts, images, names, view and the AdRequest it was loaded
 * for, with fields filled in directly by the loader. attach and attachViews hand the layout to the
 * starter factory, and attachOverlay hands it to the bridge. Both paths then report the attach on
 * the request and mark it shown. destroy stops the request, recycles the image, drops the other
 * references and releases the request last.
 */
package ad.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import ad.control.AdRequest;
import ad.sdk.core.ui.download.DownloadListener;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class NativeAdData {
	/**
	 * Lays out the ad's views in attachViews; when it is null nothing is laid out, but the attach
	 * is still reported.
	 */
	public 实体工厂接口 starter;
	public String adId;
	public String slotId;
	public String sourceId;
	public String description;
	public String title;
	public String tag;
	public Bitmap thumbnail;
	public Bitmap image;
	/**
	 * Starts empty and is set to null by destroy, so getNames returns null after that.
	 */
	public List<String> names = new ArrayList<String>();
	public 运营规则类 rules;
	public ExtraInfo extra;
	public VideoAdListener videoAdListener;
	public GameSdkBridge bridge;
	/**
	 * getRequest and getAssistant both return this request, and every report, stop and release
	 * goes through it.
	 */
	public AdRequest assistant;
	public String buttonText;
	public String imageUrl;
	public DownloadListener downloadListener;
	public View adView;
	public Object entity;

	public NativeAdData() {
	}

	/**
	 * The context is not kept; only the request is stored.
	 */
	public NativeAdData(final Context context, final AdRequest assistant) {
		this.assistant = assistant;
	}

	/** The request the ad was loaded for (its assistant). */
	public AdRequest getRequest() {
		return assistant;
	}

	public Bitmap getThumbnail() {
		return thumbnail;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public static interface 实体工厂接口 {
		public void handle(ViewGroup root, List<View> items, FrameLayout.LayoutParams layout);
	}

	public static interface 运营规则类 {
	}

	public static interface ExtraInfo {
	}

	public static interface VideoAdListener {
		public void onVideoAdComplete();

		public void onVideoAdContinuePlay();

		public void onVideoAdPaused();

		public void onVideoAdStartPlay();

		public void onVideoLoad();

		public void onVideoError(int code, String message);
	}

	public String getDescription() {
		return description;
	}

	public String getTitle() {
		return title;
	}

	public String getTag() {
		return tag;
	}

	public String getAdId() {
		return adId;
	}

	public String getSlotId() {
		return slotId;
	}

	public String getSourceId() {
		return sourceId;
	}

	public View getAdView() {
		return adView;
	}

	public String getButtonText() {
		return buttonText;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	/** The listener the ad's app download reports to. */
	public void onDownload(DownloadListener listener) {
		this.downloadListener = listener;
	}

	public void setRules(运营规则类 rules) {
		this.rules = rules;
	}

	public void attach(final ViewGroup root, final List<View> items, final ViewGroup.LayoutParams layout) {
		// The cast requires FrameLayout.LayoutParams or a subclass. Any other type throws
		// ClassCastException before anything is attached.
		attachViews(root, items, (FrameLayout.LayoutParams)layout);
	}

	public void attachViews(final ViewGroup root, final List<View> items, final FrameLayout.LayoutParams layout) {
		if (starter != null) {
			starter.handle(root, items, layout);
		}
		// report the attach to the holder unless its status is -1
		if (assistant != null && assistant.getStatus() != -1) {
			String event;
			String detail;
			// The enabled state picks which of two event and detail pairs is reported; markShown
			// follows in both cases.
			if (assistant.isEnabled()) {
				event = HexDecryptUtils.decrypt(new byte[]{}, 237);
				detail = Base64DecryptUtils.decrypt(new byte[]{}, 198);
			} else {
				event = Base64DecryptUtils.decrypt(new byte[]{}, 10);
				detail = HexDecryptUtils.decrypt(new byte[]{}, 27);
			}
			assistant.report(event, detail);
			assistant.markShown();
		}
	}

	public List<String> getNames() {
		return names;
	}

	public AdRequest getAssistant() {
		return assistant;
	}

	/**
	 * The request is stopped before the ad's data is dropped and released only after it. The image
	 * is recycled only if it is not recycled yet, while the thumbnail is only dropped.
	 */
	public void destroy() {
		if (assistant != null) {
			assistant.stop();
		}
		Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 227),
				Base64DecryptUtils.decrypt(new byte[]{}, 154));
		if (image != null && !image.isRecycled()) {
			image.recycle();
		}
		image = null;
		thumbnail = null;
		if (entity != null) {
			entity = null;
		}
		if (names != null) {
			names.clear();
			names = null;
		}
		if (extra != null) {
			extra = null;
		}
		if (starter != null) {
			starter = null;
		}
		if (rules != null) {
			rules = null;
		}
		if (videoAdListener != null) {
			videoAdListener = null;
		}
		if (assistant != null) {
			assistant.release();
		}
		if (adView != null) {
			adView = null;
		}
	}

	public static interface GameSdkBridge {
		public void attach(final VideoAdListener root, final List<View> items, final FrameLayout.LayoutParams layout);
	}

	/**
	 * Reports the same way as attachViews, but the layout goes to the bridge with a
	 * VideoAdListener as its target instead of a ViewGroup.
	 */
	public void attachOverlay(final VideoAdListener root, final List<View> items, final FrameLayout.LayoutParams layout) {
		if (bridge != null) {
			bridge.attach(root, items, layout);
		}
		// report the attach to the holder unless its status is -1
		if (assistant != null && assistant.getStatus() != -1) {
			String event;
			String detail;
			if (assistant.isEnabled()) {
				event = Base64DecryptUtils.decrypt(new byte[]{}, 59);
				detail = Base64DecryptUtils.decrypt(new byte[]{}, 4);
			} else {
				event = Base64DecryptUtils.decrypt(new byte[]{}, 197);
				detail = HexDecryptUtils.decrypt(new byte[]{}, 107);
			}
			assistant.report(event, detail);
			assistant.markShown();
		}
	}

}

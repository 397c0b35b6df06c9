/*
 * Checks two template pieces directly, with no ad loaded. The H5 template view forwards its
 * JavaScript bridge calls to the listener set on it. The video control view counts down the
 * remaining time, allows a skip after enough playback and passes mute through to the video view.
 * The bridge is found through the shadow WebView's registered interface, and the video view is an
 * anonymous subclass with its view-building methods stubbed out so the controls can be built on
 * it.
 */
package ad.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.template.web.WebTemplateView;
import app.ads.media.sdk.core.view.video.AdControlView;
import player.ad.base.core.video.view.AdVideoBaseView;
import sdk.template.web.TemplateJsInterface;
import sdk.template.web.TemplateUIController;

/** The H5 template's page bridge and the template video's controls, as the ad SDK drives them. */
@RunWith(RobolectricTestRunner.class)
public class TemplateViewsTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pageEventsOfTheH5TemplateReachItsListener() {
        final List<String> events = new ArrayList<>();
        WebTemplateView view = new WebTemplateView(context);
        view.setTemplateUIControllerAdListener(new TemplateUIController.AdListener() {
            public void onClick(String pkgName) { events.add("click " + pkgName); }
            public void onClose() { events.add("close"); }
            public void onPrivacy() { events.add("privacy"); }
            public void onPermission() { events.add("permission"); }
        });
        view.loadHtml("<html><body>ad</body></html>");
        // The interface is looked up after loadHtml, once the view has registered it on its
        // WebView under that name.
        TemplateJsInterface bridge = (TemplateJsInterface) shadowOf(view.webView).getJavascriptInterface("");
        bridge.onClick("com.example.app");
        bridge.clickAppPrivacy();
        bridge.clickAppPermission();
        bridge.onClose();
        // The list follows the order of the bridge calls, which shows each call reaching its own
        // listener method at once.
        assertEquals("[click com.example.app, privacy, permission, close]", events.toString());
    }

    @Test
    public void videoControlsCountDownOfferSkipAndMute() {
        AdVideoBaseView video = new AdVideoBaseView(context) {
            public void createViews(Context context) { }
            public ImageView getBackgroundImageView() { return null; }
            public TextureVideoView getTextureVideoView() { return null; }
        };
        video.adInfo = new BaseAdInfo();
        AdControlView controls = new AdControlView(context, video);
        controls.countdownText = new TextView(context);
        controls.muteButton = new ImageView(context);
        controls.onVideoStart();
        controls.onProgress(10000, 45000);
        // The countdown shows the seconds left: (45000 - 10000) / 1000 = 35.
        assertEquals("35", controls.countdownText.getText().toString());
        assertFalse(controls.canSkip());
        controls.onProgress(30000, 45000);
        // Skipping is refused at 10 of 45 seconds but allowed at 30, so the threshold lies between
        // those two positions.
        assertTrue(controls.canSkip());
        controls.onMuteChanged(true);
        assertTrue(video.muted);
        // Muting sets the video's muted flag while the mute button stays unselected.
        assertFalse(controls.muteButton.isSelected());
    }
}

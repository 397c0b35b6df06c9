/*
 * Opens in-app web pages. launchRule wraps the address and an optional message in a HostRuleParser
 * extra and starts one web activity from a pool thread. launch starts a different web activity
 * class at once, with address, title and extra as separate extras, and only from an Activity
 * context. The shared instance comes from SingletonBase.
 */
package app.core.sdk.module.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.ruleview.WebViewActivity2;

import app.core.sdk.common.util.ThreadUtils;
import AdContainer.NativeAd2.sdk.core.common.util.Logger2;

public class WebPageLauncher extends app.core.sdk.common.base.SingletonBase {

    /**
     * Made on first call through SingletonBase, which needs this class's implicit public
     * no-argument constructor.
     */
    public static WebPageLauncher instance() {
        return (WebPageLauncher) app.core.sdk.common.base.SingletonBase.getInstance(WebPageLauncher.class);
    }

    public void launchRule(final Context context, final String url, final String message) {
        // The start happens on a ThreadUtils pool thread, so this returns before the page opens.
        // The intent sets no FLAG_ACTIVITY_NEW_TASK, so the context must be one that can start
        // activities directly.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, WebViewActivity2.class);
                HostRuleParser parser = new HostRuleParser();
                parser.extra = url;
                parser.message = message;
                intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 7), parser);
                context.startActivity(intent);
            }
        });
    }

    public void launchRule(final Context context, final String url) {
        // The same as the three-argument form with a null message.
        launchRule(context, url, null);
    }

    public void launch(final Context context,
                       final String url, final String title, final String extra) {
        // The Activity check is needed because the intent carries no new-task flag.
        if (context instanceof Activity) {
            Intent intent = new Intent(context, com.selnobex.WebViewActivity2.class);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 182), url);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 46), title);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 239), extra);

            context.startActivity(intent);
        } else {
            // Without an Activity context nothing is started; the request is only logged
            final String result = Base64DecryptUtils.decrypt(new byte[]{}, 212) + url;
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 243), result);
        }
    }
}

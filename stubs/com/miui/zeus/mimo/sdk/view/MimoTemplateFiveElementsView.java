// Stand-in for the ad SDK's "five elements" line of an app ad (developer, version, privacy,
// permissions) (com.miui.zeus.mimo.sdk, not in this project): privacy and permission are links.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

public class MimoTemplateFiveElementsView extends LinearLayout {
    public final TextView infoView;
    public final TextView privacyView;
    public final TextView permissionView;
    public String privacyUrl;
    public String permissionUrl;
    public g listener;

    public interface g {
        void a(View view, String privacyUrl);

        void b(View view, String permissionUrl);
    }

    public MimoTemplateFiveElementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        infoView = new TextView(context);
        privacyView = new TextView(context);
        permissionView = new TextView(context);
        privacyView.setText("Privacy");
        permissionView.setText("Permissions");
        addView(infoView);
        addView(privacyView);
        addView(permissionView);
        privacyView.setOnClickListener(v -> { if (listener != null) listener.a(v, privacyUrl); });
        permissionView.setOnClickListener(v -> { if (listener != null) listener.b(v, permissionUrl); });
    }

    public void setTextColor(int color) {
        infoView.setTextColor(color);
        privacyView.setTextColor(color);
        permissionView.setTextColor(color);
    }

    public void a(Object appName, String developer, String version, String privacy, String permission,
                  boolean showPrivacy, boolean showPermission) {
        infoView.setText(developer + " " + version);
        privacyUrl = privacy;
        permissionUrl = permission;
        privacyView.setVisibility(showPrivacy ? VISIBLE : GONE);
        permissionView.setVisibility(showPermission ? VISIBLE : GONE);
    }

    public void setOnItemClickListener(g listener) {
        this.listener = listener;
    }
}

// Stand-in for the MiMo ad SDK's "five elements" widget (a closed ad SDK): app name, developer, version and
// the privacy and permission links; a tap on a link hands its URL to the item listener.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MimoTemplateFiveElementsView extends LinearLayout {
    public TextView infoView;
    public TextView privacyView;
    public TextView permissionView;
    public g listener;

    public MimoTemplateFiveElementsView(Context context) {
        this(context, null);
    }

    public MimoTemplateFiveElementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        infoView = new TextView(context);
        privacyView = new TextView(context);
        permissionView = new TextView(context);
        addView(infoView);
        addView(privacyView);
        addView(permissionView);
    }

    public void setTextColor(int color) {
        infoView.setTextColor(color);
        privacyView.setTextColor(color);
        permissionView.setTextColor(color);
    }

    public void a(String appName, String developer, String version, final String privacyUrl, final String permissionUrl,
                  boolean showLinks, boolean shadowLayer) {
        infoView.setText(appName + " " + version + " " + developer);
        privacyView.setText("Privacy");
        permissionView.setText("Permissions");
        privacyView.setVisibility(showLinks ? VISIBLE : GONE);
        permissionView.setVisibility(showLinks ? VISIBLE : GONE);
        if (shadowLayer) {
            infoView.setShadowLayer(1f, 0f, 1f, 0x80000000);
        }
        privacyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.a(v, privacyUrl);
                }
            }
        });
        permissionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.b(v, permissionUrl);
                }
            }
        });
    }

    public void setOnItemClickListener(g listener) {
        this.listener = listener;
    }

    /** Item listener: a = privacy link, b = permission link. */
    public interface g {
        void a(View v, String url);

        void b(View v, String url);
    }
}

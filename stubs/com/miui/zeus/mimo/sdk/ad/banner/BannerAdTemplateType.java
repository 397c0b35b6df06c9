// Stand-in for the MiMo ad SDK's banner template types (a closed ad SDK): the template named by the ad's
// template type, its layout and its five-elements text style. The SDK's own layouts are not here: each
// template uses the app's plain banner layout.
package com.miui.zeus.mimo.sdk.ad.banner;

import android.graphics.Color;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.yh.xxpsd.mig.R;

public enum BannerAdTemplateType {
    TEMPLATE_1("1", Color.BLACK, false),
    TEMPLATE_2("2", Color.WHITE, true);

    private final String type;
    private final int fiveElementsTextColor;
    private final boolean fiveElementsHasShadowLayer;

    BannerAdTemplateType(String type, int fiveElementsTextColor, boolean fiveElementsHasShadowLayer) {
        this.type = type;
        this.fiveElementsTextColor = fiveElementsTextColor;
        this.fiveElementsHasShadowLayer = fiveElementsHasShadowLayer;
    }

    public static BannerAdTemplateType typeOf(BaseAdInfo info) {
        if (info != null && TEMPLATE_2.type.equals(info.getTemplateType())) {
            return TEMPLATE_2;
        }
        return TEMPLATE_1;
    }

    public int getLayoutId(boolean useAppElements) {
        return R.layout.mimo_banner_template;
    }

    public int getFiveElementsTextColor() {
        return fiveElementsTextColor;
    }

    public boolean isFiveElementsHasShadowLayer() {
        return fiveElementsHasShadowLayer;
    }
}

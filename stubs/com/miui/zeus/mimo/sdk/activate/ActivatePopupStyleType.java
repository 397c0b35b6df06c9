// Stand-in for the MiMo ad SDK's activation popup style enum (a closed ad SDK): a style code names style A or B,
// and create() gives the app's own popup of that style.
package com.miui.zeus.mimo.sdk.activate;

import AdContainer.NativeAd2.core.ads.sdk.popup.style.StyleBPopup;
import AdContainer.NativeAd2.sdk.core.ui.activate.dialog.StyleAPopup;
import adsdk.internal.impl.core.common.popup.dialog.ActivateDialog;

public enum ActivatePopupStyleType {
    POPUP_A("A"), POPUP_B("B");

    private final String code;

    ActivatePopupStyleType(String code) {
        this.code = code;
    }

    public static ActivatePopupStyleType typeOf(String code) {
        for (ActivatePopupStyleType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }

    public ActivateDialog create() {
        return this == POPUP_A ? new StyleAPopup() : new StyleBPopup();
    }
}

// Stand-in for the ad SDK's "open the installed app" popup view, style B (com.miui.zeus.mimo.sdk,
// not in this project): the app's icon address, a title, an Open and a Cancel button.
package com.miui.zeus.mimo.sdk.activate.view;

import android.app.Activity;
import android.content.Context;

public class ActivatePopupStyleViewB extends ActivatePopupStyleViewA {
    public String imageUrl;

    public ActivatePopupStyleViewB(Context context) {
        super(context);
    }

    public static ActivatePopupStyleViewB a(Activity activity) {
        return new ActivatePopupStyleViewB(activity);
    }

    public void setImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

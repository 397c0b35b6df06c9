// Stand-in for the MiMo ad SDK's RewardSkipCountDownView (a closed ad SDK): a plain countdown text view.
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RewardSkipCountDownView extends TextView {
    public RewardSkipCountDownView(Context context) {
        super(context);
    }

    public RewardSkipCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package sdk.template.reward.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The end page of the reward template, shown when the video has ended. */
public class EndPageView extends FrameLayout {
    public EndPageView(Context context) {
        super(context);
    }

    public EndPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package ad.control;

import android.app.Activity;
import android.view.View;

public interface AdHost {
    void bindView(View view, String pkg);
    Activity getActivity();
}

/*
 * Holds the ids a native template sets in createViews so its parts can be found under the root
 * view. An id never set stays 0, as in FloatingTemplateView, which sets only the video and logo
 * ids.
 */
package ad.overlay.core.view;

import android.view.View;

public class ViewHolders {
    /** The ids of a native template's parts (media, logo, title, button, description) under its root view. */
    public static class Holder {
        public final View root;
        public int videoViewId;
        public int logoViewId;
        public int titleViewId;
        public int buttonViewId;
        public int descViewId;

        public Holder(View root) {
            this.root = root;
        }

        public void setVideoViewId(int id) {
            videoViewId = id;
        }

        public void setLogoViewId(int id) {
            logoViewId = id;
        }

        public void setTitleViewId(int id) {
            titleViewId = id;
        }

        public void setButtonViewId(int id) {
            buttonViewId = id;
        }

        public void setDescViewId(int id) {
            descViewId = id;
        }
    }
}

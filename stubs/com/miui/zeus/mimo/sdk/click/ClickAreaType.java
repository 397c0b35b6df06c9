// Stand-in for the MiMo ad SDK's click area types (a closed ad SDK): each clickable part of a template view.
package com.miui.zeus.mimo.sdk.click;

public enum ClickAreaType {
    TYPE_SUMMARY("summary"), TYPE_PICTURE("picture"), TYPE_BUTTON("button"), TYPE_OTHER("other"),
    TYPE_ADMARK("admark"), TYPE_FORWARD("forward"), TYPE_VIDEO("video"), TYPE_COUNTDOWN("countdown");

    private final String tag;

    ClickAreaType(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public static ClickAreaType typeOf(String tag) {
        for (ClickAreaType type : values()) {
            if (type.tag.equals(tag)) {
                return type;
            }
        }
        return TYPE_OTHER;
    }
}

// Stand-in for the MiMo ad SDK's shared Gson (a closed ad SDK).
package com.miui.zeus.mimo.sdk.utils;

import com.google.gson.Gson;

public class GsonHolder {
    public static final Gson GSON = new Gson();

    public static Gson b() {
        return GSON;
    }
}

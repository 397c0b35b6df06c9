package com.norravia;

// Entry points implemented in the bundled native library.
public final class tvyumw {
    private tvyumw() {}

    public static native void lnZNSd();

    public static native void 欚矘襵襵矘襵纒(int first, int second, int third, String value);
}

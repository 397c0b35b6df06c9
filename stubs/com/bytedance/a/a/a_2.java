/*
 * Stand-in for an enum of an outside analytics SDK (not in the project): the constant the project
 * uses, and a() giving its value as text.
 */
package com.bytedance.a.a;

import java.util.Locale;

public enum a_2 {
    CLICK;

    public String a() {
        return name().toLowerCase(Locale.ROOT);
    }
}

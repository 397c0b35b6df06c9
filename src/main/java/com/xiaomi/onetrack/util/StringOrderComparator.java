/*
 * Orders strings naturally, with null before any non-null string and two nulls equal.
 */
package com.xiaomi.onetrack.util;

import java.util.Comparator;

public class StringOrderComparator implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        return b == null ? 1 : a.compareTo(b);
    }
}

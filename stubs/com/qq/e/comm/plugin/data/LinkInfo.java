/* Stand-in for the ad SDK plug-in's link info (outside code): plain fields. */
package com.qq.e.comm.plugin.data;

import java.util.Arrays;

public class LinkInfo {
    public String name;
    public String value;
    public String label;
    public String detail;
    public String mode;
    public String[] values;

    @Override
    public String toString() {
        return "LinkInfo{name=" + name + ", value=" + value + ", values=" + Arrays.toString(values) + ", label=" + label
                + ", detail=" + detail + ", mode=" + mode + "}";
    }
}

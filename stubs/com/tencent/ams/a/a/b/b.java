/*
 * Stand-in for the monitoring module's company entry (outside code): name, domain (b.a), signature
 * parameter (c.b), arguments (e.a), separator f, equalizer g, fixed parameters i (a JSON object).
 */
package com.tencent.ams.a.a.b;

import java.util.List;

public class b {
    public String a;
    public Domain b;
    public Signature c;
    public Arguments e;
    public String f;
    public String g;
    public String i;

    public static class Domain {
        public String a;
    }

    public static class Signature {
        public String b;
    }

    public static class Arguments {
        public List<a_2> a;
    }
}

/* Stand-in for the monitoring module's URL argument (outside code): device key, URL parameter name, required. */
package com.tencent.ams.a.a.b;

public class a_2 {
    public String a;
    public String b;
    public boolean d;
}

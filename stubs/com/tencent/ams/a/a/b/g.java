/* Stand-in for the monitoring module's config (outside code): the monitor companies. */
package com.tencent.ams.a.a.b;

import java.util.List;

public class g {
    public List<b> b;
}

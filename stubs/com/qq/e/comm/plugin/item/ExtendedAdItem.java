/* Stand-in for the ad SDK plug-in's extended ad item (outside code): an ad shown for another ad (its source). */
package com.qq.e.comm.plugin.item;

import com.qq.e.comm.plugin.model.AdItem;

public class ExtendedAdItem extends AdItem {
    public String source;
    public String target;
    public int scene;
    public boolean valid = true;
    public AdItem adData;

    public String getSource() { return source; }
    public String getTarget() { return target; }
    public int getScene() { return scene; }
    public boolean isValid() { return valid; }
    public AdItem getAdData() { return adData; }
}

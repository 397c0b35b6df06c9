/*
 * Eight int values from one view event. BaseAdTracker sends typeA to typeD as x, y, upX and upY.
 */
package AdContainer.sdk.core.ads.internal.tracking;

public class ViewEventInfo {
    public int typeA;
    public int typeB;
    public int typeC;
    public int typeD;
    public int typeE;
    public int typeF;
    public int typeG;
    public int typeH;
}

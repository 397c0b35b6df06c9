package app.device.info.billing;

/** One payment's result: its type (0 = paid) and its amount in fen. */
public class AdViewCallback {
    private final int adType;
    private final int adMessage;

    public AdViewCallback(int adType, int adMessage) {
        this.adType = adType;
        this.adMessage = adMessage;
    }

    public int getAdType() {
        return adType;
    }

    public int getAdMessage() {
        return adMessage;
    }
}

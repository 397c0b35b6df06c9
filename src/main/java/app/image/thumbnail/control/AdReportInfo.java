package app.image.thumbnail.control;

/** The ad a stats report is about: its id, type and position. */
public class AdReportInfo {
    public String adId;
    public int adType;
    public String adPosition;

    public AdReportInfo(String adId, int adType, String adPosition) {
        this.adId = adId;
        this.adType = adType;
        this.adPosition = adPosition;
    }

    public String getAdId() {
        return adId;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdPosition() {
        return adPosition;
    }
}

/* Stand-in for the ad SDK plug-in's app info of an ad (outside code): plain fields. */
package com.qq.e.comm.plugin.data;

public class AdInfo {
    public AdDetail detail;
    public String packageName;
    public int rating;
    public double score;
    public String appName;
    public String description;
    public long packageSize;
    public int status;
    public long downloadCount;
    public String iconUrl;

    public void setDetail(AdDetail detail) { this.detail = detail; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getPackageName() { return packageName; }
    public void setRating(int rating) { this.rating = rating; }
    public void setScore(double score) { this.score = score; }
    public void setAppName(String appName) { this.appName = appName; }
    public void setDescription(String description) { this.description = description; }
    public void setPackageSize(long packageSize) { this.packageSize = packageSize; }
    public void setStatus(int status) { this.status = status; }
    public void setDownloadCount(long downloadCount) { this.downloadCount = downloadCount; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
}

/* Stand-in for the ad SDK plug-in's app detail of an ad (outside code): plain fields. */
package com.qq.e.comm.plugin.data;

public class AdDetail {
    public String name;
    public String developer;
    public long size;
    public String version;
    public String privacyUrl;
    public String permissionUrl;

    public void setName(String name) { this.name = name; }
    public void setDeveloper(String developer) { this.developer = developer; }
    public void setSize(long size) { this.size = size; }
    public void setVersion(String version) { this.version = version; }
    public void setPrivacyUrl(String privacyUrl) { this.privacyUrl = privacyUrl; }
    public void setPermissionUrl(String permissionUrl) { this.permissionUrl = permissionUrl; }
}

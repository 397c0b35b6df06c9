/*
 * An immutable settings object made through its nested Builder. The builder collects values, and
 * build passes the builder to the private constructor, which copies every field once. The getters
 * then expose the values to AppContext and OneTrack.
 */
package com.xiaomi.onetrack;

/** What the app tells the tracking code about itself. */
public class Configuration {
    private final String appId;
    private final String appKey;
    private final String adEventAppId;
    private final String channel;
    private final String pluginId;
    private final OneTrack.Mode mode;
    private final boolean international;

    private Configuration(Builder builder) {
        appId = builder.appId;
        appKey = builder.appKey;
        adEventAppId = builder.adEventAppId;
        channel = builder.channel;
        pluginId = builder.pluginId;
        mode = builder.mode;
        international = builder.international;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAdEventAppId() {
        return adEventAppId;
    }

    public String getChannel() {
        return channel;
    }

    public String getPluginId() {
        return pluginId;
    }

    public OneTrack.Mode getMode() {
        return mode;
    }

    public boolean isInternational() {
        return international;
    }

    public static class Builder {
        private String appId;
        private String appKey;
        private String adEventAppId;
        private String channel;
        private String pluginId;
        /**
         * Mode starts as APP. Fields that are never set stay null, and international stays false.
         */
        private OneTrack.Mode mode = OneTrack.Mode.APP;
        private boolean international;

        /**
         * Each setter returns the builder, so calls can be chained before build.
         */
        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAdEventAppId(String adEventAppId) {
            this.adEventAppId = adEventAppId;
            return this;
        }

        /**
         * Each call makes a new Configuration from the builder's current values, so later builder
         * changes do not affect it.
         */
        public Configuration build() {
            return new Configuration(this);
        }
    }
}

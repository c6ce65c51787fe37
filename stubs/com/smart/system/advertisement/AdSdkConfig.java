// Stand-in for the ad SDK's AdSdkConfig (com.smart.system.advertisement, not served by any
// registry): the channel and app id handed to JJAdManager.init.
package com.smart.system.advertisement;

public class AdSdkConfig {
    final String smartLibsChannel;
    final String smartLibsAppId;

    private AdSdkConfig(Builder builder) {
        this.smartLibsChannel = builder.smartLibsChannel;
        this.smartLibsAppId = builder.smartLibsAppId;
    }

    public static class Builder {
        private String smartLibsChannel;
        private String smartLibsAppId;

        public Builder setSmartLibsChannel(String channel) {
            this.smartLibsChannel = channel;
            return this;
        }

        public Builder setSmartLibsAppID(String appId) {
            this.smartLibsAppId = appId;
            return this;
        }

        public AdSdkConfig build() {
            return new AdSdkConfig(this);
        }
    }
}

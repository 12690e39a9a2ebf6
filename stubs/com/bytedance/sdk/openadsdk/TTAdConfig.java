// Stand-in for the ad SDK's configuration; the stand-in needs none of it.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    /**
     * Every setter here returns the builder without storing anything, and build gives an empty
     * config. The ad SDK's builder instead carries the app id and the other settings into the
     * TTAdConfig it builds.
     */
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public Builder needClearTaskReset() {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}

/*
 * A builder takes a position id, refresh interval and back-URL info; build() copies them into
 * final fields.
 */
package com.vivo.mobilead.banner;

import com.vivo.mobilead.model.BackUrlInfo;

/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): a banner's position id and settings. */
public class BannerAdParams {
    public final String posId;
    public final int refreshIntervalSeconds;
    public final BackUrlInfo backUrlInfo;

    private BannerAdParams(Builder builder) {
        posId = builder.posId;
        refreshIntervalSeconds = builder.refreshIntervalSeconds;
        backUrlInfo = builder.backUrlInfo;
    }

    public static class Builder {
        private final String posId;
        private int refreshIntervalSeconds;
        private BackUrlInfo backUrlInfo;

        public Builder(String posId) {
            this.posId = posId;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            refreshIntervalSeconds = seconds;
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            this.backUrlInfo = backUrlInfo;
            return this;
        }

        public BannerAdParams build() {
            return new BannerAdParams(this);
        }
    }
}

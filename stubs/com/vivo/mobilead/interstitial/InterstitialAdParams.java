package com.vivo.mobilead.interstitial;

import com.vivo.mobilead.model.BackUrlInfo;

/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): an interstitial's position id and settings. */
public class InterstitialAdParams {
    public final String posId;
    public final BackUrlInfo backUrlInfo;

    private InterstitialAdParams(Builder builder) {
        posId = builder.posId;
        backUrlInfo = builder.backUrlInfo;
    }

    public static class Builder {
        private final String posId;
        private BackUrlInfo backUrlInfo;

        public Builder(String posId) {
            this.posId = posId;
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            this.backUrlInfo = backUrlInfo;
            return this;
        }

        public InterstitialAdParams build() {
            return new InterstitialAdParams(this);
        }
    }
}

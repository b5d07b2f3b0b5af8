package com.vivo.mobilead.video;

/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): a rewarded video's position id. */
public class VideoAdParams {
    public final String posId;

    private VideoAdParams(Builder builder) {
        posId = builder.posId;
    }

    public static class Builder {
        private final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        public VideoAdParams build() {
            return new VideoAdParams(this);
        }
    }
}

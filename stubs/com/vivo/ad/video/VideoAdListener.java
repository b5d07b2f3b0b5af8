package com.vivo.ad.video;

/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): what a rewarded video reports. */
public interface VideoAdListener {

    void onAdLoad();

    void onAdFailed(String reason);

    void onVideoError(String reason);

    void onVideoClose(int position);

    void onVideoStart();

    void onVideoCompletion();

    void onRequestLimit();

    void onFrequency();

    void onNetError(String reason);

    void onVideoCloseAfterComplete();
}

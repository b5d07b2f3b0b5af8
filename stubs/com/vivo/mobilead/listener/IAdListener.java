package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): what a banner or interstitial ad reports. */
public interface IAdListener {

    void onAdReady();

    void onAdShow();

    void onAdFailed(VivoAdError error);

    void onAdClosed();

    void onAdClick();
}

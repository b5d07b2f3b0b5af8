/*
 * Adds ad entry points for banners, interstitials, reward and plain video, splash and video
 * readiness to the channel handler base; each takes a data string and does nothing until
 * overridden.
 */
package com.peldario.sdk.core.sdk.handler;

public abstract class BXSDKADHandler extends  BXSDKHandler {

    public void createBanner(String data) {
    }

    public void hideBanner(String data) {
    }

    public void removeBanner(String data) {
    }

    public void showBanner(String data) {
    }

    public void showInsertionAd(String data) {
    }

    public void showRewardVideo(String data) {
    }

    public void showVideoAd(String data) {
    }

    public void showSplashAd(String data) {
    }

    public void IsVideoPrepare(String data) {
    }

}

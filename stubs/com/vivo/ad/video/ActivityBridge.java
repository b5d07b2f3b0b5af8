package com.vivo.ad.video;

/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): passes the activity's resume and pause to a playing video. */
public interface ActivityBridge {

    void onResume();

    void onPause();
}

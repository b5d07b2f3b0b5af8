package com.vivo.mobilead.manager;

import android.app.Application;

/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): holds the media id it was started with. */
public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();

    public String mediaId;

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Application application, String mediaId) {
        this.mediaId = mediaId;
    }
}

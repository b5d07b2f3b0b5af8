package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.video.VideoAdListener;

/**
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt here). Results come on the main
 * looper. By default a video fills and is watched to the end; a test sets noFill for no video,
 * closedEarly for a player who closes it before the end.
 */
public class VivoVideoAd {
    public static boolean noFill;
    public static boolean closedEarly;
    /** Where an early close stops the video, in seconds. */
    public static final int EARLY_CLOSE_POSITION = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VideoAdListener listener;
    private boolean loaded;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = !noFill;
                if (loaded) {
                    listener.onAdLoad();
                } else {
                    listener.onAdFailed("no ad to fill");
                }
            }
        });
    }

    public void showAd(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoStart();
                if (closedEarly) {
                    listener.onVideoClose(EARLY_CLOSE_POSITION);
                } else {
                    listener.onVideoCompletion();
                    listener.onVideoCloseAfterComplete();
                }
            }
        });
    }
}

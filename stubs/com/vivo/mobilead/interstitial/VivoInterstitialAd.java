package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

/**
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt here). Results come on the main
 * looper. By default an ad fills; a test sets noFill for none. Showing a loaded ad plays the
 * player closing it at once.
 */
public class VivoInterstitialAd {
    public static boolean noFill;
    /** Loads asked for, by every interstitial. */
    public static int loadCount;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IAdListener listener;
    private boolean loaded;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        loadCount++;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = !noFill;
                if (loaded) {
                    listener.onAdReady();
                } else {
                    listener.onAdFailed(new VivoAdError("no ad to fill"));
                }
            }
        });
    }

    public void showAd() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                listener.onAdClosed();
            }
        });
    }
}

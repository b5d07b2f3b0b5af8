package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;

/**
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt here). The banner is a placeholder of
 * a banner's size: one solid bar with the word "AD". It reports onAdShow on the main looper once
 * the constructor has returned.
 */
public class VivoBannerAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView adView;

    public VivoBannerAd(Activity activity, BannerAdParams params, final IAdListener listener) {
        adView = new TextView(activity);
        adView.setText("AD");
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.rgb(0x41, 0x5F, 0xFF));
        float density = activity.getResources().getDisplayMetrics().density;
        adView.setMinWidth((int) (320 * density));
        adView.setMinHeight((int) (50 * density));
        adView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // Nothing is fetched: onAdShow always follows, never onAdFailed, though a real banner may
        // fail.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}

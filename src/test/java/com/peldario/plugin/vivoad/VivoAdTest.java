/*
 * Exercises the VivoAd handler through JS calls: banner creation, placement and removal in the
 * activity's content view, interstitial and reward-video results sent as unified callbacks, and
 * clean-up on destroy. Banners are found by walking the view tree for a TextView that reads "AD".
 * VivoInterstitialAd and VivoVideoAd statics, set before launch, decide whether ads fill or close
 * early, and they count the loads.
 */
package com.peldario.plugin.vivoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peldario.laya.GameTestBase;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.video.VivoVideoAd;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

public class VivoAdTest extends GameTestBase {

    /**
     * location "1" puts the banner at the top and "2" at the bottom; TOP and BOTTOM differ only in
     * that field.
     */
    private static final String TOP = "{\"id\":\"b1\",\"location\":\"1\",\"width\":\"320\",\"heigh\":\"50\"}";
    private static final String BOTTOM = "{\"id\":\"b1\",\"location\":\"2\",\"width\":\"320\",\"heigh\":\"50\"}";

    /**
     * Builds the callback JS gets for an ad result, e.g. adResult("23001", 1, "") gives
     * {"id":"23001","type":1,"param":{"handlerName":"bxVivoAd","desc":""}}.
     */
    private static String adResult(String id, int type, String desc) {
        return "{\"id\":\"" + id + "\",\"type\":" + type + ",\"param\":{\"handlerName\":\"bxVivoAd\",\"desc\":\"" + desc + "\"}}";
    }

    private static void ad(String method, String param) {
        js("VivoAd", method, param);
    }

    /** The banners that stand in the activity's content. */
    private List<View> banners() {
        List<View> found = new ArrayList<>();
        collectBanners(activity.findViewById(android.R.id.content), found);
        return found;
    }

    private static void collectBanners(View view, List<View> found) {
        // A matching TextView is collected without looking inside it; other view groups are
        // searched depth-first, in child order.
        if (view instanceof TextView && "AD".contentEquals(((TextView) view).getText())) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectBanners(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private View onlyBanner() {
        List<View> found = banners();
        // Fails unless exactly one banner is present, so a banner left over from an earlier create
        // is caught.
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static FrameLayout.LayoutParams place(View banner) {
        return (FrameLayout.LayoutParams) banner.getLayoutParams();
    }

    @Test
    public void bannerShowsAtTheTopAndHides() {
        launch();
        ad("createBanner", TOP);
        ad("showBanner", "");
        View banner = onlyBanner();
        assertTrue(banner.isShown());
        // The banner sits in its own FrameLayout, which is a direct child of android.R.id.content.
        assertTrue(banner.getParent() instanceof FrameLayout);
        assertSame(activity.findViewById(android.R.id.content), banner.getParent().getParent());
        // A top banner is centred, with no top margin on the default screen.
        assertEquals(Gravity.TOP | Gravity.CENTER, place(banner).gravity);
        assertEquals(0, place(banner).topMargin);

        ad("hideBanner", "");
        // After hideBanner no banner view is left anywhere in the content tree.
        assertTrue(banners().isEmpty());
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void topBannerSitsLowerOnATwoToOneScreen() {
        launch();
        ad("createBanner", TOP);
        ad("showBanner", "");
        // On a 360 by 720 dp screen, twice as tall as it is wide, the top banner gets a topMargin
        // of 55 instead of 0.
        assertEquals(55, place(onlyBanner()).topMargin);
    }

    @Test
    public void sameBannerParamsKeepTheBannerOtherParamsReplaceIt() {
        launch();
        ad("createBanner", TOP);
        ad("showBanner", "");
        View first = onlyBanner();

        // Creating with identical params keeps the shown view; different params detach the old
        // view at once, and the new banner appears only after showBanner.
        ad("createBanner", TOP);
        assertSame(first, onlyBanner());

        ad("createBanner", BOTTOM);
        assertNull(first.getParent());
        ad("showBanner", "");
        View second = onlyBanner();
        assertNotSame(first, second);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, place(second).gravity);
    }

    @Test
    public void showBeforeCreateOrAfterRemoveShowsNothing() {
        launch();
        ad("showBanner", "");
        assertTrue(banners().isEmpty());
        ad("createBanner", TOP);
        ad("showBanner", "");
        ad("removeBanner", "");
        assertTrue(banners().isEmpty());
        ad("showBanner", "");
        assertTrue(banners().isEmpty());
        // Showing before any create, or after removeBanner, neither shows a banner nor logs a
        // handlerNotifyUnified error.
        assertFalse(logged("handlerNotifyUnified error"));
    }

    @Test
    public void closedInterstitialTellsJsAndLoadsTheNext() {
        launch();
        ad("showInsertionAd", "");
        assertJson(adResult("23003", 1, ""), lastUnified());
        // One load at launch, plus one more after the interstitial was closed.
        assertEquals(2, VivoInterstitialAd.loadCount);
    }

    @Test
    public void unfilledInterstitialIsLoadedThreeTimesAndNothingReachesJs() {
        VivoInterstitialAd.noFill = true;
        launch();
        // With no fill each load round stops after three attempts, three at launch and three more
        // after showInsertionAd, and the failed show sends nothing to JS.
        assertEquals(3, VivoInterstitialAd.loadCount);
        ad("showInsertionAd", "");
        assertEquals(6, VivoInterstitialAd.loadCount);
        assertTrue(unified().isEmpty());
    }

    @Test
    public void rewardVideoWatchedToTheEndRewards() {
        launch();
        ad("showRewardVideo", "");
        assertJson(adResult("23001", 1, ""), lastUnified());
    }

    @Test
    public void rewardVideoClosedEarlyOrNotFilledGivesNoReward() {
        VivoVideoAd.closedEarly = true;
        launch();
        ad("showRewardVideo", "");
        // Closing early and not filling both send 23001 with type 0; only desc tells them apart.
        assertJson(adResult("23001", 0, "完全观看才能获得奖励！"), lastUnified());

        VivoVideoAd.noFill = true;
        ad("showRewardVideo", "");
        assertJson(adResult("23001", 0, "请求广告失败、不展示播放视频"), lastUnified());
    }

    @Test
    public void videoIsPreparedUntilShownThenShowLoadsAndPlaysOne() {
        launch();
        ad("IsVideoPrepare", "");
        // 23002 answers whether a video is ready: one is loaded at launch, so 1; after
        // showRewardVideo uses it, 0, yet the next show still loads, plays and rewards.
        assertJson(adResult("23002", 1, ""), lastUnified());
        ad("showRewardVideo", "");
        ad("IsVideoPrepare", "");
        assertJson(adResult("23002", 0, ""), lastUnified());

        ad("showRewardVideo", "");
        assertJson(adResult("23001", 1, ""), lastUnified());
    }

    @Test
    public void destroyTakesTheBannerAway() {
        launch();
        ad("createBanner", TOP);
        ad("showBanner", "");
        View banner = onlyBanner();
        controller.pause().stop().destroy();
        // Destroying the activity detaches the banner, so no banner view outlives it.
        assertNull(banner.getParent());
        assertTrue(banners().isEmpty());
    }
}

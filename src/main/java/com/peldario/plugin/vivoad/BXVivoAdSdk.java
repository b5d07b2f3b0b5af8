/*
 * Drives banner, interstitial and rewarded video ads through the mobile ad SDK and reports
 * outcomes to the game through BXSDKUtils.notifyUnitySdk. onCreateApplication initialises the SDK
 * with the media ID, and init then sets up the three ad types and preloads the interstitial and
 * the video. A banner is rebuilt from the stored BannerParams each time it is shown, and it is
 * closed by tearing down its FrameLayout. Flags shared between the request methods and the
 * listener callbacks decide whether a request shows an ad at once or waits for the next load.
 */
package com.peldario.plugin.vivoad;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peldario.plugin.vivoad.bean.BannerParams;
import com.peldario.sdk.core.device.BXDeviceInfo;
import com.peldario.sdk.core.sdk.BXSDKConfig;
import com.peldario.sdk.core.sdk.BXSDKUtils;
import com.peldario.sdk.core.sdk.bean.BXNotifyDataBean;
import com.peldario.sdk.core.sdk.handler.BXSDKADHandler;
import com.peldario.sdk.core.tools.BXLogTools;
import com.peldario.sdk.core.tools.GJsonHelper;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

import java.util.HashMap;
import java.util.Map;

public class BXVivoAdSdk extends BXSDKADHandler{

    public static final String BX_INF_HANDLER_NAME = "handlerName";
    private static int errorLoadCount = 0;
    /**
     * Set in onCreateApplication; the video load callback reaches the activity through it.
     */
    private static BXVivoAdSdk instance;
    /**
     * Whether the game currently wants the banner visible. When a banner appears, the banner
     * listener's onAdShow reads this flag and hides the banner if it is false.
     */
    private boolean isShowBanner = false;

    /**
     * Seconds between banner rotations, passed to every banner builder.
     */
    private int refreshInterval = 15;
    private FrameLayout mFrameLayout;
    String mediaID = "YOUR_VIVO_MEDIA_ID";
    String bannerId = "YOUR_VIVO_BANNER_ID";
    String interstitialId = "YOUR_VIVO_INTERSTITIAL_ID";
    String videoId = "YOUR_VIVO_VIDEO_ID";
    BannerParams _tempBannerParam;
    /**
     * True from the interstitial's onAdReady until the next failure or show. The field is static,
     * so every instance shares it.
     */
    public static boolean _isLoadInterstialReady = false;
    /**
     * Counts failed interstitial loads since the last reset; retries stop once it reaches 3. It is
     * reset when an ad closes and when a show request finds no ad ready.
     */
    public static int initInterstitialLoadCount = 0;
    // Set when an interstitial is asked for before one has loaded, so it shows once it loads.
    private boolean isShowInsertion = false;

    // 激励视频使用
    private boolean isAwardLoadSuccess = false;
    /**
     * Set when a video is asked for and no ad object exists; onAdLoad then shows the video as soon
     * as it loads.
     */
    private boolean isPlayVideo = false;

    /**
     * Given by setActivityBridge; when set, it receives the resume and pause calls.
     */
    private ActivityBridge mActivityBridge;

    private VivoBannerAd mVivoBanner;
    private VivoVideoAd mVideoAD;
    private VivoInterstitialAd mVivoInterstialAd;



    //屏幕下方Banner事件监听
    private IAdListener mBottomIAdListener = new IAdListener() {
        @Override
        public void onAdReady() {
        }

        // Makes the view visible when the game wants the banner shown; otherwise hideBanner tears
        // the whole banner down.
        @Override
        public void onAdShow() {
            BXLogTools.DebugLog("vivoad onAdShow");
            //原生广告Banner展现时回调

            View view = mVivoBanner.getAdView();
            if( view != null ) {
                if( isShowBanner ) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    hideBanner("");
                }
            }
        }


        @Override
        public void onAdFailed(VivoAdError error) {
            //广告加载失败回调
        }

        @Override
        public void onAdClosed() {
            //原生广告关闭后回调
        }

        @Override
        public void onAdClick() {
            //原生广告Banner点击时回调
        }
    };


    @Override
    protected void onCreateApplication() {
        instance = this;
        // SDK init failures are logged and not rethrown.
        try {
            BXLogTools.DebugLog("vivoad begin init1111111");
            VivoAdManager.getInstance().init(application, mediaID);
            VOpenLog.setEnableLog(false);
            BXLogTools.DebugLog("vivoad begin init");
        } catch ( Exception e ) {
            BXLogTools.DebugLog("onCreateApplication" + e.toString());
        }

    }

    @Override
    protected void init() {
            BXLogTools.DebugLog("vivoad  appid: "+mediaID+" bannerId: "+bannerId);
            initBanner();
            initInterstialAd();
            initVideo();
    }

    private void initBanner() {
        BXLogTools.DebugLog("vivoad banner init");
    }

    private void initInterstialAd() {
        // 初始化参数
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder( interstitialId ); //vivo平台广告位Id
        //设置返回Url信息
        BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst");
        builder.setBackUrlInfo(backUrlInfo);
        // 创建广告
        mVivoInterstialAd = new VivoInterstitialAd( activity, builder.build(), new IAdListener() {
            @Override
            public void onAdClosed() {
                // Resets the retry budget before reloading, so a later failure gets three tries
                // again.
                initInterstitialLoadCount = 0;
                notifyAwardVideoUnitySdk( BXSDKConfig.NOTIF_DATA_ID_PLUGIN_AD_CLOSE_INTERSTITIAL, BXSDKConfig.UNIFIED_SUCCESS );
                mVivoInterstialAd.load();
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError)
            {
                BXLogTools.DebugLog("showInsertionAd error");
                _isLoadInterstialReady = false;
                //广告加载失败回调，最多重试3次
                initInterstitialLoadCount++;
                // Example: the first and second failures bring the count to 1 and 2 and trigger
                // reloads. The third brings it to 3, and no load follows until a close or a show
                // request resets the count.
                if( initInterstitialLoadCount < 3 ) {
                    if( mVivoInterstialAd != null ) {
                        mVivoInterstialAd.load();
                    }
                }
            }

            @Override
            public void onAdReady() {
                _isLoadInterstialReady = true;
                BXLogTools.DebugLog("showInsertionAd onReady");
                //成功加载
                if( isShowInsertion ) {
                    isShowInsertion = false;
                    showInsertionAd("");
                }
            }

            @Override
            public void onAdShow() {
                //广告展示
                BXLogTools.DebugLog("showInsertionAd onAdShow");
            }

            @Override
            public void onAdClick() {
                //广告点击回调
            }
        });

        // Preloads, so a later showInsertionAd can show at once.
        mVivoInterstialAd.load();
        BXLogTools.DebugLog("vivoad inter init");

    }

    private void initVideo() {
        //视频广告参数
        VideoAdParams.Builder builder = new VideoAdParams.Builder( videoId ); //vivo平台广告位Id
        // Each initVideo builds a new ad object with load success set to false, so IsVideoPrepare
        // reports failure until this object loads.
        isAwardLoadSuccess = false;
        mVideoAD = new VivoVideoAd(activity, builder.build(), new VideoAdListener() {
            @Override
            public void onAdLoad() {
                isAwardLoadSuccess = true;
                BXLogTools.DebugLog("vivoad video loaded");
                errorLoadCount = 0;
                if( isPlayVideo ) {
                    // This runs inside a callback, so it takes the activity from the static
                    // instance; it shows only when a show was requested before loading finished.
                    mVideoAD.showAd( instance.activity );
                }
            }

            @Override
            public void onAdFailed(String s) {
                BXLogTools.DebugLog("请求广告失败、不展示播放视频");
                // Every ending callback drops mVideoAD, so the next showRewardVideo finds null and
                // builds and loads a fresh ad.
                mVideoAD = null;
                notifyAwardVideoUnitySdk( BXSDKConfig.NOTIFY_DATA_ID_PLUGIN_AD_SHOW, BXSDKConfig.UNIFIED_FAIL, "请求广告失败、不展示播放视频");
            }

            @Override
            public void onVideoError(String s) {
                BXLogTools.DebugLog("vivoad video onVideoError");
                notifyAwardVideoUnitySdk( BXSDKConfig.NOTIFY_DATA_ID_PLUGIN_AD_SHOW, BXSDKConfig.UNIFIED_FAIL, "视频播放错误" );
                mVideoAD = null;
            }

            @Override
            public void onVideoClose(int i) {
                BXLogTools.DebugLog("vivoad video onVideoClose");
                // Closing before the video completes is reported as a failure with a message; only
                // onVideoCloseAfterComplete reports success.
                notifyAwardVideoUnitySdk( BXSDKConfig.NOTIFY_DATA_ID_PLUGIN_AD_SHOW, BXSDKConfig.UNIFIED_FAIL, "完全观看才能获得奖励！" );
                mVideoAD = null;
            }

            @Override
            public void onVideoStart() {
                BXLogTools.DebugLog("vivoad video onVideoStart");
            }

            @Override
            public void onVideoCompletion() {
                BXLogTools.DebugLog("vivoad video onVideoCompletion");
            }

            @Override
            public void onRequestLimit() {
                BXLogTools.DebugLog("vivoad video onRequestLimit");
            }

            @Override
            public void onFrequency() {
                BXLogTools.DebugLog("vivoad video onFrequency");
                notifyAwardVideoUnitySdk( BXSDKConfig.NOTIFY_DATA_ID_PLUGIN_AD_SHOW, BXSDKConfig.UNIFIED_FAIL, "广告请求太频繁" );
                mVideoAD = null;
            }

            @Override
            public void onNetError(String s) {
                BXLogTools.DebugLog("vivoad video onNetError");
                notifyAwardVideoUnitySdk( BXSDKConfig.NOTIFY_DATA_ID_PLUGIN_AD_SHOW, BXSDKConfig.UNIFIED_FAIL, "网络错误" );
                mVideoAD = null;
            }

            @Override
            public void onVideoCloseAfterComplete() {
                BXLogTools.DebugLog("vivoad video onVideoCloseAfterComplete");
                notifyAwardVideoUnitySdk( BXSDKConfig.NOTIFY_DATA_ID_PLUGIN_AD_SHOW, BXSDKConfig.UNIFIED_SUCCESS );
                mVideoAD = null;
            }
        });
        mVideoAD.loadAd();
        BXLogTools.DebugLog("vivoad video init");
    }


    private  BannerAdParams.Builder getBuilder(){
        // A fresh builder on each call gives every displayAD its own banner request, with the
        // refresh interval and back-URL info set.
        BannerAdParams.Builder builder = new BannerAdParams.Builder(bannerId);
        // 广告轮播时间
        builder.setRefreshIntervalSeconds(refreshInterval);

        //设置返回Url信息
        BackUrlInfo backUrlInfo = new BackUrlInfo("", "我是Banner的 btn_Name");
        builder.setBackUrlInfo(backUrlInfo);

        return builder;
    }

    //1顶部 其他底部
    private void displayAD(int location) {
        // Each call adds a new wrap-content FrameLayout over the activity content and puts a new
        // banner in it. Location 1 places it at the top centre and anything else at the bottom
        // centre; when BXDeviceInfo.IsLiuhai returns true, a top banner gets a topMargin of 55.
        mFrameLayout = new FrameLayout(activity);
        mFrameLayout.setVisibility(View.VISIBLE);
        mFrameLayout.setClickable(true);
        //设置广告内容显示的位置
        FrameLayout.LayoutParams mLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        activity.addContentView(mFrameLayout, mLayoutParam);
        if (location == 1) {
            if (BXDeviceInfo.IsLiuhai(activity))
            {
                mLayoutParam.topMargin = 55;
            }else{
                mLayoutParam.topMargin = 0;
            }
            mLayoutParam.gravity = Gravity.TOP|Gravity.CENTER;
        } else {
            mLayoutParam.gravity = Gravity.BOTTOM|Gravity.CENTER;
        }
        mVivoBanner = new VivoBannerAd(activity, getBuilder().build(), mBottomIAdListener);
        View view = mVivoBanner.getAdView();
        // With no view from the SDK, the container stays empty.
        if( view != null ) {
            mFrameLayout.addView(view, mLayoutParam);
        }
    }



    private void closeAD() {
            // Empties the container and takes it off the content view; mVivoBanner keeps
            // pointing at the destroyed ad.
            if( mFrameLayout != null ) {
                mFrameLayout.removeAllViews();
                if( mFrameLayout.getParent() != null ) {
                    ((ViewGroup) mFrameLayout.getParent()).removeView(mFrameLayout);
                }
            }
            if (mVivoBanner != null) {
                mVivoBanner.destroy();
            }
    }

    @Override
    public void createBanner( String jsonData ) {
        // A request with the same id, location, width and height as the current banner is ignored;
        // any difference removes the current banner first.
        BannerParams bannerParam = GJsonHelper.parserJsonToArrayBean(jsonData, BannerParams.class);
        if( _tempBannerParam != null ) {
            if( _tempBannerParam.getId().equals(bannerParam.getId())
                    && _tempBannerParam.getLocation().equals(bannerParam.getLocation())
                    && _tempBannerParam.getWidth().equals(bannerParam.getWidth())
                    && _tempBannerParam.getHeigh().equals(bannerParam.getHeigh())) {
                return;
            } else {
                removeBanner("");
            }
        }
        _tempBannerParam = bannerParam;
        // isShowBanner is false here on every path, so this banner's onAdShow hides it, and it
        // stays up only after showBanner. Location "1" maps to 1 (top), and any other string, such
        // as "2" or "0", maps to 2 (bottom).
        displayAD(_tempBannerParam.getLocation().equals("1")?1:2);
    }

    @Override
    public void removeBanner( String jsonData ) {

        closeAD();
        _tempBannerParam = null;
        isShowBanner = false;
    }

    @Override
    public void showBanner( String jsonData ) {
        // Rebuilds the banner from scratch instead of reusing the old view.
        closeAD();
        BXLogTools.DebugLog("vivoad show banner: " + (mVivoBanner!=null));
        // Without an earlier createBanner, or after removeBanner, there is nothing to show.
        if( _tempBannerParam == null ) {
            return;
        }
        displayAD( _tempBannerParam.getLocation().equals("1")?1:2 );
        // The new banner's onAdShow reads this flag to keep the banner visible.
        isShowBanner = true;
    }

    @Override
    public void hideBanner( String jsonData ) {
        BXLogTools.DebugLog("vivoad hide banner");
        // Also called from the banner listener's onAdShow when a banner appears while the game
        // wants it hidden.
        if( mVivoBanner != null ) {
            isShowBanner = false;
            closeAD();
        }
    }

    @Override
    public void showInsertionAd( String jsonData ) {
        try {
            if( mVivoInterstialAd != null ) {
                // If the ad is not ready, a reload starts with a fresh retry budget, and the ad
                // shows once it has loaded; a shown ad is used up until the next one loads.
                if( !_isLoadInterstialReady ) {
                    initInterstitialLoadCount = 0;
                    isShowInsertion = true;
                    mVivoInterstialAd.load();
                    return;
                }
                BXLogTools.DebugLog("showInsertionAd show");
                _isLoadInterstialReady = false;
                mVivoInterstialAd.showAd();
            } else {
                BXLogTools.DebugLog("showInsertionAd null");
            }
        } catch ( Exception e ) {
            // Exceptions from the ad SDK are printed and not passed on.
            e.printStackTrace();
        }
    }

    public void setActivityBridge( ActivityBridge activityBridge ) {
        mActivityBridge = activityBridge;
    }


    @Override
    public void showRewardVideo( String jsonData ) {
        // Shows whenever an ad object exists. With none, a new one is built, and onAdLoad shows it
        // through the isPlayVideo flag.
        if( mVideoAD != null ) {
            mVideoAD.showAd(activity);
            BXLogTools.DebugLog("vivoad video show");
        } else {
            BXLogTools.DebugForceLog("vivoad video null");
            isPlayVideo = true;
            initVideo();
        }
    }

    @Override
    public void IsVideoPrepare( String jsonData ) {
        BXLogTools.DebugLog("vivoad get is prepare = " + (mVideoAD!=null));
        // Reports 1 only once the video ad has finished loading.
        if( mVideoAD != null && isAwardLoadSuccess ) {
            notifyAwardVideoUnitySdk( BXSDKConfig.NOTIFY_DATA_ID_PLUGIN_AD_PREPARE, BXSDKConfig.UNIFIED_SUCCESS );
        } else {
            notifyAwardVideoUnitySdk( BXSDKConfig.NOTIFY_DATA_ID_PLUGIN_AD_PREPARE, BXSDKConfig.UNIFIED_FAIL );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bridge only gets the call after setActivityBridge has supplied one.
        if( mActivityBridge != null ) {
            mActivityBridge.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if( mActivityBridge != null ) {
            mActivityBridge.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Only the banner is torn down here; the interstitial and video objects are left as they
        // are.
        closeAD();
    }

    @Override
    public void onConfigurationChanged( Configuration newConfig ) {
        super.onConfigurationChanged( newConfig );
    }

    public void notifyAwardVideoUnitySdk( String id, int type ) {
        // Sends the notification with an empty description.
        notifyAwardVideoUnitySdk( id, type, "" );
    }

    public void notifyAwardVideoUnitySdk(String id, int type, String desc){
        // Every notification carries handlerName "bxVivoAd" and a desc entry, even when desc is
        // empty, with the event id and result type set on the bean.
        Map<String, String> params = new HashMap<String, String>();
        params.put(BX_INF_HANDLER_NAME, "bxVivoAd");
        params.put("desc", desc);
        BXNotifyDataBean dataBean = new BXNotifyDataBean();
        dataBean.setId(id);
        dataBean.setType(type);
        dataBean.setParam(params);
        BXSDKUtils.notifyUnitySdk( activity, dataBean );
    }


}

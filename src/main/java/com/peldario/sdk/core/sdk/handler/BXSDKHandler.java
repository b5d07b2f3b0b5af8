/*
 * Base for a channel SDK handler: the host forwards Application and Activity lifecycle calls to
 * it, and a subclass supplies init, onCreateApplication, onDestroy and whichever calls its channel
 * supports. initSdk must run before makeText or handlerNotifyUnified, because it creates the
 * Handler both of them use. A notification goes through handlerNotifyUnified as a Message to that
 * Handler, whose handleMessage passes it back to BXSDKUtils.handlerNotifyUnified on the Handler's
 * thread. Pay requests arrive as JSON, are parsed into BXSdkPayData and handed to paySdk, which
 * subclasses override.
 */
package com.peldario.sdk.core.sdk.handler;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.peldario.sdk.core.sdk.BXSDKConfig;
import com.peldario.sdk.core.sdk.BXSDKUtils;
import com.peldario.sdk.core.sdk.bean.BXChannelSdkParam;
import com.peldario.sdk.core.sdk.bean.BXHandlerNotifyBean;
import com.peldario.sdk.core.sdk.bean.BXSdkPayData;
import com.peldario.sdk.core.tools.BXLogTools;
import com.peldario.sdk.core.tools.GJsonHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有渠道的基类
 * 方法 如果使用需要重写并要通过父类的消息机制发送到主线程
 */
public abstract class BXSDKHandler {

    /**
     * Null until initSdk creates it.
     */
    protected Handler handler;
    protected Application application;
    protected Activity activity;

    //应用层第三方sdk初始化参数
    private BXChannelSdkParam sdkParam;
    //所有显示view可以在这个设置
    protected View playerView;

    public void attachBaseContext(Context newBase) {

    }

    public void onConfigurationChanged(Configuration newConfig) {

    }

    public void initApplication(Application gameActivity) {
        application = gameActivity;
        onCreateApplication();
    }

    public void initSdk(Activity gameActivity) {
        activity = gameActivity;
        //所有消息通过此handler发送
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The cast relies on each message here carrying a BXHandlerNotifyBean, as
                // handlerNotifyUnified sends; messages with any other what code are not
                // dispatched.
                BXHandlerNotifyBean message = (BXHandlerNotifyBean) msg.obj;
                if (msg.what == BXSDKConfig.HANDLER_NOTIFY_UNIFIED) {
                  BXSDKUtils.handlerNotifyUnified(BXSDKHandler.this, message);//重新分发消息
                }
            }
        };
        // init runs after the handler exists, so a subclass may post or notify from inside init.
        init();
    }


    protected abstract void onCreateApplication();


    public View getPlayerView() {
        return playerView;
    }

    public void setPlayerView(View playerView) {
        this.playerView = playerView;
    }

    /**
     * Posting moves the Toast onto the handler's thread whatever thread calls this; a
     * NullPointerException while showing it is logged and not rethrown.
     */
    public void makeText(final String msg){
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    BXLogTools.DebugForceLog(e.toString());
                }
            }
        });
    }
    public void onAttachedToWindow() {

    }

    public void startFinish() {
        BXLogTools.DebugForceLog("Base StartFinish:" + this.getClass().toString());
    }

    public void initLog() {

        BXLogTools.DebugLog("BX init BXPaySdkBase");

    }

    //子类在此初始化sdk
    protected abstract void init();


    /**
     * Null or empty config is logged and leaves sdkParam as it was. Otherwise the text must be a
     * JSON object, or GJsonHelper throws a RuntimeException out of this method; the parsed datas
     * map is what getSdkParam reads.
     */
    public void parserConfigData(String configData) {
        if (configData == null || configData.equals("")) {
            BXLogTools.DebugLog("this sdk Config Data null");
            return;
        }
        BXLogTools.DebugLog("parserConfigData:" + configData);
        sdkParam = GJsonHelper.parserJsonToArrayBean(configData, BXChannelSdkParam.class);
    }

    /**
     * Returns "" with an error log when no config was parsed, the map is null or the key is
     * absent, so callers cannot tell a missing key from a stored empty value.
     */
    protected String getSdkParam(String key) {
        if (sdkParam != null && sdkParam.getDatas() != null && sdkParam.getDatas().containsKey(key))
            return sdkParam.getDatas().get(key);
        else {
            BXLogTools.DebugForceLog("error! getSdkParam null:" + key);
            return "";
        }
    }


    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        return true;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public abstract void onDestroy();

    public void onStart() {
    }

    public void onTrimMemory(int level) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRestart() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void loginSdk(String data) {
    }

    /**
     * A parse failure reports UNIFIED_FAIL through BXSDKUtils.payNotify with a desc entry and
     * returns false without reaching paySdk. Example: {"order":"A1","payName":"x"} gives order A1,
     * payName x and itemData null, which paySdk then receives.
     */
    public boolean pay(String payDataInfo) {
        BXLogTools.DebugLog("pay:" + payDataInfo);
        BXSdkPayData bsd;
        try {
            bsd = GJsonHelper.parserJsonToArrayBean(payDataInfo, BXSdkPayData.class);
        } catch (Exception e) {
            Map<String,String> msgMap=new HashMap<String,String>();
            msgMap.put("desc","支付信息配置错误");
            BXSDKUtils.payNotify(activity,BXSDKConfig.UNIFIED_FAIL,msgMap);
            BXLogTools.DebugForceLog("pay data error!" + payDataInfo);
            return false;
        }
        BXLogTools.DebugLog("payDataInfo:" + payDataInfo);
        return paySdk( bsd);

    }

    /**
     * The default only logs and reports failure, so pay returns false for any channel that does
     * not override this.
     */
    protected boolean paySdk( BXSdkPayData payData) {
        BXLogTools.DebugForceLog("BXSDKHandler error! not paySdk " + payData.toString());
        return false;
    }

    /**
     * Can be called from any thread; the Handler then delivers the bean on its own thread.
     */
    public void handlerNotifyUnified(BXHandlerNotifyBean message) {
        Message msg = new Message();
        msg.what = BXSDKConfig.HANDLER_NOTIFY_UNIFIED;
        msg.obj = message;
        handler.sendMessage(msg);
    }


}

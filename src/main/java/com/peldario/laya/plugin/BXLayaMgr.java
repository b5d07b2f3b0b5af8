/*
 * Connects the Laya game host to the SDK core. A lazily built singleton registers itself as the
 * factory that BXSDKUtils uses to send notifications, and it forwards each Send to the JS bridge's
 * callback. Activity lifecycle calls pass straight to the SDK manager's singleton. Setup needs two
 * steps in order: createApplication registers the plugin handlers by class path, then
 * createCustomConfig hands over the activity, turns debug logging on and only then asks the
 * manager to initialise every handler.
 */
package com.peldario.laya.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.peldario.sdk.core.sdk.BXSDKManager;
import com.peldario.sdk.core.sdk.BXSDKUtils;
import com.peldario.sdk.core.sdk.bean.BXGamePluginBean;
import com.peldario.sdk.core.sdk.delegate.NotifyClientFactory;
import com.peldario.sdk.core.tools.BXLogTools;

public class BXLayaMgr implements NotifyClientFactory {
    private static BXLayaMgr instance;

    /**
     * Builds the instance on the first call and runs the private constructor then, so
     * BXSDKUtils.factory is set only after something has called GetInstance.
     */
    public static BXLayaMgr GetInstance() {
        if (instance == null) {
            instance = new BXLayaMgr();
        }

        return instance;
    }

    private BXLayaMgr() {
        BXSDKUtils.factory = this;
    }

    /**
     * Routes SDK notifications to the script side: the id becomes the callback method name given
     * to JSBridge.unifiedcallback, which delivers the call on the main thread.
     */
    @Override
    public void Send(String id, String msg) {
        JSBridge.unifiedcallback(id, msg);
    }


    public void onDestroy() {
        BXSDKManager.getInstance().onDestroy();
    }


    public void onPause() {
        BXSDKManager.getInstance().onPause();
    }


    public void onResume() {
        BXSDKManager.getInstance().onResume();
    }


    public void onStart() {
        BXSDKManager.getInstance().onStart();
    }


    public void onRestart() {
        BXSDKManager.getInstance().onRestart();
    }


    public void onStop() {
        BXSDKManager.getInstance().onStop();
    }


    public void onNewIntent(Intent intent) {
        BXSDKManager.getInstance().onNewIntent(intent);
    }

    public void createApplication(Application application) {
        BXSDKManager.getInstance().createApplication(application);
        customCreatePluginConfig();
    }

    public void createCustomConfig(Activity activity) {
        BXSDKManager.getInstance().createCustomConfig(activity);
        // Runs between createCustomConfig and initAllHandle, so BXLogTools.debug is already true
        // when the handlers initialise.
        customCreateGameConfig();
        BXSDKManager.getInstance().initAllHandle();
    }


    private void customCreateGameConfig() {
        BXLogTools.debug = true;
    }

    /**
     * Registers five handlers, each under a name with a bean that holds a class path and empty
     * config data. This runs from createApplication, so every handler is registered before
     * createCustomConfig calls initAllHandle.
     */
    private void customCreatePluginConfig() {
        BXGamePluginBean bean = new BXGamePluginBean();
        bean.setClassPath("com.peldario.sdk.statistics.StatisticsHandle");
        bean.setConfigData("");
        BXSDKManager.getInstance().createHandler("Statistics", bean);

        BXGamePluginBean bean2 = new BXGamePluginBean();
        bean2.setClassPath("com.peldario.sdk.device.DeviceToolsHandle");
        bean2.setConfigData("");
        BXSDKManager.getInstance().createHandler("DeviceTools", bean2);

        BXGamePluginBean bean3 = new BXGamePluginBean();
        bean3.setClassPath("com.bxsdk.ad.applovin.ApplovinHandle");
        bean3.setConfigData("");
        BXSDKManager.getInstance().createHandler("AppLovin", bean3);

        BXGamePluginBean bean4 = new BXGamePluginBean();
        bean4.setClassPath("com.peldario.channel.sdk.BXChannelSdk");
        bean4.setConfigData("");
        BXSDKManager.getInstance().createHandler("ChannelSdk", bean4);

        BXGamePluginBean bean5 = new BXGamePluginBean();
        bean5.setClassPath("com.peldario.plugin.vivoad.BXVivoAdSdk");
        bean5.setConfigData("");
        BXSDKManager.getInstance().createHandler("VivoAd", bean5);
    }
}

/*
 * Central registry that loads two encrypted asset configs, builds plugin handlers from them by
 * reflection, and fans lifecycle events and Unity messages out to those handlers. createConfig
 * stores the activity, reads the game config, then reads the plugin config and creates
 * BXSDKHandler instances from its named entries into a shared name-to-handler map. initAllHandle
 * then initialises the registered handlers with that activity. Lifecycle methods loop over the
 * same HashMap, so call order is not registration order.
 */
package com.peldario.sdk.core.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.peldario.sdk.core.config.BXGameConfig;
import com.peldario.sdk.core.device.BXDeviceInfo;
import com.peldario.sdk.core.sdk.bean.BXGamePluginBean;
import com.peldario.sdk.core.sdk.bean.BXHandlerNotifyBean;
import com.peldario.sdk.core.sdk.handler.BXSDKHandler;
import com.peldario.sdk.core.tools.BXLogTools;
import com.peldario.sdk.core.tools.GJsonHelper;

import java.util.HashMap;
import java.util.Map;

/*
*SDK核心管理类
*/
public class BXSDKManager {

    private static BXSDKManager instance;

    private Application application;
    private Activity activity;

    /**
     * Keyed by the plugin name from the plugin config; registering a name twice replaces the
     * earlier handler.
     */
    private Map<String, BXSDKHandler> _sdkHandler = new HashMap<>();

    /**
     * Stays null until createConfig runs, and also stays null when the game config fails to parse.
     */
    private BXGameConfig gameConfig;

    public static BXSDKManager getInstance() {
        if (instance == null) {
            instance = new BXSDKManager();
        }
        return instance;
    }

    public BXGameConfig getGameConfig() {
        return gameConfig;
    }

    /**
     * Order matters: the game config is read before plugins, and handlers created here receive
     * whatever application createApplication has already stored, or null if it has not run yet.
     */
    public void createConfig(Activity activity) {
        this.activity = activity;
        createGameConfig();
        createPluginConfig();
    }

    public void createApplication(Application application) {
        this.application = application;
    }

    public void createCustomConfig(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void onDestroy() {
        for (String key : _sdkHandler.keySet()) {
            _sdkHandler.get(key).onDestroy();
        }
    }

    public void onPause() {
        for (String key : _sdkHandler.keySet()) {
            _sdkHandler.get(key).onPause();
        }
    }

    public void onNewIntent(Intent intent) {
        for (String key : _sdkHandler.keySet()) {
            _sdkHandler.get(key).onNewIntent(intent);
        }
    }

    public void onResume() {
        for (String key : _sdkHandler.keySet()) {
            _sdkHandler.get(key).onResume();
        }
    }

    public void onStart() {
        for (String key : _sdkHandler.keySet()) {
            _sdkHandler.get(key).onStart();
        }
    }

    public void onRestart() {
        for (String key : _sdkHandler.keySet()) {
            _sdkHandler.get(key).onRestart();
        }
    }

    public void onStop() {
        for (String key : _sdkHandler.keySet()) {
            _sdkHandler.get(key).onStop();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (String key : _sdkHandler.keySet()) {
            _sdkHandler.get(key).onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onLowMemory() {
        for (String key : _sdkHandler.keySet()) {
            _sdkHandler.get(key).onLowMemory();
        }
    }

    public void onTrimMemory(int level) {
        for (String key : _sdkHandler.keySet()) {
            _sdkHandler.get(key).onTrimMemory(level);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (String key : _sdkHandler.keySet()) {
            _sdkHandler.get(key).onConfigurationChanged(newConfig);
        }
    }

    public void onAttachedToWindow() {
        for (String key : _sdkHandler.keySet()) {
            _sdkHandler.get(key).onAttachedToWindow();
        }
    }

    public void attachBaseContext(Context context) {
        for(String key : _sdkHandler.keySet()) {
            _sdkHandler.get(key).attachBaseContext(context);
        }
    }

    public void startFinish() {
        // The device id goes to Unity under the method name "ActivityInit" before any handler's
        // startFinish runs, but the send is queued on the main looper, so delivery happens later.
        String deviceinfo = new BXDeviceInfo(activity).getDeviceinfo();
        BXSDKUtils.notifyUnitySdk(activity, "ActivityInit",deviceinfo);
        for (String key : _sdkHandler.keySet()) {
            _sdkHandler.get(key).startFinish();
        }
    }

    public void handlerNotifyUnified(String jsonData) {
        BXLogTools.DebugLog("handlerNotifyUnified" + jsonData);
        // The handler name inside the JSON selects the target; an unknown name is only logged, and
        // the message is dropped.
        BXHandlerNotifyBean handlerNotifyBean = GJsonHelper.parserJsonToArrayBean(jsonData, BXHandlerNotifyBean.class);
        if (_sdkHandler.containsKey(handlerNotifyBean.getHandlerName())) {
            _sdkHandler.get(handlerNotifyBean.getHandlerName()).handlerNotifyUnified(handlerNotifyBean);
        } else {
            BXLogTools.DebugForceLog("not sdkHandler definition:" + jsonData);
        }
    }



    private void createGameConfig() {
        // Asset text is decrypted before parsing; a failed decrypt yields an empty string, which
        // reaches the parser as is.
        String data = BXSDKUtils.loadSdkAssetsData(activity, "bxgameconfig.inf");
        data = BXSDKUtils.decoderGameBase64(data);
        gameConfig = GJsonHelper.parserJsonToArrayBean(data, BXGameConfig.class);
        if (gameConfig == null) {
            BXLogTools.DebugForceLog("BX gameConfig Create Error:" + data);
            return;
        }
        BXLogTools.DebugForceLog("BX gameConfig " + data);
        // The parsed debug flag switches BXLogTools debug output for everything logged afterwards.
        BXLogTools.debug = gameConfig.isDebug();
    }


    private void createPluginConfig() {
        String data = BXSDKUtils.loadSdkAssetsData(activity, "bxsdkplugin.data");
        data = BXSDKUtils.decoderGameBase64(data);
        BXLogTools.DebugLog("createPluginConfig:" + data);
        BXGamePluginConfig config = GJsonHelper.parserJsonToArrayBean(data, BXGamePluginConfig.class);
        // A failed parse creates no handlers, which leaves the lifecycle loops with nothing to
        // call.
        if (config == null) {
            BXLogTools.DebugForceLog("BX Plugin Create Error:" + data);
            return;
        }

        //创建对应handler plugin
        for (String key : config.getPlugin().keySet()) {
            createHandler(key, config.getPlugin().get(key));
        }
    }

    /**
     * Must follow createConfig, since only handlers already in the map are initialised.
     */
    public void initAllHandle() {
        for (String key : _sdkHandler.keySet()) {
            InitHandler(key);
        }
    }

    private void InitHandler(String handlerName) {
        if (_sdkHandler.containsKey(handlerName)) {
            BXSDKHandler sdkHandler = _sdkHandler.get(handlerName);
            // initSdk gets the activity set by createConfig or createCustomConfig, whichever ran
            // last, and it runs before initLog.
            sdkHandler.initSdk(activity);
            sdkHandler.initLog();

        } else {
            BXLogTools.DebugForceLog("BX InitHandler Fail class for Name: " + handlerName);
        }
    }

    public void createHandler(String handlerName, BXGamePluginBean bxGamePluginBean) {
        try {
            // An empty class path marks a plugin entry to skip, and nothing is registered for it.
            if (bxGamePluginBean.getClassPath().equals("")) {
                BXLogTools.DebugLog("createHandler: path null");
                return;
            }

            // Needs a public no-argument constructor. A missing class, a failed construction, or a
            // class that is not a BXSDKHandler throws here, lands in the catch, and leaves the
            // name unregistered.
            BXSDKHandler sdkHandler = (BXSDKHandler)Class.forName(bxGamePluginBean.getClassPath()).newInstance();
            sdkHandler.parserConfigData(bxGamePluginBean.getConfigData());
            sdkHandler.initApplication(application);

            // The handler enters the map only after its config data and application are set.
            _sdkHandler.put(handlerName, sdkHandler);
            BXLogTools.DebugLog("createHandler:" + "name:" + handlerName + " plugin:" + sdkHandler.toString());
        } catch (Exception e) {
            BXLogTools.DebugForceLog("BX createHandler Fail class for Name: " + bxGamePluginBean.getClassPath() + " e:" + e.toString());
        }
    }

    public  boolean onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults){
        for (String key : _sdkHandler.keySet()) {
            // Stops at the first handler that returns false, so handlers later in map order are
            // not called. The method returns true only when every handler returned true, which
            // includes the case where there are no handlers.
            boolean result = _sdkHandler.get(key).onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (!result)
                return false;
        }
        return true;
    }

    class BXGamePluginConfig {
        /**
         * Map from handler name to each plugin's class path and config data, as parsed from the
         * plugin asset.
         */
        private Map<String, BXGamePluginBean> plugin;

        public Map<String, BXGamePluginBean> getPlugin() {
            return plugin;
        }

        public void setPlugin(Map<String, BXGamePluginBean> plugin) {
            this.plugin = plugin;
        }

    }

}

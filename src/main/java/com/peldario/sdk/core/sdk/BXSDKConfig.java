/*
 * Holds the shared string keys, message ids and integer codes that the SDK core uses to label
 * notifications sent to Unity, locate asset files and report results.
 */
package com.peldario.sdk.core.sdk;

public class BXSDKConfig {

    /**
     * Prefixed to asset file names by loadSdkAssetsData, so "bxgameconfig.inf" is read from
     * "bxsdk/bxgameconfig.inf".
     */
    static public final String SDK_ASSETS_PATH = "bxsdk/";
    /**
     * Base64 text that decoderGameBase64 decodes into the key bytes used to decrypt the bundled
     * config assets.
     */
    static public final String BASE64_KEY = "YWJjZGVmZ2hpamtsbW5vcHFyc3R1dnd4";
    static public final String BX_SDK_CLASS_NAME = "BX_SDK_CLASS_NAME";
    static public final String BX_INF_HANDLER_NAME = "handlerName";
    static public final String BX_SDK_CONFIG_DATA = "BX_SDK_CONFIG_DATA";
    static public final String BX_PAY_CUSTOM_PRICE = "price";

    /**
     * Passed as the Unity method name whenever a BXNotifyDataBean is sent through notifyUnitySdk.
     */
    static public final String NOTIFY_CALLBACK_UNIFIED = "unifiedcallback";

    static public final String NOTIFY_UNITY_SDK = "Notify_Sdk";

    //通知Unity data ID
    //登录回调
    static public final String NOTIFY_DATA_ID_LOGIN = "1001";
    /**
     * Login id "1001", pay id "1002" and activation id "11001" are the values that loginNotify,
     * payNotify and activityGameNotify write into a notification's id field.
     */
    static public final String NOTIFY_DATA_KEY_USER = "user";
    static public final String NOTIFY_DATA_KEY_DESC = "desc";
    //支付回调
    static public final String NOTIFY_DATA_ID_PAY = "1002";
    static public final String NOTIFY_DATA_KEY_PAYNAME = "payName";
    //退出
    static public final String NOTIFY_DATA_ID_EXIT = "1003";
    //打开登录对话框
    public static final String NOTIFY_DATA_ID_OPEN_LOGIN_DIALOG = "11002";

    //SDK用户信息
    public static final String USER_INFO_NICKNAME = "nickName";
    public static final String USER_INFO_STAR_LEVEL = "starlevel";
    public static final String USER_INFO_HEAD_PHOTO = "headphoto";
    public static final String USER_INFO_SIGNATURE = "signature";
    public static final String USER_INFO_GENDER = "gender";
    public static final String USER_INFO_COUNTRY = "Country";
    public static final String USER_INFO_PROVINCE = "province";
    public static final String USER_INFO_CITY = "city";
    public static final String USER_INFO_TITLE = "title";

    public static final String NOTIFY_DATA_ID_PLUGIN_GLBOAL_ALERTDIALOG = "22001";
    public static final String NOTIF_DATA_ID_PLUGIN_AD_CLOSE_INTERSTITIAL = "23003";


    static public final int UNIFIED_SUCCESS = 1;
    static public final int UNIFIED_FAIL = 0;
    static public final int UNIFIED_CANCEL = 2;
    static public final int UNIFIED_EXIT = 99;

    //BXHandler 消息ID
    static public final int HANDLER_NOTIFY_UNIFIED = 10000;


    /////////////////////SDK plugin消息ID
    static public final String NOTIFY_DATA_ID_PLUGIN_OSS_PHOTO = "21001";
    static public final String NOTIFY_DATA_ID_PLUGIN_AD_SHOW = "23001";
    static public final String NOTIFY_DATA_ID_PLUGIN_AD_PREPARE = "23002";
    //进入游戏后激活
    static public final String NOTIFY_DATA_ID_ACTIVITY_GAME = "11001";
    //SDK退出
    static public final String NOTIFY_DATA_ID_SDK_EXIT = "11003";

    //插件功能调用
    static public final String NOTIFY_DEVICE_TOOLS_GET_LANGUAGE = "30001";
}

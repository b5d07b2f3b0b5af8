/*
 * Adapts the shared BX SDK handler to the vivo union SDK. vivo is initialised at application
 * start; init() then registers the missed-order handler, anti-addiction and the account callback.
 * A vivo login caches the openid and username, reports role info, queries missed orders and
 * requests real-name data. That result goes through a Handler, which picks an anti-addiction level
 * and only then tells the game the login succeeded. Missed orders reach the game as successful
 * payments and are reported back to vivo, and exit goes through vivo's exit dialog.
 */
package com.peldario.channel.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.antiaddiction.sdk.AntiAddictionKit;
import com.peldario.channel.sdk.util.VivoUnionHelper;
import com.peldario.sdk.antiaddiction.BXAntiMgr;
import com.peldario.sdk.core.sdk.BXSDKConfig;
import com.peldario.sdk.core.sdk.BXSDKUtils;
import com.peldario.sdk.core.sdk.bean.BXNotifyDataBean;
import com.peldario.sdk.core.sdk.bean.BXSdkPayData;
import com.peldario.sdk.core.sdk.handler.BXSDKHandler;
import com.peldario.sdk.core.tools.BXLogTools;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BXChannelSdk extends BXSDKHandler {

    /**
     * The account and real-name callbacks reach the activity and myHandler through this static
     * reference; it stays null until init() assigns it.
     */
    private static BXChannelSdk Instance;
    private static final String TAG = "BXChannelSdk";
    BXSdkPayData myPayData;
    /**
     * Holds the vivo openid of the logged-in user, and empty means no login, which loginSdk()
     * tests. It is set on vivo login and cleared on vivo logout, but a cancelled login leaves it
     * unchanged.
     */
    private String mUid = "";
    private String mUserName = "";

    ///////////////////////////////////////////
    //回调  vivo
    private AntiAddictionKit.AntiAddictionCallback protectCallBack = new AntiAddictionKit.AntiAddictionCallback() {
        // Passed to BXAntiMgr.init(); anti-addiction results arrive here and are ignored.
        @Override
        public void onAntiAddictionResult(int i, String s) {
        }
    };

    //////////////////////////////////////////////////
    //miss order 补漏机制接入
    private MissOrderEventHandler mMissOrderEventHandler = new MissOrderEventHandler() {
        // Called by vivo with orders that finished outside the normal payment flow; every listed
        // order is handed to the game to grant, then reported back as complete.
        @Override
        public void process(List<OrderResultInfo> list) {
            Log.i(TAG, "registerOrderResultEventHandler: orderResultInfos = " + list);
            checkOrder(list);
        }
    };

    //初始化
    @Override
    protected void onCreateApplication() {

        // Runs before init(); the log records whether the inherited application field is null at
        // this point.
        BXLogTools.DebugLog("vivo onCreateApplication start:"+(application == null ));

        //初始化SDK
        VivoUnionHelper.initSdk(application, false);
        BXLogTools.DebugLog("vivo onCreateApplication initSdkOK");
    }

    //执行回调
    @Override
    protected void init()
    {
        //要先注册
        VivoUnionHelper.registerMissOrderEventHandler(application, mMissOrderEventHandler);
        BXLogTools.DebugLog("vivo onCreateApplication OK");

        BXAntiMgr.getInstance().setConfig(true, true, true, false, null);
        // Anti-addiction is set up before the account callback is registered, so it is ready when
        // any login outcome calls BXAntiMgr.login().
        BXAntiMgr.getInstance().init(activity, protectCallBack);
        // Assigned before initSdk() so that mAccountCallback can already use Instance when it
        // fires.
        Instance = this;
        initSdk();

        BXLogTools.DebugLog("vivo INIT OK");

        // A no-argument Handler binds to the Looper of the thread calling init(), so real-name
        // results posted from vivo's callback are handled, and their toasts shown, on that thread.
        myHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                BXLogTools.DebugLog("msg.what=" + msg.what);
                // Messages with any other code are only logged.
                if(msg.what == LOGIN_ANTIADDICTION)    {
                    //获取实名认证结果
                    GetRealNameInfoResult getRealNameInfoResult = (GetRealNameInfoResult)msg.obj;
                    boolean isRealName = getRealNameInfoResult.isRealName;
                    int age = getRealNameInfoResult.age;
                    if (isRealName) {
                        // Maps the verified age to a level: over 17 gives 4, 16 or 17 gives 3, 8
                        // to 15 gives 2, under 8 gives 1. Age 16 is caught by the second test and
                        // gets 3; age 10 gets 2; age 20 gets 4.
                        if (age > 17) {
                            //成年用户
                            BXAntiMgr.getInstance().login(mUid, 4);
                        } else if (age >= 16 && age <= 17) {
                            //16岁~17岁
                            BXAntiMgr.getInstance().login(mUid, 3);
                        } else if (age >= 8 && age <= 16) {
                            //8岁到16岁
                            BXAntiMgr.getInstance().login(mUid, 2);
                        } else if (age < 8) {
                            //8岁以下
                            BXAntiMgr.getInstance().login(mUid, 1);
                        }
                        Toast.makeText(Instance.activity, "登录成功", Toast.LENGTH_SHORT).show();

                    } else {
                        // An account without real-name data logs in to anti-addiction as uid "0"
                        // at level 1, the lowest level used here.
                        Toast.makeText(Instance.activity, "实名认证失败", Toast.LENGTH_SHORT).show();
                        BXAntiMgr.getInstance().login("0", 1);
                    }
                    // Reached in both branches, so the game receives a success with the cached uid
                    // and name once the real-name lookup answers, whether or not the user is
                    // verified.
                    loginNotify(BXSDKConfig.UNIFIED_SUCCESS, mUid, mUserName, "");
                }
            }
        };
    }

    /**
     * A null or empty list returns without contacting vivo; otherwise each order is sent to the game
     * as a successful payment (1002) with its order number, and all transaction numbers are
     * reported together in one call.
     */
    public  void checkOrder(List<OrderResultInfo> list) {

        if (list == null || list.isEmpty()) {
            return;
        }

        // Filled in the same order as the list, so vivo gets a single batch report after the loop.
        List<String> transNos = new ArrayList<>();
        for (int i=0; i < list.size(); i++) {
            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("order", list.get(i).getCpOrderNumber());
            BXSDKUtils.payNotify(activity, BXSDKConfig.UNIFIED_SUCCESS, paramMap);
            transNos.add(list.get(i).getTransNo());
        }
        // Only reached once every order has gone through payNotify without throwing; an exception
        // there leaves the whole batch unreported.
        VivoUnionHelper.reportOrderComplete(transNos);
    }

    /**
     * Reports a single transaction with success fixed to true, unlike checkOrder(), which reports
     * a batch.
     */
    private void sendProp(OrderResultInfo orderResultInfo) {
        boolean success = true; // 自行处理购买结果给用户发送道具
        VivoUnionHelper.reportOrderComplete(orderResultInfo.getTransNo(), success);
    }

    ///////////////////////////////////////////////////////////////////
    //初始化
    private void initSdk() {
        // Registered against the activity; mAccountCallback then receives login, logout and cancel
        // events.
        VivoUnionSDK.registerAccountCallback(activity, mAccountCallback);
    }


    //登录消息，自己定义
    private static final int LOGIN_ANTIADDICTION = 100;
    /**
     * Created at the end of init(); it carries LOGIN_ANTIADDICTION messages from the real-name
     * callback.
     */
    private Handler myHandler;

    private VivoAccountCallback mAccountCallback = new VivoAccountCallback() {
        @Override
        public void onVivoAccountLogin(String username, String openid, String authToken) {
            // Cached before the real-name query so the Handler can read mUid when the result
            // arrives.
            mUid = openid;
            mUserName = username;
            // Role info is built from the openid and username, with fixed values for its other
            // fields.
            VivoUnionHelper.reportRoleInfo(new VivoRoleInfo(openid, "1", username, "0", "1"));

            //获取补单
            VivoUnionHelper.queryMissOrderResult(openid);

            //防沉迷模块, 这是查询是哪个年龄层
            VivoUnionSDK.getRealNameInfo(Instance.activity, new VivoRealNameInfoCallback() {
                // Both real-name outcomes are forwarded as a GetRealNameInfoResult message rather
                // than handled here; the game hears of the login only when the Handler processes
                // it.
                @Override
                public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                    //boolean isRealName  用户是否实名
                    //int age  用户实名年龄

                    //用 myHandler传递数据
                    GetRealNameInfoResult getRealNameInfoResult = new GetRealNameInfoResult();
                    getRealNameInfoResult.isRealName = isRealName;
                    getRealNameInfoResult.age = age;

                    Message msg = new Message();
                    msg.what = LOGIN_ANTIADDICTION;
                    msg.obj = getRealNameInfoResult;
                    Instance.myHandler.sendMessage(msg);
                }

                @Override
                public void onGetRealNameInfoFailed() {
                    GetRealNameInfoResult getRealNameInfoResult = new GetRealNameInfoResult();
                    getRealNameInfoResult.isRealName = false;
                    // The Handler does not read age when isRealName is false, so a failed lookup
                    // is treated exactly like an unverified account.
                    getRealNameInfoResult.age = 1;

                    Message msg = new Message();
                    msg.what = LOGIN_ANTIADDICTION;
                    msg.obj = getRealNameInfoResult;
                    Instance.myHandler.sendMessage(msg);
                }
            });

        }

        @Override
        public void onVivoAccountLogout(int loginOutStatus) {
            // The toast shows vivo's logout status code.
            Toast.makeText(Instance.activity, "登录错误:" + loginOutStatus, Toast.LENGTH_SHORT).show();
            mUid = "";
            mUserName = "";
            // A logout is reported as a failed login.
            loginNotify(BXSDKConfig.UNIFIED_FAIL, "", "", "");
            // Anti-addiction falls back to uid "0" at level 1, as for an unverified account.
            BXAntiMgr.getInstance().login("0", 1);
        }

        @Override
        public void onVivoAccountLoginCancel() {
            // Unlike logout, a cancel keeps any cached uid and name.
            Toast.makeText(Instance.activity, "用户取消登录", Toast.LENGTH_SHORT).show();
            loginNotify(BXSDKConfig.UNIFIED_CANCEL, "", "", "");
        }
    };

    @Override
    public void onResume() {
        BXAntiMgr.getInstance().onResume();
    }

    @Override
    public void onStop() {
        BXAntiMgr.getInstance().onStop();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loginSdk(String data) {
        // Once logged in, repeated calls report the cached user again instead of opening the vivo
        // login; a vivo logout clears the cached user.
        if(!TextUtils.isEmpty(mUid)) {
            loginNotify(BXSDKConfig.UNIFIED_SUCCESS, mUid, mUserName, "");
            Toast.makeText(this.activity, "已登录成功，禁止重复登录", Toast.LENGTH_SHORT).show();
            return ;
        }
        // The login result arrives later through mAccountCallback rather than from this call.
        VivoUnionHelper.login(activity);
    }

    public void realNameInfo(String msg) {
        VivoUnionSDK.getRealNameInfo(this.activity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoFailed() {
            }

            @Override
            public void onGetRealNameInfoSucc(boolean b, int i) {
            }
        });
    }

    @Override
    protected boolean paySdk(BXSdkPayData data) {

        return  true;
    }

    //用来退出SDK，例如VIVO退出的时候会用到
    public void sdkExit(String msg) {
        BXLogTools.DebugForceLog("sdkExit!");
        // vivo shows its exit confirmation; only onExitConfirm acts, and a cancel is just logged.
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                BXLogTools.DebugForceLog("onExitCancel!");
            }

            @Override
            public void onExitConfirm() {
                // Anti-addiction is logged out before the game is notified.
                BXAntiMgr.getInstance().logout();
                BXLogTools.DebugForceLog("onExitConfirm!");

                // Tells the game side that the user confirmed exit.
                notifyUnitySdk(BXSDKConfig.NOTIFY_DATA_ID_EXIT, BXSDKConfig.UNIFIED_EXIT);
            }
        });
    }
    //////////////////////////////////////////////////////////////////////




    //使用的工具开始
    private String GetTime() {
        // Gives a 14-digit timestamp in the device's default time zone, ordered from year down to
        // seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(new Date());
    }

    public static String getVersion(Context context) {
        // Fallback returned when the package manager cannot find this package.
        String version = "1.0.0";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Carries one real-name result from the vivo callback to the Handler in Message.obj.
     */
    private class GetRealNameInfoResult {
        public boolean isRealName;
        public int age;
    };


    //登录的回调
    private void loginNotify(int code, String uid, String userName, String url) {
        // The url argument is stored under "desc", and every caller here passes an empty string
        // for it.
        Map<String, String> paramMap = new HashMap<String, String>();

        paramMap.put("desc", url);
        paramMap.put("payName", userName);//支付用户名
        paramMap.put("user", uid);//UID

        BXSDKUtils.loginNotify(activity, code, paramMap);
    }

    private void notifyUnitySdk(String code, int id) {
        // The first parameter becomes the bean id and the second its type, so the exit call passes
        // NOTIFY_DATA_ID_EXIT first and UNIFIED_EXIT second.
        BXNotifyDataBean bean = new BXNotifyDataBean();
        bean.setId(code);
        bean.setType(id);
        BXSDKUtils.notifyUnitySdk(activity,bean);
    }


}

package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vivo union SDK, a sign-in and billing service that is not rebuilt here. There
 * is no vivo app or login page: it answers through the callbacks it was given, from the public
 * static state below, which only a test sets (reset() puts it back).
 */
public class VivoUnionSDK {

    /** The vivo account the login page would sign in with; no openid means the user cancels. */
    public static String username;
    public static String openid;
    public static String authToken;
    /** The real-name state; null means the lookup fails. */
    public static Boolean realName;
    public static int age;
    /** The user's choice in the exit dialog. */
    public static boolean exitConfirmed;
    /** Paid orders not yet delivered, by openid. */
    public static final Map<String, List<OrderResultInfo>> missedOrders = new HashMap<>();

    public static String appId;
    public static VivoAccountCallback accountCallback;
    public static MissOrderEventHandler missOrderEventHandler;
    public static int loginCount;
    /** Each report of completed orders, in order. */
    public static final List<List<String>> completedOrderReports = new ArrayList<>();
    public static final List<VivoRoleInfo> roleReports = new ArrayList<>();

    public static void reset() {
        username = null;
        openid = null;
        authToken = null;
        realName = null;
        age = 0;
        exitConfirmed = false;
        missedOrders.clear();
        appId = null;
        accountCallback = null;
        missOrderEventHandler = null;
        loginCount = 0;
        completedOrderReports.clear();
        roleReports.clear();
    }

    public static void initSdk(Context context, String appId, boolean debug) {
        VivoUnionSDK.appId = appId;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        missOrderEventHandler = handler;
    }

    /**
     * Answers at once, inside this call; the real SDK answers only after its login page.
     */
    public static void login(Activity activity) {
        loginCount++;
        if (openid != null) {
            accountCallback.onVivoAccountLogin(username, openid, authToken);
        } else {
            accountCallback.onVivoAccountLoginCancel();
        }
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        if (realName != null) {
            callback.onGetRealNameInfoSucc(realName, age);
        } else {
            callback.onGetRealNameInfoFailed();
        }
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        if (exitConfirmed) {
            callback.onExitConfirm();
        } else {
            callback.onExitCancel();
        }
    }

    public static void queryMissOrderResult(String openid) {
        List<OrderResultInfo> orders = missedOrders.remove(openid);
        missOrderEventHandler.process(orders != null ? orders : Collections.<OrderResultInfo>emptyList());
    }

    /** Keeps each report of orders delivered; one that says they were not is not kept. */
    public static void reportOrderComplete(List<String> transNos, boolean success) {
        if (success) {
            completedOrderReports.add(new ArrayList<>(transNos));
        }
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        roleReports.add(roleInfo);
    }
}

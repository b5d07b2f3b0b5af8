/*
 * Thin static wrappers that pass the channel's SDK init, missed-order, role, order-report and
 * login calls straight on to VivoUnionSDK. initSdk is the only one that adds a value of its own,
 * Config.APP_ID.
 */
package com.peldario.channel.sdk.util;

import android.app.Activity;
import android.content.Context;

import com.peldario.channel.sdk.Config;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Collections;
import java.util.List;

/**
 * The channel's calls into the vivo union SDK, in one place.
 */
public class VivoUnionHelper {

    public static void initSdk(Context context, boolean debug) {
        VivoUnionSDK.initSdk(context, Config.APP_ID, debug);
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        VivoUnionSDK.registerMissOrderEventHandler(context, handler);
    }

    public static void reportOrderComplete(List<String> transNos) {
        // The list form always reports the orders as successful; use the other overload to report
        // a failure.
        VivoUnionSDK.reportOrderComplete(transNos, true);
    }

    public static void reportOrderComplete(String transNo, boolean success) {
        // Wraps the single order number in a one-element list, so the SDK gets the same list shape
        // as the batch form.
        VivoUnionSDK.reportOrderComplete(Collections.singletonList(transNo), success);
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        VivoUnionSDK.reportRoleInfo(roleInfo);
    }

    public static void queryMissOrderResult(String openid) {
        VivoUnionSDK.queryMissOrderResult(openid);
    }

    public static void login(Activity activity) {
        VivoUnionSDK.login(activity);
    }
}

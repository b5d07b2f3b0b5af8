/*
 * Wraps the static AntiAddictionKit calls behind one lazily created shared instance. Callers go
 * through getInstance, and every other method forwards its arguments straight to the kit. init is
 * the entry point that hands the kit its activity and callback, and setConfig, login and the rest
 * then act on that kit state.
 */
package com.peldario.sdk.antiaddiction;

import android.app.Activity;

import com.antiaddiction.sdk.AntiAddictionKit;

public class BXAntiMgr {

    private static BXAntiMgr instance;

    public static BXAntiMgr getInstance() {
        if (instance == null) {
            instance = new BXAntiMgr();
        }
        return instance;
    }

    public void init(Activity activity, AntiAddictionKit.AntiAddictionCallback callback) {
        AntiAddictionKit.init(activity, callback);
    }

    /**
     * Chains the five settings onto the kit's function config object and discards the chain's
     * return values, so nothing is stored in this class.
     */
    public void setConfig(boolean useSdkRealName, boolean useSdkPaymentLimit, boolean useSdkTimeLimit, boolean showSwitchAccountButton, String host) {
        AntiAddictionKit.getFunctionConfig().useSdkRealName(useSdkRealName)
                .useSdkPaymentLimit(useSdkPaymentLimit).useSdkOnlineTimeLimit(useSdkTimeLimit)
                .showSwitchAccountButton(showSwitchAccountButton).setHost(host);
    }

    /**
     * Forwards the id and user type unchanged to the kit, which should be initialised first
     * through init.
     */
    public void login(String userId, int userType) {
        AntiAddictionKit.login(userId, userType);
    }

    public void updateUserType(int userType) {
        AntiAddictionKit.updateUserType(userType);
    }

    public void logout() {
        AntiAddictionKit.logout();
    }

    public void onResume() {
        AntiAddictionKit.onResume();
    }

    public void onStop() {
        AntiAddictionKit.onStop();
    }

    public int getUserType(String userId) {
        return AntiAddictionKit.getUserType(userId);
    }

    public void openRealName() {
        AntiAddictionKit.openRealName();
    }
}

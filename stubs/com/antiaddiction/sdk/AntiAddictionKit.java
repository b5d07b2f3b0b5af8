package com.antiaddiction.sdk;

import android.app.Activity;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the anti-addiction kit (not rebuilt here): it keeps the users, their types and
 * their play time, with no timers, dialogs or server. Its state is public for tests; reset() puts
 * it back.
 */
public class AntiAddictionKit {

    public interface AntiAddictionCallback {
        void onAntiAddictionResult(int resultCode, String msg);
    }

    public static class FunctionConfig {
        public boolean useSdkRealName;
        public boolean useSdkPaymentLimit;
        public boolean useSdkOnlineTimeLimit;
        public boolean showSwitchAccountButton;
        public String host;

        public FunctionConfig useSdkRealName(boolean use) {
            useSdkRealName = use;
            return this;
        }

        public FunctionConfig useSdkPaymentLimit(boolean use) {
            useSdkPaymentLimit = use;
            return this;
        }

        public FunctionConfig useSdkOnlineTimeLimit(boolean use) {
            useSdkOnlineTimeLimit = use;
            return this;
        }

        public FunctionConfig showSwitchAccountButton(boolean show) {
            showSwitchAccountButton = show;
            return this;
        }

        public FunctionConfig setHost(String host) {
            this.host = host;
            return this;
        }
    }

    public static FunctionConfig functionConfig = new FunctionConfig();
    public static AntiAddictionCallback callback;
    public static String currentUser;
    public static final Map<String, Integer> userTypes = new HashMap<>();
    /** Play time counted so far, by user. */
    public static final Map<String, Long> playMillis = new HashMap<>();
    /** When the current count started; -1 while nothing is counted. */
    public static long countingSince = -1;
    public static boolean realNameAsked;

    public static void reset() {
        functionConfig = new FunctionConfig();
        callback = null;
        currentUser = null;
        userTypes.clear();
        playMillis.clear();
        countingSince = -1;
        realNameAsked = false;
    }

    public static void init(Activity activity, AntiAddictionCallback antiAddictionCallback) {
        callback = antiAddictionCallback;
    }

    public static FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    /** A user logs in while the game is in front, so their play time starts counting. */
    public static void login(String userId, int userType) {
        onStop();
        currentUser = userId;
        userTypes.put(userId, userType);
        onResume();
    }

    public static void updateUserType(int userType) {
        if (currentUser != null) {
            userTypes.put(currentUser, userType);
        }
    }

    public static int getUserType(String userId) {
        Integer type = userTypes.get(userId);
        return type != null ? type : 0;
    }

    public static void logout() {
        onStop();
        currentUser = null;
    }

    public static void onResume() {
        if (currentUser != null && countingSince < 0) {
            countingSince = SystemClock.uptimeMillis();
        }
    }

    public static void onStop() {
        if (countingSince >= 0) {
            Long played = playMillis.get(currentUser);
            playMillis.put(currentUser, (played != null ? played : 0) + SystemClock.uptimeMillis() - countingSince);
            countingSince = -1;
        }
    }

    public static void openRealName() {
        realNameAsked = true;
    }
}

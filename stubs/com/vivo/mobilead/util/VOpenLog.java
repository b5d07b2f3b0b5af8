package com.vivo.mobilead.util;

/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): switches the SDK's own log. */
public class VOpenLog {
    public static boolean enableLog;

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }
}

package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK (not rebuilt here): the real-name lookup's callback. */
public interface VivoRealNameInfoCallback {

    void onGetRealNameInfoSucc(boolean isRealName, int age);

    void onGetRealNameInfoFailed();
}

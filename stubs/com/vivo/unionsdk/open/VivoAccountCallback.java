package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK (not rebuilt here): the account callback. */
public interface VivoAccountCallback {

    void onVivoAccountLogin(String username, String openid, String authToken);

    void onVivoAccountLogout(int status);

    void onVivoAccountLoginCancel();
}

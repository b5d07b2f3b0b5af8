package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK (not rebuilt here): the exit dialog's callback. */
public interface VivoExitCallback {

    void onExitCancel();

    void onExitConfirm();
}

package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK (not rebuilt here): one order, by its transaction number. */
public class OrderResultInfo {
    private final String transNo;

    public OrderResultInfo(String transNo) {
        this.transNo = transNo;
    }

    public String getTransNo() {
        return transNo;
    }
}

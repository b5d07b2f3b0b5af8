/*
 * Carries one payment request: an order string, its item data and the pay channel name.
 * BXSDKHandler.pay fills it by Gson parsing, so JSON keys must match these field names.
 */
package com.peldario.sdk.core.sdk.bean;

public class BXSdkPayData {


    private String order;

    private BXSdkPayItemData itemData;
    private String payName;//支付渠道

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public BXSdkPayItemData getItemData() {
        return itemData;
    }

    public void setItemData(BXSdkPayItemData itemData) {
        this.itemData = itemData;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }
}

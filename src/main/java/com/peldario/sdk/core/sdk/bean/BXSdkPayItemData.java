package com.peldario.sdk.core.sdk.bean;

/**
 * The item part of a pay request (BXSdkPayData.itemData); no channel here reads any of it.
 */
public class BXSdkPayItemData {
}

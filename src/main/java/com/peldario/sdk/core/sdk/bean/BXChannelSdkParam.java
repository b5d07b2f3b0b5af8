package com.peldario.sdk.core.sdk.bean;

import java.util.Map;

/**
 * A handler's config data, {"datas":{key:value}}, read through BXSDKHandler.getSdkParam.
 */
public class BXChannelSdkParam {
    /**
     * Gson leaves this null when the JSON has no datas member.
     */
    private Map<String, String> datas;

    public Map<String, String> getDatas() {
        return datas;
    }
}

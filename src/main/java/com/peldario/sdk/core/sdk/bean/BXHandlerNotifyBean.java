package com.peldario.sdk.core.sdk.bean;

/**
 * The JSON that JS hands JSBridge.notifySdkUnified: which handler, which of its public
 * String-taking methods, and the String passed to it.
 */
public class BXHandlerNotifyBean {
    /**
     * These names are the JSON keys JS sends (see GameTestBase.js); renaming one loses that value.
     */
    private String handlerName;
    private String methodName;
    private String methodParam;

    public String getHandlerName() {
        return handlerName;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getMethodParam() {
        return methodParam;
    }
}

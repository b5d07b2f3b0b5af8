/*
 * Holds one plugin entry as two strings, a class path and its raw config data, each set and read
 * through plain accessors.
 */
package com.peldario.sdk.core.sdk.bean;

public class BXGamePluginBean {
    private String classPath;
    private String configData;

    public String getClassPath() {
        return classPath;
    }

    public void setClassPath(String classPath) {
        this.classPath = classPath;
    }

    public String getConfigData() {
        return configData;
    }

    public void setConfigData(String configData) {
        this.configData = configData;
    }
}

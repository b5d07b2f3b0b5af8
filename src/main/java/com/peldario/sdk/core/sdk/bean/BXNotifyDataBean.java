package com.peldario.sdk.core.sdk.bean;

import java.util.Map;

/**
 * A notification for the game; Gson turns it into {"id":..,"type":..,"param":{..}}, leaving out a
 * param that was never set.
 */
public class BXNotifyDataBean {
    private String id;
    /**
     * Always written, even when 0, as in {"id":"1003","type":99}.
     */
    private int type;
    /**
     * Gson omits a null field, so a param that was never set does not appear.
     */
    private Map<String, String> param;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }
}

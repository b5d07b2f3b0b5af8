/*
 * Holder for createBanner's arguments, with keys that match the JSON; every field is a String,
 * even the sizes, and heigh must keep that spelling to match its key.
 */
package com.peldario.plugin.vivoad.bean;

/**
 * The JSON that JS passes to createBanner, e.g. {"id":"b1","location":"1","width":"320","heigh":"50"}.
 */
public class BannerParams {
    private String id;
    private String location;
    private String width;
    private String heigh;

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getWidth() {
        return width;
    }

    public String getHeigh() {
        return heigh;
    }
}

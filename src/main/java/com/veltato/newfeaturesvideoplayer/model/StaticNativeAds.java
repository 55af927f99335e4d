/*
 * Describes one entry of the "native" array held by DataEntity with the keys adsType, appName,
 * appStoreURL, bannerURL and isActive. Unlike the banner and fullscreen models it has no appDetail
 * field, so Gson skips an "appDetail" key in these entries.
 */
package com.veltato.newfeaturesvideoplayer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StaticNativeAds {
    @SerializedName("adsType")
    @Expose
    private String adsType;

    @SerializedName("appName")
    @Expose
    private String appName;
    @SerializedName("appStoreURL")
    @Expose
    private String appStoreURL;
    @SerializedName("bannerURL")
    @Expose
    private String bannerURL;
    /**
     * As in the other ad models, this is false when the key is missing.
     */
    @SerializedName("isActive")
    @Expose
    private boolean isActive;


    public String getAdsType() {
        return adsType;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppStoreURL() {
        return appStoreURL;
    }

    public String getBannerURL() {
        return bannerURL;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAdsType(String adsType) {
        this.adsType = adsType;
    }



    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppStoreURL(String appStoreURL) {
        this.appStoreURL = appStoreURL;
    }

    public void setBannerURL(String bannerURL) {
        this.bannerURL = bannerURL;
    }
}

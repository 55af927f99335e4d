/*
 * Describes one entry of the "fullscreen" array held by DataEntity, using the same keys and
 * accessors as the banner model. Gson fills each private field from the key in its
 * @SerializedName. The two classes share no base type, so a key changed in one is not changed in
 * the other. Missing keys leave the strings null.
 */
package com.veltato.newfeaturesvideoplayer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StaticInterstitialAds {

    @SerializedName("adsType")
    @Expose
    private String adsType;
    @SerializedName("appDetail")
    @Expose
    private String appDetail;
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
     * A primitive boolean, so a missing key or a JSON null both yield false, and an absent flag
     * cannot be told apart from an inactive one.
     */
    @SerializedName("isActive")
    @Expose
    private boolean isActive;


    public String getAdsType() {
        return adsType;
    }

    public String getAppDetail() {
        return appDetail;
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

    public void setAppDetail(String appDetail) {
        this.appDetail = appDetail;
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

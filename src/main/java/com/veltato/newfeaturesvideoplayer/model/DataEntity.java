/*
 * Models a JSON object with an "imageBase" string and four arrays, "banners", "coin", "fullscreen"
 * and "native", which Gson reads into Lists of the matching model type or of strings. Because the
 * JSON keys differ from the field names, a field can be renamed without effect, but changing a
 * @SerializedName value changes which key is read. An absent array leaves its list null, not
 * empty, so callers must check for null before iterating.
 */
package com.veltato.newfeaturesvideoplayer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataEntity {
    @SerializedName("imageBase")
    @Expose
    private String imageBase;
    @SerializedName("banners")
    @Expose
    private List<StaticBannerAds> staticBannerAds;
    @SerializedName("coin")
    @Expose
    private List<String> coin;
    @SerializedName("fullscreen")
    @Expose
    private List<StaticInterstitialAds> staticInterstitials;

    @SerializedName("native")
    @Expose
    private List<StaticNativeAds> staticNativeAds;

    /**
     * Returns the stored list itself, so a caller that modifies it changes this object's data.
     */
    public List<StaticNativeAds> getStaticNativeAds() {
        return staticNativeAds;
    }

    public void setStaticNativeAds(List<StaticNativeAds> staticNativeAds) {
        this.staticNativeAds = staticNativeAds;
    }

    public String getImageBase() {
        return imageBase;
    }

    public List<StaticBannerAds> getStaticBannerAds() {
        return staticBannerAds;
    }

    public List<String> getCoin() {
        return coin;
    }

    public void setCoin(List<String> coin) {
        this.coin = coin;
    }

    public void setImageBase(String imageBase) {
        this.imageBase = imageBase;
    }

    public void setStaticBannerAds(List<StaticBannerAds> staticBannerAds) {
        this.staticBannerAds = staticBannerAds;
    }

    public List<StaticInterstitialAds> getStaticInterstitials() {
        return staticInterstitials;
    }

    public void setStaticInterstitials(List<StaticInterstitialAds> staticInterstitials) {
        this.staticInterstitials = staticInterstitials;
    }
}

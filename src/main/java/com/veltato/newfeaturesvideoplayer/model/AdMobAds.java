/*
 * Holds the parsed form of a JSON response made of a "message" string and a "data" object, whose
 * nested AdmobIds type carries ad unit identifiers, an interstitial count and two activity flags.
 * Gson fills the private fields by matching each @SerializedName key, so getter and setter names
 * play no part in parsing. The accessors only let other code read or replace values afterward.
 * Keys missing from the JSON leave the strings and the nested object null, and the int and
 * booleans at 0 and false.
 */
package com.veltato.newfeaturesvideoplayer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdMobAds {

    /**
     * The field is named admobIds but is read from the JSON key "data", and its setter is setData
     * rather than setAdmobIds.
     */
    @SerializedName("data")
    @Expose
    private AdmobIds admobIds;
    @SerializedName("message")
    @Expose
    private String message;

    public AdmobIds getAdmobIds() {
        return admobIds;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Replaces the nested object by reference; passing null makes getAdmobIds return null.
     */
    public void setData(AdmobIds admobIds) {
        this.admobIds = admobIds;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * Declared static so Gson can build it without an enclosing AdMobAds instance.
     */
    public static class AdmobIds{
        @SerializedName("appId")
        @Expose
        private String appId;

        public String getAppId() {
            return appId;
        }

        public String getAppOpenId() {
            return appOpenId;
        }

        public String getAppPackageName() {
            return appPackageName;
        }

        public String getBannerId() {
            return bannerId;
        }

        public int getInterstitialCount() {
            return interstitialCount;
        }

        public String getInterstitialId() {
            return interstitialId;
        }

        public String getNativeId() {
            return nativeId;
        }

        public String getRewardVideoId() {
            return rewardVideoId;
        }

        @SerializedName("appOpenId")
        @Expose
        private String appOpenId;
        @SerializedName("appPackageName")
        @Expose
        private String appPackageName;
        @SerializedName("bannerId")
        @Expose
        private String bannerId;
        /**
         * A primitive int, so a missing or null "interstitialCount" reads as 0 rather than null.
         */
        @SerializedName("interstitialCount")
        @Expose
        private int interstitialCount;
        @SerializedName("interstitialId")
        @Expose
        private String interstitialId;
        /**
         * The accessors are isActive() and setActive(), but Gson reads the field itself, so the
         * JSON key must still be "isActive".
         */
        @SerializedName("isActive")
        @Expose
        private boolean isActive;
        @SerializedName("nativeId")
        @Expose
        private String nativeId;
        @SerializedName("rewardVideoId")
        @Expose
        private String rewardVideoId;

        public boolean isActiveStaticBanners() {
            return isActiveStaticBanners;
        }

        /**
         * It is declared after its getter, and field order has no effect on Gson's key mapping;
         * like isActive, it stays false when the key is absent.
         */
        @SerializedName("isActiveStaticBanners")
        @Expose
        private boolean isActiveStaticBanners;

        public boolean isActive() {
            return isActive;
        }

        public void setActive(boolean active) {
            isActive = active;
        }
        public void setActiveStaticBanners(boolean activeStaticBanners) {
            isActiveStaticBanners = activeStaticBanners;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAppOpenId(String appOpenId) {
            this.appOpenId = appOpenId;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }

        public void setBannerId(String bannerId) {
            this.bannerId = bannerId;
        }

        public void setInterstitialCount(int interstitialCount) {
            this.interstitialCount = interstitialCount;
        }

        public void setInterstitialId(String interstitialId) {
            this.interstitialId = interstitialId;
        }

        public void setNativeId(String nativeId) {
            this.nativeId = nativeId;
        }

        public void setRewardVideoId(String rewardVideoId) {
            this.rewardVideoId = rewardVideoId;
        }
    }
}

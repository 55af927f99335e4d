/*
 * Describes one entry of the "banners" array held by DataEntity: a type string, app name and
 * detail text, two URL strings and an isActive flag. Gson fills each private field from the key
 * named in its @SerializedName. Strings absent from the JSON stay null, and isActive stays false.
 */
package com.veltato.newfeaturesvideoplayer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StaticBannerAds {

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
         * Gson reads this field directly, so the JSON key must be "isActive" even though the
         * accessors are isActive() and setActive().
         */
        @SerializedName("isActive")
        @Expose
        private boolean isActive;

        /**
         * adsType is kept as a free string; nothing in this class limits which values it may hold.
         */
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

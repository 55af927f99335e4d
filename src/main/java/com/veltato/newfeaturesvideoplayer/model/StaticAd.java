package com.veltato.newfeaturesvideoplayer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the static-ads answer; its "data" holds the image base and the three ad lists.
 */
public class StaticAd {
    @SerializedName("data")
    @Expose
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }
}

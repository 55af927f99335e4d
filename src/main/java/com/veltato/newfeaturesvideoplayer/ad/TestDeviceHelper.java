/*
 * Builds a fresh default AdRequest with no extra targeting or settings.
 */
package com.veltato.newfeaturesvideoplayer.ad;

import com.google.android.gms.ads.AdRequest;

public class TestDeviceHelper {

    public static AdRequest getRequestId() {
        return new AdRequest.Builder().build();
    }

}

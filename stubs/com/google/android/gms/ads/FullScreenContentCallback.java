// Stand-in for AdMob's FullScreenContentCallback: show events of interstitial and app-open ads;
// every method is a no-op, so callers override what they need and may call super.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}

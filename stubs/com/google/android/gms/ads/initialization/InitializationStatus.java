// Stand-in for AdMob's InitializationStatus: what MobileAds.initialize hands to its listener. The
// app does not look inside it, so it has no members.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

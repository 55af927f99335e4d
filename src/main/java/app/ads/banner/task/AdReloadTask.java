package app.ads.banner.task;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Posted by AdmobBannerHelper after a failed banner load: loads the same banner again.
 */
public class AdReloadTask implements Runnable {
    private final AdView adView;

    public AdReloadTask(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void run() {
        adView.loadAd(new AdRequest.Builder().build());
    }
}

package com.veltato.newfeaturesvideoplayer;

import android.app.Application;

import com.veltato.newfeaturesvideoplayer.ad.AppOpenManager;

/**
 * The app's Application: it creates the AppOpenManager, which shows the app-open ad each time the
 * app returns to the foreground.
 */
public class VideoPlayer extends Application {
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}

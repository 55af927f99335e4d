package com.veltato.newfeaturesvideoplayer.dashboard;

/**
 * Finishes the given activity and removes its task from recents.
 */
public class StartActivity$4 implements Runnable {
    public final StartActivity activity;

    public StartActivity$4(final StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finishAndRemoveTask();
    }
}

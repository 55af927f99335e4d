/*
 * Window helpers for edge-to-edge layouts. The public helper lets content extend under the system
 * bars, sets the status-bar icon contrast and hides the navigation bar in sticky immersive mode.
 * The private helper clears the translucent-status flag on an activity's window.
 */
package com.veltato.newfeaturesvideoplayer.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

@SuppressWarnings({"deprecation", "unused", "BooleanMethodIsAlwaysInverted", "SameParameterValue"})

public class Utils {

    public static void makeStatusBarAndNavBarTrans(Window window, boolean isLightTheme) {
        // FLAG_LAYOUT_NO_LIMITS lets the window draw behind the status and navigation bars.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        WindowInsetsControllerCompat controllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        // Passing true gives dark status-bar icons for light backgrounds.
        controllerCompat.setAppearanceLightStatusBars(isLightTheme);
        // setSystemUiVisibility replaces the whole flag set. With sticky immersive mode, a swipe
        // shows the bars briefly, and then they hide again.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private static void setWindowFlag(Activity activity) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        // Masks out only the translucent-status bit and leaves every other window flag as it was.
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        win.setAttributes(layoutParams);
    }
}

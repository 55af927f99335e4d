/*
 * Static wrapper over one private SharedPreferences file that stores a first-install flag and a
 * download position. init must run with a Context before any getter or setter, since sp stays null
 * until then; later init calls keep the first instance.
 */
package com.veltato.newfeaturesvideoplayer.tinydb;

import android.content.Context;
import android.content.SharedPreferences;

public class AppLaunchPref {
    private static final String PREFERENCE_NAME = "AppIntoPreference";
    private static final String IS_APP_INSTALL_FIRST_TIME = "isAppInstallFirstTime";
    private static final String DOWNLOAD_POSITION = "downloadPosition";

    private static SharedPreferences sp;

    public static boolean getIsAppInstallFirstTime() {
        // Returns false until a value has been written.
        return sp.getBoolean(IS_APP_INSTALL_FIRST_TIME, false);
    }

    public static void setIsAppInstallFirstTime(boolean time) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(IS_APP_INSTALL_FIRST_TIME, time);
        // apply() persists asynchronously, but the new value is visible to reads right away.
        editor.apply();
    }

    /**
     * The argument is only the fallback: on a fresh install, getDownloadPosition(0) returns 0.
     */
    public static int getDownloadPosition(int position) {
        return sp.getInt(DOWNLOAD_POSITION, position);
    }

    public static void setDownloadPosition(int position) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(DOWNLOAD_POSITION, position);
        editor.apply();
    }

    public static void init(Context context) {
        if (sp == null)
            sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}

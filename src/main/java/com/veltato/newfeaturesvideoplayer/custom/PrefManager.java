/*
 * Wraps one named SharedPreferences file, opened in private mode, with typed getters and setters.
 * The constructor opens the file and creates a single editor that every setter reuses. Each
 * setter, and remove, commits synchronously before returning, so a read made right after a write
 * sees the new value.
 */
package com.veltato.newfeaturesvideoplayer.custom;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    // Shared Preferences
    public SharedPreferences pref;
    public Context _context;
    // Editor for Shared preferences
    public SharedPreferences.Editor editor;
    // Shared pref mode
    public int PRIVATE_MODE = 0;
    // Sharedpref file name
    private static final String PREF_NAME = "Viddy - Video Player";

    /**
     * The context must be non-null. The editor is created only once, here, so edits made from any
     * method all go through the same editor.
     */
    public PrefManager(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setBoolean(String key, Boolean value){
        editor.putBoolean(key, value);
        editor.commit();
    }
    public boolean getBoolean(String key, Boolean defValue){
        return pref.getBoolean(key, defValue);
    }

    public void setInt(String key, int value){
        editor.putInt(key, value);
        editor.commit();
    }
    public int getInt(String key, int defValue){
        return pref.getInt(key, defValue);
    }

    public void setString(String key, String value){
        editor.putString(key, value);
        editor.commit();
    }
    public String getString(String key, String defValue){
        return pref.getString(key, defValue);
    }

    /**
     * Skips the commit when the key is absent, so removing a missing key writes nothing to disk.
     */
    public void remove(String key){
        if (pref.contains(key)) {
            editor.remove(key);
            editor.commit();
        }
    }

}

/*
 * Maps a pager position to a newly built page fragment, and any position other than 1 or 2 falls
 * back to the folder page. The page count is whatever the caller passes, not the number of cases
 * in the switch.
 */
package com.veltato.newfeaturesvideoplayer.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.veltato.newfeaturesvideoplayer.fragment.AllVideosFragment;
import com.veltato.newfeaturesvideoplayer.fragment.FolderFragment;
import com.veltato.newfeaturesvideoplayer.fragment.RecentFragment;

/**
 * FolderActivity's pages in tab order: FOLDER, ALL VIDEOS, RECENT. The fragments refresh in
 * setUserVisibleHint, so the pager keeps the behaviour that calls it.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final int tabCount;

    public FragmentAdapter(Context context, FragmentManager fragmentManager, int tabCount) {
        // The second argument sets the behaviour under which the pager calls setUserVisibleHint on
        // its pages.
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.tabCount = tabCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 0 and any other value reach the default, so a tabCount above 3 would give extra
        // FolderFragment pages.
        switch (position) {
            case 1:
                return new AllVideosFragment();
            case 2:
                return new RecentFragment();
            default:
                return new FolderFragment();
        }
    }

    @Override
    public int getCount() {
        // getItem is asked only for positions below this count.
        return tabCount;
    }
}

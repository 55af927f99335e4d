/*
 * Rebuilds its list whenever it is shown. onViewCreated fills it once, and setUserVisibleHint
 * fills it again when the pager makes the resumed page visible. getUpdatedVideoFolders reads the
 * shared scan list, skips files that are gone, inserts null ad slots and rewrites the shared
 * Temp.playerList from the same rows, so an index into either list names the same row. A new
 * layout manager and adapter are set on every rebuild.
 */
package com.veltato.newfeaturesvideoplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltato.newfeaturesvideoplayer.R;
import com.veltato.newfeaturesvideoplayer.adapter.VideosListAdapter;
import com.veltato.newfeaturesvideoplayer.custom.Temp;
import com.veltato.newfeaturesvideoplayer.model.VideoModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Every video of the media scan that FolderFragment keeps in Temp.videoFilesData, with a null ad
 * slot after every second video; Temp.playerList mirrors the rows position for position.
 */
public class AllVideosFragment extends Fragment {
    private RecyclerView dataRecyclerView;
    private LinearLayout noDataView;
    public ArrayList<VideoModel> recyclerViewItems = new ArrayList<>();

    /**
     * Rebuilds the rows from the scan; files deleted since the scan are left out.
     */
    public void getUpdatedVideoFolders() {
        // Both lists are cleared first so that the rows and Temp.playerList start over together.
        // Any other reader of Temp.playerList sees it replaced.
        recyclerViewItems.clear();
        Temp.playerList.clear();
        for (VideoModel video : Temp.videoFilesData) {
            // The file check runs on each rebuild and leaves Temp.videoFilesData itself unchanged.
            if (!new File(video.getVideoPath()).exists()) {
                continue;
            }
            recyclerViewItems.add(video);
            // Same spacing as RecentFragment: N N null N N null ...
            if ((1 + recyclerViewItems.size()) % 3 == 0) {
                recyclerViewItems.add(null);
            }
        }
        for (VideoModel item : recyclerViewItems) {
            // An ad row maps to a null path, which keeps the two lists equal in length.
            Temp.playerList.add(item == null ? null : item.getVideoPath());
        }
        // Nulls are only added after a video, so the list is empty exactly when no scanned file
        // still exists.
        noDataView.setVisibility(recyclerViewItems.isEmpty() ? View.VISIBLE : View.GONE);
        dataRecyclerView.setVisibility(recyclerViewItems.isEmpty() ? View.GONE : View.VISIBLE);
        dataRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        dataRecyclerView.setAdapter(new VideosListAdapter(getActivity(), recyclerViewItems, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_videos, container, false);
        dataRecyclerView = view.findViewById(R.id.recyclerView);
        noDataView = view.findViewById(R.id.ll_no_data_view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getUpdatedVideoFolders();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the views exist. Checking getActivity and isResumed keeps the
        // rebuild from touching null view fields.
        if (isVisibleToUser && getActivity() != null && isResumed()) {
            getUpdatedVideoFolders();
        }
    }
}

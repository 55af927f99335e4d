/*
 * Shows the notes stored by DatabaseHelper as a single-column list, with a null slot after every
 * second note, or an empty-state view when there are none. onCreateView binds the views and opens
 * the helper. onViewCreated and later visible-page refreshes call setLayoutManager, which rereads
 * all notes, rebuilds the padded list and mirrors it into the shared Temp.playerList. The adapter
 * also receives this fragment instance.
 */
package com.veltato.newfeaturesvideoplayer.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltato.newfeaturesvideoplayer.R;
import com.veltato.newfeaturesvideoplayer.adapter.RecentViewAdapter;
import com.veltato.newfeaturesvideoplayer.custom.PrefManager;
import com.veltato.newfeaturesvideoplayer.custom.Temp;
import com.veltato.newfeaturesvideoplayer.dashboard.SplashActivity;
import com.veltato.newfeaturesvideoplayer.database.DatabaseHelper;
import com.veltato.newfeaturesvideoplayer.database.Note;
import com.veltato.newfeaturesvideoplayer.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class RecentFragment extends Fragment {
    private RecyclerView dataRecyclerView;
    public AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
    private static final String TAG = "AllVideosFragment++++";
    private static DecimalFormat df = new DecimalFormat("0.00");
    private String fileName;
    private String deletePath;
    private int deleteFilePos;
    private RecentViewAdapter recentViewAdapter;
    private LinearLayout noDataView;
    /**
     * The list handed to the adapter, holding notes plus null slots. recyclerViewItems receives a
     * copy of its contents after each rebuild.
     */
    public ArrayList<Note> tempRecyclerViewItems = new ArrayList<>();
    public ArrayList<Note> recyclerViewItems = new ArrayList<>();
    public PrefManager prefManager;
    public int randomCoinInt1;
    public int randomCoinInt2;
    public int randomCoinInt3;
    public int downloadPosition = 0;

    /**
     * Created in onCreateView. setLayoutManager and getUpdatedVideoFolders both use it, so neither
     * may run before then.
     */
    private DatabaseHelper ndb;
    private List<Note> new_notesList = new ArrayList<>();
    private GridLayoutManager manager;

    /**
     * Shows the shared interstitial only when ads are enabled and both StringUtils checks pass for
     * downloadPosition. Exceptions from the checks or from show are logged.
     */
    private void loadInterStatialAds() {
        if (StringUtils.isEnableAds) {
            try {
                if (StringUtils.isInterstitialAds(downloadPosition)) {
                    if (StringUtils.isInterstitialWithoutCountAds()) {
                        SplashActivity.interstitialAd.show(getActivity());
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "AnError: " + e, e);
            }
        }
    }

    /**
     * Only switches between the list and the empty-state view based on the stored note count; it
     * does not rebuild the list or the adapter.
     */
    public void getUpdatedVideoFolders() {
        if (ndb.getNotesCount() > 0) {
            noDataView.setVisibility(View.GONE);
            dataRecyclerView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            dataRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent, container, false);

        dataRecyclerView = view.findViewById(R.id.recyclerView);

        ndb = new DatabaseHelper(getActivity());
        // Initial load; setLayoutManager replaces this list with a fresh query.
        new_notesList.addAll(ndb.getAllNotes());

        noDataView = view.findViewById(R.id.ll_no_data_view);


        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setLayoutManager();
    }


    /**
     * Opens playURL with ACTION_VIEW when the device has a connection; without one it shows a
     * toast and returns. Failures from parsing or starting the activity, such as no app being able
     * to handle the link, are logged.
     */
    public void openPlayWeb(String playURL) {
        if (!StringUtils.isConnectingToInternet(getActivity())) {
            Toast.makeText(getActivity(), R.string.text_no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(playURL));
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "onClickStaticAds Error--:" + e, e);
        }
    }

    public void setLayoutManager() {

        // All three lists are cleared first so that a refresh does not append to the previous
        // build.
        tempRecyclerViewItems.clear();
        recyclerViewItems.clear();
        Temp.playerList.clear();

        new_notesList = ndb.getAllNotes();
        if (new_notesList.size() > 0) {
            noDataView.setVisibility(View.GONE);
            dataRecyclerView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            dataRecyclerView.setVisibility(View.GONE);
        }


        // Insert a null placeholder slot at regular intervals between notes
        for (int i = 0; i < new_notesList.size(); i++) {

            tempRecyclerViewItems.add(new_notesList.get(i));
            // recyclerViewItems stays empty throughout this loop, so after each note is added the
            // test is (temp size + 1) % 3 == 0. Tracing four notes: sizes 1 and 2 give 2 and 3, so
            // a null follows the second note. Sizes 4 and 5 give 5 and 6, so a null follows the
            // fourth. The result is N N null N N null.
            if ((recyclerViewItems.size() + 1 + tempRecyclerViewItems.size()) % 3 == 0) {
                if (i != 0) {
                    tempRecyclerViewItems.add(null);
                }
            }
        }

        // Temp.playerList gets one entry per list slot, either the note's path or null, so its
        // indices match adapter positions.
        for (int i = 0; i < tempRecyclerViewItems.size(); i++) {
            if (tempRecyclerViewItems.get(i) == null) {
                Temp.playerList.add(null);
            } else {
                Temp.playerList.add(tempRecyclerViewItems.get(i).getPath());
            }
        }

        recyclerViewItems.addAll(tempRecyclerViewItems);
        // The adapter is given tempRecyclerViewItems itself, which the next call clears and
        // refills.
        recentViewAdapter = new RecentViewAdapter(getActivity(), tempRecyclerViewItems, this);
        // A grid with one column, which lays items out as a vertical list.
        manager = new GridLayoutManager(getActivity(), 1);
        dataRecyclerView.setLayoutManager(manager);
        dataRecyclerView.setAdapter(recentViewAdapter);
        recentViewAdapter.notifyDataSetChanged();


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only when the page becomes visible while attached and resumed. It bumps the
        // stored counter (reading the literal key, writing the StringUtils key), rebuilds the
        // list, then checks for an ad.
        if (isVisibleToUser && getActivity() != null && isResumed()) {
            prefManager = new PrefManager(getActivity());
            downloadPosition = prefManager.getInt("downloadPosition", 0);
            downloadPosition = downloadPosition + 1;
            prefManager.setInt(StringUtils.downloadPosition, downloadPosition);
            setLayoutManager();
            loadInterStatialAds();
        }
    }

}

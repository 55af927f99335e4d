/*
 * Scans the device's video store, groups each returned video path under its bucket (folder) name,
 * and shows the folders in a vertical list or an empty-state view. onCreateView binds the views
 * through initView. Both onViewCreated and setUserVisibleHint then bump a stored visit counter,
 * may show an interstitial ad, and run getVideoFolders. getVideoFolders fills the shared
 * Temp.videoFolderData with the folder groups and Temp.videoFilesData with one VideoModel per
 * path, then hands the folder list to setLayoutManager. Because getVideoFolders also changes view
 * visibility, initView must have run before it.
 */
package com.veltato.newfeaturesvideoplayer.fragment;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltato.newfeaturesvideoplayer.R;
import com.veltato.newfeaturesvideoplayer.adapter.FolderViewAdapter;
import com.veltato.newfeaturesvideoplayer.custom.PrefManager;
import com.veltato.newfeaturesvideoplayer.custom.Temp;
import com.veltato.newfeaturesvideoplayer.dashboard.SplashActivity;
import com.veltato.newfeaturesvideoplayer.model.VideoFolderModel;
import com.veltato.newfeaturesvideoplayer.model.VideoModel;
import com.veltato.newfeaturesvideoplayer.utils.StringUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

@SuppressLint("NewApi")
public class FolderFragment extends Fragment {

    /**
     * Folder groups built by getVideoFolders. The list is cleared at the start of each scan and
     * then published as Temp.videoFolderData, so both names refer to the same list.
     */
    private ArrayList<VideoFolderModel> al_images = new ArrayList<>();
    /**
     * Set while scanning a cursor row to record whether that row's folder name already has a
     * group; when it does, position holds that group's index.
     */
    private boolean boolean_folder = false;
    private RecyclerView RecyclerView;

    private RelativeLayout adFullView;
    private ImageView adCloseView, adFullImageView;
    public PrefManager prefManager;
    public int downloadPosition = 0;
    private int randomCoinInt1;
    private int randomCoinInt2;
    private int randomCoinInt3;
    private LinearLayout noDataView, parentView;


    private static final String TAG = "FolderFragment++++";

    /**
     * Returns the byte length of a plain file, or, for a directory, the sum over all its entries
     * found recursively. In this class it receives single video files, so it returns the file's
     * own length.
     */
    private static long getFolderSize(File f) {
        long size = 0;
        if (f.isDirectory()) {
            for (File file : f.listFiles()) {
                size += getFolderSize(file);
            }
        } else {
            size = f.length();
        }
        return size;
    }

    private static DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Formats a byte count with two decimals. The count is divided by 1000 to get KB; if that
     * value is 1024 or more, it is divided by 1024 again for MB. For 512,000 bytes the KB value is
     * 512, so the label is 512.00 KB. For 2,048,000 bytes it is 2048 KB, so the label becomes 2.00
     * MB.
     */
    private static String getFolderSizeLabel(File f) {
        double size = getFolderSize(f);

        double kiloByte = size / 1000;
        if (kiloByte < 1024) {
            return df.format(kiloByte) + " KB";
        }
        double megaByte = kiloByte / 1024;
        return df.format(megaByte) + " MB";
    }

    /**
     * Rebuilds both shared lists from scratch on each call, clearing them first so repeated visits
     * do not append duplicates. Rows arrive newest first by DATE_TAKEN. Folders are therefore
     * ordered by where their first video appears, and paths within a folder stay newest first.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private ArrayList<VideoFolderModel> getVideoFolders() {
        Log.i(TAG, "getVideoFolders");
        al_images.clear();
        Temp.videoFilesData.clear();

        boolean_folder = false;
        Uri allImagesuri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor;
        int column_index_data, column_index_folder_name;
        String PathOfImage;
        // Only the file path and the bucket display name are read. The path is later opened as a
        // File to get its name, date and size.
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};

        cursor = getActivity().getContentResolver().query(allImagesuri, projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        column_index_data = (cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
        column_index_folder_name = (cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
        // Kept across rows and read only when boolean_folder is true, in which case the inner loop
        // has just assigned it.
        int position = 0;
        // Group video paths by their bucket (folder) name
        while (cursor.moveToNext()) {
            PathOfImage = cursor.getString(column_index_data);
            // Linear search of the groups built so far. Objects.equals lets a null bucket name
            // match another null one. On the first row no groups exist, so the loop is skipped and
            // boolean_folder keeps the false value set before the query.
            for (int i = 0; i < al_images.size(); i++) {
                Log.i(TAG, "Cursor: " + al_images.get(i).getFolderName() + ", " + cursor.getString(column_index_folder_name));
                if (Objects.equals(al_images.get(i).getFolderName(), cursor.getString(column_index_folder_name))) {
                    boolean_folder = true;
                    position = i;
                    break;
                } else {
                    boolean_folder = false;
                }
            }


            if (boolean_folder) {
                ArrayList<String> al_path = new ArrayList<>();
                // The existing path list is copied, extended by one path and set back, rather than
                // changed in place.
                al_path.addAll(al_images.get(position).getVideoPath());
                al_path.add(PathOfImage);
                al_images.get(position).setVideoPath(al_path);

            } else {
                ArrayList<String> al_path = new ArrayList<>();
                al_path.add(PathOfImage);
                VideoFolderModel obj_model = new VideoFolderModel();
                obj_model.setFolderName(cursor.getString(column_index_folder_name));
                obj_model.setVideoPath(al_path);
                al_images.add(obj_model);
            }
        }
        cursor.close();

        // Flattens every group into Temp.videoFilesData, so entries follow folder order and then
        // path order within each folder.
        for (int i = 0; i < al_images.size(); i++) {

            for (int j = 0; j < al_images.get(i).getVideoPath().size(); j++) {
                File file = new File(al_images.get(i).getVideoPath().get(j));
                Date lastModDate = new Date(file.lastModified());

                String path = al_images.get(i).getVideoPath().get(j);
                String fileName = file.getName();

                // Every occurrence of .mp4 in the name is removed; for example, clip.mp4 becomes
                // clip. Other extensions stay as they are.
                if (fileName.contains(".mp4")) {
                    fileName = fileName.replace(".mp4", "");
                }

                // Date.toString text, always in English, is parsed back and reformatted as
                // dd/MM/yyyy. If parsing fails, the raw toString text is kept as the date.
                String date = lastModDate.toString();
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy", Locale.ENGLISH);
                    Date s = sdf.parse(date);
                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                    date = formatter.format(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // For a plain file this label is the file's own length, formatted as KB or MB.
                String size = getFolderSizeLabel(file);
                Temp.videoFilesData.add(new VideoModel(path, fileName, size, date));
            }

        }
        Temp.videoFolderData = al_images;

        // Shows the list only when at least one folder was found; otherwise the empty-state view
        // takes its place.
        if (Temp.videoFolderData.size() > 0) {
            noDataView.setVisibility(View.GONE);
            RecyclerView.setVisibility(View.VISIBLE);
            setLayoutManager();
        } else {
            noDataView.setVisibility(View.VISIBLE);
            RecyclerView.setVisibility(View.GONE);
        }
        return al_images;
    }

    /**
     * Binds the child views from the inflated layout. noDataView and RecyclerView must be set
     * before getVideoFolders runs.
     */
    private void initView(View view) {
        RecyclerView = view.findViewById(R.id.recyclerView);
        parentView = view.findViewById(R.id.ll_parentView);
        adFullView = view.findViewById(R.id.rl_fullscreen_view);
        adCloseView = view.findViewById(R.id.iv_ad_close);
        adFullImageView = view.findViewById(R.id.adFullImageView);
        noDataView = view.findViewById(R.id.ll_no_data_view);
    }

    /**
     * Shows the shared interstitial only when ads are enabled and both StringUtils checks pass for
     * the current downloadPosition. Any exception from the checks or from show is logged and not
     * rethrown.
     */
    private void loadInterStatialAds() {
        try {
            if (StringUtils.isEnableAds) {
                try {
                    if (StringUtils.isInterstitialAds(downloadPosition)) {
                        if (StringUtils.isInterstitialWithoutCountAds()) {
                            SplashActivity.interstitialAd.show(getActivity());
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "AnError: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Exceptions:" + e, e);
        }
    }


    /**
     * Builds a fresh adapter over Temp.videoFolderData on each call, so the list reflects the
     * latest scan.
     */
    private void setLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        FolderViewAdapter folderViewAdapter = new FolderViewAdapter(getActivity(), Temp.videoFolderData);

        RecyclerView.setAdapter(folderViewAdapter);
        RecyclerView.setLayoutManager(layoutManager);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_folder, container, false);
        initView(view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads the counter under the literal key downloadPosition, adds one, and stores the
        // result under the StringUtils.downloadPosition key before the ad check uses it.
        prefManager = new PrefManager(getActivity());

        downloadPosition = prefManager.getInt("downloadPosition", 0);
        downloadPosition = downloadPosition + 1;
        prefManager.setInt(StringUtils.downloadPosition, downloadPosition);

        loadInterStatialAds();

        // Runs after onCreateView, so the views that getVideoFolders updates are already bound.
        getVideoFolders();


    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only when the page becomes visible while attached and resumed, which skips
        // calls made before the view exists. Unlike onViewCreated, this path runs the scan before
        // the ad check.
        if (isVisibleToUser && getActivity() != null && isResumed()) {
            prefManager = new PrefManager(getActivity());
            downloadPosition = prefManager.getInt("downloadPosition", 0);
            downloadPosition = downloadPosition + 1;
            prefManager.setInt(StringUtils.downloadPosition, downloadPosition);
            getVideoFolders();
            loadInterStatialAds();
        }
    }


}

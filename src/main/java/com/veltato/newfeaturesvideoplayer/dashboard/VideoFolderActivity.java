/*
 * Lists the videos of one media folder, named by the TITLE intent extra, in a one-column
 * RecyclerView, next to banner, interstitial and image ads. getVideoFolders turns the paths in the
 * shared Temp.sortedVideoFilesData into FolderDataModel rows of path, name without .mp4, size
 * label and dd/MM/yyyy date. It collects them in Temp.folderVideoFilesData and hands that list to
 * a new FolderVideoAdapter. getUpdatedVideoFolders first rescans MediaStore, groups paths by
 * bucket name, chooses the folder matching the title and then runs the same rebuild. Renaming runs
 * from renameDialog through renameFile and also ends in that rebuild.
 */
package com.veltato.newfeaturesvideoplayer.dashboard;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltato.newfeaturesvideoplayer.R;
import com.veltato.newfeaturesvideoplayer.adapter.FolderVideoAdapter;
import com.veltato.newfeaturesvideoplayer.custom.PrefManager;
import com.veltato.newfeaturesvideoplayer.custom.Temp;
import com.veltato.newfeaturesvideoplayer.model.FolderDataModel;
import com.veltato.newfeaturesvideoplayer.model.StaticBannerAds;
import com.veltato.newfeaturesvideoplayer.model.VideoFolderModel;
import com.veltato.newfeaturesvideoplayer.model.VideoModel;
import com.veltato.newfeaturesvideoplayer.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

@SuppressLint({"NonConstantResourceId", "NewApi"})
public class VideoFolderActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView dataRecyclerView;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.tv_title)
    public TextView title;
    @BindView(R.id.ll_no_data_view)
    public LinearLayout noDataView;
    @BindView(R.id.iv_ad_close)
    public ImageView adCloseView;
    @BindView(R.id.adFullImageView)
    public ImageView adFullImageView;
    @BindView(R.id.av_banner)
    public AdView bannerView;
    @BindView(R.id.bottom_view)
    public LinearLayout bottomView;
    @BindView(R.id.ll_parentView)
    public LinearLayout parentView;
    @BindView(R.id.rl_fullscreen_view)
    public RelativeLayout adFullView;
    @BindView(R.id.ad_container)
    public ImageView adContainer;
    // Pattern 0.00 always prints two decimals with at least one integer digit, so 0.5 becomes
    // 0.50; the instance is static and shared by every call.
    private static DecimalFormat df = new DecimalFormat("0.00");
    public ArrayList<FolderDataModel> tempRecyclerViewItems;
    public ArrayList<FolderDataModel> recyclerViewItems;
    public SharedPreferences sharedpreferences;
    private final String TAG = "VideoFolderActivity+++";
    private GridLayoutManager manager;
    private FolderVideoAdapter videoViewAdapter;
    private ArrayList<String> videoList = new ArrayList<>();
    private String title_text = "";
    private int deleteFilePos;
    private String deletePath;
    private String fileName;
    // Visit counter loaded in onCreate, incremented and saved back, then passed to
    // showInterstitialWithCount.
    private int downloadPosition = 0;
    public SharedPreferences adsharedpreferences;
    public SharedPreferences updatePreferences;
    public PrefManager prefManager;
    // Folder groups built by getUpdatedVideoFolders; no code in this class clears the list, so
    // groups persist across calls.
    private ArrayList<VideoFolderModel> al_images = new ArrayList<>();
    // Set by the lookup in getUpdatedVideoFolders: true when the current row's folder already has
    // a group, with old_len left at that group's index.
    private boolean boolean_folder = false;
    private ArrayList<StaticBannerAds> bannerStaticAdView = new ArrayList<>();
    // randomBannerInt is the index of the static banner loaded into adContainer and is reused when
    // that image is tapped.
    private int randomCoinInt, randomCoinInt1, randomCoinInt2, randomCoinInt3, randomBannerInt;
    // Press feedback for the static banner, fading from full to 80% opacity.
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);

    public VideoFolderActivity() {
        tempRecyclerViewItems = new ArrayList<>();
        recyclerViewItems = new ArrayList<>();
    }

    // Sums file lengths in bytes, recursing into subdirectories; for a plain file the result is
    // just its length, which is 0 for a file that does not exist.
    private static long getFolderSize(File file) {
        long size = 0;
        if (file.isDirectory()) {
            for (File child : file.listFiles())
                size += getFolderSize(child);
        } else {
            size = file.length();
        }
        return size;
    }

    private static String getFolderSizeLabel(File file) {
        // Bytes are divided by 1000 for KB, and the KB figure by 1024 for MB. Example: 2,097,152
        // bytes gives 2097.152, which is at least 1024, so 2.048 formats as 2.05 MB; 500 bytes
        // gives 0.50 KB.
        double size = (double) getFolderSize(file) / 1000;
        if (size >= 1024)
            return df.format(size / 1024) + " MB";
        else
            return df.format(size) + " KB";
    }

    private void loadBottomAds() {
        // The bottom banner is shown only while StringUtils.isEnableAds is set; otherwise the
        // banner views keep their layout state.
        if (StringUtils.isEnableAds)
            showBannerAd(this, bottomView, adContainer);
    }

    private void loadInterStatialAds() {
        if (StringUtils.isEnableAds) {
            try {
                // The incremented downloadPosition from onCreate is passed along, and any
                // exception is logged so a failing ad cannot stop init from loading the list.
                showInterstitialWithCount(this, downloadPosition);
            } catch (Exception e) {
                Log.e(TAG, "Exceptions:" + e, e);
            }

        }
    }

    private void loadStaticAds() {
        if (adContainer != null) {
            try {
                // Takes the shared list itself. When it is empty no image is loaded, adContainer
                // keeps its layout content, and taps on it then open nothing.
                bannerStaticAdView = Temp.bannerStaticAdView;
                if (bannerStaticAdView.size() != 0) {
                    // Picks a uniform index in [0, size): with 3 banners and Math.random() at 0.7,
                    // 3 * 0.7 = 2.1 truncates to 2. The placeholder shows until Glide delivers the
                    // image.
                    randomBannerInt = (int) (bannerStaticAdView.size() * Math.random());
                    Glide.with(this).load(bannerStaticAdView.get(randomBannerInt).getBannerURL()).placeholder(R.drawable.dummy_ad_type). into(adContainer);
                }
            } catch (Exception e) {
                Log.e(TAG, "static Ads exception" + e, e);
            }
        }
    }

    private void openPlayWeb(String webData) {
        // Without a connection only a toast is shown. With one, the URL goes to whichever app
        // handles ACTION_VIEW, and a failure such as no matching app is logged instead of
        // crashing.
        if (!StringUtils.isConnectingToInternet(this)) {
            Toast.makeText(this, R.string.text_no_internet, Toast.LENGTH_SHORT).show();
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webData)));
            } catch (Exception e) {
                Log.e(TAG, "onClickStaticAds Error--:" + e, e);
            }
        }
    }


    private void renameDialog(String deletePath, String fileName, int deleteFilePos) {
        // renameFile uses this File only for the existence check, the parent folder and the
        // broadcast.
        File videoFile = new File(deletePath);
        this.fileName = fileName;
        this.deletePath = deletePath;
        // Stored in fields because renameFile reads fileName from the activity.
        this.deleteFilePos = deleteFilePos;
        AlertDialog.Builder alert = new AlertDialog.Builder(VideoFolderActivity.this);
        alert.setTitle("Rename File");
        alert.setIcon(R.drawable.ic_action_rename);
        // Not cancelable, so back or a tap outside does not close it; only the two buttons do.
        alert.setCancelable(false);
        final EditText nameInput = new EditText(VideoFolderActivity.this);
        nameInput.setFocusable(true);
        nameInput.setHint("Enter Name");
        alert.setView(nameInput);
        alert.setPositiveButton("Rename", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int whichButton) {
                nameInput.setFocusable(false);
                String name = nameInput.getText().toString();
                // An empty name only shows a toast, yet the dialog still closes because a button
                // click dismisses it, so the user must reopen it to retry.
                if (name.isEmpty())
                    Toast.makeText(VideoFolderActivity.this, "Enter Valid Name !!!", Toast.LENGTH_SHORT).show();
                else
                    renameFile(name, videoFile);
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                nameInput.setFocusable(false);
                dialog.dismiss();
            }
        });
        alert.create();
        alert.show();
    }

    @SuppressLint("NewApi")
    private void renameFile(String name, File file) {
        try {
            if (file.exists()) {
                final String path = file.getParent();
                File root = new File(path);
                // The source file is looked up by the stored fileName in the folder of the
                // chosen file. The new name always gets ".mp4" appended.
                File fdelete = new File(root, fileName);
                // Entering clip for a file in a videos folder gives videos/clip.mp4, even when the
                // original had another extension.
                File f = new File(root, name + ".mp4");

                if (f.exists()) {
                    Toast.makeText(this, "Video is already exist!\n Try again with other name", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!fdelete.renameTo(f)) {
                    Toast.makeText(this, "Video is not renamed!\n Try again", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The broadcast receives the original File object, which still carries the old
                    // path.
                    StringUtils.broadcastForFileSave(this, file);
                }

            }
            // The rebuild reads Temp.sortedVideoFilesData, so it lists the stored paths rather
            // than rescanning MediaStore.
            getVideoFolders();
        } catch (Exception e) {
            Log.e("FOLDER", e.getMessage());
        }
    }


    private void setLayoutManager() {
        // The field becomes the same list object as Temp.folderVideoFilesData, so clearing one
        // clears the other.
        tempRecyclerViewItems = Temp.folderVideoFilesData;
        // Every rebuild replaces the previous adapter and layout manager; a GridLayoutManager with
        // one column lays the rows out like a vertical list.
        videoViewAdapter = new FolderVideoAdapter(this, tempRecyclerViewItems);
        manager = new GridLayoutManager(VideoFolderActivity.this, 1);
        dataRecyclerView.setLayoutManager(manager);
        dataRecyclerView.setAdapter(videoViewAdapter);
        videoViewAdapter.notifyDataSetChanged();
    }


    // Requires API 26. Reads every video row from MediaStore with its file path and bucket name,
    // sorted by the date-taken column newest first.
    @RequiresApi(api = Build.VERSION_CODES.O)
    public ArrayList<VideoFolderModel> getUpdatedVideoFolders() {
        videoList.clear();
        tempRecyclerViewItems.clear();
        Temp.folderVideoFilesData.clear();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = getApplicationContext().getContentResolver().query(uri, projection, null,
                null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        int column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        int old_len = 0;
        // Each row is matched by bucket name against the existing groups with a linear search; a
        // match appends the path to that group, otherwise a new group is created. Example: rows in
        // folders A, B, A give group A with two paths and group B with one, in scan order.
        while (cursor.moveToNext()) {
            String absolutePathOfImage = cursor.getString(column_index_data);
            Log.e("Column", absolutePathOfImage);
            Log.e("Folder", "" + cursor.getString(column_index_folder_name));
            for (old_len = 0; old_len < al_images.size(); old_len++) {
                if (Objects.equals(al_images.get(old_len).getFolderName(), cursor.getString(column_index_folder_name))) {
                    boolean_folder = true;
                    break;
                } else {
                    boolean_folder = false;
                }
            }
            if (boolean_folder) {

                ArrayList<String> al_path = new ArrayList<>();
                // The group's path list is copied, extended and set back rather than appended to
                // in place.
                al_path.addAll(al_images.get(old_len).getVideoPath());
                al_path.add(absolutePathOfImage);
                al_images.get(old_len).setVideoPath(al_path);

            } else {
                ArrayList<String> al_path = new ArrayList<>();
                al_path.add(absolutePathOfImage);
                VideoFolderModel obj_model = new VideoFolderModel();
                obj_model.setFolderName(cursor.getString(column_index_folder_name));
                obj_model.setVideoPath(al_path);

                al_images.add(obj_model);
            }
        }
        cursor.close();

        // Every grouped path becomes a VideoModel appended to Temp.videoFilesData, which is not
        // cleared in this method, unlike the folder row list.
        for (int i = 0; i < al_images.size(); i++) {
            Log.e("FOLDER", "" + al_images.get(i).getFolderName());
            for (int j = 0; j < al_images.get(i).getVideoPath().size(); j++) {
                Log.e("FILE", al_images.get(i).getVideoPath().get(j));
                File f = new File(al_images.get(i).getVideoPath().get(j));
                Date lastModified = new Date(f.lastModified());
                String videoPath = al_images.get(i).getVideoPath().get(j);
                String title = f.getName();
                if (title.contains(".mp4")) {
                    title= title.replace(".mp4","");
                }
                // Date.toString() text, always in English, is parsed back and rewritten as
                // dd/MM/yyyy. If parsing fails, the toString() text is kept.
                String modifiedDate = lastModified.toString();
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy", Locale.ENGLISH);
                    Date date = simpleDateFormat.parse(modifiedDate);
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd/MM/yyyy");
                    modifiedDate = simpleDateFormat1.format(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String size = getFolderSizeLabel(f);
                Temp.videoFilesData.add(new VideoModel(videoPath, title, size, modifiedDate));
            }
        }
        // Publishes the same list object, not a copy, so Temp.videoFolderData and al_images change
        // together.
        Temp.videoFolderData = al_images;
        for (int i = 0; i < Temp.videoFolderData.size(); i++) {
            // The folder named exactly title_text is taken; the last matching folder wins.
            if (Objects.equals(Temp.videoFolderData.get(i).getFolderName(), title_text)) {
                Temp.sortedVideoFilesData = Temp.videoFolderData.get(i).getVideoPath();
            }
        }
        // Rebuilds the visible rows from the sorted paths just chosen; if no folder matched, the
        // previous Temp.sortedVideoFilesData is used.
        getVideoFolders();

        return al_images;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void getVideoFolders() {
        videoList.clear();
        tempRecyclerViewItems.clear();
        Temp.folderVideoFilesData.clear();
        // videoList now refers to Temp.sortedVideoFilesData itself, not to a copy.
        videoList = Temp.sortedVideoFilesData;
        for (int i = 0; i < videoList.size(); i++) {
            File f = new File(videoList.get(i));
            Date lastModified = new Date(f.lastModified());
            String moviePath = videoList.get(i);
            String title = f.getName();
            // replace drops every .mp4 in the name, not only a trailing one, so a.mp4.bak becomes
            // a.bak.
            if (title.contains(".mp4")) {
                title= title.replace(".mp4","");
            }
            // Same Date-to-dd/MM/yyyy conversion as in the scan above; a file that does not exist
            // reports lastModified 0, which gives the start of the epoch.
            String modifiedDate = lastModified.toString();
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy", Locale.ENGLISH);
                Date date = simpleDateFormat.parse(modifiedDate);
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd/MM/yyyy");
                modifiedDate = simpleDateFormat1.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String size = getFolderSizeLabel(f);
            Temp.folderVideoFilesData.add(new FolderDataModel(moviePath, title, size, modifiedDate));
        }
        // Hands the freshly filled Temp.folderVideoFilesData to a new adapter.
        setLayoutManager();
    }

    public void init() {
        // Runs the title, then the ads, then the rows. The rows come from
        // Temp.sortedVideoFilesData as it stands, with no MediaStore scan, so that list must
        // already hold this folder's paths.
        title.setText(title_text);
        loadBottomAds();
        loadInterStatialAds();
        loadStaticAds();
        getVideoFolders();
    }

    @Override
    public void onBackPressed() {
        // While the full-screen ad image is showing, back closes that overlay and restores the
        // main layout instead of leaving.
        if (adFullImageView.isShown()) {
            parentView.setVisibility(View.VISIBLE);
            adFullView.setVisibility(View.GONE);
        } else finish();
    }

    @OnClick(R.id.back)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.ad_container)
    public void onClickBannerStaticView() {
        ImageView imageView = findViewById(R.id.ad_container);
        imageView.startAnimation(buttonClick);

        // Reuses the index chosen in loadStaticAds, so the link matches the displayed image; the
        // placeholder shown when no static banner was loaded opens nothing.
        if (!bannerStaticAdView.isEmpty())
            openPlayWeb(bannerStaticAdView.get(randomBannerInt).getAppStoreURL().toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foldervideo);
        // Binding must come before init, which uses the bound views; title_text is also read
        // before init because init sets it as the title.
        ButterKnife.bind(this);
        FirebaseApp.initializeApp(this);
        title_text = getIntent().getStringExtra("TITLE");
        prefManager = new PrefManager(this);
        // The counter is read, incremented and saved, so a stored 4 becomes 5, which is saved and
        // passed to the interstitial call.
        downloadPosition = prefManager.getInt("downloadPosition", 0);
        downloadPosition = downloadPosition + 1;
        prefManager.setInt(StringUtils.downloadPosition, downloadPosition);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Errors are logged so destruction completes even if Glide or the banner throws. The
            // banner goes first: Glide refuses an activity that is already being destroyed.
            if (bannerView != null) {
                bannerView.destroy();
            }
            Glide.with(this).pauseRequests();
        } catch (Exception e) {
            Log.e(TAG, "Glide Error--:" + e, e);
        }
    }

    // The system's delete confirmation asked for by FolderVideoAdapter answers here; the row goes
    // only once the user allowed the delete.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The row is removed from the adapter's own list at the index the adapter stored in pos
        // when it asked for the delete.
        if (requestCode == FolderVideoAdapter.DELETE_REQUEST_CODE && resultCode == RESULT_OK) {
            videoViewAdapter.videoFilesData.remove(videoViewAdapter.pos);
            videoViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both StringUtils flags are reset on each return to this screen. loadStaticAds then runs
        // again and picks a new random banner, and the stored index changes with it, so taps still
        // match the image.
        StringUtils.isNative = false;
        StringUtils.isPOEN = false;
        loadStaticAds();

    }

    public void refreshView() {
        // Swaps the list for the empty-state view.
        noDataView.setVisibility(View.VISIBLE);
        dataRecyclerView.setVisibility(View.GONE);
    }

}

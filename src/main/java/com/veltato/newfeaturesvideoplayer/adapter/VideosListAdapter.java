/*
 * Shows video files in a RecyclerView with an ad row at every third position, and lets the user
 * play, share, delete and rename them. Binding a video row sets two listeners. A tap records the
 * video in the notes database and opens PlayerActivity. The menu button opens a popup whose share
 * and delete items call shareVideoWIthShareIntent and deleteDialog. Ad rows show a random static
 * banner from Temp.nativeStaticAds and may also load a native ad. Both click paths go through
 * checkClickValidation, and after a delete the fragment rebuilds the list.
 */
package com.veltato.newfeaturesvideoplayer.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltato.newfeaturesvideoplayer.R;
import com.veltato.newfeaturesvideoplayer.ad.AdmobNativeHelper;
import com.veltato.newfeaturesvideoplayer.custom.PrefManager;
import com.veltato.newfeaturesvideoplayer.custom.Temp;
import com.veltato.newfeaturesvideoplayer.dashboard.PlayerActivity;
import com.veltato.newfeaturesvideoplayer.database.DatabaseHelper;
import com.veltato.newfeaturesvideoplayer.database.Note;
import com.veltato.newfeaturesvideoplayer.fragment.AllVideosFragment;
import com.veltato.newfeaturesvideoplayer.model.StaticNativeAds;
import com.veltato.newfeaturesvideoplayer.model.VideoModel;
import com.veltato.newfeaturesvideoplayer.utils.StringUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VideosListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemCount returns the size of this list. Indices 2, 5, 8 and so on become ad rows in
     * getItemViewType, yet they still take entries here that are never bound as videos.
     */
    ArrayList<VideoModel> videoFilesData;
    private String deletePath;
    private int deleteFilePos;
    /**
     * Name of the file being renamed, set by renameDialog. renameFile joins it to the folder of
     * the File it is given to find the source.
     */
    private String fileName;
    private Context context;
    private LayoutInflater inflater;
    private AllVideosFragment allVideosFragment;
    private Activity activity;
    private static final String TAG = "VideoViewAdapter+++";
    private int downloadPosition = 0;
    /**
     * Busy flag for checkClickValidation. It is shared by the row tap and the menu button of every
     * row, so a tap on one row blocks all rows until it resets.
     */
    private boolean processExecuting = false;
    /**
     * Holds the popup last built by a menu tap. The share and delete listeners read this field
     * when clicked, not when they are set.
     */
    PopupWindow mDropdown = null;
    private LayoutInflater mInflater;
    private DatabaseHelper ndb;
    /**
     * Scratch list, refilled from the database on each tap or delete to check for a note with the
     * video's path.
     */
    private List<Note> new_notesList = new ArrayList<>();
    private static final int AD_DISPLAY_FREQUENCY = 2;

    private PrefManager prefManager;
    /**
     * Replaced by the Temp.nativeStaticAds reference each time an ad row is bound.
     */
    private ArrayList<StaticNativeAds> nativeStaticAds = new ArrayList<>();
    private int randomNativeInt;

    /**
     * View types returned by getItemViewType. POST_TYPE's value 0 is also compared there as the
     * first position.
     */
    private static final int POST_TYPE = 0;
    private static final int AD_TYPE = 1;


    /**
     * Each construction reads the saved downloadPosition, adds one and saves the result under
     * StringUtils.downloadPosition. Building the adapter therefore changes preferences.
     */
    public VideosListAdapter(FragmentActivity activity, ArrayList<VideoModel> videoFilesData, AllVideosFragment allVideosFragment) {
        this.videoFilesData = videoFilesData;
        this.context = activity;
        this.activity = activity;

        inflater = LayoutInflater.from(context);
        this.allVideosFragment = allVideosFragment;
        ndb = new DatabaseHelper(activity);
        prefManager = new PrefManager(context);
        downloadPosition = prefManager.getInt("downloadPosition", 0);
        downloadPosition++;
        prefManager.setInt(StringUtils.downloadPosition, downloadPosition);

    }

    /**
     * Tap debounce. The first call sets the flag and returns true. Every later call returns false
     * until the reset runs StringUtils.click_time_validation milliseconds later. new Handler()
     * binds to the calling thread's looper, so this must be called on a thread that has one, such
     * as the main thread.
     */
    public boolean checkClickValidation() {
        if (processExecuting) {
            return false;
        }
        processExecuting = true;
        new Handler().postDelayed(() ->
                        processExecuting = false
                , StringUtils.click_time_validation);
        return true;
    }

    public void deleteDialog(final String filePath, String videoName, final int position, VideoModel videoFile) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle("Want To Delete File ?");
        builder.setIcon(R.drawable.ic_delete_file);

        TextView videoNm = new TextView(context);
        videoNm.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        videoNm.setPadding(0, 10, 0, 10);
        videoNm.setText(videoName);
        videoNm.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        builder.setView(videoNm);

        // The file is deleted first; one that could not be deleted keeps its row and its note.
        // Otherwise any note row for this path is removed; a failure in that cleanup is only
        // logged and does not stop the rest.
        builder.setPositiveButton("Yes", (dialog, which) -> {
            File deleteFile = new File(filePath);
            // A failed delete still passes when the path no longer exists, so a file removed
            // elsewhere also has its row dropped.
            if (!deleteFile.delete() && deleteFile.exists()) {
                Toast.makeText(context, "Permission needed", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                boolean isContain = false;
                new_notesList.clear();
                new_notesList.addAll(ndb.getAllNotes());
                // This loop only tells whether a matching note exists. findNote then supplies the
                // id, and -1 means no note was found.
                for (int i = 0; i < new_notesList.size(); i++) {
                    if (new_notesList.get(i).getPath().equals(videoFile.getVideoPath())) {
                        isContain = true;
                    }
                }
                if (isContain) {
                    int indexPos = ndb.findNote(videoFile.getVideoPath());
                    if (indexPos != -1) {
                        ndb.deleteNoteByID(indexPos);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "onClickItemView()---" + e.getMessage());
            }
            StringUtils.broadcastForFileSave(activity, deleteFile);
            // The model is removed before notifyItemRemoved so the count the RecyclerView sees
            // matches the list. Ad rows go by position, so the fragment then rebuilds the rows
            // (and Temp.playerList) around the gap; an emptied list shows its no-data view.
            videoFilesData.remove(position);
            notifyItemRemoved(position);
            allVideosFragment.getUpdatedVideoFolders();

            dialog.dismiss();
        });
        builder.setNegativeButton("No", (dialog, which) -> dialog.dismiss());

        builder.create();
        builder.show();

    }

    @Override
    public int getItemCount() {
        return videoFilesData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is a video. After that, every index where position + 1 is divisible by 3 is
        // an ad: 2, 5 and 8 are ads, while 0, 1, 3, 4, 6 and 7 are videos. The position == 2 test
        // gives the same answer as the modulo rule.
        return (position == POST_TYPE) ? POST_TYPE : (position == 2) ? AD_TYPE : (position + 1) % 3 == 0 ? AD_TYPE : POST_TYPE;
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // This check repeats getItemViewType, so the cast below matches the holder that
        // onCreateViewHolder made for this position.
        if (getItemViewType(position) == AD_TYPE) {
            AdmobNativeHolder nativeHolder = (AdmobNativeHolder) holder;
            if (nativeHolder.staticNativeImage != null) {
                try {
                    nativeStaticAds = Temp.nativeStaticAds;
                    if (nativeStaticAds.size() > 0) {
                        // Math.random() is always below 1, so the index stays in [0, size). With
                        // three banners and a draw of 0.7 the index is (int) 2.1 = 2. A new banner
                        // is drawn on every bind, so a recycled ad row can change its image.
                        randomNativeInt = (int) (nativeStaticAds.size() * Math.random());
                        Glide.with(context).load(nativeStaticAds.get(randomNativeInt).getBannerURL())
                                .placeholder(R.drawable.img_start_top)
                                .into(nativeHolder.staticNativeImage);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "native Ads Exception:" + e.getMessage());
                }
            }
            // The native ad load receives both the container and the static image view, and runs
            // on every bind while ads are enabled.
            if (StringUtils.isEnableAds) {
                AdmobNativeHelper.loadAd(context, nativeHolder.adContainerFrameLayout, nativeHolder.staticNativeImage, StringUtils.New_Native);
            }
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            final VideoModel current = videoFilesData.get(position);
            ViewHolder.getVideoNm(viewHolder).setText(current.getVideoName());
            ViewHolder.getVideoSize(viewHolder).setText(current.getVideoSize());
            ViewHolder.getVideoDate(viewHolder).setText(current.getVideoDate());
            // The thumbnail is decoded synchronously on every bind.
            Bitmap videoCapture = ThumbnailUtils.createVideoThumbnail(current.getVideoPath(), MediaStore.Video.Thumbnails.MINI_KIND);
            // createVideoThumbnail returns null when it cannot decode a frame, which leaves the
            // image view empty.
            ViewHolder.getVideoThumb(viewHolder).setImageBitmap(videoCapture);

            // The listener captures position and current from this bind, so it keeps pointing to
            // that index until the row is bound again.
            ViewHolder.getVideoItemView(viewHolder).setOnClickListener(view -> {
                if (checkClickValidation()) {
                    try {

                        boolean isContain = false;
                        new_notesList.clear();
                        new_notesList.addAll(ndb.getAllNotes());
                        for (int i = 0; i < new_notesList.size(); i++) {
                            if (new_notesList.get(i).getPath().equals(current.getVideoPath())) {
                                isContain = true;

                            }
                        }

                        // The date is today in day/month/four-digit-year form. An existing note
                        // for the path is updated with it; otherwise a new note is inserted.
                        String currentDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                        if (isContain) {
                            int indexPos = ndb.findNote(current.getVideoPath());
                            if (indexPos != -1) {
                                ndb.updateNote(indexPos, current.getVideoPath(), current.getVideoName(), currentDate, current.getVideoSize());
                            }
                        } else {
                            ndb.insertNote(current.getVideoPath(), current.getVideoName(), currentDate, current.getVideoSize());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onClickItemView()---" + e.getMessage());
                    }

                    try {
                        // playerIndex and the "index" extra are adapter positions, so they count
                        // ad rows too. isPlayer is set true and then back to false, so it is false
                        // by the time PlayerActivity starts.
                        StringUtils.playVideoPath = current.getVideoPath();
                        StringUtils.isPlayer = true;
                        StringUtils.playerIndex = position;
                        try {
                            StringUtils.isPlayer = false;
                            Intent intent = new Intent(context, PlayerActivity.class);
                            intent.putExtra("index", position);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Log.e(TAG, "Exceptions:" + e.getMessage());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onClickItemView()---" + e.getMessage());
                    }
                }

            });

            ViewHolder.getMoreOptionsView(viewHolder).setOnClickListener(v -> {
                if (checkClickValidation()) {
                    try {

                        //initialize dropdown
                        mDropdown = new PopupWindow(context);
                        // This first window is set up and its items are wired, but mDropdown is
                        // replaced below before anything is shown.
                        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View popupView = mInflater.inflate(R.layout.popup_window_layout, null);
                        mDropdown.setContentView(popupView);
                        mDropdown.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.menu_bg));
                        mDropdown.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                        mDropdown.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                        LinearLayout llRename = popupView.findViewById(R.id.ll_rename);
                        // Rename is hidden, so renameDialog is not reached from this menu.
                        llRename.setVisibility(View.GONE);
                        TextView tvShare = popupView.findViewById(R.id.tv_share);
                        tvShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The path is read from videoFilesData at the bound position at
                                // tap time, not from the captured model.
                                shareVideoWIthShareIntent(videoFilesData.get(position).getVideoPath());
                                mDropdown.dismiss();

                            }
                        });

                        TextView tvDelete = popupView.findViewById(R.id.tv_delete);
                        tvDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The captured model is passed as well; deleteDialog uses it only
                                // for the note lookup, while the path and name come from the list.
                                deleteDialog(videoFilesData.get(position).getVideoPath(), videoFilesData.get(position).getVideoName(), position, current);
                                mDropdown.dismiss();
                            }
                        });

                        //size
                        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                        // After measuring with UNSPECIFIED, a focusable window is built around the
                        // same content view, so the share and delete listeners carry over. Because
                        // they read mDropdown on click, they dismiss this window, which is the one
                        // shown.
                        mDropdown = new PopupWindow(
                                popupView,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                true
                        );

                        //set background
                        mDropdown.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_start_primary_bg));

                        //display
                        mDropdown.showAsDropDown(v, 5, 5);

                    } catch (Exception p) {
                        p.printStackTrace();
                    }

                }

            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Ad positions get the medium native ad layout and all others get the video row layout.
        // The holder type must match the casts in onBindViewHolder.
        if (viewType == AD_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medium_native_ad, parent, false);
            return new AdmobNativeHolder(view);
        } else {
            View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.allvideoview, parent, false);
            return new ViewHolder(viewItem);
        }

    }



    /**
     * The name, path and position are stored in fields because renameFile builds the source file
     * from fileName. renameDialog must therefore run before renameFile.
     */
    public void renameDialog(String filePath, String videoName, int position) {
        File file = new File(filePath);
        this.fileName = videoName;
        this.deletePath = filePath;
        deleteFilePos = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Rename File");
        builder.setIcon(R.drawable.ic_action_rename);
        builder.setCancelable(false);
        final EditText input = new EditText(context);
        input.setFocusable(true);
        input.setHint("Enter Name");

        builder.setView(input);

        // The dialog closes after either button, so an empty name ends the rename once the toast
        // shows, and the dialog has to be opened again.
        builder.setPositiveButton("Rename", (dialog, which) -> {
            input.setFocusable(false);
            String inputName = input.getText().toString();

            if(inputName.isEmpty()){
                Toast.makeText(context, "Enter Valid Name !!!", Toast.LENGTH_SHORT).show();
            } else {
                renameFile(inputName, file, position);
            }
        });

        builder.setNegativeButton("Cancel", (dialog, which) -> {
            input.setFocusable(false);
            dialog.dismiss();
        });

        builder.create();


        builder.show();
    }

    @SuppressLint("NewApi")
    public void renameFile(String fileNewName, File file, int position) {
        try {
            // A missing file ends the rename with no message.
            if (file.exists()) {
                //get the path of folder
                String PathHolder = file.getParent();
                File folder = new File(PathHolder);
                // The source is rebuilt from the folder of file plus the fileName field, not from
                // file itself. The target always gets .mp4: renaming /v/clip.mkv to "trip" aims at
                // /v/trip.mp4.
                File from = new File(folder, fileName);
                File to = new File(folder, fileNewName + ".mp4");

                // An existing target is never overwritten; the user is told and nothing changes.
                if (to.exists()) {
                    Toast.makeText(context, "Video is already exist!\n Try again with other name", Toast.LENGTH_SHORT).show();

                } else if (!from.renameTo(to)) {
                    Toast.makeText(context, "Video is not renamed!\n Try again", Toast.LENGTH_SHORT).show();
                } else {
                    // On success the old File is broadcast and only the shown name changes in the
                    // model. Just this one position is refreshed.
                    StringUtils.broadcastForFileSave(activity, file);
                    videoFilesData.get(position).setVideoName(fileNewName + ".mp4");
                    notifyItemChanged(position);
                }
            }
        } catch (Exception e) {
            Log.e("FOLDER", e.getMessage());
        }
    }

    /**
     * Keeps the passed list itself rather than a copy, and rebinds every row.
     */
    public void replacedata(ArrayList<VideoModel> fileModels) {
        this.videoFilesData = fileModels;
        notifyDataSetChanged();
    }



    public void shareVideoWIthShareIntent(String filePath){

        // The authority must match a FileProvider declared as the package name plus ".provider".
        // getUriForFile throws IllegalArgumentException for a path outside that provider's
        // configured roots.
        Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(filePath));
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareIntent.setType("video/*");
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_TEXT,"Viddy - Video Player\nhttps://play.google.com/store/apps/details?id=com.veltato.newfeaturesvideoplayer");
        context.startActivity(Intent.createChooser(shareIntent, "Share Video"));
    }

    /**
     * Holder for ad rows. ButterKnife.bind fills the two annotated fields through
     * VideosListAdapter$AdmobNativeHolder_ViewBinding, which throws if either view is missing. The
     * returned Unbinder is dropped, so the fields stay set for the holder's whole life.
     */
    @SuppressLint("NonConstantResourceId")
    public static class AdmobNativeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_static)
        public ImageView staticNativeImage;
        @BindView(R.id.native_ad_container)
        public FrameLayout adContainerFrameLayout;

        public AdmobNativeHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for video rows. Views are found once here and reached through static getters that
     * take the holder. An id missing from allvideoview yields null, which fails when the row is
     * bound.
     */
    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder{
        private final ImageView videoThumb, moreOptionsView;
        private final TextView videoNm, videoDate, videoSize;
        private final LinearLayout videoItemView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            videoThumb = itemView.findViewById(R.id.iv_video_thumb);
            videoNm = itemView.findViewById(R.id.tv_video_nm);
            videoDate = itemView.findViewById(R.id.tv_video_date);
            videoSize = itemView.findViewById(R.id.tv_video_size);
            videoItemView = itemView.findViewById(R.id.ll_itemView);
            moreOptionsView = itemView.findViewById(R.id.iv_more);

        }

        public static ImageView getMoreOptionsView(ViewHolder viewHolder) {
            return viewHolder.moreOptionsView;
        }

        public static TextView getVideoNm(ViewHolder viewHolder) {
            return viewHolder.videoNm;
        }

        public static TextView getVideoSize(ViewHolder viewHolder) {
            return viewHolder.videoSize;
        }

        public static TextView getVideoDate(ViewHolder viewHolder) {
            return viewHolder.videoDate;
        }

        public static ImageView getVideoThumb(ViewHolder viewHolder) {
            return viewHolder.videoThumb;
        }

        public static LinearLayout getVideoItemView(ViewHolder viewHolder) {
            return viewHolder.videoItemView;
        }
    }
}

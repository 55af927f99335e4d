/*
 * Shows one folder's videos in a RecyclerView with ad rows mixed in, and handles play, share and
 * delete from each row. The constructor builds videoFilesData once by inserting placeholder ad
 * models into the given list. getItemViewType then picks the holder from each model's isAd flag,
 * so row positions, the Temp.playerList built on click and the index passed to PlayerActivity all
 * count ad rows. Tapping a row records it in the DatabaseHelper history before playback starts.
 * The more button opens a popup whose delete removes the history note, then the MediaStore row,
 * and falls back to a system delete request.
 */
package com.veltato.newfeaturesvideoplayer.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.veltato.newfeaturesvideoplayer.dashboard.VideoFolderActivity;
import com.veltato.newfeaturesvideoplayer.database.DatabaseHelper;
import com.veltato.newfeaturesvideoplayer.database.Note;
import com.veltato.newfeaturesvideoplayer.model.FolderDataModel;
import com.veltato.newfeaturesvideoplayer.utils.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FolderVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "FolderVideoAdapter+++";
    private LayoutInflater mInflater;
    public ArrayList<FolderDataModel> videoFilesData;
    private Context context;
    /**
     * Debounce flag shared by every row and menu listener through checkClickValidation, so a tap
     * anywhere blocks all others until it resets.
     */
    private boolean processExecuting = false;
    private DatabaseHelper ndb;
    /**
     * Scratch buffer refilled from the database on each click; it holds no state between clicks.
     */
    private List<Note> new_notesList = new ArrayList<>();
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int POST_TYPE = 0, AD_TYPE = 1;
    private static final int AD_DISPLAY_FREQUENCY = 2;
    private LayoutInflater inflater;
    PopupWindow mDropdown = null;
    private Activity activity;

    /**
     * Set by renameDialog; renameFile reads fileName from here rather than from its parameters.
     */
    private String deletePath, fileName;
    private int deleteFilePos;
    public static final int DELETE_REQUEST_CODE = 13;
    private int downloadPosition = 0;
    public PrefManager prefManager;
    /**
     * Row index of a delete that needed the system prompt, kept in this public field after
     * deleteDialog returns.
     */
    public int pos = 0;

    /**
     * Returns the number of rows ContentResolver.delete removed. Where the app may not modify the
     * row it throws a SecurityException, which deleteDialog catches to switch to deleteAPI30.
     */
    public static int deleteAPI28(Uri uri, Context context) {
        return context.getContentResolver().delete(uri, null, null);
    }

    /**
     * Asks the system to confirm deleting the single uri. The request is started for result on the
     * context cast to Activity, so the answer arrives in that activity under DELETE_REQUEST_CODE.
     */
    private void deleteAPI30(Uri uri) throws IntentSender.SendIntentException {
        ContentResolver musicResolver = context.getContentResolver();

        ArrayList<Uri> collection = new ArrayList<>();
        Collections.addAll(collection, uri);

        PendingIntent deletePendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            deletePendingIntent = MediaStore.createDeleteRequest(musicResolver, collection);
        }

        ((Activity) context).startIntentSenderForResult(deletePendingIntent.getIntentSender(), DELETE_REQUEST_CODE, null, 0, 0, 0, null);
    }

    /**
     * Maps a file path to its MediaStore content uri by matching the DATA column against
     * uri.getPath(). When no row matches, videoId stays 0 and the result ends in "/0".
     */
    private Uri getContentUriId(Uri uri) {
        long videoId = 0;
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=?", new String[]{uri.getPath()}, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int videoIdCol = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            videoId = cursor.getLong(videoIdCol);
        }
        if (cursor != null) {
            cursor.close();
        }
        return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf((int) videoId));
    }


    /**
     * Inserts an ad model before every fourth video, and only when another video follows. For 7
     * videos the list becomes v0 v1 v2 AD v3 v4 v5 AD v6, 9 rows; exactly 3 videos get no ad. Each
     * incoming model has isAd set to false in place.
     */
    public FolderVideoAdapter(FragmentActivity srv, ArrayList<FolderDataModel> mData) {
        Log.i(TAG, "mData: " + mData.size());
        int count = 0;
        ArrayList<FolderDataModel> newData = new ArrayList<>();
        if (mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                // an ad entry after every three videos
                if (count == 3) {
                    FolderDataModel item = new FolderDataModel();
                    item.isAd = true;
                    newData.add(item);
                    count = 0;
                }
                FolderDataModel item = mData.get(i);
                item.isAd = false;
                newData.add(item);
                count++;
            }
        }
        videoFilesData = newData;
        context = srv;
        activity = srv;
        ndb = new DatabaseHelper(context);
        this.inflater = LayoutInflater.from(context);
        prefManager = new PrefManager(context);
        // Reads the stored value under the literal "downloadPosition" key, adds one and writes it
        // back under StringUtils.downloadPosition.
        downloadPosition = prefManager.getInt("downloadPosition", 0) + 1;
        prefManager.setInt(StringUtils.downloadPosition, downloadPosition);
    }


    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView videoThumb;
        private final TextView videoNm;
        private final TextView videoDate;
        private final TextView videoSize;
        private final LinearLayout videoItemView;
        private final ImageView moreOptionsView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            videoThumb = itemView.findViewById(R.id.iv_video_thumb);
            videoNm = itemView.findViewById(R.id.tv_video_nm);
            videoDate = itemView.findViewById(R.id.tv_video_date);
            videoSize = itemView.findViewById(R.id.tv_video_size);
            videoItemView = itemView.findViewById(R.id.ll_itemView);
            moreOptionsView = itemView.findViewById(R.id.iv_more);
        }

        public static ImageView getMoreOptionsView(ViewHolder holder) {
            return holder.moreOptionsView;
        }

        public static TextView getTitleView(ViewHolder holder) {
            return holder.videoNm;
        }

        public static TextView getSizeView(ViewHolder holder) {
            return holder.videoSize;
        }

        public static TextView getDateView(ViewHolder holder) {
            return holder.videoDate;
        }

        public static ImageView getThumbView(ViewHolder holder) {
            return holder.videoThumb;
        }

        public static LinearLayout getItemView(ViewHolder holder) {
            return holder.videoItemView;
        }
    }

    @SuppressLint("NonConstantResourceId")
    public static class AdmobNativeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.native_ad_container)
        public FrameLayout adContainerFrameLayout;
        @BindView(R.id.iv_static)
        public ImageView staticNativeImage;

        public AdmobNativeHolder(@NonNull View v) {
            super(v);
            // ButterKnife fills the @BindView fields through the generated
            // FolderVideoAdapter$AdmobNativeHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns true for the first call and false for any call within
     * StringUtils.click_time_validation milliseconds after it. new Handler() uses the calling
     * thread's Looper, so this must run on a thread that has one, such as the UI thread during a
     * click.
     */
    public boolean checkClickValidation() {
        if (processExecuting) {
            return false;
        }
        processExecuting = true;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                processExecuting = false;
            }
        }, StringUtils.click_time_validation);
        return true;
    }


    @Override
    public int getItemCount() {
        return videoFilesData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Ad rows exist only as placeholder models with isAd true, created by the constructor.
        return videoFilesData.get(position).isAd ? AD_TYPE : POST_TYPE;
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AD_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medium_native_ad, parent, false);
            return new AdmobNativeHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.allvideoview, parent, false);
            return new ViewHolder(view);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final FolderDataModel model = videoFilesData.get(position);
        Log.i(TAG, "FolderDataModel: " + model);
        if (getItemViewType(position) == AD_TYPE) {
            // With ads disabled the ad row keeps its inflated layout and nothing is loaded into
            // it.
            if (StringUtils.isEnableAds) {
                AdmobNativeHolder adViewHolder = (AdmobNativeHolder) holder;
                AdmobNativeHelper.loadAd(context, adViewHolder.adContainerFrameLayout, adViewHolder.staticNativeImage, StringUtils.New_Native);
            }
        } else {

            ViewHolder viewHolder = (ViewHolder) holder;
            ViewHolder.getTitleView(viewHolder).setText(model.getVideoName());
            ViewHolder.getSizeView(viewHolder).setText(model.getVideoSize());
            ViewHolder.getDateView(viewHolder).setText(model.getVideoDate());
            // The thumbnail is decoded from the file on every bind, on the calling thread; a null
            // result from ThumbnailUtils clears the image.
            final Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(model.getVideoPath(), MediaStore.Images.Thumbnails.MINI_KIND);
            ViewHolder.getThumbView(viewHolder).setImageBitmap(bmThumbnail);

            ViewHolder.getItemView(viewHolder).setOnClickListener(view -> {
                if (checkClickValidation()) {
                    try {
                        // Upserts the history note for this path: an existing note gets its date
                        // refreshed through updateNote, otherwise a new one is inserted.
                        new_notesList.clear();
                        new_notesList.addAll(ndb.getAllNotes());
                        boolean flag = false;
                        for (int i = 0; i < new_notesList.size(); i++) {
                            if (new_notesList.get(i).getPath().equals(model.getVideoPath())) {
                                flag = true;
                            }
                        }

                        // Day/month/year in the default locale, stored with the note.
                        String formattedDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                        if (flag) {
                            int id = ndb.findNote(model.getVideoPath());
                            if (id != -1) {
                                ndb.updateNote(id, model.getVideoPath(), model.getVideoName(), formattedDate, model.getVideoSize());
                            }
                        } else {
                            ndb.insertNote(model.getVideoPath(), model.getVideoName(), formattedDate, model.getVideoSize());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onClickItemView()---" + e.getMessage());
                    }
                    try {
                        StringUtils.playVideoPath = model.getVideoPath();
                        StringUtils.isPlayer = true;
                        StringUtils.playerIndex = position;
                        StringUtils.isPlayer = false;
                        // PlayerActivity plays Temp.playerList, so it mirrors this merged list.
                        Temp.playerList.clear();
                        // Ad rows become null entries so the list index matches the adapter
                        // position. For rows v0 v1 v2 AD v3, the list is [p0, p1, p2, null, p3],
                        // and tapping v3 sends index 4.
                        for (FolderDataModel item : videoFilesData) {
                            Temp.playerList.add(item.isAd ? null : item.getVideoPath());
                        }
                        Intent intent = new Intent(context, PlayerActivity.class);
                        // position is the value captured at bind time; a rebind refreshes it after
                        // rows move.
                        intent.putExtra("index", position);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Log.e(TAG, "onClickItemView()---" + e.getMessage());
                    }
                }
            });
            ViewHolder.getMoreOptionsView(viewHolder).setOnClickListener(v -> {
                if (checkClickValidation()) {
                    try {
                        // This first window only holds the listeners' layout; it is replaced
                        // before being shown.
                        mDropdown = new PopupWindow(context);
                        mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                        View layout = mInflater.inflate(R.layout.popup_window_layout, null);
                        mDropdown.setContentView(layout);
                        mDropdown.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.menu_bg));
                        mDropdown.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                        mDropdown.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        LinearLayout renameLL = layout.findViewById(R.id.ll_rename);
                        // The rename entry is hidden, so this menu only offers share and delete.
                        renameLL.setVisibility(View.GONE);
                        TextView shareBtn = layout.findViewById(R.id.tv_share);
                        shareBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The row is read from videoFilesData when the button is tapped,
                                // not when the popup was built.
                                shareVideoWIthShareIntent(videoFilesData.get(position).getVideoPath());
                                mDropdown.dismiss();
                            }
                        });
                        TextView deleteBtn = layout.findViewById(R.id.tv_delete);
                        deleteBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.i(TAG, "Video Path: " + videoFilesData.get(position).getVideoPath());
                                deleteDialog(videoFilesData.get(position).getVideoPath(), videoFilesData.get(position).getVideoName(), position, model);
                                mDropdown.dismiss();
                            }
                        });
                        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                        // The listeners above read the mDropdown field when tapped, so they
                        // dismiss this second window. Passing focusable true lets an outside touch
                        // dismiss the popup, since a background is set.
                        mDropdown = new PopupWindow(
                                layout,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                true);
                        mDropdown.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.menu_bg));
                        // Anchored below the more icon, offset 5 pixels on each axis.
                        mDropdown.showAsDropDown(v, 5, 5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }



    /**
     * Non-cancelable confirmation. Yes first removes the history note for the path, then deletes
     * the MediaStore row for the file. When the system has to confirm the delete, the row stays
     * until VideoFolderActivity gets the user's answer under DELETE_REQUEST_CODE.
     */
    public void deleteDialog(String deletePath, String fileName, int position, FolderDataModel model) {
        // Only the Yes and Cancel buttons close the dialog, because setCancelable(false) ignores
        // back and outside touches.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Dialog);
        dialog.setContentView(R.layout.delete_dialog);
        dialog.setCancelable(false);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        Button btnYes = dialog.findViewById(R.id.btn_yes);
        btnCancel.setOnClickListener(view -> dialog.dismiss());
        btnYes.setOnClickListener(view -> {
            try {
                // The history note is removed before the file, and a failure here is logged
                // without stopping the file delete.
                new_notesList.clear();
                new_notesList.addAll(ndb.getAllNotes());
                boolean flag = false;
                for (int i = 0; i < new_notesList.size(); i++) {
                    if (new_notesList.get(i).getPath().equals(model.getVideoPath())) {
                        flag = true;
                    }
                }

                String formattedDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                if (flag) {
                    int id = ndb.findNote(model.getVideoPath());
                    if (id != -1) {
                        ndb.deleteNoteByID(id);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "onClickItemView()---" + e.getMessage());
            }
            // Resolved once so the direct delete and the system request target the same uri.
            Uri contentUri = getContentUriId(Uri.parse(deletePath));
            try {
                deleteAPI28(contentUri, context);
                // Reached only when the direct delete did not throw; notifyDataSetChanged rebinds
                // every row so the positions captured in listeners match the shortened list.
                videoFilesData.remove(position);
                notifyDataSetChanged();
                dialog.dismiss();
            } catch (Exception e) {
                // Any exception from the direct delete leads here, and the row stays in the list.
                Toast.makeText(context, "Permission needed", Toast.LENGTH_SHORT).show();
                pos = position;
                try {
                    deleteAPI30(contentUri);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        // Stretches the dialog to the screen width and makes the window background transparent so
        // the layout's own background shows.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * The authority must be the package name plus ".provider", matching the manifest's
     * FileProvider. A file outside its configured paths makes getUriForFile throw.
     */
    public void shareVideoWIthShareIntent(String url) {
        // The chooser receives a content uri for the file rather than its raw path.
        Uri myImageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(url));
        Intent sharingIntent = new Intent();
        sharingIntent.setAction("android.intent.action.SEND");
        sharingIntent.putExtra("android.intent.extra.STREAM", myImageUri);
        sharingIntent.setType("video/*");
        // NEW_TASK lets the chooser start even when context is not an Activity.
        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Viddy - Video Player" + "\n" + "https://play.google.com/store/apps/details?id=com.veltato.newfeaturesvideoplayer");
        context.startActivity(Intent.createChooser(sharingIntent, "Share Video"));
    }

    /**
     * Uses the given list as is: unlike the constructor, no ad rows are inserted, so only models
     * already flagged isAd show as ads.
     */
    public void replacedata(ArrayList<FolderDataModel> data) {
        videoFilesData = data;
        notifyDataSetChanged();
    }

    /**
     * Stores the old name, path and position in fields. renameFile reads fileName from those
     * fields, so this must run before it.
     */
    public void renameDialog(String path, String videoName, int position) {
        File file = new File(path);
        fileName = videoName;
        deletePath = path;
        deleteFilePos = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Rename File");
        builder.setIcon(R.drawable.ic_action_rename);
        builder.setCancelable(false);
        final EditText editText = new EditText(context);
        editText.setFocusable(true);
        editText.setHint("Enter Name");
        builder.setView(editText);

        builder.setPositiveButton("Rename", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                editText.setFocusable(false);
                String name = editText.getText().toString();
                // An empty name only shows a toast; the AlertDialog button still closes the
                // dialog, so the user must reopen it.
                if (name.isEmpty()) {
                    Toast.makeText(context, "Enter Valid Name !!!", Toast.LENGTH_SHORT).show();
                } else {
                    renameFile(name, file, position);
                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                editText.setFocusable(false);
                dialogInterface.dismiss();
            }
        });

        // Create and show Dialog
        builder.create();
        builder.show();
    }

    /**
     * Works only when the original file still exists. The source is the stored fileName in the
     * file's directory and the target is the new name plus ".mp4". For directory /sdcard/Movies
     * and name "trip", the target is /sdcard/Movies/trip.mp4.
     */
    @SuppressLint("NewApi")
    public void renameFile(String name, File file, int position) {
        try {
            String parentPath = null;
            if (file.exists()) {
                parentPath = file.getParent();
                File videoFile = new File(parentPath);
                File from = new File(videoFile, fileName);
                File to = new File(videoFile, name + ".mp4");
                // An existing target is reported instead of being overwritten.
                if (to.exists()) {
                    Toast.makeText(context, "Video is already exist!\n Try again with other name", Toast.LENGTH_SHORT).show();
                } else if (!from.renameTo(to)) {
                    Toast.makeText(context, "Video is not renamed!\n Try again", Toast.LENGTH_SHORT).show();
                } else {
                    // After a successful rename the old file is passed to broadcastForFileSave and
                    // the folder list is reloaded. The reload requires the adapter's context to be
                    // a VideoFolderActivity; otherwise the cast throws into the catch below.
                    StringUtils.broadcastForFileSave(activity, file);
                    ((VideoFolderActivity) context).getVideoFolders();
                }
            }
        } catch (Exception e) {
            Log.e("FOLDER", e.getMessage());
        }
    }


}

/*
 * Shows the recent-video list, held as Note objects, in a RecyclerView and mixes native-ad rows in
 * at fixed positions. getItemViewType picks the kind of row and onCreateViewHolder inflates the
 * matching layout and holder. onBindViewHolder then either loads an ad into an AdmobNativeHolder
 * or fills a ViewHolder with a note's name, size, date and thumbnail. Tapping a row opens
 * PlayerActivity through shared StringUtils fields and an index extra. The more button opens a
 * popup whose share entry sends the file through a FileProvider and whose delete entry removes the
 * note from the database and the list after confirmation; both tap handlers go through
 * checkClickValidation's single debounce flag.
 */
package com.veltato.newfeaturesvideoplayer.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltato.newfeaturesvideoplayer.R;
import com.veltato.newfeaturesvideoplayer.ad.AdmobNativeHelper;
import com.veltato.newfeaturesvideoplayer.dashboard.PlayerActivity;
import com.veltato.newfeaturesvideoplayer.database.DatabaseHelper;
import com.veltato.newfeaturesvideoplayer.database.Note;
import com.veltato.newfeaturesvideoplayer.fragment.RecentFragment;
import com.veltato.newfeaturesvideoplayer.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class RecentViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int AD_DISPLAY_FREQUENCY = 2;
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; POST_TYPE, which is 0, also serves as the first position and as the zero
     * remainder in getItemViewType.
     */
    private static final int AD_TYPE = 1;
    private static final int POST_TYPE = 0;
    private static final String TAG = RecentViewAdapter.class.getSimpleName() + "+++";

    /**
     * The same list object the caller passed in, not a copy; deleteDialog removes from it, so the
     * caller's list shrinks too.
     */
    ArrayList<Note> videoFilesData;
    private Activity activity;
    private Context context;
    /**
     * Opened with the fragment activity and used only to delete a note's database row.
     */
    private DatabaseHelper ndb;
    /**
     * Debounce flag for checkClickValidation, true while a click window is open.
     */
    private boolean processExecuting = false;
    private LayoutInflater mInflater;
    /**
     * Popup from the most recent more-button tap; the share and delete handlers dismiss whatever
     * this holds at the moment they run.
     */
    PopupWindow mDropdown = null;
    private LayoutInflater inflater;
    private final RecentFragment recentFragment;



    public RecentViewAdapter(FragmentActivity fragmentActivity, ArrayList<Note> arrayList, RecentFragment recentFragment) {
        videoFilesData = arrayList;
        context = fragmentActivity;
        activity = fragmentActivity;
        inflater = LayoutInflater.from(fragmentActivity);
        this.recentFragment = recentFragment;
        ndb = new DatabaseHelper(fragmentActivity);
    }



    /**
     * Returns true for the first call and starts a window of StringUtils.click_time_validation
     * milliseconds in which every later call returns false; the Handler, bound to the calling
     * thread's looper, clears the flag afterwards. The flag is shared, so a row tap also blocks a
     * more-button tap within the window, and the other way round.
     */
    public boolean checkClickValidation() {
        if (processExecuting) {
            return false;
        }
        processExecuting = true;
        new Handler().postDelayed(() -> processExecuting = false, StringUtils.click_time_validation);
        return true;
    }


    /**
     * Asks for confirmation with the title shown centred in the dialog body; on Yes the note at
     * position is removed from the database, the list and the RecyclerView.
     */
    public void deleteDialog(String path, String title, int position, Note note) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        // Not cancelable, so back presses and outside taps don't close it; only Yes or No does.
        alertDialog.setCancelable(false);
        alertDialog.setTitle("Want To Delete File ?");
        alertDialog.setIcon(R.drawable.ic_delete_file);
        TextView filePathTv = new TextView(context);
        filePathTv.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        filePathTv.setPadding(0, 10, 0, 10);
        filePathTv.setText(title);
        filePathTv.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        alertDialog.setView(filePathTv);

        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The database row goes before the list entry, so that get(position) still finds
                // the Note. Any exception is logged.
                try {
                        ndb.deleteNote(videoFilesData.get(position));
                        videoFilesData.remove(position);
                        // notifyItemRemoved rather than a full refresh lets RecyclerView remove
                        // just that row and shift the rows after it.
                        notifyItemRemoved(position);
                        recentFragment.setLayoutManager();
                        dialog.dismiss();
                    }
                catch (Exception exception) {
                    Log.e(TAG, "deleteDialog()---" + exception, exception);
                }

            }
        });

        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.create();
        alertDialog.show();
    }


    @Override
    public int getItemCount() {
        return videoFilesData.size();
    }

    // Position 2 and every third position after it show a native ad
    @Override
    public int getItemViewType(int position) {
        // Position 0 is always a note row. For example, position 5 gives (5+1)%3 = 0 and becomes
        // an ad, while 4 gives 2 and stays a note; position 2 also fits the modulo rule, so the
        // explicit check only short-circuits it.
        int NEXT_AD_POSITION = 2;
        if (position == POST_TYPE) {
            return POST_TYPE;
        }else {
            if (position == NEXT_AD_POSITION) {
                return AD_TYPE;
            } else {
                return (position + 1) % 3 == POST_TYPE ? AD_TYPE : POST_TYPE;
            }
        }
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) final int position) {

        // When ads are off, a row at an ad position returns with its holder's views left as
        // inflated, still taking the place of a note.
        if (getItemViewType(position) == AD_TYPE) {
            if (!StringUtils.isEnableAds) {
                return;
            }else {
                // The cast holds because onCreateViewHolder builds an AdmobNativeHolder for every
                // AD_TYPE position.
                RecentViewAdapter.AdmobNativeHolder nativeHolder = (RecentViewAdapter.AdmobNativeHolder) holder;
                AdmobNativeHelper.loadAd(context, nativeHolder.adContainerFrameLayout,
                        nativeHolder.staticNativeImage, StringUtils.New_Native);
                return;
            }
        }

        RecentViewAdapter.ViewHolder viewHolder = (RecentViewAdapter.ViewHolder) holder;

        final Note note = videoFilesData.get(position);

        RecentViewAdapter.ViewHolder.nameText(viewHolder).setText(note.getName());

        RecentViewAdapter.ViewHolder.sizeText(viewHolder).setText(note.getSize());

        RecentViewAdapter.ViewHolder.dateText(viewHolder).setText(note.getDate());
        // Decoded synchronously on each bind from the file at the note's path; if the file can't
        // be decoded, the result is null and setImageBitmap clears the image.
        Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(note.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);
        RecentViewAdapter.ViewHolder.thumbImage(viewHolder).setImageBitmap(bmThumbnail);

        // Stores the path, the index and the isPlayer flag in StringUtils, also passes the index
        // as the "index" extra, then starts PlayerActivity; a failure to start is logged. The
        // position used is the one captured when the row was bound.
        RecentViewAdapter.ViewHolder.itemLayout(viewHolder).setOnClickListener(v -> {
            if (checkClickValidation()) {
                try {
                    StringUtils.playVideoPath = note.getPath();
                    StringUtils.isPlayer = false;
                    StringUtils.playerIndex = position;
                    Intent intent = new Intent(context, PlayerActivity.class);
                    intent.putExtra("index", position);
                    context.startActivity(intent);
                }catch (Exception e)
                {
                    Log.e(TAG, "onClickItemView()---" + e, e);
                }
            }
        });

        // Builds the share/delete popup on each tap, with the rename row hidden.
        RecentViewAdapter.ViewHolder.moreButton(viewHolder).setOnClickListener(v -> {
            if (checkClickValidation()) {
                try {
                    mDropdown = new PopupWindow(context);
                    mInflater = (LayoutInflater)
                            context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    View view = mInflater.inflate(R.layout.popup_window_layout, null);
                    mDropdown.setContentView(view);
                    mDropdown.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.menu_bg));
                    mDropdown.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
                    mDropdown.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                    LinearLayout ll_rename = view.findViewById(R.id.ll_rename);
                    ll_rename.setVisibility(View.GONE);
                    TextView tv_share = view.findViewById(R.id.tv_share);
                    TextView tv_delete = view.findViewById(R.id.tv_delete);
                    // These handlers read videoFilesData at the bind-time position and dismiss
                    // through mDropdown, which by the time they run holds the popup built below,
                    // not the one created above.
                    tv_share.setOnClickListener(   new View.OnClickListener() {
                        public void onClick(View view) {
                            shareVideoWIthShareIntent(videoFilesData.get(position).getPath());
                            mDropdown.dismiss();
                        }
                    } );
                    tv_delete.setOnClickListener(   new View.OnClickListener() {
                        public void onClick(View view) {
                            deleteDialog(videoFilesData.get(position).getPath(),videoFilesData.get(position).getName(), position,note);
                            mDropdown.dismiss();
                        }
                    } );
                    // Measures the content so its size is known before the popup is shown.
                    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    // This focusable popup replaces the first one; showAsDropDown anchors it below
                    // the more button, offset 5 pixels right and 5 pixels down.
                    mDropdown = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                    mDropdown.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.menu_bg));
                    mDropdown.showAsDropDown(v, 5, 5);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


    }




    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AD_TYPE) {
            View nativeLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_medium_native_ad, parent, false);
            return new AdmobNativeHolder(nativeLayoutView);
        } else {
            View layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recent_view, parent, false);
            return new ViewHolder(layoutView);
        }
    }

    @SuppressLint("NonConstantResourceId")
    public static class AdmobNativeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.native_ad_container)
        public FrameLayout adContainerFrameLayout;

        @BindView(R.id.iv_static)
        public ImageView staticNativeImage;

        public AdmobNativeHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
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

        public static TextView nameText(ViewHolder viewHolder) {
            return viewHolder.videoNm;
        }

        public static TextView sizeText(ViewHolder viewHolder) {
            return viewHolder.videoSize;
        }

        public static TextView dateText(ViewHolder viewHolder) {
            return viewHolder.videoDate;
        }

        public static ImageView thumbImage(ViewHolder viewHolder) {
            return viewHolder.videoThumb;
        }

        public static LinearLayout itemLayout(ViewHolder viewHolder) {
            return viewHolder.videoItemView;
        }

        public static ImageView moreButton(ViewHolder viewHolder) {
            return viewHolder.moreOptionsView;
        }
    }

    /**
     * Shares the video as a content URI, with a text carrying the app name and its store listing.
     * The authority, the package name plus ".provider", must match a FileProvider declared for the
     * app, or getUriForFile throws IllegalArgumentException; setFlags replaces any existing flags
     * with FLAG_ACTIVITY_NEW_TASK.
     */
    public void shareVideoWIthShareIntent(String path) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("video/*");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String shareMessage = "Viddy - Video Player"+"\n";
        shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.veltato.newfeaturesvideoplayer";
        intent.putExtra(Intent.EXTRA_TEXT,shareMessage);
        context.startActivity(Intent.createChooser(intent, "Share Video"));
    }

}

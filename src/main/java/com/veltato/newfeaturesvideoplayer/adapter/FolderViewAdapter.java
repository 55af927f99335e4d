/*
 * Lists video folders by name and opens VideoFolderActivity for the tapped one. The tap hands the
 * folder's video list to the next screen through the static Temp.sortedVideoFilesData and its name
 * through the TITLE extra, so the static is set before startActivity. checkClickValidation blocks
 * repeat taps for StringUtils.click_time_validation milliseconds.
 */
package com.veltato.newfeaturesvideoplayer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.veltato.newfeaturesvideoplayer.R;
import com.veltato.newfeaturesvideoplayer.custom.Temp;
import com.veltato.newfeaturesvideoplayer.dashboard.VideoFolderActivity;
import com.veltato.newfeaturesvideoplayer.model.VideoFolderModel;
import com.veltato.newfeaturesvideoplayer.utils.StringUtils;

import java.util.ArrayList;

public class FolderViewAdapter extends RecyclerView.Adapter<FolderViewAdapter.MyviewHolder> {

    public ArrayList<VideoFolderModel> datalist;
    public LayoutInflater inflater;
    public Context context;
    public Activity activity;
    private boolean processExecuting = false;

    public FolderViewAdapter(FragmentActivity srv, ArrayList<VideoFolderModel> datalist) {
        this.datalist = datalist;
        this.activity = srv;
        this.context = srv;
        this.inflater = LayoutInflater.from(srv);

    }

    /**
     * First call returns true and sets the flag; calls before the posted reset return false. The
     * Handler binds to the calling thread's Looper, so this runs on the UI thread during clicks.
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

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.folderview, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
        // Only the name is bound; the folder row's image view is left as inflated.
        MyviewHolder.getTextView(holder).setText(datalist.get(position).getFolderName());
        MyviewHolder.getFolderView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkClickValidation()) {
                    try {
                        // datalist is read when the row is tapped, using the position captured at
                        // bind time.
                        Temp.sortedVideoFilesData = datalist.get(position).getVideoPath();
                        Intent intent = new Intent(context, VideoFolderActivity.class);
                        intent.putExtra("TITLE", datalist.get(position).getFolderName());
                        context.startActivity(intent);
                    } catch (Exception e) {
                        // Any failure while preparing or starting the next screen is logged and
                        // the tap is dropped.
                        Log.e("FolderViewAdapter", "onClickFolder()---" + e, e);
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return datalist.size();
    }

    /**
     * Holds the row's views, found once when the holder is created.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView text;
        private LinearLayout folderView;


        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_video_thumb);
            text = itemView.findViewById(R.id.tv_video_nm);
            folderView = itemView.findViewById(R.id.ll_item_folder);

        }

        public static TextView getTextView(MyviewHolder holder) {
            return holder.text;
        }

        public static LinearLayout getFolderView(MyviewHolder holder) {
            return holder.folderView;
        }
    }
}

/*
 * Adapter over a list of video file paths given at construction. Each cell gets a Glide thumbnail
 * of the path and its file name, and a tap starts VideoResultActivity with the path under the
 * "url" extra, which that screen reads. The list is held rather than copied, so the caller must
 * notify the adapter after changing it.
 */
package com.dorvetec.test.GWESJTRY;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvetec.test.VideoResultActivity;
import com.lyrical.videostatusmaker.photovideomaker.R;

import java.io.File;
import java.util.List;

/**
 * Grid cells of the saved videos: a thumbnail and the file name. A tap plays the video in
 * VideoResultActivity.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {

    private final Context context;
    private final List<String> paths;

    public VideoAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final String path = paths.get(position);
        // Loads straight from the path string; a new into() on a recycled cell replaces that
        // view's earlier request.
        Glide.with(context).load(path).into(holder.imgThumb);
        // Shows only the last path segment, e.g. a path ending in /video_1.mp4 shows video_1.mp4.
        holder.txtName.setText(new File(path).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context must be able to start activities; a non-Activity context would need
                // FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(context, VideoResultActivity.class);
                intent.putExtra("url", path);
                context.startActivity(intent);
            }
        });
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView imgThumb;
        TextView txtName;

        public Holder(View itemView) {
            super(itemView);
            imgThumb = itemView.findViewById(R.id.img_thumb);
            txtName = itemView.findViewById(R.id.txt_name);
        }
    }
}

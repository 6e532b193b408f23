/*
 * Shows photo albums as rows with a cover image, a name and an image count. It passes the tapped
 * row's position to a DirectoryClickListener. Rows read the list given to the constructor
 * directly, so the listener must resolve the position against that same list.
 */
package com.dorvetec.test.GWESJTRY;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.dorvetec.test.gallery.PhotoDirectory;
import com.dorvetec.test.listener.DirectoryClickListener;
import com.lyrical.videostatusmaker.photovideomaker.R;

import java.util.List;

public class DirectoryAdapter extends RecyclerView.Adapter<DirectoryAdapter.Holder> {

    private Context context;
    private List<PhotoDirectory> directories;
    private DirectoryClickListener listener;

    public DirectoryAdapter(Context context, List<PhotoDirectory> directories, DirectoryClickListener selectionListener) {
        this.context = context;
        this.directories = directories;
        this.listener = selectionListener;
    }

    @Override
    public int getItemCount() {
        return this.directories.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        PhotoDirectory albumDirectory = this.directories.get(position);
        holder.txtDir.setText(albumDirectory.getName());
        // The count is the size of the album's image path list, shown as a plain number.
        holder.txtCount.setText(String.valueOf(albumDirectory.getImagePaths().size()));
        // Unlike AddImagesAdapter, the cover loads with Glide's default caching.
        Glide.with(this.context).load(albumDirectory.getCoverPath()).into(holder.imgDir);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was last bound.
                DirectoryAdapter.this.listener.onClick(position);
            }
        });
    }

    @Override
    public DirectoryAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_directory, parent, false);
        return new Holder(view);
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_dir)
        ImageView imgDir;
        @BindView(R.id.txt_count)
        TextView txtCount;
        @BindView(R.id.txt_dir)
        TextView txtDir;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

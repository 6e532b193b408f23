/*
 * Binds AppState's selection list directly, so the count and each row are read live from the
 * shared list rather than from a copy. A tap removes that photo from the list, clears its selected
 * mark, refreshes every row and then tells the optional listener which photo was removed.
 */
package com.dorvetec.test.GWESJTRY;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvetec.test.AppState;
import com.dorvetec.test.gallery.Photo;
import com.dorvetec.test.listener.PhotoClickListener;
import com.lyrical.videostatusmaker.photovideomaker.R;

/**
 * The strip of picked photos (AppState's selection). A tap takes that photo out of the selection.
 */
public class SelectedAdapter extends RecyclerView.Adapter<SelectedAdapter.Holder> {

    private final Context context;
    /**
     * Optional; while it is null a tap only updates the selection.
     */
    private PhotoClickListener<Object> listener;

    public SelectedAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(PhotoClickListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return AppState.getInstance().getSelectedImages().size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_selected, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The position indexes the shared list at bind time; the photo is captured so the click
        // acts on it even if positions shift later.
        final Photo photo = AppState.getInstance().getSelectedImages().get(position);
        Glide.with(context).load(photo.getPath()).into(holder.imgSelected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppState.getInstance().removePhoto(photo);
                photo.selected = 0;
                // A full refresh, because removing one item shifts every later position.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onClick(view, photo);
                }
            }
        });
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView imgSelected;

        public Holder(View itemView) {
            super(itemView);
            imgSelected = itemView.findViewById(R.id.img_selected);
        }
    }
}

/*
 * Shows each picked image as a rounded thumbnail in a RecyclerView, and on a tap of any row
 * reopens the image picker with the whole current list. Rows are inflated in onCreateViewHolder
 * and filled in onBindViewHolder. Their views are found by ButterKnife in Holder's constructor.
 * The list given to the constructor drives both the count and the binding.
 */
package com.dorvetec.test.GWESJTRY;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.dorvetec.test.ImagePickerActivity;
import com.dorvetec.test.VideoPreviewActivity;
import com.dorvetec.test.model.ImageItem;
import com.lyrical.videostatusmaker.photovideomaker.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AddImagesAdapter extends RecyclerView.Adapter<AddImagesAdapter.Holder> {

    private Context context;
    /**
     * The caller's list is kept by reference, so changes made to it elsewhere appear here once the
     * adapter is notified.
     */
    private List<ImageItem> images;

    public AddImagesAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final ImageItem image = images.get(position);
        // Both disk and memory caching are turned off, so each bind reads the image from its path
        // again instead of from a cache.
        DrawableTypeRequest<String> request = Glide.with(this.context).load(image.path);
        request.diskCacheStrategy(DiskCacheStrategy.NONE);
        request.skipMemoryCache(true);
        request.into(holder.imgAdd);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context must be a VideoPreviewActivity, because the picker is started
                // through a cast to it with request code 100. Which row was tapped is not passed
                // on, only the full list.
                Intent intent = new Intent(AddImagesAdapter.this.context, ImagePickerActivity.class);
                // The current image list is handed over serialized
                intent.putExtra("imgList", new com.google.gson.Gson().toJson(AddImagesAdapter.this.images));
                ((VideoPreviewActivity) AddImagesAdapter.this.context).startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    public AddImagesAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_add_image, parent, false);
        return new Holder(view);
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_add)
        RoundedImageView imgAdd;

        public Holder(View itemView) {
            super(itemView);
            // Fills imgAdd through the matching AddImagesAdapter$Holder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows the photos of one album in a grid and toggles each photo's selection on tap. The picked
 * list is kept in the instance from AppState.getInstance. albumIndex picks which album is counted
 * and bound. Each bind loads a square bitmap sized from the screen width and shows a check mark
 * from the photo's selected flag. A tap adds or removes the photo in AppState within a limit,
 * redraws the row and then informs an optional PhotoClickListener.
 */
package com.dorvetec.test.GWESJTRY;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.RequestManager;

import com.dorvetec.test.AppState;
import com.dorvetec.test.ImagePickerActivity;
import com.dorvetec.test.gallery.Photo;
import com.dorvetec.test.gallery.PhotoDirectory;
import com.dorvetec.test.listener.PhotoClickListener;
import com.dorvetec.test.util.AppConstants;
import com.lyrical.videostatusmaker.photovideomaker.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.Holder> {

    /**
     * Public and read on each count and bind, so it must stay a valid index into albums.
     */
    public int albumIndex = 0;
    private List<PhotoDirectory> albums = new ArrayList<>();
    private Context context;
    /**
     * Side length in pixels of the square each photo is decoded to.
     */
    private int itemWidth;
    private int maxSelection;
    private RequestManager requestManager;
    private AppState selectionManager;
    private PhotoClickListener<Object> selectionListener;

    public PhotoAdapter(Context context, RequestManager requestManager, List<PhotoDirectory> albums, int maxSelection) {
        this.context = context;
        this.albums = albums;
        this.requestManager = requestManager;
        // With a span of 3, a display 1080 px wide gives an itemWidth of 360. Integer division
        // drops the remainder, so 1081 px also gives 360.
        calculateItemWidth(context, 3);
        // Picks are stored in AppState, not in this adapter, so the count checked on a tap
        // includes photos picked from every album.
        this.selectionManager = AppState.getInstance();
        this.maxSelection = maxSelection;
    }

    private void calculateItemWidth(Context context, int span) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        this.itemWidth = displayMetrics.widthPixels / span;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_photo, parent, false);
        return new Holder(v);
    }

    /**
     * Optional. While it is null, taps only change the selection.
     */
    public void setOnItemClickListener(PhotoClickListener<Object> listener) {
        this.selectionListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.albums.get(this.albumIndex).getPhotos().size();
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final Photo photo = this.albums.get(this.albumIndex).getPhotos().get(position);
        // selected is 0 or 1; the check mark takes no space when unselected.
        holder.imgCheck.setVisibility(photo.selected == 0 ? View.GONE : View.VISIBLE);
        BitmapTypeRequest<String> glideRequest = this.requestManager.load(photo.getPath()).asBitmap();
        glideRequest.fitCenter();
        glideRequest.centerCrop();
        glideRequest.dontAnimate();
        // The bitmap is decoded at itemWidth square, and thumbnail(0.5f) first shows a half-size
        // load while the full one finishes.
        glideRequest.override(this.itemWidth, this.itemWidth);
        glideRequest.thumbnail(0.5f);
        glideRequest.into(holder.imgPhoto);
        holder.clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ImageView with no drawable yet counts as unreadable. The tap shows a toast
                // and stops, so neither the selection nor the listener is touched.
                if (holder.imgPhoto.getDrawable() == null) {
                    Toast.makeText(PhotoAdapter.this.context, "Image corrupted.", Toast.LENGTH_LONG).show();
                    return;
                }
                if (photo.selected == 0) {
                    // When isPhotoVideo is set, the limit is fixed at 8 and maxSelection is not
                    // consulted.
                    if (AppConstants.isPhotoVideo) {
                        // context must be an ImagePickerActivity here, because the limit message
                        // is shown through a cast to it.
                        if (PhotoAdapter.this.selectionManager.pickedImages.size() >= 8) {
                            ((ImagePickerActivity) PhotoAdapter.this.context).showMessage("You can select upto 8 photos");
                        } else {
                            // The flag is set first, then the photo is added to AppState, then the
                            // row is redrawn so the check mark appears.
                            photo.selected = 1;
                            PhotoAdapter.this.selectionManager.addPhoto(photo);
                            PhotoAdapter.this.notifyItemChanged(position);
                        }
                    } else if (PhotoAdapter.this.selectionManager.pickedImages.size() >= PhotoAdapter.this.maxSelection) {
                        ((ImagePickerActivity) PhotoAdapter.this.context).showMessage("You can select upto " + PhotoAdapter.this.maxSelection + " photos");
                    } else {
                        photo.selected = 1;
                        PhotoAdapter.this.selectionManager.addPhoto(photo);
                        PhotoAdapter.this.notifyItemChanged(position);
                    }
                } else {
                    // Deselecting has no limit check. The photo leaves AppState before its flag is
                    // cleared.
                    PhotoAdapter.this.selectionManager.removePhoto(photo);
                    photo.selected = 0;
                    PhotoAdapter.this.notifyItemChanged(position);
                }
                // The listener runs after every tap that passes the drawable check, including taps
                // refused by the limit.
                if (PhotoAdapter.this.selectionListener != null) {
                    PhotoAdapter.this.selectionListener.onClick(v, photo);
                }
            }
        });
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.clickableView)
        View clickableView;
        @BindView(R.id.imgCheck)
        ImageView imgCheck;
        @BindView(R.id.img_photo)
        ImageView imgPhoto;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

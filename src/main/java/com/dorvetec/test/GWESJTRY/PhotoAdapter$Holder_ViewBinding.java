/*
 * Binds the photo, the click target and the check mark of a PhotoAdapter.Holder from its row and
 * clears them on unbind. A second unbind throws because target is already null.
 */
package com.dorvetec.test.GWESJTRY;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lyrical.videostatusmaker.photovideomaker.R;

public class PhotoAdapter$Holder_ViewBinding implements Unbinder {
    private PhotoAdapter.Holder target;

    public PhotoAdapter$Holder_ViewBinding(PhotoAdapter.Holder holder, View source) {
        this.target = holder;
        holder.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
        // clickableView is a separate view from imgPhoto. PhotoAdapter attaches its selection
        // toggle to it, so taps on it select or deselect the photo.
        holder.clickableView = Utils.findRequiredView(source, R.id.clickableView, "field 'clickableView'");
        // onBindViewHolder toggles imgCheck as the check mark.
        holder.imgCheck = Utils.findRequiredViewAsType(source, R.id.imgCheck, "field 'imgCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
        PhotoAdapter.Holder holder = this.target;
        if (holder != null) {
            this.target = null;
            holder.imgPhoto = null;
            holder.clickableView = null;
            holder.imgCheck = null;
            return;
        }
        // Only reached when this binding was already released.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

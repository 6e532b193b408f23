/*
 * Binds imgAdd of an AddImagesAdapter.Holder from its row view and clears it again on unbind. Each
 * binding can be released once.
 */
package com.dorvetec.test.GWESJTRY;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lyrical.videostatusmaker.photovideomaker.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AddImagesAdapter$Holder_ViewBinding implements Unbinder {
    private AddImagesAdapter.Holder target;

    public AddImagesAdapter$Holder_ViewBinding(AddImagesAdapter.Holder holder, View source) {
        this.target = holder;
        // findRequiredViewAsType looks up R.id.img_add in the row and casts it to
        // RoundedImageView. The quoted field name goes into the error raised when the view is
        // missing.
        holder.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", RoundedImageView.class);
    }

    @Override
    public void unbind() {
        AddImagesAdapter.Holder holder = this.target;
        if (holder != null) {
            this.target = null;
            holder.imgAdd = null;
            return;
        }
        // A second unbind finds target already null and throws.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

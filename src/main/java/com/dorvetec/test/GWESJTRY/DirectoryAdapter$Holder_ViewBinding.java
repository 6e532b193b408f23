/*
 * Binds the cover image, name text and count text of a DirectoryAdapter.Holder from its row view
 * and clears all three on unbind. Each binding can be released once; a second unbind throws.
 */
package com.dorvetec.test.GWESJTRY;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lyrical.videostatusmaker.photovideomaker.R;

public class DirectoryAdapter$Holder_ViewBinding implements Unbinder {
    private DirectoryAdapter.Holder target;

    public DirectoryAdapter$Holder_ViewBinding(DirectoryAdapter.Holder holder, View source) {
        this.target = holder;
        holder.imgDir = Utils.findRequiredViewAsType(source, R.id.img_dir, "field 'imgDir'", ImageView.class);
        holder.txtDir = Utils.findRequiredViewAsType(source, R.id.txt_dir, "field 'txtDir'", TextView.class);
        // Every view is required, so a row layout lacking img_dir, txt_dir or txt_count fails here
        // at construction time, not later in onBindViewHolder.
        holder.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    }

    @Override
    public void unbind() {
        DirectoryAdapter.Holder holder = this.target;
        if (holder != null) {
            this.target = null;
            holder.imgDir = null;
            holder.txtDir = null;
            holder.txtCount = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

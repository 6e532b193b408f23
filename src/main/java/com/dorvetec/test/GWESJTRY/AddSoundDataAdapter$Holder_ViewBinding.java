/*
 * Binds the play icon, title and use button of an AddSoundDataAdapter.Holder from its row and
 * clears all three on unbind. A second unbind finds no target and throws.
 */
package com.dorvetec.test.GWESJTRY;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lyrical.videostatusmaker.photovideomaker.R;

public class AddSoundDataAdapter$Holder_ViewBinding implements Unbinder {
    private AddSoundDataAdapter.Holder target;

    public AddSoundDataAdapter$Holder_ViewBinding(AddSoundDataAdapter.Holder holder, View source) {
        this.target = holder;
        holder.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
        holder.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        // txtUse is the button whose visibility AddSoundDataAdapter sets during binding and then
        // reads on a row tap to choose between play and download.
        holder.txtUse = Utils.findRequiredViewAsType(source, R.id.txt_use, "field 'txtUse'", TextView.class);
    }

    @Override
    public void unbind() {
        AddSoundDataAdapter.Holder holder = this.target;
        if (holder != null) {
            this.target = null;
            holder.imgPlay = null;
            holder.txtName = null;
            holder.txtUse = null;
            return;
        }
        // Thrown when unbind runs after the bindings were already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

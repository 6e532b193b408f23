/*
 * Binds the name text and the underline view of an AddSoundAdapter.Holder from its row and clears
 * both on unbind. A second unbind throws.
 */
package com.dorvetec.test.GWESJTRY;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lyrical.videostatusmaker.photovideomaker.R;

public class AddSoundAdapter$Holder_ViewBinding implements Unbinder {
    private AddSoundAdapter.Holder target;

    public AddSoundAdapter$Holder_ViewBinding(AddSoundAdapter.Holder holder, View source) {
        this.target = holder;
        holder.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        // findRequiredView returns a plain View, so viweLine needs no cast. It still fails when
        // R.id.viwe_line is absent from the row.
        holder.viweLine = Utils.findRequiredView(source, R.id.viwe_line, "field 'viweLine'");
    }

    @Override
    public void unbind() {
        AddSoundAdapter.Holder holder = this.target;
        if (holder != null) {
            this.target = null;
            holder.txtName = null;
            holder.viweLine = null;
            return;
        }
        // Reached only when target is already null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

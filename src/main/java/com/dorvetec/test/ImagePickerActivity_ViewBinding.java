/*
 * Binds ImagePickerActivity's views by hand: each required view is looked up by id in the root
 * view and cast into the matching activity field. iv_back, txt_done and ll_dire all get debouncing
 * click listeners that call the same onViewClicked(View), which tells them apart by id. The three
 * clicked views are kept in this object so unbind can detach their listeners. unbind then nulls
 * every field it set and refuses a second call.
 */
package com.dorvetec.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetec.test.common.EmptyRecyclerView;
import com.lyrical.videostatusmaker.photovideomaker.R;

public class ImagePickerActivity_ViewBinding implements Unbinder {
    private ImagePickerActivity target;
    private View ivBackView;
    private View txtDoneView;
    private View dirLayoutView;

    public ImagePickerActivity_ViewBinding(ImagePickerActivity target, View view) {
        this.target = target;

        target.txtDir = Utils.findRequiredViewAsType(view, R.id.txt_dir, "field 'txtDir'", TextView.class);
        target.rvDirectory = Utils.findRequiredViewAsType(view, R.id.rv_directory, "field 'rvDirectory'", RecyclerView.class);
        target.rvPhoto = Utils.findRequiredViewAsType(view, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        View view2 = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view2, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = view2;
        // Uses a DebouncingOnClickListener, so repeat taps in quick succession are dropped.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.icArrow = Utils.findRequiredViewAsType(view, R.id.ic_arrow, "field 'icArrow'", ImageView.class);
        target.rvSelected = Utils.findRequiredViewAsType(view, R.id.rv_selected, "field 'rvSelected'", EmptyRecyclerView.class);
        target.txtSelected = Utils.findRequiredViewAsType(view, R.id.txt_selected, "field 'txtSelected'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(view, R.id.empty_view, "field 'emptyView'", TextView.class);
        View view3 = Utils.findRequiredView(view, R.id.txt_done, "field 'txtDone' and method 'onViewClicked'");
        target.txtDone = Utils.castView(view3, R.id.txt_done, "field 'txtDone'", TextView.class);
        this.txtDoneView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_dire has no field on the activity, so this reference is the only one kept, for use by
        // unbind.
        this.dirLayoutView = Utils.findRequiredView(view, R.id.ll_dire, "method 'onViewClicked'");
        this.dirLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read into a local before the field is nulled, so the activity's fields can
        // still be cleared through it.
        ImagePickerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.txtDir = null;
            target.rvDirectory = null;
            target.rvPhoto = null;
            target.ivBack = null;
            target.icArrow = null;
            target.rvSelected = null;
            target.txtSelected = null;
            target.emptyView = null;
            target.txtDone = null;

            // The listeners are removed because each one calls back into the activity through
            // target.
            this.ivBackView.setOnClickListener(null);
            this.ivBackView = null;
            this.txtDoneView.setOnClickListener(null);
            this.txtDoneView = null;
            this.dirLayoutView.setOnClickListener(null);
            this.dirLayoutView = null;
        }
    }
}

/*
 * Binds ExportActivity's views by hand. It finds iv_left and txt_title in the root view, stores
 * them in the activity's fields and routes iv_left clicks to onViewClicked. unbind reverses this
 * once.
 */
package com.dorvetec.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lyrical.videostatusmaker.photovideomaker.R;

public class ExportActivity_ViewBinding implements Unbinder {
    private ExportActivity target;
    private View ivLeftView;

    public ExportActivity_ViewBinding(ExportActivity target, View view) {
        this.target = target;

        View view2 = Utils.findRequiredView(view, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view2, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        // iv_left is also kept here so unbind can remove its click listener after the activity
        // field is cleared.
        this.ivLeftView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws.
        ExportActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.ivLeft = null;
            target.txtTitle = null;

            this.ivLeftView.setOnClickListener(null);
            this.ivLeftView = null;
        }
    }
}

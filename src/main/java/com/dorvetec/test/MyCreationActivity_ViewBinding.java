/*
 * Binds MyCreationActivity's views. The constructor finds each required view by id, failing if any
 * is missing or has the wrong type. It also hooks the back arrow to onViewClicked through a
 * debouncing listener. unbind clears every bound field and the listener, and throws if it is
 * called a second time.
 */
package com.dorvetec.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lyrical.videostatusmaker.photovideomaker.R;

public class MyCreationActivity_ViewBinding implements Unbinder {
  private MyCreationActivity target;

  /**
   * Stored so unbind can remove the listener from the back arrow view.
   */
  private View viewBack;

  public MyCreationActivity_ViewBinding(final MyCreationActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are done separately, so the same view both fills ivBack and receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no argument here, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvMycreation = Utils.findRequiredViewAsType(source, R.id.rv_mycreation, "field 'rvMycreation'", RecyclerView.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    target.imgError = Utils.findRequiredViewAsType(source, R.id.img_Error, "field 'imgError'", ImageView.class);
    target.llErrorInfo = Utils.findRequiredViewAsType(source, R.id.ll_errorInfo, "field 'llErrorInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCreationActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.txtTitle = null;
    target.toolbar = null;
    target.rvMycreation = null;
    target.rlData = null;
    target.imgError = null;
    target.llErrorInfo = null;

    // Clearing the listener removes the view's path back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

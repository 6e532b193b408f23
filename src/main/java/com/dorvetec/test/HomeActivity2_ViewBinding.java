/*
 * Fills HomeActivity2's view fields from a root view and wires a tap on the privacy icon. The
 * constructor looks up each id with Utils.findRequiredViewAsType, which fails when a view is
 * missing or has the wrong type. It then installs a DebouncingOnClickListener that forwards to
 * onViewClicked. unbind undoes all of this by nulling every field and removing the listener, and
 * it may be called only once.
 */
package com.dorvetec.test;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lyrical.videostatusmaker.photovideomaker.R;

public class HomeActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and relies on that to reject a second call.
   */
  private HomeActivity2 target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View viewPrivacy;

  public HomeActivity2_ViewBinding(final HomeActivity2 target, View source) {
    this.target = target;

    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.llVideoMaker = Utils.findRequiredViewAsType(source, R.id.ll_videoMaker, "field 'llVideoMaker'", LinearLayout.class);
    target.llCreation = Utils.findRequiredViewAsType(source, R.id.ll_creation, "field 'llCreation'", LinearLayout.class);
    target.imgError = Utils.findRequiredViewAsType(source, R.id.img_Error, "field 'imgError'", ImageView.class);
    target.txtErrorTitle = Utils.findRequiredViewAsType(source, R.id.txt_errorTitle, "field 'txtErrorTitle'", TextView.class);
    target.txtErrorInfo = Utils.findRequiredViewAsType(source, R.id.txt_errorInfo, "field 'txtErrorInfo'", TextView.class);
    target.txtErrorAction = Utils.findRequiredViewAsType(source, R.id.txt_errorAction, "field 'txtErrorAction'", TextView.class);
    target.llErrorInfo = Utils.findRequiredViewAsType(source, R.id.ll_errorInfo, "field 'llErrorInfo'", LinearLayout.class);
    target.llPhotovideo = Utils.findRequiredViewAsType(source, R.id.ll_photovideo, "field 'llPhotovideo'", LinearLayout.class);
    target.process = Utils.findRequiredViewAsType(source, R.id.process, "field 'process'", ProgressBar.class);
    target.flView = Utils.findRequiredViewAsType(source, R.id.fl_view, "field 'flView'", FrameLayout.class);
    View view;
    // The description string names both the field and the method, so a missing view reports
    // everything that needed it.
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'onViewClicked'");
    target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", ImageView.class);
    viewPrivacy = view;
    // The debouncing wrapper ignores taps in quick succession before forwarding to onViewClicked,
    // so a rapid double tap does not open the page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    HomeActivity2 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llInfo = null;
    target.llVideoMaker = null;
    target.llCreation = null;
    target.imgError = null;
    target.txtErrorTitle = null;
    target.txtErrorInfo = null;
    target.txtErrorAction = null;
    target.llErrorInfo = null;
    target.llPhotovideo = null;
    target.process = null;
    target.flView = null;
    target.privacy = null;

    // Removing the listener means the view no longer reaches the activity through it.
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
  }
}

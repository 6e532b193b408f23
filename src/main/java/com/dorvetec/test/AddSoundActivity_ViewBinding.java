/*
 * Connects AddSoundActivity's bound view fields and its onViewClicked handler to a layout, and
 * undoes that on unbind. The constructor looks up each required view by id and fails if one is
 * absent or of the wrong type. For the three clickable views it keeps the view and attaches a
 * listener that forwards to onViewClicked. unbind clears the target, nulls every bound field and
 * detaches those listeners, and a second call throws.
 */
package com.dorvetec.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lyrical.videostatusmaker.photovideomaker.R;

public class AddSoundActivity_ViewBinding implements Unbinder {
  private AddSoundActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View txtMusicView;

  private View ivLeftView;

  private View txtLocalMusicView;

  @UiThread
  public AddSoundActivity_ViewBinding(final AddSoundActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception raised when the id is absent or the view
    // has another type.
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.rvSong = Utils.findRequiredViewAsType(source, R.id.rv_song, "field 'rvSong'", RecyclerView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_music, "field 'txtMusic' and method 'onViewClicked'");
    target.txtMusic = Utils.castView(view, R.id.txt_music, "field 'txtMusic'", TextView.class);
    txtMusicView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNoInternet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'llNoInternet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.txt_localMusic, "field 'txtLocalMusic' and method 'onViewClicked'");
    target.txtLocalMusic = Utils.castView(view, R.id.txt_localMusic, "field 'txtLocalMusic'", TextView.class);
    txtLocalMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.swipetorefresh = Utils.findRequiredViewAsType(source, R.id.swipetorefresh, "field 'swipetorefresh'", SwipeRefreshLayout.class);
    target.imgError = Utils.findRequiredViewAsType(source, R.id.img_Error, "field 'imgError'", ImageView.class);
    target.txtErrorTitle = Utils.findRequiredViewAsType(source, R.id.txt_errorTitle, "field 'txtErrorTitle'", TextView.class);
    target.txtErrorInfo = Utils.findRequiredViewAsType(source, R.id.txt_errorInfo, "field 'txtErrorInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSoundActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails at once instead of nulling
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;
    target.rvSong = null;
    target.llData = null;
    target.txtMusic = null;
    target.llNoInternet = null;
    target.ivLeft = null;
    target.txtTitle = null;
    target.ivRight = null;
    target.toolbar = null;
    target.txtLocalMusic = null;
    target.swipetorefresh = null;
    target.imgError = null;
    target.txtErrorTitle = null;
    target.txtErrorInfo = null;

    // Detaching the listeners stops the views from holding a reference to the activity.
    txtMusicView.setOnClickListener(null);
    txtMusicView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    txtLocalMusicView.setOnClickListener(null);
    txtLocalMusicView = null;
  }
}

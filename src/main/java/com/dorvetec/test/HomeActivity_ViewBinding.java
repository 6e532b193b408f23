/*
 * Connects HomeActivity's annotated fields to views inside a given root view and routes eleven
 * clickable views to its onViewClicked. The constructor looks up each id, checks its type and
 * stores it in the activity. For each clickable view it also keeps its own reference and attaches
 * a debouncing click listener. unbind reverses all of this: it nulls the activity's fields,
 * removes the listeners and drops its own references, and it may run only once.
 */
package com.dorvetec.test;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvetec.test.util.VideoViewPager;
import com.google.android.material.navigation.NavigationView;
import com.lyrical.videostatusmaker.photovideomaker.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null marks the binding as already
   * cleared.
   */
  private HomeActivity target;

  /**
   * The clickable views are kept here as well, so unbind can still remove their listeners after it
   * has nulled the activity's fields.
   */
  private View imgActionView;

  private View llFeedbackView;

  private View llPrivacyView;

  private View checkUpdateView;

  private View llUploadView;

  private View llShareView;

  private View llRateView;

  private View favoritesView;

  private View homeallView;

  private View templatesView;

  private View llMycreationView;

  /**
   * Every lookup is required: if an id is missing from source, the call throws and uses the quoted
   * description in its message. Any layout change that removes one of these ids therefore fails
   * when the screen is created, not later when the view is used.
   */
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.img_action, "field 'imgAction' and method 'onViewClicked'");
    // castView checks that the view found is an ImageView and reports the given description if it
    // is not.
    target.imgAction = Utils.castView(view, R.id.img_action, "field 'imgAction'", ImageView.class);
    imgActionView = view;
    // The debouncing listener ignores a second click that arrives before the first one is handled,
    // so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which finds the view and checks its
    // type in one call and needs no extra reference.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "field 'llPrivacy' and method 'onViewClicked'");
    target.llPrivacy = Utils.castView(view, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
    llPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_update, "field 'checkUpdate' and method 'onViewClicked'");
    target.checkUpdate = Utils.castView(view, R.id.check_update, "field 'checkUpdate'", LinearLayout.class);
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upload, "field 'llUpload' and method 'onViewClicked'");
    target.llUpload = Utils.castView(view, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
    llUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rate, "field 'llRate' and method 'onViewClicked'");
    target.llRate = Utils.castView(view, R.id.ll_rate, "field 'llRate'", LinearLayout.class);
    llRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // navView, drawerLayout and bt are bound only as fields and get no listener.
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.favorites, "field 'favorites' and method 'onViewClicked'");
    target.favorites = Utils.castView(view, R.id.favorites, "field 'favorites'", ImageView.class);
    favoritesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.favoritesSelect = Utils.findRequiredViewAsType(source, R.id.favorites_select, "field 'favoritesSelect'", ImageView.class);
    target.favAnim = Utils.findRequiredViewAsType(source, R.id.fav_anim, "field 'favAnim'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.homeall, "field 'homeall' and method 'onViewClicked'");
    target.homeall = Utils.castView(view, R.id.homeall, "field 'homeall'", ImageView.class);
    homeallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeSelect = Utils.findRequiredViewAsType(source, R.id.home_select, "field 'homeSelect'", ImageView.class);
    target.homeAnim = Utils.findRequiredViewAsType(source, R.id.home_anim, "field 'homeAnim'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.templates, "field 'templates' and method 'onViewClicked'");
    target.templates = Utils.castView(view, R.id.templates, "field 'templates'", ImageView.class);
    templatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.templatesSelect = Utils.findRequiredViewAsType(source, R.id.templates_select, "field 'templatesSelect'", ImageView.class);
    target.tempAnim = Utils.findRequiredViewAsType(source, R.id.temp_anim, "field 'tempAnim'", LottieAnimationView.class);
    target.videoPager = Utils.findRequiredViewAsType(source, R.id.videoPager, "field 'videoPager'", VideoViewPager.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The last clickable view uses the same steps as the others, and unbind removes its listener
    // last.
    view = Utils.findRequiredView(source, R.id.ll_mycreation, "field 'llMycreation' and method 'onViewClicked'");
    target.llMycreation = Utils.castView(view, R.id.ll_mycreation, "field 'llMycreation'", LinearLayout.class);
    llMycreationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second call throws instead of doing nothing. The local copy lets the fields below be
    // cleared after this.target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these releases the view references held by the activity. Any later use of these
    // fields in HomeActivity will hit null.
    target.imgAction = null;
    target.etSearch = null;
    target.llFeedback = null;
    target.llPrivacy = null;
    target.checkUpdate = null;
    target.llUpload = null;
    target.llShare = null;
    target.llRate = null;
    target.navView = null;
    target.drawerLayout = null;
    target.bt = null;
    target.favorites = null;
    target.favoritesSelect = null;
    target.favAnim = null;
    target.homeall = null;
    target.homeSelect = null;
    target.homeAnim = null;
    target.templates = null;
    target.templatesSelect = null;
    target.tempAnim = null;
    target.videoPager = null;
    target.txtTitle = null;
    target.toolbar = null;
    target.llMycreation = null;

    // The listeners call onViewClicked on the captured activity. Removing them stops the views
    // from keeping the activity reachable and stops late clicks from reaching it.
    imgActionView.setOnClickListener(null);
    imgActionView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llPrivacyView.setOnClickListener(null);
    llPrivacyView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    llUploadView.setOnClickListener(null);
    llUploadView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llRateView.setOnClickListener(null);
    llRateView = null;
    favoritesView.setOnClickListener(null);
    favoritesView = null;
    homeallView.setOnClickListener(null);
    homeallView = null;
    templatesView.setOnClickListener(null);
    templatesView = null;
    llMycreationView.setOnClickListener(null);
    llMycreationView = null;
  }
}

/*
 * Runs the main screen: a three-page pager (favorites, home, templates) switched by a bottom tab
 * row, a navigation drawer of app-level actions, a search box that hands queries to
 * SearchActivity, and a banner ad. onCreate inflates the layout and binds the views, then
 * setupViews loads the ad, wires the search action and installs the pager adapter on page 1. Every
 * bound click goes to onViewClicked, which first closes the drawer and then either changes page
 * and swaps the tab icons or starts another screen or an external intent. The ad view is paused,
 * resumed and destroyed along with the activity.
 */
package com.dorvetec.test;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvetec.test.fragment.FavoritesFragment;
import com.dorvetec.test.fragment.HomeFragment;
import com.dorvetec.test.fragment.TemplatesFragment;
import com.dorvetec.test.util.AppConstants;
import com.dorvetec.test.util.RefreshTemplatesEvent;
import com.dorvetec.test.util.VideoViewPager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.lyrical.videostatusmaker.photovideomaker.R;

import org.greenrobot.eventbus.EventBus;

public class HomeActivity extends BaseActivity {


    @BindView(R.id.img_action)
    ImageView imgAction;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_privacy)
    LinearLayout llPrivacy;
    @BindView(R.id.check_update)
    LinearLayout checkUpdate;
    @BindView(R.id.ll_upload)
    LinearLayout llUpload;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_rate)
    LinearLayout llRate;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.bt)
    ImageView bt;
    @BindView(R.id.favorites)
    ImageView favorites;
    @BindView(R.id.favorites_select)
    ImageView favoritesSelect;
    @BindView(R.id.fav_anim)
    LottieAnimationView favAnim;
    @BindView(R.id.homeall)
    ImageView homeall;
    @BindView(R.id.home_select)
    ImageView homeSelect;
    @BindView(R.id.home_anim)
    LottieAnimationView homeAnim;
    @BindView(R.id.templates)
    ImageView templates;
    @BindView(R.id.templates_select)
    ImageView templatesSelect;
    @BindView(R.id.temp_anim)
    LottieAnimationView tempAnim;
    @BindView(R.id.videoPager)
    VideoViewPager videoPager;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_mycreation)
    LinearLayout llMycreation;
    /**
     * Created once in setupViews; it supplies the three pages to videoPager.
     */
    private HomePagerAdapter pagerAdapter;

    /**
     * Null until loadAd runs, which is why onResume, onPause and onDestroy check it before use.
     */
    private AdView adView;

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the ad refresh that onPause stopped.
        if (adView != null) {
            adView.resume();
        }
    }

    private void loadAd() {
        // The lookup needs the inflated layout, so this must run after setContentView; setupViews
        // calls it first.
        adView = findViewById(R.id.adView);

        // A default request with no extra targeting.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }


    @Override
    public void finish() {
        super.finish();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        // Binding must follow setContentView, because the fields are looked up in the inflated
        // layout. It must also come before setupViews, which uses etSearch and videoPager.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        loadAd();

        // Only the keyboard's search action is handled. It returns true even for a blank query, so
        // that action is always consumed. Other actions return false and keep their default
        // handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Trimming means a query of only spaces becomes empty and is ignored. For
                    // example, "  cats " is sent as "cats".
                    String searchQuery = etSearch.getText().toString().trim();

                    if (!searchQuery.isEmpty()) {
                        hideKeyboard(HomeActivity.this, etSearch);
                        // Handle the search query
                        Intent intent = new Intent(HomeActivity.this, SearchActivity.class);
                        intent.putExtra(AppConstants.EXTRA_SEARCH_QUERY, searchQuery);
                        startActivity(intent);
                        // Cleared after the launch so the box is empty when the user comes back to
                        // this screen.
                        etSearch.setText("");
                    }

                    return true;
                }

                return false;
            }
        });
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        videoPager.setAdapter(pagerAdapter);
        // Starts on the middle page, home, with favorites at index 0 to its left and templates at
        // index 2 to its right.
        videoPager.setCurrentItem(1);
    }

    /**
     * Maps pager positions to pages: 0 is favorites, 1 is home and 2 is templates. The tab cases
     * in onViewClicked rely on these same indexes.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {
        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new FavoritesFragment();
                case 1:
                    return new HomeFragment();
                case 2:
                    return new TemplatesFragment();
                // A position outside 0..2 gets a home page. With getCount returning 3, the pager
                // asks only for 0, 1 and 2.
                default:
                    return new HomeFragment();
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE reports every item as gone whenever the adapter is told its data
            // changed, so the pager rebuilds the pages instead of keeping them at their old
            // positions.
            return POSITION_NONE;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * All eleven ids share this handler, and the switch picks the action by the clicked view's id.
     */
    @OnClick({R.id.img_action, R.id.ll_feedback, R.id.ll_privacy, R.id.check_update,
            R.id.ll_upload, R.id.ll_share, R.id.ll_rate,
            R.id.favorites,R.id.templates,R.id.homeall,R.id.ll_mycreation})
    public void onViewClicked(View view) {
        // Runs for every click, so a drawer item's action starts with the drawer already closing.
        // For a tab click with the drawer shut, it does nothing.
        drawerLayout.closeDrawers();
        switch (view.getId()) {
            // Each tab case keeps the same rule. The chosen tab hides its plain icon and shows its
            // selected icon and animation, while the other two show their plain icons and hide
            // their selected icons and animations. A new tab must reset all the groups this way.
            case R.id.favorites:
                // Favorites and templates show a fixed title in place of the search box. Only the
                // home case shows the search box again.
                etSearch.setVisibility(View.GONE);
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText("My Favorite");
                videoPager.setCurrentItem(0);
                templates.setVisibility(View.VISIBLE);
                tempAnim.setVisibility(View.INVISIBLE);
                templatesSelect.setVisibility(View.INVISIBLE);
                homeall.setVisibility(View.VISIBLE);
                homeAnim.setVisibility(View.INVISIBLE);
                homeSelect.setVisibility(View.INVISIBLE);
                favorites.setVisibility(View.INVISIBLE);
                favoritesSelect.setVisibility(View.VISIBLE);
                favAnim.setVisibility(View.VISIBLE);
                favAnim.playAnimation();
                break;

            case R.id.templates:
                etSearch.setVisibility(View.GONE);
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText("My Template");
                videoPager.setCurrentItem(2);
                // Posted on the default bus after moving to page 2, so subscribers can reload the
                // template list each time this tab is chosen.
                EventBus.getDefault().post(new RefreshTemplatesEvent());
                favorites.setVisibility(View.VISIBLE);
                favoritesSelect.setVisibility(View.INVISIBLE);
                favAnim.setVisibility(View.INVISIBLE);
                homeall.setVisibility(View.VISIBLE);
                homeAnim.setVisibility(View.INVISIBLE);
                homeSelect.setVisibility(View.INVISIBLE);
                templates.setVisibility(View.INVISIBLE);
                templatesSelect.setVisibility(View.VISIBLE);
                tempAnim.setVisibility(View.VISIBLE);
                tempAnim.playAnimation();
                break;

            case R.id.homeall:
                txtTitle.setVisibility(View.GONE);
                etSearch.setVisibility(View.VISIBLE);
                videoPager.setCurrentItem(1);
                templates.setVisibility(View.VISIBLE);
                templatesSelect.setVisibility(View.INVISIBLE);
                tempAnim.setVisibility(View.INVISIBLE);
                favorites.setVisibility(View.VISIBLE);
                favoritesSelect.setVisibility(View.INVISIBLE);
                favAnim.setVisibility(View.INVISIBLE);
                homeall.setVisibility(View.INVISIBLE);
                homeSelect.setVisibility(View.VISIBLE);
                homeAnim.setVisibility(View.VISIBLE);
                homeAnim.playAnimation();
                break;
            case R.id.img_action:
                // START is the left edge in left-to-right layouts and the right edge in
                // right-to-left ones.
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.ll_feedback:
                try {
                    // ACTION_SENDTO with a mailto URI limits the handlers to email apps. Any
                    // failure to start it is printed instead of crashing.
                    Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "support@mail.example", null));
                    email.putExtra(Intent.EXTRA_SUBJECT, "VU Photovideo Status Maker");
                    email.putExtra(Intent.EXTRA_TEXT, "Feedback...");
                    startActivity(Intent.createChooser(email, "Send email..."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_mycreation:
                Intent myCreationIntent = new Intent(this,MyCreationActivity.class);
                startActivity(myCreationIntent);
                break;
            case R.id.ll_privacy:
                try {
                    // Opens the policy page in a browser. A launch failure is caught and printed.
                    Uri uri = Uri.parse("https://policy.example/2020/11/privacy-policy.html");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_rate:
                // The store listing link uses this app's own package name, so it matches whatever
                // id the build installs under. check_update opens the same link.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;

            case R.id.check_update:
                Intent checkUpdateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(checkUpdateIntent);
                break;

            case R.id.ll_share:
                // Runs as the last step, after the drawer close above.
                shareApp();
                break;

            case R.id.ll_upload:
                Intent uploadIntent = new Intent(this, SendActivity.class);
                startActivity(uploadIntent);
                break;
        }
    }

    /**
     * Shares a plain-text subject and message with a store link built from the package name. The
     * chooser lets the user pick the target app, and any failure is only written to the debug log.
     */
    private void shareApp() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String shareBody = "Download app now from play store, By using this app you create your status video from the photo. The app link is given below:\n\nhttp://play.google.com/store/apps/details?id=" + getPackageName();
            String shareSub = "VU Photovideo Status Maker App";
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
            Log.d("Extraactivity", "shareApp: " + e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the banner's resources once the activity is being destroyed.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops ad refresh while the activity is not in the foreground, until onResume resumes it.
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onBackPressed() {

        // Back closes an open drawer first. Only when the drawer is already shut does it fall
        // through to the default behavior, which leaves the screen.
        if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
            super.onBackPressed();
        } else {
            drawerLayout.closeDrawers();
        }
    }


}

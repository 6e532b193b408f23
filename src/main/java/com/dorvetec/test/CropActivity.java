/*
 * Screen that inflates activity_crop and binds its UCropView through ButterKnife; it sets no image
 * or crop options on that view.
 */
package com.dorvetec.test;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lyrical.videostatusmaker.photovideomaker.R;
import com.yalantis.ucrop.view.UCropView;

/**
 * Shows the crop view of activity_crop; nothing starts this screen.
 */
public class CropActivity extends BaseActivity {
    @BindView(R.id.ucrop)
    UCropView uCropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // Must come after setContentView, so that the bound id exists in the inflated layout.
        ButterKnife.bind(this);
    }
}

/*
 * Binds CropActivity's uCropView field to the R.id.ucrop view and clears it on unbind. A second
 * unbind throws IllegalStateException, because target is nulled first.
 */
package com.dorvetec.test;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lyrical.videostatusmaker.photovideomaker.R;
import com.yalantis.ucrop.view.UCropView;

public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  @UiThread
  public CropActivity_ViewBinding(CropActivity target, View source) {
    this.target = target;

    target.uCropView = Utils.findRequiredViewAsType(source, R.id.ucrop, "field 'uCropView'", UCropView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uCropView = null;
  }
}

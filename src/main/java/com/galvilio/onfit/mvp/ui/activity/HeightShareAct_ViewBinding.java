/*
 * Connects HeightShareAct's view fields to views in the inflated layout and disconnects them
 * again. The constructor looks up each id under source, checks that the view exists and has the
 * expected class, and stores it on the target activity. unbind nulls every one of those fields and
 * drops the stored target, so a second unbind throws IllegalStateException. The ids and field
 * names must match the @BindView annotations on the activity.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class HeightShareAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private HeightShareAct target;

  @UiThread
  public HeightShareAct_ViewBinding(HeightShareAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has a different
    // class; the quoted field name goes into that error message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.heightShareLl = Utils.findRequiredViewAsType(source, R.id.height_share_ll, "field 'heightShareLl'", LinearLayoutCompat.class);
    target.heightAddRs = Utils.findRequiredViewAsType(source, R.id.height_add_rs, "field 'heightAddRs'", AppCompatTextView.class);
    target.heightShareFace = Utils.findRequiredViewAsType(source, R.id.height_share_face, "field 'heightShareFace'", AppCompatImageView.class);
    target.heightShareLeftTime = Utils.findRequiredViewAsType(source, R.id.height_share_left_time, "field 'heightShareLeftTime'", AppCompatTextView.class);
    target.heightShareLeftValue = Utils.findRequiredViewAsType(source, R.id.height_share_left_value, "field 'heightShareLeftValue'", AppCompatTextView.class);
    target.heightShareRightTime = Utils.findRequiredViewAsType(source, R.id.height_share_right_time, "field 'heightShareRightTime'", AppCompatTextView.class);
    target.heightShareRightValue = Utils.findRequiredViewAsType(source, R.id.height_share_right_value, "field 'heightShareRightValue'", AppCompatTextView.class);
    target.heightShareAvt = Utils.findRequiredViewAsType(source, R.id.height_share_avt, "field 'heightShareAvt'", AppCompatImageView.class);
    target.heightShareNike = Utils.findRequiredViewAsType(source, R.id.height_share_nike, "field 'heightShareNike'", AppCompatTextView.class);
    // root is the view captureAndShare later renders into the shared bitmap.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.shareText1 = Utils.findRequiredViewAsType(source, R.id.share_text1, "field 'shareText1'", AppCompatTextView.class);
    target.shareText2 = Utils.findRequiredViewAsType(source, R.id.share_text2, "field 'shareText2'", AppCompatTextView.class);
    target.shareText3 = Utils.findRequiredViewAsType(source, R.id.share_text3, "field 'shareText3'", AppCompatTextView.class);
    target.singleBtShareRoot = Utils.findRequiredViewAsType(source, R.id.single_bt_share_root, "field 'singleBtShareRoot'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    HeightShareAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails fast instead of nulling fields
    // again.
    this.target = null;

    // Nulling each field stops the activity from keeping references to views of a layout that is
    // being released.
    target.back = null;
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.toolBarImg = null;
    target.toolbar = null;
    target.heightShareLl = null;
    target.heightAddRs = null;
    target.heightShareFace = null;
    target.heightShareLeftTime = null;
    target.heightShareLeftValue = null;
    target.heightShareRightTime = null;
    target.heightShareRightValue = null;
    target.heightShareAvt = null;
    target.heightShareNike = null;
    target.root = null;
    target.shareText1 = null;
    target.shareText2 = null;
    target.shareText3 = null;
    target.singleBtShareRoot = null;
  }
}

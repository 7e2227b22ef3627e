/*
 * Connects the screenshot fragment's view fields to the views with matching ids in the given root,
 * and clears them again on unbind. The constructor fills every field, so all eleven views must
 * exist in the layout with the declared types. unbind works once: it nulls the fields and forgets
 * the target, and a second call throws IllegalStateException.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class WeightDetailScreenShotFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is what makes a repeated unbind fail.
   */
  private WeightDetailScreenShotFragment target;

  /**
   * findRequiredViewAsType fails when an id is missing from source or its view is of another type,
   * naming the field in the message.
   */
  @UiThread
  public WeightDetailScreenShotFragment_ViewBinding(WeightDetailScreenShotFragment target,
      View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", AppCompatImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AppCompatTextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    target.rcyShareOrCompare = Utils.findRequiredViewAsType(source, R.id.rcy_share_or_compare, "field 'rcyShareOrCompare'", RecyclerView.class);
    target.shareText1 = Utils.findRequiredViewAsType(source, R.id.share_text1, "field 'shareText1'", AppCompatTextView.class);
    target.shareText2 = Utils.findRequiredViewAsType(source, R.id.share_text2, "field 'shareText2'", AppCompatTextView.class);
    target.shareText3 = Utils.findRequiredViewAsType(source, R.id.share_text3, "field 'shareText3'", AppCompatTextView.class);
    target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", ConstraintLayout.class);
    target.mid = Utils.findRequiredViewAsType(source, R.id.mid, "field 'mid'", ConstraintLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", AppCompatTextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    WeightDetailScreenShotFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference lets the views be freed while the fragment object lives on.
    target.ivAvatar = null;
    target.userName = null;
    target.top = null;
    target.rcyShareOrCompare = null;
    target.shareText1 = null;
    target.shareText2 = null;
    target.shareText3 = null;
    target.bt = null;
    target.mid = null;
    target.tv_time = null;
    target.view = null;
  }
}

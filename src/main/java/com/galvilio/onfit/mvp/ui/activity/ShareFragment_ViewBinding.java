/*
 * Connects ShareFragment's annotated view fields to the views of the inflated layout by resource
 * id, and clears them again on unbind. Every lookup is required, so a missing id or a view of the
 * wrong class fails right away rather than leaving a null field.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

/**
 * The target is held only until unbind; after that this object refers to nothing.
 */
public class ShareFragment_ViewBinding implements Unbinder {
  private ShareFragment target;

  @UiThread
  public ShareFragment_ViewBinding(ShareFragment target, View source) {
    this.target = target;

    target.rcyShareOrCompare = Utils.findRequiredViewAsType(source, R.id.rcy_share_or_compare, "field 'rcyShareOrCompare'", RecyclerView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    target.mid = Utils.findRequiredViewAsType(source, R.id.mid, "field 'mid'", ConstraintLayout.class);
    target.bt = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bt'", ConstraintLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", AppCompatImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AppCompatTextView.class);
    target.compareArrow = Utils.findRequiredViewAsType(source, R.id.compare_arrow, "field 'compareArrow'", AppCompatImageView.class);
    target.compareLeftTime = Utils.findRequiredViewAsType(source, R.id.compare_left_time, "field 'compareLeftTime'", AppCompatTextView.class);
    target.compareRightTime = Utils.findRequiredViewAsType(source, R.id.compare_right_time, "field 'compareRightTime'", AppCompatTextView.class);
    target.timeCompareResult = Utils.findRequiredViewAsType(source, R.id.time_compare_result, "field 'timeCompareResult'", AppCompatTextView.class);
    target.comparisonDataWeightValue = Utils.findRequiredViewAsType(source, R.id.comparison_data_weight_value, "field 'comparisonDataWeightValue'", AppCompatTextView.class);
    target.comparisonDataFtValue = Utils.findRequiredViewAsType(source, R.id.comparison_data_ft_value, "field 'comparisonDataFtValue'", AppCompatTextView.class);
    target.comparisonDataWeightTitle = Utils.findRequiredViewAsType(source, R.id.comparison_data_weight_title, "field 'comparisonDataWeightTitle'", AppCompatTextView.class);
    target.weightCompareStatus = Utils.findRequiredViewAsType(source, R.id.weight_compare_status, "field 'weightCompareStatus'", AppCompatImageView.class);
    target.comparisonDataBmiTitle = Utils.findRequiredViewAsType(source, R.id.comparison_data_bmi_title, "field 'comparisonDataBmiTitle'", LinearLayout.class);
    target.ivBfrCompareStatus = Utils.findRequiredViewAsType(source, R.id.iv_bfr_compare_status, "field 'ivBfrCompareStatus'", AppCompatImageView.class);
    target.tvBfrCompareStatus = Utils.findRequiredViewAsType(source, R.id.tv_bfr_compare_status, "field 'tvBfrCompareStatus'", AppCompatTextView.class);
    target.comparisonDataFtTitle = Utils.findRequiredViewAsType(source, R.id.comparison_data_ft_title, "field 'comparisonDataFtTitle'", LinearLayout.class);
    target.shareText1 = Utils.findRequiredViewAsType(source, R.id.share_text1, "field 'shareText1'", AppCompatTextView.class);
    target.shareText2 = Utils.findRequiredViewAsType(source, R.id.share_text2, "field 'shareText2'", AppCompatTextView.class);
    target.shareText3 = Utils.findRequiredViewAsType(source, R.id.share_text3, "field 'shareText3'", AppCompatTextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", AppCompatTextView.class);
  }

  /**
   * Can be called once only. A second call finds target already null and throws
   * IllegalStateException. Clearing this.target first means a failure while nulling fields cannot
   * lead to a repeat run. Setting every field to null stops the fragment holding views after its
   * layout is gone. Any field added to the constructor must also be cleared here.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyShareOrCompare = null;
    target.top = null;
    target.mid = null;
    target.bt = null;
    target.ivAvatar = null;
    target.userName = null;
    target.compareArrow = null;
    target.compareLeftTime = null;
    target.compareRightTime = null;
    target.timeCompareResult = null;
    target.comparisonDataWeightValue = null;
    target.comparisonDataFtValue = null;
    target.comparisonDataWeightTitle = null;
    target.weightCompareStatus = null;
    target.comparisonDataBmiTitle = null;
    target.ivBfrCompareStatus = null;
    target.tvBfrCompareStatus = null;
    target.comparisonDataFtTitle = null;
    target.shareText1 = null;
    target.shareText2 = null;
    target.shareText3 = null;
    target.tvWeight = null;
  }
}

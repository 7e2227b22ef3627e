/*
 * Connects an OnFitMeasureFragment to the views of its inflated layout. The constructor looks up
 * each required view by resource id under the source view, casts it to the declared widget type
 * and stores it in a field of the fragment. Six of those views are also wired to the fragment's
 * onViewClicked through debouncing click listeners. Those six views are kept in this object so
 * unbind can later detach their listeners. unbind clears every field the constructor set and may
 * run only once per binding, so the fragment must not use those fields after it.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.galvilio.onfit.R;
import com.galvilio.onfit.widget.CircleBarView;
import com.galvilio.onfit.widget.CircleImageView;

/**
 * An instance serves one fragment and one view tree, and target stays set from construction until
 * unbind runs.
 */
public class OnFitMeasureFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private OnFitMeasureFragment target;

  /**
   * Holds the user_avatar view so unbind can remove the click listener set on it; each of the five
   * fields below plays the same role for one other clickable view.
   */
  private View view1070;

  /**
   * Holds the aberrantData view for listener removal in unbind.
   */
  private View view1066;

  /**
   * Holds the card_compare view for listener removal in unbind.
   */
  private View view1079;

  /**
   * Holds the horizontal_height_chart view for listener removal in unbind.
   */
  private View view1068;

  /**
   * Holds the ruler_chart view for listener removal in unbind.
   */
  private View view1067;

  /**
   * Holds the permissionTips view for listener removal in unbind.
   */
  private View view1076;

  /**
   * source must be the root of a tree containing every id looked up below. A missing id or a view
   * of another type makes the ButterKnife lookup throw. The fields assigned before that point stay
   * set and their listeners stay attached, and no binding object is returned to unbind them.
   */
  public OnFitMeasureFragment_ViewBinding(final OnFitMeasureFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error message if the id is missing, naming both the
    // field and the handler that depend on this view.
    view = Utils.findRequiredView(source, R.id.user_avatar, "field 'userAvatar' and method 'onViewClicked'");
    target.userAvatar = Utils.castView(view, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
    // Stored before the listener is attached so unbind can reach this exact view later.
    view1070 = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind clears the listener; the debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so one handler on the fragment serves all six clickable
        // views.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use a single find-and-cast call instead of the two-step lookup
    // used for clickable ones.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.aberrantData, "field 'aberrantData' and method 'onViewClicked'");
    target.aberrantData = Utils.castView(view, R.id.aberrantData, "field 'aberrantData'", AppCompatTextView.class);
    view1066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of these lookups stands alone, so their order only decides which missing id is reported
    // first.
    target.llberrantData = Utils.findRequiredViewAsType(source, R.id.ll_aberrantData, "field 'llberrantData'", LinearLayoutCompat.class);
    target.ivAberrantData = Utils.findRequiredViewAsType(source, R.id.iv_aberrantData, "field 'ivAberrantData'", AppCompatImageView.class);
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", AppCompatTextView.class);
    target.cardTvWeight = Utils.findRequiredViewAsType(source, R.id.card_tv_weight, "field 'cardTvWeight'", AppCompatTextView.class);
    target.cbvWeight = Utils.findRequiredViewAsType(source, R.id.cbv_weight, "field 'cbvWeight'", CircleBarView.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weightTv'", AppCompatTextView.class);
    target.cbvBmi = Utils.findRequiredViewAsType(source, R.id.cbv_bmi, "field 'cbvBmi'", CircleBarView.class);
    target.bmiTv = Utils.findRequiredViewAsType(source, R.id.bmi_tv, "field 'bmiTv'", AppCompatTextView.class);
    target.cbvBfr = Utils.findRequiredViewAsType(source, R.id.cbv_bfr, "field 'cbvBfr'", CircleBarView.class);
    target.bfrTv = Utils.findRequiredViewAsType(source, R.id.bfr_tv, "field 'bfrTv'", AppCompatTextView.class);
    target.tvHeartBeat = Utils.findRequiredViewAsType(source, R.id.tv_heart_beat, "field 'tvHeartBeat'", AppCompatTextView.class);
    target.tvTargetWeight = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'tvTargetWeight'", AppCompatTextView.class);
    target.cardWeight = Utils.findRequiredViewAsType(source, R.id.card_weight, "field 'cardWeight'", CardView.class);
    target.cardTvWeightBalance = Utils.findRequiredViewAsType(source, R.id.card_tv_weight_balance, "field 'cardTvWeightBalance'", AppCompatTextView.class);
    target.leftWeight = Utils.findRequiredViewAsType(source, R.id.left_weight, "field 'leftWeight'", AppCompatTextView.class);
    target.rightWeight = Utils.findRequiredViewAsType(source, R.id.right_weight, "field 'rightWeight'", AppCompatTextView.class);
    target.leftWeightPercent = Utils.findRequiredViewAsType(source, R.id.left_weight_percent, "field 'leftWeightPercent'", AppCompatTextView.class);
    target.rightWeightPercent = Utils.findRequiredViewAsType(source, R.id.right_weight_percent, "field 'rightWeightPercent'", AppCompatTextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayoutCompat.class);
    target.cardBalance = Utils.findRequiredViewAsType(source, R.id.card_balance, "field 'cardBalance'", CardView.class);
    target.measureCurrentTime = Utils.findRequiredViewAsType(source, R.id.measure_current_time, "field 'measureCurrentTime'", AppCompatTextView.class);
    target.weightValueLeft = Utils.findRequiredViewAsType(source, R.id.weight_value_left, "field 'weightValueLeft'", AppCompatTextView.class);
    target.weightValueMid = Utils.findRequiredViewAsType(source, R.id.weight_value_mid, "field 'weightValueMid'", AppCompatTextView.class);
    target.weightValueRight = Utils.findRequiredViewAsType(source, R.id.weight_value_right, "field 'weightValueRight'", AppCompatTextView.class);
    target.weightNameLeft = Utils.findRequiredViewAsType(source, R.id.weight_name_left, "field 'weightNameLeft'", AppCompatTextView.class);
    target.weightNameMid = Utils.findRequiredViewAsType(source, R.id.weight_name_mid, "field 'weightNameMid'", AppCompatTextView.class);
    target.weightNameRight = Utils.findRequiredViewAsType(source, R.id.weight_name_right, "field 'weightNameRight'", AppCompatTextView.class);
    target.lastTimeLeft = Utils.findRequiredViewAsType(source, R.id.last_time_left, "field 'lastTimeLeft'", AppCompatTextView.class);
    // card_compare is clickable, so it goes through the same find, cast, store and listen sequence
    // as the avatar.
    view = Utils.findRequiredView(source, R.id.card_compare, "field 'cardCompare' and method 'onViewClicked'");
    target.cardCompare = Utils.castView(view, R.id.card_compare, "field 'cardCompare'", CardView.class);
    view1079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardTvWeightHistory = Utils.findRequiredViewAsType(source, R.id.card_tv_weight_history, "field 'cardTvWeightHistory'", AppCompatTextView.class);
    target.weightChart = Utils.findRequiredViewAsType(source, R.id.weight_chart, "field 'weightChart'", LineChart.class);
    target.cardWeightHistory = Utils.findRequiredViewAsType(source, R.id.card_weight_history, "field 'cardWeightHistory'", CardView.class);
    view = Utils.findRequiredView(source, R.id.horizontal_height_chart, "field 'horizontalHeightChart' and method 'onViewClicked'");
    target.horizontalHeightChart = Utils.castView(view, R.id.horizontal_height_chart, "field 'horizontalHeightChart'", AppCompatImageView.class);
    view1068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike weightChart above, this chart is also clickable and forwards taps to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ruler_chart, "field 'rulerChart' and method 'onViewClicked'");
    target.rulerChart = Utils.castView(view, R.id.ruler_chart, "field 'rulerChart'", LineChart.class);
    view1067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardRulerHistory = Utils.findRequiredViewAsType(source, R.id.card_ruler_history, "field 'cardRulerHistory'", CardView.class);
    target.cardTvRulerHistory = Utils.findRequiredViewAsType(source, R.id.card_tv_ruler_history, "field 'cardTvRulerHistory'", AppCompatTextView.class);
    target.root8Ele = Utils.findRequiredViewAsType(source, R.id.root_8_ele, "field 'root8Ele'", LinearLayoutCompat.class);
    target.leftHand = Utils.findRequiredViewAsType(source, R.id.leftHand, "field 'leftHand'", AppCompatTextView.class);
    target.leftHandValue = Utils.findRequiredViewAsType(source, R.id.leftHandValue, "field 'leftHandValue'", AppCompatTextView.class);
    target.rightHand = Utils.findRequiredViewAsType(source, R.id.rightHand, "field 'rightHand'", AppCompatTextView.class);
    target.rightHandValue = Utils.findRequiredViewAsType(source, R.id.rightHandValue, "field 'rightHandValue'", AppCompatTextView.class);
    target.centerBody = Utils.findRequiredViewAsType(source, R.id.centerBody, "field 'centerBody'", AppCompatTextView.class);
    target.centerBodyValue = Utils.findRequiredViewAsType(source, R.id.centerBodyValue, "field 'centerBodyValue'", AppCompatTextView.class);
    target.leftLeg = Utils.findRequiredViewAsType(source, R.id.leftLeg, "field 'leftLeg'", AppCompatTextView.class);
    target.leftLegValue = Utils.findRequiredViewAsType(source, R.id.leftLegValue, "field 'leftLegValue'", AppCompatTextView.class);
    target.rightLeg = Utils.findRequiredViewAsType(source, R.id.rightLeg, "field 'rightLeg'", AppCompatTextView.class);
    target.rightLegValue = Utils.findRequiredViewAsType(source, R.id.rightLegValue, "field 'rightLegValue'", AppCompatTextView.class);
    target.heart = Utils.findRequiredViewAsType(source, R.id.heart, "field 'heart'", AppCompatTextView.class);
    target.heartValue = Utils.findRequiredViewAsType(source, R.id.heartValue, "field 'heartValue'", AppCompatTextView.class);
    target.moreData = Utils.findRequiredViewAsType(source, R.id.moreData, "field 'moreData'", AppCompatTextView.class);
    target.bmi = Utils.findRequiredViewAsType(source, R.id.bmi, "field 'bmi'", AppCompatTextView.class);
    target.bfr = Utils.findRequiredViewAsType(source, R.id.bfr, "field 'bfr'", AppCompatTextView.class);
    target.bodyLoading = Utils.findRequiredViewAsType(source, R.id.body_loading, "field 'bodyLoading'", AppCompatImageView.class);
    // permissionTips is the last clickable view bound, the sixth listener that unbind must detach.
    view = Utils.findRequiredView(source, R.id.permissionTips, "field 'permissionTips' and method 'onViewClicked'");
    target.permissionTips = Utils.castView(view, R.id.permissionTips, "field 'permissionTips'", AppCompatTextView.class);
    view1076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.circleRightArm = Utils.findRequiredViewAsType(source, R.id.iv_right_arm, "field 'circleRightArm'", AppCompatImageView.class);
    target.circleLeftArm = Utils.findRequiredViewAsType(source, R.id.iv_left_arm, "field 'circleLeftArm'", AppCompatImageView.class);
    target.circleBody = Utils.findRequiredViewAsType(source, R.id.iv_body, "field 'circleBody'", AppCompatImageView.class);
    target.circleRightLeg = Utils.findRequiredViewAsType(source, R.id.iv_right_leg, "field 'circleRightLeg'", AppCompatImageView.class);
    target.circleLeftLeg = Utils.findRequiredViewAsType(source, R.id.iv_left_leg, "field 'circleLeftLeg'", AppCompatImageView.class);
    // Among the last lookups; once they all succeed, each of the 64 fields set here is non-null,
    // since a required lookup either returns a view or throws.
    target.mainSv = Utils.findRequiredViewAsType(source, R.id.main_scroll_view, "field 'mainSv'", NestedScrollView.class);
    target.tvConnectStatus = Utils.findRequiredViewAsType(source, R.id.tv_connect_status, "field 'tvConnectStatus'", AppCompatTextView.class);
  }

  /**
   * Works in three steps: mark the binding spent, null all 64 fragment fields, then detach and
   * drop the six listeners.
   */
  @Override
  public void unbind() {
    OnFitMeasureFragment target = this.target;
    // Reached on a second call because the first one nulled target; unbinding twice throws
    // IllegalStateException on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding counts as spent as soon as unbind starts.
    this.target = null;

    // Nulling the fields lets the old view tree be collected while the fragment object itself
    // lives on.
    target.userAvatar = null;
    target.userName = null;
    target.aberrantData = null;
    target.llberrantData = null;
    target.ivAberrantData = null;
    target.mainTitle = null;
    target.cardTvWeight = null;
    target.cbvWeight = null;
    target.weightTv = null;
    target.cbvBmi = null;
    target.bmiTv = null;
    target.cbvBfr = null;
    target.bfrTv = null;
    target.tvHeartBeat = null;
    target.tvTargetWeight = null;
    target.cardWeight = null;
    target.cardTvWeightBalance = null;
    target.leftWeight = null;
    target.rightWeight = null;
    target.leftWeightPercent = null;
    target.rightWeightPercent = null;
    target.ll = null;
    target.cardBalance = null;
    target.measureCurrentTime = null;
    target.weightValueLeft = null;
    target.weightValueMid = null;
    target.weightValueRight = null;
    target.weightNameLeft = null;
    target.weightNameMid = null;
    target.weightNameRight = null;
    target.lastTimeLeft = null;
    target.cardCompare = null;
    target.cardTvWeightHistory = null;
    target.weightChart = null;
    target.cardWeightHistory = null;
    target.horizontalHeightChart = null;
    target.rulerChart = null;
    target.cardRulerHistory = null;
    target.cardTvRulerHistory = null;
    target.root8Ele = null;
    target.leftHand = null;
    target.leftHandValue = null;
    target.rightHand = null;
    target.rightHandValue = null;
    target.centerBody = null;
    target.centerBodyValue = null;
    target.leftLeg = null;
    target.leftLegValue = null;
    target.rightLeg = null;
    target.rightLegValue = null;
    target.heart = null;
    target.heartValue = null;
    target.moreData = null;
    target.bmi = null;
    target.bfr = null;
    target.bodyLoading = null;
    target.permissionTips = null;
    target.circleRightArm = null;
    target.circleLeftArm = null;
    target.circleBody = null;
    target.circleRightLeg = null;
    target.circleLeftLeg = null;
    target.mainSv = null;
    target.tvConnectStatus = null;

    // Removing the listener breaks the view-to-fragment link through the captured target; nulling
    // the field then drops this object's own reference to the view.
    view1070.setOnClickListener(null);
    view1070 = null;
    view1066.setOnClickListener(null);
    view1066 = null;
    view1079.setOnClickListener(null);
    view1079 = null;
    view1068.setOnClickListener(null);
    view1068 = null;
    view1067.setOnClickListener(null);
    view1067 = null;
    view1076.setOnClickListener(null);
    view1076 = null;
  }
}

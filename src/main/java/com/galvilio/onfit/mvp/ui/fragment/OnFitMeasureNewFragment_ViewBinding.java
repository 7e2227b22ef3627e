/*
 * Wires the measurement screen's fragment to its layout. The constructor looks up every required
 * child view by id under the given root and stores each one, typed, into a field of the fragment.
 * For nine of those views it also installs a click listener that forwards to the fragment's single
 * onViewClicked(View) handler, and keeps the view in a private field here so unbind() can still
 * reach it after the fragment's fields are nulled. The object is single-use: construct it once the
 * layout exists, then call unbind() once; a second unbind() throws.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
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
import com.galvilio.onfit.widget.ele.ICMEleRootLayout;

/**
 * Implements the library's Unbinder so the owning fragment can release every view reference
 * through one call without knowing the individual fields.
 */
public class OnFitMeasureNewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound: non-null from construction until unbind() clears it first, so it
   * also serves as the still-bound flag checked on entry to unbind().
   */
  private OnFitMeasureNewFragment target;

  /**
   * Each of these nine fields holds a view that received a click listener. It is kept apart from
   * the fragment's own field so the listener can be removed even after the fragment's references
   * are cleared.
   */
  private View userAvatarView;

  private View aberrantDataView;

  private View cardCompareView;

  private View horizontalHeightChartView;

  private View rulerChartView;

  private View ivReportView;

  private View ivTutorialView;

  private View llPermissionStateView;

  private View llPermissionState8View;

  /**
   * Must run on the main thread because it touches views and installs listeners; source must
   * contain every id looked up below.
   */
  @UiThread
  public OnFitMeasureNewFragment_ViewBinding(final OnFitMeasureNewFragment target, View source) {
    this.target = target;

    // Scratch variable reused by every block that needs both a typed field and a listener; each
    // block copies it into its own private field before the next block overwrites it.
    View view;
    // Throws if no view with this id exists under source, using the quoted description in the
    // message, so a layout that lacks any of these ids fails here at bind time rather than later
    // as a null field.
    view = Utils.findRequiredView(source, R.id.user_avatar, "field 'userAvatar' and method 'onViewClicked'");
    // Casting separately from the lookup lets the same View instance serve as both the typed
    // fragment field and the listener target; a view of a different class makes this throw instead
    // of assigning.
    target.userAvatar = Utils.castView(view, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
    userAvatarView = view;
    // The debouncing listener drops a tap that arrives while another debounced click is still
    // pending on the main thread, so a double tap yields one onViewClicked call; the fragment
    // tells the nine views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use the one-step lookup that finds and casts together, and
    // nothing about them is kept in this object.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.aberrant_data, "field 'aberrantData' and method 'onViewClicked'");
    target.aberrantData = Utils.castView(view, R.id.aberrant_data, "field 'aberrantData'", AppCompatTextView.class);
    aberrantDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llberrantData = Utils.findRequiredViewAsType(source, R.id.ll_aberrant_data, "field 'llberrantData'", LinearLayoutCompat.class);
    target.ivAberrantData = Utils.findRequiredViewAsType(source, R.id.iv_aberrant_data, "field 'ivAberrantData'", AppCompatImageView.class);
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
    target.measureCurrentTime = Utils.findRequiredViewAsType(source, R.id.measure_currentTime, "field 'measureCurrentTime'", AppCompatTextView.class);
    target.weightValueLeft = Utils.findRequiredViewAsType(source, R.id.weight_value_left, "field 'weightValueLeft'", AppCompatTextView.class);
    target.weightValueMid = Utils.findRequiredViewAsType(source, R.id.weight_value_mid, "field 'weightValueMid'", AppCompatTextView.class);
    target.weightValueRight = Utils.findRequiredViewAsType(source, R.id.weight_value_right, "field 'weightValueRight'", AppCompatTextView.class);
    target.weightNameLeft = Utils.findRequiredViewAsType(source, R.id.weight_name_left, "field 'weightNameLeft'", AppCompatTextView.class);
    target.weightNameMid = Utils.findRequiredViewAsType(source, R.id.weight_name_mid, "field 'weightNameMid'", AppCompatTextView.class);
    target.weightNameRight = Utils.findRequiredViewAsType(source, R.id.weight_name_right, "field 'weightNameRight'", AppCompatTextView.class);
    target.lastTimeLeft = Utils.findRequiredViewAsType(source, R.id.last_time_left, "field 'lastTimeLeft'", AppCompatTextView.class);
    // The whole card is the click target, so a tap inside it that no child consumes reaches
    // onViewClicked with the card's id.
    view = Utils.findRequiredView(source, R.id.card_compare, "field 'cardCompare' and method 'onViewClicked'");
    target.cardCompare = Utils.castView(view, R.id.card_compare, "field 'cardCompare'", CardView.class);
    cardCompareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cardTvWeightHistory = Utils.findRequiredViewAsType(source, R.id.card_tv_weight_history, "field 'cardTvWeightHistory'", AppCompatTextView.class);
    // The weight chart is bound as a field only and gets no listener, unlike the ruler chart
    // further down.
    target.weightChart = Utils.findRequiredViewAsType(source, R.id.weight_chart, "field 'weightChart'", LineChart.class);
    target.cardWeightHistory = Utils.findRequiredViewAsType(source, R.id.card_weight_history, "field 'cardWeightHistory'", CardView.class);
    view = Utils.findRequiredView(source, R.id.horizontal_height_chart, "field 'horizontalHeightChart' and method 'onViewClicked'");
    target.horizontalHeightChart = Utils.castView(view, R.id.horizontal_height_chart, "field 'horizontalHeightChart'", AppCompatImageView.class);
    horizontalHeightChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ruler chart is bound as a LineChart and is also made clickable, so taps on it reach
    // onViewClicked with this id.
    view = Utils.findRequiredView(source, R.id.ruler_chart, "field 'rulerChart' and method 'onViewClicked'");
    target.rulerChart = Utils.castView(view, R.id.ruler_chart, "field 'rulerChart'", LineChart.class);
    rulerChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cardRulerHistory = Utils.findRequiredViewAsType(source, R.id.card_ruler_history, "field 'cardRulerHistory'", CardView.class);
    target.cardTvRulerHistory = Utils.findRequiredViewAsType(source, R.id.card_tv_ruler_history, "field 'cardTvRulerHistory'", AppCompatTextView.class);
    target.moreData = Utils.findRequiredViewAsType(source, R.id.more_data, "field 'moreData'", AppCompatTextView.class);
    target.bmi = Utils.findRequiredViewAsType(source, R.id.bmi, "field 'bmi'", AppCompatTextView.class);
    target.bfr = Utils.findRequiredViewAsType(source, R.id.bfr, "field 'bfr'", AppCompatTextView.class);
    target.mainSv = Utils.findRequiredViewAsType(source, R.id.main_sv, "field 'mainSv'", NestedScrollView.class);
    target.tvConnectStatus = Utils.findRequiredViewAsType(source, R.id.tv_connect_status, "field 'tvConnectStatus'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'onViewClicked'");
    target.ivReport = Utils.castView(view, R.id.iv_report, "field 'ivReport'", ImageView.class);
    ivReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tutorial, "field 'ivTutorial' and method 'onViewClicked'");
    target.ivTutorial = Utils.castView(view, R.id.iv_tutorial, "field 'ivTutorial'", ImageView.class);
    ivTutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.icmEleRootLayout = Utils.findRequiredViewAsType(source, R.id.icmEleRootLayout, "field 'icmEleRootLayout'", ICMEleRootLayout.class);
    target.ivEleRootBg = Utils.findRequiredViewAsType(source, R.id.iv_ele_root_bg, "field 'ivEleRootBg'", ImageView.class);
    target.cardPermissionState = Utils.findRequiredViewAsType(source, R.id.card_permission_State, "field 'cardPermissionState'", CardView.class);
    // In each permission card the listener goes on the inner linear layout, not on the CardView
    // bound just above, so onViewClicked receives the layout's id.
    view = Utils.findRequiredView(source, R.id.ll_permission_state, "field 'llPermissionState' and method 'onViewClicked'");
    target.llPermissionState = Utils.castView(view, R.id.ll_permission_state, "field 'llPermissionState'", LinearLayoutCompat.class);
    llPermissionStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPermissionCenter = Utils.findRequiredViewAsType(source, R.id.tv_permission_center, "field 'tvPermissionCenter'", AppCompatTextView.class);
    target.ivPermissionLeft = Utils.findRequiredViewAsType(source, R.id.iv_permission_left, "field 'ivPermissionLeft'", AppCompatImageView.class);
    target.cardPermissionState8 = Utils.findRequiredViewAsType(source, R.id.card_permission_State_8, "field 'cardPermissionState8'", CardView.class);
    // Same arrangement as the first permission card, with ids suffixed _8; both rows share one
    // handler and are told apart only by id.
    view = Utils.findRequiredView(source, R.id.ll_permission_state_8, "field 'llPermissionState8' and method 'onViewClicked'");
    target.llPermissionState8 = Utils.castView(view, R.id.ll_permission_state_8, "field 'llPermissionState8'", LinearLayoutCompat.class);
    llPermissionState8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPermissionCenter8 = Utils.findRequiredViewAsType(source, R.id.tv_permission_center_8, "field 'tvPermissionCenter8'", AppCompatTextView.class);
    target.ivPermissionLeft8 = Utils.findRequiredViewAsType(source, R.id.iv_permission_left_8, "field 'ivPermissionLeft8'", AppCompatImageView.class);
  }

  /**
   * Releases the bindings in a fixed order: read and clear target, null every view field in the
   * fragment, then detach and drop the nine listeners.
   */
  @Override
  public void unbind() {
    OnFitMeasureNewFragment target = this.target;
    // On a second call target is already null, so this fails loudly instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field assignments, so even if a later step throws, this binder counts as
    // unbound.
    this.target = null;

    // Nulling these stops the fragment from holding the old view tree once its view is gone; after
    // this, the fragment sees null in all of these fields until a new binding is made.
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
    target.moreData = null;
    target.bmi = null;
    target.bfr = null;
    target.mainSv = null;
    target.tvConnectStatus = null;
    target.ivReport = null;
    target.ivTutorial = null;
    target.icmEleRootLayout = null;
    target.ivEleRootBg = null;
    target.cardPermissionState = null;
    target.llPermissionState = null;
    target.tvPermissionCenter = null;
    target.ivPermissionLeft = null;
    target.cardPermissionState8 = null;
    target.llPermissionState8 = null;
    target.tvPermissionCenter8 = null;
    target.ivPermissionLeft8 = null;

    // Removing the listeners drops each view's reference to the anonymous classes, and through
    // them to the fragment. These fields are non-null here because the constructor either assigned
    // all nine or threw.
    userAvatarView.setOnClickListener(null);
    userAvatarView = null;
    aberrantDataView.setOnClickListener(null);
    aberrantDataView = null;
    cardCompareView.setOnClickListener(null);
    cardCompareView = null;
    horizontalHeightChartView.setOnClickListener(null);
    horizontalHeightChartView = null;
    rulerChartView.setOnClickListener(null);
    rulerChartView = null;
    ivReportView.setOnClickListener(null);
    ivReportView = null;
    ivTutorialView.setOnClickListener(null);
    ivTutorialView = null;
    llPermissionStateView.setOnClickListener(null);
    llPermissionStateView = null;
    llPermissionState8View.setOnClickListener(null);
    llPermissionState8View = null;
  }
}

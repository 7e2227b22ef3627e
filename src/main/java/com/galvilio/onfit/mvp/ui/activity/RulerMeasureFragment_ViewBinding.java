/*
 * Wires the measuring fragment to its layout for Butter Knife. The constructor looks up every view
 * by id in the given root and stores each one on the fragment's fields. It also gives nine buttons
 * debouncing click listeners that all forward to the fragment's single onViewClicked(View)
 * handler. This object keeps its own references to those nine buttons so that unbind() can later
 * detach their listeners. The constructor runs once on the UI thread with the fragment's root
 * view; unbind() reverses it by nulling every fragment field and listener, and may be called only
 * once.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;
import com.galvilio.onfit.widget.DashLineView;
import com.galvilio.onfit.widget.RulerView;

public class RulerMeasureFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound, set in the constructor and cleared by unbind(); the null check on it in
   * unbind() turns a second call into an IllegalStateException.
   */
  private RulerMeasureFragment target;

  /**
   * Each view* field keeps the button a listener was set on, apart from the fragment's own field,
   * so unbind() can still remove that listener after it has nulled the fragment's references.
   */
  private View viewBtnNeck;

  private View viewBtnShoulder;

  private View viewBtnArm;

  private View viewBtnChest;

  private View viewBtnWaist;

  private View viewBtnHip;

  private View viewBtnLeg;

  private View viewBtnShank;

  private View viewConfirmMeasureBoundaries;

  @UiThread
  public RulerMeasureFragment_ViewBinding(final RulerMeasureFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view just long enough to cast it for the
    // fragment field, remember it in the matching view* field and attach the listener.
    View view;
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
    target.ruler_unit = Utils.findRequiredViewAsType(source, R.id.ruler_unit, "field 'ruler_unit'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_neck, "field 'btnNeck' and method 'onViewClicked'");
    target.btnNeck = Utils.castView(view, R.id.btn_neck, "field 'btnNeck'", AppCompatButton.class);
    viewBtnNeck = view;
    // The listener captures the fragment, so the view keeps the fragment reachable until unbind()
    // clears it. DebouncingOnClickListener drops a repeat click that arrives in quick succession.
    // The clicked view is passed through, which is how one onViewClicked handler serves all nine
    // buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shoulder, "field 'btnShoulder' and method 'onViewClicked'");
    target.btnShoulder = Utils.castView(view, R.id.btn_shoulder, "field 'btnShoulder'", AppCompatButton.class);
    viewBtnShoulder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_arm, "field 'btnArm' and method 'onViewClicked'");
    target.btnArm = Utils.castView(view, R.id.btn_arm, "field 'btnArm'", AppCompatButton.class);
    viewBtnArm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chest, "field 'btnChest' and method 'onViewClicked'");
    target.btnChest = Utils.castView(view, R.id.btn_chest, "field 'btnChest'", AppCompatButton.class);
    viewBtnChest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_waist, "field 'btnWaist' and method 'onViewClicked'");
    target.btnWaist = Utils.castView(view, R.id.btn_waist, "field 'btnWaist'", AppCompatButton.class);
    viewBtnWaist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hip, "field 'btnHip' and method 'onViewClicked'");
    target.btnHip = Utils.castView(view, R.id.btn_hip, "field 'btnHip'", AppCompatButton.class);
    viewBtnHip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_leg, "field 'btnLeg' and method 'onViewClicked'");
    target.btnLeg = Utils.castView(view, R.id.btn_leg, "field 'btnLeg'", AppCompatButton.class);
    viewBtnLeg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shank, "field 'btnShank' and method 'onViewClicked'");
    target.btnShank = Utils.castView(view, R.id.btn_shank, "field 'btnShank'", AppCompatButton.class);
    viewBtnShank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The confirm button goes through the same handler as the eight body-part buttons, so
    // onViewClicked sees it as just one more id.
    view = Utils.findRequiredView(source, R.id.confirm_measure_boundaries, "field 'confirmMeasureBoundaries' and method 'onViewClicked'");
    target.confirmMeasureBoundaries = Utils.castView(view, R.id.confirm_measure_boundaries, "field 'confirmMeasureBoundaries'", AppCompatButton.class);
    viewConfirmMeasureBoundaries = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The line and label views from here on get no listeners, so unbind() only has to null their
    // fields.
    target.neckLine = Utils.findRequiredViewAsType(source, R.id.neck_line, "field 'neckLine'", DashLineView.class);
    target.tvNeck = Utils.findRequiredViewAsType(source, R.id.tv_neck, "field 'tvNeck'", AppCompatTextView.class);
    target.shoulderLine = Utils.findRequiredViewAsType(source, R.id.shoulder_line, "field 'shoulderLine'", DashLineView.class);
    target.tvShoulder = Utils.findRequiredViewAsType(source, R.id.tv_shoulder, "field 'tvShoulder'", AppCompatTextView.class);
    target.chestLine = Utils.findRequiredViewAsType(source, R.id.chest_line, "field 'chestLine'", DashLineView.class);
    target.tvChest = Utils.findRequiredViewAsType(source, R.id.tv_chest, "field 'tvChest'", AppCompatTextView.class);
    target.armLine = Utils.findRequiredViewAsType(source, R.id.arm_line, "field 'armLine'", DashLineView.class);
    target.tvArm = Utils.findRequiredViewAsType(source, R.id.tv_arm, "field 'tvArm'", AppCompatTextView.class);
    target.waistLine = Utils.findRequiredViewAsType(source, R.id.waist_line, "field 'waistLine'", DashLineView.class);
    target.tvWaist = Utils.findRequiredViewAsType(source, R.id.tv_waist, "field 'tvWaist'", AppCompatTextView.class);
    target.hipLine = Utils.findRequiredViewAsType(source, R.id.hip_line, "field 'hipLine'", DashLineView.class);
    target.tvHip = Utils.findRequiredViewAsType(source, R.id.tv_hip, "field 'tvHip'", AppCompatTextView.class);
    target.thighLine = Utils.findRequiredViewAsType(source, R.id.thigh_line, "field 'thighLine'", DashLineView.class);
    target.tvThigh = Utils.findRequiredViewAsType(source, R.id.tv_thigh, "field 'tvThigh'", AppCompatTextView.class);
    target.legLine = Utils.findRequiredViewAsType(source, R.id.leg_line, "field 'legLine'", DashLineView.class);
    target.tvLeg = Utils.findRequiredViewAsType(source, R.id.tv_leg, "field 'tvLeg'", AppCompatTextView.class);
    // The field ruleCurse is bound to the id ruler_curse; renaming either side means changing this
    // line and the matching line in unbind().
    target.ruleCurse = Utils.findRequiredViewAsType(source, R.id.ruler_curse, "field 'ruleCurse'", AppCompatImageView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", AppCompatImageView.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", AppCompatImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RulerMeasureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rulerView = null;
    target.ruler_unit = null;
    target.btnNeck = null;
    target.btnShoulder = null;
    target.btnArm = null;
    target.btnChest = null;
    target.btnWaist = null;
    target.btnHip = null;
    target.btnLeg = null;
    target.btnShank = null;
    target.confirmMeasureBoundaries = null;
    target.neckLine = null;
    target.tvNeck = null;
    target.shoulderLine = null;
    target.tvShoulder = null;
    target.chestLine = null;
    target.tvChest = null;
    target.armLine = null;
    target.tvArm = null;
    target.waistLine = null;
    target.tvWaist = null;
    target.hipLine = null;
    target.tvHip = null;
    target.thighLine = null;
    target.tvThigh = null;
    target.legLine = null;
    target.tvLeg = null;
    target.ruleCurse = null;
    target.body = null;
    target.help = null;
    target.toolbarTitle = null;

    // Removing each listener drops its hold on the fragment. These calls rely on every view* field
    // still being set, which holds because the constructor assigns all nine and only this method
    // clears them.
    viewBtnNeck.setOnClickListener(null);
    viewBtnNeck = null;
    viewBtnShoulder.setOnClickListener(null);
    viewBtnShoulder = null;
    viewBtnArm.setOnClickListener(null);
    viewBtnArm = null;
    viewBtnChest.setOnClickListener(null);
    viewBtnChest = null;
    viewBtnWaist.setOnClickListener(null);
    viewBtnWaist = null;
    viewBtnHip.setOnClickListener(null);
    viewBtnHip = null;
    viewBtnLeg.setOnClickListener(null);
    viewBtnLeg = null;
    viewBtnShank.setOnClickListener(null);
    viewBtnShank = null;
    viewConfirmMeasureBoundaries.setOnClickListener(null);
    viewConfirmMeasureBoundaries = null;
  }
}

/*
 * Binds UnitSettingFragment to its inflated layout with ButterKnife. The constructor finds each
 * view by id, casts it to the field's type and stores it on the fragment, and unbind reverses
 * this. Eleven views are clickable: back, the five unit labels and their five check icons. Each
 * gets a debouncing listener that passes the clicked view to onViewClicked, which tells them apart
 * by id. The other views are only assigned. A second call to unbind throws.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class UnitSettingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private UnitSettingFragment target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View backView;
  private View unitCmView;
  private View ivUnitCmView;
  private View unitInchView;
  private View ivUnitInchView;
  private View unitKgView;
  private View ivUnitKgView;
  private View unitLbView;
  private View ivUnitLbView;
  private View unitStView;
  private View ivUnitStView;

  @UiThread
  public UnitSettingFragment_ViewBinding(final UnitSettingFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn. Each block finds the view, assigns the typed field,
    // remembers the view and attaches the listener.
    View view;
    // findRequiredView throws IllegalStateException, quoting this field-and-method description,
    // when the id is not under source. A layout without the view therefore fails here instead of
    // at first use.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, again naming the field in the
    // message.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores any click that arrives before its re-enable task runs on the
    // main thread, so quick repeated taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_cm, "field 'unitCm' and method 'onViewClicked'");
    target.unitCm = Utils.castView(view, R.id.unit_cm, "field 'unitCm'", AppCompatTextView.class);
    unitCmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The icon reports its own id, which onViewClicked has no case for. A tap here therefore only
    // re-saves the current units.
    view = Utils.findRequiredView(source, R.id.iv_unit_cm, "field 'ivUnitCm' and method 'onViewClicked'");
    target.ivUnitCm = Utils.castView(view, R.id.iv_unit_cm, "field 'ivUnitCm'", AppCompatImageView.class);
    ivUnitCmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_inch, "field 'unitInch' and method 'onViewClicked'");
    target.unitInch = Utils.castView(view, R.id.unit_inch, "field 'unitInch'", AppCompatTextView.class);
    unitInchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unit_inch, "field 'ivUnitInch' and method 'onViewClicked'");
    target.ivUnitInch = Utils.castView(view, R.id.iv_unit_inch, "field 'ivUnitInch'", AppCompatImageView.class);
    ivUnitInchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_kg, "field 'unitKg' and method 'onViewClicked'");
    target.unitKg = Utils.castView(view, R.id.unit_kg, "field 'unitKg'", AppCompatTextView.class);
    unitKgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unit_kg, "field 'ivUnitKg' and method 'onViewClicked'");
    target.ivUnitKg = Utils.castView(view, R.id.iv_unit_kg, "field 'ivUnitKg'", AppCompatImageView.class);
    ivUnitKgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_lb, "field 'unitLb' and method 'onViewClicked'");
    target.unitLb = Utils.castView(view, R.id.unit_lb, "field 'unitLb'", AppCompatTextView.class);
    unitLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unit_lb, "field 'ivUnitLb' and method 'onViewClicked'");
    target.ivUnitLb = Utils.castView(view, R.id.iv_unit_lb, "field 'ivUnitLb'", AppCompatImageView.class);
    ivUnitLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_st, "field 'unitSt' and method 'onViewClicked'");
    target.unitSt = Utils.castView(view, R.id.unit_st, "field 'unitSt'", AppCompatTextView.class);
    unitStView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unit_st, "field 'ivUnitSt' and method 'onViewClicked'");
    target.ivUnitSt = Utils.castView(view, R.id.iv_unit_st, "field 'ivUnitSt'", AppCompatImageView.class);
    ivUnitStView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are found and cast in one step. line1, line3 and line4 are left
    // as plain View.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.weightUnit = Utils.findRequiredViewAsType(source, R.id.weight_unit, "field 'weightUnit'", AppCompatTextView.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.rl4 = Utils.findRequiredViewAsType(source, R.id.rl4, "field 'rl4'", RelativeLayout.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.rl5 = Utils.findRequiredViewAsType(source, R.id.rl5, "field 'rl5'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.heightUnit = Utils.findRequiredViewAsType(source, R.id.height_unit, "field 'heightUnit'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    UnitSettingFragment target = this.target;
    // The first unbind nulled target, so a second call throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references into the view tree.
    target.back = null;
    target.unitCm = null;
    target.ivUnitCm = null;
    target.unitInch = null;
    target.ivUnitInch = null;
    target.unitKg = null;
    target.ivUnitKg = null;
    target.unitLb = null;
    target.ivUnitLb = null;
    target.unitSt = null;
    target.ivUnitSt = null;
    target.toolbarTitle = null;
    target.line1 = null;
    target.rl2 = null;
    target.weightUnit = null;
    target.rl3 = null;
    target.line3 = null;
    target.rl4 = null;
    target.line4 = null;
    target.rl5 = null;
    target.toolbar = null;
    target.heightUnit = null;

    // Detaching the listeners stops the views from holding the anonymous classes that point back
    // at the fragment.
    backView.setOnClickListener(null);
    backView = null;
    unitCmView.setOnClickListener(null);
    unitCmView = null;
    ivUnitCmView.setOnClickListener(null);
    ivUnitCmView = null;
    unitInchView.setOnClickListener(null);
    unitInchView = null;
    ivUnitInchView.setOnClickListener(null);
    ivUnitInchView = null;
    unitKgView.setOnClickListener(null);
    unitKgView = null;
    ivUnitKgView.setOnClickListener(null);
    ivUnitKgView = null;
    unitLbView.setOnClickListener(null);
    unitLbView = null;
    ivUnitLbView.setOnClickListener(null);
    ivUnitLbView = null;
    unitStView.setOnClickListener(null);
    unitStView = null;
    ivUnitStView.setOnClickListener(null);
    ivUnitStView = null;
  }
}

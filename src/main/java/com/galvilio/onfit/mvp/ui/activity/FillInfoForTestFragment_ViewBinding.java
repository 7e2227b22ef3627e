/*
 * Binds FillInfoForTestFragment to its inflated layout. The constructor looks up each required
 * view by id, assigns it to the fragment's field and attaches debouncing click listeners that all
 * forward to onViewClicked. Clickable views are also kept here so unbind can detach their
 * listeners after clearing the fragment's fields. unbind may run once per binding.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class FillInfoForTestFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private FillInfoForTestFragment target;

  /**
   * Clickable views are held here so unbind can remove their listeners after the fragment's fields
   * are nulled.
   */
  private View viewIvMale;

  private View viewTestBtnNext;

  private View viewEdtDataHeight;

  private View viewIvFemale;

  private View viewEdtDataBirthday;

  /**
   * The close view has no field in the fragment; this reference exists only to detach its
   * listener.
   */
  private View viewClose;

  @UiThread
  public FillInfoForTestFragment_ViewBinding(final FillInfoForTestFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or has another type, so
    // a layout change that drops or retypes a view fails at bind time.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", AppCompatImageView.class);
    // The description names both the field and the method so a lookup failure reports everything
    // depending on this view.
    view = Utils.findRequiredView(source, R.id.iv_male, "field 'mIvMale' and method 'onViewClicked'");
    target.mIvMale = Utils.castView(view, R.id.iv_male, "field 'mIvMale'", AppCompatImageView.class);
    viewIvMale = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run
    // onViewClicked twice, for example submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_female, "field 'mIvFemale' and method 'onViewClicked'");
    target.mIvFemale = Utils.castView(view, R.id.iv_female, "field 'mIvFemale'", AppCompatImageView.class);
    viewIvFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'mTvMale'", AppCompatTextView.class);
    target.mTvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'mTvFemale'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.edt_data_birthday, "field 'mEdtDataBirthday' and method 'onViewClicked'");
    target.mEdtDataBirthday = Utils.castView(view, R.id.edt_data_birthday, "field 'mEdtDataBirthday'", AppCompatTextView.class);
    viewEdtDataBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_data_height, "field 'mEdtDataHeight' and method 'onViewClicked'");
    target.mEdtDataHeight = Utils.castView(view, R.id.edt_data_height, "field 'mEdtDataHeight'", AppCompatTextView.class);
    viewEdtDataHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.test_btn_next, "field 'testBtnNext' and method 'onViewClicked'");
    target.testBtnNext = Utils.castView(view, R.id.test_btn_next, "field 'testBtnNext'", AppCompatButton.class);
    viewTestBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tourist = Utils.findRequiredViewAsType(source, R.id.tourist, "field 'tourist'", AppCompatTextView.class);
    target.tvBirthdayTitle = Utils.findRequiredViewAsType(source, R.id.tv_birthday_title, "field 'tvBirthdayTitle'", AppCompatTextView.class);
    target.tvHeightTitle = Utils.findRequiredViewAsType(source, R.id.tv_height_title, "field 'tvHeightTitle'", AppCompatTextView.class);
    // Only the click handler depends on this view, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FillInfoForTestFragment target = this.target;
    // A second unbind call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the check above.
    this.target = null;

    target.toolbarTitle = null;
    target.mIvUserAvatar = null;
    target.mIvMale = null;
    target.mIvFemale = null;
    target.mTvMale = null;
    target.mTvFemale = null;
    target.mEdtDataBirthday = null;
    target.mEdtDataHeight = null;
    target.toolbar = null;
    target.testBtnNext = null;
    target.tourist = null;
    target.tvBirthdayTitle = null;
    target.tvHeightTitle = null;

    // Removing the anonymous listeners drops their captured reference to the fragment, so the
    // views no longer keep it reachable.
    viewIvMale.setOnClickListener(null);
    viewIvMale = null;
    viewIvFemale.setOnClickListener(null);
    viewIvFemale = null;
    viewEdtDataBirthday.setOnClickListener(null);
    viewEdtDataBirthday = null;
    viewEdtDataHeight.setOnClickListener(null);
    viewEdtDataHeight = null;
    viewTestBtnNext.setOnClickListener(null);
    viewTestBtnNext = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}

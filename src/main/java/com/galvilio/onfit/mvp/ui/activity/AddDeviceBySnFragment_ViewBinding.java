/*
 * Connects the views of an already-inflated layout to the fields of an AddDeviceBySnFragment and
 * routes clicks on the result button and the back view to its onViewClicked. The constructor looks
 * up every view and throws if any required id is missing. unbind reverses this by clearing the
 * fields and detaching both listeners. It may run only once per binding.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class AddDeviceBySnFragment_ViewBinding implements Unbinder {
  private AddDeviceBySnFragment target;

  /**
   * Keeps the clicked view itself so that unbind can still remove its listener after
   * target.apStatusResultBtn has been set to null.
   */
  private View apStatusResultBtnView;

  private View backView;

  @UiThread
  public AddDeviceBySnFragment_ViewBinding(final AddDeviceBySnFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.snInputIv = Utils.findRequiredViewAsType(source, R.id.sn_input_iv, "field 'snInputIv'", AppCompatImageView.class);
    target.snLogo = Utils.findRequiredViewAsType(source, R.id.sn_logo, "field 'snLogo'", AppCompatImageView.class);
    target.snInputEt = Utils.findRequiredViewAsType(source, R.id.sn_input_et, "field 'snInputEt'", AppCompatEditText.class);
    // findRequiredView fails at once if the id is absent from the layout, and the quoted text
    // names both the field and the click method in that error.
    view = Utils.findRequiredView(source, R.id.ap_status_result_btn, "field 'apStatusResultBtn' and method 'onViewClicked'");
    target.apStatusResultBtn = Utils.castView(view, R.id.ap_status_result_btn, "field 'apStatusResultBtn'", AppCompatButton.class);
    apStatusResultBtnView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The back view feeds the same onViewClicked as the result button, so the fragment must tell
    // the two apart by view id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'toolRightTv'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolBarImg'", ImageView.class);
    target.tipsTitle = Utils.findRequiredViewAsType(source, R.id.tips_title, "field 'tipsTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AddDeviceBySnFragment target = this.target;
    // A second call to unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.snInputIv = null;
    target.snLogo = null;
    target.snInputEt = null;
    target.apStatusResultBtn = null;
    target.toolbar = null;
    target.back = null;
    target.toolRightTv = null;
    target.toolBarImg = null;
    target.tipsTitle = null;

    // Listeners are removed through the saved views because the matching target fields were
    // already set to null above.
    apStatusResultBtnView.setOnClickListener(null);
    apStatusResultBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds the girth list and the confirm button of an AddGirthFragment's layout and sends confirm
 * clicks to its onViewClicked. unbind clears both fields and detaches the listener. It may be
 * called only once per binding.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class AddGirthFragment_ViewBinding implements Unbinder {
  private AddGirthFragment target;

  /**
   * Kept so that unbind can detach the listener after the target's field is cleared.
   */
  private View btnConfirmView;

  @UiThread
  public AddGirthFragment_ViewBinding(final AddGirthFragment target, View source) {
    this.target = target;

    View view;
    target.rcyManualRecord = Utils.findRequiredViewAsType(source, R.id.rcy_manual_record, "field 'rcyManualRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", AppCompatButton.class);
    btnConfirmView = view;
    // The debouncing listener drops quick repeat taps, which keeps a double tap from inserting and
    // uploading the record twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddGirthFragment target = this.target;
    // Calling unbind again throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyManualRecord = null;
    target.btnConfirm = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}

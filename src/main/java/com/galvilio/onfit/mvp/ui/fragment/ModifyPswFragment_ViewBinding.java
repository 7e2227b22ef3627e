/*
 * Connects ModifyPswFragment's fields to views in the inflated layout and sends clicks on the
 * submit button and the back view to its onViewClicked. All lookups happen once in the
 * constructor, and unbind reverses them and may be called only once.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galvilio.onfit.R;
import com.galvilio.onfit.widget.ICPasswordVerifyView;

public class ModifyPswFragment_ViewBinding implements Unbinder {
  private ModifyPswFragment target;

  private View modifyPswSubmitView;

  /**
   * The back view has no field in the fragment, so this reference is unbind's only handle for
   * detaching its listener.
   */
  private View backView;

  @UiThread
  public ModifyPswFragment_ViewBinding(final ModifyPswFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.edtPsw = Utils.findRequiredViewAsType(source, R.id.edt_psw, "field 'edtPsw'", TextInputEditText.class);
    target.edtOldPsw = Utils.findRequiredViewAsType(source, R.id.edt_old_psw, "field 'edtOldPsw'", TextInputEditText.class);
    target.inputPsw = Utils.findRequiredViewAsType(source, R.id.input_psw, "field 'inputPsw'", TextInputLayout.class);
    // Submit is both a field and a click target, so it is fetched as a View, cast, and kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.modify_psw_submit, "field 'modifyPswSubmit' and method 'onViewClicked'");
    target.modifyPswSubmit = Utils.castView(view, R.id.modify_psw_submit, "field 'modifyPswSubmit'", AppCompatButton.class);
    modifyPswSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ic_passwordVerifyView = Utils.findRequiredViewAsType(source, R.id.ic_passwordVerifyView, "field 'ic_passwordVerifyView'", ICPasswordVerifyView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", androidx.appcompat.widget.Toolbar.class);
    // A missing back view throws at bind time, and the message names only the click method because
    // no field is bound.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPswFragment target = this.target;
    // A second unbind throws here instead of failing on the already cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.edtPsw = null;
    target.edtOldPsw = null;
    target.inputPsw = null;
    target.modifyPswSubmit = null;
    target.ic_passwordVerifyView = null;
    target.toolbar = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    modifyPswSubmitView.setOnClickListener(null);
    modifyPswSubmitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Connects AboutUsFragment to its inflated layout. The constructor looks up nine views by id,
 * stores them in the fragment's fields and wires the back view to onViewClicked through a
 * debouncing listener. unbind reverses this, clearing the fields and the listener, and may run
 * only once per binding.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; set to null by unbind, which is how a second unbind is detected.
   */
  private AboutUsFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view; the fragment has no field for
   * it.
   */
  private View backView;

  @UiThread
  public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is absent or the view
    // has another type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", AppCompatTextView.class);
    target.version_tips = Utils.findRequiredViewAsType(source, R.id.version_tips, "field 'version_tips'", AppCompatTextView.class);
    target.company_tips = Utils.findRequiredViewAsType(source, R.id.company_tips, "field 'company_tips'", AppCompatTextView.class);
    target.ivAboutPic = Utils.findRequiredViewAsType(source, R.id.iv_about_pic, "field 'ivAboutPic'", AppCompatImageView.class);
    target.qr_code = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qr_code'", AppCompatImageView.class);
    target.update_note = Utils.findRequiredViewAsType(source, R.id.update_note, "field 'update_note'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener filters out clicks that follow too closely on the last one before
    // calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AboutUsFragment target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.version = null;
    target.toolbar = null;
    target.tvAppName = null;
    target.version_tips = null;
    target.company_tips = null;
    target.ivAboutPic = null;
    target.qr_code = null;
    target.update_note = null;

    // Removing the listener drops its reference to the fragment held through the view.
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Connects a GoogleFitActivity to its inflated layout. The constructor casts eight views found by
 * id into the activity's fields and attaches debounced click listeners to the faq and back views,
 * both forwarding to onViewClicked. unbind nulls those fields and removes both listeners; it must
 * run once, after the constructor, on the same target.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class GoogleFitActivity_ViewBinding implements Unbinder {
  private GoogleFitActivity target;

  /**
   * Both clickable views are remembered only so unbind can remove their listeners.
   */
  private View viewFaq;

  private View viewBack;

  @UiThread
  public GoogleFitActivity_ViewBinding(final GoogleFitActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", Switch.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", AppCompatTextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", AppCompatTextView.class);
    target.GoogleFitName = Utils.findRequiredViewAsType(source, R.id.GoogleFitName, "field 'GoogleFitName'", AppCompatTextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.btn_google_sign_in = Utils.findRequiredViewAsType(source, R.id.btn_google_sign_in, "field 'btn_google_sign_in'", ImageButton.class);
    // Unlike the views above, faq and back are not stored on the activity; they only get
    // listeners, and onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.faq, "method 'onViewClicked'");
    viewFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoogleFitActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.switchBtn = null;
    target.toolbar = null;
    target.tv = null;
    target.tv2 = null;
    target.GoogleFitName = null;
    target.rl = null;
    target.btn_google_sign_in = null;

    viewFaq.setOnClickListener(null);
    viewFaq = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

/*
 * Connects a FitBitActivity to its inflated layout. The constructor looks up six views by id and
 * casts each into the activity's fields, and routes debounced clicks on the faq view to
 * onViewClicked. unbind undoes all of this and may run only once.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class FitBitActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; nulling it is how a second unbind is detected.
   */
  private FitBitActivity target;

  /**
   * Kept only so unbind can detach the faq click listener.
   */
  private View viewFaq;

  @UiThread
  public FitBitActivity_ViewBinding(final FitBitActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", Switch.class);
    // faq is both a field and a click target, so it is fetched untyped first and cast separately;
    // a missing id throws here.
    view = Utils.findRequiredView(source, R.id.faq, "field 'faq' and method 'onViewClicked'");
    target.faq = Utils.castView(view, R.id.faq, "field 'faq'", AppCompatTextView.class);
    viewFaq = view;
    // The debouncing listener drops repeat clicks until it resets, so a quick double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", AppCompatTextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FitBitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.switchBtn = null;
    target.faq = null;
    target.toolbar = null;
    target.tv = null;
    target.tv2 = null;

    viewFaq.setOnClickListener(null);
    viewFaq = null;
  }
}

/*
 * Attaches ChartFragment's history list, tab layout, title and two buttons to the views of its
 * layout, and detaches them in unbind. The girth image and the confirm button both forward taps to
 * the same onViewClicked(View), so the fragment tells them apart by the view's id. Each lookup
 * throws if the id is absent or the view has a different type, so the layout must contain all five
 * ids with matching widget classes.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galvilio.onfit.R;

public class ChartFragment_ViewBinding implements Unbinder {
  private ChartFragment target;

  /**
   * Saved so unbind can clear the listener after the fragment's fields are nulled.
   */
  private View viewBtnGirth;

  private View viewBtnConfirm;

  @UiThread
  public ChartFragment_ViewBinding(final ChartFragment target, View source) {
    this.target = target;

    View view;
    target.historyRecord = Utils.findRequiredViewAsType(source, R.id.history_record, "field 'historyRecord'", RecyclerView.class);
    target.teb = Utils.findRequiredViewAsType(source, R.id.teb, "field 'teb'", TabLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_girth, "field 'btn_girth' and method 'onViewClicked'");
    target.btn_girth = Utils.castView(view, R.id.btn_girth, "field 'btn_girth'", AppCompatImageView.class);
    viewBtnGirth = view;
    // The debouncing flag is shared: after one click, other debouncing listeners ignore taps until
    // the main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", AppCompatButton.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChartFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach listener views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyRecord = null;
    target.teb = null;
    target.title = null;
    target.btn_girth = null;
    target.btnConfirm = null;

    // Removing the listeners breaks the reference from each view back to the fragment.
    viewBtnGirth.setOnClickListener(null);
    viewBtnGirth = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}

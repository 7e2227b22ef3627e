/*
 * Binds the views of CompareShareFragment's layout into its fields and wires its back button, then
 * undoes both on unbind. The constructor looks up each required view by id in the given root and
 * casts it to the field's type, so a view that is missing or has another class fails at bind time
 * with a message naming the field. The back view is kept in its own field because it is the only
 * view given a listener here, and unbind needs it to detach that listener after clearing the
 * fragment's fields.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvilio.onfit.R;

public class CompareShareFragment_ViewBinding implements Unbinder {
  private CompareShareFragment target;

  /**
   * Holds the back view after binding so unbind can remove its click listener.
   */
  private View view2131296370;

  @UiThread
  public CompareShareFragment_ViewBinding(CompareShareFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296370 = view;
    // The debouncing listener forwards clicks on back to the fragment's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rcyShareOrCompare = Utils.findRequiredViewAsType(source, R.id.rcy_share_or_compare, "field 'rcyShareOrCompare'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.share_content_view, "field 'shareView'", ConstraintLayout.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CompareShareFragment target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbar = null;
    target.rcyShareOrCompare = null;
    target.toolbarTitle = null;
    target.shareView = null;
    target.toolBarImg = null;

    view2131296370.setOnClickListener(null);
    view2131296370 = null;
  }
}

/*
 * Binds AgreeFragment's web container and header views by id and routes taps on the confirm view
 * to its no-argument onViewClicked, then undoes all of that in unbind. The confirm view is held
 * only here, since the fragment has no field for it.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class AgreeFragment_ViewBinding implements Unbinder {
  private AgreeFragment target;

  private View viewConfirm;

  @UiThread
  public AgreeFragment_ViewBinding(final AgreeFragment target, View source) {
    this.target = target;

    View view;
    target.wb = Utils.findRequiredViewAsType(source, R.id.wb, "field 'wb'", LinearLayoutCompat.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    // Only the method is bound, so the view is neither cast nor stored on the fragment.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AgreeFragment target = this.target;
    // Throws on a second call, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wb = null;
    target.top = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}

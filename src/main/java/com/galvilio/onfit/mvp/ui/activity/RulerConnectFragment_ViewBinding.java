/*
 * Connects the views of the RulerConnectFragment layout to that fragment's fields, then releases
 * them. The constructor looks up four views in the source view by id and casts each to its field's
 * type. unbind must follow exactly once, after which the four fields are null again.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;
import com.wang.avi.AVLoadingIndicatorView;

public class RulerConnectFragment_ViewBinding implements Unbinder {
  private RulerConnectFragment target;

  @UiThread
  public RulerConnectFragment_ViewBinding(RulerConnectFragment target, View source) {
    this.target = target;

    target.scalesImg = Utils.findRequiredViewAsType(source, R.id.scales_img, "field 'scalesImg'", AppCompatImageView.class);
    target.connectionTip = Utils.findRequiredViewAsType(source, R.id.connection_tip, "field 'connectionTip'", AppCompatTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", AVLoadingIndicatorView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RulerConnectFragment target = this.target;
    // Nulling the held target right after this check makes any second unbind fail here, instead of
    // silently clearing fields of a fragment that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scalesImg = null;
    target.connectionTip = null;
    target.progressBar = null;
    target.toolbarTitle = null;
  }
}

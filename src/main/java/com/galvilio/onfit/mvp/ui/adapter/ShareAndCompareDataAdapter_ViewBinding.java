/*
 * Implements ButterKnife's binding for the comparison adapter. The constructor looks up the five
 * row views in a source view and assigns them to the adapter's fields, and unbind clears those
 * fields. Because convert calls ButterKnife.bind for every row, a new instance is created each
 * time, and the fields end up pointing at the row bound last.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class ShareAndCompareDataAdapter_ViewBinding implements Unbinder {
  private ShareAndCompareDataAdapter target;

  @UiThread
  public ShareAndCompareDataAdapter_ViewBinding(ShareAndCompareDataAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has a different type. The
    // field description string is used in that error message.
    target.shareCompareLeftValue = Utils.findRequiredViewAsType(source, R.id.shareCompareLeftValue, "field 'shareCompareLeftValue'", AppCompatTextView.class);
    target.shareCompareName = Utils.findRequiredViewAsType(source, R.id.shareCompareName, "field 'shareCompareName'", AppCompatTextView.class);
    target.shareCompareResult = Utils.findRequiredViewAsType(source, R.id.shareCompareResult, "field 'shareCompareResult'", AppCompatTextView.class);
    target.shareCompareResultStatus = Utils.findRequiredViewAsType(source, R.id.shareCompareResultStatus, "field 'shareCompareResultStatus'", AppCompatImageView.class);
    target.shareCompareRightValue = Utils.findRequiredViewAsType(source, R.id.shareCompareRightValue, "field 'shareCompareRightValue'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ShareAndCompareDataAdapter target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareCompareLeftValue = null;
    target.shareCompareName = null;
    target.shareCompareResult = null;
    target.shareCompareResultStatus = null;
    target.shareCompareRightValue = null;
  }
}

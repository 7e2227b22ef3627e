/*
 * Connects MainBtMenuAdapter's icon and label fields to one row's views and sets them back to null
 * on unbind. Either lookup throws if its id is missing under source or the view has another type.
 * Calling unbind a second time throws IllegalStateException.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class MainBtMenuAdapter_ViewBinding implements Unbinder {
  private MainBtMenuAdapter target;

  @UiThread
  public MainBtMenuAdapter_ViewBinding(MainBtMenuAdapter target, View source) {
    this.target = target;

    target.mainSheetIv = Utils.findRequiredViewAsType(source, R.id.main_sheet_iv, "field 'mainSheetIv'", AppCompatImageView.class);
    target.mainSheetTv = Utils.findRequiredViewAsType(source, R.id.main_sheet_tv, "field 'mainSheetTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MainBtMenuAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainSheetIv = null;
    target.mainSheetTv = null;
  }
}

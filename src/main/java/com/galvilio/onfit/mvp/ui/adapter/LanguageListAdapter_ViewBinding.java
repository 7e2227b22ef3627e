/*
 * Connects LanguageListAdapter's name text and status image fields to the views of one row. The
 * constructor throws an exception naming the field if either id is missing or holds another view
 * type. unbind sets both fields back to null and may be called only once; a second call throws
 * IllegalStateException.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class LanguageListAdapter_ViewBinding implements Unbinder {
  private LanguageListAdapter target;

  @UiThread
  public LanguageListAdapter_ViewBinding(LanguageListAdapter target, View source) {
    this.target = target;

    target.languageName = Utils.findRequiredViewAsType(source, R.id.language_name, "field 'languageName'", AppCompatTextView.class);
    target.languageStatus = Utils.findRequiredViewAsType(source, R.id.language_status, "field 'languageStatus'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    LanguageListAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageName = null;
    target.languageStatus = null;
  }
}

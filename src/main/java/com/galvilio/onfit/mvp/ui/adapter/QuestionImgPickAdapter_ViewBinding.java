/*
 * Connects QuestionImgPickAdapter's three view fields to views found in a source view, and clears
 * them again on unbind.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class QuestionImgPickAdapter_ViewBinding implements Unbinder {
  private QuestionImgPickAdapter target;

  @UiThread
  public QuestionImgPickAdapter_ViewBinding(QuestionImgPickAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.questionImg = Utils.findRequiredViewAsType(source, R.id.question_img, "field 'questionImg'", AppCompatImageView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", AppCompatImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QuestionImgPickAdapter target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionImg = null;
    target.img_delete = null;
    target.root = null;
  }
}

/*
 * Ties a QuestionFeedbackFragment to its layout. Each of the five topic labels is found by id,
 * cast into its field and given a listener that passes the tapped view to onViewClicked. The
 * toolbar views are stored as fields, and the back view gets a listener only. A reference to each
 * listened view is kept here so unbind can clear the fragment's fields and detach all six
 * listeners. Construction and unbind each run once, on the UI thread.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilio.onfit.R;

public class QuestionFeedbackFragment_ViewBinding implements Unbinder {
  private QuestionFeedbackFragment target;

  /**
   * Saved views let unbind detach the listeners, each of which captures the fragment.
   */
  private View emailCodeView;

  private View bluetoothView;

  private View usageView;

  private View suggestionView;

  private View otherView;

  /**
   * The fragment has no field for the back view, so this reference is the only way unbind can
   * reach its listener.
   */
  private View backView;

  @UiThread
  public QuestionFeedbackFragment_ViewBinding(final QuestionFeedbackFragment target, View source) {
    this.target = target;

    View view;
    // Found without a type first because the view backs both a field and a click handler. The
    // description text goes into the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_question_email_code, "field 'mTvQuestionEmailCode' and method 'onViewClicked'");
    target.mTvQuestionEmailCode = Utils.castView(view, R.id.tv_question_email_code, "field 'mTvQuestionEmailCode'", AppCompatTextView.class);
    emailCodeView = view;
    // The debouncing base class ignores a tap that arrives before the previous one's re-enable
    // step has run on the main thread, so a quick double tap does not push two submit screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view so onViewClicked can branch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_bluetooth, "field 'mTvQuestionBluetooth' and method 'onViewClicked'");
    target.mTvQuestionBluetooth = Utils.castView(view, R.id.tv_question_bluetooth, "field 'mTvQuestionBluetooth'", AppCompatTextView.class);
    bluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_usage, "field 'mTvQuestionUsage' and method 'onViewClicked'");
    target.mTvQuestionUsage = Utils.castView(view, R.id.tv_question_usage, "field 'mTvQuestionUsage'", AppCompatTextView.class);
    usageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_suggestion, "field 'mTvUserSuggestion' and method 'onViewClicked'");
    target.mTvUserSuggestion = Utils.castView(view, R.id.tv_user_suggestion, "field 'mTvUserSuggestion'", AppCompatTextView.class);
    suggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_other, "field 'mTvQuestionOther' and method 'onViewClicked'");
    target.mTvQuestionOther = Utils.castView(view, R.id.tv_question_other, "field 'mTvQuestionOther'", AppCompatTextView.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Only the method appears in the description, because back binds no field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionFeedbackFragment target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQuestionEmailCode = null;
    target.mTvQuestionBluetooth = null;
    target.mTvQuestionUsage = null;
    target.mTvUserSuggestion = null;
    target.mTvQuestionOther = null;
    target.toolbarTitle = null;
    target.toolbar = null;

    // Detaching each listener releases the fragment it captured. Nulling the saved views means
    // this binding also holds no views afterward.
    emailCodeView.setOnClickListener(null);
    emailCodeView = null;
    bluetoothView.setOnClickListener(null);
    bluetoothView = null;
    usageView.setOnClickListener(null);
    usageView = null;
    suggestionView.setOnClickListener(null);
    suggestionView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

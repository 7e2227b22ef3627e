/*
 * Binds the feedback form's views from a layout into QuestionSubmitFragment's fields. It also
 * routes clicks on the submit and back views to onViewClicked. The constructor looks up each view
 * by id, so the layout must contain every one or binding fails. Both click handlers use debouncing
 * listeners. unbind undoes all of this and may run only once per binding.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.galvilio.onfit.R;

public class QuestionSubmitFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as already released.
     */
    private QuestionSubmitFragment target;

    /**
     * The submit and back views are kept so unbind can detach their click listeners.
     */
    private View view2131296447;
    private View view2131296370;

    @UiThread
    public QuestionSubmitFragment_ViewBinding(final QuestionSubmitFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error naming the field when the id is missing or
        // the view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etQuestionContent = Utils.findRequiredViewAsType(source, R.id.et_question_content, "field 'etQuestionContent'", AppCompatEditText.class);
        target.rootInput = Utils.findRequiredViewAsType(source, R.id.root_input, "field 'rootInput'", TextInputLayout.class);
        target.tipsQuestionImg = Utils.findRequiredViewAsType(source, R.id.tips_question_img, "field 'tipsQuestionImg'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_question_submit, "field 'btnQuestionSubmit' and method 'onViewClicked'");
        target.btnQuestionSubmit = Utils.castView(view, R.id.btn_question_submit, "field 'btnQuestionSubmit'", AppCompatButton.class);
        // Stored so unbind can clear its listener later.
        view2131296447 = view;
        // Debouncing drops rapid repeat taps, which adds to the guard in startSubmit against
        // double submission.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.rcyQuestionImgPick = Utils.findRequiredViewAsType(source, R.id.rcy_question_img_pick, "field 'rcyQuestionImgPick'", RecyclerView.class);
        target.etFeedbackConnect = Utils.findRequiredViewAsType(source, R.id.et_feedback_connect, "field 'etFeedbackConnect'", AppCompatEditText.class);
        target.enterEmail = Utils.findRequiredViewAsType(source, R.id.enterEmail, "field 'enterEmail'", AppCompatTextView.class);
        // Back is bound only for its click; the fragment has no field for this view.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131296370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionSubmitFragment target = this.target;
        // A second unbind throws here instead of failing on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etQuestionContent = null;
        target.rootInput = null;
        target.tipsQuestionImg = null;
        target.btnQuestionSubmit = null;
        target.toolbarTitle = null;
        target.rcyQuestionImgPick = null;
        target.etFeedbackConnect = null;
        target.enterEmail = null;

        // Listeners are removed so these views no longer hold a reference to the fragment.
        view2131296447.setOnClickListener(null);
        view2131296447 = null;
        view2131296370.setOnClickListener(null);
        view2131296370 = null;
    }
}

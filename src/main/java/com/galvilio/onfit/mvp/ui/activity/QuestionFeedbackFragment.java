/*
 * Shows a menu of feedback topics and opens a submit screen for the one chosen. initView inflates
 * the layout, and initData fills the title and each topic label from the remote-or-resource
 * lookup. setupData paints the toolbar in the theme color. These steps need the bound fields
 * already set by the view binding. Tapping a topic pushes a QuestionSubmitFragment with a numeric
 * topic code; the back view and the system back key both pop this fragment. Through CustomAdapt,
 * the fragment supplies its own screen-scaling settings.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.Objects;

import me.jessyan.autosize.internal.CustomAdapt;

/**  问题反馈 */
public class QuestionFeedbackFragment extends SurperFragment implements CustomAdapt {

    public static QuestionFeedbackFragment newInstance() {
        // The arguments bundle stays empty, because the fragment takes no input.
        Bundle args = new Bundle();

        QuestionFeedbackFragment fragment = new QuestionFeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onBackPressedSupport() {
        pop();
        // Returning true marks the back press as handled, so nothing else acts on it.
        return true;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    protected void setupData() {
        Context context = getContext();
        // Throws NullPointerException when the fragment has no context, before the color lookup
        // runs.
        Objects.requireNonNull(context);
        // Uses the same theme color resource that the PIN screens read from MKHelper.
        int color = context.getResources().getColor(MKHelper.getThemeColorRes());
        toolbar.setBackgroundColor(color);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(tagName, "initData");
        toolbarTitle.setText(ViewHelper.getStringOrDefault("title_feedback_question", getContext(), R.string.title_feedback_question));
        mTvQuestionEmailCode.setText(ViewHelper.getStringOrDefault("question_can_not_get_email_code", getContext(), R.string.question_can_not_get_email_code));
        mTvQuestionBluetooth.setText(ViewHelper.getStringOrDefault("question_bluetooth", getContext(), R.string.question_bluetooth));
        mTvQuestionUsage.setText(ViewHelper.getStringOrDefault("question_usage", getContext(), R.string.question_usage));
        mTvUserSuggestion.setText(ViewHelper.getStringOrDefault("user_suggestion", getContext(), R.string.user_suggestion));
        mTvQuestionOther.setText(ViewHelper.getStringOrDefault("other", getContext(), R.string.other));
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback_question, container, false);
    }



    @Override
    public void setData(Object data) {

    }

    @Override
    public float getSizeInDp() {
        // Returns zero as the design size instead of a value specific to this fragment.
        return 0;
    }

    @Override
    public boolean isBaseOnWidth() {
        // False makes height, not width, the basis for scaling.
        return false;
    }

    @OnClick({R.id.tv_question_email_code, R.id.tv_question_bluetooth, R.id.back, R.id.tv_question_usage,R.id.tv_user_suggestion,R.id.tv_question_other})
    public void onViewClicked(View view) {
        // Topic codes are: email code 1, bluetooth 2, usage 3, suggestion 4, and other 0 (not 5).
        // Changing a code changes what QuestionSubmitFragment receives.
        switch (view.getId()) {
            case R.id.tv_question_email_code://未收到验证码
                start(QuestionSubmitFragment.newInstance(1));
                break;
            case R.id.tv_question_bluetooth://蓝牙问题
                start(QuestionSubmitFragment.newInstance(2));
                break;
            case R.id.tv_question_usage://怎么用
                start(QuestionSubmitFragment.newInstance(3));
                break;
            case R.id.tv_user_suggestion://用户意见或建议
                start(QuestionSubmitFragment.newInstance(4));
                break;
            case R.id.tv_question_other://其他
                start(QuestionSubmitFragment.newInstance(0));
                break;
            case R.id.back:
                pop();
                break;
            // Only the six ids in the annotation are bound, so the binding never reaches this
            // branch.
            default:
                break;
        }
    }
    /** 未收到邮箱验证码 */
    @BindView(R.id.tv_question_email_code)
    AppCompatTextView mTvQuestionEmailCode;

    /** 蓝牙 */
    @BindView(R.id.tv_question_bluetooth)
    AppCompatTextView mTvQuestionBluetooth;

    /** 怎么用 */
    @BindView(R.id.tv_question_usage)
    AppCompatTextView mTvQuestionUsage;

    /** 用户意见或建议 */
    @BindView(R.id.tv_user_suggestion)
    AppCompatTextView mTvUserSuggestion;

    /**  其它 */
    @BindView(R.id.tv_question_other)
    AppCompatTextView mTvQuestionOther;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
}

/*
 * Lets the signed-in user delete their account and, once the result arrives, wipes the local
 * session. A tap on the delete button picks one of two paths. A user with no stored email goes
 * straight to a confirmation dialog. A user with an email first types a password, which must be
 * non-blank and 6 to 16 characters long. The confirmation dialog hands the presenter either an
 * empty string or a double MD5 hash of the password, and showDetailResult then clears preferences
 * and database tables and opens the login screen.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import mvp.contract.ListView;

import app.injection.LoginComponent;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import app.di.LoginModule;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.blankj.utilcode.util.ActivityUtils;
import com.galvilio.onfit.bj.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.galvilio.onfit.mvp.model.response.VerifyTokenResponse;
import com.galvilio.onfit.mvp.presenter.LoginPresenter;
import com.galvilio.onfit.mvp.ui.activity.HomeActivity;
import com.galvilio.onfit.mvp.ui.activity.LoginActivity;
import com.galvilio.onfit.mvp.ui.activity.SecondActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Of the view callbacks overridden here, only showMessage and showDetailResult do any work; the
 * rest are left empty.
 */
public class AccountDelFragment extends SurperFragment<LoginPresenter> implements ListView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.del_tips1)
    AppCompatTextView del_tips1;
    @BindView(R.id.del_tips2)
    AppCompatTextView del_tips2;
    @BindView(R.id.btn_del_acc)
    AppCompatButton btnDelAcc;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Null until its dialog is first shown; each show replaces the reference, and onDestroyView
     * dismisses whichever dialog the field holds.
     */
    private MaterialDialog confirmDialog;
    private MaterialDialog passwordDialog;

    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static AccountDelFragment newInstance() {
        Bundle args = new Bundle();

        AccountDelFragment fragment = new AccountDelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Each label is looked up by a string key, with a resource id passed alongside as the default.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        toolbarTitle.setText(ViewHelper.getStringOrDefault("delete_account", getContext(), R.string.delete_account));
        
        del_tips1.setText(ViewHelper.getStringOrDefault("account_delete_warn", getContext(), R.string.account_delete_warn));
        del_tips2.setText(ViewHelper.getStringOrDefault("account_delete_explain", getContext(), R.string.account_delete_explain));
        btnDelAcc.setText(ViewHelper.getStringOrDefault("delete_account", getContext(), R.string.delete_account));
        // MKHelper supplies the theme color as a resource id, which is resolved to an actual color
        // here.
        int themeColor = getResources().getColor(MKHelper.getThemeColorRes());
        toolbar.setBackgroundColor(themeColor);

        // The same red is used for the Delete action in both dialogs, so the destructive choice
        // looks alike on every step.
        int redColor = Color.parseColor("#FF5252");
        //设置删除按钮红色圆角背景
        Drawable drawable = ViewStyles.createSolidRounded(redColor,SizeUtils.dp2px(25));
        btnDelAcc.setBackgroundDrawable(drawable);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.del_account_fragment, container, false);
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void showMessage(String message) {
        // Shows presenter messages and also the password dialog's validation errors.
        Toast toast= Toast.makeText(getActivity(),message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);    // 可以移动toast的位置
        toast.show();
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Builds the Dagger login component with this fragment as the view given to LoginModule and
     * injects this fragment; the confirm dialog's Delete action relies on mPresenter, so injection
     * has to have run before then.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        LoginComponent.builder().appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build().inject(this);
    }

    @Override
    public void showListResult(VerifyTokenResponse verifyTokenResponse, int requestCode) {

    }

    /**
     * Ignores both arguments and runs the post-deletion teardown. It resets the stored email,
     * password, tokens, login flag, user map and uid, then empties the session, device, user,
     * bind, weight, height, account and bust data.
     */
    @Override
    public void showDetailResult(RegisterOrLoginResponse verifyTokenResponse, int requestCode) {
        MKHelper.setEmail("");
        MKHelper.setPassword("");
        MKHelper.setToken("");
        MKHelper.setRefreshToken("");
        MKHelper.setLogin(false);
        MKHelper.setSortUserMap("");
        MKHelper.setUid(0L);

        GreenDaoManager.clearSessionCache();
        GreenDaoManager.clearDeviceInfos();
        GreenDaoManager.clearUsers();
        GreenDaoManager.clearBindInfos();
        GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().deleteAll();
        GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().deleteAll();
        GreenDaoManager.getInstance().getDaoSession().getUserDao().deleteAll();
        GreenDaoManager.getInstance().getDaoSession().getAccountInfoDao().deleteAll();
        GreenDaoManager.getInstance().getDaoSession().getAccountInfoDao().deleteAll();
        GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().deleteAll();

        // Home is closed and login opened before the host finishes, leaving the login screen in
        // front once this activity is gone.
        ActivityUtils.finishActivity(HomeActivity.class);
        ActivityUtils.startActivity(LoginActivity.class);
        // The host must be a SecondActivity, or this cast throws ClassCastException; a null
        // activity is skipped.
        SecondActivity activity = (SecondActivity) getActivity();
        if (activity != null)
            activity.finish();
    }

    /**
     * The ids in this switch must match the ones the binding class attaches listeners to, because
     * both the delete button and the back view arrive here.
     */
    @OnClick({R.id.btn_del_acc, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_del_acc:
                //删除账号流程
                //如果没有绑定邮箱，进入没有密码的删除流程
                if (StringUtils.isTrimEmpty(MKHelper.getEmail())) {
                    showConfirmDialog(null);
                } else {
                    // Password path: the confirm dialog opens only after the entry passes the
                    // checks in showPasswordDialog.
                    showPasswordDialog();
                }
                break;
            case R.id.back:
                pop();
                break;
        }
    }

    /**
     * When Delete is pressed, the password is read from the custom layout's et_old_pswd field; a
     * failed check shows a toast and brings the same dialog back instead of moving on.
     */
    private void showPasswordDialog() {
        int redColor = Color.parseColor("#FF5252");
        int textColor = Color.parseColor("#515151");
        String positiveStr = ViewHelper.getStringOrDefault("delete", getContext(), R.string.delete);

        passwordDialog = new MaterialDialog.Builder(getActivity())
                .title(ViewHelper.getStringOrDefault("del_account_authentication", getContext(), R.string.del_account_authentication))
                .titleGravity(GravityEnum.CENTER)
                .customView(R.layout.dialog_input_password,false)
                .positiveText(positiveStr)
                .positiveColor(redColor)
                .onPositive((dialog, which) -> {
                    View view = dialog.findViewById(R.id.et_old_pswd);
                    EditText et_old_pswd = (EditText) view;
                    String pswd = et_old_pswd.getText().toString();
                    if (StringUtils.isTrimEmpty(pswd)) {
                        showMessage(ViewHelper.getStringOrDefault("tips_psw_confirm", getContext(), R.string.tips_psw_confirm));
                        // The show call is posted so it runs after the click handling completes,
                        // bringing the dialog back for another try.
                        new Handler(Looper.getMainLooper()).post(() -> dialog.show());
                        return;
                    }
                    int length = pswd.length();
                    // Both bounds are inclusive: 5 characters are rejected, while 6 and 16 pass;
                    // whitespace-only input was already caught by the blank check just above.
                    if (length < 6 || length > 16) {
                        showMessage(ViewHelper.getStringOrDefault("pwd_format_error_X", getContext(), R.string.pwd_format_error_X));
                        new Handler(Looper.getMainLooper()).post(() -> dialog.show());
                        return;
                    }
                    // The raw password is passed on; hashing happens only when the confirm
                    // dialog's Delete action runs.
                    showConfirmDialog(pswd);
                })
                .negativeText(ViewHelper.getStringOrDefault("cancel", getContext(), R.string.cancel))
                .negativeColor(textColor)
                .show();

        // Styling runs on the dialog returned by show(), setting the title and both action buttons
        // bold at 14 dp.
        SizeUtils.setDialogTextSize(passwordDialog);
        passwordDialog.getTitleView().setTypeface(Typeface.DEFAULT_BOLD);
        passwordDialog.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        TextView appCompatTextView = passwordDialog.getActionButton(DialogAction.POSITIVE);
        appCompatTextView.setTypeface(Typeface.DEFAULT_BOLD);
        appCompatTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        TextView appCompatTextView1 = passwordDialog.getActionButton(DialogAction.NEGATIVE);
        appCompatTextView1.setTypeface(Typeface.DEFAULT_BOLD);
        appCompatTextView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
    }

    /**
     * pswd is null on the email-less path and holds the checked password otherwise.
     */
    private void showConfirmDialog(String pswd){
        int redColor = Color.parseColor("#FF5252");
        int textColor = Color.parseColor("#515151");
        String positiveStr = ViewHelper.getStringOrDefault("delete", getContext(), R.string.delete);
        confirmDialog = new MaterialDialog.Builder(getActivity())
                .title(ViewHelper.getStringOrDefault("del_account_note", getContext(), R.string.del_account_note))
                .positiveText(positiveStr)
                .positiveColor(redColor)
                .onPositive((dialog, which) -> {
                    (mPresenter).deleteAccount(StringUtils.isTrimEmpty(pswd)?"":Md5Utils.md5(Md5Utils.md5(pswd  + "hx")));
                })
                .negativeText(ViewHelper.getStringOrDefault("cancel", getContext(), R.string.cancel))
                .negativeColor(textColor)
                .show();

        SizeUtils.setDialogTextSize(confirmDialog);
        confirmDialog.getTitleView().setTypeface(Typeface.DEFAULT_BOLD);
        confirmDialog.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        TextView appCompatTextView = confirmDialog.getActionButton(DialogAction.POSITIVE);
        appCompatTextView.setTypeface(Typeface.DEFAULT_BOLD);
        appCompatTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        TextView appCompatTextView1 = confirmDialog.getActionButton(DialogAction.NEGATIVE);
        appCompatTextView1.setTypeface(Typeface.DEFAULT_BOLD);
        appCompatTextView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
    }

    /**
     * Dismissing before super.onDestroyView keeps either dialog from staying on screen after the
     * view it belongs to is gone.
     */
    @Override
    public void onDestroyView() {
        if (passwordDialog != null){
            passwordDialog.dismiss();
        }
        if (confirmDialog != null){
            confirmDialog.dismiss();
        }
        super.onDestroyView();
    }
}

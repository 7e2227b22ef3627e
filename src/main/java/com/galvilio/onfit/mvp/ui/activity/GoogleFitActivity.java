/*
 * Links the app to Google Fit. The stored bind type and the current Google sign-in decide the
 * switch's starting state. Switching on, or tapping the sign-in button, either binds at once when
 * the last signed-in account already has permissions or opens Google's permission request, which
 * answers through onActivityResult. Switching off only stores bind type 2. Each path ends in
 * updateViewVisibility, and the ResultView presenter callbacks are left empty.
 */
package com.galvilio.onfit.mvp.ui.activity;

import mvp.contract.ResultView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.DeviceOperatingResponse;
import com.galvilio.onfit.mvp.model.response.TokenResponse;
import com.galvilio.onfit.mvp.presenter.DevicePresenter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import app.injection.DaggerDeviceComponent;
import app.di.DeviceModule;

public class GoogleFitActivity extends SuperActivity<DevicePresenter> implements ResultView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.switch_btn)
    Switch switchBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private int themeColor;
    @BindView(R.id.tv)
    AppCompatTextView tv;
    @BindView(R.id.tv2)
    AppCompatTextView tv2;

    @BindView(R.id.GoogleFitName)
    AppCompatTextView GoogleFitName;

    @BindView(R.id.rl)

    RelativeLayout rl;

    @BindView(R.id.btn_google_sign_in)
    ImageButton btn_google_sign_in;
    private FitnessOptions fitnessOptions;

    /**
     * All four ResultView result callbacks are empty, so presenter results delivered here are
     * dropped.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showAccountResult(DeviceOperatingResponse response, int code) {

    }

    @Override
    public void showInfoResult(TokenResponse response, int code) {

    }

    @Override
    public void showWeightResult(WeightInfo weightInfo, int code) {

    }
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_google_fit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitle.setText(ViewHelper.getStringOrDefault("google_fit", this, R.string.google_fit));
        GoogleFitName.setText(ViewHelper.getStringOrDefault("google_fit", this, R.string.google_fit));
        tv.setText(ViewHelper.getStringOrDefault("google_fit_tips", this, R.string.google_fit_tips));
        tv2.setText(ViewHelper.getStringOrDefault("check", this, R.string.check));
        Log.i(tagName, "initData");
        themeColor = getResources().getColor(MKHelper.getThemeColorRes());
        toolbar.setBackgroundColor(themeColor);
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        boolean oAuthPermissionsApproved = GoogleSignIn.hasPermissions(account);
        // A stored bind type of 2, written when the user switched off, wins over Google's state:
        // the switch stays off even if the account still has permissions.
        if (MKHelper.getGoogleBindType() == 2) {
            switchBtn.setChecked(false);
        } else {
            switchBtn.setChecked(oAuthPermissionsApproved);
        }
        updateViewVisibility();

        // The listener is attached only after the initial setChecked calls, so restoring the state
        // does not start a bind or unbind.
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateViewVisibility();
            // setChecked from onBindSucceeded or onActivityResult also fires this listener when
            // the state changes. Visibility is refreshed in every case, but the isPressed check
            // keeps those programmatic changes from starting another bind or unbind.
            if (!buttonView.isPressed())
                return;
            if (switchBtn.isChecked()) {
                checkPermissionsOrRequest();
            } else {
                // Unbinding is local only: it records type 2 and shows a toast without touching
                // the Google account or its permissions.
                MKHelper.setGoogleBindType(2);
                ToastUtils.showShort(ViewHelper.getStringOrDefault("fit_bit_unbind_success", this, R.string.fit_bit_unbind_success));
            }
        });
        // The sign-in button is visible only while the switch is off, and it takes the same path
        // as switching on.
        btn_google_sign_in.setOnClickListener(v -> checkPermissionsOrRequest());
    }

    /**
     * Exactly one of rl and the sign-in button is shown; INVISIBLE keeps the hidden one's space,
     * so the layout does not shift.
     */
    private void updateViewVisibility() {

        if (switchBtn.isChecked()) {
            rl.setVisibility(View.VISIBLE);
            btn_google_sign_in.setVisibility(View.INVISIBLE);
        } else {
            rl.setVisibility(View.INVISIBLE);
            btn_google_sign_in.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and a DeviceModule wrapping this
        // view, then injects this activity.
        DaggerDeviceComponent.builder().appComponent(appComponent).deviceModule(new DeviceModule(this)).build().injectGoogleFit(this);
    }

    private void checkPermissionsOrRequest() {
        GoogleSignInAccount account1 = GoogleSignIn.getLastSignedInAccount(switchBtn.getContext());
        boolean weightPermissions = GoogleSignIn.hasPermissions(account1);

        // With permissions present, no dialog appears and binding completes immediately; otherwise
        // the Google request opens and its answer arrives in onActivityResult.
        if (weightPermissions) {
            onBindSucceeded();
        }  else {
            requestFitPermissions();
        }
    }
    /**
     * bind succeeded
     */
    private void onBindSucceeded() {
        // Setting the switch keeps it on when binding started from the sign-in button, and storing
        // type 1 replaces an earlier type 2.
        switchBtn.setChecked(true);
        MKHelper.setGoogleBindType(1);
        ToastUtils.showShort(ViewHelper.getStringOrDefault("fit_bit_bind_success", this, R.string.fit_bit_bind_success));
        updateViewVisibility();
    }
    private void requestFitPermissions() {
        // Asks only for write access to weight and body fat percentage data.
        fitnessOptions =
                FitnessOptions.builder()
                        .addDataType(DataType.TYPE_WEIGHT,FitnessOptions.ACCESS_WRITE)
                        .addDataType(DataType.TYPE_BODY_FAT_PERCENTAGE,FitnessOptions.ACCESS_WRITE)
                        .build();
        GoogleSignIn.requestPermissions(
                this,
                588,
                GoogleSignIn.getAccountForExtension(this, fitnessOptions),
                fitnessOptions);
    }

    @Override
    public void showLoading() {
        ResultView.super.showLoading();
    }

    @Override
    public void hideLoading() {
        ResultView.super.hideLoading();
    }

    @Override
    public void launchActivity(Intent intent) {
        ResultView.super.launchActivity(intent);
    }

    @Override
    public void killMyself() {
        ResultView.super.killMyself();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only resultCode is tested: RESULT_OK counts as a successful bind. Any other result,
        // including the user cancelling, shows a failure toast and turns the switch back off.
        if(resultCode == RESULT_OK) {
            onBindSucceeded();
        } else {
            ToastUtils.showShort(ViewHelper.getStringOrDefault("fit_bit_bind_fail", this, R.string.fit_bit_bind_fail));
            if (switchBtn != null) {
                switchBtn.setChecked(false);
            }
            updateViewVisibility();
        }
    }

    @OnClick({R.id.faq, R.id.back})
    public void onViewClicked(View view) {
        // faq opens MainBottomMenuActivity with extra type 125, and back acts like the system back
        // key; clicks arrive through the binding's debounced listeners.
        switch (view.getId()) {
            case R.id.faq:
                Intent intent = new Intent(GoogleFitActivity.this, MainBottomMenuActivity.class);
                intent.putExtra("type", 125);
                startActivity(intent);
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }

}

/*
 * Links and unlinks the account with Fitbit from one switch. A touch that turns it on opens the
 * AppAuth sign-in page, onActivityResult exchanges the returned code for tokens, stores them
 * through MKHelper and asks the presenter to bind them. A touch that turns it off asks the
 * presenter to revoke and unbind. The presenter answers through showRankResult, which updates the
 * local AccountInfo flag and the switch. The switch starts from that flag, and authService lives
 * from initData until onDestroy.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import R.FitbitUrls;

import app.di.UserModule;
import app.injection.UserComponent;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.GsonUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.UserAccess;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.jess.arms.di.component.AppComponent;

import mvp.contract.HomeView;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ClientSecretBasic;
import net.openid.appauth.ResponseTypeValues;

/**
 * Fitbit sync setting. Switching on signs in to Fitbit (OAuth through AppAuth), stores the tokens
 * and binds them to the account on the server; switching off revokes the token and unbinds. While
 * bound, each measurement is also sent to Fitbit (see OnFitMeasureNewFragment).
 */
public class FitBitActivity extends SuperActivity<UserPresenter> implements HomeView {
    /**
     * Request code of the Fitbit sign-in page.
     */
    private static final int REQUEST_FITBIT_AUTH = 589;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.switch_btn)
    Switch switchBtn;
    @BindView(R.id.faq)
    AppCompatTextView faq;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv)
    AppCompatTextView tv;
    @BindView(R.id.tv2)
    AppCompatTextView tv2;

    /**
     * Both are built in initData and used by requestAuthorization and onActivityResult;
     * authService is disposed and nulled in onDestroy.
     */
    private AuthorizationService authService;
    private AuthorizationServiceConfiguration configuration;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_fitbit;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        toolbarTitle.setText(ViewHelper.getStringOrDefault("fit_bit", this, R.string.fit_bit));
        tv.setText(ViewHelper.getStringOrDefault("fit_bit", this, R.string.fit_bit));
        tv2.setText(ViewHelper.getStringOrDefault("check", this, R.string.check));
        faq.setText(ViewHelper.getStringOrDefault("FAQ", this, R.string.FAQ));
        toolbar.setBackgroundColor(getResources().getColor(MKHelper.getThemeColorRes()));
        // The authorization and token endpoints come from FitbitUrls; the same configuration
        // serves the sign-in request and the token exchange.
        configuration = new AuthorizationServiceConfiguration(FitbitUrls.authorizeUri(), FitbitUrls.tokenUri());
        authService = new AuthorizationService(this, FitbitUrls.APP_AUTH);

        AccountInfo account = GreenDaoManager.getAccountInfo(MKHelper.getUid());
        // A missing local account shows the switch off.
        switchBtn.setChecked(account != null && account.isFitbitBound());
        // Only a change the user makes by touch signs in or unbinds; changes from code stop here.
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            if (isChecked) {
                requestAuthorization();
            } else {
                // Revoke and unbind start one after the other without waiting; only the unbind
                // result (codes 3 and 4) reaches showRankResult here.
                mPresenter.fitBitTokenRevoke();
                mPresenter.unbindFitbit(MKHelper.getToken());
            }
        });
    }

    /**
     * Opens Fitbit's sign-in page for write access to weight and body fat; the answer comes back
     * in onActivityResult.
     */
    private void requestAuthorization() {
        // An authorization-code request with the scope "weight"; the browser returns to
        // CALLBACK_URI and the answer arrives under REQUEST_FITBIT_AUTH.
        AuthorizationRequest request = new AuthorizationRequest.Builder(configuration,
                "FITBIT_CLIENT_ID_PLACEHOLDER", ResponseTypeValues.CODE, FitbitUrls.CALLBACK_URI)
                .setScope("weight")
                .build();
        startActivityForResult(authService.getAuthorizationRequestIntent(request), REQUEST_FITBIT_AUTH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes have already been passed to super, so nothing more is done for them.
        if (requestCode != REQUEST_FITBIT_AUTH) {
            return;
        }
        // AppAuth returns null when the intent carries no authorization response, such as after an
        // error or a cancel; either way the switch goes back off.
        AuthorizationResponse response = data == null ? null : AuthorizationResponse.fromIntent(data);
        if (response == null) {
            onBindFailed();
            return;
        }
        // The code from the sign-in page is exchanged for the tokens, which are stored and bound
        // to the account.
        authService.performTokenRequest(response.createTokenExchangeRequest(),
                new ClientSecretBasic("FITBIT_CLIENT_SECRET_PLACEHOLDER"), (token, ex) -> {
                    // The exception argument is not read: a missing token answer or a blank access
                    // token is treated as a failed bind.
                    if (token == null || StringUtils.isTrimEmpty(token.accessToken)) {
                        onBindFailed();
                        return;
                    }
                    UserAccess userAccess = new UserAccess();
                    userAccess.setAccessToken(token.accessToken);
                    userAccess.setRefreshToken(token.refreshToken);
                    // AppAuth gives the expiry as milliseconds since the epoch, or null when the
                    // server sent no lifetime.
                    userAccess.setExpirationDate(token.accessTokenExpirationTime);
                    MKHelper.setFitBitToken(token.accessToken);
                    MKHelper.setFitBitRefreshToken(token.refreshToken);
                    // Fitbit names its user in the token answer; the upload paths carry this id.
                    String fitbitUserId = token.additionalParameters.get("user_id");
                    MKHelper.setFitBitUid(fitbitUserId == null ? "" : fitbitUserId);
                    // A missing expiry is stored as 0.
                    MKHelper.setFitbitExpTime(token.accessTokenExpirationTime == null ? 0L : token.accessTokenExpirationTime);
                    // The same tokens are also kept as one JSON string of UserAccess.
                    MKHelper.setFitBitInfo(GsonUtil.toJson2(userAccess));
                    // The server's answer comes back as code 2 or 5 in showRankResult.
                    mPresenter.bindFitbit(userAccess);
                });
    }

    /**
     * Resetting the switch here does not restart the listener's work, because the change does not
     * come from a touch; the null check covers a call after the views are gone.
     */
    private void onBindFailed() {
        ToastUtils.showShort(ViewHelper.getStringOrDefault("fit_bit_bind_fail", this, R.string.fit_bit_bind_fail));
        if (switchBtn != null) {
            switchBtn.setChecked(false);
        }
    }

    /**
     * Marks the account bound or unbound in the local copy.
     */
    private void saveBound(boolean bound) {
        // Without a local account nothing is saved, and the switch alone shows the new state.
        AccountInfo account = GreenDaoManager.getAccountInfo(MKHelper.getUid());
        if (account != null) {
            account.setFitbitBound(bound);
            GreenDaoManager.saveAccountInfo(account);
        }
    }

    /**
     * Results of the presenter's Fitbit calls: 2 bound, 5 bind failed, 3 unbound, 4 unbind failed.
     */
    @Override
    public void showRankResult(LoginInfo loginInfo, int code) {
        // Each branch sets the switch from code, so the touch-only listener does not react to
        // these changes.
        if (code == 2) {
            saveBound(true);
            switchBtn.setChecked(true);
            ToastUtils.showShort(ViewHelper.getStringOrDefault("fit_bit_bind_success", this, R.string.fit_bit_bind_success));
        } else if (code == 5) {
            onBindFailed();
        } else if (code == 3) {
            saveBound(false);
            switchBtn.setChecked(false);
            ToastUtils.showShort(ViewHelper.getStringOrDefault("fit_bit_unbind_success", this, R.string.fit_bit_unbind_success));
        } else if (code == 4) {
            // A failed unbind puts the switch back on and leaves the local flag unchanged.
            switchBtn.setChecked(true);
        }
    }

    @OnClick(R.id.faq)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.faq) {
            Intent intent = new Intent(this, MainBottomMenuActivity.class);
            // Type 113 makes MainBottomMenuActivity show the Fitbit FAQ web page.
            intent.putExtra("type", 113);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (authService != null) {
            // Releases the service's resources; nulling the field makes a repeated call do
            // nothing.
            authService.dispose();
            authService = null;
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Dagger injection that supplies mPresenter, which the switch and onActivityResult use.
        UserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .injectFitBit(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * The other HomeView callbacks are not used by this screen.
     */
    @Override
    public void showHomeResult(MeasurementListsResponse response, int code) {

    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void showSummaryResult(AppSetResponse appSetResponse, int code) {

    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void showWeightDetail(WeightInfo weightInfo, int code) {

    }

    @Override
    public void showCalories(SerCalResp serCalResp) {

    }
}

package com.galvilio.onfit.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.di.DeviceModule;
import app.injection.DaggerDeviceComponent;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.DeviceOperatingResponse;
import com.galvilio.onfit.mvp.model.response.TokenResponse;
import com.galvilio.onfit.mvp.presenter.DevicePresenter;
import com.galvilio.onfit.mvp.ui.fragment.LoginOrRegisterFragment;
import com.jess.arms.di.component.AppComponent;

import me.yokeyword.fragmentation.SupportFragment;

import mvp.contract.ResultView;

/**
 * The login screen: hosts LoginOrRegisterFragment (log in, register, forgotten password, language,
 * guest mode). On start it fetches the server's configs, so the language list and the translation
 * pack are there before anyone is logged in.
 */
public class LoginActivity extends SuperActivity<DevicePresenter> implements ResultView {

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_support_content_container;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Reuses a fragment restored after re-creation, so it is not added twice.
        SupportFragment fragment = (SupportFragment) findFragment(LoginOrRegisterFragment.class);
        if (fragment == null) {
            loadRootFragment(R.id.container, new LoginOrRegisterFragment());
        }
        if (mPresenter != null) {
            mPresenter.getConfigs(this);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerDeviceComponent.builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .injectLogin(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showAccountResult(DeviceOperatingResponse result, int code) {

    }

    @Override
    public void showWeightResult(WeightInfo weightInfo, int code) {

    }

    @Override
    public void showInfoResult(TokenResponse tokenResponse, int code) {

    }
}

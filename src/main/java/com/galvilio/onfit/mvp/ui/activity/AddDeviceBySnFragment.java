/*
 * Takes a serial number typed by the user, resolves it to a server device through DevicePresenter,
 * binds that device and moves on to DeviceApSettingFragment. Each presenter answer comes back
 * through showAccountResult with a result code. A lookup is checked against the GreenDaoManager
 * bind records before bindDeviceV2 is sent. A bind answer has its bind, device and product records
 * saved, then starts the next screen and posts EventBus events. initData only labels and colors
 * the ButterKnife-bound views with the theme color.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import app.di.DeviceModule;
import app.injection.DaggerDeviceComponent;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.EventMessage;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.DeviceOperatingResponse;
import com.galvilio.onfit.mvp.model.response.TokenResponse;
import com.galvilio.onfit.mvp.presenter.DevicePresenter;
import com.jess.arms.di.component.AppComponent;

import mvp.contract.ResultView;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a scale by its serial number: the number typed in is looked up on the server (result
 * 120), the device found is bound (121, or 124 on failure) and stored, and the Wi-Fi setting of
 * the new scale follows, as for a scale chosen in SelectDeviceTypeToAddFragment.
 */
public class AddDeviceBySnFragment extends SurperFragment<DevicePresenter> implements ResultView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.sn_input_iv)
    AppCompatImageView snInputIv;
    @BindView(R.id.sn_logo)
    AppCompatImageView snLogo;
    @BindView(R.id.sn_input_et)
    AppCompatEditText snInputEt;
    @BindView(R.id.ap_status_result_btn)
    AppCompatButton apStatusResultBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.right_tv)
    TextView toolRightTv;
    @BindView(R.id.toolbar_right_btn)
    ImageView toolBarImg;
    @BindView(R.id.tips_title)
    AppCompatTextView tipsTitle;

    public static AddDeviceBySnFragment newInstance() {
        Bundle args = new Bundle();
        AddDeviceBySnFragment fragment = new AddDeviceBySnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_device_by_sn, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        int themeColor = getResources().getColor(MKHelper.getThemeColorRes());
        toolbar.setBackgroundColor(themeColor);
        toolbarTitle.setText(ViewHelper.getStringOrDefault("add_device_sn", getContext(), R.string.add_device_sn));
        tipsTitle.setText(ViewHelper.getStringOrDefault("add_device_sn", getContext(), R.string.add_device_sn));
        apStatusResultBtn.setText(ViewHelper.getStringOrDefault("next", getContext(), R.string.next));
        // The Next button gets a filled rounded background in the theme color. Its corner radius
        // is 25 dp in pixels, for example 75 px on a 3x-density screen.
        apStatusResultBtn.setBackground(ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(25)));
        snInputIv.setColorFilter(themeColor);
        snLogo.setColorFilter(themeColor);
        // The right-hand toolbar text and icon are hidden; this screen uses neither.
        toolRightTv.setVisibility(View.GONE);
        toolBarImg.setVisibility(View.GONE);
    }

    @Override
    protected void setupData() {

    }

    @OnClick({R.id.ap_status_result_btn, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ap_status_result_btn:
                // getText can be null, so it falls back to an empty string. The text is trimmed
                // before the check, so input made only of spaces sends no request, and "  AB12 "
                // is sent as "AB12".
                String sn = snInputEt.getText() == null ? "" : snInputEt.getText().toString().trim();
                if (StringUtils.isTrimEmpty(sn)) {
                    return;
                }
                // The soft keyboard closes only once a non-empty number is accepted; an empty
                // entry leaves it open.
                KeyboardUtils.hideSoftInput(snInputEt);
                mPresenter.getDeviceInfoBySn(sn);
                break;
            case R.id.back:
                pop();
                break;
            default:
                break;
        }
    }

    @Override
    public void showAccountResult(DeviceOperatingResponse response, int type) {
        // Here type is the presenter's result code, not a device type; codes other than 120, 121
        // and 124 are ignored.
        if (type == 120) {
            // A device already bound to this account (and not deleted) is not bound again.
            BindInfo bindInfo = GreenDaoManager.getBindInfoByDeviceId(response.getDevice_info().getId());
            // The check uses local records keyed by the server device id. A record whose
            // is_deleted is non-zero counts as unbound, so for example is_deleted 1 goes on to
            // bindDeviceV2.
            if (bindInfo != null && bindInfo.getIs_deleted() == 0) {
                ToastUtils.showShort(ViewHelper.getStringOrDefault("key_dev_already_bind", getContext(), R.string.key_dev_already_bind));
                return;
            }
            // Only the device id from the lookup is sent; the answer returns here as 121 or 124.
            mPresenter.bindDeviceV2(response.getDevice_info().getId());
        } else if (type == 121) {
            ToastUtils.showShort(ViewHelper.getStringOrDefault("bind_succeseful", getContext(), R.string.bind_succeseful));
            BindInfo bindInfo = response.getBind_device();
            DeviceInfo deviceInfo = response.getDevice_info();
            // The stored row carries the server id as its device id.
            deviceInfo.setDevice_id(deviceInfo.getId());
            // All three records are saved before the events are posted and the next screen is
            // started.
            GreenDaoManager.saveBindInfo(bindInfo);
            GreenDaoManager.saveDeviceInfo(deviceInfo);
            GreenDaoManager.saveProductInfo(response.getProduct_info());
            // As after a bind from the device-type list: 66 (start the push socket) for
            // communication type 0, and 88 (offer the device's theme) for every bind.
            if (deviceInfo.getCommunication_type() == 0) {
                EventBus.getDefault().post(new EventMessage(66, -1L));
            }
            // Loading is hidden in this branch and in 124; the 120 branch leaves it as it is and
            // goes straight on to the bind request.
            hideDefaultLoading();
            // The new bind record is handed to DeviceApSettingFragment for the Wi-Fi setting.
            start(DeviceApSettingFragment.newInstance(bindInfo));
            EventBus.getDefault().post(new EventMessage(88, -1L));
        } else if (type == 124) {
            // A failed bind only hides the indicator; nothing clears the field, so the typed
            // number stays for another try.
            hideDefaultLoading();
        }
    }

    @Override
    public void showWeightResult(WeightInfo weightInfo, int type) {

    }

    @Override
    public void showInfoResult(TokenResponse tokenResponse, int type) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // This sets mPresenter with this fragment as its view; onViewClicked and showAccountResult
        // both call it without a null check.
        DaggerDeviceComponent.builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .injectAddDeviceBySn(this);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void hideLoading() {
        hideDefaultLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }
}

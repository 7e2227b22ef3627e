/*
 * Offers three ways to add a device (Bluetooth, QR scan and serial number), applies the current
 * theme colour to the toolbar, icons, labels and history button, and routes each tap in
 * onViewClicked. Bluetooth and QR first go through PermissionRequester, and a scan result is sent
 * to DevicePresenter.getDeviceInfoBySn. The presenter replies through the ResultView callbacks,
 * and only showAccountResult acts on them. It either asks for a binding, or stores a finished
 * binding with GreenDaoManager and moves on to DeviceApSettingFragment. EventBus registration
 * lasts from initData until onDestroyView.
 */
package com.galvilio.onfit.mvp.ui.activity;

import com.galvilio.onfit.app.base.EventMessage;

import com.yzq.zxinglibrary.bean.ZxingConfig;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.injection.DaggerDeviceComponent;
import app.di.DeviceModule;
import app.permission.PermissionRequester;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.MKHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import logging.timber.LogRoot;
import mvp.contract.ResultView;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.ProductInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.DeviceOperatingResponse;
import com.galvilio.onfit.mvp.model.response.TokenResponse;
import com.galvilio.onfit.mvp.presenter.DevicePresenter;
import com.jess.arms.di.component.AppComponent;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 选择添加设备的方式
public class SelectDeviceTypeToAddFragment extends SurperFragment<DevicePresenter> implements ResultView {


    /**
     * These views are assigned by SelectDeviceTypeToAddFragment_ViewBinding once the layout is
     * inflated and set back to null by its unbind, so they can be used only between those two
     * points.
     */
    @BindView(R.id.device_add_bl_tv)
    AppCompatTextView deviceAddBlTv;
    @BindView(R.id.devices_history)
    AppCompatButton devicesHistory;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.device_add_qr)
    AppCompatImageView deviceAddQr;
    @BindView(R.id.device_add_tv)
    AppCompatTextView deviceAddTv;
    @BindView(R.id.device_add_sn_tv)
    AppCompatTextView deviceAddSnTv;
    @BindView(R.id.device_add_bl)
    AppCompatImageView deviceAddBl;
    @BindView(R.id.device_add_sn)
    AppCompatImageView deviceAddSn;


    public static SelectDeviceTypeToAddFragment newInstance() {
        // The arguments Bundle is left empty, so the factory only gives the fragment a non-null
        // argument set.
        Bundle args = new Bundle();
        SelectDeviceTypeToAddFragment fragment = new SelectDeviceTypeToAddFragment();
        fragment.setArguments(args);
        return fragment;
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
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        LogRoot.debug("initData");
        // EventBus throws when the same subscriber registers twice, so this check lets initData
        // run again on the same instance without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Every colour below comes from MKHelper.getThemeColorRes, so the toolbar, icons, labels
        // and history button all share one theme colour.
        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), MKHelper.getThemeColorRes()));
        // Each label is filled from ViewHelper.getStringOrDefault with a key and a string
        // resource. onSupportVisible repeats these same five calls, so a new or renamed label has
        // to be changed in both places.
        toolbarTitle.setText(ViewHelper.getStringOrDefault("select_pairing_type", getContext(), R.string.select_pairing_type));
        deviceAddBlTv.setText(ViewHelper.getStringOrDefault("add_device_bluetooth", getContext(), R.string.add_device_bluetooth));
        deviceAddTv.setText(ViewHelper.getStringOrDefault("add_device_qr", getContext(), R.string.add_device_qr));
        deviceAddSnTv.setText(ViewHelper.getStringOrDefault("add_device_sn", getContext(), R.string.add_device_sn));
        devicesHistory.setText(ViewHelper.getStringOrDefault("history_record", getContext(), R.string.history_record));

        deviceAddBl.setColorFilter(getResources().getColor(MKHelper.getThemeColorRes()));
        deviceAddQr.setColorFilter(getResources().getColor(MKHelper.getThemeColorRes()));
        deviceAddSn.setColorFilter(getResources().getColor(MKHelper.getThemeColorRes()));

        ViewStyles.setTextColors(MKHelper.getThemeColorRes(),
                getContext(),
                deviceAddBlTv, deviceAddTv, deviceAddSnTv);

        // The history button gets a solid rounded background in the theme colour, with a 25 dp
        // corner radius that SizeUtils.dp2px converts to pixels.
        devicesHistory.setBackgroundDrawable(ViewStyles.createSolidRounded(
                getResources().getColor(MKHelper.getThemeColorRes()),
                SizeUtils.dp2px(25)));

    }

    @Override
    public void onSupportVisible() {
        // Only the texts are refreshed each time the fragment becomes visible again; the colours
        // set in initData are left as they are.
        super.onSupportVisible();

        toolbarTitle.setText(ViewHelper.getStringOrDefault("select_pairing_type", getContext(), R.string.select_pairing_type));
        deviceAddBlTv.setText(ViewHelper.getStringOrDefault("add_device_bluetooth", getContext(), R.string.add_device_bluetooth));
        deviceAddTv.setText(ViewHelper.getStringOrDefault("add_device_qr", getContext(), R.string.add_device_qr));
        deviceAddSnTv.setText(ViewHelper.getStringOrDefault("add_device_sn", getContext(), R.string.add_device_sn));
        devicesHistory.setText(ViewHelper.getStringOrDefault("history_record", getContext(), R.string.history_record));

    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_device_type, container, false
        );
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration in initData, so once the view is gone this fragment
        // receives no more EventBus messages.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the device component on top of the app component, passing this fragment to
        // DeviceModule as the ResultView, then injects this fragment.
        DaggerDeviceComponent
                .builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this)).build()
                .inject(this);
    }

    @OnClick({R.id.ll_add_bl, R.id.ll_add_qr, R.id.ll_add_sn, R.id.devices_history, R.id.back})
    public void onViewClicked(View view) {
        // The host activity is cast once per click. The Bluetooth and QR cases do nothing when it
        // is null; the serial-number, back and history cases do not use it.
        RequestPermissionActivity activity = (SecondActivity) getActivity();
        switch (view.getId()) {
            case R.id.ll_add_bl:
                if (activity != null) {
                    // When checkPermissionState returns 200, the Bluetooth screen opens at once
                    // with argument -1. Any other value hands over to requestConnectCondition,
                    // whose callback opens the same screen only for "FUNCTION_CONNECT" with
                    // success true.
                    if (activity.checkPermissionState() == 200) {

                        start(AddDeviceByBlueToothFragment.newInstance(-1));

                    } else {
                        PermissionRequester.getInstance()
                                .requestConnectCondition(activity, (permission,success) -> {
                                    if("FUNCTION_CONNECT".equals(permission) && success) {
                                        start(AddDeviceByBlueToothFragment.newInstance(-1));
                                    }
                                });
                    }
                }
                break;
            case R.id.ll_add_qr:
                if (activity != null) {
                    // The camera request is made on every tap with no earlier check, and the
                    // scanner starts only when the callback reports "FUNCTION_CAMERA" as granted.
                    PermissionRequester.getInstance()
                            .request(activity, "FUNCTION_CAMERA",(permission, success) -> {
                                if("FUNCTION_CAMERA".equals(permission) && success) {
                                    startQrScan();
                                }
                            });
                }
                break;
            case R.id.ll_add_sn:
                // Adding by serial number asks for no permission and opens its screen directly.
                start(AddDeviceBySnFragment.newInstance());
                break;
            case R.id.back:
                _mActivity.onBackPressed();
                break;
            case R.id.devices_history:
                // The history button only shows a short toast and opens nothing.
                ToastUtils.showShort("Coming soon...");
                break;
        }

    }

    private void startQrScan() {
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        // The config reaches CaptureActivity as the "zxingConfig" extra.
        ZxingConfig config = new ZxingConfig();
        //是否全屏扫描
        config.setFullScreenScan(false);
        intent.putExtra("zxingConfig", config);
        // The scanner result comes back under request code 667, to onActivityResult.
        startActivityForResult(intent, 667);
    }

    /**
     * The scanner's text (its "codedContent") is the device's serial number: it is looked up, then
     * bound as in showAccountResult (120, 121).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, another request code or a missing result Intent is ignored, so nothing
        // is sent to the presenter.
        if (requestCode == 667 && resultCode == Activity.RESULT_OK && data != null) {
            mPresenter.getDeviceInfoBySn(data.getStringExtra("codedContent"));
        }
    }

    @Override
    public void showWeightResult(WeightInfo weightInfo, int type) {

    }

    @Override
    public void showInfoResult(TokenResponse tokenResponse, int type) {

    }

    @Override
    public void showAccountResult(DeviceOperatingResponse deviceOperatingResponse, int type) {
        // Type 120 carries device info for a looked-up device. If GreenDao already holds a binding
        // for that device id with is_deleted 0, a toast says the device is bound and nothing more
        // happens. A missing binding, or one with is_deleted 1, leads to bindDeviceV2 with the
        // same id.
        if (type == 120) {
            BindInfo bindInfo = GreenDaoManager.getBindInfoByDeviceId(deviceOperatingResponse.getDevice_info().getId());
            if (bindInfo != null && bindInfo.getIs_deleted() == 0) {
                ToastUtils.showShort(ViewHelper.getStringOrDefault("key_dev_already_bind", getContext(), R.string.key_dev_already_bind));
                return;
            }
            mPresenter.bindDeviceV2(deviceOperatingResponse.getDevice_info().getId());
        }
        else if(type == 121){
            // Type 121 carries a completed binding: the bind, device and product records are
            // stored locally, then the screen moves to DeviceApSettingFragment for that binding.
            ToastUtils.showShort(ViewHelper.getStringOrDefault("bind_succeseful", getContext(), R.string.bind_succeseful));

            BindInfo bindInfo = deviceOperatingResponse.getBind_device();
            DeviceInfo deviceInfo = deviceOperatingResponse.getDevice_info();
            ProductInfo productInfo = deviceOperatingResponse.getProduct_info();
            // device_id is copied from id before saving, so the stored DeviceInfo holds the same
            // id in both fields.
            deviceInfo.setDevice_id(deviceInfo.getId());
            GreenDaoManager.saveBindInfo(bindInfo);
            GreenDaoManager.saveDeviceInfo(deviceInfo);
            GreenDaoManager.saveProductInfo(productInfo);

            // The message with code 66 is posted only when communication_type is 0. The one with
            // code 88 follows every type-121 result, after the next screen has been started.
            if(deviceInfo.getCommunication_type()==0) EventBus.getDefault().post(new EventMessage(66,-1L));
            hideDefaultLoading();
            start(DeviceApSettingFragment.newInstance(bindInfo));
            EventBus.getDefault().post(new EventMessage(88,-1L));
        } else if (type == 124) {
            // Type 124 only hides the loading view, and any other type is ignored.
            hideDefaultLoading();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage msg) {
    }


}

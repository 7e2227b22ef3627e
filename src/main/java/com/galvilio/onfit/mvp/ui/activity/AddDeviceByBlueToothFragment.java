/*
 * Lists the devices a ScaleManager Bluetooth scan reports and binds the one tapped through the
 * injected DevicePresenter. initData reads the type, builds the toolbar and list, and starts the
 * scan with this fragment as its listener. onScanResult then fills the shared devices list that
 * the adapter shows. A tap stops the scan and calls bindDevice, and showAccountResult either
 * returns the MAC to the host activity or registers the device with ScaleManager and pops.
 * onDestroyView stops the scan as well, so it is also stopped when the view goes without a bind.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.DeviceModule;
import app.injection.DaggerDeviceComponent;
import app.scale.BindResultListener;
import app.scale.ScaleManager;

import cn.galvilio.icdevicemanager.model.device.ICDevice;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.EventMessage;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.DeviceOperatingResponse;
import com.galvilio.onfit.mvp.model.response.TokenResponse;
import com.galvilio.onfit.mvp.presenter.DevicePresenter;
import com.galvilio.onfit.mvp.ui.adapter.AddDeviceListAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import mvp.contract.ResultView;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a device found over Bluetooth: the devices a scan finds are listed, and the one tapped is
 * bound on the server. Type 62 (opened by the girth tab through SecondActivity) lists girth tapes
 * only and returns the bound tape's MAC to the caller as "RulerMac"; type -1 (from the device-type
 * list) lists the other devices and hands the bound one to ScaleManager.
 */
public class AddDeviceByBlueToothFragment extends SurperFragment<DevicePresenter> implements ResultView, BindResultListener {

    private View root;
    private int type;
    /**
     * The adapter is built over this same list instance, so scan results appear by adding to it
     * and calling notifyDataSetChanged; being final, the reference never changes under the
     * adapter.
     */
    private final List<DeviceInfo> devices = new ArrayList<>();
    private AddDeviceListAdapter adapter;

    /**
     * The type is carried in the arguments bundle under "type"; initData reads it back, with -1 as
     * the default.
     */
    public static AddDeviceByBlueToothFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        AddDeviceByBlueToothFragment fragment = new AddDeviceByBlueToothFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_add_device_by_bluetooth, container, false);
        return root;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing bundle and a missing key both give -1, which takes the non-tape path in every
        // check below.
        type = getArguments() == null ? -1 : getArguments().getInt("type", -1);
        int themeColor = getResources().getColor(MKHelper.getThemeColorRes());
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(themeColor);
        TextView toolbarTitle = root.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(ViewHelper.getStringOrDefault("add_device_bluetooth", getContext(), R.string.add_device_bluetooth));
        root.findViewById(R.id.back).setOnClickListener(v -> leave());

        adapter = new AddDeviceListAdapter(devices);
        adapter.setTintColor(themeColor);
        RecyclerView list = root.findViewById(R.id.rcy_devices);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // The tapped row's item goes straight to bind, which itself returns on a null item.
        adapter.setOnItemClickListener((listAdapter, view, position) -> bind(adapter.getItem(position)));

        // The scan starts only after the adapter exists, because onScanResult calls
        // adapter.notifyDataSetChanged and would hit a null adapter if a result came first.
        ScaleManager.getInstance().startScan(this);
    }

    @Override
    protected void setupData() {

    }

    /**
     * Type 62 closes its host, SecondActivity, so the girth tab gets its answer; otherwise the
     * device-type list shows again.
     */
    private void leave() {
        if (type == 62 && getActivity() != null) {
            getActivity().finish();
        } else {
            pop();
        }
    }

    @Override
    public void onScanResult(DeviceInfo deviceInfo) {
        // Device type 4 is the girth tape.
        boolean tape = deviceInfo.getDevice_type() == 4;
        // A result is kept only when both booleans agree: type 62 keeps only tapes, and any other
        // type keeps only non-tapes. For example, type -1 with device type 4 gives false == true,
        // so that tape is skipped.
        if ((type == 62) == tape) {
            devices.add(deviceInfo);
            adapter.notifyDataSetChanged();
        }
    }

    private void bind(DeviceInfo deviceInfo) {
        if (deviceInfo == null || mPresenter == null) {
            return;
        }
        // Stopping the scan before the request means no more rows arrive while the bind is in
        // flight.
        ScaleManager.getInstance().stopScan();
        mPresenter.bindDevice(deviceInfo.getName(), deviceInfo.getMac(),
                deviceInfo.getCommunication_type(), deviceInfo.getDevice_type(), deviceInfo.getExt_data());
    }

    /**
     * Result of bindDevice (code -1); the bind and the device are already stored by the presenter.
     */
    @Override
    public void showAccountResult(DeviceOperatingResponse response, int code) {
        // A null response, or one without devices, ends here without a toast and without leaving
        // the screen.
        if (response == null || response.getDevices() == null) {
            return;
        }
        String mac = response.getDevices().getMac();
        ToastUtils.showShort(ViewHelper.getStringOrDefault("bind_succeseful", getContext(), R.string.bind_succeseful));
        Activity activity = getActivity();
        // For type 62 the caller receives RESULT_OK with the MAC under "RulerMac" and the host
        // closes. If the activity is already gone nothing is returned, and the return skips the
        // ScaleManager path either way.
        if (type == 62) {
            if (activity != null) {
                Intent data = new Intent();
                data.putExtra("RulerMac", mac);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
            return;
        }
        // Other types hand ScaleManager an ICDevice holding the bound MAC, post event 88 with -1
        // as the SN screen does after a bind, and go back.
        ICDevice device = new ICDevice();
        device.b(mac);
        ScaleManager.getInstance().addDevice(device);
        EventBus.getDefault().post(new EventMessage(88, -1L));
        pop();
    }

    @Override
    public void onDestroyView() {
        // This also covers leaving by back or by the system when bind() never ran; after a bind,
        // stopScan is simply called a second time.
        ScaleManager.getInstance().stopScan();
        super.onDestroyView();
    }

    @Override
    public void showWeightResult(WeightInfo weightInfo, int code) {

    }

    @Override
    public void showInfoResult(TokenResponse tokenResponse, int code) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // This sets mPresenter; until then bind() returns early.
        DaggerDeviceComponent.builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .injectAddDeviceByBlueTooth(this);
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

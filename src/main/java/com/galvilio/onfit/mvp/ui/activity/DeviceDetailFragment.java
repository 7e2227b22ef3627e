/*
 * Shows one bound scale's settings as a RecyclerView list and carries out the actions it offers:
 * renaming, firmware update, Wi-Fi setup and unbinding. bindInfo comes from the arguments and
 * deviceInfo from the local database, and both feed DeviceSettingsManager.buildDeviceItems. Rename
 * and unbind requests go through the injected DevicePresenter, whose results come back through
 * showAccountResult. EventBus codes 553 and 8888 rebuild the list, and ScaleManager connection and
 * Bluetooth callbacks redraw its first type-3 row. initData registers these listeners and
 * onDestroyView removes them.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.metrics.DataMapper;
import app.metrics.WeightDataUtils;

import app.ui.item.SettingItem;

import app.scale.BleStateListener;
import app.scale.BluetoothState;
import app.scale.ConnectListener;
import app.scale.ConnectState;
import app.scale.ConnectedDevice;
import app.scale.ScaleManager;

import mvp.contract.ResultView;

import app.compare.DeviceType;

import app.permission.PermissionRequester;

import app.scale2.DeviceSettingsManager;

import app.injection.DaggerDeviceComponent;

import app.di.DeviceModule;

import com.galvilio.onfit.app.base.EventMessage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.galvilio.icdevicemanager.model.device.ICDevice;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.galvilio.onfit.bj.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.UserSettingEntity;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.DeviceOperatingResponse;
import com.galvilio.onfit.mvp.model.response.TokenResponse;
import com.galvilio.onfit.mvp.presenter.DevicePresenter;
import com.galvilio.onfit.mvp.ui.adapter.DeviceDetailAdapter;
import com.galvilio.onfit.widget.RcyLine;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class DeviceDetailFragment extends SurperFragment<DevicePresenter> implements ResultView, ConnectListener, BleStateListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_img)
    ImageView toolBarImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    /**
     * Created by the first refreshDetailList call and reused after that. The row-scanning methods
     * below read it, so it must exist before they run.
     */
    private DeviceDetailAdapter adapter;
    /**
     * Read from the "value" argument in initData. Its remark name is overwritten in place when a
     * rename is accepted.
     */
    private BindInfo bindInfo;
    /**
     * Loaded from GreenDao by device id and may be null. Event 8888 reloads it so the firmware
     * fields stay current.
     */
    private DeviceInfo deviceInfo;
    /**
     * The rename dialog. Its callbacks read this field rather than their own dialog argument.
     */
    private MaterialDialog dialog;

    /**
     * Stores bindInfo under "value", the key initData reads back.
     */
    public static DeviceDetailFragment newInstance(BindInfo bindInfo) {
        Bundle args = new Bundle();
        DeviceDetailFragment fragment = new DeviceDetailFragment();
        args.putParcelable("value", bindInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the rename row (type 1, id 100) is updated, and only its position is rebound: a match
     * at index 2 calls notifyItemChanged(2). Each row is cast to SettingItem before its type is
     * checked. With no match, nothing is redrawn.
     */
    private void refreshRemarkName() {
        int position = -1;
        List<MultiItemEntity> list = adapter.getData();
        for (int i = 0; i < list.size(); ++i) {
            SettingItem item = (SettingItem) list.get(i);
            if (1 == item.getItemType() && 100 == item.getId()) {
                item.setValue(bindInfo.getRemark_name());
                position = i;
                break;

            }
        }
        if (position != -1) {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * The first call creates the adapter, its click handler and the divider. Later calls only swap
     * the rows with setNewData, so the divider is never stacked and the handler is set once.
     */
    private void refreshDetailList() {
        List<MultiItemEntity> list = (List) DeviceSettingsManager.getInstance().buildDeviceItems(bindInfo, deviceInfo);
        if (adapter == null) {
            adapter = new DeviceDetailAdapter(list, deviceInfo);
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                // Type 1 rows are setting rows: id 100 opens the rename dialog and id 102 is the
                // firmware row. Other row types react only to the header's bleConnect child (the
                // Wi-Fi setting of an extended device).
                if (1 == adapter.getItemViewType(position)) {
                    MultiItemEntity entity = adapter.getItem(position);
                    if (entity instanceof SettingItem) {
                        SettingItem item = (SettingItem) entity;
                        int id = item.getId();
                        if (100 == id) {
                            showEditNameDialog();
                        } else if (102 == id) {

                            // 判断连接状态
                            ICDevice icDevice = new ICDevice();
                            // The ICDevice gets bindInfo's MAC through b and is then passed to
                            // isConnected. A scale that is not connected stops here with a toast,
                            // and no firmware check happens.
                            icDevice.b(bindInfo.getMac());
                            ScaleManager manager = ScaleManager.getInstance();
                            if (!manager.isConnected(icDevice)) {
                                ToastUtils.showShort(ViewHelper.getStringOrDefault("key_device_not_connected", getContext(), R.string.key_device_not_connected));
                                return;
                            }

                            if (item.isHasDot()) {
                                //有红点，则去OTA
                                Intent intent = new Intent(getContext(), FirmwareActivity.class);
                                intent.putExtra("bindInfo", bindInfo);
                                // The version and OTA-path extras are read from deviceInfo, so
                                // this branch relies on deviceInfo being loaded.
                                intent.putExtra("old_firmware_ver", deviceInfo.getFirmware_ver());
                                intent.putExtra("new_firmware_ver", deviceInfo.getLast_remote_firmware());
                                intent.putExtra("ota_path", deviceInfo.getLast_ota_path());
                                ActivityUtils.startActivity(intent);
                            } else {
                                // 无红点则提示最新版本
                                ToastUtils.showShort(ViewHelper.getStringOrDefault("key_latest_version", getContext(), R.string.key_latest_version));
                            }
                        }
                    }
                } else {
                    if (view.getId() == R.id.bleConnect) {
                        openWifiSetting();
                    }
                }
            });

            // Adds one divider 1 dp high in #EFEFEF; the dp value is converted to pixels for the
            // screen density.
            RcyLine rcyLine = new RcyLine(getContext(), 0,  SizeUtils.dp2px(1), Color.parseColor("#EFEFEF"));
            rvDetail.addItemDecoration(rcyLine);
            rvDetail.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
        }
    }

    /**
     * The host must be a SecondActivity; once the fragment is detached the method returns without
     * doing anything. The permission callback starts DeviceApSettingFragment for the same bindInfo
     * without reading its permission or result arguments.
     */
    private void openWifiSetting() {
        SecondActivity activity = (SecondActivity) getActivity();
        if (activity == null) {
            return;
        }
        PermissionRequester.getInstance().request(activity, "FUNCTION_LOCATION_WIFI", (permission, result) -> {
            DeviceApSettingFragment fragment = DeviceApSettingFragment.newInstance(bindInfo);
            start(fragment);
        });
    }



    /**
     * Sends the stored token, device id and MAC. The local cleanup for an unbind is in the type 15
     * branch of showAccountResult.
     */
    private void requestUnbind() {
        mPresenter.unbindDevice(MKHelper.getToken(), bindInfo.getDevice_id(), bindInfo.getMac());
    }

    /**
     * A name is accepted only if it is 2 to 20 characters after trimming. For example, "  A "
     * trims to "A" (length 1) and is rejected with a toast, while "Kitchen" passes. An accepted
     * name goes to bindInfo and the local store before the server, and its row is redrawn only
     * when type 14 arrives.
     */
    private void showEditNameDialog() {
        dialog = new MaterialDialog.Builder(requireContext())
                .title(ViewHelper.getStringOrDefault("edit_device_name", getContext(), R.string.edit_device_name))
                .inputType(InputType.TYPE_CLASS_TEXT)
                .negativeText(ViewHelper.getStringOrDefault("cancel", getContext(), R.string.cancel))
                .onNegative((dialog1, which) -> dialog.dismiss())
                .positiveText(ViewHelper.getStringOrDefault("confirm", getContext(), R.string.confirm))
                .onPositive((dialog1, which) -> {
                    String et = dialog.getInputEditText().getText().toString().trim();
                    if (StringUtils.isTrimEmpty(et) || et.length() < 2 || et.length() > 20) {
                        ToastUtils.showShort(ViewHelper.getStringOrDefault("alert_tips5", getContext(), R.string.alert_tips5));
                        return;
                    }
                    bindInfo.setRemark_name(et);
                    // 还需要同步本地备注
                    DataMapper.updateRemarkName(bindInfo.getDevice_id(), et);
                    // 请求服务器修改绑定
                    mPresenter.modifyDeviceName(MKHelper.getToken(), et, bindInfo.getDevice_id());
                })
                .input(ViewHelper.getStringOrDefault("hint_edit_device_name", getContext(), R.string.hint_edit_device_name), "", (dialog1, input) -> {
                })
                .show();


        SizeUtils.setDialogTextSize(dialog);
        // Empties the input box whenever the dialog closes, whichever button closed it.
        dialog.setOnDismissListener(dialogInterface -> {
            TextView tvInput = dialog.getInputEditText();
            if (tvInput != null) {
                tvInput.setText("");
            }
        });
    }

    /**
     * Type 15 runs the local cleanup after an unbind and closes this screen, and type 14 redraws
     * the renamed row. Any other type does nothing.
     */
    @Override
    public void showAccountResult(DeviceOperatingResponse deviceOperatingResponse, int type) {
        if (type == 15) {
            ICDevice icDevice = new ICDevice();
            // The MAC removed from ScaleManager is bindInfo's MAC if it is non-empty. Otherwise it
            // is the stored record's mac_ble, but only when sn has exactly 12 characters. So an
            // empty MAC with an 11-character or null sn removes nothing.
            icDevice.b(bindInfo.getMac());
            // 先移除本地数据
            if (!StringUtils.isEmpty(bindInfo.getMac())) {
                ScaleManager.getInstance().removeDevice(icDevice);
            } else {
                DeviceInfo info = GreenDaoManager.getDeviceInfoByDeviceId(bindInfo.getDevice_id());
                if (info != null && info.getSn() != null && info.getSn().length() == 12) {
                    icDevice.b(info.getMac_ble());
                    ScaleManager.getInstance().removeDevice(icDevice);
                }
            }

            // 1901删除离线用户数据
            DeviceType deviceType = WeightDataUtils.getDeviceType(bindInfo);

            // Only these two device types have the video scale user setting deleted, and only if
            // one is stored.
            if (deviceType.equals(DeviceType.Device_1901) || deviceType.equals(DeviceType.Device_1913)) {
                UserSettingEntity entity = WeightDataUtils.getVideoScaleSetting();
                if (entity != null) {
                    GreenDaoManager.deleteUserSetting(entity.getId());
                }
            }

            // The bind record is deleted whether or not a ScaleManager device was removed.
            GreenDaoManager.deleteBindInfo(bindInfo.getKeyId());

            // Posted with icDevice.a() from the ICDevice prepared above, even when no ScaleManager
            // removal happened.
            EventBus.getDefault().post(new EventMessage(134, icDevice.a()));

            // The remembered last-bound name is cleared only if it exactly equals this device's
            // name.
            String lastBindCustomerDeviceName = MKHelper.getLastBindCustomerDevice();
            if (!TextUtils.isEmpty(lastBindCustomerDeviceName) && lastBindCustomerDeviceName.equals(bindInfo.getName())) {
                MKHelper.setLastBindCustomerDevice("");
            }

            ToastUtils.showShort(ViewHelper.getStringOrDefault("modify_success", getContext(), R.string.modify_success));
            pop();
        } else if (type == 14) {
            // The new name is already in bindInfo from the dialog, so redrawing its row is enough.
            refreshRemarkName();
            ToastUtils.showShort(ViewHelper.getStringOrDefault("modify_success", getContext(), R.string.modify_success));
        }
    }

    @Override
    public void showInfoResult(TokenResponse tokenResponse, int type) {

    }

    @Override
    public void showWeightResult(WeightInfo info, int type) {

    }

    @Override
    protected void setupData() {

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
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * Order matters: bindInfo must be read before deviceInfo is looked up by its device id.
     * refreshDetailList runs last because it needs both of them and the bound views.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ScaleManager.getInstance().addConnectListener(this);
        ScaleManager.getInstance().addBleStateListener(this);
        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), MKHelper.getThemeColorRes()));
        bindInfo = getArguments().getParcelable("value");
        deviceInfo = GreenDaoManager.getDeviceInfoByDeviceId(bindInfo.getDevice_id());
        toolbarTitle.setText(ViewHelper.getStringOrDefault("device_info", getContext(), R.string.device_info));
        toolBarImg.setImageResource(R.mipmap.iv_device_set);
        toolBarImg.setVisibility(View.VISIBLE);
        // The icon is tinted opaque white regardless of its drawable.
        toolBarImg.setColorFilter(Color.WHITE);
        toolBarImg.setOnClickListener(v -> {
            // The toolbar icon triggers the unbind request through requestUnbind.
            requestUnbind();
        });
        back.setOnClickListener(v -> {
            pop();
        });

        refreshDetailList();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_detail, container, false);
    }


    /**
     * Removes the same listeners initData added, so ScaleManager and EventBus stop calling this
     * fragment once its view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ScaleManager.getInstance().removeConnectListener(this);
        ScaleManager.getInstance().removeBleStateListener(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Runs on the main thread, so the list can be changed directly. Code 553 rebuilds from the
     * data already held. Code 8888 first reloads deviceInfo, but only when the event's MAC equals
     * bindInfo's exactly, so "AA:BB" does not match "aa:bb".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMsg(EventMessage eventMessage) {
        switch (eventMessage.getEventCode()) {
            case 553:
                refreshDetailList();
                break;
            case 8888:
                String mac = eventMessage.getStrValue();
                if (bindInfo != null && !TextUtils.isEmpty(mac) && mac.equals(bindInfo.getMac())) {
                    AppLogger.logVerbose(tagName, "XXX EventRefreshDeviceDetailActivityByUpdateOtaInfo event mac:" + mac);
                    deviceInfo = GreenDaoManager.getDeviceInfoByDeviceId(bindInfo.getDevice_id());
                    refreshDetailList();
                }
                break;
            default:
                break;
        }
    }

    /**
     * DeviceModule receives this fragment itself, and the built component injects into it.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerDeviceComponent.builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    /**
     * The MAC is compared ignoring case against deviceInfo, unlike the 8888 event. Only the first
     * type-3 row is redrawn. This needs adapter to be set; without deviceInfo nothing is redrawn.
     */
    @Override
    public void onConnectStateChanged(ConnectedDevice device, ConnectState state) {
        if (deviceInfo != null && device.getMac().equalsIgnoreCase(deviceInfo.getMac())) {
            int index = -1;
            List<MultiItemEntity> list = adapter.getData();
            for (int i = 0; i < list.size(); i++) {
                SettingItem item = (SettingItem) list.get(i);
                if (3 == item.getItemType()) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Reacts only to Bluetooth turning off and does not check deviceInfo, so adapter is read on
     * every Off event. Only the first type-3 row is rebound.
     */
    @Override
    public void onBleStateChanged(BluetoothState state) {
        if (BluetoothState.Off == state) {
            int index = -1;
            List<MultiItemEntity> list = adapter.getData();
            for (int i = 0; i < list.size(); i++) {
                SettingItem item = (SettingItem) list.get(i);
                if (3 == item.getItemType()) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                adapter.notifyItemChanged(index);
            }
        }
    }
}

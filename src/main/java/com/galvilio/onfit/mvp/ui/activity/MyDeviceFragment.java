/*
 * Shows the bound devices for the uid from MKHelper in a list, loaded from the local GreenDao
 * store, and lets the user rename or unbind each one. Row buttons send requests through the
 * injected DevicePresenter, and its answers come back through showAccountResult, which updates the
 * list and the local data. initData, onSupportVisible and EventBus event 121 all refill deviceList
 * in place. initAdapter then either builds the adapter on that list or hands the refreshed list to
 * the existing adapter. The click handlers and the result callback share the rename dialog and the
 * row fields position, bindInfo and unbindingInfo.
 */
package com.galvilio.onfit.mvp.ui.activity;

import com.galvilio.onfit.app.base.EventMessage;

import app.metrics.DataMapper;

import app.scale.ScaleManager;

import mvp.contract.ResultView;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.DeviceModule;
import app.injection.DaggerDeviceComponent;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvilio.icdevicemanager.model.device.ICDevice;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.galvilio.onfit.bj.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.DeviceOperatingResponse;
import com.galvilio.onfit.mvp.model.response.TokenResponse;
import com.galvilio.onfit.mvp.presenter.DevicePresenter;
import com.galvilio.onfit.mvp.ui.adapter.MyDeviceListAdapter;
import com.galvilio.onfit.widget.RecycleViewDivider;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDeviceFragment extends SurperFragment<DevicePresenter> implements ResultView {

    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.rcy_my_device)
    RecyclerView rcyMyDevice;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private MyDeviceListAdapter adapter;
    /**
     * Rename dialog, built on the first rename tap and reused after that; onDestroyView drops it
     * so that the next tap builds a fresh one.
     */
    private MaterialDialog dialog;
    /**
     * Index of the last row whose child button was tapped; both the rename confirm callback and
     * the rename success result use it.
     */
    private int position;

    private BindInfo bindInfo;
    /**
     * Raw list of BindInfo rows. After the first load it is cleared and refilled rather than
     * replaced, so the adapter built on this object sees the new rows.
     */
    private List deviceList;
    /**
     * Cleared as soon as case 15 consumes it, so only the first success result for a request
     * removes anything.
     */
    private BindInfo unbindingInfo;
    /**
     * Tint for the toolbar and rows, set in setupData; it must be set before initAdapter first
     * builds the adapter, or the adapter gets the default 0.
     */
    private int themeColor;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * On the first call it builds the adapter over deviceList and wires the row button handlers.
     * On later calls it reattaches the same adapter if the RecyclerView lost it and passes in the
     * refreshed list.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new MyDeviceListAdapter(deviceList);
            adapter.setTintColor(themeColor);
            rcyMyDevice.setAdapter(adapter);
            // The row index and its BindInfo are stored in fields because the rename dialog and
            // the rename result act later on "the last tapped row", not on the row that started
            // the request. The device of the unbind request is kept apart in unbindingInfo.
            adapter.setOnItemChildClickListener((adapter, view, position) -> {
                this.position = position;
                // The lambda's own adapter parameter shadows the field, so the field is reached
                // through this.adapter.
                bindInfo = this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btn_delete:
                        unbindingInfo = bindInfo;
                        // The token comes from MKHelper; the result arrives later in
                        // showAccountResult with what equal to 15.
                        mPresenter.unbindDevice(MKHelper.getToken(), bindInfo.getDevice_id(), bindInfo.getMac());
                        break;
                    case R.id.tv_modify:
                        // Reusing the dialog keeps its listeners. They read position and bindInfo
                        // only when pressed, so they act on the row tapped just now.
                        if (dialog != null) {
                            dialog.show();
                        } else {
                            dialog = new MaterialDialog.Builder(view.getContext())
                                    .title(ViewHelper.getStringOrDefault("edit_device_name",getContext(),R.string.edit_device_name))/*设置标题*/
                                    .inputType(InputType.TYPE_CLASS_TEXT)
                                    .negativeText(ViewHelper.getStringOrDefault("cancel",getContext(),R.string.cancel))
                                    .onNegative((dialog, which) -> this.dialog.dismiss())
                                    .positiveText(ViewHelper.getStringOrDefault("confirm",getContext(),R.string.confirm))
                                    .onPositive((dialog, which) -> {
                                        // Example of the length rule: "  ab " trims to "ab" (2
                                        // chars) and passes. "a" or a 21-character name shows the
                                        // alert_tips5 toast, and nothing is saved.
                                        String value = this.dialog.getInputEditText().getText().toString().trim();
                                        if (StringUtils.isTrimEmpty(value) || value.length() < 2 || value.length() > 20) {
                                            ToastUtils.showShort(ViewHelper.getStringOrDefault("alert_tips5",getContext(),R.string.alert_tips5));
                                            return;
                                        }
                                        // bindInfo was read from this same row, so both references
                                        // normally point at one object; the timestamps are copied
                                        // onto bindInfo before the local record is written.
                                        this.adapter.getItem(this.position).setRemark_name(value);
                                        bindInfo.setRemark_name(value);
                                        bindInfo.setUpdated_at(this.adapter.getItem(this.position).getUpdated_at());
                                        bindInfo.setCreated_at(this.adapter.getItem(this.position).getCreated_at());
                                        // The local record is renamed at once, before the server
                                        // answers; the success path in case 14 only refreshes the
                                        // row.
                                        DataMapper.updateRemarkName(bindInfo.getDevice_id(), value);
                                        mPresenter.modifyDeviceName(MKHelper.getToken(), value, bindInfo.getDevice_id());
                                    })
                                    .input(ViewHelper.getStringOrDefault("hint_edit_device_name",getContext(),R.string.hint_edit_device_name), "", (dialog, input) -> {

                                    })
                                    .show();
                            // Applies the shared text size to the dialog once it is shown.
                            SizeUtils.setDialogTextSize(dialog);
                            // Clearing the input on every dismiss means a reopened dialog starts
                            // empty rather than showing the last name typed.
                            dialog.setOnDismissListener(dialogInterface -> {
                                TextView textView = this.dialog.getInputEditText();
                                if (textView != null) {
                                    textView.setText("");
                                }
                            });
                        }
                        break;
                }
            });
        } else {
            // The adapter field outlives view recreation, so a newly created RecyclerView may not
            // have it attached yet.
            if (rcyMyDevice.getAdapter() != adapter) {
                rcyMyDevice.setAdapter(adapter);
            }
            adapter.setNewData(deviceList);
        }
    }

    public static MyDeviceFragment newInstance() {
        MyDeviceFragment fragment = new MyDeviceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showWeightResult(WeightInfo res, int what) {

    }

    @Override
    public void showAccountResult(DeviceOperatingResponse res, int what) {
        // what selects the request kind; codes other than 14 and 15 are ignored here.
        switch (what) {
            // device unbound
            case 15:
                // Unbind success: the scale connection is dropped by MAC, then the stored row and
                // the local record are removed. The device is the one the unbind request was sent
                // for.
                if (unbindingInfo == null) {
                    break;
                }
                // The field is cleared before the work starts, so a repeated success result finds
                // null and does nothing.
                BindInfo unbound = unbindingInfo;
                unbindingInfo = null;
                // A new ICDevice is built from the unbound row's MAC, not looked up, and is then
                // passed to ScaleManager.removeDevice.
                ICDevice device = new ICDevice();
                device.b(unbound.getMac());
                ScaleManager.getInstance().removeDevice(device);
                // The row is found again by keyId because the list may have been reloaded since
                // the tap, which can shift or drop it. If the row is gone, only the local record
                // is deleted.
                int index = indexOfBindInfo(unbound);
                if (index >= 0) {
                    adapter.remove(index);
                }
                GreenDaoManager.deleteBindInfo(unbound.getKeyId());
                break;
            // device renamed
            case 14:
                ToastUtils.showShort(ViewHelper.getStringOrDefault("modify_success",getContext(),R.string.modify_success));
                // Redraws the row at the last tapped index, whose name the dialog callback already
                // changed. If another row was tapped in between, that other row is redrawn
                // instead.
                adapter.notifyItemChanged(position);
                break;
        }
    }

    /**
     * Linear search by keyId with Objects.equals, so two null keyIds count as a match; returns -1
     * when no row matches or the list is empty.
     */
    private int indexOfBindInfo(BindInfo info) {
        List<BindInfo> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (Objects.equals(data.get(i).getKeyId(), info.getKeyId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void showInfoResult(TokenResponse res, int what) {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Log.i(tagName, "onSupportVisible");
        // Reloads from the local store every time the fragment becomes visible, so devices changed
        // on other screens show up on return.
        List list = GreenDaoManager.listBindInfos(MKHelper.getUid());
        if (deviceList == null) {
            deviceList = new ArrayList();
        } else {
            deviceList.clear();
        }
        deviceList.addAll(list);
        initAdapter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        // Event 121 repeats the reload done in onSupportVisible. It runs on the main thread
        // because of ThreadMode.MAIN, which initAdapter needs in order to touch the views.
        switch (event.getEventCode()) {
            // bound device list changed
            case 121:
                List list = GreenDaoManager.listBindInfos(MKHelper.getUid());
                if (deviceList == null) {
                    deviceList = new ArrayList();
                } else {
                    deviceList.clear();
                }
                deviceList.addAll(list);
                initAdapter();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Consumes back by closing the host activity; HomeActivity is started only when no
        // activity is attached. Returning true stops the default back handling.
        SecondActivity activity = (SecondActivity) getActivity();
        if(null != activity) {
            activity.finish();
        } else {
            ActivityUtils.startActivity(HomeActivity.class);
        }
        return true ;
    }

    @Override
    protected void setupData() {
        // requireNonNull throws if the fragment has no context; the colour resource id comes from
        // MKHelper's stored theme.
        themeColor = Objects.requireNonNull(getContext()).getResources().getColor(MKHelper.getThemeColorRes());
        toolbar.setBackgroundColor(themeColor);
    }

    @Override
    public void setData(Object data) {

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

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(tagName, "initData");
        // Registration is guarded so a repeated initData call does not register twice; onDestroy
        // undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        toolbarTitle.setText(ViewHelper.getStringOrDefault("title_my_device",getContext(),R.string.title_my_device));
        toolBarImg.setVisibility(View.VISIBLE);
        // The first load replaces deviceList; every later load refills this same object in place.
        deviceList = new ArrayList();
        List list = GreenDaoManager.listBindInfos(MKHelper.getUid());
        deviceList.addAll(list);
        rcyMyDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        RecycleViewDivider divider = new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL,
                SizeUtils.dp2px(10), getResources().getColor(R.color.white_smoke));
        rcyMyDevice.addItemDecoration(divider);
        // A plain row tap opens the detail screen for that BindInfo; child buttons are handled by
        // the adapter listener in initAdapter.
        rcyMyDevice.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BindInfo bindInfo = (BindInfo) adapter.getItem(position);
                start(DeviceDetailFragment.newInstance(bindInfo));
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_device, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping the dialog here means the next rename tap builds it against the new view's
        // context.
        dialog = null;
        super.onDestroyView();
    }

    @OnClick({R.id.tool_bar_img,R.id.tool_bar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tool_bar_img:
                start(SelectDeviceTypeToAddFragment.newInstance());
                break;
            case R.id.tool_bar_back:
                // Pops back when a fragment sits below this one; otherwise it closes the host
                // activity.
                if(null != getPreFragment()) {
                    pop();
                } else {
                    SecondActivity activity = (SecondActivity) getActivity();
                    activity.finish();
                }
                break;
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Passes this fragment to DeviceModule and injects the built DeviceComponent into it.
        DaggerDeviceComponent
                .builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        showDefaultLoading();
    }
}

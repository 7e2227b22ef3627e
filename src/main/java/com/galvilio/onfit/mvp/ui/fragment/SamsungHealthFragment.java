/*
 * Shows a switch that turns syncing of weight data with the health data SDK on or off and stores
 * that choice through MKHelper. Turning the switch on creates a HealthDataStore and connects it.
 * connectionCallback then marks sync enabled when write permission for weight is already held, or
 * calls requestPermissions, whose answer arrives in permissionResultListener. A denial or a
 * connection failure clears the flag and the switch and shows a dialog. The permission dialog's
 * confirm sets permissionRequested and turns the switch back on, so the retry follows the same
 * path. Turning the switch off or destroying the fragment disconnects the store if one was
 * created.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import com.galvilio.onfit.app.base.EventMessage;

import mvp.contract.HomeView;

import logging.timber.LogRoot;

import app.injection.UserComponent;

import app.di.UserModule;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.galvilio.onfit.widget.SwitchPlus;
import com.jess.arms.di.component.AppComponent;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthResultHolder;
import com.tencent.mars.xlog.Log;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class SamsungHealthFragment extends SurperFragment<UserPresenter> implements HomeView {

    /**
     * These fields are filled by SamsungHealthFragment_ViewBinding and become null once it is
     * unbound.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv)
    androidx.appcompat.widget.AppCompatImageView iv;
    @BindView(R.id.switchBtn)
    SwitchPlus switchBtn;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv)
    androidx.appcompat.widget.AppCompatTextView tv;

    /**
     * Null until the switch is first turned on; each switch-on replaces it, and the permission
     * helpers, the off branch and onDestroy use the latest store.
     */
    private HealthDataStore healthStore;
    /**
     * Set true only by the permission dialog's confirm button and reset after the next permission
     * result, so a retried request that is denied again does not reopen the dialog.
     */
    private boolean permissionRequested = false;

    /**
     * Every store created by connectHealthService shares this listener, and its callbacks hide the
     * loading indicator that connectHealthService showed.
     */
    private final HealthDataStore.ConnectionListener connectionCallback = new HealthDataStore.ConnectionListener() {
        @Override
        public void onDisconnected() {
            LogRoot.debug(tagName + " 失去连接");
        }

        @Override
        public void onConnectionFailed(final HealthConnectionErrorResult exception) {
            LogRoot.debug(tagName + " 连接失败 onConnectionFailed");
            hideDefaultLoading();
            // Display alert on the screen.
            showConnectionFailedDialog(exception);
        }

        @Override
        public void onConnected() {
            LogRoot.debug(tagName + " 连接成功 去申请权限");
            hideDefaultLoading();
            // Request the permissions only if they are not granted yet.
            if (isPermissionAcquired()) {
                MKHelper.setSamsungHealth(true);
            } else {
                requestPermissions();
            }
        }
    };

    private final HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult> permissionResultListener =
            permissionResult -> {
                // The map holds one Boolean per requested key, and a single FALSE counts as a
                // denial.
                Map resultMap = permissionResult.getResultMap();

                if (resultMap.containsValue(Boolean.FALSE)) {
                    // Get the permission denial state
                    MKHelper.setSamsungHealth(false);
                    // The binding may already have been cleared when this callback arrives, which
                    // leaves switchBtn null.
                    if (switchBtn != null) {
                        switchBtn.setChecked(false);
                    }
                    // Example: the user confirms the dialog, so permissionRequested becomes true
                    // and the switch reconnects; if the request is denied again, the flag and
                    // switch go off, the dialog is skipped, and the reset below lets a later
                    // denial show it again.
                    if (!permissionRequested) {
                        showPermissionAlarmDialog();
                    }
                    permissionRequested = false;
                } else {
                    MKHelper.setSamsungHealth(true);
                    // Only a fresh grant posts this event to the default EventBus.
                    EventBus.getDefault().post(new EventMessage(127, -1L));
                    LogRoot.debug(tagName + "  获得权限.");
                }
            };


    /**
     * Shows the loading indicator, which the connection callbacks hide. An exception from
     * connectService is logged and swallowed, and the new store is returned either way.
     */
    private HealthDataStore connectHealthService() {
        showDefaultLoading();
        healthStore = new HealthDataStore(getContext(), connectionCallback);
        try {
            LogRoot.debug(tagName + " 去连接服务");
            healthStore.connectService();
        } catch (final Exception e) {
            LogRoot.debug(tagName + "Connection fails.");
            e.printStackTrace();
        }
        return healthStore;
    }

    /**
     * Needs a connected healthStore, so it is reached only from onConnected. If an exception is
     * thrown before the listener is set, it is only logged and no result ever reaches
     * permissionResultListener.
     */
    private void requestPermissions() {
        // Create a HealthPermissionManager instance to acquire related permissions.
        HealthPermissionManager pmsManager = new HealthPermissionManager(healthStore);
        try {
            // Obtain the permissions for the Weight
            Set<HealthPermissionManager.PermissionKey> WeightSet = new HashSet<>();
            WeightSet.add(new HealthPermissionManager.PermissionKey(
                    "com.samsung.health.weight", HealthPermissionManager.PermissionType.WRITE));
            pmsManager.requestPermissions(WeightSet, getActivity()).setResultListener(permissionResultListener);
        } catch (Exception e) {
            LogRoot.debug("%s%s", tagName, e.toString());
        }

    }


    /**
     * Builds the same single write key that requestPermissions builds inline, so the check and the
     * request cover the same permission.
     */
    private Set buildWritePermissionSet() {
        Set<HealthPermissionManager.PermissionKey> WeightSet = new HashSet<HealthPermissionManager.PermissionKey>();
        WeightSet.add(new HealthPermissionManager.PermissionKey("com.samsung.health.weight", HealthPermissionManager.PermissionType.WRITE));
        return WeightSet;
    }

    /**
     * Returns true only when no value in the result map is FALSE, which includes an empty map; any
     * exception counts as not acquired.
     */
    private boolean isPermissionAcquired() {
        LogRoot.debug(tagName + "  检测权限是否已经获得");
        HealthPermissionManager pmManager = new HealthPermissionManager(healthStore);
        try {
            LogRoot.debug(tagName + "  isPermissionAcquired.");
            // Check whether the app has permissions
            Map resultMap = pmManager.isPermissionAcquired(buildWritePermissionSet());

            if (resultMap.containsValue(Boolean.FALSE)) {
                return false;
            }
        } catch (Exception e) {
            LogRoot.debug(tagName + "检测权限是否已经获得 异常 " + e.getMessage());
            return false;
        }
        // Check whether the permissions that this application needs are acquired by using the acquired
        // result list.
        return true;
    }

    public SamsungHealthFragment() {
    }

    /**
     * Attaches an empty argument Bundle.
     */
    public static SamsungHealthFragment newInstance() {
        SamsungHealthFragment fragment = new SamsungHealthFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The switch is restored from the saved flag before the listener is attached, so restoring
        // its checked state does not start a connection.
        switchBtn.setActColor(ContextCompat.getColor(getContext(), MKHelper.getThemeColorRes()));
        switchBtn.setChecked(MKHelper.isSamsungHealthEnabled());
        toolbarTitle.setText(R.string.samsung_health);
        toolbar.setBackgroundResource(MKHelper.getThemeColorRes());
        // Turning it on leaves the flag to the connection and permission callbacks; turning it off
        // disconnects any existing store and clears the flag at once.
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                Log.v(tagName, "switchBtn true");
                connectHealthService();
            }else {
                if (healthStore != null) {
                    healthStore.disconnectService();
                }
                MKHelper.setSamsungHealth(false);
            }
        });
    }

    // Makes the dialog 90% of the screen width and centers it.
    private void setDialogWidth(AlertDialog dialog) {
        Window window = dialog.getWindow();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: a 1080-pixel-wide display gives 972, and the int cast truncates fractions, so
        // 1085 gives 976 rather than 976.5.
        lp.width = (int) (display.getWidth() * 0.9);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    // Turns the sync off and tells the user why the connection failed.
    private void showConnectionFailedDialog(final HealthConnectionErrorResult e) {
        // Returns without touching the flag or the switch when no live activity can host the
        // dialog.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        String message;
        // The flag is cleared before the dialog is built, so sync stays off whichever button the
        // user presses.
        MKHelper.setSamsungHealth(false);
        switchBtn.setChecked(false);
        LogRoot.debug(tagName + "提示连接失败窗口");
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());

        // Only errors with a resolution get a code-specific message; any other code with a
        // resolution falls to the generic text below, and errors without one get the not-available
        // text.
        if (e.hasResolution()) {
            switch (e.getErrorCode()) {
                case 9:
                    // The user has to agree first.
                    message = ViewHelper.getStringOrDefault("samsung_req_agree", getContext(), R.string.samsung_req_agree);
                    break;
                case 2:
                    // Health Platform has to be installed.
                    message = ViewHelper.getStringOrDefault("samsung_msg_install", getContext(), R.string.samsung_msg_install);
                    break;
                case 4:
                    // Health Platform version should be update.
                    message = ViewHelper.getStringOrDefault("samsung_req_upgrade", getContext(), R.string.samsung_req_upgrade);
                    break;
                case 6:
                    // Health data API should be enabled in settings.
                    message = ViewHelper.getStringOrDefault("samsung_req_enable", getContext(), R.string.samsung_req_enable);
                    break;
                default:
                    message = ViewHelper.getStringOrDefault("samsung_req_available", getContext(), R.string.samsung_req_available);
                    break;
            }
        } else {
            message = ViewHelper.getStringOrDefault("samsung_connect_not_available", getContext(), R.string.samsung_connect_not_available);
        }
        alert.setMessage(message);

        // resolve() runs only when e.hasResolution() is true. Otherwise the confirm button just
        // closes the dialog, and no cancel button is added.
        alert.setPositiveButton(ViewHelper.getStringOrDefault("confirm", getContext(), R.string.confirm),
                (dialog, id) -> {
                    if (e.hasResolution()) {
                        e.resolve(getActivity());
                    }
                });
        if (e.hasResolution()) {
            alert.setNegativeButton(R.string.cancel, null);
        }
        AlertDialog dialog = alert.create();
        dialog.show();
        // The width is applied after show(), the same order showPermissionAlarmDialog uses.
        setDialogWidth(dialog);
    }


    // Tells the user that the permission was not granted and offers to ask again.
    private void showPermissionAlarmDialog() {
        // The same guard as in showConnectionFailedDialog: no dialog is shown without a live
        // activity.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        hideDefaultLoading();
        LogRoot.debug(tagName + "  showPermissionAlarmDialog 弹窗提示.");
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());

        alert.setTitle(R.string.app_name)
                .setMessage(ViewHelper.getStringOrDefault("samsung_msg_permission_not_grant", getContext(), R.string.samsung_msg_permission_not_grant))
                .setPositiveButton(ViewHelper.getStringOrDefault("confirm", getContext(), R.string.confirm),
                        (dialog, id) -> {
                            permissionRequested = true;
                            // Turning the switch back on reconnects the store, and the request is
                            // made again once it is connected.
                            switchBtn.setChecked(true);
                        })
                .setNegativeButton(ViewHelper.getStringOrDefault("cancel", getContext(), R.string.cancel),
                        null);
        AlertDialog dialog = alert.create();
        dialog.show();
        setDialogWidth(dialog);
    }


    @Override
    protected void setupData() {

    }

    @Override
    public void showLoading2(){

    }

    @Override
    public void hideLoading() {
        // Forwards to HomeView's default implementation, as launchActivity, killMyself and
        // showLoading also do.
        HomeView.super.hideLoading();
    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_samsung_healthy, container, false);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        HomeView.super.launchActivity(intent);
    }

    @Override
    public void killMyself() {
        HomeView.super.killMyself();
    }


    /**
     * The generated binding calls this from the back view's debounced click listener.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        pop();
    }

    @Override
    public void onDestroy() {
        // super.onDestroy() runs before the store is disconnected.
        super.onDestroy();
        // disconnectService() is called only if the switch ever created a store.
        if (healthStore != null) {
            healthStore.disconnectService();
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        UserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build().injectSamsungHealth(this);
    }

    @Override
    public void showLoading() {
        HomeView.super.showLoading();
    }
    @Override
    public void showWeightDetail(WeightInfo weightInfo, int size) {
    }

    @Override
    public void showSummaryResult(AppSetResponse response, int count) {
    }

    @Override
    public void showCalories(SerCalResp response) {
    }

    @Override
    public void showHomeResult(MeasurementListsResponse response, int count) {
    }

    @Override
    public void showRankResult(LoginInfo response, int count) {
    }
}

/*
 * Lets the user turn weight data sharing with Samsung Health on or off through one switch, and
 * keeps the on/off state in MKHelper. Turning the switch on shows a loading indicator and connects
 * a new HealthDataStore. The connection listener then either enables the feature, when weight read
 * and write permission is already held, or asks for that permission, and the permission listener
 * records the outcome. Connection failures and refused permissions turn the switch back off, clear
 * the stored flag and show a dialog that offers to resolve the problem or ask again. Turning the
 * switch off, or destroying the activity, disconnects the current store.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.injection.UserComponent;
import app.di.UserModule;
import mvp.contract.HomeView;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import logging.timber.LogRoot;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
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

/**
 * Samsung Health configuration（三星健康）
 */
public class SamsungHealthActivity extends SuperActivity<UserPresenter> implements HomeView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.switch_btn)
    SwitchPlus switchBtn;
    @BindView(R.id.tv)
    AppCompatTextView tv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Null until the switch is first turned on. Each connect disconnects the previous store and
     * replaces it with a new one, so switch-off and onDestroy need only disconnect the latest one.
     */
    private HealthDataStore healthStore;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_samsung_health;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The switch's first state comes from the stored flag, which this activity sets to true
        // only after weight read and write permission has been confirmed. It therefore reflects
        // the last successful grant, not a live check of the connection.
        toolbarTitle.setText(R.string.samsung_title);
        toolbar.setBackgroundResource(MKHelper.getThemeColorRes());
        switchBtn.setActColor(getResources().getColor(MKHelper.getThemeColorRes()));
        switchBtn.setChecked(MKHelper.isSamsungHealthEnabled());
        tv.setText(ViewHelper.getStringOrDefault("samsung_connect_tips", this, R.string.samsung_connect_tips));

        if (MKHelper.isSamsungHealthEnabled()) {//权限是否获得
            switchBtn.setChecked(true);
        }
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a change made by the user's touch goes on. The listeners below call
            // setChecked(false) themselves, and without this check those calls would run the off
            // branch again and disconnect and clear the flag a second time.
            if (!buttonView.isPressed()) {
                return;
            }
            if (isChecked) {
                Log.v(tagName, " true");
                connectHealthService();
            } else {
                // healthStore is still null if the switch was never turned on in this activity
                // instance, for example when it started checked from the stored flag.
                if (healthStore != null) {
                    healthStore.disconnectService();
                }
                // The flag is cleared at once rather than in onDisconnected, which only logs.
                MKHelper.setSamsungHealth(false);
            }
        });
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // UserModule receives this activity as its HomeView, so calls the presenter makes on that
        // view land on the methods below.
        UserComponent//如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))//请将UserModule()第一个参数设置为HomeView的实现类,否则会报空
                .build()
                .injectSamsungHealth(this);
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
    public void hideLoading2() {
    }

    @Override
    public void showHomeResult(MeasurementListsResponse result, int type) {
    }

    @Override
    public void showSummaryResult(AppSetResponse result, int action) {
    }

    @Override
    public void showRankResult(LoginInfo result, int type) {
    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void showWeightDetail(WeightInfo weightInfo, int type) {
    }

    @Override
    public void showCalories(SerCalResp result) {
    }

    /**
     * Shared by every store that connectHealthService creates. Both onConnected and
     * onConnectionFailed hide the loading indicator that was shown before connecting.
     */
    private final HealthDataStore.ConnectionListener connectionListener = new HealthDataStore.ConnectionListener() {
        @Override
        public void onConnected() {
            LogRoot.debug(tagName + " 连接成功 去申请权限");
            hideDefaultLoading();
            // Permission checks need the store from the connect, so they happen only once it
            // reports connected. If weight read and write are both already granted, the feature is
            // enabled at once; otherwise the permission request is shown and permissionListener
            // records the result.
            if (isPermissionAcquired()) {
                MKHelper.setSamsungHealth(true);
            } else {
                requestPermissions();
            }
        }

        @Override
        public void onConnectionFailed(HealthConnectionErrorResult error) {
            LogRoot.debug(tagName + " 连接失败 onConnectionFailed");
            hideDefaultLoading();
            showConnectionErrorDialog(error);
        }

        @Override
        public void onDisconnected() {
            LogRoot.debug(tagName + " 失去连接");
        }
    };

    /**
     * A single refused key makes the whole grant count as refused. For example, {weight
     * WRITE=true, weight READ=false} contains FALSE, so the flag is cleared, the switch is
     * unchecked and a dialog offers to ask again.
     */
    private final HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult> permissionListener = result -> {
        // 请求权限之后必定会在这返回。
        Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = result.getResultMap();
        // 如果权限请求未全部成功，提示并继续请求。
        if (resultMap.containsValue(Boolean.FALSE)) {
            MKHelper.setSamsungHealth(false);
            LogRoot.debug(tagName + "  showPermissionAlarmDialog FALSE.");
            if (switchBtn != null) {
                switchBtn.setChecked(false);
            }
            showPermissionAlarmDialog();
        } else {
            // 权限请求已完成并成功。
            MKHelper.setSamsungHealth(true);
            LogRoot.debug(tagName + "  获得权限.");
        }
    };

    /**
     * 建立与Samsung Health的连接,检查该设备是否支持以及安装了Samsung Health。
     */
    private HealthDataStore connectHealthService() {
        // An exception from connectService is caught and only logged here, so the switch and the
        // stored flag are left as they were. The returned store is the same one now held in
        // healthStore, and the caller in initData ignores it.
        showDefaultLoading();
        if (healthStore != null) {
            healthStore.disconnectService();
        }
        healthStore = new HealthDataStore(this, connectionListener);
        try {
            LogRoot.debug(tagName + " 去连接服务");
            healthStore.connectService();
        } catch (Exception e) {
            LogRoot.debug(tagName + "Connection fails.");
            e.printStackTrace();
        }
        return healthStore;
    }

    /**
     * 创建一个包含您想要读取或写入的健康数据项目信息的权限集。
     */
    private Set createPermissionSet() {
        // Two keys for the same data type, one per permission type. This set must stay in step
        // with the keys built in requestPermissions, or the check and the request would cover
        // different permissions.
        Set<HealthPermissionManager.PermissionKey> tempset = new HashSet<>();
        tempset.add(new HealthPermissionManager.PermissionKey("com.samsung.health.weight", HealthPermissionManager.PermissionType.WRITE));
        tempset.add(new HealthPermissionManager.PermissionKey("com.samsung.health.weight", HealthPermissionManager.PermissionType.READ));
        return tempset;
    }

    /**
     * 检查应用是否已被授予访问数据的权限。
     */
    private boolean isPermissionAcquired() {
        LogRoot.debug(tagName + "  检测权限是否已经获得");
        HealthPermissionManager pmsManager = new HealthPermissionManager(healthStore);
        boolean isResult;
        try {
            LogRoot.debug(tagName + "  isPermissionAcquired.");
            // resultMap maps each key to whether it is held, and the method returns true only when
            // no value is FALSE. For example, both true gives isResult false and a result of true.
            // Any exception counts as not granted, which sends onConnected on to
            // requestPermissions.
            Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = pmsManager.isPermissionAcquired(createPermissionSet());
            isResult = resultMap.containsValue(Boolean.FALSE);
        } catch (Exception e) {
            LogRoot.debug(tagName + "检测权限是否已经获得 异常 " + e.getMessage());
            return false;
        }
        return !isResult;
    }

    /**
     * 如果Samsung Health未将所有未允许的数据类型权限,那么可以尝试如下代码，请求所需的Health提供的权限。
     */
    private void requestPermissions() {
        // The request shows the permission screen over this activity, and its answer comes back
        // through permissionListener. An exception while building or sending the request is only
        // logged.
        HealthPermissionManager pmsManager = new HealthPermissionManager(healthStore);
        try {
            Set<HealthPermissionManager.PermissionKey> pmsKeySet = new HashSet<>();
            pmsKeySet.add(new HealthPermissionManager.PermissionKey("com.samsung.health.weight", HealthPermissionManager.PermissionType.WRITE));
            pmsKeySet.add(new HealthPermissionManager.PermissionKey("com.samsung.health.weight", HealthPermissionManager.PermissionType.READ));
            pmsManager.requestPermissions(pmsKeySet, this).setResultListener(permissionListener);
        } catch (Exception e) {
            LogRoot.debug("%s%s", tagName, e.toString());
        }
    }

    private void adjustDialogWidth(AlertDialog dialog) {
        Window window = dialog.getWindow();
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes(); //获取对话框当前的参数值
        // Width is 90% of the display width cut to an int; for example, 1080 px gives 972. It is
        // applied to the dialog's window after show().
        lp.width = (int) (d.getWidth() * 0.9);  //宽度设置为屏幕的0.9
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * 连接失败提示
     */
    private void showConnectionErrorDialog(HealthConnectionErrorResult error) {
        // While the activity is finishing, nothing is shown, and the switch and flag are also left
        // unchanged.
        if (isFinishing()) {
            return;
        }
        MKHelper.setSamsungHealth(false);
        switchBtn.setChecked(false);
        LogRoot.debug(tagName + "提示连接失败窗口");
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        if (error.hasResolution()) {
            // The error code picks the message by string key: 2 uses samsung_msg_install, 4
            // samsung_req_upgrade, 6 samsung_req_enable, 9 samsung_req_agree, and any other
            // resolvable code samsung_req_available. An error without a resolution gets
            // samsung_connect_not_available and only a confirm button.
            switch (error.getErrorCode()) {
                case 2:
                    alert.setMessage(ViewHelper.getStringOrDefault("samsung_msg_install", this, R.string.samsung_msg_install));
                    break;
                case 4:
                    alert.setMessage(ViewHelper.getStringOrDefault("samsung_req_upgrade", this, R.string.samsung_req_upgrade));
                    break;
                case 6:
                    alert.setMessage(ViewHelper.getStringOrDefault("samsung_req_enable", this, R.string.samsung_req_enable));
                    break;
                case 9:
                    alert.setMessage(ViewHelper.getStringOrDefault("samsung_req_agree", this, R.string.samsung_req_agree));
                    break;
                default:
                    alert.setMessage(ViewHelper.getStringOrDefault("samsung_req_available", this, R.string.samsung_req_available));
                    break;
            }
        } else {
            alert.setMessage(ViewHelper.getStringOrDefault("samsung_connect_not_available", this, R.string.samsung_connect_not_available));
        }
        alert.setPositiveButton(ViewHelper.getStringOrDefault("confirm", this, R.string.confirm),
                (dialog, id) -> {
                    // Confirm calls resolve(this) only for resolvable errors. The switch stays off
                    // afterwards until the user turns it on again, which starts a fresh connect.
                    if (error.hasResolution()) {
                        error.resolve(this);
                    }
                });
        if (error.hasResolution()) {
            alert.setNegativeButton(R.string.cancel, null);
        }
        AlertDialog dialog = alert.create();
        dialog.show();
        adjustDialogWidth(dialog);
    }

    /**
     * 权限提示
     */
    private void showPermissionAlarmDialog() {
        if (isFinishing()) {
            return;
        }
        hideDefaultLoading();
        LogRoot.debug(tagName + "  showPermissionAlarmDialog 弹窗提示.");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Confirm goes straight back to requestPermissions on the current healthStore. Cancel
        // leaves the switch off and the flag cleared, as permissionListener set them.
        builder.setTitle(R.string.tips)
                .setMessage(ViewHelper.getStringOrDefault("samsung_msg_permission_not_grant", this, R.string.samsung_msg_permission_not_grant))
                .setPositiveButton(ViewHelper.getStringOrDefault("confirm", this, R.string.confirm),
                        (dialog, which) -> requestPermissions())
                .setNegativeButton(ViewHelper.getStringOrDefault("cancel", this, R.string.cancel), null);
        AlertDialog dialog = builder.create();
        dialog.show();
        adjustDialogWidth(dialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects the latest store when the activity is destroyed. The flag in MKHelper is
        // kept, so the switch starts in the same state next time.
        if (healthStore != null) {
            healthStore.disconnectService();
        }
    }

}

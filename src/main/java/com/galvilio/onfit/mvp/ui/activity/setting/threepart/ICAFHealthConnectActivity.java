/*
 * Settings screen with one switch that turns Health Connect sync on and off. The switch shows
 * checked only when the stored "SP_HEALTH_CONNECT" flag is true and the permission check returns
 * 1. refreshSwitchState recomputes this at start, after each change and on onRestart. Turning the
 * switch on runs a permission check: code 3 shows the unavailable dialog and code 1 stores true.
 * Any other code either shows the dialog or launches the permission request, whose callback checks
 * permission again. Turning the switch off stores false.
 */
package com.galvilio.onfit.mvp.ui.activity.setting.threepart;

import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.health.connect.client.PermissionController;

import app.ui.dialog.DialogHelper;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.widget.ICMSwitchButton;

import java.util.Set;

import me.yokeyword.fragmentation.SupportActivity;

public class ICAFHealthConnectActivity extends SupportActivity {

    ICMSwitchButton switchButton;
    TextView tipText;
    private ActivityResultLauncher permissionLauncher;
    /**
     * Time of the last permission launch, compared against in the result callback to spot a
     * rejection that comes back within 300 ms.
     */
    private long requestTime = 0L;
    public final String tag = this.getClass().getSimpleName();
    private DialogHelper syncManager;

    /**
     * The DialogHelper is created on first use and reused afterwards.
     */
    public DialogHelper getSyncManager() {
        if(syncManager == null) {
            syncManager = new DialogHelper(this);
        }
        return syncManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_layout_health_connect);

        // The launcher is registered in onCreate, before initData, because AndroidX requires
        // registerForActivityResult to be called before the activity reaches STARTED. The result
        // set is ignored; permission is checked again instead.
        permissionLauncher = registerForActivityResult(PermissionController.createRequestPermissionResultContract(), new ActivityResultCallback<Set<String>>() {
            @Override
            public void onActivityResult(Set<String> result) {
                HealthConnectManager.Companion.getInstance().checkHealthConnectPermission(new HealthConnectManager.OnCheckPermissionListener() {
                    @Override
                    public void onPermissionResult(int code) {
                        // Result codes: 1 granted, 2 rejected
                        if(code == 3) {
                            // Code 3 shows the unavailable message in the shared dialog.
                            showDialog(ViewHelper.getAppString(R.string.sync_health_connect_unavailable));
                        }else if(code == 1) {
                            MKHelper.putBooleanValue("SP_HEALTH_CONNECT", true);
                            AppLogger.logVerbose(tag, "health connect request grant");
                            getSyncManager().showDefaultDialog(null, null);

                        }else if(code == 2) {
                            AppLogger.logVerbose(tag, "health connect request reject");
                            // Only a fast rejection shows the denied dialog. For example, if
                            // requestTime is 10,000 and now is 10,120, the gap is 120 ms, which is
                            // under 300, so the dialog shows. A gap of 2,000 ms is only logged.
                            if(System.currentTimeMillis() - requestTime < 300) {
                                showDialog(ViewHelper.getAppString(R.string.sync_health_connect_denied));
                            }
                        }
                        // The switch is re-synced whatever the code was.
                        refreshSwitchState();
                    }
                });

            }
        });

        initData(savedInstanceState);
    }

    public void initData(Bundle savedInstanceState){
        switchButton = findViewById(R.id.switch_btn);
        tipText = findViewById(R.id.toolbar_title);

        StatusBarUtils.setStatusBarColor(this, R.color.white);

        tipText.setText(ViewHelper.getAppString(R.string.health_connect_tips));

        ViewStyles.setSwitchColors(getResources().getColor(MKHelper.getThemeColorRes()),this,switchButton);

        // refreshSwitchState calls setChecked, which also fires this listener. The isPressed guard
        // keeps those calls from starting permission checks again.
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(!buttonView.isPressed()) {   // 不是人为操作
                return;
            }
            // isChecked already holds the new state here, so true means the user is turning sync
            // on.
            if(switchButton.isChecked()) {
                // 点击打开 先检验权限
                HealthConnectManager.Companion.getInstance().checkHealthConnectPermission(new HealthConnectManager.OnCheckPermissionListener() {

                    @Override
                    public void onPermissionResult(int code) {
                        if(code == 3) {
                            showDialog(ViewHelper.getAppString(R.string.sync_health_connect_unavailable));

                        }else if(code == 1) {
                            MKHelper.putBooleanValue("SP_HEALTH_CONNECT", true);
                            refreshSwitchState();

                        }else {
                            // This branch handles every code other than 1 and 3.
                            if(!HealthConnectManager.Companion.getInstance().isHealthConnectAvailable()) {
                                // 走无可用弹窗
                                showDialog("");
                                switchButton.setChecked(false);
                                return;
                            }

                            // 授权
                            requestTime = System.currentTimeMillis();
                            // The outcome arrives in the callback registered in onCreate.
                            permissionLauncher.launch(HealthConnectManager.Companion.getInstance().getRequiredPermissions());
                        }
                    }
                });
                // The return keeps the turn-off branch below from running when the user turns the
                // switch on.
                return;
            }
            // 关闭
            MKHelper.putBooleanValue("SP_HEALTH_CONNECT", false);
            refreshSwitchState();
        });


        refreshSwitchState();


    }

    private void refreshSwitchState() {

        // Both conditions must hold. For example, with code 1 and a stored false, the switch is
        // unchecked; with code 2 and a stored true, it is also unchecked.
        HealthConnectManager.Companion.getInstance().checkHealthConnectPermission(code -> {
            boolean isEnable = code == 1;
            boolean state = MKHelper.getStoredBool("SP_HEALTH_CONNECT");

            switchButton.setChecked(isEnable && state);
        });
    }

    /**
     * One dialog instance is created lazily and reused for every message.
     */
    private HealthConnectDialog dialog;
    private void showDialog(String tips) {
        if(dialog == null) {
            dialog = new HealthConnectDialog(this);
        }
        dialog.show(tips);

    }


    /**
     * Re-syncing on restart makes the switch show any permission or flag change made while the
     * activity was stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refreshSwitchState();
    }
}

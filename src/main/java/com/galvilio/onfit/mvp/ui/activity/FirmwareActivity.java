/*
 * Runs a firmware upgrade for one bound scale and shows its progress. A tap on the button
 * downloads the package on an IO thread into the cache folder, then passes the file path to the
 * ScaleManager singleton. The scale reports progress through the WeightListener callback, which
 * keeps only this scale's reports and applies them on the UI thread. The activity registers as a
 * listener in initData and unregisters in onDestroy, where the pending download is also disposed.
 * The button stays disabled from the start of an upgrade until a failure enables it again.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.scale.ConnectedDevice;
import app.scale.ScaleManager;
import app.scale.WeightListener;

import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.device.ICDeviceInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.jess.arms.di.component.AppComponent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Firmware update of a connected scale. "Start" downloads the firmware package from "ota_path"
 * and hands it to the scale through ScaleManager; the scale's progress comes back through
 * WeightListener.onReceiveUpgradePercent. Extras: "bindInfo" (the scale's BindInfo),
 * "old_firmware_ver", "new_firmware_ver" and "ota_path".
 */
public class FirmwareActivity extends SuperActivity implements WeightListener {

    /**
     * Read once from the intent in initData; a null bindInfo or empty otaPath makes startUpgrade
     * fail at once and makes every progress report get ignored.
     */
    private BindInfo bindInfo;
    private String otaPath;
    private TextView tip;
    private ProgressBar progress;
    private TextView begin;
    /**
     * Subscription of the running download, kept so onDestroy can dispose it; null until the first
     * start.
     */
    private Disposable download;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_firmware;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        bindInfo = getIntent().getParcelableExtra("bindInfo");
        otaPath = getIntent().getStringExtra("ota_path");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(MKHelper.getThemeColorRes()));
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(ViewHelper.getStringOrDefault("firmware_version", this, R.string.firmware_version));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        this.<TextView>findViewById(R.id.firmware_from).setText(getIntent().getStringExtra("old_firmware_ver"));
        this.<TextView>findViewById(R.id.firmware_to).setText(getIntent().getStringExtra("new_firmware_ver"));
        tip = findViewById(R.id.firmware_tip1);
        progress = findViewById(R.id.firmware_progress);
        begin = findViewById(R.id.firmware_begin);
        begin.setText(ViewHelper.getStringOrDefault("confirm", this, R.string.confirm));
        begin.setOnClickListener(v -> startUpgrade());

        ScaleManager.getInstance().addWeightListener(this);
    }

    /**
     * Downloads the package off the main thread, then starts the upgrade of the scale.
     */
    private void startUpgrade() {
        // Fails before any network work when the scale or the package address is missing, so the
        // button stays usable.
        if (bindInfo == null || otaPath == null || otaPath.isEmpty()) {
            onUpgradeFailed();
            return;
        }
        // Blocks a second start while a download or upgrade runs; onUpgradeFailed is the only
        // place that enables it again, so after success it stays off.
        begin.setEnabled(false);
        showPercent(0);
        // fromCallable runs downloadPackage on the IO scheduler, and results come back on the main
        // thread; an IOException from the download reaches the error consumer and shows the
        // failure text.
        download = Observable.fromCallable(this::downloadPackage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    ICDevice device = new ICDevice();
                    device.b(bindInfo.getMac());
                    // The upgrade itself reports back through onReceiveUpgradePercent, not through
                    // this subscriber.
                    ScaleManager.getInstance().upgradeDevice(device, file.getPath());
                }, error -> onUpgradeFailed());
    }

    /**
     * Saves the package at ota_path to the cache folder.
     */
    private File downloadPackage() throws IOException {
        // Always the same cache file, so each download overwrites the previous package.
        File file = new File(getCacheDir(), "firmware.bin");
        Request request = new Request.Builder().url(otaPath).build();
        try (Response response = new OkHttpClient().newCall(request).execute();
             FileOutputStream out = new FileOutputStream(file)) {
            // A non-2xx answer or a missing body throws, and the status code goes into the
            // message, for example "firmware download failed: 404".
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("firmware download failed: " + response.code());
            }
            // The whole body is read into memory and then written in one call; both the response
            // and the stream close when the try block ends.
            out.write(response.body().bytes());
        }
        return file;
    }

    /**
     * The bar takes the raw value and the text gets a percent sign, so 37 shows a bar at 37 and
     * the text "37%".
     */
    private void showPercent(int percent) {
        progress.setProgress(percent);
        tip.setText(percent + "%");
    }

    /**
     * The only path that enables the button again, used for bad input, download errors and any
     * upgrade status that is not progress or success.
     */
    private void onUpgradeFailed() {
        tip.setText(ViewHelper.getStringOrDefault("tip_operation_fail", this, R.string.tip_operation_fail));
        begin.setEnabled(true);
    }

    @Override
    public void onReceiveUpgradePercent(ICDevice device, ICConstant.ICUpgradeStatus status, int percent) {
        // Only this scale's progress counts.
        if (bindInfo == null || device == null || !bindInfo.getMac().equalsIgnoreCase(device.a())) {
            return;
        }
        // The callback can arrive off the main thread, so all view changes are posted to the UI
        // thread.
        runOnUiThread(() -> {
            switch (status) {
                case ICUpgradeStatusSuccess:
                    // 100 fills the bar, then the tip text "100%" is replaced at once by the
                    // latest-version message.
                    showPercent(100);
                    tip.setText(ViewHelper.getStringOrDefault("key_latest_version", this, R.string.key_latest_version));
                    break;
                case ICUpgradeStatusFileDownloading:
                case ICUpgradeStatusUpgrading:
                    showPercent(percent);
                    break;
                // Any status other than success, downloading or upgrading counts as a failure.
                default:
                    onUpgradeFailed();
                    break;
            }
        });
    }

    /**
     * The remaining WeightListener callbacks are empty: this screen only follows upgrade progress.
     */
    @Override
    public void onReceiveWeightData(ConnectedDevice device, ICWeightData weightData) {
    }

    @Override
    public void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData centerData) {
    }

    @Override
    public void onReceiveWeightUnitChanged(ICDevice device, ICConstant.ICWeightUnit weightUnit) {
    }

    @Override
    public void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object data) {
    }

    @Override
    public void onReceiveDeviceInfo(ICDevice device, ICDeviceInfo deviceInfo, DeviceInfo storedInfo) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, MKHelper.getThemeColorRes());
    }

    @Override
    protected void onDestroy() {
        // Unregistering from the singleton stops reports reaching a destroyed activity, and
        // disposing the download drops a result that would otherwise touch its views.
        ScaleManager.getInstance().removeWeightListener(this);
        if (download != null) {
            download.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}

/*
 * Shows the progress and result of sending the phone's stored Wi-Fi SSID and password to a scale,
 * using one of two paths chosen in initData. When the stored device has a 12-character serial, the
 * fragment connects over Bluetooth through ScaleManager, polls once a second for up to 60 s, then
 * calls configWifi and waits for onConfigWifiState. Otherwise it joins the scale's hotspot,
 * scanning with retries through ConnectCallback, or it sends the presenter's configWifi request
 * directly when connectType is positive. A single Handler carries the timeout, config and scan
 * runnables, which the result callbacks and onDestroyView remove. showConnectStatus switches
 * between the connecting (1), failed (2) and success (3) panels.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.network.Hosts;
import app.metrics.MeltaToUtil;

import app.scale.WifiConfigCallback;

import mvp.contract.ResultView;

import app.scale.ScaleManager;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.bumptech.glide.Glide;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.RxTransformers;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.AppLogger;
import com.blankj.utilcode.util.SizeUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.DeviceOperatingResponse;
import com.galvilio.onfit.mvp.model.response.TokenResponse;
import com.galvilio.onfit.mvp.presenter.DevicePresenter;
import com.galvilio.onfit.mvp.ui.activity.wifi.SimpleWifiBean;
import com.galvilio.onfit.mvp.ui.activity.wifi.WifiStateListener;
import com.jess.arms.di.component.AppComponent;

import com.galvilio.onfit.app.base.EventMessage;

import app.injection.DaggerDeviceComponent;

import app.di.DeviceModule;

import com.thanosfisherman.wifiutils.WifiUtils;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.greenrobot.eventbus.EventBus;

public class DeviceApStatusFragment extends SurperFragment<DevicePresenter>
    implements ResultView, WifiStateListener, WifiConfigCallback {
  @BindView(R.id.connect_failed_title)
  AppCompatTextView connectFailedTitle;
  @BindView(R.id.go_to_measure)
  AppCompatButton goToMeasure;
  @BindView(R.id.connect_success_root)
  ConstraintLayout connectSuccessRoot;
  @BindView(R.id.wifi_reconnect) AppCompatButton wifiReconnect;
  @BindView(R.id.ap_status_iv) AppCompatImageView apStatusIv;
  /**
   * Set to 1 once initData takes the Bluetooth path. showConnectStatus and onWifiInfoChanged
   * branch on this value.
   */
  int blueMode = 0;
  @BindView(R.id.connect_failed_reason1)
  AppCompatTextView connectFailedReason1;
  @BindView(R.id.connect_failed_reason2)
  AppCompatTextView connectFailedReason2;
  @BindView(R.id.connect_failed_reason4)
  AppCompatTextView connectFailedReason4;
  private String wifiPassword;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.toolbar_title) TextView toolbarTitle;
  private int connectType;
  private RotateAnimation rotateAnimation;
  @BindView(R.id.tvWifiConnecting)
  AppCompatTextView tvWifiConnecting;
  @BindView(R.id.connect_failed_reason3)
  AppCompatTextView connectFailedReason3;
  private Disposable connectDisposable;
  private BindInfo bindInfo;
  @BindView(R.id.ap_status_result_exit)
  AppCompatButton apStatusResultExit;
  @BindView(R.id.connecting_root) ConstraintLayout connectingRoot;
  @BindView(R.id.connect_failed_root)
  ConstraintLayout connectFailedRoot;

  /**
   * Held as fields so removeCallbacks matches the same instance that was posted.
   * configWifiRunnable and scanWifiRunnable are package-visible because ConnectCallback posts
   * them.
   */
  private Runnable connectTimeoutRunnable = DeviceApStatusFragment.this::onConnectTimeout;
  Runnable configWifiRunnable = this::requestWifiConfig;
  Runnable scanWifiRunnable = this::scanForGalvilioWifi;

    /**
     * Disposes the connection poll and arms a 60 s failure fallback. onConfigWifiState and
     * onDestroyView cancel that fallback.
     */
    private void startWifiConfig(ICDevice scale) {
        if (connectDisposable != null) {
            connectDisposable.dispose();
        }

        handler.postDelayed(connectTimeoutRunnable, 60000);

        // wifiName and wifiPassword are the values initData read from MKHelper. The outcome
        // arrives in onConfigWifiState, because initData registered this fragment with
        // setWifiConfigCallback before adding the device.
        ScaleManager.getInstance().configWifi(scale, wifiName, wifiPassword);
    }

  /**
   * Disables the current network if it is the scale's hotspot, then finishes the host activity.
   * The host must be a SecondActivity, or the cast throws. Exceptions from WifiManager are
   * swallowed, so finish() still runs.
   */
  private void disconnectApAndExit() {
    SecondActivity activity = (SecondActivity) getActivity();
    SimpleWifiBean connect = new SimpleWifiBean();
    connect.setWifiName(MKHelper.getWifiSsid());
    connect.setPsw(MKHelper.getWifiPassword());
    connect.setCapabilities(MKHelper.getCapabilities());
    try {
      WifiManager wifiManager =
          (WifiManager)
              getActivity().getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
      WifiInfo wifiInfo = wifiManager.getConnectionInfo();
      if (wifiInfo != null) {
        String ssid = wifiInfo.getSSID();
        // Only a current network whose SSID contains "galvilio" is disabled.
        if (ssid.toLowerCase().contains("galvilio")) {
          AppLogger.logVerbose("wifiiuil", "断开连接");
          wifiManager.disableNetwork(wifiInfo.getNetworkId());
        }
      }
    } catch (Exception e) {
    }

    activity.finish();
  }

  private String wifiName;

  @Override
  protected void setupData() {}

  @Override
  public void initData(Bundle savedInstanceState) {

    AppLogger.logVerbose(tagName, "initData");
    // Only the "bind" and "type" arguments are read here. The SSID and password come from
    // MKHelper, the same store that requestWifiConfig and the reconnect button use.
    bindInfo = getArguments().getParcelable("bind");
    connectType = getArguments().getInt("type");
    // Every label is looked up by key through ViewHelper.getStringOrDefault, with a resource as
    // fallback. The Bluetooth branch below overwrites some of these texts.
    toolbarTitle.setText(
        ViewHelper.getStringOrDefault("ap_setting", getContext(), R.string.ap_setting));

    apStatusResultExit.setText(
        ViewHelper.getStringOrDefault("out_key", getContext(), R.string.out_key));
    wifiReconnect.setText(
        ViewHelper.getStringOrDefault("key_wifi_reset", getContext(), R.string.key_wifi_reset));
    goToMeasure.setText(
        ViewHelper.getStringOrDefault("now_measureing", getContext(), R.string.now_measureing));

    tvWifiConnecting.setText(
        ViewHelper.getStringOrDefault(
            "wifi_pair_connecting_key", getContext(), R.string.wifi_pair_connecting_key));
    connectFailedTitle.setText(
        ViewHelper.getStringOrDefault(
            "ap_setting_failure_reasons_key",
            getContext(),
            R.string.ap_setting_failure_reasons_key));
    connectFailedReason1.setText(
        ViewHelper.getStringOrDefault(
            "ap_setting_failure_reasons_tip1_key",
            getContext(),
            R.string.ap_setting_failure_reasons_tip1_key));
    connectFailedReason2.setText(
        ViewHelper.getStringOrDefault(
            "ap_setting_failure_reasons_tip2_key",
            getContext(),
            R.string.ap_setting_failure_reasons_tip2_key));
    connectFailedReason3.setText(
        ViewHelper.getStringOrDefault(
            "ap_setting_failure_reasons_tip3_key",
            getContext(),
            R.string.ap_setting_failure_reasons_tip3_key));
    connectFailedReason4.setText(
        ViewHelper.getStringOrDefault(
            "ap_setting_failure_reasons_tip4_key",
            getContext(),
            R.string.ap_setting_failure_reasons_tip4_key));
    toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), MKHelper.getThemeColorRes()));
    wifiName = MKHelper.getWifiSsid();
    wifiName = MKHelper.getWifiSsid();
    wifiPassword = MKHelper.getWifiPassword();
    int color = getResources().getColor(MKHelper.getThemeColorRes());
    // All three buttons get a filled rounded background in the theme color, with 25 dp converted
    // to pixels by SizeUtils.
    wifiReconnect.setBackgroundDrawable(ViewStyles.createSolidRounded(color, SizeUtils.dp2px(25)));
    apStatusResultExit.setBackgroundDrawable(
        ViewStyles.createSolidRounded(color, SizeUtils.dp2px(25)));
    goToMeasure.setBackgroundDrawable(
        ViewStyles.createSolidRounded(color, SizeUtils.dp2px(25)));

    rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    rotateAnimation.setDuration(1000);
    rotateAnimation.setFillEnabled(true);
    rotateAnimation.setRepeatCount(Animation.INFINITE);
    rotateAnimation.setInterpolator(new LinearInterpolator());

    // showConnectStatus(1) repeats these visibility settings and also starts the connecting GIF.
    connectingRoot.setVisibility(View.VISIBLE);
    connectFailedRoot.setVisibility(View.GONE);
    connectSuccessRoot.setVisibility(View.GONE);
    showConnectStatus(1);

    DeviceInfo deviceInfoByDeviceId =
        GreenDaoManager.getDeviceInfoByDeviceId(bindInfo.getDevice_id());
    // A stored serial of exactly 12 characters selects Bluetooth. A missing record, a null serial
    // or any other length, such as 11, selects the hotspot path.
    if (deviceInfoByDeviceId == null
        || deviceInfoByDeviceId.getSn() == null
        || deviceInfoByDeviceId.getSn().length() != 12) {
      // A positive connectType sends the config request right away. Zero or a negative value first
      // scans for the hotspot and joins it, with scanRetryCount reset so that ConnectCallback gets
      // its full 13 retries.
      if (connectType > 0) {
        requestWifiConfig();
      } else {
        scanRetryCount = 0;
        scanForGalvilioWifi();
      }
    } else {

      tvWifiConnecting.setText(
          ViewHelper.getStringOrDefault(
              "blue_wifi_pair_connecting_key", getContext(), R.string.blue_wifi_pair_connecting_key));
      // In Bluetooth mode the connecting text and failure reasons 1 and 3 use Bluetooth wording.
      // Reason 4 is emptied, and showConnectStatus(2) hides it.
      connectFailedReason1.setText(
          ViewHelper.getStringOrDefault(
              "blue_ap_setting_failure_reasons_tip1_key",
              getContext(),
              R.string.blue_ap_setting_failure_reasons_tip1_key));
      connectFailedReason2.setText(
          ViewHelper.getStringOrDefault(
              "ap_setting_failure_reasons_tip2_key",
              getContext(),
              R.string.ap_setting_failure_reasons_tip2_key));
      connectFailedReason3.setText(
          ViewHelper.getStringOrDefault(
              "blue_ap_setting_failure_reasons_tip3_key",
              getContext(),
              R.string.blue_ap_setting_failure_reasons_tip3_key));
      connectFailedReason4.setText("");
      blueMode = 1;
      // 蓝牙连接、配网
      ScaleManager.getInstance().setWifiConfigCallback(this);
      // The device is filled from getMac_ble. A value without any ':' goes through
      // MeltaToUtil.insertColons first, so addDevice receives the colon form either way.
      ICDevice scale = new ICDevice();
      scale.a = deviceInfoByDeviceId.getMac_ble();
      if (!scale.a.contains(":")) {
        scale.a = MeltaToUtil.insertColons(scale.a);
      }

      ScaleManager.getInstance().addDevice(scale);

      // Any earlier poll is stopped before the new one replaces it in connectDisposable.
      if (connectDisposable != null) {
        connectDisposable.dispose();
      }

      // Ticks 0 to 59 arrive one second apart, and onBackpressureLatest keeps only the newest tick
      // when the subscriber falls behind. The first tick that finds the scale connected calls
      // startWifiConfig, which disposes this poll. If tick 59 still finds no connection, the
      // timeout fires 1 s later, about 60 s after the start.
      connectDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
              .take(60)
              .onBackpressureLatest()
              .compose(RxTransformers.ioToMainFlowable())
              .subscribe(aLong -> {

                AppLogger.logVerbose("连接上", "aLong " + aLong);
                if (ScaleManager.getInstance().isConnected(scale)) {
                  AppLogger.logVerbose("连接上", "isConnected");
                  startWifiConfig(scale);
                }
                else if (aLong >= 59) {
                  handler.postDelayed(connectTimeoutRunnable, 1000);
                  if (connectDisposable != null) {
                    connectDisposable.dispose();
                  }
                }
              });
    }
  }

  /**
   * Shows the failure panel. It is posted as a fallback by startWifiConfig (60 s), by the end of
   * the Bluetooth poll (1 s) and by onWifiInfoChanged (30 s).
   */
  private void onConnectTimeout() {
    AppLogger.logVerbose(tagName, "connectTimeOut");
    showConnectStatus(2);
  }

  /**
   * Maps the "configWifi" domain name to Hosts.hotspot() before the request, so RetrofitUrlManager
   * sends calls tagged with that name to the hotspot host. The SSID and password are read again
   * from MKHelper at call time.
   */
  private void requestWifiConfig() {
    RetrofitUrlManager.getInstance().putDomain("configWifi", Hosts.hotspot());
    mPresenter.configWifi(MKHelper.getWifiSsid(), MKHelper.getWifiPassword());
  }

  /**
   * Counts scan retries for ConnectCallback. initData resets it to 0 before the first scan.
   */
  int scanRetryCount = 0;

  /**
   * ConnectCallback compares scanRetryCount against this. Retries are spaced 10 s apart.
   */
  final int maxScanRetry = 13;

    /**
     * Shared with ConnectCallback for every delayed step. removeCallbacks can cancel only
     * runnables that were posted to this handler.
     */
    Handler handler = new Handler();

    TimerTask timerTask;

    Timer timer;

  private void scanForGalvilioWifi() {
    // Drops any queued retry, so a scan started now is not followed by a second one from the
    // queue.
    handler.removeCallbacks(scanWifiRunnable);
    // WifiUtils scans, passes the results to the matcher below and tries to join the returned
    // network within 40 s. It then reports the outcome to a new ConnectCallback for this fragment.
    WifiUtils.withContext(requireContext())
            .connectWithScanResult("",list -> {
              // Returns the first result whose SSID contains "galvilio", ignoring case. If none
              // matches, it shows failure and returns null.
              for (ScanResult s : list) {
                if (s.SSID.toLowerCase().contains("galvilio")) {
                  AppLogger.logVerbose("WIFI连接 ：", s.SSID);
                  return s;
                }
              }

              showConnectStatus(2);
              return null;
            })
        .setTimeout(40 * 1000L)
            .onConnectionResult(new ConnectCallback(this)
            )
        .start();
  }

  private boolean resumed = false;

  @Override
  public void setData(Object data) {}

  /**
   * Stores the arguments under "ssid", "psw", "type" and "bind". initData reads connectType back
   * from "type" and the BindInfo from "bind".
   */
  public static DeviceApStatusFragment newInstance(
      String ssid, String psw, BindInfo bindInfo, int connectType) {
    Bundle bundle = new Bundle();
    DeviceApStatusFragment fragment = new DeviceApStatusFragment();
    bundle.putString("ssid", ssid);
    bundle.putString("psw", psw);
    bundle.putInt("type", connectType);
    bundle.putParcelable("bind", bindInfo);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_ap_status, container, false);
  }

  @Override
  public void setupFragmentComponent(AppComponent appComponent) {
    // Dagger builds the device graph, with DeviceModule wrapping this fragment as the view, and
    // injects mPresenter, which requestWifiConfig calls.
    DaggerDeviceComponent.builder().appComponent(appComponent).deviceModule(new DeviceModule(this)).build().inject(this);
  }

  @Override
  public void showLoading() {}

  @Override
  public void hideLoading() {}

  @Override
  public void launchActivity(Intent intent) {}

  @Override
  public void showMessage(String message) {}

  @Override
  public void killMyself() {}

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    resumed = true;
  }

  @Override
  public void onSupportInvisible() {
    super.onSupportInvisible();
    resumed = false;
  }

  @Override
  public void onPause() {
    super.onPause();
    if (rotateAnimation != null) {
      rotateAnimation.cancel();
    }
  }

  @Override
  public void showAccountResult(DeviceOperatingResponse bindResponse, int resultType) {
    // Any presenter result first cancels every pending timeout. Type 1002 shows the failure panel,
    // 1001 shows the success panel, and any other type leaves the panel unchanged.
    handler.removeCallbacks(connectTimeoutRunnable);
    if (resultType == 1002) {
      showConnectStatus(2);
    } else if (resultType == 1001) {
      showConnectStatus(3);
    }
  }


  @Override
  public void showWeightResult(WeightInfo weightInfo, int resultType) {
  }

  @Override
  public void showInfoResult(TokenResponse tokenResponse, int resultType) {}

  @Override
  public void onConfigWifiState(ICDevice device, ICConstant.ICConfigWifiState state) {
    AppLogger.logVerbose(
        "onReceiveDMConfigWifiResult", state.toString() + " MAC " + device.a());
    // These cancellations run for every state, before the state is checked. That includes states
    // that are neither success nor one of the four failures listed below.
    if (connectTimeoutRunnable != null) {
      handler.removeCallbacks(connectTimeoutRunnable);
    }

    if (configWifiRunnable != null) {
      handler.removeCallbacks(configWifiRunnable);
    }

    if (connectDisposable != null) {
      connectDisposable.dispose();
    }

    // Success and the four failure states end the exchange. The panel is set, the ScaleManager
    // callback is set to null, the timer is cancelled and failCount goes back to 0.
    if (state == ICConstant.ICConfigWifiState.ICConfigWifiStateSuccess) {

      showConnectStatus(3);
      ScaleManager.getInstance().setWifiConfigCallback(null);
      if (timer != null) {
        timer.cancel();
        timer = null;
      }
      if (timerTask != null) {
        timerTask.cancel();
      }
      failCount = 0;
    } else if (state == ICConstant.ICConfigWifiState.ICConfigWifiStateFail
        || state == ICConstant.ICConfigWifiState.ICConfigWifiStateServerConnectFail
        || state == ICConstant.ICConfigWifiState.ICConfigWifiStatePasswordFail
        || state == ICConstant.ICConfigWifiState.ICConfigWifiStateWifiConnectFail) {
      showConnectStatus(2);
      ScaleManager.getInstance().setWifiConfigCallback(null);
      if (timer != null) {
        timer.cancel();
        timer = null;
      }
      if (timerTask != null) {
        timerTask.cancel();
      }
      failCount = 0;
    }
  }

  @Override
  public void onWifiInfoChanged(WifiInfo wifiInfo) {
    AppLogger.logVerbose("连接设备热点结果", "isConnect   false");
    // In Bluetooth mode Wi-Fi changes are ignored, so no timeout is armed.
    if (blueMode == 1) {

      return;
    }
    // In hotspot mode each change arms another 30 s fallback. A single removeCallbacks in the
    // result handlers drops all of them at once.
    handler.postDelayed(connectTimeoutRunnable, 30 * 1000);
  }


  final void showConnectStatus(int status) {
    switch (status) {
      case 1:
        connectingRoot.setVisibility(View.VISIBLE);
        connectFailedRoot.setVisibility(View.GONE);
        connectSuccessRoot.setVisibility(View.GONE);
        // requireContext throws if the fragment is no longer attached when the connecting panel is
        // requested.
        Glide.with(requireContext()).asGif().load(R.drawable.connectting_gif).into(apStatusIv);
        break;
      case 2:
        AppLogger.logVerbose(tagName, "showConnectStatus");
        connectingRoot.setVisibility(View.GONE);
        // Bluetooth mode hides reason 4, whose text initData cleared, and leaves reason 3 as it
        // is. Hotspot mode shows both. Status values other than 1, 2 and 3 change nothing.
        if (blueMode == 1) {
          connectFailedReason4.setVisibility(View.GONE);
        } else {
          connectFailedReason3.setVisibility(View.VISIBLE);
          connectFailedReason4.setVisibility(View.VISIBLE);
        }
        connectFailedRoot.setVisibility(View.VISIBLE);
        connectSuccessRoot.setVisibility(View.GONE);
        break;
      case 3:
        connectingRoot.setVisibility(View.GONE);
        connectFailedRoot.setVisibility(View.GONE);
        connectSuccessRoot.setVisibility(View.VISIBLE);
        break;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cancels the poll, the ScaleManager callback and every queued runnable, so no tick, timeout,
    // config request or scan reaches these views after they are destroyed.
    if (connectDisposable != null) {
      connectDisposable.dispose();
    }
    ScaleManager.getInstance().setWifiConfigCallback(null);

    if (connectTimeoutRunnable != null) {
      handler.removeCallbacks(connectTimeoutRunnable);
    }

    if (configWifiRunnable != null) {
      handler.removeCallbacks(configWifiRunnable);
    }

    if (scanWifiRunnable != null) {
      handler.removeCallbacks(scanWifiRunnable);
    }
  }

  @OnClick({R.id.wifi_reconnect, R.id.back, R.id.ap_status_result_exit, R.id.go_to_measure})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.wifi_reconnect:
        // Reconnect starts DeviceApConnectFragment with the stored SSID, the stored password and
        // the same bindInfo, so the setup begins again.
        start(DeviceApConnectFragment.newInstance(MKHelper.getWifiSsid(), MKHelper.getWifiPassword(), bindInfo));
        break;
      case R.id.back:
          pop();
        break;
      case R.id.ap_status_result_exit:
        disconnectApAndExit();
        break;
      case R.id.go_to_measure:
        // The EventMessage(1003, -1L) is posted before disconnectApAndExit finishes the host
        // activity.
        EventBus.getDefault().post(new EventMessage(1003, -1L));

        disconnectApAndExit();

        break;
    }
  }

  int failCount = 0;
}

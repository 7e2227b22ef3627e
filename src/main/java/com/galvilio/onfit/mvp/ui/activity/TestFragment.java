/*
 * Runs a live test weighing for the user passed in as an argument: it hands that user's profile to
 * the scale SDK, connects to scales, and draws each reading on three ring gauges with text labels.
 * initData does the setup in order. It restores the scales already bound for a logged-in user or
 * starts a scan, sends the profile, then registers this fragment with the ScaleManager singleton
 * as weight, connect, Bluetooth-state and init listener. Readings arrive through
 * onReceiveWeightData and onReceiveMeasureStepData, which share the weightInfo and weightData
 * fields with the ring text formatters. onDestroyView removes the four listeners and stops the
 * scan.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.metrics.WeightFormatter;

import app.metrics.MeltaToUtil;
import app.metrics.DateUtils;
import app.metrics.WeightDataUtils;

import app.scale.BindResultListener;
import app.scale.BleStateListener;
import app.scale.BluetoothState;
import app.scale.ConnectListener;
import app.scale.ConnectState;
import app.scale.ConnectedDevice;
import app.scale.InitListener;
import app.scale.ScaleManager;
import app.scale.WeightListener;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvilio.icdevicemanager.ICDeviceManager;
import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.device.ICDeviceInfo;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.widget.CircleBarView;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TestFragment extends SurperFragment implements WeightListener, ConnectListener, BleStateListener, BindResultListener, InitListener {
  @BindView(R.id.close)
  AppCompatImageView close;
  @BindView(R.id.cbv_weight)
  CircleBarView cbvWeight;
  @BindView(R.id.weight_tv)
  AppCompatTextView weightTv;
  @BindView(R.id.cbv_bmi)
  CircleBarView cbvBmi;
  @BindView(R.id.bmi_tv)
  AppCompatTextView bmiTv;
  @BindView(R.id.cbv_bfr)
  CircleBarView cbvBfr;
  @BindView(R.id.bfr_tv)
  AppCompatTextView bfrTv;
  @BindView(R.id.tv_test_weight)
  AppCompatTextView tvTestWeight;

  /**
   * Only used to finish the host; the cast in initData requires the host to be an
   * AddUserForTestActivity.
   */
  private AddUserForTestActivity activity;
  private User user;
  private DecimalFormat decimalFormat;
  private MaterialDialog dialog;

  /**
   * Filled from every reading; the reading callbacks recreate it if it is null.
   */
  private WeightInfo weightInfo;
  /**
   * Last reading stored by the callbacks; the cbvBmi and cbvBfr text formatters read it while
   * their rings animate.
   */
  private ICWeightData weightData;
  private boolean scanStarted;

  /**
   * Read from the arguments in initData: 1 is Jin, 2 is Lb, 3 is St, and any other value is Kg
   * (see sendUserInfo); heightUnit 1 means inches, anything else centimetres.
   */
  private int weightUnit;
  private int heightUnit;
  private String weightSuffix = " kg";
  /**
   * MACs already passed to ScaleManager from scan results; onScanResult uses it to skip repeats
   * and to stop after three.
   */
  private ArrayList macAddresses;

  public TestFragment() {
  }

  /**
   * Only the user goes in, under "value"; the unit keys that initData reads are absent here, so
   * both fall back to 0.
   */
  public static TestFragment newInstance(User user) {
    Bundle args = new Bundle();
    args.putParcelable("value", user);
    TestFragment fragment = new TestFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Maps the user's profile onto the SDK's user record: sex 0 becomes male and any other value
   * female, and people_type 0 is normal while any other value is sportsman. Age is computed from
   * the birthday. It reads user, heightUnit and weightUnit, so it must run after initData has set
   * them.
   */
  private void sendUserInfo() {
    ICUserInfo userInfo = new ICUserInfo();
    userInfo.u = user.getSex() == 0 ? ICConstant.ICSexType.ICSexTypeMale : ICConstant.ICSexType.ICSexTypeFemal;
    if (user.getPeople_type() == 0) {
      userInfo.t = ICConstant.ICPeopleType.ICPeopleTypeNormal;
    } else {
      userInfo.t = ICConstant.ICPeopleType.ICPeopleTypeSportman;
    }
    userInfo.r = ICConstant.ICBFAType.ICBFATypeWLA02;
    userInfo.l = user.getHeight();
    userInfo.p = DateUtils.calculateAge(user.getBirthday());
    ICConstant.ICRulerUnit ruleUnit = ICConstant.ICRulerUnit.ICRulerUnitCM;
    if (heightUnit == 1) {
      ruleUnit = ICConstant.ICRulerUnit.ICRulerUnitInch;
    }
    userInfo.y = ruleUnit;
    userInfo.A = ICConstant.ICKitchenScaleUnit.ICKitchenScaleUnitG;
    ICConstant.ICWeightUnit weightUnit = ICConstant.ICWeightUnit.ICWeightUnitKg;
    // For example, weightUnit 2 selects Lb, while 0 or an unknown value such as 5 keeps the Kg
    // default.
    switch (this.weightUnit) {
      case 1:
        weightUnit = ICConstant.ICWeightUnit.ICWeightUnitJin;
        break;
      case 2:
        weightUnit = ICConstant.ICWeightUnit.ICWeightUnitLb;
        break;
      case 3:
        weightUnit = ICConstant.ICWeightUnit.ICWeightUnitSt;
        break;
    }
    userInfo.x = weightUnit;
    Log.i(tagName, userInfo.toString());
    ICDeviceManager.R().V(userInfo);
  }

  @Override
  public void setupFragmentComponent(AppComponent appComponent) {

  }

  @Override
  public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_test, container, false);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    Log.i(tagName, "initData");
    macAddresses = new ArrayList();
    weightInfo = new WeightInfo();
    // One decimal place, so 22.46 is shown as "22.5"; both ring formatters use it.
    decimalFormat = new DecimalFormat("0.0");
    activity = (AddUserForTestActivity) getActivity();
    StatusBarUtils.setStatusBarColor(activity, R.color.translate);
    user = getArguments().getParcelable("value");
    // Both keys default to 0, which selects kg and cm.
    weightUnit = getArguments().getInt("weightUnit", 0);
    heightUnit = getArguments().getInt("height_unit", 0);
    weightSuffix = WeightFormatter.unitSuffix(weightUnit);
    // Shows a zero reading in the chosen unit until the first reading arrives.
    weightTv.setText(
        WeightFormatter.formatWeightValue(0.0, 2, weightUnit)
            .concat(weightSuffix));
    // 将以注册的用户的连接记录 恢复
    if (MKHelper.getUid() > 0) {
      List<BindInfo> bindInfoList = GreenDaoManager.listBindInfosExcludingRulers(MKHelper.getUid());
      if (bindInfoList != null && bindInfoList.size() != 0) {
        ArrayList<ICDevice> devices = new ArrayList<>();
        for (BindInfo bindInfo : bindInfoList) {
          ICDevice device = WeightDataUtils.buildICDevice(bindInfo);
          // Records whose device.a() is empty are dropped; if all are dropped, an empty list is
          // still passed and no scan is started.
          if (!StringUtils.isEmpty(device.a())) {
            devices.add(device);
          }
        }
        ScaleManager.getInstance().addDevices(devices);
      } else {
        // 扫描设备
        ScaleManager.getInstance().startScan(this);
      }
    } else {
      // 扫描设备
      ScaleManager.getInstance().startScan(this);
    }
    // The profile is sent before the listeners are registered, so the SDK has it before measuring
    // starts.
    sendUserInfo();
    ScaleManager.getInstance().addWeightListener(this);
    ScaleManager.getInstance().addConnectListener(this);
    ScaleManager.getInstance().addBleStateListener(this);
    ScaleManager.getInstance().addInitListener(this);
    // Ring ranges: 180 for weight, 100 for cbvBmi and 60 for cbvBfr.
    cbvWeight.setMaxNum(180);
    cbvBmi.setMaxNum(100);
    cbvBfr.setMaxNum(60);
    cbvBmi.setOnAnimationListener(new CircleBarView.OnAnimationListener() {
      @Override
      public String formatText(float fraction, float value, float maxValue) {
        // Scales the stored reading by the animation fraction; for example, fraction 0.5 of 22.4
        // gives "11.2". The callbacks set weightData before the setProgressNum calls that start
        // this ring.
        return decimalFormat.format(fraction * weightData.q);
      }

      @Override
      public void updatePaint(Paint paint, float fraction, float value, float maxValue) {

      }
    });
    cbvBfr.setOnAnimationListener(new CircleBarView.OnAnimationListener() {
      @Override
      public String formatText(float fraction, float value, float maxValue) {
        // Same as the cbvBmi formatter, with a percent sign; for example, fraction 1.0 of 18.3
        // gives "18.3%".
        return decimalFormat.format(fraction * weightData.r) + "%";
      }

      @Override
      public void updatePaint(Paint paint, float fraction, float value, float maxValue) {

      }
    });
  }

  @Override
  public void setData(Object data) {

  }

  /**
   * 加载已绑定的设备，没有绑定记录时扫描
   */
  public void loadBoundDevices() {
    // Called from onInitFinish. Unlike initData, it does not check uid > 0, and it calls
    // onUnitChanged with each kept device's a() value before adding the devices.
    List<BindInfo> bindInfoList = GreenDaoManager.listBindInfosExcludingRulers(MKHelper.getUid());
    if (bindInfoList == null || bindInfoList.size() == 0) {
      // 扫描所有的
      ScaleManager.getInstance().startScan(this);
    } else {
      List<ICDevice> devices = new ArrayList<>();
      for (BindInfo bindInfo : bindInfoList) {
        ICDevice device = WeightDataUtils.buildICDevice(bindInfo);
        if (!StringUtils.isEmpty(device.a())) {
          ScaleManager.getInstance().onUnitChanged(device.a());
          devices.add(device);
        }
      }
      ScaleManager.getInstance().addDevices(devices);
    }
  }

  @Override
  public void onDestroy() {
    dialog = null;
    super.onDestroy();
  }

  @Override
  protected void setupData() {

  }

  @Override
  public void onDestroyView() {
    // Undoes the four registrations from initData and stops any scan, so the singleton stops
    // calling this fragment once its view is gone.
    ScaleManager.getInstance().removeBleStateListener(this);
    ScaleManager.getInstance().removeConnectListener(this);
    ScaleManager.getInstance().removeWeightListener(this);
    ScaleManager.getInstance().removeInitListener(this);
    ScaleManager.getInstance().stopScan();
    super.onDestroyView();
  }

  @OnClick({R.id.close})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.close:
        // Closing finishes the whole host activity rather than popping this fragment.
        activity.finish();
        break;
    }
  }

  @Override
  public void onInitFinish(boolean isSuccess) {
    // A failed init is ignored; bound devices load only on success.
    if (isSuccess) {
      scanStarted = isSuccess;
      loadBoundDevices();
    }
  }

  @Override
  public void onBleStateChanged(BluetoothState state) {

  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onReceiveWeightData(ConnectedDevice device, ICWeightData weightData) {
    // Every reading refreshes the weight label, both text labels and the weight ring (second
    // argument 0). Only when weightData.b is true is the reading stored and the other two rings
    // set, with second argument 2000.
    if (weightInfo == null) weightInfo = new WeightInfo();
    weightInfo.setWeight_lb(weightData.e);
    weightInfo.setWeight_kg(weightData.d);
    weightInfo.setLb_scale_division(weightData.l);
    weightInfo.setKg_scale_division(weightData.k);
    // The lb and kg values and both divisions are copied first, so the label can be built in
    // whichever unit weightUnit selects.
    String weightLabel =
        WeightFormatter.formatWeightLabel(
            weightInfo, weightUnit, 1);
    weightTv.setText(weightLabel);
    bmiTv.setText(String.valueOf(NumberRounding.roundToOneDecimal(weightData.q)));
    bfrTv.setText(MeltaToUtil.formatPercent(weightData.r));
    cbvWeight.setProgressNum((float) weightData.d, 0);
    if (weightData.b) {
      this.weightData = weightData;
      weightInfo.setWeight_kg(weightData.d);
      weightInfo.setBmi(weightData.q);
      weightInfo.setBfr(weightData.r);
      cbvBmi.setProgressNum((float) weightData.q, 2000);
      cbvBfr.setProgressNum((float) weightData.r, 2000);
    }
  }

  @Override
  public void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData centerData) {
  }

  @Override
  public boolean onBackPressedSupport() {
    // Returns true so the back press is consumed after the activity finishes.
    activity.finish();
    return true;
  }

  @Override
  public void onScanResult(DeviceInfo deviceInfo) {
    // 最多连接三台新发现的设备，类型4除外
    if (!macAddresses.contains(deviceInfo.getMac()) && deviceInfo.getDevice_type() != 4 && macAddresses.size() < 3) {
      macAddresses.add(deviceInfo.getMac());
      ICDevice device = new ICDevice();
      device.b(deviceInfo.getMac());
      ScaleManager.getInstance().addDevice(device);
    }
  }

  @Override
  public void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object data) {
    // The weight-data step repeats the handling in onReceiveWeightData, with data cast to
    // ICWeightData.
    if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureWeightData)) {
      if (weightInfo == null) weightInfo = new WeightInfo();
      ICWeightData weightData = (ICWeightData) data;
      weightInfo.setWeight_lb(weightData.e);
      weightInfo.setWeight_kg(weightData.d);
      weightInfo.setLb_scale_division(weightData.l);
      weightInfo.setKg_scale_division(weightData.k);
      String weightLabel =
          WeightFormatter.formatWeightLabel(
              weightInfo, weightUnit, 1);
      weightTv.setText(weightLabel);
      bmiTv.setText(String.valueOf(NumberRounding.roundToOneDecimal(weightData.q)));
      bfrTv.setText(MeltaToUtil.formatPercent(weightData.r));
      cbvWeight.setProgressNum((float) weightData.d, 0);
      if (weightData.b) {
        this.weightData = weightData;
        weightInfo.setWeight_kg(weightData.d);
        weightInfo.setBmi(weightData.q);
        weightInfo.setBfr(weightData.r);
        cbvBmi.setProgressNum((float) weightData.q, 2000);
        cbvBfr.setProgressNum((float) weightData.r, 2000);
      }
    } else if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureCenterData)) {

    } else if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepAdcStart)) {

    } else if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepAdcResult)) {

    } else if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureOver)) {
      // The final step stores the reading without checking b, then refreshes the two rings and
      // their labels. The weight label is left as the earlier steps set it.
      ICWeightData weightData = (ICWeightData) data;
      this.weightData = weightData;
      weightInfo.setWeight_kg(weightData.d);
      weightInfo.setBmi(weightData.q);
      weightInfo.setBfr(weightData.r);
      cbvBmi.setProgressNum((float) weightData.q, 2000);
      cbvBfr.setProgressNum((float) weightData.r, 2000);
      bmiTv.setText(String.valueOf(NumberRounding.roundToOneDecimal(weightData.q)));
      bfrTv.setText(MeltaToUtil.formatPercent(weightData.r));
    } else if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepHrResult)) {
    }
  }

  @Override
  public void onReceiveWeightUnitChanged(ICDevice device, ICConstant.ICWeightUnit weightUnit) {
  }

  @Override
  public void onReceiveBattery(ICDevice device, int status) {
    // Defers to the interface's default handling.
    WeightListener.super.onReceiveBattery(device, status);
  }

  @Override
  public void onConnectStateChanged(ConnectedDevice device, ConnectState state) {

  }

  @Override
  public void onReceiveDeviceInfo(ICDevice device, ICDeviceInfo info, DeviceInfo update) {
  }

  @Override
  public void onReceiveUpgradePercent(ICDevice device, ICConstant.ICUpgradeStatus status, int percent) {
    WeightListener.super.onReceiveUpgradePercent(device, status, percent);
  }
}

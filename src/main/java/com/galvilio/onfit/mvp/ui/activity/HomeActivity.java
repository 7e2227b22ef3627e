/*
 * Runs the signed-in home screen. It checks for a stored uid and local users, loads the tab
 * fragments into one container, and wires the bottom bar, the add sheet and the user popup to
 * them. Scale SDK callbacks turn weight history into local records. Each record is matched to a
 * user where possible, saved, and uploaded after a 6-second delay that each later record restarts.
 * EventBus codes, a web-socket service with its broadcast receiver, and an optional Samsung Health
 * connection drive further refreshes. Pause and stop clear per-visit flags, so adding devices,
 * scanning and user syncing run again on the next visit.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.scale.BleStateListener;
import app.scale.BluetoothState;
import app.scale.BindResultListener;
import app.scale.ConnectListener;
import app.scale.ConnectState;
import app.scale.ConnectedDevice;
import app.scale.HistoryCallback;
import app.scale.InitListener;
import app.scale.ScaleManager;

import mvp.contract.ResultView;

import com.galvilio.onfit.mvp.ui.callback.ItemClickListener;

import com.galvilio.onfit.app.base.EventMessage;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import cn.galvilio.icdevicemanager.model.data.ICWeightHistoryData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.galvilio.onfit.MainApplication;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.XlogInitializer;
import com.blankj.utilcode.util.ActivityUtils;
import com.galvilio.onfit.bj.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.Balance;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.BustInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.DeviceOperatingResponse;
import com.galvilio.onfit.mvp.model.response.TokenResponse;
import com.galvilio.onfit.mvp.presenter.DevicePresenter;
import com.galvilio.onfit.mvp.ui.fragment.ChartFragment;
import com.galvilio.onfit.mvp.ui.fragment.MineFragment;
import com.galvilio.onfit.mvp.ui.fragment.OnFitMeasureNewFragment;
import com.galvilio.onfit.mvp.websocket.JWebSocketClientBGService;
import com.galvilio.onfit.widget.MySheetDialog;
import com.galvilio.onfit.widget.UserSelectPopup;
import com.jess.arms.di.component.AppComponent;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthDevice;
import com.samsung.android.sdk.healthdata.HealthDeviceManager;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthResultHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;
import com.yzq.zxinglibrary.android.CaptureActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import me.jessyan.autosize.AutoSizeCompat;
import me.yokeyword.fragmentation.SupportFragment;

import app.metrics.DataMapper;
import app.metrics.WeightDataUtils;
import app.metrics.WeightFormatter;
import app.permission.PermissionRequester;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import app.scale2.DeviceSettingsManager;
import app.scale2.WeightManager;
import app.di.DeviceModule;
import app.injection.DaggerDeviceComponent;
import logging.timber.LogRoot;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class HomeActivity extends SuperActivity<DevicePresenter> implements
		ResultView, InitListener, BleStateListener, BindResultListener,
		ConnectListener, HistoryCallback, ItemClickListener {
	public static boolean isRunning;

	@BindView(R.id.home_content_fl)
	FrameLayout mHomeContentFl;
	@BindView(R.id.home_bottom_bar)
	BottomNavigationView mHomeBottomBar;

	/**
	 * Unsynced bust records last handed to uploadBustData. showInfoResult with type 2 marks these
	 * same objects as synced, so replacing the list before the reply arrives marks a different
	 * set.
	 */
	private List<BustInfo> bustInfoList;
	public AccountInfo accountInfo;
	/**
	 * Users of the account with the active user moved to index 0. scanDevices, synchronizeWeight
	 * and onActiveUserChanged send element 0 to the scale as the active user, and onItemClick type
	 * 106 reads it too.
	 */
	private LinkedList<User> userList;
	/**
	 * Tint pair matched by index to bottomStates: light gray when unchecked, the theme color when
	 * checked.
	 */
	private int[] bottomColors;

	public long userId;
	public String connectedMac;
	private long activeSuid;

	public boolean sdkStarted;
	public boolean sdkInitialized;
	private boolean listReady;
	private boolean viewReady;
	private boolean dataReady;
	/**
	 * Theme color resource id from MKHelper. It is resolved to a color for the checked tint and
	 * mapped to a style by ViewStyles.toStyleRes.
	 */
	private int themeIndex;
	private MySheetDialog sheetDialog;
	//创建Intent
	private Intent mainIntent;
	private UserSelectPopup userPopup;
	private int heightUnit;
	// 已开始搜索
	private boolean scanStarted;
	private int weightUnit;
	private WeightInfo weightInfo;
	//适配Android 6.0 需要动态申请权限的包
	private RxPermissions rxPermissions2;

	/**
	 * Set true whenever a tab other than home is chosen; this class never resets it.
	 */
	public static boolean menuSelected;

	private User currentUser;
	private boolean isForeground;
	/**
	 * Time of the previous back press, used for the 2-second double-press exit.
	 */
	private long lastBackPressTime;
	/**
	 * Guards updateUserList so it reloads once per visit; onPause and onStop clear it.
	 */
	private boolean userListReady;
	/**
	 * Stops scanDevices from handing the bound devices to ScaleManager more than once per visit;
	 * cleared on pause and stop.
	 */
	private boolean devicesAdded;
	//三星健康连接
	private HealthDataStore healthService;
	/**
	 * Read in initFragments from the int stored under "MELKIN_BODY SCALE". Value 2 removes the
	 * ruler tab, loads only three fragments and leaves the add item's icon unchanged.
	 */
	private int bottomBarMode = 0;
	private MaterialDialog connectDialog;

	/**
	 * Set once synchronizeWeight has sent the first user to the scale; cleared on pause and stop.
	 */
	private boolean userSynced;
	/**
	 * Set by loadBindInfo when the latest binding names a customer device. showThemeChangeDialog
	 * clears it, so each binding prompts once.
	 */
	private boolean pendingThemeChange = false;
	private MaterialDialog themeDialog;

	/**
	 * Bound to the looper of the thread that builds the activity. Both save paths clear all of its
	 * callbacks before posting, so at most one upload is pending.
	 */
	private final Handler handler = new Handler();
	private final Runnable uploadTask = () -> uploadHistoryData();

	/**
	 * Tab fragments by fixed slot: 0 OnFitMeasureNewFragment, 1 ChartFragment, 2
	 * RulerConnectFragment, 3 MineFragment, 4 RulerListFragment, 5 RulerMeasureFragment. The other
	 * methods reach them by these indexes.
	 */
	private final SupportFragment[] fragments = new SupportFragment[6];
	/**
	 * State sets for the tab ColorStateList, first unchecked and then checked, matched by index to
	 * bottomColors.
	 */
	private final int[][] bottomStates = new int[][]{
			new int[]{-android.R.attr.state_checked},
			new int[]{android.R.attr.state_checked}
	};

	private Disposable timerSubscription;
	/**
	 * Receiver for the socket service's broadcasts. registerServiceReceiver unregisters any
	 * earlier instance first, so only one is registered at a time.
	 */
	private ServiceCallbackReceiver serviceReceiver;
	/**
	 * Set by event 10090, which also closes the socket service. onRestart clears it and restarts
	 * the socket when a Wi-Fi device is bound.
	 */
	private boolean inBackground = false;
	/**
	 * Result of bindService. closeSocketServer unbinds only when this is true.
	 */
	private boolean serviceBound = false;
	/**
	 * Mac last passed to showMeasureFragment. The ruler tab reopens the measure fragment for it
	 * until event 134 with the same mac clears it.
	 */
	private String pendingDeviceMac;
	private JWebSocketClientBGService.LocalBinder socketBinder;
	private JWebSocketClientBGService socketService;

	/**
	 * Takes the service instance from the local binder once bound. Disconnection only logs, so
	 * socketService keeps its last reference.
	 */
	private final ServiceConnection socketConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
			AppLogger.logVerbose("MainActivity", "JWebSocketClientBGService onServiceConnected()");
			socketBinder = (JWebSocketClientBGService.LocalBinder) iBinder;
			socketService = socketBinder.getService();
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			AppLogger.logVerbose("MainActivity", "JWebSocketClientBGService onServiceDisconnected()");
		}
	};
	/**
	 * Status 1 counts as success and logs the inserted count; any other status is logged as a
	 * failure.
	 */
	private final HealthResultHolder.ResultListener<HealthResultHolder.BaseResult> insertResultCallback = result -> {
		if (result.getStatus() != 1) {
			Log.v("保存到三星健康失败", result.getStatus() + " ");
		} else {
			Log.d(tagName, "Count of inserted data: " + result.getCount());
			Log.v("保存到三星健康成功", result.getCount() + "");
		}
	};

	/**
	 * 三星健康连接状态回调，连接成功后检查写入权限
	 */
	private final HealthDataStore.ConnectionListener healthConnectionCallback = new HealthDataStore.ConnectionListener() {
		@Override
		public void onConnected() {


			LogRoot.debug(tagName + "Health data service is connected.");
			// A permission request is made only when write access is missing; if it is already
			// granted, connecting does nothing more.
			if (!hasHealthPermission()) {
				LogRoot.debug(tagName + "无权限");
				requestHealthPermission();
			}

		}

		@Override
		public void onConnectionFailed(HealthConnectionErrorResult error) {
			LogRoot.debug(tagName + "onConnectionFailed");
		}

		@Override
		public void onDisconnected() {
			LogRoot.debug(tagName + " Health data service is disconnected.");
		}
	};

	/*
	 * 检查是否已获得三星健康的写入权限
	 */
	private boolean hasHealthPermission() {
		// Counts as granted only when no key in the result map is false, so an empty map also
		// counts as granted. Any exception from the query counts as not granted.
		HealthPermissionManager permissionManager = new HealthPermissionManager(healthService);
		boolean hasPermission = false;
		try {
			LogRoot.debug(tagName + "isPermissionAcquired  .");
			Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = permissionManager.isPermissionAcquired(buildHealthPermissions());
			hasPermission = !resultMap.containsValue(Boolean.FALSE);
		} catch (Exception e) {
			LogRoot.debug(tagName + "Permission request fails" + e.getMessage());
			return false;
		}
		return hasPermission;
	}

	/**
	 * Finishes every activity and then kills the process. System.exit runs only if killProcess
	 * returns.
	 */
	private void exitApp() {
		ActivityUtils.finishAllActivities();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	/**
	 * The user's answer arrives in permissionCallback, which stores the enabled setting. A failure
	 * to start the request is only logged.
	 */
	private void requestHealthPermission() {
		LogRoot.debug(tagName + "去申请权限");
		HealthPermissionManager permissionManager = new HealthPermissionManager(healthService);
		try {
			permissionManager.requestPermissions(buildHealthPermissions(), this)
					.setResultListener(permissionCallback);
		} catch (Exception e) {
			LogRoot.debug(tagName + "申请权限失败");

			LogRoot.debug(tagName,"Permission setting fails.", e);
		}
	}

	/**
	 * 保存到本地
	 * @param mWeightInfo
	 */
	private void saveWeightRecord(WeightInfo mWeightInfo) {
		// Only records with electrode value 8 and a non-empty, all-positive ADC list get an
		// electrode record, and only when none is linked yet. A fresh MD5 of a random UUID becomes
		// both the new record's id and the weight's link.
		if (mWeightInfo.getElectrode() == 8) {
			List<Double> adcs = WeightDataUtils.parseDoubleList(mWeightInfo.getAdc_list());
			if (adcs.size() > 0 && WeightDataUtils.checkAllPositive(adcs)) {
				if (TextUtils.isEmpty(mWeightInfo.getImp_data_id())) {
					ElectrodeInfo mElectrodeInfo = new ElectrodeInfo();
					mElectrodeInfo.setData_id(Md5Utils.md5(UUID.randomUUID().toString()));
					mWeightInfo.setImp_data_id(mElectrodeInfo.getData_id());
					GreenDaoManager.insertElectrodeInfo(mElectrodeInfo);
				}
			}
		}
		// Each local record gets the app version and its dates, and synchronize 1 marks it
		// unsynced. showInfoResult later sets 0 on synced bust records in the same way.
		mWeightInfo.setApp_ver("1.9.2");
		DateUtils.fillWeightDates(mWeightInfo);
		mWeightInfo.setSynchronize(1);
		Log.e(tagName, "主页历史数据库插入记录" + mWeightInfo.toString());
		GreenDaoManager.insertWeightInfo(mWeightInfo);
	}

	/**
	 * Clears pendingThemeChange, then looks up the color for the last bound customer device; a
	 * missing or empty color ends here silently. Any earlier dialog is dismissed first. The new
	 * one cannot be cancelled, so the user must confirm, and confirming applies the theme.
	 */
	private void showThemeChangeDialog() {
		if (pendingThemeChange) {
			pendingThemeChange = false;
			String lastDevice = MKHelper.getLastBindCustomerDevice();
			if (!TextUtils.isEmpty(lastDevice)) {
				String color;
				if (MKHelper.getCustomerColorMap().containsKey(lastDevice)) {
					color = (String) MKHelper.getCustomerColorMap().get(lastDevice);
				} else {
					color = "";
				}
				if (!TextUtils.isEmpty(color)) {
					if (themeDialog != null) {
						themeDialog.dismiss();
					}
					themeDialog = null;
					String themeColor = color;
					themeDialog = new MaterialDialog.Builder(this).positiveText(ViewHelper.getStringOrDefault("confirm", this, R.string.confirm)).content(ViewHelper.getStringOrDefault("bind_success_to_change_theme", this, R.string.bind_success_to_change_theme)).cancelable(false).positiveText(ViewHelper.getStringOrDefault("confirm", this, R.string.confirm)).onPositive((dialog, action) -> {
						applyTheme(themeColor);
					}).build();
					SizeUtils.setDialogTextSize(themeDialog);
					themeDialog.show();
				}
			}
		}
	}

	/**
	 * Built once and reused; a dialog already on screen is left alone. From Android 12 (S) the
	 * title names the bluetooth permission, before that the location permission. The
	 * go-to-settings button asks PermissionRequester for the connect conditions.
	 */
	private void showConnectDialog() {
		Dialog dialog = connectDialog;
		if (dialog == null || !dialog.isShowing()) {
			if (connectDialog == null) {
				String message = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? ViewHelper.getAppString(R.string.permission_bluetooth)
						: ViewHelper.getAppString(R.string.permission_location);
				connectDialog = (new MaterialDialog.Builder(this))
						.title(message).negativeText(ViewHelper.getAppString(R.string.cancel)).positiveText(ViewHelper.getAppString(R.string.btn_go_set)).onPositive((materialDialog, action) -> PermissionRequester.getInstance().requestConnectCondition(this, (type, granted) -> "FUNCTION_CONNECT".equals(type))).show();
				SizeUtils.setDialogTextSize(connectDialog);
			} else {
				connectDialog.show();
			}
		}
	}

	/**
	 * Until privacy is signed, a non-cancellable dialog must be answered. Its email (type 444) and
	 * phone (type 333) links open MainBottomMenuActivity. Declining stores unsigned and exits the
	 * app. Accepting starts the SDKs, stores signed and calls sdkSetupDone. Once signed, the SDKs
	 * start without the dialog.
	 */
	private void showLoginOptionDialog() {
		if (!MKHelper.isPrivacySigned()) {
			View loginOption = LayoutInflater.from(this).inflate(R.layout.pop_login_option, null);
			AppCompatTextView tvEmail = loginOption.findViewById(R.id.tv_email);
			AppCompatTextView tvPhone = loginOption.findViewById(R.id.tv_phone);
			tvEmail.setTextColor(getResources().getColor(MKHelper.getThemeColorRes()));
			tvPhone.setTextColor(getResources().getColor(MKHelper.getThemeColorRes()));
			tvEmail.setOnClickListener(l -> {
				Intent intent1 = new Intent(this, MainBottomMenuActivity.class);
				intent1.putExtra("type", 444);
				startActivity(intent1);
			});
			tvPhone.setOnClickListener(l -> {
				Intent intent1 = new Intent(this, MainBottomMenuActivity.class);
				intent1.putExtra("type", 333);
				startActivity(intent1);
			});
			MaterialDialog privacyDialog = (new MaterialDialog.Builder(this)).title(R.string.login_protocol_message).cancelable(false).customView(loginOption, true).negativeText(R.string.login_protocol_cancel).onNegative((dialog, action) -> {
				MKHelper.setPrivacySigned(false);
				exitApp();
			}).positiveText(R.string.sure).onPositive((dialog, action) -> {
				initApplicationData();
				MKHelper.setPrivacySigned(true);
				sdkSetupDone();
			}).show();
			SizeUtils.setDialogTextSize(privacyDialog);
		} else {
			initApplicationData();
		}
	}

	/**
	 * The service is started as well as bound, so it keeps running after an unbind;
	 * closeSocketServer undoes both steps.
	 */
	private void startSocketService() {
		Intent socketIntent = new Intent(this, JWebSocketClientBGService.class);
		this.startService(socketIntent);
	}

	/**
	 * The scan result returns through onActivityResult under request 45. The scanner gets a
	 * non-full-screen config as the zxingConfig extra.
	 */
	private void startQrScanner() {
		Intent toScan = new Intent(this, CaptureActivity.class);
		ZxingConfig config = new ZxingConfig();
		config.setFullScreenScan(false);
		toScan.putExtra("zxingConfig", config);
		startActivityForResult(toScan, 45);
	}

	/**
	 * The scanner's text (request 45) is the device's serial number: it is looked up, then bound
	 * as in showAccountResult (120, 121), as the add-device screen does with a scanned code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 45 && resultCode == RESULT_OK && data != null) {
			mPresenter.getDeviceInfoBySn(data.getStringExtra("codedContent"));
		}
	}

	/**
	 * Handles history records that fillUserFromHistory left without a positive suid; currentUser
	 * must be loaded first, as onReceiveWeightHistoryData does. With one user, updateWeightOwner
	 * compares against that user's latest weight, and a claimed record is recalculated for them.
	 * With several users, matchUserByWeight tries to assign one, and more than one match resets
	 * suid to 0. Either way the record is saved.
	 */
	private void saveHistoryRecord(WeightInfo weightInfo) {
		Log.e(tagName, "主页历史记录toNewClaimStep");
		//app 用户匹配 需要判断app用户属性

		weightInfo.setSuid(0L);
		List<User> users = GreenDaoManager.listUsers(accountInfo.getUid());
		if (users.size() == 1) {
			//账号下只有一个用户
			WeightInfo latestWeight = GreenDaoManager.getLatestWeight(currentUser.getUid(), currentUser.getSuid());
			boolean changed = WeightDataUtils.updateWeightOwner(latestWeight, weightInfo, currentUser);
			if (changed) {
				WeightManager.getInstance().calculateWeightInfo(weightInfo, currentUser, accountInfo.getBfa_type(), null);
			}
		} else {//多个用户
			int count = WeightDataUtils.matchUserByWeight(this, weightInfo, users, currentUser, accountInfo.getBfa_type(), true);
			if (count > 1) {//体重范围匹配出有多个用户
				weightInfo.setSuid(0L);
			}
		}
		saveWeightRecord(weightInfo);
		// Clearing every pending callback before posting means a burst of records triggers one
		// upload, 6 seconds after the last record.
		handler.removeCallbacksAndMessages( null);
		//体重数据保存之后 延迟触发一次上传
		handler.postDelayed(uploadTask, 6000);
	}

	/**
	 * Uploads all unsynced records of the stored uid when a presenter exists. It then redraws the
	 * home fragment's cards, chart and ruler history from local data, whether or not anything was
	 * sent.
	 */
	private void uploadHistoryData() {
		Log.e(tagName, "uploadHistoryData");
		List<WeightInfo> uploadData = GreenDaoManager.listUnsyncedWeightsByUid(MKHelper.getUid());
		if (uploadData != null && uploadData.size() > 0 && (mPresenter != null)) {
			Log.e(tagName, "uploadHistoryData:" + uploadData.size());
			this.mPresenter.uploadWeightData(uploadData, true);
		}
		OnFitMeasureNewFragment fragment = (OnFitMeasureNewFragment) fragments[0];
		if (fragment != null) {
			Log.e("uploadHistoryData ", "更新页面");
			fragment.fillWeightCardFromLocal();
			fragment.fillWeightCard();
			fragment.fillBalanceCard();
			fragment.fillWeightCompare();
			fragment.fillWeightChart();
			fragment.fillRulerHistory();
		}
	}


	//隐私授权通过后 初始化各种全局变量
	private void initApplicationData() {
		((MainApplication) getApplication()).initSdks();
	}

	/**
	 * On the main thread, each call applies the AutoSize density again, with a 360 dp design size
	 * based on width, before returning the resources. Calls from other threads get the resources
	 * unchanged.
	 */
	@Override
	public Resources getResources() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
			AutoSizeCompat.autoConvertDensity((super.getResources()), 360, true);
		}
		return super.getResources();
	}

	/**
	 * Turns each scale history record into a WeightInfo for the active account, which is reloaded
	 * from AccountHelper on every record. Records that arrive while no uid is stored are dropped.
	 * The device id comes from the local binding for the device.
	 */
	@Override
	public void onReceiveWeightHistoryData(ICDevice device, ICWeightHistoryData data) {
		Log.e(tagName, "主页历史记录" + (data.c) + " 阻抗:" + data.o + " " + data.toString());
		accountInfo = AccountHelper.getActiveAccount();

		// 判断是否本地已绑定用户uid<=0不保存
		if (MKHelper.getUid() <= 0) {
			//未登录
			return;
		} else {
			WeightInfo weightInfo = new WeightInfo();
			BindInfo bindInfo = GreenDaoManager.getBindInfoByMac(device.a());
			if (bindInfo != null) {
				weightInfo.setDevice_id(bindInfo.getDevice_id());
			} else {
				weightInfo.setDevice_id("123");
			}
			DataMapper.fillWeightInfoFromHistory(weightInfo, data);
			weightInfo.setUid(accountInfo.getUid());
			// A non-null b() fills a new Balance row, which is saved and linked to the record by
			// its data_id.
			if (data.b() != null) {
				Log.e(tagName, "主页有平衡历史 左边 " + data.b().d() + " 右边 " + data.b().h());
				Balance balance = new Balance();
				DataMapper.fillBalanceFromCenterData(balance, data.b());
				GreenDaoManager.saveBalance(balance);
				weightInfo.setBalance_data_id(balance.getData_id());
			}
			//遍历用户属性 来计算各种体重值
			WeightManager.getInstance().fillUserFromHistory(accountInfo, data, weightInfo);
			// fillUserFromHistory may assign a positive suid. Such a record is saved and schedules
			// the upload directly; any other record goes through saveHistoryRecord once
			// currentUser is loaded from the active suid.
			if (weightInfo.getSuid() != null && weightInfo.getSuid() > 0L) {
				saveWeightRecord(weightInfo);
				handler.removeCallbacksAndMessages(null);
				Log.e(tagName, "主页历史记录分配到" + weightInfo.getSuid());
				handler.postDelayed(uploadTask, 6000);
			} else {
				currentUser = GreenDaoManager.getUser(accountInfo.getUid(), accountInfo.getActive_suid());
				saveHistoryRecord(weightInfo);
			}
		}
	}

	/**
	 * 连接三星健康
	 *
	 * @return HealthDataStore
	 */
	public HealthDataStore connectHealthService() {
		// Each call makes a new store and replaces the field. Connection results come through
		// healthConnectionCallback, and a failure to start is only logged.
		healthService = new HealthDataStore(this, healthConnectionCallback);
		try {
			healthService.connectService();
		} catch (Exception e) {
			LogRoot.debug(tagName,"Connection fails.");

			e.printStackTrace();
		}
		return healthService;
	}


	@Override
	public void initData(Bundle savedInstanceState) {
		mainIntent = new Intent();
		rxPermissions2 = new RxPermissions(this);
		dataReady = true;
		viewReady = true;
		listReady = true;
		userId = MKHelper.getUid();

		// Login opens when no uid is stored or no users exist. Either way no home fragment is
		// loaded, since the home fragments need an active user.
		if (userId <= 0L) {
			ActivityUtils.startActivity(LoginActivity.class);
			return;
		}
		// The theme color is read before the views are set up, because initBottomBar builds its
		// tint from bottomColors.
		themeIndex = MKHelper.getThemeColorRes();
		bottomColors = new int[]{Color.LTGRAY, getResources().getColor(themeIndex)};
		// loadUserList also loads accountInfo, which the popup, the Samsung Health check and the
		// email check read.
		loadUserList();
		if (userList.size() <= 0) {
			ActivityUtils.startActivity(LoginActivity.class);
			return;
		}
		// initFragments fills the slots before initBottomBar's listener can switch tabs, and
		// initUserPopup needs the userList and accountInfo loaded above.
		registerDeviceCallbacks();
		initFragments();
		initBottomBar();
		// The socket service starts here only when a Wi-Fi device is bound; event 66 and onRestart
		// can start it later.
		if (WeightDataUtils.hasWifiDevice()) {
			startSocket();
		}
		XlogInitializer.initXlog();
		initSheetDialog();
		initUserPopup();
		setupSdkListener();

		mPresenter.getConfigs(this);

		// Samsung Health connects only when enabled in settings; event 127 repeats this check
		// later.
		if (MKHelper.isSamsungHealthEnabled()) {
			connectHealthService();
		}

		if (accountInfo.isFitbitBound() && StringUtils.isTrimEmpty(MKHelper.getFitBitToken())) {
			this.mPresenter.syncAppSettings();
		}
		this.mPresenter.syncAppSettings();

		// A missing email brings up a prompt to bind one. Only the dialog's own buttons close it,
		// and cancel does nothing else. After showing, the title and both buttons are set to bold
		// 14 dp.
		if (StringUtils.isTrimEmpty(MKHelper.getEmail())) {
			MaterialDialog bindEmailTip = (new MaterialDialog.Builder(this)).title(ViewHelper.getStringOrDefault("email_not_key_tip", this, R.string.email_not_key_tip)).cancelable(false).negativeText(ViewHelper.getStringOrDefault("cancel", this, R.string.cancel)).negativeColor(Color.parseColor("#515151")).onNegative((dialog, action) -> {
			}).positiveText(ViewHelper.getStringOrDefault("confirm", this, R.string.confirm)).onPositive((dialog, action) -> {
				ActivityUtils.startActivity(AccountBindEmailActivity.class);
			}).show();
			SizeUtils.setDialogTextSize(bindEmailTip);
			TextView message = bindEmailTip.getTitleView();
			message.setTypeface(Typeface.DEFAULT_BOLD);
			message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
			TextView confirmBtn = bindEmailTip.getActionButton(DialogAction.POSITIVE);
			confirmBtn.setTypeface(Typeface.DEFAULT_BOLD);
			confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
			TextView cancelBtn = bindEmailTip.getActionButton(DialogAction.NEGATIVE);
			cancelBtn.setTypeface(Typeface.DEFAULT_BOLD);
			cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
		}
	}


	/**
	 * Handles a tap in the add sheet, which registers this activity in initSheetDialog; the sheet
	 * closes first. Type 106 opens the detail screen for the first user's latest weight and does
	 * nothing when there is none. 107 opens the QR scanner, 116 the video screen, and every other
	 * type goes to MainBottomMenuActivity as the type extra.
	 */
	@Override
	public void onItemClick(View v, int type) {
		sheetDialog.dismiss();
		// mainIntent is reused across taps, so each tap overwrites the earlier type extra.
		if (null == mainIntent) {
			mainIntent = new Intent();
		}
		mainIntent.setClass(this
				, MainBottomMenuActivity.class);
		if (type == 106) {
			WeightInfo mWeightInfo = GreenDaoManager.getLatestWeight(userList.get(0).getUid(), userList.get(0).getSuid());
			if (mWeightInfo == null) {
				return;
			}
			Intent detailIntent = new Intent(this, DataDetailCommonActivity.class);
			detailIntent.putExtra("value", mWeightInfo);
			detailIntent.putExtra("type", 60);
			detailIntent.putExtra("DataShareType", 2);
			ActivityUtils.startActivity(detailIntent);

		} else if (type == 107) {
			startQrScanner();
		} else if (type == 116) {
			ActivityUtils.startActivity(MyVideoActivity.class);
		} else {
			mainIntent.putExtra("type", type);
			startActivity(mainIntent);

		}
	}

	/**
	 * 从本地数据库里面获取用户列表
	 */
	public void loadUserList() {
		userList = new LinkedList<>();
		accountInfo = GreenDaoManager.getAccountInfo(MKHelper.getUid());
		List list = GreenDaoManager.listUsers(MKHelper.getUid());
		if (list != null && list.size() > 0) {
			userList.addAll(list);
		}
		if (userList.size() <= 0) {
			List bindedUserList = GreenDaoManager.listAllUsers();
			if (bindedUserList != null) {
				userList.addAll(bindedUserList);
			}
		}
		if (userList == null || userList.isEmpty()) {
			EventBus.getDefault().post(new EventMessage(63, -1L));
		} else {
			DataMapper.moveUserToFront(userList, accountInfo.getActive_suid());
		}
	}

	/**
	 * Any weight result only restarts the home ring animation; neither the record nor the code is
	 * used.
	 */
	@Override
	public void showWeightResult(WeightInfo weightInfo, int code) {
		OnFitMeasureNewFragment fragment = (OnFitMeasureNewFragment) fragments[0];
		if (fragment != null) {
			fragment.refreshRingAnim();
		}
	}

	@Override
	public void killMyself() {

	}

	/**
	 * Loads the active account from AccountHelper on first use when none is held yet.
	 */
	public AccountInfo getAccountInfo() {
		if (accountInfo == null) {
			accountInfo = AccountHelper.getActiveAccount();
		}
		return accountInfo;
	}

	public int getHeightUnit() {
		return heightUnit;
	}

	/**
	 * A missing or empty list is reloaded from the database first, so callers always get a
	 * non-null list.
	 */
	public LinkedList<User> getUserList() {
		if (userList == null) {
			userList = new LinkedList<>();
		}
		if (userList.size() <= 0) {
			loadUserList();
		}
		return userList;
	}

	@Override
	public void showAccountResult(DeviceOperatingResponse accountList, int code) {
		// 120 is the lookup of a scanned serial: a device not bound yet is bound by its id.
		if (code == 120) {
			// A binding marked deleted counts as not bound, so that device can be bound again.
			BindInfo bound = GreenDaoManager.getBindInfoByDeviceId(accountList.getDevice_info().getId());
			if (bound != null && bound.getIs_deleted() == 0) {
				ToastUtils.showShort(ViewHelper.getStringOrDefault("key_dev_already_bind", this, R.string.key_dev_already_bind));
			} else {
				mPresenter.bindDeviceV2(accountList.getDevice_info().getId());
			}
			return;
		}
		// 121 is that bind: its binding, device and product are stored as the add-device screen
		// stores them (a bind by mac, -1, is stored by the presenter).
		if (code == 121) {
			// The device's server id is copied into device_id, so the stored DeviceInfo carries it
			// under that field as well.
			accountList.getDevice_info().setDevice_id(accountList.getDevice_info().getId());
			GreenDaoManager.saveBindInfo(accountList.getBind_device());
			GreenDaoManager.saveDeviceInfo(accountList.getDevice_info());
			GreenDaoManager.saveProductInfo(accountList.getProduct_info());
			// A device with communication type 0 also posts event 66, which starts the socket
			// service. Event 88 then reloads the binding and returns to the home tab.
			if (accountList.getDevice_info().getCommunication_type() == 0) EventBus.getDefault().post(new EventMessage(66, -1L));
			EventBus.getDefault().post(new EventMessage(88, -1L));
		}
		// A response carrying getDevices gives ScaleManager an ICDevice built with that mac and
		// posts event 121. On the first bind of a device named "MELKIN_BODY SCALE", 2 is stored
		// under that key and this activity restarts with a cleared task, so initFragments builds
		// the reduced mode 2 layout.
		if (accountList != null && accountList.getDevices() != null) {
			DeviceInfo mDeviceInfo = accountList.getDevices();
			ICDevice device = new ICDevice();
			device.b(mDeviceInfo.getMac());
			ScaleManager.getInstance().addDevice(device);
			Log.e(tagName, "首页绑定 成功");
			EventBus.getDefault().post(new EventMessage(121, -1L));
			if (accountList.getDevices().getName().equals("MELKIN_BODY SCALE") && MKHelper.getStoredInt("MELKIN_BODY SCALE") == 0) {
				MKHelper.encodeInt("MELKIN_BODY SCALE", 2);
				Intent reloadIntent = new Intent(this, HomeActivity.class);
				reloadIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(reloadIntent);
			}

		}
	}

	public int getWeightUnit() {
		return weightUnit;
	}

	/**
	 * Only the history callback is cleared; onDestroy removes the state, init and connect
	 * listeners separately.
	 */
	public void unregisterDeviceCallbacks() {
		ScaleManager.getInstance().clearHistoryCallback(this);
	}

	/**
	 * Reconnects when bluetooth is ready, or initialises the manager if it never was. When the
	 * state is not 200, the first-ever call (stored flag false, alreadyPermitted false) sets the
	 * flag and shows the connect dialog if bindings exist. Later calls ask PermissionRequester
	 * only when alreadyPermitted is true. When alreadyPermitted is true, checkFirstLoginPermission
	 * is skipped and the flag stays as it was.
	 */
	public void onResumeCheck(boolean alreadyPermitted) {
		int currentState = getBleState();
		if (isBleReady(currentState)) {
			if (ScaleManager.getInstance().isInitialized()) {
				ScaleManager.getInstance().reconnect(true);
			} else {
				initDeviceManager();
			}
		}
		if (currentState != 200) {
			boolean alreadyPrompted = MKHelper.getStoredBool("SP_FIRST_LOGIN_GET_PERMISSION");
			if (alreadyPermitted || !checkFirstLoginPermission()) {
				if (!alreadyPrompted) {
					List<BindInfo> bindList = GreenDaoManager.listBindInfos(MKHelper.getUid());
					if (bindList != null && bindList.size() > 0) {
						showConnectDialog();
					}
				} else {
					PermissionRequester.getInstance().requestConnectCondition(this, (type, granted) ->
							"FUNCTION_CONNECT".equals(type));
				}
			}
		}

	}

	public void setActiveSuid(long suid) {
		activeSuid = suid;
	}

	public void setAccountInfo(AccountInfo activeAccount) {
		accountInfo = activeAccount;
	}

	public void setWeightInfo(WeightInfo weightInfo) {
		this.weightInfo = weightInfo;
	}

	/**
	 * Keeps only the mac of the latest connection; other states leave connectedMac unchanged.
	 */
	@Override
	public void onConnectStateChanged(ConnectedDevice device, ConnectState connectState) {

		if (connectState == ConnectState.Connnected) {
			connectedMac = device.getMac();
		}
	}

	/**
	 * Re-enables the sheet's items but does not show it; the add tab shows the sheet.
	 */
	public void showSheetDialog() {
		sheetDialog.setItemsEnabled(true);
	}

	@Override
	public void showInfoResult(TokenResponse response, int type) {
		//上传成功后 更新围度数据的同步状态
		if (type == 2) {
			// The list is the one saved by the last synchronizeWeight call. Each item gets
			// synchronize 0 and is written back.
			if (bustInfoList != null) {
				for (BustInfo info : bustInfoList) {
					info.setSynchronize(0);
					GreenDaoManager.insertBustInfo(info);
				}
			}
		}
	}

	/**
	 * Sends the first user to the scale once per visit. It then uploads unsynced weights and bust
	 * records for the stored uid and the active suid, keeping the bust list so the upload reply
	 * can mark it.
	 */
	public void synchronizeWeight() {
		Log.i(tagName, "SynyWeight");
		if (accountInfo == null) {
			accountInfo = AccountHelper.getActiveAccount();
		}
		if (!userSynced && userList != null && userList.size() > 0) {
			ScaleManager.getInstance().updateActiveUser(userList.get(0), accountInfo);
			userSynced = true;
		}
		List<WeightInfo> weightInfos = GreenDaoManager.listUnsyncedWeights(userId, accountInfo.getActive_suid());
		if (weightInfos != null && weightInfos.size() > 0) {
			mPresenter.uploadWeightData(weightInfos, false);
		}

		List<BustInfo> bustInfos = GreenDaoManager.listUnsyncedBustInfos(userId, accountInfo.getActive_suid());
		bustInfoList = bustInfos;

		if (bustInfos != null && bustInfos.size() > 0) {
			mPresenter.uploadBustData(bustInfoList);
		}
	}

	/**
	 * The order matters: updateUserList reloads userId, accountInfo and the list before
	 * synchronizeWeight reads them.
	 */
	public void refreshUserData() {
		updateUserList();
		synchronizeWeight();
	}

	public void selectHomeTab() {
		showHideFragment(fragments[0]);
		mHomeBottomBar.setSelectedItemId(R.id.menu_home_item);
	}

	/**
	 * The mac goes into the fragment's existing argument bundle under "value"; a fragment without
	 * arguments gets nothing.
	 */
	public void showRulerConnect(String mac) {
		Bundle connectArgs = fragments[2].getArguments();
		if (connectArgs != null) {
			connectArgs.putString("value", mac);
		}
		showHideFragment(fragments[2]);
	}

	/**
	 * Also records the mac as pending, so the ruler tab returns to this fragment until event 134
	 * clears it.
	 */
	public void showMeasureFragment(String mac) {
		pendingDeviceMac = mac;
		Bundle measureArgs = fragments[5].getArguments();
		if (measureArgs != null) {
			measureArgs.putString("value", mac);
		}
		showHideFragment(fragments[5]);
	}

	/**
	 * Moves the user with activeSuid to index 0 and saves index 0 through MKHelper.setUser. For
	 * example, suids [3, 5, 7] with 7 become [7, 3, 5]. An empty list or a user already first
	 * returns without saving. An unknown suid leaves the order unchanged but still saves the first
	 * user.
	 */
	public void moveUserToFront(long activeSuid) {
		// 列表为空或者目标用户已在首位，无需处理
		if (userList.size() <= 0 || userList.get(0).getSuid() == activeSuid) {
			return;
		}

		// 遍历查找并移动
		for (User user : userList) {
			if (user.getSuid() == activeSuid) {
				if (userList.remove(user)) {
					userList.add(0, user);

				}
				// Leaving the loop right after changing the list avoids a
				// ConcurrentModificationException from the iterator.
				break;
			}
		}

		MKHelper.setUser(userList.get(0));

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void showMessage(String message) {

	}

	public void loadCurrentAccount() {
		accountInfo = GreenDaoManager.getAccountInfo(MKHelper.getUid());
	}

	public void refreshUserPopup() {
		userPopup.updateUsers(userList);
	}

	/**
	 * Runs once per visit: userListReady is set even when the body is skipped, and onPause and
	 * onStop clear it. It reloads ids, units, the account and the uid's users into the same list
	 * object, so holders of that list see the change.
	 */
	public void updateUserList() {
		if (!userListReady) {
			Log.e(tagName, "updateUserList");
			userId = MKHelper.getUid();
			activeSuid = MKHelper.getActiveSuid();
			heightUnit = MKHelper.getHeightUnit();
			weightUnit = MKHelper.getWeightUnit();
			loadCurrentAccount();
			List<User> users = GreenDaoManager.listUsers(userId);
			if (userList == null) {
				userList = new LinkedList<>();
			} else {
				userList.clear();
			}
			userList.addAll(users);
			moveUserToFront(activeSuid);
			// The popup is created here if missing, so updateUsers has a target.
			if (userPopup == null) {
				initUserPopup();
			}
			userPopup.updateUsers(userList);

		}
		userListReady = true;

	}

	@Override
	public int initView(Bundle savedInstanceState) {
		return R.layout.activity_home;
	}

	@Override
	public void launchActivity(Intent intent) {

	}

	/**
	 * Runs on the main thread for each EventMessage posted while this activity is registered,
	 * which is from onCreate until onDestroy.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMessage(EventMessage msg) {
		switch (msg.getEventCode()) {
			// Asks the presenter to refresh using the stored access and refresh tokens.
			case 61:
				this.mPresenter.refreshToken(MKHelper.getToken(), MKHelper.getRefreshToken());
				break;
			case 66:
				startSocket();
				break;
			case 67:
				initUserPopup();
				initSheetDialog();
				break;
			// Clearing the stored uid makes the uid checks in onCreate and initData fail on the
			// next start.
			case 63:
				MKHelper.setUid(0L);
				ActivityUtils.startActivity(this, LoginActivity.class);
				break;
			// loadBindInfo must run first, because it sets the flag and device that
			// showThemeChangeDialog reads. The home tab is then shown and checked in the menu.
			case 88:
				loadBindInfo();
				showThemeChangeDialog();
				showHideFragment(fragments[0]);
				mHomeBottomBar.getMenu().getItem(0).setChecked(true);
				break;
			case 1003:
				selectHomeTab();
				break;
			// Needs userPopup, which initData builds.
			case 1004:
				loadUserList();
				userPopup.updateUsers(userList);
				OnFitMeasureNewFragment fragment = (OnFitMeasureNewFragment) fragments[0];
				if (fragment != null) {
					fragment.fillUserInfo();
				}
				break;
			// Posted by applyTheme. The style and tab tints are applied in place, and the home and
			// measure fragments redraw through onSupportVisible.
			case 65:
				setTheme(ViewStyles.toStyleRes(themeIndex = MKHelper.getThemeColorRes()));
				bottomColors = new int[]{Color.LTGRAY, getResources().getColor(themeIndex)};
				ColorStateList colorStateList = new ColorStateList(bottomStates, bottomColors);
				mHomeBottomBar.setItemTextColor(colorStateList);//通过StateList，我们可以定义不同状态下的颜色
				mHomeBottomBar.setItemIconTintList(colorStateList);
				fragments[0].onSupportVisible();
				if (fragments[5] != null) {
					fragments[5].onSupportVisible();
				}
				break;
			// Cancels only the delayed upload, while the save paths clear every callback.
			case 132:
				if (uploadTask != null) {
					handler.removeCallbacks(uploadTask);
				}
				break;
			case 10090:
				AppLogger.logVerbose(tagName, "EventAPPInBackground");
				inBackground = true;
				closeSocketServer();
				break;
			// Only an equal, non-empty mac clears the pending one, so an event for another device
			// leaves the ruler tab pointed at the pending device.
			case 134:
				if (!TextUtils.isEmpty(msg.getStrValue()) && msg.getStrValue().equals(pendingDeviceMac)) {
					pendingDeviceMac = "";
				}
				break;
			case 127:
				if (MKHelper.isSamsungHealthEnabled()) {
					connectHealthService();
				}
				break;
			default:
				break;
		}
	}

	public void setupSdkListener() {
		ScaleManager.getInstance().setHistoryCallback(this);
	}

	/**
	 * A press more than 2000 ms after the previous one only shows the hint, and a press within
	 * that window exits. For example, presses 1500 ms apart exit, while presses 2500 ms apart show
	 * the hint twice.
	 */
	@Override
	public void onBackPressedSupport() {
		if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
			ToastUtils.showShort(ViewHelper.getStringOrDefault("warn_click_again_log_out", this, R.string.warn_click_again_log_out));
		} else {
			exitApp();
		}
		lastBackPressTime = System.currentTimeMillis();
	}

	/**
	 * With bindings, builds an ICDevice for each one, skipping type 7 and devices whose a() is
	 * null. Each kept device goes to onUnitChanged, the first user is sent, and the list is added
	 * to ScaleManager once per visit. With no bindings, a scan starts once until scanStarted is
	 * cleared, and its results come through onScanResult.
	 */
	public void scanDevices() {
		Log.e(tagName, "addOrScanDev---------------");
		List<BindInfo> bindInfos = GreenDaoManager.listBindInfos(MKHelper.getUid());
		if (bindInfos != null && bindInfos.size() != 0) {
			//扫描绑定设备
			Log.e(tagName, "添加设备");
			List<ICDevice> mDevices = new ArrayList<>();

			Iterator<BindInfo> iterator = bindInfos.iterator();
			while (iterator.hasNext()) {
				BindInfo info = iterator.next();
				ICDevice device = WeightDataUtils.buildICDevice(info);
				if (device.a() != null) {
					int type = info.getType();
					if (type != 7){
						ScaleManager.getInstance().onUnitChanged(device.a());
						Log.e(tagName, "添加设备" + device.a());
						mDevices.add(device);
					}
				}
			}
			if (userList.size() > 0) {
				//切换用户时 需要判断一下是否是同一个用户 不是则下发用户
				ScaleManager.getInstance().updateActiveUser(userList.get(0), accountInfo);
			}
			if (!devicesAdded) {
				ScaleManager.getInstance().addDevices(mDevices);
				devicesAdded = true;
			}
		} else {
			Log.e(tagName, "开始扫描");
			if (!scanStarted) {
				ScaleManager.getInstance().startScan(this);
				scanStarted = true;
			}
		}
	}

	/**
	 * EventBus registration comes before the uid check, so events still reach this activity when
	 * no one is signed in. With a uid, the screen stays on and the stored theme is applied. In
	 * Simplified Chinese the privacy dialog must be accepted before the SDKs start; in other
	 * languages they start right away.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		if (MKHelper.getUid() <= 0) {
			return;
		}

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		LogRoot.debug("onCreate");

		setTheme(ViewStyles.toStyleRes(MKHelper.getThemeColorRes()));
		if (MKHelper.isSimplifiedChinese()) {
			showLoginOptionDialog();

		} else {
			initApplicationData();
		}

	}


	/**
	 * Tears down the socket service, the log appender, EventBus, every ScaleManager listener this
	 * class registers, the receiver and the theme dialog, before super.onDestroy.
	 */
	@Override
	protected void onDestroy() {
		LogRoot.debug("onDestroy   ");
		closeSocketServer();
		isForeground = false;
		Log.appenderClose();
		sdkStarted = false;
		if (timerSubscription != null) {
			timerSubscription.dispose();
		}
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		ScaleManager.getInstance().removeBleStateListener(this);
		ScaleManager.getInstance().removeInitListener(this);
		ScaleManager.getInstance().removeConnectListener(this);
		unregisterDeviceCallbacks();

		// The receiver is unregistered whenever it was registered; the service calls run only
		// once the service connection has delivered socketService.
		if (serviceReceiver != null) {
			try {
				unregisterReceiver(serviceReceiver);
				LogRoot.debug("取消广播监听");
				if (socketService != null && socketService.isRestricted()) {
					socketService.unbindService(socketConnection);
					socketService.unregisterReceiver(serviceReceiver);
					socketService.close();
				}
			} catch (Exception e) {
				LogRoot.debug("-----!!!" + e.getMessage());
			}
		}
		if (themeDialog != null && themeDialog.isShowing()) {
			themeDialog.dismiss();
		}
		themeDialog = null;


		super.onDestroy();


	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogRoot.debug("onNewIntent");

	}

	/**
	 * Clears the once-per-visit flags, so the next visit adds devices, reloads users and resends
	 * the active user.
	 */
	@Override
	protected void onPause() {
		Log.i(tagName, "onPause");
		isForeground = false;
		devicesAdded = false;
		userListReady = false;
		userSynced = false;
		super.onPause();

	}




	/**
	 * Same bluetooth reconnect as onResumeCheck. Then, if event 10090 closed the socket, it
	 * restarts the socket when a Wi-Fi device is bound.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		AppLogger.logVerbose(tagName, "onRestart");
		int currentState = getBleState();
		if (isBleReady(currentState)) {
			if (ScaleManager.getInstance().isInitialized()) {
				ScaleManager.getInstance().reconnect(true);
			} else {
				initDeviceManager();
			}
		}

		if (inBackground) {

			inBackground = false;
			AppLogger.logVerbose(tagName, "onRestart isAlReadyAppInBackground");
			if (WeightDataUtils.hasWifiDevice()) {
				startSocket();
			}
		}
	}

	/**
	 * Unlike onPause, this also clears scanStarted, so a scan can start again after the activity
	 * was fully hidden.
	 */
	@Override
	protected void onStop() {
		Log.i(tagName, "onStop");
		isForeground = false;
		scanStarted = false;
		devicesAdded = false;
		userListReady = false;
		userSynced = false;
		super.onStop();

	}

	/**
	 * The single key that is both requested and checked: write access to weight data.
	 */
	private Set<HealthPermissionManager.PermissionKey> buildHealthPermissions() {
		Set<HealthPermissionManager.PermissionKey> writeList = new HashSet<>();
		writeList.add(new HealthPermissionManager.PermissionKey("com.samsung.health.weight", HealthPermissionManager.PermissionType.WRITE));

		return writeList;
	}

	/**
	 * Samsung Health stays enabled only if every requested permission was granted; any denial
	 * turns the setting off.
	 */
	private final HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult> permissionCallback = permissionResult -> {
		MKHelper.setSamsungHealth(!permissionResult.getResultMap().containsValue(Boolean.FALSE));
	};

	/**
	 * Only a latest binding whose name is a known customer device sets up the theme prompt, and
	 * its name is stored for showThemeChangeDialog.
	 */
	private void loadBindInfo() {
		BindInfo bindInfo = GreenDaoManager.getLatestBindInfo(MKHelper.getUid());
		if (bindInfo != null && !TextUtils.isEmpty(bindInfo.getName()) && MKHelper.containsCustomerInfo(bindInfo.getName())) {
			MKHelper.setLastBindCustomerDevice(bindInfo.getName());
			pendingThemeChange = true;
		}
	}

	/**
	 * The sheet reports taps to onItemClick. On dismiss, the add icon goes back to normal unless
	 * bottomBarMode is 2.
	 */
	private void initSheetDialog() {
		sheetDialog = new MySheetDialog(this, true);
		sheetDialog.setOnItemClickListener(this);
		sheetDialog.setOnDismissListener(dialog -> {
			if (bottomBarMode != 2) {
				mHomeBottomBar.getMenu().getItem(2).setIcon(R.drawable.ic_n);
			}
		});
	}

	/**
	 * Mode 2 removes the ruler item before the listener is set, and labels show only for the
	 * selected item. Returning true selects each tapped item, including the add item, which
	 * toggles the sheet instead of switching fragments.
	 */
	private void initBottomBar() {
		if (bottomBarMode == 2) {
			mHomeBottomBar.getMenu().removeItem(R.id.menu_ruler_item);
		}
		mHomeBottomBar.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_SELECTED);
		mHomeBottomBar.setOnNavigationItemSelectedListener(item -> {
			switch (item.getItemId()) {
				case R.id.menu_home_item:
					showHideFragment(fragments[0]);
					break;
				case R.id.menu_data_item:
					menuSelected = true;
					showHideFragment(fragments[1]);
					break;
				case R.id.menu_add_item:
					menuSelected = true;
					if (sheetDialog.isShowing()) {
						sheetDialog.dismiss();
						if (bottomBarMode != 2) {
							mHomeBottomBar.getMenu().getItem(2).setIcon(R.drawable.ic_n);
						}
					} else {
						sheetDialog.show();
						if (bottomBarMode != 2) {
							mHomeBottomBar.getMenu().getItem(2).setIcon(R.drawable.ic_n_select);
						}
					}
					break;
				// The ruler tab needs state 200 from getBleState. Otherwise PermissionRequester is
				// asked, and the tab opens only if the connect condition is granted. A pending mac
				// goes straight to the measure fragment; otherwise showDeviceFragment chooses.
				case R.id.menu_ruler_item:
					menuSelected = true;
					if (getBleState() == 200) {
						if(!TextUtils.isEmpty(pendingDeviceMac)){
							showMeasureFragment(pendingDeviceMac);
						}else{
							showDeviceFragment();
						}
					} else {
						PermissionRequester.getInstance().requestConnectCondition(this, (type, granted) -> {
							if ("FUNCTION_CONNECT".equals(type) && granted) {
								if(!TextUtils.isEmpty(pendingDeviceMac)){
									showMeasureFragment(pendingDeviceMac);
								}else{
									showDeviceFragment();
								}
							}
						});
					}
					break;
				case R.id.menu_mine_item:
					menuSelected = true;
					showHideFragment(fragments[3]);
					break;
				default:
					break;
			}
			return true;
		});
		ColorStateList colorStateList = new ColorStateList(bottomStates, bottomColors);
		mHomeBottomBar.setItemTextColor(colorStateList);//通过StateList，我们可以定义不同状态下的颜色
		mHomeBottomBar.setItemIconTintList(colorStateList);
	}

	private void registerDeviceCallbacks() {
		ScaleManager.getInstance().setHistoryCallback(this);
		ScaleManager.getInstance().addBleStateListener(this);
		ScaleManager.getInstance().addConnectListener(this);
	}

	/**
	 * When the fragment manager already holds an OnFitMeasureNewFragment, the existing instances
	 * are looked up instead of new ones being added, so tabs are not duplicated. Otherwise all six
	 * are created, with slot 0 shown first. Mode 2 loads only slots 0, 1 and 3.
	 */
	private void initFragments() {
		bottomBarMode = MKHelper.getStoredInt("MELKIN_BODY SCALE");
		AppLogger.logVerbose(tagName, "initFragment  " + bottomBarMode);
		SupportFragment oldFragment = this.findFragment(OnFitMeasureNewFragment.class);
		if (oldFragment == null) {
			fragments[0] = OnFitMeasureNewFragment.newInstance();
			fragments[1] = ChartFragment.newInstance();
			fragments[2] = RulerConnectFragment.newInstance("");
			fragments[3] = MineFragment.newInstance();
			fragments[4] = RulerListFragment.newInstance(userId);
			fragments[5] = RulerMeasureFragment.newInstance("");
			if (bottomBarMode == 2) {
				this.loadMultipleRootFragment(R.id.home_content_fl, 0, fragments[0], fragments[1], fragments[3]);
			} else {
				this.loadMultipleRootFragment(R.id.home_content_fl, 0, fragments[0], fragments[1], fragments[2], fragments[3], fragments[4], fragments[5]);
			}
		} else {
			fragments[0] = oldFragment;
			fragments[1] = findFragment(ChartFragment.class);
			fragments[2] = findFragment(RulerConnectFragment.class);
			fragments[3] = findFragment(MineFragment.class);
			fragments[4] = findFragment(RulerListFragment.class);
			fragments[5] = findFragment(RulerMeasureFragment.class);
		}
	}

	/**
	 * Starts and binds the service, then registers the receiver that gets its broadcasts;
	 * socketConnection receives the service instance.
	 */
	private void startSocket() {
		LogRoot.debug("socket 初始化");
		startSocketService();
		bindSocketService();
		registerServiceReceiver();
	}

	/**
	 * Rebuilt from scratch on each call from the current userList and the account's msuid, so
	 * accountInfo must be loaded. Dismissing restores the full window opacity that showUserList
	 * dimmed.
	 */
	private void initUserPopup() {
		userPopup = new UserSelectPopup(this, userList, accountInfo.getMsuid());
		userPopup.setListener(this);
		userPopup.setOnDismissListener(() -> setWindowAlpha(1.0F));
	}

	/**
	 * Writes one record to Samsung Health from the local device, as heart rate or weight depending
	 * on the flag, with fields filled by WeightDataUtils. It needs healthService from
	 * connectHealthService. The result reaches insertResultCallback, and a failing insert is only
	 * logged.
	 */
	private void insertHealthData(WeightInfo weightInfo, boolean isDataTypeHeartRate) {
		LogRoot.debug("请求保存到三星健康");
		HealthDataResolver resolver;
		HealthDeviceManager mHealthDeviceManager = new HealthDeviceManager(healthService);
		HealthDevice mDevice = mHealthDeviceManager.getLocalDevice();
		HealthData healthData = new HealthData();
		healthData.setSourceDevice(mDevice.getUuid());

		HealthDataResolver.InsertRequest insertRequest;
		WeightDataUtils.fillHealthData(weightInfo, healthData, isDataTypeHeartRate);
		if (isDataTypeHeartRate) {
			insertRequest = new HealthDataResolver.InsertRequest.Builder().setDataType("com.samsung.health.heart_rate").build();
		} else {
			insertRequest = new HealthDataResolver.InsertRequest.Builder().setDataType("com.samsung.health.weight").build();
		}

		insertRequest.addHealthData(healthData);
		LogRoot.debug(healthData.toString());
		resolver = new HealthDataResolver(healthService, null);
		try {
			resolver.insert(insertRequest).setResultListener(insertResultCallback);
		} catch (Exception e) {
			Log.d(tagName, "resolver.insert() fails." + e);

			LogRoot.debug("resolver.insert() fails " + e);

		}
	}

	/**
	 * Returns the stored flag as it was and then sets it true, so only the first call ever returns
	 * false.
	 */
	private boolean checkFirstLoginPermission() {
		boolean isGet = MKHelper.getStoredBool("SP_FIRST_LOGIN_GET_PERMISSION");
		MKHelper.putBooleanValue("SP_FIRST_LOGIN_GET_PERMISSION", true);
		return isGet;
	}

	/**
	 * Ignored while TestFragment is on top. Device types 10, 4 and 12, and devices with sound
	 * functions, are not bound here. Any other result is bound through the presenter, and the scan
	 * stops with scanStarted cleared so a later scan may start.
	 */
	@Override
	public void onScanResult(DeviceInfo deviceInfo) {
		if (!(getTopFragment() instanceof TestFragment)) {
			if (deviceInfo.getDevice_type() != 10 && deviceInfo.getDevice_type() != 4 && deviceInfo.getDevice_type() != 12 && !DeviceSettingsManager.getInstance().hasSoundFunctions(deviceInfo)) {
				Log.e(tagName, "onScanResult");
				if (this.mPresenter != null) {
					this.mPresenter.bindDevice(deviceInfo.getName(), deviceInfo.getMac(), deviceInfo.getCommunication_type(), deviceInfo.getDevice_type(), deviceInfo.getExt_data());
					ScaleManager.getInstance().stopScan();
					scanStarted = false;
				}
			}
		}
	}

	/**
	 * Marks the SDK initialised, stores the SDK manager's value as the Mars log path, and switches
	 * Log to the Xlog implementation.
	 */
	public void initXlog() {
		sdkInitialized = true;
		MKHelper.setMarsLogPath(ScaleManager.getInstance().getSdkManager().z());
		Log.setLogImp(new Xlog());
	}

	/**
	 * suid 1 opens the test add-user screen with the height unit. Any other suid becomes active in
	 * the presenter, the account, AccountHelper, the field and the list order. The home fragment
	 * then redraws, and the scale gets the user list and the new first user.
	 */
	@Override
	public void onActiveUserChanged(long suid) {
		if (suid == 1) {
			Intent add = new Intent(this, AddUserForTestActivity.class);
			add.putExtra("height_unit", heightUnit);
			startActivity(add);
			return;
		}
		// suid 2, the popup's last row, opens the add-member screen as the popup's header does.
		if (suid == 2) {
			startActivity(new Intent(this, SecondActivity.class).putExtra("type", 101));
			return;
		}
		mPresenter.activateUser(suid);
		accountInfo.setActive_suid(suid);
		AccountHelper.setActiveSuid(userId, suid);
		setActiveSuid(suid);
		DataMapper.moveUserToFront(userList, suid);
		userPopup.updateUsers(userList);
		OnFitMeasureNewFragment fragment = (OnFitMeasureNewFragment) fragments[0];
		fragment.fillWeightCardFromLocal();
		fragment.fillUserInfo();
		fragment.fillWeightCard();
		fragment.fillBalanceCard();
		fragment.fillWeightCompare();
		fragment.onResumeCheckPermission(Boolean.FALSE);
		ScaleManager.getInstance().syncUserList(accountInfo);
		ScaleManager.getInstance().updateActiveUser(userList.get(0), accountInfo);
		// Chart precision defaults to 2 digits. With a last weight, the scale division for the
		// current unit sets it: kg when the weight unit is 0, lb otherwise.
		int digits = 2;
		if (fragment.getLastWeight() != null) {
			if (MKHelper.getWeightUnit() == 0) {
				digits = WeightFormatter.scaleDivisionDigits(fragment.getLastWeight().getKg_scale_division());
			} else {
				digits = WeightFormatter.scaleDivisionDigits(fragment.getLastWeight().getLb_scale_division());
			}
		}
		fragment.setChartMarkers(1, -1, MKHelper.getHeightUnit(), digits);
		fragment.setChartMarkers(2, MKHelper.getWeightUnit(), -1, digits);
		fragment.fillWeightChart();
		fragment.fillRulerHistory();
		fragment.refreshElectrodeState();
	}

	/**
	 * Writes only weight, never heart rate, and only while write permission is held.
	 */
	public void saveToHealthIfPermitted(WeightInfo weightInfo) {
		if (hasHealthPermission()) {
			Log.v("保存到三星健康  ", weightInfo.toString());
			insertHealthData(weightInfo, false);
			weightInfo.getHr();
		} else {
			Log.v("保存到三星健康  ", "无权限");
		}
	}

	private void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
		attributes.alpha = alpha;
		this.getWindow().setAttributes(attributes);
	}

	/**
	 * BIND_AUTO_CREATE creates the service if needed. serviceBound records whether the bind
	 * succeeded, and a thrown exception leaves it unchanged.
	 */
	private void bindSocketService() {
		Intent socketIntent = new Intent(this, JWebSocketClientBGService.class);

		try {
			serviceBound = this.bindService(socketIntent, socketConnection, BIND_AUTO_CREATE);
		} catch (Exception e) {
		}
	}

	/**
	 * Stores the theme for the hex color, applies it here and posts event 65, so the tab tints and
	 * fragments follow.
	 */
	private void applyTheme(String color) {
		MKHelper.setThemeColor(MKHelper.colorHexToThemeRes(color));
		setTheme(ViewStyles.toStyleRes(themeIndex = MKHelper.getThemeColorRes()));
		EventBus.getDefault().post(new EventMessage(65, -1L));
	}

	/**
	 * Removes the bound devices from ScaleManager through syncBindDevices first. One ruler binding
	 * then opens the connect fragment for its mac, several open the list fragment for userId, and
	 * none opens the connect fragment with an empty mac.
	 */
	private void showDeviceFragment() {
		syncBindDevices();
		List<BindInfo> bindInfos = GreenDaoManager.listRulerBindInfos(userId);
		if (bindInfos != null && bindInfos.size() > 0) {
			if (bindInfos.size() == 1) {
				Bundle args = fragments[2].getArguments();
				if (args != null) {
					args.putString("value", bindInfos.get(0).getMac());
				}
				showHideFragment(fragments[2]);
			} else {
				RulerListFragment listFragment = (RulerListFragment) fragments[4];
				Bundle args = listFragment.getArguments();
				if (args != null) {
					args.putLong("value", userId);
				}
				showHideFragment(fragments[4]);
			}
		} else {
			Bundle args = fragments[2].getArguments();
			if (args != null) {
				args.putString("value", "");
			}
			showHideFragment(fragments[2]);
		}
	}

	/**
	 * Removes from ScaleManager every device bound to userId whose built ICDevice has a non-empty
	 * a().
	 */
	public void syncBindDevices() {
		List<BindInfo> allBindList = GreenDaoManager.listBindInfos(userId);
		List<ICDevice> devices = new ArrayList<>();
		for (BindInfo info : allBindList) {
			ICDevice device = WeightDataUtils.buildICDevice(info);
			if (!StringUtils.isEmpty(device.a())) {
				devices.add(device);
			}
		}
		ScaleManager.getInstance().removeDevices(devices);
	}


	/**
	 * Unbinds only after a successful bind, then stops the service in every case. Both steps
	 * swallow errors, so teardown continues.
	 */
	private void closeSocketServer() {
		Intent socketIntent = new Intent(this, JWebSocketClientBGService.class);
		if (this.socketConnection != null && serviceBound) {
			try {
				unbindService(socketConnection);
				AppLogger.logVerbose(tagName, "closeServer() unbindService");
			} catch (Exception e) {
			}
		}
		try {
			boolean stopped = stopService(socketIntent);
			AppLogger.logVerbose(tagName, "closeServer() stopService: " + stopped);
		} catch (Exception e) {
		}
	}

	/**
	 * From Android 13 (TIRAMISU) the receiver is registered as not exported, so broadcasts from
	 * other apps do not reach it; older versions use the plain overload.
	 */
	private void registerServiceReceiver() {
		if (serviceReceiver != null) {
			try {
				unregisterReceiver(serviceReceiver);
			} catch (Exception e) {
			}
		}
		serviceReceiver = new ServiceCallbackReceiver();
		IntentFilter filter = new IntentFilter("com.xch.servicecallback.content");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(serviceReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(serviceReceiver, filter);
		}
	}

	//配置activity 一些基本信息
	@Override
	public void setupActivityComponent(AppComponent appComponent) {
		// Builds the device component with a module bound to this activity and injects this
		// activity's dependencies through injectHome.
		DaggerDeviceComponent.builder()
				.appComponent(appComponent)
				.deviceModule(new DeviceModule(this))
				.build()
				.injectHome(this);
	}

	/**
	 * Dims the window to half opacity while the popup is open; the popup's dismiss listener
	 * restores it.
	 */
	public void showUserList(View view) {
		setWindowAlpha(0.5F);
		userPopup.showAsDropDown(view);
	}

	/**
	 * On success, marks the SDK started, sets up logging, then adds bound devices or scans; a
	 * failed init does nothing.
	 */
	@Override
	public void onInitFinish(boolean isSuccess) {
		if (isSuccess) {
			LogRoot.debug("SDK初始化成功");
			sdkStarted = true;
			initXlog();
			scanDevices();
		}
	}

	/**
	 * When bluetooth turns on, bound devices are added again. A binding with a mac and a type
	 * other than 7 uses that mac. Otherwise its DeviceInfo is used if the sn is 12 characters and
	 * the type is not 7, with mac_ble as the address. With no bindings, a scan starts once.
	 * Turning bluetooth off disposes the timer.
	 */
	@Override
	public void onBleStateChanged(BluetoothState state) {
		if (state == BluetoothState.On) {
			List<BindInfo> bindInfos = GreenDaoManager.listBindInfos(MKHelper.getUid());
			if (bindInfos != null && bindInfos.size() != 0) {
				List<ICDevice> devices = new ArrayList<>();
				Iterator<BindInfo> iterator = bindInfos.iterator();
				while (iterator.hasNext()) {
					BindInfo info = iterator.next();
					ICDevice device = new ICDevice();
					if (info.getMac() != null && info.getType() != 7) {
						device.b(info.getMac());
						devices.add(device);
					} else {
						DeviceInfo deviceInfo = GreenDaoManager.getDeviceInfoByDeviceId(info.getDevice_id());
						if (deviceInfo != null && deviceInfo.getSn() != null && deviceInfo.getSn().length() == 12 && deviceInfo.getDevice_type() != 7) {
							device.b(deviceInfo.getMac_ble());
							devices.add(device);
						}
					}
				}
				ScaleManager.getInstance().addDevices(devices);
			} else {
				if (!scanStarted) {
					scanStarted = true;
					ScaleManager.getInstance().startScan(this);
				}
			}
		} else if (state == BluetoothState.Off) {
			if (timerSubscription != null) {
				timerSubscription.dispose();
			}
		}
	}



	/**
	 * Reads the message extra. Any text containing "1" refreshes the home fragment's user data;
	 * otherwise, text containing "logout" closes the socket. A message with both only refreshes.
	 */
	private class ServiceCallbackReceiver extends BroadcastReceiver {
		public ServiceCallbackReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String message = intent.getStringExtra("message");
			LogRoot.debug("广播 " + message);
			if (message == null) {
				return;
			}
			//      刷新页面
			if (message.contains("1")) {
				OnFitMeasureNewFragment fragment = (OnFitMeasureNewFragment) fragments[0];
				if (fragment != null) {
					fragment.refreshUserData();
				}
			} else if (message.contains("logout")) {
				if (socketService != null) {
					socketService.close();
				}
			}

		}
	}
}

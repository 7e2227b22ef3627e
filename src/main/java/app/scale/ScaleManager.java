/*
 * Wraps the vendor device-manager SDK as one app-wide object for Bluetooth scales and rulers. init
 * hands the SDK a context and config, the SDK then reports through the overridden one- and
 * two-letter methods, and each report is fanned out to the listener lists the app registers.
 * startScan turns raw scan results into DeviceInfo records with numeric type codes, while
 * addDevices and removeDevices keep a map of handed-over devices so reconnect can replay them.
 * connectedMacs holds colon-form MACs, fed by connect-state, weight and measure-step callbacks and
 * emptied on Bluetooth power-off. User profiles from the local database go to the SDK as
 * ICUserInfo, and unit, sound and Wi-Fi settings go through its settings manager.
 */
package app.scale;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;

import cn.galvilio.icdevicemanager.ICDeviceManager;
import cn.galvilio.icdevicemanager.ICDeviceManagerDelegate;
import cn.galvilio.icdevicemanager.ICDeviceManagerSettingManager;
import cn.galvilio.icdevicemanager.model.data.ICCoordData;
import cn.galvilio.icdevicemanager.model.data.ICKitchenScaleData;
import cn.galvilio.icdevicemanager.model.data.ICRulerData;
import cn.galvilio.icdevicemanager.model.data.ICScaleSoundSettingData;
import cn.galvilio.icdevicemanager.model.data.ICSkipData;
import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.data.ICWeightHistoryData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.device.ICDeviceInfo;
import cn.galvilio.icdevicemanager.model.device.ICScaleDeviceInfo;
import cn.galvilio.icdevicemanager.model.device.ICScanDeviceInfo;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;
import cn.galvilio.icdevicemanager.model.other.ICDeviceManagerConfig;
import cn.galvilio.icdevicemanager.model.other.ICDeviceMangerMIDeviceMap;

import app.locale.LocaleUtils;
import app.metrics.MeltaToUtil;
import app.metrics.DateUtils;
import app.metrics.WeightDataUtils;
import app.scale2.DeviceSettingsManager;
import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.app.utils.GsonUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.DeviceExtInfo;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.tencent.mars.xlog.Log;

import logging.timber.LogRoot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Methods with empty bodies below ignore that SDK event; the others log it and pass it on to the
 * matching listeners.
 */
public class ScaleManager implements ICDeviceManagerDelegate, ICDeviceManagerSettingManager.ICSettingCallback {

    /**
     * 通用标记
     */
    private static final Integer LOCK = 1;
    /**
     * Used as the log tag by every log call in this class.
     */
    private static final String TAG = "q";

    /**
     * 单例
     */
    private static ScaleManager instance;
    /**
     * Only receiver of history records; while it is null, h drops records without marking their
     * times as seen.
     */
    private HistoryCallback historyCallback;


    /**
     * SDK的管理类
     */
    private ICDeviceManager sdkManager = null;

    /**
     * 代理
     */

    private ArrayList<WeightListener> weightDataListeners;
    /**
     * 设备名称映射,key:名字
     */
    private Map nameMap;
    private WifiConfigCallback wifiConfigCallback = null;
    private ArrayList<RulerDataListener> rulerListeners;
    private ArrayList<InitListener> initListeners = null;
    private ArrayList<BleStateListener> bleStateListeners = null;
    /**
     * F and the ruler callbacks loop over a copy of their list, so a listener may remove itself
     * during the callback; the weight, init and Bluetooth-state loops use the live list.
     */
    private ArrayList<ConnectListener> connectStateListeners = null;

    /**
     * Kept only so initSdk can put it into the SDK config.
     */
    private Context context = null;
    /**
     * Non-null while a scan is running; stopScan treats null as nothing to stop, and the scan
     * lambda checks it before reporting.
     */
    private BindResultListener scanCallback = null;

    /**
     * False when the device has no adapter at all, and also when the adapter is enabled but not
     * yet in STATE_ON.
     */
    public static boolean isBluetoothEnabled(){
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // 判断蓝牙是否启用
        return bluetoothAdapter != null
                && bluetoothAdapter.isEnabled()
                && bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON;
    }


    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Set only by the SDK's result in B, so it stays false until that callback has run.
     */
    private boolean initialized = false;

    /**
     * Last state reported to l; starts as powered off until the SDK reports otherwise.
     */
    private ICConstant.ICBleState bleState = ICConstant.ICBleState.ICBleStatePoweredOff;
    /**
     * MACs in colon form, in the order they were first seen connected; isConnected and
     * getConnectedMacs read it.
     */
    private LinkedHashSet<String> connectedMacs;
    /** Devices given to the SDK, by MAC without colons, so reconnect can give them again. */
    private final LinkedHashMap<String, ICDevice> addedDevices = new LinkedHashMap<>();
    /**
     * When the account's ruler unit is 1, chooses FtInch over Inch in buildUserInfo.
     */
    private boolean ftInchEnabled;

    private boolean pending = false;
    private HashMap deviceCache;

    /**
     * Time values of history records already forwarded; nothing in this class removes entries, so
     * the dedupe covers the singleton's whole lifetime.
     */
    private final HashSet<Integer> seenHistoryTimes = new HashSet<Integer>();
    private final HashMap timeCacheMap = new HashMap<Integer,Long>();
    /**
     * Users whose ICUserInfo went to the SDK in the last syncUserList, in the same order.
     */
    private List userList;
    private HashMap userCache;
    /**
     * MACs already reported during the current scan; startScan clears it so a new scan reports
     * every device again.
     */
    private List scannedMacs;

    public static ArrayList cache = new ArrayList();
    private HashMap historyCache;

    /**
     * The null check runs inside the LOCK monitor, so two threads calling at once cannot each
     * create an instance.
     */
    public static ScaleManager getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new ScaleManager();
            }
        }
        return instance;

    }

    /**
     * Only the listener lists and connectedMacs are built here; nameMap, scannedMacs and the
     * caches stay null until startScan or their setters fill them.
     */
    public ScaleManager() {
        weightDataListeners = new ArrayList<>();
        rulerListeners = new ArrayList<>();
        initListeners = new ArrayList<>();
        bleStateListeners = new ArrayList<>();
        connectStateListeners = new ArrayList<>();
        connectedMacs = new LinkedHashSet<>();
    }

    /**
     * Linear pass over every stored time with a tolerance of 2 either way: with 1000 stored, 998
     * and 1002 match, 1003 does not. An exact match also returns true.
     */
    private boolean isNearSeenTime(int targetTime) {
        for (Integer time : seenHistoryTimes) {
            if (Math.abs(time - targetTime) <= 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies one profile into the SDK's user record; user and account must be non-null since both
     * are read without checks. Sex 0 gives male and any other value female; people type 1 gives
     * sportsman, anything else normal. Field m gets the latest weight in kg, or 0.0 without a
     * record. Ruler unit 1 gives FtInch or Inch per ftInchEnabled, any other value CM. Weight unit
     * 1 and unknown codes leave x at the SDK default.
     */
    private ICUserInfo buildUserInfo(User user, WeightInfo weight, AccountInfo account, int userIndex, boolean dualOrOther) {
        ICUserInfo res = new ICUserInfo();
        res.a = userIndex;
        if (user.getSuid() != null) {
            res.b = user.getSuid();
        }
        res.u = ICConstant.ICSexType.ICSexTypeFemal;
        if (user.getSex() == 0) {
            res.u = ICConstant.ICSexType.ICSexTypeMale;
        }
        res.e = LocaleUtils.getLanguageId(MKHelper.getLanguage());
        res.t = ICConstant.ICPeopleType.ICPeopleTypeNormal;
        if (user.getPeople_type() == 1) {
            res.t = ICConstant.ICPeopleType.ICPeopleTypeSportman;
        }
        res.n = user.getTarget_weight();
        res.r = ICConstant.ICBFAType.valueOf(account.getBfa_type());
        res.l = user.getHeight();
        if (weight != null) {
            res.m = weight.getWeight_kg();
        } else {
            res.m = 0.0;
        }
        res.p = DateUtils.calculateAge(user.getBirthday());
        res.y = ICConstant.ICRulerUnit.ICRulerUnitCM;
        if (account.getRuler_unit() == 1) {
            if (ftInchEnabled) {
                res.y = ICConstant.ICRulerUnit.ICRulerUnitFtInch;
            } else {
                res.y = ICConstant.ICRulerUnit.ICRulerUnitInch;
            }
        }

        // C and D are set only for this case; otherwise they keep whatever ICUserInfo starts with.
        // A user limited to weight only gets both false, any other user gets C true and D from the
        // heart-measure setting.
        if (dualOrOther) {
            if (MKHelper.containsOnlyMeasureWeight(user.getSuid())) {
                res.C = false;
                res.D = false;
            } else {
                res.C = true;
                res.D = MKHelper.containsHeartMeasure(user.getSuid());
            }
        }

        // Kitchen unit is grams for every user, whatever the account says.
        res.A = ICConstant.ICKitchenScaleUnit.ICKitchenScaleUnitG;

        // 其他单位值不设置体重单位
        switch (account.getWeight_unit()) {
            case 0:
                res.x = ICConstant.ICWeightUnit.ICWeightUnitKg;
                break;
            case 2:
                res.x = ICConstant.ICWeightUnit.ICWeightUnitLb;
                break;
            case 3:
                res.x = ICConstant.ICWeightUnit.ICWeightUnitSt;
                break;
            default:
                break;
        }

        return res;
    }

    public void setWifiConfigCallback(WifiConfigCallback cb) {
        this.wifiConfigCallback = cb;
    }

    /**
     * 初始化SDK
     */
    private void initSdk() {
        Log.i(TAG, "初始化SDK ");

        synchronized (LOCK) {
            if (!initialized) {
                ICDeviceManagerConfig config = new ICDeviceManagerConfig();
                config.c = context;
                // Adds one device-map entry, for weight scales of the connect type, to the config;
                // its numeric fields are passed as they stand.
                ICDeviceMangerMIDeviceMap midevicemap = new ICDeviceMangerMIDeviceMap();
                midevicemap.a = ICConstant.ICDeviceType.ICDeviceTypeWeightScale;
                midevicemap.b = ICConstant.ICDeviceCommunicationType.ICDeviceCommunicationTypeConnect;
                midevicemap.c = 9;
                midevicemap.d = 0;
                midevicemap.e = 0x75DC;
                config.a(midevicemap);

                // This object is handed to P before D receives the config, and sdkManager must
                // already be set, which init does just before calling here.
                this.sdkManager.P(this);
                this.sdkManager.D(config);
            }
        }
    }


    @Override
    public void B(boolean b) {
        initialized = b;
        for (InitListener l : initListeners) {
            Log.e("onInitFinish",getInstance().getSdkManager().Y());

            l.onInitFinish(b);
        }
    }

    @Override
    public void A(ICDevice device, ICConstant.ICConfigWifiResultType resultType, Object result) {
        if (ICConstant.ICConfigWifiResultType.ICConfigWifiResultTypeState.equals(resultType)) {
            if (result instanceof ICConstant.ICConfigWifiState) {
                ICConstant.ICConfigWifiState state = (ICConstant.ICConfigWifiState) result;
                if (wifiConfigCallback != null) {
                    wifiConfigCallback.onConfigWifiState(device, state);
                }
            }
        }
    }

    @Override
    public void C(ICDevice device, Object o) {

    }

    @Override
    public void D(ICDevice device, List list) {

    }

    // 电量
    @Override
    public void E(ICDevice device, int i, Object a) {
        // A null device or empty MAC ends the call before any listener hears of it.
        if (device == null || TextUtils.isEmpty(device.a())) {
            return;
        }
        AppLogger.logVerbose(TAG, "onReceiveBattery() mac:" + device.a() + " i:" + i);
        for (WeightListener l : weightDataListeners) {
            l.onReceiveBattery(device, i);
        }
    }


    /**
     * 开始扫描
     */
    public void startScan(BindResultListener bindCallback) {
        if (nameMap == null) {
            nameMap = GsonUtil.toMap(MKHelper.getConfigMap());
        }
        if (scanCallback != null) {
            this.stopScan();
        }
        if (scannedMacs == null) {
            scannedMacs = new ArrayList();
        } else {
            scannedMacs.clear();
        }

        this.scanCallback = bindCallback;

        Log.i(TAG, "开始扫描");
        LogRoot.debug("开始扫描    -------------");


        getSdkManager().O((ICScanDeviceInfo scanInfo) -> {
            LogRoot.debug("开始扫描    -------------"+scanInfo.c());

            // Dedupe by MAC: the SDK may report the same device many times per scan, but the
            // callback hears it once.
            if (scannedMacs.contains(scanInfo.c())) {
                LogRoot.debug("return    -------------");

                return;
            }
            // Skip-type devices are neither reported nor added to scannedMacs, so every later
            // sighting takes this branch again.
            if (scanInfo.g() == ICConstant.ICDeviceType.ICDeviceTypeSkip) {
                //跳绳

            } else {
                Log.i(TAG, "扫描到" + scanInfo.c());
                scannedMacs.add(scanInfo.c());
                DeviceInfo info = new DeviceInfo();
                // An empty advertised name becomes "Scale"; a name found as a key in nameMap is
                // then replaced with its mapped name.
                if (StringUtils.isEmpty(scanInfo.d())) {
                    info.setName("Scale");
                } else {
                    info.setName(scanInfo.d());
                }

                /**
                 * 扫描根据名字做映射
                 */
                if (null != nameMap && nameMap.keySet().contains(scanInfo.d())) {
                    info.setName((String) nameMap.get(scanInfo.d()));
                }

                info.setMac(scanInfo.c());
                info.setRssi(scanInfo.e());
                // Connect gives 1, broadcast 0, and any other communication type counts as
                // connect.
                switch (scanInfo.a()) {
                    case ICDeviceCommunicationTypeConnect:
                        info.setCommunication_type(1);
                        break;
                    case ICDeviceCommunicationTypeBroadcast:
                        info.setCommunication_type(0);
                        break;
                    default:
                        info.setCommunication_type(1);
                        break;
                }
                // 设备类型
                switch (scanInfo.g()) {
                    case ICDeviceTypeUnKnown:
                        info.setDevice_type(9);
                        break;
                    case ICDeviceTypeWeightScale:
                        info.setDevice_type(0);
                        break;
                    case ICDeviceTypeFatScale: {
                        if (scanInfo.f() == ICConstant.ICDeviceSubType.ICDeviceSubTypeScaleDual) {
                            info.setDevice_type(12);
                        } else {
                            info.setDevice_type(2);
                        }
                    }
                    break;
                    case ICDeviceTypeFatScaleWithTemperature:
                        info.setDevice_type(3);
                        break;
                    case ICDeviceTypeKitchenScale:
                        info.setDevice_type(6);
                        break;
                    case ICDeviceTypeRuler:
                        info.setDevice_type(4);
                        break;
                    case ICDeviceTypeBalance:
                        info.setDevice_type(5);
                        break;
                    case ICDeviceTypeSkip:
                        info.setDevice_type(10);
                        break;
                    default:
                        break;
                }

                // The subtype checks run after the type switch and win over it: a fat scale with
                // subtype EightElectrode goes from 2 to 8, and an unknown type with subtype Height
                // goes from 9 to 7.
                if (scanInfo.f() == ICConstant.ICDeviceSubType.ICDeviceSubTypeScaleDual) {
                    info.setDevice_type(12);
                } else if (scanInfo.f() == ICConstant.ICDeviceSubType.ICDeviceSubTypeEightElectrode2) {
                    info.setDevice_type(16);
                } else if (scanInfo.f() == ICConstant.ICDeviceSubType.ICDeviceSubTypeHeight) {
                    info.setDevice_type(7);
                } else if (scanInfo.f() == ICConstant.ICDeviceSubType.ICDeviceSubTypeEightElectrode) {
                    info.setDevice_type(8);
                }
                DeviceExtInfo extInfo = new DeviceExtInfo();
                extInfo.setDeviceFunctions(DeviceSettingsManager.getInstance().toFunctionValues(scanInfo.b()));
                info.setExt_data(GsonUtil.toJson2(extInfo));
                Log.e(TAG, scanInfo.c() + "  <--mac");
                // stopScan can clear the callback while results are still arriving, so a late
                // result is dropped instead of reported.
                if (scanCallback!=null){
                    scanCallback.onScanResult(info);
                }
            }
        });
    }

    /**
     * 蓝牙状态
     */
    @Override
    public void l(ICConstant.ICBleState state) {

        Log.i(TAG, "蓝牙状态 " + state.name());
        bleState = state;
        BluetoothState btState;
        if (state == ICConstant.ICBleState.ICBleStatePoweredOn) {
            btState = BluetoothState.On;
        } else if (state == ICConstant.ICBleState.ICBleStatePoweredOff) {
            btState = BluetoothState.Off;
            connectedMacs = new LinkedHashSet<>();
        } else {
            btState = BluetoothState.UnAuth;
        }

        for (BleStateListener l : bleStateListeners) {
            l.onBleStateChanged(btState);
        }
    }

    @Override
    public void o(ICDevice icDevice, int i) {

    }

    @Override
    public void F(ICDevice device, ICConstant.ICDeviceConnectState state) {

        Log.i(TAG, "设备 " + device.a() + " 状态: " + state + " " + device.a);
        ConnectState deviceState = ConnectState.Disconnected;
        if (!device.a.contains(":")) {
            device.a = MeltaToUtil.insertColons(device.a);
        }
        if (state == ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected) {
            deviceState = ConnectState.Connnected;
            connectedMacs.add(device.a);
        } else {
            connectedMacs.remove(device.a);
        }
        ConnectedDevice conDevice = new ConnectedDevice();
        conDevice.setMac(device.a());
        for (ConnectListener listener : new ArrayList<>(connectStateListeners)) {
            listener.onConnectStateChanged(conDevice, deviceState);
        }
    }

    @Override
    public void p(ICDevice device, int i, ICConstant.ICDeviceConnectState state) {

    }

    @Override
    public void q(ICDevice icDevice, List list) {

    }

    @Override
    public void G(ICDevice icDevice, Integer integer) {

    }

    @Override
    public void a(ICDevice device, ICWeightData weightData) {
        Log.i(TAG, "设备 " + device.a() + " 收到体重 " + weightData.d + " 阻抗" + weightData.z0 + " 是否稳定:" + weightData.b);
        if (!device.a.contains(":")) {
            device.a = MeltaToUtil.insertColons(device.a);
        }
        ConnectedDevice conDevice = new ConnectedDevice();
        conDevice.setMac(device.a());
        connectedMacs.add(device.a);
        for (WeightListener l : weightDataListeners) {
            l.onReceiveWeightData(conDevice, weightData);
        }
    }


    /**
     * 停止扫描
     */
    public void stopScan() {
        LogRoot.debug("   stopScan");
        if (scanCallback == null) {
            return;
        }
        Log.i(TAG, "stopLeScan: 停止扫描");
        getSdkManager().S();
        scanCallback = null;
    }

    /**
     * 获取SDK
     */
    public ICDeviceManager getSdkManager() {
        if (sdkManager == null) {
            this.sdkManager = ICDeviceManager.R();
        }
        return sdkManager;
    }

    @Override
    public void d(ICDevice icDevice, ICRulerData icRulerData) {
        Log.e(TAG, "收到身高、围度数据+ " + icRulerData.f + " 是否稳定" + icRulerData.a + "  单位：" + icRulerData.i);
        for (RulerDataListener l : new ArrayList<>(rulerListeners)) {
            l.onReceiveRulerData(icDevice, icRulerData);
        }
    }

    @Override
    public void e(ICDevice icDevice, ICConstant.ICUpgradeStatus upgradeStatus, int percent) {
        AppLogger.logVerbose(TAG, "onReceiveUpgradePercent() mac:" + icDevice.a() + " icUpgradeStatus:" + upgradeStatus.name() + " percent:" + percent);
        for (WeightListener l : weightDataListeners) {
            l.onReceiveUpgradePercent(icDevice, upgradeStatus, percent);
        }
    }

    /**
     * Listeners are compared with equals, so adding an equal listener twice keeps a single entry.
     */
    public void addWeightListener(WeightListener l) {
        for (WeightListener temp : weightDataListeners) {
            if (temp.equals(l)) {
                return;
            }
        }
        Log.i(TAG, "添加体脂数据代理 ");
        weightDataListeners.add(l);
    }

    /**
     * Returns right after removing, so the iterator is never advanced over the modified list; only
     * the first equal entry goes.
     */
    public void removeWeightListener(WeightListener l) {
        Iterator it = weightDataListeners.iterator();
        while (it.hasNext()) {
            WeightListener temp = (WeightListener) it.next();
            if (temp.equals(l)) {
                Log.i(TAG, "删除数据代理 ");
                weightDataListeners.remove(l);
                return;
            }
        }
    }

    public void addBleStateListener(BleStateListener l) {
        for (BleStateListener temp : bleStateListeners) {
            if (temp.equals(l)) {
                return;
            }
        }
        Log.i(TAG, "添加蓝牙状态代理 ");
        bleStateListeners.add(l);
    }

    /**
     * The return right after remove stops the for-each loop before it touches the changed list.
     */
    public void removeBleStateListener(BleStateListener l) {
        for (BleStateListener temp : bleStateListeners) {
            if (temp.equals(l)) {
                Log.i(TAG, "删除蓝牙状态代理 ");
                bleStateListeners.remove(l);
                return;
            }
        }
    }

    public void addConnectListener(ConnectListener l) {
        for (ConnectListener temp : connectStateListeners) {
            if (temp.equals(l)) {
                return;
            }
        }
        Log.i(TAG, "添加初连接代理 ");
        connectStateListeners.add(l);
    }

    public void removeConnectListener(ConnectListener l) {
        Iterator it = connectStateListeners.iterator();
        while (it.hasNext()) {
            ConnectListener temp = (ConnectListener) it.next();
            if (temp.equals(l)) {
                Log.i(TAG, "删除初连接代理 ");
                connectStateListeners.remove(l);
                return;
            }
        }
    }

    public void addRulerListener(RulerDataListener l) {
        for (RulerDataListener temp : rulerListeners) {
            if (temp.equals(l)) {
                return;
            }
        }
        Log.i(TAG, "添加围尺数据代理 ");
        rulerListeners.add(l);
    }

    public void removeRulerListener(RulerDataListener l) {
        Iterator it = rulerListeners.iterator();
        while (it.hasNext()) {
            RulerDataListener temp = (RulerDataListener) it.next();
            if (temp.equals(l)) {
                Log.i(TAG, "删除围尺数据代理 ");
                rulerListeners.remove(l);
                return;
            }
        }
    }

    public void addInitListener(InitListener l) {
        for (InitListener temp : initListeners) {
            if (temp.equals(l)) {
                return;
            }
        }
        Log.i(TAG, "添加初始化代理 ");
        initListeners.add(l);
    }

    public void removeInitListener(InitListener l) {
        Iterator it = initListeners.iterator();
        while (it.hasNext()) {
            InitListener temp = (InitListener) it.next();
            if (temp.equals(l)) {
                Log.i(TAG, "删除初始化代理 ");
                initListeners.remove(l);
                return;
            }
        }
    }


    @Override
    public void h(ICDevice device, ICWeightHistoryData historyData) {
        Log.i(TAG, "onReceiveWeightHistoryData -->" + historyData.c);
        LogRoot.debug("历史记录----" + historyData.c + "阻抗  " + historyData.o + " 时间" + historyData.l);
        long timestamp = System.currentTimeMillis() / 1000;

        // ⚡ 校验时间，确保不是离谱的历史数据
        if (historyData.c() > timestamp + 3600 || historyData.c() < 1483200000) {
            AppLogger.logVerbose(TAG, "onReceiveWeightHistoryData() time out of range" + "   time:" + historyData.l);
            return;
        }

        // ⚡ 精确 + 模糊去重
        if (historyCallback != null) {
            // The time is recorded only when forwarded, so records arriving while no callback is
            // set are neither delivered nor remembered.
            if (!seenHistoryTimes.contains(historyData.l) && !isNearSeenTime(historyData.l)) {
                seenHistoryTimes.add(historyData.l);
                historyCallback.onReceiveWeightHistoryData(device,historyData);
            }
        }
    }


    public void setHistoryCallback(HistoryCallback callback) {
        this.historyCallback = callback;
    }

    /**
     * Sets the callback to null whichever callback is passed.
     */
    public void clearHistoryCallback(HistoryCallback callback) {
        this.historyCallback = null;
    }


    @Override
    public void b(ICDevice icDevice, Integer integer) {

    }

    @Override
    public void r(ICDevice icDevice, int i) {

    }

    @Override
    public void z(ICDevice icDevice, List list) {

    }

    @Override
    public void n(ICDevice icDevice, ICCoordData icCoordData) {

    }

    @Override
    public void c(ICDevice device, ICConstant.ICMeasureStep measureStep, Object stepInfo) {

        if (!device.a.contains(":")) {
            device.a = MeltaToUtil.insertColons(device.a);
        }
        Log.e("onReceiveMeasureStepData","步骤" +measureStep.name()+"  MAC:  "+ device.a+"  "+measureStep.name()+"  数据: "+ stepInfo.toString());
        connectedMacs.add(device.a);
        for (WeightListener l : weightDataListeners) {
            AppLogger.logVerbose("wldv","onReceiveMeasureStepData");
            l.onReceiveMeasureStepData(device, measureStep, stepInfo);
        }
    }

    @Override
    public void v(ICDevice icDevice, Integer integer, String s, String s1, Integer integer1) {

    }

    public HashMap getDeviceCache() {
        return deviceCache;
    }

    public void setDeviceCache(HashMap deviceCache) {
        this.deviceCache = deviceCache;
    }

    @Override
    public void y(ICDevice icDevice, ICUserInfo icUserInfo) {

    }

    @Override
    public void x(ICDevice icDevice, ICConstant.ICKitchenScaleUnit icKitchenScaleUnit) {

    }

    @Override
    public void g(ICDevice icDevice, ICKitchenScaleData icKitchenScaleData) {

    }

    @Override
    public void m(ICDevice icDevice, ICConstant.ICRulerUnit icRulerUnit) {
        Log.i(TAG, "收到围度单位变化-->" + icDevice.a() + " ->" + icRulerUnit);
        if (!"ko".equals(MKHelper.getLanguage()) && !"ja".equals(MKHelper.getLanguage())) {
            for (RulerDataListener l : new ArrayList<>(rulerListeners)) {
                l.onReceiveRulerUnitChanged(icDevice, icRulerUnit);
            }
        }
    }

    @Override
    public void f(ICDevice icDevice, ICRulerData icRulerData) {
        Log.e(TAG, "收到身高、围度历史数据+ " + icRulerData.f + " 是否稳定" + icRulerData.a + "  单位：" + icRulerData.i);
        for (RulerDataListener l : new ArrayList<>(rulerListeners)) {
            l.onReceiveRulerHistoryData(icDevice, icRulerData);
        }
    }

    @Override
    public void i(ICDevice icDevice, ICConstant.ICRulerMeasureMode icRulerMeasureMode) {
        for (RulerDataListener l : new ArrayList<>(rulerListeners)) {
            l.onReceiveRulerMeasureModeChanged(icDevice, icRulerMeasureMode);
        }
    }

    @Override
    public void u(ICDevice icDevice, ICSkipData icSkipData) {

    }

    @Override
    public void w(ICDevice icDevice, ICSkipData icSkipData) {

    }

    @Override
    public void k(ICDevice icDevice, ICWeightCenterData icWeightCenterData) {
        Log.i(TAG, "收到平衡数据+ " + icWeightCenterData.h + " 是否稳定" + icWeightCenterData.a);
        for (WeightListener l : weightDataListeners) {
            l.onReceiveWeightCenterData(icDevice, icWeightCenterData);
        }
    }

    @Override
    public void j(ICDevice icDevice, ICConstant.ICWeightUnit icWeightUnit) {
        if (icWeightUnit != null) {
            Log.i(TAG, icWeightUnit.getValue() + "  onReceiveWeightUnitChanged  ");
            LogRoot.debug("s " + icWeightUnit.getValue());
        }
        if (!"ko".equals(MKHelper.getLanguage()) && !"ja".equals(MKHelper.getLanguage())) {
            try {
                BindInfo bindInfo = GreenDaoManager.getBindInfoByMac(icDevice.a());
                if (bindInfo == null) {
                    return;
                }
                if (bindInfo.getCommunicationType() == 1) {
                    LogRoot.debug("连接称不需要切换单位");
                    return;
                }
            } catch (Exception e) {
                // 查询失败时仍然通知单位变化
            }
            for (WeightListener l : weightDataListeners) {
                LogRoot.debug("连接称不需要切换单位  return");
                l.onReceiveWeightUnitChanged(icDevice, icWeightUnit);
            }
        }
    }

    /**
     * Exact string match, so the caller's ICDevice must carry the colon-form MAC that
     * connectedMacs stores.
     */
    public boolean isConnected(ICDevice icDevice) {
        boolean contains = connectedMacs.contains(icDevice.a);
        AppLogger.logVerbose("isConnected", icDevice.a + "  contains " + contains);
        return contains;
    }

    public void onUnitChanged(String mac) {

    }

    /**
     * Returns a copy in connection order, so changing the list leaves connectedMacs alone.
     */
    public List getConnectedMacs() {
        ArrayList macs = new ArrayList<>();
        for (String mac : connectedMacs) {
            macs.add(mac);
        }
        return macs;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        LogRoot.debug("SDK初始化");

        this.context = context;
        this.sdkManager = ICDeviceManager.R();
        this.initSdk();
    }

    @Override
    public void H(ICDevice icDevice, ICDeviceInfo icDeviceInfo) {
        String strModel = icDeviceInfo.d();
        if (icDeviceInfo instanceof ICScaleDeviceInfo) {
            ICScaleDeviceInfo scaleInfo = (ICScaleDeviceInfo) icDeviceInfo;
            if (scaleInfo.L != null && scaleInfo.L.b().size() > 0) {
                AppLogger.logVerbose(TAG, "SDK回调保存语音配置" + scaleInfo.L.toString());
                DeviceSettingsManager.getInstance().saveSoundData(icDevice.a, scaleInfo.L);
            }
        }

        if (!TextUtils.isEmpty(strModel)) {
            AppLogger.logVerbose(TAG, "onReceiveDeviceInfo()  +strModel: " + strModel);
            if (!TextUtils.isEmpty(icDevice.a()) && !TextUtils.isEmpty(icDeviceInfo.b()) && !TextUtils.isEmpty(icDeviceInfo.c())) {
                byte[] firmBytes = icDeviceInfo.b().getBytes();
                if (firmBytes == null || firmBytes.length <= 0 || firmBytes[0] != 0) { // 跳过以0字节开头的固件版本
                    DeviceInfo device = GreenDaoManager.getDeviceInfoByMac(icDevice.a());
                    if (device != null) {
                        device.setModel(strModel);
                        device.setFirmware_ver(icDeviceInfo.b());
                        device.setHardware_ver(icDeviceInfo.c());
                        GreenDaoManager.saveDeviceInfo(device);
                        for (WeightListener l : weightDataListeners) {
                            l.onReceiveDeviceInfo(icDevice, icDeviceInfo, device);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void s(ICDevice icDevice, String s, Integer integer, Integer integer1) {
    }

    @Override
    public void t(ICDevice icDevice, int i, Object o) {

    }

    /**
     * A null account does nothing. The latest weight is looked up only when both uid and active
     * suid are present; otherwise buildUserInfo sends a weight of 0.0. The user always goes out
     * with index 1, and user must be non-null.
     */
    public void updateActiveUser(User user, AccountInfo accountInfo) {
        if (accountInfo == null) {
            return;
        }
        boolean dualOrOther = WeightDataUtils.hasFi2213Device();
        WeightInfo weightInfo = null;
        if (accountInfo != null && accountInfo.getUid() != null && accountInfo.getActive_suid() != null) {
            weightInfo = GreenDaoManager.getLatestWeight(accountInfo.getUid(), accountInfo.getActive_suid());
            accountInfo.getRuler_unit();
            accountInfo.getWeight_unit();
        }
        ICUserInfo icUserInfo = buildUserInfo(user, weightInfo, accountInfo, 1, dualOrOther);
        Log.i(TAG, "更新活跃用户信息 " + icUserInfo.toString());

        ICDeviceManager.R().V(icUserInfo);
    }

    /**
     * Users are sorted newest created first, then the active user is put in front. Only positions
     * 0 to 7 are examined, and users without a weight record are skipped but keep their slot in
     * the numbering. Example: with ten users and position 2 lacking weight, indices 1, 2, 4, 5, 6,
     * 7 and 8 go out, and positions 8 and 9 are never looked at.
     */
    public void syncUserList(AccountInfo account) {
        ICDeviceManager manager = getInstance().getSdkManager();
        List<User> users = GreenDaoManager.listUsersByUidAndSuid(account.getUid(), account.getActive_suid());
        // Creation times are compared in seconds, second minus first, which puts the latest first.
        Collections.sort(users, (first, second) -> {
            return (int) ((com.galvilio.onfit.app.utils.DateUtils.parseDateTime(second.getCreated_at()) / 1000) -
                    (com.galvilio.onfit.app.utils.DateUtils.parseDateTime(first.getCreated_at()) / 1000));

        });
        User activeUser = GreenDaoManager.getUser(account.getUid(), account.getActive_suid());
        boolean dualOrOther = WeightDataUtils.hasFi2213Device();
        users.add(0, activeUser);
        userList = new ArrayList<>();

        List<ICUserInfo> userInfos = new ArrayList<>();
        //最多取前8个用户,只保留有体重数据的用户组织为ICUserInfo
        for (int i = 0; i < users.size(); i++) {
            if (i > 7) {
                break;
            }
            WeightInfo weightInfo = null;
            if (users.get(i) != null) {
                if (users.get(i).getSuid() != null) {
                    weightInfo = GreenDaoManager.getLatestWeight(account.getUid(), users.get(i).getSuid());
                }
            }
            if (weightInfo == null) {
                continue;
            }
            userInfos.add(buildUserInfo(users.get(i), weightInfo, account, i + 1, dualOrOther));

            userList.add(users.get(i));
        }
        Log.i(TAG, "同步用户信息List " + userInfos.toString());
        manager.Q(userInfos);
    }


    @Override
    public void Q(ICConstant.ICSettingCallBackCode icSettingCallBackCode) {
        LogRoot.debug("设置单位 更新" + icSettingCallBackCode.toString());
    }

    public void setHistoryCache(HashMap cache) {
        this.historyCache = cache;
    }

    public HashMap getHistoryCache() {
        return this.historyCache;
    }

    public void setUserCache(HashMap value) {
        this.userCache = value;
    }

    public HashMap getUserCache() {
        return this.userCache;
    }

    /**
     * The result code of the request is only logged; the state of the setup reaches
     * wifiConfigCallback only through what the A override forwards.
     */
    public void configWifi(ICDevice device, String ssid, String password) {
        ICDeviceManager.R().A().b(device, ICConstant.ICConfigWifiMode.ICConfigWifiModeDefault, ssid, password, 0,
                code -> LogRoot.debug("配置网络 " + code));
    }

    /**
     * A null or empty MAC sends nothing; otherwise a fresh ICDevice carrying only the MAC is built
     * and the caller's callback is passed straight through.
     */
    public void setCommand(String mac, int command, Object param, ICDeviceManagerSettingManager.ICSettingCallback callback) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        AppLogger.logVerbose(TAG, "setCommand: " + command);
        ICDevice icDevice = new ICDevice();
        icDevice.b(mac);
        getSdkManager().A().c(icDevice, command, param, callback);
    }

    /**
     * Nothing is sent unless both MAC and data are given; the result code is only logged.
     */
    public void setScaleSoundSettings(String mac, ICScaleSoundSettingData data) {
        if (mac != null && data != null) {
            ICDevice icDevice = new ICDevice();
            icDevice.b(mac);
            AppLogger.logVerbose(TAG, "setScaleSoundsSetting " + data);
            getInstance().getSdkManager().A().e(icDevice, data, new ICDeviceManagerSettingManager.ICSettingCallback() {
                @Override
                public void Q(ICConstant.ICSettingCallBackCode code) {
                    AppLogger.logVerbose(TAG, "setScaleSoundsSetting " + code.name());
                }
            });
        }
    }

    /**
     * 0 selects CM and any other value selects FtInch; plain Inch is never sent from here.
     */
    public void setHeightUnit(String mac, int unit) {
        AppLogger.logVerbose(TAG, "setHeightUint() mac:" + mac + " unit:" + unit);
        Log.i(TAG, "setHeightUint " + unit);
        ICDevice icDevice = new ICDevice();
        icDevice.b(mac);
        if (unit == 0) {
            getInstance().getSdkManager().A().g(icDevice, ICConstant.ICRulerUnit.ICRulerUnitCM, this);
        } else {
            getInstance().getSdkManager().A().g(icDevice, ICConstant.ICRulerUnit.ICRulerUnitFtInch, this);
        }
    }

    public void setFtInchEnabled(boolean ftInchEnabled) {
        this.ftInchEnabled = ftInchEnabled;
    }

    /**
     * Codes 0, 2 and 3 select kg, lb and st; 1 and any unknown code fall back to kg. Results come
     * back to Q.
     */
    public void setWeightUnit(String mac, int unit) {
        ICDevice icDevice = new ICDevice();
        icDevice.b(mac);

        Log.i(TAG, "设置单位" + mac + "-->" + unit);
        LogRoot.debug(TAG + "设置单位" + mac + "-->" + unit);

        switch (unit) {
            case 0:
                LogRoot.debug("AicareBleConfig设置单位kg");
                ScaleManager.getInstance().getSdkManager().A().d(icDevice, ICConstant.ICWeightUnit.ICWeightUnitKg, this);

                break;
            case 2:
                LogRoot.debug("AicareBleConfig设置单位lb");
                ScaleManager.getInstance().getSdkManager().A().d(icDevice, ICConstant.ICWeightUnit.ICWeightUnitLb, this);

                break;
            case 3:
                LogRoot.debug("AicareBleConfig设置单位st");
                ScaleManager.getInstance().getSdkManager().A().d(icDevice, ICConstant.ICWeightUnit.ICWeightUnitSt, this);

                break;
            default:
                /*
                 *默认使用公斤单位
                 * */
                LogRoot.debug("AicareBleConfigdefault");

                ScaleManager.getInstance().getSdkManager().A().d(icDevice, ICConstant.ICWeightUnit.ICWeightUnitKg, this);
        }

    }

    /**
     * Has the SDK connect the added devices again, as when the app comes back to the front. With
     * force the devices are first removed, so each connects afresh; otherwise only the ones not
     * connected now connect.
     */
    public void reconnect(boolean force) {
        // The values are copied first because removeDevices deletes from addedDevices and
        // addDevices puts them back; iterating the live map would break.
        List<ICDevice> devices = new ArrayList<>(addedDevices.values());
        if (force) {
            // A second list is passed because removeDevices rewrites each device's MAC to colon
            // form; the ICDevice objects are shared, so the added devices carry that form, which
            // the key normalisation absorbs.
            removeDevices(new ArrayList<>(devices));
        }
        addDevices(devices);
    }

    /**
     * Starts the firmware upgrade of a connected scale with the package at filePath; the progress
     * comes back through e() to the WeightListeners.
     */
    public void upgradeDevice(ICDevice device, String filePath) {
        ICDeviceManager.R().upgradeDevice(device, filePath);
    }

    /**
     * A device without a MAC is dropped here, whereas addDevices would still pass it to the SDK
     * without recording it.
     */
    public void addDevice(ICDevice icDevice) {
        if (icDevice.a() == null) {
            return;
        }
        List<ICDevice> devices = new ArrayList<>();
        devices.add(icDevice);
        addDevices(devices);
    }

    public void removeDevice(ICDevice icDevice) {
        List<ICDevice> devices = new ArrayList<>();
        devices.add(icDevice);
        removeDevices(devices);
    }

    /**
     * Devices are recorded by MAC without colons in upper case, so "aa:bb:cc:dd:ee:ff" and
     * "AABBCCDDEEFF" share one key and a later add replaces the earlier object. The whole list
     * then goes to w, and its result codes are only logged.
     */
    public void addDevices(List<ICDevice> devices) {
        if (devices == null || devices.size() == 0) {
            return;
        }
        for (ICDevice device : devices) {
            if (device.a() != null) {
                addedDevices.put(device.a().replace(":", "").toUpperCase(), device);
            }
        }
        AppLogger.logVerbose(TAG, TAG + "addDevices---");

        ICDeviceManager instance = getSdkManager();
        instance.w(devices, (icDevice, code) -> {
            if (icDevice != null) {

                AppLogger.logVerbose(TAG, "添加设备 " + icDevice.a() + " code=" + code);
            }
        });

    }

    /**
     * Each device's MAC is rewritten to colon form in the caller's own objects, then dropped from
     * connectedMacs and addedDevices before the SDK call, so isConnected turns false at once
     * whatever the SDK reports.
     */
    public void removeDevices(List<ICDevice> devices) {
        if (devices == null || devices.size() == 0) {
            return;
        }

        for (ICDevice device : devices) {
            device.a = MeltaToUtil.insertColons(device.a);
            connectedMacs.remove(device.a);
            addedDevices.remove(device.a.replace(":", "").toUpperCase());
        }
        Log.i(TAG, "removeDevices");

        ICDeviceManager instance = getSdkManager();
        instance.M(devices, (device, code) -> {
            if (device != null) {
                Log.i(TAG, "删除设备 " + device.a() + " code=" + code);
            }
        });

    }
}

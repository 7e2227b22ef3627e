/*
 * Keeps one shared bridge between the Bluetooth scale SDK and the app. initWithContext registers
 * this object as the SDK delegate. Each SDK callback is then fanned out to app-side delegate lists
 * (weight data, ruler, BLE state, connection, init), while history and Wi-Fi results go to one
 * delegate each. Shared state includes the last BLE power state, a set of MACs treated as
 * connected, and the MACs already reported during the current scan. setUserList and updateUserInfo
 * turn stored users and their latest weights into SDK user records. startScan turns each
 * advertisement into a DeviceInfo with numeric type codes.
 */
package com.galvilio.onfit.devicemgr;

import android.content.Context;

import cn.galvilio.icdevicemanager.ICDeviceManager;
import cn.galvilio.icdevicemanager.ICDeviceManagerDelegate;
import cn.galvilio.icdevicemanager.ICDeviceManagerSettingManager;
import cn.galvilio.icdevicemanager.model.data.ICCoordData;
import cn.galvilio.icdevicemanager.model.data.ICKitchenScaleData;
import cn.galvilio.icdevicemanager.model.data.ICRulerData;
import cn.galvilio.icdevicemanager.model.data.ICSkipData;
import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.data.ICWeightHistoryData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.device.ICDeviceInfo;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;
import cn.galvilio.icdevicemanager.model.other.ICDeviceManagerConfig;

import com.galvilio.onfit.app.utils.GsonUtil;
import com.galvilio.onfit.app.utils.LogUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.calc.CalcAge;
import com.galvilio.onfit.calc.CalcUtil;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * 和SDK交互中心
 */
public class WLDeviceMgr implements ICDeviceManagerDelegate, ICDeviceManagerSettingManager.ICSettingCallback {
    private static final String TAG = WLDeviceMgr.class.getSimpleName();
    /**
     * Created lazily by shared() and never reset, so every caller gets the same manager, delegate
     * lists and connection set.
     */
    private static WLDeviceMgr sInstance = null;
    /**
     * A single monitor object guards both singleton creation in shared() and the setup block in
     * initSdk.
     */
    private static final Integer LOCK = 1;
    /**
     * Only read by getSdkUer, and only when the account's ruler unit is 1: true sends FtInch to
     * the SDK, false sends Inch. Set it before setUserList or updateUserInfo for it to take
     * effect.
     */
    private boolean measureHeight;
    public static ArrayList<WLDMDevice> addDevices = new ArrayList<>();
    /**
     * Rebuilt by each setUserList call. It holds the users whose ICUserInfo was sent, in the same
     * order. A user's SDK userIndex comes from its position before skipping, so it can differ from
     * its position in this list plus one.
     */
    private List<User> mSdkCacheList;
    private HashMap<String, List<WeightInfo>> weekWeightListJson;
    private HashMap<String, List<WeightInfo>> monthWeightListJson;
    private HashMap<String, List<WeightInfo>> yearWeightListJson;

    public boolean isMeasureHeight() {
        return measureHeight;
    }

    public void setMeasureHeight(boolean measureHeight) {
        this.measureHeight = measureHeight;
    }

    public List<User> getmSdkCacheList() {
        return mSdkCacheList;
    }

    public void setmSdkCacheList(List<User> mSdkCacheList) {
        this.mSdkCacheList = mSdkCacheList;
    }

    public HashMap<String, List<WeightInfo>> getWeekWeightListJson() {
        return weekWeightListJson;
    }

    public void setWeekWeightListJson(HashMap<String, List<WeightInfo>> weekWeightListJson) {
        this.weekWeightListJson = weekWeightListJson;
    }

    public HashMap<String, List<WeightInfo>> getMonthWeightListJson() {
        return monthWeightListJson;
    }

    public void setMonthWeightListJson(HashMap<String, List<WeightInfo>> monthWeightListJson) {
        this.monthWeightListJson = monthWeightListJson;
    }

    public HashMap<String, List<WeightInfo>> getYearWeightListJson() {
        return yearWeightListJson;
    }

    public void setYearWeightListJson(HashMap<String, List<WeightInfo>> yearWeightListJson) {
        this.yearWeightListJson = yearWeightListJson;
    }

    /**
     * Filled either by initWithContext or lazily by getIcDeviceManager; both take
     * ICDeviceManager.shared().
     */
    private ICDeviceManager icDeviceManager = null;
    private Context context = null;
    /**
     * Becomes the SDK's success flag only through onInitFinish; initSdk skips setup once it is
     * true.
     */
    private boolean isInit = false;
    private boolean setUint=false;


    public boolean isInit() {
        return isInit;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    public static WLDeviceMgr shared() {
        // Creation happens inside the lock so two threads calling first at the same time still end
        // up with one instance.
        synchronized (LOCK) {
            if (sInstance == null) {
                sInstance = new WLDeviceMgr();
            }
        }
        return sInstance;
    }

    public ICDeviceManager getIcDeviceManager() {
        // This fallback only fetches the SDK singleton. It neither sets the delegate nor
        // initialises the SDK, so callbacks reach this class only after initWithContext has run.
        if (icDeviceManager == null) {
            icDeviceManager = ICDeviceManager.shared();
        }
        return icDeviceManager;
    }

    public void setIcDeviceManager(ICDeviceManager icDeviceManager) {
        this.icDeviceManager = icDeviceManager;
    }

    public void initWithContext(Context context) {
        Timber.e("SDK初始化");
        // The context must be stored before initSdk, which copies it into the SDK config.
        this.context = context;
        this.icDeviceManager = ICDeviceManager.shared();
        initSdk();
    }

    /**
     * Receives weight, balance, weight-unit and measure-step callbacks. The lists below are walked
     * with for-each loops, so a delegate must not add or remove itself from inside a callback; the
     * list change would throw ConcurrentModificationException.
     */
    private ArrayList<WLDMDataDelegate> dataDelegates = new ArrayList<>();
    /**
     * Single slot: weight history goes to at most one receiver.
     */
    private WLDMHistoryDataDelegate historyDataDelegates;

    private WLDMConfigWifiStateDelegate wifiDelegate = null;
    private ArrayList<WLDMRulerDataDelegate> rulerData = new ArrayList<>();
    private ArrayList<WLDMInitDelegate> initDelegates = new ArrayList<>();
    private ArrayList<WLDMBleStateDelegate> bleStateDelegates = new ArrayList<>();
    private ArrayList<WLDMConnectStateDelegate> connectStateDelegates = new ArrayList<>();
    /**
     * MACs already passed to the scan delegate during the current scan; startScan clears it each
     * time.
     */
    private List<String> scanList;
    /**
     * Non-null while a scan started here is running; stopScan and the scan callback use it as that
     * flag.
     */
    private WLScanDelegate scanDelegate = null;

    public boolean isEnableBle() {
        // Reflects the last onBleState report; bleState starts as PoweredOff, so this is false
        // until the SDK reports power on.
        return bleState == ICConstant.ICBleState.ICBleStatePoweredOn;
    }

    private ICConstant.ICBleState bleState = ICConstant.ICBleState.ICBleStatePoweredOff;
    /**
     * MACs in colon form. Entries are added on connect, on weight data and on measure-step data,
     * removed on any non-connected state, and wiped when Bluetooth powers off.
     */
    private Set<String> connectedDevices = new HashSet<>();
    /**
     * Parsed once, lazily, from the stored config JSON in startScan. It maps raw advertised names
     * to display names.
     */
    private Map<String, String> configMap;

    public boolean isSupportBLE(Context context) {
        return ICDeviceManager.shared().isSupportBLE(context);
    }

    private void initSdk() {
        Log.i(TAG, "初始化SDK ");

        // The delegate is set before initMgrWithConfig so the SDK's onInitFinish and BLE state
        // callbacks reach this object. isInit only turns true in onInitFinish, so a second call
        // before that callback arrives repeats the setup.
        synchronized (LOCK) {
            if (!isInit) {
                ICDeviceManagerConfig config = new ICDeviceManagerConfig();
                config.context = context;
                icDeviceManager.setDelegate(this);
                icDeviceManager.initMgrWithConfig(config);
            }
        }
    }


    //更新userList
    public void setUserList(AccountInfo acinfo) {
        // Requires a non-null acinfo; its uid and active suid are dereferenced without checks.
        ICDeviceManager icDeviceManager = WLDeviceMgr.shared().getIcDeviceManager();

        List<User> mCacheList = GreenDaoManager.loadUserListWithoutAcSuid(acinfo.getUid(), acinfo.getActive_suid());

        // The active user is loaded separately and placed at index 0, so it always gets userIndex
        // 1. If it is missing, a null is inserted and skipped below, and index 1 stays unused.
        User u = GreenDaoManager.loadUser(acinfo.getUid(), acinfo.getActive_suid());
        if (mCacheList == null)
            mCacheList = new ArrayList<>();

        mCacheList.add(0, u);

        mSdkCacheList = new ArrayList<>();

        List<ICUserInfo> lst = new ArrayList<>();
        int s = mCacheList.size();
        for (int i = 0; i < s; i++) {
            // The cap is on positions 0 to 7 of the cached list, counted before skipping. If
            // position 2 has no stored weight, the SDK receives userIndex values 1, 2, 4 and so
            // on, and fewer than eight users in total.
            if (i <= 7) {//只取前8个用户

                if (mCacheList.get(i) == null || mCacheList.get(i).getSuid() == null) {
                    continue;
                }
                // A user with no stored weight is left out of both the SDK list and mSdkCacheList.
                WeightInfo w = GreenDaoManager.loadLatelyWt(acinfo.getUid(), mCacheList.get(i).getSuid());
                if (w != null) {
                    lst.add(getSdkUer(mCacheList.get(i), w, acinfo, i + 1));
                    mSdkCacheList.add(mCacheList.get(i));
                }
            } else {
                break;
            }
        }
        // The list is sent even when empty, replacing whatever the SDK held before.
        icDeviceManager.setUserList(lst);
    }

    public void updateUserInfo(User user, AccountInfo acinfo) {
        if (acinfo == null) {
            return;
        }
        WeightInfo w = null;
        // The latest weight is loaded only when uid and active suid are both present; otherwise w
        // stays null and getSdkUer sends weight 0.
        if (acinfo != null && acinfo.getUid() != null && acinfo.getActive_suid() != null) {
            w = GreenDaoManager.loadLatelyWt(acinfo.getUid(), acinfo.getActive_suid());
            int heightUt = acinfo.getRuler_unit();
            int weightUnit = acinfo.getWeight_unit();
        }

        // Index 1 matches the slot setUserList gives the active user, so this updates that entry.
        ICUserInfo iuser = getSdkUer(user, w, acinfo, 1);
        Log.i(TAG, "更新活跃用户信息 " + iuser.toString());
        ICDeviceManager.shared().updateUserInfo(iuser);
    }

    public void addDevice(ICDevice device) {
        // A device without a MAC is dropped here before reaching the SDK.
        if (device.getMacAddr() == null) {
            return;
        }
        ArrayList<ICDevice> list = new ArrayList<>();
        list.add(device);
        addDevices(list);
    }

    public void addDevices(List<ICDevice> devices) {
        if (devices == null || devices.size() == 0) {
            return;
        }
        LogUtil.logV(TAG, TAG + "addDevices---");


        // The SDK callback reports a result code per device; it is only logged and not passed back
        // to the caller.
        getIcDeviceManager().addDevices(devices, (mac, code) -> {
            if (mac != null) {
                LogUtil.logV(TAG, "添加设备 " + mac.getMacAddr() + " code=" + code);
            }
        });
    }


    public void removeDevice(ICDevice device) {
        // Unlike addDevice, no MAC check is made, so the device goes to the SDK as given.
        ArrayList<ICDevice> list = new ArrayList<>();
        list.add(device);
        removeDevices(list);
    }

    public void removeDevices(List<ICDevice> devices) {
        if (devices == null || devices.size() == 0) {
            return;
        }
        Log.i(TAG, "removeDevices");

        getIcDeviceManager().removeDevices(devices, (mac, code) -> {
            if (mac != null) {
                Log.i(TAG, "删除设备 " + mac.getMacAddr() + " code=" + code);
            }
        });
    }


    public void addDataDelegate(WLDMDataDelegate delegate) {
        // Membership is checked with equals, so a delegate already registered is not added twice
        // and gets each event once.
        boolean flag = false;
        for (WLDMDataDelegate one : dataDelegates) {
            if (one.equals(delegate)) {
                flag = true;
                break;
            }
        }

        if (!flag) {
            Log.i(TAG, "添加体脂数据代理 ");
            dataDelegates.add(delegate);
        }
    }

    /**
     * There is only one history delegate. Adding one replaces the previous one, and removing
     * clears it only when the passed delegate is the current one.
     */
    public void addHistoryDelegate(WLDMHistoryDataDelegate delegate) {
        // A null argument also clears the slot.
        historyDataDelegates = delegate;
    }

    public void removeHistoryDelegate(WLDMHistoryDataDelegate delegate) {
        // The check is by reference, so removing with a different but equal object leaves the slot
        // unchanged.
        if (historyDataDelegates == delegate) {
            historyDataDelegates = null;
        }
    }

    public void addRulerData(WLDMRulerDataDelegate delegate) {
        boolean flag = false;
        for (WLDMRulerDataDelegate one : rulerData) {
            if (one.equals(delegate)) {
                flag = true;
                break;
            }
        }

        if (!flag) {
            Log.i(TAG, "添加围尺数据代理 ");
            rulerData.add(delegate);
        }
    }

    public void removeRulerData(WLDMRulerDataDelegate delegate) {
        boolean flag = false;
        for (WLDMRulerDataDelegate one : rulerData) {
            if (one.equals(delegate)) {
                flag = true;
                break;
            }
        }

        if (flag) {
            Log.i(TAG, "删除围尺数据代理 ");
            // ArrayList.remove(Object) removes only the first equal element; the duplicate check
            // in addRulerData keeps that to one.
            rulerData.remove(delegate);
        }
    }

    public void removeDataDelegate(WLDMDataDelegate delegate) {
        boolean flag = false;
        for (WLDMDataDelegate one : dataDelegates) {
            if (one.equals(delegate)) {
                flag = true;
                break;
            }
        }

        if (flag) {
            Log.i(TAG, "删除数据代理 ");
            // Same equals-based removal as the ruler list; the other remove methods below follow
            // the same pattern.
            dataDelegates.remove(delegate);
        }
    }

    public void addBleStateDelegate(WLDMBleStateDelegate delegate) {
        boolean flag = false;
        for (WLDMBleStateDelegate one : bleStateDelegates) {
            if (one.equals(delegate)) {
                flag = true;
                break;
            }
        }

        if (!flag) {
            Log.i(TAG, "添加蓝牙状态代理 ");
            bleStateDelegates.add(delegate);
        }
    }

    public void removeBleStateDelegate(WLDMBleStateDelegate delegate) {
        boolean flag = false;
        for (WLDMBleStateDelegate one : bleStateDelegates) {
            if (one.equals(delegate)) {
                flag = true;
                break;
            }
        }

        if (flag) {
            Log.i(TAG, "删除蓝牙状态代理 ");
            bleStateDelegates.remove(delegate);
        }
    }

    public void addConnectStateDelegate(WLDMConnectStateDelegate delegate) {
        boolean flag = false;
        for (WLDMConnectStateDelegate one : connectStateDelegates) {
            if (one.equals(delegate)) {
                flag = true;
                break;
            }
        }

        if (!flag) {
            Log.i(TAG, "添加初连接代理 ");
            connectStateDelegates.add(delegate);
        }
    }

    public void removeConnectStateDelegate(WLDMConnectStateDelegate delegate) {
        boolean flag = false;
        for (WLDMConnectStateDelegate one : connectStateDelegates) {
            if (one.equals(delegate)) {
                flag = true;
                break;
            }
        }

        if (flag) {
            Log.i(TAG, "删除初连接代理 ");
            connectStateDelegates.remove(delegate);
        }
    }

    public void addInitDelegate(WLDMInitDelegate delegate) {
        boolean flag = false;
        for (WLDMInitDelegate one : initDelegates) {
            if (one.equals(delegate)) {
                flag = true;
                break;
            }
        }

        if (!flag) {
            Log.i(TAG, "添加初始化代理 ");
            initDelegates.add(delegate);
        }
    }

    public void removeInitDelegate(WLDMInitDelegate delegate) {
        boolean flag = false;
        for (WLDMInitDelegate one : initDelegates) {
            if (one.equals(delegate)) {
                flag = true;
                break;
            }
        }

        if (flag) {
            Log.i(TAG, "删除初始化代理 ");
            initDelegates.remove(delegate);
        }
    }

    //sdk 初始化回调
    @Override
    public void onInitFinish(boolean bSuccess) {
        // The flag is stored before delegates run, so a delegate that calls isInit already sees
        // the new result. If initialisation fails, isInit stays false and a later initWithContext
        // runs the setup again.
        isInit = bSuccess;
        for (WLDMInitDelegate delegate : initDelegates) {
            // The SDK version is logged once per registered delegate, not once per callback.
            Log.e("onInitFinish", WLDeviceMgr.shared().getIcDeviceManager().version());
            delegate.onDMInit(bSuccess);
        }
    }

    //sdk 蓝牙状态

    @Override
    public void onBleState(ICConstant.ICBleState state) {
        Log.i(TAG, "蓝牙状态 " + state.name());
        // Kept for isEnableBle. Mapping: PoweredOn becomes On, PoweredOff becomes Off, and any
        // other SDK state becomes UnAuth.
        bleState = state;

        WLConstant.WLBleState wlBleState;
        if (state == ICConstant.ICBleState.ICBleStatePoweredOn) {
            wlBleState = WLConstant.WLBleState.On;
        } else if (state == ICConstant.ICBleState.ICBleStatePoweredOff) {
            wlBleState = WLConstant.WLBleState.Off;
            // A fresh set replaces the old one on power-off, so isConnected reports false for
            // every device until new connect, weight or step events arrive.
            connectedDevices = new HashSet<>();
        } else {
            wlBleState = WLConstant.WLBleState.UnAuth;
        }

        for (WLDMBleStateDelegate delegate : bleStateDelegates) {
            delegate.onDMBleState(wlBleState);
        }
    }

    //设备连接状态
    @Override
    public void onDeviceConnectionChanged(ICDevice device, ICConstant.ICDeviceConnectState state) {
        Log.i(TAG, "设备 " + device.getMacAddr() + " 状态: " + state + " " + device.macAddr);
        WLConstant.WLConnectState wlState = WLConstant.WLConnectState.Disconnected;

        // The SDK's device object is rewritten into colon form so the same device always lands on
        // one entry in connectedDevices. The log line above still prints the raw form.
        if (!device.macAddr.contains(":")) {
            device.macAddr = CalcUtil.formatStringToMac(device.macAddr);
        }

        // Only the Connected state marks a device as connected; every other state removes it and
        // is reported as Disconnected.
        if (state == ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected) {
            wlState = WLConstant.WLConnectState.Connnected;
            connectedDevices.add(device.macAddr);
        } else {
            connectedDevices.remove(device.macAddr);
        }

        // Delegates receive a fresh WLDMDevice holding only the normalised MAC, not the SDK
        // device.
        WLDMDevice dm = new WLDMDevice();
        dm.setMac(device.getMacAddr());
        for (WLDMConnectStateDelegate delegate : connectStateDelegates) {
            delegate.onDMConnectState(dm, wlState);
        }
    }

    //sdk 体脂数据回调
    @Override
    public void onReceiveWeightData(ICDevice device, ICWeightData data) {
        Log.i(TAG, "设备 " + device.getMacAddr() + " 收到体重 " + data.weight_kg + " 阻抗" + data.imp + " 是否稳定:" + data.isStabilized);

        WLDMDevice dm = new WLDMDevice();
        // The MAC is copied before normalisation, so weight delegates get the SDK's raw form while
        // connectedDevices stores the colon form.
        dm.setMac(device.getMacAddr());
        if (!device.macAddr.contains(":")) {
            device.macAddr = CalcUtil.formatStringToMac(device.macAddr);
        }
        // Receiving weight counts as being connected, even without an earlier connect callback.
        connectedDevices.add(device.macAddr);
        for (WLDMDataDelegate delegate : dataDelegates) {
            delegate.onReceiveWeightData(dm, data);
        }
    }

    //sdk 皮卷数据回调
    @Override
    public void onReceiveRulerData(ICDevice device, ICRulerData data) {
        Log.e(TAG, "收到身高、围度数据+ " + data.distance_cm + " 是否稳定" + data.isStabilized + "  单位：" + data.unit);
        // Ruler data goes on with the SDK device untouched: no MAC normalisation and no change to
        // connectedDevices.
        for (WLDMRulerDataDelegate delegate : rulerData) {
            delegate.onReceiveRulerData(device, data);
        }
    }

    //sdk 皮卷历史数据回调
    @Override
    public void onReceiveRulerHistoryData(ICDevice device, ICRulerData data) {
        Log.e(TAG, "收到身高、围度历史数据+ " + data.distance_cm + " 是否稳定" + data.isStabilized + "  单位：" + data.unit);

        for (WLDMRulerDataDelegate delegate : rulerData) {
            delegate.onReceiveRulerHistoryData(device, data);
        }
    }

    //sdk 平衡秤数据回调
    @Override
    public void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData data) {
        Log.i(TAG, "收到平衡数据+ " + data.leftPercent + " 是否稳定" + data.isStabilized);

        // Balance data shares the weight data delegates and also passes the raw SDK device.
        for (WLDMDataDelegate delegate : dataDelegates) {
            delegate.onReceiveWeightCenterData(device, data);
        }
    }

    @Override
    public void onReceiveWeightUnitChanged(ICDevice device, ICConstant.ICWeightUnit unit) {
        if(unit!=null){
            Log.i(TAG, unit.getValue()+"  onReceiveWeightUnitChanged  ");
            Timber.e("s "+unit.getValue());
        }
        // Weight unit changes are not forwarded at all when the app language is Korean or
        // Japanese.
        if ("ko".equals(MKHelper.getLanguage())|| "ja".equals(MKHelper.getLanguage())) return;
        try {
            // The change is also dropped when no bind record exists for the MAC, or when the
            // record's communication type is 1. An exception from the lookup is swallowed and
            // forwarding then continues, and a null unit is forwarded as is.
            BindInfo bindInfo1 = GreenDaoManager.loadBindInfoByMac(device.getMacAddr());
            if (bindInfo1 == null) return;
            if (bindInfo1.getCommunicationType()==1){
                Timber.e("连接称不需要切换单位");
                return;
            }
        } catch (Exception e){
        }
        for (WLDMDataDelegate delegate : dataDelegates) {
            Timber.e("连接称不需要切换单位  return");
            delegate.onReceiveUnit(device, unit);
        }
    }

    @Override
    public void onReceiveRulerUnitChanged(ICDevice device, ICConstant.ICRulerUnit unit) {
        Log.i(TAG, "收到围尺单位变化-->" + device.getMacAddr() + " ->" + unit);
        // Only the language filter applies here; there is no bind-record check as there is for
        // weight units.
        if ("ko".equals(MKHelper.getLanguage())|| "ja".equals(MKHelper.getLanguage())) return;
        for (WLDMRulerDataDelegate delegate : rulerData) {
            delegate.onReceiveRulerUnitChanged(device, unit);
        }
    }

    @Override
    public void onReceiveRulerMeasureModeChanged(ICDevice device, ICConstant.ICRulerMeasureMode unit) {
        // Measure mode changes are forwarded without any filtering.
        for (WLDMRulerDataDelegate delegate : rulerData) {
            delegate.onReceiveRulerMeasureModeChanged(device, unit);
        }
    }

    //sdk 厨房数据回调
    @Override
    public void onReceiveKitchenScaleData(ICDevice device, ICKitchenScaleData data) {

    }

    @Override
    public void onReceiveKitchenScaleUnitChanged(ICDevice device, ICConstant.ICKitchenScaleUnit unit) {

    }

    //sdk 设备电量回调
    @Override
    public void onReceiveBattery(ICDevice device, int battery, Object ext) {

    }

    //sdk 坐标数据回调
    @Override
    public void onReceiveCoordData(ICDevice device, ICCoordData data) {

    }

    //sdk 升级百分比回调
    @Override
    public void onReceiveUpgradePercent(ICDevice device, ICConstant.ICUpgradeStatus status, int percent) {

    }

    //sdk HR数据回调
    @Override
    public void onReceiveHR(ICDevice device, int hr) {

    }

    //sdk skip数据回调
    @Override
    public void onReceiveSkipData(ICDevice device, ICSkipData data) {

    }

    //sdk skip历史数据回调
    @Override
    public void onReceiveHistorySkipData(ICDevice device, ICSkipData data) {

    }

    //sdk 测量步骤数据回调
    @Override
    public void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object data) {
        // The MAC is normalised in place, so delegates receive the same device object with its
        // colon-form MAC.
        if (!device.macAddr.contains(":")) {
            device.macAddr = CalcUtil.formatStringToMac(device.macAddr);
        }

        // A measure step also marks the device as connected, as weight data does.
        connectedDevices.add(device.macAddr);

        for (WLDMDataDelegate delegate : dataDelegates) {
            LogUtil.logV("wldv", "onReceiveMeasureStepData");
            Timber.e("步骤" + step.name() + "  MAC  " + device.macAddr);
            delegate.onReceiveMeasureStepData(device, step, data);
        }
    }

    //sdk 设备信息回调
    @Override
    public void onReceiveDeviceInfo(ICDevice device, ICDeviceInfo info) {
    }

    //sdk 设备调试数据回调
    @Override
    public void onReceiveDebugData(ICDevice device, int type, Object data) {
    }

    //sdk 历史体重数据回调
    @Override
    public void onReceiveWeightHistoryData(ICDevice device, ICWeightHistoryData data) {
        Log.i(TAG, "onReceiveWeightHistoryData -->" + data.weight_kg);
        Timber.e("历史记录----" + data.weight_kg + "阻抗  " + data.imp);
        // With no history delegate registered, the record is only logged and then lost.
        if (historyDataDelegates != null) {
            historyDataDelegates.onReceiveWeightHistoryData(device, data);
        } else {
            Timber.e("历史代理=null");
        }
    }

    //sdk 配置WiFi结果回调
    @Override
    public void onReceiveConfigWifiResult(ICDevice device, ICConstant.ICConfigWifiState code) {
        // Wi-Fi results reach only the delegate set through setWifiDelegate; the callback passed
        // to configWifi only logs.
        if (wifiDelegate != null) {
            wifiDelegate.onReceiveDMConfigWifiResult(device, code);
        }
    }

    //开始扫描
    public void startScan(WLScanDelegate scanDelegate) {
        // If parsing yields null, name mapping is skipped for this scan and parsing is tried again
        // on the next startScan.
        if(configMap==null){
            configMap = GsonUtil.GsonToMaps(MKHelper.getConfig());
        }
        // A scan already running is stopped first, so only one scan delegate receives results at a
        // time.
        if (this.scanDelegate != null) {
            stopScan();
        }

        if (scanList == null) {
            scanList = new ArrayList<>();
        } else {
            scanList.clear();
        }

        this.scanDelegate = scanDelegate;

        Log.i(TAG, "开始扫描");
        Timber.e("开始扫描    -------------");
        getIcDeviceManager().scanDevice(info -> {
            Timber.e("开始扫描    -------------" + info.getMacAddr());
            // Duplicates are checked before the skip-type filter, so skip devices never enter
            // scanList and are filtered again on every advertisement.
            if (scanList.contains(info.getMacAddr())) {
                Timber.e("return    -------------");

                return;
            }
            if (info.getType() == ICConstant.ICDeviceType.ICDeviceTypeSkip) {
                return;
            }
            Log.i(TAG, "扫描到" + info.getMacAddr());
            scanList.add(info.getMacAddr());
            DeviceInfo deviceInfo = new DeviceInfo();
            // An empty advertised name becomes "galvilio". The config map then replaces names by
            // looking up the raw advertised name, not this fallback.
            if(StringUtils.isEmpty(info.getName())){
                // An empty advertised name becomes the fallback name; the config lookup below
                // still uses the raw advertised name.
                deviceInfo.setName("galvilio");
            }else {
                deviceInfo.setName(info.getName());
            }
            if ( configMap!=null &&configMap.keySet().contains(info.getName()) ) {
                deviceInfo.setName(configMap.get(info.getName()));
            }
            deviceInfo.setMac(info.getMacAddr());
            deviceInfo.setRssi(info.getRssi());
            // Connect maps to 1, Broadcast to 0, and any other communication type to 1.
            switch (info.getCommunicationType()) {
                case ICDeviceCommunicationTypeConnect://连接　
                    deviceInfo.setCommunication_type(1);
                    break;
                case ICDeviceCommunicationTypeBroadcast://广播
                    deviceInfo.setCommunication_type(0);
                    break;
                default:
                    deviceInfo.setCommunication_type(1);
                    break;
            }

            // Base codes: unknown 9, weight scale 0, fat scale 2 (12 for dual), fat scale with
            // temperature 3, kitchen 6, ruler 4, balance 5. A type with no case keeps DeviceInfo's
            // default.
            switch (info.getType()) {
                case ICDeviceTypeUnKnown:
                    deviceInfo.setDevice_type(9);
                    break;
                case ICDeviceTypeWeightScale:
                    deviceInfo.setDevice_type(0);
                    break;
                case ICDeviceTypeFatScale:
                    if (info.getSubType() == ICConstant.ICDeviceSubType.ICDeviceSubTypeScaleDual) {
                        deviceInfo.setDevice_type(12);
                    } else {
                        deviceInfo.setDevice_type(2);
                    }
                    break;
                case ICDeviceTypeFatScaleWithTemperature:
                    deviceInfo.setDevice_type(3);
                    break;
                case ICDeviceTypeKitchenScale:
                    deviceInfo.setDevice_type(6);
                    break;
                case ICDeviceTypeRuler:
                    deviceInfo.setDevice_type(4);
                    break;
                case ICDeviceTypeBalance:
                    deviceInfo.setDevice_type(5);
                    break;
                case ICDeviceTypeSkip:
                    deviceInfo.setDevice_type(10);
                    break;
            }
            // The subtype overrides the type code. A fat scale with subtype EightElectrode gets 2
            // above and then 8 here; a ruler with subtype Height gets 4 and then 7.
            if (info.getSubType() == ICConstant.ICDeviceSubType.ICDeviceSubTypeScaleDual) {
                deviceInfo.setDevice_type(12);
            } else if (info.getSubType() == ICConstant.ICDeviceSubType.ICDeviceSubTypeEightElectrode2) {
                deviceInfo.setDevice_type(16);
            } else if (info.getSubType() == ICConstant.ICDeviceSubType.ICDeviceSubTypeHeight) {
                deviceInfo.setDevice_type(7);
            } else if (info.getSubType() == ICConstant.ICDeviceSubType.ICDeviceSubTypeEightElectrode) {
                deviceInfo.setDevice_type(8);
            }
            Log.e(TAG, info.getMacAddr() + "  <--mac");
            // Results arriving after stopScan are dropped because the delegate is null by then.
            if (this.scanDelegate != null) {
                this.scanDelegate.onScanResult(deviceInfo);
            }
        });
    }

    //停止扫描
    public void stopScan() {
        Timber.e("   stopScan");

        // Without a scan delegate nothing is sent to the SDK, so stopScan only stops scans started
        // through startScan.
        if (scanDelegate == null) {
            return;
        }

        Log.i(TAG, "stopLeScan: 停止扫描");
        getIcDeviceManager().stopScan();
        scanDelegate = null;
    }

    //设置体脂秤单位
    public void setWeightUint(String mac, int unit) {
        // The SDK gets a bare device that carries only the MAC.
        ICDevice icDevice = new ICDevice();
        icDevice.setMacAddr(mac);
        Log.i(TAG, "设置单位" + mac + "-->" + unit);
        Timber.e(TAG + "设置单位" + mac + "-->" + unit);
        // Codes: 0 is kg, 2 is lb, 3 is st, and any other value, 1 included, falls back to kg. The
        // result arrives in onCallBack.
        switch (unit) {
            case 0:
                Timber.e("AicareBleConfig设置单位kg");
                WLDeviceMgr.shared().getIcDeviceManager().getSettingManager().setScaleUnit(icDevice, ICConstant.ICWeightUnit.ICWeightUnitKg, this);
                break;
            case 2:
                Timber.e("AicareBleConfig设置单位lb");
                WLDeviceMgr.shared().getIcDeviceManager().getSettingManager().setScaleUnit(icDevice, ICConstant.ICWeightUnit.ICWeightUnitLb, this);
                break;
            case 3:
                Timber.e("AicareBleConfig设置单位st");
                WLDeviceMgr.shared().getIcDeviceManager().getSettingManager().setScaleUnit(icDevice, ICConstant.ICWeightUnit.ICWeightUnitSt, this);
                break;
            default:
                Timber.e("AicareBleConfigdefault");

                WLDeviceMgr.shared().getIcDeviceManager().getSettingManager().setScaleUnit(icDevice, ICConstant.ICWeightUnit.ICWeightUnitKg, this);
                break;
        }
    }

    //设置单位结果
    @Override
    public void onCallBack(ICConstant.ICSettingCallBackCode code) {
        // Weight and ruler unit settings both report here, and the code is only logged.
        Timber.e("设置单位 更新" + code.toString());
    }

    public void addBindMac(String mac) {

    }

    private ICUserInfo getSdkUer(User user, WeightInfo wt, AccountInfo acinfo, int index) {
        ICUserInfo iuser = new ICUserInfo();
        // The index given by the caller becomes the scale's user slot; setUserList uses position
        // plus one, updateUserInfo uses 1.
        iuser.userIndex = index;
        iuser.sex = ICConstant.ICSexType.ICSexTypeFemal;
        // Sex 0 maps to male; every other value maps to female.
        if (user.getSex() == 0) {
            iuser.sex = ICConstant.ICSexType.ICSexTypeMale;
        }

        iuser.peopleType = ICConstant.ICPeopleType.ICPeopleTypeNormal;
        // People type 1 maps to sportsman; every other value maps to normal.
        if (user.getPeople_type() == 1) {
            iuser.peopleType = ICConstant.ICPeopleType.ICPeopleTypeSportman;
        }
        iuser.targetWeight = user.getTarget_weight();
        // The account's stored BFA type is converted through the SDK enum's valueOf.
        iuser.bfaType = ICConstant.ICBFAType.valueOf(acinfo.getBfa_type());
        iuser.height = user.getHeight();
        // With no stored weight the SDK gets 0 kg.
        if (wt != null) {
            iuser.weight = wt.getWeight_kg();
        } else {
            iuser.weight = 0;
        }
        // Age is derived from the stored birthday at the time of the call, not stored.
        iuser.age = CalcAge.getAge(user.getBirthday());

        iuser.rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitCM;
        // Ruler unit 1 becomes FtInch or Inch depending on measureHeight; every other value stays
        // CM.
        if (acinfo.getRuler_unit() == 1) {
            if(measureHeight){
                iuser.rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitFtInch;
            }else {
                iuser.rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitInch;
            }
        }

        iuser.kitchenUnit = ICConstant.ICKitchenScaleUnit.ICKitchenScaleUnitG;

        // Weight unit 0 is kg, 2 is lb, 3 is st; 1 and any other value leave weightUnit at the
        // ICUserInfo default.
        switch (acinfo.getWeight_unit()) {
            case 0:
                iuser.weightUnit = ICConstant.ICWeightUnit.ICWeightUnitKg;
                break;
            case 1:
                break;
            case 2:
                iuser.weightUnit = ICConstant.ICWeightUnit.ICWeightUnitLb;
                break;
            case 3:
                iuser.weightUnit = ICConstant.ICWeightUnit.ICWeightUnitSt;
                break;
        }

        Log.i(TAG, "同步用户信息List " + iuser.toString());

        return iuser;
    }

    public void configWifi(ICDevice device, String name, String psw) {
        // The result code here is only logged; callers learn the outcome through
        // onReceiveConfigWifiResult and the Wi-Fi delegate.
        ICDeviceManager.shared().getSettingManager().configWifi(device, name, psw, code -> {
            Timber.e("配置网络 " + String.valueOf(code));
        });
    }

    public boolean isConnected(ICDevice device) {
        // The lookup uses device.macAddr as given, without normalisation, so it matches only the
        // colon form stored by the callbacks.
        boolean b = connectedDevices.contains(device.macAddr);
        LogUtil.logV("isConnected", device.macAddr + "  contains " + b);
        return b;
    }

    public WLDMConfigWifiStateDelegate getWifiDelegate() {
        return wifiDelegate;
    }

    public void setWifiDelegate(WLDMConfigWifiStateDelegate wifiDelegate) {
        this.wifiDelegate = wifiDelegate;
    }

    //设置皮卷单位
    public void setHeightUint(String mac, int unit) {
        LogUtil.logV(TAG, "setHeightUint() mac:"+mac+" unit:"+unit);
        Log.i(TAG, "setHeightUint "+unit);
        ICDevice icDevice = new ICDevice();
        icDevice.setMacAddr(mac);
        // Unit 0 selects CM and any other value selects FtInch; the Inch choice that getSdkUer can
        // make is never sent from here.
        if (unit == 0) {
            shared().getIcDeviceManager().getSettingManager().setRulerUnit(icDevice, ICConstant.ICRulerUnit.ICRulerUnitCM, this);
        } else {
            shared().getIcDeviceManager().getSettingManager().setRulerUnit(icDevice, ICConstant.ICRulerUnit.ICRulerUnitFtInch, this);
        }
    }
}

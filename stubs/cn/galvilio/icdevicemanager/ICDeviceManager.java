package cn.galvilio.icdevicemanager;

import android.os.Handler;
import android.os.Looper;

import cn.galvilio.icdevicemanager.common.ICCommon;
import cn.galvilio.icdevicemanager.common.ICConfigManager;
import cn.galvilio.icdevicemanager.common.ICLoggerHandler;
import cn.galvilio.icdevicemanager.model.data.ICRulerData;
import cn.galvilio.icdevicemanager.model.data.ICScaleSoundSettingData;
import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.data.ICWeightHistoryData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.device.ICScaleDeviceInfo;
import cn.galvilio.icdevicemanager.model.device.ICScanDeviceInfo;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;
import cn.galvilio.icdevicemanager.model.other.ICDeviceManagerConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the vendor scale SDK's entry class ICDeviceManager, over simulated devices instead
 * of Bluetooth ones (see SimulatedDevice for how the user describes them). It keeps the delegate
 * and config it is given, reports the Bluetooth state, scans and finds the simulated devices,
 * connects the devices it is given and disconnects the ones removed, takes the user list and the
 * active user, and delivers each connected device's readings through the delegate, on the main
 * thread, in the order a real device sends them. Member names are the SDK's own.
 */
public class ICDeviceManager {
    private static final String VERSION = "ICDeviceManager stand-in (simulated devices)";
    private static final double LB_PER_KG = 2.2046226218;
    private static final double CM_PER_INCH = 2.54;

    /** Receives each device a scan finds. */
    public interface ICScanDeviceDelegate {
        void onScanResult(ICScanDeviceInfo deviceInfo);
    }

    /** Receives the outcome of adding a device. */
    public interface ICAddDeviceCallBack {
        void onCallBack(ICDevice device, ICConstant.ICAddDeviceCallBackCode code);
    }

    /** Receives the outcome of removing a device. */
    public interface ICRemoveDeviceCallBack {
        void onCallBack(ICDevice device, ICConstant.ICRemoveDeviceCallBackCode code);
    }

    private static ICDeviceManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ICBodyFatAlgorithmsManager algorithms = new ICBodyFatAlgorithmsManager();
    private final Settings settings = new Settings();
    /** Devices added, by normalised MAC; the value is the connection, or null while unconnected. */
    private final Map<String, Connection> added = new LinkedHashMap<>();
    private ICDeviceManagerDelegate delegate;
    private ICDeviceManagerConfig config;
    private boolean bluetoothOn;
    private ICScanDeviceDelegate scanDelegate;
    private List<ICUserInfo> users = new ArrayList<>();
    private ICUserInfo activeUser;
    /** Firmware versions the devices took in an upgrade, by normalised MAC. */
    private final Map<String, String> upgradedFirmware = new LinkedHashMap<>();

    /** A connected simulated device and its settings. */
    private static final class Connection {
        ICDevice device;
        SimulatedDevice sim;
        ICConstant.ICRulerUnit rulerUnit;
        ICConstant.ICRulerBodyPartsType part;
        ICScaleSoundSettingData sound;
    }

    /** The one manager. */
    public static synchronized ICDeviceManager R() {
        if (instance == null) {
            instance = new ICDeviceManager();
        }
        return instance;
    }

    /** Sets the delegate that receives every event. */
    public void P(ICDeviceManagerDelegate delegate) {
        this.delegate = delegate;
    }

    /** Starts the SDK with the config; the delegate hears B(true) and then the Bluetooth state. */
    public void D(ICDeviceManagerConfig config) {
        this.config = config;
        if (config != null && config.c != null) {
            ICConfigManager.getInstance().setContext(config.c.getApplicationContext() != null ? config.c.getApplicationContext() : config.c);
            ICLoggerHandler.init(ICConfigManager.getInstance().getContext());
        }
        bluetoothOn = SimulatedDevice.bluetoothOn(SimulatedDevice.input());
        deliver(d -> {
            d.B(true);
            d.l(bluetoothOn ? ICConstant.ICBleState.ICBleStatePoweredOn : ICConstant.ICBleState.ICBleStatePoweredOff);
        });
    }

    /** Version text of the SDK. */
    public String Y() {
        return VERSION;
    }

    /** Folder the SDK writes its log to. */
    public String z() {
        return ICLoggerHandler.getLogPath();
    }

    /** The settings of the connected devices. */
    public ICDeviceManagerSettingManager A() {
        return settings;
    }

    /** The body-fat algorithms. */
    public ICBodyFatAlgorithmsManager y() {
        return algorithms;
    }

    /** Sets the users the scales know. */
    public void Q(List<ICUserInfo> users) {
        this.users = users == null ? new ArrayList<>() : new ArrayList<>(users);
    }

    /** Sets the user now weighing. */
    public void V(ICUserInfo userInfo) {
        activeUser = userInfo;
    }

    /**
     * Scans: every simulated device in range (Bluetooth on) that is not added yet is reported
     * once per scan, with the functions it is described with.
     */
    public void O(ICScanDeviceDelegate delegate) {
        scanDelegate = delegate;
        Properties input = SimulatedDevice.input();
        bluetoothOn = SimulatedDevice.bluetoothOn(input);
        if (!bluetoothOn) {
            return;
        }
        for (SimulatedDevice sim : SimulatedDevice.devices(input)) {
            if (added.containsKey(normalize(sim.mac))) {
                continue;
            }
            ICScanDeviceInfo info = new ICScanDeviceInfo();
            info.setMacAddr(sim.mac);
            info.setName(sim.name);
            info.setRssi(sim.rssi);
            info.setType(deviceType(sim));
            info.setSubType(subType(sim));
            info.setCommunicationType(sim.broadcast ? ICConstant.ICDeviceCommunicationType.ICDeviceCommunicationTypeBroadcast
                    : ICConstant.ICDeviceCommunicationType.ICDeviceCommunicationTypeConnect);
            info.setDeviceFunctions(new ArrayList<>(sim.functions));
            post(() -> {
                if (scanDelegate == delegate) {
                    delegate.onScanResult(info);
                }
            });
        }
    }

    /** Stops scanning. */
    public void S() {
        scanDelegate = null;
    }

    /**
     * Adds devices: each is confirmed to the callback, and a simulated device in range with
     * that MAC connects and gives its readings.
     */
    public void w(List<ICDevice> devices, ICAddDeviceCallBack callBack) {
        Properties input = SimulatedDevice.input();
        bluetoothOn = SimulatedDevice.bluetoothOn(input);
        List<SimulatedDevice> sims = SimulatedDevice.devices(input);
        for (ICDevice device : devices) {
            if (device == null || device.a() == null || device.a().isEmpty()) {
                post(() -> callBack.onCallBack(device, ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeFailed));
                continue;
            }
            String key = normalize(device.a());
            boolean isNew = !added.containsKey(key) || added.get(key) == null;
            if (!added.containsKey(key)) {
                added.put(key, null);
            }
            post(() -> callBack.onCallBack(device, ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeSuccess));
            if (!isNew || !bluetoothOn) {
                continue;
            }
            for (SimulatedDevice sim : sims) {
                if (ICCommon.isSameMacAddress(sim.mac, device.a())) {
                    connect(key, sim);
                    break;
                }
            }
        }
    }

    /** Removes devices: a connected one disconnects. */
    public void M(List<ICDevice> devices, ICRemoveDeviceCallBack callBack) {
        for (ICDevice device : devices) {
            Connection connection = device == null || device.a() == null ? null : added.remove(normalize(device.a()));
            if (connection != null) {
                deliver(d -> d.F(connection.device, ICConstant.ICDeviceConnectState.ICDeviceConnectStateDisconnected));
            }
            post(() -> callBack.onCallBack(device, ICConstant.ICRemoveDeviceCallBackCode.ICRemoveDeviceCallBackCodeSuccess));
        }
    }

    /**
     * Firmware upgrade of a connected device with the package at filePath (the SDK's own name for
     * this call is not known): the package is read and sent in ten parts, each reported through
     * the delegate's e() as the share sent, then success. A device that is not connected, or a
     * missing, empty or unreadable package, fails. After success the device runs the version the
     * package names (its first text of the form 2.4.1), reports its info with it, and keeps it
     * whenever it connects again.
     */
    public void upgradeDevice(ICDevice device, String filePath) {
        Connection connection = connection(device);
        long size = filePath == null ? 0 : new File(filePath).length();
        if (connection == null || size == 0) {
            deliver(d -> d.e(device, ICConstant.ICUpgradeStatus.ICUpgradeStatusFail, 0));
            return;
        }
        try (InputStream in = new FileInputStream(filePath)) {
            byte[] part = new byte[(int) Math.max(1, size / 10)];
            ByteArrayOutputStream read = new ByteArrayOutputStream();
            long sent = 0;
            for (int n = in.read(part); n > 0; n = in.read(part)) {
                read.write(part, 0, n);
                sent += n;
                int percent = (int) (sent * 100 / size);
                deliver(d -> d.e(connection.device, ICConstant.ICUpgradeStatus.ICUpgradeStatusUpgrading, percent));
            }
            Matcher version = Pattern.compile("\\d+(\\.\\d+)+").matcher(read.toString(StandardCharsets.ISO_8859_1));
            if (version.find()) {
                upgradedFirmware.put(normalize(connection.sim.mac), connection.sim.firmware = version.group());
            }
        } catch (IOException e) {
            deliver(d -> d.e(connection.device, ICConstant.ICUpgradeStatus.ICUpgradeStatusFail, 0));
            return;
        }
        deliver(d -> d.e(connection.device, ICConstant.ICUpgradeStatus.ICUpgradeStatusSuccess, 100));
        deliverInfo(connection);
    }

    /** The device's info (model, firmware, hardware, sound settings), when it has any. */
    private void deliverInfo(Connection connection) {
        SimulatedDevice sim = connection.sim;
        if (sim.model != null || sim.firmware != null || sim.hardware != null || connection.sound != null) {
            ICScaleDeviceInfo info = new ICScaleDeviceInfo();
            info.mac = sim.mac;
            info.model = sim.model == null ? "" : sim.model;
            info.firmware_ver = sim.firmware == null ? "" : sim.firmware;
            info.hardware_ver = sim.hardware == null ? "" : sim.hardware;
            info.L = connection.sound;
            deliver(d -> d.H(connection.device, info));
        }
    }

    private void connect(String key, SimulatedDevice sim) {
        Connection connection = new Connection();
        connection.device = new ICDevice();
        connection.device.b(sim.mac);
        connection.sim = sim;
        connection.rulerUnit = currentUser().y;
        if (!sim.soundLanguages.isEmpty()) {
            connection.sound = new ICScaleSoundSettingData();
            connection.sound.b().addAll(sim.soundLanguages);
            connection.sound.a = sim.soundLanguage;
            connection.sound.b = sim.soundVolume;
            connection.sound.c = true;
        }
        added.put(key, connection);
        ICDevice device = connection.device;
        deliver(d -> d.F(device, ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected));
        sim.firmware = upgradedFirmware.getOrDefault(normalize(sim.mac), sim.firmware);
        deliverInfo(connection);
        if (sim.battery != null) {
            deliver(d -> d.E(device, sim.battery, null));
        }
        for (SimulatedDevice.Reading reading : sim.readings) {
            if (sim.isRuler()) {
                deliverRuler(connection, reading);
            } else if (reading.history) {
                deliverHistory(device, sim, reading);
            } else {
                deliverWeight(device, sim, reading);
            }
        }
    }

    /** A measurement: live weight, settled weight, balance, impedance, heart rate, then the end. */
    private void deliverWeight(ICDevice device, SimulatedDevice sim, SimulatedDevice.Reading reading) {
        if (reading.weight == null) {
            return;
        }
        deliver(delegate -> {
            ICWeightData data = weightData(sim, reading);
            ICWeightData live = data.clone();
            live.b = false;
            delegate.a(device, live);
            if (!sim.broadcast) {
                delegate.c(device, ICConstant.ICMeasureStep.ICMeasureStepMeasureWeightData, live);
            }
            ICWeightData result = algorithms.a(data, currentUser());
            result.b = true;
            delegate.a(device, result);
            if (sim.broadcast) {
                return;
            }
            if (reading.balance != null) {
                ICWeightCenterData center = centerData(reading);
                delegate.k(device, center);
                delegate.c(device, ICConstant.ICMeasureStep.ICMeasureStepMeasureCenterData, center);
            }
            if (!reading.impedances.isEmpty()) {
                delegate.c(device, ICConstant.ICMeasureStep.ICMeasureStepAdcStart, result);
                delegate.c(device, ICConstant.ICMeasureStep.ICMeasureStepAdcResult, result);
            }
            if (reading.hr != null) {
                delegate.c(device, ICConstant.ICMeasureStep.ICMeasureStepHrStart, result);
                delegate.c(device, ICConstant.ICMeasureStep.ICMeasureStepHrResult, result);
            }
            delegate.c(device, ICConstant.ICMeasureStep.ICMeasureStepMeasureOver, result);
        });
    }

    private void deliverHistory(ICDevice device, SimulatedDevice sim, SimulatedDevice.Reading reading) {
        if (reading.weight == null) {
            return;
        }
        ICWeightHistoryData history = new ICWeightHistoryData();
        history.a = reading.user;
        history.setWeightKg(reading.weight);
        history.j = 5;
        history.k = 5;
        history.l = (int) (reading.time != null ? reading.time : now());
        history.m = reading.hr == null ? 0 : reading.hr;
        history.n = sim.electrodes();
        history.y.addAll(reading.impedances);
        history.o = reading.impedances.isEmpty() ? 0 : reading.impedances.get(0);
        history.v = currentUser().r;
        if (reading.balance != null) {
            history.setCenterData(centerData(reading));
        }
        deliver(d -> d.h(device, history));
    }

    /**
     * A height reading goes live, then settled, then as the device's result; a girth reading
     * goes live and then settled, for the body part the app last asked for.
     */
    private void deliverRuler(Connection connection, SimulatedDevice.Reading reading) {
        Double cm = "height".equals(connection.sim.type) ? reading.height : reading.girth;
        if (cm == null) {
            return;
        }
        deliver(delegate -> {
            ICRulerData data = new ICRulerData();
            data.b = (int) Math.round(cm * 100);
            data.f = cm;
            data.c = Math.round(cm / CM_PER_INCH * 10) / 10.0;
            data.i = connection.rulerUnit == null ? ICConstant.ICRulerUnit.ICRulerUnitCM : connection.rulerUnit;
            data.j = "height".equals(connection.sim.type) ? ICConstant.ICRulerMeasureMode.ICRulerMeasureModeLength
                    : ICConstant.ICRulerMeasureMode.ICRulerMeasureModeGirth;
            data.k = reading.time != null ? reading.time : now();
            data.l = connection.part;
            if (reading.history) {
                data.a = true;
                delegate.f(connection.device, data);
                return;
            }
            ICRulerData live = copy(data);
            live.a = false;
            delegate.d(connection.device, live);
            data.a = true;
            delegate.d(connection.device, data);
            if ("height".equals(connection.sim.type)) {
                delegate.f(connection.device, copy(data));
            }
        });
    }

    private ICWeightData weightData(SimulatedDevice sim, SimulatedDevice.Reading reading) {
        ICWeightData data = new ICWeightData();
        data.d = reading.weight;
        data.c = (int) Math.round(reading.weight * 1000);
        data.e = reading.weight * LB_PER_KG;
        data.k = 5;
        data.l = 5;
        data.p = reading.time != null ? reading.time : now();
        data.B = sim.electrodes();
        data.n = reading.hr != null;
        data.o = reading.hr == null ? 0 : reading.hr;
        data.J0 = new ArrayList<>(reading.impedances);
        data.z0 = reading.impedances.isEmpty() ? 0 : reading.impedances.get(0);
        data.G0 = currentUser().r;
        return data;
    }

    private static ICWeightCenterData centerData(SimulatedDevice.Reading reading) {
        ICWeightCenterData center = new ICWeightCenterData();
        center.a = true;
        center.f = 5;
        center.g = 5;
        center.setWeight(reading.weight, reading.balance);
        return center;
    }

    private static ICRulerData copy(ICRulerData src) {
        ICRulerData out = new ICRulerData();
        out.a = src.a;
        out.b = src.b;
        out.c = src.c;
        out.f = src.f;
        out.g = src.g;
        out.h = src.h;
        out.i = src.i;
        out.j = src.j;
        out.k = src.k;
        out.l = src.l;
        return out;
    }

    /** The user weighing: the active one, else the first of the list, else the SDK's default. */
    private ICUserInfo currentUser() {
        if (activeUser != null) {
            return activeUser;
        }
        return users.isEmpty() ? new ICUserInfo() : users.get(0);
    }

    private Connection connection(ICDevice device) {
        return device == null || device.a() == null ? null : added.get(normalize(device.a()));
    }

    private void post(Runnable task) {
        handler.post(task);
    }

    /** Hands an event to the delegate on the main thread, in the order given. */
    private void deliver(Consumer<ICDeviceManagerDelegate> event) {
        handler.post(() -> {
            if (delegate != null) {
                event.accept(delegate);
            }
        });
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String normalize(String mac) {
        return mac.replace(":", "").toUpperCase();
    }

    private static ICConstant.ICDeviceType deviceType(SimulatedDevice sim) {
        switch (sim.type) {
            case "scale":
                return ICConstant.ICDeviceType.ICDeviceTypeWeightScale;
            case "height":
            case "girth":
                return ICConstant.ICDeviceType.ICDeviceTypeRuler;
            default:
                return ICConstant.ICDeviceType.ICDeviceTypeFatScale;
        }
    }

    private static ICConstant.ICDeviceSubType subType(SimulatedDevice sim) {
        switch (sim.type) {
            case "fat8":
                return ICConstant.ICDeviceSubType.ICDeviceSubTypeEightElectrode;
            case "height":
                return ICConstant.ICDeviceSubType.ICDeviceSubTypeHeight;
            default:
                return ICConstant.ICDeviceSubType.ICDeviceSubTypeDefault;
        }
    }

    /**
     * The settings of a connected device. A setting for a device that is not connected fails;
     * a unit change is reported back by the device as a real one does.
     */
    private final class Settings implements ICDeviceManagerSettingManager {

        @Override
        public void g(ICDevice device, ICConstant.ICRulerUnit rulerUnit, ICSettingCallback callback) {
            Connection connection = connection(device);
            if (connection == null) {
                reply(callback, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                return;
            }
            connection.rulerUnit = rulerUnit;
            reply(callback, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
            deliver(d -> d.m(connection.device, rulerUnit));
        }

        @Override
        public void f(ICDevice device, ICConstant.ICRulerBodyPartsType type, ICSettingCallback callback) {
            Connection connection = connection(device);
            if (connection == null || !"girth".equals(connection.sim.type)) {
                reply(callback, connection == null ? ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed
                        : ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFunctionIsNotSupport);
                return;
            }
            connection.part = type;
            reply(callback, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
        }

        @Override
        public void e(ICDevice device, ICScaleSoundSettingData scaleSoundData, ICSettingCallback callback) {
            Connection connection = connection(device);
            if (connection == null) {
                reply(callback, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
            } else if (connection.sound == null) {
                reply(callback, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFunctionIsNotSupport);
            } else if (scaleSoundData == null || !connection.sound.b().contains(scaleSoundData.a)) {
                reply(callback, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeInvalidParameter);
            } else {
                connection.sound.a = scaleSoundData.a;
                connection.sound.b = scaleSoundData.b;
                connection.sound.c = scaleSoundData.c;
                connection.sound.d = scaleSoundData.d;
                connection.sound.e = scaleSoundData.e;
                reply(callback, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
            }
        }

        @Override
        public void d(ICDevice device, ICConstant.ICWeightUnit weightUnit, ICSettingCallback callback) {
            Connection connection = connection(device);
            if (connection == null) {
                reply(callback, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                return;
            }
            reply(callback, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
            deliver(d -> d.j(connection.device, weightUnit));
        }

        @Override
        public void c(ICDevice device, int key, Object value, ICSettingCallback callback) {
            reply(callback, connection(device) == null ? ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed
                    : ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
        }

        /**
         * Wi-Fi setup: the device accepts the network it was described with (any, when none was
         * given) and reports the outcome as a configuration state.
         */
        @Override
        public void b(ICDevice device, ICConstant.ICConfigWifiMode mode, String ssid, String password, int timeoutMS, ICSettingCallback callback) {
            Connection connection = connection(device);
            if (connection == null) {
                reply(callback, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                return;
            }
            reply(callback, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
            if (mode != ICConstant.ICConfigWifiMode.ICConfigWifiModeDefault) {
                return;
            }
            ICConstant.ICConfigWifiState state;
            if (connection.sim.wifiSsid != null && !connection.sim.wifiSsid.equals(ssid)) {
                state = ICConstant.ICConfigWifiState.ICConfigWifiStateWifiConnectFail;
            } else if (connection.sim.wifiPassword != null && !connection.sim.wifiPassword.equals(password)) {
                state = ICConstant.ICConfigWifiState.ICConfigWifiStatePasswordFail;
            } else {
                state = ICConstant.ICConfigWifiState.ICConfigWifiStateSuccess;
            }
            deliver(d -> d.A(connection.device, ICConstant.ICConfigWifiResultType.ICConfigWifiResultTypeState, state));
        }

        private void reply(ICSettingCallback callback, ICConstant.ICSettingCallBackCode code) {
            if (callback != null) {
                post(() -> callback.Q(code));
            }
        }
    }
}

/*
 * Runs one Bluetooth LE kitchen scale connection. It turns GATT callbacks into a fixed setup
 * sequence and turns decoded scale packets into upload events. Setup goes from service discovery,
 * through optional Device Information reads and an MTU request, to notifications on the FFB0
 * service. User info is then sent either at once or after a one-second timer, depending on
 * deviceType. Outgoing commands are encoded by the shared ICBleProtocol instance and pass through
 * writeQueue on FFB1, one acknowledged write at a time. Files go through a separate handshake:
 * file info is queued, the device replies with frame limits, and frames stream to FFB4 in batches.
 */
package cn.galvilio.icdevicemanager.manager.worker.kitchen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.galvilio.icbleprotocol.ICBleProtocol;
import cn.galvilio.icbleprotocol.ICBleProtocolPacketData;
import cn.galvilio.icdevicemanager.common.ICCommon;
import cn.galvilio.icdevicemanager.common.ICImageTool;
import cn.galvilio.icdevicemanager.common.ICLoggerHandler;
import cn.galvilio.icdevicemanager.common.ICTextTool;
import cn.galvilio.icdevicemanager.common.ICTimer;
import cn.galvilio.icdevicemanager.manager.worker.base.ICBaseWorker;
import cn.galvilio.icdevicemanager.model.data.ICFoodInfo;
import cn.galvilio.icdevicemanager.model.data.ICKitchenScaleData;
import cn.galvilio.icdevicemanager.model.data.ICWifiInfoData;
import cn.galvilio.icdevicemanager.model.device.ICKitchenDeviceInfo;
import cn.galvilio.icdevicemanager.model.device.ICNutritionFact;
import cn.galvilio.icdevicemanager.model.device.ICRNIData;
import cn.galvilio.icdevicemanager.model.device.ICRNIHistoryData;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;
import cn.galvilio.icdevicemanager.notify.ble.model.publish.ICBlePWriteDataModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleCharacteristicModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUBaseModel;
import cn.galvilio.icdevicemanager.notify.setting.ICSettingPublishEvent;
import cn.galvilio.icdevicemanager.notify.worker.ICWUploadEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Per-connection state lives in fields rather than locals, because each step finishes in a later
 * callback. initialize sets them up, and handlePacket, onWriteResult and onSettingPublish read and
 * change the same fields. Before changing how one path uses a field, check every other path that
 * touches it; writeInProgress and pendingFile in particular gate each other between the command
 * queue and the file transfer.
 */
public class ICKitchenScaleGeneralWorker extends ICBaseWorker {

    /**
     * Holds the last live reading from a 166 packet. It is created on the first reading and kept,
     * so each new reading can be compared field by field before a clone is uploaded.
     */
    private ICKitchenScaleData scaleData;
    /**
     * Decoded map of the most recent 160 packet, and null until the first one arrives. While it is
     * null, handlePacket acts on no weight, history, Wi-Fi or file packet. It is also passed to
     * decodeData as context and supplies funInfo.unitType for every reading.
     */
    private Map lastPacketMap;
    private ICBleProtocol protocol;
    /**
     * initialize does not reset this flag, so the device info upload happens once per worker
     * instance, on the first 160 packet. Later 160 packets still update deviceInfo but do not
     * upload it again.
     */
    private boolean deviceInfoUploaded = false;
    /**
     * Collects the Device Information strings and the capability lists from 160 packets.
     * supportFunctions gates most optional settings in onSettingPublish, and the food and file
     * senders.
     */
    private ICKitchenDeviceInfo deviceInfo;

    /**
     * UUIDs of the Device Information characteristics, read one per callback. uuidIndex counts the
     * reads already started, so after n reads it equals n, and equality with the list size ends
     * the walk.
     */
    private ArrayList characteristicUuids;
    private int uuidIndex;
    /**
     * FIFO of encoded commands; only the head entry is written. packetIndex is the packet of the
     * head now being written. writeInProgress is true while one acknowledged write waits for its
     * result.
     */
    private ArrayList writeQueue;
    private Integer packetIndex;
    private boolean writeInProgress;
    /**
     * Starts true and is cleared when FFB1 reports write without response. That switches
     * queueWriteData from acknowledged, one-at-a-time writes to immediate writes.
     */
    boolean writeWithResponse;
    /**
     * Counts user info resends caused by packets that arrive before the first 160 packet. It is
     * capped at three per initialize.
     */
    private int retryCount;

    /**
     * Set when user info is sent from the first 160 packet of device type 0x41, so later 160
     * packets do not send it again.
     */
    private boolean userInfoSent;
    /**
     * Tells onMtuChanged that this worker asked for the change. Only then is the negotiated size
     * applied and FFB0 discovery continued.
     */
    private boolean mtuRequested;

    /**
     * Maps string keys to setting event ids whose callback waits for a device reply. Keys are
     * EVE_ID:<id> for file transfers and cancels, plus fixed keys for the server URL command and
     * for Wi-Fi scan start and stop.
     */
    HashMap pendingCallbacks;
    /**
     * The single file transfer in progress, or null. While it is set, further send requests are
     * refused with WaitLastTaskOver.
     */
    ICKitchenScaleGeneralWorkerFileInfo pendingFile;

    /**
     * Event id of a cancel request, used to build the key its callback is stored under. It is
     * reset to 0 whenever a transfer ends or is cancelled.
     */
    int fileEventId;
    int weightSampleIndex = 0;
    /**
     * Last percent the device reported during a Wi-Fi upgrade. reportUpgradeStatus sends it, and
     * sets it to 100 on success.
     */
    int upgradePercent;
    
    /**
     * One-shot timer, used only when deviceType is below 0x41. It stops and clears itself before
     * sending user info, so it fires at most once per setup.
     */
    ICTimer timer;
    private boolean timerExpired;
    private boolean bleConnected;
    private boolean deviceConnected;

    /**
     * Frames of the current batch that are not yet written. sendNextFrame takes them from the
     * front, and frameIndex numbers them from 0 within each batch.
     */
    List pendingFrames;
    int frameIndex;

    /**
     * Starts as 0x40 combined with the configured version, then is replaced by device_type from
     * each 160 packet. It chooses the setup path, the timer and the user info format, and it goes
     * into every outgoing map.
     */
    private Integer deviceType;

    /**
     * Transfer state for one file. data and checksum are set up front; frames, maxFrameLength and
     * totalFrames come from the device's first 174 reply, where totalFrames is used as the batch
     * size. frameOffset is the index of the next unsent frame and lastFrameSize is the size of the
     * last batch, which lets a failed batch be rewound. sent records that file info has been
     * queued.
     */
    class ICKitchenScaleGeneralWorkerFileInfo {
        public byte[] data;
        public List frames;
        public int checksum;
        public int totalFrames;
        public int maxFrameLength;
        public int frameOffset;
        public int lastFrameSize;
        public boolean sent;
        public int eventId;
        public int fileType;
        public int foodId;
        public int foodIndex;
    }

    /**
     * Image layout values the device reports in 160 packets; -1 means not reported yet. If a value
     * is still -1, foodNameHeight falls back to 0x36, and the food image width and height fall
     * back to the bitmap's own size.
     */
    int imageEndian;
    int imageDirection;
    int imageDepth;
    int foodNameWidth;
    int foodImageWidth;
    int foodImageHeight;
    int foodNameHeight;

    /**
     * Resets per-connection state and then connects, so every field exists before the first
     * callback. Example: config version 2 gives deviceType 0x40 | 2 = 0x42 and the V2 protocol;
     * version 0 keeps 0x40 and the first protocol. protocol.mtu starts at 20 and changes only
     * after a successful MTU request.
     */
    @Override
    public void initialize() {
        timerExpired = false;
        userInfoSent = false;
        retryCount = 0;
        bleConnected = false;
        deviceConnected = false;
        mtuRequested = false;
        imageDepth = -1;
        imageEndian = -1;
        imageDirection = -1;
        foodNameWidth = -1;
        foodImageWidth = -1;
        foodImageHeight = -1;
        foodNameHeight = -1;
        pendingFrames = new ArrayList();
        deviceType = 0x40;
        // Uses OR, not addition: version 1 gives 0x41 and version 3 gives 0x43, while a version
        // that already has bit 0x40 set leaves that bit as it is.
        if (worker.config.version > 0) {
            deviceType |= worker.config.version;
        }

        this.uuidIndex = 0;
        this.pendingCallbacks = new HashMap();
        this.deviceInfo = new ICKitchenDeviceInfo();
        this.deviceInfo.macAddr = this.device.macAddr;
        this.characteristicUuids = new ArrayList();
        this.uuidIndex = 0;
        this.writeWithResponse = true;
        this.writeInProgress = false;
        this.writeQueue = new ArrayList();
        this.packetIndex = 0;
        if (worker.config.version >= 2) {
            this.protocol = ICBleProtocol.create(ICBleProtocol.ICBleProtocolVer.ICBleProtocolVerKitchenScaleGeneralV2);
        }
        else {
            this.protocol = ICBleProtocol.create(ICBleProtocol.ICBleProtocolVer.ICBleProtocolVerKitchenScaleGeneral);
        }
        this.protocol.mtu = 20;
        this.connect();
    }

    /**
     * Any adapter state change, on or off, goes through resetState; no setup step is restarted
     * here.
     */
    @Override
    public void onBleStateChanged(ICConstant.ICBleState state) {
        this.resetState();
    }

    /**
     * Any state other than connected clears deviceConnected, resets state and reports the
     * disconnection. A connected state starts service discovery, the first setup step.
     */
    @Override
    public void onConnectStateChanged(ICConstant.ICDeviceConnectState connectState, Exception exception) {
        if (connectState != ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected) {
            this.deviceConnected = false;
            this.resetState();
            uploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeDisConnected, null);
        }
        else {
            this.discoverServices();
        }
    }

    /**
     * Picks the next setup step from the service list. If the standard Device Information service
     * (0x180A) is present, its characteristics are read first, and the read chain ends in the same
     * MTU or FFB0 step used otherwise. Without it, version 2 and up request a 512-byte MTU, and
     * older versions go straight to FFB0. An error or a null list disconnects.
     */
    @Override
    public void onServicesListed(List uuids, Exception error) {
        if (error != null || !(uuids != null)) {
            this.disconnect();
        }
        else if (uuids.contains("0000180a-0000-1000-8000-00805f9b34fb") || uuids.contains("0000180a-0000-1000-8000-00805f9b34fb".toLowerCase())) {
            this.discoverCharacteristics("0000180a-0000-1000-8000-00805f9b34fb");
        }
        else if (config.version >= 2) {
            mtuRequested = true;
            this.requestMtu(512);
        }
        else {
            this.discoverCharacteristics("0000FFB0-0000-1000-8000-00805F9B34FB");
        }
    }

    /**
     * An error disconnects even when the change was not requested here. A success applies the
     * negotiated MTU and continues to FFB0 only when mtuRequested is set.
     */
    @Override
    public void onMtuChanged(Integer mtu, Exception error) {
        if (error != null) {
            this.disconnect();
            return;
        }

        if (mtuRequested) {
            protocol.mtu = mtu;
            discoverCharacteristics("0000FFB0-0000-1000-8000-00805F9B34FB");
        }
    }

    /**
     * Handles two services. Device Information starts the sequential read chain. FFB0 chooses the
     * write mode, enables notifications and starts user info. A discovery error on either service
     * disconnects.
     */
    @Override
    public void onServicesDiscovered(String service, List characteristics, Exception error) {
        if (error != null) {
            this.disconnect();
        }
        else if (service.equalsIgnoreCase("0000180a-0000-1000-8000-00805f9b34fb")) {
            // Records every characteristic UUID in order and reads the first. onCharacteristicRead
            // then reads the rest one at a time, because uuidIndex is advanced once per read.
            this.uuidIndex = 0;
            this.characteristicUuids.clear();
            Iterator iter = characteristics.iterator();

            while (iter.hasNext()) {
                ICBleCharacteristicModel characteristic = (ICBleCharacteristicModel) iter.next();
                this.characteristicUuids.add(characteristic.uuid);
            }

            this.readCharacteristic("0000180a-0000-1000-8000-00805f9b34fb",(String)this.characteristicUuids.get(this.uuidIndex));
            ++this.uuidIndex;
        }
        else if (service.equalsIgnoreCase("0000FFB0-0000-1000-8000-00805F9B34FB")) {
            Iterator iter = characteristics.iterator();

            while (iter.hasNext()) {
                ICBleCharacteristicModel characteristic = (ICBleCharacteristicModel) iter.next();
                // Scans for FFB1. When its properties pass the write-without-response test, writes
                // switch to unacknowledged mode and the scan stops; otherwise writes stay
                // acknowledged.
                if (characteristic.uuid.equalsIgnoreCase("0000FFB1-0000-1000-8000-00805F9B34FB") && (characteristic.properties.intValue() & ICBleUBaseModel.ICBleCharacteristicProperty.ICBleCharacteristicPropertyWriteWithoutResponse.getValue()) > 1) {
                    this.writeWithResponse = false;
                    break;
                }
            }

            // Notifications on FFB2 bring device packets into onCharacteristicRead. The descriptor
            // write result comes back through onDescriptorWritten, which sends user info at once
            // for types 0x41 and above.
            this.setNotify(true, "0000FFB0-0000-1000-8000-00805F9B34FB", "0000FFB2-0000-1000-8000-00805F9B34FB");
            // Types below 0x41 get user info from a one-second timer instead. Once it fires,
            // timerExpired also allows the resends in handlePacket.
            if (deviceType < 0x41) {
                this.timer = ICTimer.create(1000, new ICTimer.ICTimerCallBack() {
                    @Override
                    public void onTimer() {
                        if (timer != null) {
                            timer.stop();
                            timer = null;
                        }

                        timerExpired = true;
                        sendUserInfo();
                    }
                });
                this.timer.start();
            }

            // Connected is reported as soon as notifications are requested, before any user info
            // is sent or any 160 packet arrives.
            this.uploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeConnected, null);
        }

    }

    @Override
    public void onCharacteristicRead(byte[] data, String service, ICBleCharacteristicModel characteristic, Exception error) {
        if (error != null) {
            ICLoggerHandler.info(this.device.macAddr, "upload data error," + error.getMessage());
            this.disconnect();
        }
        else if (service.equalsIgnoreCase("0000180a-0000-1000-8000-00805f9b34fb")) {
            // 0x2A23 (System ID in the standard) is read but stores nothing; it still counts
            // toward uuidIndex, so the read chain goes on past it.
            if (!characteristic.uuid.equalsIgnoreCase("00002a23-0000-1000-8000-00805f9b34fb")) {
                if (characteristic.uuid.equalsIgnoreCase("00002a24-0000-1000-8000-00805f9b34fb")) {
                    // Null, empty or NUL-first data stores an empty string. Otherwise the text up
                    // to the first NUL is kept with the label text removed; for example "Model
                    // NumberAB" becomes "AB".
                    if (data != null && data.length != 0 && data[0] != 0) {
                        this.deviceInfo.model = ICCommon.bytesToStringUntilNul(data);
                        if (this.deviceInfo.model != null) {
                            this.deviceInfo.model = this.deviceInfo.model.replace("Model Number", "");
                        }
                    }
                    else {
                        this.deviceInfo.model = "";
                    }
                }
                else if (characteristic.uuid.equalsIgnoreCase("00002a25-0000-1000-8000-00805f9b34fb")) {
                    if (data != null && data.length != 0 && data[0] != 0) {
                        this.deviceInfo.serialNumber = ICCommon.bytesToStringUntilNul(data);
                    }
                    else {
                        this.deviceInfo.serialNumber = "";
                    }
                }
                else if (characteristic.uuid.equalsIgnoreCase("00002a26-0000-1000-8000-00805f9b34fb")) {
                    if (data != null && data.length != 0 && data[0] != 0) {
                        this.deviceInfo.firmwareVersion = ICCommon.bytesToStringUntilNul(data);
                        if (this.deviceInfo.firmwareVersion != null) {
                            this.deviceInfo.firmwareVersion = this.deviceInfo.firmwareVersion.replace("Serial Number", "");
                        }
                    }
                    else {
                        this.deviceInfo.firmwareVersion = "";
                    }
                }
                else if (characteristic.uuid.equalsIgnoreCase("00002a28-0000-1000-8000-00805f9b34fb")) {
                    if (data != null && data.length != 0 && data[0] != 0) {
                        this.deviceInfo.softwareVersion = ICCommon.bytesToStringUntilNul(data);
                        if (this.deviceInfo.softwareVersion != null) {
                            this.deviceInfo.softwareVersion = this.deviceInfo.softwareVersion.replace("Software Revision", "");
                        }
                    }
                    else {
                        this.deviceInfo.softwareVersion = "";
                    }
                }
                else if (characteristic.uuid.equalsIgnoreCase("00002a27-0000-1000-8000-00805f9b34fb")) {
                    if (data != null && data.length != 0 && data[0] != 0) {
                        this.deviceInfo.hardwareVersion = ICCommon.bytesToStringUntilNul(data);
                        if (this.deviceInfo.hardwareVersion != null) {
                            this.deviceInfo.hardwareVersion = this.deviceInfo.hardwareVersion.replace("Hardware Revision", "");
                        }
                    }
                    else {
                        this.deviceInfo.hardwareVersion = "";
                    }
                }
                else if (characteristic.uuid.equalsIgnoreCase("00002a29-0000-1000-8000-00805f9b34fb")) {
                    if (data != null && data.length != 0 && data[0] != 0) {
                        this.deviceInfo.manufacturerName = ICCommon.bytesToStringUntilNul(data);
                        if (this.deviceInfo.manufacturerName != null) {
                            this.deviceInfo.manufacturerName = this.deviceInfo.manufacturerName.replace("Manufacturer Name", "");
                        }
                    }
                    else {
                        this.deviceInfo.manufacturerName = "";
                    }
                }
            }

            // Ends the chain once every listed characteristic is read. Example with three UUIDs:
            // discovery reads c0 and sets the index to 1; the results then read c1 (index 2) and
            // c2 (index 3); the third result sees 3 == 3 and moves to the MTU or FFB0 step.
            if (this.uuidIndex == this.characteristicUuids.size()) {
                if (this.config.version >= 2) {
                    mtuRequested = true;
                    this.requestMtu(512);
                }
                else {
                    this.discoverCharacteristics("0000FFB0-0000-1000-8000-00805F9B34FB");
                }
            }
            else {
                this.readCharacteristic("0000180a-0000-1000-8000-00805f9b34fb",(String)this.characteristicUuids.get(this.uuidIndex));
                ++this.uuidIndex;
            }
        }
        else if (service.equalsIgnoreCase("0000FFB0-0000-1000-8000-00805F9B34FB")) {
            // addData collects notified bytes into packets. handlePacket acts only on the status
            // it returns, so chunks that do not yet form a full packet cause no action.
            ICBleProtocolPacketData packetData = this.protocol.addData(data);
            this.handlePacket(packetData, characteristic.uuid);
        }

    }

    @Override
    public void onDescriptorWritten(String service, ICBleCharacteristicModel characteristic, Exception error) {
        // Only the FFB2 descriptor matters here. An error disconnects, and types 0x41 and above
        // send user info at once, because for them no timer was started.
        if (service.equalsIgnoreCase("0000FFB0-0000-1000-8000-00805F9B34FB") && characteristic.uuid.equalsIgnoreCase("0000FFB2-0000-1000-8000-00805F9B34FB")) {
            if (error != null) {
                this.disconnect();
            }
            else if (deviceType >= 0x41) {
                this.sendUserInfo();
            }
        }

    }

    /**
     * Results for FFB4 drive the file frame stream one frame per result; every other result,
     * including a null characteristic, drives the command queue.
     */
    @Override
    public void onWriteResult(String service, ICBleCharacteristicModel characteristic, Exception error) {
        if (characteristic == null || !"0000FFB4-0000-1000-8000-00805F9B34FB".equalsIgnoreCase(characteristic.uuid)) {
            this.advanceWriteQueue();
        }
        else {
            this.sendNextFrame();
        }

    }

    /**
     * super runs first; sendUserInfo then encodes from this.userInfo, so the device gets user info
     * again after every change.
     */
    @Override
    public void onUserInfoChanged(ICUserInfo userInfo, ICUserInfo oldUserInfo) {
        super.onUserInfoChanged(userInfo, oldUserInfo);
        this.sendUserInfo();
    }

    /**
     * Starts from not-supported. Each handled code either sets Success after calling its sender or
     * returns early when the answer comes later from the device. Everything that reaches the end
     * gets exactly one settingCallBack with the current code. Success here means the send call
     * returned, not that the device confirmed the action.
     */
    @Override
    public void onSettingPublish(Integer eventId, ICSettingPublishEvent.ICSettingPublishCode code, Object obj) {
        ICConstant.ICSettingCallBackCode callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFunctionIsNotSupport;
        // Unit, tare, power off, weight and factory settings map to command types 2, 0, 1, 3 and
        // 0xff; unit and weight carry a parameter, the others send 0.
        if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSetKitchenScaleUnit) {
            ICConstant.ICKitchenScaleUnit unit = (ICConstant.ICKitchenScaleUnit) obj;
            this.sendCommand(2, unit.getValue());
            callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
        }
        else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSetKitchenScaleTareWeight) {
            this.sendCommand(0, 0);
            callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
        }
        else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSetKitchenScalePowerOff) {
            this.sendCommand(1, 0);
            callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
        }
        else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSetKitchenScaleWeight) {
            Integer weight = (Integer) obj;
            this.sendCommand(3, weight);
            callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
        }
        else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSetKitchenScaleFactory) {
            this.sendCommand(0xff, 0);
            callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
        }
        else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeReadHistoryData) {
            this.requestHistory();
            callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
        }
        else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSetScaleConfigWifi) {
            // Wi-Fi configuration needs support function 0. Scan start and stop keep their event
            // id so the callback can be sent when a 171 packet with data_type 3 or 4 arrives.
            // Other modes report Success at once.
            if (!deviceInfo.supportFunctions.contains(0)) {
                this.settingCallBack(eventId, callBackCode);
                return;
            }

            HashMap configMap = (HashMap) obj;
            String ssid = configMap.get("ssid").toString();
            String password = configMap.get("password").toString();
            int method = (Integer) configMap.get("method");
            ICConstant.ICConfigWifiMode mode = (ICConstant.ICConfigWifiMode) configMap.get("mode");

            this.sendWifiConfig(ssid, password, method, mode);
            if (mode == ICConstant.ICConfigWifiMode.ICConfigWifiModeStartScan) {
                this.pendingCallbacks.put("EVENT_ID:START_WIFI", eventId);
                return;
            }

            if (mode == ICConstant.ICConfigWifiMode.ICConfigWifiModeStopScan) {
                this.pendingCallbacks.put("EVENT_ID:STOP_WIFI", eventId);
                return;
            }

            callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
        } else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSetKitchenScaleCMD) {
            Map map = (Map) obj;
            // Sub-type 0 sends nutrition facts (function 1), 1 adds a food (7), 2 sends RNI
            // history (14), 4 updates a food (2), 5 sends the food list (2) and 7 removes foods
            // (2). Sub-types 3 and 6 send commands 0xa and 11 with no check. An unsupported or
            // unknown sub-type leaves not-supported.
            int packetType = (Integer) map.get("type");

            if (packetType == 0) {
                if (this.deviceInfo.supportFunctions.contains(1)) {
                    int foodId = (Integer) map.get("foodId");
                    List nutritionFacts = (List) map.get("facts");
                    sendNutritionFacts(foodId, nutritionFacts);
                    callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
                }

            } else if (packetType == 1) {
                if (this.deviceInfo.supportFunctions.contains(7)) {
                    int foodId = (Integer) map.get("foodId");
                    int weight = (Integer) map.get("weight");
                    String name = (String) map.get("name");
                    String icon = (String) map.get("icon");
                    List nutritionFacts = (List) map.get("facts");
                    sendFoodAdd(foodId, name, icon, weight, nutritionFacts);
                    callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
                }

            } else if (packetType == 2) {
                if (this.deviceInfo.supportFunctions.contains(14)) {
                    long userId = (Long) map.get("userId");
                    List rniHistories = (List) map.get("rnis");
                    sendRniHistory(userId, rniHistories);
                    callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
                }

            } else if (packetType == 3) {
                sendCommand(0xa, 0);
                callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
            } else if (packetType == 4) {
                if (this.deviceInfo.supportFunctions.contains(2)) {
                    int foodIndex = (Integer) map.get("foodIndex");
                    int foodId = (Integer) map.get("foodId");
                    int weight = (Integer) map.get("weight");
                    String name = (String) map.get("name");
                    String icon = (String) map.get("icon");
                    List nutritionFacts = (List) map.get("facts");
                    sendFoodUpdate(foodIndex, foodId, name, icon, weight, nutritionFacts);
                    callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
                }

            } else if (packetType == 5) {
                if (!this.deviceInfo.supportFunctions.contains(2)) {
                    this.settingCallBack(eventId, callBackCode);
                    return;
                }

                // FoodInfo List<ICFoodInfo> 到  ArrayList<HashMap<String, Integer>>
                List foods = (List) map.get("foods");
                sendFoodInfo(foods);
                callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
            } else if (packetType == 6) {
                sendCommand(11, 0);
                callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;


            } else if (packetType == 7) {
                if (!this.deviceInfo.supportFunctions.contains(2)) {
                    this.settingCallBack(eventId, callBackCode);
                    return;
                }

                List foods = (List) map.get("foods");
                sendFoodRemove(foods);
                callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
            }

        } else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSendData) {
            Map map = (Map) obj;
            ICConstant.ICSendDataType sendDataType = (ICConstant.ICSendDataType) map.get("type");
            int userId = (Integer) map.get("userId");
            int foodId = (Integer) map.get("foodId");
            int foodIndex = (Integer) map.get("foodIndex");

            byte[] sendData;
            String eventKey;
            // Only one file transfer may run at a time. A pending file refuses the request with
            // WaitLastTaskOver before any conversion work is done.
            if (getPendingFile() != null) {
                this.worker.settingCallBack(eventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeWaitLastTaskOver);
                return;
            }

            // The key is stored only once conversion succeeds. The 174 reply with status 4
            // rebuilds it from the file's eventId to find this id, so successful sends get their
            // callback from the device reply and not here.
            eventKey = "EVE_ID:" + eventId;

            ICLoggerHandler.info(this.worker.device.macAddr, "Send Key=" + eventKey);

            if (sendDataType == ICConstant.ICSendDataType.ICSendDataTypeNickName) {

                // 昵称 处理
                Object obj1 = map.get("obj");
                if (obj1 instanceof String) {
                    String nickName = (String) obj1;

                    // Uses the height from the 160 packet when one was reported; otherwise 0x36.
                    // The rendered bitmap and the file type 1 are the same for text, bitmap and
                    // raw input.
                    if (foodNameHeight == -1) {
                        foodNameHeight = 0x36;
                    }

                    // Support function 8 selects the ICImageTool encoding of the rendered text;
                    // without it ICTextTool.bitmapToBytes is used, and only the ICImageTool path
                    // checks the bitmap for null.
                    if (deviceInfo.supportFunctions.contains(8)) {
                        Bitmap bmp = ICTextTool.textToBitmap(nickName, 0x20, foodNameHeight, 0x190);
                        if (bmp == null) {
                            ICLoggerHandler.error(this.device.macAddr, "convert text to bmp null");
                            this.worker.settingCallBack(eventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                            return;
                        }
                        sendData = ICImageTool.bitmapToBytes(bmp, bmp.getWidth(), bmp.getHeight(), false);
                    }
                    else {
                        Bitmap bmp = ICTextTool.textToBitmap(nickName, 0x20, foodNameHeight, 0x190);
                        sendData = ICTextTool.bitmapToBytes(bmp);
                    }

                    if (sendData == null) {
                        ICLoggerHandler.error(this.device.macAddr, "convert bmp to data null ");
                        this.worker.settingCallBack(eventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                        return;
                    }

                    this.pendingCallbacks.put(eventKey, eventId);
                    this.prepareFileSend(sendData, 1, eventId, foodId, foodIndex);
                }
                else if (obj1 instanceof Bitmap) {
                    try {
                        Bitmap bmp = (Bitmap) obj1;
                        sendData = ICImageTool.bitmapToBytes(bmp, bmp.getWidth(), bmp.getHeight(), false);
                        if (sendData == null) {
                            ICLoggerHandler.error(this.device.macAddr, "convert bmp to data null ");
                            this.worker.settingCallBack(eventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                            return;
                        }

                        this.pendingCallbacks.put(eventKey, eventId);
                        this.prepareFileSend(sendData, 1, eventId, foodId, foodIndex);
                    } catch (Exception e) {
                        ICLoggerHandler.error(this.device.macAddr, "convert bmp error " + e.getMessage());
                        this.worker.settingCallBack(eventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                    }
                }
                else if (obj1 instanceof byte[]) {
                    byte[] data = (byte[]) obj1;
                    this.pendingCallbacks.put(eventKey, eventId);
                    prepareFileSend(data, 1, eventId, foodId, foodIndex);
                }
                else {
                    this.worker.settingCallBack(eventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                }
            }
            else { //itemIcon 文件处理
                // Only food icons remain after nicknames. Any other send type gets the current
                // not-supported code and stops here.
                if (sendDataType != ICConstant.ICSendDataType.ICSendDataTypeFoodIcon) {
                    this.worker.settingCallBack(eventId, callBackCode);
                    return;
                }

                Object obj1 = map.get("obj");
                if (obj1 instanceof String) {
                    // 文件路径

                    String iconFile = (String) obj1;
                    try {
                        Bitmap bmp = BitmapFactory.decodeFile(iconFile);

                        // The device-reported food image size wins. Otherwise the first bitmap's
                        // own size is stored in the field and reused for every later icon on this
                        // connection.
                        if (foodImageWidth == -1) {
                            foodImageWidth = bmp.getWidth();
                        }

                        if (foodImageHeight == -1) {
                            foodImageHeight = bmp.getHeight();
                        }

                        sendData = ICImageTool.bitmapToBytes(bmp, foodImageWidth, foodImageHeight, false);
                        if (sendData == null) {
                            ICLoggerHandler.error(this.device.macAddr, "convert bmp to data null ");
                            this.worker.settingCallBack(eventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                            return;
                        }

                        this.pendingCallbacks.put(eventKey, eventId);
                        // Icons go out as file type 4. The key and the file are set only after
                        // conversion succeeds, so a failed conversion leaves no pending state
                        // behind.
                        this.prepareFileSend(sendData, 4, eventId, foodId, foodIndex);
                    } catch (Exception e) {
                        ICLoggerHandler.error(this.device.macAddr, "convert bmp error " + e.getMessage());
                        this.worker.settingCallBack(eventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                    }
                } else if (obj1 instanceof Bitmap) {
                    try {
                        Bitmap bmp = (Bitmap) obj1;
                        if (foodImageWidth == -1) {
                            foodImageWidth = bmp.getWidth();
                        }

                        if (foodImageHeight == -1) {
                            foodImageHeight = bmp.getHeight();
                        }

                        sendData = ICImageTool.bitmapToBytes(bmp, foodImageWidth, foodImageHeight, false);
                        if (sendData == null) {
                            ICLoggerHandler.error(this.device.macAddr, "convert bmp to data null ");
                            this.worker.settingCallBack(eventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                            return;
                        }

                        this.pendingCallbacks.put(eventKey, eventId);
                        this.prepareFileSend(sendData, 4, eventId, foodId, foodIndex);
                    } catch (Exception e) {
                        ICLoggerHandler.error(this.device.macAddr, "convert bmp error " + e.getMessage());
                        this.worker.settingCallBack(eventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                    }
                } else if (obj1 instanceof byte[]) {
                    sendData = (byte[]) obj1;
                    this.pendingCallbacks.put(eventKey, eventId);
                    prepareFileSend(sendData, 4, eventId, foodId, foodIndex);
                } else {
                    this.worker.settingCallBack(eventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                }
            }
            return;

        } else {
            if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeCancelSendData) {
                // A cancel needs a pending file. It sends file info with type 0xff and stores the
                // cancel's own event id under a key built from fileEventId, which the 0xff reply
                // in handlePacket uses to send the callback.
                if (this.getPendingFile() == null) {
                    this.settingCallBack(eventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                    return;
                }

                this.fileEventId = eventId;
                this.sendFileInfo(0xff, 0, 0, 0, 0);
                String eventKey = "EVE_ID:" + (this.fileEventId);
                this.pendingCallbacks.put(eventKey, eventId);
                return;
            }

            if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeCommand) {
                Map map = (Map) obj;
                int cmd = (Integer) map.get("cmd");
                this.sendCommand(cmd, map.get("param"));
                // Command 7 waits for a 171 reply with data_type 2, which sends Success or Failed
                // from the reported state. Every other command reports Success right away.
                if (cmd == 7) {
                    this.pendingCallbacks.put("EVENT_ID:CFGSERVERURL", eventId);
                    return;
                }

                this.settingCallBack(eventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
            } else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeUpgradeWiFi) {
                // Wi-Fi upgrade and cancel need support function 15. Without it the result goes
                // out as an upgrade status upload, not as a setting callback, and the method
                // returns.
                if (!this.deviceInfo.supportFunctions.contains(15)) {
                    this.reportUpgradeStatus(ICConstant.ICUpgradeStatus.ICUpgradeStatusFailNotSupport);
                    return;
                }

                this.sendCommand(9, obj);
            } else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeCancelUpgradeWiFi) {
                if (!this.deviceInfo.supportFunctions.contains(15)) {
                    this.reportUpgradeStatus(ICConstant.ICUpgradeStatus.ICUpgradeStatusFailNotSupport);
                    return;
                }

                this.sendCommand(12, obj);
            }
        }

        this.settingCallBack(eventId, callBackCode);
    }

    /**
     * Entries with no packets are only logged. With acknowledged writes, a new entry starts
     * writing only if nothing is in flight and the queue was empty before the add. That emptiness
     * is checked before adding, because after the add the queue is never empty. Otherwise the
     * entry waits until advanceWriteQueue reaches it. Example: A with 2 packets is enqueued and
     * A[0] is written; B enqueued meanwhile is only appended.
     */
    private void queueWriteData(ICBaseWorker.ICBleWriteDataObject data) {
        boolean queueEmpty;
        if (data != null && data.packets.size() != 0) {
            queueEmpty = this.writeQueue.size() == 0;
            this.writeQueue.add(data);
            List packets;
            if (this.writeWithResponse && !this.writeInProgress && queueEmpty) {
                this.packetIndex = 0;
                packets = ((ICBaseWorker.ICBleWriteDataObject)this.writeQueue.get(0)).packets;
                this.writeInProgress = true;
                this.writeData((byte[]) packets.get(this.packetIndex), "0000FFB0-0000-1000-8000-00805F9B34FB", "0000FFB1-0000-1000-8000-00805F9B34FB", ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithResponse);
            } else if (!this.writeWithResponse) {
                packets = ((ICBaseWorker.ICBleWriteDataObject)this.writeQueue.get(0)).packets;
                this.writeData((byte[]) packets.get(0), "0000FFB0-0000-1000-8000-00805F9B34FB", "0000FFB1-0000-1000-8000-00805F9B34FB", ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithoutResponse);
            }
        } else {
            ICLoggerHandler.warn(this.device.macAddr, "write data is empty");
        }

    }

    /**
     * Wraps encoded packets as a type 0 write object so every command shares the one queue and its
     * ordering.
     */
    private void sendEncodedPacket(List packets) {
        ICBaseWorker.ICBleWriteDataObject obj = new ICBaseWorker.ICBleWriteDataObject();
        obj.type = 0;
        obj.packets = packets;
        this.queueWriteData(obj);
    }

    /**
     * Adds bytes as unsigned values and keeps the low 16 bits. Example: 0xFF, 0x01, 0x10 gives 255
     * + 1 + 16 = 272 = 0x0110. Int overflow on huge inputs wraps modulo 2^32, which leaves the low
     * 16 bits correct.
     */
    private int checksum16(byte[] data) {
        int sum = 0;

        for(int i = 0; i < data.length; ++i) {
            sum += Byte.toUnsignedInt(data[i]);
        }

        sum &= 0xffff;
        return sum;
    }

    /**
     * sent makes sure file info is queued only once, even though both prepareFileSend and
     * advanceWriteQueue may call this.
     */
    private void sendPendingFile() {
        ICKitchenScaleGeneralWorkerFileInfo fileInfo = this.getPendingFile();
        if (fileInfo != null && !fileInfo.sent) {
            this.sendFileInfo(fileInfo.fileType, fileInfo.foodIndex, fileInfo.foodId, fileInfo.data.length, fileInfo.checksum);
            fileInfo.sent = true;
        }
    }

    private void sendWifiConfig(String ssid, String password, int method, ICConstant.ICConfigWifiMode mode) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("device_type", deviceType);
        dataMap.put("ssid", ssid);
        dataMap.put("password", password);
        dataMap.put("method", method);
        // The mode goes out as its enum ordinal, so reordering the ICConfigWifiMode constants
        // changes the value the device receives.
        dataMap.put("mode", mode.ordinal());

        // 使用 encodeData 来编码包含 Wi-Fi 配置的命令
        List packets = this.protocol.encodeData(dataMap, 0xB9);
        if (packets != null && packets.size() > 0) {
            // 发送编码后的数据
            sendEncodedPacket(packets);
        }
    }


    private ICKitchenScaleGeneralWorkerFileInfo getPendingFile() {
        return this.pendingFile;
    }

    /**
     * Error and verify-error statuses are only logged. A perfect packet is decoded, and only the
     * first decoded map is used. Any other status does nothing and waits for more data from
     * addData. The large else-if chain then dispatches on package_type.
     */
    private void handlePacket(ICBleProtocolPacketData data, String uuid) {
        Map dataMap;
        if (data.status == ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusError) {
            ICLoggerHandler.warn(this.device.getMacAddr(), "packet data error");
        } else if (data.status == ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusPerfect) {
            List datas = this.protocol.decodeData(data.data, 0, this.lastPacketMap);
            if (datas.size() <= 0) {
                ICLoggerHandler.warn(this.device.getMacAddr(), "decode failed:%s", ICCommon.bytesToHex(data.data));
                return;
            }

            dataMap = (Map)datas.get(0);
            int packetType = (Integer)dataMap.get("package_type");
            ICLoggerHandler.info(this.device.getMacAddr(), "decode data:%s", ICCommon.listToJson(datas));
            // Handles the 160 packet: it stores the map as context and takes the device type. It
            // updates capabilities and image layout, uploads device info once, uploads battery
            // when funInfo says so, and acknowledges with an app reply.
            if (packetType == 160) {
                this.lastPacketMap = dataMap;
                this.deviceType = (Integer)dataMap.get("device_type");

                HashMap funInfo = (HashMap) dataMap.get("funInfo");

                int batteryType = 0;
                if (funInfo != null) {
                    batteryType = (Integer) funInfo.get("batteryType");
                }
                int cmdId;
                // Capability lists come only from types 0x41 and above, so on older types
                // supportFunctions keeps whatever ICKitchenDeviceInfo starts with.
                if (deviceType >= 0x41) {
                    ICKitchenDeviceInfo info = deviceInfo;
                    Integer historyCount = (Integer) dataMap.get("historyCount");
                    List foodFunInfo = (List) dataMap.get("funInfo2");
                    List supportDataTypes = (List) dataMap.get("supportDataTypes");
                    info.historyCount = historyCount;
                    info.supportFunctions = foodFunInfo;
                    info.supportDataTypes = supportDataTypes;

                    // Send user info once for device type 0x41.
                    if (deviceType == 65 && !userInfoSent) {
                        userInfoSent = true;
                        sendUserInfo();
                    }
                }

                // Each layout key is optional. A missing key keeps the earlier value, including -1
                // when nothing was ever reported.
                if (dataMap.containsKey("imageEndian")) {
                    cmdId = (Integer) dataMap.get("imageEndian");
                    deviceInfo.imageEndian = cmdId;
                    imageEndian = cmdId;
                }

                if (dataMap.containsKey("imageDirection")) {
                    cmdId = (Integer) dataMap.get("imageDirection");
                    deviceInfo.imageDirection = cmdId;
                    imageDirection = cmdId;
                }

                if (dataMap.containsKey("imageDepth")) {
                    cmdId = (Integer) dataMap.get("imageDepth");
                    deviceInfo.imageDepth = cmdId;
                    imageDepth = cmdId;
                }

                if (dataMap.containsKey("soundSwitch")) {
                    cmdId = (Integer) dataMap.get("soundSwitch");
                    deviceInfo.soundSwitch = cmdId == 1;
                }

                if (dataMap.containsKey("foodImageWidth")) {
                    cmdId = (Integer) dataMap.get("foodImageWidth");
                    deviceInfo.foodImageWidth = cmdId;
                    foodImageWidth = cmdId;
                }

                if (dataMap.containsKey("foodImageHeight")) {
                    cmdId = (Integer) dataMap.get("foodImageHeight");
                    deviceInfo.foodImageHeight = cmdId;
                    foodImageHeight = cmdId;
                }

                if (dataMap.containsKey("foodNameHeight")) {
                    cmdId = (Integer) dataMap.get("foodNameHeight");
                    deviceInfo.foodNameHeight = cmdId;
                    foodNameHeight = cmdId;
                }

                if (!deviceInfoUploaded) {
                    deviceInfoUploaded = true;
                    // A clone is uploaded, so later updates to deviceInfo do not change the object
                    // already handed out.
                    this.uploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadDeviceInfo, deviceInfo.clone());
                }

                Integer battery;
                // Battery is uploaded as upload type 0xb only for battery types 1 and 2. A missing
                // funInfo leaves the type at 0, so no battery upload happens.
                if (batteryType == 1 || batteryType == 2) {
                    battery = (Integer)dataMap.get("battery");
                    cmdId = battery;
                    Map batteryMap = new HashMap();
                    batteryMap.put("battery", battery);
                    batteryMap.put("type", 0xb);
                    this.uploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, batteryMap);
                }

                this.sendAppReply(160, 0);
            }

            // Until the first 160 packet, any packet other than 161 triggers a user info resend,
            // up to three times. Types 0x41 and above resend at once; older types resend only
            // after their timer has fired. The 160 packet itself sets lastPacketMap first, so it
            // skips this branch and matches nothing below.
            if (this.lastPacketMap == null && packetType != 161) {
                if (deviceType >= 0x41) {
                    if (retryCount < 3) {
                        ++retryCount;
                        sendUserInfo();
                    }
                } else if (timerExpired) {
                    if (retryCount < 3) {
                        ++retryCount;
                        sendUserInfo();
                    }
                }

            } else if (packetType == 161) {
                Integer state = (Integer)dataMap.get("state");
                Integer cmd = (Integer)dataMap.get("cmd");
                if (cmd == 0xd0) {
                    state = (Integer)dataMap.get("state");
                } else if (cmd == 0xd2) {
                    state = (Integer)dataMap.get("state");
                }

            } else if (packetType == 166) {
                // Handles the live 166 reading. It reads weights in every unit and their
                // precisions, keeps the user's unit in step with the device, updates scaleData and
                // uploads a clone only when something changed.
                int weight_mg = (Integer) dataMap.get("weight_mg");
                double weight_g = (Double) dataMap.get("weight_g");
                double weight_ml = (Double) dataMap.get("weight_ml");
                double weight_oz = (Double) dataMap.get("weight_oz");
                int weight_lboz_lb = (Integer) dataMap.get("weight_lboz_lb");
                double weight_lboz_oz = (Double) dataMap.get("weight_lboz_oz");
                double weight_ml_milk = (Double) dataMap.get("weight_ml_milk");
                double weight_floz_us = (Double) dataMap.get("weight_floz_us");
                double  weight_floz_uk = (Double) dataMap.get("weight_floz_uk");
                double  weight_floz_milk_us = (Double) dataMap.get("weight_floz_milk_us");
                double  weight_floz_milk_uk = (Double) dataMap.get("weight_floz_milk_uk");

                int precision_g = (Integer) dataMap.get("precision_g");
                int precision_ml = (Integer) dataMap.get("precision_ml");
                int precision_lboz = (Integer) dataMap.get("precision_lboz");
                int precision_oz = (Integer) dataMap.get("precision_oz");
                int precision_ml_milk = (Integer) dataMap.get("precision_ml_milk");
                int precision_floz_us = (Integer) dataMap.get("precision_floz_us");
                int precision_floz_uk = (Integer) dataMap.get("precision_floz_uk");
                int precision_floz_milk_us = (Integer) dataMap.get("precision_floz_milk_us");
                int precision_floz_milk_uk = (Integer) dataMap.get("precision_floz_milk_uk");

                Integer unit = (Integer) dataMap.get("unit");
                int unitValue = unit;
                int state = (Integer) dataMap.get("state");
                int isStableStr = (Integer) dataMap.get("flag");
                int isTarestate = (Integer) dataMap.get("isTare");
                boolean isLockStr = dataMap.containsKey("isOk") && ((Integer) dataMap.get("isOk")) == 1;

                // unit currently known for the user, taken before it is updated below
                int lastUnit = userInfo.kitchenUnit.getValue();
                // A unit change on the scale updates userInfo and uploads the raw unit value
                // before the reading itself is compared.
                if (unitValue != lastUnit) {
                    userInfo.kitchenUnit = ICConstant.ICKitchenScaleUnit.value(unitValue);
                    uploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, unit);
                }

                // A zero weight is never reported as stable. Because state becomes 0, isStable is
                // false and weightSampleIndex is reset below.
                if (weight_mg == 0 && state == 1) {
                    state = 0;
                }

                if (scaleData == null) {
                    scaleData = new ICKitchenScaleData();
                }

                // A reading is uploaded only when stability, lock, unit or food id changed, or the
                // weight moved by at least 1 mg. Repeated identical readings produce no upload.
                boolean isChanged = false;
                boolean isStable = (state == 1);
                if (scaleData.isStabilized() != isStable) {
                    isChanged = true;
                }

                boolean isLock = isLockStr;
                if (scaleData.isLocked() != isLock) {
                    isChanged = true;
                }

                if (Math.abs(weight_mg - scaleData.weightMg) >= 1) {
                    isChanged = true;
                }

                if (scaleData.getUnit() != userInfo.kitchenUnit) {
                    isChanged = true;
                }

                // Reads unitType from the stored 160 packet. This branch is reached only after
                // lastPacketMap is set.
                int tmpUnitType = (Integer) ((HashMap) lastPacketMap.get("funInfo")).get("unitType");

                int userId = 0;
                int foodId = 0;
                // Food and user ids exist only for types 0x41 and above; older types keep 0 and
                // never trigger a change on food id.
                if (deviceType >= 0x41) {
                    foodId = (Integer) dataMap.get("foodId");
                    userId = (Integer) dataMap.get("userId");
                    if (scaleData.getFoodId() != foodId) {
                        isChanged = true;
                    }

                    scaleData.userId = userId;
                    scaleData.foodId = foodId;
                }

                scaleData.stabilized = isStable;
                scaleData.unit = ICConstant.ICKitchenScaleUnit.value(lastUnit);
                scaleData.unitType = tmpUnitType;
                scaleData.locked = isLock;
                scaleData.tare = isTarestate == 1;
                scaleData.flag = isStableStr == 1;
                scaleData.precision = precision_lboz;
                scaleData.precisionG = precision_g;
                scaleData.precisionMl = precision_ml;
                scaleData.precisionLbOz = precision_lboz;
                scaleData.precisionOz = precision_oz;
                scaleData.precisionMlMilk = precision_ml_milk;
                scaleData.precisionFlOzUs = precision_floz_us;
                scaleData.precisionFlOzUk = precision_floz_uk;
                scaleData.precisionFlOzMilkUs = precision_floz_milk_us;
                scaleData.precisionFlOzMilkUk = precision_floz_milk_uk;
                // precision starts as the lb:oz value and is replaced according to the unit,
                // except that unit 4 gets 0. Units outside 0 to 7 keep the lb:oz value.
                switch (lastUnit) {
                    case 0:
                        scaleData.precision = precision_g;
                        break;
                    case 1:
                        scaleData.precision = precision_ml;
                        break;
                    case 2:
                        scaleData.precision = precision_lboz;
                        break;
                    case 3:
                        scaleData.precision = precision_oz;
                        break;
                    case 4:
                        scaleData.precision = 0;
                        break;
                    case 5:
                        scaleData.precision = precision_ml_milk;
                        break;
                    case 6:
                        scaleData.precision = precision_floz_us;
                        break;
                    case 7:
                        scaleData.precision = precision_floz_milk_uk;
                        break;
                    default:
                        break;
                }
                scaleData.weightMg = weight_mg;
                scaleData.weightG = weight_g;
                scaleData.weightOz = weight_oz;
                scaleData.weightLb = weight_lboz_lb;
                scaleData.weightLbOz = weight_lboz_oz;
                scaleData.weightMl = weight_ml;
                scaleData.weightMlMilk = weight_ml_milk;
                scaleData.weightFlOzUs = weight_floz_us;
                scaleData.weightFlOzUk = weight_floz_uk;
                scaleData.weightFlOzMilkUs = weight_floz_milk_us;
                scaleData.weightFlOzMilkUk = weight_floz_milk_uk;
                // Live readings are stamped with the phone's current time in seconds; history
                // records use the time stored on the device instead.
                scaleData.time = System.currentTimeMillis() / 1000L;
                if (isChanged) {
                    this.uploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, scaleData.clone());
                }

                if (state != 1) {
                    weightSampleIndex = 0;
                }

            } else {
                // 169 and 172 carry history and are handled in the final else; every other type
                // not matched above is checked here.
                if (packetType != 169 && packetType != 172) {
                    Map fileMap;
                    if (packetType == 168) {
                        this.sendAppReply(168, 0);
                    } else if (packetType == 171) {
                        // 171 packets report Wi-Fi and upgrade results by data_type. 1 uploads the
                        // state; 2, 3 and 4 answer pending server URL, scan start and scan stop
                        // requests; 5 and 6 upload scan and connection info; 7 reports upgrade
                        // progress.
                        int dataType = (Integer)dataMap.get("data_type");
                        int state;
                        Map map;
                        ICWifiInfoData wifiInfo;
                        if (dataType == 1) {
                            state = (Integer)dataMap.get("state");
                            map = new HashMap();
                            map.put("data_type", dataType);
                            map.put("state", state);
                            map.put("type", 10);
                            this.uploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, map);
                        } else {
                            String key;
                            int eventId;
                            if (dataType == 2) {
                                state = (Integer)dataMap.get("state");
                                ICConstant.ICSettingCallBackCode callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
                                if (state != 0) {
                                    callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed;
                                }

                                key = "EVENT_ID:CFGSERVERURL";
                                // The callback is sent only when a matching request stored its
                                // event id; a reply with no pending key is dropped.
                                if (this.pendingCallbacks.containsKey(key)) {
                                    eventId = (Integer)this.pendingCallbacks.get(key);
                                    this.settingCallBack(eventId, callBackCode);
                                }
                            } else if (dataType == 3) {
                                state = (Integer)dataMap.get("state");
                                ICConstant.ICSettingCallBackCode callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
                                if (state != 0) {
                                    callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed;
                                }

                                key = "EVENT_ID:START_WIFI";
                                if (this.pendingCallbacks.containsKey(key)) {
                                    eventId = (Integer)this.pendingCallbacks.get(key);
                                    this.settingCallBack(eventId, callBackCode);
                                }
                            } else if (dataType == 4) {
                                state = (Integer)dataMap.get("state");
                                ICConstant.ICSettingCallBackCode callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
                                if (state != 0) {
                                    callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed;
                                }

                                key = "EVENT_ID:STOP_WIFI";
                                if (this.pendingCallbacks.containsKey(key)) {
                                    eventId = (Integer)this.pendingCallbacks.get(key);
                                    this.settingCallBack(eventId, callBackCode);
                                }
                            } else {
                                int rssi;
                                String wifiName;
                                String ip;
                                Map wifiInfoMap;
                                if (dataType == 5) {
                                    String ssid = (String)dataMap.get("ssid");
                                    rssi = (Integer)dataMap.get("rssi");
                                    int method = (Integer)dataMap.get("method");
                                    wifiInfo = new ICWifiInfoData();
                                    wifiInfo.setSsid(ssid);
                                    wifiInfo.setRssi(rssi);
                                    wifiInfo.setMethod(method);
                                    wifiInfoMap = new HashMap();
                                    wifiInfoMap.put("data_type", dataType);
                                    wifiInfoMap.put("wifi_info", wifiInfo);
                                    wifiInfoMap.put("type", 10);
                                    this.uploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, wifiInfoMap);
                                } else if (dataType == 6) {
                                    state = (Integer)dataMap.get("state");
                                    wifiName = (String)dataMap.get("ssid");
                                    int rssi2 = (Integer)dataMap.get("rssi");
                                    ip = (String)dataMap.get("ip");
                                    wifiInfo = new ICWifiInfoData();
                                    wifiInfo.setState(state);
                                    wifiInfo.setSsid(wifiName);
                                    wifiInfo.setRssi(rssi2);
                                    wifiInfo.setIp(ip);
                                    wifiInfoMap = new HashMap();
                                    wifiInfoMap.put("data_type", dataType);
                                    wifiInfoMap.put("wifi_info", wifiInfo);
                                    wifiInfoMap.put("type", 10);
                                    this.uploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, wifiInfoMap);
                                } else if (dataType == 7) {
                                    state = (Integer)dataMap.get("state");
                                    // Upgrade states 0 and 1 end the upgrade. States 2 and 3 carry
                                    // a percent, which is stored before reporting so the upload
                                    // includes it. Any other state is ignored.
                                    if (state == 0) {
                                        this.reportUpgradeStatus(ICConstant.ICUpgradeStatus.ICUpgradeStatusSuccess);
                                    } else if (state == 1) {
                                        this.reportUpgradeStatus(ICConstant.ICUpgradeStatus.ICUpgradeStatusFail);
                                    } else if (state == 2) {
                                        this.upgradePercent = (Integer)dataMap.get("percent");
                                        this.reportUpgradeStatus(ICConstant.ICUpgradeStatus.ICUpgradeStatusFileDownloading);
                                    } else if (state == 3) {
                                        this.upgradePercent = (Integer)dataMap.get("percent");
                                        this.reportUpgradeStatus(ICConstant.ICUpgradeStatus.ICUpgradeStatusUpgrading);
                                    }
                                }
                            }
                        }
                    } else {
                        if (packetType == 175) {
                            // 175 packets list the foods on the device. A count of 0 uploads an
                            // empty list at once; otherwise each entry becomes an ICFoodInfo with
                            // its id and index.
                            int count = (Integer)dataMap.get("count");
                            List foodsList = (List)dataMap.get("foods");
                            if (count == 0) {
                                fileMap = new HashMap();
                                fileMap.put("type", 175);
                                fileMap.put("foods", new ArrayList());
                                this.uploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, fileMap);
                                return;
                            }

                            List<ICFoodInfo> dataList = new ArrayList();
                            Iterator iterator = foodsList.iterator();

                            while(iterator.hasNext()) {
                                Map innerMap = (Map)iterator.next();
                                ICFoodInfo foodInfo = new ICFoodInfo();
                                foodInfo.foodId = (Integer)innerMap.get("foodId");
                                foodInfo.foodIndex = (Integer)innerMap.get("foodIndex");
                                dataList.add(foodInfo);
                            }

                            Map foodsMap = new HashMap();
                            foodsMap.put("type", 175);
                            foodsMap.put("foods", dataList);
                            this.uploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, foodsMap);
                        } else if (packetType == 174) {
                            // 174 packets drive the file transfer. fileType 0xff answers a cancel.
                            // Otherwise status 0 gives the frame limits, status 1 acknowledges a
                            // batch and status 4 gives the final result. With no pending file the
                            // reply is only logged.
                            int status = (Integer)dataMap.get("status");
                            int fileType = (Integer)dataMap.get("fileType");
                            fileMap = (Map)dataMap.get("data");
                            ICKitchenScaleGeneralWorkerFileInfo fileInfo = this.getPendingFile();
                            if (fileInfo == null) {
                                ICLoggerHandler.warn(this.worker.device.macAddr, "Repeat upload");
                                return;
                            }

                            if (fileType != 0xff) {
                                if (status == 0) {
                                    Integer totalFrame = (Integer)fileMap.get("totalFrame");
                                    Integer frameLength = (Integer)fileMap.get("maxFrameLength");
                                    // A null or too-small frame length ends the transfer as failed
                                    // at once, because the splitting below needs at least one byte
                                    // per frame.
                                    if (frameLength == null || frameLength <= 1) {
                                        ICLoggerHandler.error(this.worker.device.macAddr, "invalid max frame length " + frameLength);
                                        String failKey = String.format("EVE_ID:%d", fileInfo.eventId);
                                        this.pendingFile = null;
                                        this.fileEventId = 0;
                                        if (this.pendingCallbacks.containsKey(failKey)) {
                                            int eventId = (Integer)this.pendingCallbacks.get(failKey);
                                            this.settingCallBack(eventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                                        }
                                        return;
                                    }
                                    fileInfo.maxFrameLength = frameLength;
                                    fileInfo.totalFrames = totalFrame;
                                    byte[] data1 = fileInfo.data;
                                    int totalLen = data1.length;
                                    int sendLength = 0;
                                    List cs = new ArrayList();

                                    // Splits the file into frames of maxFrameLength - 1 bytes,
                                    // with a shorter last frame. Example: 10 bytes and
                                    // maxFrameLength 4 give 3, 3, 3 and 1 bytes, since at offset 9
                                    // the check 9 + 4 > 10 sets the size to 1.
                                    while(sendLength < totalLen) {
                                        int reserve = fileInfo.maxFrameLength - 1;
                                        if (sendLength + frameLength > totalLen) {
                                            reserve = totalLen - sendLength;
                                        }

                                        byte[] frame = new byte[reserve];
                                        System.arraycopy(data1, sendLength, frame, 0, reserve);
                                        sendLength += reserve;
                                        cs.add(frame);
                                    }

                                    fileInfo.frames = cs;
                                    this.prepareNextFrame();
                                } else if (status == 1) {
                                    int error = (Integer)fileMap.get("sendStatus");
                                    Integer percent = (Integer)fileMap.get("percent");
                                    if (error != 0) {
                                        // A nonzero sendStatus rewinds frameOffset by the last
                                        // batch size, so prepareNextFrame sends the same batch
                                        // again; a zero status moves on to the next batch.
                                        fileInfo.frameOffset -= fileInfo.lastFrameSize;
                                    }

                                    this.prepareNextFrame();
                                } else if (status == 4) {
                                    int error = (Integer)fileMap.get("sendStatus");
                                    String eventKey = String.format("EVE_ID:%d", fileInfo.eventId);
                                    ICLoggerHandler.info(this.worker.device.macAddr, "Send Result " + eventKey + "    " + error);
                                    ICConstant.ICSettingCallBackCode callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
                                    // The file is cleared before the callback, so the next send
                                    // request is no longer refused. Any nonzero sendStatus reports
                                    // Failed.
                                    this.pendingFile = null;
                                    this.fileEventId = 0;
                                    if (error != 0) {
                                        callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed;
                                    }

                                    if (this.pendingCallbacks.containsKey(eventKey)) {
                                        int eventId = (Integer)this.pendingCallbacks.get(eventKey);
                                        this.settingCallBack(eventId, callBackCode);
                                    }

                                    this.advanceWriteQueue();
                                }
                            } else {
                                // The cancel reply clears the transfer and answers the cancel
                                // request through the key built from fileEventId; it always
                                // reports Success.
                                String cancelKey = "EVE_ID:" + (this.fileEventId);
                                ICConstant.ICSettingCallBackCode callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
                                ICLoggerHandler.error(this.worker.device.macAddr, "cancel file send success");
                                this.pendingFile = null;
                                this.fileEventId = 0;
                                if (this.pendingCallbacks.containsKey(cancelKey)) {
                                    int eventId = (Integer)this.pendingCallbacks.get(cancelKey);
                                    this.settingCallBack(eventId, callBackCode);
                                }
                            }
                        }
                    }
                } else {
                    // History packets rebuild every record like a live reading, upload the whole
                    // list at once and reply with the same packet type.
                    int count = (Integer)dataMap.get("count");
                    List weights = (List)dataMap.get("weights");
                    List<ICKitchenScaleData> list = new ArrayList();
                    Iterator iterator = weights.iterator();

                    while(iterator.hasNext()) {
                        Map weight = (Map)iterator.next();
                        int weight_mg = (Integer) weight.get("weight_mg");
                        double weight_g = (Double) weight.get("weight_g");
                        double weight_ml = (Double) weight.get("weight_ml");
                        double weight_oz = (Double) weight.get("weight_oz");
                        int weight_lboz_lb = (Integer) weight.get("weight_lboz_lb");
                        double weight_lboz_oz = (Double) weight.get("weight_lboz_oz");
                        double weight_ml_milk = (Double) weight.get("weight_ml_milk");
                        double weight_floz_us = (Double) weight.get("weight_floz_us");
                        double weight_floz_uk = (Double) weight.get("weight_floz_uk");
                        double weight_floz_milk_us = (Double) weight.get("weight_floz_milk_us");
                        double weight_floz_milk_uk = (Double) weight.get("weight_floz_milk_uk");
                        int precision_g = (Integer) weight.get("precision_g");
                        int precision_ml = (Integer) weight.get("precision_ml");
                        int precision_lboz = (Integer) weight.get("precision_lboz");
                        int precision_oz = (Integer) weight.get("precision_oz");
                        int precision_ml_milk = (Integer) weight.get("precision_ml_milk");
                        int precision_floz_us = (Integer) weight.get("precision_floz_us");
                        int precision_floz_uk = (Integer) weight.get("precision_floz_uk");
                        int precision_floz_milk_us = (Integer) weight.get("precision_floz_milk_us");
                        int precision_floz_milk_uk = (Integer) weight.get("precision_floz_milk_uk");
                        int unit_type = (Integer) weight.get("unit");
                        int time = (Integer) weight.get("time");
                        ICKitchenScaleData scaleData1 = new ICKitchenScaleData();

                        int foodId = 0;
                        int tmpUnitType = (Integer) ((HashMap) lastPacketMap.get("funInfo")).get("unitType");

                        int userId = 0;
                        if (deviceType >= 0x41) {
                            foodId = (Integer)weight.get("foodId");
                            userId = (Integer)weight.get("userId");
                            scaleData1.userId = userId;
                            scaleData1.foodId = foodId;
                        }

                        // History records are always marked stable, flagged and tared, whatever
                        // the device sent.
                        scaleData1.stabilized = true;
                        scaleData1.unit = ICConstant.ICKitchenScaleUnit.value(unit_type);
                        scaleData1.unitType = tmpUnitType;
                        scaleData1.flag = scaleData1.tare = true;
                        scaleData1.precision = precision_lboz;
                        scaleData1.precisionG = precision_g;
                        scaleData1.precisionMl = precision_ml;
                        scaleData1.precisionLbOz = precision_lboz;
                        scaleData1.precisionOz = precision_oz;
                        scaleData1.precisionMlMilk = precision_ml_milk;
                        scaleData1.precisionFlOzUs = precision_floz_us;
                        scaleData1.precisionFlOzUk = precision_floz_uk;
                        scaleData1.precisionFlOzMilkUs = precision_floz_milk_us;
                        scaleData1.precisionFlOzMilkUk = precision_floz_milk_uk;

                        switch (unit_type) {
                            case 0:
                                scaleData1.precision = precision_g;
                                break;
                            case 1:
                                scaleData1.precision = precision_ml;
                                break;
                            case 2:
                                scaleData1.precision = precision_lboz;
                                break;
                            case 3:
                                scaleData1.precision = precision_oz;
                                break;
                            case 4:
                                scaleData1.precision = 0;
                                break;
                            case 5:
                                scaleData1.precision = precision_ml_milk;
                                break;
                            case 6:
                                scaleData1.precision = precision_floz_us;
                                break;
                            case 7:
                                scaleData1.precision = precision_floz_milk_uk;
                                break;
                            default:
                                break;
                        }

                        scaleData1.weightMg = weight_mg;
                        scaleData1.weightG = weight_g;
                        scaleData1.weightOz = weight_oz;
                        scaleData1.weightLb = weight_lboz_lb;
                        scaleData1.weightLbOz = weight_lboz_oz;
                        scaleData1.weightMl = weight_ml;
                        scaleData1.weightMlMilk = weight_ml_milk;
                        scaleData1.weightFlOzUs = weight_floz_us;
                        scaleData1.weightFlOzUk = weight_floz_uk;
                        scaleData1.weightFlOzMilkUs = weight_floz_milk_us;
                        scaleData1.weightFlOzMilkUk = weight_floz_milk_uk;
                        scaleData1.time = time;
                        list.add(scaleData1);
                    }

                    this.uploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadHistoryData, list);
                    this.sendAppReply(packetType, 0);
                }
            }
        } else if (data.status != ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusImperfect && data.status == ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusVerifyError) {
            ICLoggerHandler.warn(this.device.getMacAddr(), "verify data error");
        }

    }

    /**
     * Copies the next batch of at most totalFrames frames into pendingFrames and starts sending.
     * Example: four frames with totalFrames 2: offset 0 sends frames 0 and 1 and moves to 2; a
     * good status 1 then sends 2 and 3 and moves to 4. A later call finds no frames, so
     * sendNextFrame returns at once.
     */
    private void prepareNextFrame() {
        ICKitchenScaleGeneralWorkerFileInfo fileInfo = this.getPendingFile();

        int endPos;
        int i;
        byte[] frame;
        int i2;

        endPos = fileInfo.frameOffset + fileInfo.totalFrames;
        if (endPos > fileInfo.frames.size()) {
            endPos = fileInfo.frames.size();
        }

        this.pendingFrames.clear();

        for (i = fileInfo.frameOffset; i < endPos; ++i) {
            frame = (byte[]) fileInfo.frames.get(i);
            this.pendingFrames.add(frame);
        }

        i2 = fileInfo.frameOffset;
        fileInfo.lastFrameSize = endPos - i2;
        fileInfo.frameOffset = i2 + fileInfo.lastFrameSize;

        this.frameIndex = 0;
        this.sendNextFrame();

    }

    /**
     * Frames go to FFB4 without response and as raw bytes, bypassing writeQueue; onWriteResult
     * sees FFB4 and asks for the next frame.
     */
    public void sendFrame(byte[] frame) {
        this.writeRawData(frame, "0000FFB0-0000-1000-8000-00805F9B34FB", "0000FFB4-0000-1000-8000-00805F9B34FB", ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithoutResponse);
    }

    /**
     * Announces a file transfer, or a cancel when fileType is 0xff. It goes through the normal
     * queue as packet 0xD9, and the device replies with 174 packets.
     */
    private void sendFileInfo(int fileType, int foodIndex, int foodId, int fileSize, int checksum) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("device_type", deviceType);
        dataMap.put("fileType", fileType);
        dataMap.put("foodIndex", foodIndex);
        dataMap.put("fileSize", fileSize);
        dataMap.put("foodId", foodId);
        dataMap.put("cs", checksum);

        // 打印文件信息的 JSON 内容
        ICLoggerHandler.error(this.worker.device.macAddr, "file info:" + ICCommon.mapToJson(dataMap));

        // 使用 encodeData 方法编码数据
        List packets = this.protocol.encodeData(dataMap, 0xD9);

        if (packets != null && packets.size() > 0) {
            sendEncodedPacket(packets);
        }
    }

    /**
     * Acknowledges a received packet type with a status as packet 0xd1; the ack is queued like any
     * command and waits for earlier writes.
     */
    private void sendAppReply(Integer type,int status) {
        ICLoggerHandler.info(this.device.getMacAddr(), "set app reply=%d, status=%d", type, status);

        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("device_type", deviceType);
        dataMap.put("type", type);
        dataMap.put("status", status);

        // 使用 encodeData 方法来编码数据
        List packets = this.protocol.encodeData(dataMap, 0xd1);

        if (packets != null && packets.size() > 0) {
            sendEncodedPacket(packets);
        }
    }

    /**
     * Sends a numbered command with any parameter object as packet 0xd2. encodeData decides how
     * the parameter is written; an empty result sends nothing.
     */
    private void sendCommand(Integer cmd,Object param) {

        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("device_type", deviceType);
        dataMap.put("type", cmd);  // 确保命令类型正确传递
        dataMap.put("param", param);  // 传递命令参数

        // 使用 encodeData 方法来编码命令数据
        List packets = this.protocol.encodeData(dataMap, 0xd2);

        if (packets != null && packets.size() > 0) {
            sendEncodedPacket(packets);
        }
    }


    /**
     * Sends the current time, the UTC offset and the user's RNI data. Types below 0x42 get one RNI
     * entry as packet 0xd0, with zeros when the list is empty. Newer types get every entry as a
     * list in packet 0xdb.
     */
    private void sendUserInfo() {
        ICLoggerHandler.info(this.device.getMacAddr(), "set user info");

        int time = (int) (System.currentTimeMillis() / 1000L);
        // getRawOffset is in milliseconds and leaves out daylight saving, so UTC+8 gives 28800000
        // / 1000 = 28800 seconds all year.
        int offset = TimeZone.getDefault().getRawOffset() / 1000;

        List packets;

        if (deviceType < 0x42) {
            float curRni = 0.0F;
            float maxRni = 0.0F;
            float progress = 0.0F;

            if (this.userInfo.rniList != null && this.userInfo.rniList.size() > 0) {
                ICRNIData data = (ICRNIData) this.userInfo.rniList.get(0);
                curRni = data.curRni;
                maxRni = data.maxRni;
                progress = data.progress;
            }

            HashMap<String, Object> dataMap = new HashMap<>();
            dataMap.put("device_type", deviceType);
            dataMap.put("time", time);
            dataMap.put("utc_offset", offset);
            dataMap.put("userId", this.userInfo.userId);
            dataMap.put("cur_rni", curRni);
            dataMap.put("max_rni", maxRni);
            dataMap.put("progress", progress);

            packets = this.protocol.encodeData(dataMap, 0xd0);
        } else {
            List rniList = new ArrayList();

            for (ICRNIData data : (List<ICRNIData>) this.userInfo.rniList) {
                Map rniData = new HashMap();
                rniData.put("type", data.getType());
                rniData.put("cur_rni", data.getCurRni());
                rniData.put("max_rni", data.getMaxRni());
                rniData.put("progress", data.getProgress());
                rniList.add(rniData);
            }

            Map dataMap = new HashMap();
            dataMap.put("device_type", deviceType);
            dataMap.put("time", time);
            dataMap.put("utc_offset", offset);
            dataMap.put("userId", this.userInfo.userId);
            dataMap.put("rnis", rniList);

            packets = this.protocol.encodeData(dataMap, 0xdb);
        }

        if (packets != null && packets.size() > 0) {
            this.sendEncodedPacket(packets);
        }
    }

    /**
     * Called after each acknowledged write result. Example with head A of three packets: results
     * move packetIndex to 1 and 2, writing A[1] and A[2]. The third result reaches 3, removes A
     * and writes the next head's packet 0. If none is left, it sends any pending file info and
     * leaves writeInProgress false.
     */
    private void advanceWriteQueue() {
        List<byte[]> packets = null;

        if (this.writeQueue.isEmpty()) {
            this.packetIndex = 0;
            this.writeInProgress = false; // Set writeInProgress to false here
            this.sendPendingFile(); // Send pending file when queue is empty
            return;
        }

        this.packetIndex += 1;
        this.writeInProgress = false;
        packets = ((ICBleWriteDataObject) this.writeQueue.get(0)).packets;

        if (this.packetIndex >= packets.size()) {
            this.packetIndex = 0;
            this.writeQueue.remove(0);

            if (this.writeQueue.size() != 0) {
                packets = ((ICBleWriteDataObject) this.writeQueue.get(0)).packets;
            } else {
                this.sendPendingFile(); // After writing the last packet, send pending file
                packets = null;
            }
        }

        if (packets != null) {
            this.writeInProgress = true;
            this.writeData(packets.get(this.packetIndex), "0000FFB0-0000-1000-8000-00805F9B34FB", "0000FFB1-0000-1000-8000-00805F9B34FB", ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithResponse);
        }
    }

    /**
     * Sends one frame per call, so each FFB4 write result pulls the next frame. The bytes go as a
     * hex string with spaces removed, with their index in the batch, encoded as packet 0xffa0;
     * only the first encoded packet is written.
     */
    private void sendNextFrame() {
        if (this.pendingFrames == null || this.pendingFrames.size() == 0) {
            return;
        }

        byte[] frameData = (byte[]) this.pendingFrames.get(0);
        this.pendingFrames.remove(0);

        Map dataMap = new HashMap();
        dataMap.put("data", ICCommon.bytesToHex(frameData).replace(" ", ""));
        dataMap.put("frame_index", this.frameIndex);
        this.frameIndex += 1;

        byte[] encodedMessage = (byte[]) this.protocol.encodeData(dataMap, 0xffa0).get(0);
        this.sendFrame(encodedMessage);
    }

    /**
     * Stores the file and its 16-bit checksum as the single pending transfer. File info goes out
     * at once when no acknowledged write is in flight; otherwise advanceWriteQueue sends it after
     * the last queued packet.
     */
    public void prepareFileSend(byte[] data, int fileType, int eventId, int foodId,
                                int foodIndex) {
        ICKitchenScaleGeneralWorkerFileInfo fileInfo = new ICKitchenScaleGeneralWorkerFileInfo();

        fileInfo.data = data;
        fileInfo.frameOffset = 0;
        fileInfo.eventId = eventId;
        fileInfo.fileType = fileType;
        fileInfo.foodId = foodId;
        fileInfo.foodIndex = foodIndex;
        fileInfo.checksum = this.checksum16(data);

        this.pendingFile = fileInfo;

        if (!writeInProgress) {
            this.sendPendingFile();
        }
    }

    /**
     * Sends packet 0xd4 with only the device type; handlePacket uploads history from 169 and 172
     * packets and acks each one.
     */
    void requestHistory() {
        ICLoggerHandler.info(this.device.macAddr, "read history");

        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("device_type", deviceType);

        // 使用 encodeData 来编码数据，packetType 为 0xd4
        List packets = this.protocol.encodeData(dataMap, 0xd4);

        if (packets != null && packets.size() > 0) {
            // 发送编码后的命令
            sendEncodedPacket(packets);
        }
    }

    /**
     * Uploads upload type 5 with the status and the last stored percent; success always reports
     * 100, whatever the device last sent.
     */
    void reportUpgradeStatus(ICConstant.ICUpgradeStatus type) {
        if (type == ICConstant.ICUpgradeStatus.ICUpgradeStatusSuccess) {
            this.upgradePercent = 100;
        }

        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("type", 5);  // 上传类型 5 代表升级状态
        dataMap.put("status", type);
        dataMap.put("percent", this.upgradePercent);

        this.uploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, dataMap);
    }

    /**
     * Sends food ids and indexes as packet 216 (0xd8). The same payload shape goes out as 220 in
     * sendFoodRemove; only the packet type differs.
     */
    void sendFoodInfo(List foods) {
        List foodList = new ArrayList();
        Iterator iterator = foods.iterator();

        while(iterator.hasNext()) {
            ICFoodInfo food = (ICFoodInfo)iterator.next();
            Map foodMap = new HashMap();
            foodMap.put("foodId", food.foodId);
            foodMap.put("foodIndex", food.foodIndex);
            foodList.add(foodMap);
        }

        HashMap<String, Object> dataMap = new HashMap();
        dataMap.put("device_type", this.deviceType);
        dataMap.put("foods", foodList);
        List packets = this.protocol.encodeData(dataMap, 216);
        if (packets != null && packets.size() > 0) {
            this.sendEncodedPacket(packets);
        }

    }

    /**
     * Packet 0xd7. name is blanked without support function 9 and icon without 13, so unsupported
     * devices get empty strings instead of missing keys; magnification is always 0 here.
     */
    void sendFoodUpdate(int foodIndex, int foodId, String name, String icon, int weight, List nutritionFacts) {
        // 将 nutritionFacts 转换为需要的格式
        List nutritionMapList = new ArrayList();
        for (Object obj : nutritionFacts) {
            ICNutritionFact fact = (ICNutritionFact) obj;
            Map factMap = new HashMap();
            factMap.put("type", fact.type);
            factMap.put("foodValue", fact.foodValue);
            nutritionMapList.add(factMap);
        }

        // 根据设备支持的功能调整 name 和 icon
        if (!deviceInfo.supportFunctions.contains(9)) {
            name = "";
        }
        if (!deviceInfo.supportFunctions.contains(13)) {
            icon = "";
        }

        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("device_type", deviceType);
        dataMap.put("foodIndex", foodIndex);
        dataMap.put("foodId", foodId);
        dataMap.put("name", name);
        dataMap.put("icon", icon);
        dataMap.put("magnification", 0);
        dataMap.put("weight", weight);
        dataMap.put("foods", nutritionMapList);

        // 调用 encodeData，packetType 为 0xd7
        List packets = this.protocol.encodeData(dataMap, 0xd7);

        if (packets != null && packets.size() > 0) {
            // 发送编码后的数据包
            this.sendEncodedPacket(packets);
        }
    }

    /**
     * Packet 0xd6. magnification is 1 only with support function 8. Names and icons are blanked
     * under the same 9 and 13 rules as updates.
     */
    void sendFoodAdd(int foodId, String name, String icon, int weight, List nutritionFacts) {
        // 将 nutritionFacts 转换为 Java 的 List<Map<String, Object>> 格式
        List nutritionMapList = new ArrayList();
        for (Object obj : nutritionFacts) {
            ICNutritionFact fact = (ICNutritionFact) obj;
            Map factMap = new HashMap();
            factMap.put("type", fact.type);
            factMap.put("foodValue", fact.foodValue);
            nutritionMapList.add(factMap);
        }

        // 根据设备支持的功能调整 magnification, name 和 icon
        int magnification = deviceInfo.supportFunctions.contains(8) ? 1 : 0;
        if (!deviceInfo.supportFunctions.contains(9)) {
            name = "";
        }
        if (!deviceInfo.supportFunctions.contains(13)) {
            icon = "";
        }

        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("device_type", deviceType);
        dataMap.put("foodId", foodId);
        dataMap.put("name", name);
        dataMap.put("icon", icon);
        dataMap.put("magnification", magnification);
        dataMap.put("weight", weight);
        dataMap.put("foods", nutritionMapList);

        // 调用 encodeData，packetType 为 0xd6
        List packets = this.protocol.encodeData(dataMap, 0xd6);

        if (packets != null && packets.size() > 0) {
            // 发送编码后的数据包
            this.sendEncodedPacket(packets);
        }
    }


    /**
     * Sends only the food id and its nutrition facts as packet 0xd5; each fact becomes a type and
     * foodValue map, in list order.
     */
    void sendNutritionFacts(int foodId, List nutritionFacts) {
        // 将 nutritionFacts 转换为需要的格式
        List nutritionMapList = new ArrayList();
        for (Object obj : nutritionFacts) {
            ICNutritionFact fact = (ICNutritionFact) obj;
            Map factMap = new HashMap();
            factMap.put("type", fact.type);
            factMap.put("foodValue", fact.foodValue);
            nutritionMapList.add(factMap);
        }

        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("device_type", deviceType);
        dataMap.put("foodId", foodId);
        dataMap.put("foods", nutritionMapList);

        // 调用 encodeData，packetType 为 0xd5
        List packets = this.protocol.encodeData(dataMap, 0xd5);

        if (packets != null && packets.size() > 0) {
            // 发送编码后的数据包
            this.sendEncodedPacket(packets);
        }
    }

    /**
     * Sends RNI history as packet 0xda, nesting days, each with month, day and its list of facts;
     * each fact carries type, current, maximum and progress.
     */
    public void sendRniHistory(long userId, List rniList) {
        List rniListMapList = new ArrayList();

        for (Object rni : rniList) {
            ICRNIHistoryData historyData = (ICRNIHistoryData) rni;
            List rnis = new ArrayList();

            for (Object rnir : historyData.getFacts()) {
                ICRNIData rdata = (ICRNIData) rnir;
                Map rnidMap = new HashMap();
                rnidMap.put("type", rdata.getType());
                rnidMap.put("cur_rni", rdata.getCurRni());
                rnidMap.put("max_rni", rdata.getMaxRni());
                rnidMap.put("progress", rdata.getProgress());
                rnis.add(rnidMap);
            }

            Map rniListMap = new HashMap();
            rniListMap.put("month", historyData.getMonth());
            rniListMap.put("day", historyData.getDay());
            rniListMap.put("facts", rnis);
            rniListMapList.add(rniListMap);
        }

        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("device_type", deviceType);
        dataMap.put("userId", userId);
        dataMap.put("days", rniListMapList);

        // 调用 encodeData，packetType 为 0xda
        List packets = this.protocol.encodeData(dataMap, 0xda);

        if (packets != null && packets.size() > 0) {
            // 发送编码后的数据包
            this.sendEncodedPacket(packets);
        }
    }

    /**
     * Sends the listed foods' ids and indexes as packet 220 (0xdc) for removal.
     */
    void sendFoodRemove(List foods) {
        List foodList = new ArrayList();
        Iterator iterator = foods.iterator();

        while(iterator.hasNext()) {
            ICFoodInfo food = (ICFoodInfo)iterator.next();
            Map foodMap = new HashMap();
            foodMap.put("foodId", food.foodId);
            foodMap.put("foodIndex", food.foodIndex);
            foodList.add(foodMap);
        }

        HashMap<String, Object> dataMap = new HashMap();
        dataMap.put("device_type", this.deviceType);
        dataMap.put("foods", foodList);
        List packets = this.protocol.encodeData(dataMap, 220);
        if (packets != null && packets.size() > 0) {
            this.sendEncodedPacket(packets);
        }
    }

    /**
     * Stops and clears the user info timer before base release, so it cannot fire on a released
     * worker.
     */
    @Override
    public void release() {
        if (this.timer != null) {
            this.timer.stop();
            this.timer = null;
        }
         super.release();
    }
}

/*
 * Runs one Bluetooth LE scale session. Setup goes connect, then device-info reads, a 512-byte MTU
 * request, notify on the command characteristic and a handshake. After that, app setting requests
 * become encoded command frames, and decoded notification frames become setting callbacks and
 * upload events. Every command goes through ICBleProtocol.encodeData with a rolling package index
 * and the key from the handshake reply, then into writeQueue, which write callbacks drain.
 * Incoming bytes are reassembled by protocol.addData, decoded and dispatched by cmd code, with
 * pendingEvents linking replies to requests. resetState must run first because it creates the
 * queue, maps and protocol and then starts the connect.
 */
package cn.galvilio.icdevicemanager.manager.worker.scale;

import cn.galvilio.icbleprotocol.ICBleProtocol;
import cn.galvilio.icbleprotocol.ICBleProtocolPacketData;
import cn.galvilio.icdevicemanager.common.ICAlgorithmManager;
import cn.galvilio.icdevicemanager.common.ICCommon;
import cn.galvilio.icdevicemanager.common.ICLoggerHandler;
import cn.galvilio.icdevicemanager.common.ICTimer;
import cn.galvilio.icdevicemanager.manager.worker.base.ICBaseWorker;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.data.ICWeightHistoryData;
import cn.galvilio.icdevicemanager.model.device.ICScaleDeviceInfo;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;
import cn.galvilio.icdevicemanager.notify.ble.model.publish.ICBlePWriteDataModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleCharacteristicModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUBaseModel;
import cn.galvilio.icdevicemanager.notify.setting.ICSettingPublishEvent;
import cn.galvilio.icdevicemanager.notify.worker.ICWUploadEvent;
import cn.galvilio.icdevicemanager.notify.worker.model.upload.ICWUUploadDataExModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class ICWeightScaleWyzeWorker extends ICBaseWorker {
    boolean deviceInfoPending;
    int unitIndex = -1;
    boolean serviceReady;
    boolean measureFlag;
    /**
     * Last unit known for the scale. resetState seeds it from the shared user info and a unit
     * setting request replaces it. Live frames also update it, and a change there is posted as a
     * type 1 upload.
     */
    ICConstant.ICWeightUnit weightUnit;
    int measureIndex;
    ICTimer timer;
    /**
     * Ensures sendSmallThing is triggered at most once per connection from a live frame.
     * sendChangeUser also sets it, and resetState clears it.
     */
    boolean smallThingSent;
    /**
     * Set only when the handshake reply (cmd 240) arrives, and cleared by resetState and
     * disconnect. While it is false, handleSettingCommand answers every request with Failed and
     * sends nothing.
     */
    boolean protocolReady;
    boolean notifyEnabled;
    /**
     * Taken from the dtype field of the time-sync reply (cmd 43009). A value of 2 selects the
     * alternate codes for the change-user and update-user commands, and any value above 0 sets
     * is_ext when decoding. resetState does not clear it.
     */
    int deviceType;
    private ICBleProtocol protocol;
    private ICScaleDeviceInfo deviceInfo;
    /**
     * Index of the next device-info characteristic to read. It runs one ahead of the read in
     * flight, so it equals the list size once the last read has been issued.
     */
    private int characteristicIndex;
    private ArrayList characteristicUuids;
    /**
     * True while a packet write is outstanding. In with-response mode this keeps queueWriteData
     * from starting a second write, and new items just wait in the queue.
     */
    private boolean writing;
    private Map resultMap;
    /**
     * Key taken from the handshake reply. Every command except the handshake carries it, and an
     * empty string is sent while it is still null.
     */
    String encryptKey;
    /**
     * Set once a live frame reports support_small_thing == 1. sendChangeUser adds its small-thing
     * follow-up only after that.
     */
    boolean smallThingSupported;
    private int lastMeasureState;
    int weightSeq;
    /**
     * Maps one string key per setting kind to the settingEventId of the latest request of that
     * kind. put replaces an older id, and handlePacket reads entries without removing them, so
     * each reply resolves whichever id was stored last.
     */
    HashMap pendingEvents;
    /**
     * FIFO of ICBleWriteDataObject items, one per encoded command. Index 0 is the item being
     * written, and its packets go out in order before the next item starts.
     */
    private ArrayList writeQueue;
    /**
     * Last reported battery level. It starts at 0, so the first live frame with a nonzero battery
     * is posted as a type 11 upload, and later frames are posted only when the value changes.
     */
    int batteryLevel;
    boolean historyMode;
    boolean configDone;
    double lastWeight;
    /**
     * Position within the head item's packet list of the packet in flight. onWriteComplete
     * advances it and resets it to 0 when an item finishes.
     */
    private Integer writeIndex;
    /**
     * Chooses how queueWriteData starts writing. resetState sets it true, and discovery of the
     * command characteristic may clear it.
     */
    boolean useWriteWithResponse;
    /**
     * Gates the upgrade-status (cmd 43041) upload to one report each time it is set. A
     * start-upgrade request sets it, and so does resetState.
     */
    boolean upgradeRequested;
    /**
     * Rolling frame counter carried by every command. Each command uses the current value and then
     * advances it, wrapping 16 back to 1. After resetState the sequence is 0, 1, ..., 15, 1, 2, so
     * 0 is used only by the first frame.
     */
    private int packageIndex;
    boolean dataQueued;
    boolean busy;
    /**
     * Set after a final measurement is posted, so the next live frame drops weightData and starts
     * a new measurement. A connect-state change clears it.
     */
    boolean measureOver;
    boolean measuring;
    /**
     * Live measurement built up across frames. Each upload step posts a clone, so later frames do
     * not alter what listeners already received.
     */
    ICWeightData weightData;

    /**
     * Sends the full profile of userInfo as the scale's current user. It also copies
     * enableSmallThing into the shared worker user info, so a small-thing send triggered later by
     * a live frame uses this user's choice. The 43033 reply resolves EVENT_ID:CUR_USER; a 43042
     * reply is only logged.
     */
    void sendChangeUser(ICUserInfo userInfo) {
        int time = (int)ICCommon.currentTimeSeconds();
        // Raw zone offset in seconds, without daylight saving. For example UTC+8 gives 28800000 /
        // 1000 = 28800.
        int utcOffset = TimeZone.getDefault().getRawOffset() / 1000;
        // The counter is read before the increment below, so this frame carries the value in use
        // and the next command gets the following one.
        int index = packageIndex;
        String name = userInfo.nickName;
        worker.userInfo.enableSmallThing = userInfo.enableSmallThing;

        Map cmd = new HashMap<>();
        cmd.put("encrypt_key", (this.encryptKey != null) ? this.encryptKey : "");
        cmd.put("package_index", index);
        cmd.put("time", time);
        cmd.put("utc_offset", utcOffset);
        cmd.put("user_index", userInfo.userIndex);
        cmd.put("userId", userInfo.userId);
        cmd.put("height", userInfo.height);
        cmd.put("target_type", userInfo.targetType);
        cmd.put("targetStartValue", userInfo.targetStartValue);
        cmd.put("weight", userInfo.weight);
        cmd.put("nickname", name);
        cmd.put("headIndex", userInfo.headIndex);
        cmd.put("headSeq", userInfo.headSeq);
        cmd.put("ahleetMode", userInfo.peopleType.ordinal());
        cmd.put("targetEndValue", userInfo.targetEndValue);
        // Only ordinal 1 is sent as 1; every other sex value is sent as 0. The user-list decoder
        // maps 1 back to ICSexTypeMale.
        cmd.put("sex", (userInfo.sex.ordinal() == 1) ? 1 : 0);
        cmd.put("age", userInfo.age);
        cmd.put("lastImp", userInfo.lastImp);
        // Inverted flag: enableMeasureImpedance true sends onlyWeight 0 and false sends 1. The
        // user-list decoder turns onlyWeight 0 back into true.
        cmd.put("onlyWeight", (!userInfo.enableMeasureImpedance ? 1 : 0));
        packageIndex++;
        if (packageIndex > 15) {
            packageIndex = 1;
        }
        // deviceType 2, learned from the time-sync reply, selects 43042; any other value selects
        // 43033.
        int cmdByte = (deviceType == 2) ? 43042 : 43033;

        // encodeData turns the map into a packet list. A null or empty result sends nothing, and
        // the pending request stored by the caller then gets no reply.
        List packets = protocol.encodeData(cmd, cmdByte);
        if (packets != null && packets.size() > 0) {
            writeDataList(packets);
        }

        // The follow-up small-thing setting is sent only after a live frame has reported support.
        // It takes the next package index and is queued behind this command.
        if (smallThingSupported) {
            smallThingSent = true;
            sendSmallThing(userInfo.enableSmallThing);
        }
    }

    /**
     * Wraps the whole packet list as one queue item of type 0, so all its packets are sent back to
     * back before any later command.
     */
    private void writeDataList(List data) {
        ICBaseWorker.ICBleWriteDataObject obj = new ICBaseWorker.ICBleWriteDataObject();
        obj.type = 0;
        obj.data = data;
        queueWriteData(obj);
    }

    /**
     * Adds the item and starts writing only when nothing is in flight. In with-response mode, an
     * item that arrives while writing stays queued, and onWriteComplete starts it once the earlier
     * items finish.
     */
    private void queueWriteData(ICBaseWorker.ICBleWriteDataObject obj) {
        if (obj != null && obj.data.size() != 0) {
            writeQueue.add(obj);
            // with response: send packets one by one, the next one goes out in onWriteComplete
            if (useWriteWithResponse && !writing) {
                writeIndex = 0;
                List dataContent = ((ICBaseWorker.ICBleWriteDataObject)writeQueue.get(0)).data;
                writing = true;
                writeData((byte[])dataContent.get(writeIndex), "0000FD7B-0000-1000-8000-00805F9B34FB", "00000001-0000-1000-8000-00805F9B34FB", ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithResponse);
                return;
            }
            // Without-response mode writes packet 0 of the head item each time a command is
            // queued. Any further packets depend on onCharacteristicWrite calling onWriteComplete.
            if (!useWriteWithResponse) {
                writeData((byte[])((ICBaseWorker.ICBleWriteDataObject)writeQueue.get(0)).data.get(0), "0000FD7B-0000-1000-8000-00805F9B34FB", "00000001-0000-1000-8000-00805F9B34FB", ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithoutResponse);
            }
            return;
        }
        // A null item, or one with no packets, is dropped with a warning and nothing is queued.
        ICLoggerHandler.warn(device.macAddr, "write data is empty");
    }

    /**
     * Sends code 43032 with only the counter and key. The generic setting command with cmd 9
     * reaches it, and handlePacket decodes frames of this code, and of 43043, into a user list
     * posted as type 250.
     */
    void sendSyncRequest() {
        Map cmd = new HashMap<>();
        cmd.put("package_index", packageIndex);
        cmd.put("encrypt_key", encryptKey != null ? encryptKey : "");
        packageIndex++;
        if (packageIndex > 15) {
            packageIndex = 1;
        }
        List packets = protocol.encodeData(cmd, 43032);
        if (packets != null && packets.size() > 0) {
            writeDataList(packets);
        }
    }

    /**
     * Sends code 43014 with only the counter and key. Both the reset setting and generic cmd 3
     * report success as soon as the frame is queued, and handlePacket has no case for this code.
     */
    void sendReset() {
        Map cmd = new HashMap<>();
        cmd.put("package_index", packageIndex);
        cmd.put("encrypt_key", (this.encryptKey != null) ? this.encryptKey : "");
        packageIndex++;
        if (packageIndex > 15) {
            packageIndex = 1;
        }
        List packets = protocol.encodeData(cmd, 43014);
        if (packets != null && packets.size() > 0) {
            writeDataList(packets);
        }
    }

    /**
     * The flag is inverted on the wire: off false sends state 1 and off true sends state 0.
     * handleSettingCommand passes its Boolean parameter straight in as off, and a 43015 reply
     * resolves EVENT_ID:CFG_POWER.
     */
    void sendPowerState(boolean off) {
        Map cmd = new HashMap<>();
        cmd.put("package_index", packageIndex);
        cmd.put("state", (!off) ? 1 : 0);
        cmd.put("encrypt_key", (encryptKey != null) ? encryptKey : "");
        packageIndex++;
        if (packageIndex > 15) {
            packageIndex = 1;
        }
        List packets = protocol.encodeData(cmd, 43015);
        if (packets != null && packets.size() > 0) {
            writeDataList(packets);
        }
    }

    /**
     * Sends both three-part versions as six separate fields. For example, 1.2.3 to 1.3.0 gives
     * current 1, 2, 3 and new 1, 3, 0. Both arrays need at least three entries, and
     * handleSettingCommand calls this only after parsing exactly three non-negative parts of each.
     */
    void sendStartUpgrade(int[] currentVer, int[] newVer) {
        Map cmd = new HashMap<>();
        cmd.put("package_index", packageIndex);
        cmd.put("current_ver_1", currentVer[0]);
        cmd.put("current_ver_2", currentVer[1]);
        cmd.put("current_ver_3", currentVer[2]);
        cmd.put("new_ver_1", newVer[0]);
        cmd.put("new_ver_2", newVer[1]);
        cmd.put("new_ver_3", newVer[2]);
        cmd.put("encrypt_key", this.encryptKey != null ? this.encryptKey : "");
        packageIndex++;
        if (packageIndex > 15) {
            packageIndex = 1;
        }

        List packets = protocol.encodeData(cmd, 43040);
        if (packets != null && packets.size() > 0) {
            writeDataList(packets);
        }
    }

    /**
     * Sends code 136 with counter and key. The bind setting uses it and reports success at once.
     * Separately, handlePacket posts any cmd 137 frame as a type 43020 upload with its status
     * inverted.
     */
    void sendKeepAlive() {
        Map cmd = new HashMap<>();
        cmd.put("package_index", packageIndex);
        cmd.put("encrypt_key", encryptKey != null ? encryptKey : "");
        packageIndex++;
        if (packageIndex > 15) {
            packageIndex = 1;
        }

        List packets = protocol.encodeData(cmd, 136);
        if (packets != null && packets.size() > 0) {
            writeDataList(packets);
        }
    }

    /**
     * Code 43038. A reply with the same code resolves EVENT_ID:WAKEUP, with status 0 as success.
     */
    void sendWakeUp() {
        Map cmd = new HashMap<>();
        cmd.put("package_index", packageIndex);
        cmd.put("encrypt_key", encryptKey != null ? encryptKey : "");
        packageIndex++;
        if (packageIndex > 15) {
            packageIndex = 1;
        }

        List packets = protocol.encodeData(cmd, 43038);
        if (packets != null && packets.size() > 0) {
            writeDataList(packets);
        }
    }

    /**
     * Code 43023, answered under EVENT_ID:DEL_ALLUSER by a frame with the same code.
     */
    void sendDeleteAllUser() {
        Map cmd = new HashMap<>();
        cmd.put("package_index", packageIndex);
        cmd.put("encrypt_key", encryptKey != null ? encryptKey : "");
        packageIndex++;
        if (packageIndex > 15) {
            packageIndex = 1;
        }
        List packets = protocol.encodeData(cmd, 43023);
        if (packets != null && packets.size() > 0) {
            writeDataList(packets);
        }
    }

    /**
     * Code 43036. The Integer from the setting goes into the frame unchanged, and the 43036 reply
     * resolves EVENT_ID:SCREEN_TIME.
     */
    void sendScreenTime(Integer time) {
        Map cmd = new HashMap<>();
        cmd.put("package_index", packageIndex);
        cmd.put("time", time);
        cmd.put("encrypt_key", encryptKey != null ? encryptKey : "");
        packageIndex++;
        if (packageIndex > 15) {
            packageIndex = 1;
        }
        List packets = protocol.encodeData(cmd, 43036);
        if (packets != null && packets.size() > 0) {
            writeDataList(packets);
        }
    }

    /**
     * Code 43020. No pending event is stored for it, so the answer comes back only as a type 43020
     * upload carrying the raw status, never as a setting callback.
     */
    void sendQueryBind() {
        Map cmd = new HashMap<>();
        cmd.put("package_index", packageIndex);
        cmd.put("encrypt_key", encryptKey != null ? encryptKey : "");
        packageIndex++;
        if (packageIndex > 15) {
            packageIndex = 1;
        }
        List packets = protocol.encodeData(cmd, 43020);
        if (packets != null && packets.size() > 0) {
            writeDataList(packets);
        }
    }

    /**
     * First command of a session, sent once notify is enabled. It carries no encrypt_key because
     * the key arrives in its reply (cmd 240), which also sets protocolReady and triggers the time
     * sync.
     */
    void sendHandshake() {
        Map cmd = new HashMap<>();
        cmd.put("package_index", packageIndex);
        packageIndex++;
        if (packageIndex > 15) {
            packageIndex = 1;
        }
        List packets = protocol.encodeData(cmd, 240);
        if (packets != null && packets.size() > 0) {
            writeDataList(packets);
        }
    }

    /**
     * Code 43027 with cmd 0. Stop uses the same code with cmd 1, so handlePacket tells the replies
     * apart by status.
     */
    void sendStartWifiScan() {
        Map cmd = new HashMap<>();
        cmd.put("package_index", packageIndex);
        cmd.put("cmd", 0);
        cmd.put("encrypt_key", encryptKey != null ? encryptKey : "");
        packageIndex++;
        if (packageIndex > 15) {
            packageIndex = 1;
        }
        List packets = protocol.encodeData(cmd, 43027);
        if (packets != null && packets.size() > 0) {
            writeDataList(packets);
        }
    }

    /**
     * Stop variant of 43027. A reply status of 3 resolves EVENT_ID:STOP_WIFI as success, and
     * status 4 resolves it as failure.
     */
    void sendStopWifiScan() {
        Map cmd = new HashMap<>();
        cmd.put("package_index", packageIndex);
        cmd.put("cmd", 1);
        cmd.put("encrypt_key", encryptKey != null ? encryptKey : "");
        packageIndex++;
        if (packageIndex > 15) {
            packageIndex = 1;
        }
        List packets = protocol.encodeData(cmd, 43027);
        if (packets != null && packets.size() > 0) {
            writeDataList(packets);
        }
    }

    /**
     * Sends ssid, password and method as given. The 43029 reply treats status 3 as success, status
     * 0 as no callback yet, and any other status as failure.
     */
    void sendWifiConfig(String ssid, String password, int method) {
        Map cmd = new HashMap<>();
        cmd.put("package_index", packageIndex);
        cmd.put("encrypt_key", (encryptKey != null) ? encryptKey : "");
        cmd.put("ssid", ssid);
        cmd.put("password", password);
        cmd.put("method", method);
        packageIndex++;
        // Like every other command, this one wraps the counter after 15 back to 1.
        if (packageIndex > 15) {
            packageIndex = 1;
        }
        List packets = protocol.encodeData(cmd, 43029);
        if (packets != null && packets.size() > 0) {
            writeDataList(packets);
        }
    }

    /**
     * show true sends 1 and false sends 0. Code 43013, resolved under EVENT_ID:CFG_HELLO.
     */
    void sendHelloShow(boolean show) {
        Map cmd = new HashMap<>();
        cmd.put("package_index", packageIndex);
        cmd.put("show", show ? 1 : 0);
        cmd.put("encrypt_key", (encryptKey != null) ? encryptKey : "");
        packageIndex++;
        if (packageIndex > 15) {
            packageIndex = 1;
        }
        List packets = protocol.encodeData(cmd, 43013);
        if (packets != null && packets.size() > 0) {
            writeDataList(packets);
        }
    }

    /**
     * Code 43019 with the Long userId. On the 43019 reply, status 0 is success and anything else
     * is failure.
     */
    void sendDeleteUser(Long userId) {
        Map cmd = new HashMap<>();
        cmd.put("package_index", packageIndex);
        cmd.put("userId", userId);
        cmd.put("encrypt_key", (encryptKey != null) ? encryptKey : "");
        packageIndex++;
        if (packageIndex > 15) {
            packageIndex = 1;
        }

        List packets = protocol.encodeData(cmd, 43019);
        if (packets != null && packets.size() > 0) {
            writeDataList(packets);
        }
    }

    /**
     * Encodes the unit 0-based: Lb 1, St 2, Jin 3, and Kg or any other value 0. Live frames report
     * units 1-based (Kg 1, Lb 2, St 3, Jin 4), so choosing Lb sends 1 while the scale later
     * reports Lb as 2.
     */
    void sendWeightUnit(ICConstant.ICWeightUnit weightUnit) {
        int unitValue = 0;
        switch (weightUnit) {
            case ICWeightUnitLb:
                unitValue = 1;
                break;
            case ICWeightUnitSt:
                unitValue = 2;
                break;
            case ICWeightUnitJin:
                unitValue = 3;
                break;
            default:
                break;
        }

        Map cmd = new HashMap<>();
        cmd.put("package_index", packageIndex);
        cmd.put("unit", unitValue);
        cmd.put("encrypt_key", encryptKey != null ? encryptKey : "" );
        packageIndex++;
        if (packageIndex > 15) {
            packageIndex = 1;
        }
        List packets = protocol.encodeData(cmd, 43012);
        if (packets != null && packets.size() > 0) {
            writeDataList(packets);
        }
    }

    /**
     * Same fields as sendChangeUser, but without the small-thing copy or follow-up. The local
     * packageIndex shadows the field, so the frame gets the value before this.packageIndex is
     * incremented. deviceType 2 selects 43046 and other values 43034; handlePacket resolves
     * EVENT_ID:UPDATE_USER only on a 43034 frame.
     */
    void sendUpdateUser(ICUserInfo userInfo) {
        int time = (int)ICCommon.currentTimeSeconds();
        int utcOffset = TimeZone.getDefault().getRawOffset() / 1000;
        int packageIndex = this.packageIndex;
        String nickname = userInfo.nickName;

        Map cmd = new HashMap<>();
        cmd.put("encrypt_key", (this.encryptKey != null) ? this.encryptKey : "");
        cmd.put("package_index", packageIndex);
        cmd.put("time", time);
        cmd.put("utc_offset", utcOffset);
        cmd.put("user_index", userInfo.userIndex);
        cmd.put("userId", userInfo.userId);
        cmd.put("height", userInfo.height);
        cmd.put("target_type", userInfo.targetType);
        cmd.put("targetStartValue", userInfo.targetStartValue);
        cmd.put("weight", userInfo.weight);
        cmd.put("nickname", nickname);
        cmd.put("headIndex", userInfo.headIndex);
        cmd.put("headSeq", userInfo.headSeq);
        cmd.put("ahleetMode", userInfo.peopleType.ordinal());
        cmd.put("targetEndValue", userInfo.targetEndValue);
        cmd.put("sex", (userInfo.sex.ordinal() == 1) ? 1 : 0);
        cmd.put("age", userInfo.age);
        cmd.put("lastImp", userInfo.lastImp);
        cmd.put("onlyWeight", (!userInfo.enableMeasureImpedance ? 1 : 0));
        this.packageIndex++;
        if (this.packageIndex > 15) {
            this.packageIndex = 1;
        }
        int c = deviceType == 2 ? 43046 : 43034;

        List packets = protocol.encodeData(cmd, c);
        if (packets != null && packets.size() > 0) {
            writeDataList(packets);
        }
    }

    /**
     * Code 43031. The screen list from the setting is handed to encodeData as given, and the reply
     * resolves EVENT_ID:CFG_PAGE.
     */
    void sendShowPages(List screen) {
        Map cmd = new HashMap<>();
        cmd.put("package_index", packageIndex);
        cmd.put("screen", screen);
        cmd.put("encrypt_key", encryptKey != null ? encryptKey : "");
        packageIndex++;
        if (packageIndex > 15) {
            packageIndex = 1;
        }
        List packets = protocol.encodeData(cmd, 43031);
        if (packets != null && packets.size() > 0) {
            writeDataList(packets);
        }
    }

    /**
     * Code 65520 with the url, a fixed isUpdateCer of 0 and an empty cerPath. Generic command 7
     * reaches it. The 65520 reply reports success on status 0 and uses event id 0 if none was
     * stored.
     */
    public void sendSetUrl(String url) {
        Map cmd = new HashMap<>();
        cmd.put("package_index", packageIndex);
        cmd.put("url", url);
        cmd.put("isUpdateCer", 0);
        cmd.put("cerPath", "");
        cmd.put("encrypt_key", encryptKey != null ? encryptKey : "");
        packageIndex++;
        if (packageIndex > 15) {
            packageIndex = 1;
        }
        List packets = protocol.encodeData(cmd, 65520);
        if (packets != null && packets.size() > 0) {
            writeDataList(packets);
        }
    }

    /**
     * Sent right after the handshake reply, with the current time in whole seconds cast to int and
     * os 0. Its reply (43009) carries dtype, which sets deviceType and so affects later decoding
     * and the user command codes.
     */
    void sendTimeSync() {
        Map cmd = new HashMap<>();
        cmd.put("package_index", packageIndex);
        cmd.put("encrypt_key", encryptKey != null ? encryptKey : "");
        cmd.put("time", (int)ICCommon.currentTimeSeconds());
        cmd.put("os", 0);
        packageIndex++;
        if (packageIndex > 15) {
            packageIndex = 1;
        }

        List packets = protocol.encodeData(cmd, 43009);
        if (packets != null && packets.size() > 0) {
            writeDataList(packets);
        }
    }

    /**
     * Wraps a step and its payload in one UploadDataEx event. Live measurement frames use it for
     * the AdcStart, weight-data and over steps.
     */
    private void sendMeasureStep(ICConstant.ICMeasureStep step, Object data) {
        ICWUUploadDataExModel exModel = new ICWUUploadDataExModel();
        exModel.step = step;
        exModel.data = data;
        postUploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadDataEx, exModel);
    }

    /**
     * Code 63522 with fun_open_small_thing set to 1 or 0. No pending event is stored, and
     * handlePacket has no case for this code.
     */
    void sendSmallThing(boolean smallThing) {
        ICLoggerHandler.info(device.macAddr, "setSmallThing:" + smallThing);
        Map cmd = new HashMap<>();
        cmd.put("package_index", packageIndex);
        cmd.put("encrypt_key", encryptKey != null ? encryptKey : "");
        int val = smallThing ? 1 : 0;
        cmd.put("fun_open_small_thing", val);
        packageIndex++;
        if (packageIndex > 15) {
            packageIndex = 1;
        }
        List packets = protocol.encodeData(cmd, 63522);
        if (packets != null && packets.size() > 0) {
            writeDataList(packets);
        }
    }

    /**
     * Entry point for app settings. Before the handshake reply every request fails, and
     * broadcast-mode devices get FunctionIsNotSupport. Otherwise each code stores its
     * settingEventId under a key that the matching reply looks up, then sends a command; reset,
     * bind and generic cmd 9 and 3 post success at once. Parameters are cast to the type each code
     * expects, so a mismatched type throws ClassCastException.
     */
    @Override
    public void handleSettingCommand(Integer settingEventId, ICSettingPublishEvent.ICSettingPublishCode code, Object parameter) {
        if (!protocolReady) {
            this.worker.postSettingCallback(settingEventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
            return;
        }
        ICBaseWorker w = this.worker;
        if (w.deviceConfig.communicationType == ICConstant.ICDeviceCommunicationType.ICDeviceCommunicationTypeBroadcast) {
            w.postSettingCallback(settingEventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFunctionIsNotSupport);
        } else {
            if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSetScaleUnit) {
                ICConstant.ICWeightUnit unit = (ICConstant.ICWeightUnit)parameter;
                // The new unit is stored locally and in the shared user info before the scale
                // answers, so a failed reply leaves both already changed.
                this.weightUnit = unit;
                w.userInfo.weightUnit = unit;
                pendingEvents.put("EVENT_ID:UNIT", settingEventId);

                sendWeightUnit(unit);
            } else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeWyzeScreenTime)
            {
                Integer screenTime = (Integer)parameter;
                pendingEvents.put("EVENT_ID:SCREEN_TIME", settingEventId);
                sendScreenTime(screenTime);
            }
            else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeWyzeQueryBind)
            {
                sendQueryBind();
            }
            else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeWyzeDelAllUser)
            {
                pendingEvents.put("EVENT_ID:DEL_ALLUSER", settingEventId);
                sendDeleteAllUser();
            }
            else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeWyzeBind)
            {
                // Bind sends a keep-alive and reports success without waiting. No reply case in
                // handlePacket reads the stored EVENT_ID:BIND id.
                pendingEvents.put("EVENT_ID:BIND", settingEventId);
                sendKeepAlive();
                postSettingCallback(settingEventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
            }
            else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeWyzeWakeUp)
            {
                pendingEvents.put("EVENT_ID:WAKEUP", settingEventId);
                sendWakeUp();
            }
            else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeWyzeStopScanWiFi)
            {
                pendingEvents.put("EVENT_ID:STOP_WIFI", settingEventId);
                sendStopWifiScan();
            }
            else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeWyzeStartScanWiFi)
            {
                pendingEvents.put("EVENT_ID:START_WIFI", settingEventId);
                sendStartWifiScan();
            }
            else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeWyzeConfigWiFi)
            {
                // Expects a HashMap with a String ssid, a String password and an Integer method. A
                // missing method unboxes null and throws.
                HashMap wifi = (HashMap)parameter;
                String ssid = (String)wifi.get("ssid");
                String password = (String)wifi.get("password");
                int method = (Integer)wifi.get("method");
                pendingEvents.put("EVENT_ID:CFG_WIFI", settingEventId);
                sendWifiConfig(ssid, password, method);
            }
            else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeWyzeUpdateUser)
            {
                ICUserInfo userInfo = (ICUserInfo)parameter;
                pendingEvents.put("EVENT_ID:UPDATE_USER", settingEventId);
                sendUpdateUser(userInfo);
            }
            else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeWyzeChangeUser)
            {
                ICUserInfo userInfo = (ICUserInfo)parameter;
                pendingEvents.put("EVENT_ID:CUR_USER", settingEventId);
                sendChangeUser(userInfo);
            }
            else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeWyzeDeleteUser)
            {
                Long userId = (Long)parameter;
                pendingEvents.put("EVENT_ID:DEL_USER", settingEventId);
                sendDeleteUser(userId);
            }
            else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeWyzeHello)
            {
                Boolean on = (Boolean)parameter;
                pendingEvents.put("EVENT_ID:CFG_HELLO", settingEventId);
                sendHelloShow(on);
            }
            else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeWyzePower)
            {
                Boolean on = (Boolean)parameter;
                pendingEvents.put("EVENT_ID:CFG_POWER", settingEventId);
                sendPowerState(on);
            }
            else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeWyzeShowPages)
            {
                List screen = (List)parameter;
                pendingEvents.put("EVENT_ID:CFG_PAGE", settingEventId);
                sendShowPages(screen);
            }
            else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeWyzeReset)
            {
                // Reset reports success as soon as the frame is queued, with no reply awaited.
                sendReset();
                postSettingCallback(settingEventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
            }
            else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeWyzeStartUpgrade)
            {
                // parse version
                HashMap upgrade = (HashMap)parameter;
                String currentVersion = (String)upgrade.get("currentVersion");
                String newVersion = (String)upgrade.get("newVersion");
                int currentVer[] = new int[3];
                int newVer[] = new int[3];
                String []verA = currentVersion.split("\\.");
                String []verB = newVersion.split("\\.");
                if (verA.length != 3 || verB.length != 3) {
                    postSettingCallback(settingEventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeInvalidParameter);
                } else {
                    for (int i = 0; i < 3; i++) {
                        currentVer[i] = ICCommon.safeParseInt(verA[i]);
                        newVer[i] = ICCommon.safeParseInt(verB[i]);
                        // Any part that parses to a negative number rejects the whole request
                        // before the flag or the pending event is set.
                        if (currentVer[i] < 0 || newVer[i] < 0) {
                            postSettingCallback(settingEventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeInvalidParameter);
                            return;
                        }
                    }
                    // Allows one 43041 upgrade-status report to reach the listeners.
                    upgradeRequested = true;
                    pendingEvents.put("EVENT_ID:START_UPGRADE", settingEventId);
                    sendStartUpgrade(currentVer, newVer);
                }
            }
            else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeCommand)
            {
                // Generic commands: cmd 9 sends the sync request, 3 a reset, and 7 the url from
                // param. Any other cmd value gets no callback.
                Map data = (Map)parameter;
                Integer cmd = (Integer)data.get("cmd");
                String param = (String)data.get("param");

                if (cmd.intValue() == 9)
                {
                    this.sendSyncRequest();
                    postSettingCallback(settingEventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
                }
                else if (cmd.intValue() == 3)
                {
                    this.sendReset();
                    postSettingCallback(settingEventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
                }
                else if (cmd.intValue() == 7)
                {
                    pendingEvents.put("EVENT_ID:EVENT_SET_URL", settingEventId);
                    this.sendSetUrl(param);
                }
            }
            else
            {
                // Codes without a case here are answered with FunctionIsNotSupport.
                w.postSettingCallback(settingEventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFunctionIsNotSupport);
            }
        }
    }

    /**
     * Stops and drops the timer before the base class releases the rest.
     */
    @Override
    public void release() {
        if (this.timer != null) {
            this.timer.stop();
            this.timer = null;
        }
        super.release();
    }

    /**
     * Handles both discovery rounds. In the first round, the characteristics are listed and read
     * one at a time, and each result in onCharacteristicRead starts the next read. In the second
     * round, the write properties of the command characteristic are checked and notify is enabled
     * on it, which leads to the handshake.
     */
    @Override
    public void onCharacteristicsDiscovered(String serviceUUID, List characteristics, Exception error) {
        if (error != null) {
            handleError();
            return;
        }
        if (serviceUUID.equalsIgnoreCase("0000180A-0000-1000-8000-00805F9B34FB") ) {
            // Restarting at 0 lets a repeated discovery begin a fresh read chain. The index is
            // advanced right after the first read is issued, so it always names the next one to
            // read.
            characteristicIndex = 0;
            characteristicUuids.clear();
            for (ICBleCharacteristicModel c : (List<ICBleCharacteristicModel>) characteristics) {
                characteristicUuids.add(c.uuid);
            }

            readCharacteristic("0000180A-0000-1000-8000-00805F9B34FB", (String)characteristicUuids.get(characteristicIndex));
            characteristicIndex++;
        } else if (serviceUUID.equalsIgnoreCase("0000FD7B-0000-1000-8000-00805F9B34FB")) {
            for (ICBleCharacteristicModel c : (List<ICBleCharacteristicModel>) characteristics) {
                if (c.uuid.equalsIgnoreCase("00000001-0000-1000-8000-00805F9B34FB")) {
                    // Masks the property bits with the write-without-response value and compares
                    // the result with 1 to decide whether to switch write modes. Otherwise
                    // useWriteWithResponse keeps its resetState value of true.
                    if ((c.properties.intValue() & ICBleUBaseModel.ICBleCharacteristicProperty.ICBleCharacteristicPropertyWriteWithoutResponse.getValue()) == 1) {
                        useWriteWithResponse = false;
                    }
                }
            }
            // Notify on the command characteristic is the last setup step; onNotifyEnabled sends
            // the handshake once it succeeds.
            setNotify(true, "0000FD7B-0000-1000-8000-00805F9B34FB", "00000001-0000-1000-8000-00805F9B34FB");
        }
    }

    /**
     * For the device-info service, fills deviceInfo and then chains the next read. For the command
     * service, feeds raw notification bytes into the protocol reassembler. Any error ends the
     * session through handleError.
     */
    @Override
    public void onCharacteristicRead(byte[] data, String serviceUUID, ICBleCharacteristicModel characteristic, Exception error) {
        if (error != null) {
            ICLoggerHandler.info(device.macAddr, "upload data error," + error.getMessage());
            handleError();
            return;
        }

        if (serviceUUID.equalsIgnoreCase("0000180A-0000-1000-8000-00805F9B34FB")) {
            if (characteristic.uuid.equalsIgnoreCase("00002A23-0000-1000-8000-00805F9B34FB")) {
                // The bytes of this read are ignored; the connection's MAC address is stored
                // instead.
                deviceInfo.macAddr = device.macAddr;
            } else if (characteristic.uuid.equalsIgnoreCase("00002A24-0000-1000-8000-00805F9B34FB")) {
                deviceInfo.model = ICCommon.bytesToStringUntilNul(data);
            } else if (characteristic.uuid.equalsIgnoreCase("00002A25-0000-1000-8000-00805F9B34FB")) {
                deviceInfo.sn = ICCommon.bytesToStringUntilNul(data);
            } else if (characteristic.uuid.equalsIgnoreCase("00002A26-0000-1000-8000-00805F9B34FB")) {
                deviceInfo.firmwareVer = ICCommon.bytesToStringUntilNul(data);
            } else if (characteristic.uuid.equalsIgnoreCase("00002A27-0000-1000-8000-00805F9B34FB")) {
                deviceInfo.hardwareVer = ICCommon.bytesToStringUntilNul(data);
            } else if (characteristic.uuid.equalsIgnoreCase("00002A28-0000-1000-8000-00805F9B34FB")) {
                deviceInfo.softwareVer = ICCommon.bytesToStringUntilNul(data);
            } else if (characteristic.uuid.equalsIgnoreCase("00002A29-0000-1000-8000-00805F9B34FB")) {
                deviceInfo.manufactureName = ICCommon.bytesToStringUntilNul(data);
            }

            // With seven characteristics, for example, reads go out at indexes 0 to 6 and the
            // counter reaches 7 once the last is issued. The seventh result then requests a
            // 512-byte MTU, and onMtuChanged starts the second discovery round.
            if (characteristicIndex == characteristicUuids.size()) {
                requestMtu(512);
            } else {
                readCharacteristic("0000180A-0000-1000-8000-00805F9B34FB", (String)characteristicUuids.get(characteristicIndex));
                characteristicIndex++;
            }
        } else if (serviceUUID.equalsIgnoreCase("0000FD7B-0000-1000-8000-00805F9B34FB")) {
            Map decryptParamsDic = new HashMap<>();
            decryptParamsDic.put("encrypt_key", encryptKey != null ? encryptKey : "");

            // addData buffers fragments using the current key. The returned packet is acted on
            // only when its status is Perfect.
            ICBleProtocolPacketData packet = protocol.addData(data, decryptParamsDic);
            handlePacket(packet, characteristic.uuid);
        }

    }

    /**
     * Any write callback that arrives without an error counts as success.
     */
    @Override
    public void onCharacteristicWrite(String uuid, ICBleCharacteristicModel model, Exception error) {
        onWriteComplete(error == null);
    }

    /**
     * Builds an acknowledgement with the given code, and status 0 wherever it is used here.
     * handlePacket calls it with the received cmd after a wifi scan entry, an upgrade status, a
     * batch of history records and a final live measurement.
     */
    void sendSimpleCommand(int cmdType, int status) {
        Map tmp = new HashMap<>();
        tmp.put("package_index", packageIndex);
        tmp.put("status", status);
        tmp.put("encrypt_key", encryptKey != null ? encryptKey : "");
        packageIndex++;
        if (packageIndex > 15) {
            packageIndex = 1;
        }

        List packets = protocol.encodeData(tmp, cmdType);
        if (packets != null && packets.size() > 0) {
            writeDataList(packets);
        }
    }

    /**
     * Drains writeQueue one packet per callback. On failure, the same packet at writeIndex is
     * written again. On success writeIndex advances, and past the end of the head item the item is
     * removed and the next one starts at packet 0. For a 3-packet head item, the callbacks after
     * packets 0 and 1 send 1 and 2, and the callback after packet 2 moves to the next item.
     * Packets sent from here use the without-response write type.
     */
    private void onWriteComplete(boolean success) {
        if (!success) {
            writing = false;
            // write once more
            byte[] subData = (byte[])((ICBleWriteDataObject)writeQueue.get(0)).data.get(writeIndex);

            writeData(subData, "0000FD7B-0000-1000-8000-00805F9B34FB", "00000001-0000-1000-8000-00805F9B34FB", ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithoutResponse);

            writing = true;
            return;
        }

        // write success, return if queue is empty
        if (writeQueue.size() == 0) {
            writeIndex = 0;
            writing = false;
            return;
        }

        writeIndex++;
        writing = false;
        List dataContent = ((ICBaseWorker.ICBleWriteDataObject)writeQueue.get(0)).data;
        if (writeIndex >= dataContent.size()) {
            writeIndex = 0;
            writeQueue.remove(0);
            dataContent = (writeQueue.size() != 0) ? ((ICBaseWorker.ICBleWriteDataObject)writeQueue.get(0)).data : null;
        }

        if (dataContent != null) {
            writing = true;
            writeData((byte[])dataContent.get(writeIndex), "0000FD7B-0000-1000-8000-00805F9B34FB", "00000001-0000-1000-8000-00805F9B34FB", ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithoutResponse);
        }
    }

    /**
     * Acts only on Perfect packets and logs and drops the other three statuses. The packet is
     * decoded with the key and the is_ext flag into a list of maps, each handled by its cmd code.
     * A return inside any case ends the whole call, so later maps in the same list are not
     * handled.
     */
    private void handlePacket(ICBleProtocolPacketData packet, String uuid) {
        if (packet.status == ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusImperfect) {
            ICLoggerHandler.warn(device.getMacAddr(), "data imperfect");
            return;
        } else if (packet.status == ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusError) {
            ICLoggerHandler.warn(device.getMacAddr(), "packet data error");
            return;
        } else if (packet.status == ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusVerifyError) {
            ICLoggerHandler.warn(device.getMacAddr(), "verify data error");
            return;
        } else if (packet.status == ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusPerfect) {
            if (resultMap == null) {
                resultMap = new HashMap();
            }

            Map dict = new HashMap<>();
            dict.put("encrypt_key", encryptKey != null ?  encryptKey : "");
            // deviceType stays 0 until a time-sync reply sets dtype, so frames before that decode
            // with is_ext 0.
            int isExt = (deviceType > 0) ? 1 : 0;
            dict.put("is_ext", isExt);
            ICLoggerHandler.info(device.macAddr, "decrypt data:%s", ICCommon.bytesToHex(packet.data));
            List<Map<String,Object>> packets = protocol.decodeData(packet.data, 0, dict);

            for (Map<String, Object> data : packets) {
                Integer packageIndex = (Integer)data.get("package_index");
                int cmd = (int)data.get("cmd");

                ICLoggerHandler.info(device.macAddr, "decode data:%s", ICCommon.listToJson(packets));

                // Handshake reply. Storing the key and setting protocolReady unlocks
                // handleSettingCommand. Connected and device-info events then go out, and the time
                // sync follows using the new key.
                if (cmd == 240) {
                    encryptKey = (String)data.get("encrypt_key");
                    protocolReady = true;

                    postUploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeConnected, null);
                    postUploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadDeviceInfo, this.deviceInfo);
                    sendTimeSync();

                } else if (cmd == 137) {
                    // Status 0 is posted as state 1 and any other status as 0, under type 43020,
                    // the same type a 43020 frame posts with its status unchanged.
                    Map resultData = new HashMap<>();
                    int state = (int)data.get("status");
                    resultData.put("type", 43020);
                    resultData.put("state", (state == 0) ? 1 : 0);
                    postUploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, resultData);
                } else if (cmd == 65520) {
                    int state = (int)data.get("status");
                    ICConstant.ICSettingCallBackCode code = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
                    // With no stored set-url request, the callback goes out with event id 0.
                    int settingEventId = pendingEvents.containsKey("EVENT_ID:EVENT_SET_URL") ? ((Integer)pendingEvents.get("EVENT_ID:EVENT_SET_URL")).intValue() : 0;
                    if (state != 0) {
                        code = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed;
                    }
                    postSettingCallback(settingEventId, code);

                } else if (cmd == 43009) {
                    deviceType = (int)data.get("dtype");
                } else if (cmd == 43020) {
                    int state = (int)data.get("status");

                    Map resultData = new HashMap<>();
                    resultData.put("type", cmd);
                    resultData.put("state", state);
                    postUploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, resultData);
                } else if (cmd == 43027) {
                    int state = (int)data.get("status");
                    int settingEventId = 0;
                    ICConstant.ICSettingCallBackCode code = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
                    // One code answers both scan requests. Status 3 means stop succeeded and 4
                    // means stop failed, both under EVENT_ID:STOP_WIFI. Any other status goes to
                    // EVENT_ID:START_WIFI and counts as success only when it is 1. Without a
                    // matching stored id, event id 0 is used; for example, status 2 with a pending
                    // start reports Failed.
                    if (state == 3) {
                        if (pendingEvents.containsKey("EVENT_ID:STOP_WIFI")) {
                            settingEventId = (Integer)pendingEvents.get("EVENT_ID:STOP_WIFI");
                        } else {
                            settingEventId = 0;
                        }
                    } else if (state == 4) {
                        if (pendingEvents.containsKey("EVENT_ID:STOP_WIFI")) {
                            settingEventId = (Integer)pendingEvents.get("EVENT_ID:STOP_WIFI");
                            code = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed;
                        } else {
                            settingEventId = 0;
                        }
                    } else if (pendingEvents.containsKey("EVENT_ID:START_WIFI")) {
                        settingEventId = (Integer)pendingEvents.get("EVENT_ID:START_WIFI");
                        if (state != 1) {
                            code = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed;
                        }
                    } else {
                        settingEventId = 0;
                    }
                    postSettingCallback(settingEventId, code);
                } else if (cmd == 43030) {
                    // Wifi connection status is posted as an upload of type 43030. A null ssid or
                    // ip becomes an empty string before it is put in the map.
                    int state = (int)data.get("status");
                    int rssi = (int)data.get("rssi");
                    String ip = (String)data.get("ip");
                    String ssid = (String)data.get("ssid");

                    Map tmp = new HashMap<>();
                    Map resultData = new HashMap<>();
                    if (ssid == null) {
                        ssid = "";
                    }
                    tmp.put("ssid", ssid);
                    tmp.put("state", state);
                    tmp.put("rssi", rssi);
                    if (ip == null) {
                        ip = "";
                    }
                    tmp.put("ip", ip);
                    resultData.put("type", cmd);
                    resultData.put("data", tmp);
                    postUploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, resultData);
                } else if (cmd == 43029) {
                    // Status 0 posts nothing, so the pending config request waits for a later
                    // 43029 frame.
                    int state = (int)data.get("status");
                    if (pendingEvents.containsKey("EVENT_ID:CFG_WIFI")){
                        Integer settingEventId = (Integer)pendingEvents.get("EVENT_ID:CFG_WIFI");
                        if (state == 3) {
                            // wifi config success
                            postSettingCallback(settingEventId,
                                    ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
                        } else if (state != 0) {
                            postSettingCallback(settingEventId,
                                    ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                        }
                    }
                } else if (cmd == 43028) {
                    // Each scan result arrives as its own frame. It is uploaded, then acknowledged
                    // with the same code and status 0.
                    int index = (int)data.get("index");
                    int rssi = (int)data.get("rssi");
                    int method = (int)data.get("method");
                    String ssid = (String)data.get("ssid");
                    Map resultData = new HashMap<>();
                    Map tmp = new HashMap<>();
                    if (ssid == null) {
                        ssid = "";
                    }
                    tmp.put("ssid", ssid);
                    tmp.put("index", index);
                    tmp.put("rssi", rssi);
                    tmp.put("method", method);
                    resultData.put("type", cmd);
                    resultData.put("data", tmp);
                    postUploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, resultData);

                    sendSimpleCommand(cmd, 0);
                } else if (cmd == 43019) {
                    // This and the following reply cases share one rule. Nothing happens unless a
                    // request of that kind is stored; then status 0 is success and any other
                    // status is failure.
                    int state = (int)data.get("status");
                    if (pendingEvents.containsKey("EVENT_ID:DEL_USER")) {
                        Integer settingEventId = (Integer)pendingEvents.get("EVENT_ID:DEL_USER");
                        if (state == 0) {
                            postSettingCallback(settingEventId,
                                    ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
                        } else {
                            postSettingCallback(settingEventId,
                                    ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                        }
                    }
                } else if (cmd == 43023) {
                    int state = (int)data.get("status");
                    if (pendingEvents.containsKey("EVENT_ID:DEL_ALLUSER")) {
                        Integer settingEventId = (Integer)pendingEvents.get("EVENT_ID:DEL_ALLUSER");
                        if (state == 0) {
                            postSettingCallback(settingEventId,
                                    ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
                        } else {
                            postSettingCallback(settingEventId,
                                    ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                        }
                    }
                } else if (cmd == 43031) {
                    int state = (int)data.get("status");
                    if (pendingEvents.containsKey("EVENT_ID:CFG_PAGE")) {
                        Integer settingEventId = (Integer)pendingEvents.get("EVENT_ID:CFG_PAGE");
                        if (state == 0) {
                            postSettingCallback(settingEventId,
                                    ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
                        } else {
                            postSettingCallback(settingEventId,
                                    ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                        }
                    }
                } else if (cmd == 43038) {
                    int state = (int)data.get("status");
                    if (pendingEvents.containsKey("EVENT_ID:WAKEUP")) {
                        Integer settingEventId = (Integer)pendingEvents.get("EVENT_ID:WAKEUP");
                        if (state == 0) {
                            postSettingCallback(settingEventId,
                                    ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
                        } else {
                            postSettingCallback(settingEventId,
                                    ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                        }
                    }
                } else if (cmd == 43036) {
                    int state = (int)data.get("status");
                    if (pendingEvents.containsKey("EVENT_ID:SCREEN_TIME")) {
                        Integer settingEventId = (Integer)pendingEvents.get("EVENT_ID:SCREEN_TIME");
                        if (state == 0) {
                            postSettingCallback(settingEventId,
                                    ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
                        } else {
                            postSettingCallback(settingEventId,
                                    ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                        }

                    }
                } else if (cmd == 43034) {
                    int state = (int)data.get("status");
                    if (pendingEvents.containsKey("EVENT_ID:UPDATE_USER")) {
                        Integer settingEventId = (Integer)pendingEvents.get("EVENT_ID:UPDATE_USER");
                        if (state == 0) {
                            postSettingCallback(settingEventId,
                                    ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
                        } else {
                            postSettingCallback(settingEventId,
                                    ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                        }
                    }
                } else if (cmd == 43015) {
                    int state = (int)data.get("status");
                    if (pendingEvents.containsKey("EVENT_ID:CFG_POWER")) {
                        Integer settingEventId = (Integer)pendingEvents.get("EVENT_ID:CFG_POWER");
                        if (state == 0) {
                            postSettingCallback(settingEventId,
                                    ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
                        } else {
                            postSettingCallback(settingEventId,
                                    ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                        }
                    }
                } else if (cmd == 43013) {
                    int state = (int)data.get("status");
                    if (pendingEvents.containsKey("EVENT_ID:CFG_HELLO")) {
                        Integer settingEventId = (Integer)pendingEvents.get("EVENT_ID:CFG_HELLO");
                        if (state == 0) {
                            postSettingCallback(settingEventId,
                                    ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
                        } else {
                            postSettingCallback(settingEventId,
                                    ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                        }
                    }
                } else if (cmd == 43033) {
                    int state = (int)data.get("status");
                    if (pendingEvents.containsKey("EVENT_ID:CUR_USER")) {
                        Integer settingEventId = (Integer)pendingEvents.get("EVENT_ID:CUR_USER");
                        if (state == 0) {
                            postSettingCallback(settingEventId,
                                    ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
                        } else {
                            postSettingCallback(settingEventId,
                                    ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                        }
                    }
                } else if (cmd == 43012) {
                    int state = (int)data.get("status");
                    if (pendingEvents.containsKey("EVENT_ID:UNIT")) {
                        Integer settingEventId = (Integer)pendingEvents.get("EVENT_ID:UNIT");
                        if (state == 0) {
                            postSettingCallback(settingEventId,
                                    ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
                        } else {
                            postSettingCallback(settingEventId,
                                    ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                        }
                    }
                } else if (cmd == 43040) {
                    int state = (int)data.get("status");
                    if (pendingEvents.containsKey("EVENT_ID:START_UPGRADE")) {
                        Integer settingEventId = (Integer)pendingEvents.get("EVENT_ID:START_UPGRADE");
                        if (state == 0) {
                            postSettingCallback(settingEventId,
                                    ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
                        } else {
                            postSettingCallback(settingEventId,
                                    ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
                        }
                    }
                } else if (cmd == 43041) {
                    int state = (int)data.get("status");
                    // upgrade status
                    ICLoggerHandler.warn(device.getMacAddr(), "upgrade status:%d", state);
                    // The acknowledgement goes out before the gate, so every status frame is acked
                    // even when it is not reported. The return below also skips any remaining
                    // decoded maps.
                    sendSimpleCommand(cmd, 0);
                    if (!upgradeRequested) {
                        return;
                    }
                    this.upgradeRequested = false;
                    ICLoggerHandler.warn(device.getMacAddr(), "upgrade status output:%d", state);

                    Map tmp = new HashMap<>();
                    tmp.put("type", cmd);
                    tmp.put("state", state);
                    postUploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, tmp);
                } else if (cmd == 43042) {
                    // The reply to the alternate change-user code is only logged; it does not
                    // resolve EVENT_ID:CUR_USER.
                    int state = (int)data.get("status");
                    if (state == 0) {
                        ICLoggerHandler.warn(device.getMacAddr(), "set function success");
                    } else {
                        ICLoggerHandler.warn(device.getMacAddr(), "set function fail");
                    }
                } else if (cmd == 43032 || cmd == 43043) {
                    // Rebuilds each record as ICUserInfo. Sex 1 becomes ICSexTypeMale and anything
                    // else ICSexTypeFemal; onlyWeight 0 means impedance is enabled; ahleteMode 1
                    // becomes ICPeopleTypeSportman. lastImp is optional and defaults to 0. The
                    // whole list goes out as one type 250 upload.
                    List userList = (List)data.get("userlist");
                    List users = new ArrayList<>();
                    for (Map userData : (List<Map>)userList) {
                        Long userId = (Long)userData.get("userId");
                        int headSeq = (int)userData.get("headSeq");
                        int headIndex = (int)userData.get("headIndex");
                        double weight = (double)userData.get("weight");
                        int height = (int)userData.get("height");
                        int age = (int)userData.get("age");
                        int sex = (int)userData.get("sex");
                        int athleteMode = (int)userData.get("ahleteMode");
                        int onlyWeight = (int)userData.get("onlyWeight");
                        double lastImp = 0;
                        if (userData.containsKey("lastImp")) {
                            lastImp = (double)userData.get("lastImp");
                        }
                        int targetType = (int)userData.get("targetType");
                        double targetStart = (double)userData.get("targetStartValue");
                        double targetEnd = (double)userData.get("targetEndValue");
                        String nickName = (String)userData.get("nickname");

                        ICUserInfo userInfo = new ICUserInfo();
                        userInfo.userId = userId;
                        userInfo.headSeq = headSeq;
                        userInfo.headIndex = headIndex;
                        userInfo.weight = weight;
                        userInfo.height = height;
                        userInfo.sex = (sex == 1) ? ICConstant.ICSexType.ICSexTypeMale : ICConstant.ICSexType.ICSexTypeFemal;
                        userInfo.age = age;
                        userInfo.lastImp = lastImp;
                        userInfo.targetType = targetType;
                        userInfo.targetStartValue = targetStart;
                        userInfo.targetEndValue = targetEnd;
                        userInfo.enableMeasureImpedance = (onlyWeight == 0);
                        userInfo.peopleType = (athleteMode == 1) ? ICConstant.ICPeopleType.ICPeopleTypeSportman : ICConstant.ICPeopleType.ICPeopleTypeNormal;
                        userInfo.nickName = nickName;
                        users.add(userInfo);
                    }
                    Map tmp = new HashMap<>();
                    tmp.put("type", 250);
                    tmp.put("users", users);
                    postUploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, tmp);
                } else if (cmd == 43017 || cmd == 43045) {
                    // Stored records. Each entry becomes an ICWeightHistoryData posted on its own,
                    // and one acknowledgement with the same code follows the whole batch. Code
                    // 43045 carries an imps list and is tagged ICBFATypeWLA37; other codes carry a
                    // single imp and are tagged ICBFATypeWLA36.
                    for (Map tmp : (List<Map>) data.get("weights")) {
                        int precisionKg = (int)tmp.get("precision_kg");
                        int precisionLb = (int)tmp.get("precision_lb");
                        int weightG = (int)tmp.get("weight_g");
                        double weightKg = (double)tmp.get("weight_kg");
                        double weightLb = (double)tmp.get("weight_lb");
                        double weightStLb = (double)tmp.get("weight_st_lb");
                        int weightStParts = (int)tmp.get("weight_st");
                        int kgDivision = (int)tmp.get("kg_division");
                        int lbDivision = (int)tmp.get("lb_division");
                        Long userId = (Long)tmp.get("userId");
                        int sex = (int)tmp.get("sex");
                        int age = (int)tmp.get("age");
                        int height = (int)tmp.get("height");
                        int athleteMode = (int)tmp.get("ahleteMode");
                        int onlyWeight = (int)tmp.get("onlyWeight");
                        int time = (int)tmp.get("time");
                        double bfp = (double)tmp.get("bfp");

                        List imps = new ArrayList<>();
                        if (cmd != 43045) {
                            Double imp = (double)tmp.get("imp");
                            imps.add(imp);
                        } else {
                            imps = (List) tmp.get("imps");
                            double firstImp = (double)imps.get(0);
                        }

                        ICWeightHistoryData weightData = new ICWeightHistoryData();
                        weightData.userId = userId;
                        weightData.dataCalcType = 0;
                        weightData.kgScaleDivision = kgDivision;
                        weightData.lbScaleDivision = lbDivision;
                        weightData.electrode = 4;
                        weightData.precisionKg = precisionKg;
                        weightData.precisionLb = precisionLb;
                        // St precision takes the lb precision, since no separate st precision is
                        // read from the record.
                        weightData.precisionSt = precisionLb;
                        weightData.weightG = weightG;
                        weightData.weightKg = weightKg;
                        weightData.weightLb = weightLb;
                        weightData.weightSt = weightStParts;
                        weightData.weightStLb = weightStLb;
                        weightData.time = time;

                        // Up to five impedances are copied into imp to imp5. A two-value list, for
                        // example, fills imp and imp2 and leaves imp3 to imp5 untouched, while
                        // imps keeps the whole list.
                        if (imps.size() > 0) {
                            weightData.imp = (Double)imps.get(0);
                        }
                        if (imps.size() > 1) {
                            weightData.imp2 = (Double)imps.get(1);
                        }
                        if (imps.size() > 2) {
                            weightData.imp3 = (Double)imps.get(2);
                        }
                        if (imps.size() > 3) {
                            weightData.imp4 = (Double)imps.get(3);
                        }
                        if (imps.size() > 4) {
                            weightData.imp5 = (Double)imps.get(4);
                        }
                        weightData.imps = imps;
                        if (cmd == 43045) {
                            weightData.bfaType = ICConstant.ICBFAType.ICBFATypeWLA37;
                        } else {
                            weightData.bfaType = ICConstant.ICBFAType.ICBFATypeWLA36;
                        }

                        postUploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadHistoryData, weightData);
                    }

                    sendSimpleCommand(cmd, 0);
                } else if (cmd == 43016 || cmd == 43044) {
                    // Live measurement frames. Battery and unit changes are posted first; the
                    // frame then updates weightData and posts a step only if the weight or state
                    // changed.
                    weightSeq = -1;
                    int precisionKg = (int)data.get("precision_kg");
                    int precisionLb = (int)data.get("precision_lb");
                    int unit = (int)data.get("unit");
                    int weightG = (int)data.get("weight_g");
                    double weightKg = (double)data.get("weight_kg");
                    double weightLb = (double)data.get("weight_lb");
                    double weightStLb = (double)data.get("weight_st_lb");
                    int weightStParts = (int)data.get("weight_st");
                    int stateInfo = (int)data.get("state");
                    int kgDivision = (int)data.get("kg_division");
                    int lbDivision = (int)data.get("lb_division");
                    Long userId = (Long)data.get("userId");
                    int sex = (int)data.get("sex");
                    int age = (int)data.get("age");
                    int height = (int)data.get("height");
                    int athleteMode = (int)data.get("ahleteMode");
                    int onlyWeight = (int)data.get("onlyWeight");
                    double bfp = (double)data.get("bfp");
                    // not used fun_open_small_thing
                    int fun_open_small_thing = (int)data.get("fun_open_small_thing");
                    int support_small_thing = (int)data.get("support_small_thing");

                    List imps = new ArrayList<>();
                    if (cmd != 43044) {
                        Double imp = (double)data.get("imp");
                        imps.add(imp);
                    } else {
                        imps = (List) data.get("imps");
                        double firstImp = (double)imps.get(0);
                    }


                    // The first frame that reports support sends the small-thing setting once per
                    // connection, using the shared user's enableSmallThing.
                    if (support_small_thing == 1) {
                        this.smallThingSupported = true;
                        if (!this.smallThingSent) {
                            this.smallThingSent = true;
                            this.sendSmallThing(worker.userInfo.enableSmallThing);
                        }
                    }
                    int battery = (int)data.get("battery");
                    if (battery != batteryLevel) {
                        batteryLevel = battery;
                        Map resultData = new HashMap<>();
                        resultData.put("type", 11);
                        resultData.put("battery", battery);
                        postUploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, resultData);
                    }

                    // Incoming units are 1-based: 1 Kg, 2 Lb, 3 St, 4 Jin. 0 leaves the unit
                    // alone, and any value above 4 falls back to Kg. Only an actual change is
                    // posted, as a type 1 upload carrying the enum ordinal.
                    if (unit > 0) {
                        ICConstant.ICWeightUnit tmpUnit = ICConstant.ICWeightUnit.ICWeightUnitKg;
                        switch (unit) {
                            case 1:
                                tmpUnit = ICConstant.ICWeightUnit.ICWeightUnitKg;
                                break;
                            case 2:
                                tmpUnit = ICConstant.ICWeightUnit.ICWeightUnitLb;
                                break;
                            case 3:
                                tmpUnit = ICConstant.ICWeightUnit.ICWeightUnitSt;
                                break;
                            case 4:
                                tmpUnit = ICConstant.ICWeightUnit.ICWeightUnitJin;
                                break;
                            default:
                                break;
                        }
                        if (tmpUnit != this.weightUnit) {
                            this.weightUnit = tmpUnit;
                            Map resultData = new HashMap<>();
                            resultData.put("type", 1);
                            resultData.put("unit", this.weightUnit.ordinal());
                            postUploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, resultData);
                        }
                    }

                    // After a finished measurement, the next frame starts a new ICWeightData, so
                    // the clone already posted is not touched.
                    if (measureOver) {
                        lastMeasureState = -1;
                        this.weightData = null;
                    }

                    if (this.weightData == null) {
                        this.weightData = new ICWeightData();
                        // bfaType comes from the device unless that is unknown, in which case the
                        // user's is used. A changed frame overwrites it below according to the
                        // code.
                        this.weightData.bfaType = (this.deviceInfo.bfaType == ICConstant.ICBFAType.ICBFATypeUnknown) ? this.userInfo.bfaType : this.deviceInfo.bfaType;
                    }

                    this.measureOver = false;

                    // only report when weight or state changed
                    boolean changed = true;
                    // abs(...) <= 0 holds only when the gram weights are equal. The frame then
                    // counts as unchanged if its state also matches and the calc type is 0. For
                    // example, two frames of 70500 g in state 0 post only once.
                    if (Math.abs(weightG - this.weightData.weightG) <= 0) {
                        changed = !(stateInfo == this.weightData.measureState && this.weightData.dataCalcType == 0);
                    }
                    this.weightData.isHistoryData = false;
                    this.weightData.measureState = stateInfo;
                    this.weightData.dataCalcType = 0;
                    if (changed) {
                        this.weightData.kgScaleDivision = kgDivision;
                        this.weightData.lbScaleDivision = lbDivision;
                        this.weightData.electrode = 4;
                        this.weightData.precisionKg = precisionKg;
                        this.weightData.precisionLb = precisionLb;
                        this.weightData.precisionSt = precisionLb;
                        this.weightData.weightG = weightG;
                        this.weightData.weightKg = weightKg;
                        this.weightData.weightLb = weightLb;
                        this.weightData.weightSt = weightStParts;
                        this.weightData.weightStLb = weightStLb;
                        this.weightData.time = ICCommon.currentTimeSeconds();
                        this.weightData.isStabilized = false;

                        if (imps.size() > 0) {
                            this.weightData.imp = (Double)imps.get(0);
                        }
                        if (imps.size() > 1) {
                            this.weightData.imp2 = (Double)imps.get(1);
                        }
                        if (imps.size() > 2) {
                            this.weightData.imp3 = (Double)imps.get(2);
                        }
                        if (imps.size() > 3) {
                            this.weightData.imp4 = (Double)imps.get(3);
                        }
                        if (imps.size() > 4) {
                            this.weightData.imp5 = (Double)imps.get(4);
                        }
                        this.weightData.imps = imps;

                        // Code 43044 frames are marked as 8 electrodes with WLA37; other codes as
                        // 4 electrodes with WLA36.
                        if (cmd == 43044) {
                            this.weightData.electrode = 8;
                            this.weightData.bfaType = ICConstant.ICBFAType.ICBFATypeWLA37;
                        } else {
                            this.weightData.electrode = 4;
                            this.weightData.bfaType = ICConstant.ICBFAType.ICBFATypeWLA36;
                        }

                        // update state
                        if (stateInfo == 0 || stateInfo == 1) {
                            // States 0 and 1 are interim: 1 posts AdcStart, 0 posts weight data,
                            // and neither ends the measurement.
                            if (stateInfo == 1) {
                                sendMeasureStep(ICConstant.ICMeasureStep.ICMeasureStepAdcStart, this.weightData.clone());
                            } else {
                                sendMeasureStep(ICConstant.ICMeasureStep.ICMeasureStepMeasureWeightData, this.weightData.clone());
                            }
                        } else {
                            // Any state other than 0 or 1 ends the measurement. A return here also
                            // skips the rest of the decoded list.
                            if (lastMeasureState == stateInfo) {
                                return;
                            }
                            // States 2 to 4 run the body-composition calculation on a clone of the
                            // user, with height, sex, age and people type taken from the frame, so
                            // the shared user info is not altered. Other final states post the
                            // weight without the calculation.
                            ICUserInfo user = this.userInfo.clone();
                            if (stateInfo == 2 || stateInfo == 3 || stateInfo == 4) {
                                user.height = height;
                                user.sex = (sex == 1) ? ICConstant.ICSexType.ICSexTypeMale : ICConstant.ICSexType.ICSexTypeFemal;
                                user.age = age;
                                user.peopleType = (athleteMode == 1) ? ICConstant.ICPeopleType.ICPeopleTypeSportman : ICConstant.ICPeopleType.ICPeopleTypeNormal;
                                this.weightData.userId = userId;
                                this.weightData.isStabilized = true;
                                ICAlgorithmManager.calculate(user, this.weightData);
                            }

                            sendMeasureStep(ICConstant.ICMeasureStep.ICMeasureStepMeasureOver, this.weightData.clone());
                            // measureOver makes the next frame start fresh. The frame is then
                            // acknowledged with its own code and status 0.
                            this.measureOver = true;
                            this.lastMeasureState = 0;

                            sendSimpleCommand(cmd, 0);
                        }
                    }

                }
            }

            // An empty decode result is logged together with the raw bytes.
            if (packets.size() == 0) {
                ICLoggerHandler.warn(device.getMacAddr(), "decode failed:%s", ICCommon.bytesToHex(packet.data));
            }
        }
    }

    @Override
    public void onBleStateReady(ICConstant.ICBleState state) {
        stopWork();
    }

    /**
     * Service discovery starts only the device-info round; the command service is discovered
     * later, from onMtuChanged.
     */
    @Override
    public void onServiceDiscovered(List services, Exception error) {
        if (error != null) {
            handleError();
        } else {
            deviceInfoPending = false;
            discoverCharacteristics("0000180A-0000-1000-8000-00805F9B34FB");
        }
    }

    /**
     * An adapter turning off tears the session down through disconnect.
     */
    @Override
    public void onBleStateTurningOff(ICConstant.ICBleState state) {
        ICLoggerHandler.info(device.macAddr, "onBleStateTurningOff");
        this.disconnect();
    }

    @Override
    public void onDeviceListChanged(List deviceList) {

    }

    /**
     * Only the command characteristic matters here. A notify error ends the session; success marks
     * the service ready and sends the handshake.
     */
    @Override
    public void onNotifyEnabled(String serviceUUID, ICBleCharacteristicModel characteristic, Exception error) {
        if (serviceUUID.equalsIgnoreCase("0000FD7B-0000-1000-8000-00805F9B34FB") && characteristic.uuid.equalsIgnoreCase("00000001-0000-1000-8000-00805F9B34FB")) {
            if (error != null) {
                handleError();
            } else {
                serviceReady = true;
                sendHandshake();
            }
        }
    }

    /**
     * Connected starts discovery. Any other state clears measureOver, stops work and posts a
     * disconnected event.
     */
    @Override
    public void onConnectStateChanged(ICConstant.ICDeviceConnectState state, Exception error) {
        if (state == ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected) {
            discoverServices();
            return;
        }
        measureOver = false;
        stopWork();
        postUploadEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeDisConnected, null);
    }

    /**
     * The protocol gets the negotiated MTU before the command service is discovered, so it is set
     * before any command of the session is encoded.
     */
    @Override
    public void onMtuChanged(Integer mtu, Exception error) {
        super.onMtuChanged(mtu, error);
        protocol.mtu = mtu;
        discoverCharacteristics("0000FD7B-0000-1000-8000-00805F9B34FB");
    }

    /**
     * Broadcast devices have no connection, so only scanning and work stop. Otherwise
     * protocolReady drops first so settings fail during teardown. When connected, notify is
     * switched off and the thread sleeps 100 ms before the base class disconnects.
     */
    @Override
    public void disconnect() {
        if (deviceConfig.communicationType == ICConstant.ICDeviceCommunicationType.ICDeviceCommunicationTypeBroadcast) {
            stopped = true;
            stopScan();
            stopWork();
        } else {
            this.protocolReady = false;

            if (connectState == ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected) {
                setNotify(false, "0000FD7B-0000-1000-8000-00805F9B34FB", "00000001-0000-1000-8000-00805F9B34FB");
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) { e.printStackTrace(); }
            }

            super.disconnect();
        }
    }

    @Override
    public void onUserInfoChanged(ICUserInfo oldUserInfo, ICUserInfo newUserInfo) {
        super.onUserInfoChanged(oldUserInfo, newUserInfo);
    }

    /**
     * Reinitialises session state and builds a new protocol instance, then starts connecting last
     * so every callback finds the queue, maps and counters ready. packageIndex restarts at 0 and
     * the write mode at with-response. deviceType and encryptKey are not cleared here.
     */
    @Override
    public void resetState() {
        // upgradeRequested starts true, so the first upgrade-status frame after a reset is
        // reported even without a request.
        upgradeRequested = true;
        dataQueued = false;
        busy = false;
        smallThingSupported = false;
        smallThingSent = false;
        historyMode = false;
        unitIndex = -1;
        serviceReady = false;
        measureIndex = -1;
        weightSeq = -1;
        protocolReady = false;
        measureOver = false;
        measureFlag = false;
        configDone = false;
        measuring = false;
        lastWeight = 0;
        useWriteWithResponse = true;

        deviceInfoPending = true;
        notifyEnabled = true;
        writing = false;

        writeQueue = new ArrayList<ICBleWriteDataObject>();
        writeIndex = 0;
        packageIndex = 0;
        lastMeasureState = -1;

        batteryLevel = 0;
        // The unit starts from the shared user info, so the first live frame posts a unit upload
        // only if the scale reports a different unit.
        weightUnit = worker.userInfo.weightUnit;

        pendingEvents = new HashMap();
        characteristicUuids = new ArrayList();
        characteristicIndex = 0;
        deviceInfo = new ICScaleDeviceInfo();

        protocol = ICBleProtocol.create(ICBleProtocol.ICBleProtocolVer.ICBleProtocolVerWeightWyze);

        startConnect();
    }


}

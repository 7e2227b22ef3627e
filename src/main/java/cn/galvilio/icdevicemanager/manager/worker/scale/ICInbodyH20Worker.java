/*
 * Drives a BLE body-composition scale over one service that has a write characteristic (…0002) and
 * a notify characteristic (…0003). The connection callbacks run in a chain: services, then
 * characteristics, then the notify enable, then the descriptor write. When the descriptor write
 * completes, the worker is marked ready, the user profile frame is sent and Connected is posted.
 * Outgoing frames go through a FIFO queue, and each write result sends the next chunk. Incoming
 * notifications are assembled into recvBuffer using the length in their header and decoded by one
 * of two layouts, chosen by whether the device name contains "H30". The result becomes a
 * comma-separated string posted as an upload event, and a 2-second timer then disconnects.
 */
package cn.galvilio.icdevicemanager.manager.worker.scale;

import android.util.Log;

import cn.galvilio.icdevicemanager.common.ICCommon;
import cn.galvilio.icdevicemanager.common.ICLoggerHandler;
import cn.galvilio.icdevicemanager.common.ICStreamBuffer;
import cn.galvilio.icdevicemanager.common.ICTimer;
import cn.galvilio.icdevicemanager.manager.worker.base.ICBaseWorker;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;
import cn.galvilio.icdevicemanager.notify.ble.model.publish.ICBlePWriteDataModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleCharacteristicModel;
import cn.galvilio.icdevicemanager.notify.worker.ICWUploadEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The mutable state falls into three groups: the outgoing queue (ready, writing, writeQueue,
 * writeIndex), the incoming frame assembly (frameLength, readLength, recvBuffer) and two timers.
 * BLE callbacks and timer callbacks read and write these fields without any locking. initialize
 * resets all of them.
 */
public class ICInbodyH20Worker extends ICBaseWorker {

    /**
     * Set true in initialize and again when the notify descriptor is written. While it is false,
     * enqueueWriteObject sends the head's first chunk without response and does not start the
     * queued write.
     */
    boolean ready;
    /**
     * True while a with-response write is outstanding. A new write is started directly only when
     * this is false and the queue was empty; otherwise writeNext reaches it.
     */
    private boolean writing;
    /**
     * FIFO of ICBleWriteDataObject entries. The head is the entry being written, and writeNext
     * removes it after the result for its last chunk.
     */
    private ArrayList writeQueue;
    /**
     * Index into the head entry's dataList of the chunk most recently sent.
     */
    private Integer writeIndex;
    /**
     * Total byte count decoded from the header chunk. 0 means no frame is in progress, and
     * continuation chunks are only taken while this exceeds 100.
     */
    int frameLength;
    /**
     * Number of bytes copied into recvBuffer so far for the current frame.
     */
    int readLength;
    /**
     * Sized 280 in initialize, but every header chunk and every reset replaces it with 248 bytes,
     * and 248 is the bound the overflow checks use.
     */
    byte[] recvBuffer;
    /**
     * Started after each posted result; when it fires, the connection is closed.
     */
    ICTimer uploadTimer;
    /**
     * Used only for H30 devices: it queues measurement requests until a result arrives, the link
     * drops or release runs.
     */
    ICTimer requestTimer;

    /**
     * Appends one write job. When nothing was queued or in flight, its first chunk is sent at
     * once. The size is read before the add, so size == 0 means this object has just become the
     * head.
     */
    private void enqueueWriteObject(ICBleWriteDataObject wo) {
        // writeNext and the sends below index dataList directly, so a null or empty job is refused
        // here.
        if (wo == null || wo.dataList.size() == 0) {
            ICLoggerHandler.logError(device.macAddr, "write data is empty");
            return;
        }
        int size = writeQueue.size();
        writeQueue.add(wo);
        if (ready) {
            // A non-empty queue or an outstanding write means writeNext will reach this object
            // later; sending it here as well would put two writes in flight.
            if (!writing && size == 0) {
                writeIndex = 0;
                List writeData = ((ICBleWriteDataObject)this.writeQueue.get(0)).dataList;
                writing = true;
                writeCharacteristic(
                        (byte[]) writeData.get(writeIndex),
                        "6E400001-B5A3-F393-E0A9-E50E24DCCA9E",
                        "6E400002-B5A3-F393-E0A9-E50E24DCCA9E",
                        ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithResponse);
            }
        } else {
            // Before ready, only the head's first chunk is sent, without response, writing is left
            // false and the object stays in the queue.
            byte[] writeData = (byte[]) ((ICBleWriteDataObject)this.writeQueue.get(0)).dataList.get(0);
            writeCharacteristic(
                    writeData,
                    "6E400001-B5A3-F393-E0A9-E50E24DCCA9E",
                    "6E400002-B5A3-F393-E0A9-E50E24DCCA9E",
                    ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithoutResponse);
        }
    }

    /**
     * Each call becomes one queue entry, and all of its byte arrays are written in order before
     * the next entry starts.
     */
    private void enqueueWriteList(List<byte[]> writeData) {
        ICBleWriteDataObject wo = new ICBleWriteDataObject();
        wo.type = 0;
        wo.dataList = writeData;
        enqueueWriteObject(wo);
    }

    /**
     * Frame layout: start byte 2, 'H', two length bytes, a two-character command, the data, a
     * checksum byte and end byte 3, for 8 + data length bytes in total. A null data array builds a
     * frame with no payload.
     */
    private final byte[] buildPacket(String cmd, byte[] data) {
        if (data == null) data = new byte[0];
        int len = data.length;
        byte[] packet = new byte[8 + len]; // 6+len+1+1
        packet[0] = 2;
        packet[1] = 'H';
        // The length field is data length + 2, split into two 6-bit groups, low group first, each
        // offset by 10, so it can reach 4095. For example, 10 data bytes give 12, which encodes as
        // 22 and 10.
        packet[2] = (byte)(10 + (((len + 2) & 0x3F)));
        packet[3] = (byte)(10 + ((((len + 2) >> 6) & 0x3F)));
        // getBytes uses the platform default charset. cmd must encode to at least two bytes, or
        // the index below throws.
        byte[] cmdBytes = cmd.getBytes();
        packet[4] = cmdBytes[0];
        packet[5] = cmdBytes[1];
        int i = 0;
        for (byte b: data) packet[6 + i++] = b;
        byte csum = 0;
        // The sum covers every byte from 'H' through the last data byte but not the start byte.
        // Wraparound of the byte sum is harmless because only the low 6 bits are kept.
        for (int j = 1; j < 6 + len; j++) csum += packet[j];
        packet[6 + len] = csum;
        // Example for "HR" with no data: 72+12+10+72+82 = 248, and 248 & 0x3F = 56, so the
        // checksum byte is 56 + 10 = 66.
        packet[6 + len] = (byte)((csum & 0x3F) + 10);
        packet[6 + len + 1] = 3;
        return packet;
    }

    /**
     * Weight is capped at 150, so the encoded value is at most 1500. pbf and smm are the smallest
     * positive double; multiplied by 10 and truncated to int, both encode as 0.
     */
    public final byte[] buildUserInfoFrame(boolean isMale, int age, float height, double weightKg) {
        double weight = weightKg;
        if (weight > 150) weight = 150;
        double pbf = Double.longBitsToDouble(1L);
        double smm = Double.longBitsToDouble(1L);
        byte[] frame = buildUserInfoPacket(isMale ? "M" : "F", age, height, weight, pbf, smm);
        // Every call logs the whole frame in hex at error level under the tag "TEST".
        Log.e("TEST","hex="+ICCommon.bytesToHex(frame));
        return frame;
    }

    /**
     * With no data this is always the 8-byte frame 02 48 0C 0A 48 52 42 03, as traced in
     * buildPacket.
     */
    public final byte[] buildMeasureRequest() {
        return this.buildPacket("HR", null);
    }

    /**
     * Builds 10 data bytes: a sex flag (1 only for exactly "M"), age, then height, weight, pbf and
     * smm each multiplied by 10, truncated and written big-endian. For example, height 170.5
     * becomes 1705, encoded as 0x06 0xA9. The returned "HI" frame is 18 bytes long.
     */
    public final byte[] buildUserInfoPacket(String sex, int age, float height, double weight, double pbf, double smm) {
        byte[] hb = shortToBytes((int)(height * 10));
        byte[] wb = shortToBytes((int)(weight * 10));
        byte[] pb = shortToBytes((int)(pbf * 10));
        byte[] sb = shortToBytes((int)(smm * 10));
        byte[] data = new byte[10];
        data[0] = (byte) (sex.equals("M") ? 1 : 0);
        // The cast keeps only the low 8 bits, so an age above 255 wraps.
        data[1] = (byte) age;
        data[2] = hb[0];
        data[3] = hb[1];
        data[4] = wb[0];
        data[5] = wb[1];
        data[6] = pb[0];
        data[7] = pb[1];
        data[8] = sb[0];
        data[9] = sb[1];
        return buildPacket("HI", data);
    }

    /**
     * Keeps only the low 16 bits, high byte first. For example, 70000 (0x11170) becomes 0x11 0x70,
     * and -1 becomes 0xFF 0xFF.
     */
    private final byte[] shortToBytes(int v) {
        byte[] b = { (byte) ((v >> 8) & 0xFF), (byte) (v & 0xFF) };
        return b;
    }

    /**
     * Reads 129 values in sequence starting at bodydata, 227 bytes in all. With bodydata 12 the
     * last byte read is at index 238, which fits the 248-byte buffer. The named map is returned
     * together with the full value list.
     */
    private final Map<String, Object> parseMeasurement(byte[] raw, int bodydata) {
        ICStreamBuffer buf = ICStreamBuffer.wrap(raw);
        buf.setBigEndian(true);

        List<Double> etc = new ArrayList<>();
        // After this seek each read advances by its own width, 2 bytes for scaled values and 1 for
        // single bytes. That advance is what keeps the offset arguments in step with the real
        // position.
        buf.seek(ICStreamBuffer.ICStreamBufferSeek.IC_STREAM_BUFFER_SEEK_BEGIN,bodydata);
        // values are read one after another; the offsets are not used for seeking
        etc.add(this.readScaledValue(buf,bodydata,1));
        etc.add(this.readScaledValue(buf,bodydata+2,1));
        etc.add(this.readScaledValue(buf,bodydata+4,1));
        etc.add(this.readScaledValue(buf,bodydata+6,1));
        etc.add(this.readScaledValue(buf,bodydata+8,0));
        etc.add(this.readScaledValue(buf,bodydata+10,1));
        etc.add(this.readScaledValue(buf,bodydata+12,2));
        etc.add(this.readScaledValue(buf,bodydata+14,1));
        etc.add(this.readScaledValue(buf,bodydata+16,2));
        etc.add(this.readScaledValue(buf,bodydata+18,2));
        etc.add(this.readScaledValue(buf,bodydata+20,2));
        etc.add(this.readScaledValue(buf,bodydata+22,1));
        etc.add(this.readScaledValue(buf,bodydata+24,2));
        etc.add(this.readScaledValue(buf,bodydata+26,2));
        etc.add(this.readScaledValue(buf,bodydata+28,1));
        etc.add(this.readScaledValue(buf,bodydata+30,1));
        etc.add(this.readScaledValue(buf,bodydata+32,1));
        etc.add(this.readScaledValue(buf,bodydata+34,1));
        etc.add(this.readScaledValue(buf,bodydata+36,1));
        etc.add(this.readScaledValue(buf,bodydata+38,2));
        etc.add(this.readScaledValue(buf,bodydata+40,1));
        etc.add(this.readScaledValue(buf,bodydata+42,3));
        etc.add(this.readScaledValue(buf,bodydata+44,3));
        etc.add(this.readScaledValue(buf,bodydata+46,3));
        etc.add(this.readScaledValue(buf,bodydata+48,3));
        etc.add(this.readScaledValue(buf,bodydata+50,3));
        etc.add(this.readScaledValue(buf,bodydata+52,3));
        etc.add(this.readScaledValue(buf,bodydata+54,1));
        etc.add(this.readScaledValue(buf,bodydata+56,1));
        etc.add(this.readScaledValue(buf,bodydata+58,1));
        etc.add(this.readScaledValue(buf,bodydata+60,0));
        etc.add(this.readScaledValue(buf,bodydata+62,0));
        etc.add(this.readScaledValue(buf,bodydata+64,1));
        etc.add(this.readScaledValue(buf,bodydata+66,1));
        etc.add(this.readScaledValue(buf,bodydata+68,1));
        etc.add(this.readScaledValue(buf,bodydata+70,1));
        etc.add(this.readScaledValue(buf,bodydata+72,1));
        etc.add(this.readScaledValue(buf,bodydata+74,1));
        etc.add(this.readScaledValue(buf,bodydata+76,1));
        etc.add(this.readScaledValue(buf,bodydata+78,1));
        etc.add(this.readScaledValue(buf,bodydata+80,1));
        etc.add(this.readScaledValue(buf,bodydata+82,1));
        etc.add(this.readScaledValue(buf,bodydata+84,1));
        etc.add(this.readScaledValue(buf,bodydata+86,1));
        etc.add(this.readScaledValue(buf,bodydata+88,1));
        etc.add(this.readScaledValue(buf,bodydata+90,1));
        etc.add(this.readScaledValue(buf,bodydata+92,1));
        etc.add(this.readScaledValue(buf,bodydata+94,1));
        etc.add(this.readScaledValue(buf,bodydata+96,1));
        etc.add(this.readScaledValue(buf,bodydata+98,1));
        etc.add(this.readScaledValue(buf,bodydata+100,1));
        // Indices 51–63 are 13 single unsigned bytes, taken without scaling.
        etc.add((double)this.readUnsignedByte(buf,bodydata+102));
        etc.add((double)this.readUnsignedByte(buf,bodydata+103));
        etc.add((double)this.readUnsignedByte(buf,bodydata+104));
        etc.add((double)this.readUnsignedByte(buf,bodydata+105));
        etc.add((double)this.readUnsignedByte(buf,bodydata+106));
        etc.add((double)this.readUnsignedByte(buf,bodydata+107));
        etc.add((double)this.readUnsignedByte(buf,bodydata+108));
        etc.add((double)this.readUnsignedByte(buf,bodydata+109));
        etc.add((double)this.readUnsignedByte(buf,bodydata+110));
        etc.add((double)this.readUnsignedByte(buf,bodydata+111));
        etc.add((double)this.readUnsignedByte(buf,bodydata+112));
        etc.add((double)this.readUnsignedByte(buf,bodydata+113));
        etc.add((double)this.readUnsignedByte(buf,bodydata+114));
        // Indices 64–73 are ten two-byte values, all divided by 10.
        etc.add(this.readScaledValue(buf,bodydata+115,1));
        etc.add(this.readScaledValue(buf,bodydata+117,1));
        etc.add(this.readScaledValue(buf,bodydata+119,1));
        etc.add(this.readScaledValue(buf,bodydata+121,1));
        etc.add(this.readScaledValue(buf,bodydata+123,1));
        etc.add(this.readScaledValue(buf,bodydata+125,1));
        etc.add(this.readScaledValue(buf,bodydata+127,1));
        etc.add(this.readScaledValue(buf,bodydata+129,1));
        etc.add(this.readScaledValue(buf,bodydata+131,1));
        etc.add(this.readScaledValue(buf,bodydata+133,1));
        // Indices 74–84 are eleven single bytes.
        etc.add((double)this.readUnsignedByte(buf,bodydata+135));
        etc.add((double)this.readUnsignedByte(buf,bodydata+136));
        etc.add((double)this.readUnsignedByte(buf,bodydata+137));
        etc.add((double)this.readUnsignedByte(buf,bodydata+138));
        etc.add((double)this.readUnsignedByte(buf,bodydata+139));
        etc.add((double)this.readUnsignedByte(buf,bodydata+140));
        etc.add((double)this.readUnsignedByte(buf,bodydata+141));
        etc.add((double)this.readUnsignedByte(buf,bodydata+142));
        etc.add((double)this.readUnsignedByte(buf,bodydata+143));
        etc.add((double)this.readUnsignedByte(buf,bodydata+144));
        etc.add((double)this.readUnsignedByte(buf,bodydata+145));
        // Indices 85–119 are 35 two-byte values with mixed scales.
        etc.add(this.readScaledValue(buf,bodydata+146,1));
        etc.add(this.readScaledValue(buf,bodydata+148,1));
        etc.add(this.readScaledValue(buf,bodydata+150,1));
        etc.add(this.readScaledValue(buf,bodydata+152,1));
        etc.add(this.readScaledValue(buf,bodydata+154,1));
        etc.add(this.readScaledValue(buf,bodydata+156,1));
        etc.add(this.readScaledValue(buf,bodydata+158,1));
        etc.add(this.readScaledValue(buf,bodydata+160,1));
        etc.add(this.readScaledValue(buf,bodydata+162,1));
        etc.add(this.readScaledValue(buf,bodydata+164,1));
        etc.add(this.readScaledValue(buf,bodydata+166,1));
        etc.add(this.readScaledValue(buf,bodydata+168,1));
        etc.add(this.readScaledValue(buf,bodydata+170,1));
        etc.add(this.readScaledValue(buf,bodydata+172,2));
        etc.add(this.readScaledValue(buf,bodydata+174,2));
        etc.add(this.readScaledValue(buf,bodydata+176,1));
        etc.add(this.readScaledValue(buf,bodydata+178,1));
        etc.add(this.readScaledValue(buf,bodydata+180,2));
        etc.add(this.readScaledValue(buf,bodydata+182,2));
        etc.add(this.readScaledValue(buf,bodydata+184,0));
        etc.add(this.readScaledValue(buf,bodydata+186,1));
        etc.add(this.readScaledValue(buf,bodydata+188,1));
        etc.add(this.readScaledValue(buf,bodydata+190,1));
        etc.add(this.readScaledValue(buf,bodydata+192,1));
        etc.add(this.readScaledValue(buf,bodydata+194,1));
        etc.add(this.readScaledValue(buf,bodydata+196,1));
        etc.add(this.readScaledValue(buf,bodydata+198,1));
        etc.add(this.readScaledValue(buf,bodydata+200,1));
        etc.add(this.readScaledValue(buf,bodydata+202,2));
        etc.add(this.readScaledValue(buf,bodydata+204,2));
        etc.add(this.readScaledValue(buf,bodydata+206,2));
        etc.add(this.readScaledValue(buf,bodydata+208,1));
        etc.add(this.readScaledValue(buf,bodydata+210,1));
        etc.add(this.readScaledValue(buf,bodydata+212,2));
        etc.add(this.readScaledValue(buf,bodydata+214,2));
        // Indices 120–124 are five single bytes; 123 is mapped to sex and 124 to age.
        etc.add((double)this.readUnsignedByte(buf,bodydata+216));
        etc.add((double)this.readUnsignedByte(buf,bodydata+217));
        etc.add((double)this.readUnsignedByte(buf,bodydata+218));
        etc.add((double)this.readUnsignedByte(buf,bodydata+219));
        etc.add((double)this.readUnsignedByte(buf,bodydata+220));
        etc.add(this.readScaledValue(buf,bodydata+221,1));
        etc.add(this.readScaledValue(buf,bodydata+223,1));
        // The last two single bytes, indices 127 and 128, end the read at bodydata + 226.
        etc.add((double)this.readUnsignedByte(buf,bodydata+225));
        etc.add((double)this.readUnsignedByte(buf,bodydata+226));

        Map<String, Object> map = mapMeasurementFields(etc);
        // The list keeps index order, so values that have no named key, such as index 35, can
        // still be reached through "ETC".
        map.put("ETC", etc);
        return map;
    }

    /**
     * Maps by position: the value at list index k goes under the key of case k. Eval and bal
     * fields and age are stored as Integer, sex as a String, and everything else as Double;
     * callers must cast to these types. Indices with no case, 35 and any from 129 up, are dropped.
     */
    private final Map<String, Object> mapMeasurementFields(List<Double> list) {
        Map<String, Object> map = new HashMap<>();
        int idx = 0;
        for (double value : list) {
            switch (idx++) {
                case 0: map.put("height", value); break;
                case 1: map.put("weight", value); break;
                case 2: map.put("pbf", value); break;
                case 3: map.put("smm", value); break;
                case 4: map.put("level", value); break;
                case 5: map.put("intbw", value); break;
                case 6: map.put("inmin", value); break;
                case 7: map.put("inpro", value); break;
                case 8: map.put("inwhr", value); break;
                case 9: map.put("inlra", value); break;
                case 10: map.put("inlla", value); break;
                case 11: map.put("inlt", value); break;
                case 12: map.put("inlrl", value); break;
                case 13: map.put("inlll", value); break;
                case 14: map.put("infra", value); break;
                case 15: map.put("infla", value); break;
                case 16: map.put("inft", value); break;
                case 17: map.put("infrl", value); break;
                case 18: map.put("infll", value); break;
                case 19: map.put("inbmc", value); break;
                case 20: map.put("inlean", value); break;
                case 21: map.put("wdra", value); break;
                case 22: map.put("wdla", value); break;
                case 23: map.put("wdt", value); break;
                case 24: map.put("wdrl", value); break;
                case 25: map.put("wdll", value); break;
                case 26: map.put("wdtot", value); break;
                case 27: map.put("bfm", value); break;
                case 28: map.put("VFA", value); break;
                case 29: map.put("BMI", value); break;
                case 30: map.put("FS", value); break;
                case 31: map.put("BMR", value); break;
                case 32: map.put("IWT", value); break;
                case 33: map.put("ISMM", value); break;
                case 34: map.put("ifat", value); break;
                case 36: map.put("ira5", value); break;
                case 37: map.put("ila5", value); break;
                case 38: map.put("it5", value); break;
                case 39: map.put("irl5", value); break;
                case 40: map.put("ill5", value); break;
                case 41: map.put("ira50", value); break;
                case 42: map.put("ila50", value); break;
                case 43: map.put("it50", value); break;
                case 44: map.put("irl50", value); break;
                case 45: map.put("ill50", value); break;
                case 46: map.put("ira200", value); break;
                case 47: map.put("ila200", value); break;
                case 48: map.put("it200", value); break;
                case 49: map.put("irl200", value); break;
                case 50: map.put("ill200", value); break;
                case 51: map.put("eval_lra", (int) value); break;
                case 52: map.put("eval_lla", (int) value); break;
                case 53: map.put("eval_lt", (int) value); break;
                case 54: map.put("eval_lrl", (int) value); break;
                case 55: map.put("eval_lll", (int) value); break;
                case 56: map.put("eval_fra", (int) value); break;
                case 57: map.put("eval_fla", (int) value); break;
                case 58: map.put("eval_ft", (int) value); break;
                case 59: map.put("eval_frl", (int) value); break;
                case 60: map.put("eval_fll", (int) value); break;
                case 61: map.put("bal_ups", (int) value); break;
                case 62: map.put("bal_lows", (int) value); break;
                case 63: map.put("bal_uls", (int) value); break;
                case 64: map.put("ira20", value); break;
                case 65: map.put("ila20", value); break;
                case 66: map.put("it20", value); break;
                case 67: map.put("irl20", value); break;
                case 68: map.put("ill20", value); break;
                case 69: map.put("ira100", value); break;
                case 70: map.put("ila100", value); break;
                case 71: map.put("it100", value); break;
                case 72: map.put("irl100", value); break;
                case 73: map.put("ill100", value); break;
                case 74: map.put("eval_wdtot_level", value); break;
                case 75: map.put("eval_lra_level", value); break;
                case 76: map.put("eval_lla_level", value); break;
                case 77: map.put("eval_ltr_level", value); break;
                case 78: map.put("eval_lrl_level", value); break;
                case 79: map.put("eval_lll_level", value); break;
                case 80: map.put("eval_fra_level", value); break;
                case 81: map.put("eval_fla_level", value); break;
                case 82: map.put("eval_ftr_level", value); break;
                case 83: map.put("eval_frl_level", value); break;
                case 84: map.put("eval_fll_level", value); break;
                case 85: map.put("pintbw", value); break;
                case 86: map.put("intbw_high", value); break;
                case 87: map.put("intbw_low", value); break;
                case 88: map.put("inlean_high", value); break;
                case 89: map.put("inlean_low", value); break;
                case 90: map.put("odk", value); break;
                case 91: map.put("od", value); break;
                case 92: map.put("od_high", value); break;
                case 93: map.put("od_low", value); break;
                case 94: map.put("refwt", value); break;
                case 95: map.put("conwt", value); break;
                case 96: map.put("conffm", value); break;
                case 97: map.put("confat", value); break;
                case 98: map.put("inbmc_high", value); break;
                case 99: map.put("inbmc_low", value); break;
                case 100: map.put("inpro_high", value); break;
                case 101: map.put("inpro_low", value); break;
                case 102: map.put("inmin_high", value); break;
                case 103: map.put("inmin_low", value); break;
                case 104: map.put("totscore", value); break;
                case 105: map.put("pskemus", value); break;
                case 106: map.put("pfatnew", value); break;
                case 107: map.put("ibmi", value); break;
                case 108: map.put("bmi_high", value); break;
                case 109: map.put("bmi_low", value); break;
                case 110: map.put("ipbf", value); break;
                case 111: map.put("inpbf_high", value); break;
                case 112: map.put("inpbf_low", value); break;
                case 113: map.put("iwhr", value); break;
                case 114: map.put("inwhr_high", value); break;
                case 115: map.put("inwhr_low", value); break;
                case 116: map.put("ilean", value); break;
                case 117: map.put("ipro", value); break;
                case 118: map.put("imin", value); break;
                case 119: map.put("ibmc", value); break;
                case 120: map.put("sign_conwt", value); break;
                case 121: map.put("sign_conffm", value); break;
                case 122: map.put("sign_confat", value); break;
                // The value comes from readUnsignedByte and is a whole number ≥ 0, so any nonzero
                // byte is greater than the smallest positive double and maps to "M"; 0 maps to
                // "F".
                case 123: map.put("sex", value > Double.longBitsToDouble(1L) ? "M" : "F"); break;
                case 124: map.put("age", (int) value); break;
                case 125: map.put("pwinla", value); break;
                case 126: map.put("pwinll", value); break;
                case 127: map.put("eval_larm_level", value); break;
                case 128: map.put("eval_lleg_level", value); break;
                default: break;
            }
        }
        return map;
    }

    /**
     * Trace for queue [A with 2 chunks, B with 1]: A[0] is sent by enqueue; after its result,
     * index 1 sends A[1]; after that result, index 2 ≥ 2, so A is removed and B[0] is sent; after
     * its result, B is removed, the queue is empty and writing stays false.
     */
    private void writeNext() {
        // A result with nothing queued only resets the cursor.
        if (writeQueue.size() == 0) {
            writeIndex = 0;
            writing = false;
            return;
        }

        writeIndex++;
        // writing is set again below only if another chunk is actually sent.
        writing = false;

        List writeData = ((ICBleWriteDataObject)this.writeQueue.get(0)).dataList;
        // The head is finished, so it is dropped and the next entry starts at chunk 0.
        if (writeIndex >= writeData.size()) {
            writeIndex = 0;
            writeQueue.remove(0);
            if (writeQueue.size() != 0) {
                writeData = ((ICBleWriteDataObject)this.writeQueue.get(0)).dataList;
            } else {
                writeData = null;
            }
        }

        if (writeData != null) {
            writing = true;
            byte[] b = (byte[]) writeData.get(writeIndex);
            writeCharacteristic(
                    b,
                    "6E400001-B5A3-F393-E0A9-E50E24DCCA9E",
                    "6E400002-B5A3-F393-E0A9-E50E24DCCA9E",
                    ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithResponse);
            return;
        }
    }

    /**
     * Resets all queue and assembly state before connect(), so the first connection callbacks find
     * initialized fields. ready is true from the start, so early enqueues take the with-response
     * path.
     */
    @Override
    public void initialize() {
        ready = true;
        writing = false;
        writeQueue = new ArrayList();
        writeIndex = 0;
        frameLength = 0;
        readLength = 0;
        recvBuffer = new byte[280];
        connect();
    }

    @Override
    public void onWriteResult(String serviceUuid, ICBleCharacteristicModel characteristicsM, Exception e) {
        // Every write result advances the queue; a failed write does too, so one failure does not
        // stall the later writes.
        writeNext();
    }

    /**
     * Both timers are stopped before the base release, so no timer callback can queue a write or
     * disconnect afterwards.
     */
    @Override
    public void release() {
        if (uploadTimer != null) {
            uploadTimer.stop();
            uploadTimer = null;
        }
        if (requestTimer != null) {
            requestTimer.stop();
            requestTimer = null;
        }
        super.release();
    }

    /**
     * Any adapter state change clears connection state through cleanUp; unlike a disconnect, no
     * event is posted here.
     */
    @Override
    public void onBleStateChanged(ICConstant.ICBleState state) {
        cleanUp();
    }

    /**
     * A connect starts the discovery chain. Any other state stops the request timer so no more
     * requests are queued, then clears state and posts Disconnected with no payload.
     */
    @Override
    public void onConnectStateChanged(ICConstant.ICDeviceConnectState state, Exception e) {
        if (state ==  ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected) {
            discoverServices();
        } else {
            if (requestTimer != null) {
                requestTimer.stop();
                requestTimer = null;
            }
            cleanUp();
            postEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeDisConnected,null);
        }
    }

    /**
     * Enabling notify on the …0003 characteristic leads to onDescriptorWritten, which finishes
     * setup.
     */
    @Override
    public void onNotifyReady(String serviceUuid, List notifyList, Exception e) {
        setNotify(true, "6E400001-B5A3-F393-E0A9-E50E24DCCA9E", "6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    }

    /**
     * The list and error are ignored; characteristics of the fixed service are always requested.
     */
    @Override
    public void onServicesFound(List serviceList, Exception e) {
        discoverCharacteristics("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    }

    /**
     * Only the descriptor of the …0003 notify characteristic counts. The worker is marked ready,
     * the callback thread is blocked for 160 ms, the profile is sent and Connected is posted. If
     * the sleep is interrupted, the stack trace is printed and setup carries on.
     */
    @Override
    public void onDescriptorWritten(String serviceUuid, ICBleCharacteristicModel characteristicsM, Exception e) {
        if (serviceUuid.equalsIgnoreCase("6E400001-B5A3-F393-E0A9-E50E24DCCA9E") && characteristicsM.uuid.equalsIgnoreCase("6E400003-B5A3-F393-E0A9-E50E24DCCA9E")) {
            this.ready = true;
            try {
                Thread.sleep(160);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
           sendUserInfo();
            postEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeConnected,null);
        }
    }
    /**
     * The profile is resent after the base class handles the change. The H30 request timer is only
     * created when none is running, so repeated changes do not add timers.
     */
    @Override
    public void onUserInfoChanged(ICUserInfo newUserInfo, ICUserInfo oldUserInfo) {
        super.onUserInfoChanged(newUserInfo, oldUserInfo);
        sendUserInfo();
    }

    /**
     * The layout is chosen by a case-sensitive "H30" test on the device name; the same test picks
     * the decoder in parseReceived.
     */
    public void sendUserInfo(){
        if(workerInfo.deviceInfo.name.contains("H30")){
            ICUserInfo userInfo=workerInfo.userInfo;
            // Weight is passed as the smallest positive double, so the frame carries weight 0.
            // Height is converted to float for the ×10 encoding.
            byte[] userInfoFrame= buildUserInfoFrame(userInfo.sex== ICConstant.ICSexType.ICSexTypeMale,userInfo.age,(float)userInfo.height,Double.longBitsToDouble(1L));
            List<byte[]> writeDatas = new ArrayList<byte[]>();
            writeDatas.add(userInfoFrame);
            enqueueWriteList(writeDatas);
            if (requestTimer == null) {
                // Each time the timer fires it queues a fresh "HR" request. It is stopped when a
                // complete H30 result is parsed, on disconnect or in release.
                requestTimer = ICTimer.create(1000, new ICTimer.ICTimerCallBack() {
                    @Override
                    public void onTimer() {
                        byte[] measureFrame = buildMeasureRequest();
                        ICLoggerHandler.logDebug(workerInfo.device.macAddr, "request measure result, hex=" + ICCommon.bytesToHex(measureFrame));
                        List<byte[]> writeDatas = new ArrayList<byte[]>();
                        writeDatas.add(measureFrame);
                        enqueueWriteList(writeDatas);

                    }
                });
                requestTimer.start();
            }
        }else {
            ICUserInfo userInfo=workerInfo.userInfo;
            // For example, height 170 gives 1700, which is sent as bytes 0x06 and 0xA4.
            int height=userInfo.height * 10;
            byte[] cmd = new byte[12];
            // This hand-built frame has the same layout as buildPacket with command "HC" and 4
            // data bytes: length field 6, encoded as 16 and 10, then sex, age and two height
            // bytes.
            cmd[0] = 2;
            cmd[1] = 72;
            cmd[2] = 16;
            cmd[3] = 10;
            cmd[4] = 72;
            cmd[5] = 67;
            cmd[6] = (byte)((userInfo.sex == ICConstant.ICSexType.ICSexTypeMale)?1 : 0);
            cmd[7] = (byte)userInfo.age;
            cmd[8] = (byte)(height>>8 & 255);
            cmd[9] = (byte)(height & 255);
            cmd[10] = 0;
            cmd[11] = 3;

            // Sums bytes 1–9 into byte 10. Byte overflow only affects the bits above the low 6,
            // which the next line drops.
            for (int i = 1; i < 10; i++) {
                cmd[10] += cmd[i];
            }
            cmd[10] = (byte)((cmd[10] & 0x3F) + 10);

            List<byte[]> writeDatas = new ArrayList<byte[]>();
            writeDatas.add(cmd);
            enqueueWriteList(writeDatas);
        }
    }

    /**
     * Every notification is forwarded whatever characteristic sent it; the uuid is passed on but
     * not used by the parser.
     */
    @Override
    public void onCharacteristicChanged(byte[] data, String serviceUuid, ICBleCharacteristicModel characteristicsM, Exception e) {
        parseReceived(data,characteristicsM.uuid);
    }

    /**
     * The offset is ignored: one byte is read at the current position, which advances by 1, and
     * returned as a double from 0 to 255.
     */
    public Double readUnsignedByte(ICStreamBuffer buffer , int offset){
        return buffer.readUByte() *1.0;
    }

    /**
     * Reads an unsigned 16-bit value at the current position (big-endian once the caller sets it)
     * and divides by 10^scale. For example, bytes 0x06 0xA9 give 170.5 with scale 1, 1.705 with
     * scale 3 and 1705.0 with scale 0.
     */
    public Double readScaledValue(ICStreamBuffer buffer ,int offset,int scale){
        return buffer.readUShort() / Math.pow(10, scale);
    }



    // 解析回传数据
    private void parseReceived(byte[] data, String characteristicUuid) {
        // Null or empty chunks leave the assembly state unchanged.
        if (data == null || data.length == 0) {
            return;
        }
        // A chunk beginning with 2 and 72 ('H') is treated as a new frame, even if it arrives in
        // the middle of one.
        if (data.length >= 4 && (data[0] == 2) && data[1] == 72) {
            // 头包，拿长度
            frameLength = ((data[2] - 10) & 0x3F) + (((data[3] - 10) & 0x3F) << 6) + 4;
            // A fresh buffer discards any partial frame that was in progress.
            recvBuffer = new byte[248];
            readLength = 0;
            if (data.length > recvBuffer.length) {
                ICLoggerHandler.logError(device.macAddr, "frame too long, len=" + data.length);
                // With frameLength at 0, the chunks that follow are ignored until the next header.
                frameLength = 0;
                return;
            }
            System.arraycopy(data, 0, recvBuffer, 0, data.length);
            // A header chunk alone never completes a frame, because completion is only checked in
            // the continuation branch.
            readLength += data.length;
            ICLoggerHandler.logInfo(this.getClass().getSimpleName(), "readlen=" + readLength + ", all_len=" + frameLength);
        } else if (frameLength > 100){
            if (readLength + data.length > recvBuffer.length) {
                ICLoggerHandler.logError(device.macAddr, "frame too long, readlen=" + readLength + ", all_len=" + frameLength);
                // An overflowing frame is discarded whole and the state returns to waiting for a
                // header.
                frameLength = 0;
                readLength = 0;
                recvBuffer = new byte[248];
                return;
            }
            System.arraycopy(data, 0, recvBuffer, readLength, data.length);
            readLength += data.length;
            ICLoggerHandler.logInfo(device.macAddr, "readlen=" + readLength + ", all_len=" + frameLength);

            // readLength may exceed frameLength; the extra bytes stay in the buffer and are not
            // read.
            if (readLength >= frameLength) {
                StringBuffer result = new StringBuffer();
                // This stream is read only by the non-H30 branch; parseMeasurement wraps
                // recvBuffer separately.
                ICStreamBuffer buffer = ICStreamBuffer.wrap(recvBuffer);
                buffer.setBigEndian(true);
                if (workerInfo.deviceInfo.name.contains("H30")) {
                    // H30
                    if (requestTimer != null) {
                        // Stopping the timer first means no further "HR" requests are queued once
                        // a result is in hand.
                        requestTimer.stop();
                        requestTimer = null;
                    }
                    // The body starts at byte 12 of the assembled frame.
                    Map<String, Object> resultReport=parseMeasurement(recvBuffer,12);
                    int height = ((Double) resultReport.get("height")).intValue();
                    double weight = (double)resultReport.get("weight");
                    double bfr = (double)resultReport.get("pbf");
                    double smm =  (double)resultReport.get("smm");
                    double scoreWeight = ((Double) resultReport.get("level")).intValue();
                    int age = (int)resultReport.get("age");
                    String sex = (String)resultReport.get("sex");
                    // CSV order: height (int), weight, a sex code (2 for "F", else 1), age, pbf,
                    // smm and level (int), then 15 values in three groups of five. Every field,
                    // the last included, is followed by a comma.
                    result.append((int)height + ",");
                    result.append(weight + ",");
                    result.append((sex.equals("F") ?"2":"1") + ",");
                    result.append(age + ",");
                    result.append(bfr + ",");
                    result.append(smm + ",");
                    result.append((int)scoreWeight + ",");
                    double ira5=(double)resultReport.get("ira5");
                    double ila5=(double)resultReport.get("ila5");
                    double it5=(double)resultReport.get("it5");
                    double irl5=(double)resultReport.get("irl5");
                    double ill5=(double)resultReport.get("ill5");
                    double ira50=(double)resultReport.get("ira50");
                    double ila50=(double)resultReport.get("ila50");
                    double it50=(double)resultReport.get("it50");
                    double irl50=(double)resultReport.get("irl50");
                    double ill50=(double)resultReport.get("ill50");
                    double ira200=(double)resultReport.get("ira200");
                    double ila200=(double)resultReport.get("ila200");
                    double it200=(double)resultReport.get("it200");
                    double irl200=(double)resultReport.get("irl200");
                    double ill200=(double)resultReport.get("ill200");
                    result.append(ira5 + ",");
                    result.append(ila5 + ",");
                    result.append(it5 + ",");
                    result.append(irl5+ ",");
                    result.append(ill5+ ",");

                    result.append(ira50+ ",");
                    result.append(ila50+ ",");
                    result.append(it50+ ",");
                    result.append(irl50+ ",");
                    result.append(ill50+ ",");

                    result.append(ira200+ ",");
                    result.append(ila200+ ",");
                    result.append(it200+ ",");
                    result.append(irl200+ ",");
                    result.append(ill200+ ",");
                } else {
                     // Skips the start byte, 'H', the two length bytes and the two command bytes;
                     // everything after is read in sequence.
                     buffer.skip(6);
                    double height_4 = (double)buffer.readUShort() / 10;
                    double weight_4 = (double)buffer.readUShort() / 10;
                    double bfr_4 = (double)buffer.readUShort() / 10;
                    double smm_4 = (double)buffer.readUShort() / 10;
                    // The two bytes combine as first × 10 + second; for example, 7 and 5 give
                    // 75.0.
                    double scoreWeight_4 = (double)buffer.readUByte() * 10 + buffer.readUByte();

                    result.append((int)height_4 + ",");
                    result.append(weight_4 + ",");
                    // Sex, written as the enum ordinal, and age come from this.userInfo, not from
                    // the frame.
                    result.append((this.userInfo.sex.ordinal() ) + ",");
                    result.append(this.userInfo.age + ",");
                    result.append(bfr_4 + ",");
                    result.append(smm_4 + ",");
                    result.append(scoreWeight_4 + ",");
                    List<Double> rd = new ArrayList<Double>();
                    // Reads 41 two-byte values. Indices 16–20 are divided by 1000, index 3 by 100
                    // and the rest by 10; for example, raw 1234 gives 12.34 at index 3, 1.234 at
                    // index 17 and 123.4 elsewhere. The branch consumes 98 bytes, and only indices
                    // 31–40 are reported.
                    for (int i = 0; i < 41; i++) {
                        double v = buffer.readUShort();
                        if (i == 16 || i == 17 || i == 18 || i == 19 || i == 20) {
                            v /= 1000;
                        } else if (i == 3) {
                            v /= 100;
                        } else {
                            v /= 10;
                        }
                        rd.add(v);
                    }
                    double ira20=rd.get(31);
                    double ila20=rd.get(32);
                    double it20=rd.get(33);
                    double irl20=rd.get(34);
                    double ill20=rd.get(35);
                    double ira100=rd.get(36);
                    double ila100=rd.get(37);
                    double it100=rd.get(38);
                    double irl100=rd.get(39);
                    double ill100=rd.get(40);
                    result.append(ira20 + ",");
                    result.append(ila20+ ",");
                    result.append(it20+ ",");
                    result.append(irl20+ ",");
                    result.append(ill20 + ",");
                    result.append(ira100+ ",");
                    result.append(ila100+ ",");
                    result.append(it100+ ",");
                    result.append(irl100+ ",");
                    result.append(ill100+ ",");


                }
                ICLoggerHandler.logInfo(device.macAddr, "upload result: " + result.toString());
                HashMap map = new HashMap();
                map.put("data", result.toString());
                // The same fixed type value is sent with every result.
                map.put("type", 1048576);
                // State is reset before posting, so anything sent in reaction to the event starts
                // a new frame cleanly.
                frameLength = 0;
                readLength = 0;
                recvBuffer = new byte[248];
                postEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, map);
                // Any earlier countdown is cancelled, so only one disconnect is pending and each
                // new result restarts the 2 seconds.
                if (this.uploadTimer != null) {
                    uploadTimer.stop();
                    uploadTimer = null;
                }
                uploadTimer = ICTimer.create(2000, new ICTimer.ICTimerCallBack() {
                    @Override
                    public void onTimer() {
                        uploadTimer.stop();
                        disconnect();
                    }
                });
                uploadTimer.start();
            }
        }
    }
}

/*
 * Parses a raw BLE advertising payload into a local name, 16-bit service UUIDs expanded to full
 * UUID strings, service data keyed by hex UUID, and manufacturer data. fromBytes always returns an
 * object with empty collections. For non-empty input it copies the bytes and runs
 * parseAdvertisingData, which reads length-type-value records from an ICStreamBuffer until it
 * reads a length of zero.
 */
package cn.galvilio.icdevicemanager.common;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ICScanRecord {
    public String localName;
    public List serviceUuids;
    /**
     * The last manufacturer-specific record seen; each one is also kept in manufacturerDataList.
     */
    public byte[] manufacturerData;
    /**
     * Keys are the hex of the two UUID bytes after swapping, e.g. bytes 0D 18 give "180D"; values
     * are the remaining record bytes.
     */
    public Map serviceData;
    public List manufacturerDataList;
    private byte[] rawBytes;

    public static ICScanRecord fromBytes(byte[] bytes) {
        ICScanRecord result = new ICScanRecord();
        result.serviceUuids = new ArrayList();
        result.manufacturerDataList = new ArrayList();
        result.serviceData = new HashMap();
        if (bytes != null && bytes.length > 0) {
            // Parsing works on a copy, so later changes to the caller's array do not affect the
            // result.
            result.rawBytes = Arrays.copyOf(bytes, bytes.length);
            result.parseAdvertisingData();
        }
        return result;
    }

    // Walks the length-type-value structures of BLE advertising data.
    private void parseAdvertisingData() {
        ICStreamBuffer buffer = ICStreamBuffer.wrap(this.rawBytes);
        while (true) {
            int len = buffer.readUInt8();
            // A zero length byte ends the walk.
            if (len == 0) {
                return;
            }
            // len counts the type byte, so each record carries len - 1 data bytes.
            int type = buffer.readUInt8();
            switch (type) {
                case 1:
                    // Flags record: its single data byte is read and discarded.
                    buffer.readUInt8();
                    break;
                case 2:
                case 3:
                    // Types 2 and 3 list 16-bit UUIDs of two bytes each; an odd leftover byte is
                    // not read.
                    int uuidBytesLen = len - 1;
                    int count = uuidBytesLen / 2;
                    for (int i = 0; i < count; i++) {
                        // The 16-bit value fills the first field of the Bluetooth base UUID,
                        // padded to eight digits, e.g. 0x180D gives
                        // "0000180D-0000-1000-8000-00805F9B34FB".
                        String sUUID = String.format("%08X-0000-1000-8000-00805F9B34FB", Integer.valueOf(buffer.readUInt16()));
                        this.serviceUuids.add(sUUID);
                    }
                    break;
                case 9:
                    // Type 9 holds the name, decoded as UTF-8 from all of its data bytes.
                    int slen = len - 1;
                    if (slen > 0) {
                        byte[] nameBytes = new byte[slen];
                        buffer.readBytes(nameBytes, slen);
                        try {
                            this.localName = new String(nameBytes, "UTF-8");
                            break;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                    break;
                case 22:
                    int dataLen = len - 1;
                    if (dataLen > 0) {
                        byte[] sUuidBytes = new byte[2];
                        buffer.readBytes(sUuidBytes, sUuidBytes.length);
                        // The two UUID bytes are swapped so the hex key reads most significant
                        // byte first.
                        byte tmp = sUuidBytes[0];
                        sUuidBytes[0] = sUuidBytes[1];
                        sUuidBytes[1] = tmp;
                        // A record holding only the UUID stores nothing in serviceData.
                        int valueLen = dataLen - sUuidBytes.length;
                        if (valueLen > 0) {
                            byte[] sValueBytes = new byte[valueLen];
                            buffer.readBytes(sValueBytes, valueLen);
                            this.serviceData.put(ICCommon.bytesToHex(sUuidBytes), sValueBytes);
                            break;
                        }
                    }
                    break;
                case 255:
                    // Type 255 records are each kept in full, and the field keeps the latest one.
                    int manufacturerLen = len - 1;
                    if (manufacturerLen > 0) {
                        byte[] manufacturerData = new byte[manufacturerLen];
                        this.manufacturerData = manufacturerData;
                        buffer.readBytes(manufacturerData, manufacturerData.length);
                        this.manufacturerDataList.add(this.manufacturerData);
                    }
                    break;
                default:
                    // Every other type, 254 included, is skipped by its data length so the next
                    // read lands on the next record's length byte.
                    if (type == 254) {
                        buffer.skip(len - 1);
                        break;
                    } else {
                        buffer.skip(len - 1);
                        break;
                    }
            }
        }
    }
}

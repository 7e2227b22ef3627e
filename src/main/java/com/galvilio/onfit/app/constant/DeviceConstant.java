/*
 * Integer codes for device types, communication modes and scale presence, plus one device name
 * string.
 */
package com.galvilio.onfit.app.constant;

/**
 * *****************************************************************
 * 设备常量
 * <p>
 * *****************************************************************
 */

public interface DeviceConstant {
    int TYPE_WEIGHT = 0X00;
    int TYPE_WEIGHT__TEMPERATURE = 1;
    int TYPE_FAT = 2;
    int TYPE_FAT_TEMPERATURE = 3;
    int TYPE_RULER = 4;
    int TYPE_BALANCE = 5;
    int TYPE_KITCHEN = 6;
    int TYPE_HEIGHT = 7;
    int TYPE_ELE= 8;
    int TYPE_UNKNOWN= 9;
    int TYPE_SKIP= 10;
    int TYPE_Nuriday= 11;
    int TYPE_BLE_WIFI_SCALE= 12;


    /**
     * TYPE_2_ELE jumps to 16, which leaves 13 to 15 unused among the type codes.
     */
    int TYPE_2_ELE=16;

    int COMMUNICATION_TYPE_BROADCAST = 0X00;
    int COMMUNICATION_TYPE_CONNECT = 1;
    int HasMelKinScale = 2;
    int HasOtherScale = 1;
    String MelKinScale = "MELKIN_BODY SCALE";

}

/*
 * Describes one device record and moves it between Android components as a Parcelable. The record
 * holds identifiers, a name, MAC strings, signal and type codes, timestamps, version strings, an
 * OTA path and an ext_data JSON string. writeToParcel and the Parcel constructor, reached through
 * CREATOR, share one fixed field order, and only keyId sits behind a presence byte. Two getters do
 * more than return a field: getModel fills model from the JSON in ext_data through getDeviceExt
 * when it is empty, and getMac_ble rewrites the stored mac_ble through MeltaToUtil.insertColons.
 * model is outside both the parcel and the full constructor, so those instances get it only
 * through setModel or ext_data.
 */
package com.galvilio.onfit.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.galvilio.onfit.app.utils.GsonUtil;
import com.galvilio.onfit.mvp.model.DeviceExtInfo;

import app.metrics.MeltaToUtil;

public class DeviceInfo implements Parcelable {

  /**
   * The only boxed field. A flag byte keeps null apart from 0 across parcels.
   */
  private Long keyId;
  private String id;
  private String name;
  private String mac;
  private int rssi;
  private int device_type;
  private int communication_type;
  private String created_at;
  private String updated_at;
  private String device_id;
  private String remark_name;
  private String product_id;
  private String mac_wifi;
  private String mac_ble;
  private String sn;
  private String firmware_ver;
  private String hardware_ver;
  private int burn_flag;
  private int source;
  private int ext_data_ver;
  /**
   * JSON text read by getDeviceExt; getModel depends on it when model is empty.
   */
  private String ext_data;
  private String last_remote_firmware;
  private String last_remote_hardware;
  private String last_ota_path;
  /**
   * Set only through setModel or filled lazily by getModel, and never parceled.
   */
  private String model;

  public DeviceInfo() {
  }

  /**
   * Returns null without parsing when ext_data is null or empty. Otherwise it returns the
   * DeviceExtInfo that GsonUtil.fromJson2 produces for that JSON. getModel is its only caller
   * here.
   */
  private DeviceExtInfo getDeviceExt() {
    if (TextUtils.isEmpty(ext_data)) {
      return null;
    }
    return (DeviceExtInfo) GsonUtil.fromJson2(ext_data, DeviceExtInfo.class);
  }

  public int getBurn_flag() {
    return burn_flag;
  }

  public int getCommunication_type() {
    return communication_type;
  }

  public String getCreated_at() {
    return created_at;
  }

  public String getDevice_id() {
    return device_id;
  }

  public int getDevice_type() {
    return device_type;
  }

  public String getExt_data() {
    return ext_data;
  }

  public int getExt_data_ver() {
    return ext_data_ver;
  }

  public String getFirmware_ver() {
    return firmware_ver;
  }

  public String getHardware_ver() {
    return hardware_ver;
  }

  public String getId() {
    return id;
  }

  public Long getKeyId() {
    return keyId;
  }

  public String getLast_ota_path() {
    return last_ota_path;
  }

  public String getLast_remote_firmware() {
    return last_remote_firmware;
  }

  public String getLast_remote_hardware() {
    return last_remote_hardware;
  }

  public String getMac() {
    return mac;
  }

  public String getMac_ble() {
    // The converted value replaces the field itself, so every call feeds the previous result back
    // into insertColons, and writeToParcel later sends whatever this left. A null mac_ble is
    // returned as null.
    if (this.mac_ble!=null){
      this.mac_ble = MeltaToUtil.insertColons(this.mac_ble);
    }
    return mac_ble;
  }

  public String getMac_wifi() {
    return mac_wifi;
  }

  public String getModel() {
    // Parses ext_data only while model is null or empty; once a non-empty model is stored, later
    // calls return it directly. If ext_data yields nothing or an empty model, the parse repeats on
    // the next call.
    if (TextUtils.isEmpty(model)) {
      DeviceExtInfo deviceExtInfo = getDeviceExt();
      if (deviceExtInfo != null) {
        model = deviceExtInfo.getModel();
      }
    }
    return model;
  }

  public String getName() {
    return name;
  }

  public String getProduct_id() {
    return product_id;
  }

  public String getRemark_name() {
    return remark_name;
  }

  public int getRssi() {
    return rssi;
  }

  public String getSn() {
    return sn;
  }

  public int getSource() {
    return source;
  }

  public String getUpdated_at() {
    return updated_at;
  }

  public void setBurn_flag(int burn_flag) {
    this.burn_flag = burn_flag;
  }

  public void setCommunication_type(int communication_type) {
    this.communication_type = communication_type;
  }

  public void setCreated_at(String created_at) {
    this.created_at = created_at;
  }

  public void setDevice_id(String device_id) {
    this.device_id = device_id;
  }

  public void setDevice_type(int device_type) {
    this.device_type = device_type;
  }

  /**
   * Does not clear model, so a model already derived from earlier ext_data keeps winning over the
   * new JSON.
   */
  public void setExt_data(String ext_data) {
    this.ext_data = ext_data;
  }

  public void setExt_data_ver(int ext_data_ver) {
    this.ext_data_ver = ext_data_ver;
  }

  public void setFirmware_ver(String firmware_ver) {
    this.firmware_ver = firmware_ver;
  }

  public void setHardware_ver(String hardware_ver) {
    this.hardware_ver = hardware_ver;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setKeyId(Long keyId) {
    this.keyId = keyId;
  }

  public void setLast_ota_path(String last_ota_path) {
    this.last_ota_path = last_ota_path;
  }

  public void setLast_remote_firmware(String last_remote_firmware) {
    this.last_remote_firmware = last_remote_firmware;
  }

  public void setLast_remote_hardware(String last_remote_hardware) {
    this.last_remote_hardware = last_remote_hardware;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }

  public void setMac_ble(String mac_ble) {
    this.mac_ble = mac_ble;
  }

  public void setMac_wifi(String mac_wifi) {
    this.mac_wifi = mac_wifi;
  }

  /**
   * A non-empty model set here takes precedence over ext_data in getModel.
   */
  public void setModel(String model) {
    this.model = model;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setProduct_id(String product_id) {
    this.product_id = product_id;
  }

  public void setRemark_name(String remark_name) {
    this.remark_name = remark_name;
  }

  public void setRssi(int rssi) {
    this.rssi = rssi;
  }

  public void setSn(String sn) {
    this.sn = sn;
  }

  public void setSource(int source) {
    this.source = source;
  }

  public void setUpdated_at(String updated_at) {
    this.updated_at = updated_at;
  }


  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes fields in the order the Parcel constructor reads them. A new field must be inserted at
   * the same position in both.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes 0 alone for null, or 1 followed by the long, because a null Long cannot be unboxed
    // for writeLong.
    if (keyId == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeLong(keyId);
    }
    dest.writeString(this.id);
    dest.writeString(this.name);
    dest.writeString(this.mac);
    dest.writeInt(this.rssi);
    dest.writeInt(this.device_type);
    dest.writeInt(this.communication_type);
    dest.writeString(this.created_at);
    dest.writeString(this.updated_at);
    dest.writeString(this.device_id);
    dest.writeString(this.remark_name);
    dest.writeString(this.product_id);
    dest.writeString(this.mac_wifi);
    // Writes the field as stored, so its form depends on whether getMac_ble ran before parceling.
    dest.writeString(this.mac_ble);
    dest.writeString(this.sn);
    dest.writeString(this.firmware_ver);
    dest.writeString(this.hardware_ver);
    dest.writeInt(this.burn_flag);
    dest.writeInt(this.source);
    dest.writeInt(this.ext_data_ver);
    dest.writeString(this.ext_data);
    dest.writeString(this.last_remote_firmware);
    dest.writeString(this.last_remote_hardware);
    // Last value written. model is not written, so the copy rebuilt from the parcel starts with
    // model null and getModel falls back to ext_data.
    dest.writeString(this.last_ota_path);
  }

  /**
   * Assigns each argument directly with no checks. model is not a parameter and stays null.
   */
  public DeviceInfo(Long keyId, String id, String name, String mac, int rssi, int device_type, int communication_type, String created_at, String updated_at, String device_id, String remark_name, String product_id, String mac_wifi, String mac_ble, String sn, String firmware_ver, String hardware_ver, int burn_flag, int source, int ext_data_ver, String ext_data, String last_remote_firmware, String last_remote_hardware, String last_ota_path) {
    this.keyId = keyId;
    this.id = id;
    this.name = name;
    this.mac = mac;
    this.rssi = rssi;
    this.device_type = device_type;
    this.communication_type = communication_type;
    this.created_at = created_at;
    this.updated_at = updated_at;
    this.device_id = device_id;
    this.remark_name = remark_name;
    this.product_id = product_id;
    this.mac_wifi = mac_wifi;
    this.mac_ble = mac_ble;
    this.sn = sn;
    this.firmware_ver = firmware_ver;
    this.hardware_ver = hardware_ver;
    this.burn_flag = burn_flag;
    this.source = source;
    this.ext_data_ver = ext_data_ver;
    this.ext_data = ext_data;
    this.last_remote_firmware = last_remote_firmware;
    this.last_remote_hardware = last_remote_hardware;
    this.last_ota_path = last_ota_path;
  }

  /**
   * Reads in writeToParcel's order. A 0 first byte means keyId was null, and the next value is the
   * id string.
   */
  protected DeviceInfo(Parcel in) {
    if (in.readByte() == 0) {
      keyId = null;
    } else {
      keyId = in.readLong();
    }
    this.id = in.readString();
    this.name = in.readString();
    this.mac = in.readString();
    this.rssi = in.readInt();
    this.device_type = in.readInt();
    this.communication_type = in.readInt();
    this.created_at = in.readString();
    this.updated_at = in.readString();
    this.device_id = in.readString();
    this.remark_name = in.readString();
    this.product_id = in.readString();
    this.mac_wifi = in.readString();
    this.mac_ble = in.readString();
    this.sn = in.readString();
    this.firmware_ver = in.readString();
    this.hardware_ver = in.readString();
    this.burn_flag = in.readInt();
    this.source = in.readInt();
    this.ext_data_ver = in.readInt();
    this.ext_data = in.readString();
    this.last_remote_firmware = in.readString();
    this.last_remote_hardware = in.readString();
    this.last_ota_path = in.readString();
  }

  /**
   * Android finds this public static final CREATOR field to rebuild DeviceInfo from a parcel.
   * newArray returns an array of nulls for the framework to fill.
   */
  public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
    @Override
    public DeviceInfo createFromParcel(Parcel source) {
      return new DeviceInfo(source);
    }

    @Override
    public DeviceInfo[] newArray(int size) {
      return new DeviceInfo[size];
    }
  };
}

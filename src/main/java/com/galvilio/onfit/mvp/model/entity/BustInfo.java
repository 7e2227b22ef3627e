/*
 * Holds one record of body girth measurements (shoudler, upperarmgirth, bust, waistline, hipline,
 * thighgirth, calfgirth, neck) with identifiers, timestamps, date strings, and sync and source
 * metadata, and moves it between Android components as a Parcelable. writeToParcel writes every
 * field in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * exactly that order, so the two must change together. The nullable Long and Integer fields travel
 * behind a one-byte presence flag, while primitives and Strings are written directly. An instance
 * can also start empty and be filled through setters, or be built in one call with every field.
 */
package com.galvilio.onfit.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BustInfo implements Parcelable {

  /**
   * Boxed so an absent id can be told apart from 0. girthId, suid, uid and synchronize are the
   * only fields that need the presence byte when parceled.
   */
  private Long girthId;
  private Long suid;
  private Long uid;
  /**
   * Primitive timestamps are 0 after the empty constructor, and they are always written to the
   * parcel without a flag.
   */
  private long createTime;
  private long uploadTime;
  private int shoudler;
  private int upperarmgirth;
  private int bust;
  private int waistline;
  private int hipline;
  private int thighgirth;
  private int calfgirth;
  private int neck;
  private String day;
  private String month;
  private String year;
  /**
   * Nullable like the ids. Null survives a parcel round trip because a 0 flag is written in place
   * of the value.
   */
  private Integer synchronize;
  private String key;
  private String fromDevice;
  private String appVersion;
  private String data_id;
  private String device_id;
  private long measured_time;
  private int unit;
  private long is_deleted;
  private int measure_mode;
  private int precision_cm;
  private int precision_in;
  private String ext_data;

  /**
   * Rebuilds the object from a parcel written by writeToParcel. Each read consumes the next value,
   * so reading one field out of order shifts every later field onto the wrong data.
   */
  protected BustInfo(Parcel in) {
    // Flag 0 means the writer had null and wrote no long after it, so the next byte read is suid's
    // flag. Any other value means a long follows; for example, girthId 5 arrives as flag 1 then 5.
    if (in.readByte() == 0) {
      girthId = null;
    } else {
      girthId = in.readLong();
    }
    if (in.readByte() == 0) {
      suid = null;
    } else {
      suid = in.readLong();
    }
    if (in.readByte() == 0) {
      uid = null;
    } else {
      uid = in.readLong();
    }
    // From here on, values are read unconditionally, matching the unflagged writes.
    createTime = in.readLong();
    uploadTime = in.readLong();
    shoudler = in.readInt();
    upperarmgirth = in.readInt();
    bust = in.readInt();
    waistline = in.readInt();
    hipline = in.readInt();
    thighgirth = in.readInt();
    calfgirth = in.readInt();
    neck = in.readInt();
    // readString returns null where writeString was given null, so these date strings may be null
    // after unparceling.
    day = in.readString();
    month = in.readString();
    year = in.readString();
    // synchronize sits between year and key in the stream, so its flag must be read at exactly
    // this point.
    if (in.readByte() == 0) {
      synchronize = null;
    } else {
      synchronize = in.readInt();
    }
    key = in.readString();
    fromDevice = in.readString();
    appVersion = in.readString();
    data_id = in.readString();
    device_id = in.readString();
    measured_time = in.readLong();
    unit = in.readInt();
    is_deleted = in.readLong();
    measure_mode = in.readInt();
    precision_cm = in.readInt();
    precision_in = in.readInt();
    ext_data = in.readString();
  }

  /**
   * Android finds this public static final field named CREATOR to unparcel BustInfo, including
   * inside lists and arrays.
   */
  public static final Creator<BustInfo> CREATOR = new Creator<BustInfo>() {
    @Override
    public BustInfo createFromParcel(Parcel in) {
      return new BustInfo(in);
    }

    // Returns an array of the requested length whose slots are all null, for the framework to
    // fill.
    @Override
    public BustInfo[] newArray(int size) {
      return new BustInfo[size];
    }
  };

  public String getAppVersion() {
    return appVersion;
  }

  public int getBust() {
    return bust;
  }

  public int getCalfgirth() {
    return calfgirth;
  }

  public long getCreateTime() {
    return createTime;
  }

  public String getData_id() {
    return data_id;
  }

  public String getDay() {
    return day;
  }

  public String getDevice_id() {
    return device_id;
  }

  public String getExt_data() {
    return ext_data;
  }

  public String getFromDevice() {
    return fromDevice;
  }

  public Long getGirthId() {
    return girthId;
  }

  public int getHipline() {
    return hipline;
  }

  public long getIs_deleted() {
    return is_deleted;
  }

  public String getKey() {
    return key;
  }

  public int getMeasure_mode() {
    return measure_mode;
  }

  public long getMeasured_time() {
    return measured_time;
  }

  public String getMonth() {
    return month;
  }

  public int getNeck() {
    return neck;
  }

  public int getPrecision_cm() {
    return precision_cm;
  }

  public int getPrecision_in() {
    return precision_in;
  }

  public int getShoudler() {
    return shoudler;
  }

  public Long getSuid() {
    return suid;
  }

  public Integer getSynchronize() {
    return synchronize;
  }

  public int getThighgirth() {
    return thighgirth;
  }

  public Long getUid() {
    return uid;
  }

  public int getUnit() {
    return unit;
  }

  public long getUploadTime() {
    return uploadTime;
  }

  public int getUpperarmgirth() {
    return upperarmgirth;
  }

  public int getWaistline() {
    return waistline;
  }

  public String getYear() {
    return year;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public void setBust(int bust) {
    this.bust = bust;
  }

  public void setCalfgirth(int calfgirth) {
    this.calfgirth = calfgirth;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public void setData_id(String data_id) {
    this.data_id = data_id;
  }

  public void setDay(String day) {
    this.day = day;
  }

  public void setDevice_id(String device_id) {
    this.device_id = device_id;
  }

  public void setExt_data(String ext_data) {
    this.ext_data = ext_data;
  }

  public void setFromDevice(String fromDevice) {
    this.fromDevice = fromDevice;
  }

  public void setGirthId(Long girthId) {
    this.girthId = girthId;
  }

  public void setHipline(int hipline) {
    this.hipline = hipline;
  }

  public void setIs_deleted(long is_deleted) {
    this.is_deleted = is_deleted;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public void setMeasure_mode(int measure_mode) {
    this.measure_mode = measure_mode;
  }

  public void setMeasured_time(long measured_time) {
    this.measured_time = measured_time;
  }

  public void setMonth(String month) {
    this.month = month;
  }

  public void setNeck(int neck) {
    this.neck = neck;
  }

  public void setPrecision_cm(int precision_cm) {
    this.precision_cm = precision_cm;
  }

  public void setPrecision_in(int precision_in) {
    this.precision_in = precision_in;
  }

  public void setShoudler(int shoudler) {
    this.shoudler = shoudler;
  }

  public void setSuid(Long suid) {
    this.suid = suid;
  }

  public void setSynchronize(Integer synchronize) {
    this.synchronize = synchronize;
  }

  public void setThighgirth(int thighgirth) {
    this.thighgirth = thighgirth;
  }

  public void setUid(Long uid) {
    this.uid = uid;
  }

  public void setUnit(int unit) {
    this.unit = unit;
  }

  public void setUploadTime(long uploadTime) {
    this.uploadTime = uploadTime;
  }

  public void setUpperarmgirth(int upperarmgirth) {
    this.upperarmgirth = upperarmgirth;
  }

  public void setWaistline(int waistline) {
    this.waistline = waistline;
  }

  public void setYear(String year) {
    this.year = year;
  }

  /**
   * Assigns every argument straight to its field with no checks. Null is accepted for the boxed
   * and String parameters, and any int is accepted for the measurements.
   */
  public BustInfo(Long girthId, Long suid, Long uid, long createTime, long uploadTime, int shoudler, int upperarmgirth, int bust, int waistline, int hipline, int thighgirth, int calfgirth, int neck, String day, String month, String year, Integer synchronize, String key, String fromDevice, String appVersion, String data_id, String device_id, long measured_time, int unit, long is_deleted, int measure_mode, int precision_cm, int precision_in, String ext_data) {
    this.girthId = girthId;
    this.suid = suid;
    this.uid = uid;
    this.createTime = createTime;
    this.uploadTime = uploadTime;
    this.shoudler = shoudler;
    this.upperarmgirth = upperarmgirth;
    this.bust = bust;
    this.waistline = waistline;
    this.hipline = hipline;
    this.thighgirth = thighgirth;
    this.calfgirth = calfgirth;
    this.neck = neck;
    this.day = day;
    this.month = month;
    this.year = year;
    this.synchronize = synchronize;
    this.key = key;
    this.fromDevice = fromDevice;
    this.appVersion = appVersion;
    this.data_id = data_id;
    this.device_id = device_id;
    this.measured_time = measured_time;
    this.unit = unit;
    this.is_deleted = is_deleted;
    this.measure_mode = measure_mode;
    this.precision_cm = precision_cm;
    this.precision_in = precision_in;
    this.ext_data = ext_data;
  }

  /**
   * Leaves boxed and String fields null and primitives 0. writeToParcel handles these nulls.
   */
  public BustInfo() {
  }

  /**
   * Returns 0 because no file descriptors are among the parceled fields.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes fields in the order the Parcel constructor reads them. A new field must be added at the
   * same position in both.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes 0 alone for null, or 1 followed by the long. This is needed because unboxing a null
    // Long for writeLong would throw NullPointerException.
    if (girthId == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeLong(girthId);
    }
    if (suid == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeLong(suid);
    }
    if (uid == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeLong(uid);
    }
    dest.writeLong(createTime);
    dest.writeLong(uploadTime);
    dest.writeInt(shoudler);
    dest.writeInt(upperarmgirth);
    dest.writeInt(bust);
    dest.writeInt(waistline);
    dest.writeInt(hipline);
    dest.writeInt(thighgirth);
    dest.writeInt(calfgirth);
    dest.writeInt(neck);
    dest.writeString(day);
    dest.writeString(month);
    dest.writeString(year);
    // Uses the same flag scheme for the boxed Integer, so unboxing never meets null.
    if (synchronize == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeInt(synchronize);
    }
    dest.writeString(key);
    dest.writeString(fromDevice);
    dest.writeString(appVersion);
    dest.writeString(data_id);
    dest.writeString(device_id);
    dest.writeLong(measured_time);
    dest.writeInt(unit);
    dest.writeLong(is_deleted);
    dest.writeInt(measure_mode);
    dest.writeInt(precision_cm);
    dest.writeInt(precision_in);
    // Last value in the stream; the Parcel constructor also ends with ext_data.
    dest.writeString(ext_data);
  }
}

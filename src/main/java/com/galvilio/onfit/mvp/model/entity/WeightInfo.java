/*
 * Holds one weighing record as a large mutable bean that can be copied (clone), logged (toString)
 * and moved between Android components (Parcelable). The parcel format is positional:
 * writeToParcel and the Parcel constructor walk the same fields in the same order. Four nullable
 * Longs (id, suid, uid, is_deleted) each sit behind a presence byte, three booleans travel as
 * single bytes, four values as floats and the rest as doubles, ints, longs and strings. romkg,
 * noBfr and hrIndex are not in the column constructor but are parcelled, so they survive a trip
 * between screens. CREATOR rebuilds instances from a Parcel through that constructor.
 */
package com.galvilio.onfit.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One weighing of one member: weight and the body-composition values derived from it, stored in
 * table WEIGHT_INFO, sent to and received from the server (Gson), and passed between screens as a
 * Parcelable. romkg, noBfr and hrIndex are derived values kept in memory only.
 */
public class WeightInfo implements Parcelable, Cloneable {
    /**
     * Boxed local key; null on a new record and parcelled behind a presence byte.
     */
    private Long id;
    private Long suid;
    /**
     * uid is a Long here, unlike the primitive uid of User and BindInfo, so it can be null and
     * needs a presence byte when parcelled.
     */
    private Long uid;
    /**
     * Weight in kg, lb and g are separate fields; setting one does not update the others.
     */
    private double weight_kg;
    private double weight_lb;
    private double bmi;
    private double bfr;
    private double sfr;
    /**
     * uvi, bmr, bodyage and adc are floats while the values around them are doubles, so the parcel
     * methods must use float calls for exactly these four.
     */
    private float uvi;
    private double rom;
    private float bmr;
    private double bm;
    private double vwc;
    private float bodyage;
    private double pp;
    private float adc;
    /**
     * A primitive long written with writeLong; this class does not interpret its unit.
     */
    private long measured_time;
    private double rosm;
    /**
     * An int; hrIndex below holds the value derived from it, and setting hr does not update
     * hrIndex.
     */
    private int hr;
    private String device_id;
    private double weight_g;
    private String data_id;
    /**
     * A boxed Long, unlike the int is_deleted of BindInfo and User, so it may be null and needs a
     * presence byte.
     */
    private Long is_deleted;
    private int kg_scale_division;
    private int lb_scale_division;
    /**
     * An int status that is written and read as given; nothing here changes it.
     */
    private int synchronize;
    /**
     * A long rather than an int, so the parcel uses writeLong and readLong for it.
     */
    private long type;
    private String key;
    /**
     * Backs two accessor pairs, getIsChoose/setIsChoose and isChoose/setChoose, which all read or
     * write this same field.
     */
    private boolean isChoose;
    /**
     * Set through either setIsSupportHR or setSupportHR; both assign this field.
     */
    private boolean isSupportHR;
    private int electrode;
    /**
     * balance_data_id, imp_data_id and gravity_data_id are string links to related records;
     * nothing here checks that they resolve.
     */
    private String balance_data_id;
    private String imp_data_id;
    private String gravity_data_id;
    private int data_calc_type;
    /**
     * week, month and year are stored strings; setting measured_time does not change them.
     */
    private String week;
    private String month;
    private String year;
    /**
     * dataStatus, bfa_type and bodyType are int codes stored as given, with no range check.
     */
    private int dataStatus;
    private int bfa_type;
    /**
     * adc_list, app_ver, ext_data and ext_support are opaque strings to this class.
     */
    private String adc_list;
    private String app_ver;
    private String ext_data;
    private int bodyType;
    private String ext_support;
    /**
     * bfrKg, rosmKg, vwcKg and ppKg are stored alongside bfr, rosm, vwc and pp; each is set on its
     * own, and nothing here recomputes one from the other.
     */
    private double bfrKg;
    private double healthWeight;
    private double rosmKg;
    private double vwcKg;
    private double ppKg;
    /**
     * whr, mt and bodyTypeValue are doubles with no derivation in this class.
     */
    private double whr;
    private double mt;
    private double bodyTypeValue;
    /**
     * A boolean flag, parcelled as a single byte like isChoose and isSupportHR.
     */
    private boolean hasReCal;
    /**
     * Muscle mass in kg, derived from rom and the weight; not stored.
     */
    private double romkg;
    /**
     * Fat-free mass in kg, derived from bfr and the weight; not stored.
     */
    private double noBfr;
    /**
     * Heart-rate index derived from hr; not stored.
     */
    private double hrIndex;

    /**
     * Leaves the four boxed Longs and every string null, the numbers 0 and the booleans false.
     */
    public WeightInfo() {
    }

    /**
     * Takes every stored column, in the column order of WeightInfoDao.
     */
    public WeightInfo(Long id, Long suid, Long uid, double weight_kg, double weight_lb, double bmi, double bfr, double sfr, float uvi, double rom, float bmr, double bm, double vwc, float bodyage, double pp, float adc, long measured_time, double rosm, int hr, String device_id, double weight_g, String data_id, Long is_deleted, int kg_scale_division, int lb_scale_division, int synchronize, long type, String key, boolean isChoose, boolean isSupportHR, int electrode, String balance_data_id, String imp_data_id, String gravity_data_id, int data_calc_type, String week, String month, String year, int dataStatus, int bfa_type, String adc_list, String app_ver, String ext_data, int bodyType, String ext_support, double bfrKg, double healthWeight, double rosmKg, double vwcKg, double ppKg, double whr, double mt, double bodyTypeValue, boolean hasReCal) {
        // Copies each argument unchanged; romkg, noBfr and hrIndex are not parameters, so they
        // stay 0.0 until their setters run.
        this.id = id;
        this.suid = suid;
        this.uid = uid;
        this.weight_kg = weight_kg;
        this.weight_lb = weight_lb;
        this.bmi = bmi;
        this.bfr = bfr;
        this.sfr = sfr;
        this.uvi = uvi;
        this.rom = rom;
        this.bmr = bmr;
        this.bm = bm;
        this.vwc = vwc;
        this.bodyage = bodyage;
        this.pp = pp;
        this.adc = adc;
        this.measured_time = measured_time;
        this.rosm = rosm;
        this.hr = hr;
        this.device_id = device_id;
        this.weight_g = weight_g;
        this.data_id = data_id;
        this.is_deleted = is_deleted;
        this.kg_scale_division = kg_scale_division;
        this.lb_scale_division = lb_scale_division;
        this.synchronize = synchronize;
        this.type = type;
        this.key = key;
        this.isChoose = isChoose;
        this.isSupportHR = isSupportHR;
        this.electrode = electrode;
        this.balance_data_id = balance_data_id;
        this.imp_data_id = imp_data_id;
        this.gravity_data_id = gravity_data_id;
        this.data_calc_type = data_calc_type;
        this.week = week;
        this.month = month;
        this.year = year;
        this.dataStatus = dataStatus;
        this.bfa_type = bfa_type;
        this.adc_list = adc_list;
        this.app_ver = app_ver;
        this.ext_data = ext_data;
        this.bodyType = bodyType;
        this.ext_support = ext_support;
        this.bfrKg = bfrKg;
        this.healthWeight = healthWeight;
        this.rosmKg = rosmKg;
        this.vwcKg = vwcKg;
        this.ppKg = ppKg;
        this.whr = whr;
        this.mt = mt;
        this.bodyTypeValue = bodyTypeValue;
        this.hasReCal = hasReCal;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSuid() {
        return this.suid;
    }

    public void setSuid(Long suid) {
        this.suid = suid;
    }

    public Long getUid() {
        return this.uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public double getWeight_kg() {
        return this.weight_kg;
    }

    /**
     * Stores only kg; weight_lb, weight_g and the derived romkg and noBfr keep their old values.
     */
    public void setWeight_kg(double weight_kg) {
        this.weight_kg = weight_kg;
    }

    public double getWeight_lb() {
        return this.weight_lb;
    }

    public void setWeight_lb(double weight_lb) {
        this.weight_lb = weight_lb;
    }

    public double getBmi() {
        return this.bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public double getBfr() {
        return this.bfr;
    }

    public void setBfr(double bfr) {
        this.bfr = bfr;
    }

    public double getSfr() {
        return this.sfr;
    }

    public void setSfr(double sfr) {
        this.sfr = sfr;
    }

    public float getUvi() {
        return this.uvi;
    }

    public void setUvi(float uvi) {
        this.uvi = uvi;
    }

    public double getRom() {
        return this.rom;
    }

    public void setRom(double rom) {
        this.rom = rom;
    }

    public float getBmr() {
        return this.bmr;
    }

    public void setBmr(float bmr) {
        this.bmr = bmr;
    }

    public double getBm() {
        return this.bm;
    }

    public void setBm(double bm) {
        this.bm = bm;
    }

    public double getVwc() {
        return this.vwc;
    }

    public void setVwc(double vwc) {
        this.vwc = vwc;
    }

    public float getBodyage() {
        return this.bodyage;
    }

    public void setBodyage(float bodyage) {
        this.bodyage = bodyage;
    }

    public double getPp() {
        return this.pp;
    }

    public void setPp(double pp) {
        this.pp = pp;
    }

    public float getAdc() {
        return this.adc;
    }

    public void setAdc(float adc) {
        this.adc = adc;
    }

    public long getMeasured_time() {
        return this.measured_time;
    }

    public void setMeasured_time(long measured_time) {
        this.measured_time = measured_time;
    }

    public double getRosm() {
        return this.rosm;
    }

    public void setRosm(double rosm) {
        this.rosm = rosm;
    }

    public int getHr() {
        return this.hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public String getDevice_id() {
        return this.device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public double getWeight_g() {
        return this.weight_g;
    }

    public void setWeight_g(double weight_g) {
        this.weight_g = weight_g;
    }

    public String getData_id() {
        return this.data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public Long getIs_deleted() {
        return this.is_deleted;
    }

    public void setIs_deleted(Long is_deleted) {
        this.is_deleted = is_deleted;
    }

    public int getKg_scale_division() {
        return this.kg_scale_division;
    }

    public void setKg_scale_division(int kg_scale_division) {
        this.kg_scale_division = kg_scale_division;
    }

    public int getLb_scale_division() {
        return this.lb_scale_division;
    }

    public void setLb_scale_division(int lb_scale_division) {
        this.lb_scale_division = lb_scale_division;
    }

    public int getSynchronize() {
        return this.synchronize;
    }

    public void setSynchronize(int synchronize) {
        this.synchronize = synchronize;
    }

    public long getType() {
        return this.type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * A bean-style getter named after the field; isChoose() further down returns the same value.
     */
    public boolean getIsChoose() {
        return this.isChoose;
    }

    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public boolean getIsSupportHR() {
        return this.isSupportHR;
    }

    public void setIsSupportHR(boolean isSupportHR) {
        this.isSupportHR = isSupportHR;
    }

    public int getElectrode() {
        return this.electrode;
    }

    public void setElectrode(int electrode) {
        this.electrode = electrode;
    }

    public String getBalance_data_id() {
        return this.balance_data_id;
    }

    public void setBalance_data_id(String balance_data_id) {
        this.balance_data_id = balance_data_id;
    }

    public String getImp_data_id() {
        return this.imp_data_id;
    }

    public void setImp_data_id(String imp_data_id) {
        this.imp_data_id = imp_data_id;
    }

    public String getGravity_data_id() {
        return this.gravity_data_id;
    }

    public void setGravity_data_id(String gravity_data_id) {
        this.gravity_data_id = gravity_data_id;
    }

    public int getData_calc_type() {
        return this.data_calc_type;
    }

    public void setData_calc_type(int data_calc_type) {
        this.data_calc_type = data_calc_type;
    }

    public String getWeek() {
        return this.week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getMonth() {
        return this.month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return this.year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getDataStatus() {
        return this.dataStatus;
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    public int getBfa_type() {
        return this.bfa_type;
    }

    public void setBfa_type(int bfa_type) {
        this.bfa_type = bfa_type;
    }

    public String getAdc_list() {
        return this.adc_list;
    }

    public void setAdc_list(String adc_list) {
        this.adc_list = adc_list;
    }

    public String getApp_ver() {
        return this.app_ver;
    }

    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }

    public String getExt_data() {
        return this.ext_data;
    }

    public void setExt_data(String ext_data) {
        this.ext_data = ext_data;
    }

    public int getBodyType() {
        return this.bodyType;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public String getExt_support() {
        return this.ext_support;
    }

    public void setExt_support(String ext_support) {
        this.ext_support = ext_support;
    }

    public double getBfrKg() {
        return this.bfrKg;
    }

    public void setBfrKg(double bfrKg) {
        this.bfrKg = bfrKg;
    }

    public double getHealthWeight() {
        return this.healthWeight;
    }

    public void setHealthWeight(double healthWeight) {
        this.healthWeight = healthWeight;
    }

    public double getRosmKg() {
        return this.rosmKg;
    }

    public void setRosmKg(double rosmKg) {
        this.rosmKg = rosmKg;
    }

    public double getVwcKg() {
        return this.vwcKg;
    }

    public void setVwcKg(double vwcKg) {
        this.vwcKg = vwcKg;
    }

    public double getPpKg() {
        return this.ppKg;
    }

    public void setPpKg(double ppKg) {
        this.ppKg = ppKg;
    }

    public double getWhr() {
        return this.whr;
    }

    public void setWhr(double whr) {
        this.whr = whr;
    }

    public double getMt() {
        return this.mt;
    }

    public void setMt(double mt) {
        this.mt = mt;
    }

    public double getBodyTypeValue() {
        return this.bodyTypeValue;
    }

    public void setBodyTypeValue(double bodyTypeValue) {
        this.bodyTypeValue = bodyTypeValue;
    }

    public boolean getHasReCal() {
        return this.hasReCal;
    }

    public void setHasReCal(boolean hasReCal) {
        this.hasReCal = hasReCal;
    }

    /**
     * Returns 0.0 unless setRomkg was called or the value arrived in a parcel, since no column or
     * constructor argument fills it.
     */
    public double getRomkg() {
        return this.romkg;
    }

    public void setRomkg(double romkg) {
        this.romkg = romkg;
    }

    public double getNoBfr() {
        return this.noBfr;
    }

    public void setNoBfr(double noBfr) {
        this.noBfr = noBfr;
    }

    public double getHrIndex() {
        return this.hrIndex;
    }

    public void setHrIndex(double hrIndex) {
        this.hrIndex = hrIndex;
    }

    /** Same as getIsChoose, under the name the list adapters use. */
    public boolean isChoose() {
        return this.isChoose;
    }

    /**
     * Writes the same field as setIsChoose, so either name can be used.
     */
    public void setChoose(boolean choose) {
        this.isChoose = choose;
    }

    /**
     * Writes the same field as setIsSupportHR.
     */
    public void setSupportHR(boolean supportHR) {
        this.isSupportHR = supportHR;
    }

    /**
     * Shallow copy: every field is a primitive, a boxed number or a String, so the copy shares no
     * mutable state with this record.
     */
    @Override
    public WeightInfo clone() {
        try {
            // Object.clone copies every field, including the three derived values that the column
            // constructor leaves out.
            return (WeightInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable while the class implements Cloneable; AssertionError turns the checked
            // exception into an error if that ever changes.
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        // Prints only the ids, data_id, measured_time, weight_kg, bfr and synchronize; editing it
        // does not affect parcelling.
        return "WeightInfo{id=" + id + ", uid=" + uid + ", suid=" + suid + ", data_id=" + data_id
                + ", measured_time=" + measured_time + ", weight_kg=" + weight_kg + ", bfr=" + bfr
                + ", synchronize=" + synchronize + "}";
    }

    @Override
    public int describeContents() {
        // Zero, because only numbers, strings and bytes are written and no file descriptors.
        return 0;
    }

    /**
     * Writes every field in declaration order; a nullable number is preceded by a presence byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: a null id, suid 3 and uid 9 write byte 0, then byte 1 and long 3, then byte 1
        // and long 9, before weight_kg.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        if (this.suid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.suid);
        }
        if (this.uid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.uid);
        }
        // From here on, each writeDouble must meet a readDouble in the same position on the
        // reading side.
        dest.writeDouble(this.weight_kg);
        dest.writeDouble(this.weight_lb);
        dest.writeDouble(this.bmi);
        dest.writeDouble(this.bfr);
        dest.writeDouble(this.sfr);
        // One of the four floats; the reader must call readFloat at this same position.
        dest.writeFloat(this.uvi);
        dest.writeDouble(this.rom);
        dest.writeFloat(this.bmr);
        dest.writeDouble(this.bm);
        dest.writeDouble(this.vwc);
        dest.writeFloat(this.bodyage);
        dest.writeDouble(this.pp);
        dest.writeFloat(this.adc);
        // measured_time goes out as a full long.
        dest.writeLong(this.measured_time);
        dest.writeDouble(this.rosm);
        dest.writeInt(this.hr);
        dest.writeString(this.device_id);
        dest.writeDouble(this.weight_g);
        dest.writeString(this.data_id);
        // is_deleted is the fourth nullable Long and gets the same presence byte as the ids.
        if (this.is_deleted == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.is_deleted);
        }
        dest.writeInt(this.kg_scale_division);
        dest.writeInt(this.lb_scale_division);
        dest.writeInt(this.synchronize);
        // Written as a long to match readLong on the reading side.
        dest.writeLong(this.type);
        dest.writeString(this.key);
        // Booleans become 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.isChoose ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSupportHR ? (byte) 1 : (byte) 0);
        dest.writeInt(this.electrode);
        dest.writeString(this.balance_data_id);
        dest.writeString(this.imp_data_id);
        dest.writeString(this.gravity_data_id);
        dest.writeInt(this.data_calc_type);
        dest.writeString(this.week);
        dest.writeString(this.month);
        dest.writeString(this.year);
        dest.writeInt(this.dataStatus);
        dest.writeInt(this.bfa_type);
        dest.writeString(this.adc_list);
        dest.writeString(this.app_ver);
        dest.writeString(this.ext_data);
        dest.writeInt(this.bodyType);
        dest.writeString(this.ext_support);
        dest.writeDouble(this.bfrKg);
        dest.writeDouble(this.healthWeight);
        dest.writeDouble(this.rosmKg);
        dest.writeDouble(this.vwcKg);
        dest.writeDouble(this.ppKg);
        dest.writeDouble(this.whr);
        dest.writeDouble(this.mt);
        dest.writeDouble(this.bodyTypeValue);
        dest.writeByte(this.hasReCal ? (byte) 1 : (byte) 0);
        // The derived in-memory values go last, so they cross the parcel even though the column
        // constructor ignores them.
        dest.writeDouble(this.romkg);
        dest.writeDouble(this.noBfr);
        dest.writeDouble(this.hrIndex);
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected WeightInfo(Parcel in) {
        // Follows the writer's order exactly; a presence byte of 0 leaves the Long null and
        // consumes no long.
        this.id = in.readByte() == 0 ? null : in.readLong();
        this.suid = in.readByte() == 0 ? null : in.readLong();
        this.uid = in.readByte() == 0 ? null : in.readLong();
        this.weight_kg = in.readDouble();
        this.weight_lb = in.readDouble();
        this.bmi = in.readDouble();
        this.bfr = in.readDouble();
        this.sfr = in.readDouble();
        // readFloat here and at bmr, bodyage and adc, to match the four writeFloat calls.
        this.uvi = in.readFloat();
        this.rom = in.readDouble();
        this.bmr = in.readFloat();
        this.bm = in.readDouble();
        this.vwc = in.readDouble();
        this.bodyage = in.readFloat();
        this.pp = in.readDouble();
        this.adc = in.readFloat();
        this.measured_time = in.readLong();
        this.rosm = in.readDouble();
        this.hr = in.readInt();
        this.device_id = in.readString();
        this.weight_g = in.readDouble();
        this.data_id = in.readString();
        // The fourth presence byte, read between data_id and kg_scale_division just as it was
        // written.
        this.is_deleted = in.readByte() == 0 ? null : in.readLong();
        this.kg_scale_division = in.readInt();
        this.lb_scale_division = in.readInt();
        this.synchronize = in.readInt();
        this.type = in.readLong();
        this.key = in.readString();
        // Any non-zero byte is read as true.
        this.isChoose = in.readByte() != 0;
        this.isSupportHR = in.readByte() != 0;
        this.electrode = in.readInt();
        this.balance_data_id = in.readString();
        this.imp_data_id = in.readString();
        this.gravity_data_id = in.readString();
        this.data_calc_type = in.readInt();
        this.week = in.readString();
        this.month = in.readString();
        this.year = in.readString();
        this.dataStatus = in.readInt();
        this.bfa_type = in.readInt();
        this.adc_list = in.readString();
        this.app_ver = in.readString();
        this.ext_data = in.readString();
        this.bodyType = in.readInt();
        this.ext_support = in.readString();
        this.bfrKg = in.readDouble();
        this.healthWeight = in.readDouble();
        this.rosmKg = in.readDouble();
        this.vwcKg = in.readDouble();
        this.ppKg = in.readDouble();
        this.whr = in.readDouble();
        this.mt = in.readDouble();
        this.bodyTypeValue = in.readDouble();
        this.hasReCal = in.readByte() != 0;
        // Read last, as they were written last; a new field must be added at the same position in
        // both methods.
        this.romkg = in.readDouble();
        this.noBfr = in.readDouble();
        this.hrIndex = in.readDouble();
    }

    /**
     * Android looks this field up by name when rebuilding a WeightInfo from a Parcel.
     */
    public static final Creator<WeightInfo> CREATOR = new Creator<WeightInfo>() {
        @Override
        public WeightInfo createFromParcel(Parcel source) {
            return new WeightInfo(source);
        }

        @Override
        public WeightInfo[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new WeightInfo[size];
        }
    };
}

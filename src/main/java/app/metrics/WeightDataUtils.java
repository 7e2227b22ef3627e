/*
 * Static helpers for weight-scale records and the user, device and setting data around them; the
 * class keeps no state of its own and reads shared state from MKHelper and from GreenDaoManager,
 * usually for the uid that MKHelper returns. One group reads and checks measured values: it parses
 * and joins comma lists, resets composition fields, tests impedance and ADC values for positivity
 * and decides when electrode data can be used. Another group turns a record into other forms, such
 * as a HealthData sample with clamped derived masses, an ordered list of metric types for display,
 * or a copy of device or setting fields. A third looks up bound devices to classify them or find a
 * model, and matches a new weight to a family member whose latest stored weight is within 2 kg
 * before having WeightManager recalculate it.
 */
package app.metrics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.compare.DeviceType;
import app.scale2.WeightManager;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;

import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.app.utils.GsonUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.DeviceExtInfo;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.ProductInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.UserSettingEntity;
import com.galvilio.onfit.mvp.model.entity.UserSettingEntity2;
import com.galvilio.onfit.mvp.model.entity.VideoInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.samsung.android.sdk.healthdata.HealthData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.timber.LogRoot;

/**
 * Holds no fields and only static methods, so callers use it without creating an instance.
 */
public abstract class WeightDataUtils {

    public static boolean isValidEmail(String email) {
        String rgx = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";
        Pattern p = Pattern.compile(rgx);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Each value goes through NumberRounding.roundToOneDecimal before it is appended, so the
     * string holds rounded values, not the raw doubles; a null or empty list gives "".
     */
    public static String joinDoubles(List<Double> doubles) {
        if (doubles != null && doubles.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (Double aDouble : doubles) {
                stringBuffer.append(NumberRounding.roundToOneDecimal(aDouble)).append(",");
            }
            String val_str = stringBuffer.toString();
            // Every element appended a comma, so cutting the last character leaves "a,b" rather
            // than "a,b,". The list holds at least one element here, so the string is never empty
            // when cut.
            return val_str.substring(0, val_str.length() - 1);
        }
        return "";
    }


    /**
     * Mutates the given record in place and returns that same object: composition fields become 0
     * and imp_data_id becomes "", so that checks such as canUseElectrode and getElectrodeInfo no
     * longer see data for it.
     */
    public static WeightInfo resetWeightInfo(WeightInfo weightInfo,ICWeightData weightData) {
        weightInfo.setBfr(0);
        weightInfo.setAdc(0);
        // With no weightData, hr keeps whatever value the record already held; only then is it
        // left untouched.
        if( null != weightData )
        {
            weightInfo.setHr(weightData.o);
        }
        weightInfo.setUvi(0);
        weightInfo.setBmr(0);
        weightInfo.setSfr(0);
        weightInfo.setRom(0);
        weightInfo.setBm(0);
        weightInfo.setVwc(0);
        weightInfo.setBodyage(0);
        weightInfo.setPp(0);
        weightInfo.setRosm(0);
        weightInfo.setImp_data_id("");
        return weightInfo;
    }

    /**
     * True only when the user's suid is in MKHelper's weight-only set and, through
     * hasFi2213Device, one of the current account's bound devices is an FI2213LB.
     */
    public static boolean isFi2213User(User user) {
        if( null == user )
        {
            return  false;
        }

        return MKHelper.containsOnlyMeasureWeight(user.getSuid()) && hasFi2213Device();
    }


    /**
     * Returns false early when MKHelper.isNoBfrDialogHidden() is true, when the age from the
     * birthday is under 10, or when the user's suid is weight-only; otherwise true when adc or bfr
     * is at most 1. For example, age 30, adc 500 and bfr 0.5 give true.
     */
    public static boolean assignValueToUint(WeightInfo weightInfo, User currentUser) {
        if (MKHelper.isNoBfrDialogHidden())
            return false;
        int age = DateUtils.calculateAge(currentUser.getBirthday());
        if (age < 10) {
            return false;
        }
        // The weight-only test comes before the adc and bfr tests, so a weight-only user gets
        // false even when both values are 0.
        if (MKHelper.containsOnlyMeasureWeight(currentUser.getSuid())) {
            return false;
        } else if (weightInfo.getAdc() <= 1) {
            return true;
        } else if (weightInfo.getBfr() <= 1) {
            return true;
        } else {
            return false;
        }
    }



    /**
     *
     * 解析成 List
     *
     * @param values
     * @return
     */
    public static List<Double> parseDoubleList(String values) {
        // Returns a new mutable list each call; null or "" gives an empty list instead of null.
        List<Double> list = new ArrayList<>();
        if (values == null || values.isEmpty())
            return new ArrayList<>();
        // String.split drops trailing empty pieces, so "1.5,2," gives [1.5, 2.0]; an empty piece
        // in the middle, as in "1,,2", reaches Double.parseDouble and throws
        // NumberFormatException.
        String[] split = values.split(",");
        for (String s : split) {
            list.add(Double.parseDouble(s));
        }
        return list;
    }


    /**
     * Copies only sn, model, firmware and hardware versions from deviceInfo; any other fields of a
     * passed-in deviceExtInfo keep their values. A null target is replaced with a new instance,
     * which is then returned.
     */
    public static DeviceExtInfo copyDeviceInfo(DeviceInfo deviceInfo,DeviceExtInfo deviceExtInfo) {
        if( null == deviceExtInfo )
        {
            deviceExtInfo = new DeviceExtInfo();
        }
        deviceExtInfo.setSn(deviceInfo.getSn());
        deviceExtInfo.setModel(deviceInfo.getModel());
        deviceExtInfo.setFirmware_ver(deviceInfo.getFirmware_ver());
        deviceExtInfo.setHardware_ver(deviceInfo.getHardware_ver());
        return deviceExtInfo;
    }


    /**
     * Builds one new WeightInfo per metric type, placed in display order: types 1, 2, 3 always
     * lead. With containsGroup8 the group is 5, 19, 7, 9 (only with containsMetricSet9), 25, 26,
     * 13, 14, 16, 18; without it the group is 15, 5, 6, 19, 7 (only with containsType9), 9, 10,
     * 11, 12. containsType47 adds 4 and 21. For example, a non-Korean language with every flag
     * false gives 1, 2, 3, 15, 5, 6, 19, 9, 10, 11, 12.
     */
    public static ArrayList<WeightInfo> buildWeightInfoTypes(boolean containsType9,
                                                             boolean containsType47,
                                                             boolean containsGroup8,
                                                             boolean containsMetricSet9) {
        ArrayList<WeightInfo> weightInfos = new ArrayList<>();
        WeightInfo weightInfoType1 = new WeightInfo();
        weightInfoType1.setType(1);
        WeightInfo weightInfoType2 = new WeightInfo();
        weightInfoType2.setType(2);
        WeightInfo weightInfoType3 = new WeightInfo();
        weightInfoType3.setType(3);
        WeightInfo weightInfoType5 = new WeightInfo();
        weightInfoType5.setType(5);
        WeightInfo weightInfoType6 = new WeightInfo();
        weightInfoType6.setType(6);
        WeightInfo weightInfoType7 = new WeightInfo();
        weightInfoType7.setType(7);
        WeightInfo weightInfoType18 = new WeightInfo();
        weightInfoType18.setType(19);
        WeightInfo weightInfoType10 = new WeightInfo();
        weightInfoType10.setType(9);
        WeightInfo weightInfoType11 = new WeightInfo();
        weightInfoType11.setType(10);
        WeightInfo weightInfoType12 = new WeightInfo();
        weightInfoType12.setType(11);
        WeightInfo weightInfoType13 = new WeightInfo();
        weightInfoType13.setType(12);
        WeightInfo weightInfoType14 = new WeightInfo();
        weightInfoType14.setType(15);
        WeightInfo weightInfoType8 = new WeightInfo();
        weightInfoType8.setType(4);
        WeightInfo weightInfoType20 = new WeightInfo();
        weightInfoType20.setType(25);
        WeightInfo weightInfoType9 = new WeightInfo();
        weightInfoType9.setType(21);
        WeightInfo weightInfoType19 = new WeightInfo();
        weightInfoType19.setType(18);
        WeightInfo weiInfoType24 = new WeightInfo();
        weiInfoType24.setType(26);
        WeightInfo weiInfoType15 = new WeightInfo();
        weiInfoType15.setType(13);
        WeightInfo weiInfoType17 = new WeightInfo();
        weiInfoType17.setType(16);
        WeightInfo weiInfoType16 = new WeightInfo();
        weiInfoType16.setType(14);

        // Needs an exact "ko", while fillHealthData tests language.contains("ko"). The two
        // branches differ only in where types 4 and 21 go: after the group here, right after type
        // 3 in the else branch.
        if ("ko".equals(MKHelper.getLanguage())) {
            weightInfos.add(weightInfoType1);
            weightInfos.add(weightInfoType2);
            weightInfos.add(weightInfoType3);
            if (containsGroup8) {
                weightInfos.add(weightInfoType5);
                weightInfos.add(weightInfoType18);
                weightInfos.add(weightInfoType7);
                if (containsMetricSet9) {
                    weightInfos.add(weightInfoType10);
                }
                weightInfos.add(weightInfoType20);
                weightInfos.add(weiInfoType24);
                weightInfos.add(weiInfoType15);
                weightInfos.add(weiInfoType16);
                weightInfos.add(weiInfoType17);
                weightInfos.add(weightInfoType19);
            } else {
                weightInfos.add(weightInfoType14);
                weightInfos.add(weightInfoType5);
                weightInfos.add(weightInfoType6);
                weightInfos.add(weightInfoType18);
                if (containsType9) {
                    weightInfos.add(weightInfoType7);
                }
                weightInfos.add(weightInfoType10);
                weightInfos.add(weightInfoType11);
                weightInfos.add(weightInfoType12);
                weightInfos.add(weightInfoType13);
            }
            if (containsType47) {
                weightInfos.add(weightInfoType8);
                weightInfos.add(weightInfoType9);
            }
        }else{
            weightInfos.add(weightInfoType1);
            weightInfos.add(weightInfoType2);
            weightInfos.add(weightInfoType3);
            if (containsType47) {
                weightInfos.add(weightInfoType8);
                weightInfos.add(weightInfoType9);
            }
            if (containsGroup8) {
                weightInfos.add(weightInfoType5);
                weightInfos.add(weightInfoType18);
                weightInfos.add(weightInfoType7);
                if (containsMetricSet9) {
                    weightInfos.add(weightInfoType10);
                }
                weightInfos.add(weightInfoType20);
                weightInfos.add(weiInfoType24);
                weightInfos.add(weiInfoType15);
                weightInfos.add(weiInfoType16);
                weightInfos.add(weiInfoType17);
                weightInfos.add(weightInfoType19);
            } else {
                weightInfos.add(weightInfoType14);
                weightInfos.add(weightInfoType5);
                weightInfos.add(weightInfoType6);
                weightInfos.add(weightInfoType18);
                if (containsType9) {
                    weightInfos.add(weightInfoType7);
                }
                weightInfos.add(weightInfoType10);
                weightInfos.add(weightInfoType11);
                weightInfos.add(weightInfoType12);
                weightInfos.add(weightInfoType13);
            }
        }

        return weightInfos;
    }

    /**
     * Adds type 3 to the base list, giving types 1, 2 and 3 in that order.
     */
    public static ArrayList<WeightInfo> buildDefaultWeightList() {
        ArrayList<WeightInfo> weightInfos = buildBaseWeightList();
        WeightInfo weightInfoType3 = new WeightInfo();
        weightInfoType3.setType(3);
        weightInfos.add(weightInfoType3);
        return weightInfos;
    }

    /**
     * Creates new WeightInfo objects on each call, so callers can change or extend the list
     * without affecting any other list.
     */
    public static ArrayList<WeightInfo> buildBaseWeightList() {
        ArrayList<WeightInfo> weightInfos = new ArrayList<>();
        WeightInfo weightInfoType1 = new WeightInfo();
        weightInfoType1.setType(1);
        WeightInfo weightInfoType2 = new WeightInfo();
        weightInfoType2.setType(2);
        weightInfos.add(weightInfoType1);
        weightInfos.add(weightInfoType2);
        return weightInfos;
    }

    /**
     * 将体重记录写入 Samsung Health 的 HealthData
     * @param weightInfo
     * @param mHealthData
     * @return
     */
    public static HealthData fillHealthData(WeightInfo weightInfo, HealthData mHealthData, boolean Is14Version) {
        // Fills the HealthData passed in and returns it. With Is14Version it writes deviceuuid, a
        // start and end time, the offset and heart_rate. Otherwise it writes datauuid, start time,
        // offset and weight, plus composition fields when the record has them. measured_time is in
        // seconds and is multiplied by 1000L to give milliseconds.
        if (Is14Version) {
            mHealthData.putString("deviceuuid", weightInfo.getData_id());
            Log.e("三星", "UUID原始 " + weightInfo.getData_id());
            mHealthData.putLong("start_time", weightInfo.getMeasured_time() * 1000L);
            // end_time is start plus 3 seconds; for measured_time 1000 this gives start 1000000
            // and end 1003000 ms.
            mHealthData.putLong("end_time", (weightInfo.getMeasured_time() + 3) * 1000L);
            Log.e("三星", "START_TIME 原始" + weightInfo.getMeasured_time() * 1000L);
            // The offset is taken at the measurement instant, not at the current time, so a record
            // from the other side of a daylight-saving change gets that day's offset.
            mHealthData.putLong("time_offset", getTimeZoneOffset(weightInfo.getMeasured_time() * 1000L));
            Log.e("三星", "TIME_OFFSET原始 " + getTimeZoneOffset(weightInfo.getMeasured_time() * 1000L));
            mHealthData.putFloat("heart_rate", weightInfo.getHr());
        } else {
            String s = MKHelper.getLanguage();
            float value;
            mHealthData.putString("datauuid", weightInfo.getData_id()); //UUID
            Log.e("三星", "UUID原始 " + weightInfo.getData_id());
            mHealthData.putLong("start_time", weightInfo.getMeasured_time() * 1000L);  //START_TIME
            Log.e("三星", "START_TIME 原始" + weightInfo.getMeasured_time() * 1000L);
            mHealthData.putLong("time_offset", getTimeZoneOffset(weightInfo.getMeasured_time() * 1000L));
            Log.e("三星", "TIME_OFFSET原始 " + getTimeZoneOffset(weightInfo.getMeasured_time() * 1000L));
            mHealthData.putFloat("weight", (float) weightInfo.getWeight_kg());   //体重
            Log.e("三星", "体重原始 " + (float) weightInfo.getWeight_kg());
            // Composition fields are written only when adc and bfr are both positive; a
            // weight-only record gets just id, time, offset and weight.
            if( weightInfo.getAdc() > 0 &&  weightInfo.getBfr() > 0 ) {
                if (weightInfo.getBfr() > 0) {
                    value = (float) clamp(NumberRounding.roundToOneDecimal(weightInfo.getBfr()), 1.0, 75.0);
                    mHealthData.putFloat("body_fat", value);//体脂
                    LogRoot.debug("BODY_FAT 原始" + value);
                }
                if (s.contains("ko")) {// 韩语单独处理
                    if (weightInfo.getRom() > 0) {
                        // Skeletal muscle mass is derived from rom: with rom 50 and weight 70,
                        // skmm is 35.0, times 0.577 gives 20.195, clamped to 2..500.
                        // skeletal_muscle is then 20.195 / 70 * 100 = 28.85, clamped to 5..90.
                        float skmm = (float) ((weightInfo.getRom() * weightInfo.getWeight_kg() / 100));
                        double rom = clamp((0.577 * NumberRounding.roundToOneDecimal(skmm)), 2.0, 500.0);
                        value = (float) rom;
                        mHealthData.putFloat("skeletal_muscle_mass", value);//骨骼肌量
                        LogRoot.debug("SKELETAL_MUSCLE_MASS 韩语 " + skmm);
                        double resm = (rom / weightInfo.getWeight_kg()) * 100;
                        value = (float) clamp(resm, 5.0, 90.0);
                        mHealthData.putFloat("skeletal_muscle", value);//骨骼肌
                        LogRoot.debug("SKELETAL_MUSCLE 韩语" + (float) resm);
                    }
                    // muscle_mass takes rom directly, rounded and clamped to 10..99, so a rom of 5
                    // is sent as 10.
                    if (weightInfo.getRom() > 0) {
                        float resm = (float) clamp(NumberRounding.roundToOneDecimal(weightInfo.getRom()), 10.0, 99.0);
                        mHealthData.putFloat("muscle_mass", resm);//肌肉量
                        LogRoot.debug("MUSCLE_MASS 韩语" + (float) weightInfo.getRom());
                    }
                } else {
                    // Outside Korean, skeletal values come from rosm rather than rom, and each is
                    // written only when that source value is positive.
                    if (weightInfo.getRosm() > 0) {
                        value = (float) clamp(NumberRounding.roundToOneDecimal(weightInfo.getRosm()), 5.0, 90.0);
                        mHealthData.putFloat("skeletal_muscle", value);//骨骼肌
                        LogRoot.debug("SKELETAL_MUSCLE 原始" + (float) weightInfo.getRosm());
                    }
                    if (weightInfo.getRom() > 0) {
                        value = (float) clamp(NumberRounding.roundToOneDecimal(weightInfo.getRom()), 10.0, 99.0);
                        mHealthData.putFloat("muscle_mass", value);//肌肉量
                        LogRoot.debug("MUSCLE_MASS 原始" + (float) weightInfo.getRom());
                    }
                    if (weightInfo.getRosm() > 0) {
                        // This mass is not rounded first: with rosm 40 and weight 70 it is 28.0,
                        // then clamped to 2..500.
                        value = (float) ((weightInfo.getRosm() * weightInfo.getWeight_kg() / 100));
                        mHealthData.putFloat("skeletal_muscle_mass", (float) clamp(value, 2.0, 500.0));//骨骼肌量
                        Log.e("三星", "SKELETAL_MUSCLE_MASS   " + value);
                    }
                }
                if (weightInfo.getBmr() > 0) {
                    // The BMR is clamped to 100..10000 and then truncated to an int, so 1523.9 is
                    // sent as 1523.
                    value = (float) clamp(weightInfo.getBmr(), 100.0, 10000.0);
                    mHealthData.putInt("basal_metabolic_rate", (int) value);       //基础代谢
                    Log.e("三星", "BASAL_METABOLIC_RATE " + weightInfo.getBmr());
                }

                // With weight 70 and a rounded bfr of 20.0, body_fat_mass is 14.0, fat_free_mass
                // is 70 - 14.0 = 56.0, and fat_free is 100 - 20.0 = 80.0. Each of the two masses
                // is clamped to 2..500.
                if (weightInfo.getBfr() > 0) {
                    double dBfr = NumberRounding.roundToOneDecimal(weightInfo.getBfr());
                    float bfm = (float) (weightInfo.getWeight_kg() * dBfr / 100);
                    value = (float) clamp(bfm, 2.0, 500.0);
                    mHealthData.putFloat("body_fat_mass", value);//脂肪量
                    Log.e("三星", "BODY_FAT_MASS  " + bfm);
                    value = (float) (weightInfo.getWeight_kg() - bfm);
                    mHealthData.putFloat("fat_free_mass", (float) clamp(value, 2.0, 500.0));  //去脂肪体重（公斤）
                    Log.e("三星", "FAT_FREE_MASS   " + value);
                    value = (float) clamp(100 - dBfr, 0.0, 100.0);
                    mHealthData.putFloat("fat_free", value);      //去脂肪体重
                    Log.e("三星", "FAT_FREE   " + (float) (100 - weightInfo.getBfr()));
                }
                if (weightInfo.getVwc() > 0) {
                    // With a rounded vwc of 55.0 and weight 70, total_body_water is 38.5; it is
                    // rounded again, then clamped to 2..500.
                    double dVwc = NumberRounding.roundToOneDecimal(weightInfo.getVwc());
                    double twb = dVwc * weightInfo.getWeight_kg() / 100;
                    double clampedTwb = clamp(NumberRounding.roundToOneDecimal(twb), 2.0, 500.0);
                    value = (float) clampedTwb;
                    mHealthData.putFloat("total_body_water", value);//体内总水
                    Log.e("三星", "TOTAL_BODY_WATER   " + (float) weightInfo.getVwc());
                }
            }
        }
        return mHealthData;
    }


    /**
     * Returns the ext info to save when it is missing or out of date, and null when nothing needs
     * saving. Empty or unparseable ext_data gives a new copy built from deviceInfo.
     */
    public static DeviceExtInfo getChangedDeviceExt(DeviceInfo deviceInfo) {
        if( TextUtils.isEmpty(deviceInfo.getExt_data()) )
        {
            DeviceExtInfo deviceExtInfo = new DeviceExtInfo();
           return copyDeviceInfo(deviceInfo,deviceExtInfo);
        }
        DeviceExtInfo deviceExtInfo = (DeviceExtInfo) GsonUtil.fromJson2(deviceInfo.getExt_data(), DeviceExtInfo.class);
        if( null == deviceExtInfo  )
        {
            DeviceExtInfo deviceExtInfo2 = new DeviceExtInfo();
            return copyDeviceInfo(deviceInfo,deviceExtInfo2);
        }
        // Firmware, hardware and model are compared in that order; the first difference copies all
        // four fields into the parsed object. A null value on deviceInfo never counts as a change.
        if( null != deviceInfo.getFirmware_ver() && !deviceInfo.getFirmware_ver().equals(deviceExtInfo.getFirmware_ver()) )
        {
            return copyDeviceInfo(deviceInfo,deviceExtInfo);
        }

        if( null != deviceInfo.getHardware_ver() && !deviceInfo.getHardware_ver().equals(deviceExtInfo.getHardware_ver()) )
        {
            return copyDeviceInfo(deviceInfo,deviceExtInfo);
        }

        if( null != deviceInfo.getModel() && !deviceInfo.getModel().equals(deviceExtInfo.getModel()) )
        {
            return copyDeviceInfo(deviceInfo,deviceExtInfo);
        }

        // Reached when no compared field differs; a change in sn alone also ends here.
        return null;
    }


    /**
     * Counts the users whose latest stored weight is positive and lies within 2 kg of the new
     * weight; the current user's suid is skipped unless isCurrentUser is true. The return value is
     * that count, so 0 means no match and 2 or more means the match is ambiguous.
     */
    public static int matchUserByWeight(Context context, WeightInfo weightInfo, List<User> users, User currentUser, int unit, boolean isCurrentUser) {
        int matchNum = 0;
        User matchUser = null;
        for (int i = 0; i < users.size(); i++) {
            User u = users.get(i);
            if (isCurrentUser) {
                WeightInfo latestWeightInfo = GreenDaoManager.getLatestWeightInfo(u.getUid(), u.getSuid());
                if (latestWeightInfo != null && latestWeightInfo.getWeight_kg() > 0) {
                    // Both weights are rounded before the difference is taken: a new 70.0 against
                    // stored 68.5 and 73.0 matches only the first user.
                    if (Math.abs(NumberRounding.roundToOneDecimal(latestWeightInfo.getWeight_kg())
                            - NumberRounding.roundToOneDecimal(weightInfo.getWeight_kg())) <= 2) {
                        matchNum++;
                        matchUser = u;
                    }
                }
            } else {
                if (!u.getSuid().equals(currentUser.getSuid())) {
                    WeightInfo latestWeightInfo = GreenDaoManager.getLatestWeightInfo(u.getUid(), u.getSuid());
                    if (latestWeightInfo != null && latestWeightInfo.getWeight_kg() > 0) {
                        if (Math.abs(NumberRounding.roundToOneDecimal(latestWeightInfo.getWeight_kg())
                                - NumberRounding.roundToOneDecimal(weightInfo.getWeight_kg())) <= 2) {
                            matchNum++;
                            matchUser = u;
                        }
                    }
                }
            }
        }
        // The record is changed only for a single match: its suid is set and WeightManager
        // recalculates it for that user. With 0 or several matches the record is left as it was.
        if (matchNum == 1) {
            weightInfo.setSuid(matchUser.getSuid());
            AppLogger.logVerbose("重算", "重算" + matchUser.getSuid() + " nicks "  + matchUser.getNickname());
           WeightManager.getInstance().calculateWeightInfo(weightInfo,matchUser,unit,null);
        }
        return matchNum;
    }


    /**
     * When a device record with a product id exists, the product model picks the type; without
     * one, the bind's communication type does. A missing product gives Device_Wt.
     */
    public static DeviceType getDeviceType(BindInfo bindInfo) {
        DeviceInfo deviceInfoByDeviceId = GreenDaoManager.getDeviceInfoByDeviceId(bindInfo.getDevice_id());
        if (deviceInfoByDeviceId != null && !StringUtils.isEmpty(deviceInfoByDeviceId.getProduct_id())) {
            ProductInfo productInfoById = GreenDaoManager.getProductInfoById(deviceInfoByDeviceId.getProduct_id());
            if (productInfoById == null) {
                return DeviceType.Device_Wt;
            } else {
                // Substrings are checked in the order 1913, 1901, 1905, FG300BF, so the first one
                // found wins; any model containing none of them also maps to Device_1913.
                if (productInfoById.getModel().contains("1913")) {
                    return DeviceType.Device_1913;
                } else if (productInfoById.getModel().contains("1901")) {
                    return DeviceType.Device_1901;
                } else if (productInfoById.getModel().contains("1905")) {
                    return DeviceType.Device_1905;
                } else if (productInfoById.getModel().contains("FG300BF")) {
                    return DeviceType.Device_Ble_Wifi;
                } else {
                    return DeviceType.Device_1913;
                }
            }
        } else {
            // Communication type 4 maps to Device_Ruler and 7 to Device_Height; any other value
            // gives Device_Wt.
            if (bindInfo.getCommunicationType() == 4) {
                return DeviceType.Device_Ruler;
            } else if (bindInfo.getCommunicationType() == 7) {
                return DeviceType.Device_Height;
            } else {
                return DeviceType.Device_Wt;
            }
        }
    }

    /**
     *
     * 获取阻抗值数据
     *
     */

    public static ElectrodeInfo getElectrodeInfo(WeightInfo weightInfo,AccountInfo accountInfo) {
        // Looks up stored electrode data by the record's imp_data_id; a null record or an empty id
        // gives null without a lookup.
        if( null != weightInfo && !StringUtils.isEmpty(weightInfo.getImp_data_id()) ) {
            return GreenDaoManager.getElectrodeInfoByDataId(weightInfo.getImp_data_id());
        }

        return  null;
    }

    /**
     * Matches by prefix in a fixed order and returns the first code found, so "en_US" gives "en".
     * The match is case-sensitive, and any other prefix, including a bare "zh", gives "en".
     */
    public static String getLanguageCode(String language)
    {
        if (language.startsWith("en")) {
            return "en";
        } else if (language.startsWith("ar")) {
            return "ar";
        } else if (language.startsWith("de")) {
            return "de";
        } else if (language.startsWith("es")) {
            return "es";
        } else if (language.startsWith("fr")) {
            return "fr";
        } else if (language.startsWith("it")) {
            return "it";
        } else if (language.startsWith("ja")) {
            return "ja";
        } else if (language.startsWith("ko")) {
            return "ko";
        }
        else if (language.startsWith("mn")) {
            return "mn";
        } else if (language.startsWith("pl")) {
            return "pl";
        } else if (language.startsWith("pt")) {
            return "pt";
        } else if (language.startsWith("ru")) {
            return "ru";
        } else if (language.startsWith("th")) {
            return "th";
        } else if (language.startsWith("uk")) {
            return "uk";
        } else if (language.startsWith("vi")) {
            return "vi";
        } else if (language.startsWith("zh_hans")) {
            return "zh_hans";
        } else if (language.startsWith("zh_hant")) {
            return "zh_hant";
        } else {
            return "en";
        }
    }


    /**
     * Expects min no greater than max. A NaN value fails both comparisons and is returned
     * unchanged.
     */
    public static double clamp(double value, double min, double max) {
        if (value < min) {
            return min;
        } else if (value > max) {
            return max;
        } else {
            return value;
        }
    }


    /**
     * Reads the current uid's settings and keeps those whose cls_name is exactly
     * "VideoScaleSetting". Only the first one is returned; with none, the result is null.
     */
    public static UserSettingEntity getVideoScaleSetting() {
        List<UserSettingEntity> userSettingList = GreenDaoManager.listUserSettings(MKHelper.getUid());
        ArrayList<UserSettingEntity> vdioUserSetting = new ArrayList<>();
        if( null != userSettingList  ) {
                for (UserSettingEntity userSettingEntity : userSettingList) {
                    if(userSettingEntity.getCls_name().equals("VideoScaleSetting")  ) {
                        vdioUserSetting.add(userSettingEntity);
                    }
                }
        }
        if( vdioUserSetting.size() > 0 ) {
            UserSettingEntity userSettingEntity = vdioUserSetting.get(0);
            // As a side effect, the chosen setting's updated_at is stored through
            // MKHelper.setVideoImgSign before it is returned.
            MKHelper.setVideoImgSign(userSettingEntity.getUpdated_at());
            return userSettingEntity;
        }
        return  null;
    }

    /**
     *
     * 获取时区偏移量
     *
     * @param start_time
     * @return
     */
    public static long getTimeZoneOffset(long start_time) {
        // Returns milliseconds from UTC for the device's default zone at that instant, including
        // daylight saving; for a zone at UTC+8 it is 28800000.
        TimeZone tz = TimeZone.getDefault();
        return tz.getOffset(start_time);
    }

    /**
     * The setting content is parsed as a JSON list of VideoInfo and only its first entry is
     * returned; a null setting, null parse result or empty list gives null.
     */
    public static VideoInfo parseSettingContent(UserSettingEntity videoScaleSetting) {
        if (videoScaleSetting != null) {
            List<VideoInfo> videoInfos = GsonUtil.toList(videoScaleSetting.getContent(), VideoInfo.class);
            if (videoInfos != null && videoInfos.size() > 0) {
                return videoInfos.get(0);
            }
        }
        return null;
    }

    /**
     * Stops at the first value at or below zero; null gives false, but an empty list gives true.
     */
    public static boolean isAllPositive(List<Double> impedanceData) {
        if (impedanceData == null) {
            return false;
        }

        for (Double d : impedanceData) {
            if (d <= 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * 检查数值是否都大于 0
     */
    public static boolean checkAllPositive(List<Double> impedanceData) {
        // Unlike isAllPositive, this scans the whole list without stopping early and needs a
        // non-null list; an empty list still gives true.
        boolean isAllPositive = true;
        for (Double d : impedanceData) {
            if (d <= 0) {
                isAllPositive = false;
            }
        }
        return isAllPositive;
    }

    /**
     * 检查阻抗值是否都大于0
     */

    public static boolean isAllImpedancePositive(ElectrodeInfo electrodeInfo) {

        // All five impedance fields must be above zero; any value at or below zero, or a null
        // electrodeInfo, gives false.
        if( null == electrodeInfo )
        {
            return false;
        }

          if( electrodeInfo.getImp() <= 0 )
          {
              return  false;
          }

          if( electrodeInfo.getImp2() <= 0  )
          {
              return false;
          }

          if( electrodeInfo.getImp3() <= 0 )
          {
              return  false;
          }

          if( electrodeInfo.getImp4() <= 0 )
          {
              return  false;
          }

          if( electrodeInfo.getImp5() <= 0 )
          {
              return  false;
          }

        return true;
    }

    /**
     * Empty or null J0 gives false, unlike isAllPositive, where an empty list gives true;
     * otherwise every entry must be above zero.
     */
    public static boolean hasPositiveImpedances(ICWeightData icBodyFatData) {
        if (icBodyFatData.J0 != null && icBodyFatData.J0.size() > 0) {
            for (int i = 0; i < icBodyFatData.J0.size(); i++) {
                Double imp = icBodyFatData.J0.get(i);
                if (imp <= 0) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }




    /**
     * 是否是FI2213设备
     *
     * @return
     */
    public static boolean hasFi2213Device() {
        // Scans the current uid's binds, excluding rulers, and looks up each bind's device; the
        // first model equal to "FI2213LB" in any letter case ends the scan. Blank or
        // whitespace-only device ids are skipped.
        boolean has = false;
        List<BindInfo> bindInfos = GreenDaoManager.listBindInfosExcludingRulers(MKHelper.getUid());
        if (bindInfos != null) {
            for (BindInfo info : bindInfos) {
                String deviceId = info.getDevice_id();
                if (!StringUtils.isTrimEmpty(deviceId)) {
                    DeviceInfo deviceInfo = GreenDaoManager.getDeviceInfoByDeviceId(deviceId);
                    if (deviceInfo != null && "FI2213LB".equalsIgnoreCase(deviceInfo.getModel())) {
                        has = true;
                        break;
                    }
                }
            }
        }
        return has;
    }

    /**
     * Follows each bind to its device and then to its product, and stops at the first product
     * whose device_type is 2. Each bind costs up to two database lookups.
     */
    public static boolean hasDeviceTypeTwo() {
        boolean has = false;
        List<BindInfo> bindInfos = GreenDaoManager.listBindInfosExcludingRulers(MKHelper.getUid());
        if (bindInfos != null) {
            for (BindInfo bindInfo : bindInfos) {
                String deviceId = bindInfo.getDevice_id();
                if (!StringUtils.isEmpty(deviceId)) {
                    DeviceInfo deviceInfo = GreenDaoManager.getDeviceInfoByDeviceId(deviceId);
                    if( deviceInfo != null && !StringUtils.isEmpty(deviceInfo.getProduct_id()) )
                    {
                         ProductInfo productInfo = GreenDaoManager.getProductInfoById(deviceInfo.getProduct_id());
                        if( productInfo != null && productInfo.getDevice_type() == 2 )
                        {
                             has = true;
                             break;
                        }
                    }
                }
            }
        }
        return has;
    }



    /**
     * True at the first bound device that has a non-null product id and a communication_type of 0.
     */
    public static boolean hasWifiDevice() {
        boolean has = false;
        List<BindInfo> bindInfos = GreenDaoManager.listBindInfosExcludingRulers(MKHelper.getUid());
        if (bindInfos != null) {
            for (BindInfo info : bindInfos) {
                String deviceId = info.getDevice_id();
                if (!StringUtils.isTrimEmpty(deviceId)) {
                    DeviceInfo deviceInfo = GreenDaoManager.getDeviceInfoByDeviceId(deviceId);
                    if (deviceInfo != null && null != deviceInfo.getProduct_id() && deviceInfo.getCommunication_type() == 0 ) {
                        has = true;
                        break;
                    }
                }
            }
        }
        return has;
    }

    /**
     * 是否可以评估阻抗值
     *
     * @param weightInfo
     * @param electrodeInfo
     * @return
     */
      public static boolean canUseElectrode(WeightInfo weightInfo,ElectrodeInfo electrodeInfo) {

        // Checks run in a fixed order: a null record, electrode value 4, bfr at or below zero,
        // null electrode data, then all_body_kg at or below zero. Any one of them gives false.
        if (weightInfo == null) {
            return false;
        }

        if( weightInfo.getElectrode() == 4 )
        {
            return false;
        }
          if ( weightInfo.getBfr() <= 0 ) {
            return false;
        }

        if (electrodeInfo == null) {
            return false;
        }
        if (electrodeInfo.getAll_body_kg() <= 0) {
            return false;
        }
        return true;
    }


    /**
     * Never returns null. The bind's own MAC is used first; failing that, the stored device's MAC;
     * with neither, the device is returned without one.
     */
    public static ICDevice buildICDevice(BindInfo bindInfo) {

        ICDevice icWspDevice = new ICDevice();

        if( !StringUtils.isEmpty(bindInfo.getMac()) )
        {
            icWspDevice.b(bindInfo.getMac());
            return  icWspDevice;
        }

        DeviceInfo deviceInfoByDeviceId = GreenDaoManager.getDeviceInfoByDeviceId(bindInfo.getDevice_id());
        if (deviceInfoByDeviceId != null) {
            if (!StringUtils.isEmpty(deviceInfoByDeviceId.getMac())) {
                icWspDevice.b(deviceInfoByDeviceId.getMac());
                return icWspDevice;
            }
        }

        return icWspDevice;
    }


    /**
     * Builds a new entity field by field; setting_id is the source id turned into a string, so an
     * id of 42 becomes "42".
     */
    public static UserSettingEntity convertToUserSetting( UserSettingEntity2 userSettingEntity2 )
    {
        UserSettingEntity userSettingEntity = new UserSettingEntity();
        userSettingEntity.setCls_name(userSettingEntity2.getCls_name());
        userSettingEntity.setContent(userSettingEntity2.getContent());
        userSettingEntity.setCreated_at(userSettingEntity2.getCreated_at());
        userSettingEntity.setSetting_id(String.valueOf(userSettingEntity2.getId()));
        userSettingEntity.setIs_deleted(userSettingEntity2.getIs_deleted());
        userSettingEntity.setUid(userSettingEntity2.getUid());
        userSettingEntity.setUpdated_at(userSettingEntity2.getUpdated_at());
        userSettingEntity.setSource(userSettingEntity2.getSource());
        userSettingEntity.setSetting_id(String.valueOf(userSettingEntity2.getId()));
        return userSettingEntity;
    }


    /**
     *
     * 判断是否当前用户
     *
     * @param weightInfo
     * @param currentUserWeightInfo
     * @param measuredUser
     * @return
     */
    public static boolean updateWeightOwner(WeightInfo weightInfo,WeightInfo currentUserWeightInfo ,User measuredUser) {
        // Needs both currentUserWeightInfo and measuredUser, or returns false. On a match it sets
        // measuredUser's suid on currentUserWeightInfo, not on weightInfo. Weights are compared
        // unrounded: 70.0 against 71.5 is a difference of 1.5, so the result is true.
        if( currentUserWeightInfo != null && measuredUser != null  )
        {
            if( weightInfo != null && weightInfo.getWeight_kg() > 0 )
            {
                if (Math.abs(weightInfo.getWeight_kg() - currentUserWeightInfo.getWeight_kg()) <= 2) {
                    currentUserWeightInfo.setSuid(measuredUser.getSuid());
                    AppLogger.logVerbose("判断是否当前用户 ", "是");
                    return  true;
                } else {
                    AppLogger.logVerbose("判断是否当前用户 ", "不是");
                    return  false;
                }
            }else {
                // A missing new weight, or one at or below zero, also counts as the current user
                // and sets the suid.
                currentUserWeightInfo.setSuid(measuredUser.getSuid());
                AppLogger.logVerbose("判断是否当前用户 ", "是 没有数据");
                return true;
            }
        }
        return  false;
    }

    /**
     * Language codes of the languages the app offers, in menu order, each with its own name.
     */
    public static LinkedHashMap<String, String> buildLanguageMap() {
        // Builds a new map on each call, so a caller may change it without affecting other
        // callers.
        LinkedHashMap<String, String> languageMap = new LinkedHashMap<>();
        languageMap.put("en", "English");
        languageMap.put("zh_hans", "简体中文");
        languageMap.put("zh_hant", "繁體中文");
        languageMap.put("ja", "日本語");
        languageMap.put("ko", "한국어");
        languageMap.put("it", "Italiano");
        languageMap.put("uk", "УКРАЇНА");
        languageMap.put("vi", "Tiếng Việt");
        languageMap.put("pl", "Polski");
        languageMap.put("es", "Español");
        languageMap.put("de", "Deutsch");
        languageMap.put("fr", "Francais");
        languageMap.put("th", "ภาษาไทย");
        languageMap.put("pt", "Português");
        languageMap.put("ar", "العربية");
        languageMap.put("ru", "русский");
        languageMap.put("mn", "Монгол");
        languageMap.put("nl", "Nederlands");
        return languageMap;
    }

    /**
     * An eight-electrode record holds ten ADC values. Only a record with electrode 8 and exactly
     * ten values, all positive, passes; any other count or electrode value returns false.
     */
    public static boolean isValidEightElectrodeWeight(WeightInfo weightInfo) {
        // A null or empty adc_list parses to an empty list, which fails the size test.
        List<Double> adcList = parseDoubleList(weightInfo.getAdc_list());
        boolean shouldValidate = weightInfo.getElectrode() == 8 && adcList.size() == 10;
        // The && skips the positivity check unless the record already has electrode 8 and exactly
        // ten values; one zero among the ten gives false.
        return shouldValidate && checkAllPositive(adcList);
    }

    /**
     * True for the Korean language code, in any letter case.
     */
    public static boolean isKorean(String lang) {
        // Calling equalsIgnoreCase on the literal means a null lang gives false instead of
        // throwing.
        return "ko".equalsIgnoreCase(lang);
    }

    /**
     * True for ten values (eight-electrode scale) or fifteen (body composition analyser); null
     * gives false.
     */
    public static boolean isValidMeasurementCount(List list) {
        // The raw List type accepts any element type, since only the size is read.
        if (list == null) return false;
        return list.size() == 10 || list.size() == 15;
    }
}

/*
 * Helpers for weight-scale records: building WeightInfo placeholder lists keyed by type code,
 * testing impedance data, resolving bound devices and settings through GreenDaoManager, and
 * writing a measurement into Samsung Health HealthData. Most methods are stateless and take their
 * input as arguments. Several read the current user's rows from the local database via
 * MKHelper.getUid(), so they return empty or false results until bind, device, product or setting
 * rows for that uid are stored. getSamLimitValue and getTimeOffset support buildSsWtData, which
 * clamps each value and stamps the time zone offset.
 */
package com.galvilio.onfit.calc;

import android.util.Log;

import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;

import com.galvilio.onfit.app.constant.EDevice;
import com.galvilio.onfit.app.utils.DecimalUtil;
import com.galvilio.onfit.app.utils.GsonUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.ProductInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.UserSettingEntity;
import com.galvilio.onfit.mvp.model.entity.UsetSetting;
import com.galvilio.onfit.mvp.model.entity.VideoInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.samsung.android.sdk.healthdata.HealthData;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class DataUtil {

    /**
     * Loads the stored electrode record whose key is the weight record's imp_data_id. A null
     * record or empty id returns null without a database lookup; accountInfo does not affect the
     * result.
     */
    public static ElectrodeInfo getEleInfo(WeightInfo mInfo,AccountInfo accountInfo) {
        if(mInfo ==null || StringUtils.isEmpty(mInfo.getImp_data_id()))
            return null;
        return GreenDaoManager.loadElectrodeInfo(mInfo.getImp_data_id());

    }

    /**
     * 是否有SDK完美阻抗
     * @param mInfo
     * @return
     */
    public static boolean hasSdkEleImp(ICWeightData mInfo) {

       // True only when the list exists, is non-empty and every entry is positive, so one zero
       // reading rejects the whole set.
       if (mInfo.impendences == null)
           return false;
        if (mInfo.impendences.size() <= 0)
            return false;
        for (int i = 0; i < mInfo.impendences.size(); i++) {
            if (mInfo.impendences.get(i) <= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 设置0
     *
     * @param weightInfo
     * @return
     */
    public static WeightInfo setZero(WeightInfo weightInfo, ICWeightData icWeightData) {
        weightInfo.setBfr(0.0D);
        weightInfo.setAdc(0.0f);
        if (icWeightData != null) {
            weightInfo.setHr(icWeightData.hr);
        }

        weightInfo.setUvi(0.0f);
        weightInfo.setBmr(0.0f);
        weightInfo.setSfr(0.0D);
        weightInfo.setRom(0.0D);
        weightInfo.setBm(0.0D);
        weightInfo.setVwc(0.0D);
        weightInfo.setBodyage(0.0f);
        weightInfo.setPp(0.0D);
        weightInfo.setRosm(0.0D);
        return weightInfo;
    }


    /***
     *  构建 阻抗列表
     */
    public static ArrayList<WeightInfo> buildListWithAdc(boolean isHasEle, boolean isHasCal, boolean isHasFat, boolean hasEleFat) {

        ArrayList<WeightInfo> list = new ArrayList<>();

        WeightInfo wtInfo = new WeightInfo();
        wtInfo.setType(1L);

        WeightInfo whInfo = new WeightInfo();
        whInfo.setType(2L);

        WeightInfo bfrInfo = new WeightInfo();
        bfrInfo.setType(3L);

        WeightInfo vwiInfo = new WeightInfo();
        vwiInfo.setType(5L);

        WeightInfo rosmInfo = new WeightInfo();
        rosmInfo.setType(6L);

        WeightInfo musInfo = new WeightInfo();
        musInfo.setType(7L);

        WeightInfo imr = new WeightInfo();
        imr.setType(19L);

        WeightInfo pp = new WeightInfo();
        pp.setType(9L);

        WeightInfo sfrInfo = new WeightInfo();
        sfrInfo.setType(10L);

        WeightInfo romInfo = new WeightInfo();
        romInfo.setType(11L);

        WeightInfo bmInfo = new WeightInfo();
        bmInfo.setType(12L);

        WeightInfo vwclnfo = new WeightInfo();
        vwclnfo.setType(15L);

        WeightInfo bmrInfo = new WeightInfo();
        bmrInfo.setType(4L);

        WeightInfo ecwlinfo = new WeightInfo();
        ecwlinfo.setType(25L);

        WeightInfo vfalinfo = new WeightInfo();
        vfalinfo.setType(21L);

        WeightInfo bonelInfo = new WeightInfo();
        bonelInfo.setType(18L);

        WeightInfo beInfo = new WeightInfo();
        beInfo.setType(26L);

        WeightInfo leanrate = new WeightInfo();
        leanrate.setType(13L);

        WeightInfo smrate = new WeightInfo();
        smrate.setType(16L);

        WeightInfo vwirate = new WeightInfo();
        vwirate.setType(14L);


        list.add(wtInfo);
        list.add(whInfo);
        list.add(bfrInfo);
        // Appends the two extra entries for types 4 and 21.
        if (isHasCal) {
            list.add(bmrInfo);
            list.add(vfalinfo);

        }

        // Fat branch appends 5, 19, 7, optionally 9, then 25, 26, 13, 14, 16, 18. With both
        // isHasCal and hasEleFat set, the list holds 15 entries.
        if (isHasFat) {
            list.add(vwiInfo);
            list.add(imr);
            list.add(musInfo);
            if (hasEleFat) {
                list.add(pp);
            }

            list.add(ecwlinfo);
            list.add(beInfo);

            list.add(leanrate);
            list.add(vwirate);
            list.add(smrate);
            list.add(bonelInfo);
        } else {
            // Non-fat branch: type 7 appears only when isHasEle is set, while 9 is always added
            // here.
            list.add(vwclnfo);
            list.add(vwiInfo);
            list.add(rosmInfo);
            list.add(imr);
            if (isHasEle) {
                list.add(musInfo);
            }
            list.add(pp);
            list.add(sfrInfo);
            list.add(romInfo);
            list.add(bmInfo);
        }
        return list;
    }

    /***
     * 构建不打阻抗列表
     */
    public static ArrayList<WeightInfo> buildListWithoutAdc() {
        ArrayList<WeightInfo> list = buildListWithoutAdcExceptBfr();
        WeightInfo bfrInfo = new WeightInfo();
        bfrInfo.setType(3L);
        list.add(bfrInfo);
        return list;
    }

    /***
     * 构建不打阻抗 除了体脂以外
     */
    public static ArrayList<WeightInfo> buildListWithoutAdcExceptBfr() {
        ArrayList<WeightInfo> list = new ArrayList<>();

        WeightInfo wtInfo = new WeightInfo();
        wtInfo.setType(1L);

        WeightInfo whInfo = new WeightInfo();
        whInfo.setType(2L);
        list.add(wtInfo);
        list.add(whInfo);
        return list;
    }


    /**
     * Copies the synced setting into the local entity field by field. The numeric id is stored as
     * its decimal string in setting_id.
     */
    public static UserSettingEntity initUsetting(UsetSetting setting) {
        UserSettingEntity mInfo = new UserSettingEntity();
        mInfo.setCls_name(setting.getCls_name());
        mInfo.setContent(setting.getContent());
        mInfo.setCreated_at(setting.getCreated_at());
        mInfo.setSetting_id(setting.getId() + "");
        mInfo.setIs_deleted(setting.getIs_deleted());
        mInfo.setUid(setting.getUid());
        mInfo.setUpdated_at(setting.getUpdated_at());
        mInfo.setSource(setting.getSource());
        mInfo.setSetting_id(String.valueOf(setting.getId()));
        return mInfo;
    }


    /**
     * Prefers the MAC on the bind record and falls back to the stored DeviceInfo for its
     * device_id. When neither has one, the returned ICDevice has no MAC set.
     */
    public static ICDevice initICDevice(BindInfo bindInfo) {
        ICDevice iDevice = new ICDevice();
        if (!StringUtils.isEmpty(bindInfo.getMac())) {
            iDevice.setMacAddr(bindInfo.getMac());
        } else {
            DeviceInfo mInfo = GreenDaoManager.loadDevcieByDeviceId(bindInfo.getDevice_id());
            if (mInfo != null && !StringUtils.isEmpty(mInfo.getMac())) {
                iDevice.setMacAddr(mInfo.getMac());
            }
        }

        return iDevice;
    }

    /**
     * Returns the first of the current user's stored settings whose cls_name is
     * "VideoScaleSetting", or null if none. As a side effect it records that setting's updated_at
     * through MKHelper.setVideoImgSign.
     */
    public static UserSettingEntity getSettingInfo() {
        UserSettingEntity info = null;
        List<UserSettingEntity> list = GreenDaoManager.loadUsetting(MKHelper.getUid());
        List<UserSettingEntity> videoInfo = new ArrayList<>();
        if (list != null) {
            for (UserSettingEntity info1 : list) {
                if (info1.getCls_name().equals("VideoScaleSetting")) {
                    videoInfo.add(info1);
                }
            }
        }

        if (videoInfo.size() > 0) {
            info = videoInfo.get(0);
            MKHelper.setVideoImgSign(info.getUpdated_at());
        }

        return info;
    }

    /**
     * 截取视频信息
     *
     * @param info 周视频设置
     * @return
     */
    public static VideoInfo getVideoInfo(UserSettingEntity info) {

        VideoInfo videoInfo = null;
        if (info == null)
            return null;
        // The content field holds a JSON array. Only its first element is used, and an empty or
        // unparsed list yields null.
        List<VideoInfo> list = GsonUtil.jsonToList(info.getContent(), VideoInfo.class);
        if (list != null && list.size() > 0) {
            videoInfo = list.get(0);
        }
        return videoInfo;
    }

    /**
     * When the bound device has a product id, the stored product decides the type. A missing
     * product row gives Device_Wt. Otherwise the model string is matched by substring in the order
     * shown, so the first hit wins. A model that matches none falls through to Device_1913 at the
     * end. Without a device or product id, the bind's communication type picks the type: 4 gives
     * Ruler, 7 gives Height, anything else Wt.
     */
    public static EDevice getDevType(BindInfo bindInfo) {

        DeviceInfo mInfo = GreenDaoManager.loadDevcieByDeviceId(bindInfo.getDevice_id());
        if (mInfo != null && !StringUtils.isEmpty(mInfo.getProduct_id())) {
            ProductInfo pInfo = GreenDaoManager.loadProductByDeviceId(mInfo.getProduct_id());

            if (pInfo == null) {

                return EDevice.Device_Wt;
            } else {
                if (pInfo.getModel().contains("1913")) {
                    return EDevice.Device_1913;
                } else if (pInfo.getModel().contains("1901")) {
                    return EDevice.Device_1901;
                } else if (pInfo.getModel().contains("1905")) {
                    return EDevice.Device_1905;
                } else if (pInfo.getModel().contains("FG300BF")) {
                    return EDevice.Device_Ble_Wifi;
                }

            }
        } else {
            if (bindInfo.getCommunicationType() == 4) {
                return EDevice.Device_Ruler;
            } else if (bindInfo.getCommunicationType() == 7) {
                return EDevice.Device_Height;
            } else {
                return EDevice.Device_Wt;
            }
        }

        return EDevice.Device_1913;
    }

    /***
     * 是否有阻抗的数据
     *
     * @param info
     * @return
     */
    public static boolean hasImp(ElectrodeInfo info) {
        if (info == null)
            return false;
        if (info.getImp() <= 0)
            return false;
        if (info.getImp2() <= 0)
            return false;
        if (info.getImp3() <= 0)
            return false;
        if (info.getImp4() <= 0)
            return false;
        if (info.getImp5() <= 0)
            return false;
        return true;

    }

    /***
     * 是否有视频秤
     *
     * @return
     */
    public static boolean hasVideoDev() {
        List<BindInfo> list = GreenDaoManager.loadBindInfos(MKHelper.getUid());
        if (list != null) {
            for (BindInfo info : list) {
                String deviceId = info.getDevice_id();
                if (!StringUtils.isEmpty(deviceId)) {
                    DeviceInfo dInfo = GreenDaoManager.loadDevcieByDeviceId(deviceId);
                    if (dInfo == null || StringUtils.isEmpty(dInfo.getProduct_id()))
                        continue;
                    ProductInfo productInfo = GreenDaoManager.loadProductByDeviceId(dInfo.getProduct_id());
                    if (productInfo != null && productInfo.getDevice_type() == 2) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 有阻抗的数据
     *
     * @param imp
     * @param eleInfo 云端数据
     * @return
     */
    public static boolean hasEleData(WeightInfo imp, ElectrodeInfo eleInfo) {
        if (imp == null || eleInfo == null || StringUtils.isTrimEmpty(imp.getImp_data_id()) || StringUtils.isTrimEmpty(eleInfo.getData_id()))
            return false;
        if (imp.getImp_data_id().equals(eleInfo.getData_id())) {
            return true;
        } else {
            return false;
        }
    }

    /***
     * 是否有Wifi的设备
     *
     * @return
     */
    public static boolean hasWifiDev() {
        List<BindInfo> list = GreenDaoManager.loadBindInfos(MKHelper.getUid());
        if (list != null) {
            for (BindInfo info : list) {
                String deviceId = info.getDevice_id();

                if (!StringUtils.isTrimEmpty(deviceId)) {
                    DeviceInfo dInfo = GreenDaoManager.loadDevcieByDeviceId(deviceId);
                    if (dInfo == null || dInfo.getProduct_id() == null)
                        continue;
                    if (dInfo.getCommunication_type() == 0) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    /***
     * 是否显示无体脂数据的提示弹窗
     *
     * @param infoTemp
     * @param info
     * @return
     */
    public static boolean showNoBfrDialog(WeightInfo infoTemp, User info) {

        boolean hasAlert = MKHelper.getShowNoBfrTips();
        if (hasAlert)
            return false;
        int age = CalcAge.getAge(info.getBirthday());
        if (age < 10)
            return false;
        if (infoTemp.getAdc() <= 1) {
            return true;
        }

        if (infoTemp.getBfr() <= 1) {
            return true;
        }
        return false;
    }

    /***
     * 判断是否有有效阻抗列表
     *
     * @param datas
     * @return
     */
    public static boolean hasAllAdcList(List<Double> datas) {
        if (datas == null)
            return false;
        for (Double data : datas) {
            if (data <= 0)
                return false;
        }
        return true;
    }

    public static String listToString(List<Double> data) {
        // Each value goes through DecimalUtil.formatDouble1 and a trailing comma is appended, and
        // the substring drops the final comma. For example [20.5, 30.0] becomes "20.5,30.0" if
        // formatDouble1 renders them that way. A null or empty list gives "".
        if (data != null && data.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (Double data1 : data) {
                buffer.append(DecimalUtil.formatDouble1(data1));
                buffer.append(",");
            }
            String result = buffer.toString();
            return result.substring(0, result.length() - 1);

        }
        return "";
    }

    /**
     * Reverses listToString. A null or empty string gives an empty list. Any piece that is not a
     * number makes Double.parseDouble throw NumberFormatException, so "1,,2" fails on its empty
     * middle piece.
     */
    public static List<Double> adcListStrToList(String adc_data) {
        List<Double> list = new ArrayList<>();
        if (adc_data == null || adc_data.isEmpty())
            return new ArrayList<>();
        String[] dataArr = adc_data.split(",");
        for (int i = 0; i < dataArr.length; i++) {
            list.add(Double.parseDouble(dataArr[i]));
        }
        return list;
    }

    /***
     * 三星的健康数据
     *
     * @param info
     * @param data
     * @return
     */
    public static HealthData buildSsWtData(WeightInfo info, HealthData data, boolean isOut) {
        if (isOut) {
            data.putString("deviceuuid", info.getData_id());

            Log.e("三星", "UUID原始 " + info.getData_id());
            data.putLong("start_time", info.getMeasured_time() * 1000L);
            data.putLong("end_time", (info.getMeasured_time() + 3L) * 1000L);
            Log.e("三星", "START_TIME 原始" + info.getMeasured_time() * 1000L);
            data.putLong("time_offset", getTimeOffset(info.getMeasured_time() * 1000L));
            Log.e("三星", "TIME_OFFSET原始 " + getTimeOffset(info.getMeasured_time() * 1000L));
            data.putFloat("heart_rate", info.getHr());

        } else {
            // The language is read once here; a value containing "ko" switches skeletal muscle to
            // be derived from rom instead of rosm.
            String lang = MKHelper.getLanguage();

            data.putString("datauuid", info.getData_id());

            Log.e("三星", "UUID原始 " + info.getData_id());
            data.putLong("start_time", info.getMeasured_time() * 1000L);
            Log.e("三星", "START_TIME 原始" + info.getMeasured_time() * 1000L);
            data.putLong("time_offset", getTimeOffset(info.getMeasured_time() * 1000L));
            Log.e("三星", "TIME_OFFSET原始 " + getTimeOffset(info.getMeasured_time() * 1000L));
            data.putFloat("weight", (float) info.getWeight_kg());
            Log.e("三星", "体重原始 " + (float) info.getWeight_kg());

            if (info.getAdc() > 0 && info.getBfr() > 0) {
                if (info.getBfr() > 0) {
                    float bfrValue = (float) getSamLimitValue(DecimalUtil.formatDouble1(info.getBfr()), 1, 75);
                    data.putFloat("body_fat", bfrValue);
                    Timber.e("BODY_FAT 原始" + bfrValue);
                }

                if (lang.contains("ko")) {
                    if (info.getRom() > 0) {
                        // Example: rom 40 and weight 80 give a muscle mass of 32 kg. If
                        // formatDouble1 keeps 32, then 32 times 0.577 gives 18.464 kg of skeletal
                        // muscle mass. Dividing by the weight gives a skeletal_muscle share of
                        // 23.08 percent, which lies within the 5 to 90 clamp.
                        float muscleMassValue = (float) (info.getRom() * info.getWeight_kg() / 100);
                        double v = getSamLimitValue(DecimalUtil.formatDouble1(muscleMassValue) * 0.577, 2, 500);
                        data.putFloat("skeletal_muscle_mass", (float) v);
                        Timber.e("SKELETAL_MUSCLE_MASS 韩语 " + muscleMassValue);
                        double smValue = v / info.getWeight_kg() * 100;
                        data.putFloat("skeletal_muscle", (float) getSamLimitValue(smValue, 5, 90));
                        Timber.e("SKELETAL_MUSCLE 韩语" + (float) smValue);
                    }
                    if (info.getRom() > 0) {
                        data.putFloat("muscle_mass", (float) getSamLimitValue(DecimalUtil.formatDouble1(info.getRom()), 10, 99));
                        Timber.e("MUSCLE_MASS 韩语" + (float) info.getRom());
                    }

                } else {
                    if (info.getRosm() > 0) {
                        data.putFloat("skeletal_muscle", (float) getSamLimitValue(DecimalUtil.formatDouble1(info.getRosm()), 5, 90));
                        Timber.e("SKELETAL_MUSCLE 原始" + (float) info.getRosm());
                    }
                    if (info.getRom() > 0) {
                        data.putFloat("muscle_mass", (float) getSamLimitValue(DecimalUtil.formatDouble1(info.getRom()), 10, 99));
                        Timber.e("MUSCLE_MASS 原始" + (float) info.getRom());
                    }
                    if (info.getRosm() > 0) {

                        // Converts the rosm percentage to kilograms, for example rosm 35 at 80 kg
                        // gives 28 kg, clamped to the range 2 to 500.
                        float asmuscleMassValue = (float) (info.getRosm() * info.getWeight_kg() / 100); //骨骼肌质量 = 体重 * RSM / 100
                        data.putFloat("skeletal_muscle_mass", (float) getSamLimitValue(asmuscleMassValue, 2, 500));
                        Log.e("三星", "SKELETAL_MUSCLE_MASS   " + asmuscleMassValue);
                    }
                }

                if (info.getBmr() > 0) {
                    data.putInt("basal_metabolic_rate", (int) getSamLimitValue(info.getBmr(), 100, 10000));
                    Log.e("三星", "BASAL_METABOLIC_RATE " + info.getBmr());
                }

                if (info.getBfr() > 0) {
                    // Example: bfr 25 at 80 kg gives a body_fat_mass of 20, a fat_free_mass of 60
                    // and a fat_free of 75 percent. The rounded bfr is used so that the three
                    // values agree with each other.
                    double bfr = DecimalUtil.formatDouble1(info.getBfr());
                    float weightFat = (float) (info.getWeight_kg() * bfr / 100);
                    data.putFloat("body_fat_mass", (float) getSamLimitValue(weightFat, 2, 500));
                    Log.e("三星", "BODY_FAT_MASS  " + weightFat);
                    float bmfc = (float) (info.getWeight_kg() - weightFat); // 脂肪除去的质量
                    data.putFloat("fat_free_mass", (float) getSamLimitValue(bmfc, 2, 500));
                    Log.e("三星", "FAT_FREE_MASS   " + bmfc);
                    data.putFloat("fat_free", (float) getSamLimitValue(100 - bfr, 0, 100));
                    Log.e("三星", "FAT_FREE   " + (float) (100 - info.getBfr()));
                }

                if (info.getVwc() > 0) {
                    // Water percentage times weight over 100 gives kilograms, for example 55
                    // percent of 80 kg is 44.
                    data.putFloat("total_body_water", (float) getSamLimitValue(DecimalUtil.formatDouble1(DecimalUtil.formatDouble1(info.getVwc()) * info.getWeight_kg() / 100), 2, 500));
                    Log.e("三星", "TOTAL_BODY_WATER   " + (float) info.getVwc());
                }
            }
        }
        return data;
    }


    /**
     * The result is the default zone's offset from UTC in milliseconds at that instant, with
     * daylight saving included. For example a UTC+8 zone gives 28800000.
     */
    public static long getTimeOffset(long measured_time) {
        TimeZone tz = TimeZone.getDefault();
        int offset = tz.getOffset(measured_time);
        return offset;
    }

    /***
     * 阻抗列表是否都有数据
     *
     * @param adc
     * @return
     */
    public static boolean hasAllImp(List<Double> adc) {
        boolean isSuccess = true;
        for (Double aDouble : adc) {
            if (aDouble <= 0) {
                isSuccess = false;
            }
        }

        return isSuccess;
    }

    /**
     * 判断邮箱是否合法
     */
    public static boolean isEmail(String email) {
        String regex = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * 将数值限制在 min 与 max 之间
     */
    public static double getSamLimitValue(double samValue, double min, double max) {
        if (samValue < min) {
            samValue = min;
        } else if (samValue > max) {
            samValue = max;
        }
        return samValue;
    }

    /**
     * Matching is by prefix and is case-sensitive, in the order shown. For example "pt_BR" maps to
     * "pt", while a bare "zh" or an unlisted code falls back to "en".
     */
    public static String getLanguage(String lang) {
        if (lang.startsWith("en")) {
            return "en";
        } else if (lang.startsWith("ar")) {
            return "ar";
        } else if (lang.startsWith("de")) {
            return "de";
        } else if (lang.startsWith("es")) {
            return "es";
        } else if (lang.startsWith("fr")) {
            return "fr";
        } else if (lang.startsWith("it")) {
            return "it";
        } else if (lang.startsWith("ja")) {
            return "ja";
        } else if (lang.startsWith("ko")) {
            return "ko";
        } else if (lang.startsWith("mn")) {
            return "mn";
        } else if (lang.startsWith("pl")) {
            return "pl";
        } else if (lang.startsWith("pt")) {
            return "pt";
        } else if (lang.startsWith("ru")) {
            return "ru";
        } else if (lang.startsWith("th")) {
            return "th";
        } else if (lang.startsWith("uk")) {
            return "uk";
        } else if (lang.startsWith("vi")) {
            return "vi";
        } else if (lang.startsWith("zh_hans")) {// 简体中文
            return "zh_hans";
        } else if (lang.startsWith("zh_hant")) {// 繁體中文
            return "zh_hant";
        } else { //default language
            return "en";
        }
    }
}

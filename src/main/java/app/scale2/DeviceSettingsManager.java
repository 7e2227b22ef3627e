/*
 * Manages settings for bound scales: it reads each device's function list from its JSON ext data,
 * picks its icon, builds the rows of the device info screen, and keeps the sound settings of every
 * device keyed by MAC. That sound map is loaded once from key-value storage under
 * SP_DEVICE_SOUNDS_CONFIGS by getSoundConfigMap. getSoundSettings, buildDeviceItems and
 * buildSoundSettings read it, while saveSoundData and removeSoundData change it and write the
 * whole map back as JSON. buildSoundSettings maps the app language to a sound language code,
 * trying the server list first and then LocaleUtils. getInstance lazily creates one shared
 * instance.
 */
package app.scale2;

import android.text.TextUtils;

import cn.galvilio.icdevicemanager.model.data.ICScaleSoundSettingData;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.GsonUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.AppLogger;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.ProductInfo;
import com.galvilio.onfit.mvp.model.entity.SoundsLanguageInfo;
import com.galvilio.onfit.mvp.model.DeviceExtInfo;

import app.locale.LocaleUtils;
import app.ui.item.SettingItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 秤的管理者
 */
public class DeviceSettingsManager {
    private String tag = "ICMDeviceManager";
    private static volatile DeviceSettingsManager instance;

    /**
     * Null until getSoundConfigMap first fills it from storage. After that it is the map that
     * saveSoundData and removeSoundData change before writing it back. It is held per instance, so
     * a second instance made with the public constructor keeps its own copy.
     */
    private HashMap soundConfigCache = null;

    public DeviceSettingsManager() {
    }

    public static DeviceSettingsManager getInstance() {
        // Double check locking 模式
        if (instance == null) {
            // 加入同步锁，防止多个线程进入
            synchronized (DeviceSettingsManager.class) {
                if (instance == null) {
                    // The second null check inside the lock stops a thread that waited on the lock
                    // from creating another instance.
                    instance = new DeviceSettingsManager();
                }
            }
        }
        return instance;
    }



    /**
     * 判断是否有声音设置
     */
    public boolean hasSoundFunctions(DeviceInfo deviceInfo) {
        // The list is parsed again from the device's ext data JSON on each call, so a change to
        // that JSON shows up at once.
        List<Integer> functions = getDeviceFunctions2(deviceInfo);

        // True when any value from 1 to 4 is present; for functions [0] it returns false while
        // hasBaseSound returns true.
        return functions.contains(1) || functions.contains(2) || functions.contains(3) || functions.contains(4);
    }

    /**
     * 判断是否有基础声音功能
     */
    public boolean hasBaseSound(DeviceInfo deviceInfo) {
        List<Integer> functions = getDeviceFunctions2(deviceInfo);

        return functions.contains(0);
    }



    /**
     * 获取设置声音
     *
     * @param mac
     */
    public ICScaleSoundSettingData getSoundSettings(String mac) {
        // Returns null when no setting has been saved for this MAC; a null mac is looked up like
        // any other key.
        return (ICScaleSoundSettingData) getSoundConfigMap().get(mac);
    }




    public List<Integer> getDeviceFunctions2(DeviceInfo deviceInfo){
        // Always returns a new list, never null: it stays empty for a null deviceInfo, a failed
        // parse, or ext data without a function list.
        List<Integer> functions = new ArrayList<>();
        if (deviceInfo != null) {
            DeviceExtInfo deviceExtInfo = (DeviceExtInfo) GsonUtil.fromJsonSafe(deviceInfo.getExt_data(), DeviceExtInfo.class);
            List<Integer> alist = deviceExtInfo != null ? deviceExtInfo.getDeviceFunctions() : null;
            if(alist != null){
                functions.addAll(alist);
            }
        }
        return functions;
    }

    /**
     * Converts SDK function enums to their int values in the same order, for comparison with
     * getDeviceFunctions2; null input gives an empty list.
     */
    public List<Integer> toFunctionValues(List<ICConstant.ICDeviceFunction> functions){
        List<Integer> values = new ArrayList<>();
        if(functions != null){
            for(ICConstant.ICDeviceFunction deviceFunction: functions){
                values.add(deviceFunction.getValue());
            }
        }
        return values;
    }

    /**
     * 获取设备图
     *
     * @return 资源id
     */
    public int getDeviceIconResource(BindInfo bindInfo, DeviceInfo deviceInfo) {
        // Default icon, kept when a product ID is set but no ProductInfo is stored locally for it.
        // deviceInfo must be non-null, and bindInfo too when there is no product ID.
        int resId = R.mipmap.swf_549;
        if (StringUtils.isEmpty(deviceInfo.getProduct_id())) {
            if (deviceInfo.getDevice_type() == 4) {
                resId =  R.mipmap.kk_scale;
            } else {
                if (bindInfo.getType() == 7) {
                    // The name match ignores case, so "kyranno" also selects this icon.
                    if("Kyranno".equalsIgnoreCase(deviceInfo.getName())){
                        resId = R.mipmap.k_kyronno;
                    }else{
                        resId = R.mipmap.k_5;
                    }
                } else {
                    resId = R.mipmap.swf_549;
                }
            }

        } else {
            ProductInfo productInfo = GreenDaoManager.getProductInfoById(deviceInfo.getProduct_id());
            if (productInfo != null) {
                // Models are checked in this order and the first substring match wins, so a model
                // containing both "1913" and "1901" gets the 1913 icon.
                if (productInfo.getModel().contains("1913")) {
                    resId = R.mipmap.swf_648;
                } else if (productInfo.getModel().contains("1901")) {
                    resId = R.mipmap.swf_646;
                } else if (productInfo.getModel().contains("1905")) {
                    resId = R.mipmap.swf_647;
                }else if (productInfo.getModel().contains("FG300BF")) {
                    resId = R.mipmap.fp_fg300bl;
                }  else {
                    resId = R.mipmap.swf_549;
                }
            }
        }
        return resId;
    }





    /**
     * 设备信息显示item
     */
    public List<SettingItem> buildDeviceItems(BindInfo bindInfo, DeviceInfo deviceInfo) {
        List<SettingItem> alist = new ArrayList<>();
        // Rows are added to the list in a fixed order: icon header, remark, MAC, then firmware and
        // sound only when available.
        SettingItem item = new SettingItem(2);
        SettingItem remark = new SettingItem(100, 1);
        SettingItem mac = new SettingItem(101, 1);
        SettingItem firmware = new SettingItem(102, 1);
        SettingItem sound = new SettingItem(3);

        String customerCode = bindInfo.getName();
        String iconUrl = null;
        // The icon URL is looked up by the bind name in the stored customer icon map. With no
        // match the URL stays null and the row relies on the local resource set below.
        if (!TextUtils.isEmpty(customerCode) && MKHelper.getCustomerIconMap().containsKey(customerCode)) {
            iconUrl = (String) MKHelper.getCustomerIconMap().get(customerCode);
        }

        remark.setStrName(ViewHelper.getAppString(R.string.remark_name));
        mac.setStrName("MAC");
        firmware.setStrName(ViewHelper.getAppString(R.string.firmware_version));


        item.setUrl(iconUrl);
        item.setIconResource(getDeviceIconResource(bindInfo, deviceInfo));
        remark.setValue(bindInfo.getRemark_name());
        mac.setValue(bindInfo.getMac());
        firmware.setValue(deviceInfo.getFirmware_ver() != null ? deviceInfo.getFirmware_ver() : "- -");
        // The firmware row shows a dot when hasNewFirmware finds a remote version that differs
        // from the installed one.
        firmware.setHasDot(hasNewFirmware(deviceInfo));


        remark.setRightImgResource(R.mipmap.rt_arrow);

        alist.add(item);
        alist.add(remark);
        alist.add(mac);
        // The firmware row is left out when the device reports no firmware version.
        if (!TextUtils.isEmpty(deviceInfo.getFirmware_ver())) {
            alist.add(firmware);
        }


        // The sound row appears only for devices with a saved sound setting, and it carries that
        // setting object.
        ICScaleSoundSettingData setting = getSoundSettings(bindInfo.getMac());
        if (setting != null) {
            sound.setObj(setting);

            alist.add(sound);
        }
        return alist;
    }

    // 获取缓存到内存中的声音数据
    public HashMap getSoundConfigMap(){
        // The map is read from storage only on the first call; later calls return the same map
        // even if the stored JSON has changed in the meantime.
        if(soundConfigCache == null){
            String cacheJson = MKHelper.getStoredString("SP_DEVICE_SOUNDS_CONFIGS");
            soundConfigCache = GsonUtil.toSoundSettingMap(cacheJson);
        }

        return soundConfigCache;
    }

    // 构建声音设置
    public ICScaleSoundSettingData buildSoundSettings(String mac, ICScaleSoundSettingData deviceSoundSettingData){
        // The integers in this list are compared with the resolved language code below; the
        // current language must be one of them for a setting to be built.
        List<Integer> items = deviceSoundSettingData.b();
        String curLanguage = MKHelper.getLanguage();
        String soundsJson = MKHelper.getStoredString("SP_SOUNDS_LANGUAGE_CONFIGS");


        //服务器配置的语音语言 code
        int appSoundVer = -1;
        if(!TextUtils.isEmpty(soundsJson)){
            List<SoundsLanguageInfo> soundsLanguageInfos = GsonUtil.toSoundsLanguageList(soundsJson);
            // There is no break, so if several entries match the current language (case ignored),
            // the last one's code wins.
            for (SoundsLanguageInfo info : soundsLanguageInfos) {
                if(curLanguage.equalsIgnoreCase(info.getLanguage())){
                    appSoundVer = info.getCode();
                }
            }
        }
        // 配置文件中没有该语言，用固有的规则获取
        if(appSoundVer == -1){
            // Fallback when the server list is empty or has no entry for the language; if
            // LocaleUtils also returns -1, the method returns null.
            appSoundVer = LocaleUtils.getLangIndex(curLanguage);
            AppLogger.logVerbose(tag, "服务器配置找不到:" +appSoundVer);
        }

        // For example, a current language that resolves to code 1 gives a setting only if 1 is in
        // items; otherwise the result is null and nothing changes.
        if(appSoundVer != -1 && items!= null && items.contains(appSoundVer)){
            // 先找之前配置的
            ICScaleSoundSettingData oldSetting = getSoundSettings(mac);

            //如果之前没有配置，新建
            if(oldSetting == null){
                // With no earlier setting, a fresh object supplies the values copied into the new
                // setting below.
                oldSetting = new ICScaleSoundSettingData();
            }

            //应用当前语言
            ICScaleSoundSettingData soundSetting = new ICScaleSoundSettingData();
            soundSetting.i(appSoundVer);
            soundSetting.j(oldSetting.b);
            soundSetting.g(oldSetting.c);
            soundSetting.h(oldSetting.d);
            soundSetting.f(oldSetting.e);

            return soundSetting;

        }

        return null;


    }


    /**
     * 是否扩展设备
     * @param deviceInfo
     */
    public boolean isExtendedDevice(DeviceInfo deviceInfo){
        if(deviceInfo == null){
            return false;
        }

        // Only a device_type of exactly 12 counts; a null deviceInfo counts as false.
        return 12  == deviceInfo.getDevice_type();
    }


    /**
     * 是否有新的固件
     */
    public boolean hasNewFirmware(DeviceInfo deviceInfo) {

        if (deviceInfo == null) {
            return false;
        }

        String lstr_ver = deviceInfo.getLast_remote_firmware();

        if (TextUtils.isEmpty(lstr_ver)) {
            return false;
        }
        // The remote version is lowercased and every "v" is removed, so "V1.2.0" becomes "1.2.0".
        // It is then compared with the installed version, ignoring case.
        lstr_ver = lstr_ver.toLowerCase(Locale.ROOT);
        String last_ver = lstr_ver;
        if (lstr_ver.contains("v")) {
            last_ver = lstr_ver.replace("v", "");

        }

        // Any difference counts as new, including an older remote version; a remote value made
        // only of "v" characters becomes empty and gives false.
        return !TextUtils.isEmpty(last_ver) && !last_ver.equalsIgnoreCase(deviceInfo.getFirmware_ver());


    }



    /**
     * 更新声音
     * @param mac
     * @param data
     */
    public void saveSoundData(String mac, ICScaleSoundSettingData data){
        // Calling getSoundConfigMap first makes sure the cache is loaded, so soundConfigCache is
        // non-null when it is serialized on the next lines. An existing entry for the same MAC is
        // replaced.
        getSoundConfigMap().put(mac, data);
        AppLogger.logVerbose(tag, "putScaleSoundData:" + data.toString());
        //缓存声音配置
        MKHelper.encodeString("SP_DEVICE_SOUNDS_CONFIGS", GsonUtil.toJson2(soundConfigCache));

    }

    /**
     * Removes a device's sound setting from memory and rewrites the stored JSON; an empty or null
     * mac does nothing.
     */
    public void removeSoundData(String mac){
        if(TextUtils.isEmpty(mac)){
            return;
        }
        getSoundConfigMap().remove(mac);
        MKHelper.encodeString("SP_DEVICE_SOUNDS_CONFIGS", GsonUtil.toJson2(soundConfigCache));

    }

}

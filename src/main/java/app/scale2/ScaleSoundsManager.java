/*
 * Supplies sound-related data for scales: the list of sound languages, the rows of the language
 * chooser, the display name of a language and the label for a volume level. Languages come from
 * the server config stored under SP_SOUNDS_LANGUAGE_CONFIGS, with five built-in entries as the
 * fallback. Display names come from MKHelper's language map. Creating the instance scans the sound
 * directory and records each file in soundFiles.
 */
package app.scale2;

import android.text.TextUtils;

import cn.galvilio.icdevicemanager.model.data.ICScaleSoundSettingData;

import com.galvilio.onfit.MainApplication;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.GsonUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.blankj.utilcode.util.FileUtils;
import com.galvilio.onfit.mvp.model.entity.LanguageInfo;
import com.galvilio.onfit.mvp.model.entity.SoundsLanguageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 秤声音配置
 */
public class ScaleSoundsManager {

    private String tag = "ICMScaleSoundsManger";
    private static volatile ScaleSoundsManager instance;


    /**
     * Built when the class loads, so the application context must already be available then; it
     * points to the "sound" folder under the app's files directory.
     */
    public static final String soundDirectory = MainApplication.getAppContext().getFilesDir().getAbsolutePath() + File.separator + "sound";

    /**
     * Volume thresholds used by getVolumeLevelName: values of 66 and above are high, 33 to 65 are
     * medium, above 0 is low, and the rest is mute.
     */
    private int volumeHighLevel = 66;

    private int volumeMidLevel = 33;

    private int volumeLowLevel = 0;

    /**
     * Maps each file name in soundDirectory to its absolute path; it is filled once, in the
     * constructor.
     */
    private HashMap soundFiles = new HashMap(16);

    public ScaleSoundsManager(){
        loadSoundFiles();
    }

    public static ScaleSoundsManager getInstance() {
        // Double check locking 模式
        if (instance == null) {
            // 加入同步锁，防止多个线程进入
            synchronized (ScaleSoundsManager.class) {

                if (instance == null) {

                    instance = new ScaleSoundsManager();
                }
            }
        }
        return instance;
    }






    //获取默认支持语言列表
    public List<SoundsLanguageInfo> getSoundLanguages(){
        // Built-in code-to-language pairs, used only when no server list is stored or it is empty.
        return Arrays.asList(
                new SoundsLanguageInfo(0, "zh_hans"),
                new SoundsLanguageInfo(1, "en"),
                new SoundsLanguageInfo(2, "it"),
                new SoundsLanguageInfo(3, "vi"),
                new SoundsLanguageInfo(4, "fr")
        );
    }

    /**
     * 声音语言选择item
     */
    public List<LanguageInfo> buildLanguageItems(ICScaleSoundSettingData deviceSoundSettingData) {

        LinkedHashMap languageMap = MKHelper.getLanguageMap();

        // One row is made per integer in this list, in list order, and each integer is treated as
        // a sound language code.
        List<Integer> items = deviceSoundSettingData.b();
        List<SoundsLanguageInfo> soundsLanguageMap = getLanguageList();

        List<LanguageInfo> languages = new ArrayList<>();


        for(int code: items){



            LanguageInfo dm = new LanguageInfo();
            dm.setCode(String.valueOf(code));

            // The key and name come from the last config entry with this code. With no entry they
            // stay unset, and the name is null when the language map has no key for it.
            for(SoundsLanguageInfo soundsLanguage: soundsLanguageMap){
                if(soundsLanguage.getCode() == code){
                    dm.setLanguageKey(soundsLanguage.getLanguage());
                    dm.setName((String)languageMap.get(soundsLanguage.getLanguage()));
                }
            }

            // Marks as chosen the row whose code equals the setting's c() value; normally at most
            // one row, unless the list holds duplicates.
            if(deviceSoundSettingData.c() == code){
                dm.setChoose(true);
            }else{
                dm.setChoose(false);
            }

            languages.add(dm);

        }

        // The returned list is always one longer than the list of codes; the final element is an
        // empty LanguageInfo.
        languages.add(new LanguageInfo()); //占位用

        return languages;


    }


    /**
     * 秤声音语言支持
     */
    public List<SoundsLanguageInfo> getLanguageList(){
        List<SoundsLanguageInfo> soundsLanguageMap = null;

        String str = MKHelper.getStoredString("SP_SOUNDS_LANGUAGE_CONFIGS");
        soundsLanguageMap = GsonUtil.toSoundsLanguageList(str);
        // Used whenever the stored JSON gives null or an empty list, for example before any server
        // config has been saved.
        if(soundsLanguageMap == null || soundsLanguageMap.size() == 0){
            soundsLanguageMap = getSoundLanguages();
        }

        return soundsLanguageMap;

    }

    /**
     * 获取声音语言名
     * @param deviceSoundSettingData
     */
    public String getLanguageName(ICScaleSoundSettingData deviceSoundSettingData){
        // Returned when no language entry has the setting's code or the language map has no name
        // for it.
        String curLang = "English";
        LinkedHashMap languageMap = MKHelper.getLanguageMap();
        List<SoundsLanguageInfo> soundsLanguageMap = getLanguageList();


        for(SoundsLanguageInfo soundsLanguage: soundsLanguageMap){
            // The first matching entry with a non-empty display name wins.
            if(deviceSoundSettingData.c() == soundsLanguage.getCode()){
                String lan = (String)languageMap.get(soundsLanguage.getLanguage());
                if(!TextUtils.isEmpty(lan)){
                    return lan;
                }

            }
        }

        return curLang;
    }


    // 获取音量等级
    public String getVolumeLevelName(int volumeLevel){

        // For example, 66 gives high, 50 medium, 1 low, and 0 or any negative value mute.
        if(volumeLevel >= volumeHighLevel){
            return ViewHelper.getAppString(R.string.sound_high);
        }else if(volumeLevel >= volumeMidLevel){
            return ViewHelper.getAppString(R.string.sound_med);
        }else if(volumeLevel > volumeLowLevel){
            return ViewHelper.getAppString(R.string.sound_low);
        }else{
            return ViewHelper.getAppString(R.string.sound_mute);
        }
    }

    // 获取本地缓存文件
    public void loadSoundFiles(){
        // Scans the sound directory once, when the instance is created; files added later are not
        // picked up.
        List<File> files =  FileUtils.listFilesInDir(soundDirectory);
        for(File file: files){
            soundFiles.put(file.getName(), file.getAbsolutePath());
        }
    }
}

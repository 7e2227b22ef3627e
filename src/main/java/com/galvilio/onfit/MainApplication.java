/*
 * Application entry point that sets up app-wide state. The framework delegate is created in
 * attachBaseContext and then receives onCreate and onTerminate. onCreate stores the static context
 * and instance, initializes storage and helpers, and fills first-run values such as the app UUID
 * and language. The static getters return null until onCreate has run. initLocale writes language,
 * theme colour and country through MKHelper. initSdks starts the crash, analytics and Facebook
 * SDKs when it is called.
 */
package com.galvilio.onfit;

import app.network.Hosts;
import init.AppInitializer;

import app.locale.PrefsCache;

import app.ui.ChannelUtils;

import logging.timber.LogRoot;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.galvilio.onfit.app.utils.MKHelper;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.jess.arms.base.App;
import com.jess.arms.base.delegate.AppDelegate;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class MainApplication extends Application implements App {
    /**
     * Assigned in onCreate together with appContext; both stay null until then.
     */
    private static MainApplication instance;
    private static Context appContext;
    private AppLifecycles lifecycles;
    /**
     * This is process-wide and false until setJustRegistered is called.
     */
    private static boolean justRegistered;

    public static Context getAppContext() {
        return appContext;
    }

    static {
        // Loaded in the static initializer, so the native libraries are in place before
        // attachBaseContext or onCreate runs. A missing library throws UnsatisfiedLinkError and
        // class initialization fails.
        System.loadLibrary("stlport_shared");
        System.loadLibrary("marsxlog");
    }

    /**
     * Reads /proc/<pid>/cmdline, whose arguments are separated by NUL characters. trim strips
     * trailing NULs and spaces because both are at or below the space character. Any failure is
     * printed and yields null, and finally closes the reader even after the successful return.
     */
    private static String readProcessName(int pid) {
        BufferedReader mBufferedReader = null;
        String processName;

        try {
            mBufferedReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = mBufferedReader.readLine();
            if(!TextUtils.isEmpty(processName)){
                processName = processName.trim();
            }
            return processName;
        } catch(Throwable throwable){
            throwable.printStackTrace();
        }finally {
            if(mBufferedReader != null){
                try {
                    mBufferedReader.close();
                } catch (IOException exception){
                    exception.printStackTrace();
                }
            }
        }
        return null;
    }

    public static MainApplication getInstance() {
        return instance;
    }

    private void initAutoSize() {
        AutoSizeConfig.getInstance().getUnitsManager().setSupportDP(true);
        AutoSizeConfig.getInstance().setPrivateFontScale(1.0f);
    }

    /**
     * 初始化腾讯Bugly
     */
    private void initCrashReport() {
        // 获取当前包名
        Context context = this.getApplicationContext();
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = readProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Reports from this process only when its name equals the package name, which is the
        // default main process name. An unreadable name (null) also counts as the reporting
        // process.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        // The third argument is Bugly's debug flag, turned off here.
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    private void initExtras(Context context) {
    }

    private void initUmeng(Context context) {
        UMConfigure.setLogEnabled(true);
        // The channel comes from ChannelUtils, the same source that supplies the channel passed to
        // preInit in onCreate.
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", ChannelUtils.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static boolean isJustRegistered() {
        return justRegistered;
    }

    public static void setJustRegistered(boolean registered) {
        justRegistered = registered;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the delegate exists by the time onCreate and
        // getAppComponent use it. The null check stops a repeated call from replacing an existing
        // delegate.
        if(lifecycles == null) {
            lifecycles = new AppDelegate(base);
        }

        lifecycles.attachBaseContext(base);
    }

    public void initLocale() {
        Resources resources = this.getResources();
        Configuration resourcesConfiguration = resources.getConfiguration();
        Locale locale;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 on, the first entry of the locale list is the primary locale; older
            // versions expose a single locale field.
            locale = resourcesConfiguration.getLocales().get(0);
        } else {
            locale = resourcesConfiguration.locale;
        }

        // A language is chosen only when none is stored, so a saved choice survives restarts and
        // system locale changes. The theme colour is set only in this same branch.
        if(StringUtils.isTrimEmpty(MKHelper.getLanguage())) {
            // Builds language-dash-country, e.g. "pt-BR". Country codes are uppercase, so the
            // lowercase contains checks below cannot match on the country part.
            String localeText = "" + locale.getLanguage().concat("-") + locale.getCountry();
            // Order matters: zh-CN maps to simplified Chinese, and zh-HK, zh-MO and zh-TW map to
            // traditional. Any other zh locale, such as zh-SG, passes through the whole chain and
            // ends at "en".
            if(localeText.contains("zh-CN")) {
                MKHelper.setLanguage("zh_hans");
            } else if(!localeText.contains("zh-HK") && !localeText.contains("zh-MO") && !localeText.contains("zh-TW")) {
                if(localeText.startsWith("en")) {
                    MKHelper.setLanguage("en");
                } else if(localeText.contains("ja-JP")) {
                    MKHelper.setLanguage("ja");
                } else if(localeText.contains("ko")) {
                    MKHelper.setLanguage("ko");
                } else if(localeText.contains("it")) {
                    MKHelper.setLanguage("it");
                } else if(localeText.contains("uk")) {
                    MKHelper.setLanguage("uk");
                } else if(localeText.contains("vi")) {
                    MKHelper.setLanguage("vi");
                } else if(localeText.contains("pl")) {
                    MKHelper.setLanguage("pl");
                } else if(localeText.contains("es")) {
                    MKHelper.setLanguage("es");
                } else if(localeText.contains("de")) {
                    MKHelper.setLanguage("de");
                } else if(localeText.contains("fr")) {
                    MKHelper.setLanguage("fr");
                } else if(localeText.contains("th")) {
                    MKHelper.setLanguage("th");
                } else if(localeText.contains("pt-")) {
                    MKHelper.setLanguage("pt");
                } else if(localeText.contains("ar")) {
                    MKHelper.setLanguage("ar");
                } else {
                    MKHelper.setLanguage("en");
                }
            } else {
                MKHelper.setLanguage("zh_hant");
            }

            // Codes containing "en" get the indigo colour and all others the green one.
            if(MKHelper.getLanguage().contains("en")) {
                MKHelper.setThemeColor(R.color.color_report_indigo_7467f3);
            } else {
                MKHelper.setThemeColor(R.color.color_latestDatas_green);
            }
        }

        // The country is refreshed on every launch: the locale's country, else the SIM country
        // code, else "US".
        String country = locale.getCountry();
        if(StringUtils.isTrimEmpty(country)) {
            TelephonyManager tm = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
            if(tm != null) {
                country = tm.getSimCountryIso();
            }
        }

        if(StringUtils.isTrimEmpty(country)) {
            country = "US";
        }

        MKHelper.setCountry(country);
    }

    @Override
    public AppComponent getAppComponent() {
        // Throws if attachBaseContext has not created the delegate, or if the delegate does not
        // implement App.
        Preconditions.checkNotNull(this.lifecycles, "%s cannot be null", new Object[]{AppDelegate.class.getName()});
        Preconditions.checkState(this.lifecycles instanceof App, "%s must be implements %s", new Object[]{AppDelegate.class.getName(), App.class.getName()});
        return ((App)this.lifecycles).getAppComponent();
    }

    public void initSdks() {
        // Starts utilcode, Bugly, Umeng and the Facebook SDK in that order. The onCreate shown
        // here does not call this method.
        Utils.init(this);
        initCrashReport();
        initUmeng(this);
        FacebookSdk.sdkInitialize(this);
    }

    public String getVersionName() {
        // Returns a fixed string instead of reading the package's versionName, so it changes only
        // when this literal is edited.
        return "V1.9.2_build_17_a827b29_20250929170425";
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LogRoot.debug("MainApplication");


        RetrofitUrlManager.getInstance().startAdvancedModel(Hosts.hotspot());

        // Set before the delegate's onCreate and the initializers below, so getAppContext and
        // getInstance return non-null values to any code they call.
        appContext = getApplicationContext();

        instance = this;

        if(lifecycles != null) {
            lifecycles.onCreate(this);
        }

        // Umeng gets only its preInit step here; the full UMConfigure.init happens in initUmeng,
        // which runs through initSdks.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", ChannelUtils.getChannel(this));

        // MMKV, the database, the prefs cache and AppInitializer are all set up before the
        // MKHelper reads and writes further down.
        MMKV.initialize(this);
        GreenDaoManager.getInstance().init(this);
        PrefsCache.getInstance().init(this);

        AppInitializer.getInstance().init(this);

        initAutoSize();

        // A random lowercase UUID is created only when none is stored, so after the first launch
        // the same value is kept.
        if(StringUtils.isTrimEmpty(MKHelper.getAppUuid())) {
            MKHelper.setAppUuid(UUID.randomUUID().toString().toLowerCase());
        }

        // Runs on every launch; it sets the language only when none is stored but always rewrites
        // the country.
        initLocale();

        // Fragmentation runs in debug mode, and the handler passed to it takes no action on the
        // exceptions it receives.
        Fragmentation.builder().debug(true).handleException(new ExceptionHandler() {
            @Override
            public void onException(Exception e) {
            }
        }).install();

        initExtras(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Forwards only when the delegate exists. Android does not call onTerminate on production
        // devices, so this is not a shutdown hook to rely on.
        if(this.lifecycles != null) {
            this.lifecycles.onTerminate(this);
        }
    }
}

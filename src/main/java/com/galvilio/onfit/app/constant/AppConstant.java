/*
 * Gathers app-wide constants in one interface: string keys, and integer codes for fragment types,
 * request and result codes, events and list item types. Interface fields are implicitly public
 * static final, so any class can read them by name. Values are not unique across groups, so a code
 * means something only within the group it was taken from.
 */
package com.galvilio.onfit.app.constant;

/**
 * Description:整个app用到的常量
 */

public interface AppConstant {

    /**
     * Each string constant is a key, and the value is what matters at run time; changing a value
     * breaks any lookup made with the old string.
     */
    String TOKEN = "token";

    String REFRESH_TOKEN = "refresh_token";

    /**
     * 用户emil
     */
    String EMAIL = "email";

    /**
     * 用户密码
     */
    String PASSWORD = "password";

    /**
     * 用户身高，单位是厘米
     */
    String Height = "height";

    /**
     * 身高单位
     */
    String ruler_unit = "height_unit";

    /**
     * 性别
     */
    String Sex = "sex";

    /**
     * 语言/y
     */
    String LANGUAGE = "language";

    /**
     * 是否登录过/y
     */
    String LOGINED = "logined";

    /**
     * 标题
     */
    String TITLE = "title";

    /**
     * 是否初始化sys toolbar
     */
    String IS_INIT_TOOLBAR = "isInitToolbar";

    /**
     * Main activity frg 跳转使用
     */
    String TYPE = "type";

    /**
     * Main列表值传递使用
     */
    String VALUE = "value";
    /**
     * Main列表值传递使用
     */
    String VALUE2 = "value2";

    String UID = "uid";
    String ISLOGIN = "isLogin";
    String ThemeColor = "themecolor";
    /**
     * 配网失败
     */
    int ConfigWifiFailed = 1002;
    /**
     * 配网成功
     */
    int ConfigWifiSuccess = 1001;

    /**
     * 配网成功跳转测量
     */
    int ConfigWifiSuccessToMeasure = 1003;

    /**
     * 添加用户成功
     */
    int AddUserSuccess = 1004;

    /**
     * mars日志文件路径
     */
    String MARS_LOG_PATH = "onfit_mars_log_Path";

    int DisposableFromGpsHelp = 1000;

    /**
     * map排序
     */
    String SORT_USER_MAP = "sortUserMap";

    /**
     * 蓝牙权限返回
     */
    int BlueToothReqCode = 998;
    /**
     * 权限返回
     */
    int LocationReqCode = 999;
    /**
     * 权限返回(第一次从请求)
     */
    int LocationReqCodeByClick = 997;
    /**
     * 权限返回
     */
    int WriteReqCode = 996;
    /**
     * 绑定设备成功需要改皮肤
     */
    int BIND_DEVICE_SUCCESS_TO_CHANGE_THEME = 88;
    /**
     * 改变了整体皮肤
     */
    int CHANGE_THEME = 65;
    /**
     * 添加用户信息
     */
    int ADD_USER_SAVE_DAT = 64;
    /**
     * token失效重新登陆
     */
    int REFRESH_TOKEN_FAIL = 63;
    /**
     * Codes 60 to 67 form one block with each value used once; EventSetSsLFailed (74) and
     * EventChangeDeviceAvatar (75) sit just above it.
     */
    int SEARCH_AND_BIND_GRITH = 62;
    /**
     * 体脂秤历史记录查看详情模式
     */
    int FROM_HISTORY = 60;
    /**
     * Token失效
     */
    int TOKEN_UNABLE = 61;
    /**
     * 绑定wifi设备
     */
    int BIND_WIFI_DEV = 66;
    /**
     * 修改语言刷新
     */
    int LANG_CHANGE = 67;

    /**
     * app初始化，直接打开的界面视频mp4
     */
    String LOCALMP4URL = "LocalMp4Url";
    /**
     * app初始化，直接打开的界面视频png
     */
    String LocalImgUrl = "LocalImgUrl";

    String OSSH264URL = "OssH264Url";

    /**
     * 翻译
     */
    String Translation = "Translation";

    //extra
    /**
     * deviceFrg 进入用户详情需要 json
     */
    String USER = "user";
    String LIST = "list";
    String TargetWt = "TargetWt";

    /***ssl 校验失败的url**/
    String SSLError = "SSLError";

    /***
     * fitbit token
     * **/
    String FitBitToken = "FitBitToken";
    /***
     * fitbit 刷新 token
     * **/
    String FitBitRefreshToken = "FitBitRefreshToken";

    String FitbitExpTime = "FitbitExpTime";

    String FitBitUid = "FitBitUid";

    /***
     * 三星健康
     * **/
    String SamsungHealth = "SamsungHealth";

    /***
     * 未更新到服务器的文件
     * **/
    String AberrantData = "AberrantData";

    /**
     * 体重单位key
     */
    String WeightUnit = "weightUnit";

    /**
     * app_uuid
     */
    String APP_UUID = "app_uuid";

    /**
     * 国家码
     */
    String COUNTRY = "country";
    String configMap = "configMap";
    String customer_color_maps="customer_color_maps";
    String customer_code_maps="customer_code_maps";
    String customer_icon_maps="customer_icon_maps";
    String customer_image_maps="customer_image_maps";

    /**
     * 标准体重参考方式
     */
    String CalStandartWtType = "CalStandartWtType";

    String FaqUrl = "FaqUrl";

    //fragment
    int FRAG_DEV_LIST = 100;
    /**
     * Fragment type codes run from 100 to 116 with 101 absent; TYPE_LEVEL_0 through
     * TYPE_LEVEL_FOOTER_ELE reuse 100 to 104 and ACT_ADD_USER is also 101, so a fragment code must
     * never be compared against a list item type.
     */
    int FRAG_SETTING = 102;
    int FRAG_ADD_WT = 103;
    int FRAG_ADD_GIRTH = 104;
    int FRAG_FAQ = 105;
    int FRAG_SHARE = 106;
    int FRAG_SCAN = 107;
    int FRAG_BABY_MODE = 108;
    int FRAG_ADD_HT = 109;
    int FRAG_RULER_HISTORY = 110;
    int FRAG_WEIGHT_HISTORY = 111;
    int FRAG_ABERRANT_DATA = 112;
    int FRAG_FIT_BIT_FAQ = 113;
    int FRAG_WEIGHT_DETAIL = 114;
    int FRAG_ELECTRODE = 115;
    int FRAG_MY_VIDEO = 116;
    //DEL_HEIGHT
    int FROM_HIGHT_CLAM = 894;
    /**
     * FROM_HIGHT_CLAM (894) and DEL_HEIGHT (895) lie outside every other range here; pick new
     * codes away from them to avoid clashes.
     */
    int DEL_HEIGHT = 895;
    //apfrg跳转来自首页
    int FROM_MINE_FRAG_ADD = 51;
    //apfrg跳转来自修改当前用户
    int FROM_MINE_FRAG_EDIT_CURRENT_USER = 52;
    //apfrg跳转来自修改用户
    int FROM_MINE_FRAG_EDIT_USER = 55;
    int FROM_REGIST=6;

    int ACT_ADD_USER=101;

    int APP_FAQ_GOOGLE_FIT = 125;

    int ADD_USER_FROM_MAIN = 50;

    int SetingSucces = 117;

    int EventHeightChange = 10075;
    /**
     * sf单击事件
     */
    int FRAG_ADD_ALL = 10086;
    /**
     * Request codes fill 10 to 16 without gaps; check the other groups before extending the block,
     * since FROM_REGIST uses 6.
     */
    int REQUEST_GET_VERIFY_CODE = 11;
    int REQUEST_REGISTER = 10;
    int REQUEST_RESET_PSW = 12;
    int REQUEST_QUIT_FAIL = 13;
    int REQUEST_MODITY_DEVICE_NAME = 14;
    int REQUEST_REMOVE_DEVICE = 15;
    int REQUEST_SYNCFROMSERVER = 16;
    /**
     * Codes 117 to 124 follow straight after the fragment types, and 125 to 134 continue further
     * down, spread among the other constants.
     */
    int uploadh264Succ = 118;
    int uploadVideoSucc = 119;
    int getDeviceInfoSucc = 120;
    int BIND_V2_SUCC = 121;
    int SettingDelSucc=122;
    int ApSettingSuccess=123;
    int BIND_V2_FAIL=124;
    /**
     * The key string differs from the constant name; code must refer to the constant so that both
     * sides use the same string.
     */
    String IS_NEED_FIRST_LOGIN_TO_CHANGE_THEME = "is_need_first_login_to_change_customer_adv";

    String IS_NEED_SYNC = "is_need_sync";

    String IS_BIND_GOOGLE_FIT = "is_bind_google_fit";

    /***
     *  进入首页,绑定了一个同步数据源,不能重复绑定弹框警告
     * **/
    String GoogleBindType = "GoogleBindType";
    /***
     *  图片转视频,sign
     * **/
    String VideoImgSign = "VideoImgSign";
    /**
     * The stored string carries a trailing 1, so a hand-typed key without the 1 would not match
     * this one.
     */
    String PrivacySign = "PrivacySign1";
    /***
     *  蜂鸟秤最后一次使用的设备
     * **/
    String LAST_BIND_CUSTOMER_DEVICE = "last_bind_customer_device";
    String WEIGHT_UNIT_STR = "WEIGHT_UNIT_STR";

    String ActiveSuid = "ActiveSuid";
    String UserJson = "UserJson";
    String RulerMac = "RulerMac";

    String HideBindEmailDialog = "HideBindEmailDialog";
    String isHideEleHelp ="isHideEleHelp";
    String hasClamData="hasClamData";
    int TO_EDIT_VIDEO = 129;

    int SamsungHealtherBindSuccess = 127;

    int APP_PRIVACY = 126;

    /*===  分区提示  ===*/
    String hideNoBfrDialog="hideNoBfrDialog";
    int APP_PRIVACY_1=333;
    int USER_PRIVACY_1=444;
    /*****token失效请求token401*******/
    int GetFitbitTokenStatus401 = 131;
    /*****open token*******/
    int GetFitbitTokenStatusSuccess = 128;

    int EventLogout=132;

    int HORIZONTAL_ACTIVITY_FINISH = 889;
    int HEIGHT_HORIZONTAL_ACTIVITY_FINISH = 92;

    String FitBitInfo  = "FitBitInfo";


    int uploadhBinAvatarSuccess =  130;
    int EventChangeDeviceAvatar = 75;
    int Histroy_FRAG_WEIGHT_DETAIL = 133;

    int UNBIND_DEVICE = 134;
    int EventSetSsLFailed=74;
    String LanguageMap = "LanguageMap";

    String IS_NEED_TO_SHOW_UPDATE_NOTE="IS_NEED_TO_SHOW_UPDATE_NOTE";

    String PINNUM = "PINNUM";

    String DataShareType = "DataShareType";


    /**
     * Question categories run 0 to 4 in order, so they line up with positions in a five-entry list
     * kept in the same order.
     */
    int QUESTION_OTHER = 0;
    int QUESTION_EMAIL_CODE = 1;
    int QUESTION_BLUETOOTH = 2;
    int QUESTION_USEAGE = 3;
    int QUESTION_SUGGESTION = 4;

    //列表item类型
    int TYPE_LEVEL_0 = 100;
    /**
     * Most list item view types fall between 100 and 114, with 105 and 111 to 113 unused, but
     * TYPE_LEVEL_FOOTER_DOUBLE_ELE is 127, the same value as SamsungHealtherBindSuccess.
     */
    int TYPE_LEVEL_1 = 101;
    int TYPE_LEVEL_HEADER = 102;
    int TYPE_LEVEL_FOOTER = 103;
    int TYPE_LEVEL_FOOTER_ELE = 104;
    int TYPE_LEVEL_BALANCE = 106;
    int TYPE_LEVEL_FOOTER_DOUBLE_ELE = 127;
    int TYPE_COMPARE_HEADER = 107;
    int TYPE_COMPARE_FOOTER = 108;
    int TYPE_COMPARE_RESULT = 109;
    int TYPE_COMPARE_ITEM = 110;
    int TYPE_RULER_HEAD = 114;
}

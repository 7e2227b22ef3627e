package com.galvilio.onfit.wifi.wifiConnect;

/**
 * These are the reasons passed to ConnectionSuccessListener.failed and
 * WifiConnectionCallback.errorConnect.
 */
public enum ConnectionErrorCode {

    // 启用Wifi失败不能连接
    COULD_NOT_ENABLE_WIFI,

    // 不能扫描
    COULD_NOT_SCAN,

    //没有找到网络扫描
    DID_NOT_FIND_NETWORK_BY_SCANNING,

    // 出现身份验证错误
    AUTHENTICATION_ERROR_OCCURRED,

    // 连接超时错误
    TIMEOUT_OCCURRED,

    // Android 10 上连接后立即断开
    ANDROID_10_IMMEDIATELY_DROPPED_CONNECTION,

    // 用户取消连接
    USER_CANCELLED,

    // 无法连接
    COULD_NOT_CONNECT

}

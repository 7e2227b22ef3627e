/*
 * Connection outcome callback: success, or failure with a ConnectionErrorCode reason.
 */
package com.galvilio.onfit.wifi.wifiConnect;

/**
 * 连接结果
 */
public interface ConnectionSuccessListener {

    void success();

    void failed(ConnectionErrorCode errorCode);

}

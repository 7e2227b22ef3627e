/*
 * Disconnect outcome callback: success, or failure with a DisconnectionErrorCode reason.
 */
package com.galvilio.onfit.wifi.wifiDisconnect;

/**
 * 断开结果
 * <p>
 */
public interface DisconnectionSuccessListener {

    void success();

    void failed( DisconnectionErrorCode errorCode);

}

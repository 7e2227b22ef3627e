/*
 * Removal outcome callback: success, or failure with a RemoveErrorCode reason.
 */
package com.galvilio.onfit.wifi.wifiRemove;

public interface RemoveSuccessListener {

    void success();

    void failed(RemoveErrorCode errorCode);

}

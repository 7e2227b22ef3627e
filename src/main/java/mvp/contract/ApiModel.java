/*
 * Declares model-layer requests for device binding, configuration, measurement uploads and tokens,
 * each returning an RxJava Observable. downloadFile takes a URL marked with Retrofit's @Url and
 * emits a ResponseBody. Every other method takes a RequestBody and returns a raw Observable, so
 * callers must cast the items it emits.
 */
package mvp.contract;

import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Url;

public interface ApiModel extends IModel {
   Observable<ResponseBody>  downloadFile(@Url String fileUrl);
    Observable unbindDevice (RequestBody body);
    Observable getDeviceConfigs (RequestBody body);
    Observable modifyDeviceName (RequestBody body);
    Observable configWifi (RequestBody body);
    Observable postDeviceRequest (RequestBody body);
    Observable uploadRulersData (RequestBody body);
    Observable uploadWeight (RequestBody body);
    Observable uploadHeight (RequestBody body);
    Observable bindDeviceV2 (RequestBody body);
    Observable getDeviceInfo (RequestBody body);
    Observable getSettings (RequestBody body);
    Observable refreshToken (RequestBody body);
    Observable activateUser (RequestBody body);
}

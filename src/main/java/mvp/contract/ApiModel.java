package mvp.contract;

import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Url;

/**
 * Return types are raw Observables, so emitted items are unchecked and subscribers must cast them.
 */
public interface ApiModel extends IModel {
   Observable<ResponseBody>  downloadFile(@Url String fileUrl);
    Observable postOne (RequestBody body);
    Observable postTwo (RequestBody body);
    Observable postThree (RequestBody body);
    Observable postFour (RequestBody body);
    Observable postFive (RequestBody body);
    Observable postSix (RequestBody body);
    Observable postSeven (RequestBody body);
    Observable postEight (RequestBody body);
    Observable postNine (RequestBody body);
    Observable postTen (RequestBody body);
    Observable postEleven (RequestBody body);
    Observable postTwelve (RequestBody body);
    Observable postThirteen (RequestBody body);
}

/*
 * Declares account-related model requests such as login, registration, verification codes and
 * logout. Every method takes a RequestBody and returns a raw Observable, so callers must cast the
 * items it emits.
 */
package mvp.contract;

import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface RemoteModel extends IModel {
    Observable login (RequestBody body);
    Observable verifyCode (RequestBody body);
    Observable resetPassword (RequestBody body);
    Observable deleteAccount (RequestBody body);
    Observable register (RequestBody body);
    Observable getVerifyCode (RequestBody body);
    Observable logout (RequestBody body);
    Observable modifyEmail (RequestBody body);
    Observable syncFromServer (RequestBody body);
    Observable thirdPartyLogin (RequestBody body);
}

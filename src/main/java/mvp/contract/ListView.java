/*
 * View callbacks on top of IView; each one delivers a response object together with an int code.
 */
package mvp.contract;

import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.galvilio.onfit.mvp.model.response.VerifyTokenResponse;
import com.jess.arms.mvp.IView;

public interface ListView extends IView {
    void showListResult(VerifyTokenResponse result, int code);
    void showDetailResult(RegisterOrLoginResponse tokenResponse, int code);
}

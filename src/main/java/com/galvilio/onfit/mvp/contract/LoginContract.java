/*
 * Links ten account requests to two View success callbacks, each taking a payload and an int
 * optCode. Every request takes an OkHttp RequestBody and returns an RxJava Observable of a
 * BaseResponse payload. Eight of them return RegisterOrLoginResponse, which matches onDataSuccess.
 * The other two, verifycode and resetPsw, return VerifyCodeResponse, which matches
 * onResetPswSuccess.
 */
package com.galvilio.onfit.mvp.contract;

import com.galvilio.onfit.app.base.BaseResponse;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.galvilio.onfit.mvp.model.response.VerifyCodeResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface LoginContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void onDataSuccess(RegisterOrLoginResponse response,int optCode);
        void onResetPswSuccess(VerifyCodeResponse response, int optCode);
    }

    //必须要继承IModel
    interface Model extends IModel {
        Observable<BaseResponse<RegisterOrLoginResponse>> register(RequestBody requestBody);
        Observable<BaseResponse<RegisterOrLoginResponse>> login(RequestBody requestBody);
        Observable<BaseResponse<RegisterOrLoginResponse>> thirdLogin(RequestBody requestBody);
        Observable<BaseResponse<RegisterOrLoginResponse>> modifyemail(RequestBody requestBody);
        Observable<BaseResponse<VerifyCodeResponse>> verifycode(RequestBody requestBody);
        /**
         * Despite the similar name, getverifycode yields RegisterOrLoginResponse, not
         * VerifyCodeResponse, so its result fits onDataSuccess and not onResetPswSuccess.
         */
        Observable<BaseResponse<RegisterOrLoginResponse>> getverifycode(RequestBody requestBody);
        Observable<BaseResponse<VerifyCodeResponse>> resetPsw(RequestBody requestBody);
        Observable<BaseResponse<RegisterOrLoginResponse>> logout(RequestBody requestBody);
        Observable<BaseResponse<RegisterOrLoginResponse>> delAccount(RequestBody requestBody);
        Observable<BaseResponse<RegisterOrLoginResponse>> syncFromServer(RequestBody requestBody);
    }
}

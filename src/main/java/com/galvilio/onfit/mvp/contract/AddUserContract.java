/*
 * Pairs Model requests for adding and modifying a user with View callbacks for the same
 * operations. Each Model method takes an OkHttp RequestBody and returns an RxJava Observable of a
 * BaseResponse-wrapped payload. Each success callback receives a payload with an int optCode, and
 * each failure callback takes no arguments.
 */
package com.galvilio.onfit.mvp.contract;

import com.galvilio.onfit.app.base.BaseResponse;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface AddUserContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void addUserSuccess(LoginInfo response, int optCode);
        void addUserFail();
        void updateUserSuccess(LoginInfo response, int optCode);
        void updateUserFail();

        void uploadPhotoSuccess();
        void uploadPhotoFailure();

        void onUploadWeightSuccess(WeightInfo weightInfo, int optCode);
        void onUploadWeighFailuccess();

        void addHeightSuccess();
        void addHeightFail();
    }

    //必须要继承IModel
    interface Model extends IModel {
        Observable<BaseResponse<LoginInfo>> addsub(RequestBody requestBody);
        Observable<BaseResponse<LoginInfo>> modifysub(RequestBody requestBody);
        /**
         * updateWeightData yields LoginInfo, while View.onUploadWeightSuccess takes a WeightInfo,
         * so its result does not fit that callback as is.
         */
        Observable<BaseResponse<LoginInfo>> updateWeightData(RequestBody requestBody);

        Observable<BaseResponse<HeightInfo>> uploadHeightData(RequestBody requestBody);
    }
}

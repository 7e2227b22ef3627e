/*
 * Ties device requests to three View success callbacks, each taking a payload and an int optCode.
 * Every Model request except downLoadFile takes an OkHttp RequestBody and returns an RxJava
 * Observable wrapped in BaseResponse. Seven requests, from getConfigs to modifyname, return
 * DeviceOperatingResponse to match onOperationSuccess. uploadweightdata matches
 * onUploadWeightSuccess, and refreshtoken matches refreshTokenSuccess. No failure callbacks are
 * declared in this View.
 */
package com.galvilio.onfit.mvp.contract;

import com.galvilio.onfit.app.base.BaseResponse;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.DeviceOperatingResponse;
import com.galvilio.onfit.mvp.model.response.TokenResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Url;

public interface DeviceContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void onOperationSuccess(DeviceOperatingResponse response,int optCode);

        void onUploadWeightSuccess(WeightInfo weightInfo, int optCode);

        void refreshTokenSuccess(TokenResponse resp, int optCode);
    }

    //必须要继承IModel
    interface Model extends IModel {
        Observable<BaseResponse<DeviceOperatingResponse>> getConfigs(RequestBody requestBody);
        Observable<BaseResponse<DeviceOperatingResponse>> getDeviceList(RequestBody requestBody);
        Observable<BaseResponse<DeviceOperatingResponse>> getDeviceInfo(RequestBody requestBody);
        Observable<BaseResponse<DeviceOperatingResponse>> bindDevice(RequestBody requestBody);
        Observable<BaseResponse<DeviceOperatingResponse>> bindv2(RequestBody requestBody);
        Observable<BaseResponse<DeviceOperatingResponse>> delbind(RequestBody requestBody);
        Observable<BaseResponse<DeviceOperatingResponse>> modifyname(RequestBody requestBody);
        /**
         * These three return LoginInfo, not DeviceOperatingResponse, so their results
         * do not fit onOperationSuccess.
         */
        Observable<BaseResponse<LoginInfo>> activeuser(RequestBody requestBody);
        Observable<BaseResponse<LoginInfo>> configWifi(RequestBody requestBody);
        Observable<BaseResponse<LoginInfo>> getsetting(RequestBody requestBody);

        Observable<BaseResponse<WeightInfo>> uploadweightdata(RequestBody requestBody);

        /**
         * uploadRulersData and uploadHeightData yield LoginInfo and HeightInfo, and no View
         * callback here takes either type.
         */
        Observable<BaseResponse<LoginInfo>> uploadRulersData(RequestBody requestBody);

        Observable<BaseResponse<HeightInfo>> uploadHeightData(RequestBody requestBody);

        Observable<BaseResponse<TokenResponse>> refreshtoken(RequestBody requestBody);


        Observable<ResponseBody> downLoadFile(@Url String fileUrl);
    }
}

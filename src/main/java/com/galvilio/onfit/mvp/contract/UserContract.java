/*
 * Covers requests for settings, weight, height and ruler records, user lists, uploads and account
 * links. View takes results through success callbacks that pair a payload with an int optCode, and
 * reports problems through onRequestFail and uploadPhotoFailure. Most Model requests take an
 * OkHttp RequestBody and return an RxJava Observable of a BaseResponse payload, while upload
 * requests take a MultipartBody.Part. View also exposes getActivity, so code that holds only the
 * View can still reach its Android Activity.
 */
package com.galvilio.onfit.mvp.contract;

import android.app.Activity;

import com.galvilio.onfit.app.base.BaseResponse;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.FitBitFatResp;
import com.galvilio.onfit.mvp.model.response.FitBitWeightResp;
import com.galvilio.onfit.mvp.model.response.SettingResp;
import com.galvilio.onfit.mvp.model.response.UnknowDataResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface UserContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void onSettingSuccess(SettingResp response, int optCode);
        void onRequestFail();

        void onUserOperatingResponseSuccess(LoginInfo response, int optCode);

        void uploadPhotoFailure();

        void onUploadWeightSuccess(WeightInfo weightInfo, int optCode);

        /**
         * Unlike the other success callbacks in this View, getCalDataSuccess takes no optCode.
         */
        void getCalDataSuccess(SerCalResp resp);

        void getUnknowDataList(UnknowDataResponse response, int optCode);

        Activity getActivity();
    }

    //必须要继承IModel
    interface Model extends IModel {
        Observable<BaseResponse<SettingResp>> setting(RequestBody requestBody);

        /**
         * uploadLog, uploadH264 and uploadBinAvatar each take one MultipartBody.Part, so each
         * sends a single part of a multipart request instead of a plain RequestBody.
         */
        Observable<BaseResponse<LoginInfo>> uploadLog(MultipartBody.Part requestBody);

        Observable<BaseResponse<LoginInfo>> uploadH264(MultipartBody.Part requestBody);

        Observable<BaseResponse<WeightInfo>> uploadweightdata(RequestBody requestBody);

        Observable<BaseResponse<LoginInfo>> delWeightData(RequestBody requestBody);
        Observable<BaseResponse<LoginInfo>> delWeightDatas(RequestBody requestBody);

        Observable<BaseResponse<HeightInfo>> uploadHeightData(RequestBody requestBody);

        Observable<BaseResponse<LoginInfo>> delHeightDatas(RequestBody requestBody);

        Observable<BaseResponse<LoginInfo>> uploadRulersData(RequestBody requestBody);

        Observable<BaseResponse<LoginInfo>> deleteRulersData(RequestBody requestBody);

        Observable<BaseResponse<LoginInfo>> updateWeightData(RequestBody requestBody);
        Observable<BaseResponse<LoginInfo>> updateHeightData(RequestBody requestBody);

        Observable<BaseResponse<SerCalResp>> calc2(RequestBody requestBody);

        /**
         * This is the only request here with plain arguments and a result not wrapped in
         * BaseResponse. What selectUserType and checkRange filter is left to the implementation.
         */
        Observable<List<User>> getUsers(int selectUserType, boolean checkRange);

        /**
         * getAberrantData and getUnKnowHeightData both yield UnknowDataResponse, the type
         * View.getUnknowDataList takes.
         */
        Observable<BaseResponse<UnknowDataResponse>> getAberrantData(RequestBody requestBody);

        Observable<BaseResponse<UnknowDataResponse>> getUnKnowHeightData(RequestBody requestBody);

        Observable<BaseResponse<LoginInfo>> updateBfaType(RequestBody requestBody);

        /**
         * logWeight, fitbitUpFatlog, getFitbitTokenStatus and fitbitTokenRevoke return bare
         * payloads with no BaseResponse wrapper, unlike bindFitbit and unbindFit next to them.
         */
        Observable<FitBitWeightResp> logWeight(RequestBody requestBody);

        Observable<FitBitFatResp> fitbitUpFatlog(RequestBody requestBody);

        Observable<LoginInfo> getFitbitTokenStatus(RequestBody requestBody);

        Observable<BaseResponse<LoginInfo>> bindFitbit(RequestBody requestBody);

        Observable<LoginInfo> fitbitTokenRevoke(RequestBody requestBody);

        Observable<BaseResponse<LoginInfo>> unbindFit(RequestBody requestBody);

        Observable<BaseResponse<LoginInfo>> setUnit(RequestBody requestBody);

        Observable<BaseResponse<LoginInfo>> activeuser(RequestBody requestBody);
        Observable<BaseResponse<LoginInfo>> addsub(RequestBody requestBody);
        Observable<BaseResponse<LoginInfo>> delsub(RequestBody requestBody);
        /**
         * activeuser, addsub and modifysub have the same signatures as their namesakes in
         * DeviceContract.Model and AddUserContract.Model.
         */
        Observable<BaseResponse<LoginInfo>> modifysub(RequestBody body);

        Observable<BaseResponse<LoginInfo>> uploadBinAvatar(MultipartBody.Part part);

        Observable<BaseResponse<LoginInfo>> feedback(RequestBody requestBody);
    }
}

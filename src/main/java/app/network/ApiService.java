/*
 * Declares the app's HTTP calls for Retrofit to implement, one method per endpoint. Each method
 * returns an RxJava Observable that sends nothing until it is subscribed and sends the request
 * again on each new subscription. Most methods POST a caller-built RequestBody to a path under the
 * base URL, and the reply is mapped into a BaseResponse around a typed payload. The Fitbit revoke,
 * introspect, weight-log and fat-log calls differ: they use paths from the host root, carry a
 * Domain-Name header and map the reply straight to LoginInfo, WeightLogResponse or FatLogResponse.
 * File uploads take multipart bodies, and fetchUrl downloads any address as raw bytes.
 */
package app.network;

import com.galvilio.onfit.app.base.BaseResponse;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.model.response.DeviceOperatingResponse;
import com.galvilio.onfit.mvp.model.response.FatLogResponse;
import com.galvilio.onfit.mvp.model.response.FirmwareInfo;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.galvilio.onfit.mvp.model.response.TokenResponse;
import com.galvilio.onfit.mvp.model.response.VerifyTokenResponse;
import com.galvilio.onfit.mvp.model.response.WeightLogResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    Observable<ResponseBody> fetchUrl(@Url String url);

    /**
     * 反馈
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/users/feedback")
    Observable<BaseResponse<LoginInfo>> submitFeedback(@Body RequestBody dataBody);

    /**
     * 解除绑定
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/device/delbind")
    Observable<BaseResponse<DeviceOperatingResponse>> unbindDevice(@Body RequestBody dataBody);

    /**
     * 修改身高
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/device/updateHeightData")
    Observable<BaseResponse<LoginInfo>> updateHeightData(@Body RequestBody dataBody);

    /**
     * 删除身高数据
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/device/delHeightDatas")
    Observable<BaseResponse<LoginInfo>> deleteHeightData(@Body RequestBody dataBody);

    /**
     * 删除单个体重数据
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/device/delWeightData")
    Observable<BaseResponse<LoginInfo>> deleteWeightData(@Body RequestBody dataBody);

    /**
     * 修改体重数据
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/device/updateWeightData")
    Observable<BaseResponse<LoginInfo>> updateWeightData(@Body RequestBody dataBody);

    /**
     * 修改脂肪率算法
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/users/BfaType")
    Observable<BaseResponse<LoginInfo>> updateBfaType(@Body RequestBody dataBody);

    /**
     * 获取配置信息
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/device/getConfigs")
    Observable<BaseResponse<DeviceOperatingResponse>> getDeviceConfigs(@Body RequestBody dataBody);

    /**
     * 获取体脂数据
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/open/algorithm/calc2")
    Observable<BaseResponse<SerCalResp>> calculateBodyComposition(@Body RequestBody dataBody);

    /**
     * 登录
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/users/login")
    Observable<BaseResponse<RegisterOrLoginResponse>> login(@Body RequestBody dataBody);

    /**
     * 自定义上传文件
     *
     * @param dataBody
     * @return
     */
    @POST("api/upload/file")
    Observable<BaseResponse<LoginInfo>> uploadFile(@Body MultipartBody dataBody);

    /**
     * 修改设备名称
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/device/modifyname")
    Observable<BaseResponse<DeviceOperatingResponse>> modifyDeviceName(@Body RequestBody dataBody);

    // 上传日志
    @Multipart
    @POST("api/users/uploadLog")
    Observable<BaseResponse<LoginInfo>> uploadLog(@Part MultipartBody.Part file);

    /**
     * 修改app设置
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/users/setting")
    Observable<BaseResponse<AppSetResponse>> updateSettings(@Body RequestBody dataBody);

    /**
     * 配置网络
     *
     * @param dataBody
     * @return
     */
    @Headers("Domain-Name: configWifi")
    @POST("api/configWifi")
    Observable<BaseResponse<LoginInfo>> configWifi(@Body RequestBody dataBody);

    /**
     * 验证注册验证码
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/users/verifycode")
    Observable<BaseResponse<VerifyTokenResponse>> verifyCode(@Body RequestBody dataBody);

    /**
     * 绑定设备
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/device/bind")
    Observable<BaseResponse<DeviceOperatingResponse>> bindDevice(@Body RequestBody dataBody);

    /**
     * 忘记密码重置密码
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/users/resetpassword")
    Observable<BaseResponse<VerifyTokenResponse>> resetPassword(@Body RequestBody dataBody);

    /**
     * 绑定Fitbit
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/fitbit/bind")
    Observable<BaseResponse<LoginInfo>> bindFitbit(@Body RequestBody dataBody);

    /**
     * 解除绑定Fitbit
     *
     * @param dataBody
     * @return
     */
    @Headers("Domain-Name: fitTokenRevoke")
    @POST("/oauth2/revoke")
    Observable<LoginInfo> revokeFitbitToken(@Body RequestBody dataBody);

    /**
     * 获取未确认待匹配身高列表
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/device/getUnknownHeightDatas")
    Observable<BaseResponse<MeasurementListsResponse>> getUnknownHeightData(@Body RequestBody dataBody);

    /**
     * 删除用户
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/users/deleteAccount")
    Observable<BaseResponse<RegisterOrLoginResponse>> deleteAccount(@Body RequestBody dataBody);

    /**
     * 提交体重数据到Fitbit
     *
     * @return
     */
    @Headers("Domain-Name: fitBitLogWeight")
    @POST("/body/log/weight.json")
    Observable<WeightLogResponse> logFitbitWeight(@Body RequestBody dataBody);

    /**
     * 解除绑定Fitbit
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/fitbit/unbind")
    Observable<BaseResponse<LoginInfo>> unbindFitbit(@Body RequestBody dataBody);

    /**
     * 上传身高尺数据
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/device/uploadRulersData")
    Observable<BaseResponse<LoginInfo>> uploadRulersData(@Body RequestBody dataBody);

    /**
     * 上传体重
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/device/UploadWt")
    Observable<BaseResponse<WeightInfo>> uploadWeight(@Body RequestBody dataBody);

    /**
     * 上传身高
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/device/uploadHeightData")
    Observable<BaseResponse<HeightInfo>> uploadHeight(@Body RequestBody dataBody);

    /**
     * 注册
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/users/register")
    Observable<BaseResponse<RegisterOrLoginResponse>> register(@Body RequestBody dataBody);

    /**
     * 查询Fitbit token状态
     *
     * @param dataBody
     * @return
     */
    @Headers("Domain-Name: fitTokenStatus")
    @POST("/oauth2/introspect")
    Observable<LoginInfo> introspectFitbitToken(@Body RequestBody dataBody);

    /**
     * 绑定设备2
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/device/bindv2")
    Observable<BaseResponse<DeviceOperatingResponse>> bindDeviceV2(@Body RequestBody dataBody);

    /**
     * 获取验证码
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/users/getverifycode")
    Observable<BaseResponse<RegisterOrLoginResponse>> getVerifyCode(@Body RequestBody dataBody);

    /**
     * 获取设备信息
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/device/getDeviceInfo")
    Observable<BaseResponse<DeviceOperatingResponse>> getDeviceInfo(@Body RequestBody dataBody);

    /**
     * 获取未确认待匹配体重列表
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/device/getUnknownWeightDatas")
    Observable<BaseResponse<MeasurementListsResponse>> getUnknownWeightData(@Body RequestBody dataBody);

    /**
     * 删除身高尺数据
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/device/deleteRulersData")
    Observable<BaseResponse<LoginInfo>> deleteRulersData(@Body RequestBody dataBody);

    /**
     * 提交体脂数据到Fitbit
     *
     * @return
     */
    @Headers("Domain-Name: fitBitLogFat")
    @POST("/body/log/fat.json")
    Observable<FatLogResponse> logFitbitFat(@Body RequestBody dataBody);

    /**
     * 退出
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/users/logout")
    Observable<BaseResponse<RegisterOrLoginResponse>> logout(@Body RequestBody dataBody);

    /**
     * 更新设备信息
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/device/updateDevice")
    Observable<BaseResponse<DeviceOperatingResponse>> updateDevice(@Body RequestBody dataBody);

    /**
     * 删除体重数据
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/device/delWeightDatas")
    Observable<BaseResponse<LoginInfo>> deleteWeightData2(@Body RequestBody dataBody);

    /**
     * 获取app设置信息
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/users/getsetting")
    Observable<BaseResponse<LoginInfo>> getSettings(@Body RequestBody dataBody);

    /**
     * 修改子账户信息
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/users/modifysub")
    Observable<BaseResponse<LoginInfo>> modifySub(@Body RequestBody dataBody);

    /**
     * 修改邮箱
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/users/modifyemail")
    Observable<BaseResponse<RegisterOrLoginResponse>> modifyEmail(@Body RequestBody dataBody);

    /**
     * 设置设备单位
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/device/setUnit")
    Observable<BaseResponse<LoginInfo>> setUnit(@Body RequestBody dataBody);

    /**
     * 同步备份数据
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/sync/syncFromServer")
    Observable<BaseResponse<RegisterOrLoginResponse>> syncFromServer(@Body RequestBody dataBody);

    /**
     * 添加子账户
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/users/addsub")
    Observable<BaseResponse<LoginInfo>> addSub(@Body RequestBody dataBody);

    // 上传视频
    @Multipart
    @POST("api/upload/video")
    Observable<BaseResponse<LoginInfo>> uploadVideo(@Part MultipartBody.Part file);

    /**
     * Posts JSON to api/users/refreshtoken and emits the reply as a BaseResponse holding a
     * TokenResponse. A non-2xx status or a network failure arrives as onError on the Observable
     * instead of as an emitted value.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/users/refreshtoken")
    Observable<BaseResponse<TokenResponse>> refreshToken(@Body RequestBody dataBody);

    /**
     * 第三方登录
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/third/login")
    Observable<BaseResponse<RegisterOrLoginResponse>> thirdPartyLogin(@Body RequestBody dataBody);

    /**
     * 检查升级
     *
     * @param dataBody
     * @return
     */
    @Headers({"Content-type:application/json;charset=UTF-8", "Domain-Name: OTAUpdate"})
    @POST("api/ota/update")
    Observable<BaseResponse<FirmwareInfo>> updateOta(@Body RequestBody dataBody);

    /**
     * 激活账号
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/users/activeuser")
    Observable<BaseResponse<LoginInfo>> activateUser(@Body RequestBody dataBody);

    /**
     * 删除子账户
     *
     * @param dataBody
     * @return
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("api/users/delsub")
    Observable<BaseResponse<LoginInfo>> deleteSub(@Body RequestBody dataBody);

}

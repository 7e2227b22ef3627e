/*
 * Turns measurements, sub-user edits, feedback, unit and app settings, device details and Fitbit
 * credentials into HTTP request bodies, sends each through one UploadModel call, and maps the
 * outcome to HomeView callbacks plus local GreenDao or MKHelper updates. Most methods follow the
 * same path: build a map, wrap it in a "datas" list when the endpoint takes batches, serialize it
 * with Gson, pass it through the RxTransformers chain, and subscribe with an ErrorHandleSubscriber
 * bound to the injected errorHandler. The Fitbit and OTA calls first register a base URL with
 * RetrofitUrlManager, so that registration must come before the request is made. Local sync flags
 * and stored records are changed inside success callbacks, so a failed request leaves them as they
 * were.
 */
package com.galvilio.onfit.mvp.presenter;

import app.network.Hosts;
import logging.timber.LogRoot;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.constant.AppConstant;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.app.utils.RxTransformers;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.GsonUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.MeasureItems;
import com.galvilio.onfit.mvp.model.entity.Balance;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.BustInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.SerElcData;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.UserAccess;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.entity.VideoInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.DeviceOperatingResponse;
import com.galvilio.onfit.mvp.model.response.FatLogResponse;
import com.galvilio.onfit.mvp.model.response.FirmwareInfo;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.model.response.WeightLogResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.tencent.mars.xlog.Log;

import mvp.contract.HomeView;
import mvp.contract.UploadModel;

import com.galvilio.onfit.app.base.ApiException;
import com.galvilio.onfit.app.base.EventMessage;
import app.metrics.WeightDataUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * Presenter for user, measurement, device, Fitbit and settings requests on UploadModel. It
 * reports back through HomeView with numeric result codes. Most bodies are JSON built from HashMaps.
 * Gson's default settings leave out map entries whose value is null, so a null field is absent
 * from the body rather than sent as null.
 */
@ActivityScope
public class UserPresenter extends BasePresenter<UploadModel, HomeView> {

    /**
     * Shared RxErrorHandler that every subscriber in this class is built with. An error reaches it
     * only when the subscriber does not override onError, or when the override calls
     * super.onError.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager appManager;
    /**
     * Context used to look up the "save_success" and "save_failed" strings for toasts. It is set
     * to null in onDestroy.
     */
    @Inject
    Application application;

    /**
     * Dagger builds the presenter with the model and view; BasePresenter stores them as mModel and
     * mRootView, which every request method below uses.
     */
    @Inject
    public UserPresenter(UploadModel model, HomeView rootView) {
        super(model, rootView);

    }

    /**
     * Handler bound to the main looper, so handleMessage runs on the UI thread whichever thread
     * sends the message.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message message) {
            // Messages are dropped once the view reference is gone, so a late message cannot reach
            // a detached view.
            if (mRootView != null) {
                switch (message.what) {
                    // Message code 1 reports result code 2 to the view with no payload.
                    case 1: {
                        mRootView.showRankResult(null, 2);
                    }
                    break;
                    // Message code 2 only hides the loading indicator.
                    case 2: {
                        mRootView.hideLoading();
                    }
                    default:
                        break;
                }
            }
        }
    };

    ///**********///**********///**********///**********///**********///**********///**********///**********
    ///**********///**********上传 身高 背围  体重 带 数据
    ///**********///**********///**********///**********///**********///**********///**********///**********

    /**
     * 上传 本地H264文件
     * @param h264filePath  H264文件路径
     *
     */
    public void uploadH264File(String h264filePath) {


        // Uploads the file at the given path as a multipart part named "files", using the file's
        // own name as the part's filename.
        Log.i("上传H264文件,",h264filePath);
        final File file = new File(h264filePath);
        // The body streams from the file when the request is sent, so the file must still exist at
        // that point and not just when this method runs.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("files", file.getName(), requestBody);


        // Every request in this class is chained the same way: loadingTransformer first, then
        // checkResultData, then a subscriber. Only the Fitbit calls lower down use different
        // transformers.
        mModel.uploadVideo(filePart)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginInfo>(errorHandler) {

                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        // On success the server reply is passed to the view with
                        // AppConstant.uploadh264Succ.
                        mRootView.showRankResult(loginInfo, AppConstant.uploadh264Succ);
                        LogRoot.debug("上传H264文件 成功");
                    }

                    // This override has no super call, so a failed upload is only logged: it never
                    // reaches errorHandler and the view gets no callback.
                    @Override
                    public void onError(Throwable e) {
                        LogRoot.debug("上传H264文件 失败");
                    }
                });
    }

    /**
     * 上传 身高 数据
     *
     * @param heightInfo
     */
    public void uploadHeightData(final HeightInfo heightInfo) {
        // Sends one height record. The server expects a batch, so the record is wrapped as
        // {"datas":[{uid, suid, height, height_cm, height_inch, device_id, data_id,
        // measured_time}]}.
        Log.i(TAG, heightInfo.toString());
        ArrayList<Object> objects = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>(16);
        map.put("uid", heightInfo.getUid());
        map.put("suid", heightInfo.getSuid());
        map.put("height", heightInfo.getHeight());
        map.put("height_cm", heightInfo.getHeight_cm());
        map.put("height_inch", heightInfo.getHeight_inch());
        map.put("device_id", heightInfo.getDevice_id());
        map.put("data_id", heightInfo.getData_id());
        map.put("measured_time", heightInfo.getMeasured_time());
        objects.add(map);
        Gson gson = new Gson();
        HashMap<String, Object> map1 = new HashMap<>(16);
        map1.put("datas", objects);
        // Getters that return null drop their key from the JSON. For example, a record with no
        // device_id sends only the other seven fields.
        String params = gson.toJson(map1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        Log.i("call--> uploadHeightData ->", requestBody.toString());
        mModel.uploadHeight(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<HeightInfo>(errorHandler) {
                    @Override
                    public void onNext(HeightInfo baseResponse) {

                        ToastUtils.showShort(ViewHelper.getStringOrDefault("save_success", application, R.string.save_success));
                        // The record is stored locally with its sys value set to 0 only after the
                        // server accepts it. A failed upload leaves the local copy unchanged.
                        heightInfo.setSys(0);
                        GreenDaoManager.saveHeightInfo(heightInfo);
                        // Result code 3 with no payload tells the view the height was saved.
                        mRootView.showRankResult(null, 3);
                    }

                    // The failure toast always shows, and errorHandler is skipped because super is
                    // not called.
                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showShort(ViewHelper.getStringOrDefault("save_failed", application, R.string.save_failed));

                        // An ApiException with code 10000 is turned into an EventBus TOKEN_UNABLE
                        // message (value -1) so another subscriber can react to it. Other errors
                        // only produce the toast.
                        if (throwable instanceof ApiException && ((ApiException) throwable).code.intValue() == 10000) {
                            EventBus.getDefault().post(new EventMessage(AppConstant.TOKEN_UNABLE, -1L));
                        }

                    }
                });
    }


    /**
     * 上传APP log
     */
    public void uploadLog(File logFile) {

        // The log file goes up as a multipart part named "files", the same shape uploadH264File
        // uses.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), logFile);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("files", logFile.getName(), requestBody);

        Log.i("call--> uploadLog ->", "uploadLog");
        mModel.uploadLog(filePart)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginInfo>(errorHandler) {
                    @Override
                    public void onNext(LoginInfo info) {
                        Log.i("call--> uploadLog ->", "onNext");
                        // Success hands the server reply to the view with code 78.
                        mRootView.showRankResult(info, 78);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any failure reports code 19 with no payload and skips errorHandler.
                        mRootView.showRankResult(null, 19);
                    }
                });
    }


    /**
     * 上传用户头像
     *
     * @param localFilePath 本地文件路径
     * @param photoName 上传类型
     */
    public void uploadPhoto(String localFilePath,final String photoName) {

        // A null or empty path makes the method return silently, with no request and no view
        // callback.
        if (TextUtils.isEmpty(localFilePath)) {
            return;
        }

        File file = new File(localFilePath);
        // The same silent return happens when nothing exists at the path, so the caller gets no
        // result of any kind in that case.
        if (!file.exists()){
            return;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // Builds a multipart form with the image under "files" and the photoName argument under
        // "type", so one endpoint can take different kinds of photo.
        MultipartBody requestBody2 = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("files", file.getName(), requestBody)
                .addFormDataPart("type", photoName)
                .build();


        AppLogger.logVerbose(TAG,"uploadPhoto2 local path:"+localFilePath);

        mModel.uploadFile(requestBody2)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginInfo>(errorHandler) {
                    @Override
                    public void onNext(LoginInfo loginInfo) {

                        AppLogger.logVerbose(TAG,"uploadPhoto2 success");
                        // The local path is copied into the reply before code 76, so the view
                        // receives both the server's answer and the file that was sent.
                        loginInfo.setLocalPath(localFilePath);
                        mRootView.showRankResult(loginInfo, 76);
                    }

                    // On failure the loading indicator is hidden here, and the view gets a new
                    // LoginInfo with code 77 that holds only the local path.
                    @Override
                    public void onError(Throwable throwable) {
                        mRootView.hideLoading();
                        LoginInfo info = new LoginInfo();
                        info.setLocalPath(localFilePath);
                        mRootView.showRankResult(info, 77);
                    }
                });
    }


    /**
     * 上传 体围 数据
     */
    public void uploadBustData(final BustInfo bustInfo) {

        // Builds one girth record in the same {"datas":[...]} batch shape as the height upload.
        Log.e(TAG, bustInfo.toString());
        ArrayList<Object> objects = new ArrayList<>();
        HashMap<String, Object> params = new HashMap<>(16);
        params.put("suid", bustInfo.getSuid());
        params.put("neck", bustInfo.getNeck());
        params.put("bust", bustInfo.getBust());
        params.put("shoudler", bustInfo.getShoudler());
        params.put("waistline", bustInfo.getWaistline());
        params.put("hipline", bustInfo.getHipline());
        params.put("thighgirth", bustInfo.getThighgirth());
        params.put("calfgirth", bustInfo.getCalfgirth());
        params.put("upperarmgirth", bustInfo.getUpperarmgirth());
        params.put("precision_cm", bustInfo.getPrecision_cm());
        params.put("precision_in", bustInfo.getPrecision_in());
        params.put("device_id", bustInfo.getDevice_id());
        params.put("data_id", bustInfo.getData_id());
        // measure_mode is always sent as "1" and ext_data as an empty string, whatever the
        // BustInfo holds.
        params.put("measure_mode", "1");
        params.put("ext_data", "");
        params.put("measured_time", bustInfo.getMeasured_time());
        objects.add(params);
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<>(16);
        map.put("datas", objects);
        String param = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        LogRoot.debug(requestBody.toString());
        Log.i("call--> uploadRulersData ->", requestBody.toString());
        // There is no onError override, so failures go to errorHandler and the view gets no result
        // code from this method.
        mModel.uploadRulersData(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginInfo>(errorHandler) {
                    @Override
                    public void onNext(LoginInfo baseResponse) {

                        // The stored record is looked up again by data_id rather than taken from
                        // the argument. If no local row has that id, the sync flag is left alone
                        // and only the toast and view callback run.
                        BustInfo info = GreenDaoManager.getBustInfoByDataId(bustInfo.getData_id());
                        if (null != info) {
                            // Setting synchronize to 0 and writing the row back marks it as
                            // already on the server.
                            info.setSynchronize(0);
                            GreenDaoManager.insertBustInfo(info);
                        }
                        ToastUtils.showShort(ViewHelper.getStringOrDefault("save_success", application, R.string.save_success));
                        mRootView.showRankResult(baseResponse, -1);
                    }
                });
    }


    /**
     * 上传体重 数据
     *
     * @param weightInfo
     */
    public void uploadWeightData(WeightInfo weightInfo, Balance balance, ElectrodeInfo impedanceData) {
        // Builds one weight record, together with its optional balance and impedance sub-objects,
        // inside the {"datas":[...]} batch.
        Log.i(TAG, "上传体重数据"+weightInfo.toString());

        ArrayList<Object> objects = new ArrayList<>();
        HashMap<String, Object> params = new HashMap<>(16);
        params.put("suid", weightInfo.getSuid());
        params.put("data_id", weightInfo.getData_id());
        // app_ver is a fixed literal, not read from the installed package.
        params.put("app_ver", "1.9.2");

        params.put("device_id", weightInfo.getDevice_id());
        params.put("weight_g", weightInfo.getWeight_g());
        params.put("weight_kg", weightInfo.getWeight_kg());
        params.put("weight_lb", weightInfo.getWeight_lb());
        params.put("kg_scale_division", weightInfo.getKg_scale_division());
        params.put("lb_scale_division", weightInfo.getLb_scale_division());
        params.put("bmi", weightInfo.getBmi());
        params.put("bfr", weightInfo.getBfr());
        params.put("sfr", weightInfo.getSfr());
        params.put("uvi", weightInfo.getUvi());
        params.put("rom", weightInfo.getRom());
        params.put("bfa_type", weightInfo.getBfa_type());
        // electrode is normalized to two values: 8 stays 8, and anything else, including 0 or 6,
        // is sent as 4.
        params.put("electrode", weightInfo.getElectrode() == 8 ? 8 : 4);
        params.put("bmr", weightInfo.getBmr());
        params.put("rosm", weightInfo.getRosm());
        params.put("bm", weightInfo.getBm());
        params.put("vwc", weightInfo.getVwc());
        params.put("bodyage", weightInfo.getBodyage());
        params.put("pp", weightInfo.getPp());
        params.put("hr", weightInfo.getHr());
        params.put("adc", weightInfo.getAdc());
        params.put("measured_time", weightInfo.getMeasured_time());
        params.put("data_calc_type",weightInfo.getData_calc_type());

        // isTrimEmpty treats null, "" and whitespace-only strings alike, so adc_list and ext_data
        // are added only when they contain visible characters. A value of "  " leaves the key out.
        if (!StringUtils.isTrimEmpty(weightInfo.getAdc_list())){
            params.put("adc_list", weightInfo.getAdc_list());
        }

        if (!StringUtils.isTrimEmpty(weightInfo.getExt_data())){
            params.put("ext_data", weightInfo.getExt_data());
        }

        params.put("whr",weightInfo.getWhr());
        params.put("mt",weightInfo.getMt());


        Gson gson = new Gson();
        // The balance object goes into the body only when its data_id matches the weight record's
        // balance_data_id. A balance from another measurement is left out.
        if (null != balance) {
            if (balance.getData_id().equals(weightInfo.getBalance_data_id())) {
                // suid and id are set to null on the caller's own Balance object before it is
                // attached. Gson then leaves both fields out of the nested JSON, and the caller
                // sees the change afterwards.
                balance.setSuid(null);
                balance.setId(null);
                params.put("balance", balance);
            }
        }

        // Impedance follows the same rule as balance: it is attached only when its data_id equals
        // imp_data_id, and its suid and id are cleared on the passed object first.
        if (null != impedanceData) {
            if (impedanceData.getData_id().equals(weightInfo.getImp_data_id())) {
                impedanceData.setSuid(null);
                impedanceData.setId(null);
                params.put("impedance", impedanceData);
            }
        }
        objects.add(params);
        HashMap<String, Object> map = new HashMap<>(16);
        map.put("datas", objects);
        // The whole tree is serialized in one call, so balance and impedance come out as nested
        // JSON objects inside the single datas entry.
        String param = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        Log.i("call--> uploadweightdata ->", requestBody.toString());
        mModel.uploadWeight(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<WeightInfo>(errorHandler) {
                    @Override
                    public void onNext(WeightInfo baseResponse) {
                        // The caller's WeightInfo is marked synchronized (0) and written to the
                        // database before the toast and the showWeightDetail call with code 0.
                        weightInfo.setSynchronize(0);
                        GreenDaoManager.updateWeightInfo(weightInfo);
                        ToastUtils.showShort(ViewHelper.getStringOrDefault("save_success", application, R.string.save_success));
                        mRootView.showWeightDetail(baseResponse, 0);
                    }
                });
    }


    /**
     * 添加副用户
     */
    public void addSubUser(User user) {
        // Creates a sub-user. No suid is sent because the server assigns it, and the new user
        // comes back in loginInfo.getUsers().
        Gson gson = new Gson();
        Map<String, Object> params = new HashMap<>(16);
        params.put("nickname", user.getNickname());
        params.put("sex", user.getSex());
        params.put("birthday", user.getBirthday());
        params.put("height", user.getHeight());
        params.put("target_weight", user.getTarget_weight());
        params.put("people_type", user.getPeople_type());
        params.put("photo", user.getPhoto());
        String param = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        Log.i("call--> addsub ->", requestBody.toString());
        mModel.addSub(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginInfo>(errorHandler) {
                    @Override
                    public void onNext(LoginInfo loginInfo) {

                        // A reply without a user object shows data_exception and returns, so the
                        // view gets no result code for that case.
                        if (loginInfo.getUsers() == null) {
                            ToastUtils.showShort(R.string.data_exception);
                            return;
                        }

                        // The new sub-user becomes the active one, and the user-list-changed flag
                        // is set before the sort order is updated.
                        AccountHelper.setActiveSuid(loginInfo.getUsers().getUid(), loginInfo.getUsers().getSuid());
                        MKHelper.setUserListChanged(true);
                        // The sort order is kept as a JSON map in MKHelper. When none is stored
                        // yet, AccountHelper builds a fresh order from a list holding only the new
                        // user.
                        String sortStr = MKHelper.getSortUserMap();
                        if (StringUtils.isEmpty(sortStr)) {
                            ArrayList<User> users = new ArrayList<>();
                            users.add(loginInfo.getUsers());
                            AccountHelper.saveUserSortOrder(users);
                        } else {
                            HashMap<Long, Integer> userSortOrder = GsonUtil.toHashMapLong(sortStr);
                            // The new user's key is its created_at time in milliseconds, and its
                            // position is the current size plus one. For example, a map with 2
                            // entries gets the new user at position 3. Two users created in the
                            // same millisecond would share a key, and the later put would replace
                            // the earlier position.
                            userSortOrder.put(TimeUtils.string2Millis(loginInfo.getUsers().getCreated_at()), userSortOrder.size()+1);
                            MKHelper.setSortUserMap(GsonUtil.mapToJson(userSortOrder));
                        }
                        mRootView.showRankResult(loginInfo, -1);

                    }
                });
    }


    /**
     * 修改副用户
     */
    public void modifySubUser(User user) {
        // Same body as addSubUser plus suid, which picks the sub-user the server should change.
        Gson gson = new Gson();
        Map<String, Object> params = new HashMap<>(16);
        params.put("suid", user.getSuid());
        params.put("nickname", user.getNickname());
        params.put("sex", user.getSex());
        params.put("birthday", user.getBirthday());
        params.put("height", user.getHeight());
        params.put("target_weight", user.getTarget_weight());
        params.put("people_type", user.getPeople_type());
        params.put("photo", user.getPhoto());
        String param = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        Log.i("call--> modifysub ->", requestBody.toString());
        mModel.modifySub(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginInfo>(errorHandler) {
                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        mRootView.showRankResult(loginInfo, 6);
                    }

                    // super.onError passes the failure to errorHandler first, then the view gets
                    // code 7 with no payload. Success reports code 6.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showRankResult(null, 7);
                    }
                });
    }

    /**
     * 删除副用户
     *
     * @param userToken
     * @param suid
     */
    public void deleteSubUser(String userToken, final long suid) {
        // The delete body carries the token and suid explicitly instead of a "datas" batch.
        Gson gson = new Gson();
        Map<String, Object> params = new HashMap<>(16);
        params.put("token", userToken);
        params.put("suid", suid);
        String param = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        Log.i("call--> delsub ->", requestBody.toString());
        mModel.deleteSub(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginInfo>(errorHandler) {
                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        // After the server deletes the user, the per-user measurement settings are
                        // cleaned up so they do not keep pointing at a removed suid.
                        MeasureItems items = MKHelper.getMeasureInfo();
                        boolean isIndexMeasureHearting= MKHelper.containsHeartMeasure(suid);
                        boolean isIndexMeasureWeighting = MKHelper.containsOnlyMeasureWeight(suid);
                        // The settings are rewritten, and the event is posted, only when the suid
                        // appears in at least one of the two lists. Otherwise local state is left
                        // alone.
                        if(isIndexMeasureHearting || isIndexMeasureWeighting) {

                            // Entries are keyed by the suid's decimal string, so suid 42 is
                            // removed as "42" from both the heart list and the weight-only list.
                            items.getMeasureHeart().remove(String.valueOf(suid));
                            items.getOnlyMeasureWeight().remove(String.valueOf(suid));
                            // The updated MeasureItems is saved as JSON under
                            // SETTING_USER_MEASURE_INFO, then EventMessage 1005 is posted so other
                            // screens can pick up the change.
                            MKHelper.encodeString("SETTING_USER_MEASURE_INFO", GsonUtil.toJson2(items));

                            EventBus.getDefault().post(
                                    new EventMessage(1005, -1L));
                        }
                        mRootView.showRankResult(loginInfo, -1);
                    }
                });
    }

    /**
     * 反馈
     */
    public void feedback(long uid, int type, int source, String content, String picture_url, String log_url, String country, String contact) {
        // Sends type, source, content, picture_url, log_url, country and contact. Null strings
        // such as an empty picture_url drop out of the JSON, and the uid argument is not part of
        // the body.
        Gson gson = new Gson();
        Map<String, Object> params = new HashMap<>(16);
        params.put("type", type);
        params.put("source", source);
        params.put("content", content);
        params.put("picture_url", picture_url);
        params.put("log_url", log_url);
        params.put("country", country);
        params.put("contact", contact);
        String param = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        Log.i("call--> feedback ->", requestBody.toString());
        mModel.submitFeedback(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginInfo>(errorHandler) {
                    @Override
                    public void onNext(LoginInfo loginInfo) {

                        mRootView.showRankResult(loginInfo, 3);
                    }
                });
    }

    /**
     * 设置 单位
     */
    public void setUnit(int weight_unit, int ruler_unit, int kitchen_unit) {
        // Sends the three unit choices as raw integers in one body, so the server keeps all three
        // in step.
        Gson gson = new Gson();
        Map<String, Object> params = new HashMap<>(16);
        params.put("weight_unit", weight_unit);
        params.put("ruler_unit", ruler_unit);
        params.put("kitchen_unit", kitchen_unit);
        String param = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        Log.i("call--> setUnit ->", requestBody.toString());
        mModel.setUnit(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginInfo>(errorHandler) {
                    // Success is only logged; the view gets no callback from this method.
                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        Log.i("call--> setUnit onNext->", loginInfo.toString());
                    }
                });
    }

    // 上次获取接触不良数据的时间
    private long lastClickTime;

    /**
     * 获取接触不良 数据
     */
    public void getAberrantData() {
        // Calls less than 3000 ms apart are ignored. For example, a call at t=10000 goes through,
        // one at 12500 is dropped (2500 < 3000), and one at 13000 goes through. The first call
        // always passes because lastClickTime starts at 0.
        if (System.currentTimeMillis() - lastClickTime < 3000L) {
            // 获取接触不良数据 点击时间间隔小于 3 秒
            return;
        }
        // The timestamp is stored before the request is sent, so a request that fails still blocks
        // the next 3 seconds.
        lastClickTime = System.currentTimeMillis();
        // The endpoint takes no parameters, so an empty string is sent as a JSON-typed body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), "");
        Log.e("call--> getAberrantData ->", lastClickTime+"---");
        mModel.getUnknownWeightData(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<MeasurementListsResponse>(errorHandler) {
                    @Override
                    public void onNext(MeasurementListsResponse baseResponse) {
                        mRootView.showHomeResult(baseResponse, -1);
                    }

                    // No super call here: only a code-10000 ApiException does anything, by posting
                    // TOKEN_UNABLE. Every other error is dropped without reaching errorHandler.
                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof ApiException && ((ApiException) t).code.intValue() == 10000) {
                            EventBus.getDefault().post(new EventMessage(AppConstant.TOKEN_UNABLE, -1L));
                        }
                    }
                });
    }


    /**
     * 删除 身高 数据
     *
     * @param data_id_List
     */
    public void deleteHeightDatas(List<String> data_id_List, long suid) {
        // Deletes several height records for one sub-user in a single request.
        Gson gson = new Gson();
        List<HashMap<String, Object>> data_id = new ArrayList<>();
        // Each id becomes its own {suid, data_id} entry with the same suid. An empty list still
        // sends {"datas":[]}.
        for (String s : data_id_List) {
            HashMap<String, Object> map = new HashMap<>(16);
            map.put("suid", suid);
            map.put("data_id", s);
            data_id.add(map);
        }
        HashMap<String, Object> map2 = new HashMap<>(16);
        map2.put("datas", data_id);
        String params = gson.toJson(map2);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        Log.i("call--> delHeightDatas ->", requestBody.toString());
        mModel.deleteHeightData(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginInfo>(errorHandler) {
                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        mRootView.showRankResult(loginInfo, 3);
                    }
                });
    }

    /**
     * 删除 单条 围度 数据
     *
     * @param data_id_List
     */
    public void deleteRulerData(final long suid, String data_id_List) {
        // Deletes one girth record, identified by the stored token and its data_id. The suid is
        // not in the body.
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<>(16);
        map.put("token", MKHelper.getToken());
        map.put("data_id", data_id_List);
        String params = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        Log.i("call--> delRulerData ->", requestBody.toString());
        mModel.deleteRulersData(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginInfo>(errorHandler) {
                    @Override
                    public void onNext(LoginInfo loginInfo) {

                        // Local cleanup runs only after server success, and it is keyed by the
                        // suid argument rather than the data_id sent to the server.
                        GreenDaoManager.deleteBustInfo(suid);
                        mRootView.showRankResult(loginInfo, 1);
                    }
                });
    }


    /**
     * 删除体重 数据
     *
     * @param suid
     * @param data_id
     */
    public void deleteWeightData(long suid, String data_id, String balance_data_id, String gravity_data_id, String imp_data_id) {
        // Deletes one weight record plus any linked balance, gravity or impedance records.
        Gson gson = new Gson();
        HashMap<String, Object> param = new HashMap<>(16);
        param.put("suid", suid);
        param.put("data_id", data_id);
        // Each linked id is added only when it is neither null nor "". For example,
        // balance_data_id "" leaves the balance_data_id key out entirely.
        if (!StringUtils.isEmpty(balance_data_id)) {
            param.put("balance_data_id", balance_data_id);
        }
        if (!StringUtils.isEmpty(gravity_data_id)) {
            param.put("gravity_data_id", gravity_data_id);
        }
        if (!StringUtils.isEmpty(imp_data_id)) {
            param.put("imp_data_id", imp_data_id);
        }
        String body = gson.toJson(param);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
        Log.i("call--> delWeightData ->", requestBody.toString());

        mModel.deleteWeightData(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginInfo>(errorHandler) {
                    @Override
                    public void onNext(LoginInfo loginInfo) {

                        mRootView.showRankResult(loginInfo, -1);

                    }
                });
    }

    /**
     * 删除该账户指定的 多个体重数据
     *
     * @param weightInfos
     */
    public void deleteWeightDatas(List<WeightInfo> weightInfos) {
        // Batch delete: one entry per WeightInfo, each carrying that record's data_id and any
        // non-empty linked ids, all in one "datas" array.
        Gson gson = new Gson();
        ArrayList<Map<String, Object>> collection = new ArrayList<>();
        for (WeightInfo weightInfo : weightInfos) {
            Map<String, Object> params = new HashMap<>();
            // suid is written as 0 for every entry rather than taken from the record.
            params.put("suid", 0);
            params.put("data_id", weightInfo.getData_id());
            if (!StringUtils.isEmpty(weightInfo.getBalance_data_id())) {
                params.put("balance_data_id", weightInfo.getBalance_data_id());
            }
            if (!StringUtils.isEmpty(weightInfo.getGravity_data_id())) {
                params.put("gravity_data_id", weightInfo.getGravity_data_id());
            }
            if (!StringUtils.isEmpty(weightInfo.getImp_data_id())) {
                params.put("imp_data_id", weightInfo.getImp_data_id());
            }
            collection.add(params);
        }
        Map<String, Object> map = new HashMap<>(16);
        map.put("datas", collection);
        String param = gson.toJson(map);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        Log.i("call--> delWeightDatas ->", requestBody.toString());
        // Uses deleteWeightData2, not the single-record endpoint. Success reports -1 with the
        // reply, and failures go to errorHandler.
        mModel.deleteWeightData2(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginInfo>(errorHandler) {
                    @Override
                    public void onNext(LoginInfo loginInfo) {

                        mRootView.showRankResult(loginInfo, -1);
                    }
                });
    }

    ///**********///**********///**********///**********///**********///**********///**********///**********
    /// //**********Fitbit**********///**********///**********///**********///**********///**********
    ///**********///**********///**********///**********///**********///**********///**********///**********

    /**
     * fitBit 解绑
     */
    public void unbindFitbit(String token) {
        // Sends the given token to unbind Fitbit from the account.
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<>(16);
        map.put("token", token);
        String s = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);
        Log.i("call--> unbindFit ->", requestBody.toString());

        mModel.unbindFitbit(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginInfo>(errorHandler) {
                    @Override
                    public void onNext(LoginInfo loginInfo) {

                        mRootView.showRankResult(loginInfo, 3);
                    }

                    // No super call: a failure only reports code 4 to the view. Success reports
                    // code 3.
                    @Override
                    public void onError(Throwable t) {

                        mRootView.showRankResult(null, 4);
                    }
                });

    }

    /**
     * fitBit 绑定
     */
    public void bindFitbit(UserAccess userAccess) {

        // A null UserAccess returns before any request is built, so the view gets no callback.
        if (null == userAccess) {
            return;
        }
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<>(16);
        // GsonUtil.toJson2 returns a String, so the Fitbit access data is embedded as a quoted
        // JSON string under ext_data, not as a nested object.
        map.put("ext_data", GsonUtil.toJson2(userAccess));


        String s = gson.toJson(map);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);
        Log.i(TAG, "call--> bindFitbit ->", requestBody.toString());
        mModel.bindFitbit(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginInfo>(errorHandler) {
                    @Override
                    public void onNext(LoginInfo loginInfo) {

                        Log.i(TAG, "call--> bindFitbit success ->");
                        mRootView.showRankResult(loginInfo, 2);

                    }

                    // super.onError runs errorHandler, then the view gets code 5. Success reports
                    // code 2.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        mRootView.showRankResult(null, 5);
                    }
                });
    }


    /**
     * FatLog
     */
    public void logFitbitFat(double socre, String date, String time) {


        // Builds the per-user base path from the Fitbit host and the stored Fitbit user id. An
        // empty stored id still produces a path ending in "1/user/".
        String url = Hosts.fitbit() + "1/user/" + MKHelper.getFitBitUid();
        // RetrofitUrlManager reads this mapping when the request is made, so it has to be
        // registered before the model call. The key "fitBitLogFat" is what the request uses to
        // find it.
        RetrofitUrlManager.getInstance().putDomain("fitBitLogFat", url);
        // Sends the fat value as a form field using String.valueOf, so 21.5 goes out as "21.5".
        FormBody formBody = new FormBody.Builder()
                .add("fat", String.valueOf(socre))
                .add("date", date)
                .add("time", time)

                .build();
        // Fitbit replies are not in the app server's format, so this chain uses
        // lifecycleTransformer and passThroughTransformer instead of the loading and result-check
        // steps.
        mModel.logFitbitFat(formBody)
                .compose(RxTransformers.lifecycleTransformer(mRootView))
                .compose(RxTransformers.passThroughTransformer(mRootView))
                .subscribe(new ErrorHandleSubscriber<FatLogResponse>(errorHandler) {
                    @Override
                    public void onNext(FatLogResponse response) {


                        // Success and failure are only logged; no view callback or local state
                        // depends on this call.
                        Log.i(TAG, "logFitbitFat  success->");

                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.i(TAG, "logFitbitFat  onError->");
                    }
                });

    }

    /**
     * 上传 体重 到 FitBit
     */

    public void logFitbitWeight(double score, double fat, String date, String time, String unit) {


        // Same host and user-path setup as logFitbitFat, registered under its own key
        // "fitBitLogWeight".
        String url = Hosts.fitbit() + "1/user/" + MKHelper.getFitBitUid();
        RetrofitUrlManager.getInstance().putDomain("fitBitLogWeight", url);
        // Only weight, date and time go into the form.
        FormBody formBody = new FormBody.Builder()
                .add("weight", String.valueOf(score))
                .add("date", date)
                .add("time", time)

                .build();
        Log.i(TAG, "call--> logWeight ->", formBody.toString());
        mModel.logFitbitWeight(formBody)
                .compose(RxTransformers.lifecycleTransformer(mRootView))
                .compose(RxTransformers.passThroughTransformer(mRootView))
                .subscribe(new ErrorHandleSubscriber<WeightLogResponse>(errorHandler) {
                    @Override
                    public void onNext(WeightLogResponse weightLogResponse) {


                        Log.i(TAG, "logWeight  success->");
                        Log.v(TAG, "保存到fitbit");
                    }

                    // Failures are only logged, and errorHandler is not called.
                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof HttpException) {
                            ((HttpException) t).code();
                        }
                        Log.i(TAG, "logWeight  onError->");
                    }
                });

    }

    /**
     * 检测 Fit 授权过期
     */
    public void getFitTokenStatus() {
        // Sends the stored Fitbit token as a form field to the introspection call.
        FormBody requestBody = new FormBody.Builder()
                .add("token", MKHelper.getFitBitToken())

                .build();
        // Unlike most calls here, this one is not composed with checkResultData: the reply has no
        // envelope.
        mModel.introspectFitbitToken(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginInfo>(errorHandler) {
                    @Override
                    public void onNext(LoginInfo loginInfo) {


                        Log.i(TAG, "getFitTokenStatus  onNext->");
                        mRootView.showRankResult(loginInfo, AppConstant.GetFitbitTokenStatusSuccess);

                    }

                    // Only an HTTP 401 reaches the view, with an empty LoginInfo and
                    // GetFitbitTokenStatus401. Any other failure is only logged, and errorHandler
                    // is skipped.
                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof HttpException) {
                            if (((HttpException) t).code() == 401) {
                                mRootView.showRankResult(new LoginInfo(), AppConstant.GetFitbitTokenStatus401);
                            }
                        }

                        Log.i(TAG, "getFitTokenStatus  onError->" + t.toString());
                    }
                });
    }

    /**
     * Revokes the stored Fitbit token with Fitbit itself, then clears every locally stored Fitbit
     * credential.
     */
    public void fitBitTokenRevoke() {
        // Fitbit's revoke endpoint, on the Fitbit host setting (see Hosts).
        RetrofitUrlManager.getInstance().putDomain("fitTokenRevoke", Hosts.fitbit());
        // The token sent is the one currently stored in MKHelper, which is read before the reset
        // below clears it.
        FormBody requestBody = new FormBody.Builder()
                .add("token", MKHelper.getFitBitToken())
                .build();
        mModel.revokeFitbitToken(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginInfo>(errorHandler) {
                    @Override
                    public void onNext(LoginInfo loginInfo) {

                        Log.v(TAG, "fitBitTokenRevoke  onNext->");
                        // The access token, refresh token, user id, account info and expiry time
                        // are all cleared before code 6 is reported, so the view sees the unbound
                        // state.
                        MKHelper.setFitBitToken("");
                        MKHelper.setFitBitRefreshToken("");
                        MKHelper.setFitBitUid("");
                        MKHelper.setFitBitInfo("");
                        MKHelper.setFitbitExpTime(0L);
                        mRootView.showRankResult(loginInfo, 6);
                    }

                    // On failure nothing is cleared, so the stored credentials stay in place and
                    // the view gets no callback.
                    @Override
                    public void onError(Throwable t) {

                        Log.v(TAG, "fitBitTokenRevoke  onError->");

                    }
                });
    }

    /**
     * 上传 设备信息 获取 升级 信息
     *
     * @param mac
     * @param firmwareVer
     * @param hardwareVer
     * @param successListener
     */
    public void reportDeviceInfo(String name, String mac, String model, String firmwareVer, String hardwareVer, OnSuccessListener successListener) {

        // Points the "OTAUpdate" domain at the OTA host before the request, so this call goes to
        // that server instead of the default API host.
        RetrofitUrlManager.getInstance().putDomain("OTAUpdate", Hosts.ota());

        Gson gson = new Gson();
        Map<String, Object> params = new HashMap<>(16);
        // defaultIfEmpty replaces null or "" with "0". For example, a missing hardware version is
        // sent as hardware_ver "0".
        params.put("name", org.apache.commons.lang3.StringUtils.defaultIfEmpty(name, "0"));
        params.put("mac", org.apache.commons.lang3.StringUtils.defaultIfEmpty(mac, "0"));
        params.put("model", org.apache.commons.lang3.StringUtils.defaultIfEmpty(model, "0"));
        params.put("firmware_ver", org.apache.commons.lang3.StringUtils.defaultIfEmpty(firmwareVer, "0"));
        params.put("hardware_ver", org.apache.commons.lang3.StringUtils.defaultIfEmpty(hardwareVer, "0"));

        // source is always 0.
        params.put("source",0);

        // The locally stored bind record is looked up by the raw mac argument. When it exists, its
        // name replaces the name set above; if that stored name is null, Gson leaves "name" out of
        // the body.
        BindInfo bindInfo = GreenDaoManager.getBindInfoByMac(mac);
        if(bindInfo != null){
            params.put("name", bindInfo.getName());
        }


        String param = gson.toJson(params);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);


        // The FirmwareInfo reply goes only to the caller's listener. A null listener means the
        // reply is received and not used.
        mModel.updateOta(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<FirmwareInfo>(errorHandler) {
                    @Override
                    public void onNext(FirmwareInfo firmwareInfo) {

                        if (successListener != null) {
                            successListener.onSuccess(firmwareInfo);
                        }

                    }

                    // The empty override means failures reach neither errorHandler nor the
                    // listener, so the caller never hears about them.
                    @Override
                    public void onError(Throwable t) {


                    }
                });
    }


    ///**********///**********///**********///**********///**********///**********///**********///**********
    /// ///**********查询身高数据//**********///**********///**********///**********///**********
    ///**********///**********///**********///**********///**********///**********///**********///**********

    /**
     * 查询没有匹配到用户的 身高数据
     */
    public void getUnknownHeightData() {

        // Asks for height records not yet assigned to a user. The body is empty because the
        // endpoint takes no parameters.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), "");
        Log.e("call--> getUnKnowHeightData ->", requestBody.toString());
        mModel.getUnknownHeightData(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<MeasurementListsResponse>(errorHandler) {
                    @Override
                    public void onNext(MeasurementListsResponse baseResponse) {
                        mRootView.showHomeResult(baseResponse, -1);
                    }

                    // Failures are swallowed: no errorHandler call and no view callback.
                    @Override
                    public void onError(Throwable t) {

                    }
                });

    }

    ///**********///**********///**********///**********///**********///**********///**********///**********
    /// ///**********用户设置//**********///**********///**********///**********///**********
    ///**********///**********///**********///**********///**********///**********///**********///**********

    /**
     * 用户设置
     */
    public void saveUserSetting(VideoInfo videoInfo, String token, String id, boolean isDelete) {
        // For type 0 entries, the image URL is adjusted against the media host before saving.
        // Other types are sent unchanged.
        Gson gson = new Gson();
        if (videoInfo.getType() == 0) {
            String img = videoInfo.getImg();
            // The pictures are served from the media host setting (see Hosts).
            String media = Hosts.media();
            // When img contains the https form of the media host, every "https" in the string is
            // replaced with "http", because String.replace replaces all occurrences.
            if (img != null && img.contains(media.replaceFirst("^http:", "https:"))) {
                videoInfo.setImg(img.replace("https", "http"));
            } else {
                // A value without the media host at all, such as a bare file name, gets the media
                // host put in front of it. A value that already contains the http host is left as
                // is.
                if (img != null && !img.contains(media)) {
                    videoInfo.setImg(media + videoInfo.getImg());
                }
            }
        }

        ArrayList<VideoInfo> videoInfoArrayList = new ArrayList<>();
        // For a delete, the list stays empty, so content becomes "[]" and the server entry keeps
        // no items.
        if (!isDelete) {
            videoInfoArrayList.add(videoInfo);
        }
        HashMap<String, Object> params = new HashMap<>(16);
        // The list is serialized to a string first and stored as that string, so content is JSON
        // text inside the outer JSON body.
        params.put("content", gson.toJson(videoInfoArrayList));
        // The "name" field carries the token argument, and setting_id selects which stored setting
        // is replaced.
        params.put("name", token);
        params.put("setting_id", id);

        String s = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);

        mModel.updateSettings(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<AppSetResponse>(errorHandler) {
                    @Override
                    public void onNext(AppSetResponse appSetResponse) {



                        LogRoot.debug("用户设置 成功");

                        // Only a delete writes the returned app_set to the local database; a save
                        // leaves local settings unchanged. The two cases report SettingDelSucc and
                        // SetingSucces.
                        if (isDelete) {
                            if (appSetResponse.getApp_set() != null) {
                                GreenDaoManager.insertUserSetting(WeightDataUtils.convertToUserSetting(appSetResponse.getApp_set()));
                            }

                            mRootView.showSummaryResult(appSetResponse, AppConstant.SettingDelSucc);
                        } else {
                            mRootView.showSummaryResult(appSetResponse, AppConstant.SetingSucces);
                        }
                    }

                    // Failures are only logged: no super call, and no view callback.
                    @Override
                    public void onError(Throwable e) {
                        LogRoot.debug("用户设置 失败");
                    }
                });
    }


    /**
     * 保存设置
     *
     * @param name 设置名称
     */
    public void saveSetting(String name, String content) {
        // Generic setting save: name picks the setting and content is sent as given, with no
        // wrapping into a list.
        Gson gson = new Gson();
        Map<String, Object> params = new HashMap<>(16);
        params.put("name", name);
        params.put("content", content);
        String param = gson.toJson(params);
        AppLogger.logVerbose("UserPresenter", "setting() Body:" + param);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        // Uses the same updateSettings endpoint as saveUserSetting, but both outcomes are only
        // logged and the view is not notified.
        mModel.updateSettings(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<AppSetResponse>(errorHandler) {
                    @Override
                    public void onNext(AppSetResponse appSetResponse) {

                        AppLogger.logVerbose("setting", "onNext");

                    }

                    @Override
                    public void onError(Throwable t) {
                        AppLogger.logVerbose("setting", "onError " + t.toString());
                    }
                });
    }

    /**
     * 修改更新 数据
     *
     * @param info
     * @param electrodeInfo
     */
    public void updateWeightData(WeightInfo info, ElectrodeInfo electrodeInfo) {
        // Builds the same per-record fields as uploadWeightData, but without app_ver,
        // data_calc_type or ext_data, and again wrapped in a one-entry "datas" batch.
        Log.i(TAG, info.toString());
        ArrayList<Object> objects = new ArrayList<>();
        HashMap<String, Object> params = new HashMap<>(16);
        params.put("data_id", info.getData_id());
        params.put("suid", info.getSuid());
        params.put("device_id", info.getDevice_id());
        params.put("weight_g", info.getWeight_g());
        params.put("weight_kg", info.getWeight_kg());
        params.put("weight_lb", info.getWeight_lb());
        params.put("kg_scale_division", info.getKg_scale_division());
        params.put("lb_scale_division", info.getLb_scale_division());
        params.put("bmi", info.getBmi());
        params.put("bfr", info.getBfr());
        params.put("sfr", info.getSfr());
        params.put("uvi", info.getUvi());
        params.put("rom", info.getRom());
        params.put("rosm", info.getRosm());
        params.put("bmr", info.getBmr());
        params.put("bm", info.getBm());
        params.put("bfa_type", info.getBfa_type());
        params.put("vwc", info.getVwc());
        params.put("bodyage", info.getBodyage());
        params.put("electrode", info.getElectrode() == 8 ? 8 : 4);
        params.put("pp", info.getPp());
        params.put("hr", info.getHr());
        params.put("adc", info.getAdc());
        params.put("measured_time", info.getMeasured_time());

        // adc_list is included only for 8-electrode records here, whereas the upload path includes
        // it whenever it is non-blank.
        if (info.getElectrode() == 8) {
            params.put("adc_list", info.getAdc_list());
        }
        if (!StringUtils.isEmpty(info.getBalance_data_id())) {
            params.put("balance_data_id", info.getBalance_data_id());
        }
        if (!StringUtils.isEmpty(info.getGravity_data_id())) {
            params.put("gravity_data_id", info.getGravity_data_id());
        }
        // Impedance is attached only when imp_data_id is non-empty and an ElectrodeInfo is given.
        // Unlike the upload path, its data_id is not compared and its suid and id are not cleared.
        if (!StringUtils.isEmpty(info.getImp_data_id())) {
            params.put("imp_data_id", info.getImp_data_id());

            if (electrodeInfo != null)
                params.put("impedance", electrodeInfo);
        }

        params.put("whr",info.getWhr());
        params.put("mt",info.getMt());
        objects.add(params);
        Gson gson = new Gson();
        HashMap<String, Object> params_array = new HashMap<>(16);
        params_array.put("datas", objects);

        String param = gson.toJson(params_array);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        Log.i("call--> 更新认领数据 ->", requestBody.toString());
        // Success calls showWeightDetail with no payload and code -1.
        mModel.updateWeightData(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginInfo>(errorHandler) {
                    @Override
                    public void onNext(LoginInfo loginInfo) {

                        mRootView.showWeightDetail(null, -1);
                    }

                    // No super call: a failure reports code 5 to showWeightDetail and does not
                    // reach errorHandler.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showWeightDetail(null, 5);
                    }
                });
    }

    /**
     * 更新 设备 扩展信息
     *
     * @param deviceInfo
     */
    public void updateDeviceExt(String mac, final DeviceInfo deviceInfo) {

        // Nothing is sent when the mac or the device's ext_data is null or empty, and the caller
        // is not told.
        if (TextUtils.isEmpty(mac) || TextUtils.isEmpty(deviceInfo.getExt_data())) {
            return;
        }

        AppLogger.logVerbose(TAG, "updateDeviceExt");
        Map<String, Object> body = new HashMap<>(16);
        Gson gson = new Gson();
        body.put("mac", mac);
        body.put("name", deviceInfo.getName());
        body.put("ext_data", deviceInfo.getExt_data());
        body.put("device_type", deviceInfo.getDevice_type());
        body.put("communication_type", deviceInfo.getCommunication_type());

        String param = gson.toJson(body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        mModel.updateDevice(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(errorHandler) {
                    @Override
                    public void onNext(DeviceOperatingResponse deviceOperatingResponse) {
                        // The device is saved locally only after the server accepts it, then the
                        // view gets an empty LoginInfo with code 552.
                        GreenDaoManager.saveDeviceInfo(deviceInfo);
                        mRootView.showRankResult(new LoginInfo(), 552);
                    }

                    // An update that fails is swallowed, so the local device record stays as it
                    // was.
                    @Override
                    public void onError(Throwable t) {

                    }
                });

    }

    /**
     * 修改身高数据
     *
     * @param info
     */
    public void updateHeightData(HeightInfo info) {

        // Same field set and one-entry "datas" shape as uploadHeightData, sent to the update
        // endpoint instead.
        ArrayList<Object> objects = new ArrayList<>();
        HashMap<String, Object> params = new HashMap<>(16);
        params.put("suid", info.getSuid());
        params.put("uid", info.getUid());
        params.put("height", info.getHeight());
        params.put("height_cm", info.getHeight_cm());
        params.put("height_inch", info.getHeight_inch());
        params.put("device_id", info.getDevice_id());
        params.put("data_id", info.getData_id());
        params.put("measured_time", info.getMeasured_time());
        Gson gson = new Gson();
        HashMap<String, Object> params_array = new HashMap<>(16);
        objects.add(params);
        params_array.put("datas", objects);
        String param = gson.toJson(params_array);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        Log.e("call--> updateHeightData ->", requestBody.toString());
        // Success reports -1 with the reply. With no onError override, failures go to errorHandler
        // only.
        mModel.updateHeightData(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginInfo>(errorHandler) {
                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        mRootView.showRankResult(loginInfo, -1);
                    }
                });
    }

    /**
     * 更新  BFA 种族  的类型
     */
    public void updateBfaType(int bfa_type) {
        // Sends the single bfa_type integer.
        Gson gson = new Gson();
        Map<String, Object> params = new HashMap<>(16);
        params.put("bfa_type", bfa_type);
        String param = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param);
        Log.i("call--> updateBfaType ->", requestBody.toString());
        mModel.updateBfaType(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginInfo>(errorHandler) {
                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        mRootView.showRankResult(loginInfo, -1);
                        LogUtils.e("更新成功");
                    }

                    // A failure also reports -1, but with a null payload, so the view tells
                    // success from failure by the payload. errorHandler is not called.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showRankResult(null, -1);
                    }
                });
    }

    ///**********///**********///**********///**********///**********///**********///**********///**********
    /// ///**********身体成分 计算//**********///**********///**********///**********
    ///**********///**********///**********///**********///**********///**********///**********///**********

    /**
     * 身体成分 计算
     *
     * @param body_Calculation_number
     */
    public void calculateBodyComposition(final SerElcData body_Calculation_number) {


        // Sends the five impedance values with the user's sex, weight, height and age for a
        // server-side body composition calculation.
        Gson gson = new Gson();
        HashMap<String, Object> params = new HashMap<>(16);
        params.put("imp1", body_Calculation_number.getImp1());
        params.put("imp2", body_Calculation_number.getImp2());
        params.put("imp3", body_Calculation_number.getImp3());
        params.put("imp4", body_Calculation_number.getImp4());
        params.put("imp5", body_Calculation_number.getImp5());
        // Age is clamped to at least 18. For example, age 12 is sent as 18, age 18 as 18, and age
        // 30 as 30.
        int age = body_Calculation_number.getAge();
        params.put("age", age <= 18 ? 18 : age);
        params.put("sex", body_Calculation_number.getSex());
        params.put("weight", body_Calculation_number.getWeight());
        params.put("height", body_Calculation_number.getHeight());


        String s = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);


        Log.i("call--> cal2 ->", requestBody.toString());
        mModel.calculateBodyComposition(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<SerCalResp>(errorHandler) {
                    @Override
                    public void onNext(SerCalResp baseResponse) {
                        // The calculated result goes to showCalories; no result code is used.
                        mRootView.showCalories(baseResponse);
                    }

                    // super.onError always runs errorHandler first, and then the view's second
                    // loading indicator is hidden.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // An ApiException with code 17001 returns before hideLoading2, so in that
                        // case the indicator is left for other code to handle.
                        if (t instanceof ApiException && ((ApiException) t).code.intValue() == 17001) {
                            return;
                        }
                        mRootView.hideLoading2();
                    }
                });
    }


    /**
     * super.onDestroy runs first, then the references to the injected error handler, app manager
     * and application are dropped, so the presenter no longer holds them after its owner is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * Annotated to receive the ON_CREATE lifecycle event; the body is empty, so nothing happens
     * when it fires.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }
}

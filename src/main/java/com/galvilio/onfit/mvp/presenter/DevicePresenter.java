/*
 * Builds JSON requests for ApiModel's device, settings, measurement-upload and language-pack
 * endpoints, then sends each response to local storage (MKHelper settings, the GreenDaoManager
 * database), to a numbered ResultView callback, or to both. Each request method follows the same
 * path: fill a HashMap, serialize it with Gson, and wrap it as a UTF-8 JSON RequestBody. It then
 * composes the loading transformer and a result check, and subscribes with an
 * ErrorHandleSubscriber bound to mErrorHandler. getConfigs can chain into downloadLanguagePack,
 * whose TranslationDownloadSubscriber calls back into downloadAndParseTranslations on a background
 * thread to unzip and parse the pack. onDestroy drops the collaborator references.
 */
package com.galvilio.onfit.mvp.presenter;

import mvp.contract.ApiModel;
import mvp.contract.ResultView;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galvilio.onfit.app.constant.AppConstant;
import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.app.utils.GsonUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.RxTransformers;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.BustInfo;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.LanguageInfo;
import com.galvilio.onfit.mvp.model.entity.SyncDataRecord;
import com.galvilio.onfit.mvp.model.entity.TranslationInfo;
import com.galvilio.onfit.mvp.model.entity.UserAccess;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.DeviceOperatingResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.model.response.TokenResponse;
import com.galvilio.onfit.mvp.model.response.TranslationFileResp;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.tencent.mars.xlog.Log;

import app.metrics.WeightDataUtils;
import app.scale2.DeviceSettingsManager;
import logging.timber.LogRoot;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

@ActivityScope
public class DevicePresenter extends BasePresenter<ApiModel, ResultView> {
    /**
     * Handed to every ErrorHandleSubscriber created here, TranslationDownloadSubscriber included,
     * so errors a subscriber does not override are routed through it; onDestroy sets it to null.
     */
    RxErrorHandler mErrorHandler;
    AppManager mAppManager;
    Application mApplication;

    /**
     * 保存并解压语言包，按文件名返回解析出的翻译
     */
    final HashMap<String, List<TranslationInfo>> downloadAndParseTranslations(ResponseBody body, Context mContext) {

        // Runs on the background thread started by TranslationDownloadSubscriber, because it
        // blocks while streaming the body to disk and reading each unzipped file. The result maps
        // each unzipped file name to its parsed key/value entries. On any IOException the error is
        // only logged, and the caller gets whatever was collected so far, which may be an empty
        // map.
        LogRoot.debug("开始解压");
        final String translationRootDir = mContext.getCacheDir() + "/translation";
        //下载地址
        File translationFile = new File(translationRootDir);
        // Creates the cache subfolder on first use; a failed mkdirs is only logged, and the
        // FileOutputStream below would then fail into the catch.
        if (!translationFile.exists()) {
            boolean mkdirs = translationFile.mkdirs();
            AppLogger.logVerbose("创建翻译文件夹",""+mkdirs);
        }
        String filename = translationFile.getAbsolutePath() + File.separator + "trs.zip";
        //文件夹地址
        String destDirectory = translationFile.getAbsolutePath() + File.separator + "trs";
        // Removes the previous extraction and zip before writing, so files from an older pack
        // cannot reappear in the returned map; the boolean results are only logged.
        boolean deleteAllInDir = FileUtils.deleteAllInDir(destDirectory);
        boolean delete = FileUtils.delete(filename);
        AppLogger.logVerbose("解压",filename + "  " + deleteAllInDir);
        AppLogger.logVerbose("压缩地址",destDirectory + "  " + delete);
        HashMap<String, List<TranslationInfo>> translationsByFile = new HashMap<>(16);
        try {
            File zipFile = new File(filename);
            InputStream is = null;
            byte[] buf = new byte[4096];
            int len;
            FileOutputStream fos = null;
            try {
                long total = 0;
                // OkHttp reports -1 when the length is unknown, so the progress log may read "of
                // -1"; this value does not bound the copy loop, which runs until read returns -1.
                long fileSize = body.contentLength();
                is = body.byteStream();
                fos = new FileOutputStream(zipFile);
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    total += len;
                    Log.d(TAG, "file download: " + total + " of " + fileSize);
                }
                // Flushes before unzipping so the zip on disk is complete when ZipUtils opens it
                // by path; fos itself stays open until the finally block.
                fos.flush();

                // Only entries that exist as files after extraction are parsed. The language code
                // is derived from the file name, and the bare file name is also the map key that
                // TranslationDownloadSubscriber matches against the current language.
                List<File> files = ZipUtils.unzipFile(filename, destDirectory);
                for (int i = 0; i < files.size(); i++) {
                    File caDownloadFile = files.get(i);
                    if (FileUtils.isFileExists(caDownloadFile)) {
                        String languageCode = WeightDataUtils.getLanguageCode(caDownloadFile.getName());
                        Log.d(TAG, "解压文件名  " + caDownloadFile.getName() + " language:" + languageCode);

                        List<TranslationInfo> mTranslations = new ArrayList<>();
                        InputStreamReader isr = new InputStreamReader(new FileInputStream(caDownloadFile), StandardCharsets.UTF_8);
                        BufferedReader br = new BufferedReader(isr);
                        String line = br.readLine();
                        while (line != null) {
                            // Each line is parsed as key=value, with the value taken after the
                            // first '='. For example, "title=Hello=World" gives key "title" and
                            // value "Hello=World". "key=" splits into one element and is skipped,
                            // while "=text" yields an empty key with value "text". Both parts are
                            // trimmed.
                            String[] split = line.split("=");
                            if (split.length > 1) {

                                String value = "";
                                // Guards substring against an '=' at the very end of the line,
                                // leaving value empty in that case.
                                if (line.contains("=") && line.indexOf("=") + 1 < line.length()) {
                                    value = line.substring(line.indexOf("=") + 1);
                                }
                                TranslationInfo mTranslationInfo = new TranslationInfo();
                                mTranslationInfo.setLanguage(languageCode);
                                mTranslationInfo.setKey(split[0].trim());
                                mTranslationInfo.setValue(value.trim());
                                mTranslations.add(mTranslationInfo);
                            }

                            line = br.readLine();
                        }
                        br.close();
                        // Stored under the bare file name so the caller can tell which list
                        // belongs to the active language.
                        translationsByFile.put(caDownloadFile.getName(), mTranslations);
                    }
                }
            } catch (IOException e) {
                LogRoot.debug("解压失败1" + e.toString());

            } finally {
                // Streams are closed here even after an IOException; a failure while closing
                // escapes to the outer catch, which only logs it.
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            }

        } catch (IOException e) {
            LogRoot.debug("解压失败22" + e.toString());
        }

        return translationsByFile;

    }
    /**
     * BasePresenter keeps the model and view as mModel and mRootView, which every request method
     * below reads.
     */
    public DevicePresenter(ApiModel model, ResultView rootView) {
        super(model, rootView);
    }
    /**
     * 同步APP参数
     * 只同步这3个参数
     * SETTING_MEASURE_STANDARD
     * SETTING_USER_MEASURE_INFO
     * FitbitSetting FITBIT信息
     */
    public void syncAppSettings() {
        // Sends only the current uid from MKHelper. The response's app_set list is then walked,
        // and only three class names are acted on; all other records are ignored.
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<>(16);
        map.put("uid", MKHelper.getUid());
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Log.i("call--> getsetting ->", body.toString());
        mModel.getSettings(body).compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginInfo>(mErrorHandler) {

                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        // A null list skips all storage, but the success log below still runs.
                        List<SyncDataRecord> loginInfoApp_set = loginInfo.getApp_set();
                        if (loginInfoApp_set != null) {
                            for (int i = 0; i < loginInfoApp_set.size(); i++) {
                                SyncDataRecord mSyncDataRecord = loginInfoApp_set.get(i);
                                if (mSyncDataRecord.getCls_name().equalsIgnoreCase("FitbitSetting")) {
                                    // Fitbit credentials are stored only when the record content
                                    // contains the character '1'. The access token, refresh token,
                                    // user id and a JSON copy of the whole UserAccess are written
                                    // together from ext_data. A null parse result leaves the
                                    // previously stored values untouched.
                                    if (mSyncDataRecord.getContent().contains("1")) {
                                        UserAccess access = GsonUtil.toUserAccess(loginInfoApp_set.get(i).getExt_data());
                                        if (access != null) {
                                            MKHelper.setFitBitToken(access.getAccessToken());
                                            MKHelper.setFitBitRefreshToken(access.getRefreshToken());
                                            MKHelper.setFitBitUid(access.getUserId());
                                            MKHelper.setFitBitInfo(GsonUtil.toJson2(access));
                                        }
                                    }
                                } else if ("SETTING_USER_MEASURE_INFO".equalsIgnoreCase(loginInfoApp_set.get(i).getCls_name())) {
                                    // Content is stored verbatim under a key equal to the class
                                    // name, overwriting any earlier value.
                                    MKHelper.encodeString("SETTING_USER_MEASURE_INFO", loginInfoApp_set.get(i).getContent());
                                } else if ("SETTING_MEASURE_STANDARD".equalsIgnoreCase(loginInfoApp_set.get(i).getCls_name())) {
                                    MKHelper.encodeString("SETTING_MEASURE_STANDARD", loginInfoApp_set.get(i).getContent());
                                }
                            }
                        }
                        LogRoot.debug("getsetting  成功》。");
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Overriding onError without calling super keeps this failure away from
                        // mErrorHandler; only a debug log is written.
                        LogRoot.debug("getsetting  失败》。");
                    }
                });
    }
    /**
     * 修改设备名称
     */
    public void modifyDeviceName(String token, String name, String deviceId) {
        // The token travels in the JSON body, not a header. Success and failure both report
        // REQUEST_MODITY_DEVICE_NAME to the view; failure passes null, so the view has to
        // null-check to tell them apart.
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("token", token);
        map.put("name", name);
        map.put("device_id", deviceId);
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Log.i("call--> modifyname ->", body.toString());
        mModel.modifyDeviceName(body).compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(mErrorHandler) {

                    @Override
                    public void onNext(DeviceOperatingResponse deviceOperatingResponse) {
                        mRootView.showAccountResult(deviceOperatingResponse, AppConstant.REQUEST_MODITY_DEVICE_NAME);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showAccountResult(null, AppConstant.REQUEST_MODITY_DEVICE_NAME);
                    }
                });
    }
    /**
     * 刷新token
     */
    public void refreshToken(String token, String refeashToken) {
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("token", token);
        map.put("refresh_token", refeashToken);
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Log.i("call--> refreshtoken ->", body.toString());
        mModel.refreshToken(body).compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<TokenResponse>(mErrorHandler) {

                    @Override
                    public void onNext(TokenResponse tokenResponse) {
                        // Both tokens are replaced together from one response, so the stored pair
                        // always comes from the same refresh.
                        MKHelper.setToken(tokenResponse.getToken());
                        MKHelper.setRefreshToken(tokenResponse.getRefresh_token());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the refresh token is blanked before the shared error handler
                        // runs, while the access token is left as it was.
                        MKHelper.setRefreshToken("");
                        super.onError(t);
                    }
                });
    }
    /**
     * 上传身高数据
     */
    public void uploadHeightData(final List<HeightInfo> list) {
        // All records go out in one request as a "datas" array, one map per HeightInfo, with each
        // stored unit copied as is.
        List<HashMap<String, Object>> datas = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            HeightInfo info = list.get(i);
            HashMap<String, Object> itemMap = new HashMap<>(16);
            itemMap.put("uid", info.getUid());
            itemMap.put("suid", info.getSuid());
            itemMap.put("height", info.getHeight());
            itemMap.put("height_cm", info.getHeight_cm());
            itemMap.put("height_inch", info.getHeight_inch());
            itemMap.put("device_id", info.getDevice_id());
            itemMap.put("data_id", info.getData_id());
            itemMap.put("measured_time", info.getMeasured_time());
            datas.add(itemMap);
        }
        Gson gson = new Gson();
        HashMap<String, List<HashMap<String, Object>>> params = new HashMap<>(16);
        params.put("datas", datas);
        String json = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Log.i("call--> uploadHeightData ->", body.toString());
        mModel.uploadHeight(body).compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<HeightInfo>(mErrorHandler) {

                    @Override
                    public void onNext(HeightInfo heightInfo) {
                        // The response object is not read. On success every record in the captured
                        // list gets sys 0 and is saved, then the view is called with code 3. The
                        // callback iterates the same list instance the caller passed in.
                        for (int i = 0; i < list.size(); i++) {
                            HeightInfo info = list.get(i);
                            info.setSys(0);
                            GreenDaoManager.saveHeightInfo(info);
                        }
                        mRootView.showAccountResult(null, 3);
                    }

                    // Errors reach neither mErrorHandler nor the view, and the records keep their
                    // previous sys value.
                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    /**
     * 上传三围数据
     */
    public void uploadBustData(final List<BustInfo> list) {

        // Builds one map per BustInfo. measure_mode is always "1" and ext_data always empty; keys
        // are sent exactly as written here.
        List<HashMap<String, Object>> datas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BustInfo info = list.get(i);
            HashMap<String, Object> itemMap = new HashMap<>(16);
            itemMap.put("suid", info.getSuid());
            itemMap.put("neck", info.getNeck());
            itemMap.put("bust", info.getBust());
            itemMap.put("shoudler", info.getShoudler());
            itemMap.put("waistline", info.getWaistline());
            itemMap.put("hipline", info.getHipline());
            itemMap.put("thighgirth", info.getThighgirth());
            itemMap.put("calfgirth", info.getCalfgirth());
            itemMap.put("upperarmgirth", info.getUpperarmgirth());
            itemMap.put("precision_cm", info.getPrecision_cm());
            itemMap.put("precision_in", info.getPrecision_in());
            itemMap.put("device_id", info.getDevice_id());
            itemMap.put("data_id", info.getData_id());
            itemMap.put("measure_mode", "1");
            itemMap.put("ext_data", "");
            itemMap.put("measured_time", info.getMeasured_time());
            datas.add(itemMap);
        }
        Gson gson = new Gson();
        HashMap<String, List<HashMap<String, Object>>> params = new HashMap<>(16);
        params.put("datas", datas);
        String json = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Log.i("call--> uploadRulersData ->", body.toString());
        mModel.uploadRulersData(body).compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginInfo>(mErrorHandler) {

                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        // Nothing is written locally after the upload; the view is called with
                        // code 2 and a null payload.
                        mRootView.showInfoResult(null, 2);
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    /**
     * 上传体重数据
     */
    public void uploadWeightData(final List<WeightInfo> weightInfos, final boolean isShowAlert) {

        // Sends every WeightInfo in one request. On success it sets the synchronize flag to 0 on
        // the matching database rows.
        List<HashMap<String, Object>> datas = new ArrayList<>();


        for (int i = 0; i < weightInfos.size(); i++) {
            WeightInfo info = weightInfos.get(i);
            HashMap<String, Object> itemMap = new HashMap<>(16);
            itemMap.put("data_id", info.getData_id());
            // suid is normalized: null, 0 or a negative value all become 0L, so the field is
            // always present as a number.
            if (info.getSuid() != null && info.getSuid() > 0) {
                itemMap.put("suid", info.getSuid());
            } else {
                itemMap.put("suid", 0L);
            }
            // The app_ver value is fixed in this method rather than read from the installed
            // package.
            itemMap.put("app_ver", "1.9.2");
            itemMap.put("device_id", info.getDevice_id());
            itemMap.put("weight_kg", info.getWeight_kg());
            itemMap.put("weight_g", info.getWeight_g());
            itemMap.put("weight_lb", info.getWeight_lb());
            itemMap.put("kg_scale_division", info.getKg_scale_division());
            itemMap.put("lb_scale_division", info.getLb_scale_division());
            itemMap.put("bmi", info.getBmi());
            itemMap.put("bfr", info.getBfr());
            itemMap.put("sfr", info.getSfr());
            itemMap.put("uvi", info.getUvi());
            itemMap.put("rom", info.getRom());
            itemMap.put("rosm", info.getRosm());
            itemMap.put("bmr", info.getBmr());
            itemMap.put("bm", info.getBm());
            // electrode is reduced to 8 or 4: 8 stays 8, while 4, 0 or 6 are all sent as 4. Only
            // the 8 case also adds adc_list below.
            itemMap.put("electrode", (info.getElectrode() == 8 ? 8 : 4));
            itemMap.put("vwc", info.getVwc());
            itemMap.put("bodyage", info.getBodyage());
            itemMap.put("pp", info.getPp());
            itemMap.put("adc", info.getAdc());
            itemMap.put("hr", info.getHr());
            itemMap.put("measured_time", info.getMeasured_time());
            itemMap.put("data_calc_type", info.getData_calc_type());
            itemMap.put("bfa_type", info.getBfa_type());
            if (info.getElectrode() == 8) {
                //上传
                itemMap.put("adc_list", info.getAdc_list());
            }
            // Impedance is attached only when imp_data_id is non-empty and a matching
            // ElectrodeInfo row exists; Gson then serializes that whole entity as a nested object.
            // If the row is missing, neither imp_data_id nor impedance is sent.
            if (!StringUtils.isEmpty(info.getImp_data_id())) {
                ElectrodeInfo electrodeInfoByDataId = GreenDaoManager.getElectrodeInfoByDataId(info.getImp_data_id());
                if (electrodeInfoByDataId != null) {
                    itemMap.put("imp_data_id", info.getImp_data_id());
                    itemMap.put("impedance", electrodeInfoByDataId);
                }
            }
            // isTrimEmpty skips null, empty and whitespace-only ext_data, so the key is left out
            // rather than sent blank.
            if (!StringUtils.isTrimEmpty(info.getExt_data())) {
                //上传
                itemMap.put("ext_data", info.getExt_data());
            }
            datas.add(itemMap);
        }
        Gson gson = new Gson();
        HashMap<String, List<HashMap<String, Object>>> params = new HashMap<>(16);
        params.put("datas", datas);
        String json = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Log.i("call--> uploadweightList ->", body.toString());
        mModel.uploadWeight(body).compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<WeightInfo>(mErrorHandler) {

                    @Override
                    public void onNext(WeightInfo weightInfo) {
                        // Each sent record is re-read by data_id instead of reusing the passed
                        // object, so the update applies to the current database row, and rows
                        // deleted meanwhile are skipped. After the flags are set to 0, the server
                        // response goes to the view with code 0.
                        for (WeightInfo sent : weightInfos) {
                            WeightInfo stored = GreenDaoManager.getWeightInfoByDataId(sent.getData_id());
                            if (stored != null) {
                                stored.setSynchronize(0);
                                stored.setDataStatus(stored.getDataStatus());
                                GreenDaoManager.updateWeightInfo(stored);
                            }
                        }
                        mRootView.showWeightResult(weightInfo, 0);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Calls super first, then drops the collaborator references; any subscriber created
        // afterwards would receive a null error handler.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
    /**
     * 激活用户
     */
    public void activateUser(long suid) {
        // A non-positive suid returns before any request, so the view gets no callback. Errors
        // take the default ErrorHandleSubscriber path, and success reports code -1 with no
        // payload.
        if (suid <= 0) {
            return;
        }
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<>(16);
        map.put("suid", suid);
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Log.i("call--> activeuser ->", body.toString());
        mModel.activateUser(body).compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginInfo>(mErrorHandler) {

                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        mRootView.showAccountResult(null, -1);
                    }
                });
    }
    /**
     * 绑定设备
     */
    public void bindDevice(String name, String mac, int communicationType, int deviceType, String extData) {
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<>(16);
        map.put("name", name);
        map.put("mac", mac);
        map.put("communication_type", communicationType);
        map.put("device_type", deviceType);
        // ext_data is left out of the body when it is null or empty.
        if (!TextUtils.isEmpty(extData)) {
            map.put("ext_data", extData);
        }
        String json = gson.toJson(map);
        Log.i("call--> binddevice ->", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Log.i("call--> binddevice ->", body.toString());
        mModel.postDeviceRequest(body).compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(mErrorHandler) {

                    @Override
                    public void onNext(DeviceOperatingResponse deviceOperatingResponse) {
                        Log.i("binddevice", "binddevice success");
                        // When bind_device is present, its name, MAC, communication type and type
                        // are copied from the devices object before both are saved, so
                        // getDevices() must be non-null in that case. The view is called with code
                        // -1 whether or not anything was saved.
                        if (deviceOperatingResponse.getBind_device() != null) {
                            deviceOperatingResponse.getBind_device().setName(deviceOperatingResponse.getDevices().getName());
                            deviceOperatingResponse.getBind_device().setMac(deviceOperatingResponse.getDevices().getMac());
                            deviceOperatingResponse.getBind_device().setCommunicationType(deviceOperatingResponse.getDevices().getCommunication_type());
                            deviceOperatingResponse.getBind_device().setType(deviceOperatingResponse.getDevices().getDevice_type());
                            GreenDaoManager.saveBindInfo(deviceOperatingResponse.getBind_device());
                            GreenDaoManager.saveDeviceInfo(deviceOperatingResponse.getDevices());
                        }
                        mRootView.showAccountResult(deviceOperatingResponse, -1);
                    }
                });
    }

    /**
     * 绑定设备
     */
    public void bindDeviceV2(String deviceID) {
        LogRoot.debug("绑定ID " + deviceID);
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("device_id", deviceID);
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Log.i("call--> bindv2 ->", body.toString());
        mModel.bindDeviceV2(body).compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(mErrorHandler) {

                    @Override
                    public void onNext(DeviceOperatingResponse deviceOperatingResponse) {
                        LogRoot.debug("绑定成功。");
                        mRootView.showAccountResult(deviceOperatingResponse, AppConstant.BIND_V2_SUCC);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The failure code reaches the view before the shared handler runs, so the
                        // UI hears about the failure even if the handler shows its own message.
                        mRootView.showAccountResult(null, AppConstant.BIND_V2_FAIL);
                        super.onError(t);
                    }
                });
    }

    /**
     * 设备配网
     */
    public void configWifi(String ssid, String psw) {
        // Only the SSID and the lengths of both values are logged, not the password. Both
        // arguments must be non-null, since length() is called on each.
        AppLogger.logVerbose("配网信息","ssid："+ssid);
        AppLogger.logVerbose("配网信息","ssid size："+ssid.length()+"pswsize："+psw.length());
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("ssid", ssid);
        map.put("pwd", psw);
        String json = gson.toJson(map);
        Log.i("call--> configWifi ->", ssid);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // Uses checkResultEmpty instead of checkResultData, so success does not depend on the
        // response carrying data. Each outcome hands the view a fresh empty
        // DeviceOperatingResponse together with a success or failure code.
        mModel.configWifi(body).compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultEmpty(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginInfo>(mErrorHandler) {

                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        mRootView.showAccountResult(new DeviceOperatingResponse(), AppConstant.ConfigWifiSuccess);
                        AppLogger.logVerbose("configWifi","configWifi success");
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showAccountResult(new DeviceOperatingResponse(), AppConstant.ConfigWifiFailed);
                        if(t!=null){
                            AppLogger.logVerbose("configWifi","configWifi onError"+t.toString());
                        }
                    }
                });
    }

    /**
     * 解绑设备
     */
    public void unbindDevice(String token, String deviceId, final String soundKey) {
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("token", token);
        map.put("device_id", deviceId);
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Log.i("call--> delbind ->", body.toString());
        mModel.unbindDevice(body).compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(mErrorHandler) {

                    @Override
                    public void onNext(DeviceOperatingResponse deviceOperatingResponse) {
                        // Local sound data for soundKey is removed only after the server confirms
                        // the unbind. On failure it is kept, and the error goes to the shared
                        // handler.
                        DeviceSettingsManager.getInstance().removeSoundData(soundKey);
                        mRootView.showAccountResult(deviceOperatingResponse, AppConstant.REQUEST_REMOVE_DEVICE);
                    }
                });
    }
    /**
     * 下载语言包
     */
    public void downloadLanguagePack(int serverLanVer, String downloadUrl, Context context) {
        // No result check is composed because the body is the raw zip. serverLanVer travels with
        // the subscriber, so the version is stored only after the pack has been parsed and saved.
        mModel.downloadFile(downloadUrl).compose(RxTransformers.loadingTransformer(mRootView))
                .subscribe(new TranslationDownloadSubscriber(this, mErrorHandler, context, serverLanVer));
    }
    /**
     * 获取配置
     */

    public void getConfigs(Context context) {

        // Posts an empty body; the one response then feeds several local stores.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), "");
        Log.i("call--> getConfigs ->", body.toString());
        mModel.getDeviceConfigs(body).compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(mErrorHandler) {

                    @Override
                    public void onNext(DeviceOperatingResponse response) {
                        LogRoot.debug(response.toString() + " getConfigs  ");
                        HashMap<String, String> nameMaps = response.getName_maps();
                        // Language data is processed only when name_maps is present; the customer
                        // maps at the end of this method are saved in either case.
                        if (nameMaps != null) {
                            MKHelper.setConfigMap(GsonUtil.mapToJsonString(nameMaps));
                            TranslationFileResp lang = response.getLang();
                            LinkedHashMap<String, String> languageMap = new LinkedHashMap<>();
                            if (lang != null) {
                                List<TranslationFileResp.TranslationFile> lang_list = lang.getLang_list();
                                if (lang_list != null) {
                                    List<LanguageInfo> languageInfoList = new ArrayList<>();
                                    // The list keeps server order, and languageMap is a
                                    // LinkedHashMap so the code-to-name pairs keep that order too.
                                    // A repeated code keeps its first position but takes the last
                                    // name.
                                    for (TranslationFileResp.TranslationFile translationFile : lang_list) {
                                        LanguageInfo info = new LanguageInfo();
                                        info.setName(translationFile.getName());
                                        info.setCode(translationFile.getCode());
                                        languageInfoList.add(info);
                                        languageMap.put(translationFile.getCode(), translationFile.getName());
                                    }
                                    MKHelper.encodeString("LanguageMap", GsonUtils.toJson(languageInfoList));
                                    MKHelper.setLanguageMap(GsonUtil.mapToJsonString(languageMap));
                                    GreenDaoManager.getInstance().setLanguagesList((ArrayList) languageInfoList);
                                }
                                if (lang.getUrl() != null) {
                                    LogRoot.debug("翻译下载链接" + lang.getUrl());
                                    int langVersion = MKHelper.getTranslation();
                                    // Downloads when the server version differs from the stored
                                    // one or the translation table is empty. Stored 3, server 3,
                                    // table filled: no download. Stored 3, server 4: clear and
                                    // download. Stored 3, server 3, table empty: download. The old
                                    // translations are cleared before the download starts, so they
                                    // are gone even if it fails.
                                    if (!(lang.getLang_ver() == langVersion && GreenDaoManager.isTranslationEmpty() == false)) {
                                        AppLogger.logVerbose("c", " ---");
                                        GreenDaoManager.clearTranslations();
                                        AppLogger.logVerbose("翻译版本", "开始下载语言包 本地：" + langVersion + "服务器 " + lang.getLang_ver());
                                        downloadLanguagePack(lang.getLang_ver(), lang.getUrl(), context);
                                    }
                                }
                            }
                        }
                        // Sound language codes are saved only when the map is non-empty; otherwise
                        // any earlier stored value stays.
                        if (response.getMap_language_code() != null && response.getMap_language_code().size() > 0) {
                            MKHelper.encodeString("SP_SOUNDS_LANGUAGE_CONFIGS", GsonUtil.toJson2(response.getMap_language_code()));
                        }
                        //客户图标
                        MKHelper.saveCustomerIconMap(response.getCustomer_icon_maps());
                        //客户码表
                        MKHelper.saveCustomerCodeMap(response.getCustomer_code_maps());
                        //客户颜色
                        MKHelper.saveCustomerColorMap(response.getCustomer_color_maps());
                        //客户图片
                        MKHelper.saveCustomerImageMap(response.getCustomer_image_maps());
                    }
                });
    }
    /**
     * Looks up a device by serial number through the same getDeviceInfo endpoint as
     * getDeviceInfoByMac. Both report getDeviceInfoSucc, and failures go to the shared error
     * handler with no view callback.
     */
    public void getDeviceInfoBySn(String sn) {
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("sn", sn);
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Log.i("call--> getDeviceInfo ->", body.toString());
        mModel.getDeviceInfo(body).compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(mErrorHandler) {

                    @Override
                    public void onNext(DeviceOperatingResponse deviceOperatingResponse) {
                        LogRoot.debug("获取信息成功》。");
                        mRootView.showAccountResult(deviceOperatingResponse, AppConstant.getDeviceInfoSucc);
                    }
                });
    }

    /**
     * Same endpoint as getDeviceInfoBySn, but the body carries type 1 with the MAC, name and model
     * instead of sn.
     */
    public void getDeviceInfoByMac(String mac, String name, String model) {
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<>(16);
        map.put("type", 1);
        map.put("mac", mac);
        map.put("name", name);
        map.put("model", model);
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Log.i("call--> getDeviceInfo ->", body.toString());
        mModel.getDeviceInfo(body).compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(mErrorHandler) {

                    @Override
                    public void onNext(DeviceOperatingResponse deviceOperatingResponse) {
                        LogRoot.debug("获取信息成功》。");
                        mRootView.showAccountResult(deviceOperatingResponse, AppConstant.getDeviceInfoSucc);
                    }
                });
    }

}

/*
 * Runs the account flows (login, third-party login, registration, logout, account deletion, email
 * change, verification code and password reset) and pulls measurement history from the server.
 * Every request follows the same path: a map of fields is turned into a JSON body, sent through
 * the remote model, wrapped in the loading and result-check transformers, and answered through a
 * ListView callback tagged with a request code. Login results pass through saveLoginResult, which
 * wipes the local account tables and rebuilds them and the MKHelper key-value state from the
 * response. verifyCode hands off to resetPassword on success, so the view sees only the reset
 * result.
 */
package com.galvilio.onfit.mvp.presenter;

import app.metrics.MeltaTo;
import app.metrics.MeltaToUtil;
import app.metrics.WeightDataUtils;

import app.scale.ScaleManager;

import logging.timber.LogRoot;

import com.galvilio.onfit.app.base.ApiException;
import com.galvilio.onfit.app.base.EventMessage;

import mvp.contract.ListView;
import mvp.contract.RemoteModel;

import android.app.Application;
import android.text.TextUtils;

import cn.galvilio.icdevicemanager.model.device.ICDevice;

import com.google.gson.Gson;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.constant.AppConstant;
import com.galvilio.onfit.app.constant.DeviceConstant;
import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.GsonUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.RxTransformers;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.Balance;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.BustInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.GravityIno;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.ProductInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.entity.UserSettingEntity2;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;
import com.galvilio.onfit.mvp.model.response.VerifyTokenResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.tencent.mars.xlog.Log;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * The framework base class supplies mModel and mRootView. The four fields below are not set by the
 * constructor and stay null until something outside this class assigns them.
 */
@ActivityScope
public class LoginPresenter extends BasePresenter<RemoteModel, ListView> {
    AppManager appManager;
    /**
     * Passed to each ErrorHandleSubscriber; a subscriber whose onError calls super hands the
     * failure to this handler.
     */
    RxErrorHandler rxErrorHandler;
    ImageLoader imageLoader;
    /**
     * Used as the context for ViewHelper.getStringOrDefault when building toast text in the error
     * paths.
     */
    Application application;

    public LoginPresenter(RemoteModel model, ListView rootView) {
        super(model, rootView);
    }

    /**
     * Reads the bind records for the uid currently stored in MKHelper and records the first one
     * whose name has customer info as the last bound customer device. If the list is null or
     * empty, or no name matches, the stored value is left unchanged. It depends on the uid being
     * set first, which saveLoginResult does before calling it.
     */
    private void selectFirstValidBind() {
        List<BindInfo> bindInfos = GreenDaoManager.listBindInfosByUpdated(MKHelper.getUid());
        if (bindInfos == null || bindInfos.size() <= 0) {
            return;
        }

        for (BindInfo bindInfo : bindInfos) {
            if (MKHelper.containsCustomerInfo(bindInfo.getName())) {
                MKHelper.setLastBindCustomerDevice(bindInfo.getName());
                return;
            }
        }

    }

    /**
     * Sends the password to the delete-account endpoint. On success the view gets the response
     * with code -1. On failure the default handler runs first and then the delete-failed toast is
     * shown.
     */
    public void deleteAccount(String password) {
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<String, Object>(16);
        map.put("password", password);
        String s = gson.toJson(map);
        // For example, the password "abc" becomes the body {"password":"abc"} with a JSON content
        // type.
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);
        Log.i("call--> delAccount ->", requestBody.toString());
        // Any failure along the chain ends in the subscriber's onError, not in onNext.
        mModel.deleteAccount(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse response) {

                        mRootView.showDetailResult(response, -1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtils.showShort(R.string.delete_account_fail);
                    }
                });
    }

    /**
     * Requests a verification code for the email. No onError is overridden, so failures go only to
     * the default error handler; success is tagged REQUEST_GET_VERIFY_CODE so the view can tell it
     * apart from other results.
     */
    public void getVerifyCode(String email) {
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<String, Object>(16);
        map.put("email", email);
        String s = gson.toJson(map);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);
        Log.i("call--> getverifycode ->", requestBody.toString());
        mModel.getVerifyCode(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse response) {
                        mRootView.showDetailResult(response, AppConstant.REQUEST_GET_VERIFY_CODE);
                    }
                });
    }

    /**
     * Replaces all locally stored account data with the login response. The order matters: the old
     * data is cleared first, then account, settings, products, devices, binds and users are saved,
     * and the view is notified last. Products must be mapped before the binds, because the bind
     * loop reads productInfoMap, and the uid must be stored before selectFirstValidBind reads it.
     */
    public void saveLoginResult(final RegisterOrLoginResponse resultBean) {
        // Clearing these five tables first means nothing from a previously logged-in account
        // survives into the new session.
        GreenDaoManager.clearUsers();
        GreenDaoManager.clearBindInfos();
        GreenDaoManager.clearDeviceInfos();
        GreenDaoManager.clearProductInfos();
        GreenDaoManager.clearUserSettings();
        MKHelper.setToken(resultBean.getToken());
        MKHelper.setRefreshToken(resultBean.getRefresh_token());
        // The user sort map is reset to an empty string on every login.
        MKHelper.setSortUserMap("");
        MKHelper.setLogin(true);
        HashMap<String, String> nameMaps = resultBean.getName_maps();
        // The server's name map is stored as a JSON string only when present; otherwise the
        // previously stored config map is kept.
        if (nameMaps != null) {
            String configMap = GsonUtil.mapToJsonString(nameMaps);
            MKHelper.setConfigMap(configMap);
        }
        // With no account in the response, uid, email, units and settings are not updated; later
        // steps such as selectFirstValidBind then run with whatever uid was already stored.
        if (resultBean.getAccount() != null) {
            MKHelper.setUid(resultBean.getAccount().getUid());
            MKHelper.setEmail(resultBean.getAccount().getEmail());
            MKHelper.setWeightUnit(resultBean.getAccount().getWeight_unit());
            MKHelper.setHeightUnit(resultBean.getAccount().getRuler_unit());
            if (resultBean.getUsers_setting() != null
                    && resultBean.getUsers_setting().size() > 0) {
                for (UserSettingEntity2 userSettingEntity : resultBean.getUsers_setting()) {
                    // The Fitbit flag is a plain substring test on the raw content. For example,
                    // {"enable":1} contains both "enable" and "1", so the account is marked bound;
                    // content lacking either substring marks it unbound.
                    if ("FitbitSetting".equals(userSettingEntity.getCls_name())) {
                        String content = userSettingEntity.getContent();
                        if (content.contains("enable") && content.contains("1")) {
                            resultBean.getAccount().setFitbitBound(true);
                        } else {
                            resultBean.getAccount().setFitbitBound(false);
                        }
                    }
                    // Every setting is stored, including the Fitbit one, not only the setting
                    // whose class name matched.
                    GreenDaoManager.insertUserSetting(WeightDataUtils.convertToUserSetting(userSettingEntity));
                }
            }
            // Saved after the settings loop so the stored account carries the Fitbit flag set
            // above.
            GreenDaoManager.saveAccountInfo(resultBean.getAccount());
        }

        // Maps product id to product, holding only non-deleted products. The bind loop below uses
        // it to override a bind's device type.
        final HashMap<String, ProductInfo> productInfoMap = new HashMap<>();
        List<ProductInfo> productInfos = resultBean.getProducts();
        if (productInfos != null
                && productInfos.size() > 0) {
            for (ProductInfo info : productInfos) {
                if (info.getIs_deleted() == 0) {
                    productInfoMap.put(info.getId(), info);
                    GreenDaoManager.saveProductInfo(info);
                }
            }
        }

        // Collects distinct device names, deleted or not, to work out the bind state of the
        // customer scale below.
        List<String> productNameList = new ArrayList<>();
        List<DeviceInfo> deviceInfos = resultBean.getDevices();
        if (deviceInfos != null) {
            for (DeviceInfo info : deviceInfos) {
                if (!productNameList.contains(info.getName())) {
                    productNameList.add(info.getName());
                }
                // Only devices with a product id get device_id copied from id. The others keep the
                // device_id they arrived with, and the bind matching below compares against that
                // field.
                if (!StringUtils.isEmpty(info.getProduct_id())) {
                    LogRoot.debug("-------------" + info.toString());
                    info.setDevice_id(info.getId());
                }
            }
            // All received devices are saved, without any is_deleted filter.
            GreenDaoManager.saveDeviceInfos(deviceInfos);
        }


        // save bind state of the customer scale: 0 nothing bound, 2 only that scale, 1 other devices bound
        if (productNameList.isEmpty()) {
            // Example: names ["MELKIN_BODY SCALE"] store HasMelKinScale; ["MELKIN_BODY SCALE",
            // "X"] or ["X"] store HasOtherScale.
            MKHelper.encodeInt("MELKIN_BODY SCALE", 0);
        } else if (productNameList
                .contains("MELKIN_BODY SCALE")) {
            if (productNameList.size() == 1) {
                MKHelper.encodeInt("MELKIN_BODY SCALE", DeviceConstant.HasMelKinScale);
            } else {
                MKHelper.encodeInt("MELKIN_BODY SCALE", DeviceConstant.HasOtherScale);
            }
        } else {
            MKHelper.encodeInt("MELKIN_BODY SCALE", DeviceConstant.HasOtherScale);
        }

        // Only non-deleted binds are saved. Each one is enriched from any device whose device_id
        // matches, and if several devices match, the last one's values win.
        final List<BindInfo> bindInfos = resultBean.getBind_device();
        if (bindInfos != null && bindInfos.size() > 0) {
            for (int i = 0, size = bindInfos.size(); i < size; i++) {
                if (bindInfos.get(i).getIs_deleted() == 0) {
                    BindInfo bindInfo = bindInfos.get(i);
                    if (bindInfo.getDevice_id() != null && deviceInfos != null) {
                        for (DeviceInfo info : deviceInfos) {
                            if (info.getDevice_id() != null && bindInfo.getDevice_id().equals(info.getDevice_id())) {
                                // The device name fills in the bind's name only when the bind has
                                // none, so a name sent by the server is never overwritten.
                                if (TextUtils.isEmpty(bindInfo.getName()) && !TextUtils.isEmpty(info.getName())) {
                                    bindInfo.setName(info.getName());
                                }
                                bindInfo.setType(info.getDevice_type());
                                bindInfo.setCommunicationType(info.getCommunication_type());
                                // set mac
                                if (info.getMac() == null) {
                                    // mac_ble is used only when mac is null, after
                                    // MeltaToUtil.insertColons reformats it. If both are null, the
                                    // bind keeps the mac it arrived with.
                                    if (info.getMac_ble() != null) {
                                        String mac = MeltaToUtil.insertColons(info.getMac_ble());
                                        bindInfo.setMac(mac);
                                    }
                                } else {
                                    bindInfo.setMac(info.getMac());
                                }

                                // When the device's product is in productInfoMap, the product's
                                // device type replaces the type taken from the device a few lines
                                // above.
                                if (info.getProduct_id() != null && info.getProduct_id().length() > 0) {
                                    ProductInfo product = productInfoMap.get(info.getProduct_id());
                                    if (product != null) {
                                        bindInfo.setType(product.getDevice_type());
                                    }
                                }

                            }
                        }
                    }

                    GreenDaoManager.saveBindInfo(bindInfo);
                }
            }
            // Runs only when the response had a non-empty bind list, and only after all binds are
            // saved, so the lookup can see them.
            selectFirstValidBind();
        }
        if (resultBean.getUsers() != null
                && resultBean.getUsers().size() > 0) {
            for (User info : resultBean.getUsers()) {
                // Users marked deleted are skipped; the user table was already cleared, so they
                // end up absent locally.
                if (info.getIs_deleted() == 0) {
                    GreenDaoManager.saveUser(info);
                }
            }
        }
        // Code -1 is the same value deleteAccount and modifyEmail use for success.
        mRootView.showDetailResult(resultBean, -1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Logs in with email and password and, on success, stores everything through saveLoginResult,
     * which also notifies the view.
     */
    public void login(String email, String password) {
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<String, Object>(16);
        map.put("email", email);
        map.put("password", password);
        String s = gson.toJson(map);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);
        Log.i("call--> login ->", requestBody.toString());
        mModel.login(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(rxErrorHandler) {

                    @Override
                    public void onNext(RegisterOrLoginResponse response) {

                        saveLoginResult(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A timeout, an HTTP error status or an unresolvable host all show the
                        // same "unable to connect" text, looked up by key with the resource as
                        // fallback. Only the log tag differs between them. Every branch still
                        // calls the default handler.
                        if (t instanceof SocketTimeoutException) {
                            String value = ViewHelper.getStringOrDefault("key_unable_connect_server",
                                    application, R.string.unable_connect_server);
                            AppLogger.logVerbose("loginEx", "SocketTimeoutException");
                            ToastUtils.showShort(value);
                            super.onError(t);

                        } else if (t instanceof HttpException) {
                            String value = ViewHelper.getStringOrDefault("key_unable_connect_server",
                                    application, R.string.unable_connect_server);
                            AppLogger.logVerbose("loginEx", "HttpException");
                            ToastUtils.showShort(value);
                            super.onError(t);
                        } else if (t instanceof UnknownHostException) {
                            String value = ViewHelper.getStringOrDefault("key_unable_connect_server",
                                    application, R.string.unable_connect_server);
                            AppLogger.logVerbose("loginEx", "UnknownHostException");
                            ToastUtils.showShort(value);
                            super.onError(t);
                        } else {
                            super.onError(t);
                        }

                    }
                });
    }


    /**
     * Sends the token to the logout endpoint. Failure runs the default handler and then reports
     * REQUEST_QUIT_FAIL with a null result.
     */
    public void logout(String token) {
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<String, Object>(16);
        map.put("token", token);
        String s = gson.toJson(map);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);
        Log.i("call--> logout ->", requestBody.toString());
        mModel.logout(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(rxErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showDetailResult(null, AppConstant.REQUEST_QUIT_FAIL);
                    }

                    @Override
                    public void onNext(RegisterOrLoginResponse response) {
                        // remove all pairing devices
                        List<BindInfo> bindInfoList = GreenDaoManager.listBindInfos(MKHelper.getUid());
                        ArrayList<ICDevice> deviceArrayList = new ArrayList<>();
                        // Only binds whose device is found locally with a non-empty mac are passed
                        // on. removeDevices is called whenever the bind list is non-null, even
                        // when no device qualified.
                        if (bindInfoList != null) {
                            for (BindInfo bindInfo : bindInfoList) {

                                ICDevice icDevice = new ICDevice();

                                DeviceInfo deviceInfo = GreenDaoManager.getDeviceInfoByDeviceId(bindInfo.getDevice_id());
                                if (deviceInfo == null || StringUtils.isEmpty(deviceInfo.getMac())) {
                                    continue;
                                }
                                icDevice.b(deviceInfo.getMac());
                                deviceArrayList.add(icDevice);

                            }

                            ScaleManager.getInstance().removeDevices(deviceArrayList);
                        }

                        // Only the uid is reset here; the view receives code 11 to finish the
                        // logout.
                        MKHelper.setUid(0L);
                        mRootView.showDetailResult(response, 11);
                    }
                });
    }


    /**
     * Changes the account email, or binds one when bind is true. A blank or whitespace-only email
     * is left out, so the body then holds only the password.
     */
    public void modifyEmail(String email, String password, boolean bind) {
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<String, Object>(16);
        if (!StringUtils.isTrimEmpty(email)) {
            map.put("email", email);
        }
        map.put("password", password);
        String s = gson.toJson(map);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);
        Log.i("call--> modifyemail ->", requestBody.toString());
        mModel.modifyEmail(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse response) {

                        mRootView.showDetailResult(response, -1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only ApiException is handled, and super.onError is never called. Any
                        // other error produces no toast and does not reach the default handler.
                        if (t instanceof ApiException) {
                            ApiException apiException = (ApiException) t;
                            Integer code = apiException.code;
                            // 11004 shows the email-registered message and 11022 the
                            // wrong-password message. 10000 posts TOKEN_UNABLE on the EventBus
                            // with no toast. Any other code shows bind-failed or modify-failed,
                            // depending on the bind flag.
                            if (code == 11004) {
                                ToastUtils.showShort(ViewHelper.getStringOrDefault("email_registered",
                                        application,
                                        R.string.email_registered));

                            } else if (apiException.code
                                    == 11022) {
                                ToastUtils.showShort(ViewHelper.getStringOrDefault("wrong_password",
                                        application,
                                        R.string.wrong_password));

                            } else if (code == 10000) {
                                EventBus.getDefault().post(new EventMessage(AppConstant.TOKEN_UNABLE, -1L));
                                return;

                            } else if (bind) {
                                ToastUtils.showShort(ViewHelper.getStringOrDefault("bind_failed",
                                        application,
                                        R.string.bind_failed));

                            } else {
                                ToastUtils.showShort(ViewHelper.getStringOrDefault("modify_failed",
                                        application,
                                        R.string.modify_failed));
                            }
                        }
                    }
                });
    }


    /**
     * Registers a new account and stores the name map, tokens, uid, email and account. Unlike
     * saveLoginResult, it neither clears local tables nor sets the login flag.
     */
    public void register(String email, String password) {
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<String, Object>(16);
        map.put("email", email);
        map.put("password", password);
        String s = gson.toJson(map);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);
        Log.i("call--> register ->", requestBody.toString());
        mModel.register(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse response) {
                        HashMap<String, String> nameMaps = response.getName_maps();
                        if (nameMaps != null) {
                            String configMap = GsonUtil.mapToJsonString(nameMaps);
                            MKHelper.setConfigMap(configMap);
                        }
                        MKHelper.setToken(response.getToken());
                        MKHelper.setRefreshToken(response.getRefresh_token());
                        // This assumes the response always carries an account; a missing one would
                        // throw inside onNext.
                        MKHelper.setUid(response.getAccount().getUid());
                        MKHelper.setEmail(response.getAccount().getEmail());
                        GreenDaoManager.saveAccountInfo(response.getAccount());
                        mRootView.showDetailResult(response, AppConstant.REQUEST_REGISTER);
                    }
                });
    }

    /**
     * Sets a new password. verify_token is always sent. For type 0 the body is, for example,
     * {"verify_token":"t","password":"p"}; type 1 adds "type":1 and "old_password". The result
     * goes to showListResult tagged REQUEST_RESET_PSW.
     */
    public void resetPassword(String token, String pwd, int type, String oldPwd) {
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<String, Object>(16);
        map.put("verify_token", token);
        // type 1 changes the password of a logged-in account and needs the old one
        if (type == 1) {
            map.put("type", 1);
            map.put("old_password", oldPwd);
        } else {
            map.put("verify_token", token);
        }
        map.put("password", pwd);
        String s = gson.toJson(map);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);
        Log.i("call--> resetPsw ->", requestBody.toString());
        mModel.resetPassword(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<VerifyTokenResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(VerifyTokenResponse response) {

                        mRootView.showListResult(response, AppConstant.REQUEST_RESET_PSW);
                    }
                });
    }


    /**
     * Downloads measurement records between startSecond and endSecond. The suid argument is sent
     * under the "token" key. Each list in the response is filtered and written to its local table,
     * and the view is told once at the end.
     */
    public void syncFromServer(final String suid, final long startSecond, final long endSecond) {
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<String, Object>(16);
        map.put("token", suid);
        map.put("start_time", startSecond);
        map.put("end_time", endSecond);
        String s = gson.toJson(map);

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);
        Log.i("call--> syncFromServer ->", requestBody.toString());
        mModel.syncFromServer(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse response) {
                        List<WeightInfo> weightList = response.getWeight_list();
                        List<HeightInfo> heightList = response.getHeight_list();
                        List<BustInfo> bustList = response.getRulers_list();
                        List<Balance> balanceList = response.getBalance_list();
                        List<GravityIno> gravityList = response.getGravity_list();
                        List<ElectrodeInfo> electrodeList = response.getImpedance_list();
                        // The active suid is taken from the response account, which must therefore
                        // be present.
                        MKHelper.setActiveSuid(response.getAccount()
                                                       .getActive_suid());
                        if (weightList != null && weightList.size() > 0) {
                            ArrayList<WeightInfo> localList = new ArrayList<>();
                            // Each weight record is stamped with the account uid. Records marked
                            // deleted are removed locally by data_id instead of being stored.
                            for (WeightInfo data : weightList) {
                                data.setUid(response.getAccount()
                                                    .getUid());

                                if (data.getIs_deleted() == 0) {
                                    // A record without a data_id uses its measured time as the id
                                    // and is flagged for synchronization. For example, measured
                                    // time 1700000000 gives data_id "1700000000".
                                    if (StringUtils.isEmpty(data.getData_id())) {
                                        data.setSynchronize(1);
                                        data.setData_id(String.valueOf(data.getMeasured_time()));
                                    }
                                    if (data.getWeight_lb() == 0) {
                                        // A missing pound value is derived from kilograms. For
                                        // example, 70 kg × 2.2046226 gives about 154.32 lb.
                                        data.setWeight_lb(data.getWeight_kg() * 2.2046226);
                                    }
                                    // When body fat is present but the water rate is missing, the
                                    // rate is computed from body fat and the record is flagged for
                                    // synchronization.
                                    if (data.getBfr() > 0 && data.getRosm() <= 0) {
                                        data.setSynchronize(1);
                                        data.setRosm(MeltaTo.calcWaterRate(data.getBfr()));
                                    }
                                    DateUtils.fillWeightDates(data);
                                    localList.add(data);

                                } else {
                                    GreenDaoManager.deleteWeightInfoById(data.getData_id());
                                }
                            }
                            long recent = System.currentTimeMillis();
                            // All kept weight records are written in one transaction, replacing
                            // rows with the same key; the elapsed time is then logged.
                            GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().insertOrReplaceInTx(localList);

                            AppLogger.logVerbose(TAG, "list size" + localList.size() +
                                    "  insert used time:" +
                                    String.valueOf(System.currentTimeMillis() - recent));
                        }

                        if (heightList != null) {
                            ArrayList<HeightInfo> localList = new ArrayList<>();
                            // Heights are kept only when not deleted and with a positive measured
                            // time; both conditions must hold.
                            for (int i = 0; i < heightList.size(); i++) {
                                if (heightList.get(i)
                                              .getIs_deleted() == 0 && heightList.get(i)
                                                                                 .getMeasured_time() > 0) {
                                    DateUtils.fillHeightDates(heightList.get(i));
                                    localList.add(heightList.get(i));
                                }
                            }
                            GreenDaoManager.getInstance()
                                           .getDaoSession()
                                           .getHeightInfoDao()
                                           .insertOrReplaceInTx(localList);

                        }

                        if (bustList != null && bustList.size() > 0) {
                            ArrayList<BustInfo> localList = new ArrayList<>();
                            // For ruler, balance, gravity and impedance records, deleted entries
                            // are only skipped. Unlike weights, they are not removed from the
                            // local tables.
                            for (int i = 0; i < bustList.size(); i++) {
                                if (bustList.get(i)
                                            .getIs_deleted() == 0) {
                                    localList.add(bustList.get(i));
                                }
                            }
                            GreenDaoManager.getInstance()
                                           .getDaoSession()
                                           .getBustInfoDao()
                                           .insertOrReplaceInTx(localList);
                        }

                        if (balanceList != null && balanceList.size() > 0) {
                            ArrayList<Balance> localList = new ArrayList<>();
                            for (int i = 0; i < balanceList.size(); i++) {
                                if (balanceList.get(i)
                                               .getIs_deleted() == 0) {
                                    localList.add(balanceList.get(i));
                                }
                            }
                            GreenDaoManager.getInstance()
                                           .getDaoSession()
                                           .getBalanceDao()
                                           .insertOrReplaceInTx(localList);
                        }

                        if (gravityList != null && gravityList.size() > 0) {
                            ArrayList<GravityIno> localList = new ArrayList<>();
                            for (int i = 0; i < gravityList.size(); i++) {
                                if (gravityList.get(i)
                                               .getIs_deleted() == 0) {
                                    localList.add(gravityList.get(i));
                                }
                            }
                            GreenDaoManager.getInstance()
                                           .getDaoSession()
                                           .getGravityInoDao()
                                           .insertOrReplaceInTx(localList);
                        }

                        if (electrodeList != null && electrodeList.size() > 0) {
                            ArrayList<ElectrodeInfo> localList = new ArrayList<>();
                            for (int i = 0; i < electrodeList.size(); i++) {
                                if (electrodeList.get(i)
                                                 .getIs_deleted() == 0) {
                                    localList.add(electrodeList.get(i));
                                }
                            }
                            GreenDaoManager.getInstance()
                                           .getDaoSession()
                                           .getElectrodeInfoDao()
                                           .insertOrReplaceInTx(localList);
                        }
                        // Success and failure both report REQUEST_SYNCFROMSERVER, so the view
                        // tells them apart by the result being null.
                        mRootView.showDetailResult(response, AppConstant.REQUEST_SYNCFROMSERVER);

                    }

                    @Override
                    public void onError(Throwable t) {

                        // The default handler is not called here, so sync errors reach only the
                        // view's null result.
                        mRootView.showDetailResult(null, AppConstant.REQUEST_SYNCFROMSERVER);
                    }
                });
    }


    /**
     * Logs in with a third-party open id, access token and platform code. On success the response
     * goes through saveLoginResult, the same path as login.
     */
    public void thirdLogin(String openId, String token, int thridType) {
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<String, Object>(16);
        map.put("openId", openId);
        map.put("accessToken", token);
        map.put("platform", thridType);
        String s = gson.toJson(map);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);
        Log.i("call--> thirdLogin ->", requestBody.toString());
        mModel.thirdPartyLogin(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(rxErrorHandler) {
                    // The empty onError means failures here produce no toast, no default handling
                    // and no view callback.
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onNext(RegisterOrLoginResponse response) {

                        saveLoginResult(response);
                    }


                });
    }

    /**
     * Checks the emailed code against the verify token. On success it immediately calls
     * resetPassword with that same token, type 0 and an empty old password, so the view sees only
     * the REQUEST_RESET_PSW result. oldToken and pwd are final because the anonymous subscriber
     * captures them.
     */
    public void verifyCode(final String oldToken, int code, final String pwd) {

        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<String, Object>(16);
        map.put("verify_token", oldToken);
        map.put("code", code);
        String s = gson.toJson(map);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);
        Log.i("call--> verifycode ->", requestBody.toString());
        mModel.verifyCode(requestBody)
                .compose(RxTransformers.loadingTransformer(mRootView))
                .compose(RxTransformers.checkResultData(mRootView))
                .subscribe(new ErrorHandleSubscriber<VerifyTokenResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(VerifyTokenResponse response) {
                        resetPassword(oldToken, pwd, 0, "");
                    }
                });
    }
}

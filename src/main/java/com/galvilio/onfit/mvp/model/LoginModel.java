/*
 * Activity-scoped model for account calls such as login, registration, verification codes and
 * logout. Each method forwards its RequestBody to the ApiService method of the same name, obtained
 * from the repository manager, and returns the raw Observable. The Gson and Application fields are
 * not set by the constructor: LoginModel_Factory fills them through LoginModel_MembersInjector
 * right after construction, and onDestroy clears them.
 */
package com.galvilio.onfit.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import mvp.contract.RemoteModel;
import app.network.ApiService;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

@ActivityScope
public class LoginModel extends BaseModel implements RemoteModel {

    /**
     * Package-private so that LoginModel_MembersInjector, in the same package, can assign it; it
     * is null until that injector runs and again after onDestroy.
     */
    Gson gson;

    /**
     * Filled and cleared the same way as gson.
     */
    Application application;

    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable login(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).login(body);
    }

    @Override
    public Observable verifyCode(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).verifyCode(body);


    }

    @Override
    public Observable resetPassword(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).resetPassword(body);
    }

    @Override
    public Observable deleteAccount(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).deleteAccount(body);
    }

    @Override
    public Observable register(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).register(body);
    }

    @Override
    public Observable getVerifyCode(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getVerifyCode(body);
    }

    @Override
    public Observable logout(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).logout(body);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable modifyEmail(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).modifyEmail(body);
    }

    @Override
    public Observable syncFromServer(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).syncFromServer(body);
    }

    @Override
    public Observable thirdPartyLogin(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).thirdPartyLogin(body);
    }
}

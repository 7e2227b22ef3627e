/*
 * Activity-scoped network model for device operations: a presenter passes in a prepared request
 * body or URL and gets back an RxJava Observable produced by the Retrofit ApiService. Each method
 * looks the service up through the repository manager inherited from BaseModel at call time,
 * instead of keeping it in a field.
 */
package com.galvilio.onfit.mvp.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import mvp.contract.ApiModel;
import app.network.ApiService;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Activity-scoped model for device calls. Each method passes its argument unchanged to the
 * ApiService method of the same name (downloadFile goes to fetchUrl, postDeviceRequest to
 * bindDevice). It adds no caching, retries or threading, so callers choose
 * schedulers and own the subscription.
 */
@ActivityScope
public class DeviceModel extends BaseModel implements ApiModel {

    /**
     * The repository manager is the only dependency; BaseModel keeps it as mRepositoryManager for
     * every request method below.
     */
    public DeviceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    /**
     * The Observable is raw-typed, so the element type is fixed by ApiService.fetchUrl and callers
     * must cast what they receive.
     */
    @Override
    public Observable downloadFile(String url) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchUrl(url);
    }

    @Override
    public Observable unbindDevice(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).unbindDevice(body);
    }

    @Override
    public Observable getDeviceConfigs(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getDeviceConfigs(body);
    }

    @Override
    public Observable modifyDeviceName(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).modifyDeviceName(body);
    }

    @Override
    public Observable configWifi(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).configWifi(body);
    }

    /**
     * bindDeviceV2 below reaches a separate ApiService method, so the two binding calls stay on
     * separate endpoints.
     */
    @Override
    public Observable postDeviceRequest(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).bindDevice(body);
    }

    /**
     * uploadRulersData, uploadWeight and uploadHeight have the same targets in UserModel, so a
     * presenter holding either model can send these uploads.
     */
    @Override
    public Observable uploadRulersData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).uploadRulersData(body);
    }

    @Override
    public Observable uploadWeight(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).uploadWeight(body);
    }

    @Override
    public Observable uploadHeight(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).uploadHeight(body);
    }

    @Override
    public Observable bindDeviceV2(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).bindDeviceV2(body);
    }

    @Override
    public Observable getDeviceInfo(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getDeviceInfo(body);
    }

    @Override
    public Observable getSettings(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getSettings(body);
    }

    @Override
    public Observable refreshToken(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).refreshToken(body);
    }

    @Override
    public Observable activateUser(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).activateUser(body);
    }

    /**
     * Invoked on the ON_PAUSE event of the observed lifecycle; the class keeps no fields of its
     * own, so there is nothing to release here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {

    }
}

/*
 * Activity-scoped model for user-data calls: edits to weight, height and rulers records, settings
 * and units, feedback, the Sub calls, Fitbit linking and logging, device and OTA updates, and
 * file, log and video uploads. Each method fetches ApiService from the repository manager held by
 * BaseModel and returns the raw Observable of the same-named service method, passing its argument
 * through unchanged. Most methods take a RequestBody; uploadFile takes a whole MultipartBody,
 * while uploadLog and uploadVideo take a single MultipartBody.Part. The class keeps no state
 * between calls.
 */
package com.galvilio.onfit.mvp.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import mvp.contract.UploadModel;
import app.network.ApiService;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@ActivityScope
public class UserModel extends BaseModel implements UploadModel{


    /**
     * As with the other models, the repository manager is the only dependency, and BaseModel
     * exposes it as mRepositoryManager.
     */
    public UserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable submitFeedback(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).submitFeedback(body);
    }

    @Override
    public Observable updateHeightData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).updateHeightData(body);
    }

    @Override
    public Observable deleteHeightData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).deleteHeightData(body);
    }

    @Override
    public Observable deleteWeightData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).deleteWeightData(body);
    }

    @Override
    public Observable updateWeightData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).updateWeightData(body);
    }

    @Override
    public Observable updateBfaType(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).updateBfaType(body);
    }

    @Override
    public Observable calculateBodyComposition(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).calculateBodyComposition(body);
    }

    /**
     * Takes a complete MultipartBody rather than a single part, so the caller builds the whole
     * multipart request, including every part.
     */
    @Override
    public Observable uploadFile(MultipartBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).uploadFile(body);
    }

    /**
     * Unlike uploadFile, this takes one MultipartBody.Part, so the caller builds only that part.
     */
    @Override
    public Observable uploadLog(MultipartBody.Part body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).uploadLog(body);
    }

    @Override
    public Observable updateSettings(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).updateSettings(body);
    }

    @Override
    public Observable getUnknownHeightData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getUnknownHeightData(body);
    }

    /**
     * This is one of six Fitbit calls here, along with bindFitbit, logFitbitWeight, unbindFitbit,
     * introspectFitbitToken and logFitbitFat. Each forwards its body to the same-named ApiService
     * method, so this model does not decide where the request goes or how a token travels.
     */
    @Override
    public Observable revokeFitbitToken(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).revokeFitbitToken(body);
    }

    @Override
    public Observable bindFitbit(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).bindFitbit(body);
    }

    @Override
    public Observable logFitbitWeight(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).logFitbitWeight(body);
    }

    @Override
    public Observable unbindFitbit(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).unbindFitbit(body);
    }

    /**
     * uploadRulersData, uploadWeight and uploadHeight match the DeviceModel methods of the same
     * names and reach the same ApiService methods.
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
    public Observable introspectFitbitToken(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).introspectFitbitToken(body);
    }

    @Override
    public Observable getUnknownWeightData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getUnknownWeightData(body);
    }

    @Override
    public Observable deleteRulersData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).deleteRulersData(body);
    }

    @Override
    public Observable logFitbitFat(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).logFitbitFat(body);
    }

    @Override
    public Observable updateDevice(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).updateDevice(body);
    }

    /**
     * This reaches its own ApiService method, separate from the one deleteWeightData uses, so the
     * two are not aliases within this class.
     */
    @Override
    public Observable deleteWeightData2(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).deleteWeightData2(body);
    }

    @Override
    public Observable modifySub(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).modifySub(body);
    }

    @Override
    public Observable setUnit(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).setUnit(body);
    }

    @Override
    public Observable addSub(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).addSub(body);
    }

    /**
     * Like uploadLog, this takes a single MultipartBody.Part.
     */
    @Override
    public Observable uploadVideo(MultipartBody.Part body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).uploadVideo(body);
    }

    @Override
    public Observable updateOta(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).updateOta(body);
    }

    @Override
    public Observable deleteSub(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).deleteSub(body);
    }
    /**
     * Invoked on the ON_PAUSE event; the class has no fields, so there is nothing to release here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause(){

    }
}

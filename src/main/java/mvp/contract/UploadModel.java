/*
 * Declares the model requests that change stored data. These cover measurement updates and
 * deletions, settings and unit changes, sub-entries, device and OTA updates, feedback, and file,
 * log and video uploads, plus third-party account binding and logging calls. Each returns a raw
 * RxJava Observable, so callers must cast the items it emits.
 */
package mvp.contract;

import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Most methods take a plain RequestBody. uploadFile takes a whole MultipartBody, and uploadLog
 * and uploadVideo take a single MultipartBody.Part, so callers must build the matching body
 * type. All return raw Observables.
 */
public interface UploadModel extends IModel {
    Observable submitFeedback (RequestBody body);
    Observable updateHeightData (RequestBody body);
    Observable deleteHeightData (RequestBody body);
    Observable deleteWeightData (RequestBody body);
    Observable updateWeightData (RequestBody body);
    Observable updateBfaType (RequestBody body);
    Observable calculateBodyComposition (RequestBody body);
    Observable uploadFile(MultipartBody body);
    Observable uploadLog(MultipartBody.Part body);
    Observable updateSettings(RequestBody body);
    Observable getUnknownHeightData(RequestBody body);
    Observable revokeFitbitToken(RequestBody body);
    Observable bindFitbit(RequestBody body);
    Observable logFitbitWeight(RequestBody body);
    Observable unbindFitbit(RequestBody body);
    /**
     * uploadRulersData, uploadWeight and uploadHeight have the same signatures as the ApiModel
     * methods of those names, so a class that implements both interfaces satisfies each pair with
     * one method.
     */
    Observable uploadRulersData(RequestBody body);
    Observable uploadWeight(RequestBody body);
    Observable uploadHeight(RequestBody body);
    Observable introspectFitbitToken(RequestBody body);
    Observable getUnknownWeightData(RequestBody body);

    Observable deleteRulersData(RequestBody body);
    Observable logFitbitFat(RequestBody body);
    Observable updateDevice(RequestBody body);
    Observable deleteWeightData2(RequestBody body);
    Observable modifySub(RequestBody body);
    Observable setUnit(RequestBody body);
    Observable addSub(RequestBody body);
    Observable uploadVideo(MultipartBody.Part body);
    Observable updateOta(RequestBody body);
    Observable deleteSub(RequestBody body);

}

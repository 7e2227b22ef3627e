package mvp.contract;

import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Every method takes a request body and returns a raw Observable, so the emitted type is unchecked
 * and subscribers must cast.
 */
public interface RemoteModel extends IModel {
    Observable postRecordOne (RequestBody body);
    Observable postRecordTwo (RequestBody body);
    Observable postRecordThree (RequestBody body);
    Observable postRecordFour (RequestBody body);
    Observable postRecordFive (RequestBody body);
    Observable postRecordSix (RequestBody body);
    Observable postRecordSeven (RequestBody body);
    Observable postRecordEight (RequestBody body);
    Observable postRecordNine (RequestBody body);
    Observable postRecordTen (RequestBody body);
}

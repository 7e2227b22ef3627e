package mvp.contract;

import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Most methods take a plain RequestBody. uploadEight takes a whole MultipartBody, and uploadNine
 * and uploadTwentyEight take a single MultipartBody.Part, so callers must build the matching body
 * type. All return raw Observables.
 */
public interface UploadModel extends IModel {
    Observable uploadOne (RequestBody body);
    Observable uploadTwo (RequestBody body);
    Observable uploadThree (RequestBody body);
    Observable uploadFour (RequestBody body);
    Observable uploadFive (RequestBody body);
    Observable uploadSix (RequestBody body);
    Observable uploadSeven (RequestBody body);
    Observable uploadEight(MultipartBody body);
    Observable uploadNine(MultipartBody.Part body);
    Observable uploadTen(RequestBody body);
    Observable uploadEleven(RequestBody body);
    Observable uploadTwelve(RequestBody body);
    Observable uploadThirteen(RequestBody body);
    Observable uploadFourteen(RequestBody body);
    Observable uploadFifteen(RequestBody body);
    Observable uploadSixteen(RequestBody body);
    Observable uploadSeventeen(RequestBody body);
    Observable uploadEighteen(RequestBody body);
    Observable uploadNineteen(RequestBody body);
    Observable uploadTwenty(RequestBody body);

    Observable uploadTwentyOne(RequestBody body);
    Observable uploadTwentyTwo(RequestBody body);
    Observable uploadTwentyThree(RequestBody body);
    Observable uploadTwentyFour(RequestBody body);
    Observable uploadTwentyFive(RequestBody body);
    Observable uploadTwentySix(RequestBody body);
    Observable uploadTwentySeven(RequestBody body);
    Observable uploadTwentyEight(MultipartBody.Part body);
    Observable uploadTwentyNine(RequestBody body);
    Observable uploadThirty(RequestBody body);

}

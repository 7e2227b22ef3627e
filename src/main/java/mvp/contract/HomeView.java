/*
 * View callbacks on top of IView: four show methods pair a response object with an int code,
 * showCalories takes the response alone, and showLoading2 and hideLoading2 take no arguments.
 */
package mvp.contract;

import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.jess.arms.mvp.IView;

public interface HomeView extends IView {
   void showHomeResult(MeasurementListsResponse measurementLists, int code);
   void showLoading2();
   void showSummaryResult(AppSetResponse appSetResponse, int code);
    void hideLoading2();
   void showWeightDetail(WeightInfo weightInfo, int code);

   void showCalories(SerCalResp serCalResp);
    void showRankResult(LoginInfo loginInfo, int code);
}

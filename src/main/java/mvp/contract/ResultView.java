/*
 * View callbacks on top of IView; each of the three methods hands the view one response object
 * with an int code.
 */
package mvp.contract;

import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.DeviceOperatingResponse;
import com.galvilio.onfit.mvp.model.response.TokenResponse;
import com.jess.arms.mvp.IView;

public interface ResultView extends IView {
    void showAccountResult(DeviceOperatingResponse result, int code);
    void showWeightResult(WeightInfo weightInfo, int code);
    void showInfoResult(TokenResponse tokenResponse, int code);
}

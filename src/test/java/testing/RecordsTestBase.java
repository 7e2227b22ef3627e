package testing;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.mvp.model.UserModel;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.ui.activity.HomeActivity;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the record tests (manual records, history, charts, detail, compare, share, report):
 * records uploaded to the server stand-in and brought into the app as the login screen's sync
 * does, and the home screen's "+" sheet.
 */
public abstract class RecordsTestBase extends ServerTestBase {

    /** Opens the home screen logged in, taps the "+" sheet's entry at the given place and returns what it starts. */
    protected Intent tapSheetEntry(int position) {
        HomeActivity home = open(HomeActivity.class);
        showTab(home, R.id.menu_add_item);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView entries = find(sheet.getWindow().getDecorView(), RecyclerView.class);
        tap(entries.getChildAt(position).findViewById(R.id.main_sheet_item));
        return nextStarted();
    }

    /**
     * A weight of the active member measured at the given time (seconds), uploaded to the server
     * as the app uploads a measurement; sync() brings it into the app.
     */
    protected static WeightInfo weight(double kg, double bfr, long measuredTime) {
        WeightInfo info = new WeightInfo();
        info.setUid(MKHelper.getUid());
        info.setSuid(account().getActive_suid());
        info.setDevice_id("C8:47:8C:00:04:01");
        info.setData_id(UUID.randomUUID().toString().replace("-", ""));
        info.setMeasured_time(measuredTime);
        info.setWeight_kg(kg);
        info.setWeight_lb(kg * 2.2046226);
        info.setWeight_g(kg * 1000);
        info.setKg_scale_division(2);
        info.setLb_scale_division(2);
        info.setBmi(kg / 1.65 / 1.65);
        info.setBfr(bfr);
        info.setElectrode(4);
        info.setBfa_type(account().getBfa_type());
        DateUtils.fillWeightDates(info);
        call(new UserModel(repository()).uploadWeight(json(Map.of("datas", List.of(info)))));
        return info;
    }

    /** A height record of the given member (0: nobody's yet), uploaded to the server. */
    protected static HeightInfo height(long suid, float cm, long measuredTime) {
        HeightInfo info = new HeightInfo();
        info.setUid(MKHelper.getUid());
        info.setSuid(suid);
        info.setDevice_id("C8:47:8C:00:05:01");
        info.setData_id(UUID.randomUUID().toString().replace("-", ""));
        info.setMeasured_time(measuredTime);
        info.setHeight_cm(cm);
        info.setHeight_inch((float) (cm / 2.54));
        info.setHeight((long) (cm * 100));
        DateUtils.fillHeightDates(info);
        call(new UserModel(repository()).uploadHeight(json(Map.of("datas", List.of(info)))));
        return info;
    }

    /** Brings the server's records into the app as the login screen does after a login. */
    protected static void sync() {
        MKHelper.setActiveSuid(-1);
        loginPresenter().syncFromServer(MKHelper.getToken(), now(), now() - 3600L * 24 * 1440);
        waitFor(() -> MKHelper.getActiveSuid() != -1);
    }
}

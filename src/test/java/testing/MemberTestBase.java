package testing;

import com.galvilio.onfit.R;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.RegisterOrLoginResponse;

import java.lang.reflect.Field;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Base of the tests of the home screen weighing with the members of the account (logged in with
 * logIn): the app's sounds playable, and the members' last weights on the phone.
 */
public abstract class MemberTestBase extends ServerTestBase {

    @Before
    public void soundsPlayable() throws IllegalAccessException {
        for (Field sound : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + RuntimeEnvironment.getApplication().getPackageName() + "/" + sound.getInt(null)),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    /** A weight of the member measured yesterday, on the phone and marked uploaded: the last one a reading is compared with. */
    protected static void lastWeighed(RegisterOrLoginResponse login, long suid, double kg) {
        WeightInfo weight = new WeightInfo();
        weight.setUid(login.getAccount().getUid());
        weight.setSuid(suid);
        weight.setData_id("last-" + suid);
        weight.setWeight_kg(kg);
        weight.setMeasured_time(now() - 86400);
        weight.setSynchronize(0);
        GreenDaoManager.insertWeightInfo(weight);
    }
}

package app.metrics;

import static org.junit.Assert.assertEquals;

import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A stored reading of a scale shared by several members goes to the member whose latest weight
 * is within 2 kg of it (HomeActivity.saveHistoryRecord), and is then worked out for that member.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightDataUtilsTest {
    private static final long UID = 9301;

    private static User member(long suid, int height, double latestKg) {
        User user = new User();
        user.setUid(UID);
        user.setSuid(suid);
        user.setNickname("m" + suid);
        user.setSex(0);
        user.setBirthday("1990-04-02");
        user.setHeight(height);
        GreenDaoManager.saveUser(user);
        if (latestKg > 0) {
            WeightInfo latest = reading(latestKg);
            latest.setSuid(suid);
            latest.setData_id("latest-" + suid);
            latest.setMeasured_time(1700000000L);
            GreenDaoManager.insertWeightInfo(latest);
        }
        return user;
    }

    private static WeightInfo reading(double kg) {
        WeightInfo weightInfo = new WeightInfo();
        weightInfo.setUid(UID);
        weightInfo.setSuid(0L);
        weightInfo.setWeight_kg(kg);
        return weightInfo;
    }

    @Test
    public void readingGoesToTheOnlyMemberOfSimilarWeight() {
        member(1, 180, 70.0);
        User second = member(2, 160, 73.0);
        member(3, 170, 60.0);
        member(4, 175, 0);
        List<User> users = GreenDaoManager.listUsers(UID);

        // Within 2 kg of two members: nobody gets it.
        WeightInfo between = reading(71.5);
        assertEquals(2, WeightDataUtils.matchUserByWeight(RuntimeEnvironment.getApplication(), between, users, second, 0, true));
        assertEquals(Long.valueOf(0L), between.getSuid());

        // Only the second member is within 2 kg; the reading is worked out with their height.
        WeightInfo heavier = reading(74.9);
        assertEquals(1, WeightDataUtils.matchUserByWeight(RuntimeEnvironment.getApplication(), heavier, users, second, 0, true));
        assertEquals(Long.valueOf(2L), heavier.getSuid());
        assertEquals(29.3, heavier.getBmi(), 0.05);

        // Leaving the current member out, 72.0 is exactly 2 kg from the first one.
        WeightInfo other = reading(72.0);
        assertEquals(1, WeightDataUtils.matchUserByWeight(RuntimeEnvironment.getApplication(), other, users, second, 0, false));
        assertEquals(Long.valueOf(1L), other.getSuid());
        assertEquals(22.2, other.getBmi(), 0.05);

        assertEquals(0, WeightDataUtils.matchUserByWeight(RuntimeEnvironment.getApplication(), reading(65.0), users, second, 0, true));
    }
}

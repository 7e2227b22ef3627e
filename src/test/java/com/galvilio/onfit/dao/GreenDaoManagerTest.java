/*
 * Checks the app's local database layer under Robolectric. Each test creates a GreenDaoManager
 * database, writes members, account settings or weight readings through its static helpers, then
 * reads them back. It also checks which rows a second save keeps: a member that was loaded and
 * saved again keeps its row, an account has one row per uid, and a reading with a data_id already
 * stored replaces the earlier one. The readings tests build their rows with the reading helper.
 * They then check the filters on uid, suid and weight, the sorting on measured time and the count
 * limit that listWeightsByWeightKg applies.
 */
package com.galvilio.onfit.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The greenDAO database ("onfit-db") through GreenDaoManager, opened as MainApplication opens it:
 * members, accounts and readings are saved and read back, and the readings query the home screen
 * relies on returns one member's valid readings, newest first. Each test uses its own uid, so rows
 * left by another test do not matter.
 */
@RunWith(RobolectricTestRunner.class)
public class GreenDaoManagerTest {

    /**
     * Runs before every test, because Robolectric gives each test a fresh application and the
     * manager is initialised against that instance.
     */
    @Before
    public void openDatabase() {
        GreenDaoManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /**
     * Sets only the fields the queries use: uid and suid pick the member, data_id is what a second
     * insert replaces on, measured_time gives the order, and a weight_kg of 0 marks a reading that
     * listWeightsByWeightKg leaves out.
     */
    private static WeightInfo reading(long uid, long suid, String dataId, long measuredTime, double kg) {
        WeightInfo weightInfo = new WeightInfo();
        weightInfo.setUid(uid);
        weightInfo.setSuid(suid);
        weightInfo.setData_id(dataId);
        weightInfo.setMeasured_time(measuredTime);
        weightInfo.setWeight_kg(kg);
        return weightInfo;
    }

    @Test
    public void memberIsSavedAndReadBack() {
        // Uid 9101 with suid 910101 is used by no other test, so the lookups below can only find
        // this member.
        User user = new User();
        user.setUid(9101);
        user.setSuid(910101L);
        user.setNickname("Ann");
        user.setSex(0);
        user.setBirthday("1990-04-02");
        user.setHeight(168);
        user.setPeople_type(1);
        user.setTarget_weight(58.5f);
        user.setCreated_at("2024-01-01 08:00:00");
        GreenDaoManager.saveUser(user);

        // The member is found by uid and suid together, and a non-null id shows that the first
        // save gave the row a database key.
        User stored = GreenDaoManager.getUser(9101, 910101L);
        assertNotNull(stored);
        assertNotNull(stored.getId());
        assertEquals("Ann", stored.getNickname());
        assertEquals("1990-04-02", stored.getBirthday());
        assertEquals(168, stored.getHeight());
        assertEquals(1, stored.getPeople_type());
        assertEquals(58.5f, stored.getTarget_weight(), 0.0f);

        // Saving the loaded member again replaces its row instead of adding one.
        stored.setHeight(170);
        // The reloaded object carries the id from the first save, which is why listUsers for the
        // uid still returns one row, now with height 170.
        GreenDaoManager.saveUser(stored);
        List<User> users = GreenDaoManager.listUsers(9101);
        assertEquals(1, users.size());
        assertEquals(170, users.get(0).getHeight());

        // Deletion goes by row id, and the uid/suid lookup afterwards returns null rather than an
        // empty member.
        GreenDaoManager.deleteUser(stored.getId());
        assertNull(GreenDaoManager.getUser(9101, 910101L));
    }

    @Test
    public void accountIsOneRowPerUid() {
        AccountInfo account = new AccountInfo();
        account.setUid(9102L);
        account.setActive_suid(910201L);
        account.setWeight_unit(1);
        GreenDaoManager.saveAccountInfo(account);

        // This is a new, unsaved object with the same uid, yet it overwrites the first row:
        // accounts are matched on uid, not on the object's id.
        AccountInfo again = new AccountInfo();
        again.setUid(9102L);
        again.setActive_suid(910202L);
        again.setWeight_unit(2);
        GreenDaoManager.saveAccountInfo(again);

        // Only the second save's values remain: active member 910202 and unit 2, not 910201 and 1.
        AccountInfo stored = GreenDaoManager.getAccountInfo(9102);
        assertEquals(Long.valueOf(910202L), stored.getActive_suid());
        assertEquals(2, stored.getWeight_unit());
    }

    @Test
    public void readingIsSavedAndReadBack() {
        WeightInfo weightInfo = reading(9103, 910301L, "data-9103-1", 1700000000L, 72.4);
        weightInfo.setBfr(21.5);
        weightInfo.setHr(64);
        weightInfo.setAdc_list("500,510");
        weightInfo.setIsSupportHR(true);
        // The returned value is the new row's id, which must be positive and must equal the id
        // read back by data_id.
        long id = GreenDaoManager.insertWeightInfo(weightInfo);
        assertTrue(id > 0);

        WeightInfo stored = GreenDaoManager.getWeightInfoByDataId("data-9103-1");
        assertNotNull(stored);
        assertEquals(Long.valueOf(id), stored.getId());
        assertEquals(72.4, stored.getWeight_kg(), 0.0);
        assertEquals(21.5, stored.getBfr(), 0.0);
        assertEquals(64, stored.getHr());
        assertEquals("500,510", stored.getAdc_list());
        assertTrue(stored.getIsSupportHR());

        // A reading with a data_id already stored replaces the stored one.
        GreenDaoManager.insertWeightInfo(reading(9103, 910301L, "data-9103-1", 1700000000L, 72.9));
        // This lists every reading of uid 9103 and suid 910301 with no limit. A single element of
        // 72.9 shows that the second insert replaced the row instead of adding one.
        List<WeightInfo> all = GreenDaoManager.listWeightsByWeightKgUnlimited(9103, 910301L);
        assertEquals(1, all.size());
        assertEquals(72.9, all.get(0).getWeight_kg(), 0.0);

        GreenDaoManager.deleteWeightInfo("data-9103-1");
        assertNull(GreenDaoManager.getWeightInfoByDataId("data-9103-1"));
    }

    @Test
    public void readingsOfOneMemberComeNewestFirst() {
        // The readings are inserted out of time order (+200, +100, +300 seconds), so the order of
        // the result can only come from sorting on measured_time.
        GreenDaoManager.insertWeightInfo(reading(9104, 910401L, "data-9104-b", 1700000200L, 70.2));
        GreenDaoManager.insertWeightInfo(reading(9104, 910401L, "data-9104-a", 1700000100L, 70.1));
        GreenDaoManager.insertWeightInfo(reading(9104, 910401L, "data-9104-c", 1700000300L, 70.3));
        // Another member of the same account, and a reading without a weight: both left out.
        GreenDaoManager.insertWeightInfo(reading(9104, 910402L, "data-9104-other", 1700000400L, 80.0));
        // This reading is the newest of all (+500), yet it is left out because its weight is 0.0;
        // without that filter it would come first.
        GreenDaoManager.insertWeightInfo(reading(9104, 910401L, "data-9104-empty", 1700000500L, 0.0));

        // The call asks for up to 7 readings, but only three readings of suid 910401 carry a
        // weight, giving c, b, a.
        List<WeightInfo> recent = GreenDaoManager.listWeightsByWeightKg(9104, 910401L, 7);
        assertEquals(3, recent.size());
        assertEquals("data-9104-c", recent.get(0).getData_id());
        assertEquals("data-9104-b", recent.get(1).getData_id());
        assertEquals("data-9104-a", recent.get(2).getData_id());

        // A limit of 2 keeps c and b and drops a, the oldest, so the limit is applied after
        // sorting.
        List<WeightInfo> lastTwo = GreenDaoManager.listWeightsByWeightKg(9104, 910401L, 2);
        assertEquals(2, lastTwo.size());
        assertEquals("data-9104-b", lastTwo.get(1).getData_id());

        // The latest reading is the first in that order, and a suid with no readings gives null.
        assertEquals("data-9104-c", GreenDaoManager.getLatestWeight(9104, 910401L).getData_id());
        assertNull(GreenDaoManager.getLatestWeight(9104, 910409L));
    }
}

/*
 * Static helpers that read and update the logged-in account and its member profiles, keeping
 * database rows from GreenDaoManager and the MKHelper key-value copies in step. The active account
 * is found by the uid stored in MKHelper, and the active member by that account's active suid,
 * falling back to its master suid. Each update loads the row by uid (and suid), changes fields,
 * saves it, and mirrors the change into MKHelper. Member edits rewrite MKHelper's stored user JSON
 * only when the edited suid equals MKHelper's ActiveSuid.
 */
package com.galvilio.onfit.app.utils;

import com.blankj.utilcode.util.TimeUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class AccountHelper {
    /**
     * Looks up the account by the uid held in MKHelper, which is 0 when none is stored and after
     * clearUserData.
     */
    public static AccountInfo getActiveAccount() {
        return GreenDaoManager.getAccountInfo(MKHelper.getUid());
    }

    public static User getActiveUser() {
        // The active suid is tried first; if no user row matches it, the master suid (msuid) is
        // used instead, and null comes back if neither matches.
        AccountInfo account = getActiveAccount();
        long asuid = account.getActive_suid();
        User suser = GreenDaoManager.getUser(account.getUid(), asuid);
        if (suser == null) {
            suser = GreenDaoManager.getUser(account.getUid(), account.getMsuid());
        }
        return suser;
    }


    public static void saveUserSortOrder(List<User> userList) {
        // Sorts a copy so the caller's list keeps its own order.
        ArrayList<User> tempList = new ArrayList<>(userList);
        // Ascending by creation time converted to epoch millis, so the oldest member comes first.
        Collections.sort(tempList, (x, y) -> Long.compare(TimeUtils.string2Millis(x.getCreated_at()), TimeUtils.string2Millis(y.getCreated_at())));
        // Maps creation millis to a 1-based rank; for members created at 100, 50 and 200 the map
        // becomes {50:1, 100:2, 200:3}. Two members with the same created_at share one key, and
        // the later rank overwrites the earlier.
        HashMap sortUserMap = new HashMap(16);

        int i = 0;
        for (int tempListLength = tempList.size(); i < tempListLength; ++i) {
            sortUserMap.put(TimeUtils.string2Millis(tempList.get(i).getCreated_at()), i + 1);
        }

        // The JSON is stored under sortUserMap, which clearUserData resets to an empty string.
        String s = GsonUtil.mapToJson(sortUserMap);
        MKHelper.setSortUserMap(s);
    }

    public static void updateUnits(long uid, int rulerUnit, int weightUnit) {
        AccountInfo account = GreenDaoManager.getAccountInfo(uid);
        // With no stored account nothing changes, MKHelper keys included.
        if (account != null) {
            account.setRuler_unit(rulerUnit);
            account.setWeight_unit(weightUnit);
            MKHelper.setWeightUnit(weightUnit);
            // The ruler unit is stored as the height unit; MKHelper's getters still return 0 for
            // both when the language contains "ko" or "ja".
            MKHelper.setHeightUnit(rulerUnit);
            GreenDaoManager.saveAccountInfo(account);
        }
    }

    public static void setActiveSuid(long uid, long suid) {
        AccountInfo account = GreenDaoManager.getAccountInfo(uid);
        // No-op for a missing account, so MKHelper's ActiveSuid stays in step with the database
        // row.
        if (account != null) {
            account.setActive_suid(suid);
            MKHelper.setActiveSuid(suid);
            GreenDaoManager.saveAccountInfo(account);
        }
    }

    public static void setMasterSuid(long uid, long suid) {
        AccountInfo account = GreenDaoManager.getAccountInfo(uid);
        if (account != null) {
            // Both the database row and MKHelper's ActiveSuid change here.
            account.setMsuid(suid);
            account.setActive_suid(suid);
            MKHelper.setActiveSuid(suid);
            GreenDaoManager.saveAccountInfo(account);
        }
    }

    public static void updateUser(long uid, long suid, User user) {
        User suser = GreenDaoManager.getUser(uid, suid);
        Log.e("acHelper", "updateUser");
        // Only these seven fields are copied from the given user; every other field of the stored
        // row is kept.
        if (suser != null) {
            suser.setNickname(user.getNickname());
            suser.setBirthday(user.getBirthday());
            suser.setHeight(user.getHeight());
            suser.setTarget_weight(user.getTarget_weight());
            suser.setPeople_type(user.getPeople_type());
            suser.setPhoto(user.getPhoto());
            suser.setSex(user.getSex());
            GreenDaoManager.saveUser(suser);
            // The cached user JSON is rewritten only for the active member, so editing another
            // member leaves it unchanged.
            if (suid == MKHelper.getActiveSuid()) {
                MKHelper.setUser(suser);
            }
        }
    }

    public static void updateHeight(long uid, long suid, int height) {
        User suser = GreenDaoManager.getUser(uid, suid);
        if (suser != null) {
            suser.setHeight(height);
            GreenDaoManager.saveUser(suser);
            if (suid == MKHelper.getActiveSuid()) {
                MKHelper.setUser(suser);
            }
        }
    }

    public static void updateTargetWeight(long uid, long suid, float target_weight) {
        User suser = GreenDaoManager.getUser(uid, suid);
        if (suser != null) {
            suser.setTarget_weight(target_weight);
            GreenDaoManager.saveUser(suser);
            if (suid == MKHelper.getActiveSuid()) {
                MKHelper.setUser(suser);
            }
        }
    }
}

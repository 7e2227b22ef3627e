/*
 * Wraps one greenDAO session over the app's "onfit-db" SQLite database and offers static helpers
 * that store, query and delete measurements, users, accounts, device bindings, products, settings,
 * balances and translations. Every static helper reaches the database through getInstance() and
 * its DaoSession, so init(Application) must run first; until then getDaoSession() returns null.
 * Most queries filter on the account id uid and the member id suid and sort on measured_time,
 * which the date-range helpers treat as seconds since the epoch. The same instance also caches the
 * current language's translation map and the list of selectable languages, which
 * getTranslationMap, loadTranslationMap and getLanguages fill on demand.
 */
package com.galvilio.onfit.dao;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.galvilio.onfit.app.constant.DeviceConstant;
import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.Balance;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.BustInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.GravityIno;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.LanguageInfo;
import com.galvilio.onfit.mvp.model.entity.ProductInfo;
import com.galvilio.onfit.mvp.model.entity.TranslationInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.UserSettingEntity;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.tencent.mars.xlog.Log;

import logging.timber.LogRoot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.database.Database;

/**
 * The constructor is private and the only instance is created by Holder, so every static helper
 * shares one session and one pair of caches.
 */
public class GreenDaoManager {
    /**
     * Assigned once by init and never replaced; any helper called before init dereferences null
     * here and throws NullPointerException.
     */
    private DaoSession daoSession;
    /**
     * Maps translation key to text for the language that was current when the map was built. A
     * null or empty map makes getTranslationMap rebuild it from the database on each call.
     */
    private HashMap translationMap;
    /**
     * Selectable languages, refilled by getLanguages whenever the list is null or holds fewer than
     * 10 entries.
     */
    private ArrayList languages;

    /**
     * insertOrReplace overwrites a stored row with the same primary key instead of failing, so
     * saving the same electrode reading twice keeps one row.
     */
    public static void insertElectrodeInfo(ElectrodeInfo electrodeInfo) {
        getInstance().getDaoSession().getElectrodeInfoDao().insertOrReplace(electrodeInfo);
    }

    /**
     * Newest-first readings of one member whose Pp column is above 0, capped at limit rows. For
     * example, with limit 7 and 10 stored readings of which only 4 have Pp set, the 4 with Pp set
     * come back and the rest are skipped, not padded.
     */
    public static List<WeightInfo> listWeightsByPp(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Pp.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limit)
                .build()
                .list();
    }

    /**
     * The raw List is written in one transaction, so an exception part way through rolls back the
     * whole batch rather than leaving some rows saved.
     */
    public static void insertElectrodeInfos(List list) {
        getInstance().getDaoSession().getElectrodeInfoDao().insertOrReplaceInTx(list);
    }

    /**
     * unique() returns null when no row matches and throws greenDAO's DaoException when more than
     * one row shares the id.
     */
    public static ProductInfo getProductInfoById(String id) {
        return getInstance().getDaoSession().getProductInfoDao().queryBuilder().where(
                ProductInfoDao.Properties.Id.eq(id)).build().unique();
    }

    /**
     * Same replace-on-primary-key rule as the other single inserts.
     */
    public static void insertGravityInfo(GravityIno gravityIno) {
        getInstance().getDaoSession().getGravityInoDao().insertOrReplace(gravityIno);
    }

    /**
     * Same query shape as listWeightsByPp, keeping only rows whose Rom column is above 0, newest
     * first, at most limit rows.
     */
    public static List<WeightInfo> listWeightsByRom(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Rom.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limit)
                .build()
                .list();
    }

    /**
     * Replaces any stored bust row with the same primary key.
     */
    public static void insertBustInfo(BustInfo bustInfo) {
        getInstance().getDaoSession().getBustInfoDao().insertOrReplace(bustInfo);
    }

    /**
     * Same query shape as listWeightsByPp, filtered on the Rosm column being above 0.
     */
    public static List<WeightInfo> listWeightsByRosm(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Rosm.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limit)
                .build()
                .list();
    }

    /**
     * Unlike the save helpers, this uses plain insert, so a row with an existing primary key makes
     * SQLite raise a constraint error instead of being replaced. It returns the row id of the new
     * row.
     */
    public static long insertUser(User user) {
        // The whole entity's toString is written to the xlog log before the insert.
        Log.i("insertUser",user.toString());
        return GreenDaoManager.getInstance().getDaoSession().getUserDao().insert(user);
    }

    /**
     * Returns the member's bust rows whose synchronize flag is exactly 1, in no stated order; rows
     * with any other flag value are left out.
     */
    public static List<BustInfo> listUnsyncedBustInfos(long uid, long suid) {
        return getInstance().getDaoSession().getBustInfoDao().queryBuilder()
                .where(BustInfoDao.Properties.Uid.eq(uid),
                        BustInfoDao.Properties.Suid.eq(suid),
                        BustInfoDao.Properties.Synchronize.eq(1))
                .build()
                .list();
    }

    /**
     * Uses the transactional insert-or-replace for a single entity, so the write is wrapped in its
     * own transaction.
     */
    public static void insertUserSetting(UserSettingEntity userSettingEntity) {
        getInstance().getDaoSession().getUserSettingEntityDao().insertOrReplaceInTx(userSettingEntity);
    }

    /**
     * Only bindings whose type equals DeviceConstant.TYPE_RULER; see listBindInfosExcludingRulers
     * for the complement.
     */
    public static List<BindInfo> listRulerBindInfos(long uid) {
        return getInstance().getDaoSession().getBindInfoDao().queryBuilder()
                .where(BindInfoDao.Properties.Uid.eq(uid),
                        BindInfoDao.Properties.Type.eq(DeviceConstant.TYPE_RULER))
                .build()
                .list();
    }

    /**
     * Returns the row id that insertOrReplace reports for the written row.
     */
    public static long insertWeightInfo(WeightInfo weightInfo) {
        return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().insertOrReplace(weightInfo);
    }

    /**
     * Unlike the other listWeightsBy* helpers, this one has no limit, so it returns every reading
     * with Sfr above 0, newest first.
     */
    public static List<WeightInfo> listWeightsBySfr(long uid, long suid) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Sfr.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
    }

    /**
     * Whole list in one transaction; rows sharing a primary key with stored rows replace them.
     */
    public static void insertWeightInfos(List list) {
        GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().insertOrReplaceInTx(list);
    }

    /**
     * Exact match on the language code; a code with no stored rows yields an empty list.
     */
    public static List<TranslationInfo> listTranslationsByLanguage(String language) {
        return getInstance().getDaoSession().getTranslationInfoDao().queryBuilder()
                .where(TranslationInfoDao.Properties.Language.eq(language))
                .build()
                .list();
    }

    /**
     * Answers whether the current account, as read from MKHelper.getUid(), has at least one
     * binding of type 0 or 1.
     */
    public static boolean hasBoundDevice() {
        List<BindInfo> bindInfoList = listBindInfos(MKHelper.getUid());
        if (bindInfoList == null) {
            return false;
        } else {
            for (BindInfo bindInfo : bindInfoList) {
                int deviceType = bindInfo.getType();
                // Only types 0 and 1 count; bindings of any other type value are ignored, so an
                // account holding only such bindings returns false.
                if (deviceType == 0 || deviceType == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Of all rows for uid and suid, returns the newest by created_at, or null
     * when there are none.
     */
    public static User getUser(long uid, long suid) {
        // The full list is loaded and sorted by created_at descending, so with duplicate uid/suid
        // rows the newest one wins instead of unique() throwing.
        List<User> list =
                getInstance().getDaoSession().getUserDao().queryBuilder()
                        .where(UserDao.Properties.Uid.eq(uid), UserDao.Properties.Suid.eq(suid))
                        .orderDesc(UserDao.Properties.Created_at)
                        .build().list();
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    /**
     * Looks up the language from MKHelper.getLanguage() at call time, so the answer can change
     * after the user switches language.
     */
    public static boolean isTranslationEmpty() {
        List<TranslationInfo> translationInfoList = listTranslationsByLanguage(MKHelper.getLanguage());
        if (translationInfoList == null || translationInfoList.isEmpty()) return true;
        return false;
    }

    /**
     * The account's members other than the one with this suid.
     */
    public static List<User> listUsersByUidAndSuid(long uid, long suid) {
        // notEq on suid keeps every other member of the account; if no row has this suid, all of
        // the account's users come back.
        return getInstance().getDaoSession().getUserDao().queryBuilder()
                .where(UserDao.Properties.Uid.eq(uid),
                        UserDao.Properties.Suid.notEq(suid))
                .build()
                .list();
    }

    /**
     * The query result is copied into a fresh ArrayList, so callers may add or remove entries
     * without touching the list greenDAO returned, and they get an empty list instead of null.
     */
    public static List<BindInfo> listBindInfos(long uid) {
        List<BindInfo> list = getInstance().getDaoSession().getBindInfoDao().queryBuilder()
                .where(BindInfoDao.Properties.Uid.eq(uid))
                .build().list();
        List<BindInfo> copy = new ArrayList<>();
        if (list != null) {
            copy.addAll(list);
        }
        return copy;
    }

    /**
     * The account's settings rows, most recently updated first.
     */
    public static List<UserSettingEntity> listUserSettings(long uid) {
        return getInstance().getDaoSession().getUserSettingEntityDao().queryBuilder()
                .where(UserSettingEntityDao.Properties.Uid.eq(uid))
                .orderDesc(UserSettingEntityDao.Properties.Updated_at)
                .build()
                .list();
    }

    /**
     * orderDesc before where is just builder order; greenDAO still emits WHERE before ORDER BY, so
     * this returns the account's bindings newest-updated first.
     */
    public static List<BindInfo> listBindInfosByUpdated(long uid) {
        return getInstance().getDaoSession().getBindInfoDao().queryBuilder()
                .orderDesc(BindInfoDao.Properties.Updated_at)
                .where(BindInfoDao.Properties.Uid.eq(uid))
                .build().list();
    }

    /**
     * Same shape as listWeightsByPp, filtered on the Uvi column being above 0.
     */
    public static List<WeightInfo> listWeightsByUvi(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Uvi.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limit)
                .build()
                .list();
    }

    /**
     * unique() throws if two account rows share this uid; otherwise a miss goes through one retry
     * after the DAO's cached entities are detached.
     */
    public static AccountInfo getAccountInfo(long uid) {
        AccountInfoDao accountInfoDao = getInstance().getDaoSession().getAccountInfoDao();
        AccountInfo accountInfo = accountInfoDao.queryBuilder().where(AccountInfoDao.Properties.Uid.eq(uid)).build().unique();
        if (accountInfo != null) return accountInfo;
        // nothing found: drop cached entities and query once more
        accountInfoDao.detachAll();
        return getInstance().getDaoSession().getAccountInfoDao().queryBuilder().where(AccountInfoDao.Properties.Uid.eq(uid)).build().unique();
    }

    /**
     * Same shape as listWeightsByPp, filtered on the Vwc column being above 0.
     */
    public static List<WeightInfo> listWeightsByVwc(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Vwc.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limit)
                .build()
                .list();
    }

    /**
     * Of this uid's bindings, returns the latest by updated_at, or null when
     * there are none.
     */
    public static BindInfo getLatestBindInfo(long uid) {
        // Loads every binding of the account, sorted so the first element is the latest by
        // updated_at.
        List<BindInfo> list = getInstance().getDaoSession().getBindInfoDao().queryBuilder()
                .orderDesc(BindInfoDao.Properties.Updated_at)
                .where(BindInfoDao.Properties.Uid.eq(uid))
                .build().list();
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    /**
     * Uses list() and takes the first element instead of unique(), so duplicate data_id rows do
     * not throw; which duplicate comes first is not fixed, because no order is given.
     */
    public static WeightInfo getWeightInfoByDataId(String dataId) {
        List<WeightInfo> list = getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Data_id.eq(dataId))
                .build().list();
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    /**
     * All members of the account, with no suid filter and no ordering.
     */
    public static List<User> listUsers(long uid) {
        return getInstance().getDaoSession().getUserDao().queryBuilder()
                .where(UserDao.Properties.Uid.eq(uid))
                .build().list();
    }

    /**
     * Every stored weight above 0 for this member, newest first, at most limit rows; the same
     * filter as listWeightsByWeightKgUnlimited but capped.
     */
    public static List<WeightInfo> listWeightsByWeightKg(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Weight_kg.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limit)
                .build()
                .list();
    }

    /**
     * Same shape as listWeightsByPp, filtered on the Bodyage column being above 0.
     */
    public static List<WeightInfo> listWeightsByBodyage(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Bodyage.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limit)
                .build()
                .list();
    }

    /**
     * The account's unclaimed readings (suid 0 or below), newest first.
     */
    public static List<WeightInfo> listWeightsBySuidAny(long uid) {
        // le(0) includes suid 0 as well as negatives, which matches how saveWeightInfoWithDefaults
        // stores unassigned readings as suid 0.
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.le(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
    }

    /**
     * Oldest first, unlike most lists here, and it drops rows marked deleted and rows with no
     * positive height.
     */
    public static List<HeightInfo> listHeightInfos(long uid, long suid) {
        return getInstance().getDaoSession().getHeightInfoDao().queryBuilder()
                .where(HeightInfoDao.Properties.Uid.eq(uid),
                        HeightInfoDao.Properties.Suid.eq(suid),
                        HeightInfoDao.Properties.Is_deleted.eq(0),
                        HeightInfoDao.Properties.Height_cm.gt(0))
                .orderAsc(HeightInfoDao.Properties.Measured_time)
                .build()
                .list();
    }

    /**
     * Same flag test as listUnsyncedBustInfos: only rows whose synchronize value is exactly 1.
     */
    public static List<WeightInfo> listUnsyncedWeights(long uid, long suid) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Synchronize.eq(1))
                .build()
                .list();
    }

    /**
     * Every user row in the database, across all accounts.
     */
    public static List<User> listAllUsers() {
        return GreenDaoManager.getInstance().getDaoSession().getUserDao().queryBuilder().build().list();
    }

    /**
     * Rebuilds the translation cache unconditionally from the rows of the current language,
     * replacing whatever map was cached before.
     */
    public static void loadTranslationMap() {
        List<TranslationInfo> list = listTranslationsByLanguage(MKHelper.getLanguage());
        // 16 is only the initial capacity; the map grows to hold every row.
        HashMap<String, String> map = new HashMap<>(16);
        Iterator<TranslationInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            TranslationInfo translationInfo = iterator.next();
            // Rows with a repeated key overwrite earlier ones, so the last row read for a key
            // wins.
            map.put(translationInfo.getKey(), translationInfo.getValue());
        }
        // Stores the new map on the singleton, where getTranslationMap and translate read it.
        setTranslationMap(map);
    }

    /**
     * Same filter as listWeightsByWeightKg without the row cap.
     */
    public static List<WeightInfo> listWeightsByWeightKgUnlimited(long uid, long suid) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Weight_kg.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
    }

    /**
     * insertOrReplace means saving an existing account updates it in place by primary key.
     */
    public static void saveAccountInfo(AccountInfo accountInfo) {
        Log.i("saveOrUpdateAccount",accountInfo.toString());
        getInstance().getDaoSession().getAccountInfoDao().insertOrReplace(accountInfo);
    }

    /**
     * Same shape as listWeightsByPp, filtered on the Bfr column being above 0.
     */
    public static List<WeightInfo> listWeightsByBfr(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Bfr.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limit)
                .build()
                .list();
    }

    /**
     * Logs the binding, then inserts it or replaces the row with the same primary key.
     */
    public static void saveBindInfo(BindInfo bindInfo) {
        Log.i("saveOrUpdateBindDevice",bindInfo.toString());
        getInstance().getDaoSession().getBindInfoDao().insertOrReplace(bindInfo);
    }

    /**
     * Matches on device_id and throws DaoException if more than one binding carries it; null when
     * none does.
     */
    public static BindInfo getBindInfoByDeviceId(String device_id) {
        return getInstance().getDaoSession().getBindInfoDao().queryBuilder().where(BindInfoDao.Properties.Device_id.eq(device_id)).build().unique();
    }

    /**
     * Single-entity transactional insert-or-replace.
     */
    public static void saveDeviceInfo(DeviceInfo deviceInfo) {
        getInstance().getDaoSession().getDeviceInfoDao().insertOrReplaceInTx(deviceInfo);
    }

    /**
     * Several bindings can share a MAC, so all are loaded and the first one with a non-null
     * device_id is returned; bindings lacking a device_id never qualify, and null comes back if
     * none has one.
     */
    public static BindInfo getBindInfoByMac(String mac) {
        List<BindInfo> list = getInstance().getDaoSession().getBindInfoDao().queryBuilder()
                .where(BindInfoDao.Properties.Mac.eq(mac))
                .build().list();
        if (list != null && list.size() > 0) {
            for (BindInfo bindInfo : list) {
                if (bindInfo.getDevice_id() != null) {
                    return bindInfo;
                }
            }
        }
        return null;
    }

    /**
     * Whole list in one transaction, replacing stored rows with the same primary key.
     */
    public static void saveDeviceInfos(List list) {
        GreenDaoManager.getInstance().getDaoSession().getDeviceInfoDao().insertOrReplaceInTx(list);
    }

    /**
     * Every binding of this account for this exact MAC, including any without a device_id.
     */
    public static List<BindInfo> listBindInfosByUidAndMac(long uid, String mac) {
        return getInstance().getDaoSession().getBindInfoDao().queryBuilder()
                .where(BindInfoDao.Properties.Uid.eq(uid),
                        BindInfoDao.Properties.Mac.eq(mac))
                .build().list();
    }

    /**
     * Insert or replace by primary key.
     */
    public static void saveHeightInfo(HeightInfo heightInfo) {
        getInstance().getDaoSession().getHeightInfoDao().insertOrReplace(heightInfo);
    }

    /**
     * Every binding of the account except those typed DeviceConstant.TYPE_RULER.
     */
    public static List<BindInfo> listBindInfosExcludingRulers(long uid) {
        return getInstance().getDaoSession().getBindInfoDao().queryBuilder()
                .where(BindInfoDao.Properties.Uid.eq(uid),
                        BindInfoDao.Properties.Type.notEq(DeviceConstant.TYPE_RULER))
                .build().list();
    }

    /**
     * Logs a fixed debug line, then writes the whole list in one transaction.
     */
    public static void saveHeightInfos(List list) {
        LogRoot.debug("批量上传身高。");
        GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().insertOrReplaceInTx(list);
    }

    /**
     * Same shape as listWeightsByPp, filtered on the Bm column being above 0.
     */
    public static List<WeightInfo> listWeightsByBm(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Bm.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limit)
                .build()
                .list();
    }

    /**
     * Single-entity transactional insert-or-replace.
     */
    public static void saveProductInfo(ProductInfo productInfo) {
        getInstance().getDaoSession().getProductInfoDao().insertOrReplaceInTx(productInfo);
    }

    /**
     * Same shape as listWeightsByPp, filtered on the Bmi column being above 0.
     */
    public static List<WeightInfo> listWeightsByBmi(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Bmi.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limit)
                .build()
                .list();
    }

    /**
     * Logs the user, then inserts it or replaces the row with the same primary key; see insertUser
     * for the variant that refuses duplicates.
     */
    public static void saveUser(User user) {
        Log.i("saveOrUpdateUser",user.toString());
        GreenDaoManager.getInstance().getDaoSession().getUserDao().insertOrReplace(user);
    }

    /**
     * Despite being an update, this uses insertOrReplace, so an entity with no stored row is
     * inserted.
     */
    public static void updateWeightInfo(WeightInfo weightInfo) {
        Log.i("UpdateWeightInfo",weightInfo.toString());
        GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().insertOrReplace(weightInfo);
    }

    /**
     * Same shape as listWeightsByPp, filtered on the Bmr column being above 0.
     */
    public static List<WeightInfo> listWeightsByBmr(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Bmr.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limit)
                .build()
                .list();
    }

    /**
     * Normalises three fields on the caller's object before saving, so the caller sees the changed
     * values afterwards.
     */
    public static void saveWeightInfoWithDefaults(WeightInfo weightInfo) {
        // Only an is_deleted of exactly 1 is kept; null, 0, 2 or any other value becomes 0.
        if (weightInfo.getIs_deleted() == null || weightInfo.getIs_deleted() != 1) {
            weightInfo.setIs_deleted(0L);
        }
        // A missing or non-positive suid, such as -3, becomes 0, the value listWeightsBySuidAny
        // and the suid-0 queries look for.
        if (weightInfo.getSuid() == null || weightInfo.getSuid() <= 0) {
            weightInfo.setSuid(0L);
        }
        // A negative Rom such as -1.5 is stored as 0.0, so the Rom-positive query never sees it.
        if (weightInfo.getRom() <= 0) {
            weightInfo.setRom(0.0);
        }
        // Any exception from the write is caught and only logged at verbose level, so the caller
        // gets no signal that the save failed.
        try {
            getInstance().getDaoSession().getWeightInfoDao().insertOrReplaceInTx(weightInfo);
        } catch (Exception e) {
            AppLogger.logVerbose("保存或者更新体重", e.getLocalizedMessage());
        }
    }

    /**
     * Deletes every stored account row, for all users.
     */
    public static void clearSessionCache() {
        GreenDaoManager.getInstance().getDaoSession().getAccountInfoDao().deleteAll();
    }

    /**
     * Throws DaoException if two bust rows share the data_id; null when none matches.
     */
    public static BustInfo getBustInfoByDataId(String dataId) {
        return getInstance().getDaoSession().getBustInfoDao().queryBuilder()
                .where(BustInfoDao.Properties.Data_id.eq(dataId))
                .build().unique();
    }

    /**
     * The boolean argument does not affect what is stored; the entity is logged, then inserted or
     * replaced in its own transaction.
     */
    public static void saveOrUpdateWeightInfo(WeightInfo weightInfo, boolean isBiaWeightData) {
        Log.i("saveOrUpdateWeightInfo",weightInfo.toString());
        getInstance().getDaoSession().getWeightInfoDao().insertOrReplaceInTx(weightInfo);
    }

    /**
     * Removes every stored device row.
     */
    public static void clearDeviceInfos() {
        GreenDaoManager.getInstance().getDaoSession().getDeviceInfoDao().deleteAll();
    }

    /**
     * All bust rows of the member, oldest first.
     */
    public static List<BustInfo> listBustInfos(long uid, long suid) {
        return getInstance().getDaoSession().getBustInfoDao().queryBuilder()
                .where(BustInfoDao.Properties.Uid.eq(uid),
                        BustInfoDao.Properties.Suid.eq(suid))
                .orderAsc(BustInfoDao.Properties.Measured_time)
                .build()
                .list();
    }

    /**
     * Logs a fixed debug line, then writes all translation rows in one transaction; the in-memory
     * map is not rebuilt here, so loadTranslationMap must follow for the new texts to show.
     */
    public static void saveTranslations(List list) {
        LogRoot.debug("保存翻译到数据库");
        GreenDaoManager.getInstance().getDaoSession().getTranslationInfoDao().insertOrReplaceInTx(list);
    }

    /**
     * Removes every stored product row.
     */
    public static void clearProductInfos() {
        GreenDaoManager.getInstance().getDaoSession().getProductInfoDao().deleteAll();
    }

    /**
     * The member's newest readings up to limit, with no filter on any measured value, so readings
     * holding only some values are included.
     */
    public static List<WeightInfo> listWeightsWithLimit(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limit)
                .build()
                .list();
    }

    /**
     * Replaces the cache outright; passing an empty map makes the next getTranslationMap call
     * reload from the database.
     */
    public static void setTranslationMap(HashMap hashMap) {
        getInstance().translationMap = hashMap;
    }

    /**
     * Removes every stored settings row for all accounts.
     */
    public static void clearUserSettings() {
        GreenDaoManager.getInstance().getDaoSession().getUserSettingEntityDao().deleteAll();
    }

    /**
     * Returns the newest bust row with a positive measured_time, or a new empty BustInfo when none
     * exists, so callers never get null and must inspect fields to tell the two apart.
     */
    public static BustInfo getLatestBustInfo(long uid, long suid) {
        List<BustInfo> list = getInstance().getDaoSession().getBustInfoDao().queryBuilder()
                .where(BustInfoDao.Properties.Uid.eq(uid),
                        BustInfoDao.Properties.Suid.eq(suid),
                        BustInfoDao.Properties.Measured_time.gt(0))
                .orderDesc(BustInfoDao.Properties.Measured_time)
                .build().list();
        return list != null && list.size() > 0 ? list.get(0) : new BustInfo();
    }

    /**
     * The list set here is still refilled by getLanguages if it holds fewer than 10 entries.
     */
    public void setLanguagesList(ArrayList languages) {
        this.languages = languages;
    }

    /**
     * Removes every user row for all accounts.
     */
    public static void clearUsers() {
        GreenDaoManager.getInstance().getDaoSession().getUserDao().deleteAll();
    }

    /**
     * limit(1) fetches at most one row; when none has a positive weight, a new empty WeightInfo is
     * returned instead of null.
     */
    public static WeightInfo getLatestWeightInfo(long uid, long suid) {
        List<WeightInfo> list = getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Weight_kg.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(1)
                .build()
                .list();
        return list != null && list.size() > 0 ? list.get(0) : new WeightInfo();
    }

    /**
     * Removes every stored binding for all accounts.
     */
    public static void clearBindInfos() {
        GreenDaoManager.getInstance().getDaoSession().getBindInfoDao().deleteAll();
    }

    /**
     * Returns the member's bust rows measured within one local calendar day, newest first, or an
     * empty list.
     */
    public static List<BustInfo> listBustInfosOnDate(long uid, long suid, int year, int month, int date) {
        // The day string is parsed by TimeUtils to milliseconds and divided by 1000, because
        // measured_time is compared in seconds.
        long beginTime = TimeUtils.string2Millis(year + "-" + month + "-" + date + " 00:00:00") / 1000;
        // The window runs from 00:00:00 to 23:59:59, 86399 seconds later, and between includes
        // both ends, so a reading stamped exactly at 23:59:59 is counted.
        long endTime = TimeUtils.string2Millis(year + "-" + month + "-" + date + " 23:59:59") / 1000;
        List<BustInfo> bustInfoList = getInstance().getDaoSession().getBustInfoDao().queryBuilder()
                .where(BustInfoDao.Properties.Uid.eq(uid),
                        BustInfoDao.Properties.Suid.eq(suid),
                        BustInfoDao.Properties.Measured_time.between(beginTime, endTime))
                .orderDesc(BustInfoDao.Properties.Measured_time)
                .build()
                .list();
        return bustInfoList != null ? bustInfoList : new ArrayList();
    }

    /**
     * Logs the key, then deletes by primary key; a key with no row deletes nothing.
     */
    public static void deleteBindInfo(Long id) {
        Log.i("delBindDevice",String.valueOf(id));
        getInstance().getDaoSession().getBindInfoDao().deleteByKey(id);
    }

    /**
     * Same one-day window as listBustInfosOnDate, also requiring a positive height.
     */
    public static List<HeightInfo> listHeightInfosOnDate(long uid, long suid, int year, int month, int date) {
        long beginTime = TimeUtils.string2Millis(year + "-" + month + "-" + date + " 00:00:00") / 1000;
        long endTime = TimeUtils.string2Millis(year + "-" + month + "-" + date + " 23:59:59") / 1000;
        List<HeightInfo> heightInfoList = getInstance().getDaoSession().getHeightInfoDao().queryBuilder()
                .where(HeightInfoDao.Properties.Uid.eq(uid),
                        HeightInfoDao.Properties.Suid.eq(suid),
                        HeightInfoDao.Properties.Height_cm.gt(0),
                        HeightInfoDao.Properties.Measured_time.between(beginTime, endTime))
                .orderDesc(HeightInfoDao.Properties.Measured_time)
                .build()
                .list();
        return heightInfoList != null ? heightInfoList : new ArrayList();
    }

    /**
     * Deletes by primary key; a missing key is a no-op.
     */
    public static void deleteBustInfo(long id) {
        getInstance().getDaoSession().getBustInfoDao().deleteByKey(id);
    }

    /**
     * Same one-day window as listBustInfosOnDate, also requiring a positive weight.
     */
    public static List<WeightInfo> listWeightInfosOnDate(long uid, long suid, int year, int month, int date) {
        long beginTime = TimeUtils.string2Millis(year + "-" + month + "-" + date + " 00:00:00") / 1000;
        long endTime = TimeUtils.string2Millis(year + "-" + month + "-" + date + " 23:59:59") / 1000;
        List<WeightInfo> weightInfoList = getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Weight_kg.gt(0),
                        WeightInfoDao.Properties.Measured_time.between(beginTime, endTime))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
        return weightInfoList != null ? weightInfoList : new ArrayList();
    }

    /**
     * The passed entity's own id is not used: the stored row is looked up by data_id and suid,
     * then deleted by that row's primary key, so nothing happens if no stored row matches.
     */
    public static void deleteHeightInfo(HeightInfo heightInfo) {
        // getHeightInfoBySuid uses unique(), so two stored rows with the same data_id and suid
        // make this throw.
        HeightInfo info = getHeightInfoBySuid(heightInfo.getData_id(), heightInfo.getSuid());
        if (info != null) {
            getInstance().getDaoSession().getHeightInfoDao().deleteByKey(info.getId());
        }
    }

    /**
     * Takes the first matching device row instead of unique(), so duplicates do not throw; null
     * when none.
     */
    public static DeviceInfo getDeviceInfoByDeviceId(String device_id) {
        List<DeviceInfo> deviceInfoList = getInstance().getDaoSession().getDeviceInfoDao().queryBuilder()
                .where(DeviceInfoDao.Properties.Device_id.eq(device_id))
                .build()
                .list();
        return deviceInfoList != null && deviceInfoList.size() > 0 ? deviceInfoList.get(0) : null;
    }

    /**
     * Logs a fixed debug string, then deletes the settings row with this primary key.
     */
    public static void deleteUserSetting(long id) {
        LogRoot.debug("222");
        getInstance().getDaoSession().getUserSettingEntityDao().deleteByKey(id);
    }

    /**
     * Same first-match rule as getDeviceInfoByDeviceId, keyed on MAC.
     */
    public static DeviceInfo getDeviceInfoByMac(String mac) {
        List<DeviceInfo> deviceInfoList = getInstance().getDaoSession().getDeviceInfoDao().queryBuilder()
                .where(DeviceInfoDao.Properties.Mac.eq(mac))
                .build()
                .list();
        return deviceInfoList != null && deviceInfoList.size() > 0 ? deviceInfoList.get(0) : null;
    }

    /**
     * Removes every stored translation row for all languages; the cached map is left as it was.
     */
    public static void clearTranslations() {
        GreenDaoManager.getInstance().getDaoSession().getTranslationInfoDao().deleteAll();
    }

    /**
     * Only the account's electrode rows stored with suid 0.
     */
    public static List<ElectrodeInfo> listElectrodeInfos(Long uid) {
        return GreenDaoManager.getInstance().getDaoSession().getElectrodeInfoDao().queryBuilder()
                .where(ElectrodeInfoDao.Properties.Uid.eq(uid),
                        ElectrodeInfoDao.Properties.Suid.eq(0))
                .build()
                .list();
    }

    /**
     * The argument is used as the user table's primary key, not matched against the uid column.
     */
    public static void deleteUser(Long uid) {
        getInstance().getDaoSession().getUserDao().deleteByKey(uid);
    }

    /**
     * All three fields must match; throws DaoException if more than one row does.
     */
    public static ElectrodeInfo getElectrodeInfo(String data_id, long uid, long suid) {
        return GreenDaoManager.getInstance().getDaoSession().getElectrodeInfoDao().queryBuilder()
                .where(ElectrodeInfoDao.Properties.Data_id.eq(data_id),
                        ElectrodeInfoDao.Properties.Uid.eq(uid),
                        ElectrodeInfoDao.Properties.Suid.eq(suid))
                .build().unique();
    }

    /**
     * Finds the first row with this data_id and deletes that one entity; other rows sharing the
     * data_id stay.
     */
    public static void deleteWeightInfo(String data_id) {
        WeightInfo weightInfo = getWeightInfoByDataId(data_id);
        if (weightInfo != null) {
            GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().delete(weightInfo);
        }
    }

    /**
     * Throws DaoException if two electrode rows share the data_id.
     */
    public static ElectrodeInfo getElectrodeInfoByDataId(String dataId) {
        return getInstance().getDaoSession().getElectrodeInfoDao().queryBuilder()
                .where(ElectrodeInfoDao.Properties.Data_id.eq(dataId))
                .build().unique();
    }

    /**
     * The argument is matched against data_id, as in deleteWeightInfo, and the found row is then
     * deleted by its primary key.
     */
    public static void deleteWeightInfoById(String weight_id) {
        WeightInfo weightInfo = getWeightInfoByDataId(weight_id);
        if (weightInfo != null) {
            GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().deleteByKey(weightInfo.getId());
        }
    }

    /**
     * Throws DaoException if two height rows share the data_id; null when none does.
     */
    public static HeightInfo getHeightInfoByDataId(String dataId) {
        return getInstance().getDaoSession().getHeightInfoDao().queryBuilder().where(HeightInfoDao.Properties.Data_id.eq(dataId)).build().unique();
    }

    /**
     * A null list does nothing. Each element is matched to a stored row by data_id; elements with
     * no stored row are skipped, and the rest are deleted one by one outside any shared
     * transaction.
     */
    public static void deleteWeightInfos(List<WeightInfo> list) {
        if (list != null) {
            for (WeightInfo weightInfo : list) {
                // This lookup and the one inside deleteWeightInfo hit the database twice per
                // element.
                WeightInfo stored = getWeightInfoByDataId(weightInfo.getData_id());
                if (stored != null) {
                    deleteWeightInfo(stored.getData_id());
                }
            }
        }
    }

    /**
     * Matches on suid and data_id only, with no uid filter.
     */
    public static HeightInfo getHeightInfoBySuid(String data_id, long suid) {
        return getInstance().getDaoSession().getHeightInfoDao().queryBuilder()
                .where(HeightInfoDao.Properties.Suid.eq(suid),
                        HeightInfoDao.Properties.Data_id.eq(data_id))
                .build().unique();
    }

    /**
     * Throws DaoException if two balance rows share the data_id.
     */
    public static Balance getBalanceByDataId(String dataId) {
        return getInstance().getDaoSession().getBalanceDao().queryBuilder()
                .where(BalanceDao.Properties.Data_id.eq(dataId))
                .build().unique();
    }

    /**
     * Unlike listHeightInfos, rows marked deleted are included; only a positive height is
     * required, oldest first.
     */
    public static List<HeightInfo> listHeightsByUidSuid(long uid, long suid) {
        return getInstance().getDaoSession().getHeightInfoDao().queryBuilder()
                .where(HeightInfoDao.Properties.Uid.eq(uid),
                        HeightInfoDao.Properties.Suid.eq(suid),
                        HeightInfoDao.Properties.Height_cm.gt(0))
                .orderAsc(HeightInfoDao.Properties.Measured_time)
                .build()
                .list();
    }

    /**
     * Every balance row of the account, in no stated order.
     */
    public static List<Balance> listBalances(Long uid) {
        return getInstance().getDaoSession().getBalanceDao().queryBuilder()
                .where(BalanceDao.Properties.Uid.eq(uid))
                .build().list();
    }

    /**
     * The account's suid-0 height rows that are not marked deleted and have a positive height,
     * newest first.
     */
    public static List<HeightInfo> listActiveHeightInfos(long uid) {
        return getInstance().getDaoSession().getHeightInfoDao().queryBuilder()
                .where(HeightInfoDao.Properties.Uid.eq(uid),
                        HeightInfoDao.Properties.Is_deleted.eq(0),
                        HeightInfoDao.Properties.Suid.eq(0),
                        HeightInfoDao.Properties.Height_cm.gt(0))
                .orderDesc(HeightInfoDao.Properties.Measured_time)
                .build()
                .list();
    }

    /**
     * Returns the cached map while it is non-empty; otherwise it builds the map from the current
     * language's rows, caches it and returns it.
     */
    public static Map getTranslationMap() {
        // The cache is not tied to a language, so after a language switch the old map keeps being
        // returned until loadTranslationMap or setTranslationMap replaces it.
        if (getInstance().translationMap != null && getInstance().translationMap.size() > 0) {
            return getInstance().translationMap;
        }
        // If the current language has no rows, the rebuilt map is empty, so the next call queries
        // the database again.
        List<TranslationInfo> list = listTranslationsByLanguage(MKHelper.getLanguage());
        HashMap<String, String> map = new HashMap<>(16);
        Iterator<TranslationInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            TranslationInfo translationInfo = iterator.next();
            map.put(translationInfo.getKey(), translationInfo.getValue());
        }
        setTranslationMap(map);
        return map;
    }

    /**
     * Only bindings whose type equals DeviceConstant.TYPE_HEIGHT.
     */
    public static List<BindInfo> listHeightBindInfos(long uid) {
        return getInstance().getDaoSession().getBindInfoDao().queryBuilder()
                .where(BindInfoDao.Properties.Uid.eq(uid),
                        BindInfoDao.Properties.Type.eq(DeviceConstant.TYPE_HEIGHT))
                .build()
                .list();
    }

    /**
     * Returns the member's positive-height rows measured within one calendar month, newest first,
     * or an empty list.
     */
    public static List<HeightInfo> listHeightsInMonth(long uid, long suid, int year, int month) {
        long beginTime = TimeUtils.string2Millis(year + "-" + month + "-01 00:00:00") / 1000;
        // The last day comes from DateUtils.getMaxDayOfMonth; for example, if it returns 28 for
        // month 2, the window ends at "year-2-28 23:59:59" in seconds.
        long endTime = TimeUtils.string2Millis(year + "-" + month + "-" + DateUtils.getMaxDayOfMonth(year, month) + " 23:59:59") / 1000;
        List<HeightInfo> heightInfoList = getInstance().getDaoSession().getHeightInfoDao().queryBuilder()
                .where(HeightInfoDao.Properties.Uid.eq(uid),
                        HeightInfoDao.Properties.Suid.eq(suid),
                        HeightInfoDao.Properties.Height_cm.gt(0),
                        HeightInfoDao.Properties.Measured_time.between(beginTime, endTime))
                .orderDesc(HeightInfoDao.Properties.Measured_time)
                .build()
                .list();
        return heightInfoList != null ? heightInfoList : new ArrayList();
    }

    /**
     * Throws DaoException if two rows share the data_id.
     */
    public static GravityIno getGravityInfo(String dataId) {
        return getInstance().getDaoSession().getGravityInoDao().queryBuilder()
                .where(GravityInoDao.Properties.Data_id.eq(dataId))
                .build().unique();
    }

    /**
     * Rows flagged 1 for every member of the account, with no suid filter.
     */
    public static List<WeightInfo> listUnsyncedWeightsByUid(long uid) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Synchronize.eq(1))
                .build()
                .list();
    }

    /**
     * Null until init has run.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Only holds the instance; the JVM runs this initializer on the first getInstance call, so
     * creation is lazy and happens once.
     */
    private abstract static class Holder {
        private static final GreenDaoManager INSTANCE = new GreenDaoManager();
    }

    /**
     * Every static helper starts here; the instance exists before init, but its session does not.
     */
    public static GreenDaoManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Same shape as listWeightsByPp, filtered on the Hr column being above 0.
     */
    public static List<WeightInfo> listWeightsByHr(long uid, long suid, int limit) {
        return getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Hr.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limit)
                .build()
                .list();
    }

    /**
     * Returns a list of at most one row, the newest positive height; limit before orderDesc is
     * only builder order, so SQL still sorts first and then caps.
     */
    public static List<HeightInfo> listLatestHeights(long uid, long suid) {
        return getInstance().getDaoSession().getHeightInfoDao().queryBuilder()
                .where(HeightInfoDao.Properties.Uid.eq(uid),
                        HeightInfoDao.Properties.Suid.eq(suid),
                        HeightInfoDao.Properties.Height_cm.gt(0))
                .limit(1)
                .orderDesc(HeightInfoDao.Properties.Measured_time)
                .build()
                .list();
    }

    /**
     * Returns null for a key with no translation, including when the current language has no rows
     * at all.
     */
    public static String translate(String key) {
        Map map = getTranslationMap();
        return (String) map.get(key);
    }

    /**
     * Returns the newest positive weight with its weight_kg rounded through NumberRounding, or
     * null when there is none, unlike getLatestWeightInfo, which returns an empty object.
     */
    public static WeightInfo getLatestWeight(long uid, long suid) {
        // Loads every matching row, not just one, before the first is taken.
        List<WeightInfo> weightInfos =
                getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                        .where(WeightInfoDao.Properties.Uid.eq(uid),
                                WeightInfoDao.Properties.Suid.eq(suid),
                                WeightInfoDao.Properties.Weight_kg.gt(0))
                        .orderDesc(WeightInfoDao.Properties.Measured_time)
                        .build().list();
        if (weightInfos != null && weightInfos.size() > 0) {
            // The rounding changes the returned entity object itself; it is not written to the
            // database unless that entity is later saved.
            weightInfos.get(0).setWeight_kg(NumberRounding.roundToTwoDecimals(weightInfos.get(0).getWeight_kg()));
            return weightInfos.get(0);
        }
        return null;
    }

    /**
     * Same month window as listHeightsInMonth, with no filter on any measured value.
     */
    public static List<BustInfo> listBustInfosInMonth(long uid, long suid, int year, int month) {
        long beginTime = TimeUtils.string2Millis(year + "-" + month + "-01 00:00:00") / 1000;
        long endTime = TimeUtils.string2Millis(year + "-" + month + "-" + DateUtils.getMaxDayOfMonth(year, month) + " 23:59:59") / 1000;
        List<BustInfo> bustInfoList = getInstance().getDaoSession().getBustInfoDao().queryBuilder()
                .where(BustInfoDao.Properties.Uid.eq(uid),
                        BustInfoDao.Properties.Suid.eq(suid),
                        BustInfoDao.Properties.Measured_time.between(beginTime, endTime))
                .orderDesc(BustInfoDao.Properties.Measured_time)
                .build().list();
        return bustInfoList != null ? bustInfoList : new ArrayList();
    }

    /**
     * Opens the writable database and creates the session on the first call; later calls do
     * nothing, so the session stays bound to the first Application passed in.
     */
    public void init(Application application) {
        if (!initialized) {
            // Builds the greenDAO helper for the "onfit-db" file and opens it writable, which
            // creates or upgrades the schema as the generated DaoMaster defines.
            Database db = new DaoMaster.DevOpenHelper(application, "onfit-db", null).getWritableDb();
            daoSession = new DaoMaster(db).newSession();
            initialized = true;
        }
    }

    /**
     * Insert or replace by primary key.
     */
    public static void saveBalance(Balance balance) {
        getInstance().getDaoSession().getBalanceDao().insertOrReplace(balance);
    }

    /**
     * Same month window as listHeightsInMonth, requiring a positive weight.
     */
    public static List<WeightInfo> listWeightsInMonth(long uid, long suid, int year, int month) {
        long beginTime = TimeUtils.string2Millis(year + "-" + month + "-01 00:00:00") / 1000;
        long endTime = TimeUtils.string2Millis(year + "-" + month + "-" + DateUtils.getMaxDayOfMonth(year, month) + " 23:59:59") / 1000;
        List<WeightInfo> weightInfoList = getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Weight_kg.gt(0),
                        WeightInfoDao.Properties.Measured_time.between(beginTime, endTime))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build()
                .list();
        return weightInfoList != null ? weightInfoList : new ArrayList();
    }

    /**
     * Guards init so the database is opened at most once per process.
     */
    private boolean initialized;

    private GreenDaoManager() {
    }

    /**
     * Reloads from the JSON stored under "LanguageMap" when the cache is null or has fewer than 10
     * entries, and falls back to a built-in list of 15 when that yields nothing. A stored list of,
     * say, 5 entries is kept but parsed again on every call, while the 15-entry fallback passes
     * the size test and is reused.
     */
    public ArrayList getLanguages() {
        if (languages == null || languages.size() < 10) {
            // Unchecked cast of the Gson result; an entry that is not a LanguageInfo only fails
            // later, when read as one.
            languages = (ArrayList<LanguageInfo>) GsonUtils.fromJson(MKHelper.getStoredString("LanguageMap"), new TypeToken<List<LanguageInfo>>() {
            }.getType());
            // A missing key, unparsable JSON or an empty stored array all lead to the built-in
            // list.
            if (languages == null || languages.size() <= 0) {
                // Each entry pairs a display name with the language code also used to look up
                // translation rows.
                languages = new ArrayList<>();
                languages.add(new LanguageInfo("English", "en"));
                languages.add(new LanguageInfo("简体中文", "zh_hans"));
                languages.add(new LanguageInfo("繁體中文", "zh_hant"));
                languages.add(new LanguageInfo("Italiano", "it"));
                languages.add(new LanguageInfo("УКРАЇНА", "uk"));
                languages.add(new LanguageInfo("Tiếng Việt", "vi"));
                languages.add(new LanguageInfo("한국어", "ko"));
                languages.add(new LanguageInfo("Polski", "pl"));
                languages.add(new LanguageInfo("Español", "es"));
                languages.add(new LanguageInfo("Deutsch", "de"));
                languages.add(new LanguageInfo("Francais", "fr"));
                languages.add(new LanguageInfo("ภาษาไทย", "th"));
                languages.add(new LanguageInfo("日本語", "ja"));
                languages.add(new LanguageInfo("Português", "pt"));
                languages.add(new LanguageInfo("العربية", "ar"));
            }
        }
        return languages;
    }
}

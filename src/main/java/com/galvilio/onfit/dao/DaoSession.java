/*
 * Holds one greenDAO session: a private copy of each of the fourteen DAO configs, plus a DAO built
 * on that copy. The constructor clones each config from the map DaoMaster filled, applies the
 * identity scope chosen by the caller, builds the DAO with this session, and registers it under
 * its entity class so the base session can route generic entity calls. Getters hand out those same
 * DAO instances, and clear() empties every identity cache at once.
 */
package com.galvilio.onfit.dao;

import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.AvgInfo;
import com.galvilio.onfit.mvp.model.entity.Balance;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.BustInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.GravityIno;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.ProductInfo;
import com.galvilio.onfit.mvp.model.entity.TranslationInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.UserSettingEntity;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned config copies; each carries the identity scope that caches entities for this
     * session only.
     */
    private final DaoConfig accountInfoDaoConfig;
    private final DaoConfig avgInfoDaoConfig;
    private final DaoConfig balanceDaoConfig;
    private final DaoConfig bindInfoDaoConfig;
    private final DaoConfig bustInfoDaoConfig;
    private final DaoConfig deviceInfoDaoConfig;
    private final DaoConfig electrodeInfoDaoConfig;
    private final DaoConfig gravityInoDaoConfig;
    private final DaoConfig heightInfoDaoConfig;
    private final DaoConfig productInfoDaoConfig;
    private final DaoConfig translationInfoDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig userSettingEntityDaoConfig;
    private final DaoConfig weightInfoDaoConfig;

    /**
     * One DAO per entity, created once in the constructor and returned unchanged by the getters.
     */
    private final AccountInfoDao accountInfoDao;
    private final AvgInfoDao avgInfoDao;
    private final BalanceDao balanceDao;
    private final BindInfoDao bindInfoDao;
    private final BustInfoDao bustInfoDao;
    private final DeviceInfoDao deviceInfoDao;
    private final ElectrodeInfoDao electrodeInfoDao;
    private final GravityInoDao gravityInoDao;
    private final HeightInfoDao heightInfoDao;
    private final ProductInfoDao productInfoDao;
    private final TranslationInfoDao translationInfoDao;
    private final UserDao userDao;
    private final UserSettingEntityDao userSettingEntityDao;
    private final WeightInfoDao weightInfoDao;

    /**
     * The map must hold an entry for each DAO class read below; DaoMaster's constructor provides
     * them, and a missing key makes get return null and clone throw.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning first keeps the identity scope set on the next line off the master's shared
        // config, so sessions opened with different scope types do not share cached entities.
        accountInfoDaoConfig = daoConfigMap.get(AccountInfoDao.class).clone();
        // The type decides caching: under the Session scope that DaoMaster.newSession uses by
        // default, loading the same key twice returns one object.
        accountInfoDaoConfig.initIdentityScope(type);

        avgInfoDaoConfig = daoConfigMap.get(AvgInfoDao.class).clone();
        avgInfoDaoConfig.initIdentityScope(type);

        balanceDaoConfig = daoConfigMap.get(BalanceDao.class).clone();
        balanceDaoConfig.initIdentityScope(type);

        bindInfoDaoConfig = daoConfigMap.get(BindInfoDao.class).clone();
        bindInfoDaoConfig.initIdentityScope(type);

        bustInfoDaoConfig = daoConfigMap.get(BustInfoDao.class).clone();
        bustInfoDaoConfig.initIdentityScope(type);

        deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoDaoConfig.initIdentityScope(type);

        electrodeInfoDaoConfig = daoConfigMap.get(ElectrodeInfoDao.class).clone();
        electrodeInfoDaoConfig.initIdentityScope(type);

        gravityInoDaoConfig = daoConfigMap.get(GravityInoDao.class).clone();
        gravityInoDaoConfig.initIdentityScope(type);

        heightInfoDaoConfig = daoConfigMap.get(HeightInfoDao.class).clone();
        heightInfoDaoConfig.initIdentityScope(type);

        productInfoDaoConfig = daoConfigMap.get(ProductInfoDao.class).clone();
        productInfoDaoConfig.initIdentityScope(type);

        translationInfoDaoConfig = daoConfigMap.get(TranslationInfoDao.class).clone();
        translationInfoDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        userSettingEntityDaoConfig = daoConfigMap.get(UserSettingEntityDao.class).clone();
        userSettingEntityDaoConfig.initIdentityScope(type);

        weightInfoDaoConfig = daoConfigMap.get(WeightInfoDao.class).clone();
        weightInfoDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, because each DAO takes its config
        // and this session when it is constructed.
        accountInfoDao = new AccountInfoDao(accountInfoDaoConfig, this);
        avgInfoDao = new AvgInfoDao(avgInfoDaoConfig, this);
        balanceDao = new BalanceDao(balanceDaoConfig, this);
        bindInfoDao = new BindInfoDao(bindInfoDaoConfig, this);
        bustInfoDao = new BustInfoDao(bustInfoDaoConfig, this);
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);
        electrodeInfoDao = new ElectrodeInfoDao(electrodeInfoDaoConfig, this);
        gravityInoDao = new GravityInoDao(gravityInoDaoConfig, this);
        heightInfoDao = new HeightInfoDao(heightInfoDaoConfig, this);
        productInfoDao = new ProductInfoDao(productInfoDaoConfig, this);
        translationInfoDao = new TranslationInfoDao(translationInfoDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        userSettingEntityDao = new UserSettingEntityDao(userSettingEntityDaoConfig, this);
        weightInfoDao = new WeightInfoDao(weightInfoDaoConfig, this);

        // Registering by entity class lets the base session's generic methods, such as an insert
        // given only an entity, find the matching DAO.
        registerDao(AccountInfo.class, accountInfoDao);
        registerDao(AvgInfo.class, avgInfoDao);
        registerDao(Balance.class, balanceDao);
        registerDao(BindInfo.class, bindInfoDao);
        registerDao(BustInfo.class, bustInfoDao);
        registerDao(DeviceInfo.class, deviceInfoDao);
        registerDao(ElectrodeInfo.class, electrodeInfoDao);
        registerDao(GravityIno.class, gravityInoDao);
        registerDao(HeightInfo.class, heightInfoDao);
        registerDao(ProductInfo.class, productInfoDao);
        registerDao(TranslationInfo.class, translationInfoDao);
        registerDao(User.class, userDao);
        registerDao(UserSettingEntity.class, userSettingEntityDao);
        registerDao(WeightInfo.class, weightInfoDao);
    }
    
    /**
     * Empties every identity cache, so later loads read from the database instead of returning
     * objects cached earlier in this session; rows and DAOs are left as they are.
     */
    public void clear() {
        accountInfoDaoConfig.clearIdentityScope();
        avgInfoDaoConfig.clearIdentityScope();
        balanceDaoConfig.clearIdentityScope();
        bindInfoDaoConfig.clearIdentityScope();
        bustInfoDaoConfig.clearIdentityScope();
        deviceInfoDaoConfig.clearIdentityScope();
        electrodeInfoDaoConfig.clearIdentityScope();
        gravityInoDaoConfig.clearIdentityScope();
        heightInfoDaoConfig.clearIdentityScope();
        productInfoDaoConfig.clearIdentityScope();
        translationInfoDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        userSettingEntityDaoConfig.clearIdentityScope();
        weightInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance for the whole life of the session.
     */
    public AccountInfoDao getAccountInfoDao() {
        return accountInfoDao;
    }

    public AvgInfoDao getAvgInfoDao() {
        return avgInfoDao;
    }

    public BalanceDao getBalanceDao() {
        return balanceDao;
    }

    public BindInfoDao getBindInfoDao() {
        return bindInfoDao;
    }

    public BustInfoDao getBustInfoDao() {
        return bustInfoDao;
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public ElectrodeInfoDao getElectrodeInfoDao() {
        return electrodeInfoDao;
    }

    public GravityInoDao getGravityInoDao() {
        return gravityInoDao;
    }

    public HeightInfoDao getHeightInfoDao() {
        return heightInfoDao;
    }

    public ProductInfoDao getProductInfoDao() {
        return productInfoDao;
    }

    public TranslationInfoDao getTranslationInfoDao() {
        return translationInfoDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public UserSettingEntityDao getUserSettingEntityDao() {
        return userSettingEntityDao;
    }

    /**
     * Adding an entity means adding a config field, a DAO field, the clone and scope step, the DAO
     * construction, the registration, a clear line and a getter, all in this same pattern.
     */
    public WeightInfoDao getWeightInfoDao() {
        return weightInfoDao;
    }

}

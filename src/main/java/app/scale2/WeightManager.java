/*
 * Turns raw scale readings into complete weight records. calculateWeightInfo fills an SDK weight
 * object and user profile from a stored WeightInfo and its User, runs the SDK body-fat algorithm,
 * and copies the results back. For readings with eight electrodes and valid impedance lists, it
 * also finds or creates an ElectrodeInfo, fills it with fillElectrodeInfo and stores it. It then
 * fills in the body status and the analysis text. fillUserFromHistory links a history reading to a
 * local user and then runs the same calculation.
 */
package app.scale2;

import app.metrics.AnalysisTextUtils;
import app.metrics.MeltaToUtil;
import app.metrics.BodyStatus;
import app.metrics.DateUtils;

import app.scale.ScaleManager;

import android.text.TextUtils;

import cn.galvilio.icdevicemanager.ICBodyFatAlgorithmsManager;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.data.ICWeightExtData;
import cn.galvilio.icdevicemanager.model.data.ICWeightHistoryData;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import app.metrics.WeightDataUtils;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.List;
import java.util.UUID;

/**
 * 秤的管理者
 */
public class WeightManager {
    private String tag = "ICMWeightManager";
    private static volatile WeightManager instance;


    public WeightManager() {
    }

    public static WeightManager getInstance() {
        // Double check locking 模式
        if (instance == null) {
            // 加入同步锁，防止多个线程进入
            synchronized (WeightManager.class) {
                if (instance == null) {
                    instance = new WeightManager();
                }
            }
        }
        return instance;
    }


    /**
     * 根据历史数据的用户计算体重数据
     */
    public void fillUserFromHistory(AccountInfo accountInfo, ICWeightHistoryData data, WeightInfo weightInfo) {

        // Nothing happens unless data.a is non-null and positive. In that case suid is first reset
        // to 0, so a record with no matching user is left unlinked and is not calculated.
        if (data.a != null && data.a > 0) {
            weightInfo.setSuid(0L);
            User user = GreenDaoManager.getUser(accountInfo.getUid(), data.a);

            if (user != null) {
                weightInfo.setSuid(user.getSuid());

                // A null ElectrodeInfo makes calculateWeightInfo look up or create one itself when
                // the reading has electrode data.
                calculateWeightInfo(weightInfo, user, accountInfo.getBfa_type(), null);
            }
        }
    }


    /**
     * Copies values from an SDK weight result onto the given ElectrodeInfo and returns that same
     * object. The segment fields are set only when E0 is present; otherwise they keep their
     * earlier values.
     */
    public ElectrodeInfo fillElectrodeInfo(ElectrodeInfo device, ICWeightData data) {
        device.setImp(data.z0);
        device.setImp2(data.A0);
        device.setImp3(data.B0);
        device.setImp4(data.C0);
        device.setImp5(data.D0);
        // The impedance property is always reset to 0.0, whatever the input.
        device.setImp_property(0.0);
        ICWeightExtData byData = data.E0;
        if (byData != null) {
            device.setLeft_arm_kg(byData.f);
            device.setLeft_leg_kg(data.E0.h);
            device.setRight_arm_kg(data.E0.g);
            device.setRight_leg_kg(data.E0.i);
            device.setAll_body_kg(data.E0.j);
            device.setTorso_rom(data.E0.o);
            device.setLf_rom(data.E0.m);
            device.setLh_rom(data.E0.k);
            device.setRf_rom(data.E0.n);
            device.setRh_rom(data.E0.l);
            device.setLeft_arm_muscle_kg(data.E0.p);
            device.setLeft_leg_muscle_kg(data.E0.r);
            device.setRight_arm_muscle_kg(data.E0.q);
            device.setRight_leg_muscle_kg(data.E0.s);
            device.setAll_body_muscle_kg(data.E0.t);
            device.setLh_bfr(data.E0.a);
            device.setLf_bfr(data.E0.c);
            device.setRh_bfr(data.E0.b);
            device.setRf_bfr(data.E0.d);
            device.setTorso_bfr(data.E0.e);

        }

        return device;
    }


    public void calculateWeightInfo(WeightInfo weightData, User user, int bfa_type, ElectrodeInfo electrodeInfo) {

        // 体脂计算
        ICWeightData data = new ICWeightData();
        data.d = weightData.getWeight_kg();
        data.z0 = weightData.getAdc();
        data.B = weightData.getElectrode();

        ICUserInfo userInfo = new ICUserInfo();
        // The account's type is the default; a positive type on the record replaces it. For
        // example, record type 0 keeps the account type, 5 uses valueOf(5), and 120 is forced to
        // WLA25.
        userInfo.r = ICConstant.ICBFAType.valueOf(bfa_type);
        data.G0 = ICConstant.ICBFAType.valueOf(bfa_type);
        data.o = weightData.getHr();

        //四电极阻抗集合
       data.J0 = WeightDataUtils.parseDoubleList(weightData.getAdc_list());

        if (weightData.getBfa_type() > 0) {
            userInfo.r = ICConstant.ICBFAType.valueOf(weightData.getBfa_type());
            data.G0 = ICConstant.ICBFAType.valueOf(weightData.getBfa_type());

            if(weightData.getBfa_type() > 101){
                userInfo.r = ICConstant.ICBFAType.ICBFATypeWLA25;
                data.G0 = ICConstant.ICBFAType.ICBFATypeWLA25;
            }
        }
        userInfo.m = user.getTarget_weight();
        userInfo.l = user.getHeight();
        // Age is derived from the user's stored birthday, with female as the default sex and
        // normal as the default people type.
        userInfo.p = DateUtils.calculateAge(user.getBirthday());
        userInfo.t = ICConstant.ICPeopleType.ICPeopleTypeNormal;
        userInfo.u = ICConstant.ICSexType.ICSexTypeFemal;
        // 1 运动员
        if (user.getPeople_type() == 1) {
            userInfo.t = ICConstant.ICPeopleType.ICPeopleTypeSportman;
        }
        // 0 男, 其它为女
        if (user.getSex() == 0) {
            userInfo.u = ICConstant.ICSexType.ICSexTypeMale;
        }







        ICBodyFatAlgorithmsManager algorithmsManager = ScaleManager.getInstance().getSdkManager().y();


        // Rev is swapped for WLA02 just before the algorithm runs; only data.G0 changes, and
        // userInfo.r keeps the earlier value.
        if(data.G0.equals(ICConstant.ICBFAType.ICBFATypeRev)){
            data.G0 = ICConstant.ICBFAType.ICBFATypeWLA02;
        }

        // The SDK's y() manager needs ScaleManager's SDK manager to be available; the returned
        // object supplies every value copied onto weightData below.
        ICWeightData icWeightData = algorithmsManager.a(data, userInfo);

        weightData.setBmi(icWeightData.q);
        weightData.setBfr(icWeightData.r);
        weightData.setSfr(icWeightData.s);
        weightData.setUvi((float) icWeightData.t);
        weightData.setRom(icWeightData.u);
        weightData.setBmr(icWeightData.v);
        weightData.setBm(icWeightData.w);
        weightData.setVwc(icWeightData.x);
        weightData.setBodyage((float) icWeightData.y);
        weightData.setPp(icWeightData.z);
        weightData.setRosm(icWeightData.A);

        weightData.setWhr(icWeightData.D);
        weightData.setMt(icWeightData.w);
        weightData.setAdc((float) icWeightData.A());
        //补充其它值
        MeltaToUtil.clearUnmeasuredFields(user.getBirthday(), weightData);

        //是否有4电极数据
        List<Double> adcList = WeightDataUtils.parseDoubleList(weightData.getAdc_list());
        // Electrode data is handled only when the electrode count is 8 and every value in the
        // stored impedance list is positive.
        if (weightData.getElectrode() == 8 &&
                WeightDataUtils.checkAllPositive(adcList)) {

            //找到4电极数据
            if(electrodeInfo == null && !TextUtils.isEmpty(weightData.getImp_data_id())){
                electrodeInfo = GreenDaoManager.getElectrodeInfoByDataId(weightData.getImp_data_id());
            }

            //新数据
            if(electrodeInfo == null){
                electrodeInfo = new ElectrodeInfo();
                // A new ID is the MD5 of a random UUID and is written back to the record, so later
                // runs find the same ElectrodeInfo.
                electrodeInfo.setData_id(Md5Utils.md5(UUID.randomUUID().toString()));
                weightData.setImp_data_id(electrodeInfo.getData_id());
            }

            //4电极数据
            if(adcList.size()>= 5){
                icWeightData.X(adcList.get(1));
                icWeightData.Y(adcList.get(2));
                icWeightData.Z(adcList.get(3));
                icWeightData.a0(adcList.get(4));


            }
            electrodeInfo.setSuid(weightData.getSuid());
            fillElectrodeInfo(electrodeInfo, icWeightData);
            // The ElectrodeInfo is stored on every run that reaches this branch, whether it was
            // found or newly created.
            GreenDaoManager.insertElectrodeInfo(electrodeInfo);



        }
        // Set before the status and text steps, so it is set even when no electrode data was
        // found.
        weightData.setSynchronize(1);

        //身体状态
        BodyStatus.computeMeltaTo(weightData, user, electrodeInfo);

        //分析文本
        AnalysisTextUtils.applyAnalysisText(weightData, icWeightData, user);


    }


}

/*
 * Bridges the scale SDK's data classes and the app's own entities and local database. Measurement
 * records are filled from device data and each gets a fresh identifier. User profiles are turned
 * into the SDK's ICUserInfo for body-composition calculation. Small helpers update stored weight
 * and bound-device records through GreenDaoManager, or reorder the in-memory user list and store
 * its head user via MKHelper.
 */
package com.galvilio.onfit.calc;

import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.data.ICWeightHistoryData;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.galvilio.onfit.app.utils.MD5Util;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.Balance;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.LinkedList;
import java.util.UUID;

public class DataInitUtil {

    public static void initBalance(Balance balance, ICWeightCenterData data) {
        balance.setLb_scale_division(data.getLb_scale_division());
        balance.setKg_scale_division(data.getKg_scale_division());
        // Each call creates a new data id as the MD5 of a random UUID, so repeated calls on the
        // same reading produce distinct records.
        balance.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        balance.setRight_weight_lb(data.getRight_weight_lb());
        balance.setLeft_weight_lb(data.getLeft_weight_lb());
        balance.setRight_weight_kg(data.getRight_weight_kg());
        balance.setLeft_weight_kg(data.getLeft_weight_kg());
        balance.setLeft_weight_g(data.getLeft_weight_g());
        balance.setRight_weight_g(data.getRight_weight_g());
        balance.setLeft_percent(data.leftPercent);
        balance.setRight_percent(data.rightPercent);
    }

    public static void initWeight(WeightInfo weightInfo, ICWeightHistoryData bleModel) {
        weightInfo.setWeight_kg(bleModel.weight_kg);
        weightInfo.setWeight_g(bleModel.weight_g);
        weightInfo.setBfa_type(bleModel.bfa_type.getValue());
        weightInfo.setWeight_lb(bleModel.weight_lb);
        weightInfo.setKg_scale_division(bleModel.kg_scale_division);
        weightInfo.setLb_scale_division(bleModel.lb_scale_division);
        weightInfo.setHr(bleModel.hr);
        weightInfo.setElectrode(bleModel.electrode);
        weightInfo.setMeasured_time(bleModel.time);
        weightInfo.setAdc((float) bleModel.imp);
        // Every freshly built weight record starts with synchronize set to 1; sysLoclWt later
        // overwrites this flag.
        weightInfo.setSynchronize(1);
        weightInfo.setAdc_list(DataUtil.listToString(bleModel.impendences));
        weightInfo.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));

    }

    /**
     * Only age, people type, sex and formula type are set. people_type 1 maps to sportsman and any
     * other value to normal, sex 1 maps to male and anything else to female, and bfaType is WLA02
     * for every user.
     */
    public static ICUserInfo getCaclParams(User user) {
        ICUserInfo userInfo = new ICUserInfo();
        userInfo.age = CalcAge.getAge(user.getBirthday());
        if (user.getPeople_type() == 1) {
            userInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeSportman;
        } else {
            userInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeNormal;
        }
        if (user.getSex() == 1) {
            userInfo.sex = ICConstant.ICSexType.ICSexTypeMale;
        } else {
            userInfo.sex = ICConstant.ICSexType.ICSexTypeFemal;
        }
        userInfo.bfaType = ICConstant.ICBFAType.ICBFATypeWLA02;
        return userInfo;
    }


    public static User getDefaulUser() {
        User user = new User();
        user.setSex(1);
        user.setHeight(165);
        user.setPhoto("");
        // 10000 × (1 + 9r) for r in [0, 1) lies in [10000, 100000), so the nickname is a
        // five-digit number.
        user.setNickname(String.valueOf((int) (10000 * (1 + 9 * Math.random()))));
        user.setTarget_weight(56.1f);
        user.setBirthday("1995-01-01");
        return user;
    }

    public static void sysLoclWt(String data_id, int sync_fail) {
        WeightInfo load = GreenDaoManager.loadWeightByDataId(data_id);
        // An unknown data_id is silently ignored.
        if (null != load) {
            load.setSynchronize(sync_fail);
            GreenDaoManager.saveOrUpdateWeightInfo(load, false);
        }
    }

    public static void switchUser(LinkedList<User> us, long suid) {
        int size = us.size();
        for (int i = 0; i < size; i++) {
            if (suid == us.get(i).getSuid()) {
                User remove = us.remove(i);
                us.addFirst(remove);
                // Stopping at the first match matters because remove and addFirst shift the
                // indexes; with duplicate suids only the first is moved.
                break;
            }
        }
        // This runs even when no suid matched and then stores whichever user is already first; an
        // empty list makes getFirst throw NoSuchElementException.
        MKHelper.putUser(us.getFirst());
    }

    public static void updateDevName(String data_id, String remark_name) {
        BindInfo load = GreenDaoManager.loadBindInfoByDevId(data_id);
        if (null != load) {
            load.setRemark_name(remark_name);
            GreenDaoManager.saveOrUpdateBindDevice(load);
        }
    }
}

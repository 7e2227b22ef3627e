/*
 * Converts scale SDK records into stored entities, reorders the user list, and makes small
 * read-modify-write updates through GreenDaoManager. The two fill methods copy SDK fields into an
 * entity the caller supplies and stamp it with a fresh data_id. The update methods look a record
 * up by key, change one field and save it, and do nothing when no record is found. moveUserToFront
 * reorders the caller's list in place and then hands its head to MKHelper.
 */
package app.metrics;

import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.data.ICWeightHistoryData;

import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.Balance;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.LinkedList;
import java.util.UUID;

/**
 * 在 SDK / 持久层 / 领域模型之间做字段换算。
 */
public abstract class DataMapper {

    /**
     * 默认用户：昵称为 10000~99999 的随机数。
     */
    public static User createDefaultUser() {
        User user = new User();
        user.setSex(1);
        user.setHeight(165);
        user.setSuid(0L);
        user.setPhoto("");
        // Math.random() is in [0,1), so the factor lies in [1,10) and the product in
        // [10000,100000). For example, 0.5 gives 5.5 * 10000 = 55000.
        user.setNickname(String.valueOf((int) ((Math.random() * 9 + 1) * 10000)));
        user.setTarget_weight(56.1f);
        user.setBirthday("1995-01-01");
        return user;
    }

    /**
     * 由 SDK 数据填充一条 {@link Balance}。
     */
    public static void fillBalanceFromCenterData(Balance balance, ICWeightCenterData centerData) {
        balance.setLb_scale_division(centerData.c());
        balance.setKg_scale_division(centerData.b());
        // The id is the MD5 of a random UUID, so filling the same Balance twice gives it a new id
        // each time.
        balance.setData_id(Md5Utils.md5(UUID.randomUUID().toString()));
        balance.setRight_weight_lb(centerData.k());
        balance.setLeft_weight_lb(centerData.g());
        balance.setRight_weight_kg(centerData.j());
        balance.setLeft_weight_kg(centerData.f());
        balance.setLeft_weight_g(centerData.e());
        balance.setRight_weight_g(centerData.i());
        balance.setLeft_percent(centerData.h);
        balance.setRight_percent(centerData.i);
    }

    /**
     * SDK 历史 -> {@link WeightInfo}。
     */
    public static void fillWeightInfoFromHistory(WeightInfo weightInfo, ICWeightHistoryData historyData) {
        weightInfo.setWeight_kg(historyData.c);
        weightInfo.setWeight_g(historyData.b);
        // historyData.v must be non-null, since getValue() is called on it directly.
        weightInfo.setBfa_type(historyData.v.getValue());
        weightInfo.setWeight_lb(historyData.d);
        weightInfo.setKg_scale_division(historyData.j);
        weightInfo.setLb_scale_division(historyData.k);
        weightInfo.setHr(historyData.m);
        weightInfo.setElectrode(historyData.n);
        weightInfo.setMeasured_time(historyData.l);
        weightInfo.setAdc((float) historyData.o);
        // Records built here are marked with synchronize 1, and updateSynchronize can later change
        // that flag by data_id.
        weightInfo.setSynchronize(1);
        weightInfo.setAdc_list(WeightDataUtils.joinDoubles(historyData.y));
        weightInfo.setData_id(Md5Utils.md5(UUID.randomUUID().toString()));
    }

    /**
     * 将 {@code suid} 匹配的用户移到列表首位，并把首位用户交给 {@link MKHelper#setUser}。
     */
    public static void moveUserToFront(LinkedList list, long suid) {
        int size = list.size();
        // size is read once, and the loop breaks right after the remove and addFirst. So only the
        // first user with a matching suid is moved, and the shifted indexes are never revisited.
        for (int i = 0; i < size; i++) {
            // Every element is cast to User, so the raw list must hold only User objects.
            User user = (User) list.get(i);
            if (suid == user.getSuid()) {
                User user1 = (User) list.remove(i);
                list.addFirst(user1);
                break;
            }
        }

        // This runs even when no user matched, passing on whatever is already first. On an empty
        // list, getFirst throws NoSuchElementException.
        MKHelper.setUser((User) list.getFirst());
    }

    /**
     * 更新某条体重的同步状态（按 data_id）。
     */
    public static void updateSynchronize(String data_id, int synchronize) {
        WeightInfo weightInfo = GreenDaoManager.getWeightInfoByDataId(data_id);
        // An unknown data_id is ignored without error, and no record is created.
        if (weightInfo != null) {
            weightInfo.setSynchronize(synchronize);
            GreenDaoManager.saveOrUpdateWeightInfo(weightInfo, false);
        }
    }

    /**
     * 更新绑定设备备注名。
     */
    public static void updateRemarkName(String mac, String remarkName) {
        BindInfo bindInfo = GreenDaoManager.getBindInfoByDeviceId(mac);
        // An unknown mac is likewise ignored, so a remark name is stored only for a device already
        // bound.
        if (bindInfo != null) {
            bindInfo.setRemark_name(remarkName);
            GreenDaoManager.saveBindInfo(bindInfo);
        }
    }
}

/*
 * Groups five measurement lists: balance, gravity, height, impedance and weight, each typed by its
 * own entity class and set and read separately. The getters return the stored list reference, so
 * changes a caller makes to a returned list show up in this object. Any list that is never set
 * stays null, so callers should null-check before iterating.
 */
package com.galvilio.onfit.mvp.model.response;

import com.galvilio.onfit.mvp.model.entity.Balance;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.GravityIno;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.io.Serializable;
import java.util.List;

public class MeasurementListsResponse implements Serializable {


    private List<Balance> balance_list;
    private List<GravityIno> gravity_list;
    private List<HeightInfo> height_list;
    /**
     * impedance_list holds ElectrodeInfo items, so the property name and the element type differ;
     * code looking for impedance data by type must use ElectrodeInfo.
     */
    private List<ElectrodeInfo> impedance_list;
    private List<WeightInfo> weight_list;

    public List<Balance> getBalance_list() {
        return balance_list;
    }

    public void setBalance_list(List<Balance> balance_list) {
        this.balance_list = balance_list;
    }

    public List<GravityIno> getGravity_list() {
        return gravity_list;
    }

    public void setGravity_list(List<GravityIno> gravity_list) {
        this.gravity_list = gravity_list;
    }

    public List<HeightInfo> getHeight_list() {
        return height_list;
    }

    public void setHeight_list(List<HeightInfo> height_list) {
        this.height_list = height_list;
    }

    public List<ElectrodeInfo> getImpedance_list() {
        return impedance_list;
    }

    public void setImpedance_list(List<ElectrodeInfo> impedance_list) {
        this.impedance_list = impedance_list;
    }

    public List<WeightInfo> getWeight_list() {
        return weight_list;
    }

    public void setWeight_list(List<WeightInfo> weight_list) {
        this.weight_list = weight_list;
    }

}

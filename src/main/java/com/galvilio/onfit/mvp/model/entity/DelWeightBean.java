/*
 * Carries the ids needed to delete one weight record together with its balance, gravity and
 * impedance records, plus a suid. The ids are strings and may each be null.
 */
package com.galvilio.onfit.mvp.model.entity;

public class DelWeightBean {
    private String data_id;
    private String balance_data_id;
    private String gravity_data_id;
    private String imp_data_id;
    /**
     * suid is a boxed Long, unlike the primitive ids elsewhere, so it can be null. Unboxing it
     * into a long while null throws NullPointerException.
     */
    private Long suid;


    public Long getSuid() {
        return suid;
    }

    public void setSuid(Long suid) {
        this.suid = suid;
    }


    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getBalance_data_id() {
        return balance_data_id;
    }

    public void setBalance_data_id(String balance_data_id) {
        this.balance_data_id = balance_data_id;
    }

    public String getGravity_data_id() {
        return gravity_data_id;
    }

    public void setGravity_data_id(String gravity_data_id) {
        this.gravity_data_id = gravity_data_id;
    }

    public String getImp_data_id() {
        return imp_data_id;
    }

    public void setImp_data_id(String imp_data_id) {
        this.imp_data_id = imp_data_id;
    }
}

/*
 * Holds one balance reading as a mutable bean with no behaviour beyond storing values. The same
 * left and right split is kept in three units (kg, lb, g) and as two percentages, each set on its
 * own. Nothing here converts between them or checks that the percentages add up. Any code that
 * changes one of these numbers must therefore update the others itself.
 */
package com.galvilio.onfit.mvp.model.entity;

/**
 * Left/right weight distribution of one weighing, stored in table BALANCE and linked to its
 * WeightInfo through data_id (WeightInfo.balance_data_id).
 */
public class Balance {
    /**
     * Local row key; null on a new instance.
     */
    private Long id;
    private Long uid;
    private Long suid;
    /**
     * A plain string; nothing in this class enforces that it is set or unique.
     */
    private String data_id;
    /**
     * A boxed Long, so it can be null as well as hold a value.
     */
    private Long is_deleted;
    /**
     * The two division fields are ints stored as given; no conversion in this class depends on
     * them.
     */
    private int kg_scale_division;
    private int lb_scale_division;
    /**
     * Percentages and weights start at 0.0 on a new instance, which cannot be told apart from a
     * real zero reading.
     */
    private double left_percent;
    private double right_percent;
    /**
     * The kg, lb and g pairs are independent fields; changing left_weight_kg leaves left_weight_lb
     * and left_weight_g as they were.
     */
    private double left_weight_kg;
    private double right_weight_kg;
    private double left_weight_lb;
    private double right_weight_lb;
    private double left_weight_g;
    private double right_weight_g;

    /**
     * Leaves the ids, data_id and is_deleted null and every number 0.
     */
    public Balance() {
    }

    /**
     * Takes every stored column, in the column order of BalanceDao.
     */
    public Balance(Long id, Long uid, Long suid, String data_id, Long is_deleted, int kg_scale_division, int lb_scale_division, double left_percent, double right_percent, double left_weight_kg, double right_weight_kg, double left_weight_lb, double right_weight_lb, double left_weight_g, double right_weight_g) {
        // Assigns every argument unchanged; no rounding, unit conversion or null check happens
        // here.
        this.id = id;
        this.uid = uid;
        this.suid = suid;
        this.data_id = data_id;
        this.is_deleted = is_deleted;
        this.kg_scale_division = kg_scale_division;
        this.lb_scale_division = lb_scale_division;
        this.left_percent = left_percent;
        this.right_percent = right_percent;
        this.left_weight_kg = left_weight_kg;
        this.right_weight_kg = right_weight_kg;
        this.left_weight_lb = left_weight_lb;
        this.right_weight_lb = right_weight_lb;
        this.left_weight_g = left_weight_g;
        this.right_weight_g = right_weight_g;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUid() {
        return this.uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getSuid() {
        return this.suid;
    }

    public void setSuid(Long suid) {
        this.suid = suid;
    }

    public String getData_id() {
        return this.data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public Long getIs_deleted() {
        return this.is_deleted;
    }

    public void setIs_deleted(Long is_deleted) {
        this.is_deleted = is_deleted;
    }

    public int getKg_scale_division() {
        return this.kg_scale_division;
    }

    public void setKg_scale_division(int kg_scale_division) {
        this.kg_scale_division = kg_scale_division;
    }

    public int getLb_scale_division() {
        return this.lb_scale_division;
    }

    public void setLb_scale_division(int lb_scale_division) {
        this.lb_scale_division = lb_scale_division;
    }

    public double getLeft_percent() {
        return this.left_percent;
    }

    public void setLeft_percent(double left_percent) {
        this.left_percent = left_percent;
    }

    public double getRight_percent() {
        return this.right_percent;
    }

    public void setRight_percent(double right_percent) {
        this.right_percent = right_percent;
    }

    public double getLeft_weight_kg() {
        return this.left_weight_kg;
    }

    public void setLeft_weight_kg(double left_weight_kg) {
        this.left_weight_kg = left_weight_kg;
    }

    public double getRight_weight_kg() {
        return this.right_weight_kg;
    }

    public void setRight_weight_kg(double right_weight_kg) {
        this.right_weight_kg = right_weight_kg;
    }

    public double getLeft_weight_lb() {
        return this.left_weight_lb;
    }

    public void setLeft_weight_lb(double left_weight_lb) {
        this.left_weight_lb = left_weight_lb;
    }

    public double getRight_weight_lb() {
        return this.right_weight_lb;
    }

    public void setRight_weight_lb(double right_weight_lb) {
        this.right_weight_lb = right_weight_lb;
    }

    public double getLeft_weight_g() {
        return this.left_weight_g;
    }

    public void setLeft_weight_g(double left_weight_g) {
        this.left_weight_g = left_weight_g;
    }

    public double getRight_weight_g() {
        return this.right_weight_g;
    }

    public void setRight_weight_g(double right_weight_g) {
        this.right_weight_g = right_weight_g;
    }
}

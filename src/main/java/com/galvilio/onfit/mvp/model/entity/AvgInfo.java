package com.galvilio.onfit.mvp.model.entity;

/**
 * Row of table AVG_INFO, which the schema keeps; the app reads and writes no column of it but the key.
 */
public class AvgInfo {
    private Long id;

    public AvgInfo() {
    }

    /**
     * Takes every stored column, in the column order of AvgInfoDao.
     */
    public AvgInfo(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

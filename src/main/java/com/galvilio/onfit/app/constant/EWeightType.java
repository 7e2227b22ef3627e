package com.galvilio.onfit.app.constant;

    /**
     * Reordering members changes ordinal() and compareTo results for each one.
     */
    public enum EWeightType {
        //det==2的
        T9_US,
        //三电极体脂体重秤
        ELE_US,
        //八电极
        ELE_KO,
        //未定义
        UNKNOWN
    }

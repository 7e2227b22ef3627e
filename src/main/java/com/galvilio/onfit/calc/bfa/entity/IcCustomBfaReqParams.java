/*
 * Carries the inputs for one calculation request: weight, user and account objects, a value map,
 * index arrays and lists, electrode info, language, an Android context and integer selectors for
 * body part, page and request type. Callers fill the nested Builder through chained setters and
 * call build, whose constructor copies each builder field into public fields that can also be read
 * or reassigned directly afterwards. Collections and arrays are passed by reference, not copied,
 * so the request shares them with the builder and the caller.
 */
package com.galvilio.onfit.calc.bfa.entity;

import android.content.Context;

import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.HashMap;
import java.util.List;

public class IcCustomBfaReqParams {
    /**
     * The constructor does not copy this field and the Builder has no matching setter, so it stays
     * 0 unless assigned directly on the built object.
     */
    public int currentLimitBodyPart;
    public WeightInfo weight;
    public User user;
    public HashMap<Integer, Double> curValueMap;
    public int[] bodyIndexPart;
    public int customBfaType;
    public int currentBodyPart;
    public List<Double> imp;
    public ElectrodeInfo electrodeInfo;
    public String lang;
    public int reqType;
    public boolean needReCal;
    public AccountInfo accountInfo;
    public Context context;
    public int currentPage;
    public List<Integer> needCalResultIndexPart;

    /**
     * Reads the builder's private fields, which is allowed because Builder is nested in this
     * class; the same builder can be built again, and each result shares the builder's current
     * references.
     */
    public IcCustomBfaReqParams(Builder builder) {
        weight = builder.weight;
        user = builder.user;
        curValueMap = builder.curValueMap;
        bodyIndexPart = builder.bodyIndexPart;
        customBfaType = builder.customBfaType;
        imp = builder.imp;
        currentBodyPart = builder.currentBodyPart;
        electrodeInfo = builder.electrodeInfo;
        lang = builder.lang;
        reqType = builder.reqType;
        needReCal = builder.needReCal;
        accountInfo = builder.accountInfo;
        context = builder.context;
        currentPage = builder.currentPage;
        needCalResultIndexPart = builder.needCalResultIndexPart;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public WeightInfo getWeight() {
        return weight;
    }

    public User getUser() {
        return user;
    }

    /**
     * Returns the live map, so changes made through it are seen by every holder of this request
     * and by the builder that supplied it.
     */
    public HashMap<Integer, Double> getCurValueMap() {
        return curValueMap;
    }

    public int[] getBodyIndexPart() {
        return bodyIndexPart;
    }

    public int getCustomBfaType() {
        return customBfaType;
    }

    public List<Double> getImp() {
        return imp;
    }

    public int getCurrentBodyPart() {
        return currentBodyPart;
    }

    public ElectrodeInfo getElectrodeInfo() {
        return electrodeInfo;
    }

    public String getLang() {
        return lang;
    }

    public int getReqType() {
        return reqType;
    }

    /**
     * Unset fields keep Java defaults: null for references, 0 for ints and false for needReCal;
     * customBfaType is the one exception.
     */
    public static class Builder {
        private WeightInfo weight;
        private User user;
        private HashMap<Integer, Double> curValueMap;
        private int[] bodyIndexPart;
        /**
         * Used when setCustomBfaType is never called, so every request built without that call
         * carries type 7.
         */
        private int customBfaType = 7;//默认算法类型
        private int currentBodyPart;
        private List<Double> imp;
        private ElectrodeInfo electrodeInfo;
        private String lang;
        private int reqType;
        private boolean needReCal;
        private AccountInfo accountInfo;
        private Context context;
        private int currentPage;
        private List<Integer> needCalResultIndexPart;


        /**
         * Each setter stores the value and returns this builder so calls chain, e.g. new
         * Builder().setUser(u).setLang(lang).build(); setting a field twice keeps the last value.
         */
        public Builder setNeedCalResultIndexPart(List<Integer> needCalResultIndexPart) {
            this.needCalResultIndexPart = needCalResultIndexPart;
            return this;
        }

        public Builder setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
            return this;
        }

        public Builder setNeedReCal(boolean needReCal) {
            this.needReCal = needReCal;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAccountInfo(AccountInfo accountInfo) {
            this.accountInfo = accountInfo;
            return this;
        }

        public Builder setReqType(int reqType) {
            this.reqType = reqType;
            return this;
        }

        public Builder setWeight(WeightInfo weight) {
            this.weight = weight;
            return this;
        }

        public Builder setUser(User user) {
            this.user = user;
            return this;
        }

        public Builder setCurValueMap(HashMap<Integer, Double> curValueMap) {
            this.curValueMap = curValueMap;
            return this;
        }

        /**
         * The array itself is kept, not a copy; writing to it after build also changes
         * bodyIndexPart on the built request.
         */
        public Builder setBodyIndexPart(int[] bodyIndexPart) {
            this.bodyIndexPart = bodyIndexPart;
            return this;
        }

        public Builder setCustomBfaType(int customBfaType) {
            this.customBfaType = customBfaType;
            return this;
        }

        public Builder setImp(List<Double> imp) {
            this.imp = imp;
            return this;
        }

        public Builder setCurrentBodyPart(int currentBodyPart) {
            this.currentBodyPart = currentBodyPart;
            return this;
        }

        public Builder setElectrodeInfo(ElectrodeInfo electrodeInfo) {
            this.electrodeInfo = electrodeInfo;
            return this;
        }

        public Builder setLang(String lang) {
            this.lang = lang;
            return this;
        }

        /**
         * Creates a new request on each call and snapshots primitive values at that moment; a
         * later setReqType(2) affects only requests built after it.
         */
        public IcCustomBfaReqParams build() {
            return new IcCustomBfaReqParams(this);
        }
    }
}

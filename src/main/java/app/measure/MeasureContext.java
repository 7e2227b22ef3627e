package app.measure;

import android.content.Context;

import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One measurement as the body-composition calculators see it: the weight record, its user and
 * account, the segment (electrode) values, the language, and what the caller asks for (the
 * operation, the page it is shown on, the part and the parts to compute). Built with
 * {@link Builder}; the calculators write their values into {@link #getValueMap()}.
 */
public class MeasureContext {
    /** The weight record measured. */
    public WeightInfo weightRecord;
    /** The account, which carries the body-fat algorithm type. */
    public AccountInfo bfaInfo;
    public Context context;
    /** Parts whose values {@code calculate} computes for operation 7. */
    public List<Integer> partIndexes = new ArrayList<>();
    /** Part whose range table an algorithm or a range lookup reads. */
    public int rangeIndex;
    /** Page the result is shown on: 1 and 2 show the balance view. */
    public int balanceMode;

    private User user;
    private ElectrodeInfo electrodeInfo;
    private String language;
    private HashMap valueMap;
    private int operation;
    private Integer partIndex = 0;
    private boolean hasReCal;
    private List<Double> adcList;

    private MeasureContext(Builder builder) {
        weightRecord = builder.weightInfo;
        user = builder.user;
        language = builder.language;
        electrodeInfo = builder.electrodeInfo;
        bfaInfo = builder.accountInfo;
        operation = builder.displayType;
        valueMap = builder.extras != null ? builder.extras : new HashMap();
        hasReCal = builder.hasReCal;
        context = builder.context;
        balanceMode = builder.measureType;
        adcList = builder.adcList;
        partIndex = builder.partIndex;
    }

    public WeightInfo getWeightInfo() {
        return weightRecord;
    }

    public User getUser() {
        return user;
    }

    public AccountInfo getAccountInfo() {
        return bfaInfo;
    }

    public ElectrodeInfo getElectrodeInfo() {
        return electrodeInfo;
    }

    /** The segment values of an 8-electrode record, the same as {@link #getElectrodeInfo()}. */
    public ElectrodeInfo getBodyPartInfo() {
        return electrodeInfo;
    }

    public String getLanguage() {
        return language;
    }

    /** Values by part number. */
    public HashMap getValueMap() {
        return valueMap;
    }

    /** What {@code MeltaToCalculator.calculate} does: 1 the report, 2 to 7 single lookups. */
    public int getOperation() {
        return operation;
    }

    /** Page the result is shown on. */
    public int getOrderType() {
        return balanceMode;
    }

    /** The part a single lookup is for. */
    public Integer getPartIndex() {
        return partIndex;
    }

    /** The part a colour lookup is for, the same as {@link #getPartIndex()}. */
    public int getType() {
        return partIndex;
    }

    /** Builds a {@link MeasureContext}; every value is optional. */
    public static class Builder {
        private WeightInfo weightInfo;
        private User user;
        private String language;
        private ElectrodeInfo electrodeInfo;
        private AccountInfo accountInfo;
        private int displayType;
        private HashMap extras;
        private boolean hasReCal;
        private Context context;
        private int measureType;
        private List<Double> adcList;
        private Integer partIndex = 0;

        public Builder weightInfo(WeightInfo weightInfo) {
            this.weightInfo = weightInfo;
            return this;
        }

        public Builder user(User user) {
            this.user = user;
            return this;
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public Builder electrodeInfo(ElectrodeInfo electrodeInfo) {
            this.electrodeInfo = electrodeInfo;
            return this;
        }

        public Builder accountInfo(AccountInfo accountInfo) {
            this.accountInfo = accountInfo;
            return this;
        }

        /** The operation, see {@link MeasureContext#getOperation()}. */
        public Builder displayType(int displayType) {
            this.displayType = displayType;
            return this;
        }

        /** The map the values are written into. */
        public Builder extras(HashMap extras) {
            this.extras = extras;
            return this;
        }

        /** Whether the record's derived values were already recomputed. */
        public Builder hasReCal(boolean hasReCal) {
            this.hasReCal = hasReCal;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        /** The page, see {@link MeasureContext#getOrderType()}. */
        public Builder measureType(int measureType) {
            this.measureType = measureType;
            return this;
        }

        /** The record's impedances. */
        public Builder adcList(List<Double> adcList) {
            this.adcList = adcList;
            return this;
        }

        /** The part a single or colour lookup is for. */
        public Builder partIndex(int partIndex) {
            this.partIndex = partIndex;
            return this;
        }

        public MeasureContext build() {
            return new MeasureContext(this);
        }
    }
}

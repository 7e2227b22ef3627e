package app.metrics;

import app.compare.ElectrodeType;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

/**
 * Utility for resolving electrode categories from weight records.
 */
public abstract class ElectrodeTypeResolver {

    /**
     * Determine electrode type.
     *
     * @param base     Weight record.
     * @param language Current language code.
     * @return Resolved electrode category.
     */
    public static ElectrodeType resolveElectrodeType(WeightInfo base, String language) {
        ElectrodeType electrodeType = ElectrodeType.UNKNOWN;
        // Only "en" can yield a known category; other languages give UNKNOWN. A null language
        // throws NullPointerException.
        if (language.equals("en")) {
            // Electrode 8 is judged by its ADC list; every other electrode value is judged by the
            // single ADC check.
            if (base.getElectrode() == 8) {
                if (BodyFatCalculator.isValidAdcList(base)) {
                    electrodeType = ElectrodeType.ELE_US;
                }
            } else if (BodyComposition.isValidAdc(base)) {
                electrodeType = ElectrodeType.T9_US;
            }
        }
        return electrodeType;
    }
}

/*
 * Turns a body-fat percentage and a weight into small integer levels and combines them into one of
 * nine body-type indexes with a display name. The fat levels compare the percentage with threshold
 * arrays from MeltaToUtil, either the general set or a scale-model-specific set. bodyTypeIndex
 * then maps a fat level and a second 0–2 level to an index, and bodyTypeName turns that index into
 * a string. weightLevel yields 0–2, the range that the second level accepts.
 */
package app.metrics;

import android.content.Context;

import app.compare.ScaleModel;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.ViewHelper;

/**
 * Static helpers for body-type, body-fat level and weight level classification.
 */
public abstract class BodyTypeHelper {

    /** Classifies a body-fat percentage against {@link MeltaToUtil#getBodyFatThresholds}. */
    public static int fatLevel(int gender, int age, int heightCm, double fatPercent) {
        // Gender 0 gets two thresholds and every other gender gets three, so only the non-zero
        // branch can return 3. Example with {19, 27, 30}: 25% gives 1, 28% gives 2, and 30% gives
        // 3.
        double[] v = MeltaToUtil.getBodyFatThresholds(gender, age, heightCm);
        // For gender 0, values below v[0] return 0 and the middle band returns 1, as for the
        // other genders.
        if (gender == 0) {
            if (fatPercent >= v[1]) {
                return 2;
            }
            if (fatPercent < v[0]) {
                return 0;
            }
            return 1;
        }
        if (fatPercent >= v[2]) {
            return 3;
        }
        if (fatPercent < v[0]) {
            return 0;
        }
        if (fatPercent >= v[0] && fatPercent < v[1]) {
            return 1;
        }
        return 2;
    }

    /** Variant of fatLevel using the scale-model-specific thresholds. */
    public static int fatLevelByType(int gender, int age, int heightCm,
                                     double fatPercent, ScaleModel scaleType) {
        // These arrays may hold four values (model T9 or gender 2), and only the first three are
        // read. For T9 with age flag 0 and gender 1 the array is {6, 13, 17, 25}, so 20% already
        // reaches v[2] and returns 3.
        double[] v = MeltaToUtil.getBodyFatThresholdsByType(gender, age, heightCm, scaleType);
        if (gender == 0) {
            if (fatPercent >= v[1]) {
                return 2;
            }
            if (fatPercent < v[0]) {
                return 0;
            }
            return 1;
        }
        if (fatPercent >= v[2]) {
            return 3;
        }
        if (fatPercent < v[0]) {
            return 0;
        }
        if (fatPercent >= v[0] && fatPercent < v[1]) {
            return 1;
        }
        return 2;
    }

    /**
     * Maps the two levels to one of the nine body types named in {@link #bodyTypeName}.
     * Unknown combinations map to 0.
     */
    public static int bodyTypeIndex(int mapFat, int mapObesity) {
        // The fat level picks a row (0 gives 6–8, 1 gives 3–5, 2 and 3 give 0–2) and the second
        // level picks the position in it, so (1, 1) yields 4. Out-of-range inputs fall through to
        // 0.
        switch (mapFat) {
            case 0:
                if (mapObesity == 0) return 6;
                if (mapObesity == 1) return 7;
                if (mapObesity == 2) return 8;
                break;
            case 1:
                if (mapObesity == 0) return 3;
                if (mapObesity == 1) return 4;
                if (mapObesity == 2) return 5;
                break;
            case 2:
            case 3:
                if (mapObesity == 0) return 0;
                if (mapObesity == 1) return 1;
                if (mapObesity == 2) return 2;
                break;
        }
        return 0;
    }

    public static String bodyTypeName(int mapFat, int mapObesity, Context ctx) {
        int idx = bodyTypeIndex(mapFat, mapObesity);
        ctx.getResources().getStringArray(R.array.lis_body_type_names);
        // bodyTypeIndex only returns 0–8, so each call lands on a named key and resource id and
        // the empty-string default is not reached.
        switch (idx) {
            case 0: return ViewHelper.getStringOrDefault("invisible_obesity", ctx, R.string.invisible_obesity);
            case 1: return ViewHelper.getStringOrDefault("overweight", ctx, R.string.overweight);
            case 2: return ViewHelper.getStringOrDefault("sturdy_overweight", ctx, R.string.sturdy_overweight);
            case 3: return ViewHelper.getStringOrDefault("lack_muscle_type", ctx, R.string.lack_of_muscle);
            case 4: return ViewHelper.getStringOrDefault("standard_type", ctx, R.string.standard_type);
            case 5: return ViewHelper.getStringOrDefault("standard_muscle_type", ctx, R.string.standard_muscle_type);
            case 6: return ViewHelper.getStringOrDefault("thin", ctx, R.string.thin);
            case 7: return ViewHelper.getStringOrDefault("slim_muscle_type", ctx, R.string.slim_muscle_type);
            case 8: return ViewHelper.getStringOrDefault("bodybuilding_muscle_type", ctx, R.string.bodybuilding_muscle_type);
            default: return "";
        }
    }

    /**
     * The upper bounds are inclusive. For gender 0, 74.0 kg gives 1 and 74.1 kg gives 2; any other
     * gender uses 56 and 70 instead of 60 and 74.
     */
    public static int weightLevel(int gender, double weightKg) {
        if (gender == 0) {
            if (weightKg < 60.0) {
                return 0;
            }
            if (weightKg <= 74.0) {
                return 1;
            }
            return 2;
        }
        if (weightKg < 56.0) {
            return 0;
        }
        if (weightKg <= 70.0) {
            return 1;
        }
        return 2;
    }
}

/*
 * Turns report values into display text. Every string goes through getResourceText, where a
 * caller-supplied map of replacement strings, keyed by resource entry name, takes precedence over
 * the bundled strings. The list builders return new lists whose positions carry meaning, and
 * getBodyTypeName indexes one with a position from ICERReportInfo. The description builders fill
 * placeholder tokens in a template with ranges taken from the first and last array elements.
 */
package com.galvilio.icerreport;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TextUtil {
    /**
     * Used on every lookup; if it is null, getResourceText throws.
     */
    private Context context;
    /**
     * Maps resource entry names to override text. It may be null, in which case every lookup falls
     * back to the bundled string.
     */
    private HashMap overrideStrings;

    public TextUtil(Context context, HashMap overrideStrings) {
        this.context = context;
        this.overrideStrings = overrideStrings;
    }

    /**
     * The order defines positions: index 0 is the athlete label and index 10 the thin label.
     * getBodyTypeName depends on this order, so inserting or reordering an entry shifts every
     * mapped type.
     */
    public List getBodyTypeNames() {
        ArrayList names = new ArrayList();
        names.add(this.getResourceText(R.string.report_body_type_athlete));
        names.add(this.getResourceText(R.string.report_body_type_slightly_obese));
        names.add(this.getResourceText(R.string.report_body_type_obesity));
        names.add(this.getResourceText(R.string.report_body_type_muscle));
        names.add(this.getResourceText(R.string.report_body_type_all_called));
        names.add(this.getResourceText(R.string.report_body_type_overweight));
        names.add(this.getResourceText(R.string.report_body_type_muscular_slim));
        names.add(this.getResourceText(R.string.report_body_type_slim));
        names.add(this.getResourceText(R.string.report_body_type_invisible_obesity));
        names.add(this.getResourceText(R.string.report_body_type_marasmus));
        names.add(this.getResourceText(R.string.report_body_type_thin));
        return names;
    }

    public String getBodyTypeName(int bodyType) {
        // If the position from ICERReportInfo falls outside 0 to 10, the list get throws
        // IndexOutOfBoundsException.
        int position = ICERReportInfo.getBodyTypePosition(bodyType);
        return (String) this.getBodyTypeNames().get(position);
    }

    public String formatNumber(double value) {
        // String.valueOf turns 12.0 into "12.0", which becomes "12", while 12.5 stays "12.5".
        // Exponent forms such as "1.0E10" do not end in ".0" and are returned unchanged.
        String source = String.valueOf(value);
        return !TextUtils.isEmpty(source) && source.endsWith(".0") ? source.substring(0, source.length() - 2) : source;
    }

    public List getEvaluateLevels() {
        ArrayList levels = new ArrayList();
        levels.add(this.getResourceText(R.string.report_evaluate_low));
        levels.add(this.getResourceText(R.string.report_evaluate_standard));
        levels.add(this.getResourceText(R.string.report_evaluate_excellent));
        return levels;
    }

    public List getLowNormalHighLabels() {
        ArrayList labels = new ArrayList();
        labels.add(this.getResourceText(R.string.report_evaluate_low_2));
        labels.add(this.getResourceText(R.string.report_evaluate_normal));
        labels.add(this.getResourceText(R.string.report_evaluate_high_2));
        return labels;
    }

    public String getGenderName(int gender) {
        // Only the exact code 23456 selects the female label; every other value, including 0,
        // yields the male label.
        return this.getResourceText(23456 == gender ? R.string.report_female : R.string.report_male);
    }

    /**
     * Index 2 holds the over-high label and index 3 the high label, and callers depend on these
     * positions.
     */
    public List getOverEvaluateLabels() {
        ArrayList labels = new ArrayList();
        labels.add(this.getResourceText(R.string.report_evaluate_low));
        labels.add(this.getResourceText(R.string.report_evaluate_standard));
        labels.add(this.getResourceText(R.string.report_evaluate_over_high));
        labels.add(this.getResourceText(R.string.report_evaluate_high));
        return labels;
    }

    public List getWeightEvaluateLabels() {
        ArrayList labels = new ArrayList();
        labels.add(this.getResourceText(R.string.report_evaluate_thin));
        labels.add(this.getResourceText(R.string.report_evaluate_standard));
        labels.add(this.getResourceText(R.string.report_evaluate_overweight));
        labels.add(this.getResourceText(R.string.report_evaluate_severely_overweight));
        return labels;
    }

    public String getSignSymbol(double value) {
        // Zero, negative zero and NaN fail both comparisons, so all of them return an empty
        // string.
        if (value > 0.0D) {
            return "+";
        } else {
            return value < 0.0D ? "-" : "";
        }
    }

    public String getSegmentalFatDescription(double[] values) {
        String template = this.getResourceText(R.string.report_segmental_fat_analysis_description);
        // If values is null or has fewer than two elements, the template comes back with its
        // placeholder still in place.
        if (values != null && values.length >= 2) {
            String percentUnit = this.getResourceText(R.string.report_unit_percent);
            // Only the first and last elements are used, and the casts truncate toward zero. For
            // example, {18.9, 25, 31.6} gives "18" + unit + "-" + "31" + unit.
            String range = (int) values[0] + percentUnit + "-" + (int) values[values.length - 1] + percentUnit;
            if (template.contains("xxxx")) {
                template = template.replace("xxxx", range);
            }
        }
        return template;
    }

    public String getMuscleBalanceDescription(double[] leftValues, double[] rightValues) {
        String template = this.getResourceText(R.string.report_muscle_balance_description);
        // Both arrays must qualify; if either is null or shorter than two, neither token is
        // replaced.
        if (leftValues != null && leftValues.length >= 2 && rightValues != null && rightValues.length >= 2) {
            String percentUnit = this.getResourceText(R.string.report_unit_percent);
            String leftText = (int) leftValues[0] + percentUnit + "-" + (int) leftValues[leftValues.length - 1] + percentUnit;
            String rightText = (int) rightValues[0] + percentUnit + "-" + (int) rightValues[rightValues.length - 1] + percentUnit;
            if (template.contains("xxxx")) {
                // xxxx is filled before yyyy, so the search for yyyy runs on the already filled
                // text.
                template = template.replace("xxxx", leftText);
            }

            if (template.contains("yyyy")) {
                template = template.replace("yyyy", rightText);
            }
        }

        return template;
    }

    public List getSuggestionDescriptions() {
        // Holds eleven entries, the same count as getBodyTypeNames. The "two" text appears at
        // indices 1 and 5 and the "seven" text at indices 9 and 10, so entries are positional
        // rather than distinct.
        ArrayList descriptions = new ArrayList();
        descriptions.add(this.getResourceText(R.string.report_analysis_suggest_description_nine));
        descriptions.add(this.getResourceText(R.string.report_analysis_suggest_description_two));
        descriptions.add(this.getResourceText(R.string.report_analysis_suggest_description_three));
        descriptions.add(this.getResourceText(R.string.report_analysis_suggest_description_six));
        descriptions.add(this.getResourceText(R.string.report_analysis_suggest_description_five));
        descriptions.add(this.getResourceText(R.string.report_analysis_suggest_description_two));
        descriptions.add(this.getResourceText(R.string.report_analysis_suggest_description_eight));
        descriptions.add(this.getResourceText(R.string.report_analysis_suggest_description_four));
        descriptions.add(this.getResourceText(R.string.report_analysis_suggest_description_one));
        descriptions.add(this.getResourceText(R.string.report_analysis_suggest_description_seven));
        descriptions.add(this.getResourceText(R.string.report_analysis_suggest_description_seven));
        return descriptions;
    }

    public String getResourceText(int resourceId) {
        // The entry name is the resource's short name and serves as the override key.
        // getResourceEntryName throws for an id that is not a resource.
        String resourceName = this.context.getResources().getResourceEntryName(resourceId);
        String overrideValue = "";
        if (!TextUtils.isEmpty(resourceName) && this.overrideStrings != null && this.overrideStrings.containsKey(resourceName)) {
            overrideValue = (String) this.overrideStrings.get(resourceName);
        }

        // An override that is absent, null or empty falls through to the bundled string, so an
        // empty override cannot blank out a label.
        if (!TextUtils.isEmpty(overrideValue)) {
            // Turns every literal backslash-n pair in an override into a real line break.
            if (overrideValue.contains("\\n")) {
                overrideValue = overrideValue.replace("\\n", "\n");
            }

            return overrideValue;
        } else {
            return this.context.getString(resourceId);
        }
    }

    public String getWeightUnit(int unitType) {
        String unitText = "";
        // Codes 0 to 3 select the kg, jin, lb and st:lb labels; any other code returns an empty
        // string.
        switch(unitType) {
            case 0:
                unitText = this.getResourceText(R.string.report_unit_kg);
                break;
            case 1:
                unitText = this.getResourceText(R.string.report_unit_jin);
                break;
            case 2:
                unitText = this.getResourceText(R.string.report_unit_lb);
                break;
            case 3:
                unitText = this.getResourceText(R.string.report_unit_st_lb);
        }

        return unitText;
    }
}

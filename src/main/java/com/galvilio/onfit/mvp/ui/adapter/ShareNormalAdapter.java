/*
 * Builds a side-by-side comparison list of two body measurements, with one row per metric. Each
 * element of the row list supplies only a type code. onBindViewHolder switches on that code and
 * reads the actual numbers from the two WeightInfo readings given to the constructor. For each row
 * it writes the first and second values and a label, sets an arrow from the signed change (second
 * minus first), and shows the unsigned size of that change. The theme colour, validity flags,
 * language code and electrode types are computed once in the constructor and reused on every bind;
 * several rows use the validity flag to show a mass instead of a percentage.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import app.compare.ElectrodeType;
import app.metrics.WeightFormatter;

import app.metrics.MeltaTo;
import app.metrics.MeltaToUtil;
import app.metrics.BodyStandards;
import app.metrics.BodyStatus;
import app.metrics.ElectrodeTypeResolver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.List;

public class ShareNormalAdapter extends RecyclerView.Adapter<ShareNormalAdapter.ViewHolder> {
    /**
     * Unit code passed unchanged to every weight formatter and to roundWeight, so all mass rows
     * follow one unit; the percentage, BMI, heart-rate, kcal and body-age rows ignore it.
     */
    private int unit;
    /**
     * First reading of the pair: every change on the page is computed as secondWeight minus
     * firstWeight, so a positive result means the value is higher in the second reading.
     */
    private WeightInfo firstWeight;
    private WeightInfo secondWeight;
    /**
     * Row descriptors only: each element is cast to WeightInfo and only its type code is read, so
     * the list decides which metrics appear and in what order, while the numbers always come from
     * firstWeight and secondWeight.
     */
    private List weightList;
    private Context context;
    private boolean firstValid;
    private boolean secondValid;
    /**
     * The constructor only ever assigns true here, and only when both readings pass
     * isValidMeasurement. Several rows use it to switch from a stored percentage to a computed
     * mass, or from a localized label to a fixed English one.
     */
    private boolean bothValid;
    /**
     * Theme colour resolved once in the constructor and applied to the difference text of every
     * row at bind time.
     */
    private int textColor;
    /**
     * Language code captured at construction and reused for electrode-type resolution and the body
     * index; the BSR row in case 7 instead reads the language again on each bind.
     */
    private String locale;
    /**
     * Electrode type resolved separately for each reading in the constructor; cases 25 and 26 pass
     * each reading its own type, so the two readings can be evaluated with different types.
     */
    private ElectrodeType firstMetrics;
    private ElectrodeType secondMetrics;
    /**
     * Supplies height and sex to the heart-index and body-index rows and is passed to every
     * BodyStatus mass calculation.
     */
    private User user;
    /**
     * Electrode data paired with secondWeight in the mass rows, just as firstElectrode is paired
     * with firstWeight.
     */
    private ElectrodeInfo secondElectrode;
    private ElectrodeInfo firstElectrode;

    /**
     * Stores both readings and the row list, then computes everything that does not depend on the
     * row: theme colour, validity of each reading, bothValid, language code and each reading's
     * electrode type. Both WeightInfo arguments are read in every bound row, so they must be
     * present.
     */
    public ShareNormalAdapter(Context context, List weightList, WeightInfo firstWeight, WeightInfo secondWeight, int unit, User user, ElectrodeInfo firstElectrode, ElectrodeInfo secondElectrode) {
        this.context = context;
        this.weightList = weightList;
        this.firstWeight = firstWeight;
        this.secondWeight = secondWeight;
        this.unit = unit;
        // MKHelper supplies a colour resource id that is resolved through the context's resources
        // here, so the lookup happens once instead of on every bind.
        this.textColor = context.getResources().getColor(MKHelper.getThemeColorRes());
        
        // 计算第一个体重数据的有效性
        firstValid = BodyStatus.isValidMeasurement(MKHelper.getLanguage(), firstWeight);
        
        // 计算第二个体重数据的有效性
        secondValid = BodyStatus.isValidMeasurement(MKHelper.getLanguage(), secondWeight);

        // Since bothValid is only set to true, it keeps its default false whenever either reading
        // fails the check.
        if (firstValid && secondValid) {
            bothValid = true;
        }

        locale = MKHelper.getLanguage();
        firstMetrics = ElectrodeTypeResolver.resolveElectrodeType(firstWeight, locale);
        secondMetrics = ElectrodeTypeResolver.resolveElectrodeType(secondWeight, locale);
        this.secondElectrode = secondElectrode;
        this.firstElectrode = firstElectrode;
        this.user = user;
    }

    /**
     * Fills one row from the type code of the list element at position. Each case follows the same
     * pattern: write the two values, set the label, call updateIndicator with the signed change,
     * then show the absolute change. The text therefore never carries a sign, and the direction is
     * shown only by the arrow. Codes with no case, such as 8, 17 or 20, skip the switch and leave
     * the recycled views with whatever the previous binding wrote.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        View itemView = holder.itemView;
        // This local context shadows the field; some cases below resolve strings through it and
        // others through this.context.
        Context context = itemView.getContext();
        // Set before the switch so every row, including codes with no case, gets the theme colour
        // on its difference text.
        holder.difference.setTextColor(textColor);
        WeightInfo item = (WeightInfo) weightList.get(position);
        // The type code is cast to int for the switch; only the listed codes write anything to the
        // row.
        switch ((int) item.getType()) {
            case 1:
                holder.firstValue.setText(WeightFormatter.formatValueWithUnit(firstWeight, unit, 1, true));
                holder.secondValue.setText(WeightFormatter.formatValueWithUnit(secondWeight, unit, 1, true));
                holder.label.setText(ViewHelper.getStringOrDefault("weight", this.context, R.string.weight));
                // The arrow follows the raw kilogram change, while formatDifference builds the
                // shown change from both readings with the same type code 1 used for the values.
                ViewHelper.updateIndicator(secondWeight.getWeight_kg() - firstWeight.getWeight_kg(), holder.arrow);
                holder.difference.setText(WeightFormatter.formatDifference(secondWeight, firstWeight, unit, 1, true));
                break;

            case 2:
                // Calculate BMI difference
                double bmiDifference;
                
                // Update UI
                holder.firstValue.setText(String.valueOf(NumberRounding.roundToOneDecimal(firstWeight.getBmi())));
                holder.secondValue.setText(String.valueOf(NumberRounding.roundToOneDecimal(secondWeight.getBmi())));
                holder.label.setText(ViewHelper.getStringOrDefault("bmi", this.context, R.string.bmi));
                bmiDifference = secondWeight.getBmi() - firstWeight.getBmi();
                ViewHelper.updateIndicator(bmiDifference, holder.arrow);
                // The arrow gets the signed raw BMI change and the text its rounded absolute
                // value, so a drop and a rise of the same size read the same.
                holder.difference.setText(String.valueOf(NumberRounding.roundToOneDecimal(Math.abs(bmiDifference))));
                break;

            case 3:
                // Calculate BFR difference
                double bfrDifference;
                
                holder.firstValue.setText(MeltaToUtil.formatPercent(firstWeight.getBfr()));
                holder.secondValue.setText(MeltaToUtil.formatPercent(secondWeight.getBfr()));
                holder.label.setText(ViewHelper.getStringOrDefault("bfr", this.context, R.string.bfr_st));
                // Each percentage is rounded before subtracting, so the change follows the rounded
                // readings rather than the raw ones, and the arrow receives that same rounded
                // change.
                bfrDifference = NumberRounding.roundToOneDecimal(secondWeight.getBfr()) - NumberRounding.roundToOneDecimal(firstWeight.getBfr());
                ViewHelper.updateIndicator(bfrDifference, holder.arrow);
                holder.difference.setText(String.valueOf(NumberRounding.roundToOneDecimal(Math.abs(bfrDifference))));
                break;

            case 4:
                // Calculate heart rate difference
                double heartRateDifference;
                
                // Get localized BPM string
                String bpmUnit = ViewHelper.getStringOrDefault("bpm", context, R.string.bpm);
                holder.firstValue.setText(firstWeight.getHr() + bpmUnit);
                holder.secondValue.setText(secondWeight.getHr() + bpmUnit);
                holder.label.setText(ViewHelper.getStringOrDefault("heart_rate", context, R.string.heart_rate));
                heartRateDifference = secondWeight.getHr() - firstWeight.getHr();
                ViewHelper.updateIndicator(heartRateDifference, holder.arrow);
                // The change is held as a double, so String.valueOf prints a decimal part:
                // readings of 72 and 77 produce the text 5.0.
                holder.difference.setText(String.valueOf(Math.abs(heartRateDifference)));
                break;

            case 5:
                // Calculate UVI difference
                double uviDifference;
                
    
                // Update UI
                holder.firstValue.setText(String.valueOf(NumberRounding.roundToOneDecimal(firstWeight.getUvi())));
                holder.secondValue.setText(String.valueOf(NumberRounding.roundToOneDecimal(secondWeight.getUvi())));
                // With both readings valid the label is a fixed English string instead of the
                // localized one; cases 13 and 18 make the same swap.
                holder.label.setText(bothValid ? "Visceral fat level" : ViewHelper.getStringOrDefault("uvi", this.context, R.string.uvi_str));
                uviDifference = secondWeight.getUvi() - firstWeight.getUvi();
                ViewHelper.updateIndicator(uviDifference, holder.arrow);
                holder.difference.setText(String.valueOf(NumberRounding.roundToOneDecimal(Math.abs(uviDifference))));
                break;

            case 6:
                // With both readings valid, water is shown as a mass computed by BodyStatus;
                // otherwise the stored getVwc percentage is shown.
                if (bothValid) {
                    // Get localized water content string
                    String waterLabel = ViewHelper.getStringOrDefault("water_content_key", context, R.string.water_content_key);
                    
                    // Calculate water content mass
                    double firstVwcMass = BodyStatus.getVwcMass(user, firstWeight, firstElectrode);
                    double secondVwcMass = BodyStatus.getVwcMass(user, secondWeight, secondElectrode);
                    
                    // Round to appropriate decimal places
                    firstVwcMass = MeltaToUtil.roundWeight(firstVwcMass, unit);
                    secondVwcMass = MeltaToUtil.roundWeight(secondVwcMass, unit);
                    
                    // Update UI with water content mass
                    holder.firstValue.setText(MeltaToUtil.formatWeightWithUnit(firstVwcMass, unit));
                    holder.secondValue.setText(MeltaToUtil.formatWeightWithUnit(secondVwcMass, unit));
                    
                    // Calculate and display difference
                    double vwcMassDifference = secondVwcMass - firstVwcMass;
                    ViewHelper.updateIndicator(vwcMassDifference, holder.arrow);
                    holder.difference.setText(MeltaToUtil.formatWeightWithUnit(Math.abs(vwcMassDifference), unit));
                    
                    // Update label
                    holder.label.setText(waterLabel);
                } else {
                    // Update UI with water content percentage

                    holder.firstValue.setText(MeltaToUtil.formatPercent(firstWeight.getVwc()));
                    holder.secondValue.setText(MeltaToUtil.formatPercent(secondWeight.getVwc()));
                    holder.label.setText(ViewHelper.getStringOrDefault("vwc", this.context, R.string.vwc_st));
                    
                    // Calculate and display difference

                    double vwcDifference = secondWeight.getVwc() - firstWeight.getVwc();
                    ViewHelper.updateIndicator(vwcDifference, holder.arrow);
                    holder.difference.setText(String.valueOf(NumberRounding.roundToOneDecimal(Math.abs(vwcDifference))));
                }
                break;

            case 7:

                double firstRomMass = BodyStatus.getRosmMass(user, firstWeight, firstElectrode);
                double secondRomMass = BodyStatus.getRosmMass(user, secondWeight, secondElectrode);
                // contains("ko") matches any language code holding those two letters; such
                // languages always get the mass view, and other languages get it only when both
                // readings are valid.
                if ((MKHelper.getLanguage().contains("ko") || bothValid)) {
                    // Get localized BSR string
                    String rosmLabel = ViewHelper.getStringOrDefault("bsr_kg", context, R.string.bsr_kg);
                    
                    // Update UI with BSR mass
                    holder.firstValue.setText(WeightFormatter.formatWeightValue(firstRomMass, 2, unit));
                    holder.secondValue.setText(WeightFormatter.formatWeightValue(secondRomMass, 2, unit));
                    holder.label.setText(rosmLabel);
                    
                    // Calculate and display difference
                    double romMassDifference = secondRomMass - firstRomMass;
                    ViewHelper.updateIndicator(romMassDifference, holder.arrow);
                    holder.difference.setText(WeightFormatter.formatWeightValue(Math.abs(romMassDifference), 2, unit));

                } else {
                    // Update UI with BSR percentage

                    holder.firstValue.setText(MeltaToUtil.formatPercent(firstWeight.getRosm()));
                    holder.secondValue.setText(MeltaToUtil.formatPercent(secondWeight.getRosm()));
                    holder.label.setText(ViewHelper.getStringOrDefault("bsr", this.context, R.string.bsr));
                    // The percent branch subtracts raw getRosm values and rounds only the absolute
                    // result.
                    double rosmDifference = secondWeight.getRosm() - firstWeight.getRosm();
                    ViewHelper.updateIndicator(rosmDifference, holder.arrow);
                    holder.difference.setText(String.valueOf(NumberRounding.roundToOneDecimal(Math.abs(rosmDifference))));
                }

                break;

            case 9:
                // Calculate body mass difference
                double bodyMassDifference;
                
                // Update UI
                holder.firstValue.setText(WeightFormatter.formatValueWithUnit(firstWeight, unit, 9, true));
                holder.secondValue.setText(WeightFormatter.formatValueWithUnit(secondWeight, unit, 9, true));
                holder.label.setText(ViewHelper.getStringOrDefault("bm", this.context, R.string.bm));
                bodyMassDifference = secondWeight.getBm() - firstWeight.getBm();
                ViewHelper.updateIndicator(bodyMassDifference, holder.arrow);
                holder.difference.setText(WeightFormatter.formatDifference(secondWeight, firstWeight, unit, 9, true));
                break;


            case 10:
                // Check if both weights are valid
                if (bothValid) {
                    // Calculate protein mass
                    double firstProteinMass = BodyStatus.getPpMass(user, firstWeight, firstElectrode);
                    double secondProteinMass = BodyStatus.getPpMass(user, secondWeight, secondElectrode);
                    
                    // Round to appropriate decimal places
                    firstProteinMass = MeltaToUtil.roundWeight(firstProteinMass, unit);
                    secondProteinMass = MeltaToUtil.roundWeight(secondProteinMass, unit);
                    
                    // Calculate and display difference
                    double proteinMassDifference = secondProteinMass - firstProteinMass;
                    ViewHelper.updateIndicator(proteinMassDifference, holder.arrow);
                    
                    // Update UI
                    holder.firstValue.setText(MeltaToUtil.formatWeightWithUnit(firstProteinMass, unit));
                    holder.secondValue.setText(MeltaToUtil.formatWeightWithUnit(secondProteinMass, unit));
                    // The fixed English label is used only in the valid branch; the percentage
                    // branch below uses a localized string.
                    holder.label.setText("Protein");
                    holder.difference.setText(MeltaToUtil.formatWeightWithUnit(Math.abs(proteinMassDifference), unit));
                } else {
                    // Display protein percentage

                    holder.firstValue.setText(MeltaToUtil.formatPercent(firstWeight.getPp()));
                    holder.secondValue.setText(MeltaToUtil.formatPercent(secondWeight.getPp()));
                    holder.label.setText(ViewHelper.getStringOrDefault("pp_mass", this.context, R.string.pp_mass));
                    double proteinPercentageDifference = secondWeight.getPp() - firstWeight.getPp();
                    ViewHelper.updateIndicator(proteinPercentageDifference, holder.arrow);
                    holder.difference.setText(String.valueOf(NumberRounding.roundToOneDecimal(Math.abs(proteinPercentageDifference))));
                }
                break;

            case 11:
                // Get BMR values
                float firstBmr = firstWeight.getBmr();
                float secondBmr = secondWeight.getBmr();
                
                // Update UI
                holder.firstValue.setText((int) firstBmr + " kcal");
                holder.secondValue.setText((int) secondBmr + " kcal");
                holder.label.setText(ViewHelper.getStringOrDefault("bmr", this.context, R.string.bmr));
                
                // Calculate and display difference
                double bmrDifference = secondBmr - firstBmr;
                ViewHelper.updateIndicator(bmrDifference, holder.arrow);
                // The change is truncated after subtracting the float values. For example, 1523.8
                // and 1530.2 differ by about 6.4, shown as 6 kcal, even though the two shown
                // integers, 1530 and 1523, differ by 7.
                int bmrDifferenceInt = (int) Math.abs(bmrDifference);
                holder.difference.setText(String.valueOf(bmrDifferenceInt).concat(" kcal"));
                break;

            case 12:
                // Get body age values
                float firstBodyAge = firstWeight.getBodyage();
                float secondBodyAge = secondWeight.getBodyage();

                // Update UI
                holder.firstValue.setText(String.valueOf((int) firstBodyAge));
                holder.secondValue.setText(String.valueOf((int) secondBodyAge));
                holder.label.setText(ViewHelper.getStringOrDefault("bodyAge", this.context, R.string.bodyAge));

                // Calculate and display difference
                double bodyAgeDifference = secondBodyAge - firstBodyAge;
                ViewHelper.updateIndicator(bodyAgeDifference, holder.arrow);
                int bodyAgeDifferenceInt = (int) Math.abs(bodyAgeDifference);
                holder.difference.setText(String.valueOf(bodyAgeDifferenceInt));
                break;

            case 13:
                // Update label based on validity
                holder.label.setText(bothValid ? "Fat weight" : ViewHelper.getStringOrDefault("fat_mass_key", context, R.string.fat_mass_key));

                // Calculate body fat mass
                double firstBodyFatMass = firstWeight.getWeight_kg() * firstWeight.getBfr() / 100.0;
                double secondBodyFatMass = secondWeight.getWeight_kg() * secondWeight.getBfr() / 100.0;

                // Update UI
                holder.firstValue.setText(WeightFormatter.formatWeightValue(firstBodyFatMass, 2, unit));
                holder.secondValue.setText(WeightFormatter.formatWeightValue(secondBodyFatMass, 2, unit));

                // Calculate and display difference
                double bodyFatMassDifference = NumberRounding.roundToTwoDecimals(secondBodyFatMass) - NumberRounding.roundToTwoDecimals(firstBodyFatMass);
                ViewHelper.updateIndicator(bodyFatMassDifference, holder.arrow);
                holder.difference.setText(WeightFormatter.formatWeightValue(Math.abs(bodyFatMassDifference), 2, unit));
                break;


            // Unlike case 6, this row always shows water as a mass, ignores bothValid and skips
            // roundWeight, so the change uses the unrounded masses.
            case 14:
                // Get localized water content string
                String bodyWaterLabel = ViewHelper.getStringOrDefault("water_content_key", context, R.string.water_content_key);
                
                // Calculate water content mass
                double highlightVwcMass = BodyStatus.getVwcMass(user, firstWeight, firstElectrode);
                double regularVwcMass = BodyStatus.getVwcMass(user, secondWeight, secondElectrode);
                
                // Update UI
                holder.firstValue.setText(MeltaToUtil.formatWeightWithUnit(highlightVwcMass, unit));
                holder.secondValue.setText(MeltaToUtil.formatWeightWithUnit(regularVwcMass, unit));
                
                // Calculate and display difference
                double bodyVwcDifference = regularVwcMass - highlightVwcMass;
                ViewHelper.updateIndicator(bodyVwcDifference, holder.arrow);
                holder.difference.setText(MeltaToUtil.formatWeightWithUnit(Math.abs(bodyVwcDifference), unit));
                
                // Update label
                holder.label.setText(bodyWaterLabel);
                break;

            case 21:
                // Calculate heart index values
                double firstHeartIndex = BodyStandards.computeMetabolicScore(firstWeight.getHr(), user.getHeight(), firstWeight.getWeight_kg());
                double secondHeartIndex = BodyStandards.computeMetabolicScore(secondWeight.getHr(), user.getHeight(), secondWeight.getWeight_kg());
                
                // Update UI
                holder.firstValue.setText(firstHeartIndex + " L/Min/M\u00b2");
                holder.secondValue.setText(secondHeartIndex + " L/Min/M\u00b2");
                holder.label.setText(ViewHelper.getStringOrDefault("heart_index", context, R.string.heart_index));

                // Calculate and display difference
                double heartIndexDifference = secondHeartIndex - firstHeartIndex;
                ViewHelper.updateIndicator(heartIndexDifference, holder.arrow);
                holder.difference.setText(String.valueOf(NumberRounding.roundToOneDecimal(Math.abs(heartIndexDifference))));
                break;

            case 15:

                // Subcutaneous fat percentages are formatted by formatPercent; the raw difference
                // is rounded only after taking its absolute value.
                holder.firstValue.setText(MeltaToUtil.formatPercent(firstWeight.getSfr()));
                holder.secondValue.setText(MeltaToUtil.formatPercent(secondWeight.getSfr()));
                holder.label.setText(ViewHelper.getStringOrDefault("subcutaneous_fat", this.context, R.string.subcutaneous_fat));

                double sfrDifference = secondWeight.getSfr()  - firstWeight.getSfr() ;
                ViewHelper.updateIndicator(sfrDifference, holder.arrow);
                holder.difference.setText(String.valueOf(NumberRounding.roundToOneDecimal(Math.abs(sfrDifference))));
                break;

            case 16:
                // Calculate protein mass
                double highlightProteinMass = BodyStatus.getPpMass(user, firstWeight, firstElectrode);
                double regularProteinMass = BodyStatus.getPpMass(user, secondWeight, secondElectrode);
                
                // Update UI
                holder.firstValue.setText(MeltaToUtil.formatWeightWithUnit(highlightProteinMass, unit));
                holder.secondValue.setText(MeltaToUtil.formatWeightWithUnit(regularProteinMass, unit));
                
                // Calculate and display difference
                double proteinDifference = regularProteinMass - highlightProteinMass;
                ViewHelper.updateIndicator(proteinDifference, holder.arrow);
                
                // Update label
                String bodyPpLabel = ViewHelper.getStringOrDefault("protein_content", context, R.string.protein_content_key);
                holder.label.setText(bodyPpLabel);
                holder.difference.setText(MeltaToUtil.formatWeightWithUnit(Math.abs(proteinDifference), unit));
                break;

            case 19:
                // Check if both weights are valid
                if (bothValid) {
                    // Calculate muscle mass
                    double firstRiboblique = BodyStatus.getRomMass(user, firstWeight, firstElectrode);
                    double secondRiboblique = BodyStatus.getRomMass(user, secondWeight, secondElectrode);
                    
                    // Update UI with muscle mass
                    holder.firstValue.setText(MeltaToUtil.formatWeightWithUnit(firstRiboblique, unit));
                    holder.secondValue.setText(MeltaToUtil.formatWeightWithUnit(secondRiboblique, unit));
                    holder.label.setText("Muscle Weight");
                    
                    // Calculate and display difference
                    double roundedFirstRiboblique = NumberRounding.roundToOneDecimal(firstRiboblique);
                    double roundedSecondRiboblique = NumberRounding.roundToOneDecimal(secondRiboblique);
                    double riboblideDifference = roundedSecondRiboblique - roundedFirstRiboblique;
                    ViewHelper.updateIndicator(riboblideDifference, holder.arrow);
                    holder.difference.setText(MeltaToUtil.formatWeightWithUnit(Math.abs(riboblideDifference), unit));
                } else {
                    // Calculate muscle values from weight and muscle rate
                    double romFirst = MeltaTo.percentOf(firstWeight.getWeight_kg(), firstWeight.getRom());
                    double romSecond = MeltaTo.percentOf(secondWeight.getWeight_kg(), secondWeight.getRom());
                    
                    // Update UI with muscle values
                    holder.firstValue.setText(WeightFormatter.formatValueWithUnit(firstWeight, unit, 19, true));
                    holder.secondValue.setText(WeightFormatter.formatValueWithUnit(secondWeight, unit, 19, true));
                    holder.label.setText(ViewHelper.getStringOrDefault("rom_mass", this.context, R.string.rom_mass));
                    
                    // Calculate and display difference
                    ViewHelper.updateIndicator(romSecond - romFirst, holder.arrow);
                    holder.difference.setText(WeightFormatter.formatDifference(secondWeight, firstWeight, unit, 19, true));
                }
                break;

            case 18:
                // Calculate body index values
                double firstBodyIndex = MeltaTo.calcBodyIndex(firstWeight, user.getHeight(), user.getSex(), locale);
                double secondBodyIndex = MeltaTo.calcBodyIndex(secondWeight, user.getHeight(), user.getSex(), locale);
                
                // Update label based on validity
                holder.label.setText(bothValid ? "Obesity level B" : ViewHelper.getStringOrDefault("shape_key", context, R.string.shape_key));
                

                
                // Update UI
                holder.firstValue.setText(NumberRounding.roundToOneDecimal(firstBodyIndex) + "%");
                holder.secondValue.setText(NumberRounding.roundToOneDecimal(secondBodyIndex) + "%");

                // Calculate and display difference
                double bodyIndexDifference = NumberRounding.roundToOneDecimal(secondBodyIndex) 
                    - NumberRounding.roundToOneDecimal(firstBodyIndex);
                ViewHelper.updateIndicator(bodyIndexDifference, holder.arrow);
                holder.difference.setText(NumberRounding.roundToOneDecimal(Math.abs(bodyIndexDifference)) + "%");
                break;

            case 25:

                // Uses the electrode types resolved in the constructor, each reading with its own
                // type.
                double diffKey = BodyStatus.getMetricByType(user, firstWeight, firstMetrics);
                double diffKey2 = BodyStatus.getMetricByType(user, secondWeight, secondMetrics);

                // Get localized label
                String elementTitle = ViewHelper.getStringOrDefault("key_ele_mt_name", context, R.string.key_ele_mt_name);
                holder.label.setText(elementTitle);

                // Update UI
                holder.firstValue.setText(MeltaToUtil.formatWeightTwoDecimals(diffKey, unit));
                holder.secondValue.setText(MeltaToUtil.formatWeightTwoDecimals(diffKey2, unit));

                // Calculate and display difference
                double elementDifference = NumberRounding.roundToTwoDecimals(diffKey2) - NumberRounding.roundToTwoDecimals(diffKey);
                ViewHelper.updateIndicator(elementDifference, holder.arrow);
                holder.difference.setText(MeltaToUtil.formatWeightTwoDecimals(Math.abs(elementDifference), unit));

                break;

            case 26:
                // Get localized WHR label
                String feature = ViewHelper.getStringOrDefault("key_ele_whr_name", context, R.string.key_ele_whr_name);
                holder.label.setText(feature);

                // Calculate alternative metrics
                double diffKey1 = BodyStatus.getAltMetricByType(user, firstWeight, firstMetrics);
                double diffKey22 = BodyStatus.getAltMetricByType(user, secondWeight, secondMetrics);

                // Update UI
                holder.firstValue.setText("" + NumberRounding.roundToTwoDecimals(diffKey1));
                holder.secondValue.setText("" + NumberRounding.roundToTwoDecimals(diffKey22));

                // Calculate and display difference
                double heatDifference = NumberRounding.roundToTwoDecimals(diffKey22) - NumberRounding.roundToTwoDecimals(diffKey1);
                ViewHelper.updateIndicator(heatDifference, holder.arrow);
                holder.difference.setText(String.valueOf(NumberRounding.roundToTwoDecimals(Math.abs(heatDifference))));
                break;


        }
    }

    /**
     * Inflates with the constructor's context; attachToRoot is false because RecyclerView attaches
     * the row itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_share_content_new, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * One row per element of weightList, whatever its type code; codes with no case still occupy a
     * row.
     */
    @Override
    public int getItemCount() {
        return weightList.size();
    }


    /**
     * Holds the five views of one row; every case in onBindViewHolder writes all five of them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView label;
        private AppCompatImageView arrow;
        private AppCompatTextView difference;
        private AppCompatTextView firstValue;
        private AppCompatTextView secondValue;

        public ViewHolder(View itemView) {
            super(itemView);

            firstValue = (AppCompatTextView) itemView.findViewById(R.id.tv_first_value);
            label = (AppCompatTextView) itemView.findViewById(R.id.tv_label);
            difference = (AppCompatTextView) itemView.findViewById(R.id.tv_difference);
            arrow = (AppCompatImageView) itemView.findViewById(R.id.iv_arrow);
            secondValue = (AppCompatTextView) itemView.findViewById(R.id.tv_second_value);
        }
    }

}

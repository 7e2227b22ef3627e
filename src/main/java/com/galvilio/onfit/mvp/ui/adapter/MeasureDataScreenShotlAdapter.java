/*
 * Fills a screenshot list of body-composition rows, one per item, where each item's type number
 * picks which metric of one stored measurement to show. The constructor reads the device model,
 * weight unit, theme colour, region code and standard type once. onBindViewHolder then sets a
 * title, a formatted value and a status text for each row. For most metrics the status comes from
 * a BodyStatus text method when the model is ELE_US or T9_US, and otherwise from BodyStandards
 * ranges passed to a classify method. Items supply only the type; the measured values come from
 * the weightInfo field.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import app.compare.ElectrodeType;
import app.metrics.WeightFormatter;

import app.metrics.MeltaTo;
import app.metrics.MeltaToUtil;
import app.metrics.BodyStandards;
import app.metrics.BodyStatus;
import app.metrics.DateUtils;
import app.metrics.ElectrodeTypeResolver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.List;

public class MeasureDataScreenShotlAdapter extends RecyclerView.Adapter<MeasureDataScreenShotlAdapter.ViewHolder> {


    private Context context;

    /**
     * Raw list whose elements are cast to WeightInfo in onBindViewHolder, so an element of another
     * class throws ClassCastException there; only each element's type is read, and the list size
     * is the row count.
     */
    private List items;
    /**
     * The measurement that each row displays, whichever item the row is bound for.
     */
    private WeightInfo weightInfo;
    /**
     * Passed only to the BodyStatus water, rosm and rom mass calculations and to the rosm validity
     * check in case 7.
     */
    private ElectrodeInfo electrodeInfo;

    /**
     * Resolved once from weightInfo and the language; equality with ELE_US or T9_US switches most
     * rows to BodyStatus status texts.
     */
    private ElectrodeType deviceModel;
    private int weightUnit;
    private int textColor;
    private String regionCode;
    private int sexCode;

    private User user;

    private AccountInfo accountInfo;


    /**
     * Set when BodyStatus.isBodyAdcValid accepts the measurement without electrode info; it swaps
     * several titles for fixed English labels, turns some values into masses and is forwarded to
     * some classify calls.
     */
    private boolean useSpecialLabels;


    public MeasureDataScreenShotlAdapter(Context context, List items, AccountInfo accountInfo, User user, WeightInfo weightInfo, ElectrodeInfo electrodeInfo) {
        this.context = context;
        this.items = items;
        this.weightInfo = weightInfo;
        this.accountInfo = accountInfo;
        this.electrodeInfo = electrodeInfo;
        this.user = user;
        this.deviceModel = ElectrodeTypeResolver.resolveElectrodeType(weightInfo, MKHelper.getLanguage());
        // The unit is read once here, but cases 6, 9, 14, 16 and 19 read
        // accountInfo.getWeight_unit() again on each bind.
        this.weightUnit = accountInfo.getWeight_unit();
        this.textColor = context.getResources().getColor(MKHelper.getThemeColorRes());
        // The check is given null for electrode info, while case 7 repeats it with electrodeInfo,
        // so this flag and that check are computed from different inputs.
        useSpecialLabels = BodyStatus.isBodyAdcValid(MKHelper.getLanguage(), weightInfo, null);
        this.regionCode = MKHelper.getLanguage();
        // sexCode is read once; several cases call MKHelper.getCalStandardWtType() again on each
        // bind, so a change after construction reaches those calls but not sexCode.
        this.sexCode = MKHelper.getCalStandardWtType();


    }


    /**
     * Reads the item's type, then fills the holder's three views from weightInfo. A type with no
     * case, such as 8 or 20, gets only the value colour, so a recycled holder keeps its previous
     * title, value and status.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    /*
    1--weight
    2--bmi
    3--bfr
    4--HR
    5--uvi
    6--vwc
    7--rosm
    9--bm
    10--pp
    11--bmr
    12--bodyage
    13--fat mass
    14--body water
    15--sfr
    16--protein mass
    18--shape
    19--rom mass
    21 heart index
    26 腰臀比
    */
        int weightInfoType = (int) ((WeightInfo) items.get(position)).getType();
        holder.valueView.setTextColor(textColor);
        switch (weightInfoType) {
            case 1: {

                holder.titleView.setText(ViewHelper.getStringOrDefault("weight", context, R.string.weight));
                String weightVal = WeightFormatter.formatWeightLabel(weightInfo, weightUnit, 1);
                holder.valueView.setText(weightVal);
                // US models get status text from BodyStatus, with weight_kg passed in both the
                // weight and the value positions; other models classify weight against ideal
                // weight ranges for the standard type.
                if (ElectrodeType.ELE_US.equals(deviceModel) || ElectrodeType.T9_US.equals(deviceModel)) {
                    String statusText1 = BodyStatus.getStatusText1(weightInfo.getWeight_kg(), user, weightInfo.getWeight_kg(), context, deviceModel);
                    holder.rangeView.setText(statusText1);

                } else {
                    double[] idealWeightRanges = BodyStandards.getIdealWeightRanges(sexCode, weightInfo.getWeight_kg(), user, deviceModel);
                    String classifyBmi = BodyStandards.classifyBmi(sexCode, idealWeightRanges, weightInfo.getWeight_kg(), context);
                    holder.rangeView.setText(classifyBmi);

                }

            }
            break;

            case 2: {
                holder.titleView.setText(ViewHelper.getStringOrDefault("bmi", context, R.string.bmi));

                // A BMI of zero or less counts as missing, and both the value and the status show
                // a dash pair.
                if (weightInfo.getBmi() > 0) {
                    holder.valueView.setText(String.valueOf(NumberRounding.roundToOneDecimal(weightInfo.getBmi())));
                    if (ElectrodeType.ELE_US.equals(deviceModel) || ElectrodeType.T9_US.equals(deviceModel)) {
                        String statusText2 = BodyStatus.getStatusText2(weightInfo.getWeight_kg(), user, weightInfo.getBmi(), context, deviceModel);
                        holder.rangeView.setText(statusText2);

                    } else {

                        // The ranges depend on region and model, and the classifier also receives
                        // useSpecialLabels.
                        double[] bmiRangesByLocale = BodyStandards.getBmiRangesByLocale(regionCode, deviceModel);
                        String bmiRange = BodyStandards.classifyBmiLabel(sexCode, bmiRangesByLocale, weightInfo.getBmi(), context, useSpecialLabels);
                        holder.rangeView.setText(bmiRange);
                    }
                } else {
                    holder.valueView.setText("- -");
                    holder.rangeView.setText("- -");
                }

            }
            break;
            case 3: {

                holder.titleView.setText(ViewHelper.getStringOrDefault("bfr", context, R.string.bfr));


                // As with BMI, a body-fat value of zero or less shows dashes in place of a value
                // and status.
                if (weightInfo.getBfr() > 0) {
                    holder.valueView.setText(MeltaToUtil.formatPercent(weightInfo.getBfr()));
                    if (ElectrodeType.ELE_US.equals(deviceModel) || ElectrodeType.T9_US.equals(deviceModel)) {
                        String statusText3 = BodyStatus.getStatusText3(weightInfo.getWeight_kg(), user, weightInfo.getBfr(), context, deviceModel);
                        holder.rangeView.setText(statusText3);
                    } else {

                        double[] fatRanges = BodyStandards.getFatRanges(sexCode, user, deviceModel);
                        String classifyFat = BodyStandards.classifyFat(sexCode, fatRanges, weightInfo.getBfr(), context);
                        holder.rangeView.setText(classifyFat);
                    }
                } else {
                    holder.valueView.setText("- -");
                    holder.rangeView.setText("- -");
                }

            }
            break;

            case 4: {


                holder.titleView.setText(ViewHelper.getStringOrDefault("heart_rate", context, R.string.heart_rate));
                // Comparisons are strict and run from hrRange[3] down, so a rate exactly equal to
                // hrRange[3] fails the first test and is labelled by the next one; the array needs
                // at least four entries.
                double[] hrRange = MeltaToUtil.getScoreBoundaries();
                holder.valueView.setText(String.valueOf(weightInfo.getHr()));
                if (weightInfo.getHr() > hrRange[3]) {
                    holder.rangeView.setText(ViewHelper.getStringOrDefault("high", context, R.string.high));
                } else if (weightInfo.getHr() > hrRange[2]) {
                    holder.rangeView.setText(ViewHelper.getStringOrDefault("over_high", context, R.string.over_high));
                } else if (weightInfo.getHr() > hrRange[1]) {
                    holder.rangeView.setText(ViewHelper.getStringOrDefault("standard", context, R.string.standard));
                } else if (weightInfo.getHr() > hrRange[0]) {
                    holder.rangeView.setText(ViewHelper.getStringOrDefault("low", context, R.string.low));
                } else {

                    holder.rangeView.setText(ViewHelper.getStringOrDefault("insufficient", context, R.string.insufficient));
                }
            }
            break;
            case 5: {


                holder.titleView.setText(useSpecialLabels ? "Visceral fat level" : ViewHelper.getStringOrDefault("uvi", context, R.string.uvi));
                // Unlike BMI and body fat, uvi has no zero check, so a zero value is shown and
                // classified.
                holder.valueView.setText(String.valueOf(NumberRounding.roundToOneDecimal(weightInfo.getUvi())));

                if (ElectrodeType.ELE_US.equals(deviceModel) || ElectrodeType.T9_US.equals(deviceModel)) {
                    String statusText5 = BodyStatus.getStatusText5(weightInfo.getWeight_kg(), user, weightInfo.getUvi(), context, deviceModel);
                    holder.rangeView.setText(statusText5);
                } else {
                    double[] uviRanges = BodyStandards.getDefaultRanges(sexCode, deviceModel);
                    String classifyForGroup = BodyStandards.classifyForGroup(sexCode, uviRanges, weightInfo.getUvi(), context);
                    holder.rangeView.setText(classifyForGroup);
                }


            }
            break;
            case 6: {

                String title = useSpecialLabels ? ViewHelper.getStringOrDefault("water_content_key", context, R.string.water_content_key) : ViewHelper.getStringOrDefault("vwc", context, R.string.vwc);
                // waterPercent is the percentage that gets classified. It starts as the raw vwc
                // percentage.
                double waterPercent = weightInfo.getVwc();
                String valueText = MeltaToUtil.formatPercent(weightInfo.getVwc());
                if (useSpecialLabels) {
                    // With useSpecialLabels both the shown value and waterPercent switch from the
                    // raw vwc percentage to the BodyStatus water mass.
                    double vwcMass = BodyStatus.getVwcMass(user, weightInfo, electrodeInfo);
                    valueText = MeltaToUtil.formatWeightWithUnit(vwcMass, accountInfo.getWeight_unit());
                    // The mass is turned back into a share of body weight for classification, e.g.
                    // 44 kg at 80 kg gives 44 / 80 * 100 = 55 percent.
                    waterPercent = vwcMass / weightInfo.getWeight_kg() * 100;
                }
                holder.titleView.setText(title);
                holder.valueView.setText(valueText);

                // Case 6 has no US branch; every model is classified by these ranges.
                double[] waterRanges = (BodyStandards.getAdolescentRange(weightInfo.getWeight_kg(), MKHelper.getCalStandardWtType(), user, deviceModel));
                String waterStatusText = BodyStandards.classifyByThresholdsLoose(waterRanges, waterPercent, context, useSpecialLabels);
                holder.rangeView.setText(waterStatusText);


            }
            break;
            case 7: {


                String rom = ViewHelper.getStringOrDefault("bsr", context, R.string.bsr);
                double rosm = weightInfo.getRosm();
                // value handed to the US status text: the mass when shown in kg, otherwise the percentage
                double statusValue = rosm;

                // A region code containing "ko", or a measurement accepted together with
                // electrodeInfo, shows rosm as a mass; rosm is then rewritten as that mass's
                // percentage of body weight and statusValue keeps the mass.
                if (this.regionCode.contains("ko") || BodyStatus.isBodyAdcValid(regionCode, weightInfo, electrodeInfo)) {
                    rom = ViewHelper.getStringOrDefault("key_rosm_kg", context, R.string.key_rosm_kg);
                    double vMass = BodyStatus.getRosmMass(user, weightInfo, electrodeInfo);
                    holder.valueView.setText(WeightFormatter.formatWeightValue(vMass, 2, weightUnit));
                    // For example, 30 kg at 75 kg gives 30 / 75 * 100 = 40 percent.
                    rosm = vMass / weightInfo.getWeight_kg() * 100;
                    statusValue = vMass;
                } else {
                    holder.valueView.setText(MeltaToUtil.formatPercent(weightInfo.getRosm()));
                }
                // The title is set after the branch above because that branch may have replaced
                // rom.
                holder.titleView.setText(useSpecialLabels ? "Skeletal muscle weight" : rom);

                if (ElectrodeType.ELE_US.equals(deviceModel) || ElectrodeType.T9_US.equals(deviceModel)) {
                    String statusText23 = BodyStatus.getStatusText23(weightInfo.getWeight_kg(), user, statusValue, context, deviceModel);
                    holder.rangeView.setText(statusText23);
                } else {
                    double[] rosmRanges = (BodyStandards.getScaleRange(weightInfo.getWeight_kg(), MKHelper.getCalStandardWtType(), user, deviceModel));
                    // Non-US models compare a percentage here in both branches: the raw rosm, or
                    // the one derived from the mass.
                    String rosmStatusText = BodyStandards.classifyByThresholds(rosmRanges, rosm, context, useSpecialLabels);
                    holder.rangeView.setText(rosmStatusText);
                }


            }
            break;
            case 9: {


                holder.titleView.setText(ViewHelper.getStringOrDefault("bm", context, R.string.bm));
                // The shown text comes from the formatter given type 9 and the unit, while the
                // status is computed from the raw bm.
                holder.valueView.setText(WeightFormatter.formatWeightLabel(weightInfo, accountInfo.getWeight_unit(), 9));


                if (ElectrodeType.ELE_US.equals(deviceModel) || ElectrodeType.T9_US.equals(deviceModel)) {
                    String statusText9 = BodyStatus.getStatusText9(weightInfo.getWeight_kg(), user, weightInfo.getBm(), context, deviceModel);
                    holder.rangeView.setText(statusText9);
                } else {

                    double[] boneMassRanges = BodyStandards.getWaterRanges(sexCode, user, weightInfo.getWeight_kg(), deviceModel);
                    String boneMassStatusText = BodyStandards.classifyWithScale(sexCode, boneMassRanges, weightInfo.getBm(), context, deviceModel);
                    holder.rangeView.setText(boneMassStatusText);
                }

            }
            break;

            case 10: {


                holder.titleView.setText(ViewHelper.getStringOrDefault("pp_mass", context, R.string.pp_mass));
                holder.valueView.setText(MeltaToUtil.formatPercent(weightInfo.getPp()));

                // Protein percentage has no US branch, and both the ranges and classifyProtein use
                // the standard type read on this bind rather than sexCode.
                double[] proteinRanges = (BodyStandards.getProteinRange(weightInfo.getWeight_kg(), MKHelper.getCalStandardWtType(), user, deviceModel));
                String proteinStatusText = BodyStandards.classifyProtein(MKHelper.getCalStandardWtType(), proteinRanges, weightInfo.getPp(), context, deviceModel);
                holder.rangeView.setText(proteinStatusText);


            }
            break;

            case 11: {


                holder.titleView.setText(ViewHelper.getStringOrDefault("bmr", context, R.string.bmr));

                // Math.abs and the int cast drop the sign and truncate toward zero, e.g. -1520.8
                // shows as 1520; the classifier below still receives the signed, unrounded bmr.
                int bmr = (int) Math.abs(weightInfo.getBmr());
                holder.valueView.setText(String.valueOf(bmr));


                double[] bmrRanges = BodyStandards.getBmrRange(sexCode, user, weightInfo.getWeight_kg(), deviceModel);
                String bmrStatusText = BodyStandards.classifyBmr(sexCode, bmrRanges, weightInfo.getBmr(), context, deviceModel);
                holder.rangeView.setText(bmrStatusText);

            }
            break;

            case 12: {

                holder.titleView.setText(ViewHelper.getStringOrDefault("bodyAge", context, R.string.bodyAge));


                // Body age is derived from the birthday and the measured bodyage and truncated to
                // an int.
                int bodyage = DateUtils.toIntTruncated(user.getBirthday(), weightInfo.getBodyage());
                holder.valueView.setText(String.valueOf(bodyage));


                int userAge = DateUtils.calculateAge(user.getBirthday());
                // Only a body age above the calendar age is over_high; an equal or lower one, e.g.
                // 35 against 35, counts as excellent.
                if (bodyage > userAge) {
                    holder.rangeView.setText(ViewHelper.getStringOrDefault("over_high", context, R.string.over_high));

                } else {

                    holder.rangeView.setText(ViewHelper.getStringOrDefault("excellent", context, R.string.excellent));

                }
            }
            break;

            case 13: {


                holder.titleView.setText(useSpecialLabels ? "Fat weight" : ViewHelper.getStringOrDefault("fat_mass_key", context, R.string.fat_mass_key));
                // Fat mass is body-fat percent times weight, e.g. 25 percent at 80 kg gives 20 kg;
                // US models classify this mass, other models the percentage.
                double fatMassKg = weightInfo.getBfr() * weightInfo.getWeight_kg() / 100;
                holder.valueView.setText(MeltaToUtil.formatWeightTwoDecimals(fatMassKg, weightUnit));
                if (ElectrodeType.ELE_US.equals(deviceModel) || ElectrodeType.T9_US.equals(deviceModel)) {
                    String percentStatusText3 = BodyStatus.getPercentStatusText3(weightInfo.getWeight_kg(), user, fatMassKg, context, deviceModel);
                    holder.rangeView.setText(percentStatusText3);
                } else {


                    double[] fatRanges = BodyStandards.getFatRanges(sexCode, user, deviceModel);
                    String fatStatusText = BodyStandards.classifyFat(sexCode, fatRanges, weightInfo.getBfr(), context);
                    holder.rangeView.setText(fatStatusText);
                }

            }
            break;
            case 14: {


                // Mass from the vwc percentage, e.g. 55 percent of 80 kg gives 44 kg; with
                // useSpecialLabels the BodyStatus water mass replaces it.
                double waterMassKg = weightInfo.getVwc() * weightInfo.getWeight_kg() / 100;
                double mass = useSpecialLabels ? BodyStatus.getVwcMass(user, weightInfo, electrodeInfo) : waterMassKg;

                holder.titleView.setText(useSpecialLabels ? "Body water" : ViewHelper.getStringOrDefault("water_content_key", context, R.string.water_content_key));
                holder.valueView.setText(MeltaToUtil.formatWeightWithUnit(mass, accountInfo.getWeight_unit()));


                if (ElectrodeType.ELE_US.equals(deviceModel) || ElectrodeType.T9_US.equals(deviceModel)) {
                    String statusText14m = BodyStatus.getStatusText14(weightInfo.getWeight_kg(), user, mass, context, deviceModel);
                    holder.rangeView.setText(statusText14m);
                } else {
                    double[] waterRanges = (BodyStandards.getAdolescentRange(weightInfo.getWeight_kg(), MKHelper.getCalStandardWtType(), user, deviceModel));
                    // Unlike case 6, these ranges receive the mass itself rather than a
                    // percentage.
                    String waterMassStatusText = BodyStandards.classifyByThresholdsLoose(waterRanges, mass, context, useSpecialLabels);

                    holder.rangeView.setText(waterMassStatusText);
                }

            }
            break;
            case 15: {


                holder.titleView.setText(ViewHelper.getStringOrDefault("subcutaneous_fat", context, R.string.subcutaneous_fat));
                // Two boundaries with strict comparisons: above sfrRanges[1] is over_high, above
                // sfrRanges[0] is standard, otherwise low, so a value equal to a boundary takes
                // the lower label.
                double[] sfrRanges = MeltaToUtil.getMuscleRange(sexCode, user.getSex());
                holder.valueView.setText(MeltaToUtil.formatPercent(weightInfo.getSfr()));
                if (weightInfo.getSfr() > sfrRanges[1]) {
                    holder.rangeView.setText(ViewHelper.getStringOrDefault("over_high", context, R.string.over_high));
                } else if (weightInfo.getSfr() > sfrRanges[0]) {
                    holder.rangeView.setText(ViewHelper.getStringOrDefault("standard", context, R.string.standard));
                } else {
                    holder.rangeView.setText(ViewHelper.getStringOrDefault("low", context, R.string.low));
                }
            }
            break;
            case 16: {


                // Protein mass is pp percent times weight, e.g. 18 percent of 80 kg gives 14.4 kg;
                // US models classify this mass, other models the pp percentage.
                double proteinMassKg = weightInfo.getPp() * weightInfo.getWeight_kg() / 100;
                holder.titleView.setText(useSpecialLabels ? "Protein" : ViewHelper.getStringOrDefault("protein_content", context, R.string.protein_content));
                holder.valueView.setText(MeltaToUtil.formatWeightWithUnit(proteinMassKg, accountInfo.getWeight_unit()));

                if (ElectrodeType.ELE_US.equals(deviceModel) || ElectrodeType.T9_US.equals(deviceModel)) {
                    String statusText16 = BodyStatus.getStatusText16(weightInfo.getWeight_kg(), user, proteinMassKg, context, deviceModel);
                    holder.rangeView.setText(statusText16);
                } else {

                    double[] proteinRanges = (BodyStandards.getProteinRange(weightInfo.getWeight_kg(), MKHelper.getCalStandardWtType(), user, deviceModel));
                    String proteinStatusText = BodyStandards.classifyProtein(MKHelper.getCalStandardWtType(), proteinRanges, weightInfo.getPp(), context, deviceModel);
                    holder.rangeView.setText(proteinStatusText);
                }


            }
            break;
            case 18: {


                // The score is computed from the measurement, height, sex and region code and is
                // shown formatted as a percentage.
                double score = MeltaTo.calcBodyIndex(weightInfo, user.getHeight(), user.getSex(), regionCode);
                holder.titleView.setText(useSpecialLabels ? "Obesity level B" : ViewHelper.getStringOrDefault("shape_key", context, R.string.shape_key));
                holder.valueView.setText(MeltaToUtil.formatPercent(score));


                double[] shapeBreakpoints = BodyStandards.getDefaultThresholds();
                String[] bodyTypeNames = BodyStandards.getWeightClassNames();
                // The first test is strict and the rest are inclusive, so a score equal to
                // shapeBreakpoints[0] or to shapeBreakpoints[1] gets bodyTypeNames[1]; four
                // breakpoints and five names are needed.
                if (score < shapeBreakpoints[0]) {
                    holder.rangeView.setText(bodyTypeNames[0]);
                } else if (score <= shapeBreakpoints[1]) {
                    holder.rangeView.setText(bodyTypeNames[1]);
                } else if (score <= shapeBreakpoints[2]) {
                    holder.rangeView.setText(bodyTypeNames[2]);
                } else if (score <= shapeBreakpoints[3]) {
                    holder.rangeView.setText(bodyTypeNames[3]);
                } else {
                    holder.rangeView.setText(bodyTypeNames[4]);
                }
            }
            break;

            case 19: {

                // The mass path runs when useSpecialLabels is set or the model is US; inside it
                // only US models use BodyStatus text, so a non-US model with special labels is
                // classified by the muscle mass ranges.
                if (useSpecialLabels || deviceModel == ElectrodeType.ELE_US || deviceModel == ElectrodeType.T9_US) {
                    double romMass = BodyStatus.getRomMass(user, weightInfo, electrodeInfo);
                    holder.valueView.setText(MeltaToUtil.formatWeightWithUnit(romMass, weightUnit));
                    if (deviceModel == ElectrodeType.ELE_US || deviceModel == ElectrodeType.T9_US) {
                        String statusText19 = BodyStatus.getStatusText19(weightInfo.getWeight_kg(), user, romMass, context, deviceModel);
                        holder.rangeView.setText(statusText19);
                    } else {

                        double[] romRanges = BodyStandards.getMuscleMassRange(MKHelper.getCalStandardWtType(), user, weightInfo.getWeight_kg(), deviceModel);
                        String muscleMassStatusText = BodyStandards.classifyMuscleMass(romRanges, romMass, context, deviceModel);
                        holder.rangeView.setText(muscleMassStatusText);
                    }

                } else {
                    String weightVal2 = WeightFormatter.formatWeightLabel(weightInfo, accountInfo.getWeight_unit(), 19);
                    holder.valueView.setText(weightVal2);
                    double[] romRanges = BodyStandards.getMuscleMassRange(MKHelper.getCalStandardWtType(), user, weightInfo.getWeight_kg(), deviceModel);
                    // The mass to classify is rom percent times weight, e.g. 40 percent of 80 kg
                    // gives 32 kg.
                    String muscleMassStatusText = BodyStandards.classifyMuscleMass(romRanges,
                            weightInfo.getRom() * weightInfo.getWeight_kg() / 100,
                            context, deviceModel);
                    holder.rangeView.setText(muscleMassStatusText);

                }

                // The title is written after both paths, so it is set on each bind.
                holder.titleView.setText(useSpecialLabels ? "Muscle Weight" : ViewHelper.getStringOrDefault("rom_mass", context, R.string.rom_mass));

            }
            break;
            case 21: {



                holder.titleView.setText(ViewHelper.getStringOrDefault("heart_index", context, R.string.heart_index));


                double[] heartIndexRanges = MeltaToUtil.getBoneMassBoundaries();
                // The value from calcLeanMass, computed from heart rate, height and weight, is
                // shown without rounding through String.valueOf.
                double leanMass = MeltaToUtil.calcLeanMass(weightInfo.getHr(), user.getHeight(), weightInfo.getWeight_kg());
                holder.valueView.setText(String.valueOf(leanMass));


                // Strict comparisons: a value equal to heartIndexRanges[1] is standard, and one
                // equal to heartIndexRanges[0] is low.
                if (leanMass > heartIndexRanges[1]) {
                    holder.rangeView.setText(ViewHelper.getStringOrDefault("over_high", context, R.string.over_high));
                } else if (leanMass > heartIndexRanges[0]) {
                    holder.rangeView.setText(ViewHelper.getStringOrDefault("standard", context, R.string.standard));
                } else {
                    holder.rangeView.setText(ViewHelper.getStringOrDefault("low", context, R.string.low));
                }


            }
            break;
            case 25: {


                holder.titleView.setText(ViewHelper.getStringOrDefault("key_ele_mt_name", context, R.string.key_ele_mt_name));
                double mt = BodyStatus.getMetricByType(user, weightInfo, deviceModel);
                // mt is shown as a weight with two decimals in the account unit.
                holder.valueView.setText(MeltaToUtil.formatWeightTwoDecimals(mt, weightUnit));

                if (ElectrodeType.ELE_US.equals(deviceModel) || ElectrodeType.T9_US.equals(deviceModel)) {
                    String statusText27 = BodyStatus.getStatusText27(weightInfo.getWeight_kg(), user, mt, context, deviceModel);
                    holder.rangeView.setText(statusText27);

                } else {

                    double[] mtRanges = BodyStatus.getRange27(weightInfo.getWeight_kg(), user, deviceModel);
                    String low = ViewHelper.getStringOrDefault("low", context, R.string.low);
                    String standard = ViewHelper.getStringOrDefault("standard", context, R.string.standard);
                    String over_high = ViewHelper.getStringOrDefault("over_high", context, R.string.over_high);

                    // Above mtRanges[1] is over_high, above mtRanges[0] is standard, and anything
                    // else, including values equal to a boundary, takes the lower label.
                    if (mt > mtRanges[1]) {
                        holder.rangeView.setText(over_high);
                    } else if (mt > mtRanges[0]) {
                        holder.rangeView.setText(standard);
                    } else {
                        holder.rangeView.setText(low);
                    }
                }


            }
            break;
            case 26: {


                holder.titleView.setText(ViewHelper.getStringOrDefault("key_ele_whr_name", context, R.string.key_ele_whr_name));
                double walb = BodyStatus.getAltMetricByType(user, weightInfo, deviceModel);

                // Rounding to two decimals is for display only; the comparisons below use the full
                // value.
                holder.valueView.setText(String.valueOf(NumberRounding.roundToTwoDecimals(walb)));

                if (ElectrodeType.ELE_US.equals(deviceModel) || ElectrodeType.T9_US.equals(deviceModel)) {
                    String statusText26 = BodyStatus.getStatusText26(weightInfo.getWeight_kg(), user, walb, context, deviceModel);
                    holder.rangeView.setText(statusText26);
                } else {

                    double[] whrRanges = BodyStatus.getRange26(weightInfo.getWeight_kg(), user, deviceModel);
                    // The risk labels are fixed English strings, not resources, and the strict
                    // comparisons put a value equal to whrRanges[1] in Mid risk.
                    if (walb > whrRanges[1]) {

                        holder.rangeView.setText("High risk");
                    } else if (walb > whrRanges[0]) {
                        holder.rangeView.setText("Mid risk");
                    } else {
                        holder.rangeView.setText("Low risk ");
                    }
                }


            }
            break;


        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the constructor's
        // context is used to inflate it.
        View view_review_sl = LayoutInflater.from(context).inflate(R.layout.item_screenshot_data,
                parent, false);
        return new ViewHolder(view_review_sl);
    }

    @Override
    public int getItemCount() {
        // The row count follows items, even though every row reads the same weightInfo.
        return items.size();
    }

    /**
     * Holds the three text views of item_screenshot_data as title, value and status; the casts
     * require those ids to be AppCompatTextView in that layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView titleView;
        private AppCompatTextView valueView;
        private AppCompatTextView rangeView;

        public ViewHolder(View itemView) {
            super(itemView);

            titleView = (AppCompatTextView) itemView.findViewById(R.id.item_device_num);
            valueView = (AppCompatTextView) itemView.findViewById(R.id.item_tv_mid);
            rangeView = (AppCompatTextView) itemView.findViewById(R.id.item_bluetooth_name);

        }
    }

}

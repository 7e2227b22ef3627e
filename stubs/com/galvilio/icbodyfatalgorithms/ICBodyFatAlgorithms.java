package com.galvilio.icbodyfatalgorithms;

import android.content.Context;

import app.bodyindex.FemaleRangeTable;
import app.bodyindex.MaleRangeTable;
import app.bodyindex.MeltaTo;
import app.bodyindex.RangeTable;
import app.bodyindex.ReferenceRanges;
import app.elletix.algorithm.T8Algorithm;
import app.measure.MeasureContext;
import app.metrics.BodyComposition;
import app.metrics.BodyFatCalculator;
import app.metrics.MeltaToUtil;
import body.metrics2.WeightRangeStandard;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.data.ICWeightExtData;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the vendor's native body-fat algorithm library (libICBodyFatAlgorithms, class
 * com.galvilio.icbodyfatalgorithms.ICBodyFatAlgorithms). It computes the body composition of a
 * reading from its weight, impedances and the user's height, age, sex and people type. Where the
 * app has its own algorithm for the kind of reading it hands on to it:
 * <ul>
 * <li>10 impedances (8 electrodes, two frequencies): app.metrics.BodyFatCalculator;</li>
 * <li>2 impedances (4 electrodes, two frequencies): app.metrics.BodyComposition;</li>
 * <li>1 impedance (4 electrodes): the app's single-impedance algorithm app.elletix.algorithm.T8Algorithm;</li>
 * <li>no impedance: weight and BMI only.</li>
 * </ul>
 * BMI is weight / height². Values none of the app's algorithms gives are left at 0
 * (subcutaneous fat, most body-report values), or plainly taken: body age is the user's age,
 * and the 8-electrode segment values split the whole-body fat and muscle by standard segment
 * shares, left against right by the segments' impedances.
 */
public class ICBodyFatAlgorithms {
    /** Shared with ICLZ4Alg, which loads the native library of the same name. */
    public static final Object lock = new Object();
    public static boolean isLoaded = false;

    /** Share of whole-body muscle and of fat in each segment: arms, legs (each), trunk. */
    private static final double MUSCLE_ARM = 0.06;
    private static final double MUSCLE_LEG = 0.19;
    private static final double MUSCLE_TRUNK = 0.50;
    private static final double FAT_ARM = 0.06;
    private static final double FAT_LEG = 0.16;
    private static final double FAT_TRUNK = 0.56;

    /**
     * Returns a copy of the reading with its body composition filled in, for the given user.
     * Context may be null (before the SDK has started); no figure needs it.
     */
    public static ICWeightData calculate(Context context, ICWeightData data, ICUserInfo userInfo) {
        ICWeightData out = data.clone();
        double kg = out.d;
        double heightCm = userInfo.l;
        if (kg <= 0 || heightCm <= 0) {
            return out;
        }
        out.q = round(kg / (heightCm / 100.0 * heightCm / 100.0), 1);
        if (out.G0 == null || out.G0 == ICConstant.ICBFAType.ICBFATypeUnknown) {
            out.G0 = userInfo.r;
        }

        List<Double> imps = new ArrayList<>();
        if (out.J0 != null) {
            for (Double imp : out.J0) {
                if (imp != null && imp > 0) {
                    imps.add(imp);
                }
            }
        }
        if (imps.isEmpty() && out.z0 > 0) {
            imps.add(out.z0);
        }
        if (!imps.isEmpty()) {
            out.z0 = imps.get(0);
        }
        if (imps.size() >= 5) {
            out.A0 = imps.get(1);
            out.B0 = imps.get(2);
            out.C0 = imps.get(3);
            out.D0 = imps.get(4);
        }

        User user = new User();
        user.setHeight(userInfo.l);
        user.setSex(userInfo.u == ICConstant.ICSexType.ICSexTypeMale ? 0 : 1);
        user.setPeople_type(userInfo.t == ICConstant.ICPeopleType.ICPeopleTypeSportman ? 1 : 0);
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -userInfo.p);
        user.setBirthday(String.format(Locale.US, "%1$tY-%1$tm-%1$td", born));
        WeightInfo weight = new WeightInfo();
        weight.setWeight_kg(kg);
        weight.setBmi(out.q);
        weight.setAdc((float) out.z0);
        weight.setElectrode(out.B);

        // fat fraction, fat-free mass, water, protein, muscle, skeletal muscle (kg), bone (kg),
        // bmr, visceral fat, waist-hip ratio
        double fat;
        double ffm;
        double water;
        double protein;
        double muscle;
        double skm;
        double bone;
        double bmr;
        double visceral;
        double whr;
        if (imps.size() >= 10) {
            fat = BodyFatCalculator.calcBodyFatRatio(user, weight, imps);
            ffm = BodyFatCalculator.calcFatFreeMass(user, weight, imps);
            water = BodyFatCalculator.calcBodyWater(user, weight, imps);
            protein = BodyFatCalculator.calcProteinMass(user, weight, imps);
            muscle = BodyFatCalculator.calcMuscleMass(user, weight, imps);
            skm = BodyFatCalculator.calcSkeletalMuscleMass(user, weight, imps);
            bone = BodyFatCalculator.calcMineralMass(user, weight, imps);
            bmr = 370 + 21.6 * ffm;
            whr = BodyFatCalculator.calcWhr(user, weight, imps);
            visceral = 0.452039 * kg - 0.774808 * skm + 5.423244 * whr - 6.496948;
        } else if (imps.size() >= 2) {
            fat = BodyComposition.bodyFatRate(user, weight, imps);
            ffm = BodyComposition.fatFreeWeight(user, weight, imps);
            water = BodyComposition.bodyWater(user, weight, imps);
            protein = BodyComposition.proteinMass(user, weight, imps);
            muscle = BodyComposition.muscleWeight(user, weight, imps);
            skm = BodyComposition.skeletalMuscleMass(user, weight, imps);
            // BodyComposition.bmi gives the bone mass (its log calls it BM).
            bone = BodyComposition.bmi(user, weight, imps);
            bmr = BodyComposition.bmr(user, weight, imps);
            whr = BodyComposition.waistHipRatio(user, weight, imps);
            visceral = BodyComposition.visceralFat(user, weight, imps);
        } else if (imps.size() == 1) {
            // The single-impedance algorithm, built with its range providers as the app's report
            // builds it (the language only picks the providers' range tables). Its method names are shuffled against what they compute (see the notes
            // of the scale helper); the values are taken by what each computes.
            MeasureContext mc = new MeasureContext.Builder().weightInfo(weight).user(user)
                    .language(Locale.getDefault().getLanguage()).context(context).build();
            ReferenceRanges ranges = new WeightRangeStandard(mc);
            RangeTable table = user.getSex() == 0 ? new MaleRangeTable() : new FemaleRangeTable();
            // Its formulas read no report labels, so it is given none (they would need a context).
            MeltaTo t8 = new T8Algorithm(ranges, null, table);
            fat = t8.calcBmi(mc) / 100.0;
            ffm = t8.calcSkeletonMass(mc);
            water = t8.calcMuscleRate(mc);
            protein = t8.calcWaterRate(mc);
            muscle = t8.calcVisceralFat(mc);
            skm = t8.calcProtein(mc);
            bone = t8.calcBodyFat(mc);
            bmr = t8.calcMuscleMass(mc);
            visceral = t8.calcBmr(mc);
            whr = t8.calcBodyAge(mc);
        } else {
            return out;
        }

        out.r = round(fat * 100, 1);
        out.u = round(muscle / kg * 100, 1);
        out.v = (int) Math.round(bmr);
        out.w = round(bone, 1);
        out.x = round(water / kg * 100, 1);
        out.z = round(protein / kg * 100, 1);
        out.A = round(skm / kg * 100, 1);
        out.t = round(visceral, 1);
        out.D = round(whr, 2);
        out.y = userInfo.p;
        out.s = 0;
        if (out.B == 8 && imps.size() >= 5) {
            out.E0 = segments(kg * fat, muscle, imps);
        }
        report(out, user, kg, heightCm, userInfo.p);
        return out;
    }

    /**
     * The body-report values that follow plainly from the reading: the app's standard weight
     * (BodyComposition.standardWeight) as standard and target, the weight and BMI range of BMI
     * 18.5 to 25 (the app's bands), the weight to gain or lose, the weight against the standard
     * in percent, the app's bone-mass range (MeltaToUtil) and, with segment values, the
     * skeletal-muscle index of arms and legs. The stand-in leaves the others at 0.
     */
    private static void report(ICWeightData out, User user, double kg, double heightCm, int age) {
        double m2 = heightCm / 100.0 * heightCm / 100.0;
        double standard = BodyComposition.standardWeight(user);
        out.weightStandard = round(standard, 1);
        out.targetWeight = out.weightStandard;
        out.weightControl = round(standard - kg, 1);
        out.weightMin = round(18.5 * m2, 1);
        out.weightMax = round(25.0 * m2, 1);
        out.bmiStandard = round(standard / m2, 1);
        out.bmiMin = 18.5;
        out.bmiMax = 25.0;
        out.obesityDegree = (int) Math.round(kg / standard * 100);
        double[] bone = MeltaToUtil.getBoneMassRange(age, kg, user.getSex());
        out.boneMin = bone[0];
        out.boneMax = bone[bone.length - 1];
        if (out.E0 != null) {
            out.smi = round((out.E0.p + out.E0.q + out.E0.r + out.E0.s) / m2, 1);
        }
    }

    /**
     * Segment values: fat and muscle of each segment from the whole-body ones by standard
     * shares; within the arms and within the legs the side with the lower impedance takes the
     * larger part of the muscle and the smaller part of the fat. Impedances are read as trunk,
     * right arm, left arm, right leg, left leg.
     */
    private static ICWeightExtData segments(double fatKg, double muscleKg, List<Double> imps) {
        double ra = imps.get(1);
        double la = imps.get(2);
        double rl = imps.get(3);
        double ll = imps.get(4);
        double laMuscle = muscleKg * MUSCLE_ARM * 2 * (1 / la) / (1 / la + 1 / ra);
        double raMuscle = muscleKg * MUSCLE_ARM * 2 - laMuscle;
        double llMuscle = muscleKg * MUSCLE_LEG * 2 * (1 / ll) / (1 / ll + 1 / rl);
        double rlMuscle = muscleKg * MUSCLE_LEG * 2 - llMuscle;
        double trMuscle = muscleKg * MUSCLE_TRUNK;
        double laFat = fatKg * FAT_ARM * 2 * la / (la + ra);
        double raFat = fatKg * FAT_ARM * 2 - laFat;
        double llFat = fatKg * FAT_LEG * 2 * ll / (ll + rl);
        double rlFat = fatKg * FAT_LEG * 2 - llFat;
        double trFat = fatKg * FAT_TRUNK;

        ICWeightExtData ext = new ICWeightExtData();
        ext.a = percent(laFat, laMuscle);
        ext.b = percent(raFat, raMuscle);
        ext.c = percent(llFat, llMuscle);
        ext.d = percent(rlFat, rlMuscle);
        ext.e = percent(trFat, trMuscle);
        ext.f = round(laFat, 2);
        ext.g = round(raFat, 2);
        ext.h = round(llFat, 2);
        ext.i = round(rlFat, 2);
        ext.j = round(trFat, 2);
        ext.k = percent(laMuscle, laFat);
        ext.l = percent(raMuscle, raFat);
        ext.m = percent(llMuscle, llFat);
        ext.n = percent(rlMuscle, rlFat);
        ext.o = percent(trMuscle, trFat);
        ext.p = round(laMuscle, 2);
        ext.q = round(raMuscle, 2);
        ext.r = round(llMuscle, 2);
        ext.s = round(rlMuscle, 2);
        ext.t = round(trMuscle, 2);
        return ext;
    }

    /** part as a percent of part plus rest. */
    private static double percent(double part, double rest) {
        return part + rest <= 0 ? 0 : round(part / (part + rest) * 100, 1);
    }

    private static double round(double value, int decimals) {
        double scale = Math.pow(10, decimals);
        return Math.round(value * scale) / scale;
    }
}

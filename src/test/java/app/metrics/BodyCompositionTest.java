package app.metrics;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.compare.ElectrodeType;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the weighing results rest on: BMI and its class, the English four-electrode
 * recalculation of a reading (BodyStatus.computeMeltaTo, as WeightManager runs it), the standard
 * an English reading is judged by (ELE_US for eight electrodes, T9_US for four) with its bands,
 * and the scale standards' group tables.
 */
@RunWith(RobolectricTestRunner.class)
public class BodyCompositionTest {

    private static User user(int sex, int height, int age) {
        User user = new User();
        user.setUid(1L);
        user.setSuid(1L);
        user.setSex(sex);
        user.setHeight(height);
        user.setPeople_type(0);
        user.setBirthday((Calendar.getInstance().get(Calendar.YEAR) - age) + "-01-01");
        return user;
    }

    private static WeightInfo reading(double kg, int electrode, String adcList) {
        WeightInfo weightInfo = new WeightInfo();
        weightInfo.setWeight_kg(kg);
        weightInfo.setElectrode(electrode);
        weightInfo.setAdc_list(adcList);
        weightInfo.setBfr(20.0);
        return weightInfo;
    }

    @Test
    public void bmiAndItsClass() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(22.5, BmiCalculator.calcBmi(170, 65.0), 0.0);
        // Each bound belongs to the higher class.
        double[] values = {18.4, 18.5, 24.9, 25.0, 26.9, 27.0, 30.0, 35.0, 40.0};
        int[] classes = {0, 1, 1, 2, 2, 3, 4, 5, 6};
        for (int i = 0; i < values.length; i++) {
            assertEquals("bmi " + values[i], classes[i], BmiCalculator.bmiCategory(values[i]));
        }
        assertEquals(context.getString(R.string.Idb), BmiCalculator.bmiCategoryName(30.0, context));
    }

    @Test
    public void fourElectrodeReadingIsWorkedOutInEnglish() {
        User user = user(0, 175, 35);
        MKHelper.setLanguage("en");
        WeightInfo weightInfo = reading(80.0, 4, "500.0,450.0");
        BodyStatus.computeMeltaTo(weightInfo, user, null);
        // Fat, water, protein, muscle and skeletal muscle as percentages of the weight.
        assertEquals(28.07, weightInfo.getBfr(), 0.01);
        assertEquals(52.74, weightInfo.getVwc(), 0.01);
        assertEquals(14.29, weightInfo.getPp(), 0.01);
        assertEquals(67.03, weightInfo.getRom(), 0.01);
        assertEquals(40.60, weightInfo.getRosm(), 0.01);
        // Visceral fat level, bone mass (kg) and BMR (kcal).
        assertEquals(9.44, weightInfo.getUvi(), 0.01);
        assertEquals(2.64, weightInfo.getBm(), 0.01);
        assertEquals(1612.99, weightInfo.getBmr(), 0.01);
        // Lean mass is water, protein and minerals.
        double mineral = BodyStatus.getMetricByType(user, weightInfo, ElectrodeType.T9_US);
        assertEquals(100.0 - weightInfo.getBfr(), weightInfo.getVwc() + weightInfo.getPp() + mineral / 80.0 * 100.0, 1e-9);

        // Other languages, eight-electrode readings and other impedance counts keep the scale's values.
        WeightInfo eight = reading(80.0, 8, "500.0,450.0");
        BodyStatus.computeMeltaTo(eight, user, null);
        assertEquals(20.0, eight.getBfr(), 0.0);
        WeightInfo three = reading(80.0, 4, "500.0,450.0,400.0");
        BodyStatus.computeMeltaTo(three, user, null);
        assertEquals(20.0, three.getBfr(), 0.0);
        MKHelper.setLanguage("de");
        WeightInfo german = reading(80.0, 4, "500.0,450.0");
        BodyStatus.computeMeltaTo(german, user, null);
        assertEquals(20.0, german.getBfr(), 0.0);
    }

    @Test
    public void englishReadingsAreJudgedByTheirElectrodeStandard() {
        Context context = RuntimeEnvironment.getApplication();
        MKHelper.setLanguage("en");
        String tenImpedances = "350,350,30,300,300,320,320,28,280,280";
        assertEquals(ElectrodeType.ELE_US, ElectrodeTypeResolver.resolveElectrodeType(reading(80, 8, tenImpedances), "en"));
        assertEquals(ElectrodeType.T9_US, ElectrodeTypeResolver.resolveElectrodeType(reading(80, 4, "500,450"), "en"));
        assertEquals(ElectrodeType.UNKNOWN, ElectrodeTypeResolver.resolveElectrodeType(reading(80, 8, "500,450"), "en"));
        assertEquals(ElectrodeType.UNKNOWN, ElectrodeTypeResolver.resolveElectrodeType(reading(80, 4, "500,450"), "de"));

        // Fat bands move with age and sex: 11/22/27 for a man of 50, 24/36/42 for a woman of 70.
        User man = user(0, 170, 50);
        User woman = user(1, 170, 70);
        assertEquals("Healthy ", BodyStatus.getStatusText3(70, man, 21.9, context, ElectrodeType.ELE_US));
        assertEquals("High#1", BodyStatus.getStatusText3(70, man, 22.0, context, ElectrodeType.ELE_US));
        assertEquals("Underfat", BodyStatus.getStatusText3(70, woman, 23.9, context, ElectrodeType.T9_US));
        assertEquals("High#2", BodyStatus.getStatusText3(70, woman, 42.0, context, ElectrodeType.T9_US));
        // BMI classes and the weights they mean at 170 cm (53.5, 72.3 and 86.7 kg).
        assertEquals("Obesity class1", BodyStatus.getStatusText2(70, man, 30.0, context, ElectrodeType.ELE_US));
        assertEquals("Normal", BodyStatus.getStatusText2(70, man, 24.9, context, ElectrodeType.T9_US));
        assertEquals("Over weight", BodyStatus.getStatusText1(72.3, man, 72.3, context, ElectrodeType.ELE_US));
        assertEquals("Underweight", BodyStatus.getStatusText1(53.4, man, 53.4, context, ElectrodeType.T9_US));

        // Lean mass: the eight-electrode fat ratio is a fraction, the stored fat a percentage.
        WeightInfo eight = reading(80, 8, tenImpedances);
        double ratio = BodyFatCalculator.calcBodyFatRatio(man, eight, WeightDataUtils.parseDoubleList(tenImpedances));
        assertEquals(80 * (1 - ratio), BodyStatus.getLeanMassByType(man, eight, ElectrodeType.ELE_US), 1e-9);
        assertEquals(64.0, BodyStatus.getLeanMassByType(man, reading(80, 4, ""), ElectrodeType.UNKNOWN), 1e-9);
    }

    @Test
    public void scaleStandardsByGroup() {
        Context context = RuntimeEnvironment.getApplication();
        // Groups 2 and 3 share one BMR formula, written as two tables that must agree.
        for (int sex = 0; sex <= 1; sex++) {
            for (int age = 10; age <= 80; age++) {
                User user = user(sex, 170, age);
                assertEquals("sex " + sex + " age " + age,
                        BodyStandards.getBmrRange(3, user, 70.0, ElectrodeType.UNKNOWN)[0],
                        BodyStandards.getBmrRange(2, user, 70.0, ElectrodeType.UNKNOWN)[0], 0.0);
            }
        }
        // Group 2 fat classes for a man: 6, 13, 17 and 25 %.
        double[] fat = BodyStandards.getFatRanges(2, user(0, 170, 30), ElectrodeType.UNKNOWN);
        assertEquals(context.getString(R.string.Athletes), BodyStandards.classifyFat(2, fat, 12.9, context));
        assertEquals(context.getString(R.string.Fitness), BodyStandards.classifyFat(2, fat, 13.0, context));
        assertEquals(context.getString(R.string.obesity), BodyStandards.classifyFat(2, fat, 25.0, context));
        // Group 3 BMI by reference weight: 0.7 x (170 - 80) = 63 kg for a man.
        assertEquals(50.4, BodyStandards.getIdealWeightRanges(3, 0, user(0, 170, 30), ElectrodeType.UNKNOWN)[0], 1e-9);
        assertEquals(75.6, BodyStandards.getIdealWeightRanges(3, 0, user(0, 170, 30), ElectrodeType.UNKNOWN)[3], 1e-9);
    }
}

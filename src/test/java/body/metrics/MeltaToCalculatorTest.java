package body.metrics;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.measure.ChartDataSource;
import app.measure.MeasureContext;
import app.metrics.BodyComposition;
import app.metrics.WeightDataUtils;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.CompareMeasureItem;
import com.galvilio.onfit.mvp.model.entity.ExpandableMeasureItem;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The measurement detail report (MeltaToCalculator, built and run as DataDetailCommonActivity
 * does) of an English dual-frequency four-electrode reading: its values, worked out by the
 * report's own algorithm, agree with the recalculation the reading got when it was stored
 * (BodyComposition), and each value is placed in its band for the member's sex and age.
 */
@RunWith(RobolectricTestRunner.class)
public class MeltaToCalculatorTest {

    private static User member(int sex) {
        User user = new User();
        user.setUid(1L);
        user.setSuid(1L);
        user.setSex(sex);
        user.setHeight(175);
        user.setPeople_type(0);
        user.setBirthday((Calendar.getInstance().get(Calendar.YEAR) - 35) + "-01-01");
        return user;
    }

    private static WeightInfo reading(double bmi, double bfr) {
        WeightInfo weightInfo = new WeightInfo();
        weightInfo.setUid(1L);
        weightInfo.setSuid(1L);
        weightInfo.setWeight_kg(95.0);
        weightInfo.setWeight_lb(209.4);
        weightInfo.setBmi(bmi);
        weightInfo.setBfr(bfr);
        weightInfo.setElectrode(4);
        weightInfo.setAdc(500f);
        weightInfo.setAdc_list("500.0,450.0");
        return weightInfo;
    }

    /** Runs the report for a reading, the way DataDetailCommonActivity.buildItems does. */
    private static ChartDataSource report(User user, WeightInfo weightInfo) {
        Context context = RuntimeEnvironment.getApplication();
        MeasureContext measureContext = measureContext(user, weightInfo, 0);
        MeltaToCalculator instance = MeltaToCalculator.getInstance(measureContext);
        instance.init(context, measureContext);
        return instance.calculate(measureContext);
    }

    /** A reading as the report takes it, shown in the weight unit given (0 kg, 2 lb). */
    private static MeasureContext measureContext(User user, WeightInfo weightInfo, int weightUnit) {
        Context context = RuntimeEnvironment.getApplication();
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setUid(1L);
        accountInfo.setWeight_unit(weightUnit);
        return new MeasureContext.Builder()
                .weightInfo(weightInfo)
                .user(user)
                .language(MKHelper.getLanguage())
                .accountInfo(accountInfo)
                .displayType(1)
                .extras(new HashMap<>())
                .hasReCal(weightInfo.getHasReCal())
                .context(context)
                .measureType(2)
                .adcList(WeightDataUtils.parseDoubleList(weightInfo.getAdc_list()))
                .build();
    }

    private static String status(ChartDataSource result, int part) {
        for (Object item : result.getItems()) {
            if (((ExpandableMeasureItem) item).getBodyIndex() == part) {
                return ((ExpandableMeasureItem) item).getStatus();
            }
        }
        throw new AssertionError("no part " + part);
    }

    @Test
    public void reportValuesAndBandsOfAFourElectrodeReading() {
        MKHelper.setLanguage("en");
        User man = member(0);
        WeightInfo weightInfo = reading(31.0, 30.0);
        List<Double> adc = WeightDataUtils.parseDoubleList(weightInfo.getAdc_list());
        ChartDataSource result = report(man, weightInfo);

        assertEquals(BodyComposition.fatFreeWeight(man, weightInfo, adc), weightInfo.getNoBfr(), 1e-9);
        assertEquals(BodyComposition.bodyWater(man, weightInfo, adc), weightInfo.getVwcKg(), 1e-9);
        assertEquals(BodyComposition.proteinMass(man, weightInfo, adc), weightInfo.getPpKg(), 1e-9);
        assertEquals(BodyComposition.mineralMass(man, weightInfo, adc), weightInfo.getMt(), 1e-9);
        assertEquals(BodyComposition.muscleWeight(man, weightInfo, adc), weightInfo.getRomkg(), 1e-9);
        assertEquals(BodyComposition.skeletalMuscleMass(man, weightInfo, adc), weightInfo.getRosmKg(), 1e-9);
        assertEquals(BodyComposition.bmi(man, weightInfo, adc), weightInfo.getBm(), 1e-9);
        assertEquals(BodyComposition.bmr(man, weightInfo, adc), weightInfo.getBmr(), 0.001);
        assertEquals(BodyComposition.visceralFat(man, weightInfo, adc), weightInfo.getUvi(), 0.001);
        assertEquals(BodyComposition.waistHipRatio(man, weightInfo, adc), weightInfo.getWhr(), 1e-9);
        assertEquals(BodyComposition.standardWeight(man), weightInfo.getHealthWeight(), 1e-9);
        // The water and muscle shares follow from their masses.
        assertEquals(weightInfo.getVwcKg() / 95.0 * 100.0, weightInfo.getVwc(), 1e-9);
        assertEquals(weightInfo.getRomkg() / 95.0 * 100.0, weightInfo.getRom(), 1e-9);

        // BMI 31 is obesity class 1, both as the BMI row's band and as the BMI class row.
        assertEquals("OC1", status(result, 2));
        assertEquals("Obesity class1", status(result, 18));
        // Weight: 95 kg at 175 cm is past 30 x 1.75² = 91.9 kg.
        assertEquals("Obese", status(result, 1));
        // Fat 30 % is High#2 for a man of 35 (bands 8, 19, 25) and Healthy for a woman (21, 33, 39).
        assertEquals("High#2", status(result, 3));
        assertEquals("Healthy", status(report(member(1), reading(31.0, 30.0)), 3));
    }

    @Test
    public void bodyTypeOfAReadingWithNormalFatIsInTheStandardRow() {
        MKHelper.setLanguage("ko");
        MKHelper.setUid(1L);
        // A signed-in Korean reading without ADC list shows the body type; the account keeps body
        // fat type 0, whose bands for a man are 10 and 20 %. Fat 15 % is normal and muscle 65 % is
        // the middle band.
        WeightInfo weightInfo = reading(23.0, 15.0);
        weightInfo.setAdc_list("");
        weightInfo.setRom(65.0);
        ChartDataSource result = report(member(0), weightInfo);
        for (Object item : result.getItems()) {
            if (((ExpandableMeasureItem) item).getBodyIndex() == 19) {
                assertEquals("Standard", ((ExpandableMeasureItem) item).getValue());
                return;
            }
        }
        throw new AssertionError("no body type");
    }

    @Test
    public void aComparisonInPoundsConvertsAReadingStoredWithoutPounds() {
        MKHelper.setLanguage("en");
        User man = member(0);
        WeightInfo earlier = reading(31.0, 30.0);
        earlier.setWeight_lb(0);
        WeightInfo later = reading(31.0, 30.0);
        later.setWeight_lb(209.44);
        MeasureContext left = measureContext(man, earlier, 2);
        ChartDataSource result = MeltaToCalculator.getInstance(left).compare(left, measureContext(man, later, 2));
        // 95 kg is 209.44 lb on both sides, so the weight has not changed.
        assertEquals(0.0, Double.parseDouble(((CompareMeasureItem) result.getCompareItems().get(0)).getWtCompareDisplayResult()), 1e-9);
    }
}

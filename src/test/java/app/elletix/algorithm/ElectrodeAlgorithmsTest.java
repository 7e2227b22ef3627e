/*
 * Builds one measure context per algorithm for a fixed man of 170 cm weighing 70 kg and checks how
 * each algorithm's outputs relate to each other. It then drives the T8 algorithm past both fat
 * limits. Each algorithm is paired with a different standard and metrics class, and the range
 * table follows the context's sex.
 */
package app.elletix.algorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.bodyindex.FemaleRangeTable;
import app.bodyindex.MaleRangeTable;
import app.bodyindex.MeltaTo;
import app.bodyindex.RangeTable;
import app.measure.MeasureContext;
import body.metrics2.AgeRangeStandard;
import body.metrics2.ElleTixStandardA;
import body.metrics2.ElleTixStandardB;
import body.metrics2.WeightRangeStandard;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import meltato.AdultScaleMetrics;
import meltato.ExtendedMetrics;
import meltato.MuscleMetrics;
import meltato.SportsScaleMetrics;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The electrode algorithms, each built with the standard and metrics MeltaToCalculator.init gives
 * it: lean mass is the weight less the algorithm's fat, the muscle and mineral masses make up the
 * lean mass, and a fat percentage past 3..60 is brought just inside.
 */
@RunWith(RobolectricTestRunner.class)
public class ElectrodeAlgorithmsTest {

    /**
     * Only sex, adc and the adc list vary. Height 170, weight 70.0 and BMI 24.2 stay fixed, and
     * the expected 66.2 and 70 × (1 − fat/100) rely on them.
     */
    private static MeasureContext measure(int sex, float adc, String adcList) {
        User user = new User();
        user.setSex(sex);
        user.setHeight(170);
        user.setPeople_type(0);
        user.setBirthday("1990-04-02");
        WeightInfo weightInfo = new WeightInfo();
        weightInfo.setWeight_kg(70.0);
        weightInfo.setBmi(24.2);
        weightInfo.setAdc(adc);
        weightInfo.setAdc_list(adcList);
        return new MeasureContext.Builder().weightInfo(weightInfo).user(user).language("en")
                .context(RuntimeEnvironment.getApplication()).extras(new HashMap<>()).build();
    }

    private static RangeTable table(MeasureContext measure) {
        // Sex 0 picks the male table; any other value picks the female one.
        return measure.getUser().getSex() == 0 ? new MaleRangeTable() : new FemaleRangeTable();
    }

    @Test
    public void leanMassIsWeightLessEachAlgorithmsFat() {
        Context context = RuntimeEnvironment.getApplication();
        // Five impedances for the four- and eight-electrode algorithms, none for T8 and two for
        // dual frequency.
        MeasureContext four = measure(0, 500f, "500,480,450,40,35");
        MeasureContext eight = measure(0, 500f, "500,480,450,40,35");
        MeasureContext t8 = measure(0, 500f, "");
        MeasureContext dual = measure(0, 500f, "500,450");
        MeltaTo[] algorithms = {
                new FourElectrodeAlgorithm(new ElleTixStandardB(four), new SportsScaleMetrics(context), table(four)),
                new EightElectrodeAlgorithm(new ElleTixStandardA(eight), new AdultScaleMetrics(context), table(eight)),
                new T8Algorithm(new WeightRangeStandard(t8), new MuscleMetrics(context), table(t8)),
                new DualFrequencyAlgorithm(new AgeRangeStandard(dual), new ExtendedMetrics(context), table(dual)),
        };
        // Index-aligned with algorithms: entry i is the context that algorithm i was built with.
        MeasureContext[] measures = {four, eight, t8, dual};
        for (int i = 0; i < algorithms.length; i++) {
            MeltaTo algorithm = algorithms[i];
            MeasureContext measure = measures[i];
            String name = algorithm.getClass().getSimpleName();
            // Dual frequency gives fat as a fraction, the others as a percentage.
            double fatPercent = algorithm instanceof DualFrequencyAlgorithm ? algorithm.calcBmi(measure) * 100 : algorithm.calcBmi(measure);
            // Requiring a value strictly between 10 and 40 rules out the zero fallback and the 3
            // and 60 limits.
            assertTrue(name + " fat " + fatPercent, fatPercent > 10 && fatPercent < 40);
            double lean = algorithm.calcSkeletonMass(measure);
            // A tolerance of 1e-9 makes this an equality: a fat of 20 % would need exactly 56.0.
            assertEquals(name, 70.0 * (1 - fatPercent / 100), lean, 1e-9);
            // calcVisceralFat and calcBoneMass must add up to that same lean mass.
            assertEquals(name, lean, algorithm.calcVisceralFat(measure) + algorithm.calcBoneMass(measure), 1e-9);
            // Standard weight from height: (170 - 152) x 0.9 + 50 for a man.
            assertEquals(name, 66.2, algorithm.calcFatFreeMass(measure), 1e-9);
        }

        // Without the five impedances the four-electrode fat is 0 and the lean mass the weight.
        MeasureContext none = measure(0, 500f, "");
        MeltaTo noImpedance = new FourElectrodeAlgorithm(new ElleTixStandardB(none), new SportsScaleMetrics(context), table(none));
        // Delta 0.0 means exactly the 70.0 weight, with nothing subtracted.
        assertEquals(70.0, noImpedance.calcSkeletonMass(none), 0.0);
        // A two-impedance record is likewise short of the five.
        MeasureContext two = measure(0, 500f, "500,450");
        MeltaTo twoImpedances = new FourElectrodeAlgorithm(new ElleTixStandardB(two), new SportsScaleMetrics(context), table(two));
        assertEquals(70.0, twoImpedances.calcSkeletonMass(two), 0.0);
        // calcBodyFat itself is exactly 0 in this case.
        assertEquals(0.0, twoImpedances.calcBodyFat(two), 0.0);
    }

    @Test
    public void fatOutsideThreeToSixtyIsBroughtInside() {
        Context context = RuntimeEnvironment.getApplication();
        // The offset, 0.1 to 0.3, comes from the weight's digits: 70.00 gives 7, so 0.2.
        MeasureContext lean = measure(0, 2500f, "");
        MeltaTo man = new T8Algorithm(new WeightRangeStandard(lean), new MuscleMetrics(context), table(lean));
        // An adc of 2500 puts the man's value under 3, and it comes back as 3 + 0.2.
        assertEquals(3.2, man.calcBmi(lean), 1e-6);
        MeasureContext heavy = measure(1, 2000f, "");
        MeltaTo woman = new T8Algorithm(new WeightRangeStandard(heavy), new MuscleMetrics(context), table(heavy));
        // An adc of 2000 puts the woman's value over 60, and it comes back as 60 − 0.2.
        assertEquals(59.8, woman.calcBmi(heavy), 1e-6);
    }
}

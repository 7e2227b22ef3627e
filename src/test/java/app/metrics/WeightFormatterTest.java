package app.metrics;

import static org.junit.Assert.assertEquals;

import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Weights as the screens show them: kg, jin, lb and st:lb, the decimals the scale's division
 * allows, and the difference between two records.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightFormatterTest {

    private static WeightInfo record(double kg, double lb, int kgDivision, int lbDivision) {
        WeightInfo weightInfo = new WeightInfo();
        weightInfo.setWeight_kg(kg);
        weightInfo.setWeight_lb(lb);
        weightInfo.setKg_scale_division(kgDivision);
        weightInfo.setLb_scale_division(lbDivision);
        return weightInfo;
    }

    @Test
    public void weightShowsInEachUnit() {
        assertEquals("70.0kg", WeightFormatter.formatWeight(70.0, 0, "kg", 0));
        assertEquals("70.4kg", WeightFormatter.formatWeight(70.36, 0, "kg", 0));
        assertEquals("140.0jin", WeightFormatter.formatWeight(70.0, 0, "jin", 1));
        // Pounds are converted from kg unless the scale sent its own pound value.
        assertEquals("154.3lb", WeightFormatter.formatWeight(70.0, 0, "lb", 2));
        assertEquals("154.4lb", WeightFormatter.formatWeight(70.0, 154.4, "lb", 2));
        // 154.3 lb is 11 st and 0.3 lb.
        assertEquals("11:0.3st:lb", WeightFormatter.formatWeight(70.0, 0, "st:lb", 3));

        assertEquals("70.0", WeightFormatter.formatWeightValue(70.0, 1, 0));
        assertEquals("154.3", WeightFormatter.formatWeightValue(70.0, 1, 2));
        assertEquals("11:0.3", WeightFormatter.formatWeightValue(70.0, 1, 3));
        assertEquals("0.05", WeightFormatter.formatWeightValue(0.05, 2, 0));
    }

    @Test
    public void decimalsFollowTheScaleDivision() {
        // kg division 3 shows one decimal, lb division 1 two.
        WeightInfo weightInfo = record(70.25, 154.88, 3, 1);
        assertEquals("70.3kg", WeightFormatter.formatValueWithUnit(weightInfo, 0, 1, false));
        assertEquals("154.88lb", WeightFormatter.formatValueWithUnit(weightInfo, 2, 1, false));
        assertEquals("11:0.88st:lb", WeightFormatter.formatValueWithUnit(weightInfo, 3, 1, false));
        // The other rounding the screens ask for keeps the shown digit unless the rest is 0.9.
        assertEquals("70.2kg", WeightFormatter.formatValueWithUnit(weightInfo, 0, 1, true));

        // A locale with a decimal comma still gives text the other screens can parse.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("70.3kg", WeightFormatter.formatValueWithUnit(weightInfo, 0, 1, false));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void differenceBetweenTwoRecords() {
        WeightInfo before = record(70.2, 154.76, 3, 3);
        WeightInfo after = record(68.9, 151.9, 3, 3);
        assertEquals("1.3kg", WeightFormatter.formatDifference(before, after, 0, 1, false));
        assertEquals("2.9lb", WeightFormatter.formatDifference(before, after, 2, 1, false));
        assertEquals("0:2.9st:lb", WeightFormatter.formatDifference(before, after, 3, 1, false));
        // The sign is dropped: the screens show it with an arrow.
        assertEquals("1.3kg", WeightFormatter.weightDifference(after, before, 0, 1));
    }
}

package app.metrics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Heights in cm and in feet and inches, as the height pickers and the ruler's screens convert
 * them.
 */
public class HeightConversionTest {

    @Test
    public void heightConvertsBetweenCmAndFeetInches() {
        assertEquals(170, MeltaToUtil.feetInchesToCm(5, 7));
        assertEquals(5, MeltaToUtil.cmToFeet(170));
        assertEquals(7, MeltaToUtil.cmToInchRemainder(170));
        assertEquals("5'7''", MeltaToUtil.formatHeightFeetInches(170));
        // 182 cm is 71.65 in: rounded up to a whole foot, never "5'12''".
        assertEquals(6, MeltaToUtil.cmToFeet(182));
        assertEquals(0, MeltaToUtil.cmToInchRemainder(182));
        assertEquals("6'0''", MeltaToUtil.formatHeightFeetInches(182));

        assertEquals(66.9, MeltaToUtil.cmToInchesRounded(170), 0.0);
        assertEquals("5'6.9\"", MeltaToUtil.formatFeetInches(66.9));
        assertEquals(169.9, MeltaToUtil.inchesToCm(66.9), 0.0);
    }
}

package app.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * A member's age from the birthday the app stores ("yyyy-MM-dd"); it chooses the BMR formula,
 * the fat bands and what a child's reading keeps.
 */
public class DateUtilsTest {

    private static String daysFromToday(int years, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.add(Calendar.YEAR, years);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    @Test
    public void ageCountsWholeYearsFromTheBirthday() {
        // A birth year whose leap-ness differs from this year's, so the birthday falls on another
        // day of the year.
        GregorianCalendar calendar = new GregorianCalendar();
        int thisYear = calendar.get(Calendar.YEAR);
        int years = 30;
        while (calendar.isLeapYear(thisYear - years) == calendar.isLeapYear(thisYear)) {
            years++;
        }
        assertEquals(years, DateUtils.calculateAge(daysFromToday(-years, 0)));
        // The day after today (or the one after, if that is 29 February).
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        int ahead = tomorrow.get(Calendar.MONTH) == Calendar.FEBRUARY && tomorrow.get(Calendar.DAY_OF_MONTH) == 29 ? 2 : 1;
        assertEquals(years - 1, DateUtils.calculateAge(daysFromToday(-years, ahead)));
        assertEquals(years, DateUtils.calculateAge(daysFromToday(-years, -1)));

        // Fallbacks: no or unreadable birthday, a birthday ahead, and a baby under one year.
        assertEquals(24, DateUtils.calculateAge(null));
        assertEquals(24, DateUtils.calculateAge("1990/05/01"));
        assertEquals(18, DateUtils.calculateAge(daysFromToday(1, 0)));
        assertEquals(5, DateUtils.calculateAge(daysFromToday(0, -1)));
    }

    @Test
    public void referenceWeightAndHeightGrowFromBracketToBracket() {
        // The reference height for sex 1 at 33, 39 and 45 months: 91.93 cm, the 36 to 41 month
        // bracket, then 99.2 cm.
        double[] before = DateUtils.referenceWeightData(1, 33);
        double[] at = DateUtils.referenceWeightData(1, 39);
        double[] after = DateUtils.referenceWeightData(1, 45);
        assertTrue(before[1] < at[1] && at[1] < after[1]);
        // The reference weight for sex 0 at 51, 57 and 63 months: 16.97 kg, the 54 to 59 month
        // bracket, then 19.22 kg.
        before = DateUtils.referenceWeightData(0, 51);
        at = DateUtils.referenceWeightData(0, 57);
        after = DateUtils.referenceWeightData(0, 63);
        assertTrue(before[0] < at[0] && at[0] < after[0]);
    }
}

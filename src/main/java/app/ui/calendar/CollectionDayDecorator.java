/*
 * Marks every calendar day found in a given set of dates with a thin rounded outline and matching
 * text color, both using the theme color read once at construction. The calendar calls
 * shouldDecorate for each day and decorate for the days that match. setDates swaps in a new set of
 * dates.
 */
package app.ui.calendar;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.blankj.utilcode.util.SizeUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

public class CollectionDayDecorator implements DayViewDecorator {
    private Context context;
    private HashSet dates;
    private int dotColor;
    private int dotCount;

    public CollectionDayDecorator(Context context, int count, Collection dates) {
        this.context = context;
        this.dotCount = count;
        // The dates are copied into a HashSet so shouldDecorate is a hash lookup and later changes
        // to the caller's collection do not affect this decorator; matching relies on CalendarDay
        // equality.
        this.dates = new HashSet(dates);
        this.dotColor = context.getResources().getColor(MKHelper.getThemeColorRes());
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Stroke width and corner radius are given in dp and converted to pixels, so the outline
        // looks the same across screen densities.
        view.setBackgroundDrawable(ViewStyles.createRoundedWithStroke(0, SizeUtils.dp2px(0.2f), this.dotColor, SizeUtils.dp2px(5.0f)));
        view.addSpan(new ForegroundColorSpan(this.dotColor));
    }

    @Override
    public boolean shouldDecorate(CalendarDay cal) {
        return this.dates.contains(cal);
    }

    public void setDates(Collection dates) {
        this.dates = new HashSet(dates);
    }
}

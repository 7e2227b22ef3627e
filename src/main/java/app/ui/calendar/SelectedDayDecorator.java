/*
 * Highlights one selected day with a solid rounded background in the constructor's color and white
 * text. Nothing is decorated until setSelectedDay receives a non-null day, and passing null clears
 * the highlight again.
 */
package app.ui.calendar;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.galvilio.onfit.app.utils.ViewStyles;
import com.blankj.utilcode.util.SizeUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class SelectedDayDecorator implements DayViewDecorator {
    private int color;
    private CalendarDay selectedDay;

    public SelectedDayDecorator(int color) {
        this.color = color;
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The 8 dp corner radius is converted to pixels, so the shape keeps its look across
        // densities.
        view.setBackgroundDrawable(ViewStyles.createSolidRounded(this.color, SizeUtils.dp2px(8.0f)));
        view.addSpan(new ForegroundColorSpan(Color.WHITE));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // equals compares by date, so a day matches even if it is a different CalendarDay
        // instance.
        return this.selectedDay != null && day.equals(this.selectedDay);
    }

    public void setSelectedDay(CalendarDay selectedDay) {
        this.selectedDay = selectedDay;
    }
}

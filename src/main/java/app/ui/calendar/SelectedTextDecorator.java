/*
 * Turns the text of one selected day white without setting any background. A day is decorated only
 * after setSelectedDay receives a non-null day that equals it, and null turns the decoration off.
 */
package app.ui.calendar;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class SelectedTextDecorator implements DayViewDecorator {
    private CalendarDay selectedDay;

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(Color.WHITE));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return this.selectedDay != null && day.equals(this.selectedDay);
    }

    public void setSelectedDay(CalendarDay selectedDay) {
        this.selectedDay = selectedDay;
    }
}

// Stand-in for Android-PickerView 4.1 TimePickerView: wheels for the year, month, day, hour,
// minute and second that the options' type shows, kept within the start and end dates; confirm
// reports the chosen date to the time select listener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    /** Wheels for year, month, day, hour, minute, second. */
    private final WheelView[] wheels = new WheelView[6];
    /** The first value each wheel's index 0 stands for. */
    private final int[] firsts = new int[6];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        String[] labels = {pickerOptions.label_year, pickerOptions.label_month, pickerOptions.label_day,
                pickerOptions.label_hours, pickerOptions.label_minutes, pickerOptions.label_seconds};
        boolean[] type = pickerOptions.type;
        for (int i = 0; i < 6; i++) {
            wheels[i] = addWheel(labels[i]);
            wheels[i].setVisibility(type != null && i < type.length && type[i] ? View.VISIBLE : View.GONE);
            if (i < 2) {
                wheels[i].setOnItemSelectedListener(index -> updateRanges(selectedValues()));
            }
        }
        setTime();
    }

    /** Shows this date in the wheels. */
    public void setDate(Calendar date) {
        mPickerOptions.date = date;
        setTime();
    }

    private void setTime() {
        Calendar shown = mPickerOptions.date == null ? Calendar.getInstance() : (Calendar) mPickerOptions.date.clone();
        Calendar start = startDate();
        Calendar end = endDate();
        if (shown.before(start)) {
            shown = start;
        } else if (shown.after(end)) {
            shown = end;
        }
        updateRanges(new int[]{shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1, shown.get(Calendar.DAY_OF_MONTH),
                shown.get(Calendar.HOUR_OF_DAY), shown.get(Calendar.MINUTE), shown.get(Calendar.SECOND)});
    }

    private Calendar startDate() {
        if (mPickerOptions.startDate != null) {
            return mPickerOptions.startDate;
        }
        Calendar start = Calendar.getInstance();
        start.set(DEFAULT_START_YEAR, Calendar.JANUARY, 1, 0, 0, 0);
        return start;
    }

    private Calendar endDate() {
        if (mPickerOptions.endDate != null) {
            return mPickerOptions.endDate;
        }
        Calendar end = Calendar.getInstance();
        end.set(DEFAULT_END_YEAR, Calendar.DECEMBER, 31, 23, 59, 59);
        return end;
    }

    private int[] selectedValues() {
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = firsts[i] + wheels[i].getCurrentItem();
        }
        return values;
    }

    /** Sets each wheel's range for the chosen year and month, keeping the chosen values inside it. */
    private void updateRanges(int[] values) {
        Calendar start = startDate();
        Calendar end = endDate();
        int startYear = start.get(Calendar.YEAR);
        int endYear = end.get(Calendar.YEAR);
        int year = clamp(values[0], startYear, endYear);
        setRange(0, startYear, endYear, year);

        int minMonth = year == startYear ? start.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == endYear ? end.get(Calendar.MONTH) + 1 : 12;
        int month = clamp(values[1], minMonth, maxMonth);
        setRange(1, minMonth, maxMonth, month);

        Calendar monthStart = Calendar.getInstance();
        monthStart.clear();
        monthStart.set(year, month - 1, 1);
        int minDay = year == startYear && month == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = year == endYear && month == end.get(Calendar.MONTH) + 1
                ? end.get(Calendar.DAY_OF_MONTH) : monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(2, minDay, maxDay, clamp(values[2], minDay, maxDay));

        setRange(3, 0, 23, clamp(values[3], 0, 23));
        setRange(4, 0, 59, clamp(values[4], 0, 59));
        setRange(5, 0, 59, clamp(values[5], 0, 59));
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private void setRange(int wheel, int min, int max, int value) {
        firsts[wheel] = min;
        wheels[wheel].setAdapter(new WheelAdapter<Integer>() {
            @Override
            public int getItemsCount() {
                return max - min + 1;
            }

            @Override
            public Integer getItem(int index) {
                return min + index;
            }
        });
        wheels[wheel].setCurrentItem(value - min);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        int[] values = selectedValues();
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        mPickerOptions.timeSelectListener.onTimeSelect(chosen.getTime(), clickView);
    }
}

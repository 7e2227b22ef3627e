// Stand-in for Android-PickerView 4.1 OptionsPickerView: up to three independent wheels of items.
// Moving a wheel is reported to the change listener; confirm reports the three indexes to the
// select listener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView[] wheels = new WheelView[3];

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        String[] labels = {pickerOptions.label1, pickerOptions.label2, pickerOptions.label3};
        for (int i = 0; i < 3; i++) {
            wheels[i] = addWheel(labels[i]);
            wheels[i].setOnItemSelectedListener(index -> {
                if (mPickerOptions.optionsSelectChangeListener != null) {
                    mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(
                            wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem());
                }
            });
        }
    }

    /** Sets the items of the three wheels (a null list hides its wheel) and reshows the selection. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        List<?>[] lists = {options1Items, options2Items, options3Items};
        for (int i = 0; i < 3; i++) {
            List<?> items = lists[i];
            wheels[i].setVisibility(items == null ? View.GONE : View.VISIBLE);
            wheels[i].setAdapter(items == null ? null : new WheelAdapter<Object>() {
                @Override
                public int getItemsCount() {
                    return items.size();
                }

                @Override
                public Object getItem(int index) {
                    return items.get(index);
                }
            });
        }
        reSetCurrentItems();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        reSetCurrentItems();
    }

    private void reSetCurrentItems() {
        wheels[0].setCurrentItem(mPickerOptions.option1);
        wheels[1].setCurrentItem(mPickerOptions.option2);
        wheels[2].setCurrentItem(mPickerOptions.option3);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(
                    wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem(), clickView);
        }
    }
}

// Stand-in for Android-PickerView 4.1 OnOptionsSelectChangeListener: told each time the user moves
// a wheel of an OptionsPickerView.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);
}

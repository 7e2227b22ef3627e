// Stand-in for Android-PickerView's wheelview (com.contrarywind:wheelview 4.1) WheelAdapter: the
// items a WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}

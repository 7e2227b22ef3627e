// Stand-in for Android-PickerView 4.1 OnDismissListener: told when a picker closes.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {

    void onDismiss(Object o);
}

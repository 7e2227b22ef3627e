package com.galvilio.onfit.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The clearable text field of the member form (nickname).
 */
public class UserInfoClearEdittext extends ClearEdittext {

    public UserInfoClearEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

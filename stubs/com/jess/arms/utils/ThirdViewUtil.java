// Stand-in for MVPArms (me.jessyan:arms) utils.ThirdViewUtil: swaps layout tags for AutoLayout's
// views when AutoLayout is on the class path; it is not here, so every tag inflates as written.
package com.jess.arms.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class ThirdViewUtil {
    private ThirdViewUtil() {
    }

    public static View convertAutoView(String name, Context context, AttributeSet attrs) {
        return null;
    }
}

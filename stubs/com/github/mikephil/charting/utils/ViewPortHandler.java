// Stand-in for MPAndroidChart 3.1 ViewPortHandler: named by MoveViewJob.getInstance.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}

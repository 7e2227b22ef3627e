// Stand-in for MPAndroidChart 3.1 Transformer: named by MoveViewJob.getInstance.
package com.github.mikephil.charting.utils;

public class Transformer {
}

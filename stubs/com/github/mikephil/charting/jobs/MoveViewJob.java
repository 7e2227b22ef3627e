// Stand-in for MPAndroidChart 3.1 MoveViewJob: a pooled job that keeps the chart view and target
// it was last given (callers pass nulls to let go of a closed chart).
package com.github.mikephil.charting.jobs;

import android.view.View;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MoveViewJob implements Runnable {

    private static final MoveViewJob POOLED = new MoveViewJob();

    protected ViewPortHandler mViewPortHandler;
    protected float xValue;
    protected float yValue;
    protected Transformer mTrans;
    protected View view;

    public static MoveViewJob getInstance(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer trans, View v) {
        MoveViewJob job = POOLED;
        job.mViewPortHandler = viewPortHandler;
        job.xValue = xValue;
        job.yValue = yValue;
        job.mTrans = trans;
        job.view = v;
        return job;
    }

    @Override
    public void run() {
        if (view instanceof com.github.mikephil.charting.charts.BarLineChartBase) {
            ((com.github.mikephil.charting.charts.BarLineChartBase<?>) view).moveViewToX(xValue);
        }
    }
}

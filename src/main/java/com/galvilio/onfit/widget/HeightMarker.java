package com.galvilio.onfit.widget;

import android.content.Context;
import android.widget.TextView;

import app.metrics.DateUtils;
import app.metrics.MeltaToUtil;

import com.galvilio.onfit.R;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * The marker of the height charts: for the highlighted point (x is its index in the list of
 * height records) it shows the height, in cm or in feet and inches by the ruler unit, and the
 * age the member had when it was measured.
 */
public class HeightMarker extends MarkerView {

    private final TextView markerText;
    private final List heights;
    private final int rulerUnit;
    private final String birthday;

    public HeightMarker(Context context, List heights, int rulerUnit, String birthday, int sex) {
        super(context, R.layout.custom_marker_view);
        markerText = findViewById(R.id.tv_content);
        this.heights = heights;
        this.rulerUnit = rulerUnit;
        this.birthday = birthday;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int index = (int) e.getX();
        if (heights != null && index >= 0 && index < heights.size()) {
            HeightInfo info = (HeightInfo) heights.get(index);
            String height = rulerUnit == 0
                    ? info.getHeight_cm() + "cm"
                    : MeltaToUtil.formatFeetInches(info.getHeight_inch());
            String text = height;
            if (birthday != null) {
                text = text + "\n" + DateUtils.formatInfantAge(getContext(), birthday, info.getMeasured_time());
            }
            markerText.setText(text);
        } else {
            markerText.setText(String.valueOf(e.getY()));
        }
        super.refreshContent(e, highlight);
    }

    /** Centres the marker above the point. */
    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}

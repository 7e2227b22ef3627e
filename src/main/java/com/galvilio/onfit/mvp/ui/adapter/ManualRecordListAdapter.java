/*
 * Lets the user set body-part measurements by dragging a ruler in each list row. The stored result
 * is shown in centimetres or inches, depending on the unit type fixed at construction, and the
 * ruler starts at that value. While the ruler is dragged only the row's text follows; the item's
 * result is overwritten once the ruler reports a chosen value. A touch listener keeps the
 * surrounding RecyclerView from taking over the drag.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.mvp.model.entity.PartValueEntry;
import com.galvilio.onfit.widget.RulerView;

import java.math.BigDecimal;
import java.util.List;

public class ManualRecordListAdapter extends BaseQuickAdapter<PartValueEntry, BaseViewHolder> {

    @BindView(R.id.ruler_view)
    RulerView rulerView;
    /**
     * 0 means centimetres; any other value means inches, both when a row is displayed and when the
     * chosen value is converted back.
     */
    private int unitType;
    private int themeColorRes;


    public ManualRecordListAdapter(List data, int unitType) {
        super(R.layout.manual_record_list_item, data);
        this.unitType = unitType;
        this.themeColorRes = MKHelper.getThemeColorRes();
    }


    @Override
    protected void convert(BaseViewHolder helper, PartValueEntry item) {
        ButterKnife.bind(this, helper.itemView);

        helper.addOnClickListener(R.id.measure_icon);
        helper.setText(R.id.item_name, item.getName());

        AppCompatTextView item_name = helper.itemView.findViewById(R.id.item_name);
        AppCompatTextView item_value = helper.itemView.findViewById(R.id.item_value);

        Drawable top = helper.itemView.getContext().getDrawable(item.getBackgroupId());

        top.setTint(helper.itemView.getContext().getResources().getColor(themeColorRes));
        item_name.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);

        item_value.setTextColor(helper.itemView.getContext().getResources().getColor(themeColorRes));

        rulerView.setLargeScaleColor(helper.itemView.getContext().getResources().getColor(themeColorRes));
        double nowValue = 0;
        Drawable ruler_value = helper.itemView.getContext().getDrawable(R.drawable.weight_under_arrow);

        ruler_value.setTint(helper.itemView.getContext().getResources().getColor(themeColorRes));
        item_value.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ruler_value);

        // The stored result is in hundredths of a centimetre: 17250 shows as 172.5 cm, or as 172.5
        // × 0.3937008 = 67.913…, which rounds half-up to 67.91 inch.
        if (unitType == 0) {
            BigDecimal deg = new BigDecimal(item.getResult() / 100.0f);
            nowValue = deg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            item_value.setText(String.valueOf(nowValue).concat(" ").concat("cm"));
        } else {
            BigDecimal deg = new BigDecimal((item.getResult() / 100.0f) * 0.3937008);
            nowValue = deg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            item_value.setText(String.valueOf(nowValue).concat(" ").concat("inch"));
        }

        // The ruler is placed at the rounded value shown in the text, not at the raw stored
        // result.
        rulerView.setCurrentValue((float) nowValue);

        // keep the list from scrolling while the ruler is dragged
        rulerView.setOnTouchListener((v, event) -> {
            // Returning false below leaves each event to the ruler itself. On a move, the
            // RecyclerView is told not to intercept; on up or cancel, that hold is released so
            // normal list scrolling resumes.
            if (getRecyclerView() != null) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        getRecyclerView().requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        getRecyclerView().requestDisallowInterceptTouchEvent(true);
                        break;

                }
            }
            return false;
        });

        // Replaced on every bind and captures this bind's item, so the chosen value is written to
        // the entry the row showed when it was last bound.
        rulerView.setOnChooseResulterListener(new RulerView.OnChooseResultListener() {

            @Override
            public void onChooseResult(String result) {
                AppLogger.logVerbose("onEndResult: ", result);
                // The result is parsed as a float, so text that is not a number throws
                // NumberFormatException here.
                float valueF = Float.parseFloat(result);
                if (unitType == 0) {
                    // Converts back to hundredths of a centimetre: 172.5 cm is stored as 17250,
                    // while 67.91 inch becomes 67.91 × 25.4 × 10 = 17249.14, so a round trip
                    // through inches can shift the stored value slightly.
                    item.setResult(valueF * 100);
                } else {
                    item.setResult((float) (valueF * 25.4 * 10));
                }

            }

            @Override
            public void onResultChanging(String result) {
                if (getRecyclerView() != null) {
                    // Only the shown text changes while dragging. The item is updated in
                    // onChooseResult.
                    AppCompatTextView view = (AppCompatTextView) getViewByPosition(helper.getLayoutPosition(), R.id.item_value);
                    // The unit suffix matches the one convert appends, so the label keeps its form
                    // during and after the drag.
                    if (unitType == 0) {
                        view.setText(result.concat(" cm"));
                    } else {
                        view.setText(result.concat(" inch"));
                    }
                }
            }
        });

    }
}

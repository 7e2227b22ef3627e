/*
 * RecyclerView adapter that lists WeightInfo measurements with their time and formatted weight. In
 * mode 1 each row shows a checkbox for multi-selection. In any other mode it shows a claim button,
 * whose clicks go through BaseQuickAdapter's child-click mechanism. A checkbox change writes the
 * item's choose flag, rescans all data for hasSelection and notifies the listener. selectAll and
 * setMode change state and then redraw every row. The @BindView fields are rebound to the row
 * being drawn on each convert, so they are only meaningful inside that call.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import app.metrics.WeightFormatter;

import com.galvilio.onfit.mvp.ui.callback.ItemClickListener;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.blankj.utilcode.util.SizeUtils;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.List;
import com.galvilio.onfit.R;

public class AberrantAdapter extends BaseQuickAdapter<WeightInfo, BaseViewHolder> {


    @BindView(R.id.aberrant_data_time)
    AppCompatTextView    aberrantDataTime;
    @BindView(R.id.aberrant_weight)
    AppCompatTextView    aberrantWeight;
    @BindView(R.id.btn_data_aberrant)
    AppCompatButton      btnDataAberrant;
    @BindView(R.id.ckb)
    AppCompatCheckBox    ckb;
    @BindView(R.id.aberrant_weight_title)
    AppCompatTextView    weightTitler;
    private int themeColor;

    private ItemClickListener listener;

    private int  mode ;            //0默认 1编辑


    private boolean hasSelection; // 是否有选中
    private int unit;

    public AberrantAdapter(List<WeightInfo> data, int unit, ItemClickListener listener) {
        super(R.layout.item_aberrant, data);
        this.unit = unit;
        this.listener = listener;
        // Only the resource id is stored here. The actual colour is resolved from resources on
        // each bind.
        themeColor = MKHelper.getThemeColorRes();
    }

    @Override
    protected void convert(BaseViewHolder helper, final WeightInfo item) {
        // The same fields are reused for every row, so they are bound to this row's views before
        // any use.
        ButterKnife.bind(this, helper.itemView);
        helper.addOnClickListener(R.id.btn_data_aberrant);

        btnDataAberrant.setBackgroundDrawable(ViewStyles.createSolidRounded(helper.itemView.getResources().getColor(themeColor),SizeUtils.dp2px(25)));

        if (mode == 1) {
            ckb.setVisibility(View.VISIBLE);
            btnDataAberrant.setVisibility(View.GONE);
        }else {
            ckb.setVisibility(View.GONE);
            btnDataAberrant.setVisibility(View.VISIBLE);
        }

        // The old listener is removed before setChecked. Without this, a recycled row's listener
        // would fire and flip the choose flag of the item that row showed before.
        ckb.setOnCheckedChangeListener(null);
        if (item.isChoose()) {
            ckb.setChecked(true);
        }else {
            ckb.setChecked(false);
        }


        btnDataAberrant.setText(ViewHelper.getStringOrDefault("claim", helper.itemView.getContext(),R.string.claim_key));
        weightTitler.setText(ViewHelper.getStringOrDefault("weight", helper.itemView.getContext(),R.string.weight));

        ckb.setOnCheckedChangeListener((buttonView, isChecked) -> {    //复选框点击事件
                item.setChoose(isChecked);

                List<WeightInfo> weightList = getData();
                // This is a full rescan that stops at the first chosen item. For example, with
                // three items and only the second chosen, the result is true after two checks;
                // unchecking that item makes it false.
                hasSelection = false;
                for (WeightInfo weightInfo : weightList) {
                    if (weightInfo.isChoose()) {
                        hasSelection = true;
                        break;
                    }
                }

                if (listener != null) {
                    // The listener gets a null view and -1, so the receiver has to query
                    // hasSelection() or the data for details.
                    listener.onItemClick(null, -1);
                }
        });

        aberrantDataTime.setText(DateUtils.formatDateTime(item.getMeasured_time()));

        String weightText = WeightFormatter.formatValueWithUnit(item, unit,1, true);

        aberrantWeight.setText(weightText);

    }


    /**
     * This value changes only in the checkbox callback. selectAll redraws rows with their
     * listeners detached, so after selectAll it keeps its previous value until a checkbox is
     * toggled.
     */
    public boolean hasSelection() {
        return hasSelection;
    }

    /**
     * This sets every item's choose flag and rebinds all rows, which makes each checkbox match its
     * item.
     */
    public void selectAll(boolean state) {
        List<WeightInfo> weightList = getData();

        for (WeightInfo weightInfo : weightList) {
            weightInfo.setChoose(state);
        }
        notifyDataSetChanged();
    }


    /**
     * Mode 1 shows checkboxes and any other value shows claim buttons. All rows are redrawn so the
     * switch applies at once.
     */
    public void setMode(int mode) {

        this.mode = mode;
        notifyDataSetChanged();
    }

}

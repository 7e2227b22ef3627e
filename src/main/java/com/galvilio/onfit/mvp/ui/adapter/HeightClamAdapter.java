/*
 * Lists height measurements to be claimed, each row showing a checkbox, the height in cm or in
 * feet and inches, the date and a claim button in the theme color. A checkbox change writes the
 * item's choose flag, rebuilds chooseStates from all items in list order and calls the listener.
 * setAllChoose does the same for every item at once.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import com.galvilio.onfit.mvp.ui.callback.ItemClickListener;

import android.content.res.ColorStateList;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import app.metrics.MeltaToUtil;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;

import java.util.ArrayList;
import java.util.List;

public class HeightClamAdapter extends BaseQuickAdapter<HeightInfo, BaseViewHolder> {


    @BindView(R.id.height_ckb)
    AppCompatCheckBox heightCkb;


    @BindView(R.id.height_clam_btn)
    AppCompatTextView heightClamBtn;

    @BindView(R.id.height_clam_value)
    AppCompatTextView heightClamValue;

    @BindView(R.id.height_clam_date)
    AppCompatTextView heightClamDate;


    private ItemClickListener listener;
    /**
     * One Boolean per data item in list order, rebuilt from scratch on each change; it stays empty
     * until the first checkbox change or setAllChoose.
     */
    private ArrayList chooseStates;

    /**
     * 0 shows height_cm with one decimal and "cm"; any other value shows height_inch as feet and
     * inches.
     */
    private int unitMode;
    private int themeColor;

    public HeightClamAdapter(List<HeightInfo> data, ItemClickListener listener, int unitMode) {
        super(R.layout.item_height_clam, data);
        this.listener = listener;
        this.chooseStates = new ArrayList();
        this.unitMode = unitMode;
        this.themeColor = MKHelper.getThemeColor();

    }

    @Override
    protected void convert(BaseViewHolder helper, HeightInfo item) {
        ButterKnife.bind(this, helper.itemView);
        if (unitMode == 0) {
            heightClamValue.setText(NumberRounding.roundToOneDecimal(item.getHeight_cm())+"cm");
        } else {
            heightClamValue.setText(MeltaToUtil.formatFeetInchesFloat(item.getHeight_inch()));
        }
        heightClamBtn.setTextColor(themeColor);
        heightClamBtn.setText(
                ViewHelper.getStringOrDefault("claim_key", helper.itemView.getContext(), R.string.height_clam_btn));
        heightClamBtn.setBackgroundTintList(ColorStateList.valueOf(themeColor));
        heightClamDate.setText(DateUtils.formatFullDate(item.getMeasured_time()).replace("-", "/"));
        helper.addOnClickListener(R.id.height_clam_btn);
        heightCkb.setButtonTintList(ColorStateList.valueOf(MKHelper.getThemeColor()));
        // The old listener is removed before setChecked, or a recycled row's listener would fire
        // for its previous item and change that item's choose flag.
        heightCkb.setOnCheckedChangeListener(null);
        if (item.isChoose()) {
            heightCkb.setChecked(true);
        } else {
            heightCkb.setChecked(false);
        }

        // Each change snapshots the choose flags of all items, so index i of chooseStates matches
        // index i of getData().
        heightCkb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setChoose(isChecked);

            chooseStates.clear(); // 清空原来的选择状态
            for (HeightInfo data : getData()) {
                chooseStates.add(data.isChoose());
            }
            if (listener != null) {
                // The listener is called with a null view and position -1 rather than a row
                // position.
                listener.onItemClick(null, -1);
            }

        });
    }

    /**
     * Returns the live list, not a copy, so callers see every later rebuild.
     */
    public ArrayList getChooseStates() {
        return chooseStates;
    }

    /**
     * Gives every item the same choose flag and rebuilds chooseStates to match; with empty data
     * chooseStates ends up empty.
     */
    public void setAllChoose( boolean isChoose) {
        List<HeightInfo> dataList = getData();
        chooseStates.clear();
        for (HeightInfo info : dataList) {
            info.setChoose(isChoose);
            chooseStates.add(isChoose);
        }
        // Refreshes all rows so the checkboxes show the new state. Rebinding fires no checkbox
        // listener, so the listener is told of the change here.
        notifyDataSetChanged(); // 刷新UI
        if (listener != null) {
            listener.onItemClick(null, -1);
        }
    }
}

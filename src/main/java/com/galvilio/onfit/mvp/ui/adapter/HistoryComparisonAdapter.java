/*
 * Shows one row per weight record in a swipeable history list, with the time, weight, BMI and
 * body-fat value drawn in the theme colour. Each convert call points the adapter's view fields at
 * the row being drawn through ButterKnife, so those fields refer only to the row bound most
 * recently, and all per-row work happens inside convert. Edit mode is set through setEditMode and
 * decides whether rows can be swiped open or show the selection ball. Clicks on the delete button
 * and on the row body both go to one listener supplied by the owner, together with the row's
 * position.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import com.galvilio.onfit.mvp.ui.callback.ItemClickListener;

import app.metrics.WeightFormatter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.widget.swipe.SwipeMenuLayout;

import java.util.List;

public class HistoryComparisonAdapter extends BaseQuickAdapter<WeightInfo, BaseViewHolder> {


    /**
     * These view fields are filled by ButterKnife on every convert call and keep the last bound
     * row's views between calls, so reading them from a click listener would reach the last bound
     * row, not the clicked one.
     */
    @BindView(R.id.comparison_data_time)
    AppCompatTextView comparisonDataTime;
    @BindView(R.id.comparison_data_weight_value)
    AppCompatTextView comparisonDataWeightValue;
    @BindView(R.id.comparison_data_bmi_value)
    AppCompatTextView comparisonDataBmiValue;
    @BindView(R.id.comparison_data_ft_value)
    AppCompatTextView comparisonDataFtValue;
    @BindView(R.id.weight)
    AppCompatTextView weight;
    @BindView(R.id.bmi)
    AppCompatTextView bmi;
    @BindView(R.id.bfr)
    AppCompatTextView bfr;
    @BindView(R.id.btnDelete)
    AppCompatButton btnDelete;
    @BindView(R.id.iv_ball)
    AppCompatImageView iv_ball;
    @BindView(R.id.swipe)
    SwipeMenuLayout swipe;
    @BindView(R.id.root)
    ConstraintLayout root;

    /**
     * Receives clicks from both the delete button and the row body and tells them apart by the
     * view it is passed; while it is null, clicks are ignored.
     */
    private ItemClickListener clickListener;

    /**
     * When true, rows cannot be swiped and show the selection ball; when false, each bound item
     * has its chosen flag cleared.
     */
    private boolean editMode = false;
    /**
     * Read once when the adapter is built and never reassigned; its weight unit decides how every
     * row's weight is formatted.
     */
    private AccountInfo accountInfo = GreenDaoManager.getAccountInfo(MKHelper.getUid());

    public HistoryComparisonAdapter(List data) {
        super(R.layout.history_comparison_item_layout, data);

    }

    /**
     * Looked up once at construction and applied to the three value texts and the ball tint on
     * each bind.
     */
    private final int themeColorRes = MKHelper.getThemeColorRes();

    @Override
    protected void convert(BaseViewHolder helper, WeightInfo item) {
        // Points the view fields at this row's views; every later line in this method depends on
        // it.
        ButterKnife.bind(this, helper.itemView);

        swipe.setSwipeEnable(!editMode);

        weight.setText(ViewHelper.getStringOrDefault("weight", helper.itemView.getContext(), R.string.weight));
        bmi.setText(ViewHelper.getStringOrDefault("bmi", helper.itemView.getContext(), R.string.insight_bmi));
        bfr.setText(ViewHelper.getStringOrDefault("bfr", helper.itemView.getContext(), R.string.insight_fat_ratio));

        btnDelete.setText(ViewHelper.getStringOrDefault("delete", helper.itemView.getContext(), R.string.delete));

        if (editMode) {
            iv_ball.setVisibility(View.VISIBLE);
        } else {
            // Clears the chosen flag in the data item itself, so a selection made while editing is
            // gone once the row is rebound outside edit mode.
            item.setChoose(false);
            iv_ball.setVisibility(View.INVISIBLE);
        }

        // Both listeners read helper.getLayoutPosition() at click time rather than capturing an
        // index, so the reported position follows inserts and removals above the row.
        btnDelete.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(v, helper.getLayoutPosition());
            }
        });
        root.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(v, helper.getLayoutPosition());
            }
        });

        comparisonDataWeightValue.setTextColor(helper.itemView.getContext().getResources().getColor(themeColorRes));
        comparisonDataBmiValue.setTextColor(helper.itemView.getContext().getResources().getColor(themeColorRes));
        comparisonDataFtValue.setTextColor(helper.itemView.getContext().getResources().getColor(themeColorRes));

        iv_ball.setColorFilter(helper.itemView.getContext().getResources().getColor(themeColorRes));
        // Mirrors the item's chosen flag; outside edit mode that flag was just cleared, so the
        // ball is both hidden and unselected.
        iv_ball.setSelected(item.isChoose());

        comparisonDataTime.setText(DateUtils.formatHourMinute(item.getMeasured_time()));
        comparisonDataWeightValue.setText(WeightFormatter.formatValueWithUnit(item, accountInfo.getWeight_unit(), 1, true));
        // A body-fat ratio of zero or below shows the dash placeholder instead of a percentage.
        if (item.getBfr() > 0) {
            comparisonDataFtValue.setText(WeightFormatter.formatWeightWithUnit(item.getBfr(), "%", -1));
        } else {
            comparisonDataFtValue.setText("- -");
        }

        // BMI follows the same rule: zero or below shows the dash placeholder, and only a positive
        // value is rounded and shown.
        if (item.getBmi() > 0) {
            comparisonDataBmiValue.setText(String.valueOf(NumberRounding.roundToOneDecimal(item.getBmi())));
        } else {
            comparisonDataBmiValue.setText("- -");
        }

    }


    /**
     * Redraws every row, because convert is where the swipe lock, ball visibility and chosen-flag
     * reset are applied.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        this.notifyDataSetChanged();
    }

    /**
     * 设置条目的点击事件
     */
    public void setItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

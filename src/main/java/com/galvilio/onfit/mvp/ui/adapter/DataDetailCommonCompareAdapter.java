/*
 * Builds a comparison report between two measurements as a multi-type list: a user header, a
 * congratulation banner, a weight and body-fat row, and one row per body-part result. The
 * constructor maps view types 107 to 110 onto layouts and takes the context and user from the left
 * MeasureContext. convert switches on the row's view type and casts the item to the entity that
 * type expects. A theme colour captured once tints backgrounds, result texts and arrows. Labels
 * come from ViewHelper.getStringOrDefault, given a text key plus a string resource id.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import app.measure.ChartDataSource;
import app.measure.MeasureContext;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.GlideImageLoader;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.mvp.model.entity.CompareMeasureItem;
import com.galvilio.onfit.mvp.model.entity.CompareResultItem;
import com.galvilio.onfit.mvp.model.entity.User;

import java.util.List;

public class DataDetailCommonCompareAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private Context context;
    private User user;
    /**
     * Read once here. Every row bound later uses this same colour value.
     */
    private int itemColor;

    public DataDetailCommonCompareAdapter(List<MultiItemEntity> data, ChartDataSource chartDataSource, MeasureContext left, MeasureContext right) {
        super(data);
        // These type numbers must match the item types the data entities report, and the cases in
        // convert. A row with an unregistered type has no layout to inflate.
        addItemType(107, R.layout.item_compare_user_info);
        addItemType(108, R.layout.item_report_top);
        addItemType(109, R.layout.item_compare_measure);
        addItemType(110, R.layout.item_compare_result);
        context = left.context;
        user = left.getUser();
        itemColor = MKHelper.getThemeColor();
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // A view type not listed here leaves its row as inflated, with no data set.
        switch (helper.getItemViewType()) {
            case 107: {
                LinearLayoutCompat linearLayoutCompat = helper.itemView.findViewById(R.id.ll_user_info);
                linearLayoutCompat.setBackgroundColor(itemColor);
                AppCompatImageView ivAvatar = helper.itemView.findViewById(R.id.iv_avatar);
                helper.setText(R.id.tv_name, user.getNickname());
                GlideImageLoader.loadCircleImage(context, user.getPhoto(), ivAvatar, user.getSex());
                break;
            }
            case 108: {
                LinearLayoutCompat linearLayoutCompat = helper.itemView.findViewById(R.id.ll_report_top);
                linearLayoutCompat.setBackgroundColor(itemColor);
                helper.setText(R.id.tv_Congratulations, ViewHelper.getStringOrDefault("share_text1", context, R.string.share_text1));
                helper.setText(R.id.tv_good_job, ViewHelper.getStringOrDefault("share_text2", context, R.string.share_text2));
                // The user-name field of the banner is always blanked.
                helper.setText(R.id.tv_userName, "");
                break;
            }
            case 109: {
                CompareMeasureItem compareMeasureData = (CompareMeasureItem) item;
                //时间
                final String days = DateUtils.formatTimeAgo(compareMeasureData.getLeftMeasureTime(),
                        compareMeasureData.getRightMeasureTime(), context);
                // tv_weight_compare_result shows the elapsed-time text, while the weight
                // difference itself goes into tv_weight_compare_bfr.
                helper.setTextColor(R.id.tv_weight_compare_bfr, itemColor)
                        .setTextColor(R.id.tv_weight_compare_result, itemColor)
                        .setTextColor(R.id.tv_bfr_compare_result, itemColor)
                        .setText(R.id.tv_free_days, ViewHelper.getStringOrDefault("time", context, R.string.free_days))
                        .setText(R.id.tv_weight_compare_result, days)
                        .setText(R.id.tv_weight_compare_bfr, compareMeasureData.getWtCompareDisplayResult())
                        .setText(R.id.tv_weight_compare, ViewHelper.getStringOrDefault("weight", context, R.string.weight))
                        .setText(R.id.tv_date_left, DateUtils.formatTimeWithDate(compareMeasureData.getLeftMeasureTime()).replaceAll("-", "/"))
                        .setText(R.id.tv_date_right, DateUtils.formatTimeWithDate(compareMeasureData.getRightMeasureTime()).replaceAll("-", "/"));

                AppCompatImageView doubleRightArrow = helper.getView(R.id.iv_double_right_arrow);
                doubleRightArrow.setColorFilter(itemColor);
                AppCompatImageView ivWeight = helper.getView(R.id.iv_weight);
                AppCompatImageView ivFat = helper.getView(R.id.iv_fat);
                TextView tvFat = helper.getView(R.id.tv_fat);
                AppCompatTextView tvBfrResult = helper.getView(R.id.tv_bfr_compare_result);


                // The weight and body-fat compare values are handed to updateIndicator to set the
                // two indicator images.
                ViewHelper.updateIndicator(compareMeasureData.getWtCompareResult(), ivWeight);
                ViewHelper.updateIndicator(compareMeasureData.getBfrCompareResult(), ivFat);
                // Body fat is compared only when both measurements have a positive value. For
                // example, left 20 and right 0 falls through to the dashes, and the fat indicator
                // is reset by passing 0.0.
                if (compareMeasureData.getLeftBfr() > 0 && compareMeasureData.getRightBfr() > 0) {
                    final double bfr = compareMeasureData.getBfrCompareResult();
                    // The sign of the difference picks the label: positive uses "add_fat",
                    // negative uses "bfr_down", and exactly zero uses the plain "bfr" label.
                    if (bfr > 0) {
                        tvFat.setText(ViewHelper.getStringOrDefault("add_fat", context, R.string.add_fat));
                    } else if (bfr < 0) {
                        tvFat.setText(ViewHelper.getStringOrDefault("bfr_down", context, R.string.bfr_down));
                    } else {
                        tvFat.setText(ViewHelper.getStringOrDefault("bfr", context, R.string.bfr));
                    }
                    tvBfrResult.setText(compareMeasureData.getBfrCompareDisplayResult());
                } else {
                    ViewHelper.updateIndicator(0.0, ivFat);
                    tvFat.setText("- -");
                    tvBfrResult.setText("- -");
                }
                //没有体脂称
                if (compareMeasureData.isWeightDev()) {
                    // INVISIBLE hides the body-fat result but keeps its space, so the row layout
                    // does not shift between device types.
                    tvBfrResult.setVisibility(View.INVISIBLE);
                    helper.setVisible(R.id.tv_bfr_compare, false);
                } else {
                    tvBfrResult.setVisibility(View.VISIBLE);
                    helper.setVisible(R.id.tv_bfr_compare, true);
                }
                break;
            }
            case 110: {
                CompareResultItem compareResultData = (CompareResultItem) item;
                final String displayResult = compareResultData.getCompareDisplayResult();

                // The string resource's own entry name serves as the lookup key, and the same
                // resource id is passed alongside it.
                helper.setText(R.id.tv_body_part, ViewHelper.getStringOrDefault(context.getResources().
                        getResourceEntryName(compareResultData.getPartNameResourceId()), context, compareResultData.getPartNameResourceId()))
                        .setText(R.id.tv_left_value, compareResultData.getLeftDisplay())
                        .setText(R.id.tv_right_value, compareResultData.getRightDisplay())
                        .setText(R.id.tv_result, displayResult)
                        .setTextColor(R.id.tv_result, itemColor);
                // The view with id iv_right_arrow is the one that receives the per-part indicator.
                AppCompatImageView leftArrow = helper.getView(R.id.iv_right_arrow);
                ViewHelper.updateIndicator(compareResultData.getCompareResult(), leftArrow);
                break;
            }
        }
    }
}

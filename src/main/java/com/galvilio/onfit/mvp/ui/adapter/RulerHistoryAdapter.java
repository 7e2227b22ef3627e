/*
 * Fills each row of a measurement history list from a BustInfo record: eight readings formatted by
 * MeltaToUtil.formatWeight, a body image chosen by the user's sex, a waist-to-hip ratio, a unit
 * label and the measured time. The unit, user and colour value are fixed at construction and
 * shared by all rows. convert first binds the adapter's own view fields to the row being filled,
 * so those fields are valid only inside that call.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import app.metrics.MeltaToUtil;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.blankj.utilcode.util.TimeUtils;
import com.galvilio.onfit.mvp.model.entity.BustInfo;
import com.galvilio.onfit.mvp.model.entity.User;

import java.util.List;

public class RulerHistoryAdapter extends BaseQuickAdapter<BustInfo, BaseViewHolder> {
    /**
     * 0 picks centimetres and the one-decimal ratio branch; any other value picks inches. It is
     * also passed to every formatWeight call.
     */
    private int unit;

    private User user;

    @BindView(R.id.tv_unit)
    AppCompatTextView tvUnit;
    @BindView(R.id.time)
    AppCompatTextView time;
    @BindView(R.id.body)
    AppCompatImageView body;
    @BindView(R.id.whr)
    AppCompatTextView whr;
    @BindView(R.id.tv_neck)
    AppCompatTextView tvNeck;
    @BindView(R.id.tv_shoulder)
    AppCompatTextView tvShoulder;
    @BindView(R.id.tv_chest)
    AppCompatTextView tvChest;
    @BindView(R.id.tv_arm)
    AppCompatTextView tvArm;
    @BindView(R.id.tv_waist)
    AppCompatTextView tvWaist;
    @BindView(R.id.tv_hip)
    AppCompatTextView tvHip;
    @BindView(R.id.tv_thigh)
    AppCompatTextView tvThigh;
    @BindView(R.id.tv_leg)
    AppCompatTextView tvLeg;
    @BindView(R.id.btn_delete)
    AppCompatButton btnDelete;

    /**
     * Read once from MKHelper.getThemeColorRes(); every row passes it to ViewStyles.setTextColors.
     */
    private int measureMode;

    public RulerHistoryAdapter(List<BustInfo> data, int unit, User user) {
        super(R.layout.layout_ruler_history_item, data);
        this.unit = unit;
        this.user = user;
        this.measureMode = MKHelper.getThemeColorRes();
    }

    @Override
    protected void convert(BaseViewHolder helper, BustInfo item) {
        // The view fields belong to the adapter, not the holder, so they are rebound for each row;
        // without this they would still point at the previously filled row.
        ButterKnife.bind(this, helper.itemView);
        // BaseQuickAdapter then reports delete-button clicks, with the row position, to the
        // adapter's item-child click listener.
        helper.addOnClickListener(R.id.btn_delete);

        ViewStyles.setTextColors(
                measureMode,
                helper.itemView.getContext(),
                tvUnit,
                tvNeck,
                tvShoulder,
                tvArm,
                tvChest,
                tvWaist,
                tvHip,
                tvThigh,
                tvLeg);
        // Each reading uses the record's own cm and inch precision, so different records can show
        // different decimal places.
        tvNeck.setText(MeltaToUtil.formatWeight(item.getNeck(), unit, item.getPrecision_cm(), item.getPrecision_in()));
        tvShoulder.setText(MeltaToUtil.formatWeight(item.getShoudler(), unit, item.getPrecision_cm(), item.getPrecision_in()));
        tvArm.setText(MeltaToUtil.formatWeight(item.getUpperarmgirth(), unit, item.getPrecision_cm(), item.getPrecision_in()));
        tvChest.setText(MeltaToUtil.formatWeight(item.getBust(), unit, item.getPrecision_cm(), item.getPrecision_in()));
        tvWaist.setText(MeltaToUtil.formatWeight(item.getWaistline(), unit, item.getPrecision_cm(), item.getPrecision_in()));
        tvHip.setText(MeltaToUtil.formatWeight(item.getHipline(), unit, item.getPrecision_cm(), item.getPrecision_in()));
        tvThigh.setText(MeltaToUtil.formatWeight(item.getThighgirth(), unit, item.getPrecision_cm(), item.getPrecision_in()));
        tvLeg.setText(MeltaToUtil.formatWeight(item.getCalfgirth(), unit, item.getPrecision_cm(), item.getPrecision_in()));
        // Only sex value 1 gets the male image; a null user or any other value gets the female
        // one.
        if (user != null && user.getSex() == 1) {
            body.setImageResource(R.drawable.male);
        } else {
            body.setImageResource(R.drawable.female);
        }
        double bfmWeight = 0.0;
        // Both girths must be positive, which also keeps the hip divisor nonzero; otherwise a
        // placeholder is shown.
        if (item.getHipline() > 0 && item.getWaistline() > 0) {
            if (unit == 0) {
                // 公制解算
                double waistlineM = item.getWaistline() / 100.0;
                double hiplineM = item.getHipline() / 100.0;
                waistlineM = NumberRounding.roundToOneDecimal(waistlineM);
                hiplineM = NumberRounding.roundToOneDecimal(hiplineM);
                // Example: stored waist 7000 and hip 9500 become 70.0 and 95.0, and 70.0 / 95.0 ≈
                // 0.737 before rounding.
                bfmWeight = waistlineM / hiplineM;
                bfmWeight = NumberRounding.roundToOneDecimal(bfmWeight);
            } else {
                // 英制解算
                double waistline = item.getWaistline() / (100.0);
                double hipline = item.getHipline() / (100.0);
                // The same factor scales both girths and cancels in the ratio, so this branch
                // differs from the metric one only in rounding to two decimals instead of one.
                waistline = waistline * 0.3937008;
                hipline = hipline * 0.3937008;
                waistline = NumberRounding.roundToTwoDecimals(waistline);
                hipline = NumberRounding.roundToTwoDecimals(hipline);
                bfmWeight = waistline / hipline;
                bfmWeight = NumberRounding.roundToTwoDecimals(bfmWeight);
            }
            whr.setText("WHR: " + String.valueOf(bfmWeight));
        } else {
            whr.setText("WHR: " + "- -");
        }


        if (unit == 0) {
            tvUnit.setText("cm");
        } else {
            tvUnit.setText("inch");
        }

        // The stored time is multiplied by 1000 to give the milliseconds TimeUtils expects; the
        // long literal keeps the product in long arithmetic.
        time.setText(TimeUtils.millis2String(item.getMeasured_time() * 1000L));
    }

}

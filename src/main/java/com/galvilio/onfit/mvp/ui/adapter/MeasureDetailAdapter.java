/*
 * Renders a body-composition report as a RecyclerView list with three row kinds: expandable
 * headers showing a metric's name, value and status; detail rows showing reference ranges with an
 * animated marker over a colored bar; and a limb row with per-segment fat and muscle figures.
 * Every row reads the same measurement, user and account weight unit captured in the constructor.
 * Each detail bind refills one shared PartDisplayInfo before ViewHelper.bindStatusAndStandard lays
 * out labels and bars. A moveIndicator method then maps the measured value onto equal-width zones
 * and animates the marker. Header clicks keep at most one header expanded, tracked in
 * expandedPosition.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import app.compare.ElectrodeType;
import app.metrics.WeightFormatter;

import app.metrics.MeltaToUtil;
import app.metrics.BodyStandards;
import app.metrics.BodyStatus;
import app.metrics.DateUtils;
import app.metrics.ElectrodeTypeResolver;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.PartDisplayInfo;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.ExpandableMeasureItem;
import com.galvilio.onfit.mvp.model.entity.MeasureInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import java.util.ArrayList;
import java.util.List;

import me.codeboy.android.aligntextview.CBAlignTextView;

/**
 * Multi-type adapter: each entity's item type selects one of the three layouts registered in the
 * constructor, and convert branches on the same type codes to cast and fill the row.
 */
public class MeasureDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * Layout position of the header that is currently expanded, or -1 when none is open. Only the
     * header click listener reads and writes it, so it must change together with every collapse
     * and expand call made there.
     */
    private int expandedPosition = -1;
    /**
     * The default of 2 is always replaced in the constructor by WeightFormatter.getDivision.
     */
    private int decimalPlaces = 2;
    /**
     * Supplies sex, height and birthday to the range lookups, the body-age threshold and the
     * limb-row icon.
     */
    private User user;
    /**
     * The single measurement whose values every row displays and every indicator positions.
     */
    private WeightInfo entity;
    /**
     * Account weight-unit code, fixed at construction. The detail loops compare it with 3 to
     * choose stone-pound formatting over roundWeightTwoDecimals.
     */
    private int weightUnit;
    /**
     * Unit suffix from WeightFormatter.unitSuffix. Whenever weightUnit is 3, the detail branch
     * sets it to an empty string, and it keeps that value for the rest of the adapter's life.
     */
    private String weightUnit1;

    /**
     * Fifteen dp converted to pixels once. The indicator methods pull a computed offset back by
     * this amount, or by half of it in the bounded variant, but only after the offset has grown
     * past it.
     */
    private int pd;
    /**
     * Held for the account settings; its weight unit has already been copied into weightUnit and
     * used for decimalPlaces.
     */
    private AccountInfo accountInfo;
    /**
     * A color resource id, not a color value. convert resolves it through Resources.getColor
     * before tinting the header icon and building the bar stroke.
     */
    private int mColor;

    /**
     * One display model shared by every detail row. Each bind replaces its view lists, labels and
     * values, so it only ever holds the row bound last and must be fully refilled before
     * bindStatusAndStandard reads it.
     */
    private PartDisplayInfo state;
    /**
     * Segment data for the limb row. It may arrive as null; the limb branch then tries a database
     * lookup and keeps any result here, so later binds reuse it.
     */
    private ElectrodeInfo electrodeInfo;
    /**
     * Computed once from language, measurement and electrode data. It gates header status text,
     * the min/max labels, the BMI zone count and the bounded indicator in several detail cases.
     */
    private boolean isAdcValid;
    /**
     * Rebuilt on every convert call. Only the detail branch attaches it, as the marker's
     * background.
     */
    private GradientDrawable barDrawable;

    /**
     * Registers the three layouts, then derives every value that stays fixed for the adapter's
     * life: device type, unit and suffix, padding, decimals, theme color and ADC validity.
     * accountInfo must be non-null because its weight unit is read at once. The language is read
     * here only for device type and validity; the indicator methods read it again on each call.
     */
    public MeasureDetailAdapter(List<MultiItemEntity> data, AccountInfo accountInfo, User user, WeightInfo entity, ElectrodeInfo electrodeInfo) {
        super(data);

        // convert casts type-100 rows to ExpandableMeasureItem, type-101 rows to MeasureInfo, and
        // reads type-102 rows only through the adapter's fields. Data items must report the
        // matching type codes.
        addItemType(100, R.layout.item_measure_title);
        addItemType(101, R.layout.item_measure_children);
        addItemType(102, R.layout.item_limb_data);

        // Uses the entity parameter because this.entity is only assigned on the next line. The
        // resulting type selects the ELE_US and T9_US branches, which switch to bounded indicators
        // and always show min/max labels.
        deviceType = ElectrodeTypeResolver.resolveElectrodeType(entity, MKHelper.getLanguage());
        this.user = user;
        this.entity = entity;
        weightUnit = accountInfo.getWeight_unit();
        weightUnit1 = WeightFormatter.unitSuffix(weightUnit);
        pd = SizeUtils.dp2px(15);
        this.accountInfo = accountInfo;
        // Replaces the field default using the measurement and the same unit already stored in
        // weightUnit.
        this.decimalPlaces = WeightFormatter.getDivision(entity, accountInfo.getWeight_unit());
        this.mColor = MKHelper.getThemeColorRes();
        this.state = new PartDisplayInfo();
        this.electrodeInfo = electrodeInfo;
        // Reads this.entity and this.electrodeInfo, so it must stay after both are assigned;
        // moving it earlier would pass null.
        this.isAdcValid = BodyStatus.isBodyAdcValid(MKHelper.getLanguage(), this.entity, this.electrodeInfo);

    }


    /**
     * Places the marker on a bar of three equal thirds. Below t1 it fills the first third in
     * proportion from zero. Between t1 and t2 it fills the middle third. Above t2 it fills the
     * last third, using t2 − t1 as that zone's width, and reaches the right edge once the value
     * exceeds t2 by that width. Example with maxWidth 900, t1 10, t2 20: a value of 15 gives ratio
     * 0.5, so 297 + 148.5 = 445.5, before the pd step.
     */
    private void moveIndicatorThreeZones(View target, double maxWidth, double value, double t1, double t2) {
        double offset;
        // Upper zone. With t1 10 and t2 20, values from 30 upward pin to maxWidth, and 25 gives
        // ratio 0.5, about 600 + 150 = 750.
        if (value >= t2) {
            double range = t2 - t1;
            if ((value - t2) >= range) {
                offset = maxWidth;
            } else {
                double ratio = (value - t2) / range;
                offset = 0.66666666 * maxWidth + ratio * maxWidth * 0.333333333;
            }
        } else if (value >= t1) {
            double range = t2 - t1;
            double ratio = (value - t1) / range;
            offset = maxWidth * 0.33 + ratio * maxWidth * 0.33;
        } else {
            // Below t1 the scale starts at zero, not at a lower bound, so a value of 0 sits at the
            // left edge. With t1 10 and maxWidth 900, a value of 5 gives 0.333 × 900 × 0.5 =
            // 149.85.
            offset = 0.333 * maxWidth * value / t1;
        }
        // Pulls the marker back by pd only once it is past pd, so small offsets stay as computed
        // and never go below zero here. With pd 45, 445.5 becomes 400.5, while 30 stays 30.
        if (offset > pd) {
            offset = offset - pd;
        }
        // The two clamps keep the final offset within 0..maxWidth, for example when a negative
        // value makes the lowest-zone result negative.
        if (offset < 0) {
            offset = 0;
        }
        if (offset > maxWidth) {
            offset = maxWidth;
        }

        ObjectAnimator anim;
        // When the language string contains "ar", the offset is negated so the marker moves toward
        // the left instead of the right.
        if (MKHelper.getLanguage().contains("ar")) {
            // With a single target value, ObjectAnimator takes the view's current translationX as
            // the start. A rebound view therefore slides from wherever its marker last stood to
            // the new offset over 500 ms.
            anim = ObjectAnimator.ofFloat(target, "translationX", (float) -offset);
        } else {
            anim = ObjectAnimator.ofFloat(target, "translationX", (float) offset);
        }
        anim.setDuration(500L);
        anim.start();
    }

    /**
     * Like the three-zone mapping, but the bar's two ends are explicit bounds instead of
     * extrapolated zone widths. minV maps to the left edge and maxV to the right. Example with
     * maxWidth 900, t1 40, t2 60, minV 20, maxV 100: a value of 80 gives ratio (80 − 60) / 40 =
     * 0.5 and about 750. A value of 30 gives 0.333 × 900 × 10 / 20 = 149.85.
     */
    private void moveIndicatorWithBounds(View target, double maxWidth, double value, double t1, double t2, double minV, double maxV) {
        double offset;
        if (value >= t2) {
            // Values at or above maxV pin to the right edge, so the row's max is the top of the
            // scale.
            if (value >= maxV) {
                offset = maxWidth;
            } else {
                double ratio = (value - t2) / (maxV - t2);
                offset = 0.66666666 * maxWidth + ratio * maxWidth * 0.333333333;
            }
        } else if (value >= t1) {
            double ratio = (value - t1) / (t2 - t1);
            offset = maxWidth * 0.33 + ratio * maxWidth * 0.33;
        } else {
            // At or below minV the marker rests at the left edge. Above it, the first third is
            // filled in proportion to the distance from minV toward t1.
            if (value <= minV) {
                offset = 0;
            } else {
                offset = 0.333 * maxWidth * (value - minV) / (t1 - minV);
            }
        }
        if (offset > pd) {
            // pd and 2 are both ints, so this is integer division and rounds down for odd pd: a pd
            // of 45 pulls the marker back by 22 pixels.
            offset = offset - pd / 2;
        }
        if (offset < 0) {
            offset = 0;
        }
        if (offset > maxWidth) {
            offset = maxWidth;
        }
        ObjectAnimator anim;
        if (MKHelper.getLanguage().contains("ar")) {
            anim = ObjectAnimator.ofFloat(target, "translationX", (float) -offset);
        } else {
            anim = ObjectAnimator.ofFloat(target, "translationX", (float) offset);
        }
        anim.setDuration(500L);
        anim.start();
    }

    /**
     * Resolved once in the constructor from the measurement and language. Compared against ELE_US
     * and T9_US throughout the detail branch.
     */
    private ElectrodeType deviceType;

    /**
     * Places the marker on a bar of four equal quarters bounded by t1, t2 and t3. The top quarter
     * uses t3 − t2 as its width and reaches the right edge once the value exceeds t3 by that
     * width. Example with maxWidth 900, t1 18.5, t2 24, t3 28: a value of 26 gives ratio 0.5, so
     * 450 + 112.5 = 562.5. A value of 32 gives 675 + 225 = 900.
     */
    private void moveIndicatorFourZones(View target, double maxWidth, double value, double t1, double t2, double t3) {
        double offset;
        if (value >= t3) {
            double range = t3 - t2;
            if ((value - t3) >= range) {
                offset = maxWidth;
            } else {
                double ratio = (value - t3) / range;
                offset = 0.75 * maxWidth + ratio * maxWidth * 0.25;
            }
        } else if (value >= t2) {
            double range = t3 - t2;
            double ratio = (value - t2) / range;
            offset = 0.5 * maxWidth + ratio * maxWidth * 0.25;
        } else if (value >= t1) {
            double range = t2 - t1;
            double ratio = (value - t1) / range;
            offset = maxWidth * 0.25 + ratio * maxWidth * 0.25;

        } else {
            // Below t1 the first quarter is filled in proportion from zero. With t1 18.5 and
            // maxWidth 900, a value of 9.25 lands at 112.5.
            offset = 0.25 * maxWidth * value / t1;
        }
        if (offset > pd) {
            offset = offset - pd;
        }
        if (offset < 0) {
            offset = 0;
        }
        if (offset > maxWidth) {
            offset = maxWidth;
        }
        ObjectAnimator anim;
        if (MKHelper.getLanguage().contains("ar")) {
            anim = ObjectAnimator.ofFloat(target, "translationX", (float) -offset);
        } else {
            anim = ObjectAnimator.ofFloat(target, "translationX", (float) offset);
        }
        anim.setDuration(500L);
        anim.start();
    }

    /**
     * Places the marker on a bar of five equal fifths split at t1 to t4. The top fifth uses t4 −
     * t3 as its width and caps at maxWidth beyond that. Example with maxWidth 1000 and thresholds
     * 10, 20, 30, 40: a value of 35 gives ratio 0.5 in the fourth zone, so 600 + 100 = 700. A
     * value of 5 gives 0.2 × 1000 × 0.5 = 100.
     */
    private void moveIndicatorFiveZones(View target, double maxWidth, double value, double t1, double t2, double t3, double t4) {
        double offset;
        if (value >= t4) {
            double range = t4 - t3;
            if ((value - t4) >= range) {
                offset = maxWidth;
            } else {
                double ratio = (value - t4) / range;
                offset = 0.8 * maxWidth + ratio * maxWidth * 0.2;
            }
        } else if (value >= t3) {
            double range = t4 - t3;
            double ratio = (value - t3) / range;
            offset = 0.6 * maxWidth + ratio * maxWidth * 0.2;
        } else if (value >= t2) {
            double range = t3 - t2;
            double ratio = (value - t2) / range;
            offset = 0.4 * maxWidth + ratio * maxWidth * 0.2;
        } else if (value >= t1) {
            double range = t2 - t1;
            double ratio = (value - t1) / range;
            offset = maxWidth * 0.2 + ratio * maxWidth * 0.2;
        } else {
            // Below t1 the first fifth is scaled from zero, so t1 is a divisor here and its value
            // sets the whole lowest zone.
            offset = 0.2 * maxWidth * value / t1;
        }
        if (offset > pd) {
            offset = offset - pd;
        }
        if (offset < 0) {
            offset = 0;
        }
        if (offset > maxWidth) {
            offset = maxWidth;
        }
        ObjectAnimator anim;
        if (MKHelper.getLanguage().contains("ar")) {
            anim = ObjectAnimator.ofFloat(target, "translationX", (float) -offset);
        } else {
            anim = ObjectAnimator.ofFloat(target, "translationX", (float) offset);
        }
        anim.setDuration(500L);
        anim.start();
    }


    /**
     * Splits the bar into two halves at a single threshold t1. Below t1 the left half fills in
     * proportion from zero; at or above it the right half starts at the midpoint. Example with
     * maxWidth 900 and t1 40: a value of 20 gives 225. A value of 50 has over = 10, giving 450 +
     * 10 / 40 × 2 × 900 × 0.5 = 675.
     */
    private void moveIndicatorTwoZones(View target, double maxWidth, double value, double t1) {
        double offset;
        if (value >= t1) {
            double over = value - t1;
            if (over >= t1 * 2.0) {
                offset = maxWidth;
            } else {
                // The factors reduce to over / t1 × maxWidth, so this formula already reaches
                // maxWidth once over equals half of t1. The clamp below then holds any larger
                // result at maxWidth, before the explicit cap at twice t1 applies.
                offset = maxWidth * 0.5 + over / t1 * 2.0 * maxWidth * 0.5;
            }
        } else {
            offset = 0.5 * maxWidth * value / t1;
        }
        if (offset > pd) {
            offset = offset - pd;
        }
        if (offset < 0) {
            offset = 0;
        }
        if (offset > maxWidth) {
            offset = maxWidth;
        }
        ObjectAnimator anim;
        if (MKHelper.getLanguage().contains("ar")) {
            anim = ObjectAnimator.ofFloat(target, "translationX", (float) -offset);
        } else {
            anim = ObjectAnimator.ofFloat(target, "translationX", (float) offset);
        }
        anim.setDuration(500L);
        anim.start();
    }


    /**
     * Places the marker on a bar of six equal sixths split at ranges[0] to ranges[4], so the array
     * needs at least five entries. The top sixth uses ranges[4] − ranges[3] as its width. Example
     * with maxWidth 1200 and ranges 10, 20, 30, 40, 50: a value of 35 falls between ranges[2] and
     * ranges[3] with ratio 0.5, giving about 600 + 100 = 700. A value of 5 gives about 100.
     */
    private void moveIndicatorByArray(View target, double maxWidth, double value, double[] ranges) {
        double offset;
        if (value >= ranges[4]) {
            double range = ranges[4] - ranges[3];
            if ((value - ranges[4]) >= range) {
                offset = maxWidth;
            } else {
                double ratio = (value - ranges[4]) / range;
                offset = 0.8333333 * maxWidth + ratio * maxWidth * 0.166666;
            }
        } else if (value >= ranges[3]) {
            double range = ranges[4] - ranges[3];
            double ratio = (value - ranges[3]) / range;
            offset = 0.6666666 * maxWidth + ratio * maxWidth * 0.166666;
        } else if (value >= ranges[2]) {
            double range = ranges[3] - ranges[2];
            double ratio = (value - ranges[2]) / range;
            offset = 0.499999 * maxWidth + ratio * maxWidth * 0.166666;
        } else if (value >= ranges[1]) {
            double range = ranges[2] - ranges[1];
            double ratio = (value - ranges[1]) / range;
            offset = 0.333333 * maxWidth + ratio * maxWidth * 0.166666;
        } else if (value >= ranges[0]) {
            double range = ranges[1] - ranges[0];
            double ratio = (value - ranges[0]) / range;
            offset = maxWidth * 0.166666 + ratio * maxWidth * 0.166666;
        } else {
            // Below ranges[0] the first sixth is filled in proportion from zero.
            offset = 0.166666 * maxWidth * value / ranges[0];
        }
        if (offset > pd) {
            offset = offset - pd;
        }
        if (offset < 0) {
            offset = 0;
        }
        if (offset > maxWidth) {
            offset = maxWidth;
        }
        ObjectAnimator anim;
        if (MKHelper.getLanguage().contains("ar")) {
            anim = ObjectAnimator.ofFloat(target, "translationX", (float) -offset);
        } else {
            anim = ObjectAnimator.ofFloat(target, "translationX", (float) offset);
        }
        anim.setDuration(500L);
        anim.start();
    }

    /**
     * Called by the adapter for each row to bind. It branches on the holder's view type: 100 fills
     * a header and wires expand and collapse, 101 fills a detail row's ranges and animates its
     * marker, and 102 fills the limb row. Each branch looks its views up on holder.itemView by id
     * on every bind.
     */
    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity valueEntity) {

        // Built before the switch on every bind, whatever the row type, and kept in the
        // barDrawable field. The stroke color comes from resolving the theme color resource
        // through the row's context.
        barDrawable = ViewStyles.createRoundedWithStroke(Color.WHITE, SizeUtils.dp2px(2), holder.itemView.getContext().getResources().getColor(mColor), SizeUtils.dp2px(10));
        Context context = holder.itemView.getContext();
        switch (holder.getItemViewType()) {
            case 100:
                // A type-100 row must be an ExpandableMeasureItem, or this cast throws.
                ExpandableMeasureItem item = (ExpandableMeasureItem) valueEntity;

                // Stored in the iconView field, which therefore always points at the icon of the
                // header bound last.
                iconView = holder.itemView.findViewById(R.id.iv_icon);
                iconView.setColorFilter(holder.itemView.getResources().getColor(mColor));
                AppCompatTextView textViewState = holder.itemView.findViewById(R.id.state);
                AppCompatTextView textViewValue = holder.itemView.findViewById(R.id.tv_value);
                // Status text appears only when the ADC data was valid. Otherwise it is cleared,
                // so a recycled header view cannot keep text from an earlier row.
                if (isAdcValid) {
                    int itemColor = item.getColor();
                    // A color of 0 means the item carries no status color. The header then shows a
                    // black value and no status.
                    if (itemColor != 0) {
                        textViewState.setText(item.getStatus());
                        textViewState.setTextColor(itemColor);
                        // Reads the first child, so every header that reaches this point needs at
                        // least one MeasureInfo sub-item at index 0.
                        MeasureInfo measureInfo = (MeasureInfo) item.getSubItems().get(0);
                        // For sub-item type 17 the status moves into the value slot. setValue runs
                        // before holder.setText(R.id.tv_value, …) below, so the value view shows
                        // the status text in the status color while the state view is cleared.
                        // Reordering would show the old value.
                        if (measureInfo.getSubItemType() == 17) {
                            textViewState.setText("");
                            item.setValue(item.getStatus());
                            textViewValue.setTextColor(item.getColor());

                        } else {
                            textViewValue.setTextColor(Color.BLACK);

                        }
                    } else {
                        textViewValue.setTextColor(Color.BLACK);
                        textViewState.setText("");

                    }
                } else {
                    textViewState.setText("");

                }

                ViewStyles.tintImagesFromRes(MKHelper.getThemeColorRes(), holder.itemView.getContext(), iconView);
                // The arrow drawable follows the expansion flag, so after expand or collapse the
                // row must be rebound for the arrow to change.
                holder.setText(R.id.text, item.getName())
                        .setText(R.id.tv_value, item.getValue())
                        .setImageResource(R.id.iv_icon, item.getIconId())
                        .setImageResource(R.id.iv_arrow, item.isExpanded() ? R.drawable.x_icon_bodydetall_open : R.drawable.mk_arrow_down);

                // With BaseViewHolder, setGone(…, false) removes the arrow from layout for items
                // that cannot expand. Other items get it shown again, which matters for recycled
                // views.
                if (item.isNoExp()) {
                    holder.setGone(R.id.iv_arrow, false);
                } else {
                    holder.setVisible(R.id.iv_arrow, true);
                }


                // The listener is replaced on every bind and captures this bind's item and holder.
                holder.itemView.setOnClickListener(v -> {
                    // Headers marked noExp, and headers whose value text contains "-", ignore
                    // clicks entirely.
                    if (!item.isNoExp() && !item.getValue().contains("-")) {

                        // The position is read when the click happens, not at bind time, so it
                        // reflects any expansions done since.
                        int pos = holder.getLayoutPosition();
                        // Collapsing the open header also resets the tracker, so the next click on
                        // any header expands without collapsing anything first.
                        if (item.isExpanded()) {
                            collapse(pos);
                            expandedPosition = -1;
                        } else {
                            // Keeps a single open header. Example: the header at 2 is open with 3
                            // children and the header at 7 is clicked. collapse(2) removes 3 rows,
                            // pos becomes 4, that header expands, and expandedPosition becomes 4.
                            // A header above the open one keeps its position unchanged.
                            if (expandedPosition != -1) {
                                int removedCount = collapse(expandedPosition);
                                if (pos > expandedPosition) {//下方item收缩时可忽略被收缩的item这个item位置补上
                                    pos -= removedCount;
                                }
                            }
                            expand(pos);
                            expandedPosition = pos;

                        }
                    }
                });
                break;
            case 101:
                // A type-101 row must be a MeasureInfo. Its sub-item type selects the case in the
                // switch below.
                MeasureInfo measureInfo = (MeasureInfo) valueEntity;

                AppCompatTextView textViewMin = holder.itemView.findViewById(R.id.minValue);
                AppCompatTextView textViewMax = holder.itemView.findViewById(R.id.maxValue);

                // Min/max labels appear when the ADC data was valid or the device type is ELE_US
                // or T9_US; otherwise they are hidden.
                if (isAdcValid
                        || deviceType == ElectrodeType.ELE_US
                        || deviceType == ElectrodeType.T9_US) {

                    // A min and max both equal to 0 count as no known range, so both labels are
                    // hidden.
                    if (measureInfo.getMin() == 0 && measureInfo.getMax() == 0) {
                        textViewMin.setVisibility(View.GONE);
                        textViewMax.setVisibility(View.GONE);
                    } else {
                        textViewMin.setVisibility(View.VISIBLE);
                        textViewMax.setVisibility(View.VISIBLE);
                        // Reads the unit from MKHelper on each bind, not from the weightUnit field
                        // the constructor took from accountInfo.
                        switch (MKHelper.getWeightUnit()) {
                            case 0:

                                // Unit 0 prints the raw double by string concatenation, so 18.5
                                // shows as "18.5" and 20 as "20.0".
                                textViewMin.setText(measureInfo.getMin() + "");
                                textViewMax.setText(measureInfo.getMax() + "");
                                break;
                            case 2:
                                // Unit 2 multiplies by 2.2046226 and then rounds to two decimals.
                                // A min of 10 becomes 22.046226 before rounding.
                                textViewMin.setText(NumberRounding.roundToTwoDecimals(measureInfo.getMin() * 2.2046226) + "");
                                textViewMax.setText(NumberRounding.roundToTwoDecimals(measureInfo.getMax() * 2.2046226) + "");
                                break;
                            default:
                                // Every other unit code goes through formatStonePounds with 2 as
                                // its second argument.
                                textViewMin.setText(MeltaToUtil.formatStonePounds(measureInfo.getMin(), 2));
                                textViewMax.setText(MeltaToUtil.formatStonePounds(measureInfo.getMax(), 2));
                                break;
                        }
                    }
                } else {

                    textViewMin.setVisibility(View.GONE);
                    textViewMax.setVisibility(View.GONE);
                }


                ((CBAlignTextView) holder.itemView.findViewById(R.id.tvStatus)).setText(((MeasureInfo) valueEntity).getTipId());

                // The marker view that every moveIndicator call translates horizontally. It also
                // receives barDrawable as its background.
                View progressBar = holder.itemView.findViewById(R.id.progress_bar_detail);


                AppCompatTextView mTvStatus1 = holder.itemView.findViewById(R.id.tv_status_1);
                AppCompatTextView mTvStatus2 = holder.itemView.findViewById(R.id.tv_status_2);
                AppCompatTextView mTvStatus3 = holder.itemView.findViewById(R.id.tv_status_3);
                AppCompatTextView mTvStatus4 = holder.itemView.findViewById(R.id.tv_status_4);
                AppCompatTextView mTvStatus5 = holder.itemView.findViewById(R.id.tv_status_5);

                AppCompatTextView mTvStatusValue1 = holder.itemView.findViewById(R.id.tv_status_value_1);
                AppCompatTextView mTvStatusValue2 = holder.itemView.findViewById(R.id.tv_status_value_2);
                AppCompatTextView mTvStatusValue3 = holder.itemView.findViewById(R.id.tv_status_value_3);
                AppCompatTextView mTvStatusValue4 = holder.itemView.findViewById(R.id.tv_status_value_4);
                AppCompatTextView mTvStatusValue5 = holder.itemView.findViewById(R.id.tv_status_value_5);
                AppCompatTextView mTvStatusValue6 = holder.itemView.findViewById(R.id.tv_status_value_6);

                // All six range-value labels are forced to 11 dp on each bind, so any size set in
                // the layout is overridden.
                mTvStatusValue1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                mTvStatusValue2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                mTvStatusValue3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                mTvStatusValue4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                mTvStatusValue5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                mTvStatusValue6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

                View tv_status_color_1 = holder.itemView.findViewById(R.id.tv_status_color_1);
                View tv_status_color_2 = holder.itemView.findViewById(R.id.tv_status_color_2);
                View tv_status_color_3 = holder.itemView.findViewById(R.id.tv_status_color_3);
                View tv_status_color_4 = holder.itemView.findViewById(R.id.tv_status_color_4);
                View tv_status_color_5 = holder.itemView.findViewById(R.id.tv_status_color_5);
                View tv_status_color_6 = holder.itemView.findViewById(R.id.tv_status_color_6);
                ConstraintLayout l_status_value = holder.itemView.findViewById(R.id.l_status_value);


                // Five label views, six value views and six bar views, each added in the order of
                // its id's number suffix. bindStatusAndStandard receives them with the zone count
                // chosen by each case.
                ArrayList<AppCompatTextView> stateList = new ArrayList<>();
                ArrayList<AppCompatTextView> valueList = new ArrayList<>();
                ArrayList<View> barList = new ArrayList<>();
                stateList.add(mTvStatus1);
                stateList.add(mTvStatus2);
                stateList.add(mTvStatus3);
                stateList.add(mTvStatus4);
                stateList.add(mTvStatus5);

                valueList.add(mTvStatusValue1);
                valueList.add(mTvStatusValue2);
                valueList.add(mTvStatusValue3);
                valueList.add(mTvStatusValue4);
                valueList.add(mTvStatusValue5);
                valueList.add(mTvStatusValue6);
                barList.add(tv_status_color_1);
                barList.add(tv_status_color_2);
                barList.add(tv_status_color_3);
                barList.add(tv_status_color_4);
                barList.add(tv_status_color_5);
                barList.add(tv_status_color_6);

                // Registers this row's views on the shared state before each case stores its own
                // label and value arrays.
                state.setStatusValuesViews(valueList);
                state.setStatusDislayView(stateList);
                state.setBars(barList);

                progressBar.setBackground(barDrawable);


                Context parentContext = holder.itemView.getContext();
                // Marker travel is 90 percent of the screen width rather than the bar's measured
                // width. A 1080-pixel screen gives maxWidth 972.
                int screenWidth = ScreenUtils.getScreenWidth();
                double maxWidth = (screenWidth * 0.9);


                String[] bmiLabels;
                double[] bmiRange;

                // Hides the whole range-value row when the item asks for it. The marker is still
                // positioned afterwards.
                setLayoutVisible(l_status_value, !measureInfo.isHideRange());

                // Each case fetches thresholds and labels for its metric, stores them in state,
                // and calls bindStatusAndStandard with a zone count matching the moveIndicator
                // variant it then calls. A sub-item type with no case leaves the range labels and
                // the marker untouched.
                switch (measureInfo.getSubItemType()) {
                    //bmi
                    case 2:
                        // Both branches use the same BMI thresholds and four-level labels. With
                        // valid ADC data the bar has six zones and the full array, which needs at
                        // least five thresholds. Otherwise it has four zones and uses only the
                        // first three.
                        bmiRange = BodyStandards.getBmiRangesByLocale(MKHelper.getLanguage(), deviceType);
                        if (isAdcValid) {
                            bmiLabels = BodyStandards.getFourLevelLabels(MKHelper.getCalStandardWtType(), parentContext, deviceType);
                            String[] bmiRangeStrings = BodyStandards.toStringArray(bmiRange);
                            state.setStatusValuesViews(bmiRangeStrings);
                            state.setStatusDisplay(bmiLabels);
                            ViewHelper.bindStatusAndStandard(state, 6, barList, stateList, valueList);
                            moveIndicatorByArray(progressBar, maxWidth, entity.getBmi(), bmiRange);
                        } else {
                            bmiLabels = BodyStandards.getFourLevelLabels(MKHelper.getCalStandardWtType(), parentContext, deviceType);
                            String[] bmiRangeStrings = BodyStandards.toStringArray(bmiRange);
                            state.setStatusValuesViews(bmiRangeStrings);
                            state.setStatusDisplay(bmiLabels);
                            ViewHelper.bindStatusAndStandard(state, 4, barList, stateList, valueList);
                            moveIndicatorFourZones(progressBar, maxWidth, entity.getBmi(), bmiRange[0], bmiRange[1], bmiRange[2]);
                        }


                        break;
                    //...bfr
                    case 3:
                        // The selected standard type sets the zone count: 3 gives four zones, 2
                        // gives five, 0 gives three, and any other gives four. The fat range array
                        // must hold at least that count minus one thresholds, because the mover
                        // reads that many.
                        double[] fatRange = BodyStandards.getFatRanges(MKHelper.getCalStandardWtType(), user, deviceType);
                        String[] strings = BodyStandards.toStringArray(fatRange);
                        String[] fatTips = BodyStandards.getPairLabels(MKHelper.getCalStandardWtType(), parentContext, deviceType);

                        state.setStatusDisplay(fatTips);
                        state.setStatusValuesViews(strings);
                        if (MKHelper.getCalStandardWtType() == 3) {
                            ViewHelper.bindStatusAndStandard(state, 4, barList, stateList, valueList);
                            moveIndicatorFourZones(progressBar, maxWidth, entity.getBfr(), fatRange[0], fatRange[1], fatRange[2]);
                        } else if (MKHelper.getCalStandardWtType() == 2) {
                            ViewHelper.bindStatusAndStandard(state, 5, barList, stateList, valueList);
                            moveIndicatorFiveZones(progressBar, maxWidth, entity.getBfr(), fatRange[0], fatRange[1], fatRange[2], fatRange[3]);
                        } else if (MKHelper.getCalStandardWtType() == 0) {
                            ViewHelper.bindStatusAndStandard(state, 3, barList, stateList, valueList);
                            moveIndicatorThreeZones(progressBar, maxWidth, entity.getBfr(), fatRange[0], fatRange[1]);
                        } else {
                            ViewHelper.bindStatusAndStandard(state, 4, barList, stateList, valueList);
                            moveIndicatorFourZones(progressBar, maxWidth, entity.getBfr(), fatRange[0], fatRange[1], fatRange[2]);
                        }
                        break;
                    //...Ideal weight (range)
                    case 1:
                        String[] idealityTips = BodyStandards.getBmiLabels(MKHelper.getCalStandardWtType(), parentContext, deviceType);
                        // Thresholds arrive in kilograms. The loop formats each one for display in
                        // the account's unit, while the mover below compares the raw kilogram
                        // thresholds with weight_kg.
                        double[] range = BodyStandards.getIdealWeightRanges(MKHelper.getCalStandardWtType(), entity.getWeight_kg(), user, deviceType);
                        String[] stringsIdea = new String[range.length];
                        for (int i = 0; i < range.length; i++) {
                            // For unit 3 the suffix field is cleared on every pass, and the value
                            // uses stone-pound formatting instead of two-decimal rounding.
                            if (weightUnit == 3) {
                                weightUnit1 = "";
                                stringsIdea[i] = MeltaToUtil.formatStonePounds(range[i], 2);
                            } else {
                                stringsIdea[i] = String.valueOf(MeltaToUtil.roundWeightTwoDecimals(range[i], weightUnit));
                            }
                        }
                        state.setStatusDisplay(idealityTips);
                        state.setStatusValuesViews(stringsIdea);

                        // Standard type 3 uses five zones and four thresholds; every other type
                        // uses four zones and three.
                        if (MKHelper.getCalStandardWtType() == 3) {
                            ViewHelper.bindStatusAndStandard(state, 5, barList, stateList, valueList);
                            moveIndicatorFiveZones(progressBar, maxWidth, entity.getWeight_kg(), range[0], range[1], range[2], range[3]);
                        } else {
                            ViewHelper.bindStatusAndStandard(state, 4, barList, stateList, valueList);
                            moveIndicatorFourZones(progressBar, maxWidth, entity.getWeight_kg(), range[0], range[1], range[2]);
                        }
                        break;
                    //...vwc
                    case 6:
                        // Three zones from the first two thresholds, positioned by the
                        // measurement's vwc value. Labels show the thresholds as plain strings.
                        double vwcRanges[] = BodyStandards.getAdolescentRange(entity.getWeight_kg(), MKHelper.getCalStandardWtType(), user, deviceType);
                        String[] adolescentTips = BodyStandards.getAdolescentScaleLabels(parentContext, deviceType);
                        String[] vwcRangeStr = BodyStandards.toStringArray(vwcRanges);
                        state.setStatusDisplay(adolescentTips);
                        state.setStatusValuesViews(vwcRangeStr);
                        ViewHelper.bindStatusAndStandard(state, 3, barList, stateList, valueList);
                        moveIndicatorThreeZones(progressBar, maxWidth, entity.getVwc(), vwcRanges[0], vwcRanges[1]);

                        break;

                    case 10:
                        // Same three-zone layout, driven by the measurement's pp value against the
                        // protein range.
                        double proteinRange[] = BodyStandards.getProteinRange(entity.getWeight_kg(), MKHelper.getCalStandardWtType(), user, deviceType);
                        String[] proteinTips = BodyStandards.getProteinLabels(MKHelper.getCalStandardWtType(), parentContext, deviceType);
                        String[] proteinRangeStrings = BodyStandards.toStringArray(proteinRange);
                        state.setStatusDisplay(proteinTips);
                        state.setStatusValuesViews(proteinRangeStrings);
                        ViewHelper.bindStatusAndStandard(state, 3, barList, stateList, valueList);
                        moveIndicatorThreeZones(progressBar, maxWidth, entity.getPp(), proteinRange[0], proteinRange[1]);

                        break;
                    //...bmr
                    case 11:
                        // A single threshold splits the bar into two halves. The measured bmr sets
                        // the marker's place within them.
                        double bmrRange[] = BodyStandards.getBmrRange(MKHelper.getCalStandardWtType(), user, entity.getWeight_kg(), deviceType);
                        String[] bmrTips = BodyStandards.getPairLabels(MKHelper.getCalStandardWtType(), parentContext, deviceType);
                        String[] bmrRangStrings = BodyStandards.toStringArray(bmrRange);
                        state.setStatusDisplay(bmrTips);
                        state.setStatusValuesViews(bmrRangStrings);
                        ViewHelper.bindStatusAndStandard(state, 2, barList, stateList, valueList);
                        moveIndicatorTwoZones(progressBar, maxWidth, entity.getBmr(), bmrRange[0]);
                        break;

                    case 9:
                        // Labels show thresholds converted to the account's unit, but the movers
                        // below receive the raw thresholds.
                        String[] mbwTips = BodyStandards.getScoreLabels(MKHelper.getCalStandardWtType(), parentContext, deviceType);
                        double[] mbwRangeErr = BodyStandards.getWaterRanges(MKHelper.getCalStandardWtType(), user, entity.getWeight_kg(), deviceType);
                        String[] mbwRangErrStr = new String[mbwRangeErr.length];
                        for (int i = 0; i < mbwRangeErr.length; i++) {
                            if (weightUnit == 3) {
                                weightUnit1 = "";
                                mbwRangErrStr[i] = MeltaToUtil.formatStonePounds(mbwRangeErr[i], 2);
                            } else {
                                mbwRangErrStr[i] = String.valueOf(MeltaToUtil.roundWeightTwoDecimals(mbwRangeErr[i], weightUnit));
                            }
                        }
                        state.setStatusDisplay(mbwTips);
                        state.setStatusValuesViews(mbwRangErrStr);
                        // ELE_US and T9_US place the row's own value between its min and max.
                        // Other devices use the measurement's bm value: standard type 0 gives two
                        // zones around the first threshold, and every other type gives three.
                        if (deviceType == ElectrodeType.ELE_US || deviceType == ElectrodeType.T9_US) {
                            ViewHelper.bindStatusAndStandard(state, 3, barList, stateList, valueList);
                            moveIndicatorWithBounds(progressBar, maxWidth, measureInfo.getSuValue(), mbwRangeErr[0], mbwRangeErr[1], measureInfo.getMin(), measureInfo.getMax());
                        } else {
                            if (MKHelper.getCalStandardWtType() == 3) {
                                ViewHelper.bindStatusAndStandard(state, 3, barList, stateList, valueList);
                                moveIndicatorThreeZones(progressBar, maxWidth, entity.getBm(), mbwRangeErr[0], mbwRangeErr[1]);
                            } else if (MKHelper.getCalStandardWtType() == 0) {
                                ViewHelper.bindStatusAndStandard(state, 2, barList, stateList, valueList);
                                moveIndicatorTwoZones(progressBar, maxWidth, entity.getBm(), mbwRangeErr[0]);
                            } else {
                                ViewHelper.bindStatusAndStandard(state, 3, barList, stateList, valueList);
                                moveIndicatorThreeZones(progressBar, maxWidth, entity.getBm(), mbwRangeErr[0], mbwRangeErr[1]);
                            }
                        }

                        break;

                    case 16:

                        // Same labels and thresholds as the protein percentage case, but displayed
                        // as weights in the account's unit.
                        String[] proteinMassTips = BodyStandards.getProteinLabels(MKHelper.getCalStandardWtType(), parentContext, deviceType);
                        double[] proteinMassRange = BodyStandards.getProteinRange(entity.getWeight_kg(), MKHelper.getCalStandardWtType(), user, deviceType);
                        String[] proteinMassRangeStrings = new String[proteinMassRange.length];
                        for (int i = 0; i < proteinMassRange.length; i++) {
                            if (weightUnit == 3) {
                                weightUnit1 = "";
                                proteinMassRangeStrings[i] = MeltaToUtil.formatStonePounds(proteinMassRange[i], 2);
                            } else {
                                proteinMassRangeStrings[i] = String.valueOf(MeltaToUtil.roundWeightTwoDecimals(proteinMassRange[i], weightUnit));
                            }
                        }
                        state.setStatusDisplay(proteinMassTips);
                        state.setStatusValuesViews(proteinMassRangeStrings);
                        ViewHelper.bindStatusAndStandard(state, 3, barList, stateList, valueList);
                        // ELE_US, T9_US and valid ADC data all use the bounded mapping with the
                        // row's value, min and max. Only the remaining case falls back to three
                        // zones driven by entity.getPp().
                        if (deviceType == ElectrodeType.ELE_US || deviceType == ElectrodeType.T9_US) {
                            moveIndicatorWithBounds(progressBar, maxWidth, measureInfo.getSuValue(), proteinMassRange[0], proteinMassRange[1], measureInfo.getMin(), measureInfo.getMax());
                        } else {
                            if (isAdcValid) {
                                moveIndicatorWithBounds(progressBar, maxWidth, measureInfo.getSuValue(), proteinMassRange[0], proteinMassRange[1], measureInfo.getMin(), measureInfo.getMax());
                            } else {
                                moveIndicatorThreeZones(progressBar, maxWidth, entity.getPp(), proteinMassRange[0], proteinMassRange[1]);
                            }

                        }

                        break;
                    case 21:
                        String[] threeLevel = BodyStandards.getThreeLevelLabels(parentContext);
                        // A fixed range independent of user and standard. The displayed index is
                        // computed here from hr, height and weight rather than taken from the row.
                        double[] smIndexRanges = BodyStandards.getNarrowRange();
                        String[] smIndexRangeStrings = new String[smIndexRanges.length];
                        // The loop runs over the string array's length, which equals the range
                        // array's length since it was allocated from it.
                        for (int i = 0; i < smIndexRangeStrings.length; i++) {
                            smIndexRangeStrings[i] = String.valueOf(smIndexRanges[i]);
                        }
                        double smIndex = BodyStandards.computeMetabolicScore(entity.getHr(), user.getHeight(), entity.getWeight_kg());
                        state.setStatusDisplay(threeLevel);
                        state.setStatusValuesViews(smIndexRangeStrings);
                        ViewHelper.bindStatusAndStandard(state, 3, barList, stateList, valueList);
                        moveIndicatorThreeZones(progressBar, maxWidth, smIndex, smIndexRanges[0], smIndexRanges[1]);


                        break;


                    case 4:
                        // Five labels and four step thresholds, both chosen by standard type. The
                        // marker is driven by the measurement's hr value.
                        String hrTips[] = BodyStandards.getFiveLevelLabels(MKHelper.getCalStandardWtType(), parentContext);
                        double hrRanges[] = BodyStandards.getFourStepThresholds(MKHelper.getCalStandardWtType());
                        String hrRangeStrings[] = new String[hrRanges.length];
                        for (int i = 0; i < hrRanges.length; i++) {
                            hrRangeStrings[i] = String.valueOf(hrRanges[i]);

                        }
                        state.setStatusDisplay(hrTips);
                        state.setStatusValuesViews(hrRangeStrings);
                        ViewHelper.bindStatusAndStandard(state, 5, barList, stateList, valueList);
                        moveIndicatorFiveZones(progressBar, maxWidth, entity.getHr(), hrRanges[0], hrRanges[1], hrRanges[2], hrRanges[3]);
                        break;


                    case 13:
                        String[] fatMassTips = BodyStandards.getPairLabels(MKHelper.getCalStandardWtType(), parentContext, deviceType);
                        // The thresholds are percentages. Labels turn them into masses as weight ×
                        // percentage / 100; with 70 kg and 20 this gives 14 kg. The marker places
                        // bfr against the same percentages, so its position matches where the fat
                        // mass falls among the labeled masses.
                        double[] amountRange = BodyStandards.getFatRanges(MKHelper.getCalStandardWtType(), user, deviceType);
                        String[] ranges = new String[amountRange.length];
                        for (int i = 0; i < amountRange.length; i++) {
                            if (weightUnit == 3) {
                                weightUnit1 = "";
                                ranges[i] = MeltaToUtil.formatStonePounds(entity.getWeight_kg() * amountRange[i] / 100, 2);
                            } else {
                                ranges[i] = String.valueOf(MeltaToUtil.roundWeightTwoDecimals(entity.getWeight_kg() * amountRange[i] / 100, weightUnit));
                            }
                        }
                        state.setStatusDisplay(fatMassTips);
                        state.setStatusValuesViews(ranges);
                        // Same zone selection by standard type as the fat-percentage case, and the
                        // same minimum threshold counts apply.
                        if (MKHelper.getCalStandardWtType() == 3) {
                            ViewHelper.bindStatusAndStandard(state, 4, barList, stateList, valueList);
                            moveIndicatorFourZones(progressBar, maxWidth, entity.getBfr(), amountRange[0], amountRange[1], amountRange[2]);
                        } else if (MKHelper.getCalStandardWtType() == 2) {
                            ViewHelper.bindStatusAndStandard(state, 5, barList, stateList, valueList);
                            moveIndicatorFiveZones(progressBar, maxWidth, entity.getBfr(), amountRange[0], amountRange[1], amountRange[2], amountRange[3]);
                        } else if (MKHelper.getCalStandardWtType() == 0) {
                            ViewHelper.bindStatusAndStandard(state, 3, barList, stateList, valueList);
                            moveIndicatorThreeZones(progressBar, maxWidth, entity.getBfr(), amountRange[0], amountRange[1]);
                        } else {
                            ViewHelper.bindStatusAndStandard(state, 4, barList, stateList, valueList);
                            moveIndicatorFourZones(progressBar, maxWidth, entity.getBfr(), amountRange[0], amountRange[1], amountRange[2]);
                        }
                        break;
                    case 19:
                        String[] muscleMassTips = BodyStandards.getMuscleMassLabels(parentContext, deviceType);
                        double[] muscleMassRanges = BodyStandards.getMuscleMassRange(MKHelper.getCalStandardWtType(), user, entity.getWeight_kg(), deviceType);
                        String[] muscleMassRangeStrings = new String[muscleMassRanges.length];
                        for (int i = 0; i < muscleMassRanges.length; i++) {
                            if (weightUnit == 3) {
                                weightUnit1 = "";
                                muscleMassRangeStrings[i] = MeltaToUtil.formatStonePounds(muscleMassRanges[i], 2);
                            } else {
                                muscleMassRangeStrings[i] = String.valueOf(MeltaToUtil.roundWeightTwoDecimals(muscleMassRanges[i], weightUnit));
                            }
                        }
                        state.setStatusDisplay(muscleMassTips);
                        state.setStatusValuesViews(muscleMassRangeStrings);
                        // ELE_US and T9_US always use the bounded mapping. Standard type 2 always
                        // derives muscle mass; other types derive it only when the ADC data is not
                        // valid.
                        if (deviceType == ElectrodeType.ELE_US || deviceType == ElectrodeType.T9_US) {
                            ViewHelper.bindStatusAndStandard(state, 3, barList, stateList, valueList);
                            moveIndicatorWithBounds(progressBar, maxWidth, measureInfo.getSuValue(), muscleMassRanges[0], muscleMassRanges[1], measureInfo.getMin(), measureInfo.getMax());
                        } else {
                            if (MKHelper.getCalStandardWtType() == 2) {
                                ViewHelper.bindStatusAndStandard(state, 3, barList, stateList, valueList);
                                // rom is treated as a percentage of body weight: rom 40 at 70 kg
                                // gives 28 kg, compared with the kilogram thresholds.
                                double muscleMassKg = (entity.getRom() * entity.getWeight_kg()) / 100;
                                moveIndicatorThreeZones(progressBar, maxWidth, muscleMassKg, muscleMassRanges[0], muscleMassRanges[1]);
                            } else {
                                ViewHelper.bindStatusAndStandard(state, 3, barList, stateList, valueList);
                                if (isAdcValid) {
                                    moveIndicatorWithBounds(progressBar, maxWidth, measureInfo.getSuValue(), muscleMassRanges[0], muscleMassRanges[1], measureInfo.getMin(), measureInfo.getMax());
                                } else {
                                    double muscleMassKg = (entity.getRom() * entity.getWeight_kg()) / 100;
                                    moveIndicatorThreeZones(progressBar, maxWidth, muscleMassKg, muscleMassRanges[0], muscleMassRanges[1]);
                                }

                            }
                        }


                        break;


                    case 12:

                        String[] bodyAgeTips = BodyStandards.getExcellentOverLabels(parentContext);
                        // The user's age from the birthday becomes the single threshold, so the
                        // body-age marker sits in the left half when body age is below actual age.
                        int age = DateUtils.calculateAge(user.getBirthday());

                        double[] bodyAgeRanges = {age};
                        String[] bodyAgeRangeStrings = BodyStandards.toStringArray(bodyAgeRanges);
                        state.setStatusDisplay(bodyAgeTips);
                        state.setStatusValuesViews(bodyAgeRangeStrings);
                        ViewHelper.bindStatusAndStandard(state, 2, barList, stateList, valueList);
                        // With an age of 30, a body age of 27 and maxWidth 900, the marker lands
                        // at 0.5 × 900 × 27 / 30 = 405 before the pd step.
                        moveIndicatorTwoZones(progressBar, maxWidth, entity.getBodyage(), bodyAgeRanges[0]);
                        // Runs after bindStatusAndStandard, so the first status view ends up
                        // showing the age whatever the bind wrote there.
                        mTvStatus1.setText(String.valueOf(age));

                        break;
                    case 18:
                        // Fixed class names and default thresholds, five zones, positioned by the
                        // row's own value.
                        String[] weightClassTips = BodyStandards.getWeightClassNames();
                        double weightClassRanges[] = BodyStandards.getDefaultThresholds();
                        String[] weightClassRangeStrings = new String[weightClassRanges.length];

                        for (int i = 0; i < weightClassRanges.length; i++) {
                            weightClassRangeStrings[i] = String.valueOf(weightClassRanges[i]);
                        }
                        state.setStatusDisplay(weightClassTips);
                        state.setStatusValuesViews(weightClassRangeStrings);
                        ViewHelper.bindStatusAndStandard(state, 5, barList, stateList, valueList);
                        moveIndicatorFiveZones(progressBar, maxWidth, measureInfo.getSuValue(), weightClassRanges[0], weightClassRanges[1], weightClassRanges[2], weightClassRanges[3]);

                        break;
                    case 23:
                        String[] scaleRangeTips = BodyStandards.getScaleLabels(parentContext, deviceType);
                        // Thresholds here are percentages of body weight, formatted for display
                        // with the same unit rules as the other weight cases.
                        double[] scaleRanges = BodyStandards.getScaleRange(entity.getWeight_kg(), MKHelper.getCalStandardWtType(), user, deviceType);
                        String[] scaleRangeStrings = new String[scaleRanges.length];
                        for (int i = 0; i < scaleRanges.length; i++) {
                            if (weightUnit == 3) {
                                weightUnit1 = "";
                                scaleRangeStrings[i] = MeltaToUtil.formatStonePounds(scaleRanges[i], 2);

                            } else {
                                scaleRangeStrings[i] = String.valueOf(MeltaToUtil.roundWeightTwoDecimals(scaleRanges[i], weightUnit));
                            }
                        }
                        state.setStatusDisplay(scaleRangeTips);
                        state.setStatusValuesViews(scaleRangeStrings);
                        ViewHelper.bindStatusAndStandard(state, 3, barList, stateList, valueList);


                        // Converts the two percentage thresholds to kilograms at two decimals for
                        // the first two status views. With 70 kg and 40, lowerKg is 28.0.
                        double lowerKg = NumberRounding.roundToTwoDecimals(entity.getWeight_kg() * scaleRanges[0] / 100);
                        double upperKg = NumberRounding.roundToTwoDecimals(entity.getWeight_kg() * scaleRanges[1] / 100);

                        mTvStatus1.setText(String.valueOf(lowerKg));
                        mTvStatus2.setText(String.valueOf(upperKg));
                        if (deviceType == ElectrodeType.T9_US || deviceType == ElectrodeType.ELE_US) {

                            // On ELE_US and T9_US the status views are overwritten again, with the
                            // raw thresholds formatted in the account's unit instead of the
                            // kilogram products.
                            double lowerValue = NumberRounding.roundToTwoDecimals(scaleRanges[0]);
                            double upperValue = NumberRounding.roundToTwoDecimals(scaleRanges[1]);
                            mTvStatus1.setText(WeightFormatter.formatWeightValue(lowerValue, 2, weightUnit));
                            mTvStatus2.setText(WeightFormatter.formatWeightValue(upperValue, 2, weightUnit));


                            // Standard type 1 is requested here regardless of the selected
                            // standard, and its thresholds bound the marker together with the
                            // row's min and max.
                            double[] typeOneRanges = BodyStandards.getScaleRange(entity.getWeight_kg(), 1, user, deviceType);
                            moveIndicatorWithBounds(progressBar, maxWidth, measureInfo.getSuValue(), typeOneRanges[0], typeOneRanges[1], measureInfo.getMin(), measureInfo.getMax());
                        } else {
                            if (isAdcValid) {
                                double[] typeOneRanges = BodyStandards.getScaleRange(entity.getWeight_kg(), 1, user, deviceType);
                                // With valid ADC data the type-1 percentages become kilograms, so
                                // they share a scale with the row's value before the bounded
                                // mapping.
                                double t1 = (entity.getWeight_kg() * typeOneRanges[0]) / 100;
                                double t2 = (entity.getWeight_kg() * typeOneRanges[1]) / 100;
                                moveIndicatorWithBounds(progressBar, maxWidth, measureInfo.getSuValue(), t1, t2, measureInfo.getMin(), measureInfo.getMax());
                            } else {
                                // Otherwise the row's value becomes a percentage of body weight
                                // for the percentage thresholds: 28 kg of 70 kg gives 40.
                                moveIndicatorThreeZones(progressBar, maxWidth, measureInfo.getSuValue() / entity.getWeight_kg() * 100, scaleRanges[0], scaleRanges[1]);
                            }
                        }

                        break;

                    case 7:
                        // Three zones from weight-dependent thresholds, labels shown unconverted,
                        // marker driven by the measurement's rosm value.
                        String[] rosmTips = BodyStandards.getScaleLabels(parentContext, deviceType);
                        double[] rosmRanges = BodyStandards.getScaleRange(entity.getWeight_kg(), MKHelper.getCalStandardWtType(), user, deviceType);
                        String[] rosmRangeStrings = BodyStandards.toStringArray(rosmRanges);
                        state.setStatusDisplay(rosmTips);
                        state.setStatusValuesViews(rosmRangeStrings);
                        ViewHelper.bindStatusAndStandard(state, 3, barList, stateList, valueList);
                        moveIndicatorThreeZones(progressBar, maxWidth, entity.getRosm(), rosmRanges[0], rosmRanges[1]);

                        break;


                    case 15:
                        String[] sfrTips = BodyStandards.getDefaultLabels(parentContext);
                        // Thresholds depend only on standard type and the user's sex. The marker
                        // is driven by the measurement's sfr value.
                        double[] ranges2 = BodyStandards.getRangeByGroupSex(MKHelper.getCalStandardWtType(), user.getSex());
                        String[] sfrRangeStrings = BodyStandards.toStringArray(ranges2);
                        state.setStatusDisplay(sfrTips);
                        state.setStatusValuesViews(sfrRangeStrings);
                        ViewHelper.bindStatusAndStandard(state, 3, barList, stateList, valueList);
                        moveIndicatorThreeZones(progressBar, maxWidth, entity.getSfr(), ranges2[0], ranges2[1]);
                        break;


                    case 5:
                        double uviRange[] = BodyStandards.getDefaultRanges(MKHelper.getCalStandardWtType(), deviceType);
                        String[] uviTips = BodyStandards.getLabelsForGroup(MKHelper.getCalStandardWtType(), parentContext, deviceType);
                        String[] uviRangeStrings = BodyStandards.toStringArray(uviRange);
                        state.setStatusDisplay(uviTips);
                        state.setStatusValuesViews(uviRangeStrings);
                        // Standard type 2 uses four zones and three thresholds; every other type
                        // uses three zones and two.
                        if (MKHelper.getCalStandardWtType() == 2) {
                            ViewHelper.bindStatusAndStandard(state, 4, barList, stateList, valueList);
                            moveIndicatorFourZones(progressBar, maxWidth, entity.getUvi(), uviRange[0], uviRange[1], uviRange[2]);
                        } else {
                            ViewHelper.bindStatusAndStandard(state, 3, barList, stateList, valueList);
                            moveIndicatorThreeZones(progressBar, maxWidth, entity.getUvi(), uviRange[0], uviRange[1]);
                        }

                        break;

                    case 26:
                        // Thresholds come from BodyStatus using weight, user and device type, and
                        // are shown as plain strings. The marker is driven by the row's value.
                        double[] range3 = BodyStatus.getRange26(entity.getWeight_kg(), user, deviceType);
                        String[] stringsValues3 = BodyStatus.getStatusLabels(context, 26, deviceType);

                        String[] stringsStatus3 = new String[range3.length];
                        for (int i = 0; i < range3.length; i++) {
                            stringsStatus3[i] = String.valueOf(range3[i]);

                        }
                        state.setStatusDisplay(stringsValues3);
                        state.setStatusValuesViews(stringsStatus3);
                        ViewHelper.bindStatusAndStandard(state, 3, barList, stateList, valueList);
                        moveIndicatorThreeZones(progressBar, maxWidth, measureInfo.getSuValue(), range3[0], range3[1]);

                        break;


                    case 25:
                        // This case asks BodyStatus for labels with key 27 and thresholds from
                        // getRange27. The labels are shown in weight units while the row's value
                        // is bounded by its min and max.
                        String[] stringsValues5 = BodyStatus.getStatusLabels(context, 27, deviceType);
                        double[] range5 = BodyStatus.getRange27(entity.getWeight_kg(), user, deviceType);
                        String[] stringsStatus5 = new String[range5.length];
                        for (int i = 0; i < range5.length; i++) {
                            if (weightUnit == 3) {
                                weightUnit1 = "";
                                stringsStatus5[i] = MeltaToUtil.formatStonePounds(range5[i], 2);

                            } else {
                                stringsStatus5[i] = String.valueOf(MeltaToUtil.roundWeightTwoDecimals(range5[i], weightUnit));
                            }
                        }
                        state.setStatusDisplay(stringsValues5);
                        state.setStatusValuesViews(stringsStatus5);
                        ViewHelper.bindStatusAndStandard(state, 3, barList, stateList, valueList);
                        moveIndicatorWithBounds(progressBar, maxWidth, measureInfo.getSuValue(), range5[0], range5[1], measureInfo.getMin(), measureInfo.getMax());
                        break;

                    case 14:
                        String[] stringsValues6 = BodyStandards.getAdolescentScaleLabels(parentContext, deviceType);
                        double[] range6 = BodyStandards.getAdolescentRange(entity.getWeight_kg(), MKHelper.getCalStandardWtType(), user, deviceType);
                        String[] stringsStatus6 = new String[range6.length];

                        for (int i = 0; i < range6.length; i++) {
                            if (weightUnit == 3) {
                                weightUnit1 = "";
                                stringsStatus6[i] = MeltaToUtil.formatStonePounds(range6[i], 2);

                            } else {
                                stringsStatus6[i] = String.valueOf(MeltaToUtil.roundWeightTwoDecimals(range6[i], weightUnit));
                            }
                        }
                        state.setStatusDisplay(stringsValues6);
                        state.setStatusValuesViews(stringsStatus6);
                        // Same routing as the muscle-mass case: ELE_US and T9_US are bounded,
                        // standard type 2 uses vwc, and other types choose by ADC validity.
                        if (deviceType == ElectrodeType.ELE_US || deviceType == ElectrodeType.T9_US) {
                            ViewHelper.bindStatusAndStandard(state, 3, barList, stateList, valueList);
                            moveIndicatorWithBounds(progressBar, maxWidth, measureInfo.getSuValue(), range6[0], range6[1], measureInfo.getMin(), measureInfo.getMax());
                        } else {
                            if (MKHelper.getCalStandardWtType() == 2) {
                                ViewHelper.bindStatusAndStandard(state, 3, barList, stateList, valueList);
                                moveIndicatorThreeZones(progressBar, maxWidth, entity.getVwc(), range6[0], range6[1]);
                            } else {
                                ViewHelper.bindStatusAndStandard(state, 3, barList, stateList, valueList);
                                if (isAdcValid) {
                                    moveIndicatorWithBounds(progressBar, maxWidth, measureInfo.getSuValue(), range6[0], range6[1], measureInfo.getMin(), measureInfo.getMax());
                                } else {
                                    moveIndicatorThreeZones(progressBar, maxWidth, entity.getVwc(), range6[0], range6[1]);
                                }

                            }
                        }


                        break;
                }

                break;

            case 102:
                // The title key and fallback resource switch on whether the language is English.
                boolean isEnglish = MKHelper.isEnglish();
                ((AppCompatTextView) holder.itemView.findViewById(R.id.tv_limb_name)).setText(ViewHelper.getStringOrDefault(isEnglish? "limb_data_key_2":"limb_data_key", context, isEnglish? R.string.limb_data_key_2:R.string.limb_data_key));
                AppCompatImageView iv_user_icon = holder.itemView.findViewById(R.id.iv_user_icon);
                // A sex value of 0 selects one icon pair, any other value the other pair. Within
                // each pair, a positive hr chooses the first drawable.
                if (user.getSex() == 0) {
                    if (entity.getHr() > 0) {
                        iv_user_icon.setImageResource(R.drawable.mk_tizhi_women);
                    } else {
                        iv_user_icon.setImageResource(R.drawable.body_women_1);
                    }
                } else {
                    if (entity.getHr() > 0) {
                        iv_user_icon.setImageResource(R.drawable.mk_tizhi_men);
                    } else {
                        iv_user_icon.setImageResource(R.drawable.body_men_1);
                    }
                }


                TextView tv_zw_right_bfr = holder.itemView.findViewById(R.id.tv_zw_right_bfr);
                TextView tv_zw_right_fat_weight_bfr = holder.itemView.findViewById(R.id.tv_zw_right_fat_weight_bfr);
                TextView tv_you_right_bfr = holder.itemView.findViewById(R.id.tv_you_right_bfr);
                TextView tv_you_right_fat_weight_bfr = holder.itemView.findViewById(R.id.tv_you_right_fat_weight_bfr);

                TextView tv_zw_left_bfr = holder.itemView.findViewById(R.id.tv_zw_left_bfr);
                TextView tv_zw_left_fat_weight_bfr = holder.itemView.findViewById(R.id.tv_zw_left_fat_weight_bfr);
                TextView tv_you_left_bfr = holder.itemView.findViewById(R.id.tv_you_left_bfr);
                TextView tv_you_left_fat_weight_bfr = holder.itemView.findViewById(R.id.tv_you_left_fat_weight_bfr);

                TextView tv_zhonggan_bfr = holder.itemView.findViewById(R.id.tv_zhonggan_bfr);
                TextView tv_zhonggan_fat_weight = holder.itemView.findViewById(R.id.tv_zhonggan_fat_weight);

                AppCompatTextView tv_wd = holder.itemView.findViewById(R.id.tv_wd);
                AppCompatTextView tv_vo = holder.itemView.findViewById(R.id.tv_vo2);
                // Localized labels with a trailing colon, prefixed to every fat-percentage and
                // muscle-mass text below.
                String fatStr = ViewHelper.getStringOrDefault("bfr", context, R.string.bfr) + ":";
                String muscleStr = ViewHelper.getStringOrDefault("rom_mass", context, R.string.rom_mass) + ":";

                // When no electrode data was passed and the measurement's electrode value is 8, it
                // is loaded by the measurement's data id. Any exception is swallowed and leaves
                // the field null. A successful result stays in the field, so later binds skip the
                // query.
                if (this.electrodeInfo == null) {
                    if (this.entity.getElectrode() == 8) {
                        try {
                            this.electrodeInfo = GreenDaoManager.getElectrodeInfoByDataId(this.entity.getImp_data_id());
                        } catch (Exception ignore) {

                        }
                    }
                }
                // Each pair of views gets one fat percentage and one muscle mass, the mass
                // formatted in the account's unit with one decimal. Without electrode data these
                // texts are left as they are.
                if (this.electrodeInfo != null) {

                    tv_zw_right_bfr.setText(fatStr + MeltaToUtil.formatPercent(this.electrodeInfo.getTorso_bfr()));
                    tv_zw_right_fat_weight_bfr.setText(muscleStr + MeltaToUtil.formatWeightUnit(this.electrodeInfo.getAll_body_muscle_kg(), weightUnit, 1));


                    tv_you_right_bfr.setText(fatStr + MeltaToUtil.formatPercent(this.electrodeInfo.getRh_bfr()));
                    tv_you_right_fat_weight_bfr.setText(muscleStr + MeltaToUtil.formatWeightUnit(this.electrodeInfo.getRight_arm_muscle_kg(), weightUnit, 1));


                    tv_zw_left_bfr.setText(fatStr + MeltaToUtil.formatPercent(this.electrodeInfo.getRf_bfr()));
                    tv_zw_left_fat_weight_bfr.setText(muscleStr + MeltaToUtil.formatWeightUnit(this.electrodeInfo.getRight_leg_muscle_kg(), weightUnit, 1));


                    tv_you_left_bfr.setText(fatStr + MeltaToUtil.formatPercent(this.electrodeInfo.getLh_bfr()));
                    tv_you_left_fat_weight_bfr.setText(muscleStr + MeltaToUtil.formatWeightUnit(this.electrodeInfo.getLeft_arm_muscle_kg(), weightUnit, 1));


                    tv_zhonggan_bfr.setText(fatStr + MeltaToUtil.formatPercent(this.electrodeInfo.getLf_bfr()));
                    tv_zhonggan_fat_weight.setText(muscleStr + MeltaToUtil.formatWeightUnit(this.electrodeInfo.getLeft_leg_muscle_kg(), weightUnit, 1));


                }


                // A positive hr shows both texts: the hr value with "bpm", and calcLeanMass of hr,
                // height and weight with its unit string. Otherwise both views are removed from
                // the layout.
                if (entity.getHr() > 0) {
                    tv_vo.setVisibility(View.VISIBLE);
                    tv_wd.setVisibility(View.VISIBLE);


                    tv_wd.setText(entity.getHr() + "bpm");
                    tv_vo.setText(MeltaToUtil.calcLeanMass(entity.getHr(), user.getHeight(),
                            entity.getWeight_kg()) + "L/Min/M\u00b2");
                } else {
                    tv_vo.setVisibility(View.GONE);
                    tv_wd.setVisibility(View.GONE);
                }


                break;
            default:
                break;
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden range row also gives up its space in the
     * ConstraintLayout.
     */
    private void setLayoutVisible(ConstraintLayout layout, boolean isVisible) {
        layout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    /**
     * Reassigned on every header bind, so it only refers to the icon of the header bound last.
     */
    private AppCompatImageView iconView;
}

/*
 * Shows selectable body-part icons with names, padded by two hidden rows at each end of the list.
 * Icon taps reach the owner through the base adapter's child-click mechanism. Each item's chosen
 * flag drives its icon's selected state.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilio.onfit.R;
import com.galvilio.onfit.mvp.model.entity.PartValueEntry;

public class MeasueBoundariesListAdapter extends BaseQuickAdapter<PartValueEntry, BaseViewHolder> {


    @BindView(R.id.measure_icon)
    AppCompatImageView measure_icon;
    @BindView(R.id.measure_name)
    AppCompatTextView measure_name;

    /**
     * Starts with no data and a layout id of 0; being protected, it can be created only from this
     * package or from a subclass.
     */
    protected MeasueBoundariesListAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartValueEntry item) {
        ButterKnife.bind(this, helper.itemView);
        int position = helper.getLayoutPosition();
        // the first two and last two items are invisible placeholders
        if (position == 0 || position == 1) {
            helper.itemView.setVisibility(View.INVISIBLE);
        } else if (position == getItemCount() - 1 || position == getItemCount() - 2) {
            helper.itemView.setVisibility(View.INVISIBLE);
        } else {
            helper.itemView.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.measure_icon);
        measure_name.setText(item.getName());
        measure_icon.setImageResource(item.getBackgroupId());
        measure_icon.setSelected(item.isChoose());
    }


}

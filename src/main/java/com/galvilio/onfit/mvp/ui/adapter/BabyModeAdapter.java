/*
 * Renders each DrawableTipItem as a list row with its text and icon, and highlights selected items
 * with the theme colour and visible divider lines. Each convert call rebinds the adapter's own
 * view fields to the row being filled, so those fields only ever refer to the row currently being
 * bound.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.mvp.model.entity.DrawableTipItem;

import java.util.List;

public class BabyModeAdapter extends BaseQuickAdapter<DrawableTipItem, BaseViewHolder> {
    @BindView(R.id.iv_baby_mode)
    AppCompatImageView ivBabyMode;
    @BindView(R.id.tv_baby_mode)
    AppCompatTextView tvBabyMode;
    @BindView(R.id.root)
    LinearLayoutCompat root;
    @BindView(R.id.top_line)
    View topLine;
    @BindView(R.id.bt_line)
    View btLine;
    /**
     * Colour resource id, not a colour value. It is turned into an actual colour with getColor at
     * bind time, using the row's context.
     */
    private int selectedColor;

    public BabyModeAdapter(List<DrawableTipItem> data) {
        super(R.layout.item_baby_mode, data);
        selectedColor = MKHelper.getThemeColorRes();
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawableTipItem item) {
        // The view fields belong to the adapter and are shared by every row, so they must be
        // rebound here. Without this, they would still point at the previously bound row.
        ButterKnife.bind(this, helper.itemView);
        tvBabyMode.setText(item.getTips());
        ivBabyMode.setImageResource(item.getDrawableId());
        ivBabyMode.setSelected(item.isSelected());
        // Selection comes from the item. Selected rows get the theme tint and both divider lines.
        // Other rows get a fixed grey tint, and GONE hides the lines so they take up no space.
        if (ivBabyMode.isSelected()) {
            ivBabyMode.setColorFilter(helper.itemView.getContext().getResources().getColor(selectedColor));
            topLine.setVisibility(View.VISIBLE);
            btLine.setVisibility(View.VISIBLE);
        } else {
            ivBabyMode.setColorFilter(Color.parseColor("#9d9d9d"));
            topLine.setVisibility(View.GONE);
            btLine.setVisibility(View.GONE);
        }
    }
}

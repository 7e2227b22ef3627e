/*
 * Shows theme colour swatches: each row's background is the item's colour resource, and the check
 * mark is visible only when the item is flagged.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilio.onfit.R;
import com.galvilio.onfit.mvp.model.entity.ColorVisibility;

import java.util.List;

public class ThemeAdapter extends BaseQuickAdapter<ColorVisibility, BaseViewHolder> {
    @BindView(R.id.theme_root)
    ConstraintLayout root;
    @BindView(R.id.theme_check)
    AppCompatImageView iv;

    public ThemeAdapter(List data) {
        super(R.layout.item_theme, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorVisibility item) {
        // Binding on every convert points root and iv at this row's views, so they refer to the
        // current row only during this call.
        ButterKnife.bind(this, helper.itemView);
        root.setBackgroundResource(item.getColor());
        iv.setVisibility(item.isVis()?View.VISIBLE:View.GONE);
    }

}

/*
 * Binds each LanguageInfo row to the ts_setting_language_item layout: white background, the item's
 * name in black at 0.4 alpha, and a check icon shown only when isChoose is true. The icon is
 * tinted with the theme colour, which the constructor reads once. convert rebinds the ButterKnife
 * fields to each row's view before writing to them, so they refer to the row being drawn.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.mvp.model.entity.LanguageInfo;

import java.util.List;

public class WeightStandardListAdapter extends BaseQuickAdapter<LanguageInfo, BaseViewHolder>
{
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;

    @BindView(R.id.iv_choose)
    AppCompatImageView ivChoose;

    private int themeColor;

    public WeightStandardListAdapter(List<LanguageInfo> data) {
        super(R.layout.ts_setting_language_item, data);
        themeColor= ColorUtils.getColor(MKHelper.getThemeColorRes());
    }


    @Override
    protected void convert(BaseViewHolder helper, LanguageInfo item) {
        ButterKnife.bind(this,helper.itemView);
        helper.itemView.setBackgroundColor(Color.WHITE);
        tvName.setText(item.getName());
        tvName.setTextColor(ViewStyles.withAlpha(Color.BLACK,0.4f));
        ivChoose.setVisibility(item.isChoose()? View.VISIBLE:View.GONE);
        ivChoose.setColorFilter(themeColor);
    }
}

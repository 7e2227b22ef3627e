/*
 * Fills a bottom menu sheet in which each IconItem supplies an icon resource and a numeric type,
 * and the type picks the localized label shown under the icon. Taps on an item are routed through
 * the base adapter's child-click mechanism, so the owner handles them with an item-child click
 * listener rather than in this class.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.mvp.model.IconItem;

import java.util.List;

public class MainBtMenuAdapter extends BaseQuickAdapter<IconItem, BaseViewHolder> {

    @BindView(R.id.main_sheet_iv)
    AppCompatImageView mainSheetIv;
    @BindView(R.id.main_sheet_tv)
    AppCompatTextView mainSheetTv;

    public MainBtMenuAdapter(List data) {
        super(R.layout.main_sheet_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, IconItem item) {
        ButterKnife.bind(this, helper.itemView);
        Context context = helper.itemView.getContext();
        // Starts blank, so a type that no case matches shows its icon with no label.
        String string = "";
        // item types: 103 weight, 104 body moderation, 105 FAQ, 106 share, 108 baby mode,
        // 109 height, 116 material, 10086 manual recording
        switch (item.getType()) {
            // Each case looks its label up by key through ViewHelper and passes the matching
            // string resource as well; the order of the cases has no effect on the result.
            case 103:
                string = ViewHelper.getStringOrDefault("weight", context, R.string.weight);
                break;
            case 105:
                string = ViewHelper.getStringOrDefault("FAQ", context, R.string.FAQ);
                break;
            case 104:
                string = ViewHelper.getStringOrDefault("body_moderation", context, R.string.body_moderation);
                break;
            case 10086:
                string = ViewHelper.getStringOrDefault("manual_recording", context, R.string.manual_recording);
                break;
            case 106:
                string = ViewHelper.getStringOrDefault("share", context, R.string.share);
                break;
            case 109:
                string = ViewHelper.getStringOrDefault("your_height", context, R.string.your_height);
                break;
            case 108:
                string = ViewHelper.getStringOrDefault("title_keep_baby_mode", context, R.string.title_keep_baby_mode);
                break;
            case 116:
                string = ViewHelper.getStringOrDefault("my_material", context, R.string.my_material);
                break;
        }
        // Registers the whole item view for child clicks; the owner's item-child listener receives
        // the click with this row's position.
        helper.addOnClickListener(R.id.main_sheet_item);
        mainSheetIv.setImageResource(item.getIcontId());
        mainSheetTv.setText(string);
    }


}

/*
 * Lists selectable languages, tints the check mark and shows it only on the chosen item, and
 * records that item's position for getSelectedPosition.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.mvp.model.entity.LanguageInfo;

import java.util.List;

public class SoundsLanguageAdapter extends BaseQuickAdapter<LanguageInfo, BaseViewHolder> {
    /**
     * Updated only while binding: it holds the adapter position of the last chosen item bound, and
     * stays -1 until such an item has been bound.
     */
    private int selectedPosition = -1;
    private int tintColor = MKHelper.getThemeColor();

    public SoundsLanguageAdapter(List data) {
        super(R.layout.item_language, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LanguageInfo item) {
        if (item.isChoose()){
            selectedPosition = helper.getAdapterPosition();
        }
        helper.setGone(R.id.add_country_check,item.isChoose());
        ((ImageView)helper.getView(R.id.add_country_check)).setColorFilter(tintColor);
        // The final row always shows the localized custom string instead of the item's own name.
        if (helper.getLayoutPosition() == getData().size()-1){
            helper.setText(R.id.mask_name,ViewHelper.getAppString(R.string.custom));
        }else helper.setText(R.id.mask_name, item.getName());
    }
    public int getSelectedPosition(){
        return selectedPosition;
    }
}

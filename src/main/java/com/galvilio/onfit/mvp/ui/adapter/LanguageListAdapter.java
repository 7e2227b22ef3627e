/*
 * Lists languages with a tick on the chosen one, tinted with a colour set by the owner, and
 * remembers where the chosen row was last drawn.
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
import com.galvilio.onfit.mvp.model.entity.LanguageInfo;

import java.util.List;

public class LanguageListAdapter extends BaseQuickAdapter<LanguageInfo, BaseViewHolder> {

    public LanguageListAdapter(List data) {
        super(R.layout.languages_item_layout, data);

    }


    @BindView(R.id.language_name)
    AppCompatTextView languageName;
    @BindView(R.id.language_status)
    AppCompatImageView languageStatus;
    /**
     * Layout position of the last bound row whose item was chosen. It starts at 0, changes only
     * inside convert, and keeps its old value when no chosen row has been bound.
     */
    private int selectedPosition;
    /**
     * Read during convert, so a new colour shows only on rows bound after it is set.
     */
    private int statusColor;

    @Override
    protected void convert(BaseViewHolder helper, LanguageInfo item) {
        ButterKnife.bind(this, helper.itemView);
        languageName.setText(item.getName());
        if (item.isChoose()) {
            selectedPosition = helper.getLayoutPosition();
            languageStatus.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so unchosen rows leave no space for the tick; a recycled
            // row that showed a tick is reset here.
            languageStatus.setVisibility(View.GONE);
        }
        languageStatus.setColorFilter(statusColor);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setStatusColor(int statusColor){
        this.statusColor = statusColor;
    }
}

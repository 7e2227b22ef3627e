/*
 * Lists height history entries, with swipe-to-delete in normal mode and checkboxes in edit mode,
 * where at most two entries can be checked. Checked entries are tracked by data id in selectedIds,
 * which a caller may replace, and by each item's choose flag. Heights are shown in cm or in feet
 * and inches according to the account's ruler unit. Delete taps and check changes go to the action
 * listener with the row's layout position.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import com.galvilio.onfit.mvp.ui.callback.ItemActionListener;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import app.metrics.MeltaToUtil;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.widget.swipe.SwipeMenuLayout;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

public class HeightHistoryAdapter extends BaseQuickAdapter<HeightInfo, BaseViewHolder> {

    @BindView(R.id.ht_history_ckb)
    AppCompatCheckBox htHistoryCkb;
    @BindView(R.id.ht_history_value)
    AppCompatTextView htHistoryValue;
    @BindView(R.id.ht_history_date)
    AppCompatTextView htHistoryDate;

    @BindView(R.id.swipe)
    SwipeMenuLayout swipe;

    @BindView(R.id.btn_delete)
    AppCompatButton btnDelete;


    /**
     * Data ids of checked rows, capped at two by the click handler; setSelectedIds swaps in the
     * caller's list, which is then changed in place.
     */
    private ArrayList selectedIds = new ArrayList();


    private boolean editMode;

    private String firstCompareId;
    private String secondCompareId;
    private ItemActionListener actionListener;

    private AccountInfo account;
    /**
     * The account is loaded once for the current uid; its ruler unit picks the height format for
     * all rows.
     */
    public HeightHistoryAdapter(List<HeightInfo> data) {
        super(R.layout.item_ht_history, data);
        account= GreenDaoManager.getAccountInfo(MKHelper.getUid());
    }

    @Override
    protected void convert(BaseViewHolder helper, HeightInfo item) {
        ButterKnife.bind(this, helper.itemView);
        htHistoryCkb.setButtonTintList(ColorStateList.valueOf(MKHelper.getThemeColor()));
        if (editMode) {
            //滑动菜单关闭
            swipe.setSwipeEnable(false);
            htHistoryCkb.setVisibility(View.VISIBLE);
        } else {
            //滑动菜单启用
            swipe.setSwipeEnable(true);
            // Outside edit mode each item's choose flag is cleared as it is rebound; selectedIds
            // is left as it was.
            item.setChoose(false);
            htHistoryCkb.setVisibility(View.GONE);
        }

        btnDelete.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onItemClick(v, helper.getLayoutPosition());
            }

        });
        // Captured in a local because the field is reassigned at every bind; the handler must
        // uncheck this row's box, not the box of the last bound row.
        AppCompatCheckBox checkBox = htHistoryCkb;
        checkBox.setOnClickListener(v -> {
            // A third id is refused: with two ids held and this one not among them, the box is
            // unchecked again and nothing is reported. Example: ids {a, b}, tapping c leaves c
            // unchecked.
            if (selectedIds.size() >= 2 && !selectedIds.contains(item.getData_id())) {
                checkBox.setChecked(false); // 阻止勾选
                item.setChoose(false);
                return;
            } else {
                // The item's flag, not the box, decides the toggle; an id is added only if not
                // already present.
                if (item.isChoose()) {
                    selectedIds.remove(item.getData_id());
                    item.setChoose(false);
                } else {
                    if (!selectedIds.contains(item.getData_id())) {
                        selectedIds.add(item.getData_id());
                    }

                    item.setChoose(true);
                }
                // 回调通知
                actionListener.onCheckChanged(item.isChoose(), helper.getLayoutPosition(), item);
            }
        });
        // The click handler runs on clicks only, so this setChecked reports no selection change.
        htHistoryCkb.setChecked(item.isChoose());
        htHistoryDate.setText(
                DateUtils.formatIsoDate(item.getMeasured_time())
                        .replace("-", "/")
                + " " + DateUtils.formatHourMinute(item.getMeasured_time()));

        if (account.getRuler_unit() == 0) {
            htHistoryValue.setText(NumberRounding.roundToOneDecimal(item.getHeight_cm())+"cm");
        } else {
            // Without a stored inch value, height_cm is converted to rounded inches and formatted;
            // otherwise height_inch is formatted directly.
            if (item.getHeight_inch() <= 0){
                htHistoryValue.setText(MeltaToUtil.formatFeetInches(
                        MeltaToUtil.cmToInchesRounded(item.getHeight_cm())));

            }else {
                Log.v("adapter inch",MeltaToUtil.formatFeetInchesFloat(item.getHeight_inch())+"  "+item.getHeight_inch());
                htHistoryValue.setText(MeltaToUtil.formatFeetInchesFloat(item.getHeight_inch()));
            }

        }

    }




    /**
     * Rebinds every row so swipe and checkbox visibility follow the new mode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }


    public void setFirstCompareId(String firstCompareId) {
        this.firstCompareId = firstCompareId;
    }

    public void setSecondCompareId(String secondCompareId) {
        this.secondCompareId = secondCompareId;
    }

    public void setSelectedIds(ArrayList selectedIds) {
        this.selectedIds = selectedIds;
    }

    public void setActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }
}

package com.galvilio.onfit.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.mvp.model.IconItem;
import com.galvilio.onfit.mvp.ui.adapter.MainBtMenuAdapter;
import com.galvilio.onfit.mvp.ui.callback.ItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The "+" sheet of the home screen: a grid of entries (add weight, girth, height, manual record,
 * FAQ, share the latest record, scan a code, baby mode, my material). While entries are
 * enabled, a tap hands the entry's type to the listener.
 */
public class MySheetDialog extends BottomSheetDialog {

    private ItemClickListener onItemClickListener;
    private boolean itemsEnabled;

    /**
     * @param itemsEnabled whether taps on the entries are passed on from the start
     */
    public MySheetDialog(Context context, boolean itemsEnabled) {
        super(context);
        this.itemsEnabled = itemsEnabled;
        List<IconItem> items = new ArrayList<>();
        items.add(new IconItem(R.drawable.icon_weight, "", 103));
        items.add(new IconItem(R.drawable.ic_sheet_girth, "", 104));
        items.add(new IconItem(R.drawable.ic_sheet_height, "", 109));
        items.add(new IconItem(R.drawable.ic_sheet_manual, "", 10086));
        items.add(new IconItem(R.drawable.ic_sheet_faq, "", 105));
        items.add(new IconItem(R.drawable.icon_share, "", 106));
        items.add(new IconItem(R.drawable.ic_qr_code, "", 107));
        items.add(new IconItem(R.drawable.ic_sheet_baby, "", 108));
        items.add(new IconItem(R.drawable.ic_sheet_video, "", 116));
        MainBtMenuAdapter adapter = new MainBtMenuAdapter(items);
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            if (this.itemsEnabled && onItemClickListener != null) {
                onItemClickListener.onItemClick(view, items.get(position).getType());
            }
        });
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setItemsEnabled(boolean itemsEnabled) {
        this.itemsEnabled = itemsEnabled;
    }
}

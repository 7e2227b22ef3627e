/*
 * Lets the user pick between two measurement standards shown as a two-row list. initData colors
 * the status bar and toolbar, builds the rows from the stored setting with initPickerOptions and
 * shows them with refreshList. Tapping the unselected row saves the new choice through MKHelper
 * and rebuilds the list, so exactly one row is ever chosen. When the activity is destroyed it
 * posts an EventMessage on the default EventBus, whether or not anything changed.
 */
package com.galvilio.onfit.mvp.ui.activity;

import com.galvilio.onfit.app.base.EventMessage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.mvp.model.entity.LanguageInfo;
import com.galvilio.onfit.mvp.ui.adapter.WeightStandardListAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 测量标准
 */
public class WeightStandardSettingActivity extends SuperActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rcy_weight_standard)
    RecyclerView rcyWeightStandard;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private WeightStandardListAdapter listAdapter;

    /**
     * After initPickerOptions this always holds two rows, conservative at index 0 and standard at
     * index 1; onItemClick depends on that order.
     */
    private ArrayList<LanguageInfo> items = new ArrayList<>();

    private int themeColor;

    /**
     * The chosen flags mirror MKHelper.isStandardMeasure, so only one of the two rows is marked.
     */
    private void initPickerOptions() {
        boolean isMetric = MKHelper.isStandardMeasure();
        LanguageInfo standard = new LanguageInfo();
        standard.setChoose(isMetric);
        standard.setName(ViewHelper.getAppString(R.string.standard_measure));
        LanguageInfo other = new LanguageInfo();
        other.setChoose(!isMetric);
        other.setName(ViewHelper.getAppString(R.string.conservative_measure));
        // Clearing first keeps repeated calls from piling up rows.
        items.clear();
        items.add(other);
        items.add(standard);
    }

    /**
     * The first call creates the adapter, layout manager and click listener; later calls just hand
     * the same list back to the adapter.
     */
    private void refreshList() {
        if (listAdapter == null) {
            listAdapter = new WeightStandardListAdapter(items);
            rcyWeightStandard.setLayoutManager(new LinearLayoutManager(this));
            rcyWeightStandard.setAdapter(listAdapter);
            listAdapter.setOnItemClickListener(this);
        } else {
            listAdapter.setNewData(items);
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_weight_standard_setting;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, MKHelper.getThemeColorRes());
        toolbarTitle.setText(ViewHelper.getAppString(R.string.measure_standard));
        themeColor = ColorUtils.getColor(MKHelper.getThemeColorRes());
        toolbar.setBackgroundColor(themeColor);
        ViewStyles.setEdgeColor(rcyWeightStandard, themeColor);

        initPickerOptions();

        refreshList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy each time the activity is destroyed, carrying -1L.
        EventBus.getDefault().post(new EventMessage(78571, -1L));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores positions outside the list.
        if ((position < 0) || (position >= items.size())) {
            return;
        }
        LanguageInfo languageInfo = items.get(position);
        // Tapping the row that is already chosen does nothing.
        if (!languageInfo.isChoose()) {
            // Index 1 is the standard row, so tapping it stores true and tapping index 0 stores
            // false.
            MKHelper.setMeasureStandard((position == 1), false);
            initPickerOptions();
            refreshList();
        }

    }
}

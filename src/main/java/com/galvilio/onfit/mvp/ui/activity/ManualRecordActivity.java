/*
 * Hosts three record fragments behind a TabLayout and switches between them with showHideFragment.
 * On a fresh start initData creates the fragments and shows the one named by the index extra;
 * after re-creation it takes back the restored fragments and finds the one that is visible. The
 * tabs are added afterwards with that one selected. The fragments array, filled in tab order, maps
 * each tab position to its fragment.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.mvp.ui.fragment.AddHeightFragment;
import com.google.android.material.tabs.TabLayout;
import com.jess.arms.di.component.AppComponent;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Manual recording: tabs for a weight, a girth and a height record (AddWeightFragment,
 * AddGirthFragment, AddHeightFragment). The intent's "index" extra picks the tab shown first (0
 * weight, 1 girth, 2 height). Each fragment closes this screen once its record is saved.
 */
public class ManualRecordActivity extends SuperActivity {

    /**
     * Slot order matches the tab order: 0 weight, 1 girth, 2 height.
     */
    private final SupportFragment[] fragments = new SupportFragment[3];

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_manual_record;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        int themeColor = getResources().getColor(MKHelper.getThemeColorRes());
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(themeColor);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(ViewHelper.getStringOrDefault("manual_recording", this, R.string.manual_recording));
        findViewById(R.id.back).setOnClickListener(v -> finish());

        // An index outside 0..2 shows the weight tab.
        int index = getIntent().getIntExtra("index", 0);
        // For example an index of 5 or -1 becomes 0.
        if (index < 0 || index > 2) {
            index = 0;
        }
        if (savedInstanceState == null) {
            fragments[0] = AddWeightFragment.newInstance();
            fragments[1] = AddGirthFragment.newInstance();
            fragments[2] = new AddHeightFragment();
            // Shows the fragment at index and adds the other two hidden.
            loadMultipleRootFragment(R.id.content, index, fragments[0], fragments[1], fragments[2]);
        } else {
            // A recreated activity takes back the restored fragments and keeps the tab that was shown.
            fragments[0] = findFragment(AddWeightFragment.class);
            fragments[1] = findFragment(AddGirthFragment.class);
            fragments[2] = findFragment(AddHeightFragment.class);
            // The last fragment that is not hidden decides, so a visible girth fragment gives
            // index 1; this needs all three restored fragments to be found.
            for (int i = 0; i < fragments.length; i++) {
                if (!fragments[i].isHidden()) {
                    index = i;
                }
            }
        }

        TabLayout tab = findViewById(R.id.tab);
        tab.setSelectedTabIndicatorColor(themeColor);
        // The second argument selects the tab, so exactly the tab at index starts selected.
        tab.addTab(tab.newTab().setText(ViewHelper.getStringOrDefault("weight", this, R.string.weight)), index == 0);
        tab.addTab(tab.newTab().setText(ViewHelper.getStringOrDefault("body_moderation", this, R.string.body_moderation)), index == 1);
        tab.addTab(tab.newTab().setText(ViewHelper.getStringOrDefault("your_height", this, R.string.your_height)), index == 2);
        // Added after the tabs, so the initial selection does not call showHideFragment again.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab selected) {
                // Tab positions 0 to 2 index the fragments array directly.
                showHideFragment(fragments[selected.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab unselected) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab reselected) {
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar is tinted with the same theme color as the toolbar and tab indicator.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, MKHelper.getThemeColorRes());
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}

/*
 * Hosts FillInfoForTestFragment in a container layout and passes on the height unit from its
 * starting intent. initData reads the "height_unit" extra, defaulting to 0, and loads the fragment
 * only on a fresh start; the value is exposed through getHeightUnit.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.jess.arms.di.component.AppComponent;

import me.yokeyword.fragmentation.SupportFragment;

public class AddUserForTestActivity extends SuperActivity {

    private int heightUnit;
    private MaterialDialog dialog;

    private void showFillInfoFragment() {
        // Reuses an existing fragment instance so it is not added twice. A recreated activity
        // keeps the fragments and back stack it restored and does not come here.
        SupportFragment supportFragment = (SupportFragment) findFragment(FillInfoForTestFragment.class);
        if (supportFragment == null) {
            loadRootFragment(R.id.container, FillInfoForTestFragment.newInstance(), true, true);
        } else {
            loadRootFragment(R.id.container, supportFragment, true, true);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        heightUnit = getIntent().getIntExtra("height_unit",0);
        // On a restored start, savedInstanceState is non-null and the fragment is not loaded
        // again.
        if (savedInstanceState == null) {
            showFillInfoFragment();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting system UI visibility to 0 clears all visibility flags on the decor view, so the
        // status and navigation bars are shown normally.
        View decorView = getWindow().getDecorView();
        int option = 0;
        decorView.setSystemUiVisibility(option);

    }
    @Override
    protected void onDestroy() {

        dialog = null;

        super.onDestroy();
    }

    public int getHeightUnit() {
        return heightUnit;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Provides the R.id.container view that showFillInfoFragment loads into.
        return R.layout.activity_support_content_container;
    }
}

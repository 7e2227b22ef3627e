package com.galvilio.onfit.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.network.Hosts;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.jess.arms.di.component.AppComponent;

import logging.timber.LogRoot;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Host activity for the "+" sheet and the web pages: it shows one fragment in R.id.content, chosen
 * by the intent's "type" extra (the codes of AppConstant). The hosted fragments close it with
 * finish() from their back buttons. Weight, girth and manual recording (103, 104, 10086) open
 * ManualRecordActivity instead.
 */
public class MainBottomMenuActivity extends SuperActivity {

    private int fragmentType;

    /**
     * The address of one of the app's web pages. The host is the setting "onfit.web" (by default
     * the app's server, see Hosts), so no run calls the vendor's web host.
     */
    private static String webPage(String page) {
        return Hosts.web() + "app/" + page;
    }

    private void showTargetFragment() {
        LogRoot.debug("toWitch   " + fragmentType);
        SupportFragment fragment;
        switch (fragmentType) {
            case 103:
            case 104:
            case 10086:
                // Weight, girth and "manual recording" open the manual-record tabs (weight first,
                // girth for 104) in place of this host.
                Intent intent = new Intent(this, ManualRecordActivity.class);
                intent.putExtra("index", fragmentType == 104 ? 1 : 0);
                startActivity(intent);
                finish();
                return;
            case 109:
                // The height unit picks the picker: 0 is centimetres, any other value inches.
                fragment = MKHelper.getHeightUnit() == 0 ? new AddHeightByCmFragment() : new AddHeightByInchFragment();
                break;
            case 108:
                fragment = BabyModeFragment.newInstance();
                break;
            case 114:
            case 133:
                // WeightDetailFragment reads the record under "value" and the type under "type";
                // 133 marks a record opened from the history.
                Bundle args = new Bundle();
                args.putParcelable("value", getIntent().getParcelableExtra("value"));
                args.putInt("type", fragmentType);
                fragment = new WeightDetailFragment();
                fragment.setArguments(args);
                break;
            case 105:
                fragment = BaseWebViewFragment.newInstance(webPage("faq"), ViewHelper.getStringOrDefault("FAQ", this, R.string.FAQ));
                break;
            case 113:
                fragment = BaseWebViewFragment.newInstance(webPage("faq?type=fitbit"), ViewHelper.getStringOrDefault("fit_bit", this, R.string.fit_bit));
                break;
            case 125:
                fragment = BaseWebViewFragment.newInstance(webPage("faq?type=googlefit"), ViewHelper.getStringOrDefault("google_fit", this, R.string.google_fit));
                break;
            case 126:
            case 333:
                fragment = BaseWebViewFragment.newInstance(webPage("privacy"), ViewHelper.getStringOrDefault("privacy_agreement", this, R.string.privacy_agreement));
                break;
            case 444:
                fragment = BaseWebViewFragment.newInstance(webPage("agreement"), ViewHelper.getStringOrDefault("setting_to_agree", this, R.string.setting_to_agree));
                break;
            case 9527:
                fragment = BaseWebViewFragment.newInstance(webPage("tutorials?code_key=SampleBrand"), ViewHelper.getStringOrDefault("mkg_ele_guide_title", this, R.string.mkg_ele_guide_title));
                break;
            default:
                // An unknown type, including 0 when the extra is absent, leaves the container empty.
                return;
        }
        loadRootFragment(R.id.content, fragment);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_second;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        fragmentType = getIntent().getIntExtra("type", 0);
        if (savedInstanceState == null) {
            showTargetFragment();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tinted after super.onCreate() so it uses the current theme color.
        StatusBarUtils.setStatusBarColor(this, MKHelper.getThemeColorRes());
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}

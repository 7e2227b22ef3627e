/*
 * Shows guidance text and a themed Next button, then passes the Wi-Fi name, password and BindInfo
 * it was created with on to DeviceApStatusFragment. newInstance stores the three values as
 * arguments, and initData reads them back after the views are bound. The Next click therefore
 * works only after initData has run.
 */
package com.galvilio.onfit.mvp.ui.activity;

import logging.timber.LogRoot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.jess.arms.di.component.AppComponent;

public class DeviceApConnectFragment extends SurperFragment {
    @BindView(R.id.title_1)
    AppCompatTextView title_1;
    @BindView(R.id.title_2)
    AppCompatTextView title_2;
    @BindView(R.id.to_ap_setting)
    AppCompatButton toApSetting;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * ssid, psw and bindInfo are filled from the arguments in initData and are null until then.
     */
    private String ssid;
    private String psw;
    private BindInfo bindInfo;

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * The values travel in the argument Bundle rather than in fields, so they survive the fragment
     * being recreated.
     */
    public static DeviceApConnectFragment newInstance(String ssid, String psw, BindInfo bindInfo) {

        Bundle args = new Bundle();
        DeviceApConnectFragment fragment = new DeviceApConnectFragment();
        args.putString("ssid", ssid);
        args.putString("psw", psw);
        args.putParcelable("bindInfo", bindInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_ap_connect, container, false);
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), MKHelper.getThemeColorRes()));
        ssid = getArguments().getString("ssid");
        psw = getArguments().getString("psw");
        bindInfo = getArguments().getParcelable("bindInfo");
        // Each text is looked up by key through ViewHelper, with the bundled string resource as
        // the fallback.
        toolbarTitle.setText(ViewHelper.getStringOrDefault("ap_connect_title", getContext(), R.string.ap_connect_title));
        title_1.setText(ViewHelper.getStringOrDefault("ap_connect_tip1", getContext(), R.string.ap_connect_tip1));
        title_2.setText(ViewHelper.getStringOrDefault("ap_connect_tip2", getContext(), R.string.ap_connect_tip2));
        toApSetting.setText(ViewHelper.getStringOrDefault("next", getContext(), R.string.next));
        // The button takes the same theme color resource as the toolbar, with rounded corners of
        // 25 dp.
        toApSetting.setBackgroundDrawable(ViewStyles.createSolidRounded(getResources().getColor(MKHelper.getThemeColorRes()), SizeUtils.dp2px(25f)));
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @OnClick({R.id.to_ap_setting, R.id.back})
    public void onViewClicked(View view) {
        // back pops this fragment off the stack. to_ap_setting pushes DeviceApStatusFragment with
        // the stored values and a final argument of 1, while DeviceApSettingFragment passes 0 for
        // that argument.
        switch (view.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.to_ap_setting:
                LogRoot.debug(ssid + "  " + psw);
                start(DeviceApStatusFragment.newInstance(ssid, psw, bindInfo, 1));
                break;
        }
    }
}

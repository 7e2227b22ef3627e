/*
 * Shows an about screen: a toolbar tinted with the theme colour, localized labels, a QR image
 * chosen by language, a fixed version string, and either a customer picture or the app name.
 * setupData reads the theme colour into toolbarColor, and initData later uses that field for the
 * app-name text, so if initData ran first the name would get colour 0. The back button pops the
 * fragment.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.GlideImageLoader;
import com.galvilio.onfit.mvp.model.entity.CustomerPics;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.Objects;

public class AboutUsFragment extends SurperFragment {
    @BindView(R.id.iv_about_pic)
    AppCompatImageView ivAboutPic;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.version)
    AppCompatTextView version;
    @BindView(R.id.tv_app_name)
    AppCompatTextView tvAppName;
    @BindView(R.id.version_tips)
    AppCompatTextView version_tips;
    @BindView(R.id.company_tips)
    AppCompatTextView company_tips;
    @BindView(R.id.qr_code)
    AppCompatImageView qr_code;
    @BindView(R.id.update_note)
    AppCompatTextView update_note;

    /**
     * Theme colour read in setupData; reused in initData for the app-name text.
     */
    private int toolbarColor;

    /**
     * Looks up a customer picture keyed by the last bound customer device. When that key is blank,
     * missing from the map, mapped to null, or the picture's about URL is empty, url stays empty
     * and the app name is shown instead of an image.
     */
    private void loadAboutPic() {
        String url = null;
        if (!TextUtils.isEmpty(MKHelper.getLastBindCustomerDevice())
                && MKHelper.getCustomerImageMap().containsKey(MKHelper.getLastBindCustomerDevice())) {
            // 获取自定义图片
            CustomerPics customerPics = MKHelper.getCustomerImageMap().get(MKHelper.getLastBindCustomerDevice());
            if (customerPics != null) {
                url = customerPics.getAbout();
            }
        }
        // Image and app name are mutually exclusive: exactly one is visible after this branch.
        if (!TextUtils.isEmpty(url)) {
            ivAboutPic.setVisibility(View.VISIBLE);
            tvAppName.setVisibility(View.GONE);
            GlideImageLoader.loadBitmapNoTransform(getContext(), url, ivAboutPic);
        } else {
            ivAboutPic.setVisibility(View.GONE);
            tvAppName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty argument bundle is attached; the fragment reads no arguments.
     */
    public static AboutUsFragment newInstance() {
        Bundle args = new Bundle();
        AboutUsFragment fragment = new AboutUsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupData() {
        // requireNonNull throws at once if the fragment has no context, instead of failing later
        // on a null.
        toolbarColor = Objects.requireNonNull(getContext())
                .getResources().getColor(MKHelper.getThemeColorRes());

        toolbar.setBackgroundColor(toolbarColor);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        Log.i(tagName, "initData");
        // Each label uses ViewHelper.getStringOrDefault with a lookup key and a fallback resource
        // id.
        toolbarTitle.setText(ViewHelper.getStringOrDefault("setting_about_us", getContext(), R.string.setting_about_us));
        version_tips.setText(ViewHelper.getStringOrDefault("version", getContext(), R.string.version));
        company_tips.setText(ViewHelper.getStringOrDefault("company", getContext(), R.string.company));
        update_note.setText(ViewHelper.getStringOrDefault("update_note", getContext(), R.string.update_note));
        // Simplified Chinese selects one QR drawable; every other language gets the default one.
        qr_code.setImageResource(MKHelper.isSimplifiedChinese()?R.drawable.ic_qr_code:R.drawable.ic_qr_code_default);
        version.setText("v1.9.2");
        tvAppName.setTextColor(toolbarColor);

        loadAboutPic();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_us, container, false);
    }


    @Override
    public void setData(Object data) {
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        // Leaves this screen by popping it from the fragment stack.
        pop();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

}

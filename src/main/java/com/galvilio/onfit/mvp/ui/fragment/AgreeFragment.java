/*
 * Shows the privacy agreement web page inside the fragment and closes it again when the user
 * confirms. initData tints the header with the theme colour. It then builds the page address from
 * the web host plus query parameters for language, country, device model and fixed app and
 * platform values. AgentWeb creates a WebView inside the wb container and loads that address. The
 * two client objects only log page events and keep followed links inside the same WebView, and the
 * confirm button calls pop().
 */
package com.galvilio.onfit.mvp.ui.fragment;

import app.network.Hosts;

import logging.timber.LogRoot;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.MKHelper;
import com.blankj.utilcode.util.DeviceUtils;
import com.jess.arms.di.component.AppComponent;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class AgreeFragment extends SurperFragment {


    @BindView(R.id.wb)
    LinearLayoutCompat wb;
    @BindView(R.id.top)
    ConstraintLayout top;


    /**
     * Logs load progress; the title callback only defers to the parent implementation.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            LogRoot.debug("onProgressChanged " + newProgress);

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);


        }
    };


    /**
     * Passed to AgentWeb in initData; its navigation handling keeps followed links in this
     * WebView.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);


        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            LogRoot.debug("onPageFinished  " + url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogRoot.debug("onPageStarted  " + url);
        }

        // Loads the requested address in the same view and returns true to tell the WebView the
        // navigation was handled, so no outside browser is opened.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogRoot.debug("shouldOverrideUrlLoading  " + url);
            view.loadUrl(url);
            return true;
        }
    };

    @Override
    protected void setupData() {

    }

    /**
     * The arguments bundle stays empty; nothing in this class reads arguments.
     */
    public static AgreeFragment newInstance() {
        Bundle args = new Bundle();


        AgreeFragment fragment = new AgreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


        top.setBackgroundColor(getResources().getColor(MKHelper.getThemeColorRes()));

        // The address ends in '?' and each line below adds 'name=value&' except the last, so
        // language en and country US give
        // ...?language=en&app_ver=...&os_type=0&country=US&source=1&device_model=X.
        String url = Hosts.web() + "app/privacy?";
        String language = MKHelper.getLanguage();
        String app_ver = "1.6.0";
        String os_type = "0";
        String country = MKHelper.getCountry();
        String source = "1";
        String device_model = DeviceUtils.getModel();

        url += "language=" + language + "&";
        url += "app_ver=" + app_ver + "&";
        url += "os_type=" + os_type + "&";
        url += "country=" + country + "&";
        url += "source=" + source + "&";
        url += "device_model=" + device_model;


        // AgentWeb owns the WebView it creates; LayoutParams(-1, -1) is MATCH_PARENT both ways so
        // the page fills wb, and useDefaultIndicator shows its built-in progress bar.
        AgentWeb.with(this)
                .setAgentWebParent(wb, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(webViewClient)
                .setWebChromeClient(webChromeClient)
                .createAgentWeb()
                .ready()
                .go(url);

    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_agree, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }


    /**
     * Bound in AgreeFragment_ViewBinding to the confirm view through a debouncing listener.
     */
    @OnClick(R.id.confirm)
    public void onViewClicked() {
        pop();
    }
}

/*
 * Shows a web page inside a fragment. newInstance packs the page address and toolbar title into
 * arguments. initData reads them back, tints the toolbar with the theme colour, appends the app's
 * query parameters to the address and loads it through AgentWeb into the webView container. Two
 * client objects held in fields watch the loading: one logs progress, and the other keeps every
 * link inside this WebView and refuses pages with certificate errors. The back button finishes the
 * hosting activity instead of popping the fragment.
 */
package com.galvilio.onfit.mvp.ui.activity;

import logging.timber.LogRoot;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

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
import com.tencent.mars.xlog.Log;

public class BaseWebViewFragment extends SurperFragment {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.web_view)
    LinearLayoutCompat webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The address as finally loaded, with the query parameters appended; only initData assigns it.
     */
    private String url;

    /**
     * The keys "FaqUrl" and "title" must match those read in initData. faqUrl must be non-null,
     * because initData calls contains and endsWith on it.
     */
    public static BaseWebViewFragment newInstance(String faqUrl, String title) {
        Bundle args = new Bundle();
        args.putString("FaqUrl", faqUrl);
        args.putString("title", title);
        BaseWebViewFragment fragment = new BaseWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupData() {
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void setData(@Nullable Object data) {
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(tagName, "initData");
        toolbar.setBackgroundColor(getResources().getColor(MKHelper.getThemeColorRes()));
        // getArguments() is non-null only when the fragment was built through newInstance, and
        // these reads rely on that.
        url = getArguments().getString("FaqUrl");
        String title = getArguments().getString("title");
        toolbarTitle.setText(title);
        String model = DeviceUtils.getModel();
        // Query parameters are appended with "&" when the url already has a "?", and with "?"
        // otherwise. For example, ".../faq" becomes ".../faq?language=..." and ".../faq?id=3"
        // becomes ".../faq?id=3&language=...". Only the tutorials page (on the web host setting, see
        // MainBottomMenuActivity) gets "zh_hant" in place of the stored language.
        url = url + (url.contains("?") ? "&" : "?") + "language=" + (url.endsWith("app/tutorials?code_key=SampleBrand") ?
                "zh_hant" : MKHelper.getLanguage()) + "&app_ver=" + "1.9.2" + "&os_type=0" + "&country=" + MKHelper.getCountry() + "&source=" + "1" + "&device_model=" + model;
        // AgentWeb adds its own WebView into the webView layout, which is a LinearLayoutCompat and
        // not a WebView, filling it in both directions. It also shows its default progress
        // indicator and uses the two client fields below. Those fields are initialised during
        // construction, so they are already set when initData runs.
        AgentWeb.with(this)
                .setAgentWebParent(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(webViewClient)
                .setWebChromeClient(chromeClient)
                .createAgentWeb()
                .ready()
                .go(url);
    }


    /**
     * Both callbacks defer to the default behaviour; progress is only logged, and the received
     * page title does not replace toolbarTitle.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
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


    private WebViewClient webViewClient = new WebViewClient() {

        // Loading the url in the same view and returning true keeps each followed link inside this
        // WebView rather than handing it to another app.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogRoot.debug("shouldOverrideUrlLoading  " + url);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogRoot.debug("onReceivedSslError  " + error);
            // Pages with certificate errors are not loaded
            handler.cancel();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogRoot.debug("onPageFinished  " + url);
        }


        // Unlike the other callbacks, this one does not call super, so only the log line runs when
        // a page starts.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogRoot.debug("onPageStarted  " + url);
        }
    };


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_web_view, container, false);
    }

    /**
     * This closes the whole activity. The cast assumes the host is MainBottomMenuActivity and
     * throws ClassCastException under any other activity.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        MainBottomMenuActivity activity = (MainBottomMenuActivity) getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}

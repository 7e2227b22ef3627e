/*
 * Base fragment that mirrors SuperActivity. onCreateView inflates through initView, binds the
 * views, creates a permissions helper on the host activity, builds the shared picker lists and
 * then calls setupData, so subclasses can rely on the lists and bound views only from setupData
 * onward. It owns one loading dialog, the presenter, a lazily built cache and the lifecycle
 * subject. The dialog and the binding are released in onDestroyView and the presenter in
 * onDestroy. updateLocale separately forces the resources to the saved language and to portrait
 * orientation.
 */
package com.galvilio.onfit.app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.locale.LocaleUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.AppLogger;
import com.jess.arms.base.delegate.IFragment;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.CacheType;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class SurperFragment<P extends IPresenter> extends SupportFragment implements IFragment, FragmentLifecycleable {

    /**
     * Simple name of the runtime subclass.
     */
    protected final String tagName = this.getClass().getSimpleName();

    private Cache cache;
    private Unbinder unbinder;
    private final BehaviorSubject lifecycleSubject = BehaviorSubject.create();
    protected P mPresenter;


    private Dialog loadingDialog;
    private AVLoadingIndicatorView loadingIndicator;

    /**
     * Also stores the dialog's indicator in loadingIndicator so that showLoadingDialog and dismiss
     * can animate it; the dialog starts non-cancelable with a transparent window.
     */
    public Dialog createLoadingDialog(Context context) {
        Dialog loadingDialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sport, null);
        loadingIndicator = view.findViewById(R.id.avi);
        loadingDialog.setContentView(view);
        loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }

    /**
     * Returns early only when the saved locale's language and country are both non-empty, equal
     * the current ones, and the orientation is already portrait. A locale with an empty country,
     * such as a language-only one, fails isCountry and is rewritten on every call. Otherwise it
     * sets the locale and portrait, updates the configuration, flushes the layout cache, and
     * updates again with the display metrics.
     */
    public void updateLocale() {
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        Locale myLocale = LocaleUtils.getLocale(MKHelper.getLanguage());
        boolean isLanguage = !TextUtils.isEmpty(myLocale.getLanguage()) && myLocale.getLanguage().equals(conf.locale.getLanguage());
        boolean isCountry = !TextUtils.isEmpty(myLocale.getCountry()) && myLocale.getCountry().equals(conf.locale.getCountry());
        if (isLanguage && isCountry && conf.orientation == Configuration.ORIENTATION_PORTRAIT)
            return;
        conf.locale = myLocale;
        conf.orientation = Configuration.ORIENTATION_PORTRAIT;
        getResources().updateConfiguration(conf, null);
        getResources().flushLayoutCache();
        res.updateConfiguration(conf, dm);
        AppLogger.logVerbose("Locale", "reset Locale: " + conf.locale.getLanguage() + " " + conf.locale.getCountry());
    }


    /**
     * Does nothing while the fragment has no host activity.
     */
    protected void showDefaultLoading() {
        if (getActivity() != null)
            showLoadingDialog(getActivity(), false);
    }

    protected void hideDefaultLoading() {
        dismiss();
    }

    /**
     * Clears any earlier dialog first; unlike the activity version, exceptions from show are not
     * caught and reach the caller.
     */
    public void showLoadingDialog(Context context, boolean cancal) {
        dismiss();
        loadingDialog = this.createLoadingDialog(context);
        loadingDialog.setCancelable(cancal);
        loadingIndicator.show();
        loadingDialog.show();
    }

    /**
     * Clears the reference even when the dialog was not showing.
     */
    public void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingIndicator.hide();
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }


    /**
     * 是否在Fragment使用EventBus
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: binding needs the inflated view, and setupData runs last so that it sees
        // bound views and filled picker lists.
        View view = initView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        if (this.permissions == null)
            this.permissions = new RxPermissions(getActivity());
        initPickerOptions();
        setupData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter survives view recreation and is destroyed only with the fragment itself.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            this.mPresenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view goes away; unbind relies on the binder that
        // onCreateView assigned.
        dismiss();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public synchronized Cache provideCache() {
        // Built once from the host activity's app component with the fragment cache type;
        // synchronized so that only one instance is created.
        if (cache == null) {
            cache = ArmsUtils.obtainAppComponentFromContext(getActivity()).cacheFactory().build(CacheType.FRAGMENT_CACHE);
        }
        return cache;
    }

    @Override
    public final Subject provideLifecycleSubject() {
        return lifecycleSubject;
    }

    /**
     * Same lists and ranges as in SuperActivity, each built only while still null, so a recreated
     * view reuses them; decimalFormat is still replaced on every call.
     */
    private void initPickerOptions() {
        if (blankOptions == null) {
            blankOptions = new ArrayList<>();
            blankOptions.add("");
        }
        if (heightOptions == null) {
            heightOptions = new ArrayList<>();
            for (int i = 30; i < 251; i++) {
                heightOptions.add(String.valueOf(i));
            }
        }
        if (unitOptions == null) {
            unitOptions = new ArrayList<>();
            unitOptions.add("cm");
            unitOptions.add("inch");
        }
        if (cmUnitOptions == null) {
            cmUnitOptions = new ArrayList<>();
            cmUnitOptions.add("cm");
        }

        if (inchUnitOptions== null) {
            inchUnitOptions = new ArrayList<>();
            inchUnitOptions.add("inch");
        }

        if (feetOptions == null) {
            feetOptions = new ArrayList<>();
            feetOptions.add("1′");
            feetOptions.add("2′");
            feetOptions.add("3′");
            feetOptions.add("4′");
            feetOptions.add("5′");
            feetOptions.add("6′");
            feetOptions.add("7′");
            feetOptions.add("8′");
        }

        if (inchesOptions == null) {
            inchesOptions = new ArrayList<>();
            inchesOptions.add("0\"");
            inchesOptions.add("1\"");
            inchesOptions.add("2\"");
            inchesOptions.add("3\"");
            inchesOptions.add("4\"");
            inchesOptions.add("5\"");
            inchesOptions.add("6\"");
            inchesOptions.add("7\"");
            inchesOptions.add("8\"");
            inchesOptions.add("9\"");
            inchesOptions.add("10\"");
            inchesOptions.add("11\"");
        }

        if (weightOptions == null) {
            weightOptions = new ArrayList<>();
            for (int i = 0; i < 181; i++) {
                weightOptions.add(String.valueOf(i));
            }
        }

        if (numberOptions == null) {
            numberOptions = new ArrayList<>();
            for (int i = 0; i < 401; i++) {
                numberOptions.add(String.valueOf(i));
            }
        }

        if (decimalSuffixOptions == null) {
            decimalSuffixOptions = new ArrayList<>();
            decimalSuffixOptions.add(".0");
            decimalSuffixOptions.add(".1");
            decimalSuffixOptions.add(".2");
            decimalSuffixOptions.add(".3");
            decimalSuffixOptions.add(".4");
            decimalSuffixOptions.add(".5");
            decimalSuffixOptions.add(".6");
            decimalSuffixOptions.add(".7");
            decimalSuffixOptions.add(".8");
            decimalSuffixOptions.add(".9");
        }

        if (stoneOptions == null) {
            stoneOptions = new ArrayList<>();
            for (int i = 0; i < 31; i++) {
                stoneOptions.add(String.valueOf(i));
            }
        }

        decimalFormat = new DecimalFormat("0.0");
        // 140 labels from 0.0 in steps of 0.1, formatted to one decimal.
        if (tenthValues == null) {
            tenthValues = new ArrayList<>();
            double k = 0;
            int count = 140;
            for (int i = 0; i < count; i++) {
                tenthValues.add(decimalFormat.format(k));
                k += 0.1f;
            }
        }
    }


    /**
     * Called at the end of every onCreateView, after the views are bound and the picker lists
     * exist.
     */
    protected abstract void setupData();

    protected ArrayList blankOptions;
    protected ArrayList heightOptions;
    protected ArrayList unitOptions;
    protected ArrayList cmUnitOptions;
    protected ArrayList inchUnitOptions;
    protected ArrayList feetOptions;
    protected ArrayList inchesOptions;
    protected ArrayList weightOptions;
    protected ArrayList decimalSuffixOptions;
    protected ArrayList numberOptions;
    protected ArrayList stoneOptions;
    protected ArrayList tenthValues;
    protected RxPermissions permissions;
    private DecimalFormat decimalFormat;
}

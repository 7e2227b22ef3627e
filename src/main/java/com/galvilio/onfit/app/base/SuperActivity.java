/*
 * Base activity that applies the stored theme, keeps the screen on, inflates the layout a subclass
 * returns from initView, binds its views and then calls initData. It also owns a single loading
 * dialog, the presenter, a lazily built cache and the lifecycle subject. onCreate fixes the order:
 * theme, permissions helper, layout and binding, picker lists, then initData, so the picker lists
 * are still null inside initView but ready in initData. onDestroy unbinds the views, destroys the
 * presenter and drops the loading dialog.
 */
package com.galvilio.onfit.app.base;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.mvp.ui.activity.RequestPermissionActivity;
import com.jess.arms.base.delegate.IActivity;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.CacheType;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.ThirdViewUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.text.DecimalFormat;
import java.util.ArrayList;

import me.jessyan.autosize.AutoSizeCompat;

public abstract class SuperActivity<P extends IPresenter> extends RequestPermissionActivity implements IActivity, ActivityLifecycleable {
    /**
     * Holds the simple name of the runtime subclass, not of SuperActivity.
     */
    protected final String tagName = this.getClass().getSimpleName();

    private Unbinder unbinder;

    private Cache cache;
    /**
     * A BehaviorSubject hands each new subscriber the latest value pushed into it, so late
     * subscribers still see the most recent event.
     */
    private final BehaviorSubject lifecycleSubject = BehaviorSubject.create();
    protected P mPresenter;

    private AVLoadingIndicatorView loadingIndicator;

    /**
     * Besides building the dialog, stores its indicator in loadingIndicator so that show and
     * dismiss can drive the animation; the window background is transparent and the dialog starts
     * non-cancelable.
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

    private Dialog loadingDialog;

    protected int pendingState;

    @Override
    public boolean isBluetoothEnabled() {
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();

        // Returns false both on a device with no Bluetooth adapter and when the adapter is turned
        // off.
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }


    /**
     * Acts only if the tracked dialog is showing and swallows any exception from hiding or
     * dismissing; the reference is cleared either way, so the next show starts fresh.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingIndicator.hide();
                loadingDialog.dismiss();
            } catch (Exception ex) {
            }
        }
        loadingDialog = null;
    }

    /**
     * Skipped while the activity is finishing; the dialog it shows can't be cancelled by the user.
     */
    protected void showDefaultLoading() {
        if (!this.isFinishing()) {
            showLoadingDialog(this, false);
        }
    }

    protected void hideDefaultLoading() {
        if (!this.isFinishing()) {
            dismissLoadingDialog();
        }
    }

    /**
     * Any earlier dialog is dismissed first, so at most one is tracked; cancal then overrides the
     * non-cancelable default, and failures while showing are ignored.
     */
    public void showLoadingDialog(Context context, boolean cancal) {
        dismissLoadingDialog();
        loadingDialog = this.createLoadingDialog(context);
        loadingDialog.setCancelable(cancal);
        try {
            loadingIndicator.show();
            loadingDialog.show();
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 是否在Activity中使用Fragment
     */
    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so that the window and the inflated views
        // pick it up.
        this.setTheme(ViewStyles.toStyleRes(MKHelper.getThemeColorRes()));
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (this.permissions == null)
            this.permissions = new RxPermissions(this);
        // A layout id of 0 means the subclass sets its own content, with no setContentView and no
        // binding, which leaves unbinder null. An exception from initView is printed and
        // swallowed, and initData still runs.
        int layoutResID = 0;
        try {
            layoutResID = initView(savedInstanceState);
            if (layoutResID != 0) {
                setContentView(layoutResID);
                unbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initPickerOptions();
        initData(savedInstanceState);
    }


    /**
     * Fills each picker list once and skips any list that is already set; every entry is a display
     * string.
     */
    private void initPickerOptions() {
        if (blankOptions == null) {
            blankOptions = new ArrayList<>();
            blankOptions.add("");
        }
        if (heightOptions == null) {
            heightOptions = new ArrayList<>();
            // Heights 30 through 250, 221 entries.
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
            // Weights 0 through 180.
            for (int i = 0; i < 181; i++) {
                weightOptions.add(String.valueOf(i));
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
            // Stone values 0 through 30.
            for (int i = 0; i < 31; i++) {
                stoneOptions.add(String.valueOf(i));
            }
        }

        // Created again on every call, even when tenthValues already exists.
        decimalFormat = new DecimalFormat("0.0");
        // 140 labels stepping by 0.1, formatted to one decimal: 0.0, 0.1, 0.2 up to 13.9.
        if (tenthValues == null) {
            tenthValues = new ArrayList<>();
            double k = 0;
            int count = 140;
            for (int i = 0; i < count; i++) {
                tenthValues.add(decimalFormat.format(k));
                k += 0.1f;
            }
        }

        if (numberOptions == null) {
            numberOptions = new ArrayList<>();
            // Plain counts 0 through 400.
            for (int i = 0; i < 401; i++) {
                numberOptions.add(String.valueOf(i + ""));
            }
        }
    }

    protected RxPermissions permissions;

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
    private DecimalFormat decimalFormat;


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // ThirdViewUtil may supply its own view for this tag; when it returns null, the platform
        // inflates as usual.
        final View result = ThirdViewUtil.convertAutoView(name, context, attrs);
        if (result != null) {
            return result;
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onRestart() {
        // Reads the stored theme again, as onCreate does, so the value current at restart is the
        // one applied.
        this.setTheme(ViewStyles.toStyleRes(MKHelper.getThemeColorRes()));
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is ButterKnife's no-op binder for classes with nothing bound, so it is
        // skipped.
        if (unbinder != null && unbinder != Unbinder.EMPTY)
            unbinder.unbind();
        this.unbinder = null;
        if (this.mPresenter != null)
            this.mPresenter.onDestroy();
        this.mPresenter = null;

        if (loadingIndicator != null) {
            loadingIndicator.hide();
            loadingIndicator = null;
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 是否使用 EventBus
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public synchronized Cache provideCache() {
        // Built from the app component on the first request and reused afterwards; synchronized so
        // that only one instance is created.
        if (cache == null) {
            cache = ArmsUtils.obtainAppComponentFromContext(this).cacheFactory().build(CacheType.ACTIVITY_CACHE);
        }
        return cache;
    }

    @Override
    public final Subject provideLifecycleSubject() {
        return lifecycleSubject;
    }

    public void setAutoSizeEnabled(boolean enabled) {
        // true adapts density to a 640-unit design size measured by width; false restores the
        // global density.
        if (enabled)
            AutoSizeCompat.autoConvertDensity(super.getResources(), 640f, true);
        else
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
    }


}

/*
 * Shows the detailed results of one weight measurement, optionally next to a second measurement
 * for comparison, and lets the user share them as an image. initData loads the active account, the
 * user and the measurement passed in the intent. buildItems then runs the body metrics calculator
 * and assembles the list that DataDetailCommonAdapter renders. Tapping the share icon starts
 * DataDetailCommonShareActivity for a result. That screen renders the calculator's latest result
 * to a JPEG, and onActivityResult hands the returned Uri to a system share chooser.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.measure.ChartDataSource;
import app.measure.MeasureContext;
import com.galvilio.onfit.app.base.EventMessage;
import body.metrics.MeltaToCalculator;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.R2;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import app.metrics.WeightDataUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.entity.CompareResultItem;
import com.galvilio.onfit.mvp.model.entity.ExpandableMeasureItem;
import com.galvilio.onfit.mvp.ui.adapter.DataDetailCommonAdapter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 测量后的数据详情
 */
public class DataDetailCommonActivity extends SuperActivity implements View.OnClickListener{


    @BindView(R2.id.back)
    ImageView back;
    @BindView(R2.id.toolBar_img)
    ImageView toolBarImg;
    @BindView(R2.id.rcy_measure_detail)
    RecyclerView rcyMeasureDetail;
    @BindView(R2.id.toolBar)
    Toolbar mToolbar;
    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Active account; when there is none, initData stops early and the list is never bound.
     */
    private AccountInfo accountInfo;
    private User user;
    private WeightInfo weightInfo;
    /**
     * Sub-user id and account id are used to look up the User and, when no measurement is passed
     * in, the latest stored WeightInfo.
     */
    private long activeSuid;
    private long uid;
    private int weightUnit;
    private ElectrodeInfo electrodeInfo;
    /**
     * 对比的数据
     */
    private WeightInfo compareWeight;

    private ChartDataSource detailData;
    private int themeColor;
    private String language;
    private DataDetailCommonAdapter adapter;

    /**
     * Holds item objects of several classes and is shared with the adapter. buildItems only
     * appends to it and nothing here clears it, so the list must be built once per activity
     * instance.
     */
    private ArrayList items = new ArrayList();


    /**
     * Builds the list order by insertion. With a compare item, a head item, an ADC item of 10
     * values and result items i1 and i2, the steps give [compare], then [compare, i1, i2], then
     * [head, compare, i1, i2], then [adc, head, compare, i1, i2]. With 8 ADC values, the ADC item
     * goes last instead: [head, compare, i1, i2, adc].
     */
    private void buildItems() {
        if (compareWeight != null) {
            CompareResultItem compareResultItem = new CompareResultItem();
            compareResultItem.setViewType(102);
            items.add(compareResultItem);
        }
        // Electrode details are loaded only when the measurement has a non-empty impedance data id
        // and a positive bfr; otherwise electrodeInfo keeps its previous value, which is null on
        // the first build.
        if (!StringUtils.isEmpty(weightInfo.getImp_data_id()) && weightInfo.getBfr() > 0)
            electrodeInfo = GreenDaoManager.getElectrodeInfoByDataId(weightInfo.getImp_data_id());

        MeasureContext measureContext = new MeasureContext.Builder()
                .weightInfo(weightInfo)
                .user(user)
                .language(language)
                .electrodeInfo(electrodeInfo)
                .accountInfo(accountInfo)
                .displayType(1)
                .extras(new HashMap<>())
                .hasReCal(weightInfo.getHasReCal())
                .context(this)
                .measureType(2)
                .adcList(WeightDataUtils.parseDoubleList(weightInfo.getAdc_list()))
                .build();
        // The share screen later reads this calculator's current data and last result, so the
        // shared image depends on this calculate call having run.
        MeltaToCalculator calculator = MeltaToCalculator.getInstance(measureContext);
        calculator.init(this, measureContext);
        detailData = calculator.calculate(measureContext);
        items.addAll(detailData.getItems());
        // The head item goes to index 0, ahead of any compare item added above.
        if (detailData.getHeadItem() != null)
            items.add(0, detailData.getHeadItem());
        // An ADC list of exactly 10 values puts the ADC item at the very top, ahead of the head
        // item; any other length appends it at the end.
        if (detailData.getAdcItem() != null)
            if (WeightDataUtils.parseDoubleList(weightInfo.getAdc_list()).size()==10) {
                items.add(0, detailData.getAdcItem());
            } else {
                items.add( detailData.getAdcItem());
            }
        ExpandableMeasureItem expandableMeasureItem = new ExpandableMeasureItem();
        expandableMeasureItem.setViewType(103);
        // The expandable item (view type 103) is appended when no device is bound or the
        // measurement has a positive bfr.
        if (!GreenDaoManager.hasBoundDevice() || weightInfo.getBfr() > 0)//展开测量数据
            items.add(expandableMeasureItem);

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Picks the style that matches the stored theme color, then returns the layout id.
        setTheme(ViewStyles.toStyleRes(MKHelper.getThemeColorRes()));
        return R.layout.activity_data_detail_common;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(tagName, "initData");
        StatusBarUtils.setStatusBarColor(this,MKHelper.getThemeColorRes());
        language = MKHelper.getLanguage();
        toolbarTitle.setText(ViewHelper.getStringOrDefault("title_measure_detail", this, R.string.title_measure_detail));
        accountInfo = AccountHelper.getActiveAccount();
        // Without an active account or a matching user, an EventMessage(63, -1L) is posted and
        // setup returns before buildItems, so no adapter is attached.
        if (accountInfo == null) {
            EventBus.getDefault().post(new EventMessage(63, -1L));
            return;
        }
        uid = accountInfo.getUid();
        weightUnit = accountInfo.getWeight_unit();
        activeSuid = accountInfo.getActive_suid();
        user = GreenDaoManager.getUser(uid, activeSuid);
        if (user == null) {
            EventBus.getDefault().post(new EventMessage(63, -1L));
            return;
        }
        // "value" carries the measurement to show, "value2" the optional comparison measurement
        // and "type" an int that defaults to -1.
        weightInfo = getIntent().getParcelableExtra("value");
        compareWeight = getIntent().getParcelableExtra("value2");
        pendingState = getIntent().getIntExtra("type", -1);
        // Falls back to the latest stored measurement for this account and sub-user.
        if (weightInfo == null)
            weightInfo = GreenDaoManager.getLatestWeightInfo(uid, activeSuid);
        themeColor = MKHelper.getThemeColor();
        mToolbar.setBackgroundColor(themeColor);
        EdgeEffect edgeEffect = new EdgeEffect(this);
        edgeEffect.setColor(Color.RED);
        ViewStyles.setEdgeColor(rcyMeasureDetail, themeColor);
        toolBarImg.setImageResource(R.drawable.ic_share);
        toolBarImg.setVisibility(View.VISIBLE);
        toolBarImg.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
        toolBarImg.setOnClickListener(this);
        toolbarTitle.setTextColor(Color.WHITE);
        back.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
        // buildItems must run before the adapter is created, because it fills items and detailData
        // and may load electrodeInfo, all of which the adapter receives.
        buildItems();
        rcyMeasureDetail.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DataDetailCommonAdapter(items,
                user,
                weightInfo,
                compareWeight,
                accountInfo, electrodeInfo, this, detailData);
        adapter.setHolderPosition(weightInfo.getBfa_type());
        rcyMeasureDetail.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 55 is the one onClick uses. The share screen returns RESULT_OK only
            // when it produced a Uri in the "value" extra.
            if (requestCode == 55) {
                Uri uri = data.getParcelableExtra("value");
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                String title = ViewHelper.getStringOrDefault("share", this, R.string.share);
                Intent chooser = Intent.createChooser(shareIntent, title);
                List<ResolveInfo> resInfoList = this.getPackageManager()
                        .queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);

                // Each app that can handle the chooser is granted read and write access to the
                // Uri, because other apps cannot open a FileProvider content Uri without such a
                // grant.
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                startActivity(chooser);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the toolbar share icon has this activity set as its click listener.
        if (id == R.id.tool_bar_img) {
            startActivityForResult(new Intent(DataDetailCommonActivity.this, DataDetailCommonShareActivity.class), 55);
        }
    }
}

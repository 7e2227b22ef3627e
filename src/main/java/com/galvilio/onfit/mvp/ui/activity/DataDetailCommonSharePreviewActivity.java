/*
 * Shows a share preview that compares two weight measurements passed in the launching intent under
 * "value" and "value2". initData sets up the toolbar, reads theme and language from MKHelper, and
 * loads the account and its active user from GreenDaoManager. It then calls setupCompareList,
 * which orders the two measurements by time, builds a MeasureContext for each, and asks
 * MeltaToCalculator for the comparison that fills the RecyclerView. The share icon opens
 * ShareActivity for a result, and onActivityResult sends the image Uri it returns through a system
 * chooser as a JPEG. initData expects both extras and a stored account for the current uid.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.measure.ChartDataSource;
import app.measure.MeasureContext;

import body.metrics.MeltaToCalculator;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.entity.CompareResultItem;
import com.galvilio.onfit.mvp.ui.adapter.DataDetailCommonCompareAdapter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataDetailCommonSharePreviewActivity extends SuperActivity {

    @BindView(R.id.rcy_share_compare)
    RecyclerView rcyShareCompare;
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.toolBarImg)
    ImageView toolBarImg;

    /**
     * First measurement, from the intent extra "value"; setupCompareList may rewrite its electrode
     * value before it is used.
     */
    private WeightInfo currentWeight;

    @Nullable
    private AccountInfo currentAccount;
    private User currentUser;

    private String language;
    @ColorInt
    private int themeColor;

    private int shareType;
    /**
     * Rows handed to the adapter: one item with view type 107, then the comparison items, then one
     * item with view type 108. The adapter gets this same list, so it is filled only once.
     */
    private List items = new ArrayList();
    /**
     * Second measurement, from extra "value2"; the code does not assume it is the earlier one.
     */
    private WeightInfo compareWeight;
    private DataDetailCommonCompareAdapter adapter;
    /**
     * Lets onActivityResult match a result to the launch made in openShareActivity.
     */
    private final int shareRequestCode = 533;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(tagName, "initData");
        toolBarImg.setImageResource(R.drawable.new_share_ic);
        toolBarImg.setVisibility(View.VISIBLE);
        toolBarImg.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.icon_color)));
        back.setOnClickListener(v -> finish());
        toolBarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShareActivity();
            }
        });
        shareType = getIntent().getIntExtra("DataShareType", 1);

        themeColor = MKHelper.getThemeColor();
        language = MKHelper.getLanguage();
        currentWeight = getIntent().getParcelableExtra("value");
        compareWeight = getIntent().getParcelableExtra("value2");

        StatusBarUtils.setStatusBarColor(this, MKHelper.getThemeColorRes());

        // Account for the uid held by MKHelper; its active suid then picks the user whose profile
        // goes into both measure contexts.
        currentAccount = GreenDaoManager.getAccountInfo(MKHelper.getUid());

        currentUser = GreenDaoManager.getUser(currentAccount.getUid(), currentAccount.getActive_suid());

        toolBar.setBackgroundColor(themeColor);

        ViewStyles.setEdgeColor(rcyShareCompare, themeColor);

        setupCompareList();
    }

    private void setupCompareList() {
        rcyShareCompare.setVisibility(View.VISIBLE);
        // Stops the list from being built twice: items is a field, so a second pass would append a
        // duplicate header, body and footer.
        if (rcyShareCompare.getAdapter() != null) return;

        // Electrode records are looked up only for measurements that carry an imp_data_id;
        // otherwise they stay null.
        ElectrodeInfo electrodeCurrent = null;
        ElectrodeInfo electrodeCompare = null;
        if (currentWeight.getImp_data_id() != null) {
            electrodeCurrent = GreenDaoManager.getElectrodeInfoByDataId(currentWeight.getImp_data_id());
        }

        if (compareWeight.getImp_data_id() != null) {
            electrodeCompare = GreenDaoManager.getElectrodeInfoByDataId(compareWeight.getImp_data_id());
        }

        // A measurement with electrode value 8 and no electrode record found is set to 4 before
        // its context is built. A value of 8 with a record, or any other value, is left as it is,
        // and the change is made on the object read from the intent.
        if (electrodeCurrent == null && currentWeight.getElectrode() == 8) {
            currentWeight.setElectrode(4);
        }
        if (electrodeCompare == null && compareWeight.getElectrode() == 8) {
            compareWeight.setElectrode(4);
        }
        MeasureContext current;
        MeasureContext compare;

        // "current" always holds the later measurement, "compare" the earlier one
        if (currentWeight.getMeasured_time() > compareWeight.getMeasured_time()) {

            // Each context gets its own empty extras map. All four builds use display type 8 and
            // measure type 4 and differ only in weight and electrode data.
            current = new MeasureContext.Builder()
                    .weightInfo(currentWeight)
                    .user(currentUser)
                    .language(language)
                    .electrodeInfo(electrodeCurrent)
                    .accountInfo(currentAccount)
                    .displayType(8)
                    .extras(new HashMap<>())
                    .context(this)
                    .measureType(4)
                    .build();

            compare = new MeasureContext.Builder()
                    .weightInfo(compareWeight)
                    .user(currentUser)
                    .language(language)
                    .electrodeInfo(electrodeCompare)
                    .accountInfo(currentAccount)
                    .displayType(8)
                    .extras(new HashMap<>())
                    .context(this)
                    .measureType(4)
                    .build();

        } else {
            // Reached when "value2" is later or both times are equal, for example 1000 and 1000;
            // the roles swap, so current is built from the "value2" data.
            current = new MeasureContext.Builder()
                    .weightInfo(compareWeight)
                    .user(currentUser)
                    .language(language)
                    .electrodeInfo(electrodeCompare)
                    .accountInfo(currentAccount)
                    .displayType(8)
                    .extras(new HashMap<>())
                    .context(this)
                    .measureType(4)
                    .build();

            compare = new MeasureContext.Builder()
                    .weightInfo(currentWeight)
                    .user(currentUser)
                    .language(language)
                    .electrodeInfo(electrodeCurrent)
                    .accountInfo(currentAccount)
                    .displayType(8)
                    .extras(new HashMap<>())
                    .context(this)
                    .measureType(4)
                    .build();
        }

        // The calculator instance is obtained for the earlier context, and compare receives the
        // earlier context first and the later one second; the adapter below gets them in that same
        // order.
        ChartDataSource compareDataSource = MeltaToCalculator
                .getInstance(compare)
                .compare(compare, current);

        rcyShareCompare.setLayoutManager(new LinearLayoutManager(this));
        // Header and footer rows carry no data and are marked only by view types 107 and 108.
        CompareResultItem header = new CompareResultItem();
        header.setViewType(107);
        items.add(header);
        items.addAll(compareDataSource.getCompareItems());

        CompareResultItem footer = new CompareResultItem();
        footer.setViewType(108);
        items.add(footer);

        adapter = new DataDetailCommonCompareAdapter(items, compareDataSource, compare, current);
        rcyShareCompare.setAdapter(adapter);
    }

    /**
     * The image that ShareActivity produces comes back through onActivityResult under
     * shareRequestCode.
     */
    private void openShareActivity() {
        Intent intent = new Intent(this, ShareActivity.class);
        startActivityForResult(intent, shareRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for shareRequestCode is handled; cancelled shares and other request
        // codes do nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == shareRequestCode) {
                // The image Uri comes back under "value" and is attached as EXTRA_STREAM with type
                // image/jpeg.
                Uri uri = data.getParcelableExtra("value");
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);

                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                Intent resolveIntent = Intent.createChooser(shareIntent, ViewHelper.getStringOrDefault("share", this, R.string.share));
                // Each activity the package manager resolves for the chooser intent is granted
                // read and write access to the Uri before the chooser starts, so the receiving app
                // can open a Uri it does not own.
                List<ResolveInfo> resInfoList =
                        this.getPackageManager().queryIntentActivities(resolveIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    this.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                startActivity(resolveIntent);
            }
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout that must contain rcy_share_compare, toolbar, back and toolBarImg, because the
        // binding class requires all four.
        return R.layout.activity_data_detail_compare_share;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


}

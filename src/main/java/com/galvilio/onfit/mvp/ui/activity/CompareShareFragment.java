/*
 * Compares two weight measurements passed as the arguments "value" and "value2". initData looks up
 * each measurement's electrode record and chooses the data rows from the readings both share. It
 * then fills a RecyclerView whose header summarises the time, weight and fat change. The toolbar
 * image opens ShareFragment with both records. An image URI delivered through setData waits in
 * shareImageUri until onSupportVisible opens a share chooser for it, while a result with request
 * code 55 is shared at once. populateViews tints the header with themeColor, which only setupData
 * assigns.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.metrics.MeltaToUtil;
import app.metrics.WeightDataUtils;
import app.metrics.BodyComposition;
import app.metrics.BodyStatus;
import app.metrics.WeightFormatter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.ui.adapter.ShareAndCompareDataAdapter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.List;
import java.util.Objects;

public class CompareShareFragment extends SurperFragment {
  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.tool_bar_img)
  ImageView toolBarImg;
  @BindView(R.id.rcy_share_or_compare)
  RecyclerView rcyShareOrCompare;
  @BindView(R.id.share_view)
  ConstraintLayout shareView;
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  private WeightInfo firstWeight;
  private WeightInfo secondWeight;
  /**
   * The pending image to share. setData sets it, and onSupportVisible clears it after starting the
   * chooser, so each image is offered only once.
   */
  private Uri shareImageUri;
  private View headerView;
  private AppCompatTextView firstTimeText;
  private AppCompatTextView secondTimeText;
  private AppCompatTextView timeDiffText;
  private AppCompatTextView weightDiffText;
  private AppCompatTextView fatStatusText;
  private AppCompatTextView fatDiffText;
  private AppCompatImageView weightArrow;
  private AppCompatImageView fatArrow;
  private AppCompatImageView bodyIcon;
  private int themeColor;
  private List dataList;
  private ShareAndCompareDataAdapter adapter;
  /**
   * Set by either rule in initData and never reset, so it stays true once either rule holds.
   */
  private boolean hasImpedanceMatch;

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    Log.i(tagName, "onSupportVisible");
    // The chooser starts only when this fragment becomes visible with a URI waiting; clearing it
    // stops a later return from sharing again.
    if (shareImageUri != null) {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("image/jpeg");
      intent.putExtra(Intent.EXTRA_STREAM, shareImageUri);
      startActivity(Intent.createChooser(intent, ViewHelper.getStringOrDefault("share", getContext(), R.string.share)));
      shareImageUri = null;
    }
  }

  @Override
  protected void setupData() {
    Context context = getContext();
    // Fails fast here if the fragment has no context, before the colour lookup.
    Objects.requireNonNull(context);
    themeColor = context.getResources().getColor(MKHelper.getThemeColorRes());
    toolbar.setBackgroundColor(themeColor);
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {

  }


  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    Log.i(tagName, "initData");
    // Both parcelables must be present, because every later step dereferences them.
    firstWeight = getArguments().getParcelable("value");
    secondWeight = getArguments().getParcelable("value2");
    back.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
    toolBarImg.setImageResource(R.drawable.share_chart);
    toolBarImg.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
    toolBarImg.setVisibility(View.VISIBLE);
    toolBarImg.setOnClickListener(v -> start(ShareFragment.newInstance(firstWeight, secondWeight, false)));
    toolbarTitle.setTextColor(Color.WHITE);
    toolbarTitle.setText(ViewHelper.getStringOrDefault("data", getContext(), R.string.data));
    // Electrode records are looked up only for entries that carry an imp_data_id. Otherwise they
    // stay null and are passed as null to BodyStatus and the adapter.
    ElectrodeInfo firstElectrode = null;
    if (firstWeight.getImp_data_id() != null) {
      firstElectrode = GreenDaoManager.getElectrodeInfoByDataId(firstWeight.getImp_data_id());
    }
    ElectrodeInfo secondElectrode = null;
    if (secondWeight.getImp_data_id() != null) {
      secondElectrode = GreenDaoManager.getElectrodeInfoByDataId(secondWeight.getImp_data_id());
    }

    AccountInfo accountInfo = AccountHelper.getActiveAccount();
    User user = GreenDaoManager.getUser(accountInfo.getUid(), accountInfo.getActive_suid());
    // The match holds if both entries have electrode value 8 and stored electrode records.
    // Separately, the next check sets it if BodyStatus accepts both entries for the current
    // language, even when this first test fails.
    if (firstWeight.getElectrode() == 8 && secondWeight.getElectrode() == 8 && firstElectrode != null && secondElectrode != null) {
      hasImpedanceMatch = true;
    }
    if (BodyStatus.isBodyAdcValid(MKHelper.getLanguage(), firstWeight, firstElectrode) &&
            BodyStatus.isBodyAdcValid(MKHelper.getLanguage(), secondWeight, secondElectrode)) {
      hasImpedanceMatch = true;
    }
    boolean firstBodyValid = BodyComposition.isValidAdc(firstWeight);
    boolean secondBodyValid = BodyComposition.isValidAdc(secondWeight);
    // With adc above 0 on both entries, buildWeightInfoTypes is used. Its first argument is false
    // when either entry has rosm at or above rom. Example: adc 500 and 480, rosm 10 and rom 20 on
    // both gives buildWeightInfoTypes(true, ...). Both branches pass the same last value, since
    // valid equals firstBodyValid && secondBodyValid.
    if (firstWeight.getAdc() > 0 && secondWeight.getAdc() > 0) {
      boolean hasHeartRate = firstWeight.getHr() > 0 && secondWeight.getHr() > 0;
      boolean valid = firstBodyValid && secondBodyValid;
      if (firstWeight.getRosm() >= firstWeight.getRom() || secondWeight.getRosm() >= secondWeight.getRom()) {
        dataList = WeightDataUtils.buildWeightInfoTypes(false, hasHeartRate, hasImpedanceMatch, firstBodyValid && secondBodyValid);
      } else {
        dataList = WeightDataUtils.buildWeightInfoTypes(true, hasHeartRate, hasImpedanceMatch, valid);
      }

    } else {
      // Without adc on both, the default list needs a nonzero bfr on both entries; otherwise only
      // the base list is shown.
      if (firstWeight.getBfr() != 0 && secondWeight.getBfr() != 0) {
        dataList = WeightDataUtils.buildDefaultWeightList();
      } else {
        dataList = WeightDataUtils.buildBaseWeightList();
      }
    }
    // Inflated with no parent so it can become the adapter's header; the populateViews call below
    // must follow this assignment.
    headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_compare_share_header, null);
    populateViews();
    rcyShareOrCompare.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new ShareAndCompareDataAdapter(dataList, firstWeight, secondWeight, MKHelper.getWeightUnit(), user, firstElectrode, secondElectrode);
    rcyShareOrCompare.setAdapter(adapter);
    adapter.addHeaderView(headerView);
  }

  /**
   * Fills the header from the two records that initData set. Each difference is second minus
   * first.
   */
  private void populateViews() {
    firstTimeText = headerView.findViewById(R.id.start_time);
    secondTimeText = headerView.findViewById(R.id.end_time);
    bodyIcon = headerView.findViewById(R.id.figure);
    timeDiffText = headerView.findViewById(R.id.time_interval);
    weightDiffText = headerView.findViewById(R.id.weight_diff);
    fatDiffText = headerView.findViewById(R.id.bfr_diff);
    fatStatusText = headerView.findViewById(R.id.bfr_status);
    weightArrow = headerView.findViewById(R.id.weight_arrow);
    fatArrow = headerView.findViewById(R.id.bfr_arrow);
    bodyIcon.setColorFilter(themeColor);
    timeDiffText.setTextColor(themeColor);
    weightDiffText.setTextColor(themeColor);
    fatDiffText.setTextColor(themeColor);
    AppCompatTextView startLabel = headerView.findViewById(R.id.time1);
    AppCompatTextView endLabel = headerView.findViewById(R.id.time2);
    startLabel.setText(ViewHelper.getStringOrDefault("time", getContext(), R.string.time));
    endLabel.setText(ViewHelper.getStringOrDefault("weight", getContext(), R.string.weight));
    // Every '-' in the formatted text becomes '/'.
    firstTimeText.setText(DateUtils.formatTimeWithDate(firstWeight.getMeasured_time()).replaceAll("-", "/"));
    secondTimeText.setText(DateUtils.formatTimeWithDate(secondWeight.getMeasured_time()).replaceAll("-", "/"));
    timeDiffText.setText(DateUtils.formatTimeAgo(firstWeight.getMeasured_time(), secondWeight.getMeasured_time(), getContext()));
    // Example: first 70.0 kg and second 68.5 kg give -1.5, which goes to updateIndicator.
    // WeightFormatter builds the displayed text in the user's unit.
    double weightDiff = secondWeight.getWeight_kg() - firstWeight.getWeight_kg();
    ViewHelper.updateIndicator(weightDiff, weightArrow);
    weightDiffText.setText(WeightFormatter.formatDifference(secondWeight, firstWeight, MKHelper.getWeightUnit(), 1, true));
    // Fat change appears only when both bfr values are positive; otherwise the arrow gets 0 and
    // both texts show "- -". Example: 22.4 then 21.9 gives -0.5, so the bfr_down text shows, along
    // with 0.5 formatted as a percent.
    if (secondWeight.getBfr() > 0 && firstWeight.getBfr() > 0) {
      double perDiff = secondWeight.getBfr() - firstWeight.getBfr();
      ViewHelper.updateIndicator(perDiff, fatArrow);
      if (perDiff > 0) {
        fatStatusText.setText(ViewHelper.getStringOrDefault("add_fat", getContext(), R.string.add_fat));
      } else if (perDiff < 0) {
        fatStatusText.setText(ViewHelper.getStringOrDefault("bfr_down", getContext(), R.string.bfr_down));
      } else {
        // No change uses the same add_fat text as an increase.
        fatStatusText.setText(ViewHelper.getStringOrDefault("add_fat", getContext(), R.string.add_fat));
      }
      fatDiffText.setText(MeltaToUtil.formatPercent(Math.abs(perDiff)));
    } else {
      ViewHelper.updateIndicator(0, fatArrow);
      fatStatusText.setText("- -");
      fatDiffText.setText("- -");
    }
  }


  @Override
  public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_share_or_compare, container, false);
  }

  @Override
  public void setData(@Nullable Object data) {
    // Only a Message whose what is 0 is handled: its bundle's "value" URI is stored for
    // onSupportVisible. Any other data is ignored.
    if (data instanceof Message) {
      Message message = (Message) data;
      switch (message.what) {
        case 0:
          Bundle bundle = message.getData();
          shareImageUri = bundle.getParcelable("value");
          break;
        default:
          break;
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 55:
          // This local variable shadows the field, so a URI already waiting in the field is left
          // untouched. Request 55 shares at once, and data must be non-null on RESULT_OK.
          Uri shareImageUri = data.getParcelableExtra("value");
          Intent intent = new Intent(Intent.ACTION_SEND);
          intent.setType("image/jpeg");
          intent.putExtra(Intent.EXTRA_STREAM, shareImageUri);
          startActivity(Intent.createChooser(intent, ViewHelper.getStringOrDefault("share", getContext(), R.string.share)));
          break;
        default:
          break;
      }
    }
  }


  /**
   * Back pops this fragment, unlike BaseWebViewFragment, which finishes the activity.
   */
  @OnClick(R.id.back)
  public void onViewClicked() {
    pop();
  }
}

/*
 * Lets the user enter body girths by hand and saves them as one BustInfo record. initData first
 * fills a BustInfo from the latest stored record, or from estimates based on the user's sex and
 * height when none exists. On first visibility, buildMeasureItems turns that BustInfo into eight
 * list rows shown by ManualRecordListAdapter. Confirm copies the edited row values back by part
 * code, stamps ids and the time, stores the record locally and uploads it through the presenter.
 * Because buildMeasureItems reads bustInfo, initData must have run before the fragment first
 * becomes visible.
 */
package com.galvilio.onfit.mvp.ui.activity;

import mvp.contract.HomeView;

import app.injection.UserComponent;

import app.di.UserModule;

import app.metrics.MeltaToUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.MKHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.BustInfo;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.entity.PartValueEntry;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.galvilio.onfit.mvp.ui.adapter.ManualRecordListAdapter;
import com.galvilio.onfit.widget.RcyLine;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AddGirthFragment extends SurperFragment<UserPresenter> implements HomeView, BaseQuickAdapter.OnItemChildClickListener {

  @BindView(R.id.rcy_manual_record)
  RecyclerView rcyManualRecord;
  @BindView(R.id.btn_confirm)
  AppCompatButton btnConfirm;

  /**
   * Set in initData. Supplies sex and height for the estimates and the suid for both the lookup
   * and the saved record.
   */
  private User user;
  /**
   * Holds PartValueEntry rows and is built when the fragment becomes visible and the list has no
   * adapter yet.
   */
  private ArrayList measureItems;
  /**
   * Filled by setupConfirmButton and used to color the button and tint the list edges.
   */
  private int themeColor;
  /**
   * Created only in setupRecyclerView. onViewClicked reads the edited values back from its data.
   */
  private ManualRecordListAdapter adapter;
  /**
   * Single working record: prefilled in initData, shown through measureItems, then updated and
   * saved on confirm.
   */
  private BustInfo bustInfo;
  /**
   * Height unit from MKHelper, passed unchanged to the adapter so it can format the row values.
   */
  private int measureUnit;

  /**
   * Builds the rows in a fixed order, each tagged with a part code from 1 to 8. These codes must
   * match the switch in onViewClicked, or the edited values would be written to the wrong girth
   * field. Each label is looked up by key with a string resource as fallback.
   */
  private void buildMeasureItems() {
    measureItems = new ArrayList<PartValueEntry>();
    PartValueEntry partValueEntry;
    partValueEntry = new PartValueEntry(ViewHelper.getStringOrDefault("neck_short",getContext(), R.string.neck_short), bustInfo.getNeck(), R.drawable.icon_01, false);
    partValueEntry.setPart(1);
    measureItems.add(partValueEntry);
    partValueEntry = new PartValueEntry(ViewHelper.getStringOrDefault("shoulder_short",getContext(), R.string.shoulder_short), bustInfo.getShoudler(), R.drawable.icon_06, false);
    partValueEntry.setPart(2);
    measureItems.add(partValueEntry);
    partValueEntry = new PartValueEntry(ViewHelper.getStringOrDefault("upper_arm_short",getContext(), R.string.upper_arm_short), bustInfo.getUpperarmgirth(), R.drawable.icon_04, false);
    partValueEntry.setPart(3);
    measureItems.add(partValueEntry);
    partValueEntry = new PartValueEntry(ViewHelper.getStringOrDefault("bust_short",getContext(), R.string.bust_short), bustInfo.getBust(), R.drawable.icon_05, false);
    partValueEntry.setPart(4);
    measureItems.add(partValueEntry);
    partValueEntry = new PartValueEntry(ViewHelper.getStringOrDefault("waist_short",getContext(), R.string.waist_short), bustInfo.getWaistline(), R.drawable.icon_07, false);
    partValueEntry.setPart(5);
    measureItems.add(partValueEntry);
    partValueEntry = new PartValueEntry(ViewHelper.getStringOrDefault("hipline_short",getContext(), R.string.hipline_short), bustInfo.getHipline(), R.drawable.icon_02, false);
    partValueEntry.setPart(6);
    measureItems.add(partValueEntry);
    partValueEntry = new PartValueEntry(ViewHelper.getStringOrDefault("thigh_short",getContext(), R.string.thigh_short), bustInfo.getThighgirth(), R.drawable.icon_08, false);
    partValueEntry.setPart(7);
    measureItems.add(partValueEntry);
    partValueEntry = new PartValueEntry(ViewHelper.getStringOrDefault("shank_short",getContext(), R.string.shank_short), bustInfo.getCalfgirth(), R.drawable.icon_03, false);
    partValueEntry.setPart(8);
    measureItems.add(partValueEntry);
  }


  /**
   * 设置数据
   */
  private void setupRecyclerView() {
    //布局
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    rcyManualRecord.setLayoutManager(layoutManager);
    // Adds the list's row decoration, with one spacing argument converted from 20 dp to pixels.
    RcyLine itemDecoration = new RcyLine(getContext(), 0, SizeUtils.dp2px(20), 1);
    rcyManualRecord.addItemDecoration(itemDecoration);
    //适配器
    adapter = new ManualRecordListAdapter(measureItems, measureUnit);

    // The fragment is registered for child clicks, but its onItemChildClick is empty, so child
    // clicks have no effect here.
    adapter.setOnItemChildClickListener(this);
    adapter.bindToRecyclerView(rcyManualRecord);
    rcyManualRecord.setAdapter(adapter);
  }


  @Override
  public void showHomeResult(MeasurementListsResponse result, int tag) {

  }


  @Override
  public void showSummaryResult(AppSetResponse result, int tag) {

  }

  @Override
  public void hideLoading2() {

  }

  @Override
  public void showLoading2() {
  }


  @Override
  protected void setupData() {

  }

  @Override
  public void hideLoading() {
    // Uses the base class's default loading indicator, which showLoading also uses.
    hideDefaultLoading();
  }



  @Override
  public void initData(Bundle savedInstanceState) {
    Log.i(tagName,"initData");
    btnConfirm.setText(ViewHelper.getStringOrDefault("confirm",getContext(), R.string.confirm));
    // setupConfirmButton also tints rcyManualRecord, so it must run after the views are bound, as
    // they are here in initData.
    setupConfirmButton();
    user = MKHelper.getUser();

    measureUnit = MKHelper.getHeightUnit();
    bustInfo = new BustInfo();

    // The array is read by index 0 to 7 below, in the order shoulder, neck, calf, thigh, waist,
    // hip, bust, upper arm, so it must hold at least eight values.
    float[] datas = MeltaToUtil.getMuscleRatios(user.getSex(), user.getHeight());

    //优先选择历史记录 (with none stored, the lookup gives an empty record, measured_time 0)
    BustInfo lastRecord = GreenDaoManager.getLatestBustInfo(MKHelper.getUid(),user.getSuid());
    // A positive measured_time marks a real saved record. Only its eight girth values are copied,
    // not its ids or its time.
    if (lastRecord.getMeasured_time() > 0) {

      bustInfo.setShoudler(lastRecord.getShoudler());
      bustInfo.setNeck(lastRecord.getNeck());
      bustInfo.setCalfgirth(lastRecord.getCalfgirth());
      bustInfo.setThighgirth(lastRecord.getThighgirth());
      bustInfo.setWaistline(lastRecord.getWaistline());
      bustInfo.setHipline(lastRecord.getHipline());
      bustInfo.setBust(lastRecord.getBust());
      bustInfo.setUpperarmgirth(lastRecord.getUpperarmgirth());
    } else {
      // Girths are kept in hundredths of a cm, as the list shows them; the int cast truncates
      // toward zero, so 38.9 cm becomes 3890.
      bustInfo.setShoudler((int) (datas[0] * 100));
      // For example, a neck estimate of 35.25 becomes 3525 after the multiplication and the cast.
      bustInfo.setNeck((int) (datas[1] * 100));
      bustInfo.setCalfgirth((int) (datas[2] * 100));
      bustInfo.setThighgirth((int) (datas[3] * 100));
      bustInfo.setWaistline((int) (datas[4] * 100));
      bustInfo.setHipline((int) (datas[5] * 100));
      bustInfo.setBust((int) (datas[6] * 100));
      bustInfo.setUpperarmgirth((int) (datas[7] * 100));
    }

  }

  @Override
  public void setupFragmentComponent(AppComponent appComponent) {
    // Builds the user component with this fragment as the view and injects it, which is how
    // mPresenter is supplied.
    UserComponent.builder().appComponent(appComponent).userModule(new UserModule(this)).build().injectAddGirth(this);
  }

  @Override
  public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_add_bonespurs, container, false);
  }


  @Override
  public void showWeightDetail(WeightInfo result, int tag) {

  }


  @Override
  public void showCalories(SerCalResp result) {

  }


  /**
   * Whatever the tag, any rank result closes the host activity.
   */
  @Override
  public void showRankResult(LoginInfo result, int tag) {
    getActivity().finish();
  }


  /**
   * 确认
   */
  @OnClick(R.id.btn_confirm)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_confirm:

        // These are the same PartValueEntry objects built in buildMeasureItems, now holding
        // whatever the user entered.
        List<PartValueEntry> valueEntries = adapter.getData();

        for (int i = 0; i < valueEntries.size(); i++) {
          PartValueEntry entity = valueEntries.get(i);
          // The cast to int drops any fractional part of the result, keeping the
          // hundredths-of-a-cm integer form.
          int value = (int) entity.getResult();
          int part = entity.getPart();

          // Maps each part code back to its field in the same way buildMeasureItems assigned it. A
          // code outside 1 to 8 is ignored.
          switch (part) {
            case 2:
              bustInfo.setShoudler(value);
              break;
            case 1:
              bustInfo.setNeck(value);
              break;
            case 7:
              bustInfo.setThighgirth(value);
              break;
            case 4:
              bustInfo.setBust(value);
              break;
            case 8:
              bustInfo.setCalfgirth(value);
              break;
            case 3:
              bustInfo.setUpperarmgirth(value);
              break;
            case 5:
              bustInfo.setWaistline(value);
              break;
            case 6:
              bustInfo.setHipline(value);
              break;
          }

        }


        // Stores the measured time in whole seconds since the epoch, not in milliseconds.
        bustInfo.setMeasured_time(System.currentTimeMillis() / 1000);
        bustInfo.setDevice_id("123");
        bustInfo.setUnit(0);
        bustInfo.setUid(MKHelper.getUid());
        bustInfo.setSuid(user.getSuid());
        // An MD5 of a random UUID gives each saved record a fresh data id.
        bustInfo.setData_id(Md5Utils.md5(UUID.randomUUID().toString()));

        // The local insert happens before the upload and does not depend on its outcome, so the
        // record stays stored locally either way.
        GreenDaoManager.insertBustInfo(bustInfo);
        mPresenter.uploadBustData(bustInfo);

        break;
    }
  }


  @Override
  public void setData(Object data) {

  }


  @Override
  public void showLoading() {
    showDefaultLoading();
  }

  @Override
  public void showMessage(String message) {

  }

  @Override
  public void launchActivity(Intent intent) {

  }

  @Override
  public void killMyself() {

  }

  /**
   * 设置确定按钮的样式
   */
  private void setupConfirmButton() {
    // Reads the active theme color from MKHelper's resource id and applies it to the button and
    // the list.
    themeColor = getResources().getColor(MKHelper.getThemeColorRes());

    // Gives the confirm button a solid background in the theme color with a 25 dp corner radius.
    btnConfirm.setBackgroundDrawable(ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(25)));

    ViewStyles.setEdgeColor(rcyManualRecord, themeColor);

  }

  /**
   * The fragment takes no arguments, so the bundle stays empty.
   */
  public static AddGirthFragment newInstance() {
    Bundle args = new Bundle();
    AddGirthFragment fragment = new AddGirthFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    // The adapter check means the rows and the adapter are built only once per view. Becoming
    // visible again keeps any edits the user has made instead of rebuilding the list.
    if (rcyManualRecord.getAdapter() == null) {
      buildMeasureItems();
      setupRecyclerView();
    }
  }


  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

  }
}

/*
 * Lets the user pick a height in centimetres from a wheel and record it. initData styles the
 * screen, feeds the wheel from heightOptions and preselects the stored user height. The step
 * buttons move the selection by 3 entries. Confirm builds a HeightInfo, updates the user's height
 * in memory and through AccountHelper, and uploads the record through the presenter.
 * showRankResult then saves the record locally and sends the changed user when the tag is 3; for
 * any other tag it closes the host activity.
 */
package com.galvilio.onfit.mvp.ui.activity;

import mvp.contract.HomeView;

import app.injection.UserComponent;

import app.di.UserModule;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.blankj.utilcode.util.SizeUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.jess.arms.di.component.AppComponent;

import java.util.UUID;

import com.contrarywind.adapter.WheelAdapter;

public class AddHeightByCmFragment extends SurperFragment<UserPresenter> implements HomeView {


  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  /**
   * Theme color read in initData for the button background, the toolbar and the selected wheel
   * text.
   */
  private int themeColor;

  @BindView(R.id.wheel_view_height)
  WheelView wheelView;

  @BindView(R.id.add_btn)
  AppCompatButton addBtn;
  /**
   * Created only on confirm. showRankResult saves it, so a result with tag 3 arriving before any
   * confirm would pass null.
   */
  private HeightInfo heightInfo;
  /**
   * Loaded in initData. Its height sets the initial wheel position, and it is changed on confirm
   * and sent in modifySubUser.
   */
  private User user;

  @Override
  public void showHomeResult(MeasurementListsResponse result, int tag) {

  }

  @Override
  public void showLoading2() {

  }


  /**
   * Sets the toolbar and button texts again each time the fragment becomes visible, not only once
   * in initData.
   */
  @Override
  public void onSupportVisible() {
    super.onSupportVisible();

    toolbarTitle.setText(ViewHelper.getStringOrDefault("manual_recording", getContext(), R.string.manual_recording));
    addBtn.setText(ViewHelper.getStringOrDefault("confirm", getContext(), R.string.confirm));
  }

  @Override
  public void showSummaryResult(AppSetResponse result, int tag) {

  }


  @Override
  public void hideLoading2() {

  }

  @Override
  protected void setupData() {

  }


  @Override
  public void initData(Bundle savedInstanceState) {
    themeColor = getResources().getColor(MKHelper.getThemeColorRes());
    addBtn.setBackgroundDrawable(ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(25)));
    toolbar.setBackgroundColor(themeColor);
    toolbarTitle.setText(ViewHelper.getStringOrDefault("manual_recording", getContext(), R.string.manual_recording));
    addBtn.setText(ViewHelper.getStringOrDefault("confirm", getContext(), R.string.confirm));
    wheelView.setTextSize(20f);
    wheelView.setDividerType(WheelView.DividerType.WRAP);
    wheelView.setLabel("cm");
    wheelView.setTextColorCenter(themeColor);
    wheelView.setDividerColor(Color.WHITE);

    wheelView.setLineSpacingMultiplier(2.8f);

    // The wheel reads its entries from heightOptions; getItemsCount() returns their count.
    wheelView.setAdapter(new WheelAdapter() {
      @Override
      public int getItemsCount() {
        return heightOptions.size();
      }

      @Override
      public Object getItem(int index) {
        return heightOptions.get(index);
      }
    });

    user = MKHelper.getUser();


    int height = user.getHeight();
    // The wheel index is 30 less than the height, so a stored height of 170 selects index 140.
    wheelView.setCurrentItem(height - 30);
  }

  @Override
  public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_height_added_unit_cm, container, false);
  }


  @Override
  public void setupFragmentComponent(AppComponent appComponent) {
    UserComponent.builder().appComponent(appComponent).userModule(new UserModule(this)).build().injectAddHeightByCm(this);
  }




  @Override
  public void showWeightDetail(WeightInfo result, int tag) {

  }

  @Override
  public void showCalories(SerCalResp result) {

  }

  @OnClick({R.id.iv_dec_minus, R.id.back, R.id.iv_inc_minus, R.id.add_btn})
  public void onViewClicked(View view) {


    // The current index is read once, and each step case changes this copy before writing it back.
    int idx = wheelView.getCurrentItem();

    switch (view.getId()) {
      case R.id.iv_dec_minus:

        // A step down is clamped at the first entry: index 2 minus 3 becomes 0.
        idx -= 3;
        if (idx < 0) idx = 0;
        wheelView.setCurrentItem(idx);


        break;
      case R.id.back:

        // The host must be a MainBottomMenuActivity, or this cast throws.
        if (getActivity() != null) {
          ((MainBottomMenuActivity) getActivity()).finish();
        }


        break;
      case R.id.iv_inc_minus:

        idx += 3;
        // A step past index 220 goes back to index 0 instead of stopping: 219 plus 3 gives 222,
        // which becomes 0.
        if (idx > 220) idx = 0;

        wheelView.setCurrentItem(idx);
        break;

      case R.id.add_btn:
        int index = wheelView.getCurrentItem();
        // With no selection (-1), index 125 is used instead.
        if (index == -1) index = 125;
        // Wheel entries are strings that are parsed as floats below.
        String height = (String) heightOptions.get(index);

        //封装 HeightInfo
        heightInfo = new HeightInfo();
        heightInfo.setUid(MKHelper.getUid());
        heightInfo.setSuid(MKHelper.getActiveSuid());
        heightInfo.setDevice_id("123");
        heightInfo.setHeight_cm(Float.parseFloat(height));
        heightInfo.setHeight_inch(0);
        // The cast applies before the multiplication, so any fraction is dropped first: 170.5
        // becomes 170 and then 17000.
        heightInfo.setHeight((long) Float.parseFloat(height) * 100);
        // Stores the measured time in whole seconds.
        heightInfo.setMeasured_time(System.currentTimeMillis() / 1000);
        heightInfo.setData_id(Md5Utils.md5(UUID.randomUUID().toString()));

        DateUtils.fillHeightDates(heightInfo);

        // The in-memory user and the stored account both get the new height before the upload, and
        // they stay updated even if the upload gets no result.
        user.setHeight((int)heightInfo.getHeight_cm());
        AccountHelper.updateHeight(MKHelper.getUid(), MKHelper.getActiveSuid(), (int) heightInfo.getHeight_cm());




        mPresenter.uploadHeightData(heightInfo);
        break;
    }
  }

  @Override
  public void onDestroyView() {
    MoveViewJob.getInstance(null, 0f, 0f, null, null);
    super.onDestroyView();
  }


  @Override
  public void showRankResult(LoginInfo result, int tag) {

    // Tag 3 saves heightInfo locally and then sends the updated user. Any other tag closes the
    // host activity, which may be the result that arrives after modifySubUser.
    switch (tag) {
      case 3:
        GreenDaoManager.saveHeightInfo(heightInfo);
        mPresenter.modifySubUser(user);
        break;
      default:
        if (getActivity() != null) {
          ((MainBottomMenuActivity) getActivity()).finish();
        }
    }

  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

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

  @Override
  public void setData(Object data) {

  }



}

/*
 * Lets the user choose the bfa_type algorithm setting of the active account. initData checks the
 * radio button that matches the stored value, and only then listens for changes. Each change maps
 * the checked button back to a number and writes it through MKHelper, the account entity,
 * mPresenter.updateBfaType and GreenDaoManager. The presenter is injected in
 * setupFragmentComponent by a UserComponent built with this fragment as its view. Of the HomeView
 * callbacks, only showRankResult acts: it pops the fragment.
 */
package com.galvilio.onfit.mvp.ui.activity;

import mvp.contract.HomeView;

import app.injection.UserComponent;

import app.di.UserModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.jess.arms.di.component.AppComponent;

public class BfaChangeFragment extends SurperFragment<UserPresenter> implements HomeView {
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.group)
  RadioGroup group;

  public static BfaChangeFragment newInstance() {
    Bundle args = new Bundle();
    BfaChangeFragment fragment = new BfaChangeFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void setupData() {
  }

  /**
   * The active account loaded in initData; the change listener edits and saves this same object.
   */
  private AccountInfo accountInfo;

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    toolbarTitle.setText("算法切换");
    accountInfo = AccountHelper.getActiveAccount();
    // Values 0 to 8 map to def and rb1 to rb8, while 9 and 10 map to adult2 and teenages2. Any
    // other value leaves the group as the layout declares it.
    switch (accountInfo.getBfa_type()) {
      case 0:
        group.check(R.id.def);
        break;
      case 1:
        group.check(R.id.rb1);
        break;
      case 2:
        group.check(R.id.rb2);
        break;
      case 3:
        group.check(R.id.rb3);
        break;
      case 4:
        group.check(R.id.rb4);
        break;
      case 5:
        group.check(R.id.rb5);
        break;
      case 6:
        group.check(R.id.rb6);
        break;
      case 7:
        group.check(R.id.rb7);
        break;
      case 8:
        group.check(R.id.rb8);
        break;
      case 9:
        group.check(R.id.adult2);
        break;
      case 10:
        group.check(R.id.teenages2);
        break;

    }
    // Registered after the initial check, so selecting the stored button does not trigger a save.
    group.setOnCheckedChangeListener((group, checkedId) -> {
      int type = 1;
      switch (checkedId) {
        case R.id.rb1:
          type = 1;
          break;
        case R.id.rb2:
          type = 2;
          break;
        case R.id.rb3:
          type = 3;
          break;
        case R.id.rb4:
          type = 4;
          break;
        case R.id.rb5:
          type = 5;
          break;
        case R.id.rb6:
          type = 6;
          break;
        case R.id.rb7:
          type = 7;
          break;
        case R.id.rb8:
          type = 8;
          break;
        case R.id.teenages2:
          type = 10;
          break;
        case R.id.adult2:
          type = 9;
          break;
        // Any id not listed, including def, gives 0, the value that checks def the next time the
        // screen opens. The starting value of 1 is always overwritten.
        default:
          type = 0;
          break;

      }
      // The same number goes to the helper's setting, the entity, the presenter and the local
      // database, in that order, so all of them hold the new type.
      MKHelper.setCalStandardWtType(type);
      accountInfo.setBfa_type(type);
      mPresenter.updateBfaType(type);
      GreenDaoManager.saveAccountInfo(accountInfo);
    });


  }

  @Override
  public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_bfa_change, container, false);
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void showMessage(@NonNull String message) {

  }

  @Override
  public void launchActivity(@NonNull Intent intent) {

  }

  @Override
  public void killMyself() {

  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    // Builds the presenter with a UserModule around this fragment; mPresenter is used by the
    // change listener.
    UserComponent.builder().appComponent(appComponent).userModule(new UserModule(this)).build().inject(this);
  }

  @Override
  public void setData(@Nullable Object data) {

  }

  @OnClick(R.id.back)
  public void onViewClicked() {
    pop();
  }

  @Override
  public void hideLoading2() {

  }

  @Override
  public void showSummaryResult(AppSetResponse appSet, int state) {

  }

  /**
   * The only HomeView callback that does anything: it closes this screen.
   */
  @Override
  public void showRankResult(LoginInfo response, int state) {
    pop();
  }

  @Override
  public void showHomeResult(MeasurementListsResponse measurementListsResponse, int state) {

  }

  @Override
  public void showWeightDetail(WeightInfo response, int state) {

  }

  @Override
  public void showCalories(SerCalResp serCalResp) {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void showLoading2() {

  }
}

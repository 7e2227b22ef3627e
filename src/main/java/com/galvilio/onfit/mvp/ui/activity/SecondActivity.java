/*
 * Hosts one of several fragments in R.id.content, chosen by the integer "type" extra of the
 * starting intent. The user, weight and aberrant-data parcelables from the same intent are passed
 * on to the chosen fragment. initData reads the stored user id, active sub-user id and weight unit
 * from MKHelper, then the extras, and loads a fragment only on a fresh start. A type that matches
 * no case leaves the container empty.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.MKHelper;
import logging.timber.LogRoot;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.ui.fragment.AberrantDataFragment;
import com.jess.arms.di.component.AppComponent;

public class SecondActivity extends SuperActivity {

  private int fragmentType;
  private User user;
  private WeightInfo weightInfo;
  private WeightInfo aberrantWeightInfo;

  private long userId;
  private long activeSuid;
  private int unitType;

  private void showTargetFragment() {
    LogRoot.debug("toWitch   " + fragmentType);
    // Six type values (6, 55, 51, 52, 894 and 101) all open AddUserFragment and pass the type
    // itself along. An absent type defaults to 0 and falls through to the default branch, so no
    // fragment is loaded.
    switch (fragmentType) {
      case 100:
        loadRootFragment(R.id.content, MyDeviceFragment.newInstance(), true, true);
        break;
      case 110:
        loadRootFragment(R.id.content, RulerHistoryFragment.newInstance(user), true, true);
        break;
      case 102:
        loadRootFragment(R.id.content, SystemSettingFragment.newInstance(), true, true);
        break;
      case 111:
        loadRootFragment(R.id.content, HistoryComparisonFragment.newInstance(), true, true);
        break;
      case 6:
      case 55:
      case 51:
      case 52:
      case 894:
      case 101:
        loadRootFragment(R.id.content, AddUserFragment.newInstance(fragmentType, user, weightInfo), true, true);
        break;
      case 112:
        loadRootFragment(R.id.content, AberrantDataFragment.newInstance(aberrantWeightInfo), true, true);
        break;
      case 62:
        loadRootFragment(R.id.content, AddDeviceByBlueToothFragment.newInstance(62), true, true);
        break;
      default:
        break;
    }
  }

  /**
   * Returns the id read from MKHelper in initData, so it is 0 until initData has run.
   */
  public long getUid() {
    return userId;
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.fragment_second;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    userId = MKHelper.getUid();
    activeSuid = MKHelper.getActiveSuid();
    unitType = MKHelper.getWeightUnit();

    fragmentType = getIntent().getIntExtra("type", 0);
    user = getIntent().getParcelableExtra("value");
    weightInfo = getIntent().getParcelableExtra("value2");
    aberrantWeightInfo = getIntent().getParcelableExtra("AberrantData");
    // A non-null savedInstanceState means the activity is being recreated and its fragments are
    // restored by the framework, so loading again would add a second copy.
    if (savedInstanceState == null) {
      showTargetFragment();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    LogRoot.debug("onCreate");
    super.onCreate(savedInstanceState);
    StatusBarUtils.setStatusBarColor(this, MKHelper.getThemeColorRes());
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    LogRoot.debug("onRestart");
  }

  @Override
  protected void onResume() {
    super.onResume();
    LogRoot.debug("onResume");
  }

  @Override
  protected void onStart() {
    super.onStart();
    LogRoot.debug("onStart ");
  }


  @Override
  public void setupActivityComponent(AppComponent appComponent) {

  }
}

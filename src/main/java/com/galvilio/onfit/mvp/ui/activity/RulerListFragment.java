/*
 * Lists the records returned by listRulerBindInfos for one user id and opens the connect screen
 * for the row tapped. initData reads the id from the arguments and queries GreenDao. Only when
 * that query returns a list does it set up the divider, adapter and item click. onSupportVisible
 * reruns the query and refreshes the title, list tint and status bar each time the fragment is
 * shown. Both the item click and the status bar step cast the host to HomeActivity.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.ui.adapter.RulerConnectListAdapter;
import com.galvilio.onfit.widget.RecycleViewDivider;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.List;

public class RulerListFragment extends SurperFragment  {

  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;

  @BindView(R.id.rcy)
  RecyclerView rcy;

  private int themeColor;

  /**数据*/
  private List records;

  /**用户id*/
  private long userId;
  /**适配器*/
  private RulerConnectListAdapter adapter;

  /**
   * 新建实例
   * @param userId 用户id
   */
  @NonNull
  public static RulerListFragment newInstance(long userId) {
    // The id goes under the key "value"; onSupportVisible and initData read it back with a default
    // of 0.
    Bundle args = new Bundle();
    args.putLong("value",userId);
    RulerListFragment fragment = new RulerListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    Log.i(tagName,"onSupportVisible");
    toolbarTitle.setText(ViewHelper.getStringOrDefault("circumference",getContext(),R.string.circumference));
    toolbarTitle.setBackgroundColor(getResources().getColor(MKHelper.getThemeColorRes()));
    // The assignment inside the call also sets userId again from the arguments on every visit.
    records = GreenDaoManager.listRulerBindInfos(userId = getArguments().getLong("value", 0));
    // Relies on the adapter created in initData, which is absent when that query returned null.
    if (adapter != null) {
      adapter.setNewData(records);
      adapter.refreshTint();
    }

    HomeActivity activity = (HomeActivity) getActivity();
    if (activity != null) {
      // Both calls take the current theme color resource, so the status bar follows the theme in
      // effect when the fragment is shown.
      themeColor = ContextCompat.getColor(activity, MKHelper.getThemeColorRes());
      StatusBarUtils.setStatusBarColor(activity, MKHelper.getThemeColorRes());
    }
  }

  @Override
  public void setData(@Nullable Object data) {

  }

  @Override
  protected void setupData() {

  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    Log.i(tagName,"initData");
    toolbarTitle.setText(ViewHelper.getStringOrDefault("circumference",getContext(),R.string.circumference));
    toolbarTitle.setBackgroundColor(getResources().getColor(MKHelper.getThemeColorRes()));
    records = GreenDaoManager.listRulerBindInfos(userId = getArguments().getLong("value", 0));
    rcy.setLayoutManager(new LinearLayoutManager(getContext()));
    // When the query returns null, no divider, adapter or click listener is set, and the list
    // stays empty.
    if(null != records){
      RecycleViewDivider vd = new RecycleViewDivider(getContext(), LinearLayout.VERTICAL, SizeUtils.dp2px(10), getResources().getColor(R.color.colorTitle));
      rcy.addItemDecoration(vd);
      adapter = new RulerConnectListAdapter(getContext(), records);
      rcy.setAdapter(adapter);
      // The click reads the item through this.adapter rather than the adapter passed in, and hands
      // its getMac value to HomeActivity.showRulerConnect.
      adapter.setOnItemClickListener((adapter1,view,position)->{
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null) {
          activity.showRulerConnect(this.adapter.getItem(position).getMac());
        }
      });
    }
  }

  @Override
  public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_ruler_list, container, false);
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {

  }
}

/*
 * Lets the user pick an app theme color from a fixed palette shown in a three-column grid.
 * initData builds one ColorVisibility per palette entry and marks the one that matches the saved
 * color. setupData tints the toolbar with the saved color. A click moves the mark, saves the new
 * color, posts an event and closes the host SecondActivity.
 */
package com.galvilio.onfit.mvp.ui.activity;

import com.galvilio.onfit.app.base.EventMessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.mvp.model.entity.ColorVisibility;
import com.galvilio.onfit.mvp.ui.adapter.ThemeAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ThemeFragment extends SurperFragment implements BaseQuickAdapter.OnItemClickListener {
  // 颜色设置
  private int[] themeColors = new int[]{R.color.colorPrimary, R.color.theme_color2, R.color.theme_color3, R.color.theme_color4, R.color.theme_color5,
      R.color.theme_color6, R.color.theme_color7, R.color.theme_color8, R.color.theme_color9, R.color.theme_color10,
      R.color.theme_color11, R.color.theme_color12, R.color.theme_color13, R.color.theme_color14, R.color.theme_color15};
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.rcy_color)
  RecyclerView rcyColor;
  private ThemeAdapter themeAdapter;
  /**
   * Position of the marked item; it stays 0 when the saved color matches no palette entry.
   */
  private int selectedIndex;
  private int themeColor;
  private int savedColor;

  public ThemeFragment() {
  }

  public static ThemeFragment newInstance() {
    Bundle args = new Bundle();

    ThemeFragment fragment = new ThemeFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void setupFragmentComponent(AppComponent appComponent) {

  }

  @Override
  public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_theme, container, false);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    toolbarTitle.setText(ViewHelper.getStringOrDefault("main_color", getContext(), R.string.main_color));
    savedColor = MKHelper.getThemeColorRes();
    List<ColorVisibility> colorVisibilities = new ArrayList<>();
    // The bound 15 must match the palette length, or the loop either skips colors or indexes past
    // the array.
    for (int i = 0; i < 15; i++) {
      ColorVisibility colorVisibility = new ColorVisibility();
      colorVisibility.setColor(themeColors[i]);
      if (savedColor == themeColors[i]) {
        colorVisibility.setVis(true);
        selectedIndex = i;
      }
      colorVisibilities.add(colorVisibility);
    }
    themeAdapter = new ThemeAdapter(colorVisibilities);
    rcyColor.setLayoutManager(new GridLayoutManager(getContext(), 3));
    rcyColor.setAdapter(themeAdapter);
    themeAdapter.setOnItemClickListener(this);
  }

  @Override
  public void setData(Object data) {

  }

  @Override
  protected void setupData() {
    // Resolves the saved color resource to a color value; the fragment must be attached, or
    // requireNonNull throws.
    themeColor = Objects.requireNonNull(getContext()).getResources().getColor(MKHelper.getThemeColorRes());
    toolbar.setBackgroundColor(themeColor);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Tapping the already-marked color does nothing.
    if (selectedIndex != position) {
      // Only the old and new positions are notified, so just those two cells are rebound.
      themeAdapter.getItem(selectedIndex).setVis(false);
      themeAdapter.notifyItemChanged(selectedIndex);
      selectedIndex = position;
      themeAdapter.getItem(position).setVis(true);
      themeAdapter.notifyItemChanged(position);
      // 切换颜色
      MKHelper.setThemeColor(themeAdapter.getItem(position).getColor());
      // The theme is saved even when the host is gone; the event with code 65 and -1L, and the
      // finish, happen only while an activity is attached. Any other host type fails the cast.
      SecondActivity secondActivity = (SecondActivity) getActivity();
      if (secondActivity != null) {
        EventBus.getDefault().post(new EventMessage(65, -1L));
        secondActivity.finish();
      }
    }
  }

  @OnClick(R.id.back)
  public void onViewClicked(View view) {
    pop();
  }
}

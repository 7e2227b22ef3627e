/*
 * Shows one user's BustInfo records on a month calendar, with a list of the records for the chosen
 * day. initData reads the user from the arguments, configures the calendar, then loads the current
 * month's markers and today's records. onMonthChanged and onDateSelected repeat those loads for
 * whatever month or day the calendar reports. Records come from the local GreenDao store and day
 * lists are cached per date string; the adapter is built once and then refilled. A delete tapped
 * in a row goes to the presenter, and showRankResult removes the row saved in clickedPosition when
 * the result type is 1.
 */
package com.galvilio.onfit.mvp.ui.activity;

import mvp.contract.HomeView;

import app.di.UserModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import app.injection.UserComponent;
import app.ui.calendar.CollectionDayDecorator;
import app.ui.calendar.SelectedTextDecorator;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.MKHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.BustInfo;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.galvilio.onfit.mvp.ui.adapter.RulerHistoryAdapter;
import com.galvilio.onfit.widget.RecycleViewDivider;
import com.jess.arms.di.component.AppComponent;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RulerHistoryFragment extends SurperFragment<UserPresenter> implements HomeView, OnDateSelectedListener, OnMonthChangedListener, BaseQuickAdapter.OnItemChildClickListener {


  private int themeColor;
  private SelectedTextDecorator selectedDecorator;
  private CollectionDayDecorator eventDecorator;
  private CalendarDay selectedDay;
  /**
   * Maps the "year-month-day" key built in loadDayRecords to the BustInfo list fetched for that
   * day, so revisiting a day skips the database query; nothing in this class removes entries.
   */
  private HashMap dayRecordCache;
  private RulerHistoryAdapter adapter;
  private User user;
  /**
   * Adapter position of the last row whose child view was clicked; showRankResult removes that row
   * when the delete result comes back with type 1.
   */
  private int clickedPosition;
  @BindView(R.id.calendar_previous)
  AppCompatImageView calendarPrevious;
  @BindView(R.id.calendar_next)
  AppCompatImageView calendarNext;
  @BindView(R.id.calendar_date)
  AppCompatTextView calendarDate;
  @BindView(R.id.back)
  AppCompatImageView back;
  @BindView(R.id.CalendarView)
  MaterialCalendarView CalendarView;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.top_root)
  RelativeLayout topRoot;

  /**
   * 新建实例
   *
   * @param user 用户信息
   */
  @NonNull
  public static RulerHistoryFragment newInstance(User user) {
    // The user goes under the key "value", which initData reads back.
    Bundle args = new Bundle();
    RulerHistoryFragment fragment = new RulerHistoryFragment();
    args.putParcelable("value", user);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void setData(@Nullable Object data) {

  }

  @Override
  protected void setupData() {
    // initData also uses themeColor, as the calendar's selection color.
    themeColor = getResources().getColor(MKHelper.getThemeColorRes());
    topRoot.setBackgroundColor(themeColor);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    Bundle arguments = getArguments();
    if (null != arguments) {
      // Without arguments user stays null and is handed as is to the adapter.
      user = arguments.getParcelable("value");
    }
    CalendarView.setTileHeightDp(30);
    CalendarView.setTopbarVisible(false);
    dayRecordCache = new HashMap(16);
    RecycleViewDivider vd = new RecycleViewDivider(getContext(), LinearLayout.VERTICAL, SizeUtils.dp2px(10), getResources().getColor(R.color.colorTitle));
    recyclerView.addItemDecoration(vd);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    CalendarView.setOnDateChangedListener(this);
    CalendarView.setOnMonthChangedListener(this);
    CalendarView.setSelectionColor(themeColor);
    CalendarDay today = CalendarDay.today();
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    // Number of days in the current month, e.g. 30 for a 30-day month; it caps the calendar at the
    // last day of this month, so later days cannot be reached.
    int day = calendar.getActualMaximum(Calendar.DATE);
    CalendarView
      .state()
      .edit()
      .setMaximumDate(CalendarDay.from(today.getYear(), today.getMonth(), day))
      .commit();
    // CalendarDay months are 0-based while both loaders take a 1-based month, hence the +1. This
    // call must come before addDecorators below because it is what creates eventDecorator.
    loadMonthMarkers(today.getYear(), today.getMonth() + 1, today.getDay());
    loadDayRecords(today.getYear(), today.getMonth() + 1, today.getDay());
    // Starts the text highlight on today, matching the selection set just after.
    selectedDecorator = new SelectedTextDecorator();
    selectedDecorator.setSelectedDay(today);
    CalendarView.addDecorators(eventDecorator, selectedDecorator);
    CalendarView.setSelectedDate(CalendarDay.today());
    // Labels each tile with only its day-of-month number.
    CalendarView.setDayFormatter(day1 -> String.valueOf(day1.getDay()));
  }

  @Override
  public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_ruler_history, container, false);
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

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
  public void hideLoading2() {

  }

  @Override
  public void showHomeResult(@NonNull MeasurementListsResponse mlr, int type) {
  }

  @Override
  public void showSummaryResult(@Nullable AppSetResponse mlr, int type) {

  }

  @Override
  public void showRankResult(@Nullable LoginInfo mlr, int type) {
    // Any type other than 1 counts as failure: a toast is shown and the list is left as it is.
    if (type != 1) {
      ToastUtils.showShort(ViewHelper.getStringOrDefault("tip_operation_fail", getContext(), R.string.tip_operation_fail));
      return;
    }
    // Removes the row whose delete onItemChildClick requested.
    this.adapter.remove(this.clickedPosition);
  }

  @Override
  public void showWeightDetail(@NonNull WeightInfo weightInfo, int type) {

  }

  @Override
  public void showCalories(@NonNull SerCalResp absoluteValue) {

  }

  @Override
  public void showLoading2() {

  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    // Builds the component with this fragment as the view given to UserModule, then injects into
    // this fragment.
    UserComponent.builder()
      .appComponent(appComponent)
      .userModule(new UserModule(this))
      .build()
      .injectRulerHistory(this);
  }

  @Override
  public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
    // Acts only on a selection whose CalendarDay object differs from the stored one. It moves the
    // text highlight, redraws decorators so the highlight shows, updates the header date and
    // reloads the list for the new day.
    if (selected && this.selectedDay != date) {
      this.selectedDay = date;
      selectedDecorator.setSelectedDay(date);
      CalendarView.invalidateDecorators();
      // Date wants the year minus 1900 and a 0-based month, as CalendarDay gives it; the records
      // are looked up by 1-based month. The millis are divided by 1000 to give seconds.
      calendarDate.setText(DateUtils.formatFullDateShort(new Date(date.getYear() - 1900, date.getMonth(), date.getDay()).getTime() / 1000));
      loadDayRecords(date.getYear(), date.getMonth() + 1, date.getDay());
    }
  }

  @Override
  public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
    calendarDate.setText(DateUtils.formatFullDateShort(new Date(date.getYear() - 1900, date.getMonth(), date.getDay()).getTime() / 1000));
    // Only the markers are reloaded here; the record list keeps showing the previously selected
    // day. invalidateDecorators then redraws the calendar with the new marker set.
    loadMonthMarkers(date.getYear(), date.getMonth() + 1, date.getDay());
    widget.invalidateDecorators();
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Saved before the delete request so that the later result can find the row.
    clickedPosition = position;
    BustInfo item = this.adapter.getItem(position);
    if (null != item) {
      // A missing girth id is sent as 0, together with the record's data id.
      mPresenter.deleteRulerData(item.getGirthId() == null ? 0L : item.getGirthId().longValue(), item.getData_id());
    }
  }

  /**
   * 加载当天的记录
   *
   * @param year  年
   * @param month 月
   * @param day   日
   */
  private void loadDayRecords(int year, int month, int day) {
    // The key has no zero padding: for year Y, month 3 and day 7 it is "Y-3-7".
    String time = String.valueOf(year)
      .concat("-")
      .concat(String.valueOf(month).concat("-").concat(String.valueOf(day)));

    List<BustInfo> mls;
    if (dayRecordCache.containsKey(time)) {
      mls = (List<BustInfo>) dayRecordCache.get(time);
    } else {
      mls = GreenDaoManager.listBustInfosOnDate(MKHelper.getUid(), MKHelper.getActiveSuid(), year, month, day);
      dayRecordCache.put(time, mls);
    }

    // On the first load the adapter is created with that day's list, the height unit and the user.
    // Every call, the first included, then passes the list to setNewData.
    if (null == adapter) {
      adapter = new RulerHistoryAdapter(mls, MKHelper.getHeightUnit(), user);
      adapter.setOnItemChildClickListener(this);
      recyclerView.setAdapter(adapter);
    }
    adapter.setNewData(mls);
  }

  /**
   * 加载月的标记
   *
   * @param year  年
   * @param month 月
   * @param day   日
   */
  private void loadMonthMarkers(int year, int month, int day) {
    List<CalendarDay> marks = new ArrayList<>();

    // Fetches all records of the given 1-based month; the day argument is not used here.
    List<BustInfo> records = GreenDaoManager.listBustInfosInMonth(MKHelper.getUid(), MKHelper.getActiveSuid(), year, month);
    for (BustInfo record : records) {

      Calendar c = Calendar.getInstance();
      // measured_time is in seconds, so it is scaled to milliseconds; Calendar.getInstance splits
      // it using the device's default time zone.
      c.setTimeInMillis(record.getMeasured_time() * 1000L);
      // Calendar.MONTH and CalendarDay are both 0-based.
      CalendarDay mark = CalendarDay.from(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
      // Several records on the same day add that day more than once.
      marks.add(mark);
    }

    // The decorator is created on first use with the circle drawable; later calls only replace its
    // dates.
    if (null == eventDecorator) {
      eventDecorator = new CollectionDayDecorator(getContext(), R.drawable.circle, marks);
    }
    eventDecorator.setDates(marks);
  }

  @OnClick({R.id.back, R.id.calendar_previous, R.id.calendar_next})
  public void onViewClicked(View view) {
    // back finishes the host activity, cast to SecondActivity. previous and next page the calendar
    // by one month, which leads to onMonthChanged.
    switch (view.getId()) {
      case R.id.back:
        SecondActivity activity = (SecondActivity) getActivity();
        if (activity != null) {
          activity.finish();
        }
        break;
      case R.id.calendar_previous:
        CalendarView.goToPrevious();
        break;
      case R.id.calendar_next:
        CalendarView.goToNext();
        break;
    }
  }
}

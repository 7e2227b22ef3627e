/*
 * Shows the active sub-user's height records by date and lets the user pick two of them to
 * compare. A month calendar marks the days that have records, and a list shows the records for the
 * selected day. initData reads the active account and builds the month highlights before it adds
 * the calendar decorators, because loadMonthHighlights is what creates highlightDecorator. Each
 * day's records are cached in recordCache, and firstCompareId/secondCompareId are applied again
 * every time a day is loaded, so choices stay marked across days. A delete goes through
 * mPresenter, and showRankResult then removes the record locally.
 */
package com.galvilio.onfit.mvp.ui.activity;

import mvp.contract.HomeView;

import app.di.UserModule;

import app.injection.UserComponent;

import com.galvilio.onfit.mvp.ui.callback.ItemClickListener;
import com.galvilio.onfit.mvp.ui.callback.ItemActionListener;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.galvilio.onfit.app.base.EventMessage;

import app.ui.calendar.CollectionDayDecorator;
import app.ui.calendar.SelectedDayDecorator;

import logging.timber.LogRoot;

import com.bigkoo.pickerview.configure.PickerOptions;

import com.bigkoo.pickerview.view.TimePickerView;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.bj.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.galvilio.onfit.mvp.ui.adapter.HeightHistoryAdapter;
import com.galvilio.onfit.widget.RcyLine;
import com.jess.arms.di.component.AppComponent;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.tencent.mars.xlog.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity acts as its own calendar, picker and row listener, so every callback works on the
 * same fields.
 */
public class HeightHistoryActivity extends SuperActivity<UserPresenter> implements HomeView, OnDateSelectedListener, OnMonthChangedListener, ItemClickListener, OnTimeSelectListener, ItemActionListener {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.record_line)
    View recordLine;
    @BindView(R.id.height_calendar)
    MaterialCalendarView heightCalendar;
    @BindView(R.id.height_record_rcy)
    RecyclerView heightRecordRcy;
    @BindView(R.id.comparison_data_one)
    AppCompatTextView comparisonDataOne;
    @BindView(R.id.comparison_data_tips)
    AppCompatTextView comparisonDataTips;
    @BindView(R.id.comparison_data_two)
    AppCompatTextView comparisonDataTwo;
    @BindView(R.id.compare_root)
    ConstraintLayout compareRoot;


    /**
     * Must be set before initTimePicker runs, because the picker copies this value as its confirm
     * colour.
     */
    private int themeColor;
    private long activeSuid;
    //选中日期的数据
    private HashMap recordCache;
    /**
     * Label shown on toolRightTv while compare mode is off. onViewClicked and onDateSelected
     * compare the button text with it to tell which mode is active.
     */
    private String compareText;

    /**
     * Label shown on toolRightTv while compare mode is on.
     */
    private String cancelText;

    /**
     * Data ids of the two chosen records. The empty string means the slot is free. They persist
     * across day changes so loadDayRecords can mark the chosen rows again.
     */
    private String firstCompareId = "";
    private String secondCompareId = "";


    /**
     * selectedDecorator draws the chosen day. highlightDecorator marks days that have records and
     * is created by the first loadMonthHighlights call.
     */
    private SelectedDayDecorator selectedDecorator;
    private CollectionDayDecorator highlightDecorator;

    private User user;


    /**
     * The day last handled by onDateSelected. It stays null until the first selection.
     */
    private CalendarDay selectedDay;

    private HeightHistoryAdapter heightAdapter;

    /**
     * Adapter positions of the two chosen rows, where -1 means none. The compare button needs both
     * to be set.
     */
    private int firstComparePosition = -1;
    private int secondComparePosition = -1;


    /**
     * The two chosen records, which the compare button passes to HeightShareAct.
     */
    private HeightInfo firstCompareInfo;
    private HeightInfo secondCompareInfo;
    /**
     * The row whose button was last clicked, used by showRankResult to delete it locally.
     */
    private HeightInfo clickedItem;

    /**
     * Set in onItemClick and read later in showRankResult, so both must still describe the
     * row whose delete was requested.
     */
    private int clickedPosition;
    /**
     * Year-month picker that opens from the toolbar title. Its result arrives in onTimeSelect.
     */
    private TimePickerView timePicker;
    /**
     * Active account whose uid and active sub-user id scope every database query here.
     */
    private AccountInfo accountInfo;


    public HeightHistoryActivity() {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Applies the theme colour saved in preferences, then returns this screen's layout
        // resource.
        setTheme(ViewStyles.toStyleRes(MKHelper.getThemeColorPref()));
        return R.layout.activity_height_history_new;
    }

    private void initTimePicker() {
        PickerOptions timePickerBuilder = new PickerOptions(-1);
        timePickerBuilder.context = this;
        timePickerBuilder.textColorConfirm = themeColor;
        timePickerBuilder.textColorCancel = getResources().getColor(R.color.colorBlack3);
        timePickerBuilder.textContentConfirm = getResources().getString(R.string.confirm);
        timePickerBuilder.textContentCancel = getResources().getString(R.string.cancel);
        timePickerBuilder.textSizeSubmitCancel = 15;
        timePickerBuilder.lineSpacingMultiplier = 2.5f;
        timePickerBuilder.textSizeTitle = 15;
        timePickerBuilder.textSizeContent = 18;
        // The chosen date is delivered to onTimeSelect.
        timePickerBuilder.timeSelectListener = this;
        timePickerBuilder.label_year = "";
        timePickerBuilder.label_month = "";
        timePickerBuilder.label_day = "";
        // Only the first two picker columns, year and month in this picker's order, are shown. Day
        // and time are hidden.
        timePickerBuilder.type = new boolean[]{true, true, false, false, false, false};
        // The picker ends at the current moment, so later months cannot be chosen.
        timePickerBuilder.endDate = Calendar.getInstance();
        timePicker = new TimePickerView(timePickerBuilder);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects mPresenter through UserComponent, with UserModule bound to this view.
        // onItemClick uses mPresenter for deletes.
        UserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, R.color.colorPrimary);
        themeColor = MKHelper.getThemeColor();
        toolbar.setBackgroundColor(themeColor);

        // Each text is looked up by key through ViewHelper, with the string resource as the
        // fallback.
        compareText = ViewHelper.getStringOrDefault("comparison", HeightHistoryActivity.this, R.string.comparison);
        cancelText = ViewHelper.getStringOrDefault("cancel", this, R.string.cancel);
        comparisonDataTwo.setHint(ViewHelper.getStringOrDefault("comparison_data_one", this, R.string.comparison_data_one));
        comparisonDataOne.setHint(ViewHelper.getStringOrDefault("comparison_data_one", this, R.string.comparison_data_one));
        Log.i(tagName, "initData");
        heightCalendar.setTileHeightDp(30);
        toolRightTv.setVisibility(View.VISIBLE);
        toolRightTv.setText(compareText);
        // accountInfo and activeSuid must be set before the first loadMonthHighlights or
        // loadDayRecords call, because both query by them. user is only passed on to the share
        // screen.
        accountInfo = AccountHelper.getActiveAccount();
        comparisonDataOne.setTextColor(themeColor);
        comparisonDataOne.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorf4)));
        comparisonDataTwo.setTextColor(themeColor);
        comparisonDataTwo.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorf4)));
        user = GreenDaoManager.getUser(accountInfo.getUid(), accountInfo.getActive_suid());
        activeSuid = accountInfo.getActive_suid();
        heightCalendar.setOnDateChangedListener(this);
        heightCalendar.setOnMonthChangedListener(this);
        heightCalendar.setTopbarVisible(false);

        CalendarDay today = CalendarDay.today();


        // DateUtils.formatFullDateShort takes seconds, so milliseconds are divided by 1000, the same
        // unit as getMeasured_time().
        toolbarTitle.setText(DateUtils.formatFullDateShort(System.currentTimeMillis() / 1000));
        // Created before the first loadDayRecords call, which reads and fills it.
        recordCache = new HashMap<>(16);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Last day of the current month; in a 30-day month this is 30.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Caps the calendar at the end of the current month, so later months cannot be paged to.
        heightCalendar.state().edit().setMaximumDate(CalendarDay.from(today.getYear(), today.getMonth(), maxDay)).commit();


        // The database helpers take one-based months, so the zero-based CalendarDay month is
        // increased by one. This call also creates highlightDecorator, which addDecorators uses
        // below.
        loadMonthHighlights(today.getYear(), today.getMonth() + 1, today.getDay());
        loadDayRecords(today.getYear(), today.getMonth() + 1, today.getDay());
        initTimePicker();

        // Built after today's data has been loaded, and starts on today so the calendar opens with
        // it marked.
        selectedDecorator = new SelectedDayDecorator(themeColor);
        selectedDecorator.setSelectedDay(today);


        String[] weekday = new String[]{


                ViewHelper.getStringOrDefault("week_mon", this, R.string.week_mon),
                ViewHelper.getStringOrDefault("week_tue", this, R.string.week_tue),
                ViewHelper.getStringOrDefault("week_wed", this, R.string.week_wed),
                ViewHelper.getStringOrDefault("week_thurs", this, R.string.week_thurs),
                ViewHelper.getStringOrDefault("week_fri", this, R.string.week_fri),
                ViewHelper.getStringOrDefault("week_sat", this, R.string.week_sat),
                ViewHelper.getStringOrDefault("week_sun", this, R.string.week_sun)
        };


        // If any weekday label is longer than 8 characters, all labels use the smaller style; a
        // nine-letter name would switch it on.
        if (hasLongWeekName(weekday)) {
            heightCalendar.setWeekDayTextAppearance(R.style.small_day_text);
        }
        heightCalendar.setWeekDayLabels(weekday);
        heightCalendar.addDecorators(highlightDecorator, selectedDecorator);
        heightCalendar.setSelectedDate(CalendarDay.today());
        // Day cells show only the day number.
        heightCalendar.setDayFormatter(day -> String.valueOf(day.getDay()));
        // Tapping the title opens the year-month picker.
        toolbarTitle.setOnClickListener(view -> timePicker.show());

    }


    /**
     * Returns true as soon as one name is longer than 8 characters, and false for an empty array.
     */
    private boolean hasLongWeekName(String[] weekName) {
        for (String name : weekName) {
            if (name.length() > 8) {
                return true;
            }
        }
        return false;
    }

    /**
     * HomeView callback with no body; weight data is not shown on this screen.
     */
    @Override
    public void showWeightDetail(WeightInfo weightInfo, int position) {

    }

    /**
     * 加载当前高亮显示的数据
     *
     * @param year
     * @param month
     * @param day
     */
    private void loadMonthHighlights(int year, int month, int day) {

        // One entry per record, so a day with several records appears more than once.
        List<CalendarDay> dates = new ArrayList<>();
        // Measured times are in seconds, and months here are one-based; CalendarDay's are zero-based.
        List<HeightInfo> lists = GreenDaoManager.listHeightsInMonth(accountInfo.getUid(), activeSuid, year, month);
        for (HeightInfo info : lists) {
            //当做毫秒   秒要转为毫秒
            long measured_time = info.getMeasured_time() * 1000L;
            Calendar time = Calendar.getInstance();
            time.setTimeInMillis(measured_time);
            // Records whose id matches either compare slot are flagged as chosen.
            if (info.getData_id().equals(firstCompareId) || info.getData_id().equals(secondCompareId)) {
                info.setChoose(true);
            }
            // Calendar.MONTH and CalendarDay are both zero-based: a March record gives 2.
            dates.add(CalendarDay.from(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH)));
        }
        // Created only on the first call. Later month changes just replace its dates, so the
        // decorator instance added to the calendar stays the same.
        if (highlightDecorator == null) {
            highlightDecorator = new CollectionDayDecorator(this, R.drawable.calendar_collection_item_dot, dates);
        }
        highlightDecorator.setDates(dates);
    }

    /**
     * These HomeView callbacks have no body on this screen.
     */
    @Override
    public void showSummaryResult(@io.reactivex.annotations.NonNull AppSetResponse summaryInfo, int position) {

    }

    @Override
    public void showHomeResult(@io.reactivex.annotations.NonNull MeasurementListsResponse result, int position) {

    }

    @Override
    public void showCalories(@io.reactivex.annotations.NonNull SerCalResp homeBuild) {

    }


    @Override
    public void showMessage(@io.reactivex.annotations.NonNull String message) {

    }

    @Override
    public void launchActivity(@io.reactivex.annotations.NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {
        // Delegates to the default loading view of SuperActivity.
        showDefaultLoading();
    }

    @Override
    public void hideLoading() {
        hideDefaultLoading();
    }

    /**
     * 监听日期选择事件
     *
     * @param widget
     * @param date
     * @param selected
     */
    @Override
    public void onDateSelected(@io.reactivex.annotations.NonNull MaterialCalendarView widget,
                               @io.reactivex.annotations.NonNull CalendarDay date, boolean selected) {
        // Ignores deselection, and ignores a day equal by reference to the one already handled.
        if (selected && selectedDay != date) {
            selectedDay = date;

            new StringBuffer().append(date.getYear()).append("-").append(date.getMonth());
            selectedDecorator.setSelectedDay(date);
            // Forces the calendar to redraw so the selected-day marker moves to the new day.
            heightCalendar.invalidateDecorators();
            // Month is increased by one to match the database's one-based months.
            loadDayRecords(date.getYear(), date.getMonth() + 1, date.getDay());

            // When compare mode is off, the stored row positions are cleared because they refer to
            // the previous day's list.
            if (toolRightTv.getText().toString().equals(compareText)) {
                firstComparePosition = -1;
                secondComparePosition = -1;
            }

        }
    }

    private void loadDayRecords(int year, int month, int day) {
        // Builds a cache key with no zero padding: year, month 3 and day 5 give "<year>-3-5".
        String key = String.valueOf(year).concat("-").concat(String.valueOf(month).concat("-").concat(String.valueOf(day)));

        List<HeightInfo> list;
        // A cached list is reused as the same objects, so their chosen flags remain from the last
        // time that day was shown.
        if (recordCache.containsKey(key)) {
            list = (List<HeightInfo>) recordCache.get(key);
        } else {
            //从数据库中获取
            list = GreenDaoManager.listHeightInfosOnDate(accountInfo.getUid(), activeSuid, year, month, day
            );
            // Lists freshly read from the database start with every flag cleared before they are
            // cached.
            for (HeightInfo hInfo : list) {
                hInfo.setChoose(false);
            }
            recordCache.put(key, list);
        }
        // Chosen flags are set again from the current ids on every load, whether cached or new, so
        // a record picked on another day shows as picked here.
        for (HeightInfo info : list) {

            if (info.getData_id().equals(firstCompareId) || info.getData_id().equals(secondCompareId)) {
                info.setChoose(true);
            } else {
                info.setChoose(false);
            }
        }

        // The adapter, layout manager and divider are set up only on the first call; a second
        // addItemDecoration would add a second divider. Later calls only pass the ids and swap the
        // data.
        if (heightAdapter == null) {
            heightAdapter = new HeightHistoryAdapter(list);
            heightAdapter.setFirstCompareId(firstCompareId);
            heightAdapter.setSecondCompareId(secondCompareId);
            heightAdapter.setActionListener(this);
            heightRecordRcy.setLayoutManager(new LinearLayoutManager(this));
            heightRecordRcy.setAdapter(heightAdapter);
            RcyLine line = new RcyLine(HeightHistoryActivity.this, 0, SizeUtils.dp2px(12), 0);
            heightRecordRcy.addItemDecoration(line);
        }
        heightAdapter.setFirstCompareId(firstCompareId);
        heightAdapter.setSecondCompareId(secondCompareId);
        heightAdapter.setNewData(list);

    }


    @Override
    public void onMonthChanged(@io.reactivex.annotations.NonNull MaterialCalendarView widget,
                               @io.reactivex.annotations.NonNull CalendarDay date) {
        LogRoot.debug("onMonthChanged   " + date.getYear() + date.getMonth());
        new StringBuffer().append(date.getYear()).append("-").append(date.getMonth());

        // Loads highlight dates for the newly shown month and redraws the markers.
        loadMonthHighlights(date.getYear(), date.getMonth() + 1, date.getDay());
        widget.invalidateDecorators();
        // Builds "year-month-day" with a one-based month, parses it with yyyy-MM-dd into
        // milliseconds, and divides by 1000 for the seconds-based formatter.
        toolbarTitle.setText(DateUtils.formatFullDateShort(TimeUtils.string2Millis(date.getYear() + "-" + (date.getMonth() + 1) + "-" + date.getDay(), new SimpleDateFormat("yyyy-MM-dd")) / 1000));
        if (heightAdapter != null) {
            // The list is emptied because no day in the new month is selected yet.
            heightAdapter.setNewData(new ArrayList<>());
        }


    }


    @Override
    public void hideLoading2() {

    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void onCheckChanged(boolean isChecked, int position, HeightInfo data) {
        LogRoot.debug("hactonCheckCallBack  ");
        // Check changes from the adapter rows feed the two compare slots.
        updateCompareSelection(isChecked, position, data);
    }

    private void updateCompareSelection(boolean isChecked, int position, HeightInfo data) {
        if (isChecked) {
            // A checked record fills slot one if its text is blank, otherwise slot two. If both
            // are filled, the check changes nothing. For example, checking A then B fills one then
            // two; unchecking A frees slot one for the next check.
            if (StringUtils.isTrimEmpty(comparisonDataOne.getText().toString()) && !data.getData_id().equals(firstCompareId)) {
                firstComparePosition = position;
                firstCompareInfo = data;
                firstCompareId = data.getData_id();
                // The slot shows the record's measured time, in seconds, and takes the theme tint.
                comparisonDataOne.setText(DateUtils.formatFullDate(data.getMeasured_time()));
                comparisonDataOne.setBackgroundTintList(ColorStateList.valueOf(themeColor));
            } else if (StringUtils.isTrimEmpty(comparisonDataTwo.getText().toString()) && !data.getData_id().equals(secondCompareId)) {
                secondCompareInfo = data;
                secondComparePosition = position;
                secondCompareId = data.getData_id();
                comparisonDataTwo.setText(DateUtils.formatFullDate(data.getMeasured_time()));
                comparisonDataTwo.setBackgroundTintList(ColorStateList.valueOf(themeColor));
            }
        } else {
            // Unchecking clears whichever slot holds this record's id and restores the grey tint.
            if (firstCompareId.equals(data.getData_id())) {
                firstComparePosition = -1;
                firstCompareId = "";
                firstCompareInfo = null;
                comparisonDataOne.setText("");
                comparisonDataOne.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorf4)));
            } else if (secondCompareId.equals(data.getData_id())) {
                secondComparePosition = -1;
                secondCompareInfo = null;
                secondCompareId = "";
                comparisonDataTwo.setText("");
                comparisonDataTwo.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorf4)));
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Resets compare state and drops the cache before the base class tears down.
        firstComparePosition = -1;
        secondComparePosition = -1;
        firstCompareId = "";
        secondCompareId = "";
        recordCache = null;
        super.onDestroy();
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        LogRoot.debug("onTimeSelect");
        // Splits the picked Date into year, a zero-based month and day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        LogRoot.debug("onTimeSelect  选择年份那一天?" + dayOfMonth);


        CalendarDay calendarDay = CalendarDay.from(year, month, dayOfMonth);
        // Moves the calendar page to the picked month. The list then shows the records of day 1 of
        // that month.
        heightCalendar.setCurrentDate(calendarDay);
        // Calendar and CalendarDay months are zero-based, the records are keyed by one-based months
        loadDayRecords(year, month + 1, 1);
    }

    public void onTimestampLoaded(long timestamp) {

    }

    @Override
    public void showRankResult(@io.reactivex.annotations.NonNull LoginInfo data, int code) {
        try {
            LogRoot.debug("删除数据成功 ");
            // Runs after the delete request succeeds. The record is deleted from the local database
            // first, then its row is removed from the list if it is still shown at clickedPosition.
            // Any exception is only logged.
            GreenDaoManager.deleteHeightInfo(clickedItem);
            // Posts an EventMessage to the default EventBus after the local delete.
            EventBus.getDefault().post(new EventMessage(895, -1L));
            // The reference check makes sure the row at clickedPosition is still the deleted
            // record before it is removed.
            if (heightAdapter.getItem(clickedPosition) == clickedItem) {
                heightAdapter.remove(clickedPosition);
            }
        } catch (Exception e) {
            LogRoot.debug(e.getMessage());
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // Saves the row and its record for showRankResult. The switch only acts on the delete
        // button.
        clickedPosition = position;
        clickedItem = heightAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.btn_delete:
                List<String> ids = new ArrayList<>();
                ids.add(clickedItem.getData_id());
                // Asks the presenter to delete a one-item id list for the record's sub-user. The
                // result comes back through showRankResult.
                mPresenter.deleteHeightDatas(ids, clickedItem.getSuid());
                break;
            default:

        }

    }


    @OnClick({R.id.back, R.id.tool_right_tv, R.id.comparison_data_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closes the screen.
            case R.id.back:
                finish();
                break;
            case R.id.tool_right_tv:
                // The button text decides the mode. Showing compareText means compare mode is off,
                // so the click turns it on.
                if (toolRightTv.getText().toString().equals(compareText)) {
                    if (heightAdapter != null) {
                        heightAdapter.setEditMode(true);
                    }
                    toolRightTv.setText(cancelText);
                    compareRoot.setVisibility(View.VISIBLE);
                } else {
                    // Turning compare mode off clears both slot texts, tints and ids, the
                    // adapter's ids and selection, then hides the panel.
                    if (heightAdapter != null) {
                        heightAdapter.setEditMode(false);
                    }
                    toolRightTv.setText(compareText);
                    comparisonDataOne.setText("");
                    comparisonDataOne.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorf4)));
                    comparisonDataTwo.setText("");
                    comparisonDataTwo.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorf4)));
                    firstCompareId = "";
                    secondCompareId = "";
                    heightAdapter.setFirstCompareId("");
                    heightAdapter.setSecondCompareId(secondCompareId);
                    //重置对比
                    heightAdapter.setSelectedIds(new ArrayList<String>());
                    compareRoot.setVisibility(View.GONE);
                    //取消高亮显示
                    if (firstComparePosition != -1) {
                        HeightInfo itemOne = heightAdapter.getItem(firstComparePosition);
                        if (itemOne != null) {
                            itemOne.setChoose(false);
                            heightAdapter.notifyItemChanged(firstComparePosition);
                        }
                    }
                    if (secondComparePosition != -1) {
                        HeightInfo itemTwo = heightAdapter.getItem(secondComparePosition);
                        if (itemTwo != null) {
                            itemTwo.setChoose(false);
                            heightAdapter.notifyItemChanged(secondComparePosition);
                        }
                    }
                    firstComparePosition = -1;
                    secondComparePosition = -1;
                }
                break;
            case R.id.comparison_data_tips:
                // Both slots must hold a position, otherwise a dialog asks for more data.
                if (firstComparePosition == -1 || secondComparePosition == -1) {
                    SizeUtils.setDialogTextSize(new MaterialDialog.Builder(this)
                            .content(ViewHelper.getStringOrDefault("warn_need_more_data_to_compare", this, R.string.warn_need_more_data_to_compare))
                            .positiveText(ViewHelper.getStringOrDefault("confirm", this, R.string.confirm))
                            .onPositive((dialog, which) -> dialog.dismiss())
                            .show());
                } else {
                    Intent intent = new Intent(this, HeightShareAct.class);
                    intent.putExtra("user", user);
                    // "value" always gets the earlier measurement and "value2" the later. For
                    // example, if first is at 200 and second at 100, value gets second. When the
                    // times are equal, second goes to value.
                    if (firstCompareInfo.getMeasured_time() < secondCompareInfo.getMeasured_time()) {
                        intent.putExtra("value", firstCompareInfo);
                        intent.putExtra("value2", secondCompareInfo);
                    } else {
                        intent.putExtra("value2", firstCompareInfo);
                        intent.putExtra("value", secondCompareInfo);
                    }
                    startActivity(intent);
                }
                break;
        }
    }


}

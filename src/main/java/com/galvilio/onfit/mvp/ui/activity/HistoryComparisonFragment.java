/*
 * Shows a calendar of the active user's stored weight records, lists one day's records, and lets
 * the user open one record, delete one, or pick two to compare. initData limits the calendar,
 * builds the day-dot decorator through loadCalendarMarks and fills the list through
 * loadDayRecords, which reads through a per-day cache of GreenDao query results. The text of the
 * choose label acts as the mode flag: in selection mode a row tap fills or clears one of two
 * comparison slots, each kept as an index, a record, a data id and button text. Outside that mode
 * a row tap opens a detail screen. A delete request goes through the presenter, and showRankResult
 * then drops the stored record from the cache and the database and posts it on EventBus.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.metrics.AnalysisTextUtils;
import app.injection.UserComponent;
import mvp.contract.HomeView;
import app.ui.calendar.CollectionDayDecorator;
import app.ui.calendar.SelectedTextDecorator;
import app.di.UserModule;
import org.greenrobot.eventbus.EventBus;
import com.galvilio.onfit.mvp.ui.callback.ItemClickListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.blankj.utilcode.util.ActivityUtils;
import com.galvilio.onfit.bj.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.galvilio.onfit.mvp.ui.adapter.HistoryComparisonAdapter;
import com.galvilio.onfit.widget.RecycleViewDivider;
import com.jess.arms.di.component.AppComponent;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryComparisonFragment extends SurperFragment<UserPresenter>
        implements HomeView, OnDateSelectedListener, OnMonthChangedListener, ItemClickListener {


    /**
     * The view fields below are filled by HistoryComparisonFragment_ViewBinding and set back to
     * null by its unbind.
     */
    @BindView(R.id.calendarView)
    MaterialCalendarView CalendarView;
    @BindView(R.id.back)
    AppCompatImageView back;
    @BindView(R.id.choose)
    AppCompatTextView choose;
    @BindView(R.id.calendar_date)
    AppCompatTextView calendarDate;
    @BindView(R.id.rcy_comparison)
    RecyclerView rcyComparison;
    @BindView(R.id.calendar_next)
    AppCompatImageView calendarNext;
    @BindView(R.id.comparison_data_one)
    AppCompatButton comparisonDataOne;
    @BindView(R.id.comparison_data_tips)
    AppCompatTextView comparisonDataTips;
    @BindView(R.id.comparison_data_two)
    AppCompatButton comparisonDataTwo;
    @BindView(R.id.bar)
    View bar;
    @BindView(R.id.top)
    ConstraintLayout top;

    /**
     * Resolved in setupData from MKHelper's theme colour resource, then applied to the header, the
     * calendar selection and both slot buttons.
     */
    private int themeColor;

    /**
     * The row last tapped. showRankResult removes and deletes the record held in
     * deletingWeightInfo, which is stored when the delete request is sent.
     */
    private int currentPosition;
    /**
     * Item of the last tapped row; when the adapter returns null for that position, onItemClick
     * stops right after storing it.
     */
    private WeightInfo currentWeightInfo;
    /**
     * Copied from currentWeightInfo when the delete request goes out, so a tap made before the
     * reply arrives cannot change which record showRankResult removes.
     */
    private WeightInfo deletingWeightInfo;
    /**
     * Built on the first loadDayRecords call and reused; each later call only swaps its data.
     */
    private HistoryComparisonAdapter adapter;

    // Records already loaded per day, keyed by "year-month-day"
    private Map<String, List<WeightInfo>> dateCache;


    /**
     * Fills or clears one of two comparison slots. Picking fills slot one when its button text is
     * blank and otherwise slot two, so a third pick would overwrite slot two; the caller refuses
     * that case. Unpicking clears slot one only when its stored data id equals the record's, and
     * slot two in every other case.
     */
    private void updateComparisonSelection(boolean choose, WeightInfo info, int position) {

        if (choose) {
            // The slot-one test uses the button text, so clearing that text (as cancel does) is
            // what frees slot one for the next pick.
            if (StringUtils.isTrimEmpty(comparisonDataOne.getText().toString())) {
                chooseIndexOne = position;
                compareInfoOne = info;
                dataIdOne = info.getData_id();
                comparisonDataOne.setText(DateUtils.formatFullDate(info.getMeasured_time()));
            } else {
                compareInfoTwo = info;
                chooseIndexTwo = position;
                dataIdTwo = info.getData_id();
                comparisonDataTwo.setText(DateUtils.formatFullDate(info.getMeasured_time()));
            }
        } else {
            // Matching by data id rather than by position still finds the slot after the list has
            // been reloaded for another day.
            if (info.getData_id().equals(dataIdOne)) {
                // -1 marks the slot as empty; onItemClick and the comparison tips click both test
                // for it.
                chooseIndexOne = -1;
                dataIdOne = "";
                compareInfoOne = null;
                comparisonDataOne.setText("");
            } else {
                chooseIndexTwo = -1;
                compareInfoTwo = null;
                dataIdTwo = "";
                comparisonDataTwo.setText("");
            }

        }

    }


    /**
     * Last day accepted by onDateSelected.
     */
    private CalendarDay selectedDay;
    /**
     * Styles the text of the selected day; created in initData and moved to each new day in
     * onDateSelected.
     */
    private SelectedTextDecorator selectedDayDecorator;
    /**
     * Draws a dot on days that have records; created once in loadCalendarMarks and then given new
     * dates for each month shown.
     */
    private CollectionDayDecorator markDecorator;


    /**
     * Gets one day's records from dateCache, or queries GreenDao for the active uid and suid and
     * caches the result. It then sets each record's chosen flag from the two slot ids and passes
     * the list to the adapter. month is one-based, because callers pass CalendarDay.getMonth() +
     * 1.
     */
    private void loadDayRecords(int year, int month, int day) {

        StringBuffer sb = new StringBuffer();

        sb.append(year).append("-").append(month).append("-").append(day);

        List<WeightInfo> weightInfos;

        if (dateCache.containsKey(sb.toString())) {
            weightInfos = dateCache.get(sb.toString());
        } else {

            // Rows fresh from the database start unchosen before they are cached.
            weightInfos =
                    GreenDaoManager.listWeightInfosOnDate(MKHelper.getUid(), MKHelper.getActiveSuid(), year, month, day);

            for (WeightInfo info : weightInfos) {
                info.setChoose(false);
            }

            dateCache.put(sb.toString(), weightInfos);

        }

        // The bar is visible only when the day has at least one record.
        if (weightInfos.size() > 0) {
            bar.setVisibility(View.VISIBLE);
        } else {
            bar.setVisibility(View.GONE);
        }

        // Keep the records already picked for comparison marked
        for (WeightInfo info : weightInfos) {
            if (info.getData_id().equals(dataIdOne) || info.getData_id().equals(dataIdTwo)) {
                info.setChoose(true);

            } else {
                // Clearing the flag also undoes marks left in a cached list after cancel has
                // emptied both ids.
                info.setChoose(false);
            }


        }

        // Only the first call sets up the layout manager, the adapter and a 10dp divider in the bg
        // colour, so the divider is never added twice.
        if (adapter == null) {
            adapter = new HistoryComparisonAdapter(weightInfos);
            adapter.setItemClickListener(this);
            rcyComparison.setLayoutManager(new LinearLayoutManager(getContext()));
            rcyComparison.setAdapter(adapter);

            RecycleViewDivider divider = new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, SizeUtils.dp2px(10), getResources().getColor(R.color.bg));

            rcyComparison.addItemDecoration(divider);
        }


        adapter.setNewData(weightInfos);

    }


    /**
     * Lists every record of the given one-based month and turns each record's measured_time into a
     * CalendarDay for the dot decorator. A day with several records is added once per record.
     */
    private void loadCalendarMarks(int year, int month, int day) {

        List<CalendarDay> days = new ArrayList<>();

        List<WeightInfo> measurementLists = GreenDaoManager.listWeightsInMonth(MKHelper.getUid(), MKHelper.getActiveSuid(), year, month);

        for (WeightInfo info : measurementLists) {
            // measured_time is in seconds and is multiplied in long arithmetic, so 86,400 s
            // becomes 86,400,000 ms.
            long l = info.getMeasured_time() * 1000L;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(l);
            // Calendar.MONTH and CalendarDay both count from zero, so January is 0 in both.
            days.add(CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
        }

        // The decorator needs a Context, so it is built here on the first call; initData calls
        // this before addDecorators, which receives markDecorator.
        if (markDecorator == null) {
            markDecorator = new CollectionDayDecorator(this.getContext(), R.drawable.dot, days);
        }

        // Only swaps the dates; onMonthChanged then invalidates the decorators so the widget
        // redraws the dots.
        markDecorator.setDates(days);
    }


    /**
     * Arguments are left empty; no code in this class reads them.
     */
    public static HistoryComparisonFragment newInstance() {
        Bundle args = new Bundle();
        HistoryComparisonFragment fragment = new HistoryComparisonFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Left empty: this screen takes no action on this callback.
     */
    @Override
    public void showHomeResult(MeasurementListsResponse response, int type) {

    }

    @Override
    public void showSummaryResult(AppSetResponse response, int type) {

    }

    /**
     * Applies the user's theme colour; it runs separately from initData.
     */
    @Override
    protected void setupData() {
        themeColor = getResources().getColor(MKHelper.getThemeColorRes());
        top.setBackgroundColor(themeColor);
        CalendarView.setSelectionColor(themeColor);
        comparisonDataOne.setTextColor(themeColor);
        comparisonDataTwo.setTextColor(themeColor);


        // Both slot buttons get the same outlined background in the theme colour, with 5dp
        // corners.
        comparisonDataOne.setBackground(
                ViewStyles.createOutlinedRounded(
                        themeColor,
                        SizeUtils.dp2px(5)
                )
        );

        comparisonDataTwo.setBackground(
                ViewStyles.createOutlinedRounded(
                        themeColor,
                        SizeUtils.dp2px(5)
                )
        );

    }

    @Override
    public void setData(Object data) {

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
    public void hideLoading2() {

    }


    /**
     * Order matters here: dateCache must exist before loadDayRecords dereferences it, and
     * loadCalendarMarks must build markDecorator before addDecorators uses it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        Log.i(tagName, "initData");

        CalendarView.setTileHeightDp(30);
        CalendarView.setTopbarVisible(false);
        CalendarView.setOnDateChangedListener(this);
        CalendarView.setOnMonthChangedListener(this);

        // Slot buttons and the compare tip start hidden; they appear only in selection mode.
        comparisonDataOne.setVisibility(View.GONE);
        comparisonDataTwo.setVisibility(View.GONE);
        comparisonDataTips.setVisibility(View.GONE);


        CalendarDay today = CalendarDay.today();

        dateCache = new HashMap<>(16);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // getActualMaximum gives the length of the current month, for example 30, 31, or 28 or 29
        // in February.
        int maximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Limit the calendar to the end of the current month
        CalendarView.state().edit().setMaximumDate(CalendarDay.from(today.getYear(), today.getMonth(), maximum)).commit();

        // CalendarDay months are zero-based, so +1 gives the one-based month the GreenDao queries
        // take.
        loadCalendarMarks(today.getYear(), today.getMonth() + 1, today.getDay());


        loadDayRecords(today.getYear(), today.getMonth() + 1, today.getDay());

        selectedDayDecorator = new SelectedTextDecorator();
        selectedDayDecorator.setSelectedDay(today);
        // markDecorator is non-null here because loadCalendarMarks created it above.
        CalendarView.addDecorators(markDecorator, selectedDayDecorator);


        CalendarView.setSelectedDate(CalendarDay.today());
        // Each day is shown as its bare day number.
        CalendarView.setDayFormatter(calendarDay -> String.valueOf(calendarDay.getDay()));

        // Setting the label to the "choose" string puts the screen in view mode, since every mode
        // check compares against this text.
        choose.setText(ViewHelper.getStringOrDefault("choose", getContext(), R.string.choose));


    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.history_comparison_fragment, container, false);
    }

    /**
     * Stores the tapped position and item, then acts by the id of the tapped child view: btnDelete
     * sends a delete request, and root either opens the detail screen or toggles the row's
     * selection.
     */
    @Override
    public void onItemClick(View view, int position) {

        currentPosition = position;

        WeightInfo item = adapter.getItem(position);

        currentWeightInfo = item;

        if (currentWeightInfo == null) {
            return;
        }


        int id = view.getId();
        if (id == R.id.btnDelete) {
            deletingWeightInfo = currentWeightInfo;
            // Only the server request is made here; the local removal waits for showRankResult.
            mPresenter.deleteWeightData(MKHelper.getActiveSuid(), currentWeightInfo.getData_id(), null, null, null);

        } else if (id == R.id.root) {

            // A label equal to the "choose" string means view mode, so the tap opens the record's
            // detail screen with type 60 and DataShareType 2.
            if (choose.getText().toString().equals(ViewHelper.getStringOrDefault("choose", getContext(), R.string.choose))) {
                if (AnalysisTextUtils.isReportSupported(item, MKHelper.getLanguage())) {
                    Intent intent = new Intent(getActivity(), DataDetailCommonActivity.class);
                    intent.putExtra("value", currentWeightInfo);
                    intent.putExtra("type", 60);
                    intent.putExtra("DataShareType", 2);
                    ActivityUtils.startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), DataDetailCommonActivity.class);
                    intent.putExtra("value", currentWeightInfo);
                    intent.putExtra("type", 60);
                    intent.putExtra("DataShareType", 2);
                    ActivityUtils.startActivity(intent);
                }
            } else {

                // At most two records can be picked for comparison
                if ((chooseIndexOne != -1 && chooseIndexTwo != -1) && !item.isChoose()) {
                    return;
                }

                // The flag is flipped first, so updateComparisonSelection receives the new state.
                item.setChoose(!item.isChoose());

                updateComparisonSelection(item.isChoose(), item, position);

                // Only the tapped row is redrawn.
                adapter.notifyItemChanged(position);
            }


        }
    }

    @Override
    public void showWeightDetail(WeightInfo weightInfo, int type) {

    }

    /**
     * Removes deletingWeightInfo from every cached day list by equals, refreshes the adapter,
     * deletes the database row by data id and posts the record on EventBus. An exception at any
     * step, such as deletingWeightInfo being null, ends the method quietly and skips the steps
     * after it.
     */
    @Override
    public void showRankResult(LoginInfo weightInfo, int type) {

        try {
            WeightInfo deleted = deletingWeightInfo;
            // Every cached day is scanned, because the record's cache key is not stored.
            for (List<WeightInfo> infos : dateCache.values()) {
                infos.remove(deleted);
            }
            adapter.notifyDataSetChanged();
            GreenDaoManager.deleteWeightInfo(deleted.getData_id());
            EventBus.getDefault().post(deleted);
        } catch (Exception e) {

        }

    }

    @Override
    public void showCalories(SerCalResp weightInfo) {

    }

    @Override
    public void showLoading2() {

    }

    public void onTimeUpdated(long time) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    /**
     * One handler for all bound clicks, dispatched on the view id.
     */
    @OnClick(value = {R.id.calendar_next,
            R.id.back,
            R.id.choose,
            R.id.calendar_prev,
            R.id.comparison_data_one,
            R.id.comparison_data_two,
            R.id.comparison_data_tips,})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.comparison_data_tips:

                // Either slot at -1 means fewer than two picks, so the tip dialog is shown instead
                // of the comparison.
                if (chooseIndexOne == -1 || chooseIndexTwo == -1) {
                    if (tipsDialog == null) {
                        // The dialog is built once, kept in tipsDialog and shown again on later
                        // taps; its positive button dismisses it.
                        SizeUtils.setDialogTextSize(tipsDialog = new MaterialDialog.Builder(view.getContext())
                                .title(ViewHelper.getStringOrDefault("tips", getContext(), R.string.tips))
                                .titleGravity(GravityEnum.CENTER)
                                .content(ViewHelper.getStringOrDefault("warn_need_more_data_to_compare", getContext(), R.string.warn_need_more_data_to_compare))
                                .contentGravity(GravityEnum.CENTER)
                                .positiveText(ViewHelper.getStringOrDefault("confirm", getContext(), R.string.confirm))
                                .onPositive((dialog, which) -> tipsDialog.dismiss())
                                .show());
                    } else {
                        tipsDialog.show();
                    }

                } else {

                    Intent intent = new Intent(requireContext(), DataDetailCommonSharePreviewActivity.class);


                    // The earlier measurement goes first
                    if (compareInfoOne.getMeasured_time() < compareInfoTwo.getMeasured_time()) {
                        intent.putExtra("value", compareInfoOne);
                        intent.putExtra("value2", compareInfoTwo);
                    } else {
                        intent.putExtra("value", compareInfoTwo);
                        intent.putExtra("value2", compareInfoOne);
                    }
                    // DataShareType 3 is the comparison preview; single-record views elsewhere in
                    // this class pass 2.
                    intent.putExtra("DataShareType", 3);

                    startActivity(intent);


                }


                break;


            case R.id.calendar_next:

                CalendarView.goToNext();


                break;

            case R.id.calendar_prev:

                CalendarView.goToPrevious();

                break;

            case R.id.back:

                // The cast expects the host to be SecondActivity; any other host throws
                // ClassCastException here.
                Activity activity = (SecondActivity) getActivity();

                if (activity != null) {
                    activity.finish();
                }

                break;

            case R.id.choose:


                // Entering selection mode turns on the adapter's edit mode, relabels the control
                // as cancel and shows both slots and the tip.
                if (choose.getText().toString().equals(ViewHelper.getStringOrDefault("choose", getContext(), R.string.choose))) {
                    if (adapter != null) {
                        adapter.setEditMode(true);
                    }
                    choose.setText(ViewHelper.getStringOrDefault("cancel", getContext(), R.string.cancel));
                    comparisonDataOne.setVisibility(View.VISIBLE);
                    comparisonDataTwo.setVisibility(View.VISIBLE);
                    comparisonDataTips.setVisibility(View.VISIBLE);
                } else {

                    if (adapter != null) {
                        adapter.setEditMode(false);
                    }
                    // Leaving selection mode clears both slot texts and ids, hides the slot views,
                    // unmarks the picked rows and resets both indexes.
                    choose.setText(ViewHelper.getStringOrDefault("choose", getContext(), R.string.choose));
                    comparisonDataOne.setText("");
                    comparisonDataTwo.setText("");
                    dataIdOne = "";
                    dataIdTwo = "";
                    comparisonDataOne.setVisibility(View.GONE);
                    comparisonDataTwo.setVisibility(View.GONE);
                    comparisonDataTips.setVisibility(View.GONE);
                    // The stored positions are looked up in the adapter's current list; a null
                    // item is skipped and nothing is redrawn.
                    if (chooseIndexOne != -1) {
                        WeightInfo item = adapter.getItem(chooseIndexOne);
                        if (item != null) {
                            item.setChoose(false);
                            adapter.notifyItemChanged(chooseIndexOne);
                        }
                    }

                    if (chooseIndexTwo != -1) {
                        WeightInfo item2 = adapter.getItem(chooseIndexTwo);
                        if (item2 != null) {
                            item2.setChoose(false);
                            adapter.notifyItemChanged(chooseIndexTwo);
                        }
                    }


                    chooseIndexOne = -1;
                    chooseIndexTwo = -1;
                }


                break;


        }
    }

    /**
     * Sets the header to year-month with a one-based month (getMonth 0 shows as 1), reloads the
     * dots for that month and invalidates the decorators so they redraw.
     */
    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

        StringBuffer sb = new StringBuffer().append(date.getYear()).append("-").append(date.getMonth() + 1);

        calendarDate.setText(sb);

        loadCalendarMarks(date.getYear(), date.getMonth() + 1, date.getDay());


        widget.invalidateDecorators();
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean updateData) {

        // updateData is true when a day becomes selected; a day is skipped only if it is the same
        // object as the last accepted one.
        if (updateData && selectedDay != date) {
            selectedDay = date;
            StringBuffer sb = new StringBuffer().append(date.getYear()).append("-").append(date.getMonth() + 1);

            selectedDayDecorator.setSelectedDay(date);
            CalendarView.invalidateDecorators();

            calendarDate.setText(sb);


            loadDayRecords(date.getYear(), date.getMonth() + 1, date.getDay());


            // In view mode both indexes are reset; in selection mode they are kept, and
            // loadDayRecords re-marks picks by data id, so picks survive a change of day.
            if (choose.getText().toString().equals(ViewHelper.getStringOrDefault("choose", getContext(), R.string.choose))) {
                chooseIndexOne = -1;
                chooseIndexTwo = -1;
            }


        }

    }

    /**
     * Created on the first tip tap that finds fewer than two picks.
     */
    private MaterialDialog tipsDialog;

    /**
     * Resets the selection state and drops the day cache before the base class tears down.
     */
    @Override
    public void onDestroy() {

        chooseIndexOne = -1;
        chooseIndexTwo = -1;

        dataIdOne = "";
        dataIdTwo = "";

        dateCache = null;

        super.onDestroy();
    }


    /**
     * Records held in the two comparison slots and sent as extras to the preview screen.
     */
    private WeightInfo compareInfoOne;
    private WeightInfo compareInfoTwo;

    /**
     * -1 means the slot is empty; otherwise it holds the adapter position at the time of the pick.
     */
    private int chooseIndexOne = -1;
    private int chooseIndexTwo = -1;

    /**
     * Data ids of the slot records; "" after clearing, null before the first pick.
     */
    private String dataIdOne;
    private String dataIdTwo;


    /**
     * Builds a UserComponent from the app component and a UserModule that wraps this fragment as
     * its view, then injects this fragment.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        UserComponent.builder().appComponent(appComponent).userModule(new UserModule(this))
                .build().injectHistoryComparison(this);
    }
}

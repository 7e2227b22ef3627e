/*
 * Shows the active account's height records and lets the user reassign each one to a sub-user or
 * delete several at once. initData loads the records into HeightClamAdapter and builds a bottom
 * sheet of users. A row's claim button stores the row in clickedPosition and selectedHeight and
 * opens the sheet. Picking a user, or returning from the add-user screen, sets the record's suid
 * and sends it to the presenter. Row taps drive updateEditState through onItemClick, the delete
 * button sends the chosen data ids to the presenter, and presenter replies arrive in
 * showRankResult, which writes to GreenDaoManager, refreshes the list and posts an EventBus
 * message.
 */
package com.galvilio.onfit.mvp.ui.activity;

import mvp.contract.HomeView;

import app.di.UserModule;

import app.injection.UserComponent;

import com.galvilio.onfit.mvp.ui.callback.ItemClickListener;

import com.galvilio.onfit.app.base.EventMessage;

import logging.timber.LogRoot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.blankj.utilcode.util.SizeUtils;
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
import com.galvilio.onfit.mvp.ui.adapter.AberrantDataUserAdapter;
import com.galvilio.onfit.mvp.ui.adapter.HeightClamAdapter;
import com.galvilio.onfit.widget.RcyLine;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Of the HomeView callbacks below, only showRankResult does real work; the others are empty or use
 * the interface defaults.
 */
public class HeightDataCalmAct extends SuperActivity<UserPresenter> implements HomeView, ItemClickListener {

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
    @BindView(R.id.height_select_all)
    AppCompatTextView heightSelectAll;
    @BindView(R.id.height_cancel)
    AppCompatTextView heightCancel;
    @BindView(R.id.height_select_root)
    ConstraintLayout heightSelectRoot;
    @BindView(R.id.height_clam_rcy)
    RecyclerView heightClamRcy;
    @BindView(R.id.height_clam_del_btn)
    AppCompatButton heightClamDelBtn;
    /**
     * Active height records loaded in initData, with each element cast to HeightInfo; the adapter
     * is built over this list.
     */
    private List heightList;
    /**
     * Read once in initData and used by updateEditState to color the select-all text.
     */
    private int themeColor;
    /**
     * The data_id values chosen at the last delete click; showRankResult matches rows against them
     * for code 3 and then clears the list.
     */
    private List pendingDeleteIds;

    /**
     * 0：隐藏选择栏；1：部分选中；2：全部选中
     */
    private void updateEditState(int editState) {
        LogRoot.debug("status : " + editState );
        // State 0 also disables the delete button and paints it gray. States 1 and 2 enable it in
        // red with 25dp corners, and only state 2 grays the select-all text. Any other value
        // leaves the views unchanged.
        switch (editState) {
            case 0:
                heightSelectRoot.setVisibility(View.GONE);
                heightSelectAll.setText(ViewHelper.getStringOrDefault("all_select_key",this,R.string.all_select));
                heightSelectAll.setTextColor(themeColor);
                heightCancel.setText(ViewHelper.getStringOrDefault("cancel",this,R.string.cancel));
                heightCancel.setTextColor(ContextCompat.getColor(this,R.color.color_descr));
                heightClamDelBtn.setBackgroundDrawable(ViewStyles.createSolidRounded(ContextCompat.getColor(this,R.color.color_descr), SizeUtils.dp2px(25f)));
                heightClamDelBtn.setEnabled(false);
                break;
            case 1:
                heightSelectRoot.setVisibility(View.VISIBLE);
                heightSelectAll.setText(ViewHelper.getStringOrDefault("all_select_key",this,R.string.all_select));
                heightSelectAll.setTextColor(themeColor);
                heightCancel.setText(ViewHelper.getStringOrDefault("cancel",this,R.string.cancel));
                heightCancel.setTextColor(ContextCompat.getColor(this,R.color.color_descr));
                heightClamDelBtn.setBackgroundDrawable(ViewStyles.createSolidRounded(Color.RED, SizeUtils.dp2px(25f)));
                heightClamDelBtn.setEnabled(true);
                break;
            case 2:
                heightSelectRoot.setVisibility(View.VISIBLE);
                heightSelectAll.setText(ViewHelper.getStringOrDefault("all_select_key",this,R.string.all_select));
                heightSelectAll.setTextColor(ContextCompat.getColor(this,R.color.color_descr));
                heightCancel.setText(ViewHelper.getStringOrDefault("cancel",this,R.string.cancel));
                heightCancel.setTextColor(ContextCompat.getColor(this,R.color.color_descr));
                heightClamDelBtn.setBackgroundDrawable(ViewStyles.createSolidRounded(Color.RED, SizeUtils.dp2px(25f)));
                heightClamDelBtn.setEnabled(true);

                break;
        }
    }

    @Override
    public void showLoading() {
        HomeView.super.showLoading();
    }


    @Override
    public void hideLoading() {
        HomeView.super.hideLoading();
    }

    @Override
    public void showMessage(String message) {


    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // themeColor must be set before the updateEditState(0) call below, which paints select-all
        // with it.
        themeColor = MKHelper.getThemeColor();
        toolbar.setBackgroundColor(themeColor);
        toolbarTitle.setText(ViewHelper.getStringOrDefault("data_claim", this, R.string.data_claim));
        heightClamDelBtn.setText(ViewHelper.getStringOrDefault("delete", this, R.string.str_delete_item));
        // accountInfo is assigned before showUserSelectDialog because that method reads its active
        // suid to order the users.
        accountInfo = AccountHelper.getActiveAccount();
        user = GreenDaoManager.getUser(accountInfo.getUid(), accountInfo.getActive_suid());
        // Builds the sheet without showing it; it opens only from a row's claim button.
        showUserSelectDialog();
        heightClamRcy.setLayoutManager(new LinearLayoutManager(this));
        updateEditState(0);
        RcyLine rcyLine = new RcyLine(this, 0);
        heightClamRcy.addItemDecoration(rcyLine);
        heightList = GreenDaoManager.listActiveHeightInfos(accountInfo.getUid());
        // Clears every record's choose flag so the list starts with nothing selected, which
        // matches edit state 0.
        for (Object o : heightList) {
            HeightInfo heightInfo = (HeightInfo) o;
            heightInfo.setChoose(false);
        }

        heightAdapter = new HeightClamAdapter(heightList, this, accountInfo.getRuler_unit());
        heightAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.height_clam_btn://用户切换
                    // The sheet's item click, onActivityResult and showRankResult all read these
                    // two fields to know which record is being claimed.
                    clickedPosition = position;
                    selectedHeight = heightAdapter.getItem(position);
                    userSheet.show();
                    break;
            }
        });
        heightClamRcy.setAdapter(heightAdapter);
    }

    private AccountInfo accountInfo;
    private User user;
    private HeightClamAdapter heightAdapter;
    private BottomSheetDialog userSheet;
    private RecyclerView userRecycler;
    private AberrantDataUserAdapter userAdapter;
    private AppCompatImageView addUserButton;
    /**
     * -1 means no claim row has been tapped yet, and showRankResult skips its single-record branch
     * while it stays -1. The field is not reset after a claim.
     */
    private int clickedPosition = -1;
    /**
     * Set before the sheet opens, so the sheet handlers and onActivityResult can assign its suid.
     */
    private HeightInfo selectedHeight;

    /**
     * Inflates the user sheet as a horizontal list of the uid's users, with the active one first,
     * plus an add button tinted with the theme color.
     */
    private void showUserSelectDialog() {
        userSheet = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.layout_aberrant_sheet_user_select, null);
        AppCompatTextView title = sheetView.findViewById(R.id.settingName);
        title.setText(ViewHelper.getStringOrDefault("claim_members_key", this, R.string.empty));
        userRecycler = sheetView.findViewById(R.id.user_recycler);
        addUserButton = sheetView.findViewById(R.id.add_user_button);
        ViewStyles.tintImagesFromRes(MKHelper.getThemeColorRes(), this, addUserButton);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        userRecycler.setLayoutManager(linearLayoutManager);
        List users = GreenDaoManager.listUsers(MKHelper.getUid());

        LinkedList<User> dataList = new LinkedList<>();
        dataList.addAll(users);
        moveActiveUserFirst(dataList, accountInfo.getActive_suid());
        userAdapter = new AberrantDataUserAdapter(dataList);
        userRecycler.setAdapter(userAdapter);
        userSheet.setContentView(sheetView);

        // Picking a user dismisses the sheet, moves selectedHeight to that user's suid and asks
        // the presenter to update it. showRankResult's non-batch branch then saves this record and
        // removes its row.
        userAdapter.setOnItemClickListener((adapter1, view, position) -> {
            if (userSheet != null) userSheet.dismiss();
            User item = userAdapter.getItem(position);
            if(item != null){
                selectedHeight.setSuid(item.getSuid());
                mPresenter.updateHeightData(selectedHeight);
            }
        });

        // Opens SecondActivity with type extra 894 under request code 65, the same code that
        // onActivityResult checks.
        addUserButton.setOnClickListener(v -> {
            userSheet.dismiss();
            Intent intent = new Intent(getActivityContext(), SecondActivity.class);
            intent.putExtra("type", 894);
            startActivityForResult(intent, 65);
        });
    }

    /**
     * 将当前激活的子用户移到列表第一个
     *
     * @param dataList
     * @param active_suid
     */
    public void moveActiveUserFirst(LinkedList<User> dataList, long active_suid) {
        // Expects a non-empty list, because get(0) throws on an empty one. Example: suids [5, 7,
        // 9] with active 9 become [9, 5, 7]. If the active suid is absent, the order is kept.
        User firstUser = dataList.get(0);
        if (firstUser.getSuid() != active_suid) {//需要更换头部
            int activeIndex = -1;
            for (int i = 0, length = dataList.size(); i < length; i++) {
                User user = dataList.get(i);
                if (active_suid == user.getSuid()) {//找到高亮的目标
                    activeIndex = i;
                    break;
                }
            }
            if (activeIndex != -1) {
                // LinkedList.remove(int) returns the removed user, which is then reinserted at the
                // head.
                firstUser = dataList.remove(activeIndex);
                dataList.addFirst(firstUser);
            }
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Applies the stored theme style, then drops translucent status and draws a black status
        // bar.
        setTheme(ViewStyles.toStyleRes(MKHelper.getThemeColorPref()));
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        return R.layout.activity_height_data_calm;
    }

    @Override
    public void launchActivity(Intent intent) {
        HomeView.super.launchActivity(intent);
    }

    @Override
    public void killMyself() {
        HomeView.super.killMyself();
    }

    @Override
    public void showCalories(SerCalResp serCalResp) {

    }

    @Override
    public void showWeightDetail(WeightInfo weightInfo, int index) {

    }

    @Override
    public void showHomeResult(MeasurementListsResponse response, int page) {

    }

    @Override
    public void showSummaryResult(AppSetResponse response, int type) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to an OK result from the add-user request. The user list is reloaded and
        // reordered around the reloaded active suid, and the pending record is reassigned to that
        // suid.
        if (requestCode == 65 && resultCode == Activity.RESULT_OK) {
            accountInfo = AccountHelper.getActiveAccount();
            List users = GreenDaoManager.listUsers(MKHelper.getUid());

            LinkedList<User> dataList = new LinkedList<>();
            dataList.addAll(users);
            moveActiveUserFirst(dataList, accountInfo.getActive_suid());
            userAdapter.setNewData(dataList);
            // Relies on selectedHeight having been set by an earlier claim tap.
            selectedHeight.setSuid(accountInfo.getActive_suid());
            mPresenter.updateHeightData(selectedHeight);
        }
    }


    @OnClick({R.id.height_select_all, R.id.height_cancel, R.id.height_clam_del_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.height_select_all:
                // Marks every row as chosen in the adapter; the edit state is not changed here.
                heightAdapter.setAllChoose(true);
                break;
            case R.id.height_cancel:
                // Sets state 2 and then clears every choice in the adapter.
                updateEditState(2);
                heightAdapter.setAllChoose(false);
                break;
            case R.id.height_clam_del_btn:
                List<HeightInfo> data = heightAdapter.getData();
                // Builds a fresh list on each press, so only rows whose choose flag is set
                // contribute their data_id. Example: rows a (chosen), b, c (chosen) give [a, c].
                pendingDeleteIds = new ArrayList();
                for (HeightInfo e : data) {
                    if (e.isChoose()) {
                        LogRoot.debug("delis.add(dataid)" + e.getData_id());
                        pendingDeleteIds.add(e.getData_id());
                    }
                }
                // showRankResult treats code 3 as the batch-delete reply and reads
                // pendingDeleteIds at that point.
                mPresenter.deleteHeightDatas(pendingDeleteIds, 0L);
                break;
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds UserComponent with a UserModule bound to this view and injects this activity.
        UserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .injectHeightDataCalm(this);
    }


    public void showEntityId(long entId) {
    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void showRankResult(LoginInfo loginInfo, int code) {
        // For each row whose data_id is pending, the stored record is marked is_deleted 1 with sys
        // 0 and saved, and one EventBus message is posted per record found. Rows that are not
        // pending are kept. Example: rows [a, b, c] with pending [b] leave [a, c].
        if (code == 3) {//批量删除
            // pendingDeleteIds is null before the first delete click, and a code 3 reply then
            // changes nothing.
            if (pendingDeleteIds != null) {
                List<HeightInfo> data = heightAdapter.getData();

                List<HeightInfo> remaining = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    if (pendingDeleteIds.contains(data.get(i).getData_id())) {//找到ids
                        // Looked up by data_id with 0L as the second argument. When no record is
                        // found nothing is saved, but the row still leaves the list.
                        HeightInfo heightInfo = GreenDaoManager.getHeightInfoBySuid(data.get(i).getData_id(), 0L);
                        if (heightInfo != null) {
                            LogRoot.debug("数据库查询：" + heightInfo.toString());
                            heightInfo.setIs_deleted(1L);
                            heightInfo.setSys(0);
                            GreenDaoManager.saveHeightInfo(heightInfo);
                            EventBus.getDefault().post(new EventMessage(10075, -1L));
                        }
                    } else {
                        remaining.add(data.get(i));
                    }
                }

                // The adapter gets a new list holding only the kept rows, then the selection bar
                // is hidden through state 0.
                heightAdapter.setNewData(remaining);
                pendingDeleteIds.clear();
                updateEditState(0);
            }
        } else {//单个用户切换
            if (clickedPosition != -1) {//点击的item位置
                // Sets sys 0 on the claimed record and saves it locally, then removes the row at
                // the index stored at tap time.
                selectedHeight.setSys(0);
                GreenDaoManager.saveHeightInfo(selectedHeight);

                //更新ui显示
                heightAdapter.remove(clickedPosition);
                EventBus.getDefault().post(new EventMessage(10075, -1L));
            }
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        // Mixed flags give state 1, all true gives 2, and none true, including an empty list,
        // gives 0. Example: [true, false] gives 1 and [true, true] gives 2.
        List<Boolean> chooseStates = heightAdapter.getChooseStates();
        if (chooseStates.contains(true) && chooseStates.contains(false)) {
            updateEditState(1);
        } else if (chooseStates.contains(true)) {
            updateEditState(2);
        } else {
            updateEditState(0);
        }
    }

    /**
     * Used by the add-user listener to build its Intent.
     */
    public Activity getActivityContext() {
        return this;
    }
}

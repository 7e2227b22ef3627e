/*
 * Runs the "mine" screen: a header with the main user, an email or ID line and a wave animation,
 * three menu entries, and a list of the account's users taken from HomeActivity. initData creates
 * the shared intent and labels, setupData tints the icons, and onSupportVisible refreshes the
 * header and rebuilds or updates the list on each visit. Row taps open the user detail; delete
 * taps record selectedPosition and ask the presenter to delete a sub-user. showRankResult then
 * removes the row at that position from the database and the adapter, and pushes the new list to
 * ScaleManager. An event with code 65 re-applies the theme color.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import com.galvilio.onfit.app.base.EventMessage;

import app.scale.ScaleManager;

import mvp.contract.HomeView;

import app.injection.UserComponent;

import app.di.UserModule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.galvilio.onfit.mvp.ui.activity.HomeActivity;
import com.galvilio.onfit.mvp.ui.activity.SecondActivity;
import com.galvilio.onfit.mvp.ui.adapter.UserListAdapter;
import com.galvilio.onfit.widget.CircleImageView;
import com.galvilio.onfit.widget.HeaderWaveView;
import com.galvilio.onfit.widget.HeaderWaveHelper;
import com.galvilio.onfit.widget.RcyLine;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.List;

import logging.timber.LogRoot;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的页面
 */
public class MineFragment extends SurperFragment<UserPresenter> implements HomeView, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.manager_main_title)
    AppCompatTextView mainTitle;
    @BindView(R.id.top_root)
    ConstraintLayout topRoot;
    @BindView(R.id.device_manager)
    AppCompatImageView deviceManager;
    @BindView(R.id.add_member)
    AppCompatImageView addMember;
    @BindView(R.id.system_setting)
    AppCompatImageView systemSetting;
    @BindView(R.id.user_avatar)
    CircleImageView userAvatar;
    @BindView(R.id.user_name)
    AppCompatTextView userName;
    @BindView(R.id.user_email)
    AppCompatTextView userEmail;
    @BindView(R.id.rcy_user_list)
    RecyclerView rcyUserList;
    @BindView(R.id.tv_menu_device)
    AppCompatTextView menu_device;
    @BindView(R.id.tv_menu_add_user)
    AppCompatTextView menu_add_user;
    @BindView(R.id.tv_menu_setting)
    AppCompatTextView menu_setting;


    /**
     * Created in initData with light gray and the theme color; refreshUserInfo only makes one with
     * fixed blues if it is still null. It is started on each visit and released in onDestroyView.
     */
    private HeaderWaveHelper headerWaveHelper;
    @BindView(R.id.headerWaveView)
    HeaderWaveView headerWaveView;
    private LinearLayoutManager layoutManager;
    private UserListAdapter userListAdapter;
    private WeightInfo weightInfo;
    /**
     * Created once in initData and reused by openUserDetail, so "type" and "value" are overwritten
     * on each call, and initData must have run before any row or header tap.
     */
    private Intent intent;
    /**
     * A resolved ARGB color, not a resource id; it is applied to the adapter highlight and the
     * header wave.
     */
    private int themeColor;
    /**
     * Stays -1 until a row child or the header is tapped; showRankResult reads it to know which
     * row to remove, so it must be valid by the time that callback runs.
     */
    private int selectedPosition = -1;
    private HomeActivity homeActivity;

    /**
     * Caches the host activity on first use, loads the latest weight record for the stored uid and
     * active sub-user id, and starts the header animation. The email line falls back to the id
     * when no email is stored, for example active suid 7 with an empty email shows "ID: 7".
     */
    private void refreshUserInfo() {
        if (homeActivity == null) {
            homeActivity = (HomeActivity) getActivity();
        }
        long uid = MKHelper.getUid();
        long suid = MKHelper.getActiveSuid();
        weightInfo = GreenDaoManager.getLatestWeightInfo(uid, suid);
        if (headerWaveHelper == null) {
            headerWaveHelper = new HeaderWaveHelper(headerWaveView, Color.parseColor("#85aef6"), Color.parseColor("#4a71e5"));
        }
        headerWaveHelper.start();
        String account = MKHelper.getEmail();
        if (StringUtils.isEmpty(account)) {
            userEmail.setText("ID: " + suid);
        } else {
            userEmail.setText(account);
        }

    }


    /**
     * Row 0 opens the detail with type 52 and any other row with type 55; for example, pos 3 gives
     * type 55 and the adapter's fourth item as "value". If the adapter is still null the extras
     * are set but nothing starts, and the item must implement Parcelable for the cast to succeed.
     */
    private void openUserDetail(int pos) {
        intent.setClass(getContext(), SecondActivity.class);
        // the first entry is the main user
        if (pos == 0) {
            intent.putExtra("type", 52);
        } else {
            intent.putExtra("type", 55);
        }
        if (userListAdapter == null) {
            return;
        }
        intent.putExtra("value", (Parcelable) userListAdapter.getItem(pos));
        startActivity(intent);
    }

    /**
     * Relies on homeActivity, which refreshUserInfo sets earlier in onSupportVisible. The first
     * call builds the adapter with the activity's user list and weight unit, adds a 0.5dp divider
     * and registers this fragment for child clicks. Later calls re-attach the adapter and layout
     * manager if the RecyclerView has lost them, then push the current unit and user list.
     */
    private void setupUserList() {
        if (userListAdapter == null) {
            List<User> userList = homeActivity.getUserList();
            userListAdapter = new UserListAdapter(userList, homeActivity.getAccountInfo().getWeight_unit());
            layoutManager = new LinearLayoutManager(getContext());
            rcyUserList.setLayoutManager(layoutManager);
            userListAdapter.setHighlightColor(themeColor);
            RcyLine line = new RcyLine(getActivity(), 0, SizeUtils.dp2px(0.5f), -1);
            rcyUserList.addItemDecoration(line);
            rcyUserList.setAdapter(userListAdapter);
            userListAdapter.setOnItemChildClickListener(this);
        } else {
            if (rcyUserList.getAdapter() == null) {
                Log.i("我的页面", "adapter =null");
                rcyUserList.setAdapter(userListAdapter);
            }
            if (rcyUserList.getLayoutManager() == null) {
                Log.i("我的页面", "llManager =null");
                layoutManager = new LinearLayoutManager(getContext());
                rcyUserList.setLayoutManager(layoutManager);
            }
            userListAdapter.setUnit(homeActivity.getAccountInfo().getWeight_unit());
            userListAdapter.setNewData(homeActivity.getUserList());
        }
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    /**
     * Order matters here: refreshUserInfo must run first so homeActivity is set before
     * getUserList, and get(0) assumes the list is non-empty with the main user first. themeColor
     * is refreshed only after setupUserList, so a newly built adapter gets the value that
     * setupData resolved.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Log.e(tagName, "onSupportVisible");

        refreshUserInfo();

        // Re-reads the same labels as initData on every visit, so a change in what
        // getStringOrDefault returns for these keys is shown when the page reappears.
        String device = ViewHelper.getStringOrDefault("device_manager", getContext(), R.string.device_manager);
        String add_member = ViewHelper.getStringOrDefault("add_member", getContext(), R.string.add_member);
        String system_setting = ViewHelper.getStringOrDefault("system_setting", getContext(), R.string.system_setting);
        mainTitle.setText(ViewHelper.getStringOrDefault("mine", getContext(), R.string.mine));

        menu_device.setText(device);
        menu_add_user.setText(add_member);
        menu_setting.setText(system_setting);

        User mainUser = homeActivity.getUserList().get(0);
        ViewHelper.bindUser(userName, userAvatar, mainUser, getContext());
        setupUserList();
        homeActivity = (HomeActivity) getActivity();
        if (homeActivity != null) {
            themeColor = ContextCompat.getColor(homeActivity, MKHelper.getThemeColorRes());
            StatusBarUtils.setStatusBarColor(homeActivity, MKHelper.getThemeColorRes());
        }
    }

    @Override
    public void showSummaryResult(AppSetResponse t, int flag) {

    }

    @Override
    public void showHomeResult(MeasurementListsResponse t, int flag) {

    }

    /**
     * Removes the user at selectedPosition from the database and the adapter. If that was row 0,
     * it looks up the main user by uid and msuid, moves that user to the front and makes them the
     * active user, stores the choice through AccountHelper and rebinds the header. In every case
     * it refreshes the activity's user popup and syncs the account's user list through
     * ScaleManager.
     */
    @Override
    public void showRankResult(LoginInfo t, int flag) {
        //更新用户列表
        GreenDaoManager.deleteUser(userListAdapter.getItem(selectedPosition).getId());
        userListAdapter.remove(selectedPosition);
        if (selectedPosition == 0) {
            User mainUser = GreenDaoManager.getUser(homeActivity.getAccountInfo().getUid(), homeActivity.getAccountInfo().getMsuid());
            if (homeActivity.getUserList().size() >= 1) {
                homeActivity.moveUserToFront(mainUser.getSuid());
                homeActivity.getAccountInfo().setActive_suid(mainUser.getSuid());
            } else {
                homeActivity.getAccountInfo().setActive_suid(homeActivity.getUserList().get(0).getSuid());
            }
            AccountHelper.setActiveSuid(homeActivity.getAccountInfo().getUid(), mainUser.getSuid());
            ViewHelper.bindUser(userName, userAvatar, mainUser, getContext());
            userListAdapter.setNewData(homeActivity.getUserList());
        }
        homeActivity.refreshUserPopup();
        ScaleManager.getInstance().syncUserList(homeActivity.getAccountInfo());
    }

    @Override
    public void showWeightDetail(WeightInfo t, int flag) {

    }

    @Override
    public void showCalories(SerCalResp t) {

    }

    /**
     * Resolves the theme color and applies it to the three menu icons and the list's edge color.
     */
    @Override
    protected void setupData() {
        themeColor = getContext().getResources().getColor(MKHelper.getThemeColorRes());
        ViewStyles.tintImagesFromRes(MKHelper.getThemeColorRes(), getContext(), deviceManager, addMember, systemSetting);
        ViewStyles.setEdgeColor(rcyUserList, getResources().getColor(MKHelper.getThemeColorRes()));
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Both loading calls defer to the base fragment's default indicator.
     */
    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void hideLoading() {
        hideDefaultLoading();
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
     * Runs on the main thread. For code 65 it resolves the new theme color and re-tints the icons,
     * the list edge and the wave; it returns early when the fragment has no context. The adapter
     * can still be null if the page has never been visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        if (eventMessage.getEventCode() == 65) {
            //更换皮肤颜色
            Context context = getContext();
            if(context==null){
                return;
            }
            themeColor = ContextCompat.getColor(context, MKHelper.getThemeColorRes());
            ViewStyles.tintImagesFromRes(MKHelper.getThemeColorRes(), getContext(), deviceManager, addMember, systemSetting);
            ViewStyles.setEdgeColor(rcyUserList, ContextCompat.getColor(context, MKHelper.getThemeColorRes()));
            headerWaveHelper.setColor(themeColor);
            if (userListAdapter != null) {
                userListAdapter.setHighlightColor(themeColor);
            }

        }
    }

    /**
     * Creates the intent that openUserDetail reuses and sets the menu labels and title. It also
     * creates the wave helper before refreshUserInfo runs, so that method's fallback colors are
     * used only if this helper is missing.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(tagName, "initData");
        intent = new Intent();

        String device = ViewHelper.getStringOrDefault("device_manager", getContext(), R.string.device_manager);
        String add_member = ViewHelper.getStringOrDefault("add_member", getContext(), R.string.add_member);
        String system_setting = ViewHelper.getStringOrDefault("system_setting", getContext(), R.string.system_setting);
        LogRoot.debug("device: " + device + " add_member:   " + add_member + " system_setting: " + system_setting);
        menu_device.setText(device);
        menu_add_user.setText(add_member);
        menu_setting.setText(system_setting);
        mainTitle.setText(ViewHelper.getStringOrDefault("mine", getContext(), R.string.mine));
        headerWaveHelper = new HeaderWaveHelper(headerWaveView, Color.LTGRAY, getResources().getColor(MKHelper.getThemeColorRes()));

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    /**
     * Stops the header wave when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (headerWaveHelper != null) {
            headerWaveHelper.release();
        }
    }

    /**
     * Records the position before branching so showRankResult can later find the same row. A
     * delete tap on the user whose suid equals the account's msuid only shows a warning; any other
     * user is sent to the presenter with the stored token and that user's suid.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        switch (view.getId()) {
            case R.id.item:
                openUserDetail(position);
                break;
            case R.id.btnDelete:
                User user = userListAdapter.getData().get(position);
                if (homeActivity.getAccountInfo().getMsuid().equals(user.getSuid())) {
                    ToastUtils.showShort(ViewHelper.getStringOrDefault("warn_cant_delete_main_user", getContext(), R.string.warn_cant_delete_main_user));
                } else {
                    mPresenter.deleteSubUser(MKHelper.getToken(), user.getSuid());
                }
                break;
        }
    }

    /**
     * isNotDoubleClick drops rapid repeat taps. Each tap builds a fresh local intent, separate
     * from the field, that carries the weight unit; if the activity has no account info, the
     * active account from AccountHelper is used. Adding a member is refused once the list holds 24
     * users: with 24 a toast appears, with 23 SecondActivity opens with type 51. The device entry
     * uses type 100, settings uses 102, and the header opens row 0 through openUserDetail, whose
     * intent does not carry the weight unit.
     */
    @OnClick({R.id.device_manager, R.id.add_member, R.id.system_setting, R.id.top_root})
    public void onViewClicked(View view) {
        if (!ViewHelper.isNotDoubleClick()) {
            return;
        }
        Intent intent = new Intent();
        if (homeActivity == null) {
            homeActivity = (HomeActivity) getActivity();
        }
        AccountInfo accountInfo = homeActivity.getAccountInfo();
        if (accountInfo == null) {
            accountInfo = AccountHelper.getActiveAccount();
        }
        intent.putExtra("weightUnit", accountInfo.getWeight_unit());
        switch (view.getId()) {
            //添加用户
            case R.id.add_member:
                LogRoot.debug("add_member");
                if (homeActivity.getUserList().size() >= 24) {
                    ToastUtils.showShort(ViewHelper.getStringOrDefault("warn_24_users_tips", getContext(), R.string.warn_24_users_tips));
                } else {
                    intent.setClass(view.getContext(), SecondActivity.class);
                    intent.putExtra("type", 51);//添加用户
                    ActivityUtils.startActivity(intent);

                }
                break;
            //设备
            case R.id.device_manager:
                intent.setClass(view.getContext(), SecondActivity.class);

                intent.putExtra("type", 100);
                ActivityUtils.startActivity(intent);
                break;

            case R.id.system_setting:
                LogRoot.debug("add_member");
                intent.setClass(view.getContext(), SecondActivity.class);
                intent.putExtra("type", 102);//系统设置
                ActivityUtils.startActivity(intent);
                break;
            case R.id.top_root:
                this.selectedPosition = 0;
                openUserDetail(0);
                break;
        }

    }

    /**
     * Builds the UserComponent from the app component and a UserModule wrapping this fragment,
     * then injects this fragment through injectMine.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        UserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .injectMine(this);
    }


}

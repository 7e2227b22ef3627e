/*
 * Shows a popup list for switching the active user, built from the caller's users followed by two
 * fixed rows: a tourist entry with suid 1 and an add-user entry with suid 2. The constructor
 * copies the list, appends those rows and builds the view. The adapter is handed that same list,
 * so updateUsers refills it in place and passes it back. Tapping a row dismisses the popup and,
 * past position 0, reports the row's suid to the listener. The separate add area opens
 * SecondActivity unless the user limit is reached.
 */
package com.galvilio.onfit.widget;

import com.galvilio.onfit.mvp.ui.callback.ItemClickListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.ui.activity.SecondActivity;
import com.galvilio.onfit.mvp.ui.adapter.AddUserListAdapter;

import java.util.LinkedList;

/**
 * 用户选择弹窗
 * 功能：显示用户列表进行切换，包含添加用户和游客功能。
 */
public class UserSelectPopup extends PopupWindow {

    private Context context;
    private RecyclerView recyclerView;
    private AddUserListAdapter adapter;
    private ItemClickListener listener;
    /**
     * Passed to the adapter once at construction; updateUsers does not change it.
     */
    private long selectedSuid;
    /**
     * Holds the caller's users plus the two appended rows; the adapter reads this same instance.
     */
    private LinkedList users;

    /**
     * 构造方法
     * @param context 上下文
     * @param users   用户列表
     * @param selUser 当前选中的用户ID
     */
    public UserSelectPopup(Context context, LinkedList users, long selUser) {
        super(context);
        this.context = context;
        this.selectedSuid = selUser;

        // Entries are copied into a new list, so appending the fixed rows never changes the list
        // the caller passed in.
        this.users = new LinkedList();
        this.users.addAll(users);
        // Appended after the real users, so the fixed rows always sit at the end of the list,
        // tourist first, then add-user.
        User tourist = new User();
        tourist.setSuid(1L);
        tourist.setNickname(ViewHelper.getStringOrDefault("tourist", this.context, R.string.tourist));
        this.users.add(tourist);

        User add = new User();
        add.setSuid(2L);
        add.setNickname(ViewHelper.getStringOrDefault("add_user", this.context, R.string.add_user));
        this.users.add(add);

        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_usr_select, null);

        TextView tvHeader = contentView.findViewById(R.id.tv_header);
        tvHeader.setText(ViewHelper.getAppString(R.string.add_user));
        View addLayout = contentView.findViewById(R.id.add_layout);
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(users != null) {
                    // The size includes the appended tourist and add-user rows, not only real users.
                    if (users.size() - 2 >= 24) {
                        ToastUtils.showShort(ViewHelper.getStringOrDefault("warn_24_users_tips", context, R.string.warn_24_users_tips));
                        return;
                    }
                }
                // Example: with 24 real users the list holds 26, and 26 - 2 = 24 meets the limit,
                // so only the toast shows; with 23 real users 23 < 24, and this activity starts
                // with type 101.
                Intent intent = new Intent(context, SecondActivity.class);
                intent.putExtra("type", 101);
                context.startActivity(intent);
            }
        });

        recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the users instance and the selected suid, which is how updateUsers can
        // refresh it by mutating the list.
        adapter = new AddUserListAdapter(users, selectedSuid);
        RcyLine itemDecoration = new RcyLine(context,0, SizeUtils.dp2px(1),Color.parseColor("#EFEFEF"));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup closes on any row tap, including position 0, before deciding whether
                // to notify.
                dismiss();
                // The first row only closes the popup; the listener is not called for it.
                if(position == 0){
                    return;
                }
                if (listener != null) {
                    // The row is read through this class's adapter field rather than the callback
                    // parameter; both refer to the same adapter.
                    User user = UserSelectPopup.this.adapter.getItem(position);
                    listener.onActiveUserChanged(user.getSuid());
                }
            }
        });

        setContentView(contentView);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent background, together with focusable and outside-touchable, lets a tap
        // outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
    }

    /**
     * 设置点击监听器
     * @param listener 监听器
     */
    public void setListener(ItemClickListener listener) {
        // May be left unset; item taps then only close the popup.
        this.listener = listener;
    }

    /**
     * 更新用户列表
     * @param users 新用户列表
     */
    public void updateUsers(LinkedList users){
        // The list is cleared in place because the adapter was built on this same instance. The
        // tourist and add-user rows are re-appended here.
        this.users.clear();
        this.users.addAll(users);
        User tourist = new User();
        tourist.setSuid(1L);
        tourist.setNickname(ViewHelper.getStringOrDefault("tourist", this.context, R.string.tourist));
        this.users.add(tourist);
        User add = new User();
        add.setSuid(2L);
        add.setNickname(ViewHelper.getStringOrDefault("add_user", this.context, R.string.add_user));
        this.users.add(add);
        // The same refilled instance is passed back, so the adapter shows the new users followed
        // by the two fixed rows.
        adapter.setNewData(this.users);
    }
}

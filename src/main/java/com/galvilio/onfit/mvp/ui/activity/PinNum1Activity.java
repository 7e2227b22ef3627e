/*
 * PIN keypad screen whose behavior depends on the "type" extra: 1 checks the PIN and opens
 * HomeActivity, 2 takes a new PIN and hands it to PinNum2Activity, and any other value checks the
 * PIN and erases it. onInputComplete runs when the SecurityView reports full input. It hashes the
 * digits with md5 twice and then branches on mode. The keyboard opens after the first layout and
 * again after a result from PinNum2Activity.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.widget.SecurityView;
import com.jess.arms.di.component.AppComponent;

public class PinNum1Activity extends SuperActivity implements SecurityView.InputCompleteListener {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.secureView)
    SecurityView secureView;
    @BindView(R.id.input_tips)
    AppCompatTextView input_tips;
    @BindView(R.id.warn_tips)
    AppCompatTextView warn_tips;
    @BindView(R.id.forget)
    AppCompatTextView forget;
    /**
     * Copied from the "type" extra with default 0; 0 falls into the same branch as 3.
     */
    private int mode;
    /**
     * Created once and reused as the launch intent for PinNum2Activity.
     */
    private Intent resultIntent;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_pin_num1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, MKHelper.getThemeColorRes());
        resultIntent = new Intent();
        mode = getIntent().getIntExtra("type", 0);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, MKHelper.getThemeColorRes()));
        toolbarTitle.setText(ViewHelper.getStringOrDefault("pin", this, R.string.pin));
        // The forget link shows only when unlocking (mode 1); tapping it clears user data and
        // closes this screen.
        if (mode == 1) {
            forget.setVisibility(View.VISIBLE);
        } else {
            forget.setVisibility(View.GONE);
        }
        forget.setText(ViewHelper.getStringOrDefault("forget_psw", this, R.string.forget_psw));
        warn_tips.setVisibility(View.GONE);
        secureView.setInputCompleteListener(this);
        if (MKHelper.getLanguage().equals("ko")) {
            input_tips.setText("사용하실 잠금화면용 비밀번호를 입력하세요");
            warn_tips.setText("비밀번호 틀림");
        } else {
            input_tips.setText(ViewHelper.getStringOrDefault("login_psw", this, R.string.login_psw));
            warn_tips.setText(ViewHelper.getStringOrDefault("warn_twice_psw_not_match", this, R.string.warn_twice_psw_not_match));
        }
        // Shows the keyboard once, after the first layout; the listener removes itself immediately
        // so later layouts don't reopen it.
        secureView.getEditText().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                secureView.getEditText().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                KeyboardUtils.showSoftInput(secureView.getEditText());
            }
        });
    }

    @Override
    public void onInputFocusChanged(boolean isInput) {

    }

    @Override
    public void onInputComplete() {
        // The stored PIN is compared in this md5-of-md5 form, and mode 2 forwards the same form to
        // the next screen as "PIN".
        String num = Md5Utils.md5(Md5Utils.md5(secureView.getEditContent()));
        if (mode == 1) {
            if (MKHelper.getPinNum().equals(num)) {
                KeyboardUtils.hideSoftInput(PinNum1Activity.this);
                ActivityUtils.startActivity(HomeActivity.class);
                finish();
            } else {
                ToastUtils.showShort(ViewHelper.getStringOrDefault("wrong_password", this, R.string.wrong_password));
                // A wrong PIN in unlock mode only clears the entry, so the user can retry without
                // limit.
                secureView.clearInput();
            }
        } else if (mode == 2) {
            resultIntent.setClass(PinNum1Activity.this, PinNum2Activity.class);
            resultIntent.putExtra("PIN", num);
            KeyboardUtils.hideSoftInput(secureView);
            // Request code 990 is the one onActivityResult checks.
            startActivityForResult(resultIntent, 990);
        } else {
            if (MKHelper.getPinNum().equals(num)) {
                // Storing an empty string is what PinActivity reads as the PIN being off.
                MKHelper.setPinNum("");
                finish();
            } else {
                ToastUtils.showShort(ViewHelper.getStringOrDefault("wrong_password", this, R.string.wrong_password));
            }
            // The entry is cleared whether or not removal succeeded.
            secureView.clearInput();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 990) {
            // Only RESULT_OK from PinNum2Activity changes this screen: it clears the entry, shows
            // warn_tips and reopens the keyboard after 200 ms. Any other result leaves the screen
            // as it was.
            if (resultCode == RESULT_OK) {
                secureView.clearInput();
                warn_tips.setVisibility(View.VISIBLE);
                new Handler().postDelayed(() -> KeyboardUtils.showSoftInput(secureView.getEditText()), 200);
            }
        }
    }

    @OnClick(R.id.forget)
    public void onViewClicked() {
        MKHelper.clearUserData();
        finish();
    }
}

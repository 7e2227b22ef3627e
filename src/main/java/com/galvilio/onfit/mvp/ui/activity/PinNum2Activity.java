/*
 * Second step of setting a PIN: the user types the digits again and the entry is checked against
 * the hashed PIN passed in the "PIN" extra. initData themes the toolbar, sets the prompts,
 * registers this activity as the input listener and opens the keyboard after the first layout.
 * onInputComplete closes the screen in both outcomes. On a match it saves the PIN and also closes
 * PinNum1Activity; on a mismatch it sets RESULT_OK and closes only this screen.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.galvilio.onfit.widget.SecurityView;
import com.jess.arms.di.component.AppComponent;

public class PinNum2Activity extends SuperActivity implements SecurityView.InputCompleteListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.secureView)
    SecurityView secureView;
    @BindView(R.id.input_tips)
    AppCompatTextView input_tips;
    /**
     * Stored as received; a match needs it in the same double-MD5 form built in onInputComplete.
     */
    private String originalPin;

    @Override
    public void onBackPressedSupport() {
        // Closes the first PIN step as well, so going back leaves the whole flow instead of
        // returning to step one.
        ActivityUtils.finishActivity(PinNum1Activity.class);
        finish();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, MKHelper.getThemeColorRes());
        toolbar.setBackgroundColor(ContextCompat.getColor(this, MKHelper.getThemeColorRes()));
        toolbarTitle.setText(ViewHelper.getStringOrDefault("pin", this, R.string.pin));
        secureView.setInputCompleteListener(this);
        originalPin = getIntent().getStringExtra("PIN");
        // Korean gets a fixed prompt. Every other language uses the remote-or-resource lookup.
        if (MKHelper.getLanguage().equals("ko")){
            input_tips.setText("동일한 비밀번호를 한번 더 입력하세요");
        }else {
            input_tips.setText(ViewHelper.getStringOrDefault("login_psw", this, R.string.login_psw));
        }
        secureView.getEditText().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before anything else so the keyboard is requested on the first layout
                // pass only.
                secureView.getEditText().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                KeyboardUtils.showSoftInput(secureView.getEditText());
            }
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_pin_num_2;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }


    @Override
    public void onInputFocusChanged(boolean isFocus) {

    }

    @Override
    public void onInputComplete() {
        // The entry is hashed twice before the compare; for example, typed "1234" is compared as
        // md5(md5("1234")).
        String encodeNum = Md5Utils.md5(Md5Utils.md5(secureView.getEditContent()));
        if (encodeNum.equals(originalPin)){
            MKHelper.setPinNum(originalPin);
            ActivityUtils.finishActivity(PinNum1Activity.class);
        }else {
            // A mismatch saves nothing.
            setResult(RESULT_OK);
        }
        finish();
    }

}

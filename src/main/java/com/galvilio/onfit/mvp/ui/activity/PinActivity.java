/*
 * Settings screen whose single switch shows whether a PIN is stored. Turning it on opens
 * PinNum1Activity in mode 2 to set a PIN; turning it off opens it in mode 3 to remove the PIN. The
 * switch always reflects stored state: onResume re-reads it, so a cancelled flow flips it back.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.galvilio.onfit.widget.SwitchPlus;
import com.jess.arms.di.component.AppComponent;

public class PinActivity extends SuperActivity {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.switchBtn)
    SwitchPlus switchBtn;
    @BindView(R.id.pin_turn)
    AppCompatTextView pin_turn;
    @BindView(R.id.pin_tips)
    AppCompatTextView pin_tips;

    /**
     * A PIN counts as enabled whenever the stored value is non-empty; PinNum1Activity stores "" to
     * disable it.
     */
    private boolean isPinEnabled() {
        return !TextUtils.isEmpty(MKHelper.getPinNum());
    }

    private void refreshSwitchState() {
        switchBtn.setChecked(isPinEnabled());
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_pin;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, MKHelper.getThemeColorRes());
        toolbar.setBackgroundColor(ContextCompat.getColor(this, MKHelper.getThemeColorRes()));
        switchBtn.setActColor(ContextCompat.getColor(this, MKHelper.getThemeColorRes()));
        toolbarTitle.setText(ViewHelper.getStringOrDefault("pin", this, R.string.pin));
        refreshSwitchState();
        switchBtn.setOnCheckedChangeListener((switchView, isChecked) -> {
            // isPressed filters out the programmatic setChecked calls from refreshSwitchState, so
            // only a user's touch starts a flow.
            if (switchView.isPressed()) {
                Intent intent = new Intent(this, PinNum1Activity.class);
                // A screen is started only when the new switch state differs from the stored one,
                // e.g. switching on while a PIN is already stored starts nothing.
                if (isChecked) {
                    if (!isPinEnabled()) {
                        intent.putExtra("type", 2);
                        ActivityUtils.startActivity(intent);
                    }
                } else {
                    if (isPinEnabled()) {
                        intent.putExtra("type", 3);
                        ActivityUtils.startActivity(intent);
                    }
                }
            }
        });
        pin_turn.setText(ViewHelper.getStringOrDefault("open_pin", this, R.string.open_pin));
        pin_tips.setText(ViewHelper.getStringOrDefault("open_pin_tips", this, R.string.open_pin_tips));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.logVerbose(tagName, "onResume()");
        // Re-syncs after returning from PinNum1Activity: if the user backed out, the switch
        // returns to the stored state.
        refreshSwitchState();
    }
}

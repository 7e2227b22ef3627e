/*
 * Lets the user pick a voice language for one device, or the last list item to silence it, and
 * saves only a real change. initData reads the DeviceInfo and the JSON settings from the intent,
 * records the starting language index and tips flag, then builds the list from the stored
 * settings. onItemClick keeps one row chosen and updates soundSetting in place. The confirm click
 * compares against the starting values; on a change it saves locally, pushes to the scale and
 * posts event 553, then returns RESULT_OK.
 */
package com.galvilio.onfit.mvp.ui.activity.device;

import app.scale.ScaleManager;

import app.scale2.ScaleSoundsManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.onfit.app.base.EventMessage;

import app.scale2.DeviceSettingsManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvilio.icdevicemanager.model.data.ICScaleSoundSettingData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.GsonUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.LanguageInfo;
import com.galvilio.onfit.mvp.ui.adapter.SoundsLanguageAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceSoundsSettingActivity extends SuperActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tvSettingTips)
    TextView settingTips;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * 保存配置
     */
    @BindView(R.id.tvGoMeasuring)
    TextView tvGoMeasuring;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * 设备数据
     */
    private DeviceInfo deviceInfo;
    /**
     * 语音配置
     */
    private ICScaleSoundSettingData soundSetting;
    /**
     * Stored in currentLanguageIndex when the last row is chosen, so that choice differs from any
     * parsed language code other than -1.
     */
    private int disabledIndex = -1;
    /**
     * 当前选中语言的索引
     */
    private int currentLanguageIndex;
    /**
     * 初始化时选中语言的索引
     */
    private int originalLanguageIndex;
    /**
     * 初始化时是否显示语音提示
     */
    private boolean originalVoiceTips;
    private SoundsLanguageAdapter languageAdapter;
    private int themeColor;

    private void applyThemeColors() {
        themeColor = MKHelper.getThemeColor();

        settingTips.setTextColor(themeColor);

        //设置状态栏、标题栏的颜色
        toolbar.setBackgroundColor(themeColor); // 标题栏背景色

        StatusBarUtils.setStatusBarColor(this, MKHelper.getThemeColorRes()); // 状态栏背景色

        tvGoMeasuring.setBackground(ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(21)));

        settingTips.setBackgroundColor(ColorUtils.getColor(ViewStyles.toAltColorRes(MKHelper.getThemeColorPref())));
    }

    private void loadLanguageList() {
        ICScaleSoundSettingData settingData = DeviceSettingsManager.getInstance().getSoundSettings(deviceInfo.getMac());
        // With no stored settings for this MAC, the screen closes at once and no list is built.
        if (null == settingData) {
            finish();
            return;
        }
        List<LanguageInfo> languageInfoList = ScaleSoundsManager.getInstance().buildLanguageItems(settingData);

        //如果没有启用语音提示，则强制静音
        if (!originalVoiceTips) {
            // When tips were off at the start, only the last row is marked chosen. For example,
            // with 5 rows, rows 0 to 3 are cleared and row 4 is set.
            for (int i = 0; i < languageInfoList.size(); i++) {
                LanguageInfo language = languageInfoList.get(i);
                language.setChoose(i == languageInfoList.size() - 1);
            }
        }

        languageAdapter = new SoundsLanguageAdapter(languageInfoList);
        languageAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(languageAdapter);
    }

    /**
     * 绑定静态字符
     */
    private void bindTexts() {
        toolbarTitle.setText(ViewHelper.getContextString(this, R.string.settings_list_voice));
        settingTips.setText(ViewHelper.getContextString(this, R.string.device_sound_most_one_tips));
        tvGoMeasuring.setText(ViewHelper.getContextString(this, R.string.device_sound_confirm));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //获取设备信息
        Intent intent = getIntent();
        // The intent must carry a DeviceInfo under "value" and the settings JSON under "value2",
        // as DeviceSoundsGuildConnectActivity sends them.
        deviceInfo = intent.getParcelableExtra("value");

        soundSetting = (ICScaleSoundSettingData) GsonUtil.fromJsonSafe(
                intent.getStringExtra("value2"),
                ICScaleSoundSettingData.class);

        //此处提示条目是否显示
        settingTips.setVisibility(intent.getBooleanExtra("showVoiceTips", false) ?
                View.VISIBLE : View.GONE);

        // Both starting values come from soundSetting's c() and e(); the confirm click compares
        // against them to decide whether to save.
        currentLanguageIndex = originalLanguageIndex = soundSetting.c();
        originalVoiceTips = soundSetting.e();

        //初始化控件
        applyThemeColors();

        bindTexts();

        loadLanguageList();
    }

    @OnClick(R.id.tvGoMeasuring)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGoMeasuring:
                //如果和初始值不一致
                if (originalLanguageIndex != currentLanguageIndex
                        || originalVoiceTips != soundSetting.e()) {
                    // Runs only when the index or e() differs from the start. Settings are stored,
                    // then sent to the scale, and event 553 makes the guide screen stop reacting
                    // to callbacks.
                    DeviceSettingsManager.getInstance().saveSoundData(deviceInfo.getMac(), soundSetting);
                    ScaleManager.getInstance().setScaleSoundSettings(deviceInfo.getMac(), soundSetting);
                    EventBus.getDefault().post(new EventMessage(553, ""));
                }

                // RESULT_OK is returned even when nothing changed, so the guide screen finishes
                // either way.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public int initView(Bundle bundle) {
        return R.layout.device_sounds_setting_activity;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //获取当前选中的索引
        int index = languageAdapter.getSelectedPosition();

        // Tapping the row that is already chosen changes nothing.
        if (position == index) {
            return;
        }
        // A position of -1 means no row is chosen, so there is nothing to uncheck.
        if (index != -1) {
            LanguageInfo info = languageAdapter.getItem(index);
            if (null != info) {
                info.setChoose(false);
                languageAdapter.notifyItemChanged(index);
            }
        }

        LanguageInfo selectItem = languageAdapter.getItem(position);
        if (null != selectItem) {
            selectItem.setChoose(true);
            //如果是最后一个就是静音选项
            if (position == languageAdapter.getData().size() - 1) {
                currentLanguageIndex = disabledIndex;
                soundSetting.g(false);
            } else {
                currentLanguageIndex = Integer.parseInt(selectItem.getCode());

                soundSetting.i(currentLanguageIndex);
                soundSetting.g(true);
            }

            // Only the old and new rows are redrawn, not the whole list.
            languageAdapter.notifyItemChanged(position);
        }
    }
}

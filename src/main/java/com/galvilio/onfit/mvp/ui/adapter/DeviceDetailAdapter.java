/*
 * Binds the rows of a device detail list: plain setting rows (type 1), an image row (type 2) and a
 * sound settings row (type 3), each filled from a SettingItem. The sound row's switches, volume
 * bar and label rows are kept in adapter fields, so the helper methods here act on the views from
 * the latest bind of that row. A switch change or the end of a volume drag edits the shared
 * soundSetting and keeps switches and volume consistent. The result is then saved through
 * DeviceSettingsManager and sent through ScaleManager under the device MAC. Suppress flags let the
 * code set views itself without its own listeners treating that as a user change.
 */
package com.galvilio.onfit.mvp.ui.adapter;

import app.scale.ScaleManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.scale2.DeviceSettingsManager;
import app.scale2.ScaleSoundsManager;

import cn.galvilio.icdevicemanager.model.data.ICScaleSoundSettingData;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.GsonUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.GlideImageLoader;
import com.galvilio.onfit.app.utils.AppLogger;
import app.ui.item.SettingItem;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.ui.activity.device.DeviceSoundsSettingActivity;
import com.galvilio.onfit.widget.ICMSwitchButton;

import java.util.List;

public class DeviceDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Device whose MAC keys the connection check, the saved sound data and the settings sent to
     * the scale; it is also passed to the sound settings screen.
     */
    private DeviceInfo deviceInfo;
    // 主题色变量
    private int themeColor;


    /**
     * View type 1 maps to the normal setting layout, 3 to the sounds layout and 2 to the image
     * layout; every item's type must be one of these for convert's switch. The theme color is read
     * once here, so a later theme change shows only in a new adapter.
     */
    public DeviceDetailAdapter(List<MultiItemEntity> data, DeviceInfo deviceInfo) {
        super(data);
        this.deviceInfo = deviceInfo;
        addItemType(1, R.layout.item_setting_normal);
        addItemType(3, R.layout.item_device_sounds);
        addItemType(2, R.layout.item_setting_img);



        // 初始化主题色
        themeColor = MKHelper.getThemeColor();


    }

    /**
     * 判断设备是否已连接
     * 
     * @return true表示已连接，false表示未连接
     */
    private boolean isDeviceConnected() {
        // Connected means the MAC is in ScaleManager's list of connected MACs at the moment of the
        // call; nothing is cached.
        return ScaleManager.getInstance()
                .getConnectedMacs()
                .contains(deviceInfo.getMac());
    }

    /**
     * 更新控件状态
     */
    private void updateControlsEnabled() {
        // Read once, so the touch listener set below keeps the state from this call; the controls
        // follow a new connection state only when this method runs again, as at each bind of the
        // sound row.
        boolean isConnected = isDeviceConnected();

        // 更新Switch控件状态
        musicSwitch.setEnabled(isConnected);
        broadSwitch.setEnabled(isConnected);

        // 更新范围选择行的状态
        musicRow.setEnabled(!isConnected);
        broadRow.setEnabled(!isConnected);

        // 更新音量滑块的触摸状态
        volumeSeekBar.setOnTouchListener((v, event) -> {
            // Returning true consumes the touch, so while disconnected the bar ignores drags and
            // only shows a toast; when connected, false lets the bar handle the touch normally.
            boolean consumeTouch = !isConnected;
            if (!isConnected) {
                ToastUtils.showShort(
                    ViewHelper.getAppString(R.string.not_connected));
            }
            return consumeTouch;
        });
    }



    /**
     * Raised while the code moves the bar itself; if it is still set when onStopTrackingTouch
     * runs, that call clears it and skips its work once.
     */
    private boolean suppressSeekEvent; // 防止 seekbar 联动触发
    /**
     * Each of these skips one later call of its switch listener: raised right before the code
     * changes that switch, then cleared by the listener it silences.
     */
    private boolean suppressMusicEvent;
    private boolean suppressBroadEvent;
    /**
     * Views of the sound row from its latest bind; they are null until a type 3 row has been
     * bound, so the helper methods here may only run from listeners set in that bind.
     */
    private ICMSwitchButton musicSwitch, broadSwitch;
    private AppCompatSeekBar volumeSeekBar;
    // 范围选择行的引用
    private LinearLayoutCompat musicRow, broadRow;

    /**
     * 保存设置到设备
     */
    private void saveSoundSettings() {
        // With both switches off the bar is moved to 0 and 0 is passed to j as well before saving.
        if (!broadSwitch.isChecked() && !musicSwitch.isChecked()) {
            volumeSeekBar.setProgress(0);
            suppressSeekEvent = true;
            soundSetting.j(0);
        }

        // At least one switch on but the bar at 0 or below: the bar is raised to 50 and 50 passed
        // to j. Example: bar at 0, music switched on, bar and saved data both become 50.
        if (broadSwitch.isChecked() || musicSwitch.isChecked()) {
            if (volumeSeekBar.getProgress() <= 0) {
                suppressSeekEvent = true;
                volumeSeekBar.setProgress(50);
                soundSetting.j(50);
            }
        }

        // Saved locally, then sent to the scale, on every switch change, even when neither branch
        // above ran.
        DeviceSettingsManager.getInstance().saveSoundData(deviceInfo.getMac(), soundSetting);
        ScaleManager.getInstance().setScaleSoundSettings(deviceInfo.getMac(), soundSetting);
        // Cleared here so a flag raised above does not stay set after the save returns.
        suppressSeekEvent = false;
    }

    /**
     * Called when the user lets go of the volume bar. A bar above 0 with both switches off turns
     * both on, a bar at 0 turns both off. The suppress flags stop the switch listeners from saving
     * again, so this method saves and sends once itself.
     */
    private void syncSwitchesWithVolume() {
        AppLogger.logVerbose("onVolumeStateChange", "onVolumeStateChange");
        boolean isVolumeOn = volumeSeekBar.getProgress() > 0;
        if (isVolumeOn) {
            // Only when both are off are both turned on, with true passed to h and g; if either
            // switch is already on, neither is touched. Example: bar dragged from 0 to 30 with
            // both off gives both on.
            if (!musicSwitch.isChecked() && !broadSwitch.isChecked()) {
                suppressMusicEvent = true;
                suppressBroadEvent = true;
                musicSwitch.setChecked(true);
                broadSwitch.setChecked(true);
                soundSetting.h(true);
                soundSetting.g(true);
            }
        } else {
            // A flag is raised only for a switch that is on, the one whose state setChecked(false)
            // changes; a flag left set would swallow the next real change of that switch.
            suppressMusicEvent = musicSwitch.isChecked();
            suppressBroadEvent = broadSwitch.isChecked();
            musicSwitch.setChecked(false);
            broadSwitch.setChecked(false);
            soundSetting.h(false);
            soundSetting.g(false);
        }
        DeviceSettingsManager.getInstance().saveSoundData(deviceInfo.getMac(), soundSetting);
        ScaleManager.getInstance().setScaleSoundSettings(deviceInfo.getMac(), soundSetting);
    }

    /**
     * Sound data of the bound sound row, taken from the item's obj; the switch and bar listeners
     * change this object and save it.
     */
    private ICScaleSoundSettingData soundSetting;

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Every item is cast to SettingItem whatever its view type, so the list may only hold
        // SettingItem instances.
        SettingItem settingItem = (SettingItem) item;
        switch (helper.getItemViewType()) {

            case 1:
                helper.setText(R.id.tvTitle, settingItem.getStrName())
                        .setGone(R.id.ivRed, settingItem.isHasDot())
                        .setGone(R.id.ivNext, settingItem.isEnableNext())
                        .setGone(R.id.smooth_switch, settingItem.isHasSwBtn())
                        .setText(R.id.value, settingItem.getValue());
                // A right image resource of 0 means none, and ivEdit is then left as the layout or
                // a recycled row had it.
                if (settingItem.getRightImgResource() != 0) {
                    helper.setGone(R.id.ivEdit, true);
                    helper.setImageResource(R.id.ivEdit, settingItem.getRightImgResource());
                }
                // Clicks on the whole row go to the adapter's child click listener under rlRoot's
                // id.
                helper.addOnClickListener(R.id.rlRoot);
                break;
            case 2:
                AppCompatImageView ivRight = helper.getView(R.id.iv_right);
                // An item with a URL has its image loaded and tinted with the theme color; without
                // one the local icon gets the same tint.
                if (!TextUtils.isEmpty(settingItem.getUrl())) {
                    Context context = helper.itemView.getContext();
                    GlideImageLoader.loadBitmapWithTint(context, settingItem.getUrl(), ivRight, themeColor);
                } else {

                    ivRight.setColorFilter(themeColor);
                    ivRight.setImageResource(settingItem.getIconResource());
                }
                //设备APP扩展可控
                if (DeviceSettingsManager.getInstance().isExtendedDevice(deviceInfo)) {
                    AppCompatTextView textView = helper.getView(R.id.bleConnect);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(ViewHelper.getAppString(R.string.appControl));
                    helper.addOnClickListener(R.id.bleConnect);
                    textView.setBackgroundDrawable(ViewStyles.createSolidRounded(themeColor,
                            SizeUtils.dp2px(15)));
                }

                break;
            case 3:
                AppCompatImageView ivVoice = helper.getView(R.id.iv_voice);
                AppCompatImageView ivVolume = helper.getView(R.id.iv_volume);
                // These fields are overwritten at each bind of this row, so they refer to the most
                // recently bound sound row.
                volumeSeekBar = helper.getView(R.id.volume_sb);
                musicSwitch = helper.getView(R.id.swb_music);
                broadSwitch = helper.getView(R.id.swb_sounds_broad);


                TextView volume = helper.getView(R.id.volume);


                // Both switches start checked without firing listeners; the states from
                // soundSetting are applied further down, after the null check.
                musicSwitch.setCheckedImmediatelyNoEvent(true);
                broadSwitch.setCheckedImmediatelyNoEvent(true);




                ivVoice.setColorFilter(themeColor);
                ivVolume.setColorFilter(themeColor);
                soundSetting = (ICScaleSoundSettingData) settingItem.getObj();
                // With no sound data the row keeps the checked defaults and this bind attaches no
                // listeners.
                if (soundSetting == null) {
                    return;
                }
                helper.setText(R.id.unit,
                        ScaleSoundsManager.getInstance().getLanguageName(soundSetting));
                // A pending suppress flag is used up and the change ignored; otherwise the new
                // state goes to h (g for the broadcast switch below) and the whole setting is
                // saved and sent.
                musicSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (suppressMusicEvent) {
                        suppressMusicEvent = false;
                        return;
                    }
                    AppLogger.logVerbose("onSoundsSwitchButtonChange", "swbMusic");
                    soundSetting.h(isChecked);
                    saveSoundSettings();
                });
                broadSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (suppressBroadEvent) {
                        suppressBroadEvent = false;
                        return;
                    }

                    AppLogger.logVerbose("onSoundsSwitchButtonChange", "swbSoundsBroad");

                    soundSetting.g(isChecked);
                    saveSoundSettings();
                });

                volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        // Runs for every progress change, including ones set by code, so the label
                        // always follows the bar; the data itself is written only on release.
                        volume.setText(ScaleSoundsManager.getInstance().getVolumeLevelName(progress));
                    }



                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // 程序设定 progress，不触发联动

                        if (suppressSeekEvent) {
                            suppressSeekEvent = false;
                            return;
                        }
                        // Only the value at release is stored, so one drag sends one update
                        // instead of one per step.
                        int progress = seekBar.getProgress();

                        soundSetting.j(progress);

                        syncSwitchesWithVolume();
                    }

                });

                // Tapping the volume row opens the sound settings screen only while connected,
                // passing the device as "value" and the sound data as JSON under "value2".
                helper.getView(R.id.volume_ll).setOnClickListener(v -> {
                    // 检查蓝牙连接状态
                    if (!isDeviceConnected()) {
                        ToastUtils.showShort(
                            ViewHelper.getAppString(R.string.not_connected));
                        return;
                    }
                    Intent intent = new Intent(helper.itemView.getContext(),
                            DeviceSoundsSettingActivity.class);
                    intent.putExtra("value", deviceInfo);
                    intent.putExtra("value2", GsonUtil.toJson2(soundSetting));

                    ActivityUtils.startActivity(intent);
                });

                ViewStyles.setSwitchColors(themeColor, helper.itemView.getContext(), musicSwitch,
                        broadSwitch);
                // The bar is set first, and the two checks below may override it: both switches
                // off shows 0 with the mute label, any switch on with d() at 0 or below shows 50
                // with the volume label. Example: d() is 0 and music is on, so the bar shows 50.
                volumeSeekBar.setProgress(soundSetting.d());
                musicSwitch.setCheckedImmediatelyNoEvent(soundSetting.d);
                broadSwitch.setCheckedImmediatelyNoEvent(soundSetting.c);

                if (!musicSwitch.isChecked() && !broadSwitch.isChecked()) {
                    volumeSeekBar.setProgress(0);
                    volume.setText(ViewHelper.getAppString(R.string.mute));
                }
                if (musicSwitch.isChecked() || broadSwitch.isChecked()) {
                    if (soundSetting.d() <= 0) {
                        volumeSeekBar.setProgress(50);
                        volume.setText(ViewHelper.getAppString(R.string.volume));
                    }
                }
                // 设置滚动块边框颜色
                Drawable thumb = volumeSeekBar.getThumb();
                // Only a GradientDrawable thumb gets the 2 dp theme-colored border; other thumb
                // types are left unchanged.
                if (thumb instanceof GradientDrawable) {
                    GradientDrawable gradientThumb = (GradientDrawable) thumb;
                    gradientThumb.setStroke(SizeUtils.dp2px(2), themeColor);
                }
                Drawable progressDrawable = volumeSeekBar.getProgressDrawable();
                if (progressDrawable instanceof LayerDrawable) {
                    LayerDrawable layerDrawable = (LayerDrawable) progressDrawable;
                    // The progress drawable must have a layer at index 1; only when that layer is
                    // a ClipDrawable is it tinted, and SRC_IN keeps its shape while replacing its
                    // color with the theme color.
                    Drawable progressLayer = layerDrawable.getDrawable(1); // 进度层
                    if (progressLayer instanceof ClipDrawable) {
                        ClipDrawable clipDrawable = (ClipDrawable) progressLayer;
                        clipDrawable.setColorFilter(
                                new PorterDuffColorFilter(themeColor, PorterDuff.Mode.SRC_IN));
                    }
                }


                musicRow = helper.getView(R.id.music_label);
                broadRow = helper.getView(R.id.sounds_broad_label);

                // 设置范围选择行的点击事件
                musicRow.setOnClickListener(v -> {
                    // The label rows are enabled only while disconnected (see
                    // updateControlsEnabled), and a disabled view runs no click listener, so this
                    // toast shows only then.
                    ToastUtils.showShort(
                        ViewHelper.getAppString(R.string.not_connected));
                });

                broadRow.setOnClickListener(v -> {
                    ToastUtils.showShort(
                        ViewHelper.getAppString(R.string.not_connected));
                });

                // 设置初始状态
                updateControlsEnabled();

            default:
                break;
        }
    }

}

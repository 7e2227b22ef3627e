/*
 * Shows the unit settings screen, where the user picks a length unit (cm or inch) and a weight
 * unit (kg, lb or st:lb) and each change is saved. setupData resolves the theme colour. initData
 * reads the stored indices from MKHelper and marks the matching option in that colour.
 * onViewClicked keeps one option selected per group and updates weightUnitIndex or
 * lengthUnitIndex. On a weight change it pushes the new code to the bound scales through
 * pushUnitToDevices, then writes both indices to MKHelper, AccountHelper and the presenter. The
 * HomeView callbacks and the base view hooks have empty bodies.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.scale.ScaleManager;

import mvp.contract.HomeView;

import app.injection.UserComponent;

import app.di.UserModule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.List;
import java.util.Objects;

public class UnitSettingFragment extends SurperFragment<UserPresenter> implements HomeView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.unit_cm)
    AppCompatTextView unitCm;
    @BindView(R.id.iv_unit_cm)
    AppCompatImageView ivUnitCm;
    @BindView(R.id.unit_inch)
    AppCompatTextView unitInch;
    @BindView(R.id.iv_unit_inch)
    AppCompatImageView ivUnitInch;
    @BindView(R.id.unit_kg)
    AppCompatTextView unitKg;
    @BindView(R.id.iv_unit_kg)
    AppCompatImageView ivUnitKg;
    @BindView(R.id.unit_lb)
    AppCompatTextView unitLb;
    @BindView(R.id.iv_unit_lb)
    AppCompatImageView ivUnitLb;
    @BindView(R.id.unit_st)
    AppCompatTextView unitSt;
    @BindView(R.id.iv_unit_st)
    AppCompatImageView ivUnitSt;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.weight_unit)
    AppCompatTextView weightUnit;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.rl4)
    RelativeLayout rl4;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.rl5)
    RelativeLayout rl5;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.height_unit)
    AppCompatTextView heightUnit;

    /**
     * Weight unit code used throughout this class: 0 is kg, 2 is lb and 3 is st:lb. initData shows
     * any other stored value as kg but keeps the raw value in this field.
     */
    private int weightUnitIndex; //体重单位
    /**
     * Length unit code: 1 means inch and any other value is shown as cm. Clicks only ever set 0 or
     * 1.
     */
    private int lengthUnitIndex; //身高单位
    private long userId;
    /**
     * Theme colour for the toolbar, the check icons and the selected option's text. It is 0 until
     * setupData assigns it, and initData and the click handler reuse whatever value is left here.
     */
    private int themeColor;
    /**
     * Passed unchanged as the third argument of setUnit. Nothing in this class assigns it, so it
     * stays 0.
     */
    private int extraMode;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads from it.
     */
    public static UnitSettingFragment newInstance() {
        Bundle args = new Bundle();
        UnitSettingFragment fragment = new UnitSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Sends the current weightUnitIndex to each scale bound to the logged-in user. A binding with
     * a non-empty MAC is addressed by that MAC. Otherwise the device record for its device id is
     * looked up and used, through its BLE MAC, only when its serial number is exactly 12
     * characters long. Bindings that fail both tests, or a null list, send nothing. Only the
     * weight branches of onViewClicked call this, so length changes never reach the scales.
     */
    private void pushUnitToDevices(){
        List<BindInfo> bindInfos = GreenDaoManager.listBindInfos(MKHelper.getUid());
        if(bindInfos!=null){
            for(BindInfo bindInfo:bindInfos){
                String bleMac = bindInfo.getMac();

                if(!StringUtils.isEmpty(bleMac)){
                    ScaleManager.getInstance().setWeightUnit(bleMac,weightUnitIndex);
                }else{ //绑定信息无mac时，使用设备的蓝牙mac
                    DeviceInfo deviceInfo = GreenDaoManager.getDeviceInfoByDeviceId(bindInfo.getDevice_id());
                    if(deviceInfo!=null&&(deviceInfo.getSn()!=null&&deviceInfo.getSn().length()==12)){
                        ScaleManager.getInstance().setWeightUnit(deviceInfo.getMac_ble(),weightUnitIndex);
                    }

                }


            }

        }

    }

    /**
     * The HomeView result and loading callbacks do nothing on this screen.
     */
    @Override
    public void showRankResult(LoginInfo result, int flag) {

    }

    @Override
    public void showHomeResult(MeasurementListsResponse result, int flag) {

    }

    @Override
    public void showCalories(SerCalResp result) {

    }

    @Override
    public void showWeightDetail(WeightInfo result, int flag) {

    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void showSummaryResult(AppSetResponse appSetResponse, int flag) {

    }
    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated layout is returned for the fragment to attach
        // itself.
        return inflater.inflate(R.layout.layout_record_unit_setting_main, container, false);
    }

    @Override
    protected void setupData() {
        Context context = getContext();
        // Throws NullPointerException if the fragment has no context, before any resource lookup.
        Objects.requireNonNull(context);
        // Resolves the theme colour resource into a colour value that every later tint and text
        // colour in this class reuses.
        themeColor = context.getResources().getColor(MKHelper.getThemeColorRes());
        toolbar.setBackgroundColor(themeColor);
        ivUnitCm.setColorFilter(themeColor);
        ivUnitInch.setColorFilter(themeColor);
        ivUnitLb.setColorFilter(themeColor);
        ivUnitKg.setColorFilter(themeColor);
        ivUnitSt.setColorFilter(themeColor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        Log.i(tagName,"initData");
        // Read once, so onViewClicked saves the account units for the user who was logged in when
        // the screen opened. pushUnitToDevices reads the uid afresh on each call.
        userId = MKHelper.getUid();
        toolbarTitle.setText(ViewHelper.getStringOrDefault("setting_unit", getContext(), R.string.setting_unit));
        heightUnit.setText(ViewHelper.getStringOrDefault("height_unit", getContext(), R.string.height_unit));
        weightUnit.setText(ViewHelper.getStringOrDefault("weight_unit", getContext(), R.string.weight_unit));

        // Only the selected option of each group is styled here; the other options keep whatever
        // state the layout gives them until a click sets them to text_grey.
        lengthUnitIndex = MKHelper.getHeightUnit();
        weightUnitIndex = MKHelper.getWeightUnit();


        // Example: a stored height unit of 1 selects inch, while 0, 2 or any other value selects
        // cm.
        if (lengthUnitIndex == 1) {
            unitInch.setSelected(true);
            unitInch.setTextColor(themeColor);
            ivUnitInch.setVisibility(View.VISIBLE);
        } else { //cm
            unitCm.setTextColor(themeColor);
            unitCm.setSelected(true);
            ivUnitCm.setVisibility(View.VISIBLE);
        }

        // Example: 3 selects st:lb and 2 selects lb; 0, 1 or any unknown code falls through to kg.
        switch (weightUnitIndex) {

            case 2://lb

                unitLb.setSelected(true);
                unitLb.setTextColor(themeColor);

                ivUnitLb.setVisibility(View.VISIBLE);
                break;
            case 3: //st:lb

                unitSt.setSelected(true);
                unitSt.setTextColor(themeColor);
                ivUnitSt.setVisibility(View.VISIBLE);
                break;
            case 0://kg
            default://默认kg
                unitKg.setSelected(true);
                unitKg.setTextColor(themeColor);
                ivUnitKg.setVisibility(View.VISIBLE);
                break;



        }
    }



    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the user component with this fragment as the HomeView given to UserModule, and
        // injects into this fragment.
        UserComponent
                        .builder()
                        .appComponent(appComponent)
                        .userModule(new UserModule(this))
                        .build()
                        .injectUnitSetting(this);
    }

    /**
     * The loading, message, navigation and data hooks do nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(@Nullable Object data) {

    }


    /**
     * Handles the back button and every unit label and check icon. Back pops the fragment and
     * saves nothing. A tap on an option that is already selected also returns before saving.
     * Check-icon ids have no case of their own, so they reach default, and the current indices are
     * saved again unchanged. Any other option swaps the group's selection, icons and colours,
     * updates the index, and then runs the shared save at the end.
     */
    @OnClick({R.id.unit_cm, R.id.iv_unit_cm, R.id.unit_inch, R.id.iv_unit_inch, R.id.unit_kg, R.id.iv_unit_kg, R.id.unit_lb, R.id.iv_unit_lb, R.id.unit_st, R.id.iv_unit_st,R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                pop();
                return;
            case R.id.unit_cm:

                // Returning here skips the save below, so repeated taps on the active unit write
                // nothing.
                if(unitCm.isSelected()){
                    return;
                }

                unitCm.setSelected(true);
                unitInch.setSelected(false);

                ivUnitCm.setVisibility(View.VISIBLE);
                ivUnitInch.setVisibility(View.GONE);

                // Only the index changes for length; unlike weight, it is not pushed to the
                // scales.
                lengthUnitIndex = 0;
                unitCm.setTextColor(themeColor);
                unitInch.setTextColor(getResources().getColor(R.color.text_grey));


                break;
            case R.id.unit_inch:
                if(unitInch.isSelected()){
                    return;
                }

                unitInch.setSelected(true);
                unitCm.setSelected(false);

                ivUnitInch.setVisibility(View.VISIBLE);
                ivUnitCm.setVisibility(View.GONE);

                lengthUnitIndex = 1;
                unitInch.setTextColor(themeColor);
                unitCm.setTextColor(getResources().getColor(R.color.text_grey));


                break;
            case R.id.unit_kg:
                if(unitKg.isSelected()){
                    return;
                }
                unitKg.setSelected(true);
                unitLb.setSelected(false);
                unitSt.setSelected(false);

                ivUnitKg.setVisibility(View.VISIBLE);
                ivUnitLb.setVisibility(View.GONE);
                ivUnitSt.setVisibility(View.GONE);

                weightUnitIndex = 0;

                unitKg.setTextColor(themeColor); //字体多选切换颜色
                unitLb.setTextColor(getResources().getColor(R.color.text_grey));
                unitSt.setTextColor(getResources().getColor(R.color.text_grey));

                // This runs after weightUnitIndex is set, because pushUnitToDevices reads the
                // field. That way the scales receive the new code 0, not the previous one.
                pushUnitToDevices();
                MKHelper.setWeightUnitStr(" kg");
                break;
            case R.id.unit_lb:
                if(unitLb.isSelected()){
                    return;
                }
                unitLb.setSelected(true);
                unitKg.setSelected(false);
                unitSt.setSelected(false);

                ivUnitLb.setVisibility(View.VISIBLE);
                ivUnitKg.setVisibility(View.GONE);
                ivUnitSt.setVisibility(View.GONE);


                weightUnitIndex = 2;
                unitLb.setTextColor(themeColor);
                unitKg.setTextColor(getResources().getColor(R.color.text_grey));
                unitSt.setTextColor(getResources().getColor(R.color.text_grey));

                pushUnitToDevices();

                MKHelper.setWeightUnitStr(" lb");
                break;
            case R.id.unit_st:
                if(unitSt.isSelected()){
                    return;
                }
                unitSt.setSelected(true);
                unitLb.setSelected(false);
                unitKg.setSelected(false);

                unitSt.setTextColor(themeColor);
                unitKg.setTextColor(getResources().getColor(R.color.text_grey));
                unitLb.setTextColor(getResources().getColor(R.color.text_grey));

                ivUnitSt.setVisibility(View.VISIBLE);
                ivUnitLb.setVisibility(View.GONE);
                ivUnitKg.setVisibility(View.GONE);

                // The index must be set before the push so the scales receive 3 for st:lb.
                weightUnitIndex = 3;
                pushUnitToDevices();

                MKHelper.setWeightUnitStr(" st:lb");
                break;
            default:
                break;

        }
        // Every path except back and an already-selected tap reaches this point. Both indices are
        // stored locally, saved on the account record for userId and sent through the presenter
        // together, so a length change also resends the unchanged weight code, and the reverse.
        MKHelper.setWeightUnit(weightUnitIndex);
        AccountHelper.updateUnits(userId, lengthUnitIndex, weightUnitIndex);

        mPresenter.setUnit(weightUnitIndex,lengthUnitIndex,extraMode);
    }


}

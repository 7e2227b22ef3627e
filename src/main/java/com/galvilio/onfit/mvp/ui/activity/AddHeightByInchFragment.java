/*
 * Lets the user pick a height on two wheels, feet 1 to 8 and inches 0 to 11, and saves it as a
 * height record in centimetres. initData fills both wheels and positions them from the stored user
 * height. Arrow buttons move a wheel three entries at a time, and the confirm button builds a
 * HeightInfo, updates the user's height and hands the record to the presenter for upload.
 * showRankResult later reads that same heightInfo field: on response type 3 it stores the record
 * locally and sends the user update, and on any other type it closes the host activity.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.metrics.MeltaToUtil;

import mvp.contract.HomeView;

import app.injection.UserComponent;

import app.di.UserModule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.Md5Utils;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.blankj.utilcode.util.SizeUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.contrarywind.adapter.WheelAdapter;

public class AddHeightByInchFragment extends SurperFragment<UserPresenter> implements HomeView {
    @BindView(R.id.right_wheel_view)
    WheelView rightWheel;
    @BindView(R.id.left_wheel_view)
    WheelView leftWheel;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.add_btn)
    AppCompatButton addBtn;
    /**
     * Read from the user's theme in initData; both wheel setup methods use it for the centre text,
     * so it must be assigned before they run.
     */
    private int themeColor;
    /**
     * Loaded in initData; its height seeds the wheels, and it is changed on confirm before the
     * upload and passed to the presenter on response type 3.
     */
    private User user;

    /**
     * Strings "1" to "8", so wheel index i stands for i+1 feet; onViewClicked casts entries back
     * to String and parses them.
     */
    private List feetValues;
    /**
     * Strings "0" to "11", so an inch wheel index equals the inch count itself.
     */
    private List inchValues;
    /**
     * Record built by the last confirm click and kept so showRankResult can save it when the
     * response arrives; it stays null until confirm is tapped.
     */
    private HeightInfo heightInfo;



    /**
     * The adapter reads feetValues directly, so the wheel shows exactly that list in order and its
     * indices match the list's.
     */
    private void initFeetWheel(){
        feetValues = new ArrayList();
        for(int i =1;i<9;i++){
            feetValues.add(String.valueOf(i));
        }

        leftWheel.setTextSize(20);
        leftWheel.setDividerType(WheelView.DividerType.WRAP);
        leftWheel.setLabel("feet");
        leftWheel.setTextColorCenter(themeColor);
        leftWheel.setDividerColor(Color.WHITE);
        leftWheel.setLineSpacingMultiplier(2.8f);

        leftWheel.setAdapter(new WheelAdapter() {
            @Override
            public Object getItem(int index) {
                return feetValues.get(index);
            }

            @Override
            public int getItemsCount() {
                return feetValues.size();
            }

        });
    }

    /**
     * Styled like the feet wheel, but the list starts at 0, so index and inch value coincide.
     */
    private void initInchWheel(){
        inchValues = new ArrayList();
        for(int i =0;i<12;i++){
            inchValues.add(String.valueOf(i));
        }
        rightWheel.setTextSize(20);
        rightWheel.setDividerType(WheelView.DividerType.WRAP);
        rightWheel.setLabel("inch");
        rightWheel.setTextColorCenter(themeColor);
        rightWheel.setDividerColor(Color.WHITE);
        rightWheel.setLineSpacingMultiplier(2.8f);

        rightWheel.setAdapter(new WheelAdapter() {
            @Override
            public Object getItem(int index) {
                return inchValues.get(index);
            }

            @Override
            public int getItemsCount() {
                return inchValues.size();
            }

        });
    }

    /**
     * The view callbacks below that have empty bodies are not used by this screen; results reach
     * it only through showRankResult.
     */
    @Override
    public void showHomeResult(MeasurementListsResponse result, int type) {

    }

    @Override
    public void showSummaryResult(AppSetResponse summaryResponse, int responseType) {

    }

    @Override
    public void showCalories(SerCalResp resp) {

    }

    @Override
    public void showWeightDetail(WeightInfo response,int type) {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The title and button texts are set again each time the fragment becomes visible, not
        // only once in initData.
        toolbarTitle.setText(ViewHelper.getStringOrDefault("manual_recording",getContext(), R.string.manual_recording));

        addBtn.setText(ViewHelper.getStringOrDefault("confirm",getContext(),R.string.confirm));
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: themeColor must exist before the wheels are styled, and the wheels need
        // their adapters before setCurrentItem is called.
        user = MKHelper.getUser();
        themeColor = getResources().getColor(MKHelper.getThemeColorRes());
        addBtn.setBackgroundDrawable(ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(25)));
        toolbar.setBackgroundColor(themeColor);
        toolbarTitle.setText(ViewHelper.getStringOrDefault("manual_recording",getContext(), R.string.manual_recording));
        addBtn.setText(ViewHelper.getStringOrDefault("confirm",getContext(),R.string.confirm));
        initFeetWheel();
        initInchWheel();
        int curHeight = user.getHeight();
        int inches = MeltaToUtil.cmToInchRemainder(curHeight);
        int feet = MeltaToUtil.cmToFeet(curHeight);
        // Feet n sits at index n-1, so 5 feet gives index 4; feet 0 would give abs(-1) = 1, which
        // the check below turns into 0, the lowest entry.
        int feetIndex = Math.abs(feet-1);
        if(feet==0){
            feetIndex = 0;
        }

        leftWheel.setCurrentItem(feetIndex);
        // Because the inch list starts at 0, the remainder is the index unchanged; 7 inches
        // selects "7".
        rightWheel.setCurrentItem(inches);
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_height_inch,container,false);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading2(){

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void onDestroyView() {
        MoveViewJob.getInstance(null,0f,0f,null,null);
        super.onDestroyView();
    }


    @OnClick({R.id.left_down_btn,R.id.back,R.id.left_up_btn,R.id.right_down_btn,R.id.right_up_btn,R.id.add_btn})
    public void onViewClicked(View view) {
        // Both indices are read up front because the arrow cases step from them.
        int inchIndex = rightWheel.getCurrentItem();
        int feetIndex = leftWheel.getCurrentItem();
        switch (view.getId()) {
            case R.id.back:
                // Back closes the whole host activity rather than popping this fragment;
                // getActivity can return null once the fragment is detached, hence the check.
                MainBottomMenuActivity activity = (MainBottomMenuActivity)getActivity();
                if(activity != null){
                    activity.finish();
                }

                break;
            case R.id.add_btn:
                feetIndex = leftWheel.getCurrentItem();
                inchIndex = rightWheel.getCurrentItem();
                // fall back to default positions when nothing is selected
                if(feetIndex == -1){
                    feetIndex = 5;
                }
                if(inchIndex == -1){
                    inchIndex = 4;
                }
                // With the fallbacks, feet index 5 reads "6" and inch index 4 reads "4"; the
                // strings are parsed back to ints for the centimetre conversion.
                String feetText = (String) feetValues.get(feetIndex);
                String inchText = (String) inchValues.get(inchIndex);
                int cm = MeltaToUtil.feetInchesToCm(Integer.parseInt(feetText),Integer.parseInt(inchText));

                heightInfo = new HeightInfo();
                heightInfo.setUid(user.getUid());
                heightInfo.setSuid(user.getSuid());

                heightInfo.setDevice_id("123");
                // Only the centimetre value is meaningful here: height_inch is set to 0, and
                // height holds the centimetres times 100, so 175 cm becomes 17500.
                heightInfo.setHeight_cm(cm);
                heightInfo.setHeight_inch(0f);
                heightInfo.setHeight(cm*100L);
                // Measured time is in whole seconds since the epoch, not milliseconds.
                heightInfo.setMeasured_time(System.currentTimeMillis()/1000);
                DateUtils.fillHeightDates(heightInfo);

                // Each record gets a new id, the MD5 of a random UUID string.
                heightInfo.setData_id(Md5Utils.md5(UUID.randomUUID().toString()));

                // The user's height is changed in memory and through AccountHelper before the
                // upload starts.
                user.setHeight((int)heightInfo.getHeight_cm());
                AccountHelper.updateHeight(user.getUid(),user.getSuid(),user.getHeight());
                mPresenter.uploadHeightData(heightInfo);
                break;
            case R.id.right_up_btn:
                // Up moves three entries and wraps to the first one past the end: inch index 10
                // becomes 13, which is at least 12, so it resets to 0.
                inchIndex = inchIndex+3;
                if(inchIndex >= inchValues.size()){
                    inchIndex = 0;
                }
                rightWheel.setCurrentItem(inchIndex);
                break;
            case R.id.right_down_btn:
                // Down moves three entries back and stops at 0 instead of wrapping: index 2
                // becomes -1 and is clamped to 0.
                inchIndex = inchIndex-3;
                if(inchIndex<0){
                    inchIndex = 0;
                }
                rightWheel.setCurrentItem(inchIndex);
                break;
            case R.id.left_up_btn:
                // The feet wheel follows the same rules with eight entries: index 6 plus 3 is 9,
                // past the end, so it goes to 0, which is 1 foot.
                feetIndex = feetIndex+3;
                if(feetIndex >= feetValues.size()){
                    feetIndex = 0;
                }
                leftWheel.setCurrentItem(feetIndex);
                break;
            case R.id.left_down_btn:
                feetIndex = feetIndex-3;
                if(feetIndex<0){
                    feetIndex = 0;
                }
                leftWheel.setCurrentItem(feetIndex);
                break;

        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // The injection fills mPresenter, which the confirm and response paths call, with this
        // fragment passed to UserModule as the view.
        UserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .injectAddHeightByInch(this);
    }

    @Override
    public void showRankResult(LoginInfo result, int responseType) {
        // Type 3 writes the record kept from the last confirm click to the local database and
        // sends the changed user to the presenter; any other type finishes the host activity.
        if(responseType ==3){
            GreenDaoManager.saveHeightInfo(heightInfo);
            mPresenter.modifySubUser(user);
        }else {
            MainBottomMenuActivity activity = (MainBottomMenuActivity)getActivity();
            if(activity != null){
                activity.finish();
            }
        }

    }
}

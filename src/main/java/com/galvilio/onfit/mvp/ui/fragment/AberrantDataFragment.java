/*
 * Lists the weight records stored for the current uid so that one record can be assigned to a
 * member or several can be deleted. initData loads the local rows, builds the list and the member
 * bottom sheet, then asks the presenter for data, and showHomeResult merges the server's records
 * into the local database. Tapping a row's claim button stores uploadPosition and selectedWeight
 * and opens the sheet. Picking a member either sends impedances to the server, whose result
 * arrives in showCalories, or calculates locally with the device algorithm manager; both paths
 * save and send an update, and showWeightDetail moves the linked records over and drops the row.
 * The header buttons form a state machine driven by their label text.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import app.metrics.MeltaToUtil;
import app.metrics.BodyStatus;
import app.metrics.DataMapper;
import app.metrics.WeightDataUtils;

import app.di.UserModule;

import init.AppInitializer;

import app.injection.UserComponent;

import app.scale.ScaleManager;

import com.galvilio.onfit.mvp.ui.callback.ItemClickListener;

import logging.timber.LogRoot;

import mvp.contract.HomeView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvilio.icdevicemanager.ICBodyFatAlgorithmsManager;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.Balance;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.GravityIno;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.SerElcData;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.galvilio.onfit.mvp.ui.activity.AddUserFragment;
import com.galvilio.onfit.mvp.ui.activity.SecondActivity;
import com.galvilio.onfit.mvp.ui.activity.setting.threepart.HealthConnectManager;
import com.galvilio.onfit.mvp.ui.adapter.AberrantAdapter;
import com.galvilio.onfit.mvp.ui.adapter.AberrantDataUserAdapter;
import com.galvilio.onfit.widget.RcyLine;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AberrantDataFragment extends SurperFragment<UserPresenter> implements HomeView,
        BaseQuickAdapter.OnItemChildClickListener, ItemClickListener,
        BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Row index of the record being claimed, set in onItemChildClick. -1 means no claim is
     * pending: showWeightDetail then only shows its toast, and it resets this to -1 after removing
     * the row.
     */
    private int uploadPosition=-1;
    private BottomSheetDialog userDialog;
    private AberrantAdapter weightAdapter;
    private AberrantDataUserAdapter userAdapter;
    private int themeColor;
    /**
     * Rows sent for deletion. showRankResult removes exactly these from the adapter, so this must
     * hold the latest delete batch until that callback runs.
     */
    private List<WeightInfo> selectedItems;
    private List<ElectrodeInfo> electrodeInfos;
    private List<WeightInfo> weightList;
    private List<Balance> balances;
    /**
     * The record being claimed. The member-pick handler, showCalories and showWeightDetail all
     * read and modify this same object in place.
     */
    private WeightInfo selectedWeight;
    private ICBodyFatAlgorithmsManager algorithmsManager;
    private AccountInfo accountInfo;
    /**
     * Electrode row for the current local claim. It is reset to null at the start of each member
     * pick so a previous claim's row is never written again.
     */
    ElectrodeInfo electrodeInfo=null;
    private RecyclerView userRecycler;
    private AppCompatImageView sheetClose;
    /**
     * Record passed through newInstance. showHomeResult keeps it in the list even when the
     * database query does not return it.
     */
    private WeightInfo initialWeight;

    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.left_tv)
    AppCompatTextView leftTv;
    @BindView(R.id.right_tv)
    AppCompatTextView rightTv;
    @BindView(R.id.back)
    AppCompatImageView back;
    @BindView(R.id.ll)
    LinearLayoutCompat ll;
    @BindView(R.id.rcy)
    RecyclerView rcy;

    /**
     * Passes this fragment as the adapter's ItemClickListener, whose onItemClick(View, int)
     * recomputes the right button, and routes child clicks such as the claim button to
     * onItemChildClick. The divider is 0.5 dp high.
     */
    private void setupRecycler() {
        weightAdapter = new AberrantAdapter(weightList,MKHelper.getWeightUnit(),this);
        rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        RcyLine line = new RcyLine(getActivity(), 0, SizeUtils.dp2px(0.5f), Color.parseColor("#f4f4f4"));
        rcy.addItemDecoration(line);
        rcy.setAdapter(weightAdapter);
        weightAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Builds the member bottom sheet once: a horizontal list of the users stored for
     * MKHelper.getUid(), with the active user moved to the front. Picking a member goes to
     * onItemClick(BaseQuickAdapter, View, int) and the close button goes to onClick.
     */
    private void setupUserDialog(){

        userDialog = new BottomSheetDialog(getContext());
        View sheetView = LayoutInflater.from(getContext()).inflate(R.layout.item_user_bottomsheet, null);
        AppCompatTextView sheetTitle=sheetView.findViewById(R.id.title);
        sheetTitle.setText(ViewHelper.getStringOrDefault("claim_members_key",getContext(),R.string.claim_members_key));
        userRecycler = (RecyclerView) sheetView.findViewById(R.id.user_recycler);
        sheetClose=sheetView.findViewById(R.id.close);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        userRecycler.setLayoutManager(manager);

        List users =  GreenDaoManager.listUsers(MKHelper.getUid());
        // The raw list is copied into a LinkedList before reordering, so moveUserToFront changes
        // only this copy.
        LinkedList<User> userList=new LinkedList<>();
        userList.addAll(users);

        DataMapper.moveUserToFront(userList, MKHelper.getActiveSuid());



        userAdapter  = new AberrantDataUserAdapter(userList);
        userRecycler.setAdapter(userAdapter);
        userDialog.setContentView(sheetView);
        userAdapter.setOnItemClickListener(this);
        sheetClose.setOnClickListener(this);
    }

    public static AberrantDataFragment newInstance(WeightInfo value){
        Bundle args=new Bundle();
        // The "value" key is stored only for a non-null record. initData then reads null, and no
        // extra row is appended.
        if (value!=null){
            args.putParcelable("value",value);
        }
        AberrantDataFragment fragment=new AberrantDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Selection state lives in leftTv's label. The select-all label selects every row and switches
     * to the cancel-all label; the cancel-all label does the reverse, and any other label does
     * nothing. Both branches call onItemClick(null, -1) so the right button follows the new
     * selection.
     */
    private void toggleSelectAll() {
        if (leftTv.getText().toString().equals(ViewHelper.getStringOrDefault("all_select_key", getContext(), R.string.all_select_key))) {
            leftTv.setText(ViewHelper.getStringOrDefault("cancel_all", getContext(), R.string.cancel_all));
            weightAdapter.selectAll(true);
            onItemClick(null, -1);
        } else if (leftTv.getText().toString().equals(ViewHelper.getStringOrDefault("cancel_all", getContext(), R.string.cancel_all))) {
            leftTv.setText(ViewHelper.getStringOrDefault("all_select_key", getContext(), R.string.all_select_key));
            weightAdapter.selectAll(false);
            onItemClick(null, -1);
        }
    }

    /**
     * The right button's label decides the action. Choose enters multi-select and shows the
     * select-all button in place of back, cancel returns to browsing, and delete gathers every
     * chosen row. The labels come from getStringOrDefault, the same lookup that set them.
     */
    private void handleRightAction() {
        if (rightTv.getText().toString().equals(ViewHelper.getStringOrDefault("choose", getContext(), R.string.choose))) {
            // "选择" -> 进入多选模式
            weightAdapter.setMode(1);
            leftTv.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);
            leftTv.setText(ViewHelper.getStringOrDefault("all_select_key", getContext(), R.string.all_select_key));
            rightTv.setText(ViewHelper.getStringOrDefault("cancel", getContext(), R.string.cancel));
        } else if (rightTv.getText().toString().equals(ViewHelper.getStringOrDefault("cancel", getContext(), R.string.cancel))) {
            // "取消" -> 退出多选模式
            weightAdapter.setMode(0);
            rightTv.setText(ViewHelper.getStringOrDefault("choose", getContext(), R.string.choose));
            leftTv.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
        } else if (rightTv.getText().toString().equals(ViewHelper.getStringOrDefault("delete", getContext(), R.string.delete))) {
            // "删除" -> 删除选中体重数据
            List<WeightInfo> data = weightAdapter.getData();
            // A fresh list replaces the previous batch, so showRankResult removes only the rows
            // from this delete.
            selectedItems = new ArrayList<>();

            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isChoose()) {
                    selectedItems.add(data.get(i));
                }
            }

            // Local rows are deleted before, and independently of, the presenter request. The
            // adapter keeps showing them until showRankResult removes selectedItems.
            GreenDaoManager.deleteWeightInfos(selectedItems);
            mPresenter.deleteWeightDatas(selectedItems);

        }
    }

    @Override
    public void showHomeResult(MeasurementListsResponse response, int position) {
        List<WeightInfo> weight_list = response.getWeight_list();
        if (weight_list!=null){
            for (WeightInfo wi:weight_list){
                // Only records heavier than 10 g and not flagged deleted are stored; weight_g of
                // exactly 10 is skipped because the test is strict. Records already present by
                // data_id are left untouched, and new ones are inserted with dataStatus 1.
                if (wi.getWeight_g()>10 && wi.getIs_deleted() == 0){
                    DateUtils.fillWeightDates(wi);
                    LogRoot.debug("A推送数据--- "+wi.toString());

                    WeightInfo weightInfo = GreenDaoManager.getWeightInfoByDataId(wi.getData_id());
                    if (weightInfo == null){
                        wi.setDataStatus(1);
                        GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().insertOrReplace(wi);
                    }
                }

            }
        }
        // This local list shadows the weightList field, which keeps the rows read in initData.
        List<WeightInfo> weightList = GreenDaoManager.listWeightsBySuidAny(
                MKHelper.getUid());
        if (weightList != null) {
            // initialWeight is matched by data_id and appended at the end when missing, so the
            // record that opened this screen always shows. When the query returns null, the
            // adapter keeps its previous rows.
            if (initialWeight!=null){
                boolean exist=false;
                for (WeightInfo weightInfo:weightList){
                    if (weightInfo.getData_id().equals(initialWeight.getData_id())){
                        exist=true;
                        break;
                    }
                }
                if (!exist){
                    weightList.add(initialWeight);
                }
            }
            weightAdapter.setNewData(weightList);
        }

        // Cached for the member-pick handler, which reassigns a matching balance row. This needs
        // accountInfo, which initData sets.
        balances = GreenDaoManager.listBalances(accountInfo.getUid());
        electrodeInfos = GreenDaoManager.listElectrodeInfos(accountInfo.getUid());
        LogRoot.debug("000000---");
    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void showSummaryResult(AppSetResponse response, int position) {

    }

    @Override
    protected void setupData() {

    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void hideLoading() {
        hideDefaultLoading();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.e(tagName, "initData:" );
        title.setText(ViewHelper.getStringOrDefault("data_claim",getContext(),R.string.data_claim));
        initialWeight= (WeightInfo) getArguments().getParcelable("value");
        // The member-pick handler fetches this again if it is still null at that point.
        algorithmsManager = ScaleManager.getInstance().getSdkManager().y();
        accountInfo = AccountHelper.getActiveAccount();
        selectedItems = new ArrayList<>();

        themeColor=getResources().getColor(MKHelper.getThemeColorRes());
        ll.setBackgroundColor(themeColor);
        // The first rows come from the local database; server rows arrive later through
        // showHomeResult.
        weightList = GreenDaoManager.listWeightsBySuidAny(MKHelper.getUid());
        setupRecycler();

        rightTv.setText(ViewHelper.getStringOrDefault("choose", this.getContext(), R.string.choose));
        leftTv.setText("");
        leftTv.setVisibility(View.GONE);
        setupUserDialog();
        mPresenter.getAberrantData();

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_aberrant_data,container,false);
    }

    public void onTimeChanged(long createTime) {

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
    public void setData(Object data) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // The right button becomes delete when any row is chosen; with no row chosen it shows
        // cancel. The rows are read here because select-all leaves hasSelection unchanged.
        boolean anyChosen = false;
        for (WeightInfo wi : weightAdapter.getData()) {
            if (wi.isChoose()) {
                anyChosen = true;
                break;
            }
        }
        if (anyChosen) {
            rightTv.setText(ViewHelper.getStringOrDefault("delete", getContext(), R.string.delete));
        } else {
            rightTv.setText(ViewHelper.getStringOrDefault("cancel", getContext(), R.string.cancel));
        }
    }

    @Override
    public void showWeightDetail(WeightInfo weight, int position) {
        ToastUtils.showLong(ViewHelper.getStringOrDefault("claim_success_key",getContext(),R.string.claim_success_key));
        LogRoot.debug("uploadPosition "+uploadPosition);
        if (uploadPosition!=-1){
            selectedWeight.setSynchronize(0);
            GreenDaoManager.saveOrUpdateWeightInfo(selectedWeight,true);
            if (!StringUtils.isEmpty(selectedWeight.getBalance_data_id())){
                Balance balance=GreenDaoManager.getBalanceByDataId(selectedWeight.getBalance_data_id());
                if (balance!=null){
                    balance.setSuid(selectedWeight.getSuid());
                    GreenDaoManager.saveBalance(balance);
                }
            }
            if (!StringUtils.isEmpty(selectedWeight.getGravity_data_id())){
                GravityIno gravityIno=GreenDaoManager.getGravityInfo(selectedWeight.getGravity_data_id());
                if (gravityIno!=null){
                    gravityIno.setSuid(selectedWeight.getSuid());
                    GreenDaoManager.insertGravityInfo(gravityIno);
                }
            }
            if (!StringUtils.isEmpty(selectedWeight.getImp_data_id())){
                ElectrodeInfo electrodeInfo=GreenDaoManager.getElectrodeInfoByDataId(selectedWeight.getImp_data_id());
                if (electrodeInfo!=null){
                    electrodeInfo.setSuid(selectedWeight.getSuid());
                    GreenDaoManager.insertElectrodeInfo(electrodeInfo);
                }
            }
            weightAdapter.remove(uploadPosition);
            uploadPosition=-1;
            // The save is announced and the weight exported only when the claimed member is the
            // account's getMsuid user. The external account export also needs the account to be
            // bound and a non-blank token.
            if (selectedWeight.getSuid().equals(accountInfo.getMsuid())){
                AppInitializer.getInstance().notifyWeightSaved(getActivity(), selectedWeight.getMeasured_time(),selectedWeight);
                long time = selectedWeight.getMeasured_time();
                String dateTime = DateUtils.formatIsoDate(time);
                String timeStr = DateUtils.formatTime(time);
                if (accountInfo.isFitbitBound() && !StringUtils.isTrimEmpty(MKHelper.getFitBitToken())) {
                    // Weight and bfr pass through the two-decimal helper for the weight call. The
                    // fat call is made only when bfr is positive and uses the one-decimal helper.
                    mPresenter.logFitbitWeight(NumberRounding.roundToTwoDecimals(selectedWeight.getWeight_kg()), NumberRounding.roundToTwoDecimals(selectedWeight.getBfr()), dateTime, timeStr, SPUtils.getInstance().getString("token"));
                    if (selectedWeight.getBfr() > 0)
                        mPresenter.logFitbitFat(NumberRounding.roundToOneDecimal(selectedWeight.getBfr()), dateTime, timeStr);
                }
                HealthConnectManager.Companion.getInstance().syncWeight(selectedWeight);
            }
        }
    }

    @Override
    public void showCalories(SerCalResp user) {

        selectedWeight.setBfr(user.getBfp());
        selectedWeight.setSfr(user.getSfp());
        selectedWeight.setUvi((float) user.getVfp());
        selectedWeight.setRom(user.getMp());
        selectedWeight.setBmr(user.getBmr());// 基础代谢
        selectedWeight.setBmi(user.getBmi());
        selectedWeight.setBm(user.getBm());
        selectedWeight.setBodyage(user.getAge());
        selectedWeight.setPp(user.getProtein());
        selectedWeight.setRosm(user.getSmp());
        selectedWeight.setVwc(user.getMop());
        selectedWeight.setSynchronize(1);
        LogRoot.debug("服务器计算");

        ElectrodeInfo calcElectrode;
        // Segment fat and muscle values are written to the stored electrode row only when the
        // record has an imp id and that row exists. Otherwise calcElectrode is null, and null is
        // passed on to the update.
        if (selectedWeight.getImp_data_id()!=null) {
            calcElectrode = GreenDaoManager.getElectrodeInfoByDataId(selectedWeight.getImp_data_id());
            if (calcElectrode != null) {
                calcElectrode.setLh_bfr(user.getLeft_arm());
                calcElectrode.setLh_rom(user.getLeft_arm_muscle());
                calcElectrode.setLf_bfr(user.getLeft_leg());
                calcElectrode.setLf_rom(user.getLeft_leg_muscle());
                calcElectrode.setTorso_bfr(user.getAll_body());
                calcElectrode.setTorso_rom(user.getAll_body_muscle());
                calcElectrode.setRh_bfr(user.getRight_arm());
                calcElectrode.setRh_rom(user.getRight_arm_muscle());
                calcElectrode.setRf_bfr(user.getRight_leg());
                calcElectrode.setRf_rom(user.getRight_leg_muscle());

                GreenDaoManager.insertElectrodeInfo(calcElectrode);
            }
        } else {
            calcElectrode = null;
        }
        // adc is filled from the electrode's getImp only when it is not yet positive, the returned
        // bfr is positive and isAllImpedancePositive accepts the row.
        if (WeightDataUtils.isAllImpedancePositive(calcElectrode) && selectedWeight.getAdc() <= 0 && selectedWeight.getBfr() > 0) {
           selectedWeight.setAdc((float) calcElectrode.getImp());
        }
        // dataStatus is set to 0 before saving, and the update request then carries the possibly
        // null electrode row.
        selectedWeight.setDataStatus(0);
        GreenDaoManager.saveOrUpdateWeightInfo(selectedWeight,false);
        mPresenter.updateWeightData(selectedWeight,calcElectrode);
    }

    @Override
    public void onClick(View v) {
        // Only the sheet's close button is registered to this listener. It closes the sheet and
        // opens AddUserFragment with 64, a null second argument and selectedWeight.
        userDialog.dismiss();
        start(AddUserFragment.newInstance(64,null,selectedWeight));
    }

    @Override
    public void onDestroyView() {
        // 退出页面时取消全部勾选
        if (weightAdapter != null) {
            weightAdapter.selectAll(false);
        }
        super.onDestroyView();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LogRoot.debug("onItemChildClick  "+position);
        if (view.getId()==R.id.btn_data_aberrant){
            uploadPosition=position;
            selectedWeight= weightAdapter.getItem(position);
            userDialog.show();
            return;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        userDialog.dismiss();
        User user = userAdapter.getItem(position);
        selectedWeight.setSuid(user.getSuid());
        ICWeightData icWeightData = new ICWeightData();
        electrodeInfo = null;
        // The stored getImp through getImp5 values are copied into icWeightData, and the row is
        // kept in the electrodeInfo field. With no imp id or no stored row, electrodeInfo stays
        // null.
        if (!StringUtils.isEmpty(selectedWeight.getImp_data_id())) {
            ElectrodeInfo storedElectrode = GreenDaoManager.getElectrodeInfoByDataId(selectedWeight.getImp_data_id());
            if (storedElectrode != null) {
                icWeightData.z0 = storedElectrode.getImp();
                icWeightData.A0 = storedElectrode.getImp2();
                icWeightData.B0 = storedElectrode.getImp3();
                icWeightData.C0 = storedElectrode.getImp4();
                icWeightData.D0 = storedElectrode.getImp5();
                electrodeInfo = storedElectrode;
            }
        }
        // Records with data_calc_type 2 whose stored impedances are all positive go to the server.
        // The five icWeightData values plus age, height, sex and weight are sent, adc is set from
        // icWeightData.A(), and the method returns before the balance reassignment and local
        // calculation below.
        if (selectedWeight.getData_calc_type() == 2 && WeightDataUtils.isAllImpedancePositive(electrodeInfo)) {
            SerElcData serElcData = new SerElcData();
            serElcData.setImp1(icWeightData.A());
            serElcData.setImp2(icWeightData.B());
            serElcData.setImp3(icWeightData.C());
            serElcData.setImp4(icWeightData.D());

            selectedWeight.setAdc((float) icWeightData.A());

            serElcData.setImp5(icWeightData.E());
            serElcData.setAge(app.metrics.DateUtils.calculateAge(user.getBirthday()));
            serElcData.setHeight(user.getHeight());
            serElcData.setSex(user.getSex());
            serElcData.setWeight(selectedWeight.getWeight_kg());
            mPresenter.calculateBodyComposition(serElcData);
            return;
        }
        // Reassigns the first cached balance whose data_id equals the record's balance id. Nothing
        // happens when the record has no balance id or balances has not loaded yet.
        if (balances != null) {
            for (Balance balance : balances) {
                if (!StringUtils.isEmpty(selectedWeight.getBalance_data_id())&&selectedWeight.getBalance_data_id().equals(balance.getData_id())) {
                    balance.setSuid(user.getSuid());
                    GreenDaoManager.saveBalance(balance);
                    break;
                }
            }
        }

        icWeightData.d = selectedWeight.getWeight_kg();

        icWeightData.d = selectedWeight.getWeight_kg();

        icWeightData.z0 = selectedWeight.getAdc();

        // Any electrode count other than 8 is treated as 4; for example, 6 gives 4. Only the 8
        // case parses adc_list into icWeightData.
        icWeightData.B = selectedWeight.getElectrode() == 8 ? 8 : 4;
        ICUserInfo icUserInfo = new ICUserInfo();
        AccountInfo accountInfo1 = AccountHelper.getActiveAccount();

        if (icWeightData.B == 8) {
            icWeightData.J0 = WeightDataUtils.parseDoubleList(selectedWeight.getAdc_list());
        }

        // The record's own bfa type is used when it is positive; otherwise the active account's
        // type is used. The same type goes to both the user info and the weight data.
        if (selectedWeight.getBfa_type() > 0) {
            icUserInfo.r = ICConstant.ICBFAType.valueOf(selectedWeight.getBfa_type());

            icWeightData.G0 = ICConstant.ICBFAType.valueOf(selectedWeight.getBfa_type());
        } else {
            icUserInfo.r = ICConstant.ICBFAType.valueOf(accountInfo1.getBfa_type());

            icWeightData.G0 = ICConstant.ICBFAType.valueOf(accountInfo1.getBfa_type());
        }

        icUserInfo.m = user.getTarget_weight();
        icUserInfo.l = user.getHeight();
        icUserInfo.p = app.metrics.DateUtils.calculateAge(user.getBirthday());
        // people_type 0 maps to normal and any other value to sportsman. sex 0 maps to male and
        // any other value to female.
        icUserInfo.t = user.getPeople_type() == 0 ? ICConstant.ICPeopleType.ICPeopleTypeNormal : ICConstant.ICPeopleType.ICPeopleTypeSportman;
        icUserInfo.u = user.getSex() == 0 ? ICConstant.ICSexType.ICSexTypeMale : ICConstant.ICSexType.ICSexTypeFemal;

        Log.e(tagName, "认领前：" + selectedWeight.toString());

        Log.e(tagName, "认领前参数 "+icUserInfo.toString());
        // Fetched again here in case the lookup in initData returned null.
        if (algorithmsManager == null) {
            algorithmsManager = ScaleManager.getInstance().getSdkManager().y();
        }
        // The calculated fields are copied onto selectedWeight, which is then marked synchronize
        // 1.
        ICWeightData icWeightData1 = algorithmsManager.a(icWeightData, icUserInfo);
        selectedWeight.setBmi(icWeightData1.q);
        selectedWeight.setBfr(icWeightData1.r);
        selectedWeight.setSfr(icWeightData1.s);
        selectedWeight.setUvi((float) icWeightData1.t);
        selectedWeight.setRom(icWeightData1.u);
        selectedWeight.setSynchronize(1);
        selectedWeight.setBmr(icWeightData1.v); // 基础代谢
        selectedWeight.setBm(icWeightData1.w);
        selectedWeight.setVwc(icWeightData1.x);
        selectedWeight.setBodyage((float) icWeightData1.y);
        selectedWeight.setPp(icWeightData1.z);
        selectedWeight.setRosm(icWeightData1.A);
        // Segment values are written only when this claim found an electrode row, the result has
        // E0 set and isAllPositive accepts its J0 list. Only then is the row saved.
        if (electrodeInfo != null && icWeightData1.E0 != null && WeightDataUtils.isAllPositive(icWeightData1.J0)) {
            // 左手
            electrodeInfo.setLh_rom(icWeightData1.E0.k);
            electrodeInfo.setLh_bfr(icWeightData1.E0.a);
            electrodeInfo.setLeft_arm_kg(icWeightData1.E0.f);
            electrodeInfo.setLeft_arm_muscle_kg(icWeightData1.E0.p);

            // 左脚
            electrodeInfo.setLf_rom(icWeightData1.E0.m);
            electrodeInfo.setLf_bfr(icWeightData1.E0.c);
            electrodeInfo.setLeft_leg_kg(icWeightData1.E0.h);
            electrodeInfo.setLeft_leg_muscle_kg(icWeightData1.E0.r);

            electrodeInfo.setRf_bfr(icWeightData1.E0.d);
            electrodeInfo.setRh_bfr(icWeightData1.E0.b);
            electrodeInfo.setRight_arm_kg(icWeightData1.E0.g);
            electrodeInfo.setRight_arm_muscle_kg(icWeightData1.E0.q);

            electrodeInfo.setRf_rom(icWeightData1.E0.n);
            electrodeInfo.setRh_rom(icWeightData1.E0.l);
            electrodeInfo.setRight_leg_kg(icWeightData1.E0.i);
            electrodeInfo.setRight_leg_muscle_kg(icWeightData1.E0.s);

            //躯干
            electrodeInfo.setTorso_rom(icWeightData1.E0.o);
            electrodeInfo.setTorso_bfr(icWeightData1.E0.e);
            electrodeInfo.setAll_body_kg(icWeightData1.E0.j);
            electrodeInfo.setAll_body_muscle_kg(icWeightData1.E0.t);
            GreenDaoManager.insertElectrodeInfo(electrodeInfo);
        }
        // Post-processing runs in this order: dates filled, computeMeltaTo with the member and
        // electrode row, clearUnmeasuredFields by birthday, then resetWeightInfo for members
        // matched by isFi2213User. After that, the last two values are set and the record is
        // saved.
        selectedWeight.setDataStatus(0);
        DateUtils.fillWeightDates(selectedWeight);
        BodyStatus.computeMeltaTo(selectedWeight, user, electrodeInfo);
        MeltaToUtil.clearUnmeasuredFields(user.getBirthday(), selectedWeight);
        if (WeightDataUtils.isFi2213User(user)) {
            WeightDataUtils.resetWeightInfo(selectedWeight, null);
        }
        selectedWeight.setWhr(icWeightData1.V());  // 腰臀比
        selectedWeight.setMt(icWeightData1.t());
        GreenDaoManager.saveOrUpdateWeightInfo(selectedWeight, false);
        mPresenter.updateWeightData(selectedWeight,electrodeInfo);
    }

    @OnClick({R.id.back, R.id.right_tv, R.id.left_tv})
    public void onViewClicked(View view) {
        int id=view.getId();
        if (id==R.id.back){
            Activity activity= (SecondActivity) getActivity();
            if (activity!=null){
                activity.finish();
            }
        }else if (id==R.id.left_tv){
            // 全选 / 取消全选
            toggleSelectAll();
        } else if (id==R.id.right_tv){
            if (weightAdapter.getData().size()>0)
            // "选择" / "取消" / "删除"
            handleRightAction();
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        UserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .injectAberrantData(this);
    }

    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void showRankResult(LoginInfo user, int position) {
        weightAdapter.getData().removeAll(selectedItems);
        weightAdapter.notifyDataSetChanged();
        if (weightAdapter.getData().size()>0){
            rightTv.setText(ViewHelper.getStringOrDefault("cancel", this.getContext(), R.string.cancel));
            weightAdapter.setMode(1);
        }else {
            rightTv.setText(ViewHelper.getStringOrDefault("choose", this.getContext(), R.string.choose));
            weightAdapter.setMode(0);
            back.setVisibility(View.VISIBLE);
            leftTv.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows a feedback form where the user types a question and optional contact info and attaches
 * images; it then uploads everything and submits. initData at once starts zipping and uploading
 * the app logs in the background. Picked images are uploaded as soon as they come back from the
 * picker. The shared UploadList pickState tracks whether a submit has begun, whether the log
 * upload is in progress, whether images are uploading, and the remote paths. Every upload result
 * arrives in showRankResult, which records the path and calls submitQuestion. That method only
 * sends the feedback once a submit has begun and nothing is pending, so the last upload to finish
 * triggers it.
 */
package com.galvilio.onfit.mvp.ui.activity;

import mvp.contract.HomeView;
import app.di.UserModule;
import app.injection.UserComponent;
import app.ui.LogZipper;
import app.permission.PermissionRequester;
import app.thread.WorkThreadManager;
import app.upload.UploadList;
import app.upload.UploadMedia;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.ViewStyles;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.galvilio.onfit.mvp.ui.adapter.QuestionImgPickAdapter;
import com.galvilio.onfit.widget.RecycleViewDivider;
import com.jess.arms.di.component.AppComponent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.util.List;

/**
 * Acts as the presenter's view. Only showRankResult and the loading methods do work here; the
 * other view callbacks are left empty.
 */
public class QuestionSubmitFragment extends SurperFragment<UserPresenter> implements HomeView,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_question_content)
    AppCompatEditText etQuestionContent;
    @BindView(R.id.root_input)
    TextInputLayout rootInput;
    @BindView(R.id.tips_question_img)
    AppCompatTextView tipsQuestionImg;
    @BindView(R.id.btn_question_submit)
    AppCompatButton btnQuestionSubmit;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rcy_question_img_pick)
    RecyclerView rcyQuestionImgPick;
    private int questionType;
    private long userId;
    private BottomSheetDialog photoPickDialog;
    private Uri cameraImageUri;
    private File cacheImageFile;
    private String questionContent;
    private int themeColor;
    private QuestionImgPickAdapter imgPickAdapter;
    private String contactInfo;
    @BindView(R.id.et_feedback_connect)
    AppCompatEditText etFeedbackConnect;
    @BindView(R.id.enterEmail)
    AppCompatTextView enterEmail;
    /**
     * Shared with AlbumPermissionCallback, which reads its remaining slots. It holds the picked
     * media, their remote paths, the log path and the flags that gate submitQuestion.
     */
    UploadList pickState = new UploadList();  //选择的图片
    /**
     * Local path of the log archive being uploaded, kept so the file can be deleted once that
     * upload succeeds.
     */
    private String uploadingPath;
    /**
     * Set by openAlbumPicker and read by AlbumPermissionCallback for its camera permission
     * request.
     */
    FragmentActivity activity;

    /**
     * 打开相册
     */
    private void openAlbumPicker() {
        // Read again on each call because the fragment may be detached; with no activity the
        // permission request is skipped.
        activity = this.getActivity();
        if (activity == null) return;
        PermissionRequester.getInstance().request(activity, "FUNCTION_ALBUM", new AlbumPermissionCallback(QuestionSubmitFragment.this));
    }

    /**
     * 真正的提交问题的方法.
     */
    private void submitQuestion() {
        //已开始提交，且日志和图片都不在上传中时才提交
        if (!pickState.isFinished()) {
            return;
        }

        // Each guard returns early. This method is called again from every upload callback, so it
        // only goes through on the call made once nothing is pending. A log upload still running
        // blocks it until showRankResult, or the missing-file branch of uploadCachedImage, clears
        // the flag.
        if (pickState.isMaxReached()) {
            return;
        }

        // Images still uploading also hold back the request.
        if (pickState.isUploading()) {
            return;
        }

        // Sends the log's remote path, or "error_path" if zipping or uploading failed, along with
        // the image paths as JSON and the stored country.
        mPresenter.feedback(userId, questionType,
                1,
                questionContent,
                pickState.getRemotePathsJson(),
                pickState.getCurrentPath(),
                MKHelper.getCountry(),//当前国家信息
                contactInfo);
    }

    private void initPhotoDialog() {
        // Bottom sheet with camera, album and cancel rows; all three route to onClick, which
        // dismisses it.
        photoPickDialog = new BottomSheetDialog(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_photo_pick, null);
        AppCompatTextView takePhto = view.findViewById(R.id.take_phone_by_camera);
        AppCompatTextView loadPhto = view.findViewById(R.id.take_phone_by_album);
        AppCompatTextView cancel = view.findViewById(R.id.take_phone_cancel);
        takePhto.setText(ViewHelper.getStringOrDefault("take_phone_by_camera", getContext(), R.string.take_phone_by_camera));
        loadPhto.setText(ViewHelper.getStringOrDefault("take_phone_by_album", getContext(), R.string.take_phone_by_album));
        cancel.setText(ViewHelper.getStringOrDefault("cancel", getContext(), R.string.cancel));
        takePhto.setOnClickListener(this);
        loadPhto.setOnClickListener(this);
        cancel.setOnClickListener(this);
        photoPickDialog.setContentView(view);
    }

    /**
     * @param type 问题的类型
     */
    public static QuestionSubmitFragment newInstance(int type) {
        // The type is read back in initData, with -1 as the value when the argument is absent.
        Bundle args = new Bundle();
        args.putInt("type", type);
        QuestionSubmitFragment fragment = new QuestionSubmitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_question_submit, container, false);
    }

    @Override
    public void hideLoading() {
        hideDefaultLoading();
    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void showHomeResult(MeasurementListsResponse homeResponse, int flag) {
    }

    @Override
    public void showSummaryResult(AppSetResponse summaryResponse, int flag) {
    }


    @Override
    public void showCalories(SerCalResp measurementResult) {
    }

    @Override
    public void showWeightDetail(WeightInfo weightInfo, int flag) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(tagName, "initData");
        // Must run before uploadCachedImage, at the end of this method, posts work to the thread
        // manager.
        WorkThreadManager.getInstance().init();//初始化工作线程


        toolbarTitle.setText(ViewHelper.getStringOrDefault("title_feedback_question_submit", getContext(), R.string.title_feedback_question_submit));
        etQuestionContent.setHint(ViewHelper.getStringOrDefault("tips_question_submit_hint", getContext(), R.string.tips_question_submit_hint));
        tipsQuestionImg.setText(ViewHelper.getStringOrDefault("tips_question_img", getContext(), R.string.tips_question_img));
        enterEmail.setText(ViewHelper.getStringOrDefault("enter_contact", getContext(), R.string.enter_contact));
        etFeedbackConnect.setHint(ViewHelper.getStringOrDefault("enter_email", getContext(), R.string.enter_email));
        btnQuestionSubmit.setText(ViewHelper.getStringOrDefault("submit", getContext(), R.string.submit));


        setupEmptyView();
        // Target file for camera capture, inside the app's cache directory.
        cacheImageFile = new File(getContext().getCacheDir(), "images/out_image.jpg");
        File cacheFile = cacheImageFile;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraImageUri = FileProvider.getUriForFile(getContext(), "com.galvilio.onfit.cameraalbum.fileprovider", cacheFile);
        } else {
            //小于7.0的处理
            cameraImageUri = Uri.fromFile(cacheFile);
        }
        questionType = getArguments().getInt("type", -1);
        // The first call builds the adapter and grid; later calls only swap in new data.
        refreshImageList();
        initPhotoDialog();


        userId = MKHelper.getUid();

        // Only a logged-in user, whose uid is above 0, gets the stored email prefilled as contact
        // info.
        if (userId > 0) {
            etFeedbackConnect.setText(MKHelper.getEmail());
        }


        // Log zipping and upload start at once, so they may already be done by the time the user
        // submits.
        uploadCachedImage();
    }

    /**
     * 展示拍照和相册
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.take_phone_by_camera:// 照相
                Intent intentCarema = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//调取系统相机
                if (intentCarema.resolveActivity(getContext().getPackageManager()) != null) {
                    // The camera writes the full image to cameraImageUri instead of returning a
                    // thumbnail.
                    intentCarema.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                    startActivityForResult(intentCarema, 1);// 用户点击了从照相机获取
                }
                break;

            case R.id.take_phone_by_album:// 相册
                Intent intentLoadPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                if (intentLoadPhoto.resolveActivity(getContext().getPackageManager()) != null) {
                    startActivityForResult(intentLoadPhoto, 3);
                }
                break;
            case R.id.take_phone_cancel:

                break;
        }
        // Reached from all three rows, so the sheet closes whichever one was tapped.
        photoPickDialog.dismiss();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.img_delete://删除图片
                if (adapter == null) {
                    return;
                }
                // The item is removed and then the grid is refreshed, so both the grid and the
                // remaining slots reflect the deletion.
                UploadMedia uploadMedia = (UploadMedia) adapter.getItem(position);
                pickState.removeItem(uploadMedia);
                refreshImageList();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == null) {
            return;
        }
        UploadMedia uploadMedia = (UploadMedia) adapter.getItem(position);
        // Only the add tile opens the picker; taps on picked images do nothing.
        if (uploadMedia != null && uploadMedia.isAdd()) {
            openAlbumPicker();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 matches the request code AlbumPermissionCallback passes to the picker; other results
        // are ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            if (data == null) {
                return;
            }
            //获取图库的的回调选择
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            // New picks are added and uploaded right away, before the grid refresh, so their
            // upload does not wait for submit.
            pickState.addMedia(localMediaList); //添加进来选择的图片

            uploadAllImages();
            refreshImageList();
        }

    }

    @OnClick({R.id.btn_question_submit, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.btn_question_submit:
                questionContent = etQuestionContent.getEditableText().toString();
                // Empty question text is rejected with a toast; the contact field may be left
                // empty.
                if (StringUtils.isEmpty(questionContent)) {
                    ToastUtils.showShort(ViewHelper.getStringOrDefault("warn_quest_input", getContext(), R.string.warn_quest_input));
                    return;
                }
                contactInfo = etFeedbackConnect.getEditableText().toString();
                //开始意见反馈请求
                startSubmit();
                break;
        }
    }

    private void setupEmptyView() {
    }

    /**
     * 刷新视图
     */
    private void refreshImageList() {
        if (imgPickAdapter == null) {
            // Four columns, the same as imageSpanCount in the picker, with a white 10dp divider
            // between items.
            imgPickAdapter = new QuestionImgPickAdapter(pickState.getDisplayItems());
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
            rcyQuestionImgPick.setLayoutManager(staggeredGridLayoutManager);
            rcyQuestionImgPick.setAdapter(imgPickAdapter);

            RecycleViewDivider recycleViewDivider = new RecycleViewDivider(
                    getContext(),
                    1,
                    SizeUtils.dp2px(10),
                    getResources().getColor(R.color.white));

            rcyQuestionImgPick.addItemDecoration(recycleViewDivider);

            imgPickAdapter.setOnItemClickListener(this);
            imgPickAdapter.setOnItemChildClickListener(this);
        } else {
            imgPickAdapter.setNewData(pickState.getDisplayItems());//刷新适配器
        }
    }

    private void toggleLoading(boolean flag) {
        if (flag) {
            showLoading();
        } else {
            hideLoading();
        }
    }


    private void startSubmit() {
        // Marks the submit as begun exactly once; repeated taps return here, so the feedback is
        // not requested twice.
        if (pickState.isFinished()) {
            return;
        }
        pickState.setFinished(true);
        toggleLoading(true);
        // Starts the log upload if it is not already running; uploadCachedImage also returns on
        // its own when a log path is already held.
        if (!pickState.isMaxReached()) {
            uploadCachedImage();
        }

        //上传新的图片
        if (!pickState.isUploading()) {
            // Uploads any picked images not yet sent. The submitQuestion call that follows only
            // goes through if nothing is pending; otherwise the last upload callback sends the
            // feedback.
            uploadAllImages();
        }
        //提交意见反馈相关的信息
        submitQuestion();
    }

    /**
     * 上传日志文件的方法
     *
     * @param strPath  文件路径
     */
    private void uploadImage(boolean isLogImg, String strPath) {
        // Kept so the archive can be deleted in showRankResult after a successful upload.
        uploadingPath = strPath;
        File imgFile = FileUtils.getFileByPath(strPath);
        // The result comes back through showRankResult.
        mPresenter.uploadLog(imgFile);
    }

    /**
     * 压缩并上传日志文件
     */
    private void uploadCachedImage() {
        // Skips when pickState already holds a log path, so a finished or failed attempt is not
        // repeated from startSubmit.
        if (!pickState.isCurrentPathEmpty()) {
            return;
        }

        if (pickState.isMaxReached()) {
            return;
        }
        // Set before posting, so a second call made while zipping returns above. The missing-file
        // branch below and both log results in showRankResult clear it again.
        pickState.setMaxReached(true);

        // Zipping runs on the work thread manager; the existence check and the upload are posted
        // to it as a second task.
        WorkThreadManager.getInstance().post(() -> {
            //1.压缩日志文件
            String strLogPath = LogZipper.zipAppLogs();
            WorkThreadManager.getInstance().post(() -> {
                //2.判断文件是否存在
                if (FileUtils.isFileExists(strLogPath)) {
                    uploadImage(true, strLogPath);
                } else {
                    // When no archive is produced, the log is marked as failed so submission is
                    // not blocked.
                    pickState.setMaxReached(false);
                    pickState.setCurrentPath("error_path");
                    submitQuestion();
                }
            });
        });
    }

    /**
     * 上传全部的文件
     */
    private void uploadAllImages() {
        List<UploadMedia> pending = pickState.claimPendingItems();
        // Nothing happens when no items are returned; otherwise each returned item gets one upload
        // request.
        if (pending.size() > 0) {
            // Raised before the requests go out, so submitQuestion waits for them.
            pickState.setUploading(true);
            for (UploadMedia item : pending) {
                ///上传选择的图片
                mPresenter.uploadPhoto(item.getStrPathLocal(), "0");
            }
        }
    }


    @Override
    public void showLoading() {
        showDefaultLoading();

    }

    @Override
    public void showRankResult(LoginInfo loginInfo, int flag) {

        // Image uploaded: its local path is mapped to the returned remote path, then submission is
        // tried again.
        if (flag == 76) {//图片上传成功
            String photo = loginInfo.getLocalPath();
            String remotePath = loginInfo.getPath();
            pickState.updateRemotePath(photo, remotePath);//更新图片的远程路径
            submitQuestion();
            return;
        }
        // A failed image upload is recorded as "error_path", so it no longer holds back the
        // submit.
        if (flag == 77) {//图片上传失败
            String photo = loginInfo.getLocalPath();
            pickState.updateRemotePath(photo, "error_path");
            submitQuestion();
            return;
        }
        if (flag == 78) {//日志上传成功
            // Deletes the uploaded archive, then stores the returned path, or "error_path" when
            // none came back.
            if (FileUtils.isFileExists(uploadingPath)) {
                FileUtils.delete(uploadingPath);
            }
            pickState.setMaxReached(false);
            if (loginInfo == null || TextUtils.isEmpty(loginInfo.getPath())) {
                pickState.setCurrentPath("error_path");
            } else {
                pickState.setCurrentPath(loginInfo.getPath());
            }
            submitQuestion();
            return;
        }
        // Log upload failed: recorded as "error_path" and the in-progress flag cleared, so
        // submission can go on without it.
        if (flag == 19) {//日志上传失败
            pickState.setCurrentPath("error_path");
            pickState.setMaxReached(false);
            submitQuestion();
            return;
        }
        // Any other flag is taken as the feedback request succeeding, so the user is told and the
        // page closes.
        ToastUtils.showShort(ViewHelper.getStringOrDefault("feedback_succeseful", getContext(), R.string.feedback_succeseful));
        pop();//提交成功
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    protected void setupData() {
        // The toolbar and submit button use the theme color; the button gets a solid rounded
        // background with a 25dp radius.
        themeColor = requireContext().getResources().getColor(MKHelper.getThemeColorRes());
        toolbar.setBackgroundColor(themeColor);
        btnQuestionSubmit.setBackgroundDrawable(ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(25)));
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back closes this fragment and consumes the event.
        pop();
        return true;
    }

    @Override
    public void showLoading2() {
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Injects mPresenter through the user component; this must happen before any method here
        // uses mPresenter.
        UserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .injectQuestionSubmit(this);
    }

}

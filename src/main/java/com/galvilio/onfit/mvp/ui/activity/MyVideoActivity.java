/*
 * Manages one media background, either an image or an MP4 video, kept in a user setting saved
 * under the name VideoScaleSetting. initData loads the stored setting through WeightDataUtils,
 * derives a DisplayStatus and passes it to showStatus, which switches the visible views. Picking
 * or shooting media returns through onActivityResult with request code 188. There, images are
 * size-checked, turned into JPEG in place and uploaded through the presenter, while MP4 videos go
 * on to VideoEditActivity. The presenter callbacks showRankResult and showSummaryResult rewrite
 * videoInfo, store the setting with GreenDaoManager and refresh the view, and EventBus messages 2
 * and 129 reload the setting from storage.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.network.Hosts;

import app.compare.DisplayStatus;

import mvp.contract.HomeView;

import app.injection.UserComponent;

import com.galvilio.onfit.app.utils.ImageEngineFactory;

import com.galvilio.onfit.app.base.EventMessage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.GsonUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.GlideImageLoader;
import com.galvilio.onfit.app.utils.MediaFileNames;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.SerCalResp;
import com.galvilio.onfit.mvp.model.entity.UserSettingEntity;
import com.galvilio.onfit.mvp.model.entity.UserSettingEntity2;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.model.entity.VideoInfo;
import com.galvilio.onfit.mvp.model.response.AppSetResponse;
import com.galvilio.onfit.mvp.model.response.MeasurementListsResponse;
import com.galvilio.onfit.mvp.model.response.LoginInfo;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.galvilio.onfit.mvp.ui.video.VideoEditActivity;
import com.jess.arms.di.component.AppComponent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.metrics.WeightDataUtils;

import app.di.UserModule;

import logging.timber.LogRoot;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频秤设置
 */
public class MyVideoActivity extends SuperActivity<UserPresenter> implements HomeView {
    @BindView(R.id.video)
    VideoView video;
    @BindView(R.id.delete)
    AppCompatImageView delete;
    @BindView(R.id.video_status)
    AppCompatTextView videoStatus;
    @BindView(R.id.play)
    AppCompatImageView play;
    @BindView(R.id.bt_view)
    View btView;
    @BindView(R.id.img)
    AppCompatImageView img;


    private PictureSelector pictureSelector;
    /**
     * Id of the stored setting, copied from userSetting whenever a setting is loaded and passed
     * back with every saveUserSetting call.
     */
    private String settingId;
    /**
     * Last status chosen for display; initData, eventBus and showSummaryResult assign it before
     * calling showStatus.
     */
    private DisplayStatus status;
    /**
     * Parsed content of the setting, null until a setting with content is loaded or an image is
     * picked; showRankResult, the visibility switch and the delete dialog all dereference or send
     * it.
     */
    private VideoInfo videoInfo;//视频内容
    private UserSettingEntity userSetting;
    private MediaController mediaController;//媒体控制器
    /**
     * Set by showRankResult just before it saves the setting, so the next showSummaryResult takes
     * its upload branch, which sets this back to false.
     */
    private boolean toUploadImg = false;//是否需要上传背景
    /**
     * Set when only the visibility switch was saved; the Status_ViDeo case of showStatus then
     * skips reassigning the video source and clears the flag.
     */
    private boolean needUpdateVideo=false;



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogRoot.debug("onActivityResult：");
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    LocalMedia videoSelect = selectList.get(0);
                    String mimeType = selectList.get(0).getMimeType();
                    // Images must be at least 480 wide and 854 high, the same size the crop in
                    // openGallery2 targets; for example 720 by 1280 passes, while 480 by 640 only
                    // shows the size toast.
                    if (!StringUtils.isEmpty(mimeType) && mimeType.contains("image/")) {
                        if(videoSelect.getWidth()>=480 && videoSelect.getHeight()>=854) {
                            // The best available path is kept in this order: compressed, then
                            // cropped, then original. The later steps read it back through
                            // MKHelper.getLocalMp4Url.
                            if (!StringUtils.isEmpty(videoSelect.getCompressPath())) {//压缩后
                                MKHelper.setLocalMp4Url(videoSelect.getCompressPath());
                            } else if (!StringUtils.isEmpty(videoSelect.getCutPath())) {//裁剪后
                                MKHelper.setLocalMp4Url(videoSelect.getCutPath());
                            } else {//原数据
                                MKHelper.setLocalMp4Url(videoSelect.getPath());
                            }
                            // videoInfo is still null when no setting existed yet, so one is
                            // created here before its image name is set.
                            if(videoInfo==null){
                                videoInfo=new VideoInfo();
                            }

                            //格式判断
                            String imageMimeType = getImageMimeType(new File(MKHelper.getLocalMp4Url()));
                            // The MIME type comes from the file header only. JPEG files are left
                            // as they are, and any other image is re-encoded as JPEG over the same
                            // path before upload.
                            File destFile = Environment.getExternalStorageDirectory();
                            String fileUrl = destFile.getAbsolutePath() + "/" + MediaFileNames.buildImageFileName(MKHelper.getUid());
                            if (imageMimeType.contains("image/jpeg")) {
                            } else {
                                convertToJpg(MKHelper.getLocalMp4Url(), fileUrl);
                            }
                            // The image name is built from the user id; showRankResult later
                            // replaces it with the returned path when there is one.
                            videoInfo.setImg(MediaFileNames.buildImageFileName(MKHelper.getUid()));
                            //上传背景
                            mPresenter.uploadPhoto(MKHelper.getLocalMp4Url(),"0");
                        }else {
                            ToastUtils.showShort("图片规格不符合");
                        }
                    } else {
                        // Non-MP4 files only trigger a toast and do not go on to the edit screen.
                        if (!mimeType.toLowerCase().contains("mp4")) {
                            ToastUtils.showShort("只支持MP4格式");
                            break;
                        }
                        //进入截取页面
                        Intent intent = new Intent(MyVideoActivity.this, VideoEditActivity.class);
                        // API level 29 is Android 10. There the path produced by
                        // isAndroidQTransform is preferred, with getPath as the fallback when it
                        // is blank; older versions use getRealPath.
                        if (Build.VERSION.SDK_INT >= 29) {
                            if (StringUtils.isTrimEmpty(selectList.get(0).getAndroidQToPath())) {
                                intent.putExtra("video_url", selectList.get(0).getPath());
                                LogRoot.debug("getPath" + selectList.get(0).getPath());
                            } else {
                                intent.putExtra("video_url", selectList.get(0).getAndroidQToPath());
                                LogRoot.debug("getAndroidQToPath" + selectList.get(0).getAndroidQToPath());
                            }
                        } else {
                            intent.putExtra("video_url", selectList.get(0).getRealPath());
                            LogRoot.debug("getRealPath" + selectList.get(0).getRealPath());
                        }
                        // startActivity is used rather than startActivityForResult, so this
                        // activity gets no result callback from the edit screen.
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * 此方法将所有非JPG类型的图片格式转换为JPG类型图片，并覆盖原始文件
     * 注意：png类型的透明背景转为jpg后背景会变成黑色！
     *
     * @param oldFileUrl 需要转换的原始图片
     * @param newFileUrl 未使用
     */
    public static void convertToJpg(String oldFileUrl, String newFileUrl) {
        LogRoot.debug("转为jpg");
        Bitmap bmp = BitmapFactory.decodeFile(oldFileUrl);
        try (FileOutputStream fos = new FileOutputStream(oldFileUrl)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            LogRoot.debug("转为jpg异常" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * 图片文件类型格式
     */
    public static String getImageMimeType(File uri) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        //在不需要分配内存的情况下解析位图的边界，返回null，但是outWidth，outHeight和outMimeType被设为。当预知宽度和或图像的高度和类型想要的图像，但不愿意分配内存。
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri.getPath(), opt);
        return opt.outMimeType;
    }


    /**
     * 图片、视频选择器
     */
    private void showMediaChooser() {

        // The shared layout_photo_pop sheet is relabelled for gallery use: the first row picks
        // images and the second picks videos, both through openGallery2 without a camera button.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);

        View sheetView = LayoutInflater.from(this).inflate(R.layout.layout_photo_pop, null, false);

        AppCompatTextView takePhoto = sheetView.findViewById(R.id.take_photo);
        AppCompatTextView takeRecord = sheetView.findViewById(R.id.take_record);
        AppCompatTextView cancel = sheetView.findViewById(R.id.cancel);
        takePhoto.setText("图片");
        takeRecord.setText("视频");
        cancel.setText(ViewHelper.getStringOrDefault("cancel", this, R.string.cancel));


        // Each row starts the picker and then closes the sheet; the chosen item comes back through
        // onActivityResult.
        takePhoto.setOnClickListener(v -> {
            openGallery2(false,false);
            dialog.dismiss();
        });
        takeRecord.setOnClickListener(v -> {
            openGallery2(true,false);
            dialog.dismiss();
        });

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.setContentView(sheetView);
        dialog.show();
    }
    private void openGallery2(boolean useVideo,boolean camera) {


        // Builds a single-item picker limited by querySpecifiedFormatSuffix to the MP4 suffix for
        // video and the PNG suffix for images. The crop uses a 480:854 ratio and a 480 by 854
        // output, matching the minimum size onActivityResult requires. Recording stops at 15
        // seconds, and images under 500 KB skip compression.
        int mimeType = useVideo ? PictureMimeType.ofVideo() : PictureMimeType.ofImage();
        PictureSelector.create(this)
                .openGallery(mimeType)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isWithVideoImage(false)//图片和视频是否可以同选,只在ofAll模式下有效
                .isCamera(camera)// 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .isEnableCrop(true)
                .circleDimmedLayer(false)
                .showCropFrame(true) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)
                .isCompress(true)
                .hideBottomControls(true) // 是否显示底部控制条
                .isGif(false) // 是否显示gif图片
                .freeStyleCropEnabled(false) // 裁剪框是否可拖拽
                .isOpenClickSound(true)//选择音效
                .isPreviewEggs(true)
                .imageEngine(ImageEngineFactory.createEngine())
                .cutOutQuality(100) // 裁剪输出质量 默认100
                .querySpecifiedFormatSuffix(useVideo?PictureMimeType.ofMP4():PictureMimeType.ofPNG())// 查询指定后缀格式资源
                .minimumCompressSize(500)//设置小于多少kb的图片不压缩
                .isAndroidQTransform(true)
                .synOrAsy(true)
                .recordVideoSecond(15)
                .rotateEnabled(true)//是否可旋转图片
                .scaleEnabled(true)//是否可放大缩小
                .videoQuality(100) // 视频录制质量
                .isUseCustomCamera(false) //自定义相机
                .isDragFrame(true)//是否可拖动裁剪框(固定)
                .withAspectRatio(480,854)
                .cropImageWideHigh(480,854)//图片
                .selectionMode(PictureConfig.SINGLE)
                .forResult(188);
    }

    /**
     * Stops any playback and hides delete, play and the video view; callers then make visible what
     * their status needs. The image and the status switch are left untouched.
     */
    private void reset() {
        if (video.isPlaying()) {
            video.stopPlayback();
        }
        delete.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
        video.setVisibility(View.GONE);
    }

    /**
     * 删除背景
     */
    private void showDeleteDialog() {
        // Deletion is sent as a save of the current videoInfo with the last argument true, unlike
        // the switch and upload saves, which pass false.
        new AlertDialog.Builder(this)
                .setMessage(R.string.delete_img)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    mPresenter.saveUserSetting(videoInfo, "VideoScaleSetting", settingId,true);
                    dialogInterface.dismiss();
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .show();
    }

    /**
     * Maps a DisplayStatus to view visibility. Status_Img, Status_None and Status_ImgHide start
     * with reset, while Status_ViDeo and Status_VideoHide keep the current views and only show
     * more.
     */
    private void showStatus(DisplayStatus statusResult) {
        switch (statusResult) {
            case Status_Img:
                reset();

                ViewHelper.setVisibleIf(true, delete, img, videoStatus);
                // videoInfo must be non-null here; the image name or path is loaded through the
                // signed loader, whose sign MKHelper.setVideoImgSign takes from the setting's
                // updated_at.
                GlideImageLoader.loadSignedBitmap(this, videoInfo.getImg(), img);

                break;
            case Status_None:
                reset();
                // The add_cus placeholder shows the empty state; the status switch is made
                // INVISIBLE rather than GONE, so it keeps its layout space.
                img.setVisibility(View.VISIBLE);
                img.setImageResource(R.mipmap.add_cus);
                videoStatus.setVisibility(View.INVISIBLE);
                break;
            case Status_ViDeo:
                img.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);
                video.setVisibility(View.VISIBLE);
                videoStatus.setVisibility(View.VISIBLE);
                ViewHelper.setVisibleIf(true, delete, videoStatus);
                // A local file is preferred while it still exists; otherwise the video streams
                // from Hosts.media() joined with the stored video path.
                if(!needUpdateVideo){
                    if (FileUtils.isFileExists(MKHelper.loadLocalMp4Url())) {
                        LogRoot.debug("本地视频地址：" + MKHelper.loadLocalMp4Url());
                        video.setVideoPath(MKHelper.loadLocalMp4Url());
                    } else {
                        video.setVideoURI(Uri.parse(Hosts.media() + videoInfo.getVideo()));
                    }
                }
                // The flag is cleared on every pass through this case, playback starts either way,
                // and the play button is marked selected to match.
                needUpdateVideo=false;
                video.start();
                play.setSelected(true);
                break;
            // Unlike Status_ImgHide this case does not call reset, so the video view keeps
            // whatever visibility it already had.
            case Status_VideoHide:
                ViewHelper.setVisibleIf(true, img, videoStatus);
                img.setImageResource(R.mipmap.add_cus);
                videoStatus.setSelected(true);
                break;
            case Status_ImgHide:
                reset();
                ViewHelper.setVisibleIf(true, img, videoStatus);
                img.setImageResource(R.mipmap.add_cus);
                videoStatus.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void showSummaryResult(AppSetResponse response, int t) {
        LogRoot.debug("---onSettingSuccess  " + response.getApp_set().toString());
        // A missing local setting is first filled from the response fields, so userSetting is
        // non-null for the image-sign call below.
        if (userSetting == null) {
            userSetting = new UserSettingEntity();
            userSetting.setCls_name(response.getApp_set().getCls_name());
            userSetting.setContent(response.getApp_set().getContent());
            userSetting.setCreated_at(response.getApp_set().getCreated_at());
            userSetting.setIs_deleted(response.getApp_set().getIs_deleted());
            userSetting.setSource(response.getApp_set().getSource());
            userSetting.setUid(response.getApp_set().getUid());
            userSetting.setSetting_id(String.valueOf(response.getApp_set().getId()));
            userSetting.setUpdated_at(response.getApp_set().getUpdated_at());
        }
        //上传背景成功
        if(toUploadImg){
            // The sign is written from the previous setting, then written again after conversion,
            // so its final value is the response's updated_at.
            MKHelper.setVideoImgSign(userSetting.getUpdated_at());
            status=DisplayStatus.Status_Img;
            toUploadImg=false;
            userSetting = WeightDataUtils.convertToUserSetting(response.getApp_set());
            MKHelper.setVideoImgSign(userSetting.getUpdated_at());
            GreenDaoManager.insertUserSetting(userSetting);
            showStatus(status);
            return;
        }
        if(t==122){
            status=DisplayStatus.Status_None;
            showStatus(status);
            return;
        }
        //非上传背景
        UserSettingEntity2 entity2 = response.getApp_set();
        userSetting = WeightDataUtils.convertToUserSetting(entity2);
        MKHelper.setVideoImgSign(userSetting.getUpdated_at());
        GreenDaoManager.insertUserSetting(userSetting);
        //更新视频
        List<VideoInfo> videoInfos = GsonUtil.toList(entity2.getContent(), VideoInfo.class);
        if (videoInfos != null && videoInfos.size() > 0) {
            VideoInfo videoInfo = videoInfos.get(0);
            DisplayStatus mediaStatus = ViewHelper.getMediaStatus(videoInfo);
            showStatus(mediaStatus);
        } else {
            status=DisplayStatus.Status_None;
            showStatus(status);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventMessage msg) {
        int eventCode = msg.getEventCode();
        switch (eventCode) {
            case 129:
                userSetting = WeightDataUtils.getVideoScaleSetting();
                if (userSetting != null) {
                    settingId = userSetting.getSetting_id();
                    videoInfo = WeightDataUtils.parseSettingContent(userSetting);
                    status = DisplayStatus.Status_ViDeo;
                } else {
                    status = DisplayStatus.Status_None;
                }
                showStatus(status);
                break;
            case 2://刷新设置
                LogRoot.debug("eventBus");
                userSetting = WeightDataUtils.getVideoScaleSetting();
                if (userSetting != null) {
                    settingId = userSetting.getSetting_id();
                    videoInfo = WeightDataUtils.parseSettingContent(userSetting);
                    status = DisplayStatus.Status_ViDeo;
                } else {
                    status = DisplayStatus.Status_None;
                }
                showStatus(status);
                break;

            default:
                break;
        }

    }

    /**
     * This and the other empty HomeView callbacks below do nothing; this screen acts only on
     * showSummaryResult and showRankResult.
     */
    @Override
    public void showHomeResult(MeasurementListsResponse entity, int total) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        pictureSelector = PictureSelector.create(this);
        mediaController = new MediaController(this);
        mediaController.setVisibility(View.GONE);
        mediaController.setAnchorView(video);
        video.setMediaController(mediaController);
        userSetting = WeightDataUtils.getVideoScaleSetting();
        if (userSetting != null) {
            settingId = userSetting.getSetting_id();
            videoInfo = WeightDataUtils.parseSettingContent(userSetting);
            if (videoInfo != null) {
                //播放开关
                if (videoInfo.getHidden() == 1) {
                    videoStatus.setSelected(true);
                    videoStatus.setText(R.string.publish_false);
                } else {
                    videoStatus.setSelected(false);
                    videoStatus.setText(R.string.publish_true);
                }
                status = ViewHelper.getMediaStatus(videoInfo);
            } else {
                status = DisplayStatus.Status_None;
            }
        } else {
            status = DisplayStatus.Status_None;
        }

        // Once prepared, every source starts and loops until it is paused or stopped.
        video.setOnPreparedListener(mp -> {
            mp.start();
            mp.setLooping(true);
        });
        //播放出现错误
        video.setOnErrorListener((mp, what, extra) -> {
            video.stopPlayback();
            return true;
        });
        showStatus(status);
    }

    /**
     * 初始化布局
     *
     * @param savedInstanceState
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // make Activity layout go edge-to-edge
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        return R.layout.activity_my_video;
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        if (video != null) {
            video.stopPlayback();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (video != null) {
            video.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @OnClick({R.id.tip, R.id.delete, R.id.video_status, R.id.choose, R.id.take, R.id.play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tip:
                finish();
                break;
            case R.id.delete://删除背景

                showDeleteDialog();
                break;
            case R.id.video_status:
                // Needs videoInfo to be non-null. It flips hidden between 1 and 0, updates the
                // label and saves with needUpdateVideo set, so the following refresh keeps the
                // current playback.
                videoStatus.setSelected(!videoStatus.isSelected());
                videoInfo.setHidden(videoStatus.isSelected() ? 1 : 0);
                if (videoStatus.isSelected()) {
                    videoStatus.setText(R.string.publish_false);
                } else {
                    videoStatus.setText(R.string.publish_true);
                }
                needUpdateVideo=true;
                //更新视频开关
                mPresenter.saveUserSetting(videoInfo, "VideoScaleSetting", settingId,false);
                break;
            case R.id.play://播放暂停
                // Selecting starts playback; deselecting pauses when the video is playing and
                // otherwise calls stopPlayback.
                play.setSelected(!play.isSelected());
                if (play.isSelected()) {
                    video.start();
                } else {
                    if (video.isPlaying()) {
                        video.pause();
                    }else {
                        video.stopPlayback();
                    }

                }
                break;
            case R.id.choose:
                showMediaChooser();
                break;
            case R.id.take:
            {
                // Same sheet as showMediaChooser but it opens the camera. Both rows use request
                // code 188, so photos and recordings pass through the same onActivityResult
                // branches as gallery picks, including the size check and the MP4 test.
                final BottomSheetDialog dialog = new BottomSheetDialog(this);

                View sheetView = LayoutInflater.from(this).inflate(R.layout.layout_photo_pop, null, false);

                AppCompatTextView takePhoto = sheetView.findViewById(R.id.take_photo);
                AppCompatTextView takeRecord = sheetView.findViewById(R.id.take_record);
                AppCompatTextView cancel = sheetView.findViewById(R.id.cancel);
                takePhoto.setText("拍照");
                takeRecord.setText("录视频");
                cancel.setText(ViewHelper.getStringOrDefault("cancel", this, R.string.cancel));


                takePhoto.setOnClickListener(v -> {
                    PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).forResult(188);
                    dialog.dismiss();
                });
                takeRecord.setOnClickListener(v -> {
                    PictureSelector.create(this).openCamera(PictureMimeType.ofVideo()).forResult(188);
                    dialog.dismiss();
                });

                cancel.setOnClickListener(v -> {
                    dialog.dismiss();
                });

                dialog.setContentView(sheetView);
                dialog.show();
            }
            break;
            default:
                break;
        }
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        UserComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .injectMyVideo(this);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void showRankResult(LoginInfo entity, int rank) {
        LogRoot.debug(" 222222");
        if (entity != null && entity.getPath() != null) {
            videoInfo.setImg(entity.getPath());
        }
        videoInfo.setH264("");
        videoInfo.setType(0);
        videoInfo.setVideo("");
        videoInfo.setHidden(0);
        MKHelper.saveLocalMp4Url("");
        toUploadImg = true;//上传背景成功提示
        //更新视频开关
        mPresenter.saveUserSetting(videoInfo, "VideoScaleSetting", settingId,false);
    }


    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showWeightDetail(WeightInfo weightInfo, int result) {

    }

    @Override
    public void showCalories(SerCalResp serCalResp) {

    }

    @Override
    public void hideLoading2() {
    }
}

/*
 * Opens the in-app gallery picker once album permission is granted, so the user can attach images
 * to the feedback form. The number of images allowed comes from the fragment's shared pickState.
 * The selection comes back to QuestionSubmitFragment.onActivityResult under request code 188. A
 * camera permission request is also hooked to the picker's outside events, so taking a photo from
 * inside the picker can go ahead after a grant.
 */
package com.galvilio.onfit.mvp.ui.activity;

import com.galvilio.onfit.app.utils.ImageEngineFactory;
import app.permission.PermissionRequester;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorOutsideEventManager;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 获取相册和拍照的权限的回调
 */
 class AlbumPermissionCallback implements PermissionRequester.PermissionCallback {
    /**
     * Owning fragment. Its pickState and activity fields are read when the permission result
     * arrives, so activity must already be set, as openAlbumPicker does before it creates this
     * callback.
     */
    private final QuestionSubmitFragment fragment;

    AlbumPermissionCallback(QuestionSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String functionType, boolean granted) {
        // Results for any other function, or a denied permission, do nothing; the picker only
        // opens for a granted album request.
        if (!"FUNCTION_ALBUM".equals(functionType) || !granted) {
            return;
        }
        //打开图库功能

        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())//选择图片
                .maxSelectNum(fragment.pickState.remainingSlots())//最大的图片选择数量
                .minSelectNum(1)
                .imageSpanCount(4)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isWithVideoImage(false)
                .isCamera(true)
                .isZoomAnim(true)//图片的拉伸动画的开关
                .freeStyleCropEnabled(false)//裁剪框是否可以拖动
                .isEnableCrop(false)
                .circleDimmedLayer(false)//圆形图片的切割功能
                .showCropFrame(false)//是否显示裁剪的矩形边框
                .showCropGrid(false)
                .isCompress(true)//是否压缩
                .hideBottomControls(true)//是否隐藏底部的裁剪的UI
                .isGif(false)//是否显示gif
                .freeStyleCropEnabled(false)
                .isOpenClickSound(true)
                .isPreviewEggs(true)
                .imageEngine(ImageEngineFactory.createEngine())
                .cutOutQuality(100)
                .minimumCompressSize(500)//最小限制
                .isAndroidQTransform(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .recordVideoSecond(15)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .videoQuality(100)
                .isUseCustomCamera(false)
                .isDragFrame(true)
                .selectionMode(2)
                .forResult(188);

        // Registered after the picker is launched. Each event from the picker asks for camera
        // permission and, only when it is granted, lets the picker continue through
        // postPermission.
        PictureSelectorOutsideEventManager.getInstance().setEventCallback(event -> {

            PermissionRequester.getInstance().request(fragment.activity, "FUNCTION_CAMERA", (functionType1, granted1) -> {

                if (!"FUNCTION_CAMERA".equals(functionType1) || !granted1) {
                    return;
                }

                PictureSelectorOutsideEventManager.getInstance().postPermission();
            });
        });
    }
}

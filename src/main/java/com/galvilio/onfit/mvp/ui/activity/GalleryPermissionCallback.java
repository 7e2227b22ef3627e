/*
 * Completes the album permission request made by AddUserFragment.openAlbum: when it is granted, a
 * single-image gallery with camera, square circular crop and compression opens and returns with
 * request code 188 to the fragment's onActivityResult.
 */
package com.galvilio.onfit.mvp.ui.activity;

import com.galvilio.onfit.app.utils.ImageEngineFactory;

import app.permission.PermissionRequester;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorOutsideEventManager;
import com.luck.picture.lib.config.PictureMimeType;

class GalleryPermissionCallback implements PermissionRequester.PermissionCallback {
    /**
     * The fragment that receives the picker result; its activity field is used for camera
     * permission.
     */
    final AddUserFragment fragment;

    GalleryPermissionCallback(AddUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String permissionFunctionId, boolean granted) {
        // Other function ids and refusals are ignored.
        if ("FUNCTION_ALBUM".equals(permissionFunctionId)) {
            if (granted) {
                // forResult(188) must match the case in AddUserFragment.onActivityResult.
                PictureSelector.create(fragment)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .selectionMode(1)
                        .isSingleDirectReturn(true)
                        .previewImage(true)
                        .isCamera(true)
                        .imageFormat(".jpeg")
                        .imageEngine(ImageEngineFactory.createEngine())
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .enableCrop(true)
                        .compress(true)
                        .withAspectRatio(1, 1)
                        .hideBottomControls(true)
                        .isGif(false)
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(true)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .openClickSound(true)
                        .previewEggs(true)
                        .cropCompressQuality(90)
                        .minimumCompressSize(100)
                        .synOrAsy(true)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .isDragFrame(true)
                        .selectionMode(1)
                        .withAspectRatio(1, 1)
                        .forResult(188);

                // Camera use inside the picker asks for its own permission
                PictureSelectorOutsideEventManager.getInstance().setEventCallback(eventType -> {
                    // A camera request from inside the picker asks for its own permission through
                    // the fragment's stored activity; the picker is told to continue only when it
                    // is granted.
                    PermissionRequester.getInstance().request(fragment.activity,
                            "FUNCTION_CAMERA",
                            (functionId, granted1) -> {
                                if ("FUNCTION_CAMERA".equals(functionId)) {
                                    if (granted1) {
                                        PictureSelectorOutsideEventManager.getInstance().postPermission();
                                    }
                                }
                            });
                });

            }
        }
    }
}

/*
 * Screen that supplies only its layout resource through initView; its component setup and data
 * loading are empty, so it adds nothing beyond what SuperActivity provides.
 */
package com.galvilio.onfit.mvp.ui.video;

import android.os.Bundle;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.jess.arms.di.component.AppComponent;

public class VideoOrImgPickerActivity extends SuperActivity {
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_video_or_img;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}

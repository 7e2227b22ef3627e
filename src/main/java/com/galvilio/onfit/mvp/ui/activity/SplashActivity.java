/*
 * Shows the splash picture, checks that the app is valid, then after three seconds opens Home, the
 * PIN screen or Login based on the stored uid and PIN. The picture is customer-specific when the
 * last bound customer device has an entry in the stored image map; otherwise the bundled default
 * is used. onDestroy disposes the timer so navigation does not start after the activity has gone.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.GlideImageLoader;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.RxTransformers;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.mvp.model.entity.CustomerPics;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import validation.AppValidator;

public class SplashActivity extends SuperActivity {
    @BindView(R.id.iv_pic)
    AppCompatImageView ivPic;
    private Disposable timerSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarMode(this, false);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    /**
     * The picture URL comes from the customer image map, keyed by the last bound customer device.
     * If the key is empty, has no entry or gives an empty index, the default drawable is shown.
     */
    private void loadSplashPic() {
        String picUrl = null;
        if (!TextUtils.isEmpty(MKHelper.getLastBindCustomerDevice()) && MKHelper.getCustomerImageMap().containsKey(MKHelper.getLastBindCustomerDevice())) {
            CustomerPics pic = MKHelper.getCustomerImageMap().get(MKHelper.getLastBindCustomerDevice());
            if (pic != null) {
                picUrl = pic.getIndex();
            }
        }

        if (!TextUtils.isEmpty(picUrl)) {
            GlideImageLoader.loadBitmapNoTransform(this, picUrl, ivPic);
        } else {
            ivPic.setImageResource(R.drawable.default_splash);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // An invalid app shows a message and finishes when that message is dismissed; no timer is
        // started.
        if (!AppValidator.isValid(this)) {
            new AlertDialog.Builder(this)
                    .setMessage(ViewHelper.getStringOrDefault("app_invalid", this, R.string.app_invalid))
                    .setOnDismissListener(dialog -> this.finish())
                    .show();
            return;
        }

        // When the launch only brought an existing task to the front, this activity closes so the
        // screens already running stay in view.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        loadSplashPic();
        Log.i(tagName, "initData");

        Intent intent = new Intent();

        // A uid above zero counts as signed in. A blank PIN goes straight to Home; otherwise the
        // PIN screen opens with type 1.
        if (MKHelper.getUid() > 0) {
            if (StringUtils.isTrimEmpty(MKHelper.getPinNum())) {
                intent.setClass(this, HomeActivity.class);
            } else {
                intent.putExtra("type", 1);
                intent.setClass(this, PinNum1Activity.class);
            }

        } else {
            intent.setClass(this, LoginActivity.class);
        }

        // After 3000 ms the prepared intent is started and the splash finishes. The Disposable is
        // kept so onDestroy can cancel it.
        timerSubscription = Flowable.timer(3000, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .compose(RxTransformers.ioToMainFlowable())
                .subscribe(aLong -> {
                    startActivity(intent);
                    this.finish();
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerSubscription != null) {
            timerSubscription.dispose();
        }
    }
}

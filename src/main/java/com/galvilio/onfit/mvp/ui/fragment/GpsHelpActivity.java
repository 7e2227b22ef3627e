/*
 * Helps the user turn on either the device location service or this app's location permission,
 * chosen by the boolean extra isGps that initData reads. In initData, and again in onRestart when
 * the user comes back from another screen such as system settings, the activity finishes once the
 * chosen requirement is met. For the GPS case that means location is enabled; otherwise it means
 * location permission is granted. The open button sends the user to the matching system settings
 * screen, the close icon finishes, and the underlined link opens a fixed web page in an outside
 * viewer.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import com.galvilio.onfit.app.base.EventMessage;

import app.metrics.LocationUtils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.app.utils.PermissionChecker;
import com.blankj.utilcode.util.SizeUtils;
import com.jess.arms.di.component.AppComponent;

import org.greenrobot.eventbus.EventBus;

public class GpsHelpActivity extends SuperActivity {


    @BindView(R.id.close)
    AppCompatImageView close;
    @BindView(R.id.gps_help_google_url)
    AppCompatTextView gpsHelpGoogleUrl;
    @BindView(R.id.gps_help_text1)
    AppCompatTextView gpsHelpText1;
    @BindView(R.id.gps_help_text2)
    AppCompatTextView gpsHelpText2;
    @BindView(R.id.gps_help_open_btn)
    AppCompatButton gpsHelpOpenBtn;
    /**
     * Set in initData from the launching intent; onRestart and the open button read it to pick
     * which requirement to check.
     */
    private boolean isGps;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_gps_help;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    private void openAppSettings() {
        // The package: URI opens this app's details page, where its permissions can be changed.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);


    }


    /**
     * 开启GPS 设置
     */
    private void openLocationSettings() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

            // Falls back to the general settings screen when no activity on the device handles the
            // location settings action.
            if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                intent.setAction(Settings.ACTION_SETTINGS);
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // If starting settings fails, the exception is swallowed below, so the tap then has no
            // visible effect.
            startActivity(intent);

        } catch (Exception e) {
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


        int themeColorRes = getResources().getColor(MKHelper.getThemeColorRes());


        // Posted on the default EventBus each time the screen is set up, before the intent extras
        // are read.
        EventBus.getDefault().post(new EventMessage(1000, -1L));


        Intent intent = getIntent();


        // A missing extra counts as false, so the permission path is the default.
        isGps = intent.getBooleanExtra("isGps", false); //是否是gps


        // When location is already on, finish() is requested, but the rest of the setup below
        // still runs because finish does not return early.
        if (isGps) {
            if (LocationUtils.isLocationEnabled(this)) {
                finish();
            }
        }

        // The text comes from a keyed lookup, with the bundled string resource as fallback.
        gpsHelpOpenBtn.setText(ViewHelper.getStringOrDefault("key_open",this,R.string.key_open));

        // Rounded solid background in the theme colour, with a 25dp corner radius converted to
        // pixels.
        gpsHelpOpenBtn.setBackgroundDrawable(ViewStyles.createSolidRounded(themeColorRes , SizeUtils.dp2px(25.0F)));


        // OR-ing the flag keeps the existing paint flags and adds the underline.
        gpsHelpGoogleUrl.setPaintFlags(gpsHelpGoogleUrl.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        gpsHelpText1.setText(ViewHelper.getStringOrDefault("google_gps_help_text1",this,R.string.google_gps_help_text1));
        gpsHelpText2.setText(ViewHelper.getStringOrDefault("google_gps_help_text2",this,R.string.google_gps_help_text2));

    }

    /**
     * onRestart runs when the stopped activity comes back to the foreground, for example after the
     * user leaves settings, so a newly enabled location or granted permission closes the screen
     * here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();


        if (isGps) {


            if (LocationUtils.isLocationEnabled(this)) {
                finish();
            }
        }else {
            if (PermissionChecker.hasLocationPermission(this)) {
                finish();
            }
        }

        AppLogger.logVerbose("ss","onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppLogger.logVerbose("ss","onResume");
    }

    @OnClick({R.id.gps_help_open_btn, R.id.close, R.id.gps_help_google_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.gps_help_google_url:

                String url = "https://source.android.com/devices/bluetooth/ble";

                // ACTION_VIEW with a web URI lets the system choose an app to show the page.
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(in);


                break;

            case R.id.gps_help_open_btn:


                // The destination depends on isGps: the system location settings, or this app's
                // details page.
                if (isGps) {

                    openLocationSettings();
                } else {
                    openAppSettings();
                }


                break;
        }
    }
}

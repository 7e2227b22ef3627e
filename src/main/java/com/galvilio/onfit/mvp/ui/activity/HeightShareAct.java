/*
 * Shows a card comparing two height measurements passed in the launching Intent, then saves the
 * card as an image and offers it to a share chooser. initData reads the user and both HeightInfo
 * extras, fills missing inch values from centimetres, applies the theme colour and builds the
 * summary text. The toolbar share button calls captureAndShare, which hides the controls, shows
 * the bottom strip and, two seconds later on a Handler, renders root to a bitmap for
 * saveAndShareImage. That method writes a JPEG into the cache, restores the controls and starts
 * the chooser, while onDestroy drops callbacks still pending on the stored Handler.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.metrics.MeltaToUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.GlideImageLoader;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.blankj.utilcode.util.ScreenUtils;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.HeightInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.jess.arms.di.component.AppComponent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class HeightShareAct extends SuperActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.height_share_ll)
    LinearLayoutCompat heightShareLl;
    @BindView(R.id.height_add_rs)
    AppCompatTextView heightAddRs;
    @BindView(R.id.height_share_face)
    AppCompatImageView heightShareFace;
    @BindView(R.id.height_share_left_time)
    AppCompatTextView heightShareLeftTime;
    @BindView(R.id.height_share_left_value)
    AppCompatTextView heightShareLeftValue;
    @BindView(R.id.height_share_right_time)
    AppCompatTextView heightShareRightTime;
    @BindView(R.id.height_share_right_value)
    AppCompatTextView heightShareRightValue;
    @BindView(R.id.height_share_avt)
    AppCompatImageView heightShareAvt;
    @BindView(R.id.height_share_nike)
    AppCompatTextView heightShareNike;
    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.share_text1)
    AppCompatTextView shareText1;
    @BindView(R.id.share_text2)
    AppCompatTextView shareText2;
    @BindView(R.id.share_text3)
    AppCompatTextView shareText3;
    @BindView(R.id.single_bt_share_root)
    LinearLayoutCompat singleBtShareRoot;
    private User user;
    private HeightInfo leftHeight, rightHeight;
    private AccountInfo accountInfo;
    /**
     * Theme colour read once in initData and reused for the toolbar, backgrounds, the rounded
     * value badges and both highlight spans.
     */
    private int color;
    /**
     * Holds the Handler created by the most recent capture, so that onDestroy can remove its
     * pending callbacks.
     */
    private Handler captureHandler;

    /**
     * Left empty; this screen sets up nothing through the app component.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * 将布局转化成bitmap；未测量时宽度取屏幕宽度，高度取 scale
     */
    private Bitmap createViewBitmap(View v, int scale) {
        // The drawing cache is built, but the returned bitmap comes from drawing the view into a
        // fresh Canvas below.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();

        int viewWidth = v.getMeasuredWidth();
        int viewHeight = v.getMeasuredHeight();

        if (viewWidth <= 0) {
            viewWidth = ScreenUtils.getScreenWidth();
        }
        // captureAndShare passes 15, so a root that was never measured would produce an image only
        // 15 pixels tall.
        if (viewHeight <= 0) {
            viewHeight = scale;
        }

        // ARGB_8888 takes 4 bytes per pixel; a 1080 x 2000 view needs about 8.6 MB.
        Bitmap bitmap = Bitmap.createBitmap(viewWidth,
                viewHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Laying the view out at the chosen size before drawing is what makes the fallback width
        // and height take effect.
        v.layout(0, 0, viewWidth, viewHeight);
        v.draw(canvas);
        return bitmap;
    }


    /**
     * 获取文件 Uri
     *
     * @param context 上下文
     * @return Uri
     */
    private Uri getShareUri(Context context, File file) {
        // Stays null when the file is null or was never written, and that null then goes into both
        // the scan broadcast and the share intent.
        Uri uri = null;
        if (file != null && file.exists()) {
            //7.0 及以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must match a FileProvider declared in the manifest, and the file
                // must lie under one of its configured paths, or getUriForFile throws
                // IllegalArgumentException.
                uri = FileProvider.getUriForFile(context, "com.galvilio.onfit.cameraalbum.fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
        }
        return uri;
    }

    private void captureAndShare() {

        // Hides the toolbar buttons and shows the bottom strip so the image holds the strip and no
        // controls; saveAndShareImage reverses all three changes.
        toolBarImg.setVisibility(View.INVISIBLE);
        back.setVisibility(View.INVISIBLE);
        singleBtShareRoot.setVisibility(View.VISIBLE);
        // 显示加载对话框
        showDefaultLoading();
        captureHandler = new Handler();
        // Runs 2000 ms later on the main thread, after the visibility changes have been through
        // layout and drawing.
        captureHandler.postDelayed(() -> {
            // The 15 is only the height fallback for an unmeasured root.
            Bitmap bitmap = createViewBitmap(root, 15);
            if (null != bitmap) {
                saveAndShareImage(this, bitmap);
            }
        }, 2000);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        color = MKHelper.getThemeColor();

        StatusBarUtils.setStatusBarColor(this, MKHelper.getThemeColorRes());

        toolbar.setBackgroundColor(color);

        heightShareLl.setBackgroundColor(color);

        heightShareFace.setColorFilter(color);

        heightShareLeftValue.setBackground(ViewStyles.createSolidRounded(color,25));

        heightShareRightValue.setBackground(ViewStyles.createSolidRounded(color,25));

        // The launcher must supply all three extras; they are dereferenced below without null
        // checks.
        user = getIntent().getParcelableExtra("user");

        leftHeight = getIntent().getParcelableExtra("value");

        rightHeight = getIntent().getParcelableExtra("value2");

        // A zero or negative inch value is derived from centimetres so the imperial branch has
        // data; 170 cm is 66.93 in before the helper's rounding.
        if (leftHeight.getHeight_inch() <= 0) {

            leftHeight.setHeight_inch((float) MeltaToUtil.cmToInchesRounded(leftHeight.getHeight_cm()));

        }
        if (rightHeight.getHeight_inch() <= 0) {

            rightHeight.setHeight_inch((float) MeltaToUtil.cmToInchesRounded(rightHeight.getHeight_cm()));


        }

        accountInfo = AccountHelper.getActiveAccount();

        back.setColorFilter(Color.WHITE);

        toolBarImg.setVisibility(View.VISIBLE);
        toolBarImg.setImageResource(R.drawable.share_button_selector);
        toolBarImg.setColorFilter(Color.WHITE);
        toolBarImg.setOnClickListener(v -> {

            captureAndShare();

        });


        singleBtShareRoot.setBackgroundColor(color);

        shareText1.setText(ViewHelper.getStringOrDefault("share_text1",this,R.string.share_text1));
        shareText2.setText(ViewHelper.getStringOrDefault("share_text2",this,R.string.share_text2));
        shareText3.setText(ViewHelper.getStringOrDefault("share_text3",this,R.string.share_text3));

        GlideImageLoader.loadCircleImage(this, user.getPhoto(), heightShareAvt, user.getSex());

        heightShareNike.setText(user.getNickname());

        // Replaces the date's dash separators with slashes.
        heightShareLeftTime.setText(DateUtils.formatFullDate(leftHeight.getMeasured_time()).replace(
                "-", "/"));

        heightShareRightTime.setText(DateUtils.formatFullDate(rightHeight.getMeasured_time()).replace(
                "-", "/"));


        // measured_time is treated as seconds, converted to ms and divided by 86,400,000 ms per
        // day with truncation: a 172,800 s gap gives 2, a 36-hour gap gives 1, and a right value
        // earlier than the left gives a negative count.
        long days = (rightHeight.getMeasured_time() * 1000L - leftHeight.getMeasured_time() *
                1000L) / (24 * 60 * 60 * 1000);

        String daysText = String.valueOf(days);
        String heightChange = "";
        // Only a strict gain picks the growth text and top icon; an equal or lower height takes
        // the change text.
        if(rightHeight.getHeight_cm() - leftHeight.getHeight_cm() > 0){
            heightChange = ViewHelper.getStringOrDefault("day",this,R.string.day) +"," + ViewHelper.getStringOrDefault("height_add_tips",this,R.string.height_add_tips);

            heightShareFace.setImageResource(R.drawable.icon_smile_top);

        }else{
            heightChange = ViewHelper.getStringOrDefault("day",this,R.string.day) +"," + ViewHelper.getStringOrDefault("height_change",this,R.string.height_change);

            heightShareFace.setImageResource(R.drawable.icon_smile_head);

        }


        String value = "";
        String unit = "cm";
        int sizeAdd2Start = 0;
        int sizeAdd2End = 0;

        // ruler_unit 0 selects centimetres; any other value shows feet and inches.
        if (accountInfo.getRuler_unit() == 0) {

            double val1 = NumberRounding.roundToOneDecimal(leftHeight.getHeight_cm());

            double val2 = NumberRounding.roundToOneDecimal(rightHeight.getHeight_cm());

            heightShareLeftValue.setText(String.valueOf(val1).concat(unit));

            heightShareRightValue.setText(String.valueOf(val2).concat(unit));

            // Subtracting the already rounded values and rounding again removes float noise: 171.2
            // − 170.9 gives 0.29999999999999716, shown as 0.3.
            value = String.valueOf(NumberRounding.roundToOneDecimal(Math.abs(val2 - val1)));

        } else {
            double val1 = NumberRounding.roundToOneDecimal(leftHeight.getHeight_inch());

            double val2 = NumberRounding.roundToOneDecimal(rightHeight.getHeight_inch());

            heightShareLeftValue.setText(MeltaToUtil.formatFeetInches(val1));

            heightShareRightValue.setText(MeltaToUtil.formatFeetInches(val2));

            // The absolute difference drops the sign, so direction shows only through the text
            // chosen above.
            value = MeltaToUtil.formatFeetInches(Math.abs(val1 - val2));

            // With the unit cleared, nothing is appended after the formatted feet-and-inches
            // value.
            unit = "";
        }

        //高级字符串

        SpannableStringBuilder builder = new SpannableStringBuilder(new StringBuilder()
                .append(daysText).append(" ").append(heightChange).append(value).append(unit).toString());

        // The day-count span covers only its digits, leaving the space and change text at normal
        // size.
        int daysLength = daysText.length();

        // Start of the highlighted value is the length of "days + space + change text". If daysText
        // is "12" and heightChange is 10 chars, the value starts at 13. A value "1.5" then ends at
        // 16, so the unit after it stays unstyled.
        sizeAdd2Start = new StringBuilder().append(daysText).append(" ").append(heightChange).length();

        sizeAdd2End = sizeAdd2Start + value.length();

        // The true flag makes 22 a dp size, not pixels.
        AbsoluteSizeSpan daysSizeSpan = new AbsoluteSizeSpan(22, true);

        ForegroundColorSpan daysColorSpan = new ForegroundColorSpan(color);

        // EXCLUSIVE_EXCLUSIVE keeps the styling from spreading to text inserted at either edge of
        // the span.
        builder.setSpan(daysSizeSpan, 0, daysLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(daysColorSpan, 0, daysLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan valueSizeSpan = new AbsoluteSizeSpan(22, true);

        ForegroundColorSpan valueColorSpan = new ForegroundColorSpan(color);

        builder.setSpan(valueSizeSpan, sizeAdd2Start, sizeAdd2End, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(valueColorSpan, sizeAdd2Start, sizeAdd2End, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        heightAddRs.setText(builder);


    }

    /**
     * Supplies the layout resource id for this screen.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_height_share;
    }


    public void saveAndShareImage(Context context, Bitmap bmp) {
        long currentTimeMillis = System.currentTimeMillis();
        // Files go to an images folder in the app cache, which must be covered by the FileProvider
        // paths for getShareUri to work on API 24 and above.
        File imageDir = new File(getCacheDir(), "images/");
        if (!imageDir.exists()) {
            // mkdir creates one level only; getCacheDir already exists, so one level is enough.
            imageDir.mkdir();
        }
        // A millisecond timestamp names each file, so every share writes a new JPEG and this
        // method never deletes earlier ones.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(imageDir, fileName);
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            // 隐藏加载对话框
            hideDefaultLoading();
        } catch (FileNotFoundException e) {
            hideDefaultLoading();
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
            hideDefaultLoading();
        }
        // Runs even when writing failed, since the catch blocks only log and hide the loading
        // dialog.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri shareUri = getShareUri(this, file);
        intent.setData(shareUri);
        context.sendBroadcast(intent);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
        // Controls are restored before the chooser opens, as the capture is already finished.
        toolBarImg.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        singleBtShareRoot.setVisibility(View.INVISIBLE);
        startActivity(Intent.createChooser(shareIntent, ViewHelper.getStringOrDefault("share",this,R.string.share)));
    }

    @Override
    protected void onDestroy() {
        // Null when the share button was never tapped.
        if (captureHandler != null) {
            captureHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}

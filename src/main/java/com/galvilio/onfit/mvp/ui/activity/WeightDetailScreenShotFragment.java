/*
 * Builds a shareable long image of one weight measurement and hands it back to the previous
 * screen. initData reads the WeightInfo put in by newInstance, picks which rows to show from
 * impedance data, heart rate and the user's age, and fills the RecyclerView. 2000 ms later it
 * captures the header (top), middle (mid), the list and the footer (bt) as bitmaps and stacks them
 * with composeShareImage. saveAndShareBitmap then writes the result as a JPEG, turns it into a
 * Uri, passes it to a preceding WeightDetailFragment in a Message and pops this fragment. The
 * loading indicator shown before the delay is hidden at the end of saving, and onDestroyView drops
 * a capture that has not run yet.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.metrics.BodyComposition;
import app.metrics.BodyFatCalculator;
import app.metrics.BodyStatus;
import app.metrics.WeightDataUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.GlideImageLoader;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.ui.adapter.MeasureDataScreenShotlAdapter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.yokeyword.fragmentation.ISupportFragment;

public class WeightDetailScreenShotFragment extends SurperFragment {

    @BindView(R.id.ivAvatar)
    AppCompatImageView ivAvatar;
    @BindView(R.id.user_name)
    AppCompatTextView userName;
    @BindView(R.id.top)
    ConstraintLayout top;
    @BindView(R.id.rcy_share_or_compare)
    RecyclerView rcyShareOrCompare;
    @BindView(R.id.share_text1)
    AppCompatTextView shareText1;
    @BindView(R.id.share_text2)
    AppCompatTextView shareText2;
    @BindView(R.id.share_text3)
    AppCompatTextView shareText3;
    @BindView(R.id.bt)
    ConstraintLayout bt;
    @BindView(R.id.view)
    ConstraintLayout view;
    @BindView(R.id.mid)
    ConstraintLayout mid;
    @BindView(R.id.tv_time)
    AppCompatTextView tv_time;

    /**
     * Measurement read from the "value" argument; initData may zero its bfr and bmi before handing
     * it to the adapter.
     */
    private WeightInfo weightInfo;
    private User user;
    private AccountInfo accountInfo;
    /**
     * Row types for the adapter, always replaced by a WeightDataUtils list in initData.
     */
    private ArrayList items;
    private MeasureDataScreenShotlAdapter adapter;
    private int themeColor;
    /**
     * Set to true only when adc > 0, the user is at least 10 and hr > 0; nothing sets it back to
     * false.
     */
    private boolean hasHeartRate;
    private boolean isCompareMode;

    /**
     * Written by saveAndShareBitmap, together with shareUri below, each time an image is saved.
     */
    private File screenShotFile;
    private Uri shareUri;
    /**
     * Holds the delayed capture posted in initData so onDestroyView can cancel it.
     */
    private Handler captureHandler;

    /**
     * The header and footer take the theme color here, so the captured bitmaps of top and bt carry
     * it.
     */
    @Override
    protected void setupData() {
        themeColor = getResources().getColor(MKHelper.getThemeColorRes());
        top.setBackgroundColor(themeColor);
        bt.setBackgroundColor(themeColor);
    }

    /**
     * 合成分享所需的图片
     *
     * @param headerBitmap     头部Bitmap
     * @param userInfoBitmap   中间部分Bitmap
     * @param recyclerViewBitmap 中间部分之下的Bitmap（如RecyclerView）
     * @param footerBitmap 底部Bitmap
     * @return 合成后的Bitmap
     */
    public static Bitmap composeShareImage(
            Bitmap headerBitmap,
            Bitmap userInfoBitmap,
            Bitmap recyclerViewBitmap,
            Bitmap footerBitmap,
            Context context) {
        // 确定输出Bitmap的宽高
        int outputWidth = ScreenUtils.getScreenWidth();
        // The bitmaps are stacked with no gaps, so the output is as tall as the four heights
        // combined; e.g. 300 + 60 + 1200 + 340 = 1900. The width is the screen width whatever the
        // input widths are.
        int outputHeight = headerBitmap.getHeight() +
                userInfoBitmap.getHeight() +
                recyclerViewBitmap.getHeight() +
                footerBitmap.getHeight();

        //头部部分高度
        int headerBitmapHeight = headerBitmap.getHeight();

        //底部部分高度
        int footerBitmapHeight = footerBitmap.getHeight();

        // Because the heights add up, fullHeight - footerBitmapHeight lands exactly where the
        // content part ends; e.g. 1900 - 340 = 1560 = 300 + 60 + 1200.
        int fullHeight = outputHeight;

        // 中间内容的起始位置，此时不需要额外的偏移
        int contentStartY = headerBitmap.getHeight() + userInfoBitmap.getHeight();

        // 创建输出Bitmap
        Bitmap outputBitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
        // Each piece is drawn at x = 0 at its running y offset: header at 0, middle at the header
        // height, content below both, footer at the very bottom.
        Canvas canvas = new Canvas(outputBitmap);

        // 背景
        canvas.drawColor(ContextCompat.getColor(context, R.color.gray_64));

        // 绘制头部
        canvas.drawBitmap(headerBitmap, 0, 0, null);

        // 绘制中间部分
        canvas.drawBitmap(userInfoBitmap, 0, headerBitmapHeight, null);

        // 绘制内容部分
        canvas.drawBitmap(recyclerViewBitmap, 0, contentStartY, null);

        // 绘制底部
        canvas.drawBitmap(footerBitmap, 0, fullHeight - footerBitmapHeight, null);

        // The four input bitmaps are not recycled here.
        return outputBitmap;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_shot_layout, container, false);
    }

    /**
     * Shows the nickname and loads the photo as a circle, passing the user's sex along to the
     * loader.
     */
    private void bindUserInfo() {
        userName.setText(user.getNickname());
        GlideImageLoader.loadCircleImage(getContext(), user.getPhoto(), ivAvatar, user.getSex());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(tagName, "initData");
        // Requires the Bundle built by newInstance; without the "value" entry weightInfo is null
        // and the calls below throw.
        weightInfo = getArguments().getParcelable("value");
        user = MKHelper.getUser();
        // Account of the current uid, passed unchanged to the adapter.
        accountInfo = GreenDaoManager.getAccountInfo(MKHelper.getUid());

        // Each share text uses a keyed string with its resource as fallback.
        shareText1.setText(ViewHelper.getStringOrDefault("share_text1", getContext(), R.string.share_text1));
        shareText2.setText(ViewHelper.getStringOrDefault("share_text2", getContext(), R.string.share_text2));
        shareText3.setText(ViewHelper.getStringOrDefault("share_text3", getContext(), R.string.share_text3));

        bindUserInfo();
        items = new ArrayList();

        // Stays null unless the record has an impedance data id and a positive body fat rate;
        // BodyStatus and the adapter then receive null.
        ElectrodeInfo electrodeInfo = null;

        //阻抗id是否不为空，且 阻抗检测的体脂大于零
        if (weightInfo.getImp_data_id() != null && weightInfo.getBfr() > 0) {
            electrodeInfo = GreenDaoManager.getElectrodeInfoByDataId(weightInfo.getImp_data_id());
        }

        //阻抗数据有效
        boolean isValidAdc = BodyComposition.isValidAdc(weightInfo);
        BodyFatCalculator.isValidAdcList(weightInfo);

        //判断身体状态有效信
        isCompareMode = BodyStatus.isBodyAdcValid(MKHelper.getLanguage(), weightInfo, electrodeInfo);

        // Full composition rows need both a positive adc and an age of at least 10; otherwise bfr
        // is cleared and the default list is used. E.g. a 9-year-old with adc 500 gets the default
        // list and bfr 0.
        if (weightInfo.getAdc() > 0 && app.metrics.DateUtils.calculateAge(user.getBirthday()) >= 10) {
            if (weightInfo.getHr() > 0)
                hasHeartRate = true;
            // rosm >= rom passes false as the first flag, otherwise true; the other three flags
            // are the same in both calls.
            if (weightInfo.getRosm() >= weightInfo.getRom()) {
                items = WeightDataUtils
                        .buildWeightInfoTypes(false, hasHeartRate, isCompareMode, isValidAdc);
            } else {
                items = WeightDataUtils
                        .buildWeightInfoTypes(true, hasHeartRate, isCompareMode, isValidAdc);
            }
        } else {
            weightInfo.setBfr(0);
            items = WeightDataUtils.buildDefaultWeightList();
        }

        // Separate age check: under 6 the BMI is cleared as well, so ages 6 to 9 keep their BMI
        // but still get the default list.
        if (app.metrics.DateUtils.calculateAge(user.getBirthday()) < 6) {
            weightInfo.setBmi(0);
        }

        tv_time.setText(DateUtils.formatTimeWithDate(weightInfo.getMeasured_time()));

        rcyShareOrCompare.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MeasureDataScreenShotlAdapter(getContext(), items, accountInfo, user,
                weightInfo, electrodeInfo);
        rcyShareOrCompare.setAdapter(adapter);

        // Hidden again at the end of saveAndShareBitmap, or in its catch blocks if writing fails.
        showDefaultLoading();

        // The no-argument Handler uses the current thread's Looper, so the capture runs on the
        // thread that called initData.
        captureHandler = new Handler();
        // The capture waits 2000 ms rather than running at once, so the views have had layout
        // passes; captureView's fallback sizes cover any view still unmeasured.
        captureHandler.postDelayed(() -> {

            // The dp values are fallback heights used only when a section measures 0: 105 dp for
            // the header, 20 for the middle, 115 for the footer.
            Bitmap share = composeShareImage(captureView(top, SizeUtils.dp2px(105)),
                    captureView(mid, SizeUtils.dp2px(20)),
                    captureRecyclerView(rcyShareOrCompare),
                    captureView(bt, SizeUtils.dp2px(115)),
                    getContext());

            if (share != null) {
                saveAndShareBitmap(getContext(), share);
            }

        }, 2000);
    }

    /*
     * 通过适配器逐个创建并绑定每一项，测量、绘制后拼接成一张完整的长图
     */
    public static Bitmap captureRecyclerView(RecyclerView recyclerView) {
        // With no adapter nothing is measured and null is returned.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            // Running y offset where the next row is drawn in the second loop.
            int iHeight = 0;
            //防止内存溢出
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024L);
            //将缓存的容量设置为总内存的1/8
            int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);
            //将采集的View视图保存起来放入一个Bitmap的集合中
            for (int i =0; i<size;i++){
                // Each position gets a fresh holder built and bound straight through the adapter,
                // outside the RecyclerView, so rows that were never on screen are included too.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView,adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder,i);
                //按RecyclerView的宽度测量每一项，高度不限
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Rows are measured at the RecyclerView's exact width with unbounded height, so
                // each row gets its full natural height.
                holder.itemView.layout(0,0,holder.itemView.getMeasuredWidth(),holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                // A row with no drawing cache is left out of the image, but its height is still
                // added below, leaving a blank band of that height.
                if(drawingCache != null){
                    bitmapCache.put(String.valueOf(i),drawingCache);
                }
                height += holder.itemView.getMeasuredHeight();
            }
            // Width comes from the RecyclerView's measured width, height from the sum of all row
            // heights.
            bigBitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            // Only a plain color background is painted; any other drawable leaves the space behind
            // the rows transparent.
            Drawable lBackground = recyclerView.getBackground();
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }
            // Rows are drawn in position order, each directly under the last, using their own
            // bitmap heights.
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmapCache.get(String.valueOf(i));
                if (bitmap == null) {
                    continue;
                }
                bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();
                // Each row bitmap is released once copied onto the big canvas.
                bitmap.recycle();
            }
        }
        return bigBitmap;
    }

    /**
     * Stores the measurement under "value", the key initData reads.
     */
    public static WeightDetailScreenShotFragment newInstance(WeightInfo weightInfo){
        Bundle bundle = new Bundle();
        WeightDetailScreenShotFragment fragment = new WeightDetailScreenShotFragment();
        bundle.putParcelable("value",weightInfo);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Draws a view into a new bitmap. An unmeasured view falls back to the screen width and
     * defaultHeightPx; e.g. an unmeasured bt becomes screen width × dp2px(115).
     */
    private Bitmap captureView(View view,int defaultHeightPx){
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();

        if(width<=0){
            width = ScreenUtils.getScreenWidth();
        }
        if(height<=0){
            height = defaultHeightPx;
        }

        Bitmap bitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Lays the view out at the chosen size so draw() fills the whole bitmap.
        view.layout(0,0,width,height);
        view.draw(canvas);
        return bitmap;
    }
    @Override
    public void setData(Object data) {

    }

    /**
     * Passing null removes every pending callback and message, so the delayed capture cannot run
     * against views that are gone.
     */
    @Override
    public void onDestroyView() {
        if (captureHandler != null) {
            captureHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    // 获取截图文件对应的 URI
    private Uri getShareUri(Context context,File screenShotFile) {
        // Returns null when the file is null or was never written; the caller then broadcasts and
        // passes on a null Uri.
        Uri shareUri = null;
        // On API 24 (N) and above a content Uri is built through FileProvider, whose authority
        // must match a provider declared for the app; older versions use a file Uri.
        if (screenShotFile != null && screenShotFile.exists()) {
            // 根据不同的版本，返回对应的 URI
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // Android 7.0 及以上使用 content:// 路径
                shareUri = FileProvider.getUriForFile(context,"com.galvilio.onfit.cameraalbum.fileprovider",screenShotFile);
            } else {
                // Android 7.0 以下使用 file:/// 路径
                shareUri = Uri.fromFile(screenShotFile);
            }
        }
        return shareUri;
    }

    /**
     * Writes the bitmap, builds its Uri, notifies the media scanner, hands the Uri to a preceding
     * WeightDetailFragment and closes this screen.
     */
    public void saveAndShareBitmap(Context context,Bitmap bitmap){
        // Files go to an images folder under the app cache directory; mkdir creates just that one
        // level.
        File folder = new File(context.getCacheDir(),"images/");
        if (!folder.exists()) {
            folder.mkdir();
        }

        // Millisecond timestamp names give each save its own file.
        String fileName = System.currentTimeMillis() + ".jpg"; // 使用时间戳作为文件名
        screenShotFile = new File(folder, fileName);
        // try-with-resources closes the stream on both success and failure.
        try (FileOutputStream fos = new FileOutputStream(screenShotFile)) {
            // JPEG at quality 100, the highest setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            // On a write error the loading indicator is hidden, but the flow below still runs.
            hideDefaultLoading();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            hideDefaultLoading();
        }

        // The scan request carries the Uri from getShareUri.
        Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        shareUri = getShareUri(getContext(),screenShotFile);
        mediaIntent.setData(shareUri);
        context.sendBroadcast(mediaIntent);

        mediaIntent.putExtra("value", shareUri);
        // Only a WeightDetailFragment directly before this one is handed the Uri, as a Message
        // with what 0 and the Uri under "value".
        ISupportFragment isf = getPreFragment();
        if(isf instanceof WeightDetailFragment){
            WeightDetailFragment fragment = (WeightDetailFragment) isf;
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putParcelable("value",shareUri);
            msg.what=0;
            msg.setData(bundle);
            fragment.setData(msg);
        }

        // Closes this screen whether or not a Uri was handed on.
        pop();

        hideDefaultLoading();

    }
}

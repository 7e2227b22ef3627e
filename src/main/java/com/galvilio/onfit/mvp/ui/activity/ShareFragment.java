/*
 * Builds a single comparison image from two weight records and passes its file URI back to the
 * previous screen. newInstance packs the base record, the compare record and a flag into
 * arguments. initData reads them, fills the header and picks the rows for the RecyclerView. After
 * 2000 ms it captures the top, mid, list and bottom areas as bitmaps. composeBitmap stacks them,
 * and saveAndShare writes the result as a JPEG, reports its URI to the host activity and the
 * previous fragment, then pops this fragment; onDestroyView drops a capture that is still pending.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.metrics.BodyComposition;
import app.metrics.MeltaToUtil;
import app.metrics.BodyStatus;
import app.metrics.WeightDataUtils;
import app.metrics.WeightFormatter;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.galvilio.onfit.app.utils.GlideImageLoader;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.WeightInfo;
import com.galvilio.onfit.mvp.ui.adapter.ShareNormalAdapter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ShareFragment extends SurperFragment {
    @BindView(R.id.rcy_share_or_compare)
    RecyclerView rcyShareOrCompare;
    @BindView(R.id.top)
    ConstraintLayout top;
    @BindView(R.id.mid)
    ConstraintLayout mid;
    @BindView(R.id.bottom_layout)
    ConstraintLayout bt;
    @BindView(R.id.iv_avatar)
    AppCompatImageView ivAvatar;
    @BindView(R.id.user_name)
    AppCompatTextView userName;
    @BindView(R.id.compare_arrow)
    AppCompatImageView compareArrow;
    @BindView(R.id.compare_left_time)
    AppCompatTextView compareLeftTime;
    @BindView(R.id.compare_right_time)
    AppCompatTextView compareRightTime;
    @BindView(R.id.time_compare_result)
    AppCompatTextView timeCompareResult;
    @BindView(R.id.comparison_data_weight_value)
    AppCompatTextView comparisonDataWeightValue;
    //比较
    @BindView(R.id.comparison_data_ft_value)
    AppCompatTextView comparisonDataFtValue;
    @BindView(R.id.comparison_data_weight_title)
    AppCompatTextView comparisonDataWeightTitle;
    @BindView(R.id.weight_compare_status)
    AppCompatImageView weightCompareStatus;
    @BindView(R.id.comparison_data_bmi_title)
    LinearLayout comparisonDataBmiTitle;
    @BindView(R.id.iv_bfr_compare_status)
    AppCompatImageView ivBfrCompareStatus;
    @BindView(R.id.tv_bfr_compare_status)
    AppCompatTextView tvBfrCompareStatus;
    @BindView(R.id.comparison_data_ft_title)
    LinearLayout comparisonDataFtTitle;

    @BindView(R.id.share_text1)
    AppCompatTextView shareText1;
    @BindView(R.id.share_text2)
    AppCompatTextView shareText2;
    @BindView(R.id.share_text3)
    AppCompatTextView shareText3;
    @BindView(R.id.tv_weight)
    AppCompatTextView tvWeight;


    /**
     * Left-hand record: its time goes in compareLeftTime, and every difference is computed as
     * compareInfo minus baseInfo.
     */
    private WeightInfo baseInfo;
    private WeightInfo compareInfo;
    private boolean compareMode;
    /**
     * Row list given to ShareNormalAdapter; initData fills it from one of three WeightDataUtils
     * builders, chosen by the ADC and BFR values of both records.
     */
    private ArrayList shareItems;
    private ShareNormalAdapter adapter;
    private User user;
    private int themeColor;
    /**
     * Starts false and is only ever set to true, by either of the two checks in initData; it is
     * passed on to buildWeightInfoTypes.
     */
    private boolean sameElectrode;
    /**
     * Set by saveAndShare; stays null if the JPEG file does not exist when the URI is built.
     */
    private Uri shareUri;
    private File imageFile;
    /**
     * Holds the delayed capture posted in initData, so onDestroyView can remove it.
     */
    private Handler captureHandler;

    /**
     * Math.random() * 9 + 1 lies in [1, 10), times 10000 gives [10000, 100000), so the cast yields
     * a five-digit number from 10000 to 99999. It is shown as the name when no user record is
     * found.
     */
    private String fallbackUserName = String.valueOf((int) ((Math.random() * 9 + 1) * 10000));

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.integration_frgment_share, container, false);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void setupData() {
        // Applies the stored theme colour to the header, the footer, the arrow tint and the result
        // texts, so the captured image carries the same colour.
        themeColor = getContext().getResources().getColor(MKHelper.getThemeColorRes());
        top.setBackgroundColor(themeColor);
        bt.setBackgroundColor(themeColor);
        compareArrow.setColorFilter(themeColor);
        timeCompareResult.setTextColor(themeColor);
        comparisonDataWeightValue.setTextColor(themeColor);
        comparisonDataFtValue.setTextColor(themeColor);
    }


    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Stacks four bitmaps top to bottom on a white canvas. The width comes from mid alone, so
     * wider pieces are clipped and narrower ones leave white. initData passes top, mid, list and
     * bottom as head, mid, list and divider. Example: heights 300, 60, 900 and 320 give 1580; the
     * list is drawn at y = 360 and the divider at 1580 - 320 = 1260.
     */
    private Bitmap composeBitmap(Bitmap head, final Bitmap mid, final Bitmap list, Bitmap divider, Context context) {
        int width = mid.getWidth();
        int height = head.getHeight() + mid.getHeight() + list.getHeight() + divider.getHeight();
        int head_height = head.getHeight();
        int divider_height = divider.getHeight();
        int mid_height = head.getHeight() + mid.getHeight();

        Bitmap bitmap = null;
        // ARGB_4444 stores 2 bytes per pixel, half of ARGB_8888, which matters for a tall image.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);// 创建时候的画布内存大小。
        Canvas canvas = new Canvas(bitmap);// 创建画布
        canvas.drawColor(ContextCompat.getColor(context, R.color.white));

        canvas.drawBitmap(head, 0, 0, null);
        canvas.drawBitmap(mid, 0, head_height, null);
        canvas.drawBitmap(list, 0, mid_height, null);
        canvas.drawBitmap(divider, 0, height - divider_height, null);
        return bitmap;
    }

    /**
     * Returns null if the file is null or missing. From API 24 it returns a FileProvider content
     * URI, whose authority must match the provider declared for the app; older systems get a plain
     * file URI.
     */
    private Uri buildShareUri(Context mContext, File file) {
        Uri shareUri = null;
        File imageFile = file;
        if (imageFile != null && imageFile.exists()) {
            if (Build.VERSION.SDK_INT >= 24) {
                shareUri = FileProvider.getUriForFile(
                        mContext, "com.galvilio.onfit.cameraalbum.fileprovider", imageFile);
            } else {
                shareUri = Uri.fromFile(imageFile);
            }
        }
        return shareUri;
    }

    /**
     * Needs baseInfo and compareInfo to be set already; initData reads them from the arguments
     * before it calls this method.
     */
    private void updateCompareViews() {
        // Looks up the active sub-user. If there is none, the random fallback name is shown and
        // the avatar is left unchanged.
        user = GreenDaoManager.getUser(MKHelper.getUid(), MKHelper.getActiveSuid());
        if (user == null) {
            userName.setText(fallbackUserName);
        } else {
            userName.setText(user.getNickname());
            GlideImageLoader.loadCircleImage(getContext(), user.getPhoto(), ivAvatar, user.getSex());
        }

        // Dashes in the formatted date become slashes, for example 2-1 becomes 2/1.
        compareLeftTime.setText(DateUtils.formatTimeWithDate(baseInfo.getMeasured_time()).replaceAll("-", "/"));
        compareRightTime.setText(DateUtils.formatTimeWithDate(compareInfo.getMeasured_time()).replaceAll("-", "/"));
        String timeDifferent = DateUtils.formatTimeAgo(baseInfo.getMeasured_time(), compareInfo.getMeasured_time(), getContext());
        timeCompareResult.setText(timeDifferent);

        // A positive delta means the compare record is heavier; the sign drives the indicator
        // icon.
        double weightDelta = compareInfo.getWeight_kg() - baseInfo.getWeight_kg();
        ViewHelper.updateIndicator(weightDelta, weightCompareStatus);
        comparisonDataWeightValue.setText(WeightFormatter.formatDifference(compareInfo, baseInfo, MKHelper.getWeightUnit(), 1, true));

        // Body-fat change is shown only when both records have BFR above zero. Otherwise the
        // indicator gets 0 and dash placeholders are shown.
        if (compareInfo.getBfr() > 0 && baseInfo.getBfr() > 0) {
            // Example: compare 22.5 and base 24.0 give bfrd = -1.5. That selects the bfr_down
            // label, and 1.5 is formatted as the percentage.
            double bfrd = compareInfo.getBfr() - baseInfo.getBfr();
            ViewHelper.updateIndicator(bfrd, ivBfrCompareStatus);
            if (bfrd > 0) {
                tvBfrCompareStatus.setText(ViewHelper.getStringOrDefault("add_fat", getContext(), R.string.add_fat));
            } else if (bfrd < 0) {
                tvBfrCompareStatus.setText(ViewHelper.getStringOrDefault("bfr_down", getContext(), R.string.bfr_down));
            } else {
                tvBfrCompareStatus.setText(ViewHelper.getStringOrDefault("bfr", getContext(), R.string.bfr));
            }
            comparisonDataFtValue.setText(MeltaToUtil.formatPercent(Math.abs(bfrd)));
        } else {
            ViewHelper.updateIndicator(0, ivBfrCompareStatus);
            tvBfrCompareStatus.setText("- - ");
            comparisonDataFtValue.setText("- -");
        }
    }

    /**
     * The keys "value", "value2" and "type" must match the ones initData reads.
     */
    public static ShareFragment newInstance(WeightInfo value, WeightInfo value2, boolean type) {
        Bundle args = new Bundle();

        ShareFragment fragment = new ShareFragment();
        args.putParcelable("value", value);
        args.putParcelable("value2", value2);
        args.putBoolean("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes the bitmap to cacheDir/images/ under a name made from the current time in
     * milliseconds. If writing fails, the loading indicator is hidden but the steps below still
     * run.
     */
    private void saveAndShare(Context mContext, Bitmap bitmap) {
        File dir = new File(mContext.getCacheDir(), "images/");
        if (!dir.exists()) {
            // mkdir creates only one level, which is enough because the cache directory already
            // exists.
            dir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        imageFile = new File(dir, fileName);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(imageFile);
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (FileNotFoundException e) {
            hideDefaultLoading();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            hideDefaultLoading();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException ignored) {
                }
            }
        }

        // The same intent first goes out as a media-scanner broadcast, then gets the URI under
        // extra "value" and is reused as the activity result.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        shareUri = buildShareUri(getContext(), imageFile);
        intent.setData(shareUri);
        mContext.sendBroadcast(intent);

        intent.putExtra("value", shareUri);

        // The host must be a SecondActivity, or this cast throws.
        SecondActivity activity = (SecondActivity) getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
        }
        // The previous fragment must be a CompareShareFragment. It receives a Message with what =
        // 0 and the URI under "value".
        CompareShareFragment compareShareFragment = (CompareShareFragment) getPreFragment();
        if (compareShareFragment != null) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putParcelable("value", shareUri);
            message.what = 0;
            message.setData(bundle);
            compareShareFragment.setData(message);
        }

        // Popping comes before hiding the loading indicator, so the indicator covers the screen
        // until this fragment is gone.
        pop();
        hideDefaultLoading();
    }

    /**
     * Draws every adapter item, not only the visible ones, into one tall bitmap. Each position
     * gets a fresh holder, which is bound, measured at the list's exact width with unbounded
     * height, laid out and read from its drawing cache. Returns null when the list has no adapter.
     */
    public static Bitmap captureRecyclerView(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            // Use 1/8th of the available memory for this memory cache.
            final int cacheSize = maxMemory / 8;
            // LruCache is keyed by position as a string. Because sizeOf is not overridden,
            // cacheSize limits the number of item bitmaps kept.
            LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    bitmapCache.put(String.valueOf(i), drawingCache);
                }
                // Height is added even when an item's drawing cache is null, so that item leaves
                // an empty band at its place.
                height += holder.itemView.getMeasuredHeight();
            }

            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = view.getBackground();
            // Only a plain colour background is painted; with any other background the bitmap
            // stays transparent behind the items.
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }

            // Items are drawn in position order, each one below the last. Each cached bitmap is
            // recycled once it has been drawn.
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmapCache.get(String.valueOf(i));
                if (bitmap == null) {
                    continue;
                }
                bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();
                bitmap.recycle();
            }

        }
        return bigBitmap;
    }

    /**
     * 将视图转换为图片
     */
    private Bitmap captureView(View view, int defaultHeight) {
        // If the view has not been measured, screen width and defaultHeight are used. The view is
        // laid out to that size and drawn into a new ARGB_8888 bitmap. Example: an unmeasured mid
        // area becomes dp2px(20) pixels high.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        if (width <= 0) {
            width = ScreenUtils.getScreenWidth();
        }

        if (height <= 0) {
            height = defaultHeight;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Reads both records, fills the labels and the header, chooses the list rows, builds the
     * adapter, then shows loading and schedules the capture.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(tagName, "initData");
        baseInfo = getArguments().getParcelable("value");
        compareInfo = getArguments().getParcelable("value2");
        compareMode = getArguments().getBoolean("type", false);

        // Each label is looked up by key, with the bundled string resource as the fallback.
        comparisonDataWeightTitle.setText(ViewHelper.getStringOrDefault("time", getContext(), R.string.time));
        tvWeight.setText(ViewHelper.getStringOrDefault("weight", getContext(), R.string.weight));
        tvBfrCompareStatus.setText(ViewHelper.getStringOrDefault("bfr", getContext(), R.string.bfr));

        shareText1.setText(ViewHelper.getStringOrDefault("share_text1", getContext(), R.string.share_text1));
        shareText2.setText(ViewHelper.getStringOrDefault("share_text2", getContext(), R.string.share_text2));
        shareText3.setText(ViewHelper.getStringOrDefault("share_text3", getContext(), R.string.share_text3));


        updateCompareViews();

        // Electrode details are fetched only for records that have an impedance data id. Otherwise
        // they stay null, which blocks the first sameElectrode check.
        ElectrodeInfo baseElectrodeInfo = null;
        ElectrodeInfo compareElectrodeInfo = null;
        if (baseInfo.getImp_data_id() != null) {
            baseElectrodeInfo = GreenDaoManager.getElectrodeInfoByDataId(baseInfo.getImp_data_id());
        }

        if (compareInfo.getImp_data_id() != null) {
            compareElectrodeInfo = GreenDaoManager.getElectrodeInfoByDataId(compareInfo.getImp_data_id());
        }

        // The first way to set sameElectrode: both records report 8 electrodes and both have
        // electrode details.
        if (baseInfo.getElectrode() == 8 && compareInfo.getElectrode() == 8
                && baseElectrodeInfo != null && compareElectrodeInfo != null) {
            sameElectrode = true;
        }
        // The second way: both records pass isBodyAdcValid for the current language. Either check
        // alone is enough.
        if (BodyStatus.isBodyAdcValid(MKHelper.getLanguage(), baseInfo, baseElectrodeInfo) &&
                BodyStatus.isBodyAdcValid(MKHelper.getLanguage(), compareInfo, compareElectrodeInfo)
        ) {
            sameElectrode = true;
        }
        boolean isValidAdcValue1 = BodyComposition.isValidAdc(baseInfo);
        boolean isValidAdcValue2 = BodyComposition.isValidAdc(compareInfo);

        // With ADC above zero on both records, the first argument to buildWeightInfoTypes is true
        // only when neither record has rosm >= rom.
        if (baseInfo.getAdc() > 0 && compareInfo.getAdc() > 0) {
            boolean hasHrInfo = baseInfo.getHr() > 0 && compareInfo.getHr() > 0;
            boolean hasVisFat = (baseInfo.getRosm() >= baseInfo.getRom()) || (compareInfo.getRosm() >= compareInfo.getRom());
            if (!hasVisFat) {
                shareItems = WeightDataUtils.buildWeightInfoTypes(true, hasHrInfo, sameElectrode, isValidAdcValue1 && isValidAdcValue2);
            } else {
                shareItems = WeightDataUtils.buildWeightInfoTypes(false, hasHrInfo, sameElectrode, isValidAdcValue1 && isValidAdcValue2);
            }
        } else {
            // Without ADC on both records, a zero BFR on either one selects the base list;
            // otherwise the default list is used.
            if (baseInfo.getBfr() == 0 || compareInfo.getBfr() == 0) {
                shareItems = WeightDataUtils.buildBaseWeightList();
            } else {
                shareItems = WeightDataUtils.buildDefaultWeightList();
            }
        }
        rcyShareOrCompare.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShareNormalAdapter(getContext(), shareItems, baseInfo, compareInfo, MKHelper.getWeightUnit(), user, baseElectrodeInfo, compareElectrodeInfo);
        rcyShareOrCompare.setAdapter(adapter);

        // The capture runs 2000 ms later, on the thread this Handler was created on. Views that
        // are still unmeasured get the fallback heights passed to captureView.
        showDefaultLoading();
        captureHandler = new Handler();
        captureHandler.postDelayed(() -> {
            Bitmap topBitmap;
            topBitmap = captureView(top, SizeUtils.dp2px(105));
            Bitmap headBitmap = captureView(mid, SizeUtils.dp2px(20));
            Bitmap listBitmap = captureRecyclerView(rcyShareOrCompare);
            Bitmap bottomBitmap = captureView(bt, SizeUtils.dp2px(115));

            Bitmap totalBitmap = composeBitmap(topBitmap, headBitmap, listBitmap, bottomBitmap, getContext());
            // Saving happens only when a composed bitmap was produced.
            if (totalBitmap != null) {
                saveAndShare(getContext(), totalBitmap);
            }

        }, 2000);
    }

    /**
     * Pending callbacks are removed before the views are torn down, so the capture cannot run
     * against released views.
     */
    @Override
    public void onDestroyView() {
        if (captureHandler != null) {
            captureHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }
}

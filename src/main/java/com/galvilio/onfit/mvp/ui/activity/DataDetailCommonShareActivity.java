/*
 * Renders the calculator's latest measurement result into one tall image and returns it to the
 * caller as a shareable Uri, without waiting for user input. initData rebuilds the result list
 * between a header item and a footer item and hands it to DataDetailCommonShareAdapter. Once the
 * list is laid out, captureRecyclerView draws every adapter item off screen into a single bitmap.
 * saveBitmapAndFinish then writes that bitmap as a JPEG in the app cache, sets the result and
 * finishes; when requested, the bitmap is also saved to the album.
 */
package com.galvilio.onfit.mvp.ui.activity;

import app.measure.ChartDataSource;
import app.measure.MeasureContext;
import body.metrics.MeltaToCalculator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.LruCache;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvilio.onfit.R;
import com.galvilio.onfit.R2;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ImageSaver;
import com.galvilio.onfit.app.utils.AppLogger;
import com.blankj.utilcode.util.FileUtils;
import com.galvilio.onfit.mvp.model.entity.WeightItem;
import com.galvilio.onfit.mvp.ui.adapter.DataDetailCommonShareAdapter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 分享页面
 */
public class DataDetailCommonShareActivity extends SuperActivity {


    @BindView(R2.id.rcy_share_or_compare)
    RecyclerView rcyShareOrCompare;

    private DataDetailCommonShareAdapter adapter;
    /**
     * Set from the "isSave" extra and false when it is absent. DataDetailCommonActivity starts
     * this screen without that extra, so from there only the cache copy is written.
     */
    private boolean saveToAlbum;
    private File imageFile;
    private Uri imageUri;
    private int themeColor;

    /**
     * Returns null when there is no file or it does not exist. From Android N on, the Uri comes
     * from FileProvider with this authority, which must match a provider the app declares; earlier
     * versions get a plain file Uri.
     */
    private Uri createShareUri(Context context, File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, "com.galvilio.onfit.cameraalbum.fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    private void applyTheme() {
        // The alternate theme is applied only on API 26 and 27, that is from O up to but not
        // including P.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            setTheme(R.style.LoadingDialog_Common_V29);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_share;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(tagName, "initData");
        themeColor = MKHelper.getThemeColor();
        StatusBarUtils.setStatusBarColor(this,MKHelper.getThemeColorRes());
        ViewStyles.setEdgeColor(rcyShareOrCompare, themeColor);
        saveToAlbum = getIntent().getBooleanExtra("isSave", false);

        // No new context is passed here. The screen relies on the calculator state left by the
        // last calculate call, such as the one in DataDetailCommonActivity.buildItems.
        MeltaToCalculator calculator = MeltaToCalculator.getInstance(null);
        MeasureContext measureContext = calculator.getCurrentData();
        ChartDataSource lastResult = calculator.getLastResult();

        ArrayList items = new ArrayList();

        WeightItem headerItem = new WeightItem();
        headerItem.setViewType(59);
        items.add(headerItem);

        // This loop only logs each item type and does not change the list.
        for (MultiItemEntity itemEntity : lastResult.getItems()) {
            int itemType = itemEntity.getItemType();
            AppLogger.logVerbose(tagName, "itemType:  " + itemType);
        }
        // The order in the image is: header (view type 59), head item, ADC item, the result items,
        // then footer (view type 60).
        if (lastResult.getHeadItem() != null)
            items.add(lastResult.getHeadItem());
        if (lastResult.getAdcItem()!=null)
            items.add(lastResult.getAdcItem());
        items.addAll(lastResult.getItems());
        WeightItem footerItem = new WeightItem();
        footerItem.setViewType(60);
        items.add(footerItem);

        rcyShareOrCompare.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DataDetailCommonShareAdapter(this, items, measureContext, lastResult);
        rcyShareOrCompare.setAdapter(adapter);
        // Capture waits for the first global layout so the RecyclerView has a real width to
        // measure items against, and the listener then removes itself. If no bitmap is produced,
        // the screen neither sets a result nor finishes here.
        rcyShareOrCompare.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Bitmap bitmap = captureRecyclerView(rcyShareOrCompare);
                if (bitmap != null) {
                    if (saveToAlbum) {
                        ImageSaver.saveBitmap(DataDetailCommonShareActivity.this, bitmap);
                    }
                    saveBitmapAndFinish(DataDetailCommonShareActivity.this, bitmap);
                }
                rcyShareOrCompare.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to run before super.onCreate for the theme to apply to the views created
        // afterwards.
        applyTheme();
        super.onCreate(savedInstanceState);
    }

    /**
     * Draws every adapter item, not only the visible ones. For each position it creates and binds
     * a fresh view holder, measures it at the list's exact width with unspecified height, and lays
     * it out at its measured size. Each piece goes to an RGB_565 bitmap on white, and the pieces
     * are then stacked into one ARGB_8888 bitmap whose height is their sum. For items 200, 500 and
     * 300 pixels tall, the result is 1000 tall, with pieces drawn at y 0, 200 and 700. Returns
     * null when the list has no adapter.
     */
    public Bitmap captureRecyclerView(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            // maxMemory is in kilobytes; with a 256 MB heap it is 262144, and the cache size below
            // becomes 32768.
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            // 取最大可用内存的1/8作为缓存。
            int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0,
                        holder.itemView.getMeasuredWidth(),
                        holder.itemView
                                .getMeasuredHeight());
                Bitmap bitmap = Bitmap.createBitmap(
                        holder.itemView.getWidth(),
                        holder.itemView.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                holder.itemView.draw(canvas);
                bitmapCache.put(String.valueOf(i), bitmap);
                height += holder.itemView.getMeasuredHeight();
            }
            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            bigCanvas.drawColor(Color.WHITE);
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmapCache.get(String.valueOf(i));
                bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();
                // Each piece is recycled as soon as it is copied, so the cached bitmaps cannot be
                // used after this call.
                bitmap.recycle();
            }
        }
        return bigBitmap;
    }

    public void saveBitmapAndFinish(Context context, Bitmap bitmap) {
        // Uses an images folder in the app cache. An existing folder is emptied first, so only the
        // newest share image is kept there.
        File file = new File(getCacheDir(), "images/");
        if (!file.exists()) {
            file.mkdir();
        } else
            FileUtils.deleteAllInDir(file);
        // The file name is the current time in milliseconds plus .jpg, for example 1000.jpg at
        // time 1000.
        String filepath = System.currentTimeMillis() + ".jpg";
        imageFile = new File(file, filepath);
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            // A false return from compress is turned into an IOException, so a failed write also
            // deletes the partial file.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("compress failed");
            }
            fos.flush();
        } catch (FileNotFoundException e) {
            hideDefaultLoading();
            e.printStackTrace();
            imageFile.delete();
        } catch (IOException e) {
            e.printStackTrace();
            imageFile.delete();
            hideDefaultLoading();
        }
        // If the file was never created or could not be fully written, the Uri in "value" is null
        // and the result is RESULT_CANCELED, so the caller shares nothing.
        Intent intent = new Intent();
        imageUri = createShareUri(this, imageFile);
        intent.putExtra("value", imageUri);
        setResult(imageUri != null ? RESULT_OK : RESULT_CANCELED, intent);
        hideDefaultLoading();
        finish();
    }
}

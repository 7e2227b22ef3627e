/*
 * Renders the comparison list off screen into one image and returns it to the caller as a Uri
 * result. initData fills the RecyclerView from MeltaToCalculator's compare result, framed by a
 * header item of view type 107 and a footer of type 108, then waits for the first global layout.
 * At that point captureRecyclerView draws every item into a single bitmap. saveBitmap then writes
 * it as a JPEG under the cache directory, puts its Uri in the "value" extra with RESULT_OK and
 * finishes the activity.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.app.Activity;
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SuperActivity;
import com.galvilio.onfit.app.utils.AccountHelper;
import com.galvilio.onfit.app.utils.ImageSaver;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.StatusBarUtils;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SizeUtils;
import body.metrics.MeltaToCalculator;
import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.CompareResultItem;
import com.galvilio.onfit.mvp.ui.adapter.DataDetailCommonCompareAdapter;
import com.galvilio.onfit.widget.RcyLine;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import app.measure.ChartDataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ShareActivity extends SuperActivity {
    @BindView(R.id.rcy_share_or_compare)
    RecyclerView rcyShareOrCompare;
    private DataDetailCommonCompareAdapter adapter;
    /**
     * Math.random is in [0,1), so the expression lies in [10000, 100000) and the int is a
     * five-digit number from 10000 to 99999.
     */
    private String randomCode = String.valueOf((int) ((Math.random() * 9 + 1) * 10000));
    private AccountInfo accountInfo;
    // 是否保存到本地相册
    private boolean saveToAlbum;
    /**
     * A raw list mixing the header and footer CompareResultItems with the compare items; it is
     * handed to the adapter as is.
     */
    private ArrayList items = new ArrayList();

    private int themeColor; // 当前主题色

    private File imageFile;

    private Uri imageUri;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_share;
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Returns null when the file is null or missing. From Android N on, the Uri comes from
     * FileProvider, whose authority string must match a provider the app declares; older versions
     * get a plain file Uri.
     */
    private Uri toUri(Context context, File file) {
        Uri u = null;
        if (file != null && file.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                u = FileProvider.getUriForFile(context, "com.galvilio.onfit.cameraalbum.fileprovider", file);
            } else {
                u = Uri.fromFile(file);
            }
        }
        return u;
    }


    private void applyThemeWorkaround() {
        // The Material Components light theme is set only on API 26 and 27. onCreate calls this
        // before super.onCreate so the theme is in place before any view is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            setTheme(R.style.Theme_MaterialComponents_Light);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        applyThemeWorkaround();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(tagName, "initData");
        themeColor = MKHelper.getThemeColorRes();
        accountInfo = AccountHelper.getActiveAccount();
        StatusBarUtils.setStatusBarColor(this, MKHelper.getThemeColorRes());
        ViewStyles.setEdgeColor(rcyShareOrCompare, ContextCompat.getColor(this, themeColor));
        rcyShareOrCompare.setLayoutManager(new LinearLayoutManager(this));
        // 加载数据
        MeltaToCalculator instance = MeltaToCalculator.getInstance(null);
        ChartDataSource compareResult = instance.getCompareResult();
        CompareResultItem item0 = new CompareResultItem();
        item0.setViewType(107);
        items.add(item0);
        items.addAll(compareResult.getCompareItems());
        CompareResultItem item1 = new CompareResultItem();
        item1.setViewType(108);
        items.add(item1);

        adapter = new DataDetailCommonCompareAdapter(
                items,
                compareResult,
                instance.getCurrentData(),
                null);
        RcyLine drawable = new RcyLine(this, LinearLayout.HORIZONTAL, SizeUtils.dp2px(0.5f), ContextCompat.getColor(this, R.color.colorDarkWhite));
        rcyShareOrCompare.addItemDecoration(drawable);
        rcyShareOrCompare.setAdapter(adapter);
        // Capture waits for the first global layout because captureRecyclerView measures each item
        // at the RecyclerView's width, which is 0 before layout. The listener removes itself so
        // the image is taken and saved once.
        rcyShareOrCompare.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Bitmap bitmap = captureRecyclerView(rcyShareOrCompare);
                        if (bitmap != null) {
                            // The image goes to the album only when saveToAlbum is true; the cache
                            // copy and the result are made in every case.
                            if (saveToAlbum) {
                                ImageSaver.saveBitmap(ShareActivity.this, bitmap);
                            }
                            saveBitmap(ShareActivity.this, bitmap);
                        }

                        rcyShareOrCompare.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });
    }

    public Bitmap captureRecyclerView(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();

            // Item bitmaps are held here, keyed by their position as a string, until the second
            // loop draws them.
            LruCache<String, Bitmap> bitmaCache = new LruCache<>((int) (Runtime.getRuntime().maxMemory() / 1024) / 8);

            for (int i = 0; i < size; i++) {
                // Each item gets a new ViewHolder of its own view type, bound by position and laid
                // out at the RecyclerView's width with unlimited height, so items below the
                // visible area are drawn too.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                // Item bitmaps use RGB_565 on a white background, while the final image is
                // ARGB_8888.
                Bitmap drawingCache = Bitmap.createBitmap(holder.itemView.getWidth(),
                        holder.itemView.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(drawingCache);
                canvas.drawColor(Color.WHITE);
                holder.itemView.draw(canvas);
                bitmaCache.put(String.valueOf(i), drawingCache);
                height += holder.itemView.getMeasuredHeight();
            }
            // The final height is the sum of the item heights. For example, items of 100, 250 and
            // 40 px give 390 px, drawn at y offsets 0, 100 and 350.
            Bitmap target = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(target);
            canvas.drawColor(Color.WHITE);
            int iHeight = 0;

            //为了省内存，一边加入一边释放
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                canvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();
                // Each item bitmap is recycled right after it is drawn, so it cannot be used again
                // afterwards.
                bitmap.recycle();
            }
            return target;
        }
        return null;
    }


    /**
     * 保存文件到指定路径
     */
    public void saveBitmap(Context context, Bitmap bm) {
        // The images folder is created on first use and otherwise emptied, so it holds only the
        // newest file, which is named by the current time in milliseconds with a .jpg suffix.
        File file = new File(getCacheDir(), "images/");
        // 每次都删除之前在分享的图片
        if (!file.exists()) {
            file.mkdir();//新建文件夹
        } else {
            FileUtils.deleteAllInDir(file);
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        imageFile = new File(file, fileName);
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            // The image is written as JPEG at quality 100, and try-with-resources closes the
            // stream even when writing fails.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            hideDefaultLoading();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            hideDefaultLoading();
        }
        // The result is set whether or not the write succeeded. The caller reads the Uri from the
        // "value" extra, or null when the file does not exist.
        Intent intent = new Intent();
        imageUri = toUri(this, imageFile);
        intent.putExtra("value", imageUri);
        setResult(Activity.RESULT_OK,intent);
        hideDefaultLoading();
        finish();
    }
}

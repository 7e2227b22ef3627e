/*
 * Builds and shows a dialog of swipeable measurement help pages, each pairing tip text with an
 * error image and a correct image. showEleNoBfrDialog fills six pages through
 * setDeviceEl8MeasureHelpPage and picks a subset by device type. It feeds them to an auto-cycling
 * pager and keeps a row of indicator dots tinted to match the current page. Any dialog handed in
 * is dismissed first, and the new one reports its dismissal through OnGuideDismissListener.
 */
package com.galvilio.onfit.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.LogUtil;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ThemeHelper;
import com.galvilio.onfit.app.utils.ViewUtil;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galvilio.onfit.mvp.ui.adapter.ICPagerAdapter;
import com.galvilio.onfit.widget.AutoCycleViewPager;

import java.util.ArrayList;

/**
 * 各种引导页 dialog
 */
public class GuideDialogManager {
    private static final String TAG = "GuideDialogManager";
    /**
     * Context for inflating layouts and building the dialog; when null, showEleNoBfrDialog returns
     * without showing anything or calling the listener.
     */
    private Activity activity;
    //主题色
    private int nThemeColor;
    public GuideDialogManager(Activity activity) {
        this.activity = activity;
        // Read once here, so a theme change after construction is not reflected by this instance.
        nThemeColor = MKHelper.getThemeColor();
    }

    /**
     * nEleType selects the pages: 8 shows pages one and three, 9 only page four, 11 pages five and
     * six, and any other value all six. The passed dialog is dismissed and replaced by a new one.
     */
    public void showEleNoBfrDialog(MaterialDialog dialog,int nEleType,OnGuideDismissListener listener){
        if(this.activity ==null)return;
        View customView = LayoutInflater.from(this.activity).inflate(R.layout.dialog_device_ele_8_no_bfr, null);

        AutoCycleViewPager viewPager = customView.findViewById(R.id.vp_device_ele_8_measure_help);
        LinearLayoutCompat ll_device_ele_measure_help = customView.findViewById(R.id.ll_device_ele_measure_help);
        AppCompatTextView tv_start_measuring = customView.findViewById(R.id.tv_start_measuring);
        AppCompatImageView ivVidioPlay = customView.findViewById(R.id.iv_video_play);
        LinearLayoutCompat linearLayoutCompat = customView.findViewById(R.id.ll_boll);


        tv_start_measuring.setBackground(ThemeHelper.getShapeCornerAll(nThemeColor, SizeUtils.dp2px(48)));
        ll_device_ele_measure_help.setBackground(ThemeHelper.getShapeCornerAll(Color.WHITE, SizeUtils.dp2px(8)));

        ivVidioPlay.setColorFilter(nThemeColor);

        View pageItem_1 = LayoutInflater.from(this.activity).inflate(R.layout.vp_item_new_ele_measure_help, null);
        View pageItem_2 = LayoutInflater.from(this.activity).inflate(R.layout.vp_item_new_ele_measure_help, null);
        View pageItem_3 = LayoutInflater.from(this.activity).inflate(R.layout.vp_item_new_ele_measure_help, null);
        View pageItem_4 = LayoutInflater.from(this.activity).inflate(R.layout.vp_item_new_ele_measure_help, null);
        View pageItem_5 = LayoutInflater.from(this.activity).inflate(R.layout.vp_item_new_ele_measure_help, null);
        View pageItem_6 = LayoutInflater.from(this.activity).inflate(R.layout.vp_item_new_ele_measure_help, null);

        tv_start_measuring.setText(ViewUtil.getTransText(R.string.confirm));

        String[] listTitle = {
                ViewUtil.getTransText(R.string.dialog_new_guild_8_ele_error_all_title),
                ViewUtil.getTransText(R.string.dialog_new_guild_8_ele_error_hand_title),
                ViewUtil.getTransText(R.string.dialog_new_guild_8_ele_error_feet_title),
                ViewUtil.getTransText(R.string.dialog_new_guild_8_ele_error_imps_title)
        };

        String[] listContent = {
                ViewUtil.getTransText(R.string.dialog_new_guild_8_ele_content_1),
                ViewUtil.getTransText(R.string.dialog_new_guild_8_ele_content_2),
                ViewUtil.getTransText(R.string.dialog_new_guild_8_ele_content_3),
                ViewUtil.getTransText(R.string.dialog_new_guild_8_ele_content_4),
                ViewUtil.getTransText(R.string.dialog_new_guild_8_ele_content_5),
                ViewUtil.getTransText(R.string.dialog_new_guild_8_ele_content_6)
        };
        // Content size in sp is 16 by default. It drops to 13 when the second content string
        // exceeds 50 characters, or exceeds 20 with a language containing ja. For example, 30
        // characters in ja gives 13, elsewhere 16; 60 characters gives 13 everywhere.
        int textSize = 16;
        //适配ja
        int transTextLength = ViewUtil.getTransText(R.string.dialog_new_guild_8_ele_content_2).length();

        if (transTextLength > 20){
            if (MKHelper.getLanguage().contains("ja")) {
                textSize = 13;
            }
        }

        if (transTextLength > 50) {
            textSize = 13;
        }

        int[] listErrorBitmap = {
                R.drawable.bg_ele_measure_help_help_error_1,
                R.drawable.bg_ele_measure_help_help_error_2,
                R.drawable.bg_ele_measure_help_help_error_3,
                R.drawable.bg_ele_measure_help_help_error_4,
                R.drawable.bg_ele_measure_help_help_error_5,
                R.drawable.bg_ele_measure_help_help_error_6
        };
        int[] listRightBitmap = {
                R.drawable.bg_ele_measure_help_help_right_1,
                R.drawable.bg_ele_measure_help_help_right_2,
                R.drawable.bg_ele_measure_help_help_right_3,
                R.drawable.bg_ele_measure_help_help_right_4,
                R.drawable.bg_ele_measure_help_help_right_5,
                R.drawable.bg_ele_measure_help_help_right_6
        };
        // Each page takes the content and images at its own index; all six use the first title.
        setDeviceEl8MeasureHelpPage(pageItem_1, listTitle[0],
                listContent[0],textSize, listErrorBitmap[0],
                listRightBitmap[0]);

        setDeviceEl8MeasureHelpPage(pageItem_2, listTitle[0],
                listContent[1],textSize, listErrorBitmap[1],
                listRightBitmap[1]);

        setDeviceEl8MeasureHelpPage(pageItem_3, listTitle[0],
                listContent[2],textSize, listErrorBitmap[2],
                listRightBitmap[2]);

        setDeviceEl8MeasureHelpPage(pageItem_4, listTitle[0],
                listContent[3],textSize, listErrorBitmap[3],
                listRightBitmap[3]);

        setDeviceEl8MeasureHelpPage(pageItem_5, listTitle[0],
                listContent[4],textSize, listErrorBitmap[4],
                listRightBitmap[4]);

        setDeviceEl8MeasureHelpPage(pageItem_6, listTitle[0],
                listContent[5],textSize, listErrorBitmap[5],
                listRightBitmap[5]);

        ArrayList<View> views = new ArrayList<>();

        if (nEleType == 8) {
            views.add(pageItem_1);
            views.add(pageItem_3);
        }else if (nEleType == 9) {
            // A single page needs no indicator, so the dot row is hidden but keeps its space
            // (INVISIBLE, not GONE).
            linearLayoutCompat.setVisibility(View.INVISIBLE);
            views.add(pageItem_4);
        }else if (nEleType == 11) {
            views.add(pageItem_5);
            views.add(pageItem_6);
        } else {
            views.add(pageItem_1);
            views.add(pageItem_2);
            views.add(pageItem_3);
            views.add(pageItem_4);
            views.add(pageItem_5);
            views.add(pageItem_6);
        }

        // Reveals one dot per page, so ll_boll must hold at least as many children as there are
        // pages, up to six.
        for (int i = 0; i < views.size(); i++) {
            linearLayoutCompat.getChildAt(i).setVisibility(View.VISIBLE);
        }


        // The pager opens on page 0, so the first dot starts in the theme color; the listener
        // below then moves that highlight.
        ICPagerAdapter pagerAdapter = new ICPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        ((ImageView)linearLayoutCompat.getChildAt(0)).setColorFilter(nThemeColor);




        // The dot at the new position takes the theme color and the previous one turns gray. Going
        // from page 0 to 1 lights dot 1 and dims dot 0.
        viewPager.setSelectListener((newPagePosition, prePosition) -> {
            LogUtil.logV("onPositionSelect",newPagePosition + "prePosition:" + prePosition);
            ((ImageView)linearLayoutCompat.getChildAt(newPagePosition)).setColorFilter(nThemeColor);
            ((ImageView)linearLayoutCompat.getChildAt(prePosition)).setColorFilter(Color.parseColor("#BDBDBD"));
        });

        // Closes any dialog passed in so the new guide does not stack on an earlier one.
        if (dialog!= null){
            dialog.dismiss();
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity).customView(customView, false);
        dialog = builder.build();
        dialog.show();

        // dialog is reassigned above and so cannot be captured by a lambda; this effectively final
        // copy lets the confirm button dismiss the new dialog.
        MaterialDialog finalDialog = dialog;
        tv_start_measuring.setOnClickListener(v->{
            if (finalDialog != null) {
                finalDialog.dismiss();
            }
        });
        ivVidioPlay.setOnClickListener(v->{
        });

        // Runs on every dismissal, from the confirm button or otherwise, always reporting false.
        // It then stops cycling and drops the select listener so the pager no longer drives the
        // dots.
        dialog.setOnDismissListener(dialog1 -> {
            LogUtil.logV(TAG, "showEleNoDialog setOnDismissListener");
            if (listener != null) {
                listener.onDismiss(false);
            }
            viewPager.stopAutoCycle();
            viewPager.setSelectListener(null);
        });

        // The window is read after show(). Width is 90% of the screen, so a 1080 px screen gives
        // 972 px, and height wraps the content.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        // Cycling starts only once the dialog is shown and sized; the dismiss listener above stops
        // it.
        viewPager.startAutoCycle();

    }

    //填充测量帮助页的标题、内容和图片
    private  void setDeviceEl8MeasureHelpPage(View item, String title,String content,int contentSize, int errorRes,int rightRes){
        AppCompatImageView iv_errore = item.findViewById(R.id.iv_measure_error);
        AppCompatImageView iv_rihgt = item.findViewById(R.id.iv_measure_right);

        AppCompatTextView tv_title = item.findViewById(R.id.tv_ele_measuring__help_title);
        AppCompatTextView tv_content = item.findViewById(R.id.tv_ele_measuring__help_content);

        // setTextSize with a plain number uses sp units, so the chosen size scales with the user's
        // font setting.
        tv_content.setTextSize(contentSize);
        tv_title.setText(title);
        tv_content.setText(content);

        iv_errore.setImageResource(errorRes);
        iv_rihgt.setImageResource(rightRes);
    }

    /**
     * Within this class onDismiss is only called with false, from the dialog's dismiss listener.
     */
    public interface OnGuideDismissListener {
        void onDismiss(boolean isMeasuring);
    }
}

/*
 * Shows two dialogs over an activity. The first is an auto-cycling electrode guide whose pages
 * depend on an electrode time value; the second is a three-page welcome pager with a checkbox that
 * hides the help. Both methods return quietly if the activity is gone, dismiss any dialog passed
 * in, build a MaterialDialog from an inflated custom view and size its window relative to the
 * screen. When the guide dialog is dismissed, PagerDismissListener calls dismissGuide, which
 * reports false to the caller's listener and stops the pager. The pager starts cycling only after
 * the dialog is shown.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.AppLogger;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.blankj.utilcode.util.ScreenUtils;
import com.galvilio.onfit.bj.util.SizeUtils;
import com.galvilio.onfit.mvp.ui.adapter.ICPagerAdapter;
import com.galvilio.onfit.widget.AutoCycleViewPager;

import java.util.ArrayList;

public class GuideDialogManager {
    /**
     * If this is null, finishing or destroyed, both show methods do nothing.
     */
    private Activity activity;

    public GuideDialogManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * In the code here onResult is called only from dismissGuide, always with false.
     */
    public interface OnGuideResultListener {
        void onResult(boolean z);
    }

    /**
     * Runs on every dismissal, whether the user pressed confirm or the dialog was closed another
     * way. It notifies an optional listener, then stops cycling and clears the select callback so
     * the indicator is no longer updated.
     */
    public static void dismissGuide(OnGuideResultListener onGuideResultListener, AutoCycleViewPager autoCycleViewPager, DialogInterface dialogInterface) {
        AppLogger.logVerbose("GuideDialogManager", "showEleNoDialog setOnDismissListener");
        if (onGuideResultListener != null) {
            onGuideResultListener.onResult(false);
        }
        autoCycleViewPager.stopAutoCycle();
        autoCycleViewPager.setSelectListener(null);
    }

    /**
     * Fills one page inflated from mkg_item_ele_guide; the message size is applied in dip units,
     * not sp, so it does not follow the system font scale.
     */
    private void bindGuidePage(View page, String title, String message, int messageTextSize, int leftImageRes, int rightImageRes) {
        AppCompatImageView leftImageView = (AppCompatImageView) page.findViewById(R.id.iv_ele_no_left);
        AppCompatImageView rightImageView = (AppCompatImageView) page.findViewById(R.id.iv_ele_no_right);
        AppCompatTextView titleView = (AppCompatTextView) page.findViewById(R.id.tv_ele_no_title);
        AppCompatTextView messageView = (AppCompatTextView) page.findViewById(R.id.tv_ele_no_msg);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, messageTextSize);
        titleView.setText(title);
        messageView.setText(message);
        leftImageView.setImageResource(leftImageRes);
        rightImageView.setImageResource(rightImageRes);
    }

    public void showGuideDialog(MaterialDialog materialDialog, final int electrodeTime, final OnGuideResultListener onGuideResultListener) {
        if (this.activity == null || this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        // The theme colour is used for the confirm background, the close icon tint and the
        // selected indicator dot.
        final int themeColor = MKHelper.getThemeColor();
        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.mkg_dialog_ele_no, null);
        final AutoCycleViewPager autoCycleViewPager = (AutoCycleViewPager) contentView.findViewById(R.id.vp_ele_no);
        final LinearLayoutCompat panelLayout = (LinearLayoutCompat) contentView.findViewById(R.id.ll_ele_no);
        AppCompatTextView confirmView = (AppCompatTextView) contentView.findViewById(R.id.tv_ele_no_confirm);
        AppCompatImageView closeView = (AppCompatImageView) contentView.findViewById(R.id.iv_ele_no_close);
        final LinearLayoutCompat indicatorLayout = (LinearLayoutCompat) contentView.findViewById(R.id.ll_ele_no_tag);
        confirmView.setBackground(ViewStyles.createFilledRounded(themeColor, SizeUtils.dp2px(48.0f)));
        panelLayout.setBackground(ViewStyles.createFilledRounded(Color.WHITE, SizeUtils.dp2px(8.0f)));
        closeView.setColorFilter(themeColor);
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        // Each page is inflated separately because a view can have only one parent; which pages
        // are shown is decided further down.
        View page1 = inflater.inflate(R.layout.mkg_item_ele_guide, null);
        View page2 = inflater.inflate(R.layout.mkg_item_ele_guide, null);
        View page3 = inflater.inflate(R.layout.mkg_item_ele_guide, null);
        View page4 = inflater.inflate(R.layout.mkg_item_ele_guide, null);
        View page5 = inflater.inflate(R.layout.mkg_item_ele_guide, null);
        View page6 = inflater.inflate(R.layout.mkg_item_ele_guide, null);
        confirmView.setText(ViewHelper.getAppString(R.string.mkg_know));
        String[] titles = {
                ViewHelper.getAppString(R.string.mkg_ele_guide_title),
                ViewHelper.getAppString(R.string.mkg_ele_guide_card_3),
                ViewHelper.getAppString(R.string.mkg_ele_guide_card_11),
                ViewHelper.getAppString(R.string.mkg_ele_guide_card_15)
        };
        String[] messages = {
                ViewHelper.getAppString(R.string.mkg_ele_guide_para_a_3),
                ViewHelper.getAppString(R.string.mkg_ele_guide_para_a_11),
                ViewHelper.getAppString(R.string.mkg_ele_guide_para_a_12),
                ViewHelper.getAppString(R.string.mkg_ele_guide_para_a_15),
                ViewHelper.getAppString(R.string.mkg_ele_guide_para_c_11),
                ViewHelper.getAppString(R.string.mkg_ele_guide_para_c_15)
        };
        // The message size defaults to 16. It drops to 13 when the second message is over 20
        // characters and the language contains "ja", or when that message is over 50 characters in
        // any language. For example, a 30-character message gives 13 in Japanese and 16 in
        // English, while a 60-character message gives 13 either way.
        int messageTextSize = (messages[1].length() <= 20 || !MKHelper.getLanguage().contains("ja")) ? 16 : 13;
        if (messages[1].length() > 50) {
            messageTextSize = 13;
        }
        // The two image arrays line up with messages by index, so page i uses messages[i],
        // frameImages[i] and dotFrameImages[i].
        int[] frameImages = {
                R.drawable.frame_ele_a_3,
                R.drawable.frame_ele_a_11,
                R.drawable.frame_ele_a_12,
                R.drawable.frame_ele_a_15,
                R.drawable.frame_ele_c_11,
                R.drawable.frame_ele_c_15
        };
        int[] dotFrameImages = {
                R.drawable.mkg_dot_frame_ele_a_3,
                R.drawable.mkg_dot_frame_ele_a_11,
                R.drawable.mkg_dot_frame_ele_a_12,
                R.drawable.mkg_dot_frame_ele_a_15,
                R.drawable.mkg_dot_frame_ele_c_11,
                R.drawable.mkg_dot_frame_ele_c_15
        };
        // Every page is given the same title, titles[0].
        bindGuidePage(page1, titles[0], messages[0], messageTextSize, frameImages[0], dotFrameImages[0]);
        bindGuidePage(page2, titles[0], messages[1], messageTextSize, frameImages[1], dotFrameImages[1]);
        bindGuidePage(page3, titles[0], messages[2], messageTextSize, frameImages[2], dotFrameImages[2]);
        bindGuidePage(page4, titles[0], messages[3], messageTextSize, frameImages[3], dotFrameImages[3]);
        bindGuidePage(page5, titles[0], messages[4], messageTextSize, frameImages[4], dotFrameImages[4]);
        bindGuidePage(page6, titles[0], messages[5], messageTextSize, frameImages[5], dotFrameImages[5]);
        ArrayList pages = new ArrayList();
        // electrodeTime picks the pages: 8 shows pages 1 and 3, 9 shows page 4 alone with the
        // indicator hidden, 11 shows pages 5 and 6, and any other value shows all six.
        if (electrodeTime == 8) {
            pages.add(page1);
            pages.add(page3);
        } else if (electrodeTime == 9) {
            indicatorLayout.setVisibility(View.INVISIBLE);
            pages.add(page4);
        } else if (electrodeTime == 11) {
            pages.add(page5);
            pages.add(page6);
        } else {
            pages.add(page1);
            pages.add(page2);
            pages.add(page3);
            pages.add(page4);
            pages.add(page5);
            pages.add(page6);
        }
        // One indicator dot is revealed per page, which requires the indicator layout to have at
        // least as many children as pages, up to six.
        for (int index = 0; index < pages.size(); index++) {
            indicatorLayout.getChildAt(index).setVisibility(View.VISIBLE);
        }
        autoCycleViewPager.setAdapter(new ICPagerAdapter(pages));
        ((ImageView) indicatorLayout.getChildAt(0)).setColorFilter(themeColor);
        // On each selection the new dot takes the theme colour and the previous one turns grey;
        // dot 0 is tinted just above so the first page is marked before any callback.
        autoCycleViewPager.setSelectListener((position, lastPosition) -> {
            AppLogger.logVerbose("onPositionSelect", position + "prePosition:" + lastPosition);
            ((ImageView) indicatorLayout.getChildAt(position)).setColorFilter(themeColor);
            ((ImageView) indicatorLayout.getChildAt(lastPosition)).setColorFilter(Color.parseColor("#BDBDBD"));
        });
        // The caller's dialog is closed before the new one is built, so the two are not on screen
        // together.
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
        // customView with false places the content directly, without wrapping it in a scroll view;
        // build does not show it, which is why show is called next.
        final MaterialDialog guideDialog = new MaterialDialog.Builder(this.activity).customView(contentView, false).build();
        SizeUtils.setDialogTextSize(guideDialog);
        guideDialog.show();
        // Dismissing here also fires PagerDismissListener, so the result listener hears false.
        confirmView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (guideDialog != null) {
                    guideDialog.dismiss();
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        // The dismiss listener is attached after show but still fires on any later dismissal.
        guideDialog.setOnDismissListener(new PagerDismissListener(onGuideResultListener, autoCycleViewPager));
        WindowManager.LayoutParams attributes = guideDialog.getWindow().getAttributes();
        // The window takes 90% of the screen width, for example 972 px on a 1080 px screen, and
        // its height wraps the content.
        attributes.width = (int) (ScreenUtils.getScreenWidth() * 0.9d);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        guideDialog.getWindow().setAttributes(attributes);
        // Cycling starts last and is stopped again in dismissGuide.
        autoCycleViewPager.startAutoCycle();
    }

    /**
     * Builds the welcome dialog from three pre-inflated pages, closes any dialog passed in, shows
     * the new one and sizes its window to 80% of the screen width and 65% of its height.
     */
    public void showWelcomeDialog(MaterialDialog materialDialog) {
        if (this.activity == null || this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        final int themeColor = MKHelper.getThemeColor();
        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.mkg_dialog_ele_welcome, null);
        AppCompatCheckBox notAgainCheckBox = (AppCompatCheckBox) contentView.findViewById(R.id.ck_ele_welcome);
        AppCompatButton confirmButton = (AppCompatButton) contentView.findViewById(R.id.btn_ele_welcome);
        AppCompatTextView titleView = (AppCompatTextView) contentView.findViewById(R.id.tv_ele_title);
        // Korean users get a separate title string.
        titleView.setText(ViewHelper.getAppString(MKHelper.isKorean() ? R.string.mkg_ele_guide_intro_title_ko : R.string.mkg_ele_guide_intro_title));
        confirmButton.setBackgroundDrawable(ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(25.0f)));
        titleView.setBackgroundColor(themeColor);
        notAgainCheckBox.setText(ViewHelper.getAppString(R.string.mkg_not_again));
        confirmButton.setText(ViewHelper.getAppString(R.string.mkg_know));
        // Each toggle saves the hide flag through MKHelper right away, not when the dialog closes.
        notAgainCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    MKHelper.setEleHelpHidden(true);
                } else {
                    MKHelper.setEleHelpHidden(false);
                }
            }
        });
        // The fonts are loaded from asset paths by TypefaceUtils.
        TypefaceUtils.applyFont(titleView, "fonts/NanumSquareB.ttf");
        TypefaceUtils.applyFont(notAgainCheckBox, "fonts/NanumSquareR.ttf");
        TypefaceUtils.applyFont(confirmButton, "fonts/NanumSquareB.ttf");
        ViewPager viewPager = (ViewPager) contentView.findViewById(R.id.vp_ele_welcome);
        final ArrayList pages = new ArrayList();
        View page0 = LayoutInflater.from(this.activity).inflate(R.layout.mkg_pager_ele_welcome_0, null);
        ((AppCompatTextView) page0.findViewById(R.id.tv_ele_para)).setText(ViewHelper.getAppString(R.string.mkg_ele_guide_intro_card_1));
        View page0Guide1 = page0.findViewById(R.id.iv_ele_guide_1);
        final View page1 = LayoutInflater.from(this.activity).inflate(R.layout.mkg_pager_ele_welcome_1, null);
        ((AppCompatTextView) page1.findViewById(R.id.tv_ele_para)).setText(ViewHelper.getAppString(R.string.mkg_ele_guide_intro_card_2));
        View page1Guide1 = page1.findViewById(R.id.iv_ele_guide_1);
        View page1Guide2 = page1.findViewById(R.id.iv_ele_guide_2);
        View page2 = LayoutInflater.from(this.activity).inflate(R.layout.mkg_pager_ele_welcome_2, null);
        ((AppCompatTextView) page2.findViewById(R.id.tv_ele_para)).setText(ViewHelper.getAppString(R.string.mkg_ele_guide_intro_card_3));
        // All six guide image views on the three pages get the theme colour as their background
        // tint.
        ViewStyles.tintBackgrounds(themeColor, page0Guide1, page1Guide1, page1Guide2, page2.findViewById(R.id.iv_ele_guide_1), page2.findViewById(R.id.iv_ele_guide_2), page2.findViewById(R.id.iv_ele_guide_3));
        pages.add(page0);
        pages.add(page1);
        pages.add(page2);
        // The adapter serves the views inflated above instead of creating new ones.
        viewPager.setAdapter(new PagerAdapter() {
            public int getCount() {
                return pages.size();
            }

            public boolean isViewFromObject(View view, Object obj) {
                return view == obj;
            }

            // Returning the view itself lets the identity check in isViewFromObject match it.
            public Object instantiateItem(ViewGroup viewGroup, int position) {
                viewGroup.addView((View) pages.get(position));
                return pages.get(position);
            }

            // Removing the view from its parent lets it be added again later without hitting an
            // already-attached parent.
            public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
                viewGroup.removeView((View) pages.get(position));
            }
        });
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
        // show builds and displays the dialog in one step, unlike the guide dialog, so the window
        // exists for the sizing below.
        final MaterialDialog welcomeDialog = new MaterialDialog.Builder(this.activity).customView(contentView, false).show();
        SizeUtils.setDialogTextSize(welcomeDialog);
        int screenHeight = ScreenUtils.getScreenHeight();
        int screenWidth = ScreenUtils.getScreenWidth();
        WindowManager.LayoutParams attributes = welcomeDialog.getWindow().getAttributes();
        // For example, a 1080 × 1920 screen gives an 864 × 1248 px dialog.
        attributes.width = (int) (screenWidth * 0.8d);
        attributes.height = (int) (screenHeight * 0.65d);
        welcomeDialog.getWindow().setAttributes(attributes);
        // Confirm only dismisses the dialog; the checkbox state has already been saved.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                welcomeDialog.dismiss();
            }
        });
    }
}

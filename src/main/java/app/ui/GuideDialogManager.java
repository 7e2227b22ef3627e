package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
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
    private Activity activity;

    public GuideDialogManager(Activity activity) {
        this.activity = activity;
    }

    public interface OnGuideResultListener {
        void onResult(boolean z);
    }

    public static void dismissGuide(OnGuideResultListener onGuideResultListener, AutoCycleViewPager autoCycleViewPager, DialogInterface dialogInterface) {
        AppLogger.logVerbose("GuideDialogManager", "showEleNoDialog setOnDismissListener");
        if (onGuideResultListener != null) {
            onGuideResultListener.onResult(false);
        }
        autoCycleViewPager.stopAutoCycle();
        autoCycleViewPager.setSelectListener(null);
    }

    private void bindGuidePage(View view, String str, String str2, int i, int i2, int i3) {
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.iv_ele_no_left);
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) view.findViewById(R.id.iv_ele_no_right);
        AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.tv_ele_no_title);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(R.id.tv_ele_no_msg);
        appCompatTextView2.setTextSize(1, i);
        appCompatTextView.setText(str);
        appCompatTextView2.setText(str2);
        appCompatImageView.setImageResource(i2);
        appCompatImageView2.setImageResource(i3);
    }

    public void showGuideDialog(MaterialDialog materialDialog, final int i, final OnGuideResultListener onGuideResultListener) {
        if (this.activity == null || this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        final int themeColor = MKHelper.getThemeColor();
        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.mkg_dialog_ele_no, (ViewGroup) null);
        final AutoCycleViewPager autoCycleViewPager = (AutoCycleViewPager) contentView.findViewById(R.id.vp_ele_no);
        final LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) contentView.findViewById(R.id.ll_ele_no);
        AppCompatTextView appCompatTextView = (AppCompatTextView) contentView.findViewById(R.id.tv_ele_no_confirm);
        AppCompatImageView appCompatImageView = (AppCompatImageView) contentView.findViewById(R.id.iv_ele_no_close);
        final LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) contentView.findViewById(R.id.ll_ele_no_tag);
        appCompatTextView.setBackground(ViewStyles.createFilledRounded(themeColor, SizeUtils.dp2px(48.0f)));
        linearLayoutCompat.setBackground(ViewStyles.createFilledRounded(-1, SizeUtils.dp2px(8.0f)));
        appCompatImageView.setColorFilter(themeColor);
        LayoutInflater from = LayoutInflater.from(this.activity);
        View inflate = from.inflate(R.layout.mkg_item_ele_guide, (ViewGroup) null);
        View inflate2 = from.inflate(R.layout.mkg_item_ele_guide, (ViewGroup) null);
        View inflate3 = from.inflate(R.layout.mkg_item_ele_guide, (ViewGroup) null);
        View inflate4 = from.inflate(R.layout.mkg_item_ele_guide, (ViewGroup) null);
        View inflate5 = from.inflate(R.layout.mkg_item_ele_guide, (ViewGroup) null);
        View inflate6 = from.inflate(R.layout.mkg_item_ele_guide, (ViewGroup) null);
        appCompatTextView.setText(ViewHelper.getAppString(R.string.mkg_know));
        String[] strArr = {
                ViewHelper.getAppString(R.string.mkg_ele_guide_title),
                ViewHelper.getAppString(R.string.mkg_ele_guide_card_3),
                ViewHelper.getAppString(R.string.mkg_ele_guide_card_11),
                ViewHelper.getAppString(R.string.mkg_ele_guide_card_15)
        };
        String[] strArr2 = {
                ViewHelper.getAppString(R.string.mkg_ele_guide_para_a_3),
                ViewHelper.getAppString(R.string.mkg_ele_guide_para_a_11),
                ViewHelper.getAppString(R.string.mkg_ele_guide_para_a_12),
                ViewHelper.getAppString(R.string.mkg_ele_guide_para_a_15),
                ViewHelper.getAppString(R.string.mkg_ele_guide_para_c_11),
                ViewHelper.getAppString(R.string.mkg_ele_guide_para_c_15)
        };
        int i2 = (strArr2[1].length() <= 20 || !MKHelper.getLanguage().contains("ja")) ? 16 : 13;
        if (strArr2[1].length() > 50) {
            i2 = 13;
        }
        int[] iArr = {
                R.drawable.frame_ele_a_3,
                R.drawable.frame_ele_a_11,
                R.drawable.frame_ele_a_12,
                R.drawable.frame_ele_a_15,
                R.drawable.frame_ele_c_11,
                R.drawable.frame_ele_c_15
        };
        AppCompatTextView appCompatTextView2 = appCompatTextView;
        int[] iArr2 = {
                R.drawable.mkg_dot_frame_ele_a_3,
                R.drawable.mkg_dot_frame_ele_a_11,
                R.drawable.mkg_dot_frame_ele_a_12,
                R.drawable.mkg_dot_frame_ele_a_15,
                R.drawable.mkg_dot_frame_ele_c_11,
                R.drawable.mkg_dot_frame_ele_c_15
        };
        bindGuidePage(inflate, strArr[0], strArr2[0], i2, iArr[0], iArr2[0]);
        bindGuidePage(inflate2, strArr[0], strArr2[1], i2, iArr[1], iArr2[1]);
        bindGuidePage(inflate3, strArr[0], strArr2[2], i2, iArr[2], iArr2[2]);
        bindGuidePage(inflate4, strArr[0], strArr2[3], i2, iArr[3], iArr2[3]);
        bindGuidePage(inflate5, strArr[0], strArr2[4], i2, iArr[4], iArr2[4]);
        bindGuidePage(inflate6, strArr[0], strArr2[5], i2, iArr[5], iArr2[5]);
        ArrayList arrayList = new ArrayList();
        if (i == 8) {
            arrayList.add(inflate);
            arrayList.add(inflate3);
        } else if (i == 9) {
            linearLayoutCompat2.setVisibility(4);
            arrayList.add(inflate4);
        } else if (i == 11) {
            arrayList.add(inflate5);
            arrayList.add(inflate6);
        } else {
            arrayList.add(inflate);
            arrayList.add(inflate2);
            arrayList.add(inflate3);
            arrayList.add(inflate4);
            arrayList.add(inflate5);
            arrayList.add(inflate6);
        }
        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            linearLayoutCompat2.getChildAt(i3).setVisibility(0);
        }
        autoCycleViewPager.setAdapter(new ICPagerAdapter(arrayList));
        ((ImageView) linearLayoutCompat2.getChildAt(0)).setColorFilter(themeColor);
        autoCycleViewPager.setSelectListener((i4, i5) -> {
            AppLogger.logVerbose("onPositionSelect", i4 + "prePosition:" + i5);
            ((ImageView) linearLayoutCompat2.getChildAt(i4)).setColorFilter(themeColor);
            ((ImageView) linearLayoutCompat2.getChildAt(i5)).setColorFilter(Color.parseColor("#BDBDBD"));
        });
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
        final MaterialDialog guideDialog = new MaterialDialog.Builder(this.activity).customView(contentView, false).build();
        SizeUtils.setDialogTextSize(guideDialog);
        guideDialog.show();
        appCompatTextView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (guideDialog != null) {
                    guideDialog.dismiss();
                }
            }
        });
        appCompatImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        guideDialog.setOnDismissListener(new PagerDismissListener(onGuideResultListener, autoCycleViewPager));
        WindowManager.LayoutParams attributes = guideDialog.getWindow().getAttributes();
        attributes.width = (int) (((double) ScreenUtils.getScreenWidth()) * 0.9d);
        attributes.height = -2;
        guideDialog.getWindow().setAttributes(attributes);
        autoCycleViewPager.startAutoCycle();
    }

    public void showWelcomeDialog(MaterialDialog materialDialog) {
        if (this.activity == null || this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        final int themeColor = MKHelper.getThemeColor();
        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.mkg_dialog_ele_welcome, (ViewGroup) null);
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) contentView.findViewById(R.id.ck_ele_welcome);
        AppCompatButton appCompatButton = (AppCompatButton) contentView.findViewById(R.id.btn_ele_welcome);
        AppCompatTextView appCompatTextView = (AppCompatTextView) contentView.findViewById(R.id.tv_ele_title);
        appCompatTextView.setText(ViewHelper.getAppString(MKHelper.isKorean() ? R.string.mkg_ele_guide_intro_title_ko : R.string.mkg_ele_guide_intro_title));
        appCompatButton.setBackgroundDrawable(ViewStyles.createSolidRounded(themeColor, SizeUtils.dp2px(25.0f)));
        appCompatTextView.setBackgroundColor(themeColor);
        appCompatCheckBox.setText(ViewHelper.getAppString(R.string.mkg_not_again));
        appCompatButton.setText(ViewHelper.getAppString(R.string.mkg_know));
        appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                if (z) {
                    MKHelper.setEleHelpHidden(true);
                } else {
                    MKHelper.setEleHelpHidden(false);
                }
            }
        });
        TypefaceUtils.applyFont(appCompatTextView, "fonts/NanumSquareB.ttf");
        TypefaceUtils.applyFont(appCompatCheckBox, "fonts/NanumSquareR.ttf");
        TypefaceUtils.applyFont(appCompatButton, "fonts/NanumSquareB.ttf");
        ViewPager viewPager = (ViewPager) contentView.findViewById(R.id.vp_ele_welcome);
        final ArrayList arrayList = new ArrayList();
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.mkg_pager_ele_welcome_0, (ViewGroup) null);
        ((AppCompatTextView) inflate.findViewById(R.id.tv_ele_para)).setText(ViewHelper.getAppString(R.string.mkg_ele_guide_intro_card_1));
        View findViewById = inflate.findViewById(R.id.iv_ele_guide_1);
        final View inflate2 = LayoutInflater.from(this.activity).inflate(R.layout.mkg_pager_ele_welcome_1, (ViewGroup) null);
        ((AppCompatTextView) inflate2.findViewById(R.id.tv_ele_para)).setText(ViewHelper.getAppString(R.string.mkg_ele_guide_intro_card_2));
        View findViewById2 = inflate2.findViewById(R.id.iv_ele_guide_1);
        View findViewById3 = inflate2.findViewById(R.id.iv_ele_guide_2);
        View inflate3 = LayoutInflater.from(this.activity).inflate(R.layout.mkg_pager_ele_welcome_2, (ViewGroup) null);
        ((AppCompatTextView) inflate3.findViewById(R.id.tv_ele_para)).setText(ViewHelper.getAppString(R.string.mkg_ele_guide_intro_card_3));
        ViewStyles.tintBackgrounds(themeColor, findViewById, findViewById2, findViewById3, inflate3.findViewById(R.id.iv_ele_guide_1), inflate3.findViewById(R.id.iv_ele_guide_2), inflate3.findViewById(R.id.iv_ele_guide_3));
        arrayList.add(inflate);
        arrayList.add(inflate2);
        arrayList.add(inflate3);
        viewPager.setAdapter(new PagerAdapter() {
            public int getCount() {
                return arrayList.size();
            }

            public boolean isViewFromObject(View view, Object obj) {
                return view == obj;
            }

            public Object instantiateItem(ViewGroup viewGroup, int i) {
                viewGroup.addView((View) arrayList.get(i));
                return arrayList.get(i);
            }

            public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
                viewGroup.removeView((View) arrayList.get(i));
            }
        });
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
        final MaterialDialog welcomeDialog = new MaterialDialog.Builder(this.activity).customView(contentView, false).show();
        SizeUtils.setDialogTextSize(welcomeDialog);
        int screenHeight = ScreenUtils.getScreenHeight();
        int screenWidth = ScreenUtils.getScreenWidth();
        WindowManager.LayoutParams attributes = welcomeDialog.getWindow().getAttributes();
        attributes.width = (int) (((double) screenWidth) * 0.8d);
        attributes.height = (int) (((double) screenHeight) * 0.65d);
        welcomeDialog.getWindow().setAttributes(attributes);
        appCompatButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                welcomeDialog.dismiss();
            }
        });
    }
}

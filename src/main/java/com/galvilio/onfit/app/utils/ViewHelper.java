/*
 * Static helpers that bind data to Android views: user name and avatar, localized strings, media
 * display state, tab selection, visibility and up/down indicators. Localized text comes first from
 * GreenDaoManager.translate and falls back to the app's string resources when that translation is
 * blank. interpolateValue places a measurement on a slider that is split into equal segments by
 * the boundaries in rangeArray. isNotDoubleClick keeps a single static timestamp that every caller
 * shares.
 */
package com.galvilio.onfit.app.utils;

import app.compare.DisplayStatus;
import app.metrics.MeltaToUtil;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galvilio.onfit.MainApplication;
import com.galvilio.onfit.R;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.PartDisplayInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.VideoInfo;
import com.galvilio.onfit.widget.CircleImageView;

import java.util.ArrayList;

public abstract class ViewHelper {
    public ViewHelper() {
    }

    /**
     * With no photo, a bundled drawable is chosen by sex (0 gives the women image, anything else
     * the men image); otherwise the URL is loaded as a circle image, with sex passed along.
     */
    public static void bindUser(AppCompatTextView nameView, CircleImageView avatarView, User user, Context context) {
        nameView.setText(user.getNickname());
        if (StringUtils.isTrimEmpty(user.getPhoto())) {
            if (user.getSex() == 0) {
                avatarView.setImageResource(R.drawable.women);
            } else {
                avatarView.setImageResource(R.drawable.men);
            }
        } else {
            GlideImageLoader.loadCircleImage(context, user.getPhoto(), avatarView, user.getSex());
        }

    }

    public static String getAppString(int resId) {
        return getContextString(MainApplication.getAppContext(), resId);
    }

    /**
     * The lookup key is the resource entry name of resId, so R.string.foo is looked up as "foo"; a
     * null context returns an empty string.
     */
    public static String getContextString(Context context, int resId) {
        if (context == null) {
            return "";
        } else {
            String translated = GreenDaoManager.translate(context.getResources().getResourceEntryName(resId));
            if (!StringUtils.isTrimEmpty(translated)) {
                // Stored translations hold a literal backslash followed by n, which is turned into
                // a real line break here.
                return translated.contains("\\n") ? translated.replace("\\n", "\n") : translated;
            } else {
                return context.getString(resId);
            }
        }
    }

    /**
     * Unlike getContextString, this looks up the key as given and also unescapes \' and \"; only a
     * blank translation falls back to defaultResId.
     */
    public static String getStringOrDefault(String key, Context context, int defaultResId) {
        String translated = GreenDaoManager.translate(key);
        if (!StringUtils.isTrimEmpty(translated)) {
            if (translated.contains("\\n")) {
                translated = translated.replace("\\n", "\n");
            }

            if (translated.contains("\\'")) {
                translated = translated.replace("\\'", "'");
            }

            if (translated.contains("\\\"")) {
                translated = translated.replace("\\\"", "\"");
            }

            return translated;
        } else {
            return context.getString(defaultResId);
        }
    }

    /**
     * An image takes priority over a video, and hidden == 1 then switches to the hidden variant.
     * Because the video check runs last, an item with both media and hidden 1 ends as
     * Status_VideoHide.
     */
    public static DisplayStatus getMediaStatus(VideoInfo info) {
        DisplayStatus status = DisplayStatus.Status_None;
        if (!StringUtils.isEmpty(info.getImg())) {
            status = DisplayStatus.Status_Img;
        } else if (!StringUtils.isEmpty(info.getVideo())) {
            status = DisplayStatus.Status_ViDeo;
        }

        if (info.getHidden() == 1 && !StringUtils.isEmpty(info.getImg())) {
            status = DisplayStatus.Status_ImgHide;
        }

        if (info.getHidden() == 1 && !StringUtils.isEmpty(info.getVideo())) {
            status = DisplayStatus.Status_VideoHide;
        }

        return status;
    }

    /**
     * Time of the most recent isNotDoubleClick call, shared by all callers.
     */
    private static long lastClickTime = 0L;

    /**
     * Every call updates lastClickTime, rejected calls included, so a tap counts only if it comes
     * at least 500 ms after the previous tap; taps every 300 ms after the first all return false.
     */
    public static boolean isNotDoubleClick() {
        long clickTime = System.currentTimeMillis();

        boolean isNot =  (clickTime - lastClickTime) >= 500;
        lastClickTime = clickTime;
        return isNot;
    }

    public static void setTintColor(int nightModeColor, View... views) {
        for (View view : views) {
            view.setBackgroundTintList(ColorStateList.valueOf(nightModeColor));
        }
    }

    /**
     * A zero delta changes nothing and leaves the previous visibility and selection;
     * updateIndicator hides the view in that case.
     */
    public static void setSelectedByValue(double deltaValue, View view) {
        if (deltaValue > 0) {
            view.setVisibility(View.VISIBLE);
            view.setSelected(true);
        } else if (deltaValue < 0) {
            view.setVisibility(View.VISIBLE);
            view.setSelected(false);
        }
    }

    public static void disableSpaceInput(EditText editText) {
        InputFilter spaceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                // Drops only an insertion that is exactly one space, so pasted text that contains
                // spaces still goes through.
                if (" ".equals(source)) {
                    return "";
                }
                return null;
            }
        };
        // Replaces any filters already set on the EditText, such as a length limit.
        editText.setFilters(new InputFilter[]{spaceFilter});
    }

    /**
     * Splits the slider into rangeArray.length + 1 equal segments, each of width
     * sliderThumbViewWidth / (n + 1). Type 2 rounds the input to two decimals; every other type
     * rounds to one. Example: with {10, 20}, width 300 and height 20, each segment is 100, and
     * input 15 maps to 100 + 5/10 * 100 = 150, which becomes 130 after the offset below.
     */
    public static double interpolateValue(double inputValue, int type, double[] rangeArray, double sliderThumbViewWidth, double sliderThumbViewHeight) {
        double width = 1.0 / ((rangeArray.length + 1) * 1.0) * sliderThumbViewWidth;
        if (type != 2) {
            inputValue = NumberRounding.roundToOneDecimal(inputValue);
        } else {
            inputValue = NumberRounding.roundToTwoDecimals(inputValue);
        }

        double lastValue = rangeArray[rangeArray.length - 1];
        double _tmp;

        // Past the last boundary, the last gap sets the scale: with {10, 20}, input 25 gives 200 +
        // 5/10 * 100 = 250, and any input a full gap beyond, such as 30, jumps to the full width.
        if (rangeArray.length > 1) {
            // Below the first boundary the position scales by that boundary: input 5 gives 100 +
            // (5 - 10)/10 * 100 = 50.
            if (inputValue < rangeArray[0]) {
                // 数轴左测
                _tmp = width + (inputValue - rangeArray[0]) / rangeArray[0] * width;
            } else if (inputValue - lastValue >= 0) {
                // 数轴右侧
                if (inputValue - lastValue >= (rangeArray[rangeArray.length - 1] - rangeArray[rangeArray.length - 2]))
                    _tmp = sliderThumbViewWidth;
                else
                    _tmp = width * rangeArray.length + (inputValue - rangeArray[rangeArray.length - 1]) / (rangeArray[rangeArray.length - 1] - rangeArray[rangeArray.length - 2]) * width;
            } else {
                _tmp = 0.0D;

                // Finds the first boundary not below the input and interpolates inside the segment
                // that ends there; i == 0 happens only when the input equals the first boundary,
                // which gives exactly one segment width.
                for (int i = 0; i < rangeArray.length; i++) {
                    // 找到该区间
                    if (inputValue <= rangeArray[i]) {
                        if (i == 0) {
                            _tmp = width + (inputValue - rangeArray[0]) / rangeArray[0] * width;
                            break;
                        }
                        _tmp = width * i + (inputValue - rangeArray[i - 1]) / (rangeArray[i] - rangeArray[i - 1]) * width;
                        break;
                    }
                }
            }
        } else {
            // With a single boundary, the left-side formula applies on both sides: for {10} with
            // width 300, input 15 maps to 150 + 0.5 * 150 = 225.
            _tmp = width + (inputValue - rangeArray[0]) / rangeArray[0] * width;
        }

        // Positions beyond sliderThumbViewHeight shift left by that amount, and the result is then
        // clamped between the height and the width minus twice the height, which is 20 to 260 in
        // the example.
        if (_tmp > sliderThumbViewHeight) {
            _tmp -= sliderThumbViewHeight;
        }
        double maxValue = sliderThumbViewWidth - 2 * sliderThumbViewHeight;
        if (_tmp < sliderThumbViewHeight) {
            _tmp = sliderThumbViewHeight;
        }
        return _tmp > maxValue ? maxValue : _tmp;
    }

    /**
     * Selects the right tab's line and label and deselects the left ones; selectLeftTab does the
     * reverse.
     */
    public static void selectRightTab(AppCompatImageView line_left, AppCompatImageView line_right, AppCompatTextView tv_left, AppCompatTextView tv_right) {
        line_left.setSelected(false);
        tv_left.setSelected(false);
        line_right.setSelected(true);
        tv_right.setSelected(true);
    }

    /**
     * Unit 1 shows currentHeight in feet and inches through MeltaToUtil; any other unit appends
     * "cm", so 170 becomes "170cm".
     */
    public static void setUnitText(AppCompatTextView tv_height, int currentHeight, int unit) {
        if (unit == 1) {
            tv_height.setText(MeltaToUtil.formatHeightFeetInches(currentHeight));
        } else {
            tv_height.setText(String.valueOf(currentHeight).concat("cm"));
        }

    }

    public static void selectLeftTab(AppCompatImageView line_left, AppCompatImageView line_right, AppCompatTextView tv_left, AppCompatTextView tv_right) {
        line_left.setSelected(true);
        tv_left.setSelected(true);
        line_right.setSelected(false);
        tv_right.setSelected(false);
    }

    public static void setVisibilityAll(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    public static void setVisibleIf(boolean condition, View... views) {
        for (View view : views) {
            // Hidden views are set to GONE rather than INVISIBLE, so they take no layout space.
            view.setVisibility(condition ? View.VISIBLE : View.GONE);
        }
    }

    public static void updateIndicator(double delta, AppCompatImageView iv) {
        if (delta > 0) {
            iv.setVisibility(View.VISIBLE);
            iv.setSelected(true);
        } else if (delta < 0) {
            iv.setVisibility(View.VISIBLE);
            iv.setSelected(false);
        } else {
            iv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the first level items and statuses, and only level - 1 titles; the rest are set to
     * GONE. For level 3, statuses use getStatusDisplayArray()[0..2] and titles use
     * getStandardValue()[0..1], so those arrays must cover every shown index.
     */
    public static void bindStatusAndStandard(PartDisplayInfo standard, int level, ArrayList itemArray, ArrayList titleArray, ArrayList statusArray) {
        for (int i = 0; i < itemArray.size(); i++) {
            if (i < level) {
                ((View) itemArray.get(i)).setVisibility(View.VISIBLE);
            } else {
                ((View) itemArray.get(i)).setVisibility(View.GONE);
            }
        }
        for (int i = 0; i < statusArray.size(); i++) {
            if (i < level) {
                ((AppCompatTextView) statusArray.get(i)).setText(standard.getStatusDisplayArray()[i]);
                ((AppCompatTextView) statusArray.get(i)).setVisibility(View.VISIBLE);
            } else {
                ((AppCompatTextView) statusArray.get(i)).setVisibility(View.GONE);
            }
        }
        for (int i = 0; i < titleArray.size(); i++) {
            if (i < level - 1) {
                ((AppCompatTextView) titleArray.get(i)).setText(standard.getStandardValue()[i]);
                ((AppCompatTextView) titleArray.get(i)).setVisibility(View.VISIBLE);
            } else {
                ((AppCompatTextView) titleArray.get(i)).setVisibility(View.GONE);
            }
        }
    }
}

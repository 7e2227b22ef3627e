/*
 * Static Android view helpers: spinning and stopping animations, setting selected and visible
 * states, placing a ball marker on a segmented scale, filling BMI, height and user text, laying
 * out detail status rows, and fetching translated strings. Translations come first from the
 * GreenDao language table and fall back to the bundled string resource. The only shared mutable
 * state is lastClickTime, which isFastDoubleClick reads and overwrites on every call. The other
 * methods take everything they need as arguments.
 */
package com.galvilio.onfit.app.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.github.mikephil.charting.charts.LineChart;
import com.galvilio.onfit.MainApplication;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.constant.VideoSatus;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.calc.CalcAge;
import com.galvilio.onfit.calc.CalcUtil;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.DetaiViewTypeInfo;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.entity.VideoInfo;
import com.galvilio.onfit.widget.CircleImageView;

import java.util.ArrayList;

public class ViewUtil {
    /**
     * Clears whatever animation each view is running, including the endless rotation started by
     * rotation360.
     */
    public static void stopAnim(@NonNull View... views) {
        for (View view : views) {
            view.clearAnimation();
        }
    }

    public static void rotation360(@NonNull View... views) {
        // One RotateAnimation instance pivots on each view's centre and is shared by every view
        // passed in. Each turn lasts 2000 ms at constant speed and repeats without end until
        // stopAnim clears it.
        Animation ani = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ani.setDuration(2000);
        ani.setRepeatCount(Animation.INFINITE);
        ani.setInterpolator(new LinearInterpolator());
        for (View view : views) {
            view.startAnimation(ani);
        }
    }

    /**
     * The icon is always made visible. A positive difference selects it and a negative one
     * unselects it, while zero leaves whatever selected state an earlier call set.
     */
    public static void setViewSatusByCompareResut(double compareWeight, AppCompatImageView iv_compare) {
        if (compareWeight > 0) {
            iv_compare.setVisibility(View.VISIBLE);
            iv_compare.setSelected(true);
        } else if (compareWeight < 0) {
            iv_compare.setVisibility(View.VISIBLE);
            iv_compare.setSelected(false);
        } else {
            iv_compare.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 填充用户名称与头像
     *
     * @param user
     * @param context
     */
    public static void fillUserNameAndAvatar(AppCompatTextView tv_name, CircleImageView civ_with_avt, User user, Context context) {
        // 设置用户名称
        tv_name.setText(user.getNickname());
        // 设置用户头像
        if (StringUtils.isTrimEmpty(user.getPhoto())) {
            // A null or blank photo shows a bundled drawable chosen by sex: 0 gives the male image
            // and any other value the female one.
            civ_with_avt.setImageResource(user.getSex() == 0 ? R.drawable.user_male : R.drawable.user_female);
        } else {
            ImageLoaderUtil.loadUserAvatar(context, user.getPhoto(), civ_with_avt, user.getSex());
        }
    }

    // 调整小球的X轴的位置
    public static double adapterBallScrollX(double value, int type, double[] segmentSchemes, double totalWidth, double ballHalfWidth) {
        // The track is split into segmentSchemes.length + 1 equal slots, the thresholds mark the
        // slot boundaries, and a value is interpolated linearly inside its slot. Example:
        // thresholds {18.5, 24, 28} with width 400 give slots of 100. A value of 26 falls in slot
        // 2, so the centre is 2*100 + (26-24)/(28-24)*100 = 250. With a half-width of 20 this
        // returns 230. The thresholds must be in ascending order.
        double result = 0;
        double singleUnit = (1.0 / (segmentSchemes.length + 1))
                * totalWidth;
        // Type 2 rounds the value to two decimals before comparing, and every other type rounds to
        // one.
        double formatWeight = type != 2 ? DecimalUtil.formatDouble1(value)
                : DecimalUtil.formatDouble2(value);
        // An empty threshold array throws ArrayIndexOutOfBoundsException here.
        double maxScheme = segmentSchemes[segmentSchemes.length - 1];
        boolean isMax = formatWeight - maxScheme >= 0;
        if (segmentSchemes.length > 1) {
            // Below the first threshold, the position grows from 0 to one slot in proportion to
            // value / first threshold. Example: 9.25 against 18.5 gives half a slot, while a
            // negative value gives a negative result that the clamp below lifts.
            if (formatWeight < segmentSchemes[0]) {
                result = singleUnit
                        - ((segmentSchemes[0] - formatWeight) / segmentSchemes[0])
                        * singleUnit;
            } else if (isMax) {
                // The last slot spans the same value range as the gap between the last two
                // thresholds. With {18.5, 24, 28} the gap is 4, so 30 maps to 3*100 + 2/4*100 =
                // 350, and 32 or more pins to totalWidth.
                double maxMinheight = segmentSchemes[segmentSchemes.length - 1]
                        - segmentSchemes[segmentSchemes.length - 2];
                if (formatWeight - maxScheme >= maxMinheight) {
                    result = totalWidth;
                } else {
                    // 处理最后一项，方案列表最大值与倒数第二个之差的问题
                    result = segmentSchemes.length
                            * singleUnit
                            + ((formatWeight - maxScheme) / (segmentSchemes[segmentSchemes.length - 1] - segmentSchemes[segmentSchemes.length - 2]))
                            * singleUnit;
                }
            } else {
                // The first threshold at or above the value is found. The last threshold always
                // matches, because the isMax branch already took every value at or above it. A
                // value exactly equal to the first threshold lands at one full slot.
                for (int sNum = 0; sNum < segmentSchemes.length; sNum++) {
                    if (formatWeight <= segmentSchemes[sNum]) {
                        if (sNum == 0) {
                            result = singleUnit
                                    - ((segmentSchemes[0] - formatWeight) / segmentSchemes[0])
                                    * singleUnit;
                        } else {
                            result = sNum
                                    * singleUnit
                                    + ((formatWeight - segmentSchemes[sNum - 1]) / (segmentSchemes[sNum] - segmentSchemes[sNum - 1]))
                                    * singleUnit;
                        }
                        break;
                    }
                }
            }
        } else {
            // A single threshold gives two slots of totalWidth / 2, and the threshold itself
            // scales the upper slot. A value twice the threshold reaches totalWidth, and anything
            // higher is cut only by the clamp.
            if (formatWeight >= segmentSchemes[0]) {
                result = segmentSchemes.length
                        * singleUnit
                        + ((formatWeight - segmentSchemes[0]) / segmentSchemes[0])
                        * singleUnit;
            } else {
                result = singleUnit
                        - ((segmentSchemes[0] - formatWeight) / segmentSchemes[0])
                        * singleUnit;
            }
        }
        // Turns the centre into the ball's left edge by subtracting the half-width, and only does
        // so when that cannot go negative.
        if (result > ballHalfWidth) {
            result = result - ballHalfWidth;
        }
        // The result ends up between ballHalfWidth and totalWidth - 2*ballHalfWidth. The upper
        // bound is applied last, so it wins when totalWidth is less than three half-widths.
        double maxLeft2 = totalWidth - 2 * ballHalfWidth;
        if (result < ballHalfWidth) {
            result = ballHalfWidth;
        }
        if (result > maxLeft2) {
            result = maxLeft2;
        }
        return result;
    }


    /**
     * 设置身高显示
     *
     * @param tv_height
     * @param height
     * @param heightUnit
     */
    public static void setHeight(AppCompatTextView tv_height, int height, int heightUnit) {
        // 设置身高
        if (heightUnit == 1)
            // 英寸
            tv_height.setText(CalcUtil.getInchStr(height));
        else
            // 厘米
            tv_height.setText(String.valueOf(height).concat("cm"));
    }


    /**
     * Same as setViewSatusByCompareResut except that zero changes neither visibility nor
     * selection.
     */
    public static void setCompareIvStatus(double compareWeight, View iv_compare) {
        if (compareWeight > 0) {
            iv_compare.setVisibility(View.VISIBLE);
            iv_compare.setSelected(true);
        } else if (compareWeight < 0) {
            iv_compare.setVisibility(View.VISIBLE);
            iv_compare.setSelected(false);
        }
    }

    /**
     * 设置按钮是否可用
     *
     * @param tv
     * @param enble
     */
    public static void setViewEnable(AppCompatButton tv, boolean enble) {
        // The selected flag decides whether anything happens, and enabled, focusable and selected
        // all change together. A button that is already selected is not re-enabled, even if
        // something else disabled it.
        if (enble) {
            if (!tv.isSelected()) {
                tv.setEnabled(true);
                tv.setFocusable(true);
                tv.setSelected(true);
            }
        } else {
            if (tv.isSelected()) {
                tv.setEnabled(false);
                tv.setFocusable(false);
                tv.setSelected(false);
            }
        }
    }

    // 避免重复点击过快的时间
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Shared by every caller in the process. It starts at 0, so the first call always passes.
     */
    private static long lastClickTime;

    /**
     * Returns true when at least 500 ms have passed since the previous call and false when the gap
     * is shorter. Every call stores its own time, rejected ones included. Calls at 1000, 1300 and
     * 1600 ms therefore give true, false, false, because each gap is only 300 ms.
     */
    public static boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - lastClickTime;
        boolean flag = true;
        if (duration >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        } else {
            flag = false;
        }
        lastClickTime = currentTime;
        return flag;
    }

    public static void setBmiView(double bmi, User user, AppCompatTextView dispTv) {
        // Shows "- -" when the birthday gives an age under 6, or when bmi is zero or negative.
        // Otherwise bmi is shown rounded to one decimal.
        if (CalcAge.getAge(user.getBirthday()) >= 6) {
            if (!(bmi <= 0))
                dispTv.setText(String.valueOf(DecimalUtil.formatDouble1(bmi)));
            else
                dispTv.setText("- -");
        } else {
            dispTv.setText("- -");
        }
    }

    /**
     * 禁止EditText 输入空格
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        // Returns an empty result, which drops the insert, only when the source is a String equal
        // to a single space. Multi-character input that contains spaces passes unchanged, because
        // returning null keeps the source as it is.
        InputFilter filter = new InputFilter() {
            @Override

            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                if (" ".equals(source)) {
                    return "";
                }
                return null;
            }

        };
        // setFilters replaces every filter the EditText had before, including any length limit.
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * Selects the male icon and label and unselects the female pair. setFemaleTrue below does the
     * reverse.
     */
    public static void setMaleTrue(AppCompatImageView mangender, AppCompatImageView fmgender, AppCompatTextView mtext, AppCompatTextView ftext) {
        mangender.setSelected(true);
        mtext.setSelected(true);
        fmgender.setSelected(false);
        ftext.setSelected(false);
    }

    public static void setFemaleTrue(AppCompatImageView mangender, AppCompatImageView fmgender, AppCompatTextView mtext, AppCompatTextView ftext) {
        mangender.setSelected(false);
        mtext.setSelected(false);
        fmgender.setSelected(true);
        ftext.setSelected(true);
    }

    /**
     * Hidden views use GONE, so they also give up their layout space.
     */
    public static void setVis(boolean vis, View... views) {
        for (View view : views) {
            view.setVisibility(vis ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * The padding above max and below min grows with the spread diff = max - min. Up to 2 adds 2,
     * up to 5 adds 4, up to 10 and up to 20 add 10, up to 30 adds 20, up to 40 adds 50, up to 50
     * adds 80, and anything larger adds 100. Example: max 70 and min 66 give diff 4 and an axis
     * from 62 to 74.
     */
    private void setRange(double weightMax, double weightMin, LineChart chart) {
        float max = (float) weightMax;
        float min = (float) weightMin;

        float diff = max - min;
        if (diff <= 2) {
            float axisMax = max + 2;
            float axisMin = min - 2;

            // The axis minimum is floored at 0 whenever the padded minimum would be zero or below.
            // The same rule repeats in every branch.
            if (axisMin <= 0) {
                chart.getAxisLeft().setAxisMinimum(0);
            } else {
                chart.getAxisLeft().setAxisMinimum(axisMin);
            }

            chart.getAxisLeft().setAxisMaximum(axisMax);
        } else if (diff <= 5) {
            float axisMin = min - 4;
            if (axisMin <= 0) {
                chart.getAxisLeft().setAxisMinimum(0);
            } else {
                chart.getAxisLeft().setAxisMinimum(min - 4);
            }

            chart.getAxisLeft().setAxisMaximum(max + 4);
        } else if (diff <= 10) {
            float axisMin = min - 10;
            if (axisMin <= 0) {
                chart.getAxisLeft().setAxisMinimum(0);
            } else {
                chart.getAxisLeft().setAxisMinimum(min - 10);
            }

            chart.getAxisLeft().setAxisMaximum(max + 10);
        } else if (diff <= 20) {
            float axisMin = min - 10;
            if (axisMin <= 0) {
                chart.getAxisLeft().setAxisMinimum(0);
            } else {
                chart.getAxisLeft().setAxisMinimum(min - 10);
            }
            chart.getAxisLeft().setAxisMaximum(max + 10);
        } else if (diff <= 30) {
            float axisMin = min - 20;
            if (axisMin <= 0) {
                chart.getAxisLeft().setAxisMinimum(0);
            } else {
                chart.getAxisLeft().setAxisMinimum(min - 20);
            }
            chart.getAxisLeft().setAxisMaximum(max + 20);
        } else if (diff <= 40) {
            float axisMin = min - 50;
            if (axisMin <= 0) {
                chart.getAxisLeft().setAxisMinimum(0);
            } else {
                chart.getAxisLeft().setAxisMinimum(min - 50);
            }
            chart.getAxisLeft().setAxisMaximum(max + 50);
        } else if (diff <= 50) {
            float axisMin = min - 80;
            if (axisMin <= 0) {
                chart.getAxisLeft().setAxisMinimum(0);
            } else {
                chart.getAxisLeft().setAxisMinimum(min - 80);
            }
            chart.getAxisLeft().setAxisMaximum(max + 80);
        } else {
            float axisMin = min - 100;
            if (axisMin <= 0) {
                chart.getAxisLeft().setAxisMinimum(0);
            } else {
                chart.getAxisLeft().setAxisMinimum(min - 100);
            }
            chart.getAxisLeft().setAxisMaximum(max + 100);
        }
    }

    /**
     * An image outranks a video, and both empty gives Status_None. When hidden is 1 the hide
     * states override. If both an image and a video exist, the later check makes the result
     * Status_VideoHide.
     */
    public static VideoSatus getViStatus(VideoInfo videoInfo) {
        VideoSatus status = VideoSatus.Status_None;
        if (!StringUtils.isEmpty(videoInfo.getImg())) {
            status = VideoSatus.Status_Img;
        } else if (!StringUtils.isEmpty(videoInfo.getVideo())) {
            status = VideoSatus.Status_ViDeo;
        }
        if (videoInfo.getHidden() == 1 && !StringUtils.isEmpty(videoInfo.getImg())) {
            status = VideoSatus.Status_ImgHide;
        }
        if (videoInfo.getHidden() == 1 && !StringUtils.isEmpty(videoInfo.getVideo())) {
            status = VideoSatus.Status_VideoHide;
        }
        return status;
    }

    /**
     * 处理status 图与值的相反问题 以及，多余的空 item 不隐藏问题
     *
     * @param info
     * @param max  有几条数据
     */
    public static void setDetailStatusType(DetaiViewTypeInfo info, int max,int swt,int sswt,String uinit) {
        // The bars and both view lists need at least 5 entries, arr needs at least swt entries,
        // and value needs at least sswt. Status labels go into standardView, and boundary values
        // with the unit appended go into statusDispalyView. Bars and labels at index max and above
        // are set to GONE.
        ArrayList<View> bars = info.getBars();
        ArrayList<AppCompatTextView> statusDispalyView = info.getStatusDispalyView();
        ArrayList<AppCompatTextView> standardView = info.getStandardView();
        String[] arr = info.getStatusDisplayArray();
        String[] value = info.getStandardValue();
        for (int i = 0; i < (swt); i++) {
            standardView.get(i).setText(arr[i]);
            standardView.get(i).setGravity(Gravity.CENTER);
        }
        for (int i = 0; i < (sswt); i++) {
            statusDispalyView.get(i).setText(value[i].concat(uinit));
        }
        for (int i = 0; i < 5; i++) {
            if (i < max) {
                bars.get(i).setVisibility(View.VISIBLE);
                standardView.get(i).setVisibility(View.VISIBLE);
            } else {
                bars.get(i).setVisibility(View.GONE);
                standardView.get(i).setVisibility(View.GONE);
            }
        }
        // Each branch shows sswt values and clears cell sswt, keeps the cells up to that one
        // visible, and hides the rest. Any sswt other than 2, 3 or 4, including 0 or 1, takes the
        // last branch and keeps cells 0 and 1. Text is aligned to START when the stored language
        // string contains "ar", and to END otherwise.
        if (sswt == 4) {
            if (MKHelper.getLanguage().contains("ar")) {
                statusDispalyView.get(0).setGravity(Gravity.START);
                statusDispalyView.get(1).setGravity(Gravity.START);
                statusDispalyView.get(2).setGravity(Gravity.START);
                statusDispalyView.get(3).setGravity(Gravity.START);
            } else {
                statusDispalyView.get(0).setGravity(Gravity.END);
                statusDispalyView.get(1).setGravity(Gravity.END);
                statusDispalyView.get(2).setGravity(Gravity.END);
                statusDispalyView.get(3).setGravity(Gravity.END);
            }
            statusDispalyView.get(4).setText("");
            statusDispalyView.get(0).setVisibility(View.VISIBLE);
            statusDispalyView.get(1).setVisibility(View.VISIBLE);
            statusDispalyView.get(2).setVisibility(View.VISIBLE);
            statusDispalyView.get(3).setVisibility(View.VISIBLE);
            statusDispalyView.get(4).setVisibility(View.VISIBLE);
        } else if (sswt == 3) {
            if (MKHelper.getLanguage().contains("ar")) {
                statusDispalyView.get(0).setGravity(Gravity.START);
                statusDispalyView.get(1).setGravity(Gravity.START);
                statusDispalyView.get(2).setGravity(Gravity.START);
            } else {
                statusDispalyView.get(0).setGravity(Gravity.END);
                statusDispalyView.get(1).setGravity(Gravity.END);
                statusDispalyView.get(2).setGravity(Gravity.END);
            }
            statusDispalyView.get(3).setText("");
            statusDispalyView.get(0).setVisibility(View.VISIBLE);
            statusDispalyView.get(1).setVisibility(View.VISIBLE);
            statusDispalyView.get(2).setVisibility(View.VISIBLE);
            statusDispalyView.get(3).setVisibility(View.VISIBLE);
            statusDispalyView.get(4).setVisibility(View.GONE);
        } else if (sswt == 2) {
            if (MKHelper.getLanguage().contains("ar")) {
                statusDispalyView.get(0).setGravity(Gravity.START);
                statusDispalyView.get(1).setGravity(Gravity.START);
                statusDispalyView.get(2).setGravity(Gravity.START);
            } else {
                statusDispalyView.get(0).setGravity(Gravity.END);
                statusDispalyView.get(1).setGravity(Gravity.END);
                statusDispalyView.get(2).setGravity(Gravity.END);
            }
            statusDispalyView.get(2).setText("");
            statusDispalyView.get(0).setVisibility(View.VISIBLE);
            statusDispalyView.get(1).setVisibility(View.VISIBLE);
            statusDispalyView.get(2).setVisibility(View.VISIBLE);
            statusDispalyView.get(3).setVisibility(View.GONE);
            statusDispalyView.get(4).setVisibility(View.GONE);
        } else {
            if (MKHelper.getLanguage().contains("ar")) {
                statusDispalyView.get(0).setGravity(Gravity.START);
                statusDispalyView.get(1).setGravity(Gravity.START);
                statusDispalyView.get(2).setGravity(Gravity.START);
            } else {
                statusDispalyView.get(0).setGravity(Gravity.END);
                statusDispalyView.get(1).setGravity(Gravity.END);
                statusDispalyView.get(2).setGravity(Gravity.END);
            }
            statusDispalyView.get(1).setText("");
            statusDispalyView.get(0).setVisibility(View.VISIBLE);
            statusDispalyView.get(1).setVisibility(View.VISIBLE);
            statusDispalyView.get(2).setVisibility(View.GONE);
            statusDispalyView.get(3).setVisibility(View.GONE);
            statusDispalyView.get(4).setVisibility(View.GONE);
        }
    }

    /**
     * Looks the string up by its resource entry name in the GreenDao language table. A non-blank
     * hit has each two-character backslash-n turned into a real newline. A blank or missing hit
     * falls back to the bundled resource, and a null context gives "".
     */
    public static String getTransText(Context context, int textId) {
        if (context == null) return "";
        String name = context.getResources().getResourceEntryName(textId);
        String s = GreenDaoManager.getLanguageValue(name);
        if (!StringUtils.isTrimEmpty(s)) {
            if (s.contains("\\n")) s = s.replace("\\n", "\n");
            return s;
        }
        return context.getString(textId);
    }

    public static String getTransText( int textId) {
        // Same lookup through the application context, for callers that have no Context of their
        // own.
        return getTransText(MainApplication.getAppContext(), textId);
    }

    /**
     * Here the caller passes the lookup name, and \' and \" escapes are also unescaped. The
     * context is used without a null check, so a null context throws when the table has no value.
     */
    public static String getTransText(String name, Context context, int id) {
        String s = GreenDaoManager.getLanguageValue(name);
        if (!StringUtils.isTrimEmpty(s)) {
            if (s.contains("\\n")) s = s.replace("\\n", "\n");
            if(s.contains("\\'"))s = s.replace("\\'","'");
            if(s.contains("\\\""))s =s.replace("\\\"","\"") ;
            return s;
        }
        return context.getString(id);
    }

    /**
     * The first a3s icons and titles are shown, with the titles taken from the status display
     * array, and the rest are set to GONE. Descriptions get one fewer: with a3s = 3, icons and
     * titles 0-2 are shown but only descriptions 0-1. The arrays must hold at least a3s and a3s -
     * 1 entries.
     */
    public static void showWtDetailExpView(DetaiViewTypeInfo info,int a3s, ArrayList<View> ivs, ArrayList<AppCompatTextView>titles, ArrayList<AppCompatTextView>bdes) {
        for (int i = 0; i < ivs.size(); i++) {
            if (i < a3s) {
                ivs.get(i).setVisibility(View.VISIBLE);
            } else {
                ivs.get(i).setVisibility(View.GONE);
            }
        }
        for (int i = 0; i < titles.size(); i++) {
            if (i < a3s) {
                titles.get(i).setText(info.getStatusDisplayArray()[i]);
                titles.get(i).setVisibility(View.VISIBLE);
            } else {
                titles.get(i).setVisibility(View.GONE);
            }
        }
        for (int i = 0; i < bdes.size(); i++) {
            if (i < a3s-1) {
                bdes.get(i).setText(info.getStandardValue()[i]);
                bdes.get(i).setVisibility(View.VISIBLE);
            } else {
                bdes.get(i).setVisibility(View.GONE);
            }
        }
    }
}

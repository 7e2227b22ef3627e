/*
 * Body-measurement view that switches between three states inside one layout. The loading state
 * shows an animated body image, the progress state shows a bar driven by a timer, and the content
 * state shows weight, a body image and per-part electrode cards. showProgress enters loading and
 * starts the bar; fadeOutProgress fades the bar out while the content slides and fades in;
 * showResult goes straight to content. These methods share the loading flag, the lazily built
 * animators and the timer. setViewsDoll must run before showLoading for the loading image to match
 * the user's sex.
 */
package com.galvilio.onfit.widget.ele;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.NumberRounding;
import com.galvilio.onfit.app.utils.GlideImageLoader;
import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;
import com.galvilio.onfit.mvp.model.entity.User;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 体测身体动画视图
 * 包含人体图、加载动画，以及各部位的电极数据卡片。
 */
public class ICMEleRootLayout extends RelativeLayout {

    private TextView weightValue;
    private TextView weightUnit;
    private TextView titleText;
    private ImageView dollImage;
    private ImageView electrodeImage;
    private LinearLayoutCompat progressLayout;
    private ProgressBar progressBar;
    private ICMEleCardLayout leftHand;
    private ICMEleCardLayout rightHand;
    private ICMEleCardLayout torso;
    private ICMEleCardLayout headCard;
    private ICMEleCardLayout leftFoot;
    private ICMEleCardLayout rightFoot;
    private ConstraintLayout contentLayout;

    private TranslateAnimation slideAnimation;
    private ObjectAnimator fadeInAnimator;
    private ObjectAnimator fadeOutAnimator;
    /**
     * True from showLoading until resetToContent; while it is set, showLoading only hides the
     * progress bar.
     */
    private boolean loading = false;

    /**
     * 构造方法
     * @param context 上下文
     */
    public ICMEleRootLayout(Context context) {
        super(context);
        init(context,null);
    }

    /**
     * 设置数据（暂无实现）
     * @param data 数据对象
     */
    public void setData(Object data){

    }

    /**
     * 获取加载状态
     * @return 是否正在加载
     */
    public boolean isLoading() {
        return loading;
    }

    /**
     * 取消当前所有动画效果
     */
    public void cancelAnimations(){
        // Hiding the progress also stops the timer. Cancelling a running fade-out still reaches
        // its end listener, which restores its alpha and switches to content.
        hideProgress();
        if (slideAnimation != null) {
            slideAnimation.cancel();
        }
        if (fadeOutAnimator != null) {
            fadeOutAnimator.cancel();
        }
        if (fadeInAnimator != null) {
            fadeInAnimator.cancel();
        }
    }

    /**
     * 显示加载进度
     */
    public void showProgress(){
        // showLoading hides the progress layout first, so the layout has to be made visible after
        // that call, not before.
        showLoading();
        progressLayout.setVisibility(VISIBLE);
        startProgress();
    }

    /**
     * 淡出进度条并播放内容入场动画
     */
    public void fadeOutProgress(){
        if (fadeOutAnimator==null) {
            // Built once and reused, so the end listener is attached only once.
            fadeOutAnimator = ObjectAnimator.ofFloat(progressLayout, "alpha", 1f, 0f);
            fadeOutAnimator.setDuration(1000);
            fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Alpha is restored before resetToContent hides the layout, so the next
                    // showProgress shows it at full opacity instead of transparent.
                    progressLayout.setAlpha(1);
                    resetToContent();
                }
            });
        }
        fadeOutAnimator.start();
        // The enter animation starts at once, so the content slides in while the progress bar is
        // still fading out.
        playEnterAnimation();
    }

    /**
     * 显示加载状态（加载动画图）
     */
    public void showLoading(){
        hideProgress();
        // A repeated call while loading keeps the current image instead of restarting it.
        if (loading)return;
        loading = true;
        electrodeImage.setVisibility(VISIBLE);
        // dollRes starts as the male body and is replaced by setViewsDoll.
        GlideImageLoader.loadGif(getContext(),dollRes,electrodeImage);
        contentLayout.setVisibility(GONE);
}

    /**
     * 重置到内容显示状态
     */
    public void resetToContent(){
        hideProgress();
        // Clearing the flag lets the next showLoading reload the animation.
        loading = false;
        contentLayout.setVisibility(VISIBLE);
        electrodeImage.setVisibility(GONE);
    }

    /**
     * 显示结果内容和播放入场动画
     */
    public void showResult(){
        resetToContent();
        playEnterAnimation();
    }

    /**
     * 播放内容入场动画（滑动和淡入）
     */
    private void playEnterAnimation() {
        contentLayout.setVisibility(VISIBLE);
        electrodeImage.setVisibility(GONE);
        // Both animations are created on first use and reused by later calls.
        if (slideAnimation == null) {
            // 相对自身，从下移半个高度的位置移动到原位
            slideAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.0f
            );
            slideAnimation.setDuration(1000);// 设置动画持续时间，单位为毫秒
        }
        if (fadeInAnimator == null) {
            fadeInAnimator = ObjectAnimator.ofFloat(contentLayout, "alpha", 0f, 1f);
            // The fade lasts 1500 ms against the slide's 1000 ms, so the content keeps brightening
            // for half a second after it reaches its place.
            fadeInAnimator.setDuration(1500);
        }
        fadeInAnimator.start();
        // 开始动画
        contentLayout.startAnimation(slideAnimation);
    }

    /**
     * 隐藏进度条并取消定时器
     */
    public void hideProgress(){
        cancelTimer();
        progressLayout.setVisibility(GONE);
    }

    /**
     * 取消模拟进度定时器
     */
    private void cancelTimer(){
        // A cancelled Timer cannot schedule again, so both references are dropped and
        // startProgress builds new ones.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }
    private Timer progressTimer;
    private TimerTask progressTask;

    /**
     * 启动模拟进度条动画
     */
    private void startProgress(){
        cancelTimer();
        // The bar restarts from 0 on every call.
        progressBar.setProgress(0);
        progressTimer = new Timer();
        progressTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread and adds 1 on each tick.
                progressBar.setProgress(progressBar.getProgress()+1);
                // Example: the first tick comes after 200 ms and each later one 200 ms after that,
                // so the bar reaches 90 after about 18 seconds and stays there until hidden.
                if (progressBar.getProgress()>=90) {
                    this.cancel();
                }
            }
        };
        progressTimer.schedule(progressTask, 200, 200);//每200ms运动一次
    }

    /**
     * 应用主题颜色
     */
    public void applyTheme() {
        int color = MKHelper.getThemeColor();
        weightValue.setTextColor(color);  // 体重数值颜色
        weightUnit.setTextColor(color); // 单位颜色
        titleText.setTextColor(color); // 标题颜色
        progressBar.getProgressDrawable().setTint(color); // 进度条颜色（适用于 API 21+）
        ViewStyles.tintImages(color, dollImage);
        // Each card also themes itself in its own init; this repeats it so all six follow the
        // current theme color.
        leftHand.applyTheme();
        rightHand.applyTheme();
        torso.applyTheme();
        headCard.applyTheme();
        leftFoot.applyTheme();
        rightFoot.applyTheme();
    }

    /**
     * 初始化布局视图
     * @param context 上下文
     * @param attrs 属性集
     */
    public void init(Context context, @Nullable AttributeSet attrs) {
        // 先解析 LayoutInflater
        LayoutInflater inflater = LayoutInflater.from(context);
        // 使用 inflate 方法将 layout 填充到当前 View 中
        View contentView = inflater.inflate(R.layout.layout_ele_doll, this, true);
        weightValue = contentView.findViewById(R.id.weight_value);
        weightUnit = contentView.findViewById(R.id.weight_unit);
        progressLayout =  contentView.findViewById(R.id.progress_layout);
        titleText =  contentView.findViewById(R.id.title);
        progressBar = contentView.findViewById(R.id.progress);
        dollImage =  contentView.findViewById(R.id.doll);
        electrodeImage =  contentView.findViewById(R.id.electrode);
        leftHand =  contentView.findViewById(R.id.left_hand);
        rightHand =  contentView.findViewById(R.id.right_hand);
        torso =  contentView.findViewById(R.id.torso);
        headCard =  contentView.findViewById(R.id.head_card);
        leftFoot =  contentView.findViewById(R.id.left_foot);
        rightFoot =  contentView.findViewById(R.id.right_foot);
        contentLayout =  contentView.findViewById(R.id.content_layout);
        // Runs after every view lookup above, since applyTheme dereferences all of them.
        applyTheme();
    }

    private int dollRes = R.drawable.male_body;

    /**
     * 设置模型视图（根据性别加载不同图片）
     * @param user 用户信息
     */
    public void setViewsDoll(User user){
        if(user == null){
            return;
        }
        // Sex 0 counts as male; any other value picks the female images.
        boolean isMale = user.getSex() == 0;
        // Only stored here; the loading animation picks it up on the next showLoading.
        dollRes = isMale ? R.drawable.male_body: R.drawable.female_body;
        dollImage.setImageResource(isMale ? R.drawable.doll_male : R.drawable.doll_female);
    }

    /**
     * 设置电极数值视图
     * @param data 电极数据
     */
    public void setViewsElectrode(ElectrodeInfo data){
        // A null record leaves the cards unchanged. Otherwise five cards each get their bfr and
        // rom rounded to one decimal place; the head card is not filled.
        if(data == null){
            return;
        }
        // 设置左手 bfr 和 rom 数值
        leftHand.setEleText(String.valueOf(NumberRounding.roundToOneDecimal(data.getLh_bfr())),String.valueOf(NumberRounding.roundToOneDecimal(data.getLh_rom())));

        // 设置右手 bfr 和 rom 数值
        rightHand.setEleText(String.valueOf(NumberRounding.roundToOneDecimal(data.getRh_bfr())),String.valueOf(NumberRounding.roundToOneDecimal(data.getRh_rom())));

        // 设置躯干 bfr 和 rom 数值
        torso.setEleText(String.valueOf(NumberRounding.roundToOneDecimal(data.getTorso_bfr())),String.valueOf(NumberRounding.roundToOneDecimal(data.getTorso_rom())));

        // 设置左脚 bfr 和 rom 数值
        leftFoot.setEleText(String.valueOf(NumberRounding.roundToOneDecimal(data.getLf_bfr())),String.valueOf(NumberRounding.roundToOneDecimal(data.getLf_rom())));

        // 设置右脚 bfr 和 rom 数值
        rightFoot.setEleText(String.valueOf(NumberRounding.roundToOneDecimal(data.getRf_bfr())),String.valueOf(NumberRounding.roundToOneDecimal(data.getRf_rom())));
    }

    /**
     * 设置体重数值显示
     * @param weightStr 体重数值字符串
     * @param unit 单位字符串
     */
    public void setViewsWeightValue(String weightStr,String unit) {
        // Both strings are shown as given, with no formatting or unit conversion.
        weightValue.setText(weightStr);
        weightUnit.setText(unit);
    }

    /**
     * 设置多语言文本
     */
    public void setTranslateTextViews() {
        titleText.setText(ViewHelper.getAppString( R.string.measure_data_his_e));
        // Only the head card's labels are refreshed here; the other cards set theirs once in their
        // own init.
        headCard.setTranslateTextViews();
    }


    /**
     * 构造方法
     * @param context 上下文
     * @param attrs 属性集
     */
    public ICMEleRootLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // XML attributes are passed on, though init does not read them.
        init(context,attrs);
    }

    /**
     * 构造方法
     * @param context 上下文
     * @param attrs 属性集
     * @param defStyleAttr 默认样式属性
     */
    public ICMEleRootLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }



}

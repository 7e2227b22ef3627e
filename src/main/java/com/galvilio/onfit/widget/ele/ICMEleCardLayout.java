/*
 * Card view that shows two impedance readings next to a body-part icon; each reading is a value, a
 * percent sign and a label. Every constructor calls init. Init inflates the card layout into this
 * view and looks up its children. It then reads an integer type from the first styleable
 * attribute, which picks the icon and, for some types, the alignment. Finally it applies the theme
 * color and the label texts. Callers fill in the values later through setEleText and can re-theme
 * the card through applyTheme.
 */
package com.galvilio.onfit.widget.ele;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.ViewStyles;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.app.utils.MKHelper;

/**
 * 体测身体部位阻抗卡片布局视图
 * 功能：用于显示身体特定部位的电极数值及相关数据。
 */
public class ICMEleCardLayout extends RelativeLayout {

    private ImageView icon; // 部位图标
    private RelativeLayout background; // 卡片背景
    private LinearLayoutCompat leftLayout; // 数值区域
    private LinearLayoutCompat rightLayout; // 数值区域
    private TextView bfrValue; // bfr 数值
    private TextView bfrPercent; // %
    private TextView bfrLabel; // bfr 标题
    private TextView romValue; // rom 数值
    private TextView romPercent; // %
    private TextView romLabel; // rom 标题

    /**
     * 构造方法
     * @param context 上下文
     */
    public ICMEleCardLayout(Context context) {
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
     * 对齐视图方向
     * 将图标对齐到父布局开头，数值区域对齐到末尾，并更换背景。
     */
    private void alignViews(){
        // Called from init only, for types 1, 4 and 5, after the views are found, so every
        // reference used here is already set.
        setAlignRule(icon,false);
        setAlignRule(leftLayout,true);
        setAlignRule(rightLayout,true);
        background.setBackgroundResource(R.drawable.card_ele_bg_h);
    }

    /**
     * 设置视图的对齐规则
     * @param view 需要设置的视图
     * @param alignEnd 为true时对齐到父布局末尾，否则对齐到开头
     */
    private void setAlignRule(View view,boolean alignEnd){
        if(view != null && view.getLayoutParams() instanceof LayoutParams) {
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            // The opposite parent-edge rule is removed first; with both start and end rules
            // present, RelativeLayout would stretch the view across the parent instead of pinning
            // it to one side.
            params.removeRule(alignEnd?RelativeLayout.ALIGN_PARENT_START:RelativeLayout.ALIGN_PARENT_END);
            params.addRule(alignEnd?RelativeLayout.ALIGN_PARENT_END:RelativeLayout.ALIGN_PARENT_START);
            // Setting the params again makes the view pick up the changed rules on the next layout
            // pass.
            view.setLayoutParams(params);
        }
    }


    /**
     * 应用主题颜色
     * 根据当前主题颜色更新文本、背景和图标的颜色。
     */
    public void applyTheme() {
        // Only the labels, background and icon are tinted; the numeric values and percent signs
        // keep their layout colors. Needs init to have run, since it uses the view fields
        // directly.
        int color = MKHelper.getThemeColor();
        // 标题颜色
        bfrLabel.setTextColor(color);
        romLabel.setTextColor(color);
        // 设置背景、图标等颜色
        ViewStyles.tintBackgrounds(color, background);  // 背景颜色
        ViewStyles.tintImages(color, icon);  // 图标颜色
    }

    /**
     * 初始化布局视图
     * @param context 上下文
     * @param attrs 属性集
     */
    public void init(Context context,@Nullable  AttributeSet attrs) {
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.layout_ele_card, this, true);
        icon = contentView.findViewById(R.id.icon);
        background =  contentView.findViewById(R.id.top_bg);
        leftLayout =  contentView.findViewById(R.id.left_layout);
        rightLayout =  contentView.findViewById(R.id.right_layout);
        bfrValue =  contentView.findViewById(R.id.bfr_value);
        bfrPercent =  contentView.findViewById(R.id.bfr_percent);
        bfrLabel =  contentView.findViewById(R.id.bfr_title);
        romValue =  contentView.findViewById(R.id.rom_value);
        romPercent =  contentView.findViewById(R.id.rom_percent);
        romLabel =  contentView.findViewById(R.id.rom_title);
        // Index 0 is the first attribute of the ICMEleCardLayout styleable and holds the card
        // type. Without a value the switch is skipped, and the icon from the layout stays.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ICMEleCardLayout);
        if (ta.hasValue(0)) {
            int type = ta.getInt(0,0);
            // Types 0 to 4 choose the icon, and 1 and 4 also change the alignment. Any other value
            // changes nothing.
            switch (type){
                case 0:
                    icon.setImageResource( R.drawable.ele_head);
                    break;
                case 1:
                    icon.setImageResource( R.drawable.ele_body);
                    alignViews();
                    break;
                case 2:
                    icon.setImageResource( R.drawable.ele_arm);
                    break;
                case 3:
                    icon.setImageResource( R.drawable.ele_lg);
                    break;
                case 4:
                    icon.setImageResource( R.drawable.ele_foot);
                    alignViews();
                    break;
                // Type 5 is a label-only card. Values and percent signs are removed from the
                // layout, while the icon is INVISIBLE and so still takes up its space.
                case 5:
                    alignViews();
                    icon.setVisibility(INVISIBLE);
                    bfrValue.setVisibility(GONE);
                    bfrPercent.setVisibility(GONE);
                    romValue.setVisibility(GONE);
                    romPercent.setVisibility(GONE);
                    bfrLabel.setVisibility(VISIBLE);
                    romLabel.setVisibility(VISIBLE);
                    break;
            }
        }
        // The typed array is recycled before the theme and texts are applied; neither of those
        // steps reads it.
        ta.recycle();
        applyTheme();
        setTranslateTextViews();
    }

    /**
     * 设置电极数值文字
     * @param bfr bfr 数值
     * @param rom rom 数值
     */
    public void setEleText(String bfr,String rom){
        // Strings are shown as given; the percent sign is a separate view, set by
        // setTranslateTextViews.
        bfrValue.setText(bfr);
        romValue.setText(rom);
    }

    /**
     * 设置多语言文本
     */
    public void setTranslateTextViews() {
        // Runs at the end of init and can be called again, as the root layout does for its head
        // card. The percent signs are fixed and not translated.
        bfrLabel.setText(ViewHelper.getAppString(R.string.bfr_count));
        romLabel.setText(ViewHelper.getAppString(R.string.rom_count));
        bfrPercent.setText("%");
        romPercent.setText("%");
    }

    /**
     * 构造方法
     * @param context 上下文
     * @param attrs 属性集
     */
    public ICMEleCardLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes from XML reach init here, so a card declared in a layout takes its type from
        // there.
        init(context,attrs);
    }

    /**
     * 构造方法
     * @param context 上下文
     * @param attrs 属性集
     * @param defStyleAttr 默认样式属性
     */
    public ICMEleCardLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }


}

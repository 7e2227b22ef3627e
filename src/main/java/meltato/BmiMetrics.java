/*
 * Sets up a BMI-focused report variant. After the base loadBmiLabels and loadReportColors, it
 * assigns its own five-step BMI colors and labels plus shorter color and label arrays for the
 * other metrics. It then calls initialize(), so those values are in place before it runs. Colors
 * come through ContextCompat and labels through ViewHelper.getStringOrDefault with a key and a
 * string resource id; lookups and item building defer to colorArrayMap and buildItemsForLocale.
 */
package meltato;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.bodyindex.BodyReportBase;
import app.measure.MeasureContext;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.ViewHelper;

import java.util.ArrayList;

public class BmiMetrics extends BodyReportBase {

  // 作用：构造时加载所有资源。
  // 参数：context 用于资源读取。
  // 返回：无。
  public BmiMetrics(Context context) {
    init(context);
  }

  // 作用：执行标签、颜色与缓存初始化。
  // 参数：context 用于资源访问。
  // 返回：无。
  private void init(Context context) {
    loadBmiLabels(context);
    loadReportColors(context);
    loadColors(context);
    loadLabels(context);
    initialize();
  }

  // 作用：初始化本指标使用的颜色集合。
  // 参数：context 提供颜色资源。
  // 返回：无。
  private void loadColors(Context context) {
    int[] iArr = new int[4];
    int[] iArr2 = new int[5];
    int color = ContextCompat.getColor(context, R.color.color_bar_low);
    int color2 = ContextCompat.getColor(context, R.color.color_bar_standard);
    int color3 = ContextCompat.getColor(context, R.color.color_bar_over_high);
    int color4 = ContextCompat.getColor(context, R.color.color_bar_high);
    ContextCompat.getColor(context, R.color.color_bar_severe);
    int color5 = ContextCompat.getColor(context, R.color.color_bar_extreme);
    // iArr2 ends as [insufficient, low, standard, high, extreme] and iArr as [low, standard,
    // over_high, high].
    iArr2[0] = ContextCompat.getColor(context, R.color.color_bar_insufficient);
    iArr2[1] = color;
    iArr2[2] = color2;
    iArr2[3] = color4;
    iArr2[4] = color5;
    ContextCompat.getColor(context, R.color.color_bar_excellent);
    iArr[0] = color;
    iArr[1] = color2;
    iArr[2] = color3;
    iArr[3] = color4;
    this.bmiColors = iArr2;
    // muscleColors and fatGradeColors share the iArr instance, so an element change through one
    // field appears in the other.
    this.muscleColors = iArr;
    this.fatGradeColors = iArr;
    // proteinColors gets a fresh array [standard, over_high, high] rather than a slice of iArr, so
    // it is independent of the shared array.
    this.proteinColors = new int[]{color2, color3, color4};
  }

  // 作用：加载各指标使用的文本资源。
  // 参数：context 用于获取字符串。
  // 返回：无。
  private void loadLabels(Context context) {
    // Five BMI labels: insufficient, low, standard, over_high, high; the "low" key reads
    // R.string.low_bone here and below.
    this.bmiLabels = new String[5];
    this.bmiLabels[0] = ViewHelper.getStringOrDefault("insufficient", context, R.string.insufficient);
    this.bmiLabels[1] = ViewHelper.getStringOrDefault("low", context, R.string.low_bone);
    this.bmiLabels[2] = ViewHelper.getStringOrDefault("standard", context, R.string.standard);
    this.bmiLabels[3] = ViewHelper.getStringOrDefault("over_high", context, R.string.over_high);
    this.bmiLabels[4] = ViewHelper.getStringOrDefault("high", context, R.string.high);
    this.bodyFatGradeLabels = new String[4];
    this.bodyFatGradeLabels[0] = ViewHelper.getStringOrDefault("low", context, R.string.low_bone);
    this.bodyFatGradeLabels[1] = ViewHelper.getStringOrDefault("standard", context, R.string.standard);
    this.bodyFatGradeLabels[2] = ViewHelper.getStringOrDefault("over_high", context, R.string.over_high);
    this.bodyFatGradeLabels[3] = ViewHelper.getStringOrDefault("high", context, R.string.high);
    // fatGradeLabels aliases the four-entry bodyFatGradeLabels array instead of copying it.
    this.fatGradeLabels = this.bodyFatGradeLabels;
    // Bone labels start at standard and have no low entry.
    this.boneLabels = new String[3];
    this.boneLabels[0] = ViewHelper.getStringOrDefault("standard", context, R.string.standard);
    this.boneLabels[1] = ViewHelper.getStringOrDefault("over_high", context, R.string.over_high);
    this.boneLabels[2] = ViewHelper.getStringOrDefault("high", context, R.string.high);
    this.waistLabels = new String[3];
    this.waistLabels[0] = ViewHelper.getStringOrDefault("low", context, R.string.low_bone);
    this.waistLabels[1] = ViewHelper.getStringOrDefault("standard", context, R.string.standard);
    this.waistLabels[2] = ViewHelper.getStringOrDefault("excellent", context, R.string.excellent);
    this.proteinLabels = new String[3];
    this.proteinLabels[0] = ViewHelper.getStringOrDefault("low", context, R.string.low_bone);
    this.proteinLabels[1] = ViewHelper.getStringOrDefault("standard", context, R.string.standard);
    this.proteinLabels[2] = ViewHelper.getStringOrDefault("over_high", context, R.string.over_high);
    this.mineralLabels = new String[2];
    this.mineralLabels[0] = ViewHelper.getStringOrDefault("low", context, R.string.low_bone);
    this.mineralLabels[1] = ViewHelper.getStringOrDefault("excellent", context, R.string.excellent);
  }

  /**
   * The map value is cast to int[], so a non-array value for the type throws ClassCastException.
   */
  @Override
  public int[] resolveColors(MeasureContext measure) {
    return (int[]) colorArrayMap.get(measure.getType());
  }

  /**
   * Delegates unchanged to the base range lookup.
   */
  @Override
  public int findRangeIndex(double value, double[] rangeArray) {
    return super.findRangeIndex(value, rangeArray);
  }

  @Override
  public ArrayList buildItems(MeasureContext measure) {
    return buildItemsForLocale(measure);
  }
}

/*
 * Sets up an age-oriented report variant. The constructor first runs the base loadBmiLabels and
 * loadReportColors, then assigns its own color and label arrays, and only then calls initialize(),
 * so anything initialize reads from these fields sees the values set here. Colors come from
 * Android color resources through ContextCompat, and labels come through
 * ViewHelper.getStringOrDefault with a key and a string resource id. Color lookup reads
 * colorArrayMap by measurement type, items come from buildItemsForLocale, and range lookup is the
 * base behavior.
 */
package meltato;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.bodyindex.BodyReportBase;
import app.measure.MeasureContext;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.ViewHelper;

import java.util.ArrayList;

public class AgeMetrics extends BodyReportBase {

  // 作用：构造时加载指标资源。
  // 参数：context 用于资源加载。
  // 返回：无。
  public AgeMetrics(Context context) {
    init(context);
  }

  // 作用：初始化所有资源。
  // 参数：context 用于资源访问。
  // 返回：无。
  private void init(Context context) {
    loadBmiLabels(context);
    loadReportColors(context);
    loadColors(context);
    loadLabels(context);
    initialize();
  }

  // 作用：定义本指标使用的颜色资源。
  // 参数：context 负责读取颜色资源。
  // 返回：无。
  private void loadColors(Context context) {
    int[] iArr = new int[4];
    int[] iArr2 = new int[5];
    // The chained assignment writes the low color into iArr2[0] and keeps it in color for reuse in
    // iArr; color2 does the same for the standard color at index 1.
    int color = iArr2[0] = ContextCompat.getColor(context, R.color.color_bar_low);
    int color2 = iArr2[1] = ContextCompat.getColor(context, R.color.color_bar_standard);
    int color3 = ContextCompat.getColor(context, R.color.color_bar_over_high);
    int color4 = ContextCompat.getColor(context, R.color.color_bar_high);
    ContextCompat.getColor(context, R.color.color_bar_severe);
    ContextCompat.getColor(context, R.color.color_bar_extreme);
    ContextCompat.getColor(context, R.color.color_bar_insufficient);
    // Final layout: iArr2 is [low, standard, excellent, over_high, high] and iArr is [low,
    // standard, over_high, high].
    iArr2[2] = ContextCompat.getColor(context, R.color.color_bar_excellent);
    iArr2[3] = color3;
    iArr2[4] = color4;
    iArr[0] = color;
    iArr[1] = color2;
    iArr[2] = color3;
    iArr[3] = color4;
    // muscleColors and fatGradeColors refer to one array instance, so a change to an element
    // through either field shows in both.
    this.muscleColors = iArr2;
    this.fatGradeColors = iArr2;
    this.proteinColors = iArr;
  }

  // 作用：设置各指标的文本资源。
  // 参数：context 用于获取字符串资源。
  // 返回：无。
  private void loadLabels(Context context) {
    this.bmiLabels = new String[4];
    this.bmiLabels[0] = ViewHelper.getStringOrDefault("thin", context, R.string.thin);
    this.bmiLabels[1] = ViewHelper.getStringOrDefault("standard", context, R.string.standard);
    this.bmiLabels[2] = ViewHelper.getStringOrDefault("overweight", context, R.string.overweight);
    this.bmiLabels[3] = ViewHelper.getStringOrDefault("high", context, R.string.high);
    this.bodyFatGradeLabels = new String[5];
    this.bodyFatGradeLabels[0] = ViewHelper.getStringOrDefault("thin", context, R.string.thin);
    this.bodyFatGradeLabels[1] = ViewHelper.getStringOrDefault("Athletes", context, R.string.Athletes);
    this.bodyFatGradeLabels[2] = ViewHelper.getStringOrDefault("Fitness", context, R.string.Fitness);
    this.bodyFatGradeLabels[3] = ViewHelper.getStringOrDefault("Acceptable", context, R.string.Acceptable);
    this.bodyFatGradeLabels[4] = ViewHelper.getStringOrDefault("obesity", context, R.string.obesity);
    // fatGradeLabels aliases the five-entry bodyFatGradeLabels array [thin, Athletes, Fitness,
    // Acceptable, obesity] rather than copying it.
    this.fatGradeLabels = this.bodyFatGradeLabels;
    this.boneLabels = new String[4];
    // Entries keyed "low" use the R.string.low_bone resource here and in the lists below.
    this.boneLabels[0] = ViewHelper.getStringOrDefault("low", context, R.string.low_bone);
    this.boneLabels[1] = ViewHelper.getStringOrDefault("standard", context, R.string.standard);
    this.boneLabels[2] = ViewHelper.getStringOrDefault("over_high", context, R.string.over_high);
    this.boneLabels[3] = ViewHelper.getStringOrDefault("high", context, R.string.high);
    this.waistLabels = new String[3];
    this.waistLabels[0] = ViewHelper.getStringOrDefault("low", context, R.string.low_bone);
    this.waistLabels[1] = ViewHelper.getStringOrDefault("standard", context, R.string.standard);
    this.waistLabels[2] = ViewHelper.getStringOrDefault("excellent", context, R.string.excellent);
    this.proteinLabels = new String[3];
    this.proteinLabels[0] = ViewHelper.getStringOrDefault("low", context, R.string.low_bone);
    this.proteinLabels[1] = ViewHelper.getStringOrDefault("standard", context, R.string.standard);
    this.proteinLabels[2] = ViewHelper.getStringOrDefault("over_high", context, R.string.over_high);
    // ratioLabels shares the three-entry proteinLabels array.
    this.ratioLabels = this.proteinLabels;
    this.mineralLabels = new String[2];
    this.mineralLabels[0] = ViewHelper.getStringOrDefault("low", context, R.string.low_bone);
    this.mineralLabels[1] = ViewHelper.getStringOrDefault("excellent", context, R.string.excellent);
  }

  /**
   * Casts the map value to int[], so a stored value of another type throws ClassCastException.
   */
  @Override
  public int[] resolveColors(MeasureContext measure) {
    return (int[]) colorArrayMap.get(measure.getType());
  }

  @Override
  public int findRangeIndex(double value, double[] rangeArray) {
    return super.findRangeIndex(value, rangeArray);
  }

  @Override
  public ArrayList buildItems(MeasureContext measure) {
    return buildItemsForLocale(measure);
  }
}

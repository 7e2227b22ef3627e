/*
 * Sets up an elderly report variant. After the base loadBmiLabels and loadReportColors, it assigns
 * color arrays of two or three steps and short fat-grade and waist label arrays. It then calls
 * initialize(), so that step runs with those values in place. Lookups and item building defer to
 * colorArrayMap and buildItemsForLocale.
 */
package meltato;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.bodyindex.BodyReportBase;
import app.measure.MeasureContext;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.ViewHelper;

import java.util.ArrayList;

public class ElderlyMetrics extends BodyReportBase {

  // 作用：构造时加载指标资源。
  // 参数：context 用于资源读取。
  // 返回：无。
  public ElderlyMetrics(Context context) {
    init(context);
  }

  // 作用：执行标签与颜色初始化。
  // 参数：context 用于资源访问。
  // 返回：无。
  private void init(Context context) {
    loadBmiLabels(context);
    loadReportColors(context);
    loadColors(context);
    loadLabels(context);
    initialize();
  }

  // 作用：设置本指标的颜色映射。
  // 参数：context 用于颜色资源。
  // 返回：无。
  private void loadColors(Context context) {
    ContextCompat.getColor(context, R.color.color_bar_low);
    int[] iArr3 = new int[2];
    int[] iArr = new int[3];
    int[] iArr2 = new int[3];
    int color = ContextCompat.getColor(context, R.color.color_bar_standard);
    int color2 = ContextCompat.getColor(context, R.color.color_bar_over_high);
    int color3 = ContextCompat.getColor(context, R.color.color_bar_high);
    ContextCompat.getColor(context, R.color.color_bar_severe);
    ContextCompat.getColor(context, R.color.color_bar_extreme);
    // The chained assignment puts the insufficient color into iArr2[0] and keeps it in color4 for
    // iArr3[0].
    int color4 = iArr2[0] = ContextCompat.getColor(context, R.color.color_bar_insufficient);
    iArr2[1] = color;
    iArr2[2] = color3;
    ContextCompat.getColor(context, R.color.color_bar_excellent);
    // Results: iArr2 is [insufficient, standard, high], iArr is [standard, over_high, high] and
    // iArr3 is [insufficient, standard].
    iArr[0] = color;
    iArr[1] = color2;
    iArr[2] = color3;
    // muscleColors and fatGradeColors share the iArr2 instance, so an element change through
    // either field shows in both.
    this.muscleColors = iArr2;
    this.fatGradeColors = iArr2;
    iArr3[0] = color4;
    iArr3[1] = color;
    this.proteinColors = iArr;
    this.bmiDetailColors = iArr3;
  }

  // 作用：加载本指标的标签资源。
  // 参数：context 用于字符串资源。
  // 返回：无。
  private void loadLabels(Context context) {
    // Three fat-grade labels: low, standard, over_high. fatGradeLabels aliases this array, and
    // "low" reads R.string.low_bone.
    this.bodyFatGradeLabels = new String[3];
    this.bodyFatGradeLabels[0] = ViewHelper.getStringOrDefault("low", context, R.string.low_bone);
    this.bodyFatGradeLabels[1] = ViewHelper.getStringOrDefault("standard", context, R.string.standard);
    this.bodyFatGradeLabels[2] = ViewHelper.getStringOrDefault("over_high", context, R.string.over_high);
    this.fatGradeLabels = this.bodyFatGradeLabels;
    this.waistLabels = new String[2];
    this.waistLabels[0] = ViewHelper.getStringOrDefault("low", context, R.string.low_bone);
    this.waistLabels[1] = ViewHelper.getStringOrDefault("standard", context, R.string.standard);
  }

  /**
   * Casts the map value to int[]; a non-array value throws ClassCastException.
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

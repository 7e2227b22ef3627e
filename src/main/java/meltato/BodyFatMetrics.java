/*
 * Sets up a report variant whose constructor loads report labels and colors, runs initColors, then
 * initialize(), and finally resetFlags(). Colors are read from colorArrayMap by measurement type,
 * items come from buildMeasureItems, and range lookup is left to the base class.
 */
package meltato;

import android.content.Context;

import app.bodyindex.BodyReportBase;
import app.measure.MeasureContext;

import java.util.ArrayList;

/**
 * 指标提供者，按测量结果提供颜色与指标项
 */
public class BodyFatMetrics extends BodyReportBase {

  /**
   * 构造函数
   *
   * @param context 应用上下文
   */
  public BodyFatMetrics(Context context) {
    init(context);
  }

  /**
   * 初始化资源
   *
   * @param context 应用上下文
   */
  private void init(Context context) {
    loadReportLabels(context);
    loadReportColors(context);
    initColors(context);
    initialize();
    resetFlags();
  }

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
    return buildMeasureItems(measure);
  }
}

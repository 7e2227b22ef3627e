/*
 * Sets up a report variant whose constructor loads extended colors and English labels, runs
 * initialize(), then sets special ids and body-type labels. Colors come from colorArrayMap by
 * measurement type, items come from buildAlternateItems, and range lookup is the base behavior.
 */
package meltato;

import android.content.Context;

import app.bodyindex.BodyReportBase;
import app.measure.MeasureContext;

import java.util.ArrayList;

public class MuscleMetrics extends BodyReportBase {

  // 作用：构造时加载指标资源。
  // 参数：context 提供资源。
  // 返回：无。
  public MuscleMetrics(Context context) {
    init(context);
  }

  // 作用：加载颜色与标签资源。
  // 参数：context 资源访问。
  // 返回：无。
  private void init(Context context) {
    loadExtendedColors(context);
    loadEnglishLabels(context);
    initialize();
    initSpecialIds();
    loadBodyTypeLabels(context);
  }

  @Override
  // 作用：根据测量结果返回颜色数组。
  public int[] resolveColors(MeasureContext measure) {
    return (int[]) colorArrayMap.get(measure.getType());
  }

  @Override
  public int findRangeIndex(double value, double[] rangeArray) {
    return super.findRangeIndex(value, rangeArray);
  }

  @Override
  public ArrayList buildItems(MeasureContext measure) {
    return buildAlternateItems(measure);
  }
}

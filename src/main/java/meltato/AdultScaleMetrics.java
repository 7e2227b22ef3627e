/*
 * Sets up a body report variant. The constructor loads Korean labels, extended and simple colors,
 * the base caches, special ids and body-type labels in that order. Color lookups then come from
 * colorArrayMap by measurement type, and items come from buildAlternateBmrItems.
 */
package meltato;

import android.content.Context;

import app.bodyindex.BodyReportBase;
import app.measure.MeasureContext;

import java.util.ArrayList;

public class AdultScaleMetrics extends BodyReportBase {

  // 作用：构造时加载指标资源。
  // 参数：context 用于加载资源。
  // 返回：无。
  public AdultScaleMetrics(Context context) {
    init(context);
  }

  // 作用：初始化各类标签与颜色资源。
  // 参数：context 用于读取资源。
  // 返回：无。
  private void init(Context context) {
    loadKoreanLabels(context);
    loadExtendedColors(context);
    loadSimpleColors(context);
    // initialize() runs after every color and label loader but before initSpecialIds and
    // loadBodyTypeLabels.
    initialize();
    initSpecialIds();
    loadBodyTypeLabels(context);
  }

  @Override
  // 作用：按测量上下文返回对应颜色数组。
  // 参数：measure 代表测量结果容器。
  // 返回：int[]，颜色数组。
  public int[] resolveColors(MeasureContext measure) {
    return (int[]) colorArrayMap.get(Integer.valueOf(measure.getType()));
  }

  @Override
  // 作用：根据数值确定所在阈值区间索引。
  // 参数：p1 输入值；row 为区间边界数组。
  // 返回：int，区间索引。
  public int findRangeIndex(double p1, double[] row) {
    return super.findRangeIndex(p1, row);
  }

  @Override
  // 作用：构建指标项集合。
  // 参数：measure 代表当前测量；
  // 返回：ArrayList，包含指标项对象列表。
  public ArrayList buildItems(MeasureContext measure) {
    return buildAlternateBmrItems(measure);
  }
}

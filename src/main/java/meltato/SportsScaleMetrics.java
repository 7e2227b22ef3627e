package meltato;

import android.content.Context;

import app.bodyindex.BodyReportBase;
import app.measure.MeasureContext;

import java.util.ArrayList;

public class SportsScaleMetrics extends BodyReportBase {

  // 作用：构造时加载指标资源。
  // 参数：context 用于加载资源。
  // 返回：无。
  public SportsScaleMetrics(Context context) {
    init(context);
  }

  // 作用：初始化各类标签与颜色资源。
  // 参数：context 用于读取资源。
  // 返回：无。
  private void init(Context context) {
    // Same steps as BasicMetrics; colors and default labels are loaded before initialize() runs.
    loadExtendedColors(context);
    loadEnglishLabels(context);
    initialize();
    initSpecialIds();
    loadBodyTypeLabels(context);
  }

  @Override
  // 作用：按测量上下文返回对应颜色数组。
  // 参数：measure 代表测量结果容器。
  // 返回：int[]，颜色数组。
  public int[] resolveColors(MeasureContext measure) {
    // Explicit boxing gives the same key that autoboxing gives in the sibling classes.
    return (int[]) colorArrayMap.get(Integer.valueOf(measure.getType()));
  }

  @Override
  // 作用：根据数值确定所在阈值区间索引。
  // 参数：p1 输入值；row 为区间边界数组。
  // 返回：int，区间索引。
  public int findRangeIndex(double p1, double[] row) {
    // Pure delegation; the range rules live in the base class.
    return super.findRangeIndex(p1, row);
  }

  @Override
  // 作用：构建指标项集合。
  // 参数：measure 当前测量结果。
  // 返回：ArrayList，包含指标项对象列表。
  public ArrayList buildItems(MeasureContext measure) {
    return buildAlternateItems(measure);
  }
}

/*
 * Sets up a report variant whose constructor loads extended colors and English labels, runs
 * initialize(), then sets special ids and body-type labels. Colors come from colorArrayMap by
 * measurement type, items come from buildAlternateItems, and range lookup is delegated to the base
 * class.
 */
package meltato;

import android.content.Context;

import app.bodyindex.BodyReportBase;
import app.measure.MeasureContext;

import java.util.ArrayList;

public class WeightOnlyMetrics extends BodyReportBase {

    // 作用：构造时加载指标资源。
    // 参数：context 提供资源。
    // 返回：无。
    public WeightOnlyMetrics(Context context) {
      init(context);
    }

    // 作用：初始化颜色与默认文案。
    // 参数：context 资源访问上下文。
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
      // Casts the map value to int[]; a non-array value throws ClassCastException.
      return (int[]) colorArrayMap.get(measure.getType());
    }

    @Override
    // 作用：委托父类计算阈值索引。
    public int findRangeIndex(double p1, double[] row) {
      return super.findRangeIndex(p1, row);
    }

    @Override
    // 作用：构建指标项列表。
    public ArrayList buildItems(MeasureContext measure) {
      return buildAlternateItems(measure);
    }
}

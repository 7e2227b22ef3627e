/*
 * Sets up a report variant whose constructor loads extended colors and English labels, runs the
 * base initialize(), then sets special ids and body-type labels. Colors are looked up in
 * colorArrayMap by measurement type, and items come from buildAlternateItems.
 */
package meltato;

import android.content.Context;

import app.bodyindex.BodyReportBase;
import app.measure.MeasureContext;

import java.util.ArrayList;

public class BasicMetrics extends BodyReportBase {

    // 作用：构造时加载指标资源。
    // 参数：context 用于加载资源。
    // 返回：无。
    public BasicMetrics(Context context) {
      init(context);
    }

    // 作用：执行基础资源初始化。
    // 参数：context 用于资源访问。
    // 返回：无。
    private void init(Context context) {
      loadExtendedColors(context);
      loadEnglishLabels(context);
      initialize();
      initSpecialIds();
      loadBodyTypeLabels(context);
    }

    @Override
    // 作用：返回当前测量类型对应的颜色数组。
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
      return buildAlternateItems(measure);
    }

}

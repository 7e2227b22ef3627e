/*
 * Sets up a report variant whose constructor loads BMI labels, report colors, extended colors and
 * English labels, then runs initialize(), special ids, body-type labels and finally title ids.
 * Colors come from colorArrayMap by measurement type, and items come from buildBasicItems.
 */
package meltato;

import android.content.Context;

import app.bodyindex.BodyReportBase;
import app.measure.MeasureContext;

import java.util.ArrayList;

public class ExtendedMetrics extends BodyReportBase {

    // 作用：构造时加载所有资源。
    // 参数：context 提供资源。
    // 返回：无。
    public ExtendedMetrics(Context context) {
      init(context);
    }

    // 作用：加载颜色与标签资源。
    // 参数：context 资源访问。
    // 返回：无。
    private void init(Context context) {
      loadBmiLabels(context);
      loadReportColors(context);
      loadExtendedColors(context);
      loadEnglishLabels(context);
      initialize();
      initSpecialIds();
      loadBodyTypeLabels(context);
      // Title ids are set last, after initialize() and the body-type labels.
      initTitleIds();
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
      return buildBasicItems(measure);
    }
}

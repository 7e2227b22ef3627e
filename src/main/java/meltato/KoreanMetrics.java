/*
 * Sets up a report variant that loads BMI labels and report colors and runs initialize(); only for
 * the Korean language code does it also call initNameIds. Color and item lookups defer to
 * colorArrayMap and buildItemsForLocale.
 */
package meltato;

import android.content.Context;

import app.bodyindex.BodyReportBase;
import app.measure.MeasureContext;

import com.galvilio.onfit.app.utils.MKHelper;

import java.util.ArrayList;

public class KoreanMetrics extends BodyReportBase {

  // 作用：构造时加载指标资源。
  // 参数：context 提供资源。
  // 返回：无。
  public KoreanMetrics(Context context) {
    init(context);
  }

  // 作用：加载资源，语言为韩语时再做额外设置。
  // 参数：context 用于读取资源。
  // 返回：无。
  private void init(Context context) {
    loadBmiLabels(context);
    loadReportColors(context);
    initialize();
    // Calling equals on the literal keeps a null language from throwing; a null language simply
    // skips initNameIds.
    if ("ko".equals(MKHelper.getLanguage())) {
      initNameIds();
    }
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
    return buildItemsForLocale(measure);
  }
}

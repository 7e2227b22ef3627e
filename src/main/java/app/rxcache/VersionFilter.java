package app.rxcache;

import app.migration.CacheRecordInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Filters a list of cache record info providers down to only those whose version is above the minimum.
 * The results are sorted in ascending order by version.
 */
final class VersionFilter {

  private int minVersion;

  private List records;

  public VersionFilter() {
  }

  VersionFilter configure(final int minVersion, final List records) {
    this.minVersion = minVersion;
    this.records = records;
    return this;
  }

  /**
   * Filters and sorts records to include only those with versions above the configured minimum.
   *
   * @return Observable emitting the filtered and sorted list
   */
  public Observable filterAboveMinVersion() {
    // A null or empty input emits an empty list.
    if (records == null || records.isEmpty()) {
      return Observable.just(new ArrayList());
    }

    // This sorts the caller's list in place. CacheVersionWriter relies on that order when it takes
    // the last element.
    Collections.sort(
        (List<CacheRecordInfo>) records,
        new Comparator<CacheRecordInfo>() {
          @Override
          public int compare(CacheRecordInfo info1, CacheRecordInfo info2) {
            return info1.getVersion() - info2.getVersion();
          }
        });

    final List result = new ArrayList();
    for (final CacheRecordInfo info : (List<CacheRecordInfo>) records) {
      // The comparison is strict, so a provider at exactly the stored version is skipped. For
      // example, stored 2 with versions [3,1,2] sorts to [1,2,3] and keeps [3].
      if (minVersion < info.getVersion()) {
        result.add(info);
      }
    }

    return Observable.just(result);
  }
}

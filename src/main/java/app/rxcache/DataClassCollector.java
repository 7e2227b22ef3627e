package app.rxcache;

import app.migration.CacheRecordInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects data classes from cache record info providers, deduplicating entries based on their fully qualified names.
 */
final class DataClassCollector {

  private List providers;

  public DataClassCollector() {
  }

  /**
   * The list is stored by reference and must be set before collectClasses runs.
   */
  DataClassCollector setProviders(final List providers) {
    this.providers = providers;
    return this;
  }

  /**
   * Collects and deduplicates data classes from all providers.
   *
   * @return Observable emitting a deduplicated list of data classes
   */
  Observable collectClasses() {
    final List dataClasses = new ArrayList();
    // Every element must be a CacheRecordInfo, or the cast fails.
    for (CacheRecordInfo provider : (List<CacheRecordInfo>) providers) {
      for (Class<?> dataClass : provider.getEvictClasses()) {
        // Duplicates are removed by class name, and the first occurrence keeps its place. For
        // example, [A,B] and [B,C] give [A,B,C].
        if (!containsClass(dataClasses, dataClass)) {
          dataClasses.add(dataClass);
        }
      }
    }
    return Observable.just(dataClasses);
  }

  private boolean containsClass(final List list, final Class<?> clazz) {
    for (Class<?> existing : (List<Class<?>>) list) {
      if (existing.getName().equals(clazz.getName())) {
        return true;
      }
    }
    return false;
  }
}

package app.rxcache;

import io.rx_cache2.internal.Persistence;

/**
 * Base class for cache version operations providing access to the cache repository.
 */
abstract class BaseCacheOperation {

  /**
   * The store that both version operations read and write through, under the same version key.
   */
  protected final Persistence cache;

  public BaseCacheOperation(final Persistence cache) {
    this.cache = cache;
  }

}

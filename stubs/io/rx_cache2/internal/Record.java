// Stand-in for RxCache 2 internal.Record: cached data with the name of its class and the time it
// was stored.
package io.rx_cache2.internal;

/**
 * Unlike RxCache's Record, this one has no source (memory, persistence or cloud).
 */
public final class Record<T> {

    private final T data;
    private final String dataClassName;
    private final long timeAtWhichWasPersisted;
    private final Long lifeTime;
    private final boolean expirable;

    public Record(T data) {
        this(data, true, null);
    }

    public Record(T data, Boolean expirable, Long lifeTime) {
        this.data = data;
        this.dataClassName = data == null ? null : data.getClass().getName();
        this.timeAtWhichWasPersisted = System.currentTimeMillis();
        this.lifeTime = lifeTime;
        this.expirable = expirable == null || expirable;
    }

    public T getData() {
        return data;
    }

    public String getDataClassName() {
        return dataClassName;
    }

    public long getTimeAtWhichWasPersisted() {
        return timeAtWhichWasPersisted;
    }

    public Long getLifeTime() {
        return lifeTime;
    }

    public boolean getExpirable() {
        return expirable;
    }
}

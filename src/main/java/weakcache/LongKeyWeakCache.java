/*
 * Caches values by long key in a greenDAO LongHashMap, storing each value behind a WeakReference
 * so a lookup can return null once the value has been collected. Locked methods hold the
 * ReentrantLock for one map access, and Unlocked ones touch the map directly. Long overloads unbox
 * into the long forms, and the LockableCache methods cast their Object key to Long.
 */
package weakcache;

import org.greenrobot.greendao.internal.LongHashMap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

// 作用：以 Long 为键的弱引用缓存实现，提供带锁/无锁访问。
// 参数：key 为 Long/long；value 为待缓存对象。
// 返回：get 系列方法返回缓存对象或 null。
public class LongKeyWeakCache implements LockableCache {
    private final LongHashMap cache = new LongHashMap();
    private final ReentrantLock lock = new ReentrantLock();

    @Override
    public void clear() {
        this.lock.lock();
        try {
            this.cache.clear();
        } finally {
            this.lock.unlock();
        }
    }

    public Object getLocked(Long key) {
        return getLocked(key.longValue());
    }

    /**
     * Only the map read is locked; dereferencing afterwards does not touch the map, and null means
     * either no entry or a collected value.
     */
    public Object getLocked(long key) {
        this.lock.lock();
        Reference ref;
        try {
            ref = (Reference) this.cache.get(key);
        } finally {
            this.lock.unlock();
        }
        if (ref != null) {
            return ref.get();
        }
        return null;
    }

    /**
     * No locking; call between lock() and unlock() if other threads may write.
     */
    public Object getUnlocked(long key) {
        Reference ref = (Reference) this.cache.get(key);
        if (ref != null) {
            return ref.get();
        }
        return null;
    }

    public Object getUnlocked(Long key) {
        return getUnlocked(key.longValue());
    }

    /**
     * A non-Long key throws ClassCastException, and a null key throws NullPointerException when
     * unboxed.
     */
    @Override
    public Object get(Object key) {
        return getLocked((Long) key);
    }

    public void putLocked(Long key, Object value) {
        putLocked(key.longValue(), value);
    }

    public void putLocked(long key, Object value) {
        this.lock.lock();
        try {
            this.cache.put(key, new WeakReference<>(value));
        } finally {
            this.lock.unlock();
        }
    }

    public void putUnlocked(long key, Object value) {
        this.cache.put(key, new WeakReference<>(value));
    }

    public void putUnlocked(Long key, Object value) {
        putUnlocked(key.longValue(), value);
    }

    public void removeLocked(Long key) {
        this.lock.lock();
        try {
            this.cache.remove(key);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public void lock() {
        this.lock.lock();
    }

    @Override
    public void put(Object key, Object value) {
        putLocked((Long) key, value);
    }

    @Override
    public void remove(Object key) {
        removeLocked((Long) key);
    }

    @Override
    public void unlock() {
        this.lock.unlock();
    }

    @Override
    public void putUnlocked(Object key, Object value) {
        putUnlocked((Long) key, value);
    }

    @Override
    public Object getUnlocked(Object key) {
        return getUnlocked((Long) key);
    }

    @Override
    public void trim(int size) {
        this.cache.reserveRoom(size);
    }
}

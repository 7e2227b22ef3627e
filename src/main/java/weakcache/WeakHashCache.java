/*
 * Caches values by any key in a HashMap, each behind a WeakReference. A ReentrantLock is held
 * around each single map access, except in the Unlocked methods, which leave locking to the
 * caller.
 */
package weakcache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

// 作用：基于 HashMap 存放弱引用值的缓存实现，同时提供锁保护。
// 参数：key/value 表示要缓存的条目；trim 在此实现中不做任何事。
// 返回：get 返回缓存对象或 null；其余方法无返回值。
public class WeakHashCache implements LockableCache {
    private final HashMap map = new HashMap();
    private final ReentrantLock lock = new ReentrantLock();

    @Override
    public void clear() {
        this.lock.lock();
        try {
            this.map.clear();
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * The reference is read under the lock and dereferenced after it; a collected value returns
     * null, but its entry stays until removed or cleared.
     */
    @Override
    public Object get(Object key) {
        Reference ref;
        this.lock.lock();
        try {
            ref = (Reference) this.map.get(key);
        } finally {
            this.lock.unlock();
        }
        if (ref != null) {
            return ref.get();
        }
        return null;
    }

    @Override
    public void lock() {
        this.lock.lock();
    }

    /**
     * An equal key replaces the earlier reference; a null value is stored as a reference that
     * always reads back null.
     */
    @Override
    public void put(Object key, Object value) {
        this.lock.lock();
        try {
            this.map.put(key, new WeakReference(value));
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public void remove(Object key) {
        this.lock.lock();
        try {
            this.map.remove(key);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public void unlock() {
        this.lock.unlock();
    }

    /**
     * Writes without locking; bracket with lock() and unlock() when other threads share the cache.
     */
    @Override
    public void putUnlocked(Object key, Object value) {
        this.map.put(key, new WeakReference(value));
    }

    @Override
    public Object getUnlocked(Object key) {
        Reference ref = (Reference) this.map.get(key);
        if (ref != null) {
            return ref.get();
        }
        return null;
    }

    @Override
    public void trim(int size) {
    }
}

/*
 * Defines a key-value cache where the Unlocked methods expect the caller to hold lock() until a
 * matching unlock().
 */
package weakcache;

// 作用：弱引用缓存接口，封装带锁/无锁的读取、写入与清理逻辑。
// 参数：key/value 为缓存键与值。
// 返回：get 系列方法返回缓存对象或 null。
public interface LockableCache {
    void clear();

    Object get(Object key);

    void lock();

    void put(Object key, Object value);

    void remove(Object key);

    void unlock();

    Object getUnlocked(Object key);

    void putUnlocked(Object key, Object value);

    void trim(int size);
}

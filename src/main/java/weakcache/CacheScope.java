/*
 * Declares two scope constants, Session and None, with no fields or methods.
 */
package weakcache;

// 作用：缓存范围枚举。
public enum CacheScope {
    Session,
    None
}

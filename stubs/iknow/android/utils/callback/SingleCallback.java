// Stand-in for the video trimmer's utils (iknow.android.utils) SingleCallback: one result and its tag.
package iknow.android.utils.callback;

public interface SingleCallback<T, V> {

    void onSingleCallback(T t, V v);
}

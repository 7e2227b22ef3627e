// Stand-in for Elvis Consumer: an action on one argument.
package com.thanosfisherman.elvis.interfaces;

public interface Consumer<T> {

    void accept(T t);
}

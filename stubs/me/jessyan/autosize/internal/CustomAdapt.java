// Stand-in for AndroidAutoSize (me.jessyan:autosize) internal.CustomAdapt: a screen that gives its
// own design size instead of the global one.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}

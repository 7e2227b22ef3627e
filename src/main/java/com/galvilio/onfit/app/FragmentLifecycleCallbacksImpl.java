/*
 * Logs fragment lifecycle steps: once this object is registered with a FragmentManager, each of
 * the six overridden callbacks hands its fragment and step name to track, which writes one verbose
 * log line. Steps not overridden here, such as started, stopped or view created, fall through to
 * the base class and leave no line.
 */
package com.galvilio.onfit.app;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvilio.onfit.app.utils.AppLogger;

/**
 * Writes each fragment's main lifecycle steps to the app log, like ActivityLifecycleTracker does
 * for activities.
 */
public class FragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {

    /**
     * The tag is the fragment's simple class name, so fragments of same-named classes in different
     * packages cannot be told apart in the log.
     */
    private static void track(Fragment fragment, String step) {
        AppLogger.logVerbose(fragment.getClass().getSimpleName(), step);
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        track(f, "onFragmentAttached");
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        track(f, "onFragmentCreated");
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        track(f, "onFragmentResumed");
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        track(f, "onFragmentPaused");
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        track(f, "onFragmentDestroyed");
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        track(f, "onFragmentDetached");
    }
}

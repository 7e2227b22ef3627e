/*
 * Seven overridden lifecycle callbacks each pass their activity and their own callback name to one
 * private helper. That helper writes one verbose log line per step. The line's tag is the
 * activity's simple class name.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.galvilio.onfit.app.utils.AppLogger;

/**
 * Writes each activity's lifecycle steps to the app log, so a log sent with feedback shows which
 * screens were opened and closed.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * The tag uses the simple class name only, so activities of the same name in different
     * packages log under one tag.
     */
    private static void track(Activity activity, String step) {
        AppLogger.logVerbose(activity.getClass().getSimpleName(), step);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        track(activity, "onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        track(activity, "onActivityStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        track(activity, "onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        track(activity, "onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        track(activity, "onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // The outState bundle is not read or logged; only the callback name is recorded.
        track(activity, "onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        track(activity, "onActivityDestroyed");
    }
}

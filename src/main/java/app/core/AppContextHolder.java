package app.core;

import android.app.Application;
import android.content.Context;

import com.jess.arms.base.delegate.AppLifecycles;

/**
 * Application lifecycle hook that keeps the Application, so code without a context of its own
 * (fonts, spans, preferences) can reach it through getContext().
 */
public class AppContextHolder implements AppLifecycles {
    private static Application application;

    public static Context getContext() {
        return application;
    }

    @Override
    public void attachBaseContext(Context base) {
    }

    @Override
    public void onCreate(Application application) {
        AppContextHolder.application = application;
    }

    @Override
    public void onTerminate(Application application) {
        AppContextHolder.application = null;
    }
}

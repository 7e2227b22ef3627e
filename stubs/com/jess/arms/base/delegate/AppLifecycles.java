// Stand-in for MVPArms (me.jessyan:arms) base.delegate.AppLifecycles: the Application's lifecycle
// hooks that the framework and the ConfigModules take part in.
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

public interface AppLifecycles {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}

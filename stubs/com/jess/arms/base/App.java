// Stand-in for MVPArms (me.jessyan:arms) base.App: what the Application gives to reach the
// framework's AppComponent.
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

public interface App {
    AppComponent getAppComponent();
}

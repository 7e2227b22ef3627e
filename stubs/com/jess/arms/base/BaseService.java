// Stand-in for MVPArms (me.jessyan:arms) base.BaseService: a Service that registers with EventBus
// when it has subscriber methods and calls init() once created.
package com.jess.arms.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jess.arms.integration.EventBusManager;

public abstract class BaseService extends Service {
    protected final String TAG = this.getClass().getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (useEventBus()) {
            EventBusManager.getInstance().register(this);
        }
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBusManager.getInstance().unregister(this);
        }
    }

    public boolean useEventBus() {
        return true;
    }

    public abstract void init();
}

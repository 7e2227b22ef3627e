/*
 * Activity-scoped presenter with no requests of its own; it only holds the app manager,
 * application and error handler. On destroy it lets the base presenter tear down first, then drops
 * all three references.
 */
package com.galvilio.onfit.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class AddUserPresenter extends BasePresenter<IModel, IView> {

    AppManager appManager;
    Application application;
    RxErrorHandler rxErrorHandler;


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}

/*
 * Activity-scoped presenter with no request logic that holds the app manager, application, image
 * loader and error handler. On destroy the base presenter is torn down first, and then all four
 * references are cleared.
 */
package com.galvilio.onfit.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class SettingPresenter extends BasePresenter<IModel, IView> {

    AppManager appManager;
    Application application;
    ImageLoader imageLoader;
    RxErrorHandler rxErrorHandler;


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

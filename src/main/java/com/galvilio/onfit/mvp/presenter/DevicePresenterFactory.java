/*
 * Dagger factory that builds a new DevicePresenter on every get(). It takes the model and view
 * from the first two providers and passes them to the constructor. It then sets the error handler,
 * app manager and application on the instance through DevicePresenter_MembersInjector, so these
 * fields are filled only after the presenter is built.
 */
package com.galvilio.onfit.mvp.presenter;

import javax.inject.Provider;

import android.app.Application;

import mvp.contract.ApiModel;
import mvp.contract.ResultView;

import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.Factory;

/**
 * The providers are raw types, so each value is cast in get(); a provider that supplies the wrong
 * type fails with a ClassCastException there, not at construction.
 */
public final class DevicePresenterFactory implements Factory<DevicePresenter> {

    private final Provider applicationProvider;
    private final Provider appManagerProvider;
    private final Provider errorHandlerProvider;
    private final Provider modelProvider;
    private final Provider viewProvider;

    /**
     * Parameter order is model, view, error handler, app manager, application. Callers of this
     * constructor or of create must pass the providers in exactly that order, because nothing
     * checks types until get() runs.
     */
    public DevicePresenterFactory(Provider provider, Provider provider1, Provider provider2, Provider provider3, Provider provider4) {
        this.modelProvider = provider;
        this.viewProvider = provider1;
        this.errorHandlerProvider = provider2;
        this.appManagerProvider = provider3;
        this.applicationProvider = provider4;
    }


    public static DevicePresenterFactory create(Provider provider, Provider provider1, Provider provider2, Provider provider3, Provider provider4) {
        return new DevicePresenterFactory(provider, provider1, provider2, provider3, provider4);
    }

    @Override
    public DevicePresenter get() {
        // The model and view are constructor arguments, so both must be available before any
        // member injection takes place.
        DevicePresenter devicePresenter = new DevicePresenter((ApiModel) this.modelProvider.get(), (ResultView) this.viewProvider.get());
        DevicePresenter_MembersInjector.injectErrorHandler(devicePresenter, (RxErrorHandler) this.errorHandlerProvider.get());
        DevicePresenter_MembersInjector.injectAppManager(devicePresenter, (AppManager) this.appManagerProvider.get());
        DevicePresenter_MembersInjector.injectApplication(devicePresenter, (Application) this.applicationProvider.get());
        return devicePresenter;
    }
}

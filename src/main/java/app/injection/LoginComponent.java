/*
 * Builds one object graph for the account screens and injects a shared LoginPresenter into each of
 * them. The builder collects a LoginModule and an AppComponent, and build() checks both before
 * calling the private constructor. The constructor runs initialize(), which wires adapter
 * providers over AppComponent into the model, view and presenter factories. Each public
 * AccountInjector method forwards to a private helper that fetches the presenter and hands it to a
 * members injector: SuperActivity_MembersInjector for the three activity classes and
 * SurperFragment_MembersInjector for the other seven screens. The presenter provider is wrapped in
 * DoubleCheck, so every screen injected through one component instance receives the same presenter
 * object.
 */
package app.injection;

import android.app.Application;

import app.di.LoginModelFactory;
import app.di.LoginModule;
import app.di.LoginModuleFactory;

import com.google.gson.Gson;
import com.galvilio.onfit.app.base.SuperActivity_MembersInjector;
import com.galvilio.onfit.app.base.SurperFragment_MembersInjector;
import com.galvilio.onfit.mvp.model.LoginModel_Factory;
import com.galvilio.onfit.mvp.presenter.LoginPresenter;
import com.galvilio.onfit.mvp.presenter.LoginPresenter_Factory;
import com.galvilio.onfit.mvp.ui.activity.AccountBindEmailActivity;
import com.galvilio.onfit.mvp.ui.activity.AccountModifyEmailStep1Activity;
import com.galvilio.onfit.mvp.ui.activity.AccountModifyEmailStep2Activity;
import com.galvilio.onfit.mvp.ui.activity.ResetPswFragment;
import com.galvilio.onfit.mvp.ui.activity.SystemSettingFragment;
import com.galvilio.onfit.mvp.ui.fragment.AccountDelFragment;
import com.galvilio.onfit.mvp.ui.fragment.LoginFragment;
import com.galvilio.onfit.mvp.ui.fragment.LoginOrRegisterFragment;
import com.galvilio.onfit.mvp.ui.fragment.ModifyPswFragment;
import com.galvilio.onfit.mvp.ui.fragment.RegisterFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Injects the shared login presenter into the account screens.
 */
public final class LoginComponent implements AccountInjector {
    /**
     * The adapter-typed fields call into AppComponent on every get() and cache nothing. The
     * untyped Provider fields hold DoubleCheck wrappers, which keep the first value they produce.
     */
    private RepositoryManagerProvider repositoryManagerProvider;
    private GsonProvider gsonProvider;
    private ApplicationProvider applicationProvider;
    private Provider loginModelProvider;
    private Provider provideModelProvider;
    private Provider provideViewProvider;
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private AppManagerProvider appManagerProvider;
    /**
     * This is a raw Provider, so get() returns Object, and each inject helper must cast the result
     * to LoginPresenter.
     */
    private Provider loginPresenterProvider;

    /**
     * The builder's constructor is private, so this is the only way to get a LoginComponentBuilder
     * from outside this class.
     */
    public static LoginComponentBuilder builder() {
        return new LoginComponentBuilder();
    }

    /**
     * Order matters: each factory is handed fields assigned on earlier lines. Moving a line above
     * its inputs would pass a null provider into that factory. DoubleCheck.provider does not run
     * the wrapped factory, so the model, view and presenter are first created on the first get(),
     * which happens when the first screen is injected.
     */
    private void initialize(LoginComponentBuilder builder) {
        repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        gsonProvider = new GsonProvider(builder.appComponent);
        applicationProvider = new ApplicationProvider(builder.appComponent);
        // The model receives the repository, Gson and Application adapters. DoubleCheck turns it
        // into a single instance that the provideModelProvider chain reuses.
        loginModelProvider = DoubleCheck.provider(LoginModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        // Both module-backed providers take builder.loginModule, which build() has already checked
        // is non-null.
        provideModelProvider = DoubleCheck.provider(LoginModelFactory.create(builder.loginModule, loginModelProvider));
        provideViewProvider = DoubleCheck.provider(LoginModuleFactory.create(builder.loginModule));
        rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        appManagerProvider = new AppManagerProvider(builder.appComponent);
        // The presenter factory reuses applicationProvider, the same adapter object already given
        // to the model factory, alongside the error handler, image loader and app manager
        // adapters.
        loginPresenterProvider = DoubleCheck.provider(LoginPresenter_Factory.create(provideModelProvider, provideViewProvider,
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    /**
     * Every private helper follows one pattern: get the cached presenter, cast it, store it
     * through the members injector, and return the same screen object it was given. The public
     * methods ignore that return value.
     */
    private AccountBindEmailActivity injectAccountBindEmailActivity(AccountBindEmailActivity activity) {
        SuperActivity_MembersInjector.injectMPresenter(activity, (LoginPresenter) loginPresenterProvider.get());
        return activity;
    }

    /**
     * Fragment screens go through SurperFragment_MembersInjector instead of the activity injector,
     * but they get the same cached presenter.
     */
    private AccountDelFragment injectAccountDelFragment(AccountDelFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (LoginPresenter) loginPresenterProvider.get());
        return fragment;
    }

    private AccountModifyEmailStep1Activity injectAccountModifyEmailStep1Activity(AccountModifyEmailStep1Activity activity) {
        SuperActivity_MembersInjector.injectMPresenter(activity, (LoginPresenter) loginPresenterProvider.get());
        return activity;
    }

    private AccountModifyEmailStep2Activity injectAccountModifyEmailStep2Activity(AccountModifyEmailStep2Activity activity) {
        SuperActivity_MembersInjector.injectMPresenter(activity, (LoginPresenter) loginPresenterProvider.get());
        return activity;
    }

    private LoginFragment injectLoginFragment(LoginFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (LoginPresenter) loginPresenterProvider.get());
        return fragment;
    }

    private LoginOrRegisterFragment injectLoginOrRegisterFragment(LoginOrRegisterFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (LoginPresenter) loginPresenterProvider.get());
        return fragment;
    }

    private ModifyPswFragment injectModifyPswFragment(ModifyPswFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (LoginPresenter) loginPresenterProvider.get());
        return fragment;
    }

    private RegisterFragment injectRegisterFragment(RegisterFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (LoginPresenter) loginPresenterProvider.get());
        return fragment;
    }

    /**
     * ResetPswFragment sits in the activity package, yet it is injected with the fragment members
     * injector, just like SystemSettingFragment below.
     */
    private ResetPswFragment injectResetPswFragment(ResetPswFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (LoginPresenter) loginPresenterProvider.get());
        return fragment;
    }

    private SystemSettingFragment injectSystemSettingFragment(SystemSettingFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (LoginPresenter) loginPresenterProvider.get());
        return fragment;
    }

    /**
     * The public methods implement AccountInjector. Each one delegates to the helper for its
     * screen, so a new account screen needs both a helper and an override here.
     */
    @Override
    public void injectModifyPsw(ModifyPswFragment modifyPswFragment) {
        injectModifyPswFragment(modifyPswFragment);
    }

    @Override
    public void injectLoginOrRegister(LoginOrRegisterFragment loginOrRegisterFragment) {
        injectLoginOrRegisterFragment(loginOrRegisterFragment);
    }

    @Override
    public void injectLogin(LoginFragment loginFragment) {
        injectLoginFragment(loginFragment);
    }

    @Override
    public void injectRegister(RegisterFragment registerFragment) {
        injectRegisterFragment(registerFragment);
    }

    @Override
    public void injectResetPsw(ResetPswFragment resetPswFragment) {
        injectResetPswFragment(resetPswFragment);
    }

    @Override
    public void injectAccountModifyEmailStep1(AccountModifyEmailStep1Activity accountModifyEmailStep1Activity) {
        injectAccountModifyEmailStep1Activity(accountModifyEmailStep1Activity);
    }

    @Override
    public void injectAccountModifyEmailStep2(AccountModifyEmailStep2Activity accountModifyEmailStep2Activity) {
        injectAccountModifyEmailStep2Activity(accountModifyEmailStep2Activity);
    }

    /**
     * AccountInjector's default inject(AccountDelFragment) arrives here. The other three overloads
     * each land on their own named method in the same way.
     */
    @Override
    public void injectAccountDel(AccountDelFragment accountDelFragment) {
        injectAccountDelFragment(accountDelFragment);
    }

    @Override
    public void injectSystemSetting(SystemSettingFragment systemSettingFragment) {
        injectSystemSettingFragment(systemSettingFragment);
    }

    @Override
    public void injectAccountBindEmail(AccountBindEmailActivity accountBindEmailActivity) {
        injectAccountBindEmailActivity(accountBindEmailActivity);
    }

    /**
     * Private, so build() is the only path to an instance, and its null checks run before
     * initialize() reads the builder's fields.
     */
    private LoginComponent(LoginComponentBuilder builder) {
        initialize(builder);
    }

    /**
     * Collects the two required inputs. The setters may be called in any order and repeated, and
     * the last value set is the one used.
     */
    public static final class LoginComponentBuilder {
        private LoginModule loginModule;
        private AppComponent appComponent;

        /**
         * A null component fails here with a NullPointerException from checkNotNull. build() can
         * therefore find this field null only when the setter was never called.
         */
        public LoginComponentBuilder appComponent(AppComponent component) {
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * The LoginModule check runs first. If neither input is set, the exception names
         * LoginModule; if only the module is set, it names AppComponent. The return type is
         * AccountInjector, so callers see only the injection contract.
         */
        public AccountInjector build() {
            if (loginModule == null) {
                throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new LoginComponent(this);
        }

        /**
         * Same null rule as appComponent(): a null module throws at once instead of being stored.
         */
        public LoginComponentBuilder loginModule(LoginModule module) {
            loginModule = Preconditions.checkNotNull(module);
            return this;
        }

        private LoginComponentBuilder() {}
    }

    /**
     * Adapts AppComponent.repositoryManager() to a Provider. Every get() calls through again
     * without caching, and a null result throws a NullPointerException carrying the message shown.
     */
    private static class RepositoryManagerProvider implements Provider {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent component) {
            appComponent = component;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for AppComponent.gson(). In this class only the LoginModel factory consumes it.
     */
    private static class GsonProvider implements Provider {
        private final AppComponent appComponent;

        GsonProvider(AppComponent component) {
            appComponent = component;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * A single instance of this adapter feeds both the model factory and the presenter factory.
     */
    private static class ApplicationProvider implements Provider {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent component) {
            appComponent = component;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The RxErrorHandler, ImageLoader and AppManager adapters follow the same pass-through
     * pattern, and only the presenter factory consumes them.
     */
    private static class RxErrorHandlerProvider implements Provider {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent component) {
            appComponent = component;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ImageLoaderProvider implements Provider {
        private final AppComponent appComponent;

        ImageLoaderProvider(AppComponent component) {
            appComponent = component;
        }

        @Override
        public ImageLoader get() {
            return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AppManagerProvider implements Provider {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent component) {
            appComponent = component;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}

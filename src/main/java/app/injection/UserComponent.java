/*
 * Builds one object graph for the user, measurement, history, chart, video and settings screens
 * and injects one shared UserPresenter into each. The builder collects a UserModule and an
 * AppComponent, build() checks both, and the private constructor runs initialize(). initialize()
 * chains AppComponent adapters into the model, view and presenter factories. Each of the
 * twenty-seven public UserInjector methods forwards to a private helper. The helper gets the
 * presenter and passes it to SuperActivity_MembersInjector for the eight activity classes or
 * SurperFragment_MembersInjector for the nineteen fragments. The presenter provider is wrapped in
 * DoubleCheck, so all screens injected by one component instance share a single presenter.
 */
package app.injection;

import app.di.UserModelFactory;
import app.di.UserModule;
import app.di.UserModuleFactory;

import android.app.Application;

import com.galvilio.onfit.app.base.SuperActivity_MembersInjector;
import com.galvilio.onfit.app.base.SurperFragment_MembersInjector;
import com.galvilio.onfit.mvp.model.UserModel_Factory;
import com.galvilio.onfit.mvp.presenter.UserPresenter;
import com.galvilio.onfit.mvp.presenter.UserPresenter_Factory;
import com.galvilio.onfit.mvp.ui.activity.AddGirthFragment;
import com.galvilio.onfit.mvp.ui.activity.AddHeightByCmFragment;
import com.galvilio.onfit.mvp.ui.activity.AddHeightByInchFragment;
import com.galvilio.onfit.mvp.ui.activity.AddUserFragment;
import com.galvilio.onfit.mvp.ui.activity.AddWeightFragment;
import com.galvilio.onfit.mvp.ui.activity.BabyModeFragment;
import com.galvilio.onfit.mvp.ui.activity.BfaChangeFragment;
import com.galvilio.onfit.mvp.ui.activity.FitBitActivity;
import com.galvilio.onfit.mvp.ui.activity.HeightChartActivity;
import com.galvilio.onfit.mvp.ui.activity.HeightDataCalmAct;
import com.galvilio.onfit.mvp.ui.activity.HeightHistoryActivity;
import com.galvilio.onfit.mvp.ui.activity.HeightMeasureActivity;
import com.galvilio.onfit.mvp.ui.activity.HistoryComparisonFragment;
import com.galvilio.onfit.mvp.ui.activity.MyVideoActivity;
import com.galvilio.onfit.mvp.ui.activity.QuestionSubmitFragment;
import com.galvilio.onfit.mvp.ui.activity.RulerHistoryFragment;
import com.galvilio.onfit.mvp.ui.activity.RulerMeasureFragment;
import com.galvilio.onfit.mvp.ui.activity.SamsungHealthActivity;
import com.galvilio.onfit.mvp.ui.activity.TargetSettingFragment;
import com.galvilio.onfit.mvp.ui.activity.UnitSettingFragment;
import com.galvilio.onfit.mvp.ui.fragment.AberrantDataFragment;
import com.galvilio.onfit.mvp.ui.fragment.AddHeightFragment;
import com.galvilio.onfit.mvp.ui.fragment.ChartFragment;
import com.galvilio.onfit.mvp.ui.fragment.MineFragment;
import com.galvilio.onfit.mvp.ui.fragment.OnFitMeasureNewFragment;
import com.galvilio.onfit.mvp.ui.fragment.SamsungHealthFragment;
import com.galvilio.onfit.mvp.ui.video.VideoEditActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Injects the shared user presenter into the user, measurement and history screens.
 */
public final class UserComponent implements UserInjector {
    /**
     * The adapter fields call into AppComponent on every get(). The untyped Provider fields hold
     * DoubleCheck wrappers that keep their first value. Unlike the login graph, there is no Gson
     * or ImageLoader adapter here.
     */
    private RepositoryManagerProvider repositoryManagerProvider;
    private Provider userModelProvider;
    private Provider provideModelProvider;
    private Provider provideViewProvider;
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private AppManagerProvider appManagerProvider;
    private ApplicationProvider applicationProvider;
    /**
     * This is a raw Provider, so get() yields Object, and every helper below casts it to
     * UserPresenter. If the provider returned another type, that cast would throw a
     * ClassCastException at injection time.
     */
    private Provider userPresenterProvider;

    /**
     * UserComponentBuilder has a private constructor, so this is the only way to get one from
     * outside this class.
     */
    public static UserComponentBuilder builder() {
        return new UserComponentBuilder();
    }

    /**
     * Each provider is built only from fields assigned earlier in this method. Reordering so that
     * a consumer comes before its inputs would hand null providers to a factory.
     * DoubleCheck.provider does not invoke the wrapped factory, so the model, view and presenter
     * are created on the first get(), when a screen is first injected.
     */
    private void initialize(UserComponentBuilder builder) {
        // The assignment inside the argument stores the new adapter in repositoryManagerProvider
        // and passes that same object to UserModel_Factory. The model receives only the repository
        // manager, with no Gson or Application input.
        userModelProvider = DoubleCheck.provider(UserModel_Factory.create(repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent)));
        // Both module-backed providers read builder.userModule, which build() has already checked
        // is non-null.
        provideModelProvider = DoubleCheck.provider(UserModelFactory.create(builder.userModule, userModelProvider));
        provideViewProvider = DoubleCheck.provider(UserModuleFactory.create(builder.userModule));
        // These three adapters must be assigned before the presenter factory below reads them.
        // Otherwise it would receive null fields.
        rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        appManagerProvider = new AppManagerProvider(builder.appComponent);
        applicationProvider = new ApplicationProvider(builder.appComponent);
        // The presenter gets the cached model and view plus the error handler, app manager and
        // application adapters. No image loader is passed here, unlike the login presenter.
        userPresenterProvider = DoubleCheck.provider(UserPresenter_Factory.create(provideModelProvider, provideViewProvider,
                rxErrorHandlerProvider, appManagerProvider, applicationProvider));
    }

    /**
     * Every private helper follows one pattern: fetch the cached presenter, cast it, store it
     * through the fragment or activity members injector, and return the same object it was given.
     * The public methods discard that return value.
     */
    private AberrantDataFragment injectAberrantDataFragment(AberrantDataFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (UserPresenter) userPresenterProvider.get());
        return fragment;
    }

    private AddGirthFragment injectAddGirthFragment(AddGirthFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (UserPresenter) userPresenterProvider.get());
        return fragment;
    }

    private AddHeightByCmFragment injectAddHeightByCmFragment(AddHeightByCmFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (UserPresenter) userPresenterProvider.get());
        return fragment;
    }

    private AddHeightByInchFragment injectAddHeightByInchFragment(AddHeightByInchFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (UserPresenter) userPresenterProvider.get());
        return fragment;
    }

    private AddHeightFragment injectAddHeightFragment(AddHeightFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (UserPresenter) userPresenterProvider.get());
        return fragment;
    }

    private AddUserFragment injectAddUserFragment(AddUserFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (UserPresenter) userPresenterProvider.get());
        return fragment;
    }

    private AddWeightFragment injectAddWeightFragment(AddWeightFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (UserPresenter) userPresenterProvider.get());
        return fragment;
    }

    private BabyModeFragment injectBabyModeFragment(BabyModeFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (UserPresenter) userPresenterProvider.get());
        return fragment;
    }

    private BfaChangeFragment injectBfaChangeFragment(BfaChangeFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (UserPresenter) userPresenterProvider.get());
        return fragment;
    }

    private ChartFragment injectChartFragment(ChartFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (UserPresenter) userPresenterProvider.get());
        return fragment;
    }

    /**
     * Activity screens such as this one use SuperActivity_MembersInjector. They still receive the
     * same cached presenter instance the fragments get.
     */
    private FitBitActivity injectFitBitActivity(FitBitActivity activity) {
        SuperActivity_MembersInjector.injectMPresenter(activity, (UserPresenter) userPresenterProvider.get());
        return activity;
    }

    private HeightChartActivity injectHeightChartActivity(HeightChartActivity activity) {
        SuperActivity_MembersInjector.injectMPresenter(activity, (UserPresenter) userPresenterProvider.get());
        return activity;
    }

    /**
     * HeightDataCalmAct is handled like the other activity classes, through the activity members
     * injector.
     */
    private HeightDataCalmAct injectHeightDataCalmAct(HeightDataCalmAct act) {
        SuperActivity_MembersInjector.injectMPresenter(act, (UserPresenter) userPresenterProvider.get());
        return act;
    }

    private HeightHistoryActivity injectHeightHistoryActivity(HeightHistoryActivity activity) {
        SuperActivity_MembersInjector.injectMPresenter(activity, (UserPresenter) userPresenterProvider.get());
        return activity;
    }

    private HeightMeasureActivity injectHeightMeasureActivity(HeightMeasureActivity activity) {
        SuperActivity_MembersInjector.injectMPresenter(activity, (UserPresenter) userPresenterProvider.get());
        return activity;
    }

    private HistoryComparisonFragment injectHistoryComparisonFragment(HistoryComparisonFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (UserPresenter) userPresenterProvider.get());
        return fragment;
    }

    private MineFragment injectMineFragment(MineFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (UserPresenter) userPresenterProvider.get());
        return fragment;
    }

    private MyVideoActivity injectMyVideoActivity(MyVideoActivity activity) {
        SuperActivity_MembersInjector.injectMPresenter(activity, (UserPresenter) userPresenterProvider.get());
        return activity;
    }

    private OnFitMeasureNewFragment injectOnFitMeasureNewFragment(OnFitMeasureNewFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (UserPresenter) userPresenterProvider.get());
        return fragment;
    }

    private QuestionSubmitFragment injectQuestionSubmitFragment(QuestionSubmitFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (UserPresenter) userPresenterProvider.get());
        return fragment;
    }

    private RulerHistoryFragment injectRulerHistoryFragment(RulerHistoryFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (UserPresenter) userPresenterProvider.get());
        return fragment;
    }

    private RulerMeasureFragment injectRulerMeasureFragment(RulerMeasureFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (UserPresenter) userPresenterProvider.get());
        return fragment;
    }

    /**
     * The Samsung Health activity and fragment have separate helpers because they are distinct
     * types. Both set the same shared presenter.
     */
    private SamsungHealthActivity injectSamsungHealthActivity(SamsungHealthActivity activity) {
        SuperActivity_MembersInjector.injectMPresenter(activity, (UserPresenter) userPresenterProvider.get());
        return activity;
    }

    private SamsungHealthFragment injectSamsungHealthFragment(SamsungHealthFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (UserPresenter) userPresenterProvider.get());
        return fragment;
    }

    private TargetSettingFragment injectTargetSettingFragment(TargetSettingFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (UserPresenter) userPresenterProvider.get());
        return fragment;
    }

    private UnitSettingFragment injectUnitSettingFragment(UnitSettingFragment fragment) {
        SurperFragment_MembersInjector.injectMPresenter(fragment, (UserPresenter) userPresenterProvider.get());
        return fragment;
    }

    private VideoEditActivity injectVideoEditActivity(VideoEditActivity activity) {
        SuperActivity_MembersInjector.injectMPresenter(activity, (UserPresenter) userPresenterProvider.get());
        return activity;
    }

    /**
     * The public methods implement UserInjector. Each delegates to its helper, so adding a screen
     * means adding both a helper and an override here.
     */
    @Override
    public void injectRulerHistory(RulerHistoryFragment fragment) {
        injectRulerHistoryFragment(fragment);
    }

    @Override
    public void injectAddHeight(AddHeightFragment fragment) {
        injectAddHeightFragment(fragment);
    }

    @Override
    public void injectUnitSetting(UnitSettingFragment fragment) {
        injectUnitSettingFragment(fragment);
    }

    @Override
    public void injectOnFitMeasureNew(OnFitMeasureNewFragment fragment) {
        injectOnFitMeasureNewFragment(fragment);
    }

    @Override
    public void injectTargetSetting(TargetSettingFragment fragment) {
        injectTargetSettingFragment(fragment);
    }

    @Override
    public void injectAberrantData(AberrantDataFragment fragment) {
        injectAberrantDataFragment(fragment);
    }

    @Override
    public void injectFitBit(FitBitActivity activity) {
        injectFitBitActivity(activity);
    }

    @Override
    public void injectChart(ChartFragment fragment) {
        injectChartFragment(fragment);
    }

    /**
     * Overloaded with injectSamsungHealth(SamsungHealthActivity) further down. Java chooses
     * between them by the argument's static type, so a caller holding the screen as a broader type
     * matches neither.
     */
    @Override
    public void injectSamsungHealth(SamsungHealthFragment fragment) {
        injectSamsungHealthFragment(fragment);
    }

    @Override
    public void injectAddHeightByInch(AddHeightByInchFragment fragment) {
        injectAddHeightByInchFragment(fragment);
    }

    @Override
    public void injectBabyMode(BabyModeFragment fragment) {
        injectBabyModeFragment(fragment);
    }

    @Override
    public void injectBfaChange(BfaChangeFragment fragment) {
        injectBfaChangeFragment(fragment);
    }

    @Override
    public void injectHeightMeasure(HeightMeasureActivity activity) {
        injectHeightMeasureActivity(activity);
    }

    @Override
    public void injectAddWeight(AddWeightFragment fragment) {
        injectAddWeightFragment(fragment);
    }

    @Override
    public void injectVideoEdit(VideoEditActivity activity) {
        injectVideoEditActivity(activity);
    }

    @Override
    public void injectHistoryComparison(HistoryComparisonFragment fragment) {
        injectHistoryComparisonFragment(fragment);
    }

    @Override
    public void injectAddGirth(AddGirthFragment fragment) {
        injectAddGirthFragment(fragment);
    }

    @Override
    public void injectHeightDataCalm(HeightDataCalmAct act) {
        injectHeightDataCalmAct(act);
    }

    @Override
    public void injectAddUser(AddUserFragment fragment) {
        injectAddUserFragment(fragment);
    }

    @Override
    public void injectMine(MineFragment fragment) {
        injectMineFragment(fragment);
    }

    @Override
    public void injectHeightHistory(HeightHistoryActivity activity) {
        injectHeightHistoryActivity(activity);
    }

    /**
     * The activity variant of injectSamsungHealth. It hands out the same cached presenter as the
     * fragment variant.
     */
    @Override
    public void injectSamsungHealth(SamsungHealthActivity activity) {
        injectSamsungHealthActivity(activity);
    }

    @Override
    public void injectQuestionSubmit(QuestionSubmitFragment fragment) {
        injectQuestionSubmitFragment(fragment);
    }

    @Override
    public void injectHeightChart(HeightChartActivity activity) {
        injectHeightChartActivity(activity);
    }

    @Override
    public void injectMyVideo(MyVideoActivity activity) {
        injectMyVideoActivity(activity);
    }

    @Override
    public void injectRulerMeasure(RulerMeasureFragment fragment) {
        injectRulerMeasureFragment(fragment);
    }

    @Override
    public void injectAddHeightByCm(AddHeightByCmFragment fragment) {
        injectAddHeightByCmFragment(fragment);
    }

    /**
     * Private, so UserComponentBuilder.build() is the only route here, and its null checks run
     * before initialize() reads the builder's fields.
     */
    private UserComponent(UserComponentBuilder builder) {
        initialize(builder);
    }

    /**
     * Collects the two required inputs. The setters may be called in any order and more than once,
     * and the last non-null value wins.
     */
    public static final class UserComponentBuilder {
        private UserModule userModule;
        private AppComponent appComponent;

        /**
         * A null component throws a NullPointerException here, so build() finds this field null
         * only when the setter was never called.
         */
        public UserComponentBuilder appComponent(AppComponent component) {
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * The UserModule check runs first. If neither input is set, the exception names
         * UserModule; if only the module is set, it names AppComponent. The result is typed as
         * UserInjector, hiding the concrete component from callers.
         */
        public UserInjector build() {
            if (userModule == null) {
                throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new UserComponent(this);
        }

        /**
         * This is the only setter for the UserModule; build() fails until it has been called.
         */
        public UserComponentBuilder userModule(UserModule module) {
            // checkNotNull throws a NullPointerException on a null module, so this field is never
            // explicitly set to null.
            userModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Private, so UserComponent.builder() is the only way to create a builder.
         */
        private UserComponentBuilder() {}
    }

    /**
     * Adapts AppComponent.repositoryManager() to a Provider with no caching. Each get() calls it
     * again and throws a NullPointerException with the message shown if it returns null. It is
     * used only by the model factory.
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
     * Same pass-through pattern for AppComponent.rxErrorHandler(), consumed only by the presenter
     * factory.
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

    /**
     * Same pass-through pattern for AppComponent.appManager(). The presenter factory is its only
     * consumer.
     */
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

    /**
     * Same pass-through pattern for AppComponent.application(). Here it reaches only the presenter
     * factory, not the model.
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
}

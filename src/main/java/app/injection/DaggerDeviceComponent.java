/*
 * Builds the object graph that supplies one shared DevicePresenter to a set of activities and
 * fragments. A caller fills the Builder with an AppComponent and a DeviceModule. build() checks
 * both and runs initialize(), which wires the providers in dependency order: the repository
 * manager into the model, the model and module into the API object, then the API object, the
 * module object and three AppComponent lookups into the presenter. Each public inject method then
 * sets that presenter on the given screen through ActivityPresenterHelper or
 * FragmentPresenterHelper. Because the presenter provider is wrapped in DoubleCheck, every screen
 * injected by one component instance receives the same presenter object.
 */
package app.injection;

import android.app.Application;

import com.galvilio.onfit.app.base.ActivityPresenterHelper;
import com.galvilio.onfit.app.base.FragmentPresenterHelper;
import com.galvilio.onfit.mvp.model.DeviceModel_Factory;
import com.galvilio.onfit.mvp.presenter.DevicePresenter;
import com.galvilio.onfit.mvp.presenter.DevicePresenterFactory;
import com.galvilio.onfit.mvp.ui.activity.AddDeviceByBlueToothFragment;
import com.galvilio.onfit.mvp.ui.activity.AddDeviceBySnFragment;
import com.galvilio.onfit.mvp.ui.activity.DeviceApStatusFragment;
import com.galvilio.onfit.mvp.ui.activity.DeviceDetailFragment;
import com.galvilio.onfit.mvp.ui.activity.GoogleFitActivity;
import com.galvilio.onfit.mvp.ui.activity.HeightRulerConnectActivity;
import com.galvilio.onfit.mvp.ui.activity.HeightRulerConnectActivity2;
import com.galvilio.onfit.mvp.ui.activity.HomeActivity;
import com.galvilio.onfit.mvp.ui.activity.LoginActivity;
import com.galvilio.onfit.mvp.ui.activity.MyDeviceFragment;
import com.galvilio.onfit.mvp.ui.activity.SelectDeviceTypeToAddFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import app.di.DeviceModule;
import app.di.DeviceModelFactory;
import app.di.DeviceModuleFactory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerDeviceComponent implements DeviceInjector {
  /**
   * Memoised through DoubleCheck: it is built from the DeviceModule and modelProvider on the first
   * get(), and that same object is returned for the rest of this component's life.
   */
  private Provider apiProvider;

  /**
   * Also memoised, but built from the DeviceModule alone, so it depends on no other provider
   * field.
   */
  private Provider baseProvider;

  /**
   * Memoised model whose factory is given repositoryManagerProvider; that provider goes back to
   * AppComponent each time it is read.
   */
  private Provider modelProvider;

  /**
   * Memoised presenter. The field is raw-typed, so get() yields Object and each inject helper must
   * cast the result to DevicePresenter.
   */
  private Provider presenterProvider;

  /**
   * Unlike the four fields above, the next four are not wrapped in DoubleCheck, so nothing they
   * return is cached by this component.
   */
  private ApplicationProvider applicationProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private AppManagerProvider appManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Private, so only Builder.build() calls it, and build() has already checked both inputs;
   * initialize() therefore never receives a null AppComponent or DeviceModule.
   */
  private DaggerDeviceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory receives the current value of a provider field, so a field
   * read before it is assigned would pass null. modelProvider must come before apiProvider, and
   * all five presenter inputs must be set before the presenter provider is created.
   */
  private void initialize(final Builder builder) {
    // The repository manager provider is created and stored inside the argument expression, so the
    // field is set before DeviceModel_Factory receives it.
    this.modelProvider = DoubleCheck.provider(DeviceModel_Factory.create(this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent)));
    this.apiProvider = DoubleCheck.provider(DeviceModelFactory.create(builder.apiModule, modelProvider));
    this.baseProvider = DoubleCheck.provider(DeviceModuleFactory.create(builder.apiModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck makes the presenter a per-component singleton: the first get() builds it from
    // the five providers, and later calls return that same instance.
    this.presenterProvider = DoubleCheck.provider(DevicePresenterFactory.create(apiProvider, baseProvider, rxErrorHandlerProvider, appManagerProvider, applicationProvider));
  }

  /**
   * Each public inject method delegates to a private helper built on the same pattern; the
   * instance the helper returns is ignored.
   */
  @Override
  public void injectLogin(LoginActivity loginActivity) {
    injectLoginActivityMembers(loginActivity);
  }

  @Override
  public void injectSelectDeviceTypeToAdd(SelectDeviceTypeToAddFragment fragment) {
    injectSelectDeviceTypeMembers(fragment);
  }

  @Override
  public void injectHeightRulerConnect(HeightRulerConnectActivity heightRulerConnectActivity) {
    injectHeightRulerConnectMembers(heightRulerConnectActivity);
  }

  @Override
  public void injectHome(HomeActivity homeActivity) {
    injectHomeMembers(homeActivity);
  }

  @Override
  public void injectGoogleFit(GoogleFitActivity googleFitActivity) {
    injectGoogleFitMembers(googleFitActivity);
  }

  @Override
  public void injectDeviceDetail(DeviceDetailFragment deviceDetailFragment) {
    injectDeviceDetailMembers(deviceDetailFragment);
  }

  @Override
  public void injectAddDeviceByBlueTooth(AddDeviceByBlueToothFragment addDeviceByBlueToothFragment) {
    injectAddDeviceByBlueToothMembers(addDeviceByBlueToothFragment);
  }

  @Override
  public void injectAddDeviceBySn(AddDeviceBySnFragment fragment) {
    injectAddDeviceBySnMembers(fragment);
  }

  @Override
  public void injectMyDevice(MyDeviceFragment myDeviceFragment) {
    injectMyDeviceMembers(myDeviceFragment);
  }

  @Override
  public void injectDeviceApStatus(DeviceApStatusFragment deviceApStatusFragment) {
    injectDeviceApStatusMembers(deviceApStatusFragment);
  }

  @Override
  public void injectHeightRulerConnect2(
      HeightRulerConnectActivity2 heightRulerConnectActivity2) {
    injectHeightRulerConnect2Members(heightRulerConnectActivity2);
  }

  /**
   * The fragment helpers use FragmentPresenterHelper and the activity helpers use
   * ActivityPresenterHelper. Both take the presenter from the shared provider, so two screens
   * injected by one component get the same object.
   */
  private AddDeviceByBlueToothFragment injectAddDeviceByBlueToothMembers(AddDeviceByBlueToothFragment instance) {
    FragmentPresenterHelper.setPresenter(instance, (DevicePresenter) presenterProvider.get());
    return instance;
  }

  private AddDeviceBySnFragment injectAddDeviceBySnMembers(AddDeviceBySnFragment instance) {
    FragmentPresenterHelper.setPresenter(instance, (DevicePresenter) presenterProvider.get());
    return instance;
  }

  private DeviceApStatusFragment injectDeviceApStatusMembers(DeviceApStatusFragment instance) {
    FragmentPresenterHelper.setPresenter(instance, (DevicePresenter) presenterProvider.get());
    return instance;
  }

  private DeviceDetailFragment injectDeviceDetailMembers(DeviceDetailFragment instance) {
    FragmentPresenterHelper.setPresenter(instance, (DevicePresenter) presenterProvider.get());
    return instance;
  }

  /**
   * GoogleFitActivity, both HeightRulerConnect activities, HomeActivity and LoginActivity go
   * through ActivityPresenterHelper rather than the fragment helper.
   */
  private GoogleFitActivity injectGoogleFitMembers(GoogleFitActivity instance) {
    ActivityPresenterHelper.setPresenter(instance, (DevicePresenter) presenterProvider.get());
    return instance;
  }

  private HeightRulerConnectActivity injectHeightRulerConnectMembers(HeightRulerConnectActivity instance) {
    ActivityPresenterHelper.setPresenter(instance, (DevicePresenter) presenterProvider.get());
    return instance;
  }

  private HeightRulerConnectActivity2 injectHeightRulerConnect2Members(HeightRulerConnectActivity2 instance) {
    ActivityPresenterHelper.setPresenter(instance, (DevicePresenter) presenterProvider.get());
    return instance;
  }

  private HomeActivity injectHomeMembers(HomeActivity instance) {
    ActivityPresenterHelper.setPresenter(instance, (DevicePresenter) presenterProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivityMembers(LoginActivity instance) {
    ActivityPresenterHelper.setPresenter(instance, (DevicePresenter) presenterProvider.get());
    return instance;
  }

  private MyDeviceFragment injectMyDeviceMembers(MyDeviceFragment instance) {
    FragmentPresenterHelper.setPresenter(instance, (DevicePresenter) presenterProvider.get());
    return instance;
  }

  private SelectDeviceTypeToAddFragment injectSelectDeviceTypeMembers(SelectDeviceTypeToAddFragment instance) {
    FragmentPresenterHelper.setPresenter(instance, (DevicePresenter) presenterProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. Each setter returns the builder for chaining, and calling a
   * setter again replaces the earlier value.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private DeviceModule apiModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException at once, so a null argument fails
     * here rather than later in build().
     */
    public Builder appComponent(AppComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public Builder deviceModule(DeviceModule module) {
      this.apiModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * DeviceModule is checked first, so when neither input was set the message is
     * "app.di.DeviceModule must be set". Each build() returns a new component with its own
     * memoised presenter.
     */
    public DeviceInjector build() {
      if (apiModule == null) {
        throw new IllegalStateException(DeviceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeviceComponent(this);
    }
  }

  /**
   * These four providers call AppComponent on every get() and keep no copy. A null result is
   * passed through checkNotNull with the message shown.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

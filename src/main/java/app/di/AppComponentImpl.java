package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import data.remote.ApiService;
import data.remote.RemoteDataSourceImpl;
import app.assessment.AssessmentPlayerFragment;
import assessment.AssessmentPlayerFragmentMembersInjector;
import app.assessment.AssessmentPlayerViewModel;
import assessment.AssessmentPlayerViewModelFactory;
import discovery.DiscoveryAdapterProvider;
import brochure.BrochurePresenterInjector;
import certificates.CertificatesViewModelFactory;
import com.calrifen.BriveDex;
import com.calrifen.Urls;
import com.nornetor.newadvantagenx.AdvantageMainHomeActivity;
import com.nornetor.newadvantagenx.AdvantageMainNxTabletActivity;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.EvteLixHandsetActivity;
import com.nornetor.newadvantagenx.NxBaseActivity;
import com.nornetor.newadvantagenx.SplashActivity;
import com.nornetor.newadvantagenx.brochure.BrochurePresenterImpl;
import com.nornetor.newadvantagenx.certificates.CertificatesFragment;
import com.nornetor.newadvantagenx.content.ItemViewActivity;
import com.nornetor.newadvantagenx.discovery.DetailHandsetActivity;
import com.nornetor.newadvantagenx.history.RecentHandsetActivity;
import com.nornetor.newadvantagenx.home.HomeBaseFragment;
import com.nornetor.newadvantagenx.login.LoginActivity;
import com.nornetor.newadvantagenx.login.LoginFragment;
import com.nornetor.newadvantagenx.login.NewLoginActivity;
import com.nornetor.newadvantagenx.login.forget.ForgetPasswordActivity;
import com.nornetor.newadvantagenx.login.passwordexp.PasswordExpiredAct;
import com.nornetor.newadvantagenx.login.reset.ResetPasswordActivity;
import com.nornetor.newadvantagenx.registration.RegistrationUpdateProfileActivity;
import com.nornetor.newadvantagenx.search.SearchActivity;
import com.nornetor.newadvantagenx.services.EvteLixService;
import com.nornetor.newadvantagenx.services.DownloadService;
import com.nornetor.newadvantagenx.settings.SettingsFragment;
import config.ConfigSource;
import connectivity.ConnectivityChecker;
import app.brivedex.ApiFactory;
import app.brivedex.AuthSession;
import app.brivedex.Logger;
import app.brivedex.BriveDexDelegate;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import app.inject.DoubleCheck;
import app.inject.MapBuilder;
import app.inject.MapProviderFactory;
import dagger.internal.Preconditions;
import persistent.HomeDataSource;
import persistent.PersistentDataSource;
import persistent.PersistentDataSource3;
import app.deeplink.DeepLinkPresenter;
import detail.DetailViewInjector;
import discovery2.BaseDiscoveryFragment;
import discovery2.DetailsViewModel;
import discovery2.DiscoveryBaseFragment;
import discovery2.OfflineTagViewModel;
import discovery2.PresenterFactory;
import discovery2.TagViewModel;
import discovery2.TagViewModel_Factory;
import discovery2.TitleViewModel_Factory;
import app.service.DownloadServiceMembersInjector;
import app.home.feed.HomeAdapterFactory;
import app.home.feed.HomeScreenViewModel;
import forget.ForgetPasswordInjector;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;
import app.login.LoginRepository;
import app.login.LoginViewModel;
import login.LoginViewModel_Factory;
import login.PasswordExpiredInjector;
import loginscreen.LoginActivityInjector;
import lrs.LrsClient;
import app.menu.presenter.MenuPresenter;
import app.model.AssessmentService;
import app.model.AssessmentsPersistentSource;
import app.model.AssessmentsRemoteDataSource;
import app.model.AssessmentsRepo;
import app.di2.AdvantageMainHomeActivityInjector;
import app.di2.AdvantageMainNxTabletActivityInjector;
import app.di2.EvteLixHandsetActivityInjector;
import app.di2.AuthModule;
import modules.AuthSessionFactory;
import app.di2.CacheFactory;
import app.di2.ClientFactory;
import app.di2.DataModule;
import app.di2.DataSourceFactory;
import app.di2.DetailHandsetActivityInjector;
import discovery2.DiscoveryFragmentInjector;
import app.di2.FeatureModule;
import modules.HomeDataSourceFactory;
import app.di2.ItemViewActivityInjector;
import app.di2.LoggerFactory;
import app.di2.LoggerModule;
import app.di2.LrsClientFactory;
import app.di2.LrsClientModule;
import app.di2.NewLoginActivityInjector;
import app.di2.NxBaseActivityInjector;
import app.di2.BriveDexFactory;
import app.di2.BriveDexModule;
import app.di2.RecentHandsetActivityInjector;
import modules.RemoteDataSourceFactory;
import app.di2.SearchActivityInjector;
import app.di2.SessionFactory;
import app.di2.SessionModule;
import app.di2.SslClientFactory;
import modules.StorageModule;
import app.di2.StorageProviderFactory;
import app.di2.TrackerFactory;
import app.di2.TrackerModule;
import modules.X509TrustManagerFactory;
import app.profile.UserRepository;
import recenthistory.RecentPresenterFactory;
import app.registration.RegistrationUpdateProfileMembersInjector;
import reset.ResetPasswordInjector;
import session.timeout.TimeoutControl;
import sync.DataSynchronizer;
import sync.SyncAdapter;
import sync.SyncControllerInjector;
import sync.SyncServiceInjector;
import viewmodel.ViewModelFactory;
import viewmodel.ViewModelProviderFactory;

import app.brivedex.ApiProvider;
import app.brivedex.ViewState;
import app.component.InjectableComponent;
import app.di2.AssessmentPlayerFragmentInjector;
import app.di2.BaseDiscoveryFragmentInjector;
import app.di2.CertificatesFragmentInjector;
import app.di2.ConfigProviderFactory;
import app.di2.HomeBaseFragmentInjector;
import app.di2.HomeFragmentInjector;
import app.di2.HomeListFragmentInjector;
import app.di2.HttpClientFactory;
import app.di2.ManagerFactory;
import app.di2.NetworkModule;
import app.di2.NewLoginFragmentInjector;
import app.di2.NxApiFactory;
import app.di2.OfflineFragmentInjector;
import app.di2.OrganizationFragmentInjector;
import app.di2.PreferenceStoreFactory;
import app.di2.RecentFragmentInjector;
import app.di2.RepositoryFactory;
import app.di2.SearchFragmentInjector;
import app.di2.ServiceFactory;
import app.di2.TagFragmentInjector;
import app.di2.TitleFragmentInjector;
import app.di2.UrlsFactory;
import app.home.feed.HomeFragment;
import app.home.feed.HomeListFragment;
import com.nornetor.newadvantagenx.certificates.CertificatesFragmentMembersInjector;
import com.nornetor.newadvantagenx.history.RecentFragment;
import com.nornetor.newadvantagenx.history.RecentFragmentMembersInjector;
import com.nornetor.newadvantagenx.login.NewLoginFragment;
import com.nornetor.newadvantagenx.login.OrganizationFragment;
import com.nornetor.newadvantagenx.offline.OfflineFragment;
import com.nornetor.newadvantagenx.offline.OfflineFragmentMembersInjector;
import com.nornetor.newadvantagenx.services.EvteLixServiceMembersInjector;
import di.ConfigModule;
import discovery.ResourceDao;
import discovery.SearchActivityMembersInjector;
import discovery.SearchFragment;
import discovery.SearchFragmentMembersInjector;
import discovery2.DetailHandsetActivity_MembersInjector;
import discovery2.TagFragment;
import discovery2.TagFragment_MembersInjector;
import discovery2.TitleFragment;
import discovery2.TitleFragment_MembersInjector;
import ib.CertificatesViewModel;
import okhttp3.OkHttpClient;
import recenthistory.RecentViewModel;

/**
 * Application-level component. It holds every app-wide binding as a provider field, wires the
 * providers together in initialize, and injects members into the types served by its inject
 * methods. The nested types are per-activity and per-fragment injectors that reuse these
 * providers.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<AssessmentsRepo> assessmentsRepoProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<HomeScreenViewModel> homeScreenViewModelProvider;

  private Provider<TagViewModel> tagViewModelProvider;

  private Provider<OfflineTagViewModel> offlineTagViewModelProvider;

  private Provider<HomeDataSource> homeDataSourceProvider;

  private Provider<DetailsViewModel> detailsViewModelProvider;

  private Provider<RecentViewModel> recentViewModelProvider;

  private Provider<CertificatesViewModel> certificatesViewModelProvider;

  private Provider<ResourceDao> discoveryViewModelProvider;

  private Provider<AssessmentService> assessmentServiceProvider;

  private Provider<AssessmentPlayerViewModel> assessmentPlayerViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersMap;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private Provider<ViewState> trackerProvider;

  private Provider<NewLoginActivityInjector.Builder> newLoginInjectorFactoryProvider;

  private Provider<AdvantageMainHomeActivityInjector.Builder> mainHomeInjectorFactoryProvider;

  private Provider<EvteLixHandsetActivityInjector.Builder> handsetInjectorFactoryProvider;

  private Provider<NxBaseActivityInjector.Builder> nxBaseInjectorFactoryProvider;

  private Provider<DetailHandsetActivityInjector.Builder> detailHandsetInjectorFactoryProvider;

  private Provider<SearchActivityInjector.Builder> searchInjectorFactoryProvider;

  private Provider<AdvantageMainNxTabletActivityInjector.Builder> tabletInjectorFactoryProvider;

  private Provider<ItemViewActivityInjector.Builder> itemViewInjectorFactoryProvider;

  private Provider<RecentHandsetActivityInjector.Builder> recentHandsetInjectorFactoryProvider;

  private Provider<Logger> loggerProvider;

  private Provider<EvteLixApplication> applicationProvider;

  private Provider<AuthSession> authSessionProvider;

  private Provider<SharedPreferences> preferencesProvider;

  private Provider<BriveDex> briveDexProvider;

  private Provider<BriveDexDelegate> briveDexDelegateProvider;

  private Provider<LrsClient> lrsClientProvider;

  private Provider<TimeoutControl> timeoutControlProvider;

  private Provider<ConfigSource> configSourceProvider;

  private Provider<PersistentDataSource> persistentDataSourceProvider;

  private Provider<PersistentDataSource3> persistentDataSource3Provider;

  private Provider<MenuPresenter> facilityRecommendationsProvider;

  private Provider<ConnectivityChecker> connectivityCheckerProvider;

  private Provider<Context> contextProvider;

  private Provider<X509TrustManager> trustManagerProvider;

  private Provider<OkHttpClient> httpsTrustClientProvider;

  private Provider<Urls> urlsProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<RemoteDataSourceImpl> remoteDataSourceProvider;

  private Provider<LoginRepository> loginRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<AssessmentsRemoteDataSource> assessmentsRemoteDataSourceProvider;

  private Provider<AssessmentsPersistentSource> assessmentsPersistentSourceProvider;

  /**
   * Stands for this component where this would mean something else, as in the anonymous providers
   * in initialize.
   */
  private final AppComponentImpl self = this;

  private final AuthModule authModule;

  private final FeatureModule featureModule;

  private AppComponentImpl(ConfigModule tabsController,
      LoggerModule loggerModule,
      TrackerModule trackerModule,
      LrsClientModule lrsClientModule,
      BriveDexModule briveDexModule, SessionModule sessionModule, StorageModule storageModule,
      ApiFactory networkApi,
      AuthModule authModule,
      FeatureModule featureModule, NetworkModule networkModule, DataModule dataModule, Application application) {
    // authModule and featureModule are kept because createSecretStore and createUserRepository use
    // them after construction. The other modules are only read during initialize.
    this.authModule = authModule;
    this.featureModule = featureModule;
    initialize(tabsController,  loggerModule,  trackerModule,  lrsClientModule,  briveDexModule,  sessionModule, 
    storageModule,  networkApi,  authModule,  featureModule, networkModule, dataModule, application);
  }

  /**
   * Builds every binding in dependency order. Each factory receives the provider field's current
   * value, so a provider has to be assigned before any line that passes it on; moved above its
   * inputs, a line would hand its factory a null provider. For example, authSessionProvider is set
   * before the session, storage and network bindings that take it, and homeDataSourceProvider
   * before the details and recent view models.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final ConfigModule tabsController,
      final LoggerModule loggerModule,
      final TrackerModule trackerModule,
      final LrsClientModule lrsClientModule,
      final BriveDexModule briveDexModule, final SessionModule sessionModule, final StorageModule storageModule,
      final ApiFactory networkApi,
      final AuthModule authModule,
      final FeatureModule featureModule, final NetworkModule networkModule, final DataModule dataModule, final Application application) {

    // Nearly every binding below takes applicationProvider, so it is assigned first. Its value
    // comes from tabsController.
    this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(tabsController));
    this.authSessionProvider = DoubleCheck.provider(AuthSessionFactory.create(storageModule, applicationProvider));
    this.preferencesProvider = DoubleCheck.provider(PreferencesFactory.create(tabsController, applicationProvider));
    this.briveDexProvider = DoubleCheck.provider(BriveDexFactory.create(briveDexModule, applicationProvider, preferencesProvider));
    this.briveDexDelegateProvider = DoubleCheck.provider(NxApiFactory.create(briveDexModule, briveDexProvider));
    this.lrsClientProvider = DoubleCheck.provider(LrsClientFactory.create(lrsClientModule, applicationProvider, briveDexDelegateProvider));
    this.timeoutControlProvider = DoubleCheck.provider(SessionFactory.create(sessionModule, authSessionProvider));
    this.configSourceProvider = DoubleCheck.provider(ConfigSourceFactory.create(tabsController));
    this.persistentDataSourceProvider = DoubleCheck.provider(DataSourceFactory.create(networkModule, applicationProvider, authSessionProvider));
    // Takes configSourceProvider and persistentDataSourceProvider, so both lines above must stay
    // before it. Many view models and injectors below read this provider.
    this.persistentDataSource3Provider = DoubleCheck.provider(StorageProviderFactory.create(networkModule, applicationProvider, authSessionProvider, configSourceProvider, persistentDataSourceProvider));
    this.facilityRecommendationsProvider = DoubleCheck.provider(ApiProvider.create(networkApi, authSessionProvider));
    this.connectivityCheckerProvider = DoubleCheck.provider(ConnectivityCheckerFactory.create(tabsController, applicationProvider));
    // Separate from applicationProvider; only the trust manager binding takes it.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(tabsController));
    this.trustManagerProvider = DoubleCheck.provider(X509TrustManagerFactory.create(networkModule, contextProvider));
    // Needs the trust manager from the line above, plus the auth session.
    this.httpsTrustClientProvider = DoubleCheck.provider(SslClientFactory.create(networkModule, trustManagerProvider, authSessionProvider));
    this.urlsProvider = DoubleCheck.provider(UrlsFactory.create(networkModule, applicationProvider));
    // Needs both the HTTPS client and urlsProvider, so both lines above must stay before it. Both
    // remote data sources below take this provider.
    this.apiServiceProvider = DoubleCheck.provider(CacheFactory.create(networkModule, httpsTrustClientProvider, urlsProvider));
    this.remoteDataSourceProvider = DoubleCheck.provider(RemoteDataSourceFactory.create(networkModule, apiServiceProvider, authSessionProvider));
    // Unlike most providers here, this one is not wrapped in DoubleCheck. It takes
    // remoteDataSourceProvider and persistentDataSource3Provider, both set above.
    this.loginRepositoryProvider = RepositoryFactory.create(authModule, briveDexDelegateProvider, authSessionProvider, remoteDataSourceProvider, persistentDataSource3Provider);
    // Also unwrapped. createUserRepository does not go through this provider; it calls
    // UserRepositoryFactory.provide directly with the same module and inputs.
    this.userRepositoryProvider = ConfigProviderFactory.create(featureModule, briveDexDelegateProvider, persistentDataSourceProvider);
    this.assessmentsRemoteDataSourceProvider = DoubleCheck.provider(ClientFactory.create(dataModule, apiServiceProvider, authSessionProvider));
    this.assessmentsPersistentSourceProvider = DoubleCheck.provider(HttpClientFactory.create(dataModule, applicationProvider, authSessionProvider, configSourceProvider, persistentDataSourceProvider));
    // Takes both assessment sources set just above, plus the auth session. The assessment service,
    // the login view model and the assessment player view model depend on it.
    this.assessmentsRepoProvider = DoubleCheck.provider(ManagerFactory.create(dataModule, assessmentsRemoteDataSourceProvider, assessmentsPersistentSourceProvider, authSessionProvider));
    this.loginViewModelProvider = LoginViewModel_Factory.create(applicationProvider, loginRepositoryProvider, userRepositoryProvider, authSessionProvider, assessmentsRepoProvider);
    this.homeScreenViewModelProvider = HomeAdapterFactory.create(applicationProvider, persistentDataSource3Provider, facilityRecommendationsProvider);
    this.tagViewModelProvider = TagViewModel_Factory.create(applicationProvider, persistentDataSource3Provider);
    this.offlineTagViewModelProvider = PresenterFactory.create(applicationProvider, persistentDataSource3Provider);
    // Must precede the details and recent view models, which take it. The service and synchronizer
    // injectors also read it.
    this.homeDataSourceProvider = DoubleCheck.provider(HomeDataSourceFactory.create(networkModule, applicationProvider, persistentDataSourceProvider));
    this.detailsViewModelProvider = TitleViewModel_Factory.create(applicationProvider, persistentDataSource3Provider, homeDataSourceProvider);
    this.recentViewModelProvider = RecentPresenterFactory.create(applicationProvider, homeDataSourceProvider);
    this.certificatesViewModelProvider = CertificatesViewModelFactory.create(applicationProvider, persistentDataSource3Provider, facilityRecommendationsProvider);
    this.discoveryViewModelProvider = DiscoveryAdapterProvider.create(applicationProvider, persistentDataSource3Provider, facilityRecommendationsProvider);
    // Must follow assessmentsRepoProvider and precede the assessment player view model, which
    // takes it.
    this.assessmentServiceProvider = DoubleCheck.provider(ServiceFactory.create(dataModule, assessmentsRepoProvider, authSessionProvider));
    this.assessmentPlayerViewModelProvider = AssessmentPlayerViewModelFactory.create(assessmentServiceProvider, assessmentsRepoProvider, authSessionProvider);
    // Maps each ViewModel class to its provider. builder(9) matches the nine put calls, so a new
    // ViewModel needs its own put, with its class as the key, and a higher count. The raw
    // (Provider) casts are what the unchecked and rawtypes suppressions on this method cover.
    this.viewModelProvidersMap = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(9).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(HomeScreenViewModel.class, (Provider) homeScreenViewModelProvider).put(TagViewModel.class, (Provider) tagViewModelProvider).put(OfflineTagViewModel.class, (Provider) offlineTagViewModelProvider).put(DetailsViewModel.class, (Provider) detailsViewModelProvider).put(RecentViewModel.class, (Provider) recentViewModelProvider).put(CertificatesViewModel.class, (Provider) certificatesViewModelProvider).put(ResourceDao.class, (Provider) discoveryViewModelProvider).put(AssessmentPlayerViewModel.class, (Provider) assessmentPlayerViewModelProvider).build();
    // The factory takes the map provider, so the map must already be built. Every type that
    // injects a view model factory reads this one provider.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelProviderFactory.create(viewModelProvidersMap));
    this.trackerProvider = DoubleCheck.provider(TrackerFactory.create(trackerModule, applicationProvider));
    // Each get() returns a new builder bound to this component. Inside the anonymous class, this
    // would be the Provider and not the component, so self is passed. None of these builder
    // providers is wrapped in DoubleCheck.
    this.newLoginInjectorFactoryProvider = new Provider<NewLoginActivityInjector.Builder>() {
      @Override
      public NewLoginActivityInjector.Builder get() {
        return new NewLoginActivitySubcomponentFactory(self);
      }
    };
    this.mainHomeInjectorFactoryProvider = new Provider<AdvantageMainHomeActivityInjector.Builder>() {
      @Override
      public AdvantageMainHomeActivityInjector.Builder get() {
        return new MainHomeActivitySubcomponentFactory(self);
      }
    };
    this.handsetInjectorFactoryProvider = new Provider<EvteLixHandsetActivityInjector.Builder>() {
      @Override
      public EvteLixHandsetActivityInjector.Builder get() {
        return new HandsetActivitySubcomponentFactory(self);
      }
    };
    this.nxBaseInjectorFactoryProvider = new Provider<NxBaseActivityInjector.Builder>() {
      @Override
      public NxBaseActivityInjector.Builder get() {
        return new NxBaseActivitySubcomponentFactory(self);
      }
    };
    this.detailHandsetInjectorFactoryProvider = new Provider<DetailHandsetActivityInjector.Builder>() {
      @Override
      public DetailHandsetActivityInjector.Builder get() {
        return new DetailHandsetActivitySubcomponentFactory(self);
      }
    };
    this.searchInjectorFactoryProvider = new Provider<SearchActivityInjector.Builder>() {
      @Override
      public SearchActivityInjector.Builder get() {
        return new SearchActivitySubcomponentFactory(self);
      }
    };
    this.tabletInjectorFactoryProvider = new Provider<AdvantageMainNxTabletActivityInjector.Builder>() {
      @Override
      public AdvantageMainNxTabletActivityInjector.Builder get() {
        return new TabletActivitySubcomponentFactory(self);
      }
    };
    this.itemViewInjectorFactoryProvider = new Provider<ItemViewActivityInjector.Builder>() {
      @Override
      public ItemViewActivityInjector.Builder get() {
        return new ItemViewActivitySubcomponentFactory(self);
      }
    };
    this.recentHandsetInjectorFactoryProvider = new Provider<RecentHandsetActivityInjector.Builder>() {
      @Override
      public RecentHandsetActivityInjector.Builder get() {
        return new RecentHandsetActivitySubcomponentFactory(self);
      }
    };
    // Assigned last. No factory in initialize takes loggerProvider, so its position does not
    // matter yet. If another binding comes to depend on it, this line has to move above that
    // binding.
    this.loggerProvider = DoubleCheck.provider(LoggerFactory.create(loggerModule, applicationProvider));
  }

  /**
   * Sets the same field from the same provider as the nested assessment player injectors.
   */
  @Override
  public void injectAssessmentPlayerFragment(AssessmentPlayerFragment injector) {
    injectLoaderModel(injector);
  }

  @Override
  public void injectBrochurePresenter(BrochurePresenterImpl injector) {
    injectBrochurePresenter2(injector);
  }

  /**
   * The LRS client depends on the application, the preferences, the BriveDex and its delegate, all
   * wired in initialize.
   */
  @Override
  public LrsClient getNetworkComponent() {
    return lrsClientProvider.get();
  }

  @Override
  public void injectLoginFragment(LoginFragment injector) {
    injectLoginFragment2(injector);
  }

  @Override
  public void injectDiscoveryBaseFragment(DiscoveryBaseFragment fragment) {
    injectDiscoveryBase(fragment);
  }

  /**
   * Every provider read here is assigned in initialize, which runs in the constructor, so this
   * method is only valid after construction. The dispatching injector and the user repository are
   * made on this call rather than read from a stored provider.
   */
  private EvteLixApplication injectApplication2(EvteLixApplication instance) {
    EvteLixApplication_MembersInjector.injectConnectivityChecker(instance, connectivityCheckerProvider.get());
    EvteLixApplication_MembersInjector.injectConfigSource(instance, configSourceProvider.get());
    EvteLixApplication_MembersInjector.injectLogger(instance, loggerProvider.get());
    EvteLixApplication_MembersInjector.injectAuthSession(instance, authSessionProvider.get());
    // The activities listed in createActivityInjectorMap are injected through this injector.
    EvteLixApplication_MembersInjector.injectAndroidInjector(instance, createDispatchingInjector());
    EvteLixApplication_MembersInjector.injectTimeoutControl(instance, timeoutControlProvider.get());
    EvteLixApplication_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    EvteLixApplication_MembersInjector.injectUserRepository(instance, createUserRepository());
    EvteLixApplication_MembersInjector.injectAssessmentService(instance, assessmentServiceProvider.get());
    EvteLixApplication_MembersInjector.injectBriveDexDelegate(instance, briveDexDelegateProvider.get());
    return instance;
  }

  private EvteLixService injectService(EvteLixService instance) {
    EvteLixServiceMembersInjector.injectApiClient(instance, briveDexDelegateProvider.get());
    EvteLixServiceMembersInjector.injectSessionManager(instance, authSessionProvider.get());
    EvteLixServiceMembersInjector.injectContentStore(instance, persistentDataSource3Provider.get());
    EvteLixServiceMembersInjector.injectSuggestionStore(instance, homeDataSourceProvider.get());
    return instance;
  }

  /**
   * Sets the BaseFragment fields first, then the discovery-specific view.
   * facilityRecommendationsProvider supplies both the presenter and the view.
   */
  private DiscoveryBaseFragment injectDiscoveryBase(DiscoveryBaseFragment instance) {
    BaseFragmentMembersInjector.injectDelegate(instance, briveDexDelegateProvider.get());
    BaseFragmentMembersInjector.injectAuth(instance, authSessionProvider.get());
    BaseFragmentMembersInjector.injectLrs(instance, lrsClientProvider.get());
    BaseFragmentMembersInjector.injectPresenter(instance, facilityRecommendationsProvider.get());
    DiscoveryFragmentInjector.injectSettings(instance, facilityRecommendationsProvider.get());
    return instance;
  }

  private DownloadService injectDownloadService2(DownloadService instance) {
    DownloadServiceMembersInjector.injectSettings(instance, briveDexDelegateProvider.get());
    DownloadServiceMembersInjector.injectNetwork(instance, assessmentsRepoProvider.get());
    DownloadServiceMembersInjector.injectSessionListener(instance, authSessionProvider.get());
    DownloadServiceMembersInjector.injectStore(instance, persistentDataSource3Provider.get());
    return instance;
  }

  private HomeBaseFragment injectHomeFragment2(HomeBaseFragment instance) {
    // The four BaseFragment fields (delegate, auth, LRS client, presenter) are set in this order
    // in every fragment injector here and in the tablet discovery injector. A new BaseFragment
    // field has to be added to each copy.
    BaseFragmentMembersInjector.injectDelegate(instance, briveDexDelegateProvider.get());
    BaseFragmentMembersInjector.injectAuth(instance, authSessionProvider.get());
    BaseFragmentMembersInjector.injectLrs(instance, lrsClientProvider.get());
    BaseFragmentMembersInjector.injectPresenter(instance, facilityRecommendationsProvider.get());
    app.home.feed.HomeBaseFragmentInjector.injectNavigator(instance, connectivityCheckerProvider.get());
    app.home.feed.HomeBaseFragmentInjector.injectPreferences(instance, configSourceProvider.get());
    app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private InjectableComponent injectDetailView(InjectableComponent instance) {
    DetailViewInjector.injectViewModel(instance, viewModelFactoryProvider.get());
    DetailViewInjector.injectAuth(instance, authSessionProvider.get());
    return instance;
  }

  private LoginFragment injectLoginFragment2(LoginFragment instance) {
    BaseFragmentMembersInjector.injectDelegate(instance, briveDexDelegateProvider.get());
    BaseFragmentMembersInjector.injectAuth(instance, authSessionProvider.get());
    BaseFragmentMembersInjector.injectLrs(instance, lrsClientProvider.get());
    BaseFragmentMembersInjector.injectPresenter(instance, facilityRecommendationsProvider.get());
    LoginFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * The deep-link presenter and the user repository come from the create methods. The other five
   * fields come from stored providers.
   */
  private NxBaseActivity injectNxBaseActivity2(NxBaseActivity instance) {
    NxBaseActivityMembersInjector.injectPreferences(instance, preferencesProvider.get());
    NxBaseActivityMembersInjector.injectAppLock(instance, timeoutControlProvider.get());
    NxBaseActivityMembersInjector.injectDeepLinkPresenter(instance, createSecretStore());
    NxBaseActivityMembersInjector.injectAuth(instance, authSessionProvider.get());
    NxBaseActivityMembersInjector.injectMenuPresenter(instance, facilityRecommendationsProvider.get());
    NxBaseActivityMembersInjector.injectUserRepository(instance, createUserRepository());
    NxBaseActivityMembersInjector.injectRepo(instance, persistentDataSource3Provider.get());
    // The activity's fragments are injected through the NxBaseActivity subcomponent's map.
    NxBaseActivityMembersInjector.injectAndroidInjector(instance, new NxBaseActivitySubcomponentImpl(self, instance).dispatchingAndroidInjector());
    return instance;
  }

  /**
   * Sets only the BaseFragment fields, for fragments with no fields of their own.
   */
  private BaseFragment injectBaseView(BaseFragment instance) {
    BaseFragmentMembersInjector.injectDelegate(instance, briveDexDelegateProvider.get());
    BaseFragmentMembersInjector.injectAuth(instance, authSessionProvider.get());
    BaseFragmentMembersInjector.injectLrs(instance, lrsClientProvider.get());
    BaseFragmentMembersInjector.injectPresenter(instance, facilityRecommendationsProvider.get());
    return instance;
  }

  /**
   * All six fields come from providers set in initialize.
   */
  private DataSynchronizer injectEditor(DataSynchronizer instance) {
    SyncServiceInjector.injectPresenter(instance, briveDexDelegateProvider.get());
    SyncServiceInjector.injectAuthManager(instance, assessmentsRepoProvider.get());
    SyncServiceInjector.injectRepository(instance, authSessionProvider.get());
    SyncServiceInjector.injectPreferences(instance, lrsClientProvider.get());
    SyncServiceInjector.injectScheduler(instance, persistentDataSource3Provider.get());
    SyncServiceInjector.injectSession(instance, homeDataSourceProvider.get());
    return instance;
  }

  private PasswordExpiredAct injectPasswordExpired(PasswordExpiredAct instance) {
    PasswordExpiredInjector.injectViewModel(instance, viewModelFactoryProvider.get());
    PasswordExpiredInjector.injectAuth(instance, authSessionProvider.get());
    return instance;
  }

  private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
    SettingsInjector.injectAuth(instance, authSessionProvider.get());
    SettingsInjector.injectPresenter(instance, facilityRecommendationsProvider.get());
    return instance;
  }

  private AssessmentPlayerFragment injectLoaderModel(AssessmentPlayerFragment instance) {
    AssessmentPlayerFragmentMembersInjector.injectViewModel(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private BrochurePresenterImpl injectBrochurePresenter2(BrochurePresenterImpl instance) {
    BrochurePresenterInjector.injectAuthSession(instance, authSessionProvider.get());
    return instance;
  }

  private ForgetPasswordActivity injectForgetPassword(ForgetPasswordActivity instance) {
    ForgetPasswordInjector.injectAuthSession(instance, authSessionProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity2(LoginActivity instance) {
    LoginActivityInjector.injectAuthSession(instance, authSessionProvider.get());
    return instance;
  }

  private RegistrationUpdateProfileActivity injectRegistrationUpdateProfile(RegistrationUpdateProfileActivity instance) {
    RegistrationUpdateProfileMembersInjector.injectPresenter(instance, authSessionProvider.get());
    return instance;
  }

  private ResetPasswordActivity injectResetPassword(ResetPasswordActivity instance) {
    ResetPasswordInjector.injectAuthSession(instance, authSessionProvider.get());
    return instance;
  }

  private SplashActivity injectSplash(SplashActivity instance) {
    SplashInjector.injectPreferences(instance, preferencesProvider.get());
    return instance;
  }

  private SyncAdapter injectEditFragment(SyncAdapter instance) {
    SyncControllerInjector.injectSyncWorker(instance, trackerProvider.get());
    return instance;
  }

  /**
   * Calls the module's provide method on every call. The application, the base activity and
   * getUserRepository each receive the result of their own call.
   */
  private UserRepository createUserRepository() {
    return ConfigProviderFactory.provideFeature(featureModule, briveDexDelegateProvider.get(), persistentDataSourceProvider.get());
  }

  /**
   * Calls provide on every call, with the auth module, the PersistentDataSource3 value and the
   * preferences.
   */
  private DeepLinkPresenter createSecretStore() {
    return PreferenceStoreFactory.provideSecureStorage(authModule, persistentDataSource3Provider.get(), preferencesProvider.get());
  }

  private DispatchingAndroidInjector<Object> createDispatchingInjector() {
    // The second map is DispatchingAndroidInjector's string-keyed map, and it is left empty, so
    // lookup is by class only. Each call builds a new injector over a new map.
    return DispatchingAndroidInjector_Factory.newInstance(createActivityInjectorMap(), Collections.emptyMap());
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> createActivityInjectorMap() {
    // Maps each activity class to its injector builder provider. There are nine entries, matching
    // newMapBuilder(9). Only these activity classes can be injected through the dispatching
    // injector. Fragments, services and the other types here use the explicit inject methods
    // instead. A new activity needs a provider field, an assignment in initialize and a put here.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(9).put(NewLoginActivity.class, (Provider) newLoginInjectorFactoryProvider).put(AdvantageMainHomeActivity.class, (Provider) mainHomeInjectorFactoryProvider).put(EvteLixHandsetActivity.class, (Provider) handsetInjectorFactoryProvider).put(NxBaseActivity.class, (Provider) nxBaseInjectorFactoryProvider).put(DetailHandsetActivity.class, (Provider) detailHandsetInjectorFactoryProvider).put(SearchActivity.class, (Provider) searchInjectorFactoryProvider).put(AdvantageMainNxTabletActivity.class, (Provider) tabletInjectorFactoryProvider).put(ItemViewActivity.class, (Provider) itemViewInjectorFactoryProvider).put(RecentHandsetActivity.class, (Provider) recentHandsetInjectorFactoryProvider).build();
  }


  /**
   * Each public inject method forwards to a private helper whose name does not always follow from
   * its own. For example, injectDataSynchronizer goes to injectEditor and injectSyncAdapter goes
   * to injectEditFragment. Check the target before changing one.
   */
  @Override
  public void injectDataSynchronizer(DataSynchronizer dataSynchronizer) {
    injectEditor(dataSynchronizer);
  }

  @Override
  public void injectNxBaseActivity(NxBaseActivity nxBaseActivity) {
    injectNxBaseActivity2(nxBaseActivity);
  }

  @Override
  public void injectRegistrationActivity(
      RegistrationUpdateProfileActivity registrationUpdateProfileActivity) {
    injectRegistrationUpdateProfile(registrationUpdateProfileActivity);
  }

  @Override
  public void injectComponent(InjectableComponent detailScreen) {
    injectDetailView(detailScreen);
  }

  @Override
  public void injectBaseFragment(BaseFragment baseFragment) {
    injectBaseView(baseFragment);
  }

  @Override
  public void injectDownloadService(DownloadService downloadService) {
    injectDownloadService2(downloadService);
  }

  /**
   * Calls get() on the BriveDexDelegate provider held in credentials on every call. Callers that
   * keep the result hold whatever that provider returned at the time.
   */
  @Override
  public BriveDexDelegate getApiClient() {
    return briveDexDelegateProvider.get();
  }

  @Override
  public void injectResetPasswordActivity(ResetPasswordActivity resetPasswordActivity) {
    injectResetPassword(resetPasswordActivity);
  }

  @Override
  public void injectHomeFragment(HomeBaseFragment homeBaseFragment) {
    injectHomeFragment2(homeBaseFragment);
  }

  @Override
  public void injectEvteLixService(EvteLixService evteLixService) {
    injectService(evteLixService);
  }

  @Override
  public void injectApplication(EvteLixApplication evteLixApplication) {
    injectApplication2(evteLixApplication);
  }

  @Override
  public void injectSplashActivity(SplashActivity splashActivity) {
    injectSplash(splashActivity);
  }

  @Override
  public void injectForgetPasswordActivity(ForgetPasswordActivity forgetPasswordActivity) {
    injectForgetPassword(forgetPasswordActivity);
  }

  @Override
  public void injectSettingsFragment(SettingsFragment settingsFragment) {
    injectSettingsFragment2(settingsFragment);
  }

  @Override
  public void injectLoginActivity(LoginActivity loginActivity) {
    injectLoginActivity2(loginActivity);
  }

  @Override
  public void injectPasswordExpiredActivity(PasswordExpiredAct passwordExpiredAct) {
    injectPasswordExpired(passwordExpiredAct);
  }

  /**
   * Despite the helper's name, this injects a SyncAdapter.
   */
  @Override
  public void injectSyncAdapter(SyncAdapter syncAdapter) {
    injectEditFragment(syncAdapter);
  }

    // Subcomponent of the login activity; also provides the injector factories of its fragments.
    private static final class NewLoginActivitySubcomponentImpl implements NewLoginActivityInjector {
        /**
         * Set once by initialize() and only read afterwards, by injectorFactoryMap().
         */
        private Provider<OrganizationFragmentInjector.Builder> organizationFragmentInjectorFactoryProvider;
        private Provider<NewLoginFragmentInjector.Builder> newLoginFragmentInjectorFactoryProvider;
        private Provider<HomeBaseFragmentInjector.Builder> homeBaseFragmentInjectorFactoryProvider;
        private Provider<HomeListFragmentInjector.Builder> homeListFragmentInjectorFactoryProvider;
        private Provider<HomeFragmentInjector.Builder> homeFragmentInjectorFactoryProvider;
        private Provider<BaseDiscoveryFragmentInjector.Builder> discoveryFragmentInjectorFactoryProvider;
        private Provider<TitleFragmentInjector.Builder> titleFragmentInjectorFactoryProvider;
        private Provider<RecentFragmentInjector.Builder> recentFragmentInjectorFactoryProvider;
        private Provider<OfflineFragmentInjector.Builder> offlineFragmentInjectorFactoryProvider;
        private Provider<TagFragmentInjector.Builder> tagFragmentInjectorFactoryProvider;
        private Provider<CertificatesFragmentInjector.Builder> certificatesFragmentInjectorFactoryProvider;
        private Provider<SearchFragmentInjector.Builder> searchFragmentInjectorFactoryProvider;
        private Provider<AssessmentPlayerFragmentInjector.Builder> assessmentPlayerFragmentInjectorFactoryProvider;
        private final NewLoginActivitySubcomponentImpl self = this;
        private final AppComponentImpl appComponent;

        private NewLoginActivitySubcomponentImpl(AppComponentImpl appComponent, NewLoginActivity activity) {
            this.appComponent = appComponent;
            initialize(activity);
        }

        /**
         * Each provider builds a new factory on every get() and passes this activity component as
         * the parent. As a result, fragments dispatched through the login activity's injector
         * attach to this component and not to another activity's. This method must run in the
         * constructor before any inject() call, because injectorFactoryMap() reads these fields,
         * and a map built earlier would hold null values.
         */
        private void initialize(NewLoginActivity activity) {
            organizationFragmentInjectorFactoryProvider = new Provider<OrganizationFragmentInjector.Builder>() {
                @Override
                public OrganizationFragmentInjector.Builder get() {
                    return new NewLoginOrganizationFragmentSubcomponentFactory(NewLoginActivitySubcomponentImpl.accessAppComponent(NewLoginActivitySubcomponentImpl.this), NewLoginActivitySubcomponentImpl.accessSelf(NewLoginActivitySubcomponentImpl.this));
                }
            };
            newLoginFragmentInjectorFactoryProvider = new Provider<NewLoginFragmentInjector.Builder>() {
                @Override
                public NewLoginFragmentInjector.Builder get() {
                    return new NewLoginNewLoginFragmentSubcomponentFactory(NewLoginActivitySubcomponentImpl.accessAppComponent(NewLoginActivitySubcomponentImpl.this), NewLoginActivitySubcomponentImpl.accessSelf(NewLoginActivitySubcomponentImpl.this));
                }
            };
            homeBaseFragmentInjectorFactoryProvider = new Provider<HomeBaseFragmentInjector.Builder>() {
                @Override
                public HomeBaseFragmentInjector.Builder get() {
                    return new NewLoginHomeBaseFragmentSubcomponentFactory(NewLoginActivitySubcomponentImpl.accessAppComponent(NewLoginActivitySubcomponentImpl.this), NewLoginActivitySubcomponentImpl.accessSelf(NewLoginActivitySubcomponentImpl.this));
                }
            };
            homeListFragmentInjectorFactoryProvider = new Provider<HomeListFragmentInjector.Builder>() {
                @Override
                public HomeListFragmentInjector.Builder get() {
                    return new NewLoginHomeListFragmentSubcomponentFactory(NewLoginActivitySubcomponentImpl.accessAppComponent(NewLoginActivitySubcomponentImpl.this), NewLoginActivitySubcomponentImpl.accessSelf(NewLoginActivitySubcomponentImpl.this));
                }
            };
            homeFragmentInjectorFactoryProvider = new Provider<HomeFragmentInjector.Builder>() {
                @Override
                public HomeFragmentInjector.Builder get() {
                    return new NewLoginHomeFragmentSubcomponentFactory(NewLoginActivitySubcomponentImpl.accessAppComponent(NewLoginActivitySubcomponentImpl.this), NewLoginActivitySubcomponentImpl.accessSelf(NewLoginActivitySubcomponentImpl.this));
                }
            };
            discoveryFragmentInjectorFactoryProvider = new Provider<BaseDiscoveryFragmentInjector.Builder>() {
                @Override
                public BaseDiscoveryFragmentInjector.Builder get() {
                    return new NewLoginBaseDiscoveryFragmentSubcomponentFactory(NewLoginActivitySubcomponentImpl.accessAppComponent(NewLoginActivitySubcomponentImpl.this), NewLoginActivitySubcomponentImpl.accessSelf(NewLoginActivitySubcomponentImpl.this));
                }
            };
            titleFragmentInjectorFactoryProvider = new Provider<TitleFragmentInjector.Builder>() {
                @Override
                public TitleFragmentInjector.Builder get() {
                    return new NewLoginTitleFragmentSubcomponentFactory(NewLoginActivitySubcomponentImpl.accessAppComponent(NewLoginActivitySubcomponentImpl.this), NewLoginActivitySubcomponentImpl.accessSelf(NewLoginActivitySubcomponentImpl.this));
                }
            };
            recentFragmentInjectorFactoryProvider = new Provider<RecentFragmentInjector.Builder>() {
                @Override
                public RecentFragmentInjector.Builder get() {
                    return new NewLoginRecentFragmentSubcomponentFactory(NewLoginActivitySubcomponentImpl.accessAppComponent(NewLoginActivitySubcomponentImpl.this), NewLoginActivitySubcomponentImpl.accessSelf(NewLoginActivitySubcomponentImpl.this));
                }
            };
            offlineFragmentInjectorFactoryProvider = new Provider<OfflineFragmentInjector.Builder>() {
                @Override
                public OfflineFragmentInjector.Builder get() {
                    return new NewLoginOfflineFragmentSubcomponentFactory(NewLoginActivitySubcomponentImpl.accessAppComponent(NewLoginActivitySubcomponentImpl.this), NewLoginActivitySubcomponentImpl.accessSelf(NewLoginActivitySubcomponentImpl.this));
                }
            };
            tagFragmentInjectorFactoryProvider = new Provider<TagFragmentInjector.Builder>() {
                @Override
                public TagFragmentInjector.Builder get() {
                    return new NewLoginTagFragmentSubcomponentFactory(NewLoginActivitySubcomponentImpl.accessAppComponent(NewLoginActivitySubcomponentImpl.this), NewLoginActivitySubcomponentImpl.accessSelf(NewLoginActivitySubcomponentImpl.this));
                }
            };
            certificatesFragmentInjectorFactoryProvider = new Provider<CertificatesFragmentInjector.Builder>() {
                @Override
                public CertificatesFragmentInjector.Builder get() {
                    return new NewLoginCertificatesFragmentSubcomponentFactory(NewLoginActivitySubcomponentImpl.accessAppComponent(NewLoginActivitySubcomponentImpl.this), NewLoginActivitySubcomponentImpl.accessSelf(NewLoginActivitySubcomponentImpl.this));
                }
            };
            searchFragmentInjectorFactoryProvider = new Provider<SearchFragmentInjector.Builder>() {
                @Override
                public SearchFragmentInjector.Builder get() {
                    return new NewLoginSearchFragmentSubcomponentFactory(NewLoginActivitySubcomponentImpl.accessAppComponent(NewLoginActivitySubcomponentImpl.this), NewLoginActivitySubcomponentImpl.accessSelf(NewLoginActivitySubcomponentImpl.this));
                }
            };
            assessmentPlayerFragmentInjectorFactoryProvider = new Provider<AssessmentPlayerFragmentInjector.Builder>() {
                @Override
                public AssessmentPlayerFragmentInjector.Builder get() {
                    return new NewLoginAssessmentPlayerFragmentSubcomponentFactory(NewLoginActivitySubcomponentImpl.accessAppComponent(NewLoginActivitySubcomponentImpl.this), NewLoginActivitySubcomponentImpl.accessSelf(NewLoginActivitySubcomponentImpl.this));
                }
            };
        }

        /**
         * Static accessors used by the anonymous providers in initialize() to reach this
         * component's fields.
         */
        static AppComponentImpl accessAppComponent(NewLoginActivitySubcomponentImpl component) {
            return component.appComponent;
        }

        /**
         * Returns self, which is this same instance, and is passed as the parent to every fragment
         * factory built above.
         */
        static NewLoginActivitySubcomponentImpl accessSelf(NewLoginActivitySubcomponentImpl component) {
            return component.self;
        }

        /**
         * Builds a fresh map and injector on every call, and nothing is cached. The second map is
         * empty, so factories come only from the class-keyed map.
         */
        private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(injectorFactoryMap(), Collections.emptyMap());
        }

        private NewLoginActivity injectNewLoginActivity(NewLoginActivity activity) {
            // The activity is given the dispatcher that its fragments are later injected through.
            // A fragment whose class is not a key in injectorFactoryMap() cannot be injected
            // through it.
            activity.dispatchingAndroidInjector = dispatchingAndroidInjector();
            return activity;
        }

        /**
         * The map gets 22 entries: 9 activity classes, whose factory providers come from the app
         * component's getters, and 13 fragment classes, whose providers are the fields set in
         * initialize(). Adding or removing an entry changes that count. Lookup is by the exact
         * class of the object being injected, so a subclass matches only if it has its own entry.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoryMap() {
            // The typed provider fields are cast to the raw type so they fit the wildcard value
            // type of this map. The cast is unchecked, so if a field is put under the wrong class
            // key, compilation still succeeds.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(22).put(NewLoginActivity.class, (Provider) AppComponentImpl.getNewLoginFactory(appComponent)).put(AdvantageMainHomeActivity.class, (Provider) AppComponentImpl.getHomeActivityFactory(appComponent)).put(EvteLixHandsetActivity.class, (Provider) AppComponentImpl.getHandsetActivityFactory(appComponent)).put(NxBaseActivity.class, (Provider) AppComponentImpl.getNxBaseActivityFactory(appComponent)).put(DetailHandsetActivity.class, (Provider) AppComponentImpl.getDetailActivityFactory(appComponent)).put(SearchActivity.class, (Provider) AppComponentImpl.getSearchActivityFactory(appComponent)).put(AdvantageMainNxTabletActivity.class, (Provider) AppComponentImpl.getTabletActivityFactory(appComponent)).put(ItemViewActivity.class, (Provider) AppComponentImpl.getItemViewActivityFactory(appComponent)).put(RecentHandsetActivity.class, (Provider) AppComponentImpl.getRecentActivityFactory(appComponent)).put(OrganizationFragment.class, (Provider) organizationFragmentInjectorFactoryProvider).put(NewLoginFragment.class, (Provider) newLoginFragmentInjectorFactoryProvider).put(HomeBaseFragment.class, (Provider) homeBaseFragmentInjectorFactoryProvider).put(HomeFragment.class, (Provider) homeFragmentInjectorFactoryProvider).put(HomeListFragment.class, (Provider) homeListFragmentInjectorFactoryProvider).put(BaseDiscoveryFragment.class, (Provider) discoveryFragmentInjectorFactoryProvider).put(TagFragment.class, (Provider) tagFragmentInjectorFactoryProvider).put(RecentFragment.class, (Provider) recentFragmentInjectorFactoryProvider).put(OfflineFragment.class, (Provider) offlineFragmentInjectorFactoryProvider).put(TitleFragment.class, (Provider) titleFragmentInjectorFactoryProvider).put(CertificatesFragment.class, (Provider) certificatesFragmentInjectorFactoryProvider).put(SearchFragment.class, (Provider) searchFragmentInjectorFactoryProvider).put(AssessmentPlayerFragment.class, (Provider) assessmentPlayerFragmentInjectorFactoryProvider).build();
        }

        @Override
        public void inject(NewLoginActivity activity) {
            injectNewLoginActivity(activity);
        }
    }

  /**
   * Entry point for the new-login activity scope. Its subcomponent is the parent captured by the
   * NewLogin*Factory classes.
   */
  private static final class NewLoginActivitySubcomponentFactory implements NewLoginActivityInjector.Builder {
    private final AppComponentImpl appComponent;

    private NewLoginActivitySubcomponentFactory(AppComponentImpl appComponent) {

      this.appComponent = appComponent;
    }

    @Override
    public NewLoginActivityInjector create(NewLoginActivity activity) {
      Preconditions.checkNotNull(activity);
      return new NewLoginActivitySubcomponentImpl(appComponent, activity);
    }
  }

    private static final class NewLoginOrganizationFragmentSubcomponentImpl implements OrganizationFragmentInjector {
        private final NewLoginOrganizationFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent;

        private NewLoginOrganizationFragmentSubcomponentImpl(AppComponentImpl component,
                NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent, OrganizationFragment fragment) {
            this.component = component;
            this.newLoginActivitySubcomponent = newLoginActivitySubcomponent;
        }

        private OrganizationFragment injectOrganizationFragment(OrganizationFragment fragment) {
            fragment.connectivity = (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get();
            fragment.factory = (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get();
            fragment.authModel = (AuthSession) AppComponentImpl.getSessionStore(component).get();
            return fragment;
        }

        @Override
        public void inject(OrganizationFragment fragment) {
            injectOrganizationFragment(fragment);
        }
    }

  private static final class NewLoginOrganizationFragmentSubcomponentFactory implements OrganizationFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent;

    private NewLoginOrganizationFragmentSubcomponentFactory(AppComponentImpl appComponent, NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent) {

      this.appComponent = appComponent;
      this.newLoginActivitySubcomponent = newLoginActivitySubcomponent;
    }

    @Override
    public OrganizationFragmentInjector create(OrganizationFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NewLoginOrganizationFragmentSubcomponentImpl(appComponent, newLoginActivitySubcomponent, fragment);
    }
  }

    private static final class NewLoginNewLoginFragmentSubcomponentImpl implements NewLoginFragmentInjector {
        private final NewLoginNewLoginFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent;

        private NewLoginNewLoginFragmentSubcomponentImpl(AppComponentImpl component,
                NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent, NewLoginFragment fragment) {
            this.component = component;
            this.newLoginActivitySubcomponent = newLoginActivitySubcomponent;
        }

        private NewLoginFragment injectNewLoginFragment(NewLoginFragment fragment) {
            fragment.connectivity = (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get();
            fragment.factory = (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get();
            fragment.authModel = (AuthSession) AppComponentImpl.getSessionStore(component).get();
            fragment.mScreenManager = (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get();
            return fragment;
        }

        @Override
        public void inject(NewLoginFragment fragment) {
            injectNewLoginFragment(fragment);
        }
    }

  private static final class NewLoginNewLoginFragmentSubcomponentFactory implements NewLoginFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent;

    private NewLoginNewLoginFragmentSubcomponentFactory(AppComponentImpl appComponent, NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent) {

      this.appComponent = appComponent;
      this.newLoginActivitySubcomponent = newLoginActivitySubcomponent;
    }

    @Override
    public NewLoginFragmentInjector create(NewLoginFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NewLoginNewLoginFragmentSubcomponentImpl(appComponent, newLoginActivitySubcomponent, fragment);
    }
  }

    private static final class NewLoginHomeBaseFragmentSubcomponentImpl implements HomeBaseFragmentInjector {
        private final NewLoginHomeBaseFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent;

        private NewLoginHomeBaseFragmentSubcomponentImpl(AppComponentImpl component,
                NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent, HomeBaseFragment fragment) {
            this.component = component;
            this.newLoginActivitySubcomponent = newLoginActivitySubcomponent;
        }

        private HomeBaseFragment injectHomeBaseFragment(HomeBaseFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectNavigator(fragment, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectPreferences(fragment, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(HomeBaseFragment fragment) {
            injectHomeBaseFragment(fragment);
        }
    }

  private static final class NewLoginHomeBaseFragmentSubcomponentFactory implements HomeBaseFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent;

    private NewLoginHomeBaseFragmentSubcomponentFactory(AppComponentImpl appComponent, NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent) {

      this.appComponent = appComponent;
      this.newLoginActivitySubcomponent = newLoginActivitySubcomponent;
    }

    @Override
    public HomeBaseFragmentInjector create(HomeBaseFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NewLoginHomeBaseFragmentSubcomponentImpl(appComponent, newLoginActivitySubcomponent, fragment);
    }
  }

    private static final class NewLoginHomeFragmentSubcomponentImpl implements HomeFragmentInjector {
        private final NewLoginHomeFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent;

        private NewLoginHomeFragmentSubcomponentImpl(AppComponentImpl component,
                NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent, HomeFragment fragment) {
            this.component = component;
            this.newLoginActivitySubcomponent = newLoginActivitySubcomponent;
        }

        private HomeFragment injectHomeFragment(HomeFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectNavigator(fragment, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectPreferences(fragment, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(HomeFragment fragment) {
            injectHomeFragment(fragment);
        }
    }

  private static final class NewLoginHomeFragmentSubcomponentFactory implements HomeFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent;

    private NewLoginHomeFragmentSubcomponentFactory(AppComponentImpl appComponent, NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent) {

      this.appComponent = appComponent;
      this.newLoginActivitySubcomponent = newLoginActivitySubcomponent;
    }

    @Override
    public HomeFragmentInjector create(HomeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NewLoginHomeFragmentSubcomponentImpl(appComponent, newLoginActivitySubcomponent, fragment);
    }
  }

    private static final class NewLoginHomeListFragmentSubcomponentImpl implements HomeListFragmentInjector {
        private final NewLoginHomeListFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent;

        private NewLoginHomeListFragmentSubcomponentImpl(AppComponentImpl component,
                NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent, HomeListFragment fragment) {
            this.component = component;
            this.newLoginActivitySubcomponent = newLoginActivitySubcomponent;
        }

        private HomeListFragment injectHomeListFragment(HomeListFragment fragment) {
            // The FeedFragment group follows the BaseFragment group, matching the order used for
            // the home base fragment.
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectNavigator(fragment, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectPreferences(fragment, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(HomeListFragment fragment) {
            injectHomeListFragment(fragment);
        }
    }

  private static final class NewLoginHomeListFragmentSubcomponentFactory implements HomeListFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent;

    private NewLoginHomeListFragmentSubcomponentFactory(AppComponentImpl appComponent, NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent) {

      this.appComponent = appComponent;
      this.newLoginActivitySubcomponent = newLoginActivitySubcomponent;
    }

    @Override
    public HomeListFragmentInjector create(HomeListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NewLoginHomeListFragmentSubcomponentImpl(appComponent, newLoginActivitySubcomponent, fragment);
    }
  }

  private static final class NewLoginBaseDiscoveryFragmentSubcomponentImpl implements BaseDiscoveryFragmentInjector {
    private final NewLoginBaseDiscoveryFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent;

    private NewLoginBaseDiscoveryFragmentSubcomponentImpl(AppComponentImpl component, NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent, BaseDiscoveryFragment fragment) {
      this.component = component;
      this.newLoginActivitySubcomponent = newLoginActivitySubcomponent;
    }

    private BaseDiscoveryFragment injectFragment(BaseDiscoveryFragment instance) {
      // Each value is cast because the accessors return raw Providers. The fields and their order
      // match the component's own BaseFragment block.
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      return instance;
    }

    @Override
    public void inject(BaseDiscoveryFragment fragment) {
      injectFragment(fragment);
    }
  }

  private static final class NewLoginBaseDiscoveryFragmentSubcomponentFactory implements BaseDiscoveryFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent;

    private NewLoginBaseDiscoveryFragmentSubcomponentFactory(AppComponentImpl appComponent, NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent) {

      this.appComponent = appComponent;
      this.newLoginActivitySubcomponent = newLoginActivitySubcomponent;
    }

    @Override
    public BaseDiscoveryFragmentInjector create(BaseDiscoveryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NewLoginBaseDiscoveryFragmentSubcomponentImpl(appComponent, newLoginActivitySubcomponent, fragment);
    }
  }

    /**
     * Tag fragment component under the login activity. It injects the same five members as
     * MainHomeTagFragmentSubcomponentImpl.
     */
    private static final class NewLoginTagFragmentSubcomponentImpl implements TagFragmentInjector {
        private final NewLoginTagFragmentSubcomponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final NewLoginActivitySubcomponentImpl activityComponent;

        private NewLoginTagFragmentSubcomponentImpl(AppComponentImpl appComponent, NewLoginActivitySubcomponentImpl activityComponent, TagFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        private TagFragment injectTagFragment(TagFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(appComponent).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(appComponent).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            TagFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(TagFragment fragment) {
            injectTagFragment(fragment);
        }
    }

  private static final class NewLoginTagFragmentSubcomponentFactory implements TagFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent;

    private NewLoginTagFragmentSubcomponentFactory(AppComponentImpl appComponent, NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent) {

      this.appComponent = appComponent;
      this.newLoginActivitySubcomponent = newLoginActivitySubcomponent;
    }

    @Override
    public TagFragmentInjector create(TagFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NewLoginTagFragmentSubcomponentImpl(appComponent, newLoginActivitySubcomponent, fragment);
    }
  }

  private static final class NewLoginRecentFragmentSubcomponentImpl implements RecentFragmentInjector {
    private final NewLoginRecentFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent;

    private NewLoginRecentFragmentSubcomponentImpl(AppComponentImpl component, NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent, RecentFragment fragment) {
      this.component = component;
      this.newLoginActivitySubcomponent = newLoginActivitySubcomponent;
    }

    private RecentFragment injectFragment(RecentFragment instance) {
      // getViewModelFactoryProvider returns a raw Provider, so the value is cast to
      // ViewModelProvider.Factory.
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      RecentFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(RecentFragment player) {
      injectFragment(player);
    }
  }

  private static final class NewLoginRecentFragmentSubcomponentFactory implements RecentFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent;

    private NewLoginRecentFragmentSubcomponentFactory(AppComponentImpl appComponent, NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent) {

      this.appComponent = appComponent;
      this.newLoginActivitySubcomponent = newLoginActivitySubcomponent;
    }

    @Override
    public RecentFragmentInjector create(RecentFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NewLoginRecentFragmentSubcomponentImpl(appComponent, newLoginActivitySubcomponent, fragment);
    }
  }

    private static final class NewLoginOfflineFragmentSubcomponentImpl implements OfflineFragmentInjector {
        private final NewLoginOfflineFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent;

        private NewLoginOfflineFragmentSubcomponentImpl(AppComponentImpl component, NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent, OfflineFragment fragment) {
            this.component = component;
            this.newLoginActivitySubcomponent = newLoginActivitySubcomponent;
        }

        /**
         * The factory is obtained from the component on each call.
         */
        private OfflineFragment injectOfflineFragment(OfflineFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            OfflineFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(OfflineFragment fragment) {
            injectOfflineFragment(fragment);
        }
    }

  private static final class NewLoginOfflineFragmentSubcomponentFactory implements OfflineFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent;

    private NewLoginOfflineFragmentSubcomponentFactory(AppComponentImpl appComponent, NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent) {

      this.appComponent = appComponent;
      this.newLoginActivitySubcomponent = newLoginActivitySubcomponent;
    }

    @Override
    public OfflineFragmentInjector create(OfflineFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NewLoginOfflineFragmentSubcomponentImpl(appComponent, newLoginActivitySubcomponent, fragment);
    }
  }

  private static final class NewLoginTitleFragmentSubcomponentImpl implements TitleFragmentInjector {
    private final NewLoginTitleFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent;

    private NewLoginTitleFragmentSubcomponentImpl(AppComponentImpl component, NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent, TitleFragment fragment) {
      this.component = component;
      this.newLoginActivitySubcomponent = newLoginActivitySubcomponent;
    }

    private TitleFragment injectFragment(TitleFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      TitleFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(TitleFragment player) {
      injectFragment(player);
    }
  }

  /**
   * The remaining new-login fragment factories repeat this shape for title, offline, recent, tag,
   * base discovery, home list, home, home base, new-login and organization fragments.
   */
  private static final class NewLoginTitleFragmentSubcomponentFactory implements TitleFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent;

    private NewLoginTitleFragmentSubcomponentFactory(AppComponentImpl appComponent, NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent) {

      this.appComponent = appComponent;
      this.newLoginActivitySubcomponent = newLoginActivitySubcomponent;
    }

    @Override
    public TitleFragmentInjector create(TitleFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NewLoginTitleFragmentSubcomponentImpl(appComponent, newLoginActivitySubcomponent, fragment);
    }
  }

    private static final class NewLoginCertificatesFragmentSubcomponentImpl implements CertificatesFragmentInjector {
        private final NewLoginCertificatesFragmentSubcomponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final NewLoginActivitySubcomponentImpl activityComponent;

        private NewLoginCertificatesFragmentSubcomponentImpl(AppComponentImpl appComponent, NewLoginActivitySubcomponentImpl activityComponent, CertificatesFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * The four BaseFragment members, then the certificates view model factory through
         * CertificatesFragmentMembersInjector.
         */
        private CertificatesFragment injectCertificatesFragment(CertificatesFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(appComponent).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(appComponent).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            CertificatesFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(CertificatesFragment fragment) {
            injectCertificatesFragment(fragment);
        }
    }

  /**
   * New-login certificates factory. It checks the fragment, then builds the scoped injector.
   */
  private static final class NewLoginCertificatesFragmentSubcomponentFactory implements CertificatesFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent;

    private NewLoginCertificatesFragmentSubcomponentFactory(AppComponentImpl appComponent, NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent) {

      this.appComponent = appComponent;
      this.newLoginActivitySubcomponent = newLoginActivitySubcomponent;
    }

    @Override
    public CertificatesFragmentInjector create(CertificatesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NewLoginCertificatesFragmentSubcomponentImpl(appComponent, newLoginActivitySubcomponent, fragment);
    }
  }

    /**
     * Registered under SearchFragment, which is a separate key from the SearchActivity
     * entry in the same map.
     */
    private static final class NewLoginSearchFragmentSubcomponentImpl implements SearchFragmentInjector {
        private final NewLoginSearchFragmentSubcomponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final NewLoginActivitySubcomponentImpl activityComponent;

        private NewLoginSearchFragmentSubcomponentImpl(AppComponentImpl appComponent, NewLoginActivitySubcomponentImpl activityComponent, SearchFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * The four BaseFragment members, then the view model factory through
         * discovery.SearchFragmentMembersInjector.
         */
        private SearchFragment injectSearchFragment(SearchFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(appComponent).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(appComponent).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            SearchFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(SearchFragment fragment) {
            injectSearchFragment(fragment);
        }
    }

  /**
   * New-login search factory. It returns an injector scoped to the new-login activity.
   */
  private static final class NewLoginSearchFragmentSubcomponentFactory implements SearchFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent;

    private NewLoginSearchFragmentSubcomponentFactory(AppComponentImpl appComponent, NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent) {

      this.appComponent = appComponent;
      this.newLoginActivitySubcomponent = newLoginActivitySubcomponent;
    }

    @Override
    public SearchFragmentInjector create(SearchFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NewLoginSearchFragmentSubcomponentImpl(appComponent, newLoginActivitySubcomponent, fragment);
    }
  }

    /**
     * Assessment component under the login activity. It sets only the view model factory, like the
     * other AssessmentPlayerFragment components.
     */
    private static final class NewLoginAssessmentPlayerFragmentSubcomponentImpl implements AssessmentPlayerFragmentInjector {
        private final NewLoginAssessmentPlayerFragmentSubcomponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final NewLoginActivitySubcomponentImpl activityComponent;

        private NewLoginAssessmentPlayerFragmentSubcomponentImpl(AppComponentImpl appComponent, NewLoginActivitySubcomponentImpl activityComponent, AssessmentPlayerFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        private AssessmentPlayerFragment injectAssessmentPlayerFragment(AssessmentPlayerFragment fragment) {
            AssessmentPlayerFragmentMembersInjector.injectViewModel(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(AssessmentPlayerFragment fragment) {
            injectAssessmentPlayerFragment(fragment);
        }
    }

  /**
   * New-login family. It has the same fragment set as the handset and main-home families, with
   * NewLoginActivitySubcomponentImpl as the captured parent. Adding a fragment type means adding a
   * factory to all three families.
   */
  private static final class NewLoginAssessmentPlayerFragmentSubcomponentFactory implements AssessmentPlayerFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent;

    private NewLoginAssessmentPlayerFragmentSubcomponentFactory(AppComponentImpl appComponent, NewLoginActivitySubcomponentImpl newLoginActivitySubcomponent) {

      this.appComponent = appComponent;
      this.newLoginActivitySubcomponent = newLoginActivitySubcomponent;
    }

    @Override
    public AssessmentPlayerFragmentInjector create(AssessmentPlayerFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NewLoginAssessmentPlayerFragmentSubcomponentImpl(appComponent, newLoginActivitySubcomponent, fragment);
    }
  }

  private static final class MainHomeActivitySubcomponentImpl implements AdvantageMainHomeActivityInjector {
    private Provider<OrganizationFragmentInjector.Builder> organizationFragmentFactoryProvider;

    private Provider<NewLoginFragmentInjector.Builder> newLoginFragmentFactoryProvider;

    private Provider<HomeBaseFragmentInjector.Builder> homeBaseFragmentFactoryProvider;

    private Provider<HomeFragmentInjector.Builder> homeFragmentFactoryProvider;

    private Provider<HomeListFragmentInjector.Builder> homeListFragmentFactoryProvider;

    private Provider<BaseDiscoveryFragmentInjector.Builder> baseDiscoveryFragmentFactoryProvider;

    private Provider<TagFragmentInjector.Builder> tagFragmentFactoryProvider;

    private Provider<RecentFragmentInjector.Builder> recentFragmentFactoryProvider;

    private Provider<OfflineFragmentInjector.Builder> offlineFragmentFactoryProvider;

    private Provider<TitleFragmentInjector.Builder> titleFragmentFactoryProvider;

    private Provider<CertificatesFragmentInjector.Builder> certificatesFragmentFactoryProvider;

    private Provider<SearchFragmentInjector.Builder> searchFragmentFactoryProvider;

    private Provider<AssessmentPlayerFragmentInjector.Builder> assessmentPlayerFragmentFactoryProvider;

    private final MainHomeActivitySubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private MainHomeActivitySubcomponentImpl(AppComponentImpl appComponent, AdvantageMainHomeActivity activity) {
      this.appComponent = appComponent;
      initialize();
    }

    private void initialize() {
    organizationFragmentFactoryProvider = new Provider<OrganizationFragmentInjector.Builder>() {
        @Override
        public OrganizationFragmentInjector.Builder get() {
          return new MainHomeOrganizationFragmentSubcomponentFactory(appComponent, self);
        }
      };
    newLoginFragmentFactoryProvider = new Provider<NewLoginFragmentInjector.Builder>() {
        @Override
        public NewLoginFragmentInjector.Builder get() {
          return new MainHomeNewLoginFragmentSubcomponentFactory(appComponent, self);
        }
      };
    homeBaseFragmentFactoryProvider = new Provider<HomeBaseFragmentInjector.Builder>() {
        @Override
        public HomeBaseFragmentInjector.Builder get() {
          return new MainHomeHomeBaseFragmentSubcomponentFactory(appComponent, self);
        }
      };
    homeFragmentFactoryProvider = new Provider<HomeFragmentInjector.Builder>() {
        @Override
        public HomeFragmentInjector.Builder get() {
          return new MainHomeHomeFragmentSubcomponentFactory(appComponent, self);
        }
      };
    homeListFragmentFactoryProvider = new Provider<HomeListFragmentInjector.Builder>() {
        @Override
        public HomeListFragmentInjector.Builder get() {
          return new MainHomeHomeListFragmentSubcomponentFactory(appComponent, self);
        }
      };
    baseDiscoveryFragmentFactoryProvider = new Provider<BaseDiscoveryFragmentInjector.Builder>() {
        @Override
        public BaseDiscoveryFragmentInjector.Builder get() {
          return new MainHomeBaseDiscoveryFragmentSubcomponentFactory(appComponent, self);
        }
      };
    tagFragmentFactoryProvider = new Provider<TagFragmentInjector.Builder>() {
        @Override
        public TagFragmentInjector.Builder get() {
          return new MainHomeTagFragmentSubcomponentFactory(appComponent, self);
        }
      };
    recentFragmentFactoryProvider = new Provider<RecentFragmentInjector.Builder>() {
        @Override
        public RecentFragmentInjector.Builder get() {
          return new MainHomeRecentFragmentSubcomponentFactory(appComponent, self);
        }
      };
    offlineFragmentFactoryProvider = new Provider<OfflineFragmentInjector.Builder>() {
        @Override
        public OfflineFragmentInjector.Builder get() {
          return new MainHomeOfflineFragmentSubcomponentFactory(appComponent, self);
        }
      };
    titleFragmentFactoryProvider = new Provider<TitleFragmentInjector.Builder>() {
        @Override
        public TitleFragmentInjector.Builder get() {
          return new MainHomeTitleFragmentSubcomponentFactory(appComponent, self);
        }
      };
    certificatesFragmentFactoryProvider = new Provider<CertificatesFragmentInjector.Builder>() {
        @Override
        public CertificatesFragmentInjector.Builder get() {
          return new MainHomeCertificatesFragmentSubcomponentFactory(appComponent, self);
        }
      };
    searchFragmentFactoryProvider = new Provider<SearchFragmentInjector.Builder>() {
        @Override
        public SearchFragmentInjector.Builder get() {
          return new MainHomeSearchFragmentSubcomponentFactory(appComponent, self);
        }
      };
    assessmentPlayerFragmentFactoryProvider = new Provider<AssessmentPlayerFragmentInjector.Builder>() {
        @Override
        public AssessmentPlayerFragmentInjector.Builder get() {
          return new MainHomeAssessmentPlayerFragmentSubcomponentFactory(appComponent, self);
        }
      };
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(injectorFactoryMap(), Collections.emptyMap());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoryMap() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(22).put(NewLoginActivity.class, (Provider) AppComponentImpl.getNewLoginFactory(appComponent)).put(AdvantageMainHomeActivity.class, (Provider) AppComponentImpl.getHomeActivityFactory(appComponent)).put(EvteLixHandsetActivity.class, (Provider) AppComponentImpl.getHandsetActivityFactory(appComponent)).put(NxBaseActivity.class, (Provider) AppComponentImpl.getNxBaseActivityFactory(appComponent)).put(DetailHandsetActivity.class, (Provider) AppComponentImpl.getDetailActivityFactory(appComponent)).put(SearchActivity.class, (Provider) AppComponentImpl.getSearchActivityFactory(appComponent)).put(AdvantageMainNxTabletActivity.class, (Provider) AppComponentImpl.getTabletActivityFactory(appComponent)).put(ItemViewActivity.class, (Provider) AppComponentImpl.getItemViewActivityFactory(appComponent)).put(RecentHandsetActivity.class, (Provider) AppComponentImpl.getRecentActivityFactory(appComponent)).put(OrganizationFragment.class, (Provider) organizationFragmentFactoryProvider).put(NewLoginFragment.class, (Provider) newLoginFragmentFactoryProvider).put(HomeBaseFragment.class, (Provider) homeBaseFragmentFactoryProvider).put(HomeFragment.class, (Provider) homeFragmentFactoryProvider).put(HomeListFragment.class, (Provider) homeListFragmentFactoryProvider).put(BaseDiscoveryFragment.class, (Provider) baseDiscoveryFragmentFactoryProvider).put(TagFragment.class, (Provider) tagFragmentFactoryProvider).put(RecentFragment.class, (Provider) recentFragmentFactoryProvider).put(OfflineFragment.class, (Provider) offlineFragmentFactoryProvider).put(TitleFragment.class, (Provider) titleFragmentFactoryProvider).put(CertificatesFragment.class, (Provider) certificatesFragmentFactoryProvider).put(SearchFragment.class, (Provider) searchFragmentFactoryProvider).put(AssessmentPlayerFragment.class, (Provider) assessmentPlayerFragmentFactoryProvider).build();
    }

    private AdvantageMainHomeActivity injectAdvantageMainHomeActivity(AdvantageMainHomeActivity instance) {
      NxBaseActivityMembersInjector.injectPreferences(instance, (SharedPreferences) AppComponentImpl.getSharedPreferences(appComponent).get());
      NxBaseActivityMembersInjector.injectAppLock(instance, (TimeoutControl) AppComponentImpl.getTimeoutControl(appComponent).get());
      NxBaseActivityMembersInjector.injectDeepLinkPresenter(instance, AppComponentImpl.getSecretStore(appComponent));
      NxBaseActivityMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(appComponent).get());
      NxBaseActivityMembersInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
      NxBaseActivityMembersInjector.injectUserRepository(instance, AppComponentImpl.getUserRepository(appComponent));
      NxBaseActivityMembersInjector.injectRepo(instance, (PersistentDataSource3) AppComponentImpl.getRepository(appComponent).get());
      instance.androidInjector = dispatchingAndroidInjector();
      return instance;
    }

    @Override
    public void inject(AdvantageMainHomeActivity activity) {
      injectAdvantageMainHomeActivity(activity);
    }
  }

  /**
   * Entry point for the main-home activity scope. It creates the MainHomeActivitySubcomponentImpl
   * captured by the MainHome*Factory classes.
   */
  private static final class MainHomeActivitySubcomponentFactory implements AdvantageMainHomeActivityInjector.Builder {
    private final AppComponentImpl appComponent;

    private MainHomeActivitySubcomponentFactory(AppComponentImpl appComponent) {

      this.appComponent = appComponent;
    }

    @Override
    public AdvantageMainHomeActivityInjector create(AdvantageMainHomeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainHomeActivitySubcomponentImpl(appComponent, activity);
    }
  }

    /**
     * Organization fragment component under the main-home activity.
     */
    private static final class MainHomeOrganizationFragmentSubcomponentImpl implements OrganizationFragmentInjector {
        private final MainHomeOrganizationFragmentSubcomponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final MainHomeActivitySubcomponentImpl activityComponent;

        private MainHomeOrganizationFragmentSubcomponentImpl(AppComponentImpl appComponent, MainHomeActivitySubcomponentImpl activityComponent, OrganizationFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Only three members: the connectivity checker, view model factory and session store.
         * Unlike NewLoginFragment, no menu presenter is set.
         */
        private OrganizationFragment injectOrganizationFragment(OrganizationFragment fragment) {
            fragment.connectivity = (ConnectivityChecker) AppComponentImpl.getResourceProvider(appComponent).get();
            fragment.factory = (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get();
            fragment.authModel = (AuthSession) AppComponentImpl.getSessionStore(appComponent).get();
            return fragment;
        }

        @Override
        public void inject(OrganizationFragment fragment) {
            injectOrganizationFragment(fragment);
        }
    }

  private static final class MainHomeOrganizationFragmentSubcomponentFactory implements OrganizationFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent;

    private MainHomeOrganizationFragmentSubcomponentFactory(AppComponentImpl appComponent, MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent) {

      this.appComponent = appComponent;
      this.mainHomeActivitySubcomponent = mainHomeActivitySubcomponent;
    }

    @Override
    public OrganizationFragmentInjector create(OrganizationFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MainHomeOrganizationFragmentSubcomponentImpl(appComponent, mainHomeActivitySubcomponent, fragment);
    }
  }

    /**
     * Login fragment component under the main-home activity. Its member set differs from the
     * BaseFragment-based fragments.
     */
    private static final class MainHomeNewLoginFragmentSubcomponentImpl implements NewLoginFragmentInjector {
        private final MainHomeNewLoginFragmentSubcomponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final MainHomeActivitySubcomponentImpl activityComponent;

        private MainHomeNewLoginFragmentSubcomponentImpl(AppComponentImpl appComponent, MainHomeActivitySubcomponentImpl activityComponent, NewLoginFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * No session manager or LRS client is set for this fragment. The connectivity checker
         * comes through BaseLoginFragmentMembersInjector, while the view model factory, menu
         * presenter and session store come through NewLoginFragmentMembersInjector, not the
         * BaseFragment one.
         */
        private NewLoginFragment injectNewLoginFragment(NewLoginFragment fragment) {
            fragment.connectivity = (ConnectivityChecker) AppComponentImpl.getResourceProvider(appComponent).get();
            fragment.factory = (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get();
            fragment.authModel = (AuthSession) AppComponentImpl.getSessionStore(appComponent).get();
            fragment.mScreenManager = (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get();
            return fragment;
        }

        @Override
        public void inject(NewLoginFragment fragment) {
            injectNewLoginFragment(fragment);
        }
    }

  private static final class MainHomeNewLoginFragmentSubcomponentFactory implements NewLoginFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent;

    private MainHomeNewLoginFragmentSubcomponentFactory(AppComponentImpl appComponent, MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent) {

      this.appComponent = appComponent;
      this.mainHomeActivitySubcomponent = mainHomeActivitySubcomponent;
    }

    @Override
    public NewLoginFragmentInjector create(NewLoginFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MainHomeNewLoginFragmentSubcomponentImpl(appComponent, mainHomeActivitySubcomponent, fragment);
    }
  }

    /**
     * Home base fragment component under the main-home activity. It is only used when the injected
     * object's class is exactly HomeBaseFragment.
     */
    private static final class MainHomeHomeBaseFragmentSubcomponentImpl implements HomeBaseFragmentInjector {
        private final MainHomeHomeBaseFragmentSubcomponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final MainHomeActivitySubcomponentImpl activityComponent;

        private MainHomeHomeBaseFragmentSubcomponentImpl(AppComponentImpl appComponent, MainHomeActivitySubcomponentImpl activityComponent, HomeBaseFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Same seven members as the HomeFragment and HomeListFragment components.
         */
        private HomeBaseFragment injectHomeBaseFragment(HomeBaseFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(appComponent).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(appComponent).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            app.home.feed.HomeBaseFragmentInjector.injectNavigator(fragment, (ConnectivityChecker) AppComponentImpl.getResourceProvider(appComponent).get());
            app.home.feed.HomeBaseFragmentInjector.injectPreferences(fragment, (ConfigSource) AppComponentImpl.getAnalyticsTracker(appComponent).get());
            app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(HomeBaseFragment fragment) {
            injectHomeBaseFragment(fragment);
        }
    }

  private static final class MainHomeHomeBaseFragmentSubcomponentFactory implements HomeBaseFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent;

    private MainHomeHomeBaseFragmentSubcomponentFactory(AppComponentImpl appComponent, MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent) {

      this.appComponent = appComponent;
      this.mainHomeActivitySubcomponent = mainHomeActivitySubcomponent;
    }

    @Override
    public HomeBaseFragmentInjector create(HomeBaseFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MainHomeHomeBaseFragmentSubcomponentImpl(appComponent, mainHomeActivitySubcomponent, fragment);
    }
  }

    /**
     * HomeFragment, HomeListFragment and HomeBaseFragment each have their own component and their
     * own map key, even though all three receive the same seven members. The dispatcher matches
     * only the exact class, so one entry cannot serve the others.
     */
    private static final class MainHomeHomeFragmentSubcomponentImpl implements HomeFragmentInjector {
        private final MainHomeHomeFragmentSubcomponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final MainHomeActivitySubcomponentImpl activityComponent;

        private MainHomeHomeFragmentSubcomponentImpl(AppComponentImpl appComponent, MainHomeActivitySubcomponentImpl activityComponent, HomeFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Seven members in all. The four BaseFragment members are set first. Then the connectivity
         * checker, config source and view model factory are set through
         * HomeBaseFragmentMembersInjector.
         */
        private HomeFragment injectHomeFragment(HomeFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(appComponent).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(appComponent).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            app.home.feed.HomeBaseFragmentInjector.injectNavigator(fragment, (ConnectivityChecker) AppComponentImpl.getResourceProvider(appComponent).get());
            app.home.feed.HomeBaseFragmentInjector.injectPreferences(fragment, (ConfigSource) AppComponentImpl.getAnalyticsTracker(appComponent).get());
            app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(HomeFragment fragment) {
            injectHomeFragment(fragment);
        }
    }

  private static final class MainHomeHomeFragmentSubcomponentFactory implements HomeFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent;

    private MainHomeHomeFragmentSubcomponentFactory(AppComponentImpl appComponent, MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent) {

      this.appComponent = appComponent;
      this.mainHomeActivitySubcomponent = mainHomeActivitySubcomponent;
    }

    @Override
    public HomeFragmentInjector create(HomeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MainHomeHomeFragmentSubcomponentImpl(appComponent, mainHomeActivitySubcomponent, fragment);
    }
  }

    /**
     * Home list fragment component under the main-home activity.
     */
    private static final class MainHomeHomeListFragmentSubcomponentImpl implements HomeListFragmentInjector {
        private final MainHomeHomeListFragmentSubcomponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final MainHomeActivitySubcomponentImpl activityComponent;

        private MainHomeHomeListFragmentSubcomponentImpl(AppComponentImpl appComponent, MainHomeActivitySubcomponentImpl activityComponent, HomeListFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Same seven members, in the same order, as HomeFragment and HomeBaseFragment.
         */
        private HomeListFragment injectHomeListFragment(HomeListFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(appComponent).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(appComponent).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            app.home.feed.HomeBaseFragmentInjector.injectNavigator(fragment, (ConnectivityChecker) AppComponentImpl.getResourceProvider(appComponent).get());
            app.home.feed.HomeBaseFragmentInjector.injectPreferences(fragment, (ConfigSource) AppComponentImpl.getAnalyticsTracker(appComponent).get());
            app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(HomeListFragment fragment) {
            injectHomeListFragment(fragment);
        }
    }

  private static final class MainHomeHomeListFragmentSubcomponentFactory implements HomeListFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent;

    private MainHomeHomeListFragmentSubcomponentFactory(AppComponentImpl appComponent, MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent) {

      this.appComponent = appComponent;
      this.mainHomeActivitySubcomponent = mainHomeActivitySubcomponent;
    }

    @Override
    public HomeListFragmentInjector create(HomeListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MainHomeHomeListFragmentSubcomponentImpl(appComponent, mainHomeActivitySubcomponent, fragment);
    }
  }

    /**
     * Discovery fragment component under the main-home activity.
     */
    private static final class MainHomeBaseDiscoveryFragmentSubcomponentImpl implements BaseDiscoveryFragmentInjector {
        private final MainHomeBaseDiscoveryFragmentSubcomponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final MainHomeActivitySubcomponentImpl activityComponent;

        private MainHomeBaseDiscoveryFragmentSubcomponentImpl(AppComponentImpl appComponent, MainHomeActivitySubcomponentImpl activityComponent, BaseDiscoveryFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Same four members as the handset discovery component, and no view model factory.
         */
        private BaseDiscoveryFragment injectDiscoveryFragment(BaseDiscoveryFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(appComponent).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(appComponent).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(BaseDiscoveryFragment fragment) {
            injectDiscoveryFragment(fragment);
        }
    }

  private static final class MainHomeBaseDiscoveryFragmentSubcomponentFactory implements BaseDiscoveryFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent;

    private MainHomeBaseDiscoveryFragmentSubcomponentFactory(AppComponentImpl appComponent, MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent) {

      this.appComponent = appComponent;
      this.mainHomeActivitySubcomponent = mainHomeActivitySubcomponent;
    }

    @Override
    public BaseDiscoveryFragmentInjector create(BaseDiscoveryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MainHomeBaseDiscoveryFragmentSubcomponentImpl(appComponent, mainHomeActivitySubcomponent, fragment);
    }
  }

    /**
     * Tag fragment component under the main-home activity. It injects the same members as
     * NewLoginTagFragmentSubcomponentImpl.
     */
    private static final class MainHomeTagFragmentSubcomponentImpl implements TagFragmentInjector {
        private final MainHomeTagFragmentSubcomponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final MainHomeActivitySubcomponentImpl activityComponent;

        private MainHomeTagFragmentSubcomponentImpl(AppComponentImpl appComponent, MainHomeActivitySubcomponentImpl activityComponent, TagFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * The four BaseFragment members are set first, then the TagFragment view model factory.
         * Every value is fetched with get() at injection time, so injecting the same fragment
         * again assigns whatever the providers return at that point.
         */
        private TagFragment injectTagFragment(TagFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(appComponent).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(appComponent).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            TagFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(TagFragment fragment) {
            injectTagFragment(fragment);
        }
    }

  private static final class MainHomeTagFragmentSubcomponentFactory implements TagFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent;

    private MainHomeTagFragmentSubcomponentFactory(AppComponentImpl appComponent, MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent) {

      this.appComponent = appComponent;
      this.mainHomeActivitySubcomponent = mainHomeActivitySubcomponent;
    }

    @Override
    public TagFragmentInjector create(TagFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MainHomeTagFragmentSubcomponentImpl(appComponent, mainHomeActivitySubcomponent, fragment);
    }
  }

    /**
     * Recent fragment component under the main-home activity.
     */
    private static final class MainHomeRecentFragmentSubcomponentImpl implements RecentFragmentInjector {
        private final MainHomeRecentFragmentSubcomponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final MainHomeActivitySubcomponentImpl activityComponent;

        private MainHomeRecentFragmentSubcomponentImpl(AppComponentImpl appComponent, MainHomeActivitySubcomponentImpl activityComponent, RecentFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * The four BaseFragment members, then the recent-history view model factory through
         * RecentFragmentMembersInjector.
         */
        private RecentFragment injectRecentFragment(RecentFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(appComponent).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(appComponent).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            RecentFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(RecentFragment fragment) {
            injectRecentFragment(fragment);
        }
    }

  private static final class MainHomeRecentFragmentSubcomponentFactory implements RecentFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent;

    private MainHomeRecentFragmentSubcomponentFactory(AppComponentImpl appComponent, MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent) {

      this.appComponent = appComponent;
      this.mainHomeActivitySubcomponent = mainHomeActivitySubcomponent;
    }

    @Override
    public RecentFragmentInjector create(RecentFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MainHomeRecentFragmentSubcomponentImpl(appComponent, mainHomeActivitySubcomponent, fragment);
    }
  }

    /**
     * Offline fragment component under the main-home activity.
     */
    private static final class MainHomeOfflineFragmentSubcomponentImpl implements OfflineFragmentInjector {
        private final MainHomeOfflineFragmentSubcomponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final MainHomeActivitySubcomponentImpl activityComponent;

        private MainHomeOfflineFragmentSubcomponentImpl(AppComponentImpl appComponent, MainHomeActivitySubcomponentImpl activityComponent, OfflineFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * The four BaseFragment members, then the offline view model factory through
         * OfflineFragmentMembersInjector.
         */
        private OfflineFragment injectOfflineFragment(OfflineFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(appComponent).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(appComponent).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            OfflineFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(OfflineFragment fragment) {
            injectOfflineFragment(fragment);
        }
    }

  private static final class MainHomeOfflineFragmentSubcomponentFactory implements OfflineFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent;

    private MainHomeOfflineFragmentSubcomponentFactory(AppComponentImpl appComponent, MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent) {

      this.appComponent = appComponent;
      this.mainHomeActivitySubcomponent = mainHomeActivitySubcomponent;
    }

    @Override
    public OfflineFragmentInjector create(OfflineFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MainHomeOfflineFragmentSubcomponentImpl(appComponent, mainHomeActivitySubcomponent, fragment);
    }
  }

    /**
     * Title fragment component under the main-home activity.
     */
    private static final class MainHomeTitleFragmentSubcomponentImpl implements TitleFragmentInjector {
        private final MainHomeTitleFragmentSubcomponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final MainHomeActivitySubcomponentImpl activityComponent;

        private MainHomeTitleFragmentSubcomponentImpl(AppComponentImpl appComponent, MainHomeActivitySubcomponentImpl activityComponent, TitleFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * The four BaseFragment members, then the view model factory through
         * TitleFragmentMembersInjector.
         */
        private TitleFragment injectTitleFragment(TitleFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(appComponent).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(appComponent).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            TitleFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(TitleFragment fragment) {
            injectTitleFragment(fragment);
        }
    }

  /**
   * The remaining main-home fragment factories below repeat this pattern, one for each fragment
   * type listed in the handset family.
   */
  private static final class MainHomeTitleFragmentSubcomponentFactory implements TitleFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent;

    private MainHomeTitleFragmentSubcomponentFactory(AppComponentImpl appComponent, MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent) {

      this.appComponent = appComponent;
      this.mainHomeActivitySubcomponent = mainHomeActivitySubcomponent;
    }

    @Override
    public TitleFragmentInjector create(TitleFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MainHomeTitleFragmentSubcomponentImpl(appComponent, mainHomeActivitySubcomponent, fragment);
    }
  }

  private static final class MainHomeCertificatesFragmentSubcomponentImpl implements CertificatesFragmentInjector {
    private final MainHomeCertificatesFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent;

    private MainHomeCertificatesFragmentSubcomponentImpl(AppComponentImpl component,
        MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent, CertificatesFragment instance) {
      this.component = component;
      this.mainHomeActivitySubcomponent = mainHomeActivitySubcomponent;
    }

    @Override
    public void inject(CertificatesFragment instance) {
      injectCertificatesFragment(instance);
    }

    /**
     * Base members first, then CertificatesFragment's own view model factory.
     */
    private CertificatesFragment injectCertificatesFragment(CertificatesFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      CertificatesFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }
  }

  /**
   * Main-home certificates factory. It has the same check-then-construct sequence as its handset
   * counterpart.
   */
  private static final class MainHomeCertificatesFragmentSubcomponentFactory implements CertificatesFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent;

    private MainHomeCertificatesFragmentSubcomponentFactory(AppComponentImpl appComponent, MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent) {

      this.appComponent = appComponent;
      this.mainHomeActivitySubcomponent = mainHomeActivitySubcomponent;
    }

    @Override
    public CertificatesFragmentInjector create(CertificatesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MainHomeCertificatesFragmentSubcomponentImpl(appComponent, mainHomeActivitySubcomponent, fragment);
    }
  }

    private static final class MainHomeSearchFragmentSubcomponentImpl implements SearchFragmentInjector {
        private final MainHomeSearchFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent;

        private MainHomeSearchFragmentSubcomponentImpl(AppComponentImpl component,
                MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent, SearchFragment fragment) {
            this.component = component;
            this.mainHomeActivitySubcomponent = mainHomeActivitySubcomponent;
        }

        private SearchFragment injectSearchFragment(SearchFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            SearchFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(SearchFragment fragment) {
            injectSearchFragment(fragment);
        }
    }

  /**
   * Main-home search factory. It produces injectors tied to the main-home activity scope.
   */
  private static final class MainHomeSearchFragmentSubcomponentFactory implements SearchFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent;

    private MainHomeSearchFragmentSubcomponentFactory(AppComponentImpl appComponent, MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent) {

      this.appComponent = appComponent;
      this.mainHomeActivitySubcomponent = mainHomeActivitySubcomponent;
    }

    @Override
    public SearchFragmentInjector create(SearchFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MainHomeSearchFragmentSubcomponentImpl(appComponent, mainHomeActivitySubcomponent, fragment);
    }
  }

  /**
   * Injector for an AssessmentPlayerFragment under the MainHomeActivitySubcomponentImpl. It uses the
   * same single binding as the other host variants.
   */
  private static final class MainHomeAssessmentPlayerFragmentSubcomponentImpl implements AssessmentPlayerFragmentInjector {
    private final MainHomeAssessmentPlayerFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final MainHomeActivitySubcomponentImpl activitySubcomponent;

    private MainHomeAssessmentPlayerFragmentSubcomponentImpl(AppComponentImpl component,
        MainHomeActivitySubcomponentImpl activitySubcomponent, AssessmentPlayerFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private AssessmentPlayerFragment injectMembers(AssessmentPlayerFragment instance) {
      AssessmentPlayerFragmentMembersInjector.injectViewModel(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(AssessmentPlayerFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Main-home family. This mirrors the handset family fragment for fragment, but the captured
   * parent is MainHomeActivitySubcomponentImpl. An injector from this factory must not be mixed
   * with a handset-scoped one.
   */
  private static final class MainHomeAssessmentPlayerFragmentSubcomponentFactory implements AssessmentPlayerFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent;

    private MainHomeAssessmentPlayerFragmentSubcomponentFactory(AppComponentImpl appComponent, MainHomeActivitySubcomponentImpl mainHomeActivitySubcomponent) {

      this.appComponent = appComponent;
      this.mainHomeActivitySubcomponent = mainHomeActivitySubcomponent;
    }

    @Override
    public AssessmentPlayerFragmentInjector create(AssessmentPlayerFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MainHomeAssessmentPlayerFragmentSubcomponentImpl(appComponent, mainHomeActivitySubcomponent, fragment);
    }
  }

  /**
   * Injector for EvteLixHandsetActivity. Besides filling the activity's members, it owns the
   * fragment factory providers used when injection is dispatched through this activity's
   * DispatchingAndroidInjector.
   */
  private static final class HandsetActivitySubcomponentImpl implements EvteLixHandsetActivityInjector {
    private final AppComponentImpl component;

    private final HandsetActivitySubcomponentImpl self = this;

    private Provider<OrganizationFragmentInjector.Builder> organizationFragmentBuilder;

    private Provider<NewLoginFragmentInjector.Builder> newLoginFragmentBuilder;

    private Provider<HomeBaseFragmentInjector.Builder> homeBaseFragmentBuilder;

    private Provider<HomeFragmentInjector.Builder> homeFragmentBuilder;

    private Provider<HomeListFragmentInjector.Builder> homeListFragmentBuilder;

    private Provider<BaseDiscoveryFragmentInjector.Builder> baseDiscoveryFragmentBuilder;

    private Provider<TagFragmentInjector.Builder> tagFragmentBuilder;

    private Provider<RecentFragmentInjector.Builder> recentFragmentBuilder;

    private Provider<OfflineFragmentInjector.Builder> offlineFragmentBuilder;

    private Provider<TitleFragmentInjector.Builder> titleFragmentBuilder;

    private Provider<CertificatesFragmentInjector.Builder> certificatesFragmentBuilder;

    private Provider<SearchFragmentInjector.Builder> searchFragmentBuilder;

    private Provider<AssessmentPlayerFragmentInjector.Builder> assessmentPlayerBuilder;

    private HandsetActivitySubcomponentImpl(AppComponentImpl component,
        EvteLixHandsetActivity arg0) {
      this.component = component;

      // initialize must run inside the constructor. getMapOfClassOfAndProviderOfFactoryOf reads
      // the fragment provider fields it sets, and calling that map builder first would put null
      // providers into the map.
      initialize(arg0);

    }

    /**
     * Each provider returns a new factory on every get(). Each factory is bound to this
     * subcomponent through self, so fragment injectors created later keep a reference to the
     * activity-level subcomponent rather than only the root.
     */
    private void initialize(EvteLixHandsetActivity arg0) {
      this.organizationFragmentBuilder = new Provider<OrganizationFragmentInjector.Builder>() {
        @Override
        public OrganizationFragmentInjector.Builder get() {
          return new HandsetOrganizationFragmentSubcomponentFactory(component, self);
        }
      };
      this.newLoginFragmentBuilder = new Provider<NewLoginFragmentInjector.Builder>() {
        @Override
        public NewLoginFragmentInjector.Builder get() {
          return new HandsetNewLoginFragmentSubcomponentFactory(component, self);
        }
      };
      this.homeBaseFragmentBuilder = new Provider<HomeBaseFragmentInjector.Builder>() {
        @Override
        public HomeBaseFragmentInjector.Builder get() {
          return new HandsetHomeBaseFragmentSubcomponentFactory(component, self);
        }
      };
      this.homeFragmentBuilder = new Provider<HomeFragmentInjector.Builder>() {
        @Override
        public HomeFragmentInjector.Builder get() {
          return new HandsetHomeFragmentSubcomponentFactory(component, self);
        }
      };
      this.homeListFragmentBuilder = new Provider<HomeListFragmentInjector.Builder>() {
        @Override
        public HomeListFragmentInjector.Builder get() {
          return new HandsetHomeListFragmentSubcomponentFactory(component, self);
        }
      };
      this.baseDiscoveryFragmentBuilder = new Provider<BaseDiscoveryFragmentInjector.Builder>() {
        @Override
        public BaseDiscoveryFragmentInjector.Builder get() {
          return new HandsetBaseDiscoveryFragmentSubcomponentFactory(component, self);
        }
      };
      this.tagFragmentBuilder = new Provider<TagFragmentInjector.Builder>() {
        @Override
        public TagFragmentInjector.Builder get() {
          return new HandsetTagFragmentSubcomponentFactory(component, self);
        }
      };
      this.recentFragmentBuilder = new Provider<RecentFragmentInjector.Builder>() {
        @Override
        public RecentFragmentInjector.Builder get() {
          return new HandsetRecentFragmentSubcomponentFactory(component, self);
        }
      };
      this.offlineFragmentBuilder = new Provider<OfflineFragmentInjector.Builder>() {
        @Override
        public OfflineFragmentInjector.Builder get() {
          return new HandsetOfflineFragmentSubcomponentFactory(component, self);
        }
      };
      this.titleFragmentBuilder = new Provider<TitleFragmentInjector.Builder>() {
        @Override
        public TitleFragmentInjector.Builder get() {
          return new HandsetTitleFragmentSubcomponentFactory(component, self);
        }
      };
      this.certificatesFragmentBuilder = new Provider<CertificatesFragmentInjector.Builder>() {
        @Override
        public CertificatesFragmentInjector.Builder get() {
          return new HandsetCertificatesFragmentSubcomponentFactory(component, self);
        }
      };
      this.searchFragmentBuilder = new Provider<SearchFragmentInjector.Builder>() {
        @Override
        public SearchFragmentInjector.Builder get() {
          return new HandsetSearchFragmentSubcomponentFactory(component, self);
        }
      };
      this.assessmentPlayerBuilder = new Provider<AssessmentPlayerFragmentInjector.Builder>() {
        @Override
        public AssessmentPlayerFragmentInjector.Builder get() {
          return new HandsetAssessmentPlayerFragmentSubcomponentFactory(component, self);
        }
      };
    }

    @Override
    public void inject(EvteLixHandsetActivity instance) {
      injectActivity(instance);
    }

    /**
     * The first seven calls repeat NxBaseActivitySubcomponentImpl.injectNxBaseActivity in the same order,
     * so a member added to NxBaseActivity has to be added in both places. The dispatching injector
     * is handed over last, after the inherited members are set.
     */
    private EvteLixHandsetActivity injectActivity(EvteLixHandsetActivity instance) {
      NxBaseActivityMembersInjector.injectPreferences(instance, (SharedPreferences) AppComponentImpl.getSharedPreferences(component).get());
      NxBaseActivityMembersInjector.injectAppLock(instance, (TimeoutControl) AppComponentImpl.getTimeoutControl(component).get());
      NxBaseActivityMembersInjector.injectDeepLinkPresenter(instance, AppComponentImpl.getSecretStore(component));
      NxBaseActivityMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      NxBaseActivityMembersInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      NxBaseActivityMembersInjector.injectUserRepository(instance, AppComponentImpl.getUserRepository(component));
      NxBaseActivityMembersInjector.injectRepo(instance, (PersistentDataSource3) AppComponentImpl.getRepository(component).get());
      instance.androidInjector = getDispatchingInjector();
      return instance;
    }

    private DispatchingAndroidInjector<Object> getDispatchingInjector() {
      // A new dispatcher is built on every call from the class-keyed map. The string-keyed map is
      // empty, so only Class keys resolve. Injecting an object whose class has no entry makes
      // DispatchingAndroidInjector.inject throw IllegalArgumentException.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<dagger.android.AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Builds the class-to-factory map that DispatchingAndroidInjector dispatches on. Each value is
     * cast to a raw Provider because Java generics are invariant: a Provider of one specific
     * Builder type is not a Provider<AndroidInjector.Factory<?>>. The compiler cannot check these
     * values, so a provider returning something other than an AndroidInjector.Factory fails with
     * ClassCastException only when that class is injected.
     */
    private Map<Class<?>, Provider<dagger.android.AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf(
        ) {
      // The 22 passed to newMapBuilder is the entry count: nine activity classes plus thirteen
      // fragment classes. Adding or removing a put call means changing that number too. Keys are
      // matched against the exact runtime class of the object being injected, so a subclass of a
      // listed activity or fragment finds no entry unless it gets its own key. Activity entries
      // come from component-wide helpers, while fragment entries use this subcomponent's provider
      // fields. Fragment injectors resolved through this map are therefore built with this handset
      // subcomponent as their parent. Which fragment each provider serves is fixed only by its key
      // here, not by the name of the factory class behind it.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(22).put(NewLoginActivity.class, (Provider) AppComponentImpl.getNewLoginFactory(component)).put(AdvantageMainHomeActivity.class, (Provider) AppComponentImpl.getHomeActivityFactory(component)).put(EvteLixHandsetActivity.class, (Provider) AppComponentImpl.getHandsetActivityFactory(component)).put(NxBaseActivity.class, (Provider) AppComponentImpl.getNxBaseActivityFactory(component)).put(DetailHandsetActivity.class, (Provider) AppComponentImpl.getDetailActivityFactory(component)).put(SearchActivity.class, (Provider) AppComponentImpl.getSearchActivityFactory(component)).put(AdvantageMainNxTabletActivity.class, (Provider) AppComponentImpl.getTabletActivityFactory(component)).put(ItemViewActivity.class, (Provider) AppComponentImpl.getItemViewActivityFactory(component)).put(RecentHandsetActivity.class, (Provider) AppComponentImpl.getRecentActivityFactory(component)).put(OrganizationFragment.class, (Provider) organizationFragmentBuilder).put(NewLoginFragment.class, (Provider) newLoginFragmentBuilder).put(HomeBaseFragment.class, (Provider) homeBaseFragmentBuilder).put(HomeFragment.class, (Provider) homeFragmentBuilder).put(HomeListFragment.class, (Provider) homeListFragmentBuilder).put(BaseDiscoveryFragment.class, (Provider) baseDiscoveryFragmentBuilder).put(TagFragment.class, (Provider) tagFragmentBuilder).put(RecentFragment.class, (Provider) recentFragmentBuilder).put(OfflineFragment.class, (Provider) offlineFragmentBuilder).put(TitleFragment.class, (Provider) titleFragmentBuilder).put(CertificatesFragment.class, (Provider) certificatesFragmentBuilder).put(SearchFragment.class, (Provider) searchFragmentBuilder).put(AssessmentPlayerFragment.class, (Provider) assessmentPlayerBuilder).build();
    }
  }

  /**
   * Entry point for the handset activity scope. The HandsetActivitySubcomponentImpl it returns is
   * the parent that every Handset*Factory above captures.
   */
  private static final class HandsetActivitySubcomponentFactory implements EvteLixHandsetActivityInjector.Builder {
    private final AppComponentImpl appComponent;

    private HandsetActivitySubcomponentFactory(AppComponentImpl appComponent) {

      this.appComponent = appComponent;
    }

    @Override
    public EvteLixHandsetActivityInjector create(EvteLixHandsetActivity activity) {
      // An activity that fails this check never reaches the subcomponent constructor, so no
      // handset scope exists for it.
      Preconditions.checkNotNull(activity);
      return new HandsetActivitySubcomponentImpl(appComponent, activity);
    }
  }

  private static final class HandsetOrganizationFragmentSubcomponentImpl implements OrganizationFragmentInjector {
    private final HandsetOrganizationFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

    private HandsetOrganizationFragmentSubcomponentImpl(AppComponentImpl component,
        HandsetActivitySubcomponentImpl handsetActivitySubcomponent, OrganizationFragment instance) {
      this.component = component;
      this.handsetActivitySubcomponent = handsetActivitySubcomponent;
    }

    @Override
    public void inject(OrganizationFragment instance) {
      injectViewModelFragment(instance);
    }

    private OrganizationFragment injectViewModelFragment(OrganizationFragment instance) {
      instance.connectivity = (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get();
      instance.factory = (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get();
      instance.authModel = (AuthSession) AppComponentImpl.getSessionStore(component).get();
      return instance;
    }
  }

  private static final class HandsetOrganizationFragmentSubcomponentFactory implements OrganizationFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

    private HandsetOrganizationFragmentSubcomponentFactory(AppComponentImpl appComponent, HandsetActivitySubcomponentImpl handsetActivitySubcomponent) {

      this.appComponent = appComponent;
      this.handsetActivitySubcomponent = handsetActivitySubcomponent;
    }

    @Override
    public OrganizationFragmentInjector create(OrganizationFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HandsetOrganizationFragmentSubcomponentImpl(appComponent, handsetActivitySubcomponent, fragment);
    }
  }

  private static final class HandsetNewLoginFragmentSubcomponentImpl implements NewLoginFragmentInjector {
    private final HandsetNewLoginFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

    private HandsetNewLoginFragmentSubcomponentImpl(AppComponentImpl component, HandsetActivitySubcomponentImpl handsetActivitySubcomponent, NewLoginFragment fragment) {
      this.component = component;
      this.handsetActivitySubcomponent = handsetActivitySubcomponent;
    }

    private NewLoginFragment injectFragment(NewLoginFragment instance) {
      instance.connectivity = (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get();
      instance.factory = (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get();
      instance.authModel = (AuthSession) AppComponentImpl.getSessionStore(component).get();
      instance.mScreenManager = (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get();
      return instance;
    }

    @Override
    public void inject(NewLoginFragment player) {
      injectFragment(player);
    }
  }

  private static final class HandsetNewLoginFragmentSubcomponentFactory implements NewLoginFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

    private HandsetNewLoginFragmentSubcomponentFactory(AppComponentImpl appComponent, HandsetActivitySubcomponentImpl handsetActivitySubcomponent) {

      this.appComponent = appComponent;
      this.handsetActivitySubcomponent = handsetActivitySubcomponent;
    }

    @Override
    public NewLoginFragmentInjector create(NewLoginFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HandsetNewLoginFragmentSubcomponentImpl(appComponent, handsetActivitySubcomponent, fragment);
    }
  }

  private static final class HandsetHomeBaseFragmentSubcomponentImpl implements HomeBaseFragmentInjector {
    private final HandsetHomeBaseFragmentSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

    private HandsetHomeBaseFragmentSubcomponentImpl(AppComponentImpl appComponent, HandsetActivitySubcomponentImpl handsetActivitySubcomponent, HomeBaseFragment fragment) {

      this.appComponent = appComponent;
      this.handsetActivitySubcomponent = handsetActivitySubcomponent;
    }

    /**
     * Only the view model factory is set. Any other field added to HomeBaseFragment stays
     * unset until a matching call is added here and in every other
     * HomeBaseFragmentInjector.
     */
    private HomeBaseFragment injectHomeBaseFragment(HomeBaseFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(appComponent).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(appComponent).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
      app.home.feed.HomeBaseFragmentInjector.injectNavigator(instance, (ConnectivityChecker) AppComponentImpl.getResourceProvider(appComponent).get());
      app.home.feed.HomeBaseFragmentInjector.injectPreferences(instance, (ConfigSource) AppComponentImpl.getAnalyticsTracker(appComponent).get());
      app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
      return instance;
    }

    @Override
    public void inject(HomeBaseFragment fragment) {
      injectHomeBaseFragment(fragment);
    }
  }

  private static final class HandsetHomeBaseFragmentSubcomponentFactory implements HomeBaseFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

    private HandsetHomeBaseFragmentSubcomponentFactory(AppComponentImpl appComponent, HandsetActivitySubcomponentImpl handsetActivitySubcomponent) {

      this.appComponent = appComponent;
      this.handsetActivitySubcomponent = handsetActivitySubcomponent;
    }

    @Override
    public HomeBaseFragmentInjector create(HomeBaseFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HandsetHomeBaseFragmentSubcomponentImpl(appComponent, handsetActivitySubcomponent, fragment);
    }
  }

    private static final class HandsetHomeFragmentSubcomponentImpl implements HomeFragmentInjector {
        private final HandsetHomeFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

        private HandsetHomeFragmentSubcomponentImpl(AppComponentImpl component,
                HandsetActivitySubcomponentImpl handsetActivitySubcomponent, HomeFragment fragment) {
            this.component = component;
            this.handsetActivitySubcomponent = handsetActivitySubcomponent;
        }

        /**
         * The factory is fetched from the shared component on every injection, so this fragment
         * resolves its ViewModels from the same map as every other screen.
         */
        private HomeFragment injectHomeFragment(HomeFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectNavigator(fragment, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectPreferences(fragment, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(HomeFragment fragment) {
            injectHomeFragment(fragment);
        }
    }

  /**
   * HomeFragmentInjector.Builder is implemented here just as in the main-home and new-login
   * families. Each family's factory hands back an injector bound to its own activity subcomponent.
   */
  private static final class HandsetHomeFragmentSubcomponentFactory implements HomeFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

    private HandsetHomeFragmentSubcomponentFactory(AppComponentImpl appComponent, HandsetActivitySubcomponentImpl handsetActivitySubcomponent) {

      this.appComponent = appComponent;
      this.handsetActivitySubcomponent = handsetActivitySubcomponent;
    }

    @Override
    public HomeFragmentInjector create(HomeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HandsetHomeFragmentSubcomponentImpl(appComponent, handsetActivitySubcomponent, fragment);
    }
  }

  private static final class HandsetHomeListFragmentSubcomponentImpl implements HomeListFragmentInjector {
    private final HandsetHomeListFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

    private HandsetHomeListFragmentSubcomponentImpl(AppComponentImpl component,
        HandsetActivitySubcomponentImpl handsetActivitySubcomponent, HomeListFragment instance) {
      this.component = component;
      this.handsetActivitySubcomponent = handsetActivitySubcomponent;
    }

    private HomeListFragment injectDialog(HomeListFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectNavigator(instance, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectPreferences(instance, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(HomeListFragment instance) {
      injectDialog(instance);
    }
  }

  private static final class HandsetHomeListFragmentSubcomponentFactory implements HomeListFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

    private HandsetHomeListFragmentSubcomponentFactory(AppComponentImpl appComponent, HandsetActivitySubcomponentImpl handsetActivitySubcomponent) {

      this.appComponent = appComponent;
      this.handsetActivitySubcomponent = handsetActivitySubcomponent;
    }

    @Override
    public HomeListFragmentInjector create(HomeListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HandsetHomeListFragmentSubcomponentImpl(appComponent, handsetActivitySubcomponent, fragment);
    }
  }

    /**
     * Discovery fragment component under the handset activity. Its injection matches
     * MainHomeBaseDiscoveryFragmentSubcomponentImpl.
     */
    private static final class HandsetBaseDiscoveryFragmentSubcomponentImpl implements BaseDiscoveryFragmentInjector {
        private final HandsetBaseDiscoveryFragmentSubcomponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final HandsetActivitySubcomponentImpl activityComponent;

        private HandsetBaseDiscoveryFragmentSubcomponentImpl(AppComponentImpl appComponent, HandsetActivitySubcomponentImpl activityComponent, BaseDiscoveryFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Sets only the four BaseFragment members. No view model factory is injected for
         * DiscoveryFragment, and the same holds in MainHomeBaseDiscoveryFragmentSubcomponentImpl.
         */
        private BaseDiscoveryFragment injectDiscoveryFragment(BaseDiscoveryFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(appComponent).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(appComponent).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(BaseDiscoveryFragment fragment) {
            injectDiscoveryFragment(fragment);
        }
    }

  private static final class HandsetBaseDiscoveryFragmentSubcomponentFactory implements BaseDiscoveryFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

    private HandsetBaseDiscoveryFragmentSubcomponentFactory(AppComponentImpl appComponent, HandsetActivitySubcomponentImpl handsetActivitySubcomponent) {

      this.appComponent = appComponent;
      this.handsetActivitySubcomponent = handsetActivitySubcomponent;
    }

    @Override
    public BaseDiscoveryFragmentInjector create(BaseDiscoveryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HandsetBaseDiscoveryFragmentSubcomponentImpl(appComponent, handsetActivitySubcomponent, fragment);
    }
  }

  private static final class HandsetTagFragmentSubcomponentImpl implements TagFragmentInjector {
    private final AppComponentImpl component;

    private final HandsetTagFragmentSubcomponentImpl self;

    private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

    private HandsetTagFragmentSubcomponentImpl(AppComponentImpl component,
        HandsetActivitySubcomponentImpl handsetActivitySubcomponent, TagFragment fragment) {
      this.self = this;
      this.component = component;
      this.handsetActivitySubcomponent = handsetActivitySubcomponent;
    }

    /**
     * The factory is cast to the type that
     * TagFragmentMembersInjector.injectViewModelFactory takes. It is read from the
     * outer component on every injection.
     */
    private TagFragment injectViewModel(TagFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      TagFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(TagFragment instance) {
      injectViewModel(instance);
    }
  }

  private static final class HandsetTagFragmentSubcomponentFactory implements TagFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

    private HandsetTagFragmentSubcomponentFactory(AppComponentImpl appComponent, HandsetActivitySubcomponentImpl handsetActivitySubcomponent) {

      this.appComponent = appComponent;
      this.handsetActivitySubcomponent = handsetActivitySubcomponent;
    }

    @Override
    public TagFragmentInjector create(TagFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HandsetTagFragmentSubcomponentImpl(appComponent, handsetActivitySubcomponent, fragment);
    }
  }

  private static final class HandsetRecentFragmentSubcomponentImpl implements RecentFragmentInjector {
    private final AppComponentImpl component;

    private final HandsetRecentFragmentSubcomponentImpl self;

    private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

    private HandsetRecentFragmentSubcomponentImpl(AppComponentImpl component, HandsetActivitySubcomponentImpl handsetActivitySubcomponent,
        RecentFragment fragment) {
      this.self = this;
      this.component = component;
      this.handsetActivitySubcomponent = handsetActivitySubcomponent;
    }

    private RecentFragment injectViewModel(RecentFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      RecentFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(RecentFragment instance) {
      injectViewModel(instance);
    }
  }

  private static final class HandsetRecentFragmentSubcomponentFactory implements RecentFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

    private HandsetRecentFragmentSubcomponentFactory(AppComponentImpl appComponent, HandsetActivitySubcomponentImpl handsetActivitySubcomponent) {

      this.appComponent = appComponent;
      this.handsetActivitySubcomponent = handsetActivitySubcomponent;
    }

    @Override
    public RecentFragmentInjector create(RecentFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HandsetRecentFragmentSubcomponentImpl(appComponent, handsetActivitySubcomponent, fragment);
    }
  }

  private static final class HandsetOfflineFragmentSubcomponentImpl implements OfflineFragmentInjector {
    private final HandsetOfflineFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

    private HandsetOfflineFragmentSubcomponentImpl(AppComponentImpl component,
        HandsetActivitySubcomponentImpl handsetActivitySubcomponent, OfflineFragment instance) {
      this.component = component;
      this.handsetActivitySubcomponent = handsetActivitySubcomponent;
    }

    private OfflineFragment injectMembers(OfflineFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      OfflineFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(OfflineFragment instance) {
      injectMembers(instance);
    }
  }

  private static final class HandsetOfflineFragmentSubcomponentFactory implements OfflineFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

    private HandsetOfflineFragmentSubcomponentFactory(AppComponentImpl appComponent, HandsetActivitySubcomponentImpl handsetActivitySubcomponent) {

      this.appComponent = appComponent;
      this.handsetActivitySubcomponent = handsetActivitySubcomponent;
    }

    @Override
    public OfflineFragmentInjector create(OfflineFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HandsetOfflineFragmentSubcomponentImpl(appComponent, handsetActivitySubcomponent, fragment);
    }
  }

  private static final class HandsetTitleFragmentSubcomponentImpl implements TitleFragmentInjector {
    private final AppComponentImpl component;

    private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

    private final HandsetTitleFragmentSubcomponentImpl self;

    private HandsetTitleFragmentSubcomponentImpl(AppComponentImpl component,
        HandsetActivitySubcomponentImpl handsetActivitySubcomponent,
        TitleFragment fragment) {
      this.self = this;
      this.component = component;
      this.handsetActivitySubcomponent = handsetActivitySubcomponent;
    }

    private TitleFragment injectViewModel(TitleFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      TitleFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(TitleFragment instance) {
      injectViewModel(instance);
    }
  }

  /**
   * The handset title, offline, recent, tag, base-discovery, home-list, home, home-base, new-login
   * and organization factories all share this shape. Each one checks the fragment and passes the
   * root and handset subcomponent into the matching Impl.
   */
  private static final class HandsetTitleFragmentSubcomponentFactory implements TitleFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

    private HandsetTitleFragmentSubcomponentFactory(AppComponentImpl appComponent, HandsetActivitySubcomponentImpl handsetActivitySubcomponent) {

      this.appComponent = appComponent;
      this.handsetActivitySubcomponent = handsetActivitySubcomponent;
    }

    @Override
    public TitleFragmentInjector create(TitleFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HandsetTitleFragmentSubcomponentImpl(appComponent, handsetActivitySubcomponent, fragment);
    }
  }

  /**
   * Certificates fragment injector under the handset activity. It has the same four base members
   * as the search injector, followed by its own view model factory.
   */
  private static final class HandsetCertificatesFragmentSubcomponentImpl implements CertificatesFragmentInjector {
    private final HandsetCertificatesFragmentSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

    private HandsetCertificatesFragmentSubcomponentImpl(AppComponentImpl appComponent, HandsetActivitySubcomponentImpl handsetActivitySubcomponent, CertificatesFragment fragment) {

      this.appComponent = appComponent;
      this.handsetActivitySubcomponent = handsetActivitySubcomponent;
    }

    /**
     * The base member sequence here must stay identical to the search fragment's. Both fragments
     * go through the same BaseFragmentMembersInjector calls.
     */
    private CertificatesFragment injectCertificatesFragment(CertificatesFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(appComponent).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(appComponent).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
      CertificatesFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
      return instance;
    }

    @Override
    public void inject(CertificatesFragment fragment) {
      injectCertificatesFragment(fragment);
    }
  }

  /**
   * Handset certificates factory. It follows the same pattern as the search factory, differing
   * only in the injector type returned.
   */
  private static final class HandsetCertificatesFragmentSubcomponentFactory implements CertificatesFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

    private HandsetCertificatesFragmentSubcomponentFactory(AppComponentImpl appComponent, HandsetActivitySubcomponentImpl handsetActivitySubcomponent) {

      this.appComponent = appComponent;
      this.handsetActivitySubcomponent = handsetActivitySubcomponent;
    }

    @Override
    public CertificatesFragmentInjector create(CertificatesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HandsetCertificatesFragmentSubcomponentImpl(appComponent, handsetActivitySubcomponent, fragment);
    }
  }

  /**
   * Search fragment injector under the handset activity. It fills the four BaseFragment members
   * first and the search-specific view model factory last.
   */
  private static final class HandsetSearchFragmentSubcomponentImpl implements SearchFragmentInjector {
    private final HandsetSearchFragmentSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

    private HandsetSearchFragmentSubcomponentImpl(AppComponentImpl appComponent, HandsetActivitySubcomponentImpl handsetActivitySubcomponent, SearchFragment fragment) {

      this.appComponent = appComponent;
      this.handsetActivitySubcomponent = handsetActivitySubcomponent;
    }

    /**
     * Base-class members come first: auth session, nx client, LRS client and menu presenter. Then
     * comes the member declared by SearchFragment itself. A new BaseFragment field belongs in this
     * leading group, and in the same group of every other BaseFragment injector.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      // Uses SearchFragmentMembersInjector, not BaseFragmentMembersInjector, because the view
      // model factory is set through the SearchFragment injector type rather than the base
      // fragment one.
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(appComponent).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(appComponent).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
      SearchFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
      return instance;
    }

    @Override
    public void inject(SearchFragment fragment) {
      injectSearchFragment(fragment);
    }
  }

  /**
   * Handset search factory. Every SearchFragment created through it gets the base members plus the
   * search view model factory.
   */
  private static final class HandsetSearchFragmentSubcomponentFactory implements SearchFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

    private HandsetSearchFragmentSubcomponentFactory(AppComponentImpl appComponent, HandsetActivitySubcomponentImpl handsetActivitySubcomponent) {

      this.appComponent = appComponent;
      this.handsetActivitySubcomponent = handsetActivitySubcomponent;
    }

    @Override
    public SearchFragmentInjector create(SearchFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HandsetSearchFragmentSubcomponentImpl(appComponent, handsetActivitySubcomponent, fragment);
    }
  }

  /**
   * Assessment player injector in the handset activity's scope. The handset subcomponent is kept
   * alongside the root, but injection reads only the root's view model factory.
   */
  private static final class HandsetAssessmentPlayerFragmentSubcomponentImpl implements AssessmentPlayerFragmentInjector {
    private final HandsetAssessmentPlayerFragmentSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

    private HandsetAssessmentPlayerFragmentSubcomponentImpl(AppComponentImpl appComponent, HandsetActivitySubcomponentImpl handsetActivitySubcomponent, AssessmentPlayerFragment fragment) {

      this.appComponent = appComponent;
      this.handsetActivitySubcomponent = handsetActivitySubcomponent;
    }

    private AssessmentPlayerFragment injectAssessmentPlayerFragment(AssessmentPlayerFragment instance) {
      AssessmentPlayerFragmentMembersInjector.injectViewModel(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
      return instance;
    }

    @Override
    public void inject(AssessmentPlayerFragment fragment) {
      injectAssessmentPlayerFragment(fragment);
    }
  }

  /**
   * Each handset fragment factory captures the handset activity subcomponent that created it.
   * Injectors built by this factory are therefore tied to that one activity scope, not to the root
   * alone.
   */
  private static final class HandsetAssessmentPlayerFragmentSubcomponentFactory implements AssessmentPlayerFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final HandsetActivitySubcomponentImpl handsetActivitySubcomponent;

    private HandsetAssessmentPlayerFragmentSubcomponentFactory(AppComponentImpl appComponent, HandsetActivitySubcomponentImpl handsetActivitySubcomponent) {

      this.appComponent = appComponent;
      this.handsetActivitySubcomponent = handsetActivitySubcomponent;
    }

    @Override
    public AssessmentPlayerFragmentInjector create(AssessmentPlayerFragment fragment) {
      // Only the fragment is checked. The captured appComponent and handset subcomponent are
      // passed through unchecked, because they were supplied at factory construction.
      Preconditions.checkNotNull(fragment);
      return new HandsetAssessmentPlayerFragmentSubcomponentImpl(appComponent, handsetActivitySubcomponent, fragment);
    }
  }

  /**
   * Injector for the shared NxBaseActivity members. It hangs directly off the root component and
   * has no activity-level parent.
   */
  private static final class NxBaseActivitySubcomponentImpl implements NxBaseActivityInjector {

    private Provider<OrganizationFragmentInjector.Builder> organizationFragmentFactoryProvider;

    private Provider<NewLoginFragmentInjector.Builder> newLoginFragmentFactoryProvider;

    private Provider<HomeBaseFragmentInjector.Builder> homeBaseFragmentFactoryProvider;

    private Provider<HomeFragmentInjector.Builder> homeFragmentFactoryProvider;

    private Provider<HomeListFragmentInjector.Builder> homeListFragmentFactoryProvider;

    private Provider<BaseDiscoveryFragmentInjector.Builder> baseDiscoveryFragmentFactoryProvider;

    private Provider<TagFragmentInjector.Builder> tagFragmentFactoryProvider;

    private Provider<RecentFragmentInjector.Builder> recentFragmentFactoryProvider;

    private Provider<OfflineFragmentInjector.Builder> offlineFragmentFactoryProvider;

    private Provider<TitleFragmentInjector.Builder> titleFragmentFactoryProvider;

    private Provider<CertificatesFragmentInjector.Builder> certificatesFragmentFactoryProvider;

    private Provider<SearchFragmentInjector.Builder> searchFragmentFactoryProvider;

    private Provider<AssessmentPlayerFragmentInjector.Builder> assessmentPlayerFragmentFactoryProvider;

    private void initialize() {
      organizationFragmentFactoryProvider = new Provider<OrganizationFragmentInjector.Builder>() {
        @Override
        public OrganizationFragmentInjector.Builder get() {
          return new NxBaseOrganizationFragmentSubcomponentFactory(appComponent, NxBaseActivitySubcomponentImpl.this);
        }
      };
      newLoginFragmentFactoryProvider = new Provider<NewLoginFragmentInjector.Builder>() {
        @Override
        public NewLoginFragmentInjector.Builder get() {
          return new NxBaseNewLoginFragmentSubcomponentFactory(appComponent, NxBaseActivitySubcomponentImpl.this);
        }
      };
      homeBaseFragmentFactoryProvider = new Provider<HomeBaseFragmentInjector.Builder>() {
        @Override
        public HomeBaseFragmentInjector.Builder get() {
          return new NxBaseHomeBaseFragmentSubcomponentFactory(appComponent, NxBaseActivitySubcomponentImpl.this);
        }
      };
      homeFragmentFactoryProvider = new Provider<HomeFragmentInjector.Builder>() {
        @Override
        public HomeFragmentInjector.Builder get() {
          return new NxBaseHomeFragmentSubcomponentFactory(appComponent, NxBaseActivitySubcomponentImpl.this);
        }
      };
      homeListFragmentFactoryProvider = new Provider<HomeListFragmentInjector.Builder>() {
        @Override
        public HomeListFragmentInjector.Builder get() {
          return new NxBaseHomeListFragmentSubcomponentFactory(appComponent, NxBaseActivitySubcomponentImpl.this);
        }
      };
      baseDiscoveryFragmentFactoryProvider = new Provider<BaseDiscoveryFragmentInjector.Builder>() {
        @Override
        public BaseDiscoveryFragmentInjector.Builder get() {
          return new NxBaseBaseDiscoveryFragmentSubcomponentFactory(appComponent, NxBaseActivitySubcomponentImpl.this);
        }
      };
      tagFragmentFactoryProvider = new Provider<TagFragmentInjector.Builder>() {
        @Override
        public TagFragmentInjector.Builder get() {
          return new NxBaseTagFragmentSubcomponentFactory(appComponent, NxBaseActivitySubcomponentImpl.this);
        }
      };
      recentFragmentFactoryProvider = new Provider<RecentFragmentInjector.Builder>() {
        @Override
        public RecentFragmentInjector.Builder get() {
          return new NxBaseRecentFragmentSubcomponentFactory(appComponent, NxBaseActivitySubcomponentImpl.this);
        }
      };
      offlineFragmentFactoryProvider = new Provider<OfflineFragmentInjector.Builder>() {
        @Override
        public OfflineFragmentInjector.Builder get() {
          return new NxBaseOfflineFragmentSubcomponentFactory(appComponent, NxBaseActivitySubcomponentImpl.this);
        }
      };
      titleFragmentFactoryProvider = new Provider<TitleFragmentInjector.Builder>() {
        @Override
        public TitleFragmentInjector.Builder get() {
          return new NxBaseTitleFragmentSubcomponentFactory(appComponent, NxBaseActivitySubcomponentImpl.this);
        }
      };
      certificatesFragmentFactoryProvider = new Provider<CertificatesFragmentInjector.Builder>() {
        @Override
        public CertificatesFragmentInjector.Builder get() {
          return new NxBaseCertificatesFragmentSubcomponentFactory(appComponent, NxBaseActivitySubcomponentImpl.this);
        }
      };
      searchFragmentFactoryProvider = new Provider<SearchFragmentInjector.Builder>() {
        @Override
        public SearchFragmentInjector.Builder get() {
          return new NxBaseSearchFragmentSubcomponentFactory(appComponent, NxBaseActivitySubcomponentImpl.this);
        }
      };
      assessmentPlayerFragmentFactoryProvider = new Provider<AssessmentPlayerFragmentInjector.Builder>() {
        @Override
        public AssessmentPlayerFragmentInjector.Builder get() {
          return new NxBaseAssessmentPlayerFragmentSubcomponentFactory(appComponent, NxBaseActivitySubcomponentImpl.this);
        }
      };
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(injectorFactoryMap(), Collections.emptyMap());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoryMap() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(22).put(NewLoginActivity.class, (Provider) AppComponentImpl.getNewLoginFactory(appComponent)).put(AdvantageMainHomeActivity.class, (Provider) AppComponentImpl.getHomeActivityFactory(appComponent)).put(EvteLixHandsetActivity.class, (Provider) AppComponentImpl.getHandsetActivityFactory(appComponent)).put(NxBaseActivity.class, (Provider) AppComponentImpl.getNxBaseActivityFactory(appComponent)).put(DetailHandsetActivity.class, (Provider) AppComponentImpl.getDetailActivityFactory(appComponent)).put(SearchActivity.class, (Provider) AppComponentImpl.getSearchActivityFactory(appComponent)).put(AdvantageMainNxTabletActivity.class, (Provider) AppComponentImpl.getTabletActivityFactory(appComponent)).put(ItemViewActivity.class, (Provider) AppComponentImpl.getItemViewActivityFactory(appComponent)).put(RecentHandsetActivity.class, (Provider) AppComponentImpl.getRecentActivityFactory(appComponent)).put(OrganizationFragment.class, (Provider) organizationFragmentFactoryProvider).put(NewLoginFragment.class, (Provider) newLoginFragmentFactoryProvider).put(HomeBaseFragment.class, (Provider) homeBaseFragmentFactoryProvider).put(HomeFragment.class, (Provider) homeFragmentFactoryProvider).put(HomeListFragment.class, (Provider) homeListFragmentFactoryProvider).put(BaseDiscoveryFragment.class, (Provider) baseDiscoveryFragmentFactoryProvider).put(TagFragment.class, (Provider) tagFragmentFactoryProvider).put(RecentFragment.class, (Provider) recentFragmentFactoryProvider).put(OfflineFragment.class, (Provider) offlineFragmentFactoryProvider).put(TitleFragment.class, (Provider) titleFragmentFactoryProvider).put(CertificatesFragment.class, (Provider) certificatesFragmentFactoryProvider).put(SearchFragment.class, (Provider) searchFragmentFactoryProvider).put(AssessmentPlayerFragment.class, (Provider) assessmentPlayerFragmentFactoryProvider).build();
    }
    private final NxBaseActivitySubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private NxBaseActivitySubcomponentImpl(AppComponentImpl appComponent, NxBaseActivity activity) {

      this.appComponent = appComponent;
      initialize();
    }

    /**
     * Eight members are set, each with a value fetched at the moment of injection. The deep link
     * presenter and the user repository come from direct accessor methods on the root, with no
     * provider and no cast. The last one is this subcomponent's own fragment injector.
     */
    private NxBaseActivity injectNxBaseActivity(NxBaseActivity instance) {
      // Preferences are set first. The timeout control and the other members follow only after
      // this call returns, so a failing preferences binding leaves every later member unset.
      NxBaseActivityMembersInjector.injectPreferences(instance, (SharedPreferences) AppComponentImpl.getSharedPreferences(appComponent).get());
      NxBaseActivityMembersInjector.injectAppLock(instance, (TimeoutControl) AppComponentImpl.getTimeoutControl(appComponent).get());
      NxBaseActivityMembersInjector.injectDeepLinkPresenter(instance, AppComponentImpl.getSecretStore(appComponent));
      NxBaseActivityMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(appComponent).get());
      NxBaseActivityMembersInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
      NxBaseActivityMembersInjector.injectUserRepository(instance, AppComponentImpl.getUserRepository(appComponent));
      NxBaseActivityMembersInjector.injectRepo(instance, (PersistentDataSource3) AppComponentImpl.getRepository(appComponent).get());
      NxBaseActivityMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      return instance;
    }

    @Override
    public void inject(NxBaseActivity activity) {
      injectNxBaseActivity(activity);
    }
  }

  /**
   * Builds NxBaseActivity injectors. There is no parent subcomponent, so only the root is carried.
   */
  private static final class NxBaseActivitySubcomponentFactory implements NxBaseActivityInjector.Builder {
    private final AppComponentImpl appComponent;

    private NxBaseActivitySubcomponentFactory(AppComponentImpl appComponent) {

      this.appComponent = appComponent;
    }

    @Override
    public NxBaseActivityInjector create(NxBaseActivity activity) {
      // The activity is passed to Preconditions.checkNotNull before any subcomponent object is
      // allocated. Every create() in this file follows the same order: check first, construct
      // second.
      Preconditions.checkNotNull(activity);
      return new NxBaseActivitySubcomponentImpl(appComponent, activity);
    }
  }

    /**
     * Same shape as the login fragment, but its view-model factory and auth session go through the
     * OrganizationListFragment injector. It gets no menu presenter.
     */
    private static final class NxBaseOrganizationFragmentSubcomponentImpl implements OrganizationFragmentInjector {
        private final NxBaseOrganizationFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final NxBaseActivitySubcomponentImpl activitySubcomponent;

        private NxBaseOrganizationFragmentSubcomponentImpl(AppComponentImpl component,
                NxBaseActivitySubcomponentImpl activitySubcomponent, OrganizationFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private OrganizationFragment injectOrganizationFragment(OrganizationFragment fragment) {
            fragment.connectivity = (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get();
            fragment.factory = (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get();
            fragment.authModel = (AuthSession) AppComponentImpl.getSessionStore(component).get();
            return fragment;
        }

        @Override
        public void inject(OrganizationFragment fragment) {
            injectOrganizationFragment(fragment);
        }
    }

  private static final class NxBaseOrganizationFragmentSubcomponentFactory implements OrganizationFragmentInjector.Builder {
    private final AppComponentImpl component;

    private final NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent;

    private NxBaseOrganizationFragmentSubcomponentFactory(AppComponentImpl component, NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent) {
      this.component = component;
      this.nxBaseActivitySubcomponent = nxBaseActivitySubcomponent;
    }

    @Override
    public OrganizationFragmentInjector create(OrganizationFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NxBaseOrganizationFragmentSubcomponentImpl(component,nxBaseActivitySubcomponent,fragment);
    }
  }

    /**
     * The login fragment receives a network monitor from the NetworkFragment injector and three
     * members from the LoginFormFragment injector. It gets no view state or LRS client.
     */
    private static final class NxBaseNewLoginFragmentSubcomponentImpl implements NewLoginFragmentInjector {
        private final NxBaseNewLoginFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final NxBaseActivitySubcomponentImpl activitySubcomponent;

        private NxBaseNewLoginFragmentSubcomponentImpl(AppComponentImpl component,
                NxBaseActivitySubcomponentImpl activitySubcomponent, NewLoginFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private NewLoginFragment injectNewLoginFragment(NewLoginFragment fragment) {
            // The network monitor is set first, then the login-form members.
            fragment.connectivity = (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get();
            fragment.factory = (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get();
            fragment.authModel = (AuthSession) AppComponentImpl.getSessionStore(component).get();
            fragment.mScreenManager = (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get();
            return fragment;
        }

        @Override
        public void inject(NewLoginFragment fragment) {
            injectNewLoginFragment(fragment);
        }
    }

  private static final class NxBaseNewLoginFragmentSubcomponentFactory implements NewLoginFragmentInjector.Builder {
    private final AppComponentImpl component;

    private final NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent;

    private NxBaseNewLoginFragmentSubcomponentFactory(AppComponentImpl component, NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent) {
      this.component = component;
      this.nxBaseActivitySubcomponent = nxBaseActivitySubcomponent;
    }

    @Override
    public NewLoginFragmentInjector create(NewLoginFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NxBaseNewLoginFragmentSubcomponentImpl(component,nxBaseActivitySubcomponent,fragment);
    }
  }

    /**
     * Members are set in two groups: the BaseFragment members (view state, auth session, LRS
     * client, menu presenter) first, then the FeedFragment members (network monitor, config
     * source, view-model factory). A fragment type given both groups must declare or inherit every
     * one of these members.
     */
    private static final class NxBaseHomeBaseFragmentSubcomponentImpl implements HomeBaseFragmentInjector {
        private final NxBaseHomeBaseFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final NxBaseActivitySubcomponentImpl activitySubcomponent;

        private NxBaseHomeBaseFragmentSubcomponentImpl(AppComponentImpl component,
                NxBaseActivitySubcomponentImpl activitySubcomponent, HomeBaseFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private HomeBaseFragment injectHomeBaseFragment(HomeBaseFragment fragment) {
            // Each value comes from the shared component's provider, so whether instances are
            // shared across fragments depends on how that provider is scoped, not on anything
            // here.
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectNavigator(fragment, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectPreferences(fragment, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(HomeBaseFragment fragment) {
            injectHomeBaseFragment(fragment);
        }
    }

  private static final class NxBaseHomeBaseFragmentSubcomponentFactory implements HomeBaseFragmentInjector.Builder {
    private final AppComponentImpl component;

    private final NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent;

    private NxBaseHomeBaseFragmentSubcomponentFactory(AppComponentImpl component, NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent) {
      this.component = component;
      this.nxBaseActivitySubcomponent = nxBaseActivitySubcomponent;
    }

    @Override
    public HomeBaseFragmentInjector create(HomeBaseFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NxBaseHomeBaseFragmentSubcomponentImpl(component,nxBaseActivitySubcomponent,fragment);
    }
  }

    private static final class NxBaseHomeFragmentSubcomponentImpl implements HomeFragmentInjector {
        private final NxBaseHomeFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent;

        private NxBaseHomeFragmentSubcomponentImpl(AppComponentImpl component,
                NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent, HomeFragment fragment) {
            this.component = component;
            this.nxBaseActivitySubcomponent = nxBaseActivitySubcomponent;
        }

        private HomeFragment injectHomeFragment(HomeFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectNavigator(fragment, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectPreferences(fragment, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(HomeFragment fragment) {
            injectHomeFragment(fragment);
        }
    }

  private static final class NxBaseHomeFragmentSubcomponentFactory implements HomeFragmentInjector.Builder {
    private final AppComponentImpl component;

    private final NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent;

    private NxBaseHomeFragmentSubcomponentFactory(AppComponentImpl component,
        NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent) {
      this.component = component;
      this.nxBaseActivitySubcomponent = nxBaseActivitySubcomponent;
    }

    @Override
    public HomeFragmentInjector create(HomeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NxBaseHomeFragmentSubcomponentImpl(component,nxBaseActivitySubcomponent,fragment);
    }
  }

  private static final class NxBaseHomeListFragmentSubcomponentImpl implements HomeListFragmentInjector {
    private final AppComponentImpl component;

    private final NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent;

    private final NxBaseHomeListFragmentSubcomponentImpl self;

    private NxBaseHomeListFragmentSubcomponentImpl(AppComponentImpl component,
        NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent,
        HomeListFragment fragment) {
      this.self = this;
      this.component = component;
      this.nxBaseActivitySubcomponent = nxBaseActivitySubcomponent;
    }

    private HomeListFragment injectViewModel(HomeListFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectNavigator(instance, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectPreferences(instance, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(HomeListFragment instance) {
      injectViewModel(instance);
    }
  }

  private static final class NxBaseHomeListFragmentSubcomponentFactory implements HomeListFragmentInjector.Builder {
    private final AppComponentImpl component;

    private final NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent;

    private NxBaseHomeListFragmentSubcomponentFactory(AppComponentImpl component,
        NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent) {
      this.component = component;
      this.nxBaseActivitySubcomponent = nxBaseActivitySubcomponent;
    }

    @Override
    public HomeListFragmentInjector create(HomeListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new NxBaseHomeListFragmentSubcomponentImpl(component, nxBaseActivitySubcomponent, instance);
    }
  }

    private static final class NxBaseBaseDiscoveryFragmentSubcomponentImpl implements BaseDiscoveryFragmentInjector {
        private final NxBaseBaseDiscoveryFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent;

        private NxBaseBaseDiscoveryFragmentSubcomponentImpl(AppComponentImpl component, NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent, BaseDiscoveryFragment fragment) {
            this.component = component;
            this.nxBaseActivitySubcomponent = nxBaseActivitySubcomponent;
        }

        /**
         * The base members are set in the same order in every content fragment injector, so their
         * setters see the same sequence whatever the host.
         */
        private BaseDiscoveryFragment injectBaseDiscoveryFragment(BaseDiscoveryFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(BaseDiscoveryFragment fragment) {
            injectBaseDiscoveryFragment(fragment);
        }
    }

    /**
     * Builds BaseDiscoveryFragment subcomponents whose parent is a
     * NxBaseActivitySubcomponentImpl. A fragment's parent is decided by which factory is
     * asked, not by the fragment type.
     */
    private static final class NxBaseBaseDiscoveryFragmentSubcomponentFactory implements BaseDiscoveryFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final NxBaseActivitySubcomponentImpl parent;

        private NxBaseBaseDiscoveryFragmentSubcomponentFactory(AppComponentImpl component, NxBaseActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public BaseDiscoveryFragmentInjector create(BaseDiscoveryFragment fragment) {
            // The fragment is checked before any subcomponent object exists.
            Preconditions.checkNotNull(fragment);
            return new NxBaseBaseDiscoveryFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

  private static final class NxBaseTagFragmentSubcomponentImpl implements TagFragmentInjector {
    private final NxBaseTagFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent;

    /**
     * inject fills whatever instance it is given; it is not tied to the fragment passed in here.
     */
    private NxBaseTagFragmentSubcomponentImpl(AppComponentImpl component,
        NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent, TagFragment instance) {
      this.component = component;
      this.nxBaseActivitySubcomponent = nxBaseActivitySubcomponent;
    }

    /**
     * The view model factory is fetched with get() on every injection. Whether repeated injections
     * share one factory depends on how that provider is scoped.
     */
    private TagFragment injectMembers(TagFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      TagFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(TagFragment instance) {
      injectMembers(instance);
    }
  }

  private static final class NxBaseTagFragmentSubcomponentFactory implements TagFragmentInjector.Builder {
    private final AppComponentImpl component;

    private final NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent;

    private NxBaseTagFragmentSubcomponentFactory(AppComponentImpl component,
        NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent) {
      this.component = component;
      this.nxBaseActivitySubcomponent = nxBaseActivitySubcomponent;
    }

    @Override
    public TagFragmentInjector create(TagFragment instance) {
      Preconditions.checkNotNull(instance);
      return new NxBaseTagFragmentSubcomponentImpl(component, nxBaseActivitySubcomponent, instance);
    }
  }

    private static final class NxBaseRecentFragmentSubcomponentImpl implements RecentFragmentInjector {
        private final NxBaseRecentFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent;

        private NxBaseRecentFragmentSubcomponentImpl(AppComponentImpl component,
                NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent, RecentFragment fragment) {
            this.component = component;
            this.nxBaseActivitySubcomponent = nxBaseActivitySubcomponent;
        }

        /**
         * The view model factory is fetched from the application component on every injection, not
         * once when this subcomponent is constructed.
         */
        private RecentFragment injectRecentFragment(RecentFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            RecentFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(RecentFragment fragment) {
            injectRecentFragment(fragment);
        }
    }

  private static final class NxBaseRecentFragmentSubcomponentFactory implements RecentFragmentInjector.Builder {
    private final AppComponentImpl component;

    private final NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent;

    private NxBaseRecentFragmentSubcomponentFactory(AppComponentImpl component,
        NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent) {
      this.component = component;
      this.nxBaseActivitySubcomponent = nxBaseActivitySubcomponent;
    }

    @Override
    public RecentFragmentInjector create(RecentFragment dialog) {
      Preconditions.checkNotNull(dialog);
      return new NxBaseRecentFragmentSubcomponentImpl(component, nxBaseActivitySubcomponent, dialog);
    }
  }

  private static final class NxBaseOfflineFragmentSubcomponentImpl implements OfflineFragmentInjector {
    private final NxBaseOfflineFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent;

    private NxBaseOfflineFragmentSubcomponentImpl(AppComponentImpl component, NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent,
        OfflineFragment instance) {
      this.component = component;
      this.nxBaseActivitySubcomponent = nxBaseActivitySubcomponent;
    }

    private OfflineFragment injectDialog(OfflineFragment instance) {
      // OfflineFragment receives only its view model factory. The cast fails with
      // ClassCastException at injection time if the provider hands out another type.
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      OfflineFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(OfflineFragment instance) {
      injectDialog(instance);
    }
  }

    private static final class NxBaseOfflineFragmentSubcomponentFactory implements OfflineFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent;

        private NxBaseOfflineFragmentSubcomponentFactory(AppComponentImpl component, NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent) {
            this.component = component;
            this.nxBaseActivitySubcomponent = nxBaseActivitySubcomponent;
        }

        @Override
        public OfflineFragmentInjector create(OfflineFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new NxBaseOfflineFragmentSubcomponentImpl(component, nxBaseActivitySubcomponent, fragment);
        }
    }

  private static final class NxBaseTitleFragmentSubcomponentImpl implements TitleFragmentInjector {
    private final AppComponentImpl component;

    private final NxBaseTitleFragmentSubcomponentImpl self;

    private final NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent;

    private NxBaseTitleFragmentSubcomponentImpl(AppComponentImpl component,
        NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent, TitleFragment fragment) {
      this.self = this;
      this.component = component;
      this.nxBaseActivitySubcomponent = nxBaseActivitySubcomponent;
    }

    /**
     * The fragment parameter of the constructor is not kept. Only the outer component and the
     * NxBaseActivitySubcomponentImpl are kept.
     */
    private TitleFragment injectViewModel(TitleFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      TitleFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(TitleFragment instance) {
      injectViewModel(instance);
    }
  }

    private static final class NxBaseTitleFragmentSubcomponentFactory implements TitleFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent;

        private NxBaseTitleFragmentSubcomponentFactory(AppComponentImpl component, NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent) {
            this.component = component;
            this.nxBaseActivitySubcomponent = nxBaseActivitySubcomponent;
        }

        @Override
        public TitleFragmentInjector create(TitleFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new NxBaseTitleFragmentSubcomponentImpl(component, nxBaseActivitySubcomponent, fragment);
        }
    }

  private static final class NxBaseCertificatesFragmentSubcomponentImpl implements CertificatesFragmentInjector {
    private final NxBaseCertificatesFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent;

    private NxBaseCertificatesFragmentSubcomponentImpl(AppComponentImpl component,
        NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent, CertificatesFragment instance) {
      this.component = component;
      this.nxBaseActivitySubcomponent = nxBaseActivitySubcomponent;
    }

    private CertificatesFragment injectMembers(CertificatesFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      CertificatesFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(CertificatesFragment instance) {
      injectMembers(instance);
    }
  }

  private static final class NxBaseCertificatesFragmentSubcomponentFactory implements CertificatesFragmentInjector.Builder {
    private final AppComponentImpl component;

    private final NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent;

    private NxBaseCertificatesFragmentSubcomponentFactory(AppComponentImpl component,
        NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent) {
      this.component = component;
      this.nxBaseActivitySubcomponent = nxBaseActivitySubcomponent;
    }

    @Override
    public CertificatesFragmentInjector create(CertificatesFragment instance) {
      Preconditions.checkNotNull(instance);
      return new NxBaseCertificatesFragmentSubcomponentImpl(component, nxBaseActivitySubcomponent, instance);
    }
  }

  private static final class NxBaseSearchFragmentSubcomponentImpl implements SearchFragmentInjector {
    private final NxBaseSearchFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent;

    private NxBaseSearchFragmentSubcomponentImpl(AppComponentImpl component, NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent,
        SearchFragment instance) {
      this.component = component;
      this.nxBaseActivitySubcomponent = nxBaseActivitySubcomponent;
    }

    @Override
    public void inject(SearchFragment instance) {
      injectSearchFragment(instance);
    }

    /**
     * Base members first, then SearchFragment's own view model factory.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      SearchFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }
  }

    private static final class NxBaseSearchFragmentSubcomponentFactory implements SearchFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent;

        private NxBaseSearchFragmentSubcomponentFactory(AppComponentImpl component,
                NxBaseActivitySubcomponentImpl nxBaseActivitySubcomponent) {
            this.component = component;
            this.nxBaseActivitySubcomponent = nxBaseActivitySubcomponent;
        }

        @Override
        public SearchFragmentInjector create(SearchFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new NxBaseSearchFragmentSubcomponentImpl(component, nxBaseActivitySubcomponent, fragment);
        }
    }

  /**
   * Injector for AssessmentPlayerFragment when it is hosted under
   * NxBaseActivitySubcomponentImpl. The parent is stored but not read during injection. The
   * only member set is the view model factory, taken from the root component. Its behaviour
   * therefore matches the container, handset, main-home and new-login variants, and a binding
   * change in one must be repeated in all of them.
   */
  private static final class NxBaseAssessmentPlayerFragmentSubcomponentImpl implements AssessmentPlayerFragmentInjector {
    private final NxBaseAssessmentPlayerFragmentSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final NxBaseActivitySubcomponentImpl assessmentActivitySubcomponent;

    /**
     * The fragment argument is accepted to match the factory's create() signature. Both references
     * kept here must be non-null for injection to work. The factories below run checkNotNull only
     * on the fragment or activity, not on these two.
     */
    private NxBaseAssessmentPlayerFragmentSubcomponentImpl(AppComponentImpl appComponent, NxBaseActivitySubcomponentImpl assessmentActivitySubcomponent, AssessmentPlayerFragment fragment) {

      this.appComponent = appComponent;
      this.assessmentActivitySubcomponent = assessmentActivitySubcomponent;
    }

    /**
     * Fetches the factory from the provider on each call, so every injection asks the root binding
     * again. The cast fixes the type at this point: a provider yielding anything other than
     * ViewModelProvider.Factory fails here with ClassCastException, not later inside the fragment.
     */
    private AssessmentPlayerFragment injectAssessmentPlayerFragment(AssessmentPlayerFragment instance) {
      AssessmentPlayerFragmentMembersInjector.injectViewModel(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
      return instance;
    }

    /**
     * Returns nothing. The instance is filled in place, and the value returned by
     * injectAssessmentPlayerFragment is dropped.
     */
    @Override
    public void inject(AssessmentPlayerFragment fragment) {
      injectAssessmentPlayerFragment(fragment);
    }
  }

    /**
     * AssessmentPlayerFragment factory for the common-host activity. It is one of several
     * AssessmentPlayerFragmentInjector.Builder implementations that differ only in the parent they
     * attach.
     */
    private static final class NxBaseAssessmentPlayerFragmentSubcomponentFactory implements AssessmentPlayerFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final NxBaseActivitySubcomponentImpl parent;

        private NxBaseAssessmentPlayerFragmentSubcomponentFactory(AppComponentImpl component, NxBaseActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public AssessmentPlayerFragmentInjector create(AssessmentPlayerFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new NxBaseAssessmentPlayerFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Injector for the detail handset activity. It owns one fragment factory provider for each of
     * the 13 fragment types it can host.
     */
    private static final class DetailHandsetActivitySubcomponentImpl implements DetailHandsetActivityInjector {
        /**
         * These fields are assigned once in initialize() and read by androidInjectorFactories();
         * none is null after construction.
         */
        private Provider<OrganizationFragmentInjector.Builder> organizationFragmentFactoryProvider;
        private Provider<NewLoginFragmentInjector.Builder> newLoginFragmentFactoryProvider;
        private Provider<HomeBaseFragmentInjector.Builder> homeBaseFragmentFactoryProvider;
        private Provider<HomeFragmentInjector.Builder> homeFragmentFactoryProvider;
        private Provider<HomeListFragmentInjector.Builder> homeListFragmentFactoryProvider;
        private Provider<BaseDiscoveryFragmentInjector.Builder> baseDiscoveryFragmentFactoryProvider;
        private Provider<TagFragmentInjector.Builder> tagFragmentFactoryProvider;
        private Provider<RecentFragmentInjector.Builder> recentFragmentFactoryProvider;
        private Provider<OfflineFragmentInjector.Builder> offlineFragmentFactoryProvider;
        private Provider<TitleFragmentInjector.Builder> titleFragmentFactoryProvider;
        private Provider<CertificatesFragmentInjector.Builder> certificatesFragmentFactoryProvider;
        private Provider<SearchFragmentInjector.Builder> searchFragmentFactoryProvider;
        private Provider<AssessmentPlayerFragmentInjector.Builder> assessmentPlayerFragmentFactoryProvider;
        private final DetailHandsetActivitySubcomponentImpl self = this;
        private final AppComponentImpl component;

        /**
         * initialize() must finish before injectDetailHandsetActivity() runs, because the
         * dispatcher it builds reads every provider field set there.
         */
        private DetailHandsetActivitySubcomponentImpl(AppComponentImpl component, DetailHandsetActivity activity) {
            this.component = component;
            initialize(activity);
        }

        /**
         * Each provider returns a new factory on every get(). No factory or injector is cached, so
         * nothing outlives one injection except what the component's own providers return.
         */
        private void initialize(DetailHandsetActivity activity) {
            organizationFragmentFactoryProvider = new Provider<OrganizationFragmentInjector.Builder>() {
                @Override
                public OrganizationFragmentInjector.Builder get() {
                    // componentOf and selfOf read the fields through static accessors taking the
                    // subcomponent. The anonymous providers can then reach them via
                    // DetailHandsetActivitySubcomponentImpl.this.
                    return new DetailHandsetOrganizationFragmentSubcomponentFactory(DetailHandsetActivitySubcomponentImpl.componentOf(DetailHandsetActivitySubcomponentImpl.this), DetailHandsetActivitySubcomponentImpl.selfOf(DetailHandsetActivitySubcomponentImpl.this));
                }
            };
            newLoginFragmentFactoryProvider = new Provider<NewLoginFragmentInjector.Builder>() {
                @Override
                public NewLoginFragmentInjector.Builder get() {
                    return new DetailHandsetNewLoginFragmentSubcomponentFactory(DetailHandsetActivitySubcomponentImpl.componentOf(DetailHandsetActivitySubcomponentImpl.this), DetailHandsetActivitySubcomponentImpl.selfOf(DetailHandsetActivitySubcomponentImpl.this));
                }
            };
            homeBaseFragmentFactoryProvider = new Provider<HomeBaseFragmentInjector.Builder>() {
                @Override
                public HomeBaseFragmentInjector.Builder get() {
                    return new DetailHandsetHomeBaseFragmentSubcomponentFactory(DetailHandsetActivitySubcomponentImpl.componentOf(DetailHandsetActivitySubcomponentImpl.this), DetailHandsetActivitySubcomponentImpl.selfOf(DetailHandsetActivitySubcomponentImpl.this));
                }
            };
            homeFragmentFactoryProvider = new Provider<HomeFragmentInjector.Builder>() {
                @Override
                public HomeFragmentInjector.Builder get() {
                    return new DetailHandsetHomeFragmentSubcomponentFactory(DetailHandsetActivitySubcomponentImpl.componentOf(DetailHandsetActivitySubcomponentImpl.this), DetailHandsetActivitySubcomponentImpl.selfOf(DetailHandsetActivitySubcomponentImpl.this));
                }
            };
            homeListFragmentFactoryProvider = new Provider<HomeListFragmentInjector.Builder>() {
                @Override
                public HomeListFragmentInjector.Builder get() {
                    return new DetailHandsetHomeListFragmentSubcomponentFactory(DetailHandsetActivitySubcomponentImpl.componentOf(DetailHandsetActivitySubcomponentImpl.this), DetailHandsetActivitySubcomponentImpl.selfOf(DetailHandsetActivitySubcomponentImpl.this));
                }
            };
            baseDiscoveryFragmentFactoryProvider = new Provider<BaseDiscoveryFragmentInjector.Builder>() {
                @Override
                public BaseDiscoveryFragmentInjector.Builder get() {
                    return new DetailHandsetBaseDiscoveryFragmentSubcomponentFactory(DetailHandsetActivitySubcomponentImpl.componentOf(DetailHandsetActivitySubcomponentImpl.this), DetailHandsetActivitySubcomponentImpl.selfOf(DetailHandsetActivitySubcomponentImpl.this));
                }
            };
            tagFragmentFactoryProvider = new Provider<TagFragmentInjector.Builder>() {
                @Override
                public TagFragmentInjector.Builder get() {
                    return new DetailHandsetTagFragmentSubcomponentFactory(DetailHandsetActivitySubcomponentImpl.componentOf(DetailHandsetActivitySubcomponentImpl.this), DetailHandsetActivitySubcomponentImpl.selfOf(DetailHandsetActivitySubcomponentImpl.this));
                }
            };
            recentFragmentFactoryProvider = new Provider<RecentFragmentInjector.Builder>() {
                @Override
                public RecentFragmentInjector.Builder get() {
                    return new DetailHandsetRecentFragmentSubcomponentFactory(DetailHandsetActivitySubcomponentImpl.componentOf(DetailHandsetActivitySubcomponentImpl.this), DetailHandsetActivitySubcomponentImpl.selfOf(DetailHandsetActivitySubcomponentImpl.this));
                }
            };
            offlineFragmentFactoryProvider = new Provider<OfflineFragmentInjector.Builder>() {
                @Override
                public OfflineFragmentInjector.Builder get() {
                    return new DetailHandsetOfflineFragmentSubcomponentFactory(DetailHandsetActivitySubcomponentImpl.componentOf(DetailHandsetActivitySubcomponentImpl.this), DetailHandsetActivitySubcomponentImpl.selfOf(DetailHandsetActivitySubcomponentImpl.this));
                }
            };
            titleFragmentFactoryProvider = new Provider<TitleFragmentInjector.Builder>() {
                @Override
                public TitleFragmentInjector.Builder get() {
                    return new DetailHandsetTitleFragmentSubcomponentFactory(DetailHandsetActivitySubcomponentImpl.componentOf(DetailHandsetActivitySubcomponentImpl.this), DetailHandsetActivitySubcomponentImpl.selfOf(DetailHandsetActivitySubcomponentImpl.this));
                }
            };
            certificatesFragmentFactoryProvider = new Provider<CertificatesFragmentInjector.Builder>() {
                @Override
                public CertificatesFragmentInjector.Builder get() {
                    return new DetailHandsetCertificatesFragmentSubcomponentFactory(DetailHandsetActivitySubcomponentImpl.componentOf(DetailHandsetActivitySubcomponentImpl.this), DetailHandsetActivitySubcomponentImpl.selfOf(DetailHandsetActivitySubcomponentImpl.this));
                }
            };
            searchFragmentFactoryProvider = new Provider<SearchFragmentInjector.Builder>() {
                @Override
                public SearchFragmentInjector.Builder get() {
                    return new DetailHandsetSearchFragmentSubcomponentFactory(DetailHandsetActivitySubcomponentImpl.componentOf(DetailHandsetActivitySubcomponentImpl.this), DetailHandsetActivitySubcomponentImpl.selfOf(DetailHandsetActivitySubcomponentImpl.this));
                }
            };
            assessmentPlayerFragmentFactoryProvider = new Provider<AssessmentPlayerFragmentInjector.Builder>() {
                @Override
                public AssessmentPlayerFragmentInjector.Builder get() {
                    return new DetailHandsetAssessmentPlayerFragmentSubcomponentFactory(DetailHandsetActivitySubcomponentImpl.componentOf(DetailHandsetActivitySubcomponentImpl.this), DetailHandsetActivitySubcomponentImpl.selfOf(DetailHandsetActivitySubcomponentImpl.this));
                }
            };
        }

        /**
         * The activity's base members come from component-level providers and direct values. The
         * android injector it gets last lets fragments attached to it be injected through this
         * subcomponent.
         */
        private DetailHandsetActivity injectDetailHandsetActivity(DetailHandsetActivity activity) {
            // The secret store and app config are passed as values obtained from the component at
            // this moment, not through a Provider.
            // The detail activity receives a dispatcher that knows all 22 activity and fragment
            // types. Fragments it hosts are injected through the factories of this subcomponent,
            // not those of another activity.
            NxBaseActivityMembersInjector.injectPreferences(activity, (SharedPreferences) AppComponentImpl.getSharedPreferences(component).get());
            NxBaseActivityMembersInjector.injectAppLock(activity, (TimeoutControl) AppComponentImpl.getTimeoutControl(component).get());
            NxBaseActivityMembersInjector.injectDeepLinkPresenter(activity, AppComponentImpl.getSecretStore(component));
            NxBaseActivityMembersInjector.injectAuth(activity, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            NxBaseActivityMembersInjector.injectMenuPresenter(activity, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            NxBaseActivityMembersInjector.injectUserRepository(activity, AppComponentImpl.getUserRepository(component));
            NxBaseActivityMembersInjector.injectRepo(activity, (PersistentDataSource3) AppComponentImpl.getRepository(component).get());
            DetailHandsetActivity_MembersInjector.injectMembers(activity, dispatchingAndroidInjector());
            return activity;
        }

        /**
         * Static accessor used by the anonymous providers in initialize().
         */
        static AppComponentImpl componentOf(DetailHandsetActivitySubcomponentImpl subcomponent) {
            return subcomponent.component;
        }

        /**
         * Returns the stored self reference that fragment factories keep as their parent.
         */
        static DetailHandsetActivitySubcomponentImpl selfOf(DetailHandsetActivitySubcomponentImpl subcomponent) {
            return subcomponent.self;
        }

        /**
         * Each call builds a fresh dispatcher over the current provider fields. So it must run
         * after initialize() has set them; otherwise the map would hold null providers.
         */
        private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            // The second argument is the string-keyed factory map, left empty here. Every lookup
            // therefore goes through the class-keyed map. Dagger's DispatchingAndroidInjector
            // matches the exact runtime class of the instance, and throws when asked to inject a
            // class that has no key.
            return DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(), Collections.emptyMap());
        }

        // Activity factories come from the component, fragment factories from this subcomponent.
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorFactories() {
            // The capacity 22 matches the entries put below: 9 activity classes plus 13 fragment
            // classes. Adding or removing an entry should keep this number in step.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(22).put(NewLoginActivity.class, (Provider) AppComponentImpl.getNewLoginFactory(component)).put(AdvantageMainHomeActivity.class, (Provider) AppComponentImpl.getHomeActivityFactory(component)).put(EvteLixHandsetActivity.class, (Provider) AppComponentImpl.getHandsetActivityFactory(component)).put(NxBaseActivity.class, (Provider) AppComponentImpl.getNxBaseActivityFactory(component)).put(DetailHandsetActivity.class, (Provider) AppComponentImpl.getDetailActivityFactory(component)).put(SearchActivity.class, (Provider) AppComponentImpl.getSearchActivityFactory(component)).put(AdvantageMainNxTabletActivity.class, (Provider) AppComponentImpl.getTabletActivityFactory(component)).put(ItemViewActivity.class, (Provider) AppComponentImpl.getItemViewActivityFactory(component)).put(RecentHandsetActivity.class, (Provider) AppComponentImpl.getRecentActivityFactory(component)).put(OrganizationFragment.class, (Provider) organizationFragmentFactoryProvider).put(NewLoginFragment.class, (Provider) newLoginFragmentFactoryProvider).put(HomeBaseFragment.class, (Provider) homeBaseFragmentFactoryProvider).put(HomeFragment.class, (Provider) homeFragmentFactoryProvider).put(HomeListFragment.class, (Provider) homeListFragmentFactoryProvider).put(BaseDiscoveryFragment.class, (Provider) baseDiscoveryFragmentFactoryProvider).put(TagFragment.class, (Provider) tagFragmentFactoryProvider).put(RecentFragment.class, (Provider) recentFragmentFactoryProvider).put(OfflineFragment.class, (Provider) offlineFragmentFactoryProvider).put(TitleFragment.class, (Provider) titleFragmentFactoryProvider).put(CertificatesFragment.class, (Provider) certificatesFragmentFactoryProvider).put(SearchFragment.class, (Provider) searchFragmentFactoryProvider).put(AssessmentPlayerFragment.class, (Provider) assessmentPlayerFragmentFactoryProvider).build();
        }

        /**
         * Entry point called for each detail activity instance; it delegates to the member
         * injection above.
         */
        @Override
        public void inject(DetailHandsetActivity activity) {
            injectDetailHandsetActivity(activity);
        }
    }

    /**
     * Activity-level factory for DetailHandsetActivity. The DetailHandset fragment factories take
     * its result as parent, and each create call yields a fresh subcomponent.
     */
    private static final class DetailHandsetActivitySubcomponentFactory implements DetailHandsetActivityInjector.Builder {
        private final AppComponentImpl component;

        private DetailHandsetActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public DetailHandsetActivityInjector create(DetailHandsetActivity activity) {
            Preconditions.checkNotNull(activity);
            return new DetailHandsetActivitySubcomponentImpl(component, activity);
        }
    }

  private static final class DetailHandsetOrganizationFragmentSubcomponentImpl implements OrganizationFragmentInjector {
    private final DetailHandsetOrganizationFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final DetailHandsetActivitySubcomponentImpl parent;

    private DetailHandsetOrganizationFragmentSubcomponentImpl(AppComponentImpl component,
        DetailHandsetActivitySubcomponentImpl parent, OrganizationFragment instance) {
      this.component = component;
      this.parent = parent;
    }

    /**
     * Like the login fragment, this uses BaseFragment_MembersInjector for the helper. It receives
     * a SessionStore but no SessionManager.
     */
    private OrganizationFragment injectOrganizationFragment(OrganizationFragment instance) {
      instance.connectivity = (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get();
      instance.factory = (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get();
      instance.authModel = (AuthSession) AppComponentImpl.getSessionStore(component).get();
      return instance;
    }

    @Override
    public void inject(OrganizationFragment instance) {
      injectOrganizationFragment(instance);
    }
  }

    /**
     * OrganizationFragment factory for the detail handset host.
     */
    private static final class DetailHandsetOrganizationFragmentSubcomponentFactory implements OrganizationFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetOrganizationFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public OrganizationFragmentInjector create(OrganizationFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetOrganizationFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

  private static final class DetailHandsetNewLoginFragmentSubcomponentImpl implements NewLoginFragmentInjector {
    private final DetailHandsetNewLoginFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final DetailHandsetActivitySubcomponentImpl parent;

    private DetailHandsetNewLoginFragmentSubcomponentImpl(AppComponentImpl component,
        DetailHandsetActivitySubcomponentImpl parent, NewLoginFragment instance) {
      this.component = component;
      this.parent = parent;
    }

    /**
     * Login screens take the FragmentHelper through BaseFragment_MembersInjector instead of the
     * four BaseMembersInjector calls, so they receive no Credentials or UserProfile. The session
     * objects they need come from NewLoginFragment_MembersInjector.
     */
    private NewLoginFragment injectNewLoginFragment(NewLoginFragment instance) {
      instance.connectivity = (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get();
      instance.factory = (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get();
      instance.authModel = (AuthSession) AppComponentImpl.getSessionStore(component).get();
      instance.mScreenManager = (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get();
      return instance;
    }

    @Override
    public void inject(NewLoginFragment instance) {
      injectNewLoginFragment(instance);
    }
  }

    /**
     * NewLoginFragment factory for the detail handset host.
     */
    private static final class DetailHandsetNewLoginFragmentSubcomponentFactory implements NewLoginFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetNewLoginFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public NewLoginFragmentInjector create(NewLoginFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetNewLoginFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

  private static final class DetailHandsetHomeBaseFragmentSubcomponentImpl implements HomeBaseFragmentInjector {
    private final DetailHandsetHomeBaseFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final DetailHandsetActivitySubcomponentImpl parent;

    private DetailHandsetHomeBaseFragmentSubcomponentImpl(AppComponentImpl component,
        DetailHandsetActivitySubcomponentImpl parent, HomeBaseFragment instance) {
      this.component = component;
      this.parent = parent;
    }

    /**
     * HomeFragment and HomeListFragment are filled through HomeBaseFragment_MembersInjector with
     * exactly these seven calls as well. A member added to HomeBaseFragment has to be added to all
     * three injectors.
     */
    private HomeBaseFragment injectHomeBaseFragment(HomeBaseFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectNavigator(instance, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectPreferences(instance, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(HomeBaseFragment instance) {
      injectHomeBaseFragment(instance);
    }
  }

    /**
     * HomeBaseFragment factory for the detail handset host.
     */
    private static final class DetailHandsetHomeBaseFragmentSubcomponentFactory implements HomeBaseFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetHomeBaseFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public HomeBaseFragmentInjector create(HomeBaseFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetHomeBaseFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

  private static final class DetailHandsetHomeFragmentSubcomponentImpl implements HomeFragmentInjector {
    private final DetailHandsetHomeFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final DetailHandsetActivitySubcomponentImpl parent;

    private DetailHandsetHomeFragmentSubcomponentImpl(AppComponentImpl component,
        DetailHandsetActivitySubcomponentImpl parent, HomeFragment instance) {
      this.component = component;
      this.parent = parent;
    }

    /**
     * Same seven calls as DetailHandsetHomeBaseFragmentSubcomponentImpl. HomeFragment takes its members through
     * HomeBaseFragment_MembersInjector.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectNavigator(instance, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectPreferences(instance, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(HomeFragment instance) {
      injectHomeFragment(instance);
    }
  }

    /**
     * HomeFragment factory for the detail handset host.
     */
    private static final class DetailHandsetHomeFragmentSubcomponentFactory implements HomeFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetHomeFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public HomeFragmentInjector create(HomeFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetHomeFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

  private static final class DetailHandsetHomeListFragmentSubcomponentImpl implements HomeListFragmentInjector {
    private final DetailHandsetHomeListFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final DetailHandsetActivitySubcomponentImpl parent;

    private DetailHandsetHomeListFragmentSubcomponentImpl(AppComponentImpl component,
        DetailHandsetActivitySubcomponentImpl parent, HomeListFragment instance) {
      this.component = component;
      this.parent = parent;
    }

    /**
     * Same seven calls as DetailHandsetHomeBaseFragmentSubcomponentImpl, through
     * HomeBaseFragment_MembersInjector.
     */
    private HomeListFragment injectHomeListFragment(HomeListFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectNavigator(instance, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectPreferences(instance, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(HomeListFragment instance) {
      injectHomeListFragment(instance);
    }
  }

    /**
     * HomeListFragment factory for the detail handset host.
     */
    private static final class DetailHandsetHomeListFragmentSubcomponentFactory implements HomeListFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetHomeListFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public HomeListFragmentInjector create(HomeListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetHomeListFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

  private static final class DetailHandsetBaseDiscoveryFragmentSubcomponentImpl implements BaseDiscoveryFragmentInjector {
    private final DetailHandsetBaseDiscoveryFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final DetailHandsetActivitySubcomponentImpl parent;

    private DetailHandsetBaseDiscoveryFragmentSubcomponentImpl(AppComponentImpl component,
        DetailHandsetActivitySubcomponentImpl parent, BaseDiscoveryFragment instance) {
      this.component = component;
      this.parent = parent;
    }

    /**
     * BaseDiscoveryFragment gets only the four base members and no view model factory.
     */
    private BaseDiscoveryFragment injectDiscoveryFragment(BaseDiscoveryFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      return instance;
    }

    @Override
    public void inject(BaseDiscoveryFragment instance) {
      injectDiscoveryFragment(instance);
    }
  }

    /**
     * BaseDiscoveryFragment factory for the detail handset host.
     */
    private static final class DetailHandsetBaseDiscoveryFragmentSubcomponentFactory implements BaseDiscoveryFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetBaseDiscoveryFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public BaseDiscoveryFragmentInjector create(BaseDiscoveryFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetBaseDiscoveryFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

  private static final class DetailHandsetTagFragmentSubcomponentImpl implements TagFragmentInjector {
    private final DetailHandsetTagFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final DetailHandsetActivitySubcomponentImpl parent;

    private DetailHandsetTagFragmentSubcomponentImpl(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent,
        TagFragment instance) {
      this.component = component;
      this.parent = parent;
    }

    /**
     * Base members first, then TagFragment's own view model factory.
     */
    private TagFragment injectTagFragment(TagFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      TagFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(TagFragment instance) {
      injectTagFragment(instance);
    }
  }

    /**
     * TagFragment factory for the detail handset host.
     */
    private static final class DetailHandsetTagFragmentSubcomponentFactory implements TagFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetTagFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public TagFragmentInjector create(TagFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetTagFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

  private static final class DetailHandsetRecentFragmentSubcomponentImpl implements RecentFragmentInjector {
    private final DetailHandsetRecentFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final DetailHandsetActivitySubcomponentImpl parent;

    private DetailHandsetRecentFragmentSubcomponentImpl(AppComponentImpl component,
        DetailHandsetActivitySubcomponentImpl parent, RecentFragment instance) {
      this.component = component;
      this.parent = parent;
    }

    /**
     * Base members first, then the fragment's own view model factory, cast to
     * ViewModelProvider.Factory.
     */
    private RecentFragment injectRecentFragment(RecentFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      RecentFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(RecentFragment instance) {
      injectRecentFragment(instance);
    }
  }

    /**
     * RecentFragment factory for the detail handset host.
     */
    private static final class DetailHandsetRecentFragmentSubcomponentFactory implements RecentFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetRecentFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public RecentFragmentInjector create(RecentFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetRecentFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Offline fragment under the detail activity: the four base members, then its ViewModel
     * factory.
     */
    private static final class DetailHandsetOfflineFragmentSubcomponentImpl implements OfflineFragmentInjector {
        private final DetailHandsetOfflineFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetOfflineFragmentSubcomponentImpl(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent, OfflineFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        private OfflineFragment injectOfflineFragment(OfflineFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            OfflineFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(OfflineFragment fragment) {
            injectOfflineFragment(fragment);
        }
    }

    /**
     * OfflineFragment factory for the detail handset host.
     */
    private static final class DetailHandsetOfflineFragmentSubcomponentFactory implements OfflineFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetOfflineFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public OfflineFragmentInjector create(OfflineFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetOfflineFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Title fragment under the detail activity: the four base members, then its ViewModel factory.
     */
    private static final class DetailHandsetTitleFragmentSubcomponentImpl implements TitleFragmentInjector {
        private final DetailHandsetTitleFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetTitleFragmentSubcomponentImpl(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent, TitleFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        private TitleFragment injectTitleFragment(TitleFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            TitleFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(TitleFragment fragment) {
            injectTitleFragment(fragment);
        }
    }

    /**
     * TitleFragment factory for the detail handset host.
     */
    private static final class DetailHandsetTitleFragmentSubcomponentFactory implements TitleFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetTitleFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public TitleFragmentInjector create(TitleFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetTitleFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Certificates fragment under the detail activity: the four base members, then its ViewModel
     * factory.
     */
    private static final class DetailHandsetCertificatesFragmentSubcomponentImpl implements CertificatesFragmentInjector {
        private final DetailHandsetCertificatesFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetCertificatesFragmentSubcomponentImpl(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent, CertificatesFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        private CertificatesFragment injectCertificatesFragment(CertificatesFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            CertificatesFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(CertificatesFragment fragment) {
            injectCertificatesFragment(fragment);
        }
    }

    /**
     * CertificatesFragment factory for the detail handset host.
     */
    private static final class DetailHandsetCertificatesFragmentSubcomponentFactory implements CertificatesFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetCertificatesFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public CertificatesFragmentInjector create(CertificatesFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetCertificatesFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Search fragment under the detail activity: the four base members, then its own ViewModel
     * factory.
     */
    private static final class DetailHandsetSearchFragmentSubcomponentImpl implements SearchFragmentInjector {
        private final DetailHandsetSearchFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetSearchFragmentSubcomponentImpl(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent, SearchFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        /**
         * Base members precede the SearchFragment member, as in the other content fragments.
         */
        private SearchFragment injectSearchFragment(SearchFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            SearchFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(SearchFragment fragment) {
            injectSearchFragment(fragment);
        }
    }

    /**
     * SearchFragment factory for the detail handset host.
     */
    private static final class DetailHandsetSearchFragmentSubcomponentFactory implements SearchFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetSearchFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public SearchFragmentInjector create(SearchFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetSearchFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * One instance per fragment, created by DetailHandsetAssessmentPlayerFragmentSubcomponentFactory.
     */
    private static final class DetailHandsetAssessmentPlayerFragmentSubcomponentImpl implements AssessmentPlayerFragmentInjector {
        private final DetailHandsetAssessmentPlayerFragmentSubcomponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final DetailHandsetActivitySubcomponentImpl activityComponent;

        private DetailHandsetAssessmentPlayerFragmentSubcomponentImpl(AppComponentImpl appComponent, DetailHandsetActivitySubcomponentImpl activityComponent, AssessmentPlayerFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Only the view model factory is set. This fragment gets none of the four BaseFragment
         * members (session manager, session store, LRS client, menu presenter) that most fragments
         * here receive.
         */
        private AssessmentPlayerFragment injectAssessmentPlayerFragment(AssessmentPlayerFragment fragment) {
            AssessmentPlayerFragmentMembersInjector.injectViewModel(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(AssessmentPlayerFragment fragment) {
            injectAssessmentPlayerFragment(fragment);
        }
    }

    /**
     * AssessmentPlayerFragment factory for the detail handset activity host. The search, tablet and
     * common-host hosts each have a counterpart of it.
     */
    private static final class DetailHandsetAssessmentPlayerFragmentSubcomponentFactory implements AssessmentPlayerFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetAssessmentPlayerFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public AssessmentPlayerFragmentInjector create(AssessmentPlayerFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetAssessmentPlayerFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

  /**
   * Subcomponent for a single SearchActivity. It holds one provider per fragment type, and each
   * provider returns a factory bound to this subcomponent and to the application component.
   */
  private static final class SearchActivitySubcomponentImpl implements SearchActivityInjector {
    private Provider<OrganizationFragmentInjector.Builder> organizationFragmentProvider;

    private Provider<NewLoginFragmentInjector.Builder> newLoginFragmentProvider;

    private Provider<HomeBaseFragmentInjector.Builder> homeBaseFragmentProvider;

    private Provider<HomeFragmentInjector.Builder> homeFragmentProvider;

    private Provider<HomeListFragmentInjector.Builder> homeListFragmentProvider;

    private Provider<BaseDiscoveryFragmentInjector.Builder> baseDiscoveryFragmentProvider;

    private Provider<TagFragmentInjector.Builder> discoveryListFragmentProvider;

    private Provider<RecentFragmentInjector.Builder> recentFragmentProvider;

    private Provider<OfflineFragmentInjector.Builder> offlineFragmentProvider;

    private Provider<TitleFragmentInjector.Builder> titleFragmentProvider;

    private Provider<CertificatesFragmentInjector.Builder> certificatesProvider;

    private Provider<SearchFragmentInjector.Builder> brochureProvider;

    private Provider<AssessmentPlayerFragmentInjector.Builder> assessmentPlayerProvider;

    /**
     * self is always this instance. getSelf hands it to the anonymous providers, so each Search*
     * factory holds the subcomponent that created it.
     */
    private final SearchActivitySubcomponentImpl self = this;

    private final AppComponentImpl component;

    private SearchActivitySubcomponentImpl(AppComponentImpl component, SearchActivity activity) {
      this.component = component;
      // initialize must run before activityInjectorMap is first called. That map reads the
      // provider fields set here, and they are null until this call returns.
      initialize(activity);
    }

    /**
     * Every get() below builds a new factory; nothing is cached, so two fragment injections never
     * share a factory or an injector. The providers read component and self only when get() runs,
     * not while initialize executes. Each factory receives this subcomponent, which ties fragments
     * created under a SearchActivity to the Search* injectors.
     */
    private void initialize(SearchActivity activity) {
      organizationFragmentProvider = new Provider<OrganizationFragmentInjector.Builder>() {
        @Override
        public OrganizationFragmentInjector.Builder get() {
          return new SearchOrganizationFragmentSubcomponentFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
      newLoginFragmentProvider = new Provider<NewLoginFragmentInjector.Builder>() {
        @Override
        public NewLoginFragmentInjector.Builder get() {
          return new SearchNewLoginFragmentSubcomponentFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
      homeBaseFragmentProvider = new Provider<HomeBaseFragmentInjector.Builder>() {
        @Override
        public HomeBaseFragmentInjector.Builder get() {
          return new SearchHomeBaseFragmentSubcomponentFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
      homeFragmentProvider = new Provider<HomeFragmentInjector.Builder>() {
        @Override
        public HomeFragmentInjector.Builder get() {
          return new SearchHomeFragmentSubcomponentFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
      homeListFragmentProvider = new Provider<HomeListFragmentInjector.Builder>() {
        @Override
        public HomeListFragmentInjector.Builder get() {
          return new SearchHomeListFragmentSubcomponentFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
      baseDiscoveryFragmentProvider = new Provider<BaseDiscoveryFragmentInjector.Builder>() {
        @Override
        public BaseDiscoveryFragmentInjector.Builder get() {
          return new SearchBaseDiscoveryFragmentSubcomponentFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
      discoveryListFragmentProvider = new Provider<TagFragmentInjector.Builder>() {
        @Override
        public TagFragmentInjector.Builder get() {
          return new SearchTagFragmentSubcomponentFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
      recentFragmentProvider = new Provider<RecentFragmentInjector.Builder>() {
        @Override
        public RecentFragmentInjector.Builder get() {
          return new SearchRecentFragmentSubcomponentFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
      offlineFragmentProvider = new Provider<OfflineFragmentInjector.Builder>() {
        @Override
        public OfflineFragmentInjector.Builder get() {
          return new SearchOfflineFragmentSubcomponentFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
      titleFragmentProvider = new Provider<TitleFragmentInjector.Builder>() {
        @Override
        public TitleFragmentInjector.Builder get() {
          return new SearchTitleFragmentSubcomponentFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
      certificatesProvider = new Provider<CertificatesFragmentInjector.Builder>() {
        @Override
        public CertificatesFragmentInjector.Builder get() {
          return new SearchCertificatesFragmentSubcomponentFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
      brochureProvider = new Provider<SearchFragmentInjector.Builder>() {
        @Override
        public SearchFragmentInjector.Builder get() {
          return new SearchSearchFragmentSubcomponentFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
      assessmentPlayerProvider = new Provider<AssessmentPlayerFragmentInjector.Builder>() {
        @Override
        public AssessmentPlayerFragmentInjector.Builder get() {
          return new SearchAssessmentPlayerFragmentSubcomponentFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
    }

    /**
     * Sets the activity's fields from the application component, then installs a dispatcher built
     * from this subcomponent's providers.
     */
    private SearchActivity injectSearchActivity(SearchActivity instance) {
      // Every value except the dispatcher comes from the application component, so each
      // SearchActivity injection receives the same bindings as other activities that ask the
      // application component for them.
      // Unlike most neighbouring lines there is no get() here: the accessor's result is injected
      // as it is.
      // As with the deep-link presenter, the accessor's result is injected directly, without
      // get().
      // The dispatcher is set after all other fields. Its fragment keys point at this
      // subcomponent's providers, so a fragment injected through it gets a Search* injector and
      // not the one another activity would use. Its activity keys point back at the application
      // component's factories.
      NxBaseActivityMembersInjector.injectPreferences(instance, (SharedPreferences) AppComponentImpl.getSharedPreferences(component).get());
      NxBaseActivityMembersInjector.injectAppLock(instance, (TimeoutControl) AppComponentImpl.getTimeoutControl(component).get());
      NxBaseActivityMembersInjector.injectDeepLinkPresenter(instance, AppComponentImpl.getSecretStore(component));
      NxBaseActivityMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      NxBaseActivityMembersInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      NxBaseActivityMembersInjector.injectUserRepository(instance, AppComponentImpl.getUserRepository(component));
      NxBaseActivityMembersInjector.injectRepo(instance, (PersistentDataSource3) AppComponentImpl.getRepository(component).get());
      SearchActivityMembersInjector.injectAndroidInjector(instance, androidInjector());
      return instance;
    }

    // Accessors used by the providers created in initialize.
    static AppComponentImpl getComponent(SearchActivitySubcomponentImpl subcomponent) {
      return subcomponent.component;
    }

    static SearchActivitySubcomponentImpl getSelf(SearchActivitySubcomponentImpl subcomponent) {
      return subcomponent.self;
    }

    private DispatchingAndroidInjector<Object> androidInjector() {
      // The second map, keyed by class-name strings, is left empty, so only the class-keyed map is
      // consulted. Every call builds a new map and a new dispatcher; nothing is reused between
      // SearchActivity injections.
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    /**
     * The suppressed warnings come from the raw Provider casts in the map built below.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
      // Lookups in this map use the exact runtime class of the object handed to the dispatcher. A
      // subclass of a listed activity or fragment therefore finds no entry, and the dispatcher's
      // inject fails for it unless that subclass gets its own key. The 22 passed to the builder
      // equals the number of put calls that follow, so change it whenever an entry is added or
      // removed. Each provider yields a different Builder type while the map value has one
      // wildcard type, which is why every provider is cast to a raw Provider. After the cast the
      // compiler no longer checks that a provider fits its key, so a mismatched pair fails only
      // when that key is injected.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(22).put(NewLoginActivity.class, (Provider) AppComponentImpl.getNewLoginFactory(component)).put(AdvantageMainHomeActivity.class, (Provider) AppComponentImpl.getHomeActivityFactory(component)).put(EvteLixHandsetActivity.class, (Provider) AppComponentImpl.getHandsetActivityFactory(component)).put(NxBaseActivity.class, (Provider) AppComponentImpl.getNxBaseActivityFactory(component)).put(DetailHandsetActivity.class, (Provider) AppComponentImpl.getDetailActivityFactory(component)).put(SearchActivity.class, (Provider) AppComponentImpl.getSearchActivityFactory(component)).put(AdvantageMainNxTabletActivity.class, (Provider) AppComponentImpl.getTabletActivityFactory(component)).put(ItemViewActivity.class, (Provider) AppComponentImpl.getItemViewActivityFactory(component)).put(RecentHandsetActivity.class, (Provider) AppComponentImpl.getRecentActivityFactory(component)).put(OrganizationFragment.class, (Provider) organizationFragmentProvider).put(NewLoginFragment.class, (Provider) newLoginFragmentProvider).put(HomeBaseFragment.class, (Provider) homeBaseFragmentProvider).put(HomeFragment.class, (Provider) homeFragmentProvider).put(HomeListFragment.class, (Provider) homeListFragmentProvider).put(BaseDiscoveryFragment.class, (Provider) baseDiscoveryFragmentProvider).put(TagFragment.class, (Provider) discoveryListFragmentProvider).put(RecentFragment.class, (Provider) recentFragmentProvider).put(OfflineFragment.class, (Provider) offlineFragmentProvider).put(TitleFragment.class, (Provider) titleFragmentProvider).put(CertificatesFragment.class, (Provider) certificatesProvider).put(SearchFragment.class, (Provider) brochureProvider).put(AssessmentPlayerFragment.class, (Provider) assessmentPlayerProvider).build();
    }

    @Override
    public void inject(SearchActivity instance) {
      injectSearchActivity(instance);
    }
  }

    /**
     * Activity-level factory for SearchActivity. All SearchActivity fragment factories use its
     * result as parent.
     */
    private static final class SearchActivitySubcomponentFactory implements SearchActivityInjector.Builder {
        private final AppComponentImpl component;

        private SearchActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public SearchActivityInjector create(SearchActivity activity) {
            Preconditions.checkNotNull(activity);
            return new SearchActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * Organization fragment under the search activity. It gets the login base connectivity
     * checker, a ViewModel factory and an auth session, but no menu presenter.
     */
    private static final class SearchOrganizationFragmentSubcomponentImpl implements OrganizationFragmentInjector {
        private final SearchOrganizationFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchOrganizationFragmentSubcomponentImpl(AppComponentImpl component, SearchActivitySubcomponentImpl parent, OrganizationFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        /**
         * Login base member first, then the two declared on OrganizationFragment.
         */
        private OrganizationFragment injectOrganizationFragment(OrganizationFragment fragment) {
            fragment.connectivity = (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get();
            fragment.factory = (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get();
            fragment.authModel = (AuthSession) AppComponentImpl.getSessionStore(component).get();
            return fragment;
        }

        @Override
        public void inject(OrganizationFragment fragment) {
            injectOrganizationFragment(fragment);
        }
    }

    /**
     * OrganizationFragment factory for the search activity host.
     */
    private static final class SearchOrganizationFragmentSubcomponentFactory implements OrganizationFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchOrganizationFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public OrganizationFragmentInjector create(OrganizationFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchOrganizationFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Login fragment under the search activity. It does not use the shared content base members.
     * It gets the login base connectivity checker, then its own ViewModel factory, menu presenter
     * and auth session.
     */
    private static final class SearchNewLoginFragmentSubcomponentImpl implements NewLoginFragmentInjector {
        private final SearchNewLoginFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchNewLoginFragmentSubcomponentImpl(AppComponentImpl component, SearchActivitySubcomponentImpl parent, NewLoginFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        private NewLoginFragment injectNewLoginFragment(NewLoginFragment fragment) {
            // The login base member is set before the fragment's own members, following the type
            // hierarchy.
            fragment.connectivity = (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get();
            fragment.factory = (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get();
            fragment.authModel = (AuthSession) AppComponentImpl.getSessionStore(component).get();
            fragment.mScreenManager = (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get();
            return fragment;
        }

        @Override
        public void inject(NewLoginFragment fragment) {
            injectNewLoginFragment(fragment);
        }
    }

    /**
     * NewLoginFragment factory for the search activity host.
     */
    private static final class SearchNewLoginFragmentSubcomponentFactory implements NewLoginFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchNewLoginFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public NewLoginFragmentInjector create(NewLoginFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchNewLoginFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Home base fragment under the search activity; same two layers as the other home fragments.
     */
    private static final class SearchHomeBaseFragmentSubcomponentImpl implements HomeBaseFragmentInjector {
        private final SearchHomeBaseFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchHomeBaseFragmentSubcomponentImpl(AppComponentImpl component, SearchActivitySubcomponentImpl parent, HomeBaseFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        private HomeBaseFragment injectHomeBaseFragment(HomeBaseFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectNavigator(fragment, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectPreferences(fragment, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(HomeBaseFragment fragment) {
            injectHomeBaseFragment(fragment);
        }
    }

    /**
     * HomeBaseFragment factory for the search activity host.
     */
    private static final class SearchHomeBaseFragmentSubcomponentFactory implements HomeBaseFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchHomeBaseFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public HomeBaseFragmentInjector create(HomeBaseFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchHomeBaseFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Home fragment under the search activity; it gets the same two layers as the home list
     * fragment.
     */
    private static final class SearchHomeFragmentSubcomponentImpl implements HomeFragmentInjector {
        private final SearchHomeFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchHomeFragmentSubcomponentImpl(AppComponentImpl component, SearchActivitySubcomponentImpl parent, HomeFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        private HomeFragment injectHomeFragment(HomeFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectNavigator(fragment, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectPreferences(fragment, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(HomeFragment fragment) {
            injectHomeFragment(fragment);
        }
    }

    /**
     * HomeFragment factory for the search activity host.
     */
    private static final class SearchHomeFragmentSubcomponentFactory implements HomeFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchHomeFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public HomeFragmentInjector create(HomeFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchHomeFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Home list fragment under the search activity. It receives three layers of members: the
     * shared base, the home base (connectivity checker, config source, ViewModel factory), and
     * nothing of its own.
     */
    private static final class SearchHomeListFragmentSubcomponentImpl implements HomeListFragmentInjector {
        private final SearchHomeListFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchHomeListFragmentSubcomponentImpl(AppComponentImpl component, SearchActivitySubcomponentImpl parent, HomeListFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        /**
         * The shared base members come first, then the three home base members. Keep that layering
         * if a member moves between types.
         */
        private HomeListFragment injectHomeListFragment(HomeListFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectNavigator(fragment, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectPreferences(fragment, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(HomeListFragment fragment) {
            injectHomeListFragment(fragment);
        }
    }

    /**
     * HomeListFragment factory for the search activity host.
     */
    private static final class SearchHomeListFragmentSubcomponentFactory implements HomeListFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchHomeListFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public HomeListFragmentInjector create(HomeListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchHomeListFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Discovery base fragment under the search activity. The members match the handset variant;
     * only the owning subcomponent differs.
     */
    private static final class SearchBaseDiscoveryFragmentSubcomponentImpl implements BaseDiscoveryFragmentInjector {
        private final SearchBaseDiscoveryFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchBaseDiscoveryFragmentSubcomponentImpl(AppComponentImpl component, SearchActivitySubcomponentImpl parent, BaseDiscoveryFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        private BaseDiscoveryFragment injectBaseDiscoveryFragment(BaseDiscoveryFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(BaseDiscoveryFragment fragment) {
            injectBaseDiscoveryFragment(fragment);
        }
    }

    /**
     * BaseDiscoveryFragment factory for the search activity host.
     */
    private static final class SearchBaseDiscoveryFragmentSubcomponentFactory implements BaseDiscoveryFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchBaseDiscoveryFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public BaseDiscoveryFragmentInjector create(BaseDiscoveryFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchBaseDiscoveryFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Tag fragment hosted by the search activity. It receives the four base members, then its own
     * ViewModel factory.
     */
    private static final class SearchTagFragmentSubcomponentImpl implements TagFragmentInjector {
        private final SearchTagFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchTagFragmentSubcomponentImpl(AppComponentImpl component, SearchActivitySubcomponentImpl parent, TagFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        /**
         * Members declared on the shared base type are set first. The members declared by
         * TagFragment itself follow.
         */
        private TagFragment injectTagFragment(TagFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            TagFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(TagFragment fragment) {
            injectTagFragment(fragment);
        }
    }

    /**
     * TagFragment factory for the search activity host.
     */
    private static final class SearchTagFragmentSubcomponentFactory implements TagFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchTagFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public TagFragmentInjector create(TagFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchTagFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

  /**
   * Injector for a RecentFragment under a SearchActivity. It sets the four base fields, then the
   * view model factory.
   */
  private static final class SearchRecentFragmentSubcomponentImpl implements RecentFragmentInjector {
    private final SearchRecentFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final SearchActivitySubcomponentImpl activitySubcomponent;

    private SearchRecentFragmentSubcomponentImpl(AppComponentImpl component,
        SearchActivitySubcomponentImpl activitySubcomponent, RecentFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private RecentFragment injectMembers(RecentFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      RecentFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(RecentFragment instance) {
      injectMembers(instance);
    }
  }

    /**
     * RecentFragment factory for the search activity host.
     */
    private static final class SearchRecentFragmentSubcomponentFactory implements RecentFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchRecentFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public RecentFragmentInjector create(RecentFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchRecentFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

  /**
   * Injector for an OfflineFragment under a SearchActivity. It sets the four base fields, then the
   * view model factory.
   */
  private static final class SearchOfflineFragmentSubcomponentImpl implements OfflineFragmentInjector {
    private final SearchOfflineFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final SearchActivitySubcomponentImpl activitySubcomponent;

    private SearchOfflineFragmentSubcomponentImpl(AppComponentImpl component,
        SearchActivitySubcomponentImpl activitySubcomponent, OfflineFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private OfflineFragment injectMembers(OfflineFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      OfflineFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(OfflineFragment instance) {
      injectMembers(instance);
    }
  }

    /**
     * OfflineFragment factory for the search activity host.
     */
    private static final class SearchOfflineFragmentSubcomponentFactory implements OfflineFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchOfflineFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public OfflineFragmentInjector create(OfflineFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchOfflineFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

  /**
   * Injector for a TitleFragment under a SearchActivity. It sets the four base fields, then the
   * view model factory.
   */
  private static final class SearchTitleFragmentSubcomponentImpl implements TitleFragmentInjector {
    private final SearchTitleFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final SearchActivitySubcomponentImpl activitySubcomponent;

    private SearchTitleFragmentSubcomponentImpl(AppComponentImpl component,
        SearchActivitySubcomponentImpl activitySubcomponent, TitleFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private TitleFragment injectMembers(TitleFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      TitleFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(TitleFragment instance) {
      injectMembers(instance);
    }
  }

    /**
     * TitleFragment factory for the search activity host.
     */
    private static final class SearchTitleFragmentSubcomponentFactory implements TitleFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchTitleFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public TitleFragmentInjector create(TitleFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchTitleFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

  /**
   * Injector for a CertificatesFragment under a SearchActivity. It follows the same four base
   * fields plus view model factory pattern as the brochure injector.
   */
  private static final class SearchCertificatesFragmentSubcomponentImpl implements CertificatesFragmentInjector {
    private final SearchCertificatesFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final SearchActivitySubcomponentImpl activitySubcomponent;

    private SearchCertificatesFragmentSubcomponentImpl(AppComponentImpl component,
        SearchActivitySubcomponentImpl activitySubcomponent, CertificatesFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private CertificatesFragment injectMembers(CertificatesFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      CertificatesFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(CertificatesFragment instance) {
      injectMembers(instance);
    }
  }

    /**
     * CertificatesFragment factory for the search activity host.
     */
    private static final class SearchCertificatesFragmentSubcomponentFactory implements CertificatesFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchCertificatesFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public CertificatesFragmentInjector create(CertificatesFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchCertificatesFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

  /**
   * Injector for a SearchFragment under a SearchActivity. It sets the four
   * FragmentBaseInjector fields, then the brochure view model factory.
   */
  private static final class SearchSearchFragmentSubcomponentImpl implements SearchFragmentInjector {
    private final SearchSearchFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final SearchActivitySubcomponentImpl activitySubcomponent;

    private SearchSearchFragmentSubcomponentImpl(AppComponentImpl component,
        SearchActivitySubcomponentImpl activitySubcomponent, SearchFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private SearchFragment injectMembers(SearchFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      SearchFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(SearchFragment instance) {
      injectMembers(instance);
    }
  }

    /**
     * SearchFragment factory for the search activity host.
     */
    private static final class SearchSearchFragmentSubcomponentFactory implements SearchFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchSearchFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public SearchFragmentInjector create(SearchFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchSearchFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Does the same injection as TabletAssessmentPlayerFragmentSubcomponentImpl but sits under the search
     * activity subcomponent. A change to what AssessmentPlayerFragment receives has to be made in both.
     */
    private static final class SearchAssessmentPlayerFragmentSubcomponentImpl implements AssessmentPlayerFragmentInjector {
        private final SearchAssessmentPlayerFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchAssessmentPlayerFragmentSubcomponentImpl(AppComponentImpl component, SearchActivitySubcomponentImpl parent, AssessmentPlayerFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        /**
         * Must stay in step with TabletAssessmentPlayerFragmentSubcomponentImpl.injectCommonFragment.
         */
        private AssessmentPlayerFragment injectCommonFragment(AssessmentPlayerFragment fragment) {
            AssessmentPlayerFragmentMembersInjector.injectViewModel(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(AssessmentPlayerFragment fragment) {
            injectCommonFragment(fragment);
        }
    }

    /**
     * AssessmentPlayerFragment factory for the search activity host. It yields
     * SearchAssessmentPlayerFragmentSubcomponentImpl.
     */
    private static final class SearchAssessmentPlayerFragmentSubcomponentFactory implements AssessmentPlayerFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchAssessmentPlayerFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public AssessmentPlayerFragmentInjector create(AssessmentPlayerFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchAssessmentPlayerFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Injects AdvantageMainNxTabletActivity and acts as the parent for the thirteen fragment types
     * it can host. Every fragment factory created here receives both the application component and
     * this subcomponent.
     */
    private static final class TabletActivitySubcomponentImpl implements AdvantageMainNxTabletActivityInjector {
        private Provider<OrganizationFragmentInjector.Builder> organizationFragmentFactoryProvider;
        private Provider<NewLoginFragmentInjector.Builder> newLoginFragmentFactoryProvider;
        private Provider<HomeBaseFragmentInjector.Builder> homeBaseFragmentFactoryProvider;
        private Provider<HomeListFragmentInjector.Builder> homeListFragmentFactoryProvider;
        private Provider<HomeFragmentInjector.Builder> homeFragmentFactoryProvider;
        private Provider<BaseDiscoveryFragmentInjector.Builder> baseDiscoveryFragmentFactoryProvider;
        private Provider<TagFragmentInjector.Builder> tagFragmentFactoryProvider;
        private Provider<RecentFragmentInjector.Builder> recentFragmentFactoryProvider;
        private Provider<OfflineFragmentInjector.Builder> offlineFragmentFactoryProvider;
        private Provider<TitleFragmentInjector.Builder> detailsFragmentFactoryProvider;
        private Provider<CertificatesFragmentInjector.Builder> certificatesFragmentFactoryProvider;
        private Provider<SearchFragmentInjector.Builder> searchFragmentFactoryProvider;
        private Provider<AssessmentPlayerFragmentInjector.Builder> assessmentPlayerFragmentFactoryProvider;
        /**
         * The anonymous holders built in initialize need this outer instance. Inside their get()
         * methods, this would name the holder itself, so each holder passes self to its fragment
         * factory instead.
         */
        private final TabletActivitySubcomponentImpl self = this;
        private final AppComponentImpl component;

        /**
         * The application component is stored before initialize runs. The holders only read it
         * later, when get() is called, so no fragment factory is built during construction.
         */
        private TabletActivitySubcomponentImpl(AppComponentImpl component, AdvantageMainNxTabletActivity activity) {
            this.component = component;
            initialize(activity);
        }

        /**
         * Only holders are stored here. No fragment factory exists until a holder's get() runs.
         * Each get() returns a new factory bound to the application component and to this
         * subcomponent, so factories are never cached between lookups.
         */
        private void initialize(AdvantageMainNxTabletActivity activity) {
            organizationFragmentFactoryProvider = new Provider<OrganizationFragmentInjector.Builder>() {
                @Override
                public OrganizationFragmentInjector.Builder get() {
                    return new TabletOrganizationFragmentSubcomponentFactory(component, self);
                }
            };
            newLoginFragmentFactoryProvider = new Provider<NewLoginFragmentInjector.Builder>() {
                @Override
                public NewLoginFragmentInjector.Builder get() {
                    return new TabletNewLoginFragmentSubcomponentFactory(component, self);
                }
            };
            homeBaseFragmentFactoryProvider = new Provider<HomeBaseFragmentInjector.Builder>() {
                @Override
                public HomeBaseFragmentInjector.Builder get() {
                    return new TabletHomeBaseFragmentSubcomponentFactory(component, self);
                }
            };
            homeListFragmentFactoryProvider = new Provider<HomeListFragmentInjector.Builder>() {
                @Override
                public HomeListFragmentInjector.Builder get() {
                    return new TabletHomeListFragmentSubcomponentFactory(component, self);
                }
            };
            homeFragmentFactoryProvider = new Provider<HomeFragmentInjector.Builder>() {
                @Override
                public HomeFragmentInjector.Builder get() {
                    return new TabletHomeFragmentSubcomponentFactory(component, self);
                }
            };
            baseDiscoveryFragmentFactoryProvider = new Provider<BaseDiscoveryFragmentInjector.Builder>() {
                @Override
                public BaseDiscoveryFragmentInjector.Builder get() {
                    return new TabletBaseDiscoveryFragmentSubcomponentFactory(component, self);
                }
            };
            tagFragmentFactoryProvider = new Provider<TagFragmentInjector.Builder>() {
                @Override
                public TagFragmentInjector.Builder get() {
                    return new TabletTagFragmentSubcomponentFactory(component, self);
                }
            };
            recentFragmentFactoryProvider = new Provider<RecentFragmentInjector.Builder>() {
                @Override
                public RecentFragmentInjector.Builder get() {
                    return new TabletRecentFragmentSubcomponentFactory(component, self);
                }
            };
            offlineFragmentFactoryProvider = new Provider<OfflineFragmentInjector.Builder>() {
                @Override
                public OfflineFragmentInjector.Builder get() {
                    return new TabletOfflineFragmentSubcomponentFactory(component, self);
                }
            };
            detailsFragmentFactoryProvider = new Provider<TitleFragmentInjector.Builder>() {
                @Override
                public TitleFragmentInjector.Builder get() {
                    return new TabletTitleFragmentSubcomponentFactory(component, self);
                }
            };
            certificatesFragmentFactoryProvider = new Provider<CertificatesFragmentInjector.Builder>() {
                @Override
                public CertificatesFragmentInjector.Builder get() {
                    return new TabletCertificatesFragmentSubcomponentFactory(component, self);
                }
            };
            searchFragmentFactoryProvider = new Provider<SearchFragmentInjector.Builder>() {
                @Override
                public SearchFragmentInjector.Builder get() {
                    return new TabletSearchFragmentSubcomponentFactory(component, self);
                }
            };
            assessmentPlayerFragmentFactoryProvider = new Provider<AssessmentPlayerFragmentInjector.Builder>() {
                @Override
                public AssessmentPlayerFragmentInjector.Builder get() {
                    return new TabletAssessmentPlayerFragmentSubcomponentFactory(component, self);
                }
            };
        }

        /**
         * Every call creates a new DispatchingAndroidInjector over the map from injectorFactories.
         * Fragments attached to this activity later resolve through the injector handed over on
         * the last line. The other members are taken from the application component at the moment
         * of injection, not when this subcomponent is built.
         */
        private AdvantageMainNxTabletActivity injectTabletActivity(AdvantageMainNxTabletActivity activity) {
            // The home and handset factories are passed exactly as the accessors return them.
            // Unlike the other members, they are not taken through a get() call.
            NxBaseActivityMembersInjector.injectPreferences(activity, (SharedPreferences) AppComponentImpl.getSharedPreferences(component).get());
            NxBaseActivityMembersInjector.injectAppLock(activity, (TimeoutControl) AppComponentImpl.getTimeoutControl(component).get());
            NxBaseActivityMembersInjector.injectDeepLinkPresenter(activity, AppComponentImpl.getSecretStore(component));
            NxBaseActivityMembersInjector.injectAuth(activity, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            NxBaseActivityMembersInjector.injectMenuPresenter(activity, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            NxBaseActivityMembersInjector.injectUserRepository(activity, AppComponentImpl.getUserRepository(component));
            NxBaseActivityMembersInjector.injectRepo(activity, (PersistentDataSource3) AppComponentImpl.getRepository(component).get());
            activity.androidInjector = dispatchingAndroidInjector();
            return activity;
        }

        /**
         * Lookup uses only the class-keyed map; the string-keyed map is left empty. Dagger's
         * dispatching injector matches on the instance's exact class. A class with no entry,
         * including a subclass of a mapped class, cannot be injected, and inject throws for it.
         */
        private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.emptyMap());
        }

        // Maps every activity and fragment class this subcomponent can inject to its injector factory.
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
            // The 22 matches the number of entries that follow: 9 activity classes plus 13
            // fragment classes. Adding or removing an entry means changing this count with it.
            // Activity entries come from the application component's accessors, so an activity is
            // still resolved through the application-level factories even when it is looked up
            // from here. Fragment entries use this subcomponent's own holders, so a fragment
            // hosted by the tablet activity is injected through the tablet factories. Those
            // holders are cast to the raw type because, under Java's invariant generics, a holder
            // of one specific factory type is not a holder of AndroidInjector.Factory<?>.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(22).put(NewLoginActivity.class, (Provider) AppComponentImpl.getNewLoginFactory(component)).put(AdvantageMainHomeActivity.class, (Provider) AppComponentImpl.getHomeActivityFactory(component)).put(EvteLixHandsetActivity.class, (Provider) AppComponentImpl.getHandsetActivityFactory(component)).put(NxBaseActivity.class, (Provider) AppComponentImpl.getNxBaseActivityFactory(component)).put(DetailHandsetActivity.class, (Provider) AppComponentImpl.getDetailActivityFactory(component)).put(SearchActivity.class, (Provider) AppComponentImpl.getSearchActivityFactory(component)).put(AdvantageMainNxTabletActivity.class, (Provider) AppComponentImpl.getTabletActivityFactory(component)).put(ItemViewActivity.class, (Provider) AppComponentImpl.getItemViewActivityFactory(component)).put(RecentHandsetActivity.class, (Provider) AppComponentImpl.getRecentActivityFactory(component)).put(OrganizationFragment.class, (Provider) organizationFragmentFactoryProvider).put(NewLoginFragment.class, (Provider) newLoginFragmentFactoryProvider).put(HomeBaseFragment.class, (Provider) homeBaseFragmentFactoryProvider).put(HomeFragment.class, (Provider) homeFragmentFactoryProvider).put(HomeListFragment.class, (Provider) homeListFragmentFactoryProvider).put(BaseDiscoveryFragment.class, (Provider) baseDiscoveryFragmentFactoryProvider).put(TagFragment.class, (Provider) tagFragmentFactoryProvider).put(RecentFragment.class, (Provider) recentFragmentFactoryProvider).put(OfflineFragment.class, (Provider) offlineFragmentFactoryProvider).put(TitleFragment.class, (Provider) detailsFragmentFactoryProvider).put(CertificatesFragment.class, (Provider) certificatesFragmentFactoryProvider).put(SearchFragment.class, (Provider) searchFragmentFactoryProvider).put(AssessmentPlayerFragment.class, (Provider) assessmentPlayerFragmentFactoryProvider).build();
        }

        @Override
        public void inject(AdvantageMainNxTabletActivity activity) {
            injectTabletActivity(activity);
        }
    }

    /**
     * Activity-level factory for the tablet activity. Every Tablet fragment factory above takes
     * its result as parent.
     */
    private static final class TabletActivitySubcomponentFactory implements AdvantageMainNxTabletActivityInjector.Builder {
        private final AppComponentImpl component;

        private TabletActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AdvantageMainNxTabletActivityInjector create(AdvantageMainNxTabletActivity activity) {
            Preconditions.checkNotNull(activity);
            return new TabletActivitySubcomponentImpl(component, activity);
        }
    }

  /**
   * Injector for an OrganizationFragment under the TabletActivitySubcomponentImpl. It matches
   * TabletNewLoginFragmentSubcomponentImpl but receives no MenuPresenter.
   */
  private static final class TabletOrganizationFragmentSubcomponentImpl implements OrganizationFragmentInjector {
    private final TabletOrganizationFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final TabletActivitySubcomponentImpl activitySubcomponent;

    private TabletOrganizationFragmentSubcomponentImpl(AppComponentImpl component,
        TabletActivitySubcomponentImpl activitySubcomponent, OrganizationFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private OrganizationFragment injectMembers(OrganizationFragment instance) {
      instance.connectivity = (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get();
      instance.factory = (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get();
      instance.authModel = (AuthSession) AppComponentImpl.getSessionStore(component).get();
      return instance;
    }

    @Override
    public void inject(OrganizationFragment instance) {
      injectMembers(instance);
    }
  }

    /**
     * OrganizationFragment factory for the tablet host.
     */
    private static final class TabletOrganizationFragmentSubcomponentFactory implements OrganizationFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final TabletActivitySubcomponentImpl parent;

        private TabletOrganizationFragmentSubcomponentFactory(AppComponentImpl component, TabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public OrganizationFragmentInjector create(OrganizationFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletOrganizationFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

  /**
   * Injector for a NewLoginFragment under the TabletActivitySubcomponentImpl. It receives no
   * FragmentBaseInjector fields: only the connectivity checker, view model factory, menu presenter
   * and auth session.
   */
  private static final class TabletNewLoginFragmentSubcomponentImpl implements NewLoginFragmentInjector {
    private final TabletNewLoginFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final TabletActivitySubcomponentImpl activitySubcomponent;

    private TabletNewLoginFragmentSubcomponentImpl(AppComponentImpl component,
        TabletActivitySubcomponentImpl activitySubcomponent, NewLoginFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private NewLoginFragment injectMembers(NewLoginFragment instance) {
      // The checker field is filled from the same ConnectivityMonitor binding the home fragments
      // receive.
      instance.connectivity = (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get();
      instance.factory = (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get();
      instance.authModel = (AuthSession) AppComponentImpl.getSessionStore(component).get();
      instance.mScreenManager = (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get();
      return instance;
    }

    @Override
    public void inject(NewLoginFragment instance) {
      injectMembers(instance);
    }
  }

    /**
     * NewLoginFragment factory for the tablet host. It is separate from the item-view one, so each
     * host gets its own login subcomponent type.
     */
    private static final class TabletNewLoginFragmentSubcomponentFactory implements NewLoginFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final TabletActivitySubcomponentImpl parent;

        private TabletNewLoginFragmentSubcomponentFactory(AppComponentImpl component, TabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public NewLoginFragmentInjector create(NewLoginFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletNewLoginFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

  /**
   * Injector for a HomeBaseFragment under the TabletActivitySubcomponentImpl. Its field set is identical
   * to its two tablet home siblings, so a change to one should be mirrored in the other two.
   */
  private static final class TabletHomeBaseFragmentSubcomponentImpl implements HomeBaseFragmentInjector {
    private final TabletHomeBaseFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final TabletActivitySubcomponentImpl activitySubcomponent;

    private TabletHomeBaseFragmentSubcomponentImpl(AppComponentImpl component,
        TabletActivitySubcomponentImpl activitySubcomponent, HomeBaseFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private HomeBaseFragment injectMembers(HomeBaseFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectNavigator(instance, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectPreferences(instance, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(HomeBaseFragment instance) {
      injectMembers(instance);
    }
  }

    /**
     * HomeBaseFragment factory for the tablet host.
     */
    private static final class TabletHomeBaseFragmentSubcomponentFactory implements HomeBaseFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final TabletActivitySubcomponentImpl parent;

        private TabletHomeBaseFragmentSubcomponentFactory(AppComponentImpl component, TabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public HomeBaseFragmentInjector create(HomeBaseFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletHomeBaseFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

  /**
   * Injector for a HomeFragment under the TabletActivitySubcomponentImpl, with the same seven bindings as
   * the tablet HomeListFragment injector.
   */
  private static final class TabletHomeFragmentSubcomponentImpl implements HomeFragmentInjector {
    private final TabletHomeFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final TabletActivitySubcomponentImpl activitySubcomponent;

    private TabletHomeFragmentSubcomponentImpl(AppComponentImpl component,
        TabletActivitySubcomponentImpl activitySubcomponent, HomeFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private HomeFragment injectMembers(HomeFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectNavigator(instance, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectPreferences(instance, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(HomeFragment instance) {
      injectMembers(instance);
    }
  }

    /**
     * HomeFragment factory for the tablet host.
     */
    private static final class TabletHomeFragmentSubcomponentFactory implements HomeFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final TabletActivitySubcomponentImpl parent;

        private TabletHomeFragmentSubcomponentFactory(AppComponentImpl component, TabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public HomeFragmentInjector create(HomeFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletHomeFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

  /**
   * Injector for a HomeListFragment under the TabletActivitySubcomponentImpl. It sets the seven fields
   * that TabletHomeFragmentSubcomponentImpl and TabletHomeBaseFragmentSubcomponentImpl also set, all from the application
   * component.
   */
  private static final class TabletHomeListFragmentSubcomponentImpl implements HomeListFragmentInjector {
    private final TabletHomeListFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final TabletActivitySubcomponentImpl activitySubcomponent;

    private TabletHomeListFragmentSubcomponentImpl(AppComponentImpl component,
        TabletActivitySubcomponentImpl activitySubcomponent, HomeListFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    /**
     * The four FragmentBaseInjector fields are set first, then the connectivity monitor, analytics
     * tracker and view model factory through HomeBaseFragmentMembersInjector.
     */
    private HomeListFragment injectMembers(HomeListFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectNavigator(instance, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectPreferences(instance, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(HomeListFragment instance) {
      injectMembers(instance);
    }
  }

    /**
     * HomeListFragment factory for the tablet host.
     */
    private static final class TabletHomeListFragmentSubcomponentFactory implements HomeListFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final TabletActivitySubcomponentImpl parent;

        private TabletHomeListFragmentSubcomponentFactory(AppComponentImpl component, TabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public HomeListFragmentInjector create(HomeListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletHomeListFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Base discovery fragment on the tablet host. It receives only the four shared members; unlike
     * its sibling tablet fragments, no view model factory is set here.
     */
    private static final class TabletBaseDiscoveryFragmentSubcomponentImpl implements BaseDiscoveryFragmentInjector {
        private final TabletBaseDiscoveryFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final TabletActivitySubcomponentImpl tabletSubcomponent;

        private TabletBaseDiscoveryFragmentSubcomponentImpl(AppComponentImpl component,
                TabletActivitySubcomponentImpl tabletSubcomponent, BaseDiscoveryFragment fragment) {
            this.component = component;
            this.tabletSubcomponent = tabletSubcomponent;
        }

        private BaseDiscoveryFragment injectBaseDiscoveryFragment(BaseDiscoveryFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(BaseDiscoveryFragment fragment) {
            injectBaseDiscoveryFragment(fragment);
        }
    }

    /**
     * BaseDiscoveryFragment factory for the tablet host. It is the third parent a
     * BaseDiscoveryFragment can be attached to, after the discovery host and main home.
     */
    private static final class TabletBaseDiscoveryFragmentSubcomponentFactory implements BaseDiscoveryFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final TabletActivitySubcomponentImpl parent;

        private TabletBaseDiscoveryFragmentSubcomponentFactory(AppComponentImpl component, TabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public BaseDiscoveryFragmentInjector create(BaseDiscoveryFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletBaseDiscoveryFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Tag fragment on the tablet host. It gets the four shared members, then its view model
     * factory.
     */
    private static final class TabletTagFragmentSubcomponentImpl implements TagFragmentInjector {
        private final TabletTagFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final TabletActivitySubcomponentImpl tabletSubcomponent;

        private TabletTagFragmentSubcomponentImpl(AppComponentImpl component,
                TabletActivitySubcomponentImpl tabletSubcomponent, TagFragment fragment) {
            this.component = component;
            this.tabletSubcomponent = tabletSubcomponent;
        }

        private TagFragment injectTagFragment(TagFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            TagFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(TagFragment fragment) {
            injectTagFragment(fragment);
        }
    }

    /**
     * TagFragment factory for the tablet host.
     */
    private static final class TabletTagFragmentSubcomponentFactory implements TagFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final TabletActivitySubcomponentImpl parent;

        private TabletTagFragmentSubcomponentFactory(AppComponentImpl component, TabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public TagFragmentInjector create(TagFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletTagFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Recent fragment on the tablet host. It gets the four shared members, then its view model
     * factory.
     */
    private static final class TabletRecentFragmentSubcomponentImpl implements RecentFragmentInjector {
        private final TabletRecentFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final TabletActivitySubcomponentImpl tabletSubcomponent;

        private TabletRecentFragmentSubcomponentImpl(AppComponentImpl component,
                TabletActivitySubcomponentImpl tabletSubcomponent, RecentFragment fragment) {
            this.component = component;
            this.tabletSubcomponent = tabletSubcomponent;
        }

        private RecentFragment injectRecentFragment(RecentFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            RecentFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(RecentFragment fragment) {
            injectRecentFragment(fragment);
        }
    }

    /**
     * RecentFragment factory for the tablet host.
     */
    private static final class TabletRecentFragmentSubcomponentFactory implements RecentFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final TabletActivitySubcomponentImpl parent;

        private TabletRecentFragmentSubcomponentFactory(AppComponentImpl component, TabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public RecentFragmentInjector create(RecentFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletRecentFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Offline fragment on the tablet host. It gets the four shared members, then its view model
     * factory.
     */
    private static final class TabletOfflineFragmentSubcomponentImpl implements OfflineFragmentInjector {
        private final TabletOfflineFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final TabletActivitySubcomponentImpl tabletSubcomponent;

        private TabletOfflineFragmentSubcomponentImpl(AppComponentImpl component,
                TabletActivitySubcomponentImpl tabletSubcomponent, OfflineFragment fragment) {
            this.component = component;
            this.tabletSubcomponent = tabletSubcomponent;
        }

        private OfflineFragment injectOfflineFragment(OfflineFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            OfflineFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(OfflineFragment fragment) {
            injectOfflineFragment(fragment);
        }
    }

    /**
     * OfflineFragment factory for the tablet host.
     */
    private static final class TabletOfflineFragmentSubcomponentFactory implements OfflineFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final TabletActivitySubcomponentImpl parent;

        private TabletOfflineFragmentSubcomponentFactory(AppComponentImpl component, TabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public OfflineFragmentInjector create(OfflineFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletOfflineFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Details fragment on the tablet host. It gets the four shared members, then its view model
     * factory.
     */
    private static final class TabletTitleFragmentSubcomponentImpl implements TitleFragmentInjector {
        private final TabletTitleFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final TabletActivitySubcomponentImpl tabletSubcomponent;

        private TabletTitleFragmentSubcomponentImpl(AppComponentImpl component,
                TabletActivitySubcomponentImpl tabletSubcomponent, TitleFragment fragment) {
            this.component = component;
            this.tabletSubcomponent = tabletSubcomponent;
        }

        private TitleFragment injectDetailsFragment(TitleFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            TitleFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(TitleFragment fragment) {
            injectDetailsFragment(fragment);
        }
    }

    /**
     * TitleFragment factory for the tablet host.
     */
    private static final class TabletTitleFragmentSubcomponentFactory implements TitleFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final TabletActivitySubcomponentImpl parent;

        private TabletTitleFragmentSubcomponentFactory(AppComponentImpl component, TabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public TitleFragmentInjector create(TitleFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletTitleFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Certificates fragment on the tablet host. It gets the four shared members plus its view
     * model factory, in the same order as the other tablet content fragments.
     */
    private static final class TabletCertificatesFragmentSubcomponentImpl implements CertificatesFragmentInjector {
        private final TabletCertificatesFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final TabletActivitySubcomponentImpl tabletSubcomponent;

        private TabletCertificatesFragmentSubcomponentImpl(AppComponentImpl component,
                TabletActivitySubcomponentImpl tabletSubcomponent, CertificatesFragment fragment) {
            this.component = component;
            this.tabletSubcomponent = tabletSubcomponent;
        }

        private CertificatesFragment injectCertificatesFragment(CertificatesFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            CertificatesFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(CertificatesFragment fragment) {
            injectCertificatesFragment(fragment);
        }
    }

    /**
     * CertificatesFragment factory for the tablet host.
     */
    private static final class TabletCertificatesFragmentSubcomponentFactory implements CertificatesFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final TabletActivitySubcomponentImpl parent;

        private TabletCertificatesFragmentSubcomponentFactory(AppComponentImpl component, TabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public CertificatesFragmentInjector create(CertificatesFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletCertificatesFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * SearchFragment subcomponent for the tablet host activity. Its members come from the base
     * session fragment plus its own view-model factory.
     */
    private static final class TabletSearchFragmentSubcomponentImpl implements SearchFragmentInjector {
        private final TabletSearchFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final TabletActivitySubcomponentImpl parent;

        private TabletSearchFragmentSubcomponentImpl(AppComponentImpl component, TabletActivitySubcomponentImpl parent, SearchFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        /**
         * The four base-session members go in before the SearchFragment's own view-model factory.
         * This keeps the base-first order used for the login fragments.
         */
        private SearchFragment injectSearchFragment(SearchFragment fragment) {
            // The object from getCredentials' provider is cast to BriveDexDelegate. A different
            // runtime type fails here, before any member is set.
            // LrsClient is taken from getUserProfile's provider. A type mismatch shows up only
            // when a fragment is injected, not when the component is built.
            // MenuPresenter has the same source as in NewLoginFragment, so both fragments receive
            // whatever getSessionManager's provider returns.
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            SearchFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(SearchFragment fragment) {
            injectSearchFragment(fragment);
        }
    }

    /**
     * SearchFragment factory for the tablet host. It yields TabletSearchFragmentSubcomponentImpl
     * with its five members.
     */
    private static final class TabletSearchFragmentSubcomponentFactory implements SearchFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final TabletActivitySubcomponentImpl parent;

        private TabletSearchFragmentSubcomponentFactory(AppComponentImpl component, TabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public SearchFragmentInjector create(SearchFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletSearchFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * AssessmentPlayerFragment subcomponent for the tablet host activity. AssessmentPlayerFragment receives only a
     * view-model factory and no connectivity checker.
     */
    private static final class TabletAssessmentPlayerFragmentSubcomponentImpl implements AssessmentPlayerFragmentInjector {
        private final TabletAssessmentPlayerFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final TabletActivitySubcomponentImpl parent;

        private TabletAssessmentPlayerFragmentSubcomponentImpl(AppComponentImpl component, TabletActivitySubcomponentImpl parent, AssessmentPlayerFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        /**
         * Sets a single member, and the provider's get() runs on every call.
         */
        private AssessmentPlayerFragment injectCommonFragment(AssessmentPlayerFragment fragment) {
            AssessmentPlayerFragmentMembersInjector.injectViewModel(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(AssessmentPlayerFragment fragment) {
            injectCommonFragment(fragment);
        }
    }

    /**
     * AssessmentPlayerFragment factory for the tablet host. It yields TabletAssessmentPlayerFragmentSubcomponentImpl,
     * which sets only the view-model factory.
     */
    private static final class TabletAssessmentPlayerFragmentSubcomponentFactory implements AssessmentPlayerFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final TabletActivitySubcomponentImpl parent;

        private TabletAssessmentPlayerFragmentSubcomponentFactory(AppComponentImpl component, TabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public AssessmentPlayerFragmentInjector create(AssessmentPlayerFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletAssessmentPlayerFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Per-activity subcomponent for ItemViewActivity. It owns one builder provider per fragment
     * type that can be injected inside this activity. Each provider hands its builder this
     * subcomponent as the parent, so fragment subcomponents created here are tied to this activity
     * instance and not to any other activity.
     */
    private static final class ItemViewActivitySubcomponentImpl implements ItemViewActivityInjector {
        private Provider<OrganizationFragmentInjector.Builder> organizationFragmentBuilderProvider;
        private Provider<NewLoginFragmentInjector.Builder> newLoginFragmentBuilderProvider;
        private Provider<HomeBaseFragmentInjector.Builder> homeBaseFragmentBuilderProvider;
        private Provider<HomeFragmentInjector.Builder> homeFragmentBuilderProvider;
        private Provider<HomeListFragmentInjector.Builder> homeListFragmentBuilderProvider;
        private Provider<BaseDiscoveryFragmentInjector.Builder> baseDiscoveryBuilderProvider;
        private Provider<TagFragmentInjector.Builder> tagFragmentBuilderProvider;
        private Provider<RecentFragmentInjector.Builder> recentFragmentBuilderProvider;
        private Provider<OfflineFragmentInjector.Builder> offlineFragmentBuilderProvider;
        private Provider<TitleFragmentInjector.Builder> titleFragmentBuilderProvider;
        private Provider<CertificatesFragmentInjector.Builder> certificatesFragmentBuilderProvider;
        private Provider<SearchFragmentInjector.Builder> searchFragmentBuilderProvider;
        private Provider<AssessmentPlayerFragmentInjector.Builder> assessmentPlayerBuilderProvider;
        private final ItemViewActivitySubcomponentImpl self = this;
        private final AppComponentImpl component;

        /**
         * The component must be assigned before initialize runs. The providers it creates read the
         * component through getComponent when their get is called.
         */
        private ItemViewActivitySubcomponentImpl(AppComponentImpl component, ItemViewActivity activity) {
            this.component = component;
            initialize(activity);
        }

        /**
         * Every provider field must be set here before getInjectorFactories reads them. The
         * constructor guarantees this by calling initialize. Each get call returns a new builder,
         * so no builder state is shared between two fragment injections.
         */
        private void initialize(ItemViewActivity activity) {
            organizationFragmentBuilderProvider = new Provider<OrganizationFragmentInjector.Builder>() {
                @Override
                public OrganizationFragmentInjector.Builder get() {
                    return new ItemViewOrganizationFragmentSubcomponentFactory(
                            ItemViewActivitySubcomponentImpl.getComponent(ItemViewActivitySubcomponentImpl.this),
                            ItemViewActivitySubcomponentImpl.getSelf(ItemViewActivitySubcomponentImpl.this));
                }
            };
            newLoginFragmentBuilderProvider = new Provider<NewLoginFragmentInjector.Builder>() {
                @Override
                public NewLoginFragmentInjector.Builder get() {
                    return new ItemViewNewLoginFragmentSubcomponentFactory(
                            ItemViewActivitySubcomponentImpl.getComponent(ItemViewActivitySubcomponentImpl.this),
                            ItemViewActivitySubcomponentImpl.getSelf(ItemViewActivitySubcomponentImpl.this));
                }
            };
            homeBaseFragmentBuilderProvider = new Provider<HomeBaseFragmentInjector.Builder>() {
                @Override
                public HomeBaseFragmentInjector.Builder get() {
                    return new ItemViewHomeBaseFragmentSubcomponentFactory(
                            ItemViewActivitySubcomponentImpl.getComponent(ItemViewActivitySubcomponentImpl.this),
                            ItemViewActivitySubcomponentImpl.getSelf(ItemViewActivitySubcomponentImpl.this));
                }
            };
            homeFragmentBuilderProvider = new Provider<HomeFragmentInjector.Builder>() {
                @Override
                public HomeFragmentInjector.Builder get() {
                    return new ItemViewHomeFragmentSubcomponentFactory(
                            ItemViewActivitySubcomponentImpl.getComponent(ItemViewActivitySubcomponentImpl.this),
                            ItemViewActivitySubcomponentImpl.getSelf(ItemViewActivitySubcomponentImpl.this));
                }
            };
            homeListFragmentBuilderProvider = new Provider<HomeListFragmentInjector.Builder>() {
                @Override
                public HomeListFragmentInjector.Builder get() {
                    return new ItemViewHomeListFragmentSubcomponentFactory(
                            ItemViewActivitySubcomponentImpl.getComponent(ItemViewActivitySubcomponentImpl.this),
                            ItemViewActivitySubcomponentImpl.getSelf(ItemViewActivitySubcomponentImpl.this));
                }
            };
            baseDiscoveryBuilderProvider = new Provider<BaseDiscoveryFragmentInjector.Builder>() {
                @Override
                public BaseDiscoveryFragmentInjector.Builder get() {
                    return new ItemViewBaseDiscoveryFragmentSubcomponentFactory(
                            ItemViewActivitySubcomponentImpl.getComponent(ItemViewActivitySubcomponentImpl.this),
                            ItemViewActivitySubcomponentImpl.getSelf(ItemViewActivitySubcomponentImpl.this));
                }
            };
            tagFragmentBuilderProvider = new Provider<TagFragmentInjector.Builder>() {
                @Override
                public TagFragmentInjector.Builder get() {
                    return new ItemViewTagFragmentSubcomponentFactory(
                            ItemViewActivitySubcomponentImpl.getComponent(ItemViewActivitySubcomponentImpl.this),
                            ItemViewActivitySubcomponentImpl.getSelf(ItemViewActivitySubcomponentImpl.this));
                }
            };
            recentFragmentBuilderProvider = new Provider<RecentFragmentInjector.Builder>() {
                @Override
                public RecentFragmentInjector.Builder get() {
                    return new ItemViewRecentFragmentSubcomponentFactory(
                            ItemViewActivitySubcomponentImpl.getComponent(ItemViewActivitySubcomponentImpl.this),
                            ItemViewActivitySubcomponentImpl.getSelf(ItemViewActivitySubcomponentImpl.this));
                }
            };
            offlineFragmentBuilderProvider = new Provider<OfflineFragmentInjector.Builder>() {
                @Override
                public OfflineFragmentInjector.Builder get() {
                    return new ItemViewOfflineFragmentSubcomponentFactory(
                            ItemViewActivitySubcomponentImpl.getComponent(ItemViewActivitySubcomponentImpl.this),
                            ItemViewActivitySubcomponentImpl.getSelf(ItemViewActivitySubcomponentImpl.this));
                }
            };
            titleFragmentBuilderProvider = new Provider<TitleFragmentInjector.Builder>() {
                @Override
                public TitleFragmentInjector.Builder get() {
                    return new ItemViewTitleFragmentSubcomponentFactory(
                            ItemViewActivitySubcomponentImpl.getComponent(ItemViewActivitySubcomponentImpl.this),
                            ItemViewActivitySubcomponentImpl.getSelf(ItemViewActivitySubcomponentImpl.this));
                }
            };
            certificatesFragmentBuilderProvider = new Provider<CertificatesFragmentInjector.Builder>() {
                @Override
                public CertificatesFragmentInjector.Builder get() {
                    return new ItemViewCertificatesFragmentSubcomponentFactory(
                            ItemViewActivitySubcomponentImpl.getComponent(ItemViewActivitySubcomponentImpl.this),
                            ItemViewActivitySubcomponentImpl.getSelf(ItemViewActivitySubcomponentImpl.this));
                }
            };
            searchFragmentBuilderProvider = new Provider<SearchFragmentInjector.Builder>() {
                @Override
                public SearchFragmentInjector.Builder get() {
                    return new ItemViewSearchFragmentSubcomponentFactory(
                            ItemViewActivitySubcomponentImpl.getComponent(ItemViewActivitySubcomponentImpl.this),
                            ItemViewActivitySubcomponentImpl.getSelf(ItemViewActivitySubcomponentImpl.this));
                }
            };
            assessmentPlayerBuilderProvider = new Provider<AssessmentPlayerFragmentInjector.Builder>() {
                @Override
                public AssessmentPlayerFragmentInjector.Builder get() {
                    return new ItemViewAssessmentPlayerFragmentSubcomponentFactory(
                            ItemViewActivitySubcomponentImpl.getComponent(ItemViewActivitySubcomponentImpl.this),
                            ItemViewActivitySubcomponentImpl.getSelf(ItemViewActivitySubcomponentImpl.this));
                }
            };
        }

        /**
         * Sets the BaseActivity members first, then the dispatching injector. The deep-link
         * presenter and user repository come from plain getters on the component, not from a
         * provider's get call. The dispatching injector is the only member here that is specific
         * to this activity subcomponent; everything else comes from the shared component.
         */
        private ItemViewActivity injectItemViewActivity(ItemViewActivity activity) {
            NxBaseActivityMembersInjector.injectPreferences(activity, (SharedPreferences) AppComponentImpl.getSharedPreferences(component).get());
            NxBaseActivityMembersInjector.injectAppLock(activity, (TimeoutControl) AppComponentImpl.getTimeoutControl(component).get());
            NxBaseActivityMembersInjector.injectDeepLinkPresenter(activity, AppComponentImpl.getSecretStore(component));
            NxBaseActivityMembersInjector.injectAuth(activity, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            NxBaseActivityMembersInjector.injectMenuPresenter(activity, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            NxBaseActivityMembersInjector.injectUserRepository(activity, AppComponentImpl.getUserRepository(component));
            NxBaseActivityMembersInjector.injectRepo(activity, (PersistentDataSource3) AppComponentImpl.getRepository(component).get());
            activity.androidInjector = getDispatchingAndroidInjector();
            return activity;
        }

        /**
         * Static accessor used by the anonymous providers in initialize to reach the shared
         * component from inside their get calls.
         */
        static AppComponentImpl getComponent(ItemViewActivitySubcomponentImpl subcomponent) {
            return subcomponent.component;
        }

        /**
         * Static accessor returning this subcomponent, so each new fragment builder receives it as
         * its parent activity subcomponent.
         */
        static ItemViewActivitySubcomponentImpl getSelf(ItemViewActivitySubcomponentImpl subcomponent) {
            return subcomponent.self;
        }

        /**
         * Built anew on every injection of this activity, combining the app-wide activity builders
         * with this activity's own fragment builders. The string-keyed map is empty, so every
         * lookup goes by class alone. Lookup uses the exact runtime class of the injected object,
         * so a subclass of a mapped type is not matched and needs its own entry.
         */
        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(getInjectorFactories(), Collections.emptyMap());
        }

        /**
         * The size hint of 22 is the 9 activity entries plus the 13 fragment entries below; keep
         * it in step when an entry is added or removed. The raw casts are needed because Java
         * generics do not treat a Provider of a specific builder type as a
         * Provider<AndroidInjector.Factory<?>>, even when the builder is a subtype.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getInjectorFactories() {
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(22).put(NewLoginActivity.class, (Provider) AppComponentImpl.getNewLoginFactory(component)).put(AdvantageMainHomeActivity.class, (Provider) AppComponentImpl.getHomeActivityFactory(component)).put(EvteLixHandsetActivity.class, (Provider) AppComponentImpl.getHandsetActivityFactory(component)).put(NxBaseActivity.class, (Provider) AppComponentImpl.getNxBaseActivityFactory(component)).put(DetailHandsetActivity.class, (Provider) AppComponentImpl.getDetailActivityFactory(component)).put(SearchActivity.class, (Provider) AppComponentImpl.getSearchActivityFactory(component)).put(AdvantageMainNxTabletActivity.class, (Provider) AppComponentImpl.getTabletActivityFactory(component)).put(ItemViewActivity.class, (Provider) AppComponentImpl.getItemViewActivityFactory(component)).put(RecentHandsetActivity.class, (Provider) AppComponentImpl.getRecentActivityFactory(component)).put(OrganizationFragment.class, (Provider) organizationFragmentBuilderProvider).put(NewLoginFragment.class, (Provider) newLoginFragmentBuilderProvider).put(HomeBaseFragment.class, (Provider) homeBaseFragmentBuilderProvider).put(HomeFragment.class, (Provider) homeFragmentBuilderProvider).put(HomeListFragment.class, (Provider) homeListFragmentBuilderProvider).put(BaseDiscoveryFragment.class, (Provider) baseDiscoveryBuilderProvider).put(TagFragment.class, (Provider) tagFragmentBuilderProvider).put(RecentFragment.class, (Provider) recentFragmentBuilderProvider).put(OfflineFragment.class, (Provider) offlineFragmentBuilderProvider).put(TitleFragment.class, (Provider) titleFragmentBuilderProvider).put(CertificatesFragment.class, (Provider) certificatesFragmentBuilderProvider).put(SearchFragment.class, (Provider) searchFragmentBuilderProvider).put(AssessmentPlayerFragment.class, (Provider) assessmentPlayerBuilderProvider).build();
        }

        /**
         * Entry point for the activity. All member assignment is delegated to
         * injectItemViewActivity.
         */
        @Override
        public void inject(ItemViewActivity activity) {
            injectItemViewActivity(activity);
        }
    }

    /**
     * Activity-level factory for ItemViewActivity. The item-view fragment factories need the
     * subcomponent it returns as their parent.
     */
    private static final class ItemViewActivitySubcomponentFactory implements ItemViewActivityInjector.Builder {
        private final AppComponentImpl component;

        private ItemViewActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public ItemViewActivityInjector create(ItemViewActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ItemViewActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * OrganizationFragment subcomponent for the item-view activity host, created by
     * ItemViewOrganizationFragmentSubcomponentFactory.
     */
    private static final class ItemViewOrganizationFragmentSubcomponentImpl implements OrganizationFragmentInjector {
        private final ItemViewOrganizationFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl parent;

        private ItemViewOrganizationFragmentSubcomponentImpl(AppComponentImpl component, ItemViewActivitySubcomponentImpl parent, OrganizationFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        /**
         * Follows the login fragment's order: the base connectivity checker first, then the
         * view-model factory and AuthSession. Unlike NewLoginFragment under the same host, no
         * MenuPresenter is set.
         */
        private OrganizationFragment injectOrganizationFragment(OrganizationFragment fragment) {
            // The cast to AuthSession must match what getSessionStore's provider returns.
            // Otherwise injection stops after two members are already set.
            fragment.connectivity = (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get();
            fragment.factory = (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get();
            fragment.authModel = (AuthSession) AppComponentImpl.getSessionStore(component).get();
            return fragment;
        }

        @Override
        public void inject(OrganizationFragment fragment) {
            // The returned instance is not needed, since the argument itself is filled.
            injectOrganizationFragment(fragment);
        }
    }

    /**
     * OrganizationFragment factory for the item-view host.
     */
    private static final class ItemViewOrganizationFragmentSubcomponentFactory implements OrganizationFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl parent;

        private ItemViewOrganizationFragmentSubcomponentFactory(AppComponentImpl component, ItemViewActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public OrganizationFragmentInjector create(OrganizationFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ItemViewOrganizationFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * NewLoginFragment subcomponent for the item-view activity host. It keeps the root component
     * for provider lookups plus its parent activity subcomponent. The fragment passed to the
     * constructor is not stored, so inject works only on its own argument.
     */
    private static final class ItemViewNewLoginFragmentSubcomponentImpl implements NewLoginFragmentInjector {
        private final ItemViewNewLoginFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl parent;

        private ItemViewNewLoginFragmentSubcomponentImpl(AppComponentImpl component, ItemViewActivitySubcomponentImpl parent, NewLoginFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        /**
         * Sets four members in a fixed order and hands back the same instance it was given. Each
         * provider's get() runs once per call, so injecting the same fragment twice asks every
         * provider again.
         */
        private NewLoginFragment injectNewLoginFragment(NewLoginFragment fragment) {
            // Members declared on the base fragment go in first, so the connectivity checker is
            // already present when the NewLoginFragment's own setters run.
            // The object from getSessionManager's provider is cast to MenuPresenter. Any other
            // runtime type throws ClassCastException here, leaving the fragment with only the
            // connectivity checker and view-model factory set.
            // AuthSession always comes from getSessionStore's provider. Every fragment here that
            // takes an AuthSession uses that same pairing, so changing it in one place would split
            // them.
            fragment.connectivity = (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get();
            fragment.factory = (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get();
            fragment.authModel = (AuthSession) AppComponentImpl.getSessionStore(component).get();
            fragment.mScreenManager = (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get();
            return fragment;
        }

        @Override
        public void inject(NewLoginFragment fragment) {
            // The returned fragment is dropped, since the caller already holds the injected
            // object.
            injectNewLoginFragment(fragment);
        }
    }

    /**
     * NewLoginFragment factory for the item-view host. It produces
     * ItemViewNewLoginFragmentSubcomponentImpl, sharing this factory's parent.
     */
    private static final class ItemViewNewLoginFragmentSubcomponentFactory implements NewLoginFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl parent;

        private ItemViewNewLoginFragmentSubcomponentFactory(AppComponentImpl component, ItemViewActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public NewLoginFragmentInjector create(NewLoginFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ItemViewNewLoginFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * HomeBaseFragment under the item view host. HomeListFragment is injected with the same
     * BaseMembersInjector and HomeBaseFragmentMembersInjector calls, so the two lists must stay in
     * step.
     */
    private static final class ItemViewHomeBaseFragmentSubcomponentImpl implements HomeBaseFragmentInjector {
        private final ItemViewHomeBaseFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl itemViewSubcomponent;

        private ItemViewHomeBaseFragmentSubcomponentImpl(AppComponentImpl component,
                ItemViewActivitySubcomponentImpl itemViewSubcomponent, HomeBaseFragment fragment) {
            this.component = component;
            this.itemViewSubcomponent = itemViewSubcomponent;
        }

        private HomeBaseFragment injectHomeBaseFragment(HomeBaseFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectNavigator(fragment, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectPreferences(fragment, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(HomeBaseFragment fragment) {
            injectHomeBaseFragment(fragment);
        }
    }

    private static final class ItemViewHomeBaseFragmentSubcomponentFactory implements HomeBaseFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl itemViewActivitySubcomponent;

        private ItemViewHomeBaseFragmentSubcomponentFactory(AppComponentImpl component,
                ItemViewActivitySubcomponentImpl itemViewActivitySubcomponent) {
            this.component = component;
            this.itemViewActivitySubcomponent = itemViewActivitySubcomponent;
        }

        @Override
        public HomeBaseFragmentInjector create(HomeBaseFragment fragment) {
            // Rejects a null fragment before building the subcomponent.
            Preconditions.checkNotNull(fragment);
            return new ItemViewHomeBaseFragmentSubcomponentImpl(component, itemViewActivitySubcomponent, fragment);
        }
    }

    private static final class ItemViewHomeFragmentSubcomponentImpl implements HomeFragmentInjector {
        private final ItemViewHomeFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl itemViewActivitySubcomponent;

        private ItemViewHomeFragmentSubcomponentImpl(AppComponentImpl component,
                ItemViewActivitySubcomponentImpl itemViewActivitySubcomponent, HomeFragment fragment) {
            this.component = component;
            this.itemViewActivitySubcomponent = itemViewActivitySubcomponent;
        }

        private HomeFragment injectHomeFragment(HomeFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectNavigator(fragment, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectPreferences(fragment, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(HomeFragment fragment) {
            injectHomeFragment(fragment);
        }
    }

    private static final class ItemViewHomeFragmentSubcomponentFactory implements HomeFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl itemViewActivitySubcomponent;

        private ItemViewHomeFragmentSubcomponentFactory(AppComponentImpl component,
                ItemViewActivitySubcomponentImpl itemViewActivitySubcomponent) {
            this.component = component;
            this.itemViewActivitySubcomponent = itemViewActivitySubcomponent;
        }

        @Override
        public HomeFragmentInjector create(HomeFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ItemViewHomeFragmentSubcomponentImpl(component, itemViewActivitySubcomponent, fragment);
        }
    }

    /**
     * HomeListFragment under the item view host. It first gets the four shared members from
     * BaseMembersInjector, then the home-base members. The ConnectivityChecker goes in through
     * injectNavigator and the ConfigSource through injectPreferences; keep those pairings when
     * editing.
     */
    private static final class ItemViewHomeListFragmentSubcomponentImpl implements HomeListFragmentInjector {
        private final ItemViewHomeListFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl itemViewSubcomponent;

        private ItemViewHomeListFragmentSubcomponentImpl(AppComponentImpl component,
                ItemViewActivitySubcomponentImpl itemViewSubcomponent, HomeListFragment fragment) {
            this.component = component;
            this.itemViewSubcomponent = itemViewSubcomponent;
        }

        private HomeListFragment injectHomeListFragment(HomeListFragment fragment) {
            // Each value is fetched from an application-level holder on every injection. Whether
            // two fragments share an instance depends on that holder, not on this class.
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectNavigator(fragment, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectPreferences(fragment, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
            app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(HomeListFragment fragment) {
            injectHomeListFragment(fragment);
        }
    }

    private static final class ItemViewHomeListFragmentSubcomponentFactory implements HomeListFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl itemViewActivitySubcomponent;

        private ItemViewHomeListFragmentSubcomponentFactory(AppComponentImpl component, ItemViewActivitySubcomponentImpl itemViewActivitySubcomponent) {
            this.component = component;
            this.itemViewActivitySubcomponent = itemViewActivitySubcomponent;
        }

        @Override
        public HomeListFragmentInjector create(HomeListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ItemViewHomeListFragmentSubcomponentImpl(component, itemViewActivitySubcomponent, fragment);
        }
    }

    /**
     * Base discovery fragment receives only the four BaseFragment members and no view-model
     * factory. Anything it needs beyond these must come from elsewhere.
     */
    private static final class ItemViewBaseDiscoveryFragmentSubcomponentImpl implements BaseDiscoveryFragmentInjector {
        private final ItemViewBaseDiscoveryFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl activitySubcomponent;

        private ItemViewBaseDiscoveryFragmentSubcomponentImpl(AppComponentImpl component,
                ItemViewActivitySubcomponentImpl activitySubcomponent, BaseDiscoveryFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private BaseDiscoveryFragment injectBaseDiscoveryFragment(BaseDiscoveryFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(BaseDiscoveryFragment fragment) {
            injectBaseDiscoveryFragment(fragment);
        }
    }

    private static final class ItemViewBaseDiscoveryFragmentSubcomponentFactory implements BaseDiscoveryFragmentInjector.Builder {
        private final AppComponentImpl appComponent;
        private final ItemViewActivitySubcomponentImpl itemViewActivitySubcomponent;

        private ItemViewBaseDiscoveryFragmentSubcomponentFactory(AppComponentImpl appComponent, ItemViewActivitySubcomponentImpl itemViewActivitySubcomponent) {
            this.appComponent = appComponent;
            this.itemViewActivitySubcomponent = itemViewActivitySubcomponent;
        }

        @Override
        public BaseDiscoveryFragmentInjector create(BaseDiscoveryFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ItemViewBaseDiscoveryFragmentSubcomponentImpl(appComponent, itemViewActivitySubcomponent, fragment);
        }
    }

    /**
     * Tag fragment: the four BaseFragment members plus its view-model factory.
     */
    private static final class ItemViewTagFragmentSubcomponentImpl implements TagFragmentInjector {
        private final ItemViewTagFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl activitySubcomponent;

        private ItemViewTagFragmentSubcomponentImpl(AppComponentImpl component,
                ItemViewActivitySubcomponentImpl activitySubcomponent, TagFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private TagFragment injectTagFragment(TagFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            TagFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(TagFragment fragment) {
            injectTagFragment(fragment);
        }
    }

    private static final class ItemViewTagFragmentSubcomponentFactory implements TagFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl itemViewActivitySubcomponent;

        private ItemViewTagFragmentSubcomponentFactory(AppComponentImpl component,
                ItemViewActivitySubcomponentImpl itemViewActivitySubcomponent) {
            this.component = component;
            this.itemViewActivitySubcomponent = itemViewActivitySubcomponent;
        }

        @Override
        public TagFragmentInjector create(TagFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ItemViewTagFragmentSubcomponentImpl(component, itemViewActivitySubcomponent, fragment);
        }
    }

    /**
     * Recent fragment: the four BaseFragment members plus its view-model factory.
     */
    private static final class ItemViewRecentFragmentSubcomponentImpl implements RecentFragmentInjector {
        private final ItemViewRecentFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl activitySubcomponent;

        private ItemViewRecentFragmentSubcomponentImpl(AppComponentImpl component,
                ItemViewActivitySubcomponentImpl activitySubcomponent, RecentFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private RecentFragment injectRecentFragment(RecentFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            RecentFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(RecentFragment fragment) {
            injectRecentFragment(fragment);
        }
    }

    private static final class ItemViewRecentFragmentSubcomponentFactory implements RecentFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl itemViewActivitySubcomponent;

        private ItemViewRecentFragmentSubcomponentFactory(AppComponentImpl component,
                ItemViewActivitySubcomponentImpl itemViewActivitySubcomponent) {
            this.component = component;
            this.itemViewActivitySubcomponent = itemViewActivitySubcomponent;
        }

        @Override
        public RecentFragmentInjector create(RecentFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ItemViewRecentFragmentSubcomponentImpl(component, itemViewActivitySubcomponent, fragment);
        }
    }

    /**
     * Offline fragment: the four BaseFragment members plus its view-model factory.
     */
    private static final class ItemViewOfflineFragmentSubcomponentImpl implements OfflineFragmentInjector {
        private final ItemViewOfflineFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl activitySubcomponent;

        private ItemViewOfflineFragmentSubcomponentImpl(AppComponentImpl component,
                ItemViewActivitySubcomponentImpl activitySubcomponent, OfflineFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private OfflineFragment injectOfflineFragment(OfflineFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            OfflineFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(OfflineFragment fragment) {
            injectOfflineFragment(fragment);
        }
    }

    private static final class ItemViewOfflineFragmentSubcomponentFactory implements OfflineFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl itemViewActivitySubcomponent;

        private ItemViewOfflineFragmentSubcomponentFactory(AppComponentImpl component, ItemViewActivitySubcomponentImpl itemViewActivitySubcomponent) {
            this.component = component;
            this.itemViewActivitySubcomponent = itemViewActivitySubcomponent;
        }

        @Override
        public OfflineFragmentInjector create(OfflineFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ItemViewOfflineFragmentSubcomponentImpl(component, itemViewActivitySubcomponent, fragment);
        }
    }

    /**
     * Title fragment: the four BaseFragment members plus its view-model factory.
     */
    private static final class ItemViewTitleFragmentSubcomponentImpl implements TitleFragmentInjector {
        private final ItemViewTitleFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl activitySubcomponent;

        private ItemViewTitleFragmentSubcomponentImpl(AppComponentImpl component,
                ItemViewActivitySubcomponentImpl activitySubcomponent, TitleFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private TitleFragment injectTitleFragment(TitleFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            TitleFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(TitleFragment fragment) {
            injectTitleFragment(fragment);
        }
    }

  private static final class ItemViewTitleFragmentSubcomponentFactory implements TitleFragmentInjector.Builder {
    private final AppComponentImpl component;

    private final ItemViewActivitySubcomponentImpl itemViewActivitySubcomponent;

    private ItemViewTitleFragmentSubcomponentFactory(AppComponentImpl component,
        ItemViewActivitySubcomponentImpl itemViewActivitySubcomponent) {
      this.component = component;
      this.itemViewActivitySubcomponent = itemViewActivitySubcomponent;
    }

    @Override
    public TitleFragmentInjector create(TitleFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ItemViewTitleFragmentSubcomponentImpl(component, itemViewActivitySubcomponent, instance);
    }
  }

    /**
     * Certificates fragment: the four BaseFragment members plus a view-model factory set through
     * its own members injector.
     */
    private static final class ItemViewCertificatesFragmentSubcomponentImpl implements CertificatesFragmentInjector {
        private final ItemViewCertificatesFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl activitySubcomponent;

        private ItemViewCertificatesFragmentSubcomponentImpl(AppComponentImpl component,
                ItemViewActivitySubcomponentImpl activitySubcomponent, CertificatesFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private CertificatesFragment injectCertificatesFragment(CertificatesFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            CertificatesFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(CertificatesFragment fragment) {
            injectCertificatesFragment(fragment);
        }
    }

    private static final class ItemViewCertificatesFragmentSubcomponentFactory implements CertificatesFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl itemViewActivitySubcomponent;

        private ItemViewCertificatesFragmentSubcomponentFactory(AppComponentImpl component,
                ItemViewActivitySubcomponentImpl itemViewActivitySubcomponent) {
            this.component = component;
            this.itemViewActivitySubcomponent = itemViewActivitySubcomponent;
        }

        @Override
        public CertificatesFragmentInjector create(CertificatesFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ItemViewCertificatesFragmentSubcomponentImpl(component, itemViewActivitySubcomponent, fragment);
        }
    }

    /**
     * Search fragment in ItemViewActivity. It receives the four BaseFragment members, then its
     * view-model factory through the search injector.
     */
    private static final class ItemViewSearchFragmentSubcomponentImpl implements SearchFragmentInjector {
        private final ItemViewSearchFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl activitySubcomponent;

        private ItemViewSearchFragmentSubcomponentImpl(AppComponentImpl component,
                ItemViewActivitySubcomponentImpl activitySubcomponent, SearchFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private SearchFragment injectSearchFragment(SearchFragment fragment) {
            BaseFragmentMembersInjector.injectDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseFragmentMembersInjector.injectAuth(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            BaseFragmentMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragmentMembersInjector.injectPresenter(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            SearchFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(SearchFragment fragment) {
            injectSearchFragment(fragment);
        }
    }

  private static final class ItemViewSearchFragmentSubcomponentFactory implements SearchFragmentInjector.Builder {
    private final AppComponentImpl component;

    private final ItemViewActivitySubcomponentImpl itemViewActivitySubcomponent;

    private ItemViewSearchFragmentSubcomponentFactory(AppComponentImpl component,
        ItemViewActivitySubcomponentImpl itemViewActivitySubcomponent) {
      this.component = component;
      this.itemViewActivitySubcomponent = itemViewActivitySubcomponent;
    }

    @Override
    public SearchFragmentInjector create(SearchFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ItemViewSearchFragmentSubcomponentImpl(component, itemViewActivitySubcomponent, instance);
    }
  }

    /**
     * Same injection as the recent-items variant, but owned by the item view activity's
     * subcomponent.
     */
    private static final class ItemViewAssessmentPlayerFragmentSubcomponentImpl implements AssessmentPlayerFragmentInjector {
        private final ItemViewAssessmentPlayerFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl parent;

        private ItemViewAssessmentPlayerFragmentSubcomponentImpl(AppComponentImpl component, ItemViewActivitySubcomponentImpl parent, AssessmentPlayerFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        private AssessmentPlayerFragment injectAssessmentPlayerFragment(AssessmentPlayerFragment fragment) {
            AssessmentPlayerFragmentMembersInjector.injectViewModel(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(AssessmentPlayerFragment fragment) {
            injectAssessmentPlayerFragment(fragment);
        }
    }

    /**
     * AssessmentPlayerFragment has one factory per parent activity component: item view, detail
     * handset, tablet and new login. The injector map of the dispatching component decides which
     * one handles a given fragment. NewLoginActivitySubcomponentImpl registers its own.
     */
    private static final class ItemViewAssessmentPlayerFragmentSubcomponentFactory implements AssessmentPlayerFragmentInjector.Builder {
        private final AppComponentImpl appComponent;
        private final ItemViewActivitySubcomponentImpl activityComponent;

        private ItemViewAssessmentPlayerFragmentSubcomponentFactory(AppComponentImpl appComponent, ItemViewActivitySubcomponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public AssessmentPlayerFragmentInjector create(AssessmentPlayerFragment fragment) {
            Preconditions.checkNotNull(fragment);
            // A new component for each fragment passed in, tied to this factory's parent activity
            // component.
            return new ItemViewAssessmentPlayerFragmentSubcomponentImpl(appComponent, activityComponent, fragment);
        }
    }

  /**
   * Subcomponent for a RecentHandsetActivity. It fills the activity's own fields from the outer
   * component and supplies the builders for fragments injected through that activity.
   */
  private static final class RecentHandsetActivitySubcomponentImpl implements RecentHandsetActivityInjector {
    private final AppComponentImpl component;

    private final RecentHandsetActivitySubcomponentImpl self;

    private Provider<OrganizationFragmentInjector.Builder> organizationFragmentProvider;

    private Provider<NewLoginFragmentInjector.Builder> newLoginFragmentProvider;

    private Provider<HomeBaseFragmentInjector.Builder> homeBaseFragmentProvider;

    private Provider<HomeFragmentInjector.Builder> homeFragmentProvider;

    private Provider<HomeListFragmentInjector.Builder> homeListFragmentProvider;

    private Provider<BaseDiscoveryFragmentInjector.Builder> baseDiscoveryFragmentProvider;

    private Provider<TagFragmentInjector.Builder> tagFragmentProvider;

    private Provider<RecentFragmentInjector.Builder> recentFragmentProvider;

    private Provider<OfflineFragmentInjector.Builder> offlineFragmentProvider;

    private Provider<TitleFragmentInjector.Builder> titleFragmentProvider;

    private Provider<CertificatesFragmentInjector.Builder> certificatesFragmentProvider;

    private Provider<SearchFragmentInjector.Builder> searchFragmentProvider2;

    private Provider<AssessmentPlayerFragmentInjector.Builder> assessmentPlayerFragmentProvider2;

    /**
     * One instance per RecentHandsetActivity. initialize runs inside the constructor so the
     * provider fields are set before inject can reach injectorMap.
     */
    private RecentHandsetActivitySubcomponentImpl(AppComponentImpl component,
        RecentHandsetActivity recentHandsetActivityParam) {
      this.self = this;
      this.component = component;
      initialize(recentHandsetActivityParam);
    }

    /**
     * Assigns every fragment-builder provider once, before injectorMap can read them. Leaving one
     * unassigned would put a null value into the map. Each get() returns a new builder holding the
     * outer component and this subcomponent, and no builder is reused between calls.
     */
    private void initialize(final RecentHandsetActivity recentHandsetActivityParam) {
      this.organizationFragmentProvider =
          new Provider<OrganizationFragmentInjector.Builder>() {
        @Override
        public OrganizationFragmentInjector.Builder get() {
          return new RecentHandsetOrganizationFragmentSubcomponentFactory(component, self);
        }
      };
      this.newLoginFragmentProvider = new Provider<NewLoginFragmentInjector.Builder>() {
        @Override
        public NewLoginFragmentInjector.Builder get() {
          return new RecentHandsetNewLoginFragmentSubcomponentFactory(component, self);
        }
      };
      this.homeBaseFragmentProvider = new Provider<HomeBaseFragmentInjector.Builder>() {
        @Override
        public HomeBaseFragmentInjector.Builder get() {
          return new RecentHandsetHomeBaseFragmentSubcomponentFactory(component, self);
        }
      };
      this.homeFragmentProvider = new Provider<HomeFragmentInjector.Builder>() {
        @Override
        public HomeFragmentInjector.Builder get() {
          return new RecentHandsetHomeFragmentSubcomponentFactory(component, self);
        }
      };
      this.homeListFragmentProvider = new Provider<HomeListFragmentInjector.Builder>() {
        @Override
        public HomeListFragmentInjector.Builder get() {
          return new RecentHandsetHomeListFragmentSubcomponentFactory(component, self);
        }
      };
      this.baseDiscoveryFragmentProvider = new Provider<BaseDiscoveryFragmentInjector.Builder>() {
        @Override
        public BaseDiscoveryFragmentInjector.Builder get() {
          return new RecentHandsetBaseDiscoveryFragmentSubcomponentFactory(component, self);
        }
      };
      this.tagFragmentProvider = new Provider<TagFragmentInjector.Builder>() {
        @Override
        public TagFragmentInjector.Builder get() {
          return new RecentHandsetTagFragmentSubcomponentFactory(component, self);
        }
      };
      this.recentFragmentProvider = new Provider<RecentFragmentInjector.Builder>() {
        @Override
        public RecentFragmentInjector.Builder get() {
          return new RecentHandsetRecentFragmentSubcomponentFactory(component, self);
        }
      };
      this.offlineFragmentProvider = new Provider<OfflineFragmentInjector.Builder>() {
        @Override
        public OfflineFragmentInjector.Builder get() {
          return new RecentHandsetOfflineFragmentSubcomponentFactory(component, self);
        }
      };
      this.titleFragmentProvider = new Provider<TitleFragmentInjector.Builder>() {
        @Override
        public TitleFragmentInjector.Builder get() {
          return new RecentHandsetTitleFragmentSubcomponentFactory(component, self);
        }
      };
      this.certificatesFragmentProvider = new Provider<CertificatesFragmentInjector.Builder>() {
        @Override
        public CertificatesFragmentInjector.Builder get() {
          return new RecentHandsetCertificatesFragmentSubcomponentFactory(component, self);
        }
      };
      this.searchFragmentProvider2 = new Provider<SearchFragmentInjector.Builder>() {
        @Override
        public SearchFragmentInjector.Builder get() {
          return new RecentHandsetSearchFragmentSubcomponentFactory(component, self);
        }
      };
      // The only AssessmentPlayerFragment builder this subcomponent hands out. Fragments injected
      // here always end up in RecentHandsetAssessmentPlayerFragmentSubcomponentImpl.
      this.assessmentPlayerFragmentProvider2 = new Provider<AssessmentPlayerFragmentInjector.Builder>() {
        @Override
        public AssessmentPlayerFragmentInjector.Builder get() {
          return new RecentHandsetAssessmentPlayerFragmentSubcomponentFactory(component, self);
        }
      };
    }

    /**
     * Most values are read through a provider's get() at injection time. The secret store and the
     * app lock manager come straight from static accessors on the outer component. Whether a
     * second activity receives the same objects depends on those providers.
     */
    private RecentHandsetActivity injectRecentHandsetActivity(
        RecentHandsetActivity recentHandsetActivity) {
      // The activity's injector comes from this subcomponent's map. Fragments injected through it
      // therefore get builders created with self, not builders from another activity's
      // subcomponent.
      NxBaseActivityMembersInjector.injectPreferences(recentHandsetActivity, (SharedPreferences) AppComponentImpl.getSharedPreferences(component).get());
      NxBaseActivityMembersInjector.injectAppLock(recentHandsetActivity, (TimeoutControl) AppComponentImpl.getTimeoutControl(component).get());
      NxBaseActivityMembersInjector.injectDeepLinkPresenter(recentHandsetActivity, AppComponentImpl.getSecretStore(component));
      NxBaseActivityMembersInjector.injectAuth(recentHandsetActivity, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      NxBaseActivityMembersInjector.injectMenuPresenter(recentHandsetActivity, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      NxBaseActivityMembersInjector.injectUserRepository(recentHandsetActivity, AppComponentImpl.getUserRepository(component));
      NxBaseActivityMembersInjector.injectRepo(recentHandsetActivity, (PersistentDataSource3) AppComponentImpl.getRepository(component).get());
      recenthistory.RecentHandsetActivityInjector.injectAndroidInjector(recentHandsetActivity, dispatchingInjector());
      return recentHandsetActivity;
    }

    /**
     * Static accessors let builders nested beside this class reach its private fields.
     */
    static AppComponentImpl outerComponent(
        RecentHandsetActivitySubcomponentImpl recentHandsetSubcomponentParam) {
      return recentHandsetSubcomponentParam.component;
    }

    /**
     * Returns self, which is always the same object as the argument.
     */
    static RecentHandsetActivitySubcomponentImpl outerSubcomponent(
        RecentHandsetActivitySubcomponentImpl recentHandsetSubcomponentParam) {
      return recentHandsetSubcomponentParam.self;
    }

    private DispatchingAndroidInjector<Object> dispatchingInjector() {
      // Dagger's DispatchingAndroidInjector takes one map keyed by class and one keyed by class
      // name. Only the class-keyed map is filled, so a subclass of a listed type does not match
      // its parent's entry. Each call builds a new map and a new injector.
      return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), Collections.emptyMap());
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
      // Keys are concrete runtime classes: nine activities whose factories come from the outer
      // component, and thirteen fragments whose builders live in this subcomponent. That makes 22
      // entries, the same figure passed to b. A fragment added to this screen needs a provider
      // field, an assignment in initialize and a c(...) pair here. Dagger's dispatching injector
      // rejects any class it cannot find in the map, so injecting such a fragment through this
      // activity fails.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(22).put(NewLoginActivity.class, (Provider) AppComponentImpl.getNewLoginFactory(component)).put(AdvantageMainHomeActivity.class, (Provider) AppComponentImpl.getHomeActivityFactory(component)).put(EvteLixHandsetActivity.class, (Provider) AppComponentImpl.getHandsetActivityFactory(component)).put(NxBaseActivity.class, (Provider) AppComponentImpl.getNxBaseActivityFactory(component)).put(DetailHandsetActivity.class, (Provider) AppComponentImpl.getDetailActivityFactory(component)).put(SearchActivity.class, (Provider) AppComponentImpl.getSearchActivityFactory(component)).put(AdvantageMainNxTabletActivity.class, (Provider) AppComponentImpl.getTabletActivityFactory(component)).put(ItemViewActivity.class, (Provider) AppComponentImpl.getItemViewActivityFactory(component)).put(RecentHandsetActivity.class, (Provider) AppComponentImpl.getRecentActivityFactory(component)).put(OrganizationFragment.class, (Provider) organizationFragmentProvider).put(NewLoginFragment.class, (Provider) newLoginFragmentProvider).put(HomeBaseFragment.class, (Provider) homeBaseFragmentProvider).put(HomeFragment.class, (Provider) homeFragmentProvider).put(HomeListFragment.class, (Provider) homeListFragmentProvider).put(BaseDiscoveryFragment.class, (Provider) baseDiscoveryFragmentProvider).put(TagFragment.class, (Provider) tagFragmentProvider).put(RecentFragment.class, (Provider) recentFragmentProvider).put(OfflineFragment.class, (Provider) offlineFragmentProvider).put(TitleFragment.class, (Provider) titleFragmentProvider).put(CertificatesFragment.class, (Provider) certificatesFragmentProvider).put(SearchFragment.class, (Provider) searchFragmentProvider2).put(AssessmentPlayerFragment.class, (Provider) assessmentPlayerFragmentProvider2).build();
    }

    @Override
    public void inject(RecentHandsetActivity activity) {
      injectRecentHandsetActivity(activity);
    }
  }

    private static final class RecentHandsetActivitySubcomponentFactory implements RecentHandsetActivityInjector.Builder {
        private final AppComponentImpl component;

        private RecentHandsetActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public RecentHandsetActivityInjector create(RecentHandsetActivity activity) {
            Preconditions.checkNotNull(activity);
            // A new subcomponent per activity instance, so each detail activity gets its own set
            // of fragment factory providers.
            return new RecentHandsetActivitySubcomponentImpl(component, activity);
        }
    }

    private static final class RecentHandsetOrganizationFragmentSubcomponentImpl implements OrganizationFragmentInjector {
        private final RecentHandsetOrganizationFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent;

        private RecentHandsetOrganizationFragmentSubcomponentImpl(AppComponentImpl component,
                RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent, OrganizationFragment fragment) {
            this.component = component;
            this.recentHandsetActivitySubcomponent = recentHandsetActivitySubcomponent;
        }

        private OrganizationFragment injectOrganizationFragment(OrganizationFragment fragment) {
            fragment.connectivity = (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get();
            fragment.factory = (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get();
            fragment.authModel = (AuthSession) AppComponentImpl.getSessionStore(component).get();
            return fragment;
        }

        @Override
        public void inject(OrganizationFragment fragment) {
            injectOrganizationFragment(fragment);
        }
    }

  private static final class RecentHandsetOrganizationFragmentSubcomponentFactory implements OrganizationFragmentInjector.Builder {
    private final AppComponentImpl component;

    private final RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent;

    private RecentHandsetOrganizationFragmentSubcomponentFactory(AppComponentImpl component,
        RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent) {
      this.component = component;
      this.recentHandsetActivitySubcomponent = recentHandsetActivitySubcomponent;
    }

    @Override
    public OrganizationFragmentInjector create(OrganizationFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RecentHandsetOrganizationFragmentSubcomponentImpl(component, recentHandsetActivitySubcomponent, instance);
    }
  }

  private static final class RecentHandsetNewLoginFragmentSubcomponentImpl implements NewLoginFragmentInjector {
    private final RecentHandsetNewLoginFragmentSubcomponentImpl instance = this;

    private final AppComponentImpl component;

    private final RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent;

    private RecentHandsetNewLoginFragmentSubcomponentImpl(AppComponentImpl component,
        RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent, NewLoginFragment instance) {
      this.component = component;
      this.recentHandsetActivitySubcomponent = recentHandsetActivitySubcomponent;
    }

    /**
     * The four BaseMembersInjector calls recur in every fragment injector built on that base
     * class. Keep them aligned across all of them when the base fields change. Fragment-specific
     * members, where a fragment has any, are set after these.
     */
    private NewLoginFragment injectArticle(NewLoginFragment instance) {
      instance.connectivity = (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get();
      instance.factory = (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get();
      instance.authModel = (AuthSession) AppComponentImpl.getSessionStore(component).get();
      instance.mScreenManager = (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get();
      return instance;
    }

    @Override
    public void inject(NewLoginFragment instance) {
      injectArticle(instance);
    }
  }

    private static final class RecentHandsetNewLoginFragmentSubcomponentFactory implements NewLoginFragmentInjector.Builder {
        private final AppComponentImpl appComponent;
        private final RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent;

        private RecentHandsetNewLoginFragmentSubcomponentFactory(AppComponentImpl appComponent, RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent) {
            this.appComponent = appComponent;
            this.recentHandsetActivitySubcomponent = recentHandsetActivitySubcomponent;
        }

        @Override
        public NewLoginFragmentInjector create(NewLoginFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new RecentHandsetNewLoginFragmentSubcomponentImpl(appComponent, recentHandsetActivitySubcomponent, fragment);
        }
    }

  private static final class RecentHandsetHomeBaseFragmentSubcomponentImpl implements HomeBaseFragmentInjector {
    private final RecentHandsetHomeBaseFragmentSubcomponentImpl instance = this;

    private final AppComponentImpl component;

    private final RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent;

    private RecentHandsetHomeBaseFragmentSubcomponentImpl(AppComponentImpl component,
        RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent, HomeBaseFragment instance) {
      this.component = component;
      this.recentHandsetActivitySubcomponent = recentHandsetActivitySubcomponent;
    }

    private HomeBaseFragment injectArticle(HomeBaseFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectNavigator(instance, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectPreferences(instance, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(HomeBaseFragment instance) {
      injectArticle(instance);
    }
  }

    private static final class RecentHandsetHomeBaseFragmentSubcomponentFactory implements HomeBaseFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent;

        private RecentHandsetHomeBaseFragmentSubcomponentFactory(AppComponentImpl component, RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent) {
            this.component = component;
            this.recentHandsetActivitySubcomponent = recentHandsetActivitySubcomponent;
        }

        @Override
        public HomeBaseFragmentInjector create(HomeBaseFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new RecentHandsetHomeBaseFragmentSubcomponentImpl(component, recentHandsetActivitySubcomponent, fragment);
        }
    }

  /**
   * Injects a HomeFragment, built by ImageListBuilder through homeFragmentProvider.
   */
  private static final class RecentHandsetHomeFragmentSubcomponentImpl implements HomeFragmentInjector {
    private final AppComponentImpl component;

    private final RecentHandsetHomeFragmentSubcomponentImpl self;

    private final RecentHandsetActivitySubcomponentImpl recentHandsetSubcomponent;

    private RecentHandsetHomeFragmentSubcomponentImpl(AppComponentImpl component,
        RecentHandsetActivitySubcomponentImpl recentHandsetSubcomponentParam, HomeFragment fragment) {
      this.self = this;
      this.component = component;
      this.recentHandsetSubcomponent = recentHandsetSubcomponentParam;
    }

    /**
     * Same members and order as RecentHandsetHomeListFragmentSubcomponentImpl.injectViewModel. The two classes use
     * the same HomeFeedFragmentMembersInjector calls.
     */
    private HomeFragment injectViewModel(HomeFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectNavigator(instance, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectPreferences(instance, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(HomeFragment instance) {
      injectViewModel(instance);
    }
  }

  private static final class RecentHandsetHomeFragmentSubcomponentFactory implements HomeFragmentInjector.Builder {
    private final AppComponentImpl component;

    private final RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent;

    private RecentHandsetHomeFragmentSubcomponentFactory(AppComponentImpl component,
        RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent) {
      this.component = component;
      this.recentHandsetActivitySubcomponent = recentHandsetActivitySubcomponent;
    }

    @Override
    public HomeFragmentInjector create(HomeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RecentHandsetHomeFragmentSubcomponentImpl(component, recentHandsetActivitySubcomponent, instance);
    }
  }

  /**
   * Injects a HomeListFragment, built by ImageBuilder through homeListFragmentProvider.
   */
  private static final class RecentHandsetHomeListFragmentSubcomponentImpl implements HomeListFragmentInjector {
    private final AppComponentImpl component;

    private final RecentHandsetHomeListFragmentSubcomponentImpl self;

    private final RecentHandsetActivitySubcomponentImpl recentHandsetSubcomponent;

    private RecentHandsetHomeListFragmentSubcomponentImpl(AppComponentImpl component,
        RecentHandsetActivitySubcomponentImpl recentHandsetSubcomponentParam, HomeListFragment fragment) {
      this.self = this;
      this.component = component;
      this.recentHandsetSubcomponent = recentHandsetSubcomponentParam;
    }

    /**
     * Home feed fragments get three extra members after the base four. The navigator is the
     * ConnectivityChecker from getResourceProvider. The preferences value is the ConfigSource from
     * getAnalyticsTracker. Keep these pairings by type when editing.
     */
    private HomeListFragment injectViewModel(HomeListFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectNavigator(instance, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectPreferences(instance, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
      app.home.feed.HomeBaseFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(HomeListFragment instance) {
      injectViewModel(instance);
    }
  }

    private static final class RecentHandsetHomeListFragmentSubcomponentFactory implements HomeListFragmentInjector.Builder {
        private final AppComponentImpl appComponent;
        private final RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent;

        private RecentHandsetHomeListFragmentSubcomponentFactory(AppComponentImpl appComponent, RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent) {
            this.appComponent = appComponent;
            this.recentHandsetActivitySubcomponent = recentHandsetActivitySubcomponent;
        }

        @Override
        public HomeListFragmentInjector create(HomeListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new RecentHandsetHomeListFragmentSubcomponentImpl(appComponent, recentHandsetActivitySubcomponent, fragment);
        }
    }

  /**
   * The only fragment injector here that sets just the four base members. BaseDiscoveryFragment
   * receives no view-model factory.
   */
  private static final class RecentHandsetBaseDiscoveryFragmentSubcomponentImpl implements BaseDiscoveryFragmentInjector {
    private final AppComponentImpl component;

    private final RecentHandsetBaseDiscoveryFragmentSubcomponentImpl self;

    private final RecentHandsetActivitySubcomponentImpl recentHandsetSubcomponent;

    private RecentHandsetBaseDiscoveryFragmentSubcomponentImpl(AppComponentImpl component,
        RecentHandsetActivitySubcomponentImpl recentHandsetSubcomponentParam, BaseDiscoveryFragment fragment) {
      this.self = this;
      this.component = component;
      this.recentHandsetSubcomponent = recentHandsetSubcomponentParam;
    }

    private BaseDiscoveryFragment injectViewModel(BaseDiscoveryFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      return instance;
    }

    @Override
    public void inject(BaseDiscoveryFragment instance) {
      injectViewModel(instance);
    }
  }

  private static final class RecentHandsetBaseDiscoveryFragmentSubcomponentFactory implements BaseDiscoveryFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent;

    private RecentHandsetBaseDiscoveryFragmentSubcomponentFactory(AppComponentImpl appComponent, RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent) {
      this.appComponent = appComponent;
      this.recentHandsetActivitySubcomponent = recentHandsetActivitySubcomponent;
    }

    @Override
    public BaseDiscoveryFragmentInjector create(BaseDiscoveryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RecentHandsetBaseDiscoveryFragmentSubcomponentImpl(appComponent, recentHandsetActivitySubcomponent, fragment);
    }
  }

  /**
   * Injects a TagFragment, built by DetailDialogBuilder through tagFragmentProvider, with the base
   * members and the view-model factory.
   */
  private static final class RecentHandsetTagFragmentSubcomponentImpl implements TagFragmentInjector {
    private final AppComponentImpl component;

    private final RecentHandsetTagFragmentSubcomponentImpl self;

    private final RecentHandsetActivitySubcomponentImpl recentHandsetSubcomponent;

    private RecentHandsetTagFragmentSubcomponentImpl(AppComponentImpl component,
        RecentHandsetActivitySubcomponentImpl recentHandsetSubcomponentParam, TagFragment fragment) {
      this.self = this;
      this.component = component;
      this.recentHandsetSubcomponent = recentHandsetSubcomponentParam;
    }

    private TagFragment injectViewModel(TagFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      TagFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(TagFragment instance) {
      injectViewModel(instance);
    }
  }

  private static final class RecentHandsetTagFragmentSubcomponentFactory implements TagFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent;

    private RecentHandsetTagFragmentSubcomponentFactory(AppComponentImpl appComponent, RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent) {
      this.appComponent = appComponent;
      this.recentHandsetActivitySubcomponent = recentHandsetActivitySubcomponent;
    }

    @Override
    public TagFragmentInjector create(TagFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RecentHandsetTagFragmentSubcomponentImpl(appComponent, recentHandsetActivitySubcomponent, fragment);
    }
  }

  /**
   * Injects a RecentFragment with the base members and the view-model factory.
   */
  private static final class RecentHandsetRecentFragmentSubcomponentImpl implements RecentFragmentInjector {
    private final AppComponentImpl component;

    private final RecentHandsetRecentFragmentSubcomponentImpl self;

    private final RecentHandsetActivitySubcomponentImpl recentHandsetSubcomponent;

    private RecentHandsetRecentFragmentSubcomponentImpl(AppComponentImpl component,
        RecentHandsetActivitySubcomponentImpl recentHandsetSubcomponentParam, RecentFragment fragment) {
      this.self = this;
      this.component = component;
      this.recentHandsetSubcomponent = recentHandsetSubcomponentParam;
    }

    private RecentFragment injectViewModel(RecentFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      RecentFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(RecentFragment instance) {
      injectViewModel(instance);
    }
  }

  private static final class RecentHandsetRecentFragmentSubcomponentFactory implements RecentFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent;

    private RecentHandsetRecentFragmentSubcomponentFactory(AppComponentImpl appComponent, RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent) {
      this.appComponent = appComponent;
      this.recentHandsetActivitySubcomponent = recentHandsetActivitySubcomponent;
    }

    @Override
    public RecentFragmentInjector create(RecentFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RecentHandsetRecentFragmentSubcomponentImpl(appComponent, recentHandsetActivitySubcomponent, fragment);
    }
  }

  /**
   * Injects an OfflineFragment with the base members and the view-model factory.
   */
  private static final class RecentHandsetOfflineFragmentSubcomponentImpl implements OfflineFragmentInjector {
    private final AppComponentImpl component;

    private final RecentHandsetOfflineFragmentSubcomponentImpl self;

    private final RecentHandsetActivitySubcomponentImpl recentHandsetSubcomponent;

    private RecentHandsetOfflineFragmentSubcomponentImpl(AppComponentImpl component,
        RecentHandsetActivitySubcomponentImpl recentHandsetSubcomponentParam, OfflineFragment fragment) {
      this.self = this;
      this.component = component;
      this.recentHandsetSubcomponent = recentHandsetSubcomponentParam;
    }

    private OfflineFragment injectViewModel(OfflineFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      OfflineFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(OfflineFragment instance) {
      injectViewModel(instance);
    }
  }

  private static final class RecentHandsetOfflineFragmentSubcomponentFactory implements OfflineFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent;

    private RecentHandsetOfflineFragmentSubcomponentFactory(AppComponentImpl appComponent, RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent) {
      this.appComponent = appComponent;
      this.recentHandsetActivitySubcomponent = recentHandsetActivitySubcomponent;
    }

    @Override
    public OfflineFragmentInjector create(OfflineFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RecentHandsetOfflineFragmentSubcomponentImpl(appComponent, recentHandsetActivitySubcomponent, fragment);
    }
  }

  /**
   * Injects a TitleFragment, built by ListItemBuilder through titleFragmentProvider, with the base
   * members and the view-model factory.
   */
  private static final class RecentHandsetTitleFragmentSubcomponentImpl implements TitleFragmentInjector {
    private final AppComponentImpl component;

    private final RecentHandsetTitleFragmentSubcomponentImpl self;

    private final RecentHandsetActivitySubcomponentImpl recentHandsetSubcomponent;

    private RecentHandsetTitleFragmentSubcomponentImpl(AppComponentImpl component,
        RecentHandsetActivitySubcomponentImpl recentHandsetSubcomponentParam, TitleFragment fragment) {
      this.self = this;
      this.component = component;
      this.recentHandsetSubcomponent = recentHandsetSubcomponentParam;
    }

    private TitleFragment injectViewModel(TitleFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      TitleFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(TitleFragment instance) {
      injectViewModel(instance);
    }
  }

  private static final class RecentHandsetTitleFragmentSubcomponentFactory implements TitleFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent;

    private RecentHandsetTitleFragmentSubcomponentFactory(AppComponentImpl appComponent, RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent) {
      this.appComponent = appComponent;
      this.recentHandsetActivitySubcomponent = recentHandsetActivitySubcomponent;
    }

    @Override
    public TitleFragmentInjector create(TitleFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RecentHandsetTitleFragmentSubcomponentImpl(appComponent, recentHandsetActivitySubcomponent, fragment);
    }
  }

  /**
   * Injects a CertificatesFragment: the four base members, then the view-model factory from the
   * outer component.
   */
  private static final class RecentHandsetCertificatesFragmentSubcomponentImpl implements CertificatesFragmentInjector {
    private final AppComponentImpl component;

    private final RecentHandsetCertificatesFragmentSubcomponentImpl self;

    private final RecentHandsetActivitySubcomponentImpl recentHandsetSubcomponent;

    private RecentHandsetCertificatesFragmentSubcomponentImpl(AppComponentImpl component,
        RecentHandsetActivitySubcomponentImpl recentHandsetSubcomponentParam,
        CertificatesFragment fragment) {
      this.self = this;
      this.component = component;
      this.recentHandsetSubcomponent = recentHandsetSubcomponentParam;
    }

    private CertificatesFragment injectViewModel(CertificatesFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      CertificatesFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(CertificatesFragment instance) {
      injectViewModel(instance);
    }
  }

  private static final class RecentHandsetCertificatesFragmentSubcomponentFactory implements CertificatesFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent;

    private RecentHandsetCertificatesFragmentSubcomponentFactory(AppComponentImpl appComponent, RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent) {
      this.appComponent = appComponent;
      this.recentHandsetActivitySubcomponent = recentHandsetActivitySubcomponent;
    }

    @Override
    public CertificatesFragmentInjector create(CertificatesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RecentHandsetCertificatesFragmentSubcomponentImpl(appComponent, recentHandsetActivitySubcomponent, fragment);
    }
  }

  /**
   * Injects a SearchFragment, built by ViewModelBuilder through searchFragmentProvider2.
   */
  private static final class RecentHandsetSearchFragmentSubcomponentImpl implements SearchFragmentInjector {
    private final AppComponentImpl component;

    private final RecentHandsetSearchFragmentSubcomponentImpl self;

    private final RecentHandsetActivitySubcomponentImpl recentHandsetSubcomponent;

    private RecentHandsetSearchFragmentSubcomponentImpl(AppComponentImpl component,
        RecentHandsetActivitySubcomponentImpl recentHandsetSubcomponentParam, SearchFragment fragment) {
      this.self = this;
      this.component = component;
      this.recentHandsetSubcomponent = recentHandsetSubcomponentParam;
    }

    /**
     * Sets the four base members, then the fragment-specific view-model factory. The other
     * fragment injectors follow this same sequence. Every value is fetched from a provider at call
     * time, so injecting twice reads the providers twice.
     */
    private SearchFragment injectViewModel(SearchFragment instance) {
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
      SearchFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(SearchFragment instance) {
      injectViewModel(instance);
    }
  }

  private static final class RecentHandsetSearchFragmentSubcomponentFactory implements SearchFragmentInjector.Builder {
    private final AppComponentImpl appComponent;

    private final RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent;

    private RecentHandsetSearchFragmentSubcomponentFactory(AppComponentImpl appComponent, RecentHandsetActivitySubcomponentImpl recentHandsetActivitySubcomponent) {
      this.appComponent = appComponent;
      this.recentHandsetActivitySubcomponent = recentHandsetActivitySubcomponent;
    }

    @Override
    public SearchFragmentInjector create(SearchFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RecentHandsetSearchFragmentSubcomponentImpl(appComponent, recentHandsetActivitySubcomponent, fragment);
    }
  }

    /**
     * Injector for an assessment player fragment hosted by the recent-items handset activity. The
     * player fragment receives only a ViewModelProvider.Factory, none of the shared base members.
     */
    private static final class RecentHandsetAssessmentPlayerFragmentSubcomponentImpl implements AssessmentPlayerFragmentInjector {
        private final RecentHandsetAssessmentPlayerFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final RecentHandsetActivitySubcomponentImpl parent;

        /**
         * The fragment argument is not stored. The factory has already checked it for null, and
         * the same instance is passed again to inject().
         */
        private RecentHandsetAssessmentPlayerFragmentSubcomponentImpl(AppComponentImpl component, RecentHandsetActivitySubcomponentImpl parent, AssessmentPlayerFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        /**
         * The factory is fetched from the component provider on each injection. Whether two
         * fragments get the same factory instance depends on how that provider is scoped.
         */
        private AssessmentPlayerFragment injectAssessmentPlayerFragment(AssessmentPlayerFragment fragment) {
            AssessmentPlayerFragmentMembersInjector.injectViewModel(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(AssessmentPlayerFragment fragment) {
            injectAssessmentPlayerFragment(fragment);
        }
    }

    /**
     * Factories like this one turn a fragment instance into its injector. One factory exists per
     * host and fragment type, and each create() call returns a new injector.
     */
    private static final class RecentHandsetAssessmentPlayerFragmentSubcomponentFactory implements AssessmentPlayerFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final RecentHandsetActivitySubcomponentImpl parent;

        private RecentHandsetAssessmentPlayerFragmentSubcomponentFactory(AppComponentImpl component, RecentHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public AssessmentPlayerFragmentInjector create(AssessmentPlayerFragment fragment) {
            // A null fragment fails here, when the injector is requested, rather than later during
            // member injection.
            Preconditions.checkNotNull(fragment);
            return new RecentHandsetAssessmentPlayerFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

  /**
   * Collects the two required inputs, application and config. All modules are created inside
   * build(), so callers supply only these two values.
   */
  private static final class ComponentBuilder implements AppComponent.ComponentBuilder {
    private Application application;

    private ConfigModule config;

    /**
     * Each call constructs a new AppComponentImpl with newly allocated modules. Calling build()
     * twice yields two independent graphs that share only the application and config references.
     */
    @Override
    public AppComponent build() {
      // The application is checked before config. When both are missing, the failure reported is
      // the one for Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Config is required as well. Nothing in build() supplies a default ConfigModule.
      Preconditions.checkBuilderRequirement(config, ConfigModule.class);
      // Constructor argument order is config, then the eleven modules, then application. That
      // order must match the AppComponentImpl constructor, which takes config first and
      // application last.
      return new AppComponentImpl(config, new LoggerModule(), new TrackerModule(), new LrsClientModule(), new BriveDexModule(), new SessionModule(),
          new StorageModule(), new ApiFactory(), new AuthModule(), new FeatureModule(), new NetworkModule(), new DataModule(), application);
    }

    /**
     * Rejects null at the moment of setting, so a null never reaches build(). A second call
     * replaces the earlier value. Returns this so calls can be chained.
     */
    @Override
    public ComponentBuilder setConfig(ConfigModule config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    /**
     * Same rule as config: null is checked on entry, a later call overwrites the earlier one, and
     * the builder itself is returned for chaining.
     */
    @Override
    public ComponentBuilder setApplication(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * These accessors let the nested injectors reach the component's providers. Most return a raw
   * Provider, so callers cast the result of get().
   */
  static Provider getDetailActivityFactory(AppComponentImpl component) {
    return component.detailHandsetInjectorFactoryProvider;
  }

  static Provider getItemViewActivityFactory(AppComponentImpl component) {
    return component.itemViewInjectorFactoryProvider;
  }

  static Provider getNewLoginFactory(AppComponentImpl component) {
    return component.newLoginInjectorFactoryProvider;
  }

  static Provider getNxBaseActivityFactory(AppComponentImpl component) {
    return component.nxBaseInjectorFactoryProvider;
  }

  /**
   * Returns the BriveDexDelegate provider.
   */
  static Provider getCredentials(AppComponentImpl component) {
    return component.briveDexDelegateProvider;
  }

  static Provider getTimeoutControl(AppComponentImpl component) {
    return component.timeoutControlProvider;
  }

  static Provider getSessionStore(AppComponentImpl component) {
    return component.authSessionProvider;
  }

  /**
   * Returns the ConnectivityChecker provider.
   */
  static Provider getResourceProvider(AppComponentImpl component) {
    return component.connectivityCheckerProvider;
  }

  static Provider getSharedPreferences(AppComponentImpl component) {
    return component.preferencesProvider;
  }

  /**
   * Returns the ConfigSource provider.
   */
  static Provider getAnalyticsTracker(AppComponentImpl component) {
    return component.configSourceProvider;
  }

  /**
   * Returns the PersistentDataSource3 provider.
   */
  static Provider getRepository(AppComponentImpl component) {
    return component.persistentDataSource3Provider;
  }

  /**
   * Returns the MenuPresenter provider.
   */
  static Provider getMenuPresenterProvider(AppComponentImpl component) {
    return component.facilityRecommendationsProvider;
  }

  static Provider getLrsClientProvider(AppComponentImpl component) {
    return component.lrsClientProvider;
  }

  static Provider getRecentActivityFactory(AppComponentImpl component) {
    return component.recentHandsetInjectorFactoryProvider;
  }

  static Provider getSearchActivityFactory(AppComponentImpl component) {
    return component.searchInjectorFactoryProvider;
  }

  static Provider getViewModelFactoryProvider(AppComponentImpl component) {
    return component.viewModelFactoryProvider;
  }

  /**
   * Unlike the accessors above, this method and getUserRepository return a value made on this
   * call, not a provider.
   */
  static DeepLinkPresenter getSecretStore(AppComponentImpl component) {
    return component.createSecretStore();
  }

  static UserRepository getUserRepository(AppComponentImpl component) {
    return component.createUserRepository();
  }

  static Provider getHomeActivityFactory(AppComponentImpl component) {
    return component.mainHomeInjectorFactoryProvider;
  }

  static Provider getTabletActivityFactory(AppComponentImpl component) {
    return component.tabletInjectorFactoryProvider;
  }

  static Provider getHandsetActivityFactory(AppComponentImpl component) {
    return component.handsetInjectorFactoryProvider;
  }

  /**
   * Returns the same object as the argument.
   */
  static AppComponentImpl getSelf(AppComponentImpl component) {
    return component.self;
  }

  /**
   * The constructor is private, so this builder is the entry point from outside.
   */
  public static AppComponent.ComponentBuilder create() {
    return new ComponentBuilder();
  }
}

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
import browse.DiscoveryViewModel;

import brochure.BrochurePresenterInjector;

import certificates.CertificatesViewModel;
import certificates.CertificatesViewModelFactory;

import com.calrifen.BriveDex;
import com.calrifen.Urls;
import com.calrifen.beans.Profile;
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
import com.nornetor.newadvantagenx.services.EvteLixService_MembersInjector;
import com.nornetor.newadvantagenx.services.DownloadService;
import com.nornetor.newadvantagenx.settings.SettingsFragment;

import config.ConfigSource;

import connectivity.ConnectivityChecker;

import app.brivedex.ApiFactory;
import core.ApiModule;
import app.brivedex.AuthSession;
import app.brivedex.Logger;
import app.brivedex.BriveDexDelegate;
import core.Tracker;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import app.inject.DoubleCheck;
import app.inject.MapBuilder;
import app.inject.MapProviderFactory;
import app.inject.Preconditions;

import persistent.HomeDataSource;
import persistent.PersistentDataSource;
import persistent.PersistentDataSource3;

import app.deeplink.DeepLinkPresenter;

import detail.DetailView;
import detail.DetailViewInjector;

import discovery2.BaseDiscoveryFragment;
import discovery2.DetailsViewModel;
import discovery2.DiscoveryBaseFragment;
import discovery.DiscoveryBaseFragmentInjector;
import discovery2.OfflineTagViewModel;
import discovery2.PresenterFactory;
import discovery2.TagViewModel;
import discovery2.TagViewModel_Factory;
import discovery2.TitleViewModel_Factory;

import app.service.DownloadServiceMembersInjector;

import app.home.feed.HomeAdapterFactory;
import feed.HomeBaseFragmentInjector;
import app.home.feed.HomeScreenViewModel;

import forget.ForgetPasswordInjector;

import http.HttpsTrustClient;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;

import app.login.LoginRepository;
import app.login.LoginViewModel;
import login.LoginViewModel_Factory;
import login.PasswordExpiredInjector;

import loginscreen.LoginActivityInjector;
import app.di.LoginFragmentInjector;

import lrs.LrsClient;

import app.menu.presenter.MenuPresenter;

import app.model.AssessmentService;
import app.model.AssessmentsPersistentSource;
import app.model.AssessmentsRemoteDataSource;
import app.model.AssessmentsRepo;

import app.di2.AdvantageMainHomeActivityInjector;
import app.di2.AdvantageMainNxTabletActivityInjector;
import app.di2.EvteLixHandsetActivityInjector;
import modules.AssessmentPlayerInjector;
import modules.AssessmentServiceFactory;
import modules.AssessmentsPersistentSourceFactory;
import modules.AssessmentsRemoteDataSourceFactory;
import modules.AssessmentsRepoFactory;
import app.di2.AuthModule;
import modules.AuthSessionFactory;
import app.di2.CacheFactory;
import modules.CertificatesFragmentInjector;
import app.di2.ClientFactory;
import app.di2.DataModule;
import app.di2.DataSourceFactory;
import app.di2.DetailHandsetActivityInjector;
import modules.DiscoveryFactory;
import discovery2.DiscoveryFragmentInjector;
import modules.DiscoveryModule;
import app.di2.FeatureModule;
import modules.HomeDataSourceFactory;
import app.di2.ItemViewActivityInjector;
import app.di2.LoggerFactory;
import app.di2.LoggerModule;
import modules.LoginRepositoryFactory;
import app.di2.LrsClientFactory;
import app.di2.LrsClientModule;
import modules.NetworkModule;
import app.di2.NewLoginActivityInjector;
import app.di2.NxBaseActivityInjector;
import modules.NxClientDelegateFactory;
import app.di2.BriveDexFactory;
import app.di2.BriveDexModule;
import app.di2.RecentHandsetActivityInjector;
import modules.RemoteDataSourceFactory;
import app.di2.SearchActivityInjector;
import modules.SecretStoreFactory;
import app.di2.SessionFactory;
import app.di2.SessionModule;
import app.di2.SslClientFactory;
import modules.StorageModule;
import app.di2.StorageProviderFactory;
import app.di2.TrackerFactory;
import app.di2.TrackerModule;
import modules.UserRepositoryFactory;
import modules.X509TrustManagerFactory;

import app.profile.UserRepository;

import recenthistory.RecentPresenterFactory;
import recent.RecentViewModel;

import app.registration.RegistrationUpdateProfileMembersInjector;

import reset.ResetPasswordInjector;

import session.timeout.TimeoutControl;

import app.di.SettingsInjector;

import sync.DataSynchronizer;
import sync.SyncAdapter;
import sync.SyncControllerInjector;
import sync.SyncServiceInjector;

import viewmodel.ViewModelFactory;
import viewmodel.ViewModelProviderFactory;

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

  private Provider<DiscoveryViewModel> discoveryViewModelProvider;

  private Provider<AssessmentService> assessmentServiceProvider;

  private Provider<AssessmentPlayerViewModel> assessmentPlayerViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersMap;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private Provider<Tracker> trackerProvider;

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

  private Provider<Profile> profileProvider;

  private Provider<TimeoutControl> timeoutControlProvider;

  private Provider<ConfigSource> configSourceProvider;

  private Provider<PersistentDataSource> persistentDataSourceProvider;

  private Provider<PersistentDataSource3> persistentDataSource3Provider;

  private Provider<MenuPresenter> facilityRecommendationsProvider;

  private Provider<ConnectivityChecker> connectivityCheckerProvider;

  private Provider<Context> contextProvider;

  private Provider<X509TrustManager> trustManagerProvider;

  private Provider<HttpsTrustClient> httpsTrustClientProvider;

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

  private AppComponentImpl(TabsController tabsController,
      DiscoveryModule discoveryModule,
      LoggerModule loggerModule,
      TrackerModule trackerModule,
      LrsClientModule lrsClientModule,
      BriveDexModule briveDexModule, SessionModule sessionModule, StorageModule storageModule,
      ApiModule networkApi,
      AuthModule authModule,
      FeatureModule featureModule, NetworkModule networkModule, DataModule dataModule, Application application) {
    // authModule and featureModule are kept because createSecretStore and createUserRepository use
    // them after construction. The other modules are only read during initialize.
    this.authModule = authModule;
    this.featureModule = featureModule;
    initialize(tabsController,  discoveryModule,  loggerModule,  trackerModule,  lrsClientModule,  briveDexModule,  sessionModule, 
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
  private void initialize(final TabsController tabsController,
      final DiscoveryModule discoveryModule,
      final LoggerModule loggerModule,
      final TrackerModule trackerModule,
      final LrsClientModule lrsClientModule,
      final BriveDexModule briveDexModule, final SessionModule sessionModule, final StorageModule storageModule,
      final ApiModule networkApi,
      final AuthModule authModule,
      final FeatureModule featureModule, final NetworkModule networkModule, final DataModule dataModule, final Application application) {

    // Nearly every binding below takes applicationProvider, so it is assigned first. Its value
    // comes from tabsController.
    this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(tabsController));
    this.authSessionProvider = DoubleCheck.provider(AuthSessionFactory.create(storageModule, applicationProvider));
    this.preferencesProvider = DoubleCheck.provider(PreferencesFactory.create(tabsController, applicationProvider));
    this.briveDexProvider = DoubleCheck.provider(BriveDexFactory.create(briveDexModule, applicationProvider, preferencesProvider));
    this.briveDexDelegateProvider = DoubleCheck.provider(NxClientDelegateFactory.create(briveDexModule, briveDexProvider));
    this.lrsClientProvider = DoubleCheck.provider(LrsClientFactory.create(lrsClientModule, applicationProvider, briveDexDelegateProvider));
    this.profileProvider = DoubleCheck.provider(DiscoveryFactory.create(discoveryModule));
    this.timeoutControlProvider = DoubleCheck.provider(SessionFactory.create(sessionModule, authSessionProvider));
    this.configSourceProvider = DoubleCheck.provider(ConfigSourceFactory.create(tabsController));
    this.persistentDataSourceProvider = DoubleCheck.provider(DataSourceFactory.create(networkModule, applicationProvider, authSessionProvider));
    // Takes configSourceProvider and persistentDataSourceProvider, so both lines above must stay
    // before it. Many view models and injectors below read this provider.
    this.persistentDataSource3Provider = DoubleCheck.provider(StorageProviderFactory.create(networkModule, applicationProvider, authSessionProvider, configSourceProvider, persistentDataSourceProvider));
    this.facilityRecommendationsProvider = DoubleCheck.provider(ApiFactory.create(networkApi, authSessionProvider));
    this.connectivityCheckerProvider = DoubleCheck.provider(ConnectivityCheckerFactory.create(tabsController, applicationProvider));
    // Separate from applicationProvider; only the trust manager binding takes it.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(tabsController));
    this.trustManagerProvider = DoubleCheck.provider(X509TrustManagerFactory.create(networkModule, contextProvider));
    // Needs the trust manager from the line above, plus the auth session.
    this.httpsTrustClientProvider = DoubleCheck.provider(SslClientFactory.create(networkModule, trustManagerProvider, authSessionProvider));
    this.urlsProvider = DoubleCheck.provider(CacheFactory.create(networkModule, applicationProvider));
    // Needs both the HTTPS client and urlsProvider, so both lines above must stay before it. Both
    // remote data sources below take this provider.
    this.apiServiceProvider = DoubleCheck.provider(ClientFactory.create(networkModule, httpsTrustClientProvider, urlsProvider));
    this.remoteDataSourceProvider = DoubleCheck.provider(RemoteDataSourceFactory.create(networkModule, apiServiceProvider, authSessionProvider));
    // Unlike most providers here, this one is not wrapped in DoubleCheck. It takes
    // remoteDataSourceProvider and persistentDataSource3Provider, both set above.
    this.loginRepositoryProvider = LoginRepositoryFactory.create(authModule, briveDexDelegateProvider, authSessionProvider, remoteDataSourceProvider, persistentDataSource3Provider);
    // Also unwrapped. createUserRepository does not go through this provider; it calls
    // UserRepositoryFactory.provide directly with the same module and inputs.
    this.userRepositoryProvider = UserRepositoryFactory.create(featureModule, briveDexDelegateProvider, persistentDataSourceProvider);
    this.assessmentsRemoteDataSourceProvider = DoubleCheck.provider(AssessmentsRemoteDataSourceFactory.create(dataModule, apiServiceProvider, authSessionProvider));
    this.assessmentsPersistentSourceProvider = DoubleCheck.provider(AssessmentsPersistentSourceFactory.create(dataModule, applicationProvider, authSessionProvider, configSourceProvider, persistentDataSourceProvider));
    // Takes both assessment sources set just above, plus the auth session. The assessment service,
    // the login view model and the assessment player view model depend on it.
    this.assessmentsRepoProvider = DoubleCheck.provider(AssessmentsRepoFactory.create(dataModule, assessmentsRemoteDataSourceProvider, assessmentsPersistentSourceProvider, authSessionProvider));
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
    this.assessmentServiceProvider = DoubleCheck.provider(AssessmentServiceFactory.create(dataModule, assessmentsRepoProvider, authSessionProvider));
    this.assessmentPlayerViewModelProvider = AssessmentPlayerViewModelFactory.create(assessmentServiceProvider, assessmentsRepoProvider, authSessionProvider);
    // Maps each ViewModel class to its provider. builder(9) matches the nine put calls, so a new
    // ViewModel needs its own put, with its class as the key, and a higher count. The raw
    // (Provider) casts are what the unchecked and rawtypes suppressions on this method cover.
    this.viewModelProvidersMap = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(9).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(HomeScreenViewModel.class, (Provider) homeScreenViewModelProvider).put(TagViewModel.class, (Provider) tagViewModelProvider).put(OfflineTagViewModel.class, (Provider) offlineTagViewModelProvider).put(DetailsViewModel.class, (Provider) detailsViewModelProvider).put(RecentViewModel.class, (Provider) recentViewModelProvider).put(CertificatesViewModel.class, (Provider) certificatesViewModelProvider).put(DiscoveryViewModel.class, (Provider) discoveryViewModelProvider).put(AssessmentPlayerViewModel.class, (Provider) assessmentPlayerViewModelProvider).build();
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
        return new NewLoginActivityFactory(self);
      }
    };
    this.mainHomeInjectorFactoryProvider = new Provider<AdvantageMainHomeActivityInjector.Builder>() {
      @Override
      public AdvantageMainHomeActivityInjector.Builder get() {
        return new HomeSubcomponentBuilderImpl(self);
      }
    };
    this.handsetInjectorFactoryProvider = new Provider<EvteLixHandsetActivityInjector.Builder>() {
      @Override
      public EvteLixHandsetActivityInjector.Builder get() {
        return new EvteLixHandsetActivityFactory(self);
      }
    };
    this.nxBaseInjectorFactoryProvider = new Provider<NxBaseActivityInjector.Builder>() {
      @Override
      public NxBaseActivityInjector.Builder get() {
        return new NxBaseActivityFactory(self);
      }
    };
    this.detailHandsetInjectorFactoryProvider = new Provider<DetailHandsetActivityInjector.Builder>() {
      @Override
      public DetailHandsetActivityInjector.Builder get() {
        return new DetailHandsetSubcomponentFactoryImpl(self);
      }
    };
    this.searchInjectorFactoryProvider = new Provider<SearchActivityInjector.Builder>() {
      @Override
      public SearchActivityInjector.Builder get() {
        return new SearchActivityFactory(self);
      }
    };
    this.tabletInjectorFactoryProvider = new Provider<AdvantageMainNxTabletActivityInjector.Builder>() {
      @Override
      public AdvantageMainNxTabletActivityInjector.Builder get() {
        return new TabletActivityFactoryImpl(self);
      }
    };
    this.itemViewInjectorFactoryProvider = new Provider<ItemViewActivityInjector.Builder>() {
      @Override
      public ItemViewActivityInjector.Builder get() {
        return new ItemViewActivityFactory(self);
      }
    };
    this.recentHandsetInjectorFactoryProvider = new Provider<RecentHandsetActivityInjector.Builder>() {
      @Override
      public RecentHandsetActivityInjector.Builder get() {
        return new RecentHandsetActivityFactory(self);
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
  public void inject(AssessmentPlayerFragment injector) {
    injectLoaderModel(injector);
  }

  @Override
  public void inject(BrochurePresenterImpl injector) {
    injectBrochurePresenter2(injector);
  }

  /**
   * The LRS client depends on the application, the preferences, the BriveDex and its delegate, all
   * wired in initialize.
   */
  @Override
  public LrsClient getLrsClient() {
    return lrsClientProvider.get();
  }

  @Override
  public void inject(LoginFragment injector) {
    injectLoginFragment2(injector);
  }

  @Override
  public void inject(DiscoveryBaseFragment fragment) {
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
    EvteLixService_MembersInjector.injectApiClient(instance, briveDexDelegateProvider.get());
    EvteLixService_MembersInjector.injectSessionManager(instance, authSessionProvider.get());
    EvteLixService_MembersInjector.injectContentStore(instance, persistentDataSource3Provider.get());
    EvteLixService_MembersInjector.injectSuggestionStore(instance, homeDataSourceProvider.get());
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
    DiscoveryBaseFragmentInjector.injectView(instance, facilityRecommendationsProvider.get());
    return instance;
  }

  private DownloadService injectDownloadService2(DownloadService instance) {
    DownloadServiceMembersInjector.injectSettings(instance, briveDexDelegateProvider.get());
    DownloadServiceMembersInjector.injectNetwork(instance, authSessionProvider.get());
    DownloadServiceMembersInjector.injectSessionListener(instance, persistentDataSource3Provider.get());
    DownloadServiceMembersInjector.injectStore(instance, assessmentsRepoProvider.get());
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
    HomeBaseFragmentInjector.injectConnectivityChecker(instance, connectivityCheckerProvider.get());
    HomeBaseFragmentInjector.injectConfigSource(instance, configSourceProvider.get());
    HomeBaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private DetailView injectDetailView(DetailView instance) {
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
    SyncServiceInjector.injectBriveDexDelegate(instance, briveDexDelegateProvider.get());
    SyncServiceInjector.injectAssessmentsRepo(instance, assessmentsRepoProvider.get());
    SyncServiceInjector.injectAuthSession(instance, authSessionProvider.get());
    SyncServiceInjector.injectLrsClient(instance, lrsClientProvider.get());
    SyncServiceInjector.injectDataSource(instance, persistentDataSource3Provider.get());
    SyncServiceInjector.injectHomeDataSource(instance, homeDataSourceProvider.get());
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

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivityInjector.injectAuthSession(instance, authSessionProvider.get());
    return instance;
  }

  private RegistrationUpdateProfileActivity injectRegistrationUpdateProfile(RegistrationUpdateProfileActivity instance) {
    RegistrationUpdateProfileMembersInjector.injectAuthSession(instance, authSessionProvider.get());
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
    SyncControllerInjector.injectTracker(instance, trackerProvider.get());
    return instance;
  }

  /**
   * Calls the module's provide method on every call. The application, the base activity and
   * getUserRepository each receive the result of their own call.
   */
  private UserRepository createUserRepository() {
    return UserRepositoryFactory.provide(featureModule, briveDexDelegateProvider.get(), persistentDataSourceProvider.get());
  }

  /**
   * Calls provide on every call, with the auth module, the PersistentDataSource3 value and the
   * preferences.
   */
  private DeepLinkPresenter createSecretStore() {
    return SecretStoreFactory.provide(authModule, persistentDataSource3Provider.get(), preferencesProvider.get());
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
   * Injects an assessment player hosted in the tablet activity. The view model factory comes from
   * the app component, so it is the same provider the component's own inject uses.
   */
  private static final class AssessmentPlayerTabletInjector implements AssessmentPlayerInjector {
    private final AssessmentPlayerTabletInjector self = this;

    private final AppComponentImpl component;

    private final TabletSubcomponentImpl tabletSubcomponentImpl;

    private AssessmentPlayerTabletInjector(AppComponentImpl component, TabletSubcomponentImpl tabletSubcomponentImpl, AssessmentPlayerFragment fragment) {
      this.component = component;
      this.tabletSubcomponentImpl = tabletSubcomponentImpl;
    }

    private AssessmentPlayerFragment injectFragment(AssessmentPlayerFragment instance) {
      // getViewModelFactoryProvider returns a raw Provider, so the value is cast to
      // ViewModelProvider.Factory.
      AssessmentPlayerFragmentMembersInjector.injectViewModel(instance, (ViewModelProvider.Factory) getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(AssessmentPlayerFragment player) {
      injectFragment(player);
    }
  }

  /**
   * Same as the tablet variant, for a player hosted in the detail handset activity.
   */
  private static final class DetailHandsetAssessmentPlayerInjector implements AssessmentPlayerInjector {
    private final DetailHandsetAssessmentPlayerInjector self = this;

    private final AppComponentImpl component;

    private final DetailHandsetSubcomponent detailHandsetSubcomponent;

    private DetailHandsetAssessmentPlayerInjector(AppComponentImpl component, DetailHandsetSubcomponent detailHandsetSubcomponent, AssessmentPlayerFragment fragment) {
      this.component = component;
      this.detailHandsetSubcomponent = detailHandsetSubcomponent;
    }

    private AssessmentPlayerFragment injectFragment(AssessmentPlayerFragment instance) {
      AssessmentPlayerFragmentMembersInjector.injectViewModel(instance, (ViewModelProvider.Factory) getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(AssessmentPlayerFragment player) {
      injectFragment(player);
    }
  }

  /**
   * Same as the tablet variant, for a player hosted in the handset activity.
   */
  private static final class HandsetAssessmentPlayerInjector implements AssessmentPlayerInjector {
    private final HandsetAssessmentPlayerInjector self = this;

    private final AppComponentImpl component;

    private final EvteLixHandsetSubcomponent handsetSubcomponent;

    private HandsetAssessmentPlayerInjector(AppComponentImpl component, EvteLixHandsetSubcomponent handsetSubcomponent, AssessmentPlayerFragment fragment) {
      this.component = component;
      this.handsetSubcomponent = handsetSubcomponent;
    }

    private AssessmentPlayerFragment injectFragment(AssessmentPlayerFragment instance) {
      AssessmentPlayerFragmentMembersInjector.injectViewModel(instance, (ViewModelProvider.Factory) getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(AssessmentPlayerFragment player) {
      injectFragment(player);
    }
  }

  private static final class TabletDiscoveryFragmentInjector implements DiscoveryFragmentInjector {
    private final TabletDiscoveryFragmentInjector self = this;

    private final AppComponentImpl component;

    private final TabletSubcomponentImpl tabletSubcomponentImpl;

    private TabletDiscoveryFragmentInjector(AppComponentImpl component, TabletSubcomponentImpl tabletSubcomponentImpl, BaseDiscoveryFragment fragment) {
      this.component = component;
      this.tabletSubcomponentImpl = tabletSubcomponentImpl;
    }

    private BaseDiscoveryFragment injectFragment(BaseDiscoveryFragment instance) {
      // Each value is cast because the accessors return raw Providers. The fields and their order
      // match the component's own BaseFragment block.
      BaseFragmentMembersInjector.injectDelegate(instance, (BriveDexDelegate) getCredentials(component).get());
      BaseFragmentMembersInjector.injectAuth(instance, (AuthSession) getSessionStore(component).get());
      BaseFragmentMembersInjector.injectLrs(instance, (LrsClient) getLrsClientProvider(component).get());
      BaseFragmentMembersInjector.injectPresenter(instance, (MenuPresenter) getMenuPresenterProvider(component).get());
      return instance;
    }

    @Override
    public void inject(BaseDiscoveryFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Makes the discovery fragment injector for a fragment hosted in the detail handset activity.
   * The fragment goes through Preconditions.checkNotNull before the injector is made.
   */
  private static final class DetailHandsetDiscoveryFragmentInjectorBuilder implements DiscoveryFragmentInjector.Builder {
    private final AppComponentImpl component;

    private final DetailHandsetSubcomponent parent;

    private DetailHandsetDiscoveryFragmentInjectorBuilder(AppComponentImpl component, DetailHandsetSubcomponent parent) {
      this.component = component;
      this.parent = parent;
    }

    @Override
    public DiscoveryFragmentInjector create(BaseDiscoveryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new DetailHandsetDiscoveryFragmentInjector(component,parent,fragment);
    }
  }

  /**
   * Same as the detail handset builder, for a fragment hosted in the search activity.
   */
  private static final class SearchDiscoveryFragmentInjectorBuilder implements DiscoveryFragmentInjector.Builder {
    private final AppComponentImpl component;

    private final SearchActivitySubcomponentImpl parent;

    private SearchDiscoveryFragmentInjectorBuilder(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
      this.component = component;
      this.parent = parent;
    }

    @Override
    public DiscoveryFragmentInjector create(BaseDiscoveryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SearchDiscoveryFragmentInjector(component,parent,fragment);
    }
  }

  /**
   * Makes the certificates fragment injector for the detail handset activity, after the same null
   * check.
   */
  private static final class DetailHandsetCertificatesFragmentFactory implements CertificatesFragmentInjector.Builder {
    private final AppComponentImpl component;

    private final DetailHandsetSubcomponent parent;

    private DetailHandsetCertificatesFragmentFactory(AppComponentImpl component, DetailHandsetSubcomponent parent) {
      this.component = component;
      this.parent = parent;
    }

    @Override
    public CertificatesFragmentInjector create(CertificatesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new DetailHandsetCertificatesFragmentInjector(component,parent,fragment);
    }
  }

  private static final class HandsetCertificatesFragmentFactory implements CertificatesFragmentInjector.Builder {
    private final AppComponentImpl component;

    private final EvteLixHandsetSubcomponent parent;

    private HandsetCertificatesFragmentFactory(AppComponentImpl component,
        EvteLixHandsetSubcomponent parent) {
      this.component = component;
      this.parent = parent;
    }

    @Override
    public CertificatesFragmentInjector create(CertificatesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HandsetCertificatesFragmentInjector(component,parent,fragment);
    }
  }

  /**
   * Makes the detail handset activity's subcomponent, after the same null check on the activity.
   */
  private static final class DetailHandsetSubcomponentFactoryImpl implements DetailHandsetActivityInjector.Builder {
    private final AppComponentImpl component;

    private DetailHandsetSubcomponentFactoryImpl(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public DetailHandsetActivityInjector create(DetailHandsetActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DetailHandsetSubcomponent(component,activity);
    }
  }

  private static final class TabletActivityFactoryImpl implements AdvantageMainNxTabletActivityInjector.Builder {
    private final AppComponentImpl component;

    private TabletActivityFactoryImpl(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public AdvantageMainNxTabletActivityInjector create(AdvantageMainNxTabletActivity activity) {
      Preconditions.checkNotNull(activity);
      return new TabletSubcomponentImpl(component,activity);
    }
  }

  private static final class HomeSubcomponentBuilderImpl implements AdvantageMainHomeActivityInjector.Builder {
    private final AppComponentImpl component;

    private HomeSubcomponentBuilderImpl(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public AdvantageMainHomeActivityInjector create(AdvantageMainHomeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainHomeSubcomponentImpl(component,activity);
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
    return new Builder();
  }
}

package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.assessment.AssessmentPlayerFragment;
import app.assessment.AssessmentPlayerFragmentMembersInjector;
import app.assessment.AssessmentPlayerViewModel;
import app.di2.AdvantageMainHomeActivityInjector;
import app.di2.EvteLixHandsetActivityInjector;
import app.di2.AssessmentPlayerFragmentInjector;
import app.di2.AuthModule;
import app.di2.BaseDiscoveryFragmentInjector;
import app.di2.CertificatesFragmentInjector;
import app.di2.FeatureModule;
import app.di2.HomeBaseFragmentInjector;
import app.di.HomeFragmentInjector;
import app.di2.HomeListFragmentInjector;
import app.di2.ItemViewActivityInjector;
import app.di2.NewLoginActivityInjector;
import app.di2.NewLoginFragmentInjector;
import app.di2.OfflineFragmentInjector;
import app.di2.OrganizationFragmentInjector;
import app.di2.RecentFragmentInjector;
import app.di2.RecentHandsetActivityInjector;
import app.di.SearchFragmentInjector;
import app.di2.TagFragmentInjector;
import app.di2.TitleFragmentInjector;
import app.home.feed.HomeFeedFragmentMembersInjector;
import app.home.feed.HomeFragment;
import app.home.feed.HomeListFragment;
import app.home.feed.HomeScreenViewModel;
import app.menu.presenter.MenuPresenter;
import app.model.AssessmentService;
import app.model.AssessmentsRemoteDataSource;
import app.model.AssessmentsRepo;
import app.brivedex.AuthSession;
import app.brivedex.BriveDexDelegate;
import app.brivedex.ViewState;

import certificates.CertificatesViewModel;

import com.calrifen.BriveDex;
import com.calrifen.beans.Profile;
import com.nornetor.newadvantagenx.AdvantageMainHomeActivity;
import com.nornetor.newadvantagenx.AdvantageMainNxTabletActivity;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.EvteLixHandsetActivity;
import com.nornetor.newadvantagenx.NxBaseActivity;
import com.nornetor.newadvantagenx.SplashActivity;
import com.nornetor.newadvantagenx.certificates.CertificatesFragment;
import com.nornetor.newadvantagenx.certificates.CertificatesFragmentMembersInjector;
import com.nornetor.newadvantagenx.content.ItemViewActivity;
import com.nornetor.newadvantagenx.discovery.DetailHandsetActivity;
import com.nornetor.newadvantagenx.history.RecentFragment;
import com.nornetor.newadvantagenx.history.RecentFragmentMembersInjector;
import com.nornetor.newadvantagenx.history.RecentHandsetActivity;
import com.nornetor.newadvantagenx.home.HomeBaseFragment;
import com.nornetor.newadvantagenx.login.LoginActivity;
import com.nornetor.newadvantagenx.login.NewLoginActivity;
import com.nornetor.newadvantagenx.login.NewLoginFragment;
import com.nornetor.newadvantagenx.login.OrganizationFragment;
import com.nornetor.newadvantagenx.login.forget.ForgetPasswordActivity;
import com.nornetor.newadvantagenx.login.passwordexp.PasswordExpiredAct;
import com.nornetor.newadvantagenx.login.reset.ResetPasswordActivity;
import com.nornetor.newadvantagenx.offline.OfflineFragment;
import com.nornetor.newadvantagenx.offline.OfflineFragmentMembersInjector;
import com.nornetor.newadvantagenx.registration.RegistrationUpdateProfileActivity;
import com.nornetor.newadvantagenx.search.SearchActivity;
import com.nornetor.newadvantagenx.services.EvteLixService;
import com.nornetor.newadvantagenx.services.DownloadService;
import com.nornetor.newadvantagenx.settings.SettingsFragment;

import config.ConfigSource;

import content.ContentRepository;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import detail.DetailScreen;

import discovery.SearchFragment;
import discovery.SearchFragmentMembersInjector;

import discovery2.BaseDiscoveryFragment;
import discovery2.DetailsViewModel;
import discovery2.TagFragment;
import discovery2.TagFragment_MembersInjector;
import discovery2.TagViewModel;
import discovery2.TitleFragment;
import discovery2.TitleFragment_MembersInjector;

import http.HttpsTrustClient;

import java.util.Collections;
import java.util.Map;

import javax.net.ssl.X509TrustManager;

import lrs.LrsClient;

import network.ConnectivityChecker;

import persistent.HomeDataSource;
import persistent.PersistentDataSource;
import persistent.PersistentDataSource3;

import presenter.PresenterFactory;

import recenthistory.AndroidInjectorMembersInjector;

import session.timeout.TimeoutControl;

import store.DataStore;
import store.DataStoreRepository;

import sync.DataSynchronizer;
import sync.SyncAdapter;

import tracker.EventReporter;
import tracker.EventTracker;

/**
 * Root component. It holds a provider field for each application-wide binding and creates the
 * per-activity subcomponents. Nested injectors read these providers through static accessors each
 * time they inject.
 */
public final class AppComponentImpl implements AppComponent {
  private gf.a_2<AssessmentsRepo> assessmentsRepoProvider;

  private gf.a_2<DataStoreRepository> dataStoreRepositoryProvider;

  private gf.a_2<HomeScreenViewModel> homeScreenViewModelProvider;

  private gf.a_2<TagViewModel> tagViewModelProvider;

  private gf.a_2<HomeDataSource> homeDataSourceProvider;

  private gf.a_2<DetailsViewModel> detailsViewModelProvider;

  private gf.a_2<CertificatesViewModel> certificatesViewModelProvider;

  private gf.a_2<AssessmentService> assessmentServiceProvider;

  private gf.a_2<AssessmentPlayerViewModel> assessmentPlayerViewModelProvider;

  private gf.a_2<PresenterFactory> presenterFactoryProvider;

  private gf.a_2<ViewState> viewStateProvider;

  private gf.a_2<NewLoginActivityInjector.Builder> newLoginActivityInjectorFactoryProvider;

  private gf.a_2<AdvantageMainHomeActivityInjector.Builder> mainHomeActivityInjectorFactoryProvider;

  private gf.a_2<EvteLixHandsetActivityInjector.Builder> handsetActivityInjectorFactoryProvider;

  private gf.a_2<ItemViewActivityInjector.Builder> itemViewActivityInjectorFactoryProvider;

  private gf.a_2<RecentHandsetActivityInjector.Builder> recentHandsetActivityInjectorFactoryProvider;

  private gf.a_2<EvteLixApplication> applicationProvider;

  private gf.a_2<AuthSession> authSessionProvider;

  private gf.a_2<SharedPreferences> sharedPreferencesProvider;

  private gf.a_2<BriveDex> briveDexProvider;

  /**
   * Field names below do not match the types they hold. credentials holds BriveDexDelegate,
   * userProfile holds LrsClient, profile holds Profile, connectivityMonitor holds TimeoutControl,
   * analyticsTracker holds ConfigSource and dataSource holds PersistentDataSource. Go by the type.
   */
  private gf.a_2<BriveDexDelegate> credentials;
  private gf.a_2<LrsClient> userProfile;
  private gf.a_2<Profile> profile;
  private gf.a_2<TimeoutControl> connectivityMonitor;
  private gf.a_2<ConfigSource> analyticsTracker;
  private gf.a_2<PersistentDataSource> dataSource;

  private gf.a_2<PersistentDataSource3> persistentDataSource3Provider;

  private gf.a_2<MenuPresenter> menuPresenterProvider;

  /**
   * Holds the ConnectivityChecker that the home feed injectors pass in as the navigator.
   */
  private gf.a_2<ConnectivityChecker> resourceProvider;

  private gf.a_2<Context> contextProvider;

  private gf.a_2<X509TrustManager> trustManagerProvider;

  private gf.a_2<HttpsTrustClient> httpsTrustClientProvider;

  private gf.a_2<EventTracker> eventTrackerProvider;

  private gf.a_2<EventReporter> eventReporterProvider;

  private gf.a_2<DataStore> dataStoreProvider;

  private gf.a_2<ContentRepository> contentRepositoryProvider;

  private gf.a_2<AssessmentsRemoteDataSource> assessmentsRemoteDataSourceProvider;

  /**
   * Always the same object as this. It is kept as a final field next to the nested injectors' own
   * self fields.
   */
  private final AppComponentImpl appComponentImpl = this;

  private final AuthModule authModule;

  private final FeatureModule featureModule;

  /**
   * Does the same injection as BrochureSubcomponentImpl, setting only the view-model factory. It
   * differs only in the parent object it keeps, here a BrochureParentModule.
   */
  private static final class BrochureSubcomponentImplTwo implements AssessmentPlayerFragmentInjector {
    private final AppComponentImpl component;

    private final BrochureSubcomponentImplTwo self;

    private final BrochureParentModule dialogModule;

    private BrochureSubcomponentImplTwo(AppComponentImpl component,
        BrochureParentModule dialogModuleParam, AssessmentPlayerFragment fragment) {
      this.self = this;
      this.component = component;
      this.dialogModule = dialogModuleParam;
    }

    /**
     * The factory is cast to the type that
     * AssessmentPlayerFragmentMembersInjector.injectViewModelFactory takes. It is read from the
     * outer component on every injection.
     */
    private AssessmentPlayerFragment injectViewModel(AssessmentPlayerFragment instance) {
      AssessmentPlayerFragmentMembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.k0_2.b_2) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(AssessmentPlayerFragment instance) {
      injectViewModel(instance);
    }
  }

  /**
   * Same injection as BrochureSubcomponentImpl. The parent object it keeps is a DataFlows.
   */
  private static final class BrochureMembersInjector implements AssessmentPlayerFragmentInjector {
    private final AppComponentImpl component;

    private final BrochureMembersInjector self;

    private final DataFlows dialogModule;

    private BrochureMembersInjector(AppComponentImpl component, DataFlows dialogModuleParam,
        AssessmentPlayerFragment fragment) {
      this.self = this;
      this.component = component;
      this.dialogModule = dialogModuleParam;
    }

    private AssessmentPlayerFragment injectViewModel(AssessmentPlayerFragment instance) {
      AssessmentPlayerFragmentMembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.k0_2.b_2) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(AssessmentPlayerFragment instance) {
      injectViewModel(instance);
    }
  }

  /**
   * Same injection as BrochureSubcomponentImpl. The parent object it keeps is a
   * SearchActivitySubcomponentImpl.
   */
  private static final class BrochureSubcomponentImplFour implements AssessmentPlayerFragmentInjector {
    private final AppComponentImpl component;

    private final SearchActivitySubcomponentImpl searchActivitySubcomponentImpl;

    private final BrochureSubcomponentImplFour self;

    private BrochureSubcomponentImplFour(AppComponentImpl component,
        SearchActivitySubcomponentImpl searchActivitySubcomponentImplParam,
        AssessmentPlayerFragment fragment) {
      this.self = this;
      this.component = component;
      this.searchActivitySubcomponentImpl = searchActivitySubcomponentImplParam;
    }

    private AssessmentPlayerFragment injectViewModel(AssessmentPlayerFragment instance) {
      AssessmentPlayerFragmentMembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.k0_2.b_2) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(AssessmentPlayerFragment instance) {
      injectViewModel(instance);
    }
  }

  /**
   * Same injection as BrochureSubcomponentImpl. The parent object it keeps is a
   * MainHomeActivitySubcomponent.
   */
  private static final class BrochureSubcomponentImplThree implements AssessmentPlayerFragmentInjector {
    private final AppComponentImpl component;

    private final MainHomeActivitySubcomponent mainHomeActivitySubcomponent;

    private final BrochureSubcomponentImplThree self;

    private BrochureSubcomponentImplThree(AppComponentImpl component,
        MainHomeActivitySubcomponent mainHomeActivitySubcomponentParam,
        AssessmentPlayerFragment fragment) {
      this.self = this;
      this.component = component;
      this.mainHomeActivitySubcomponent = mainHomeActivitySubcomponentParam;
    }

    private AssessmentPlayerFragment injectViewModel(AssessmentPlayerFragment instance) {
      AssessmentPlayerFragmentMembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.k0_2.b_2) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(AssessmentPlayerFragment instance) {
      injectViewModel(instance);
    }
  }

  /**
   * Builder served by assessmentPlayerFragmentProvider2. Each create call builds a new
   * BrochureSubcomponentImpl tied to the RecentHandsetSubcomponent this builder was given.
   */
  private static final class BrochureSubcomponentBuilder implements AssessmentPlayerFragmentInjector.Builder {
    private final AppComponentImpl component;

    private final RecentHandsetSubcomponent dialogModule;

    private BrochureSubcomponentBuilder(AppComponentImpl component,
        RecentHandsetSubcomponent dialogModuleParam) {
      this.component = component;
      this.dialogModule = dialogModuleParam;
    }

    @Override
    public AssessmentPlayerFragmentInjector create(AssessmentPlayerFragment dialog) {
      ff.f_2.b(dialog);
      return new BrochureSubcomponentImpl(component, dialogModule, dialog);
    }
  }

  /**
   * AssessmentPlayerFragment injector created by BrochureSubcomponentBuilder. It sets only the
   * view-model factory. None of the four base members that the other fragments here receive are
   * set.
   */
  private static final class BrochureSubcomponentImpl implements AssessmentPlayerFragmentInjector {
    private final AppComponentImpl component;

    private final BrochureSubcomponentImpl self;

    private final RecentHandsetSubcomponent builder;

    private BrochureSubcomponentImpl(AppComponentImpl component,
        RecentHandsetSubcomponent builderParam, AssessmentPlayerFragment fragment) {
      this.self = this;
      this.component = component;
      this.builder = builderParam;
    }

    /**
     * The fragment parameter of the constructor is not kept. Only the outer component and the
     * RecentHandsetSubcomponent are kept.
     */
    private AssessmentPlayerFragment injectViewModel(AssessmentPlayerFragment instance) {
      AssessmentPlayerFragmentMembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.k0_2.b_2) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(AssessmentPlayerFragment instance) {
      injectViewModel(instance);
    }
  }

  /**
   * Injects a SearchFragment, built by ViewModelBuilder through searchFragmentProvider2.
   */
  private static final class SettingsInjector implements SearchFragmentInjector {
    private final AppComponentImpl component;

    private final SettingsInjector self;

    private final RecentHandsetSubcomponent recentHandsetSubcomponent;

    private SettingsInjector(AppComponentImpl component,
        RecentHandsetSubcomponent recentHandsetSubcomponentParam, SearchFragment fragment) {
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
      BaseMembersInjector.injectBriveDexDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseMembersInjector.injectAuthSession(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseMembersInjector.injectLrsClient(instance, (LrsClient) AppComponentImpl.getUserProfile(component).get());
      BaseMembersInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.getSessionManager(component).get());
      SearchFragmentMembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.k0_2.b_2) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(SearchFragment instance) {
      injectViewModel(instance);
    }
  }

  /**
   * Injects a CertificatesFragment: the four base members, then the view-model factory from the
   * outer component.
   */
  private static final class CertificatesFragmentInjector4 implements CertificatesFragmentInjector {
    private final AppComponentImpl component;

    private final CertificatesFragmentInjector4 self;

    private final RecentHandsetSubcomponent recentHandsetSubcomponent;

    private CertificatesFragmentInjector4(AppComponentImpl component,
        RecentHandsetSubcomponent recentHandsetSubcomponentParam,
        CertificatesFragment fragment) {
      this.self = this;
      this.component = component;
      this.recentHandsetSubcomponent = recentHandsetSubcomponentParam;
    }

    private CertificatesFragment injectViewModel(CertificatesFragment instance) {
      BaseMembersInjector.injectBriveDexDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseMembersInjector.injectAuthSession(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseMembersInjector.injectLrsClient(instance, (LrsClient) AppComponentImpl.getUserProfile(component).get());
      BaseMembersInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.getSessionManager(component).get());
      CertificatesFragmentMembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.k0_2.b_2) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(CertificatesFragment instance) {
      injectViewModel(instance);
    }
  }

  /**
   * Injects a TitleFragment, built by ListItemBuilder through titleFragmentProvider, with the base
   * members and the view-model factory.
   */
  private static final class TitleFragmentInjectorImpl implements TitleFragmentInjector {
    private final AppComponentImpl component;

    private final TitleFragmentInjectorImpl self;

    private final RecentHandsetSubcomponent recentHandsetSubcomponent;

    private TitleFragmentInjectorImpl(AppComponentImpl component,
        RecentHandsetSubcomponent recentHandsetSubcomponentParam, TitleFragment fragment) {
      this.self = this;
      this.component = component;
      this.recentHandsetSubcomponent = recentHandsetSubcomponentParam;
    }

    private TitleFragment injectViewModel(TitleFragment instance) {
      BaseMembersInjector.injectBriveDexDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseMembersInjector.injectAuthSession(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseMembersInjector.injectLrsClient(instance, (LrsClient) AppComponentImpl.getUserProfile(component).get());
      BaseMembersInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.getSessionManager(component).get());
      TitleFragment_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.k0_2.b_2) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(TitleFragment instance) {
      injectViewModel(instance);
    }
  }

  /**
   * Injects an OfflineFragment with the base members and the view-model factory.
   */
  private static final class OfflineFragmentInjector3 implements OfflineFragmentInjector {
    private final AppComponentImpl component;

    private final OfflineFragmentInjector3 self;

    private final RecentHandsetSubcomponent recentHandsetSubcomponent;

    private OfflineFragmentInjector3(AppComponentImpl component,
        RecentHandsetSubcomponent recentHandsetSubcomponentParam, OfflineFragment fragment) {
      this.self = this;
      this.component = component;
      this.recentHandsetSubcomponent = recentHandsetSubcomponentParam;
    }

    private OfflineFragment injectViewModel(OfflineFragment instance) {
      BaseMembersInjector.injectBriveDexDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseMembersInjector.injectAuthSession(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseMembersInjector.injectLrsClient(instance, (LrsClient) AppComponentImpl.getUserProfile(component).get());
      BaseMembersInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.getSessionManager(component).get());
      OfflineFragmentMembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.k0_2.b_2) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(OfflineFragment instance) {
      injectViewModel(instance);
    }
  }

  /**
   * Injects a RecentFragment with the base members and the view-model factory.
   */
  private static final class RecentFragmentInjector4 implements RecentFragmentInjector {
    private final AppComponentImpl component;

    private final RecentFragmentInjector4 self;

    private final RecentHandsetSubcomponent recentHandsetSubcomponent;

    private RecentFragmentInjector4(AppComponentImpl component,
        RecentHandsetSubcomponent recentHandsetSubcomponentParam, RecentFragment fragment) {
      this.self = this;
      this.component = component;
      this.recentHandsetSubcomponent = recentHandsetSubcomponentParam;
    }

    private RecentFragment injectViewModel(RecentFragment instance) {
      BaseMembersInjector.injectBriveDexDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseMembersInjector.injectAuthSession(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseMembersInjector.injectLrsClient(instance, (LrsClient) AppComponentImpl.getUserProfile(component).get());
      BaseMembersInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.getSessionManager(component).get());
      RecentFragmentMembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.k0_2.b_2) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(RecentFragment instance) {
      injectViewModel(instance);
    }
  }

  /**
   * Injects a TagFragment, built by DetailDialogBuilder through tagFragmentProvider, with the base
   * members and the view-model factory.
   */
  private static final class TagFragmentInjectorImpl implements TagFragmentInjector {
    private final AppComponentImpl component;

    private final TagFragmentInjectorImpl self;

    private final RecentHandsetSubcomponent recentHandsetSubcomponent;

    private TagFragmentInjectorImpl(AppComponentImpl component,
        RecentHandsetSubcomponent recentHandsetSubcomponentParam, TagFragment fragment) {
      this.self = this;
      this.component = component;
      this.recentHandsetSubcomponent = recentHandsetSubcomponentParam;
    }

    private TagFragment injectViewModel(TagFragment instance) {
      BaseMembersInjector.injectBriveDexDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseMembersInjector.injectAuthSession(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseMembersInjector.injectLrsClient(instance, (LrsClient) AppComponentImpl.getUserProfile(component).get());
      BaseMembersInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.getSessionManager(component).get());
      TagFragment_MembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.k0_2.b_2) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(TagFragment instance) {
      injectViewModel(instance);
    }
  }

  /**
   * The only fragment injector here that sets just the four base members. BaseDiscoveryFragment
   * receives no view-model factory.
   */
  private static final class BaseFragmentInjector implements BaseDiscoveryFragmentInjector {
    private final AppComponentImpl component;

    private final BaseFragmentInjector self;

    private final RecentHandsetSubcomponent recentHandsetSubcomponent;

    private BaseFragmentInjector(AppComponentImpl component,
        RecentHandsetSubcomponent recentHandsetSubcomponentParam, BaseDiscoveryFragment fragment) {
      this.self = this;
      this.component = component;
      this.recentHandsetSubcomponent = recentHandsetSubcomponentParam;
    }

    private BaseDiscoveryFragment injectViewModel(BaseDiscoveryFragment instance) {
      BaseMembersInjector.injectBriveDexDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseMembersInjector.injectAuthSession(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseMembersInjector.injectLrsClient(instance, (LrsClient) AppComponentImpl.getUserProfile(component).get());
      BaseMembersInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.getSessionManager(component).get());
      return instance;
    }

    @Override
    public void inject(BaseDiscoveryFragment instance) {
      injectViewModel(instance);
    }
  }

  /**
   * Injects a HomeListFragment, built by ImageBuilder through homeListFragmentProvider.
   */
  private static final class HomeListFragmentInjectorImpl implements HomeListFragmentInjector {
    private final AppComponentImpl component;

    private final HomeListFragmentInjectorImpl self;

    private final RecentHandsetSubcomponent recentHandsetSubcomponent;

    private HomeListFragmentInjectorImpl(AppComponentImpl component,
        RecentHandsetSubcomponent recentHandsetSubcomponentParam, HomeListFragment fragment) {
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
      BaseMembersInjector.injectBriveDexDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseMembersInjector.injectAuthSession(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseMembersInjector.injectLrsClient(instance, (LrsClient) AppComponentImpl.getUserProfile(component).get());
      BaseMembersInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.getSessionManager(component).get());
      HomeFeedFragmentMembersInjector.injectNavigator(instance, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
      HomeFeedFragmentMembersInjector.injectPreferences(instance, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
      HomeFeedFragmentMembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.k0_2.b_2) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(HomeListFragment instance) {
      injectViewModel(instance);
    }
  }

  /**
   * Injects a HomeFragment, built by ImageListBuilder through homeFragmentProvider.
   */
  private static final class HomeFragmentInjectorImpl implements HomeFragmentInjector {
    private final AppComponentImpl component;

    private final HomeFragmentInjectorImpl self;

    private final RecentHandsetSubcomponent recentHandsetSubcomponent;

    private HomeFragmentInjectorImpl(AppComponentImpl component,
        RecentHandsetSubcomponent recentHandsetSubcomponentParam, HomeFragment fragment) {
      this.self = this;
      this.component = component;
      this.recentHandsetSubcomponent = recentHandsetSubcomponentParam;
    }

    /**
     * Same members and order as HomeListFragmentInjectorImpl.injectViewModel. The two classes use
     * the same HomeFeedFragmentMembersInjector calls.
     */
    private HomeFragment injectViewModel(HomeFragment instance) {
      BaseMembersInjector.injectBriveDexDelegate(instance, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
      BaseMembersInjector.injectAuthSession(instance, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      BaseMembersInjector.injectLrsClient(instance, (LrsClient) AppComponentImpl.getUserProfile(component).get());
      BaseMembersInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.getSessionManager(component).get());
      HomeFeedFragmentMembersInjector.injectNavigator(instance, (ConnectivityChecker) AppComponentImpl.getResourceProvider(component).get());
      HomeFeedFragmentMembersInjector.injectPreferences(instance, (ConfigSource) AppComponentImpl.getAnalyticsTracker(component).get());
      HomeFeedFragmentMembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.k0_2.b_2) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(HomeFragment instance) {
      injectViewModel(instance);
    }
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
    injectRegistrationUpdate(registrationUpdateProfileActivity);
  }

  @Override
  public void injectDetailScreen(DetailScreen detailScreen) {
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
    return credentials.get();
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
    injectSplashActivity2(splashActivity);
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

  /**
   * Subcomponent for a RecentHandsetActivity. It fills the activity's own fields from the outer
   * component and supplies the builders for fragments injected through that activity.
   */
  private static final class RecentHandsetSubcomponent implements RecentHandsetActivityInjector {
    private final AppComponentImpl component;

    private final RecentHandsetSubcomponent self;

    private gf.a_2<OrganizationFragmentInjector.Builder> organizationFragmentProvider;

    private gf.a_2<NewLoginFragmentInjector.Builder> newLoginFragmentProvider;

    private gf.a_2<HomeBaseFragmentInjector.Builder> homeBaseFragmentProvider;

    private gf.a_2<HomeFragmentInjector.Builder> homeFragmentProvider;

    private gf.a_2<HomeListFragmentInjector.Builder> homeListFragmentProvider;

    private gf.a_2<BaseDiscoveryFragmentInjector.Builder> baseDiscoveryFragmentProvider;

    private gf.a_2<TagFragmentInjector.Builder> tagFragmentProvider;

    private gf.a_2<RecentFragmentInjector.Builder> recentFragmentProvider;

    private gf.a_2<OfflineFragmentInjector.Builder> offlineFragmentProvider;

    private gf.a_2<TitleFragmentInjector.Builder> titleFragmentProvider;

    private gf.a_2<CertificatesFragmentInjector.Builder> certificatesFragmentProvider;

    private gf.a_2<SearchFragmentInjector.Builder> searchFragmentProvider2;

    private gf.a_2<AssessmentPlayerFragmentInjector.Builder> assessmentPlayerFragmentProvider2;

    /**
     * One instance per RecentHandsetActivity. initialize runs inside the constructor so the
     * provider fields are set before inject can reach injectorMap.
     */
    private RecentHandsetSubcomponent(AppComponentImpl component,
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
          new gf.a_2<OrganizationFragmentInjector.Builder>() {
        @Override
        public OrganizationFragmentInjector.Builder get() {
          return new OrganizationFragmentBuilder(component, self);
        }
      };
      this.newLoginFragmentProvider = new gf.a_2<NewLoginFragmentInjector.Builder>() {
        @Override
        public NewLoginFragmentInjector.Builder get() {
          return new LoginFragmentBuilder(component, self);
        }
      };
      this.homeBaseFragmentProvider = new gf.a_2<HomeBaseFragmentInjector.Builder>() {
        @Override
        public HomeBaseFragmentInjector.Builder get() {
          return new HomeFragmentBuilder(component, self);
        }
      };
      this.homeFragmentProvider = new gf.a_2<HomeFragmentInjector.Builder>() {
        @Override
        public HomeFragmentInjector.Builder get() {
          return new ImageListBuilder(component, self);
        }
      };
      this.homeListFragmentProvider = new gf.a_2<HomeListFragmentInjector.Builder>() {
        @Override
        public HomeListFragmentInjector.Builder get() {
          return new ImageBuilder(component, self);
        }
      };
      this.baseDiscoveryFragmentProvider = new gf.a_2<BaseDiscoveryFragmentInjector.Builder>() {
        @Override
        public BaseDiscoveryFragmentInjector.Builder get() {
          return new ArticleBuilder(component, self);
        }
      };
      this.tagFragmentProvider = new gf.a_2<TagFragmentInjector.Builder>() {
        @Override
        public TagFragmentInjector.Builder get() {
          return new DetailDialogBuilder(component, self);
        }
      };
      this.recentFragmentProvider = new gf.a_2<RecentFragmentInjector.Builder>() {
        @Override
        public RecentFragmentInjector.Builder get() {
          return new RecentFragmentBuilder(component, self);
        }
      };
      this.offlineFragmentProvider = new gf.a_2<OfflineFragmentInjector.Builder>() {
        @Override
        public OfflineFragmentInjector.Builder get() {
          return new OfflineFragmentBuilder(component, self);
        }
      };
      this.titleFragmentProvider = new gf.a_2<TitleFragmentInjector.Builder>() {
        @Override
        public TitleFragmentInjector.Builder get() {
          return new ListItemBuilder(component, self);
        }
      };
      this.certificatesFragmentProvider = new gf.a_2<CertificatesFragmentInjector.Builder>() {
        @Override
        public CertificatesFragmentInjector.Builder get() {
          return new CertificatesFragmentBuilder(component, self);
        }
      };
      this.searchFragmentProvider2 = new gf.a_2<SearchFragmentInjector.Builder>() {
        @Override
        public SearchFragmentInjector.Builder get() {
          return new ViewModelBuilder(component, self);
        }
      };
      // The only AssessmentPlayerFragment builder this subcomponent hands out. Fragments injected
      // here always end up in BrochureSubcomponentImpl.
      this.assessmentPlayerFragmentProvider2 = new gf.a_2<AssessmentPlayerFragmentInjector.Builder>() {
        @Override
        public AssessmentPlayerFragmentInjector.Builder get() {
          return new BrochureSubcomponentBuilder(component, self);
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
      RecentHandsetActivityMembersInjector.injectPreferences(recentHandsetActivity, (SharedPreferences) AppComponentImpl.getSharedPreferences(component).get());
      RecentHandsetActivityMembersInjector.injectTimeoutControl(recentHandsetActivity, (TimeoutControl) AppComponentImpl.getConnectivityMonitor(component).get());
      RecentHandsetActivityMembersInjector.injectSecretStore(recentHandsetActivity, AppComponentImpl.getSecretStore(component));
      RecentHandsetActivityMembersInjector.injectAuthSession(recentHandsetActivity, (AuthSession) AppComponentImpl.getSessionStore(component).get());
      RecentHandsetActivityMembersInjector.injectMenuPresenter(recentHandsetActivity, (MenuPresenter) AppComponentImpl.getSessionManager(component).get());
      RecentHandsetActivityMembersInjector.injectAppLockManager(recentHandsetActivity, AppComponentImpl.getAppLockManager(component));
      RecentHandsetActivityMembersInjector.injectDataSource(recentHandsetActivity, (PersistentDataSource3) AppComponentImpl.getRepository(component).get());
      // The activity's injector comes from this subcomponent's map. Fragments injected through it
      // therefore get builders created with self, not builders from another activity's
      // subcomponent.
      AndroidInjectorMembersInjector.injectAndroidInjector(recentHandsetActivity, dispatchingInjector());
      return recentHandsetActivity;
    }

    /**
     * Static accessors let builders nested beside this class reach its private fields.
     */
    static AppComponentImpl outerComponent(
        RecentHandsetSubcomponent recentHandsetSubcomponentParam) {
      return recentHandsetSubcomponentParam.component;
    }

    /**
     * Returns self, which is always the same object as the argument.
     */
    static RecentHandsetSubcomponent outerSubcomponent(
        RecentHandsetSubcomponent recentHandsetSubcomponentParam) {
      return recentHandsetSubcomponentParam.self;
    }

    private DispatchingAndroidInjector<Object> dispatchingInjector() {
      // Dagger's DispatchingAndroidInjector takes one map keyed by class and one keyed by class
      // name. Only the class-keyed map is filled, so a subclass of a listed type does not match
      // its parent's entry. Each call builds a new map and a new injector.
      return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), Collections.emptyMap());
    }

    private Map<Class<?>, gf.a_2<AndroidInjector.Factory<?>>> injectorMap() {
      // Keys are concrete runtime classes: nine activities whose factories come from the outer
      // component, and thirteen fragments whose builders live in this subcomponent. That makes 22
      // entries, the same figure passed to b. A fragment added to this screen needs a provider
      // field, an assignment in initialize and a c(...) pair here. Dagger's dispatching injector
      // rejects any class it cannot find in the map, so injecting such a fragment through this
      // activity fails.
      return ff.d_2.<Class<?>, gf.a_2<AndroidInjector.Factory<?>>>b(22).c(NewLoginActivity.class, AppComponentImpl.getNewLoginFactory(component)).c(AdvantageMainHomeActivity.class, AppComponentImpl.getHomeActivityFactory(component)).c(EvteLixHandsetActivity.class, AppComponentImpl.getHandsetActivityFactory(component)).c(NxBaseActivity.class, AppComponentImpl.getNxBaseActivityFactory(component)).c(DetailHandsetActivity.class, AppComponentImpl.getDetailActivityFactory(component)).c(SearchActivity.class, AppComponentImpl.getSearchActivityFactory(component)).c(AdvantageMainNxTabletActivity.class, AppComponentImpl.getTabletActivityFactory(component)).c(ItemViewActivity.class, AppComponentImpl.getItemViewActivityFactory(component)).c(RecentHandsetActivity.class, AppComponentImpl.getRecentActivityFactory(component)).c(OrganizationFragment.class, organizationFragmentProvider).c(NewLoginFragment.class, newLoginFragmentProvider).c(HomeBaseFragment.class, homeBaseFragmentProvider).c(HomeFragment.class, homeFragmentProvider).c(HomeListFragment.class, homeListFragmentProvider).c(BaseDiscoveryFragment.class, baseDiscoveryFragmentProvider).c(TagFragment.class, tagFragmentProvider).c(RecentFragment.class, recentFragmentProvider).c(OfflineFragment.class, offlineFragmentProvider).c(TitleFragment.class, titleFragmentProvider).c(CertificatesFragment.class, certificatesFragmentProvider).c(SearchFragment.class, searchFragmentProvider2).c(AssessmentPlayerFragment.class, assessmentPlayerFragmentProvider2).a();
    }

    @Override
    public void inject(RecentHandsetActivity activity) {
      injectRecentHandsetActivity(activity);
    }
  }
}

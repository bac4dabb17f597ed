package app.di;

import android.content.SharedPreferences;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.analytics.AnalyticsTracker;
import app.assessment.AssessmentPlayerFragment;
import app.assessment.AssessmentPlayerFragmentMembersInjector;
import app.assessment.AssessmentPlayerViewModel;
import app.di.BrochureFragmentInjector;
import app.brochure.BrochureMainFragment;
import app.brochure.BrochureViewModel;
import discovery.SearchActivityMembersInjector;
import app.certificates.CertificatesViewModel;
import app.connectivity.ConnectivityMonitor;
import app.data.DataRepository;
import app.di2.AdvantageMainHomeActivityInjector;
import app.di2.EvteLixHandsetActivityInjector;
import app.di2.AssessmentPlayerFragmentInjector;
import app.di2.AuthModule;
import app.di2.BaseDiscoveryFragmentInjector;
import app.di2.BrochureMainFragmentInjector;
import app.di2.CertificatesFragmentInjector;
import app.di2.DetailHandsetActivityInjector;
import app.di2.DiscoveryListFragmentInjector;
import app.di2.FeatureModule;
import app.di2.HomeBaseFragmentInjector;
import app.di.HomeFragmentInjector;
import app.di2.HomeListFragmentInjector;
import app.di2.NewLoginActivityInjector;
import app.di2.NewLoginFragmentInjector;
import app.di2.OfflineFragmentInjector;
import app.di2.OrganizationFragmentInjector;
import app.di2.RecentFragmentInjector;
import app.di2.SearchActivityInjector;
import app.di2.TitleFragmentInjector;
import discovery2.BaseDiscoveryFragment;
import discovery2.DetailsViewModel;
import app.discovery.DiscoveryListFragment;
import app.discovery.DiscoveryViewModel;
import discovery2.OfflineTagViewModel;
import discovery2.TitleFragment;
import discovery2.TitleFragment_MembersInjector;
import app.home.feed.HomeBaseFragmentMembersInjector;
import app.home.feed.HomeFragment;
import app.home.feed.HomeListFragment;
import app.home.feed.HomeScreenViewModel;
import app.login.NewLoginFieldInjector;
import app.login.OrganizationFieldInjector;
import app.menu.presenter.MenuPresenter;
import app.model.AssessmentsRepo;
import app.model.AssessmentsViewModel;
import app.brivedex.AuthSession;
import app.brivedex.BriveDexDelegate;
import app.brivedex.ViewState;
import app.persistence.PersistenceViewModel;
import persistent.PersistentDataSource;
import app.recenthistory.RecentViewModel;
import discovery2.TagViewModel;
import app.tiles.TilesViewModel;
import session.timeout.TimeoutControl;
import com.nornetor.newadvantagenx.AdvantageMainHomeActivity;
import com.nornetor.newadvantagenx.AdvantageMainNxTabletActivity;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.EvteLixHandsetActivity;
import com.nornetor.newadvantagenx.NxBaseActivity;
import com.nornetor.newadvantagenx.certificates.CertificatesFragment;
import com.nornetor.newadvantagenx.certificates.CertificatesFragmentMembersInjector;
import com.nornetor.newadvantagenx.content.ItemViewActivity;
import com.nornetor.newadvantagenx.discovery.DetailHandsetActivity;
import com.nornetor.newadvantagenx.history.RecentFragment;
import com.nornetor.newadvantagenx.history.RecentFragmentMembersInjector;
import com.nornetor.newadvantagenx.history.RecentHandsetActivity;
import com.nornetor.newadvantagenx.home.HomeBaseFragment;
import com.nornetor.newadvantagenx.login.NewLoginActivity;
import com.nornetor.newadvantagenx.login.NewLoginFragment;
import com.nornetor.newadvantagenx.login.OrganizationFragment;
import com.nornetor.newadvantagenx.offline.OfflineFragment;
import com.nornetor.newadvantagenx.offline.OfflineFragmentMembersInjector;
import com.nornetor.newadvantagenx.search.SearchActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import app.inject.MapBuilder;
import app.inject.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Dagger component implementation that wires the application's activities and fragments to their
 * dependencies.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<AssessmentsRepo> assessmentsRepoProvider;

  private Provider<TagViewModel> tagViewModelProvider;

  private Provider<HomeScreenViewModel> homeScreenViewModelProvider;

  private Provider<DiscoveryViewModel> discoveryViewModelProvider;

  private Provider<OfflineTagViewModel> offlineTagViewModelProvider;

  private Provider<PersistenceViewModel> persistenceViewModelProvider;

  private Provider<DetailsViewModel> detailsViewModelProvider;

  private Provider<RecentViewModel> recentViewModelProvider;

  private Provider<CertificatesViewModel> certificatesViewModelProvider;

  private Provider<BrochureViewModel> brochureViewModelProvider;

  private Provider<AssessmentsViewModel> assessmentsViewModelProvider;

  private Provider<AssessmentPlayerViewModel> assessmentPlayerViewModelProvider;

  /**
   * The view models are collected into a map keyed by their class, each entry giving a Provider
   * for that type.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

  private Provider<TilesViewModel> tilesViewModelProvider;

  private Provider<ViewState> viewStateProvider;

  private Provider<NewLoginActivityInjector.Builder> newLoginActivityFactory;

  private Provider<AdvantageMainHomeActivityInjector.Builder> homeActivityFactory;

  private Provider<EvteLixHandsetActivityInjector.Builder> handsetActivityFactory;

  private Provider<EvteLixApplication> applicationProvider;

  private Provider<AuthSession> authSessionProvider;

  private Provider<SharedPreferences> preferences;

  private final AppComponentImpl self = this;

  private final AuthModule appModule;

  private final FeatureModule featureModule;

  /**
   * Injector for an AssessmentPlayerFragment under the RecentHandsetActivitySubcomponentImpl. It
   * sets only the view model factory, which comes from the application component, so the fragment
   * is wired the same way under every host subcomponent.
   */
  private static final class RecentHandsetAssessmentPlayerInjector implements AssessmentPlayerFragmentInjector {
    private final RecentHandsetAssessmentPlayerInjector self = this;

    private final AppComponentImpl component;

    private final RecentHandsetActivitySubcomponentImpl activitySubcomponent;

    /**
     * inject fills whatever instance it is given; it is not tied to the fragment passed in here.
     */
    private RecentHandsetAssessmentPlayerInjector(AppComponentImpl component,
        RecentHandsetActivitySubcomponentImpl activitySubcomponent, AssessmentPlayerFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    /**
     * The view model factory is fetched with get() on every injection. Whether repeated injections
     * share one factory depends on how that provider is scoped.
     */
    private AssessmentPlayerFragment injectMembers(AssessmentPlayerFragment instance) {
      AssessmentPlayerFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(AssessmentPlayerFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for an AssessmentPlayerFragment under the ItemViewActivitySubcomponentImpl. Its
   * wiring matches the other AssessmentPlayerFragment injectors: only the view model factory,
   * taken from the application component.
   */
  private static final class ItemViewAssessmentPlayerInjector implements AssessmentPlayerFragmentInjector {
    private final ItemViewAssessmentPlayerInjector self = this;

    private final AppComponentImpl component;

    private final ItemViewActivitySubcomponentImpl activitySubcomponent;

    private ItemViewAssessmentPlayerInjector(AppComponentImpl component,
        ItemViewActivitySubcomponentImpl activitySubcomponent, AssessmentPlayerFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private AssessmentPlayerFragment injectMembers(AssessmentPlayerFragment instance) {
      AssessmentPlayerFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(AssessmentPlayerFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for an AssessmentPlayerFragment under the MainHomeActivitySubcomponent. It uses the
   * same single binding as the other host variants.
   */
  private static final class MainHomeAssessmentPlayerInjector implements AssessmentPlayerFragmentInjector {
    private final MainHomeAssessmentPlayerInjector self = this;

    private final AppComponentImpl component;

    private final MainHomeActivitySubcomponent activitySubcomponent;

    private MainHomeAssessmentPlayerInjector(AppComponentImpl component,
        MainHomeActivitySubcomponent activitySubcomponent, AssessmentPlayerFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private AssessmentPlayerFragment injectMembers(AssessmentPlayerFragment instance) {
      AssessmentPlayerFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(AssessmentPlayerFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Factory for RecentHandsetAssessmentPlayerInjector. The null check runs here at creation, so
   * the injector's own inject does not repeat it.
   */
  private static final class RecentHandsetAssessmentPlayerInjectorFactory implements AssessmentPlayerFragmentInjector.Builder {
    private final AppComponentImpl component;

    private final RecentHandsetActivitySubcomponentImpl activitySubcomponent;

    private RecentHandsetAssessmentPlayerInjectorFactory(AppComponentImpl component,
        RecentHandsetActivitySubcomponentImpl activitySubcomponent) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    @Override
    public AssessmentPlayerFragmentInjector create(AssessmentPlayerFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RecentHandsetAssessmentPlayerInjector(component, activitySubcomponent, instance);
    }
  }

  /**
   * Factory that creates a DetailHandsetSubcomponent for each DetailHandsetActivity. It holds only
   * the application component and passes no activity-level parent.
   */
  private static final class DetailHandsetSubcomponentFactory implements DetailHandsetActivityInjector.Builder {
    private final AppComponentImpl component;

    private DetailHandsetSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public DetailHandsetActivityInjector create(DetailHandsetActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DetailHandsetSubcomponent(component, activity);
    }
  }

  /**
   * Factory for the BaseDiscoveryFragment injector under the HandsetActivitySubcomponentImpl. The
   * fragment is null-checked before the injector is built.
   */
  private static final class HandsetBaseDiscoveryInjectorFactory implements BaseDiscoveryFragmentInjector.Builder {
    private final AppComponentImpl component;

    private final HandsetActivitySubcomponentImpl activitySubcomponent;

    private HandsetBaseDiscoveryInjectorFactory(AppComponentImpl component,
        HandsetActivitySubcomponentImpl activitySubcomponent) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    @Override
    public BaseDiscoveryFragmentInjector create(BaseDiscoveryFragment instance) {
      Preconditions.checkNotNull(instance);
      return new HandsetBaseDiscoveryInjector(component, activitySubcomponent, instance);
    }
  }

  /**
   * Factory for the BaseDiscoveryFragment injector under the MainHomeActivitySubcomponent. It
   * follows the same null-check-then-build order as the handset variant.
   */
  private static final class MainHomeBaseDiscoveryInjectorFactory implements BaseDiscoveryFragmentInjector.Builder {
    private final AppComponentImpl component;

    private final MainHomeActivitySubcomponent activitySubcomponent;

    private MainHomeBaseDiscoveryInjectorFactory(AppComponentImpl component,
        MainHomeActivitySubcomponent activitySubcomponent) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    @Override
    public BaseDiscoveryFragmentInjector create(BaseDiscoveryFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MainHomeBaseDiscoveryInjector(component, activitySubcomponent, instance);
    }
  }

  /**
   * Creates a new MainHomeActivitySubcomponent for each AdvantageMainHomeActivity, so no
   * subcomponent state is shared between two activity instances.
   */
  private static final class HomeSubcomponentBuilder implements AdvantageMainHomeActivityInjector.Builder {
    private final AppComponentImpl component;

    private HomeSubcomponentBuilder(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public AdvantageMainHomeActivityInjector create(AdvantageMainHomeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainHomeActivitySubcomponent(component, activity);
    }
  }

  /**
   * Factory for the AssessmentPlayerFragment injector under the NxBaseActivitySubcomponentImpl.
   * The fragment is null-checked before the injector is built.
   */
  private static final class NxBaseAssessmentPlayerInjectorFactory implements AssessmentPlayerFragmentInjector.Builder {
    private final AppComponentImpl component;

    private final NxBaseActivitySubcomponentImpl activitySubcomponent;

    private NxBaseAssessmentPlayerInjectorFactory(AppComponentImpl component,
        NxBaseActivitySubcomponentImpl activitySubcomponent) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    @Override
    public AssessmentPlayerFragmentInjector create(AssessmentPlayerFragment instance) {
      Preconditions.checkNotNull(instance);
      return new NxBaseAssessmentPlayerInjector(component, activitySubcomponent, instance);
    }
  }

  /**
   * Injector for a HomeListFragment under the TabletSubcomponentImpl. It sets the seven fields
   * that TabletHomeInjector and TabletHomeBaseInjector also set, all from the application
   * component.
   */
  private static final class TabletHomeListInjector implements HomeListFragmentInjector {
    private final TabletHomeListInjector self = this;

    private final AppComponentImpl component;

    private final TabletSubcomponentImpl activitySubcomponent;

    private TabletHomeListInjector(AppComponentImpl component,
        TabletSubcomponentImpl activitySubcomponent, HomeListFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    /**
     * The four FragmentBaseInjector fields are set first, then the connectivity monitor, analytics
     * tracker and view model factory through HomeBaseFragmentMembersInjector.
     */
    private HomeListFragment injectMembers(HomeListFragment instance) {
      FragmentBaseInjector.injectBriveDexDelegate(instance, (BriveDexDelegate) AppComponentImpl.getBriveDexDelegate(component).get());
      FragmentBaseInjector.injectAuthSession(instance, (AuthSession) AppComponentImpl.getAuthSession(component).get());
      FragmentBaseInjector.injectRepository(instance, (DataRepository) AppComponentImpl.getDataRepository(component).get());
      FragmentBaseInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenter(component).get());
      HomeBaseFragmentMembersInjector.injectConnectivityMonitor(instance, (ConnectivityMonitor) AppComponentImpl.getConnectivityMonitor(component).get());
      HomeBaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTracker(component).get());
      HomeBaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(HomeListFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for a HomeFragment under the TabletSubcomponentImpl, with the same seven bindings as
   * the tablet HomeListFragment injector.
   */
  private static final class TabletHomeInjector implements HomeFragmentInjector {
    private final TabletHomeInjector self = this;

    private final AppComponentImpl component;

    private final TabletSubcomponentImpl activitySubcomponent;

    private TabletHomeInjector(AppComponentImpl component,
        TabletSubcomponentImpl activitySubcomponent, HomeFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private HomeFragment injectMembers(HomeFragment instance) {
      FragmentBaseInjector.injectBriveDexDelegate(instance, (BriveDexDelegate) AppComponentImpl.getBriveDexDelegate(component).get());
      FragmentBaseInjector.injectAuthSession(instance, (AuthSession) AppComponentImpl.getAuthSession(component).get());
      FragmentBaseInjector.injectRepository(instance, (DataRepository) AppComponentImpl.getDataRepository(component).get());
      FragmentBaseInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenter(component).get());
      HomeBaseFragmentMembersInjector.injectConnectivityMonitor(instance, (ConnectivityMonitor) AppComponentImpl.getConnectivityMonitor(component).get());
      HomeBaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTracker(component).get());
      HomeBaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(HomeFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for a HomeBaseFragment under the TabletSubcomponentImpl. Its field set is identical
   * to its two tablet home siblings, so a change to one should be mirrored in the other two.
   */
  private static final class TabletHomeBaseInjector implements HomeBaseFragmentInjector {
    private final TabletHomeBaseInjector self = this;

    private final AppComponentImpl component;

    private final TabletSubcomponentImpl activitySubcomponent;

    private TabletHomeBaseInjector(AppComponentImpl component,
        TabletSubcomponentImpl activitySubcomponent, HomeBaseFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private HomeBaseFragment injectMembers(HomeBaseFragment instance) {
      FragmentBaseInjector.injectBriveDexDelegate(instance, (BriveDexDelegate) AppComponentImpl.getBriveDexDelegate(component).get());
      FragmentBaseInjector.injectAuthSession(instance, (AuthSession) AppComponentImpl.getAuthSession(component).get());
      FragmentBaseInjector.injectRepository(instance, (DataRepository) AppComponentImpl.getDataRepository(component).get());
      FragmentBaseInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenter(component).get());
      HomeBaseFragmentMembersInjector.injectConnectivityMonitor(instance, (ConnectivityMonitor) AppComponentImpl.getConnectivityMonitor(component).get());
      HomeBaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTracker(component).get());
      HomeBaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(HomeBaseFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for a NewLoginFragment under the TabletSubcomponentImpl. It receives no
   * FragmentBaseInjector fields: only the connectivity checker, view model factory, menu presenter
   * and auth session.
   */
  private static final class TabletNewLoginInjector implements NewLoginFragmentInjector {
    private final TabletNewLoginInjector self = this;

    private final AppComponentImpl component;

    private final TabletSubcomponentImpl activitySubcomponent;

    private TabletNewLoginInjector(AppComponentImpl component,
        TabletSubcomponentImpl activitySubcomponent, NewLoginFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private NewLoginFragment injectMembers(NewLoginFragment instance) {
      // The checker field is filled from the same ConnectivityMonitor binding the home fragments
      // receive.
      LoginFragmentFieldInjector.injectConnectivityChecker(instance, (ConnectivityMonitor) AppComponentImpl.getConnectivityMonitor(component).get());
      NewLoginFieldInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      NewLoginFieldInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenter(component).get());
      NewLoginFieldInjector.injectAuthSession(instance, (AuthSession) AppComponentImpl.getAuthSession(component).get());
      return instance;
    }

    @Override
    public void inject(NewLoginFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for an OrganizationFragment under the TabletSubcomponentImpl. It matches
   * TabletNewLoginInjector but receives no MenuPresenter.
   */
  private static final class TabletOrganizationInjector implements OrganizationFragmentInjector {
    private final TabletOrganizationInjector self = this;

    private final AppComponentImpl component;

    private final TabletSubcomponentImpl activitySubcomponent;

    private TabletOrganizationInjector(AppComponentImpl component,
        TabletSubcomponentImpl activitySubcomponent, OrganizationFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private OrganizationFragment injectMembers(OrganizationFragment instance) {
      LoginFragmentFieldInjector.injectConnectivityChecker(instance, (ConnectivityMonitor) AppComponentImpl.getConnectivityMonitor(component).get());
      OrganizationFieldInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      OrganizationFieldInjector.injectAuthSession(instance, (AuthSession) AppComponentImpl.getAuthSession(component).get());
      return instance;
    }

    @Override
    public void inject(OrganizationFragment instance) {
      injectMembers(instance);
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

    private Provider<DiscoveryListFragmentInjector.Builder> discoveryListFragmentProvider;

    private Provider<RecentFragmentInjector.Builder> recentFragmentProvider;

    private Provider<OfflineFragmentInjector.Builder> offlineFragmentProvider;

    private Provider<TitleFragmentInjector.Builder> titleFragmentProvider;

    private Provider<CertificatesFragmentInjector.Builder> certificatesProvider;

    private Provider<BrochureMainFragmentInjector.Builder> brochureProvider;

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
          return new SearchOrganizationInjectorFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
      newLoginFragmentProvider = new Provider<NewLoginFragmentInjector.Builder>() {
        @Override
        public NewLoginFragmentInjector.Builder get() {
          return new SearchNewLoginInjectorFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
      homeBaseFragmentProvider = new Provider<HomeBaseFragmentInjector.Builder>() {
        @Override
        public HomeBaseFragmentInjector.Builder get() {
          return new SearchHomeBaseInjectorFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
      homeFragmentProvider = new Provider<HomeFragmentInjector.Builder>() {
        @Override
        public HomeFragmentInjector.Builder get() {
          return new SearchHomeInjectorFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
      homeListFragmentProvider = new Provider<HomeListFragmentInjector.Builder>() {
        @Override
        public HomeListFragmentInjector.Builder get() {
          return new SearchHomeListInjectorFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
      baseDiscoveryFragmentProvider = new Provider<BaseDiscoveryFragmentInjector.Builder>() {
        @Override
        public BaseDiscoveryFragmentInjector.Builder get() {
          return new SearchBaseDiscoveryInjectorFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
      discoveryListFragmentProvider = new Provider<DiscoveryListFragmentInjector.Builder>() {
        @Override
        public DiscoveryListFragmentInjector.Builder get() {
          return new SearchDiscoveryListInjectorFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
      recentFragmentProvider = new Provider<RecentFragmentInjector.Builder>() {
        @Override
        public RecentFragmentInjector.Builder get() {
          return new SearchRecentInjectorFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
      offlineFragmentProvider = new Provider<OfflineFragmentInjector.Builder>() {
        @Override
        public OfflineFragmentInjector.Builder get() {
          return new SearchOfflineInjectorFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
      titleFragmentProvider = new Provider<TitleFragmentInjector.Builder>() {
        @Override
        public TitleFragmentInjector.Builder get() {
          return new SearchTitleInjectorFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
      certificatesProvider = new Provider<CertificatesFragmentInjector.Builder>() {
        @Override
        public CertificatesFragmentInjector.Builder get() {
          return new SearchCertificatesInjectorFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
      brochureProvider = new Provider<BrochureMainFragmentInjector.Builder>() {
        @Override
        public BrochureMainFragmentInjector.Builder get() {
          return new SearchBrochureMainInjectorFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
        }
      };
      assessmentPlayerProvider = new Provider<AssessmentPlayerFragmentInjector.Builder>() {
        @Override
        public AssessmentPlayerFragmentInjector.Builder get() {
          return new SearchAssessmentPlayerInjectorFactory(SearchActivitySubcomponentImpl.getComponent(SearchActivitySubcomponentImpl.this), SearchActivitySubcomponentImpl.getSelf(SearchActivitySubcomponentImpl.this));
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
      SearchActivityFieldInjector.injectSharedPreferences(instance, (SharedPreferences) AppComponentImpl.getSharedPreferences(component).get());
      SearchActivityFieldInjector.injectTimeoutControl(instance, (TimeoutControl) AppComponentImpl.getTimeoutControl(component).get());
      // Unlike most neighbouring lines there is no get() here: the accessor's result is injected
      // as it is.
      SearchActivityFieldInjector.injectDeepLinkPresenter(instance, AppComponentImpl.getDeepLinkPresenter(component));
      SearchActivityFieldInjector.injectAuthSession(instance, (AuthSession) AppComponentImpl.getAuthSession(component).get());
      SearchActivityFieldInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenter(component).get());
      // As with the deep-link presenter, the accessor's result is injected directly, without
      // get().
      SearchActivityFieldInjector.injectUserRepository(instance, AppComponentImpl.getUserRepository(component));
      SearchActivityFieldInjector.injectPersistentDataSource(instance, (PersistentDataSource) AppComponentImpl.getPersistentDataSource(component).get());
      // The dispatcher is set after all other fields. Its fragment keys point at this
      // subcomponent's providers, so a fragment injected through it gets a Search* injector and
      // not the one another activity would use. Its activity keys point back at the application
      // component's factories.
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
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(22).put(NewLoginActivity.class, (Provider) getNewLoginFactory(component))
      .put(AdvantageMainHomeActivity.class, (Provider) getHomeActivityFactory(component))
      .put(EvteLixHandsetActivity.class, (Provider) getHandsetActivityFactory(component))
      .put(NxBaseActivity.class, (Provider) getNxBaseActivityFactory(component))
      .put(DetailHandsetActivity.class, (Provider) getDetailActivityFactory(component))
      .put(SearchActivity.class, (Provider) getSearchActivityFactory(component))
      .put(AdvantageMainNxTabletActivity.class, (Provider) getTabletActivityFactory(component))
      .put(ItemViewActivity.class, (Provider) getItemViewActivityFactory(component))
      .put(RecentHandsetActivity.class, (Provider) getRecentActivityFactory(component))
      .put(OrganizationFragment.class, (Provider) organizationFragmentProvider)
      .put(NewLoginFragment.class, (Provider) newLoginFragmentProvider)
      .put(HomeBaseFragment.class, (Provider) homeBaseFragmentProvider)
      .put(HomeFragment.class, (Provider) homeFragmentProvider)
      .put(HomeListFragment.class, (Provider) homeListFragmentProvider)
      .put(BaseDiscoveryFragment.class, (Provider) baseDiscoveryFragmentProvider)
      .put(DiscoveryListFragment.class, (Provider) discoveryListFragmentProvider)
      .put(RecentFragment.class, (Provider) recentFragmentProvider)
      .put(OfflineFragment.class, (Provider) offlineFragmentProvider)
      .put(TitleFragment.class, (Provider) titleFragmentProvider)
      .put(CertificatesFragment.class, (Provider) certificatesProvider)
      .put(BrochureMainFragment.class, (Provider) brochureProvider)
      .put(AssessmentPlayerFragment.class, (Provider) assessmentPlayerProvider)
      .build();
    }

    @Override
    public void inject(SearchActivity instance) {
      injectSearchActivity(instance);
    }
  }

  /**
   * Injector for an AssessmentPlayerFragment under a SearchActivity. Like the other host variants,
   * it sets only the view model factory.
   */
  private static final class SearchAssessmentPlayerInjector implements AssessmentPlayerFragmentInjector {
    private final SearchAssessmentPlayerInjector self = this;

    private final AppComponentImpl component;

    private final SearchActivitySubcomponentImpl activitySubcomponent;

    private SearchAssessmentPlayerInjector(AppComponentImpl component,
        SearchActivitySubcomponentImpl activitySubcomponent, AssessmentPlayerFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private AssessmentPlayerFragment injectMembers(AssessmentPlayerFragment instance) {
      AssessmentPlayerFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(AssessmentPlayerFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for a BrochureMainFragment under a SearchActivity. It sets the four
   * FragmentBaseInjector fields, then the brochure view model factory.
   */
  private static final class SearchBrochureMainInjector implements BrochureMainFragmentInjector {
    private final SearchBrochureMainInjector self = this;

    private final AppComponentImpl component;

    private final SearchActivitySubcomponentImpl activitySubcomponent;

    private SearchBrochureMainInjector(AppComponentImpl component,
        SearchActivitySubcomponentImpl activitySubcomponent, BrochureMainFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private BrochureMainFragment injectMembers(BrochureMainFragment instance) {
      FragmentBaseInjector.injectBriveDexDelegate(instance, (BriveDexDelegate) AppComponentImpl.getBriveDexDelegate(component).get());
      FragmentBaseInjector.injectAuthSession(instance, (AuthSession) AppComponentImpl.getAuthSession(component).get());
      FragmentBaseInjector.injectRepository(instance, (DataRepository) AppComponentImpl.getDataRepository(component).get());
      FragmentBaseInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenter(component).get());
      BrochureFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(BrochureMainFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for a CertificatesFragment under a SearchActivity. It follows the same four base
   * fields plus view model factory pattern as the brochure injector.
   */
  private static final class SearchCertificatesInjector implements CertificatesFragmentInjector {
    private final SearchCertificatesInjector self = this;

    private final AppComponentImpl component;

    private final SearchActivitySubcomponentImpl activitySubcomponent;

    private SearchCertificatesInjector(AppComponentImpl component,
        SearchActivitySubcomponentImpl activitySubcomponent, CertificatesFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private CertificatesFragment injectMembers(CertificatesFragment instance) {
      FragmentBaseInjector.injectBriveDexDelegate(instance, (BriveDexDelegate) AppComponentImpl.getBriveDexDelegate(component).get());
      FragmentBaseInjector.injectAuthSession(instance, (AuthSession) AppComponentImpl.getAuthSession(component).get());
      FragmentBaseInjector.injectRepository(instance, (DataRepository) AppComponentImpl.getDataRepository(component).get());
      FragmentBaseInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenter(component).get());
      CertificatesFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(CertificatesFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for a TitleFragment under a SearchActivity. It sets the four base fields, then the
   * view model factory.
   */
  private static final class SearchTitleInjector implements TitleFragmentInjector {
    private final SearchTitleInjector self = this;

    private final AppComponentImpl component;

    private final SearchActivitySubcomponentImpl activitySubcomponent;

    private SearchTitleInjector(AppComponentImpl component,
        SearchActivitySubcomponentImpl activitySubcomponent, TitleFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private TitleFragment injectMembers(TitleFragment instance) {
      FragmentBaseInjector.injectBriveDexDelegate(instance, (BriveDexDelegate) AppComponentImpl.getBriveDexDelegate(component).get());
      FragmentBaseInjector.injectAuthSession(instance, (AuthSession) AppComponentImpl.getAuthSession(component).get());
      FragmentBaseInjector.injectRepository(instance, (DataRepository) AppComponentImpl.getDataRepository(component).get());
      FragmentBaseInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenter(component).get());
      TitleFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(TitleFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for an OfflineFragment under a SearchActivity. It sets the four base fields, then the
   * view model factory.
   */
  private static final class SearchOfflineInjector implements OfflineFragmentInjector {
    private final SearchOfflineInjector self = this;

    private final AppComponentImpl component;

    private final SearchActivitySubcomponentImpl activitySubcomponent;

    private SearchOfflineInjector(AppComponentImpl component,
        SearchActivitySubcomponentImpl activitySubcomponent, OfflineFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private OfflineFragment injectMembers(OfflineFragment instance) {
      FragmentBaseInjector.injectBriveDexDelegate(instance, (BriveDexDelegate) AppComponentImpl.getBriveDexDelegate(component).get());
      FragmentBaseInjector.injectAuthSession(instance, (AuthSession) AppComponentImpl.getAuthSession(component).get());
      FragmentBaseInjector.injectRepository(instance, (DataRepository) AppComponentImpl.getDataRepository(component).get());
      FragmentBaseInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenter(component).get());
      OfflineFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(OfflineFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for a RecentFragment under a SearchActivity. It sets the four base fields, then the
   * view model factory.
   */
  private static final class SearchRecentInjector implements RecentFragmentInjector {
    private final SearchRecentInjector self = this;

    private final AppComponentImpl component;

    private final SearchActivitySubcomponentImpl activitySubcomponent;

    private SearchRecentInjector(AppComponentImpl component,
        SearchActivitySubcomponentImpl activitySubcomponent, RecentFragment instance) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private RecentFragment injectMembers(RecentFragment instance) {
      FragmentBaseInjector.injectBriveDexDelegate(instance, (BriveDexDelegate) AppComponentImpl.getBriveDexDelegate(component).get());
      FragmentBaseInjector.injectAuthSession(instance, (AuthSession) AppComponentImpl.getAuthSession(component).get());
      FragmentBaseInjector.injectRepository(instance, (DataRepository) AppComponentImpl.getDataRepository(component).get());
      FragmentBaseInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.getMenuPresenter(component).get());
      RecentFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(RecentFragment instance) {
      injectMembers(instance);
    }
  }
}

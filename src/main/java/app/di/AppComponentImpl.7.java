package app.di;

import android.content.SharedPreferences;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.nornetor.newadvantagenx.AdvantageMainHomeActivity;
import com.nornetor.newadvantagenx.AdvantageMainNxTabletActivity;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.EvteLixHandsetActivity;
import com.nornetor.newadvantagenx.NxBaseActivity;
import com.nornetor.newadvantagenx.certificates.CertificatesFragment;
import com.nornetor.newadvantagenx.certificates.CertificatesFragment_MembersInjector;
import com.nornetor.newadvantagenx.content.ItemViewActivity;
import com.nornetor.newadvantagenx.discovery.DetailHandsetActivity;
import com.nornetor.newadvantagenx.history.RecentFragment;
import com.nornetor.newadvantagenx.history.RecentFragment_MembersInjector;
import com.nornetor.newadvantagenx.history.RecentHandsetActivity;
import com.nornetor.newadvantagenx.home.HomeBaseFragment;
import com.nornetor.newadvantagenx.login.NewLoginActivity;
import com.nornetor.newadvantagenx.login.NewLoginFragment;
import com.nornetor.newadvantagenx.login.OrganizationFragment;
import com.nornetor.newadvantagenx.offline.OfflineFragment;
import com.nornetor.newadvantagenx.search.SearchActivity;

import app.assessment.AssessmentPlayerFragment;
import app.assessment.AssessmentPlayerFragment_MembersInjector;
import app.assessment.AssessmentViewModel;
import app.auth.SessionManager;
import app.data.DataManager;
import app.data.Repository;
import discovery2.BaseDiscoveryFragment;
import app.discovery.DiscoveryViewModel;
import discovery2.TagFragment;
import discovery2.TagFragment_MembersInjector;
import app.discovery.TagViewModel;
import discovery2.TitleFragment;
import app.helpers.FragmentHelper;
import app.home.HomeBaseFragment_MembersInjector;
import app.home.feed.HomeFragment;
import app.home.feed.HomeListFragment;
import app.di2.AdvantageMainHomeActivityInjector;
import app.di2.EvteLixHandsetActivityInjector;
import app.injectors.AppModule;
import app.injectors.AssessmentPlayerFragmentInjector;
import app.injectors.BaseDiscoveryFragmentInjector;
import app.injectors.CertificatesFragmentInjector;
import app.di2.DetailHandsetActivityInjector;
import app.injectors.HomeBaseFragmentInjector;
import app.di.HomeFragmentInjector;
import app.injectors.HomeListFragmentInjector;
import app.injectors.NewLoginFragmentInjector;
import app.di2.NxBaseActivityInjector;
import app.injectors.OfflineFragmentInjector;
import app.injectors.OrganizationFragmentInjector;
import app.injectors.RecentFragmentInjector;
import app.injectors.ScreenInjector;
import app.di.SearchFragmentInjector;
import app.injectors.ServiceModule;
import app.injectors.TagFragmentInjector;
import app.injectors.TitleFragmentInjector;
import app.library.LibraryService;
import app.login.NewLoginFragment_MembersInjector;
import app.login.OrganizationFragment_MembersInjector;
import app.network.ConnectivityMonitor;
import app.profile.UserProfile;
import discovery.SearchFragment;
import app.search.SearchFragment_MembersInjector;
import app.search.SearchViewModel;
import app.session.Credentials;
import app.session.SessionStore;
import app.stats.StatsViewModel;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import app.inject.MapBuilder;
import app.inject.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root component. Every nested class is static and has no implicit outer reference, so each
 * receives this instance explicitly. Each one reads app-wide objects from it through the static
 * get helpers.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<DiscoveryViewModel> discoveryViewModelProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<TagViewModel> tagViewModelProvider;

  private Provider<StatsViewModel> statsViewModelProvider;

  private Provider<SearchViewModel> searchViewModelProvider;

  private Provider<AssessmentViewModel> assessmentViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ScreenInjector.Builder> screenInjectorBuilderProvider;

  private Provider<EvteLixApplication> applicationProvider;

  private final AppComponentImpl self = this;

  private final AppModule appModule;

  private final ServiceModule serviceModule;

  /**
   * One of several AssessmentPlayerFragmentInjector implementations with the same injection body.
   * They differ only in what they keep beside the root component, so a change to the fragment's
   * members has to reach each of them.
   */
  private static final class BrochureSubcomponentImpl implements AssessmentPlayerFragmentInjector {
    private final BrochureSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final RecentHandsetSubcomponent builder;

    private BrochureSubcomponentImpl(AppComponentImpl component, RecentHandsetSubcomponent builder,
        AssessmentPlayerFragment instance) {
      this.component = component;
      this.builder = builder;
    }

    private AssessmentPlayerFragment injectDialog(AssessmentPlayerFragment instance) {
      // AssessmentPlayerFragment receives only its view model factory. The cast fails with
      // ClassCastException at injection time if the provider hands out another type.
      AssessmentPlayerFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(AssessmentPlayerFragment instance) {
      injectDialog(instance);
    }
  }

  /**
   * Same injection as BrochureSubcomponentImpl. It keeps a BrochureParentModule beside the
   * component.
   */
  private static final class BrochureSubcomponentImplTwo implements AssessmentPlayerFragmentInjector {
    private final BrochureSubcomponentImplTwo self = this;

    private final AppComponentImpl component;

    private final BrochureParentModule dialogModule;

    private BrochureSubcomponentImplTwo(AppComponentImpl component,
        BrochureParentModule dialogModule, AssessmentPlayerFragment instance) {
      this.component = component;
      this.dialogModule = dialogModule;
    }

    private AssessmentPlayerFragment injectDialog(AssessmentPlayerFragment instance) {
      AssessmentPlayerFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(AssessmentPlayerFragment instance) {
      injectDialog(instance);
    }
  }

  private static final class ArticleFragmentInjector implements BaseDiscoveryFragmentInjector {
    private final ArticleFragmentInjector instance = this;

    private final AppComponentImpl component;

    private final EvteLixHandsetSubcomponent parent;

    private ArticleFragmentInjector(AppComponentImpl component,
        EvteLixHandsetSubcomponent parent, BaseDiscoveryFragment instance) {
      this.component = component;
      this.parent = parent;
    }

    /**
     * The four BaseMembersInjector calls recur in every fragment injector built on that base
     * class. Keep them aligned across all of them when the base fields change. Fragment-specific
     * members, where a fragment has any, are set after these.
     */
    private BaseDiscoveryFragment injectArticle(BaseDiscoveryFragment instance) {
      BaseMembersInjector.injectBriveDex(instance, (Credentials) getCredentials(component).get());
      BaseMembersInjector.injectAuthSession(instance, (SessionStore) getSessionStore(component).get());
      BaseMembersInjector.injectLrsClient(instance, (UserProfile) getUserProfile(component).get());
      BaseMembersInjector.injectMenuPresenter(instance, (SessionManager) getSessionManager(component).get());
      return instance;
    }

    @Override
    public void inject(BaseDiscoveryFragment instance) {
      injectArticle(instance);
    }
  }

  /**
   * Same four base steps as ArticleFragmentInjector. Only the stored parent type differs,
   * MainHomeActivitySubcomponent instead of EvteLixHandsetSubcomponent.
   */
  private static final class ArticleFragmentInjectorB implements BaseDiscoveryFragmentInjector {
    private final ArticleFragmentInjectorB instance = this;

    private final AppComponentImpl component;

    private final MainHomeActivitySubcomponent parent;

    private ArticleFragmentInjectorB(AppComponentImpl component,
        MainHomeActivitySubcomponent parent, BaseDiscoveryFragment instance) {
      this.component = component;
      this.parent = parent;
    }

    private BaseDiscoveryFragment injectArticle(BaseDiscoveryFragment instance) {
      BaseMembersInjector.injectBriveDex(instance, (Credentials) getCredentials(component).get());
      BaseMembersInjector.injectAuthSession(instance, (SessionStore) getSessionStore(component).get());
      BaseMembersInjector.injectLrsClient(instance, (UserProfile) getUserProfile(component).get());
      BaseMembersInjector.injectMenuPresenter(instance, (SessionManager) getSessionManager(component).get());
      return instance;
    }

    @Override
    public void inject(BaseDiscoveryFragment instance) {
      injectArticle(instance);
    }
  }

  /**
   * Creates BrochureSubcomponentImpl with the given RecentHandsetSubcomponent stored as its
   * builder.
   */
  private static final class BrochureSubcomponentBuilder implements AssessmentPlayerFragmentInjector.Builder {
    private final AppComponentImpl component;

    private final RecentHandsetSubcomponent dialogModule;

    private BrochureSubcomponentBuilder(AppComponentImpl component,
        RecentHandsetSubcomponent dialogModule) {
      this.component = component;
      this.dialogModule = dialogModule;
    }

    @Override
    public AssessmentPlayerFragmentInjector create(AssessmentPlayerFragment instance) {
      Preconditions.checkNotNull(instance);
      return new BrochureSubcomponentImpl(component, dialogModule, instance);
    }
  }

  /**
   * Creates DetailMembersInjector tied to an ItemViewActivitySubcomponent.
   */
  private static final class DetailInjectorBuilder implements AssessmentPlayerFragmentInjector.Builder {
    private final AppComponentImpl component;

    private final ItemViewActivitySubcomponent dialogModule;

    private DetailInjectorBuilder(AppComponentImpl component,
        ItemViewActivitySubcomponent dialogModule) {
      this.component = component;
      this.dialogModule = dialogModule;
    }

    @Override
    public AssessmentPlayerFragmentInjector create(AssessmentPlayerFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DetailMembersInjector(component, dialogModule, instance);
    }
  }

  /**
   * Builds an activity-level subcomponent from the root component alone; the activity is passed
   * straight to DetailHandsetSubcomponent.
   */
  private static final class DetailHandsetSubcomponentFactory implements DetailHandsetActivityInjector.Builder {
    private final AppComponentImpl component;

    private DetailHandsetSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public DetailHandsetActivityInjector create(DetailHandsetActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DetailHandsetSubcomponent(component, instance);
    }
  }

  /**
   * Served by EvteLixHandsetSubcomponent.baseDiscoveryFragmentBuilder. The injectors it
   * creates keep that subcomponent as parent.
   */
  private static final class ArticleInjectorFactory implements BaseDiscoveryFragmentInjector.Builder {
    private final AppComponentImpl component;

    private final EvteLixHandsetSubcomponent parent;

    private ArticleInjectorFactory(AppComponentImpl component,
        EvteLixHandsetSubcomponent parent) {
      this.component = component;
      this.parent = parent;
    }

    @Override
    public BaseDiscoveryFragmentInjector create(BaseDiscoveryFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ArticleFragmentInjector(component, parent, instance);
    }
  }

  /**
   * Like DetailHandsetSubcomponentFactory, this needs only the root component to create
   * MainHomeActivitySubcomponent.
   */
  private static final class HomeSubcomponentBuilder implements AdvantageMainHomeActivityInjector.Builder {
    private final AppComponentImpl component;

    private HomeSubcomponentBuilder(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public AdvantageMainHomeActivityInjector create(AdvantageMainHomeActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MainHomeActivitySubcomponent(component, instance);
    }
  }

  private static final class DetailRecentFragmentInjector implements RecentFragmentInjector {
    private final DetailRecentFragmentInjector self = this;

    private final AppComponentImpl component;

    private final DetailHandsetSubcomponent parent;

    private DetailRecentFragmentInjector(AppComponentImpl component,
        DetailHandsetSubcomponent parent, RecentFragment instance) {
      this.component = component;
      this.parent = parent;
    }

    /**
     * Base members first, then the fragment's own view model factory, cast to
     * ViewModelProvider.Factory.
     */
    private RecentFragment injectRecentFragment(RecentFragment instance) {
      BaseMembersInjector.injectBriveDex(instance, (Credentials) getCredentials(component).get());
      BaseMembersInjector.injectAuthSession(instance, (SessionStore) getSessionStore(component).get());
      BaseMembersInjector.injectLrsClient(instance, (UserProfile) getUserProfile(component).get());
      BaseMembersInjector.injectMenuPresenter(instance, (SessionManager) getSessionManager(component).get());
      RecentFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(RecentFragment instance) {
      injectRecentFragment(instance);
    }
  }

  private static final class DetailTagFragmentInjector implements TagFragmentInjector {
    private final DetailTagFragmentInjector self = this;

    private final AppComponentImpl component;

    private final DetailHandsetSubcomponent parent;

    private DetailTagFragmentInjector(AppComponentImpl component, DetailHandsetSubcomponent parent,
        TagFragment instance) {
      this.component = component;
      this.parent = parent;
    }

    /**
     * Base members first, then TagFragment's own view model factory.
     */
    private TagFragment injectTagFragment(TagFragment instance) {
      BaseMembersInjector.injectBriveDex(instance, (Credentials) getCredentials(component).get());
      BaseMembersInjector.injectAuthSession(instance, (SessionStore) getSessionStore(component).get());
      BaseMembersInjector.injectLrsClient(instance, (UserProfile) getUserProfile(component).get());
      BaseMembersInjector.injectMenuPresenter(instance, (SessionManager) getSessionManager(component).get());
      TagFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(TagFragment instance) {
      injectTagFragment(instance);
    }
  }

  private static final class DetailDiscoveryFragmentInjector implements BaseDiscoveryFragmentInjector {
    private final DetailDiscoveryFragmentInjector self = this;

    private final AppComponentImpl component;

    private final DetailHandsetSubcomponent parent;

    private DetailDiscoveryFragmentInjector(AppComponentImpl component,
        DetailHandsetSubcomponent parent, BaseDiscoveryFragment instance) {
      this.component = component;
      this.parent = parent;
    }

    /**
     * BaseDiscoveryFragment gets only the four base members and no view model factory.
     */
    private BaseDiscoveryFragment injectDiscoveryFragment(BaseDiscoveryFragment instance) {
      BaseMembersInjector.injectBriveDex(instance, (Credentials) getCredentials(component).get());
      BaseMembersInjector.injectAuthSession(instance, (SessionStore) getSessionStore(component).get());
      BaseMembersInjector.injectLrsClient(instance, (UserProfile) getUserProfile(component).get());
      BaseMembersInjector.injectMenuPresenter(instance, (SessionManager) getSessionManager(component).get());
      return instance;
    }

    @Override
    public void inject(BaseDiscoveryFragment instance) {
      injectDiscoveryFragment(instance);
    }
  }

  private static final class DetailHomeListFragmentInjector implements HomeListFragmentInjector {
    private final DetailHomeListFragmentInjector self = this;

    private final AppComponentImpl component;

    private final DetailHandsetSubcomponent parent;

    private DetailHomeListFragmentInjector(AppComponentImpl component,
        DetailHandsetSubcomponent parent, HomeListFragment instance) {
      this.component = component;
      this.parent = parent;
    }

    /**
     * Same seven calls as DetailHomeBaseFragmentInjector, through
     * HomeBaseFragment_MembersInjector.
     */
    private HomeListFragment injectHomeListFragment(HomeListFragment instance) {
      BaseMembersInjector.injectBriveDex(instance, (Credentials) getCredentials(component).get());
      BaseMembersInjector.injectAuthSession(instance, (SessionStore) getSessionStore(component).get());
      BaseMembersInjector.injectLrsClient(instance, (UserProfile) getUserProfile(component).get());
      BaseMembersInjector.injectMenuPresenter(instance, (SessionManager) getSessionManager(component).get());
      HomeBaseFragment_MembersInjector.injectFragmentHelper(instance, (FragmentHelper) getFragmentHelper(component).get());
      HomeBaseFragment_MembersInjector.injectLibraryService(instance, (LibraryService) getLibraryService(component).get());
      HomeBaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(HomeListFragment instance) {
      injectHomeListFragment(instance);
    }
  }

  private static final class DetailHomeFragmentInjector implements HomeFragmentInjector {
    private final DetailHomeFragmentInjector self = this;

    private final AppComponentImpl component;

    private final DetailHandsetSubcomponent parent;

    private DetailHomeFragmentInjector(AppComponentImpl component,
        DetailHandsetSubcomponent parent, HomeFragment instance) {
      this.component = component;
      this.parent = parent;
    }

    /**
     * Same seven calls as DetailHomeBaseFragmentInjector. HomeFragment takes its members through
     * HomeBaseFragment_MembersInjector.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      BaseMembersInjector.injectBriveDex(instance, (Credentials) getCredentials(component).get());
      BaseMembersInjector.injectAuthSession(instance, (SessionStore) getSessionStore(component).get());
      BaseMembersInjector.injectLrsClient(instance, (UserProfile) getUserProfile(component).get());
      BaseMembersInjector.injectMenuPresenter(instance, (SessionManager) getSessionManager(component).get());
      HomeBaseFragment_MembersInjector.injectFragmentHelper(instance, (FragmentHelper) getFragmentHelper(component).get());
      HomeBaseFragment_MembersInjector.injectLibraryService(instance, (LibraryService) getLibraryService(component).get());
      HomeBaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(HomeFragment instance) {
      injectHomeFragment(instance);
    }
  }

  private static final class DetailHomeBaseFragmentInjector implements HomeBaseFragmentInjector {
    private final DetailHomeBaseFragmentInjector self = this;

    private final AppComponentImpl component;

    private final DetailHandsetSubcomponent parent;

    private DetailHomeBaseFragmentInjector(AppComponentImpl component,
        DetailHandsetSubcomponent parent, HomeBaseFragment instance) {
      this.component = component;
      this.parent = parent;
    }

    /**
     * HomeFragment and HomeListFragment are filled through HomeBaseFragment_MembersInjector with
     * exactly these seven calls as well. A member added to HomeBaseFragment has to be added to all
     * three injectors.
     */
    private HomeBaseFragment injectHomeBaseFragment(HomeBaseFragment instance) {
      BaseMembersInjector.injectBriveDex(instance, (Credentials) getCredentials(component).get());
      BaseMembersInjector.injectAuthSession(instance, (SessionStore) getSessionStore(component).get());
      BaseMembersInjector.injectLrsClient(instance, (UserProfile) getUserProfile(component).get());
      BaseMembersInjector.injectMenuPresenter(instance, (SessionManager) getSessionManager(component).get());
      HomeBaseFragment_MembersInjector.injectFragmentHelper(instance, (FragmentHelper) getFragmentHelper(component).get());
      HomeBaseFragment_MembersInjector.injectLibraryService(instance, (LibraryService) getLibraryService(component).get());
      HomeBaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) getViewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(HomeBaseFragment instance) {
      injectHomeBaseFragment(instance);
    }
  }

  private static final class DetailNewLoginFragmentInjector implements NewLoginFragmentInjector {
    private final DetailNewLoginFragmentInjector self = this;

    private final AppComponentImpl component;

    private final DetailHandsetSubcomponent parent;

    private DetailNewLoginFragmentInjector(AppComponentImpl component,
        DetailHandsetSubcomponent parent, NewLoginFragment instance) {
      this.component = component;
      this.parent = parent;
    }

    /**
     * Login screens take the FragmentHelper through BaseFragment_MembersInjector instead of the
     * four BaseMembersInjector calls, so they receive no Credentials or UserProfile. The session
     * objects they need come from NewLoginFragment_MembersInjector.
     */
    private NewLoginFragment injectNewLoginFragment(NewLoginFragment instance) {
      BaseFragment_MembersInjector.injectFragmentHelper(instance, (FragmentHelper) getFragmentHelper(component).get());
      NewLoginFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) getViewModelFactoryProvider(component).get());
      NewLoginFragment_MembersInjector.injectSessionManager(instance, (SessionManager) getSessionManager(component).get());
      NewLoginFragment_MembersInjector.injectSessionStore(instance, (SessionStore) getSessionStore(component).get());
      return instance;
    }

    @Override
    public void inject(NewLoginFragment instance) {
      injectNewLoginFragment(instance);
    }
  }

  private static final class DetailOrganizationFragmentInjector implements OrganizationFragmentInjector {
    private final DetailOrganizationFragmentInjector self = this;

    private final AppComponentImpl component;

    private final DetailHandsetSubcomponent parent;

    private DetailOrganizationFragmentInjector(AppComponentImpl component,
        DetailHandsetSubcomponent parent, OrganizationFragment instance) {
      this.component = component;
      this.parent = parent;
    }

    /**
     * Like the login fragment, this uses BaseFragment_MembersInjector for the helper. It receives
     * a SessionStore but no SessionManager.
     */
    private OrganizationFragment injectOrganizationFragment(OrganizationFragment instance) {
      BaseFragment_MembersInjector.injectFragmentHelper(instance, (FragmentHelper) getFragmentHelper(component).get());
      OrganizationFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) getViewModelFactoryProvider(component).get());
      OrganizationFragment_MembersInjector.injectSessionStore(instance, (SessionStore) getSessionStore(component).get());
      return instance;
    }

    @Override
    public void inject(OrganizationFragment instance) {
      injectOrganizationFragment(instance);
    }
  }

  /**
   * Injects only the members declared for NxBaseActivity. The order matches the first seven steps
   * of EvteLixHandsetSubcomponent.injectActivity.
   */
  private static final class ActivityMembersInjector implements NxBaseActivityInjector {
    private final ActivityMembersInjector self = this;

    private final AppComponentImpl component;

    private ActivityMembersInjector(AppComponentImpl component, NxBaseActivity instance) {
      this.component = component;
    }

    @Override
    public void inject(NxBaseActivity instance) {
      injectNxBaseActivity(instance);
    }

    /**
     * getSecretStore and getSyncManager values are passed as returned, without get(). The other
     * five come from providers and are cast to the field types. A provider handing out another
     * type fails here with ClassCastException at injection time.
     */
    private NxBaseActivity injectNxBaseActivity(NxBaseActivity instance) {
      NxBaseActivity_MembersInjector.injectDefaultPrefs(instance, (SharedPreferences) getSharedPreferences(component).get());
      NxBaseActivity_MembersInjector.injectAppLockManager(instance, (ConnectivityMonitor) getConnectivityMonitor(component).get());
      NxBaseActivity_MembersInjector.injectSecretStore(instance, getSecretStore(component));
      NxBaseActivity_MembersInjector.injectAuthSession(instance, (SessionStore) getSessionStore(component).get());
      NxBaseActivity_MembersInjector.injectMenuPresenter(instance, (SessionManager) getSessionManager(component).get());
      NxBaseActivity_MembersInjector.injectSyncManager(instance, getSyncManager(component));
      NxBaseActivity_MembersInjector.injectDataSource(instance, (Repository) getRepository(component).get());
      return instance;
    }
  }

  /**
   * Injector for EvteLixHandsetActivity. Besides filling the activity's members, it owns the
   * fragment factory providers used when injection is dispatched through this activity's
   * DispatchingAndroidInjector.
   */
  private static final class EvteLixHandsetSubcomponent implements EvteLixHandsetActivityInjector {
    private final AppComponentImpl component;

    private final EvteLixHandsetSubcomponent self = this;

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

    private EvteLixHandsetSubcomponent(AppComponentImpl component,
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
          return new OrganizationSubcomponentFactory(component, self);
        }
      };
      this.newLoginFragmentBuilder = new Provider<NewLoginFragmentInjector.Builder>() {
        @Override
        public NewLoginFragmentInjector.Builder get() {
          return new NewLoginSubcomponentFactory(component, self);
        }
      };
      this.homeBaseFragmentBuilder = new Provider<HomeBaseFragmentInjector.Builder>() {
        @Override
        public HomeBaseFragmentInjector.Builder get() {
          return new HomeBaseSubcomponentFactory(component, self);
        }
      };
      this.homeFragmentBuilder = new Provider<HomeFragmentInjector.Builder>() {
        @Override
        public HomeFragmentInjector.Builder get() {
          return new DocumentSubcomponentFactory(component, self);
        }
      };
      this.homeListFragmentBuilder = new Provider<HomeListFragmentInjector.Builder>() {
        @Override
        public HomeListFragmentInjector.Builder get() {
          return new TransactionSubcomponentFactory(component, self);
        }
      };
      this.baseDiscoveryFragmentBuilder = new Provider<BaseDiscoveryFragmentInjector.Builder>() {
        @Override
        public BaseDiscoveryFragmentInjector.Builder get() {
          return new ArticleInjectorFactory(component, self);
        }
      };
      this.tagFragmentBuilder = new Provider<TagFragmentInjector.Builder>() {
        @Override
        public TagFragmentInjector.Builder get() {
          return new SearchSubcomponentFactory(component, self);
        }
      };
      this.recentFragmentBuilder = new Provider<RecentFragmentInjector.Builder>() {
        @Override
        public RecentFragmentInjector.Builder get() {
          return new RecentSubcomponentFactory(component, self);
        }
      };
      this.offlineFragmentBuilder = new Provider<OfflineFragmentInjector.Builder>() {
        @Override
        public OfflineFragmentInjector.Builder get() {
          return new OfflineSubcomponentFactory(component, self);
        }
      };
      this.titleFragmentBuilder = new Provider<TitleFragmentInjector.Builder>() {
        @Override
        public TitleFragmentInjector.Builder get() {
          return new ProfileSubcomponentFactory(component, self);
        }
      };
      this.certificatesFragmentBuilder = new Provider<CertificatesFragmentInjector.Builder>() {
        @Override
        public CertificatesFragmentInjector.Builder get() {
          return new CertificatesSubcomponentFactory(component, self);
        }
      };
      this.searchFragmentBuilder = new Provider<SearchFragmentInjector.Builder>() {
        @Override
        public SearchFragmentInjector.Builder get() {
          return new ViewModelSubcomponentFactory(component, self);
        }
      };
      this.assessmentPlayerBuilder = new Provider<AssessmentPlayerFragmentInjector.Builder>() {
        @Override
        public AssessmentPlayerFragmentInjector.Builder get() {
          return new DetailSubcomponentFactory(component, self);
        }
      };
    }

    @Override
    public void inject(EvteLixHandsetActivity instance) {
      injectActivity(instance);
    }

    /**
     * The first seven calls repeat ActivityMembersInjector.injectNxBaseActivity in the same order,
     * so a member added to NxBaseActivity has to be added in both places. The dispatching injector
     * is handed over last, after the inherited members are set.
     */
    private EvteLixHandsetActivity injectActivity(EvteLixHandsetActivity instance) {
      NxBaseActivity_MembersInjector.injectDefaultPrefs(instance, (SharedPreferences) getSharedPreferences(component).get());
      NxBaseActivity_MembersInjector.injectAppLockManager(instance, (ConnectivityMonitor) getConnectivityMonitor(component).get());
      NxBaseActivity_MembersInjector.injectSecretStore(instance, getSecretStore(component));
      NxBaseActivity_MembersInjector.injectAuthSession(instance, (SessionStore) getSessionStore(component).get());
      NxBaseActivity_MembersInjector.injectMenuPresenter(instance, (SessionManager) getSessionManager(component).get());
      NxBaseActivity_MembersInjector.injectSyncManager(instance, getSyncManager(component));
      NxBaseActivity_MembersInjector.injectDataSource(instance, (Repository) getRepository(component).get());
      ActivityInjector.injectActivity(instance, getDispatchingInjector());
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
      return MapBuilder.<Class<?>, Provider<dagger.android.AndroidInjector.Factory<?>>>newMapBuilder(22).put(NewLoginActivity.class, (Provider) getNewLoginFactory(component)).put(AdvantageMainHomeActivity.class, (Provider) getHomeActivityFactory(component)).put(EvteLixHandsetActivity.class, (Provider) getHandsetActivityFactory(component)).put(NxBaseActivity.class, (Provider) getNxBaseActivityFactory(component)).put(DetailHandsetActivity.class, (Provider) getDetailActivityFactory(component)).put(SearchActivity.class, (Provider) getSearchActivityFactory(component)).put(AdvantageMainNxTabletActivity.class, (Provider) getTabletActivityFactory(component)).put(ItemViewActivity.class, (Provider) getItemViewActivityFactory(component)).put(RecentHandsetActivity.class, (Provider) getRecentActivityFactory(component)).put(OrganizationFragment.class, (Provider) organizationFragmentBuilder).put(NewLoginFragment.class, (Provider) newLoginFragmentBuilder).put(HomeBaseFragment.class, (Provider) homeBaseFragmentBuilder).put(HomeFragment.class, (Provider) homeFragmentBuilder).put(HomeListFragment.class, (Provider) homeListFragmentBuilder).put(BaseDiscoveryFragment.class, (Provider) baseDiscoveryFragmentBuilder).put(TagFragment.class, (Provider) tagFragmentBuilder).put(RecentFragment.class, (Provider) recentFragmentBuilder).put(OfflineFragment.class, (Provider) offlineFragmentBuilder).put(TitleFragment.class, (Provider) titleFragmentBuilder).put(CertificatesFragment.class, (Provider) certificatesFragmentBuilder).put(SearchFragment.class, (Provider) searchFragmentBuilder).put(AssessmentPlayerFragment.class, (Provider) assessmentPlayerBuilder).build();
    }
  }

  /**
   * Same injection as BrochureSubcomponentImpl. This is the kind handed out for
   * AssessmentPlayerFragment through the handset subcomponent's map.
   */
  private static final class BrochureMembersInjector implements AssessmentPlayerFragmentInjector {
    private final BrochureMembersInjector self = this;

    private final AppComponentImpl component;

    private final EvteLixHandsetSubcomponent dialogModule;

    private BrochureMembersInjector(AppComponentImpl component,
        EvteLixHandsetSubcomponent dialogModule, AssessmentPlayerFragment instance) {
      this.component = component;
      this.dialogModule = dialogModule;
    }

    @Override
    public void inject(AssessmentPlayerFragment instance) {
      injectViewModelFragment(instance);
    }

    private AssessmentPlayerFragment injectViewModelFragment(AssessmentPlayerFragment instance) {
      AssessmentPlayerFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) getViewModelFactoryProvider(component).get());
      return instance;
    }
  }

  /**
   * SearchFragment injector created under the handset subcomponent.
   */
  private static final class ItemInjector implements SearchFragmentInjector {
    private final ItemInjector self = this;

    private final AppComponentImpl component;

    private final EvteLixHandsetSubcomponent parent;

    private ItemInjector(AppComponentImpl component, EvteLixHandsetSubcomponent parent,
        SearchFragment instance) {
      this.component = component;
      this.parent = parent;
    }

    @Override
    public void inject(SearchFragment instance) {
      injectSearchFragment(instance);
    }

    /**
     * Base members first, then SearchFragment's own view model factory.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      BaseMembersInjector.injectBriveDex(instance, (Credentials) getCredentials(component).get());
      BaseMembersInjector.injectAuthSession(instance, (SessionStore) getSessionStore(component).get());
      BaseMembersInjector.injectLrsClient(instance, (UserProfile) getUserProfile(component).get());
      BaseMembersInjector.injectMenuPresenter(instance, (SessionManager) getSessionManager(component).get());
      SearchFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) getViewModelFactoryProvider(component).get());
      return instance;
    }
  }

  private static final class CertificatesFragmentInjectorImpl implements CertificatesFragmentInjector {
    private final CertificatesFragmentInjectorImpl self = this;

    private final AppComponentImpl component;

    private final EvteLixHandsetSubcomponent parent;

    private CertificatesFragmentInjectorImpl(AppComponentImpl component,
        EvteLixHandsetSubcomponent parent, CertificatesFragment instance) {
      this.component = component;
      this.parent = parent;
    }

    @Override
    public void inject(CertificatesFragment instance) {
      injectCertificatesFragment(instance);
    }

    /**
     * Base members first, then CertificatesFragment's own view model factory.
     */
    private CertificatesFragment injectCertificatesFragment(CertificatesFragment instance) {
      BaseMembersInjector.injectBriveDex(instance, (Credentials) getCredentials(component).get());
      BaseMembersInjector.injectAuthSession(instance, (SessionStore) getSessionStore(component).get());
      BaseMembersInjector.injectLrsClient(instance, (UserProfile) getUserProfile(component).get());
      BaseMembersInjector.injectMenuPresenter(instance, (SessionManager) getSessionManager(component).get());
      CertificatesFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) getViewModelFactoryProvider(component).get());
      return instance;
    }
  }
}

package app.di;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.calrifen.BriveDex;
import com.calrifen.beans.Profile;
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
import com.nornetor.newadvantagenx.offline.OfflineFragment_MembersInjector;
import com.nornetor.newadvantagenx.search.SearchActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import app.inject.MapBuilder;
import app.inject.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import app.activity.ActivityRepository;
import app.assessment.AssessmentPlayerActivity_MembersInjector;
import app.assessment.AssessmentPlayerFragment;
import app.assessment.AssessmentPlayerFragment_MembersInjector;
import app.assessment.AssessmentPlayerViewModel;
import app.login.LoginRepository;
import app.login.LoginViewModel;
import app.brochure.BrochureViewModel;
import app.certificates.CertificatesViewModel;
import app.config.ConfigSource;
import app.deeplink.DeepLinkPresenter;
import discovery2.BaseDiscoveryFragment;
import discovery2.DetailsViewModel;
import discovery2.OfflineTagViewModel;
import discovery2.TagFragment;
import discovery2.TagFragment_MembersInjector;
import discovery2.TagViewModel;
import discovery2.TitleFragment;
import discovery2.TitleFragment_MembersInjector;
import app.home.feed.FeedFragment_MembersInjector;
import app.home.feed.HomeFragment;
import app.home.feed.HomeListFragment;
import app.home.feed.HomeScreenViewModel;
import app.di2.AdvantageMainHomeActivityInjector;
import app.di2.AdvantageMainNxTabletActivityInjector;
import app.injectors.AssessmentPlayerFragmentInjector;
import app.di2.AuthModule;
import app.injectors.BaseDiscoveryFragmentInjector;
import app.injectors.CertificatesFragmentInjector;
import app.di2.DetailHandsetActivityInjector;
import app.di2.FeatureModule;
import app.injectors.HomeBaseFragmentInjector;
import app.di.HomeFragmentInjector;
import app.injectors.HomeListFragmentInjector;
import app.di2.ItemViewActivityInjector;
import app.di2.NewLoginActivityInjector;
import app.injectors.NewLoginFragmentInjector;
import app.injectors.OfflineFragmentInjector;
import app.injectors.OrganizationFragmentInjector;
import app.injectors.RecentFragmentInjector;
import app.di.SearchFragmentInjector;
import app.injectors.TagFragmentInjector;
import app.injectors.TitleFragmentInjector;
import app.login.LoginFormFragment_MembersInjector;
import app.login.OrganizationListFragment_MembersInjector;
import app.lrs.LrsClient;
import app.menu.presenter.MenuPresenter;
import app.model.AssessmentService;
import app.model.AssessmentsRemoteDataSource;
import app.model.AssessmentsRepository;
import app.network.NetworkMonitor;
import app.brivedex.AuthSession;
import app.brivedex.ConnectivityChecker;
import app.brivedex.ViewState;
import persistent.HomeDataSource;
import persistent.PersistentDataSource;
import persistent.PersistentDataSource3;
import app.profile.UserRepository;
import discovery.SearchFragment;
import app.search.SearchFragment_MembersInjector;
import app.search.SearchViewModel;
import session.timeout.TimeoutControl;

/**
 * Root dependency graph of the application. The provider fields hold app-wide bindings. Nested
 * activity and fragment subcomponents keep a reference to this instance and fetch those bindings
 * through its static accessors, so every subcomponent shares the same providers.
 */
public final class AppComponentImpl implements AppComponent {
    private Provider<AssessmentsRepository> assessmentsRepositoryProvider;
    private Provider<LoginViewModel> loginViewModelProvider;
    private Provider<HomeScreenViewModel> homeScreenViewModelProvider;
    private Provider<TagViewModel> tagViewModelProvider;
    private Provider<OfflineTagViewModel> offlineTagViewModelProvider;
    private Provider<HomeDataSource> homeDataSourceProvider;
    private Provider<DetailsViewModel> detailsViewModelProvider;
    private Provider<BrochureViewModel> brochureViewModelProvider;
    private Provider<CertificatesViewModel> certificatesViewModelProvider;
    private Provider<SearchViewModel> searchViewModelProvider;
    private Provider<AssessmentsRemoteDataSource> assessmentsRemoteDataSourceProvider;
    private Provider<AssessmentPlayerViewModel> assessmentPlayerViewModelProvider;
    /**
     * Maps each ViewModel class to the provider that creates it. Every ViewModel reachable through
     * the injected view-model factory must have a key in this map.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
    private Provider<ActivityRepository> activityRepositoryProvider;
    private Provider<ConnectivityChecker> connectivityCheckerProvider;
    private Provider<NewLoginActivityInjector.Builder> newLoginActivityBuilderProvider;
    private Provider<AdvantageMainNxTabletActivityInjector.Builder> mainNxTabletActivityBuilderProvider;
    private Provider<AdvantageMainHomeActivityInjector.Builder> mainHomeActivityBuilderProvider;
    private Provider<EvteLixApplication> applicationProvider;
    private Provider<AuthSession> authSessionProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<BriveDex> briveDexProvider;
    private Provider<ViewState> viewStateProvider;
    private Provider<LrsClient> lrsClientProvider;
    private Provider<Profile> profileProvider;
    private Provider<TimeoutControl> timeoutControlProvider;
    private Provider<ConfigSource> configSourceProvider;
    private Provider<PersistentDataSource> persistentDataSourceProvider;
    private Provider<PersistentDataSource3> persistentDataSource3Provider;
    private Provider<MenuPresenter> menuPresenterProvider;
    private Provider<LoginRepository> loginRepositoryProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<AssessmentService> assessmentServiceProvider;
    private final AppComponentImpl self = this;
    private final AuthModule appModule;
    private final FeatureModule activityComponent;

    /**
     * Fragment subcomponent for the assessment player when it is hosted by NxBaseActivity. Its
     * only injected member is the view-model factory. The fragment passed to the constructor is
     * not kept; members are set on the instance given to inject.
     */
    private static final class NxBaseAssessmentPlayerFragmentSubcomponent implements AssessmentPlayerFragmentInjector {
        private final NxBaseAssessmentPlayerFragmentSubcomponent self = this;
        private final AppComponentImpl component;
        private final NxBaseActivitySubcomponent activitySubcomponent;

        private NxBaseAssessmentPlayerFragmentSubcomponent(AppComponentImpl component,
                NxBaseActivitySubcomponent activitySubcomponent, AssessmentPlayerFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        /**
         * The factory is fetched from the shared component on every injection, so this fragment
         * resolves its ViewModels from the same map as every other screen.
         */
        private AssessmentPlayerFragment injectAssessmentPlayerFragment(AssessmentPlayerFragment fragment) {
            AssessmentPlayerFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(AssessmentPlayerFragment fragment) {
            injectAssessmentPlayerFragment(fragment);
        }
    }

    /**
     * Same binding as the NxBaseActivity variant. Only the type of the parent activity
     * subcomponent differs, which ties this one to the tablet activity.
     */
    private static final class MainNxTabletAssessmentPlayerFragmentSubcomponent implements AssessmentPlayerFragmentInjector {
        private final MainNxTabletAssessmentPlayerFragmentSubcomponent self = this;
        private final AppComponentImpl component;
        private final MainNxTabletActivitySubcomponent activitySubcomponent;

        private MainNxTabletAssessmentPlayerFragmentSubcomponent(AppComponentImpl component,
                MainNxTabletActivitySubcomponent activitySubcomponent, AssessmentPlayerFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private AssessmentPlayerFragment injectAssessmentPlayerFragment(AssessmentPlayerFragment fragment) {
            AssessmentPlayerFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(AssessmentPlayerFragment fragment) {
            injectAssessmentPlayerFragment(fragment);
        }
    }

    /**
     * Activity-level builder. It carries no parent activity subcomponent because the activity
     * itself is the root of its own subcomponent.
     */
    private static final class DetailHandsetActivitySubcomponentBuilder implements DetailHandsetActivityInjector.Builder {
        private final AppComponentImpl component;

        private DetailHandsetActivitySubcomponentBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public DetailHandsetActivityInjector create(DetailHandsetActivity activity) {
            // A null activity fails here, before any subcomponent is created. Each call returns a
            // new subcomponent.
            Preconditions.checkNotNull(activity);
            return new DetailHandsetActivitySubcomponent(component, activity);
        }
    }

    /**
     * Fragment builder scoped to the main home activity. It passes that activity subcomponent on,
     * so the fragment subcomponent it creates is a child of this particular activity.
     */
    private static final class MainHomeBaseDiscoveryFragmentSubcomponentBuilder implements BaseDiscoveryFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final MainHomeActivitySubcomponent activitySubcomponent;

        private MainHomeBaseDiscoveryFragmentSubcomponentBuilder(AppComponentImpl component,
                MainHomeActivitySubcomponent activitySubcomponent) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        @Override
        public BaseDiscoveryFragmentInjector create(BaseDiscoveryFragment fragment) {
            // Rejects a null fragment before building the subcomponent.
            Preconditions.checkNotNull(fragment);
            return new MainHomeBaseDiscoveryFragmentSubcomponent(component, activitySubcomponent, fragment);
        }
    }

    /**
     * Tablet counterpart of the main home builder above. The only difference is the type of the
     * parent activity subcomponent.
     */
    private static final class MainNxTabletBaseDiscoveryFragmentSubcomponentBuilder implements BaseDiscoveryFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final MainNxTabletActivitySubcomponent activitySubcomponent;

        private MainNxTabletBaseDiscoveryFragmentSubcomponentBuilder(AppComponentImpl component,
                MainNxTabletActivitySubcomponent activitySubcomponent) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        @Override
        public BaseDiscoveryFragmentInjector create(BaseDiscoveryFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new MainNxTabletBaseDiscoveryFragmentSubcomponent(component, activitySubcomponent, fragment);
        }
    }

    /**
     * Builder for assessment player fragments hosted in the new login activity. A fresh
     * subcomponent is created for every call to create.
     */
    private static final class NewLoginAssessmentPlayerFragmentSubcomponentBuilder implements AssessmentPlayerFragmentInjector.Builder {
        private final AppComponentImpl component;
        private final NewLoginActivitySubcomponent activitySubcomponent;

        private NewLoginAssessmentPlayerFragmentSubcomponentBuilder(AppComponentImpl component,
                NewLoginActivitySubcomponent activitySubcomponent) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        @Override
        public AssessmentPlayerFragmentInjector create(AssessmentPlayerFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new NewLoginAssessmentPlayerFragmentSubcomponent(component, activitySubcomponent, fragment);
        }
    }

    /**
     * Members are set in two groups: the BaseFragment members (view state, auth session, LRS
     * client, menu presenter) first, then the FeedFragment members (network monitor, config
     * source, view-model factory). A fragment type given both groups must declare or inherit every
     * one of these members.
     */
    private static final class NxBaseHomeBaseFragmentSubcomponent implements HomeBaseFragmentInjector {
        private final NxBaseHomeBaseFragmentSubcomponent self = this;
        private final AppComponentImpl component;
        private final NxBaseActivitySubcomponent activitySubcomponent;

        private NxBaseHomeBaseFragmentSubcomponent(AppComponentImpl component,
                NxBaseActivitySubcomponent activitySubcomponent, HomeBaseFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private HomeBaseFragment injectHomeBaseFragment(HomeBaseFragment fragment) {
            // Each value comes from the shared component's provider, so whether instances are
            // shared across fragments depends on how that provider is scoped, not on anything
            // here.
            BaseFragment_MembersInjector.injectViewState(fragment,
                    (ViewState) AppComponentImpl.getViewStateProvider(component).get());
            BaseFragment_MembersInjector.injectAuthSession(fragment,
                    (AuthSession) AppComponentImpl.getAuthSessionProvider(component).get());
            BaseFragment_MembersInjector.injectLrsClient(fragment,
                    (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragment_MembersInjector.injectMenuPresenter(fragment,
                    (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            FeedFragment_MembersInjector.injectNetworkMonitor(fragment,
                    (NetworkMonitor) AppComponentImpl.getNetworkMonitorProvider(component).get());
            FeedFragment_MembersInjector.injectConfigSource(fragment,
                    (ConfigSource) AppComponentImpl.getConfigSourceProvider(component).get());
            FeedFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(HomeBaseFragment fragment) {
            injectHomeBaseFragment(fragment);
        }
    }

    /**
     * The login fragment receives a network monitor from the NetworkFragment injector and three
     * members from the LoginFormFragment injector. It gets no view state or LRS client.
     */
    private static final class NxBaseNewLoginFragmentSubcomponent implements NewLoginFragmentInjector {
        private final NxBaseNewLoginFragmentSubcomponent self = this;
        private final AppComponentImpl component;
        private final NxBaseActivitySubcomponent activitySubcomponent;

        private NxBaseNewLoginFragmentSubcomponent(AppComponentImpl component,
                NxBaseActivitySubcomponent activitySubcomponent, NewLoginFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private NewLoginFragment injectNewLoginFragment(NewLoginFragment fragment) {
            // The network monitor is set first, then the login-form members.
            NetworkFragment_MembersInjector.injectNetworkMonitor(fragment,
                    (NetworkMonitor) AppComponentImpl.getNetworkMonitorProvider(component).get());
            LoginFormFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            LoginFormFragment_MembersInjector.injectMenuPresenter(fragment,
                    (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            LoginFormFragment_MembersInjector.injectAuthSession(fragment,
                    (AuthSession) AppComponentImpl.getAuthSessionProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(NewLoginFragment fragment) {
            injectNewLoginFragment(fragment);
        }
    }

    /**
     * Same shape as the login fragment, but its view-model factory and auth session go through the
     * OrganizationListFragment injector. It gets no menu presenter.
     */
    private static final class NxBaseOrganizationFragmentSubcomponent implements OrganizationFragmentInjector {
        private final NxBaseOrganizationFragmentSubcomponent self = this;
        private final AppComponentImpl component;
        private final NxBaseActivitySubcomponent activitySubcomponent;

        private NxBaseOrganizationFragmentSubcomponent(AppComponentImpl component,
                NxBaseActivitySubcomponent activitySubcomponent, OrganizationFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private OrganizationFragment injectOrganizationFragment(OrganizationFragment fragment) {
            NetworkFragment_MembersInjector.injectNetworkMonitor(fragment,
                    (NetworkMonitor) AppComponentImpl.getNetworkMonitorProvider(component).get());
            OrganizationListFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            OrganizationListFragment_MembersInjector.injectAuthSession(fragment,
                    (AuthSession) AppComponentImpl.getAuthSessionProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(OrganizationFragment fragment) {
            injectOrganizationFragment(fragment);
        }
    }

    /**
     * Per-activity subcomponent for ItemViewActivity. It owns one builder provider per fragment
     * type that can be injected inside this activity. Each provider hands its builder this
     * subcomponent as the parent, so fragment subcomponents created here are tied to this activity
     * instance and not to any other activity.
     */
    private static final class ItemViewActivitySubcomponent implements ItemViewActivityInjector {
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
        private final ItemViewActivitySubcomponent self = this;
        private final AppComponentImpl component;

        /**
         * The component must be assigned before initialize runs. The providers it creates read the
         * component through getComponent when their get is called.
         */
        private ItemViewActivitySubcomponent(AppComponentImpl component, ItemViewActivity activity) {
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
                    return new ItemViewOrganizationFragmentSubcomponentBuilder(
                            ItemViewActivitySubcomponent.getComponent(ItemViewActivitySubcomponent.this),
                            ItemViewActivitySubcomponent.getSelf(ItemViewActivitySubcomponent.this));
                }
            };
            newLoginFragmentBuilderProvider = new Provider<NewLoginFragmentInjector.Builder>() {
                @Override
                public NewLoginFragmentInjector.Builder get() {
                    return new ItemViewNewLoginFragmentSubcomponentBuilder(
                            ItemViewActivitySubcomponent.getComponent(ItemViewActivitySubcomponent.this),
                            ItemViewActivitySubcomponent.getSelf(ItemViewActivitySubcomponent.this));
                }
            };
            homeBaseFragmentBuilderProvider = new Provider<HomeBaseFragmentInjector.Builder>() {
                @Override
                public HomeBaseFragmentInjector.Builder get() {
                    return new ItemViewHomeBaseFragmentSubcomponentBuilder(
                            ItemViewActivitySubcomponent.getComponent(ItemViewActivitySubcomponent.this),
                            ItemViewActivitySubcomponent.getSelf(ItemViewActivitySubcomponent.this));
                }
            };
            homeFragmentBuilderProvider = new Provider<HomeFragmentInjector.Builder>() {
                @Override
                public HomeFragmentInjector.Builder get() {
                    return new ItemViewHomeFragmentSubcomponentBuilder(
                            ItemViewActivitySubcomponent.getComponent(ItemViewActivitySubcomponent.this),
                            ItemViewActivitySubcomponent.getSelf(ItemViewActivitySubcomponent.this));
                }
            };
            homeListFragmentBuilderProvider = new Provider<HomeListFragmentInjector.Builder>() {
                @Override
                public HomeListFragmentInjector.Builder get() {
                    return new ItemViewHomeListFragmentSubcomponentBuilder(
                            ItemViewActivitySubcomponent.getComponent(ItemViewActivitySubcomponent.this),
                            ItemViewActivitySubcomponent.getSelf(ItemViewActivitySubcomponent.this));
                }
            };
            baseDiscoveryBuilderProvider = new Provider<BaseDiscoveryFragmentInjector.Builder>() {
                @Override
                public BaseDiscoveryFragmentInjector.Builder get() {
                    return new ItemViewBaseDiscoveryFragmentSubcomponentBuilder(
                            ItemViewActivitySubcomponent.getComponent(ItemViewActivitySubcomponent.this),
                            ItemViewActivitySubcomponent.getSelf(ItemViewActivitySubcomponent.this));
                }
            };
            tagFragmentBuilderProvider = new Provider<TagFragmentInjector.Builder>() {
                @Override
                public TagFragmentInjector.Builder get() {
                    return new ItemViewTagFragmentSubcomponentBuilder(
                            ItemViewActivitySubcomponent.getComponent(ItemViewActivitySubcomponent.this),
                            ItemViewActivitySubcomponent.getSelf(ItemViewActivitySubcomponent.this));
                }
            };
            recentFragmentBuilderProvider = new Provider<RecentFragmentInjector.Builder>() {
                @Override
                public RecentFragmentInjector.Builder get() {
                    return new ItemViewRecentFragmentSubcomponentBuilder(
                            ItemViewActivitySubcomponent.getComponent(ItemViewActivitySubcomponent.this),
                            ItemViewActivitySubcomponent.getSelf(ItemViewActivitySubcomponent.this));
                }
            };
            offlineFragmentBuilderProvider = new Provider<OfflineFragmentInjector.Builder>() {
                @Override
                public OfflineFragmentInjector.Builder get() {
                    return new ItemViewOfflineFragmentSubcomponentBuilder(
                            ItemViewActivitySubcomponent.getComponent(ItemViewActivitySubcomponent.this),
                            ItemViewActivitySubcomponent.getSelf(ItemViewActivitySubcomponent.this));
                }
            };
            titleFragmentBuilderProvider = new Provider<TitleFragmentInjector.Builder>() {
                @Override
                public TitleFragmentInjector.Builder get() {
                    return new ItemViewTitleFragmentSubcomponentBuilder(
                            ItemViewActivitySubcomponent.getComponent(ItemViewActivitySubcomponent.this),
                            ItemViewActivitySubcomponent.getSelf(ItemViewActivitySubcomponent.this));
                }
            };
            certificatesFragmentBuilderProvider = new Provider<CertificatesFragmentInjector.Builder>() {
                @Override
                public CertificatesFragmentInjector.Builder get() {
                    return new ItemViewCertificatesFragmentSubcomponentBuilder(
                            ItemViewActivitySubcomponent.getComponent(ItemViewActivitySubcomponent.this),
                            ItemViewActivitySubcomponent.getSelf(ItemViewActivitySubcomponent.this));
                }
            };
            searchFragmentBuilderProvider = new Provider<SearchFragmentInjector.Builder>() {
                @Override
                public SearchFragmentInjector.Builder get() {
                    return new ItemViewSearchFragmentSubcomponentBuilder(
                            ItemViewActivitySubcomponent.getComponent(ItemViewActivitySubcomponent.this),
                            ItemViewActivitySubcomponent.getSelf(ItemViewActivitySubcomponent.this));
                }
            };
            assessmentPlayerBuilderProvider = new Provider<AssessmentPlayerFragmentInjector.Builder>() {
                @Override
                public AssessmentPlayerFragmentInjector.Builder get() {
                    return new ItemViewAssessmentPlayerFragmentSubcomponentBuilder(
                            ItemViewActivitySubcomponent.getComponent(ItemViewActivitySubcomponent.this),
                            ItemViewActivitySubcomponent.getSelf(ItemViewActivitySubcomponent.this));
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
            BaseActivity_MembersInjector.injectSharedPreferences(activity,
                    (SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(component).get());
            BaseActivity_MembersInjector.injectTimeoutControl(activity,
                    (TimeoutControl) AppComponentImpl.getTimeoutControlProvider(component).get());
            BaseActivity_MembersInjector.injectDeepLinkPresenter(activity,
                    AppComponentImpl.getDeepLinkPresenter(component));
            BaseActivity_MembersInjector.injectAuthSession(activity,
                    (AuthSession) AppComponentImpl.getAuthSessionProvider(component).get());
            BaseActivity_MembersInjector.injectMenuPresenter(activity,
                    (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            BaseActivity_MembersInjector.injectUserRepository(activity,
                    AppComponentImpl.getUserRepository(component));
            BaseActivity_MembersInjector.injectPersistentDataSource3(activity,
                    (PersistentDataSource3) AppComponentImpl.getPersistentDataSource3Provider(component).get());
            AssessmentPlayerActivity_MembersInjector.injectDispatchingInjector(activity,
                    getDispatchingAndroidInjector());
            return activity;
        }

        /**
         * Static accessor used by the anonymous providers in initialize to reach the shared
         * component from inside their get calls.
         */
        static AppComponentImpl getComponent(ItemViewActivitySubcomponent subcomponent) {
            return subcomponent.component;
        }

        /**
         * Static accessor returning this subcomponent, so each new fragment builder receives it as
         * its parent activity subcomponent.
         */
        static ItemViewActivitySubcomponent getSelf(ItemViewActivitySubcomponent subcomponent) {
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
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(22)
                    .put(NewLoginActivity.class, AppComponentImpl.getNewLoginActivityBuilderProvider(component))
                    .put(AdvantageMainHomeActivity.class, AppComponentImpl.getMainHomeActivityBuilderProvider(component))
                    .put(EvteLixHandsetActivity.class, AppComponentImpl.getNxHandsetActivityBuilderProvider(component))
                    .put(NxBaseActivity.class, AppComponentImpl.getNxBaseActivityBuilderProvider(component))
                    .put(DetailHandsetActivity.class, AppComponentImpl.getDetailHandsetActivityBuilderProvider(component))
                    .put(SearchActivity.class, AppComponentImpl.getSearchActivityBuilderProvider(component))
                    .put(AdvantageMainNxTabletActivity.class, AppComponentImpl.getMainNxTabletActivityBuilderProvider(component))
                    .put(ItemViewActivity.class, AppComponentImpl.getItemViewActivityBuilderProvider(component))
                    .put(RecentHandsetActivity.class, AppComponentImpl.getRecentHandsetActivityBuilderProvider(component))
                    .put(OrganizationFragment.class, (Provider) organizationFragmentBuilderProvider)
                    .put(NewLoginFragment.class, (Provider) newLoginFragmentBuilderProvider)
                    .put(HomeBaseFragment.class, (Provider) homeBaseFragmentBuilderProvider)
                    .put(HomeFragment.class, (Provider) homeFragmentBuilderProvider)
                    .put(HomeListFragment.class, (Provider) homeListFragmentBuilderProvider)
                    .put(BaseDiscoveryFragment.class, (Provider) baseDiscoveryBuilderProvider)
                    .put(TagFragment.class, (Provider) tagFragmentBuilderProvider)
                    .put(RecentFragment.class, (Provider) recentFragmentBuilderProvider)
                    .put(OfflineFragment.class, (Provider) offlineFragmentBuilderProvider)
                    .put(TitleFragment.class, (Provider) titleFragmentBuilderProvider)
                    .put(CertificatesFragment.class, (Provider) certificatesFragmentBuilderProvider)
                    .put(SearchFragment.class, (Provider) searchFragmentBuilderProvider)
                    .put(AssessmentPlayerFragment.class, (Provider) assessmentPlayerBuilderProvider)
                    .build();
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
     * Assessment player hosted in ItemViewActivity. Like the other hosts, it receives only the
     * view-model factory.
     */
    private static final class ItemViewAssessmentPlayerFragmentSubcomponent implements AssessmentPlayerFragmentInjector {
        private final ItemViewAssessmentPlayerFragmentSubcomponent self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponent activitySubcomponent;

        private ItemViewAssessmentPlayerFragmentSubcomponent(AppComponentImpl component,
                ItemViewActivitySubcomponent activitySubcomponent, AssessmentPlayerFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private AssessmentPlayerFragment injectAssessmentPlayerFragment(AssessmentPlayerFragment fragment) {
            AssessmentPlayerFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(AssessmentPlayerFragment fragment) {
            injectAssessmentPlayerFragment(fragment);
        }
    }

    /**
     * Search fragment in ItemViewActivity. It receives the four BaseFragment members, then its
     * view-model factory through the search injector.
     */
    private static final class ItemViewSearchFragmentSubcomponent implements SearchFragmentInjector {
        private final ItemViewSearchFragmentSubcomponent self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponent activitySubcomponent;

        private ItemViewSearchFragmentSubcomponent(AppComponentImpl component,
                ItemViewActivitySubcomponent activitySubcomponent, SearchFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private SearchFragment injectSearchFragment(SearchFragment fragment) {
            BaseFragment_MembersInjector.injectViewState(fragment,
                    (ViewState) AppComponentImpl.getViewStateProvider(component).get());
            BaseFragment_MembersInjector.injectAuthSession(fragment,
                    (AuthSession) AppComponentImpl.getAuthSessionProvider(component).get());
            BaseFragment_MembersInjector.injectLrsClient(fragment,
                    (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragment_MembersInjector.injectMenuPresenter(fragment,
                    (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            SearchFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(SearchFragment fragment) {
            injectSearchFragment(fragment);
        }
    }

    /**
     * Certificates fragment: the four BaseFragment members plus a view-model factory set through
     * its own members injector.
     */
    private static final class ItemViewCertificatesFragmentSubcomponent implements CertificatesFragmentInjector {
        private final ItemViewCertificatesFragmentSubcomponent self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponent activitySubcomponent;

        private ItemViewCertificatesFragmentSubcomponent(AppComponentImpl component,
                ItemViewActivitySubcomponent activitySubcomponent, CertificatesFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private CertificatesFragment injectCertificatesFragment(CertificatesFragment fragment) {
            BaseFragment_MembersInjector.injectViewState(fragment,
                    (ViewState) AppComponentImpl.getViewStateProvider(component).get());
            BaseFragment_MembersInjector.injectAuthSession(fragment,
                    (AuthSession) AppComponentImpl.getAuthSessionProvider(component).get());
            BaseFragment_MembersInjector.injectLrsClient(fragment,
                    (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragment_MembersInjector.injectMenuPresenter(fragment,
                    (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            CertificatesFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(CertificatesFragment fragment) {
            injectCertificatesFragment(fragment);
        }
    }

    /**
     * Title fragment: the four BaseFragment members plus its view-model factory.
     */
    private static final class ItemViewTitleFragmentSubcomponent implements TitleFragmentInjector {
        private final ItemViewTitleFragmentSubcomponent self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponent activitySubcomponent;

        private ItemViewTitleFragmentSubcomponent(AppComponentImpl component,
                ItemViewActivitySubcomponent activitySubcomponent, TitleFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private TitleFragment injectTitleFragment(TitleFragment fragment) {
            BaseFragment_MembersInjector.injectViewState(fragment,
                    (ViewState) AppComponentImpl.getViewStateProvider(component).get());
            BaseFragment_MembersInjector.injectAuthSession(fragment,
                    (AuthSession) AppComponentImpl.getAuthSessionProvider(component).get());
            BaseFragment_MembersInjector.injectLrsClient(fragment,
                    (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragment_MembersInjector.injectMenuPresenter(fragment,
                    (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            TitleFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(TitleFragment fragment) {
            injectTitleFragment(fragment);
        }
    }

    /**
     * Offline fragment: the four BaseFragment members plus its view-model factory.
     */
    private static final class ItemViewOfflineFragmentSubcomponent implements OfflineFragmentInjector {
        private final ItemViewOfflineFragmentSubcomponent self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponent activitySubcomponent;

        private ItemViewOfflineFragmentSubcomponent(AppComponentImpl component,
                ItemViewActivitySubcomponent activitySubcomponent, OfflineFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private OfflineFragment injectOfflineFragment(OfflineFragment fragment) {
            BaseFragment_MembersInjector.injectViewState(fragment,
                    (ViewState) AppComponentImpl.getViewStateProvider(component).get());
            BaseFragment_MembersInjector.injectAuthSession(fragment,
                    (AuthSession) AppComponentImpl.getAuthSessionProvider(component).get());
            BaseFragment_MembersInjector.injectLrsClient(fragment,
                    (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragment_MembersInjector.injectMenuPresenter(fragment,
                    (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            OfflineFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(OfflineFragment fragment) {
            injectOfflineFragment(fragment);
        }
    }

    /**
     * Recent fragment: the four BaseFragment members plus its view-model factory.
     */
    private static final class ItemViewRecentFragmentSubcomponent implements RecentFragmentInjector {
        private final ItemViewRecentFragmentSubcomponent self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponent activitySubcomponent;

        private ItemViewRecentFragmentSubcomponent(AppComponentImpl component,
                ItemViewActivitySubcomponent activitySubcomponent, RecentFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private RecentFragment injectRecentFragment(RecentFragment fragment) {
            BaseFragment_MembersInjector.injectViewState(fragment,
                    (ViewState) AppComponentImpl.getViewStateProvider(component).get());
            BaseFragment_MembersInjector.injectAuthSession(fragment,
                    (AuthSession) AppComponentImpl.getAuthSessionProvider(component).get());
            BaseFragment_MembersInjector.injectLrsClient(fragment,
                    (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragment_MembersInjector.injectMenuPresenter(fragment,
                    (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            RecentFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(RecentFragment fragment) {
            injectRecentFragment(fragment);
        }
    }

    /**
     * Tag fragment: the four BaseFragment members plus its view-model factory.
     */
    private static final class ItemViewTagFragmentSubcomponent implements TagFragmentInjector {
        private final ItemViewTagFragmentSubcomponent self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponent activitySubcomponent;

        private ItemViewTagFragmentSubcomponent(AppComponentImpl component,
                ItemViewActivitySubcomponent activitySubcomponent, TagFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private TagFragment injectTagFragment(TagFragment fragment) {
            BaseFragment_MembersInjector.injectViewState(fragment,
                    (ViewState) AppComponentImpl.getViewStateProvider(component).get());
            BaseFragment_MembersInjector.injectAuthSession(fragment,
                    (AuthSession) AppComponentImpl.getAuthSessionProvider(component).get());
            BaseFragment_MembersInjector.injectLrsClient(fragment,
                    (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragment_MembersInjector.injectMenuPresenter(fragment,
                    (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            TagFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(TagFragment fragment) {
            injectTagFragment(fragment);
        }
    }

    /**
     * Base discovery fragment receives only the four BaseFragment members and no view-model
     * factory. Anything it needs beyond these must come from elsewhere.
     */
    private static final class ItemViewBaseDiscoveryFragmentSubcomponent implements BaseDiscoveryFragmentInjector {
        private final ItemViewBaseDiscoveryFragmentSubcomponent self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponent activitySubcomponent;

        private ItemViewBaseDiscoveryFragmentSubcomponent(AppComponentImpl component,
                ItemViewActivitySubcomponent activitySubcomponent, BaseDiscoveryFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private BaseDiscoveryFragment injectBaseDiscoveryFragment(BaseDiscoveryFragment fragment) {
            BaseFragment_MembersInjector.injectViewState(fragment,
                    (ViewState) AppComponentImpl.getViewStateProvider(component).get());
            BaseFragment_MembersInjector.injectAuthSession(fragment,
                    (AuthSession) AppComponentImpl.getAuthSessionProvider(component).get());
            BaseFragment_MembersInjector.injectLrsClient(fragment,
                    (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragment_MembersInjector.injectMenuPresenter(fragment,
                    (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(BaseDiscoveryFragment fragment) {
            injectBaseDiscoveryFragment(fragment);
        }
    }

    /**
     * Home list fragment receives the same seven members, in the same order, as the home base
     * fragment hosted by NxBaseActivity.
     */
    private static final class ItemViewHomeListFragmentSubcomponent implements HomeListFragmentInjector {
        private final ItemViewHomeListFragmentSubcomponent self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponent activitySubcomponent;

        private ItemViewHomeListFragmentSubcomponent(AppComponentImpl component,
                ItemViewActivitySubcomponent activitySubcomponent, HomeListFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private HomeListFragment injectHomeListFragment(HomeListFragment fragment) {
            BaseFragment_MembersInjector.injectViewState(fragment,
                    (ViewState) AppComponentImpl.getViewStateProvider(component).get());
            BaseFragment_MembersInjector.injectAuthSession(fragment,
                    (AuthSession) AppComponentImpl.getAuthSessionProvider(component).get());
            BaseFragment_MembersInjector.injectLrsClient(fragment,
                    (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseFragment_MembersInjector.injectMenuPresenter(fragment,
                    (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            // The FeedFragment group follows the BaseFragment group, matching the order used for
            // the home base fragment.
            FeedFragment_MembersInjector.injectNetworkMonitor(fragment,
                    (NetworkMonitor) AppComponentImpl.getNetworkMonitorProvider(component).get());
            FeedFragment_MembersInjector.injectConfigSource(fragment,
                    (ConfigSource) AppComponentImpl.getConfigSourceProvider(component).get());
            FeedFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(HomeListFragment fragment) {
            injectHomeListFragment(fragment);
        }
    }
}

package app.di;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.assessment.AssessmentPlayerFragment;
import app.assessment.AssessmentPlayerFragmentMembersInjector;
import app.assessment.AssessmentPlayerViewModel;
import app.di2.AdvantageMainHomeActivityInjector;
import app.bindings.AppActivityInjector;
import app.bindings.AssessmentPlayerFragmentInjector;
import app.di2.AuthModule;
import app.bindings.BaseDiscoveryFragmentInjector;
import app.bindings.CertificatesFragmentInjector;
import app.di2.DetailHandsetActivityInjector;
import app.bindings.DetailsFragmentInjector;
import app.di2.FeatureModule;
import app.bindings.HomeBaseFragmentInjector;
import app.di.HomeFragmentInjector;
import app.bindings.HomeListFragmentInjector;
import app.di2.NewLoginActivityInjector;
import app.bindings.NewLoginFragmentInjector;
import app.bindings.OfflineFragmentInjector;
import app.bindings.OrganizationFragmentInjector;
import app.bindings.RecentFragmentInjector;
import app.di.SearchFragmentInjector;
import app.bindings.TabletActivityInjector;
import app.bindings.TagFragmentInjector;
import app.catalog.CatalogViewModel;
import app.certificates.CertificatesViewModel;
import app.config.ConfigSource;
import app.connectivity.ConnectivityChecker;
import app.content.ItemViewModel;
import discovery2.BaseDiscoveryFragment;
import app.discovery.DetailsFragment;
import app.discovery.DetailsFragmentMembersInjector;
import discovery2.DetailsViewModel;
import app.discovery.DiscoveryViewModel;
import discovery2.TagFragment;
import app.discovery.TagFragmentMembersInjector;
import discovery2.TagViewModel;
import app.home.feed.HomeBaseFragmentMembersInjector;
import app.home.feed.HomeFragment;
import app.home.feed.HomeListFragment;
import app.home.feed.HomeScreenViewModel;
import app.login.NewLoginFragmentMembersInjector;
import app.di.OrganizationFragmentMembersInjector;
import app.lrs.LrsClient;
import app.menu.presenter.MenuPresenter;
import app.model.AssessmentService;
import app.model.AssessmentsRepo;
import app.brivedex.AuthSession;
import app.brivedex.BriveDexDelegate;
import app.brivedex.ViewState;
import app.recent.RecentActivityFactory;
import discovery.SearchFragment;
import discovery.SearchFragmentMembersInjector;
import app.search.SearchViewModel;

import com.calrifen.BriveDex;
import com.calrifen.beans.Profile;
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

import java.util.Collections;
import java.util.Map;

import persistent.HomeDataSource;
import persistent.PersistentDataSource;
import persistent.PersistentRepository;

import session.timeout.TimeoutControl;

/**
 * Application-level injector. Each nested type injects one activity or fragment class on behalf of
 * one host. Shared objects are read from this instance through its static accessors, so any host
 * reaches a given object the same way.
 */
public final class AppComponentImpl implements AppComponent {
    private gf.a_2<AssessmentsRepo> assessmentsRepoProvider;
    private gf.a_2<CatalogViewModel> catalogViewModelProvider;
    private gf.a_2<HomeScreenViewModel> homeScreenViewModelProvider;
    private gf.a_2<DetailsViewModel> detailsViewModelProvider;
    private gf.a_2<DiscoveryViewModel> discoveryViewModelProvider;
    private gf.a_2<HomeDataSource> homeDataSourceProvider;
    private gf.a_2<TagViewModel> tagViewModelProvider;
    private gf.a_2<ItemViewModel> itemViewModelProvider;
    private gf.a_2<CertificatesViewModel> certificatesViewModelProvider;
    private gf.a_2<SearchViewModel> searchViewModelProvider;
    private gf.a_2<AssessmentService> assessmentServiceProvider;
    private gf.a_2<AssessmentPlayerViewModel> assessmentPlayerViewModelProvider;
    /**
     * Keyed by ViewModel class, with one holder per view model type.
     */
    private gf.a_2<Map<Class<? extends ViewModel>, gf.a_2<ViewModel>>> viewModelMapProvider;
    private gf.a_2<RecentActivityFactory> recentActivityFactoryProvider;
    private gf.a_2<ViewState> viewStateProvider;
    private gf.a_2<NewLoginActivityInjector.Factory> newLoginActivityInjectorFactoryProvider;
    private gf.a_2<AdvantageMainHomeActivityInjector.Factory> mainHomeActivityInjectorFactoryProvider;
    private gf.a_2<AppActivityInjector.Factory> appActivityInjectorFactoryProvider;
    private gf.a_2<EvteLixApplication> applicationProvider;
    private gf.a_2<AuthSession> authSessionProvider;
    private gf.a_2<SharedPreferences> sharedPreferencesProvider;
    private gf.a_2<BriveDex> client;
    private gf.a_2<BriveDexDelegate> clientDelegateProvider;
    private gf.a_2<LrsClient> lrsClientProvider;
    private gf.a_2<Profile> profile;
    private gf.a_2<TimeoutControl> timeoutControlProvider;
    private gf.a_2<ConfigSource> configSourceProvider;
    private gf.a_2<PersistentDataSource> persistentDataSourceProvider;
    private gf.a_2<PersistentRepository> persistentRepositoryProvider;
    private final AppComponentImpl self = this;
    private final AuthModule appModule;
    private final FeatureModule activityComponent;

    /**
     * Injects an AssessmentPlayerFragment hosted under the recent handset subcomponent. The item
     * view, main home and tablet variants set exactly the same single member. Any change to what
     * this fragment receives must be made in all four.
     */
    private static final class RecentHandsetAssessmentPlayerFragmentSubcomponentImpl implements AssessmentPlayerFragmentInjector {
        private final RecentHandsetAssessmentPlayerFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final RecentHandsetSubcomponent recentHandsetSubcomponent;

        private RecentHandsetAssessmentPlayerFragmentSubcomponentImpl(AppComponentImpl component,
                RecentHandsetSubcomponent recentHandsetSubcomponent, AssessmentPlayerFragment fragment) {
            this.component = component;
            this.recentHandsetSubcomponent = recentHandsetSubcomponent;
        }

        /**
         * The view model factory is fetched from the application component on every injection, not
         * once when this subcomponent is constructed.
         */
        private AssessmentPlayerFragment injectAssessmentPlayerFragment(AssessmentPlayerFragment fragment) {
            AssessmentPlayerFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(AssessmentPlayerFragment fragment) {
            injectAssessmentPlayerFragment(fragment);
        }
    }

    /**
     * Item view host variant of the assessment player injector. It must stay identical to the
     * other three.
     */
    private static final class ItemViewAssessmentPlayerFragmentSubcomponentImpl implements AssessmentPlayerFragmentInjector {
        private final ItemViewAssessmentPlayerFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponent itemViewSubcomponent;

        private ItemViewAssessmentPlayerFragmentSubcomponentImpl(AppComponentImpl component,
                ItemViewActivitySubcomponent itemViewSubcomponent, AssessmentPlayerFragment fragment) {
            this.component = component;
            this.itemViewSubcomponent = itemViewSubcomponent;
        }

        private AssessmentPlayerFragment injectAssessmentPlayerFragment(AssessmentPlayerFragment fragment) {
            AssessmentPlayerFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(AssessmentPlayerFragment fragment) {
            injectAssessmentPlayerFragment(fragment);
        }
    }

    /**
     * Main home host variant of the assessment player injector. It must stay identical to the
     * other three.
     */
    private static final class MainHomeAssessmentPlayerFragmentSubcomponentImpl implements AssessmentPlayerFragmentInjector {
        private final MainHomeAssessmentPlayerFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final MainHomeActivitySubcomponent mainHomeSubcomponent;

        private MainHomeAssessmentPlayerFragmentSubcomponentImpl(AppComponentImpl component,
                MainHomeActivitySubcomponent mainHomeSubcomponent, AssessmentPlayerFragment fragment) {
            this.component = component;
            this.mainHomeSubcomponent = mainHomeSubcomponent;
        }

        private AssessmentPlayerFragment injectAssessmentPlayerFragment(AssessmentPlayerFragment fragment) {
            AssessmentPlayerFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(AssessmentPlayerFragment fragment) {
            injectAssessmentPlayerFragment(fragment);
        }
    }

    /**
     * Every create call returns a new subcomponent for the activity it is given, so no two
     * DetailHandsetActivity instances share one injector.
     */
    private static final class DetailActivitySubcomponentFactory implements DetailHandsetActivityInjector.Factory {
        private final AppComponentImpl component;

        private DetailActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public DetailHandsetActivityInjector create(DetailHandsetActivity activity) {
            ff.f_2.b(activity);
            return new DetailActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * Fragment factory tied to the handset host. BaseDiscoveryFragment also has main home and
     * tablet factories. Which one runs depends on the host's injector map, not on the fragment.
     */
    private static final class HandsetBaseDiscoveryFragmentSubcomponentFactory implements BaseDiscoveryFragmentInjector.Factory {
        private final AppComponentImpl component;
        private final EvteLixHandsetSubcomponent handsetSubcomponent;

        private HandsetBaseDiscoveryFragmentSubcomponentFactory(AppComponentImpl component,
                EvteLixHandsetSubcomponent handsetSubcomponent) {
            this.component = component;
            this.handsetSubcomponent = handsetSubcomponent;
        }

        @Override
        public BaseDiscoveryFragmentInjector create(BaseDiscoveryFragment fragment) {
            ff.f_2.b(fragment);
            return new HandsetBaseDiscoveryFragmentSubcomponentImpl(component, handsetSubcomponent, fragment);
        }
    }

    /**
     * Main home counterpart of the handset factory above. It builds a separate subcomponent on
     * each create call.
     */
    private static final class MainHomeBaseDiscoveryFragmentSubcomponentFactory implements BaseDiscoveryFragmentInjector.Factory {
        private final AppComponentImpl component;
        private final MainHomeActivitySubcomponent mainHomeSubcomponent;

        private MainHomeBaseDiscoveryFragmentSubcomponentFactory(AppComponentImpl component,
                MainHomeActivitySubcomponent mainHomeSubcomponent) {
            this.component = component;
            this.mainHomeSubcomponent = mainHomeSubcomponent;
        }

        @Override
        public BaseDiscoveryFragmentInjector create(BaseDiscoveryFragment fragment) {
            ff.f_2.b(fragment);
            return new MainHomeBaseDiscoveryFragmentSubcomponentImpl(component, mainHomeSubcomponent, fragment);
        }
    }

    /**
     * Each create call builds a new MainHomeActivitySubcomponent for the given activity.
     */
    private static final class MainHomeActivitySubcomponentFactory implements AdvantageMainHomeActivityInjector.Factory {
        private final AppComponentImpl component;

        private MainHomeActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AdvantageMainHomeActivityInjector create(AdvantageMainHomeActivity activity) {
            ff.f_2.b(activity);
            return new MainHomeActivitySubcomponent(component, activity);
        }
    }

    /**
     * Assessment player factory for fragments hosted by the new login activity. Every create call
     * yields a fresh subcomponent that holds both parents.
     */
    private static final class NewLoginAssessmentPlayerFragmentSubcomponentFactory implements AssessmentPlayerFragmentInjector.Factory {
        private final AppComponentImpl component;
        private final NewLoginActivitySubcomponent newLoginSubcomponent;

        private NewLoginAssessmentPlayerFragmentSubcomponentFactory(AppComponentImpl component,
                NewLoginActivitySubcomponent newLoginSubcomponent) {
            this.component = component;
            this.newLoginSubcomponent = newLoginSubcomponent;
        }

        @Override
        public AssessmentPlayerFragmentInjector create(AssessmentPlayerFragment fragment) {
            ff.f_2.b(fragment);
            return new NewLoginAssessmentPlayerFragmentSubcomponentImpl(component, newLoginSubcomponent, fragment);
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
        private final ItemViewActivitySubcomponent itemViewSubcomponent;

        private ItemViewHomeListFragmentSubcomponentImpl(AppComponentImpl component,
                ItemViewActivitySubcomponent itemViewSubcomponent, HomeListFragment fragment) {
            this.component = component;
            this.itemViewSubcomponent = itemViewSubcomponent;
        }

        private HomeListFragment injectHomeListFragment(HomeListFragment fragment) {
            // Each value is fetched from an application-level holder on every injection. Whether
            // two fragments share an instance depends on that holder, not on this class.
            BaseMembersInjector.injectClient(fragment, (BriveDexDelegate) AppComponentImpl.getClientDelegateProvider(component).get());
            BaseMembersInjector.injectSession(fragment, (AuthSession) AppComponentImpl.getAuthSessionProvider(component).get());
            BaseMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseMembersInjector.injectMenu(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            HomeBaseFragmentMembersInjector.injectNavigator(fragment, (ConnectivityChecker) AppComponentImpl.getConnectivityCheckerProvider(component).get());
            HomeBaseFragmentMembersInjector.injectPreferences(fragment, (ConfigSource) AppComponentImpl.getConfigSourceProvider(component).get());
            HomeBaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(HomeListFragment fragment) {
            injectHomeListFragment(fragment);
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
        private final ItemViewActivitySubcomponent itemViewSubcomponent;

        private ItemViewHomeBaseFragmentSubcomponentImpl(AppComponentImpl component,
                ItemViewActivitySubcomponent itemViewSubcomponent, HomeBaseFragment fragment) {
            this.component = component;
            this.itemViewSubcomponent = itemViewSubcomponent;
        }

        private HomeBaseFragment injectHomeBaseFragment(HomeBaseFragment fragment) {
            BaseMembersInjector.injectClient(fragment, (BriveDexDelegate) AppComponentImpl.getClientDelegateProvider(component).get());
            BaseMembersInjector.injectSession(fragment, (AuthSession) AppComponentImpl.getAuthSessionProvider(component).get());
            BaseMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseMembersInjector.injectMenu(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            HomeBaseFragmentMembersInjector.injectNavigator(fragment, (ConnectivityChecker) AppComponentImpl.getConnectivityCheckerProvider(component).get());
            HomeBaseFragmentMembersInjector.injectPreferences(fragment, (ConfigSource) AppComponentImpl.getConfigSourceProvider(component).get());
            HomeBaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(HomeBaseFragment fragment) {
            injectHomeBaseFragment(fragment);
        }
    }

    /**
     * Login fragment under the item view host. It receives no client delegate and no LRS client.
     * Connectivity is set first through ConnectivityMembersInjector, then the view model factory,
     * the menu and the session.
     */
    private static final class ItemViewNewLoginFragmentSubcomponentImpl implements NewLoginFragmentInjector {
        private final ItemViewNewLoginFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponent itemViewSubcomponent;

        private ItemViewNewLoginFragmentSubcomponentImpl(AppComponentImpl component,
                ItemViewActivitySubcomponent itemViewSubcomponent, NewLoginFragment fragment) {
            this.component = component;
            this.itemViewSubcomponent = itemViewSubcomponent;
        }

        private NewLoginFragment injectNewLoginFragment(NewLoginFragment fragment) {
            ConnectivityMembersInjector.injectConnectivity(fragment, (ConnectivityChecker) AppComponentImpl.getConnectivityCheckerProvider(component).get());
            NewLoginFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            NewLoginFragmentMembersInjector.injectMenu(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            NewLoginFragmentMembersInjector.injectSession(fragment, (AuthSession) AppComponentImpl.getAuthSessionProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(NewLoginFragment fragment) {
            injectNewLoginFragment(fragment);
        }
    }

    /**
     * Organization fragment under the item view host. It gets the same connectivity, view model
     * factory and session as the login fragment, but no menu presenter.
     */
    private static final class ItemViewOrganizationFragmentSubcomponentImpl implements OrganizationFragmentInjector {
        private final ItemViewOrganizationFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponent itemViewSubcomponent;

        private ItemViewOrganizationFragmentSubcomponentImpl(AppComponentImpl component,
                ItemViewActivitySubcomponent itemViewSubcomponent, OrganizationFragment fragment) {
            this.component = component;
            this.itemViewSubcomponent = itemViewSubcomponent;
        }

        private OrganizationFragment injectOrganizationFragment(OrganizationFragment fragment) {
            ConnectivityMembersInjector.injectConnectivity(fragment, (ConnectivityChecker) AppComponentImpl.getConnectivityCheckerProvider(component).get());
            OrganizationFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            OrganizationFragmentMembersInjector.injectSession(fragment, (AuthSession) AppComponentImpl.getAuthSessionProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(OrganizationFragment fragment) {
            injectOrganizationFragment(fragment);
        }
    }

    /**
     * Injects AdvantageMainNxTabletActivity and acts as the parent for the thirteen fragment types
     * it can host. Every fragment factory created here receives both the application component and
     * this subcomponent.
     */
    private static final class TabletActivitySubcomponent implements TabletActivityInjector {
        private gf.a_2<OrganizationFragmentInjector.Factory> organizationFragmentFactoryProvider;
        private gf.a_2<NewLoginFragmentInjector.Factory> newLoginFragmentFactoryProvider;
        private gf.a_2<HomeBaseFragmentInjector.Factory> homeBaseFragmentFactoryProvider;
        private gf.a_2<HomeListFragmentInjector.Factory> homeListFragmentFactoryProvider;
        private gf.a_2<HomeFragmentInjector.Factory> homeFragmentFactoryProvider;
        private gf.a_2<BaseDiscoveryFragmentInjector.Factory> baseDiscoveryFragmentFactoryProvider;
        private gf.a_2<TagFragmentInjector.Factory> tagFragmentFactoryProvider;
        private gf.a_2<RecentFragmentInjector.Factory> recentFragmentFactoryProvider;
        private gf.a_2<OfflineFragmentInjector.Factory> offlineFragmentFactoryProvider;
        private gf.a_2<DetailsFragmentInjector.Factory> detailsFragmentFactoryProvider;
        private gf.a_2<CertificatesFragmentInjector.Factory> certificatesFragmentFactoryProvider;
        private gf.a_2<SearchFragmentInjector.Factory> searchFragmentFactoryProvider;
        private gf.a_2<AssessmentPlayerFragmentInjector.Factory> assessmentPlayerFragmentFactoryProvider;
        /**
         * The anonymous holders built in initialize need this outer instance. Inside their get()
         * methods, this would name the holder itself, so each holder passes self to its fragment
         * factory instead.
         */
        private final TabletActivitySubcomponent self = this;
        private final AppComponentImpl component;

        /**
         * The application component is stored before initialize runs. The holders only read it
         * later, when get() is called, so no fragment factory is built during construction.
         */
        private TabletActivitySubcomponent(AppComponentImpl component, AdvantageMainNxTabletActivity activity) {
            this.component = component;
            initialize(activity);
        }

        /**
         * Only holders are stored here. No fragment factory exists until a holder's get() runs.
         * Each get() returns a new factory bound to the application component and to this
         * subcomponent, so factories are never cached between lookups.
         */
        private void initialize(AdvantageMainNxTabletActivity activity) {
            organizationFragmentFactoryProvider = new gf.a_2<OrganizationFragmentInjector.Factory>() {
                @Override
                public OrganizationFragmentInjector.Factory get() {
                    return new TabletOrganizationFragmentSubcomponentFactory(component, self);
                }
            };
            newLoginFragmentFactoryProvider = new gf.a_2<NewLoginFragmentInjector.Factory>() {
                @Override
                public NewLoginFragmentInjector.Factory get() {
                    return new TabletNewLoginFragmentSubcomponentFactory(component, self);
                }
            };
            homeBaseFragmentFactoryProvider = new gf.a_2<HomeBaseFragmentInjector.Factory>() {
                @Override
                public HomeBaseFragmentInjector.Factory get() {
                    return new TabletHomeBaseFragmentSubcomponentFactory(component, self);
                }
            };
            homeListFragmentFactoryProvider = new gf.a_2<HomeListFragmentInjector.Factory>() {
                @Override
                public HomeListFragmentInjector.Factory get() {
                    return new TabletHomeListFragmentSubcomponentFactory(component, self);
                }
            };
            homeFragmentFactoryProvider = new gf.a_2<HomeFragmentInjector.Factory>() {
                @Override
                public HomeFragmentInjector.Factory get() {
                    return new TabletHomeFragmentSubcomponentFactory(component, self);
                }
            };
            baseDiscoveryFragmentFactoryProvider = new gf.a_2<BaseDiscoveryFragmentInjector.Factory>() {
                @Override
                public BaseDiscoveryFragmentInjector.Factory get() {
                    return new TabletBaseDiscoveryFragmentSubcomponentFactory(component, self);
                }
            };
            tagFragmentFactoryProvider = new gf.a_2<TagFragmentInjector.Factory>() {
                @Override
                public TagFragmentInjector.Factory get() {
                    return new TabletTagFragmentSubcomponentFactory(component, self);
                }
            };
            recentFragmentFactoryProvider = new gf.a_2<RecentFragmentInjector.Factory>() {
                @Override
                public RecentFragmentInjector.Factory get() {
                    return new TabletRecentFragmentSubcomponentFactory(component, self);
                }
            };
            offlineFragmentFactoryProvider = new gf.a_2<OfflineFragmentInjector.Factory>() {
                @Override
                public OfflineFragmentInjector.Factory get() {
                    return new TabletOfflineFragmentSubcomponentFactory(component, self);
                }
            };
            detailsFragmentFactoryProvider = new gf.a_2<DetailsFragmentInjector.Factory>() {
                @Override
                public DetailsFragmentInjector.Factory get() {
                    return new TabletDetailsFragmentSubcomponentFactory(component, self);
                }
            };
            certificatesFragmentFactoryProvider = new gf.a_2<CertificatesFragmentInjector.Factory>() {
                @Override
                public CertificatesFragmentInjector.Factory get() {
                    return new TabletCertificatesFragmentSubcomponentFactory(component, self);
                }
            };
            searchFragmentFactoryProvider = new gf.a_2<SearchFragmentInjector.Factory>() {
                @Override
                public SearchFragmentInjector.Factory get() {
                    return new TabletSearchFragmentSubcomponentFactory(component, self);
                }
            };
            assessmentPlayerFragmentFactoryProvider = new gf.a_2<AssessmentPlayerFragmentInjector.Factory>() {
                @Override
                public AssessmentPlayerFragmentInjector.Factory get() {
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
            HomeActivityMembersInjector.injectPreferences(activity, (SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(component).get());
            HomeActivityMembersInjector.injectTimeoutControl(activity, (TimeoutControl) AppComponentImpl.getTimeoutControlProvider(component).get());
            // The home and handset factories are passed exactly as the accessors return them.
            // Unlike the other members, they are not taken through a get() call.
            HomeActivityMembersInjector.injectHomeFactory(activity, AppComponentImpl.getHomeFactory(component));
            HomeActivityMembersInjector.injectSession(activity, (AuthSession) AppComponentImpl.getAuthSessionProvider(component).get());
            HomeActivityMembersInjector.injectMenu(activity, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            HomeActivityMembersInjector.injectHandsetFactory(activity, AppComponentImpl.getHandsetFactory(component));
            HomeActivityMembersInjector.injectDataSource(activity, (PersistentRepository) AppComponentImpl.getPersistentRepositoryProvider(component).get());
            AndroidInjectionMembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjector());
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
        private Map<Class<?>, gf.a_2<AndroidInjector.Factory<?>>> injectorFactories() {
            // The 22 matches the number of entries that follow: 9 activity classes plus 13
            // fragment classes. Adding or removing an entry means changing this count with it.
            // Activity entries come from the application component's accessors, so an activity is
            // still resolved through the application-level factories even when it is looked up
            // from here. Fragment entries use this subcomponent's own holders, so a fragment
            // hosted by the tablet activity is injected through the tablet factories. Those
            // holders are cast to the raw type because, under Java's invariant generics, a holder
            // of one specific factory type is not a holder of AndroidInjector.Factory<?>.
            return ff.d_2.<Class<?>, gf.a_2<AndroidInjector.Factory<?>>>b(22).c(NewLoginActivity.class, AppComponentImpl.getNewLoginInjectorFactoryProvider(component))
                    .c(AdvantageMainHomeActivity.class, AppComponentImpl.getMainHomeInjectorFactoryProvider(component)).c(EvteLixHandsetActivity.class, AppComponentImpl.getHandsetInjectorFactoryProvider(component))
                    .c(NxBaseActivity.class, AppComponentImpl.getNxBaseInjectorFactoryProvider(component)).c(DetailHandsetActivity.class, AppComponentImpl.getDetailHandsetInjectorFactoryProvider(component))
                    .c(SearchActivity.class, AppComponentImpl.getSearchInjectorFactoryProvider(component)).c(AdvantageMainNxTabletActivity.class, AppComponentImpl.getTabletInjectorFactoryProvider(component))
                    .c(ItemViewActivity.class, AppComponentImpl.getItemViewInjectorFactoryProvider(component)).c(RecentHandsetActivity.class, AppComponentImpl.getRecentHandsetInjectorFactoryProvider(component))
                    .c(OrganizationFragment.class, (gf.a_2) organizationFragmentFactoryProvider).c(NewLoginFragment.class, (gf.a_2) newLoginFragmentFactoryProvider).c(HomeBaseFragment.class, (gf.a_2) homeBaseFragmentFactoryProvider)
                    .c(HomeListFragment.class, (gf.a_2) homeListFragmentFactoryProvider).c(HomeFragment.class, (gf.a_2) homeFragmentFactoryProvider).c(BaseDiscoveryFragment.class, (gf.a_2) baseDiscoveryFragmentFactoryProvider).c(TagFragment.class, (gf.a_2) tagFragmentFactoryProvider)
                    .c(RecentFragment.class, (gf.a_2) recentFragmentFactoryProvider).c(OfflineFragment.class, (gf.a_2) offlineFragmentFactoryProvider).c(DetailsFragment.class, (gf.a_2) detailsFragmentFactoryProvider)
                    .c(CertificatesFragment.class, (gf.a_2) certificatesFragmentFactoryProvider).c(SearchFragment.class, (gf.a_2) searchFragmentFactoryProvider).c(AssessmentPlayerFragment.class, (gf.a_2) assessmentPlayerFragmentFactoryProvider).a();
        }

        @Override
        public void inject(AdvantageMainNxTabletActivity activity) {
            injectTabletActivity(activity);
        }
    }

    /**
     * Tablet host variant of the assessment player injector. It sets the same single member as the
     * recent handset, item view and main home variants.
     */
    private static final class TabletAssessmentPlayerFragmentSubcomponentImpl implements AssessmentPlayerFragmentInjector {
        private final TabletAssessmentPlayerFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final TabletActivitySubcomponent tabletSubcomponent;

        private TabletAssessmentPlayerFragmentSubcomponentImpl(AppComponentImpl component,
                TabletActivitySubcomponent tabletSubcomponent, AssessmentPlayerFragment fragment) {
            this.component = component;
            this.tabletSubcomponent = tabletSubcomponent;
        }

        private AssessmentPlayerFragment injectAssessmentPlayerFragment(AssessmentPlayerFragment fragment) {
            AssessmentPlayerFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(AssessmentPlayerFragment fragment) {
            injectAssessmentPlayerFragment(fragment);
        }
    }

    /**
     * Search fragment on the tablet host. It gets the four shared members, then its own view model
     * factory from the application component.
     */
    private static final class TabletSearchFragmentSubcomponentImpl implements SearchFragmentInjector {
        private final TabletSearchFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final TabletActivitySubcomponent tabletSubcomponent;

        private TabletSearchFragmentSubcomponentImpl(AppComponentImpl component,
                TabletActivitySubcomponent tabletSubcomponent, SearchFragment fragment) {
            this.component = component;
            this.tabletSubcomponent = tabletSubcomponent;
        }

        private SearchFragment injectSearchFragment(SearchFragment fragment) {
            BaseMembersInjector.injectClient(fragment, (BriveDexDelegate) AppComponentImpl.getClientDelegateProvider(component).get());
            BaseMembersInjector.injectSession(fragment, (AuthSession) AppComponentImpl.getAuthSessionProvider(component).get());
            BaseMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseMembersInjector.injectMenu(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            SearchFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(SearchFragment fragment) {
            injectSearchFragment(fragment);
        }
    }

    /**
     * Certificates fragment on the tablet host. It gets the four shared members plus its view
     * model factory, in the same order as the other tablet content fragments.
     */
    private static final class TabletCertificatesFragmentSubcomponentImpl implements CertificatesFragmentInjector {
        private final TabletCertificatesFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final TabletActivitySubcomponent tabletSubcomponent;

        private TabletCertificatesFragmentSubcomponentImpl(AppComponentImpl component,
                TabletActivitySubcomponent tabletSubcomponent, CertificatesFragment fragment) {
            this.component = component;
            this.tabletSubcomponent = tabletSubcomponent;
        }

        private CertificatesFragment injectCertificatesFragment(CertificatesFragment fragment) {
            BaseMembersInjector.injectClient(fragment, (BriveDexDelegate) AppComponentImpl.getClientDelegateProvider(component).get());
            BaseMembersInjector.injectSession(fragment, (AuthSession) AppComponentImpl.getAuthSessionProvider(component).get());
            BaseMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseMembersInjector.injectMenu(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            CertificatesFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(CertificatesFragment fragment) {
            injectCertificatesFragment(fragment);
        }
    }

    /**
     * Details fragment on the tablet host. It gets the four shared members, then its view model
     * factory.
     */
    private static final class TabletDetailsFragmentSubcomponentImpl implements DetailsFragmentInjector {
        private final TabletDetailsFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final TabletActivitySubcomponent tabletSubcomponent;

        private TabletDetailsFragmentSubcomponentImpl(AppComponentImpl component,
                TabletActivitySubcomponent tabletSubcomponent, DetailsFragment fragment) {
            this.component = component;
            this.tabletSubcomponent = tabletSubcomponent;
        }

        private DetailsFragment injectDetailsFragment(DetailsFragment fragment) {
            BaseMembersInjector.injectClient(fragment, (BriveDexDelegate) AppComponentImpl.getClientDelegateProvider(component).get());
            BaseMembersInjector.injectSession(fragment, (AuthSession) AppComponentImpl.getAuthSessionProvider(component).get());
            BaseMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseMembersInjector.injectMenu(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            DetailsFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(DetailsFragment fragment) {
            injectDetailsFragment(fragment);
        }
    }

    /**
     * Offline fragment on the tablet host. It gets the four shared members, then its view model
     * factory.
     */
    private static final class TabletOfflineFragmentSubcomponentImpl implements OfflineFragmentInjector {
        private final TabletOfflineFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final TabletActivitySubcomponent tabletSubcomponent;

        private TabletOfflineFragmentSubcomponentImpl(AppComponentImpl component,
                TabletActivitySubcomponent tabletSubcomponent, OfflineFragment fragment) {
            this.component = component;
            this.tabletSubcomponent = tabletSubcomponent;
        }

        private OfflineFragment injectOfflineFragment(OfflineFragment fragment) {
            BaseMembersInjector.injectClient(fragment, (BriveDexDelegate) AppComponentImpl.getClientDelegateProvider(component).get());
            BaseMembersInjector.injectSession(fragment, (AuthSession) AppComponentImpl.getAuthSessionProvider(component).get());
            BaseMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseMembersInjector.injectMenu(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            OfflineFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(OfflineFragment fragment) {
            injectOfflineFragment(fragment);
        }
    }

    /**
     * Recent fragment on the tablet host. It gets the four shared members, then its view model
     * factory.
     */
    private static final class TabletRecentFragmentSubcomponentImpl implements RecentFragmentInjector {
        private final TabletRecentFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final TabletActivitySubcomponent tabletSubcomponent;

        private TabletRecentFragmentSubcomponentImpl(AppComponentImpl component,
                TabletActivitySubcomponent tabletSubcomponent, RecentFragment fragment) {
            this.component = component;
            this.tabletSubcomponent = tabletSubcomponent;
        }

        private RecentFragment injectRecentFragment(RecentFragment fragment) {
            BaseMembersInjector.injectClient(fragment, (BriveDexDelegate) AppComponentImpl.getClientDelegateProvider(component).get());
            BaseMembersInjector.injectSession(fragment, (AuthSession) AppComponentImpl.getAuthSessionProvider(component).get());
            BaseMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseMembersInjector.injectMenu(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            RecentFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(RecentFragment fragment) {
            injectRecentFragment(fragment);
        }
    }

    /**
     * Tag fragment on the tablet host. It gets the four shared members, then its view model
     * factory.
     */
    private static final class TabletTagFragmentSubcomponentImpl implements TagFragmentInjector {
        private final TabletTagFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final TabletActivitySubcomponent tabletSubcomponent;

        private TabletTagFragmentSubcomponentImpl(AppComponentImpl component,
                TabletActivitySubcomponent tabletSubcomponent, TagFragment fragment) {
            this.component = component;
            this.tabletSubcomponent = tabletSubcomponent;
        }

        private TagFragment injectTagFragment(TagFragment fragment) {
            BaseMembersInjector.injectClient(fragment, (BriveDexDelegate) AppComponentImpl.getClientDelegateProvider(component).get());
            BaseMembersInjector.injectSession(fragment, (AuthSession) AppComponentImpl.getAuthSessionProvider(component).get());
            BaseMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseMembersInjector.injectMenu(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            TagFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(TagFragment fragment) {
            injectTagFragment(fragment);
        }
    }

    /**
     * Base discovery fragment on the tablet host. It receives only the four shared members; unlike
     * its sibling tablet fragments, no view model factory is set here.
     */
    private static final class TabletBaseDiscoveryFragmentSubcomponentImpl implements BaseDiscoveryFragmentInjector {
        private final TabletBaseDiscoveryFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final TabletActivitySubcomponent tabletSubcomponent;

        private TabletBaseDiscoveryFragmentSubcomponentImpl(AppComponentImpl component,
                TabletActivitySubcomponent tabletSubcomponent, BaseDiscoveryFragment fragment) {
            this.component = component;
            this.tabletSubcomponent = tabletSubcomponent;
        }

        private BaseDiscoveryFragment injectBaseDiscoveryFragment(BaseDiscoveryFragment fragment) {
            BaseMembersInjector.injectClient(fragment, (BriveDexDelegate) AppComponentImpl.getClientDelegateProvider(component).get());
            BaseMembersInjector.injectSession(fragment, (AuthSession) AppComponentImpl.getAuthSessionProvider(component).get());
            BaseMembersInjector.injectLrs(fragment, (LrsClient) AppComponentImpl.getLrsClientProvider(component).get());
            BaseMembersInjector.injectMenu(fragment, (MenuPresenter) AppComponentImpl.getMenuPresenterProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(BaseDiscoveryFragment fragment) {
            injectBaseDiscoveryFragment(fragment);
        }
    }
}

package app.di;

import android.content.SharedPreferences;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.assessment.AssessmentPlayerFragment;
import assessment.AssessmentPlayerFragmentMembersInjector;
import app.assessment.AssessmentPlayerViewModel;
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
import com.nornetor.newadvantagenx.history.RecentHandsetActivity;
import com.nornetor.newadvantagenx.home.HomeBaseFragment;
import com.nornetor.newadvantagenx.login.NewLoginActivity;
import com.nornetor.newadvantagenx.login.NewLoginFragment;
import com.nornetor.newadvantagenx.login.OrganizationFragment;
import com.nornetor.newadvantagenx.offline.OfflineFragment;
import com.nornetor.newadvantagenx.offline.OfflineFragmentMembersInjector;
import com.nornetor.newadvantagenx.search.SearchActivity;
import config.ConfigSource;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import app.inject.MapBuilder;
import app.inject.Preconditions;
import discovery.BaseDetailActivityMembersInjector;
import discovery2.BaseDiscoveryFragment;
import discovery2.DetailsViewModel;
import discovery2.TagFragment;
import discovery2.TagFragment_MembersInjector;
import discovery.TagViewModel;
import discovery2.TitleFragment;
import discovery2.TitleFragment_MembersInjector;
import feed.BaseHomeFragmentMembersInjector;
import app.home.feed.HomeFragment;
import app.home.feed.HomeListFragment;
import app.di2.AdvantageMainHomeActivityInjector;
import injection.AssessmentPlayerFragmentInjector;
import app.di2.AuthModule;
import injection.BaseDiscoveryFragmentInjector;
import injection.CertificatesFragmentInjector;
import app.di2.DetailHandsetActivityInjector;
import app.di2.FeatureModule;
import injection.HomeBaseFragmentInjector;
import app.di.HomeFragmentInjector;
import injection.HomeListFragmentInjector;
import app.di2.NewLoginActivityInjector;
import injection.NewLoginFragmentInjector;
import injection.OfflineFragmentInjector;
import injection.OrganizationFragmentInjector;
import injection.RecentFragmentInjector;
import app.di.SearchFragmentInjector;
import injection.TagFragmentInjector;
import injection.TitleFragmentInjector;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import login.NewLoginFragmentMembersInjector;
import app.di.OrganizationFragmentMembersInjector;
import lrs.LrsClient;
import app.menu.presenter.MenuPresenter;
import network.ConnectivityChecker;
import app.brivedex.AuthSession;
import app.brivedex.BriveDexDelegate;
import persistent.PersistentDataSource;
import profile.ProfileViewModel;
import recent.RecentViewModel;
import discovery.SearchFragment;
import discovery.SearchFragmentMembersInjector;
import search.SearchViewModel;
import session.timeout.TimeoutControl;

/**
 * Root of the object graph for the application. It holds the application-wide providers and the
 * two modules. Each nested class either builds an injector for one activity or fragment type, or
 * performs that injection. Fragment injectors are created per pair of host activity and fragment
 * type, so the same fragment type has one injector class for each host.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * ViewModel providers, one per ViewModel type. They feed viewModelProvidersMapProvider below.
     */
    private Provider<ProfileViewModel> profileViewModelProvider;
    private Provider<TagViewModel> tagViewModelProvider;
    private Provider<DetailsViewModel> detailsViewModelProvider;
    private Provider<RecentViewModel> recentViewModelProvider;
    private Provider<SearchViewModel> searchViewModelProvider;
    private Provider<AssessmentPlayerViewModel> assessmentPlayerViewModelProvider;
    /**
     * Maps a ViewModel class to the provider that creates it. Every injected
     * ViewModelProvider.Factory draws on this map, so a ViewModel type missing here cannot be
     * obtained through that factory.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersMapProvider;
    private Provider<NewLoginActivityInjector.Factory> newLoginActivityInjectorFactoryProvider;
    private Provider<EvteLixApplication> applicationProvider;
    /**
     * Self reference handed to nested injectors, so they reach the component's providers without
     * holding an outer-instance pointer.
     */
    private final AppComponentImpl self = this;
    /**
     * Modules are final and fixed at construction; providers that depend on them cannot be swapped
     * afterwards.
     */
    private final AuthModule authModule;
    private final FeatureModule featureModule;

    /**
     * Injector for an assessment player fragment hosted by the recent-items handset activity. The
     * player fragment receives only a ViewModelProvider.Factory, none of the shared base members.
     */
    private static final class RecentHandsetAssessmentPlayerInjectorImpl implements AssessmentPlayerFragmentInjector {
        private final RecentHandsetAssessmentPlayerInjectorImpl self = this;
        private final AppComponentImpl component;
        private final RecentHandsetActivitySubcomponentImpl parent;

        /**
         * The fragment argument is not stored. The factory has already checked it for null, and
         * the same instance is passed again to inject().
         */
        private RecentHandsetAssessmentPlayerInjectorImpl(AppComponentImpl component, RecentHandsetActivitySubcomponentImpl parent, AssessmentPlayerFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        /**
         * The factory is fetched from the component provider on each injection. Whether two
         * fragments get the same factory instance depends on how that provider is scoped.
         */
        private AssessmentPlayerFragment injectAssessmentPlayerFragment(AssessmentPlayerFragment fragment) {
            AssessmentPlayerFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(AssessmentPlayerFragment fragment) {
            injectAssessmentPlayerFragment(fragment);
        }
    }

    /**
     * Same injection as the recent-items variant, but owned by the item view activity's
     * subcomponent.
     */
    private static final class ItemViewAssessmentPlayerInjectorImpl implements AssessmentPlayerFragmentInjector {
        private final ItemViewAssessmentPlayerInjectorImpl self = this;
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl parent;

        private ItemViewAssessmentPlayerInjectorImpl(AppComponentImpl component, ItemViewActivitySubcomponentImpl parent, AssessmentPlayerFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        private AssessmentPlayerFragment injectAssessmentPlayerFragment(AssessmentPlayerFragment fragment) {
            AssessmentPlayerFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(AssessmentPlayerFragment fragment) {
            injectAssessmentPlayerFragment(fragment);
        }
    }

    /**
     * Discovery base fragment under the handset activity. It receives the four members shared by
     * all content fragments: client delegate, auth session, LRS client and menu presenter.
     */
    private static final class HandsetBaseDiscoveryInjectorImpl implements BaseDiscoveryFragmentInjector {
        private final HandsetBaseDiscoveryInjectorImpl self = this;
        private final AppComponentImpl component;
        private final HandsetActivitySubcomponentImpl parent;

        private HandsetBaseDiscoveryInjectorImpl(AppComponentImpl component, HandsetActivitySubcomponentImpl parent, BaseDiscoveryFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        /**
         * The base members are set in the same order in every content fragment injector, so their
         * setters see the same sequence whatever the host.
         */
        private BaseDiscoveryFragment injectBaseDiscoveryFragment(BaseDiscoveryFragment fragment) {
            BaseMembersInjector.injectBriveDexDelegate(fragment, (BriveDexDelegate) AppComponentImpl.briveDexDelegateProvider(component).get());
            BaseMembersInjector.injectAuthSession(fragment, (AuthSession) AppComponentImpl.authSessionProvider(component).get());
            BaseMembersInjector.injectLrsClient(fragment, (LrsClient) AppComponentImpl.lrsClientProvider(component).get());
            BaseMembersInjector.injectMenuPresenter(fragment, (MenuPresenter) AppComponentImpl.menuPresenterProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(BaseDiscoveryFragment fragment) {
            injectBaseDiscoveryFragment(fragment);
        }
    }

    /**
     * Factories like this one turn a fragment instance into its injector. One factory exists per
     * host and fragment type, and each create() call returns a new injector.
     */
    private static final class RecentHandsetAssessmentPlayerFactory implements AssessmentPlayerFragmentInjector.Factory {
        private final AppComponentImpl component;
        private final RecentHandsetActivitySubcomponentImpl parent;

        private RecentHandsetAssessmentPlayerFactory(AppComponentImpl component, RecentHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public AssessmentPlayerFragmentInjector create(AssessmentPlayerFragment fragment) {
            // A null fragment fails here, when the injector is requested, rather than later during
            // member injection.
            Preconditions.checkNotNull(fragment);
            return new RecentHandsetAssessmentPlayerInjectorImpl(component, parent, fragment);
        }
    }

    /**
     * Assessment player factory for the tablet activity; it rejects a null fragment the same way.
     */
    private static final class TabletAssessmentPlayerFactory implements AssessmentPlayerFragmentInjector.Factory {
        private final AppComponentImpl component;
        private final TabletActivitySubcomponentImpl parent;

        private TabletAssessmentPlayerFactory(AppComponentImpl component, TabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public AssessmentPlayerFragmentInjector create(AssessmentPlayerFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletAssessmentPlayerInjectorImpl(component, parent, fragment);
        }
    }

    /**
     * Builds the injector for the detail handset activity. It hangs directly off the component, so
     * it needs no parent.
     */
    private static final class DetailHandsetSubcomponentFactory implements DetailHandsetActivityInjector.Factory {
        private final AppComponentImpl component;

        private DetailHandsetSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public DetailHandsetActivityInjector create(DetailHandsetActivity activity) {
            Preconditions.checkNotNull(activity);
            // A new subcomponent per activity instance, so each detail activity gets its own set
            // of fragment factory providers.
            return new DetailActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * Discovery base fragment factory tied to the handset activity's subcomponent.
     */
    private static final class HandsetBaseDiscoveryFactory implements BaseDiscoveryFragmentInjector.Factory {
        private final AppComponentImpl component;
        private final HandsetActivitySubcomponentImpl parent;

        private HandsetBaseDiscoveryFactory(AppComponentImpl component, HandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public BaseDiscoveryFragmentInjector create(BaseDiscoveryFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new HandsetBaseDiscoveryInjectorImpl(component, parent, fragment);
        }
    }

    /**
     * Discovery base fragment factory tied to the main home activity's subcomponent.
     */
    private static final class MainHomeBaseDiscoveryFactory implements BaseDiscoveryFragmentInjector.Factory {
        private final AppComponentImpl component;
        private final MainHomeActivitySubcomponent parent;

        private MainHomeBaseDiscoveryFactory(AppComponentImpl component, MainHomeActivitySubcomponent parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public BaseDiscoveryFragmentInjector create(BaseDiscoveryFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new MainHomeBaseDiscoveryInjectorImpl(component, parent, fragment);
        }
    }

    /**
     * Builds the main home activity's injector straight from the component; a null activity is
     * rejected.
     */
    private static final class HomeSubcomponentBuilder implements AdvantageMainHomeActivityInjector.Factory {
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
     * Assessment player factory used when the login activity hosts the player fragment.
     */
    private static final class NewLoginAssessmentPlayerFactory implements AssessmentPlayerFragmentInjector.Factory {
        private final AppComponentImpl component;
        private final NewLoginActivitySubcomponentImpl parent;

        private NewLoginAssessmentPlayerFactory(AppComponentImpl component, NewLoginActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public AssessmentPlayerFragmentInjector create(AssessmentPlayerFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new NewLoginAssessmentPlayerInjectorImpl(component, parent, fragment);
        }
    }

    /**
     * Tag fragment hosted by the search activity. It receives the four base members, then its own
     * ViewModel factory.
     */
    private static final class SearchTagFragmentInjectorImpl implements TagFragmentInjector {
        private final SearchTagFragmentInjectorImpl self = this;
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchTagFragmentInjectorImpl(AppComponentImpl component, SearchActivitySubcomponentImpl parent, TagFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        /**
         * Members declared on the shared base type are set first. The members declared by
         * TagFragment itself follow.
         */
        private TagFragment injectTagFragment(TagFragment fragment) {
            BaseMembersInjector.injectBriveDexDelegate(fragment, (BriveDexDelegate) AppComponentImpl.briveDexDelegateProvider(component).get());
            BaseMembersInjector.injectAuthSession(fragment, (AuthSession) AppComponentImpl.authSessionProvider(component).get());
            BaseMembersInjector.injectLrsClient(fragment, (LrsClient) AppComponentImpl.lrsClientProvider(component).get());
            BaseMembersInjector.injectMenuPresenter(fragment, (MenuPresenter) AppComponentImpl.menuPresenterProvider(component).get());
            TagFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(TagFragment fragment) {
            injectTagFragment(fragment);
        }
    }

    /**
     * Discovery base fragment under the search activity. The members match the handset variant;
     * only the owning subcomponent differs.
     */
    private static final class SearchBaseDiscoveryInjectorImpl implements BaseDiscoveryFragmentInjector {
        private final SearchBaseDiscoveryInjectorImpl self = this;
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchBaseDiscoveryInjectorImpl(AppComponentImpl component, SearchActivitySubcomponentImpl parent, BaseDiscoveryFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        private BaseDiscoveryFragment injectBaseDiscoveryFragment(BaseDiscoveryFragment fragment) {
            BaseMembersInjector.injectBriveDexDelegate(fragment, (BriveDexDelegate) AppComponentImpl.briveDexDelegateProvider(component).get());
            BaseMembersInjector.injectAuthSession(fragment, (AuthSession) AppComponentImpl.authSessionProvider(component).get());
            BaseMembersInjector.injectLrsClient(fragment, (LrsClient) AppComponentImpl.lrsClientProvider(component).get());
            BaseMembersInjector.injectMenuPresenter(fragment, (MenuPresenter) AppComponentImpl.menuPresenterProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(BaseDiscoveryFragment fragment) {
            injectBaseDiscoveryFragment(fragment);
        }
    }

    /**
     * Home list fragment under the search activity. It receives three layers of members: the
     * shared base, the home base (connectivity checker, config source, ViewModel factory), and
     * nothing of its own.
     */
    private static final class SearchHomeListFragmentInjectorImpl implements HomeListFragmentInjector {
        private final SearchHomeListFragmentInjectorImpl self = this;
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchHomeListFragmentInjectorImpl(AppComponentImpl component, SearchActivitySubcomponentImpl parent, HomeListFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        /**
         * The shared base members come first, then the three home base members. Keep that layering
         * if a member moves between types.
         */
        private HomeListFragment injectHomeListFragment(HomeListFragment fragment) {
            BaseMembersInjector.injectBriveDexDelegate(fragment, (BriveDexDelegate) AppComponentImpl.briveDexDelegateProvider(component).get());
            BaseMembersInjector.injectAuthSession(fragment, (AuthSession) AppComponentImpl.authSessionProvider(component).get());
            BaseMembersInjector.injectLrsClient(fragment, (LrsClient) AppComponentImpl.lrsClientProvider(component).get());
            BaseMembersInjector.injectMenuPresenter(fragment, (MenuPresenter) AppComponentImpl.menuPresenterProvider(component).get());
            BaseHomeFragmentMembersInjector.injectConnectivityChecker(fragment, (ConnectivityChecker) AppComponentImpl.connectivityCheckerProvider(component).get());
            BaseHomeFragmentMembersInjector.injectConfigSource(fragment, (ConfigSource) AppComponentImpl.configSourceProvider(component).get());
            BaseHomeFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(HomeListFragment fragment) {
            injectHomeListFragment(fragment);
        }
    }

    /**
     * Home fragment under the search activity; it gets the same two layers as the home list
     * fragment.
     */
    private static final class SearchHomeFragmentInjectorImpl implements HomeFragmentInjector {
        private final SearchHomeFragmentInjectorImpl self = this;
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchHomeFragmentInjectorImpl(AppComponentImpl component, SearchActivitySubcomponentImpl parent, HomeFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        private HomeFragment injectHomeFragment(HomeFragment fragment) {
            BaseMembersInjector.injectBriveDexDelegate(fragment, (BriveDexDelegate) AppComponentImpl.briveDexDelegateProvider(component).get());
            BaseMembersInjector.injectAuthSession(fragment, (AuthSession) AppComponentImpl.authSessionProvider(component).get());
            BaseMembersInjector.injectLrsClient(fragment, (LrsClient) AppComponentImpl.lrsClientProvider(component).get());
            BaseMembersInjector.injectMenuPresenter(fragment, (MenuPresenter) AppComponentImpl.menuPresenterProvider(component).get());
            BaseHomeFragmentMembersInjector.injectConnectivityChecker(fragment, (ConnectivityChecker) AppComponentImpl.connectivityCheckerProvider(component).get());
            BaseHomeFragmentMembersInjector.injectConfigSource(fragment, (ConfigSource) AppComponentImpl.configSourceProvider(component).get());
            BaseHomeFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(HomeFragment fragment) {
            injectHomeFragment(fragment);
        }
    }

    /**
     * Home base fragment under the search activity; same two layers as the other home fragments.
     */
    private static final class SearchHomeBaseFragmentInjectorImpl implements HomeBaseFragmentInjector {
        private final SearchHomeBaseFragmentInjectorImpl self = this;
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchHomeBaseFragmentInjectorImpl(AppComponentImpl component, SearchActivitySubcomponentImpl parent, HomeBaseFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        private HomeBaseFragment injectHomeBaseFragment(HomeBaseFragment fragment) {
            BaseMembersInjector.injectBriveDexDelegate(fragment, (BriveDexDelegate) AppComponentImpl.briveDexDelegateProvider(component).get());
            BaseMembersInjector.injectAuthSession(fragment, (AuthSession) AppComponentImpl.authSessionProvider(component).get());
            BaseMembersInjector.injectLrsClient(fragment, (LrsClient) AppComponentImpl.lrsClientProvider(component).get());
            BaseMembersInjector.injectMenuPresenter(fragment, (MenuPresenter) AppComponentImpl.menuPresenterProvider(component).get());
            BaseHomeFragmentMembersInjector.injectConnectivityChecker(fragment, (ConnectivityChecker) AppComponentImpl.connectivityCheckerProvider(component).get());
            BaseHomeFragmentMembersInjector.injectConfigSource(fragment, (ConfigSource) AppComponentImpl.configSourceProvider(component).get());
            BaseHomeFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(HomeBaseFragment fragment) {
            injectHomeBaseFragment(fragment);
        }
    }

    /**
     * Login fragment under the search activity. It does not use the shared content base members.
     * It gets the login base connectivity checker, then its own ViewModel factory, menu presenter
     * and auth session.
     */
    private static final class SearchNewLoginFragmentInjectorImpl implements NewLoginFragmentInjector {
        private final SearchNewLoginFragmentInjectorImpl self = this;
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchNewLoginFragmentInjectorImpl(AppComponentImpl component, SearchActivitySubcomponentImpl parent, NewLoginFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        private NewLoginFragment injectNewLoginFragment(NewLoginFragment fragment) {
            // The login base member is set before the fragment's own members, following the type
            // hierarchy.
            LoginBaseFragmentMembersInjector.injectConnectivityChecker(fragment, (ConnectivityChecker) AppComponentImpl.connectivityCheckerProvider(component).get());
            NewLoginFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            NewLoginFragmentMembersInjector.injectMenuPresenter(fragment, (MenuPresenter) AppComponentImpl.menuPresenterProvider(component).get());
            NewLoginFragmentMembersInjector.injectAuthSession(fragment, (AuthSession) AppComponentImpl.authSessionProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(NewLoginFragment fragment) {
            injectNewLoginFragment(fragment);
        }
    }

    /**
     * Organization fragment under the search activity. It gets the login base connectivity
     * checker, a ViewModel factory and an auth session, but no menu presenter.
     */
    private static final class SearchOrganizationFragmentInjectorImpl implements OrganizationFragmentInjector {
        private final SearchOrganizationFragmentInjectorImpl self = this;
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchOrganizationFragmentInjectorImpl(AppComponentImpl component, SearchActivitySubcomponentImpl parent, OrganizationFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        /**
         * Login base member first, then the two declared on OrganizationFragment.
         */
        private OrganizationFragment injectOrganizationFragment(OrganizationFragment fragment) {
            LoginBaseFragmentMembersInjector.injectConnectivityChecker(fragment, (ConnectivityChecker) AppComponentImpl.connectivityCheckerProvider(component).get());
            OrganizationFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            OrganizationFragmentMembersInjector.injectAuthSession(fragment, (AuthSession) AppComponentImpl.authSessionProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(OrganizationFragment fragment) {
            injectOrganizationFragment(fragment);
        }
    }

    /**
     * Injector for the detail handset activity. It owns one fragment factory provider for each of
     * the 13 fragment types it can host.
     */
    private static final class DetailActivitySubcomponentImpl implements DetailHandsetActivityInjector {
        /**
         * These fields are assigned once in initialize() and read by androidInjectorFactories();
         * none is null after construction.
         */
        private Provider<OrganizationFragmentInjector.Factory> organizationFragmentFactoryProvider;
        private Provider<NewLoginFragmentInjector.Factory> newLoginFragmentFactoryProvider;
        private Provider<HomeBaseFragmentInjector.Factory> homeBaseFragmentFactoryProvider;
        private Provider<HomeFragmentInjector.Factory> homeFragmentFactoryProvider;
        private Provider<HomeListFragmentInjector.Factory> homeListFragmentFactoryProvider;
        private Provider<BaseDiscoveryFragmentInjector.Factory> baseDiscoveryFragmentFactoryProvider;
        private Provider<TagFragmentInjector.Factory> tagFragmentFactoryProvider;
        private Provider<RecentFragmentInjector.Factory> recentFragmentFactoryProvider;
        private Provider<OfflineFragmentInjector.Factory> offlineFragmentFactoryProvider;
        private Provider<TitleFragmentInjector.Factory> titleFragmentFactoryProvider;
        private Provider<CertificatesFragmentInjector.Factory> certificatesFragmentFactoryProvider;
        private Provider<SearchFragmentInjector.Factory> searchFragmentFactoryProvider;
        private Provider<AssessmentPlayerFragmentInjector.Factory> assessmentPlayerFragmentFactoryProvider;
        private final DetailActivitySubcomponentImpl self = this;
        private final AppComponentImpl component;

        /**
         * initialize() must finish before injectDetailHandsetActivity() runs, because the
         * dispatcher it builds reads every provider field set there.
         */
        private DetailActivitySubcomponentImpl(AppComponentImpl component, DetailHandsetActivity activity) {
            this.component = component;
            initialize(activity);
        }

        /**
         * Each provider returns a new factory on every get(). No factory or injector is cached, so
         * nothing outlives one injection except what the component's own providers return.
         */
        private void initialize(DetailHandsetActivity activity) {
            organizationFragmentFactoryProvider = new Provider<OrganizationFragmentInjector.Factory>() {
                @Override
                public OrganizationFragmentInjector.Factory get() {
                    // componentOf and selfOf read the fields through static accessors taking the
                    // subcomponent. The anonymous providers can then reach them via
                    // DetailActivitySubcomponentImpl.this.
                    return new DetailOrganizationFragmentFactory(DetailActivitySubcomponentImpl.componentOf(DetailActivitySubcomponentImpl.this), DetailActivitySubcomponentImpl.selfOf(DetailActivitySubcomponentImpl.this));
                }
            };
            newLoginFragmentFactoryProvider = new Provider<NewLoginFragmentInjector.Factory>() {
                @Override
                public NewLoginFragmentInjector.Factory get() {
                    return new DetailNewLoginFragmentFactory(DetailActivitySubcomponentImpl.componentOf(DetailActivitySubcomponentImpl.this), DetailActivitySubcomponentImpl.selfOf(DetailActivitySubcomponentImpl.this));
                }
            };
            homeBaseFragmentFactoryProvider = new Provider<HomeBaseFragmentInjector.Factory>() {
                @Override
                public HomeBaseFragmentInjector.Factory get() {
                    return new DetailHomeBaseFragmentFactory(DetailActivitySubcomponentImpl.componentOf(DetailActivitySubcomponentImpl.this), DetailActivitySubcomponentImpl.selfOf(DetailActivitySubcomponentImpl.this));
                }
            };
            homeFragmentFactoryProvider = new Provider<HomeFragmentInjector.Factory>() {
                @Override
                public HomeFragmentInjector.Factory get() {
                    return new DetailHomeFragmentFactory(DetailActivitySubcomponentImpl.componentOf(DetailActivitySubcomponentImpl.this), DetailActivitySubcomponentImpl.selfOf(DetailActivitySubcomponentImpl.this));
                }
            };
            homeListFragmentFactoryProvider = new Provider<HomeListFragmentInjector.Factory>() {
                @Override
                public HomeListFragmentInjector.Factory get() {
                    return new DetailHomeListFragmentFactory(DetailActivitySubcomponentImpl.componentOf(DetailActivitySubcomponentImpl.this), DetailActivitySubcomponentImpl.selfOf(DetailActivitySubcomponentImpl.this));
                }
            };
            baseDiscoveryFragmentFactoryProvider = new Provider<BaseDiscoveryFragmentInjector.Factory>() {
                @Override
                public BaseDiscoveryFragmentInjector.Factory get() {
                    return new DetailBaseDiscoveryFactory(DetailActivitySubcomponentImpl.componentOf(DetailActivitySubcomponentImpl.this), DetailActivitySubcomponentImpl.selfOf(DetailActivitySubcomponentImpl.this));
                }
            };
            tagFragmentFactoryProvider = new Provider<TagFragmentInjector.Factory>() {
                @Override
                public TagFragmentInjector.Factory get() {
                    return new DetailTagFragmentFactory(DetailActivitySubcomponentImpl.componentOf(DetailActivitySubcomponentImpl.this), DetailActivitySubcomponentImpl.selfOf(DetailActivitySubcomponentImpl.this));
                }
            };
            recentFragmentFactoryProvider = new Provider<RecentFragmentInjector.Factory>() {
                @Override
                public RecentFragmentInjector.Factory get() {
                    return new DetailRecentFragmentFactory(DetailActivitySubcomponentImpl.componentOf(DetailActivitySubcomponentImpl.this), DetailActivitySubcomponentImpl.selfOf(DetailActivitySubcomponentImpl.this));
                }
            };
            offlineFragmentFactoryProvider = new Provider<OfflineFragmentInjector.Factory>() {
                @Override
                public OfflineFragmentInjector.Factory get() {
                    return new DetailOfflineFragmentFactory(DetailActivitySubcomponentImpl.componentOf(DetailActivitySubcomponentImpl.this), DetailActivitySubcomponentImpl.selfOf(DetailActivitySubcomponentImpl.this));
                }
            };
            titleFragmentFactoryProvider = new Provider<TitleFragmentInjector.Factory>() {
                @Override
                public TitleFragmentInjector.Factory get() {
                    return new DetailTitleFragmentFactory(DetailActivitySubcomponentImpl.componentOf(DetailActivitySubcomponentImpl.this), DetailActivitySubcomponentImpl.selfOf(DetailActivitySubcomponentImpl.this));
                }
            };
            certificatesFragmentFactoryProvider = new Provider<CertificatesFragmentInjector.Factory>() {
                @Override
                public CertificatesFragmentInjector.Factory get() {
                    return new DetailCertificatesFragmentFactory(DetailActivitySubcomponentImpl.componentOf(DetailActivitySubcomponentImpl.this), DetailActivitySubcomponentImpl.selfOf(DetailActivitySubcomponentImpl.this));
                }
            };
            searchFragmentFactoryProvider = new Provider<SearchFragmentInjector.Factory>() {
                @Override
                public SearchFragmentInjector.Factory get() {
                    return new DetailSearchFragmentFactory(DetailActivitySubcomponentImpl.componentOf(DetailActivitySubcomponentImpl.this), DetailActivitySubcomponentImpl.selfOf(DetailActivitySubcomponentImpl.this));
                }
            };
            assessmentPlayerFragmentFactoryProvider = new Provider<AssessmentPlayerFragmentInjector.Factory>() {
                @Override
                public AssessmentPlayerFragmentInjector.Factory get() {
                    return new DetailAssessmentPlayerFactory(DetailActivitySubcomponentImpl.componentOf(DetailActivitySubcomponentImpl.this), DetailActivitySubcomponentImpl.selfOf(DetailActivitySubcomponentImpl.this));
                }
            };
        }

        /**
         * The activity's base members come from component-level providers and direct values. The
         * android injector it gets last lets fragments attached to it be injected through this
         * subcomponent.
         */
        private DetailHandsetActivity injectDetailHandsetActivity(DetailHandsetActivity activity) {
            BaseActivityMembersInjector.injectPreferences(activity, (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectTimeoutControl(activity, (TimeoutControl) AppComponentImpl.timeoutControlProvider(component).get());
            // The secret store and app config are passed as values obtained from the component at
            // this moment, not through a Provider.
            BaseActivityMembersInjector.injectSecretStore(activity, AppComponentImpl.secretStore(component));
            BaseActivityMembersInjector.injectAuthSession(activity, (AuthSession) AppComponentImpl.authSessionProvider(component).get());
            BaseActivityMembersInjector.injectMenuPresenter(activity, (MenuPresenter) AppComponentImpl.menuPresenterProvider(component).get());
            BaseActivityMembersInjector.injectAppConfig(activity, AppComponentImpl.appConfig(component));
            BaseActivityMembersInjector.injectPersistentDataSource(activity, (PersistentDataSource) AppComponentImpl.persistentDataSourceProvider(component).get());
            // The detail activity receives a dispatcher that knows all 22 activity and fragment
            // types. Fragments it hosts are injected through the factories of this subcomponent,
            // not those of another activity.
            BaseDetailActivityMembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjector());
            return activity;
        }

        /**
         * Static accessor used by the anonymous providers in initialize().
         */
        static AppComponentImpl componentOf(DetailActivitySubcomponentImpl subcomponent) {
            return subcomponent.component;
        }

        /**
         * Returns the stored self reference that fragment factories keep as their parent.
         */
        static DetailActivitySubcomponentImpl selfOf(DetailActivitySubcomponentImpl subcomponent) {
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
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(22).put(NewLoginActivity.class, AppComponentImpl.newLoginActivityFactoryProvider(component))
                    .put(AdvantageMainHomeActivity.class, AppComponentImpl.mainHomeActivityFactoryProvider(component)).put(EvteLixHandsetActivity.class, AppComponentImpl.handsetActivityFactoryProvider(component))
                    .put(NxBaseActivity.class, AppComponentImpl.nxBaseActivityFactoryProvider(component)).put(DetailHandsetActivity.class, AppComponentImpl.detailHandsetActivityFactoryProvider(component))
                    .put(SearchActivity.class, AppComponentImpl.searchActivityFactoryProvider(component)).put(AdvantageMainNxTabletActivity.class, AppComponentImpl.tabletActivityFactoryProvider(component))
                    .put(ItemViewActivity.class, AppComponentImpl.itemViewActivityFactoryProvider(component)).put(RecentHandsetActivity.class, AppComponentImpl.recentHandsetActivityFactoryProvider(component))
                    .put(OrganizationFragment.class, (Provider) organizationFragmentFactoryProvider).put(NewLoginFragment.class, (Provider) newLoginFragmentFactoryProvider).put(HomeBaseFragment.class, (Provider) homeBaseFragmentFactoryProvider)
                    .put(HomeFragment.class, (Provider) homeFragmentFactoryProvider).put(HomeListFragment.class, (Provider) homeListFragmentFactoryProvider).put(BaseDiscoveryFragment.class, (Provider) baseDiscoveryFragmentFactoryProvider).put(TagFragment.class, (Provider) tagFragmentFactoryProvider)
                    .put(RecentFragment.class, (Provider) recentFragmentFactoryProvider).put(OfflineFragment.class, (Provider) offlineFragmentFactoryProvider).put(TitleFragment.class, (Provider) titleFragmentFactoryProvider)
                    .put(CertificatesFragment.class, (Provider) certificatesFragmentFactoryProvider).put(SearchFragment.class, (Provider) searchFragmentFactoryProvider).put(AssessmentPlayerFragment.class, (Provider) assessmentPlayerFragmentFactoryProvider).build();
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
     * Assessment player fragment hosted by the detail activity; it receives only the ViewModel
     * factory.
     */
    private static final class DetailAssessmentPlayerInjectorImpl implements AssessmentPlayerFragmentInjector {
        private final DetailAssessmentPlayerInjectorImpl self = this;
        private final AppComponentImpl component;
        private final DetailActivitySubcomponentImpl parent;

        private DetailAssessmentPlayerInjectorImpl(AppComponentImpl component, DetailActivitySubcomponentImpl parent, AssessmentPlayerFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        /**
         * The factory is obtained from the component on each call.
         */
        private AssessmentPlayerFragment injectAssessmentPlayerFragment(AssessmentPlayerFragment fragment) {
            AssessmentPlayerFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(AssessmentPlayerFragment fragment) {
            injectAssessmentPlayerFragment(fragment);
        }
    }

    /**
     * Search fragment under the detail activity: the four base members, then its own ViewModel
     * factory.
     */
    private static final class DetailSearchFragmentInjectorImpl implements SearchFragmentInjector {
        private final DetailSearchFragmentInjectorImpl self = this;
        private final AppComponentImpl component;
        private final DetailActivitySubcomponentImpl parent;

        private DetailSearchFragmentInjectorImpl(AppComponentImpl component, DetailActivitySubcomponentImpl parent, SearchFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        /**
         * Base members precede the SearchFragment member, as in the other content fragments.
         */
        private SearchFragment injectSearchFragment(SearchFragment fragment) {
            BaseMembersInjector.injectBriveDexDelegate(fragment, (BriveDexDelegate) AppComponentImpl.briveDexDelegateProvider(component).get());
            BaseMembersInjector.injectAuthSession(fragment, (AuthSession) AppComponentImpl.authSessionProvider(component).get());
            BaseMembersInjector.injectLrsClient(fragment, (LrsClient) AppComponentImpl.lrsClientProvider(component).get());
            BaseMembersInjector.injectMenuPresenter(fragment, (MenuPresenter) AppComponentImpl.menuPresenterProvider(component).get());
            SearchFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(SearchFragment fragment) {
            injectSearchFragment(fragment);
        }
    }

    /**
     * Certificates fragment under the detail activity: the four base members, then its ViewModel
     * factory.
     */
    private static final class DetailCertificatesFragmentInjectorImpl implements CertificatesFragmentInjector {
        private final DetailCertificatesFragmentInjectorImpl self = this;
        private final AppComponentImpl component;
        private final DetailActivitySubcomponentImpl parent;

        private DetailCertificatesFragmentInjectorImpl(AppComponentImpl component, DetailActivitySubcomponentImpl parent, CertificatesFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        private CertificatesFragment injectCertificatesFragment(CertificatesFragment fragment) {
            BaseMembersInjector.injectBriveDexDelegate(fragment, (BriveDexDelegate) AppComponentImpl.briveDexDelegateProvider(component).get());
            BaseMembersInjector.injectAuthSession(fragment, (AuthSession) AppComponentImpl.authSessionProvider(component).get());
            BaseMembersInjector.injectLrsClient(fragment, (LrsClient) AppComponentImpl.lrsClientProvider(component).get());
            BaseMembersInjector.injectMenuPresenter(fragment, (MenuPresenter) AppComponentImpl.menuPresenterProvider(component).get());
            CertificatesFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(CertificatesFragment fragment) {
            injectCertificatesFragment(fragment);
        }
    }

    /**
     * Title fragment under the detail activity: the four base members, then its ViewModel factory.
     */
    private static final class DetailTitleFragmentInjectorImpl implements TitleFragmentInjector {
        private final DetailTitleFragmentInjectorImpl self = this;
        private final AppComponentImpl component;
        private final DetailActivitySubcomponentImpl parent;

        private DetailTitleFragmentInjectorImpl(AppComponentImpl component, DetailActivitySubcomponentImpl parent, TitleFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        private TitleFragment injectTitleFragment(TitleFragment fragment) {
            BaseMembersInjector.injectBriveDexDelegate(fragment, (BriveDexDelegate) AppComponentImpl.briveDexDelegateProvider(component).get());
            BaseMembersInjector.injectAuthSession(fragment, (AuthSession) AppComponentImpl.authSessionProvider(component).get());
            BaseMembersInjector.injectLrsClient(fragment, (LrsClient) AppComponentImpl.lrsClientProvider(component).get());
            BaseMembersInjector.injectMenuPresenter(fragment, (MenuPresenter) AppComponentImpl.menuPresenterProvider(component).get());
            TitleFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(TitleFragment fragment) {
            injectTitleFragment(fragment);
        }
    }

    /**
     * Offline fragment under the detail activity: the four base members, then its ViewModel
     * factory.
     */
    private static final class DetailOfflineFragmentInjectorImpl implements OfflineFragmentInjector {
        private final DetailOfflineFragmentInjectorImpl self = this;
        private final AppComponentImpl component;
        private final DetailActivitySubcomponentImpl parent;

        private DetailOfflineFragmentInjectorImpl(AppComponentImpl component, DetailActivitySubcomponentImpl parent, OfflineFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        private OfflineFragment injectOfflineFragment(OfflineFragment fragment) {
            BaseMembersInjector.injectBriveDexDelegate(fragment, (BriveDexDelegate) AppComponentImpl.briveDexDelegateProvider(component).get());
            BaseMembersInjector.injectAuthSession(fragment, (AuthSession) AppComponentImpl.authSessionProvider(component).get());
            BaseMembersInjector.injectLrsClient(fragment, (LrsClient) AppComponentImpl.lrsClientProvider(component).get());
            BaseMembersInjector.injectMenuPresenter(fragment, (MenuPresenter) AppComponentImpl.menuPresenterProvider(component).get());
            OfflineFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(OfflineFragment fragment) {
            injectOfflineFragment(fragment);
        }
    }
}

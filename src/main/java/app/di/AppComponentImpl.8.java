package app.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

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

/**
 * Root component. Each nested activity or fragment component keeps a reference to this instance.
 * In every inject method here, each injected value is fetched through this class's static getters,
 * never from the parent activity component.
 */
public final class AppComponentImpl implements AppComponent {
    private gf.a_2<discovery2.DetailsViewModel> detailsViewModelProvider;
    private gf.a_2<discovery2.OfflineTagViewModel> offlineTagViewModelProvider;
    private gf.a_2<recenthistory.HomeViewModel> homeViewModelProvider;
    private gf.a_2<discovery.SearchViewModel> searchViewModelProvider;
    private gf.a_2<app.assessment.AssessmentPlayerViewModel> assessmentPlayerViewModelProvider;
    private gf.a_2<Map<Class<? extends ViewModel>, gf.a_2<ViewModel>>> viewModelMapProvider;
    private gf.a_2<app.di2.NewLoginActivityInjector.Factory> newLoginActivityInjectorFactoryProvider;
    private gf.a_2<EvteLixApplication> applicationProvider;
    private final AppComponentImpl self = this;
    private final app.di2.AuthModule appModule;
    private final app.di2.FeatureModule featureModule;

    /**
     * One instance per fragment, created by DetailHandsetAssessmentPlayerFragmentComponentFactory.
     */
    private static final class DetailHandsetAssessmentPlayerFragmentComponentImpl implements app.di2.AssessmentPlayerFragmentInjector {
        private final DetailHandsetAssessmentPlayerFragmentComponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final DetailHandsetActivityComponentImpl activityComponent;

        private DetailHandsetAssessmentPlayerFragmentComponentImpl(AppComponentImpl appComponent, DetailHandsetActivityComponentImpl activityComponent, app.assessment.AssessmentPlayerFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Only the view model factory is set. This fragment gets none of the four BaseFragment
         * members (session manager, session store, LRS client, menu presenter) that most fragments
         * here receive.
         */
        private app.assessment.AssessmentPlayerFragment injectAssessmentPlayerFragment(app.assessment.AssessmentPlayerFragment fragment) {
            app.assessment.AssessmentPlayerFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(app.assessment.AssessmentPlayerFragment fragment) {
            injectAssessmentPlayerFragment(fragment);
        }
    }

    /**
     * Discovery fragment component under the handset activity. Its injection matches
     * MainHomeDiscoveryFragmentComponentImpl.
     */
    private static final class HandsetDiscoveryFragmentComponentImpl implements app.di2.DiscoveryFragmentInjector {
        private final HandsetDiscoveryFragmentComponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final HandsetActivityComponentImpl activityComponent;

        private HandsetDiscoveryFragmentComponentImpl(AppComponentImpl appComponent, HandsetActivityComponentImpl activityComponent, discovery2.DiscoveryFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Sets only the four BaseFragment members. No view model factory is injected for
         * DiscoveryFragment, and the same holds in MainHomeDiscoveryFragmentComponentImpl.
         */
        private discovery2.DiscoveryFragment injectDiscoveryFragment(discovery2.DiscoveryFragment fragment) {
            BaseFragmentMembersInjector.injectSessionManager(fragment, (app.brivedex.SessionManager) AppComponentImpl.getSessionManagerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectSessionStore(fragment, (app.brivedex.SessionStore) AppComponentImpl.getSessionStoreProvider(appComponent).get());
            BaseFragmentMembersInjector.injectLrsClient(fragment, (p2.LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
            BaseFragmentMembersInjector.injectMenuPresenter(fragment, (app.menu.presenter.MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(discovery2.DiscoveryFragment fragment) {
            injectDiscoveryFragment(fragment);
        }
    }

    /**
     * AssessmentPlayerFragment has one factory per parent activity component: item view, detail
     * handset, tablet and new login. The injector map of the dispatching component decides which
     * one handles a given fragment. NewLoginActivityComponentImpl registers its own.
     */
    private static final class ItemViewAssessmentPlayerFragmentComponentFactory implements app.di2.AssessmentPlayerFragmentInjector.Factory {
        private final AppComponentImpl appComponent;
        private final ItemViewActivityComponentImpl activityComponent;

        private ItemViewAssessmentPlayerFragmentComponentFactory(AppComponentImpl appComponent, ItemViewActivityComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public app.di2.AssessmentPlayerFragmentInjector create(app.assessment.AssessmentPlayerFragment fragment) {
            ff.f_2.b(fragment);
            // A new component for each fragment passed in, tied to this factory's parent activity
            // component.
            return new ItemViewAssessmentPlayerFragmentComponentImpl(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Same fragment type as the item-view and tablet factories, but the components it creates hold
     * the detail-handset activity component as their parent.
     */
    private static final class DetailHandsetAssessmentPlayerFragmentComponentFactory implements app.di2.AssessmentPlayerFragmentInjector.Factory {
        private final AppComponentImpl appComponent;
        private final DetailHandsetActivityComponentImpl activityComponent;

        private DetailHandsetAssessmentPlayerFragmentComponentFactory(AppComponentImpl appComponent, DetailHandsetActivityComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public app.di2.AssessmentPlayerFragmentInjector create(app.assessment.AssessmentPlayerFragment fragment) {
            ff.f_2.b(fragment);
            return new DetailHandsetAssessmentPlayerFragmentComponentImpl(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Creates assessment components whose parent is the tablet activity component.
     */
    private static final class TabletAssessmentPlayerFragmentComponentFactory implements app.di2.AssessmentPlayerFragmentInjector.Factory {
        private final AppComponentImpl appComponent;
        private final TabletActivityComponentImpl activityComponent;

        private TabletAssessmentPlayerFragmentComponentFactory(AppComponentImpl appComponent, TabletActivityComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public app.di2.AssessmentPlayerFragmentInjector create(app.assessment.AssessmentPlayerFragment fragment) {
            ff.f_2.b(fragment);
            return new TabletAssessmentPlayerFragmentComponentImpl(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Creates discovery components whose parent is the handset activity component. Every create()
     * call gives a fresh component.
     */
    private static final class HandsetDiscoveryFragmentComponentFactory implements app.di2.DiscoveryFragmentInjector.Factory {
        private final AppComponentImpl appComponent;
        private final HandsetActivityComponentImpl activityComponent;

        private HandsetDiscoveryFragmentComponentFactory(AppComponentImpl appComponent, HandsetActivityComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public app.di2.DiscoveryFragmentInjector create(discovery2.DiscoveryFragment fragment) {
            ff.f_2.b(fragment);
            return new HandsetDiscoveryFragmentComponentImpl(appComponent, activityComponent, fragment);
        }
    }

    /**
     * Each create() returns a new MainHomeActivityComponentImpl for the given activity. Nothing is
     * shared between activities at this level.
     */
    private static final class MainHomeActivityComponentFactory implements app.di2.AdvantageMainHomeActivityInjector.Factory {
        private final AppComponentImpl appComponent;

        private MainHomeActivityComponentFactory(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public app.di2.AdvantageMainHomeActivityInjector create(AdvantageMainHomeActivity activity) {
            ff.f_2.b(activity);
            return new MainHomeActivityComponentImpl(appComponent, activity);
        }
    }

    /**
     * Tag fragment component under the main-home activity. It injects the same members as
     * NewLoginTagFragmentComponentImpl.
     */
    private static final class MainHomeTagFragmentComponentImpl implements app.di2.TagFragmentInjector {
        private final MainHomeTagFragmentComponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final MainHomeActivityComponentImpl activityComponent;

        private MainHomeTagFragmentComponentImpl(AppComponentImpl appComponent, MainHomeActivityComponentImpl activityComponent, discovery2.TagFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * The four BaseFragment members are set first, then the TagFragment view model factory.
         * Every value is fetched with get() at injection time, so injecting the same fragment
         * again assigns whatever the providers return at that point.
         */
        private discovery2.TagFragment injectTagFragment(discovery2.TagFragment fragment) {
            BaseFragmentMembersInjector.injectSessionManager(fragment, (app.brivedex.SessionManager) AppComponentImpl.getSessionManagerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectSessionStore(fragment, (app.brivedex.SessionStore) AppComponentImpl.getSessionStoreProvider(appComponent).get());
            BaseFragmentMembersInjector.injectLrsClient(fragment, (p2.LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
            BaseFragmentMembersInjector.injectMenuPresenter(fragment, (app.menu.presenter.MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            discovery2.TagFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(discovery2.TagFragment fragment) {
            injectTagFragment(fragment);
        }
    }

    /**
     * Offline fragment component under the main-home activity.
     */
    private static final class MainHomeOfflineFragmentComponentImpl implements app.di2.OfflineFragmentInjector {
        private final MainHomeOfflineFragmentComponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final MainHomeActivityComponentImpl activityComponent;

        private MainHomeOfflineFragmentComponentImpl(AppComponentImpl appComponent, MainHomeActivityComponentImpl activityComponent, OfflineFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * The four BaseFragment members, then the offline view model factory through
         * OfflineFragmentMembersInjector.
         */
        private OfflineFragment injectOfflineFragment(OfflineFragment fragment) {
            BaseFragmentMembersInjector.injectSessionManager(fragment, (app.brivedex.SessionManager) AppComponentImpl.getSessionManagerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectSessionStore(fragment, (app.brivedex.SessionStore) AppComponentImpl.getSessionStoreProvider(appComponent).get());
            BaseFragmentMembersInjector.injectLrsClient(fragment, (p2.LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
            BaseFragmentMembersInjector.injectMenuPresenter(fragment, (app.menu.presenter.MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            OfflineFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(OfflineFragment fragment) {
            injectOfflineFragment(fragment);
        }
    }

    /**
     * Recent fragment component under the main-home activity.
     */
    private static final class MainHomeRecentFragmentComponentImpl implements app.di2.RecentFragmentInjector {
        private final MainHomeRecentFragmentComponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final MainHomeActivityComponentImpl activityComponent;

        private MainHomeRecentFragmentComponentImpl(AppComponentImpl appComponent, MainHomeActivityComponentImpl activityComponent, RecentFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * The four BaseFragment members, then the recent-history view model factory through
         * RecentFragmentMembersInjector.
         */
        private RecentFragment injectRecentFragment(RecentFragment fragment) {
            BaseFragmentMembersInjector.injectSessionManager(fragment, (app.brivedex.SessionManager) AppComponentImpl.getSessionManagerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectSessionStore(fragment, (app.brivedex.SessionStore) AppComponentImpl.getSessionStoreProvider(appComponent).get());
            BaseFragmentMembersInjector.injectLrsClient(fragment, (p2.LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
            BaseFragmentMembersInjector.injectMenuPresenter(fragment, (app.menu.presenter.MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            RecentFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(RecentFragment fragment) {
            injectRecentFragment(fragment);
        }
    }

    /**
     * Title fragment component under the main-home activity.
     */
    private static final class MainHomeTitleFragmentComponentImpl implements app.di2.TitleFragmentInjector {
        private final MainHomeTitleFragmentComponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final MainHomeActivityComponentImpl activityComponent;

        private MainHomeTitleFragmentComponentImpl(AppComponentImpl appComponent, MainHomeActivityComponentImpl activityComponent, discovery2.TitleFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * The four BaseFragment members, then the view model factory through
         * TitleFragmentMembersInjector.
         */
        private discovery2.TitleFragment injectTitleFragment(discovery2.TitleFragment fragment) {
            BaseFragmentMembersInjector.injectSessionManager(fragment, (app.brivedex.SessionManager) AppComponentImpl.getSessionManagerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectSessionStore(fragment, (app.brivedex.SessionStore) AppComponentImpl.getSessionStoreProvider(appComponent).get());
            BaseFragmentMembersInjector.injectLrsClient(fragment, (p2.LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
            BaseFragmentMembersInjector.injectMenuPresenter(fragment, (app.menu.presenter.MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            discovery2.TitleFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(discovery2.TitleFragment fragment) {
            injectTitleFragment(fragment);
        }
    }

    /**
     * Discovery fragment component under the main-home activity.
     */
    private static final class MainHomeDiscoveryFragmentComponentImpl implements app.di2.DiscoveryFragmentInjector {
        private final MainHomeDiscoveryFragmentComponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final MainHomeActivityComponentImpl activityComponent;

        private MainHomeDiscoveryFragmentComponentImpl(AppComponentImpl appComponent, MainHomeActivityComponentImpl activityComponent, discovery2.DiscoveryFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Same four members as the handset discovery component, and no view model factory.
         */
        private discovery2.DiscoveryFragment injectDiscoveryFragment(discovery2.DiscoveryFragment fragment) {
            BaseFragmentMembersInjector.injectSessionManager(fragment, (app.brivedex.SessionManager) AppComponentImpl.getSessionManagerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectSessionStore(fragment, (app.brivedex.SessionStore) AppComponentImpl.getSessionStoreProvider(appComponent).get());
            BaseFragmentMembersInjector.injectLrsClient(fragment, (p2.LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
            BaseFragmentMembersInjector.injectMenuPresenter(fragment, (app.menu.presenter.MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(discovery2.DiscoveryFragment fragment) {
            injectDiscoveryFragment(fragment);
        }
    }

    /**
     * HomeFragment, HomeListFragment and HomeBaseFragment each have their own component and their
     * own map key, even though all three receive the same seven members. The dispatcher matches
     * only the exact class, so one entry cannot serve the others.
     */
    private static final class MainHomeHomeFragmentComponentImpl implements app.di.HomeFragmentInjector {
        private final MainHomeHomeFragmentComponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final MainHomeActivityComponentImpl activityComponent;

        private MainHomeHomeFragmentComponentImpl(AppComponentImpl appComponent, MainHomeActivityComponentImpl activityComponent, app.home.feed.HomeFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Seven members in all. The four BaseFragment members are set first. Then the connectivity
         * checker, config source and view model factory are set through
         * HomeBaseFragmentMembersInjector.
         */
        private app.home.feed.HomeFragment injectHomeFragment(app.home.feed.HomeFragment fragment) {
            BaseFragmentMembersInjector.injectSessionManager(fragment, (app.brivedex.SessionManager) AppComponentImpl.getSessionManagerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectSessionStore(fragment, (app.brivedex.SessionStore) AppComponentImpl.getSessionStoreProvider(appComponent).get());
            BaseFragmentMembersInjector.injectLrsClient(fragment, (p2.LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
            BaseFragmentMembersInjector.injectMenuPresenter(fragment, (app.menu.presenter.MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            app.home.feed.HomeBaseFragmentMembersInjector.injectConnectivityChecker(fragment, (hd.ConnectivityChecker) AppComponentImpl.getConnectivityCheckerProvider(appComponent).get());
            app.home.feed.HomeBaseFragmentMembersInjector.injectConfigSource(fragment, (lb.ConfigSource) AppComponentImpl.getConfigSourceProvider(appComponent).get());
            app.home.feed.HomeBaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(app.home.feed.HomeFragment fragment) {
            injectHomeFragment(fragment);
        }
    }

    /**
     * Home list fragment component under the main-home activity.
     */
    private static final class MainHomeHomeListFragmentComponentImpl implements app.di2.HomeListFragmentInjector {
        private final MainHomeHomeListFragmentComponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final MainHomeActivityComponentImpl activityComponent;

        private MainHomeHomeListFragmentComponentImpl(AppComponentImpl appComponent, MainHomeActivityComponentImpl activityComponent, app.home.feed.HomeListFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Same seven members, in the same order, as HomeFragment and HomeBaseFragment.
         */
        private app.home.feed.HomeListFragment injectHomeListFragment(app.home.feed.HomeListFragment fragment) {
            BaseFragmentMembersInjector.injectSessionManager(fragment, (app.brivedex.SessionManager) AppComponentImpl.getSessionManagerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectSessionStore(fragment, (app.brivedex.SessionStore) AppComponentImpl.getSessionStoreProvider(appComponent).get());
            BaseFragmentMembersInjector.injectLrsClient(fragment, (p2.LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
            BaseFragmentMembersInjector.injectMenuPresenter(fragment, (app.menu.presenter.MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            app.home.feed.HomeBaseFragmentMembersInjector.injectConnectivityChecker(fragment, (hd.ConnectivityChecker) AppComponentImpl.getConnectivityCheckerProvider(appComponent).get());
            app.home.feed.HomeBaseFragmentMembersInjector.injectConfigSource(fragment, (lb.ConfigSource) AppComponentImpl.getConfigSourceProvider(appComponent).get());
            app.home.feed.HomeBaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(app.home.feed.HomeListFragment fragment) {
            injectHomeListFragment(fragment);
        }
    }

    /**
     * Home base fragment component under the main-home activity. It is only used when the injected
     * object's class is exactly HomeBaseFragment.
     */
    private static final class MainHomeHomeBaseFragmentComponentImpl implements app.di2.HomeBaseFragmentInjector {
        private final MainHomeHomeBaseFragmentComponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final MainHomeActivityComponentImpl activityComponent;

        private MainHomeHomeBaseFragmentComponentImpl(AppComponentImpl appComponent, MainHomeActivityComponentImpl activityComponent, HomeBaseFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Same seven members as the HomeFragment and HomeListFragment components.
         */
        private HomeBaseFragment injectHomeBaseFragment(HomeBaseFragment fragment) {
            BaseFragmentMembersInjector.injectSessionManager(fragment, (app.brivedex.SessionManager) AppComponentImpl.getSessionManagerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectSessionStore(fragment, (app.brivedex.SessionStore) AppComponentImpl.getSessionStoreProvider(appComponent).get());
            BaseFragmentMembersInjector.injectLrsClient(fragment, (p2.LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
            BaseFragmentMembersInjector.injectMenuPresenter(fragment, (app.menu.presenter.MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            app.home.feed.HomeBaseFragmentMembersInjector.injectConnectivityChecker(fragment, (hd.ConnectivityChecker) AppComponentImpl.getConnectivityCheckerProvider(appComponent).get());
            app.home.feed.HomeBaseFragmentMembersInjector.injectConfigSource(fragment, (lb.ConfigSource) AppComponentImpl.getConfigSourceProvider(appComponent).get());
            app.home.feed.HomeBaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(HomeBaseFragment fragment) {
            injectHomeBaseFragment(fragment);
        }
    }

    /**
     * Login fragment component under the main-home activity. Its member set differs from the
     * BaseFragment-based fragments.
     */
    private static final class MainHomeNewLoginFragmentComponentImpl implements app.di2.NewLoginFragmentInjector {
        private final MainHomeNewLoginFragmentComponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final MainHomeActivityComponentImpl activityComponent;

        private MainHomeNewLoginFragmentComponentImpl(AppComponentImpl appComponent, MainHomeActivityComponentImpl activityComponent, NewLoginFragment fragment) {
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
            BaseLoginFragmentMembersInjector.injectConnectivityChecker(fragment, (hd.ConnectivityChecker) AppComponentImpl.getConnectivityCheckerProvider(appComponent).get());
            app.ui2.NewLoginFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            app.ui2.NewLoginFragmentMembersInjector.injectMenuPresenter(fragment, (app.menu.presenter.MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            app.ui2.NewLoginFragmentMembersInjector.injectSessionStore(fragment, (app.brivedex.SessionStore) AppComponentImpl.getSessionStoreProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(NewLoginFragment fragment) {
            injectNewLoginFragment(fragment);
        }
    }

    /**
     * Organization fragment component under the main-home activity.
     */
    private static final class MainHomeOrganizationFragmentComponentImpl implements app.di2.OrganizationFragmentInjector {
        private final MainHomeOrganizationFragmentComponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final MainHomeActivityComponentImpl activityComponent;

        private MainHomeOrganizationFragmentComponentImpl(AppComponentImpl appComponent, MainHomeActivityComponentImpl activityComponent, OrganizationFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Only three members: the connectivity checker, view model factory and session store.
         * Unlike NewLoginFragment, no menu presenter is set.
         */
        private OrganizationFragment injectOrganizationFragment(OrganizationFragment fragment) {
            BaseLoginFragmentMembersInjector.injectConnectivityChecker(fragment, (hd.ConnectivityChecker) AppComponentImpl.getConnectivityCheckerProvider(appComponent).get());
            app.di.OrganizationFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            app.di.OrganizationFragmentMembersInjector.injectSessionStore(fragment, (app.brivedex.SessionStore) AppComponentImpl.getSessionStoreProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(OrganizationFragment fragment) {
            injectOrganizationFragment(fragment);
        }
    }

    // Subcomponent of the login activity; also provides the injector factories of its fragments.
    private static final class NewLoginActivityComponentImpl implements app.di2.NewLoginActivityInjector {
        /**
         * Set once by initialize() and only read afterwards, by injectorFactoryMap().
         */
        private gf.a_2<app.di2.OrganizationFragmentInjector.Factory> organizationFragmentInjectorFactoryProvider;
        private gf.a_2<app.di2.NewLoginFragmentInjector.Factory> newLoginFragmentInjectorFactoryProvider;
        private gf.a_2<app.di2.HomeBaseFragmentInjector.Factory> homeBaseFragmentInjectorFactoryProvider;
        private gf.a_2<app.di2.HomeListFragmentInjector.Factory> homeListFragmentInjectorFactoryProvider;
        private gf.a_2<app.di.HomeFragmentInjector.Factory> homeFragmentInjectorFactoryProvider;
        private gf.a_2<app.di2.DiscoveryFragmentInjector.Factory> discoveryFragmentInjectorFactoryProvider;
        private gf.a_2<app.di2.TitleFragmentInjector.Factory> titleFragmentInjectorFactoryProvider;
        private gf.a_2<app.di2.RecentFragmentInjector.Factory> recentFragmentInjectorFactoryProvider;
        private gf.a_2<app.di2.OfflineFragmentInjector.Factory> offlineFragmentInjectorFactoryProvider;
        private gf.a_2<app.di2.TagFragmentInjector.Factory> tagFragmentInjectorFactoryProvider;
        private gf.a_2<app.di2.CertificatesFragmentInjector.Factory> certificatesFragmentInjectorFactoryProvider;
        private gf.a_2<app.di.SearchFragmentInjector.Factory> searchFragmentInjectorFactoryProvider;
        private gf.a_2<app.di2.AssessmentPlayerFragmentInjector.Factory> assessmentPlayerFragmentInjectorFactoryProvider;
        private final NewLoginActivityComponentImpl self = this;
        private final AppComponentImpl appComponent;

        private NewLoginActivityComponentImpl(AppComponentImpl appComponent, NewLoginActivity activity) {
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
            organizationFragmentInjectorFactoryProvider = new gf.a_2<app.di2.OrganizationFragmentInjector.Factory>() {
                @Override
                public app.di2.OrganizationFragmentInjector.Factory get() {
                    return new NewLoginOrganizationFragmentComponentFactory(NewLoginActivityComponentImpl.accessAppComponent(NewLoginActivityComponentImpl.this), NewLoginActivityComponentImpl.accessSelf(NewLoginActivityComponentImpl.this));
                }
            };
            newLoginFragmentInjectorFactoryProvider = new gf.a_2<app.di2.NewLoginFragmentInjector.Factory>() {
                @Override
                public app.di2.NewLoginFragmentInjector.Factory get() {
                    return new NewLoginNewLoginFragmentComponentFactory(NewLoginActivityComponentImpl.accessAppComponent(NewLoginActivityComponentImpl.this), NewLoginActivityComponentImpl.accessSelf(NewLoginActivityComponentImpl.this));
                }
            };
            homeBaseFragmentInjectorFactoryProvider = new gf.a_2<app.di2.HomeBaseFragmentInjector.Factory>() {
                @Override
                public app.di2.HomeBaseFragmentInjector.Factory get() {
                    return new NewLoginHomeBaseFragmentComponentFactory(NewLoginActivityComponentImpl.accessAppComponent(NewLoginActivityComponentImpl.this), NewLoginActivityComponentImpl.accessSelf(NewLoginActivityComponentImpl.this));
                }
            };
            homeListFragmentInjectorFactoryProvider = new gf.a_2<app.di2.HomeListFragmentInjector.Factory>() {
                @Override
                public app.di2.HomeListFragmentInjector.Factory get() {
                    return new NewLoginHomeListFragmentComponentFactory(NewLoginActivityComponentImpl.accessAppComponent(NewLoginActivityComponentImpl.this), NewLoginActivityComponentImpl.accessSelf(NewLoginActivityComponentImpl.this));
                }
            };
            homeFragmentInjectorFactoryProvider = new gf.a_2<app.di.HomeFragmentInjector.Factory>() {
                @Override
                public app.di.HomeFragmentInjector.Factory get() {
                    return new NewLoginHomeFragmentComponentFactory(NewLoginActivityComponentImpl.accessAppComponent(NewLoginActivityComponentImpl.this), NewLoginActivityComponentImpl.accessSelf(NewLoginActivityComponentImpl.this));
                }
            };
            discoveryFragmentInjectorFactoryProvider = new gf.a_2<app.di2.DiscoveryFragmentInjector.Factory>() {
                @Override
                public app.di2.DiscoveryFragmentInjector.Factory get() {
                    return new NewLoginDiscoveryFragmentComponentFactory(NewLoginActivityComponentImpl.accessAppComponent(NewLoginActivityComponentImpl.this), NewLoginActivityComponentImpl.accessSelf(NewLoginActivityComponentImpl.this));
                }
            };
            titleFragmentInjectorFactoryProvider = new gf.a_2<app.di2.TitleFragmentInjector.Factory>() {
                @Override
                public app.di2.TitleFragmentInjector.Factory get() {
                    return new NewLoginTitleFragmentComponentFactory(NewLoginActivityComponentImpl.accessAppComponent(NewLoginActivityComponentImpl.this), NewLoginActivityComponentImpl.accessSelf(NewLoginActivityComponentImpl.this));
                }
            };
            recentFragmentInjectorFactoryProvider = new gf.a_2<app.di2.RecentFragmentInjector.Factory>() {
                @Override
                public app.di2.RecentFragmentInjector.Factory get() {
                    return new NewLoginRecentFragmentComponentFactory(NewLoginActivityComponentImpl.accessAppComponent(NewLoginActivityComponentImpl.this), NewLoginActivityComponentImpl.accessSelf(NewLoginActivityComponentImpl.this));
                }
            };
            offlineFragmentInjectorFactoryProvider = new gf.a_2<app.di2.OfflineFragmentInjector.Factory>() {
                @Override
                public app.di2.OfflineFragmentInjector.Factory get() {
                    return new NewLoginOfflineFragmentComponentFactory(NewLoginActivityComponentImpl.accessAppComponent(NewLoginActivityComponentImpl.this), NewLoginActivityComponentImpl.accessSelf(NewLoginActivityComponentImpl.this));
                }
            };
            tagFragmentInjectorFactoryProvider = new gf.a_2<app.di2.TagFragmentInjector.Factory>() {
                @Override
                public app.di2.TagFragmentInjector.Factory get() {
                    return new NewLoginTagFragmentComponentFactory(NewLoginActivityComponentImpl.accessAppComponent(NewLoginActivityComponentImpl.this), NewLoginActivityComponentImpl.accessSelf(NewLoginActivityComponentImpl.this));
                }
            };
            certificatesFragmentInjectorFactoryProvider = new gf.a_2<app.di2.CertificatesFragmentInjector.Factory>() {
                @Override
                public app.di2.CertificatesFragmentInjector.Factory get() {
                    return new NewLoginCertificatesFragmentComponentFactory(NewLoginActivityComponentImpl.accessAppComponent(NewLoginActivityComponentImpl.this), NewLoginActivityComponentImpl.accessSelf(NewLoginActivityComponentImpl.this));
                }
            };
            searchFragmentInjectorFactoryProvider = new gf.a_2<app.di.SearchFragmentInjector.Factory>() {
                @Override
                public app.di.SearchFragmentInjector.Factory get() {
                    return new NewLoginSearchFragmentComponentFactory(NewLoginActivityComponentImpl.accessAppComponent(NewLoginActivityComponentImpl.this), NewLoginActivityComponentImpl.accessSelf(NewLoginActivityComponentImpl.this));
                }
            };
            assessmentPlayerFragmentInjectorFactoryProvider = new gf.a_2<app.di2.AssessmentPlayerFragmentInjector.Factory>() {
                @Override
                public app.di2.AssessmentPlayerFragmentInjector.Factory get() {
                    return new NewLoginAssessmentPlayerFragmentComponentFactory(NewLoginActivityComponentImpl.accessAppComponent(NewLoginActivityComponentImpl.this), NewLoginActivityComponentImpl.accessSelf(NewLoginActivityComponentImpl.this));
                }
            };
        }

        /**
         * Static accessors used by the anonymous providers in initialize() to reach this
         * component's fields.
         */
        static AppComponentImpl accessAppComponent(NewLoginActivityComponentImpl component) {
            return component.appComponent;
        }

        /**
         * Returns self, which is this same instance, and is passed as the parent to every fragment
         * factory built above.
         */
        static NewLoginActivityComponentImpl accessSelf(NewLoginActivityComponentImpl component) {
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
            app.ui2.NewLoginActivityMembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjector());
            return activity;
        }

        /**
         * The map gets 22 entries: 9 activity classes, whose factory providers come from the app
         * component's getters, and 13 fragment classes, whose providers are the fields set in
         * initialize(). Adding or removing an entry changes that count. Lookup is by the exact
         * class of the object being injected, so a subclass matches only if it has its own entry.
         */
        private Map<Class<?>, gf.a_2<AndroidInjector.Factory<?>>> injectorFactoryMap() {
            // The typed provider fields are cast to the raw type so they fit the wildcard value
            // type of this map. The cast is unchecked, so if a field is put under the wrong class
            // key, compilation still succeeds.
            return ff.d_2.<Class<?>, gf.a_2<AndroidInjector.Factory<?>>>b(22).c(NewLoginActivity.class, AppComponentImpl.getNewLoginActivityInjectorFactoryProvider(appComponent))
                    .c(AdvantageMainHomeActivity.class, AppComponentImpl.getMainHomeActivityInjectorFactoryProvider(appComponent)).c(EvteLixHandsetActivity.class, AppComponentImpl.getHandsetActivityInjectorFactoryProvider(appComponent))
                    .c(NxBaseActivity.class, AppComponentImpl.getNxBaseActivityInjectorFactoryProvider(appComponent)).c(DetailHandsetActivity.class, AppComponentImpl.getDetailHandsetActivityInjectorFactoryProvider(appComponent))
                    .c(SearchActivity.class, AppComponentImpl.getSearchActivityInjectorFactoryProvider(appComponent)).c(AdvantageMainNxTabletActivity.class, AppComponentImpl.getTabletActivityInjectorFactoryProvider(appComponent))
                    .c(ItemViewActivity.class, AppComponentImpl.getItemViewActivityInjectorFactoryProvider(appComponent)).c(RecentHandsetActivity.class, AppComponentImpl.getRecentHandsetActivityInjectorFactoryProvider(appComponent))
                    .c(OrganizationFragment.class, (gf.a_2) organizationFragmentInjectorFactoryProvider).c(NewLoginFragment.class, (gf.a_2) newLoginFragmentInjectorFactoryProvider).c(HomeBaseFragment.class, (gf.a_2) homeBaseFragmentInjectorFactoryProvider)
                    .c(app.home.feed.HomeListFragment.class, (gf.a_2) homeListFragmentInjectorFactoryProvider).c(app.home.feed.HomeFragment.class, (gf.a_2) homeFragmentInjectorFactoryProvider).c(discovery2.DiscoveryFragment.class, (gf.a_2) discoveryFragmentInjectorFactoryProvider).c(discovery2.TitleFragment.class, (gf.a_2) titleFragmentInjectorFactoryProvider)
                    .c(RecentFragment.class, (gf.a_2) recentFragmentInjectorFactoryProvider).c(OfflineFragment.class, (gf.a_2) offlineFragmentInjectorFactoryProvider).c(discovery2.TagFragment.class, (gf.a_2) tagFragmentInjectorFactoryProvider)
                    .c(CertificatesFragment.class, (gf.a_2) certificatesFragmentInjectorFactoryProvider).c(discovery.SearchFragment.class, (gf.a_2) searchFragmentInjectorFactoryProvider).c(app.assessment.AssessmentPlayerFragment.class, (gf.a_2) assessmentPlayerFragmentInjectorFactoryProvider).a();
        }

        @Override
        public void inject(NewLoginActivity activity) {
            injectNewLoginActivity(activity);
        }
    }

    /**
     * Assessment component under the login activity. It sets only the view model factory, like the
     * other AssessmentPlayerFragment components.
     */
    private static final class NewLoginAssessmentPlayerFragmentComponentImpl implements app.di2.AssessmentPlayerFragmentInjector {
        private final NewLoginAssessmentPlayerFragmentComponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final NewLoginActivityComponentImpl activityComponent;

        private NewLoginAssessmentPlayerFragmentComponentImpl(AppComponentImpl appComponent, NewLoginActivityComponentImpl activityComponent, app.assessment.AssessmentPlayerFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        private app.assessment.AssessmentPlayerFragment injectAssessmentPlayerFragment(app.assessment.AssessmentPlayerFragment fragment) {
            app.assessment.AssessmentPlayerFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(app.assessment.AssessmentPlayerFragment fragment) {
            injectAssessmentPlayerFragment(fragment);
        }
    }

    /**
     * Registered under discovery.SearchFragment, which is a separate key from the SearchActivity
     * entry in the same map.
     */
    private static final class NewLoginSearchFragmentComponentImpl implements app.di.SearchFragmentInjector {
        private final NewLoginSearchFragmentComponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final NewLoginActivityComponentImpl activityComponent;

        private NewLoginSearchFragmentComponentImpl(AppComponentImpl appComponent, NewLoginActivityComponentImpl activityComponent, discovery.SearchFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * The four BaseFragment members, then the view model factory through
         * discovery.SearchFragmentMembersInjector.
         */
        private discovery.SearchFragment injectSearchFragment(discovery.SearchFragment fragment) {
            BaseFragmentMembersInjector.injectSessionManager(fragment, (app.brivedex.SessionManager) AppComponentImpl.getSessionManagerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectSessionStore(fragment, (app.brivedex.SessionStore) AppComponentImpl.getSessionStoreProvider(appComponent).get());
            BaseFragmentMembersInjector.injectLrsClient(fragment, (p2.LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
            BaseFragmentMembersInjector.injectMenuPresenter(fragment, (app.menu.presenter.MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            discovery.SearchFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(discovery.SearchFragment fragment) {
            injectSearchFragment(fragment);
        }
    }

    private static final class NewLoginCertificatesFragmentComponentImpl implements app.di2.CertificatesFragmentInjector {
        private final NewLoginCertificatesFragmentComponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final NewLoginActivityComponentImpl activityComponent;

        private NewLoginCertificatesFragmentComponentImpl(AppComponentImpl appComponent, NewLoginActivityComponentImpl activityComponent, CertificatesFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * The four BaseFragment members, then the certificates view model factory through
         * CertificatesFragmentMembersInjector.
         */
        private CertificatesFragment injectCertificatesFragment(CertificatesFragment fragment) {
            BaseFragmentMembersInjector.injectSessionManager(fragment, (app.brivedex.SessionManager) AppComponentImpl.getSessionManagerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectSessionStore(fragment, (app.brivedex.SessionStore) AppComponentImpl.getSessionStoreProvider(appComponent).get());
            BaseFragmentMembersInjector.injectLrsClient(fragment, (p2.LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
            BaseFragmentMembersInjector.injectMenuPresenter(fragment, (app.menu.presenter.MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            CertificatesFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(CertificatesFragment fragment) {
            injectCertificatesFragment(fragment);
        }
    }

    /**
     * Tag fragment component under the login activity. It injects the same five members as
     * MainHomeTagFragmentComponentImpl.
     */
    private static final class NewLoginTagFragmentComponentImpl implements app.di2.TagFragmentInjector {
        private final NewLoginTagFragmentComponentImpl self = this;
        private final AppComponentImpl appComponent;
        private final NewLoginActivityComponentImpl activityComponent;

        private NewLoginTagFragmentComponentImpl(AppComponentImpl appComponent, NewLoginActivityComponentImpl activityComponent, discovery2.TagFragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        private discovery2.TagFragment injectTagFragment(discovery2.TagFragment fragment) {
            BaseFragmentMembersInjector.injectSessionManager(fragment, (app.brivedex.SessionManager) AppComponentImpl.getSessionManagerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectSessionStore(fragment, (app.brivedex.SessionStore) AppComponentImpl.getSessionStoreProvider(appComponent).get());
            BaseFragmentMembersInjector.injectLrsClient(fragment, (p2.LrsClient) AppComponentImpl.getLrsClientProvider(appComponent).get());
            BaseFragmentMembersInjector.injectMenuPresenter(fragment, (app.menu.presenter.MenuPresenter) AppComponentImpl.getMenuPresenterProvider(appComponent).get());
            discovery2.TagFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponent).get());
            return fragment;
        }

        @Override
        public void inject(discovery2.TagFragment fragment) {
            injectTagFragment(fragment);
        }
    }
}

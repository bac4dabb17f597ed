package app.di;

import com.nornetor.newadvantagenx.AdvantageMainHomeActivity;
import com.nornetor.newadvantagenx.AdvantageMainNxTabletActivity;
import com.nornetor.newadvantagenx.certificates.CertificatesFragment;
import com.nornetor.newadvantagenx.content.ItemViewActivity;
import com.nornetor.newadvantagenx.discovery.DetailHandsetActivity;
import com.nornetor.newadvantagenx.history.RecentFragment;
import com.nornetor.newadvantagenx.home.HomeBaseFragment;
import com.nornetor.newadvantagenx.login.NewLoginFragment;
import com.nornetor.newadvantagenx.login.OrganizationFragment;
import com.nornetor.newadvantagenx.offline.OfflineFragment;
import com.nornetor.newadvantagenx.search.SearchActivity;

import androidx.lifecycle.ViewModelProvider;

import app.common.CommonFragment;
import app.common.CommonFragmentMembersInjector;
import app.connectivity.ConnectivityChecker;
import app.di2.AdvantageMainHomeActivitySubcomponent;
import app.di2.AdvantageMainNxTabletActivitySubcomponent;
import app.di2.AppModule;
import app.di2.BaseDiscoveryFragmentSubcomponent;
import app.di2.CertificatesFragmentSubcomponent;
import app.di2.CommonFragmentSubcomponent;
import app.di2.DetailHandsetActivitySubcomponent;
import app.di2.HomeBaseFragmentSubcomponent;
import app.di2.HomeFragmentSubcomponent;
import app.di2.HomeListFragmentSubcomponent;
import app.di.ItemViewActivitySubcomponent;
import app.di2.NewLoginFragmentSubcomponent;
import app.di2.OfflineFragmentSubcomponent;
import app.di2.OrganizationFragmentSubcomponent;
import app.di2.RecentFragmentSubcomponent;
import app.di2.SearchActivitySubcomponent;
import app.di2.SearchFragmentSubcomponent;
import app.di2.TagFragmentSubcomponent;
import app.di2.TitleFragmentSubcomponent;
import app.home.feed.HomeFragment;
import app.home.feed.HomeListFragment;
import app.inject.Preconditions;
import app.login.NewLoginFragmentMembersInjector;
import app.di.OrganizationFragmentMembersInjector;
import app.lrs.LrsClient;
import app.menu.presenter.MenuPresenter;
import app.brivedex.AuthSession;
import app.brivedex.BriveDexDelegate;
import discovery.SearchFragment;
import discovery.SearchFragmentMembersInjector;
import discovery2.BaseDiscoveryFragment;
import discovery2.TagFragment;
import discovery2.TitleFragment;

/**
 * Dependency-injection component; its nested activity and fragment subcomponents
 * fill their targets from the component's singleton providers.
 */
public final class AppComponentImpl implements AppComponent {
    private final AppModule appModule;

    /**
     * NewLoginFragment subcomponent for the item-view activity host. It keeps the root component
     * for provider lookups plus its parent activity subcomponent. The fragment passed to the
     * constructor is not stored, so inject works only on its own argument.
     */
    private static final class ItemViewNewLoginFragmentSubcomponentImpl implements NewLoginFragmentSubcomponent {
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
            BaseFragmentMembersInjector.injectConnectivityChecker(fragment, (ConnectivityChecker) AppComponentImpl.getConnectivityCheckerProvider(component).get());
            NewLoginFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            // The object from getSessionManager's provider is cast to MenuPresenter. Any other
            // runtime type throws ClassCastException here, leaving the fragment with only the
            // connectivity checker and view-model factory set.
            NewLoginFragmentMembersInjector.injectMenuPresenter(fragment, (MenuPresenter) AppComponentImpl.getSessionManager(component).get());
            // AuthSession always comes from getSessionStore's provider. Every fragment here that
            // takes an AuthSession uses that same pairing, so changing it in one place would split
            // them.
            NewLoginFragmentMembersInjector.injectAuthSession(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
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
     * OrganizationFragment subcomponent for the item-view activity host, created by
     * ItemViewOrganizationFragmentSubcomponentFactory.
     */
    private static final class ItemViewOrganizationFragmentSubcomponentImpl implements OrganizationFragmentSubcomponent {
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
            BaseFragmentMembersInjector.injectConnectivityChecker(fragment, (ConnectivityChecker) AppComponentImpl.getConnectivityCheckerProvider(component).get());
            OrganizationFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            // The cast to AuthSession must match what getSessionStore's provider returns.
            // Otherwise injection stops after two members are already set.
            OrganizationFragmentMembersInjector.injectAuthSession(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            return fragment;
        }

        @Override
        public void inject(OrganizationFragment fragment) {
            // The returned instance is not needed, since the argument itself is filled.
            injectOrganizationFragment(fragment);
        }
    }

    /**
     * CommonFragment subcomponent for the tablet host activity. CommonFragment receives only a
     * view-model factory and no connectivity checker.
     */
    private static final class TabletCommonFragmentSubcomponentImpl implements CommonFragmentSubcomponent {
        private final TabletCommonFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final AdvantageMainNxTabletActivitySubcomponentImpl parent;

        private TabletCommonFragmentSubcomponentImpl(AppComponentImpl component, AdvantageMainNxTabletActivitySubcomponentImpl parent, CommonFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        /**
         * Sets a single member, and the provider's get() runs on every call.
         */
        private CommonFragment injectCommonFragment(CommonFragment fragment) {
            CommonFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(CommonFragment fragment) {
            injectCommonFragment(fragment);
        }
    }

    /**
     * SearchFragment subcomponent for the tablet host activity. Its members come from the base
     * session fragment plus its own view-model factory.
     */
    private static final class TabletSearchFragmentSubcomponentImpl implements SearchFragmentSubcomponent {
        private final TabletSearchFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final AdvantageMainNxTabletActivitySubcomponentImpl parent;

        private TabletSearchFragmentSubcomponentImpl(AppComponentImpl component, AdvantageMainNxTabletActivitySubcomponentImpl parent, SearchFragment fragment) {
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
            BaseSessionFragmentMembersInjector.injectBriveDexDelegate(fragment, (BriveDexDelegate) AppComponentImpl.getCredentials(component).get());
            BaseSessionFragmentMembersInjector.injectAuthSession(fragment, (AuthSession) AppComponentImpl.getSessionStore(component).get());
            // LrsClient is taken from getUserProfile's provider. A type mismatch shows up only
            // when a fragment is injected, not when the component is built.
            BaseSessionFragmentMembersInjector.injectLrsClient(fragment, (LrsClient) AppComponentImpl.getUserProfile(component).get());
            // MenuPresenter has the same source as in NewLoginFragment, so both fragments receive
            // whatever getSessionManager's provider returns.
            BaseSessionFragmentMembersInjector.injectMenuPresenter(fragment, (MenuPresenter) AppComponentImpl.getSessionManager(component).get());
            SearchFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(SearchFragment fragment) {
            injectSearchFragment(fragment);
        }
    }

    /**
     * Does the same injection as TabletCommonFragmentSubcomponentImpl but sits under the search
     * activity subcomponent. A change to what CommonFragment receives has to be made in both.
     */
    private static final class SearchActivityCommonFragmentSubcomponentImpl implements CommonFragmentSubcomponent {
        private final SearchActivityCommonFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchActivityCommonFragmentSubcomponentImpl(AppComponentImpl component, SearchActivitySubcomponentImpl parent, CommonFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        /**
         * Must stay in step with TabletCommonFragmentSubcomponentImpl.injectCommonFragment.
         */
        private CommonFragment injectCommonFragment(CommonFragment fragment) {
            CommonFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(CommonFragment fragment) {
            injectCommonFragment(fragment);
        }
    }

    /**
     * Builds BaseDiscoveryFragment subcomponents whose parent is a
     * DiscoveryHostActivitySubcomponentImpl. A fragment's parent is decided by which factory is
     * asked, not by the fragment type.
     */
    private static final class DiscoveryHostBaseDiscoveryFragmentSubcomponentFactory implements BaseDiscoveryFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final DiscoveryHostActivitySubcomponentImpl parent;

        private DiscoveryHostBaseDiscoveryFragmentSubcomponentFactory(AppComponentImpl component, DiscoveryHostActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public BaseDiscoveryFragmentSubcomponent create(BaseDiscoveryFragment fragment) {
            // The fragment is checked before any subcomponent object exists.
            Preconditions.checkNotNull(fragment);
            return new DiscoveryHostBaseDiscoveryFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * BaseDiscoveryFragment factory for the main home activity host. It has the same shape as the
     * discovery-host factory but attaches a different parent.
     */
    private static final class MainHomeBaseDiscoveryFragmentSubcomponentFactory implements BaseDiscoveryFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final AdvantageMainHomeActivitySubcomponentImpl parent;

        private MainHomeBaseDiscoveryFragmentSubcomponentFactory(AppComponentImpl component, AdvantageMainHomeActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public BaseDiscoveryFragmentSubcomponent create(BaseDiscoveryFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new MainHomeBaseDiscoveryFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Activity-level factory. It holds only the root component because an activity subcomponent's
     * only parent is the component itself.
     */
    private static final class AdvantageMainHomeActivitySubcomponentFactory implements AdvantageMainHomeActivitySubcomponent.Builder {
        private final AppComponentImpl component;

        private AdvantageMainHomeActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AdvantageMainHomeActivitySubcomponent create(AdvantageMainHomeActivity activity) {
            Preconditions.checkNotNull(activity);
            // The new activity subcomponent receives the root component, which its fragment
            // factories then pass on.
            return new AdvantageMainHomeActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * CommonFragment factory for the common-host activity. It is one of several
     * CommonFragmentSubcomponent.Builder implementations that differ only in the parent they
     * attach.
     */
    private static final class CommonHostCommonFragmentSubcomponentFactory implements CommonFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final CommonHostActivitySubcomponentImpl parent;

        private CommonHostCommonFragmentSubcomponentFactory(AppComponentImpl component, CommonHostActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public CommonFragmentSubcomponent create(CommonFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new CommonHostCommonFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * NewLoginFragment factory for the item-view host. It produces
     * ItemViewNewLoginFragmentSubcomponentImpl, sharing this factory's parent.
     */
    private static final class ItemViewNewLoginFragmentSubcomponentFactory implements NewLoginFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl parent;

        private ItemViewNewLoginFragmentSubcomponentFactory(AppComponentImpl component, ItemViewActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public NewLoginFragmentSubcomponent create(NewLoginFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ItemViewNewLoginFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * OrganizationFragment factory for the item-view host.
     */
    private static final class ItemViewOrganizationFragmentSubcomponentFactory implements OrganizationFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final ItemViewActivitySubcomponentImpl parent;

        private ItemViewOrganizationFragmentSubcomponentFactory(AppComponentImpl component, ItemViewActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public OrganizationFragmentSubcomponent create(OrganizationFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ItemViewOrganizationFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Activity-level factory for ItemViewActivity. The item-view fragment factories need the
     * subcomponent it returns as their parent.
     */
    private static final class ItemViewActivitySubcomponentFactory implements ItemViewActivitySubcomponent.Builder {
        private final AppComponentImpl component;

        private ItemViewActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public ItemViewActivitySubcomponent create(ItemViewActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ItemViewActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * CommonFragment factory for the tablet host. It yields TabletCommonFragmentSubcomponentImpl,
     * which sets only the view-model factory.
     */
    private static final class TabletCommonFragmentSubcomponentFactory implements CommonFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final AdvantageMainNxTabletActivitySubcomponentImpl parent;

        private TabletCommonFragmentSubcomponentFactory(AppComponentImpl component, AdvantageMainNxTabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public CommonFragmentSubcomponent create(CommonFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletCommonFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * SearchFragment factory for the tablet host. It yields TabletSearchFragmentSubcomponentImpl
     * with its five members.
     */
    private static final class TabletSearchFragmentSubcomponentFactory implements SearchFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final AdvantageMainNxTabletActivitySubcomponentImpl parent;

        private TabletSearchFragmentSubcomponentFactory(AppComponentImpl component, AdvantageMainNxTabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public SearchFragmentSubcomponent create(SearchFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletSearchFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * CertificatesFragment factory for the tablet host.
     */
    private static final class TabletCertificatesFragmentSubcomponentFactory implements CertificatesFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final AdvantageMainNxTabletActivitySubcomponentImpl parent;

        private TabletCertificatesFragmentSubcomponentFactory(AppComponentImpl component, AdvantageMainNxTabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public CertificatesFragmentSubcomponent create(CertificatesFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletCertificatesFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * TitleFragment factory for the tablet host.
     */
    private static final class TabletTitleFragmentSubcomponentFactory implements TitleFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final AdvantageMainNxTabletActivitySubcomponentImpl parent;

        private TabletTitleFragmentSubcomponentFactory(AppComponentImpl component, AdvantageMainNxTabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public TitleFragmentSubcomponent create(TitleFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletTitleFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * OfflineFragment factory for the tablet host.
     */
    private static final class TabletOfflineFragmentSubcomponentFactory implements OfflineFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final AdvantageMainNxTabletActivitySubcomponentImpl parent;

        private TabletOfflineFragmentSubcomponentFactory(AppComponentImpl component, AdvantageMainNxTabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public OfflineFragmentSubcomponent create(OfflineFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletOfflineFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * RecentFragment factory for the tablet host.
     */
    private static final class TabletRecentFragmentSubcomponentFactory implements RecentFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final AdvantageMainNxTabletActivitySubcomponentImpl parent;

        private TabletRecentFragmentSubcomponentFactory(AppComponentImpl component, AdvantageMainNxTabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public RecentFragmentSubcomponent create(RecentFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletRecentFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * TagFragment factory for the tablet host.
     */
    private static final class TabletTagFragmentSubcomponentFactory implements TagFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final AdvantageMainNxTabletActivitySubcomponentImpl parent;

        private TabletTagFragmentSubcomponentFactory(AppComponentImpl component, AdvantageMainNxTabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public TagFragmentSubcomponent create(TagFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletTagFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * BaseDiscoveryFragment factory for the tablet host. It is the third parent a
     * BaseDiscoveryFragment can be attached to, after the discovery host and main home.
     */
    private static final class TabletBaseDiscoveryFragmentSubcomponentFactory implements BaseDiscoveryFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final AdvantageMainNxTabletActivitySubcomponentImpl parent;

        private TabletBaseDiscoveryFragmentSubcomponentFactory(AppComponentImpl component, AdvantageMainNxTabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public BaseDiscoveryFragmentSubcomponent create(BaseDiscoveryFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletBaseDiscoveryFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * HomeListFragment factory for the tablet host.
     */
    private static final class TabletHomeListFragmentSubcomponentFactory implements HomeListFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final AdvantageMainNxTabletActivitySubcomponentImpl parent;

        private TabletHomeListFragmentSubcomponentFactory(AppComponentImpl component, AdvantageMainNxTabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public HomeListFragmentSubcomponent create(HomeListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletHomeListFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * HomeFragment factory for the tablet host.
     */
    private static final class TabletHomeFragmentSubcomponentFactory implements HomeFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final AdvantageMainNxTabletActivitySubcomponentImpl parent;

        private TabletHomeFragmentSubcomponentFactory(AppComponentImpl component, AdvantageMainNxTabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public HomeFragmentSubcomponent create(HomeFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletHomeFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * HomeBaseFragment factory for the tablet host.
     */
    private static final class TabletHomeBaseFragmentSubcomponentFactory implements HomeBaseFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final AdvantageMainNxTabletActivitySubcomponentImpl parent;

        private TabletHomeBaseFragmentSubcomponentFactory(AppComponentImpl component, AdvantageMainNxTabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public HomeBaseFragmentSubcomponent create(HomeBaseFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletHomeBaseFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * NewLoginFragment factory for the tablet host. It is separate from the item-view one, so each
     * host gets its own login subcomponent type.
     */
    private static final class TabletNewLoginFragmentSubcomponentFactory implements NewLoginFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final AdvantageMainNxTabletActivitySubcomponentImpl parent;

        private TabletNewLoginFragmentSubcomponentFactory(AppComponentImpl component, AdvantageMainNxTabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public NewLoginFragmentSubcomponent create(NewLoginFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletNewLoginFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * OrganizationFragment factory for the tablet host.
     */
    private static final class TabletOrganizationFragmentSubcomponentFactory implements OrganizationFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final AdvantageMainNxTabletActivitySubcomponentImpl parent;

        private TabletOrganizationFragmentSubcomponentFactory(AppComponentImpl component, AdvantageMainNxTabletActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public OrganizationFragmentSubcomponent create(OrganizationFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TabletOrganizationFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Activity-level factory for the tablet activity. Every Tablet fragment factory above takes
     * its result as parent.
     */
    private static final class AdvantageMainNxTabletActivitySubcomponentFactory implements AdvantageMainNxTabletActivitySubcomponent.Builder {
        private final AppComponentImpl component;

        private AdvantageMainNxTabletActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AdvantageMainNxTabletActivitySubcomponent create(AdvantageMainNxTabletActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AdvantageMainNxTabletActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * CommonFragment factory for the search activity host. It yields
     * SearchActivityCommonFragmentSubcomponentImpl.
     */
    private static final class SearchActivityCommonFragmentSubcomponentFactory implements CommonFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchActivityCommonFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public CommonFragmentSubcomponent create(CommonFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchActivityCommonFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * SearchFragment factory for the search activity host.
     */
    private static final class SearchActivitySearchFragmentSubcomponentFactory implements SearchFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchActivitySearchFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public SearchFragmentSubcomponent create(SearchFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchActivitySearchFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * CertificatesFragment factory for the search activity host.
     */
    private static final class SearchActivityCertificatesFragmentSubcomponentFactory implements CertificatesFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchActivityCertificatesFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public CertificatesFragmentSubcomponent create(CertificatesFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchActivityCertificatesFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * TitleFragment factory for the search activity host.
     */
    private static final class SearchActivityTitleFragmentSubcomponentFactory implements TitleFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchActivityTitleFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public TitleFragmentSubcomponent create(TitleFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchActivityTitleFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * OfflineFragment factory for the search activity host.
     */
    private static final class SearchActivityOfflineFragmentSubcomponentFactory implements OfflineFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchActivityOfflineFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public OfflineFragmentSubcomponent create(OfflineFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchActivityOfflineFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * RecentFragment factory for the search activity host.
     */
    private static final class SearchActivityRecentFragmentSubcomponentFactory implements RecentFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchActivityRecentFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public RecentFragmentSubcomponent create(RecentFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchActivityRecentFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * TagFragment factory for the search activity host.
     */
    private static final class SearchActivityTagFragmentSubcomponentFactory implements TagFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchActivityTagFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public TagFragmentSubcomponent create(TagFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchActivityTagFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * BaseDiscoveryFragment factory for the search activity host.
     */
    private static final class SearchActivityBaseDiscoveryFragmentSubcomponentFactory implements BaseDiscoveryFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchActivityBaseDiscoveryFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public BaseDiscoveryFragmentSubcomponent create(BaseDiscoveryFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchActivityBaseDiscoveryFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * HomeListFragment factory for the search activity host.
     */
    private static final class SearchActivityHomeListFragmentSubcomponentFactory implements HomeListFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchActivityHomeListFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public HomeListFragmentSubcomponent create(HomeListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchActivityHomeListFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * HomeFragment factory for the search activity host.
     */
    private static final class SearchActivityHomeFragmentSubcomponentFactory implements HomeFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchActivityHomeFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public HomeFragmentSubcomponent create(HomeFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchActivityHomeFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * HomeBaseFragment factory for the search activity host.
     */
    private static final class SearchActivityHomeBaseFragmentSubcomponentFactory implements HomeBaseFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchActivityHomeBaseFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public HomeBaseFragmentSubcomponent create(HomeBaseFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchActivityHomeBaseFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * NewLoginFragment factory for the search activity host.
     */
    private static final class SearchActivityNewLoginFragmentSubcomponentFactory implements NewLoginFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchActivityNewLoginFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public NewLoginFragmentSubcomponent create(NewLoginFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchActivityNewLoginFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * OrganizationFragment factory for the search activity host.
     */
    private static final class SearchActivityOrganizationFragmentSubcomponentFactory implements OrganizationFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final SearchActivitySubcomponentImpl parent;

        private SearchActivityOrganizationFragmentSubcomponentFactory(AppComponentImpl component, SearchActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public OrganizationFragmentSubcomponent create(OrganizationFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchActivityOrganizationFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Activity-level factory for SearchActivity. All SearchActivity fragment factories use its
     * result as parent.
     */
    private static final class SearchActivitySubcomponentFactory implements SearchActivitySubcomponent.Builder {
        private final AppComponentImpl component;

        private SearchActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public SearchActivitySubcomponent create(SearchActivity activity) {
            Preconditions.checkNotNull(activity);
            return new SearchActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * CommonFragment factory for the detail handset activity host. The search, tablet and
     * common-host hosts each have a counterpart of it.
     */
    private static final class DetailHandsetCommonFragmentSubcomponentFactory implements CommonFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetCommonFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public CommonFragmentSubcomponent create(CommonFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetCommonFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * SearchFragment factory for the detail handset host.
     */
    private static final class DetailHandsetSearchFragmentSubcomponentFactory implements SearchFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetSearchFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public SearchFragmentSubcomponent create(SearchFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetSearchFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * CertificatesFragment factory for the detail handset host.
     */
    private static final class DetailHandsetCertificatesFragmentSubcomponentFactory implements CertificatesFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetCertificatesFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public CertificatesFragmentSubcomponent create(CertificatesFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetCertificatesFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * TitleFragment factory for the detail handset host.
     */
    private static final class DetailHandsetTitleFragmentSubcomponentFactory implements TitleFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetTitleFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public TitleFragmentSubcomponent create(TitleFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetTitleFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * OfflineFragment factory for the detail handset host.
     */
    private static final class DetailHandsetOfflineFragmentSubcomponentFactory implements OfflineFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetOfflineFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public OfflineFragmentSubcomponent create(OfflineFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetOfflineFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * RecentFragment factory for the detail handset host.
     */
    private static final class DetailHandsetRecentFragmentSubcomponentFactory implements RecentFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetRecentFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public RecentFragmentSubcomponent create(RecentFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetRecentFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * TagFragment factory for the detail handset host.
     */
    private static final class DetailHandsetTagFragmentSubcomponentFactory implements TagFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetTagFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public TagFragmentSubcomponent create(TagFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetTagFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * BaseDiscoveryFragment factory for the detail handset host.
     */
    private static final class DetailHandsetBaseDiscoveryFragmentSubcomponentFactory implements BaseDiscoveryFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetBaseDiscoveryFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public BaseDiscoveryFragmentSubcomponent create(BaseDiscoveryFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetBaseDiscoveryFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * HomeListFragment factory for the detail handset host.
     */
    private static final class DetailHandsetHomeListFragmentSubcomponentFactory implements HomeListFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetHomeListFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public HomeListFragmentSubcomponent create(HomeListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetHomeListFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * HomeFragment factory for the detail handset host.
     */
    private static final class DetailHandsetHomeFragmentSubcomponentFactory implements HomeFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetHomeFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public HomeFragmentSubcomponent create(HomeFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetHomeFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * HomeBaseFragment factory for the detail handset host.
     */
    private static final class DetailHandsetHomeBaseFragmentSubcomponentFactory implements HomeBaseFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetHomeBaseFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public HomeBaseFragmentSubcomponent create(HomeBaseFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetHomeBaseFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * NewLoginFragment factory for the detail handset host.
     */
    private static final class DetailHandsetNewLoginFragmentSubcomponentFactory implements NewLoginFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetNewLoginFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public NewLoginFragmentSubcomponent create(NewLoginFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetNewLoginFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * OrganizationFragment factory for the detail handset host.
     */
    private static final class DetailHandsetOrganizationFragmentSubcomponentFactory implements OrganizationFragmentSubcomponent.Builder {
        private final AppComponentImpl component;
        private final DetailHandsetActivitySubcomponentImpl parent;

        private DetailHandsetOrganizationFragmentSubcomponentFactory(AppComponentImpl component, DetailHandsetActivitySubcomponentImpl parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public OrganizationFragmentSubcomponent create(OrganizationFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DetailHandsetOrganizationFragmentSubcomponentImpl(component, parent, fragment);
        }
    }

    /**
     * Activity-level factory for DetailHandsetActivity. The DetailHandset fragment factories take
     * its result as parent, and each create call yields a fresh subcomponent.
     */
    private static final class DetailHandsetActivitySubcomponentFactory implements DetailHandsetActivitySubcomponent.Builder {
        private final AppComponentImpl component;

        private DetailHandsetActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public DetailHandsetActivitySubcomponent create(DetailHandsetActivity activity) {
            Preconditions.checkNotNull(activity);
            return new DetailHandsetActivitySubcomponentImpl(component, activity);
        }
    }
}

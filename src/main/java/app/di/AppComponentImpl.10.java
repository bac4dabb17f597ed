package app.di;

import android.app.Application;
import android.content.SharedPreferences;
import androidx.lifecycle.ViewModelProvider;
import app.assessment.AssessmentPlayerFragment;
import app.assessment.AssessmentPlayerFragmentMembersInjector;
import app.di2.AdvantageMainHomeActivityInjector;
import app.di2.EvteLixHandsetActivityInjector;
import app.di2.ApplicationModule;
import app.di2.AssessmentPlayerFragmentInjector;
import app.di2.AuthModule;
import app.di2.BaseDiscoveryFragmentInjector;
import app.di2.CertificatesFragmentInjector;
import app.di2.ContextModule;
import app.di2.DataModule;
import app.di2.FeatureModule;
import app.di2.HomeBaseFragmentInjector;
import app.di.HomeFragmentInjector;
import app.di2.HomeListFragmentInjector;
import app.di2.LoggerModule;
import app.di2.LrsClientModule;
import app.di2.NetworkModule;
import app.di2.NewLoginActivityInjector;
import app.di2.NewLoginFragmentInjector;
import app.di2.NxBaseActivityInjector;
import app.di2.BriveDexModule;
import app.di2.OfflineFragmentInjector;
import app.di2.OrganizationFragmentInjector;
import app.di2.RecentFragmentInjector;
import app.di.SearchFragmentInjector;
import app.di2.SessionModule;
import app.di2.TagFragmentInjector;
import app.di2.TitleFragmentInjector;
import app.di2.TrackerModule;
import app.home.feed.HomeFragment;
import app.home.feed.HomeListFragment;
import app.menu.presenter.MenuPresenter;
import app.brivedex.ApiFactory;
import app.brivedex.AuthSession;
import app.brivedex.BriveDexDelegate;
import com.nornetor.newadvantagenx.AdvantageMainHomeActivity;
import com.nornetor.newadvantagenx.EvteLixHandsetActivity;
import com.nornetor.newadvantagenx.NxBaseActivity;
import com.nornetor.newadvantagenx.certificates.CertificatesFragment;
import com.nornetor.newadvantagenx.certificates.CertificatesFragmentMembersInjector;
import com.nornetor.newadvantagenx.history.RecentFragment;
import com.nornetor.newadvantagenx.home.HomeBaseFragment;
import com.nornetor.newadvantagenx.login.NewLoginActivity;
import com.nornetor.newadvantagenx.login.NewLoginFragment;
import com.nornetor.newadvantagenx.login.OrganizationFragment;
import com.nornetor.newadvantagenx.offline.OfflineFragment;
import app.inject.Preconditions;
import discovery.SearchFragment;
import discovery.SearchFragmentMembersInjector;
import discovery2.BaseDiscoveryFragment;
import discovery2.TagFragment;
import discovery2.TitleFragment;
import lrs.LrsClient;
import persistent.PersistentDataSource;
import session.timeout.TimeoutControl;

/**
 * Root of the injection graph. Every subcomponent and factory below holds this instance and pulls
 * shared bindings from it through static accessors such as viewModelFactoryProvider(appComponent).
 * Each ComponentBuilder.build() call produces one of these, with its own set of modules.
 */
public final class AppComponentImpl implements AppComponent {
  private final AppComponentImpl self = this;

  /**
   * Set at construction. ComponentBuilder.build() always supplies a fresh FeatureModule, so two
   * components never share one.
   */
  private final FeatureModule featureModule;

  /**
   * Injector for AssessmentPlayerFragment when it is hosted under
   * AssessmentActivitySubcomponentImpl. The parent is stored but not read during injection. The
   * only member set is the view model factory, taken from the root component. Its behaviour
   * therefore matches the container, handset, main-home and new-login variants, and a binding
   * change in one must be repeated in all of them.
   */
  private static final class AssessmentActivityPlayerFragmentSubcomponentImpl implements AssessmentPlayerFragmentInjector {
    private final AssessmentActivityPlayerFragmentSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final AssessmentActivitySubcomponentImpl assessmentActivitySubcomponent;

    /**
     * The fragment argument is accepted to match the factory's create() signature. Both references
     * kept here must be non-null for injection to work. The factories below run checkNotNull only
     * on the fragment or activity, not on these two.
     */
    private AssessmentActivityPlayerFragmentSubcomponentImpl(AppComponentImpl appComponent, AssessmentActivitySubcomponentImpl assessmentActivitySubcomponent, AssessmentPlayerFragment fragment) {

      this.appComponent = appComponent;
      this.assessmentActivitySubcomponent = assessmentActivitySubcomponent;
    }

    /**
     * Fetches the factory from the provider on each call, so every injection asks the root binding
     * again. The cast fixes the type at this point: a provider yielding anything other than
     * ViewModelProvider.Factory fails here with ClassCastException, not later inside the fragment.
     */
    private AssessmentPlayerFragment injectAssessmentPlayerFragment(AssessmentPlayerFragment instance) {
      AssessmentPlayerFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponent).get());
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
   * Same injection as the activity-hosted variant, but owned by
   * AssessmentContainerSubcomponentImpl. Keep the two in step when the fragment gains a new
   * injected member.
   */
  private static final class AssessmentContainerPlayerFragmentSubcomponentImpl implements AssessmentPlayerFragmentInjector {
    private final AssessmentContainerPlayerFragmentSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final AssessmentContainerSubcomponentImpl assessmentContainerSubcomponent;

    private AssessmentContainerPlayerFragmentSubcomponentImpl(AppComponentImpl appComponent, AssessmentContainerSubcomponentImpl assessmentContainerSubcomponent, AssessmentPlayerFragment fragment) {

      this.appComponent = appComponent;
      this.assessmentContainerSubcomponent = assessmentContainerSubcomponent;
    }

    /**
     * Only the view model factory is set. Any other field added to AssessmentPlayerFragment stays
     * unset until a matching call is added here and in every other
     * AssessmentPlayerFragmentInjector.
     */
    private AssessmentPlayerFragment injectAssessmentPlayerFragment(AssessmentPlayerFragment instance) {
      AssessmentPlayerFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponent).get());
      return instance;
    }

    @Override
    public void inject(AssessmentPlayerFragment fragment) {
      injectAssessmentPlayerFragment(fragment);
    }
  }

  /**
   * Injector for the shared NxBaseActivity members. It hangs directly off the root component and
   * has no activity-level parent.
   */
  private static final class NxBaseActivitySubcomponentImpl implements NxBaseActivityInjector {
    private final NxBaseActivitySubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private NxBaseActivitySubcomponentImpl(AppComponentImpl appComponent, NxBaseActivity activity) {

      this.appComponent = appComponent;
    }

    /**
     * Seven members are set, each with a value fetched at the moment of injection. Five come
     * through provider get() with a cast. The secret store and navigation helper come from direct
     * accessor methods on the root, with no provider and no cast. A member that must be ready
     * before another is used should be placed earlier in this list. The code shown here gives no
     * ordering guarantee beyond the sequence written.
     */
    private NxBaseActivity injectNxBaseActivity(NxBaseActivity instance) {
      // Preferences are set first. The timeout control and the other members follow only after
      // this call returns, so a failing preferences binding leaves every later member unset.
      NxBaseActivityMembersInjector.injectSharedPreferences(instance, (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(appComponent).get());
      NxBaseActivityMembersInjector.injectTimeoutControl(instance, (TimeoutControl) AppComponentImpl.timeoutControlProvider(appComponent).get());
      // Unlike its neighbours, this value is not wrapped in a provider. It is produced by a plain
      // call each time an activity is injected.
      NxBaseActivityMembersInjector.injectSecretStore(instance, AppComponentImpl.secretStore(appComponent));
      NxBaseActivityMembersInjector.injectBriveDex(instance, (BriveDexDelegate) AppComponentImpl.briveDexDelegateProvider(appComponent).get());
      NxBaseActivityMembersInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.menuPresenterProvider(appComponent).get());
      // Also a direct accessor, like the secret store above. Changing either of these to a
      // provider means adding a get() and a cast to match the other lines.
      NxBaseActivityMembersInjector.injectNavigationHelper(instance, AppComponentImpl.navigationHelper(appComponent));
      NxBaseActivityMembersInjector.injectPersistentDataSource(instance, (PersistentDataSource) AppComponentImpl.persistentDataSourceProvider(appComponent).get());
      return instance;
    }

    @Override
    public void inject(NxBaseActivity activity) {
      injectNxBaseActivity(activity);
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
      AssessmentPlayerFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponent).get());
      return instance;
    }

    @Override
    public void inject(AssessmentPlayerFragment fragment) {
      injectAssessmentPlayerFragment(fragment);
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
      BaseFragmentMembersInjector.injectAuthSession(instance, (AuthSession) AppComponentImpl.authSessionProvider(appComponent).get());
      BaseFragmentMembersInjector.injectBriveDex(instance, (BriveDexDelegate) AppComponentImpl.briveDexDelegateProvider(appComponent).get());
      BaseFragmentMembersInjector.injectLrsClient(instance, (LrsClient) AppComponentImpl.lrsClientProvider(appComponent).get());
      BaseFragmentMembersInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.menuPresenterProvider(appComponent).get());
      // Uses SearchFragmentMembersInjector, not BaseFragmentMembersInjector, because the view
      // model factory is set through the SearchFragment injector type rather than the base
      // fragment one.
      SearchFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponent).get());
      return instance;
    }

    @Override
    public void inject(SearchFragment fragment) {
      injectSearchFragment(fragment);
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
      BaseFragmentMembersInjector.injectAuthSession(instance, (AuthSession) AppComponentImpl.authSessionProvider(appComponent).get());
      BaseFragmentMembersInjector.injectBriveDex(instance, (BriveDexDelegate) AppComponentImpl.briveDexDelegateProvider(appComponent).get());
      BaseFragmentMembersInjector.injectLrsClient(instance, (LrsClient) AppComponentImpl.lrsClientProvider(appComponent).get());
      BaseFragmentMembersInjector.injectMenuPresenter(instance, (MenuPresenter) AppComponentImpl.menuPresenterProvider(appComponent).get());
      CertificatesFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponent).get());
      return instance;
    }

    @Override
    public void inject(CertificatesFragment fragment) {
      injectCertificatesFragment(fragment);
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

  /**
   * Collects the two required inputs, application and config. All modules are created inside
   * build(), so callers supply only these two values.
   */
  private static final class ComponentBuilder implements AppComponent.Builder {
    private Application application;

    private TabsController config;

    /**
     * Each call constructs a new AppComponentImpl with newly allocated modules. Calling build()
     * twice yields two independent graphs that share only the application and config references.
     */
    @Override
    public AppComponent build() {
      // The application is checked before config. When both are missing, the failure reported is
      // the one for Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Config is required as well. Nothing in build() supplies a default TabsController.
      Preconditions.checkBuilderRequirement(config, TabsController.class);
      // Constructor argument order is config, then the twelve modules, then application. That
      // order must match the AppComponentImpl constructor, which takes config first and
      // application last.
      return new AppComponentImpl(config, new ApplicationModule(), new LoggerModule(), new TrackerModule(), new LrsClientModule(), new BriveDexModule(), new SessionModule(),
          new ContextModule(), new ApiFactory(), new AuthModule(), new FeatureModule(), new NetworkModule(), new DataModule(), application);
    }

    /**
     * Rejects null at the moment of setting, so a null never reaches build(). A second call
     * replaces the earlier value. Returns this so calls can be chained.
     */
    @Override
    public ComponentBuilder config(TabsController config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    /**
     * Same rule as config: null is checked on entry, a later call overwrites the earlier one, and
     * the builder itself is returned for chaining.
     */
    @Override
    public ComponentBuilder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}

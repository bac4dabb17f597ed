/*
 * Creates LoginViewModel instances from five providers. The factory keeps them, and on each get()
 * it asks every provider once, in constructor order, and passes the results to the LoginViewModel
 * constructor. Whether the dependencies are shared between view models depends on the providers,
 * not on this class.
 */
package login;

import app.brivedex.AuthSession;
import app.login.LoginRepository;
import app.login.LoginViewModel;
import app.model.AssessmentsRepo;
import app.profile.UserRepository;
import com.nornetor.newadvantagenx.EvteLixApplication;
import javax.inject.Provider;

/**
 * Makes a new LoginViewModel on each get().
 */
public final class LoginViewModel_Factory implements Provider<LoginViewModel> {
  /**
   * Providers are held rather than their values, so nothing is resolved until get() is called.
   */
  private final Provider<EvteLixApplication> applicationProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthSession> authSessionProvider;

  private final Provider<AssessmentsRepo> assessmentsRepoProvider;

  public LoginViewModel_Factory(Provider<EvteLixApplication> applicationProvider, Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<AuthSession> authSessionProvider, Provider<AssessmentsRepo> assessmentsRepoProvider) {
    this.applicationProvider = applicationProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authSessionProvider = authSessionProvider;
    this.assessmentsRepoProvider = assessmentsRepoProvider;
  }

  @Override
  public LoginViewModel get() {
    // Each call builds a new view model; no instance is cached here.
    return new LoginViewModel(applicationProvider.get(), loginRepositoryProvider.get(), userRepositoryProvider.get(),
        authSessionProvider.get(), assessmentsRepoProvider.get());
  }

  /**
   * A static shortcut for the constructor, taking the same arguments in the same order.
   */
  public static LoginViewModel_Factory create(Provider<EvteLixApplication> applicationProvider, Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<AuthSession> authSessionProvider, Provider<AssessmentsRepo> assessmentsRepoProvider) {
    return new LoginViewModel_Factory(applicationProvider, loginRepositoryProvider, userRepositoryProvider, authSessionProvider, assessmentsRepoProvider);
  }
}

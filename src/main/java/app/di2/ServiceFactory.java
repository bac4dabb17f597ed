/*
 * Produces AssessmentService through DataModule.provideAccountRepository from an AssessmentsRepo
 * and the AuthSession; get() resolves those providers in that order and passes both to the static
 * method.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.model.AssessmentService;
import app.model.AssessmentsRepo;
import app.brivedex.AuthSession;
import javax.inject.Provider;

public final class ServiceFactory implements Provider<AssessmentService> {
  private final DataModule module;

  /**
   * AssessmentsRepo, the type ManagerFactory produces; when ManagerFactory backs this provider,
   * one get() here resolves an AuthSession twice, once there and once here.
   */
  private final Provider<AssessmentsRepo> managerProvider;

  private final Provider<AuthSession> sessionProvider;

  public ServiceFactory(
      DataModule module,
      Provider<AssessmentsRepo> managerProvider,
      Provider<AuthSession> sessionProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AssessmentService get() {
    return provideAccountRepository(module, managerProvider.get(), sessionProvider.get());
  }

  public static ServiceFactory create(
      DataModule module,
      Provider<AssessmentsRepo> managerProvider,
      Provider<AuthSession> sessionProvider) {
    return new ServiceFactory(module, managerProvider, sessionProvider);
  }

  /**
   * A null result from the module throws NullPointerException rather than reaching the caller.
   */
  public static AssessmentService provideAccountRepository(
      DataModule module, AssessmentsRepo manager, AuthSession session) {
    return Preconditions.checkNotNull(module.provideAccountRepository(manager, session));
  }
}

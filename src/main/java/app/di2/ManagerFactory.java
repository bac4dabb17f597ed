/*
 * Builds AssessmentsRepo through DataModule.provideRepository from a remote source, a persistent
 * source and the AuthSession. get() resolves the three providers in that order each time and
 * passes them to the static provideRepository, which throws NullPointerException if the module
 * returns null.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.model.AssessmentsPersistentSource;
import app.model.AssessmentsRemoteDataSource;
import app.brivedex.AuthSession;
import app.model.AssessmentsRepo;
import javax.inject.Provider;

public final class ManagerFactory implements Provider<AssessmentsRepo> {
  private final DataModule module;

  /**
   * AssessmentsRemoteDataSource, the type ClientFactory produces.
   */
  private final Provider<AssessmentsRemoteDataSource> clientProvider;

  /**
   * AssessmentsPersistentSource, the type HttpClientFactory produces.
   */
  private final Provider<AssessmentsPersistentSource> httpClientProvider;

  private final Provider<AuthSession> sessionProvider;

  public ManagerFactory(
      DataModule module,
      Provider<AssessmentsRemoteDataSource> clientProvider,
      Provider<AssessmentsPersistentSource> httpClientProvider,
      Provider<AuthSession> sessionProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.httpClientProvider = httpClientProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AssessmentsRepo get() {
    return provideRepository(module, clientProvider.get(), httpClientProvider.get(), sessionProvider.get());
  }

  public static ManagerFactory create(
      DataModule module,
      Provider<AssessmentsRemoteDataSource> clientProvider,
      Provider<AssessmentsPersistentSource> httpClientProvider,
      Provider<AuthSession> sessionProvider) {
    return new ManagerFactory(module, clientProvider, httpClientProvider, sessionProvider);
  }

  /**
   * Its AssessmentsRepo output is the input ServiceFactory takes, and the same AuthSession type is
   * passed at both steps.
   */
  public static AssessmentsRepo provideRepository(
      DataModule module,
      AssessmentsRemoteDataSource client,
      AssessmentsPersistentSource httpClient,
      AuthSession session) {
    return Preconditions.checkNotNull(module.provideRepository(client, httpClient, session));
  }
}

/*
 * Builds the assessment player's view model from three providers: the assessment service, the
 * assessments repository and the auth session. Each get() pulls one value from every provider and
 * passes them to the constructor in that order. Whether the view model shares those objects with
 * others depends on how each provider is scoped.
 */
package assessment;

import app.assessment.AssessmentPlayerViewModel;
import app.brivedex.AuthSession;
import app.model.AssessmentService;
import app.model.AssessmentsRepo;
import javax.inject.Provider;

/**
 * Makes a new AssessmentPlayerViewModel on each get().
 */
public final class AssessmentPlayerViewModelFactory implements Provider<AssessmentPlayerViewModel> {
  private final Provider<AssessmentService> serviceProvider;

  private final Provider<AssessmentsRepo> repoProvider;

  private final Provider<AuthSession> authSessionProvider;

  public AssessmentPlayerViewModelFactory(Provider<AssessmentService> serviceProvider, Provider<AssessmentsRepo> repoProvider,
      Provider<AuthSession> authSessionProvider) {
    this.serviceProvider = serviceProvider;
    this.repoProvider = repoProvider;
    this.authSessionProvider = authSessionProvider;
  }

  @Override
  public AssessmentPlayerViewModel get() {
    // Unlike the module-backed factories there is no null check here, so a provider returning null
    // passes null into the constructor.
    return new AssessmentPlayerViewModel(serviceProvider.get(), repoProvider.get(), authSessionProvider.get());
  }

  public static AssessmentPlayerViewModelFactory create(Provider<AssessmentService> serviceProvider, Provider<AssessmentsRepo> repoProvider,
      Provider<AuthSession> authSessionProvider) {
    return new AssessmentPlayerViewModelFactory(serviceProvider, repoProvider, authSessionProvider);
  }
}

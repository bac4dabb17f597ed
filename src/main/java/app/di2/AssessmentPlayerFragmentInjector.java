package app.di2;

import app.assessment.AssessmentPlayerFragment;
import dagger.android.AndroidInjector;

/**
 * Injects AssessmentPlayerFragment's fields after the framework, not Dagger, constructs it.
 */
public interface AssessmentPlayerFragmentInjector extends AndroidInjector<AssessmentPlayerFragment> {

  interface Builder extends AndroidInjector.Factory<AssessmentPlayerFragment> {}
}

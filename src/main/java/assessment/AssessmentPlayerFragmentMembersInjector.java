package assessment;

import androidx.lifecycle.ViewModelProvider;

import app.assessment.AssessmentPlayerFragment;

/**
 * Sets the injected fields of AssessmentPlayerFragment, one method per field.
 */
public final class AssessmentPlayerFragmentMembersInjector {

    private AssessmentPlayerFragmentMembersInjector() {
    }

    public static void injectViewModel(AssessmentPlayerFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}

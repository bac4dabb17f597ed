package app.di;

import androidx.lifecycle.ViewModelProvider;

import com.nornetor.newadvantagenx.login.LoginFragment;

/**
 * Sets the injected fields of LoginFragment, one method per field.
 */
public final class LoginFragmentInjector {

  private LoginFragmentInjector() {
  }

  public static void injectViewModelFactory(LoginFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

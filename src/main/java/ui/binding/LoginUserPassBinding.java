/*
 * Binds the username-and-password login form under a LinearLayout root: support, forgot-password
 * and registration text views, a login button, and the two input wrappers. inflate creates the
 * view tree from its layout resource and passes the root to bind, which resolves six children in a
 * fixed order. If any is absent, bind throws a NullPointerException carrying that id's resource
 * name instead of returning a partly filled binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.nornetor.herbalife.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for login_user_pass_container. usernameLayout and passwordLayout hold the TextInputLayout wrappers,
 * not the text fields inside them.
 */
public final class LoginUserPassBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView contactSupport;

  public final TextView forgetPassword;

  public final Button loginButton;

  public final TextInputLayout usernameLayout;

  public final TextInputLayout passwordLayout;

  public final TextView registrationLabel;

  /**
   * The username and password parameters feed usernameLayout and passwordLayout. Keep the argument
   * order in bind matching this list, since both are TextInputLayout and a swap would still
   * compile.
   */
  private LoginUserPassBinding(LinearLayout rootView, TextView contactSupport,
      TextView forgetPassword, Button loginButton,
      TextInputLayout username, TextInputLayout password,
      TextView registrationLabel) {
    this.rootView = rootView;
    this.contactSupport = contactSupport;
    this.forgetPassword = forgetPassword;
    this.loginButton = loginButton;
    this.usernameLayout = username;
    this.passwordLayout = password;
    this.registrationLabel = registrationLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoginUserPassBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root; parent is used only for layout
    // params, and the root is attached by hand if asked.
    View root = inflater.inflate(R.layout.login_user_pass_container, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginUserPassBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contact_support;
      TextView contactSupport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactSupport == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_username_text_input_layout;
      TextInputLayout username = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.password_text_input_layout;
      TextInputLayout password = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.registration;
      TextView registrationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (registrationLabel == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after all six lookups succeed, so a missing view
      // is reported before a wrong root type is.
      return new LoginUserPassBinding((LinearLayout) rootView, contactSupport, forgetPassword,
          loginButton, username, password, registrationLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

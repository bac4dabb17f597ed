/*
 * Binds the re-authentication layout under a ConstraintLayout root: cancel and continue controls,
 * a fingerprint image, username and password input wrappers, a progress bar and a heading label.
 * inflate builds the tree from its layout resource and hands the root to bind. bind resolves all
 * seven children in a fixed order and throws, naming the first absent id, if any is missing.
 * Callers then read the public fields directly.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.nornetor.herbalife.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LaunchReAuthenticationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView cancelBtn;

  public final Button continueBtn;

  public final ImageView fingerPrint;

  /**
   * The TextInputLayout wrapper, not the edit field inside it; the text is reached through the
   * wrapper.
   */
  public final TextInputLayout passwordField;

  public final ProgressBar progressBar;

  public final TextInputLayout userNameField;

  public final TextView verifyIdentityLabel;

  private LaunchReAuthenticationBinding(ConstraintLayout rootView,
      TextView cancelBtn, Button continueBtn, ImageView fingerPrint,
      TextInputLayout passwordField, ProgressBar progressBar,
      TextInputLayout userNameField, TextView verifyIdentityLabel) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.continueBtn = continueBtn;
    this.fingerPrint = fingerPrint;
    this.passwordField = passwordField;
    this.progressBar = progressBar;
    this.userNameField = userNameField;
    this.verifyIdentityLabel = verifyIdentityLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LaunchReAuthenticationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, so the returned view is the layout's own root
    // rather than parent, while parent still supplies its layout params. Attaching is then done by
    // hand, which keeps bind working on the right view.
    View root = inflater.inflate(R.layout.launch_re_authentication_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here; passing null with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static LaunchReAuthenticationBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      Button continueBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.finger_print;
      ImageView fingerPrint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fingerPrint == null) {
        break missingId;
      }

      id = R.id.password_field;
      TextInputLayout passwordField = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      // The progress bar is looked up by R.id.progress, a name that does not match its field.
      id = R.id.progress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.user_name_field;
      TextInputLayout userNameField = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (userNameField == null) {
        break missingId;
      }

      id = R.id.verify_identity_label;
      TextView verifyIdentityLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyIdentityLabel == null) {
        break missingId;
      }

      // All seven children were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new LaunchReAuthenticationBinding((ConstraintLayout) rootView, cancelBtn, continueBtn,
          fingerPrint, passwordField, progressBar, userNameField, verifyIdentityLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the password-expired layout to typed fields. inflate builds the layout and
 * hands its root to bind, which looks up each required child by id in field order and either
 * returns the binding or throws, naming the first id it could not find. The root must be a
 * ScrollView, because bind casts it before constructing the binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.gui.PasswordEditTextView;

/**
 * Binding for activity_password_expired: the change-password form, its success panel and the skip and logout buttons.
 */
public final class PasswordExpiredBinding implements ViewBinding {
  /**
   * Root of the layout, private and reached through getRoot so the whole screen can be set as
   * content.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The custom input class is found and typed directly, so its own methods are available without
   * casting at the call site.
   */
  @NonNull
  public final PasswordEditTextView confirmPasswordInput;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final PasswordEditTextView newPasswordInput;

  /**
   * Holds the form inputs; successLayout is a separate view, so the screen can swap the form for
   * the success panel by changing the two views' visibility.
   */
  @NonNull
  public final LinearLayout passwordFormLayout;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final LinearLayout successLayout;

  /**
   * Only bind calls this, after every lookup has returned a view, so no field is null.
   */
  private PasswordExpiredBinding(@NonNull ScrollView rootView, @NonNull PasswordEditTextView confirmPasswordInput, @NonNull TextView descriptionText, @NonNull Button logoutButton, @NonNull PasswordEditTextView newPasswordInput, @NonNull LinearLayout passwordFormLayout, @NonNull Button skipButton, @NonNull Button submitButton, @NonNull LinearLayout successLayout) {
    this.rootView = rootView;
    this.confirmPasswordInput = confirmPasswordInput;
    this.descriptionText = descriptionText;
    this.logoutButton = logoutButton;
    this.newPasswordInput = newPasswordInput;
    this.passwordFormLayout = passwordFormLayout;
    this.skipButton = skipButton;
    this.submitButton = submitButton;
    this.successLayout = successLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching.
   */
  @NonNull
  public static PasswordExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is this layout's root; when asked, it is
    // added to parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.activity_password_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordExpiredBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so it still holds the last id tried when a lookup breaks
    // out.
    int id;
    missingId: {
      id = R.id.confirm_password_input;
      PasswordEditTextView confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.logout_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.new_password_input;
      PasswordEditTextView newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.password_form_layout;
      LinearLayout passwordFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordFormLayout == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The same id name is used in the profile-photo layout, but each lookup is scoped to this
      // root, so the two do not clash.
      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.success_layout;
      LinearLayout successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; throws ClassCastException if the root is
      // not a ScrollView.
      return new PasswordExpiredBinding((ScrollView) rootView, confirmPasswordInput, descriptionText, logoutButton, newPasswordInput, passwordFormLayout, skipButton, submitButton, successLayout);
    }
    // Resolves the id to its resource name, so the error reads as the missing view's id name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException at bind time makes a layout lacking a required view fail at once,
    // before any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

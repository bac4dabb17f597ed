/*
 * Binds activity_reset_password, whose RelativeLayout root exposes a reset-view container and a
 * success container. Alongside them it exposes new and confirm password fields, a rules text, two
 * buttons, a success image and several title texts. bind resolves twelve ids in alphabetical order
 * of their names and constructs the binding only when all are found. The binding holds references
 * only; showing or hiding either container is left to callers.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.gui.PasswordEditTextView;

public final class ResetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * PasswordEditTextView is a custom class. Although the id ends in text_input_layout, the lookup
   * casts to PasswordEditTextView, so the layout element must be that class.
   */
  @NonNull
  public final PasswordEditTextView confirmPasswordLayout;

  /**
   * Shares its id name, main_credential_container, with LoginBinding's scroll view, but it is
   * resolved from this layout only.
   */
  @NonNull
  public final ScrollView mainCredentialContainer;

  /**
   * Same custom type as confirmPasswordLayout, found under new_password_text_text_input_layout.
   */
  @NonNull
  public final PasswordEditTextView newPasswordLayout;

  @NonNull
  public final TextView passwordRules;

  /**
   * reset_login_btn and reset_password_btn are separate ids. Swapping them in the layout would
   * silently swap these two fields.
   */
  @NonNull
  public final Button resetLoginButton;

  @NonNull
  public final Button resetPasswordButton;

  @NonNull
  public final ImageView resetPasswordSuccessImage;

  @NonNull
  public final TextView resetPasswordTitle;

  /**
   * This container and resetViewContainer are both required RelativeLayouts; neither may be left
   * out of the layout.
   */
  @NonNull
  public final RelativeLayout resetSuccessContainer;

  @NonNull
  public final TextView resetSuccessTitle;

  @NonNull
  public final RelativeLayout resetViewContainer;

  /**
   * Found under the id secondary_label, a name unrelated to the reset feature, so search by id
   * when tracing it.
   */
  @NonNull
  public final TextView secondaryLabel;

  private ResetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull PasswordEditTextView confirmPasswordLayout,
      @NonNull ScrollView mainCredentialContainer,
      @NonNull PasswordEditTextView newPasswordLayout, @NonNull TextView passwordRules,
      @NonNull Button resetLoginButton, @NonNull Button resetPasswordButton,
      @NonNull ImageView resetPasswordSuccessImage, @NonNull TextView resetPasswordTitle,
      @NonNull RelativeLayout resetSuccessContainer, @NonNull TextView resetSuccessTitle,
      @NonNull RelativeLayout resetViewContainer, @NonNull TextView secondaryLabel) {
    this.rootView = rootView;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.mainCredentialContainer = mainCredentialContainer;
    this.newPasswordLayout = newPasswordLayout;
    this.passwordRules = passwordRules;
    this.resetLoginButton = resetLoginButton;
    this.resetPasswordButton = resetPasswordButton;
    this.resetPasswordSuccessImage = resetPasswordSuccessImage;
    this.resetPasswordTitle = resetPasswordTitle;
    this.resetSuccessContainer = resetSuccessContainer;
    this.resetSuccessTitle = resetSuccessTitle;
    this.resetViewContainer = resetViewContainer;
    this.secondaryLabel = secondaryLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachment happens below when requested.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Because lookups follow id name order, missing confirm_new_password and secondary_label ids
      // are reported as confirm_new_password_text_text_input_layout, the first in that order.
      id = R.id.confirm_new_password_text_text_input_layout;
      PasswordEditTextView confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.main_credential_container;
      ScrollView mainCredentialContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainCredentialContainer == null) {
        break missingId;
      }

      id = R.id.new_password_text_text_input_layout;
      PasswordEditTextView newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.password_rules;
      TextView passwordRules = ViewBindings.findChildViewById(rootView, id);
      if (passwordRules == null) {
        break missingId;
      }

      id = R.id.reset_login_btn;
      Button resetLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (resetLoginButton == null) {
        break missingId;
      }

      id = R.id.reset_password_btn;
      Button resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      // Ids sharing the reset_password prefix are checked together, in the order btn,
      // success_image, then title.
      id = R.id.reset_password_success_image;
      ImageView resetPasswordSuccessImage = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordSuccessImage == null) {
        break missingId;
      }

      id = R.id.reset_password_title;
      TextView resetPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordTitle == null) {
        break missingId;
      }

      id = R.id.reset_success_container;
      RelativeLayout resetSuccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (resetSuccessContainer == null) {
        break missingId;
      }

      id = R.id.reset_success_title;
      TextView resetSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetSuccessTitle == null) {
        break missingId;
      }

      id = R.id.reset_view_container;
      RelativeLayout resetViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (resetViewContainer == null) {
        break missingId;
      }

      id = R.id.secondary_label;
      TextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a RelativeLayout.
      return new ResetPasswordBinding((RelativeLayout) rootView, confirmPasswordLayout,
          mainCredentialContainer, newPasswordLayout, passwordRules, resetLoginButton,
          resetPasswordButton, resetPasswordSuccessImage, resetPasswordTitle, resetSuccessContainer,
          resetSuccessTitle, resetViewContainer, secondaryLabel);
    }
    // Reached only through a break, so id holds the first of the twelve ids that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

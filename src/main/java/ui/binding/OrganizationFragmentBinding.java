/*
 * Gives a fragment typed access to the organization login layout, R.layout.fragment_organization,
 * including its button, progress bar, text input, image and containers, without repeated lookups.
 * inflate creates the tree and passes its root to bind. bind resolves all ten children in a fixed
 * order, each of them required, and builds the holder only when every lookup succeeds. The root
 * must be a ConstraintLayout, which getRoot returns as that type.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.nornetor.herbalife.R;

public final class OrganizationFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button continueButton;

  /**
   * Typed only as View because bind applies no cast to it, so callers that need a subclass must
   * cast it themselves.
   */
  public final View emptyView;

  public final ProgressBar fragmentOrgProgress;

  public final RelativeLayout headLayout;

  public final TextView loginNxDescription;

  public final TextView loginNxTitle;

  public final ImageView loginOrgImage;

  /**
   * Only the TextInputLayout wrapper is bound; the EditText inside it is not a field here and has
   * to be reached through this layout.
   */
  public final TextInputLayout loginOrganizationTextInputLayout;

  public final FrameLayout loginTitleContainer;

  public final LinearLayout organizationContainer;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private OrganizationFragmentBinding(ConstraintLayout rootView,
      Button continueButton, View emptyView,
      ProgressBar fragmentOrgProgress, RelativeLayout headLayout,
      TextView loginNxDescription, TextView loginNxTitle,
      ImageView loginOrgImage,
      TextInputLayout loginOrganizationTextInputLayout,
      FrameLayout loginTitleContainer, LinearLayout organizationContainer) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.emptyView = emptyView;
    this.fragmentOrgProgress = fragmentOrgProgress;
    this.headLayout = headLayout;
    this.loginNxDescription = loginNxDescription;
    this.loginNxTitle = loginNxTitle;
    this.loginOrgImage = loginOrgImage;
    this.loginOrganizationTextInputLayout = loginOrganizationTextInputLayout;
    this.loginTitleContainer = loginTitleContainer;
    this.organizationContainer = organizationContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that passes a null parent and no attach, so the root's layout_*
   * attributes are not applied against any container.
   */
  public static OrganizationFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrganizationFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False keeps attachment under this method's control while parent still supplies layout
    // params; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order matters only for errors: when several views are missing, the message names the
   * first one in this sequence, starting with continue_btn.
   */
  public static OrganizationFragmentBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.continue_btn;
      // A view found under continue_btn that is not a Button fails here with ClassCastException
      // instead of the missing-view exception.
      Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fragment_org_progress;
      ProgressBar fragmentOrgProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrgProgress == null) {
        break missingId;
      }

      id = R.id.head_layout;
      RelativeLayout headLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.login_nx_description;
      TextView loginNxDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginNxDescription == null) {
        break missingId;
      }

      id = R.id.login_nx_title;
      TextView loginNxTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginNxTitle == null) {
        break missingId;
      }

      id = R.id.login_org_image;
      ImageView loginOrgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginOrgImage == null) {
        break missingId;
      }

      id = R.id.login_organization_text_input_layout;
      TextInputLayout loginOrganizationTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginOrganizationTextInputLayout == null) {
        break missingId;
      }

      id = R.id.login_title_container;
      FrameLayout loginTitleContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginTitleContainer == null) {
        break missingId;
      }

      id = R.id.organization_container;
      LinearLayout organizationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (organizationContainer == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type surfaces as
      // ClassCastException only when all ten children exist.
      return new OrganizationFragmentBinding((ConstraintLayout) rootView, continueButton, emptyView,
          fragmentOrgProgress, headLayout, loginNxDescription, loginNxTitle, loginOrgImage,
          loginOrganizationTextInputLayout, loginTitleContainer, organizationContainer);
    }
    // Example: for a layout lacking both login_nx_title and organization_container, the block is
    // left at login_nx_title, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_login, a RelativeLayout tree with header texts, an organisation image, a
 * test-user button, credential and organisation containers, a progress bar and a retry view. bind
 * resolves thirteen required ids in order and two optional ones that may be absent. A missing
 * required id throws NullPointerException naming it, while a missing optional one is simply stored
 * as null. rootContainer is not looked up: it is the root itself, so rootContainer and getRoot()
 * return the same object.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.gui.LoginView;
import com.nornetor.newadvantagenx.login.OrganizationView;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nullable: null when the layout has no empty_view, so callers must check before use.
   */
  @Nullable
  public final View emptyView;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final TextView loginDescription;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView loginVersion;

  @NonNull
  public final ImageView orgImage;

  @NonNull
  public final Button testUserButton;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View loginTitleContainer;

  /**
   * Nullable like emptyView; null when main_container is absent from the layout.
   */
  @Nullable
  public final FrameLayout mainContainer;

  @NonNull
  public final ScrollView mainCredentialContainer;

  /**
   * OrganizationView and LoginView are custom view classes. The lookup casts to them, so the
   * layout elements at these ids must be those classes or their subclasses.
   */
  @NonNull
  public final OrganizationView organizationContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final LinearLayout retryView;

  /**
   * Refers to the same object as rootView, exposed publicly under a second name.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final LoginView userPassContainer;

  private LoginBinding(@NonNull RelativeLayout rootView, @Nullable View emptyView,
      @NonNull RelativeLayout headLayout, @NonNull TextView loginDescription,
      @NonNull TextView loginTitle, @NonNull TextView loginVersion, @NonNull ImageView orgImage,
      @NonNull Button testUserButton, @NonNull View loginTitleContainer,
      @Nullable FrameLayout mainContainer, @NonNull ScrollView mainCredentialContainer,
      @NonNull OrganizationView organizationContainer, @NonNull ProgressBar progressBar,
      @NonNull Button retryButton, @NonNull LinearLayout retryView,
      @NonNull RelativeLayout rootContainer, @NonNull LoginView userPassContainer) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.headLayout = headLayout;
    this.loginDescription = loginDescription;
    this.loginTitle = loginTitle;
    this.loginVersion = loginVersion;
    this.orgImage = orgImage;
    this.testUserButton = testUserButton;
    this.loginTitleContainer = loginTitleContainer;
    this.mainContainer = mainContainer;
    this.mainCredentialContainer = mainCredentialContainer;
    this.organizationContainer = organizationContainer;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.retryView = retryView;
    this.rootContainer = rootContainer;
    this.userPassContainer = userPassContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    // The empty view and the main container are optional and may be null.
    int id;
    missingId: {
      // No id is assigned before this lookup, so a null result cannot reach the throw. The name
      // lookup at the end only ever sees required ids.
      View emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);

      // Required lookups follow the alphabetical order of the id names. If head_layout and
      // retry_btn are both missing, head_layout is the one reported.
      id = R.id.head_layout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.login_nx_description;
      TextView loginDescription = ViewBindings.findChildViewById(rootView, id);
      if (loginDescription == null) {
        break missingId;
      }

      id = R.id.login_nx_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.login_nx_version;
      TextView loginVersion = ViewBindings.findChildViewById(rootView, id);
      if (loginVersion == null) {
        break missingId;
      }

      id = R.id.login_org_image;
      ImageView orgImage = ViewBindings.findChildViewById(rootView, id);
      if (orgImage == null) {
        break missingId;
      }

      id = R.id.login_test_user;
      Button testUserButton = ViewBindings.findChildViewById(rootView, id);
      if (testUserButton == null) {
        break missingId;
      }

      id = R.id.login_title_container;
      View loginTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleContainer == null) {
        break missingId;
      }

      // Optional like empty_view: fetched without touching id, and null is passed straight to the
      // constructor.
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, R.id.main_container);

      id = R.id.main_credential_container;
      ScrollView mainCredentialContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainCredentialContainer == null) {
        break missingId;
      }

      id = R.id.organization_container;
      OrganizationView organizationContainer = ViewBindings.findChildViewById(rootView, id);
      if (organizationContainer == null) {
        break missingId;
      }

      // This id is camel case (progressBar), unlike the underscored ids around it; use it exactly
      // as written.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.retry_view;
      LinearLayout retryView = ViewBindings.findChildViewById(rootView, id);
      if (retryView == null) {
        break missingId;
      }

      // Taken from the root rather than searched for. findChildViewById looks among the root's
      // children, so it would not return the root itself. The cast throws ClassCastException
      // unless the root is a RelativeLayout.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.user_pass_container;
      LoginView userPassContainer = ViewBindings.findChildViewById(rootView, id);
      if (userPassContainer == null) {
        break missingId;
      }

      return new LoginBinding((RelativeLayout) rootView, emptyView, headLayout, loginDescription,
          loginTitle, loginVersion, orgImage, testUserButton, loginTitleContainer, mainContainer,
          mainCredentialContainer, organizationContainer, progressBar, retryButton, retryView,
          rootContainer, userPassContainer);
    }
    // By this point id holds the first required id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

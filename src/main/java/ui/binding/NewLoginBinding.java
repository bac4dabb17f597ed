/*
 * Binds fragment_new_login, a ConstraintLayout tree with a progress bar, a header layout, title
 * and description texts, an organisation image, a title container, a toolbar and a LoginView for
 * credentials. It shares several ids with LoginBinding, among them head_layout, login_nx_title and
 * user_pass_container. Unlike LoginBinding, it has no optional views and no version text, and it
 * types the title container as a FrameLayout. inflate builds the tree, and bind resolves eight
 * ids, returning a binding only when all are found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.gui.LoginView;

public final class NewLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from fragment_progress, not the progressBar id used in the login layout.
   */
  @NonNull
  public final ProgressBar fragmentProgress;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final TextView loginDescription;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final ImageView orgImage;

  /**
   * Declared as FrameLayout here, where LoginBinding uses a plain View for the same id. The
   * element must be a FrameLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout loginTitleContainer;

  /**
   * The androidx.appcompat Toolbar; a framework Toolbar at this id would fail the cast.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Custom credential view; the lookup casts to LoginView, so the layout element must be of that
   * class.
   */
  @NonNull
  public final LoginView userPassContainer;

  private NewLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar fragmentProgress, @NonNull RelativeLayout headLayout,
      @NonNull TextView loginDescription, @NonNull TextView loginTitle,
      @NonNull ImageView orgImage, @NonNull FrameLayout loginTitleContainer,
      @NonNull Toolbar toolbar, @NonNull LoginView userPassContainer) {
    this.rootView = rootView;
    this.fragmentProgress = fragmentProgress;
    this.headLayout = headLayout;
    this.loginDescription = loginDescription;
    this.loginTitle = loginTitle;
    this.orgImage = orgImage;
    this.loginTitleContainer = loginTitleContainer;
    this.toolbar = toolbar;
    this.userPassContainer = userPassContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is built without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; adding it to the parent is a separate step
    // below.
    View root = inflater.inflate(R.layout.fragment_new_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Checked first, so when fragment_progress is missing it is reported even if later ids are
      // missing as well.
      id = R.id.fragment_progress;
      ProgressBar fragmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProgress == null) {
        break missingId;
      }

      // Each following lookup runs only after the previous one succeeded; the block is left at the
      // first failure.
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

      id = R.id.login_org_image;
      ImageView orgImage = ViewBindings.findChildViewById(rootView, id);
      if (orgImage == null) {
        break missingId;
      }

      id = R.id.login_title_container;
      FrameLayout loginTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_pass_container;
      LoginView userPassContainer = ViewBindings.findChildViewById(rootView, id);
      if (userPassContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new NewLoginBinding((ConstraintLayout) rootView, fragmentProgress, headLayout,
          loginDescription, loginTitle, orgImage, loginTitleContainer, toolbar, userPassContainer);
    }
    // Maps the first unresolved required id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

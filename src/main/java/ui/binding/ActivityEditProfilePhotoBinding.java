/*
 * Binds the views of the edit-profile-photo layout to typed fields so the screen can reach them
 * without its own lookups. inflate builds the layout and hands its root to bind; bind looks up
 * each required child by id and either returns a binding holding all of them or, at the first one
 * absent, throws with that id's resource name. The root itself must be a FrameLayout, since bind
 * casts it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.profile.PhotoDisclaimerView;

/**
 * Binding for activity_edit_profile_photo: the user and spouse photos with their status labels, the photo disclaimer overlay and the loading overlay.
 */
public final class ActivityEditProfilePhotoBinding implements ViewBinding {
  /**
   * Root of the inflated layout; private, so callers reach it through getRoot from the ViewBinding
   * interface.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final PhotoDisclaimerView photoDisclaimer;

  @NonNull
  public final TextView profilePhotoLabel;

  @NonNull
  public final Button selectPhotoBtn;

  @NonNull
  public final TextView spouseDisclaimer;

  /**
   * Holds the spouse photo and its overlays, so the whole spouse section can be shown or hidden
   * through this one view.
   */
  @NonNull
  public final FrameLayout spousePhotoContainer;

  @NonNull
  public final TextView spousePhotoLabel;

  @NonNull
  public final ImageView spousePhotoView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button takePhotoBtn;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userName;

  /**
   * Only bind calls this, and only after every lookup succeeded, so none of the fields is null.
   */
  private ActivityEditProfilePhotoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadingView, @NonNull PhotoDisclaimerView photoDisclaimer, @NonNull TextView profilePhotoLabel, @NonNull Button selectPhotoBtn, @NonNull TextView spouseDisclaimer, @NonNull FrameLayout spousePhotoContainer, @NonNull TextView spousePhotoLabel, @NonNull ImageView spousePhotoView, @NonNull Button submitButton, @NonNull Button takePhotoBtn, @NonNull ImageView userAvatar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.photoDisclaimer = photoDisclaimer;
    this.profilePhotoLabel = profilePhotoLabel;
    this.selectPhotoBtn = selectPhotoBtn;
    this.spouseDisclaimer = spouseDisclaimer;
    this.spousePhotoContainer = spousePhotoContainer;
    this.spousePhotoLabel = spousePhotoLabel;
    this.spousePhotoView = spousePhotoView;
    this.submitButton = submitButton;
    this.takePhotoBtn = takePhotoBtn;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static ActivityEditProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand below, because inflating
    // with attach true would return the parent instead of the layout's own root, and bind needs
    // the root.
    View root = inflater.inflate(R.layout.activity_edit_profile_photo, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfilePhotoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the block can name the one that was missing.
    int id;
    // Any failed lookup breaks out of this labelled block; reaching the return at its end means
    // every view was found.
    missingId: {
      id = R.id.loading_view;
      // Lookups run in field order and stop at the first absent view, so the error names that id
      // alone even when later ones are missing too.
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.photo_disclaimer;
      PhotoDisclaimerView photoDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (photoDisclaimer == null) {
        break missingId;
      }

      id = R.id.profile_photo_label;
      TextView profilePhotoLabel = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoLabel == null) {
        break missingId;
      }

      id = R.id.select_photo_btn;
      Button selectPhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoBtn == null) {
        break missingId;
      }

      id = R.id.spouse_disclaimer;
      TextView spouseDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (spouseDisclaimer == null) {
        break missingId;
      }

      id = R.id.spouse_photo_container;
      FrameLayout spousePhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (spousePhotoContainer == null) {
        break missingId;
      }

      id = R.id.spouse_photo_label;
      TextView spousePhotoLabel = ViewBindings.findChildViewById(rootView, id);
      if (spousePhotoLabel == null) {
        break missingId;
      }

      id = R.id.spouse_photo_view;
      ImageView spousePhotoView = ViewBindings.findChildViewById(rootView, id);
      if (spousePhotoView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.take_photo_btn;
      Button takePhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoBtn == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityEditProfilePhotoBinding((FrameLayout) rootView, loadingView, photoDisclaimer, profilePhotoLabel, selectPhotoBtn, spouseDisclaimer, spousePhotoContainer, spousePhotoLabel, spousePhotoView, submitButton, takePhotoBtn, userAvatar, userName);
    }
    // getResourceName gives the full package:type/entry form, so the message points at the exact
    // id, such as one ending in id/user_name.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view fails here at bind time rather than later where the field
    // would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

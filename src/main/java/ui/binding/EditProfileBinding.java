/*
 * Holds a RelativeLayout root and typed references to its edit-photo button, avatar, email and
 * name views, so callers skip repeated lookups. The static bind method builds every instance: it
 * searches the root for each id in a fixed order and throws, naming the first absent required id,
 * instead of returning a partial binding.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornetor.herbalife.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditProfileBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView editPhotoButton;

  public final ImageView userAvatar;

  public final TextView userEmail;

  // May be null: the layout need not contain this view.
  public final TextView userName;

  private EditProfileBinding(RelativeLayout rootView,
      ImageView editPhotoButton, ImageView userAvatar,
      TextView userEmail, TextView userName) {
    this.rootView = rootView;
    this.editPhotoButton = editPhotoButton;
    this.userAvatar = userAvatar;
    this.userEmail = userEmail;
    this.userName = userName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Three views are required and checked in this order: edit-photo button, avatar, email. The name
   * view is fetched without a check. A root that is not a RelativeLayout throws ClassCastException
   * at construction.
   */
  public static EditProfileBinding bind(View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.ic_edit_photo_button;
      ImageView editPhotoButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (editPhotoButton == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextView userEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, R.id.user_name);

      return new EditProfileBinding((RelativeLayout) rootView, editPhotoButton, userAvatar,
          userEmail, userName);
    }
    // Example: with no email view, id still holds R.id.user_email here, and its full resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

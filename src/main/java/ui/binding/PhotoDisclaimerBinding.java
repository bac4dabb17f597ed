/*
 * Binds a disclaimer screen under a LinearLayout root: a toolbar, an avatar image, a description,
 * and remove-photo and OK buttons. The inflate overloads build the tree from the layout resource
 * and hand its root to bind. bind resolves the five children in a fixed order and throws, naming
 * the first absent id, if one is missing. The root appears both through getRoot() and as
 * container.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nornetor.herbalife.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoDisclaimerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView avatar;

  public final TextView description;

  public final Button removePhotoButton;

  public final Toolbar toolbar;

  public final Button okButton;

  /**
   * Holds the same object as rootView; bind passes one cast root for both.
   */
  public final LinearLayout container;

  private PhotoDisclaimerBinding(LinearLayout rootView, ImageView avatar,
      TextView description, Button removePhotoButton,
      Toolbar toolbar, Button okButton, LinearLayout container) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.description = description;
    this.removePhotoButton = removePhotoButton;
    this.toolbar = toolbar;
    this.okButton = okButton;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PhotoDisclaimerBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent and never attaches the result.
    return inflate(inflater, null, false);
  }

  public static PhotoDisclaimerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_disclaimer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoDisclaimerBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.not_accepted_avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.not_accepted_description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.not_accepted_remove_photo_btn;
      Button removePhotoButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (removePhotoButton == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the others here, so it must be referenced exactly
      // as spelled.
      id = R.id.notAcceptedToolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Cast after all lookups, unlike the empty and loading bindings, so a missing child is
      // reported before a wrong root type throws ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new PhotoDisclaimerBinding(container, avatar, description,
          removePhotoButton, toolbar, okButton, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

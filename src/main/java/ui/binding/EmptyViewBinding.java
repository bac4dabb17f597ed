/*
 * Holds references into an empty-state layout whose root is a FrameLayout: a box with an image,
 * text and button, plus a progress bar. bind casts the root, then looks up five required children
 * in a fixed order. It returns a binding only if all five exist; otherwise it throws, naming the
 * first absent id. The root is exposed twice, through getRoot() and as containerView.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nornetor.herbalife.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind passes the one cast root for both constructor arguments.
   */
  public final FrameLayout containerView;

  public final LinearLayout emptyViewBox;

  public final Button emptyViewButton;

  public final ImageView emptyViewImage;

  public final TextView emptyViewText;

  public final ProgressBar homescreenProgressBar;

  private EmptyViewBinding(FrameLayout rootView, FrameLayout containerView,
      LinearLayout emptyViewBox, Button emptyViewButton,
      ImageView emptyViewImage, TextView emptyViewText,
      ProgressBar homescreenProgressBar) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.emptyViewBox = emptyViewBox;
    this.emptyViewButton = emptyViewButton;
    this.emptyViewImage = emptyViewImage;
    this.emptyViewText = emptyViewText;
    this.homescreenProgressBar = homescreenProgressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static EmptyViewBinding bind(View rootView) {
    // The cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException even when every child is present.
    FrameLayout containerView = (FrameLayout) rootView;

    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_view_box;
      LinearLayout emptyViewBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyViewBox == null) {
        break missingId;
      }

      id = R.id.empty_view_button;
      Button emptyViewButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (emptyViewButton == null) {
        break missingId;
      }

      id = R.id.empty_view_image;
      ImageView emptyViewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyViewImage == null) {
        break missingId;
      }

      id = R.id.empty_view_text;
      TextView emptyViewText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyViewText == null) {
        break missingId;
      }

      id = R.id.homescreen_progressbar;
      ProgressBar homescreenProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (homescreenProgressBar == null) {
        break missingId;
      }

      return new EmptyViewBinding(containerView, containerView, emptyViewBox,
          emptyViewButton, emptyViewImage, emptyViewText, homescreenProgressBar);
    }
    // Reached only through a break, so id is the lookup that failed. getResourceName turns it into
    // a readable package:id/name string for the message; for example, it names the progress bar's
    // id if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

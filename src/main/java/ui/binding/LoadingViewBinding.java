/*
 * Binds a loading layout whose root LinearLayout holds a main message, a progress bar, a secondary
 * message and a retry button. bind casts the root first, then resolves the four children in order.
 * When one is missing it throws, naming the first absent id. The same root object fills both
 * rootView and loadingContainer.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nornetor.herbalife.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, set from the one cast in bind.
   */
  public final LinearLayout loadingContainer;

  public final TextView mainMessage;

  public final ProgressBar progressBar;

  public final TextView secondaryMessage;

  public final Button retryButton;

  private LoadingViewBinding(LinearLayout rootView,
      LinearLayout loadingContainer, TextView mainMessage,
      ProgressBar progressBar, TextView secondaryMessage,
      Button retryButton) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.mainMessage = mainMessage;
    this.progressBar = progressBar;
    this.secondaryMessage = secondaryMessage;
    this.retryButton = retryButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoadingViewBinding bind(View rootView) {
    // Cast up front, so a root of any other type throws ClassCastException before the children are
    // checked.
    LinearLayout loadingContainer = (LinearLayout) rootView;

    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.load_main_msg;
      TextView mainMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainMessage == null) {
        break missingId;
      }

      id = R.id.load_progressbar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.load_secondary_msg;
      TextView secondaryMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryMessage == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new LoadingViewBinding(loadingContainer, loadingContainer, mainMessage,
          progressBar, secondaryMessage, retryButton);
    }
    // Example: with the message views and progress bar present but no retry button, the first
    // three lookups pass, id is left at R.id.retry_btn, and its resource name ends the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

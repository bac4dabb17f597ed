/*
 * Binds the fragment_disclaimer layout: accept and decline buttons plus a web view inside a
 * RelativeLayout root. Both inflate overloads end in bind. bind resolves the three children by id
 * and constructs the binding only when all three are present; otherwise it throws with the missing
 * id's resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.herbalife.R;

public final class DisclaimerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button declineButton;

  /**
   * Only the reference is held; loading content and web settings are left to the caller.
   */
  @NonNull
  public final WebView disclaimerWebView;

  private DisclaimerBinding(@NonNull RelativeLayout rootView, @NonNull Button acceptButton,
      @NonNull Button declineButton, @NonNull WebView disclaimerWebView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.disclaimerWebView = disclaimerWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root receives no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate, explicit step, so bind
    // sees the same root either way.
    View root = inflater.inflate(R.layout.fragment_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisclaimerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Order matters for the error. If both buttons are missing, disclaimer_accept_button is
      // reported, because the block exits on the first failure.
      id = R.id.disclaimer_accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.disclaimer_decline_button;
      Button declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.disclaimer_webView;
      WebView disclaimerWebView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerWebView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a RelativeLayout.
      return new DisclaimerBinding((RelativeLayout) rootView, acceptButton, declineButton,
          disclaimerWebView);
    }
    // Converts the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

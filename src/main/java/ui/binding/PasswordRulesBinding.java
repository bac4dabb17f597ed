/*
 * Binds a small layout that shows password rules in one TextView under a ConstraintLayout root.
 * Either inflate overload builds the tree from the layout resource and passes its root to bind.
 * bind checks for the single child and throws, naming its id, when it is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nornetor.herbalife.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PasswordRulesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView passwordRules;

  private PasswordRulesBinding(ConstraintLayout rootView,
      TextView passwordRules) {
    this.rootView = rootView;
    this.passwordRules = passwordRules;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PasswordRulesBinding inflate(LayoutInflater inflater) {
    // With no parent, the view is built detached and is never attached here, so no parent
    // generates layout params for its root.
    return inflate(inflater, null, false);
  }

  public static PasswordRulesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.password_rules_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PasswordRulesBinding bind(View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.password_rules;
      TextView passwordRules = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordRules == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PasswordRulesBinding((ConstraintLayout) rootView, passwordRules);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

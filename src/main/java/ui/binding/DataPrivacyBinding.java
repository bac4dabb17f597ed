/*
 * Ties the data_privacy_layout tree to typed references: a scroll view, agree and exit buttons,
 * two text views and a toolbar under a ConstraintLayout root. inflate builds the tree, optionally
 * adds it to a parent, and passes it to bind. bind resolves six children by id in a fixed order. A
 * binding is returned only when every lookup succeeds; otherwise bind throws, naming the first id
 * it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.herbalife.R;

/**
 * Binding for the data privacy layout.
 *
 */
public final class DataPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scroller;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final Button exitAppButton;

  @NonNull
  public final TextView dataPrivacyText;

  @NonNull
  public final TextView legalInformation;

  /**
   * This is the androidx.appcompat Toolbar, not the framework one.
   */
  @NonNull
  public final Toolbar toolbar;

  private DataPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView scroller,
      @NonNull Button agreeButton, @NonNull Button exitAppButton,
      @NonNull TextView dataPrivacyText, @NonNull TextView legalInformation,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.scroller = scroller;
    this.agreeButton = agreeButton;
    this.exitAppButton = exitAppButton;
    this.dataPrivacyText = dataPrivacyText;
    this.legalInformation = legalInformation;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is built without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; adding the view happens
    // below, only when asked.
    View root = inflater.inflate(R.layout.data_privacy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataPrivacyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The field name scroller bears no relation to the id SCROLLER_ID. Renaming the id in the
      // layout means changing this line too.
      id = R.id.SCROLLER_ID;
      ScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      // Button fields get shorter names than their ids, for example data_privacy_agree_btn becomes
      // agreeButton. Trace a button from the layout by its id.
      id = R.id.data_privacy_agree_btn;
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.data_privacy_exit_app;
      Button exitAppButton = ViewBindings.findChildViewById(rootView, id);
      if (exitAppButton == null) {
        break missingId;
      }

      id = R.id.data_privacy_tv;
      TextView dataPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (dataPrivacyText == null) {
        break missingId;
      }

      id = R.id.legal_information;
      TextView legalInformation = ViewBindings.findChildViewById(rootView, id);
      if (legalInformation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findChildViewById returns a generic type, and the cast happens at this assignment. A
      // framework Toolbar under this id would fail here with ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new DataPrivacyBinding((ConstraintLayout) rootView, scroller, agreeButton,
          exitAppButton, dataPrivacyText, legalInformation, toolbar);
    }
    // Reached only through a break, so id holds the first required id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps highlight_menu. The inflate overloads build the layout, add it to a parent only on
 * request, and pass it to bind, which finds four color buttons, the note button and the close
 * ImageButton below the LinearLayout root. The lookups run in a fixed order and the first missing
 * id is thrown as a NullPointerException naming it, so a returned binding never holds null.
 */
package epub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.herbalife.R;

/**
 * Binding for highlight_menu: the body of the highlight menu.
 */
public final class HighlightMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button colorZeroButton;

  @NonNull
  public final Button colorOneButton;

  @NonNull
  public final Button colorTwoButton;

  @NonNull
  public final Button colorThreeButton;

  @NonNull
  public final Button noteButton;

  @NonNull
  public final ImageButton highlightCloseButton;

  private HighlightMenuBinding(@NonNull LinearLayout rootView, @NonNull Button colorZeroButton, @NonNull Button colorOneButton, @NonNull Button colorTwoButton, @NonNull Button colorThreeButton, @NonNull Button noteButton, @NonNull ImageButton highlightCloseButton) {
    this.rootView = rootView;
    this.colorZeroButton = colorZeroButton;
    this.colorOneButton = colorOneButton;
    this.colorTwoButton = colorTwoButton;
    this.colorThreeButton = colorThreeButton;
    this.noteButton = noteButton;
    this.highlightCloseButton = highlightCloseButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout_ attributes yield no LayoutParams
    // until the view is added somewhere with its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighlightMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate. Adding the view separately below means bind always
    // receives the inflated root, never the parent.
    View root = inflater.inflate(R.layout.highlight_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighlightMenuBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break leaves the failed id for the message.
    int id;
    missingId: {
      // The four color buttons share the Button type and differ only by id, so a swapped id here
      // still compiles but binds the wrong color.
      id = R.id.color_zero_button;
      Button colorZeroButton = ViewBindings.findChildViewById(rootView, id);
      if (colorZeroButton == null) {
        break missingId;
      }

      id = R.id.color_one_button;
      Button colorOneButton = ViewBindings.findChildViewById(rootView, id);
      if (colorOneButton == null) {
        break missingId;
      }

      id = R.id.color_two_button;
      Button colorTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (colorTwoButton == null) {
        break missingId;
      }

      id = R.id.color_three_button;
      Button colorThreeButton = ViewBindings.findChildViewById(rootView, id);
      if (colorThreeButton == null) {
        break missingId;
      }

      id = R.id.note_button;
      Button noteButton = ViewBindings.findChildViewById(rootView, id);
      if (noteButton == null) {
        break missingId;
      }

      id = R.id.highlight_close_button;
      // The close control is an ImageButton, unlike the others; a plain Button with this id would
      // fail the assignment with ClassCastException.
      ImageButton highlightCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (highlightCloseButton == null) {
        break missingId;
      }

      return new HighlightMenuBinding((LinearLayout) rootView, colorZeroButton, colorOneButton, colorTwoButton, colorThreeButton, noteButton, highlightCloseButton);
    }
    // For example, with color_two_button missing, the two earlier lookups pass, id stays
    // R.id.color_two_button, and the message ends in "id/color_two_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

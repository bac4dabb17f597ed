/*
 * Wraps menu_box. inflate builds the layout, attaches it to a parent only when asked, and passes
 * it to bind, which finds the highlight and note buttons below the LinearLayout root. A missing
 * button ends bind with a NullPointerException naming its id; otherwise both buttons are set.
 */
package epub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.herbalife.R;

/**
 * Binding for menu_box: the body of the selection menu.
 */
public final class MenuBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button highlightButtonMenuBox;

  @NonNull
  public final Button noteButtonMenuBox;

  private MenuBoxBinding(@NonNull LinearLayout rootView, @NonNull Button highlightButtonMenuBox, @NonNull Button noteButtonMenuBox) {
    this.rootView = rootView;
    this.highlightButtonMenuBox = highlightButtonMenuBox;
    this.noteButtonMenuBox = noteButtonMenuBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attachment happens afterwards, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.menu_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBoxBinding bind(@NonNull View rootView) {
    // id carries the current lookup's id past the labeled block, for example note_button_menu_box
    // when only the highlight button was found.
    int id;
    missingId: {
      id = R.id.highlight_button_menu_box;
      Button highlightButtonMenuBox = ViewBindings.findChildViewById(rootView, id);
      if (highlightButtonMenuBox == null) {
        break missingId;
      }

      id = R.id.note_button_menu_box;
      Button noteButtonMenuBox = ViewBindings.findChildViewById(rootView, id);
      if (noteButtonMenuBox == null) {
        break missingId;
      }

      // Both views are Buttons that differ only by id, so an id swapped above still compiles but
      // fills the wrong field.
      return new MenuBoxBinding((LinearLayout) rootView, highlightButtonMenuBox, noteButtonMenuBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

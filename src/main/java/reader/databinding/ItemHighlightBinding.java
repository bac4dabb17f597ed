/*
 * Holds the views of a highlight row: a color indicator, the highlighted text, its date and a
 * delete button. inflate builds the row from item_highlight and passes it to bind, which looks up
 * the four children in that order and stops at the first one missing. Only when all four are found
 * does it build the binding, whose getRoot is the row's LinearLayout.
 */
package reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.herbalife.R;

/**
 * Binding for item_highlight: a highlight row.
 */
public final class ItemHighlightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View colorIndicator;

  @NonNull
  public final TextView highlightText;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageButton delete;

  private ItemHighlightBinding(@NonNull LinearLayout rootView, @NonNull View colorIndicator, @NonNull TextView highlightText, @NonNull TextView date, @NonNull ImageButton delete) {
    this.rootView = rootView;
    this.colorIndicator = colorIndicator;
    this.highlightText = highlightText;
    this.date = date;
    this.delete = delete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. A true attachToParent adds the row afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHighlightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.color_indicator;
      // The indicator is kept as a plain View, so any view type with this id satisfies the lookup.
      View colorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (colorIndicator == null) {
        break missingId;
      }

      id = R.id.highlight_text;
      TextView highlightText = ViewBindings.findChildViewById(rootView, id);
      if (highlightText == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      return new ItemHighlightBinding((LinearLayout) rootView, colorIndicator, highlightText, date, delete);
    }
    // Reached only by a break, with id still holding the id that was not found. For example, when
    // date is missing, the message names date and the delete lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the seek box layout, a ConstraintLayout root holding one TextView label.
 * inflate builds R.layout.seek_box and passes its root to bind, which finds the label by id or
 * throws a NullPointerException naming it.
 */
package epub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.herbalife.R;

/**
 * Binding for seek_box: the body of the seek box.
 */
public final class SeekBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView seekLabelSeekBox;

  private SeekBoxBinding(@NonNull ConstraintLayout rootView, @NonNull TextView seekLabelSeekBox) {
    this.rootView = rootView;
    this.seekLabelSeekBox = seekLabelSeekBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only sets layout params. Attaching happens just
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.seek_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekBoxBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a missing label is the only path to the throw, and id then names
    // seek_label_seek_box. A root that is not a ConstraintLayout fails at the cast instead.
    missingId: {
      id = R.id.seek_label_seek_box;
      TextView seekLabelSeekBox = ViewBindings.findChildViewById(rootView, id);
      if (seekLabelSeekBox == null) {
        break missingId;
      }

      return new SeekBoxBinding((ConstraintLayout) rootView, seekLabelSeekBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

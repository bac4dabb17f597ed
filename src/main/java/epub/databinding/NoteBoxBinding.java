/*
 * Gives typed access to the note box layout: an EditText for the note, four colour buttons and a
 * clear button under a LinearLayout root. inflate builds R.layout.note_box and hands the root to
 * bind, which looks up all six children by id and either returns a binding holding them or throws,
 * naming the first one it could not find.
 */
package epub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.herbalife.R;

/**
 * Binding for note_box: the body of the note box.
 */
public final class NoteBoxBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout with another root type fails there with
   * ClassCastException, after every lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText noteEditTextNoteBox;

  @NonNull
  public final Button colorZeroButton;

  @NonNull
  public final Button colorOneButton;

  @NonNull
  public final Button colorTwoButton;

  @NonNull
  public final Button colorThreeButton;

  @NonNull
  public final Button clearNoteButton;

  private NoteBoxBinding(@NonNull LinearLayout rootView, @NonNull EditText noteEditTextNoteBox, @NonNull Button colorZeroButton, @NonNull Button colorOneButton, @NonNull Button colorTwoButton, @NonNull Button colorThreeButton, @NonNull Button clearNoteButton) {
    this.rootView = rootView;
    this.noteEditTextNoteBox = noteEditTextNoteBox;
    this.colorZeroButton = colorZeroButton;
    this.colorOneButton = colorOneButton;
    this.colorTwoButton = colorTwoButton;
    this.colorThreeButton = colorThreeButton;
    this.clearNoteButton = clearNoteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params of the XML root are not generated, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and
    // attaching is done by hand below. attachToParent true needs a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.note_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteBoxBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the throw, with id left on the view just
    // tried, so the message names the first missing view. Example: if color_one_button is absent,
    // the two lookups before it succeed, the three after it are never made, and the exception
    // names color_one_button.
    missingId: {
      id = R.id.note_edit_text_note_box;
      EditText noteEditTextNoteBox = ViewBindings.findChildViewById(rootView, id);
      if (noteEditTextNoteBox == null) {
        break missingId;
      }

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

      id = R.id.clear_note_button;
      Button clearNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (clearNoteButton == null) {
        break missingId;
      }

      return new NoteBoxBinding((LinearLayout) rootView, noteEditTextNoteBox, colorZeroButton, colorOneButton, colorTwoButton, colorThreeButton, clearNoteButton);
    }
    // getResourceName turns the id into its package:type/entry name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

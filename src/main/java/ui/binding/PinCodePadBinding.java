/*
 * Binds a numeric PIN pad under a LinearLayout root: ten PinNumber keys and a delete control typed
 * as TextView. bind resolves the delete control first, then keys 0 through 9, each from its own
 * id. It stops at the first absent one and throws with that id's resource name. Every field is set
 * once and read directly; with no inflate method, the class binds a tree inflated by its caller.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.gui.PinNumber;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PinCodePadBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as TextView, not PinNumber like the digit keys.
   */
  public final TextView deleteButton;

  /**
   * Each pinKeyN is bound from R.id.pincode_key_pad_N, so the field digit and id digit match for
   * all ten keys.
   */
  public final PinNumber pinKey0;

  public final PinNumber pinKey1;

  public final PinNumber pinKey2;

  public final PinNumber pinKey3;

  public final PinNumber pinKey4;

  public final PinNumber pinKey5;

  public final PinNumber pinKey6;

  public final PinNumber pinKey7;

  public final PinNumber pinKey8;

  public final PinNumber pinKey9;

  /**
   * Parameter order is the delete button, then keys 0 to 9. All keys share one type, so a
   * misordered call in bind would compile yet wire digits to the wrong fields.
   */
  private PinCodePadBinding(LinearLayout rootView, TextView deleteButton,
      PinNumber pinKey0, PinNumber pinKey1, PinNumber pinKey2,
      PinNumber pinKey3, PinNumber pinKey4, PinNumber pinKey5,
      PinNumber pinKey6, PinNumber pinKey7, PinNumber pinKey8,
      PinNumber pinKey9) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.pinKey0 = pinKey0;
    this.pinKey1 = pinKey1;
    this.pinKey2 = pinKey2;
    this.pinKey3 = pinKey3;
    this.pinKey4 = pinKey4;
    this.pinKey5 = pinKey5;
    this.pinKey6 = pinKey6;
    this.pinKey7 = pinKey7;
    this.pinKey8 = pinKey8;
    this.pinKey9 = pinKey9;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PinCodePadBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked before the keys, so if both the delete control and a key are absent, the delete
      // control's id is the one reported.
      id = R.id.pincode_delete;
      TextView deleteButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.pincode_key_pad_0;
      PinNumber pinKey0 = (PinNumber) ViewBindings.findChildViewById(rootView, id);
      if (pinKey0 == null) {
        break missingId;
      }

      id = R.id.pincode_key_pad_1;
      PinNumber pinKey1 = (PinNumber) ViewBindings.findChildViewById(rootView, id);
      if (pinKey1 == null) {
        break missingId;
      }

      id = R.id.pincode_key_pad_2;
      PinNumber pinKey2 = (PinNumber) ViewBindings.findChildViewById(rootView, id);
      if (pinKey2 == null) {
        break missingId;
      }

      id = R.id.pincode_key_pad_3;
      PinNumber pinKey3 = (PinNumber) ViewBindings.findChildViewById(rootView, id);
      if (pinKey3 == null) {
        break missingId;
      }

      id = R.id.pincode_key_pad_4;
      PinNumber pinKey4 = (PinNumber) ViewBindings.findChildViewById(rootView, id);
      if (pinKey4 == null) {
        break missingId;
      }

      id = R.id.pincode_key_pad_5;
      PinNumber pinKey5 = (PinNumber) ViewBindings.findChildViewById(rootView, id);
      if (pinKey5 == null) {
        break missingId;
      }

      id = R.id.pincode_key_pad_6;
      PinNumber pinKey6 = (PinNumber) ViewBindings.findChildViewById(rootView, id);
      if (pinKey6 == null) {
        break missingId;
      }

      id = R.id.pincode_key_pad_7;
      PinNumber pinKey7 = (PinNumber) ViewBindings.findChildViewById(rootView, id);
      if (pinKey7 == null) {
        break missingId;
      }

      id = R.id.pincode_key_pad_8;
      PinNumber pinKey8 = (PinNumber) ViewBindings.findChildViewById(rootView, id);
      if (pinKey8 == null) {
        break missingId;
      }

      // Example: with keys 0 to 8 present but no 9, ten lookups succeed and id holds
      // R.id.pincode_key_pad_9 when the block is left.
      id = R.id.pincode_key_pad_9;
      PinNumber pinKey9 = (PinNumber) ViewBindings.findChildViewById(rootView, id);
      if (pinKey9 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after every child was found.
      return new PinCodePadBinding((LinearLayout) rootView, deleteButton, pinKey0, pinKey1, pinKey2,
          pinKey3, pinKey4, pinKey5, pinKey6, pinKey7, pinKey8, pinKey9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the pin-code layout's views to typed fields, with the included keypad wrapped in its own
 * PinCodePadBinding. inflate builds the layout and passes the root to bind, which finds each
 * required child by id and throws naming the first one missing. The root must be a LinearLayout,
 * since bind casts it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.herbalife.R;

/**
 * Binding for activity_pin_code: the title, the four entry indicators, the hidden text holding the
 * digits typed so far, and the included keypad.
 */
public final class ActivityPinCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding of the included keypad layout rather than a plain view, so its parts are
   * reached through this object.
   */
  @NonNull
  public final PinCodePadBinding keypad;

  @NonNull
  public final LinearLayout pinIndicators;

  @NonNull
  public final TextView pinText;

  @NonNull
  public final TextView pinTitle;

  private ActivityPinCodeBinding(@NonNull LinearLayout rootView, @NonNull PinCodePadBinding keypad,
      @NonNull LinearLayout pinIndicators, @NonNull TextView pinText, @NonNull TextView pinTitle) {
    this.rootView = rootView;
    this.keypad = keypad;
    this.pinIndicators = pinIndicators;
    this.pinText = pinText;
    this.pinTitle = pinTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the root is added by hand, so bind receives the layout's
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found.
    missingId: {
      id = R.id.keypad;
      View keypad = ViewBindings.findChildViewById(rootView, id);
      if (keypad == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found, before the remaining ids of this layout are
      // checked.
      PinCodePadBinding binding_keypad = PinCodePadBinding.bind(keypad);

      id = R.id.pin_indicators;
      LinearLayout pinIndicators = ViewBindings.findChildViewById(rootView, id);
      if (pinIndicators == null) {
        break missingId;
      }

      id = R.id.pin_text;
      TextView pinText = ViewBindings.findChildViewById(rootView, id);
      if (pinText == null) {
        break missingId;
      }

      id = R.id.pin_title;
      TextView pinTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityPinCodeBinding((LinearLayout) rootView, binding_keypad, pinIndicators,
          pinText, pinTitle);
    }
    // Turns the numeric id into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

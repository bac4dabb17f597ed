/*
 * Wraps epub_settings_menu and offers only bind. bind finds the settings label, the font container
 * and seek bar, the brightness divider and seek bar, and the system brightness check box below the
 * LinearLayout root, in that order. A missing id ends the search at once and is named in a
 * NullPointerException; otherwise all six views are set.
 */
package epub.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.herbalife.R;

/**
 * Binding for epub_settings_menu: the reader's font and brightness panel.
 */
public final class EpubSettingsMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingsLabel;

  @NonNull
  public final LinearLayout fontContainer;

  @NonNull
  public final SeekBar fontSeekBar;

  @NonNull
  public final View brightnessDivider;

  @NonNull
  public final SeekBar brightnessSeekBar;

  @NonNull
  public final CheckBox systemBrightnessCheck;

  private EpubSettingsMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView settingsLabel, @NonNull LinearLayout fontContainer, @NonNull SeekBar fontSeekBar, @NonNull View brightnessDivider, @NonNull SeekBar brightnessSeekBar, @NonNull CheckBox systemBrightnessCheck) {
    this.rootView = rootView;
    this.settingsLabel = settingsLabel;
    this.fontContainer = fontContainer;
    this.fontSeekBar = fontSeekBar;
    this.brightnessDivider = brightnessDivider;
    this.brightnessSeekBar = brightnessSeekBar;
    this.systemBrightnessCheck = systemBrightnessCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpubSettingsMenuBinding bind(@NonNull View rootView) {
    // id keeps the id of the current lookup, so the throw after the block can name it.
    int id;
    missingId: {
      // The order of these steps decides which id an error names when several views are missing.
      id = R.id.settings_label;
      TextView settingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsLabel == null) {
        break missingId;
      }

      id = R.id.font_container;
      LinearLayout fontContainer = ViewBindings.findChildViewById(rootView, id);
      if (fontContainer == null) {
        break missingId;
      }

      id = R.id.font_seek_bar;
      SeekBar fontSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fontSeekBar == null) {
        break missingId;
      }

      id = R.id.brightness_divider;
      View brightnessDivider = ViewBindings.findChildViewById(rootView, id);
      if (brightnessDivider == null) {
        break missingId;
      }

      // Both seek bars are plain SeekBars that differ only by id, so swapping brightness_seek_bar
      // and font_seek_bar here would still compile but bind the wrong controls.
      id = R.id.brightness_seek_bar;
      SeekBar brightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.system_brightness_check;
      CheckBox systemBrightnessCheck = ViewBindings.findChildViewById(rootView, id);
      if (systemBrightnessCheck == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; the root cast is checked last.
      return new EpubSettingsMenuBinding((LinearLayout) rootView, settingsLabel, fontContainer, fontSeekBar, brightnessDivider, brightnessSeekBar, systemBrightnessCheck);
    }
    // For instance, a layout lacking system_brightness_check reaches this line with id set to that
    // id, after the five earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

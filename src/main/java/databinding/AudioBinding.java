/*
 * View binding for the audio layout. inflate builds the view tree, and the private constructor
 * looks up each child view once and keeps it in a public final field, failing at once when the
 * layout lacks one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.players.media.video.PlaybackSpeedView;
import com.nornetor.herbalife.R;

/**
 * Binding of layout audio: the audio player's banner, texts, seek bar, buttons and speed panel.
 */
public final class AudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull public final ImageView banner;
  @NonNull public final View controls;
  @NonNull public final TextView titleText;
  @NonNull public final TextView subtitleView;
  @NonNull public final SeekBar seekBar;
  @NonNull public final TextView elapsedText;
  @NonNull public final TextView durationText;
  @NonNull public final ImageView rewindButton;
  @NonNull public final ImageView playButton;
  @NonNull public final ImageView forwardButton;
  @NonNull public final TextView speedButton;
  @NonNull public final PlaybackSpeedView speedView;

  private AudioBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
    banner = find(rootView, R.id.banner);
    controls = find(rootView, R.id.controls);
    titleText = find(rootView, R.id.titleText);
    subtitleView = find(rootView, R.id.subtitleView);
    seekBar = find(rootView, R.id.seekBar);
    elapsedText = find(rootView, R.id.elapsedText);
    durationText = find(rootView, R.id.durationText);
    rewindButton = find(rootView, R.id.rewindButton);
    // The play button is bound from id playBtn, not from a name matching the field.
    playButton = find(rootView, R.id.playBtn);
    forwardButton = find(rootView, R.id.forwardButton);
    speedButton = find(rootView, R.id.speedButton);
    speedView = find(rootView, R.id.speedView);
  }

  /**
   * The lookup is generic, so each field gets its own view type without a cast. A missing id
   * throws with the resource name, so a layout that drops a view fails here rather than later.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with attachToParent false, so the parent only supplies layout
    // parameters, and it is added by hand below. The layout root must be a RelativeLayout for the
    // cast, and with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new AudioBinding((RelativeLayout) root);
  }
}

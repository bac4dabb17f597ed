/*
 * Holds typed references to the views of nx_video_view. inflate creates the RelativeLayout root,
 * and the private constructor looks up each of the seventeen views through find, which throws as
 * soon as one id is absent. There is no bind method, so a binding can only be made by inflating a
 * fresh layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.players.media.video.PlaybackSpeedView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.nornetor.herbalife.R;

/**
 * Binding of layout nx_video_view: the player surface and NxVideoView's own controls.
 */
public final class NxVideoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull public final PlayerView playerView;
  @NonNull public final ProgressBar loadingIndicator;
  @NonNull public final ImageView backButton;
  @NonNull public final TextView titleText;
  @NonNull public final View controlsBackground;
  @NonNull public final View controlsContainer;
  @NonNull public final ImageView rewindButton;
  @NonNull public final ImageView playPauseButton;
  @NonNull public final ImageView forwardButton;
  @NonNull public final View controlsBar;
  @NonNull public final View controlsLayout;
  @NonNull public final TextView positionText;
  @NonNull public final SeekBar seekBar;
  @NonNull public final TextView durationText;
  @NonNull public final TextView speedButton;
  @NonNull public final ImageView fullscreenButton;
  @NonNull public final PlaybackSpeedView playbackSpeedView;

  /**
   * Lookups run in field order and the first missing id throws, so later fields are never reached
   * and no partly filled binding is returned.
   */
  private NxVideoViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
    playerView = find(rootView, R.id.playerView);
    loadingIndicator = find(rootView, R.id.loadingIndicator);
    backButton = find(rootView, R.id.backButton);
    titleText = find(rootView, R.id.titleText);
    controlsBackground = find(rootView, R.id.controlsBackground);
    controlsContainer = find(rootView, R.id.controlsContainer);
    rewindButton = find(rootView, R.id.rewindButton);
    playPauseButton = find(rootView, R.id.playPauseButton);
    forwardButton = find(rootView, R.id.forwardButton);
    controlsBar = find(rootView, R.id.controlsBar);
    controlsLayout = find(rootView, R.id.controlsLayout);
    positionText = find(rootView, R.id.positionText);
    seekBar = find(rootView, R.id.seekBar);
    durationText = find(rootView, R.id.durationText);
    speedButton = find(rootView, R.id.speedButton);
    fullscreenButton = find(rootView, R.id.fullscreenButton);
    playbackSpeedView = find(rootView, R.id.playbackSpeedView);
  }

  /**
   * findViewById searches the root and all its descendants. T is inferred from the field being
   * assigned, so a view of another class fails with ClassCastException at that assignment rather
   * than inside this method.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      // getResourceName turns the numeric id into its full "package:id/name" text, so the message
      // names the missing view, for example ending in "id/seekBar".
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
  public static NxVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no LayoutParams, so whoever adds
    // getRoot() to a container must supply them. The cast fails if the layout's root element is
    // not a RelativeLayout.
    return new NxVideoViewBinding((RelativeLayout) inflater.inflate(R.layout.nx_video_view, null, false));
  }
}

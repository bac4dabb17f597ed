/*
 * Wraps playback_speed_view. inflate builds the layout detached and hands it to bind, which finds
 * the content panel and the speed RecyclerView below the root and keeps both with the FrameLayout
 * root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.herbalife.R;

/**
 * Binding of layout playback_speed_view: the speed list on its background panel.
 */
public final class PlaybackSpeedViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView speedList;

  private PlaybackSpeedViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView speedList) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.speedList = speedList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackSpeedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.playback_speed_view, null, false));
  }

  @NonNull
  public static PlaybackSpeedViewBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's children and their subtrees, not the root itself, so
    // the root cannot stand in for either id.
    LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
    RecyclerView speedList = ViewBindings.findChildViewById(rootView, R.id.speedList);
    // Both lookups run before this check, and the message does not say which of the two was
    // absent.
    if (contentLayout == null || speedList == null) {
      throw new NullPointerException("Missing required view in playback_speed_view");
    }
    return new PlaybackSpeedViewBinding((FrameLayout) rootView, contentLayout, speedList);
  }
}

/*
 * Gives typed access to the profile screen layout, R.layout.fragment_profile, mixing required
 * views that must exist with optional ones that a layout variant may omit. inflate creates the
 * tree and passes its root to bind. bind casts the root to CoordinatorLayout, checks six required
 * children and reads the rest without checks. It hands the included header to
 * EditProfileBinding.bind, so the header's own views are reachable as a nested binding. Callers
 * must null-check any optional field before use.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.discovery.breadcrumbs.ExtendedAppBarLayout;

public final class ProfileFragmentBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * Null when the layout has no ScrollView01 descendant, since bind does not check it.
   */
  public final NestedScrollView scrollView;

  /**
   * Same object as rootView, because bind assigns the root itself to both.
   */
  public final CoordinatorLayout coordinator;

  public final FragmentContainerView certFragmentContainer;

  public final RelativeLayout emptyProfileView;

  public final ImageView emptyViewImg;

  public final TextView emptyViewText;

  public final FragmentContainerView offlineFragmentContainer;

  public final ExtendedAppBarLayout profileHeader;

  /**
   * A nested binding rather than a View; its root is the view found under profile_header_layout.
   */
  public final EditProfileBinding profileHeaderLayout;

  public final RelativeLayout recentContainer;

  public final View recentDividerView;

  public final TextView recentEmptyView;

  public final FrameLayout recentFragmentContainer;

  public final NestedScrollView recentFragmentScroll;

  public final TextView recentTitlesCount;

  public final TextView recentTitlesLabel;

  public final RelativeLayout recentTopContainer;

  /**
   * Private, so only bind creates instances; the six required arguments are non-null and the
   * others may be null.
   */
  private ProfileFragmentBinding(CoordinatorLayout rootView,
      NestedScrollView scrollView, CoordinatorLayout coordinator,
      FragmentContainerView certFragmentContainer,
      RelativeLayout emptyProfileView, ImageView emptyViewImg,
      TextView emptyViewText, FragmentContainerView offlineFragmentContainer,
      ExtendedAppBarLayout profileHeader, EditProfileBinding profileHeaderLayout,
      RelativeLayout recentContainer, View recentDividerView,
      TextView recentEmptyView, FrameLayout recentFragmentContainer,
      NestedScrollView recentFragmentScroll, TextView recentTitlesCount,
      TextView recentTitlesLabel, RelativeLayout recentTopContainer) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.coordinator = coordinator;
    this.certFragmentContainer = certFragmentContainer;
    this.emptyProfileView = emptyProfileView;
    this.emptyViewImg = emptyViewImg;
    this.emptyViewText = emptyViewText;
    this.offlineFragmentContainer = offlineFragmentContainer;
    this.profileHeader = profileHeader;
    this.profileHeaderLayout = profileHeaderLayout;
    this.recentContainer = recentContainer;
    this.recentDividerView = recentDividerView;
    this.recentEmptyView = recentEmptyView;
    this.recentFragmentContainer = recentFragmentContainer;
    this.recentFragmentScroll = recentFragmentScroll;
    this.recentTitlesCount = recentTitlesCount;
    this.recentTitlesLabel = recentTitlesLabel;
    this.recentTopContainer = recentTopContainer;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument inflate exists here, so callers must state the parent and whether to
   * attach. attachToParent true with a null parent throws NullPointerException at addView.
   */
  public static ProfileFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False keeps attachment under this method's control while parent still supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileFragmentBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    // Views looked up without a null check are optional and may be null.
    int id;
    missingId: {
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.ScrollView01);

      // The root is cast before any required check, so a root that is not a CoordinatorLayout
      // throws ClassCastException before any missing-view error can be raised.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.cert_fragment_container;
      FragmentContainerView certFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (certFragmentContainer == null) {
        break missingId;
      }

      // These four lookups pass their ids inline and leave id alone, so id keeps
      // R.id.cert_fragment_container until the next required check reassigns it.
      RelativeLayout emptyProfileView = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.empty_profile_view);

      ImageView emptyViewImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.empty_view_img);

      TextView emptyViewText = (TextView) ViewBindings.findChildViewById(rootView, R.id.empty_view_text);

      FragmentContainerView offlineFragmentContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.offline_fragment_container);

      id = R.id.profile_header;
      ExtendedAppBarLayout profileHeader = (ExtendedAppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      id = R.id.profile_header_layout;
      // Looked up as a plain View because it is passed to EditProfileBinding.bind rather than
      // cast; the null check has to run first since that call receives this view directly.
      View profileHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderLayout == null) {
        break missingId;
      }
      // Exceptions from EditProfileBinding.bind are not caught and propagate out of this method.
      // Only the nested binding, not the raw header view, goes to the constructor.
      EditProfileBinding binding_profileHeaderLayout = EditProfileBinding.bind(profileHeaderLayout);

      RelativeLayout recentContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.recent_container);

      View recentDividerView = ViewBindings.findChildViewById(rootView, R.id.recent_divider_view);

      TextView recentEmptyView = (TextView) ViewBindings.findChildViewById(rootView, R.id.recent_empty_view);

      // Required even though recent_container and recent_fragment_scroll are optional, so a layout
      // that keeps this container but drops those views still binds.
      id = R.id.recent_fragment_container;
      FrameLayout recentFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (recentFragmentContainer == null) {
        break missingId;
      }

      NestedScrollView recentFragmentScroll =
          (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.recent_fragment_scroll);

      id = R.id.recent_titles_count;
      TextView recentTitlesCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recentTitlesCount == null) {
        break missingId;
      }

      id = R.id.recent_titles_label;
      TextView recentTitlesLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recentTitlesLabel == null) {
        break missingId;
      }

      RelativeLayout recentTopContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.recent_top_container);

      // Casting rootView again here yields the same view already held in coordinator.
      return new ProfileFragmentBinding((CoordinatorLayout) rootView, scrollView, coordinator,
          certFragmentContainer, emptyProfileView, emptyViewImg, emptyViewText,
          offlineFragmentContainer, profileHeader, binding_profileHeaderLayout, recentContainer,
          recentDividerView, recentEmptyView, recentFragmentContainer, recentFragmentScroll,
          recentTitlesCount, recentTitlesLabel, recentTopContainer);
    }
    // Example: for a layout missing both profile_header and recent_titles_label, the error reports
    // profile_header, because the block is left at the first failed check in source order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

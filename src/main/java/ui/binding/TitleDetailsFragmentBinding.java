/*
 * Gives typed access to the title details layout, R.layout.fragment_title_details, covering its
 * scroll area, app bar, web content view, floating button, tile header widgets, and tag and
 * similar-items sections. inflate builds the tree and passes its root to bind, which walks the
 * children in a fixed order. Every child except score_container and tile_category is required, and
 * the first missing one aborts binding with its resource name. The root must be a
 * CoordinatorLayout and is exposed both through getRoot and as the coordinator field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtelix.content.players.htmlplayer.views.ContentWebView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.discovery.breadcrumbs.ExtendedAppBarLayout;
import com.nornetor.newadvantagenx.gui.ParentFlowView;
import com.nornetor.newadvantagenx.gui.TitleProgressIndicator;

public final class TitleDetailsFragmentBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * Required here, unlike the same id in ProfileFragmentBinding, so it is never null once bind
   * returns.
   */
  public final NestedScrollView scrollView;

  /**
   * Same object as rootView, since bind assigns the cast root to both.
   */
  public final CoordinatorLayout coordinator;

  public final RecyclerView detailsSimilarView;

  /**
   * Same class as ProfileFragmentBinding.profileHeader but looked up under details_tab_bar.
   */
  public final ExtendedAppBarLayout detailsTabBar;

  /**
   * Typed as ContentWebView, so a view of another class under details_web_vew fails the cast with
   * ClassCastException.
   */
  public final ContentWebView detailsWebVew;

  public final FloatingActionButton fab;

  public final ImageView icTileTypeTitle;

  public final FrameLayout mandatoryDueDateContainer;

  public final RelativeLayout parentTagsContainer;

  public final ParentFlowView parentView;

  /**
   * May be null, because bind reads score_container without a check.
   */
  public final LinearLayout scoreContainer;

  public final RelativeLayout similarInfo;

  public final TextView similarLessonsCount;

  public final TextView similarLessonsLabel;

  public final TextView tagsLabel;

  /**
   * Typed as View because bind applies no cast, so any view class under tile_bg_view is accepted.
   */
  public final View tileBgView;

  /**
   * May be null, because bind reads tile_category without a check.
   */
  public final TextView tileCategory;

  public final TextView tileContentDescriptorSize;

  public final ImageView tileDeleteButton;

  public final ImageView tileDownloadButton;

  public final ProgressBar tileDownloadProgress;

  public final ImageView tileDueDateImg;

  public final ImageView tileImage;

  public final LinearLayout tileInfoContainer;

  public final ImageView tileMandatoryEarMark;

  public final ImageView tileMarkFavouriteButton;

  public final TitleProgressIndicator tileProgressIndicator;

  public final TextView tileTitle;

  public final TextView titleDueDate;

  public final TextView titleScore;

  public final FrameLayout webViewContainer;

  /**
   * Private, so instances come only from bind, which guarantees that every field except
   * scoreContainer and tileCategory is non-null.
   */
  private TitleDetailsFragmentBinding(CoordinatorLayout rootView,
      NestedScrollView scrollView, CoordinatorLayout coordinator,
      RecyclerView detailsSimilarView, ExtendedAppBarLayout detailsTabBar,
      ContentWebView detailsWebVew, FloatingActionButton fab,
      ImageView icTileTypeTitle, FrameLayout mandatoryDueDateContainer,
      RelativeLayout parentTagsContainer, ParentFlowView parentView,
      LinearLayout scoreContainer, RelativeLayout similarInfo,
      TextView similarLessonsCount, TextView similarLessonsLabel,
      TextView tagsLabel, View tileBgView, TextView tileCategory,
      TextView tileContentDescriptorSize, ImageView tileDeleteButton,
      ImageView tileDownloadButton, ProgressBar tileDownloadProgress,
      ImageView tileDueDateImg, ImageView tileImage,
      LinearLayout tileInfoContainer, ImageView tileMandatoryEarMark,
      ImageView tileMarkFavouriteButton,
      TitleProgressIndicator tileProgressIndicator, TextView tileTitle,
      TextView titleDueDate, TextView titleScore,
      FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.coordinator = coordinator;
    this.detailsSimilarView = detailsSimilarView;
    this.detailsTabBar = detailsTabBar;
    this.detailsWebVew = detailsWebVew;
    this.fab = fab;
    this.icTileTypeTitle = icTileTypeTitle;
    this.mandatoryDueDateContainer = mandatoryDueDateContainer;
    this.parentTagsContainer = parentTagsContainer;
    this.parentView = parentView;
    this.scoreContainer = scoreContainer;
    this.similarInfo = similarInfo;
    this.similarLessonsCount = similarLessonsCount;
    this.similarLessonsLabel = similarLessonsLabel;
    this.tagsLabel = tagsLabel;
    this.tileBgView = tileBgView;
    this.tileCategory = tileCategory;
    this.tileContentDescriptorSize = tileContentDescriptorSize;
    this.tileDeleteButton = tileDeleteButton;
    this.tileDownloadButton = tileDownloadButton;
    this.tileDownloadProgress = tileDownloadProgress;
    this.tileDueDateImg = tileDueDateImg;
    this.tileImage = tileImage;
    this.tileInfoContainer = tileInfoContainer;
    this.tileMandatoryEarMark = tileMandatoryEarMark;
    this.tileMarkFavouriteButton = tileMarkFavouriteButton;
    this.tileProgressIndicator = tileProgressIndicator;
    this.tileTitle = tileTitle;
    this.titleDueDate = titleDueDate;
    this.titleScore = titleScore;
    this.webViewContainer = webViewContainer;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root's layout_* attributes have no container to
   * resolve against.
   */
  public static TitleDetailsFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TitleDetailsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False here plus the manual addView below keep attachment in this method; a true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_title_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ClassCastException from a wrongly typed child is raised at its own cast before later
   * lookups run. Type errors and missing-view errors are therefore both reported for the earliest
   * offending id in this order.
   */
  public static TitleDetailsFragmentBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    // Views looked up without a null check are optional and may be null.
    int id;
    missingId: {
      // The assignment inside the call sets id before the check, so a missing ScrollView01 is
      // reported by name like any other required view.
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id = R.id.ScrollView01);
      if (scrollView == null) {
        break missingId;
      }

      // Cast after the scroll view check. A non-CoordinatorLayout root that lacks ScrollView01
      // still reports the missing view; otherwise it throws ClassCastException here.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.details_similar_view;
      RecyclerView detailsSimilarView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (detailsSimilarView == null) {
        break missingId;
      }

      id = R.id.details_tab_bar;
      ExtendedAppBarLayout detailsTabBar = (ExtendedAppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsTabBar == null) {
        break missingId;
      }

      id = R.id.details_web_vew;
      ContentWebView detailsWebVew = (ContentWebView) ViewBindings.findChildViewById(rootView, id);
      if (detailsWebVew == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.ic_tile_type_title;
      ImageView icTileTypeTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icTileTypeTitle == null) {
        break missingId;
      }

      id = R.id.mandatory_due_date_container;
      FrameLayout mandatoryDueDateContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mandatoryDueDateContainer == null) {
        break missingId;
      }

      id = R.id.parent_tags_container;
      RelativeLayout parentTagsContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentTagsContainer == null) {
        break missingId;
      }

      id = R.id.parent_view;
      ParentFlowView parentView = (ParentFlowView) ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      // The inline id leaves id at R.id.parent_view, and no break follows before similar_info
      // reassigns it.
      LinearLayout scoreContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.score_container);

      id = R.id.similar_info;
      RelativeLayout similarInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (similarInfo == null) {
        break missingId;
      }

      id = R.id.similar_lessons_count;
      TextView similarLessonsCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (similarLessonsCount == null) {
        break missingId;
      }

      id = R.id.similar_lessons_label;
      TextView similarLessonsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (similarLessonsLabel == null) {
        break missingId;
      }

      id = R.id.tags_label;
      TextView tagsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagsLabel == null) {
        break missingId;
      }

      id = R.id.tile_bg_view;
      View tileBgView = ViewBindings.findChildViewById(rootView, id);
      if (tileBgView == null) {
        break missingId;
      }

      // Same pattern as score_container: optional, with id still holding R.id.tile_bg_view until
      // the next required lookup.
      TextView tileCategory = (TextView) ViewBindings.findChildViewById(rootView, R.id.tile_category);

      id = R.id.tile_content_descriptor_size;
      TextView tileContentDescriptorSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tileContentDescriptorSize == null) {
        break missingId;
      }

      id = R.id.tile_delete_button;
      ImageView tileDeleteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tileDeleteButton == null) {
        break missingId;
      }

      id = R.id.tile_download_button;
      ImageView tileDownloadButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tileDownloadButton == null) {
        break missingId;
      }

      id = R.id.tile_download_progress;
      ProgressBar tileDownloadProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (tileDownloadProgress == null) {
        break missingId;
      }

      id = R.id.tile_due_date_img;
      ImageView tileDueDateImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tileDueDateImg == null) {
        break missingId;
      }

      // Unlike its neighbours, this id is tileImage in camelCase; renaming it in the layout
      // removes R.id.tileImage and stops this line from compiling.
      id = R.id.tileImage;
      ImageView tileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tileImage == null) {
        break missingId;
      }

      id = R.id.tile_info_container;
      LinearLayout tileInfoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tileInfoContainer == null) {
        break missingId;
      }

      id = R.id.tile_mandatory_ear_mark;
      ImageView tileMandatoryEarMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tileMandatoryEarMark == null) {
        break missingId;
      }

      id = R.id.tile_mark_favourite_button;
      ImageView tileMarkFavouriteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tileMarkFavouriteButton == null) {
        break missingId;
      }

      id = R.id.tile_progress_indicator;
      TitleProgressIndicator tileProgressIndicator = (TitleProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (tileProgressIndicator == null) {
        break missingId;
      }

      id = R.id.tile_title;
      TextView tileTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tileTitle == null) {
        break missingId;
      }

      id = R.id.title_due_date;
      TextView titleDueDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleDueDate == null) {
        break missingId;
      }

      id = R.id.title_score;
      TextView titleScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleScore == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      FrameLayout webViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeds. The root cast here matches the value
      // stored in coordinator, and the two optional fields are passed through even when null.
      return new TitleDetailsFragmentBinding((CoordinatorLayout) rootView, scrollView, coordinator,
          detailsSimilarView, detailsTabBar, detailsWebVew, fab, icTileTypeTitle,
          mandatoryDueDateContainer, parentTagsContainer, parentView, scoreContainer, similarInfo,
          similarLessonsCount, similarLessonsLabel, tagsLabel, tileBgView, tileCategory,
          tileContentDescriptorSize, tileDeleteButton, tileDownloadButton, tileDownloadProgress,
          tileDueDateImg, tileImage, tileInfoContainer, tileMandatoryEarMark,
          tileMarkFavouriteButton, tileProgressIndicator, tileTitle, titleDueDate, titleScore,
          webViewContainer);
    }
    // Example: if tile_download_button and title_score are both absent, the block is left at
    // tile_download_button and title_score is never looked up. Only the first one's full resource
    // name follows the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

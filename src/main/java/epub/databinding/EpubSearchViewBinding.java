/*
 * Wraps epub_search_view and offers only bind. bind looks up the input field, progress bar,
 * empty-result image and label, divider, scroll view and results container, in that fixed order,
 * below the LinearLayout root. The first missing id stops the lookups and becomes the text of a
 * NullPointerException, so a returned binding has all seven views set.
 */
package epub.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.herbalife.R;

/**
 * Binding for epub_search_view: the reader's search panel.
 */
public final class EpubSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ProgressBar searchProgress;

  @NonNull
  public final ImageView noResults;

  @NonNull
  public final TextView noResultsLabel;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ScrollView resultsScrollView;

  @NonNull
  public final LinearLayout resultsContainer;

  private EpubSearchViewBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput, @NonNull ProgressBar searchProgress, @NonNull ImageView noResults, @NonNull TextView noResultsLabel, @NonNull View bottomDivider, @NonNull ScrollView resultsScrollView, @NonNull LinearLayout resultsContainer) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.searchProgress = searchProgress;
    this.noResults = noResults;
    this.noResultsLabel = noResultsLabel;
    this.bottomDivider = bottomDivider;
    this.resultsScrollView = resultsScrollView;
    this.resultsContainer = resultsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpubSearchViewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; each break leaves it on the failed id for the
    // message below.
    int id;
    missingId: {
      // The order of these steps decides which id is reported when several are missing. With both
      // search_progress and no_results absent, only search_progress is named.
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_progress;
      ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      id = R.id.no_results;
      ImageView noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.no_results_label;
      TextView noResultsLabel = ViewBindings.findChildViewById(rootView, id);
      if (noResultsLabel == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.results_scroll_view;
      ScrollView resultsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (resultsScrollView == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return means all seven views were found.
      id = R.id.results_container;
      LinearLayout resultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultsContainer == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException when rootView has the wrong type, even
      // though all lookups have already succeeded.
      return new EpubSearchViewBinding((LinearLayout) rootView, searchInput, searchProgress, noResults, noResultsLabel, bottomDivider, resultsScrollView, resultsContainer);
    }
    // getResourceName gives the full "package:id/name" text of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

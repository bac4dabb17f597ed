/*
 * Binds fragment_home, whose RelativeLayout root holds an empty-state view, a first-load view, a
 * RecyclerView and a SwipeRefreshLayout. Two of those children are wrapped in bindings of their
 * own. bind finds each one's root view by id and passes it to EmptyViewBinding or
 * LoadingViewBinding. Callers then reach the inner views through homeEmptyView and firstLoadView.
 * Only the three-argument inflate exists, so callers must always pass a parent argument, even if
 * null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.herbalife.R;

public final class HomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding, not a View; its root is the view found under home_empty_view.
   */
  @NonNull
  public final EmptyViewBinding homeEmptyView;

  /**
   * Also a nested binding, built from the view found under home_first_load_view.
   */
  @NonNull
  public final LoadingViewBinding firstLoadView;

  @NonNull
  public final RecyclerView homeRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The parameter emptyView is stored in the field homeEmptyView, so the names differ only here.
   */
  private HomeBinding(@NonNull RelativeLayout rootView, @NonNull EmptyViewBinding emptyView,
      @NonNull LoadingViewBinding firstLoadView, @NonNull RecyclerView homeRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.homeEmptyView = emptyView;
    this.firstLoadView = firstLoadView;
    this.homeRecyclerView = homeRecyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params; adding happens below when
    // requested.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.home_empty_view;
      // The lookup is typed as a plain View because it is only handed to the nested binding, never
      // used directly.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so anything it rejects surfaces before
      // home_first_load_view is checked.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.home_first_load_view;
      View firstLoadView = ViewBindings.findChildViewById(rootView, id);
      if (firstLoadView == null) {
        break missingId;
      }
      // Same pattern: the found view is wrapped immediately, and its own inner lookups belong to
      // LoadingViewBinding.
      LoadingViewBinding binding_firstLoadView = LoadingViewBinding.bind(firstLoadView);

      id = R.id.homescreen_recycler_view;
      RecyclerView homeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeRecyclerView == null) {
        break missingId;
      }

      id = R.id.homescreen_swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a RelativeLayout.
      return new HomeBinding((RelativeLayout) rootView, binding_emptyView, binding_firstLoadView,
          homeRecyclerView, swipeRefresh);
    }
    // The reported id is one of the four top-level ids; ids inside the nested bindings never reach
    // this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

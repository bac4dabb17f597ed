/*
 * Gives typed access to the tag discovery layout, R.layout.fragment_tag_discovery: its
 * RelativeLayout root, a RecyclerView and a TextView. inflate builds the tree and passes its root
 * to bind, which requires both children and throws if either is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.herbalife.R;

public final class TagDiscoveryFragmentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RecyclerView recyclerView;

  public final TextView tagFragmentEmptyView;

  private TagDiscoveryFragmentBinding(RelativeLayout rootView,
      RecyclerView recyclerView, TextView tagFragmentEmptyView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tagFragmentEmptyView = tagFragmentEmptyView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static TagDiscoveryFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TagDiscoveryFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; a true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_tag_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * recycler_view is checked before tag_fragment_empty_view, so when both are absent the error
   * names recycler_view. The RelativeLayout root cast runs only after both are found.
   */
  public static TagDiscoveryFragmentBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tag_fragment_empty_view;
      TextView tagFragmentEmptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagFragmentEmptyView == null) {
        break missingId;
      }

      return new TagDiscoveryFragmentBinding((RelativeLayout) rootView, recyclerView,
          tagFragmentEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

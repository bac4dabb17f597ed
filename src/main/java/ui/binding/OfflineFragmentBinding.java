/*
 * Gives typed access to the views of R.layout.fragment_offline. inflate builds the view tree and
 * hands its root to bind. bind looks up each required child by id and fails fast when one is
 * absent. The resulting object holds the RelativeLayout root plus five child views, all non-null,
 * which callers reach through the public final fields or getRoot.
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

public final class OfflineFragmentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View offlineDividerView;

  public final TextView offlineEmptyView;

  public final RecyclerView offlineRecycler;

  public final TextView offlineTitle;

  public final TextView offlineTitlesCount;

  private OfflineFragmentBinding(RelativeLayout rootView, View offlineDividerView,
      TextView offlineEmptyView, RecyclerView offlineRecycler,
      TextView offlineTitle, TextView offlineTitlesCount) {
    this.rootView = rootView;
    this.offlineDividerView = offlineDividerView;
    this.offlineEmptyView = offlineEmptyView;
    this.offlineRecycler = offlineRecycler;
    this.offlineTitle = offlineTitle;
    this.offlineTitlesCount = offlineTitlesCount;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so the root's layout_* attributes have no container
   * to resolve against.
   */
  public static OfflineFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OfflineFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout params, and attaching is done
    // by hand below; a true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout inflated from fragment_offline. A root of another type
   * throws ClassCastException at the return, and a child whose id matches but whose class does not
   * throws ClassCastException at its own cast.
   */
  public static OfflineFragmentBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.offline_divider_view;
      View offlineDividerView = ViewBindings.findChildViewById(rootView, id);
      if (offlineDividerView == null) {
        break missingId;
      }

      id = R.id.offline_empty_view;
      TextView offlineEmptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offlineEmptyView == null) {
        break missingId;
      }

      id = R.id.offline_recycler;
      RecyclerView offlineRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (offlineRecycler == null) {
        break missingId;
      }

      id = R.id.offline_title;
      TextView offlineTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offlineTitle == null) {
        break missingId;
      }

      id = R.id.offline_titles_count;
      TextView offlineTitlesCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offlineTitlesCount == null) {
        break missingId;
      }

      return new OfflineFragmentBinding((RelativeLayout) rootView, offlineDividerView,
          offlineEmptyView, offlineRecycler, offlineTitle, offlineTitlesCount);
    }
    // Example: if offline_recycler is absent, id still holds R.id.offline_recycler and the last
    // two lookups never run. The message then ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

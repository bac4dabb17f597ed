/*
 * Wraps epub_lists_menu and offers only bind, so callers pass a view already inflated from that
 * layout. bind finds the TabLayout and then the ViewPager below the root and throws for the first
 * one absent.
 */
package epub.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.herbalife.R;

/**
 * Binding for epub_lists_menu: the reader's contents, highlights and bookmarks panel; the pager's pages are its own children.
 */
public final class EpubListsMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager pager;

  private EpubListsMenuBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout, or the cast in the return throws ClassCastException after
   * both lookups have succeeded.
   */
  @NonNull
  public static EpubListsMenuBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception after the labeled block names the missing
    // view, for example pager when only tab_layout was found.
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new EpubListsMenuBinding((LinearLayout) rootView, tabLayout, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps epub_search_more_item, whose root is itself the only view. Both inflate overloads inflate
 * the layout and pass it to bind, which just casts it to TextView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornetor.herbalife.R;

/**
 * Binding for epub_search_more_item: the row that closes a chapter's hits in the search panel.
 */
public final class ResourceDao implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ResourceDao(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResourceDao inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResourceDao inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view by itself. Attachment happens below only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.epub_search_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResourceDao bind(@NonNull View rootView) {
    // No child lookup happens here; a root that is not a TextView throws ClassCastException.
    return new ResourceDao((TextView) rootView);
  }
}

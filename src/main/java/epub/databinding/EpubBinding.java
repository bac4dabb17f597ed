/*
 * Wraps the epub layout. bind finds the nested reader view under the FrameLayout root, builds its
 * ReaderBinding, and exposes the reader's closeBook button a second time as backButton. inflate
 * creates the layout detached and attaches it to a parent only on request.
 */
package epub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.herbalife.R;

/**
 * Binding for epub: EpubContentFragment's layout, the reader. The reader's close button is the
 * fragment's back button.
 */
public final class EpubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ReaderBinding reader;

  @NonNull
  public final ImageButton backButton;

  private EpubBinding(@NonNull FrameLayout rootView, @NonNull ReaderBinding reader) {
    this.rootView = rootView;
    this.reader = reader;
    // This is the same object as reader.closeBook, not a separate view, so listeners set through
    // either field act on the one button.
    this.backButton = reader.closeBook;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.epub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpubBinding bind(@NonNull View rootView) {
    // The reader view is found first, so a missing id is reported here by name before
    // ReaderBinding.bind runs.
    View readerView = ViewBindings.findChildViewById(rootView, R.id.reader);
    if (readerView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.reader);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the layout's root element is not a FrameLayout.
    return new EpubBinding((FrameLayout) rootView, ReaderBinding.bind(readerView));
  }
}

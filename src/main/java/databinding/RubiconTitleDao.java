/*
 * Wraps epub_search_result_item. inflate builds the row and optionally adds it to a parent, and
 * bind finds the chapter title, chapter label and result text below the LinearLayout root. bind
 * checks the three ids in a fixed order and throws for the first one missing, so a returned
 * binding always has all three views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.herbalife.R;

/**
 * Binding for epub_search_result_item: a hit in the reader's search panel.
 */
public final class RubiconTitleDao implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chapterTitle;

  @NonNull
  public final TextView chapterLabel;

  @NonNull
  public final TextView resultText;

  private RubiconTitleDao(@NonNull LinearLayout rootView, @NonNull TextView chapterTitle, @NonNull TextView chapterLabel, @NonNull TextView resultText) {
    this.rootView = rootView;
    this.chapterTitle = chapterTitle;
    this.chapterLabel = chapterLabel;
    this.resultText = resultText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubiconTitleDao inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubiconTitleDao inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams. Passing false here and calling addView separately
    // keeps the order inflate, add, bind.
    View root = inflater.inflate(R.layout.epub_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubiconTitleDao bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // failed.
    int id;
    // Breaking out of this block skips the constructor and falls through to the throw. Control
    // cannot fall off the end of the block, because its last statement returns.
    missingId: {
      id = R.id.chapter_title;
      TextView chapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (chapterTitle == null) {
        break missingId;
      }

      id = R.id.chapter_label;
      TextView chapterLabel = ViewBindings.findChildViewById(rootView, id);
      if (chapterLabel == null) {
        break missingId;
      }

      id = R.id.result_text;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      return new RubiconTitleDao((LinearLayout) rootView, chapterTitle, chapterLabel, resultText);
    }
    // For example, if chapter_label is missing, id is R.id.chapter_label here and the message ends
    // in "id/chapter_label"; result_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

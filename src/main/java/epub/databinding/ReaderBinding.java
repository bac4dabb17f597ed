/*
 * Binds the reader layout: a ConstraintLayout root with the book container, the top bar's buttons
 * and title, the seek bar and page labels, the thumbnail strip, and three included panels held as
 * their own bindings. Only bind is offered, so the views come from a layout inflated elsewhere.
 * EpubReader reaches them through EpubBinding's reader field, adds the book control to
 * bookContainer and lays its own views over the root. bind looks up each view in a fixed order and
 * either returns a complete binding or throws for the first one missing.
 */
package epub.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.herbalife.R;

/**
 * Binding for reader: the EPUB reader, with the container of the book, its bars and its three panels.
 */
public final class ReaderBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so another root type fails with ClassCastException
   * once all lookups have passed. EpubReader adds full-size views to this root with
   * ConstraintLayout params.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * When a book opens, EpubReader adds the BookControl's view here at match-parent size.
   */
  @NonNull
  public final FrameLayout bookContainer;

  @NonNull
  public final ImageButton closeBook;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final TextView titleBook;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final ImageButton listButtonBook;

  @NonNull
  public final ImageButton fontButtonBook;

  @NonNull
  public final ImageButton searchButtonBook;

  @NonNull
  public final ImageButton bookmarkButtonBook;

  @NonNull
  public final SeekBar seekBarBook;

  @NonNull
  public final TextView pageIndexLabelBook;

  @NonNull
  public final TextView rightIndexLabelBook;

  @NonNull
  public final HorizontalScrollView thumbnailBoxMagazine;

  @NonNull
  public final LinearLayout thumbnailStrip;

  /**
   * The three included panels are kept as bindings rather than views, so their children are
   * reached through those objects, not through fields of this class.
   */
  @NonNull
  public final EpubSettingsMenuBinding epubSettingsMenu;

  @NonNull
  public final EpubListsMenuBinding epubListsMenu;

  @NonNull
  public final EpubSearchViewBinding epubSearchView;

  private ReaderBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bookContainer, @NonNull ImageButton closeBook, @NonNull Button backBtn, @NonNull TextView titleBook, @NonNull Button saveBtn, @NonNull ImageButton listButtonBook, @NonNull ImageButton fontButtonBook, @NonNull ImageButton searchButtonBook, @NonNull ImageButton bookmarkButtonBook, @NonNull SeekBar seekBarBook, @NonNull TextView pageIndexLabelBook, @NonNull TextView rightIndexLabelBook, @NonNull HorizontalScrollView thumbnailBoxMagazine, @NonNull LinearLayout thumbnailStrip, @NonNull EpubSettingsMenuBinding epubSettingsMenu, @NonNull EpubListsMenuBinding epubListsMenu, @NonNull EpubSearchViewBinding epubSearchView) {
    this.rootView = rootView;
    this.bookContainer = bookContainer;
    this.closeBook = closeBook;
    this.backBtn = backBtn;
    this.titleBook = titleBook;
    this.saveBtn = saveBtn;
    this.listButtonBook = listButtonBook;
    this.fontButtonBook = fontButtonBook;
    this.searchButtonBook = searchButtonBook;
    this.bookmarkButtonBook = bookmarkButtonBook;
    this.seekBarBook = seekBarBook;
    this.pageIndexLabelBook = pageIndexLabelBook;
    this.rightIndexLabelBook = rightIndexLabelBook;
    this.thumbnailBoxMagazine = thumbnailBoxMagazine;
    this.thumbnailStrip = thumbnailStrip;
    this.epubSettingsMenu = epubSettingsMenu;
    this.epubListsMenu = epubListsMenu;
    this.epubSearchView = epubSearchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw with id still holding the missing view's id, and the
    // lookups after it are not made. Example: if seek_bar_book is absent, the nine views before it
    // are found, and the message names seek_bar_book.
    missingId: {
      id = R.id.book_container;
      FrameLayout bookContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookContainer == null) {
        break missingId;
      }

      id = R.id.close_book;
      ImageButton closeBook = ViewBindings.findChildViewById(rootView, id);
      if (closeBook == null) {
        break missingId;
      }

      id = R.id.back_btn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.title_book;
      TextView titleBook = ViewBindings.findChildViewById(rootView, id);
      if (titleBook == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.list_button_book;
      ImageButton listButtonBook = ViewBindings.findChildViewById(rootView, id);
      if (listButtonBook == null) {
        break missingId;
      }

      id = R.id.font_button_book;
      ImageButton fontButtonBook = ViewBindings.findChildViewById(rootView, id);
      if (fontButtonBook == null) {
        break missingId;
      }

      id = R.id.search_button_book;
      ImageButton searchButtonBook = ViewBindings.findChildViewById(rootView, id);
      if (searchButtonBook == null) {
        break missingId;
      }

      id = R.id.bookmark_button_book;
      ImageButton bookmarkButtonBook = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButtonBook == null) {
        break missingId;
      }

      id = R.id.seek_bar_book;
      SeekBar seekBarBook = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBook == null) {
        break missingId;
      }

      id = R.id.page_index_label_book;
      TextView pageIndexLabelBook = ViewBindings.findChildViewById(rootView, id);
      if (pageIndexLabelBook == null) {
        break missingId;
      }

      id = R.id.right_index_label_book;
      TextView rightIndexLabelBook = ViewBindings.findChildViewById(rootView, id);
      if (rightIndexLabelBook == null) {
        break missingId;
      }

      id = R.id.thumbnail_box_magazine;
      HorizontalScrollView thumbnailBoxMagazine = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailBoxMagazine == null) {
        break missingId;
      }

      id = R.id.thumbnail_strip;
      LinearLayout thumbnailStrip = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailStrip == null) {
        break missingId;
      }

      id = R.id.epub_settings_menu;
      // An included panel is first found as a plain View, so a missing include breaks to the throw
      // like any other id; only then is its own binding built over it.
      View epubSettingsMenuView = ViewBindings.findChildViewById(rootView, id);
      if (epubSettingsMenuView == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method from that call, before the later
      // panels are looked up.
      EpubSettingsMenuBinding epubSettingsMenu = EpubSettingsMenuBinding.bind(epubSettingsMenuView);

      id = R.id.epub_lists_menu;
      View epubListsMenuView = ViewBindings.findChildViewById(rootView, id);
      if (epubListsMenuView == null) {
        break missingId;
      }
      EpubListsMenuBinding epubListsMenu = EpubListsMenuBinding.bind(epubListsMenuView);

      id = R.id.epub_search_view;
      View epubSearchViewView = ViewBindings.findChildViewById(rootView, id);
      if (epubSearchViewView == null) {
        break missingId;
      }
      EpubSearchViewBinding epubSearchView = EpubSearchViewBinding.bind(epubSearchViewView);

      return new ReaderBinding((ConstraintLayout) rootView, bookContainer, closeBook, backBtn, titleBook, saveBtn, listButtonBook, fontButtonBook, searchButtonBook, bookmarkButtonBook, seekBarBook, pageIndexLabelBook, rightIndexLabelBook, thumbnailBoxMagazine, thumbnailStrip, epubSettingsMenu, epubListsMenu, epubSearchView);
    }
    // getResourceName gives the full package:type/entry name of the last id tried, which the
    // NullPointerException message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

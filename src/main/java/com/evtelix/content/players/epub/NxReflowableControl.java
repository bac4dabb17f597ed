/*
 * Hosts a third-party reflowable EPUB reader view inside a RelativeLayout and exposes its
 * navigation, search, highlight and layout calls through thin delegating methods. A centered
 * spinner shows from construction until initialize runs. openBook then builds the reader, a
 * loading bar drawn above it, the cache manager and the listener set, and only then hands the
 * reader its directory, content listener and book name. Before initialize, reader is null, so most
 * delegating methods need openBook (or the three-argument constructor) to have run first. Fields
 * such as currentHighlight and currentColor hold selection state that the listener classes and UI
 * manager read and write back through this control.
 */
package com.evtelix.content.players.epub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.skytree.epub.Book;
import com.skytree.epub.ContentListener;
import com.skytree.epub.Highlight;
import com.skytree.epub.Highlights;
import com.skytree.epub.Item;
import com.skytree.epub.NavPoint;
import com.skytree.epub.NavPoints;
import com.skytree.epub.PageInformation;
import com.skytree.epub.PageTransition;
import com.skytree.epub.ReflowableControl;
import com.skytree.epub.SearchResult;

import core.app.res.Drawables;
import core.app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class NxReflowableControl extends RelativeLayout implements View.OnClickListener, LoadingView {
	private ReflowableControl reader;
	private EpubUIManager uiManager;
	private Highlight currentHighlight;
	/**
	 * Read by createReader to seed the reader's start position, so openBook must assign it before
	 * calling initialize.
	 */
	private Double startPagePosition = 0d;
	private PageMoveListener pageMovedListener;
	private ProgressBar loadingBar;
	private ProgressBar spinner;
	/**
	 * Color used by markCurrentSelection; changed through setCurrentColor.
	 */
	private int currentColor = ColorUtil.getColor(0);
	private EpubCacheManager epubCacheManager;
	/**
	 * Kept here as well as on the reader so a value set before the reader exists is applied when
	 * createReader runs.
	 */
	private boolean doublePagedForLandscape = true;
	private Window window;
	private BookCallback bookCallback;
	private String contentID;
	/**
	 * Set to true by openBook and not reset anywhere in this class.
	 */
	public boolean opened;

	public NxReflowableControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSpinner(context);
	}

	/**
	 * Added at construction so a progress indicator is visible before any book is opened;
	 * initialize hides it.
	 */
	private void initSpinner(Context context) {
		spinner = new ProgressBar(context, null, android.R.attr.progressBarStyle);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(CENTER_IN_PARENT, -1);
		spinner.setLayoutParams(layoutParams);
		addView(spinner);
	}

	/**
	 * Added after the reader in initialize, so as a later RelativeLayout child it draws on top of
	 * the pages; showLoading and hideLoading toggle it.
	 */
	private void initLoadingBar(Context context) {
		loadingBar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(CENTER_IN_PARENT, -1);
		loadingBar.setLayoutParams(layoutParams);
		addView(loadingBar);
	}

	/**
	 * Marks the selection with a fixed color instead of currentColor; used by the mark button in
	 * onClick.
	 */
	private void markDefaultSelection() {
		reader.markSelection(0x66ffff00, "");
	}

	/**
	 * Lowers curl rendering quality on large screens, e.g. 1080x1920 gives a max of 1920, above
	 * 1280, so quality drops to 0.5; before layout both sizes are 0 and nothing changes.
	 */
	private void applyCurlQuality(int widthMeasureSpec, int heightMeasureSpec) {
		int maxDimension = getMaxDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
		if (maxDimension > 1280) {
			reader.setCurlQuality(0.5d);
		}
	}

	/**
	 * Walks the view tree depth-first so WebViews nested at any depth are reached, not only direct
	 * children.
	 */
	private void setWebViewsTimersEnabled(ViewGroup viewGroup, boolean enabled) {
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			View childAt = viewGroup.getChildAt(i);
			if (childAt instanceof WebView) {
				WebView webView = (WebView) childAt;
				if (enabled) {
					// WebView timer pause and resume act on all WebViews in the process, not just
					// this one.
					webView.resumeTimers();
				} else {
					webView.pauseTimers();
				}
			} else if (childAt instanceof ViewGroup) {
				setWebViewsTimersEnabled((ViewGroup) childAt, enabled);
			}
		}
	}

	/**
	 * Order matters: createReader must run before setupListeners because it creates both reader
	 * and uiManager, which setupListeners uses.
	 */
	private void initialize(Context context) {
		spinner.setVisibility(View.GONE);
		epubCacheManager = new EpubCacheManager(context, contentID);
		createReader(context);
		initLoadingBar(context);
		setupListeners();
		applyCurlQuality(getMeasuredWidth(), getMeasuredHeight());
		setWebViewsTimersEnabled(this, true);
	}

	private void setupListeners() {
		pageMovedListener = new PageMoveListener(this) {
			@Override
			public void onPageMoved(PageInformation info) {
				super.onPageMoved(info);
				// Fires only on the last page of the last chapter, e.g. with 10 chapters and 5
				// pages in chapter 9, chapterIndex 9 and pageIndex 4 trigger onLastPageReached.
				if (info.chapterIndex == info.numberOfChaptersInBook - 1 && info.pageIndex >= info.numberOfPagesInChapter - 1) {
					bookCallback.onLastPageReached(info.pagePositionInBook);
				}
			}
		};
		// Every listener gets this control so callbacks can reach uiManager, currentHighlight and
		// the other shared state.
		reader.setHighlightListener(new HighlightListener(new Highlights(), this));
		reader.setPageMovedListener(pageMovedListener);
		reader.setSelectionListener(new SelectionListener(this));
		reader.setSearchListener(new SearchListener(this));
		reader.setStateListener(new StateListener(this));
		reader.setPagingListener(new PagingListener(this));
		reader.setClickListener(new ClickListener(this));
		reader.setSearchListener(uiManager.createSearchListener());
		reader.setBookmarkListener(new BookmarkListener(this));
	}

	/**
	 * Configures typography, page turn style and layout before the book is set; the start position
	 * comes from startPagePosition as it stands at call time.
	 */
	public void createReader(Context context) {
		reader = new ReflowableControl(context);
		Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), Drawables.pages_stack);
		Bitmap decodeResource2 = BitmapFactory.decodeResource(getResources(), Drawables.epub_pages_center);
		reader.setPagesStackImage(decodeResource);
		reader.setPagesCenterImage(decodeResource2);
		reader.setDoublePagedForLandscape(doublePagedForLandscape);
		reader.setFont("TimesRoman", 24);
		reader.setLicenseKey("YOUR_LICENSE_KEY");
		reader.setPageTransition(PageTransition.Curl);
		reader.setGlobalPagination(false);
		reader.setLineSpacing(120);
		reader.setHorizontalGapRatio(0.15d);
		reader.setVerticalGapRatio(0.22d);
		reader.setStartPositionInBook(startPagePosition);
		reader.setNavigationAreaWidthRatio(0.1f);
		reader.setRTL(false);

		// Sizes the reader to fill this layout, anchored top-left.
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(ALIGN_PARENT_LEFT, -1);
		layoutParams.addRule(ALIGN_PARENT_TOP, -1);
		layoutParams.width = LayoutParams.MATCH_PARENT;
		layoutParams.height = LayoutParams.MATCH_PARENT;
		reader.setLayoutParams(layoutParams);
		addView(reader);
		// Created after the reader is added because the UI manager is built from this control.
		uiManager = new EpubUIManager(this);
	}

	public boolean isContentLocked() {
		return false;
	}

	public boolean isDoublePagedForLandscape() {
		return doublePagedForLandscape;
	}

	public boolean isGlobalPagination() {
		return reader.isGlobalPagination();
	}

	public boolean isMediaOverlayAvailable() {
		return reader.isMediaOverlayAvailable();
	}

	public boolean isPaging() {
		return reader.isPaging();
	}

	public boolean isRTL() {
		return reader.isRTL();
	}

	public void lockRotation() {
		reader.setRotationLocked(true);
	}

	public void markCurrentSelection() {
		reader.markSelection(getCurrentColor(), "");
	}

	public void pauseSearch() {
		reader.pauseSearch();
	}

	public void repaint() {
		reader.repaint();
	}

	public void repaintAll() {
		reader.repaintAll();
	}

	public void searchKey(String searchKey) {
		reader.searchKey(searchKey);
	}

	public void searchMore() {
		reader.searchMore();
	}

	public void showPages() {
		reader.showPages();
	}

	public void showToast(String str) {
		Toast.makeText(getContext(), str, Toast.LENGTH_LONG).show();
	}

	public void restoreSelectionColors() {
		reader.stopPlayingParallel();
		reader.restoreElementColor();
	}

	public void stopSearch() {
		reader.stopSearch();
	}

	public void pauseWebViewTimers() {
		setWebViewsTimersEnabled(this, false);
	}

	public void unlockRotation() {
		reader.setRotationLocked(false);
	}

	/**
	 * Leaves the title and author unchanged while no book is loaded.
	 */
	public void updateBookInfo() {
		Book book = reader.getBook();
		if (book != null) {
			uiManager.setBookTitle(book.title);
			uiManager.setBookAuthor(book.creator);
		}
	}

	/**
	 * Null check lets this run before initialize has created the loading bar.
	 */
	@Override
	public void showLoading() {
		if (loadingBar != null)
			loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoading() {
		if (loadingBar != null)
			loadingBar.setVisibility(View.GONE);
	}

	/**
	 * Adds the view to the reader's own customView container rather than to this layout.
	 */
	public void addCustomView(View view) {
		reader.customView.addView(view);
	}

	/**
	 * The string is the system vibrator service name; the duration is in milliseconds.
	 */
	public void vibrate2(int duration) {
		((Vibrator) getContext().getSystemService("vibrator")).vibrate(duration);
	}

	public void changeFont(String str, int i) {
		reader.changeFont(str, i);
	}

	public void changeHighlightColor(Highlight highlight, int i) {
		reader.changeHighlightColor(highlight, i);
	}

	public int getChapterIndex() {
		return reader.getChapterIndex();
	}

	public String getContentID() {
		return contentID;
	}

	public int getCurrentColor() {
		return currentColor;
	}

	public Highlight getCurrentHighlight() {
		return currentHighlight;
	}

	public EpubCacheManager getEpubCacheManager() {
		return epubCacheManager;
	}

	public EpubUIManager getEpubUIElementsManager() {
		return uiManager;
	}

	/**
	 * Returns a new empty list when no book is loaded, so callers can iterate without a null
	 * check.
	 */
	public List<Item> getManifest() {
		Book book = reader.getBook();
		return book != null ? book.manifest : new ArrayList();
	}

	public NavPoints getNavPoints() {
		return reader.getNavPoints();
	}

	public int getNumberOfChapters() {
		return reader.getNumberOfChapters();
	}

	public int getNumberOfPagesInBook() {
		return reader.getNumberOfPagesInBook();
	}

	public int getNumberOfPagesInChapter() {
		return reader.getNumberOfPagesInChapter();
	}

	public int getPageIndexInBook() {
		return reader.getPageIndexInBook();
	}

	public int getPageIndexInChapter() {
		return reader.getPageIndexInChapter();
	}

	/**
	 * Returns 0 until initialize has created the reader; after that the position comes from the
	 * page-move listener rather than from the reader.
	 */
	public double getPagePosition() {
		return reader != null ? pageMovedListener.getCurrentPagePosition() : 0d;
	}

	public int getSelectorColor() {
		return reader.selectorColor;
	}

	public void changeHighlightNote(Highlight highlight, String str) {
		reader.changeHighlightNote(highlight, str);
	}

	/**
	 * Uses the highlight stored by setCurrentHighlight.
	 */
	public void deleteCurrentHighlight() {
		reader.deleteHighlight(currentHighlight);
	}

	public void deleteHighlight(Highlight highlight) {
		reader.deleteHighlight(highlight);
	}

	public String getChapterTitle(int i) {
		return reader.getChapterTitle(i);
	}

	public Rect getEndRect(Highlight highlight) {
		return reader.getEndRect(highlight);
	}

	public int getMaxDimension(int width, int height) {
		return Math.max(width, height);
	}

	public PageInformation getPageInformation(double d) {
		return reader.getPageInformation(d);
	}

	/**
	 * Only the mark button is handled; clicks on any other view are ignored.
	 */
	public void onClick(View view) {
		if (view.getId() == ViewIds.epub_mark_button) {
			markDefaultSelection();
		}
	}

	public double getPagePositionByPageIndex(int pageIndex) {
		return reader.getPagePositionInBookByPageIndexInBook(pageIndex);
	}

	public Rect getStartRect(Highlight highlight) {
		return reader.getStartRect(highlight);
	}

	public void gotoPagePosition(double d) {
		reader.gotoPageByPagePositionInBook(d);
	}

	public void gotoHighlight(Highlight highlight) {
		reader.gotoPageByHighlight(highlight);
	}

	public void setBookName(String str) {
		reader.setBookName(str);
	}

	/**
	 * Needs openBook to have run first, since window is only assigned there.
	 */
	public void setBrightness(float value) {
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.screenBrightness = value;
		window.setAttributes(attributes);
	}

	public void setCurrentColor(int i) {
		currentColor = i;
	}

	public void setCurrentHighlight(Highlight highlight) {
		currentHighlight = highlight;
	}

	/**
	 * Only changes the field on the held highlight object; changeHighlightColor is the method that
	 * passes a new color to the reader.
	 */
	public void setCurrentHighlightColor(int i) {
		currentHighlight.color = i;
	}

	/**
	 * Safe before initialize: the value is kept and applied when the reader is created.
	 */
	public void setDoublePagedForLandscape(boolean z) {
		doublePagedForLandscape = z;
		if (reader != null)
			reader.setDoublePagedForLandscape(z);
	}

	public void gotoNavPoint(NavPoint navPoint) {
		reader.gotoPageByNavPoint(navPoint);
	}

	/**
	 * Same reader call as gotoPagePosition.
	 */
	public void jumpToPagePosition(double d) {
		reader.gotoPageByPagePositionInBook(d);
	}

	public void gotoSearchResult(SearchResult searchResult, ArrayList<SearchResult> arrayList, int i) {
		reader.gotoPageBySearchResult(searchResult, arrayList, i);
	}

	public void hidePages() {
		reader.hidePages();
	}

	/**
	 * Saves the start position and callback before initialize because createReader and the
	 * page-move listener read them. The reader's directory, listener and book name are set after
	 * the reader exists.
	 */
	public void openBook(String baseDirectory, String bookName, ContentListener contentListener, Double startPagePosition, String contentID, Window window, BookCallback bookCallback) {
		this.startPagePosition = startPagePosition;
		this.bookCallback = bookCallback;
		initialize(getContext());
		this.contentID = contentID;
		this.window = window;
		reader.setBaseDirectory(baseDirectory);
		reader.setContentListener(contentListener);
		reader.setBookName(bookName);
		opened = true;
		epubCacheManager.prepare(contentID);
	}

	/**
	 * Unlike the two-argument constructor, this one creates the reader immediately, so no book
	 * position or callback has been supplied yet.
	 */
	public NxReflowableControl(Context context, AttributeSet attributeSet, int i) {
		super(context, attributeSet, i);
		initSpinner(context);
		initialize(context);
	}

	/**
	 * Fixed text, independent of the loaded book; updateBookInfo reads the real metadata.
	 */
	public String getAuthor() {
		return "Sample Author";
	}

	public String getTitle() {
		return "Sample app";
	}

}

package epub.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.nornetor.herbalife.R
import com.skytree.epub.SearchListener
import com.skytree.epub.SearchResult
import epub.adapters.EpubReflowableControl
import epub.databinding.ReaderBinding
import databinding.ResourceDao
import databinding.RubiconTitleDao

/**
 * Fills resultsContainer from search callbacks. A result view's id minus 100000 is its index in
 * searchResults.
 */
class SearchController(
    private val context: Context,
    private val uiElementsManager: EpubReaderView,
    private val reflowableControl: EpubReflowableControl,
    private val readerBinding: ReaderBinding
) : SearchListener {

    // 상태 플래그
    private var searchActive = false
    private var panelOpen = false

    // 검색 개수 / 결과 목록
    private var searchedCount = 0
    /**
     * Holds only type-0 hits, in arrival order; type-1 action views are never stored.
     */
    private val searchResults = ArrayList<SearchResult>()

    private var resultLimit = 10

    /**
     * 검색 패널 표시:
     * - 오버레이 닫기
     * - searchActive = true
     * - 결과 없음 안내 표시 여부 갱신
     * - 팝업 표시 상태로 전환 후 패널 표시
     */
    private fun showSearchPanel() {
        uiElementsManager.getOverlayController().hideThumbnailBox()

        searchActive = true

        // Results survive closing the panel unless reset, so reopening shows the old list and no
        // empty message.
        setNoResultsVisible(searchResults.isEmpty())

        uiElementsManager.setPopupShowing(true)
        ViewUtils.setVisibilityAnimated(readerBinding.epubSearchView.root)
    }

    /**
     * 결과 없음 아이콘/문구와 하단 구분선 표시 전환
     */
    private fun setNoResultsVisible(isEmpty: Boolean) {
        ViewUtils.setVisibilityAnimated(readerBinding.epubSearchView.noResults, isEmpty)
        ViewUtils.setVisibilityAnimated(readerBinding.epubSearchView.noResultsLabel, isEmpty)
        ViewUtils.setVisibilityAnimated(readerBinding.epubSearchView.bottomDivider, !isEmpty) // 검색 결과 있으면 보여줄 것
    }


    /**
     * 결과 초기화:
     * - isFresh == 0 -> 키보드 숨김, 검색어까지 모두 초기화
     * - 그 외 -> 검색어는 두고 결과만 초기화
     */
    fun resetResults(isFresh: Int) {
        // 0 also hides the keyboard and clears the query; any other value keeps the query and
        // clears only the results.
        if (isFresh == 0) {
            uiElementsManager.hideKeyboard()
            readerBinding.epubSearchView.searchInput.setText("")
            readerBinding.epubSearchView.resultsContainer.removeAllViews()
            searchResults.clear()
        } else {
            readerBinding.epubSearchView.resultsContainer.removeAllViews()
            searchResults.clear()
        }
    }

    /**
     * 검색 패널 숨김:
     * - 패널 숨김
     * - 팝업 표시 해제
     * - 컨트롤 갱신, 메뉴 숨김
     * - panelOpen = false
     */
    fun hideSearchPanel() {
        ViewUtils.setVisibilityAnimated(readerBinding.epubSearchView.root, isVisible = false)
        uiElementsManager.setPopupShowing(false)
        uiElementsManager.setControlsVisible(false)
        reflowableControl.hideMenu()
        panelOpen = false
    }

    /**
     * 검색 준비:
     * - 진행 표시 숨김
     * - 패널 숨김
     * - 검색 입력창 에디터 액션 리스너 연결
     */
    @SuppressLint("ResourceType")
    fun startSearch() {
        LayoutInflater.from(context)
        ViewUtils.setVisibilityAnimated(readerBinding.epubSearchView.searchProgress, false)

        // The panel starts hidden; openSearchPanel shows it.
        hideSearchPanel()

        // editor listener
        readerBinding.epubSearchView.searchInput.setOnEditorActionListener { v, actionId, event ->
            onSearchEditorAction(v, actionId, event)
        }
    }


    //region SearchListener

    override fun onKeySearched(sr: SearchResult) {
        // Each hit becomes a type-0 view and is appended to searchResults.
        addResultView(sr, 0)
    }

    override fun onSearchFinishedForChapter(sr: SearchResult) {
        // A chapter counts as a hit with at least one match. Otherwise nextPage moves on with no
        // view added.
        val hit = sr.numberOfSearchedInChapter != 0
        if (hit) {
            // add chapter summary card
            addResultView(sr, 1)
            reflowableControl.toggleMenu()

            ViewUtils.setVisibilityAnimated(readerBinding.epubSearchView.searchProgress, false)

            // The running total from the result is stored whether or not the chapter had a hit.
            searchedCount = sr.numberOfSearched
        } else {
            reflowableControl.nextPage()
            searchedCount = sr.numberOfSearched
        }
    }

    /**
     * Called when the entire search operation across the book finishes.
     */
    override fun onSearchFinished(sr: SearchResult) {
        // 1. 검색 종료 처리
        reflowableControl.finishSearch()

        // 2. 로딩 인디케이터 숨김
        ViewUtils.setVisibilityAnimated(readerBinding.epubSearchView.searchProgress, false)

        // 3. 검색 결과 목록 UI 업데이트
        // searchResults 리스트가 비어있으면 '결과 없음' 문구를 보여줍니다.
        setNoResultsVisible(searchResults.isEmpty())
    }

    //endregion

    //region obtain view

    /**
     * 결과 뷰 생성:
     * - 0: 챕터 제목/챕터 번호/본문 + 클릭 리스너
     * - 1: 고정 액션 뷰(id 3093) + 클릭 리스너
     * - 그 외: 빈 결과 뷰
     */
    @SuppressLint("ResourceType")
    fun createResultView(sr: SearchResult, viewType: Int): View {
        val inflater = LayoutInflater.from(context)
        val titleDao = RubiconTitleDao.inflate(inflater)

        when (viewType) {
            0 -> {
                // A null title falls back to "Chapter " plus the index.
                titleDao.chapterTitle.text = sr.chapterTitle ?: "Chapter ${sr.chapterIndex}"
                titleDao.chapterLabel.text = context.getString(
                    R.string.epub_search_chapter,
                    sr.chapterIndex
                )
                titleDao.resultText.text = sr.text
                // Assigned before addResultView appends sr, so id minus 100000 equals its index;
                // the third result gets 100002.
                titleDao.root.id = searchResults.size + 100000
                titleDao.root.setOnClickListener { v -> onResultViewClick(v) }

                return titleDao.root
            }
            1 -> {
                val resourceDao = ResourceDao.inflate(inflater)
                val nextView = resourceDao.root
                nextView.id = 3093
                nextView.setOnClickListener { v -> onActionViewClick(v) }

                return resourceDao.root
            }
            else -> {
                // Other types get the title view with no text and no click listener.
                return titleDao.root
            }
        }
    }

    //endregion

    //region binding

    /**
     * 키보드 검색 버튼 (또는 엔터)이 눌렀을 때
     */
    private fun onSearchEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Any of these four IME actions counts as submit.
        if (actionId == EditorInfo.IME_ACTION_GO ||
            actionId == EditorInfo.IME_ACTION_SEARCH ||
            actionId == EditorInfo.IME_ACTION_NEXT ||
            actionId == EditorInfo.IME_ACTION_DONE
        ) {
            val search = readerBinding.epubSearchView.searchInput.text.toString()
            // Queries of 0 or 1 characters are ignored.
            if (search.length > 1) {
                ViewUtils.setVisibilityAnimated(readerBinding.epubSearchView.searchProgress, true)
                setNoResultsVisible(false)
                // Keeps the typed query and clears only the previous results.
                resetResults(1 /* isFresh */)
                reflowableControl.searchText(search)
            }
        }
        // Returning false leaves the action unconsumed, so the default IME handling still runs.
        return false
    }

    /**
     * open search panel
     */
    fun openSearchPanel() {
        showSearchPanel()
    }

    //region dismiss search
    /**
     * 검색어와 결과를 모두 지우고 패널을 닫음
     */
    fun dismissSearch() {
        resetResults(0 /* 검색 인풋까지 다 없앰 */)
        hideSearchPanel()
    }

    //endregion

    //region binding data -------------------------------------------------------------------------------

    /**
     * 고정 액션 뷰 클릭 시 호출됩니다.
     */
    private fun onActionViewClick(v: View) {
        onResultClicked(v)
    }

    /**
     * 검색 결과 항목 클릭 시 호출됩니다.
     */
    private fun onResultViewClick(v: View) {
        onResultClicked(v)
    }

    /*
    클릭된 뷰 id에 따라 분기:
    - 3093: 마지막 뷰 제거 후 계속 진행
    - 3094: 마지막 뷰 제거 후 패널 닫기
    - 100000 이상: 해당 검색 결과 하이라이트
   */
    fun onResultClicked(v: View) {
        // action view (fixed)
        if (v.id == 3093) {
            // Removes the last child in the container, then nextPage continues.
            removeLastResultView()
            reflowableControl.nextPage()
        }

        if (v.id == 3094) {
            removeLastResultView()
            hideSearchPanel()
        }

        // result item view
        if (100000 <= v.id && v.id < 200000) {
            // Id 100002 selects searchResults[2]; the panel is hidden before highlighting.
            val idx = v.id - 100000
            hideSearchPanel()
            val searchResult = searchResults[idx]
            reflowableControl.highlightResult(searchResult, Color.GREEN)
        }
    }

    fun removeLastResultView() {
        val container = readerBinding.epubSearchView.resultsContainer
        // Expects at least one child.
        container.removeViewAt(container.childCount - 1)
    }

    /**
     * 결과 목록을 맨 아래로 스크롤
     */
    fun scrollToBottom() {
        // Posted so it runs after the just-added view is laid out; FOCUS_DOWN then reaches the new
        // bottom.
        readerBinding.epubSearchView.resultsScrollView.post {
            readerBinding.epubSearchView.resultsScrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    //endregion


    private fun addResultView(sr: SearchResult, type: Int) {
        val resultView = createResultView(sr, type)
        readerBinding.epubSearchView.resultsContainer.addView(resultView)

        // Only type 0 is stored. Other types scroll the list instead so the new card is visible.
        if (type == 0) {
            searchResults.add(sr)
        } else {
            scrollToBottom()
        }
    }
}

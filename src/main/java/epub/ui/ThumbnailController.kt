package epub.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import app.reader.PageThumbnailView
import com.skytree.epub.CacheListener
import epub.adapters.EpubReflowableControl
import epub.databinding.ReaderBinding
import java.io.File
import java.io.FileOutputStream
import java.util.Timer
import java.util.TimerTask

/**
 * ThumbnailController.kt
 *
 * [Role]
 * 하단 썸네일 스트립 관리
 *
 * [Responsibility]
 * 1) 썸네일 캐시 파일 저장/읽기 (CacheListener)
 * 2) 타이머로 썸네일 뷰를 하나씩 채움
 * 3) 현재 페이지 썸네일 위치로 스크롤
 */
class ThumbnailController(
    private val context: Context,
    private val uiElementsManager: EpubReaderView,
    private val readerBinding: ReaderBinding,
    private val reflowableControl: EpubReflowableControl
) : CacheListener {

    // 로딩 타이머/로딩 카운터
    private var thumbloadTimer: Timer? = null
    /**
     * Strip child index that the next timer tick fills. It is reset to 0 each time the timer
     * starts.
     */
    private var loadIndex: Int = 0

    init {
        // The box starts hidden. Only showThumbnailBox, in fullscreen, makes it visible.
        hideThumbnailBox()
    }

    // --- Cache I/O ---------------------------------------------------------

    /**
     * 캐시 파일 경로 : 결과: "{cacheDir}/sb{bookId}-cache{pageIndex}.jpg"
     */
    fun cacheFilePath(pageIndex: Int): String {
        val dir = getCacheDirectory()
        // For book id "12" and page 3, the name is "sb12-cache3.jpg".
        val fileName = String.format("sb%s-cache%d.jpg", reflowableControl.getBookId(), pageIndex)
        return "$dir/$fileName"
    }

    override fun cacheExist(pageIndex: Int): Boolean {
        return File(cacheFilePath(pageIndex)).exists()
    }

    override fun getCachedBitmap(pageIndex: Int): Bitmap? {
        return loadCachedBitmap(pageIndex)
    }

    override fun onCached(pageIndex: Int, bitmap: Bitmap?, processTime: Double) {
        // A null bitmap writes no file, so cacheExist stays false for that page.
        saveBitmap(bitmap, cacheFilePath(pageIndex))

        // 뷰가 있고 아직 이미지가 없으면 반영
        val thumbView = getThumbnailView(pageIndex)
        Handler().post {
            // Skipped when the view is missing or already has an image, so the posted update never
            // replaces one set by the timer loader.
            if (thumbView != null && !thumbView.isImageLoaded) {
                thumbView.setBitmap(bitmap)
            }
        }
    }

    override fun onCachingStarted(pageIndex: Int) {}
    override fun onCachingFinished(pageIndex: Int) {}

    /**
     * 캐시에 있으면 읽어서 수정 가능한 복사본으로 반환.
     */
    private fun loadCachedBitmap(pageIndex: Int): Bitmap? {
        return try {
            val path = cacheFilePath(pageIndex)
            if (File(path).exists()) {
                // A failed decode gives null, and !! throws. The catch then returns null, so an
                // unreadable file acts like no cache.
                val decoded = decodeBitmapFile(path)!!
                // Returns a mutable copy (second argument true) rather than the decoded bitmap
                // itself.
                decoded.copy(decoded.config, true)
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun decodeBitmapFile(filePath: String): Bitmap? {
        return try {
            if (File(filePath).exists()) BitmapFactory.decodeFile(filePath)
            else {
                Log.w("SKYEPUB", "$filePath does not exist")
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 캐시 폴더는 고정 경로를 사용 (없으면 생성).
     */
    private fun getCacheDirectory(): String {
        val cacheDir = File(context.filesDir, CACHE_ROOT)
        // The folder is created on first use. The fixed path is returned whether or not creation
        // succeeded.
        if (!cacheDir.exists()) cacheDir.mkdirs()
        return cacheDir.path
    }

    /**
     * Bitmap을 캐시 파일로 저장.
     */
    private fun saveBitmap(bitmap: Bitmap?, filePath: String) {
        if (bitmap == null) return
        try {
            FileOutputStream(filePath).use { fos ->
                // JPEG at quality 50 of 100; any alpha channel is not stored.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos)
                fos.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // --- Thumbnail strip building / scrolling ------------------------------

    /**
     * 타이머가 아직 없을 때만 스트립을 구성.
     */
    fun ensureThumbnails() {
        // Builds only in fullscreen and only while the timer field is null. stopThumbnailTimer
        // does not clear the field, so a stopped strip is not rebuilt here.
        if (!reflowableControl.isFullscreen) return
        if (thumbloadTimer == null) buildThumbnails()
    }

    /**
     * 썸네일 스트립을 새로 구성.
     * - 높이: getTotalPages()/5
     * - 너비: 높이 * (fixedWidth/fixedHeight)
     */
    fun buildThumbnails() {
        val book = reflowableControl.book ?: return
        if (book.spine == null || book.spine.size == 0) return

        // Old children are removed first so a rebuild does not append a second set.
        readerBinding.thumbnailStrip.removeAllViews()

        // 페이지 비율 기반 썸네일 크기 계산
        val fixedWidth = reflowableControl.book!!.fixedWidth.toDouble()
        val fixedHeight = reflowableControl.book!!.fixedHeight.toDouble()
        val aspect = fixedWidth / fixedHeight

        val pageCount = reflowableControl.totalPages
        // Integer division: 400 pages gives a height of 80 px, and fewer than 5 pages gives 0.
        val thumbHeight = (pageCount / 5)
        // With a 600x800 fixed page, the aspect is 0.75, so a height of 80 gives a width of 60.
        val thumbWidth = (thumbHeight * aspect).toInt()

        // 스파인 개수만큼 썸네일 뷰 추가
        for (i in 0 until reflowableControl.book!!.spine.size) {
            val thumb = PageThumbnailView(
                context,
                i,
                Color.rgb(220, 220, 220),
                thumbClickListener,
                reflowableControl
            )
            val lp = LinearLayout.LayoutParams(thumbWidth, thumbHeight)
            // Margins are in pixels, 24 on each side.
            lp.setMargins(24, 0, 24, 0)
            readerBinding.thumbnailStrip.addView(thumb, lp)
        }

        // 타이머로 점진 로딩
        startThumbnailTimer()
    }

    /**
     * 썸네일 로딩용 타이머 (100ms 간격)
     */
    private fun startThumbnailTimer() {
        if (reflowableControl.isFullscreen) {
            loadIndex = 0
            thumbloadTimer = Timer()
            // First tick after 100 ms, then every 100 ms, one thumbnail per tick; 50 spine items
            // take about 5 s.
            thumbloadTimer?.schedule(ThumbnailTimerTask(), 100, 100)
        }
    }

    /**
     * 지정 페이지 썸네일을 선택 표시하고 그 위치로 스크롤 */
    fun scrollToThumbnail(pageIndex: Int) {
        if (!reflowableControl.isFullscreen) return

        val divCount = reflowableControl.book!!.spine.size
        // 선택 표시 초기화
        for (i in 0 until divCount) {
            // Every thumbnail is reset before one is marked, so only one shows as selected.
            val v = readerBinding.thumbnailStrip.getChildAt(i) as PageThumbnailView
            v.setNormalStyle()
        }
        val sel = readerBinding.thumbnailStrip.getChildAt(pageIndex) as PageThumbnailView
        sel.setSelectedStyle()
        // Screen 1080, width 60, x 600: -540 + 60 + 600 = 120.
        val x = ((-getScreenWidth() / 2 + sel.width).toDouble() + sel.x).toInt()
        readerBinding.thumbnailStrip.scrollTo(x, 0)
    }

    /**
     * 썸네일 박스 표시 후 현재 페이지로 스크롤
     */
    fun showThumbnailBox() {
        if (reflowableControl.isFullscreen) {
            ViewUtils.setVisibilityAnimated(readerBinding.thumbnailBoxMagazine)
            // Runs on the main thread 200 ms after the box is made visible.
            Handler(Looper.getMainLooper()).postDelayed({ scrollToCurrentPage() }, 200)
        }
    }

    fun hideThumbnailBox() {
        ViewUtils.setVisibilityAnimated(readerBinding.thumbnailBoxMagazine, false)
    }

    fun stopThumbnailTimer() {
        thumbloadTimer?.cancel()
    }

    // --- UI Interaction ----------------------------------------------------

    /**
     * 썸네일 클릭: id 8000~8998 이면 (id - 8000) 값을 전달.
     */
    private val thumbClickListener = View.OnClickListener { view ->
        val id = view.id
        // Ids 8000 to 8998 map to levels 0 to 998; id 8003 sets level 3.
        if (8000 <= id && id < 8999) {
            val preset = id - 8000
            reflowableControl.setFontSizeLevel(preset)
        }
    }

    /**
     * 현재 페이지 썸네일을 화면 중앙 쪽으로 스크롤.
     */
    private fun scrollToCurrentPage() {
        val pageInfo = uiElementsManager.getPageInformation()
        if (pageInfo != null) {
            // progress is truncated to Int and used as the strip child index. pageInfo is only
            // null-checked, not passed on.
            scrollToThumbnail((reflowableControl.progress).toInt())
        }
    }

    // --- Helpers -----------------------------------------------------------

    fun getScreenWidth(): Int {
        return context.resources.displayMetrics.widthPixels
    }

    private fun getThumbnailView(pageIndex: Int): PageThumbnailView? {
        // getChildAt returns null for an out-of-range index, hence the nullable cast.
        return readerBinding.thumbnailStrip.getChildAt(pageIndex) as PageThumbnailView?
    }

    inner class ThumbnailTimerTask : TimerTask() {
        override fun run() {
            // Runs on the Timer thread and only posts; all view work happens in loadHandler on the
            // main thread.
            loadHandler.obtainMessage(1).sendToTarget()
        }
    }

    /**
     * 점진 로더:
     * - 타이머 메시지마다 썸네일 1개씩 처리
     * - 아직 이미지가 없으면 캐시 파일에서 읽어 붙임
     */
    val loadHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Past the last child this is null and nothing loads, but ticks continue and loadIndex
            // keeps growing until the timer is cancelled.
            val thumbView = readerBinding.thumbnailStrip.getChildAt(loadIndex) as PageThumbnailView?
            if (thumbView != null && !thumbView.isImageLoaded) {
                // With no cache file, decodeBitmapFile returns null and setBitmap receives null.
                thumbView.setBitmap(decodeBitmapFile(cacheFilePath(loadIndex)))
            }
            loadIndex++
        }
    }

    companion object {
        /**
         * Under the app's files folder; getCacheDirectory creates it when absent.
         */
        private const val CACHE_ROOT = ".content/caches"
    }
}

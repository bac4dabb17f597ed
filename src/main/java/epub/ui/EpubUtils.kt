/*
 * Static helpers for the EPUB reader. They truncate decimals, keep reader settings in the private
 * "sp_epub_settings" preferences file, measure the display and format a timestamp. They also build
 * the highlight list and the book information for the reading engine from com.skytree.epub.
 * Highlights are copied out of the engine's collection and titled by chapter. They are then
 * grouped by title and flattened into a list in which each group's rows follow a header row.
 */
package epub.ui

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.getColor
import com.nornetor.herbalife.R
import epub.adapters.EpubReflowableControl
import com.skytree.epub.BookInformation
import com.skytree.epub.ContentListener
import com.skytree.epub.Highlight
import com.skytree.epub.Highlights
import com.skytree.epub.SkyProvider
import epub.data.EpubHighlightData as HighlightData
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

object EpubUtils {
    @JvmStatic
    fun truncateDecimals(a: Double): Double {

        // BigDecimal(Double.NaN) would throw NumberFormatException. Infinity contains no '.' in
        // its string, so it counts as 0 places and also skips BigDecimal.
        if (a.isNaN()) return a

        val curr = decimalPlaces(a)
        val limit = 10

        @Suppress("NAME_SHADOWING")
        var a = a
        if (curr > limit) {

            // Values are cut toward zero at 10 places. For example, -1.23456789012345 has 14
            // digits after the point and becomes -1.2345678901.
            val bd = BigDecimal(a)
            val r = bd.setScale(limit, RoundingMode.DOWN)
            a = r.toDouble()
        }

        return a
    }

    private fun decimalPlaces(value: Double): Int {
        var ret = 0
        // Counts the characters after the first '.', so 2.5 gives 1. For scientific notation such
        // as 1.0E-5, the exponent characters count too, which gives 4.
        val str = abs(value).toString()
        val dp = str.indexOf('.')
        if (dp > 0) {
            val decimals: String = str.substring(dp, str.length)
            ret = decimals.length - 1
        }
        return ret
    }

    fun saveBrightness(context: Context, brightness: Float) {
        // Negative values are ignored, which leaves the stored brightness unchanged.
        if (brightness >= 0)
            getSettingsPrefs(context).edit().putFloat("sp_epub_settings_brightness", brightness).apply()
    }

    fun saveSystemBrightness(
        context: Context,
        systemBrightness: Boolean
    ) {
        getSettingsPrefs(context).edit()
            .putBoolean("sp_epub_settings_system_brightness", systemBrightness)
            .apply()

    }

    @JvmStatic
    fun getBrightness(context: Context): Float {
        // Returns 0f when no brightness has been saved.
        return getSettingsPrefs(context).getFloat("sp_epub_settings_brightness", 0f)
    }

    @JvmStatic
    fun isSystemBrightness(context: Context): Boolean {
        // Defaults to following the system brightness until the user turns it off.
        return getSettingsPrefs(context).getBoolean("sp_epub_settings_system_brightness", true)
    }

    fun saveFontSize(context: Context, fontSize: Int) {
        getSettingsPrefs(context).edit().putInt("sp_epub_settings_font", fontSize).apply()
    }

    @JvmStatic
    fun getFontSize(context: Context): Int {
        return getSettingsPrefs(context).getInt("sp_epub_settings_font", 24)
    }

    private fun getSettingsPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("sp_epub_settings", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        return scaleDpForDensity(context, dp)
    }

    fun scaleDpForDensity(context: Context, dp: Float): Int {
        val density = getDensityDpi(context).toFloat()
        // Scales against 240 dpi and truncates toward zero. At 480 dpi, 10 dp gives 20 px, and 3
        // dp at 320 dpi gives 4 px.
        return (dp * (density / 240f)).toInt()
    }

    fun getDensityDpi(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        return displayMetrics.densityDpi
    }

    @JvmStatic
    fun timestamp(): String {
        val calendar: Calendar = Calendar.getInstance()
        // A new formatter is created on each call, so no SimpleDateFormat instance is shared
        // between threads.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return simpleDateFormat.format(calendar.time)
    }

    @JvmStatic
    fun isTablet(context: Context): Boolean {
        // The size classes increase from small to xlarge, so both large and xlarge screens count
        // as tablets.
        val size = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // The dimension is looked up by name in the android package; an id of 0 means it was not
        // found, and the height stays 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    @JvmStatic
    fun buildHighlightList(
        values: Highlights,
        control: EpubReflowableControl
    ): List<HighlightData> {
        val highlightDataList = mutableListOf<HighlightData>()
        val highlights = mutableListOf<Highlight>()
        for (i in 0 until values.size) {
            highlights.add(values.getHighlight(i))
        }
        val dataList = highlights.map { highlight ->
            var pageIndex = highlight.chapterIndex
            // reverse logic
            if (control.isRightToLeft) {
                // Right-to-left books mirror the index: with 10 visible pages, chapter 2 becomes
                // 7.
                pageIndex = control.visiblePages -pageIndex-1
            }
            // A missing or empty title falls back to "Chapter" plus the index, for example
            // "Chapter 7".
            val title = control.getChapterTitle(pageIndex).orEmpty().ifEmpty { "Chapter $pageIndex" }
            HighlightData(title, highlight.datetime, highlight.color, highlight = highlight)
        }

        // mutableMapOf keeps insertion order, so groups appear in the order their titles first
        // occur, and highlights keep their order within each group.
        val titleGroupMap = mutableMapOf<String, MutableList<HighlightData>>()
        dataList.forEach { item ->
            val key = item.title
             val list = titleGroupMap.getOrPut(key) { mutableListOf() }
            list.add(item)
        }

        titleGroupMap.forEach { (title, dataList) ->
            highlightDataList.add(HighlightData(title, isHeader = true))
            highlightDataList += dataList
        }
        return highlightDataList
    }

    @JvmStatic
    @ColorInt
    fun getHighlightColor(context: Context, color: Int): Int {
        // Codes 0 to 3 map to yellow, green, blue and red; any other value falls back to yellow.
        return when(color) {
            0 -> getColor(context, R.color.epub_box_yellow)
            1 -> getColor(context, R.color.epub_box_green)
            2 -> getColor(context, R.color.epub_box_blue)
            3 -> getColor(context, R.color.epub_box_red)
            else -> getColor(context, R.color.epub_box_yellow)
        }
    }

    @JvmStatic
    fun createMarkerDrawable(context: Context?, @ColorInt color: Int): BitmapDrawable {
        // Each !! throws NullPointerException on a null context or drawable, and the cast requires
        // the marker resource to load as a BitmapDrawable.
        val drawable = ContextCompat.getDrawable(context!!, R.drawable.epub_marker)!!
        // SRC_IN paints the opaque pixels of the marker in the given colour and keeps its shape.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        return drawable as BitmapDrawable
    }

    @JvmStatic
    fun createBookInformation(
            context: Context,
            fileName: String?,
            baseDirectory: String?,
            contentListener: ContentListener,
        ): BookInformation {
            val bookInformation = BookInformation(context)
             bookInformation.fileName = fileName
             bookInformation.baseDirectory = baseDirectory
             bookInformation.contentListener = contentListener
             // Each book information gets its own new SkyProvider, and the cover path is left
             // null.
             bookInformation.contentProvider = SkyProvider()
             bookInformation.coverPath = null
            bookInformation.makeInformation()
        return bookInformation
    }
}

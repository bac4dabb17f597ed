/*
 * Fills a training statistics card from a StatisticsModel with a due date, a last-update time,
 * branded label colors and an optional title tile. Construction calls the overridable initViews to
 * look up views and then loads the state labels, so a subclass can add its own views, such as a
 * chart, before any bind. Subclasses extend bindStatistics by calling it first and then drawing
 * their own content. A null model leaves the card as it is.
 */
package app.ui.statistics

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.downloads.BrandingColorUtils
import app.listeners.DownloadListener2
import app.listeners.InfoListener
import app.brivedex.AuthSession
import app.tiles.TagGroupViewHolder
import app.tiles.TileViewUtils
import app.tiles.TitleTileViewHolder
import com.calrifen.beans.StatisticsModel
import com.calrifen.beans.Title
import com.github.mikephil.charting.charts.PieChart
import com.nornetor.herbalife.R
import java.text.SimpleDateFormat
import java.util.Date

/**
 * authModel supplies both the brand header color and the auth header used to load the tile image.
 */
abstract class TrainingStatisticsHolder(
    view: View?,
    private val downloadListener: DownloadListener2,
    private val infoListener: InfoListener,
    private val authModel: AuthSession
) : TagGroupViewHolder(view) {

    /**
     * Replaced on every non-null bind; a null title hides the tile container instead of building a
     * tile.
     */
    private var title: Title? = null

    lateinit var sectionLabel: TextView

    lateinit var dueDateTitle: TextView

    lateinit var dueDateLabel: TextView

    lateinit var dueDateTitleLabel: TextView

    lateinit var statisticsChart: PieChart

    lateinit var dueDateContainer: View

    lateinit var titleContainer: View

    /**
     * Assigned only when a bound model has a title, and created anew on each such bind around the
     * same itemView.
     */
    lateinit var tileHolder: TitleTileViewHolder

    /**
     * Loaded once in init; the pie subclass reads indexes 0, 1 and 2 as the completed, in-progress
     * and not-started slice labels.
     */
    var states: Array<String>
        private set

    /**
     * Order is green, yellow, red, gray; the pie data set gives colors to slices by position,
     * matching the completed, in-progress, not-started entry order.
     */
    var colors = arrayOf(
        Color.rgb(72, 150, 96),
        Color.rgb(245, 209, 35),
        Color.rgb(208, 2, 27),
        Color.rgb(201, 201, 201)
    )
        private set

    lateinit var lastUpdateDate: TextView

    /**
     * initViews must run before anything reads the view properties, and it dispatches to a
     * subclass override if there is one.
     */
    init {
        initViews()
        states = itemView.resources.getStringArray(R.array.training_statistics_states)
    }

    /**
     * Only the count part gets the 1.7x size and bold style, while the color covers the whole
     * text; for count "12" and label "Total" the text is "12\nTotal" and the size and bold spans
     * cover indexes 0 to 2.
     */
    protected fun buildStyledCountLabel(
        count: String,
        label: String,
        fontColor: Int
    ): SpannableString {
        val countText = SpannableString(count + "\n" + label)
        countText.setSpan(RelativeSizeSpan(1.7f), 0, count.length, 0)
        countText.setSpan(StyleSpan(Typeface.BOLD), 0, count.length, 0)
        countText.setSpan(ForegroundColorSpan(fontColor), 0, countText.length, 0)
        return countText
    }

    protected open fun initViews() {
        dueDateContainer = itemView.findViewById(R.id.training_statistics_due_date_container)
        dueDateTitle = itemView.findViewById(R.id.training_statistics_due_date)
        titleContainer = itemView.findViewById(R.id.statistic_title_container)
        lastUpdateDate = itemView.findViewById(R.id.statistic_last_update_date)
        sectionLabel = itemView.findViewById(R.id.training_statistics_label)
        dueDateTitleLabel = itemView.findViewById(R.id.training_statistics_due_title)
        dueDateLabel = itemView.findViewById(R.id.training_statistics_due_date_label)
    }

    open fun bindStatistics(model: StatisticsModel?, openTileTitleId: Int?) {
        if (model == null) {
            return
        }
        title = model.title

        // Apply the header label color, if one is set, to the due date labels
        val brandColorHeaderLabels = BrandingColorUtils.getHomeHeaderColor(authModel)
        // A transparent color means no brand color is set, so the layout's own label colors stay.
        if (brandColorHeaderLabels != Color.TRANSPARENT) {
            dueDateTitleLabel.setTextColor(brandColorHeaderLabels)
            dueDateLabel.setTextColor(brandColorHeaderLabels)
        }

        // The timestamps are in seconds and are multiplied by 1000 into milliseconds; formatting
        // uses the device's default locale and time zone, and a value of zero or less hides the
        // row.
        if (model.dueDateLong > 0) {
            val sdf = SimpleDateFormat("dd MMMM yyyy")
            val date = sdf.format(Date(model.dueDateLong * 1000))
            val dueDateStr = date[0].uppercaseChar() + date.substring(1)
            dueDateTitle.text = dueDateStr
        }
        dueDateContainer.isVisible = model.dueDateLong > 0

        if (model.lastUpdatedDate > 0 && lastUpdateDate != null) {
            val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm")
            val updateDate = sdf.format(Date(model.lastUpdatedDate * 1000))
            lastUpdateDate.text = itemView.resources.getString(R.string.statistic_last_update_date, updateDate)
        }
        lastUpdateDate.isVisible = model.lastUpdatedDate > 0

        if (title == null) {
            titleContainer.isVisible = false
        } else {
            titleContainer.isVisible = true
            // The tile views live in the same itemView, so the tile holder binds into this card's
            // layout rather than a separate one.
            tileHolder = TitleTileViewHolder(itemView, downloadListener, infoListener)
            TileViewUtils.bindTileFull(tileHolder, title, R.color.white)
            TileViewUtils.bindTitleImage(tileHolder.tileBackground, tileHolder.tileImage, title, authModel.getAuthHeader())
            TileViewUtils.loadDescriptionImageDefault(tileHolder, title!!.progressString)
            TileViewUtils.bindDownloadState(
                tileHolder,
                title,
                1
            )

            // The comparison ignores case, so "Desktop" and "DESKTOP" both count as desktop
            // content.
            val isDesktop = title!!.content.deviceType.equals("desktop", true)

            TileViewUtils.bindActions(tileHolder, title, isDesktop, 1)
            TileViewUtils.setLockHidden(tileHolder, title!!.isAccessible)

            // Passes the id of the tile that should show as open, which may be null.
            tileHolder.setTagIds(openTileTitleId)
        }
    }
}

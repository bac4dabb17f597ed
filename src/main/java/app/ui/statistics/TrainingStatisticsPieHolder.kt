/*
 * Draws the statistics card as a donut chart whose center shows the total. Each slice is the count
 * of completed, in-progress or not-started items. Chart styling is set once in initViews during
 * construction. Each bindStatistics runs the base binding first, then sets the center text,
 * rebuilds the chart data and the three custom legend rows, and applies the brand color to the
 * section label. The chart's built-in legend is turned off, and the legend rows in the layout show
 * the counts instead.
 */
package app.ui.statistics

import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.downloads.BrandingColorUtils
import app.listeners.DownloadListener2
import app.listeners.InfoListener
import app.brivedex.AuthSession
import com.calrifen.beans.StatisticsModel
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.nornetor.herbalife.R
import com.github.mikephil.charting.utils.MPPointF
import java.util.ArrayList

/**
 * Keeps its own authModel reference so the brand color can be applied to the section label, which
 * the base class leaves alone.
 */
class TrainingStatisticsPieHolder(
    view: View?,
    downloadListener: DownloadListener2,
    infoListener: InfoListener,
    private val authModel: AuthSession
) : TrainingStatisticsHolder(view, downloadListener, infoListener, authModel) {

    /**
     * Turning the legend off means the size and alignment settings below have no visible effect
     * until it is enabled again.
     */
    private fun configureLegend(legend: Legend) {
        legend.setEnabled(false)
        legend.setTextSize(16f)
        legend.setFormSize(10f)
        legend.setXEntrySpace(25f)
        legend.setYEntrySpace(5f)
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT)
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
        legend.setWordWrapEnabled(true)
    }

    /**
     * The slice order, completed, in progress, not started, must match both the colors array and
     * the states indexes. For example, completed 3, in progress 1 and not started 0 gives arcs of
     * 75% and 25%, and the zero entry takes no arc.
     */
    private fun bindPieChart(
        pieChart: PieChart,
        model: StatisticsModel?
    ) {
        if (model == null) return

        val entries = ArrayList<PieEntry>()
        entries.add(PieEntry(model.completed.toFloat(), states[0]))
        entries.add(PieEntry(model.inProgress.toFloat(), states[1]))
        entries.add(PieEntry(model.notStarted.toFloat(), states[2]))

        val dataSet = PieDataSet(entries, "")
        dataSet.setDrawIcons(false)
        dataSet.setSliceSpace(0f)
        // Icons are turned off just above, so this offset only matters if icon drawing is enabled.
        dataSet.setIconsOffset(MPPointF(0f, 40f))
        dataSet.setSelectionShift(5f)
        dataSet.setColors(colors.toList())

        val data = PieData(dataSet)
        data.setDrawValues(false)
        pieChart.setData(data)
        // Clearing highlights and invalidating makes a reused holder redraw with the new data and
        // no stale selection.
        pieChart.highlightValues(null)
        pieChart.invalidate()

        // Setup custom legend
        val completedLegend = itemView.findViewById<View>(R.id.legend_completed)
        val progressLegend = itemView.findViewById<View>(R.id.legend_progress)
        val notStartedLegend = itemView.findViewById<View>(R.id.legend_not_started)

        // All three legend rows use the same child ids, so each lookup is scoped to its own row
        // container.
        val completedLegendTitle = completedLegend.findViewById<TextView>(R.id.legend_item_title)
        val progressLegendTitle = progressLegend.findViewById<TextView>(R.id.legend_item_title)
        val notStartedLegendTitle = notStartedLegend.findViewById<TextView>(R.id.legend_item_title)

        val completedLegendColor = completedLegend.findViewById<View>(R.id.legend_item_color)
        val progressLegendColor = progressLegend.findViewById<View>(R.id.legend_item_color)
        val notStartedLegendColor = notStartedLegend.findViewById<View>(R.id.legend_item_color)

        completedLegendColor.setBackgroundResource(R.drawable.piechart_legend_rectangle_green)
        progressLegendColor.setBackgroundResource(R.drawable.piechart_legend_rectangle_yellow)
        notStartedLegendColor.setBackgroundResource(R.drawable.piechart_legend_rectangle_red)

        // Each legend text is a string resource formatted with the raw count for its state.
        val completedText = pieChart.context.getString(R.string.training_statistics_completed, model.completed)
        val progressText = pieChart.context.getString(R.string.training_statistics_in_progress, model.inProgress)
        val notStartedText = pieChart.context.getString(R.string.training_statistics_not_started, model.notStarted)
        completedLegendTitle.setText(completedText)
        progressLegendTitle.setText(progressText)
        notStartedLegendTitle.setText(notStartedText)
    }

    override fun bindStatistics(model: StatisticsModel?, openTileTitleId: Int?) {
        super.bindStatistics(model, openTileTitleId)
        if (model == null) {
            return
        }
        // The total is drawn gray in the hole; the base bind has already run, so the title and
        // dates are set first.
        statisticsChart.setCenterText(buildStyledCountLabel(model.total.toString(), "Total", Color.GRAY))
        bindPieChart(statisticsChart, model)

        // Apply the header label color, if one is set, to the section label
        val brandColorHeaderLabels = BrandingColorUtils.getHomeHeaderColor(authModel)
        if (brandColorHeaderLabels != Color.TRANSPARENT) {
            sectionLabel.setTextColor(brandColorHeaderLabels)
        }
    }

    /**
     * The base initViews runs first; this runs during base construction, before this class's own
     * properties are set.
     */
    override fun initViews() {
        super.initViews()

        statisticsChart = itemView.findViewById(R.id.training_statistics_chart)
        statisticsChart.setUsePercentValues(true)
        statisticsChart.setDrawEntryLabels(false)
        statisticsChart.description.isEnabled = false
        // Padding is left 20, top 5, right 20 and bottom 0, leaving side room around the ring.
        statisticsChart.setExtraOffsets(20f, 5f, 20f, 0f)
        statisticsChart.setDragDecelerationFrictionCoef(0.95f)
        statisticsChart.setCenterTextSize(24f)
        statisticsChart.setDrawHoleEnabled(true)
        statisticsChart.setHoleColor(Color.TRANSPARENT)
        statisticsChart.setTransparentCircleColor(Color.WHITE)
        statisticsChart.setTransparentCircleAlpha(0)
        // The hole covers 80% of the radius, leaving a thin ring; the transparent circle is
        // smaller and has alpha 0, so it is not seen.
        statisticsChart.setHoleRadius(80f)
        statisticsChart.setTransparentCircleRadius(61f)
        statisticsChart.setDrawCenterText(true)
        // Rotation and tap highlighting are turned off, so the chart only displays and does not
        // react to touch.
        statisticsChart.setRotationAngle(-90f)
        statisticsChart.setRotationEnabled(false)
        statisticsChart.setHighlightPerTapEnabled(false)

        val legend = statisticsChart.getLegend()
        configureLegend(legend)
    }
}

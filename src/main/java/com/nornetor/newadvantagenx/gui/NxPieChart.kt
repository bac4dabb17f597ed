/*
 * MPAndroidChart pie chart that applies one fixed look from both XML constructors. Slices show
 * percentages without entry labels, description or legend. The chart is drawn as a thin ring that
 * starts at the top. Touch rotation is off, but tapping still highlights a slice.
 */
package com.nornetor.newadvantagenx.gui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.github.mikephil.charting.charts.PieChart

/**
 * Advantage NX PieChart based on MPAndroidChart library.
 */

class NxPieChart : PieChart {

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		configureChart()
	}

	constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
		configureChart()
	}

	private fun configureChart() {

		setUsePercentValues(true)
		setDrawEntryLabels(false)

		description.isEnabled = false

		// Extra padding in dp, in the order left, top, right, bottom.
		setExtraOffsets(25F, 10F, 25F, 5F)

		dragDecelerationFrictionCoef = 0.95F
		isDrawHoleEnabled = true
		setHoleColor(Color.TRANSPARENT)
		setTransparentCircleColor(Color.WHITE)
		setTransparentCircleAlpha(0)
		// The hole takes 85 percent of the radius, so only the outer 15 percent is drawn as the
		// ring.
		holeRadius = 85F
		// At 61 percent this circle lies inside the hole, and alpha 0 makes it invisible anyway.
		transparentCircleRadius = 61F
		setDrawCenterText(true)
		// Angles run clockwise from three o'clock, so 270 makes the first slice start at twelve
		// o'clock.
		rotationAngle = 270F

		// Disable rotation of the chart by touch.
		isRotationEnabled = false
		isHighlightPerTapEnabled = true

		// Legend
		legend.isEnabled = false
	}
}

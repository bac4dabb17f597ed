/*
 * Extends the AppCompat seek bar with evenly spaced divider marks painted under the standard bar.
 * Each constructor builds the shared Paint from a color and a dimension resource before any draw
 * can happen. onDraw then draws the marks first and calls the superclass afterwards, so the track
 * and thumb are drawn over them.
 */
package com.evtelix.content.players.epub.nx

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat

import com.nornetor.herbalife.R.color as Colors
import com.nornetor.herbalife.R.dimen as Dimens

class SegmentedSeekBar : AppCompatSeekBar {
    private lateinit var progressPaint: Paint

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initPaint()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context!!, attrs, defStyleAttr) {
        initPaint()
    }

    private fun initPaint() {
        progressPaint = Paint()
        progressPaint.style = Paint.Style.FILL_AND_STROKE
        progressPaint.color =
            ContextCompat.getColor(getContext(), Colors.epub_font_divider_color)
        progressPaint.strokeWidth = resources.getDimension(Dimens.dp_2)
    }

    /** Draws nine divider marks splitting the track into ten segments. */
    @Synchronized
    override fun onDraw(canvas: Canvas) {
        val height = height / 2
        // Integer division: a content width of 1005 px gives 100 px segments, so the ninth mark
        // sits at 900 plus the left padding.
        val width = (width - paddingRight - paddingLeft) / 10

        for (i in 1..9) {
            val x = (i * width + paddingLeft).toFloat()
            // Each mark spans a third of the half-height on either side of the centre line: with a
            // view height of 60 the centre is 30, so the mark runs from 20 to 40.
            canvas.drawLine(x, height.toFloat() - height.toFloat() / 3, x, height.toFloat() + height.toFloat() / 3, progressPaint)
        }
        super.onDraw(canvas)
    }
}

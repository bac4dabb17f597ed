/*
 * Draws its shape twice, first filled with fillColor and then outlined with a strokeColor stroke
 * of width strokeWidth, so the outline sits on top of the fill; the paint passed to onDraw is not
 * used.
 */
package app.reader

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.Shape

class DoubleStrokeDrawable(shape: Shape?, fillColor: Int, strokeColor: Int, strokeWidth: Int) : ShapeDrawable(shape) {
    private val mFillPaint: Paint = Paint(paint)
    private val mStrokePaint: Paint

    override fun onDraw(shape: Shape, canvas: Canvas, paint: Paint) {
        shape.draw(canvas, mFillPaint)
        shape.draw(canvas, mStrokePaint)
    }

    init {
        mFillPaint.color = fillColor
        mStrokePaint = Paint(mFillPaint)
        mStrokePaint.style = Paint.Style.STROKE
        mStrokePaint.strokeWidth = strokeWidth.toFloat()
        mStrokePaint.color = strokeColor
    }
}

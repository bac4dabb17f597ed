package epub.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Background of the view that covers the page while the book is cut into pages: fillColor over
 * the whole view and a bar in barColor along the bottom edge, percent of the width long.
 */
class PagingBackground(
    private val barColor: Int,
    private val fillColor: Int,
    private val percent: Int
) : Drawable() {
    private val paint = Paint()
    private var alphaValue = 255

    override fun draw(canvas: Canvas) {
        paint.color = fillColor
        paint.alpha = Color.alpha(fillColor) * alphaValue / 255
        canvas.drawRect(bounds, paint)
        paint.color = barColor
        paint.alpha = Color.alpha(barColor) * alphaValue / 255
        val barHeight = maxOf(2f, bounds.height() / 100f)
        val barWidth = bounds.width() * percent.coerceIn(0, 100) / 100f
        canvas.drawRect(bounds.left.toFloat(), bounds.bottom - barHeight, bounds.left + barWidth, bounds.bottom.toFloat(), paint)
    }

    override fun setAlpha(alpha: Int) {
        alphaValue = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

package app.reader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A popup box: a rounded rectangle with a triangular arrow pointing at what the box is about,
 * down from the bottom edge when arrowDirection is true (the box sits above its target), up from
 * the top edge otherwise. The box's views go into contentView, which leaves room for the arrow.
 */
class ArrowPopupBox(context: Context) : FrameLayout(context) {
    val contentView = ConstraintLayout(context)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    var arrowDirection = true
        set(value) {
            field = value
            placeContent()
        }

    var arrowHeight = 0
        set(value) {
            field = value
            placeContent()
        }

    /**
     * Where the arrow tip is, from the box's left edge.
     */
    var arrowPosition = 0
        set(value) {
            field = value
            invalidate()
        }

    init {
        setWillNotDraw(false)
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        placeContent()
    }

    fun setBoxColor(color: Int) {
        paint.color = color
        invalidate()
    }

    /**
     * Points the arrow at arrowX (screen x) for a box whose left edge is at boxLeft.
     */
    fun placeArrow(arrowX: Int, boxLeft: Int) {
        arrowPosition = arrowX - boxLeft
    }

    fun setLayoutChanged(changed: Boolean) {
        if (changed) requestLayout()
    }

    private fun placeContent() {
        (contentView.layoutParams as LayoutParams).setMargins(
            0, if (arrowDirection) 0 else arrowHeight, 0, if (arrowDirection) arrowHeight else 0
        )
        contentView.requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val top = if (arrowDirection) 0f else arrowHeight.toFloat()
        val bottom = height - if (arrowDirection) arrowHeight.toFloat() else 0f
        val radius = arrowHeight / 3f
        canvas.drawRoundRect(0f, top, width.toFloat(), bottom, radius, radius, paint)
        val x = arrowPosition.coerceIn(arrowHeight, maxOf(arrowHeight, width - arrowHeight)).toFloat()
        path.reset()
        if (arrowDirection) {
            path.moveTo(x - arrowHeight, bottom)
            path.lineTo(x, height.toFloat())
            path.lineTo(x + arrowHeight, bottom)
        } else {
            path.moveTo(x - arrowHeight, top)
            path.lineTo(x, 0f)
            path.lineTo(x + arrowHeight, top)
        }
        path.close()
        canvas.drawPath(path, paint)
    }
}

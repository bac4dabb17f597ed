package epub.ui

import android.view.MotionEvent
import android.view.View
import epub.adapters.EpubReflowableControl

/**
 * Dims a toolbar button while it is pressed. While the reader holds no book the touch is taken
 * here, so the button's click does not run.
 */
class ButtonTouchListener(
    private val button: View,
    private val control: EpubReflowableControl
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> button.alpha = 0.5f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> button.alpha = 1f
        }
        return control.book == null
    }
}

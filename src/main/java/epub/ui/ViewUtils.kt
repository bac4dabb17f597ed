package epub.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.transition.Fade
import androidx.transition.TransitionManager
import kotlin.math.roundToInt

fun Int.dpToPixels(context: Context): Int {
    // Uses density (1.0 at 160 dpi) and rounds, so 8 at density 2.625 gives 21.
    return (this * context.resources.displayMetrics.density).roundToInt()
}

fun View.setVisibilityAnimated(
    visible: Boolean = true,
    animate: Boolean = false,
    durationMillis: Long = 200L,
    invisible: Boolean = false
) {
    if (animate) {
        (parent as? ViewGroup)?.let {
            val fade = Fade().apply {
                setDuration(durationMillis)
                addTarget(this@setVisibilityAnimated)
            }
            // Must start before the visibility change so the fade captures the start state.
            // Without a ViewGroup parent the change is instant.
            TransitionManager.beginDelayedTransition(it, fade)
        }
    }
    // invisible matters only when hiding. INVISIBLE keeps the layout space and GONE frees it.
    visibility = if (visible) View.VISIBLE else if(invisible) View.INVISIBLE else View.GONE
}

/**
 * The helpers above for callers that pass the view or the value as an argument.
 */
object ViewUtils {
    @JvmStatic
    fun dpToPixels(value: Int, context: Context): Int = value.dpToPixels(context)

    /**
     * invisible hides with INVISIBLE (the view keeps its space) instead of GONE; the change fades
     * unless immediate.
     */
    @JvmStatic
    fun setVisibilityAnimated(view: View, isVisible: Boolean = true, invisible: Boolean = false, immediate: Boolean = false) =
        view.setVisibilityAnimated(isVisible, !immediate, invisible = invisible)
}

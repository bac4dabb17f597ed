/*
 * Returns a view to its untransformed state and clears its animator's interpolator and start
 * delay.
 */
package app.ui

import android.view.View

object ViewResetter {

    @JvmStatic
    fun resetView(view: View) {
        view.alpha = 1f
        view.scaleY = 1f
        view.scaleX = 1f
        view.translationY = 0f
        view.translationX = 0f
        view.rotation = 0f
        view.rotationY = 0f
        view.rotationX = 0f
        // The pivot centres on measured size: a 200×100 view gets pivot (100, 50).
        view.pivotY = view.measuredHeight / 2f
        view.pivotX = view.measuredWidth / 2f
        view.animate()
            .setInterpolator(null)
            .startDelay = 0
    }
}

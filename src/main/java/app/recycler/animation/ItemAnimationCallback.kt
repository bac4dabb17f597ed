/*
 * Contract for add and remove animations on RecyclerView holders: each animate method takes an
 * optional listener, each paired with a clear method.
 */
package app.recycler.animation

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView

interface ItemAnimationCallback {
    fun clearAddAnimation(holder: RecyclerView.ViewHolder)

    fun animateAdd(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener?)

    fun clearRemoveAnimation(holder: RecyclerView.ViewHolder)

    fun animateRemove(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener?)
}

/*
 * Animates in-place item changes in a RecyclerView as a scale pulse and hands other changes to
 * DefaultItemAnimator. Because canReuseUpdatedViewHolder returns true, a change keeps its holder,
 * and animateChange then plays a grow from 1x to 3x followed by a shrink back to 1x. Running
 * pulses are tracked per holder in pendingAnimations. A new change on a holder that is still
 * pulsing cancels the old set and resumes from the same point. isRunning, endAnimation and
 * endAnimations all consult that map.
 */
package app.registration;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class ScaleItemAnimator extends DefaultItemAnimator {

    private final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(2.0f);
    private final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(2.0f);
    /**
     * An entry exists from the start of a pulse until its set ends or is cancelled; the end
     * listener removes it.
     */
    private final ArrayMap<RecyclerView.ViewHolder, PendingAnimation> pendingAnimations = new ArrayMap<>();

    @Override
    public boolean canReuseUpdatedViewHolder(final RecyclerView.ViewHolder viewHolder) {
        return true;
    }

    @Override
    public boolean animateChange(final RecyclerView.ViewHolder oldHolder, final RecyclerView.ViewHolder newHolder,
                                 final RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
                                 final RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        // Only a change that reuses the same holder gets the pulse; a change between two holders
        // uses the parent's cross-fade.
        if (oldHolder != newHolder) {
            return super.animateChange(oldHolder, newHolder, preInfo, postInfo);
        }
        long startTime = 0;
        boolean growInterrupted = false;
        final PendingAnimation pendingAnimation = pendingAnimations.get(newHolder);
        if (pendingAnimation != null) {
            // growAnimator is null when the previous run was shrink-only, so that case counts as
            // an interrupted shrink.
            growInterrupted = pendingAnimation.growAnimator != null && pendingAnimation.growAnimator.isRunning();
            final ValueAnimator interruptedAnimator = growInterrupted ? pendingAnimation.growAnimator : pendingAnimation.shrinkAnimator;
            startTime = interruptedAnimator.getCurrentPlayTime();
            // Cancelling makes the old set fire its end callback, which dispatches the finished
            // event and removes the old map entry. Because that happens here, before the put
            // below, the new entry is not removed.
            pendingAnimation.animatorSet.cancel();
        }
        final View itemView = newHolder.itemView;
        ValueAnimator growAnimator = null;
        // A new grow is built for a first change or when the grow phase was cut off. If the
        // interruption came during the shrink, only the shrink is replayed.
        if (pendingAnimation == null || growInterrupted) {
            growAnimator = ValueAnimator.ofFloat(1f, 3f);
            growAnimator.setInterpolator(accelerateInterpolator);
            growAnimator.setDuration(150);
            growAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    itemView.setScaleX(value);
                    itemView.setScaleY(value);
                }
            });
            if (pendingAnimation != null) {
                // Seeks the new grow to where the old one stopped. For example, an interruption at
                // 100 ms of the 150 ms grow resumes at 100 ms, then the full shrink follows.
                growAnimator.setCurrentPlayTime(startTime);
            }
        }
        final ValueAnimator shrinkAnimator = ValueAnimator.ofFloat(3f, 1f);
        shrinkAnimator.setInterpolator(decelerateInterpolator);
        shrinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                itemView.setScaleX(value);
                itemView.setScaleY(value);
            }
        });
        // An interrupted shrink resumes at its elapsed time. For example, if it stopped 200 ms in,
        // the new shrink-only set starts 200 ms in.
        if (pendingAnimation != null && !growInterrupted) {
            shrinkAnimator.setCurrentPlayTime(startTime);
        }
        final AnimatorSet animatorSet = new AnimatorSet();
        if (growAnimator != null) {
            animatorSet.playSequentially(growAnimator, shrinkAnimator);
        } else {
            animatorSet.play(shrinkAnimator);
        }
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(final Animator animation) {
                // Raises the item above its neighbours while it is scaled up to three times its
                // size. The end callback drops it back to 0.
                itemView.setTranslationZ(1);
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                itemView.setTranslationZ(0);
                dispatchAnimationFinished(newHolder);
                // Dropping the entry lets isRunning() stop reporting this holder as running.
                getPendingAnimations(ScaleItemAnimator.this).remove(newHolder);
            }
        });
        animatorSet.start();
        final PendingAnimation newPendingAnimation = new PendingAnimation(animatorSet, growAnimator, shrinkAnimator);
        pendingAnimations.put(newHolder, newPendingAnimation);
        return true;
    }

    @Override
    public void endAnimation(final RecyclerView.ViewHolder item) {
        super.endAnimation(item);
        if (!pendingAnimations.isEmpty()) {
            // The loop runs backwards because cancel removes the entry from the map through the
            // end listener, which shifts later indices. Walking from the end keeps the indices
            // still to be visited valid.
            for (int i = pendingAnimations.size() - 1; i >= 0; i--) {
                final RecyclerView.ViewHolder key = pendingAnimations.keyAt(i);
                if (item == key) {
                    final PendingAnimation animation = pendingAnimations.valueAt(i);
                    animation.animatorSet.cancel();
                }
            }
        }
    }

    @Override
    public void endAnimations() {
        super.endAnimations();
        if (!pendingAnimations.isEmpty()) {
            // Each cancel removes the current entry, so iterating from the last index down visits
            // every set once.
            for (int i = pendingAnimations.size() - 1; i >= 0; i--) {
                final PendingAnimation pendingAnimation = pendingAnimations.valueAt(i);
                pendingAnimation.animatorSet.cancel();
            }
        }
    }

    @Override
    public boolean isRunning() {
        // Reports running while any pulse entry remains, even after the parent's own animations
        // finish.
        return super.isRunning() || !pendingAnimations.isEmpty();
    }

    /**
     * Gives the anonymous end listener access to the map, which it uses to remove its holder.
     */
    static ArrayMap getPendingAnimations(final ScaleItemAnimator scaleItemAnimator) {
        return scaleItemAnimator.pendingAnimations;
    }

    private static class PendingAnimation {

        final Animator animatorSet;
        /**
         * Null when the pulse was rebuilt as shrink-only after an interrupted shrink.
         */
        final ValueAnimator growAnimator;
        final ValueAnimator shrinkAnimator;

        PendingAnimation(Animator animatorSet, ValueAnimator growAnimator, ValueAnimator shrinkAnimator) {
            this.animatorSet = animatorSet;
            this.growAnimator = growAnimator;
            this.shrinkAnimator = shrinkAnimator;
        }
    }
}

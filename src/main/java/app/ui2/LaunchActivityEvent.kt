/*
 * Carries the arguments for starting an activity: a resource id, an optional Bundle, optional
 * ActivityNavigator extras and a finishCurrent flag that defaults to true. Equality and hashing
 * cover all four fields.
 */
package app.ui2

import android.os.Bundle
import androidx.navigation.ActivityNavigator

class LaunchActivityEvent(val resId: Int,
                          val bundle: Bundle?,
                          val extras: ActivityNavigator.Extras?,
                          val finishCurrent: Boolean = true) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LaunchActivityEvent) return false

        if (resId != other.resId) return false
        // Bundle does not override equals, so this matches only the same Bundle instance, not a
        // different one with equal contents.
        if (bundle != other.bundle) return false
        if (extras != other.extras) return false
        if (finishCurrent != other.finishCurrent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resId
        result = 31 * result + (bundle?.hashCode() ?: 0)
        result = 31 * result + (extras?.hashCode() ?: 0)
        result = 31 * result + (if (finishCurrent) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LaunchActivityEvent(resId=$resId, bundle=$bundle, extras=$extras, finishCurrent=$finishCurrent)"
    }


}

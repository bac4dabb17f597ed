/*
 * Resolves a deep link through the data source and has the attached view show its title, open a
 * catalogue entry by id, or report it as not found, then clears the stored link.
 */
package app.deeplink

import android.content.SharedPreferences

import com.calrifen.beans.Title
import com.nornetor.herbalife.R
import com.nornetor.newadvantagenx.main.DeepLink

import persistent.PersistentDataSource3

class DeepLinkPresenter(
        private val dataSource: PersistentDataSource3,
        private val prefs: SharedPreferences) : BasePresenter<DeepLinkView>() {

    fun handleDeepLink(deepLink: DeepLink?) {
        // Detached (the screen paused): the link stays stored and is handled on the next resume.
        val view = view() ?: return
        val firstTagId = dataSource.firstTagId

        // Returning here skips the clear below, so the stored link survives for a later call.
        if (deepLink == null || firstTagId.isNullOrEmpty())
            return

        val title: Title? = dataSource.getTitle(deepLink.value)

        if (title != null) {
            view.showTitle(title, deepLink.previousValue)
        } else {
            // Only catalogue links fall back to a tag description lookup by the same value.
            if (deepLink.isCatalogue) {
                if (dataSource.hasTagDescription(deepLink.value)) {
                    view.showTitleById(deepLink.value)
                } else {
                    view.showMessage(R.string.deep_link_message_feedback_not_found)
                }
            } else {
                view.showMessage(R.string.deep_link_message_feedback_not_found)
            }
        }

        // The stored deep link has been handled, so forget it
        prefs.edit().putString("deep_link_title_id", null).apply()
    }
}

package app.data.entity

import persistent.DecryptedString

/**
 * The home screen's HTML section URL. An id of 0 lets the table assign the next key.
 */
data class HtmlSectionEntity(
    val htmlUrl: DecryptedString
) {
    var id = 0
}

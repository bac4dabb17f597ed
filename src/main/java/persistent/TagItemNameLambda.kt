/*
 * Looks up a tag's name by id and falls back to an empty DecryptedString.
 */
package persistent

import com.calrifen.beans.TagItem

internal suspend fun tagItemName(
    source: PersistentDataSource3,
    item: TagItem
): DecryptedString {
    return with(source) {
        return@with database.database.itemRepository.getTagName(item.id) ?: DecryptedString()
    }
}

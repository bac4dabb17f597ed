/*
 * Declares saving a nullable TitleTagRelationshipEntity session and a clear call.
 */
package app.data

import app.data.entity.TitleTagRelationshipEntity

interface SessionStore {
    fun saveSession(session: TitleTagRelationshipEntity?)
    fun clear()
}

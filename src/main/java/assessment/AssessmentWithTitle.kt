/*
 * Pairs two string ids; equality, hashing and copy use both fields.
 */
package assessment

data class AssessmentWithTitle (
    val id: String,
    val titleId: String
)

/*
 * Pairs a start page with an optional value that marks an assessment.
 */
package app.download

import app.util.AdditionalType

internal class StartParams(
    var startPage: String,
    private val assessmentValue: String
) {

    constructor(startPage: String) : this(startPage, "")

    val assessmentType: AdditionalType
        get() = when {
            assessmentValue.isNotEmpty() && assessmentValue.startsWith("assess_") -> AdditionalType.Assessment
            else -> AdditionalType.None
        }

    val assessmentName: String
        get() = when {
            // For "assess_quiz" the name is "quiz"; replace removes every "assess_", not only the
            // leading one.
            assessmentValue.isNotEmpty() && assessmentValue.startsWith("assess_") ->
                assessmentValue.replace("assess_", "")
            else -> ""
        }
}

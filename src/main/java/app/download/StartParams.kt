package app.download

import app.util.AdditionalType
import app.text.g_2

internal class StartParams(
    var startPage: String,
    private val assessmentValue: String
) {

    /**
     * Leaves assessmentValue empty, giving None and an empty assessmentName.
     */
    constructor(startPage: String) : this(startPage, "")

    val assessmentType: AdditionalType
        get() = when {
            assessmentValue.isNotEmpty() && g_2.H(assessmentValue, "assess_", false, 2, null) -> AdditionalType.Assessment
            else -> AdditionalType.None
        }

    /**
     * Non-empty only when assessmentType is Assessment, since both getters use the same test.
     */
    val assessmentName: String
        get() = when {
            assessmentValue.isNotEmpty() && g_2.H(assessmentValue, "assess_", false, 2, null) ->
                g_2.y(assessmentValue, "assess_", "", false, 4, null)
            else -> ""
        }
}

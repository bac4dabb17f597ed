package app.model

/**
 * Class to store a provided answer
 */

data class ProvidedAnswer(
    val answerId: Int,
    val answerText: String,
    val value: String
)

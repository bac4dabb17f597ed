/*
 * Groups the current questions with a count of questions still remaining.
 */
package com.calrifen.beans.assessments

data class AssessmentQuestions(
    val currentQuestions: List<CurrentQuestion>,
    val remainingQuestions: Int
)

/*
 * Holds an assessment's text fields, ids, attempt limit and completion time in seconds.
 */
package com.calrifen.beans.assessments

data class Assessment(
    val description: String,
    val flow: String,
    val id: String,
    val maxNumberOfAttempts: Int,
    val timeToCompleteInSeconds: Int,
    val title: String,
    val type: String,
    val assessmentUserId: String
)

/*
 * Holds the outcome for one offline assessment attempt: its ids, score, result, error message and
 * success flag.
 */
package com.calrifen.beans.assessments

data class OfflineAttemptUpdateResult(
    val assessmentId: String,
    val attemptServiceId: String,
    val attemptTmpId: String,
    val errorMessage: String,
    val result: String,
    val score: Int,
    val wasSuccessfull: Boolean
)

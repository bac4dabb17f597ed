/*
 * Wraps a list of per-attempt update results in one response object.
 */
package com.calrifen.beans.assessments

data class OfflineAttemptsResponse(
    val offlineAttemptUpdateResults: List<OfflineAttemptUpdateResult>
)

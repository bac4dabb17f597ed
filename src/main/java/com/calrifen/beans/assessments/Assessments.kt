/*
 * Pairs a user id with a list of offline assessments.
 */
package com.calrifen.beans.assessments

data class Assessments(
    val userId: String,
    val offlineAssessments: List<OfflineAssessment>
)

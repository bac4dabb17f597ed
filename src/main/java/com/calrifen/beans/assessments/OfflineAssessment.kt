/*
 * Bundles an assessment with its question set in one immutable value.
 */
package com.calrifen.beans.assessments

data class OfflineAssessment(
    val assessment: Assessment,
    val assessmentQuestions: AssessmentQuestions
)
